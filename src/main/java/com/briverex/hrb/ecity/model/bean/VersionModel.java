/*
 * Read-only version record whose getters return the fields as stored; implementing Serializable
 * lets the whole object be passed as one extra to the update page.
 */
package com.briverex.hrb.ecity.model.bean;

import java.io.Serializable;

/**
 * 版本信息：flag 1 为灰色模式；bigVersion 为最新的版本号，smallVersion 为展示的版本名；
 * forceUpdate 1 为强制更新。作为 Serializable 传给更新页面。
 */
public class VersionModel implements Serializable {
    /**
     * Unset int fields stay 0, which matches neither the gray-mode value nor the forced-update
     * value 1.
     */
    private int flag;
    private int bigVersion;
    private String smallVersion;
    private String des;
    private String downloadUrl;
    private int forceUpdate;

    public int getFlag() {
        return flag;
    }

    public int getBigVersion() {
        return bigVersion;
    }

    public String getSmallVersion() {
        return smallVersion;
    }

    public String getDes() {
        return des;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }
}

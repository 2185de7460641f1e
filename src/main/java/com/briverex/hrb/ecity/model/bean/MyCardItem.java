/*
 * Read-only card data (title, icon, background) with no constructor or setters, so its values can
 * only arrive from outside the class, for example through reflection.
 */
package com.briverex.hrb.ecity.model.bean;

/**
 * 我的证照中的一张卡片（/app/card/info）。backgroud 的拼写与服务端字段一致。
 */
public class MyCardItem {

    private String title;
    private String icon;
    private String backgroud;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getBackgroud() {
        return backgroud;
    }
}

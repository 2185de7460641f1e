/*
 * Model of one pop-up or full-screen advertisement with only getters, filled by reflection. Every
 * field, including the location, repeat and skipType codes, is a String. Compare them with string
 * literals such as "1", not with ints.
 */
package com.briverex.hrb.ecity.home.model.bean;

/**
 * 广告（弹窗 /app/window/info，全屏 /app/full/info）。
 * location: "0" 首页, "1" 办事, "2" 生活; repeat: "0" 只显示一次, "1" 每天一次, "2" 每次启动;
 * skipType "1": 点击打开 url。
 */
public class ADPopItem {

    private String id;
    private String location;
    private String repeat;
    private String picUrl;
    /**
     * Kept apart from picUrl. Its format is not parsed here.
     */
    private String pics;
    private String skipType;
    private String url;
    private String title;
    /**
     * May be absent; callers should check for null or empty before showing a help entry.
     */
    private String helpUrl;

    public String getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    public String getRepeat() {
        return repeat;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPics() {
        return pics;
    }

    public String getSkipType() {
        return skipType;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getHelpUrl() {
        return helpUrl;
    }
}

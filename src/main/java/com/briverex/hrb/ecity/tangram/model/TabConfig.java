/*
 * Read-only description of one bottom tab: its identity and target page, the label text with two
 * colours, and images for the selected and default states.
 */
package com.briverex.hrb.ecity.tangram.model;

/**
 * 一个 Tab：id 即该页的 tabbarId，extension 决定页面（如 //home/main、//community/home）。
 * defalutSelImg 的拼写与配置字段一致。
 */
public class TabConfig {

    private String id;
    private String tabName;
    private String extension;
    /**
     * Colours are kept as strings exactly as configured; parsing them is left to whoever draws the
     * tab.
     */
    private String selectTabNameColor;
    private String defaultTabNameColor;
    /**
     * Image for the selected state; defaultImg is for the unselected state.
     */
    private String defalutSelImg;
    private String defaultImg;

    public String getId() {
        return id;
    }

    public String getTabName() {
        return tabName;
    }

    public String getExtension() {
        return extension;
    }

    public String getSelectTabNameColor() {
        return selectTabNameColor;
    }

    public String getDefaultTabNameColor() {
        return defaultTabNameColor;
    }

    public String getDefalutSelImg() {
        return defalutSelImg;
    }

    public String getDefaultImg() {
        return defaultImg;
    }
}

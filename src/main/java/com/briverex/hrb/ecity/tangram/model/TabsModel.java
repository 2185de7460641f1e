/*
 * Root of the tab-bar configuration: the list of TabConfig entries plus a background colour or
 * image for the whole bar.
 */
package com.briverex.hrb.ecity.tangram.model;

import java.util.List;

/**
 * 底部 Tab 栏配置（/app/apply/getTabbar 的 data，或 tabbar.json / iCommunityTabbar.json）。
 */
public class TabsModel {

    /**
     * total is stored separately and is not compared with configs.size() here.
     */
    private int total;
    /**
     * Null if the source has no configs list.
     */
    private List<TabConfig> configs;
    private String backgroundColor;
    private String backgroundUrl;

    public int getTotal() {
        return total;
    }

    public List<TabConfig> getConfigs() {
        return configs;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }
}

/*
 * One search entry, read through two getters that never write back.
 */
package com.briverex.hrb.ecity.model.bean;

/**
 * 搜索分类（title 为分类代码，如 bjjg、cjwtjd、zcfg；name 为显示名），也用于热门搜索词（只有 name）。
 */
public class SearchTypeItem {

    /**
     * Both fields start as "", so objects made by either constructor never return null from the
     * getters.
     */
    private String title = "";
    private String name = "";

    public SearchTypeItem() {
    }

    /**
     * Hot-word form: title keeps its empty default.
     */
    public SearchTypeItem(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }
}

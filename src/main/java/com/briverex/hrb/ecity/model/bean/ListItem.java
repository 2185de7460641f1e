/*
 * Pairs a display title with the address to open; both are set only through the constructor, and
 * only the title has a getter.
 */
package com.briverex.hrb.ecity.model.bean;

/**
 * 列表中的一项：标题和要打开的地址。
 */
public class ListItem {

    private String title;
    private String url;

    public ListItem(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }
}

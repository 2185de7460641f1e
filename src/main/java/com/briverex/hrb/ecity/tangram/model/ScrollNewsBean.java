/*
 * Holds only the headline text of one scrolling-news entry, returned unchanged by its getter.
 */
package com.briverex.hrb.ecity.tangram.model;

/**
 * 滚动新闻的一条（/app/newsInfo/previewList）。
 */
public class ScrollNewsBean {

    private String title;

    public String getTitle() {
        return title;
    }
}

/*
 * Holds search settings: a content string, an integer switch, the top search terms kept together
 * in a single string, and a list of search type items.
 */
package com.briverex.hrb.ecity.model.bean;

import java.util.List;

public class SearchConfigItem {

    private String content;
    /**
     * An int rather than a boolean, so it defaults to 0 and can store any value; this class gives
     * no meaning to any particular value.
     */
    private int isOpen360;
    /**
     * Null until setList runs; the getter returns the stored list itself, not a copy.
     */
    private List<SearchTypeItem> list;
    private String topSearchTerms;

    public String getTopSearchTerms() {
        return topSearchTerms;
    }

    public void setTopSearchTerms(String topSearchTerms) {
        this.topSearchTerms = topSearchTerms;
    }

    public List<SearchTypeItem> getList() {
        return list;
    }

    public void setList(List<SearchTypeItem> list) {
        this.list = list;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIsOpen360() {
        return isOpen360;
    }

    public void setIsOpen360(int isOpen360) {
        this.isOpen360 = isOpen360;
    }


}

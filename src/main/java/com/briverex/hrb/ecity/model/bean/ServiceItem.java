/*
 * Public-field holder for a service: its id, title, optional description and color index, plus two
 * display-state flags.
 */
package com.briverex.hrb.ecity.model.bean;

public class ServiceItem {

    public String id;
    public String title;
    public String describe;
    public int colorIndex;
    public boolean showStatus;
    public boolean isSelected;

    /**
     * The three constructors differ only in which fields they fill; any field a constructor skips
     * keeps its default of null, 0 or false.
     */
    public ServiceItem(String id, String title, String describe, int colorIndex) {
        this.id = id;
        this.title = title;
        this.describe = describe;
        this.colorIndex = colorIndex;
    }

    public ServiceItem(String id, String title, boolean isSelected) {
        this.id = id;
        this.title = title;
        this.isSelected = isSelected;
    }

    public ServiceItem(String id, String title) {
        this.id = id;
        this.title = title;
    }
}

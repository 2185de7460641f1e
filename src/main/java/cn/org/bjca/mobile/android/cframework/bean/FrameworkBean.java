/*
 * Plain mutable holder for four string fields (type, name, value and extra) with no validation or
 * defaults. Each field starts null until its setter is called, and the fields are package-visible,
 * so same-package code can also set them directly.
 */
package cn.org.bjca.mobile.android.cframework.bean;

public class FrameworkBean {
    String type;
    String name;
    String value;
    String extra;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

}

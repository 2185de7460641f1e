/*
 * Holds one contact's name, phone and department, set through the constructor and read back
 * through getters; nothing shown assigns jobTitle, so getJobTitle returns null for an object built
 * by this constructor.
 */
package com.briverex.hrb.icommunity.model.bean;

/**
 * 社区通讯录联系人。jobTitle（职务）可为空。
 */
public class UserContactBean {

    private String name;
    private String phone;
    private String department;
    private String jobTitle;

    public UserContactBean(String name, String phone, String department) {
        this.name = name;
        this.phone = phone;
        this.department = department;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getDepartment() {
        return department;
    }

    public String getJobTitle() {
        return jobTitle;
    }
}

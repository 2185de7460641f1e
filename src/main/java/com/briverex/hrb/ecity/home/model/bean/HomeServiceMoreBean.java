/*
 * Holds one service entry's fields as public strings with no logic, so a mapper fills them by
 * field name; the needLogin, needNavBar and needCert flags stay text rather than booleans.
 */
package com.briverex.hrb.ecity.home.model.bean;

public class HomeServiceMoreBean {

    public String id;
    public String titleName;
    public String imageUrl;
    public String appName;
    public String onClick;
    public String onClickEventId;
    public String appIds;
    public String delFlag;
    public String state;
    public String type;
    public String stateTime;
    public String userName;
    public String createUser;
    public String createTime;
    public String updateUser;
    public String updateTime;
    public String helpUrl;
    public String dictLabel;
    public String stateUser;
    public String needLogin;
    public String needNavBar;
    public String needCert;
}

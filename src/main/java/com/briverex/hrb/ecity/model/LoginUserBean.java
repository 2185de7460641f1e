package com.briverex.hrb.ecity.model;

/**
 * 登录用户信息（网关返回的用户 data，Gson 解析）；也作为登录/退出的 EventBus 事件。
 * userLevel "4" 为已实名，userType "1" 个人、"2" 法人；法人的 idcardNum 为统一社会信用代码。
 */
public class LoginUserBean {
    public String id;
    public String userName;
    public String userMobile;
    public String userIdcard;
    public String userLevel;
    public String userType;
    public String effdate;
    public String idcardNum;
    public String enterpriseName;

    public String getUserName() {
        return userName;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }
}

/*
 * Carries a refresh action string fixed at construction; the constants are the known action values
 * that senders pass in and receivers compare against getAction().
 */
package com.briverex.hrb.ecity.event;

public class RefreshEvent {

    /**
     * 用户认证成功的action
     */
    public static final String ACT_CERTIFIED = "UserCertified";

    public static final String ACT_MY_SERVICE = "MyService";

    /**
     * 注销登录
     */
    public static final String ACT_LOGOUT_AND_LOGIN = "LogoutAndLogin";


    private String action = "";

    public RefreshEvent(String action) {
        this.action = action;
    }

    public String getAction(){
        return action;
    }
}

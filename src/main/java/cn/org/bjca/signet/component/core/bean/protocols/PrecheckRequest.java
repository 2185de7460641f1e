/*
 * A write-only bean for m2/precheck and the base of EnrollRequest, so every field set here is also
 * part of m2/enroll. Which of authCode and userInfo counts follows the PrecheckResponse result.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

import java.util.Map;

import cn.org.bjca.signet.component.core.bean.params.UserInfoBean;

/** m2/precheck: who asks (application, device) and how the user is identified (auth code or real-name details). */
public class PrecheckRequest {
    private String appId;
    /**
     * Device details as string pairs, the same map type that UserAutoLoginRequest sends.
     */
    private Map<String, String> deviceInfo;
    private String userType;
    private String authCode;
    private UserInfoBean userInfo;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDeviceInfo(Map<String, String> deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }
}

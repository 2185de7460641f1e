package cn.org.bjca.signet.component.core.bean.protocols;

import java.util.Map;

/** m2/userlogin: the user and the device it is bound to. */
public class UserAutoLoginRequest {
    private String appId;
    private Map<String, String> deviceInfo;
    private String msspID;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDeviceInfo(Map<String, String> deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setMsspID(String msspID) {
        this.msspID = msspID;
    }
}

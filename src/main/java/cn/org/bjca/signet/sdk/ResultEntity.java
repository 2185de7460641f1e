/*
 * Mutable bean that SdkReply fills through its setters before serialising it into the broadcast;
 * receivers read it back through the getters. Fields start null. SdkReply sets status, msg,
 * callBackType, signImageSrc and infoMap on each reply, and sets userCertMap only when the core's
 * result has a certMap.
 */
package cn.org.bjca.signet.sdk;

import java.io.Serializable;
import java.util.HashMap;

import cn.org.bjca.signet.component.core.enums.CertType;

/**
 * The outcome of a SignetSDKInstance2 call as its broadcast carries it (action "cn.org.bjca.signet",
 * extra "resultEntity"): status, message, which call (callBackType) and the call's data.
 */
public class ResultEntity implements Serializable {
    /**
     * A fixed id lets receivers deserialise the extra as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private String status;
    private String msg;
    private String callBackType;
    /**
     * Holds every key of the core's result except errCode, errMsg, image and certMap, plus the
     * values a flow added to SdkReply.info, all as strings.
     */
    private HashMap<String, String> infoMap;
    /**
     * The core's image value, or null when the result has none.
     */
    private String signImageSrc;
    /**
     * Parsed by Gson from the certMap JSON text, with CertType constants as keys.
     */
    private HashMap<CertType, String> userCertMap;
    private HashMap<String, String> userListMap;
    private String deviceId;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCallBackType(String callBackType) {
        this.callBackType = callBackType;
    }

    public void setInfoMap(HashMap<String, String> infoMap) {
        this.infoMap = infoMap;
    }

    public void setSignImageSrc(String signImageSrc) {
        this.signImageSrc = signImageSrc;
    }

    public void setUserCertMap(HashMap<CertType, String> userCertMap) {
        this.userCertMap = userCertMap;
    }

    public void setUserListMap(HashMap<String, String> userListMap) {
        this.userListMap = userListMap;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getCallBackType() {
        return callBackType;
    }

    public HashMap<String, String> getInfoMap() {
        return infoMap;
    }

    public String getSignImageSrc() {
        return signImageSrc;
    }

    public HashMap<CertType, String> getUserCertMap() {
        return userCertMap;
    }
}

/*
 * Extends ResultEntity with four string fields, status, token, sessionId and serial, each reached
 * through a plain getter and setter. Nothing is validated or defaulted, so each field reads null
 * until its setter is called.
 */
package cn.org.bjca.signet.result;

import cn.org.bjca.signet.sdk.ResultEntity;

public class ResultInfo extends ResultEntity {
    private String status;
    private String token;
    private String sessionId;
    private String serial;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

}

/*
 * A write-only request bean whose three fields are set separately.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

/** /WechatAppletServer/applet/v1/getDataByShortCode: a QR short code of a server. */
public class GetDataByShortCodeRequest {
    private String serverName;
    /**
     * serverName and shortCode together name the code to resolve; the reply is a
     * GetDataByShortCodeResponse whose scene holds JSON text.
     */
    private String shortCode;
    private String transId;

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setShortCode(String shortCode) {
        this.shortCode = shortCode;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }
}

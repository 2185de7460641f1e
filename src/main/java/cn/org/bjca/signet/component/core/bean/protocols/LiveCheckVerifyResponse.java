package cn.org.bjca.signet.component.core.bean.protocols;

/** /ids/v1/anti/verifyLiveCheck: status 200 when the live check passed, else the server's message. */
public class LiveCheckVerifyResponse {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}

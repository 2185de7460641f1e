/*
 * Immutable carrier of an offline signing outcome, which SdkReply builds from the core's result
 * and serialises into the broadcast. The constructor is package-private, so receivers only read it
 * through the getters.
 */
package cn.org.bjca.signet.sdk;

import java.io.Serializable;

/** An offline signature as SignetSDKInstance2 broadcasts it: status, message, the signature (base64) and the offline certificate. */
public class OfflineSignResultEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String status;
    private final String msg;
    private final String signature;
    private final String cert;

    /**
     * signature and cert are null when the core's result lacks them.
     */
    OfflineSignResultEntity(String status, String msg, String signature, String cert) {
        this.status = status;
        this.msg = msg;
        this.signature = signature;
        this.cert = cert;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getSignature() {
        return signature;
    }

    public String getCert() {
        return cert;
    }
}

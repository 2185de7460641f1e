/*
 * A write-only request bean: its three fields are set one by one, with no getters or checks.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

/** m2/removeuserdevice: the device to unbind from the token's user. */
public class DeleteDeviceRequest {
    /**
     * The device to unbind; the user is known only through accessToken.
     */
    private String deviceID;
    private String accessToken;
    private String version;

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

package cn.org.bjca.signet.component.core.bean.results;

/** The id by which the server knows this device. */
public class GetDeviceIdResult extends SignetBaseResult {
    private final String deviceId;

    public GetDeviceIdResult(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}

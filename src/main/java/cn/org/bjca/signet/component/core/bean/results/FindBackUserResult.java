package cn.org.bjca.signet.component.core.bean.results;

/** The user found back, now with a certificate on this device. */
public class FindBackUserResult extends SignetBaseResult {
    private final String msspID;

    public FindBackUserResult(String msspID) {
        this.msspID = msspID;
    }

    public String getMsspID() {
        return msspID;
    }
}

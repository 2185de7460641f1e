package cn.org.bjca.signet.component.core.bean.results;

import java.util.List;

import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;

/** A signed sign job, with the PIN it was signed with. */
public class SignDataPinResult extends SignDataResult {
    private final String pin;

    public SignDataPinResult(String cert, String offlineSignResult, String signDataJobId, List<SignDataInfos> signDataInfos, String pin) {
        super(cert, offlineSignResult, signDataJobId, signDataInfos);
        this.pin = pin;
    }

    public String getPin() {
        return pin;
    }
}

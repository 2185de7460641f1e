/*
 * Carries a finished sign job back to the caller. The constructor sets each field once and the
 * getters only read them. The implicit super() call leaves errCode at the base's success pair, so
 * the result reads as success unless the inherited setters change it.
 */
package cn.org.bjca.signet.component.core.bean.results;

import java.util.List;

import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;

/** A signed sign job: the signer's certificate and each item with its signature. */
public class SignDataResult extends SignetBaseResult {
    private final String cert;
    private final String offlineSignResult;
    private final String signDataJobId;
    private final List<SignDataInfos> signDataInfos;

    public SignDataResult(String cert, String offlineSignResult, String signDataJobId, List<SignDataInfos> signDataInfos) {
        this.cert = cert;
        this.offlineSignResult = offlineSignResult;
        this.signDataJobId = signDataJobId;
        this.signDataInfos = signDataInfos;
    }

    public String getCert() {
        return cert;
    }

    public String getOfflineSignResult() {
        return offlineSignResult;
    }

    public String getSignDataJobId() {
        return signDataJobId;
    }

    public List<SignDataInfos> getSignDataInfos() {
        return signDataInfos;
    }
}

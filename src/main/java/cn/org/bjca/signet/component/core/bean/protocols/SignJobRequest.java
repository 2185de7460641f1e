/*
 * One write-only bean serves both calls, so which fields matter depends on the call; the item list
 * is what carries the signatures to m2/signdatajob.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

import java.util.List;

import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;

/** m2/getsignjob (a sign job's items) and m2/signdatajob (the items with their signatures). */
public class SignJobRequest {
    private String accessToken;
    private String signJobId;
    private List<SignDataInfos> signDataInfos;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setSignJobId(String signJobId) {
        this.signJobId = signJobId;
    }

    /**
     * Stores the list reference as given, without a copy, so later changes to the list show in the
     * request.
     */
    public void setSignDataInfos(List<SignDataInfos> signDataInfos) {
        this.signDataInfos = signDataInfos;
    }
}

/*
 * A read-only reply bean that adds the item list to MsspResponseBase.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

import java.util.List;

import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;

/** m2/getsignjob: the items to sign. */
public class SignJobResponse extends MsspResponseBase {
    private List<SignDataInfos> signDataInfos;

    /**
     * Returns the stored list itself, which is null until the field is filled.
     */
    public List<SignDataInfos> getSignDataInfos() {
        return signDataInfos;
    }
}

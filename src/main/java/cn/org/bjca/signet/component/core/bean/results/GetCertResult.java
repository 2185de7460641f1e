/*
 * An immutable holder of the map it is given; SignetToolApi.getUserCert fills it with at most one
 * signing entry and one offline entry.
 */
package cn.org.bjca.signet.component.core.bean.results;

import java.util.HashMap;

import cn.org.bjca.signet.component.core.enums.CertType;

/** A user's certificates (base64 DER) by type. */
public class GetCertResult extends SignetBaseResult {
    private final HashMap<CertType, String> userCertMap;

    public GetCertResult(HashMap<CertType, String> userCertMap) {
        this.userCertMap = userCertMap;
    }

    /**
     * Returns the map itself, not a copy.
     */
    public HashMap<CertType, String> getUserCertMap() {
        return userCertMap;
    }
}

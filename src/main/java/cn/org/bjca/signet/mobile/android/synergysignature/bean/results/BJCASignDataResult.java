package cn.org.bjca.signet.mobile.android.synergysignature.bean.results;

import cn.org.bjca.signet.mobile.android.synergysignature.bean.results.base.BJCABaseResult;

/**
 * Signing result; signDataResultLists is the JSON string of the signed items, pin is set when it is returned.
 */
public class BJCASignDataResult extends BJCABaseResult {
    private String cert;
    private String offlineSignResult;
    private String signDataJobId;
    private String signDataResultLists;
    private String pin;
}

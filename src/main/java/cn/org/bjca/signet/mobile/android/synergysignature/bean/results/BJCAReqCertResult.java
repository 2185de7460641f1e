package cn.org.bjca.signet.mobile.android.synergysignature.bean.results;

import cn.org.bjca.signet.mobile.android.synergysignature.bean.results.base.BJCABaseResult;

/**
 * Activation result: the user's msspID, name and mobile.
 */
public class BJCAReqCertResult extends BJCABaseResult {
    private String msspID;
    private String name;
    private String mobile;
}

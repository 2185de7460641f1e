/*
 * Receives the activation result of BJCAReqCert or BJCAReqCertWithPin, on the main thread.
 */
package cn.org.bjca.signet.mobile.android.synergysignature.callback;

import cn.org.bjca.signet.mobile.android.synergysignature.bean.results.BJCAReqCertResult;

public interface ReqCertCallBack {
    void onReqCert(BJCAReqCertResult result);
}

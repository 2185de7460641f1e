/*
 * Receives signing results from all three BJCASignData variants and from BJCAQrSignData.
 */
package cn.org.bjca.signet.mobile.android.synergysignature.callback;

import cn.org.bjca.signet.mobile.android.synergysignature.bean.results.BJCASignDataResult;

public interface SignDataCallBack {
    void onSignData(BJCASignDataResult result);
}

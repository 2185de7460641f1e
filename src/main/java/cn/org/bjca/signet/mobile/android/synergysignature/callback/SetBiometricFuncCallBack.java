/*
 * Receives BJCASetBiometricFunc's result, including its immediate failure for any type but
 * fingerprint.
 */
package cn.org.bjca.signet.mobile.android.synergysignature.callback;

import cn.org.bjca.signet.mobile.android.synergysignature.bean.results.base.BJCABaseResult;

public interface SetBiometricFuncCallBack {
    void onSetBiometricFunc(BJCABaseResult result);
}

/*
 * Receives BJCASetSignPic's result, parsed from the core's reply on the main thread.
 */
package cn.org.bjca.signet.mobile.android.synergysignature.callback;

import cn.org.bjca.signet.mobile.android.synergysignature.bean.results.BJCASignImageResult;

public interface SetSignPicCallBack {
    void onSetSignPicResult(BJCASignImageResult result);
}

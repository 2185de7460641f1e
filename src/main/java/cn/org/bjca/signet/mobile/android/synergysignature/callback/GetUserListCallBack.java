/*
 * Receives the device's user list from SignetEntity.BJCAGetUserList, on the main thread.
 */
package cn.org.bjca.signet.mobile.android.synergysignature.callback;

import cn.org.bjca.signet.mobile.android.synergysignature.bean.results.BJCAGetUserListResult;

public interface GetUserListCallBack {
    void onGetUserListResult(BJCAGetUserListResult result);
}

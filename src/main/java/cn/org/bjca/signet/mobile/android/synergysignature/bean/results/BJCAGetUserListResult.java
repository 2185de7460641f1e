package cn.org.bjca.signet.mobile.android.synergysignature.bean.results;

import cn.org.bjca.signet.mobile.android.synergysignature.bean.results.base.BJCABaseResult;

/**
 * Users (certificates) on this device, as the core lists them (msspID to user).
 */
public class BJCAGetUserListResult extends BJCABaseResult {
    private Object userListMap;
}

package cn.org.bjca.signet.mobile.android.synergysignature.bean.entity;

import android.content.Context;

/**
 * Entry of the coss (collaborative signing service) module for one application and environment.
 * The module itself is not shipped in this app; only the signet entry (SignetEntity) is used.
 */
public class CossEntity {
    private final Context context;
    private final String appId;
    private final String cossEnv;

    public CossEntity(Context context, String appId, String cossEnv) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.cossEnv = cossEnv;
    }
}

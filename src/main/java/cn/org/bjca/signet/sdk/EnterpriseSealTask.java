package cn.org.bjca.signet.sdk;

import android.content.Context;

import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;
import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;
import cn.org.bjca.signet.component.core.cache.GlobalCache;
import cn.org.bjca.signet.component.core.utils.JsonUtils;

/**
 * SignetSDKInstance2.enterpriseSeal: enterprise signing for the user, once the server knows it as
 * an enterprise with seals (the core's EnterpriseSealTask); the enterprise's name and its seals
 * (JSON) go back in the infoMap.
 */
class EnterpriseSealTask extends SdkTask {
    private final String msspID;

    EnterpriseSealTask(SignetSDKInstance2 sdk, Context context, String msspID, Context caller) {
        super(context, "enterpriseSealCallBack");
        this.msspID = msspID;
    }

    @Override
    public void start(SignetCoreApiActivity page) {
        online(page, msspID, () -> page.task(new cn.org.bjca.signet.component.core.task.EnterpriseSealTask(page, page.handler), what -> {
            reply.info.put("enterpriseName", String.valueOf(GlobalCache.cache.get("ENTERPRISE_NAME")));
            reply.info.put("enterpriseSeals", JsonUtils.toJson(GlobalCache.cache.get("ENTERPRISE_SEAL_LIST")));
            page.reply(new SignetBaseResult());
        }));
    }
}

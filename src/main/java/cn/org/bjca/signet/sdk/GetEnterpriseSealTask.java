/*
 * Lists the enterprise's seals. online logs the user in, then the core's EnterpriseSealListTask
 * runs with an empty Bundle. The whole ENTERPRISE_SEAL_TOTAL entry it left in GlobalCache is
 * serialised to JSON, and an empty SignetBaseResult is replied.
 */
package cn.org.bjca.signet.sdk;

import android.content.Context;
import android.os.Bundle;

import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;
import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;
import cn.org.bjca.signet.component.core.cache.GlobalCache;
import cn.org.bjca.signet.component.core.task.EnterpriseSealListTask;
import cn.org.bjca.signet.component.core.utils.JsonUtils;

/** SignetSDKInstance2.getEnterpriseSeal: the enterprise's name and every seal with its image (JSON, infoMap "enterpriseSeals"). */
class GetEnterpriseSealTask extends SdkTask {
    private final String msspID;

    GetEnterpriseSealTask(SignetSDKInstance2 sdk, Context context, String msspID, Context caller) {
        super(context, "getEnterpriseSealCallBack");
        this.msspID = msspID;
    }

    @Override
    public void start(SignetCoreApiActivity page) {
        online(page, msspID, () -> page.task(new EnterpriseSealListTask(page, page.handler, new Bundle()), what -> {
            // SdkReply copies this map into the broadcast ResultEntity's infoMap, alongside the
            // keys of the core's result, so the seals travel as one JSON string.
            reply.info.put("enterpriseSeals", JsonUtils.toJson(GlobalCache.cache.get("ENTERPRISE_SEAL_TOTAL")));
            page.reply(new SignetBaseResult());
        }));
    }
}

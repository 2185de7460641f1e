/*
 * Message bean that reads a guideId string from a custom message's JSON payload through Gson and
 * exposes it via getGuideId.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

import java.util.HashMap;

public class CustomJudgeBean extends TUIMessageBean {
    public static final int CUSTOM_JUDGE_ACTION_ID = 0x110;
    public String guideId;
    public String businessID = "custom_judge_start";

    public CustomJudgeBean() {

    }

    public String getGuideId() {
        return guideId;
    }

    /*
     * 从 JSON 中读取 guideId
     */
    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        String notSupport = TUIChatService.getAppContext().getString(R.string.no_support_msg);
        String data = new String(v2TIMMessage.getCustomElem().getData());
        try {
            Gson gson = new Gson();
            // A payload of "null" or empty text yields a null map, so guideId stays null and the
            // catch is never reached.
            HashMap hashMap = gson.fromJson(data, HashMap.class);
            if (hashMap != null) {
                // A guideId that is not a string, such as a number that Gson reads as a Double,
                // throws ClassCastException here and falls into the catch.
                this.guideId = (String) hashMap.get("guideId");
            }
        } catch (Exception e) {
            e.printStackTrace();
            setExtra(notSupport);
        }
    }

    @Override
    public String onGetDisplayString() {
        return "请评价";
    }
}

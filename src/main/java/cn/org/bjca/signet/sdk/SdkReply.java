package cn.org.bjca.signet.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

import cn.org.bjca.signet.component.core.enums.CertType;

/**
 * Where a flow that SignetSDKInstance2 started replies: the core's result (the JSONObject that
 * SignetCoreApi packs) is broadcast as SignetSDKInstance2's own results are (action
 * "cn.org.bjca.signet", extra "resultEntity"), with its status codes: a ResultEntity whose infoMap
 * holds the result's other values, or for an offline signature an OfflineSignResultEntity.
 */
class SdkReply extends Handler {
    private final Context context;
    private final String callBackType;
    /** Values a flow adds to its result's infoMap. */
    final HashMap<String, String> info = new HashMap<>();

    SdkReply(Context context, String callBackType) {
        super(Looper.getMainLooper());
        this.context = context;
        this.callBackType = callBackType;
    }

    @Override
    public void handleMessage(Message msg) {
        JSONObject result = (JSONObject) msg.obj;
        String status = status(result.optString("errCode"));
        String errMsg = result.optString("errMsg");
        Serializable entity;
        if ("offlineSignCallBack".equals(callBackType)) {
            entity = new OfflineSignResultEntity(status, errMsg, result.optString("offlineSignResult", null), result.optString("cert", null));
        } else {
            ResultEntity resultEntity = new ResultEntity();
            resultEntity.setStatus(status);
            resultEntity.setMsg(errMsg);
            resultEntity.setCallBackType(callBackType);
            resultEntity.setSignImageSrc(result.optString("image", null));
            if (result.has("certMap")) {
                resultEntity.setUserCertMap(new Gson().fromJson(result.optString("certMap"), new TypeToken<HashMap<CertType, String>>() {
                }.getType()));
            }
            for (Iterator<String> keys = result.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (!key.matches("errCode|errMsg|image|certMap")) {
                    info.put(key, result.optString(key));
                }
            }
            resultEntity.setInfoMap(info);
            entity = resultEntity;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("resultEntity", entity);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setAction("cn.org.bjca.signet");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /** The core's code as SignetSDKInstance2 reports it: 0000, E0006 (cancelled), E0003 (no certificate), else E0001. */
    static String status(String errCode) {
        switch (errCode.toLowerCase()) {
            case "0x00000000":
                return "0000";
            case "0x11000001":
                return "E0006";
            case "0x14300001":
                return "E0003";
            default:
                return "E0001";
        }
    }
}

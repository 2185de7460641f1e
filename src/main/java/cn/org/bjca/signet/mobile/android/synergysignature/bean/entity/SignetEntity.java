package cn.org.bjca.signet.mobile.android.synergysignature.bean.entity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import cn.org.bjca.mobile.android.cframework.api.BJCAMobileACFApi;
import cn.org.bjca.mobile.android.cframework.bean.results.InitResult;
import cn.org.bjca.mobile.android.cframework.constants.ApiConstants.ErrorCodes;
import cn.org.bjca.signet.component.core.activity.QrSignDataCallBack;
import cn.org.bjca.signet.component.core.activity.SignetCoreApi;
import cn.org.bjca.signet.mobile.android.synergysignature.bean.results.BJCAGetUserListResult;
import cn.org.bjca.signet.mobile.android.synergysignature.bean.results.BJCAReqCertResult;
import cn.org.bjca.signet.mobile.android.synergysignature.bean.results.BJCASignDataResult;
import cn.org.bjca.signet.mobile.android.synergysignature.bean.results.BJCASignImageResult;
import cn.org.bjca.signet.mobile.android.synergysignature.bean.results.base.BJCABaseResult;
import cn.org.bjca.signet.mobile.android.synergysignature.callback.GetUserListCallBack;
import cn.org.bjca.signet.mobile.android.synergysignature.callback.ReqCertCallBack;
import cn.org.bjca.signet.mobile.android.synergysignature.callback.SetBiometricFuncCallBack;
import cn.org.bjca.signet.mobile.android.synergysignature.callback.SetSignPicCallBack;
import cn.org.bjca.signet.mobile.android.synergysignature.callback.SignDataCallBack;
import cn.org.bjca.signet.mobile.android.synergysignature.consts.enums.BJCABioStateType;
import cn.org.bjca.signet.mobile.android.synergysignature.consts.enums.BJCABioType;
import cn.org.bjca.signet.mobile.android.synergysignature.consts.enums.BJCASetSignImgType;
import cn.org.bjca.signet.mobile.android.synergysignature.utils.JsonUtil;

/**
 * Bridge from the synergy-signature API to the signet core: each method becomes a numbered request
 * (bizCode) to SignetCoreApi.useSignetFuncFrameWorkInvoke, reached through the framework dispatcher
 * (BJCAMobileACFApi.apiSignetSDK). The core answers with a JSONObject in Message.obj, whose keys are
 * the result bean's fields; the callback gets the bean on the main thread.
 */
public class SignetEntity {
    /** The SDK's generic failure code (ApiConstants.ErrorCodes.failureCode). */
    private static final String FAILURE = "0x" + Integer.toHexString(ErrorCodes.failureCode);
    private static final String UNSUPPORTED = "暂不支持此功能";
    private static InitResult framework;

    private interface Receiver<T> {
        void onResult(T result);
    }

    /**
     * Points the core at the application and its MSSP server (bizCode 0).
     *
     * @param cossEnv the CA server address
     */
    public SignetEntity(Context context, String appId, String cossEnv) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("url", cossEnv);
        request(context, 0, params, BJCABaseResult.class, null);
    }

    /** Activates the user and gets a certificate with an activation code (bizCode 1). */
    public void BJCAReqCert(Context context, String authCodeInfo, ReqCertCallBack callBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("activeCode", authCodeInfo);
        request(context, 1, params, BJCAReqCertResult.class, callBack::onReqCert);
    }

    public void BJCAReqCertWithPin(Context context, String authCodeInfo, String pin, ReqCertCallBack callBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("activeCode", authCodeInfo);
        params.put("pin", pin);
        request(context, 1, params, BJCAReqCertResult.class, callBack::onReqCert);
    }

    /** Signs the server's sign job signId; the user enters the PIN in the core's page (bizCode 4). */
    public void BJCASignData(Context context, String msspID, String signId, SignDataCallBack callBack) {
        signData(context, msspID, signId, null, callBack);
    }

    /** As BJCASignData, through the PIN flow (an empty PIN is asked for) that returns the PIN too. */
    public void BJCASignDataBackPin(Context context, String msspID, String signId, SignDataCallBack callBack) {
        signData(context, msspID, signId, "", callBack);
    }

    public void BJCASignDataWithPin(Context context, String msspID, String signId, String pin, SignDataCallBack callBack) {
        signData(context, msspID, signId, pin, callBack);
    }

    private void signData(Context context, String msspID, String signId, String pin, SignDataCallBack callBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("msspID", msspID);
        params.put("signId", signId);
        if (pin != null) {
            params.put("pin", pin);
        }
        request(context, 4, params, BJCASignDataResult.class, callBack::onSignData);
    }

    /** Sets the handwritten signature image, drawn or from a picture (bizCode 9). */
    public void BJCASetSignPic(Context context, String msspID, BJCASetSignImgType type, SetSignPicCallBack callBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("msspID", msspID);
        params.put("signImgType", type.name());
        request(context, 9, params, BJCASignImageResult.class, callBack::onSetSignPicResult);
    }

    /** Signs the sign job of a scanned QR code; the core's page takes the code's content. */
    public void BJCAQrSignData(Context context, String msspID, SignDataCallBack callBack) {
        SignetCoreApi.useCoreFunc(new QrSignDataCallBack(context, msspID, handler(BJCASignDataResult.class, callBack::onSignData)));
    }

    /** Fingerprint signing on or off (bizCode 14); the core has no face-ID switch. */
    public void BJCASetBiometricFunc(Context context, String msspID, String pin, BJCABioType bioType,
                                     BJCABioStateType stateType, SetBiometricFuncCallBack callBack) {
        if (bioType != BJCABioType.FINGER) {
            reply(handler(BJCABaseResult.class, callBack::onSetBiometricFunc), FAILURE, UNSUPPORTED);
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("msspID", msspID);
        params.put("type", stateType == BJCABioStateType.DISABLE ? "disable" : "enable");
        request(context, 14, params, BJCABaseResult.class, callBack::onSetBiometricFunc);
    }

    /** Users with a certificate on this device (bizCode 11). */
    public void BJCAGetUserList(Context context, GetUserListCallBack callBack) {
        request(context, 11, new HashMap<>(), BJCAGetUserListResult.class, callBack::onGetUserListResult);
    }

    /** Stores the privacy display mode (bizCode 18, no reply). */
    public void BJCASetShowPrivacyMode(Context context, Integer mode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mode", mode);
        request(context, 18, params, BJCABaseResult.class, null);
    }

    private static <T> void request(Context context, int bizCode, HashMap<String, Object> params, Class<T> type, Receiver<T> receiver) {
        Handler handler = handler(type, receiver);
        try {
            InitResult init;
            synchronized (SignetEntity.class) {
                init = framework != null ? framework : BJCAMobileACFApi.apiInit(context);
                if (init.getErrCode() == ErrorCodes.successCode) {
                    framework = init;
                }
            }
            if (init.getErrCode() != ErrorCodes.successCode) {
                reply(handler, FAILURE, init.getErrMsg());
                return;
            }
            BJCAMobileACFApi.apiSignetSDK(context, bizCode, params, handler);
        } catch (Exception e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            reply(handler, FAILURE, "签名组件调用失败:" + cause);
        }
    }

    private static <T> Handler handler(Class<T> type, Receiver<T> receiver) {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (receiver != null) {
                    receiver.onResult(JsonUtil.fromJson(String.valueOf(msg.obj), type));
                }
            }
        };
    }

    private static void reply(Handler handler, String errCode, String errMsg) {
        JSONObject json = new JSONObject();
        try {
            json.put("errCode", errCode);
            json.put("errMsg", errMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.obtainMessage(0, json).sendToTarget();
    }
}

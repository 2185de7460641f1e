/*
 * Exposes a string-keyed bridge to the signing SDK for a caller that passes a method name, a JSON
 * parameter string and a callback. signetDispatch parses the JSON into SignetParams once, then
 * uses the method name to pick one operation. For that operation it builds a fresh SignetEntity,
 * maps any string codes to SDK enums and calls the matching BJCA method. Each SDK result object is
 * turned back into JSON and handed to DispatchResultCallBack.onResult. An unrecognized method name
 * still gets a JSON answer, built from a locally created BJCABaseResult.
 */
package cn.org.bjca.signet.mobile.android.synergysignature.api;

import android.content.Context;

import java.util.Objects;

import cn.org.bjca.signet.mobile.android.synergysignature.bean.entity.CossEntity;
import cn.org.bjca.signet.mobile.android.synergysignature.bean.entity.SignetEntity;
import cn.org.bjca.signet.mobile.android.synergysignature.bean.parmas.SignetParams;
import cn.org.bjca.signet.mobile.android.synergysignature.bean.results.BJCAGetUserListResult;
import cn.org.bjca.signet.mobile.android.synergysignature.bean.results.BJCAReqCertResult;
import cn.org.bjca.signet.mobile.android.synergysignature.bean.results.BJCASignDataResult;
import cn.org.bjca.signet.mobile.android.synergysignature.bean.results.BJCASignImageResult;
import cn.org.bjca.signet.mobile.android.synergysignature.bean.results.base.BJCABaseResult;
import cn.org.bjca.signet.mobile.android.synergysignature.callback.DispatchResultCallBack;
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
 * describe :提供桥接访问方法
 */
public class BJCASynergySignatureApi {

    /**
     * 创建对象
     * @param appId
     * @param cossEnv
     */
    public static CossEntity getBJCACoss(Context context, String appId, String cossEnv){
        // Any exception from the constructor is printed and swallowed, so callers get null instead
        // of an exception and must check for it.
        try {
            return  new CossEntity(context, appId, cossEnv);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * SignetEntity
     * @param appId   应用APPID
     * @param cossEnv 环境标志
     */
    public static SignetEntity getBJCASignet(Context context, String appId, String cossEnv){
        // Same contract as getBJCACoss: a failed SignetEntity construction yields null rather than
        // a thrown exception.
        try {
            return new SignetEntity(context, appId, cossEnv);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 分发方法
     * @param appId   应用APPID
     * @param cossEnv 环境标志
     * @param method 分发方法
     * @param paramsJson 方法对应参数
     */
    public  static final void signetDispatch(Context context, String appId, String cossEnv,String method,
                                                        String paramsJson , DispatchResultCallBack callback) {

        // Parsed once and shared by every branch; each branch reads only the getters its SDK call
        // needs.
        final SignetParams params = JsonUtil.fromJson(paramsJson, SignetParams.class);

        // Declared final and assigned exactly once inside each branch that uses it; the default
        // branch never creates an entity.
        final SignetEntity bjcaSignet;

        // Switching on a String requires method to be non-null, otherwise the switch throws
        // NullPointerException.
        switch (method) {
            case "activationWithCode":
                // A new entity is created for each dispatch; nothing is cached between calls.
                bjcaSignet = BJCASynergySignatureApi.getBJCASignet(context, appId, cossEnv);
                bjcaSignet.BJCAReqCert(context, params.getAuthCodeInfo(), new ReqCertCallBack() {
                    @Override
                    public void onReqCert(BJCAReqCertResult reqResult) {
                        // The callback chain is the same in every branch: serialize the SDK result
                        // with JsonUtil and forward the string unchanged.
                        String result = JsonUtil.toJson(reqResult);
                        callback.onResult(result);
                    }
                });
                break;

            case "activationWithCodeAndPin":
                bjcaSignet = BJCASynergySignatureApi.getBJCASignet(context, appId, cossEnv);
                // Same flow as activationWithCode, with the PIN from the parameters passed through
                // as well.
                bjcaSignet.BJCAReqCertWithPin(context, params.getAuthCodeInfo(), params.getPin(), new ReqCertCallBack() {
                    @Override
                    public void onReqCert(BJCAReqCertResult reqResult) {
                        String result = JsonUtil.toJson(reqResult);
                        callback.onResult(result);
                    }
                });
                break;

            case "signData":
                bjcaSignet = BJCASynergySignatureApi.getBJCASignet(context, appId, cossEnv);
                // Signing is identified by two parameters, msspID and signId, both taken straight
                // from the parsed JSON.
                bjcaSignet.BJCASignData(context, params.getMsspID(), params.getSignId(), new SignDataCallBack() {
                    @Override
                    public void onSignData(BJCASignDataResult signResult) {
                        String result = JsonUtil.toJson(signResult);
                        callback.onResult(result);
                    }
                });
                break;

            case "signDataBackPin":
                bjcaSignet = BJCASynergySignatureApi.getBJCASignet(context, appId, cossEnv);
                // Takes the same inputs as signData; only the SDK entry point differs.
                bjcaSignet.BJCASignDataBackPin(context, params.getMsspID(), params.getSignId(), new SignDataCallBack() {
                    @Override
                    public void onSignData(BJCASignDataResult signResult) {
                        String result = JsonUtil.toJson(signResult);
                        callback.onResult(result);
                    }
                });
                break;

            case "signDataWithPin":
                bjcaSignet = BJCASynergySignatureApi.getBJCASignet(context, appId, cossEnv);
                // Adds the PIN to the signData inputs.
                bjcaSignet.BJCASignDataWithPin(context, params.getMsspID(), params.getSignId(),params.getPin(),  new SignDataCallBack() {
                    @Override
                    public void onSignData(BJCASignDataResult signResult) {
                        String result = JsonUtil.toJson(signResult);
                        callback.onResult(result);
                    }
                });
                break;

            case "setSignPic":
                bjcaSignet = BJCASynergySignatureApi.getBJCASignet(context, appId, cossEnv);
                // Objects.equals is null-safe, so "0" selects SET_HANDWRITING, and any other
                // value, including null, selects PICTURE_HANDWRITING.
                BJCASetSignImgType signImgType =Objects.equals("0", params.getSignImgType()) ? BJCASetSignImgType.SET_HANDWRITING : BJCASetSignImgType.PICTURE_HANDWRITING;
                bjcaSignet.BJCASetSignPic(context,params.getMsspID(), signImgType, new SetSignPicCallBack() {
                    @Override
                    public void onSetSignPicResult(BJCASignImageResult signImageResult) {
                        String result = JsonUtil.toJson(signImageResult);
                        callback.onResult(result);
                    }
                });
                break;

            case "qrSignData":
                bjcaSignet = BJCASynergySignatureApi.getBJCASignet(context, appId, cossEnv);
                // Needs only msspID; no signId is read for this operation.
                bjcaSignet.BJCAQrSignData(context,params.getMsspID(),  new SignDataCallBack() {
                    @Override
                    public void onSignData(BJCASignDataResult signResult) {
                        String result = JsonUtil.toJson(signResult);
                        callback.onResult(result);
                    }
                });
                break;

            case "setBiometric":
                bjcaSignet = BJCASynergySignatureApi.getBJCASignet(context, appId, cossEnv);
                // Stays null when bioType is not "0", "1" or "2", and that null is passed on to
                // the SDK.
                BJCABioType bioType = null;
                // 0：指纹 1：面像 2：指纹+面像
                switch (params.getBioType()) {
                    case "0":
                        bioType = BJCABioType.FINGER;
                        break;
                    case "1":
                        bioType = BJCABioType.FACEID;
                        break;
                    case "2":
                        bioType = BJCABioType.ALL;
                        break;
                }

                // As with the image type, only "0" maps to DISABLE; anything else, including null,
                // becomes ENABLE.
                BJCABioStateType bioStateType = Objects.equals("0", params.getStateType()) ? BJCABioStateType.DISABLE : BJCABioStateType.ENABLE;

                bjcaSignet.BJCASetBiometricFunc(context,params.getMsspID(), params.getPin(),bioType, bioStateType, new SetBiometricFuncCallBack() {
                    @Override
                    public void onSetBiometricFunc(BJCABaseResult result) {
                        String res = JsonUtil.toJson(result);
                        callback.onResult(res);
                    }
                });

                break;

            case "getUserList":
                bjcaSignet = BJCASynergySignatureApi.getBJCASignet(context, appId, cossEnv);
                // Reads no fields from params, but the JSON has still been parsed above.
                bjcaSignet.BJCAGetUserList(context,  new GetUserListCallBack() {
                    @Override
                    public void onGetUserListResult(BJCAGetUserListResult userListResult) {
                        String result = JsonUtil.toJson(userListResult);
                        callback.onResult(result);
                    }
                });
                break;
            case "setShowPrivacyMode":
                // Parsed before the entity is created, so a non-numeric mode throws
                // NumberFormatException without touching the SDK.
                Integer intMode = Integer.valueOf(params.getMode());

                bjcaSignet = BJCASynergySignatureApi.getBJCASignet(context, appId, cossEnv);
                bjcaSignet.BJCASetShowPrivacyMode(context,intMode );
                // This call has no SDK callback, so a result is built locally and reported right
                // after the call returns.
                BJCABaseResult baseResult = new BJCABaseResult();
                baseResult.setErrCode("");
                baseResult.setErrMsg("");
                String baseRes = JsonUtil.toJson(baseResult);
                callback.onResult(baseRes);
                break;

            default:
                // Unknown method names are still answered through the callback, with a message
                // saying the method is not supported.
                BJCABaseResult error = new BJCABaseResult();
                error.setErrCode("");
                error.setErrMsg("暂不支持该方法");
                String baseError = JsonUtil.toJson(error);
                callback.onResult(baseError);
                break;
        }
    }
}

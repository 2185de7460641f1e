/*
 * Routes a numeric business code and a parameter map either to a callback object launched through
 * a one-shot guard or to a synchronous SignetToolApi call. Results reach the caller as a
 * JSONObject in Message.obj on the given Handler. Synchronous results pass through
 * packResultObject, which flattens each SignetBaseResult subclass into errCode, errMsg and
 * type-specific keys. Callback cases hand the Handler to the callback and post nothing here. Every
 * callback launch is gated by the shared static flag SignetConfigLoader.coreFuncUsed, and the
 * server settings and privacy mode are written through PrefUtils.
 */
package cn.org.bjca.signet.component.core.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;
import cn.org.bjca.signet.component.core.bean.results.FindBackUserResult;
import cn.org.bjca.signet.component.core.bean.results.GetCertResult;
import cn.org.bjca.signet.component.core.bean.results.GetUserListResult;
import cn.org.bjca.signet.component.core.bean.results.RegisterResult;
import cn.org.bjca.signet.component.core.bean.results.SignDataPinResult;
import cn.org.bjca.signet.component.core.bean.results.SignDataResult;
import cn.org.bjca.signet.component.core.bean.results.SignImageResult;
import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;
import cn.org.bjca.signet.component.core.bean.results.UserStateResult;
import cn.org.bjca.signet.component.core.callback.SignDataWithPinCallBack;
import cn.org.bjca.signet.component.core.callback.SignetBaseCallBack;
import cn.org.bjca.signet.component.core.config.SignetConfigLoader;
import cn.org.bjca.signet.component.core.enums.CertType;
import cn.org.bjca.signet.component.core.enums.FindBackType;
import cn.org.bjca.signet.component.core.enums.RegisterType;
import cn.org.bjca.signet.component.core.enums.SetFingerOperType;
import cn.org.bjca.signet.component.core.enums.SetSignImgType;
import cn.org.bjca.signet.component.core.utils.PrefUtils;

import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignetCoreApi {


    /**
     * The value is stored as a decimal string. loadConfig writes "0" only when this key is empty,
     * so a value set here survives later config loads.
     */
    public static final void setShowPrivacyMode(Context context, int value) {
        PrefUtils.setValue(context, "SHOW_PRIVACY_MODE", String.valueOf(value));
    }

    /**
     * The flag is checked and then set before jump runs. While it is true, any further call
     * returns silently, so no callback runs and no message reaches the handler. The flag is a
     * plain static field with no synchronization.
     */
    public static final void useCoreFunc(SignDataWithPinCallBack callBack) {
        if (SignetConfigLoader.coreFuncUsed) {
            return;
        } else {
            SignetConfigLoader.coreFuncUsed = true;

            callBack.jump();
        }
    }

    /**
     * Same one-shot guard as the SignDataWithPinCallBack overload, but for SignetBaseCallBack
     * instances.
     */
    public static final void useCoreFunc(SignetBaseCallBack callBack) {
        if (SignetConfigLoader.coreFuncUsed) {
            return;
        } else {
            SignetConfigLoader.coreFuncUsed = true;
            callBack.jump();
        }
    }

    /**
     * Runs the function selected by bizCode and posts its result to msgHandler.
     */
    public static void useSignetFuncFrameWorkInvoke(Context context, int bizCode, HashMap requestParams, Handler msgHandler) {
        SignetBaseCallBack baseCallBack;
        SignetBaseResult baseResult;

        // Parameters are read with get(...).toString(), so a missing key throws
        // NullPointerException before any message is posted. Codes 7, 8, 15, 17 and any other
        // unlisted value fall to default, which does nothing and posts nothing.
        switch (bizCode) {
            case 0: // set server config
                // The appId is stored as given, without trimming, unlike the loadConfig path.
                PrefUtils.setValue(context, "APP_ID", requestParams.get("appId").toString());
                String serverUrl = requestParams.get("url").toString();
                if (!requestParams.get("url").toString().contains("/MSSPServer/")) {
                    serverUrl = requestParams.get("url").toString() + "/MSSPServer/" ;
                }
                PrefUtils.setValue(context, "SERV_URL",serverUrl );
                // The reply is a fixed success object built locally; nothing here contacts the
                // server.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("errCode", "0x00000000");
                    jsonObject.put("errMsg", "成功");
                    Message message = Message.obtain();
                    message.obj = jsonObject;
                    msgHandler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case 1: // register

                // Whether the "pin" key is present chooses between the plain and the PIN register
                // callback. Both use RegisterType.COORDINATE.
                if (requestParams.get("pin") == null) {
                    baseCallBack = new RegisterCallBack(context, requestParams.get("activeCode").toString(), RegisterType.COORDINATE, msgHandler);

                } else {
                    baseCallBack = new RegisterPinCallBack(context, requestParams.get("activeCode").toString(), RegisterType.COORDINATE, requestParams.get("pin").toString(), msgHandler);
                }

                useCoreFunc(baseCallBack);

                break;
            case 2: // reset

                // Reset runs only without a pin. With a pin, no callback is launched and an error
                // object with code 0x12200000 is posted straight away.
                if (requestParams.get("pin") == null) {
                    baseCallBack= new ResetCallBack(context, msgHandler);

                    useCoreFunc(baseCallBack);
                } else {
                    JSONObject jsonObject2 = new JSONObject();
                    try {
                        jsonObject2.put("errCode", "0x12200000");
                        jsonObject2.put("errMsg", "暂不支持此功能");
                        Message message = Message.obtain();
                        message.obj = jsonObject2;
                        msgHandler.sendMessage(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                break;
            case 3: // find back user
                // The findBackType string is mapped by transBackType, so only "enterprise" selects
                // the enterprise variant.
                baseCallBack= new FindBackCallBack(context, transBackType(requestParams.get("findBackType").toString()), msgHandler);

                useCoreFunc(baseCallBack);

                break;
            case 4: // sign data

                // With a pin, the callback is a SignDataWithPinCallBack and goes through that
                // overload of useCoreFunc. Either way, msspID and signId are required.
                if (requestParams.get("pin") == null) {
                    baseCallBack= new SignDataCallBack2(context, requestParams.get("msspID").toString(), requestParams.get("signId").toString(), msgHandler);

                    useCoreFunc(baseCallBack);
                } else {
                    SignDataWithPinCallBack baseCallBack2 = new SignDataPinCallBack(context, requestParams.get("msspID").toString(),  requestParams.get("signId").toString(), requestParams.get("pin").toString(), msgHandler);

                    useCoreFunc(baseCallBack2);
                }

                break;
            case 5: // user state

                // Same pattern as reset: the user state query runs only without a pin, and a pin
                // produces the immediate 0x12200000 reply.
                if (requestParams.get("pin") == null) {
                    baseCallBack= new UserStateCallBack(context, requestParams.get("msspID").toString(), msgHandler);

                    useCoreFunc(baseCallBack);
                } else {
                    JSONObject jsonObject2 = new JSONObject();
                    try {
                        jsonObject2.put("errCode", "0x12200000");
                        jsonObject2.put("errMsg", "暂不支持此功能");
                        Message message = Message.obtain();
                        message.obj = jsonObject2;
                        msgHandler.sendMessage(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                break;

            case 6: // sign image
                baseCallBack= new SignImageCallBack(context, requestParams.get("msspID").toString(), requestParams.get("signId").toString(), msgHandler);

                useCoreFunc(baseCallBack);

                break;
            case 9: // set sign image type
                // The signImgType string passes through transSignImgType. Any value other than
                // "PICTURE_HANDWRITING" selects SET_HANDWRITING.
                baseCallBack= new SetSignImgCallBack(context, requestParams.get("msspID").toString(), transSignImgType(requestParams.get("signImgType").toString()), msgHandler);

                useCoreFunc(baseCallBack);

                break;

            case 10: // get sign image
                // Cases 10 to 13 call SignetToolApi synchronously and bypass the coreFuncUsed
                // guard. Their result is posted at once through packResultObject.
                baseResult = SignetToolApi.getSignImage(context, requestParams.get("msspID").toString());
                packResultObject(msgHandler, baseResult);

                break;
            case 11: // get user list
                baseResult = SignetToolApi.getUserList(context);
                packResultObject(msgHandler, baseResult);

                break;
            case 12: // get user cert
                // certType is cast to Integer and unboxed, so it must be stored as an Integer. A
                // String value throws ClassCastException and a missing one throws
                // NullPointerException.
                baseResult = SignetToolApi.getUserCert(context, requestParams.get("msspID").toString(), transCertType((Integer) requestParams.get("certType")));

                packResultObject(msgHandler, baseResult);

                break;
            case 13: // clear cert
                baseResult = SignetToolApi.clearCert(context, requestParams.get("msspID").toString(), transCertType((Integer)requestParams.get("certType")));

                packResultObject(msgHandler, baseResult);

                break;
            case 14: // enable or disable fingerprint

                // Only an exact "disable" string disables fingerprint use. Any other value,
                // including a missing key or a non-String object, enables it.
                SetFingerOperType operType = "disable".equals(requestParams.get("type"))? SetFingerOperType.DISABLE_FINGER : SetFingerOperType.ENABLE_FINGER;
                SetFingerCallBack setFingerCallBack = new SetFingerCallBack(context, requestParams.get("msspID").toString(), operType, msgHandler);

                useCoreFunc(setFingerCallBack);

                break;
            case 16: // get cert
                baseCallBack= new GetCertCallBack(context, requestParams.get("msspID").toString(), msgHandler);

                useCoreFunc(baseCallBack);

                break;

            case 18: // set privacy show mode
                // The mode is parsed with Integer.parseInt, so a non-numeric value throws
                // NumberFormatException. No reply message is posted for this case.
                setShowPrivacyMode(context, Integer.parseInt(requestParams.get("mode").toString()));
                break;
            default:
                break;
        }

    }

    private static String tranNullToString(String str) {
        if (str == null) {
            return "";
        } else {
            return str;
        }
    }

    /**
     * Mutates the object in place, replacing each of the ten listed string fields that is null
     * with "". Fields already holding a value are left as they are.
     */
    static void fixNullEntity(SignDataInfos signDataInfo) {
        signDataInfo.setSignature(tranNullToString(signDataInfo.getSignature()));
        signDataInfo.setData(tranNullToString(signDataInfo.getData()));
        signDataInfo.setBusinessId(tranNullToString(signDataInfo.getBusinessId()));
        signDataInfo.setDocuName(tranNullToString(signDataInfo.getDocuName()));
        signDataInfo.setDocuUrl(tranNullToString(signDataInfo.getDocuUrl()));
        signDataInfo.setSerialNum(tranNullToString(signDataInfo.getSerialNum()));
        signDataInfo.setSignDataJobID(tranNullToString(signDataInfo.getSignDataJobID()));
        signDataInfo.setSignParame(tranNullToString(signDataInfo.getSignParame()));
        signDataInfo.setErrCode(tranNullToString(signDataInfo.getErrCode()));
        signDataInfo.setErrMsg(tranNullToString(signDataInfo.getErrMsg()));
    }

    /**
     * The match is exact and case-sensitive. For example, "picture_handwriting" or null yields
     * SET_HANDWRITING.
     */
    private static SetSignImgType transSignImgType(String signImgType) {
        SetSignImgType type = SetSignImgType.SET_HANDWRITING;
        if ("PICTURE_HANDWRITING".equals(signImgType)) {
            type = SetSignImgType.PICTURE_HANDWRITING;
        }
        return type;
    }

    /**
     * Integers 0 to 7 map to the listed types. Any other number, such as 8 or -1, falls back to
     * ALL_CERT, the same result as 0.
     */
    private static CertType transCertType(int certType) {
        CertType type = CertType.ALL_CERT;

        switch (certType) {
            case 0: type = CertType.ALL_CERT; break;

            case 1: type = CertType.RSA_SIGN_CERT; break;

            case 2: type = CertType.RSA_AUTH_CERT; break;

            case 3: type = CertType.SM2_SIGN_CERT; break;

            case 4: type = CertType.SM2_AUTH_CERT; break;

            case 5: type = CertType.ALL_OFFLINE_CERT; break;

            case 6: type = CertType.RSA_OFFLINE_SIGN_CERT; break;

            case 7: type = CertType.SM2_OFFLINE_SIGN_CERT; break;
            default: break;
        }

        return type;
    }

    /**
     * Only the exact string "enterprise" gives FINDBACK_ENTERPRISE. Every other value, including
     * null, gives FINDBACK_USER.
     */
    private static FindBackType transBackType(String findBackType) {

        FindBackType backType = FindBackType.FINDBACK_USER;

        if ("enterprise".equals(findBackType)) {
            backType = FindBackType.FINDBACK_ENTERPRISE;
        }

        return backType;
    }

    /**
     * The Message comes from Android's pool through obtain. It is sent even when getObject fell
     * back to its error object, so the handler always receives exactly one message per call.
     */
    static void packResultObject(Handler handler, SignetBaseResult signetBaseResult) {
        Message message = Message.obtain();
        Object msg = getObject(signetBaseResult);
        message.obj = msg;
        handler.sendMessage(message);
    }

    /**
     * Type dispatch uses getClass().equals, an exact class match. A subclass of a listed result
     * type therefore gets only errCode and errMsg.
     */
    private static JSONObject getObject(SignetBaseResult baseResult) {
        JSONObject resultJSONObject = new JSONObject();
        try {
            resultJSONObject.put("errCode", baseResult.getErrCode());
            resultJSONObject.put("errMsg", baseResult.getErrMsg());

            if (baseResult.getClass().equals(RegisterResult.class)) {
                resultJSONObject.put("msspID", ((RegisterResult)baseResult).getMsspID());
                resultJSONObject.put("name", ((RegisterResult)baseResult).getUserName());
                resultJSONObject.put("mobile", ((RegisterResult)baseResult).getUserMobile());
            } else if (baseResult.getClass().equals(FindBackUserResult.class)) {
                resultJSONObject.put("msspID", ((FindBackUserResult) baseResult).getMsspID());
            } else if (baseResult.getClass().equals(SignDataResult.class)) {
                resultJSONObject.put("cert", ((SignDataResult)baseResult).getCert());
                resultJSONObject.put("offlineSignResult", ((SignDataResult)baseResult).getOfflineSignResult());
                resultJSONObject.put("signDataJobId", ((SignDataResult)baseResult).getSignDataJobId());

                Gson gson = new Gson();

                // Gson turns the sign data list into a JSON string, and that string is stored as
                // the value. Receivers get a string that they must parse again, not a nested
                // array.
                String str = gson.toJson(((SignDataResult)baseResult).getSignDataInfos());

                resultJSONObject.put("signDataResultLists", str);

            } else if (baseResult.getClass().equals(SignDataPinResult.class)) {
                resultJSONObject.put("cert", ((SignDataPinResult)baseResult).getCert());
                resultJSONObject.put("offlineSignResult", ((SignDataPinResult)baseResult).getOfflineSignResult());
                resultJSONObject.put("signDataJobId", ((SignDataPinResult)baseResult).getSignDataJobId());

                Gson gson = new Gson();

                String str = gson.toJson(((SignDataResult)baseResult).getSignDataInfos());

                resultJSONObject.put("signDataResultLists", str);

                resultJSONObject.put("pin", ((SignDataPinResult)baseResult).getPin());

            } else if (baseResult.getClass().equals(SignImageResult.class)) {
                resultJSONObject.put("image", ((SignImageResult)baseResult).getSignImageSrc());
            } else if (baseResult.getClass().equals(GetUserListResult.class)) {
                // The user list map is wrapped in a nested JSONObject, unlike certMap and
                // signDataResultLists, which are Gson strings.
                resultJSONObject.put("userListMap", new JSONObject(((GetUserListResult)baseResult).getUserListMap()));
            } else if (baseResult.getClass().equals(GetCertResult.class)) {
                Gson gson = new Gson();

                // The cert map is stored as a Gson-produced JSON string under certMap.
                String str = gson.toJson(((GetCertResult)baseResult).getUserCertMap());

                resultJSONObject.put("certMap", str);
            } else if (baseResult.getClass().equals(UserStateResult.class)) {
                resultJSONObject.put("userStateCode", ((UserStateResult)baseResult).getUserStateCode());
            }
        }catch (JSONException e) {
            // After a JSONException, errCode is overwritten with 0x12200000 and errMsg is put
            // again. Keys added before the failure stay in the object.
            try {
                resultJSONObject.put("errCode", "0x12200000");
                resultJSONObject.put("errMsg", baseResult.getErrMsg());
            }catch (Exception e2) {
                e.printStackTrace();
            }
        }
        return resultJSONObject;
    }
}

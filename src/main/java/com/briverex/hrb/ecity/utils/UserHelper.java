/*
 * Keeps the logged-in user as one JSON string in the "user_info" preferences, and wraps the
 * gateway's user calls and the Alipay and WeChat authorisations. The local getters re-read and
 * re-parse that string on each call. Every gateway call goes through postGateway, which first
 * fetches a fresh token with getAutherToken and then posts, so each call costs two requests and
 * either one can end in onFail. refreshUserLoginDataBean and scanFaceLogin also overwrite the
 * stored login JSON with the server's user data.
 */
package com.briverex.hrb.ecity.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alipay.sdk.app.AuthTask;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.briverex.hrb.ecity.MyApplication;
import com.briverex.hrb.ecity.activity.face.baiduface.BaiduFaceCallback;
import com.briverex.hrb.ecity.activity.face.baiduface.BaiduFaceResultModel;
import com.briverex.hrb.ecity.activity.face.baiduface.BaiduFaceUtils;
import com.briverex.hrb.ecity.home.model.HomeModel;
import com.briverex.hrb.ecity.http.RequestCallback;
import com.briverex.hrb.ecity.model.CAUserBean;
import com.briverex.hrb.ecity.model.LoginUserBean;
import com.briverex.hrb.icommunity.http.OkGoModel;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录用户信息的本地保存与读取，以及用户相关的网关接口（令牌、用户查询、绑定、实名等级）和第三方授权。
 */
public class UserHelper {
    /**
     * Separate preferences file for login data; MySPUtils and the default file hold other values.
     */
    private static final String SP_USER = "user_info";
    private static final String KEY_LOGIN_MODEL = "loginModel";
    /**
     * Base of every postGateway path, e.g. "getUserByTag" is posted to this base plus that name.
     */
    private static final String GATEWAY = "https://city-gateway.example/bjca/V2/";
    private static final String SP_VERSION_URL = "https://file-service.example/zwfwSearch/business/getVersion";
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String ALI_APP_ID = "YOUR_ALIPAY_APP_ID";
    /**
     * Shown whenever the network request itself fails.
     */
    private static final String SERVER_ERROR = "服务器访问失败，请稍后重试。";

    // ------------------------------------------------------------------ 本地登录信息

    public static String getUserLoginModelStr() {
        String json = SPUtils.getInstance(SP_USER).getString(KEY_LOGIN_MODEL);
        // An empty stored string counts as no login and becomes null.
        return TextUtils.isEmpty(json) ? null : json;
    }

    /**
     * Parsed anew on each call; a corrupt string yields null, the same as no login.
     */
    public static LoginUserBean getUserLoginModel() {
        String json = getUserLoginModelStr();
        if (json == null) return null;
        try {
            return new Gson().fromJson(json, LoginUserBean.class);
        } catch (Exception e) {
            L.e("登录信息解析失败：" + e.getMessage());
            return null;
        }
    }

    /**
     * Replaces the whole stored record; nothing is merged with the old one.
     */
    public static void saveUserLoginModel(String json) {
        SPUtils.getInstance(SP_USER).put(KEY_LOGIN_MODEL, json);
    }

    public static void removeUserLoginModel() {
        SPUtils.getInstance(SP_USER).remove(KEY_LOGIN_MODEL);
    }

    /**
     * Only the login record is removed; other preference files are left alone.
     */
    public static void cleanUserInfo() {
        removeUserLoginModel();
    }

    /**
     * These four getters return "" both when nobody is logged in and when the field is null, so ""
     * cannot tell the two apart.
     */
    public static String getUserId() {
        LoginUserBean model = getUserLoginModel();
        return model == null || model.id == null ? "" : model.id;
    }

    public static String getUserName() {
        LoginUserBean model = getUserLoginModel();
        return model == null || model.userName == null ? "" : model.userName;
    }

    public static String getUserIdCard() {
        LoginUserBean model = getUserLoginModel();
        return model == null || model.userIdcard == null ? "" : model.userIdcard;
    }

    public static String getUserPhone() {
        LoginUserBean model = getUserLoginModel();
        return model == null || model.userMobile == null ? "" : model.userMobile;
    }

    /** 实名认证通过后，本地用户等级改为 4（已实名） */
    public static void setUserCertified() {
        // Stored as the string "4" through updateStoredField, so only local data changes; the
        // server is updated by upGradeUserLevel.
        updateStoredField("userLevel", "4");
    }

    /** 更新本地保存的身份证有效期（yyyyMMdd，长期为 00000000） */
    public static void setUserEffDate(String effDate, String expDate) {
        // Two separate read-modify-write passes, each saving the full JSON.
        updateStoredField("effdate", effDate);
        updateStoredField("expdate", expDate);
    }

    /**
     * Edits the raw JSON instead of the bean, so fields that LoginUserBean does not declare
     * survive; does nothing when no login is stored.
     */
    private static void updateStoredField(String key, String value) {
        String json = getUserLoginModelStr();
        if (json == null) return;
        try {
            JSONObject object = new JSONObject(json);
            object.put(key, value);
            saveUserLoginModel(object.toString());
        } catch (Exception e) {
            L.e("登录信息更新失败：" + e.getMessage());
        }
    }

    /**
     * 已登录返回 true；未登录时打开登录页并返回 false
     */
    public static boolean checkLoginStateToLogin() {
        // Returns at once when logged in; otherwise the login flow starts from the top activity
        // and the caller should stop.
        if (MyApplication.isLogin()) return true;
        Go.loginPage(ActivityUtils.getTopActivity(), false);
        return false;
    }

    // ------------------------------------------------------------------ 网关接口

    public static void getAutherToken(Context context, AuthorTokenCallBack callBack) {
        // Defaults to no loading dialog.
        getAutherToken(context, callBack, false);
    }

    /**
     * 获取网关访问令牌（请求头 Authorization / appcode 使用）
     */
    public static void getAutherToken(Context context, AuthorTokenCallBack callBack, boolean isShowDialog) {
        // Posts an empty JSON object; the reply is read as plain JSON, not SM4 cipher text.
        new OkGoModel(context).postJson(GATEWAY + "getToken", "{}", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject json = new JSONObject(response.body());
                    JSONObject data = json.optJSONObject("data");
                    // A missing data object or a missing token gives "".
                    String token = data == null ? "" : data.optString("token");
                    // Needs both code 200 and a non-empty token; e.g. {"code":200,"data":{}} fails
                    // with the server's msg or "获取令牌失败".
                    if (json.optInt("code") == 200 && !TextUtils.isEmpty(token)) {
                        callBack.onSuccess(token);
                    } else {
                        callBack.onFail(TextUtils.isEmpty(json.optString("msg")) ? "获取令牌失败" : json.optString("msg"));
                    }
                } catch (Exception e) {
                    callBack.onFail("获取令牌失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Runs the base handler first, then reports the fixed SERVER_ERROR message.
                super.onError(response);
                callBack.onFail(SERVER_ERROR);
            }
        }, isShowDialog);
    }

    /**
     * 按手机号重新获取用户信息并保存为登录信息
     */
    public static void refreshUserLoginDataBean(Context context, String phone, LoginUserInfoRefreshCallBack callBack, boolean isShowDialog) {
        // An empty or null phone fails at once without any request; callBack may be null
        // throughout.
        if (TextUtils.isEmpty(phone)) {
            if (callBack != null) callBack.onFail("未获取到手机号");
            return;
        }
        queryUserByMobile(context, phone, isShowDialog, new GatewayCallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                // Overwrites the stored login with exactly the server's data object before the
                // bean is handed on.
                saveUserLoginModel(data.toString());
                if (callBack != null) callBack.onSuccess(new Gson().fromJson(data.toString(), LoginUserBean.class));
            }

            @Override
            public void onFail(String msg) {
                if (callBack != null) callBack.onFail(msg);
            }
        });
    }

    /**
     * 刷脸登录：按手机号查询用户，以其姓名和身份证号进行人脸核验，分数大于 80 时保存为登录信息
     */
    public static void scanFaceLogin(FragmentActivity activity, String phone, BaiduFaceCallback callback) {
        // The user lookup always shows the loading dialog.
        queryUserByMobile(activity, phone, true, new GatewayCallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                // The face scan uses the name and ID number from the looked-up record, not from
                // any stored login.
                BaiduFaceUtils.startBaiduFaceScan(activity, data.optString("userName"), data.optString("userIdcard"), false, new BaiduFaceCallback() {
                    @Override
                    public void onSuccess(BaiduFaceResultModel model) {
                        // The score must be strictly above 80; a score of exactly 80 or a missing
                        // verify_result does not save the login.
                        if (model.verify_result != null && model.verify_result.score > 80) {
                            saveUserLoginModel(data.toString());
                        }
                        // Called for every completed scan, saved or not, so the caller has to
                        // check the score itself.
                        callback.onSuccess(model);
                    }

                    @Override
                    public void onError(String msg) {
                        callback.onError(msg);
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                callback.onError(msg);
            }
        });
    }

    /**
     * 按第三方标识（如 ALIPAY 的 openId）查询已绑定的用户
     */
    public static void queryUserInfoByCa(Context context, String type, String value, boolean isShowDialog, CAUserBeanCallBack callBack) {
        // put sends a null type or value as "".
        JSONObject params = new JSONObject();
        put(params, "tagType", type);
        put(params, "tagValue", value);
        postGateway(context, "getUserByTag", params, isShowDialog, new GatewayCallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                // The whole data object is mapped onto CAUserBean.
                callBack.onSuccess(new Gson().fromJson(data.toString(), CAUserBean.class));
            }

            @Override
            public void onFail(String msg) {
                callBack.onFail(msg);
            }
        });
    }

    /**
     * 为当前用户绑定标识：PUSHMEG 为推送设备号，ALIPAY 为支付宝 openId
     */
    public static void bindUserTagByCa(Context context, String type, String value, CommonCallback commonCallback, ResultCallBack resultCallBack) {
        JSONObject params = new JSONObject();
        // openId is the stored user id, which is "" when nobody is logged in.
        put(params, "openId", getUserId());
        put(params, "tagType", type);
        put(params, "tagValue", value);
        // Never shows the loading dialog.
        postGateway(context, "bindUserTag", params, false, tagCallBack(commonCallback, resultCallBack));
    }

    /**
     * 解除当前用户的标识绑定（退出登录时解除推送设备号）
     */
    public static void unbindUserTagByCa(Context context, String type, boolean isShowDialog, CommonCallback commonCallback, ResultCallBack resultCallBack) {
        JSONObject params = new JSONObject();
        put(params, "openId", getUserId());
        put(params, "tagType", type);
        postGateway(context, "unbindUserTag", params, isShowDialog, tagCallBack(commonCallback, resultCallBack));
    }

    /**
     * commonCallback must not be null, while resultCallBack is optional; on failure commonCallback
     * gets "-1" as its error code.
     */
    private static GatewayCallBack tagCallBack(CommonCallback commonCallback, ResultCallBack resultCallBack) {
        return new GatewayCallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                // The gateway's "message" field, "" when absent, goes to both callbacks.
                String msg = data.optString("message");
                commonCallback.onSuccess(msg);
                if (resultCallBack != null) resultCallBack.onSuccess(msg);
            }

            @Override
            public void onFail(String msg) {
                commonCallback.onFailed("-1", msg);
                if (resultCallBack != null) resultCallBack.onFail(msg);
            }
        };
    }

    /**
     * 人脸核验通过后，将当前用户升级为实名用户（等级 4）
     */
    public static void upGradeUserLevel(Context context, UpgradeUserLevelCallBack callBack) {
        // Sends only the new level "4"; the stored login JSON is not touched here.
        JSONObject params = new JSONObject();
        put(params, "openId", getUserId());
        put(params, "userLevel", "4");
        // Shows the loading dialog; success carries no data.
        postGateway(context, "updPerUser", params, true, new GatewayCallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                callBack.onSuccess();
            }

            @Override
            public void onFail(String msg) {
                callBack.onFail(msg);
            }
        });
    }

    /**
     * 查询办事事项的当前版本号
     */
    public static void getSPVersion(Context context, String itemId, ResultCallBack callBack) {
        // Needs a gateway token first; a token failure goes straight to callBack.onFail.
        getAutherToken(context, new AuthorTokenCallBack() {
            @Override
            public void onSuccess(String token) {
                Map<String, String> params = new HashMap<>();
                params.put("itemId", itemId);
                // A GET with the token in the auth header and itemId as a parameter; the reply is
                // plain JSON, not cipher text.
                new OkGoModel(context).getWithAuthHeader(SP_VERSION_URL, token, params, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject json = new JSONObject(response.body());
                            JSONObject data = json.optJSONObject("data");
                            // code is compared as a string, so a numeric 200 and "200" both pass;
                            // a missing data object fails.
                            if ("200".equals(json.optString("code")) && data != null) {
                                callBack.onSuccess(data.optString("version"));
                            } else {
                                callBack.onFail(TextUtils.isEmpty(json.optString("msg")) ? "获取事项版本失败" : json.optString("msg"));
                            }
                        } catch (Exception e) {
                            callBack.onFail("获取事项版本失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        callBack.onFail(SERVER_ERROR);
                    }
                }, true);
            }

            @Override
            public void onFail(String msg) {
                callBack.onFail(msg);
            }
        });
    }

    /**
     * Shared lookup used by refreshUserLoginDataBean and scanFaceLogin.
     */
    private static void queryUserByMobile(Context context, String phone, boolean isShowDialog, GatewayCallBack callBack) {
        JSONObject params = new JSONObject();
        put(params, "userMobile", phone);
        postGateway(context, "getUserInfoByMobile", params, isShowDialog, callBack);
    }

    /**
     * 取令牌后向网关提交 SM4 加密的 json，解密返回体：code 200 且 data 中无 errorCode、status 不为失败时成功
     */
    private static void postGateway(Context context, String path, JSONObject params, boolean isShowDialog, GatewayCallBack callBack) {
        // A new token is fetched for every gateway call; if the token request fails, the post is
        // skipped.
        getAutherToken(context, new AuthorTokenCallBack() {
            @Override
            public void onSuccess(String token) {
                // params is turned into a JSON string here, and the request carries it together
                // with the token.
                new OkGoModel(context).postWithAuthHeaderJsonHutool(GATEWAY + path, token, params.toString(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // The body is SM4 cipher text; if decrypt returns null, the JSONObject
                            // constructor throws and the catch reports "数据解析错误".
                            JSONObject json = new JSONObject(SM4HuTool.decrypt(response.body()));
                            JSONObject data = json.optJSONObject("data");
                            // The checks run in order: envelope, then errorCode, then status; e.g.
                            // {"code":200,"data":{"status":"fail","message":"x"}} ends in
                            // onFail("x"), while data without status or errorCode succeeds.
                            if (json.optInt("code") != 200 || data == null) {
                                callBack.onFail(TextUtils.isEmpty(json.optString("msg")) ? SERVER_ERROR : json.optString("msg"));
                            } else if (data.has("errorCode")) {
                                // Any errorCode present means failure, whatever its value.
                                callBack.onFail(data.optString("errorMessage"));
                            } else if (data.has("status") && !"success".equals(data.optString("status"))) {
                                callBack.onFail(data.optString("message"));
                            } else {
                                callBack.onSuccess(data);
                            }
                        } catch (Exception e) {
                            callBack.onFail("数据解析错误");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        callBack.onFail(SERVER_ERROR);
                    }
                }, isShowDialog);
            }

            @Override
            public void onFail(String msg) {
                callBack.onFail(msg);
            }
        });
    }

    private static void put(JSONObject object, String key, String value) {
        try {
            // null values become "", so the key is always present in the request.
            object.put(key, value == null ? "" : value);
        } catch (Exception e) {
            L.e(e.getMessage());
        }
    }

    // ------------------------------------------------------------------ 第三方授权

    /**
     * 支付宝授权取得 auth_code，再由服务端换取支付宝 openId
     */
    public static void getALiUserOpenId(Activity activity, RequestCallback callback) {
        // target_id takes the current time so that each auth request string differs.
        String authInfo = "apiname=com.alipay.account.auth&app_id=" + ALI_APP_ID
                + "&biz_type=openservice&product_id=APP_FAST_LOGIN&scope=kuaijie&target_id=" + System.currentTimeMillis();
        // authV2 blocks while the Alipay app handles the request, so it runs off the main thread.
        new Thread(() -> {
            Map<String, String> result = new AuthTask(activity).authV2(authInfo, true);
            String authCode = null;
            // Only resultStatus "9000" with a result string is parsed; e.g.
            // "success=true&auth_code=abc&user_id=1" gives "abc", and if several auth_code pairs
            // exist the last one wins.
            if ("9000".equals(result.get("resultStatus")) && result.get("result") != null) {
                for (String pair : result.get("result").split("&")) {
                    if (pair.startsWith("auth_code=")) authCode = pair.substring("auth_code=".length());
                }
            }
            // Effectively final copy, so the lambda below can capture it.
            String code = authCode;
            // The callback and the follow-up request run back on the UI thread; a missing code
            // reports the fixed failure text.
            activity.runOnUiThread(() -> {
                if (TextUtils.isEmpty(code)) {
                    callback.onError("支付宝授权失败");
                } else {
                    new HomeModel(activity).getAliOpenId(code, callback);
                }
            });
        }).start();
    }

    /**
     * 微信授权登录 / 绑定（结果由微信回调页面处理，用途见 MyConstants.isWXBand）
     */
    public static void wxLogin(Activity activity) {
        // The third argument asks the SDK to check the app signature.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WX_APP_ID, true);
        // When WeChat is not installed, shows a toast and returns without sending a request.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort("您还未安装微信客户端");
            return;
        }
        // The app is registered before sendReq.
        api.registerApp(WX_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // Fixed state value sent with the request and returned with the reply.
        req.state = "ecity_wx_login";
        api.sendReq(req);
    }

    // ------------------------------------------------------------------ 回调

    private interface GatewayCallBack {
        /**
         * Receives the data object only after postGateway's checks all pass.
         */
        void onSuccess(JSONObject data);

        void onFail(String msg);
    }

    public interface AuthorTokenCallBack {
        void onSuccess(String token);

        void onFail(String msg);
    }

    public interface ResultCallBack {
        void onSuccess(String result);

        void onFail(String msg);
    }

    public interface CAUserBeanCallBack {
        void onSuccess(CAUserBean result);

        void onFail(String msg);
    }

    public interface LoginUserInfoRefreshCallBack {
        void onSuccess(LoginUserBean loginUserBean);

        void onFail(String msg);
    }

    public interface UpgradeUserLevelCallBack {
        void onSuccess();

        void onFail(String msg);
    }
}

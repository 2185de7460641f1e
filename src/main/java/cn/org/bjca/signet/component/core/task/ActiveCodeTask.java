/*
 * Sends a precheck request for an activation attempt and, from the server's answer, either reports
 * back through the handler or hands the same bundle on to the next task on a fresh worker thread.
 * The request code stored under REQ_CODE in GlobalCache.valueMap shapes the request:
 * activation-code codes send an encoded auth code, and code 1012 sends real-name user data taken
 * from the bundle. Results reach the caller only as handler messages sent through CertLoader.
 * Server errors are either rethrown as SignetException or written to GlobalCache.cache before
 * message 2111 is sent.
 */
package cn.org.bjca.signet.component.core.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;
import cn.org.bjca.signet.component.core.bean.params.ActiveCodeBean;
import cn.org.bjca.signet.component.core.bean.params.UserInfoBean;
import cn.org.bjca.signet.component.core.bean.protocols.PrecheckRequest;
import cn.org.bjca.signet.component.core.bean.protocols.PrecheckResponse;
import cn.org.bjca.signet.component.core.exception.SignetException;
import cn.org.bjca.signet.component.core.cache.GlobalCache;
import cn.org.bjca.signet.component.core.callback.CoreCallbacks;
import cn.org.bjca.signet.component.core.utils.ApiClient;
import cn.org.bjca.signet.component.core.utils.CertLoader;
import cn.org.bjca.signet.component.core.utils.EncodeUtils;
import cn.org.bjca.signet.component.core.utils.JsonUtils;
import cn.org.bjca.signet.component.core.utils.PrefUtils;
import cn.org.bjca.signet.component.core.utils.SdkInitializer;

/**
 * All the work is done in run(), which must execute on a thread without its own Looper, because
 * Looper.prepare() throws if one already exists; ScanCodeTask, for one, starts it on a new Thread.
 */
public class ActiveCodeTask implements
        CoreCallbacks.PrecheckListener,
        CoreCallbacks.SignListener,
        CoreCallbacks.ScanListener,
        CoreCallbacks.CertListener,
        CoreCallbacks.ErrorCallback,
        CoreCallbacks.ErrorListener,
        CoreCallbacks.CancelListener,
        CoreCallbacks.ProgressListener,
        Runnable {

    private Context context;
    private Handler handler;
    /**
     * Holds caller parameters under BUNDLE_KEY_* keys; the same instance is passed on unchanged to
     * AuthCodeTask or EnrollTask.
     */
    private Bundle bundle;

    public ActiveCodeTask(Context context, Handler handler, Bundle bundle) {
        this.context = context;
        this.handler = handler;
        this.bundle = bundle;
        // SDK setup happens at construction, on the creating thread, before run() is started on
        // the worker thread.
        SdkInitializer.init(context);
    }

    @Override
    public void run() {
        Looper.prepare();
        try {
            PrecheckRequest precheckRequest = new PrecheckRequest();
            precheckRequest.setAppId(PrefUtils.getString(context, "APP_ID"));
            precheckRequest.setDeviceInfo(CertLoader.getDeviceInfo(context));
            // If REQ_CODE is absent, String.valueOf yields "null", parseInt throws
            // NumberFormatException, and the outer catch reports the generic activation-code
            // error.
            String req_code = String.valueOf(GlobalCache.valueMap.get("REQ_CODE"));
            int requestCode = Integer.parseInt(req_code);
            // Request codes not listed here leave the request with only the app id and device info
            // and no user type.
            switch (requestCode) {
                //激活码激活
                case 1003:
                case 1005:
                case 1081:
                case 2201:
                    ActiveCodeBean activeCodeBean = JsonUtils.fromJson(bundle.getString("BUNDLE_KEY_ACTIVE_CODE"), ActiveCodeBean.class);
                    // Only the two enterprise operation types, compared without case, mark the
                    // user as ENTERPRISE; a null bean or any other type falls back to PERSONAL.
                    if (activeCodeBean != null && (activeCodeBean.getOperType().equalsIgnoreCase("ActiveEnterprise")
                            || activeCodeBean.getOperType().equalsIgnoreCase("ActiveEnterpriseOperator"))) {
                        precheckRequest.setUserType("ENTERPRISE");
                    } else {
                        precheckRequest.setUserType("PERSONAL");
                    }
                    // The auth code is the bean re-serialized to JSON, taken as UTF-8 bytes and
                    // passed through EncodeUtils.encode; a null bean sends an empty string.
                    precheckRequest.setAuthCode(activeCodeBean != null ? EncodeUtils.encode(JsonUtils.toJson(activeCodeBean).getBytes("utf-8")) : "");
                    break;
                case 1012:
                    //实名信息
                    UserInfoBean authInfoBean = new UserInfoBean();
                    String userName = bundle.getString("BUNDLE_KEY_USER_NAME");
                    authInfoBean.setName(userName);
                    String id = bundle.getString("BUNDLE_KEY_USER_CARDNUMBER");
                    authInfoBean.setIdCard(id);
                    String idtype = bundle.getString("BUNDLE_KEY_CARD_TYPE");
                    authInfoBean.setIdCardType(idtype);
                    String picture = bundle.getString("BUNDLE_KEY_IDCARD_POSPIC_FIELD");
                    authInfoBean.setIdCardPositivePicture(picture);
                    String backidpic = bundle.getString("BUNDLE_KEY_IDCARD_NEGPIC_FIELD");
                    authInfoBean.setIdCardNegtivePicture(backidpic);
                    precheckRequest.setUserInfo(authInfoBean);
                    // Code 1012 always sends PERSONAL; bundle keys that are missing leave the
                    // matching user-info fields null.
                    precheckRequest.setUserType("PERSONAL");
                    break;
            }

            // Blocking network call on this worker thread; errCode "0" means success, and then the
            // result string picks the next step.
            PrecheckResponse precheckResponse = ApiClient.request(this.context, "m2/precheck", JsonUtils.toJson(precheckRequest), PrecheckResponse.class);
            if (precheckResponse.getErrCode().equalsIgnoreCase("0")) {
                if (precheckResponse.getResult().equalsIgnoreCase("NO_USER")) {
                    CertLoader.sendMessage(2025, null, handler);
                } else if (precheckResponse.getResult().equalsIgnoreCase("AUTHCODE_RIGHT")) {
                    // Both follow-up tasks replace SignetCoreApiActivity.workThread with their own
                    // thread, so that static field tracks the newest thread in the chain while
                    // this thread falls through to the Looper exit.
                    AuthCodeTask authCodeTask = new AuthCodeTask(context, handler, bundle);
                    SignetCoreApiActivity.workThread = new Thread(authCodeTask);
                    SignetCoreApiActivity.workThread.start();
                } else {
                    // Any success result other than NO_USER or AUTHCODE_RIGHT goes to enrollment.
                    EnrollTask enTask = new EnrollTask(context, handler, bundle);
                    SignetCoreApiActivity.workThread = new Thread(enTask);
                    SignetCoreApiActivity.workThread.start();
                }
            } else {
                // This server code is rethrown unchanged, so the catch below forwards the server's
                // own code and message through sendError.
                if (precheckResponse.getErrCode().equalsIgnoreCase("0x80001009")) {
                    throw new SignetException(precheckResponse.getErrCode(), precheckResponse.getErrMsg());
                }
                if (precheckResponse.getErrCode().equalsIgnoreCase("0x80000000")) {
                    // Code 0x80000000 is replaced by a local code with a fixed message asking the
                    // user to check the activation code or user info.
                    throw new SignetException("0x12200000", "异常:服务异常,请检查激活码或用户信息等参数是否正确");
                }
                // Any other failure is reported indirectly: the code and server message go into
                // GlobalCache.cache and message 2111 carries no payload, so the receiver must read
                // them from the cache.
                GlobalCache.cache.put("ERR_CODE", "0x81100002");
                GlobalCache.cache.put("ERR_MSG", precheckResponse.getErrMsg());
                CertLoader.sendMessage(2111, null, this.handler);
            }

        } catch (SignetException se) {
            CertLoader.sendError(se, this.handler);
        } catch (Exception e) {
            // Every other exception, including a NumberFormatException or a null response, is
            // collapsed into one fixed activation-code error, and the original cause is dropped.
            CertLoader.sendError(new SignetException("激活码错误"), this.handler);
        }
        // quitSafely() before loop() makes loop() handle only messages already due on this
        // thread's queue and then return, so run() ends and the thread can finish.
        Looper.myLooper().quitSafely();
        Looper.loop();
    }


}

/*
 * Receives the answer to a WeChat auth request and turns the returned code into either an account
 * binding or a login, then closes itself. onCreate hands the launching intent to the WeChat SDK,
 * which calls back onReq or onResp on this activity. For an OK auth response, onResp reads the
 * shared flag MyConstants.isWXBand: when set it calls UserHelper.bindUserTagByCa, otherwise it
 * chains queryUserInfoByCa into refreshUserLoginDataBean. Every outcome after a valid response
 * ends in done, which shows a toast and finishes the page.
 */
package com.briverex.hrb.ecity.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.sdk.android.push.CommonCallback;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.briverex.hrb.ecity.MyConstants;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.activity.LoginActivity;
import com.briverex.hrb.ecity.model.CAUserBean;
import com.briverex.hrb.ecity.model.LoginUserBean;
import com.briverex.hrb.ecity.utils.UserHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's callback page: WeChat opens it with the answer to UserHelper.wxLogin's auth request. The
 * auth code goes to the gateway as the user's WECHAT id (the gateway exchanges it for the WeChat
 * openId): with MyConstants.isWXBand it is bound to the logged-in user, otherwise the user bound to
 * it is logged in, as the Alipay login does.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Tag type sent with the code to both UserHelper calls, so the binding path and the login
     * lookup use the same kind of id.
     */
    private static final String TAG_TYPE = "WECHAT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent returns false when the SDK cannot dispatch the intent, and then no callback
        // will come, so the page finishes at once instead of staying open empty.
        if (!WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not served; the page just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // A response that is not an auth response, or any error code other than ERR_OK, ends with
        // the same failure toast; the cast below is only reached for an OK SendAuth.Resp.
        if (!(resp instanceof SendAuth.Resp) || resp.errCode != BaseResp.ErrCode.ERR_OK) {
            ToastUtils.showShort("微信授权失败");
            finish();
            return;
        }
        String code = ((SendAuth.Resp) resp).code;
        if (MyConstants.isWXBand) {
            // The outcomes of the push CommonCallback are ignored; what the user sees comes only
            // from the ResultCallBack that follows.
            UserHelper.bindUserTagByCa(this, TAG_TYPE, code, new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                }

                @Override
                public void onFailed(String s, String s1) {
                }
            }, new UserHelper.ResultCallBack() {
                @Override
                public void onSuccess(String result) {
                    done("绑定成功");
                }

                @Override
                public void onFail(String msg) {
                    done(msg);
                }
            });
            return;
        }
        // Login path in two stages: the code is resolved to a CA user, whose mobile number then
        // refreshes the login data; a failure at either stage ends with that stage's message
        // toasted.
        UserHelper.queryUserInfoByCa(this, TAG_TYPE, code, true, new UserHelper.CAUserBeanCallBack() {
            @Override
            public void onSuccess(CAUserBean result) {
                UserHelper.refreshUserLoginDataBean(WXEntryActivity.this, result.userMobile, new UserHelper.LoginUserInfoRefreshCallBack() {
                    @Override
                    public void onSuccess(LoginUserBean loginUserBean) {
                        // Posting the LoginUserBean notifies EventBus subscribers; then each open
                        // LoginActivity gets RESULT_OK with the user's id and is asked to finish,
                        // so the login screen does not stay behind this page.
                        EventBus.getDefault().post(loginUserBean);
                        for (Activity activity : ActivityUtils.getActivityList()) {
                            if (activity instanceof LoginActivity) {
                                activity.setResult(RESULT_OK, new Intent().putExtra("id", loginUserBean.id));
                                ((LoginActivity) activity).checkAndFinish();
                            }
                        }
                        done(getString(R.string.login_success));
                    }

                    @Override
                    public void onFail(String msg) {
                        done(msg);
                    }
                }, false);
            }

            @Override
            public void onFail(String msg) {
                done(msg);
            }
        });
    }

    /**
     * Single exit for every result after the auth response: shows the message, then closes this
     * page.
     */
    private void done(String msg) {
        ToastUtils.showShort(msg);
        finish();
    }
}

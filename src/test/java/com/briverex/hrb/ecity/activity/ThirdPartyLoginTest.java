package com.briverex.hrb.ecity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import com.briverex.hrb.ecity.AppHost;
import com.briverex.hrb.ecity.MyApplication;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.utils.TM;
import com.briverex.hrb.ecity.utils.UserHelper;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** J20: Alipay and WeChat login of the user bound to the account, none for an account bound to nobody (users.json: u1001; a WeChat login of a user bound in account security: AccountSecurityTest). */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void freshInstall() {
        AppHost.freshInstall();
    }

    @After
    public void noAlipayAccount() {
        System.clearProperty("ecity.alipay.account");
    }

    /** WeChat's answer with the auth code to the app's request, as the WeChat app sends it (there is none here). */
    static void wechatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.bundle = new Bundle();
        resp.toBundle(answer.bundle);
        answer.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        Application app = RuntimeEnvironment.getApplication();
        answer.targetPkgName = app.getPackageName();
        MMessageActV2.send(app, answer);
    }

    @Test
    public void alipay() {
        System.setProperty("ecity.alipay.account", "13800000009"); // an account nobody bound
        AppHost host = LoginTest.loginPage().tap(R.id.ll_ali_login).run(Duration.ofSeconds(3));
        assertEquals("用户不存在", AppHost.toast());
        assertTrue(host.screen(), host.activity() instanceof LoginActivity && !MyApplication.isLogin());
        System.setProperty("ecity.alipay.account", "13800000001");
        host.tap(R.id.ll_ali_login).run(Duration.ofSeconds(3));
        LoginTest.assertLoggedIn(host, TM.tmName("张三"));
        assertEquals("u1001", UserHelper.getUserId());
    }

    @Test
    public void wechatUserBoundToNobody() {
        AppHost host = LoginTest.loginPage().tap(R.id.ll_wx_login).run(Duration.ofSeconds(1));
        assertEquals("您还未安装微信客户端", AppHost.toast()); // no WeChat app here: it answers in its stead
        wechatAnswers("021MnBvC4Xz5lK6jH7gF8dS9aP0oI1uY");
        host.run(Duration.ofSeconds(3));
        assertEquals("用户不存在", AppHost.toast());
        assertTrue(host.screen(), host.activity() instanceof LoginActivity && !MyApplication.isLogin());
    }
}

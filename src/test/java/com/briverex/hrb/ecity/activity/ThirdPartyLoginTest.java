package com.briverex.hrb.ecity.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;

import com.briverex.hrb.ecity.AppHost;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.utils.TM;
import com.briverex.hrb.ecity.utils.UserHelper;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** J20: Alipay and WeChat login of the user bound to those accounts (users.json: u1001). */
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

    @Test
    public void alipay() {
        AppHost host = LoginTest.loginPage().tap(R.id.ll_ali_login).run(Duration.ofSeconds(3));
        LoginTest.assertLoggedIn(host, TM.tmName("张三"));
        assertEquals("u1001", UserHelper.getUserId());
    }

    @Test
    public void wechat() {
        AppHost host = LoginTest.loginPage().tap(R.id.ll_wx_login).run(Duration.ofSeconds(1));
        assertEquals("您还未安装微信客户端", AppHost.toast()); // no WeChat app here: it answers below in its stead
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "071AbCdE1Zz9xY0aBcDe2fGhIj3AbCdE";
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.bundle = new Bundle();
        resp.toBundle(answer.bundle);
        answer.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        Application app = RuntimeEnvironment.getApplication();
        answer.targetPkgName = app.getPackageName();
        MMessageActV2.send(app, answer);
        host.run(Duration.ofSeconds(3));
        LoginTest.assertLoggedIn(host, TM.tmName("张三"));
        assertEquals("u1001", UserHelper.getUserId());
    }
}

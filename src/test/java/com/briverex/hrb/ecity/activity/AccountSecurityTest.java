package com.briverex.hrb.ecity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import com.briverex.hrb.ecity.AppHost;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.utils.MySPUtils;
import com.briverex.hrb.ecity.utils.TM;
import com.google.gson.JsonObject;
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

/** J15: account security: its states, its rows, Alipay and WeChat binding of the logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void freshInstall() {
        AppHost.freshInstall();
    }

    @After
    public void restore() {
        AppHost.server().store().user("u1002").remove("tags");
    }

    @Test
    public void statesRowsAndBinding() {
        AppHost host = SettingTest.settings("13800000004").tap(R.id.ll_account_security_layout).run(Duration.ofSeconds(1));
        assertTrue(host.screen(), host.screen().contains("| " + TM.tmPhone("13800000004") + " | 未认证 | 未开启"));
        host.tap(R.id.ll_face_setting).run(Duration.ofSeconds(1));
        assertTrue(host.screen(), host.activity() instanceof FaceSettingActivity);
        MySPUtils.getInstance().saveFaceLogin(true); // as FaceSettingActivity does once the face matches
        host.activity().finish();
        host.run(Duration.ofSeconds(1));
        assertTrue(host.screen(), host.screen().contains("| 重置/关闭"));
        host.tap(R.id.ll_change_password).run(Duration.ofSeconds(1));
        assertTrue(host.screen(), host.activity() instanceof ChangePasswordActivity);
        host.activity().finish();
        host.run(Duration.ofSeconds(1));

        host.tap(R.id.ll_alipay_bind_layout).run(Duration.ofSeconds(3));
        assertEquals("绑定成功", AppHost.toast());
        JsonObject tags = AppHost.server().store().user("u1002").getAsJsonObject("tags");
        assertTrue(tags.get("ALIPAY").getAsString().startsWith("2088"));

        host.tap(R.id.ll_wx_bind_layout).run(Duration.ofSeconds(1));
        assertEquals("您还未安装微信客户端", AppHost.toast()); // no WeChat app here: it answers below in its stead
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "081XyZaB2Cc3dE4fG5hI6jK7lM8nO9pQ";
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.bundle = new Bundle();
        resp.toBundle(answer.bundle);
        answer.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        Application app = RuntimeEnvironment.getApplication();
        answer.targetPkgName = app.getPackageName();
        MMessageActV2.send(app, answer);
        host.run(Duration.ofSeconds(3));
        assertEquals("绑定成功", AppHost.toast());
        assertTrue(tags.get("WECHAT").getAsString().startsWith("o"));
        assertTrue(host.screen(), host.activity() instanceof AccountSecurityActivity);
    }
}

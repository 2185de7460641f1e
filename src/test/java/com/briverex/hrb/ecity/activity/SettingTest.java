/*
 * Reaches the settings screen the way a user does, and holds login helpers that other tests reuse.
 * settings() launches with the licence already agreed, enters Main and taps the mine tab's
 * settings button; settings(phone) then logs in through the login page that a gated row opens, and
 * login fills the password form. The test checks that gated rows need a login, that clearing the
 * cache deletes files and resets the stored size, that the notification row goes to the system
 * settings when notifications are off, and that logout ends the guide state and removes the user's
 * PUSHMEG tag on the stub server.
 */
package com.briverex.hrb.ecity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.provider.Settings;
import android.widget.Switch;

import com.blankj.utilcode.util.SPUtils;
import com.briverex.hrb.ecity.AppHost;
import com.briverex.hrb.ecity.MyApplication;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.utils.MySPUtils;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

/** J13: settings from the mine page: rows gated by login, clear cache, message notification, logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void freshInstall() {
        AppHost.freshInstall();
    }

    /** The launcher (licence agreed before), Main, the mine tab and its settings button. */
    public static AppHost settings() {
        // Stored false means the licence was agreed before, as SplashTest shows the flag becoming
        // false on agreeing; the launcher then shows its enter button.
        SPUtils.getInstance().put("licenceAgreement", false);
        // 200 ms lets the launcher show its button before the tap, and 3 s covers the move into
        // Main.
        AppHost host = new AppHost().launch().run(Duration.ofMillis(200)).tap(R.id.tv_enter_app).run(Duration.ofSeconds(3));
        host.tap("我的").run(Duration.ofSeconds(1)).tap(R.id.iv_setting).run(Duration.ofSeconds(1));
        assertTrue(host.screen(), host.activity() instanceof SettingActivity);
        return host;
    }

    /** Settings, logged in (password Abc12345) through the login page that the gated account-security row opens. */
    public static AppHost settings(String phone) {
        // The account-security row is gated: for a logged-out user it opens the login page, and
        // after the login the app returns to settings.
        AppHost host = settings().tap(R.id.ll_account_security_layout).run(Duration.ofSeconds(1));
        login(host, phone, "Abc12345");
        assertTrue(host.screen(), host.activity() instanceof SettingActivity && MyApplication.isLogin());
        return host;
    }

    /** A password login on the login page on top. */
    public static void login(AppHost host, String phone, String password) {
        assertTrue(host.screen(), host.activity() instanceof LoginActivity);
        // Switches to the password form, fills the phone, ticks the licence checkbox and fills the
        // password before the login tap.
        host.tap("密码登录").enter(R.id.et_phone_num, phone).tap(R.id.cb_licence).enter(R.id.et_password, password);
        host.tap("登录").run(Duration.ofSeconds(3));
    }

    @Test
    public void settingsCacheNotifyLogout() throws IOException {
        AppHost host = settings();
        // Logout is hidden while no one is logged in.
        assertFalse(host.activity().findViewById(R.id.ll_logout_layout).isShown());
        // Person info is also gated, so this tap opens the login page.
        host.tap(R.id.ll_person_info_layout).run(Duration.ofSeconds(1));
        login(host, "13800000001", "Abc12345");
        assertTrue(host.screen(), host.activity() instanceof SettingActivity);
        assertTrue(host.activity().findViewById(R.id.ll_logout_layout).isShown());

        File cached = new File(host.activity().getCacheDir(), "img.png");
        assertTrue(cached.createNewFile());
        assertTrue(host.screen(), host.screen().contains("| 1M")); // Main counts a start as cache
        // Confirms the clear-cache dialog.
        host.tap(R.id.ll_clear_cache_layout).tap("确定").run(Duration.ofSeconds(1));
        assertTrue(host.screen(), host.screen().contains("| 0M"));
        assertFalse(cached.exists());
        // The stored cache size is reset along with the files.
        assertEquals(0, MySPUtils.getInstance().loadCacheSize());

        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications turned off in the shadow manager, the switch must show off, and
        // tapping the row sends the user to the system's app notification settings.
        shadowOf(notifications).setNotificationsEnabled(false);
        host.tap(R.id.ll_message_layout).run(Duration.ofSeconds(1));
        assertTrue(host.screen(), host.activity() instanceof MessageNotifyActivity);
        assertFalse(((Switch) host.activity().findViewById(R.id.swOpenNotify)).isChecked());
        host.tap(R.id.layoutMsgNotify).run(Duration.ofSeconds(1));
        // host.outside records the intents the app started outside itself; the last one is the
        // settings request.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, host.outside.get(host.outside.size() - 1).getAction());
        host.activity().finish();
        host.run(Duration.ofSeconds(1));

        TUIChatUtils.saveIsEndGuide(false); // a remote guide is running
        // The login registered PUSHMEG for u1001 on the server, so its absence below comes from
        // the logout.
        assertTrue(AppHost.server().store().user("u1001").getAsJsonObject("tags").has("PUSHMEG"));
        host.tap(R.id.ll_logout_layout).tap("确定").run(Duration.ofSeconds(3));
        assertTrue(host.screen(), host.activity() instanceof MainActivity && host.screen().contains("点击登录"));
        assertFalse(MyApplication.isLogin());
        // Logout marks the guide as ended.
        assertTrue(TUIChatUtils.getIsEndGuide());
        assertFalse(AppHost.server().store().user("u1001").getAsJsonObject("tags").has("PUSHMEG"));
    }
}

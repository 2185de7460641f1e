/*
 * Opens the message centre from the home message icon and logs in when asked. It then checks two
 * categories. The service-alert list must show its own messages, newest first, and a message there
 * opens its web page. The notification list's bodyType 2 message opens no web page. Each list is
 * also checked for the absence of the other's messages.
 */
package com.briverex.hrb.ecity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.briverex.hrb.ecity.AppHost;
import com.briverex.hrb.ecity.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** J33: the home message icon, after login: each category lists its own messages, newest first; a message opens its page. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void freshInstall() {
        AppHost.freshInstall();
    }

    @Test
    public void categoriesAndMessages() {
        AppHost host = new AppHost().launchToMain();
        host.tap(R.id.nav_message).run(Duration.ofSeconds(1));
        SettingTest.login(host, "13800000011", "Abc12345");
        // After login the app may already show the message centre; only if not is the icon tapped
        // again.
        if (!(host.activity() instanceof MessageCenterActivity)) host.tap(R.id.nav_message).run(Duration.ofSeconds(1));
        assertTrue(host.screen(), host.activity() instanceof MessageCenterActivity);

        host.tap(R.id.ll_server_alert_layout).run(Duration.ofSeconds(2));
        String screen = host.screen();
        assertTrue(screen, host.activity() instanceof MessageCenterListActivity
                && screen.contains("| 服务提醒 | 社保缴费即将到期，请及时缴纳 | 2026-12-10 08:00:00 | 您的公积金提取申请已受理 |") && !screen.contains("暴雪"));
        host.tap("社保缴费即将到期，请及时缴纳").run(Duration.ofSeconds(2));
        assertEquals("https://portal.example/ecitytest/#/pages/message/detail?id=s2", host.activity().getIntent().getStringExtra("url"));
        // Finishes the web page and then the list, returning to the message centre.
        host.activity().finish();
        host.run(Duration.ofSeconds(1)).activity().finish();

        host.run(Duration.ofSeconds(1)).tap(R.id.ll_notification_layout).run(Duration.ofSeconds(2));
        screen = host.screen();
        assertTrue(screen, screen.contains("| 通知消息 | 系统将于本周六凌晨维护 |") && screen.contains("新版本已上线") && !screen.contains("社保缴费"));
        host.tap("新版本已上线").run(Duration.ofSeconds(1)); // bodyType 2: no page
        // Whatever opens, it must not be the Cordova web container.
        assertFalse(host.screen(), host.activity().getClass().getSimpleName().startsWith("Cordova"));
    }
}

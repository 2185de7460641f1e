/*
 * Walks the about screen reached from settings. It checks the version line, the update badge and
 * the device id shown there, then the long-press copy to the clipboard. It then opens the two
 * agreement pages and checks the url each receives, and finally follows the update prompt into the
 * update activity. Every step runs the host's clock before asserting, so screens, toasts and
 * server replies have settled.
 */
package com.briverex.hrb.ecity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.briverex.hrb.ecity.AppHost;
import com.briverex.hrb.ecity.MyConstants;
import com.briverex.hrb.ecity.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** J19: about: version, the update check (red dot, prompt), the device id and its copy, the agreements. */
@RunWith(RobolectricTestRunner.class)
public class AboutMeTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void freshInstall() {
        AppHost.freshInstall();
    }

    @Test
    public void about() {
        AppHost host = SettingTest.settings().tap(R.id.ll_about_me).run(Duration.ofSeconds(2));
        String deviceId = MyConstants.channelIdContent;
        // The id must be non-empty, or the screen check below would also pass on a line that just
        // ends after the separator.
        assertFalse(deviceId == null || deviceId.isEmpty());
        assertTrue(host.screen(), host.screen().contains("| v1.0 | 有新版本 | " + deviceId));
        assertTrue(host.activity().findViewById(R.id.v_red_dot).isShown());

        // The toast and the clipboard's first clip item are both checked, so a toast shown without
        // a real copy still fails.
        host.activity().findViewById(R.id.tv_device_id).performLongClick();
        assertEquals("复制成功！", AppHost.toast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(deviceId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        host.tap(R.id.ll_server_protocol).run(Duration.ofSeconds(2));
        assertEquals("https://zwfw.harbin.gov.cn/hz_ebc/user-common-agreement.html", host.activity().getIntent().getStringExtra("url"));
        // Finishing the agreement page goes back to the about screen, and the one-second run lets
        // it resume before the next tap.
        host.activity().finish();
        host.run(Duration.ofSeconds(1)).tap(R.id.ll_privacy_policy).run(Duration.ofSeconds(2));
        assertEquals("https://zwfw.harbin.gov.cn/hz_ebc/user-privacy-agreement.html", host.activity().getIntent().getStringExtra("url"));
        host.activity().finish();

        host.run(Duration.ofSeconds(1)).tap(R.id.ll_check_update).run(Duration.ofSeconds(1));
        // The server offers a newer version than the shown 1.0, and the prompt names it;
        // confirming opens UpdateAppActivity.
        assertTrue(host.screen(), host.screen().contains("版本：1.1"));
        host.tap("确定").run(Duration.ofSeconds(1));
        assertTrue(host.screen(), host.activity() instanceof UpdateAppActivity);
    }
}

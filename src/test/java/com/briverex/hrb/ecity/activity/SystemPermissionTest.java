/*
 * Opens settings, grants camera and microphone on the Robolectric shadow application, then opens
 * the system permission page and checks the state text of each row. It then opens the microphone
 * row's explanation and follows its privacy link, checking the URL passed to the web page.
 */
package com.briverex.hrb.ecity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.briverex.hrb.ecity.AppHost;
import com.briverex.hrb.ecity.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** J18: system permissions: each permission's state, and a permission's explanation with the privacy link. */
@RunWith(RobolectricTestRunner.class)
public class SystemPermissionTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void freshInstall() {
        AppHost.freshInstall();
    }

    @Test
    public void permissions() {
        AppHost host = SettingTest.settings();
        // Granted before the page opens, so the page reads these grants; they appear as the two
        // 已开启 entries in the expected ending.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        host.tap(R.id.ll_system_permission_layout).run(Duration.ofSeconds(1));
        assertTrue(host.screen(), host.screen().endsWith("| 未开启 | 已开启 | 未开启 | 未开启 | 已开启"));

        host.tap(R.id.ll_microphone_permission).run(Duration.ofSeconds(1));
        assertTrue(host.screen(), host.screen().contains("| 为什么要获取我的麦克风？ | 为实现语音搜索服务"));
        // The privacy link opens a web page with the agreement address in its url extra.
        host.tap(R.id.tv_private).run(Duration.ofSeconds(2));
        assertEquals("https://service-portal.example/hz_ebc/user-privacy-agreement.html", host.activity().getIntent().getStringExtra("url"));
    }
}

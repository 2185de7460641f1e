package com.briverex.hrb.ecity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.briverex.hrb.ecity.AppHost;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.cordova.CordovaWebviewActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** J4: the server's full-screen ad (repeat "1": once a day) on Main; a tap opens its page. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenAdTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void freshInstall() {
        AppHost.freshInstall();
    }

    @Test
    public void adShowsOnceADayAndOpensItsPage() {
        AppHost host = new AppHost().launchToMain();
        assertTrue(host.screen(), host.screen().contains("关闭"));
        host.tap(R.id.iv_ad_image).run(Duration.ofSeconds(1));
        assertTrue(host.screen(), host.activity() instanceof CordovaWebviewActivity);
        assertEquals("https://portal.example/ecitytest/#/pages/notice/notice?id=full-1", host.activity().getIntent().getStringExtra("url"));

        // the same day, a new Main (Main is singleTask: in a new task) shows no ad; on another day it shows again
        Intent main = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        host = new AppHost().start(main).run(Duration.ofSeconds(3));
        assertFalse(host.screen(), host.screen().contains("关闭"));
        SPUtils.getInstance("AppConfig").put("ADFullShowDate", "2000-01-01");
        host = new AppHost().start(main).run(Duration.ofSeconds(3));
        assertTrue(host.screen(), host.screen().contains("关闭"));
    }
}

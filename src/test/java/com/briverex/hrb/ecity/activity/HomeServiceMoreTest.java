package com.briverex.hrb.ecity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.briverex.hrb.ecity.AppHost;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** J31: a service category (nothing in the app opens it: open() from Main), its items by type, a click without link, the login gate, a page. */
@RunWith(RobolectricTestRunner.class)
public class HomeServiceMoreTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void freshInstall() {
        AppHost.freshInstall();
    }

    @Test
    public void categoryGrid() {
        AppHost host = new AppHost().launchToMain();
        HomeServiceMoreActivity.Companion.open(host.activity(), "高频服务", HomeServiceMoreActivity.SERVICE_MORE_TAG_HIGH_FREQUENCY, false);
        host.run(Duration.ofSeconds(2));
        String screen = host.screen();
        assertTrue(screen, host.activity() instanceof HomeServiceMoreActivity && screen.contains("| 高频服务 |")
                && screen.contains("| 公积金提取 | 违章查询 | 智能客服") && !screen.contains("电子社保卡"));

        host.tap("智能客服").run(Duration.ofSeconds(2)); // no onClick: nothing opens, the click is kept
        assertTrue(host.screen(), host.activity() instanceof HomeServiceMoreActivity);
        assertTrue(AppHost.server().store().points().toString().contains("\"path\":\"更多服务-智能客服\""));
        host.tap("公积金提取").run(Duration.ofSeconds(1));
        assertTrue(host.screen(), host.activity() instanceof LoginActivity);
        assertEquals("请先登录", AppHost.toast());
        host.activity().finish();
        host.run(Duration.ofSeconds(1)).tap("违章查询").run(Duration.ofSeconds(2));
        assertEquals("https://portal.example/ecitytest/#/pages/traffic/query", host.activity().getIntent().getStringExtra("url"));
        assertFalse(host.activity() instanceof HomeServiceMoreActivity);
    }
}

/*
 * Opens the 高频服务 category from its home page cell and checks its items. A login-only item must
 * send a logged-out user to the login page with a toast. An open item must leave for its web page
 * and record a visit point in the server's store. GuessLikeListTest.recycler is used to scroll the
 * home page to its end so the cell can be tapped.
 */
package com.briverex.hrb.ecity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.briverex.hrb.ecity.AppHost;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** J31: a service category from its home page cell, its items by type, the login gate, a page. */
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
        for (int i = 0; i < 20 && !host.screen().contains("管理"); i++) host.run(Duration.ofSeconds(1));
        RecyclerView page = GuessLikeListTest.recycler(host.activity().getWindow().getDecorView());
        page.scrollToPosition(page.getAdapter().getItemCount() - 1);
        host.run(Duration.ofSeconds(1)).tap("高频服务").run(Duration.ofSeconds(2));
        String screen = host.screen();
        // Checks the category's items in order, and that 电子社保卡, which is not among them, is
        // absent.
        assertTrue(screen, host.activity() instanceof HomeServiceMoreActivity && screen.contains("| 高频服务 |")
                && screen.contains("| 公积金提取 | 违章查询 | 智能客服") && !screen.contains("电子社保卡"));

        host.tap("公积金提取").run(Duration.ofSeconds(1));
        // With no login, the item opens LoginActivity instead of its page.
        assertTrue(host.screen(), host.activity() instanceof LoginActivity);
        assertEquals("请先登录", AppHost.toast());
        // Closing the login page returns to the category page for the next tap.
        host.activity().finish();
        host.run(Duration.ofSeconds(1)).tap("智能客服").run(Duration.ofSeconds(2));
        assertEquals("https://portal.example/ecitytest/#/pages/customer/service", host.activity().getIntent().getStringExtra("url"));
        assertFalse(host.activity() instanceof HomeServiceMoreActivity);
        // The store's points are matched as JSON text; the path joins the page's name and the
        // item's title with a dash.
        assertTrue(AppHost.server().store().points().toString().contains("\"path\":\"更多服务-智能客服\""));
    }
}

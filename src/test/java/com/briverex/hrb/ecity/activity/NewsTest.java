/*
 * Drives the app under Robolectric from the home screen: tapping a headline in the scrolling news
 * opens the news list with its type tabs, and then one item of each of two types is opened and its
 * web page checked. The stub server is started once for the class, and each test begins from a
 * fresh install. The AppHost returned by InfoPages.main carries the activity on top, and each run
 * call advances time so that taps and network replies settle. The first item's page is also
 * fetched with the app's own OkGo client, to check the served text.
 */
package com.briverex.hrb.ecity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.briverex.hrb.ecity.AppHost;
import com.lzy.okgo.OkGo;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import okhttp3.Request;
import okhttp3.Response;

/** J35: the home scroll news opens the news of every type; an item opens its rich content or its link. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @BeforeClass
    public static void server() {
        // Started once for the whole class, so every test here talks to the same stub server.
        AppHost.server();
    }

    @Before
    public void freshInstall() {
        // Clears the app's state before each test, so a login or saved preference from one test
        // cannot change the next.
        AppHost.freshInstall();
    }

    @Test
    public void newsPerType() throws Exception {
        AppHost host = InfoPages.main();
        host.tap("我市政务服务“一网通办”事项再扩容").run(Duration.ofSeconds(3));
        String screen = InfoPages.top(host);
        assertTrue(screen, screen.startsWith("NewsInfoActivity | 新闻资讯") && screen.contains("| 政务要闻 | 便民资讯")
                && screen.contains("冬季供热服务热线开通") && screen.contains("元旦假期政务大厅服务安排"));
        host.tap("冬季供热服务热线开通").run(Duration.ofSeconds(2)); // type 1: its rich content, a page
        String page = "https://portal.example/h5/news/n103.html";
        InfoPages.web(host, page, "冬季供热服务热线开通");
        // Requests the same page through the OkHttp client held by OkGo, so the body is checked as
        // the app would load it; try-with-resources closes the response.
        try (Response served = OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(page).build()).execute()) {
            assertTrue(served.body().string().contains("冬季供热服务热线已开通，市民可拨打热线反映供热问题。")); // as the app's client gets it
        }

        // The second tab loads its own list, and its item opens a route of the web app rather than
        // a static news page.
        host.tap("便民资讯").run(Duration.ofSeconds(1));
        host.tap("公积金提取新增线上渠道").run(Duration.ofSeconds(2));
        InfoPages.web(host, "https://portal.example/ecitytest/#/pages/news/detail?id=n202", "公积金提取新增线上渠道");
        // The news list must be the activity on top again once the item's page has been checked.
        assertEquals("NewsInfoActivity", host.activity().getClass().getSimpleName());
    }
}

/*
 * Opens the life tab from Main and checks its server text and its stored page. The community entry
 * first sends a logged-out user to LoginActivity. Once logged in, the entry opens the web
 * container with a URL whose d parameter must be a token that the server's store accepts.
 */
package com.briverex.hrb.ecity.home.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.briverex.hrb.ecity.AppHost;
import com.briverex.hrb.ecity.utils.MySPUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** J8: the life (生活) tab shows the server's page; its community entry opens the page with a community token. */
@RunWith(RobolectricTestRunner.class)
public class LifeTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void freshInstall() {
        AppHost.freshInstall();
    }

    @Test
    public void lifePage() {
        AppHost host = Pages.main();
        host.tap("生活").run(Duration.ofSeconds(3));
        String screen = host.screen();
        assertTrue(screen, screen.contains("爱社区") && screen.contains("便民生活"));
        assertFalse(MySPUtils.getInstance().loadLifePage().isEmpty());

        host.tap("爱社区").run(Duration.ofSeconds(1));
        Pages.opened(host, "LoginActivity");
        Pages.login("u1001", "4");
        host.tap("爱社区").run(Duration.ofSeconds(3));
        // String.valueOf turns a missing extra into "null", so the next assertion fails with the
        // URL shown instead of throwing.
        String url = String.valueOf(host.activity().getIntent().getStringExtra("url"));
        String prefix = "https://portal.example/ecitytest/#/pages/community/index?d=";
        // Everything after the prefix is the community token, which is checked against the
        // server's store.
        assertTrue(url, url.startsWith(prefix) && AppHost.server().store().validToken(url.substring(prefix.length())));
        Pages.web(host, url, "爱社区");
    }
}

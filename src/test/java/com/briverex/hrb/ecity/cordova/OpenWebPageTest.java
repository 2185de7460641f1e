/*
 * Checks how CordovaWebviewActivity opens an H5 page under its title bar, handles back and help,
 * and reacts to EventBus events. A fresh install shows the licence popup, and clicking its privacy
 * link opens the page, whose history then decides how the title's back button behaves. Next,
 * Go.webViewPage opens a guide page with a help URL, and its help action opens a second container.
 * The test then posts events to the guide page and checks that they hide the bar, call into the
 * page's JavaScript and close the page.
 */
package com.briverex.hrb.ecity.cordova;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.briverex.hrb.ecity.AppHost;
import com.briverex.hrb.ecity.model.CASynergySignatureResult;
import com.briverex.hrb.ecity.model.NavigationShowEvent;
import com.briverex.hrb.ecity.model.WebViewGoBackEvent;
import com.briverex.hrb.ecity.utils.Go;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

/** J40: an H5 page opens in the web container with its title bar; back, help and the page's events. */
@RunWith(RobolectricTestRunner.class)
public class OpenWebPageTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void freshInstall() {
        AppHost.freshInstall(); // the licence not yet agreed: its popup shows the link
    }

    @Test
    public void linkOpensPageUnderTitleAndBackLeavesIt() {
        AppHost host = new AppHost().launch().run(Duration.ofSeconds(1));
        clickLink("《隐私条款》");
        host.run(Duration.ofMillis(300));
        CordovaWebviewActivity page = (CordovaWebviewActivity) host.activity();
        // The screen dump must name the activity first and end with the title text.
        assertTrue(host.screen(), host.screen().startsWith("CordovaWebviewActivity") && host.screen().endsWith("| 隐私条款"));
        ShadowWebView web = H5Page.loaded(page);
        String url = web.getLastLoadedUrl();
        assertTrue(url, url.endsWith("/user-privacy-agreement.html"));
        // Bridge access must be allowed for this URL, or the page's plugin calls would not reach
        // the native side.
        assertTrue(H5Page.appView(page).getPluginManager().shouldAllowBridgeAccess(url)); // the page may call the plugins

        // Two history entries mean the title's back button goes back inside the page (one goBack)
        // instead of closing it.
        web.pushEntryToHistory(url);
        web.pushEntryToHistory(url + "#2"); // a link inside the page
        page.rlTitleLeft.performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(page.isFinishing());
        // The back key, unlike the title button at this point, leaves the page, so the activity is
        // finishing after the run.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.run(Duration.ofMillis(200));
        assertTrue(page.isFinishing());
        assertFalse(host.screen(), host.activity() instanceof CordovaWebviewActivity);

        String guide = AppHost.server().url() + "/h5/index.html";
        // Because a help URL is passed, the title shows a 帮助 action; tapping it opens another
        // container that loads exactly that URL.
        Go.webViewPage(host.activity(), guide, "办事指南", guide + "#help", true, false);
        host.run(Duration.ofMillis(300)).tap("帮助").run(Duration.ofMillis(300));
        CordovaWebviewActivity help = (CordovaWebviewActivity) host.activity();
        assertEquals(guide + "#help", shadowOf((WebView) H5Page.appView(help).getView()).getLastLoadedUrl());
        help.finish();
        host.run(Duration.ofMillis(200));
        // Once help finishes, the guide page is in front again, and web is bound to that page's
        // WebView for the checks on events.
        page = (CordovaWebviewActivity) host.activity();
        web = shadowOf((WebView) H5Page.appView(page).getView());

        // showNav false hides the title bar, so the title text leaves the screen dump.
        NavigationShowEvent hide = new NavigationShowEvent();
        hide.showNav = false;
        EventBus.getDefault().post(hide);
        host.run(Duration.ofMillis(100));
        assertFalse(host.screen(), host.screen().contains("| 办事指南"));
        // The signature result must reach the page as a javascript: URL that calls callBackName
        // with the result in single quotes.
        CASynergySignatureResult signed = new CASynergySignatureResult();
        signed.callBackName = "onSigned";
        signed.result = "{\"code\":\"0\"}";
        EventBus.getDefault().post(signed);
        assertEquals("javascript:onSigned('{\"code\":\"0\"}')", web.getLastLoadedUrl());
        // The go-back event is checked without running the host, so the page must already be
        // finishing when the post returns.
        EventBus.getDefault().post(new WebViewGoBackEvent());
        assertTrue(page.isFinishing());
    }

    /** Taps a link (clickable span) inside a visible text. */
    private static void clickLink(String link) {
        // Each window root is searched depth first, and the first TextView whose text contains the
        // link is clicked. at is one character past the link's start, so a span that ends right
        // where the link begins is not picked: with the link starting at index 5, at is 6.
        for (View root : AppHost.windows()) {
            TextView text = find(root, link);
            if (text != null) {
                Spanned spanned = (Spanned) text.getText();
                int at = spanned.toString().indexOf(link) + 1;
                spanned.getSpans(at, at, ClickableSpan.class)[0].onClick(text);
                return;
            }
        }
        // Reached only when no window shows the text, which fails the test.
        throw new AssertionError("no link " + link);
    }

    /**
     * Depth-first search that returns the first matching TextView, or null when none under this
     * view contains the text.
     */
    private static TextView find(View view, String link) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(link)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), link);
                if (found != null) return found;
            }
        }
        return null;
    }
}

package com.briverex.hrb.ecity.cordova;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.briverex.hrb.ecity.AppHost;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.activity.face.WebViewFaceActivity;

import org.apache.cordova.PluginResult;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

/** J25: the H5 face check a page opens (CardMsgByOcrPlugin getCardMsgByOcr) hands liveRate, msg, orderNo back to the page. */
@RunWith(RobolectricTestRunner.class)
public class H5FaceCheckTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void freshInstall() {
        AppHost.freshInstall();
    }

    @Test
    public void faceCheckResultReachesPage() throws Exception {
        H5Page page = new H5Page();
        String face = AppHost.server().url() + "/h5/face.html?name=张三&idCard=230102199001011234";
        H5Page.Replies pass = check(page, face, face.replaceAll("\\?.*", "?liveRate=100&msg=success&orderNo=A1"));
        assertEquals(PluginResult.Status.OK.ordinal(), pass.results.get(0).getStatus());
        assertEquals("true", pass.json().getString("result"));
        assertEquals("A1", pass.json().getString("orderNo"));

        H5Page.Replies low = check(page, face, face.replaceAll("\\?.*", "?liveRate=50&msg=success&orderNo=A2"));
        assertEquals(PluginResult.Status.ERROR.ordinal(), low.results.get(0).getStatus());
        assertEquals("false", low.json().getString("result"));
    }

    /** The page asks for the check; the face page loads and ends on its result address, as the face service's page does. */
    private static H5Page.Replies check(H5Page page, String url, String end) throws Exception {
        H5Page.Replies replies = page.call("CardMsgByOcrPlugin", "getCardMsgByOcr", url);
        page.host.run(Duration.ofSeconds(1));
        assertTrue(page.host.screen(), page.host.activity() instanceof WebViewFaceActivity);
        WebView web = page.host.activity().findViewById(R.id.main_webview);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(url, shadow.getLastLoadedUrl());
        shadow.getWebViewClient().onPageFinished(web, end);
        return page.await(replies);
    }
}

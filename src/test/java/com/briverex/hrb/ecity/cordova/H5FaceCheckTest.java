package com.briverex.hrb.ecity.cordova;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebView;

import com.briverex.hrb.ecity.AppHost;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.activity.face.WebViewFaceActivity;

import org.apache.cordova.PluginResult;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Base64;

/** J25: the H5 face check a page opens (CardMsgByOcrPlugin getCardMsgByOcr) hands the server's liveRate, msg, orderNo back to the page: the user's own face passes, another person's fails. */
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
        AppHost.camera("u1001");
        H5Page.Replies pass = check(page, face);
        assertEquals(PluginResult.Status.OK.ordinal(), pass.results.get(0).getStatus());
        assertEquals("true", pass.json().getString("result"));
        assertEquals(32, pass.json().getString("orderNo").length());

        AppHost.camera("u2001");
        H5Page.Replies low = check(page, face);
        assertEquals(PluginResult.Status.ERROR.ordinal(), low.results.get(0).getStatus());
        assertEquals("false", low.json().getString("result"));
    }

    /** The page asks for the check; the face page loads and ends on the result address its script makes. */
    private static H5Page.Replies check(H5Page page, String url) throws Exception {
        H5Page.Replies replies = page.call("CardMsgByOcrPlugin", "getCardMsgByOcr", url);
        page.host.run(Duration.ofSeconds(1));
        assertTrue(page.host.screen(), page.host.activity() instanceof WebViewFaceActivity);
        WebView web = page.host.activity().findViewById(R.id.main_webview);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(url, shadow.getLastLoadedUrl());
        shadow.getWebViewClient().onPageFinished(web, script(url));
        return page.await(replies);
    }

    /**
     * What the face page's script does (no script runs under the host): the camera's picture with the
     * page's name and ID to the server's check, then the page's own address with the result.
     */
    private static String script(String url) throws Exception {
        Uri face = Uri.parse(url);
        JSONObject body = new JSONObject().put("name", face.getQueryParameter("name")).put("idCard", face.getQueryParameter("idCard"))
                .put("image", Base64.getEncoder().encodeToString(Files.readAllBytes(Paths.get(System.getProperty("ecity.camera.image")))));
        HttpURLConnection check = (HttpURLConnection) new URL(AppHost.server().url() + "/h5/face/verify").openConnection();
        check.setDoOutput(true);
        check.setRequestProperty("Content-Type", "application/json");
        check.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        JSONObject result = new JSONObject(new String(check.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
        return url.replaceAll("\\?.*", "?liveRate=" + result.getLong("liveRate") + "&msg=" + result.getString("msg") + "&orderNo=" + result.getString("orderNo"));
    }
}

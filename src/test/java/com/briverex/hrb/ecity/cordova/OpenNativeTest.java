/*
 * Runs each method of OpenNativePlugin's openNative through an H5Page, one JSON argument per call,
 * the way a web page calls the plugin against the shared test server. Every test starts from a
 * fresh install and a reset media picker, so login, chat history and permissions begin empty. The
 * steps depend on their order. getUserInfo, getUserLevel and getCAUserId succeed only after the
 * login model is saved, and stopVoiceWithBase64 reads the file that the earlier VoicePlugin
 * startVoice call recorded. After a call that starts an activity or changes the UI, host.run lets
 * the app work for the given time before the test asserts anything.
 */
package com.briverex.hrb.ecity.cordova;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;
import android.view.View;

import com.baidu.mapapi.search.core.PoiInfo;
import com.briverex.hrb.ecity.AppHost;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.activity.map.BaiduCheckActivity;
import com.briverex.hrb.ecity.cordova.plugins.utils.AudioUtil;
import com.briverex.hrb.ecity.utils.UserHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import ecityserver.Store;

/** J43: OpenNativePlugin openNative, each method of its switch as a page calls it. */
@RunWith(RobolectricTestRunner.class)
public class OpenNativeTest {

    @BeforeClass
    public static void server() {
        // Called once before any test so that the server the plugins reach is already up; the test
        // later goes back to it through AppHost.server() for its store.
        AppHost.server();
    }

    @Before
    public void freshInstall() throws Exception {
        AppHost.freshInstall();
        // Resets the picker helper shared with MediaPluginsTest, which the choosePicAndVideo step
        // below goes through with pick.
        MediaPluginsTest.freshPicker();
    }

    @Test
    public void openNative() throws Exception {
        H5Page page = new H5Page();
        AppHost host = page.host;
        // A bare string in place of a JSON object gets the wrong-argument message, and an unknown
        // method name gets a message that names the method.
        assertEquals("入参不正确", page.call("OpenNativePlugin", "openNative", "getUserInfo").json().getString("msg"));
        assertEquals("没有savePhoto方法的相关实现", open(page, "{method:'savePhoto'}").json().getString("msg"));

        open(page, "{method:'openNativeMap',name:'市民服务中心',longitude:'126.6354',latitude:'45.7425',address:'友谊路1号'}");
        // The map activity gets its target as the PoiInfo extra targetLocation, and the latitude
        // string '45.7425' must arrive as exactly the double 45.7425 for the equality check to
        // hold.
        host.run(Duration.ofMillis(500));
        PoiInfo target = host.activity().getIntent().getParcelableExtra("targetLocation");
        assertTrue(host.screen(), host.activity() instanceof BaiduCheckActivity && "市民服务中心".equals(target.getName()) && target.getLocation().latitude == 45.7425);
        // Finishing the map and running 300 ms puts the web page back in front before the next
        // call.
        host.activity().finish();
        host.run(Duration.ofMillis(300));

        // Granted up front so that choosing media does not stop at a permission request.
        shadowOf(page.activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        File photo = MediaPluginsTest.file(page, "IMG_0002.jpg", "a receipt");
        // The first picPath entry must be the picked file's bytes in NO_WRAP Base64, so it can be
        // compared directly with the file read back from disk.
        assertEquals(Base64.encodeToString(Files.readAllBytes(photo.toPath()), Base64.NO_WRAP),
                MediaPluginsTest.pick(page, open(page, "{method:'choosePicAndVideo',mediaType:'0',limitCount:'3'}"), photo).getJSONArray("picPath").getString(0));

        String pdf = "%PDF-1.4 证明";
        H5Page.Replies save = open(page, new JSONObject().put("method", "saveBase64File").put("fileName", "证明.pdf").put("fileType", "2")
                .put("fileBase64", "data:application/pdf;base64," + Base64.encodeToString(pdf.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)).toString());
        // allow() answers the prompt the save raises, and the reply is read only after the 300 ms
        // run.
        host.allow().run(Duration.ofMillis(300));
        assertEquals("保存成功，保存路径为手机的Download文件夹", save.json().getString("msg"));
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "证明.pdf");
        assertEquals(pdf, new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));

        // The plugin must start an explicit ACTION_VIEW intent aimed at the system browser
        // component with the given URL, not just any viewer.
        assertEquals("true", open(page, "{method:'startPhoneBrowser',value:'https://portal.example/'}").json().getString("result"));
        Intent browser = shadowOf(page.activity.getApplication()).getNextStartedActivity(); // the system's browser, outside the app
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://portal.example/", browser.getDataString());
        assertEquals("com.android.browser/com.android.browser.BrowserActivity", browser.getComponent().flattenToString());

        // The history is stored under its caid, and reading the same caid gives back the data
        // string unchanged.
        open(page, "{method:'storeChatHistory',caid:'c7',data:'[\"你好\"]'}");
        assertEquals("[\"你好\"]", open(page, "{method:'getChatHistory',caid:'c7'}").json().getString("data"));

        View titleBar = page.activity.findViewById(R.id.rl_title_all);
        // value 0 hides the title bar (GONE), and a call with no value shows it again; each change
        // needs a short run before the visibility changes.
        open(page, "{method:'showNavBar',value:0}");
        host.run(Duration.ofMillis(100));
        assertEquals(View.GONE, titleBar.getVisibility());
        open(page, "{method:'showNavBar'}");
        host.run(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, titleBar.getVisibility());

        H5Page.Replies device = open(page, "{method:'getDeviceInfo'}");
        host.allow();
        // deviceInfo is itself a JSON string inside the reply, so it is parsed a second time to
        // reach deviceModel.
        assertEquals(Build.MODEL, new JSONObject(device.json().getString("deviceInfo")).getString("deviceModel"));

        // Before login, getCAUserId replies with plain text rather than JSON.
        assertEquals("未登录", open(page, "{method:'getCAUserId'}").text());
        // Logs in without the UI by saving the server's public view of user u1001 as the login
        // model.
        UserHelper.saveUserLoginModel(Store.publicView(AppHost.server().store().user("u1001")).toString());
        assertEquals("u1001", open(page, "{method:'getUserInfo'}").json().getString("id"));
        assertEquals("4", open(page, "{method:'getUserLevel'}").json().getString("data"));
        assertEquals("u1001", open(page, "{method:'getCAUserId'}").json().getString("data"));
        // Sets up the host's camera for u1001 before the scan; the scan's reply then carries
        // liveRate 100 and the orderNo used next.
        AppHost.camera("u1001");
        JSONObject face = page.await(open(page, "{method:'scanHumanFace',name:'张三',idCard:'230102199001011234'}")).json();
        assertEquals(100, face.getDouble("liveRate"), 0);
        // The orderNo from the scan is passed back as orderId, and the reply must have result true
        // and data that decodes to a non-empty image.
        H5Page.Replies facePhoto = open(page, new JSONObject().put("method", "getScanFacePhoto").put("orderId", face.getString("orderNo")).toString());
        assertEquals("true", page.await(facePhoto).json().getString("result"));
        assertTrue(Base64.decode(facePhoto.json().getString("data"), Base64.NO_WRAP).length > 0); // the face image as JPEG

        // VoicePlugin records the audio, and openNative's stopVoiceWithBase64 must return that
        // same file as NO_WRAP Base64.
        page.call("VoicePlugin", "startVoice");
        host.allow().run(Duration.ofMillis(500));
        String base64 = open(page, "{method:'stopVoiceWithBase64'}").json().getString("audioPath");
        File wav = new File(AudioUtil.INSTANCE.getRecorderSavePath()); // where VoicePlugin recorded
        assertEquals(Base64.encodeToString(Files.readAllBytes(wav.toPath()), Base64.NO_WRAP), base64);

        // The property sets the text the recogniser returns, and the finally block clears it so
        // that no later test sees it.
        System.setProperty("ecity.speech.text", "公积金提取。");
        try {
            H5Page.Replies listen = open(page, "{method:'startVoiceRecognize'}");
            host.allow().run(Duration.ofMillis(500)).allow().run(Duration.ofMillis(500)); // the plugin's request, then the recogniser's
            assertEquals("开始语音识别", listen.json().getString("msg"));
            // what the microphone recorded (Robolectric's MediaRecorder writes no file)
            Files.write(new File(page.activity.getFilesDir(), "recorder.m4a").toPath(), "#!AMR\n".getBytes(StandardCharsets.US_ASCII));
            H5Page.Replies heard = open(page, "{method:'stopVoiceRecognize'}");
            // The recognised text comes back without its final full stop.
            assertEquals("公积金提取", page.await(heard).json().getString("data"));
        } finally {
            System.clearProperty("ecity.speech.text");
        }

        ShadowSettings.setCanDrawOverlays(true);
        // The overlay permission is reported as the string "true", not as a boolean.
        assertEquals("true", open(page, "{method:'hasOverlayPermission'}").json().getString("result"));

        // goBack must close the web container, so after the run some other activity is in front.
        open(page, "{method:'goBack'}");
        host.run(Duration.ofMillis(300));
        assertFalse(host.screen(), host.activity() instanceof CordovaWebviewActivity);
    }

    /**
     * Wraps the JSON text as the only argument of openNative. org.json accepts the single quotes
     * and unquoted keys used throughout this test.
     */
    private static H5Page.Replies open(H5Page page, String json) throws Exception {
        return page.call("OpenNativePlugin", "openNative", new JSONObject(json));
    }
}

/*
 * Drives the notification, share and communication plugins, plus one OpenNativePlugin file save,
 * as a page calls them, all in one test on one page. Dialogs are answered by reading AppHost's
 * screen text and tapping buttons, and each dialog's reply is read only after that tap. Outgoing
 * intents are found through sent, which scans the host's recorded outside intents from newest to
 * oldest and opens choosers. The PDF saved to Downloads during the share part is the file
 * shareLocalFile then sends, so those steps must stay in this order.
 */
package com.briverex.hrb.ecity.cordova;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Vibrator;
import android.util.Base64;

import com.briverex.hrb.ecity.AppHost;
import com.briverex.hrb.ecity.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;

/** J41: NotificationPlugin, SharePlugin and CommunicationPlugin as a page calls them. */
@RunWith(RobolectricTestRunner.class)
public class NoticePluginsTest {

    /**
     * Runs once for the class; the page and the shared image load from this server.
     */
    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    /**
     * Each test starts from a new install.
     */
    @Before
    public void freshInstall() {
        AppHost.freshInstall();
    }

    @Test
    public void notificationShareCommunication() throws Exception {
        // As on a device, the public folders lie in the external storage's root (the test host keeps them apart).
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        H5Page page = new H5Page();
        AppHost host = page.host;
        // toast replies at once; AppHost.toast() gives the text last shown.
        assertEquals("true", page.call("NotificationPlugin", "toast", "已保存").json().getString("result"));
        assertEquals("已保存", AppHost.toast());
        // vibrate takes a duration in milliseconds, read back from the Vibrator shadow.
        page.call("NotificationPlugin", "vibrate", 300);
        assertEquals(300, shadowOf((Vibrator) page.activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        // alert takes title, message and button label; after 100 ms the dialog ends the screen
        // text as title | message | button.
        H5Page.Replies alert = page.call("NotificationPlugin", "alert", "提示", "提交成功", "知道了");
        host.run(Duration.ofMillis(100));
        assertTrue(host.screen(), host.screen().endsWith("| 提示 | 提交成功 | 知道了"));
        host.tap("知道了").run(Duration.ofMillis(100));
        // The alert's reply is sent only once its button is tapped.
        assertEquals("true", alert.json().getString("result"));
        // The buttons are given as [删除, 保留] but the screen lists them reversed; tapping 保留 gives
        // buttonIndex 1, its place in the given array and not its place on screen.
        H5Page.Replies confirm = page.call("NotificationPlugin", "confirm", "删除", "确定删除该材料吗？", new JSONArray("[\"删除\",\"保留\"]"));
        host.run(Duration.ofMillis(100));
        assertTrue(host.screen(), host.screen().endsWith("| 删除 | 确定删除该材料吗？ | 保留 | 删除"));
        host.tap("保留").run(Duration.ofMillis(100));
        assertEquals(1, confirm.json().getInt("buttonIndex"));
        // prompt also shows its buttons reversed; the text typed into its field comes back as
        // value, with buttonIndex 0 for 提交 and an empty msg.
        H5Page.Replies prompt = page.call("NotificationPlugin", "prompt", "备注", "请填写备注", new JSONArray("[\"提交\",\"取消\"]"));
        host.run(Duration.ofMillis(100));
        assertTrue(host.screen(), host.screen().endsWith("| 备注 | 请填写备注 | 取消 | 提交"));
        host.enter(R.id.et_content_text, "加急办理").tap("提交");
        assertEquals("{\"result\":\"true\",\"buttonIndex\":0,\"value\":\"加急办理\",\"msg\":\"\"}", prompt.json().toString());
        H5Page.Replies sheet = page.call("NotificationPlugin", "actionSheet", "上传材料", "取消", new JSONArray("[\"拍照\",\"相册\"]"));
        // The action sheet needs 300 ms to appear; tapping 相册, the second item, gives buttonIndex
        // 1.
        host.run(Duration.ofMillis(300)).tap("相册");
        assertEquals(1, sheet.json().getInt("buttonIndex"));
        // An empty item list is refused with a msg reply.
        assertEquals("请输入选择器子项内容！", page.call("NotificationPlugin", "actionSheet", "上传材料", "取消", new JSONArray()).json().getString("msg"));
        // showPreloader puts its text at the end of the screen; hidePreloader removes it, and a
        // second hidePreloader with nothing open gets a msg reply.
        page.call("NotificationPlugin", "showPreloader", "正在提交");
        host.run(Duration.ofMillis(100));
        assertTrue(host.screen(), host.screen().endsWith("| 正在提交"));
        page.call("NotificationPlugin", "hidePreloader");
        host.run(Duration.ofMillis(100));
        assertFalse(host.screen(), host.screen().contains("正在提交"));
        assertEquals("没有可以关闭的加载框！", page.call("NotificationPlugin", "hidePreloader").json().getString("msg"));

        // With an empty imageStr the share goes out as text: the title, a newline, then the
        // address.
        JSONObject share = new JSONObject().put("titleStr", "办事指南").put("contentStr", "").put("shareUrlStr", "https://portal.example/guide").put("imageStr", "");
        assertEquals("true", page.call("SharePlugin", "onMenuShare", share).json().getString("result"));
        assertEquals("办事指南\nhttps://portal.example/guide", sent(host, Intent.ACTION_SEND).getStringExtra(Intent.EXTRA_TEXT));
        share.put("imageStr", AppHost.server().url() + "/img/banner/banner_1.png");
        // With an image address set, the reply comes later, so it is awaited.
        assertEquals("true", page.await(page.call("SharePlugin", "onMenuShare", share)).json().getString("result"));
        Intent image = sent(host, Intent.ACTION_SEND);
        assertEquals("image/*", image.getType());
        // The image is shared through the app's file provider under its album path.
        assertTrue(image.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith("content://com.briverex.hrb.ecity.updateprovider.contentprovider/album/"));
        share.put("imageStr", AppHost.server().url() + "/img/none.png");
        // An image address with nothing behind it makes the share reply result "false".
        assertEquals("false", page.await(page.call("SharePlugin", "onMenuShare", share)).json().getString("result"));
        // saveBase64File is given a data URL holding a tiny PDF; once storage access is allowed,
        // the test expects guide.pdf in the public Downloads folder.
        page.call("OpenNativePlugin", "openNative", new JSONObject().put("method", "saveBase64File").put("fileName", "guide.pdf").put("fileType", "2")
                .put("fileBase64", "data:application/pdf;base64," + Base64.encodeToString("%PDF-1.4".getBytes(), Base64.NO_WRAP)));
        host.allow().run(Duration.ofMillis(300));
        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "guide.pdf");
        assertEquals("true", page.call("SharePlugin", "shareLocalFile", pdf.getPath()).json().getString("result"));
        Intent file = sent(host, Intent.ACTION_SEND);
        assertEquals("application/pdf", file.getType());
        // A file in public Downloads maps to the provider's public_download path plus its name.
        assertEquals("content://com.briverex.hrb.ecity.updateprovider.contentprovider/public_download/guide.pdf", file.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        // A path with no file behind it gets a msg reply.
        assertEquals("文件不存在", page.call("SharePlugin", "shareLocalFile", pdf.getPath() + ".bak").json().getString("msg"));

        // callPhone waits on the phone permission; after allow() the reply is "true" and an
        // ACTION_CALL intent with a tel: address goes out.
        H5Page.Replies call = page.call("CommunicationPlugin", "callPhone", "12345");
        host.allow();
        assertEquals("true", call.json().getString("result"));
        assertEquals("tel:12345", sent(host, Intent.ACTION_CALL).getDataString());
        // Only the intent is checked for sendMessage, not its reply.
        page.call("CommunicationPlugin", "sendMessage", "12345");
        host.allow();
        assertEquals("smsto:12345", sent(host, Intent.ACTION_SENDTO).getDataString());
        assertEquals("true", page.call("CommunicationPlugin", "sendEmail", "ban@portal.example").json().getString("result"));
        assertEquals("ban@portal.example", sent(host, Intent.ACTION_SEND).getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // callPhone without a number gets a msg reply.
        assertEquals("解析异常", page.call("CommunicationPlugin", "callPhone").json().getString("msg"));
    }

    /** The last intent the app sent out with this action (the one inside a chooser included). */
    private static Intent sent(AppHost host, String action) {
        // Running 100 ms first lets intents sent from posted work reach host.outside.
        host.run(Duration.ofMillis(100));
        // Walking backward returns the newest match, so an earlier intent with the same action,
        // such as the text share, is not found again.
        for (int i = host.outside.size() - 1; i >= 0; i--) {
            Intent intent = host.outside.get(i);
            // A chooser carries the real intent in EXTRA_INTENT, which is taken out before the
            // action is compared.
            if (Intent.ACTION_CHOOSER.equals(intent.getAction())) intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            if (action.equals(intent.getAction())) return intent;
        }
        // No match fails the test with the missing action named.
        throw new AssertionError("nothing sent for " + action);
    }
}

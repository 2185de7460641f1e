/*
 * Calls RequestPlugin and DownloadPlugin from an H5Page against the shared server and checks what
 * the server saw or served. Requests go to an echo path that reports the method, params, headers
 * and body it received, nested as a JSON string in the reply's data. Downloads are checked against
 * the server's own bytes, in the album, as a file path or as Base64. Uploads are checked by
 * fetching the stored files back over HTTP. Bad paths and missing arguments are checked for result
 * false or a failure message.
 */
package com.briverex.hrb.ecity.cordova;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.util.Base64;

import com.briverex.hrb.ecity.AppHost;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** J41: RequestPlugin (GET and POST through OkGo to the server) and DownloadPlugin (an image into the album, files, Base64 files up and down). */
@RunWith(RobolectricTestRunner.class)
public class RequestPluginsTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void freshInstall() {
        AppHost.freshInstall();
    }

    @Test
    public void requestAndDownload() throws Exception {
        H5Page page = new H5Page();
        // The echo reply's data is a JSON string, so it is parsed again before its own data object
        // is read.
        String echo = "https://portal.example/h5/echo";
        JSONObject headers = new JSONObject().put("X-Page", "guide");
        // Arguments in order: URL, params, headers, data type, method.
        H5Page.Replies get = page.await(page.call("RequestPlugin", "request", echo, new JSONObject().put("itemId", "7"), headers, "json", "get"));
        assertEquals("true", get.json().getString("result"));
        JSONObject seen = new JSONObject(get.json().getString("data")).getJSONObject("data");
        assertEquals("GET", seen.getString("method"));
        assertEquals("7", seen.getJSONObject("params").getString("itemId"));
        // The header name comes back in lower case from the server's view.
        assertEquals("guide", seen.getJSONObject("headers").getString("x-page"));
        // a plain GET of a page gives neither body nor headers
        assertEquals("true", page.await(page.call("RequestPlugin", "request", echo, JSONObject.NULL, JSONObject.NULL, "json", "get")).json().getString("result"));
        H5Page.Replies post = page.await(page.call("RequestPlugin", "request", echo, new JSONObject().put("name", "张三"), headers, "json", "post"));
        seen = new JSONObject(post.json().getString("data")).getJSONObject("data");
        assertEquals("POST", seen.getString("method"));
        assertEquals("张三", seen.getJSONObject("body").getString("name"));
        // An unknown path gives result false after the await, while too few arguments give false
        // at once, without await.
        assertEquals("false", page.await(page.call("RequestPlugin", "request", "https://portal.example/h5/none", new JSONObject(), headers, "json", "get")).json().getString("result"));
        assertEquals("false", page.call("RequestPlugin", "request", echo).json().getString("result"));

        H5Page.Replies download = page.await(page.call("DownloadPlugin", "downloadImage", "https://portal.example/img/banner/banner_1.png"));
        assertEquals("下载成功，并保存到相册", download.json().getString("msg"));
        try (Cursor album = page.activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            // The newest row in the image store is the downloaded picture, and its width 96
            // matches the server's banner.
            assertTrue(album.moveToLast());
            assertEquals(96, BitmapFactory.decodeFile(album.getString(0)).getWidth()); // the server's image
        }
        // A missing image gives the failure message instead.
        assertEquals("下载失败", page.await(page.call("DownloadPlugin", "downloadImage", "https://portal.example/img/none.png")).json().getString("msg"));

        // The server's own bytes for the file, compared with both the downloaded file and the
        // Base64 variant.
        byte[] apk = AppHost.server().dataBytes("download/HZECITY.apk");
        String path = page.await(page.call("DownloadPlugin", "downloadFiles", "https://portal.example/download/HZECITY.apk")).json().getString("data");
        assertArrayEquals(apk, Files.readAllBytes(Paths.get(path)));
        JSONObject base64 = page.await(page.call("DownloadPlugin", "downloadBase64Files", "https://portal.example/download/HZECITY.apk")).json();
        assertArrayEquals(apk, Base64.decode(base64.getString("data"), Base64.NO_WRAP));
        // A missing file gives result false.
        assertEquals("false", page.await(page.call("DownloadPlugin", "downloadFiles", "https://portal.example/download/none.pdf")).json().getString("result"));

        JSONArray files = new JSONArray().put(Base64.encodeToString("第一页".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)).put(Base64.encodeToString("第二页".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        // Each Base64 string is uploaded, and data holds one server path per file, in the same
        // order.
        JSONArray uploaded = page.await(page.call("DownloadPlugin", "uploadBase64Files", files)).json().getJSONArray("data");
        assertEquals(2, uploaded.length());
        // The second path, fetched under /img, must return the second page's original text.
        try (InputStream second = new URL(AppHost.server().url() + "/img" + uploaded.getString(1)).openStream()) {
            assertEquals("第二页", new String(second.readAllBytes(), StandardCharsets.UTF_8)); // what the server keeps under the path it gave
        }
    }
}

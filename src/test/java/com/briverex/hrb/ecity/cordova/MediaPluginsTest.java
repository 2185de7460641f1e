package com.briverex.hrb.ecity.cordova;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.fragment.app.FragmentActivity;

import com.briverex.hrb.ecity.AppHost;
import com.luck.picture.lib.PictureSelectorFragment;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** J42: CameraPlugin (the picker, a picture saved to the album) and VideoPlugin as a page calls them, through the served PictureSelector. */
@RunWith(RobolectricTestRunner.class)
public class MediaPluginsTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void freshInstall() throws Exception {
        AppHost.freshInstall();
        freshPicker();
    }

    /**
     * The picker's double-tap guard keeps the time of its last opening for the whole JVM, and
     * Robolectric sets the clock back for each test: the guard is cleared as a new process has it.
     */
    static void freshPicker() throws Exception {
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    @Test
    public void cameraAndVideo() throws Exception {
        H5Page page = new H5Page();
        // gallery access given earlier: the picker asks through its fragment and its activity at once,
        // and AppHost.allow answers only the last request
        shadowOf(page.activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        File photo = file(page, "IMG_0001.jpg", "a photo taken earlier");
        File clip = file(page, "VID_0001.mp4", "a short clip");

        String base64 = Base64.encodeToString(Files.readAllBytes(photo.toPath()), Base64.NO_WRAP);
        assertEquals(base64, pick(page, page.call("CameraPlugin", "chooseImage"), photo).getJSONArray("picPath").getString(0));
        assertEquals(photo.getPath(), pick(page, page.call("CameraPlugin", "takingPictures", "", "", 2), photo).getJSONArray("picPath").getString(0));
        JSONObject any = pick(page, page.call("CameraPlugin", "chooseVideoAndPic"), clip);
        assertEquals(0, any.getJSONArray("picPath").length());
        assertEquals(clip.getPath(), any.getJSONArray("videoPath").getString(0));
        assertEquals(clip.getPath(), pick(page, page.call("VideoPlugin", "chooseVideo"), clip).getJSONArray("videoPath").getString(0));

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String picture = "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
        assertEquals("保存成功，已保存到相册", page.call("CameraPlugin", "savePhoto", picture).json().getString("msg"));
        try (Cursor album = page.activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            assertTrue(album.moveToLast());
            assertEquals(40, BitmapFactory.decodeFile(album.getString(0)).getWidth());
        }
    }

    /** A file the phone holds. */
    static File file(H5Page page, String name, String content) throws Exception {
        File file = new File(page.activity.getExternalCacheDir(), name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** In the picker the page opened, the user checks the files and taps "complete"; the page's reply. */
    static JSONObject pick(H5Page page, H5Page.Replies replies, File... files) throws Exception {
        page.host.run(Duration.ofSeconds(1));
        PictureSelectorFragment picker = (PictureSelectorFragment) ((FragmentActivity) page.host.activity())
                .getSupportFragmentManager().findFragmentByTag(PictureSelectorFragment.TAG);
        for (File file : files) picker.confirmSelect(LocalMedia.generateLocalMedia(page.activity, file.getPath()), false);
        page.host.tap(com.luck.picture.lib.R.id.ps_complete_select).run(Duration.ofSeconds(1));
        return page.await(replies).json();
    }
}

/*
 * Opens the recommend page from the end of the mine tab and decodes the QR bitmap shown, checking
 * that it holds the download address. It then taps share and checks the last intent sent outside
 * the app: a chooser wrapping an ACTION_SEND of an image, whose stream is the share.png content
 * URI from the app's provider.
 */
package com.briverex.hrb.ecity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.briverex.hrb.ecity.AppHost;
import com.briverex.hrb.ecity.R;
import com.king.zxing.util.CodeUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** J36: recommend from the mine page: the QR code of the download address, shared as an image. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void freshInstall() {
        AppHost.freshInstall();
    }

    @Test
    public void shareQrImage() throws Exception {
        AppHost host = InfoPages.main();
        InfoPages.scrollToEnd(host.tap("我的").run(Duration.ofSeconds(3))).tap("推荐给好友").run(Duration.ofSeconds(2));
        assertTrue(host.screen(), host.activity() instanceof RecommendActivity);
        // Reads the bitmap straight from the ImageView, so the decode checks what is drawn rather
        // than a stored string.
        Bitmap qr = ((BitmapDrawable) ((ImageView) host.activity().findViewById(R.id.iv_qr)).getDrawable()).getBitmap();
        assertEquals("http://203.0.113.42:44300/Android/", CodeUtils.parseCode(qr));

        host.tap("分享").run(Duration.ofSeconds(1));
        // The last intent started outside the app is the share chooser.
        Intent chooser = host.outside.get(host.outside.size() - 1);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Joins the three values into one string, so a single failed assertion shows all of them.
        assertEquals(Intent.ACTION_CHOOSER + " " + Intent.ACTION_SEND + " image/*", chooser.getAction() + " " + send.getAction() + " " + send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM); // the file that rl_qr's picture is saved to
        assertEquals("content://com.briverex.hrb.ecity.updateprovider.contentprovider/files/share.png", image.toString());
    }
}

package com.briverex.hrb.ecity.activity;

import static org.junit.Assert.assertTrue;

import com.briverex.hrb.ecity.AppHost;
import com.briverex.hrb.ecity.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** J39: the home scan: a QR code of a URL, in a picture picked from the gallery or in a camera frame, opens that URL. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void freshInstall() {
        AppHost.freshInstall();
    }

    @Test
    public void galleryQrOpensUrl() throws Exception {
        String url = "https://portal.example/ecitytest/#/pages/scan/result?id=q1";
        AppHost host = InfoPages.main().tap(R.id.nav_scan).run(Duration.ofSeconds(1));
        host.allow().run(Duration.ofSeconds(1)); // the camera
        assertTrue(host.screen(), host.activity() instanceof CameraScanActivity);
        host.tap("相册").run(Duration.ofSeconds(1)).allow().run(Duration.ofSeconds(1));
        InfoPages.pick(host, InfoPages.picture(host, "qr.jpg", url));
        host.run(Duration.ofSeconds(2));
        InfoPages.web(host, url, "");
        assertTrue(host.screen(), host.activity() instanceof MainActivity); // the scanner has finished

        String framed = url.replace("q1", "q2"); // what the camera sees next time: a frame decoded as it comes
        System.setProperty("ecity.camera.image", InfoPages.picture(host, "qr2.jpg", framed).getPath());
        try {
            host.tap(R.id.nav_scan).run(Duration.ofSeconds(3));
        } finally {
            System.clearProperty("ecity.camera.image");
        }
        InfoPages.web(host, framed, "");
    }
}

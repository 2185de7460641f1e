/*
 * Checks the version check Main runs at launch. A newer version prompts; 确定 opens
 * UpdateAppActivity and 更新 downloads the package. The test then checks the install intent recorded
 * in host.outside and that the saved file matches the server's bytes exactly. A second test stores
 * a gray-mode flag and sees it reset at launch, with no version prompt shown.
 */
package com.briverex.hrb.ecity.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.SPUtils;
import com.briverex.hrb.ecity.AppHost;
import com.briverex.hrb.ecity.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

/** J3: the version check on Main, the update prompt, the download and the install intent; gray mode. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void freshInstall() {
        AppHost.freshInstall();
    }

    @Test
    public void newerVersionDownloadsAndAsksToInstall() throws IOException {
        AppHost host = new AppHost().launchToMain().run(Duration.ofSeconds(1));
        // The prompt shows the server's newer version, 1.1.
        assertTrue(host.screen(), host.screen().contains("版本：1.1"));

        host.tap("确定").run(Duration.ofSeconds(1));
        Activity update = host.activity();
        assertTrue(host.screen(), update instanceof UpdateAppActivity);
        host.tap("更新").run(Duration.ofSeconds(3)); // the download over mobile data is confirmed

        // The bar is read from the update activity captured before the download; 100 means the
        // download ran to the end.
        assertEquals(100, ((ProgressBar) update.findViewById(R.id.progress_bar)).getProgress());
        // host.outside's first intent is the one the install request produced.
        Intent install = host.outside.get(0);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The data is a content URI from the app's provider naming download/HZECITY.apk, not a
        // plain file path.
        assertEquals("content://com.briverex.hrb.ecity.updateprovider.contentprovider/download/HZECITY.apk", install.getData().toString());
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "HZECITY.apk");
        // The downloaded file in the app's external Downloads directory must equal the server's
        // file byte for byte.
        assertArrayEquals(AppHost.server().dataBytes("download/HZECITY.apk"), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void changedGrayFlagSetsTheModeInstead() {
        // The flag is stored as true before launch, so the launch has something to change.
        SPUtils.getInstance().put("isGrayMode", true);
        AppHost host = new AppHost().launchToMain().run(Duration.ofSeconds(1));
        assertFalse(SPUtils.getInstance().getBoolean("isGrayMode"));
        assertFalse(host.screen(), host.screen().contains("版本："));
    }
}

package com.briverex.hrb.ecity.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.briverex.hrb.ecity.AppHost;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** J1 offline: when the welcome page cannot load, the licence popup still decides before Main. */
@RunWith(RobolectricTestRunner.class)
public class LicenceOfflineTest {

    @BeforeClass
    public static void offline() {
        System.setProperty("ecity.server", "http://127.0.0.1:9"); // a closed port, read when the app starts
    }

    @Before
    public void freshInstall() {
        AppHost.freshInstall();
    }

    @Test
    public void licencePopupStaysWhenOffline() {
        AppHost host = new AppHost().start(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class)).run(Duration.ofSeconds(10));
        assertTrue(host.screen(), host.activity() instanceof WelcomeActivity && host.screen().contains("不同意"));
    }
}

package com.briverex.hrb.ecity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the program: the stand-in server, then the launcher activity under Robolectric, runs it for
 * a while and prints each screen that comes up. It taps nothing. README: `mvn -q test -Dtest=Launcher`.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @BeforeClass
    public static void server() {
        AppHost.server(); // before the app's Application is created
    }

    @Test
    public void run() {
        AppHost host = new AppHost().launch();
        System.out.println("stand-in server: " + AppHost.server().url());
        String shown = "";
        for (int i = 0; i < 60; i++) {
            host.run(Duration.ofMillis(500));
            String screen = host.screen();
            if (!screen.equals(shown)) System.out.println("screen: " + screen);
            shown = screen;
        }
    }
}

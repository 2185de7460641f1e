/*
 * Checks the life page's weather for a located city. Before each test the city and its area code
 * are set as system properties the app reads for the location, and they are cleared after each
 * test. One test expects Qiqihar's current weather, tomorrow and a five-day chart; the other uses
 * a code without data and expects only the city name.
 */
package com.briverex.hrb.ecity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.briverex.hrb.ecity.AppHost;
import com.briverex.hrb.ecity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** J37: the life page's weather: the located city, its area code's forecast from the server, today, tomorrow and five days. */
@RunWith(RobolectricTestRunner.class)
public class WeatherReportTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void locatedInQiqihar() {
        AppHost.freshInstall();
        System.setProperty("ecity.location.city", "齐齐哈尔市");
        System.setProperty("ecity.location.adcode", "230202");
    }

    @After
    public void backHome() {
        System.clearProperty("ecity.location.city");
        System.clearProperty("ecity.location.adcode");
    }

    @Test
    public void locatedCityForecast() {
        AppHost host = InfoPages.main();
        host.tap("生活").run(Duration.ofSeconds(3)).tap("天气").run(Duration.ofSeconds(1));
        assertTrue(host.screen(), host.activity() instanceof WeatherReportActivity);
        host.allow().run(Duration.ofSeconds(3));
        String screen = InfoPages.top(host);
        // InfoPages.top joins the top screen's texts with " | ". Expected here are the current
        // -11°, cloudy, today's range -20 to -8, and tomorrow's -22 to -10 with moderate snow.
        assertTrue(screen, screen.contains("| 齐齐哈尔市 |") && screen.contains("| -11° | 多云 | -20--8℃ |")
                && screen.contains("| -22--10° | 明天  中雪 |"));
        RecyclerView chart = host.activity().findViewById(R.id.rv_weather_view);
        // Each of the five days is one laid-out child of the chart's RecyclerView.
        assertEquals(5, chart.getChildCount()); // five days side by side
        assertTrue(screen, screen.contains("今天") && screen.contains("明天"));
    }

    @Test
    public void areaWithoutDataShowsNoWeather() {
        // Overrides the Qiqihar values set in @Before; @After clears them either way.
        System.setProperty("ecity.location.city", "牡丹江市");
        System.setProperty("ecity.location.adcode", "231002");
        AppHost host = InfoPages.main();
        host.tap("生活").run(Duration.ofSeconds(3)).tap("天气").run(Duration.ofSeconds(1));
        host.allow().run(Duration.ofSeconds(3));
        String screen = InfoPages.top(host);
        // No "°" anywhere on screen means no temperature was shown for this code.
        assertTrue(screen, screen.contains("| 牡丹江市 |") && !screen.contains("°"));
    }
}

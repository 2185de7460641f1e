package com.briverex.hrb.ecity.activity.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import com.briverex.hrb.ecity.AppHost;
import com.briverex.hrb.ecity.activity.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** J44: nearby places by category, a place's detail, routes in four modes, hand-off to map apps. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    /** The user allows location when the system asks (the system's dialog is the host's part). */
    @Before
    public void allowLocation() {
        AppHost.freshInstall();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE);
    }

    /** The search screen as Go.goEventClick("baidu", event) opens it. */
    private static AppHost search(String event) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaiduSearchActivity.class);
        return new AppHost().start(intent.putExtra("searchEvent", event)).run(Duration.ofSeconds(1));
    }

    @Test
    public void lifePageListsNearbyPlacesNearestFirst() {
        AppHost host = new AppHost().launch();
        for (int i = 0; i < 80 && !(host.activity() instanceof MainActivity); i++) {
            if (host.screen().contains("| 同意")) host.tap("同意");
            host.run(Duration.ofMillis(500));
        }
        host.tap("生活").run(Duration.ofSeconds(2)).tap("周边").run(Duration.ofSeconds(2));
        String shown = host.screen();
        assertTrue(shown, host.activity() instanceof BaiduSearchActivity);
        // no event: the first category, within 10 km of the set location (道里区; the airport's is not), nearest first
        assertTrue(shown, shown.endsWith("| 友谊路24H便利店 | 182m | 哈尔滨市道里区友谊路128号 | 中央大街24H便利店 | 2464m | 哈尔滨市道里区中央大街88号"));
        shown = host.tap("派出所").run(Duration.ofSeconds(1)).screen();
        assertTrue(shown, shown.endsWith("| 友谊路派出所 | 349m | 哈尔滨市道里区友谊路76号"));
    }

    @Test
    public void nothingNearbyLeavesNoSearchDialog() {
        System.setProperty("ecity.location", "39.9149,116.4031"); // Beijing: no place of the data file near
        try {
            String shown = search("银行").screen();
            assertFalse(shown, shown.contains("搜索中"));
            assertFalse(shown, shown.contains("银行友谊路支行"));
        } finally {
            System.clearProperty("ecity.location");
        }
    }

    @Test
    public void placeOpensItsDetail() {
        AppHost host = search("医院/诊所").tap("道里区人民医院门诊部").run(Duration.ofSeconds(1));
        assertTrue(host.activity() instanceof BaiduCheckActivity);
        assertTrue(host.screen(), host.screen().endsWith("| 网点详情 | 道里区人民医院门诊部 | 1.1km  |  哈尔滨市道里区安静街36号"
                + " | 0451-55550201,0451-55550202 | 到这去"));
    }

    @Test
    public void eachModeShowsItsRoute() {
        AppHost host = search("医院/诊所").tap("道里区人民医院门诊部").run(Duration.ofSeconds(1))
                .tap("到这去").run(Duration.ofSeconds(1));
        assertTrue(host.activity() instanceof BaiduNavigationActivity);
        // each mode fills its own route: the time it takes, the 1087 m in kilometres, both ends
        Set<String> times = new HashSet<>();
        for (String mode : new String[] {"驾车", "公交", "步行", "骑行"}) {
            String shown = mode.equals("驾车") ? host.screen() : host.tap(mode).run(Duration.ofSeconds(1)).screen();
            Matcher time = Pattern.compile("\\| (\\d+分钟) \\|").matcher(shown);
            assertTrue(shown, time.find());
            times.add(time.group(1));
            assertFalse(shown, time.find()); // the other modes' time is not left on screen
            assertTrue(shown, shown.contains("| 1.1公里") && shown.contains("| 起点：友谊路 |")
                    && shown.contains("| 终点：道里区人民医院门诊部") && (!mode.equals("公交") || shown.contains("| 114路 |")));
        }
        assertEquals(times.toString(), 4, times.size());
    }

    @Test
    public void routeHandsOffToMapApps() {
        AppHost host = search("医院/诊所").tap("道里区人民医院门诊部").run(Duration.ofSeconds(1))
                .tap("到这去").run(Duration.ofSeconds(1));
        // Amap and Tencent take GCJ-02: BD-09 45.764,126.632 is 45.757905,126.625515 there
        assertEquals("amapuri://route/plan/?dlat=45.757905&dlon=126.625515&dname=" + Uri.encode("道里区人民医院门诊部") + "&dev=0&t=0", handOff(host, "高德地图"));
        assertEquals("baidumap://map/direction?destination=latlng:45.764,126.632|name:" + Uri.encode("道里区人民医院门诊部") + "&mode=driving", handOff(host, "百度地图"));
        assertEquals("qqmap://map/routeplan?type=drive&to=" + Uri.encode("道里区人民医院门诊部") + "&tocoord=45.757905,126.625515&referer=test", handOff(host, "腾讯地图"));
    }

    /** Taps the info window's 到这去 and the app in the chooser; the address of the map app's page. */
    private static String handOff(AppHost host, String app) {
        host.tap("到这去").run(Duration.ofMillis(200)).tap(app); // the chooser's rows come with its first layout
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().toString();
    }
}

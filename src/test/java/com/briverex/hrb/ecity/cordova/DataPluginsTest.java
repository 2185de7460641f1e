/*
 * Drives four data plugins of the web container as a page would, through H5Page.call, which hands
 * each action and its arguments to the plugin's execute and keeps every reply. One test runs
 * storage, cookie, device-ID and network-type calls in order on a single page, so later checks
 * rely on earlier calls, such as the removed token or the cleared cookies.
 */
package com.briverex.hrb.ecity.cordova;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.briverex.hrb.ecity.AppHost;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/** J41: StoragePlugin, CookiePlugin, UUIDPlugin and NetworkTypePlugin as a page calls them. */
@RunWith(RobolectricTestRunner.class)
public class DataPluginsTest {

    /**
     * Runs once before any test in the class; H5Page builds page addresses from
     * AppHost.server().url(), so the server has to be up first.
     */
    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    /**
     * Runs before each test so every test starts as a new install of the app.
     */
    @Before
    public void freshInstall() {
        AppHost.freshInstall();
    }

    @Test
    public void storageCookieUuidNetwork() throws Exception {
        H5Page page = new H5Page();
        // setItem takes the key, then the value; result is the string "true", not a boolean, so it
        // is compared as text.
        assertEquals("true", page.call("StoragePlugin", "setItem", "token", "t-42").json().getString("result"));
        // getItem replies with the bare value as a plain string message rather than a JSON object,
        // hence text() and not json().
        assertEquals("t-42", page.call("StoragePlugin", "getItem", "token").text());
        page.call("StoragePlugin", "removeItem", "token");
        // Once the item is removed, the reply is a JSON object keyed by the asked key, holding an
        // empty string.
        assertEquals("", page.call("StoragePlugin", "getItem", "token").json().getString("token"));
        // setItem with a key but no value gets an error reply carrying a msg instead of storing
        // anything.
        assertEquals("解析错误", page.call("StoragePlugin", "setItem", "token").json().getString("msg"));
        String cipher = page.call("StoragePlugin", "encrypt", "张三 230102199001011234").json().getString("data");
        // The cipher must be non-empty and must not contain a digit run from the plain text, so an
        // input returned unchanged fails here.
        assertFalse(cipher, cipher.isEmpty() || cipher.contains("230102"));
        assertEquals("张三 230102199001011234", page.call("StoragePlugin", "decrypt", cipher).json().getString("data"));
        // Text that was never encrypted cannot be decrypted, so result is "false".
        assertEquals("false", page.call("StoragePlugin", "decrypt", "t-42").json().getString("result"));

        String portal = "https://portal.example/guide/";
        // setCookie takes the page address and a cookie string with attributes; handled holds
        // execute's return value.
        H5Page.Replies cookie = page.call("CookiePlugin", "setCookie", portal, "sid=7f3a; path=/");
        assertTrue(cookie.handled);
        assertEquals("true", cookie.json().getString("result"));
        // The cookie was set with path=/ on the portal host, so a deeper address on that host gets
        // it back as name=value only.
        assertEquals("sid=7f3a", page.call("CookiePlugin", "getCookie", portal + "item?id=7").json().getString("data"));
        // A different host gets an empty data string, not an error.
        assertEquals("", page.call("CookiePlugin", "getCookie", "https://other.example/").json().getString("data"));
        assertTrue(page.call("CookiePlugin", "removeallCookie").handled);
        assertEquals("", page.call("CookiePlugin", "getCookie", portal).json().getString("data"));

        // The secure ANDROID_ID setting is written first so getUUID has a known value to report.
        Settings.Secure.putString(page.activity.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c1e7b2d4068");
        H5Page.Replies uuid = page.call("UUIDPlugin", "getUUID");
        // The reply is read only after allow(), which answers the permission request the call is
        // waiting on.
        page.host.allow();
        assertEquals("true", uuid.json().getString("result"));
        assertEquals("5f3a9c1e7b2d4068", uuid.json().getString("uuid"));

        ConnectivityManager network = (ConnectivityManager) page.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's shadow makes a connected Wi-Fi network the active one, which
        // getNetworkType reports as "wifi".
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("wifi", page.call("NetworkTypePlugin", "getNetworkType").json().getString("result"));
        // With no active network the reported type is "none".
        shadowOf(network).setActiveNetworkInfo(null);
        assertEquals("none", page.call("NetworkTypePlugin", "getNetworkType").json().getString("result"));
    }
}

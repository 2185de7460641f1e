/*
 * Checks that SignetConfigLoader.loadConfig fills the core's preferences on its first call, and
 * that a second call overwrites neither a value changed in between nor the generated random seed.
 */
package cn.org.bjca.signet.component.core.config;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.org.bjca.signet.component.core.utils.PrefUtils;

/** J49: the core's settings from assets/signet_config.json, read while none are set, and kept afterwards. */
@RunWith(RobolectricTestRunner.class)
public class SignetConfigLoaderTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void theAssetsFileFillsTheSettingsOnce() throws Exception {
        SignetConfigLoader.loadConfig(app);
        assertEquals("APP_ECITY_HRB", PrefUtils.get(app, "APP_ID"));
        assertEquals("https://mssp.example/MSSPServer/", PrefUtils.get(app, "SERV_URL"));
        assertEquals("false", PrefUtils.get(app, "USE_SELF_SIGN_CERT"));
        assertEquals("0", PrefUtils.get(app, "SHOW_PRIVACY_MODE"));
        String seed = PrefUtils.get(app, "SEED_RANDOM");
        // Only the seed's length, 32 characters, is checked, since its value is random.
        assertEquals(32, seed.length());

        PrefUtils.setValue(app, "SERV_URL", "https://ca.example/MSSPServer/");
        // A second load after SERV_URL was changed by hand: both the changed url and the first
        // seed must survive.
        SignetConfigLoader.loadConfig(app);
        assertEquals("https://ca.example/MSSPServer/", PrefUtils.get(app, "SERV_URL"));
        assertEquals(seed, PrefUtils.get(app, "SEED_RANDOM"));
    }
}

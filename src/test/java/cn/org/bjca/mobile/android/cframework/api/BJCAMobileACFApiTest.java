/*
 * Robolectric tests of BJCAMobileACFApi from the caller's side, against the server started once in
 * server(). restore releases the API and puts back the uncaught-exception handler captured when
 * the test instance was built, so handlers installed in one test do not carry into the next. The
 * first test checks that apiInit succeeds and installs a CrashHandler, and that module calls
 * dispatched through the API reply on a CorePage handler. The second checks that both crash
 * handlers write log files and then pass each exception on to the handler that was default before
 * them.
 */
package cn.org.bjca.mobile.android.cframework.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import com.briverex.hrb.ecity.AppHost;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.org.bjca.mobile.android.cframework.bean.results.InitResult;
import cn.org.bjca.mobile.android.cframework.constants.ApiConstants.ErrorCodes;
import cn.org.bjca.mobile.android.cframework.crash.CrashHandler;
import cn.org.bjca.signet.component.core.activity.CorePage;
import cn.org.bjca.signet.component.core.utils.PrefUtils;

/** J49: the framework's entry as a library's caller uses it: init, the module calls by reflection, release, the crash handlers. */
@RunWith(RobolectricTestRunner.class)
public class BJCAMobileACFApiTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Captured when the test instance is constructed, before the test body installs anything, so
     * restore can put back the handler that was default before this test.
     */
    private final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @After
    public void restore() {
        BJCAMobileACFApi.release();
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    @Test
    public void initRegistersTheModulesThatCallsReach() throws Exception {
        InitResult init = BJCAMobileACFApi.apiInit(app);
        // The init's error message is the assertion message, so a failed init shows its reason.
        assertEquals(init.getErrMsg(), ErrorCodes.successCode, init.getErrCode());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);

        CorePage core = new CorePage();
        HashMap<String, Object> server = new HashMap<>();
        server.put("appId", "APP_ECITY_HRB");
        server.put("url", "https://mssp.example");
        // Request 0 with appId and url; the checks below show it replied with the success code and
        // stored the url with MSSPServer/ appended.
        BJCAMobileACFApi.apiSignetSDK(app, 0, server, core.handler);
        assertEquals("0x00000000", core.reply().getString("errCode"));
        assertEquals("https://mssp.example/MSSPServer/", PrefUtils.get(app, "SERV_URL"));
        BJCAMobileACFApi.apiLiveCheck(app, 1, 10, core.handler);
        core.reply(); // the dispatcher reached the live-check module
    }

    @Test
    public void crashHandlersKeepTheLogAndHandOn() throws Exception {
        // External storage must read as mounted, since log() reads the crash files from the
        // external storage directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        List<Throwable> handedOn = new ArrayList<>();
        // A recording handler installed before CrashHandler.init, so it is the previous default
        // that the crash handler must hand exceptions on to.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn.add(e));
        CrashHandler.getInstance().init(app);
        RuntimeException crash = new RuntimeException("签名组件崩溃");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        // Exactly one exception, the same object that was thrown, reached the previous handler.
        assertEquals(List.of(crash), handedOn);
        assertTrue(log("txt").contains("签名组件崩溃"));

        // the synergy SDK's copy (it asks the activity for the storage permission)
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Initialised while the framework's CrashHandler is default, so a crash passes through
        // both before reaching the recording handler; the last recorded entry must therefore be
        // the new exception.
        cn.org.bjca.signet.mobile.android.synergysignature.crash.CrashHandler.getInstance().init(activity);
        RuntimeException again = new IllegalStateException("协同签名崩溃");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), again);
        assertEquals(again, handedOn.get(handedOn.size() - 1));
        assertTrue(log("txt").contains("协同签名崩溃"));
        // This handler also leaves a non-empty zip file beside its text log.
        assertTrue(log("zip").length() > 0);
        // started, as the framework's copy is, with the application's context
        cn.org.bjca.signet.mobile.android.synergysignature.crash.CrashHandler.getInstance().init(app);
        // Initialised a second time with the application context, it must still become the default
        // handler.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof cn.org.bjca.signet.mobile.android.synergysignature.crash.CrashHandler);
    }

    /** The newest crash file of the kind. */
    private static String log(String kind) throws IOException {
        File newest = null;
        for (File f : new File(Environment.getExternalStorageDirectory(), "crashHandler").listFiles()) {
            // The >= comparison lets a later file in listing order win when two files have the
            // same modification time.
            if (f.getName().endsWith(kind) && (newest == null || f.lastModified() >= newest.lastModified())) newest = f;
        }
        // Read as UTF-8 so the Chinese crash messages can be matched as written.
        return new String(Files.readAllBytes(newest.toPath()), StandardCharsets.UTF_8);
    }
}

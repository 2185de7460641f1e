package com.briverex.hrb.ecity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.SPUtils;
import com.briverex.hrb.ecity.activity.WelcomeActivity;
import com.luck.picture.lib.utils.DoubleUtils;
import com.lzy.okgo.OkGo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ecityserver.EcityServer;
import okhttp3.Dispatcher;

/**
 * The host's part under Robolectric: the stand-in server on a free loopback port with `ecity.server`
 * pointing at it, the launcher activity, the activities the app starts (created, resumed, finished
 * as Android would) and the main looper run in real time beside the server's replies.
 */
public class AppHost {
    private static EcityServer server;

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Intents the app sent to other apps (no component of its own), e.g. the installer's. */
    public final List<Intent> outside = new ArrayList<>();
    /** Activities started for a result → the activity the result goes back to. */
    private final Map<Activity, Activity> resultTo = new HashMap<>();

    /** The stand-in server, started once per JVM; `ecity.server` points the app at it (call it before the app starts). */
    public static synchronized EcityServer server() {
        if (server == null) {
            try {
                server = EcityServer.start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        System.setProperty("ecity.server", server.url()); // again: another test class may have changed it
        return server;
    }

    /**
     * A fresh install, for a test's @Before: empties the stores that utilcode's SPUtils caches for the
     * whole JVM (Robolectric gives each test new preference files, but those cached instances keep
     * what earlier tests stored).
     */
    public static void freshInstall() {
        try {
            Field cache = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
            cache.setAccessible(true);
            for (Object sp : ((Map<?, ?>) cache.get(null)).values()) ((SPUtils) sp).clear(true);
            Field roots = FileProvider.class.getDeclaredField("sCache"); // the app's directories of an earlier test
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
            Field picked = DoubleUtils.class.getDeclaredField("lastClickTime"); // PictureSelector's double-tap guard, on an earlier test's clock
            picked.setAccessible(true);
            picked.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        System.clearProperty("ecity.camera.image"); // the camera sees nothing until a test says what
    }

    /** The phone's camera sees the face of the server's user with this id (the face service's photo of their ID card). */
    public static void camera(String userId) {
        String idCard = server().store().user(userId).get("userIdcard").getAsString();
        System.setProperty("ecity.camera.image", Paths.get(System.getProperty("ecity.server.data", "stubs/server/data"), "face", idCard + ".png").toAbsolutePath().toString());
    }

    /** Starts the launcher activity, as the system does when the app's icon is tapped. */
    public AppHost launch() {
        server();
        return start(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
    }

    /**
     * From the launcher to Main as a new user: agrees to the licence, then skips the countdown.
     * (With the licence agreed beforehand, the countdown's threads start while the first start of
     * the launcher still holds the main thread, and their late ticks open Main more than once.)
     */
    public AppHost launchToMain() {
        return launch().tap("同意").tap(R.id.tv_enter_app).run(Duration.ofSeconds(3));
    }

    public AppHost start(Intent intent) {
        return start(intent, false);
    }

    /** Starts the activity; one the app itself started gives its result back to the activity under it. */
    private AppHost start(Intent intent, boolean byApp) {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ActivityInfo declared = intent.resolveActivityInfo(RuntimeEnvironment.getApplication().getPackageManager(), 0);
        for (int i = 0; declared != null && declared.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK && i < stack.size(); i++) {
            if (stack.get(i).get().getClass() != type) continue;
            for (int above = i + 1; above < stack.size(); above++) stack.get(above).get().finish(); // a singleTask one is brought back, the ones above it close
            stack.get(i).newIntent(intent);
            return this;
        }
        Activity from = activity();
        if (!stack.isEmpty()) top().pause();
        stack.add(Robolectric.buildActivity(type, intent).setup());
        if (byApp && from != null) resultTo.put(activity(), from);
        return this;
    }

    /** Runs the app for the given time: the main looper, started and finished activities. */
    public AppHost run(Duration time) {
        for (long left = time.toMillis(); left > 0; left -= 100) {
            try {
                Thread.sleep(20); // the server's replies arrive in real time
                // requests under way are answered before the app's clock moves on, however busy the machine
                Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
                for (int wait = 0; wait < 500 && calls.runningCallsCount() + calls.queuedCallsCount() > 0; wait++) Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            step();
        }
        return this;
    }

    private void step() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        List<Intent> started = new ArrayList<>();
        for (int i = 0; ; i++) {
            // the shadow hands out the latest start first; Android starts them in the order they were asked for
            int end = started.size();
            for (Intent next; (next = app.getNextStartedActivity()) != null; ) started.add(end, next);
            if (i == started.size()) break;
            Intent next = started.get(i);
            if (next.getComponent() != null) start(next, true);
            else outside.add(next);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) {
                boolean wasTop = i == stack.size() - 1;
                c.pause().stop().destroy();
                stack.remove(i);
                Activity to = resultTo.remove(c.get());
                if (to != null && !to.isFinishing()) {
                    shadowOf(to).receiveResult(c.get().getIntent(), shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
                }
                if (wasTop && !stack.isEmpty()) top().resume();
            }
        }
    }

    public ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    public Activity activity() {
        return stack.isEmpty() ? null : top().get();
    }

    /** The screen now: the top activity's name and the visible texts of every window shown. */
    public String screen() {
        StringBuilder out = new StringBuilder(activity() == null ? "(no activity)" : activity().getClass().getSimpleName());
        for (View root : windows()) {
            if (root.isShown()) texts(root, out);
        }
        return out.toString();
    }

    /** Taps the visible view whose text is the given one. */
    public AppHost tap(String text) {
        for (int i = windows().size() - 1; i >= 0; i--) {
            View view = find(windows().get(i), text);
            if (view != null) {
                View target = view;
                while (!target.isClickable() && target.getParent() instanceof View) {
                    if (target.getParent() instanceof AdapterView) { // a list row: the list takes the tap
                        AdapterView<?> list = (AdapterView<?>) target.getParent();
                        int at = list.getPositionForView(target);
                        list.performItemClick(target, at, list.getItemIdAtPosition(at));
                        return this;
                    }
                    target = (View) target.getParent();
                }
                target.performClick();
                return this;
            }
        }
        throw new AssertionError("no \"" + text + "\" on " + screen());
    }

    /** Taps the visible view with the given id (an image, a label whose text changes), topmost window first. */
    public AppHost tap(int id) {
        for (int i = windows().size() - 1; i >= 0; i--) {
            View view = find(windows().get(i), id);
            if (view != null) {
                view.performClick();
                return this;
            }
        }
        throw new AssertionError("no view " + id + " on " + screen());
    }

    /** Like findViewById, but also inside popups (whose decor views stop findViewById). */
    private static View find(View view, int id) {
        if (!view.isShown()) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Grants what the top activity asked for last, as the user does in the system's permission dialog. */
    public AppHost allow() {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity()).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[asked.requestedPermissions.length]); // all GRANTED (0)
        shadowOf(activity()).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, Activity.RESULT_OK, answer);
        return this;
    }

    /** Types the text into the visible field with the given id. */
    public AppHost enter(int id, String text) {
        for (int i = windows().size() - 1; i >= 0; i--) {
            View view = windows().get(i).findViewById(id);
            if (view instanceof TextView && view.isShown()) {
                ((TextView) view).setText(text);
                return this;
            }
        }
        throw new AssertionError("no field " + id + " on " + screen());
    }

    /** The text of the latest toast (utilcode's ToastUtils puts it in a view of its own), or null. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        View text = toast == null || toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return text instanceof TextView ? ((TextView) text).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Whether the action leaves the app: it ends the process (System.exit), which is stopped here. */
    @SuppressWarnings("removal")
    public static boolean exits(Runnable action) {
        class Exit extends SecurityException {
            private static final long serialVersionUID = 1L;
        }
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new Exit();
            }
        });
        try {
            action.run();
            return false;
        } catch (Exit e) {
            return true;
        } finally {
            System.setSecurityManager(old);
        }
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) out.append(" | ").append(text.toString().trim().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out);
        }
    }

    /** The root views of all windows: activities, dialogs and popups. */
    @SuppressWarnings("unchecked")
    public static List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(instance));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

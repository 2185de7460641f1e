package com.briverex.hrb.ecity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briverex.hrb.ecity.activity.WelcomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ecityserver.EcityServer;

/**
 * The host's part under Robolectric: the stand-in server on a free loopback port with `ecity.server`
 * pointing at it, the launcher activity, the activities the app starts (created, resumed, finished
 * as Android would) and the main looper run in real time beside the server's replies.
 */
public class AppHost {
    private static EcityServer server;

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    /** The stand-in server, started once per JVM; `ecity.server` points the app at it (call it before the app starts). */
    public static synchronized EcityServer server() {
        if (server == null) {
            try {
                server = EcityServer.start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("ecity.server", server.url());
        }
        return server;
    }

    /** Starts the launcher activity, as the system does when the app's icon is tapped. */
    public AppHost launch() {
        server();
        return start(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
    }

    public AppHost start(Intent intent) {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (!stack.isEmpty()) top().pause();
        stack.add(Robolectric.buildActivity(type, intent).setup());
        return this;
    }

    /** Runs the app for the given time: the main looper, started and finished activities. */
    public AppHost run(Duration time) {
        for (long left = time.toMillis(); left > 0; left -= 100) {
            try {
                Thread.sleep(20); // the server's replies arrive in real time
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
        Intent next;
        while ((next = app.getNextStartedActivity()) != null) {
            if (next.getComponent() != null) start(next);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) {
                boolean wasTop = i == stack.size() - 1;
                c.pause().stop().destroy();
                stack.remove(i);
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
                while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
                target.performClick();
                return this;
            }
        }
        throw new AssertionError("no \"" + text + "\" on " + screen());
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

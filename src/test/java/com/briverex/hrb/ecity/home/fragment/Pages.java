package com.briverex.hrb.ecity.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.briverex.hrb.ecity.AppHost;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.model.LoginUserBean;
import com.briverex.hrb.ecity.utils.UserHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

import java.time.Duration;
import java.util.function.Predicate;

import ecityserver.Store;

/** What the page tests share: the app from its start to Main, a login as the app's login does it, view lookup. */
final class Pages {

    /** The launcher on a fresh install, the licence agreed, then Main with its tabs and the first page loaded. */
    static AppHost main() {
        AppHost.freshInstall();
        AppHost host = new AppHost().launchToMain();
        for (int i = 0; i < 20 && !host.screen().startsWith("MainActivity"); i++) host.run(Duration.ofSeconds(2));
        host.run(Duration.ofSeconds(10));
        if (host.screen().contains("关闭")) host.tap(R.id.tv_close); // the full-screen ad, closed as a user does
        return host.run(Duration.ofSeconds(1));
    }

    /** Saves a server user as the login model and tells the app, as LoginActivity does; userLevel "4" is certified. */
    static void login(String userId, String userLevel) {
        JsonObject user = Store.publicView(AppHost.server().store().user(userId));
        user.addProperty("userLevel", userLevel);
        UserHelper.saveUserLoginModel(user.toString());
        EventBus.getDefault().post(new Gson().fromJson(user, LoginUserBean.class));
    }

    /** The top screen is the named activity; closes it as the back key does. */
    static void opened(AppHost host, String activity) {
        assertEquals(host.screen(), activity, host.activity().getClass().getSimpleName());
        host.activity().finish();
        host.run(Duration.ofSeconds(1));
    }

    /** The web container is on top with this url (or one starting so when title is null) and title; closes it. */
    static void web(AppHost host, String url, String title) {
        Intent intent = host.activity().getIntent();
        String shown = String.valueOf(intent.getStringExtra("url"));
        assertTrue(host.screen() + " " + shown, title == null ? shown.startsWith(url) : shown.equals(url) && title.equals(intent.getStringExtra("title")));
        opened(host, "CordovaWebviewActivity");
    }

    /** The first shown view under root that matches. */
    static View find(View root, Predicate<View> match) {
        if (!root.isShown()) return null;
        if (match.test(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }
}

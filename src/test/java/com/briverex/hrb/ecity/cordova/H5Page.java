package com.briverex.hrb.ecity.cordova;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebView;

import com.briverex.hrb.ecity.AppHost;
import com.briverex.hrb.ecity.utils.Go;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The stand-in's H5 page opened in the web container from the running app (Go.webViewPage, as the
 * app's cells do), and the page's plugin calls as Cordova's JS bridge makes them: the plugin the
 * page's PluginManager holds, execute(action, args, callbackContext).
 */
class H5Page {
    final AppHost host;
    final CordovaWebviewActivity activity;

    H5Page() {
        this(open(), null);
    }

    /** A page already open in the container (activity null: the top one). */
    H5Page(AppHost host, CordovaWebviewActivity activity) {
        this.host = host;
        this.activity = activity != null ? activity : (CordovaWebviewActivity) host.activity();
    }

    private static AppHost open() {
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        AppHost host = new AppHost().launch().run(Duration.ofSeconds(1));
        Go.webViewPage(host.activity(), AppHost.server().url() + "/h5/index.html", "办事指南", "", true, false);
        host.run(Duration.ofMillis(300));
        loaded((CordovaActivity) host.activity());
        return host.run(Duration.ofMillis(100));
    }

    /** The page's WebView once the page has loaded: Robolectric's loads nothing, so Cordova is told as a WebView tells it. */
    static ShadowWebView loaded(CordovaActivity activity) {
        ShadowWebView web = shadowOf((WebView) appView(activity).getView());
        web.performSuccessfulPageLoadClientCallbacks();
        return web;
    }

    static CordovaWebView appView(CordovaActivity activity) {
        try {
            java.lang.reflect.Field field = CordovaActivity.class.getDeclaredField("appView");
            field.setAccessible(true);
            return (CordovaWebView) field.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** cordova.exec(ok, fail, service, action, args); the replies the plugin sends collect in the result. */
    Replies call(String service, String action, Object... args) throws JSONException {
        Replies replies = new Replies(appView(activity));
        replies.handled = appView(activity).getPluginManager().getPlugin(service)
                .execute(action, new JSONArray(Arrays.asList(args)), replies);
        return replies;
    }

    /** Waits (running the app) until the call has a reply. */
    Replies await(Replies replies) {
        for (int i = 0; i < 50 && replies.results.isEmpty(); i++) host.run(Duration.ofMillis(100));
        return replies;
    }

    /**
     * The phone's media store for album saves: Robolectric's own refuses the type "image/*" that
     * utilcode's save2Album gives, where a phone goes by the file name.
     */
    public static class Album extends ContentProvider {
        private final ContentProvider media = Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);

        @Override
        public boolean onCreate() {
            return true;
        }

        /** The new item; its bytes go straight to its file (_data). */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            if ("image/*".equals(values.getAsString(MediaStore.MediaColumns.MIME_TYPE))) values.remove(MediaStore.MediaColumns.MIME_TYPE);
            Uri item = media.insert(uri, values);
            try (Cursor data = media.query(item, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                data.moveToFirst();
                File file = new File(data.getString(0));
                file.getParentFile().mkdirs();
                shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(item, () -> {
                    try {
                        return new FileOutputStream(file);
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                });
            }
            return item;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return media.query(uri, projection, selection, args, order);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return media.update(uri, values, selection, args);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return media.delete(uri, selection, args);
        }

        @Override
        public String getType(Uri uri) {
            return media.getType(uri);
        }
    }

    /** The callback context Cordova hands a plugin; what the plugin sends is kept. */
    static class Replies extends CallbackContext {
        final List<PluginResult> results = new ArrayList<>();
        boolean handled;

        Replies(CordovaWebView webView) {
            super("H5Page", webView);
        }

        @Override
        public void sendPluginResult(PluginResult result) {
            if (finished) return; // as Cordova's context: nothing reaches the page after its last reply
            finished = !result.getKeepCallback();
            results.add(result);
        }

        /** The last reply as the page's callback gets it: a JSON object. */
        JSONObject json() throws JSONException {
            return new JSONObject(results.get(results.size() - 1).getMessage());
        }

        /** The last reply as a plain string. */
        String text() {
            return results.get(results.size() - 1).getStrMessage();
        }
    }
}

package com.briverex.hrb.ecity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.hrb.ecity.AppHost;
import com.briverex.hrb.ecity.R;
import com.king.zxing.util.CodeUtils;
import com.luck.picture.lib.PictureSelectorFragment;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/** What the news, share, weather, feedback and scan tests share. */
final class InfoPages {

    /** The launcher on a fresh install, the licence agreed, then Main with the home page loaded and its ad closed. */
    static AppHost main() {
        AppHost.freshInstall();
        AppHost host = new AppHost().launchToMain();
        for (int i = 0; i < 20 && !host.screen().startsWith("MainActivity"); i++) host.run(Duration.ofSeconds(2));
        host.run(Duration.ofSeconds(10));
        if (host.screen().contains("关闭")) host.tap(R.id.tv_close);
        return host.run(Duration.ofSeconds(1));
    }

    /** A picture in the phone's storage (a QR code of the text when text is given, else a plain colour). */
    static File picture(AppHost host, String name, String text) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(text != null ? Color.WHITE : 0xFF3366CC);
        if (text != null) new Canvas(bitmap).drawBitmap(CodeUtils.createQRCode(text, 300), 250, 250, null); // in the middle, as one aims a camera
        File file = new File(host.activity().getExternalFilesDir(null), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * In the picture selector on top, the user's pick of the file (its tick, as the album's check box
     * does) and the selector's complete button.
     */
    static void pick(AppHost host, File file) {
        PictureCommonFragment album = null;
        for (int i = 0; i < 30 && album == null; i++) {
            if (host.activity() instanceof FragmentActivity) {
                album = (PictureCommonFragment) ((FragmentActivity) host.activity()).getSupportFragmentManager().findFragmentByTag(PictureSelectorFragment.TAG);
            }
            if (album == null) host.run(Duration.ofMillis(200));
        }
        assertNotNull(host.screen(), album);
        album.confirmSelect(LocalMedia.generateLocalMedia(host.activity(), file.getPath()), false);
        host.tap(R.id.ps_complete_select).run(Duration.ofSeconds(2));
    }

    /** Scrolls every list shown in the top activity to its end, as a user's swipe up does. */
    static AppHost scrollToEnd(AppHost host) {
        scrollToEnd(host.activity().getWindow().getDecorView());
        return host.run(Duration.ofSeconds(1));
    }

    private static void scrollToEnd(View view) {
        if (!view.isShown()) return;
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            ((RecyclerView) view).scrollToPosition(((RecyclerView) view).getAdapter().getItemCount() - 1);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) scrollToEnd(((ViewGroup) view).getChildAt(i));
        }
    }

    /** The visible texts of the top activity's window only. */
    static String top(AppHost host) {
        StringBuilder out = new StringBuilder(host.activity().getClass().getSimpleName());
        texts(host.activity().getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append(" | ").append(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The web container is on top with this url and title; closes it. */
    static void web(AppHost host, String url, String title) {
        Intent intent = host.activity().getIntent();
        assertEquals(host.screen(), "CordovaWebviewActivity", host.activity().getClass().getSimpleName());
        assertEquals(url, intent.getStringExtra("url"));
        assertEquals(title, intent.getStringExtra("title"));
        host.activity().finish();
        host.run(Duration.ofSeconds(1));
    }
}

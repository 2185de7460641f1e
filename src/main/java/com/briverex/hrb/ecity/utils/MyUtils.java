/*
 * Static helpers with no shared state except the click timestamp. They read an asset fully into
 * memory, check for fast clicks globally, leave the app, switch gray mode, build random strings,
 * probe the OS brand and pick a cache path. Gray mode is split in two: setGrayMode stores the flag
 * in the default preferences file and reapplies it to live activities, while applyGrayMode reads
 * that flag for one activity.
 */
package com.briverex.hrb.ecity.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

/**
 * 通用工具
 */
public class MyUtils {
    /**
     * 62 characters: lower case, upper case and digits.
     */
    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final Random RANDOM = new Random();
    /**
     * In milliseconds.
     */
    private static final long FAST_CLICK_INTERVAL = 800;
    /**
     * Shared by every caller, so a tap on one button can mark a tap on another as fast.
     */
    private static long lastClickTime;

    /**
     * 读取 assets 下的文件内容，读取失败返回空数组
     */
    public static byte[] getAssertsFile(Context context, String fileName) {
        // try-with-resources closes the asset stream on both success and failure.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            L.e("读取assets文件失败：" + fileName);
            // Returns an empty array, not null, so callers test the length to detect failure.
            return new byte[0];
        }
    }

    /**
     * 两次点击间隔小于 800ms 视为快速点击
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        // E.g. taps at 1000 and 1500 ms differ by 500, which is under 800, so the second tap is
        // fast; the very first call compares against 0 and is not fast.
        boolean fast = now - lastClickTime < FAST_CLICK_INTERVAL;
        // Updated even on fast clicks, so steady tapping under 800 ms apart keeps every tap after
        // the first marked fast.
        lastClickTime = now;
        return fast;
    }

    public static void exitApp(Context context) {
        // finishAffinity closes this activity and those below it in the task before the
        // process-wide exit.
        if (context instanceof Activity) {
            ((Activity) context).finishAffinity();
        }
        AppUtils.exitApp();
    }

    /**
     * 保存灰色模式开关，并应用到当前所有页面（之后打开的页面在基类中应用）
     */
    public static void setGrayMode(Context context, boolean isGray) {
        // Uses the default preferences file, not MySPUtils' "ecity_config"; applyGrayMode reads
        // the same default file.
        SPUtils.getInstance().put("isGrayMode", isGray);
        // Only activities that are alive now are updated here.
        for (Activity activity : ActivityUtils.getActivityList()) {
            applyGrayMode(activity);
        }
    }

    /**
     * 按保存的灰色模式开关设置页面的饱和度
     */
    public static void applyGrayMode(Activity activity) {
        boolean isGray = SPUtils.getInstance().getBoolean("isGrayMode");
        Paint paint = null;
        if (isGray) {
            ColorMatrix matrix = new ColorMatrix();
            // Saturation 0 turns every colour gray.
            matrix.setSaturation(0);
            paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        }
        // A hardware layer drawn with the filter paint grays the whole window; switching back to
        // no layer with a null paint removes the effect.
        activity.getWindow().getDecorView()
                .setLayerType(isGray ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_NONE, paint);
    }

    /**
     * 指定长度的随机字母数字串
     */
    public static String getRandomCharStr(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // nextInt(62) picks each character uniformly; length 0 returns "".
            sb.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * 是否为鸿蒙系统
     */
    public static boolean isHarmonyOs() {
        try {
            // Looked up by reflection; a missing class or method, or any other failure, falls
            // through to false.
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            // The receiver argument is ignored for a static method; any other outcome throws and
            // ends in false.
            Object osBrand = buildEx.getMethod("getOsBrand").invoke(buildEx);
            // The comparison ignores case, and a null result becomes the string "null", which does
            // not match.
            return "harmony".equalsIgnoreCase(String.valueOf(osBrand));
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * 应用缓存目录（优先外部缓存目录）
     */
    public static String getCachePath(Context context) {
        File dir = context.getExternalCacheDir();
        // Falls back to the internal cache directory when there is no external one.
        if (dir == null) dir = context.getCacheDir();
        return dir.getAbsolutePath();
    }
}

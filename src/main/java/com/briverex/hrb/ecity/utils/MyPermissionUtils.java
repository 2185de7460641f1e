/*
 * Requests Android runtime permissions through PermissionX and reports the outcome to a two-method
 * Callback. Preset groups for storage, camera, location, video and audio all go through the
 * four-argument checkPermission. That method posts its work to a Handler and uses the PermissionX
 * request flow on API 23 and later; on older versions it reports all permissions granted at once.
 * When the user refuses, a dialog either starts the same request again or opens the app's system
 * settings page. Callback may be null in every path.
 */
package com.briverex.hrb.ecity.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

public class MyPermissionUtils {

    /**
     * allGranted fires only when every requested permission is granted; cancel fires only when the
     * user dismisses one of the refusal dialogs.
     */
    public interface Callback {
        void allGranted();

        void cancel();
    }

    public static void checkStorePermission(FragmentActivity context, Callback callback) {
        checkPermission(context, callback,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static void checkCameraPermission(FragmentActivity context, Callback callback) {
        checkPermission(context, callback,
                Manifest.permission.CAMERA);
    }

    public static void checkLocationPermission(FragmentActivity context, Callback callback) {
        checkPermission(context, callback,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE);
    }


    public static void checkVideoPermission(FragmentActivity context, Callback callback) {
        checkPermission(context, callback,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.RECORD_AUDIO);
    }

    public static void checkAudioPermission(FragmentActivity context, Callback callback) {
        checkPermission(context, callback,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Requests without a callback, so the result is not reported.
     */
    public static void checkPermission(FragmentActivity context, String... permissions) {
        checkPermission(context, null, permissions);
    }

    public static void checkPermission(FragmentActivity context, Callback callback, String... permissions) {
        checkPermission(context, null, callback, permissions);
    }

    public static void checkPermission(FragmentActivity context, final String alertText, Callback callback, String... permissions) {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, for example the main thread; the request then runs on a later pass of that
        // loop rather than inline.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                String text = alertText;
                // A null or empty alertText falls back to a default reason, which the dialogs
                // append to their prompt.
                if (null == alertText || "".equals(alertText)) {
                    text = "以便正常使用该功能";
                }
                final String finalAlertText = text;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PermissionX.init(context)
                            .permissions(permissions)
                            .onExplainRequestReason(new ExplainReasonCallback() {
                                @Override
                                public void onExplainReason(ExplainScope explainScope, List<String> list) {
                                    // Refused but still askable: the dialog can restart the whole
                                    // request with the same text, so the user may go round this
                                    // loop several times.
                                    showRejectDialog(context, finalAlertText, callback, permissions);
                                }
                            })
                            .onForwardToSettings(new ForwardToSettingsCallback() {
                                @Override
                                public void onForwardToSettings(ForwardScope forwardScope, List<String> list) {
                                    // Refused permanently: the system cannot show the prompt
                                    // again, so the only route offered is the app settings page.
                                    showForeverRejectDialog(context, finalAlertText, callback);
                                }
                            })
                            .request(new RequestCallback() {
                                @Override
                                public void onResult(boolean b, List<String> list, List<String> list1) {
                                    // A false result does nothing here; refusal is reported to the
                                    // caller only through the dialogs' cancel buttons.
                                    if (b) {
                                        if (null != callback)
                                            callback.allGranted();
                                    }
                                }
                            });
                } else {
                    if (null != callback)
                        callback.allGranted();
                }
            }
        });
    }

    private static void showRejectDialog(FragmentActivity context, String alertText, Callback callback, String... permissions) {
        MyDialogUtils.showAskDialog(context, "请您允许开通权限，" + alertText, new MyDialogUtils.OnDialogClickListener() {
            @Override
            public void onConfirmClick() {
                // Confirming re-enters checkPermission with the original permissions, which posts
                // a fresh request.
                checkPermission(context, alertText, callback, permissions);
            }

            @Override
            public void onCancelClick() {
                if (null != callback)
                    callback.cancel();
            }
        });
    }

    private static void showForeverRejectDialog(FragmentActivity context, String alertText, Callback callback) {
        MyDialogUtils.showAskDialog(context, "请您手动开通权限，" + alertText, new MyDialogUtils.OnDialogClickListener() {
            @Override
            public void onConfirmClick() {
                // Opening settings does not call the callback, so the caller gets no result unless
                // it checks again later, for example on resume.
                actionSettingPage(context);
            }

            @Override
            public void onCancelClick() {
                if (null != callback)
                    callback.cancel();
            }
        });
    }


    /**
     * Opens this app's details page in system settings; if starting that activity throws, it falls
     * back to the general settings screen. FLAG_ACTIVITY_NEW_TASK allows this to be started from a
     * non-activity Context.
     */
    public static void actionSettingPage(Context mContext) {
        Intent intent = new Intent();
        try {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
            mContext.startActivity(intent);
        } catch (Exception e) {
            Intent settingIntent = new Intent(Settings.ACTION_SETTINGS);
            settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(settingIntent);
        }
    }

    /**
     * Opens the general settings screen; if no activity can handle it, the exception is printed
     * and nothing else happens.
     */
    public static void actionSystemSetting(Context mContext) {
        Intent intent = new Intent();
        try {
            intent.setAction(Settings.ACTION_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

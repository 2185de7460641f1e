package com.briverex.hrb.ecity.activity.face;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Stand-in for the H5 face-verify WebView helper of the face service's H5 kit (not served by any
 * registry). It sets up the WebView for the verify page, tells the page's camera and video
 * requests apart, records the video with the system camera and hands it back to the page.
 */
public class WebH5FaceVerifySdk {
    private static final int VIDEO_REQUEST = 17;
    private static final WebH5FaceVerifySdk INSTANCE = new WebH5FaceVerifySdk();

    private ValueCallback<Uri> uploadMsg;
    private ValueCallback<Uri[]> filePathCallback;

    public static WebH5FaceVerifySdk getInstance() {
        return INSTANCE;
    }

    public void setWebViewSettings(WebView webView, Context context) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setAllowFileAccess(true);
    }

    /** A camera request of the verify page. */
    public boolean isTencentH5FaceVerify(String origin) {
        return origin != null && !origin.isEmpty();
    }

    /** A file chooser of the verify page asks for a recorded video. */
    public boolean isTencentH5FaceVerify(WebView webView, WebChromeClient.FileChooserParams params, String acceptType) {
        if (params != null && params.getAcceptTypes() != null) {
            for (String type : params.getAcceptTypes()) {
                if (type != null && type.startsWith("video")) return true;
            }
            return false;
        }
        return acceptType != null && acceptType.startsWith("video");
    }

    public boolean recordVideoForApiBelow21(ValueCallback<Uri> uploadMsg, String acceptType, Activity activity) {
        if (uploadMsg == null || activity == null) return false;
        this.uploadMsg = uploadMsg;
        return recordVideo(activity);
    }

    public boolean recordVideoForApi21(WebView webView, ValueCallback<Uri[]> filePathCallback, Activity activity,
                                       WebChromeClient.FileChooserParams params) {
        if (filePathCallback == null || activity == null) return false;
        this.filePathCallback = filePathCallback;
        return recordVideo(activity);
    }

    private boolean recordVideo(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        activity.startActivityForResult(intent, VIDEO_REQUEST);
        return true;
    }

    /** Hands the recorded video (none when cancelled) to the page; false when the result is not ours. */
    public boolean receiveH5FaceVerifyResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != VIDEO_REQUEST || (uploadMsg == null && filePathCallback == null)) return false;
        Uri video = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        if (uploadMsg != null) {
            uploadMsg.onReceiveValue(video);
            uploadMsg = null;
        }
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(video == null ? null : new Uri[]{video});
            filePathCallback = null;
        }
        return true;
    }
}

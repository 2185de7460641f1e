/*
 * Routes a web page's face-check needs through the hosting activity. Camera permission requests
 * and file-chooser requests that the face-verification SDK recognizes are stored in fields instead
 * of being answered, and the activity is asked for runtime permissions. Those fields are the
 * shared state. enterTrtcFaceVerify has something to grant only after onPermissionRequest ran, and
 * enterOldModeFaceVerify has callbacks to pass to the SDK only after openFileChooser or
 * onShowFileChooser ran. Unrecognized permission requests are denied, and unrecognized chooser
 * requests get the default WebChromeClient handling.
 */
package com.briverex.hrb.ecity.activity.face;

import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class H5FaceWebChromeClient extends WebChromeClient {
    private static final String TAG = "H5FaceWebChromeClient";
    /**
     * May be null; every call through it is null-checked.
     */
    private WebViewFaceActivity activity; //页面activity,用于处理权限申请
    /**
     * Set only by openFileChooser and read only on the below-21 recording path.
     */
    private String acceptType;
    private PermissionRequest request; //h5 权限申请
    private FileChooserParams fileChooserParams; //5.0及以上 权限申请
    private ValueCallback<Uri> uploadMsg; //5.0以下 权限申请
    private ValueCallback<Uri[]> filePathCallback; //5.0及以上 权限申请
    /**
     * Set only by onShowFileChooser, so it stays null until a recognized chooser request arrives;
     * both goBack and the API 21 recording path read it.
     */
    private WebView webView;

    /**
     * 构造方法
     *
     * @param mActivity
     */
    public H5FaceWebChromeClient(WebViewFaceActivity mActivity) {
        this.activity = mActivity;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    /**
     * Confirms every JavaScript confirm dialog at once without showing any UI; returning true
     * tells the WebView the dialog has been handled.
     */
    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        result.confirm();
        return true;
    }

    /**
     * 用来给h5授程序自己的权限，适配h5权限需要
     *
     * @param request
     */
    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        // Only requests from an origin that passes isTencentH5FaceVerify are stored. Any other
        // request is denied here.
        if (request != null && request.getOrigin() != null && WebH5FaceVerifySdk.getInstance().isTencentH5FaceVerify(request.getOrigin().toString())) {
            Log.d(TAG, "onPermissionRequest 发起腾讯h5刷脸的相机授权");
            // The request is left pending, neither granted nor denied, and a newer recognized
            // request replaces an older one.
            this.request = request;
            if (activity != null) activity.requestCameraPermission();
        } else if (request != null) {
            request.deny();
        }
    }

    /**
     * 5.1 以上调用进行h5刷脸
     */
    public void enterTrtcFaceVerify() {
        Log.d(TAG, "enterTrtcFaceVerify");
        // Only API 22 and above take this path; on 21 and below the call does nothing.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (request != null && request.getOrigin() != null) {
                Log.d(TAG, "enterTrtcFaceVerify getOrigin()!=null");
                if (WebH5FaceVerifySdk.getInstance().isTencentH5FaceVerify(request.getOrigin().toString())) {
                    // Grants exactly the resources the page asked for, after the origin is checked
                    // a second time.
                    request.grant(request.getResources());
                    request.getOrigin();
                }
            } else if (request == null){
                //sdk扫脸授权结束,webView返回上一页
                Log.d(TAG, "enterTrtcFaceVerify request==null");
                if (webView !=null && webView.canGoBack()){
                    webView.goBack();
                }
            }
        }
    }

    /**
     * This is not an override; it stores the callback that the below-21 branch of
     * enterOldModeFaceVerify later uses.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                String acceptType, String capture) {
        Log.d(TAG, "openFileChooser-------");
        // Only the accept type is checked here, because the WebView and chooser params are passed
        // as null.
        if (WebH5FaceVerifySdk.getInstance().isTencentH5FaceVerify(null, null, acceptType)) {
            this.uploadMsg = uploadMsg;
            this.acceptType = acceptType;
            if (activity != null) activity.requestCameraAndSomePermissions(true);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        Log.d(TAG, "onShowFileChooser-------");
        if (WebH5FaceVerifySdk.getInstance().isTencentH5FaceVerify(webView, fileChooserParams, null)) {
            this.webView = webView;
            this.filePathCallback = filePathCallback;
            this.fileChooserParams = fileChooserParams;
            if (activity != null) activity.requestCameraAndSomePermissions(false);
            // Returning true means this client now owns filePathCallback and is responsible for
            // answering it.
            return true;
        }
        // Returns true only for face-verify requests, which keep filePathCallback for later.
        // Other requests use the default handling.
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }


    /**
     * 调用系统原生进行h5刷脸
     *
     * @param below 是否安卓低版本
     * @return 是否成功调起录像
     */
    public boolean enterOldModeFaceVerify(boolean below) {
        Log.d(TAG, "enterOldFaceVerify");
        if (below) {
            // The below flag chooses which stored set is used: uploadMsg and acceptType from
            // openFileChooser, or webView, filePathCallback and fileChooserParams from
            // onShowFileChooser.
            if (WebH5FaceVerifySdk.getInstance().recordVideoForApiBelow21(uploadMsg, acceptType, activity)) {
                return true;
            }
        } else if (WebH5FaceVerifySdk.getInstance().recordVideoForApi21(webView, filePathCallback, activity, fileChooserParams)) {
            return true;
        }
        // Reached when the SDK call for the chosen path reports failure.
        return false;
    }


}

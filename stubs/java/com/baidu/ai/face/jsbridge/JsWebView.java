// Stand-in for the Baidu AI face H5 bridge's web view (com.baidu.ai.face.jsbridge.JsWebView): a plain
// WebView; the tree only places it in a layout (activity_web_view_baidu_face).
package com.baidu.ai.face.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class JsWebView extends WebView {
    public JsWebView(Context context) {
        super(context);
    }

    public JsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.briverex.hrb.ecity.cordova;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.utils.Go;
import com.briverex.hrb.ecity.utils.MyUtils;

import org.apache.cordova.CordovaActivity;

/**
 * Base of the H5 container: a native title bar (layout_title_bar at the top of activity_base_bar) over
 * the Cordova WebView in rl_content. The left button is the back button (the subclass handles it); the
 * right text opens the help page when there is one.
 */
public abstract class CordovaTitleActivity extends CordovaActivity {
    public RelativeLayout rlTitleLeft;
    private View rlTitleAll;
    private View rlBackColor;
    private TextView tvTitle;
    private TextView tvRightText;

    /**
     * Puts the Cordova WebView under the native title bar instead of making it the whole content.
     */
    @Override
    protected void createViews() {
        setContentView(R.layout.activity_base_bar);
        rlTitleAll = findViewById(R.id.rl_title_all);
        rlBackColor = findViewById(R.id.rl_back_color);
        rlTitleLeft = findViewById(R.id.rl_title_left);
        tvTitle = findViewById(R.id.tv_activity_base_title);
        tvRightText = findViewById(R.id.tv_right_text);
        View webView = appView.getView();
        webView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) findViewById(R.id.rl_content)).addView(webView);
        MyUtils.applyGrayMode(this);
        webView.requestFocusFromTouch();
    }

    /**
     * Builds the page (once), fills the title bar, then loads the url into the WebView.
     *
     * @param statusBarColor 0 keeps the theme's colours
     */
    public void loadUrl(String title, String url, final String helpUrl, boolean showTitleBar, int statusBarColor) {
        if (appView == null) {
            init();
        }
        tvTitle.setText(title == null ? "" : title);
        if (statusBarColor != 0) {
            BarUtils.setStatusBarColor(this, statusBarColor);
            rlBackColor.setBackgroundColor(statusBarColor);
        }
        if (TextUtils.isEmpty(helpUrl)) {
            tvRightText.setVisibility(View.GONE);
        } else {
            tvRightText.setText("帮助");
            tvRightText.setVisibility(View.VISIBLE);
            tvRightText.setOnClickListener(v -> Go.webViewPage(this, helpUrl));
        }
        showNav(showTitleBar);
        loadUrl(url);
    }

    /**
     * Shows or hides the native title bar; may be called from the plugin thread.
     */
    public void showNav(final boolean show) {
        runOnUiThread(() -> rlTitleAll.setVisibility(show ? View.VISIBLE : View.GONE));
    }
}

/*
 * Gives titled pages one startup sequence, in which the bar's views are looked up and cached
 * before the subclass hooks run. Because of that order, initView and initListener can already call
 * setPageTitle and the show/hide helpers. Each helper only changes one bar view's text or
 * visibility.
 */
package com.briverex.hrb.ecity.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.utils.MyUtils;

/**
 * 带标题栏的页面基类：布局 activity_base_bar（标题栏 + 内容区 rl_content），子类布局放入内容区，
 * 之后依次调用 initView、initListener。标题栏左侧为返回按钮。
 */
public abstract class BaseActivity extends AppCompatActivity {
    public FragmentActivity mContext;
    public RelativeLayout rlTitleLeft;
    private View rlTitleAll;
    private TextView tvTitle;
    private TextView tvReturnText;
    private TextView tvRightText;
    private View vTitleBarLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_base_bar);
        // attachToRoot true adds the subclass layout straight into rl_content. getLayoutId is
        // called before initView, so it cannot rely on state that initView sets.
        LayoutInflater.from(this).inflate(getLayoutId(), (ViewGroup) findViewById(R.id.rl_content), true);
        rlTitleAll = findViewById(R.id.rl_title_all);
        rlTitleLeft = findViewById(R.id.rl_title_left);
        tvTitle = findViewById(R.id.tv_activity_base_title);
        tvReturnText = findViewById(R.id.tv_return_text);
        tvRightText = findViewById(R.id.tv_right_text);
        vTitleBarLine = findViewById(R.id.v_title_bar_line);
        // The back area calls onBackPressed, so a subclass that overrides it also changes what the
        // arrow does.
        rlTitleLeft.setOnClickListener(v -> onBackPressed());
        // Gray mode is applied once both layouts are in place and before the subclass hooks add
        // their own setup.
        MyUtils.applyGrayMode(this);
        initView();
        initListener();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initListener();

    public void setPageTitle(String title) {
        tvTitle.setText(title);
    }

    public void setPageTitle(@StringRes int titleRes) {
        tvTitle.setText(titleRes);
    }

    public String getPageTitle() {
        return tvTitle.getText().toString();
    }

    /**
     * GONE removes the whole bar, title included, and frees its space for the content.
     */
    public void hideTopBar() {
        rlTitleAll.setVisibility(View.GONE);
    }

    public void showTitleBarUnderline() {
        vTitleBarLine.setVisibility(View.VISIBLE);
    }

    /**
     * Only the return text is hidden; the back area stays clickable, and hideBackBtn is the method
     * that hides it.
     */
    public void hideLeftBtn() {
        tvReturnText.setVisibility(View.GONE);
    }

    public void hideRightBtn() {
        tvRightText.setVisibility(View.GONE);
    }

    /**
     * INVISIBLE keeps the back area's space in the layout while hiding it and blocking its clicks.
     */
    public void hideBackBtn() {
        rlTitleLeft.setVisibility(View.INVISIBLE);
    }

    public void showBackBtn() {
        rlTitleLeft.setVisibility(View.VISIBLE);
    }

    public boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }
}

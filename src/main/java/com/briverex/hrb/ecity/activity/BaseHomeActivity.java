/*
 * Follows the same startup order as BaseActivity but does no title-bar wiring. No bar views are
 * cached, and hideTopBar looks rl_title_all up again on every call.
 */
package com.briverex.hrb.ecity.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.utils.MyUtils;

/**
 * 首页类页面（启动页、主页、天气、社区首页）基类：布局 activity_base_home_bar，子类布局放入 rl_content，
 * 之后依次调用 initView、initListener。
 */
public abstract class BaseHomeActivity extends AppCompatActivity {
    public FragmentActivity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_base_home_bar);
        // getLayoutId is read before initView runs; the inflated views are attached directly
        // inside rl_content.
        LayoutInflater.from(this).inflate(getLayoutId(), (ViewGroup) findViewById(R.id.rl_content), true);
        MyUtils.applyGrayMode(this);
        initView();
        initListener();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initListener();

    public void hideTopBar() {
        findViewById(R.id.rl_title_all).setVisibility(View.GONE);
    }

    public boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }
}

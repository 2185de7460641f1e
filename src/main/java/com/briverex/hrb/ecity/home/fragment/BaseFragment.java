/*
 * Base for fragments that get their view from a ViewBinding the subclass inflates, then set it up
 * through two hooks. onCreate stores the host activity in mContext before onCreateView runs, so
 * initView and initListener can use it.
 */
package com.briverex.hrb.ecity.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {
    public VB mBinding;
    public FragmentActivity mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = getActivity();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater and container passed in go unused because the subclass inflates the binding
        // itself. initView then runs before initListener, both on the binding's root.
        mBinding = getLayoutBinding();
        View rootView = mBinding.getRoot();
        initView(rootView);
        initListener(rootView);
        return rootView;
    }

    /**
     * 子类实现返回一个inflate的ViewBinding对象
     * 如 return ActivityMainBinding.inflate(getLayoutInflater());
     */
    public abstract VB getLayoutBinding();


    public abstract void initView(View rootView);

    public abstract void initListener(View rootView);

    public boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }
}

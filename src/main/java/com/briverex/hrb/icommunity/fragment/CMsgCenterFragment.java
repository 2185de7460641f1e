/*
 * Sets up the community message centre tab. initView takes the RecyclerView from the binding,
 * paints it white and calls getData. No adapter or listener is attached in this code.
 */
package com.briverex.hrb.icommunity.fragment;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tmall.wireless.tangram.TangramEngine;
import com.briverex.hrb.ecity.databinding.FragmentCommunityMsgCenterBinding;
import com.briverex.hrb.ecity.home.fragment.BaseFragment;

/**
 * 社区消息中心
 */
public class CMsgCenterFragment extends BaseFragment<FragmentCommunityMsgCenterBinding> {
    private TangramEngine engine;
    private RecyclerView recyclerView;
    private int scrollY = 0;
    private String tabId;

    /**
     * The no-argument constructor leaves tabId null, while the other constructor stores the tab id
     * it is given.
     */
    public CMsgCenterFragment() {
    }

    public CMsgCenterFragment(String tabId) {
        this.tabId = tabId;
    }

    @Override
    public FragmentCommunityMsgCenterBinding getLayoutBinding() {
        return FragmentCommunityMsgCenterBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(View view) {
        recyclerView = mBinding.mainView;
        recyclerView.setBackgroundColor(Color.WHITE);

        getData();
    }

    @Override
    public void initListener(View view) {

    }


    private void getData() {

    }

}

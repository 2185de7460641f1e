/*
 * Shows a contact list in a RecyclerView and opens a search or detail screen on tap. initView
 * builds a CommunityContactAdapter over the shared mData list and then calls getData, which
 * refills that same list in place and notifies the adapter. Because the adapter and the item click
 * handler both read mData, a list position always maps to the same bean. initListener uses
 * mAdapter, so it must run after initView has created it.
 */
package com.briverex.hrb.icommunity.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tmall.wireless.tangram.TangramEngine;
import com.briverex.hrb.ecity.databinding.FragmentCommunityContactBinding;
import com.briverex.hrb.ecity.home.fragment.BaseFragment;
import com.briverex.hrb.icommunity.activity.ContactDetailActivity;
import com.briverex.hrb.icommunity.activity.SearchContactActivity;
import com.briverex.hrb.icommunity.model.bean.UserContactBean;
import com.briverex.hrb.icommunity.tangram.adapter.CommunityContactAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区通讯录
 */
public class CContactFragment extends BaseFragment<FragmentCommunityContactBinding> {
    private TangramEngine engine;
    private RecyclerView recyclerView;
    private int scrollY = 0;
    private String tabId;
    CommunityContactAdapter mAdapter;
    /**
     * One list instance is shared with the adapter. getData clears and refills it in place rather
     * than replacing it, so the adapter keeps pointing at live data.
     */
    private List<UserContactBean> mData = new ArrayList<>();


    /**
     * tabId only gates loading: getData fills the list only when it is non-null.
     */
    public CContactFragment(String tabId) {
        this.tabId = tabId;
    }

    @Override
    public FragmentCommunityContactBinding getLayoutBinding() {
        return FragmentCommunityContactBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(View view) {
        recyclerView = mBinding.mainView;
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is built on mData itself, so later changes to mData show up after a notify
        // call.
        mAdapter = new CommunityContactAdapter(mData);
        recyclerView.setAdapter(mAdapter);
        // getData runs after setAdapter, so its notifyDataSetChanged reaches an attached adapter.
        getData();
    }

    @Override
    public void initListener(View view) {
        //触发搜索按钮
        mBinding.llSearchBarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SearchContactActivity.class);
                startActivity(intent);
            }
        });

        //列表事件
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position indexes mData directly, which works because the adapter was built
                // on this list. With ten entries, valid positions are 0 to 9.
                UserContactBean userContactBean = mData.get(position);
                Intent intent = new Intent(mContext, ContactDetailActivity.class);
                // The detail screen receives the contact as three string extras keyed name, phone
                // and department, not as the bean itself.
                intent.putExtra("name",userContactBean.getName());
                intent.putExtra("phone",userContactBean.getPhone());
                intent.putExtra("department",userContactBean.getDepartment());
                startActivity(intent);
            }
        });

    }


    /**
     * 加载通讯录数据
     */
    private void getData() {
        // With a null tabId the list stays empty and the RecyclerView shows no rows.
        if (tabId != null) {
            // Clearing first keeps repeated calls from stacking entries; two calls without it
            // would give 20 rows.
            mData.clear();
            mData.add(new UserContactBean("刘德华", "13666666666", "表演部"));
            mData.add(new UserContactBean("张学友", "13777777777", "表演部"));
            mData.add(new UserContactBean("黎明", "13888888888", "演唱部"));
            mData.add(new UserContactBean("郭富城", "13999999999", "演唱部"));
            mData.add(new UserContactBean("周杰伦", "14066666666", "演唱部"));
            mData.add(new UserContactBean("薛之谦", "14166666666", "娱乐部"));
            mData.add(new UserContactBean("李荣浩", "14266666666", "娱乐部"));
            mData.add(new UserContactBean("毛不易", "14366666666", "娱乐部"));
            mData.add(new UserContactBean("邓紫棋", "14466666666", "娱乐部"));
            mData.add(new UserContactBean("莫文蔚", "14566666666", "演唱部"));
            // The list was changed in place, so the adapter has to be told explicitly to redraw.
            mAdapter.notifyDataSetChanged();

        }

    }

}

package com.briverex.hrb.icommunity.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.tmall.wireless.tangram.TangramEngine;
import com.briverex.hrb.ecity.databinding.FragmentCommunityContactBinding;
import com.briverex.hrb.ecity.home.fragment.BaseFragment;
import com.briverex.hrb.icommunity.activity.ContactDetailActivity;
import com.briverex.hrb.icommunity.activity.SearchContactActivity;
import com.briverex.hrb.icommunity.http.RequestCallback;
import com.briverex.hrb.icommunity.model.CommunityModel;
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
    private List<UserContactBean> mData = new ArrayList<>();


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
        // getData refills this same mData in place and never assigns a new list, so mData must
        // stay the list given to the adapter here.
        mAdapter = new CommunityContactAdapter(mData);
        recyclerView.setAdapter(mAdapter);
        // This must come after setAdapter, because getData ends with
        // mAdapter.notifyDataSetChanged() and mAdapter is null until the line above.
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
                // The click position is used directly as an index into mData, so the rows shown
                // and mData must stay in the same order.
                UserContactBean userContactBean = mData.get(position);
                Intent intent = new Intent(mContext, ContactDetailActivity.class);
                // The detail screen gets the contact as three string extras keyed "name", "phone"
                // and "department".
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
        // With a null tabId nothing is loaded and the list stays empty.
        if (tabId != null) {
            new CommunityModel(mContext).getContactList(new RequestCallback() {
                @Override
                public void onSuccess(String result) {
                    // Clearing first keeps a repeated call from doubling the entries.
                    mData.clear();
                    mData.addAll(GsonUtils.fromJson(result, new TypeToken<List<UserContactBean>>() {
                    }.getType()));
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(String error) {
                    ToastUtils.showShort(error);
                }
            });

        }

    }

}

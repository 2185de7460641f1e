/*
 * Shows a fixed Tangram page whose layout comes entirely from the bundled minepage.json asset.
 * initView builds a fresh engine from the application's shared builder, adds click and error
 * handling, binds the engine to the RecyclerView, forwards scroll events to it and then feeds it
 * the parsed JSON. onDestroyView tears the engine down. Tapping any cell only shows a toast with
 * that cell's extras.
 */
package com.briverex.hrb.ecity.home.fragment;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.libra.Utils;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.support.InternalErrorSupport;
import com.tmall.wireless.tangram.support.async.AsyncLoader;
import com.tmall.wireless.tangram.support.async.AsyncPageLoader;
import com.tmall.wireless.tangram.support.async.CardLoadSupport;
import com.briverex.hrb.ecity.MyApplication;
import com.briverex.hrb.ecity.databinding.FragmentMineTangramBinding;
import com.briverex.hrb.ecity.tangram.support.SampleClickSupport;
import com.briverex.hrb.ecity.tangram.support.SampleErrorSupport;
import com.briverex.hrb.ecity.utils.MyUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class GeneralTangramFragment extends BaseFragment<FragmentMineTangramBinding> {

    private RecyclerView recyclerView;
    private TangramEngine engine;
    private Handler mMainHandler;

    @Override
    public FragmentMineTangramBinding getLayoutBinding() {
        return FragmentMineTangramBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(View rootView) {
        recyclerView=mBinding.mainView;
        recyclerView.setBackgroundColor(Color.WHITE);
        mMainHandler = new Handler(Looper.getMainLooper());
        // Each view creation gets its own engine from the shared builder. The engine must be bound
        // and given data before it draws anything.
        engine = MyApplication.tangramBuilder.build();
        Utils.setUedScreenWidth(750);

        // 增加cardLoadSupport
        engine.addCardLoadSupport(new CardLoadSupport(new AsyncLoader() {
            @Override
            public void loadData(Card card, LoadedCallback callback) {

            }
        }, new AsyncPageLoader() {
            @Override
            public void loadData(final int targetPage, final Card card, final LoadedCallback callback) {

            }
        }));

        // 注册组件item单击事件
        engine.addSimpleClickSupport(new SampleClickSupport() {
            @Override
            public void defaultClick(View targetView, BaseCell cell, int eventType) {
                // The superclass handling runs first. The toast then shows for every click,
                // whatever the cell.
                super.defaultClick(targetView, cell, eventType);
                Toast.makeText(targetView.getContext(), " 您点击了组件 :" +
                        cell.extras.toString(), Toast.LENGTH_SHORT).show();

            }
        });

        // 设置RecyclerView使用自带循环加载更多
        engine.enableAutoLoadMore(true);

        // 注册组件错误处理
        engine.register(InternalErrorSupport.class, new SampleErrorSupport());

        // 将RecyclerView与engine关联
        engine.bindView(recyclerView);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Forwards each scroll to the engine, which relies on these calls for the auto
                // load-more enabled above.
                engine.onScrolled();
            }
        });

        // new String(bytes) decodes the asset with the platform default charset.
        String customJson0 = new String(MyUtils.getAssertsFile(getContext(),"minepage.json"));

        // 初始化数据
        try {
            JSONArray jsonArray = new JSONArray(customJson0);
            engine.setData(jsonArray);
        } catch (JSONException e) {
            // A malformed asset leaves the engine bound with no data, and the error is only
            // printed.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // engine is still null if initView never ran, and then destroy is skipped.
        if (engine != null) {
            engine.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void initListener(View rootView) {

    }

}

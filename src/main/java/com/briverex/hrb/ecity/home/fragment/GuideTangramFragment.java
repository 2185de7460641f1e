/*
 * Renders the guide tab as a Tangram list and can show a popup ad on top. The layout JSON comes
 * from the network, a prefs cache or a bundled asset. initView draws the cached or bundled layout
 * at once, then getData may fetch the tab's layout and draw again. Every redraw goes through
 * initTangram, which discards the previous engine and binds a new one to the same RecyclerView.
 * Cell clicks read flags from the cell's extras to require login or certification, open web pages
 * or dispatch events, and record a point. checkPopAD separately fetches ad data and uses shared
 * preferences to decide whether to show the ad overlay.
 */
package com.briverex.hrb.ecity.home.fragment;

import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.libra.Utils;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.support.InternalErrorSupport;
import com.tmall.wireless.tangram.support.async.AsyncLoader;
import com.tmall.wireless.tangram.support.async.AsyncPageLoader;
import com.tmall.wireless.tangram.support.async.CardLoadSupport;
import com.briverex.hrb.ecity.MyApplication;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.databinding.FragmentGuideTangramBinding;
import com.briverex.hrb.ecity.home.model.HomeModel;
import com.briverex.hrb.ecity.home.model.bean.ADPopItem;
import com.briverex.hrb.ecity.http.RequestCallback;
import com.briverex.hrb.ecity.tangram.support.SampleClickSupport;
import com.briverex.hrb.ecity.tangram.support.SampleErrorSupport;
import com.briverex.hrb.ecity.utils.Go;
import com.briverex.hrb.ecity.utils.L;
import com.briverex.hrb.ecity.utils.MyDateUtils;
import com.briverex.hrb.ecity.utils.MySPUtils;
import com.briverex.hrb.ecity.utils.MyUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 办事Fragment
 */
public class GuideTangramFragment extends BaseFragment<FragmentGuideTangramBinding> {

    private RecyclerView recyclerView;
    private TangramEngine engine;
    private Handler mMainHandler;
    /**
     * Id of the tab whose layout getData requests. It is set only by the String constructor. With
     * the no-arg constructor it stays null, no request is made and the local config is rendered.
     */
    private String tabId;
    /**
     * Set after a repeat mode "2" ad shows. It lasts only as long as this fragment instance,
     * unlike the prefs used by the other modes.
     */
    private boolean displayedAD=false;

    public GuideTangramFragment() {
    }

    public GuideTangramFragment(String data) {
        tabId = data;
    }

    @Override
    public FragmentGuideTangramBinding getLayoutBinding() {
        return FragmentGuideTangramBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(View rootView) {
        recyclerView=mBinding.mainView;
        recyclerView.setBackgroundColor(Color.WHITE);
        // Created before initTangram because the card loader posts its work onto this handler.
        mMainHandler = new Handler(Looper.getMainLooper());
        L.d("initView GuideTangramFragment ");
        // The local config is rendered first so the list has content while getData waits. getData
        // then renders a second time.
        String json=loadDefaultConfig();
        initTangram(json);
        getData();
        // Runs alongside getData, and the two requests may answer in either order.
        checkPopAD();
    }

    /**
     * 初始化tangram布局
     */
    private void initTangram(String json) {
        // Recorded before the engine is replaced so the scroll listener below is attached on the
        // first call only.
        boolean firstEngine = engine == null;
        if (engine != null) {
            // The previous engine is destroyed before a new one takes over the shared
            // RecyclerView. Because the field is then reassigned, any callback that reads engine
            // reaches the newest one.
            engine.destroy();
        }
        engine = MyApplication.tangramBuilder.build();
        Utils.setUedScreenWidth(750);

        // 增加cardLoadSupport
        engine.addCardLoadSupport(new CardLoadSupport(new AsyncLoader() {
            @Override
            public void loadData(Card card, final LoadedCallback callback) {
                //将card的load字符串替换成load函数名，进行区分
                mMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) return; // a removed fragment (a rebuilt tab bar) does nothing more
                        // Only cards whose load key is "getBanner" receive data. Every other card
                        // goes straight to notifyDataChange and finish with its cells unchanged.
                        if (card.load.equals("getBanner")) {
                            //模拟轮播图示数据填充 对tangram设置的数据优先级高
                            String bannerJson = new String(MyUtils.getAssertsFile(getContext(),"bannerList.json"));
                            try {
                                JSONObject jsonObject=new JSONObject(bannerJson);
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // Cells that already carry a non-empty dataSource keep it, and
                                // only missing or empty ones get the asset's "data" array. For
                                // example, with three cells where only the second has entries, the
                                // first and third receive the asset array.
                                for (int i=0;i<card.getCells().size();i++){
                                    BaseCell mBaseell = card.getCells().get(i);
                                    JSONArray dataSource = mBaseell.optJsonArrayParam("dataSource");
                                    if (dataSource == null || dataSource.length() == 0) {
                                        mBaseell.extras.put("dataSource", jsonArray);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Reached even when the banner JSON fails to parse, so the callback is
                        // finished on every path past the isAdded check.
                        card.notifyDataChange();
                        callback.finish();
                    }
                }, 200);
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
                super.defaultClick(targetView, cell, eventType);
                try {
                    // getJSONObject throws when onClickParams is absent. The catch below swallows
                    // that, so such a cell neither navigates nor records a point.
                    JSONObject po=new JSONObject(cell.extras.toString());
                    String url=po.optString("onClick","");
                    String title=po.optString("titleText","");
                    JSONObject garry=po.getJSONObject("onClickParams");
                    String eventText=garry.optString("onClickEventId","");
                    // When absent, needLogin and needCert default to false and needNavBar defaults
                    // to true.
                    boolean needLogin=garry.optBoolean("needLogin");
                    boolean needCert=garry.optBoolean("needCert");
                    boolean needNavBar=garry.optBoolean("needNavBar", true);
                    String helpUrl=garry.optString("helpUrl");

                    L.i("Guide json="+cell.extras.toString());
                    L.d("onClick="+url);
                    L.d("onClickEventId="+eventText);
                    L.d("needLogin="+needLogin);
                    L.d("needCert="+needCert);
                    L.d("needNavBar="+needNavBar);
                    L.d("helpUrl="+helpUrl);

                    //需要登录才能看
                    if(needLogin && !MyApplication.isLogin()){
                        Go.loginPage(mContext,false);
                        return;
                    }
                    //需要实名认证
                    if(needCert && !MyApplication.isCertified()){
                        Go.authPage(mContext,false);
                        return;
                    }

                    // Both http and https URLs match this prefix and open in the in-app web view.
                    if(url.startsWith("http")){
                        int type=-1;
                        // Maps known event ids to a type. Ids that match no case leave type at -1.
                        switch (eventText){
                            case "办事页-户政业务":
                            	type=0;
                                break;
                            case "办事页-个企通办":
                                type=2;
                                break;
                            case "办事页-惠企服务专区":
                                type=4;
                                break;
                            case "办事页-秒懂政务":
                                type=0;
                                break;
                            case "办事页-企业开办直通车":
                                type=8;
                                break;
                            case "办事页-雏鹰计划":
                                type=5;
                                break;
                            case "办事页-利企服务":
                                type=3;
                                break;
                            case "办事页-最多跑一次":
                                type=6;
                                break;
                            case "办事页-二手房买卖":
                                type=7;
                                break;
                        }

                        // Every type from 0 to 8 only supplies a fallback title. When titleText is
                        // empty, the title becomes the event id minus its prefix: "办事页-利企服务" gives
                        // "利企服务". With type -1, an empty title stays empty.
                        switch (type){
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                                if(isEmpty(title)){
                                    title=eventText.substring("办事页-".length());
                                }
                                break;
                        }

                        Go.webViewPage(getContext(),url,title,helpUrl,needNavBar,true);
                    }else if(url.startsWith("event")){
                        Uri mUri=Uri.parse(url);
                        String domain=mUri.getAuthority();
                        String eventId=mUri.getQueryParameter("eventId");
                        L.d("eventId="+eventId);
                        if("NotValid".equals(domain)){
                            ToastUtils.showShort("功能暂未上线，敬请期待");
                        }else if("SimpleClick".equals(domain)){
                            Go.goEventClick(mContext,eventId,"");
                        }
                    }
                    // Recorded for every URL that got past the login and certification checks,
                    // including ones that matched neither branch.
                    new HomeModel(mContext).savePoint("",eventText,url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // 设置RecyclerView使用自带循环加载更多
        engine.enableAutoLoadMore(true);

        // 注册组件错误处理
        engine.register(InternalErrorSupport.class, new SampleErrorSupport());

        // 将RecyclerView与engine关联
        engine.bindView(recyclerView);

        // The listener reads the engine field, so it always drives the newest engine. Only the
        // first initTangram call adds the listener.
        if (firstEngine) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    engine.onScrolled();
                }
            });
        }
        // Empty input falls back to the bundled affairs.json asset before parsing.
        if(TextUtils.isEmpty(json)){
            json = new String(MyUtils.getAssertsFile(getContext(),"affairs.json"));
        }
        try {
            JSONArray jsonArray = new JSONArray(json);
            engine.setData(jsonArray);
        } catch (JSONException e) {
            // On a parse failure the new engine stays bound but gets no data.
            e.printStackTrace();
        }
    }

    private void getData() {
        if(tabId!=null){
            // The callback calls initTangram, so the list is rebuilt after initView's first
            // render.
            new HomeModel(mContext).getHomePages(tabId, new RequestCallback() {
                @Override
                public void onSuccess(String json) {
                    if(!TextUtils.isEmpty(json)){
                        // The layout is rendered before it is cached. The saved copy is what
                        // loadDefaultConfig returns from then on.
                        initTangram(json);
                        MySPUtils.getInstance().saveGuidePage(json);
                        L.i("###办事### 加载网络数据");
                    }else {
                        // An empty response, like an error, falls back to the cached or bundled
                        // config and still rebuilds the engine.
                        initTangram(loadDefaultConfig());
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    initTangram(loadDefaultConfig());
                }
            },false);
        }else{
            initTangram(loadDefaultConfig());
        }
    }

    private String loadDefaultConfig(){
        // The last layout saved by getData is preferred. The asset is used only when nothing is
        // stored.
        String json=MySPUtils.getInstance().loadGuidePage();
        if(isEmpty(json)){
            json = new String(MyUtils.getAssertsFile(mContext,"affairs.json"));
            L.w("###办事### 加载预置数据");
        }else{
            L.w("###办事### 加载网络缓存");
        }
        return json;
    }

    /**
     * 判断是否显示弹窗广告
     */
    private void checkPopAD() {
        new HomeModel(mContext).getPopupInfoAD(new RequestCallback() {
            @Override
            public void onSuccess(String json) {
                try {
                    Gson gson=new Gson();
                    ArrayList<ADPopItem> list=gson.fromJson(json, new TypeToken<ArrayList<ADPopItem>>(){}.getType());
                    // Only the first item with location "1" counts. A list without one shows no
                    // ad.
                    ADPopItem item=getADItem(list);
                    if(item==null){
                        return;
                    }

                    String repeat=item.getRepeat();
                    String popId=item.getId();
                    String now= MyDateUtils.getNowYMD();

                    // For example, in mode "1", a saveDate equal to now skips the ad, and on a
                    // later date the strings differ and it shows again. A repeat value other than
                    // "0", "1" or "2" never shows the ad.
                    String saveDate= SPUtils.getInstance("AppConfig").getString("GuideADPopShowDate");
                    String savePopId=SPUtils.getInstance("AppConfig").getString("GuideADPopId");
                    // "0" shows once per popId and "1" once per date string. "2" shows once per
                    // fragment instance, tracked by displayedAD rather than by prefs. Each branch
                    // saves both id and date, this page's own pair, after showing.
                    if("0".equals(repeat)){
                        //仅显示一次。需要对比id
                        if(!popId.equals(savePopId)){
                            showAD(item);
                            SPUtils.getInstance("AppConfig").put("GuideADPopId", popId);
                            SPUtils.getInstance("AppConfig").put("GuideADPopShowDate", now);
                        }
                    }else if("1".equals(repeat)){
                        //每天显示一次
                        if(!now.equals(saveDate)){
                            showAD(item);
                            SPUtils.getInstance("AppConfig").put("GuideADPopId", popId);
                            SPUtils.getInstance("AppConfig").put("GuideADPopShowDate", now);
                        }
                    }else if("2".equals(repeat)){
                        //每次打开都显示一次
                        if(!displayedAD){
                            showAD(item);
                            displayedAD=true;
                            SPUtils.getInstance("AppConfig").put("GuideADPopId", popId);
                            SPUtils.getInstance("AppConfig").put("GuideADPopShowDate", now);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    private ADPopItem getADItem(ArrayList<ADPopItem> dataArray){
        // Returns the first match in list order.
        for(ADPopItem item: dataArray){
            //location 1=办事页面
            if("1".equals(item.getLocation())){
                return item;
            }
        }
        return null;
    }

    /**
     * 显示弹窗广告
     */
    private void showAD(final ADPopItem item) {
        if(item==null){
            return;
        }
        L.d("################ guide showAD");
        // Both the full-screen layout and the ad panel become visible, and each way of dismissing
        // the ad hides both again.
        mBinding.rlAdLayout.setVisibility(View.VISIBLE);
        mBinding.rlAdView.setVisibility(View.VISIBLE);
        // 加载图片
        Glide.with(mContext).load(item.getPicUrl()).into(mBinding.ivAdImage);

        Animation inAnim = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_down);
        final Animation outAnim = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_to_down);
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBinding.rlAdLayout.setVisibility(View.GONE);
                mBinding.rlAdView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mBinding.rlAdView.startAnimation(inAnim);

        // The empty listener still makes the backdrop clickable, so taps on it are consumed
        // instead of reaching the list beneath.
        mBinding.rlAdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        mBinding.ivAdImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 1=网络地址
                if ("1".equals(item.getSkipType()) && item.getUrl().startsWith("http")) {
                    // Only skip type "1" with an http(s) URL navigates, and this path hides the ad
                    // at once without the slide-out. Other ads ignore image taps and stay up until
                    // closed.
                    Go.webViewPage(mContext, item.getUrl(),item.getTitle(),item.getHelpUrl(),true,false);
                    mBinding.rlAdLayout.setVisibility(View.GONE);
                    mBinding.rlAdView.setVisibility(View.GONE);
                }
            }
        });
        mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding waits for the slide-out to finish, through outAnim's listener.
                mBinding.rlAdView.startAnimation(outAnim);
            }
        });
    }

    @Override
    public void initListener(View rootView) {

    }

}

/*
 * Runs the splash screen: it shows a cached or bundled background image, asks the server for
 * welcome images, and then opens either a pattern or fingerprint check screen or the main screen.
 * Two countdown threads post messages to a main-thread Handler, which updates the skip label and,
 * at zero, calls the navigation method. The static counters they share are also set to -1 by
 * pausing, by the skip button and by the guide pages to stop them. Navigation stays blocked until
 * the stored licence flag is false, so on a first launch the timers only start from the popup's
 * confirm. When the server returns several images, both countdowns stop and a swipeable guide
 * pager takes over, ending with the enter button.
 */
package com.briverex.hrb.ecity.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.hutool.core.thread.ThreadFactoryBuilder;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.activity.register.RegisterHelper;
import com.briverex.hrb.ecity.home.model.HomeModel;
import com.briverex.hrb.ecity.http.RequestCallback;
import com.briverex.hrb.ecity.utils.L;
import com.briverex.hrb.ecity.utils.MySPUtils;
import com.briverex.hrb.ecity.utils.MyUtils;
import com.briverex.hrb.ecity.utils.UserHelper;
import com.briverex.hrb.ecity.views.globalFloatingBtn.GuideFloatingBtnUtil;
import com.briverex.hrb.ecity.views.patternlock.PatternCheckingActivity;
import com.briverex.hrb.ecity.views.popup.LicencePoupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class WelcomeActivity extends BaseHomeActivity {

    /**
     * Filled from the server reply before being copied into images; it is cleared first so a
     * second reply does not append to the first.
     */
    private final List<String> urlArray = new ArrayList<>();
    private TextView tvEnterApp;
    private ImageView ivBgView;
    /**
     * Static, so the value is shared across instances of this activity; the countdown thread reads
     * it while other code sets -1 to stop it.
     */
    private static int loopTimer = 3;
    /**
     * Second counter with the same sharing; message 1 navigates only when handled while this is 0.
     */
    private static int checkLoopTimer = 5;
    public static final String STR_RESTART = "restart";
    /**
     * Empty until several welcome images arrive, so the pager starts with zero pages.
     */
    private String[] images = {};
    private ViewGroup rlMultiImageLayout;
    private ViewPager viewPager;
    private IndicatorViewPager indicatorViewPager;
    private LayoutInflater inflate;
    /**
     * URL cached from the last server reply; compared with the new one so the same image is not
     * loaded and saved again.
     */
    private String pageUrl;
    private IWXAPI api;


    @Override
    public void initView() {
        hideTopBar();
        ivBgView = findViewById(R.id.iv_bg_view);
        tvEnterApp = (TextView) findViewById(R.id.tv_enter_app);
        // An empty cache falls back to the bundled splash drawable.
        pageUrl = MySPUtils.getInstance().loadWelcomeUrl();
        if (isEmpty(pageUrl)) {
            Glide.with(this)
                    .load(R.drawable.bg_splash)
                    .into(ivBgView);
        } else {
            Glide.with(this).load(pageUrl).into(ivBgView);
        }
        rlMultiImageLayout = (ViewGroup) findViewById(R.id.rl_multi_image_layout);
        viewPager = (ViewPager) findViewById(R.id.guide_viewPager);
        Indicator indicator = (Indicator) findViewById(R.id.guide_indicator);
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        inflate = LayoutInflater.from(getApplicationContext());
        // The adapter is set after inflate is assigned, since its getViewForTab uses that
        // inflater.
        indicatorViewPager.setAdapter(mIndicatorAdapter);

        UserHelper.refreshUserLoginDataBean(mContext, UserHelper.getUserPhone(), null, false);

        regToWx();

        // The reply may navigate, switch to the guide pager, or only update the background.
        getWelcomePage();

        //协议弹窗提示
        if (SPUtils.getInstance().getBoolean("licenceAgreement", true)) {
            RegisterHelper.showAgreementLicence(this, new LicencePoupWindow.OnLicencePopWindowClickedListener() {
                @Override
                public void onCancel() {
                    //退出应用
                    AppUtils.exitApp();
                }

                @Override
                public void onConfirm() {
                    //同意后创建线程计时,开启应用
                    initTimer();
                    startCheckTimer();
                }
            });
        } else {
            //创建线程计时,开启应用
            initTimer();
            startCheckTimer();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent returning this newest intent. A "restart" action skips the
        // countdown and goes straight to navigation.
        setIntent(intent);
        if (intent != null) {
            if (STR_RESTART.equals(intent.getStringExtra("action"))) {
                checkPermission();
            }
        }
    }

    @Override
    protected void onResume() {
        //隐藏全局悬浮按钮
        GuideFloatingBtnUtil.hideFloatingBtn();
        super.onResume();
    }

    @Override
    public void initListener() {
        // Setting -1 ends the countdown loop at its next check, so its zero message cannot
        // navigate a second time.
        tvEnterApp.setOnClickListener(v -> {
            loopTimer = -1;
            actionHomeActivity();
        });


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                L.i("onPageSelected  position=" + position);
                //最后一页
                if (position == images.length - 1) {
                    tvEnterApp.setVisibility(View.VISIBLE);
                } else {
                    tvEnterApp.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops both countdown loops once another screen covers this one; the label is reset to a
        // plain skip text. The counters are set back to 3 and 5 only by initTimer and
        // startCheckTimer.
        loopTimer = -1;
        checkLoopTimer = -1;
        tvEnterApp.setVisibility(View.VISIBLE);
        tvEnterApp.setText("跳过");
    }

    private void initTimer() {
        tvEnterApp.setVisibility(View.VISIBLE);
        // Reset because the static counter may still hold -1 from an earlier pause or skip.
        loopTimer = 3;
        ThreadFactory namedThreadFactory = new ThreadFactoryBuilder().build();
        //Common Thread Pool
        ExecutorService pool = new ThreadPoolExecutor(1, 1,

                0L, TimeUnit.MILLISECONDS,

                new LinkedBlockingQueue<>(1024), namedThreadFactory, new ThreadPoolExecutor.AbortPolicy());
        pool.execute(() -> {
            // Posts messages while the counter is 3, 2, 1 and 0, one per second, then decrements
            // to -1 and exits. The Handler reads the field when it handles each message, so the
            // label shows "跳过 3", "跳过 2", "跳过 1", and on 0 it navigates after about three seconds.
            while (loopTimer >= 0) {
                mHandler.sendEmptyMessage(0);
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                --loopTimer;
            }
        });
        pool.shutdown();
    }


    private void startCheckTimer() {
        // Reset for the same reason as loopTimer; the loop posts message 1 for 5 down to 0,
        // reaching navigation after about five seconds.
        checkLoopTimer = 5;
        ThreadFactory namedThreadFactory = new ThreadFactoryBuilder().build();
        //Common Thread Pool
        ExecutorService pool = new ThreadPoolExecutor(1, 1,

                0L, TimeUnit.MILLISECONDS,

                new LinkedBlockingQueue<Runnable>(1024), namedThreadFactory, new ThreadPoolExecutor.AbortPolicy());
        pool.execute(() -> {
            // This is a second, longer timer, from 5 down to 0, that also opens the home screen
            // when it reaches zero. It keeps running until onPause or the guide pages set it to -1.
            while (checkLoopTimer >= 0) {
                mHandler.sendEmptyMessage(1);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                --checkLoopTimer;
            }
        });
        pool.shutdown();

    }


    /**
     * Bound to the main looper so label changes and activity starts requested by the timer threads
     * run on the UI thread. Message 0 belongs to loopTimer and message 1 to checkLoopTimer.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (loopTimer == 0) {
                    tvEnterApp.setText("跳过");
                    checkPermission();
                } else {
                    String str = String.format("跳过 %s", loopTimer);
                    tvEnterApp.setText(str);
                }
            } else if (msg.what == 1) {
                if (checkLoopTimer == 0) {
                    actionHomeActivity();
                }
            }

        }
    };

    /**
     * Public entry used by the first countdown and by a restart intent; it leads straight to
     * navigation.
     */
    public void checkPermission() {
        actionHomeActivity();
    }

    private void actionHomeActivity() {
        // Nothing opens before the licence is agreed: the welcome-page reply and the skip label
        // can come first, and the popup's confirm starts the timers that lead here again.
        if (SPUtils.getInstance().getBoolean("licenceAgreement", true)) return;
        // Only protect type 1 with a fingerprint or pattern enabled routes through the check
        // screen; for example type 1 with only a pattern set goes there, while type 0 with both
        // set goes to MainActivity.
        int protectType = SPUtils.getInstance().getInt("protectType", 0);//指纹/图案类型
        boolean hasFinger = SPUtils.getInstance().getBoolean("hasOpenFinger");//是否设置了指纹
        boolean hasPattern = SPUtils.getInstance().getBoolean("hasOpenPattern");//是否设置了图案
        boolean hasFingerOrPattern = protectType == 1 && (hasFinger || hasPattern);
        if (hasFingerOrPattern) {
            Intent intent = new Intent(mContext, PatternCheckingActivity.class);
            // Tells the check screen that this launch also needs login.
            intent.putExtra("needLogin", true);
            startActivity(intent);
        } else {
            startActivity(new Intent(mContext, MainActivity.class));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back exits the whole app instead of just closing this screen; other keys are
                // reported as not handled.
                finishApp();
                return true;
        }
        return false;
    }

    private final IndicatorViewPager.IndicatorPagerAdapter mIndicatorAdapter = new IndicatorViewPager.IndicatorViewPagerAdapter() {

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses the indicator tab view when one is given; every tab uses the same layout.
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.tab_welcome_guide, container, false);
            }
            return convertView;
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            ViewHolder holder;
            // The ViewHolder kept in the view's tag saves a findViewById call each time a page
            // view is reused.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(mContext, R.layout.activity_welcome_multi_image, null);
                holder.imageView = convertView.findViewById(R.id.iv_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // position stays within images because getCount returns images.length.
            Glide.with(mContext).load(images[position]).into(holder.imageView);

            return convertView;
        }


        /**
         * 返回POSITION_NONE，使notifyDataSetChanged()时页面重新创建
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public int getCount() {
            return images.length;
        }

        class ViewHolder {
            ImageView imageView;
        }
    };


    /**
     * 获取欢迎页
     */
    private void getWelcomePage() {
        HomeModel homeModel = new HomeModel(mContext);
        homeModel.getWelcomePage(new RequestCallback() {

            @Override
            public void onSuccess(String data) {
                try {
                    JSONArray jsonArray = new JSONArray(data);
                    // A single entry keeps the one-image splash: the skip button is shown and the
                    // background is swapped only when the URL is non-empty and differs from the
                    // cached one, which is then saved for the next launch.
                    if (jsonArray.length() == 1) {
                        tvEnterApp.setVisibility(View.VISIBLE);
                        JSONObject jb = (JSONObject) jsonArray.get(0);
                        // getString throws when "img" is missing, and the catch below turns that
                        // into navigation.
                        final String url = jb.getString("img");
                        if (!isEmpty(url)) {
                            if (!url.equals(pageUrl)) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Glide.with(mContext)
                                                .load(url)
                                                .into(ivBgView);
                                    }
                                });
                                MySPUtils.getInstance().saveWelcomeUrl(url);
                            }
                        }
                    } else if (jsonArray.length() > 1) {
                        urlArray.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jb = (JSONObject) jsonArray.get(i);
                            final String url = jb.getString("img");

                            urlArray.add(url);
                        }
                        startMultiImage();
                    } else {
                        // An empty array means there is no welcome image, so the app moves on at
                        // once, still subject to the licence check.
                        actionHomeActivity();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    actionHomeActivity();
                }


            }

            @Override
            public void onError(String errorMsg) {
                // A request failure also moves on instead of waiting for the countdowns.
                actionHomeActivity();
            }
        });
    }

    /**
     * 退出程序
     */
    public void finishApp() {
        MyUtils.exitApp(mContext);
    }

    private void regToWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        // 将应用的appId注册到微信
        api.registerApp("YOUR_WX_APP_ID");
        // Registers the app with WeChat again whenever the refresh broadcast arrives.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp("YOUR_WX_APP_ID");
            }
        };
        registerReceiver(receiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    private void startMultiImage() {
        // With no URLs there is nothing to page through, so the app moves on.
        if (urlArray.size() == 0) {
            actionHomeActivity();
            return;
        }
        // The guide pages wait for the enter button, so neither countdown may open the next screen.
        loopTimer = -1;
        checkLoopTimer = -1;
        rlMultiImageLayout.setVisibility(View.VISIBLE);
        ivBgView.setVisibility(View.GONE);
        // Hidden until the last page is selected; the page listener shows it there.
        tvEnterApp.setVisibility(View.GONE);

        // Copies the list into the array the adapter reads; notifyDataSetChanged then rebuilds
        // every page because getItemPosition returns POSITION_NONE.
        images = urlArray.toArray(new String[urlArray.size()]);

        mIndicatorAdapter.notifyDataSetChanged();
    }

}

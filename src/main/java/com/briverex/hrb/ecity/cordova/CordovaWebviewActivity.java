/*
 * Hosts a Cordova web page whose address, title, help address, title-bar flag and status bar color
 * come from the launching Intent, and tunes the WebView settings in init. The hardware back key
 * and the title-bar back button share one rule: step back through the WebView history first, then
 * finish. From onCreate until onDestroy the activity is registered on the default EventBus. Its
 * subscribers toggle navigation, run JavaScript callbacks for signature results, and drive
 * guide-mode actions: joining a meeting room, opening other web pages, ending a guide, screen
 * sharing, the floating button and the guide group.
 */
package com.briverex.hrb.ecity.cordova;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebSettings;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.cloud.tuikit.roomkit.ReturnConversationEvent;
import com.tencent.cloud.tuikit.roomkit.TUIRoomKitContacts;
import com.tencent.cloud.tuikit.roomkit.model.RoomEventCenter;
import com.tencent.qcloud.tuikit.tuichat.StartConversationEvent;
import com.tencent.qcloud.tuikit.tuichat.classicui.hzguide.EndGuidEvent;
import com.tencent.qcloud.tuikit.tuichat.classicui.hzguide.GetRoomEvent;
import com.tencent.qcloud.tuikit.tuichat.classicui.hzguide.HideFloatingBtnEvent;
import com.tencent.qcloud.tuikit.tuichat.classicui.hzguide.PhoneListener;
import com.tencent.qcloud.tuikit.tuichat.classicui.hzguide.ScreenShareEvent;
import com.tencent.qcloud.tuikit.tuichat.classicui.hzguide.ShowFloatingBtnEvent;
import com.tencent.qcloud.tuikit.tuichat.classicui.hzguide.StartRoomEvent;
import com.tencent.qcloud.tuikit.tuichat.classicui.hzguide.StartWebViewEvent;
import com.briverex.hrb.ecity.model.CASynergySignatureResult;
import com.briverex.hrb.ecity.model.NavigationShowEvent;
import com.briverex.hrb.ecity.model.WebViewGoBackEvent;
import com.briverex.hrb.ecity.trtc.guide.GuideHelper;
import com.briverex.hrb.ecity.utils.Go;
import com.briverex.hrb.ecity.utils.UserHelper;
import com.briverex.hrb.ecity.views.globalFloatingBtn.GuideFloatingBtnUtil;
import com.briverex.hrb.ecity.views.globalFloatingBtn.TestClick;

import org.apache.cordova.engine.SystemWebView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CordovaWebviewActivity extends CordovaTitleActivity {

    private String mUrl;
    private String title;
    private String helpUrl;
    private boolean showTitleBar;
    private boolean isGoBack = true;//返回键是否优先在js内处理，默认返回键优先关闭在js内打开的页面（页面前进后退在js内处理），而不是直接关闭当前页面
    /**
     * Passed to loadUrl; it stays 0 when the Intent has no "statusBarColor" extra.
     */
    private int statusBarColor = 0;
    /**
     * Fixed image address passed to joinMeetingRoom on every room join; it is not read from the
     * Intent.
     */
    private String headUrl = "https://img2.baidu.com/it/u=2435393293,835340991&fm=253&fmt=auto&app=138&f=JPEG?w=750&h=500";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStatusBarLightMode(this, true);
        // Registration is undone in onDestroy; without it none of the @Subscribe methods below
        // would receive events.
        EventBus.getDefault().register(this);
        // Must run before loadUrl, because it may replace launchUrl with the "url" extra;
        // otherwise the parent's default launchUrl is loaded.
        parseIntent();
        loadUrl(title, launchUrl, helpUrl, showTitleBar, statusBarColor);
        LogUtils.i("登录返回的字符串：" + UserHelper.getUserLoginModelStr());
        // Read from the Intent here, so the field initializer only matters while onCreate runs; a
        // missing extra still gives true.
        isGoBack = getIntent().getBooleanExtra("isGoBack", true);
        // The title-bar back button follows the same rule as the hardware back key.
        rlTitleLeft.setOnClickListener(view -> canGoBack());
        // The guide-mode flag is copied before the phone listener starts; any exception during
        // setup is only printed, and the page keeps running.
        try {
            PhoneListener.isGuideMode = TUIRoomKitContacts.IS_GUIDE_MODE;
            PhoneListener.initPhoneStateListener(this);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void canGoBack() {//js现在在页面内进入的非首页任务，关闭后回到上一个页面，不会直接离开WebView, 优先在js内处理
        // Example: with isGoBack true and two pages in history, the WebView goes back and the
        // activity stays; with one page it finishes. With isGoBack false it always finishes.
        if (isGoBack) {
            if (((SystemWebView) appView.getView()).canGoBack()) {//其他页面在H5内部，回退到上一级H5页面
                ((SystemWebView) appView.getView()).goBack();
            } else {//到达H5一级页，直接关闭页面
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the default handling does not also close the
        // activity; other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            canGoBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void init() {
        // super.init creates appView; the casts below assume its view is a SystemWebView and throw
        // ClassCastException otherwise.
        super.init();
        Log.d("LWDTAG", appView.getView().getClass().toString());
        WebSettings settings = ((SystemWebView) appView.getView()).getSettings();
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        // Every page load bypasses the HTTP cache and goes to the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        // With a null Intent all fields keep their defaults: title and helpUrl null, showTitleBar
        // false, statusBarColor 0.
        if (intent != null) {
            mUrl = intent.getStringExtra("url");
            // A missing or empty "url" extra leaves launchUrl unchanged.
            if (!TextUtils.isEmpty(mUrl)) {
                launchUrl = mUrl;
            }
            title = intent.getStringExtra("title");
            helpUrl = intent.getStringExtra("helpUrl");
            showTitleBar = intent.getBooleanExtra("showTitleBar", false);
            statusBarColor = intent.getIntExtra("statusBarColor", 0);
        }
    }

    @Override
    public void onReceivedError(final int errorCode, final String description, final String failingUrl) {
        super.onReceivedError(errorCode, description, failingUrl);
    }

    @Subscribe
    public void showOrHideNav(NavigationShowEvent navigationShowEvent) {
        showNav(navigationShowEvent.showNav);
    }

    @Subscribe
    public void WebViewGoBack(WebViewGoBackEvent event) {
        if (((SystemWebView) appView.getView()).canGoBack()) {
            ((SystemWebView) appView.getView()).goBack();
        } else {
            finish();
        }
    }

    /**
     * Same history-first rule as WebViewGoBack, for callers that do not go through the EventBus.
     */
    public void goBack() {
        if (((SystemWebView) appView.getView()).canGoBack()) {
            ((SystemWebView) appView.getView()).goBack();
        } else {
            finish();
        }
    }

    /**
     * Calls the page's JavaScript function named by callBackName, with result wrapped in single
     * quotes as its one argument.
     */
    @Subscribe
    public void CASynergySignature(CASynergySignatureResult synergySignatureResult) {
        ((SystemWebView) appView.getView()).loadUrl("javascript:" + synergySignatureResult.callBackName + "('" + synergySignatureResult.result + "')");
    }

    @Override
    public void onDestroy() {
        // Unregisters after the parent's teardown, so events posted up to that point can still
        // reach this activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 进入会议室
     */
    @Subscribe
    public void startRoomEventListener(StartRoomEvent event) {
        // roomString is passed for two parameters, and the mic and video flags come from the
        // event.
        GuideHelper.joinMeetingRoom(this, headUrl, event.roomInfoModel.roomString, event.roomInfoModel.roomString,
                event.isMicOpen, event.isVideoOpen, true);
    }

    /**
     * 启动页面
     */
    @Subscribe
    public void startWebViewEvent(StartWebViewEvent event) {
        // A null url is ignored. The sentinel value shows a toast instead of navigating. Any other
        // url opens from the current top activity, which may not be this one.
        if (event.url != null) {
            if ("event://NotValid".equals(event.url)) {
                ToastUtils.showShort("功能暂未上线，敬请期待");
            } else {
                Go.webViewPage(ActivityUtils.getTopActivity(), event.url);
            }
        }
    }

    /**
     * 离开引导 quitType: force 直接结束, ask 提示结束
     */
    @Subscribe
    public void endGuidEvent(EndGuidEvent event) {
        // The screen-sharing flag is cleared before any branch runs, whatever quitType is.
        TUIRoomKitContacts.IS_SCREEN_SHARING = false;
        // Appointment guides map "ask" to endGuide(true) and "force" to endGuide(false), and any
        // other value only finishes the top activity. Other guides end with endGuide(true) unless
        // quitType is "force".
        if ("true".equals(GuideHelper.getGuideData("isAppointment"))) {
            //面对面预约过来的
            switch (event.quitType) {
                case "ask":
                    GuideHelper.endGuide(true);
                    break;
                case "force":
                    GuideHelper.endGuide(false);
                    break;
                default:
                    ActivityUtils.finishActivity(ActivityUtils.getTopActivity());
                    break;
            }
        } else {
            //正常空间进来的
            if ("force".equals(event.quitType)) {
                GuideHelper.endGuide(false);
            } else {
                GuideHelper.endGuide(true);
            }
        }
    }

    /**
     * 设置屏幕共享
     */
    @Subscribe
    public void setScreenShare(ScreenShareEvent screenShareEvent) {
        // Forwards the request by event name to RoomEventCenter, with no payload.
        if (screenShareEvent.isStartScreenShare) {
            RoomEventCenter.getInstance().notifyUIEvent("startScreenShare", null);
        } else {
            RoomEventCenter.getInstance().notifyUIEvent("stopScreenShare", null);
        }
    }

    /**
     * 展示浮窗按钮
     */
    @Subscribe
    public void showFloatingBtnEvent(ShowFloatingBtnEvent event) {
        GuideFloatingBtnUtil.showFloatingBtn();
    }

    /**
     * 隐藏浮窗按钮
     */
    @Subscribe
    public void hideFloatingBtnEvent(HideFloatingBtnEvent event) {
        GuideFloatingBtnUtil.hideFloatingBtn();
    }

    @Subscribe
    public void returnConversation(ReturnConversationEvent event) {
        GuideFloatingBtnUtil.enterGuideGroup(this);
    }

    @Subscribe
    public void startConversation(StartConversationEvent event) {
        GuideFloatingBtnUtil.enterGuideGroup(this);
        // 延迟两秒后发送获取房间事件
        Handler handler = new Handler();
        // new Handler() binds to the looper of the thread delivering the event, which under
        // EventBus's default posting mode is the thread that posted it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // GetRoomEvent is posted 2000 ms after the guide group is entered, on the
                // handler's looper thread.
                EventBus.getDefault().post(new GetRoomEvent());
            }
        }, 2000);
    }

    /**
     * 浮窗按钮点击事件
     */
    @TestClick
    public void onFloatingBtnClick() {
        // Does the same as returnConversation, but triggered by a floating-button click rather
        // than an event.
        GuideFloatingBtnUtil.enterGuideGroup(this);
    }

}

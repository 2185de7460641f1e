/*
 * Starts app screens by building Intents. The webViewPage overloads fill in defaults and funnel
 * into one method, which passes the URL, title, help URL, title-bar flag and status bar color as
 * extras to CordovaWebviewActivity. goItemWebPage fetches a version through a callback before
 * opening a web page, while goEventClick maps event ids to screens. FLAG_ACTIVITY_NEW_TASK is
 * always added by market and is otherwise set only when isNewTask is true.
 */
package com.briverex.hrb.ecity.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.briverex.hrb.ecity.activity.AuthenticationActivity;
import com.briverex.hrb.ecity.activity.FeedbackActivity;
import com.briverex.hrb.ecity.activity.GuessLikeListActivity;
import com.briverex.hrb.ecity.activity.HomeServiceManagerActivity;
import com.briverex.hrb.ecity.activity.HomeServiceMoreActivity;
import com.briverex.hrb.ecity.activity.LoginActivity;
import com.briverex.hrb.ecity.activity.MyCardListActivity;
import com.briverex.hrb.ecity.activity.RecommendActivity;
import com.briverex.hrb.ecity.activity.SearchManagerActivity;
import com.briverex.hrb.ecity.activity.WeatherReportActivity;
import com.briverex.hrb.ecity.activity.map.BaiduSearchActivity;
import com.briverex.hrb.ecity.cordova.CordovaWebviewActivity;
import com.briverex.hrb.ecity.home.model.bean.SearchGuideData;
import com.briverex.hrb.ecity.trtc.survey.SurveyRecordListActivity;
import com.briverex.hrb.icommunity.CommunityHomeActivity;

public class Go {

    public static void webViewPage(Context context, String url) {
        // Defaults: empty title and help URL, title bar shown, no new task.
        webViewPage(context, url, "", "", true, false);
    }

    public static void webViewPage(Context context, String url, String title, String helpUrl, boolean needTitleBar, boolean isNewTask) {
        // Status bar color 0 is passed when none is given.
        webViewPage(context, url, title, helpUrl, needTitleBar, isNewTask, 0);
    }

    public static void webViewPage(Context context, String url, String title, String helpUrl, boolean needTitleBar, boolean isNewTask, int statusBarColor) {
        L.i("webViewPage url=" + url);
        Intent intent = new Intent(context, CordovaWebviewActivity.class);
        if (isNewTask) {
            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
            // Context such as the application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("helpUrl", helpUrl);
        intent.putExtra("showTitleBar", needTitleBar);
        intent.putExtra("statusBarColor", statusBarColor);
        context.startActivity(intent);
    }

    public static void loginPage(Context context, boolean isNewTask) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (isNewTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void authPage(Context context, boolean isNewTask) {
        Intent intent = new Intent(context, AuthenticationActivity.class);
        if (isNewTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    //跳转到市场评价
    public static void market() {
        try {
            // No Context is taken, so the store page is opened with FLAG_ACTIVITY_NEW_TASK; if the
            // launch throws, for example because no store app handles the market scheme, the catch
            // shows a toast instead.
            Uri uri = Uri.parse("market://details?id=" + AppUtils.getAppPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityUtils.startActivity(goToMarket);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("未找到可跳转的应用商店程序");
        }
    }

    public static void goItemWebPage(Context context, SearchGuideData.ListDTO clickItem) {
        // The page opens only inside the success callback of getSPVersion, which appends the
        // returned version s to the URL; e.g. item id 42 and version 3 end the URL with
        // id=42&version=3.
        L.d("clickItem.getItem_id()=" + clickItem.getItem_id());
        //获取event版本控制 根据版本不同跳转新的个人办事页
        UserHelper.getSPVersion(context, clickItem.getItem_id(), new UserHelper.ResultCallBack() {
            @Override
            public void onSuccess(String s) {
                L.d("version=" + s);
                // Both recognized type titles build the same URL and open it without a title bar
                // and in the current task; any other title opens nothing.
                if ("办事服务".equals(clickItem.getTypeTitle())) {
                    String spUrl = "https://portal.example/ecitytest/#/pages/company/workDetail/workDetail?spObject=个人&id=" + clickItem.getItem_id() + "&version=" + s;
                    Go.webViewPage(context, spUrl, clickItem.getTypeTitle(), clickItem.getHelpUrl(), false, false);
                } else if ("智能推荐".equals(clickItem.getTypeTitle())) {
                    String spUrl = "https://portal.example/ecitytest/#/pages/company/workDetail/workDetail?spObject=个人&id=" + clickItem.getItem_id() + "&version=" + s;
                    Go.webViewPage(context, spUrl, clickItem.getTypeTitle(), clickItem.getHelpUrl(), false, false);
                }
            }

            @Override
            public void onFail(String s) {
                // On failure the message from getSPVersion is shown as a toast and no page opens.
                ToastUtils.showShort(s);
            }
        });
    }

    public static void goEventClick(Context activity, String eventId, String event) {
        // isNewTask defaults to false.
        goEventClick(activity, eventId, event, false);
    }

    public static void goEventClick(Context activity, String eventId, String event, boolean isNewTask) {
        // Switching on a String throws NullPointerException when eventId is null, and an id
        // matching no case does nothing. Only serviceMore, allservice and guessMore honor
        // isNewTask.
        switch (eventId) {
            case "searchGuide": {
                Intent intent = new Intent(activity, SearchManagerActivity.class);
                intent.putExtra("from", "search_guide");
                // Without a new-task flag, this call and the other direct startActivity calls need
                // an Activity Context.
                activity.startActivity(intent);
                break;
            }
            case "c_share": {
                // ActivityUtils starts the screen without the passed Context, unlike the share
                // case, which opens the same activity through that Context.
                ActivityUtils.startActivity(RecommendActivity.class);
                break;
            }

            case "c_feedback": {
                ActivityUtils.startActivity(FeedbackActivity.class);
                break;
            }
            case "weather": {
                activity.startActivity(new Intent(activity, WeatherReportActivity.class));
                break;
            }
            case "serviceMore": {
                // A service category: event is its type and title, e.g. "3,高频服务"
                String[] typeTitle = event.split(",", 2);
                // The split limit of 2 keeps any further commas in the title, so "3,A,B" gives
                // type 3 and title "A,B". An event without a comma throws
                // ArrayIndexOutOfBoundsException, a non-numeric type throws NumberFormatException,
                // and a null event throws NullPointerException.
                HomeServiceMoreActivity.Companion.open(activity, typeTitle[1], Integer.parseInt(typeTitle[0]), isNewTask);
                break;
            }

            case "baidu": {
                //打开百度搜索页面
                Intent intent = new Intent(activity, BaiduSearchActivity.class);
                // The raw event string is passed through unchanged as the search extra.
                intent.putExtra("searchEvent", event);
                activity.startActivity(intent);
                break;
            }
            case "score": {
                //点击赞我们,跳转应用市场
                Helper.goToAndroidMarket();
                break;
            }
            case "allservice": {
                //打开全部服务的界面
                Intent intent = new Intent(activity, HomeServiceManagerActivity.class);
                if (isNewTask) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                activity.startActivity(intent);
                break;
            }
            case "iCommunity": {
                //跳转智慧社区
                Intent intent = new Intent(activity, CommunityHomeActivity.class);
                activity.startActivity(intent);
                break;
            }

            case "guessMore": {
                Intent intent = new Intent(activity, GuessLikeListActivity.class);
                if (isNewTask) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                activity.startActivity(intent);
                break;
            }
            case "cardPic": {
                //跳转 我的卡包 添加卡界面
                Intent intent = new Intent(activity, MyCardListActivity.class);
                activity.startActivity(intent);
                break;
            }
            case "remoteMeeting": {
                //远程调研
                Intent intent = new Intent(activity, SurveyRecordListActivity.class);
                activity.startActivity(intent);
                break;
            }
            case "share": {
                Intent intent = new Intent(activity, RecommendActivity.class);
                activity.startActivity(intent);
                break;
            }
        }
    }
}

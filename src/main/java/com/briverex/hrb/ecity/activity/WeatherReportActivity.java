/*
 * Shows current, tomorrow and multi-day weather for the device's location. initView binds views,
 * sets up a horizontal chart list and calls checkPermission; once permission is granted, a
 * location fix (falling back to the last saved city name and area code) sets the title and,
 * guarded by mAlreadyRequestWeather, starts getWeatherData. Its response is passed to
 * fiveDaysWeather, todayWeather and tomorrowWeather, which all turn description text into icons
 * through getWeatherImage. Tapping the title repeats the locate-then-fetch sequence after two
 * seconds.
 */
package com.briverex.hrb.ecity.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.cordova.plugins.utils.LocationUtil;
import com.briverex.hrb.ecity.cordova.plugins.utils.WeatherUtil;
import com.briverex.hrb.ecity.model.bean.BaiduWeatherBean;
import com.briverex.hrb.ecity.utils.L;
import com.briverex.hrb.ecity.utils.MyDateUtils;
import com.briverex.hrb.ecity.utils.MyPermissionUtils;
import com.briverex.hrb.ecity.utils.MySPUtils;
import com.briverex.hrb.ecity.views.weatherchart.DoubleWeatherAdapter;
import com.briverex.hrb.ecity.views.weatherchart.DoubleWeatherData;

import java.util.ArrayList;
import java.util.List;

/**
 * 天气列表
 *
 */
public class WeatherReportActivity extends BaseHomeActivity {
    /**
     * getWeatherImage matches these descriptions as prefixes, except STR_HAZE, which it looks for
     * anywhere in the text; NULL_CHAR is the literal text "null" and is treated like an empty
     * description.
     */
    public static final String STR_SUNNY = "晴";
    public static final String STR_CLOUDY = "多云";
    public static final String STR_OVERCAST = "阴";
    public static final String STR_SPIT = "小雨";
    public static final String STR_MODERATE_RAIN = "中雨";
    public static final String STR_HEAVY_RAIN = "大雨";
    public static final String STR_RAINSTORM = "暴雨";
    public static final String STR_SHOWER = "阵雨";
    public static final String STR_THUNDER_SHOWER = "雷阵雨";
    public static final String STR_HAILSTONE = "冰雹";
    public static final String STR_FREEZING_RAIN = "冻雨";
    public static final String STR_SLEET = "雨夹雪";
    public static final String STR_LIGHT_SNOW = "小雪";
    public static final String STR_MODERATE_SNOW = "中雪";
    public static final String STR_HEAVY_SNOW = "大雪";
    public static final String STR_BLIZZARD = "暴雪";
    public static final String STR_SNOW_SHOWER = "阵雪";
    public static final String STR_FOG = "雾";
    public static final String STR_SAND_BLOWING = "扬沙";
    public static final String STR_FLOATING_DUST = "浮尘";
    public static final String STR_HAZE = "霾";
    public static final String STR_SANDSTORM = "沙尘暴";
    public static final String NULL_CHAR = "null";

    private TextView tvActivityTitle, tvWeekDate, tvNowWeather, tvNowTemp, tvRealTemp, tvTomorrowWeather, tvTomorrowTemp;
    private ImageView ivNowImage, ivTomorrowImage;

    /**
     * Data for mWeatherAdapter, cleared and refilled in place by fiveDaysWeather before the
     * adapter is notified.
     */
    private final ArrayList<DoubleWeatherData> mWeatherList = new ArrayList<>();
    private RecyclerView rvWeatherView;
    private DoubleWeatherAdapter mWeatherAdapter;
    /**
     * Set when the first usable location starts a weather request, so later location callbacks do
     * not start another. The title tap clears it, and so does a null response, null forecasts or
     * null current conditions, which lets the next fix retry.
     */
    private boolean mAlreadyRequestWeather = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_weather_report;
    }

    @Override
    public void initView() {
        hideTopBar();
        tvActivityTitle = findViewById(R.id.tv_activity_title);
        tvWeekDate = findViewById(R.id.tv_week_date);
        tvNowWeather = findViewById(R.id.tv_now_weather);
        tvNowTemp = findViewById(R.id.tv_now_temp);
        tvRealTemp = findViewById(R.id.tv_real_temp);
        tvTomorrowWeather = findViewById(R.id.tv_tomorrow_weather);
        tvTomorrowTemp = findViewById(R.id.tv_tomorrow_temp);
        ivNowImage = findViewById(R.id.iv_now_image);
        ivTomorrowImage = findViewById(R.id.iv_tomorrow_image);
        rvWeatherView = findViewById(R.id.rv_weather_view);
        mWeatherAdapter = new DoubleWeatherAdapter(mWeatherList);
        //设置类型为横向
        rvWeatherView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvWeatherView.setAdapter(mWeatherAdapter);
        // The header date comes from the device clock, not from the weather response.
        tvWeekDate.setText(MyDateUtils.getMonthDay() + "  " + MyDateUtils.getFormatWeek());
        checkPermission();
    }

    @Override
    public void initListener() {
        findViewById(R.id.rl_back_layout).setOnClickListener(view -> finish());
        // The locating text appears at once; after 2000 ms the guard is cleared and location runs
        // again, so a new fix can fetch weather even after an earlier request succeeded.
        tvActivityTitle.setOnClickListener(view -> {
            setActivityTitle("正在定位...");
            tvActivityTitle.postDelayed(() -> {
                mAlreadyRequestWeather = false;
                checkPermission();
            }, 2000);
        });
    }

    /**
     * 请求定位权限
     */
    private void checkPermission() {
        // Location only starts after permission is granted; on cancel the title shows a failure
        // text and no weather is requested.
        MyPermissionUtils.checkLocationPermission(mContext, new MyPermissionUtils.Callback() {
            @Override
            public void allGranted() {
                try {
                    LocationUtil.INSTANCE.startLocation(mContext, new BDAbstractLocationListener() {
                        @Override
                        public void onReceiveLocation(BDLocation bdLocation) {
                            // A null fix only shows a toast, and the title keeps its current text.
                            if (bdLocation == null) {
                                ToastUtils.showShort("定位失败，请稍后再试");
                                return;
                            }
                            String name = bdLocation.getCity();
                            String code = bdLocation.getAdCode();
                            L.i("city=" + name + "  adCode=" + code);
                            // City name and area code are handled separately. A non-empty value
                            // from the fix is saved, and an empty one is replaced by the last
                            // saved value, so a fix missing only the code still works if a code
                            // was saved before.
                            if (!isEmpty(name)) {
                                MySPUtils.getInstance().saveLocationName(name);
                            } else {
                                name = MySPUtils.getInstance().loadLocationName();
                            }
                            if (!isEmpty(code)) {
                                MySPUtils.getInstance().saveLocationCode(code);
                            } else {
                                code = MySPUtils.getInstance().loadLocationCode();
                            }
                            // A weather request needs both a name and a code, whether they come
                            // from the fix or from storage.
                            if (isEmpty(name) || isEmpty(code)) {
                                ToastUtils.showShort("定位失败，请稍后再试");
                            } else {
                                setActivityTitle(name);
                                // Only the first complete fix after a reset requests weather;
                                // later fixes just refresh the title.
                                if (!mAlreadyRequestWeather) {
                                    mAlreadyRequestWeather = true;
                                    getWeatherData(code);
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    // If starting location throws, the title shows a failure text and the request
                    // guard is left unchanged.
                    e.printStackTrace();
                    setActivityTitle("定位失败");
                }
            }

            @Override
            public void cancel() {
                setActivityTitle("定位失败");
            }
        });
    }

    /**
     * Posting through runOnUiThread lets the location and permission callbacks set the title from
     * any thread.
     */
    private void setActivityTitle(String title) {
        runOnUiThread(() -> tvActivityTitle.setText(title));
    }

    private void getWeatherData(String adCode) {
        // An empty code returns without a request and leaves the guard as it is.
        if (isEmpty(adCode)) {
            return;
        }
        WeatherUtil.getWeatherInfo(mContext, adCode, (weatherBean) -> {
            // A null response clears the guard so the next location fix can try again. Otherwise
            // the same forecasts list feeds the chart, today's panel and tomorrow's panel, in that
            // order.
            if (weatherBean != null) {
                List<BaiduWeatherBean.ForecastsDTO> forecasts = weatherBean.getForecasts();
                //五天之内的数据
                fiveDaysWeather(forecasts);
                //今天的数据
                todayWeather(forecasts, weatherBean.getNow());
                //明天的数据
                tomorrowWeather(forecasts);
            } else {
                mAlreadyRequestWeather = false;
            }
        }, true);
    }

    //明天的天气
    private void tomorrowWeather(List<BaiduWeatherBean.ForecastsDTO> forecastsList) {
        if (forecastsList != null) {
            try {
                // Index 1 is tomorrow. If the list has fewer than two entries, get throws, the
                // exception is caught and tomorrow's views keep their previous content. The range
                // reads low then high: low 3 and high 12 give "3-12°".
                BaiduWeatherBean.ForecastsDTO tomorrow = forecastsList.get(1);
                tvTomorrowWeather.setText("明天  " + tomorrow.getText_day());
                tvTomorrowTemp.setText(tomorrow.getLow() + "-" + tomorrow.getHigh() + "°");
                Glide.with(mContext).load(getWeatherImage(tomorrow.getText_day())).placeholder(R.drawable.w_unknow).into(ivTomorrowImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mAlreadyRequestWeather = false;
        }
    }

    //今天的天气
    private void todayWeather(List<BaiduWeatherBean.ForecastsDTO> forecastsList, BaiduWeatherBean.NowDTO nowWeather) {
        // Current text and temperature come from the now object, and today's range from forecast
        // index 0, shown with ℃. If now is missing, nothing is updated and the guard is cleared.
        if (nowWeather != null) {
            tvNowWeather.setText(nowWeather.getText());
            tvNowTemp.setText(nowWeather.getTemp() + "°");
            if (forecastsList != null) {
                try {
                    BaiduWeatherBean.ForecastsDTO today = forecastsList.get(0);
                    tvRealTemp.setText(today.getLow() + "-" + today.getHigh() + "℃");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The icon follows the current-conditions text, not the forecast's day text, and
            // w_unknow is shown while it loads.
            Glide.with(mContext).load(getWeatherImage(nowWeather.getText())).placeholder(R.drawable.w_unknow).into(ivNowImage);
        } else {
            mAlreadyRequestWeather = false;
        }
    }

    //5天内的天气
    private void fiveDaysWeather(List<BaiduWeatherBean.ForecastsDTO> forecastsList) {
        if (forecastsList != null) {
            // Clearing first means a repeated response replaces the chart data instead of
            // appending to it.
            mWeatherList.clear();
            for (int i = 0; i < forecastsList.size(); i++) {
                BaiduWeatherBean.ForecastsDTO itemWeather = forecastsList.get(i);
                String formatDate;
                String formatWeekDay;
                try {
                    // substring(5) drops a four-digit year and its dash, dashes become dots, and
                    // one leading zero is removed, so a month part "03" and day "07" become
                    // "3.07".
                    formatDate = itemWeather.getDate().substring(5).replace("-", ".");
                    if (formatDate.startsWith("0")) {
                        formatDate = formatDate.substring(1);
                    }
                } catch (Exception ignore) {
                    // If the date is shorter than five characters or null, the raw value is used,
                    // which may itself be null.
                    formatDate = itemWeather.getDate();
                }
                //其余显示星期
                formatWeekDay = itemWeather.getWeek();
                //前两天显示今天，明天
                if (i == 0) {
                    formatWeekDay = "今天";
                } else if (i == 1) {
                    formatWeekDay = "明天";
                }
                try {
                    // If high or low is not an integer, parseInt throws and that day is skipped,
                    // so the chart can show fewer days than the forecasts list holds. Day and
                    // night icons are taken from text_day and text_night.
                    DoubleWeatherData weatherData = new DoubleWeatherData(Integer.parseInt(itemWeather.getHigh()), Integer.parseInt(itemWeather.getLow()),
                            itemWeather.getText_day(), itemWeather.getText_night(), formatWeekDay, formatDate,
                            getWeatherImage(itemWeather.getText_day()), getWeatherImage(itemWeather.getText_night()));
                    mWeatherList.add(weatherData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The adapter is notified once, after the whole list is rebuilt.
            mWeatherAdapter.notifyDataSetChanged();
        } else {
            mAlreadyRequestWeather = false;
        }
    }

    /**
     * 根据天气文本描述返回对应的图标id
     */
    private int getWeatherImage(String description) {
        // A null description, an empty one or the text "null" skips all checks and gets w_unknow.
        if (description != null && !"".equals(description) && !NULL_CHAR.equals(description)) {
            // The checks run in this order and the first match wins, so a description that starts
            // with two listed prefixes gets the icon of the earlier one.
            if (description.startsWith(STR_SUNNY)) {
                return R.drawable.w_qing;
            } else if (description.startsWith(STR_CLOUDY)) {
                return R.drawable.w_duoyun;
            } else if (description.startsWith(STR_OVERCAST)) {
                return R.drawable.w_yin;
            } else if (description.startsWith(STR_SPIT)) {
                return R.drawable.w_xiaoyu;
            } else if (description.startsWith(STR_MODERATE_RAIN)) {
                return R.drawable.w_zhongyu;
            } else if (description.startsWith(STR_HEAVY_RAIN)) {
                return R.drawable.w_dayu;
            } else if (description.startsWith(STR_RAINSTORM)) {
                return R.drawable.w_baoyu;
            } else if (description.startsWith(STR_SHOWER)) {
                return R.drawable.w_zhenyu;
            } else if (description.startsWith(STR_THUNDER_SHOWER)) {
                return R.drawable.w_leizhenyu;
            } else if (description.startsWith(STR_HAILSTONE)) {
                return R.drawable.w_bingbao;
            } else if (description.startsWith(STR_FREEZING_RAIN)) {
                return R.drawable.w_dongyu;
            } else if (description.startsWith(STR_SLEET)) {
                return R.drawable.w_yujiaxue;
            } else if (description.startsWith(STR_LIGHT_SNOW)) {
                return R.drawable.w_xiaoxue;
            } else if (description.startsWith(STR_MODERATE_SNOW)) {
                return R.drawable.w_zhongxue;
            } else if (description.startsWith(STR_HEAVY_SNOW)) {
                return R.drawable.w_daxue;
            } else if (description.startsWith(STR_BLIZZARD)) {
                return R.drawable.w_baoxue;
            } else if (description.startsWith(STR_SNOW_SHOWER)) {
                return R.drawable.w_zhenxue;
            } else if (description.startsWith(STR_FOG)) {
                return R.drawable.w_wu;
            } else if (description.startsWith(STR_SAND_BLOWING)) {
                return R.drawable.w_yangsha;
            } else if (description.startsWith(STR_FLOATING_DUST)) {
                return R.drawable.w_fuchen;
            } else if (description.contains(STR_HAZE)) {
                return R.drawable.w_mai;
            } else if (description.startsWith(STR_SANDSTORM)) {
                return R.drawable.w_shachenbao;
            }
        }
        // Unrecognised text gets the same w_unknow drawable that Glide uses as its placeholder.
        return R.drawable.w_unknow;
    }
}

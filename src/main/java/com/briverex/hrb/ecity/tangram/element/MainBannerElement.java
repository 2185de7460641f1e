/*
 * Shows a looping image banner built from the cell's "dataSource" items. cellInited creates the
 * adapter and attaches it to the banner, and postBindView then sizes the banner, places its
 * indicator and refills the shared item list. postBindView depends on that order. A tap on an
 * image acts only for web links: a title that needs a dialog confirmation and a face check goes
 * through them, while other links open a web view directly. In both cases a click point is
 * recorded.
 */
package com.briverex.hrb.ecity.tangram.element;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.tmall.wireless.tangram.dataparser.concrete.Style;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.activity.face.baiduface.BaiduFaceCallback;
import com.briverex.hrb.ecity.activity.face.baiduface.BaiduFaceResultModel;
import com.briverex.hrb.ecity.activity.face.baiduface.BaiduFaceUtils;
import com.briverex.hrb.ecity.home.model.HomeModel;
import com.briverex.hrb.ecity.model.bean.BannerItem;
import com.briverex.hrb.ecity.utils.Go;
import com.briverex.hrb.ecity.utils.MyDialogUtils;
import com.briverex.hrb.ecity.utils.MyUtils;
import com.briverex.hrb.ecity.utils.UserHelper;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainBannerElement extends FrameLayout implements ITangramViewLifeCycle {
    private Banner bannerView;
    /**
     * The adapter created in cellInited is built over this list, so postBindView refills it in
     * place and then notifies.
     */
    private ArrayList<BannerItem> mBannerList = new ArrayList<>();
    private BannerImageAdapter adapter;

    public MainBannerElement(Context context) {
        super(context);
        init();
    }

    public MainBannerElement(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MainBannerElement(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.main_banner_tangram, this);
        this.bannerView = findViewById(R.id.banner_view);
        // No child of the banner can take focus, so only this container can hold it.
        this.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    @Override
    public void cellInited(BaseCell cell) {
        setOnClickListener(cell);
        // A new adapter is created each time the cell is initialised, and it replaces the banner's
        // previous one.
        adapter = new BannerImageAdapter<BannerItem>(mBannerList) {
            @Override
            public void onBindView(BannerImageHolder holder, final BannerItem data, int position, int size) {
                Glide.with(holder.itemView).load(data.picUrl).into(holder.imageView);
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap does anything only when skipType is exactly "1" and picSkipUrl
                        // starts with "http". All other banners ignore taps, even though the
                        // images still load.
                        if ("1".equals(data.skipType) && data.picSkipUrl != null && data.picSkipUrl.startsWith("http")) {
                            // Banners with this title first show a confirmation dialog, and only
                            // its confirm button starts the face scan.
                            if ("冰城云章".equals(data.bannerName)) {
                                Activity topActivity = ActivityUtils.getTopActivity();
                                MyDialogUtils.showYunZhangDialog(topActivity, new MyDialogUtils.OnDialogClickListener() {
                                    @Override
                                    public void onConfirmClick() {
                                        // Repeated taps that isFastClick flags do not start a
                                        // second scan.
                                        if (!MyUtils.isFastClick()) {
                                            try {
                                                BaiduFaceUtils.startBaiduFaceScan(topActivity, UserHelper.getUserName(), UserHelper.getUserIdCard(), true, new BaiduFaceCallback() {
                                                    @Override
                                                    public void onSuccess(BaiduFaceResultModel response) {
                                                        try {
                                                            // Only a score above 80 passes; any score up to 80
                                                            // shows the failure notice. The page then opens with
                                                            // no help URL.
                                                            if (response.verify_result.score > 80) {
                                                                String onClick = data.picSkipUrl;
                                                                if (onClick != null && onClick.startsWith("http")) {
                                                                    Go.webViewPage(topActivity, onClick, data.bannerName, "", true, true);
                                                                }
                                                            } else {
                                                                ToastUtils.showShort("人脸校验失败");
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                            ToastUtils.showShort("人脸识别失败。");
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(String error) {
                                                        ToastUtils.showShort(error);
                                                    }
                                                });
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                            } else {
                                // Other qualifying banners open straight into the web view,
                                // passing the item's help URL and showing the nav bar.
                                Go.webViewPage(getContext(), data.picSkipUrl, data.bannerName, data.helpUrl, true, true);
                            }
                            // Runs for both branches, so for the dialog branch the point is
                            // recorded once the dialog is shown, before any confirmation or face
                            // result.
                            new HomeModel(getContext()).savePoint("", data.onClickEventId, data.picSkipUrl);
                        }
                    }
                });
            }
        };
        // The banner moves to its next page every 4000 ms and shows a circle indicator.
        this.bannerView.setAdapter(adapter).setLoopTime(4000).setIndicator(new CircleIndicator(this.getContext()));
    }

    @Override
    public void postBindView(BaseCell cell) {
        try {
            // JSONParams
            int viewHeight = cell.optIntParam("viewHeight");
            // Only the banner's height is set, not the element's. viewHeight is in dp, so 150
            // becomes 300 px at density 2.
            ViewGroup.LayoutParams layoutParams = this.bannerView.getLayoutParams();
            layoutParams.height = (int) Style.dp2px(viewHeight);
            this.bannerView.setLayoutParams(layoutParams);

            IndicatorConfig.Margins margins = this.bannerView.getIndicatorConfig().getMargins();
            // The indicator's bottom margin is 10 dp less than the param, so an indicatorBottom of
            // 20 gives 10 dp.
            margins.bottomMargin = (int) Style.dp2px(cell.optIntParam("indicatorBottom") - 10);
            this.bannerView.setIndicatorMargins(margins);

            JSONArray items = cell.optJsonArrayParam("dataSource");
            // A null or empty array leaves the previous items in place, and they are still redrawn
            // below.
            if (items != null && items.length() > 0) {
                mBannerList.clear();
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    String id = item.optString("id");
                    String picUrl = item.optString("picUrl");
                    String bannerName = item.optString("bannerName");
                    String skipType = item.optString("skipType");
                    String picSkipUrl = item.optString("picSkipUrl");
                    String helpUrl = item.optString("helpUrl");
                    String onClickEventId = item.optString("onClickEventId");
                    // optString gives an empty string for a missing key, so items without a picUrl
                    // are dropped.
                    if (!picUrl.isEmpty()) {
                        BannerItem bannerItem = new BannerItem();
                        bannerItem.id = id;
                        bannerItem.picUrl = picUrl;
                        bannerItem.bannerName = bannerName;
                        bannerItem.skipType = skipType;
                        bannerItem.picSkipUrl = picSkipUrl;
                        bannerItem.onClickEventId = onClickEventId;
                        bannerItem.helpUrl = helpUrl;
                        mBannerList.add(bannerItem);
                    }
                }
            }
            // If cellInited has not run yet, the adapter is null. The exception is caught and the
            // banner is not refreshed.
            this.adapter.notifyDataSetChanged();
            this.setTranslationZ(-10); // 层级放到最底层
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void postUnBindView(BaseCell cell) {
    }
}

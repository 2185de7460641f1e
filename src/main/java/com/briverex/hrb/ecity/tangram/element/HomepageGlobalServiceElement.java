/*
 * Shows a row of tab labels above a horizontal list of service items, where each label selects one
 * group of items. postBindView fills the labels from "labels" and parses "dataSource" into one
 * item list per label. The first group is shown by default, and tapping a label swaps in the
 * matching group. Tapping an item checks login and certification, then either runs a face check,
 * opens a web page or shows a notice. The web-page and notice paths also record a click point
 * through HomeModel.
 */
package com.briverex.hrb.ecity.tangram.element;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.briverex.hrb.ecity.MyApplication;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.activity.face.baiduface.BaiduFaceCallback;
import com.briverex.hrb.ecity.activity.face.baiduface.BaiduFaceResultModel;
import com.briverex.hrb.ecity.activity.face.baiduface.BaiduFaceUtils;
import com.briverex.hrb.ecity.home.model.HomeModel;
import com.briverex.hrb.ecity.tangram.adapter.HomepageGlobalServiceAdapter;
import com.briverex.hrb.ecity.tangram.adapter.HomepageGlobalServiceHeaderAdapter;
import com.briverex.hrb.ecity.tangram.model.HomepageGlobalServiceItem;
import com.briverex.hrb.ecity.utils.Go;
import com.briverex.hrb.ecity.utils.MyDialogUtils;
import com.briverex.hrb.ecity.utils.MyUtils;
import com.briverex.hrb.ecity.utils.UserHelper;

import java.util.ArrayList;

import org.json.JSONArray;

public class HomepageGlobalServiceElement extends LinearLayout implements ITangramViewLifeCycle {
    private RecyclerView headerRecyclerView;
    private RecyclerView contentRecyclerView;
    private HomepageGlobalServiceHeaderAdapter serviceHeaderAdapter;
    private HomepageGlobalServiceAdapter serviceAdapter;
    private final ArrayList<String> serviceHeaderList = new ArrayList<>();
    private final ArrayList<HomepageGlobalServiceItem> serviceItemList = new ArrayList<>();
    /**
     * Holds one item list per header label, indexed by label position. It is not final because
     * postBindView replaces it with each parsed result.
     */
    private ArrayList<ArrayList<HomepageGlobalServiceItem>> dataSource = new ArrayList<>();

    public HomepageGlobalServiceElement(Context context) {
        super(context);
        init();
    }

    public HomepageGlobalServiceElement(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomepageGlobalServiceElement(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    void init() {
        inflate(getContext(), R.layout.homepage_globalservice_tangram, this);
        headerRecyclerView = findViewById(R.id.rv_service_header);
        contentRecyclerView = findViewById(R.id.rv_service_content);
        serviceHeaderAdapter = new HomepageGlobalServiceHeaderAdapter(this.serviceHeaderList);
        headerRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), RecyclerView.HORIZONTAL, false));
        headerRecyclerView.setAdapter(serviceHeaderAdapter);
        serviceHeaderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Tapping the label that is already selected does nothing. Otherwise only the old
                // and new label rows are redrawn, so their selected states change.
                int selectedPosition = serviceHeaderAdapter.getSelectedPosition();
                if (selectedPosition == position) {
                    return;
                }
                serviceHeaderAdapter.setSelectedPosition(position);
                serviceHeaderAdapter.notifyItemChanged(selectedPosition);
                serviceHeaderAdapter.notifyItemChanged(position);
                serviceItemList.clear();
                // The group is copied into the list given to the adapter in init, not swapped in
                // as a new list. get throws if there are fewer groups than labels.
                serviceItemList.addAll(dataSource.get(position));
                serviceAdapter.notifyDataSetChanged();
            }
        });
        serviceAdapter = new HomepageGlobalServiceAdapter(this.serviceItemList);
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), RecyclerView.HORIZONTAL, false));
        contentRecyclerView.setAdapter(serviceAdapter);
        serviceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                HomepageGlobalServiceItem mModel = serviceItemList.get(position);
                if (mModel != null) {
                    String onClick = mModel.getOnClick();
                    String title = mModel.getTitleName();
                    HomepageGlobalServiceItem.OnClickParams onClickParams = mModel.getOnClickParams();
                    // These defaults apply when the item has no onClickParams: no login,
                    // certification or face check is needed, the nav bar is shown and the help URL
                    // is empty.
                    boolean needLogin = false;
                    boolean needCert = false;
                    boolean needCAID = false;
                    boolean needNavBar = true;
                    String helpUrl = "";
                    String onClickEventId = "";
                    if (onClickParams != null) {
                        needLogin = onClickParams.isNeedLogin();
                        needCert = onClickParams.isNeedCert();
                        needNavBar = onClickParams.isNeedNavBar();
                        needCAID = onClickParams.isNeedCAID();
                        helpUrl = onClickParams.getHelpUrl();
                        onClickEventId = onClickParams.getOnClickEventId();
                    }
                    // The login check comes before the certification check. Either redirect
                    // returns without recording a click point.
                    if (needLogin && !MyApplication.isLogin()) {
                        Go.loginPage(getContext(), true);
                    } else if (needCert && !MyApplication.isCertified()) {
                        Go.authPage(getContext(), true);
                    } else {
                        Activity topActivity = ActivityUtils.getTopActivity();
                        // An item with this exact title first needs a dialog confirmation, then a
                        // face check. It returns early, so no click point is recorded. The copies
                        // into local variables exist because the anonymous listener can only
                        // capture effectively final variables.
                        if ("冰城云章".equals(title)) {
                            String finalHelpUrl = helpUrl;
                            boolean finalNeedNavBar = needNavBar;
                            MyDialogUtils.showYunZhangDialog(topActivity, new MyDialogUtils.OnDialogClickListener() {
                                @Override
                                public void onConfirmClick() {
                                    actionFaceCheck(topActivity, onClick, title, finalHelpUrl, finalNeedNavBar);
                                }
                            });
                            return;
                        } else if (needCAID) {
                            actionFaceCheck(topActivity, onClick, title, helpUrl, needNavBar);
                            return;
                        } else if (onClick != null && onClick.startsWith("http")) {
                            Go.webViewPage(getContext(), onClick, title, helpUrl, needNavBar, true);
                        } else {
                            ToastUtils.showShort("功能暂未上线，敬请期待");
                        }
                        // Reached only after the web view opens or the notice shows. It records
                        // the event id together with the raw onClick value.
                        new HomeModel(getContext()).savePoint("", onClickEventId, onClick);
                    }
                }
            }
        });
    }

    @Override
    public void postBindView(BaseCell cell) {
        try {
            // JSONParams
            JSONArray labels = cell.optJsonArrayParam("labels");
            String serviceDataSource = cell.optStringParam("dataSource");

            // The header and item lists are refilled in place, because the adapters were built
            // over these same list objects.
            this.serviceHeaderList.clear();
            for (int i = 0; i < labels.length(); i++) {
                this.serviceHeaderList.add(labels.getString(i));
            }
            this.serviceItemList.clear();
            // Selection resets to the first label on each bind, to match the first group loaded
            // below. With an empty dataSource, get(0) throws, and the exception is only logged.
            this.serviceHeaderAdapter.setSelectedPosition(0);
            this.dataSource = GsonUtils.fromJson(serviceDataSource, new TypeToken<ArrayList<ArrayList<HomepageGlobalServiceItem>>>() {}.getType());
            this.serviceItemList.addAll(this.dataSource.get(0));
            this.serviceHeaderAdapter.notifyDataSetChanged();
            this.serviceAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.d("LWDTAG", e.toString());
        }
    }

    @Override
    public void cellInited(BaseCell cell) {
    }

    @Override
    public void postUnBindView(BaseCell cell) {
    }

    private void actionFaceCheck(final Activity activity, final String onClick, final String title, final String helpUrl, final boolean needNavBar) {
        // A call that isFastClick treats as a repeat is ignored, which keeps a second scan from
        // starting.
        if (!MyUtils.isFastClick()) {
            try {
                // The scan is given the stored user name and ID card number, and the result
                // arrives later through the callback.
                BaiduFaceUtils.startBaiduFaceScan(activity, UserHelper.getUserName(), UserHelper.getUserIdCard(), true, new BaiduFaceCallback() {
                    @Override
                    public void onSuccess(BaiduFaceResultModel response) {
                        try {
                            // The score must be above 80 to pass, so 81 opens the page while 80
                            // shows the failure notice. The page opens only when onClick starts
                            // with "http".
                            if (response.verify_result.score > 80) {
                                if (onClick != null && onClick.startsWith("http")) {
                                    Go.webViewPage(activity, onClick, title, helpUrl, needNavBar, true);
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
}

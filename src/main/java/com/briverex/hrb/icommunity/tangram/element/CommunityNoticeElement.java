/*
 * Tangram card with a vertical list of labels and a horizontal strip of service items, where the
 * items shown depend on the selected label. postBindView reads the cell's params. It fills
 * headDataList from "labels", parses "dataSource" into one item group per label, shows group 0 and
 * sets up the "more" button. Both adapters are built once in init over the two final lists, so
 * later code always clears and refills those same list objects and then notifies the adapters,
 * instead of replacing the lists. Item clicks check login and certification first, then route by
 * the item's onClick string, and finally record the click through HomeModel.savePoint.
 */
package com.briverex.hrb.icommunity.tangram.element;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.briverex.hrb.ecity.MyApplication;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.activity.GuessLikeListActivity;
import com.briverex.hrb.ecity.home.model.HomeModel;
import com.briverex.hrb.ecity.tangram.model.HomepageGlobalServiceItem;
import com.briverex.hrb.ecity.utils.Go;
import com.briverex.hrb.ecity.utils.L;
import com.briverex.hrb.icommunity.tangram.adapter.CommunitNoticHeadAdapter;
import com.briverex.hrb.icommunity.tangram.adapter.CommunitNoticImageAdapter;

import java.util.ArrayList;

import org.json.JSONArray;

public class CommunityNoticeElement extends LinearLayout implements ITangramViewLifeCycle {

    private RecyclerView mImageRecyclerView;
    private RecyclerView mHeadRecyclerView;
    private CommunitNoticImageAdapter imageAdapter;
    private CommunitNoticHeadAdapter headAdapter;
    private TextView tv_more_btn;
    /**
     * The backing list for headAdapter. It is final because the adapter holds this same object.
     */
    private final ArrayList<String> headDataList = new ArrayList<>();
    /**
     * The backing list for imageAdapter. It holds a copy of the items in the selected group of
     * dataSource.
     */
    private final ArrayList<HomepageGlobalServiceItem> serviceItemList = new ArrayList<>();
    /**
     * One inner list per label, indexed the same way as headDataList. It is replaced on each bind.
     */
    private ArrayList<ArrayList<HomepageGlobalServiceItem>> dataSource = new ArrayList<>();

    public CommunityNoticeElement(Context context) {
        super(context);
        init();
    }

    public CommunityNoticeElement(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommunityNoticeElement(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    void init() {
        inflate(getContext(), R.layout.element_community_notice_tangram, this);

        mImageRecyclerView = findViewById(R.id.rv_service_content);
        mHeadRecyclerView = findViewById(R.id.rv_service_header);
        tv_more_btn = findViewById(R.id.tv_more_btn);
        headAdapter = new CommunitNoticHeadAdapter(headDataList);
        mHeadRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mHeadRecyclerView.setAdapter(headAdapter);
        headAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Clicking the label that is already selected does nothing, which avoids a
                // needless redraw of the strip.
                int selectedPosition = headAdapter.getSelectedPosition();
                if (selectedPosition == position) {
                    return;
                }
                headAdapter.setSelectedPosition(position);
                // Both the old and the new position are refreshed so that only those two rows
                // redraw their selected state.
                headAdapter.notifyItemChanged(selectedPosition);
                headAdapter.notifyItemChanged(position);
                serviceItemList.clear();
                // Shows the group at this label index, or nothing when there are fewer groups
                // than labels.
                if (position < dataSource.size()) {
                    // The items are copied into serviceItemList because the image adapter is bound
                    // to that list, not to the groups.
                    serviceItemList.addAll(dataSource.get(position));
                }
                imageAdapter.notifyDataSetChanged();
            }
        });
        imageAdapter = new CommunitNoticImageAdapter(serviceItemList);
        mImageRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mImageRecyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                final HomepageGlobalServiceItem bean = serviceItemList.get(position);
                if (bean != null) {
                    // A missing onClick becomes "", so that Uri.parse and startsWith below cannot
                    // hit null.
                    String onClick = bean.getOnClick() == null ? "" : bean.getOnClick();
                    String titleName = bean.getTitleName();
                    HomepageGlobalServiceItem.OnClickParams onClickParams = bean.getOnClickParams();
                    boolean isNeedLogin = false;
                    boolean isNeedCert = false;
                    // Without onClickParams, the item needs no login or certification and shows
                    // the navigation bar.
                    boolean isNeedNavBar = true;
                    String helpUrl = "";
                    String onClickEventId = "";
                    if (onClickParams != null) {
                        isNeedLogin = onClickParams.isNeedLogin();
                        isNeedCert = onClickParams.isNeedCert();
                        isNeedNavBar = onClickParams.isNeedNavBar();
                        helpUrl = onClickParams.getHelpUrl();
                        onClickEventId = onClickParams.getOnClickEventId();
                    }
                    // Login is checked before certification. Either check returns early, so a
                    // blocked click skips both navigation and savePoint.
                    if (isNeedLogin && !MyApplication.isLogin()) {
                        Go.loginPage(getContext(), true);
                        return;
                    }
                    if (isNeedCert && !MyApplication.isCertified()) {
                        Go.authPage(getContext(), true);
                        return;
                    }
                    // The authority and eventId are parsed only for logging. Routing below uses
                    // the raw onClick string.
                    Uri uri = Uri.parse(onClick);
                    String authority = uri.getAuthority();
                    String eventId = uri.getQueryParameter("eventId");
                    L.d("authority=" + authority);
                    L.d("eventId=" + eventId);
                    if (onClick.startsWith("http")) {
                        Go.webViewPage(getContext(), onClick, titleName, helpUrl, isNeedNavBar, true);
                    } else {
                        if ("event://NotValid".equals(onClick)) {
                            ToastUtils.showShort("功能暂未上线，敬请期待");
                        }
                    }
                    // Every click that passes the login and certification checks is recorded, with
                    // onClickEventId from the params ("" when there are no params).
                    new HomeModel(getContext()).savePoint("", onClickEventId, onClick);
                }
            }
        });
    }

    @Override
    public void cellInited(BaseCell baseCell) {

    }

    @Override
    public void postBindView(BaseCell baseCell) {
        try {
            JSONArray jsonArray = baseCell.optJsonArrayParam("labels");
            // This local string hides the field of the same name, which is why the parsed list
            // below is assigned through this.dataSource.
            String dataSource = baseCell.optStringParam("dataSource");
            boolean showMoreButton = baseCell.optBoolParam("showMoreButton");
            String moreButtonText = baseCell.optStringParam("moreButtonText");
            final String moreOnClick = baseCell.optStringParam("moreOnClick");
            // The button text and visibility are set before any parsing, so a later failure leaves
            // them as set here.
            tv_more_btn.setText(moreButtonText);
            tv_more_btn.setVisibility(showMoreButton ? View.VISIBLE : View.GONE);

            // The labels are rebuilt in place. A missing "labels" array makes jsonArray null,
            // which throws into the catch below.
            headDataList.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                headDataList.add(jsonArray.getString(i));
            }
            // Group 0 is shown first, so dataSource needs at least one group. An empty list throws
            // at get(0) before the adapters are notified, and the catch empties the card.
            this.dataSource = GsonUtils.fromJson(dataSource, new TypeToken<ArrayList<ArrayList<HomepageGlobalServiceItem>>>() {
            }.getType());
            // The strip is reset to group 0 on every bind.
            serviceItemList.clear();
            serviceItemList.addAll(this.dataSource.get(0));
            // The selection is reset because a recycled view may still carry the selected position
            // from an earlier cell.
            headAdapter.setSelectedPosition(0);
            headAdapter.notifyDataSetChanged();
            imageAdapter.notifyDataSetChanged();

            // The listener captures this bind's moreOnClick, so each rebind replaces the previous
            // target.
            tv_more_btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moreOnClick.startsWith("event")) {
                        Uri uri = Uri.parse(moreOnClick);
                        String authority = uri.getAuthority();
                        String eventId = uri.getQueryParameter("eventId");
                        L.d("authority=" + authority);
                        L.d("eventId=" + eventId);
                        if ("SimpleClick".equals(authority)) {
                            if ("communityNoticeMore".equals(eventId)) {
                                Intent intent = new Intent(getContext(), GuessLikeListActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                getContext().startActivity(intent);
                            }
                        } else {
                            ToastUtils.showShort("暂未开放");
                        }
                    } else if (moreOnClick.startsWith("http")) {
                        // An http link opens in the web view with a fixed title, no help URL and
                        // the navigation bar shown.
                        Go.webViewPage(getContext(), moreOnClick, "公告列表", "", true, true);
                    }
                }
            });
        } catch (Exception e) {
            Log.d("LWDTAG", e.toString());
            // The card is emptied in full, and the button listener is removed, so a failed bind
            // shows no stale labels or items and cannot run an old target.
            this.dataSource = new ArrayList<>();
            headDataList.clear();
            serviceItemList.clear();
            headAdapter.notifyDataSetChanged();
            imageAdapter.notifyDataSetChanged();
            tv_more_btn.setOnClickListener(null);
        }
    }

    @Override
    public void postUnBindView(BaseCell baseCell) {

    }
}

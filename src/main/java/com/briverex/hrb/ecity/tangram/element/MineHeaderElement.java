/*
 * Renders the header block of a Tangram-driven "mine" page: an avatar area, a name with a
 * verification tag, a profile-completion prompt and a four-column grid of service shortcuts.
 * init() inflates the layout once, loads asset images and wires the clicks that do not depend on
 * cell data. postBindView() runs on each bind: it refreshes text, visibility and listeners from
 * MyApplication's login and certification state and the stored login model, then refills itemsList
 * from the cell's "items" JSON. The grid's click handler reads that same itemsList by position, so
 * a tap sees the entries from the latest bind. Wherever both login and certification are checked,
 * login is checked first.
 */
package com.briverex.hrb.ecity.tangram.element;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.briverex.hrb.ecity.activity.AuthenticationActivity;
import com.briverex.hrb.ecity.activity.PersonInfoActivity;
import com.briverex.hrb.ecity.activity.SettingActivity;
import com.briverex.hrb.ecity.home.model.HomeModel;
import com.briverex.hrb.ecity.model.LoginUserBean;
import com.briverex.hrb.ecity.tangram.adapter.MineHeaderServiceAdapter;
import com.briverex.hrb.ecity.tangram.support.SpaceItemDecoration;
import com.briverex.hrb.ecity.utils.Go;
import com.briverex.hrb.ecity.utils.TM;
import com.briverex.hrb.ecity.utils.UserHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;

public class MineHeaderElement extends FrameLayout implements ITangramViewLifeCycle {


    private ImageView avatarImageView;
    private ViewGroup ll_detail_tag;
    private TextView tv_detail, tvName;
    private TextView tv_certified_status, tv_finish_btn;
    private ImageView iv_certified_icon;
    private ViewGroup ll_finish_info_layout;

    private MineHeaderServiceAdapter adapter;

    public MineHeaderElement(Context context) {
        super(context);
        init();
    }

    public MineHeaderElement(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MineHeaderElement(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Backing list for the service grid; postBindView clears and refills it in place, and the item
     * click handler looks up the tapped entry in it by adapter position.
     */
    private final ArrayList<Map<String, Object>> itemsList = new ArrayList<>();

    private RecyclerView headerRecyclerView;

    private void init() {
        inflate(getContext(), R.layout.mine_header_tangram, this);
        avatarImageView = (ImageView) findViewById(R.id.iv_avatar);
        ll_detail_tag = (ViewGroup) findViewById(R.id.ll_detail_tag);
        tv_detail = (TextView) findViewById(R.id.tv_detail);
        tvName = (TextView) findViewById(R.id.tv_name);
        tv_certified_status = (TextView) findViewById(R.id.tv_certified_status);
        iv_certified_icon = (ImageView) findViewById(R.id.iv_certified_icon);
        tv_finish_btn = (TextView) findViewById(R.id.tv_finish_btn);
        ll_finish_info_layout = (ViewGroup) findViewById(R.id.ll_finish_info_layout);


        ViewGroup rl_avatar_layout = (ViewGroup) findViewById(R.id.rl_avatar_layout);

        LinearLayout layoutContent = (LinearLayout) findViewById(R.id.layout_content);
        ImageView ivSetting = (ImageView) findViewById(R.id.iv_setting);
        ivSetting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SettingActivity.class);
                // NEW_TASK lets the start succeed when the view's context is not an Activity, such
                // as an application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ContextCompat.startActivity(getContext(), intent, null);
            }
        });
        AssetManager am = getResources().getAssets();

        // The background image is opened only inside the avatar block, so if avatardefault.png
        // fails to open, mine_bg.png is never tried and the content layout keeps the background
        // from its layout; both streams are closed by try-with-resources.
        try (InputStream is = am.open("avatardefault.png")) {
            Bitmap bm = BitmapFactory.decodeStream(is);
            avatarImageView.setImageBitmap(bm);
            try (InputStream bis = am.open("mine_bg.png")) {
                Drawable mDrawable = Drawable.createFromStream(bis, null);
                layoutContent.setBackground(mDrawable);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Built with itemsList, which postBindView clears and refills before it calls
        // notifyDataSetChanged.
        adapter = new MineHeaderServiceAdapter(itemsList);

        headerRecyclerView = (RecyclerView) findViewById(R.id.rv_service_header);
        // Four columns: eight service entries fill two rows, and five entries leave three empty
        // cells in the second row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        headerRecyclerView.setLayoutManager(gridLayoutManager);
        headerRecyclerView.addItemDecoration(new SpaceItemDecoration(10));
        headerRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                try {
                    // Each entry is a JSON object parsed by Gson into a map; "onClick" holds the
                    // target string and "onClickParams" an optional nested object of flags.
                    Map<String, Object> error_info = itemsList.get(position);
                    String onClick = (String) error_info.get("onClick");
                    String title = (String) error_info.get("title");
                    Map onClickParams = (Map) error_info.get("onClickParams");
                    boolean needLogin = false, needCert = false, needNavBar = false;
                    String helpUrl = "";
                    String eventId = "";
                    if (onClickParams != null) {
                        // Keys are read in order, and a missing boolean key reads as false while
                        // the keys after it are still read.
                        try {
                            // If a value has the wrong type, the cast throws, the inner catch
                            // stops the reads, and every key after it keeps its default of false
                            // or "".
                            eventId = (String) onClickParams.get("onClickEventId");
                            needLogin = Boolean.TRUE.equals(onClickParams.get("needLogin"));
                            needCert = Boolean.TRUE.equals(onClickParams.get("needCert"));
                            needNavBar = Boolean.TRUE.equals(onClickParams.get("needNavBar"));
                            // A missing helpUrl makes this null rather than "", and that null is
                            // passed on to the web view page.
                            helpUrl = (String) onClickParams.get("helpUrl");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // The return skips savePoint, so a tap that is redirected to login or
                    // verification is not recorded.
                    if (needLogin && !MyApplication.isLogin()) {
                        Go.loginPage(getContext(), true);
                        return;
                    }

                    if (needCert && !MyApplication.isCertified()) {
                        Go.authPage(getContext(), true);
                        return;
                    }
                    // Only targets starting with "http" (which includes "https") open the web
                    // view; any other value, or a missing one, shows a not-yet-available toast.
                    if (onClick != null && onClick.startsWith("http")) {
                        Go.webViewPage(getContext(), onClick, title, helpUrl, needNavBar, true);
                    } else {
                        ToastUtils.showShort("功能暂未上线，敬请期待");
                    }
                    // Runs on both the web view path and the toast path, recording the event id
                    // and target of the tapped entry.
                    new HomeModel(getContext()).savePoint("", eventId, onClick);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        rl_avatar_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged out goes to login; logged in but unverified goes to identity
                // verification; verified goes to the personal info screen.
                if (!MyApplication.isLogin()) {
                    Go.loginPage(getContext(), true);
                } else {
                    if (!MyApplication.isCertified()) {
                        Intent intent = new Intent(getContext(), AuthenticationActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                    } else {
                        Intent intent = new Intent(getContext(), PersonInfoActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                    }
                }
            }
        });

    }

    @Override
    public void cellInited(BaseCell cell) {
    }

    @Override
    public void postBindView(BaseCell cell) {
        try {
            // Views are reused across binds, so each branch below sets visibility and listeners
            // explicitly instead of relying on the values left by init or by the previous bind.
            if (MyApplication.isLogin()) {
                LoginUserBean loginModel = UserHelper.getUserLoginModel();
                // userType "1" shows the user name and "2" the enterprise name, each passed
                // through TM first; any other type leaves tvName with the text it had before this
                // bind.
                if ("1".equals(loginModel.userType)) {
                    String userName = loginModel.getUserName();
                    String tmName = TM.tmName(userName);
                    tvName.setText(tmName);
                } else if ("2".equals(loginModel.userType)) {
                    String enterpriseName = loginModel.getEnterpriseName();
                    String tmString = TM.tmString(enterpriseName, 1, 2);
                    tvName.setText(tmString);
                }
                tv_detail.setVisibility(View.GONE);
                ll_detail_tag.setVisibility(View.VISIBLE);
                if (MyApplication.isCertified()) {
                    tv_certified_status.setText("已实名");
                    iv_certified_icon.setImageResource(R.drawable.ic_mine_cert);
                    // Removes a listener that an earlier unverified bind may have attached, so a
                    // verified user's tag does nothing on tap.
                    ll_detail_tag.setOnClickListener(null);
                } else {
                    tv_certified_status.setText("未实名");
                    iv_certified_icon.setImageResource(R.drawable.ic_mine_uncert);
                    ll_detail_tag.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), AuthenticationActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getContext().startActivity(intent);
                        }
                    });
                }


                // A non-empty effdate hides the profile-completion prompt; null or "" shows it.
                String effdate = UserHelper.getUserLoginModel().effdate;
                if(effdate!=null && effdate.length()>0){
                  ll_finish_info_layout.setVisibility(View.GONE);
                }else{
                    ll_finish_info_layout.setVisibility(View.VISIBLE);
                }
                // Set even when the prompt is hidden; it opens PersonInfoActivity with the
                // isCompleteInfo extra set to true.
                tv_finish_btn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), PersonInfoActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("isCompleteInfo",true);
                        getContext().startActivity(intent);
                    }
                });
            } else {
                // Logged out: show the login prompt text and hide the verification tag and the
                // completion prompt.
                tvName.setText("点击登录");
                tv_detail.setVisibility(View.VISIBLE);
                ll_detail_tag.setVisibility(View.GONE);
                ll_finish_info_layout.setVisibility(View.GONE);
            }

            String items = cell.optStringParam("items");
            // Cleared before parsing, so if "items" is missing or parses to null, the grid ends up
            // empty instead of showing the previous bind's entries.
            itemsList.clear();
            ArrayList<Map<String,Object>> maps = GsonUtils.fromJson(items, new TypeToken<ArrayList<Map<String, Object>>>() {
            }.getType());
            if (maps != null) {
                itemsList.addAll(maps);
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}

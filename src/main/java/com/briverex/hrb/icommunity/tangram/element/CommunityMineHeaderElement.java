/*
 * Header card for a Tangram page that shows the current user's name and a detail line. init
 * inflates the layout and hides the settings icon. It then loads a default avatar and a top
 * background from the app's assets, and sets the avatar area to call Go.loginPage or open
 * PersonInfoActivity depending on MyApplication.isLogin(). postBindView reads the login state
 * again on each bind, so the name and detail texts follow logins and logouts whenever the cell is
 * rebound.
 */
package com.briverex.hrb.icommunity.tangram.element;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.briverex.hrb.ecity.MyApplication;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.activity.PersonInfoActivity;
import com.briverex.hrb.ecity.model.LoginUserBean;
import com.briverex.hrb.ecity.utils.Go;
import com.briverex.hrb.ecity.utils.TM;
import com.briverex.hrb.ecity.utils.UserHelper;

import java.io.IOException;
import java.io.InputStream;

public class CommunityMineHeaderElement extends FrameLayout implements ITangramViewLifeCycle {
    private ImageView avatarImageView;
    private TextView tv_detail;
    private TextView tvName;

    public CommunityMineHeaderElement(@NonNull Context context) {
        super(context);
        init();
    }

    public CommunityMineHeaderElement(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommunityMineHeaderElement(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View inflate = inflate(getContext(), R.layout.element_community_mine_header_tangram, this);
        avatarImageView = inflate.findViewById(R.id.iv_avatar);
        tv_detail = inflate.findViewById(R.id.tv_detail);
        tvName = inflate.findViewById(R.id.tv_name);
        ViewGroup rl_avatar_layout = inflate.findViewById(R.id.rl_avatar_layout);
        LinearLayout layout_content = inflate.findViewById(R.id.layout_content);
        ImageView iv_setting = inflate.findViewById(R.id.iv_setting);
        // The settings icon is hidden for every instance. The view is still looked up, so the
        // layout must contain iv_setting or this line throws.
        iv_setting.setVisibility(GONE);
        final AssetManager asset = getResources().getAssets();
        // The background stream is opened inside the avatar's try block. If the avatar asset fails
        // to open, the background is skipped too, and the IOException is only printed, leaving
        // both views at their layout defaults.
        try (InputStream avatarIn = asset.open("c_default_avatar.png")) {
            Bitmap avatar = BitmapFactory.decodeStream(avatarIn);
            avatarImageView.setImageBitmap(avatar);
            try (InputStream bgIn = asset.open("c_mine_top_bg.png")) {
                Drawable top_bg = Drawable.createFromStream(bgIn, null);
                layout_content.setBackground(top_bg);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        rl_avatar_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is checked at click time, not at bind time, so a user who logs in
                // after binding goes straight to PersonInfoActivity.
                if (!MyApplication.isLogin()) {
                    Go.loginPage(getContext(),true);
                }else {
                    Intent intent = new Intent(getContext(), PersonInfoActivity.class);
                    // NEW_TASK is needed because getContext() may not be an Activity, and starting
                    // an activity from a non-Activity context requires this flag.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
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
            if (MyApplication.isLogin()) {
                LoginUserBean userLoginModel = UserHelper.getUserLoginModel();
                // userType "1" shows the user name through TM.tmName, and "2" shows the enterprise
                // name through TM.tmString(name, 1, 2). Any other type leaves tvName holding
                // whatever text it had before, which may come from an earlier binding of this
                // recycled view.
                if("1".equals(userLoginModel.userType)) {
                    String userName = userLoginModel.getUserName();
                    tvName.setText(TM.tmName(userName));
                }else if("2".equals(userLoginModel.userType)) {
                    String enterpriseName = userLoginModel.getEnterpriseName();
                    tvName.setText(TM.tmString(enterpriseName,1,2));
                }
                tv_detail.setText("地址信息地址信息地址信息地址信息地址信息");
            }else {
                tvName.setText("点击登录");
                tv_detail.setText("登录后显示更多精彩服务");
            }
            // A negative Z places this header below sibling views at the default Z of 0, so
            // overlapping cards draw on top of it.
            setTranslationZ(-1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void postUnBindView(BaseCell baseCell) {
    }
}

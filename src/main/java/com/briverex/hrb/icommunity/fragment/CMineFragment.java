/*
 * Fills the header of the community mine tab with the signed-in user's name or a login prompt.
 * initView reads login state from MyApplication and the login model from UserHelper. userType 1
 * shows the user name passed through TM.tmName, and userType 2 shows the enterprise name passed
 * through TM.tmString with 1 and 2. Any other type leaves the name text as inflated.
 */
package com.briverex.hrb.icommunity.fragment;

import android.view.View;

import com.briverex.hrb.ecity.MyApplication;
import com.briverex.hrb.ecity.databinding.FragmentCommunityMineBinding;
import com.briverex.hrb.ecity.home.fragment.BaseFragment;
import com.briverex.hrb.ecity.model.LoginUserBean;
import com.briverex.hrb.ecity.utils.TM;
import com.briverex.hrb.ecity.utils.UserHelper;

/**
 * 社区我的
 */
public class CMineFragment extends BaseFragment<FragmentCommunityMineBinding> {
    // 当前滚动距离
    private int scrollY = 0;
    private String tabId;

    public CMineFragment(String tabId) {
        this.tabId = tabId;
    }

    @Override
    public FragmentCommunityMineBinding getLayoutBinding() {
        return FragmentCommunityMineBinding.inflate(getLayoutInflater());
    }


    @Override
    public void initView(View view) {
        // Any exception, such as a null login model from UserHelper, is printed and leaves the
        // header texts as inflated.
        try {
            if (MyApplication.isLogin()) {
                LoginUserBean loginModel = UserHelper.getUserLoginModel();
                String userType = loginModel.userType;
                if ("1".equals(userType)) {
                    String phone = loginModel.getUserName();
                    mBinding.tvName.setText(TM.tmName(phone));
                } else if ("2".equals(userType)) {
                    String enterpriseName = loginModel.getEnterpriseName();
                    mBinding.tvName.setText(TM.tmString(enterpriseName, 1, 2));
                }
                // Logged-in users get this fixed detail line whatever their userType.
                mBinding.tvDetail.setText("暂无地址信息");
            } else {
                mBinding.tvName.setText("点击登录");
                mBinding.tvDetail.setText("登录后显示更多精彩服务");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getData() {


    }

    @Override
    public void initListener(View view) {

    }

}

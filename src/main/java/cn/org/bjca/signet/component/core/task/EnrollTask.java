package cn.org.bjca.signet.component.core.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import cn.org.bjca.signet.component.core.bean.params.UserInfoBean;
import cn.org.bjca.signet.component.core.bean.protocols.EnrollRequest;

/**
 * Enrolment of a user the server found by its real-name details (the precheck's other result), or,
 * with BUNDLE_KEY_USER_TYPE SELF (after a live check) or ANONYMOUS, of a new user of those details.
 */
public class EnrollTask extends AuthCodeTask {
    public EnrollTask(Context context, Handler handler, Bundle bundle) {
        super(context, handler, bundle);
    }

    @Override
    protected void identify(EnrollRequest request) {
        UserInfoBean userInfo = new UserInfoBean();
        userInfo.setName(bundle.getString("BUNDLE_KEY_USER_NAME"));
        userInfo.setIdCard(bundle.getString("BUNDLE_KEY_USER_CARDNUMBER"));
        userInfo.setIdCardType(bundle.getString("BUNDLE_KEY_CARD_TYPE"));
        request.setUserInfo(userInfo);
        request.setUserType(bundle.getString("BUNDLE_KEY_USER_TYPE", "PERSONAL"));
    }
}

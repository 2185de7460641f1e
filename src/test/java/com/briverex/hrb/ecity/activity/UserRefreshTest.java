/*
 * Stores a stale login for u1001 with an old name, launches to Main, and checks that the stored
 * login now carries the gateway's name and mobile for that user.
 */
package com.briverex.hrb.ecity.activity;

import static org.junit.Assert.assertEquals;

import com.briverex.hrb.ecity.AppHost;
import com.briverex.hrb.ecity.model.LoginUserBean;
import com.briverex.hrb.ecity.utils.UserHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** J5: Main refreshes the stored login with the gateway's user data. */
@RunWith(RobolectricTestRunner.class)
public class UserRefreshTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void freshInstall() {
        AppHost.freshInstall();
    }

    @Test
    public void mainRefreshesTheStoredLogin() {
        // The saved JSON has no userMobile, so the number asserted later can only come from Main's
        // refresh.
        UserHelper.saveUserLoginModel("{\"id\":\"u1001\",\"userName\":\"旧名\"}");
        new AppHost().launchToMain();
        LoginUserBean user = UserHelper.getUserLoginModel();
        assertEquals("张三", user.userName);
        assertEquals("13800000001", user.userMobile);
    }
}

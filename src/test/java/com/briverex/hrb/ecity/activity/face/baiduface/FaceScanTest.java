package com.briverex.hrb.ecity.activity.face.baiduface;

import static org.junit.Assert.assertEquals;

import com.briverex.hrb.ecity.AppHost;
import com.briverex.hrb.ecity.activity.SettingTest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** J21: the face scan behind the e-seal cell: the camera seeing the user's own face passes, another person's face is refused. */
@RunWith(RobolectricTestRunner.class)
public class FaceScanTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void freshInstall() {
        AppHost.freshInstall();
    }

    @Test
    public void sealCellOpensAfterScan() {
        AppHost host = SettingTest.settings("13800000001");
        host.activity().finish();
        host.run(Duration.ofSeconds(1)).tap("首页").run(Duration.ofSeconds(2));
        AppHost.camera("u1001");
        host.tap("冰城云章").run(Duration.ofSeconds(1)).tap("已知悉").run(Duration.ofSeconds(3));
        assertEquals(host.screen(), "https://portal.example/ecitytest/#/pages/seal/index", host.activity().getIntent().getStringExtra("url"));
        host.activity().finish();
        host.run(Duration.ofSeconds(6)); // past the double-tap guard

        AppHost.camera("u2001"); // 李四 in front of 张三's phone
        host.tap("冰城云章").run(Duration.ofSeconds(1)).tap("已知悉").run(Duration.ofSeconds(3));
        assertEquals("人脸校验失败", AppHost.toast());
    }
}

/*
 * Robolectric tests of the SignetSDKInstance2 facade. Before each test the preferences are
 * cleared, the core's config is loaded and a receiver is registered that adds each broadcast's
 * resultEntity to results. Page flows are completed with CorePage.fill, and result() waits for the
 * next broadcast and checks its callback type and status. Results are consumed strictly in arrival
 * order, so every call that broadcasts has to be matched by one result() or an explicit removal,
 * or later checks read the wrong entry.
 */
package cn.org.bjca.signet.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.briverex.hrb.ecity.AppHost;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import cn.org.bjca.signet.component.core.activity.CorePage;
import cn.org.bjca.signet.component.core.cert.CertStore;
import cn.org.bjca.signet.component.core.config.SignetConfigLoader;
import cn.org.bjca.signet.component.core.enums.CertType;
import cn.org.bjca.signet.component.core.exception.CoreException;

/**
 * J49: the legacy facade as a library's caller uses it: each call's result arrives as the broadcast
 * "cn.org.bjca.signet" (its status codes 0000, E0001, E0003, E0006); the flows run the core's page.
 */
@RunWith(RobolectricTestRunner.class)
public class SignetSDKInstance2Test {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The facade is obtained with the same app id the core's config holds.
     */
    private final SignetSDKInstance2 sdk = SignetSDKInstance2.getInstance("APP_ECITY_HRB");
    /**
     * Filled by the receiver in delivery order; offlineSign's entry is an OfflineSignResultEntity,
     * the others are read as ResultEntity.
     */
    private final List<Serializable> results = new ArrayList<>();
    private CorePage core;

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void listen() throws CoreException {
        AppHost.freshInstall();
        // the core's settings (APP_ID, SERV_URL) from assets, before the facade stores its APP_ID
        SignetConfigLoader.loadConfig(app);
        core = new CorePage();
        // RECEIVER_NOT_EXPORTED means only broadcasts sent from inside this app reach the
        // receiver.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                results.add(intent.getSerializableExtra("resultEntity"));
            }
        }, new IntentFilter("cn.org.bjca.signet"), Context.RECEIVER_NOT_EXPORTED);
    }

    @Test
    public void registerByPhoneLoginAndTheLocalCalls() {
        // Registration by phone goes through two pages, the SMS activation code and the PIN
        // entered twice, before the broadcast carrying the new msspID.
        sdk.register(app, "13800000009");
        core.fill("请输入短信激活码", "ACT-ZJ-01");
        core.fill("设置PIN码", "112358", "112358");
        String id = result("registerCallBack", "0000").getInfoMap().get("msspID");

        // These local calls return their values directly and each also broadcasts a result; the
        // four broadcasts are drained below in the order of the calls.
        assertEquals("周九", sdk.getUserList(app).get(id));
        String cert = sdk.getUserCert(app, id, CertType.ALL_CERT).get(CertType.SM2_SIGN_CERT);
        assertTrue(sdk.analyzeCert(app, cert).get("subject").contains("CN=周九"));
        assertEquals(32, sdk.getDeviceId(app).length());
        result("getUserListCallBack", "0000");
        result("getUserCertCallBack", "0000");
        result("analyzeCertCallBack", "0000");
        result("getDeviceIdCallBack", "0000");

        sdk.login(app, id, "230108199408088901");
        assertTrue(result("loginCallBack", "0000").getInfoMap().get("token").length() > 0);
        // The same user with a different id number fails with E0001 and a message about the
        // mismatch.
        sdk.login(app, id, "230108199408080000");
        assertEquals("证件号码与用户不符", result("loginCallBack", "E0001").getMsg());
        sdk.disableFingerSign(app, id);
        result("disableFingerSignCallBack", "0000");

        // After clearCert the user is gone from the list, and that getUserList call's broadcast
        // reports E0003.
        sdk.clearCert(app, id);
        result("clearCertCallBack", "0000");
        assertNull(sdk.getUserList(app).get(id));
        result("getUserListCallBack", "E0003");
    }

    @Test
    public void qrRegisterThenSignOnlineAndOffline() throws Exception {
        sdk.qrRegister(app);
        // The QR page takes the scanned URL as typed text.
        core.fill("请扫描注册二维码", "https://mssp.example/qr?code=R4eT7yU1iO3pA6sD9fG2hJ5kL8zX0cV4");
        core.fill("设置PIN码", "314159", "314159");
        String id = result("qrRegisterCallBack", "0000").getInfoMap().get("msspID");

        sdk.signData(app, id, "SJ-0102");
        core.fill("请输入PIN码", "314159");
        assertTrue(result("signDataCallBack", "0000").getInfoMap().get("signDataResultLists").contains("验签通过"));
        sdk.qrSignData(app, "https://mssp.example/qr?code=S5rT8yU2iO4pA7sD0fG3hJ6kL9zX1cV5");
        core.fill("请输入PIN码", "314159");
        assertEquals("SJ-0103", result("qrSignDataCallBack", "0000").getInfoMap().get("signDataJobId"));
        // A sign job on clear data confirmed by PIN returns a job id beginning with AJ-.
        sdk.addsigndatajob(app, id, "SM2WITHSM3", "CLEAR_DATA", "SIGN", "本人钱七确认提交的材料真实有效。", null);
        core.fill("请输入PIN码", "314159");
        assertTrue(result("addsigndatajobCallBack", "0000").getInfoMap().get("signDataJobId").startsWith("AJ-"));

        // The offline certificate fetched here is compared below with the one offlineSign returns.
        sdk.reqOfflineCert(app, id);
        String offlineCert = result("reqOfflineCertCallBack", "0000").getUserCertMap().get(CertType.SM2_OFFLINE_SIGN_CERT);
        sdk.offlineSign(app, id, "SM2", "CLEAR_DATA", "离线签名原文");
        core.fill("请输入PIN码", "314159");
        // offlineSign broadcasts an OfflineSignResultEntity, not a ResultEntity, so it is read
        // directly instead of through result().
        core.await(() -> !results.isEmpty());
        OfflineSignResultEntity offline = (OfflineSignResultEntity) results.remove(0);
        assertEquals("0000", offline.getStatus());
        assertEquals(offlineCert, offline.getCert());
        // The signature is verified independently: the Base64 certificate is parsed with
        // CertStore's BC provider, and SM3withSM2 over the UTF-8 bytes of the same text must
        // verify with its public key.
        X509Certificate x509 = (X509Certificate) CertificateFactory.getInstance("X.509", CertStore.BC)
                .generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(offlineCert)));
        Signature verifier = Signature.getInstance("SM3withSM2", CertStore.BC);
        verifier.initVerify(x509.getPublicKey());
        verifier.update("离线签名原文".getBytes(StandardCharsets.UTF_8));
        assertTrue(verifier.verify(Base64.getDecoder().decode(offline.getSignature())));
    }

    @Test
    public void selfRegisterWithLiveCheckThenFindBack() {
        sdk.selfRegGetOCR(app);
        core.await(() -> core.host.screen().contains("请输入身份证信息"));
        // Cancelling the ID-card page ends the OCR registration with status E0006.
        core.host.tap("取消");
        result("selfRegGetOCRCallBack", "E0006");

        sdk.selfRegisterandBackUserInfo(app);
        core.fill("请输入身份证信息", "吴十", "230109199509099012");
        core.fill("设置PIN码", "271828", "271828");
        ResultEntity registered = result("selfRegisterandBackUserInfoCallBack", "0000");
        assertEquals("230109199509099012", registered.getInfoMap().get("idCard"));

        // Finding the user back by the registered id number and name needs only a new PIN and must
        // return the same msspID.
        sdk.findBackUser(app, "230109199509099012", "吴十");
        core.fill("设置PIN码", "161803", "161803");
        assertEquals(registered.getInfoMap().get("msspID"), result("findBackUserCallBack", "0000").getInfoMap().get("msspID"));
    }

    @Test
    public void enterpriseSeals() {
        sdk.register(app, "13800000010");
        core.fill("请输入短信激活码", "ENT-SDK-01");
        core.fill("设置PIN码", "202401", "202401");
        String id = result("registerCallBack", "0000").getInfoMap().get("msspID");

        // The enterprise seal calls need a registered user; each returns its data in the
        // broadcast, the image as a non-empty source.
        sdk.enterpriseSeal(app, id);
        assertEquals("哈尔滨样例印章有限公司", result("enterpriseSealCallBack", "0000").getInfoMap().get("enterpriseName"));
        sdk.getEnterpriseSeal(app, id);
        assertTrue(result("getEnterpriseSealCallBack", "0000").getInfoMap().get("enterpriseSeals").contains("公章"));
        sdk.getEnterpriseSealImage(app, id, "SEAL-11");
        assertTrue(result("getEnterpriseSealImageCallBack", "0000").getSignImageSrc().length() > 0);
    }

    /** The next broadcast result: of this call, with this status. */
    private ResultEntity result(String callBackType, String status) {
        // Waits at most 100 runs of 100 ms of app time, then takes the oldest entry; if nothing
        // arrived, remove(0) throws.
        core.await(() -> !results.isEmpty());
        ResultEntity result = (ResultEntity) results.remove(0);
        // Type and status are compared as one string, e.g. "loginCallBack 0000", with the result's
        // message as failure text, so a mismatch shows both fields and the reason.
        assertEquals(result.getMsg(), callBackType + " " + status, result.getCallBackType() + " " + result.getStatus());
        return result;
    }
}

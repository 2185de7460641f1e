/*
 * Drives the signing SDK through the page's openNative bridge. start posts a CASynergySignature
 * call through H5Page's plugin, and fill and awaitCorePage answer the SDK's own
 * SignetCoreApiActivity screens. result polls the WebView's last loaded URL until the onCa
 * callback arrives and parses its JSON. Each test saves a login for u1001 and opens a fresh page.
 * The tests cover activation with a certificate check, the user list and signing with wrong and
 * right PIN, errors for an unknown code or method, and the handwritten signature with fingerprint
 * signing.
 */
package com.briverex.hrb.ecity.cordova;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.fingerprint.FingerprintManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.briverex.hrb.ecity.AppHost;
import com.briverex.hrb.ecity.utils.UserHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.org.bjca.signet.component.core.activity.SignetToolApi;
import cn.org.bjca.signet.component.core.cert.CertStore;
import cn.org.bjca.signet.component.core.utils.AssetUtils;

/**
 * J48: a page opened from the start calls openNative "CASynergySignature"; the signing SDK runs its
 * flow (the core's page asks what it needs) against the stand-in CA server, and the page's callback
 * gets the result (javascript:onCa('...')).
 */
@RunWith(RobolectricTestRunner.class)
public class CoSignatureTest {
    /**
     * Recreated for each test; the helpers reach its host, activity and WebView.
     */
    private H5Page page;

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void openPage() {
        AppHost.freshInstall();
        // The login is saved before the page is created.
        UserHelper.saveUserLoginModel("{\"id\":\"u1001\",\"userName\":\"张三\"}");
        page = new H5Page();
    }

    @Test
    public void activationGivesCertificateOfTheServersCa() throws JSONException {
        // authCodeInfo is itself a JSON string nested in the params JSON, hence the double
        // escaping.
        start("activationWithCode", "{\"authCodeInfo\":\"{\\\"operType\\\":\\\"ActivePerson\\\",\\\"authCode\\\":\\\"ACT-ZS-01\\\"}\"}");
        fill("设置PIN码", "123456", "123456");
        JSONObject activated = result();
        assertEquals(activated.toString(), "0x00000000", activated.getString("errCode"));
        assertEquals("张三", activated.getString("name"));
        // The signing certificate is read from the SDK's CertStore under the returned msspID. It
        // is then checked against the CA file in the app's assets, whose name uses no-break
        // spaces. 0x00000000 is the success code throughout.
        String cert = CertStore.getInstance(RuntimeEnvironment.getApplication()).get(activated.getString("msspID"), "_SIGN_CERT");
        byte[] caFile = AssetUtils.readAsset(RuntimeEnvironment.getApplication(), "BJCA\u00a0SM2\u00a0CA.p7b");
        assertEquals("0x00000000", SignetToolApi.EvpValidateCert(caFile, cert).getErrCode());

        // the same person's second code, PIN given: no page, a new certificate for the same user
        call("activationWithCodeAndPin", "{\"authCodeInfo\":\"{\\\"operType\\\":\\\"ActivePerson\\\",\\\"authCode\\\":\\\"ACT-ZS-02\\\"}\",\"pin\":\"123456\"}");
        JSONObject again = result();
        // A second activation of the same person keeps the same msspID.
        assertEquals(activated.getString("msspID"), again.getString("msspID"));

        // the QR code of the server's sign job for this user, its content taken on the core's page
        start("qrSignData", "{\"msspID\":\"" + again.getString("msspID") + "\"}");
        fill("请扫描签名二维码", "https://mssp.example/qr?code=Q7d2K9mX4pL8sT1vB6nR3cF5hJ0wY2zA");
        fill("请输入PIN码", "123456");
        JSONObject qrSigned = result();
        // Scanning the given QR content signs the server's job SJ-0002.
        assertEquals(qrSigned.toString(), "SJ-0002", qrSigned.getString("signDataJobId"));
    }

    @Test
    public void signDataIsVerifiedByTheServerAndUserIsListed() throws JSONException {
        String msspID = activate("ACT-LS-01", "112233");
        JSONObject users = call("getUserList", "{}");
        // userListMap maps each msspID to its user's name.
        assertEquals("李四", users.getJSONObject("userListMap").getString(msspID));

        // A wrong PIN is answered in errMsg with "wrong PIN".
        JSONObject wrongPin = call("signDataWithPin", "{\"msspID\":\"" + msspID + "\",\"signId\":\"SJ-0001\",\"pin\":\"000000\"}");
        assertEquals("PIN码错误", wrongPin.getString("errMsg"));

        start("signData", "{\"msspID\":\"" + msspID + "\",\"signId\":\"SJ-0001\"}");
        fill("请输入PIN码", "112233");
        JSONObject signed = result();
        assertEquals(signed.toString(), "0x00000000", signed.getString("errCode"));
        // signDataResultLists is a JSON string inside the result, so it is parsed again. Job
        // SJ-0001 has two items, each reported as "signature verified".
        JSONArray items = new JSONArray(signed.getString("signDataResultLists"));
        assertEquals(2, items.length());
        for (int i = 0; i < items.length(); i++) {
            assertEquals("验签通过", items.getJSONObject(i).getString("errMsg"));
            assertTrue(items.getJSONObject(i).getString("signature").length() > 0);
        }
    }

    @Test
    public void wrongCodeGetsTheServersError() throws JSONException {
        JSONObject failed = call("activationWithCodeAndPin", "{\"authCodeInfo\":\"{\\\"operType\\\":\\\"ActivePerson\\\",\\\"authCode\\\":\\\"ACT-XX-99\\\"}\",\"pin\":\"123456\"}");
        // Both the error code and message come from the server for an unknown activation code. An
        // unknown invoke gets "method not supported yet".
        assertEquals("0x80001009", failed.getString("errCode"));
        assertEquals("激活码不存在", failed.getString("errMsg"));
        assertEquals("暂不支持该方法", call("unknownMethod", "{}").getString("errMsg"));
    }

    @Test
    public void signPictureFingerprintAndPrivacyMode() throws JSONException {
        String msspID = activate("ACT-WW-01", "654321");
        // Privacy mode 1 masks the user's name on the signing page, which then shows 王**.
        call("setShowPrivacyMode", "{\"mode\":\"1\"}");

        start("setSignPic", "{\"msspID\":\"" + msspID + "\",\"signImgType\":\"0\"}");
        awaitCorePage("请在下方书写签名");
        assertTrue(page.host.screen(), page.host.screen().contains("当前用户：王**"));
        // The signing pad is found by position: the content's first child, then its third child's
        // first child. A change in the core page's layout moves it.
        View pad = ((ViewGroup) page.host.activity().findViewById(android.R.id.content)).getChildAt(0);
        pad = ((ViewGroup) ((ViewGroup) pad).getChildAt(2)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // A down and a move draw one stroke; 确定 is tapped without an UP.
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 60, 40, 0));
        page.host.tap("确定");
        JSONObject image = result();
        assertEquals(image.toString(), "0x00000000", image.getString("errCode"));
        // The returned image must equal the one stored under _HANDWRITE_IMG.
        assertEquals(image.getString("image"), CertStore.getInstance(RuntimeEnvironment.getApplication()).get(msspID, "_HANDWRITE_IMG"));

        ShadowFingerprintManager finger = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        finger.setIsHardwareDetected(true);
        finger.setDefaultFingerprints(1);
        // stateType 1 turns fingerprint signing on, after the PIN is confirmed on the core page.
        start("setBiometric", "{\"msspID\":\"" + msspID + "\",\"pin\":\"654321\",\"bioType\":\"0\",\"stateType\":\"1\"}");
        fill("请输入PIN码以开启指纹签名", "654321");
        assertEquals("0x00000000", result().getString("errCode"));

        // signing now asks for the fingerprint instead of the PIN
        start("signData", "{\"msspID\":\"" + msspID + "\",\"signId\":\"SJ-0003\"}");
        awaitCorePage("请验证指纹");
        finger.authenticationSucceeds();
        assertEquals("0x00000000", result().getString("errCode"));
    }

    /** Activates a user of the stand-in's data with its code and a PIN; its msspID. */
    private String activate(String code, String pin) throws JSONException {
        // Builds the same nested authCodeInfo JSON as the activation test and returns only the
        // msspID.
        return call("activationWithCodeAndPin", "{\"authCodeInfo\":\"{\\\"operType\\\":\\\"ActivePerson\\\",\\\"authCode\\\":\\\"" + code
                + "\\\"}\",\"pin\":\"" + pin + "\"}").getString("msspID");
    }

    /** openNative as the page calls it (the plugin answers at once), then the SDK's result. */
    private JSONObject call(String invoke, String params) throws JSONException {
        start(invoke, params);
        return result();
    }

    private void start(String invoke, String params) throws JSONException {
        // Loading javascript:void(0) replaces the last loaded URL. This keeps result() from
        // reading the previous call's onCa.
        web().loadUrl("javascript:void(0)");
        JSONObject arg = new JSONObject().put("method", "CASynergySignature").put("invoke", invoke).put("myJSONText", params)
                .put("callbackName", "onCa").put("appId", "APP_ECITY_HRB").put("CAServerUrl", "https://mssp.example");
        // The plugin answers "true" at once; the SDK's real answer arrives later through onCa.
        assertEquals("true", page.call("OpenNativePlugin", "openNative", arg).json().getString("result"));
    }

    /** What the page's callback got: javascript:onCa('<result JSON>'). */
    private JSONObject result() throws JSONException {
        // Polls up to 100 times at 100 ms, about ten seconds of app time.
        for (int i = 0; i < 100 && !shadowOf(web()).getLastLoadedUrl().startsWith("javascript:onCa("); i++) page.host.run(Duration.ofMillis(100));
        String url = shadowOf(web()).getLastLoadedUrl();
        assertTrue(url, url.startsWith("javascript:onCa('"));
        // Strips the "javascript:onCa('" prefix and the closing "')" (two characters) to leave the
        // JSON.
        return new JSONObject(url.substring("javascript:onCa('".length(), url.length() - 2));
    }

    /** Fills the core page's fields in order and confirms. */
    private void fill(String title, String... values) {
        awaitCorePage(title);
        List<EditText> fields = new ArrayList<>();
        // Fields are collected depth first, parent before children. The first values.length of
        // them get the values, so PIN setup fills the PIN and then its confirmation.
        fields(page.host.activity().getWindow().getDecorView(), fields);
        for (int i = 0; i < values.length; i++) fields.get(i).setText(values[i]);
        page.host.tap("确定");
    }

    private void awaitCorePage(String title) {
        for (int i = 0; i < 100 && !page.host.screen().contains(title); i++) page.host.run(Duration.ofMillis(100));
        // The check requires both the SDK's core activity, whose name starts the screen text, and
        // the expected title.
        assertTrue(page.host.screen(), page.host.screen().startsWith("SignetCoreApiActivity") && page.host.screen().contains(title));
    }

    private static void fields(View view, List<EditText> out) {
        if (view instanceof EditText) out.add((EditText) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) fields(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private WebView web() {
        // The page activity's Cordova view is the WebView whose loaded URLs carry the callbacks.
        return (WebView) H5Page.appView(page.activity).getView();
    }
}

/*
 * Runs as a Runnable and reports only through the Handler: message 2110 on success, or an error
 * through CertLoader.sendError. run builds the enroll request and then calls identify, the one
 * step that subclasses such as EnrollTask replace. The key generation, server call, certificate
 * check and storage are therefore shared by both ways of enrolling. Nothing is stored unless both
 * the server reply and the certificate check pass.
 */
package cn.org.bjca.signet.component.core.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import java.security.KeyPair;

import cn.org.bjca.signet.component.core.activity.SignetToolApi;
import cn.org.bjca.signet.component.core.bean.params.ActiveCodeBean;
import cn.org.bjca.signet.component.core.bean.protocols.EnrollRequest;
import cn.org.bjca.signet.component.core.bean.protocols.EnrollResponse;
import cn.org.bjca.signet.component.core.cert.CertStore;
import cn.org.bjca.signet.component.core.exception.SignetException;
import cn.org.bjca.signet.component.core.cache.GlobalCache;
import cn.org.bjca.signet.component.core.enums.AlgoPolicy;
import cn.org.bjca.signet.component.core.utils.ApiClient;
import cn.org.bjca.signet.component.core.utils.AssetUtils;
import cn.org.bjca.signet.component.core.utils.CertLoader;
import cn.org.bjca.signet.component.core.utils.EncodeUtils;
import cn.org.bjca.signet.component.core.utils.JsonUtils;
import cn.org.bjca.signet.component.core.utils.PrefUtils;
import cn.org.bjca.signet.component.core.utils.SdkInitializer;

/**
 * Enrolment with an activation code the server accepted: an SM2 key pair is made here, the
 * server's CA certifies its public key (m2/enroll), and once the certificate checks out against
 * the bundled CA file the user, certificate and private key (sealed with BUNDLE_KEY_PIN) are kept.
 * The user becomes CURRENT_MSSP_ID; 2110 reports the end.
 */
public class AuthCodeTask implements Runnable {
    protected final Context context;
    protected final Handler handler;
    protected final Bundle bundle;

    public AuthCodeTask(Context context, Handler handler, Bundle bundle) {
        this.context = context;
        this.handler = handler;
        this.bundle = bundle;
        SdkInitializer.init(context);
    }

    /** How the user is identified: the activation code, as ActiveCodeTask sent it to the precheck. */
    protected void identify(EnrollRequest request) throws Exception {
        // The activation code arrives as JSON, is parsed into ActiveCodeBean and is serialised
        // again, so the bytes sent are JsonUtils's form of the bean, not the caller's original
        // string.
        ActiveCodeBean activeCodeBean = JsonUtils.fromJson(bundle.getString("BUNDLE_KEY_ACTIVE_CODE"), ActiveCodeBean.class);
        // getBytes with a charset name declares UnsupportedEncodingException, which is why
        // identify throws Exception; run's last catch turns such a failure into the generic error.
        request.setAuthCode(EncodeUtils.encode(JsonUtils.toJson(activeCodeBean).getBytes("utf-8")));
    }

    @Override
    public void run() {
        try {
            AlgoPolicy algo = AlgoPolicy.SM3withSM2;
            // The pair is made before any server call, and the algorithm is fixed to SM2 whichever
            // subclass runs.
            KeyPair keyPair = CertStore.generateKeyPair(algo);
            EnrollRequest request = new EnrollRequest();
            request.setAppId(PrefUtils.get(context, "APP_ID"));
            request.setDeviceInfo(CertLoader.getDeviceInfo(context));
            request.setAlgoPolicy(algo.name());
            // Only the public key's X.509 encoding leaves the device; the private key stays in
            // keyPair until saveKey seals it.
            request.setPublicKey(EncodeUtils.encode(keyPair.getPublic().getEncoded()));
            // AuthCodeTask adds the activation code here; EnrollTask adds the user's identity
            // details instead.
            identify(request);
            EnrollResponse response = ApiClient.post(context, "m2/enroll", JsonUtils.toJson(request), EnrollResponse.class);
            // The server signals success with errCode "0". Any other value becomes a
            // SignetException with the server's code and message, and the first catch passes it on
            // unchanged.
            if (!"0".equals(response.getErrCode())) {
                throw new SignetException(response.getErrCode(), response.getErrMsg());
            }
            byte[] caFile = AssetUtils.readAsset(context, "BJCA\u00a0SM2\u00a0CA.p7b");
            // The returned certificate has to validate against the CA file with SignetToolApi's
            // success code. Otherwise nothing is stored and the generic code 0x12200000 is
            // reported.
            if (!"0x00000000".equals(SignetToolApi.EvpValidateCert(caFile, response.getSignCert()).getErrCode())) {
                throw new SignetException("证书验证失败");
            }
            String msspID = response.getMsspID();
            CertStore store = CertStore.getInstance(context);
            // The algorithm, the sealed key and the certificate go in one edit, so hasCert turns
            // true for msspID only here. The bundle's PIN is the one that sign and checkPin will
            // need later.
            store.saveKey(msspID, algo, response.getSignCert(), keyPair.getPrivate(), bundle.getString("BUNDLE_KEY_PIN"));
            store.save(msspID, "_USER_NAME", response.getUserName());
            store.save(msspID, "_USER_MOBILE", response.getUserMobile());
            store.save(msspID, "_ID_CARD", response.getIdCard());
            // Later tasks, such as SetSignImageTask and SignJobTask, act on whichever msspID this
            // names.
            PrefUtils.setValue(context, "CURRENT_MSSP_ID", msspID);
            // Drops the previous task's results, so the page finds no stale error after this
            // success.
            GlobalCache.clear();
            CertLoader.sendMessage(2110, null, handler);
        } catch (SignetException e) {
            // A SignetException keeps its own code and message.
            CertLoader.sendError(e, handler);
        } catch (Exception e) {
            // Any other failure, such as key generation, sealing, encoding or an unchecked
            // exception, is reported with the generic code and this prefixed message.
            CertLoader.sendError(new SignetException("证书申请失败:" + e.getMessage()), handler);
        }
    }
}

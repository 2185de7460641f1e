/*
 * Answers local queries on users and certificates from CertStore, and checks certificates with the
 * BC provider, all through static methods that return result beans. Users are keyed by msspID, and
 * their values are read with suffixed keys such as _SIGN_CERT or _ALGO. held and offline turn a
 * user's stored algorithm into a CertType, and getUserCert and clearCert match the caller's type
 * against those. Failures go through fail, which stamps a code and message on the result that
 * would otherwise be returned, so the caller still gets any data gathered before the failure.
 */
package cn.org.bjca.signet.component.core.activity;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

import cn.org.bjca.signet.component.core.bean.results.AnalyzeCertResult;
import cn.org.bjca.signet.component.core.bean.results.GetCertResult;
import cn.org.bjca.signet.component.core.bean.results.GetDeviceIdResult;
import cn.org.bjca.signet.component.core.bean.results.GetUserListResult;
import cn.org.bjca.signet.component.core.bean.results.SignImageResult;
import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;
import cn.org.bjca.signet.component.core.cert.CertStore;
import cn.org.bjca.signet.component.core.enums.AlgoPolicy;
import cn.org.bjca.signet.component.core.enums.CertType;
import cn.org.bjca.signet.component.core.utils.EncodeUtils;
import cn.org.bjca.signet.component.core.utils.PrefUtils;
import cn.org.bjca.signet.component.core.utils.SdkInitializer;

/** Local calls on the users of this device and on certificates: no page, no server. */
public class SignetToolApi {
    /**
     * Error code returned when the store has no certificate or user for the request; clearCert
     * also returns it through the two-argument result constructor.
     */
    private static final String NO_CERT = "0x14300001";

    public static SignImageResult getSignImage(Context context, String msspID) {
        CertStore store = CertStore.getInstance(context);
        // The handwritten image is read before the certificate check, so a user without a
        // certificate still gets whatever is stored under _HANDWRITE_IMG, with the NO_CERT code
        // set.
        SignImageResult result = new SignImageResult(store.get(msspID, "_HANDWRITE_IMG"));
        return store.hasCert(msspID) ? result : fail(result, NO_CERT, "本地无证书");
    }

    /** msspID → name of every user here. */
    public static GetUserListResult getUserList(Context context) {
        CertStore store = CertStore.getInstance(context);
        HashMap<String, String> users = new HashMap<>();
        // store.users() decides who is listed; a user with no _USER_NAME still gets an entry,
        // holding whatever get returns.
        for (String msspID : store.users()) {
            users.put(msspID, store.get(msspID, "_USER_NAME"));
        }
        GetUserListResult result = new GetUserListResult(users);
        // An empty store gives an empty map plus the error code, not a null map.
        return users.isEmpty() ? fail(result, NO_CERT, "本地无用户") : result;
    }

    /**
     * The user's certificates of the type (ALL_CERT: every online one, ALL_OFFLINE_CERT: every
     * offline one); a user holds one signing certificate, and an offline one once requested.
     */
    public static GetCertResult getUserCert(Context context, String msspID, CertType certType) {
        CertStore store = CertStore.getInstance(context);
        HashMap<CertType, String> certs = new HashMap<>();
        // held answers for the signing certificate. ALL_CERT selects it whatever its algorithm,
        // and a specific type selects it only on an exact match, e.g. asking for RSA_SIGN_CERT
        // from an SM3withSM2 user adds nothing.
        CertType held = held(store, msspID);
        if (held != null && (certType == CertType.ALL_CERT || certType == held)) {
            certs.put(held, store.get(msspID, "_SIGN_CERT"));
        }
        // The offline certificate is tested on its own, so ALL_CERT never returns it and
        // ALL_OFFLINE_CERT never returns the signing one. With SM2_OFFLINE_SIGN_CERT asked and
        // both present, the map has one entry.
        CertType offline = offline(store, msspID);
        if (offline != null && (certType == CertType.ALL_OFFLINE_CERT || certType == offline)) {
            certs.put(offline, store.get(msspID, "_OFFLINE_CERT"));
        }
        GetCertResult result = new GetCertResult(certs);
        return certs.isEmpty() ? fail(result, NO_CERT, "本地无证书") : result;
    }

    /** Removes the user's certificate of the type: an online one with the user and its keys, an offline one alone. */
    public static SignetBaseResult clearCert(Context context, String msspID, CertType certType) {
        CertStore store = CertStore.getInstance(context);
        CertType held = held(store, msspID);
        CertType offline = offline(store, msspID);
        // The offline test comes first. ALL_OFFLINE_CERT, or the user's exact offline type, writes
        // null over _OFFLINE_CERT only and leaves the signing certificate in place.
        if (offline != null && (certType == CertType.ALL_OFFLINE_CERT || certType == offline)) {
            store.save(msspID, "_OFFLINE_CERT", null);
        } else if (held != null && (certType == CertType.ALL_CERT || certType == held)) {
            // Only ALL_CERT or the exact signing type reaches remove, which drops the whole msspID
            // entry.
            store.remove(msspID);
        } else {
            // A type that matches neither certificate, or a user with neither, gets the NO_CERT
            // result and nothing changes.
            return new SignetBaseResult(NO_CERT, "本地无证书");
        }
        return new SignetBaseResult();
    }

    /** The fields of a certificate (base64 DER) by name. */
    public static AnalyzeCertResult analyzeCert(String certB64) {
        // The map is created outside the try, so the failure result still carries any fields
        // filled before the exception.
        HashMap<String, String> info = new HashMap<>();
        try {
            // Any decoding, parsing or cast failure here lands in the catch with code 0x12200000.
            X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509", CertStore.BC)
                    .generateCertificate(new ByteArrayInputStream(EncodeUtils.decode(certB64)));
            // SimpleDateFormat formats in the device's default time zone, so the same certificate
            // can show different times on devices set to different zones.
            SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            info.put("subject", cert.getSubjectX500Principal().getName());
            info.put("issuer", cert.getIssuerX500Principal().getName());
            // The serial number is written in hex without padding: serial 255 becomes "ff", and
            // 4096 becomes "1000".
            info.put("serialNumber", cert.getSerialNumber().toString(16));
            info.put("notBefore", time.format(cert.getNotBefore()));
            info.put("notAfter", time.format(cert.getNotAfter()));
            info.put("sigAlgName", cert.getSigAlgName());
            return new AnalyzeCertResult(info);
        } catch (Exception e) {
            return fail(new AnalyzeCertResult(info), "0x12200000", "证书解析失败");
        }
    }

    /** The id this device has on the server (SEED_RANDOM, made when the core first loads its settings). */
    public static GetDeviceIdResult getDeviceId(Context context) {
        // init runs before the lookup, so the value is read only after core setup; the result
        // holds whatever PrefUtils returns for SEED_RANDOM.
        SdkInitializer.init(context);
        return new GetDeviceIdResult(PrefUtils.get(context, "SEED_RANDOM"));
    }

    /** Whether the certificate (base64 DER) is in its validity and signed by a CA of the PKCS#7 file. */
    public static SignetBaseResult EvpValidateCert(byte[] caP7b, String certB64) {
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509", CertStore.BC);
            X509Certificate cert = (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(EncodeUtils.decode(certB64)));
            // checkValidity throws when the current time lies outside notBefore..notAfter, and the
            // catch reports it with the exception's message.
            cert.checkValidity();
            // generateCertificates reads every certificate in the bundle, and issuer matching uses
            // exact X500Principal equality.
            for (Certificate ca : factory.generateCertificates(new ByteArrayInputStream(caP7b))) {
                if (((X509Certificate) ca).getSubjectX500Principal().equals(cert.getIssuerX500Principal())) {
                    // The first CA whose subject equals the issuer decides the outcome. verify
                    // throws if the signature does not match that CA's key, and the catch reports
                    // it, so any later CA with the same subject is not tried.
                    cert.verify(ca.getPublicKey(), CertStore.BC);
                    return new SignetBaseResult();
                }
            }
            // Reached when no CA subject matches the issuer, which includes an empty bundle.
            return new SignetBaseResult("0x12200000", "证书非可信机构签发");
        } catch (Exception e) {
            return new SignetBaseResult("0x12200000", "证书验证失败:" + e.getMessage());
        }
    }

    /**
     * A user without a certificate gives null. Otherwise SM3withSM2 under _ALGO means
     * SM2_SIGN_CERT, and any other value, including an absent one, means RSA_SIGN_CERT.
     */
    private static CertType held(CertStore store, String msspID) {
        if (!store.hasCert(msspID)) {
            return null;
        }
        return AlgoPolicy.SM3withSM2.name().equals(store.get(msspID, "_ALGO")) ? CertType.SM2_SIGN_CERT : CertType.RSA_SIGN_CERT;
    }

    private static CertType offline(CertStore store, String msspID) {
        // hasCert is not consulted here: any non-null _OFFLINE_CERT counts, typed by the same
        // _ALGO rule.
        if (store.get(msspID, "_OFFLINE_CERT") == null) {
            return null;
        }
        return AlgoPolicy.SM3withSM2.name().equals(store.get(msspID, "_ALGO")) ? CertType.SM2_OFFLINE_SIGN_CERT : CertType.RSA_OFFLINE_SIGN_CERT;
    }

    /**
     * Generic so the caller gets its own result subtype back; it changes and returns the same
     * object.
     */
    private static <T extends SignetBaseResult> T fail(T result, String errCode, String errMsg) {
        result.setErrCode(errCode);
        result.setErrMsg(errMsg);
        return result;
    }
}

/*
 * request is the single path for every call: it resolves the URL, POSTs the JSON and parses the
 * body, and both post overloads delegate to it. Each failure leaves as a SignetException that uses
 * the message configured under 2001. client() reuses OkGo's shared client unless setTrustedCerts
 * has supplied certificates. In that case it builds, for that call, a derived client that trusts
 * only those certificates.
 */
package cn.org.bjca.signet.component.core.utils;

import android.content.Context;

import com.lzy.okgo.OkGo;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import cn.org.bjca.signet.component.core.config.SignetConfigLoader;
import cn.org.bjca.signet.component.core.exception.SignetException;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The core's calls to the MSSP server: JSON POSTed on the app's shared OkHttp client (so its
 * interceptors apply), the reply's JSON read into the given type. Called on the tasks' threads.
 */
public class ApiClient {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Static and read on every call, so setTrustedCerts affects requests made after it; null keeps
     * the shared client's default trust.
     */
    private static X509Certificate[] trustedCerts;

    /** From now on TLS trusts only these certificates (signet_config.json useSelfSignCert). */
    public static void setTrustedCerts(X509Certificate[] certs) {
        trustedCerts = certs;
    }

    /** POSTs json to path, relative to SERV_URL, or to the server's root when path starts with "/". */
    public static <T> T request(Context context, String path, String json, Class<T> type) throws SignetException {
        HttpUrl base = HttpUrl.parse(PrefUtils.get(context, "SERV_URL"));
        HttpUrl url = base == null ? null : base.resolve(path);
        // A SERV_URL that does not parse leaves base null and also ends up here.
        if (url == null) {
            throw new SignetException("签名服务地址无效");
        }
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build();
        // try-with-resources closes the response, releasing its connection, on every exit,
        // including the return.
        try (Response response = client().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                // A non-2xx status such as 503 appends "(503)" to the 2001 message.
                // SignetException is not among the types caught below, so it leaves unchanged.
                throw new SignetException(SignetConfigLoader.errorMessages.get(2001) + "(" + response.code() + ")");
            }
            return JsonUtils.fromJson(response.body().string(), type);
        } catch (IOException | GeneralSecurityException | RuntimeException e) {
            // Transport errors, TLS setup failures from client() and any unchecked exception in
            // the block all become the bare 2001 message without the cause.
            throw new SignetException(SignetConfigLoader.errorMessages.get(2001));
        }
    }

    /**
     * Sends json as given. A String argument picks this overload over the Object one, so the body
     * is not re-encoded as a JSON string.
     */
    public static <T> T post(Context context, String path, String json, Class<T> type) throws SignetException {
        return request(context, path, json, type);
    }

    /**
     * For beans and maps: JsonUtils serialises the body first.
     */
    public static <T> T post(Context context, String path, Object body, Class<T> type) throws SignetException {
        return request(context, path, JsonUtils.toJson(body), type);
    }

    private static OkHttpClient client() throws GeneralSecurityException, IOException {
        OkHttpClient shared = OkGo.getInstance().getOkHttpClient();
        if (trustedCerts == null) {
            return shared;
        }
        KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
        // load(null, null) initialises an empty keystore; setCertificateEntry would fail on a
        // store that was never loaded.
        store.load(null, null);
        for (int i = 0; i < trustedCerts.length; i++) {
            // Each index gets its own alias, so no certificate replaces another.
            store.setCertificateEntry("trusted" + i, trustedCerts[i]);
        }
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(store);
        X509TrustManager trustManager = (X509TrustManager) factory.getTrustManagers()[0];
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, new TrustManager[]{trustManager}, null);
        // newBuilder keeps the shared client's interceptors and connection pool and replaces only
        // the TLS trust; this derived client is built afresh on every call.
        return shared.newBuilder().sslSocketFactory(tls.getSocketFactory(), trustManager).build();
    }
}

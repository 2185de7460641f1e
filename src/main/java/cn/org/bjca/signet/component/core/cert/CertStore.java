package cn.org.bjca.signet.component.core.cert;

import android.content.Context;
import android.content.SharedPreferences;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import cn.org.bjca.signet.component.core.exception.SignetException;
import cn.org.bjca.signet.component.core.enums.AlgoPolicy;
import cn.org.bjca.signet.component.core.utils.EncodeUtils;

/**
 * The users of this device and their keys, in the app's private storage. Per msspID: the
 * certificate (_SIGN_CERT, base64 DER), the key's algorithm (_ALGO), the private key sealed with a
 * key derived from the user's PIN (_PRIVATE_KEY), and what the flows keep (_TOKEN, _USER_NAME,
 * _USER_MOBILE, _ID_CARD, _HANDWRITE_IMG, _FINGER_PIN, _OFFLINE_CERT).
 */
public class CertStore {
    /** BouncyCastle, for SM2 and SM3. */
    public static final Provider BC = new BouncyCastleProvider();
    private static final String CERT = "_SIGN_CERT";
    private final SharedPreferences prefs;

    private CertStore(Context context) {
        prefs = context.getSharedPreferences("signet_cert_store", Context.MODE_PRIVATE);
    }

    public static CertStore getInstance(Context context) {
        return new CertStore(context);
    }

    public String get(String msspId, String suffix) {
        return prefs.getString(msspId + suffix, null);
    }

    public void save(String msspId, String suffix, String value) {
        prefs.edit().putString(msspId + suffix, value).apply();
    }

    public boolean hasCert(String msspId) {
        return prefs.contains(msspId + CERT);
    }

    /** msspIDs of the users with a certificate here. */
    public List<String> users() {
        List<String> users = new ArrayList<>();
        for (String key : prefs.getAll().keySet()) {
            if (key.endsWith(CERT)) {
                users.add(key.substring(0, key.length() - CERT.length()));
            }
        }
        return users;
    }

    /** Forgets the user with its certificate and keys. */
    public void remove(String msspId) {
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith(msspId + "_")) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    /** A new key pair: SM2 (curve sm2p256v1) for SM3withSM2, RSA 2048 otherwise. */
    public static KeyPair generateKeyPair(AlgoPolicy algo) throws GeneralSecurityException {
        boolean sm2 = algo == AlgoPolicy.SM3withSM2;
        KeyPairGenerator generator = KeyPairGenerator.getInstance(sm2 ? "EC" : "RSA", BC);
        if (sm2) {
            generator.initialize(new ECGenParameterSpec("sm2p256v1"));
        } else {
            generator.initialize(2048);
        }
        return generator.generateKeyPair();
    }

    /** Keeps the user's certificate and private key; the key sealed with the PIN. */
    public void saveKey(String msspId, AlgoPolicy algo, String cert, PrivateKey key, String pin) throws GeneralSecurityException {
        byte[] salt = new byte[16];
        byte[] iv = new byte[12];
        SecureRandom random = new SecureRandom();
        random.nextBytes(salt);
        random.nextBytes(iv);
        byte[] sealed = cipher(Cipher.ENCRYPT_MODE, pin, salt, iv).doFinal(key.getEncoded());
        prefs.edit().putString(msspId + "_ALGO", algo.name())
                .putString(msspId + "_PRIVATE_KEY", EncodeUtils.encode(salt) + "." + EncodeUtils.encode(iv) + "." + EncodeUtils.encode(sealed))
                .putString(msspId + CERT, cert).apply();
    }

    /** The base64 signature of data by the user's key, which the PIN opens. */
    public String sign(String msspId, String pin, byte[] data) throws SignetException {
        try {
            AlgoPolicy algo = AlgoPolicy.valueOf(get(msspId, "_ALGO"));
            Signature signature = Signature.getInstance(algo.name(), BC);
            signature.initSign(privateKey(msspId, pin, algo));
            signature.update(data);
            return EncodeUtils.encode(signature.sign());
        } catch (GeneralSecurityException e) {
            throw new SignetException("签名失败:" + e.getMessage());
        }
    }

    /** Fails when the PIN does not open the user's key. */
    public void checkPin(String msspId, String pin) throws SignetException {
        try {
            privateKey(msspId, pin, AlgoPolicy.valueOf(get(msspId, "_ALGO")));
        } catch (GeneralSecurityException e) {
            throw new SignetException("密钥读取失败:" + e.getMessage());
        }
    }

    private PrivateKey privateKey(String msspId, String pin, AlgoPolicy algo) throws GeneralSecurityException, SignetException {
        String[] sealed = get(msspId, "_PRIVATE_KEY").split("\\.");
        byte[] pkcs8;
        try {
            pkcs8 = cipher(Cipher.DECRYPT_MODE, pin, EncodeUtils.decode(sealed[0]), EncodeUtils.decode(sealed[1])).doFinal(EncodeUtils.decode(sealed[2]));
        } catch (GeneralSecurityException e) {
            throw new SignetException("PIN码错误");
        }
        return KeyFactory.getInstance(algo == AlgoPolicy.SM3withSM2 ? "EC" : "RSA", BC).generatePrivate(new PKCS8EncodedKeySpec(pkcs8));
    }

    private static Cipher cipher(int mode, String pin, byte[] salt, byte[] iv) throws GeneralSecurityException {
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256", BC)
                .generateSecret(new PBEKeySpec(pin.toCharArray(), salt, 10000, 256)).getEncoded();
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding", BC);
        cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        return cipher;
    }
}

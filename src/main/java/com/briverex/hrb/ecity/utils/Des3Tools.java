/*
 * Encrypts and decrypts strings with Triple DES, producing and accepting Base64 text. The public
 * methods pick a key, either the built-in privateKey or one passed in, and delegate to private
 * helpers. Each helper first turns the key string into 24 key bytes through hex and then runs the
 * cipher. Exceptions thrown inside the cipher steps are printed and turn into a null result rather
 * than propagating, so callers must check for null.
 */
package com.briverex.hrb.ecity.utils;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

public class Des3Tools {
    private static final String privateKey = "5ZVZ7uJM8xeb9UtU1Cvb7mfE7Hpl15m15HLm7Z7p6iHD35ap6hhL3nj3";
    private static final String privateKey_CMB = "5ZVZ7uJM8xeb9UtU1Cvb7mfE7Hpl15m15HLm7Z7p6iHD35ap6hhL3nj3";

    // 由 key 的 MD5 十六进制串取前 24 字节作为 3DES 密钥
    private static byte[] hex(String key) {
        // MD5 gives 16 bytes, which Hex.encodeHex turns into 32 lowercase hex characters and
        // getBytes into 32 ASCII bytes; the loop keeps bytes 0 to 23, so every key byte is one of
        // the characters 0-9 or a-f.
        String f = new String(Hex.encodeHex(DigestUtils.md5(key)));
        byte[] bkey = new String(f).getBytes();
        byte[] enk = new byte[24];
        for (int i = 0; i < enk.length; i++) {
            enk[i] = bkey[i];
        }
        return enk;
    }

    // 加密方法
    private static String encode3Des(String keystr, String plainText) {
        byte[] src = hex(keystr);
        String str = null;
        try {
            // Plaintext is encoded as UTF-8 here, and a null plainText throws inside the try, so
            // it also comes back as null.
            byte[] plaintext = plainText.getBytes("UTF-8");
            // 生成密钥
            SecretKey deskey = new SecretKeySpec(src, "DESede");
            // 对数据进行DES加密
            Cipher cipher = Cipher.getInstance("DESede");
            // Only the algorithm name is given, so mode and padding are the provider's defaults,
            // and decryption works only with the same defaults.
            cipher.init(Cipher.ENCRYPT_MODE, deskey);
            byte[] cipherText = cipher.doFinal(plaintext);
            str = new String(Base64.encodeBase64(cipherText));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e2) {
            e2.printStackTrace();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return str;
    }

    // 解密方法
    private static String decode3Des(String keyStr, String encryptText) {
        Base64 base64 = new Base64();
        byte[] key = hex(keyStr);
        // The Base64 decode runs before the try, so anything it throws is not caught here.
        byte[] encryptData = base64.decode(encryptText);
        String str = null;
        try {
            SecretKey deskey = new SecretKeySpec(key, "DESede");
            Cipher dc = Cipher.getInstance("DESede");
            dc.init(Cipher.DECRYPT_MODE, deskey);
            byte[] cipherText = dc.doFinal(encryptData);
            // Bytes are decoded with the platform default charset, which matches the UTF-8 used by
            // encode only where that default is UTF-8; decodeUTF always uses UTF-8.
            str = new String(cipherText);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e2) {
            e2.printStackTrace();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return str;
    }

    // 解密方法
    private static String decode3DesUTF(String keyStr, String encryptText) {
        Base64 base64 = new Base64();
        byte[] key = hex(keyStr);
        byte[] encryptData = base64.decode(encryptText);
        String str = null;
        try {
            SecretKey deskey = new SecretKeySpec(key, "DESede");
            Cipher dc = Cipher.getInstance("DESede");
            dc.init(Cipher.DECRYPT_MODE, deskey);
            byte[] cipherText = dc.doFinal(encryptData);
            str = new String(cipherText, "UTF-8");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e2) {
            e2.printStackTrace();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return str;
    }

    public static String encode(String inputPlainText) {
        return Des3Tools.encode3Des(privateKey, inputPlainText);
    }

    public static String decode(String encryptText) {
        return Des3Tools.decode3Des(privateKey, encryptText);
    }

    public static String decodeUTF(String encryptText) {
        return Des3Tools.decode3DesUTF(privateKey, encryptText);
    }

    public static String encodeDZ(String inputPlainText, String privateKey) {
        // The parameter privateKey shadows the static field, so the caller's key is used, not the
        // built-in one.
        return Des3Tools.encode3Des(privateKey, inputPlainText);
    }

    public static String decodeDZ(String encryptText, String privateKey) {
        return Des3Tools.decode3Des(privateKey, encryptText);
    }

    /**
     * 根据参数 返回对应的 key
     *
     * @param id 标记
     */
    public static String getKey(String id) {
        if (("privateKey" + "_" + id).equals("privateKey_CMB")) {
            return Des3Tools.privateKey;
        }
        return Des3Tools.privateKey;
    }

    public static void main(String[] args) {
        System.out.println(Des3Tools.encode("这是一段待加密的原文"));
        System.out.println(Des3Tools.decode(Des3Tools.encode("这是一段待加密的原文")));
    }
}

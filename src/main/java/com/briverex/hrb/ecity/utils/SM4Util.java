/*
 * SM4 in ECB mode with PKCS7 padding through BouncyCastle's low-level API, with text as UTF-8 and
 * cipher text as lowercase hex. Both directions go through crypt, which builds a fresh cipher on
 * every call, so no cipher state is shared between callers.
 */
package com.briverex.hrb.ecity.utils;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * SM4 ECB 加解密（PKCS7 填充，密文为十六进制字符串），用于接口签名及敏感字段。
 */
public class SM4Util {
    /**
     * Decoded from hex once at class load and used for both directions.
     */
    private static final byte[] KEY = Hex.decode("27c863ebe6db220e2f73a866ca295292");

    public static String encryptEcb(String plain) {
        // plain must not be null; unlike decryptEcb, this method has no null check.
        return Hex.toHexString(crypt(true, plain.getBytes(StandardCharsets.UTF_8)));
    }

    /** 解密失败（非本密钥生成的密文）时返回 null */
    public static String decryptEcb(String cipherHex) {
        if (cipherHex == null) return null;
        try {
            // Bad hex, a different key or broken padding all throw and end in null.
            return new String(crypt(false, Hex.decode(cipherHex.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            L.e("SM4解密失败：" + e.getMessage());
            return null;
        }
    }

    private static byte[] crypt(boolean encrypt, byte[] input) {
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine(), new PKCS7Padding());
        cipher.init(encrypt, new KeyParameter(KEY));
        // getOutputSize is an upper bound; e.g. 5 plain bytes pad to one 16-byte block, and
        // decrypting 16 bytes also sizes 16 before the padding is removed.
        byte[] out = new byte[cipher.getOutputSize(input.length)];
        int len = cipher.processBytes(input, 0, input.length, out, 0);
        try {
            // doFinal writes the last block, adds or strips the padding, and returns how many
            // bytes it wrote.
            len += cipher.doFinal(out, len);
        } catch (InvalidCipherTextException e) {
            // Padding failures become an unchecked exception, which decryptEcb catches.
            throw new IllegalArgumentException("SM4 padding error", e);
        }
        // Trims the buffer to the real length, e.g. a 16-byte block that decrypts to 5 bytes of
        // text returns 5 bytes.
        return Arrays.copyOf(out, len);
    }
}

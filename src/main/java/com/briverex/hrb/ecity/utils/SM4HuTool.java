/*
 * SM4 helper for the gateway, built on hutool: one cipher instance, made once from a fixed key,
 * encrypts text to hex and decrypts hex back to text.
 */
package com.briverex.hrb.ecity.utils;

import cn.hutool.core.util.HexUtil;
import cn.hutool.crypto.SmUtil;
import cn.hutool.crypto.symmetric.SymmetricCrypto;

/**
 * 网关（/bjca/V2/*）请求体与返回体的 SM4 加解密（hutool，ECB/PKCS5，密文为十六进制字符串）。
 */
public class SM4HuTool {
    /**
     * Shared by both directions and created when the class first loads.
     */
    private static final SymmetricCrypto SM4 = SmUtil.sm4(HexUtil.decodeHex("12577217b415558ef8ffdbbb6bd45690"));

    public static String encrypt(String plain) {
        return SM4.encryptHex(plain);
    }

    /** 空内容或无法解密时返回 null */
    public static String decrypt(String cipher) {
        // null or "" returns null without touching the cipher.
        if (cipher == null || cipher.isEmpty()) return null;
        try {
            // Trimmed so that surrounding whitespace or a trailing newline in a response body does
            // not break decoding.
            return SM4.decryptStr(cipher.trim());
        } catch (Exception e) {
            L.e("SM4解密失败：" + e.getMessage());
            return null;
        }
    }
}

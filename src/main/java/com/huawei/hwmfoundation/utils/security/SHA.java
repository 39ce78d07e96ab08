package com.huawei.hwmfoundation.utils.security;

import com.huawei.hwmfoundation.utils.FileUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;

/**
 * SHA-256 digests as lower-case hexadecimal text.
 */
public final class SHA {
    private SHA() {
    }

    /**
     * The digest of the UTF-8 bytes of str; "" for null.
     */
    public static String sha256Encrypt(String str) {
        return str == null ? "" : FileUtil.encryptSHA256(str.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * True when cipherText is the digest of plainText (hex of any case), compared in constant
     * time.
     */
    public static boolean validateSHA256(String plainText, String cipherText) {
        if (plainText == null || cipherText == null) {
            return false;
        }
        return MessageDigest.isEqual(sha256Encrypt(plainText).getBytes(StandardCharsets.US_ASCII),
            cipherText.toLowerCase(Locale.ROOT).getBytes(StandardCharsets.US_ASCII));
    }
}

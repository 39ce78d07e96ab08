package com.huawei.hwmfoundation.utils.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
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
        if (str == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(String.format(Locale.ROOT, "%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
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

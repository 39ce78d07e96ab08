/*
 * Computes the SHA-256 digest of a file and renders it as lowercase hex; reading or hashing
 * failures are logged and yield an empty string instead of an exception.
 */
package com.huawei.hwmbiz.util;

import com.huawei.hwmlogger.HCLog;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SHA256Utils {

    public static final String TAG = SHA256Utils.class.getSimpleName();

    public static String getSHA256(String filePath)  {
        try (InputStream inputStream = new FileInputStream(filePath)) {
            byte[] buff = new byte[1024];
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            int readCount;
            // Reads 1 KB at a time until read returns -1, hashing only the bytes actually read in
            // each pass.
            do {
                readCount = inputStream.read(buff);
                if (readCount > 0) {
                    md.update(buff, 0, readCount);
                }
            } while (readCount != -1);
            byte[] digest = md.digest();
            return bytesToHex(digest);
        }
        catch (NoSuchAlgorithmException | IOException e) {
            HCLog.e(TAG, "Exception");
        }
        return "";
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder result = new StringBuilder(bytes.length * 2);

        for(int i = 0; i < bytes.length; i++) {
            // Masking with 255 stops negative bytes from sign-extending, and single digits get a
            // leading zero: byte -1 gives "ff" and byte 10 gives "0a", so a digest always yields
            // 64 characters.
            String hex = Integer.toHexString(bytes[i] & 255);
            if(hex.length() == 1) {
                result.append('0');
            }

            result.append(hex);
        }

        return result.toString();
    }

}

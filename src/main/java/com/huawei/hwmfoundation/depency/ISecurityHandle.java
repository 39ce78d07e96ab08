/*
 * Declares the security helpers other code calls: masking of IPs, emails, phones and names;
 * guarded activity launches; screenshot control; intent checks; SHA-256 hashing; and substring on
 * a StringBuffer or StringBuilder. BaseSecurityHandle implements it by delegating to utility
 * classes.
 */
package com.huawei.hwmfoundation.depency;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface ISecurityHandle {
    String maskIp(String ip);

    String maskEmail(String email);

    String maskPhone(String phone);

    String maskName(String name);

    boolean safeStartActivity(Context context, Intent intent);

    boolean safeStartActivityForResult(Activity activity, Intent intent, int request);

    void disableScreenshots(Activity activity);

    void enableScreenShots(Activity activity);

    boolean hasIntentBomb(Intent intent);

    boolean isIntentTooLarge(Intent intent);

    String sha256Encrypt(String str);

    boolean validateSHA256(String plainText, String cipherText);

    String substring(StringBuffer sb, int start);

    String substring(StringBuffer sb, int start, int end);

    String substring(StringBuilder sb, int start);

    String substring(StringBuilder sb, int start, int end);
}

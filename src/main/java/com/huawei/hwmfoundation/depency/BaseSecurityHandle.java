/*
 * Default ISecurityHandle implementation that keeps no state of its own. Masking, intent checks,
 * SHA-256 hashing and the substring helpers pass their arguments straight to StringUtil,
 * IntentUtils, SHA, SafeStringBuffer and SafeStringBuilder, and return those results unchanged.
 * The activity-launch and screenshot methods wrap the Android calls in a catch of Exception and
 * log any failure under TAG through HCLog. They then return false or do nothing, so the exception
 * never reaches the caller.
 */
package com.huawei.hwmfoundation.depency;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.security.IntentUtils;
import com.huawei.hwmfoundation.utils.security.SHA;
import com.huawei.hwmfoundation.utils.security.SafeStringBuffer;
import com.huawei.hwmfoundation.utils.security.SafeStringBuilder;
import com.huawei.hwmlogger.HCLog;

public class BaseSecurityHandle implements ISecurityHandle {

    /**
     * Log tag used by each HCLog.e call in this class.
     */
    public static final String TAG = "BaseSecurityHandle";

    @Override
    public String maskIp(String ip) {
        return StringUtil.formatIp(ip);
    }

    @Override
    public String maskEmail(String email) {
        return StringUtil.formatEmail(email);
    }

    @Override
    public String maskPhone(String phone) {
        return StringUtil.formatPhoneNum(phone);
    }

    @Override
    public String maskName(String name) {
        return StringUtil.formatName(name);
    }

    @Override
    public boolean safeStartActivity(Context context, Intent intent) {
        // A null context counts as failure before the intent is touched, so the caller gets false
        // rather than a NullPointerException.
        if (context == null) {
            HCLog.e(TAG, " safeStartActivity context is null ");
            return false;
        }
        try {
            // Any exception from startActivity, such as ActivityNotFoundException when nothing
            // handles the intent, is caught below and turned into false.
            context.startActivity(intent);
        } catch (Exception e) {
            HCLog.e(TAG, " safeStartActivity error : " + e);
            return false;
        }
        return true;
    }

    @Override
    public boolean safeStartActivityForResult(Activity activity, Intent intent, int request) {
        // This method follows the same rule as safeStartActivity. It returns false for a null
        // activity or any thrown exception, and true once the intent and request code have been
        // handed to startActivityForResult.
        if (activity == null) {
            HCLog.e(TAG, " safeStartActivityForResult activity is null ");
            return false;
        }
        try {
            activity.startActivityForResult(intent, request);
        } catch (Exception e) {
            HCLog.e(TAG, " safeStartActivityForResult error : " + e);
            return false;
        }
        return true;
    }

    @Override
    public void disableScreenshots(Activity activity) {
        // There is no null check here. A null activity or window throws inside the try, the error
        // is logged, and the call has no effect.
        try {
            // Passing FLAG_SECURE as both the value and the mask sets only that bit and leaves the
            // window's other flags as they were.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        } catch (Exception e) {
            HCLog.e(TAG, "disableScreenshots failed : " + e);
        }
    }

    @Override
    public void enableScreenShots(Activity activity) {
        try {
            // Clears only FLAG_SECURE; if this fails, the caller gets a log line but no return
            // value.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } catch (Exception e) {
            HCLog.e(TAG, "enableScreenShots failed : " + e);
        }
    }

    @Override
    public boolean hasIntentBomb(Intent intent) {
        return IntentUtils.hasIntentBomb(intent);
    }

    @Override
    public boolean isIntentTooLarge(Intent intent) {
        return IntentUtils.isIntentTooLarge(intent);
    }

    @Override
    public String sha256Encrypt(String str) {
        return SHA.sha256Encrypt(str);
    }

    @Override
    public boolean validateSHA256(String plainText, String cipherText) {
        return SHA.validateSHA256(plainText, cipherText);
    }

    @Override
    public String substring(StringBuffer sb, int startIndex) {
        return SafeStringBuffer.substring(sb, startIndex);
    }

    @Override
    public String substring(StringBuffer sb, int startIndex, int endIndex) {
        return SafeStringBuffer.substring(sb, startIndex, endIndex);
    }

    @Override
    public String substring(StringBuilder sb, int startIndex) {
        return SafeStringBuilder.substring(sb, startIndex);
    }

    @Override
    public String substring(StringBuilder sb, int startIndex, int endIndex) {
        return SafeStringBuilder.substring(sb, startIndex, endIndex);
    }
}

package com.huawei.CloudLink.weworkapi;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hwmcommonui.utils.ShareUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.SecurityUtils;
import com.huawei.hwmlogger.HCLog;

/**
 * Shares a conference link to the work-chat app as text.
 */
public final class WeWorkHelper {
    public static final String TAG = "WeWorkHelper";

    /**
     * Package of the work-chat app.
     */
    public static final String WEWORK_PACKAGE = "com.tencent.wework";

    private WeWorkHelper() {
    }

    /**
     * Hands the title, message and link to the work-chat app. Returns false, and only logs, when
     * that app is not installed.
     */
    public static boolean shareToWeWork(String url, String title, String message) {
        Context context = Utils.getApp();
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(message)) {
            text.append(message).append('\n');
        }
        text.append(url);
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .setPackage(WEWORK_PACKAGE)
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, text.toString())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!ShareUtil.hasResolveInfoByIntent(context, intent)) {
            HCLog.i(TAG, "wework is not installed");
            return false;
        }
        boolean result = SecurityUtils.safeStartActivity(context, intent);
        HCLog.i(TAG, "shareToWeWork result : " + result);
        return result;
    }
}

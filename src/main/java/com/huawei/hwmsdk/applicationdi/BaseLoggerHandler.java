/*
 * Writes tagged messages at verbose, debug, info, warn and error level through Logger builders,
 * after the constructor has set up log output under a directory with LogUtil.initECSLog. Each of
 * these level methods shortens the tag with cutTag, puts it in brackets before the message, and
 * passes both to the matching Logger builder with logName set on it.
 */
package com.huawei.hwmsdk.applicationdi;

import android.os.Build;
import android.text.TextUtils;

import com.huawei.hwm.logger.log.LogUtil;
import com.huawei.hwm.logger.log.Logger;
import com.huawei.hwmfoundation.depency.IJavaLoggerHandler;

public class BaseLoggerHandler implements IJavaLoggerHandler {
    public static final int MAX_TAG_LENGTH_FOR_ANDROID_7 = 23;
    public String logName;

    public BaseLoggerHandler(String path, String logName) {
        this.logName = logName;
        LogUtil.initECSLog(false, path, logName, 5242880, 2);
    }

    @Override
    public void v(String tag, String msg) {
        // For example, tag "Net" and msg "up" give "[Net]up", while a null or empty tag becomes ""
        // and the message is left bare.
        tag = cutTag(tag);
        msg = TextUtils.isEmpty(tag) ? msg : ("[" + tag + "]" + msg);
        Logger.beginVerbose(tag)
                .setLoggerName(logName)
                .p(msg)
                .end();
    }

    @Override
    public void d(String tag, String msg) {
        tag = cutTag(tag);
        msg = TextUtils.isEmpty(tag) ? msg : ("[" + tag + "]" + msg);
        Logger.beginDebug(tag)
                .setLoggerName(logName)
                .p(msg)
                .end();
    }

    @Override
    public void i(String tag, String msg) {
        tag = cutTag(tag);
        msg = TextUtils.isEmpty(tag) ? msg : ("[" + tag + "]" + msg);
        Logger.beginInfo(tag)
                .setLoggerName(logName)
                .p(msg)
                .end();
    }

    @Override
    public void c(String tag, String msg) {
    }

    @Override
    public void w(String tag, String msg) {
        tag = cutTag(tag);
        msg = TextUtils.isEmpty(tag) ? msg : ("[" + tag + "]" + msg);
        Logger.beginWarn(tag)
                .setLoggerName(logName)
                .p(msg)
                .end();
    }

    @Override
    public void e(String tag, String msg) {
        tag = cutTag(tag);
        msg = TextUtils.isEmpty(tag) ? msg : ("[" + tag + "]" + msg);
        Logger.beginError(tag)
                .setLoggerName(logName)
                .p(msg)
                .end();
    }

    @Override
    public void j(String tag, String msg) {

    }

    /**
     * Returns "" for null or empty input and the tag unchanged above API 25 (N_MR1). Otherwise it
     * keeps at most the first 23 characters, the tag limit Android enforced up to that level. For
     * example, a 30-character tag on API 25 keeps characters 0 to 22.
     */
    public final String cutTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return "";
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            return tag;
        }
        return tag.length() > MAX_TAG_LENGTH_FOR_ANDROID_7 ? tag.substring(0, MAX_TAG_LENGTH_FOR_ANDROID_7) : tag;
    }
}

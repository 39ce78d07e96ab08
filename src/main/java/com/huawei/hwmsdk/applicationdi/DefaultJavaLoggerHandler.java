/*
 * Writes log messages through LogUI after the constructor has set up log output to a file named
 * meeting.txt under the given directory. Each of the seven methods puts the tag in brackets before
 * the message, because LogUI takes only the message text. Unlike BaseLoggerHandler, the tag is
 * never shortened here.
 */
package com.huawei.hwmsdk.applicationdi;

import android.text.TextUtils;

import com.huawei.hwm.logger.log.LogUI;
import com.huawei.hwm.logger.log.LogUtil;
import com.huawei.hwmfoundation.depency.IJavaLoggerHandler;

public class DefaultJavaLoggerHandler implements IJavaLoggerHandler {

    public DefaultJavaLoggerHandler(String path) {
        LogUtil.initECSLog(false, path, "meeting.txt", 5242880, 2);
    }

    @Override
    public void v(String tag, String msg) {
        msg = TextUtils.isEmpty(tag) ? msg : ("[" + tag + "]" + msg);
        LogUI.v(msg);
    }

    @Override
    public void d(String tag, String msg) {
        msg = TextUtils.isEmpty(tag) ? msg : ("[" + tag + "]" + msg);
        LogUI.d(msg);
    }

    @Override
    public void i(String tag, String msg) {
        msg = TextUtils.isEmpty(tag) ? msg : ("[" + tag + "]" + msg);
        LogUI.i(msg);
    }

    @Override
    public void c(String tag, String msg) {
        // Click events are logged at info level with a [UserClick] marker after the tag. For
        // example, tag "Btn" and msg "ok" give "[Btn][UserClick]ok", and an empty tag gives
        // "[UserClick]ok".
        msg = TextUtils.isEmpty(tag) ? "[UserClick]" + msg
                : "[" + tag + "]" + "[UserClick]" + msg;
        LogUI.i(msg);
    }

    @Override
    public void w(String tag, String msg) {
        msg = TextUtils.isEmpty(tag) ? msg : ("[" + tag + "]" + msg);
        LogUI.w(msg);
    }

    @Override
    public void e(String tag, String msg) {
        msg = TextUtils.isEmpty(tag) ? msg : ("[" + tag + "]" + msg);
        LogUI.e(msg);
    }

    @Override
    public void j(String tag, String msg) {
        msg = TextUtils.isEmpty(tag) ? msg : ("[" + tag + "]" + msg);
        LogUI.j(msg);
    }
}

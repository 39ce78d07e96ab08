/*
 * Holds a process-wide logcat switch, on by default, which LogUtils' default logger checks on
 * every call.
 */
package com.huawei.media.mcuvideo;

public class LogFile
{
    public static boolean bOpenLogcat = true;

    public static  void openLogcat(boolean bEnable) {
        bOpenLogcat = bEnable;
    }

    public static boolean isOpenLogcat() {
        return bOpenLogcat;
    }
}

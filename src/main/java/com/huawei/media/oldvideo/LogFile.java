/*
 * Holds a process-wide switch, on by default, that gates Logcat output in LogUtils.
 */
package com.huawei.media.oldvideo;

public class LogFile {
    public static boolean bOpenLogcat = true;

    public static void openLogcat(boolean bOpen) {
        bOpenLogcat = bOpen;
    }

    public static boolean isOpenLogcat() {
        return bOpenLogcat;
    }

}

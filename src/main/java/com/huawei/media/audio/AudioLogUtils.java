package com.huawei.media.audio;

import android.util.Log;

/**
 * Log of the audio device's Java half; lines go to logcat.
 */
public final class AudioLogUtils {
    private AudioLogUtils() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}

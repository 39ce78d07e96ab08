/*
 * Static logging front that forwards each level to one logger installed by init. Until a logger is
 * set, or after init(null), every message is silently dropped.
 */
package com.huawei.hwrouter.audiorouter;

public final class LogUI {
    public static IAudioRouterLogger mAudioRouterLogger;

    public static void init(IAudioRouterLogger logger) {
        mAudioRouterLogger = logger;
    }

    public static void v(String tag, String msg) {
        // Reading the field once keeps the null check and the call on the same object, even if
        // init runs on another thread in between.
        IAudioRouterLogger logger = mAudioRouterLogger;
        if (logger != null) {
            logger.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        IAudioRouterLogger logger = mAudioRouterLogger;
        if (logger != null) {
            logger.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        IAudioRouterLogger logger = mAudioRouterLogger;
        if (logger != null) {
            logger.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        IAudioRouterLogger logger = mAudioRouterLogger;
        if (logger != null) {
            logger.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        IAudioRouterLogger logger = mAudioRouterLogger;
        if (logger != null) {
            logger.e(tag, msg);
        }
    }
}

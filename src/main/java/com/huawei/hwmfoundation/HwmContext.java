package com.huawei.hwmfoundation;

import android.os.Handler;
import android.os.Looper;

public class HwmContext {
    /**
     * Created eagerly when the class loads, so getInstance always returns this same object.
     */
    public static HwmContext instance = new HwmContext();

    public Handler mainHandler;

    public HwmContext() {
        // Bound to the main looper, so posts run on the main thread whichever thread built this
        // object.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static synchronized HwmContext getInstance() {
        return instance;
    }

    /**
     * Execute runnable on the main thread
     *
     * @param runnable 方法块
     */
    public void runOnMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * Execute runnable on the main thread
     *
     * @param runnable    方法块
     * @param delayMillis 延迟时间
     */
    public void runOnMainThread(Runnable runnable, long delayMillis) {
        // The delay is in milliseconds from the time of posting.
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public Handler getMainHandler() {
        return mainHandler;
    }
}

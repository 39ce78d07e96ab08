package com.huawei.hwmfoundation.foregroundservice.listener;

import android.content.Intent;

/**
 * Told when the foreground service is created and destroyed.
 */
public interface IServiceStatusListener {
    void onCreate();

    void onDestroy();

    int onStartCommand(Intent intent, int flags, int startId);
}

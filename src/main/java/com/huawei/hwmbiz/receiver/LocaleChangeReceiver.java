package com.huawei.hwmbiz.receiver;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.huawei.hwmbiz.eventbus.LanguageChangeEvent;
import com.huawei.hwmlogger.HCLog;

import org.greenrobot.eventbus.EventBus;

/**
 * Turns the system's locale change into a sticky LanguageChangeEvent, on which the share float
 * window and the screen recorder reload their texts.
 */
public class LocaleChangeReceiver extends BroadcastReceiver {
    public static final String TAG = "LocaleChangeReceiver";

    public static LocaleChangeReceiver sReceiver;

    /**
     * Registers once per process; later calls keep the first receiver.
     */
    public static synchronized void registerReceiver(Application application) {
        if (sReceiver != null || application == null) {
            return;
        }
        sReceiver = new LocaleChangeReceiver();
        application.registerReceiver(sReceiver, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
            HCLog.i(TAG, "locale changed");
            EventBus.getDefault().postSticky(new LanguageChangeEvent());
        }
    }
}

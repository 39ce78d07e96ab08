/*
 * Keeps the app in the foreground and relays phone call state. On API 26 and above, onCreate
 * starts the service in the foreground with a notification from HWNotificationManager. It then
 * notifies each IServiceStatusListener from HWForegroundServiceManager, registers screen
 * broadcasts, subscribes to the default EventBus and starts a PhoneStatListener for call state.
 * The static instance lives from onCreate to onDestroy, and bound clients reach it through
 * MyBinder. onDestroy undoes this setup in turn. onTaskRemoved stops the service and posts a
 * FloatWindowState once the app has no tasks left.
 */
package com.huawei.hwmfoundation.foregroundservice.service;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.huawei.hwmfoundation.eventbus.FloatWindowState;
import com.huawei.hwmfoundation.eventbus.ReadPhoneStateEvent;
import com.huawei.hwmfoundation.foregroundservice.HWForegroundServiceManager;
import com.huawei.hwmfoundation.foregroundservice.HWNotificationManager;
import com.huawei.hwmfoundation.foregroundservice.ScreenBroadcastManage;
import com.huawei.hwmfoundation.foregroundservice.listener.IServiceStatusListener;
import com.huawei.hwmfoundation.foregroundservice.util.Utils;
import com.huawei.hwmfoundation.utils.ReadPhoneStatePermissionUtils;
import com.huawei.hwmfoundation.utils.SystemPermissionCheckUtil;
import com.huawei.hwmlogger.HCLog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HWForegroundService extends Service {
    public static final String TAG = HWForegroundService.class.getSimpleName();

    /**
     * Set at the start of onCreate and cleared near the end of onDestroy. MyBinder.getService
     * returns it, so a call outside that window returns null.
     */
    public static HWForegroundService instance;

    /**
     * Created lazily by registerPhoneStatListener and dropped by unregisterPhoneStatListener.
     * Repeated registrations reuse the same object, so TelephonyManager sees one listener rather
     * than several.
     */
    public PhoneStatListener mPhoneStatReceiver;

    public ScreenBroadcastManage screenBroadcastManage;

    public IBinder binder;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // startForegroundNotification runs only on API 26 (O) and above; on older versions the
        // service is never promoted here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundNotification();
        }
        // Status listeners hear onCreate before the screen, EventBus and phone listeners are set
        // up. A null or empty listener list skips the loop.
        if (!Utils.isEmpty(HWForegroundServiceManager.getInstance().getListeners())) {
            for (IServiceStatusListener listener : HWForegroundServiceManager.getInstance().getListeners()) {
                listener.onCreate();
            }
        }
        registerScreenListener();
        // Registration must happen before any ReadPhoneStateEvent is posted, or
        // subscribeReadPhoneStateEventPermissionEvent never runs.
        initEventBus();
        HCLog.i(TAG, " start OnCreate ");
        registerPhoneStatListener(getApplicationContext());
    }

    /**
     * EventBus delivers this on the main thread, and only between initEventBus and
     * releaseEventBus. Calling listen again with the same listener object only replaces its event
     * mask, so a repeat does not add a second registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeReadPhoneStateEventPermissionEvent(final ReadPhoneStateEvent event) {
        HCLog.i(TAG, "got ReadPhoneStateEvent");
        registerPhoneStatListener(getApplicationContext());
    }

    public final void registerPhoneStatListener(Context context) {
        HCLog.i(TAG, "registerPhoneStatListener");
        // Below API 23 (M), permissions are granted at install time, so a missing manifest entry
        // means the call can never succeed. From M onward the check is left to
        // canListenPhoneState.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                && !SystemPermissionCheckUtil.hasPermissionInManifest(context, Manifest.permission.READ_PHONE_STATE)) {
            HCLog.e(TAG, "registerPhoneStatListener failed, do not have phone permission in manifest");
            return;
        }

        if (mPhoneStatReceiver == null) {
            mPhoneStatReceiver = new PhoneStatListener();
        }
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (null != telephonyManager) {
            // When canListenPhoneState refuses, the listener object is still created but not
            // registered; a later event retries.
            if (ReadPhoneStatePermissionUtils.canListenPhoneState(this)) {
                telephonyManager.listen(mPhoneStatReceiver, PhoneStateListener.LISTEN_CALL_STATE);
            }
        }
    }

    public final void unregisterPhoneStatListener() {
        HCLog.i(TAG, "unregisterPhoneStatListener");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                && !SystemPermissionCheckUtil.hasPermissionInManifest(getApplicationContext(), Manifest.permission.READ_PHONE_STATE)) {
            HCLog.e(TAG, "unregisterPhoneStatListener failed, do not have phone permission in manifest");
            return;
        }

        // LISTEN_NONE stops callbacks. The reference is cleared even when listen was skipped, so
        // the next registration builds a fresh listener.
        if (null != mPhoneStatReceiver) {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (null != telephonyManager) {
                if (ReadPhoneStatePermissionUtils.canListenPhoneState(this)) {
                    telephonyManager.listen(mPhoneStatReceiver, PhoneStateListener.LISTEN_NONE);
                }
            }
            mPhoneStatReceiver = null;
        }
    }

    public final void registerScreenListener() {
        // Each call builds a new ScreenBroadcastManage, and onDestroy unregisters only the one
        // held last.
        screenBroadcastManage = new ScreenBroadcastManage(this);
        screenBroadcastManage.registerListener();
    }

    public HWForegroundService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        HCLog.i(TAG, " start onBind ");
        // The binder is cached while clients stay bound. onUnbind clears it so the next onBind
        // creates a new one.
        if (binder == null) {
            binder = new HWForegroundService.MyBinder();
        }
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // The framework's default onUnbind returns false, so onRebind is not requested.
        binder = null;
        return super.onUnbind(intent);
    }

    /**
     * A static nested class holds no outer reference; getService reads the static instance
     * instead.
     */
    public static class MyBinder extends Binder {
        public HWForegroundService getService() {
            return instance;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // super.onStartCommand is called only so its value can be logged. START_NOT_STICKY means
        // the system does not recreate the service after killing it.
        HCLog.i(TAG, " onStartCommand + " + super.onStartCommand(intent, flags, startId));
        return Service.START_NOT_STICKY;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        HCLog.i(TAG, " onTaskRemoved ");
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> appTaskList = am.getAppTasks();
        // An empty task list means the app's last task was removed. A null list leaves the service
        // running.
        if (appTaskList != null && appTaskList.size() == 0) {
            HCLog.i(TAG, "close service since all tasks removed ");
            stopSelf();
            EventBus.getDefault().post(new FloatWindowState("close_float_window_and_end_conf_action"));
        }
    }

    @Override
    public void onDestroy() {
        HCLog.i(TAG, " onDestroy ");
        // Passing true also removes the foreground notification.
        stopForeground(true);
        if (!Utils.isEmpty(HWForegroundServiceManager.getInstance().getListeners())) {
            for (IServiceStatusListener listener : HWForegroundServiceManager.getInstance().getListeners()) {
                listener.onDestroy();
            }
        }

        unregisterPhoneStatListener();
        releaseEventBus();
        HWNotificationManager.getInstance().release();
        // screenBroadcastManage is assigned in onCreate, so this relies on onCreate having run.
        screenBroadcastManage.unregisterListener();
        // Cleared after teardown and before super.onDestroy, so MyBinder.getService returns null
        // from here on.
        instance = null;
        super.onDestroy();

    }

    @SuppressLint("NewApi")
    public void startForegroundNotification() {
        HCLog.i(TAG, "HWM Service startForegroundNotification " + System.currentTimeMillis());
        try {
            Notification ongoingNotification = HWNotificationManager.getInstance().getNotification();
            if (null != ongoingNotification) {
                    // If the notification is null, the service stays in the background. Any
                    // exception is logged and swallowed, so onCreate still continues.
                    startForeground(110, ongoingNotification);
            }
        } catch (Exception e) {
            HCLog.e(TAG, " " + "startForegroundNotification error");
        }
    }

    public final void initEventBus() {
        // The isRegistered check matters because greenrobot EventBus throws if the same subscriber
        // is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        } else {
            HCLog.i(TAG, "EventbusHandle has init ");
        }
    }

    public final void releaseEventBus() {
        EventBus.getDefault().unregister(this);
    }

}

/*
 * Watches the device proximity sensor and covers the in-meeting screen with a black activity while
 * something is near. registerSensor starts the flow; each reading sets the near flag, and
 * setScreenBacklight then decides whether to launch BlackActivity or close it with a local
 * broadcast. The blackActivity flag is shared between readings, so only changes between near and
 * far take effect. unRegisterSensor resets the reading state and forces the black screen off.
 */
package com.huawei.hwmconf.presentation.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.view.activity.BlackActivity;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.sdk.util.ConfShareUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.MultiWindowModeUtils;
import com.huawei.hwmfoundation.utils.SecurityUtils;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;

public class SensorTracker implements SensorEventListener {
    public static final String TAG = "SensorTracker";

    public static final String BLACK_ACTIVITY_FINISH = "com.huawei.blackActivityFinish";

    /**
     * Lazily created singleton built from the application context; the double-checked lock with a
     * volatile field yields a single instance across threads.
     */
    public static volatile SensorTracker instance = null;

    public SensorManager sm;
    public Sensor distanceSensor;

    /**
     * Remembers whether the black screen was requested, so repeated near readings do not relaunch
     * it and repeated far readings do not close it again.
     */
    public boolean blackActivity = false;
    public boolean near = false;
    /**
     * Last reading that was logged; only a different value is logged again.
     */
    public float prevProximityVal;
    public int proximityReportCount;

    /**
     * Guards against registering or unregistering the listener twice.
     */
    public boolean hasRegisted = false;
    /**
     * Set by startBlackActivity and cleared by finishBlackActivity; it reflects the last call, not
     * whether the activity is actually visible.
     */
    public boolean isShowBlackActivity = false;

    public static SensorTracker getInstance() {
        if (instance == null) {
            synchronized (SensorTracker.class) {
                if (instance == null) {
                    instance = new SensorTracker(Utils.getApp());
                }
            }
        }
        return instance;
    }

    /**
     * 构造函数
     */
    public SensorTracker(Context context) {
        sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null on a device with no proximity sensor.
        distanceSensor = sm.getDefaultSensor(Sensor.TYPE_PROXIMITY);

    }

    /**
     * 注册监听
     */
    public void registerSensor(Activity activity) {
        HCLog.i(TAG, "registerSensor");
        if (hasRegisted) {
            HCLog.i(TAG, "Sensor Tracker Registed");
            return;
        }
        // The flag is set before registering, so a second call returns early.
        hasRegisted = true;

        sm.registerListener(this, distanceSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * 取消传感器监听
     */
    public void unRegisterSensor(Activity activity) {
        HCLog.i(TAG, "unRegisterSensor");
        if (!hasRegisted) {
            HCLog.i(TAG, "Sensor Tracker unRegisted");
            return;
        }

        // After the reset, the first reading of the next session that differs from 0 is logged.
        prevProximityVal = 0;
        proximityReportCount = 0;
        hasRegisted = false;

        sm.unregisterListener(this);

        // Passing far closes a black screen that is showing; if none was requested, nothing is
        // closed unless the app is in the background or in audio float mode.
        setScreenBacklight(false, activity);
    }


    /**
     * 近距离传感器数值处理
     */
    public final synchronized void handleProximityChange(SensorEvent event) {
        if (event.values == null || event.values.length == 0 || event.sensor == null) {
            HCLog.e(TAG, " handleProximityChange invalid value ");
            return;
        }
        float currentVal = event.values[0];
        float maxVal = event.sensor.getMaximumRange();

        // Near means the reading is in [0, maximum range). With a maximum of 5.0, a reading of 0.0
        // is near and 5.0 is far.
        near = currentVal >= 0 && currentVal < maxVal;
        proximityReportCount++;
        if (Float.compare(currentVal, prevProximityVal) != 0) {
            HCLog.i(TAG, " handleProximityChange currentVal : " + currentVal + " , maxVal : "
                    + maxVal + " , proximityReportCount : " + proximityReportCount);
            prevProximityVal = currentVal;
        }
        // Runs on every report, even when the value is unchanged, so a change in foreground or
        // float mode is picked up on the next reading.
        setScreenBacklight();
    }

    public final synchronized void setScreenBacklight() {
        setScreenBacklight(near, HCActivityManager.getInstance().getCurrentActivity());
    }

    public void setScreenBacklight(boolean isNear, Activity activity) {
        if (activity == null) {
            return;
        }

        // In the background or in audio float mode, the black screen is always closed, whatever
        // the distance.
        if (!ConfUIConfig.getInstance().isForeground() || FloatWindowsManager.getInstance().isAudioFloatMode()) {
            blackActivity = false;
            finishBlackActivity(activity);
            return;
        }

        if (isNear && !blackActivity) {  // 进入近距离指定范围处理逻辑

            // 在会议中、没有任何共享、非多窗口、非横屏情况下，进入黑屏界面
            if (NativeSDK.getConfShareApi().getSharingInfo().getIsSharing() || ConfShareUtil.isOtherSharing()) {
                return;
            } else if (!(activity instanceof InMeetingActivity)) {
                return;
            } else if (MultiWindowModeUtils.isInMultiWindowMode()) {
                return;
            } else if (LayoutUtil.getOrientation(activity) == Configuration.ORIENTATION_LANDSCAPE) {
                return;
            } else if (!PrivateNativeSDK.getPrivateCallApi().isCallConnected() && !NativeSDK.getConfStateApi().getConfIsConnected()) {
                return;
            } else {
                blackActivity = true;
                BlackActivity.setShow(true);
                startBlackActivity(activity);
            }
        } else if (!isNear && blackActivity) {  // 离开近距离指定范围的处理逻辑
            blackActivity = false;
            BlackActivity.setShow(false);
            finishBlackActivity(activity);
        }
    }

    /**
     * Launches BlackActivity over the given activity, and overridePendingTransition(0, 0) turns
     * off the switch animation.
     */
    public final void startBlackActivity(Activity activity) {
        isShowBlackActivity = true;
        Intent intent = new Intent();
        intent.setClass(activity, BlackActivity.class);
        SecurityUtils.safeStartActivity(activity, intent);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Closes the black screen by broadcasting BLACK_ACTIVITY_FINISH locally instead of holding a
     * reference to it, so the broadcast is sent even when no black screen is shown.
     */
    public void finishBlackActivity(Activity activity) {
        isShowBlackActivity = false;
        Intent intent = new Intent();
        intent.setAction(BLACK_ACTIVITY_FINISH);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Only proximity events are handled; other sensor types are ignored.
        if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            handleProximityChange(event);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public boolean isBlackActivityShow() {
        return isShowBlackActivity;
    }
}

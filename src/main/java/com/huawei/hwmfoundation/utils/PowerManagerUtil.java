/*
 * Wraps power and lock-screen control. A static initializer finds the PowerManager methods
 * setPowerSaveMode and isPowerSaveMode by reflection once, and the two power-save helpers invoke
 * them. wakeupAndUnlock takes a wake lock that lights the screen and disables the keyguard.
 * releaseLock drops both, and the lock state lives in static fields guarded by the class lock.
 */
package com.huawei.hwmfoundation.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

import com.huawei.hwmlogger.HCLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * PowerManagerUtil
 */
public class PowerManagerUtil {
    public final static String TAG = "PowerManagerUtil";
    public static PowerManager.WakeLock pushWakeLock;

    /**
     * Filled by the static block, and left null when PowerManager declares no method with that
     * name.
     */
    public static Method setPowerSaveModeMethod;
    public static Method isPowerSaveModeMethod;
    public static KeyguardManager.KeyguardLock keyguardLock;

    static {
        try {
            // Names are matched without regard to case among declared methods. If several share a
            // name, the last one iterated is kept.
            Method[] methods = Class.forName("android.os.PowerManager").getDeclaredMethods();
            for (Method method : methods) {
                if (method.getName().equalsIgnoreCase("setPowerSaveMode")) {
                    HCLog.i(TAG, "get setPowerSaveMode method.");
                    setPowerSaveModeMethod = method;
                } else if (method.getName().equalsIgnoreCase("isPowerSaveMode")) {
                    HCLog.i(TAG, "get isPowerSaveModeMethod method.");
                    isPowerSaveModeMethod = method;
                }
            }
        } catch (ClassNotFoundException e) {
            HCLog.e(TAG, "PowerManagerUtil init failed:" + e.toString());
        }
    }

    /**
     * set power save mode
     *
     * @param powerManager powerManager
     * @param enable       enable
     */
    public static void setPowerSaveMode(PowerManager powerManager, boolean enable) {
        // Does nothing when there is no manager or the method was not found.
        if (powerManager != null && setPowerSaveModeMethod != null) {
            try {
                Boolean result = (Boolean) setPowerSaveModeMethod.invoke(powerManager, enable);
                HCLog.i(TAG, "invoke setPowerSaveMode result: " + result);
            } catch (IllegalAccessException | InvocationTargetException e) {
                HCLog.e(TAG, "invoke setPowerSaveMode failed:" + e.toString());
            }
        }
    }

    /**
     * is power save mode
     *
     * @param powerManager 电源服务
     */
    public static boolean isPowerSaveMode(PowerManager powerManager) {
        // Stays false when there is no manager or the invocation throws one of the caught
        // exceptions.
        Boolean isPowerSaveMode = Boolean.FALSE;
        if (powerManager != null) {
            try {
                isPowerSaveMode = (Boolean) isPowerSaveModeMethod.invoke(powerManager);
                HCLog.i(TAG, "invoke isPowerSaveMode result: " + isPowerSaveMode);
            } catch (IllegalAccessException | InvocationTargetException e) {
                HCLog.e(TAG, "invoke isPowerSaveMode failed:" + e.toString());
            }
        }
        return isPowerSaveMode;
    }

    /**
     * wake up call
     *
     * @param context context
     */
    public synchronized static void wakeupAndUnlock(Context context) {
        if (context == null) {
            return;
        }
        // Releasing first leaves pushWakeLock null, so each call drops the previous lock and
        // keyguard lock and creates new ones.
        releaseLock();

        if (pushWakeLock == null) {
            HCLog.i(TAG, "wakeupAndUnlock");
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (pm != null) {
                try {
                    pushWakeLock = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP
                            | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, TAG);
                    // The timeout is 10 * 60 * 1000 = 600000 ms, so the system releases the lock
                    // after ten minutes even without releaseLock.
                    pushWakeLock.acquire(10 * 60 * 1000L);
                } catch (Exception e) {
                    HCLog.e(TAG, "powerManager newWakeLock and acquire failed:" + e.toString());
                }
            }
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            if (keyguardManager != null) {
                // The keyguard is disabled only when the keyguard service is available. The lock
                // is kept in keyguardLock so releaseLock can re-enable it.
                keyguardLock = keyguardManager.newKeyguardLock("unLock");
                keyguardLock.disableKeyguard();
            }
        }
    }

    /**
     * 释放锁
     */
    public synchronized static void releaseLock() {
        HCLog.i(TAG, "releaseLock " + pushWakeLock);
        if (pushWakeLock != null) {
            // With reference counting off, one release drops the lock however many times it was
            // acquired. The isHeld check covers a lock that the ten-minute timeout has already
            // released.
            pushWakeLock.setReferenceCounted(false);
            if (pushWakeLock.isHeld()) {
                pushWakeLock.release();
            }
            pushWakeLock = null;
            // The keyguard is restored only inside this branch, together with the wake lock.
            if (keyguardLock != null) {
                keyguardLock.reenableKeyguard();
                keyguardLock = null;
            }
        }
    }
}

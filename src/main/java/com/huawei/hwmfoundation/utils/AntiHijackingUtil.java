package com.huawei.hwmfoundation.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

/**
 * Whether the user can see this app right now, so that nothing is answered or opened behind
 * their back.
 */
public final class AntiHijackingUtil {
    private AntiHijackingUtil() {
    }

    /**
     * True when the screen is off or locked.
     */
    public static boolean isReflectScreen(Context context) {
        if (context == null) {
            return false;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        boolean screenOff = powerManager != null && !powerManager.isInteractive();
        boolean locked = keyguardManager != null && keyguardManager.isKeyguardLocked();
        return screenOff || locked;
    }
}

package com.huawei.hwmcommonui.utils;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * Dark or light status bar text, through the Flyme window flag where the system has it and the
 * light status bar flag otherwise.
 */
public final class FlymeOSStatusBarFontUtils {
    private FlymeOSStatusBarFontUtils() {
    }

    /**
     * @param window the window whose status bar changes
     * @param dark   true for dark text and icons
     * @return true when a flag was set
     */
    public static boolean setStatusBarFontDark(Window window, boolean dark) {
        if (window == null) {
            return false;
        }
        if (setFlymeFlag(window, dark)) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            int flags = decorView.getSystemUiVisibility();
            flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(flags);
            return true;
        }
        return false;
    }

    private static boolean setFlymeFlag(Window window, boolean dark) {
        WindowManager.LayoutParams lp = window.getAttributes();
        try {
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            meizuFlags.setInt(lp, dark ? value | bit : value & ~bit);
            window.setAttributes(lp);
            return true;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return false;
        }
    }
}

/*
 * Holds the floating window view and assembles the WindowManager layout parameters that each
 * subclass's create returns. Subclasses compute only the gravity and the x and y offsets. This
 * builder picks the window type for the running Android version and ROM, then copies in the view's
 * width and height.
 */
package com.huawei.hwmconf.presentation.view.floatwindow.factory;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.WindowManager.LayoutParams;

import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowInterface;
import com.huawei.hwmfoundation.utils.rom.RomUtils;

public abstract class FloatWindowParamFactory<T> {
    public T floatWindowView;
    public FloatWindowParamFactory(T floatWindowView) {
        this.floatWindowView = floatWindowView;
    }

    public abstract LayoutParams create(Context context);

    public LayoutParams generateFloatingWindowParams(Context context, FloatWindowInterface floatView, int gravity,
        int x, int y) {
        LayoutParams params = new LayoutParams();
        params.packageName = context.getPackageName();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // 8.0
            params.type = LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M ) { // 6.0以上
            params.type = LayoutParams.TYPE_PHONE;
        } else {
            params.type = LayoutParams.TYPE_TOAST;
        }

        // 非小米 ROM 且低于 7.1 时使用 TYPE_TOAST
        if (!RomUtils.checkIsMiuiRom() && Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            // On non-MIUI systems below API 25 this overrides the branch above. Among versions
            // below API 25, only API 24 on MIUI keeps TYPE_PHONE, and API 25 keeps TYPE_PHONE
            // everywhere.
            params.type = LayoutParams.TYPE_TOAST;
        }

        params.format = PixelFormat.RGBA_8888;
        // The window never takes key focus, and touches outside its bounds pass to the windows
        // behind it.
        params.flags = LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = gravity;
        params.width = floatView.getViewWidth();
        params.height = floatView.getViewHeight();
        params.x = x;
        params.y = y;
        return params;
    }
}

/*
 * Shows an annotation toolbar as an overlay window at the bottom centre of the screen and routes
 * its actions to the private data conference API. showAnnotationToolbar creates at most one
 * toolbar and keeps it in annoToolBar until destroy removes it. handleAnnotSwitch is the toolbar's
 * switch listener; on leave, it stops the annotation, asks FloatWindowsManager to drop this
 * manager and opens the screen-share floating window instead. The window is attached through the
 * application context from Utils.getApp.
 */
package com.huawei.hwmconf.presentation.view.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

import com.huawei.hwmconf.presentation.model.AnnotTypeModel;
import com.huawei.hwmconf.presentation.view.component.AnnoToolBar;
import com.huawei.hwmconf.sdk.model.dataconf.entity.AnnotationToolType;
import com.huawei.hwmconf.sdk.model.dataconf.entity.ClearAnnoType;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.DataConfSDK;

/**
 * The annotation toolbar floating over other apps while this device shares its screen. Its actions
 * go to the data conference: pen, color, eraser, clearing, and leaving the annotation, which
 * brings the screen-share floating window back.
 */
public class AnnotationWinManager {
    public static final String TAG = AnnotationWinManager.class.getSimpleName();

    private final Context context = Utils.getApp();
    private AnnoToolBar annoToolBar;

    public void showAnnotationToolbar() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Returns when there is no window service or a toolbar is already shown, so repeated calls
        // do not stack toolbars.
        if (windowManager == null || annoToolBar != null) {
            return;
        }
        annoToolBar = new AnnoToolBar(context);
        annoToolBar.setAnnotSwitchListener(this::handleAnnotSwitch);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Overlay windows need TYPE_APPLICATION_OVERLAY from Android O on; earlier releases use
        // TYPE_PHONE.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        // The toolbar takes no focus and passes touches outside its bounds to whatever lies below,
        // so the shared screen stays usable while annotating.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        try {
            windowManager.addView(annoToolBar, params);
        } catch (WindowManager.BadTokenException | WindowManager.InvalidDisplayException e) {
            HCLog.e(TAG, " showAnnotationToolbar error : " + e);
            // Clearing the field on failure lets a later call try again instead of being stopped
            // by the null check above.
            annoToolBar = null;
        }
    }

    public void destroy() {
        if (annoToolBar == null) {
            return;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        try {
            if (windowManager != null) {
                windowManager.removeView(annoToolBar);
            }
        } catch (IllegalArgumentException e) {
            HCLog.e(TAG, " destroy error : " + e);
        }
        // The field is cleared even when removeView throws, so the next showAnnotationToolbar
        // builds a fresh toolbar.
        annoToolBar = null;
    }

    /**
     * Types as AnnoToolBar sends them: 0 leave, 1 pen, 2 color, 3 eraser, 4 clear.
     */
    public final void handleAnnotSwitch(AnnotTypeModel model) {
        HCLog.i(TAG, " annot action type: " + model.getType() + " value: " + model.getValue());
        switch (model.getType()) {
            case 0:
                // Stops the annotation in the conference, then removes this manager from
                // FloatWindowsManager and shows the screen-share floating window in its place.
                DataConfSDK.getPrivateDataConfApi().stopAnnotation();
                FloatWindowsManager.getInstance().removeAnnotToolbarManager();
                FloatWindowsManager.getInstance().createScreenShareFloatWindow(context);
                break;
            case 1:
            case 3:
                // Pen and eraser share one branch; the type alone picks the tool, and the model's
                // value is ignored.
                DataConfSDK.getPrivateDataConfApi().setToolType(model.getType() == 1
                        ? AnnotationToolType.ANNO_TOOL_TYPE_PEN : AnnotationToolType.ANNO_TOOL_TYPE_ERASER);
                break;
            case 2:
                // Choosing a color also switches back to the pen, so the color applies to drawing
                // even when the eraser was active.
                DataConfSDK.getPrivateDataConfApi().setToolType(AnnotationToolType.ANNO_TOOL_TYPE_PEN);
                DataConfSDK.getPrivateDataConfApi().setToolColor(model.getValue());
                break;
            case 4:
                // For clearing, the value carries the clear type as a number, which
                // ClearAnnoType.enumOf turns into the enum.
                DataConfSDK.getPrivateDataConfApi().clearAnnotation(ClearAnnoType.enumOf(model.getValue()));
                break;
            default:
                break;
        }
    }
}

/*
 * Static drag-and-tap handling that floating window views can delegate their touch events to.
 * Gesture coordinates live in static fields, so all callers share one set of state and only one
 * gesture can be tracked at a time. A move shifts the window by the distance since the previous
 * event. A release near the press point removes the floating windows and returns to the conference
 * or call when one is still active.
 */
package com.huawei.hwmconf.presentation.view.floatwindow;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.constant.Constants;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.rom.MiuiUtils;
import com.huawei.hwmfoundation.utils.rom.RomUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;

public class FloatWindowUtils {
    private static final int TAP_ACCEPTED_DIFF = 10;

    public static final String TAG = FloatWindowUtils.class.getSimpleName();

    /**
     * 记录上次触屏位置的横坐标
     */
    public static float lastX;

    /**
     * 记录上次触屏位置的纵坐标
     */
    public static float lastY;

    /**
     * 记录当前手指位置在屏幕上的横坐标值
     */
    public static float curX;

    /**
     * 记录当前手指位置在屏幕上的纵坐标值
     */
    public static float curY;

    /**
     * 记录手指按下时在屏幕上的横坐标的值
     */
    public static float xDownInScreen;

    /**
     * 记录手指按下时在屏幕上的纵坐标的值
     */
    public static float yDownInScreen;

    /**
     * 处理悬浮窗触摸事件：ACTION_MOVE时移动小悬浮窗的位置，ACTION_UP时判断是否为点击
     */
    public static void handleTouchEvent(View view, MotionEvent event, WindowManager windowManager,
            WindowManager.LayoutParams layoutParams, Constants.ViewType viewType) {
        // Same last/current shift as a per-view handler. updateViewLayout below is not guarded, so
        // its exceptions reach the caller.
        lastX = curX;
        lastY = curY;
        curX = event.getRawX();
        curY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xDownInScreen = event.getRawX();
                yDownInScreen = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                layoutParams.x -= (int) (lastX - curX);
                layoutParams.y -= (int) (lastY - curY);
                windowManager.updateViewLayout(view, layoutParams);
                break;
            case MotionEvent.ACTION_UP:
                handleMoveActionUp(view, viewType);
                break;
            default:
                break;
        }
    }

    /**
     * Tap threshold is 10 px per axis, measured between the press point and the final position.
     */
    public static void handleMoveActionUp(View view, Constants.ViewType viewType) {
        // 手指抬起时与按下位置的偏差小于阈值，视为click事件
        if (Math.abs(xDownInScreen - curX) < TAP_ACCEPTED_DIFF
                && Math.abs(yDownInScreen - curY) < TAP_ACCEPTED_DIFF) {
            HCLog.i(TAG, "userClick float window");
            // On MIUI without background pop-up permission and with the app not alive, the task is
            // brought to the front first. If the app has also been in the background only briefly
            // on MIUI 12 or later, the method returns early. That skips window removal, the return
            // to the conference and the coordinate reset below.
            if (RomUtils.checkIsMiuiRom() && !MiuiUtils.checkBackgroundPopUpWinPermission(Utils.getApp())
                    && !DeviceUtil.isAppAlive(Utils.getApp())) {
                if (FloatWindowsManager.getInstance().isBackgroundTimeShort() && MiuiUtils.getMiuiVersion() >= 12) {
                    return;
                }
                DeviceUtil.moveTaskToFront(view.getContext());
            }
            // A null viewType skips both doBackToVideo and recording the floating window type.
            if (viewType != null) {
                ConfUI.getInstance().getConfDifferenceHandle().doBackToVideo();
            }
            // Floating windows are removed before the conference check, so they disappear even
            // when no conference or call remains to return to.
            FloatWindowsManager.getInstance().removeAllFloatWindow(Utils.getApp());
            if (!NativeSDK.getConfMgrApi().isInConf() && !PrivateNativeSDK.getPrivateCallApi().isInCall()) {
                HCLog.i(TAG, "current conf already end. do nothing");
            } else {
                if (viewType != null) {
                    ConfUIConfig.getInstance().setFloatWindowType(viewType);
                }
                ConfRouter.returnToConf();
            }
        }
        // Reset runs for taps and drags alike, except after the early return above.
        curX = 0;
        curY = 0;
        lastX = 0;
        lastY = 0;
        xDownInScreen = 0;
        yDownInScreen = 0;
    }
}

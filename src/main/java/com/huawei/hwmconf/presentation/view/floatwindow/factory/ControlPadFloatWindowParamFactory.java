/*
 * Computes the starting position of the control pad floating window and passes it to
 * generateFloatingWindowParams with top-start gravity, so x and y count from the top-left corner.
 */
package com.huawei.hwmconf.presentation.view.floatwindow.factory;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager.LayoutParams;

import com.huawei.hwmconf.presentation.view.floatwindow.ControlPadFloatWindowView;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmsdk.R;

/**
 * Places the control pad floating window at the right edge, below the status bar, like the audio
 * window.
 */
public class ControlPadFloatWindowParamFactory extends FloatWindowParamFactory<ControlPadFloatWindowView> {
    public ControlPadFloatWindowParamFactory(ControlPadFloatWindowView floatWindowView) {
        super(floatWindowView);
    }

    @Override
    public LayoutParams create(Context context) {
        int screenWidth = LayoutUtil.getScreenWidth(Utils.getApp());
        int rightMargin = context.getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_10);
        int initMargin = context.getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_84);
        int statusBarHeight = LayoutUtil.getStatusBarHeight(Utils.getApp());
        // Puts the window's right edge rightMargin from the screen's right edge; a 1080 px screen,
        // a 30 px margin and a 200 px view give x = 850.
        int x = screenWidth - rightMargin - floatWindowView.getViewWidth();
        // The hwmconf_dp_84 offset minus the status bar height; 252 px and a 72 px status bar give
        // y = 180.
        int y = initMargin - statusBarHeight;
        return generateFloatingWindowParams(context, floatWindowView, Gravity.TOP | Gravity.START, x, y);
    }
}

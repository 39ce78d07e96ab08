/*
 * Places the screen share floating window near the bottom left of the screen. It picks a bottom
 * margin by orientation. In portrait it adds the navigation bar height when that bar is shown at
 * the bottom. It then turns the margin into a y offset from the top of the real window height.
 */
package com.huawei.hwmconf.presentation.view.floatwindow.factory;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.WindowManager.LayoutParams;

import com.huawei.hwmconf.presentation.view.floatwindow.ScreenShareFloatWindowView;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmsdk.R;

public class ScreenShareFloatWindowParamFactory extends FloatWindowParamFactory<ScreenShareFloatWindowView> {
    public ScreenShareFloatWindowParamFactory(ScreenShareFloatWindowView floatWindowView) {
        super(floatWindowView);
    }

    @Override
    public LayoutParams create(Context context) {
        boolean isLandscape = (Utils.getApp().getResources().getConfiguration().orientation ==
            Configuration.ORIENTATION_LANDSCAPE) ? true : false;
        int margin = 0;
        int bottomMargin = 0;
        if (isLandscape) {
            margin = context.getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_8);
            bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_140);
        } else {
            margin = context.getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_8);
            bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_168);
        }

        // 竖屏且底部显示导航栏时，需额外避开导航栏高度
        int screenHeight = LayoutUtil.getRealWindowHeight(context);
        if (LayoutUtil.isNavigationBarShow(context) && LayoutUtil.isNavigationBarOnBottom(context)) {
            bottomMargin += isLandscape ? 0 : LayoutUtil.getNavigationBarHeight(context);
        }
        // x is zero, flush with the left edge, when the view reports its show button visible, and
        // the 8 dp margin otherwise.
        int xWithGravity = this.floatWindowView.isShowBtnVisible() ? 0: margin;
        // Example in portrait: a 2340 px screen, a 504 px margin plus a 126 px navigation bar, and
        // a 300 px tall view give y = 2340 - 630 - 300 = 1410.
        int initMarginWithoutBarWithGravity =
            screenHeight - bottomMargin - this.floatWindowView.mViewHeight;
        int gravityType =  Gravity.TOP | Gravity.START;

        return generateFloatingWindowParams(context, floatWindowView, gravityType, xWithGravity, initMarginWithoutBarWithGravity);
    }
}

/*
 * Builds the layout parameters for the audio floating window near the top right of the screen. It
 * works out x from the screen and view widths and y from a fixed margin less the status bar
 * height, then passes both to the shared base builder.
 */
package com.huawei.hwmconf.presentation.view.floatwindow.factory;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager.LayoutParams;

import com.huawei.hwmconf.presentation.view.floatwindow.AudioFloatWindowView;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmsdk.R;

public class AudioFloatWindowParamFactory extends FloatWindowParamFactory<AudioFloatWindowView> {
    public AudioFloatWindowParamFactory(AudioFloatWindowView floatWindowView) {
        super(floatWindowView);
    }

    @Override
    public LayoutParams create(Context context) {
        int screenWidth = LayoutUtil.getScreenWidth(Utils.getApp());
        int rightMargin = context.getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_10);
        int initMargin = context.getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_84);

        // 适配全面屏等状态栏的差异
        int statusBarHeight = LayoutUtil.getStatusBarHeight(Utils.getApp());
        int initMarginWithoutBar = initMargin - statusBarHeight;

        // With top-start gravity x counts from the left edge, so rightMargin pixels stay free at
        // the right: a 1080 px screen, a 30 px margin and a 300 px wide view give x = 750.
        int xWithGravity = screenWidth - rightMargin - this.floatWindowView.getViewWidth();
        int initMarginWithoutBarWithGravity = initMarginWithoutBar;
        int gravityType = Gravity.TOP | Gravity.START;

        return generateFloatingWindowParams(context, floatWindowView, gravityType, xWithGravity, initMarginWithoutBarWithGravity);
    }
}

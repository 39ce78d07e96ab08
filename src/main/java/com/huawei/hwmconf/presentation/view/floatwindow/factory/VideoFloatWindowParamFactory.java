/*
 * Builds layout parameters for the video floating window. It computes a top right default position
 * the same way as the audio window. It passes that position as the fallback to preference reads
 * for the initial x and y, then hands the results to the shared base builder.
 */
package com.huawei.hwmconf.presentation.view.floatwindow.factory;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager.LayoutParams;

import com.huawei.hwmconf.presentation.view.floatwindow.VideoFloatWindowView;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmsdk.R;

public class VideoFloatWindowParamFactory extends FloatWindowParamFactory<VideoFloatWindowView> {
    public VideoFloatWindowParamFactory(VideoFloatWindowView floatWindowView) {
        super(floatWindowView);
    }

    @Override
    public LayoutParams create(Context context) {
        int screenWidth = LayoutUtil.getScreenWidth(Utils.getApp());
        int rightMargin = context.getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_10);
        int initMargin = context.getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_78);

        // 适配全面屏等状态栏的差异
        int statusBarHeight = LayoutUtil.getStatusBarHeight(Utils.getApp());
        int initMarginWithoutBar = initMargin - statusBarHeight;

        // The fallback x keeps rightMargin free at the right edge, and the fallback y is 78 dp
        // less the status bar height. The values that come back are passed on to the builder
        // unchanged.
        int xWithGravity = PreferenceUtils.read("mjet_preferences", "floating_window_initial_x",
            screenWidth - rightMargin - this.floatWindowView.getViewWidth(), context);
        int initMarginWithoutBarWithGravity = PreferenceUtils.read("mjet_preferences", "floating_window_initial_y", initMarginWithoutBar, context);
        int gravityType = Gravity.TOP | Gravity.START;

        return generateFloatingWindowParams(context, floatWindowView, gravityType, xWithGravity, initMarginWithoutBarWithGravity);
    }
}

/*
 * Computes the starting coordinates of the small video window: it sits at the end edge of its
 * parent, inset by an end margin, with a top offset that depends on isLocalSmall.
 */
package com.huawei.hwmconf.presentation.util;

import android.view.View;
import android.view.ViewGroup;

import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

/**
 * 数学相关计算
 */
public class MathUtil {

    public static final String TAG = "MathUtil";

    /**
     * 计算小窗的初始位置
     *
     * @param smallVideoView 小窗view
     * @param isLocalSmall   为 true 时顶部位置加上状态栏高度并使用较大的顶部边距
     * @return 返回插入位置的坐标信息
     */
    public static int[] calculateSmallViewPosition(View smallVideoView, boolean isLocalSmall) {
        int[] point = new int[2];
        // The view must already have a ViewGroup parent and both must be laid out, because x is
        // parent width minus view width minus margin, e.g. 1080 - 300 - 24 = 756 px.
        ViewGroup vgRoot = (ViewGroup) smallVideoView.getParent();
        int statusBarHeight = LayoutUtil.getStatusBarHeight(Utils.getApp());
        int marginTop = Utils.getApp().getResources().
                getDimensionPixelSize(isLocalSmall ? R.dimen.hwmconf_dp_58 : R.dimen.hwmconf_dp_8);
        int marginEnd = Utils.getApp().getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_8);
        point[0] = vgRoot.getWidth() - smallVideoView.getWidth() - marginEnd;
        point[1] = isLocalSmall ? statusBarHeight + marginTop : marginTop;
        HCLog.i(TAG, "calculateSmallViewPosition  marginTop : " + marginTop + " marginEnd : "
                + marginEnd + " newX : " + point[0] + " newY : " + point[1]);
        return point;
    }
}

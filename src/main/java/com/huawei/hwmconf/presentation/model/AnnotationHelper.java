/*
 * Gathers the annotation toolbar's rules. Colour indexes 0 to 3 map to swatch drawables, pen
 * drawables and colour values. Static checks decide, from the sharing state, the local role and
 * the conference's annotation permission, which annotation controls to show and whether annotating
 * is forbidden. setWhetherAllowAnnotation asks the native control API to change that permission
 * and reports only failures to the listener. The colour list and map stay empty until
 * initColorList fills them.
 */
package com.huawei.hwmconf.presentation.model;

import android.util.SparseIntArray;

import com.huawei.hwmconf.sdk.ScreenShareManager;
import com.huawei.hwmconf.sdk.util.ConfRoleUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.DataConfSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;
import com.huawei.hwmsdk.enums.AnnotationPermission;
import com.huawei.hwmsdk.enums.SDKERR;

import java.util.ArrayList;
import java.util.List;

public class AnnotationHelper {
    public static final String TAG = "AnnotationHelper";
    /**
     * Keyed by the same colour index used by the drawable lookups.
     */
    public SparseIntArray colorMap = new SparseIntArray();
    /**
     * Colour indexes in toolbar order.
     */
    public List<Integer> colorList = new ArrayList<>();

    /**
     * Index 0 to 3 selects the black, red, green or blue swatch; any other index returns 0,
     * Android's null resource id.
     */
    public int getAnnoColorImg(int currentIndex) {
        switch (currentIndex) {
            case 0:
                return R.drawable.hwmconf_float_color_black;
            case 1:
                return R.drawable.hwmconf_float_color_red;
            case 2:
                return R.drawable.hwmconf_float_color_green;
            case 3:
                return R.drawable.hwmconf_float_color_blue;
            default:
                break;
        }
        return 0;
    }

    /**
     * Uses the same index order as getAnnoColorImg, so one index picks a matching swatch and pen.
     */
    public int getAnnoPenImg(int currentIndex) {
        switch (currentIndex) {
            case 0:
                return R.drawable.hwmconf_float_anno_pen_black;
            case 1:
                return R.drawable.hwmconf_float_anno_pen_red;
            case 2:
                return R.drawable.hwmconf_float_anno_pen_green;
            case 3:
                return R.drawable.hwmconf_float_anno_pen_blue;
            default:
                break;
        }
        return 0;
    }

    public void initColorList() {
        // Clearing first lets repeated calls rebuild the list and map without duplicates.
        colorList.clear();
        colorList.add(0);
        colorList.add(1);
        colorList.add(2);
        colorList.add(3);
        colorMap.clear();
        // Keys are added out of order, but SparseIntArray sorts them, so lookups by index are
        // unaffected.
        colorMap.put(0, 0x222222ff);
        colorMap.put(3, 0x0D94FFFF);
        colorMap.put(2, 0x6ECE7EFF);
        colorMap.put(1, 0xF34B4BFF);
    }

    /**
     * Returns the live map, not a copy, so caller changes alter this helper's state.
     */
    public SparseIntArray getColorMap() {
        return colorMap;
    }

    public List<Integer> getColorList() {
        return colorList;
    }

    /**
     * 涂鸦菜单栏下方的设置按钮是否展示
     * @return true：展示  false：不展示
     */
    public boolean isShowAnnoSettingBtn() {
        // True if either control has content; e.g. without permission support but with annotator
        // names allowed, the button still shows.
        return (isSupportAnnotationPermissionOnAnnoBar()
            || !DataConfSDK.getPrivateDataConfApi().isDisableShowAnnotatorName());
    }

    /**
     * 涂鸦菜单栏是否支持涂鸦权限功能
     * @return true：支持 false：不支持
     */
    public static boolean isSupportAnnotationPermissionOnAnnoBar() {
        boolean supportPermission = PrivateNativeSDK.getPrivateConfStateApi().getSupportAnnotationPermission();
        boolean isSelfSharing = ScreenShareManager.getInstance().isScreenSharing();
        HCLog.i(TAG, "isSupportAnnotationPermissionOnAnnoBar supportPermission: "
            + supportPermission + " isSelfSharing: " + isSelfSharing);
        // Both are required, so a host who is not sharing gets false here while the settings page
        // may still offer the entry.
        return supportPermission && isSelfSharing;
    }

    /**
     * 设置页面的涂鸦设置中是否支持涂鸦权限的设置入口
     * @return true：支持 false：不支持
     */
    public static boolean isSupportAnnotationPermissionOnSettingPage() {
        boolean supportPermission = PrivateNativeSDK.getPrivateConfStateApi().getSupportAnnotationPermission();
        boolean isSelfSharing = ScreenShareManager.getInstance().isScreenSharing();
        boolean isHostOrCoHostSelf = ConfRoleUtil.isHostOrCoHostSelf();
        HCLog.i(TAG, "isSupportAnnotationPermissionOnSettingPage supportPermission: "
            + supportPermission + " isSelfSharing: " + isSelfSharing + " isHostOrCoHostSelf: " + isHostOrCoHostSelf);
        // Example: permission supported and not sharing but host or co-host gives true; when
        // permission is unsupported, the result is false whatever the role.
        return supportPermission && (isSelfSharing || isHostOrCoHostSelf);
    }

    /**
     * 是否展示清除全部涂鸦的入口
     * @return true：展示 false：不展示
     */
    public static boolean isShowClearAnnoView() {
        boolean isSelfSharing = ScreenShareManager.getInstance().isScreenSharing();
        boolean isHostOrCoHostSelf = ConfRoleUtil.isHostOrCoHostSelf();
        boolean isAux = DataConfSDK.getPrivateDataConfApi().isAux();
        HCLog.i(TAG, "isSupportAnnotationPermission isSelfSharing: " + isSelfSharing
            + " isHostOrCoHostSelf: " + isHostOrCoHostSelf + " isAux: " + isAux);
        // The sharer always gets the entry, while a host or co-host gets it only when isAux is
        // false.
        return isSelfSharing || (isHostOrCoHostSelf && !isAux);
    }

    /**
     * 判断会议中的涂鸦功能是否被禁止
     * @return true：禁止 false：不禁止
     */
    public static boolean isForbiddenAnnotation() {
        // 自己共享前提，不管什么模式都可以涂鸦
        if (ScreenShareManager.getInstance().isScreenSharing()) {
            HCLog.i(TAG, "isForbiddenAnnotation false, self is sharing");
            return false;
        }
        //所有人都可以涂鸦
        if (PrivateNativeSDK.getPrivateConfStateApi().getAnnotationPermission()
            == AnnotationPermission.ANNOTATION_PERMISSION_ALL) {
            HCLog.i(TAG, "isForbiddenAnnotation false, ANNOTATION_PERMISSION_ALL");
            return false;
        }

        //其余情况仅主持人或联席主持人可以涂鸦
        boolean isHostOrCoHostSelf = ConfRoleUtil.isHostOrCoHostSelf();
        // Reached only when not sharing and the permission is not ALL; e.g. with SHARER_AND_HOST,
        // a plain attendee is forbidden.
        boolean ret = !isHostOrCoHostSelf;
        HCLog.i(TAG, "isForbiddenAnnotation " + ret + " isHostOrCoHostSelf:" + isHostOrCoHostSelf);
        return ret;
    }

    /**
     * Told that the annotation permission could not be changed, with the switch state asked for.
     */
    public interface SwitchAnnotationListener {
        void onSwitchFailed(boolean switchAnnotation);
    }

    /**
     * Lets everybody annotate (isAllow), or only the sharer and the host. When the meeting service
     * refuses or does not answer, the listener is told so that the switch can be put back.
     */
    public static void setWhetherAllowAnnotation(boolean isAllow, SwitchAnnotationListener listener) {
        // Only two permission levels can be set from here; there is no third choice.
        AnnotationPermission permission = isAllow ? AnnotationPermission.ANNOTATION_PERMISSION_ALL
            : AnnotationPermission.ANNOTATION_PERMISSION_SHARER_AND_HOST;
        HCLog.i(TAG, "setWhetherAllowAnnotation " + permission);
        // Asynchronous, so the method returns before the outcome is known, and the result arrives
        // on the callback below.
        PrivateNativeSDK.getPrivateConfCtrlApi().setAnnotationPermission(permission,
            new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    // A success is only logged; the listener is not told.
                    HCLog.i(TAG, "setAnnotationPermission success " + permission);
                }

                @Override
                public void onFailed(SDKERR error) {
                    HCLog.e(TAG, "setAnnotationPermission failed: " + error);
                    // With a null listener, failures are only logged.
                    if (listener != null) {
                        listener.onSwitchFailed(isAllow);
                    }
                }

                @Override
                public void onRemind(SDKERR error) {
                    // A remind is logged only, and the switch is not reverted.
                    HCLog.e(TAG, "setAnnotationPermission remind: " + error);
                }
            }));
    }
}

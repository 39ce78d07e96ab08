/*
 * Holds process-wide UI options for the conference screens: toolbar style, share permission,
 * orientation and the default share direction. One lazily created instance is shared, and its
 * fields are public, so they can also be written without the setters.
 */
package com.huawei.hwmconf.presentation;

import com.huawei.hwmconf.presentation.dependency.menu.v2.buildin.toolbar.ConfWebinarToolbarHandle;

public class CommonUiConfig {
    /**
     * Set by getInstance; that method is synchronized, so concurrent first calls still create a
     * single object.
     */
    public static volatile CommonUiConfig mInstance;

    // 是否选择默认样式工具栏 true:不进行评估 false:需要进行评估默认样式工具栏是否存在
    public boolean isDefaultConfWebinarToolbar = false;

    // true：具有权限,默认 false：无权限
    public boolean hasSharePermission = true;

    // 客户指定方向
    public int customizedOrient = -1;

    // 是否使用客户指定方向固定
    public boolean isCustomizedOrientFixed = false;

    // 客户默认分享方式
    public int customizedDirection = 0;

    public static synchronized CommonUiConfig getInstance() {
        if (mInstance == null) {
            mInstance = new CommonUiConfig();
        }

        return mInstance;
    }

    public boolean isDefaultConfWebinarToolbar() {
        // True when the flag was set or when the toolbar proxy's handle is a
        // ConfWebinarToolbarHandle, so clearing the flag alone does not make this false.
        return isDefaultConfWebinarToolbar ||
                ConfUI.getToolBarMenuProxy().getConfWebinarToolbarHandle() instanceof ConfWebinarToolbarHandle;
    }

    public void setDefaultConfWebinarToolbar(boolean defaultConfWebinarToolbar) {
        isDefaultConfWebinarToolbar = defaultConfWebinarToolbar;
    }

    public boolean isHasSharePermission() {
        return hasSharePermission;
    }

    public void setHasSharePermission(boolean hasSharePermission) {
        this.hasSharePermission = hasSharePermission;
    }

    public int getCustomizedOrient() {
        return customizedOrient;
    }

    public void setCustomizedOrient(int customizedOrient) {
        this.customizedOrient = customizedOrient;
    }

    public boolean isCustomizedOrientFixed() {
        return isCustomizedOrientFixed;
    }

    public void setCustomizedOrientFixed(boolean customizedOrientFixed) {
        isCustomizedOrientFixed = customizedOrientFixed;
    }

    public int getCustomizedDirection() {
        return customizedDirection;
    }

    public void setCustomizedDirection(int customizedDirection) {
        this.customizedDirection = customizedDirection;
    }
}

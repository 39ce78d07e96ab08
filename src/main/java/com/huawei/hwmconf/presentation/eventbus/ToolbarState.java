/*
 * Event carrying whether a toolbar is shown and whether the activity is destroyed. isShow has a
 * setter, while isActivityDestroyed has no setter and takes the constructor's isDestroy argument.
 */
package com.huawei.hwmconf.presentation.eventbus;

public class ToolbarState {
    public boolean isShow;
    public boolean isActivityDestroyed;

    public ToolbarState(boolean isShow, boolean isDestroy) {
        this.isShow = isShow;
        this.isActivityDestroyed = isDestroy;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isActivityDestroyed() {
        return isActivityDestroyed;
    }

}

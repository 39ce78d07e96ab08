/*
 * getImage and getTextRes both read the own hand-up flag from the native conference state on every
 * call. The button therefore shows the opposite of the current hand state.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;

/**
 * Webinar toolbar button that raises or puts down the own hand; icon and text follow the hand
 * state.
 */
@OpenSdkClass(name = "HandsMenu")
public class HandsMenu implements IConfMenu {
    @Override
    public int getId() {
        return R.id.hwmconf_menu_hands;
    }

    @Override
    public int getImage() {
        // A raised hand selects the hands-down icon and a lowered hand the hands-up icon, so the
        // icon names the next action, not the present state.
        return NativeSDK.getConfStateApi().getSelfHandup()
                ? R.drawable.hwmconf_toolbar_btn_hands_down : R.drawable.hwmconf_toolbar_btn_hands_up;
    }

    @Override
    public int getTextRes() {
        return NativeSDK.getConfStateApi().getSelfHandup()
                ? R.string.hwmconf_put_hands_down : R.string.hwmconf_handup;
    }

    /**
     * These fixed texts are for screens that choose checked or unchecked themselves. getTextRes
     * picks between the same two strings from the live flag instead.
     */
    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_handup;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_put_hands_down;
    }
}

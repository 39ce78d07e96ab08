/*
 * Toolbar entry whose id and three texts are constants. Only the icon is read live from the native
 * conference state, so it follows the allow-audience flag each time getImage is called.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;

/**
 * Webinar host's toolbar button that allows or stops the audience joining; the icon follows that
 * state.
 */
@OpenSdkClass(name = "AudienceJoinMenu")
public class AudienceJoinMenu implements IConfMenu {
    @Override
    public int getId() {
        return R.id.hwmconf_menu_audience_join;
    }

    @Override
    public int getImage() {
        // The flag is queried on every call and never cached, so a redraw picks up the current
        // value: true gives the allow icon, false the not-allow icon.
        return NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin()
                ? R.drawable.hwmconf_toolbar_btn_allow_audience_join : R.drawable.hwmconf_toolbar_btn_not_allow_audience_join;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_webinar_allow_audience_join_btn;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_webinar_allow_audience_join_btn;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_webinar_allow_audience_join_btn;
    }
}

/*
 * getImage and getTextRes each query the audio route from the device manager and map it in the
 * same way, so the icon and label agree for the same route. The checked and unchecked texts just
 * reuse getTextRes.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.AudioRouteType;

/**
 * Toolbar button that switches the audio route; icon and text name the current route (speaker,
 * Bluetooth, otherwise earpiece), as the toolbar does when the route changes.
 */
@OpenSdkClass(name = "SpeakerMenu")
public class SpeakerMenu implements IConfMenu {
    @Override
    public int getId() {
        return R.id.hwmconf_inmeeting_speaker_btn;
    }

    @Override
    public int getImage() {
        // The route is fetched on every call and never stored, so getImage and getTextRes each
        // read it independently.
        AudioRouteType type = NativeSDK.getDeviceMgrApi().getAudioRoute();
        if (type == AudioRouteType.AUDIO_ROUTE_SPEAK) {
            return R.drawable.hwmconf_topbar_btn_speaker;
        } else if (type == AudioRouteType.AUDIO_ROUTE_BLUETOOTH) {
            return R.drawable.hwmconf_topbar_btn_bluetooth;
        }
        // Any route other than speaker or Bluetooth, including a null result, falls through to the
        // earpiece icon; the == comparisons do not throw on null.
        return R.drawable.hwmconf_topbar_btn_earpiece;
    }

    @Override
    public int getTextRes() {
        AudioRouteType type = NativeSDK.getDeviceMgrApi().getAudioRoute();
        if (type == AudioRouteType.AUDIO_ROUTE_SPEAK) {
            return R.string.hwmconf_speaker;
        } else if (type == AudioRouteType.AUDIO_ROUTE_BLUETOOTH) {
            return R.string.hwmconf_bluetooth;
        }
        return R.string.hwmconf_earpiece;
    }

    @Override
    public int getUnCheckedText() {
        // Delegating makes both texts follow the live route rather than a fixed string; with the
        // speaker active, both return the speaker label.
        return getTextRes();
    }

    @Override
    public int getCheckedText() {
        return getTextRes();
    }
}

/*
 * Builds the toolbar menus for an audio call. Only the main toolbar list is populated, and its
 * size depends on two runtime checks made at call time; the "more" and setting builders return
 * null.
 */
package com.huawei.hwmconf.presentation.dependency.menu.v2.buildin.toolbar;

import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmbiz.util.CpuLevelUtil;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.InviteMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.MicMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.ShareMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.SpeakerMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.TransVideoMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.IToolbarMenuStrategy;
import com.huawei.hwmsdk.enums.CpuLevel;

import java.util.ArrayList;
import java.util.List;

public class CallAudioToolbarHandle implements IToolbarMenuStrategy {

    @Override
    public List<IConfMenu> buildMenuItems() {
        List<IConfMenu> menuItems = new ArrayList<>();
        menuItems.add(new MicMenu());
        menuItems.add(new SpeakerMenu());
        // Share needs both conditions: screen sharing must be enabled in TupConfig and the CPU
        // level must be higher than CALL_CPU_LEVEL_SUPER_LOW. Because of the && the CPU check runs
        // only when sharing is enabled, and ShareMenu, when present, comes before InviteMenu.
        if (TupConfig.isNeedScreenShare() && CpuLevelUtil.isHigherThan(CpuLevel.CALL_CPU_LEVEL_SUPER_LOW)) {
            menuItems.add(new ShareMenu());
        }
        menuItems.add(new InviteMenu());
        menuItems.add(new TransVideoMenu());
        return menuItems;
    }

    @Override
    public List<IConfMenu> buildMoreMenuItems() {
        // Returns null rather than an empty list, so a caller must null-check before iterating.
        return null;
    }

    @Override
    public List<IConfMenu> buildSettingMenuItems() {
        // Also null, so there are no audio-call settings to show and a caller needs the same null
        // check.
        return null;
    }
}

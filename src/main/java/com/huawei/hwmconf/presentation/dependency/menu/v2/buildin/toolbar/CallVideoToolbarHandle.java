/*
 * Builds the three menu lists for a video call: the main toolbar, its "more" list and a two-level
 * settings tree. The settings are grouped by wrapping lists of leaf menus in MenuContainer
 * objects, so the settings result holds only two top-level entries, each carrying its own child
 * list. Every call builds new lists and new menu objects and keeps no state, and only the main
 * toolbar depends on runtime checks.
 */
package com.huawei.hwmconf.presentation.dependency.menu.v2.buildin.toolbar;

import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmbiz.util.CpuLevelUtil;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.CameraMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.InviteMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.MicMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.MoreMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.ShareMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.SpeakerMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.call.CallAudioToVideoMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.call.CallVideoToAudioMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.ConfSettingMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.InviteMoreMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.SwitchCameraMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.VirtualBackgroundMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.IToolbarMenuStrategy;
import com.huawei.hwmconf.presentation.dependency.menu.v2.type.MenuContainer;
import com.huawei.hwmconf.presentation.dependency.menu.v2.type.RouterMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.type.SwitchMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.type.TextMenu;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.CpuLevel;

import java.util.ArrayList;
import java.util.List;

public class CallVideoToolbarHandle implements IToolbarMenuStrategy {

    @Override
    public List<IConfMenu> buildMenuItems() {
        List<IConfMenu> menuItems = new ArrayList<>();
        menuItems.add(new MicMenu());
        menuItems.add(new SpeakerMenu());
        menuItems.add(new CameraMenu());
        // This is the same two-part share condition as in the audio toolbar, with the CPU check
        // skipped when screen sharing is off.
        if (TupConfig.isNeedScreenShare() && CpuLevelUtil.isHigherThan(CpuLevel.CALL_CPU_LEVEL_SUPER_LOW)) {
            menuItems.add(new ShareMenu());
        }
        menuItems.add(new InviteMenu());
        menuItems.add(new MoreMenu());
        return menuItems;
    }

    @Override
    public List<IConfMenu> buildMoreMenuItems() {
        List<IConfMenu> moreMenuItems = new ArrayList<>();
        moreMenuItems.add(new InviteMoreMenu());
        moreMenuItems.add(new SwitchCameraMenu());
        moreMenuItems.add(new CallVideoToAudioMenu());
        moreMenuItems.add(new CallAudioToVideoMenu());
        moreMenuItems.add(new VirtualBackgroundMenu());
        moreMenuItems.add(new ConfSettingMenu());
        return moreMenuItems;
    }

    @Override
    public List<IConfMenu> buildSettingMenuItems() {
        List<IConfMenu> menuItems = new ArrayList<>();
        List<IConfMenu> audioVideoMenus = new ArrayList<>();
        // Each leaf pairs a view id resource with a string resource; the boolean argument is true
        // for every SwitchMenu built here.
        SwitchMenu setting_beauty = new SwitchMenu(
            R.id.hwmconf_confsetting_beauty, R.string.hwmconf_setting_beauty, true);
        SwitchMenu setting_mirror = new SwitchMenu(
            R.id.hwmconf_confsetting_video_mirror, R.string.hwmconf_video_mirroring, true);
        SwitchMenu setting_pip = new SwitchMenu(
            R.id.hwmconf_confsetting_hide_self, R.string.hwmconf_setting_pip, true);
        // RouterMenu carries a route string as its third argument in place of a boolean, and
        // TextMenu below takes a second string resource instead.
        RouterMenu setting_camera_direction = new RouterMenu(
            R.id.hwmconf_confsetting_camera_direction, R.string.hwmconf_auto,
            "cloudlink://hwmeeting/cameradirection");
        SwitchMenu setting_noise_reduction = new SwitchMenu(
            R.id.hwmconf_confsetting_noise_reduction, R.string.hwmconf_audio_noise_reduction, true);
        SwitchMenu setting_high_resolution = new SwitchMenu(
            R.id.hwmconf_confsetting_high_resolution, R.string.hwmconf_mine_calling_setting_high_resolution, true);
        TextMenu setting_picture_ratio = new TextMenu(
            R.id.hwmconf_confsetting_picture_ratio,
            R.string.hwmconf_picture_ratio, R.string.hwmconf_picture_ratio_original_size);

        // The order of these adds sets the child order inside the audio/video container.
        audioVideoMenus.add(setting_beauty);
        audioVideoMenus.add(setting_mirror);
        audioVideoMenus.add(setting_pip);
        audioVideoMenus.add(setting_camera_direction);
        audioVideoMenus.add(setting_noise_reduction);
        audioVideoMenus.add(setting_high_resolution);
        audioVideoMenus.add(setting_picture_ratio);

        // The container is built only after its child list is filled.
        MenuContainer settingAudioVideoMenuContainer = new MenuContainer(R.id.hwmconf_setting_menu_audio_video,
            R.string.hwmconf_setting_audio_video, audioVideoMenus);

        List<IConfMenu> commonMenus = new ArrayList<>();
        RouterMenu setting_network_detect = new RouterMenu(
            R.id.hwmconf_confsetting_network_detect, R.string.hwmconf_network_check,
            "cloudlink://hwmeeting/networkdetection");

        commonMenus.add(setting_network_detect);
        // The network-detection router is the only child of the common container.
        MenuContainer settingCommonMenuContainer = new MenuContainer(R.id.hwmconf_setting_menu_common,
            R.string.hwmconf_setting_common, commonMenus);

        // The audio/video container comes first, then the common one; the outer list holds only
        // these two containers, not the leaf menus directly.
        menuItems.add(settingAudioVideoMenuContainer);
        menuItems.add(settingCommonMenuContainer);
        return menuItems;
    }
}

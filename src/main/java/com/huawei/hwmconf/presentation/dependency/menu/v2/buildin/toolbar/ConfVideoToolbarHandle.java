/*
 * Supplies the toolbar menus for a video conference view through the IToolbarMenuStrategy
 * contract. Its builders mirror ConfAudioToolbarHandle but add camera features. The main row shows
 * a camera button where the audio variant shows a speaker button. The overflow list adds
 * switch-camera and virtual-background entries. The settings tree adds video options in the
 * audio-video group and camera permissions in the permission group. Each call builds fresh lists
 * and keeps no state. The main row reads TupConfig, the CPU level and the ConfUIConfig singleton
 * at call time.
 */
package com.huawei.hwmconf.presentation.dependency.menu.v2.buildin.toolbar;

import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmbiz.util.CpuLevelUtil;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.CameraMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.MicMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.MoreMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.ParticipantMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.ShareMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.VoteBtnMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.ChatMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.CloudLiveMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.ConfSettingMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.ConnectAudioMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.DisconnectAudioMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.HandsUpOrDownMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.InterpretMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.InviteMoreMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.OpenOrCloseRecordMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.SubtitlesMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.SwitchCameraMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.VirtualBackgroundMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.VoteMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.IToolbarMenuStrategy;
import com.huawei.hwmconf.presentation.dependency.menu.v2.type.MenuContainer;
import com.huawei.hwmconf.presentation.dependency.menu.v2.type.RouterMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.type.SwitchMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.type.TextMenu;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.CpuLevel;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless strategy with no fields, so its builders can run repeatedly and in any order with the
 * same configuration giving the same structure.
 */
public class ConfVideoToolbarHandle implements IToolbarMenuStrategy {
    @Override
    public List<IConfMenu> buildMenuItems() {
        // Mic, Camera, Participant and More are always present; Share and the vote button are
        // optional, so the row has 4 to 6 items, e.g. share allowed and non-audience gives Mic,
        // Camera, Share, Participant, More.
        List<IConfMenu> menuItems = new ArrayList<>();
        menuItems.add(new MicMenu());
        menuItems.add(new CameraMenu());
        // Share needs both the screen-share flag and a CPU level strictly above super low; on a
        // super-low device it is left out even when sharing is enabled.
        if (TupConfig.isNeedScreenShare() && CpuLevelUtil.isHigherThan(CpuLevel.CALL_CPU_LEVEL_SUPER_LOW)) {
            menuItems.add(new ShareMenu());
        }
        menuItems.add(new ParticipantMenu());
        // Only audience users get the vote button, placed just before More.
        if (ConfUIConfig.getInstance().isAudience()) {
            menuItems.add(new VoteBtnMenu());
        }
        // More stays the final entry on every path, whatever optional items were added.
        menuItems.add(new MoreMenu());
        return menuItems;
    }

    @Override
    public List<IConfMenu> buildMoreMenuItems() {
        // Thirteen fixed overflow entries: the eleven from the audio variant plus switch camera
        // and virtual background, inserted after cloud live and before vote.
        List<IConfMenu> menuItems = new ArrayList<>();
        // Connect and disconnect audio are both added unconditionally; no audio state is checked
        // here.
        menuItems.add(new ConnectAudioMenu());
        menuItems.add(new DisconnectAudioMenu());
        menuItems.add(new ChatMenu());
        menuItems.add(new InterpretMenu());
        menuItems.add(new HandsUpOrDownMenu());
        menuItems.add(new InviteMoreMenu());
        menuItems.add(new OpenOrCloseRecordMenu());
        menuItems.add(new SubtitlesMenu());
        menuItems.add(new CloudLiveMenu());
        menuItems.add(new SwitchCameraMenu());
        menuItems.add(new VirtualBackgroundMenu());
        menuItems.add(new VoteMenu());
        // Conference settings remains the last overflow entry, as in the audio variant.
        menuItems.add(new ConfSettingMenu());
        return menuItems;
    }

    @Override
    public List<IConfMenu> buildSettingMenuItems() {
        // The audio-video group holds nine items, mixing audio switches (howl detection, noise
        // reduction) with video ones (beauty, mirror, hide self, high resolution, brightness) plus
        // a router and a text item.
        List<IConfMenu> videoMenuItem = new ArrayList<>();
        SwitchMenu howlDetection = new SwitchMenu(R.id.hwmconf_confsetting_whistle_detection,
                R.string.hwmconf_mine_calling_setting_howl_auto_mute, true);
        SwitchMenu beauty = new SwitchMenu(R.id.hwmconf_confsetting_beauty,
                R.string.hwmconf_setting_beauty, true);
        SwitchMenu mirror = new SwitchMenu(R.id.hwmconf_confsetting_video_mirror,
                R.string.hwmconf_video_mirroring, true);
        SwitchMenu hideSelf = new SwitchMenu(R.id.hwmconf_confsetting_hide_self,
                R.string.hwmconf_setting_pip, true);
        // Camera direction is a router item with a literal route-style string as its target rather
        // than a switch.
        RouterMenu autoDirection = new RouterMenu(R.id.hwmconf_confsetting_camera_direction,
                R.string.hwmconf_auto, "cloudlink://hwmeeting/cameradirection");
        SwitchMenu noiseReduction = new SwitchMenu(R.id.hwmconf_confsetting_noise_reduction,
                R.string.hwmconf_audio_noise_reduction, true);
        SwitchMenu highResolution = new SwitchMenu(R.id.hwmconf_confsetting_high_resolution,
                R.string.hwmconf_mine_calling_setting_high_resolution, true);
        SwitchMenu brightness = new SwitchMenu(R.id.hwmconf_confsetting_enable_brighten,
                R.string.hwmconf_enhance_video_quality, false);
        // Picture ratio is shown as a text item paired with a second string resource, not as a
        // switch.
        TextMenu ratio = new TextMenu(R.id.hwmconf_confsetting_picture_ratio,
                R.string.hwmconf_picture_ratio, R.string.hwmconf_picture_ratio_original_size);
        videoMenuItem.add(howlDetection);
        videoMenuItem.add(beauty);
        videoMenuItem.add(mirror);
        videoMenuItem.add(hideSelf);
        videoMenuItem.add(autoDirection);
        videoMenuItem.add(noiseReduction);
        videoMenuItem.add(highResolution);
        videoMenuItem.add(brightness);
        videoMenuItem.add(ratio);

        // The in-meeting control group matches the audio variant item for item and in the same
        // order.
        List<IConfMenu> securityMenuItems = new ArrayList<>();
        SwitchMenu lockMeeting = new SwitchMenu(R.id.hwmconf_confsetting_lock_meeting,
                R.string.hwmconf_lock, false);
        TextMenu allowCallIn = new TextMenu(R.id.hwmconf_confsetting_allow_join_conf,
                R.string.hwmconf_allow_incoming_call, R.string.hwmconf_everyone);
        SwitchMenu enableWaitingRoom = new SwitchMenu(R.id.hwmconf_confsetting_enable_waiting_room,
                R.string.hwmconf_enable_waiting_room, false);
        RouterMenu joinMuteType = new RouterMenu(R.id.hwmconf_confsetting_auto_mute_item,
                R.string.hwmconf_join_conf_auto_mute, "");
        securityMenuItems.add(lockMeeting);
        securityMenuItems.add(allowCallIn);
        securityMenuItems.add(enableWaitingRoom);
        securityMenuItems.add(joinMuteType);

        // Permissions grow from seven to nine entries here: allow open video and camera
        // restriction are inserted right after allow unmute, ahead of annotation.
        List<IConfMenu> permissionMenuItems = new ArrayList<>();
        SwitchMenu allowUnmute = new SwitchMenu(R.id.hwmconf_confsetting_allow_unmute,
                R.string.hwmconf_allow_ummute_self, false);
        SwitchMenu allowOpenVideo = new SwitchMenu(R.id.hwmconf_confsetting_allow_open_camera,
                R.string.hwmconf_allow_open_video, false);
        RouterMenu cameraRestriction = new RouterMenu(R.id.hwmconf_confsetting_camera_restriction,
                R.string.hwmconf_camera_restriction, "");
        SwitchMenu allowAnnotation = new SwitchMenu(R.id.hwmconf_confsetting_allow_annotation,
                R.string.hwmconf_allow_others_annotate, true);
        SwitchMenu allowShare = new SwitchMenu(R.id.hwmconf_confsetting_allow_sharing,
                R.string.hwmconf_allow_sharing, false);
        TextMenu preemptShareType = new TextMenu(R.id.hwmconf_confsetting_preempt_share_type,
                R.string.hwmconf_preempt_share_permission, R.string.hwmconf_preempt_share_only_host);
        TextMenu chatPermission = new TextMenu(R.id.hwmconf_confsetting_chat_permission,
                R.string.hwmconf_chat_settings, R.string.hwmconf_private_chat_free);
        SwitchMenu allowRename = new SwitchMenu(R.id.hwmconf_confsetting_allow_rename,
                R.string.hwmconf_set_allow_rename, true);
        RouterMenu recordPermission = new RouterMenu(R.id.hwmconf_confsetting_local_record_permission,
                R.string.hwmconf_allow_record, "");
        permissionMenuItems.add(allowUnmute);
        permissionMenuItems.add(allowOpenVideo);
        permissionMenuItems.add(cameraRestriction);
        permissionMenuItems.add(allowAnnotation);
        permissionMenuItems.add(allowShare);
        permissionMenuItems.add(preemptShareType);
        permissionMenuItems.add(chatPermission);
        permissionMenuItems.add(allowRename);
        permissionMenuItems.add(recordPermission);
        MenuContainer permissionSettings = new MenuContainer(R.id.hwmconf_setting_menu_paticipant_permission,
                R.string.hwmconf_setting_participant_permission, permissionMenuItems);

        // The common group is identical to the audio variant: subtitle language, message
        // notification mode and network check.
        List<IConfMenu> commonMenuItems = new ArrayList<>();
        TextMenu language = new TextMenu(R.id.hwmconf_confsetting_subtitles_language,
                R.string.hwmconf_subtitle_translation_language, R.string.hwmconf_auto_no_translation);
        TextMenu messageNotify = new TextMenu(R.id.hwmconf_confsetting_chat_message_remind,
                R.string.hwmconf_message_notify_mode, R.string.hwmconf_bubble_message_mode);
        RouterMenu netCheck = new RouterMenu(R.id.hwmconf_confsetting_network_detect,
                R.string.hwmconf_network_check, "cloudlink://hwmeeting/networkdetection");
        commonMenuItems.add(language);
        commonMenuItems.add(messageNotify);
        commonMenuItems.add(netCheck);
        MenuContainer commonSetting = new MenuContainer(R.id.hwmconf_setting_menu_common,
                R.string.hwmconf_setting_common, commonMenuItems);

        MenuContainer confControlSetting = new MenuContainer(R.id.hwmconf_setting_menu_security,
                R.string.hwmconf_setting_conf_in_control, securityMenuItems);
        // This container uses the audio-video menu id and wraps the nine-item video list built
        // above.
        MenuContainer audioSettings = new MenuContainer(R.id.hwmconf_setting_menu_audio_video,
                R.string.hwmconf_setting_audio_video, videoMenuItem);

        // Top-level order is audio-video, in-meeting control, participant permission, common, with
        // 9 + 4 + 9 + 3 = 25 leaf items in total; it does not depend on the order in which the
        // containers were created.
        List<IConfMenu> menus = new ArrayList<>();
        menus.add(audioSettings);
        menus.add(confControlSetting);
        menus.add(permissionSettings);
        menus.add(commonSetting);
        return menus;
    }
}

/*
 * Builds the toolbar, "more" and conference-settings menu lists for a webinar, as the
 * IToolbarMenuStrategy that ToolBarMenuProxy picks when the current conference is a video webinar.
 * buildMenuItems reads the user's own conference role from NativeSDK on every call and hands off
 * to one of three role-specific builders, so the toolbar follows the role at that moment rather
 * than a cached value. Each call allocates a new list of new menu objects, so a caller can change
 * the result without affecting later builds. The more and settings lists do not depend on role
 * here; when they are reached through ToolBarMenuProxy, they pass through its filter calls.
 */
package com.huawei.hwmconf.presentation.dependency.menu.v2.buildin.toolbar;

import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.AudienceJoinMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.CameraMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.HandsMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.MicMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.MoreMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.ParticipantMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.ShareConfLinkMenu;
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
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.StartOrStopShareMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.SubtitlesMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.SwitchCameraMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.VirtualBackgroundMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.VoteMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.RenameMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.IToolbarMenuStrategy;
import com.huawei.hwmconf.presentation.dependency.menu.v2.type.MenuContainer;
import com.huawei.hwmconf.presentation.dependency.menu.v2.type.RouterMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.type.SwitchMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.type.TextMenu;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfRole;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fields, so one instance can serve any number of builds; ToolBarMenuProxy creates it
 * lazily and keeps reusing it.
 */
public final class ConfWebinarToolbarHandle implements IToolbarMenuStrategy {

    @Override
    public List<IConfMenu> buildMenuItems() {
        List<IConfMenu> menus;
        // The role is fetched once for each comparison, and any role other than audience or host
        // falls through to the attendee menu.
        if (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE) {
            menus = buildAudienceMenuItems();
        } else if (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST) {
            menus = buildHostMenuItems();
        } else {
            menus = buildAttendeeMenuItems();
        }
        return menus;
    }

    // 观众菜单
    public final List<IConfMenu> buildAudienceMenuItems() {
        // The audience toolbar always starts with MicMenu and ends with MoreMenu; for example,
        // with conference chat enabled and isAudience false the list is Mic, Chat, Hands, More.
        List<IConfMenu> menus = new ArrayList<>();
        menus.add(new MicMenu());
        if (TupConfig.isNeedConfChat()) {
            menus.add(new ChatMenu());
        }
        menus.add(new HandsMenu());
        // VoteBtnMenu depends on the UI-config isAudience flag, not on the role that
        // buildMenuItems checked before choosing this builder.
        if (ConfUIConfig.getInstance().isAudience()) {
            menus.add(new VoteBtnMenu());
        }
        menus.add(new MoreMenu());
        return menus;
    }

    // 参会者菜单
    public final List<IConfMenu> buildAttendeeMenuItems() {
        // Attendees get camera, share and participant entries where the audience gets chat and
        // hands; the add order here is the order the caller receives.
        List<IConfMenu> menus = new ArrayList<>();
        menus.add(new MicMenu());
        menus.add(new CameraMenu());
        menus.add(new ShareMenu());
        menus.add(new ParticipantMenu());
        // This is the same isAudience gate as in the audience menu, so when the flag is false the
        // attendee list has five entries: Mic, Camera, Share, Participant, More.
        if (ConfUIConfig.getInstance().isAudience()) {
            menus.add(new VoteBtnMenu());
        }
        menus.add(new MoreMenu());
        return menus;
    }

    // 主持人菜单
    public final List<IConfMenu> buildHostMenuItems() {
        // The host list is a fixed five entries with no configuration checks: AudienceJoinMenu
        // takes the slot that ShareMenu holds in the attendee list, and no vote button is added.
        List<IConfMenu> menus = new ArrayList<>();
        menus.add(new MicMenu());
        menus.add(new CameraMenu());
        menus.add(new AudienceJoinMenu());
        menus.add(new ParticipantMenu());
        menus.add(new MoreMenu());
        return menus;
    }

    @Override
    public List<IConfMenu> buildMoreMenuItems() {
        // Always sixteen entries in this fixed order, whatever the role or configuration; ChatMenu
        // appears here unconditionally, unlike the audience toolbar, where
        // TupConfig.isNeedConfChat() gates it.
        List<IConfMenu> menus = new ArrayList<>();
        menus.add(new ConnectAudioMenu());
        menus.add(new DisconnectAudioMenu());
        menus.add(new RenameMenu());
        menus.add(new StartOrStopShareMenu());
        menus.add(new ChatMenu());
        menus.add(new InterpretMenu());
        menus.add(new ShareConfLinkMenu());
        menus.add(new HandsUpOrDownMenu());
        menus.add(new InviteMoreMenu());
        menus.add(new OpenOrCloseRecordMenu());
        menus.add(new SubtitlesMenu());
        menus.add(new CloudLiveMenu());
        menus.add(new SwitchCameraMenu());
        menus.add(new VirtualBackgroundMenu());
        menus.add(new VoteMenu());
        menus.add(new ConfSettingMenu());
        return menus;
    }

    @Override
    public List<IConfMenu> buildSettingMenuItems() {
        // menus receives only the four group containers, so the result is two levels deep: each
        // MenuContainer wraps a view ID, a title string resource and its child list.
        List<IConfMenu> menus = new ArrayList<>();

        // 音视频设置
        List<IConfMenu> audioVideoItems = new ArrayList<>();
        // Each SwitchMenu gets a view ID, a label string resource and a boolean that is passed
        // through unchanged; in this group it is true for every switch except enableBrightenItem.
        SwitchMenu whistleDetectionItem = new SwitchMenu(R.id.hwmconf_confsetting_whistle_detection,
                R.string.hwmconf_mine_calling_setting_howl_auto_mute, true);
        SwitchMenu beautyItem = new SwitchMenu(R.id.hwmconf_confsetting_beauty,
                R.string.hwmconf_setting_beauty, true);
        SwitchMenu videoMirrorItem = new SwitchMenu(R.id.hwmconf_confsetting_video_mirror,
                R.string.hwmconf_video_mirroring, true);
        SwitchMenu hideSelfItem = new SwitchMenu(R.id.hwmconf_confsetting_hide_self,
                R.string.hwmconf_setting_pip, true);
        RouterMenu cameraDirectionItem = new RouterMenu(R.id.hwmconf_confsetting_camera_direction,
                R.string.hwmconf_auto, "cloudlink://hwmeeting/cameradirection");
        SwitchMenu noiseReductionItem = new SwitchMenu(R.id.hwmconf_confsetting_noise_reduction,
                R.string.hwmconf_audio_noise_reduction, true);
        SwitchMenu highResolutionItem = new SwitchMenu(R.id.hwmconf_confsetting_high_resolution,
                R.string.hwmconf_mine_calling_setting_high_resolution, true);
        SwitchMenu enableBrightenItem = new SwitchMenu(R.id.hwmconf_confsetting_enable_brighten,
                R.string.hwmconf_enhance_video_quality, false);
        // TextMenu takes a second string resource as its third argument, here the original-size
        // picture-ratio text.
        TextMenu pictureRatioItem = new TextMenu(R.id.hwmconf_confsetting_picture_ratio,
                R.string.hwmconf_picture_ratio, R.string.hwmconf_picture_ratio_original_size);
        // The order of items in audioVideoItems comes from these add calls, not from the
        // constructions above, although in this group the two orders match.
        audioVideoItems.add(whistleDetectionItem);
        audioVideoItems.add(beautyItem);
        audioVideoItems.add(videoMirrorItem);
        audioVideoItems.add(hideSelfItem);
        audioVideoItems.add(cameraDirectionItem);
        audioVideoItems.add(noiseReductionItem);
        audioVideoItems.add(highResolutionItem);
        audioVideoItems.add(enableBrightenItem);
        audioVideoItems.add(pictureRatioItem);

        // 会议安全
        List<IConfMenu> securityItems = new ArrayList<>();
        // The security items are built here, but their container is created only after the
        // permission and common groups, further down.
        SwitchMenu lockMeetingItem = new SwitchMenu(R.id.hwmconf_confsetting_lock_meeting,
                R.string.hwmconf_lock, false);
        TextMenu allowJoinConfItem = new TextMenu(R.id.hwmconf_confsetting_allow_join_conf,
                R.string.hwmconf_allow_incoming_call, R.string.hwmconf_everyone);
        SwitchMenu enableWaitingRoomItem = new SwitchMenu(R.id.hwmconf_confsetting_enable_waiting_room,
                R.string.hwmconf_enable_waiting_room, false);
        RouterMenu autoMuteItem = new RouterMenu(R.id.hwmconf_confsetting_auto_mute_item,
                R.string.hwmconf_join_conf_auto_mute, "");
        securityItems.add(lockMeetingItem);
        securityItems.add(allowJoinConfItem);
        securityItems.add(enableWaitingRoomItem);
        securityItems.add(autoMuteItem);

        // 与会者权限
        List<IConfMenu> permissionItems = new ArrayList<>();
        // Of the five switches in this group, only annotation and rename get true as their
        // boolean.
        SwitchMenu allowUmmuteItem = new SwitchMenu(R.id.hwmconf_confsetting_allow_unmute,
                R.string.hwmconf_allow_ummute_self, false);
        SwitchMenu allowOpenCameraItem = new SwitchMenu(R.id.hwmconf_confsetting_allow_open_camera,
                R.string.hwmconf_allow_open_video, false);
        RouterMenu cameraRestrationItem = new RouterMenu(R.id.hwmconf_confsetting_camera_restriction,
                R.string.hwmconf_camera_restriction, "");
        SwitchMenu allowAnnotationItem = new SwitchMenu(R.id.hwmconf_confsetting_allow_annotation,
                R.string.hwmconf_allow_others_annotate, true);
        SwitchMenu allowSharingItem = new SwitchMenu(R.id.hwmconf_confsetting_allow_sharing,
                R.string.hwmconf_allow_sharing, false);
        TextMenu shareCoverpTypeItem = new TextMenu(R.id.hwmconf_confsetting_preempt_share_type,
                R.string.hwmconf_preempt_share_permission, R.string.hwmconf_preempt_share_only_host);
        TextMenu chatPermissionItem = new TextMenu(R.id.hwmconf_confsetting_chat_permission,
                R.string.hwmconf_chat_settings, R.string.hwmconf_private_chat_free);
        SwitchMenu allowRenameItem = new SwitchMenu(R.id.hwmconf_confsetting_allow_rename,
                R.string.hwmconf_set_allow_rename, true);
        RouterMenu allowlocalRecordItem = new RouterMenu(R.id.hwmconf_confsetting_local_record_permission,
                R.string.hwmconf_allow_record, "");

        permissionItems.add(allowUmmuteItem);
        permissionItems.add(allowOpenCameraItem);
        permissionItems.add(cameraRestrationItem);
        permissionItems.add(allowAnnotationItem);
        permissionItems.add(allowSharingItem);
        permissionItems.add(shareCoverpTypeItem);
        permissionItems.add(chatPermissionItem);
        permissionItems.add(allowRenameItem);
        permissionItems.add(allowlocalRecordItem);
        // The permission container is created as soon as its nine children have been added.
        MenuContainer permissionMenu = new MenuContainer(R.id.hwmconf_setting_menu_paticipant_permission,
                R.string.hwmconf_setting_participant_permission, permissionItems);

        // 通用设置
        List<IConfMenu> commonItems = new ArrayList<>();
        // The common group holds two TextMenu entries and one RouterMenu entry.
        TextMenu subtitleLanguageItem = new TextMenu(R.id.hwmconf_confsetting_subtitles_language,
                R.string.hwmconf_subtitle_translation_language, R.string.hwmconf_auto_no_translation);
        TextMenu messageRemindItem = new TextMenu(R.id.hwmconf_confsetting_chat_message_remind,
                R.string.hwmconf_message_notify_mode, R.string.hwmconf_bubble_message_mode);
        RouterMenu networkDetectItem = new RouterMenu(R.id.hwmconf_confsetting_network_detect,
                R.string.hwmconf_network_check, "cloudlink://hwmeeting/networkdetection");

        commonItems.add(subtitleLanguageItem);
        commonItems.add(messageRemindItem);
        commonItems.add(networkDetectItem);

        // commonMenu, securityMenu and audioVideoMenu are created in the reverse of their final
        // order; only the add calls below decide the order of the result.
        MenuContainer commonMenu = new MenuContainer(R.id.hwmconf_setting_menu_common,
                R.string.hwmconf_setting_common, commonItems);

        MenuContainer securityMenu = new MenuContainer(R.id.hwmconf_setting_menu_security,
                R.string.hwmconf_setting_conf_in_control, securityItems);

        MenuContainer audioVideoMenu = new MenuContainer(R.id.hwmconf_setting_menu_audio_video,
                R.string.hwmconf_setting_audio_video, audioVideoItems);

        // The top-level order is audio/video, security, permission, common; reordering these four
        // lines reorders the settings groups.
        menus.add(audioVideoMenu);
        menus.add(securityMenu);
        menus.add(permissionMenu);
        menus.add(commonMenu);
        return menus;
    }
}

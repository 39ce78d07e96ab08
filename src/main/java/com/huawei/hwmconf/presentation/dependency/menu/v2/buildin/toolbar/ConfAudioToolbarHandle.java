/*
 * Supplies the toolbar menus for an audio-only conference view through the IToolbarMenuStrategy
 * contract. There are three separate builders: the main toolbar row, the overflow "more" list and
 * a nested settings tree. Each call allocates new lists and new menu objects and keeps no state
 * between calls. The main row reads TupConfig, the CPU level and the ConfUIConfig singleton each
 * time it is built, so its result reflects those values at the moment of the call.
 */
package com.huawei.hwmconf.presentation.dependency.menu.v2.buildin.toolbar;

import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmbiz.util.CpuLevelUtil;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.MicMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.MoreMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.ParticipantMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.ShareMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.SpeakerMenu;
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
 * Stateless strategy: it has no fields, so one instance can be reused and each builder can be
 * called any number of times in any order.
 */
public class ConfAudioToolbarHandle implements IToolbarMenuStrategy {

    @Override
    public List<IConfMenu> buildMenuItems() {
        // Four entries are always present (Mic, Speaker, Participant, More) and two are optional,
        // so the list holds 4 to 6 items; for example, no screen share and an audience user gives
        // Mic, Speaker, Participant, VoteBtn, More.
        List<IConfMenu> menuItems = new ArrayList<>();
        menuItems.add(new MicMenu());
        menuItems.add(new SpeakerMenu());
        // Share appears only when screen sharing is needed and the CPU level is strictly above
        // super low; either check failing drops it, and the next item moves up one slot.
        if (TupConfig.isNeedScreenShare() && CpuLevelUtil.isHigherThan(CpuLevel.CALL_CPU_LEVEL_SUPER_LOW)) {
            menuItems.add(new ShareMenu());
        }
        menuItems.add(new ParticipantMenu());
        // The vote button is added only for audience users, directly before More, so it never ends
        // up in the last slot.
        if (ConfUIConfig.getInstance().isAudience()) {
            menuItems.add(new VoteBtnMenu());
        }
        // More is always added last, so it stays at the end of the row whichever optional items
        // were included.
        menuItems.add(new MoreMenu());
        return menuItems;
    }

    @Override
    public List<IConfMenu> buildMoreMenuItems() {
        // Builds a fixed list of eleven overflow entries with no conditions, so its size and order
        // never change between calls.
        List<IConfMenu> menuItems = new ArrayList<>();
        // Connect and disconnect audio are both added on every call; this method does no filtering
        // by the current audio state.
        menuItems.add(new ConnectAudioMenu());
        menuItems.add(new DisconnectAudioMenu());
        menuItems.add(new ChatMenu());
        menuItems.add(new InterpretMenu());
        menuItems.add(new HandsUpOrDownMenu());
        menuItems.add(new InviteMoreMenu());
        menuItems.add(new OpenOrCloseRecordMenu());
        menuItems.add(new SubtitlesMenu());
        menuItems.add(new CloudLiveMenu());
        menuItems.add(new VoteMenu());
        // Conference settings is added last so it closes the overflow list.
        menuItems.add(new ConfSettingMenu());
        return menuItems;
    }

    @Override
    public List<IConfMenu> buildSettingMenuItems() {
        // The audio group holds only the two audio switches (howl detection and noise reduction),
        // because this strategy has no video settings.
        List<IConfMenu> audioMenuItem = new ArrayList<>();
        SwitchMenu howlDetection = new SwitchMenu(R.id.hwmconf_confsetting_whistle_detection,
                R.string.hwmconf_mine_calling_setting_howl_auto_mute, true);
        SwitchMenu noiseReduction = new SwitchMenu(R.id.hwmconf_confsetting_noise_reduction,
                R.string.hwmconf_audio_noise_reduction, true);
        audioMenuItem.add(howlDetection);
        audioMenuItem.add(noiseReduction);

        // The in-meeting control group: lock, who may call in, waiting room and auto mute on join,
        // in that order.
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

        // Seven permission entries are collected and then wrapped in a single container, so they
        // show as one nested group rather than at the top level.
        List<IConfMenu> permissionMenuItems = new ArrayList<>();
        SwitchMenu allowUnmute = new SwitchMenu(R.id.hwmconf_confsetting_allow_unmute,
                R.string.hwmconf_allow_ummute_self, false);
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
        permissionMenuItems.add(allowAnnotation);
        permissionMenuItems.add(allowShare);
        permissionMenuItems.add(preemptShareType);
        permissionMenuItems.add(chatPermission);
        permissionMenuItems.add(allowRename);
        permissionMenuItems.add(recordPermission);
        // Containers are built in a different order from the one used in the final list; only the
        // order of the adds at the end sets what is displayed.
        MenuContainer permissionSettings = new MenuContainer(R.id.hwmconf_setting_menu_paticipant_permission,
                R.string.hwmconf_setting_participant_permission, permissionMenuItems);

        List<IConfMenu> commonMenuItems = new ArrayList<>();
        TextMenu language = new TextMenu(R.id.hwmconf_confsetting_subtitles_language,
                R.string.hwmconf_subtitle_translation_language, R.string.hwmconf_auto_no_translation);
        TextMenu messageNotify = new TextMenu(R.id.hwmconf_confsetting_chat_message_remind,
                R.string.hwmconf_message_notify_mode, R.string.hwmconf_bubble_message_mode);
        // Network check is the only item in this group given a literal route-style string as its
        // target.
        RouterMenu netCheck = new RouterMenu(R.id.hwmconf_confsetting_network_detect,
                R.string.hwmconf_network_check, "cloudlink://hwmeeting/networkdetection");
        commonMenuItems.add(language);
        commonMenuItems.add(messageNotify);
        commonMenuItems.add(netCheck);
        MenuContainer commonSetting = new MenuContainer(R.id.hwmconf_setting_menu_common,
                R.string.hwmconf_setting_common, commonMenuItems);

        MenuContainer audioSettings = new MenuContainer(R.id.hwmconf_setting_menu_audio_video,
                R.string.hwmconf_setting_audio_video, audioMenuItem);
        MenuContainer confControlSetting = new MenuContainer(R.id.hwmconf_setting_menu_security,
                R.string.hwmconf_setting_conf_in_control, securityMenuItems);

        // The top level holds exactly four containers in a fixed order: audio-video, in-meeting
        // control, participant permission, common; altogether they carry 2 + 4 + 7 + 3 = 16 leaf
        // items.
        List<IConfMenu> menus = new ArrayList<>();
        menus.add(audioSettings);
        menus.add(confControlSetting);
        menus.add(permissionSettings);
        menus.add(commonSetting);
        return menus;
    }
}

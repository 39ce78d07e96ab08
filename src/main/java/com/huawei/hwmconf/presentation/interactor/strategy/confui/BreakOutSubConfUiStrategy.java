/*
 * Supplies the menu and meeting-detail behaviour used while the user is in a breakout
 * sub-conference. Most filter methods go through filterConfMenus, which drops menus whose runtime
 * class is in one of the static sets. Conference-setting menus are instead filtered by resource
 * id, recursing into MenuContainer children. The leave menu offers a return to the main conference
 * only under a role or breakout-info condition, and meeting details and the top subject come from
 * ConfUIState's breakout data. The class keeps no instance state and reads the role and breakout
 * info afresh on each call.
 */
package com.huawei.hwmconf.presentation.interactor.strategy.confui;

import android.content.Context;

import com.huawei.hwmconf.presentation.ConfUIState;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.CloudLiveMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.InviteMoreMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.OpenOrCloseRecordMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.ReleaseOrRequestChairManMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.SubtitlesMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.VoteMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.BroastAndCacelMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.CallOtherNumberMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.MoveToWaitingRoomMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.SetAttendeeMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.SetChairmanMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.SetOrCancelCoHostMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.more.ContantMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.more.ParticipantShareMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.toolbar.MoreMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.toolbar.RequestChairmanMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.popwindow.BackToMainConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.popwindow.LeaveConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.type.MenuContainer;
import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutBubbleTipMenuLayout;
import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutSubConfBubbleTipMenuLayout;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.AllowReturnType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.BreakoutMainConfInfo;
import com.huawei.hwmsdk.model.result.ConfInfoInBreakoutConf;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class BreakOutSubConfUiStrategy implements IConfUiStrategy {

    public static final String TAG = BreakOutSubConfUiStrategy.class.getSimpleName();

    /**
     * Matched by exact runtime class in filterConfMenus, so a subclass of a listed menu is not
     * removed.
     */
    public static final HashSet<Class<? extends IConfMenu>> UN_SUPPORT_MORE_MENU_SET = new HashSet<Class<? extends IConfMenu>>() {{
        add(InviteMoreMenu.class);
        add(OpenOrCloseRecordMenu.class);
        add(VoteMenu.class);
        add(CloudLiveMenu.class);
        add(SubtitlesMenu.class);
    }};

    /**
     * Matched against IConfMenu.getId() rather than by class; these ids are removed at any depth
     * of nested containers.
     */
    public static final HashSet<Integer> UN_SUPPORT_CONF_SETTING_MENU_SET = new HashSet<Integer>() {{
            add(R.id.hwmconf_confsetting_lock_meeting);
            add(R.id.hwmconf_confsetting_allow_join_conf);
            add(R.id.hwmconf_confsetting_enable_waiting_room);
            add(R.id.hwmconf_confsetting_allow_unmute);
            add(R.id.hwmconf_confsetting_allow_open_camera);
            add(R.id.hwmconf_confsetting_camera_restriction);
            add(R.id.hwmconf_confsetting_allow_sharing);
            add(R.id.hwmconf_confsetting_chat_permission);
            add(R.id.hwmconf_confsetting_allow_rename);
            add(R.id.hwmconf_confsetting_local_record_permission);
            add(R.id.hwmconf_confsetting_preempt_share_type);
            add(R.id.hwmconf_confsetting_auto_mute_item);
        }
    };

    /**
     * Class set applied by filterParticipantMoreMenuItems.
     */
    public static final HashSet<Class<? extends IConfMenu>> UN_SUPPORT_PARTICIPANT_MORE_MENU_SET = new HashSet<Class<? extends IConfMenu>>() {{
        add(ParticipantShareMenu.class);
        add(ContantMenu.class);
    }};

    /**
     * Class set applied by filterParticipantToolbarMenuItems.
     */
    public static final HashSet<Class<? extends IConfMenu>> UN_SUPPORT_PARTICIPANT_TOOL_BAR_MENU_SET = new HashSet<Class<? extends IConfMenu>>() {{
        add(MoreMenu.class);
        add(RequestChairmanMenu.class);
    }};

    /**
     * Class set applied by filterParticipantItemMenuItems.
     */
    public static final HashSet<Class<? extends IConfMenu>> UN_SUPPORT_PARTICIPANT_ITEM_MENU_SET = new HashSet<Class<? extends IConfMenu>>() {{
        add(BroastAndCacelMenu.class);
        add(SetChairmanMenu.class);
        add(ReleaseOrRequestChairManMenu.class);
        add(CallOtherNumberMenu.class);
        add(SetOrCancelCoHostMenu.class);
        add(SetAttendeeMenu.class);
        add(MoveToWaitingRoomMenu.class);
    }};

    @Override
    public List<IConfMenu> filterMenuItems(List<IConfMenu> iConfMenus) {
        // Returns the same list instance it was given, with no filtering.
        return iConfMenus;
    }

    @Override
    public BreakoutBubbleTipMenuLayout buildBreakoutBubbleTipMenuLayout(Context context) {
        return new BreakoutSubConfBubbleTipMenuLayout(context);
    }

    @Override
    public List<IConfMenu> getLeaveConfMenuList() {
        List<IConfMenu> confMenus = new ArrayList<>();
        ConfInfoInBreakoutConf confInfoInBreakoutConf = ConfUIState.getInstance().getBreakoutConfInfo();
        // The return-to-main-conference entry comes first when the user is host or co-host, or
        // when breakout info exists and allows return. LeaveConfMenu is always added last, so the
        // list holds one or two items.
        if (hasHostPermission()
                || (confInfoInBreakoutConf != null && confInfoInBreakoutConf.getAllowReturn() == AllowReturnType.ALLOW_RETURN)) {
            confMenus.add(new BackToMainConfMenu());
        }
        confMenus.add(new LeaveConfMenu());
        return confMenus;
    }

    /**
     * Queries the SDK role once per comparison; the result is true only for host or co-host.
     */
    public final boolean hasHostPermission() {
        return NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST
                || NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_COHOST;
    }

    @Override
    public List<IConfMenu> filterMoreMenuItems(List<IConfMenu> confMenus) {
        return filterConfMenus(confMenus, UN_SUPPORT_MORE_MENU_SET);
    }

    /**
     * Builds a new list and never changes the input; a null input gives an empty list. Example:
     * [InviteMoreMenu, X] filtered with UN_SUPPORT_MORE_MENU_SET gives [X].
     */
    public final List<IConfMenu> filterConfMenus(List<IConfMenu> confMenus, HashSet<Class<? extends IConfMenu>> unSupportSet) {
        List<IConfMenu> filteredMenus = new ArrayList<>();
        if (confMenus != null) {
            for (IConfMenu menu : confMenus) {
                if (!unSupportSet.contains(menu.getClass())) {
                    filteredMenus.add(menu);
                }
            }
        }
        return filteredMenus;
    }

    @Override
    public List<IConfMenu> filterConfSettingMenuItems(List<IConfMenu> confMenus) {
        // A new top-level list is returned, but container objects from the input are changed in
        // place, because their child lists are replaced.
        List<IConfMenu> filteredMenus = new ArrayList<>();

        if (confMenus != null) {
            for (IConfMenu menu : confMenus) {
                if (menu instanceof MenuContainer) {
                    MenuContainer menuContainer = (MenuContainer) menu;
                    List<IConfMenu> filteredChildMenus = filterConfSettingMenuItems(menuContainer.getChildMenus());
                    // A container stays only if at least one child survives. Example: a container
                    // holding the lock-meeting item and one unlisted item keeps just the unlisted
                    // item, while a container holding only listed ids is dropped.
                    if (filteredChildMenus != null && filteredChildMenus.size() > 0) {
                        menuContainer.setChildMenus(filteredChildMenus);
                        filteredMenus.add(menuContainer);
                    }
                } else {
                    if (!UN_SUPPORT_CONF_SETTING_MENU_SET.contains(menu.getId())) {
                        filteredMenus.add(menu);
                    }
                }
            }
        }
        return filteredMenus;
    }

    @Override
    public List<IConfMenu> filterParticipantMoreMenuItems(List<IConfMenu> confMenus) {
        return filterConfMenus(confMenus, UN_SUPPORT_PARTICIPANT_MORE_MENU_SET);
    }

    @Override
    public List<IConfMenu> filterParticipantToolbarMenuItems(List<IConfMenu> confMenus) {
        return filterConfMenus(confMenus, UN_SUPPORT_PARTICIPANT_TOOL_BAR_MENU_SET);
    }

    @Override
    public List<IConfMenu> filterParticipantItemMenuItems(List<IConfMenu> confMenus) {
        return filterConfMenus(confMenus, UN_SUPPORT_PARTICIPANT_ITEM_MENU_SET);
    }

    @Override
    public MeetingInfo getConfDetailMeetingInfo(MeetingInfo meetingInfo) {
        // Returns null instead of the input when the meeting, the breakout info or its
        // main-conference info is missing.
        if (meetingInfo == null) {
            return null;
        }

        ConfInfoInBreakoutConf confInfo = ConfUIState.getInstance().getBreakoutConfInfo();
        if (confInfo == null) {
            HCLog.i(TAG, "breakoutConfInfo null");
            return null;
        }

        BreakoutMainConfInfo mainConfInfo = confInfo.getMainConfInfo();
        if (mainConfInfo == null) {
            HCLog.i(TAG, "mainConfInfo in breakoutConfInfo null");
            return null;
        }

        // Overwrites the passed object in place with the main conference's display id, title and
        // both passwords, and blanks the VMR id and guest join URI. The same object is then
        // returned.
        meetingInfo.setConfId(mainConfInfo.getDisplayID());
        meetingInfo.setVmrConfId("");
        meetingInfo.setConfSubject(mainConfInfo.getTitle());
        meetingInfo.setGuestPwd(mainConfInfo.getGeneralPwd());
        meetingInfo.setHostPwd(mainConfInfo.getChairPwd());
        meetingInfo.setGuestJoinUri("");
        return meetingInfo;
    }

    @Override
    public String getConfTopSubject(String srcSubject) {
        // Ignores srcSubject and always returns the breakout name held in ConfUIState.
        return ConfUIState.getInstance().getBreakoutName();
    }
}

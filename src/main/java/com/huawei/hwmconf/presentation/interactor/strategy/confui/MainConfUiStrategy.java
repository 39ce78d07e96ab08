/*
 * Supplies the main-conference UI strategy. It builds the leave menu from the native SDK's meeting
 * state and the login cache, and drops the add-participant entry while local projection mode is
 * on. Every other list, subject and meeting info is passed back untouched, and the no-op filters
 * return the very list object they were given.
 */
package com.huawei.hwmconf.presentation.interactor.strategy.confui;

import android.content.Context;

import com.huawei.hwmbiz.login.cache.LoginStatusCache;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.popwindow.EndConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.popwindow.LeaveConfAndLogoutMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.popwindow.LeaveConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.popwindow.TransferChairAndLeaveMenu;
import com.huawei.hwmconf.presentation.util.ProjectionConfUtil;
import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutBubbleTipMenuLayout;
import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutMainConfBubbleTipMenuLayout;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MainConfUiStrategy implements IConfUiStrategy {
    @Override
    public List<IConfMenu> getLeaveConfMenuList() {
        // Entries are added in display order: transfer chair and leave, then leave, then leave and
        // log out, then end. For example, a point-to-point call without isWeworkLogin gives just
        // [leave, end].
        List<IConfMenu> leaveMenuList = new ArrayList<>();

        IConfMenu transferChairAndLeave = new TransferChairAndLeaveMenu();
        IConfMenu leave = new LeaveConfMenu();
        IConfMenu end = new EndConfMenu();

        ConfBaseInfo confBaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();

        // A null meeting info also drops the transfer entry, so with no meeting state the transfer
        // option never appears.
        if (confBaseInfo != null && !confBaseInfo.getIsP2PConf()) {
            leaveMenuList.add(transferChairAndLeave);
        }
        leaveMenuList.add(leave);

        // LeaveConfAndLogoutMenu is created only when needed, unlike the three entries built
        // above.
        if (LoginStatusCache.isWeworkLogin()) {
            leaveMenuList.add(new LeaveConfAndLogoutMenu());
        }

        leaveMenuList.add(end);
        return leaveMenuList;
    }

    @Override
    public List<IConfMenu> filterParticipantMoreMenuItems(List<IConfMenu> confMenuList) {
        // Removes through the iterator, so deleting mid-loop does not throw
        // ConcurrentModificationException. The caller's list is changed in place and also
        // returned, so it must be modifiable.
        Iterator<IConfMenu> iterator = confMenuList.iterator();
        while (iterator.hasNext()) {
            IConfMenu confMenu = iterator.next();
            if (confMenu.getId() == R.id.hwmconf_participant_participants_add) {
                // Checked for each matching entry; outside local projection mode the add entry
                // stays.
                if (ProjectionConfUtil.isLocalProjectConfMode()) {
                    iterator.remove();
                }
            }
        }
        return confMenuList;
    }

    @Override
    public List<IConfMenu> filterConfSettingMenuItems(List<IConfMenu> confMenuList) {
        return confMenuList;
    }

    @Override
    public List<IConfMenu> filterMenuItems(List<IConfMenu> confMenuList) {
        return confMenuList;
    }

    @Override
    public List<IConfMenu> filterParticipantToolbarMenuItems(List<IConfMenu> confMenuList) {
        return confMenuList;
    }

    @Override
    public List<IConfMenu> filterMoreMenuItems(List<IConfMenu> confMenuList) {
        return confMenuList;
    }

    @Override
    public List<IConfMenu> filterParticipantItemMenuItems(List<IConfMenu> confMenuList) {
        return confMenuList;
    }

    @Override
    public String getConfTopSubject(String subject) {
        return subject;
    }

    @Override
    public BreakoutBubbleTipMenuLayout buildBreakoutBubbleTipMenuLayout(Context context) {
        // A new bubble layout is built on every call and bound to the given context.
        return new BreakoutMainConfBubbleTipMenuLayout(context);
    }

    @Override
    public MeetingInfo getConfDetailMeetingInfo(MeetingInfo meetingInfo) {
        return meetingInfo;
    }
}

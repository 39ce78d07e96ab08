/*
 * Declares what a conference screen asks of its UI strategy. Each filter method takes a menu list
 * and returns the list to show. The other methods supply the leave menu, the top-bar subject, the
 * breakout tip bubble and the meeting info for the details page.
 */
package com.huawei.hwmconf.presentation.interactor.strategy.confui;

import android.content.Context;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutBubbleTipMenuLayout;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import java.util.List;

public interface IConfUiStrategy {
    List<IConfMenu> getLeaveConfMenuList();

    List<IConfMenu> filterParticipantMoreMenuItems(List<IConfMenu> confMenuList);

    List<IConfMenu> filterConfSettingMenuItems(List<IConfMenu> confMenuList);

    List<IConfMenu> filterMenuItems(List<IConfMenu> confMenuList);

    List<IConfMenu> filterParticipantToolbarMenuItems(List<IConfMenu> confMenuList);

    List<IConfMenu> filterParticipantItemMenuItems(List<IConfMenu> confMenuList);

    List<IConfMenu> filterMoreMenuItems(List<IConfMenu> confMenuList);

    String getConfTopSubject(String subject);

    BreakoutBubbleTipMenuLayout buildBreakoutBubbleTipMenuLayout(Context context);

    MeetingInfo getConfDetailMeetingInfo(MeetingInfo meetingInfo);
}

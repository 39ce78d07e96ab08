/*
 * Builds the per-attendee menu for audience members as a fixed list of eight entries. Each call
 * creates a new list and new menu instances, so nothing is shared between calls and a caller may
 * change the returned list freely.
 */
package com.huawei.hwmconf.presentation.dependency.menu.v2.buildin.audience;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.HandsUpOrDownMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.AllowSpeakerOrNotMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.AttendeeProfileMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.MuteOrUnmuteMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.PrivateChatMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.RemoveMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.RenameMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.SetPaneListMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.IAudienceMenuStrategy;

import java.util.ArrayList;
import java.util.List;

public class AudienceMenuStrategy implements IAudienceMenuStrategy {
    @Override
    public List<IConfMenu> buildAudienceItemMenuItems() {
        List<IConfMenu> audienceItemMenuItems = new ArrayList<>();
        audienceItemMenuItems.add(new MuteOrUnmuteMenu());
        // The hands-up entry is added through the value setDarkIcon returns, so the dark-icon
        // setting is applied before it enters the list.
        audienceItemMenuItems.add(new HandsUpOrDownMenu().setDarkIcon(true));
        audienceItemMenuItems.add(new PrivateChatMenu());
        audienceItemMenuItems.add(new RenameMenu());
        audienceItemMenuItems.add(new AllowSpeakerOrNotMenu());
        audienceItemMenuItems.add(new SetPaneListMenu());
        audienceItemMenuItems.add(new AttendeeProfileMenu());
        // Remove is added last, so it sits at the end of the list after the profile entry.
        audienceItemMenuItems.add(new RemoveMenu());
        return audienceItemMenuItems;
    }
}

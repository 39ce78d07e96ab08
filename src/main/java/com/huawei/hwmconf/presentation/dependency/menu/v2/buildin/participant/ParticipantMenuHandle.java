/*
 * Builds the four participant-screen menu lists: the "more" list, the per-participant item list,
 * the toolbar list and the toolbar's "more" list. Each builder is independent, keeps no state and
 * returns a fresh ArrayList of new menu objects on every call, so callers can reorder or trim a
 * result without affecting the next call. Only the item list depends on runtime state, through the
 * site check against the public config API; the other three are fixed. The same menu class can
 * appear in more than one list as separate instances, as ReleaseOrRequestChairManMenu does in the
 * item list and the toolbar "more" list.
 */
package com.huawei.hwmconf.presentation.dependency.menu.v2.buildin.participant;

import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.CameraMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.GrantOrCancelLocalRecordMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.HandsUpOrDownMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.ReleaseOrRequestChairManMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.AdmitMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.AllowUnmuteOrNotMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.AutoAdmitMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.BroastAndCacelMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.CallOtherNumberMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.HangupMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.InviteOrCancelShareMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.MoveToWaitingRoomMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.MuteOrUnmuteMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.PrivateChatMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.RecallMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.RemoveMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.RenameMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.SelectWatchOrCacnelMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.SetAttendeeMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.SetChairmanMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.SetOrCancelCoHostMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.more.ContantMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.more.LockOrUnlockConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.more.ParticipantShareMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.toolbar.CancelAllMuteMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.toolbar.HandsDownMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.toolbar.HandsupMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.toolbar.MoreMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.toolbar.MuteAllMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.toolbar.RequestChairmanMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.IParticipantMenuStrategy;

import java.util.ArrayList;
import java.util.List;

public class ParticipantMenuHandle implements IParticipantMenuStrategy {
    @Override
    public List<IConfMenu> buildParticipantMoreMenuItems() {
        List<IConfMenu> confMoreMenuItems = new ArrayList<>();
        confMoreMenuItems.add(new ParticipantShareMenu());
        confMoreMenuItems.add(new ContantMenu());
        return confMoreMenuItems;
    }

    @Override
    public List<IConfMenu> buildParticipantItemMenuItems() {
        List<IConfMenu> participantItemMenuItems = new ArrayList<>();
        participantItemMenuItems.add(new MuteOrUnmuteMenu());
        participantItemMenuItems.add(new CameraMenu());
        // The hands-up entry gets the dark icon set before it is added, in the same way as in the
        // audience item list.
        participantItemMenuItems.add(new HandsUpOrDownMenu().setDarkIcon(true));
        participantItemMenuItems.add(new SelectWatchOrCacnelMenu());
        participantItemMenuItems.add(new PrivateChatMenu());
        participantItemMenuItems.add(new BroastAndCacelMenu());
        participantItemMenuItems.add(new RenameMenu());
        participantItemMenuItems.add(new InviteOrCancelShareMenu());
        participantItemMenuItems.add(new GrantOrCancelLocalRecordMenu());
        participantItemMenuItems.add(new SetAttendeeMenu());
        // This chairman release/request entry is a separate instance from the one built in
        // buildParticipantToolbarMoreMenuItems.
        participantItemMenuItems.add(new ReleaseOrRequestChairManMenu());
        participantItemMenuItems.add(new SetChairmanMenu());
        participantItemMenuItems.add(new SetOrCancelCoHostMenu());
        participantItemMenuItems.add(new MoveToWaitingRoomMenu());
        participantItemMenuItems.add(new RecallMenu());
        // The site check is evaluated on every call, so the list reflects the config value at the
        // moment it is built; CallOtherNumberMenu then lands between RecallMenu and HangupMenu.
        if (HWMBizSdk.getPublicConfigApi().isChinaSite()) {
            participantItemMenuItems.add(new CallOtherNumberMenu());
        }
        // These four are added unconditionally, so RemoveMenu is always the last entry whatever
        // the site check returns.
        participantItemMenuItems.add(new HangupMenu());
        participantItemMenuItems.add(new AdmitMenu());
        participantItemMenuItems.add(new AutoAdmitMenu());
        participantItemMenuItems.add(new RemoveMenu());
        return participantItemMenuItems;
    }

    @Override
    public List<IConfMenu> buildParticipantToolbarMenuItems() {
        List<IConfMenu> toolbarMenuItems = new ArrayList<>();
        toolbarMenuItems.add(new MuteAllMenu());
        toolbarMenuItems.add(new CancelAllMuteMenu());
        toolbarMenuItems.add(new MoreMenu());
        toolbarMenuItems.add(new HandsupMenu());
        toolbarMenuItems.add(new HandsDownMenu());
        toolbarMenuItems.add(new RequestChairmanMenu());
        return toolbarMenuItems;
    }

    @Override
    public List<IConfMenu> buildParticipantToolbarMoreMenuItems() {
        // Three fixed entries built from fresh instances on each call.
        List<IConfMenu> confMoreMenuItems = new ArrayList<>();
        confMoreMenuItems.add(new ReleaseOrRequestChairManMenu());
        confMoreMenuItems.add(new AllowUnmuteOrNotMenu());
        confMoreMenuItems.add(new LockOrUnlockConfMenu());
        return confMoreMenuItems;
    }
}

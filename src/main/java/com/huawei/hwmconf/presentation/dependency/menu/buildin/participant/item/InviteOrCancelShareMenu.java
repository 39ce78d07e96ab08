/*
 * Offers the local host or co-host an entry either to invite an attendee to share their screen or
 * to cancel that attendee's sharing. isVisible ORs two separate conditions, one for inviting and
 * one for cancelling. Both require the local user to be host or co-host and the attendee to be
 * someone else who is in the conference. isChecked and getItemType use the same test, that the
 * attendee is neither sharing nor invited to share. A checked entry therefore maps to the invite
 * key and an unchecked one to the cancel key.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ClientDeviceType;
import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

@OpenSdkClass(name = "InviteOrCancelShareMenu")
public class InviteOrCancelShareMenu implements IConfMenuWithState {
    @Override
    public int getId() {
        return R.id.hwmconf_participant_item_invite_screen_share;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_participant_popup_inviteshare;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_participant_invite_to_share;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_participant_stop_sharing;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_participant_invite_to_share;
    }

    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            return false;
        }

        ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean isHost = selfRole == ConfRole.ROLE_COHOST || selfRole == ConfRole.ROLE_HOST;
        boolean menuVisible = false;
        // Invite path: the conference must support invite-share, and the attendee must report the
        // invite-share capability.
        if (NativeSDK.getConfStateApi().getConfSupportInviteShare()
                && isHost
                && !attendeeInfo.getIsSelf()
                && attendeeInfo.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF
                && attendeeInfo.getHasInviteShareCapability()) {
            menuVisible = true;
        }

        // Cancel path: the conference must allow cancelling a share and the attendee must be
        // sharing. The attendee must also have the invite-share capability or be a hardware or
        // third-party device.
        if (NativeSDK.getConfStateApi().getConfEnableCancelShare()
                && (attendeeInfo.getHasInviteShareCapability()
                    || attendeeInfo.getClientDeviceType() == ClientDeviceType.CLIENT_DEVICE_HARD
                    || attendeeInfo.getClientDeviceType() == ClientDeviceType.CLIENT_DEVICE_TYPE_THIRD)
                && attendeeInfo.getIsSharing()
                && isHost
                && !attendeeInfo.getIsSelf()
                && attendeeInfo.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF) {
            menuVisible = true;
        }

        return menuVisible;
    }

    @Override
    public boolean isChecked(AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            return false;
        }
        return (!attendeeInfo.getIsSharing() && !attendeeInfo.getIsInviteShare());
    }

    @Override
    public String getItemType(AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            return "";
        }
        // Example: an attendee who has been invited but is not yet sharing gives
        // CONF_CONTROL_CANCLE_INVITE_SHARE, and one who is neither sharing nor invited gives
        // CONF_CONTROL_INVITE_SHARE.
        return (!attendeeInfo.getIsSharing() && !attendeeInfo.getIsInviteShare())
                ? "CONF_CONTROL_INVITE_SHARE" : "CONF_CONTROL_CANCLE_INVITE_SHARE";
    }
}

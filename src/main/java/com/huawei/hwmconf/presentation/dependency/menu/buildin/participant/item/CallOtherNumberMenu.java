/*
 * Decides whether to offer calling an attendee on another number. It combines the local user's
 * role from the conference state API, the attendee's data, a caller-set flag, the join type and
 * the corporate PSTN setting from the login API. The flag must be set through setShowCallOtherItem
 * before isVisible runs, because it defaults to false and the main path requires it.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item;

import android.text.TextUtils;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.ExternalInviteeUtil;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

@OpenSdkClass(name = "CallOtherNumberMenu")
public class CallOtherNumberMenu implements IConfMenuWithState {

    public boolean showCallOtherItem;

    @Override
    public int getId() {
        return R.id.hwmconf_participant_item_call_other_numbers;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_participant_popup_callother;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_call_another_number_fixed;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_call_another_number_fixed;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_call_another_number_fixed;
    }

    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean isHost = (selfRole == ConfRole.ROLE_COHOST || selfRole == ConfRole.ROLE_HOST);

        // External invitees with a non-empty number get the entry whenever the local user is host
        // or co-host. This shortcut skips the flag, join-type and PSTN checks below.
        if (ExternalInviteeUtil.isExternalInvitee(attendeeInfo) && !TextUtils.isEmpty(attendeeInfo.getNumber())
                && isHost) {
            return true;
        }

        // PSTN stays disabled when the login API returns no corporate config, and that hides the
        // entry on the main path.
        boolean enabledPstn = false;
        if (NativeSDK.getLoginApi().getCorpConfigInfo() != null) {
            enabledPstn = NativeSDK.getLoginApi().getCorpConfigInfo().getEnablePstn();
        }

        // Example: a co-host viewing a non-host attendee, with the flag set, a non-anonymous join
        // and PSTN enabled, sees the entry. The same co-host viewing the host does not.
        return (attendeeInfo.getIsSelf() || (isHost && (attendeeInfo.getRole() != ConfRole.ROLE_HOST)))
                && showCallOtherItem
                && !ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF)
                && enabledPstn;
    }

    public CallOtherNumberMenu setShowCallOtherItem(boolean showCallOtherItem) {
        this.showCallOtherItem = showCallOtherItem;
        return this;
    }

    @Override
    public boolean isChecked(AttendeeInfo attendeeInfo) {
        return false;
    }

    @Override
    public String getItemType(AttendeeInfo attendeeInfo) {
        return "CONF_CONTROL_CALL_OTHER_NUMBER";
    }
}

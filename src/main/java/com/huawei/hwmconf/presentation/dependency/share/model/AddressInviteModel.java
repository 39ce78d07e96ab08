/*
 * Share-popup entry that opens the add-attendees page when chosen. The three popup getters return
 * fixed view id, icon and label resources that the popup uses to draw and identify this item.
 */
package com.huawei.hwmconf.presentation.dependency.share.model;

import android.content.Context;

import com.huawei.hwmcommonui.ui.dependency.IShareModel;
import com.huawei.hwmconf.presentation.interactor.ParticipantAddHelper;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmsdk.R;

public class AddressInviteModel implements IShareModel {

    @Override
    public int getPopupWinItemId() {
        return R.id.hwmconf_common_address_invite;
    }

    @Override
    public int getPopupWinIconRes() {
        return R.drawable.hwmconf_comui_share_to_address;
    }

    @Override
    public int getPopupWinItemNameRes() {
        return R.string.hwmconf_address_invite;
    }

    @Override
    public void handleShareAction(Context context) {
        // The context argument is not used; the route starts from HCActivityManager's current
        // activity instead.
        ParticipantAddHelper.goRouteAddAttendeesPage(HCActivityManager.getInstance().getCurrentActivity());
    }
}

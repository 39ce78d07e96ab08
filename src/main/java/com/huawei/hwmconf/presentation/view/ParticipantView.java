/*
 * Declares what the participant list page offers its presenter: the speaker list, a bottom sheet
 * of choices, visibility of the share and add-attendee buttons and of the speaker area, a checkbox
 * dialog, bottom tips and routing to the QR code page. Through InMeetingBaseView it also closes
 * itself and blocks or allows screenshots.
 */
package com.huawei.hwmconf.presentation.view;

import android.app.Activity;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack;
import com.huawei.hwmsdk.model.result.ConfSpeaker;

import java.util.List;

/**
 * The participant list page.
 */
public interface ParticipantView extends InMeetingBaseView {
    void updateParticipantSpeaker(List<ConfSpeaker> confSpeakers);

    void showParticipantBottomSheet(List<PopWindowItem> itemList, String headStr, PopupWindowItemCallBack popupWindowItemCallBack);

    void setShareBtnVisibility(int visibility);

    void setAddAttendeesBtnVisibility(int visibility);

    void setSpeakerAreaVisibility(int visibility);

    void leaveParticipantActivity(boolean isWatch);

    void showCheckboxDialog(String title, String checkboxWords, boolean defaultChecked, ButtonParams.OnDialogButtonClick click);

    void goRouteQRCodeActivity(String guestUri);

    void setBottomTipsParams(String tips, int animate, int type);

    Activity getParticipantActivity();
}

/*
 * Declares the view-side contract for the audience list screen: updating audience, speaker and
 * waiting-count displays, searching, and showing dialogs, toasts and the per-participant action
 * sheet driven by a presenter.
 */
package com.huawei.hwmconf.presentation.view;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.dialog.popuplayout.PopupDialogItemCallBack;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.ConfSpeaker;

import java.util.List;

public interface AudienceView extends ParticipantBaseView {
    void updateAudienceList(List<AttendeeInfo> attendeeInfos);

    void updateBeforeMeetingViewVisible(boolean visible);

    void updateAudienceListVisible(boolean visible);

    /**
     * The title dialog takes a title and message; the plain dialog below takes only button labels
     * and their click handlers.
     */
    void showBaseTitleDialog(String title, String msg, ButtonParams.OnDialogButtonClick okDialogButtonClick,
                             String strNo, ButtonParams.OnDialogButtonClick noDialogButtonClick);

    void showBaseDialog(String strYes, ButtonParams.OnDialogButtonClick okDialogButtonClick, String strNo,
        ButtonParams.OnDialogButtonClick noDialogButtonClick);

    void updateAudienceSpeaker(List<ConfSpeaker> confSpeakers);

    void showChangeNickNameDialog(ButtonParams.OnDialogButtonClick dialogButton, boolean isSelf, String name);

    void searchParticipant(String content);

    void goConfMsgActivity(AttendeeInfo selectAttendee);

    /**
     * operationMenuList supplies the actions shown for the chosen attendee, and
     * popupDialogItemCallBack receives the chosen item; isSelf marks the attendee as the local
     * user.
     */
    void showParticipantBottomSheet(AttendeeInfo attendeeInfo, List<PopWindowItem> operationMenuList,
        String nickName, PopupDialogItemCallBack popupDialogItemCallBack, boolean isSelf);

    void showToast(String text, int duration, int gravity);
    void updateWaitingAudienceSize(int waitingAudienceNum);
}

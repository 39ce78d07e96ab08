/*
 * Declares what the participant list screen must do for its presenter: refresh attendees, speakers
 * and the waiting-room list, toggle the hand, mute, chairman and more buttons, search, and open
 * sheets, toasts and several dialogs. It extends ParticipantBaseView, so implementations carry
 * that contract too. The presenter pushes every state in; no method here returns a value.
 */
package com.huawei.hwmconf.presentation.view;

import android.view.View;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.dialog.popuplayout.PopupDialogItemCallBack;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.ConfSpeaker;

import java.util.List;

public interface GuestView extends ParticipantBaseView {

    void updateAttendee(List<AttendeeInfo> participantList);

    /**
     * Speakers arrive as their own list, separate from the attendee list passed to updateAttendee.
     */
    void updateParticipantSpeaker(List<ConfSpeaker> confSpeakerList);

    void setRequestChairmanBtnVisibility(int visibility);

    void setRequestChairmanBtnText(String text);

    void setHandsUpBtnVisibility(int visibility);

    void setHandsDownBtnVisibility(int visibility);

    void setCancelMuteBtnVisibility(int visibility);

    /**
     * A boolean activated state, unlike the int visibility setters around it.
     */
    void setMuteAllButtonActivated(boolean activated);

    void setAllMuteBtnVisibility(int visibility);

    void setMoreBtnVisibility(int visibility);

    void goConfMsgActivity(AttendeeInfo selfAttendee);

    void promptDialog(String Title, String content, String button, ButtonParams.OnDialogButtonClick confirmListener);
    
    void searchParticipant(String condition);

    void setBottomAreaVisibility(int visibility);

    void setParticipantOperAreaVisibility(int visibility);

    void showMorePopupWindow(View view, List<PopWindowItem> data, PopupWindowItemCallBack callback);

    /**
     * Waiting-room attendees come in a list of their own, apart from updateAttendee's
     * in-conference list.
     */
    void updateAttendeeInWaitingRoom(List<AttendeeInfo> participantList);

    void leaveParticipantActivity(boolean isLeaveEvent);

    /**
     * The AttendeeInfo is the person the sheet acts on; showCancel is passed through with the
     * items and callback.
     */
    void showParticipantBottomSheet(AttendeeInfo attendeeInfo, List<PopWindowItem> popWindowItems, String title, PopupDialogItemCallBack callback, boolean showCancel);

    void showEditDialog(String dialogTitle, String hintContent, ButtonParams.OnDialogButtonClick rightBtnClickListener);

    void showToast(String text, int duration, int click);

    /**
     * One-button form; the overload below adds a right button with its own text and listener.
     */
    void showBaseDialog(String dialogTitle, String dialogContent, ButtonParams.OnDialogButtonClick leftBtnClickListener);

    void showBaseDialog(String dialogTitle, String dialogContent, ButtonParams.OnDialogButtonClick leftBtnClickListener, String rightBtnTxt, ButtonParams.OnDialogButtonClick rightBtnClickListener);

    /**
     * Adds a checkbox with its own label and starting state to the base dialog.
     */
    void showCheckboxDialog(String dialogTitle, String dialogContent, String checkBoxContent, boolean isChecked, ButtonParams.OnDialogButtonClick leftBtnClickListener);

    /**
     * defaultSelfNickName is the starting text; the listener receives the right-button click.
     */
    void showChangeNickNameDialog(ButtonParams.OnDialogButtonClick rightBtnClickListener, boolean isSelfForce, String defaultSelfNickName, boolean isChecked);

    void showPwdEditDialog(String dialogTitle, String dialogContent, ButtonParams.OnDialogButtonClick rightBtnClickListener);
}

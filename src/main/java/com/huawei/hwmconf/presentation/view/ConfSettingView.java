/*
 * Declares what the conference settings screen must offer its presenter: bottom-sheet pickers,
 * text and clickability of menu rows, the visibility and checked state of the host switches, and
 * routes to feedback, camera direction and network detection screens. It extends
 * InMeetingBaseView, so implementations carry that contract too. Most calls push a decided state
 * into the view; getSubtitlesLanguage is the one that returns a value.
 */
package com.huawei.hwmconf.presentation.view;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.popupwindows.BasePopupWindow;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack;

import java.util.List;

public interface ConfSettingView extends InMeetingBaseView {
    /**
     * Callback form of the bottom sheet; onCancelListener covers a sheet that is closed without a
     * pick.
     */
    void showBottomSheet(List<PopWindowItem> popWindowItems, String title,
                         PopupWindowItemCallBack callback, BasePopupWindow.OnCancelListener onCancelListener);


    /**
     * The same bottom sheet for a listener that only wants the picked item.
     */
    void showBottomSheet(List<PopWindowItem> popWindowItems, String title,
                         BasePopupWindow.OnItemClickListener listener, BasePopupWindow.OnCancelListener onCancelListener);

    /**
     * Applies the subtitle language picked last in a bottom sheet, shows it in its row, and returns
     * the language now in use (a TargetLanguageType value).
     */
    int getSubtitlesLanguage();

    /**
     * viewId selects the menu row, so this one method serves every text menu row on the screen.
     */
    void setTextMenuRightText(int viewId, String text);

    void setTextMenuClickable(int viewId, boolean clickable);

    void setSelfRoleChanged();

    void leaveConfSettingActivity();

    void setAllowJoinConfAreaVisibility(int visibility);

    /**
     * Each switch setter takes only the checked flag; showing an area and checking its switch are
     * separate calls.
     */
    void setAllowRenameSwitchChecked(boolean isChecked);
    void setAllowUnMuteSwitchChecked(boolean isChecked);
    void setAllowOpenCameraSwitchChecked(boolean isChecked);
    void setAllowAnnotationSwitchChecked(boolean isChecked);

    void setAutoMuteAreaVisibility(int visibility);

    void setClientRecMode();

    void setEnableWaitingRoomSwitchChecked(boolean isChecked);

    void setEnableWaitingRoomAreaVisibility(int visibility);

    void setConfLocked(boolean isChecked);

    void setShareLockedSwitchChecked(boolean isChecked);

    void setEnableBrightenSwitchVisibility(int visibility);

    void setEnableBrightenSwitchChecked(boolean isChecked);

    void setHighResolutionSwitchVisibility(int visibility);

    void setHighResolutionSwitchChecked(boolean isChecked);

    void setNoiseReductionSwitchVisibility(int visibility);

    void setNoiseReductionSwitchChecked(boolean isChecked);

    /**
     * Takes no argument, unlike the visibility and checked setters for the same switch.
     */
    void setNoiseReductionSwitchGrey();

    void goRouteFeedBackActivity(String confId);

    void goRouteCameraDirectionActivity(String cameraName);

    void goRouteNetworkDetectionActivity(String peerNumber);
    void setChatPermissionVisibility(int visibility);

    @Override
    void showBaseDialog(String dialogTitle, String dialogContent, ButtonParams.OnDialogButtonClick leftBtnClickListener, String rightBtnTxt, ButtonParams.OnDialogButtonClick rightBtnClickListener);
}

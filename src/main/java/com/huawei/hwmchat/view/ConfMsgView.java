/*
 * Calls the presenter makes to close the screen, drop the keyboard, show or hide a titled item
 * popup whose clicks come back through the given callback, and set the confirm button's
 * background.
 */
package com.huawei.hwmchat.view;

import com.huawei.hwmcommonui.ui.popup.dialog.popuplayout.PopupDialogItemCallBack;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmconf.presentation.view.InMeetingBaseView;

import java.util.List;

/**
 * The meeting chat screen as its presenter sees it.
 */
public interface ConfMsgView extends InMeetingBaseView {
    void finishUi();

    void hideSoftBoard();

    void showPopWindow(List<PopWindowItem> popWindowItems, String title, PopupDialogItemCallBack callBack);

    void hidePopWindow();

    void setSureTextBgImg(int textBgImgId);
}

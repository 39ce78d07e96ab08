/*
 * Declares the webinar participant page: a title built from the in-meeting count, the attendee and
 * audience counts, the share and add-attendee buttons, bottom tips, and a popup of views anchored
 * to a View. It does not extend ParticipantView, so the methods they share by name are declared
 * again here.
 */
package com.huawei.hwmconf.presentation.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowViewCallBack;

import java.util.List;

/**
 * The participant list page of a webinar, with its guest and audience tabs.
 */
public interface WebinarParticipantView extends InMeetingBaseView {
    void setNavigationBarTitle(int inMeetingCount);

    void setShareBtnVisibility(int visibility);

    void setBottomTipsParams(String msg, int position, int index);

    void leaveParticipantActivity(boolean isActiveKick);

    void showMorePopupWindow(View anchor, List<ViewGroup> listView, PopupWindowViewCallBack callBack);

    void updateAudienceCount(int webinarMaxAudienceCount);

    void setAddAttendeesBtnVisibility(int visibility);

    FrameLayout getLocalVideoHideView();

    void updateAttendeeCount(int webinarMaxAttendeeCount);
}

/*
 * Declares what an audience presenter drives: visibility of the avatar, name and small-window
 * layouts, avatar sources, the large and small video containers, names, the watermark and the
 * small window's drag state.
 */
package com.huawei.hwmconf.presentation.view;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The audience's page that shows the speaker's video, the shared screen and the watermark.
 */
public interface AudienceSpeakerView {
    Activity getActivity();

    void checkAndResetWindow();

    void onStartData();

    void updateNamePosition(boolean isShow);

    void setLargeViewImgLayoutVisibility(int visible);

    void setSmallViewImgLayoutVisibility(int visible);

    void setZeroAttendeesLayoutVisibility(int visible);

    /**
     * One overload picks the avatar from identity strings, the other from an int rid.
     */
    void setSmallViewImg(String userId, String number, String email);

    void setLargeViewImg(String userId, String number, String email);

    void setSmallViewImg(int rid);

    void setLargeViewImg(int rid);

    FrameLayout getSmallView();

    FrameLayout getLargeView();

    void setNameVisibility(int visibility);

    void setSmallViewLayoutVisibility(int visibility);

    void removeAllLargeViews();

    void setShareName(String name);

    void setVideoName(String name);

    void resetSmallViewLayoutPosition();

    ImageView getWatermarkImg();

    void setWatermarkImgVisibility(int visible);

    /**
     * Lets a caller check whether the small window was moved before resetting its position.
     */
    boolean isSmallWindowDragged();
}

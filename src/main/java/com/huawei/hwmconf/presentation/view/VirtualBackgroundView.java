/*
 * Declares the virtual background page: the list of background items and the selected index,
 * switching the preview between a SurfaceView and an image view, and the mirror and cloud
 * background switches. As an InMeetingBaseView it also closes itself and blocks or allows
 * screenshots.
 */
package com.huawei.hwmconf.presentation.view;

import android.view.SurfaceView;

import com.huawei.hwmconf.presentation.model.VirtualBackgroundItem;

import java.util.List;

/**
 * The virtual background page.
 */
public interface VirtualBackgroundView extends InMeetingBaseView {
    void onShowPicture();

    void isShowDeleteButton(boolean isShowDeleteButton);

    void setVirtualBackground(int index);

    void updateVirtualBackgroundItems(List<VirtualBackgroundItem> backgrounds);

    void showVirtualBgSurfaceView();

    void showVirtualBgImageView();

    SurfaceView getSurfaceView();

    void setMirrorSwitchVisible(boolean visible);

    void setCloudVirtualBgSwitchVisible(boolean visible);

    void forceEnableCloudVirtualBgSwitch();

    void enableCloudVirtualBgSwitch();

    void updateDivideLine();

    void updateViewResetVirtual();
}

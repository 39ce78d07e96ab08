package com.huawei.hwmconf.presentation.interactor;

import com.huawei.hwmconf.presentation.model.LargeViewDisplayMode;

/**
 * Told when the large-video page switches what it shows.
 */
public interface DisplayModeChangeCallBack {
    void onDisplayModeChanged(LargeViewDisplayMode oldMode, LargeViewDisplayMode newMode);
}

package com.huawei.hwmconf.presentation.presenter;

import com.huawei.hwmconf.presentation.view.NetworkDetectionView;

/**
 * Presenter of the network detection page; the page runs the detection itself, the base presenter
 * closes it when the conference ends.
 */
public class NetworkDetectionPresenter extends InMeetingBasePresenter {
    public NetworkDetectionPresenter(NetworkDetectionView networkDetectionView) {
        super(networkDetectionView);
    }
}

package com.huawei.hwmconf.presentation.view;

/**
 * The network detection page.
 */
public interface NetworkDetectionView extends InMeetingBaseView {

}

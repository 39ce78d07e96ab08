package com.huawei.hwmconf.presentation.view;

/**
 * What every in-meeting page offers its presenter besides the base page: closing itself and
 * blocking or allowing screenshots.
 */
public interface InMeetingBaseView extends ConfBaseView {
    void finishUi();

    void preventScreenShot();

    void enableScreenShot();
}

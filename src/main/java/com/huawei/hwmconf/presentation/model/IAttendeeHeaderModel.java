package com.huawei.hwmconf.presentation.model;

/**
 * A section header of the participant list and the buttons it shows.
 */
public interface IAttendeeHeaderModel {
    boolean isShowMoreButton();

    boolean isShowArrowImage();

    int getTitleStringResourceId();

    boolean isShowAdmitButton();
}

package com.huawei.hwmconf.presentation.view;

/**
 * A gallery page of the meeting screen.
 */
public interface GalleryVideoView {

}

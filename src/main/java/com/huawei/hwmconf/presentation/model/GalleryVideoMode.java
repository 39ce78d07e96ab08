package com.huawei.hwmconf.presentation.model;

/**
 * Layout of the gallery pages: four videos a page, the own video among them.
 */
public enum GalleryVideoMode {
    FOUR_VIDEO_CONTAINS_SELF
}

/*
 * One mapping from the attendee list to the ordered page entities of the gallery pager, with one
 * implementation per mode.
 */
package com.huawei.hwmconf.presentation.interactor;

import com.huawei.hwmconf.presentation.model.GalleryVideoPagerEntity;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

import java.util.List;

/**
 * Lays out the gallery page's videos.
 */
public interface GalleryVideoStrategy {
    List<GalleryVideoPagerEntity> getGalleryVideoPagerEntities(List<AttendeeInfo> attendeeSet);
}

package com.huawei.hwmconf.presentation.adapter;

import com.huawei.hwmconf.presentation.model.GalleryVideoMode;
import com.huawei.hwmconf.presentation.model.GalleryVideoPagerEntity;

import java.util.List;

/**
 * Builds and refreshes the gallery pages of the meeting pager.
 */
public interface ViewPagerStrategy {
    void refreshViewPager(List<GalleryVideoPagerEntity> galleryVideoPagerList, GalleryVideoMode galleryVideoMode);

    void initViewPager(List<GalleryVideoPagerEntity> galleryVideoPagerList, GalleryVideoMode galleryVideoMode);
}

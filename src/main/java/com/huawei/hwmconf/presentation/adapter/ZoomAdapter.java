package com.huawei.hwmconf.presentation.adapter;

import com.huawei.hwmconf.presentation.view.component.SwitchPager;

/**
 * Adapter of the zoomable meeting pager: the page shown at an index.
 */
public interface ZoomAdapter {
    SwitchPager currentPager(int currentItem);
}

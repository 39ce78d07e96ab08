package com.huawei.hwmconf.presentation.view.component;

/**
 * A page of the zoomable meeting pager: whether it is zoomed, and whether its content sits at its
 * left or right edge, so that a swipe may turn the page.
 */
public interface SwitchPager {
    boolean notZoom();

    boolean leftEdge();

    boolean rightEdge();
}

package com.huawei.hwmconf.presentation.view.component;

/**
 * An adapter whose list has section headers that stay at the top while their section scrolls.
 */
public interface StickyHeaders {
    boolean isStickyHeader(int position);
}

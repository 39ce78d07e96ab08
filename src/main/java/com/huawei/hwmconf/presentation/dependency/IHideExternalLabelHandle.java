package com.huawei.hwmconf.presentation.dependency;

/**
 * Whether the "external" label of attendees from outside the enterprise is hidden.
 */
public interface IHideExternalLabelHandle {
    boolean onHideExternalLabelEvent();
}

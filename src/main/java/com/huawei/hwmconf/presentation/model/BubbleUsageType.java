package com.huawei.hwmconf.presentation.model;

/**
 * What a toolbar bubble tip is shown for.
 */
public enum BubbleUsageType {
    VOTE_ATTENDEE,
    LANGUAGE_INTERPRETATION
}

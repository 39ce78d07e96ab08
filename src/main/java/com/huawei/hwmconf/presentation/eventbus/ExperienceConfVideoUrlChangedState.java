package com.huawei.hwmconf.presentation.eventbus;

/**
 * Posted when the experience conference's video address changes.
 */
public class ExperienceConfVideoUrlChangedState {
}

/*
 * Empty event class; posting an instance is the whole signal.
 */
package com.huawei.hwmconf.presentation.eventbus;

public class PreJoinConfFailedState {
}

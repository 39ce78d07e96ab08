/*
 * Empty event class whose instances signal subscribers by type alone.
 */
package com.huawei.hwmconf.presentation.eventbus;

public class UpdateExternalInviteeState {
}

/*
 * Has no fields or methods, so receiving an instance is the whole message.
 */
package com.huawei.hwmbiz.eventbus;

public class ConfigChangeState {
}

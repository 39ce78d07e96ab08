/*
 * Empty base class with no state or behaviour beyond construction.
 */
package com.huawei.mediaaux.data;

/**
 * 回调基类
 *
 */
public class Callback {
    public Callback() {
    }
}

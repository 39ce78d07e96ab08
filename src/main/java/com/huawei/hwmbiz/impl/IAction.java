package com.huawei.hwmbiz.impl;

/**
 * One open API job; the API method builds it and starts it.
 */
public interface IAction {
    void actionPerformed();
}

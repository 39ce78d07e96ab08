package com.huawei.hwmconf.presentation.view.floatwindow;

/**
 * What the control pad floating window stands for: the plain control pad, or a cast that a tap
 * stops.
 */
public enum ControlPadFloatType {
    TYPE_NORMAL,
    TYPE_SHARE
}

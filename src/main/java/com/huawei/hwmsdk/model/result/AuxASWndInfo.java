/*
 * Describes one window with an int handle, an int small-icon value and a selected flag, each with
 * a chainable setter and a getter. The handle and icon are kept as int, so any value passed in
 * must fit in 32 bits.
 */
package com.huawei.hwmsdk.model.result;

/**
 * 辅流窗口
 */
public class AuxASWndInfo {
    /**
     * 桌面窗口handle
     */
    public int hWnd;
    /**
     * 窗口左上角小图标
     */
    public int hSmallIcon;
    /**
     * 窗口是否被选中
     */
    public boolean bChecked ;

    public AuxASWndInfo setHWnd(int hWnd) {
        this.hWnd = hWnd;
        return this;
    }

    public int getHWnd() {
        return hWnd;
    }

    public AuxASWndInfo setHSmallIcon(int hSmallIcon) {
        this.hSmallIcon = hSmallIcon;
        return this;
    }

    public int getHSmallIcon() {
        return hSmallIcon;
    }

    public AuxASWndInfo setBChecked(boolean bChecked) {
        this.bChecked = bChecked;
        return this;
    }

    public boolean getBChecked() {
        return bChecked;
    }
}

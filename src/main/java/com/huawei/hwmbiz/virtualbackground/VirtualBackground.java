package com.huawei.hwmbiz.virtualbackground;

public interface VirtualBackground {
    void setVirtualBackground (VirtualBackgroundParam param);

    void closeVirtualBackground();

    boolean isVirtualBackgroundClosed();
}

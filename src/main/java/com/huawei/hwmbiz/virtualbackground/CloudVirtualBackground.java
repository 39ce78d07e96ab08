package com.huawei.hwmbiz.virtualbackground;

public interface CloudVirtualBackground {
    void enableCloudVirtualBackground (boolean isEnable);

    void setSupportCloudVirtualBackground(boolean support);

    boolean isSupportCloudVirtualBackground();

    boolean isEnableCloudVirtualBackground();

    void setVirtualBackground (VirtualBackgroundParam param);

    void closeVirtualBackground();

    boolean isVirtualBackgroundClosed();
}

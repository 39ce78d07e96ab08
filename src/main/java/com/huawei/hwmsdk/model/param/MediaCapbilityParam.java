/*
 * Carries virtual background options as two public fields, each with a chained setter that returns
 * this. Values are stored as given, with false and null as the defaults until set.
 */
package com.huawei.hwmsdk.model.param;

public class MediaCapbilityParam {

    /**
    * 是否开启虚拟背景。
    */
    public boolean enableVirtualBackground;
    /**
    * 展示的虚拟背景图片。
    */
    public String virtualBackgroundImageName;

    /**
    * 设置展示的虚拟背景图片。
    *
    * @param virtualBackgroundImageName 展示的虚拟背景图片
    * @return 虚拟背景图片名称。
    */
    public MediaCapbilityParam setVirtualBackgroundImageName(String virtualBackgroundImageName) {
        // The image name is kept apart from enableVirtualBackground, so it can be set while that
        // flag is still false.
        this.virtualBackgroundImageName = virtualBackgroundImageName;
        return this;
    }
    /**
    * 获取展示的虚拟背景图片。
    *
    * @return 虚拟背景图片名称。
    */
    public String getVirtualBackgroundImageName() {
        return virtualBackgroundImageName;
    }

    /**
    * 设置是否开启虚拟背景。
    *
    * @param enableVirtualBackground 是否开启虚拟背景
    * @return 开启虚拟背景。
    */
    public MediaCapbilityParam setEnableVirtualBackground(boolean enableVirtualBackground) {
        this.enableVirtualBackground = enableVirtualBackground;
        return this;
    }

    /**
    * 获取是否开启虚拟背景.
    *
    * @return 是否开启虚拟背景。
    */
    public boolean getEnableVirtualBackground() {
        return enableVirtualBackground;
    }
}

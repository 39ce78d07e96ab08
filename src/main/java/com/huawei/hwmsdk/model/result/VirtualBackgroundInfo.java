package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.VirtualBackgroundMode;

/**
 * 虚拟背景模式信息
 */

public class VirtualBackgroundInfo
{
    /**
     * Background mode. As an enum reference, it reads null until set.
     */
    public VirtualBackgroundMode mode;

    /**
     * Path to the chosen background image. It is stored as given, with no check that the file
     * exists.
     */
    public String imagePath;

    /**
     * 设置虚拟背景模式信息
     *
     * @param mode VirtualBackgroundMode 虚拟背景模式信息
     * @return 当前对象
     */
    public VirtualBackgroundInfo setMode(VirtualBackgroundMode mode)
    {
        this.mode = mode;
        return this;
    }

    /**
     * 返回虚拟背景模式信息
     *
     * @return 虚拟背景模式信息
     */
    public VirtualBackgroundMode getMode()
    {
        return mode;
    }

    /**
     * 设置指定背景图文件路径
     *
     * @param imagePath String 指定背景图文件路径
     * @return 当前对象
     */
    public VirtualBackgroundInfo setImagePath(String imagePath)
    {
        this.imagePath = imagePath;
        return this;
    }

    /**
     * 返回指定背景图文件路径
     *
     * @return 指定背景图文件路径
     */
    public String getImagePath()
    {
        return imagePath;
    }
}

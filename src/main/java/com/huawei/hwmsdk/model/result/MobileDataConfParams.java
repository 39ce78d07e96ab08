package com.huawei.hwmsdk.model.result;

/**
 * 数据共享相关参数结构体
 */
public class MobileDataConfParams {
    public int devXDpi;

    public int devYDpi;

    public int clientDeviceType;

    public int ideahubRenderMethod;

    public String annoPath;

    public int ideahubAnnotationMethod;

    public int screenShareMethod;

    public int bgColor;

    /**
     * 设置X轴上每英寸是多少点.
     *
     * @param devXDpi X轴上每英寸是多少点
     * @return MobileDataConfParams
     */
    public MobileDataConfParams setDevXDpi(int devXDpi) {
        // The DPI is stored unchecked. An unset value reads as 0, so code that divides by it would
        // need a nonzero value.
        this.devXDpi = devXDpi;
        return this;
    }

    /**
     * 获取X轴上每英寸是多少点.
     *
     * @return X轴上每英寸是多少点
     */
    public int getDevXDpi() {
        return devXDpi;
    }

    /**
     * 设置Y轴上每英寸是多少点.
     *
     * @param devYDpi Y轴上每英寸是多少点
     * @return MobileDataConfParams
     */
    public MobileDataConfParams setDevYDpi(int devYDpi) {
        // X and Y are set separately, so setting only one leaves the other at 0.
        this.devYDpi = devYDpi;
        return this;
    }

    /**
     * 获取Y轴上每英寸是多少点.
     *
     * @return Y轴上每英寸是多少点
     */
    public int getDevYDpi() {
        return devYDpi;
    }

    /**
     * 设置客户端当前使用的设备类型.
     *
     * @param clientDeviceType 客户端当前使用的设备类型
     * @return MobileDataConfParams
     */
    public MobileDataConfParams setClientDeviceType(int clientDeviceType) {
        // This, the render method, the annotation method and the share method are plain ints. Any
        // int is accepted, with no range check.
        this.clientDeviceType = clientDeviceType;
        return this;
    }

    /**
     * 获取客户端当前使用的设备类型.
     *
     * @return 客户端当前使用的设备类型
     */
    public int getClientDeviceType() {
        return clientDeviceType;
    }

    /**
     * 设置数据共享的渲染方式.
     *
     * @param ideahubRenderMethod 数据共享的渲染方式
     * @return MobileDataConfParams
     */
    public MobileDataConfParams setIdeahubRenderMethod(int ideahubRenderMethod) {
        this.ideahubRenderMethod = ideahubRenderMethod;
        return this;
    }

    /**
     * 获取数据共享的渲染方式.
     *
     * @return 数据共享的渲染方式
     */
    public int getIdeahubRenderMethod() {
        return ideahubRenderMethod;
    }

    /**
     * 设置数据共享的批注保存路径.
     *
     * @param annoPath 数据共享的批注保存路径
     * @return MobileDataConfParams
     */
    public MobileDataConfParams setAnnoPath(String annoPath) {
        // A null or empty path is stored as is.
        this.annoPath = annoPath;
        return this;
    }

    /**
     * 获取数据共享的批注保存路径.
     *
     * @return 数据共享的批注保存路径
     */
    public String getAnnoPath() {
        return annoPath;
    }

    /**
     * 设置数据共享的批注方式.
     *
     * @param ideahubAnnotationMethod IdeaHub的批注方式
     * @return MobileDataConfParams
     */
    public MobileDataConfParams setIdeahubAnnotationMethod(int ideahubAnnotationMethod) {
        this.ideahubAnnotationMethod = ideahubAnnotationMethod;
        return this;
    }

    /**
     * 获取数据共享的批注方式.
     *
     * @return 数据共享的批注方式
     */
    public int getIdeahubAnnotationMethod() {
        return ideahubAnnotationMethod;
    }

    /**
     * 设置透明批注使用屏幕共享的方式.
     *
     * @param screenShareMethod IdeaHub的透明批注使用屏幕共享的方式
     * @return MobileDataConfParams
     */
    public MobileDataConfParams setScreenShareMethod(int screenShareMethod) {
        this.screenShareMethod = screenShareMethod;
        return this;
    }

    /**
     * 获取透明批注使用屏幕共享的方式.
     *
     * @return IdeaHub的透明批注使用屏幕共享的方式
     */
    public int getScreenShareMethod() {
        return screenShareMethod;
    }

    /**
     * 设置数据共享的背景颜色.
     *
     * @param bgColor 数据共享的背景颜色
     * @return MobileDataConfParams
     */
    public MobileDataConfParams setBgColor(int bgColor) {
        // bgColor is a raw int, and this class does not define how its bits are laid out.
        this.bgColor = bgColor;
        return this;
    }

    /**
     * 获取数据共享的背景颜色.
     *
     * @return 数据共享的背景颜色
     */
    public int getBgColor() {
        return bgColor;
    }
}

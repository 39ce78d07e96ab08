package com.huawei.hwmsdk.model.result;

/**
 * 摄像头显示密度结构体
 */
public class PPIInfo {
    //当前选择摄像头在X轴上的显示密度
    public float ppiX;

    //当前选择摄像头在Y轴上的显示密度
    public float ppiY;

    /**
     * 设置当前选择摄像头在X轴上的显示密度.
     *
     * @param ppiX 当前选择摄像头在X轴上的显示密度
     * @return PPIInfo
     */
    public PPIInfo setPpiX(float ppiX) {
        // X and Y are set separately, so an unset axis reads as 0.0f. NaN or negative values are
        // stored unchanged.
        this.ppiX = ppiX;
        return this;
    }

    /**
     * 获取当前选择摄像头在X轴上的显示密度.
     *
     * @return 当前选择摄像头在X轴上的显示密度
     */
    public float getPpiX() {
        return ppiX;
    }

    /**
     * 设置当前选择摄像头在Y轴上的显示密度.
     *
     * @param ppiY 当前选择摄像头在Y轴上的显示密度
     * @return PPIInfo
     */
    public PPIInfo setPpiY(float ppiY) {
        this.ppiY = ppiY;
        return this;
    }

    /**
     * 获取当前选择摄像头在Y轴上的显示密度.
     *
     * @return 当前选择摄像头在Y轴上的显示密度
     */
    public float getPpiY() {
        return ppiY;
    }
}

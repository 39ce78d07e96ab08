package com.huawei.hwmsdk.model.result;

/**
 * 共享配置信息
 */
public class ShareConfig {
    /**
     * All three flags default to false. A fresh ShareConfig means no computer audio, no
     * fluency-first and no GPU acceleration unless each setter is called.
     */
    public boolean isShareAudio;
    public boolean isFluencyFirst;
    public boolean isOpenGpuAcceleration;

    /**
     * 是否共享电脑音频
     *
     * @param isShareAudio 是否共享电脑音频
     * @return ShareConfig - 共享配置信息
     */
    public ShareConfig setIsShareAudio(boolean isShareAudio) {
        // Setters only store the value and return this; the flags are not checked against each
        // other.
        this.isShareAudio = isShareAudio;
        return this;
    }

    /**
     * 是否共享电脑音频
     *
     * @return boolean - 是否共享电脑音频
     */
    public boolean getIsShareAudio() {
        return isShareAudio;
    }

    /**
     * 是否开启极致流畅
     *
     * @param isFluencyFirst 是否开启极致流畅
     * @return ShareConfig - 共享配置信息
     */
    public ShareConfig setIsFluencyFirst(boolean isFluencyFirst) {
        this.isFluencyFirst = isFluencyFirst;
        return this;
    }

    /**
     * 是否开启极致流畅
     *
     * @return boolean - 是否开启极致流畅
     */
    public boolean getIsFluencyFirst() {
        return isFluencyFirst;
    }

    /**
     * 是否开启显卡加速
     *
     * @param isOpenGpuAcceleration 是否开启显卡加速
     * @return ShareConfig - 共享配置信息
     */
    public ShareConfig setIsOpenGpuAcceleration(boolean isOpenGpuAcceleration) {
        this.isOpenGpuAcceleration = isOpenGpuAcceleration;
        return this;
    }

    /**
     * 是否开启显卡加速
     *
     * @return boolean - 是否开启显卡加速
     */
    public boolean getIsOpenGpuAcceleration() {
        return isOpenGpuAcceleration;
    }
}

/*
 * Carries three values for showing an audience count, a display mode, the real count and an
 * enlarged count, all set through setters that return this.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.AudienceSizeShowMode;

/**
 * 观众人数显示信息
 */
public class ShowAudienceSizeInfo {

    /**
     * 观众人数显示模式
     */
    public AudienceSizeShowMode audienceSizeShowMode;

    /**
     * 实际观众人数
     */
    public int actualAudienceSize;

    /**
     * 放大后的观众人数
     */
    public int multipliedAudienceSize;

    /**
     * @param audienceSizeShowMode 观众人数显示模式
     * @return 观众人数显示信息
     */
    public ShowAudienceSizeInfo setAudienceSizeShowMode(AudienceSizeShowMode audienceSizeShowMode) {
        // Only the mode is recorded; this class does not itself choose between the two counts
        // based on it.
        this.audienceSizeShowMode = audienceSizeShowMode;
        return this;
    }

    /**
     * @return AudienceSizeShowMode 观众人数显示模式
     */
    public AudienceSizeShowMode getAudienceSizeShowMode() {
        return audienceSizeShowMode;
    }

    /**
     * @param actualAudienceSize 实际观众人数
     * @return 观众人数显示信息
     */
    public ShowAudienceSizeInfo setActualAudienceSize(int actualAudienceSize) {
        this.actualAudienceSize = actualAudienceSize;
        return this;
    }

    /**
     * @return int 实际观众人数
     */
    public int getActualAudienceSize() {
        return actualAudienceSize;
    }

    /**
     * @param multipliedAudienceSize 放大后的观众人数
     * @return 观众人数显示信息
     */
    public ShowAudienceSizeInfo setMultipliedAudienceSize(int multipliedAudienceSize) {
        // Stored independently of the actual count with no multiplication here, so setting actual
        // to 100 leaves this at whatever value was set last, or 0 if never set.
        this.multipliedAudienceSize = multipliedAudienceSize;
        return this;
    }

    /**
     * @return int 放大后的观众人数
     */
    public int getMultipliedAudienceSize() {
        return multipliedAudienceSize;
    }
}

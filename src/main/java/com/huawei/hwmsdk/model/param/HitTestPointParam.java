package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.HitTestMode;
import com.huawei.hwmsdk.model.result.PointInfo;

/**
 * Point hit test request; both fields are null until set.
 */
public class HitTestPointParam {
    /**
     * 坐标点
     */
    public PointInfo point;

    /**
     * 命中方式
     */
    public HitTestMode hitTestMode;

    /**
     * 设置坐标点
     *
     * @param point 坐标点
     * @return HitTestPointParam
     */
    public HitTestPointParam setPoint(PointInfo point) {
        // Reference stored, not copied; null is accepted.
        this.point = point;
        return this;
    }

    /**
     * 获取坐标点
     *
     * @return 坐标点
     */
    public PointInfo getPoint() {
        return point;
    }

    /**
     * 设置命中方式
     *
     * @param hitTestMode 命中方式
     * @return HitTestPointParam
     * @see HitTestMode
     */
    public HitTestPointParam setHitTestMode(HitTestMode hitTestMode) {
        this.hitTestMode = hitTestMode;
        return this;
    }

    /**
     * 获取命中方式
     *
     * @return 命中方式
     * @see HitTestMode
     */
    public HitTestMode getHitTestMode() {
        return hitTestMode;
    }

}

package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.HitTestMode;
import com.huawei.hwmsdk.model.result.PointInfo;

/**
 * Line hit test request. Both points are held by reference, and a start equal to the end is not
 * rejected.
 */
public class HitTestLineParam {
    /**
     * 起点坐标
     */
    public PointInfo startPoint;

    /**
     * 终点坐标
     */
    public PointInfo endPoint;

    /**
     * 命中方式
     *
     * @see HitTestMode
     */
    public HitTestMode hitTestMode;

    /**
     * 设置起点坐标
     *
     * @param startPoint 起点
     * @return HitTestLineParam
     */
    public HitTestLineParam setStartPoint(PointInfo startPoint) {
        // Reference stored, so later changes to the point object show through.
        this.startPoint = startPoint;
        return this;
    }

    /**
     * 获取起点坐标
     *
     * @return 起点
     */
    public PointInfo getStartPoint() {
        return startPoint;
    }

    /**
     * 设置终点坐标
     *
     * @param endPoint 终点
     * @return HitTestLineParam
     */
    public HitTestLineParam setEndPoint(PointInfo endPoint) {
        this.endPoint = endPoint;
        return this;
    }

    /**
     * 获取终点坐标
     *
     * @return 终点
     */
    public PointInfo getEndPoint() {
        return endPoint;
    }

    /**
     * 设置命中方式
     *
     * @param hitTestMode 命中方式
     * @return HitTestLineParam
     * @see HitTestMode
     */
    public HitTestLineParam setHitTestMode(HitTestMode hitTestMode) {
        // null is accepted; no default mode is applied.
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

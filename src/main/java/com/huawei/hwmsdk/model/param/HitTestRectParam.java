package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.HitTestMode;
import com.huawei.hwmsdk.model.result.RectInfo;

/**
 * Input for a hit test: a rectangle plus a mode. Both fields are public and start null. The
 * setters only assign them and return this for chaining.
 */
public class HitTestRectParam {

    /**
    * 矩形区域信息。
    */
    public RectInfo rectArea;

    /**
    * 检测测量类型。
    */
    public HitTestMode hitTestMode;

    /**
    * 设置矩形区域信息。
    *
    * @param rectArea 设置矩形信息
    * @return HitTestRectParam 会议测试矩形。
    */
    public HitTestRectParam setRectArea(RectInfo rectArea) {
        this.rectArea = rectArea;
        return this;
    }

    /**
    * 获取矩形区域信息。
    *
    * @return RectInfo 矩形信息。
    */
    public RectInfo getRectArea() {
        return rectArea;
    }

    /**
    * 设置检测测量类型。
    *
    * @param hitTestMode 会议测试模式
    * @return HitTestRectParam 会议测试矩形。
    */
    public HitTestRectParam setHitTestMode(HitTestMode hitTestMode) {
        this.hitTestMode = hitTestMode;
        return this;
    }

    /**
    * 获取检测测量类型。
    *
    * @return HitTestMode 检测测量类型。
    */
    public HitTestMode getHitTestMode() {
        return hitTestMode;
    }
}

package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.CpuLevel;

/**
 * 特殊结果判定接口 返回信息
 */
public class SpecialResultJudgeResult {
    /**
     * level is null until set and support defaults to false. The two are stored independently, so
     * support may be true while level is null.
     */
    public CpuLevel level;
    public boolean support;

    /**
     * 等级
     *
     * @param level 等级
     * @return SpecialResultJudgeResult 特殊方法返回结果
     */
    public SpecialResultJudgeResult setLevel(CpuLevel level) {
        this.level = level;
        return this;
    }

    /**
     * 等级
     *
     * @return CpuLevel 等级
     */
    public CpuLevel getLevel() {
        return level;
    }

    /**
     * 是否支持
     *
     * @param support 是否支持
     * @return SpecialResultJudgeResult 特殊方法返回结果
     */
    public SpecialResultJudgeResult setSupport(boolean support) {
        this.support = support;
        return this;
    }

    /**
     * 是否支持
     *
     * @return boolean - 是否支持
     */
    public boolean getSupport() {
        return support;
    }
}

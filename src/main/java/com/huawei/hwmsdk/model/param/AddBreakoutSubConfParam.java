/*
 * Holds one breakout name. The setter returns this for chaining, and the field stays null until
 * set, with no check on empty text.
 */
package com.huawei.hwmsdk.model.param;

/**
 * @brief 添加分组参数
 */
public class AddBreakoutSubConfParam {
    /**
     * 分组名称
     **/
    public String breakoutName;

    public AddBreakoutSubConfParam setBreakoutName(String breakout_name_) {
        this.breakoutName = breakout_name_;
        return this;
    }

    public String getBreakoutName() {
        return this.breakoutName;
    }
}

package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.BreakoutType;

/**
 * 创建分组会议请求结构体：
 * CreateBreakoutConfParam createBreakoutConfParam = new CreateBreakoutConfParam();
 * createBreakoutConfParam.setGroupNumber(groupNumber)//设置分组数量
 * .setBreakoutType(breakoutType)//设置分组类型
 * .setDefaultBreakoutName(defaultBreakoutName);//分组名称
 */
public class CreateBreakoutConfParam {
    /**
     * 分组数量
     */
    public int groupNumber;

    /**
     * 分组类型
     *
     * @see BreakoutType
     */
    public BreakoutType breakoutType;

    /**
     * 分组名称
     */
    public String defaultBreakoutName;

    /**
     * 设置分组数量
     *
     * @param groupNumber 分组数量
     * @return CreateBreakoutConfParam
     */
    public CreateBreakoutConfParam setGroupNumber(int groupNumber) {
        // Zero or negative group counts are stored unchanged; no range is enforced here.
        this.groupNumber = groupNumber;
        return this;
    }

    /**
     * 获取分组数量
     *
     * @return 分组数量
     */
    public int getGroupNumber() {
        return groupNumber;
    }

    /**
     * 设置分组类型
     *
     * @param breakoutType 分组类型
     * @return CreateBreakoutConfParam
     * @see BreakoutType
     */
    public CreateBreakoutConfParam setBreakoutType(BreakoutType breakoutType) {
        // null is accepted and kept.
        this.breakoutType = breakoutType;
        return this;
    }

    /**
     * 获取分组类型
     *
     * @return 分组类型
     * @see BreakoutType
     */
    public BreakoutType getBreakoutType() {
        return breakoutType;
    }

    /**
     * 设置分组名称
     *
     * @param defaultBreakoutName 分组名称
     * @return CreateBreakoutConfParam
     */
    public CreateBreakoutConfParam setDefaultBreakoutName(String defaultBreakoutName) {
        // Stored as given; null or empty is accepted.
        this.defaultBreakoutName = defaultBreakoutName;
        return this;
    }

    /**
     * 获取分组名称
     *
     * @return 分组名称
     */
    public String getDefaultBreakoutName() {
        return defaultBreakoutName;
    }

}

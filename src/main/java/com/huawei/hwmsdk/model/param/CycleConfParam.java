package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.CycleType;

/**
 * Describes a recurring conference. The two timestamps are longs with no ordering check, e.g.
 * endDate earlier than startDate is stored unchanged.
 */
public class CycleConfParam {

    /**
     * 周期会议起始时间时间戳
     */
    public long startDate;

    /**
     * 周期会议结束时间时间戳
     */
    public long endDate;

    /**
     * 周期方式
     *
     * @see CycleType
     */
    public CycleType cycleType;

    /**
     * 周期时间跨度
     */
    public int interval;

    /**
     * 周期重复方式
     */
    public String listPoints;

    /**
     * 周期提前提醒天数
     */
    public int preRemindDays;

    /**
     * 设置周期会议起始时间
     *
     * @param startDate 周期会议起始时间时间戳
     * @return CycleConfParam
     */
    public CycleConfParam setStartDate(long startDate) {
        // No unit is converted here; the value is kept exactly as passed.
        this.startDate = startDate;
        return this;
    }

    /**
     * 获取周期会议起始时间
     *
     * @return 周期会议起始时间时间戳
     */
    public long getStartDate() {
        return startDate;
    }

    /**
     * 设置周期会议结束时间
     *
     * @param endDate 周期会议结束时间
     * @return CycleConfParam
     */
    public CycleConfParam setEndDate(long endDate) {
        this.endDate = endDate;
        return this;
    }

    /**
     * 获取周期会议结束时间
     *
     * @return 周期会议结束时间
     */
    public long getEndDate() {
        return endDate;
    }

    /**
     * 设置周期方式
     *
     * @param cycleType 周期方式
     * @return CycleConfParam
     * @see CycleType
     */
    public CycleConfParam setCycleType(CycleType cycleType) {
        // null is accepted; this class does not check cycleType against interval or listPoints.
        this.cycleType = cycleType;
        return this;
    }

    /**
     * 获取周期方式
     *
     * @return 周期方式
     * @see CycleType
     */
    public CycleType getCycleType() {
        return cycleType;
    }

    /**
     * 设置周期时间跨度
     *
     * @param interval 周期时间跨度
     * @return CycleConfParam
     */
    public CycleConfParam setInterval(int interval) {
        // No range check; 0 is the default when never set.
        this.interval = interval;
        return this;
    }

    /**
     * 获取周期时间跨度
     *
     * @return 周期时间跨度
     */
    public int getInterval() {
        return interval;
    }

    /**
     * 设置周期重复方式
     *
     * @param listPoints 周期重复方式
     * @return CycleConfParam
     */
    public CycleConfParam setListPoints(String listPoints) {
        // Raw string that is not parsed here; any format is accepted.
        this.listPoints = listPoints;
        return this;
    }

    /**
     * 获取周期重复方式
     *
     * @return 周期重复方式
     */
    public String getListPoints() {
        return listPoints;
    }

    /**
     * 设置提前提醒天数
     *
     * @param preRemindDays 提前提醒天数
     * @return CycleConfParam
     */
    public CycleConfParam setPreRemindDays(int preRemindDays) {
        // Negative values are not rejected.
        this.preRemindDays = preRemindDays;
        return this;
    }

    /**
     * 获取提前提醒天数
     *
     * @return 提前提醒天数
     */
    public int getPreRemindDays() {
        return preRemindDays;
    }

}

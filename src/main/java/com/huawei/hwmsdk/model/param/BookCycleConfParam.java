/*
 * Wraps a single-booking BookConfParam and a CycleConfParam for a recurring booking. Both are
 * stored by reference and start null. The setters return this, so the two parts can be set in
 * either order.
 */
package com.huawei.hwmsdk.model.param;

/**
 * @brief 预约周期会议参数
 */
public class BookCycleConfParam {
    /**
     * 预约会议参数
     **/
    public BookConfParam bookConfParam;

    /**
     * 周期参数
     **/
    public CycleConfParam cycleParam;

    public BookCycleConfParam setBookConfParam(BookConfParam book_conf_param_) {
        this.bookConfParam = book_conf_param_;
        return this;
    }

    public BookConfParam getBookConfParam() {
        return this.bookConfParam;
    }

    public BookCycleConfParam setCycleParam(CycleConfParam cycle_param_) {
        this.cycleParam = cycle_param_;
        return this;
    }

    public CycleConfParam getCycleParam() {
        return this.cycleParam;
    }
}

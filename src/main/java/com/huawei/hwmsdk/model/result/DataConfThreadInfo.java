/*
 * Pairs a thread count with a CustomThreadType value, each set through a chainable setter. The
 * count is a plain int with no bound checked, so 0 or a negative number is stored as given. The
 * type stays null until set.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.CustomThreadType;

/**
 * @ filename: DataConfThreadInfo
 * @ description: 自定义线程个数和线程类型
 */
public class DataConfThreadInfo {

    public int threadNum;
    public CustomThreadType customThreadType;

    public DataConfThreadInfo setThreadNum(int threadNum) {
        this.threadNum = threadNum;
        return this;
    }

    public int getThreadNum() {
        return threadNum;
    }

    public DataConfThreadInfo setCustomThreadType(CustomThreadType customThreadType) {
        this.customThreadType = customThreadType;
        return this;
    }

    public CustomThreadType getCustomThreadType() {
        return customThreadType;
    }
}

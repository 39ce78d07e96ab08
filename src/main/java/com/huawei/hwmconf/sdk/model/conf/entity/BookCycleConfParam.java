/*
 * Pairs the parameters of one booking with a CycleConfParam so a recurring conference is described
 * as a single object. Both fields start null and are stored by reference, not copied.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.model.param.CycleConfParam;

@OpenSdkClass(name = "BookCycleConfParam")
public class BookCycleConfParam {
    public BookConfParam bookConfParam;
    public CycleConfParam cycleConfParam;

    public BookConfParam getBookConfParam() {
        return bookConfParam;
    }

    public void setBookConfParam(BookConfParam bookConfParam) {
        this.bookConfParam = bookConfParam;
    }

    public CycleConfParam getCycleConfParam() {
        return cycleConfParam;
    }

    public void setCycleConfParam(CycleConfParam cycleConfParam) {
        this.cycleConfParam = cycleConfParam;
    }
}

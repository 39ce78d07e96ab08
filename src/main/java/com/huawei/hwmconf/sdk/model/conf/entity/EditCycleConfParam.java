/*
 * Pairs the single-meeting edit settings with the SDK's recurrence parameters for editing a
 * recurring meeting. Both are plain public fields with void setters, and either stays null until
 * set.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.model.param.CycleConfParam;

@OpenSdkClass(name = "EditCycleConfParam")
public class EditCycleConfParam {
    public EditConfParam editConfParam;
    public CycleConfParam cycleConfParam;

    public EditConfParam getEditConfParam() {
        return editConfParam;
    }

    public void setEditConfParam(EditConfParam editConfParam) {
        this.editConfParam = editConfParam;
    }

    public CycleConfParam getCycleConfParam() {
        return cycleConfParam;
    }

    public void setCycleConfParam(CycleConfParam cycleConfParam) {
        this.cycleConfParam = cycleConfParam;
    }
}

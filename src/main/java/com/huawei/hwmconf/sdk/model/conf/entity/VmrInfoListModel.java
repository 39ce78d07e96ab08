/*
 * Wraps the list of meeting room models together with a flag telling whether sharing of those
 * rooms is enabled.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

import java.util.ArrayList;
import java.util.List;

@OpenSdkClass(name = "VmrInfoListModel")
public class VmrInfoListModel {

    public List<VmrInfoModel> vmrInfoList;

    public boolean isEnableShareVmr;

    /**
     * Never returns null. When no list is set, it returns a fresh empty list that is not stored,
     * so items added to that returned list are lost.
     */
    public List<VmrInfoModel> getVmrInfoList() {
        return vmrInfoList == null ? new ArrayList<VmrInfoModel>() : vmrInfoList;
    }

    public void setVmrInfoList(List<VmrInfoModel> vmrInfoList) {
        this.vmrInfoList = vmrInfoList;
    }

    public boolean isEnableShareVmr() {
        return isEnableShareVmr;
    }

    public void setEnableShareVmr(boolean enableShareVmr) {
        isEnableShareVmr = enableShareVmr;
    }
}

/*
 * Wraps a list of VmrInfo with a separate count. setNumOfVmrs and setVmrs are independent, so
 * numOfVmrs is not derived from vmrs.size() and callers must keep the two in step.
 */
package com.huawei.hwmsdk.model.result;

import java.util.List;

/**
 * get vmr list data model
 */
public class VmrInfoList {

    public int numOfVmrs;
    public List<VmrInfo> vmrs;

    public VmrInfoList setNumOfVmrs(int numOfVmrs) {
        this.numOfVmrs = numOfVmrs;
        return this;
    }

    public int getNumOfVmrs() {
        return numOfVmrs;
    }

    public VmrInfoList setVmrs(List<VmrInfo> vmrs) {
        this.vmrs = vmrs;
        return this;
    }

    public List<VmrInfo> getVmrs() {
        return vmrs;
    }
}

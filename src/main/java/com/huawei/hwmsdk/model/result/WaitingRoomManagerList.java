/*
 * Pairs a manager count with a list of WaitingRoomManagerInfo. The two setters are independent, so
 * managerCount is not computed from managerInfos and can differ from its size.
 */
package com.huawei.hwmsdk.model.result;

import java.util.List;

public class WaitingRoomManagerList {
    public int managerCount;
    public List<WaitingRoomManagerInfo> managerInfos;

    public WaitingRoomManagerList setManagerCount(int managerCount) {
        this.managerCount = managerCount;
        return this;
    }

    public int getManagerCount() {
        return managerCount;
    }

    /**
     * Stores the list reference itself, so later edits to that list show through getManagerInfos.
     */
    public WaitingRoomManagerList setManagerInfos(List<WaitingRoomManagerInfo> managerInfos) {
        this.managerInfos = managerInfos;
        return this;
    }

    public List<WaitingRoomManagerInfo> getManagerInfos() {
        return managerInfos;
    }
}

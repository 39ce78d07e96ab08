package com.huawei.hwmsdk.model.param;

/**
 * Combines the general modification fields with the cycle settings. Both parts are held by
 * reference and start null, and neither setter copies or checks its argument.
 */
public class ModifyCycleConfParam {

    /**
     * {@link ModifyConfParam}
     */
    public ModifyConfParam modifyConfParam;

    /**
     * {@link CycleConfParam}
     */
    public CycleConfParam cycleParam;

    /**
     * 设置修改会议相关消息。
     *
     * @param modifyConfParam 修改常规会议相关消息。
     * @return 修改常规会议相关消息。
     */
    public ModifyCycleConfParam setModifyConfParam(ModifyConfParam modifyConfParam) {
        this.modifyConfParam = modifyConfParam;
        return this;
    }

    /**
     * 获取修改常规会议的相关消息。
     *
     * @return 修改常规会议的相关消息。
     */
    public ModifyConfParam getModifyConfParam() {
        return modifyConfParam;
    }

    /**
     * 设置周期会议信息。
     *
     * @param cycleParam 周期会议信息。
     * @return 周期会议信息。
     */
    public ModifyCycleConfParam setCycleParam(CycleConfParam cycleParam) {
        this.cycleParam = cycleParam;
        return this;
    }

    /**
     * 获取周期会议信息。
     *
     * @return 周期会议信息。
     */
    public CycleConfParam getCycleParam() {
        return cycleParam;
    }

}

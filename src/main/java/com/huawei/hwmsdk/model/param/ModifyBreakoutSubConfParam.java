package com.huawei.hwmsdk.model.param;

/**
 * Identifies a breakout conference by breakoutID and carries its new name. Both fields start null,
 * and the setters assign without checks and return this.
 */
public class ModifyBreakoutSubConfParam {

    /**
     * 子会议ID。
     */
    public String breakoutID;

    /**
     * 子会议名称。
     */
    public String breakoutName;

    /**
     * 设置子会议ID。
     * @param breakoutID 子会议ID。
     * @return 子会议ID。
     */
    public ModifyBreakoutSubConfParam setBreakoutID(String breakoutID) {
        this.breakoutID = breakoutID;
        return this;
    }

    /**
     * 获取子会议ID。
     * @return 子会议ID。
     */
    public String getBreakoutID() {
        return breakoutID;
    }

    /**
     * 设置子会议名称。
     * @param breakoutName 子会议名称。
     * @return 子会议名称。
     */
    public ModifyBreakoutSubConfParam setBreakoutName(String breakoutName) {
        this.breakoutName = breakoutName;
        return this;
    }

    /**
     * 获取子会议名称。
     * @return 子会议名称。
     */
    public String getBreakoutName() {
        return breakoutName;
    }
}

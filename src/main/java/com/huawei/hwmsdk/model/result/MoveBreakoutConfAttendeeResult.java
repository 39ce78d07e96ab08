package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.MoveGroupType;

/**
 * 分会场成员操作结果
 */
public class MoveBreakoutConfAttendeeResult {
    public MoveGroupType moveType;

    /**
     * 设置邀请的移动类型.
     *
     * @param moveType 移动类型，参见枚举{@link MoveGroupType}
     * @return MoveBreakoutConfAttendeeResult
     */
    public MoveBreakoutConfAttendeeResult setMoveType(MoveGroupType moveType) {
        // Only the move type is carried. A result built without this call reads as null rather
        // than any MoveGroupType constant.
        this.moveType = moveType;
        return this;
    }

    /**
     * 获取邀请的移动类型.
     *
     * @return 移动类型，参见枚举{@link MoveGroupType}
     */
    public MoveGroupType getMoveType() {
        return moveType;
    }
}

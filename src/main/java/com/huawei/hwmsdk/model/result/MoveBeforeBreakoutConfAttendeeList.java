/*
 * Holds one snapshot of attendees waiting to be moved into breakout groups: a count and a list of
 * attendee records, each set by a chained setter and read by a getter. The two fields are stored
 * independently, so nothing here keeps the count equal to the list's size.
 */
package com.huawei.hwmsdk.model.result;

import java.util.List;

/**
 * 邀请加入分组前会控成员结构体列表
 */
public class MoveBeforeBreakoutConfAttendeeList {
    //移动前用户数量，会议中已存在的邀请加入分组前与会者的数量
    public int moveBeforeBreakoutConfAttendeeCount;

    //移动前用户列表，邀请加入分组前与会者列表
    public List<MoveBeforeBreakoutConfAttendeeInfo> moveBeforeBreakoutConfAttendee;

    /**
     * 设置移动前用户数量，会议中已存在的邀请加入分组前与会者的数量
     *
     * @param moveBeforeBreakoutConfAttendeeCount 移动前用户数量，会议中已存在的邀请加入分组前与会者的数量
     * @return MoveBeforeBreakoutConfAttendeeList
     */
    public MoveBeforeBreakoutConfAttendeeList setMoveBeforeBreakoutConfAttendeeCount(
            int moveBeforeBreakoutConfAttendeeCount) {
        // Stored as given, with no range check or comparison against the list's size.
        this.moveBeforeBreakoutConfAttendeeCount = moveBeforeBreakoutConfAttendeeCount;
        // Returning this lets calls chain, e.g. new
        // MoveBeforeBreakoutConfAttendeeList().setMoveBeforeBreakoutConfAttendeeCount(2).setMoveBeforeBreakoutConfAttendee(list).
        return this;
    }

    /**
     * 获取移动前用户数量，会议中已存在的邀请加入分组前与会者的数量
     *
     * @return 移动前用户数量，会议中已存在的邀请加入分组前与会者的数量
     */
    public int getMoveBeforeBreakoutConfAttendeeCount() {
        // Reads 0 if the count was never set.
        return this.moveBeforeBreakoutConfAttendeeCount;
    }

    /**
     * 设置移动前用户列表，邀请加入分组前与会者列表
     *
     * @param moveBeforeBreakoutConfAttendee 移动前用户列表，邀请加入分组前与会者列表
     * @return  MoveBeforeBreakoutConfAttendeeList
     */
    public MoveBeforeBreakoutConfAttendeeList setMoveBeforeBreakoutConfAttendee(
            List<MoveBeforeBreakoutConfAttendeeInfo> moveBeforeBreakoutConfAttendee) {
        // Keeps the caller's list reference itself, so later changes to that list show through
        // this object.
        this.moveBeforeBreakoutConfAttendee = moveBeforeBreakoutConfAttendee;
        return this;
    }

    /**
     * 获取移动前用户列表，邀请加入分组前与会者列表
     *
     * @return 移动前用户列表，邀请加入分组前与会者列表
     */
    public List<MoveBeforeBreakoutConfAttendeeInfo> getMoveBeforeBreakoutConfAttendee() {
        // Returns null if no list was set.
        return this.moveBeforeBreakoutConfAttendee;
    }
}

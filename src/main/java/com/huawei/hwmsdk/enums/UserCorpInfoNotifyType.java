package com.huawei.hwmsdk.enums;

/**
 * UserCorpInfoNotifyType enum definition.
 * <p>
 * UserCorpInfoNotifyType enum definition.
 */
public enum UserCorpInfoNotifyType {
    /**
     * :用户已注销
     */
    USER_DELETE(0, ":用户已注销"),

    /**
     * :您已加入新的企业（接受邀请、创建企业 变成新企业内的用户）
     */
    USER_JOIN_THE_CORP(1, ":您已加入新的企业（接受邀请、创建企业 变成新企业内的用户）"),

    /**
     * :您已被移出当前企业（企业管理员删除、解散、 用户主动离开企业变成注册用户）
     */
    USER_LEAVE_THE_CORP(2, ":您已被移出当前企业（企业管理员删除、解散、 用户主动离开企业变成注册用户）"),

    /**
     * :用户重置
     */
    USER_RESET(3, ":用户重置"),

    /**
     * :VMR重置
     */
    USER_VMR_RESET(4, ":VMR重置"),

    /**
     * :用户名变更
     */
    USER_NAME_CHANGE(5, ":用户名变更"),

    /**
     * :用户状态变化
     */
    USER_STATUS_CHANGE(6, ":用户状态变化");

    /**
     * The numbers 0 to 6 match declaration order. The descriptions hold only the Chinese text
     * after a leading colon, unlike the other enums, which put English first.
     */
    public int value;

    public String description;

    UserCorpInfoNotifyType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Parse Enum instance with value field.
     *
     * @param value Parse Enum instance from this value.
     * @return Enum instance contain this value.
     */
    public static UserCorpInfoNotifyType enumOf(int value) {
        for (UserCorpInfoNotifyType element : values()) {
            if (element.value == value) {
                return element;
            }
        }
        // An unknown notify number, e.g. 7, returns null. A switch on a null enum throws
        // NullPointerException, so handlers must check the result first.
        return null;
    }

    /**
     * Get Enum value field.
     *
     * @return Enum value field.
     */
    public int getValue() {
        return value;
    }

    /**
     * Get Enum description field.
     *
     * @return Enum description field.
     */
    public String getDescription() {
        return description;
    }
}

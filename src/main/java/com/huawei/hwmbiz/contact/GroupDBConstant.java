/*
 * Lists the kinds of group query as enum constants, each pairing a describe string with an integer
 * code. Every describe is the constant's name in lower case, and the codes run from 0 to 23 in
 * declaration order, so each code also equals the constant's ordinal.
 */
package com.huawei.hwmbiz.contact;

/**
 * 群查询类型枚举
 */
public class GroupDBConstant {
    /**
     * No lookup table is kept, so finding a constant by code or describe means scanning values().
     */
    public enum GroupQueryType {
        GROUPINFO_ID("groupinfo_id", 0),
        GROUPINFO_GROUPID("groupinfo_groupid", 1),
        GROUPINFO_GROUP_GROUPID("groupinfo_group_groupid", 2),
        GROUPINFO_CAPACITY("groupinfo_capacity", 3),
        GROUPINFO_NAME("groupinfo_name", 4),
        GROUPINFO_ENNAME("groupinfo_enname", 5),
        GROUPINFO_OWNER("groupinfo_owner", 6),
        GROUPINFO_DESC("groupinfo_desc", 7),
        GROUPINFO_GROUPTYPE("groupinfo_grouptype", 8),
        GROUPINFO_JOINFLAG("groupinfo_joinflag", 9),
        GROUPINFO_MANIFESTO("groupinfo_manifesto", 10),
        GROUPINFO_MSGPOLICYTYPE("groupinfo_msgpolicytype", 11),
        GROUPINFO_STATE("groupinfo_state", 12),
        GROUPINFO_SETTOP("groupinfo_settop", 13),
        GROUPINFO_ORDERBY("groupinfo_orderby", 14),
        GROUPINFO_TIMESTAMP("groupinfo_timestamp", 15),
        GROUPINFO_ALL("groupinfo_all", 16),
        GROUPINFO_SEARCHGLOBAL("groupinfo_searchglobal", 17),
        GROUPINFO_ISFIXED("groupinfo_isfixed", 18),
        GROUPINFO_EXPARAMS("groupinfo_exparams", 19),
        GROUPINFO_SINGLEFILESPACE("groupinfo_singlefilespace", 20),
        GROUPINFO_GROUPSPACEID("groupinfo_groupspaceid", 21),
        GROUPINFO_GROUPSPACENAME("groupinfo_groupspacename", 22),
        GROUPINFO_SEARCHGLOBAL_CONTACT_UNION("groupinfo_searchglobal_contact_union", 23);

        public final String describe;

        /**
         * 获取描述
         * @return 描述
         */
        public String getDescribe() {
            return describe;
        }

        /**
         * 获取code值
         * @return code
         */
        public int getCode() {
            return code;
        }

        /**
         * Declared after the accessors but assigned together with describe in the constructor;
         * both fields are public and final, so getCode and a direct read return the same value.
         */
        public final int code;

        GroupQueryType(String describe, int code) {
            this.describe = describe;
            this.code = code;
        }
    }
}

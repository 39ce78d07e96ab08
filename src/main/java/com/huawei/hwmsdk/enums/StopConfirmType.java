/*
 * Tells whether ending needs host confirmation, with code 0 ending at once and code 1 requiring
 * the host, and converts raw codes to constants.
 */
package com.huawei.hwmsdk.enums;

/**
     *  结束是否需要确认
     *
 */
public enum StopConfirmType {

    // 无需确认直接结束
    STOP_WITHOUT_CONFIRMED(0,"Indicates confirm by host:无需确认直接结束"),
    // 必须主持人确认才能结束
    STOP_CONFIRMED_BY_HOST(1,"Indicates no confirm:必须主持人确认才能结束");

    public int value;
        public String description;

        StopConfirmType(int value, String description) {
            this.value = value;
            this.description = description;
        }

        /**
         * Only 0 and 1 resolve; any other code, such as 2, returns null rather than a default
         * constant.
         */
        public static StopConfirmType enumOf(int value) {
            for (StopConfirmType temp : values()) {
                if (temp.value == value) {
                    return temp;
                }
            }
            return null;
        }

        public int getValue() {
            return value;
        }

        public String getDescription() {
            return description;
        }
    }

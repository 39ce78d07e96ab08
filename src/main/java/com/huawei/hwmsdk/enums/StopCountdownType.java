/*
 * Tells whether ending needs a countdown, with code 0 for none and code 1 for a countdown, and
 * turns a raw code back into its constant.
 */
package com.huawei.hwmsdk.enums;

/**
     *  结束是否需要倒计时
     *
 */
public enum StopCountdownType {

    // 不需要倒计时
    STOP_WITHOUT_COUNTDOWN(0,"Indicates confirm by host:不需要倒计时"),
    // 需要倒计时
    STOP_NEED_COUNTDOWN(1,"Indicates no confirm:需要倒计时");

    public int value;
        public String description;

        StopCountdownType(int value, String description) {
            this.value = value;
            this.description = description;
        }

        /**
         * Returns null for any code except 0 or 1, so callers must check the result before use.
         */
        public static StopCountdownType enumOf(int value) {
            for (StopCountdownType temp : values()) {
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

/*
 * Maps conference subtitle languages to codes, 0 for simplified Chinese and 1 for US English, with
 * enumOf converting codes back.
 */
package com.huawei.hwmsdk.enums;

/**
     *  会议字幕语言类别
     *
 */
public enum SubtitileLanguageType {

    // 简体中文
    ZH_CN(0, "Indicates ZH_CN:简体中文"), EN_US(1, "Indicates EN_US:美国英文"),;

    public int value;
        public String description;

        SubtitileLanguageType(int value, String description) {
            this.value = value;
            this.description = description;
        }

        /**
         * Scans both constants, and any code other than 0 or 1, such as 2, returns null.
         */
        public static SubtitileLanguageType enumOf(int value) {
            for (SubtitileLanguageType temp : values()) {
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

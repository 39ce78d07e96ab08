/*
 * Names the role in local annotation, sender or receiver, as codes 0 to 2, and maps a code back to
 * its constant through enumOf.
 */
package com.huawei.hwmsdk.enums;

/**
     *  开始本地标注类型角色
     *
 */
public enum StartAnnotationResultRole {

    // 发起者标注
    START_ANNOTATION_ROLE_SENDER(0, " TODO "),
    // 接收者标注
    SHARE_ANNOTATION_ROLE_RECEIVER(1, " TODO "),
    SHARE_ANNOTATION_ROLE_BUIT(2, " TODO "),;


    public int value;
        public String description;

        StartAnnotationResultRole(int value, String description) {
            this.value = value;
            this.description = description;
        }

        /**
         * Returns the constant whose value equals the code, so 1 gives
         * SHARE_ANNOTATION_ROLE_RECEIVER; codes other than 0, 1 or 2 yield null.
         */
        public static StartAnnotationResultRole enumOf(int value) {
            for (StartAnnotationResultRole temp : values()) {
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

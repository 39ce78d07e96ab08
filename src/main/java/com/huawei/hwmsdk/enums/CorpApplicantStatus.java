/*
 * Tracks an applicant's review state with codes 1 (pending) and 2 (rejected), and enumOf maps a
 * code back to its constant; no constant uses 0.
 */
package com.huawei.hwmsdk.enums;

/**
 * 当前申请人状态
 */

public enum CorpApplicantStatus {
    APPLY_APPLICANT(1, "Indicates:待审核"),  /* *< Indicates:待审核 */
    APPLY_REJECT(2, "Indicates:已拒绝");   /* *< Indicates:已拒绝 */
    public int value;

    public String description;

    CorpApplicantStatus(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * 获取枚举类型值
     *
     * @param value value
     * @return 枚举类型值
     */
    public static CorpApplicantStatus enumOf(int value) {
        // Because matching is by value, enumOf(0) and any other unlisted code return null instead
        // of a constant.
        for (CorpApplicantStatus type : values()) {
            if (type.getValue() == value) {
                return type;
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

/*
 * Lists client kinds for login, such as web, PC, mobile and pad. They use the sparse codes 0, 5,
 * 6, 16, 24, 65 and 66, which enumOf and getValue convert.
 */
package com.huawei.hwmsdk.enums;

public enum LoginClientType {
    LOGINLOGIC_E_CLIENT_WEB(0, "Indicates web client.:Web客户端类型"),
    LOGINLOGIC_E_CLOUDLINK_PC(5, "cloudlink pc.:cloudlink win类型"),
    LOGINLOGIC_E_CLOUDLINK_MOBILE(6, "cloudlink mobile:cloudlink 手机类型"),
    LOGINLOGIC_E_WORKPLACE_PC(16, "workplace pc:workplace win类型"),
    LOGINLOGIC_E_CLOUDLINK_PAD(24, "pad:cloudlink pad类型"),
    LOGINLOGIC_E_TEMP_MOBILE(65, "tmp mobile:cloudlink mobile类型"),
    LOGINLOGIC_E_TEMP_PAD(66, "tmp pad:cloudlink pad类型");

    public int value;
    public String description;

    private LoginClientType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Because the codes are not contiguous, neither ordinal() nor array indexing gives the right
     * constant. This scan returns null for the gaps, for example enumOf(1) or enumOf(25), and
     * LOGINLOGIC_E_CLOUDLINK_PAD for enumOf(24).
     */
    public static LoginClientType enumOf(int value) {
        LoginClientType[] candidates = values();
        int count = candidates.length;

        for(int index = 0; index < count; ++index) {
            LoginClientType candidate = candidates[index];
            if (candidate.value == value) {
                return candidate;
            }
        }

        return null;
    }

    public int getValue() {
        return this.value;
    }

    public String getDescription() {
        return this.description;
    }
}

/*
 * Names the file types that can be uploaded for audit. Only images (code 0) are defined, and
 * enumOf converts a code back to that constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * Description: ConfServiceUploadAuditFileType
 */
public enum ConfServiceUploadAuditFileType {
    /**
     * Indicates the file type is image.:图片审核
     */
    CONF_SERVICE_UPLOAD_AUDIT_FILE_IMAGE(0, "Indicates the file type is image.:图片审核");

    public int value;
    public String description;

    private ConfServiceUploadAuditFileType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    public static ConfServiceUploadAuditFileType enumOf(int value) {
        for (ConfServiceUploadAuditFileType val : values()) {
            if (val.value == value) {
                return val;
            }
        }
        // Any code other than 0 returns null, so a caller must check the result before using it.
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}

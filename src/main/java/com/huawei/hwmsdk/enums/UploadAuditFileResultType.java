package com.huawei.hwmsdk.enums;

/**
 * UploadAuditFileResultType enum definition.
 * <p>
 * UploadAuditFileResultType enum definition.
 */
public enum UploadAuditFileResultType {
    /**
     * Indicates the need audit.:上传成功, 文件需要审核
     */
    UPLOAD_RESULT_NEED_AUDIT(0, "Indicates the need audit.:上传成功, 文件需要审核"),

    /**
     * Indicates the not need audit.:上传成功, 文件无需审核
     */
    UPLOAD_RESULT_NOT_NEED_AUDIT(1, "Indicates the not need audit.:上传成功, 文件无需审核"),

    /**
     * Indicates the failed.:上传失败
     */
    UPLOAD_RESULT_FAILED(2, "Indicates the failed.:上传失败");

    /**
     * Both 0 and 1 mean the upload succeeded and differ only in whether the file awaits audit.
     * Only 2 is a failure, so testing success as value == 0 would miss 1.
     */
    public int value;

    public String description;

    UploadAuditFileResultType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Parse Enum instance with value field.
     *
     * @param value Parse Enum instance from this value.
     * @return Enum instance contain this value.
     */
    public static UploadAuditFileResultType enumOf(int value) {
        for (UploadAuditFileResultType element : values()) {
            if (element.value == value) {
                return element;
            }
        }
        // Numbers other than 0, 1 or 2 give null, not UPLOAD_RESULT_FAILED.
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

package com.huawei.hwmsdk.enums;

/**
 * UploadAuditFileType enum definition.
 * <p>
 * UploadAuditFileType enum definition.
 */
public enum UploadAuditFileType {
    /**
     * Indicates the file type is image.:图片审核
     */
    UPLOAD_AUDIT_FILE_IMAGE(0, "Indicates the file type is image.:图片审核");

    /**
     * There is only one constant, so 0 is the sole number enumOf accepts.
     */
    public int value;

    public String description;

    UploadAuditFileType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Parse Enum instance with value field.
     *
     * @param value Parse Enum instance from this value.
     * @return Enum instance contain this value.
     */
    public static UploadAuditFileType enumOf(int value) {
        for (UploadAuditFileType element : values()) {
            if (element.value == value) {
                return element;
            }
        }
        // Every other number, including 1, returns null. A new file type needs its own constant
        // with its own number.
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

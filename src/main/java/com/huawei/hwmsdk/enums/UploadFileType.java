package com.huawei.hwmsdk.enums;

/**
 * UploadFileType enum definition.
 * <p>
 * UploadFileType enum definition.
 */
public enum UploadFileType {
    /**
     * Indicates the complaint file.:吐槽文件
     */
    UPLOAD_FILE_TYPE_COMPLAINT(0, "Indicates the complaint file.:吐槽文件"),

    /**
     * Indicates the log file.:日志文件
     */
    UPLOAD_FILE_TYPE_LOG(1, "Indicates the log file.:日志文件");

    /**
     * 0 is the complaint file and 1 the log file. These numbers match the ordinals, but lookups go
     * through this field, not ordinal().
     */
    public int value;

    public String description;

    UploadFileType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Parse Enum instance with value field.
     *
     * @param value Parse Enum instance from this value.
     * @return Enum instance contain this value.
     */
    public static UploadFileType enumOf(int value) {
        for (UploadFileType element : values()) {
            if (element.value == value) {
                return element;
            }
        }
        // Numbers other than 0 or 1 give null, so callers must check before use.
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

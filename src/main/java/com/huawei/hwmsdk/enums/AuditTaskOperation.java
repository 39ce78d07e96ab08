/*
 * Lists the actions on an audit task (delete, keep, re-upload and re-query) as codes 0 to 3,
 * converted by enumOf and getValue.
 */
package com.huawei.hwmsdk.enums;

public enum AuditTaskOperation {
    AUDIT_TASK_OPERATION_DELETE(0, "Indicates the reject.:删除"),
    AUDIT_TASK_OPERATION_NOOP(1, "Indicates the save.:保留"),
    AUDIT_TASK_OPERATION_REUPLOAD(2, "Indicates the reupload.:重传"),
    AUDIT_TASK_OPERATION_REQUERY(3, "Indicates the requery.:重新审核");

    public int value;
    /**
     * Holds an English label and a Chinese one separated by a colon; getDescription returns the
     * whole string.
     */
    public String description;

    AuditTaskOperation(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Returns null for a code outside 0 to 3.
     */
    public static AuditTaskOperation enumOf(int i) {
        for (AuditTaskOperation type : values()) {
            if (type.getValue() == i) {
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

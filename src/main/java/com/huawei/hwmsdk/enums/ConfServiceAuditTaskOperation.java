/*
 * Lists the operations that can be applied to a content audit task: delete (0), no-op (1),
 * re-upload (2) and re-audit (3). Each constant pairs its code with a bilingual description, and
 * enumOf converts a code back to its operation.
 */
package com.huawei.hwmsdk.enums;

/**
 * Description: ConfServiceAuditTaskOperation
 */
public enum ConfServiceAuditTaskOperation {
    /**
     * Indicates the reject.:删除
     */
    CONF_SERVICE_AUDIT_TASK_OPERATION_DELETE(0, "Indicates the reject.:删除"),

    /**
     * Indicates the save.:保留
     */
    CONF_SERVICE_AUDIT_TASK_OPERATION_NOOP(1, "Indicates the save.:保留"),

    /**
     * Indicates the reupload.:重传
     */
    CONF_SERVICE_AUDIT_TASK_OPERATION_REUPLOAD(2, "Indicates the reupload.:重传"),

    /**
     * Indicates the requery.:重新审核
     */
    CONF_SERVICE_AUDIT_TASK_OPERATION_REQUERY(3, "Indicates the requery.:重新审核");

    public int value;
    public String description;

    private ConfServiceAuditTaskOperation(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Returns the operation whose code matches; a code outside 0 to 3 returns null, so an
     * unrecognized operation is not mapped onto delete or no-op.
     */
    public static ConfServiceAuditTaskOperation enumOf(int value) {
        for (ConfServiceAuditTaskOperation val : values()) {
            if (val.value == value) {
                return val;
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

/*
 * Classifies the outcome of an image audit task. Codes 0 to 3 grade the risk from reject to
 * validate, and 4, 5, 7 and 8 report failures such as a bad format, a bad size or a failed
 * download. Code 6 marks an audit still in progress. enumOf maps a code to its constant and
 * getValue gives the code back.
 */
package com.huawei.hwmsdk.enums;

public enum AuditTaskResultType {
    AUDIT_TASK_RESULT_REJECT(0,
        "Indicates the reject.:高风险，建议业务拒绝用户请求或编辑复审"),
    AUDIT_TASK_RESULT_ACCEPT(1,
        "Indicates the accept.:低风险，机审未发现风险，建议编辑抽检"),
    AUDIT_TASK_RESULT_DUBIOUS(2,
        "Indicates the dubious.:中低风险，业务需要进一步验证，建议业务进行编辑审核"),
    AUDIT_TASK_RESULT_VALIDATE(3,
        "Indicates the validate.:中风险，业务需要进一步验证，建议业务进行编辑审核"),
    AUDIT_TASK_RESULT_IMAGE_FORMAT_ERROR(4,
        "Indicates the image format error.:审核失败，图片格式异常，比如图片不支持、图片格式异常"),
    AUDIT_TASK_RESULT_IMAGE_SIZE_ERROR(5,
        "Indicates the image size error.:审核失败，图片大小异常（超出4M或为0M）"),
    /**
     * Code 6 sits between the failure codes 5 and 7, so a range check such as value >= 4 does not
     * pick out only the failures.
     */
    AUDIT_TASK_RESULT_AUDITING(6,
        "Indicates the auditing.:图片审核中"),
    AUDIT_TASK_RESULT_IMAGE_DOWNLOAD_ERROR(7,
        "Indicates the image download error.:图片下载失败"),
    AUDIT_TASK_RESULT_AUDIT_FAIL(8,
        "Indicates the audit failed.:其他原因导致图片审核失败");

    public int value;
    public String description;

    AuditTaskResultType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    public static AuditTaskResultType enumOf(int i) {
        for (AuditTaskResultType type : values()) {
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

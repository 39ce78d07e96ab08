/*
 * Encodes the result of a content audit task as codes 0 to 8. Codes 0 to 3 grade risk: high
 * (reject), low (accept), lower-medium (dubious) and medium (validate). Codes 4, 5, 7 and 8 report
 * failures caused by image format, image size, download and other reasons, and code 6 means the
 * audit is still running. enumOf maps a returned code to its constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * Description: ConfServiceAuditTaskResultType
 */
public enum ConfServiceAuditTaskResultType {
    /**
     * Indicates the reject.:高风险，建议业务拒绝用户请求或编辑复审
     */
    CONF_SERVICE_AUDIT_TASK_RESULT_REJECT(0, "Indicates the reject.:高风险，建议业务拒绝用户请求或编辑复审"),

    /**
     * Indicates the accept.:低风险，机审未发现风险，建议编辑抽检
     */
    CONF_SERVICE_AUDIT_TASK_RESULT_ACCEPT(1, "Indicates the accept.:低风险，机审未发现风险，建议编辑抽检"),

    /**
     * Indicates the dubious.:中低风险，业务需要进一步验证，建议业务进行编辑审核
     */
    CONF_SERVICE_AUDIT_TASK_RESULT_DUBIOUS(2, "Indicates the dubious.:中低风险，业务需要进一步验证，建议业务进行编辑审核"),

    /**
     * Indicates the validate.:中风险，业务需要进一步验证，建议业务进行编辑审核
     */
    CONF_SERVICE_AUDIT_TASK_RESULT_VALIDATE(3, "Indicates the validate.:中风险，业务需要进一步验证，建议业务进行编辑审核"),

    /**
     * Indicates the image format error.:审核失败，图片格式异常，比如图片不支持、图片格式异常
     */
    CONF_SERVICE_AUDIT_TASK_RESULT_IMAGE_FORMAT_ERROR(4,
            "Indicates the image format error.:审核失败，图片格式异常，比如图片不支持、图片格式异常"),

    /**
     * Indicates the image size error.:审核失败，图片大小异常（超出4M或为0M）
     */
    CONF_SERVICE_AUDIT_TASK_RESULT_IMAGE_SIZE_ERROR(5,
            "Indicates the image size error.:审核失败，图片大小异常（超出4M或为0M）"),

    /**
     * Indicates the auditing.:图片审核中
     */
    CONF_SERVICE_AUDIT_TASK_RESULT_AUDITING(6, "Indicates the auditing.:图片审核中"),

    /**
     * Indicates the image download error.:图片下载失败
     */
    CONF_SERVICE_AUDIT_TASK_RESULT_IMAGE_DOWNLOAD_ERROR(7, "Indicates the image download error.:图片下载失败"),

    /**
     * Indicates the audit failed.:其他原因导致图片审核失败
     */
    CONF_SERVICE_AUDIT_TASK_RESULT_AUDIT_FAIL(8, "Indicates the audit failed.:其他原因导致图片审核失败");

    /**
     * value is the code compared during lookup, and description is the bilingual text; for the
     * size error, that text gives the limits as exceeding 4M or being 0M.
     */
    public int value;
    public String description;

    private ConfServiceAuditTaskResultType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Searches the nine constants in declaration order: enumOf(6) returns
     * CONF_SERVICE_AUDIT_TASK_RESULT_AUDITING, meaning the result is not final yet, and a code
     * such as 9 returns null.
     */
    public static ConfServiceAuditTaskResultType enumOf(int value) {
        for (ConfServiceAuditTaskResultType val : values()) {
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

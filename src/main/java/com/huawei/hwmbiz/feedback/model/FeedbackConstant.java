/*
 * Holds shared feedback constants: a numeric log upload limit, an unmodifiable list of two log
 * directory names, and an error code string.
 */
package com.huawei.hwmbiz.feedback.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FeedbackConstant {

    /**
     * 上传日志的最大压缩包大小
     */
    public static final int LOG_MAX_UPLOAD_SIZE = 100;

    /**
     * 不需要上传的日志目录
     */
    public static final List<String> SMART_ROOMS_IGNORE_LOG_DIR =
            Collections.unmodifiableList(Arrays.asList("dotdata", "sdk_key_log"));

    /**
     * 每小时上报日志次数超限的错误码
     */
    public static final String MAX_TIMES_ONE_HOUR_ERROR_CODE = "OPS.231000005";

}

package com.huawei.hwmbiz.feedback.model;

/**
 * 日志大小
 */
public class FeedbackLogSizeConstant {

    /**
     * 上传日志时图片总大小上限
     */
    public static final int LOG_MAX_TOTAL_IMG_SIZE = 50;
    /**
     * 上传日志时单张图片大小上限
     */
    public static final int LOG_MAX_SINGLE_IMG_SIZE = 10;

    /**
     * 不需要上传的日志目录的大小上限
     */
    public static final int MAX_SMART_ROOMS_IGNORE_LOG_DIR_SIZE = 10;
}

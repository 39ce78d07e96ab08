package com.huawei.hwmbiz.feedback.impl;

import com.huawei.hwmbiz.feedback.model.FeedbackLogSizeConstant;

import java.io.File;
import java.util.List;

/**
 * Size checks of the images attached to a feedback.
 */
public class FeedbackApiImplExtend {
    public static final long MB = 1024L * 1024L;

    /**
     * True when one image is larger than LOG_MAX_SINGLE_IMG_SIZE MB or all of them together are
     * larger than LOG_MAX_TOTAL_IMG_SIZE MB. Missing files count as empty.
     */
    public static boolean isFeedbackImgExceedLimit(List<String> images) {
        if (images == null) {
            return false;
        }
        long total = 0L;
        for (String path : images) {
            long size = path == null ? 0L : new File(path).length();
            if (size > FeedbackLogSizeConstant.LOG_MAX_SINGLE_IMG_SIZE * MB) {
                return true;
            }
            total += size;
        }
        return total > FeedbackLogSizeConstant.LOG_MAX_TOTAL_IMG_SIZE * MB;
    }
}

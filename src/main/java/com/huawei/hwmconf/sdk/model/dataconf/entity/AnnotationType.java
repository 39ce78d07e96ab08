package com.huawei.hwmconf.sdk.model.dataconf.entity;

/**
 * Whether annotations are drawn by the meeting's own data conference or by an external annotator.
 */
public enum AnnotationType {
    MEETING_ANNOTATION,
    EXTERNAL_ANNOTATION
}

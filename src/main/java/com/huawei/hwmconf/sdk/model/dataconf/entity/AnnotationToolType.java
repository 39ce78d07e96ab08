package com.huawei.hwmconf.sdk.model.dataconf.entity;

/**
 * Tool picked on the annotation toolbar.
 */
public enum AnnotationToolType {
    ANNO_TOOL_TYPE_PEN,
    ANNO_TOOL_TYPE_ERASER
}

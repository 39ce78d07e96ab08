/*
 * Pairs an ID count with a list of Integer annotation IDs; setters return this for chaining.
 */
package com.huawei.hwmsdk.model.result;

import java.util.List;

public class AnnotationSet {
    public int numOfAnnotationId;
    public List<Integer> annotationIds;

    /**
     * The count is not derived from annotationIds, so callers must set both to keep them
     * consistent.
     */
    public AnnotationSet setNumOfAnnotationId(int numOfAnnotationId) {
        this.numOfAnnotationId = numOfAnnotationId;
        return this;
    }

    public int getNumOfAnnotationId() {
        return this.numOfAnnotationId;
    }

    public AnnotationSet setAnnotationIds(List<Integer> annotationIds) {
        this.annotationIds = annotationIds;
        return this;
    }

    public List<Integer> getAnnotationIds() {
        return this.annotationIds;
    }
}

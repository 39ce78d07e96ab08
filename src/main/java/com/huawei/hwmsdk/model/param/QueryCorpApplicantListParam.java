/*
 * Paging request holding an offset, a page size and an applicant status filter; setters store
 * values unchecked and return this for chaining.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.CorpApplicantStatus;

/**
 * 查询企业办申请
 *
 */
public class QueryCorpApplicantListParam {
    /**
     * Both ints default to 0 and also accept negatives, since neither setter validates its
     * argument.
     */
    public int offset;//查询启始位置
    public int limit;//每页的数量
    /**
     * Null when never set.
     */
    public CorpApplicantStatus status;

    public QueryCorpApplicantListParam setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public int getOffset() {
        return offset;
    }

    public QueryCorpApplicantListParam setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public int getLimit() {
        return limit;
    }

    public QueryCorpApplicantListParam setStatus(CorpApplicantStatus status) {
        this.status = status;
        return this;
    }

    public CorpApplicantStatus getStatus() {
        return status;
    }
}

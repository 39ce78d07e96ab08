/*
 * Combines a QueryNonceType with a nested QueryRegionInfoParam; the setters store the given
 * references and return this, so the nested object is shared with the caller rather than copied.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.QueryNonceType;

/**
 * 查询区域信息 和 nonce 的参数
 *
 */
public class QueryRegionControlInfoParam {
    /**
     * 查询nonce类型
     */
    public QueryNonceType nonceType;

    /**
     * 会议Id和主会议密码 相关参数
     */
    public QueryRegionInfoParam regionInfoParam;

    public QueryRegionControlInfoParam setNonceType(QueryNonceType nonceType) {
        this.nonceType = nonceType;
        return this;
    }

    public QueryNonceType getNonceType() {
        return nonceType;
    }

    /**
     * Null is accepted, in which case getRegionInfoParam returns null.
     */
    public QueryRegionControlInfoParam setRegionInfoParam(QueryRegionInfoParam regionInfoParam) {
        this.regionInfoParam = regionInfoParam;
        return this;
    }

    public QueryRegionInfoParam getRegionInfoParam() {
        return regionInfoParam;
    }
}

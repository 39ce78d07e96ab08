package com.huawei.cloudlink.http.wrapper;

import com.huawei.cloudlink.http.wrapper.param.NoBodyParam;

/**
 * A request without a body (GET); parameters go into the query.
 */
public class HWMHttpNoBodyParam extends HWMHttp<NoBodyParam, HWMHttpNoBodyParam> {
    public HWMHttpNoBodyParam(NoBodyParam param) {
        super(param);
    }
}

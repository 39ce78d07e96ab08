package com.huawei.cloudlink.http.wrapper;

import com.huawei.cloudlink.http.wrapper.param.JsonParam;

/**
 * A request with a JSON body.
 */
public class HWMHttpJsonParam extends HWMHttp<JsonParam, HWMHttpJsonParam> {
    public HWMHttpJsonParam(JsonParam param) {
        super(param);
    }

    /**
     * The JSON text to send as the body.
     */
    public HWMHttpJsonParam setJsonParams(String json) {
        param.setJsonParams(json);
        return this;
    }
}

package com.huawei.cloudlink.http.wrapper;

import com.huawei.cloudlink.http.wrapper.param.StreamParam;

/**
 * A request whose body is the added file.
 */
public class HWMHttpStreamParam extends HWMHttpUploadParam<StreamParam, HWMHttpStreamParam> {
    public HWMHttpStreamParam(StreamParam param) {
        super(param);
    }
}

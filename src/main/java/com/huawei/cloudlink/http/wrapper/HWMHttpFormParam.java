/*
 * Narrows HWMHttpUploadParam to form requests so chained calls keep this type. setMultiForm forces
 * a multipart body even without a file.
 */
package com.huawei.cloudlink.http.wrapper;

import com.huawei.cloudlink.http.wrapper.param.FormParam;

/**
 * A form request; files make it multipart.
 */
public class HWMHttpFormParam extends HWMHttpUploadParam<FormParam, HWMHttpFormParam> {
    public HWMHttpFormParam(FormParam param) {
        super(param);
    }

    public HWMHttpFormParam setMultiForm() {
        param.setMultiForm();
        return this;
    }
}

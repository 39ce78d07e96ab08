package com.huawei.cloudlink.http.wrapper.param;

import java.io.File;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A form: text fields, and files as parts when the form is multipart (as soon as it has a file,
 * or when asked by setMultiForm).
 */
public class FormParam extends Param<FormParam> {
    public static final MediaType OCTET_STREAM = MediaType.get("application/octet-stream");

    public boolean isMultiForm = false;

    public FormParam(String url, String method) {
        super(url, method);
    }

    public FormParam setMultiForm() {
        isMultiForm = true;
        return this;
    }

    @Override
    public RequestBody buildRequestBody() {
        boolean hasFile = false;
        for (Object value : params.values()) {
            hasFile |= value instanceof File;
        }
        if (!isMultiForm && !hasFile) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> param : params.entrySet()) {
                form.add(param.getKey(), String.valueOf(param.getValue()));
            }
            return form.build();
        }
        // The multipart body carries its own content type with the boundary.
        headers.removeAll("Content-Type");
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> param : params.entrySet()) {
            Object value = param.getValue();
            if (value instanceof File) {
                File file = (File) value;
                multipart.addFormDataPart(param.getKey(), file.getName(), RequestBody.create(file, OCTET_STREAM));
            } else {
                multipart.addFormDataPart(param.getKey(), String.valueOf(value));
            }
        }
        return multipart.build();
    }
}

package com.huawei.cloudlink.http.wrapper.param;

import java.io.IOException;

/**
 * A request whose body may not exceed a size; checked before it is sent.
 */
public interface IUploadLengthLimit {
    void checkLength() throws IOException;
}

package com.huawei.hwmbiz.login.model.config.dynamicresource;

import java.io.Serializable;

/**
 * Per-user settings of a model config: the client performance level it is meant for.
 */
public class UserConfig implements Serializable {
    public static final long serialVersionUID = 1L;

    public String clientPerfLevel;

    public String getClientPerfLevel() {
        return clientPerfLevel;
    }
}

package com.huawei.cloudlink.openapi.api.param;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * Joins a conference by its id and password.
 */
@OpenSdkClass(name = "PasswordJoinConfParam")
public class PasswordJoinConfParam extends JoinConfParam<PasswordJoinConfParam> {
    public String password;

    /**
     * Whether a conference or call already in progress is stopped so that this join can go on.
     */
    public boolean isStopConflictConf;

    public String getPassword() {
        return password;
    }

    public PasswordJoinConfParam setPassword(String password) {
        this.password = password;
        return this;
    }

    public boolean isStopConflictConf() {
        return isStopConflictConf;
    }

    public PasswordJoinConfParam setStopConflictConf(boolean stopConflictConf) {
        isStopConflictConf = stopConflictConf;
        return this;
    }
}

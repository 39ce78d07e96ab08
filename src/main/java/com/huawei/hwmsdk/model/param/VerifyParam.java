/*
 * Pairs a verification mode enum with a certificate path string. Setters store the values
 * unchecked and return this, getters return them, and both read null until set.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.VerifyMode;

public class VerifyParam {
    public VerifyParam() {
    }

    public VerifyParam setVerifyMode(VerifyMode verifyMode) {
        this.verifyMode = verifyMode;
        return this;
    }

    public VerifyMode getVerifyMode() {
        return verifyMode;
    }

    public VerifyParam setCertPath(String certPath) {
        this.certPath = certPath;
        return this;
    }

    public String getCertPath() {
        return this.certPath;
    }

    public VerifyMode verifyMode;
    public String certPath;
}

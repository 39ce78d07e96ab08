/*
 * Holds two long values named for encryption and decryption, set by chaining setters and returned
 * unchanged. Both are 0 until set.
 */
package com.huawei.hwmsdk.model.result;

/**
 * voip encrypt decrypt model
 */
public class VoipEncDec {
    public long encryptFunc;
    public long decryptFunc;

    public VoipEncDec setEncryptFunc(long encryptFunc) {
        this.encryptFunc = encryptFunc;
        return this;
    }

    public long getEncryptFunc() {
        return encryptFunc;
    }

    public VoipEncDec setDecryptFunc(long decryptFunc) {
        this.decryptFunc = decryptFunc;
        return this;
    }

    public long getDecryptFunc() {
        return decryptFunc;
    }
}

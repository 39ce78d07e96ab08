/*
 * Pairs a client type enum with a boolean flag named isWelink. Both setters return this, so the
 * pair can be filled in one chain.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ClientType;

public class ClientInfo {

    public ClientType clientType;

    /**
     * Defaults to false until setIsWelink is called or the field is written directly.
     */
    public boolean isWelink;

    public ClientInfo setClientType (ClientType clientType) {
        this.clientType = clientType;
        return this;
    }

    public ClientType getClientType () {
        return this.clientType;
    }
    /**
     * 设置Welink标记
     * @param isWelink
     */
    public ClientInfo setIsWelink(boolean isWelink) {
        this.isWelink = isWelink;
        return this;
    }

    /**
     * 获取Welink标记
     */
    public boolean getIsWelink() {
        return this.isWelink;
    }
}

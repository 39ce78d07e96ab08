// Stand-in for the maker's 5G kit answer of the modem service: a reply to a request (response type 0, with the
// request's serial number) or a notification (response type 1; data type 1 service stopped, 0 buffer info).
package com.huawei.hms5gkit.agentservice.interaction.model;

import java.util.List;

public class InteractionResponse {
    private final int resultCode;
    private final int sn;
    private final int responseType;
    private final int dataType;
    private final List<Byte> data;

    public InteractionResponse(int resultCode, int sn, int responseType, int dataType, List<Byte> data) {
        this.resultCode = resultCode;
        this.sn = sn;
        this.responseType = responseType;
        this.dataType = dataType;
        this.data = data;
    }

    public int getResultCode() {
        return resultCode;
    }

    public int getSn() {
        return sn;
    }

    public int getResponseType() {
        return responseType;
    }

    public int getDataType() {
        return dataType;
    }

    public List<Byte> getData() {
        return data;
    }
}

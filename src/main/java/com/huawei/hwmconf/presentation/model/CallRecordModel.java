package com.huawei.hwmconf.presentation.model;

import android.graphics.Bitmap;

/**
 * The peer of the current call: name and number shown on the call screen, the account ids used
 * when the call is turned into a conference, and the avatar once it is loaded.
 */
public class CallRecordModel {
    private final String name;
    private final String number;
    private String thirdAccountId;
    private String calleeUuid;
    private Bitmap avatar;

    public CallRecordModel(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public CallRecordModel(String name, String number, String thirdAccountId) {
        this(name, number);
        this.thirdAccountId = thirdAccountId;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getThirdAccountId() {
        return thirdAccountId;
    }

    public String getCalleeUuid() {
        return calleeUuid;
    }

    public Bitmap getAvatar() {
        return avatar;
    }

    public void setAvatar(Bitmap avatar) {
        this.avatar = avatar;
    }
}

/*
 * Carries a corporate-info notification type and whether the corp is registered. It also has two
 * fields that start empty and can be filled in later: a display string and a flag for whether a
 * dialog is showing.
 */
package com.huawei.hwmbiz.eventbus;

import com.huawei.hwmsdk.enums.UserCorpInfoNotifyType;

public class EnterprisePushMessageState {
    public boolean isDialogShow;
    public boolean isRegisterCorp;
    public UserCorpInfoNotifyType message;
    public String messageStr;

    public EnterprisePushMessageState(boolean isRegisterCorp, UserCorpInfoNotifyType message) {
        this.message = message;
        this.isRegisterCorp = isRegisterCorp;
        // Starts with no dialog shown and an empty message text, so getMessageStr returns null
        // only if a caller passes null to setMessageStr.
        this.isDialogShow = false;
        this.messageStr = "";
    }

    public UserCorpInfoNotifyType getMessage() {
        return message;
    }

    public boolean isRegisterCorp() {
        return isRegisterCorp;
    }

    public String getMessageStr() {
        return messageStr;
    }

    public void setMessageStr(String messageStr) {
        this.messageStr = messageStr;
    }

    public boolean isDialogShow() {
        return isDialogShow;
    }

    public void setDialogShow(boolean dialogShow) {
        isDialogShow = dialogShow;
    }
}

/*
 * Holds the extra call details that CallRecordDaoModel.newInstance serializes with Gson into its
 * exparams string; the field names become the JSON keys.
 */
package com.huawei.hwmconf.sdk.dao.model;

import com.huawei.hwmfoundation.base.BaseModel;

/**
 *  增加exparame扩展参数对象
 */
public class CallRecordExparamDaoModel extends BaseModel {
    /**
     * Set to 1 when CallInfo reports success, 0 otherwise.
     */
    public int isCallSuccess;
    public String callUserName="";
    public int isVideo;
    /**
     * newInstance always sets this to 0.
     */
    public int contact_id;

    public int getIsCallSuccess() {
        return isCallSuccess;
    }

    public void setIsCallSuccess(int isCallSuccess) {
        this.isCallSuccess = isCallSuccess;
    }

    public String getCallUserName() {
        return callUserName;
    }

    public void setCallUserName(String callUserName) {
        this.callUserName = callUserName;
    }

    public int getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(int isVideo) {
        this.isVideo = isVideo;
    }

    public int getContact_id() {
        return contact_id;
    }

    public void setContact_id(int contact_id) {
        this.contact_id = contact_id;
    }
}

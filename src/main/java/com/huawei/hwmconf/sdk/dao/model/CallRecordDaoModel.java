/*
 * Holds one call record as flat fields that Gson turns into JSON for PrivateDB.addCallRecord in
 * ConfUserDaoImpl.saveCallRecord; the field names become the JSON keys. newInstance fills it from
 * a CallInfo and packs the extra details (success flag, peer name, video type, contact id) into
 * exparams as a nested JSON string built from CallRecordExparamDaoModel. String fields start as
 * empty strings rather than null.
 */
package com.huawei.hwmconf.sdk.dao.model;

import com.huawei.hwmconf.sdk.model.call.entity.CallInfo;
import com.huawei.hwmfoundation.base.BaseModel;
import com.huawei.hwmfoundation.utils.GsonUtil;

/**
 *  增加记录对象
 */
public class CallRecordDaoModel extends BaseModel {

    /**
     * newInstance always sets this to 0.
     */
    public int id;
    public String peeraccount = "";
    /**
     * Holds 1 for an outgoing call and 0 otherwise.
     */
    public int iscallout;
    public String callernumber="";
    public String calleenumber="";
    public String confid="";
    public String confpasscode="";
    public String confmembers="";
    public String groupid="";
    /**
     * Copied from CallInfo.getStartTime; duration is derived by subtracting it from
     * System.currentTimeMillis().
     */
    public long starttime;
    @Deprecated
    public int callstate;
    public int calltype;
    /**
     * Time from starttime until newInstance runs, narrowed to int.
     */
    public int duration;
    /**
     * JSON text of a CallRecordExparamDaoModel, for example
     * {"isCallSuccess":1,"callUserName":"Bob","isVideo":0,"contact_id":0}.
     */
    public String exparams="";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPeeraccount() {
        return peeraccount;
    }

    public void setPeeraccount(String peeraccount) {
        this.peeraccount = peeraccount;
    }

    public int getIscallout() {
        return iscallout;
    }

    public void setIscallout(int iscallout) {
        this.iscallout = iscallout;
    }

    public String getCallernumber() {
        return callernumber;
    }

    public void setCallernumber(String callernumber) {
        this.callernumber = callernumber;
    }

    public String getCalleenumber() {
        return calleenumber;
    }

    public void setCalleenumber(String calleenumber) {
        this.calleenumber = calleenumber;
    }

    public String getConfid() {
        return confid;
    }

    public void setConfid(String confid) {
        this.confid = confid;
    }

    public String getConfpasscode() {
        return confpasscode;
    }

    public void setConfpasscode(String confpasscode) {
        this.confpasscode = confpasscode;
    }

    public String getConfmembers() {
        return confmembers;
    }

    public void setConfmembers(String confmembers) {
        this.confmembers = confmembers;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public long getStarttime() {
        return starttime;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    @Deprecated
    public int getCallstate() {
        return this.callstate;
    }

    @Deprecated
    public void setCallstate(int callstate) {
        this.callstate = callstate;
    }

    public int getCalltype() {
        return calltype;
    }

    public void setCalltype(int calltype) {
        this.calltype = calltype;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getExparams() {
        return exparams;
    }

    public void setExparams(String exparams) {
        this.exparams = exparams;
    }

    /**
     * Returns null for a null CallInfo. getPeerInfo is dereferenced twice, so the CallInfo must
     * carry peer info.
     */
    public static CallRecordDaoModel newInstance(CallInfo callInfo) {
        if (callInfo == null) {
            return null;
        }
        CallRecordDaoModel callRecordDaoModel = new CallRecordDaoModel();
        // The peer number always goes to calleenumber whatever the call direction; callernumber,
        // confid, confpasscode, confmembers, groupid and peeraccount keep their empty defaults.
        callRecordDaoModel.setCalleenumber(callInfo.getPeerInfo().getPeerNumber());
        callRecordDaoModel.setId(0);
        callRecordDaoModel.setStarttime(callInfo.getStartTime());
        callRecordDaoModel.setCallstate(callInfo.getCallState());

        CallRecordExparamDaoModel callRecordExparamDaoModel = new CallRecordExparamDaoModel();
        // isVideo receives the raw call type value, the same value that calltype gets below.
        callRecordExparamDaoModel.setIsVideo(callInfo.getCallType());
        callRecordExparamDaoModel.setIsCallSuccess(callInfo.isCallSuccess() ? 1 : 0);
        callRecordExparamDaoModel.setCallUserName(callInfo.getPeerInfo().getPeerName());
        callRecordExparamDaoModel.setContact_id(0);

        callRecordDaoModel.setExparams(GsonUtil.toJson(callRecordExparamDaoModel));

        callRecordDaoModel.setCalltype(callInfo.getCallType());
        callRecordDaoModel.setIscallout(callInfo.getIsCallOut() ? 1 : 0);
        // Measured when the record is built, so a call that started at 10,000 with the clock now
        // at 71,500 gets 61500.
        callRecordDaoModel.setDuration((int) (System.currentTimeMillis() - callInfo.getStartTime()));

        return callRecordDaoModel;
    }
}

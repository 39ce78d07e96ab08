/*
 * Handles two conference-manager notifications from the native SDK. A point-to-point call record
 * is copied from the SDK model into an HWMP2PConfRecordInfo and forwarded to the notify handler
 * held in HWMSdk's config. Site information is stored as the server address through
 * LoginSettingCache on a background scheduler, then copied into the SDK config. After that the
 * result code goes to ErrorMsgHelper.
 */
package com.huawei.cloudlink.applicationdi;

import com.huawei.cloudlink.openapi.HWMSdk;
import com.huawei.hwmbiz.login.cache.LoginSettingCache;
import com.huawei.hwmbiz.login.model.LoginSetting;
import com.huawei.hwmbiz.util.ErrorMsgHelper;
import com.huawei.hwmconf.sdk.model.call.entity.HWMP2PConfRecordInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.HWMCallMemberInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.MeetingType;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.callback.simple.PrivateConfMgrNotifyCallback;
import com.huawei.hwmsdk.enums.CallType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.P2PConfRecordInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class P2PConfNotifyHandler extends PrivateConfMgrNotifyCallback {
    public static final String logTag = "h";

    /**
     * 直呼及加密直呼通话记录通知
     * @param result 查询结果
     * @param reasonDesc 结果描述
     * @param p2PConfRecordInfo 记录信息
     */
    @Override
    public void onP2PConfRecordNotify(SDKERR result, String reasonDesc, P2PConfRecordInfo p2PConfRecordInfo) {
        HCLog.i(logTag, "onP2PConfRecordNotify : result = " + result.getValue() + ", reasonDesc = " + reasonDesc);
        // Caller and callee are copied the same way: name becomes nickName, number stays number,
        // and thirdAccount becomes thirdUserId.
        HWMP2PConfRecordInfo callRecord = new HWMP2PConfRecordInfo();
        HWMCallMemberInfo callerInfo = new HWMCallMemberInfo();
        callerInfo.setNickName(p2PConfRecordInfo.getCallerInfo().getName());
        callerInfo.setNumber(p2PConfRecordInfo.getCallerInfo().getNumber());
        callerInfo.setThirdUserId(p2PConfRecordInfo.getCallerInfo().getThirdAccount());
        callRecord.setCallerInfo(callerInfo);

        HWMCallMemberInfo caleerInfo = new HWMCallMemberInfo();
        caleerInfo.setNickName(p2PConfRecordInfo.getCalleeInfo().getName());
        caleerInfo.setNumber(p2PConfRecordInfo.getCalleeInfo().getNumber());
        caleerInfo.setThirdUserId(p2PConfRecordInfo.getCalleeInfo().getThirdAccount());
        callRecord.setCalleeInfo(caleerInfo);

        // Only CallType.AUDIO maps to an audio meeting; every other call type is reported as
        // video.
        if (p2PConfRecordInfo.getCallType() == CallType.AUDIO) {
            callRecord.setMeetingType(MeetingType.CONF_AUDIO);
        } else {
            callRecord.setMeetingType(MeetingType.CONF_VIDEO);
        }

        callRecord.setStartTime(p2PConfRecordInfo.getStartTime());
        callRecord.setEndTime(p2PConfRecordInfo.getEndTime());
        callRecord.setCallOut(p2PConfRecordInfo.getIsCallOut());
        callRecord.setCallEstablished(p2PConfRecordInfo.getIsCallEstablished());
        // The record gets the SDKERR's numeric value and its description. reasonDesc is only
        // logged.
        callRecord.setResultCode(result.getValue());
        callRecord.setResultMsg(result.getDescription());
        // Without a config or notify handler, the built record is discarded after an error log.
        if (null != HWMSdk.getSdkConfig() && null != HWMSdk.getSdkConfig().getNotifyHandler()) {
            HWMSdk.getSdkConfig().getNotifyHandler().onP2PConfRecord(callRecord);
        } else {
            HCLog.e(logTag, "onP2PConfRecordNotify: HWMSdk.getSdkConfig() get Exception !");
        }
    }

    /**
     * 站点信息通知
     * @param result 结果
     * @param reason 描述信息
     * @param siteInfo 站点信息
     */
    @Override
    public void onSiteInfoNotify(SDKERR result, String reason, String siteInfo) {
        HCLog.i(logTag, reason + siteInfo);
        try {
            // Builds a one-element settings array of the form
            // [{"key":"serverAddress","value":siteInfo}] for updateLoginSetting.
            LoginSettingCache loginSettingCache = LoginSettingCache.getInstance(Utils.getApp());
            JSONArray items = new JSONArray();
            JSONObject item = new JSONObject();
            item.put("key", "serverAddress");
            item.put("value", siteInfo);
            items.put(item);
            // Work runs on the sub-thread scheduler. On success, the app edition is derived from
            // siteInfo, and the SDK config gets the server address read back from the stored
            // setting rather than siteInfo itself. Errors are only logged.
            loginSettingCache.updateLoginSetting(items)
                    .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                    .subscribe(loginSetting -> {
                        HCLog.i(logTag, "set Server address:" + loginSetting.getServerAddress());
                        LoginSetting.setAppEditionByAddress(siteInfo);
                        HWMSdk.getSdkConfig().setServerAddress(loginSetting.getServerAddress());
                    }, e -> HCLog.e(logTag, e.toString()));
        } catch (JSONException e) {
            HCLog.e(logTag, "get Exception ");
        }
        // Runs for every notification right after the update is scheduled, without waiting for it
        // to finish. A true return only adds a log line here.
        if (ErrorMsgHelper.dealErrorCode(result.getValue())) {
            HCLog.i(logTag, "onSiteInfoNotify show remote error message");
        }
    }
}

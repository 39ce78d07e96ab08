/*
 * Helpers for conference information: deciding whether an attendee list may go ahead given the
 * corporation's PSTN setting, checking whether the current user scheduled a conference, and
 * rewriting a breakout sub-conference's MeetingInfo so it carries the main conference's identity.
 * The PSTN check combines the SDK's corporate config with a scan of attendee numbers, and the
 * breakout rewrite reads the current breakout state from the native SDK.
 */
package com.huawei.hwmbiz.util;

import com.huawei.hwmbiz.contact.cache.MyInfoCache;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.BasicConfInfoInBreakoutConf;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import java.util.List;
import java.util.Objects;

public class ConfInfoUtil {
    public static final String TAG = ConfInfoUtil.class.getSimpleName();

    /**
     * Allows the list when it has no PSTN number or the corporation enables PSTN; a missing
     * corporate config counts as PSTN disabled, so any PSTN number then makes the result false.
     */
    public static boolean checkPstnAccess(List<AttendeeBaseInfo> attendeeBaseInfo) {
        boolean enablePstn;
        CorpConfigParam corpConfInfo = NativeSDK.getLoginApi().getCorpConfigInfo();
        if (corpConfInfo != null) {
            enablePstn = corpConfInfo.getEnablePstn();
        } else {
            enablePstn = false;
        }
        return !ConfInfoUtil.containPstnNumber(attendeeBaseInfo) || enablePstn;
    }

    public static boolean containPstnNumber(List<AttendeeBaseInfo> attendeeBaseInfo) {
        if (attendeeBaseInfo != null) {
            for (AttendeeBaseInfo attendee : attendeeBaseInfo) {
                // A number counts as PSTN unless it starts with 99, optionally after a plus:
                // "+99123" and "99123" do not, "12345" does; attendees without a number are
                // skipped, and an empty or null list yields false.
                if (attendee.getNumber() != null && !attendee.getNumber().matches("^\\+?99.*$")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isCreator(ConfBaseInfo confInfo) {
        CorporateContactInfoModel myInfoModel = MyInfoCache.getInstance(Utils.getApp()).getMyInfo();
        if (myInfoModel != null) {
            // A matching account or a matching name is enough on its own.
            return Objects.equals(confInfo.getScheduserUuid(), myInfoModel.getAccount())
                    || Objects.equals(confInfo.getScheduserName(), myInfoModel.getName());
        }
        HCLog.i(TAG, "isCreator MyInfoModel null");
        return false;
    }

    public static MeetingInfo performFilteringMeetingInfo(MeetingInfo meetingInfo) {
        if (meetingInfo == null) {
            return null;
        }
        // Mutates the given object in place, so the returned reference is the argument itself.
        modifyConfIdInBreakoutSubConf(meetingInfo);
        return meetingInfo;
    }

    public static void modifyConfIdInBreakoutSubConf(MeetingInfo meetingInfo) {
        if (meetingInfo != null && meetingInfo.getIsBreakoutSubConf()) {
            BasicConfInfoInBreakoutConf infoInBreakOut = NativeSDK.getConfStateApi().getBreakoutConfInfo();
            if (infoInBreakOut != null && infoInBreakOut.getMainConfInfo() != null) {
                meetingInfo.setConfId(infoInBreakOut.getMainConfInfo().getConfID());
                meetingInfo.setVmrConfId(infoInBreakOut.getMainConfInfo().getDisplayID());
                meetingInfo.setConfSubject(infoInBreakOut.getMainConfInfo().getTitle());
                meetingInfo.setHostPwd(infoInBreakOut.getMainConfInfo().getChairPwd());
                meetingInfo.setGuestPwd(infoInBreakOut.getMainConfInfo().getGeneralPwd());

            }
        }
    }
}

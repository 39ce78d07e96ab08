/*
 * Enumerates the reasons a conference can end, each with a numeric code and a display text. A
 * reason can be resolved either from that numeric code or from an SDK error value. Both lookups
 * fall back to UNKONWN when nothing matches, so callers always receive a non-null constant.
 */
package com.huawei.hwmconf.sdk.dependency;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.enums.SDKERR;

/**
 * 会议消失原因
 *
 */
@OpenSdkClass(name = "ConfEndedReason")
public enum ConfEndedReason {

    LEAVE_CONF_HANGUP(0, "离开会议"),
    STOP_CONF_HANDUP(1, "会议已经结束"),
    REMOVE_BY_CHAIRMAN_HANDUP(2, "被主持人移出会场"),
    TIMEOUT(3, "网络中断"),
    NO_STREAM_HANDUP(4, "网络异常"),
    CORP_CONFERENCE_RESOURCE_HAS_BEEN_RUN_OUT(5, "企业资源已达上限"),
    UNKONWN(6, "未知原因"),
    ;

    public int code;

    public String detail;

    ConfEndedReason(int code, String detail) {
        this.code = code;
        this.detail = detail;
    }

    public int getCode() {
        return code;
    }

    public String getDetail() {
        return detail;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose code matches. Codes
     * 0 to 6 are each used once, so buildReason(4) gives NO_STREAM_HANDUP, while buildReason(9) or
     * any negative code gives UNKONWN.
     */
    public static ConfEndedReason buildReason(int code) {
        ConfEndedReason reason = ConfEndedReason.UNKONWN;
        for(ConfEndedReason item : ConfEndedReason.values()) {
            if (item.code == code) {
                reason = item;
                break;
            }
        }
        return reason;
    }

    /**
     * Several SDK errors collapse into one reason; for example, both SELF_END and STOP_CONF give
     * STOP_CONF_HANDUP. A null or unlisted error reaches the final return and gives UNKONWN.
     */
    public static ConfEndedReason buildReason(SDKERR sdkErr) {
        if (sdkErr == SDKERR.SDK_CONFCTRL_CONF_END_LEAVE_CONF) {
            return LEAVE_CONF_HANGUP;
        } else if (sdkErr == SDKERR.SDK_CONFCTRL_CONF_END_STOP_CONF
            || sdkErr == SDKERR.SDK_CONFCTRL_CONF_END_SELF_END) {
            return STOP_CONF_HANDUP;
        } else if (sdkErr == SDKERR.SDK_CONFCTRL_CONF_END_NOSTREAM
            || sdkErr == SDKERR.SDK_NO_STREAM_END_CONF_NET_BREAK) {
            return NO_STREAM_HANDUP;
        } else if (sdkErr == SDKERR.SDK_CONFCTRL_CONF_END_CHAIR_HANGUP) {
            return REMOVE_BY_CHAIRMAN_HANDUP;
        } else if (sdkErr == SDKERR.CMS_CONF_PORTAL_PARTICIPANT_RESOURCE_NOT_ENOUGH
            || sdkErr == SDKERR.CMS_LOGICRES_PNUM_RESOURCE_NOT_ENOUGH
            || sdkErr == SDKERR.CMS_CONF_PORTAL_PARTICIPANT_VMR_LOGIC_RESOURCE_NOT_ENOUGH
            || sdkErr == SDKERR.CMS_CONF_SIZE_OVER_COMMUNAL_VMR_MAXNUM) {
            return CORP_CONFERENCE_RESOURCE_HAS_BEEN_RUN_OUT;
        }
        return UNKONWN;
    }
}

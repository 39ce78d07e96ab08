/*
 * Maps four token-related SDKERR values to fixed string codes and back, and carries one such code
 * as an event. transErrorValue and transSDKERR invert each other for these four pairs. For
 * example, USG_INVALID_TOKEN becomes "usgInvalidToken" and then converts back to
 * USG_INVALID_TOKEN.
 */
package com.huawei.hwmbiz.eventbus;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.enums.SDKERR;

@OpenSdkClass(name = "TokenInvalidState")
public class TokenInvalidState {
    public static final String TOKEN_CREATE_BY_OTHER_SITE = "tokenCreateByOtherSite";
    public static final String TOKEN_USG_ILLEGAL_REQ = "tokenUsgBIllegalReq";
    public static final String TOKEN_INVALID_BY_KICKOFF = "tokenInvalidByKickoff";
    public static final String TOKEN_USG_INVALID = "usgInvalidToken";
    /**
     * Final, so an instance's code cannot change after construction; the constructor accepts any
     * string, not only the four constants.
     */
    public final String tokenError;

    public TokenInvalidState(String errorValue) {
        tokenError = errorValue;
    }

    public String getTokenError() {
        return tokenError;
    }

    /**
     * Any other SDKERR, including null, maps to an empty string, which transSDKERR turns into null
     * rather than the original value.
     */
    public static String transErrorValue(SDKERR sdkerr) {
        if (sdkerr == SDKERR.USG_TOKEN_IS_CRATER_BY_OTHERSITE) {
            return TOKEN_CREATE_BY_OTHER_SITE;
        } else if (sdkerr == SDKERR.USG_ILLEGAL_REQ) {
            return TOKEN_USG_ILLEGAL_REQ;
        } else if (sdkerr == SDKERR.USG_TOKEN_IS_INVAILD_BY_KICKOFF) {
            return TOKEN_INVALID_BY_KICKOFF;
        } else if (sdkerr == SDKERR.USG_INVALID_TOKEN) {
            return TOKEN_USG_INVALID;
        } else {
            return "";
        }
    }

    /**
     * Calls equals on the constant, so a null argument does not throw; null or any unknown code
     * returns null.
     */
    public static SDKERR transSDKERR(String errorValue) {
        if (TOKEN_CREATE_BY_OTHER_SITE.equals(errorValue)) {
            return SDKERR.USG_TOKEN_IS_CRATER_BY_OTHERSITE;
        } else if (TOKEN_USG_ILLEGAL_REQ.equals(errorValue)) {
            return SDKERR.USG_ILLEGAL_REQ;
        } else if (TOKEN_INVALID_BY_KICKOFF.equals(errorValue)) {
            return SDKERR.USG_TOKEN_IS_INVAILD_BY_KICKOFF;
        } else if (TOKEN_USG_INVALID.equals(errorValue)) {
            return SDKERR.USG_INVALID_TOKEN;
        } else {
            return null;
        }
    }
}

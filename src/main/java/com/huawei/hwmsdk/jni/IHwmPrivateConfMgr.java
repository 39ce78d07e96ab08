/*
 * Native private conference management entry points on one shared instance. They cover pairing,
 * joining by link, nonce, random code or verify code, slider checks and history queries. Requests
 * return an int code at once, getConfPairState returns an int and getConfBaseInfo returns JSON
 * synchronously. initPairServer and uninitPairServer bracket the pair server's use.
 */
package com.huawei.hwmsdk.jni;

import com.huawei.hwmsdk.enums.AutoRegisterMode;
import com.huawei.hwmsdk.enums.CallPairReasonType;
import com.huawei.hwmsdk.enums.NonceType;
import com.huawei.hwmsdk.enums.PairRoleType;
import com.huawei.hwmsdk.model.param.BookConfParam;
import com.huawei.hwmsdk.model.param.ConfJoinByLinkParam;
import com.huawei.hwmsdk.model.param.ConfJoinByRandomParam;
import com.huawei.hwmsdk.model.param.JoinConfParam;
import com.huawei.hwmsdk.model.param.NonceJoinConfParam;
import com.huawei.hwmsdk.model.param.StartPairParam;
import com.huawei.hwmsdk.model.result.CallPairAcceptInfo;

/**
 * Java side of the native private conference management calls. The int results are SDKERR codes and
 * the String results JSON.
 */
public class IHwmPrivateConfMgr {
    /**
     * Created eagerly at class load; getInstance returns this same object.
     */
    public static final IHwmPrivateConfMgr INSTANCE = new IHwmPrivateConfMgr();

    public static IHwmPrivateConfMgr getInstance() {
        return INSTANCE;
    }

    public native int acceptPairRequest(CallPairAcceptInfo info);

    public native int bookCtdConf(BookConfParam conf);

    public native int cancelPair(long payload, CallPairReasonType reason);

    public native int checkNeedSliderAuth(String pairConfId, String confId);

    public native int endQrCodePair();

    public native String getConfBaseInfo(String info);

    /**
     * Returns the pair state as a raw int rather than an enum, so the caller maps it.
     */
    public native int getConfPairState();

    /**
     * Both port numbers go to native code unchecked, so no range is enforced on the Java side.
     */
    public native int initPairServer(PairRoleType role, int listenPort, int linkPort);

    public native int joinConfByLink(ConfJoinByLinkParam info);

    public native int joinConfByNonce(NonceJoinConfParam info);

    public native int joinConfByRandom(ConfJoinByRandomParam info);

    public native int joinConfByVerifyCode(String verifyCode, AutoRegisterMode mode);

    public native int joinConfDirect(JoinConfParam info);

    public native int joinPairConf(String confId);

    public native int pairSendJoinconfInfo(long userId, int state);

    public native int queryBasicConfInfo(String confId, String confPwd);

    public native int queryHistoryConfAttendee(String confUuId);

    /**
     * Takes the same offset and count pair as queryLocalHistoryConflist, so one paging helper can
     * drive either.
     */
    public native int queryHistoryConflist(long offset, long count);

    public native int queryLocalHistoryConflist(long offset, long count);

    public native int queryNonceByType(NonceType type);

    public native int refreshSlider();

    public native int requestVerifycode(int type, int timeout);

    /**
     * Takes BaseCallback.getcPointer(), not a Java callback object.
     */
    public native int setPrivateConfMgrNotifyCallback(long callback);

    public native int setPrivateConfMgrResultCallback(long callback);

    public native int setUploadKeyLog(boolean isAllow);

    public native int startQrCodePair(StartPairParam info);

    /**
     * Takes the same StartPairParam as startQrCodePair, so the caller picks the forced variant by
     * method, not by a flag.
     */
    public native int startQrCodePairForce(StartPairParam info);

    /**
     * Counterpart of initPairServer; it takes no arguments, so any roles or ports set there cannot
     * be named here.
     */
    public native int uninitPairServer();
}

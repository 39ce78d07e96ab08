/*
 * Wraps the native private-conference manager so Java code can start conference, pairing,
 * verification and history requests and receive their outcomes. The constructor creates two
 * callback bridges, one for results and one for notifications, and hands their native pointers to
 * the IHwmPrivateConfMgr singleton; each bridge is built around one of this class's observer
 * lists. Asynchronous methods store the observer in CallbackManager under a key equal to the
 * method name, call native code, and log any call slower than one second. If the native return
 * code is non-zero, they remove the observer and fail it at once. Synchronous methods turn the
 * native int into an SDKERR or another enum.
 */
package com.huawei.hwmprivatesdk;

import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.callback.IPrivateConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.IPrivateConfMgrResultCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorData;
import com.huawei.hwmsdk.common.SdkCallbackWithTwoSuccessData;
import com.huawei.hwmsdk.enums.AutoRegisterMode;
import com.huawei.hwmsdk.enums.CallPairReasonType;
import com.huawei.hwmsdk.enums.ConfPairState;
import com.huawei.hwmsdk.enums.NonceType;
import com.huawei.hwmsdk.enums.PairRoleType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.IHwmPrivateConfMgr;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfMgrNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfMgrResultCallback;
import com.huawei.hwmsdk.model.param.BookConfParam;
import com.huawei.hwmsdk.model.param.ConfJoinByLinkParam;
import com.huawei.hwmsdk.model.param.ConfJoinByRandomParam;
import com.huawei.hwmsdk.model.param.JoinConfParam;
import com.huawei.hwmsdk.model.param.NonceJoinConfParam;
import com.huawei.hwmsdk.model.param.StartPairParam;
import com.huawei.hwmsdk.model.result.BasicConfInfo;
import com.huawei.hwmsdk.model.result.CallPairAcceptInfo;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.CreateConfResult;
import com.huawei.hwmsdk.model.result.GetSliderResultInfo;
import com.huawei.hwmsdk.model.result.HistoryConfAttendeeResult;
import com.huawei.hwmsdk.model.result.HistoryConfListInfo;
import com.huawei.hwmsdk.model.result.JoinConfFailedInfo;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class IPrivateConfMgr extends SdkApi {

    /**
     * Observer list for operation results; this same list instance is handed to the result bridge
     * in the constructor. CopyOnWriteArrayList lets readers iterate while other threads add or
     * remove entries, without locking.
     */
    public CopyOnWriteArrayList<IHwmPrivateConfMgrResultCallback> mPrivateConfMgrResultCallbacks = new CopyOnWriteArrayList<>();

    /**
     * Observer list for unsolicited notifications, filled through addPrivateConfMgrNotifyCallback
     * and shared with the notify bridge; it is assigned in the constructor rather than at
     * declaration.
     */
    public CopyOnWriteArrayList<IHwmPrivateConfMgrNotifyCallback> mPrivateConfMgrNotifyCallbacks;

    /**
     * Builds both bridges and registers their native pointers with the singleton; only the bridge
     * pointers reach native code, not the observer lists.
     */
    public IPrivateConfMgr(long cPointer) {
        super(cPointer);
        IPrivateConfMgrResultCallback resultCallback = new IPrivateConfMgrResultCallback(mPrivateConfMgrResultCallbacks);
        IHwmPrivateConfMgr.getInstance().setPrivateConfMgrResultCallback(resultCallback.getcPointer());
        // Must run before the notify bridge is built on the next line; otherwise the bridge would
        // receive a null list, because this field has no initializer.
        mPrivateConfMgrNotifyCallbacks = new CopyOnWriteArrayList<>();
        IPrivateConfMgrNotifyCallback notifyCallback = new IPrivateConfMgrNotifyCallback(mPrivateConfMgrNotifyCallbacks);
        IHwmPrivateConfMgr.getInstance().setPrivateConfMgrNotifyCallback(notifyCallback.getcPointer());
    }

    /**
     * Null observers and ones already present are ignored, so adding the same observer twice
     * leaves exactly one entry. synchronized makes the contains check and the add one step against
     * other add or remove calls on this instance.
     */
    public synchronized void addPrivateConfMgrNotifyCallback(IHwmPrivateConfMgrNotifyCallback observer) {
        if (observer != null && !mPrivateConfMgrNotifyCallbacks.contains(observer)) {
            mPrivateConfMgrNotifyCallbacks.add(observer);
        }
    }

    /**
     * Removing an observer that is absent, or null, leaves the list unchanged because
     * CopyOnWriteArrayList.remove simply returns false.
     */
    public synchronized void removePrivateConfMgrNotifyCallback(IHwmPrivateConfMgrNotifyCallback observer) {
        mPrivateConfMgrNotifyCallbacks.remove(observer);
    }

    /**
     * Asynchronous pattern shared by most methods below: the observer is stored under the key
     * "bookCtdConf" before the native call. Elapsed time is measured around the native call only,
     * so a call taking 1500 ms logs "bookCtdConf spent 1500", while one taking exactly 1000 ms
     * logs nothing. A return of 0 leaves the observer registered and this method never calls it.
     */
    public void bookCtdConf(BookConfParam conf, SdkCallback<CreateConfResult> observer) {
        String callbackFuncStr = "bookCtdConf";
        CallbackManager.getInstance().putCallback(callbackFuncStr, observer);
        long startSdkMethodTime = System.currentTimeMillis();
        int res = IHwmPrivateConfMgr.getInstance().bookCtdConf(conf);
        long pastSdkMethodTime = System.currentTimeMillis() - startSdkMethodTime;
        if (pastSdkMethodTime > 1000L) {
            HCLog.e("SDK", callbackFuncStr + " spent " + pastSdkMethodTime);
        }
        // Any non-zero code counts as synchronous failure. The observer is first removed under the
        // same key it was stored with, then given SDKERR.enumOf(res). With a null observer the
        // entry is still put and removed, but no failure is reported.
        if (0 != res) {
            CallbackManager.getInstance().removeCallback(observer, callbackFuncStr);
            if (null != observer) {
                observer.onFailed(SDKERR.enumOf(res));
            }
        }
    }

    /**
     * Same register, call, time and fail-fast sequence as bookCtdConf, forwarding the pairing
     * parameters to native startQrCodePair.
     */
    public void startQrCodePair(StartPairParam info, SdkCallback<Void> observer) {
        String callbackFuncStr = "startQrCodePair";
        CallbackManager.getInstance().putCallback(callbackFuncStr, observer);
        long startSdkMethodTime = System.currentTimeMillis();
        int res = IHwmPrivateConfMgr.getInstance().startQrCodePair(info);
        long pastSdkMethodTime = System.currentTimeMillis() - startSdkMethodTime;
        if (pastSdkMethodTime > 1000L) {
            HCLog.e("SDK", callbackFuncStr + " spent " + pastSdkMethodTime);
        }
        if (0 != res) {
            CallbackManager.getInstance().removeCallback(observer, callbackFuncStr);
            if (null != observer) {
                observer.onFailed(SDKERR.enumOf(res));
            }
        }
    }


    /**
     * Identical to startQrCodePair except for the native entry point and the callback key
     * "startQrCodePairForce", so the two requests are stored under separate keys.
     */
    public void startQrCodePairForce(StartPairParam info, SdkCallback<Void> observer) {
        String callbackFuncStr = "startQrCodePairForce";
        CallbackManager.getInstance().putCallback(callbackFuncStr, observer);
        long startSdkMethodTime = System.currentTimeMillis();
        int res = IHwmPrivateConfMgr.getInstance().startQrCodePairForce(info);
        long pastSdkMethodTime = System.currentTimeMillis() - startSdkMethodTime;
        if (pastSdkMethodTime > 1000L) {
            HCLog.e("SDK", callbackFuncStr + " spent " + pastSdkMethodTime);
        }
        if (0 != res) {
            CallbackManager.getInstance().removeCallback(observer, callbackFuncStr);
            if (null != observer) {
                observer.onFailed(SDKERR.enumOf(res));
            }
        }
    }

    /**
     * The observer carries typed error data, but on a synchronous failure the second onFailed
     * argument is always null, because native code returned only a code; observers must accept a
     * null JoinConfFailedInfo.
     */
    public void joinConfByVerifyCode(String verifyCode, AutoRegisterMode mode, SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo> observer) {
        String callbackFuncStr = "joinConfByVerifyCode";
        CallbackManager.getInstance().putCallback(callbackFuncStr, observer);
        long startSdkMethodTime = System.currentTimeMillis();
        int res = IHwmPrivateConfMgr.getInstance().joinConfByVerifyCode(verifyCode, mode);
        long pastSdkMethodTime = System.currentTimeMillis() - startSdkMethodTime;
        if (pastSdkMethodTime > 1000L) {
            HCLog.e("SDK", callbackFuncStr + " spent " + pastSdkMethodTime);
        }
        if (0 != res) {
            CallbackManager.getInstance().removeCallback(observer, callbackFuncStr);
            if (null != observer) {
                observer.onFailed(SDKERR.enumOf(res), null);
            }
        }
    }

    /**
     * Takes no request data; only the callback key and the native endQrCodePair call differ from
     * the other pairing methods.
     */
    public void endQrCodePair(SdkCallback<Void> observer) {
        String callbackFuncStr = "endQrCodePair";
        CallbackManager.getInstance().putCallback(callbackFuncStr, observer);
        long startSdkMethodTime = System.currentTimeMillis();
        int res = IHwmPrivateConfMgr.getInstance().endQrCodePair();
        long pastSdkMethodTime = System.currentTimeMillis() - startSdkMethodTime;
        if (pastSdkMethodTime > 1000L) {
            HCLog.e("SDK", callbackFuncStr + " spent " + pastSdkMethodTime);
        }
        if (0 != res) {
            CallbackManager.getInstance().removeCallback(observer, callbackFuncStr);
            if (null != observer) {
                observer.onFailed(SDKERR.enumOf(res));
            }
        }
    }

    /**
     * The confId string reaches native joinPairConf unchanged; no check on it is done here.
     */
    public void joinPairConf(String confId, SdkCallback<Void> observer) {
        String callbackFuncStr = "joinPairConf";
        CallbackManager.getInstance().putCallback(callbackFuncStr, observer);
        long startSdkMethodTime = System.currentTimeMillis();
        int res = IHwmPrivateConfMgr.getInstance().joinPairConf(confId);
        long pastSdkMethodTime = System.currentTimeMillis() - startSdkMethodTime;
        if (pastSdkMethodTime > 1000L) {
            HCLog.e("SDK", callbackFuncStr + " spent " + pastSdkMethodTime);
        }
        if (0 != res) {
            CallbackManager.getInstance().removeCallback(observer, callbackFuncStr);
            if (null != observer) {
                observer.onFailed(SDKERR.enumOf(res));
            }
        }
    }

    /**
     * type and timeout are passed as raw ints with no range check, so any validation and meaning
     * of the values lies in native code.
     */
    public void requestVerifycode(int type, int timeout, SdkCallback<Void> observer) {
        String callbackFuncStr = "requestVerifycode";
        CallbackManager.getInstance().putCallback(callbackFuncStr, observer);
        long startSdkMethodTime = System.currentTimeMillis();
        int res = IHwmPrivateConfMgr.getInstance().requestVerifycode(type, timeout);
        long pastSdkMethodTime = System.currentTimeMillis() - startSdkMethodTime;
        if (pastSdkMethodTime > 1000L) {
            HCLog.e("SDK", callbackFuncStr + " spent " + pastSdkMethodTime);
        }
        if (0 != res) {
            CallbackManager.getInstance().removeCallback(observer, callbackFuncStr);
            if (null != observer) {
                observer.onFailed(SDKERR.enumOf(res));
            }
        }
    }

    /**
     * Same pattern, with the observer expecting a GetSliderResultInfo; a synchronous failure gives
     * it only an SDKERR.
     */
    public void refreshSlider(SdkCallback<GetSliderResultInfo> observer) {
        String callbackFuncStr = "refreshSlider";
        CallbackManager.getInstance().putCallback(callbackFuncStr, observer);
        long startSdkMethodTime = System.currentTimeMillis();
        int res = IHwmPrivateConfMgr.getInstance().refreshSlider();
        long pastSdkMethodTime = System.currentTimeMillis() - startSdkMethodTime;
        if (pastSdkMethodTime > 1000L) {
            HCLog.e("SDK", callbackFuncStr + " spent " + pastSdkMethodTime);
        }
        if (0 != res) {
            CallbackManager.getInstance().removeCallback(observer, callbackFuncStr);
            if (null != observer) {
                observer.onFailed(SDKERR.enumOf(res));
            }
        }
    }


    /**
     * Failure path like joinConfByVerifyCode: a non-zero native code produces onFailed(code, null)
     * after the "joinConfDirect" entry is removed.
     */
    public void joinConfDirect(JoinConfParam info, SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo> observer) {
        String callbackFuncStr = "joinConfDirect";
        CallbackManager.getInstance().putCallback(callbackFuncStr, observer);
        long startSdkMethodTime = System.currentTimeMillis();
        int res = IHwmPrivateConfMgr.getInstance().joinConfDirect(info);
        long pastSdkMethodTime = System.currentTimeMillis() - startSdkMethodTime;
        if (pastSdkMethodTime > 1000L) {
            HCLog.e("SDK", callbackFuncStr + " spent " + pastSdkMethodTime);
        }
        if (0 != res) {
            CallbackManager.getInstance().removeCallback(observer, callbackFuncStr);
            if (null != observer) {
                observer.onFailed(SDKERR.enumOf(res), null);
            }
        }
    }

    /**
     * Link-based join, following the same error-data convention, with a null JoinConfFailedInfo on
     * synchronous failure.
     */
    public void joinConfByLink(ConfJoinByLinkParam info, SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo> observer) {
        String callbackFuncStr = "joinConfByLink";
        CallbackManager.getInstance().putCallback(callbackFuncStr, observer);
        long startSdkMethodTime = System.currentTimeMillis();
        int res = IHwmPrivateConfMgr.getInstance().joinConfByLink(info);
        long pastSdkMethodTime = System.currentTimeMillis() - startSdkMethodTime;
        if (pastSdkMethodTime > 1000L) {
            HCLog.e("SDK", callbackFuncStr + " spent " + pastSdkMethodTime);
        }
        if (0 != res) {
            CallbackManager.getInstance().removeCallback(observer, callbackFuncStr);
            if (null != observer) {
                observer.onFailed(SDKERR.enumOf(res), null);
            }
        }
    }

    /**
     * Random-parameter join with the same register, call and fail-fast steps as the other join
     * methods.
     */
    public void joinConfByRandom(ConfJoinByRandomParam info, SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo> observer) {
        String callbackFuncStr = "joinConfByRandom";
        CallbackManager.getInstance().putCallback(callbackFuncStr, observer);
        long startSdkMethodTime = System.currentTimeMillis();
        int res = IHwmPrivateConfMgr.getInstance().joinConfByRandom(info);
        long pastSdkMethodTime = System.currentTimeMillis() - startSdkMethodTime;
        if (pastSdkMethodTime > 1000L) {
            HCLog.e("SDK", callbackFuncStr + " spent " + pastSdkMethodTime);
        }
        if (0 != res) {
            CallbackManager.getInstance().removeCallback(observer, callbackFuncStr);
            if (null != observer) {
                observer.onFailed(SDKERR.enumOf(res), null);
            }
        }
    }

    /**
     * Both identifiers are forwarded in the order pairConfId, confId; swapping them changes the
     * native request, since the two strings have the same type and the compiler cannot catch the
     * mix-up.
     */
    public void checkNeedSliderAuth(String pairConfId, String confId, SdkCallback<GetSliderResultInfo> observer) {
        String callbackFuncStr = "checkNeedSliderAuth";
        CallbackManager.getInstance().putCallback(callbackFuncStr, observer);
        long startSdkMethodTime = System.currentTimeMillis();
        int res = IHwmPrivateConfMgr.getInstance().checkNeedSliderAuth(pairConfId, confId);
        long pastSdkMethodTime = System.currentTimeMillis() - startSdkMethodTime;
        if (pastSdkMethodTime > 1000L) {
            HCLog.e("SDK", callbackFuncStr + " spent " + pastSdkMethodTime);
        }
        if (0 != res) {
            CallbackManager.getInstance().removeCallback(observer, callbackFuncStr);
            if (null != observer) {
                observer.onFailed(SDKERR.enumOf(res));
            }
        }
    }

    /**
     * Synchronous query with no timing log; the native int is mapped straight through
     * ConfPairState.enumOf.
     */
    public ConfPairState getConfPairState() {
        return ConfPairState.enumOf(IHwmPrivateConfMgr.getInstance().getConfPairState());
    }


    /**
     * Reads a JSON string from native code and returns the object under the "confBaseInfo" key,
     * converted by GsonUtil. The method returns null when that key is missing or not a JSON
     * object, or when the string cannot be parsed.
     */
    public ConfBaseInfo getConfBaseInfo(String info) {
        ConfBaseInfo result = null;
        String json = IHwmPrivateConfMgr.getInstance().getConfBaseInfo(info);
        try {
            JSONObject jsonObject = new JSONObject(json);
            // optJSONObject returns null instead of throwing for a missing or non-object value, so
            // the first call works as an existence check and the second fetches the value for
            // conversion.
            if (jsonObject.optJSONObject("confBaseInfo") != null) {
                result = GsonUtil.fromJson(jsonObject.optJSONObject("confBaseInfo").toString(), ConfBaseInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
        }
        return result;
    }

    /**
     * Synchronous setter: the native code is returned as an SDKERR instead of going to a callback.
     * The slow-call log text is built from a literal name instead of a callbackFuncStr variable.
     */
    public SDKERR setUploadKeyLog(boolean isAllow) {
        long startSdkMethodTime = System.currentTimeMillis();
        int result = IHwmPrivateConfMgr.getInstance().setUploadKeyLog(isAllow);
        long pastSdkMethodTime = System.currentTimeMillis() - startSdkMethodTime;
        if (pastSdkMethodTime > 1000L) {
            HCLog.e("SDK", "setUploadKeyLog spent " + pastSdkMethodTime);
        }
        return SDKERR.enumOf(result);
    }

    /**
     * role and both port numbers go to native code unchanged; this wrapper does no range or
     * conflict check, such as listenPort equal to linkPort.
     */
    public SDKERR initPairServer(PairRoleType role, int listenPort, int linkPort) {
        long startSdkMethodTime = System.currentTimeMillis();
        int result = IHwmPrivateConfMgr.getInstance().initPairServer(role, listenPort, linkPort);
        long pastSdkMethodTime = System.currentTimeMillis() - startSdkMethodTime;
        if (pastSdkMethodTime > 1000L) {
            HCLog.e("SDK", "initPairServer spent " + pastSdkMethodTime);
        }
        return SDKERR.enumOf(result);
    }

    /**
     * Synchronous accept; whether the pairing then succeeds is reported only through the returned
     * SDKERR.
     */
    public SDKERR acceptPairRequest(CallPairAcceptInfo info) {
        long startSdkMethodTime = System.currentTimeMillis();
        int result = IHwmPrivateConfMgr.getInstance().acceptPairRequest(info);
        long pastSdkMethodTime = System.currentTimeMillis() - startSdkMethodTime;
        if (pastSdkMethodTime > 1000L) {
            HCLog.e("SDK", "acceptPairRequest spent " + pastSdkMethodTime);
        }
        return SDKERR.enumOf(result);
    }

    /**
     * payload is an opaque long passed through unchanged together with the reason enum.
     */
    public SDKERR cancelPair(long payload, CallPairReasonType reason) {
        long startSdkMethodTime = System.currentTimeMillis();
        int result = IHwmPrivateConfMgr.getInstance().cancelPair(payload, reason);
        long pastSdkMethodTime = System.currentTimeMillis() - startSdkMethodTime;
        if (pastSdkMethodTime > 1000L) {
            HCLog.e("SDK", "cancelPair spent " + pastSdkMethodTime);
        }
        return SDKERR.enumOf(result);
    }

    /**
     * userId and state go to native code as given; the returned code is the only feedback.
     */
    public SDKERR pairSendJoinconfInfo(long userId, int state) {
        long startSdkMethodTime = System.currentTimeMillis();
        int result = IHwmPrivateConfMgr.getInstance().pairSendJoinconfInfo(userId, state);
        long pastSdkMethodTime = System.currentTimeMillis() - startSdkMethodTime;
        if (pastSdkMethodTime > 1000L) {
            HCLog.e("SDK", "pairSendJoinconfInfo spent " + pastSdkMethodTime);
        }
        return SDKERR.enumOf(result);
    }

    /**
     * Takes no arguments and reports its outcome only through the returned SDKERR, timed like the
     * other synchronous calls.
     */
    public SDKERR uninitPairServer() {
        long startSdkMethodTime = System.currentTimeMillis();
        int result = IHwmPrivateConfMgr.getInstance().uninitPairServer();
        long pastSdkMethodTime = System.currentTimeMillis() - startSdkMethodTime;
        if (pastSdkMethodTime > 1000L) {
            HCLog.e("SDK", "uninitPairServer spent " + pastSdkMethodTime);
        }
        return SDKERR.enumOf(result);
    }

    /**
     * offset and count are forwarded as longs without checks; the HistoryConfListInfo arrives only
     * through the stored observer, never from this method.
     */
    public void queryHistoryConflist(long offset, long count, SdkCallback<HistoryConfListInfo> observer) {
        String callbackFuncStr = "queryHistoryConflist";
        CallbackManager.getInstance().putCallback(callbackFuncStr, observer);
        long startSdkMethodTime = System.currentTimeMillis();
        int res = IHwmPrivateConfMgr.getInstance().queryHistoryConflist(offset, count);
        long pastSdkMethodTime = System.currentTimeMillis() - startSdkMethodTime;
        if (pastSdkMethodTime > 1000L) {
            HCLog.e("SDK", callbackFuncStr + " spent " + pastSdkMethodTime);
        }
        if (0 != res) {
            CallbackManager.getInstance().removeCallback(observer, callbackFuncStr);
            if (null != observer) {
                observer.onFailed(SDKERR.enumOf(res));
            }
        }
    }

    /**
     * Looks up attendees for one history conference by confUuId, following the same register, call
     * and fail-fast steps as above.
     */
    public void queryHistoryConfAttendee(String confUuId, SdkCallback<HistoryConfAttendeeResult> observer) {
        String callbackFuncStr = "queryHistoryConfAttendee";
        CallbackManager.getInstance().putCallback(callbackFuncStr, observer);
        long startSdkMethodTime = System.currentTimeMillis();
        int res = IHwmPrivateConfMgr.getInstance().queryHistoryConfAttendee(confUuId);
        long pastSdkMethodTime = System.currentTimeMillis() - startSdkMethodTime;
        if (pastSdkMethodTime > 1000L) {
            HCLog.e("SDK", callbackFuncStr + " spent " + pastSdkMethodTime);
        }
        if (0 != res) {
            CallbackManager.getInstance().removeCallback(observer, callbackFuncStr);
            if (null != observer) {
                observer.onFailed(SDKERR.enumOf(res));
            }
        }
    }

    /**
     * Same shape and parameters as queryHistoryConflist, but it calls native
     * queryLocalHistoryConflist and uses a separate callback key, so both queries can be pending
     * with separate observers.
     */
    public void queryLocalHistoryConflist(long offset, long count, SdkCallback<HistoryConfListInfo> observer) {
        String callbackFuncStr = "queryLocalHistoryConflist";
        CallbackManager.getInstance().putCallback(callbackFuncStr, observer);
        long startSdkMethodTime = System.currentTimeMillis();
        int res = IHwmPrivateConfMgr.getInstance().queryLocalHistoryConflist(offset, count);
        long pastSdkMethodTime = System.currentTimeMillis() - startSdkMethodTime;
        if (pastSdkMethodTime > 1000L) {
            HCLog.e("SDK", callbackFuncStr + " spent " + pastSdkMethodTime);
        }
        if (0 != res) {
            CallbackManager.getInstance().removeCallback(observer, callbackFuncStr);
            if (null != observer) {
                observer.onFailed(SDKERR.enumOf(res));
            }
        }
    }

    /**
     * Nonce-based join; as with the other join methods, a synchronous failure passes null as the
     * failure data.
     */
    public void joinConfByNonce(NonceJoinConfParam info, SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo> observer) {
        String callbackFuncStr = "joinConfByNonce";
        CallbackManager.getInstance().putCallback(callbackFuncStr, observer);
        long startSdkMethodTime = System.currentTimeMillis();
        int res = IHwmPrivateConfMgr.getInstance().joinConfByNonce(info);
        long pastSdkMethodTime = System.currentTimeMillis() - startSdkMethodTime;
        if (pastSdkMethodTime > 1000L) {
            HCLog.e("SDK", callbackFuncStr + " spent " + pastSdkMethodTime);
        }
        if (0 != res) {
            CallbackManager.getInstance().removeCallback(observer, callbackFuncStr);
            if (null != observer) {
                observer.onFailed(SDKERR.enumOf(res), null);
            }
        }
    }

    /**
     * confId and confPwd are forwarded in that order; the password is not logged here, since the
     * slow-call log includes only the method name and the elapsed time.
     */
    public void queryBasicConfInfo(String confId, String confPwd, SdkCallback<BasicConfInfo> observer) {
        String callbackFuncStr = "queryBasicConfInfo";
        CallbackManager.getInstance().putCallback(callbackFuncStr, observer);
        long startSdkMethodTime = System.currentTimeMillis();
        int res = IHwmPrivateConfMgr.getInstance().queryBasicConfInfo(confId, confPwd);
        long pastSdkMethodTime = System.currentTimeMillis() - startSdkMethodTime;
        if (pastSdkMethodTime > 1000L) {
            HCLog.e("SDK", callbackFuncStr + " spent " + pastSdkMethodTime);
        }
        if (0 != res) {
            CallbackManager.getInstance().removeCallback(observer, callbackFuncStr);
            if (null != observer) {
                observer.onFailed(SDKERR.enumOf(res));
            }
        }
    }
    /**
     * The observer type carries two String success values, yet the synchronous failure path calls
     * the single-argument onFailed with only the mapped SDKERR.
     */
    public void queryNonceByType(NonceType type, SdkCallbackWithTwoSuccessData<String, String> observer){
        String callbackFuncStr = "queryNonceByType";
        CallbackManager.getInstance().putCallback(callbackFuncStr, observer);
        long startSdkMethodTime = System.currentTimeMillis();
        int res = IHwmPrivateConfMgr.getInstance().queryNonceByType(type);
        long pastSdkMethodTime = System.currentTimeMillis() - startSdkMethodTime;
        if(pastSdkMethodTime > 1000L){
            HCLog.e("SDK", callbackFuncStr + " spent " + pastSdkMethodTime);
        }
        if(0 != res){
            CallbackManager.getInstance().removeCallback(observer, callbackFuncStr);
            if(null != observer){
                observer.onFailed(SDKERR.enumOf(res));
            }
        }
    }
}

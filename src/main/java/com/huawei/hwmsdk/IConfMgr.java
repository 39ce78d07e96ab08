/*
 * Wraps the native conference-management interface, forwarding each call to the object
 * IHwmConfMgr.getInstance() returns. Asynchronous calls store the caller's callback in
 * CallbackManager under the method name, then give checkResult the native return code with the
 * same key and callback. Setters and isInConf return at once, and the two list getters parse a
 * JSON answer whose "result" array Gson turns into typed lists through one shared helper. The
 * constructor registers result and notification wrappers, built on this object's listener lists,
 * with the native side.
 */
package com.huawei.hwmsdk;

import com.google.gson.reflect.TypeToken;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.callback.IConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.IConfMgrResultCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorData;
import com.huawei.hwmsdk.common.SdkCallbackWithTwoSuccessData;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.IHwmConfMgr;
import com.huawei.hwmsdk.jni.callback.IHwmConfMgrNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmConfMgrResultCallback;
import com.huawei.hwmsdk.model.param.AcceptConfParam;
import com.huawei.hwmsdk.model.param.AnonymousJoinConfParam;
import com.huawei.hwmsdk.model.param.BookConfParam;
import com.huawei.hwmsdk.model.param.BookCycleConfParam;
import com.huawei.hwmsdk.model.param.CancelConfParam;
import com.huawei.hwmsdk.model.param.CancelCycleConfParam;
import com.huawei.hwmsdk.model.param.CancelSubCycleConfParam;
import com.huawei.hwmsdk.model.param.CreateConfParam;
import com.huawei.hwmsdk.model.param.JoinConfByIdParam;
import com.huawei.hwmsdk.model.param.MediaCapbilityParam;
import com.huawei.hwmsdk.model.param.ModifyConfParam;
import com.huawei.hwmsdk.model.param.ModifyCycleConfParam;
import com.huawei.hwmsdk.model.param.ModifySubCycleConfParam;
import com.huawei.hwmsdk.model.param.ModifyVmrParam;
import com.huawei.hwmsdk.model.param.StartProjectionParam;
import com.huawei.hwmsdk.model.result.AcceptConfResultInfo;
import com.huawei.hwmsdk.model.result.ConfDetail;
import com.huawei.hwmsdk.model.result.ConfListItem;
import com.huawei.hwmsdk.model.result.CreateConfResult;
import com.huawei.hwmsdk.model.result.JoinConfFailedInfo;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;
import com.huawei.hwmsdk.model.result.StartProjectionFailedInfo;
import com.huawei.hwmsdk.model.result.StartProjectionResult;
import com.huawei.hwmsdk.model.result.SupportCapability;
import com.huawei.hwmsdk.model.result.VmrInfo;
import com.huawei.hwmsdk.model.result.VmrInfoList;
import com.huawei.hwmsdk.model.result.WaitingRoomManagerInfo;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Conference management client: create, book, join, accept and end conferences. Asynchronous calls
 * park their callback in CallbackManager under the method name; IConfMgrResultCallback completes it.
 */
public class IConfMgr extends SdkApi {
    /**
     * Listeners given to the IConfMgrResultCallback wrapper at construction; no method here adds
     * to it, so any entries come through the public field.
     */
    public CopyOnWriteArrayList<IHwmConfMgrResultCallback> mConfMgrResultCallbacks = new CopyOnWriteArrayList<>();

    /**
     * Notification listeners given to IConfMgrNotifyCallback; CopyOnWriteArrayList lets them be
     * iterated while other threads add or remove.
     */
    public CopyOnWriteArrayList<IHwmConfMgrNotifyCallback> mConfMgrNotifyCallbacks = new CopyOnWriteArrayList<>();

    /**
     * Field initializers run before this body, so both lists exist when handed to the wrappers;
     * each new IConfMgr registers fresh wrappers with the shared native object.
     */
    public IConfMgr(long cPointer) {
        super(cPointer);
        IHwmConfMgr.getInstance()
                .setConfMgrResultCallback(new IConfMgrResultCallback(mConfMgrResultCallbacks).getcPointer());
        IHwmConfMgr.getInstance()
                .setConfMgrNotifyCallback(new IConfMgrNotifyCallback(mConfMgrNotifyCallbacks).getcPointer());
    }

    /**
     * synchronized joins the contains check and the add, so concurrent adds of one listener leave
     * one entry; null is ignored.
     */
    public synchronized void addConfMgrNotifyCallback(IHwmConfMgrNotifyCallback callback) {
        if (callback != null && !mConfMgrNotifyCallbacks.contains(callback)) {
            mConfMgrNotifyCallbacks.add(callback);
        }
    }

    /**
     * Removing an absent listener or null changes nothing.
     */
    public synchronized void removeConfMgrNotifyCallback(IHwmConfMgrNotifyCallback callback) {
        mConfMgrNotifyCallbacks.remove(callback);
    }

    public void createConf(CreateConfParam param, SdkCallback<CreateConfResult> callback) {
        CallbackManager.getInstance().putCallback("createConf", callback);
        // The callback is stored before the native call so an early result can find it; the key
        // "createConf" appears twice and both copies must stay equal.
        checkResult("createConf", IHwmConfMgr.getInstance().createConf(param), callback);
    }

    /**
     * Its result comes as onCreateConfResult, like that of createConf.
     */
    public void startP2PConf(CreateConfParam param, SdkCallback<CreateConfResult> callback) {
        // Keyed "startP2PConf", not "createConf", although both share the CreateConfResult type.
        CallbackManager.getInstance().putCallback("startP2PConf", callback);
        checkResult("startP2PConf", IHwmConfMgr.getInstance().startP2PConf(param), callback);
    }

    /**
     * bookConf and bookCycleConf also report CreateConfResult, each under its own key.
     */
    public void bookConf(BookConfParam param, SdkCallback<CreateConfResult> callback) {
        CallbackManager.getInstance().putCallback("bookConf", callback);
        checkResult("bookConf", IHwmConfMgr.getInstance().bookConf(param), callback);
    }

    public void bookCycleConf(BookCycleConfParam param, SdkCallback<CreateConfResult> callback) {
        CallbackManager.getInstance().putCallback("bookCycleConf", callback);
        checkResult("bookCycleConf", IHwmConfMgr.getInstance().bookCycleConf(param), callback);
    }

    /**
     * The modify and cancel calls all take one parameter object and a Void callback, each under
     * its own key.
     */
    public void modifyConf(ModifyConfParam param, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("modifyConf", callback);
        checkResult("modifyConf", IHwmConfMgr.getInstance().modifyConf(param), callback);
    }

    public void modifyCycleConf(ModifyCycleConfParam param, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("modifyCycleConf", callback);
        checkResult("modifyCycleConf", IHwmConfMgr.getInstance().modifyCycleConf(param), callback);
    }

    public void modifySubCycleConf(ModifySubCycleConfParam param, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("modifySubCycleConf", callback);
        checkResult("modifySubCycleConf", IHwmConfMgr.getInstance().modifySubCycleConf(param), callback);
    }

    public void cancelConf(CancelConfParam param, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("cancelConf", callback);
        checkResult("cancelConf", IHwmConfMgr.getInstance().cancelConf(param), callback);
    }

    public void cancelCycleConf(CancelCycleConfParam param, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("cancelCycleConf", callback);
        checkResult("cancelCycleConf", IHwmConfMgr.getInstance().cancelCycleConf(param), callback);
    }

    public void cancelSubCycleConf(CancelSubCycleConfParam param, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("cancelSubCycleConf", callback);
        checkResult("cancelSubCycleConf", IHwmConfMgr.getInstance().cancelSubCycleConf(param), callback);
    }

    public void queryConfInfo(String confId, SdkCallback<ConfDetail> callback) {
        CallbackManager.getInstance().putCallback("queryConfInfo", callback);
        checkResult("queryConfInfo", IHwmConfMgr.getInstance().queryConfInfo(confId), callback);
    }

    /**
     * The callback carries two success values, a VmrInfo and a VmrInfoList; the native call takes
     * no argument.
     */
    public void queryVmrInfo(SdkCallbackWithTwoSuccessData<VmrInfo, VmrInfoList> callback) {
        CallbackManager.getInstance().putCallback("queryVmrInfo", callback);
        checkResult("queryVmrInfo", IHwmConfMgr.getInstance().queryVmrInfo(), callback);
    }

    public void modifyVmrInfo(ModifyVmrParam param, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("modifyVmrInfo", callback);
        checkResult("modifyVmrInfo", IHwmConfMgr.getInstance().modifyVmrInfo(param), callback);
    }

    /**
     * Success data is JoinConfResultInfo and error data JoinConfFailedInfo;
     * joinConfAnonymouslyById uses the same pair under its own key.
     */
    public void joinConfById(JoinConfByIdParam param,
                             SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo> callback) {
        CallbackManager.getInstance().putCallback("joinConfById", callback);
        checkResult("joinConfById", IHwmConfMgr.getInstance().joinConfById(param), callback);
    }

    public void joinConfAnonymouslyById(AnonymousJoinConfParam param,
                                        SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo> callback) {
        CallbackManager.getInstance().putCallback("joinConfAnonymouslyById", callback);
        checkResult("joinConfAnonymouslyById", IHwmConfMgr.getInstance().joinConfAnonymouslyById(param), callback);
    }

    public void acceptConf(AcceptConfParam param, SdkCallback<AcceptConfResultInfo> callback) {
        CallbackManager.getInstance().putCallback("acceptConf", callback);
        checkResult("acceptConf", IHwmConfMgr.getInstance().acceptConf(param), callback);
    }

    /**
     * confHandle is an int handle, not a parameter object, and is forwarded unchanged.
     */
    public void rejectConf(int confHandle, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("rejectConf", callback);
        checkResult("rejectConf", IHwmConfMgr.getInstance().rejectConf(confHandle), callback);
    }

    /**
     * Success data is StartProjectionResult and error data StartProjectionFailedInfo.
     */
    public void startProjection(StartProjectionParam param,
                                SdkCallbackWithErrorData<StartProjectionResult, StartProjectionFailedInfo> callback) {
        CallbackManager.getInstance().putCallback("startProjection", callback);
        checkResult("startProjection", IHwmConfMgr.getInstance().startProjection(param), callback);
    }

    public boolean isInConf() {
        // Synchronous: the answer comes straight from native code; nothing is cached on the Java
        // side.
        return IHwmConfMgr.getInstance().isInConf();
    }

    public SDKERR setLocalLanguage(String language) {
        // The setters below store no callback; each maps the native return code with SDKERR.enumOf
        // and returns it.
        return SDKERR.enumOf(IHwmConfMgr.getInstance().setLocalLanguage(language));
    }

    public SDKERR setClientCapability(SupportCapability capability) {
        return SDKERR.enumOf(IHwmConfMgr.getInstance().setClientCapability(capability));
    }

    public SDKERR setMediaCapbility(MediaCapbilityParam param) {
        return SDKERR.enumOf(IHwmConfMgr.getInstance().setMediaCapbility(param));
    }

    public SDKERR enableCloudVirtualBackground(boolean isEnable) {
        return SDKERR.enumOf(IHwmConfMgr.getInstance().enableCloudVirtualBackground(isEnable));
    }

    /**
     * The conferences of the signed-in user, from the "result" array of the native answer; empty
     * when there is none or the answer is not JSON.
     */
    public List<ConfListItem> getConfListInfo() {
        // The anonymous TypeToken subclass keeps the element type ConfListItem at run time, which
        // plain List.class could not carry past erasure.
        return parseList(IHwmConfMgr.getInstance().getConfListInfo(), new TypeToken<List<ConfListItem>>() {
        }.getType());
    }

    /**
     * The managers of the waiting room, from the "result" array of the native answer.
     */
    public List<WaitingRoomManagerInfo> getWaitingRoomManagerList() {
        // Same parsing path as getConfListInfo, with WaitingRoomManagerInfo as element type.
        return parseList(IHwmConfMgr.getInstance().getWaitingRoomManagerList(),
                new TypeToken<List<WaitingRoomManagerInfo>>() {
                }.getType());
    }

    /**
     * Shared by both list getters; every failure path ends in an empty list rather than null.
     */
    private static <T> List<T> parseList(String json, Type type) {
        try {
            // optJSONArray gives null when "result" is missing or not an array, so {"result":{}}
            // yields an empty list while {"result":[]} goes on to Gson.
            JSONArray array = new JSONObject(json).optJSONArray("result");
            if (array != null) {
                // Only the array is re-serialized, so Gson sees the items alone and not the outer
                // object.
                List<T> list = GsonUtil.fromJson(array.toString(), type);
                // A null from GsonUtil is replaced by the empty list, so callers need no null
                // check.
                return list == null ? Collections.<T>emptyList() : list;
            }
        } catch (JSONException | NullPointerException e) {
            HCLog.e("SDK", " error: " + e.toString());
        }
        // The fallback from Collections.emptyList is immutable, so callers must not add to it.
        return Collections.emptyList();
    }
}

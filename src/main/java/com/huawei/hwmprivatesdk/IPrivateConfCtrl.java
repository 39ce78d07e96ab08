/*
 * Wraps a native private conference-control interface for Java callers. The constructor registers
 * two native callback bridges, each built over one of this instance's CopyOnWriteArrayLists, so
 * listeners added later are reached through those lists. Most asynchronous operations store the
 * caller's SdkCallback in CallbackManager under the operation's name before calling native code.
 * If the native call returns non-zero, they take the callback back and report the failure at once;
 * success is left to later native results. Synchronous setters return the native code mapped to
 * SDKERR, and any native call taking over one second is logged as an error.
 */
package com.huawei.hwmprivatesdk;

import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.IPrivateConfCtrlNotifyCallback;
import com.huawei.hwmsdk.callback.IPrivateConfCtrlResultCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.AnnotationPermission;
import com.huawei.hwmsdk.enums.ChatPermission;
import com.huawei.hwmsdk.enums.DevicePermission;
import com.huawei.hwmsdk.enums.GeneralWatchResolutionLevel;
import com.huawei.hwmsdk.enums.InterruptSharePermission;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.IHwmPrivateConfCtrl;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfCtrlNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfCtrlResultCallback;
import com.huawei.hwmsdk.model.param.InviteHardTerminalParam;
import com.huawei.hwmsdk.model.result.ConfExtendConfig;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class IPrivateConfCtrl extends SdkApi {
    /**
     * Result listeners; this list is handed to the native result bridge in the constructor.
     */
    public CopyOnWriteArrayList<IHwmPrivateConfCtrlResultCallback> mPrivateConfCtrlResultCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Filled only through the add and remove methods below; it is assigned in the constructor just
     * before its bridge is built from it.
     */
    public CopyOnWriteArrayList<IHwmPrivateConfCtrlNotifyCallback> mPrivateConfCtrlNotifyCallbacks;

    public IPrivateConfCtrl(long cPtr) {
        super(cPtr);
        // Passes the bridge's native pointer to the native singleton so native results are routed
        // to the listeners in the list above.
        IHwmPrivateConfCtrl.getInstance().setPrivateConfCtrlResultCallback(new IPrivateConfCtrlResultCallback(mPrivateConfCtrlResultCallbacks).getcPointer());
        mPrivateConfCtrlNotifyCallbacks = new CopyOnWriteArrayList<>();
        IHwmPrivateConfCtrl.getInstance().setPrivateConfCtrlNotifyCallback(new IPrivateConfCtrlNotifyCallback(mPrivateConfCtrlNotifyCallbacks).getcPointer());
    }

    /**
     * 设置私有的回调
     * 接口
     *
     * @param notifyCallback {@link IHwmPrivateConfCtrlNotifyCallback}
     */
    synchronized public void addPrivateConfCtrlNotifyCallback(IHwmPrivateConfCtrlNotifyCallback notifyCallback) {
        // Null and duplicate listeners are ignored. Because add and remove are synchronized, the
        // contains check and the add cannot interleave with another add, so one listener is never
        // stored twice.
        if (notifyCallback != null && !mPrivateConfCtrlNotifyCallbacks.contains(notifyCallback)) {
            mPrivateConfCtrlNotifyCallbacks.add(notifyCallback);
        }
    }

    /**
     * 移除私有的回调
     * 接口
     *
     * @param notifyCallback {@link IHwmPrivateConfCtrlNotifyCallback}
     */
    synchronized public void removePrivateConfCtrlNotifyCallback(IHwmPrivateConfCtrlNotifyCallback notifyCallback) {
        // Removing a listener that was never added leaves the list unchanged.
        mPrivateConfCtrlNotifyCallbacks.remove(notifyCallback);
    }


    /**
     * 扫码邀请硬终端
     *
     * @param inviteParam 硬终端信息
     * @param callback void 回调
     */
    public void inviteHardTerminalByScanQRCode(InviteHardTerminalParam inviteParam, final SdkCallback<Void> callback) {
        // The callback is stored before the native call so it is already in place when native work
        // starts. It must use the same key string as the removeCallback call below.
        CallbackManager.getInstance().putCallback("inviteHardTerminalByScanQRCode", callback);
        // Wall-clock timing of the native call only. For example, a call that takes 1500 ms logs
        // "spent 1500"; exactly 1000 ms is not logged.
        long costTime = System.currentTimeMillis();
        int ret = IHwmPrivateConfCtrl.getInstance().inviteHardTerminalByScanQRCode(inviteParam);
        costTime = System.currentTimeMillis() - costTime;
        if (costTime > 1000) {
            HCLog.e("SDK", "inviteHardTerminalByScanQRCode spent " + costTime);
        }
        // 接口调用失败,直接回调结果
        if (ret != 0) {
            // On an immediate failure the stored callback is taken out before onFailed, so no
            // later result can reach it. The native int is mapped through SDKERR.enumOf.
            CallbackManager.getInstance().removeCallback(callback, "inviteHardTerminalByScanQRCode");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 录制人工智能会议。
     */
    public void aiConfRecord(boolean isAiRecord, final SdkCallback<Integer> callback) {
        // Same register, call and fail-fast pattern as inviteHardTerminalByScanQRCode, keyed
        // "aiConfRecord".
        CallbackManager.getInstance().putCallback("aiConfRecord", callback);
        long costTime = System.currentTimeMillis();
        int ret = IHwmPrivateConfCtrl.getInstance().aiConfRecord(isAiRecord);
        costTime = System.currentTimeMillis() - costTime;
        if (costTime > 1000) {
            HCLog.e("SDK", "aiConfRecord spent " + costTime);
        }
        // 接口调用失败,直接回调结果
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "aiConfRecord");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 设置私聊权限
     *
     * @param chatPermission 私聊权限
     * @param callback       回调
     */
    public void setChatPermission(final ChatPermission chatPermission, final SdkCallback<ChatPermission> callback) {
        // Same pattern, keyed "setChatPermission"; the callback's generic type is ChatPermission
        // rather than Void.
        CallbackManager.getInstance().putCallback("setChatPermission", callback);
        long costTime = System.currentTimeMillis();
        int ret = IHwmPrivateConfCtrl.getInstance().setChatPermission(chatPermission);
        costTime = System.currentTimeMillis() - costTime;
        if (costTime > 1000) {
            HCLog.e("SDK", "setChatPermission spent " + costTime);
        }
        // 接口调用失败,直接回调结果
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "setChatPermission");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 设置数据共享的观看参数。
     *
     * @param isDataShare 数据共享的开关
     * @param resolution  观看分辨率等级
     * @return sdk错误码
     */
    public SDKERR setDataShareWatchParam(boolean isDataShare, GeneralWatchResolutionLevel resolution) {
        long costTime = System.currentTimeMillis();

        // Synchronous: no callback is registered, and the caller reads the outcome from the
        // returned SDKERR.
        int ret = IHwmPrivateConfCtrl.getInstance().setDataShareWatchParam(isDataShare, resolution);

        costTime = System.currentTimeMillis() - costTime;
        if (costTime > 1000) {
            HCLog.e("SDK", "setDataShareWatchParam spent " + costTime);
        }
        return SDKERR.enumOf(ret);
    }

    /**
     * 设置会议续时。
     *
     * @param callback 回调结果
     */
    public void setExtendConfDuration(int extendTime, final SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("setExtendConfDuration", callback);
        long costTime = System.currentTimeMillis();

        // extendTime is passed on unchanged; no range check is made here.
        int ret = IHwmPrivateConfCtrl.getInstance().setExtendConfDuration(extendTime);

        costTime = System.currentTimeMillis() - costTime;
        if (costTime > 1000) {
            HCLog.e("SDK", "setExtendConfDuration spent " + costTime);
        }
        // 接口调用失败,直接回调结果
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "setExtendConfDuration");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }

    }

    /**
     * 设置共享内容的批注权限
     *
     * @param annotationPermission 共享内容的批注权限
     * @param callback             回调
     */
    public void setAnnotationPermission(final AnnotationPermission annotationPermission, final SdkCallback<Void> callback) {
        // Same pattern, keyed "setAnnotationPermission".
        CallbackManager.getInstance().putCallback("setAnnotationPermission", callback);
        long costTime = System.currentTimeMillis();
        int ret = IHwmPrivateConfCtrl.getInstance().setAnnotationPermission(annotationPermission);
        costTime = System.currentTimeMillis() - costTime;
        if (costTime > 1000) {
            HCLog.e("SDK", "setAnnotationPermission spent " + costTime);

        }
        // 接口调用失败,直接回调结果
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "setAnnotationPermission");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 设置控制权限
     *
     * @param devicePermission 控制权限
     * @return sdk错误码
     */
    public SDKERR setDevicePermission(DevicePermission devicePermission) {
        long costTime = System.currentTimeMillis();
        // Synchronous like setDataShareWatchParam, with the native code returned as an SDKERR.
        int ret = IHwmPrivateConfCtrl.getInstance().setDevicePermission(devicePermission);
        costTime = System.currentTimeMillis() - costTime;
        if (costTime > 1000) {
            HCLog.e("SDK", "setDevicePermission spent " + costTime);
        }
        return SDKERR.enumOf(ret);
    }

    /**
     * 获取硬终端要显示的扩展配置项
     *
     * @return 硬终端要显示的扩展配置项
     */
    public ConfExtendConfig getConfExtendConfig() {
        // The native layer returns JSON text; only the nested "confExtendConfig" object is
        // converted to the model.
        String confExtendConfig = IHwmPrivateConfCtrl.getInstance().getConfExtendConfig();
        ConfExtendConfig result = null;
        try {
            // Text that is not a JSON object throws JSONException, which is logged below, and the
            // method then returns null.
            JSONObject jsonObject = new JSONObject(confExtendConfig);
            // If the key is missing or its value is not an object, result stays null.
            if (jsonObject.optJSONObject("confExtendConfig") != null) {
                // The nested object is serialized back to a string so GsonUtil can map it onto
                // ConfExtendConfig.
                result = GsonUtil.fromJson(jsonObject.optJSONObject("confExtendConfig").toString(), ConfExtendConfig.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
        }
        // Null if parsing failed or the key was absent, so callers must handle null.
        return result;
    }

    /**
     * Sets who may interrupt a share: the conference-control request modifyInterruptSharePermission.
     */
    public void setInterruptSharePermission(InterruptSharePermission permission, final SdkCallback<Void> callback) {
        // Does not use this class's native interface or CallbackManager. It delegates to the
        // conference-control API obtained from NativeSDK and adapts that API's typed callback to
        // the caller's Void callback.
        NativeSDK.getConfCtrlApi().modifyInterruptSharePermission(permission, new SdkCallback<InterruptSharePermission>() {
            @Override
            public void onSuccess(InterruptSharePermission result) {
                if (callback != null) {
                    // The returned permission is discarded, and the caller receives only null as
                    // success.
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailed(SDKERR error) {
                if (callback != null) {
                    // The error is passed through unchanged, and a null caller callback is simply
                    // skipped.
                    callback.onFailed(error);
                }
            }
        });
    }
}

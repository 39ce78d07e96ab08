/*
 * Sets up the conference USG bridge and sends messages to the controller. The constructor gives
 * the IHwmConfUsg singleton two wrapper objects built over this instance's result and notify
 * listener lists. It then calls the conference control, state and device manager getters on
 * NativeSDK and PrivateNativeSDK. Notify listeners are added and removed under this object's lock,
 * and sendMsgToController forwards one string and maps the int result to SDKERR.
 */
package com.huawei.hwmsdk;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.callback.IConfUsgNotifyCallback;
import com.huawei.hwmsdk.callback.IConfUsgResultCallback;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.IHwmConfUsg;
import com.huawei.hwmsdk.jni.callback.IHwmConfUsgNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmConfUsgResultCallback;

import java.util.concurrent.CopyOnWriteArrayList;

public class IConfUsg extends SdkApi {

    /**
     * Created at declaration so the list already exists when the constructor hands it to
     * IConfUsgResultCallback; no add or remove method is given for it here.
     */
    public CopyOnWriteArrayList<IHwmConfUsgResultCallback> mConfUsgResultCallbacks = new CopyOnWriteArrayList<>();

    public CopyOnWriteArrayList<IHwmConfUsgNotifyCallback> mConfUsgNotifyCallbacks;

    public IConfUsg(long cPointer) {
        super(cPointer);
        IHwmConfUsg.getInstance()
                .setConfUsgResultCallback(
                        new IConfUsgResultCallback(mConfUsgResultCallbacks).getcPointer());
        // Must be assigned before the wrapper on the next statement is built, or a null list would
        // be passed in.
        mConfUsgNotifyCallbacks = new CopyOnWriteArrayList<>();
        IHwmConfUsg.getInstance()
                .setConfUsgNotifyCallback(
                        new IConfUsgNotifyCallback(mConfUsgNotifyCallbacks).getcPointer());

        // 加载音视频jni的C层对象
        NativeSDK.getConfCtrlApi();
        PrivateNativeSDK.getPrivateConfMgrApi();
        NativeSDK.getConfStateApi();
        PrivateNativeSDK.getPrivateConfStateApi();
        NativeSDK.getDeviceMgrApi();
        PrivateNativeSDK.getPrivateDeviceMgrApi();
    }

    /**
     * Null is ignored and a callback already present is not added again; synchronized makes the
     * contains check and add one step against other add or remove calls on this object.
     */
    public synchronized void addConfUsgNotifyCallback(IHwmConfUsgNotifyCallback callback) {
        if (null == callback) {
            return;
        }
        if (!mConfUsgNotifyCallbacks.contains(callback)) {
            mConfUsgNotifyCallbacks.add(callback);
        }
    }

    /**
     * Removing a callback that is not in the list leaves it unchanged.
     */
    public synchronized void removeConfUsgNotifyCallback(IHwmConfUsgNotifyCallback callback) {
        mConfUsgNotifyCallbacks.remove(callback);
    }

    public SDKERR sendMsgToController(String protobufMsg) {
        long startTask = System.currentTimeMillis();
        int rst = IHwmConfUsg.getInstance().sendMsgToController(protobufMsg);
        long endTask = System.currentTimeMillis();
        // Only calls taking more than 1000 ms are logged; a call of 1500 ms logs
        // "sendMsgToController spent 1500", one of exactly 1000 ms logs nothing.
        if ((endTask - startTask) > 1000) {
            HCLog.e("SDK", "sendMsgToController spent " + (endTask - startTask));
        }
        return SDKERR.enumOf(rst);
    }
}

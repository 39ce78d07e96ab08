/*
 * Wraps the native private-conference state: the constructor registers one native notify callback
 * built over a shared listener list, and the getters pass straight through to the
 * IHwmPrivateConfState singleton, mapping integer codes to enums where needed. Listeners added or
 * removed later change that same list, so no re-registration is needed.
 */
package com.huawei.hwmprivatesdk;

import com.huawei.hwmsdk.callback.IPrivateConfStateNotifyCallback;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.enums.AnnotationPermission;
import com.huawei.hwmsdk.enums.OnlyOpenCameraShowState;
import com.huawei.hwmsdk.jni.IHwmPrivateConfState;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfStateNotifyCallback;

import java.util.concurrent.CopyOnWriteArrayList;

public class IPrivateConfState extends SdkApi {

    /**
     * Shared by reference with the native callback adapter; copy-on-write means iterating it never
     * throws ConcurrentModificationException while listeners change.
     */
    public CopyOnWriteArrayList<IHwmPrivateConfStateNotifyCallback> mPrivateConfStateNotifyCallbacks =
            new CopyOnWriteArrayList<>();

    public IPrivateConfState(long cPrivateConfState) {
        super(cPrivateConfState);

        // The field initializer has already run, so the adapter receives the live list rather than
        // null.
        IHwmPrivateConfState.getInstance().setPrivateConfStateNotifyCallback
                (new IPrivateConfStateNotifyCallback(mPrivateConfStateNotifyCallbacks).getcPointer());
    }

    public synchronized void addPrivateConfStateNotifyCallback(IHwmPrivateConfStateNotifyCallback callback)
    {
        // Null is ignored, and a listener added twice stays in the list once.
        if (callback != null && !mPrivateConfStateNotifyCallbacks.contains(callback)) {
            mPrivateConfStateNotifyCallbacks.add(callback);
        }
    }
    public synchronized void removePrivateConfStateNotifyCallback(IHwmPrivateConfStateNotifyCallback callback)
    {
        mPrivateConfStateNotifyCallbacks.remove(callback);
    }

    /*
     * \brief 当前会议支持ai纪要
     *
     * \return 是否支持ai会议纪要
     *
     */
    public boolean getConfSupportAiRecord() {
        return IHwmPrivateConfState.getInstance().getConfSupportAiRecord();
    }

    /*
    * \brief 获取是否支持标注权限控制
    *
    * \return 是否支持标注权限控制
    */
    public boolean getSupportAnnotationPermission() {
        return IHwmPrivateConfState.getInstance().getSupportAnnotationPermission();
    }

    /*
    * \brief 获取当前标注权限
    *
    * \return 所有参会者标注权限
    */
    public AnnotationPermission getAnnotationPermission() {
        return AnnotationPermission.enumOf(IHwmPrivateConfState.getInstance().getAnnotationPermission());
    }

    /*
    * \brief 获取仅摄像头打开，显示状态
    *
    * \return 仅摄像头打开，显示状态
    */
    public OnlyOpenCameraShowState getOnlyOpenCameraShowState() {
        return OnlyOpenCameraShowState.enumOf(IHwmPrivateConfState.getInstance().getOnlyOpenCameraShowState());
    }
}

/*
 * Native private conference control entry points on one shared instance. The permission, watch and
 * duration setters and the invite request return an int code at once. getConfExtendConfig returns
 * JSON synchronously. Notify and result callbacks are registered by native address.
 */
package com.huawei.hwmsdk.jni;

import com.huawei.hwmsdk.enums.AnnotationPermission;
import com.huawei.hwmsdk.enums.ChatPermission;
import com.huawei.hwmsdk.enums.DevicePermission;
import com.huawei.hwmsdk.enums.GeneralWatchResolutionLevel;
import com.huawei.hwmsdk.model.param.InviteHardTerminalParam;

/**
 * Java side of the native private conference control calls. The int results are SDKERR codes and
 * the String results JSON.
 */
public class IHwmPrivateConfCtrl {
    /**
     * Created eagerly at class load; getInstance returns this same object.
     */
    public static final IHwmPrivateConfCtrl INSTANCE = new IHwmPrivateConfCtrl();

    public static IHwmPrivateConfCtrl getInstance() {
        return INSTANCE;
    }

    public native int aiConfRecord(boolean isAiRecord);

    public native String getConfExtendConfig();

    public native int inviteHardTerminalByScanQRCode(InviteHardTerminalParam inviteParam);

    public native int setAnnotationPermission(AnnotationPermission annotationPermission);

    public native int setChatPermission(ChatPermission chatPermission);

    public native int setDataShareWatchParam(boolean isDataShare, GeneralWatchResolutionLevel resolution);

    public native int setDevicePermission(DevicePermission devicePermission);

    /**
     * Nothing on the Java side checks extendTime, so zero or a negative value reaches native code
     * unchanged.
     */
    public native int setExtendConfDuration(int extendTime);

    /**
     * Takes BaseCallback.getcPointer(), not a Java callback object.
     */
    public native int setPrivateConfCtrlNotifyCallback(long callback);

    public native int setPrivateConfCtrlResultCallback(long callback);
}

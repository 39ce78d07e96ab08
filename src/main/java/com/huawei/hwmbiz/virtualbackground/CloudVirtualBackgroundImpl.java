/*
 * Drives the conference-side virtual background through the native conference manager and keeps
 * three flags: closed, supported by the conference, and cloud processing last enabled.
 * setVirtualBackground pushes the image name and enable state as a media capability. It then calls
 * enableCloudVirtualBackground with the same state, which only takes effect inside a conference.
 * The support flag is only stored here; callers set and read it.
 */
package com.huawei.hwmbiz.virtualbackground;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.VirtualBackgroundMode;
import com.huawei.hwmsdk.model.param.MediaCapbilityParam;

public class CloudVirtualBackgroundImpl implements CloudVirtualBackground {

    public static final String TAG = "CloudVirtualBackgroundImpl";
    public boolean isVirtualBackgroundClosed;
    public boolean isSupportCloudVirtualBackground;
    public boolean isEnableCloudVirtualBackground;

    public CloudVirtualBackgroundImpl() {
        HCLog.i(TAG , "new CloudVirtualBackgroundImpl:" + this);
    }

    @Override
    public void enableCloudVirtualBackground (boolean isEnable) {
        // Outside a conference nothing is sent and isEnableCloudVirtualBackground keeps its
        // previous value.
        if (NativeSDK.getConfMgrApi().isInConf()) {
            HCLog.i(TAG , "start enableCloudVirtualBackground:"+isEnable);
            NativeSDK.getConfMgrApi().enableCloudVirtualBackground(isEnable);
            isEnableCloudVirtualBackground = isEnable;
        }
    }

    @Override
    public void setSupportCloudVirtualBackground(boolean support) {
        HCLog.i(TAG ," setSupportCloudVirtualBackground:" + support);
        isSupportCloudVirtualBackground = support;
    }

    @Override
    public boolean isSupportCloudVirtualBackground() {
        return isSupportCloudVirtualBackground;
    }

    @Override
    public boolean isEnableCloudVirtualBackground() {
        return isEnableCloudVirtualBackground;
    }

    @Override
    public void setVirtualBackground (VirtualBackgroundParam param) {
        if (param == null) {
            HCLog.w(TAG, " setVirtualBackground param is null!");
            return;
        }

        // The closed flag is taken from the requested mode before anything is sent.
        isVirtualBackgroundClosed = param.getMode() == VirtualBackgroundMode.VIRTUAL_BACKGROUND_MODE_CLOSE;
        MediaCapbilityParam mediaCapbilityParam = new MediaCapbilityParam();
        mediaCapbilityParam.setVirtualBackgroundImageName(param.getImageName());
        // Cloud stays off whenever the mode is CLOSE, even if the param asks for cloud. For
        // example, mode OPEN with cloud requested gives true; every other combination gives false.
        mediaCapbilityParam.setEnableVirtualBackground(!isVirtualBackgroundClosed && param.isEnableCloudVirtualBackground());

        NativeSDK.getConfMgrApi().setMediaCapbility(mediaCapbilityParam);
        enableCloudVirtualBackground(mediaCapbilityParam.getEnableVirtualBackground());
        HCLog.i(TAG, "setCloudVirtualBackground, setMediaCapbility virtualBackgroundImageName:"
                + mediaCapbilityParam.getVirtualBackgroundImageName() + ", isCloudVirtualBackgroundClosed:"
                + isVirtualBackgroundClosed);
    }

    @Override
    public void closeVirtualBackground() {
        HCLog.i(TAG, " close CloudVirtualBackground.");
        VirtualBackgroundParam virtualBackgroundParam = new VirtualBackgroundParam();
        virtualBackgroundParam.setMode(VirtualBackgroundMode.VIRTUAL_BACKGROUND_MODE_CLOSE);
        virtualBackgroundParam.setEnableCloudVirtualBackground(false);
        setVirtualBackground(virtualBackgroundParam);
        enableCloudVirtualBackground(false);
    }

    @Override
    public boolean isVirtualBackgroundClosed() {
        // Reports closed if the last mode was CLOSE or cloud processing is not enabled, so a fresh
        // instance reads as closed.
        return isVirtualBackgroundClosed || !isEnableCloudVirtualBackground;
    }
}

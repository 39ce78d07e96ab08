/*
 * Java front end for the SDK's device, audio, video and end-to-end-encryption controls. Most
 * methods pass their arguments to the IHwmPrivateDeviceMgr singleton and wrap the call in a
 * wall-clock timer that logs an error when the call takes more than one second. Most of them also
 * map the native integer result to an SDKERR. The constructor gives three listener lists to native
 * callback wrappers and registers each wrapper's pointer, and the add/remove methods edit those
 * same list objects. getAICapability turns a JSON string into an AICapability, and startAudioMix
 * is the only method that reports failure through an SdkCallback instead of a return value.
 */
package com.huawei.hwmprivatesdk;

import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.callback.IPrivateConfDeviceNotifyCallback;
import com.huawei.hwmsdk.callback.IPrivateConfDeviceResultCallback;
import com.huawei.hwmsdk.callback.IPrivateE2EENotifyCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.enums.CpuLevel;
import com.huawei.hwmsdk.enums.DeviceFoldedStateType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.VideoQualityMode;
import com.huawei.hwmsdk.enums.VideoResolutionMode;
import com.huawei.hwmsdk.enums.VirtualBackgroundMode;
import com.huawei.hwmsdk.jni.IHwmPrivateDeviceMgr;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfDeviceNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfDeviceResultCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateE2EENotifyCallback;
import com.huawei.hwmsdk.model.param.AiModelParam;
import com.huawei.hwmsdk.model.param.VideoControlParam;
import com.huawei.hwmsdk.model.param.VideoFrameParam;
import com.huawei.hwmsdk.model.result.AICapability;
import com.huawei.hwmsdk.model.result.RemoteVideoRenderInfo;
import com.huawei.hwmsdk.model.result.VideoRenderDisplayModeInfo;
import com.huawei.hwmsdk.model.result.VideoWndBasicInfo;
import com.huawei.hwmsdk.model.result.VirtualBackgroundInfo;
import com.huawei.hwmsdk.model.result.VirtualBackgroundModelPaths;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the native handle through SdkApi and keeps the listener lists for three notification
 * channels. The lists are CopyOnWriteArrayList, so they can be read while another thread adds or
 * removes a listener.
 */
public class IPrivateDeviceMgr extends SdkApi {

    /**
     * Initialised at declaration, so it already exists when the constructor builds the
     * result-callback wrapper over it. This class has no add/remove method for it, but the field
     * is public.
     */
    public CopyOnWriteArrayList<IHwmPrivateConfDeviceResultCallback> mPrivateConfDeviceResultCallbacks =
            new CopyOnWriteArrayList<>();

    /**
     * Assigned in the constructor just before its wrapper is built. Moving that assignment after
     * the wrapper line would hand the wrapper a null list.
     */
    public CopyOnWriteArrayList<IHwmPrivateConfDeviceNotifyCallback> mPrivateConfDeviceNotifyCallbacks;

    /**
     * Same rule as the notify list: it must be created before the E2EE wrapper is constructed from
     * it.
     */
    public CopyOnWriteArrayList<IHwmPrivateE2EENotifyCallback> mPrivateE2EENotifyCallbacks;

    public IPrivateDeviceMgr(long cPointer) {
        // Passes the native handle to SdkApi before any callback wiring happens.
        super(cPointer);
        // Each wrapper is built from its list first, and then the wrapper's own native pointer
        // (getcPointer) is registered with the singleton. The steps only work in that order,
        // because registration needs a constructed wrapper.
        IPrivateConfDeviceResultCallback privateConfDeviceResultCallback =
                new IPrivateConfDeviceResultCallback(mPrivateConfDeviceResultCallbacks);
        IHwmPrivateDeviceMgr.getInstance().setPrivateConfDeviceResultCallback(privateConfDeviceResultCallback
                .getcPointer());

        // The list is created here so the wrapper on the next line receives a real list object
        // rather than null.
        mPrivateConfDeviceNotifyCallbacks = new CopyOnWriteArrayList<>();
        IPrivateConfDeviceNotifyCallback privateFileNotifyCallback =
                new IPrivateConfDeviceNotifyCallback(mPrivateConfDeviceNotifyCallbacks);
        IHwmPrivateDeviceMgr.getInstance().setPrivateConfDeviceNotifyCallback(privateFileNotifyCallback.getcPointer());

        mPrivateE2EENotifyCallbacks = new CopyOnWriteArrayList<>();
        // Follows the same three steps as the other two channels: create the list, wrap it, then
        // register the wrapper's pointer at the next line.
        IPrivateE2EENotifyCallback privateE2EENotifyCallback = new IPrivateE2EENotifyCallback(mPrivateE2EENotifyCallbacks);
        IHwmPrivateDeviceMgr.getInstance().setPrivateE2EENotifyCallback(privateE2EENotifyCallback.getcPointer());
    }

    /**
     * 添加音视频相关的通知
     *
     * @param callback IHwmPrivateConfDeviceNotifyCallback
     */
    public synchronized void addPrivateConfDeviceNotifyCallback(IHwmPrivateConfDeviceNotifyCallback callback) {
        // Null listeners and listeners already in the list are ignored, so adding the same
        // listener twice leaves one entry. synchronized makes the contains-then-add pair atomic
        // against other synchronized calls on this instance.
        if (callback != null && !mPrivateConfDeviceNotifyCallbacks.contains(callback)) {
            mPrivateConfDeviceNotifyCallbacks.add(callback);
        }
    }

    /**
     * 移除音视频相关的通知
     *
     * @param callback IHwmPrivateConfDeviceNotifyCallback
     */
    public synchronized void removePrivateConfDeviceNotifyCallback(IHwmPrivateConfDeviceNotifyCallback callback) {
        // Removing a listener that is absent, or null, leaves the list unchanged.
        mPrivateConfDeviceNotifyCallbacks.remove(callback);
    }

    /**
     * 添加私有端对端加密相关的通知
     *
     * @param callback IHwmPrivateE2EENotifyCallback
     */
    public synchronized void addPrivateE2EENotifyCallback(IHwmPrivateE2EENotifyCallback callback) {
        // Same duplicate and null filtering as the conference-device notify list, but applied to
        // the E2EE listener list.
        if (callback != null && !mPrivateE2EENotifyCallbacks.contains(callback)) {
            mPrivateE2EENotifyCallbacks.add(callback);
        }
    }

    /**
     * 移除私有端对端加密相关的通知
     *
     * @param callback IHwmPrivateE2EENotifyCallback
     */
    public synchronized void removePrivateE2EENotifyCallback(IHwmPrivateE2EENotifyCallback callback) {
        // An absent or null listener leaves the list as it is.
        mPrivateE2EENotifyCallbacks.remove(callback);
    }

    /**
     * 处理视频操作
     *
     * @param videoParam VideoControlParam
     * @return SDKERR
     */
    public SDKERR videoControl(VideoControlParam videoParam) {
        // Timing pattern shared by most methods here: take the wall-clock time, make the native
        // call, take it again. For example, start 5000 and stop 6200 gives 1200, which is more
        // than 1000, so "videoControl spent 1200" is logged. The result is returned either way.
        long startTime = System.currentTimeMillis();
        final int errCode = IHwmPrivateDeviceMgr.getInstance().videoControl(videoParam);
        long stopTime = System.currentTimeMillis();
        // The check is strict, so a call that takes exactly 1000 ms is not logged.
        if (stopTime - startTime > 1000) {
            HCLog.e("SDK", "videoControl spent " + (stopTime - startTime));
        }
        // The raw native integer is mapped to SDKERR here, and the caller sees only the enum.
        return SDKERR.enumOf(errCode);
    }

    /**
     * 检测自动路由可用设备，并寻找可用的通话设备
     *
     * @param autoAudioRouter boolean true or false
     */
    public SDKERR switchAudioAutoRouter(boolean autoAudioRouter) {
        long startTime = System.currentTimeMillis();
        final int errCode = IHwmPrivateDeviceMgr.getInstance().switchAudioAutoRouter(autoAudioRouter);
        long stopTime = System.currentTimeMillis();
        if (stopTime - startTime > 1000) {
            HCLog.e("SDK", "switchAudioAutoRouter spent " + (stopTime - startTime));
        }
        return SDKERR.enumOf(errCode);
    }

    /**
     * 启用或禁用外部采集数据
     *
     * @param enable boolean true or false
     */
    public SDKERR enableExternalVideoCapture(boolean enable) {
        long startTime = System.currentTimeMillis();
        final int errCode = IHwmPrivateDeviceMgr.getInstance().enableExternalVideoCapture(enable);
        long stopTime = System.currentTimeMillis();
        if (stopTime - startTime > 1000) {
            HCLog.e("SDK", "enableExternalVideoCapture spent " + (stopTime - startTime));
        }
        return SDKERR.enumOf(errCode);
    }

    /**
     * 导入外部视频数据源数据
     *
     * @param param     VideoFrameParam
     * @param data      byte[]
     * @param dataAlign int
     */
    public SDKERR setVideoCaptureInput(VideoFrameParam param, byte[] data, int dataAlign) {
        long startTime = System.currentTimeMillis();
        // data, param and dataAlign are passed through as they are, with no null or size check at
        // this level.
        final int errCode = IHwmPrivateDeviceMgr.getInstance().setVideoCaptureInput(param, data, dataAlign);
        long stopTime = System.currentTimeMillis();
        if (stopTime - startTime > 1000) {
            HCLog.e("SDK", "setVideoCaptureInput spent " + (stopTime - startTime));
        }
        return SDKERR.enumOf(errCode);
    }

    /**
     * 设置设备折叠类型
     *
     * @param deviceFoldedStateType DeviceFoldedStateType
     */
    public SDKERR setDeviceFoldedState(DeviceFoldedStateType deviceFoldedStateType) {
        long startTime = System.currentTimeMillis();
        final int errCode = IHwmPrivateDeviceMgr.getInstance().setDeviceFoldedState(deviceFoldedStateType);
        long stopTime = System.currentTimeMillis();
        if (stopTime - startTime > 1000) {
            HCLog.e("SDK", "setDeviceFoldedState spent " + (stopTime - startTime));
        }
        return SDKERR.enumOf(errCode);
    }

    /**
     * 设置视频分辨率模式
     *
     * @param videoResolutionMode VideoResolutionMode
     */
    public SDKERR setVideoResolutionMode(VideoResolutionMode videoResolutionMode) {
        long startTime = System.currentTimeMillis();
        final int errCode = IHwmPrivateDeviceMgr.getInstance().setVideoResolutionMode(videoResolutionMode);
        long stopTime = System.currentTimeMillis();
        if (stopTime - startTime > 1000) {
            HCLog.e("SDK", "setVideoResolutionMode spent " + (stopTime - startTime));
        }
        return SDKERR.enumOf(errCode);
    }

    /**
     * 设置模型参数
     *
     * @param aiModelParam AiModelParam
     */
    public SDKERR setAiModelParam(AiModelParam aiModelParam) {
        long startTime = System.currentTimeMillis();
        final int errCode = IHwmPrivateDeviceMgr.getInstance().setAiModelParam(aiModelParam);
        long stopTime = System.currentTimeMillis();
        if (stopTime - startTime > 1000) {
            HCLog.e("SDK", "setAiModelParam spent " + (stopTime - startTime));
        }
        return SDKERR.enumOf(errCode);
    }

    /**
     * 切换芯片加密音频模型
     *
     * @param supportEncryptAudio boolean
     */
    public SDKERR switchAudioChipEncrypt(boolean supportEncryptAudio) {
        long startTime = System.currentTimeMillis();
        final int errCode = IHwmPrivateDeviceMgr.getInstance().switchAudioChipEncrypt(supportEncryptAudio);
        long stopTime = System.currentTimeMillis();
        if (stopTime - startTime > 1000) {
            HCLog.e("SDK", "switchAudioChipEncrypt spent " + (stopTime - startTime));
        }
        return SDKERR.enumOf(errCode);
    }

    /**
     * 设置本地虚拟背景
     *
     * @param param VirtualBackgroundInfo
     */
    public SDKERR setVirtualBackground(VirtualBackgroundInfo param) {
        long startTime = System.currentTimeMillis();
        final int errCode = IHwmPrivateDeviceMgr.getInstance().setVirtualBackground(param);
        long stopTime = System.currentTimeMillis();
        if (stopTime - startTime > 1000) {
            HCLog.e("SDK", "setVirtualBackground spent " + (stopTime - startTime));
        }
        return SDKERR.enumOf(errCode);
    }

    /**
     * 设置内存图片给虚拟背景
     *
     * @param senceMode VirtualBackgroundMode
     * @param data      byte[]
     * @param width     int
     * @param height    int
     */
    public SDKERR setVirtualBackgroundMemory(VirtualBackgroundMode senceMode, byte[] data, int width, int height) {
        long startTime = System.currentTimeMillis();
        // The mode, buffer and dimensions go to the native layer unchanged, and nothing here
        // compares width and height with data.length.
        final int errCode = IHwmPrivateDeviceMgr.getInstance().setVirtualBackgroundMemory(senceMode, data, width, height);
        long stopTime = System.currentTimeMillis();
        if (stopTime - startTime > 1000) {
            HCLog.e("SDK", "setVirtualBackgroundMemory spent " + (stopTime - startTime));
        }
        return SDKERR.enumOf(errCode);
    }

    /**
     * 查询AICapability能力
     */
    public AICapability getAICapability() {
        // Unlike its neighbours, this query is not timed or logged for slowness.
        String jsonStr = IHwmPrivateDeviceMgr.getInstance().getAICapability();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonStr);
            // Returns an AICapability only when the JSON has an "aICapability" key holding an
            // object. A missing key or a non-object value falls through to null.
            if ((jsonObject.optJSONObject("aICapability") != null)) {
                return GsonUtil.fromJson(jsonObject.optJSONObject("aICapability").toString(), AICapability.class);
            }
        } catch (JSONException e) {
            // A malformed JSON string is logged and swallowed, so callers must handle a null
            // result.
            HCLog.e("SDK", " error: " + e.toString());
        }
        return null;
    }

    /**
     * 查询是否能打开超分功能
     */
    public boolean getIsEnableSuperResolution() {
        long startTime = System.currentTimeMillis();
        // Returns the native boolean directly, with no SDKERR mapping, so a failure cannot be told
        // apart from false.
        boolean isEnableSuperResolution = IHwmPrivateDeviceMgr.getInstance().getIsEnableSuperResolution();
        long stopTime = System.currentTimeMillis();
        if (stopTime - startTime > 1000) {
            HCLog.e("SDK", "getIsEnableSuperResolution spent " + (stopTime - startTime));
        }
        return isEnableSuperResolution;
    }

    /**
     * 设置视频显示窗口
     *
     * @param cameraType int
     * @param wndInfo    VideoWndBasicInfo
     */
    public SDKERR setVideoWindow(int cameraType, VideoWndBasicInfo wndInfo) {
        long startTime = System.currentTimeMillis();
        // cameraType is a plain int passed through without range checks.
        final int errCode = IHwmPrivateDeviceMgr.getInstance().setVideoWindow(cameraType, wndInfo);
        long stopTime = System.currentTimeMillis();
        if (stopTime - startTime > 1000) {
            HCLog.e("SDK", "setVideoWindow spent " + (stopTime - startTime));
        }
        return SDKERR.enumOf(errCode);
    }

    /**
     * 设置远端视频显示窗口
     *
     * @param renderInfo RemoteVideoRenderInfo
     */
    public SDKERR setRemoteVideoRender(RemoteVideoRenderInfo renderInfo) {
        long startTime = System.currentTimeMillis();
        final int errCode = IHwmPrivateDeviceMgr.getInstance().setRemoteVideoRender(renderInfo);
        long stopTime = System.currentTimeMillis();
        if (stopTime - startTime > 1000) {
            HCLog.e("SDK", "setRemoteVideoRender spent " + (stopTime - startTime));
        }
        return SDKERR.enumOf(errCode);
    }

    /**
     * 设置视频显示模式
     *
     * @param modelInfo VideoRenderDisplayModeInfo
     */
    public SDKERR setVideoDisplayMode(VideoRenderDisplayModeInfo modelInfo) {
        long startTime = System.currentTimeMillis();
        final int errCode = IHwmPrivateDeviceMgr.getInstance().setVideoDisplayMode(modelInfo);
        long stopTime = System.currentTimeMillis();
        if (stopTime - startTime > 1000) {
            HCLog.e("SDK", "setVideoDisplayMode spent " + (stopTime - startTime));
        }
        return SDKERR.enumOf(errCode);
    }

    /**
     * 设置终端类型
     *
     * @param terminalType String
     */
    public SDKERR setTerminalType(String terminalType) {
        long startTime = System.currentTimeMillis();
        final int errCode = IHwmPrivateDeviceMgr.getInstance().setTerminalType(terminalType);
        long stopTime = System.currentTimeMillis();
        if (stopTime - startTime > 1000) {
            HCLog.e("SDK", "setTerminalType spent " + (stopTime - startTime));
        }
        return SDKERR.enumOf(errCode);
    }

    /**
     * 设置AudioTnr
     *
     * @param audioTnr boolean
     */
    public SDKERR setUpAudioTnr(boolean audioTnr) {
        long startTime = System.currentTimeMillis();
        final int errCode = IHwmPrivateDeviceMgr.getInstance().setUpAudioTnr(audioTnr);
        long stopTime = System.currentTimeMillis();
        if (stopTime - startTime > 1000) {
            HCLog.e("SDK", "setUpAudioTnr spent " + (stopTime - startTime));
        }
        return SDKERR.enumOf(errCode);
    }

    /**
     * 启动或关闭音频原声保护功能
     *
     * @param isActive boolean
     */
    public SDKERR setActiveOriginSound(boolean isActive) {
        long startTime = System.currentTimeMillis();
        final int errCode = IHwmPrivateDeviceMgr.getInstance().setActiveOriginSound(isActive);
        long stopTime = System.currentTimeMillis();
        if (stopTime - startTime > 1000) {
            HCLog.e("SDK", "setActiveOriginSound spent " + (stopTime - startTime));
        }
        return SDKERR.enumOf(errCode);
    }

    /**
     * 启动AudioMix
     */
    public void startAudioMix(final SdkCallback<Integer> callback) {
        // The callback is stored under the key "startAudioMix" before the native call, so it is
        // already registered when the call returns.
        CallbackManager.getInstance().putCallback("startAudioMix", callback);
        long startTime = System.currentTimeMillis();
        final int nRet = IHwmPrivateDeviceMgr.getInstance().startAudioMix();
        long stopTime = System.currentTimeMillis();
        if (stopTime - startTime > 1000) {
            HCLog.e("SDK", "startAudioMix spent " + (stopTime - startTime));
        }
        // Only a non-zero return is treated as failure. On 0 the callback stays registered and
        // nothing is reported from this method.
        if (nRet != 0) {
            // The failed registration is removed first, so the stored entry is gone before
            // onFailed runs.
            CallbackManager.getInstance().removeCallback(callback, "startAudioMix");

            // onFailed runs on the calling thread with the mapped error, and a null callback just
            // skips it.
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(nRet));
            }
        }
    }

    /**
     * 关闭AudioMix
     */
    public SDKERR stopAudioMix() {
        long startTime = System.currentTimeMillis();
        // The stop side has no callback and reports its result synchronously as an SDKERR.
        final int nRet = IHwmPrivateDeviceMgr.getInstance().stopAudioMix();
        long stopTime = System.currentTimeMillis();
        if (stopTime - startTime > 1000) {
            HCLog.e("SDK", "stopAudioMix spent " + (stopTime - startTime));
        }
        return SDKERR.enumOf(nRet);
    }

    /**
     * 发送混流数据
     *
     * @param data   byte[]
     * @param length int
     */
    public SDKERR sendShareAudioMixData(byte[] data, int length) {
        long startTime = System.currentTimeMillis();
        // length is passed separately from data and is not checked against data.length here.
        final int nRet = IHwmPrivateDeviceMgr.getInstance().sendShareAudioMixData(data, length);
        long stopTime = System.currentTimeMillis();
        if (stopTime - startTime > 1000) {
            HCLog.e("SDK", "sendShareAudioMixData spent " + (stopTime - startTime));
        }
        return SDKERR.enumOf(nRet);
    }

    /**
     * 启动推送混流音频
     *
     * @param playOn boolean true or false
     */
    public SDKERR enableSendShareAudioMixData(boolean playOn) {
        long startTime = System.currentTimeMillis();
        final int nRet = IHwmPrivateDeviceMgr.getInstance().enableSendShareAudioMixData(playOn);
        long stopTime = System.currentTimeMillis();
        if (stopTime - startTime > 1000) {
            HCLog.e("SDK", "enableSendShareAudioMixData spent " + (stopTime - startTime));
        }
        return SDKERR.enumOf(nRet);
    }

    /**
     * 设置CPU等级
     *
     * @param cpuLevel CpuLevel
     */
    public void setCpuLevel(CpuLevel cpuLevel) {
        long startTime = System.currentTimeMillis();
        // The native return value, if there is one, is discarded, so callers get no error signal
        // from setCpuLevel.
        IHwmPrivateDeviceMgr.getInstance().setCpuLevel(cpuLevel);
        long stopTime = System.currentTimeMillis();
        if (stopTime - startTime > 1000) {
            HCLog.e("SDK", "setCpuLevel spent " + (stopTime - startTime));
        }
    }

    /**
     * 设置超分模型路径
     *
     * @param filePath String
     */
    public SDKERR setSuperResolutionModelPath(String filePath) {
        long startTime = System.currentTimeMillis();
        final int result = IHwmPrivateDeviceMgr.getInstance().setSuperResolutionModelPath(filePath);
        long stopTime = System.currentTimeMillis();
        if (stopTime - startTime > 1000) {
            HCLog.e("SDK", "setSuperResolutionModelPath spent " + (stopTime - startTime));
        }
        return SDKERR.enumOf(result);
    }

    /**
     * 设置虚拟背景模型路径
     *
     * @param virtualBackgroundModelPaths VirtualBackgroundModelPaths
     */
    public SDKERR setVirtualBackGroundModelPath(VirtualBackgroundModelPaths virtualBackgroundModelPaths) {
        long startTime = System.currentTimeMillis();
        final int result = IHwmPrivateDeviceMgr.getInstance().setVirtualBackGroundModelPath(virtualBackgroundModelPaths);
        long stopTime = System.currentTimeMillis();
        if (stopTime - startTime > 1000) {
            HCLog.e("SDK", "setVirtualBackGroundModelPath spent " + (stopTime - startTime));
        }
        return SDKERR.enumOf(result);
    }

    /**
     * 使能E2EE
     *
     * @param enable boolean
     */
    public SDKERR enableE2EE(boolean enable) {
        long startTime = System.currentTimeMillis();
        final int nRet = IHwmPrivateDeviceMgr.getInstance().enableE2EE(enable);
        long stopTime = System.currentTimeMillis();
        if (stopTime - startTime > 1000) {
            HCLog.e("SDK", "enableE2EE spent " + (stopTime - startTime));
        }
        return SDKERR.enumOf(nRet);
    }

    /**
     * 设置扬声器类型
     *
     * @param outputMode AudioRouteType
     */
    public void setAudioRouteMode(AudioRouteType outputMode) {
        long startTime = System.currentTimeMillis();
        // Returns nothing, so a failed route change cannot be detected through this method.
        IHwmPrivateDeviceMgr.getInstance().setAudioRouteMode(outputMode);
        long stopTime = System.currentTimeMillis();
        if (stopTime - startTime > 1000) {
            HCLog.e("SDK", "setAudioRouteMode spent " + (stopTime - startTime));
        }
    }

    /**
     * 设置预览接口，传Window ID
     *
     * @param windowId int
     */
    public void setVideoPreview(int windowId) {
        long startTime = System.currentTimeMillis();
        // windowId is an int passed through unchecked, and the outcome is not reported to the
        // caller.
        IHwmPrivateDeviceMgr.getInstance().setVideoPreview(windowId);
        long stopTime = System.currentTimeMillis();
        if (stopTime - startTime > 1000) {
            HCLog.e("SDK", "setVideoPreview spent " + (stopTime - startTime));
        }
    }

    /**
     * 设置视频畅晰度 video quality mode
     *
     * @param videoQualityMode VideoQualityMode
     */
    public SDKERR setVideoQualityMode(VideoQualityMode videoQualityMode) {
        long startTime = System.currentTimeMillis();
        // Follows the same timing and SDKERR mapping as the other setters.
        final int errCode = IHwmPrivateDeviceMgr.getInstance().setVideoQualityMode(videoQualityMode);
        long stopTime = System.currentTimeMillis();
        if (stopTime - startTime > 1000) {
            HCLog.e("SDK", "setVideoQualityMode spent " + (stopTime - startTime));
        }
        return SDKERR.enumOf(errCode);
    }
}

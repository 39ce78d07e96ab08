/*
 * Declares the business operations the SDK opens to a host app. These cover booking, editing and
 * cancelling single, recurring and sub-recurring conferences, conference, VMR and attendee
 * queries, audio and video settings, device pairing and avatar upload. HWMBizSdk stores one
 * implementation, passed to init or setBizOpenApi, and returns it from getBizOpenApi. Asynchronous
 * operations report through an HwmCallback or an SdkCallback. Several setters instead return an
 * SDKERR code directly.
 */
package com.huawei.hwmbiz;

import android.app.Activity;

import com.huawei.hwmconf.sdk.model.call.entity.MirrorType;
import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;
import com.huawei.hwmconf.sdk.model.conf.entity.BookConfParam;
import com.huawei.hwmconf.sdk.model.conf.entity.BookCycleConfParam;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfBaseInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfDetailModel;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.EditConfParam;
import com.huawei.hwmconf.sdk.model.conf.entity.EditCycleConfParam;
import com.huawei.hwmconf.sdk.model.conf.entity.ExternalInvitee;
import com.huawei.hwmconf.sdk.model.conf.entity.HwmVirtualBackgroundInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.VideoFrameParam;
import com.huawei.hwmconf.sdk.model.conf.entity.VmrInfoListModel;
import com.huawei.hwmconf.sdk.model.conf.entity.VmrInfoModel;
import com.huawei.hwmconf.sdk.model.login.entity.CheckControllerSliderParam;
import com.huawei.hwmconf.sdk.model.login.entity.RequestControllerSliderParam;
import com.huawei.hwmconf.sdk.model.login.entity.RequestPairParam;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.hook.annotation.HookDisable;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.VideoWndDisplayMode;
import com.huawei.hwmsdk.model.param.ModifySubCycleConfParam;
import com.huawei.hwmsdk.model.param.ModifyVmrParam;
import com.huawei.hwmsdk.model.result.CheckControllerSliderResult;
import com.huawei.hwmsdk.model.result.DeviceResource;
import com.huawei.hwmsdk.model.result.RequestControllerSliderResult;
import com.huawei.hwmsdk.model.result.RequestPairResult;
import com.huawei.hwmsdk.model.result.VoicePrompts;

import java.util.List;

@OpenSdkClass(name = "IBizOpenApi")
public interface IBizOpenApi extends UnClearableApi {
    boolean isSelfChairMan();

    void bookConf(BookConfParam bookConfParam, HwmCallback<ConfInfo> callback);

    void bookCycleConf(BookCycleConfParam bookCycleConfParam, HwmCallback<ConfInfo> callback);

    /**
     * The edit and cancel callbacks deliver an Integer rather than a model object.
     */
    void editConf(EditConfParam editConfParam, HwmCallback<Integer> callback);

    void editCycleConf(EditCycleConfParam editCycleConfParam, HwmCallback<Integer> callback);

    void cancelConf(String confId, HwmCallback<Integer> callback);

    void cancelCycleConf(String confId, HwmCallback<Integer> callback);

    boolean hasBookConfSmsPermission();

    /**
     * Looks up a conference by its ID string and returns the full ConfDetailModel through the
     * callback.
     */
    void getConfDetail(String confId, HwmCallback<ConfDetailModel> callback);

    void getSsoAuthInfo(String requestInfo, HwmCallback<String> callback);

    void setShareScreenPermission(boolean hasPermission);

    String getPairCode();

    /**
     * The addresses arrive as a single string, and the result comes back synchronously as an
     * SDKERR.
     */
    SDKERR setGuaranteedIpAddresses(String ipAddresses);

    void getDeviceResource(HwmCallback<DeviceResource> callback);

    Activity getActivityByName(String className);

    void setVirtualBackgroundDefaultImages(HwmVirtualBackgroundInfo info);

    void setAllowMeetingUt(boolean allowMeetingUt);

    /**
     * Marked deprecated. getVmrInfoList returns the VMR data wrapped in a VmrInfoListModel.
     */
    @Deprecated
    void getVmrList(HwmCallback<List<VmrInfoModel>> callback);

    void getVmrInfoList(HwmCallback<VmrInfoListModel> callback);

    String getErrorMessage(int reason);

    void addAttendee(List<AttendeeModel> attendeeList, HwmCallback<Integer> callback);

    /**
     * This and setDisconnectAudioConfig each take a howling flag and return an SDKERR
     * synchronously instead of using a callback.
     */
    SDKERR setAudioConnectState(boolean isHowling);

    SDKERR setDisconnectAudioConfig(boolean isHowling);

    /**
     * Takes the device angle and the video angle as separate ints, plus a portrait flag.
     */
    void setCameraOrient(int deviceAngle, int videoAngle, boolean isPortrait);

    /**
     * Carries HookDisable, as does pushExternalVideoFrame. No other method in this interface has
     * that marker.
     */
    @HookDisable
    void sendRawMessageToAll(byte[] message,HwmCallback<Integer> callback);

    void changeVmrInfo(ModifyVmrParam changeParam, HwmCallback<Void> callback);

    void setLocalVideoMirrorType(MirrorType type);

    List<AttendeeModel> getAudienceList();

    SDKERR disableVoicePrompts(VoicePrompts promptsType);

    @HookDisable
    void pushExternalVideoFrame(VideoFrameParam videoFrameParam, HwmCallback<Void> callback);

    AudioState getAudioState();

    void updateExternalInviteeList(List<ExternalInvitee> externalInvitees);

    List<AttendeeModel> getAttendeeList();

    /**
     * Takes both the requested display mode and the current mode.
     */
    void modifyRenderMode(VideoWndDisplayMode type, VideoWndDisplayMode currentMode, HwmCallback<Integer> callback);

    /**
     * The pairing and controller-slider calls report through SdkCallback with typed result
     * objects, as do the sub-cycle conference calls below. The booking and editing calls above use
     * HwmCallback.
     */
    void requestPair(RequestPairParam requestPairParam, SdkCallback<RequestPairResult> callback);

    void requestControllerSlider(RequestControllerSliderParam requestControllerSliderParam, SdkCallback<RequestControllerSliderResult> callback);

    void checkControllerSlider(CheckControllerSliderParam checkControllerSliderParam, SdkCallback<CheckControllerSliderResult> callback);

    List<ConfBaseInfo> getConfList();

    void editSubCycleConf(ModifySubCycleConfParam modifySubCycleConfParam, SdkCallback<Void> callBack);

    /**
     * A single occurrence is identified by the parent conference ID together with its
     * sub-conference ID.
     */
    void cancelSubCycleConf(String confId, String subConfId, SdkCallback<Void> callBack);

    void uploadSelfAvatar(String path, HwmCallback<Void> hwmCallback);
}

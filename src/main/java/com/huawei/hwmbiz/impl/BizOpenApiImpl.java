/*
 * Implements the business-layer open API by turning caller-facing parameter and model objects into
 * native SDK parameter objects, calling the native conference, login, device and chat services,
 * and relaying their asynchronous results back to the caller's callback. Many failures are
 * translated to UI SDK error codes through switchSdkErrorCode, either inline or through
 * HwmCallbackAdapter, while others forward the raw SDKERR value and description. Conference and
 * cycle-conference edits share one sequence: validate with checkEditParamValid or
 * checkEditCycleParamValid, choose the media server from login state, transform, then submit
 * through doEditConf or doEditCycleConf. The push counters are instance state shared across
 * successive pushExternalVideoFrame calls and are logged and reset in fixed-size batches.
 */
package com.huawei.hwmbiz.impl;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.huawei.cloudlink.applicationdi.UserTrackHandler;
import com.huawei.cloudlink.openapi.HWMSdk;
import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.IBizOpenApi;
import com.huawei.hwmbiz.Login;
import com.huawei.hwmbiz.UiSdkErrorMessageTransformConstants;
import com.huawei.hwmbiz.exception.BizException;
import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmbiz.login.cache.LoginStatusCache;
import com.huawei.hwmbiz.util.ConfInfoUtil;
import com.huawei.hwmchat.util.CameraUtils;
import com.huawei.hwmconf.presentation.CommonUiConfig;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.eventbus.UpdateExternalInviteeState;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiMode;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiStrategyFactory;
import com.huawei.hwmconf.presentation.model.ImageCheckResult;
import com.huawei.hwmconf.presentation.util.VirtualBackgroundUtils;
import com.huawei.hwmconf.sdk.model.call.entity.MirrorType;
import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;
import com.huawei.hwmconf.sdk.model.conf.entity.BookConfParam;
import com.huawei.hwmconf.sdk.model.conf.entity.BookCycleConfParam;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfBaseInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfDetailModel;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.EditConfParam;
import com.huawei.hwmconf.sdk.model.conf.entity.EditConfParamEx;
import com.huawei.hwmconf.sdk.model.conf.entity.EditCycleConfParam;
import com.huawei.hwmconf.sdk.model.conf.entity.ExternalInvitee;
import com.huawei.hwmconf.sdk.model.conf.entity.HwmSettingVrbkDefaultImageMode;
import com.huawei.hwmconf.sdk.model.conf.entity.HwmVirtualBackgroundImageInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.HwmVirtualBackgroundInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.MediaServerType;
import com.huawei.hwmconf.sdk.model.conf.entity.MeetingType;
import com.huawei.hwmconf.sdk.model.conf.entity.VideoFrameParam;
import com.huawei.hwmconf.sdk.model.conf.entity.VmrInfoListModel;
import com.huawei.hwmconf.sdk.model.conf.entity.VmrInfoModel;
import com.huawei.hwmconf.sdk.model.device.RenderManager;
import com.huawei.hwmconf.sdk.model.login.entity.CheckControllerSliderParam;
import com.huawei.hwmconf.sdk.model.login.entity.RequestControllerSliderParam;
import com.huawei.hwmconf.sdk.model.login.entity.RequestPairParam;
import com.huawei.hwmconf.sdk.util.AddAttendeeComparator;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWithTwoSuccessData;
import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.CameraMirrorType;
import com.huawei.hwmsdk.enums.CameraPosition;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.LoginClientType;
import com.huawei.hwmsdk.enums.LoginConfServerType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.VerifyMode;
import com.huawei.hwmsdk.enums.VideoFrameFormat;
import com.huawei.hwmsdk.enums.VideoWndDisplayMode;
import com.huawei.hwmsdk.model.param.CancelConfParam;
import com.huawei.hwmsdk.model.param.CancelCycleConfParam;
import com.huawei.hwmsdk.model.param.CancelSubCycleConfParam;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.param.CycleConfParam;
import com.huawei.hwmsdk.model.param.ModifyConfParam;
import com.huawei.hwmsdk.model.param.ModifyCycleConfParam;
import com.huawei.hwmsdk.model.param.ModifySubCycleConfParam;
import com.huawei.hwmsdk.model.param.ModifyVmrParam;
import com.huawei.hwmsdk.model.param.VerifyParam;
import com.huawei.hwmsdk.model.result.AddAttendeeList;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.CheckControllerSliderInfo;
import com.huawei.hwmsdk.model.result.CheckControllerSliderResult;
import com.huawei.hwmsdk.model.result.ConfDetail;
import com.huawei.hwmsdk.model.result.DeviceResource;
import com.huawei.hwmsdk.model.result.LoginStateInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.RequestControllerSliderInfo;
import com.huawei.hwmsdk.model.result.RequestControllerSliderResult;
import com.huawei.hwmsdk.model.result.RequestPairInfo;
import com.huawei.hwmsdk.model.result.RequestPairResult;
import com.huawei.hwmsdk.model.result.ServerInfo;
import com.huawei.hwmsdk.model.result.VmrInfo;
import com.huawei.hwmsdk.model.result.VmrInfoList;
import com.huawei.hwmsdk.model.result.VoicePrompts;
import com.huawei.imsdk.HwMClient;
import com.huawei.imsdk.HwMResultCallback;
import com.huawei.imsdk.msg.chat.GroupChatAck;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Each public method is an entry point of IBizOpenApi. getInstance obtains the instance through
 * ApiFactory and passes the application along.
 */
@OpenSdkClass(name = "BizOpenApiImpl")
public class BizOpenApiImpl implements IBizOpenApi {
    /**
     * Business tag set on every controller slider request that requestControllerSlider builds.
     */
    public static final String AP_OFFLINE_BIND = "ap_offlineBind";

    /**
     * Number of counted pushes per statistics window. When pushTimes reaches a multiple of it, the
     * failure ratio and the distinct errors are logged and all three counters reset.
     */
    public static final int MAX_LOG_LOOP_TIMES = 500;

    /**
     * Largest avatar file uploadSelfAvatar accepts: 200 * 1024 = 204800 bytes. A 204800-byte file
     * passes and a 204801-byte file fails.
     */
    public static final int MAX_AVATAR_SIZE = 200 * 1024;

    public static final String TAG = "BizOpenApiImpl";

    /**
     * Pushes counted in the current window. Only frames that pass the video call or conference
     * check are counted.
     */
    public int pushTimes = 0;

    /**
     * Failed pushes within the current window, used for the logged failure percentage.
     */
    public int pushFailTimes = 0;

    /**
     * Distinct error codes seen in the current window. Because it is a set, an error that repeats
     * within a window is logged once.
     */
    public Set<SDKERR> pushRrrSet = new HashSet<>();

    /**
     * Keeps nothing from the application argument; every service is reached through static SDK
     * accessors.
     */
    public BizOpenApiImpl(Application app) {

    }

    /**
     * Synchronized, so concurrent callers reach ApiFactory one at a time.
     */
    public static synchronized IBizOpenApi getInstance(Application app) {
        return ApiFactory.getInstance().getApiInstance(BizOpenApiImpl.class, app, true);
    }

    @Override
    public void addAttendee(List<AttendeeModel> attendeeModels, final HwmCallback<Integer> hwmCallback) {
        // Without a callback neither outcome can be reported, so the call is dropped before any
        // conversion or native request.
        if (hwmCallback == null) {
            HCLog.e(TAG, "addAttendee hwmCallback is null");
            return;
        }
        // Models are converted, aliases included, and the PSTN check runs on the converted list.
        // If the check fails, no attendee is added and the caller gets UISDK_COMMON_ERROR.
        List<AttendeeBaseInfo> attendeeBaseInfos = AttendeeModel.transformWithAlias(attendeeModels);
        if (!ConfInfoUtil.checkPstnAccess(attendeeBaseInfos)) {
            hwmCallback.onFailed(SDKERR.UISDK_COMMON_ERROR.getValue(),
                    "attendee contain PSTN number, but your corp has no PSTN permission!:\u4e0e\u4f1a\u8005\u542b\u6709PSTN\u53f7\u7801\uff0c\u4f46\u662f\u6240\u5c5e\u4f01\u4e1a\u65e0PSTN\u6743\u9650");
            return;
        }
        // The size is taken from the converted list, so it matches the attendee list handed to the
        // native call.
        AddAttendeeList addAttendeeList = new AddAttendeeList();
        addAttendeeList.setAttendeeSize(attendeeBaseInfos.size());
        addAttendeeList.setAttendees(attendeeBaseInfos);
        // Sorted in place with AddAttendeeComparator before the native call, so the native layer
        // receives attendees in that comparator's order.
        Collections.sort(addAttendeeList.getAttendees(), new AddAttendeeComparator());
        NativeSDK.getConfCtrlApi().addAttendee(addAttendeeList, new SdkCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Success is reported as 0.
                hwmCallback.onSuccess(0);
                HCLog.i(TAG, "addAttendee onSuccess");
            }

            @Override
            public void onFailed(SDKERR sdkerr) {
                HCLog.i(TAG, "addAttendee onFailed");
                // The native error value is translated to the UI SDK error code, while the
                // description stays the native one.
                int errorCode = UiSdkErrorMessageTransformConstants.switchSdkErrorCode(sdkerr.getValue());
                hwmCallback.onFailed(errorCode, sdkerr.getDescription());
            }
        });

    }

    @Override
    public void bookConf(BookConfParam bookParam, final HwmCallback<ConfInfo> hwmCallback) {
        // BookConfAction performs the booking and reports to hwmCallback. A single conference uses
        // the two-argument constructor.
        new BookConfAction(bookParam, hwmCallback).actionPerformed();
    }

    @Override
    public void bookCycleConf(BookCycleConfParam bookCycleConfParam, HwmCallback<ConfInfo> hwmCallback) {
        // A cycle booking reuses BookConfAction and adds the CycleConfParam; both values come from
        // bookCycleConfParam.
        new BookConfAction(bookCycleConfParam.getBookConfParam(), hwmCallback,
                bookCycleConfParam.getCycleConfParam()).actionPerformed();
    }

    @Override
    public void cancelConf(String confId, final HwmCallback<Integer> hwmCallback) {
        // Every cancel issued here sets the force flag.
        CancelConfParam param = new CancelConfParam().setConfId(confId).setIsForceCancel(true);
        NativeSDK.getConfMgrApi().cancelConf(param, new SdkCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // The callback is optional. The cancel still runs with a null callback, and its
                // result is then dropped.
                if (hwmCallback != null) {
                    hwmCallback.onSuccess(0);
                }
            }

            @Override
            public void onFailed(SDKERR sdkerr) {
                if (hwmCallback != null) {
                    // Failures are translated inline with switchSdkErrorCode instead of through
                    // HwmCallbackAdapter.
                    int errorCode = UiSdkErrorMessageTransformConstants.switchSdkErrorCode(sdkerr.getValue());
                    hwmCallback.onFailed(errorCode, sdkerr.getDescription());
                }
            }
        });
    }

    @Override
    public void cancelCycleConf(String confId, HwmCallback<Integer> hwmCallback) {
        CancelCycleConfParam cancelParam = new CancelCycleConfParam();
        cancelParam.setConfId(confId);
        // Cycle cancellation here always passes true for end-online-conf, and so does
        // cancelSubCycleConf below.
        cancelParam.setEndOnlineConf(true);
        NativeSDK.getConfMgrApi().cancelCycleConf(
                cancelParam, new SdkCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        if (hwmCallback != null) {
                            hwmCallback.onSuccess(0);
                        }
                    }

                    @Override
                    public void onFailed(SDKERR sdkerr) {
                        if (hwmCallback != null) {
                            int errorCode =
                                    UiSdkErrorMessageTransformConstants.switchSdkErrorCode(sdkerr.getValue());
                            hwmCallback.onFailed(errorCode, sdkerr.getDescription());
                        }
                    }
                }
        );
    }

    @Override
    public void cancelSubCycleConf(String confId, String subConfId, final SdkCallback<Void> callback) {
        CancelSubCycleConfParam cancelParam = new CancelSubCycleConfParam();
        cancelParam.setConfId(confId);
        // Both the series id and the sub-conference id are needed to cancel one instance of a
        // series.
        cancelParam.setSubConfID(subConfId);
        cancelParam.setEndOnlineConf(true);
        NativeSDK.getConfMgrApi().cancelSubCycleConf(cancelParam, new SdkCallback<Void>() {
            @Override
            public void onSuccess(Void unused) {
                callback.onSuccess(unused);
            }

            @Override
            public void onFailed(SDKERR error) {
                // Failures are passed on as the raw SDKERR, with no error-code translation.
                if (callback != null) {
                    callback.onFailed(error);
                }
            }
        });
    }

    @Override
    public void changeVmrInfo(ModifyVmrParam param, HwmCallback<Void> hwmCallback) {
        // HwmCallbackAdapter translates a failure into the UI SDK error code and ignores a null
        // hwmCallback.
        NativeSDK.getConfMgrApi().modifyVmrInfo(param, new HwmCallbackAdapter<>(hwmCallback));
    }

    @Override
    public void checkControllerSlider(CheckControllerSliderParam param,
            SdkCallback<CheckControllerSliderResult> callback) {
        if (callback == null) {
            HCLog.e(TAG, "callback is null");
            return;
        }
        // A null param is reported as SDK_PARAM_ERROR through the callback, which is already known
        // to be non-null.
        if (param == null) {
            callback.onFailed(SDKERR.SDK_PARAM_ERROR);
            return;
        }
        // Copies the slide x position, slide time and verification id into the native info. The
        // callback goes straight to the private login API, so its results are not translated.
        CheckControllerSliderInfo info = new CheckControllerSliderInfo()
                .setPointX(param.getPointX())
                .setSlideTime(param.getSlideTime())
                .setVerificationId(param.getVerificationId());

        PrivateNativeSDK.getPrivateLoginApi().checkControllerSlider(info, callback);
    }

    /**
     * Returns true when the cycle edit must stop, with the reason already reported. False means
     * the caller can go on. A null wrapper and a null inner EditConfParam both count as missing
     * arguments.
     */
    public final boolean checkEditCycleParamValid(EditCycleConfParam editCycleConfParam,
            HwmCallback<Integer> hwmCallback) {
        if (editCycleConfParam == null || editCycleConfParam.getEditConfParam() == null) {
            if (hwmCallback != null) {
                hwmCallback.onFailed(com.huawei.hwmbiz.exception.Error.Common_Api_ArgsError.getCode(),
                        "editConfParam is null");
            } else {
                HCLog.i(TAG, "editConf hwmCallback is null");
            }
            HCLog.i(TAG, "editConf editConfParam is null");
            return true;
        }
        String customMessage =  editCycleConfParam.getEditConfParam().getCustomInfo();
        // Null or empty custom info passes. Non-empty text must pass StringUtil.isLengthValid with
        // a limit of 64, otherwise UISDK_ARGS_LENGTH_OVERRUN is reported.
        if (!TextUtils.isEmpty(customMessage) && !StringUtil.isLengthValid(customMessage, 64)) {
            HCLog.e(TAG, "custom message length is too long");
            if (hwmCallback != null) {
                hwmCallback.onFailed(SDKERR.UISDK_ARGS_LENGTH_OVERRUN.getValue(),
                        "Args length overrun.:\u53c2\u6570\u957f\u5ea6\u8d85\u9650");
            }
            return true;
        }
        return false;
    }

    /**
     * Same contract as checkEditCycleParamValid, for a single conference: true means the failure
     * is already reported and the edit must stop.
     */
    public final boolean checkEditParamValid(EditConfParam editConfParam, HwmCallback<Integer> hwmCallback) {
        if (editConfParam == null) {
            if (hwmCallback != null) {
                hwmCallback.onFailed(com.huawei.hwmbiz.exception.Error.Common_Api_ArgsError.getCode(),
                        "editConfParam is null");
            } else {
                HCLog.i(TAG, "editConf hwmCallback is null");
            }
            HCLog.i(TAG, "editConf editConfParam is null");
            return true;
        }
        String customMessage = editConfParam.getCustomInfo();
        if (!(TextUtils.isEmpty(customMessage)) && !(StringUtil.isLengthValid(customMessage,
                64))) {
            HCLog.e(TAG, "custom message length is too long");
            if (hwmCallback != null) {
                hwmCallback.onFailed(SDKERR.UISDK_ARGS_LENGTH_OVERRUN.getValue(),
                        "Args length overrun.:\u53c2\u6570\u957f\u5ea6\u8d85\u9650");
            }
            return true;
        }
        return false;
    }

    @Override
    public SDKERR disableVoicePrompts(VoicePrompts voicePrompts) {
        // Returns the native result directly; no callback is involved.
        return NativeSDK.getConfCtrlApi().disableVoicePrompts(voicePrompts);
    }

    /**
     * Final shared step of editConf: it transforms the extended param into ModifyConfParam and
     * submits it. editConf passes a HwmCallbackAdapter here, so failures reach the caller
     * translated and success arrives as 0.
     */
    public final void doEditConf(EditConfParamEx editConfParams, final SdkCallback<Integer> hwmCallback) {
        ModifyConfParam modifyConfParam = EditConfParamEx.transform(editConfParams);

        SdkCallback<Void> sdkCallback = new SdkCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                if (hwmCallback != null) {
                    hwmCallback.onSuccess(0);
                }
            }

            @Override
            public void onFailed(SDKERR sdkerr) {
                if (hwmCallback != null) {
                    // Forwards the raw SDKERR. Translation happens in the adapter that editConf
                    // passes in.
                    hwmCallback.onFailed(sdkerr);
                }
            }
        };
        NativeSDK.getConfMgrApi().modifyConf(modifyConfParam, sdkCallback);
    }

    /**
     * Merges the transformed conference fields with the cycle settings, taken unchanged from
     * editCycleConfParam, into one ModifyCycleConfParam and submits it.
     */
    public final void doEditCycleConf(EditCycleConfParam editCycleConfParam, EditConfParamEx editConfParam,
            final HwmCallbackAdapter<Integer> hwmCallback) {
        ModifyConfParam modifyConfParam = EditConfParamEx.transform(editConfParam);
        CycleConfParam cycleConfParam = editCycleConfParam.getCycleConfParam();
        ModifyCycleConfParam modifyCycleConfParam = new ModifyCycleConfParam();
        modifyCycleConfParam.setCycleParam(cycleConfParam);
        modifyCycleConfParam.setModifyConfParam(modifyConfParam);
        SdkCallback<Void> cycleCallback = new SdkCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                if (hwmCallback != null) {
                    hwmCallback.onSuccess(0);
                }
            }

            @Override
            public void onFailed(SDKERR sdkerr) {
                if (hwmCallback != null) {
                    hwmCallback.onFailed(sdkerr);
                }
            }
        };
        NativeSDK.getConfMgrApi().modifyCycleConf(modifyCycleConfParam, cycleCallback);
    }

    @Override
    public void editConf(EditConfParam editConfParam, HwmCallback<Integer> hwmCallback) {
        // A true result means the failure is already reported to hwmCallback.
        if (checkEditParamValid(editConfParam, hwmCallback)) {
            return;
        }
        // Audio-only conferences always use the MCU media server, and login state is not
        // consulted.
        if (MeetingType.CONF_AUDIO.equals(editConfParam.getConfType())) {
            EditConfParamEx editConfParams = new EditConfParamEx(editConfParam);
            editConfParams.setMediaServerType(MediaServerType.AV_TYPE_MCU);
            doEditConf(editConfParams, new HwmCallbackAdapter<>(hwmCallback));
            return;
        }
        // For other conference types the server choice depends on the logged-in conference server
        // type. If that is unavailable, the method returns without invoking hwmCallback.
        LoginStateInfo loginStateInfo = PrivateNativeSDK.getPrivateLoginApi().getLoginPrivateStateInfo();
        if (loginStateInfo == null || loginStateInfo.getConfServerType() == null) {
            HCLog.e(TAG, loginStateInfo == null ? "loginStateInfo is null"
                    : "loginStateInfo.getConfServerType() is null");
            return;
        }
        // Example: a non-MCU login server type with a requested media type of RTC or unset gives
        // RTC. An MCU login server type, or an explicit MCU request, keeps MCU.
        MediaServerType mediaServerType = MediaServerType.AV_TYPE_MCU;
        if (loginStateInfo.getConfServerType() != LoginConfServerType.LOGIN_CONF_SERVER_TYPE_MCU
                && !mediaServerType.equals(editConfParam.getMediaServerType())) {
            mediaServerType = MediaServerType.AV_TYPE_RTC;
        } else {
            HCLog.d(TAG, "select mcu");
        }
        // The chosen server is set on the EditConfParamEx wrapper, which doEditConf then
        // transforms.
        EditConfParamEx editConfParams = new EditConfParamEx(editConfParam);
        editConfParams.setMediaServerType(mediaServerType);
        doEditConf(editConfParams, new HwmCallbackAdapter<>(hwmCallback));
    }

    @Override
    public void editCycleConf(EditCycleConfParam editCycleConfParam, HwmCallback<Integer> hwmCallback) {
        if (checkEditCycleParamValid(editCycleConfParam, hwmCallback)) {
            return;
        }
        // Applies the same validation and media server rules as editConf to the inner
        // EditConfParam, then submits through doEditCycleConf with the cycle settings.
        EditConfParam editConfParam = editCycleConfParam.getEditConfParam();
        if (MeetingType.CONF_AUDIO.equals(editConfParam.getConfType())) {
            EditConfParamEx editConfParams = new EditConfParamEx(editConfParam);
            editConfParams.setMediaServerType(MediaServerType.AV_TYPE_MCU);
            doEditCycleConf(editCycleConfParam, editConfParams, new HwmCallbackAdapter<>(hwmCallback));
            return;
        }
        // When login state is missing, the method returns without invoking hwmCallback, as
        // editConf does.
        LoginStateInfo loginStateInfo = PrivateNativeSDK.getPrivateLoginApi().getLoginPrivateStateInfo();
        if (loginStateInfo == null || loginStateInfo.getConfServerType() == null) {
            HCLog.e(TAG, loginStateInfo == null ? "loginStateInfo is null"
                    : "loginStateInfo.getConfServerType() is null");
            return;
        }
        MediaServerType mediaServerType = MediaServerType.AV_TYPE_MCU;
        if (loginStateInfo.getConfServerType() != LoginConfServerType.LOGIN_CONF_SERVER_TYPE_MCU &&
                !mediaServerType.equals(editConfParam.getMediaServerType())) {
            mediaServerType = MediaServerType.AV_TYPE_RTC;
        } else {
            HCLog.d(TAG, "select mcu");
        }
        EditConfParamEx editConfParams = new EditConfParamEx(editConfParam);
        editConfParams.setMediaServerType(mediaServerType);

        doEditCycleConf(editCycleConfParam, editConfParams, new HwmCallbackAdapter<>(hwmCallback));
    }

    @Override
    public void editSubCycleConf(ModifySubCycleConfParam param, SdkCallback<Void> callback) {
        NativeSDK.getConfMgrApi().modifySubCycleConf(param, new SdkCallback<Void>() {
            @Override
            public void onSuccess(Void unused) {
                callback.onSuccess(unused);
            }

            @Override
            public void onFailed(SDKERR error) {
                // Failures are passed on as the raw SDKERR, with no error-code translation.
                if (callback != null) {
                    callback.onFailed(error);
                }
            }
        });
    }

    @Override
    public Activity getActivityByName(String name) {
        // Looks up the activity by name in HCActivityManager's activity stack.
        return HCActivityManager.getActivityFromStack(name);
    }

    @Override
    public List<AttendeeModel> getAttendeeList() {
        // In the main conference UI mode only the main conference attendee list is read. Any other
        // mode reads the full list.
        List<AttendeeInfo> attendeeInfos =
                ConfUiStrategyFactory.getCurrentConfUiMode() == ConfUiMode.MODE_MAIN_CONF
                ? NativeSDK.getConfStateApi().getAttendeeList() :
                NativeSDK.getConfStateApi().getAllAttendeeList();
        return transformAttendeeModels(attendeeInfos);
    }

    @Override
    public List<AttendeeModel> getAudienceList() {
        // Each audience entry is converted with its alias, and the native order is kept.
        List<AttendeeInfo> audienceList = NativeSDK.getConfStateApi().getAudienceList();
        List<AttendeeModel> attendeeInfos = new LinkedList<>();
        for (int i = 0; i < audienceList.size(); i++) {
            attendeeInfos.add(AttendeeModel.transformWithAlias(audienceList.get(i)));
        }
        return attendeeInfos;
    }

    @Override
    public AudioState getAudioState() {
        return NativeSDK.getDeviceMgrApi().getAudioState();
    }

    @Override
    public void getConfDetail(String confId, final HwmCallback<ConfDetailModel> hwmCallback) {
        // The inner HwmCallback is wrapped in HwmCallbackAdapter, so native failures arrive
        // already translated to UI SDK codes and are passed on unchanged.
        NativeSDK.getConfMgrApi().queryConfInfo(confId, new HwmCallbackAdapter<>(new HwmCallback<ConfDetail>() {
            @Override
            public void onSuccess(ConfDetail confDetail) {
                if (hwmCallback != null) {
                    ConfDetailModel confBaseInfo = ConfDetailModel.transform(confDetail);
                    // A guest join link is attached only when a biz SDK config with a conference
                    // link handler is set. Otherwise the model is returned without one.
                    if (HWMBizSdk.getBizSdkConfig() != null && HWMBizSdk.getBizSdkConfig().getConfLinkHandle() != null) {
                        confBaseInfo.setGuestJoinUri(
                                HWMBizSdk.getBizSdkConfig().getConfLinkHandle()
                                        .buildConfLink(ConfInfo.newInstance(confDetail)));
                    } else {
                        HCLog.i(TAG, "HWMBizSdk.getBizSdkConfig().getConfLinkHandle() null");
                    }
                    hwmCallback.onSuccess(confBaseInfo);
                }
            }

            @Override
            public void onFailed(int error, String msg) {
                if (hwmCallback != null) {
                    hwmCallback.onFailed(error, msg);
                }
            }
        }));
    }

    @Override
    public List<ConfBaseInfo> getConfList() {
        // Synchronous: converts whatever getConfListInfo returns into ConfBaseInfo models.
        return ConfBaseInfo.transformFrom(
                NativeSDK.getConfMgrApi().getConfListInfo());
    }

    @Override
    public void getDeviceResource(HwmCallback<DeviceResource> callback) {
        // Unlike HwmCallbackAdapter, this path reports the raw SDKERR value and description on
        // failure.
        PrivateNativeSDK.getPrivateLoginApi().getDeviceResource(new SdkCallback<DeviceResource>() {
            @Override
            public void onSuccess(DeviceResource deviceResource) {
                HCLog.i(TAG, "getDeviceResource onSuccess");
                if (callback != null) {
                    callback.onSuccess(deviceResource);
                }
            }

            @Override
            public void onFailed(SDKERR error) {
                HCLog.e(TAG, "getDeviceResource error : " + error);
                if (callback != null) {
                    callback.onFailed(error.getValue(), error.getDescription());
                }
            }
        });
    }

    @Override
    public SDKERR setGuaranteedIpAddresses(String ipAddresses) {
        HCLog.i(TAG, " setGuaranteedIpAddresses addresses: " + ipAddresses);
        return PrivateNativeSDK.getPrivateNetworkApi().setGuaranteedIpAddresses(ipAddresses);
    }

    @Override
    public String getErrorMessage(int errorCode) {
        // An empty message is logged with its code but still returned, so callers must handle an
        // empty result.
        String msg = ErrorMessageFactory.create(errorCode);
        if (TextUtils.isEmpty(msg)) {
            HCLog.i(TAG, "getCloudMeetingErrorMessage msg is empty, errCode = " + errorCode);
        }
        return msg;
    }

    @Override
    public void getSsoAuthInfo(String state, HwmCallback<String> callback) {
        // Nothing is configured when the callback is missing.
        if (callback == null) {
            HCLog.e(TAG, "getSsoAuthInfo hwmCallback is null");
            return;
        }
        // Server address, port and TLS verification are set before the URL is requested, so the
        // request uses the current SDK config and CA settings.
        ServerInfo serverInfo = new ServerInfo();
        serverInfo.setServerAddr(HWMSdk.getSdkConfig().getServerAddress());
        serverInfo.setServerPort(HWMSdk.getSdkConfig().getServerPortIntValue());
        NativeSDK.getNetworkApi().setServerAddress(serverInfo);
        VerifyParam verifyParam = new VerifyParam();
        // Server verification is used only when the server CA handle reports verified; otherwise
        // no verification is applied. A null CA path is passed on as empty.
        verifyParam.setVerifyMode(Login.getServerCaHandle().isVerified() ?
                VerifyMode.VERIFY_MODE_SERVER : VerifyMode.VERIFY_MODE_NONE);
        String caPath = Login.getServerCaHandle().getCaPath() == null ?
                "" : Login.getServerCaHandle().getCaPath();
        verifyParam.setCertPath(caPath);
        PrivateNativeSDK.getPrivateNetworkApi().setTlsVerify(verifyParam);
        PrivateNativeSDK.getPrivateLoginApi().getSSOAuthorizeUrl(state, new SdkCallback<String>() {
            @Override
            public void onSuccess(String url) {
                callback.onSuccess(url);
            }

            @Override
            public void onFailed(SDKERR error) {
                HCLog.i(TAG, "getSSOAuthorizeUrl failed " + error.getValue());
                callback.onFailed(error.getValue(), error.getDescription());
            }
        });
    }

    @Override
    public void getVmrInfoList(HwmCallback<VmrInfoListModel> hwmCallback) {
        // The personal VMR goes first, and only if it converts to a model with a non-empty id. All
        // cloud VMRs follow.
        NativeSDK.getConfMgrApi().queryVmrInfo(
                new SdkCallbackWithTwoSuccessData<VmrInfo, VmrInfoList>() {
                    @Override
                    public void onSuccess(VmrInfo vmrInfo, VmrInfoList vmrInfoList) {
                        List<VmrInfoModel> vmrModels = new ArrayList<>();
                        VmrInfoModel vmr = VmrInfoModel.transformPersonalVmrInfo(vmrInfo);
                        if (vmr != null && !TextUtils.isEmpty(vmr.getVmrId())) {
                            vmrModels.add(vmr);
                        }
                        vmrModels.addAll(VmrInfoModel.transformCloudVmrInfo(vmrInfoList));
                        VmrInfoListModel vmrInfoListModel = new VmrInfoListModel();
                        vmrInfoListModel.setVmrInfoList(vmrModels);
                        // The share-VMR flag comes from the personal VMR info.
                        vmrInfoListModel.setEnableShareVmr(vmrInfo.getIsEnableShareVmr());
                        if (hwmCallback != null) {
                            hwmCallback.onSuccess(vmrInfoListModel);
                        }

                    }

                    @Override
                    public void onFailed(SDKERR retCode) {
                        if (hwmCallback == null) {
                            HCLog.e(TAG, " onFailed hwmCallback is null ");
                            return;
                        }
                        // A null error is mapped to UISDK_COMMON_ERROR, so the caller still
                        // receives a code.
                        if (retCode == null) {
                            HCLog.e(TAG, " onFailed retCode is null");
                            hwmCallback.onFailed(SDKERR.UISDK_COMMON_ERROR.getValue(),
                                    SDKERR.UISDK_COMMON_ERROR.getDescription());
                            return;
                        }
                        hwmCallback.onFailed(retCode.getValue(), retCode.getDescription());
                    }
                });
    }

    @Override
    public void getVmrList(HwmCallback<List<VmrInfoModel>> hwmCallback) {
        // Builds the list the same way as getVmrInfoList but returns only the list, without the
        // share flag.
        NativeSDK.getConfMgrApi().queryVmrInfo(
                new SdkCallbackWithTwoSuccessData<VmrInfo, VmrInfoList>() {
                    @Override
                    public void onSuccess(VmrInfo vmrInfo, VmrInfoList vmrInfoList) {
                        List<VmrInfoModel> vmrModels = new ArrayList<>();
                        VmrInfoModel vmr = VmrInfoModel.transformPersonalVmrInfo(vmrInfo);
                        if (vmr != null && !TextUtils.isEmpty(vmr.getVmrId())) {
                            vmrModels.add(vmr);
                        }
                        vmrModels.addAll(VmrInfoModel.transformCloudVmrInfo(vmrInfoList));
                        if (hwmCallback != null) {
                            hwmCallback.onSuccess(vmrModels);
                        }

                    }

                    @Override
                    public void onFailed(SDKERR retCode) {
                        if (hwmCallback == null) {
                            HCLog.e(TAG, " onFailed hwmCallback is null ");
                            return;
                        }
                        if (retCode == null) {
                            HCLog.e(TAG, " onFailed retCode is null");
                            hwmCallback.onFailed(SDKERR.UISDK_COMMON_ERROR.getValue(),
                                    SDKERR.UISDK_COMMON_ERROR.getDescription());
                            return;
                        }
                        hwmCallback.onFailed(retCode.getValue(), retCode.getDescription());
                    }
                });
    }

    @Override
    public boolean hasBookConfSmsPermission() {
        // A missing corporate config is treated as no SMS permission.
        CorpConfigParam corpInfo = NativeSDK.getLoginApi().getCorpConfigInfo();
        return corpInfo != null ? corpInfo.getIsSMSEnable() : false;
    }

    @Override
    public boolean isSelfChairMan() {
        // Only the host role counts as chairman.
        ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
        return selfRole == ConfRole.ROLE_HOST;
    }

    @Override
    public void modifyRenderMode(VideoWndDisplayMode currentSubMode, VideoWndDisplayMode currentSubVideoWallMode,
            HwmCallback<Integer> hwmCallback) {
        // Applies both display modes in one call. Success is reported as 0; any other result goes
        // out with its native value and description.
        SDKERR result = RenderManager.getIns().setRenderDisPlayMode(currentSubMode, currentSubVideoWallMode);
        if (hwmCallback != null) {
            if (result == SDKERR.SDKERR_SUCCESS) {
                hwmCallback.onSuccess(0);
            } else {
                hwmCallback.onFailed(result.getValue(), result.getDescription());
            }
        }
    }

    @Override
    public void pushExternalVideoFrame(VideoFrameParam videoFrameParam,
            HwmCallback<Void> callback) {
        // Without a callback the frame is dropped, and the push counters stay unchanged.
        if (callback == null) {
            HCLog.e(TAG, "callback is null");
            return;
        }
        if (videoFrameParam == null) {
            HCLog.e(TAG, "videoFrameParam is null");
            callback.onFailed(SDKERR.SDKERR_UNKOWN.getValue(),
                    " videoFrameParam is null ");
            return;
        }
        com.huawei.hwmsdk.model.result.ConfBaseInfo baseInfo =
                NativeSDK.getConfStateApi().getMeetingInfo();
        // In a conference, a missing meeting info does not block the push
        boolean isVideoConf = NativeSDK.getConfMgrApi().isInConf()
                && (baseInfo == null || baseInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO);
        // Either a video call or a video conference allows the push. Audio-only, or being in
        // neither, fails with SDKERR_UNKOWN before any counter changes.
        boolean isVideoCall = PrivateNativeSDK.getPrivateCallApi().isInCall()
                && PrivateNativeSDK.getPrivateCallApi().isVideoCall();
        if (!isVideoCall && !isVideoConf) {
            callback.onFailed(SDKERR.SDKERR_UNKOWN.getValue(),
                    " The current call or conference is not a video call or conference. ");
            HCLog.i(TAG, "no in video conf or call");
            return;
        }
        // Counted before the push, so the ratio covers successes and failures alike.
        pushTimes++;
        SDKERR result = setCaptureInput(videoFrameParam);
        // A failing frame is reported at once and its error is also kept for the window summary.
        if (result != SDKERR.SDKERR_SUCCESS) {
            callback.onFailed(result.getValue(), result.getDescription());
            pushRrrSet.add(result);
            pushFailTimes++;
        } else {
            callback.onSuccess(null);
        }
        // Every MAX_LOG_LOOP_TIMES pushes the window is logged and cleared. Example: 500 pushes
        // with 25 failures logs 25 * 100.0 / 500 = 5.0, then all three counters reset.
        if (pushTimes % MAX_LOG_LOOP_TIMES == 0) {
            HCLog.i(TAG, " pushExternalVideoFrame fail result ratio: " + pushFailTimes * 100.0 / pushTimes);
            StringBuilder sb = new StringBuilder();
            sb.append("pushExternalVideoFrame errors:");
            for (SDKERR sdkerr : pushRrrSet) {
                sb.append(",");
                sb.append(sdkerr.getValue());
            }
            HCLog.i(TAG, sb.toString());
            pushTimes = 0;
            pushFailTimes = 0;
            pushRrrSet.clear();
        } else {
            HCLog.d(TAG, "if else check");
        }
    }

    @Override
    public void requestControllerSlider(RequestControllerSliderParam param,
            SdkCallback<RequestControllerSliderResult> callback) {
        if (callback == null) {
            HCLog.e(TAG, "callback is null");
            return;
        }
        if (param == null) {
            callback.onFailed(SDKERR.SDK_PARAM_ERROR);
            return;
        }

        // The business is always AP_OFFLINE_BIND and the device id serves as the user key; width
        // and height pass through unchanged.
        RequestControllerSliderInfo info = new RequestControllerSliderInfo()
                .setBusiness(AP_OFFLINE_BIND)
                .setUserKey(param.getDeviceId())
                .setHeight(param.getHeight())
                .setWidth(param.getWidth());

        PrivateNativeSDK.getPrivateLoginApi().requestControllerSlider(info, callback);
    }

    @Override
    public void requestPair(RequestPairParam info, SdkCallback<RequestPairResult> callback) {
        if (callback == null) {
            HCLog.e(TAG, "callback is null");
            return;
        }
        // With null info, an empty RequestPairInfo is still sent to the private login API.
        RequestPairInfo requestPairInfo = new RequestPairInfo();
        if (info != null) {
            // Tablets pair with the pad client type and all other devices with the mobile type;
            // the other fields are copied from the caller's param.
            requestPairInfo.setPairCode(info.getPairCode())
                    .setBForcePairing(info.isForcePair())
                    .setClientType(LayoutUtil.isTablet(Utils.getApp())
                            ? LoginClientType.LOGINLOGIC_E_TEMP_PAD
                            : LoginClientType.LOGINLOGIC_E_TEMP_MOBILE)
                    .setToken(info.getToken())
                    .setDeviceId(info.getDeviceId())
                    .setVerifyCode(info.getVerifyCode());
        }
        PrivateNativeSDK.getPrivateLoginApi().requestPair(requestPairInfo, callback);
    }

    @Override
    public void sendRawMessageToAll(byte[] rawMessage, HwmCallback<Integer> hwmCallback) {
        if (hwmCallback == null) {
            HCLog.e(TAG, "sendRawMessageToAll hwmCallback is null");
            return;
        }
        // Raw messages go through the conference chat component. Without it, the call fails at
        // once.
        if (!TupConfig.isNeedConfChat()) {
            hwmCallback.onFailed(SDKERR.UISDK_COMMON_ERROR.getValue(),
                    "not load conf chat aar:\u672a\u52a0\u8f7d\u804a\u5929\u7ec4\u4ef6");
            return;
        }
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        // The IM group id is parsed from meeting info, with 0L as the fallback. Missing meeting
        // info also gives 0, and 0 is treated as no group.
        long imGroupId = meetingInfo != null ? StringUtil.string2Long(meetingInfo.getImGroupId(), 0L) : 0L;
        if (rawMessage == null || imGroupId == 0) {
            hwmCallback.onFailed(SDKERR.UISDK_COMMON_ERROR.getValue(),
                    "rawMessage is null or imGroupId is 0:\u4e8c\u8fdb\u5236\u6d88\u606f\u6216\u7fa4\u7ec4\u4fe1\u606f\u6709\u8bef");
            return;
        }
        HCLog.i(TAG, " sendRawMessageToAll: " + imGroupId + "rawMessage length: " + rawMessage.length);
        // The IM client's callback reports success as 0 and passes its own error code and message
        // on unchanged.
        HwMClient.getInstance().hwMSendRtmRawMessage(imGroupId, rawMessage, 30 * 1000L,
                false, null, new HwMResultCallback<GroupChatAck>() {
                    @Override
                    public void onSuccess(String sno, GroupChatAck groupChatAck) {
                        hwmCallback.onSuccess(0);
                    }

                    @Override
                    public void onFailure(String sno, int errorCode, String errorMessage) {
                        hwmCallback.onFailed(errorCode, errorMessage);
                    }
                });
    }

    @Override
    public void setAllowMeetingUt(boolean allow) {
        HCLog.i(TAG, "setAllowMeetingUt allowMeetingUt: " + allow);
        // Stores the user-tracking permission in the application-wide UserTrackHandler.
        UserTrackHandler handle = UserTrackHandler.getInstance(Utils.getApp());
        handle.setAllowUT(allow);
    }

    @Override
    public SDKERR setAudioConnectState(boolean connectState) {
        // The change is recorded for user tracking before it is applied. True maps to
        // AUDIO_STATE_CONNECTED and false to AUDIO_STATE_DISCONNECTED.
        Foundation.getUTHandle().addUTAudioStatus("update_inconf", connectState);
        return NativeSDK.getDeviceMgrApi().setAudioConnectState(
                connectState
                        ? AudioState.AUDIO_STATE_CONNECTED : AudioState.AUDIO_STATE_DISCONNECTED);
    }

    @Override
    public void setCameraOrient(int orient, int direction, boolean fixedOrient) {
        Foundation.getUTHandle().addUTSetCameraOrient(orient, direction, fixedOrient);
        // A negative orient only updates the fixed flag and leaves the camera orientation
        // unchanged.
        if (orient < 0) {
            CommonUiConfig.getInstance().setCustomizedOrientFixed(fixedOrient);
            return;
        }
        // When fixed, the orient and direction are stored along with the flag. When not fixed,
        // only the flag is cleared.
        if (fixedOrient) {
            CommonUiConfig.getInstance().setCustomizedOrient(orient);
            CommonUiConfig.getInstance().setCustomizedOrientFixed(true);
            CommonUiConfig.getInstance().setCustomizedDirection(direction);
        } else {
            CommonUiConfig.getInstance().setCustomizedOrientFixed(false);
        }
        // Applied to the camera in both fixed and free modes.
        CameraUtils.modifyCameraOrient(orient);
    }

    /**
     * Copies width and height into the native frame param and maps rotation and format by their
     * index. The byte count passed is the length of the whole frame data array.
     */
    public final SDKERR setCaptureInput(VideoFrameParam videoFrameParam) {
        com.huawei.hwmsdk.model.param.VideoFrameParam videoFrameParams =
                new com.huawei.hwmsdk.model.param.VideoFrameParam();
        videoFrameParams.setWidth(videoFrameParam.getFrameWidth());
        videoFrameParams.setHeight(videoFrameParam.getFrameHeight());
        videoFrameParams.setRotation(videoFrameParam.getDisplayRotation().getIndex());
        videoFrameParams.setFormat(
                VideoFrameFormat.enumOf(videoFrameParam.getVideoFrameFormat().getIndex()));
        return NativeSDK.getDeviceMgrApi().setVideoCaptureInput(videoFrameParams,
                videoFrameParam.getFrameDate(), videoFrameParam.getFrameDate().length);
    }

    @Override
    public SDKERR setDisconnectAudioConfig(boolean disconnect) {
        // User tracking records the inverse value, that is, whether audio stays connected.
        Foundation.getUTHandle().addUTAudioStatus("set_disconnect_audio", !disconnect);
        return NativeSDK.getDeviceMgrApi().setDisconnectAudioConfig(disconnect);
    }

    @Override
    public void setLocalVideoMirrorType(MirrorType mirrorType) {
        if (mirrorType == null) {
            HCLog.e(TAG, "mirrorType is null");
            return;
        }
        HCLog.i(TAG, " setLocalVideoMirrorType mirrorType: " + mirrorType.getDescription());
        // The mirror type is mapped by index and applied to the front camera only.
        CameraMirrorType cameraMirrorType = CameraMirrorType.enumOf(mirrorType.getIndex());
        NativeSDK.getDeviceMgrApi().setCameraMirrorType(CameraPosition.CAMERA_POSITION_FRONT,
                cameraMirrorType);
    }

    @Override
    public void setShareScreenPermission(boolean hasSharePermission) {
        HCLog.i(TAG, "setSharePermission hasPermission: " + hasSharePermission);
        // Only the UI config flag is updated here; no native call is made.
        CommonUiConfig.getInstance().setHasSharePermission(hasSharePermission);
    }

    @Override
    public void setVirtualBackgroundDefaultImages(HwmVirtualBackgroundInfo hwmVirtualBackgroundInfo) {
        // Mode and image list are both required; otherwise nothing is set.
        if (hwmVirtualBackgroundInfo == null || hwmVirtualBackgroundInfo.getMode() == null
                || hwmVirtualBackgroundInfo.getImageList() == null) {
            HCLog.e(TAG, "setVirtualBackgroundDefaultImages param is null");
            return;
        }
        List<HwmVirtualBackgroundImageInfo> imageList = new ArrayList<>();
        // Images that fail VirtualBackgroundUtils.verifyImage are dropped. If none remain, nothing
        // is applied.
        for (HwmVirtualBackgroundImageInfo image: hwmVirtualBackgroundInfo.getImageList()) {
            if (VirtualBackgroundUtils.verifyImage(image.getImagePath()) == ImageCheckResult.RESULT_OK) {
                imageList.add(image);
            }
        }
        if (imageList.isEmpty()) {
            HCLog.e(TAG, "setVirtualBackgroundDefaultImages all image is invalid");
            return;
        }
        // The kept list is cut to the mode's maximum count. For example, 7 valid images with a
        // maximum of 5 keep the first 5 in input order. The passed info object itself is updated
        // before it goes to ConfUI.
        if (hwmVirtualBackgroundInfo.getMode() == HwmSettingVrbkDefaultImageMode.HwmSettingVrbkDefaultImageModeAppend) {
            hwmVirtualBackgroundInfo.setImageList(
                    imageList.subList(0, Math.min(imageList.size(),
                            HwmSettingVrbkDefaultImageMode.HwmSettingVrbkDefaultImageModeAppend.getMaxImageCount())));
        } else {
            hwmVirtualBackgroundInfo.setImageList(
                    imageList.subList(0, Math.min(imageList.size(),
                            HwmSettingVrbkDefaultImageMode.HwmSettingVrbkDefaultImageModeReplaceAll
                                    .getMaxImageCount())));
        }
        HCLog.i(TAG, "setVirtualBackgroundDefaultImages success. image list size: "
                + hwmVirtualBackgroundInfo.getImageList().size() + " mode: " + hwmVirtualBackgroundInfo.getMode());
        ConfUI.setHwmVirtualBackgroundInfo(hwmVirtualBackgroundInfo);
    }

    /**
     * Null input yields an empty list; entries are converted in order, with aliases.
     */
    public final List<AttendeeModel> transformAttendeeModels(List<AttendeeInfo> attendeeInfos) {
        List<AttendeeModel> attendeeModels = new LinkedList<>();
        if (attendeeInfos != null) {
            for (int i = 0; i < attendeeInfos.size(); i++) {
                attendeeModels.add(AttendeeModel.transformWithAlias(attendeeInfos.get(i)));
            }
        }
        return attendeeModels;
    }

    @Override
    public void updateExternalInviteeList(List<ExternalInvitee> externalInviteeList) {
        // A null list is logged and tracked as size 0 but is still stored as null.
        HCLog.i(TAG, "updateExternalInviteeList size: " + (externalInviteeList != null ? externalInviteeList.size()
                : 0));
        ConfUIConfig.getInstance().setExternalInviteeList(externalInviteeList);
        // Posted after the list is stored, so subscribers to UpdateExternalInviteeState read the
        // new list.
        EventBus.getDefault().post(new UpdateExternalInviteeState());
        Foundation.getUTHandle().addUTUpdateExternalInviteeList(externalInviteeList != null ? externalInviteeList.size()
                : 0);
    }

    @Override
    public void uploadSelfAvatar(String filePath, HwmCallback<Void> callback) {
        // The login, file-type and size checks run only when a callback is given. Without one, the
        // upload still starts.
        if (callback != null) {
            if (!LoginStatusCache.hasAccountInfo()) {
                callback.onFailed(SDKERR.UISDK_UNLOGIN_ERROR.getValue(), SDKERR.UISDK_UNLOGIN_ERROR.getDescription());
                return;
            }
            // Case-sensitive suffix check: a.png passes and a.PNG fails.
            if (!filePath.endsWith("png") && !filePath.endsWith("jpg")) {
                callback.onFailed(SDKERR.UISDK_FILE_TYPE_ILLEGAL.getValue(),
                        SDKERR.UISDK_FILE_TYPE_ILLEGAL.getDescription());
                return;
            }
            long fileSize = FileUtil.getFileSize(filePath);
            // Example: a 250 * 1024 = 256000-byte file exceeds 204800 and is rejected with
            // CMS_FILE_EXCEEDS_MAXIMUM_SIZE.
            if (fileSize > MAX_AVATAR_SIZE) {
                HCLog.i(TAG, "file size too big:" + fileSize);
                callback.onFailed(SDKERR.CMS_FILE_EXCEEDS_MAXIMUM_SIZE.getValue(),
                        SDKERR.CMS_FILE_EXCEEDS_MAXIMUM_SIZE.getDescription());
                return;
            }
        }
        // Results are delivered on the Android main thread. Emitted values are ignored, and
        // success is reported only when the upload completes.
        HWMBizSdk.getHeadPortraitInfoApi().uploadHeadPortrait(filePath)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
            }, throwable -> {
                if (callback != null) {
                    // Server and business exceptions carry their own error code and message. Any
                    // other throwable becomes UISDK_COMMON_ERROR and is logged.
                    if (throwable instanceof ServerException) {
                        ServerException e = (ServerException) throwable;
                        callback.onFailed(e.getError().getCode(), e.getError().getMessage());
                    } else if (throwable instanceof BizException) {
                        BizException e = (BizException) throwable;
                        callback.onFailed(e.getError().getCode(), e.getError().getMessage());
                    } else {
                        callback.onFailed(SDKERR.UISDK_COMMON_ERROR.getValue(),
                                SDKERR.UISDK_COMMON_ERROR.getDescription());
                        HCLog.e(TAG, "throwable is " + throwable.toString());
                    }
                } else {
                    HCLog.v(TAG, "callback is null");
                }
            }, () -> {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            });

    }

    @Override
    public String getPairCode() {
        return "";
    }

    /**
     * Bridges native SdkCallback results to an HwmCallback and translates SDKERR values to UI SDK
     * codes. With a null wrapped callback, success is ignored and failure only logs.
     */
    public static class HwmCallbackAdapter<T> implements SdkCallback<T> {
        public HwmCallback<T> callback;

        public HwmCallbackAdapter(HwmCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(T result) {
            if (callback != null) {
                callback.onSuccess(result);
            }
        }

        @Override
        public void onFailed(SDKERR error) {
            if (callback == null) {
                HCLog.e(TAG, " onFailed callback is null ");
                return;
            }
            // A null error is reported as UISDK_COMMON_ERROR, so the caller always receives a
            // code.
            if (error == null) {
                HCLog.e(TAG, " onFailed error is null ");
                callback.onFailed(SDKERR.UISDK_COMMON_ERROR.getValue(),
                        SDKERR.UISDK_COMMON_ERROR.getDescription());
                return;
            }
            callback.onFailed(UiSdkErrorMessageTransformConstants.switchSdkErrorCode(error.getValue()), error.getDescription());
        }
    }
}

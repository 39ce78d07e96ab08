/*
 * Handles joining a personal meeting room that already has a conference running. The failure-info
 * and end-info overloads check for conflict details, then build a JoinConfByIdParam with the
 * cached nickname, the stop-conflict flag and the stored camera and microphone settings. The final
 * overload shows a dialog: the conflicting conference's owner may confirm a forced join, while
 * anyone else can only acknowledge. Cancelling or acknowledging clears conf UI resources and posts
 * JoinConfFailedState. A forced join routes success to ConfRouter and remind errors to a dialog or
 * toast.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.text.TextUtils;
import android.view.Gravity;

import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.contact.cache.MyInfoCache;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialogBuilder;
import com.huawei.hwmcommonui.ui.popup.dialog.vmrdialog.VmrConflictDialogBuilder;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.constant.Constants;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.eventbus.JoinConfFailedState;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.sdk.util.UTHandleForJoinConfTimeout;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.RemindableSdkCallbackWithErrorData;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorDataWrapper;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.JoinConfByIdParam;
import com.huawei.hwmsdk.model.result.ConfConflictInfo;
import com.huawei.hwmsdk.model.result.ConfEndInfo;
import com.huawei.hwmsdk.model.result.JoinConfFailedInfo;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import org.greenrobot.eventbus.EventBus;

public class JoinConfHelper {
    public static final String TAG = JoinConfHelper.class.getSimpleName();

    /**
     * 加入冲突个人会议处理
     *
     * @param info JoinConfFailedInfo
     */
    public static void joinConfConflict(JoinConfFailedInfo info) {
        // Without conflict details there is nothing to show, so the call stops after logging.
        if (info == null || info.getConflictInfo() == null) {
            HCLog.e(TAG, " joinConfConflict param or conflictInfo is null");
            return;
        }
        joinConfConflict(info.getConfId(), info.getConfPwd(), info.getConflictInfo());
    }

    /**
     * 加入冲突个人会议处理
     *
     * @param info ConfEndInfo
     */
    public static void joinConfConflict(ConfEndInfo info) {
        if (info == null || info.getConflictInfo() == null) {
            HCLog.e(TAG, " joinConfConflict param or conflictInfo is null");
            return;
        }
        joinConfConflict(info.getConfId(), info.getConfPwd(), info.getConflictInfo());
    }

    /**
     * 加入冲突个人会议处理
     */
    public static void joinConfConflict(String confId, String confPwd, ConfConflictInfo confConflictInfo) {
        // The UT join event is started before the nickname and settings are read.
        PrivateNativeSDK.getPrivateUtilsApi().startEvent("ut_index_common_join_conf");
        CorporateContactInfoModel info = MyInfoCache.getInstance(Utils.getApp()).getMyInfoCacheSyn();
        // A missing cached profile gives an empty nickname instead of failing.
        String nickname = info == null ? "" : info.getName();
        // Camera and mic are filled in later by the zip; speaker is always set on there.
        JoinConfByIdParam param = new JoinConfByIdParam().setNickname(nickname)
            .setConfId(confId).setConfPassword(confPwd).setIsStopConflictConf(true);

        // zip waits for both stored settings, copies them into param and only then shows the
        // dialog on the main thread; if either setting fails, the error is logged and no dialog
        // appears.
        Observable.zip(HWMBizSdk.getConfSysDaoApi().isTurnOnCamera(), HWMBizSdk.getConfSysDaoApi().isTurnOnMic(),
            ((aBoolean, aBoolean2) -> {
                param.setIsCamOn(aBoolean).setIsMicOn(aBoolean2).setIsSpkOn(true);
                return true;
            })).observeOn(AndroidSchedulers.mainThread()).subscribe(
            aBoolean -> {
                joinConfConflict(param, confConflictInfo);
            }, throwable -> {
                HCLog.e(TAG, throwable.toString());
            });
    }

    /**
     * 加入冲突个人会议处理
     */
    public static void joinConfConflict(JoinConfByIdParam joinConfParam, ConfConflictInfo info) {
        // The JoinConfByIdParam overload can be called directly, so null conflict info is checked
        // again here.
        if (info == null) {
            HCLog.e(TAG, "confConflictInfo is null");
            return;
        }
        Foundation.getUTHandle().addUTActionCounter("ut_event_vmr_conf_conflict", null,
            info.getConflictConfOwnerName());
        HCLog.i(TAG, "current Activity:" + HCActivityManager.getInstance().getCurrentActivity());
        // Only the owner of the conflicting conference is offered the choice to end it and join.
        if (info.getIsConflictConfOwner()) {
            new VmrConflictDialogBuilder(HCActivityManager.getInstance().getCurrentActivity())
                .setConfTheme(info.getConflictConfSubject())
                .setConfId(StringUtil.formatConfId(info.getConflictConfId()))
                .setCanceledOnTouchOutside(false)
                .setCancelButtonParams((dialog, button, layoutParams) -> {
                    dialog.dismiss();
                    // Clearing UI resources and posting CMS_ONLINE_CONF_IN_COMMUNAL lets listeners
                    // treat the cancel as a failed join.
                    ConfUIConfig.getInstance().clearConfUIResource();
                    EventBus.getDefault().post(new JoinConfFailedState(SDKERR.CMS_ONLINE_CONF_IN_COMMUNAL, ""));
                })
                .setConfirmButtonParams((dialog, button, layoutParams) -> {
                    dialog.dismiss();
                    // Confirming starts a join that, through the param's stop-conflict flag, ends
                    // the conflicting conference.
                    joinConfWithForceEndConflictConf(joinConfParam);
                })
                .show();
        } else {
            // Non-owners get a non-cancelable message naming the owner, with one action whose
            // effect matches the owner's cancel.
            new BaseDialogBuilder(HCActivityManager.getInstance().getCurrentActivity())
                .setMessage(String.format(Utils.getResContext().getString(R.string.hwmconf_vmr_meeting_is_progress),
                    info.getConflictConfOwnerName()))
                .setCancelable(false).setCanceledOnTouchOutside(false)
                .setMessagePosition(Gravity.CENTER)
                .addAction(Utils.getResContext().getString(R.string.hwmconf_conflict_i_know),
                    (dialog, button, layoutParams) -> {
                        dialog.dismiss();
                        ConfUIConfig.getInstance().clearConfUIResource();
                        EventBus.getDefault().post(new JoinConfFailedState(SDKERR.CMS_ONLINE_CONF_IN_COMMUNAL, ""));
                    }).show();
        }
    }

    public static void joinConfWithForceEndConflictConf(JoinConfByIdParam joinConfParam) {
        HCLog.i(TAG, "joinConfWithEndConflictConf ");
        // Timeout tracking is prepared before the join call so the failure path can report to it.
        UTHandleForJoinConfTimeout.instance().prepare();
        NativeSDK.getConfMgrApi()
            .joinConfById(joinConfParam,
                    new SdkCallbackWithErrorDataWrapper<>(
                            new RemindableSdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo>() {
                                @Override
                                public void onRemind(final SDKERR sdkerr) {
                                    // Remind errors are the only callback path that shows UI to
                                    // the user.
                                    handleJoinConfWithForceEndConflictConfFailed(sdkerr);
                                }

                                @Override
                                public void onFailed(final SDKERR sdkerr, final JoinConfFailedInfo data) {
                                    HCLog.i(TAG, " joinConfWithEndConflictConf failed");
                                    // A failure records UT data and the timeout failure without
                                    // UI; confId falls back to an empty string when param is null.
                                    String confId = joinConfParam != null ? joinConfParam.getConfId() : "";
                                    Foundation.getUTHandle().addUTCommonJoinConf(confId, 0,
                                            String.valueOf(sdkerr.getValue()), sdkerr.getDescription());
                                    UTHandleForJoinConfTimeout.instance().onActionFailed(0, sdkerr, confId);
                                }

                                @Override
                                public void onSuccess(final JoinConfResultInfo infoResult) {
                                    HCLog.i(TAG, " joinConfWithEndConflictConf success ");
                                    // A null result is recorded with an empty confId and code "0",
                                    // then routed to one-key join.
                                    String confId = infoResult != null ? infoResult.getConfId() : "";
                                    Foundation.getUTHandle().addUTCommonJoinConf(confId, 0, "0", "");
                                    handleJoinConfWithForceEndConflictConfSuccess(infoResult);
                                }
        }));
    }

    public static void handleJoinConfWithForceEndConflictConfSuccess(JoinConfResultInfo infoResult) {
        ConfRouter.actionJoinConfOneKey(infoResult);
    }

    public static void handleJoinConfWithForceEndConflictConfFailed(SDKERR sdkerr) {
        // An empty factory message falls back to the generic join-failure tip.
        String errorMsg = ErrorMessageFactory.create(sdkerr);
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = Utils.getResContext().getString(R.string.hwmconf_join_fail_tip);
        }
        // Errors in NEED_SHOW_DIALOG_ERRORS get a dismissible dialog on the current activity; all
        // other errors fall through to a two-second toast.
        if (Constants.NEED_SHOW_DIALOG_ERRORS.contains(sdkerr)) {
            new BaseDialogBuilder(HCActivityManager.getInstance().getCurActivity())
                .setMessage(errorMsg).setCancelable(true).setCanceledOnTouchOutside(true)
                .addAction(Utils.getResContext().getString(R.string.hwmconf_foundation_permission_dialog_confirm_string),
                    (dialog, button, layoutParams) -> {
                        dialog.dismiss();
                    }).show();
            return;
        }

        ToastBuilder.getInstance()
            .setContextReference(Utils.getApp())
            .setText(errorMsg)
            .setDuration(2000)
            .showToast();
    }
}

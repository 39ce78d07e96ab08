/*
 * Holds the process-wide, swappable strategies and handlers that customise the meeting UI,
 * together with the built-in behaviour used when nothing is injected. Nearly all state is static.
 * Many getters lazily create a default under the class lock on first call, and the matching setter
 * replaces it, so an embedder must inject before the first get to avoid the default. Share text
 * flows getShareHandle → buildContent → getShareContentByShareType → getShareContentInConf or
 * getShareContentPrepareConf. Dialog helpers at the end wrap BaseDialogBuilder and
 * CheckboxDialogBuilder.
 */
package com.huawei.hwmconf.presentation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

import com.huawei.cloudlink.tup.model.Sno;
import com.huawei.conflogic.HwmAttendeeInfo;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.eventbus.FeedbackType;
import com.huawei.hwmbiz.contact.api.impl.CorporateContactInfoImpl;
import com.huawei.hwmbiz.contact.api.impl.HeadPortraitInfoImpl;
import com.huawei.hwmbiz.contact.cache.MyInfoCache;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.dependency.IQueryContactInfoStrategy;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialogBuilder;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.dialog.checkbox.CheckboxDialog;
import com.huawei.hwmcommonui.ui.popup.dialog.checkbox.CheckboxDialogBuilder;
import com.huawei.hwmcommonui.utils.ShareUtil;
import com.huawei.hwmconf.presentation.dependency.IAddAttendeesHandle;
import com.huawei.hwmconf.presentation.dependency.IAnonymousJoinConfDifferenceHandle;
import com.huawei.hwmconf.presentation.dependency.IBaseDailogHandle;
import com.huawei.hwmconf.presentation.dependency.ICallOrConfAcceptDifferenceHandle;
import com.huawei.hwmconf.presentation.dependency.IConfRouteDifferenceHandle;
import com.huawei.hwmconf.presentation.dependency.IDeviceStrategyWhenConfAccept;
import com.huawei.hwmconf.presentation.dependency.IFloatingWindowHandle;
import com.huawei.hwmconf.presentation.dependency.IHideExternalLabelHandle;
import com.huawei.hwmconf.presentation.dependency.IInMeetingDifferenceHandle;
import com.huawei.hwmconf.presentation.dependency.IInMeetingTitleBarMenu;
import com.huawei.hwmconf.presentation.dependency.IIncomingHandle;
import com.huawei.hwmconf.presentation.dependency.INotificationChanelStrategy;
import com.huawei.hwmconf.presentation.dependency.INotificationStrategy;
import com.huawei.hwmconf.presentation.dependency.IPlatformHandle;
import com.huawei.hwmconf.presentation.dependency.IQuickFeedbackDialogStrategy;
import com.huawei.hwmconf.presentation.dependency.IRecallDifferenceHandle;
import com.huawei.hwmconf.presentation.dependency.IScreenShareTransformNotificationHandle;
import com.huawei.hwmconf.presentation.dependency.IThemeHandle;
import com.huawei.hwmconf.presentation.dependency.IUiStrategyWhenConfIncoming;
import com.huawei.hwmconf.presentation.dependency.IUserProfileHandle;
import com.huawei.hwmconf.presentation.dependency.IWatermarkHandle;
import com.huawei.hwmconf.presentation.dependency.inmeeting.IConfLeaveConfPopwindowHandle;
import com.huawei.hwmconf.presentation.dependency.inmeeting.IConfTitleBarPopwindowHandle;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.statusbar.StatusBarRecordMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.IAudienceMenuStrategy;
import com.huawei.hwmconf.presentation.dependency.menu.v2.IParticipantMenuStrategy;
import com.huawei.hwmconf.presentation.dependency.menu.v2.IStatusBarMenuStrategy;
import com.huawei.hwmconf.presentation.dependency.menu.v2.IToolbarMenuStrategy;
import com.huawei.hwmconf.presentation.dependency.menu.v2.OnMenuItemClickListener;
import com.huawei.hwmconf.presentation.dependency.menu.v2.buildin.audience.AudienceMenuStrategy;
import com.huawei.hwmconf.presentation.dependency.menu.v2.buildin.participant.ParticipantMenuHandle;
import com.huawei.hwmconf.presentation.dependency.menu.v2.buildin.statusbar.StatusBarMenuHandle;
import com.huawei.hwmconf.presentation.dependency.menu.v2.buildin.toolbar.ToolBarMenuProxy;
import com.huawei.hwmconf.presentation.dependency.share.IShareHandle;
import com.huawei.hwmconf.presentation.dependency.share.model.CopyShareModel;
import com.huawei.hwmconf.presentation.dependency.share.model.EmailShareModel;
import com.huawei.hwmconf.presentation.dependency.share.model.ShareTypeEnum;
import com.huawei.hwmconf.presentation.dependency.share.model.SmsShareModel;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiStrategyFactory;
import com.huawei.hwmconf.presentation.model.HWMIncomingAnswerType;
import com.huawei.hwmconf.presentation.model.HeadPortraitDownloadType;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.ConfShareUtils;
import com.huawei.hwmconf.presentation.view.AddAttendeeData;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.presentation.view.floatwindow.ShowHideFloatWindowHandle;
import com.huawei.hwmconf.sdk.ScreenShareManager;
import com.huawei.hwmconf.sdk.model.call.entity.CallInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.HwmVirtualBackgroundInfo;
import com.huawei.hwmconf.sdk.util.BaseDateUtil;
import com.huawei.hwmconf.sdk.util.NameUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmconf.sdk.util.timezone.TimeZoneUtil;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.callback.IHwmCallback;
import com.huawei.hwmfoundation.utils.BitmapUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.AutoRegisterMode;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.UserType;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.SupportCapability;
import com.ralrerel.hcmobileframework.eventbus.SnoResponseEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as a static service locator rather than an object with per-instance state:
 * showQuickFeedbackDialog is its only instance method, and every other method is static. Fields
 * are public as well as exposed through accessors. A direct field write therefore skips the
 * synchronized setters, and for the screen-share slot it also skips the ScreenShareManager flag
 * update.
 */
public class ConfUI {

    public static final String TAG = ConfUI.class.getSimpleName();
    /**
     * Edge length in pixels, passed as both width and height to BitmapUtil.decodeBitmapFromFile
     * when the default contact strategy decodes an avatar file.
     */
    public static final int REQUEST_HEAD_PORTRAIT_SIZE = 240;
    /**
     * Extra key under which loadUserInfo and goRouterContactDetail hand a
     * CorporateContactInfoModel to the contact detail route; the receiving screen must read the
     * same key.
     */
    public static final String CONTACT_DETAIL_EXTRA_KEY = "contactDetail";
    public static IAddAttendeesHandle addAttendees;
    public static IConfRouteDifferenceHandle iConfRouteDifferenceHandle;
    public static IAnonymousJoinConfDifferenceHandle anonymousJoinConfDifferenceHandle;
    public static IWatermarkHandle watermarkHandle;
    public static IConfTitleBarPopwindowHandle confTitlePopwindowHandle;
    public static IInMeetingDifferenceHandle inMeetingDifferenceHandle;
    public static IConfLeaveConfPopwindowHandle confLeaveConfPopwindowHandle;
    public static IThemeHandle iThemeHandle;
    public static IShareHandle iShareHandle;
    public static boolean isShowExitBtn; // 是否显示退出按钮
    public static boolean isDisableIncomingNotification; // 是否禁用来电/会议通知
    public static IIncomingHandle inComingHandle;
    public static IHideExternalLabelHandle hideExternalLabelHandle;
    public static INotificationStrategy notificationStrategy;
    public static INotificationChanelStrategy notificationChanelStrategy;
    public static IQuickFeedbackDialogStrategy quickFeedbackDialogStrategy;
    public static IRecallDifferenceHandle recallDifferenceHandle;
    public static IPlatformHandle iPlatformHandle;
    public static IQueryContactInfoStrategy queryContactInfoStrategy;
    public static IUserProfileHandle userProfileHandle;
    public static IBaseDailogHandle iBaseDailogHandle;
    public static OnMenuItemClickListener onMenuItemClickListener; // 注入一些需要重写处理的菜单响应
    public static IScreenShareTransformNotificationHandle iScreenShareTransformNotificationHandle;

    /**
     * Plain static flag that starts false; setIsUiSdk logs every change to it.
     */
    public static boolean isUiSdk;

    /**
     * 工具条处理类
     */
    public static ToolBarMenuProxy toolBarMenuProxy = new ToolBarMenuProxy();
    // 会控标题栏菜单
    public static IInMeetingTitleBarMenu inMeetingTitleBarMenu;
    /**
     * These three menu strategies start null. Their synchronized getters fill them with
     * ParticipantMenuHandle, AudienceMenuStrategy and StatusBarMenuHandle on first access.
     */
    public static IParticipantMenuStrategy participantMenuStrategy;
    public static IAudienceMenuStrategy audienceMenuStrategy;
    public static IStatusBarMenuStrategy statusBarMenuStrategy;

    /**
     * Unlike most handler slots, these two have no fallback. Their getters return null until a
     * setter injects an implementation, so callers must handle null.
     */
    public static IDeviceStrategyWhenConfAccept deviceStrategyWhenConfAccept;
    public static IUiStrategyWhenConfIncoming uiStrategyWhenConfIncoming;

    /**
     * The feature flags from here on are plain static booleans, neither volatile nor guarded by
     * the class lock, and are read through simple accessors.
     */
    public static boolean hideAttendeeHasLeftConf;
    public static boolean supportQrShare;
    public static boolean supportParticipantInvite;
    public static boolean supportShareInvite;
    public static SupportCapability supportCapability;
    public static boolean supportTransferChairOnLeave;
    /**
     * The default contact strategy reads this field on every avatar query rather than capturing it
     * when the strategy is built. A later setHeadPortraitDownloadType call therefore affects
     * subsequent queries even after the default has been installed.
     */
    public static HeadPortraitDownloadType headPortraitDownloadType = HeadPortraitDownloadType.DOWNLOAD_WHEN_NO_CACHE;
    public static boolean isEnableConfConfirmRecord; // 是否启用会议中录制时再次弹框
    public static IFloatingWindowHandle floatingWindowHandle;
    public static ICallOrConfAcceptDifferenceHandle callOrConfAcceptDifferenceHandle; // 是否打开来电/会议界面

    public static boolean isEnableSaveAnonymousNickName; // 是否保存匿名加会输入的昵称
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    public static volatile ConfUI mInstance = null;
    /**
     * The only boolean field here that defaults to true; all the others start false.
     */
    public static boolean allowCustomVrbgByUser = true; // 终端是否可以上传自定义虚拟背景
    public static HwmVirtualBackgroundInfo hwmVirtualBackgroundInfo; // 虚拟背景资源和名称
    public static boolean isRemoteControlMode = false;
    public static boolean isSupportComplaint = false;

    public static boolean isSupportDisconnectAudio = false;

    /**
     * Returns the injected title-bar menu unchanged; there is no built-in default, so null means
     * none was set.
     */
    public static IInMeetingTitleBarMenu getInMeetingTitleBarMenu() {
        return inMeetingTitleBarMenu;
    }

    /**
     * 注入会控标题栏菜单
     *
     * @param handle IInMeetingTitleBarMenu
     */
    public static void setInMeetingTitleBarMenu(IInMeetingTitleBarMenu handle) {
        inMeetingTitleBarMenu = handle;
    }

    /**
     * Double-checked locking: the unsynchronized first test skips the lock once an instance
     * exists, and the second test inside the lock stops two threads that both saw null from each
     * creating one.
     */
    public static ConfUI getInstance() {
        if (mInstance == null) {
            synchronized (ConfUI.class) {
                if (mInstance == null) {
                    mInstance = new ConfUI();
                }
            }
        }
        return mInstance;
    }

    /**
     * Lazily installs a default share handle under the class lock. The default builds one text
     * with buildContent and wraps that same text in SMS, email and copy models, so every channel
     * carries identical content. Only the email model adds a title, taken from resources.
     */
    public static synchronized IShareHandle getShareHandle() {
        if (iShareHandle == null) {
            iShareHandle = (context, confInfo, shareTypeEnum) -> {
                // buildContent dereferences confInfo at once, so this handle needs a non-null
                // conference.
                String shareContent = buildContent(confInfo, shareTypeEnum);
                SmsShareModel smsShareModel = new SmsShareModel();
                smsShareModel.setContent(shareContent);
                EmailShareModel emailShareModel = new EmailShareModel();
                emailShareModel.setContent(shareContent);
                emailShareModel.setTitle(Utils.getResContext().getString(R.string.hwmconf_email_share_title));
                CopyShareModel copyShareModel = new CopyShareModel();
                copyShareModel.setContent(shareContent);
                // Raw list whose order is fixed: SMS first when present, then email, then copy,
                // giving two or three entries.
                List shareList = new ArrayList<>();
                // 短信分享仅在国内站点且短信可用时添加
                if (HWMBizSdk.getPublicConfigApi().isChinaSite() && ShareUtil.isSMSAvailable(context)) {
                    shareList.add(smsShareModel);
                }
                shareList.add(emailShareModel);
                shareList.add(copyShareModel);
                return shareList;
            };
        }
        return iShareHandle;
    }

    public static synchronized void setShareHandle(IShareHandle shareHandle) {
        iShareHandle = shareHandle;
    }

    /**
     * Converts the stored start and end times to the device zone, renders a time range, resolves
     * the sharer's name, and passes both to getShareContentByShareType. Example: for a meeting
     * from 23:00 to 01:00 the next day in local time, getPlusDays is positive, so the range reads
     * start-date 23:00 - end-date 01:00, then two spaces and the zone description. A meeting that
     * starts and ends on the same day omits the end date.
     */
    public static String buildContent(ConfInfo curConfInfo, ShareTypeEnum shareType) {
        String confStartTime = curConfInfo.getConfStartTime(); // GMT+0时区
        String confEndTime = curConfInfo.getConfEndTime(); // GMT+0时区
        // 转化为本地时间
        confStartTime = BaseDateUtil.transTimeZone(confStartTime, TimeZone.getTimeZone("GMT+00:00"), TimeZone.getDefault(), "yyyy-MM-dd HH:mm");
        confEndTime = BaseDateUtil.transTimeZone(confEndTime, TimeZone.getTimeZone("GMT+00:00"), TimeZone.getDefault(), "yyyy-MM-dd HH:mm");

        // Index of the device's default zone in TimeZoneUtil's list, used to look up the zone
        // description appended at the end.
        int posInList = TimeZoneUtil.getInstance().getDefaultTimeZonePos();
        StringBuilder confTimeBuff = new StringBuilder();
        confTimeBuff.append(BaseDateUtil.formatTime(confStartTime, "yyyy-MM-dd", "yyyy-MM-dd"));
        confTimeBuff.append(" ");
        confTimeBuff.append(BaseDateUtil.formatTime(confStartTime, "yyyy-MM-dd HH:mm", "HH:mm"));
        confTimeBuff.append(" - ");
        // The end date is written only when the end falls on a later calendar day than the start.
        if (BaseDateUtil.getPlusDays(confStartTime, confEndTime) > 0) {
            confTimeBuff.append(BaseDateUtil.formatTime(confEndTime, "yyyy-MM-dd", "yyyy-MM-dd")).append(" ");
        }
        confTimeBuff.append(BaseDateUtil.formatTime(confEndTime, "yyyy-MM-dd HH:mm", "HH:mm"));
        confTimeBuff.append("  ").append(TimeZoneUtil.getInstance().getTimeZoneDesByPos(posInList));
        String timeInfo = confTimeBuff.toString();
        // One-slot array used as a name holder. It stays null for an anonymous join or when
        // MyInfoCache has no entry, and the prepare templates then receive that null.
        String[] userName = new String[1];
        // equals is called on the value returned by getJoinConfType(), so that value must be
        // non-null here.
        if (!ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF)) {
            HCLog.i(TAG, "[getShareContentByShareType] get my info start.");
            // A synchronous cache read on the calling thread.
            CorporateContactInfoModel currentMyInfo = MyInfoCache.getInstance(Utils.getApp()).getMyInfoCacheSyn();
            if (currentMyInfo != null) {
                userName[0] = currentMyInfo.getName();
            } else {
                HCLog.i(TAG, "failed to get MyInfoModel in MyInfoCache");
            }
        }
        // The array itself is passed on; only the prepare-meeting and prepare-webinar templates
        // read its single slot.
        return getShareContentByShareType(curConfInfo, shareType, timeInfo, userName);
    }

    /**
     * Chooses a template by share type. In-meeting and address-invite shares go to
     * getShareContentInConf, and prepare-meeting shares go to getShareContentPrepareConf. The four
     * webinar types format guest or audience links and passwords inline. Only the prepare variants
     * use timeInfo and userName.
     */
    public static String getShareContentByShareType(ConfInfo curConfInfo, ShareTypeEnum shareTypeEnum,
        String timeInfo, String[] userName) {
        // Meeting number shown to invitees: the VMR conference id when it is non-empty, otherwise
        // the plain conference id. For example, an empty VMR id and conference id 123 give 123.
        String vmrConferenceId = TextUtils.isEmpty(curConfInfo.getVmrConferenceId()) ? curConfInfo.getConfId() :
                curConfInfo.getVmrConferenceId();
        // The list is fetched for every type, but only the in-meeting and prepare cases read it.
        // Index 0 becomes the domestic number and index 1 the overseas one, so those cases need at
        // least two entries.
        List<String> noList = ConfShareUtils.getOutGoingShowNumbers();
        switch (shareTypeEnum) {
            case SHARE_IN_CONF:
            case SHARE_IN_ADDRESS_INVITE:
                return getShareContentInConf(curConfInfo, vmrConferenceId, noList.get(0), noList.get(1));
            case SHARE_PREPARE_CONF:
                return getShareContentPrepareConf(curConfInfo, vmrConferenceId, noList.get(0), noList.get(1), timeInfo, userName);
            // Webinar guests get the guest URI and the meeting password; the audience cases below
            // use the audience URI and the audience password instead.
            case SHARE_IN_WEBINAR_GUEST:
                return String.format(Utils.getResContext().getString(R.string.hwmconf_share_info_in_conf_webinar_guest),
                    curConfInfo.getConfSubject(), curConfInfo.getConfGuestUri(),
                    StringUtil.formatConfId(vmrConferenceId), StringUtil.formatConfId(curConfInfo.getConfPwd()));
            case SHARE_IN_WEBINAR_AUDIENCE:
                return String.format(Utils.getResContext().getString(R.string.hwmconf_share_info_in_conf_webinar_audience),
                    curConfInfo.getConfSubject(), curConfInfo.getAudienceJoinUri(),
                    StringUtil.formatConfId(vmrConferenceId), StringUtil.formatConfId(curConfInfo.getAudienceJoinPwd()));
            case SHARE_IN_PREPARE_WEBINAR_GUEST:
                return String.format(Utils.getResContext().getString(R.string.hwmconf_share_info_prepare_conf_webinar_guest),
                    userName[0], curConfInfo.getConfSubject(), timeInfo, curConfInfo.getConfGuestUri(),
                    StringUtil.formatConfId(vmrConferenceId), StringUtil.formatConfId(curConfInfo.getConfPwd()));
            case SHARE_IN_PREPARE_WEBINAR_AUDIENCE:
                return String.format(Utils.getResContext().getString(R.string.hwmconf_share_info_prepare_conf_webinar_audience),
                    userName[0], curConfInfo.getConfSubject(), timeInfo, curConfInfo.getAudienceJoinUri(),
                    StringUtil.formatConfId(vmrConferenceId), StringUtil.formatConfId(curConfInfo.getAudienceJoinPwd()));
            // Any type not listed above yields empty share text.
            default:
                return "";
        }
    }

    /**
     * Builds the pre-meeting invitation. The template depends on whether the meeting has a
     * password and whether this is the China site, and only China-site text appends a blank line
     * and a dial-in paragraph. If both numbers are set, the two-number template is used; only
     * domestic uses the cn template, and only overseas uses the en template. With neither,
     * infoText stays empty and the text ends in two newlines.
     */
    public static String getShareContentPrepareConf(ConfInfo curConfInfo, String vmrConferenceId, String domesticSharePhone, String overseasSharePhone, String timeInfo, String[] userName) {
        String shareContent;
        if (TextUtils.isEmpty(curConfInfo.getConfPwd())) {
            if (HWMBizSdk.getPublicConfigApi().isChinaSite()) {
                String infoText = "";
                if (!TextUtils.isEmpty(domesticSharePhone) && !TextUtils.isEmpty(overseasSharePhone)) {
                    infoText = String.format(Utils.getResContext().getString(R.string.hwmconf_meeting_invitation_detail_mobile_link), domesticSharePhone, overseasSharePhone, vmrConferenceId);
                } else if (!TextUtils.isEmpty(domesticSharePhone)) {
                    infoText = String.format(Utils.getResContext().getString(R.string.hwmconf_meeting_invitation_detail_mobile_link_cn), domesticSharePhone, vmrConferenceId);
                } else if (!TextUtils.isEmpty(overseasSharePhone)) {
                    infoText = String.format(Utils.getResContext().getString(R.string.hwmconf_meeting_invitation_detail_mobile_link_en), overseasSharePhone, vmrConferenceId);
                }
                // The China-site text gets the inviter, subject, time range, guest link and
                // formatted meeting number, then two newlines and the dial-in paragraph.
                shareContent = String.format(Utils.getResContext().getString(R.string.hwmconf_share_info_prepare_conf_rtc_no_pwd_content), userName[0],
                    curConfInfo.getConfSubject(), timeInfo, curConfInfo.getConfGuestUri(), StringUtil.formatConfId(vmrConferenceId)) + "\n\n" + infoText;
            } else {
                // International text carries no dial-in paragraph, so the phone numbers go unused
                // in this branch.
                shareContent = String.format(Utils.getResContext().getString(R.string.hwmconf_share_info_prepare_conf_no_pwd_content_international), userName[0],
                    curConfInfo.getConfSubject(), timeInfo, curConfInfo.getConfGuestUri(), StringUtil.formatConfId(vmrConferenceId));
            }
        } else {
            // Password variants pass the raw password to the dial-in text but the formatConfId
            // form of it to the main text.
            if (HWMBizSdk.getPublicConfigApi().isChinaSite()) {
                String infoText = "";
                if (!TextUtils.isEmpty(domesticSharePhone) && !TextUtils.isEmpty(overseasSharePhone)) {
                    infoText = String.format(Utils.getResContext().getString(R.string.hwmconf_meeting_invitation_detail_p_mobile_link), domesticSharePhone, overseasSharePhone, vmrConferenceId, curConfInfo.getConfPwd());
                } else if (!TextUtils.isEmpty(domesticSharePhone)) {
                    infoText = String.format(Utils.getResContext().getString(R.string.hwmconf_meeting_invitation_detail_p_mobile_link_cn), domesticSharePhone, vmrConferenceId, curConfInfo.getConfPwd());
                } else if (!TextUtils.isEmpty(overseasSharePhone)) {
                    infoText = String.format(Utils.getResContext().getString(R.string.hwmconf_meeting_invitation_detail_p_mobile_link_en), overseasSharePhone, vmrConferenceId, curConfInfo.getConfPwd());
                }
                shareContent = String.format(Utils.getResContext().getString(R.string.hwmconf_share_info_prepare_conf_rtc_with_pwd_content), userName[0],
                        curConfInfo.getConfSubject(), timeInfo, curConfInfo.getConfGuestUri(), StringUtil.formatConfId(vmrConferenceId),
                        StringUtil.formatConfId(curConfInfo.getConfPwd())) + "\n\n" + infoText;

            } else {
                shareContent = String.format(Utils.getResContext().getString(R.string.hwmconf_share_info_prepare_conf_with_pwd_content_international),
                    userName[0], curConfInfo.getConfSubject(), timeInfo, curConfInfo.getConfGuestUri(),
                        StringUtil.formatConfId(vmrConferenceId), StringUtil.formatConfId(curConfInfo.getConfPwd()));
            }
        }
        return shareContent;
    }

    /**
     * Returns only a link, not text. Audience share types get the audience join URI, and every
     * other type, unknown ones included, gets the guest URI. A null conference is logged and
     * yields an empty string.
     */
    public static String getWeChatShareUrlByShareType(ConfInfo curConfInfo, ShareTypeEnum shareTypeEnum) {
        if (curConfInfo == null) {
            HCLog.e(TAG, " getWeChatShareUrlByShareType curConfInfo is null ");
            return "";
        }
        String loseWebUrl = curConfInfo.getConfGuestUri();
        String audienceWebUrl = curConfInfo.getAudienceJoinUri();
        if (shareTypeEnum == ShareTypeEnum.SHARE_IN_PREPARE_WEBINAR_AUDIENCE || shareTypeEnum == ShareTypeEnum.SHARE_IN_WEBINAR_AUDIENCE) {
            return audienceWebUrl;
        }
        return loseWebUrl;
    }

    /**
     * Builds the in-meeting invitation from the same template matrix as
     * getShareContentPrepareConf, minus inviter and time. Dial-in choice: both numbers set selects
     * the two-number text. Otherwise an empty domestic number selects the overseas template, and a
     * set domestic number with an empty overseas one selects the domestic template.
     */
    public static String getShareContentInConf(ConfInfo curConfInfo, String vmrConferenceId, String domesticSharePhone, String overseasSharePhone) {
        String shareContent;
        if (TextUtils.isEmpty(curConfInfo.getConfPwd())) {
            if (HWMBizSdk.getPublicConfigApi().isChinaSite()) {
                String infoText = "";
                if (!TextUtils.isEmpty(domesticSharePhone) && !TextUtils.isEmpty(overseasSharePhone)) {
                    infoText = String.format(Utils.getResContext().getString(R.string.hwmconf_meeting_invitation_detail_mobile_link), domesticSharePhone, overseasSharePhone, vmrConferenceId);
                } else if (TextUtils.isEmpty(domesticSharePhone)) {
                    infoText = String.format(Utils.getResContext().getString(R.string.hwmconf_meeting_invitation_detail_mobile_link_en), overseasSharePhone, vmrConferenceId);
                } else if (TextUtils.isEmpty(overseasSharePhone)) {
                    infoText = String.format(Utils.getResContext().getString(R.string.hwmconf_meeting_invitation_detail_mobile_link_cn), domesticSharePhone, vmrConferenceId);
                }
                // The China-site text appends two newlines and the dial-in paragraph after
                // subject, guest link and formatted meeting number.
                shareContent = String.format(
                    Utils.getResContext().getString(R.string.hwmconf_share_info_in_conf_rtc_no_pwd_content),
                    curConfInfo.getConfSubject(), curConfInfo.getConfGuestUri(),
                    StringUtil.formatConfId(vmrConferenceId)) + "\n\n" + infoText;
            } else {
                shareContent = String.format(Utils.getResContext().getString(R.string.hwmconf_share_info_in_conf_no_pwd_content_international),
                    curConfInfo.getConfSubject(), curConfInfo.getConfGuestUri(), StringUtil.formatConfId(vmrConferenceId));
            }
        } else {
            // As in the no-password branch, but every dial-in template also receives the raw
            // password, while the main text gets it through formatConfId.
            if (HWMBizSdk.getPublicConfigApi().isChinaSite()) {
                String infoText = "";
                if (!TextUtils.isEmpty(domesticSharePhone) && !TextUtils.isEmpty(overseasSharePhone)) {
                    infoText = String.format(Utils.getResContext().getString(R.string.hwmconf_meeting_invitation_detail_p_mobile_link), domesticSharePhone, overseasSharePhone, vmrConferenceId, curConfInfo.getConfPwd());
                } else if (TextUtils.isEmpty(domesticSharePhone)) {
                    infoText = String.format(Utils.getResContext().getString(R.string.hwmconf_meeting_invitation_detail_p_mobile_link_en), overseasSharePhone, vmrConferenceId, curConfInfo.getConfPwd());
                } else if (TextUtils.isEmpty(overseasSharePhone)) {
                    infoText = String.format(Utils.getResContext().getString(R.string.hwmconf_meeting_invitation_detail_p_mobile_link_cn), domesticSharePhone, vmrConferenceId, curConfInfo.getConfPwd());
                }
                shareContent = String.format(
                    Utils.getResContext().getString(R.string.hwmconf_share_info_in_conf_rtc_with_pwd_content),
                    curConfInfo.getConfSubject(), curConfInfo.getConfGuestUri(),
                    StringUtil.formatConfId(vmrConferenceId), StringUtil.formatConfId(curConfInfo.getConfPwd())) + "\n\n" + infoText;
            } else {
                shareContent = String.format(
                    Utils.getResContext().getString(R.string.hwmconf_share_info_in_conf_with_pwd_content_international),
                    curConfInfo.getConfSubject(), curConfInfo.getConfGuestUri(),
                    StringUtil.formatConfId(vmrConferenceId), StringUtil.formatConfId(curConfInfo.getConfPwd())
                        );
            }
        }
        return shareContent;
    }

    /**
     * 初始化主界面浮标
     */
    public static void initShowHideFloatWindowHandle() {
        // Each call constructs its own ShowHideFloatWindowHandle, so this method and
        // releaseShowHideFloatWindowHandle never share an instance.
        new ShowHideFloatWindowHandle().init();
    }

    public static void releaseShowHideFloatWindowHandle() {
        new ShowHideFloatWindowHandle().release();
    }

    /**
     * Default attendee picker. Its two result callbacks do nothing, and doAddAttendees drives the
     * selection through an event round trip keyed by a sequence number.
     */
    public static synchronized IAddAttendeesHandle getAddAttendees() {
        if (addAttendees == null) {
            addAttendees = new IAddAttendeesHandle() {
                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {

                }

                @Override
                public void dealContactSelect(Intent data) {

                }

                @Override
                public void doAddAttendees(final Activity activity, List<com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel> attendees, String confId, boolean isSchedule, HwmCallback<List<com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel>> callback) {
                    // A fresh sequence number ties this request to the SnoResponseEvent posted
                    // back for it.
                    final int requestId = Sno.buildSno();
                    // The anonymous subscriber captures requestId and callback. sticky=true means
                    // a sticky event already posted is delivered at registration, and
                    // ThreadMode.MAIN means the callback runs on the UI thread.
                    final Object subscriber = new Object() {
                        @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
                        public void subscriberSnoEvent(SnoResponseEvent event) {
                            handleAddAttendeeSnoEvent(requestId, event, this, callback);
                        }
                    };

                    // 注册事件
                    EventBus.getDefault().register(subscriber);
                    // Seeds the shared AddAttendeeData before the picker route opens, and
                    // handleAddAttendeeSnoEvent later returns whatever that holder contains.
                    // Registration happens just above, before the route opens, so a fast response
                    // still finds a subscriber.
                    AddAttendeeData.setAttendeeModels(attendees);
                    // An empty confId marks a pre-meeting or scheduled selection and adds
                    // isConfAddContact=true to the route query. Otherwise the query carries only
                    // requestId and isSchedule.
                    if (TextUtils.isEmpty(confId)) { // 会前或预约
                        Router.openUrl("cloudlink://hwmeeting/AddContactActivity?requestId=" + requestId + "&isSchedule=" + isSchedule + "&isConfAddContact=" + true);
                    } else { // 会中
                        Router.openUrl("cloudlink://hwmeeting/AddContactActivity?requestId=" + requestId + "&isSchedule=" + isSchedule);
                    }
                }
            };
        }
        return addAttendees;
    }

    public static synchronized void setAddAttendees(IAddAttendeesHandle addAttendees1) {
        addAttendees = addAttendees1;
    }

    /**
     * 添加与会者
     *
     * @param requestId 请求id
     * @param event     事件
     * @param subscriber Object
     */
    public static void handleAddAttendeeSnoEvent(int requestId, SnoResponseEvent event, Object subscriber,
        HwmCallback<List<AttendeeModel>> callback) {
        // Only an event whose sequence number matches unregisters the subscriber and reports
        // success with AddAttendeeData's models. Any other SnoResponseEvent delivered to it
        // reports onFailed(0, "") and leaves the subscriber registered.
        if (requestId == event.getSno()) {
            EventBus.getDefault().unregister(subscriber);
            callback.onSuccess(AddAttendeeData.getAttendeeModels());
        } else {
            callback.onFailed(0, "");
        }
    }

    public static synchronized void setConfRouteDifferenceHandle(IConfRouteDifferenceHandle routeHandle) {
        iConfRouteDifferenceHandle = routeHandle;
    }

    /**
     * 获取匿名加会差异化处理类
     *
     * @return IAnonymousJoinConfDifferenceHandle
     */
    public static synchronized IAnonymousJoinConfDifferenceHandle getAnonymousJoinConfDifferenceHandle() {
        // Default anonymous-join behaviour: no phone verification, and auto-registration disabled.
        if (anonymousJoinConfDifferenceHandle == null) {
            anonymousJoinConfDifferenceHandle = new IAnonymousJoinConfDifferenceHandle() {
                @Override
                public boolean isNeedPhoneVerfication() {
                    return false;
                }

                @Override
                public AutoRegisterMode getAutoRegisterMode() {
                    return AutoRegisterMode.STATE_DISABLED;
                }
            };
        }
        return anonymousJoinConfDifferenceHandle;
    }

    public static synchronized void setAnonymousJoinConfDifferenceHandle(IAnonymousJoinConfDifferenceHandle joinConfDifferenceHandle) {
        anonymousJoinConfDifferenceHandle = joinConfDifferenceHandle;
    }

    /**
     * No default here: this returns null until setWatermarkHandle runs.
     */
    public static IWatermarkHandle getWatermarkHandle() {
        return watermarkHandle;
    }

    public static void setWatermarkHandle(IWatermarkHandle watermarkHandle) {
        ConfUI.watermarkHandle = watermarkHandle;
    }

    /**
     * 获取会议差异化处理类
     *
     * @return IConfRouteDifferenceHandle
     */
    public static synchronized IConfRouteDifferenceHandle getConfDifferenceHandle() {
        // Default route handle. Meeting end delegates to handleGoRouteAfterConfEndedOrLeaveConf,
        // call end only finishes a non-null view, and screen-share return and back-to-video do
        // nothing.
        if (iConfRouteDifferenceHandle == null) {
            iConfRouteDifferenceHandle = new IConfRouteDifferenceHandle() {
                @Override
                public void goRouteAfterConfEndedOrLeaveConf(InMeetingView inConfView, int reason, String desc) {
                    HCLog.i(TAG, " goRouteOtherActivity: " + ConfRouter.getJoinConfType() + " result: " + reason);
                    ConfUI.handleGoRouteAfterConfEndedOrLeaveConf(inConfView, reason, desc);
                }

                @Override
                public void startScreenShareReturnMainView(InMeetingView inConfView) {

                }

                @Override
                public void goRouteAfterCallEnded(InMeetingView inMeetingView, int callMedium) {
                    if (inMeetingView != null) {
                        inMeetingView.justFinish();
                    }
                }

                @Override
                public void doBackToVideo() {

                }
            };
        }
        return iConfRouteDifferenceHandle;
    }

    /**
     * Closes the meeting screen, clears the join type, and may show a toast. Reason 0 keeps the
     * caller's desc. A reason accepted by isIgnore returns silently. Any other non-zero reason
     * replaces desc with the ErrorMessageFactory text. Reason 487, a rejected conference, a
     * forced-camera hang-up, or an active remove-attendees display then suppresses the toast;
     * otherwise a non-empty desc shows centered for 2000 ms. A null view does nothing at all.
     */
    public static void handleGoRouteAfterConfEndedOrLeaveConf(InMeetingView inConfView, int reason, String desc) {
        if (inConfView != null) {
            // Finishing and the join-type reset happen before any early return, so they run for
            // every reason.
            inConfView.justFinish();
            // Cleared to an empty string rather than null, which the equals call in buildContent
            // can handle.
            ConfRouter.setJoinConfType("");
            // 过滤无需弹框的reason
            if (reason != 0) {
                if (isIgnore(reason)) {
                    return;
                }
                // SDKERR.enumOf maps the raw code, and the caller's desc is discarded for every
                // non-zero reason.
                desc = ErrorMessageFactory.createErrorMsg(SDKERR.enumOf(reason));
            }
            // These exits still leave the screen finished; they only skip the toast.
            if (reason == 487 || reason == SDKERR.SDK_CONFCTRL_CONF_END_REJECT_CONF.getValue()
                || ConfUIConfig.getInstance().isRemoveAttendeesShow() ||
                reason == SDKERR.SDK_CONFCTRL_E_ERR_END_FORCE_OPEN_CAMERA_HANGUP.getValue()) {
                return;
            }
            // An empty desc, such as reason 0 from the quick-feedback path, shows nothing.
            if (!TextUtils.isEmpty(desc)) {
                inConfView.showToast(desc, 2000, Gravity.CENTER);
            }
        }
    }

    /**
     * Reasons listed here end the meeting without any toast. They are checked only when the reason
     * is non-zero.
     */
    public static boolean isIgnore(int reason) {
        return reason == SDKERR.CMS_PARTICIPANT_CONF_IS_LOCKED.getValue() // 会议已经锁定
            || reason == SDKERR.CMS_CONF_LINK_LOGIN_LOCKED.getValue() // 用户被锁定
            || reason == SDKERR.CMS_CONF_ONLY_ALLOW_USER_INVITED.getValue() // 会议设置仅允许被邀请用户参会
            || reason == SDKERR.SDK_CALL_REASON_CODE_487_REQ_TEMINATED.getValue()
            || reason == SDKERR.SDK_CONFCTRL_E_ERR_CHAIR_END_CONF.getValue()
            || reason == SDKERR.SDK_CONFCTRL_E_ERR_TIMEOVER_END_CONF.getValue()
            || reason == SDKERR.SDK_CONFCTRL_E_ERR_CALLEE_REFUSED_END_CONF.getValue()
            || reason == SDKERR.SDK_CONFCTRL_E_ERR_CALLEE_TIMEOUT_END_CONF.getValue();
    }

    /**
     * 获取界面差异化处理类
     *
     * @return IInMeetingDifferenceHandle
     */
    public static synchronized IInMeetingDifferenceHandle getInMeetingDifferenceHandle() {
        // Default UI difference handle. Trans-to-conf succeeds at once with an empty string, and
        // user lookup goes straight to the corporate contact API. First use defaults to true, and
        // leave-UI on anonymous join reports true. The remaining hooks are no-ops.
        if (inMeetingDifferenceHandle == null) {
            inMeetingDifferenceHandle = new IInMeetingDifferenceHandle() {
                @Override
                public void beforeTransToConf(List<HwmAttendeeInfo> list, HwmCallback<String> callback) {
                    // Completes synchronously, so a caller waiting on this callback continues
                    // within the same call.
                    callback.onSuccess("");
                }

                @Override
                public void beforeIncomingConf(String confId, Boolean needPwd) {
                }

                @Override
                public boolean defaultFirstUse() {
                    return true;
                }

                @Override
                public void beforeIncomingCall(String callNumber, Boolean enableScreenShare) {

                }

                @Override
                public Observable<CorporateContactInfoModel> queryUserDetailByNumber(String number) {
                    return HWMBizSdk.getCorporateContactInfoApi().queryUserDetailByNumber(number);
                }

                @Override
                public void dealAnonymouseErrorInfo(boolean needReconnectError) {

                }

                @Override
                public void doLeaveFromAnonymouse() {

                }

                @Override
                public void prepareForConf(Bundle bundle, Intent intent) {

                }

                @Override
                public void setCurrentCallState(Boolean isAudioCancall) {

                }

                @Override
                public void afterCallEnded(CallInfo endCallInfo) {

                }

                @Override
                public void prepareForCall(Activity inMeetingView) {

                }

                @Override
                public boolean isDisableLeaveConfUIWhenAnonymousJoin() {
                    return true;
                }
            };
        }
        return inMeetingDifferenceHandle;
    }

    public static synchronized void setInMeetingDifferenceHandle(IInMeetingDifferenceHandle inMeetingDifferenceHandle1) {
        inMeetingDifferenceHandle = inMeetingDifferenceHandle1;
    }

    /**
     * The default answer type for both incoming meetings and incoming calls is
     * HWM_IMCOMING_NORMAL.
     */
    public static synchronized IIncomingHandle getInComingHandle() {
        if (inComingHandle == null) {
            inComingHandle = new IIncomingHandle() {
                @Override
                public HWMIncomingAnswerType answerTypeOnConfIncoming() {
                    return HWMIncomingAnswerType.HWM_IMCOMING_NORMAL;
                }

                @Override
                public HWMIncomingAnswerType answerTypeOnCallIncoming() {
                    return HWMIncomingAnswerType.HWM_IMCOMING_NORMAL;
                }
            };
        }
        return inComingHandle;
    }

    public static synchronized void setInComingHandle(IIncomingHandle iIncomingHandle) {
        inComingHandle = iIncomingHandle;
    }

    /**
     * The default never hides the external label.
     */
    public static synchronized IHideExternalLabelHandle getHideExternalLabelHandle() {
        if (hideExternalLabelHandle == null) {
            hideExternalLabelHandle = new IHideExternalLabelHandle() {
                @Override
                public boolean onHideExternalLabelEvent() {
                    return false;
                }
            };
        }

        return hideExternalLabelHandle;
    }

    public static synchronized void setHideExternalLabelHandle(IHideExternalLabelHandle labelHandle) {
        hideExternalLabelHandle = labelHandle;
    }

    /**
     * The default reports -1 as the small icon resource.
     */
    public static synchronized INotificationStrategy getNotificationStrategy() {
        if (notificationStrategy == null) {
            notificationStrategy = new INotificationStrategy() {
                @Override
                public int resSmallIcon() {
                    return -1;
                }

            };
        }

        return notificationStrategy;
    }

    public static synchronized void setNotificationStrategy(INotificationStrategy notificationStrategy1) {
        notificationStrategy = notificationStrategy1;
    }

    /**
     * The default never shows the quick feedback dialog.
     */
    public static synchronized IQuickFeedbackDialogStrategy getQuickFeedbackDialogStrategy() {
        if (quickFeedbackDialogStrategy == null) {
            quickFeedbackDialogStrategy = new IQuickFeedbackDialogStrategy() {
                @Override
                public boolean isShowQuickFeedbackDialog() {
                    return false;
                }
            };
        }

        return quickFeedbackDialogStrategy;
    }

    /**
     * The user agreed to report the failed conference: the logs go to the meeting service as a
     * join-failure quick feedback, and the meeting screen is left.
     */
    public void showQuickFeedbackDialog(InMeetingView inMeetingView) {
        // Fire-and-forget: the result is only logged and the subscription is not kept, so leaving
        // the screen below does not wait for the upload.
        HWMBizSdk.getFeedbackApi().submitQuickFeedback(FeedbackType.QUICK_FEEDBACK_JOIN_CONF_FAIL, "")
                .subscribe(result -> HCLog.i(TAG, "submitQuickFeedback " + result),
                        throwable -> HCLog.e(TAG, "submitQuickFeedback " + throwable.toString()));
        // With the default route handle, reason 0 and an empty desc close the screen without a
        // toast; an injected handle decides for itself.
        getConfDifferenceHandle().goRouteAfterConfEndedOrLeaveConf(inMeetingView, 0, "");
    }

    public static synchronized void setQuickFeedbackDialogStrategy(IQuickFeedbackDialogStrategy quickFeedbackDialogStrategy1) {
        quickFeedbackDialogStrategy = quickFeedbackDialogStrategy1;
    }

    /**
     * The default recall reads the foreground activity at call time and closes it only when it is
     * an InMeetingView; any other screen is left alone.
     */
    public static synchronized IRecallDifferenceHandle getRecallDifferenceHandle() {
        if (recallDifferenceHandle == null) {
            recallDifferenceHandle = () -> {
                final Activity currentActivity = HCActivityManager.getInstance().getCurrentActivity();
                if (currentActivity instanceof InMeetingView) {
                    currentActivity.finish();
                }
            };
        }
        return recallDifferenceHandle;
    }

    public static synchronized void setRecallDifferenceHandle(IRecallDifferenceHandle iRecallDifferenceHandle) {
        recallDifferenceHandle = iRecallDifferenceHandle;
    }

    public static synchronized void setPlatformHandle(IPlatformHandle platformHandle) {
        iPlatformHandle = platformHandle;
    }

    /**
     * The default platform handle returns the constant 2.
     */
    public static synchronized IPlatformHandle getiPlatformHandle() {
        if (iPlatformHandle == null) {
            iPlatformHandle = () -> 2;
        }
        return iPlatformHandle;
    }

    public static IConfTitleBarPopwindowHandle getConfTitlePopwindowHandle() {
        return confTitlePopwindowHandle;
    }

    public static void setConfTitlePopwindowHandle(IConfTitleBarPopwindowHandle confTitlePopwindowHandle) {
        ConfUI.confTitlePopwindowHandle = confTitlePopwindowHandle;
    }

    public static synchronized IConfLeaveConfPopwindowHandle getConfLeaveConfPopwindowHandle() {
        if (confLeaveConfPopwindowHandle == null) {
            // The lambda asks ConfUiStrategyFactory on every call, so the list follows whichever
            // strategy is current at that time, not the one present when the lambda was created.
            confLeaveConfPopwindowHandle = () -> ConfUiStrategyFactory.getConfUiStrategy().getLeaveConfMenuList();
        }
        return confLeaveConfPopwindowHandle;
    }

    public static void setConfLeaveConfPopwindowHandle(IConfLeaveConfPopwindowHandle confLeaveConfPopwindowHandle) {
        ConfUI.confLeaveConfPopwindowHandle = confLeaveConfPopwindowHandle;
    }

    /**
     * 获取联系人信息差异化处理类
     *
     * @return IQueryContactInfoStrategy
     */
    public static synchronized IQueryContactInfoStrategy getQueryContactInfoStrategy() {
        // Logs the download mode on every call, even when a strategy was already injected.
        HCLog.i(TAG, "getQueryContactInfoStrategy:" + headPortraitDownloadType);
        if (queryContactInfoStrategy == null) {
            // Default avatar resolver. It runs synchronously and may block for up to five seconds.
            // An empty number gives the bundled default portrait, and an anonymous self gives
            // null. In a registered-user corporation, any number other than the logged-in user's
            // UUID gives null. Otherwise the avatar path is fetched according to
            // headPortraitDownloadType and decoded at 240×240. A missing path yields null.
            queryContactInfoStrategy = (number, uuid, avatarUri) -> {
                if (TextUtils.isEmpty(number)) {
                    HCLog.i(TAG, "get avatar account is empty.");
                    return BitmapFactory.decodeResource(Utils.getApp().getResources(), R.drawable.hwmconf_default_headportrait);
                }
                // Returns null, not the default portrait, leaving it to the caller to decide what
                // an anonymous user sees.
                if (NativeSDK.getConfStateApi().getSelfIsAnonymous()) {
                    HCLog.i(TAG, "user is anonymous, show default avatar");
                    return null;
                }

                // 注册模式且请求对方的头像， 直接返回空不请求网络
                CorpConfigParam corpConfigParam = NativeSDK.getLoginApi().getCorpConfigInfo();
                // Only a corporation config with USER_TYPE_REGISTERED sets this; a null config
                // leaves it false.
                boolean isRegisterModel = false;
                if (corpConfigParam != null && corpConfigParam.getUserType() == UserType.USER_TYPE_REGISTERED) {
                    isRegisterModel = true;
                }
                // number is compared with the cached user UUID, so in registered mode only the
                // caller's own avatar is fetched.
                if (isRegisterModel && !number.equals(LoginInfoCache.getInstance(Utils.getApp()).getUserUuidSyn())) {
                    HCLog.i(TAG, "registered user cannot request head of others");
                    return null;
                }

                String userProfilePath = null;
                Observable<String> avatarPath = null;
                try {
                    // DOWNLOAD_WHEN_NO_CACHE and FORCE_DOWNLOAD share getAvatarPath and differ
                    // only in its force flag. NOT_DOWNLOAD reads only the local path. Any other
                    // value is logged and leaves avatarPath null.
                    if (headPortraitDownloadType == HeadPortraitDownloadType.DOWNLOAD_WHEN_NO_CACHE || headPortraitDownloadType == HeadPortraitDownloadType.FORCE_DOWNLOAD) {
                        avatarPath = HeadPortraitInfoImpl.getInstance(Utils.getApp()).getAvatarPath(number, headPortraitDownloadType == HeadPortraitDownloadType.FORCE_DOWNLOAD);
                    } else if (headPortraitDownloadType == HeadPortraitDownloadType.NOT_DOWNLOAD) {
                        avatarPath = HeadPortraitInfoImpl.getInstance(Utils.getApp()).getAvatarPathLocal(number);
                    } else {
                        HCLog.e(TAG, "Invalid headPortraitDownloadType:" + headPortraitDownloadType);
                    }
                    if (avatarPath != null) {
                        // Runs the lookup on the SDK worker scheduler while blocking the calling
                        // thread. After five seconds the timeout substitutes an empty string,
                        // which the check below treats as no avatar.
                        userProfilePath =  avatarPath.subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                                .timeout(5, TimeUnit.SECONDS, Observable.just("")).blockingFirst();
                    }
                } catch (NoSuchElementException e) {
                    // blockingFirst throws NoSuchElementException when the source completes
                    // without a value. The path then stays null, and null is returned.
                    HCLog.e(TAG, e.toString());
                }

                // Covers a null path (from the caught exception or an invalid mode) as well as the
                // empty timeout value.
                if (StringUtil.isEmpty(userProfilePath)) {
                    HCLog.i(TAG, "no avatar cache in local");
                    return null;
                }
                Bitmap bitmap = BitmapUtil.decodeBitmapFromFile(userProfilePath, REQUEST_HEAD_PORTRAIT_SIZE,
                    REQUEST_HEAD_PORTRAIT_SIZE);
                // A failed decode is only logged; the null bitmap is still returned.
                if (bitmap == null) {
                    HCLog.e(TAG, "avatar bitmap is null after decode");
                }
                return bitmap;
            };
        }
        return queryContactInfoStrategy;
    }

    public static synchronized void setQueryContactInfoStrategy(IQueryContactInfoStrategy queryContactInfoStrategy1) {
        queryContactInfoStrategy = queryContactInfoStrategy1;
    }

    /**
     * 获取个人信息差异化处理类
     *
     * @return IUserProfileHandle
     */
    public static synchronized IUserProfileHandle getUserProfileHandle() {
        // The default profile handle forwards to loadUserInfo.
        if (userProfileHandle == null) {
            userProfileHandle = attendeeInfo -> loadUserInfo(attendeeInfo);
        }
        return userProfileHandle;
    }

    /**
     * Opens the contact detail route for an attendee. An anonymous self, or an attendee without a
     * UUID, goes straight to a minimal model. Otherwise the full detail is downloaded and opened,
     * and a download error falls back to the minimal model.
     */
    public static void loadUserInfo(AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            HCLog.e(TAG, "loadUserInfo return attendeeInfo is null");
            return;
        }

        // The route is built once and reused for both the downloaded and the minimal model.
        Uri uri = Uri.parse("cloudlink://hwmeeting/ContactDetailActivity").buildUpon().build();
        HCLog.i(TAG, "goRouteUserProfile: " + uri.getEncodedPath());

        // 匿名加会或无用户uuid时不下载详情
        if (NativeSDK.getConfStateApi().getSelfIsAnonymous() || TextUtils.isEmpty(attendeeInfo.getUserUuid())) {
            goRouterContactDetail(uri, attendeeInfo);
        } else {
            // The result is observed on the main thread because it opens a screen.
            CorporateContactInfoImpl.getInstance(Utils.getApp()).downloadUserDetail(attendeeInfo.getUserUuid())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(corporateContactInfoModel -> {
                // Department codes are cleared before the model reaches the route, matching the
                // minimal model built in goRouterContactDetail.
                corporateContactInfoModel.setDeptCodes(null);
                Router.openUrlWithParam(uri.toString(), CONTACT_DETAIL_EXTRA_KEY, corporateContactInfoModel);
            }, throwable -> goRouterContactDetail(uri, attendeeInfo));
        }
    }

    /**
     * Builds a model holding only the name from NameUtil.getName, the attendee's number as bound
     * number, and null department codes. A null uri or attendee is logged and ignored.
     */
    public static void goRouterContactDetail(Uri uri, AttendeeInfo attendeeInfo) {
        if (uri == null || attendeeInfo == null) {
            HCLog.e(TAG, "goRouterContactDetail return uri or attendeeInfo is null");
            return;
        }
        CorporateContactInfoModel corporateContactInfoModel = new CorporateContactInfoModel();
        corporateContactInfoModel.setName(NameUtil.getName(attendeeInfo));
        corporateContactInfoModel.setBindNum(attendeeInfo.getNumber());
        corporateContactInfoModel.setDeptCodes(null);

        Router.openUrlWithParam(uri.toString(), CONTACT_DETAIL_EXTRA_KEY, corporateContactInfoModel);
    }

    public static synchronized void setUserProfileHandle(IUserProfileHandle userProfileHandle1) {
        userProfileHandle = userProfileHandle1;
    }

    /**
     * The default theme handle leaves fonts untouched and reports 0 as the video background
     * resource.
     */
    public static synchronized IThemeHandle getiThmeHandle() {
        if (iThemeHandle == null) {
            iThemeHandle = new IThemeHandle() {

                @Override
                public void setThemeFont(TextView font) {

                }

                @Override
                public int getExperienceConfVideoBackgroundRes() {
                    return 0;
                }
            };
        }
        return iThemeHandle;
    }

    public static synchronized void setiThemeHandle(IThemeHandle iTheme) {
        iThemeHandle = iTheme;
    }

    /**
     * Default dialog handle. Each confirmAlertDialog overload funnels into showAlertDialog,
     * filling in the resource confirm label and cancelable=true where the overload lacks them. The
     * titled overload passes cancelable false. Prompt, two-button and checkbox dialogs go to the
     * matching static builders below.
     */
    public static synchronized IBaseDailogHandle getiBaseDailogHandle() {
        if (iBaseDailogHandle == null) {
            iBaseDailogHandle = new IBaseDailogHandle() {
                @Override
                public Dialog confirmAlertDialog(String message, ButtonParams.OnDialogButtonClick confirmClickListener,
                    Context context) {
                    return showAlertDialog(message, Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str),
                        true, Gravity.CENTER, confirmClickListener, context);
                }

                @Override
                public Dialog confirmAlertDialog(String message, boolean canceledOnTouchOutside, ButtonParams.OnDialogButtonClick onDialogButtonClick, Context context) {
                    return showAlertDialog(message, Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str),
                            canceledOnTouchOutside, Gravity.CENTER, onDialogButtonClick, context);
                }

                @Override
                public Dialog confirmAlertDialog(String message, int messagePosition, ButtonParams.OnDialogButtonClick confirmClickListener,
                                                 Context context) {
                    return showAlertDialog(message, Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str),
                            true, messagePosition, confirmClickListener, context);
                }

                @Override
                public Dialog confirmAlertDialog(String message, String confirmStr, boolean cancelable,
                    int messagePosition, ButtonParams.OnDialogButtonClick confirmClickListener, Context context) {
                    return showAlertDialog(message, confirmStr, cancelable, messagePosition, confirmClickListener, context);
                }

                @Override
                public Dialog confirmAlertDialog(String message, String confirmStr, int messagePosition,
                                                 ButtonParams.OnDialogButtonClick confirmClickListener, Context context) {
                    return showAlertDialog(message, confirmStr, true, messagePosition, confirmClickListener, context);
                }

                @Override
                public Dialog confirmAlertDialog(String title, String message, String confirmStr, int messagePosition,
                    ButtonParams.OnDialogButtonClick confirmClickListener, Context context) {
                    return showAlertDialog(title, message, confirmStr, false, messagePosition, confirmClickListener, context);
                }

                @Override
                public Dialog promptDialog(String title, String msg, String confirmStr,
                        ButtonParams.OnDialogButtonClick confirmClickListener, Context context) {
                    return getPromptDialog(title, msg, confirmStr, confirmClickListener, context);
                }

                @Override
                public Dialog twoButtonAlertDialog(String title, String message, String cancelStr,
                        ButtonParams.OnDialogButtonClick cancelListener, String sureStr, ButtonParams.OnDialogButtonClick sureListener, Context context) {
                    // Casts context to Activity, so a non-Activity context throws
                    // ClassCastException here.
                    return getTwoButtonAlertDialog(title, message, cancelStr, cancelListener, sureStr, sureListener, (Activity)context);
                }

                @Override
                public Dialog showCheckBoxDialog(String title, String message, String checkboxDesc, int colorId,
                        boolean isChecked, ButtonParams.OnDialogButtonClick cancelListener, ButtonParams.OnDialogButtonClick sureListener, Context context) {
                    return  getCheckBoxDialog(title, message, checkboxDesc, colorId, isChecked, cancelListener, sureListener, context);
                }

                @Override
                public Dialog showCheckBoxDialog(String title, String message, String checkboxDesc, int colorId, boolean isChecked, int cancelId,
                                                 int sureId, ButtonParams.OnDialogButtonClick cancelListener, ButtonParams.OnDialogButtonClick sureListener, Context context) {
                    // Fields are copied into a CheckBoxDialogParam so that a single builder,
                    // getCheckBoxDialog(param), serves both the id and the string variants.
                    CheckBoxDialogParam param = new CheckBoxDialogParam();
                    param.title = title;
                    param.message = message;
                    param.checkboxDesc = checkboxDesc;
                    param.checkDescColor = colorId;
                    param.isChecked = isChecked;
                    param.cancelId = cancelId;
                    param.sureId = sureId;
                    param.cancelListener = cancelListener;
                    param.sureListener = sureListener;
                    param.context = context;
                    return getCheckBoxDialog(param);
                }

                @Override
                public Dialog showCheckBoxDialog(String title, String message, String checkboxDesc, int colorId, boolean isChecked, String cancelStr,
                                                 String sureStr, ButtonParams.OnDialogButtonClick cancelListener, ButtonParams.OnDialogButtonClick sureListener, Context context) {
                    CheckBoxDialogParam param = new CheckBoxDialogParam();
                    param.title = title;
                    param.message = message;
                    param.checkboxDesc = checkboxDesc;
                    param.checkDescColor = colorId;
                    param.isChecked = isChecked;
                    param.cancelStr = cancelStr;
                    param.sureStr = sureStr;
                    param.cancelListener = cancelListener;
                    param.sureListener = sureListener;
                    param.context = context;
                    return getCheckBoxDialog(param);
                }
            };
        }
        return iBaseDailogHandle;
    }

    public static synchronized void setiBaseDailogHandle(IBaseDailogHandle baseDailogHandle) {
        iBaseDailogHandle = baseDailogHandle;
    }

    /**
     * Builds a checkbox dialog from a parameter bundle. A null cancel listener is replaced, inside
     * the param itself, with one that dismisses. Without a title or message it logs and returns
     * null. Buttons are added only for non-empty labels, cancel first in gray style. The message
     * is set only when non-empty, and a checkDescColor of -1 keeps the builder's own checkbox text
     * colour.
     */
    public static Dialog getCheckBoxDialog(CheckBoxDialogParam param) {
        CheckboxDialogBuilder checkboxDialogBuilder = new CheckboxDialogBuilder(param.context, param.isChecked);
        if (param.cancelListener == null) {
            param.cancelListener = new ButtonParams.OnDialogButtonClick() {
                @Override
                public void onClick(final Dialog dialog, Button button, int which) {

                    dialog.dismiss();
                }
            };
        }
        if (StringUtil.isEmpty(param.title) && StringUtil.isEmpty(param.message)) {
            HCLog.e(TAG, "normal dialog must has title or message");
            return null;
        }
        checkboxDialogBuilder
                .setTitle(param.title)
                .setCheckboxText(param.checkboxDesc);
        if (!TextUtils.isEmpty(param.cancelStr)) {
                checkboxDialogBuilder.addAction(param.cancelStr, R.style.hwmconf_ClBtnTransBgGrayTxt,
                        param.cancelId, param.cancelListener);
        }
        if (!TextUtils.isEmpty(param.sureStr)) {
                checkboxDialogBuilder.addAction(param.sureStr, -1, param.sureId, param.sureListener);
        }

        if (!TextUtils.isEmpty(param.message)) {
                checkboxDialogBuilder.setMessage(param.message);
        }
        if (param.checkDescColor != -1) {
                checkboxDialogBuilder.setCheckboxTextColor(param.checkDescColor);
        }
        return checkboxDialogBuilder.show();
    }

    /**
     * String-based checkbox dialog with fixed cancel and confirm labels from resources. It rejects
     * a dialog lacking both title and message before building anything. A missing cancel listener
     * becomes one that dismisses, and the sure listener is passed through unchanged.
     */
    public static Dialog getCheckBoxDialog(String title, String message, String checkboxDesc, int colorId,
                                            boolean isChecked, ButtonParams.OnDialogButtonClick cancelListener, ButtonParams.OnDialogButtonClick sureListener,
                                            Context context) {
        if (StringUtil.isEmpty(title) && StringUtil.isEmpty(message)) {
            HCLog.e(TAG, "normal dialog must has title or message");
            return null;
        }
        CheckboxDialogBuilder checkboxDialogBuilder = new CheckboxDialogBuilder(context, isChecked);
        if (cancelListener == null) {
            cancelListener = new ButtonParams.OnDialogButtonClick() {
                @Override
                public void onClick(final Dialog dialog, Button button, int which) {

                    dialog.dismiss();
                }
            };
        }
        CheckboxDialog checkboxDialog =  checkboxDialogBuilder
                .setTitle(title)
                .setCheckboxText(checkboxDesc)
                .addAction(Utils.getResContext().getString(R.string.hwmconf_dialog_cancle_btn_str),
                                R.style.hwmconf_ClBtnTransBgGrayTxt, cancelListener)
                .addAction(Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str), sureListener).show();
        if (!TextUtils.isEmpty(message)) {
            checkboxDialogBuilder.setMessage(message);
        }
        if (colorId != -1) {
            checkboxDialogBuilder.setCheckboxTextColor(colorId);
        }
        return checkboxDialog;
    }

    /**
     * Single-button prompt. It needs a title or a message, and a null button listener becomes one
     * that dismisses. It returns null when the context is null or its activity is finishing. The
     * dialog can be cancelled by back and by outside touch, with message size 14 and a centered
     * title.
     */
    public static Dialog getPromptDialog(String title, String msg, String confirmStr,
            ButtonParams.OnDialogButtonClick confirmClickListener, Context context) {
        if (StringUtil.isEmpty(title) && StringUtil.isEmpty(msg)) {
            HCLog.e(TAG, "normal dialog must has title or message");
            return null;
        }

        if (confirmClickListener == null) {
            confirmClickListener = new ButtonParams.OnDialogButtonClick() {
                @Override
                public void onClick(final Dialog dialog, Button button, int which) {

                    dialog.dismiss();
                }
            };
        }

        // A non-Activity context throws ClassCastException at this cast; a null one passes the
        // cast and is caught by the test below.
        Activity activity = (Activity) context;
        if (activity == null || activity.isFinishing()) {
            return null;
        }

        return new BaseDialogBuilder(context)
                .setTitle(title)
                .setMessage(msg)
                .setMessageSize(14)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitlePosition(Gravity.CENTER)
                .addAction(confirmStr, confirmClickListener)
                .show();
    }

    /**
     * Two-button dialog. An empty cancel label falls back to the resource string, and a null
     * cancel listener becomes one that dismisses. Message size 14 is set only when there is a
     * title. The sure label and listener pass through unchanged. activity must be non-null,
     * because isFinishing is called on it directly.
     */
    public static Dialog getTwoButtonAlertDialog(String title, String message, String cancelStr,
            ButtonParams.OnDialogButtonClick cancelListener, String sureStr, ButtonParams.OnDialogButtonClick sureListener,
            Activity activity) {

        if (StringUtil.isEmpty(title) && StringUtil.isEmpty(message)) {
            HCLog.e(TAG, "normal dialog must has title or message");
            return null;
        }

        if (activity.isFinishing()) {
            return null;
        }
        String cancel = TextUtils.isEmpty(cancelStr) ? Utils.getResContext().getString(R.string.hwmconf_dialog_cancle_btn_str) : cancelStr;

        if (cancelListener == null) {
            cancelListener = new ButtonParams.OnDialogButtonClick() {
                @Override
                public void onClick(final Dialog dialog, Button button, int which) {
                    dialog.dismiss();
                }
            };
        }

        BaseDialogBuilder baseDialogBuilder = new BaseDialogBuilder(activity);
        if (!TextUtils.isEmpty(title)) {
            baseDialogBuilder.setTitle(title);
            baseDialogBuilder.setMessageSize(14);
        }

        baseDialogBuilder.setMessage(message).addAction(cancel, R.style.hwmconf_ClBtnTransBgGrayTxt, cancelListener)
                .addAction(sureStr, sureListener);
        return baseDialogBuilder.show();
    }

    /**
     * Single-button alert that requires a non-empty message even when a title is given; the title
     * may be null. Cancelling by outside touch is always off, while cancelling by back follows
     * cancelable. The context is cast to Activity, and a finishing activity yields null.
     */
    public static Dialog showAlertDialog(String title, String message, String confirmStr, boolean cancelable,
        int messagePosition, ButtonParams.OnDialogButtonClick confirmClickListener, Context context) {
        if (StringUtil.isEmpty(message)) {
            HCLog.e(TAG, "normal dialog must has title or message");
            return null;
        }

        if (confirmClickListener == null) {
            confirmClickListener = new ButtonParams.OnDialogButtonClick() {
                @Override
                public void onClick(final Dialog dialog, Button button, int which) {

                    dialog.dismiss();
                }
            };
        }

        Activity activity = (Activity) context;
        if (activity.isFinishing()) {
            return null;
        }

        return new BaseDialogBuilder(context)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(cancelable)
            .setCanceledOnTouchOutside(false)
            .setTitlePosition(Gravity.CENTER)
            .setMessagePosition(messagePosition)
            .addAction(confirmStr, confirmClickListener)
            .show();
    }

    /**
     * Title-less form used by every confirmAlertDialog overload that has no title.
     */
    public static Dialog showAlertDialog(String message, String confirmStr, boolean cancelable,
                                          int messagePosition, ButtonParams.OnDialogButtonClick confirmClickListener, Context context) {
        return showAlertDialog(null, message, confirmStr, cancelable, messagePosition, confirmClickListener, context);
    }

    /**
     * 设置音视频通话与会议的工具条
     *
     * @param call_audio_toolbar 音频通话菜单
     * @param call_video_toolbar 视频通话菜单
     * @param conf_audio_toolbar 音频会议菜单
     * @param conf_video_toolbar 视频会议菜单
     * @param conf_webinar_toolbar 网络研讨会菜单
     */
    public static void setToolbarMenuHandle(IToolbarMenuStrategy call_audio_toolbar,
        IToolbarMenuStrategy call_video_toolbar, IToolbarMenuStrategy conf_audio_toolbar,
        IToolbarMenuStrategy conf_video_toolbar, IToolbarMenuStrategy conf_webinar_toolbar) {
        // Hands each of the five arguments to the shared proxy unchanged, in call-audio,
        // call-video, conf-audio, conf-video, webinar order.
        toolBarMenuProxy.setCallAudioToolbarHandle(call_audio_toolbar);
        toolBarMenuProxy.setCallVideoToolbarHandle(call_video_toolbar);
        toolBarMenuProxy.setConfAudioToolbarHandle(conf_audio_toolbar);
        toolBarMenuProxy.setConfVideoToolbarHandle(conf_video_toolbar);
        toolBarMenuProxy.setConfWebinarToolbarHandle(conf_webinar_toolbar);
    }

    /**
     * 注入会议的通话语音工具条
     *
     * @param strategy IToolbarMenuStrategy
     */
    public static void setCallAudioToolbarHandle(IToolbarMenuStrategy strategy) {
        toolBarMenuProxy.setCallAudioToolbarHandle(strategy);
    }

    /**
     * 注入会议的通话视频工具条
     *
     * @param strategy IToolbarMenuStrategy
     */
    public static void setCallVideoToolbarHandle(IToolbarMenuStrategy strategy) {
        toolBarMenuProxy.setCallVideoToolbarHandle(strategy);
    }

    /**
     * 注入会议的音频会议工具条
     *
     * @param strategy IToolbarMenuStrategy
     */
    public static void setConfAudioToolbarHandle(IToolbarMenuStrategy strategy) {
        toolBarMenuProxy.setConfAudioToolbarHandle(strategy);
    }

    /**
     * 注入会议的视频会议工具条
     *
     * @param strategy IToolbarMenuStrategy
     */
    public static void setConfVideoToolbarHandle(IToolbarMenuStrategy strategy) {
        toolBarMenuProxy.setConfVideoToolbarHandle(strategy);
    }

    /**
     * 获取会议的工具条
     *
     * @return ToolBarMenuProxy
     */
    public static ToolBarMenuProxy getToolBarMenuProxy() {
        return toolBarMenuProxy;
    }

    /**
     * Lazy default under the class lock. A setter called with null makes the next get recreate the
     * built-in strategy.
     */
    public static synchronized IParticipantMenuStrategy getParticipantMenuStrategy() {
        if (participantMenuStrategy == null) {
            participantMenuStrategy = new ParticipantMenuHandle();
        }
        return participantMenuStrategy;
    }

    public static synchronized void setParticipantMenuStrategy(IParticipantMenuStrategy participantMenuStrategy) {
        ConfUI.participantMenuStrategy = participantMenuStrategy;
    }

    public static synchronized IAudienceMenuStrategy getAudienceMenuStrategy() {
        if (audienceMenuStrategy == null) {
            audienceMenuStrategy = new AudienceMenuStrategy();
        }
        return audienceMenuStrategy;
    }

    public static synchronized void setStatusBarMenuStrategy(IStatusBarMenuStrategy strategy) {
        statusBarMenuStrategy = strategy;
    }

    public static synchronized IStatusBarMenuStrategy getStatusBarMenuStrategy() {
        if (statusBarMenuStrategy == null) {
            statusBarMenuStrategy = new StatusBarMenuHandle();
        }
        return statusBarMenuStrategy;
    }

    /**
     * Reports whether the current status-bar strategy's record menu list contains a
     * StatusBarRecordMenu. The list must be non-null. Matching is by exact class name, so a
     * subclass of StatusBarRecordMenu does not count, and the loop stops at the first match.
     */
    public static synchronized boolean hasStatusRecordButton() {
        boolean needFetchCloudRecord = false;
        List<IConfMenu> iConfMenuList = getStatusBarMenuStrategy().buildRecordMenuItems();

        for (IConfMenu menu : iConfMenuList) {
            if (menu.getClass().getName().equals(StatusBarRecordMenu.class.getName())) {
                needFetchCloudRecord = true;
                break;
            }
        }
        return needFetchCloudRecord;
    }

    public static synchronized void setAudienceMenuStrategy(IAudienceMenuStrategy strategy) {
        audienceMenuStrategy = strategy;
    }

    public static OnMenuItemClickListener getOnMenuItemClickListener() {
        return onMenuItemClickListener;
    }

    public static void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        onMenuItemClickListener = listener;
    }

    public static IDeviceStrategyWhenConfAccept getDeviceStrategyWhenConfAccept() {
        return deviceStrategyWhenConfAccept;
    }

    public static void setDeviceStrategyWhenConfAccept(IDeviceStrategyWhenConfAccept handle) {
        deviceStrategyWhenConfAccept = handle;
    }

    public static IUiStrategyWhenConfIncoming getUiStrategyWhenConfIncoming() {
        return uiStrategyWhenConfIncoming;
    }

    public static void setUiStrategyWhenConfIncoming(IUiStrategyWhenConfIncoming handle) {
        uiStrategyWhenConfIncoming = handle;
    }

    /**
     * The default channel uses a localized name and a fixed id. Android keeps channel settings per
     * id, so changing the id starts a new channel.
     */
    public static synchronized INotificationChanelStrategy getNotificationChanelStrategy() {
        if (notificationChanelStrategy == null) {
            notificationChanelStrategy = new INotificationChanelStrategy() {
                @Override
                public String buildChannelName() {
                    return Utils.getResContext().getString(R.string.hwmconf_notification_channel_conf);
                }

                @Override
                public String buildChannelId() {
                    return "cloudlink_channelId";
                }
            };
        }

        return notificationChanelStrategy;
    }

    public static synchronized void setNotificationChanelStrategy(INotificationChanelStrategy strategy) {
        notificationChanelStrategy = strategy;
    }

    public static boolean isHideAttendeeHasLeftConf() {
        return hideAttendeeHasLeftConf;
    }

    public static void setHideAttendeeHasLeftConf(boolean handle) {
        hideAttendeeHasLeftConf = handle;
    }

    public static boolean isSupportQrShare() {
        return supportQrShare;
    }

    public static void setSupportQrShare(boolean supportQrShare) {
        ConfUI.supportQrShare = supportQrShare;
    }

    public static boolean isSupportParticipantInvite() {
        return supportParticipantInvite;
    }

    public static void setSupportParticipantInvite(boolean supportParticipantInvite) {
        ConfUI.supportParticipantInvite = supportParticipantInvite;
    }

    public static boolean isSupportShareInvite() {
        return supportShareInvite;
    }

    public static void setSupportShareInvite(boolean supportShareInvite) {
        ConfUI.supportShareInvite = supportShareInvite;
    }

    public static SupportCapability getSupportCapability() {
        return supportCapability;
    }

    public static void setSupportCapability(SupportCapability supportCapability) {
        ConfUI.supportCapability = supportCapability;
    }

    public static boolean isSupportTransferChairOnLeave() {
        return supportTransferChairOnLeave;
    }

    public static void setSupportTransferChairOnLeave(boolean handle) {
        supportTransferChairOnLeave = handle;
    }

    public static boolean isShowExitBtn() {
        return isShowExitBtn;
    }

    public static void setShowExitBtn(boolean handle) {
        isShowExitBtn = handle;
    }

    public static boolean isDisableIncomingNotification() {
        return isDisableIncomingNotification;
    }

    public static void setDisableIncomingNotification(boolean handle) {
        isDisableIncomingNotification = handle;
    }

    /**
     * There is no getter; the default contact strategy reads the field directly on each query.
     */
    public static void setHeadPortraitDownloadType(HeadPortraitDownloadType type) {
        headPortraitDownloadType = type;
    }

    public static boolean isEnableConfConfirmRecord() {
        return isEnableConfConfirmRecord;
    }

    public static void setEnableConfConfirmRecord(boolean enableConfConfirmRecord) {
        isEnableConfConfirmRecord = enableConfConfirmRecord;
    }

    public static boolean isEnableSaveAnonymousNickName() {
        return isEnableSaveAnonymousNickName;
    }

    public static void setEnableSaveAnonymousNickName(boolean enableSaveAnonymousNickName) {
        isEnableSaveAnonymousNickName = enableSaveAnonymousNickName;
    }

    public static void setSupportDisconnectAudio(boolean isSupportDisconnectAudio) {
        ConfUI.isSupportDisconnectAudio = isSupportDisconnectAudio;
    }

    public static boolean isSupportDisconnectAudio() {
        return isSupportDisconnectAudio;
    }

    /**
     * Lazily installs a listener that ignores both appear and disappear events.
     */
    public static IFloatingWindowHandle getFloatingWindowHandle() {
        if (isNull(floatingWindowHandle)) {
            floatingWindowHandle = new IFloatingWindowHandle() {
                @Override
                public void onFloatingWindowDidAppear() {
                    // 不需要处理
                }

                @Override
                public void onFloatingWindowDidDisappear() {
                    // 不需要处理
                }
            };
        }
        return floatingWindowHandle;
    }

    public static void setFloatingWindowHandle(IFloatingWindowHandle floatingWindowHandle) {
        ConfUI.floatingWindowHandle = floatingWindowHandle;
    }

    /**
     * 屏幕共享通知注入接口
     *
     * @return IScreenShareTransformNotificationHandle
     */
    public static synchronized IScreenShareTransformNotificationHandle getScreenShareNotificationHandle() {
        // Creating the default also tells ScreenShareManager that no handle was injected, and
        // setScreenShareTransformNotificationHandle sets that flag back to true. The default
        // allows screen sharing, reports no third-party screenshot control and shows no
        // notifications.
        if (iScreenShareTransformNotificationHandle == null) {
            ScreenShareManager.getInstance().setHasInjectScreenShareHandle(false);
            iScreenShareTransformNotificationHandle = new IScreenShareTransformNotificationHandle() {
                @Override
                public void startScreenShareNotification() {

                }

                @Override
                public void endScreenShareNotification() {

                }

                @Override
                public boolean canScreenShare() {
                    return true;
                }

                @Override
                public boolean isThirdPartyControlScreenshot() {
                    return false;
                }
            };
        }

        return iScreenShareTransformNotificationHandle;
    }

    public static void setScreenShareTransformNotificationHandle(
        IScreenShareTransformNotificationHandle handle) {
        // The flag becomes true even for a null handle. A later get would then install the default
        // and reset the flag to false.
        ScreenShareManager.getInstance().setHasInjectScreenShareHandle(true);
        iScreenShareTransformNotificationHandle = handle;
    }

    /**
     * The default accepts both incoming calls and incoming meetings by answering TRUE
     * synchronously.
     */
    public static synchronized ICallOrConfAcceptDifferenceHandle getCallOrConfAcceptDifferenceHandle() {
        if (callOrConfAcceptDifferenceHandle == null) {
            callOrConfAcceptDifferenceHandle = new ICallOrConfAcceptDifferenceHandle() {
                @Override
                public void dealInComingCall(IHwmCallback<Boolean> hwmCallback) {
                    hwmCallback.onSuccess(Boolean.TRUE);
                }

                @Override
                public void dealInComingConf(IHwmCallback<Boolean> hwmCallback) {
                    hwmCallback.onSuccess(Boolean.TRUE);
                }
            };
        }

        return callOrConfAcceptDifferenceHandle;
    }

    public static void setCallOrConfAcceptDifferenceHandle(ICallOrConfAcceptDifferenceHandle handle) {
        callOrConfAcceptDifferenceHandle = handle;
    }

    public static boolean isAllowCustomVrbgByUser() {
        return allowCustomVrbgByUser;
    }

    public static void setAllowCustomVrbgByUser(boolean allowCustomVrbgByUser) {
        ConfUI.allowCustomVrbgByUser = allowCustomVrbgByUser;
    }

    /**
     * When unset, returns a new empty instance without storing it, so changes made to the returned
     * object are not kept.
     */
    public static HwmVirtualBackgroundInfo getHwmVirtualBackgroundInfo() {
        if (hwmVirtualBackgroundInfo == null) {
            return new HwmVirtualBackgroundInfo();
        }
        return hwmVirtualBackgroundInfo;
    }

    public static void setHwmVirtualBackgroundInfo(HwmVirtualBackgroundInfo hwmVirtualBackgroundInfo) {
        ConfUI.hwmVirtualBackgroundInfo = hwmVirtualBackgroundInfo;
    }

    public static boolean isIsRemoteControlMode() {
        return isRemoteControlMode;
    }

    public static void setIsRemoteControlMode(boolean isRemoteControlMode) {
        ConfUI.isRemoteControlMode = isRemoteControlMode;
    }

    public static boolean isSupportComplaint() {
        return isSupportComplaint;
    }

    public static void setSupportComplaint(boolean isSupportComplaint) {
        ConfUI.isSupportComplaint = isSupportComplaint;
    }

    /**
     * 是否是ui sdk
     *
     * @return 是否是ui sdk
     */
    public static boolean isUiSdk() {
        return isUiSdk;
    }

    /**
     * 设置ui sdk
     *
     * @param isUiSdk 是否是ui sdk
     */
    public static void setIsUiSdk(boolean isUiSdk) {
        HCLog.i(TAG, " setIsUiSdk isUiSdk: " + isUiSdk);
        ConfUI.isUiSdk = isUiSdk;
    }

    /**
     * 判断对象是否为空
     *
     * @param obj 参数
     */
    public static boolean isNull(Object obj) {
        return obj == null;
    }

    /**
     * Mutable parameter bundle for getCheckBoxDialog(CheckBoxDialogParam). Unset ints are 0 and
     * unset strings null. An unset checkDescColor of 0 is therefore applied as a colour, while -1
     * skips the colour call, and unset button labels add no buttons.
     */
    public static class CheckBoxDialogParam {
        public int cancelId;
        public int sureId;
        public String checkboxDesc;
        public String title;
        public String message;
        public String sureStr;
        public String cancelStr;
        public int checkDescColor;
        public boolean isChecked;
        public Context context;
        public ButtonParams.OnDialogButtonClick sureListener;
        public ButtonParams.OnDialogButtonClick cancelListener;

        /**
         * Private constructor: only code inside ConfUI, such as the default dialog handle, can
         * create instances.
         */
        private CheckBoxDialogParam() {}
    }
}

/*
 * Drives the webinar participant screen from conference state callbacks and a sticky EventBus
 * event. It keeps the attendee and audience counts, and the visibility of the share and
 * add-attendee buttons, in step with the user's role. The constructor registers both listeners,
 * and onDestroy removes them and drops the view, which is why each view call checks for null.
 * Share clicks go through onClickShareBtn or onClickAddAttendeesBtn. For hosts these offer a
 * guest/audience chooser; everyone else gets a direct audience share. onWebinarClickShareBtn then
 * blanks the link and password not meant for the chosen audience before shareConf shows the share
 * popup.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmbiz.eventbus.CorpTypeState;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.dependency.share.model.ShareTypeEnum;
import com.huawei.hwmconf.presentation.interactor.ParticipantAddHelper;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.view.WebinarParticipantView;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.util.ConfRoleUtil;
import com.huawei.hwmconf.sdk.util.NameUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.SecurityUtils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.ConfModeType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;
import com.huawei.hwmsdk.model.result.BroadcastInfo;
import com.huawei.hwmsdk.model.result.RollCallInfo;
import com.huawei.hwmsdk.model.result.SelfConstantInfo;
import com.huawei.hwmsdk.model.result.ShowAudienceSizeInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebinarParticipantPresenter extends InMeetingBasePresenter {
    public static final String TAG = WebinarParticipantPresenter.class.getSimpleName();

    /**
     * Set in the constructor and nulled in onDestroy; SDK callbacks can still arrive later, so
     * each use checks it first.
     */
    public WebinarParticipantView mWebinarParticipantView;
    /**
     * Written only by the CorpTypeState subscriber. It hides the add-attendees button for hosts
     * and is passed to handleInviteAttendee.
     */
    public boolean isPersonalUser;

    public WebinarParticipantPresenter(WebinarParticipantView view) {
        super(view);
        mWebinarParticipantView = view;
        // Must be paired with the removal in onDestroy, or the SDK keeps calling this presenter
        // after the screen closes.
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);
        // subscriberEnterpriseTypeState is sticky, so registering delivers an already posted
        // CorpTypeState right away and sets isPersonalUser early.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        HCLog.i(TAG, "start onResume");
        if (mWebinarParticipantView == null) {
            HCLog.e(TAG, "mWebinarParticipantView obj is null");
            return;
        }
        // Closes the screen when the user is no longer in the meeting, for example after the
        // meeting ended while the screen was in the background.
        if (!NativeSDK.getConfMgrApi().isInConf()) {
            mWebinarParticipantView.finishUi();
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this and the null below, size and role callbacks still in flight become no-ops.
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(mConfStateNotifyCallback);
        mWebinarParticipantView = null;
        EventBus.getDefault().unregister(this);
    }

    public void onBackPressed() {
        if (mWebinarParticipantView != null) {
            mWebinarParticipantView.leaveParticipantActivity(false);
        }
    }

    public void onClickShareBtn(final View shareView) {
        final ConfInfo confInfo = ConfInfo.newInstance(NativeSDK.getConfStateApi().getMeetingInfo());
        // Treated as speaker status: a host or co-host who can switch to audience is handled like
        // an audience member.
        boolean isSelfSpeaker = NativeSDK.getConfStateApi().getSelfCanSwitchToAudience();
        // Only a host or co-host who is not such a speaker gets the guest/audience chooser.
        // Everyone else shares the audience link directly, with the guest URI and password
        // blanked.
        if (ConfRoleUtil.isHostOrCoHostSelf() && !isSelfSpeaker) {
            if (mWebinarParticipantView != null) {
                // The callback's first argument is used as the share type, so it must be one of
                // the two strings onWebinarClickShareBtn recognises; position is ignored.
                mWebinarParticipantView.showMorePopupWindow(shareView, getWebinarShareItemList(),
                        (shareType, position) -> onWebinarClickShareBtn(shareType, confInfo));
            }
        } else {
            confInfo.setConfGuestUri("");
            confInfo.setConfPwd("");
            shareConf(confInfo, ShareTypeEnum.SHARE_IN_WEBINAR_AUDIENCE);
        }
    }

    public final void onWebinarClickShareBtn(String shareType, ConfInfo confInfo) {
        HCLog.i(TAG, " userClick share btn ");
        // Stays null for an unrecognised type, and shareConf is still called with it.
        ShareTypeEnum shareTypeEnum = null;
        // Example: "SHARE_GUEST_CONF" selects the guest share and blanks the audience join URI and
        // password, so only guest credentials reach the popup; "SHARE_AUDIENCE_CONF" does the
        // reverse. A null shareType throws here.
        if (shareType.equals("SHARE_GUEST_CONF")) {
            shareTypeEnum = ShareTypeEnum.SHARE_IN_WEBINAR_GUEST;
            confInfo.setAudienceJoinUri("");
            confInfo.setAudienceJoinPwd("");
        } else if (shareType.equals("SHARE_AUDIENCE_CONF")) {
            shareTypeEnum = ShareTypeEnum.SHARE_IN_WEBINAR_AUDIENCE;
            confInfo.setConfGuestUri("");
            confInfo.setConfPwd("");
        } else {
            HCLog.i(TAG, " userClick normal conf share btn ");
        }
        shareConf(confInfo, shareTypeEnum);
    }

    public List<ViewGroup> getWebinarShareItemList() {
        // Two items in fixed order, guest then audience, each tagged with the share type string
        // onWebinarClickShareBtn expects.
        List<ViewGroup> shareChannelItems = new ArrayList<>();
        shareChannelItems.add(getViewGroup(R.string.hwmconf_webinar_share_guest, "SHARE_GUEST_CONF"));
        shareChannelItems.add(getViewGroup(R.string.hwmconf_webinar_share_audience, "SHARE_AUDIENCE_CONF"));
        return shareChannelItems;
    }

    public final ViewGroup getViewGroup(int stringId, String tag) {
        // Inflated with no parent, so the layout params below are set by hand.
        ViewGroup view = (ViewGroup) LayoutInflater.
                from(HCActivityManager.getInstance().getCurrentActivity()).
                inflate(R.layout.hwmconf_more_popwindow_item_default, null, false);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The tag carries this item's share type string.
        view.setTag(tag);
        TextView textView = view.findViewById(R.id.hwmconf_text);
        // The label text comes from the resource context rather than the inflating activity.
        textView.setText(Utils.getResContext().getString(stringId));
        return view;
    }

    /**
     * Each size-related callback recomputes every count from the SDK instead of using the value it
     * was passed.
     */
    public ConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onConfAudienceSizeChanged(int audienceSize) {
            HCLog.i(TAG, "onConfAudienceSizeChanged audienceSize: " + audienceSize);
            updateParticipantTitleNumber();
        }

        @Override
        public void onConfAttendeeSizeChanged(AttendeeSizeInfo attendeeSizeInfo) {
            HCLog.i(TAG, "onConfAttendeeSizeChanged");
            updateParticipantTitleNumber();
        }

        @Override
        public void onAudienceListLimitChanged(int audienceListLimit) {
            HCLog.i(TAG, "onAudienceListLimitChanged audienceListLimit: " + audienceListLimit);
            updateParticipantTitleNumber();
        }

        @Override
        public void onAudienceInfoSizeChanged(ShowAudienceSizeInfo showAudienceSizeInfo) {
            HCLog.i(TAG, "onAudienceInfoSizeChanged");
            updateParticipantTitleNumber();
        }

        @Override
        public void onConfModeTypeChanged(ConfModeType confModeType) {
            HCLog.i(TAG, "onConfModeTypeChanged " + confModeType);
            // Only roll-call and broadcast modes update the bottom tip; other mode changes are
            // only logged.
            if (confModeType == ConfModeType.MODE_TYPE_ROLLCALL) {
                RollCallInfo rollCallInfo = NativeSDK.getConfStateApi().getConfRollCallInfo();
                handleOnConfRollCallInfoChanged(rollCallInfo);
            } else if (confModeType == ConfModeType.MODE_TYPE_BROADCAST) {
                BroadcastInfo broadcastInfo = NativeSDK.getConfStateApi().getConfBroadcastInfo();
                handleOnConfBroadcastInfoChanged(broadcastInfo);
            }
        }

        @Override
        public void onSelfRoleChanged(ConfRole confRole) {
            handleSelfRoleChanged(confRole);
        }

        public void handleOnConfBroadcastInfoChanged(BroadcastInfo broadcastInfo) {
            if (broadcastInfo != null) {
                // The broadcast user's id is looked up again as a display name for the tip.
                String broadcastName = NameUtil.getName(broadcastInfo.getBroadcastedUserId());
                handleBroadcastChangeNotify(broadcastInfo.getBroadcastedUserId(), broadcastName,
                        broadcastInfo.getWatchUserId());
            } else {
                HCLog.i(TAG, "handleOnConfBroadcastInfoChanged broadcastInfo null");
            }
        }

        public void handleOnConfRollCallInfoChanged(RollCallInfo rollCallInfo) {
            if (rollCallInfo != null) {
                String rollCallName = NameUtil.getName(rollCallInfo.getRollCalledUserId());
                handleRollCallChangeNotify(rollCallInfo.getRollCalledUserId(), rollCallName,
                        rollCallInfo.getWatchUserId());
            } else {
                HCLog.i(TAG, "handleOnConfRollCallInfoChanged rollCallInfo null");
            }
        }
    };

    public final void handleBroadcastChangeNotify(int broadcastUserId, String broadcastName,
                                             int watchUserId) {

        HCLog.i(TAG, " handleBroadcastChangeNotify isBroadcast "
                + "broadcastUserId: " + broadcastUserId
                + " broadcastName: " + SecurityUtils.maskName(broadcastName)
                + " watchUserId: " + watchUserId);

        // The broadcast tip has no self check, so the broadcast user sees it too, unlike the
        // roll-call tip.
        if (mWebinarParticipantView != null) {
            mWebinarParticipantView.setBottomTipsParams(
                    broadcastName,
                    5,
                    DensityUtil.dp2px(133.0F));
        }
    }

    public final void handleRollCallChangeNotify(int rollCalledUserId, String rollCalledName,
                                            int watchUserId) {
        HCLog.i(TAG, " handleRollCallChangeNotify isRollCalling "
                + "rollCalledUserId: " + rollCalledUserId
                + " rollCalledName: " + SecurityUtils.maskName(rollCalledName)
                + " watchUserId: " + watchUserId);

        SelfConstantInfo selfConstantInfo = NativeSDK.getConfStateApi().getSelfConstantInfo();
        // Missing self info counts as not roll-called, so the tip is still shown.
        boolean isSelfRollCalled = (selfConstantInfo != null
                && selfConstantInfo.getUserId() == rollCalledUserId);

        // The roll-called user gets no tip about themselves.
        if (mWebinarParticipantView != null && !isSelfRollCalled) {
            // Fills the host-call template with the formatted name of the called user.
            mWebinarParticipantView.setBottomTipsParams(String.format(Utils.getResContext().getString(
                    R.string.hwmconf_call_by_host), StringUtil.formatContent(rollCalledName)),
                    7,
                    DensityUtil.dp2px(133.0F));
        }
    }

    public final void handleSelfRoleChanged(ConfRole confRole) {
        if (mWebinarParticipantView == null) {
            return;
        }
        HCLog.i(TAG, " handleSelfRoleChanged confRole: " + confRole);
        // For hosts and co-hosts, share-invite support lets the add button replace share.
        // Anonymous joiners get no add button and keep their earlier share visibility. Otherwise
        // share is shown only outside a private call, and add is hidden for personal users. Every
        // other role sees share and not add.
        if (confRole == ConfRole.ROLE_HOST || confRole == ConfRole.ROLE_COHOST) {
            if (ConfUI.isSupportShareInvite()) {
                mWebinarParticipantView.setAddAttendeesBtnVisibility(View.VISIBLE);
                mWebinarParticipantView.setShareBtnVisibility(View.GONE);
                HCLog.i(TAG, "isSupportShareInvite true");
                return;
            }
            if (ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF)) {
                mWebinarParticipantView.setAddAttendeesBtnVisibility(View.GONE);
            } else {
                if (!PrivateNativeSDK.getPrivateCallApi().isInCall()) {
                    mWebinarParticipantView.setShareBtnVisibility(View.VISIBLE);
                }

                mWebinarParticipantView.setAddAttendeesBtnVisibility(isPersonalUser ? View.GONE : View.VISIBLE);
            }
        } else {
            mWebinarParticipantView.setShareBtnVisibility(View.VISIBLE);
            mWebinarParticipantView.setAddAttendeesBtnVisibility(View.GONE);
        }
    }

    public static int getAudienceCount() {
        int audienceListLimit = NativeSDK.getConfStateApi().getAudienceListLimit();
        int confAudienceSize = NativeSDK.getConfStateApi().getConfAudienceSize();
        ShowAudienceSizeInfo showAudienceSizeInfo = NativeSDK.getConfStateApi().getAudienceSizeInfo();
        // Stays 0 when no size info is available.
        int realAudienceSize = 0;

        if (showAudienceSizeInfo != null) {
            realAudienceSize = showAudienceSizeInfo.getActualAudienceSize();
        }

        // Once the audience exceeds the list limit, the actual size is reported separately
        return (audienceListLimit > 0 && confAudienceSize > audienceListLimit)
                ? realAudienceSize : confAudienceSize;
    }

    public final void updateParticipantTitleNumber() {
        // Sums video and audio attendees, or 0 without size info, then shows both counts and their
        // sum as the title. For example, 3 video, 2 audio and 40 audience give a title of 45.
        AttendeeSizeInfo attendeeSizeInfo = NativeSDK.getConfStateApi().getConfAttendeeSize();
        int confAttendeesSize = 0;
        if (attendeeSizeInfo != null) {
            confAttendeesSize = attendeeSizeInfo.getVideoAttendeeSize() + attendeeSizeInfo.getAudioAttendeeSize();
        }
        // Uses the limit-aware count, so the title may show the actual audience size rather than
        // the listed one.
        int confAudienceSize = getAudienceCount();
        if (mWebinarParticipantView != null) {
            mWebinarParticipantView.updateAudienceCount(confAudienceSize);
            mWebinarParticipantView.updateAttendeeCount(confAttendeesSize);
            mWebinarParticipantView.setNavigationBarTitle(confAttendeesSize + confAudienceSize);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberEnterpriseTypeState(CorpTypeState corpTypeState) {
        // Runs on the main thread; the comparison below only skips a redundant write.
        HCLog.i(TAG, "subscriberEnterpriseTypeState. type:" + corpTypeState.getType());
        boolean tempPersonalUser = corpTypeState.isPersonalUser();
        if (isPersonalUser != tempPersonalUser) {
            isPersonalUser = tempPersonalUser;
        }
    }

    public void initDataWithIntent() {
        if (mWebinarParticipantView != null) {
            updateParticipantTitleNumber();
            // Share is shown first so handleSelfRoleChanged can hide it where the role requires;
            // an anonymous host or a host in a private call keeps it visible.
            mWebinarParticipantView.setShareBtnVisibility(View.VISIBLE);
            handleSelfRoleChanged(NativeSDK.getConfStateApi().getSelfRole());
        }
    }

    public final void shareConf(ConfInfo confInfo, ShareTypeEnum shareTypeEnum) {
        // Does nothing when the view is gone or no conference info was given.
        if (mWebinarParticipantView != null && confInfo != null) {
            if (ConfUI.isSupportShareInvite()) {
                // The invite button appears only for a guest share.
                boolean showInviteBtn = ShareTypeEnum.SHARE_IN_WEBINAR_GUEST == shareTypeEnum;
                // The invite lambda reads isPersonalUser when clicked, not when the popup opens.
                mWebinarParticipantView.showSharePopWindow(confInfo, shareTypeEnum, showInviteBtn, view -> handleInviteAttendee(isPersonalUser));
                HCLog.i(TAG, "isSupportShareInvite true");
            } else {
                mWebinarParticipantView.showSharePopWindow(confInfo, shareTypeEnum);
            }
        }
    }

    public final void showWebinarSharePopWindow(ConfInfo confInfo) {
        // Uses the view without a null check, so this must be called only while the view is still
        // set.
        mWebinarParticipantView.showWebinarSharePopWindow(new ShareItemClickCallback(WebinarParticipantPresenter.this,
                confInfo));
    }

    public void onClickAddAttendeesBtn() {
        // With share-invite support, the add-attendees button acts as a share entry and never
        // reaches the add-attendee pages. It applies the same role rule as onClickShareBtn, but
        // hosts get the ShareItemClickCallback popup.
        if (ConfUI.isSupportShareInvite()) {
            final ConfInfo confInfo = ConfInfo.newInstance(NativeSDK.getConfStateApi().getMeetingInfo());
            boolean isSelfSpeaker = NativeSDK.getConfStateApi().getSelfCanSwitchToAudience();
            if (ConfRoleUtil.isHostOrCoHostSelf() && !isSelfSpeaker) {
                showWebinarSharePopWindow(confInfo);
            } else {
                confInfo.setConfGuestUri("");
                confInfo.setConfPwd("");
                shareConf(confInfo, ShareTypeEnum.SHARE_IN_WEBINAR_AUDIENCE);
            }
            HCLog.i(TAG, "isSupportShareInvite true");
            return;
        }
        // Without share-invite support, which add-attendee page opens depends on whether a private
        // call is active.
        if (PrivateNativeSDK.getPrivateCallApi().isInCall()) {
            ParticipantPresenter.addAttendeesPageInCall(mWebinarParticipantView.getActivity(), null);
        } else {
            ParticipantAddHelper.goRouteAddAttendeesPage(mWebinarParticipantView.getActivity());
        }
    }
}

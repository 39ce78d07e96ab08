/*
 * Webinar version of the conference toolbar. It reads role, pause, join and audio state from
 * NativeSDK and uses them to show or hide the password rows, signal and QoS icons, speaker area,
 * and the mic, hands, chat and audience-join buttons. It also drives one tips bubble that carries
 * either a mic tip for audience members or an audience-join tip for the host. The flags
 * isShowMicTip and isShowAudienceJoinTip are set by updateMicBtn and updateAudienceJoinBtn and
 * drawn by setToolbarBtnTips. While either flag is true, startAutoHide schedules no hide. Clicks
 * on the password switch and the tips area go to PwdShowClickListener and TipsCloseClickListener.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwmconf.presentation.CommonUiConfig;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.ConfUIState;
import com.huawei.hwmconf.presentation.model.BubbleUsageType;
import com.huawei.hwmconf.presentation.view.component.subtitles.SubtitlesManager;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.model.result.MeetingInfo;

public class WebinarToolbar extends ConfToolbar {
    public static final String TAG = WebinarToolbar.class.getSimpleName();

    /**
     * Its selected state equals the last value passed to setGuestPwdShow; PwdShowClickListener
     * reads it to decide which way to toggle.
     */
    public View mGuestPwdShowSwitch;

    /**
     * True when an audience member may speak, is still muted, and the first-allow-speak flag is
     * set. Recomputed on each updateMicBtn call.
     */
    public boolean isShowMicTip = false;

    /**
     * True when the local user is host and audience joining is disallowed. When both tips are set,
     * this one wins in setToolbarBtnTips.
     */
    public boolean isShowAudienceJoinTip = false;

    public LinearLayout mAudiencePwdArea;

    public TextView mAudiencePwd;

    public TextView mBtnTips;

    public RelativeLayout mBtnTipsArea;

    /**
     * Raw audience password from the last updateConfInfo; it is displayed formatted but unmasked.
     */
    public String mAudiencePwdStr;

    /**
     * Count inserted into the audience-join tip text. It is refreshed from NativeSDK when that tip
     * turns on, and by updateWaitingAudienceSize.
     */
    public int waitingAudienceSize = 0;

    public WebinarToolbar(Context context) {
        super(context);
    }

    public WebinarToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebinarToolbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void startAutoHide(int time) {
        // Cancelling first means repeated calls restart the timer instead of stacking hides; with
        // a tip flag set, the pending hide is cancelled and none is scheduled.
        stopAutoHide();
        if (!isShowMicTip && !isShowAudienceJoinTip) {
            postDelayed(autoHidden, time);
        }
    }

    @Override
    public void inflateLayout(Context context) {
        // The view is inflated with attachToRoot false and then added, so mContextView holds the
        // inflated root rather than this view.
        mContextView = LayoutInflater.from(context).inflate(R.layout.hwmconf_webinar_toolbar_layout, this, false);
        addView(mContextView);
    }

    @Override
    public void initConfDetailLayout() {
        super.initConfDetailLayout();
        // 密码显示切换控件
        mGuestPwdShowSwitch = findViewById(R.id.conf_pwd_show);
        // One listener instance is bound to this toolbar and reads mListener at click time, so a
        // listener set later still receives the toggle.
        mGuestPwdShowSwitch.setOnClickListener(new PwdShowClickListener(this));

        mAudiencePwd = findViewById(R.id.conf_audience_pwd);
        mAudiencePwdArea = findViewById(R.id.conf_audience_pwd_layout);
    }

    @Override
    public void updateConfInfo(MeetingInfo meetingInfo) {
        super.updateConfInfo(meetingInfo);
        boolean isAudience = ConfUIConfig.getInstance().isAudience();
        boolean selfCanSwitchToAudience = NativeSDK.getConfStateApi().getSelfCanSwitchToAudience();
        // 主持人密码
        mChairPwdStr = meetingInfo.getHostPwd();
        // The host and guest rows hide for audience members, for an empty password, or when self
        // can switch to audience. The audience row below depends only on its own password.
        mChairManPwdArea.setVisibility((isAudience || TextUtils.isEmpty(mChairPwdStr) || selfCanSwitchToAudience)
            ? View.GONE : View.VISIBLE);

        // 嘉宾密码
        mGuestPwdStr = meetingInfo.getGuestPwd();
        mConfGuestPwdArea.setVisibility((isAudience || TextUtils.isEmpty(mGuestPwdStr) || selfCanSwitchToAudience)
            ? View.GONE : View.VISIBLE);

        // 观众密码
        mAudiencePwdStr = meetingInfo.getAudiencePwd();
        if (!TextUtils.isEmpty(mAudiencePwdStr)) {
            mAudiencePwdArea.setVisibility(View.VISIBLE);
            mAudiencePwd.setText(StringUtil.formatConfId(mAudiencePwdStr));
        } else {
            mAudiencePwdArea.setVisibility(View.GONE);
        }

        boolean audienceCanJoining = NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin();
        boolean isConfPaused = NativeSDK.getConfStateApi().getConfIsPaused();
        boolean isVcsConfAuthenticationPause =
                NativeSDK.getConfStateApi().getJoinStatus() == JoinStatusType.JOIN_STATUS_AUDIENCE_WAITING;
        // For audience members, the signal and QoS icons hide if the meeting is paused, joining is
        // disallowed, or self is waiting as audience. Example: an audience member in a paused
        // meeting gets GONE, while a host in the same meeting gets VISIBLE from the next line.
        int visible = isConfPaused || !audienceCanJoining || isVcsConfAuthenticationPause ? View.GONE : View.VISIBLE;
        visible = isAudience ? visible : View.VISIBLE;
        if (mSignalImg != null) {
            mSignalImg.setVisibility(visible);
        }
        if (mBtnShowQos != null) {
            mBtnShowQos.setVisibility(visible);
        }

        AudioState audioState = NativeSDK.getDeviceMgrApi().getAudioState();
        // The speaker area is touched only while audio is connected. It then hides just for a
        // paused audience member; otherwise its visibility is left as other code set it.
        if (audioState == AudioState.AUDIO_STATE_CONNECTED) {
            int speakAreaVisible = isAudience && isConfPaused ? View.GONE : View.VISIBLE;
            if (mSpeakerArea != null) {
                mSpeakerArea.setVisibility(speakAreaVisible);
            }
        }
    }

    @Override
    public void setGuestPwdShow(boolean isShow) {
        if (mGuestPwdShowSwitch != null) {
            mGuestPwdShowSwitch.setSelected(isShow);
        }
        if (mConfGuestPwd != null) {
            if (!TextUtils.isEmpty(mGuestPwdStr)) {
                // Hiding masks digits only: "12a45" becomes "**a**" before formatting. With no
                // guest password known, the text is left as it was.
                String confPwdStr = isShow ? mGuestPwdStr : mGuestPwdStr.replaceAll("\\d", "*");
                mConfGuestPwd.setText(StringUtil.formatConfId(confPwdStr));
            }
        }
    }

    @Override
    public void updateMicBtn(boolean isMute) {
        AudioState audioState = NativeSDK.getDeviceMgrApi().getAudioState();
        HCLog.i(TAG, " updateMicBtn isMute: " + isMute + " audioState: " + audioState);

        ConfToolbarButton btn = findViewById(R.id.hwmconf_inmeeting_mic_btn);

        boolean isAudience = ConfUIConfig.getInstance().isAudience();
        boolean allowSpeak = NativeSDK.getConfStateApi().getSelfAllowSpeak();
        boolean isConfPaused = NativeSDK.getConfStateApi().getConfIsPaused();
        // Audience members without speaking permission count as muted even when isMute is false,
        // which sets the "mute" content description below.
        isSelfMute = isMute || (isAudience && !allowSpeak);
        if (btn != null) {
            // The forbidden icon covers audience members who may not speak or whose meeting is
            // paused. The later checks can still replace the icon or the text.
            if (isAudience && (!allowSpeak || isConfPaused)) {
                btn.setImageResource(R.drawable.hwmconf_toolbar_btn_mic_forbid);
            } else {
                btn.setImageResource(isMute ? R.drawable.hwmconf_toolbar_btn_mic_mute
                        : R.drawable.hwmconf_toolbar_btn_mic_voice_0);
            }
            btn.setImageContentDescription(isSelfMute ? "mute" : "unMute");
            btn.setText(R.string.hwmconf_toolbar_btn_mic_str);

            // When the mic is muted and the speak state is off, the button offers to enable audio
            // instead. After that, an incoming SIM call label overrides the text, and
            // checkAudioState is applied last.
            if (isMute && !NativeSDK.getDeviceMgrApi().getSpeakState()) {
                btn.setImageResource(R.drawable.hwmconf_toolbar_btn_howling_mic_mute);
                btn.setText(R.string.hwmconf_enable_audio);
            }

            if (ConfUIConfig.getInstance().isSimInComing()) {
                btn.setText(R.string.hwmconf_sep_97);
            }

            checkAudioState(audioState, btn);
        }

        // 首次开麦提示
        if (allowSpeak && !isMute) {
            ConfUIConfig.getInstance().setFirstAllowSpeak(false);
        }
        if (!allowSpeak) {
            ConfUIConfig.getInstance().setFirstAllowSpeak(true);
        }
        boolean oldStatus = isShowMicTip;
        boolean isFirstAllowSpeak = ConfUIConfig.getInstance().isFirstAllowSpeak();
        isShowMicTip = isAudience && allowSpeak && isMute && isFirstAllowSpeak;
        // showOrHideToolbar(true) runs only when the mic-tip flag actually changes, not on every
        // mute update.
        if (oldStatus != isShowMicTip) {
            showOrHideToolbar(true);
        }
        setToolbarBtnTips();
    }

    @Override
    public void showConfToolbar() {
        boolean shouldMoveToTop = SubtitlesManager.getInstance().isShowSubtitles();
        boolean isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        // showConfToolbar passes whether subtitles are shown as shouldMoveToTop; in portrait this
        // raises the component container.
        updateToolbarComponentLayout(shouldMoveToTop, isLandscape);
        if (componentContainer != null) {
            componentContainer.setVisibility(View.VISIBLE);
        }

        if (mTopBar != null) {
            mTopBar.setVisibility(View.VISIBLE);
        }

        JoinStatusType joinStatusType = NativeSDK.getConfStateApi().getJoinStatus();
        // With no join status, the container and top bar are already visible, but the menu, tip
        // and speaker area are left as they were.
        if (joinStatusType == null) {
            HCLog.e(TAG, "joinStatusType is null!");
            return;
        }
        if (mConfMenuContainer != null) {
            // Waiting states make the menu INVISIBLE rather than GONE, so it keeps its layout
            // space.
            mConfMenuContainer.setVisibility((joinStatusType == JoinStatusType.JOIN_STATUS_AUDIENCE_WAITING
                || joinStatusType == JoinStatusType.JOIN_STATUS_GUEST_WAITING_BEFORE_CONF
                || joinStatusType == JoinStatusType.JOIN_STATUS_WAITINGROOM) ? View.INVISIBLE : View.VISIBLE);
        }
        // The tip returns with the toolbar only if a tip flag is set and the user has not closed
        // it.
        if ((isShowMicTip || isShowAudienceJoinTip) && mBtnTipsArea != null &&
                !ConfUIState.getInstance().isUserCloseWebinarTip()) {
            mBtnTipsArea.setVisibility(View.VISIBLE);
        }

        if (mSpeakerArea != null) {
            boolean isAudience = isHideSpeakerArea(joinStatusType);
            mSpeakerArea.setVisibility(isAudience ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Returns true if the speak state is off, or if the join status is audience waiting, audience
     * paused in meeting, guest waiting before the meeting, or waiting room.
     */
    public final boolean isHideSpeakerArea(JoinStatusType joinStatusType) {
        if (!NativeSDK.getDeviceMgrApi().getSpeakState()) {
            return true;
        }

        return joinStatusType == JoinStatusType.JOIN_STATUS_AUDIENCE_WAITING
                || joinStatusType == JoinStatusType.JOIN_STATUS_AUDIENCE_PAUSE_INCONF
                || joinStatusType == JoinStatusType.JOIN_STATUS_GUEST_WAITING_BEFORE_CONF
                // 等候室
                || joinStatusType == JoinStatusType.JOIN_STATUS_WAITINGROOM;
    }

    @Override
    public void hideConfToolbar(boolean animation) {
        if (componentContainer != null) {
            componentContainer.setVisibility(View.GONE);
        }

        if (mTopBar != null) {
            mTopBar.setVisibility(View.GONE);
        }

        if (mConfMenuContainer != null) {
            mConfMenuContainer.setVisibility(View.GONE);
        }

        if (mBtnTipsArea != null) {
            mBtnTipsArea.setVisibility(View.GONE);
        }

        if (mSpeakerArea != null) {
            mSpeakerArea.setVisibility(View.GONE);
        }

        if (mVoteBubbleArea != null) {
            mVoteBubbleArea.setVisibility(View.GONE);
        }

        // Every area, the tips area included, is hidden unconditionally. showConfToolbar later
        // brings back the tip only under its own checks.
        hideBubbleTips();
    }

    @Override
    public void initTipsLayout() {
        // The tip views are bound only for the default webinar toolbar. Otherwise mBtnTips stays
        // null, and setToolbarBtnTips logs and returns on every call.
        if (CommonUiConfig.getInstance().isDefaultConfWebinarToolbar()) {
            mBtnTips = (TextView) findViewById(R.id.webinar_tips_tv);
            mBtnTipsArea = (RelativeLayout) findViewById(R.id.webinar_tips_layout);
            // Close-on-click is attached only for non-audience users, so an audience member
            // tapping the tip does not dismiss it.
            if (mBtnTipsArea != null && !ConfUIConfig.getInstance().isAudience()) {
                mBtnTipsArea.setOnClickListener(new TipsCloseClickListener(this));
            }
        }
    }

    @Override
    public void setSpeakerAreaVisibility(int visibility) {
        if (mSpeakerArea == null) {
            return;
        }

        // The requested visibility is overridden to GONE when the speak state is off, or for an
        // audience member while audience joining is disallowed.
        if (!NativeSDK.getDeviceMgrApi().getSpeakState()) {
            mSpeakerArea.setVisibility(View.GONE);
            return;
        }

        boolean audienceCanJoining = NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin();
        boolean isAudience = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE;
        if (!audienceCanJoining && isAudience) {
            mSpeakerArea.setVisibility(View.GONE);
        } else {
            mSpeakerArea.setVisibility(visibility);
        }
    }

    @Override
    public void updateAudienceJoinBtn(boolean isAllowAudienceJoin) {
        HCLog.i(TAG, " updateAudienceJoinBtn isAllowAudienceJoin: " + isAllowAudienceJoin);

        ConfToolbarButton audienceJoinBtn = findViewById(R.id.hwmconf_menu_audience_join);
        if (audienceJoinBtn != null) {
            audienceJoinBtn.setImageResource(
                isAllowAudienceJoin ? R.drawable.hwmconf_toolbar_btn_allow_audience_join
                    : R.drawable.hwmconf_toolbar_btn_not_allow_audience_join);
            audienceJoinBtn.setImageContentDescription(
                isAllowAudienceJoin ? "allowAudienceJoin" : "notAllowAudienceJoin");
            audienceJoinBtn.setText(R.string.hwmconf_webinar_allow_audience_join_btn);
        }
        ConfRole confRole = NativeSDK.getConfStateApi().getSelfRole();
        // The join tip is for the host only, when joining is disallowed. The audience count is
        // fetched only then; otherwise the previous waitingAudienceSize is kept.
        isShowAudienceJoinTip = !isAllowAudienceJoin && confRole == ConfRole.ROLE_HOST;
        // Unlike updateMicBtn, this shows the toolbar on every call, not only when the flag
        // changes.
        showOrHideToolbar(true);
        if (isShowAudienceJoinTip) {
            waitingAudienceSize = NativeSDK.getConfStateApi().getAudienceSizeInfo().getActualAudienceSize();
        }
        setToolbarBtnTips();
    }

    @Override
    public void setAudienceJoinBtnEnable(boolean enable) {
        ConfToolbarButton audienceJoinBtn = findViewById(R.id.hwmconf_menu_audience_join);
        if (audienceJoinBtn != null) {
            audienceJoinBtn.setEnabled(enable);
        }
    }

    @Override
    public void updateWaitingAudienceSize(int size) {
        // Stored even when no join tip is showing; setToolbarBtnTips then hides the area or leaves
        // it alone.
        waitingAudienceSize = size;
        setToolbarBtnTips();
    }

    @Override
    public void updateHandsBtn(boolean isHandsDown) {
        ConfToolbarButton handsBtn = findViewById(R.id.hwmconf_menu_hands);
        boolean isConfPaused = NativeSDK.getConfStateApi().getConfIsPaused();
        boolean isAudience = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE;
        if (handsBtn != null) {
            // A paused audience member gets the forbidden icon and the hand-up label; the content
            // description is not updated in this branch.
            if (isAudience && isConfPaused) {
                handsBtn.setImageResource(R.drawable.hwmconf_toolbar_btn_hands_up_forbid);
                handsBtn.setText(R.string.hwmconf_handup);
            } else {
                handsBtn.setImageResource(isHandsDown ? R.drawable.hwmconf_toolbar_btn_hands_down
                        : R.drawable.hwmconf_toolbar_btn_hands_up);
                handsBtn.setImageContentDescription(isHandsDown ? "HandsUp" : "HandsDown");
                handsBtn.setText(isHandsDown ? R.string.hwmconf_put_hands_down : R.string.hwmconf_handup);
            }
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {
        super.onOrientationChanged(orientation);
        setToolbarBtnTips();
    }

    /**
     * Draws the active tip into the tips area, or hides the area when no tip is active. Called
     * after flag, count or orientation changes.
     */
    public final void setToolbarBtnTips() {
        if (mBtnTips == null || mBtnTipsArea == null) {
            HCLog.e(TAG, " setToolbarBtnTips mBtnTips or mBtnTipsArea is null ");
            return;
        }
        // Once the user has closed the tip, this returns early and leaves the area hidden;
        // showConfToolbar checks the same flag.
        if (ConfUIState.getInstance().isUserCloseWebinarTip()) {
            return;
        }

        if (!isShowMicTip && !isShowAudienceJoinTip) {
            mBtnTipsArea.setVisibility(View.GONE);
            return;
        }
        // The join tip takes priority over the mic tip. In a paused meeting it shows the
        // attendee-watch text; otherwise the count is formatted into the click-and-view string,
        // for example 5 waiting.
        String webinarTipsStr = isShowAudienceJoinTip ?
            NativeSDK.getConfStateApi().getConfIsPaused() ?
                Utils.getResContext().getString(R.string.hwmconf_webinar_attendee_watch) :
                String.format(Utils.getResContext().getString(R.string.hwmconf_weninar_click_and_view),
                    waitingAudienceSize) :
            Utils.getResContext().getString(R.string.hwmconf_webinar_operate_mic);
        mBtnTips.setText(webinarTipsStr);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBtnTipsArea.getLayoutParams();
        // The join tip is centred with no left margin. The mic tip is aligned to the start, with a
        // margin of 7% of screen width in landscape or 4% in portrait; for example, a 1080 px
        // portrait width gives 43 px (43.2 truncated).
        if (isShowAudienceJoinTip) {
            mBtnTipsArea.setBackgroundResource(R.drawable.hwmconf_webinar_toolbar_button_middle);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
            layoutParams.leftMargin = 0;
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        } else {
            mBtnTipsArea.setBackgroundResource(R.drawable.hwmconf_webinar_toolbar_button_left);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
            layoutParams.leftMargin = (int) (orientation == Configuration.ORIENTATION_LANDSCAPE
                ? LayoutUtil.getScreenWidth(mContext) * 0.07 : LayoutUtil.getScreenWidth(mContext) * 0.04);
        }
        mBtnTipsArea.setLayoutParams(layoutParams);
        // The area is made visible only while the toolbar is shown; otherwise showConfToolbar
        // reveals it later.
        if (isToolbarShow()) {
            mBtnTipsArea.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateChatMenuStatus(boolean isChatEnable) {
        ConfToolbarButton btn = findViewById(R.id.hwmconf_inmeeting_chat_btn);
        if (btn != null) {
            boolean isAudience = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE;
            // The chat icon changes only for audience members; other roles keep the icon from the
            // layout.
            if (isAudience) {
                btn.setImageResource(isChatEnable ? R.drawable.hwmconf_toolbar_btn_chat_mute
                        : R.drawable.hwmconf_toolbar_btn_chat);
            }
        }
    }

    @Override
    public void showBubbleTips(String title, BubbleUsageType type) {
        // Only vote-attendee and language-interpretation bubbles reach the base class; every other
        // type is dropped silently.
        if (type == BubbleUsageType.VOTE_ATTENDEE
                || type == BubbleUsageType.LANGUAGE_INTERPRETATION) {
            super.showBubbleTips(title, type);
        }
    }

    @Override
    public void updateToolbarComponentLayout(boolean shouldMoveToTop, boolean isLandscape) {
        if (componentContainer == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) componentContainer.getLayoutParams();
        // The bottom margin is 16dp in landscape. In portrait it is 104dp when shouldMoveToTop is
        // true and 16dp otherwise.
        if (isLandscape) {
            layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_16);
        } else {
            layoutParams.bottomMargin = shouldMoveToTop
                    ? getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_104)
                    : getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_16);
        }
        componentContainer.setLayoutParams(layoutParams);
    }
}

/*
 * Keeps in-conference UI state in one shared object: howling-mute dialog timing, vote and video
 * player flags, breakout conference data, join status, the current meeting activity and the
 * gallery page size. resetConfUIState resets many of these values, the breakout ones through
 * resetSubConfUiState, which also resets the UI strategy mode. The howling setters and
 * canProcessHowlingMute work under howlingLock, while the other fields have no locking.
 * getMaxUserNumInOneGalleryPage computes its value once and caches it until the next reset.
 */
package com.huawei.hwmconf.presentation;

import android.app.Activity;
import android.text.TextUtils;

import com.huawei.hwmbiz.login.UsgDefaultConstant;
import com.huawei.hwmbiz.util.CpuLevelUtil;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiStrategyFactory;
import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutMainConfBubbleTipMenuLayout;
import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutSubConfBubbleTipMenuLayout;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.DevicePerformanceLevelUtil;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.enums.AskHelpStateType;
import com.huawei.hwmsdk.enums.CpuLevel;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.model.result.BreakoutConfAttendeeInfo;
import com.huawei.hwmsdk.model.result.ConfInfoInBreakoutConf;
import com.huawei.hwmsdk.model.result.MoveBreakoutConfAttendeeInfo;
import com.huawei.hwmsdk.model.result.VoteInfo;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class ConfUIState {

    public final static String TAG = ConfUIState.class.getSimpleName();

    /**
     * Created lazily by getInstance, but the public constructor and setmInstance let callers make
     * or swap instances too.
     */
    public static volatile ConfUIState mInstance;

    public boolean onHowlingMuteState = false;

    public long showHowlingMuteStartTime;

    public long showHowlingMuteFinishTime;

    /**
     * 是否显示VoteMenu
     */
    public boolean isDisplayVoteMenu = false;

    /**
     * 是否显示了播放器Tip
     */
    public boolean isShowVideoPlayerTip = false;

    /**
     * 是否主动点击了暂停按钮
     */
    public boolean isShowVideoPlayerPause = false;
    /**
     * 该与会人是否是创建者并开启了AR辅助功能
     */
    public boolean isArAssistCreator = false;
    /**
     * 该与会人是否受邀开启了AR辅助功能
     */
    public boolean isArAttendeeJoin = false;

    /**
     * Subtracted from HOWLING_MUTE_INTERVAL_MIN, so the quiet period after a dialog finishes is
     * 120000 - 5000 = 115000 ms.
     */
    public static final long HOWLING_MAX_DELAY_INTERVAL = 5000L;

    /**
     * 从全体会议切换到子会议期间
     */
    public boolean inTransitionConf = false;

    /**
     * 记录退出分组会议的对话框的显示情况
     */
    public Set<String> breakoutTipSet = new HashSet<>();

    public MoveBreakoutConfAttendeeInfo moveBreakoutConfAttendeeInfo = null;

    public VoteInfo mVoteInfo;

    /**
     * Field initialisers, howlingLock included, run before this body, so init can rely on them.
     */
    public ConfUIState() {
        init();
    }

    public final void init() {
        resetConfUIState();
    }

    public static synchronized ConfUIState getInstance() {
        if (mInstance == null) {
            mInstance = new ConfUIState();
        }

        return mInstance;
    }

    public void resetConfUIState() {
        HCLog.i(TAG, "resetConfUIState");
        onHowlingMuteState = false;
        showHowlingMuteStartTime = 0;
        showHowlingMuteFinishTime = 0;
        isDisplayVoteMenu = false;
        isShowVideoPlayerTip = false;
        isShowVideoPlayerPause = false;
        isArAssistCreator = false;
        inTransitionConf = false;
        mVoteInfo = null;
        resetSubConfUiState();
        // A new set replaces the old one rather than clearing it, so anyone holding the old set
        // keeps seeing its entries.
        breakoutTipSet = new HashSet<>();
        moveBreakoutConfAttendeeInfo = null;
        breakoutConfInfo = null;
        diffTime = 0;
        supportBreakoutConf = false;
        joinStatus = JoinStatusType.JOIN_STATUS_NOT_INCONF;
        // Zero marks the gallery page size as not yet computed, so the next getter call works it
        // out again.
        maxUserNumInOneGalleryPage = 0;
        hasDynamicDownloadDialogShown = false;
        isUserCloseWebinarTip = false;
    }

    /**
     * Clears breakout data only and leaves the main conference fields as they are;
     * resetConfUIState calls it as part of a full reset.
     */
    public void resetSubConfUiState() {
        HCLog.i(TAG, "resetSubConfUiState");
        ConfUiStrategyFactory.resetCurrentConfUiMode();
        breakoutMainConfTipMode = null;
        breakoutSubConfTipMode = null;
        askHelpState = null;
        breakoutId = null;
        breakoutName = null;
        breakoutAttendeesMap = null;
        requestHelpMap = null;
    }

    public void resetBreakoutTipSet() {
        breakoutTipSet = new HashSet<>();
    }

    /**
     * Ids are kept in a set, so saving one twice has no extra effect; hasShowBreakoutTip then
     * reports true until the set is replaced.
     */
    public void saveShowBreakoutTip(String id) {
        breakoutTipSet.add(id);
    }

    public boolean hasShowBreakoutTip(String id) {
        return breakoutTipSet.contains(id);
    }

    /**
     * Reads under howlingLock, pairing with setOnHowlingMuteState on other threads.
     */
    public boolean isOnHowlingMuteState() {
        synchronized (howlingLock) {
            return onHowlingMuteState;
        }
    }

    public void setOnHowlingMuteState(boolean onHowlingMuteState) {
        synchronized (howlingLock) {
            this.onHowlingMuteState = onHowlingMuteState;
        }

    }

    /**
     * Stores a finish time only while the stored finish is earlier than the start, so each start
     * accepts one finish and later calls are ignored until a new start is set. Example: start 1000
     * and finish 0, setting 3000 stores it; setting 4000 next is dropped because 3000 is not less
     * than 1000.
     */
    public void setShowHowlingMuteFinishTime(long showHowlingMuteFinishTime) {
        synchronized (howlingLock) {
            if (this.showHowlingMuteFinishTime < showHowlingMuteStartTime) {
                this.showHowlingMuteFinishTime = showHowlingMuteFinishTime;
                HCLog.i(TAG, "setShowHowlingMuteFinishTime " + showHowlingMuteFinishTime);
            }
        }
    }

    /**
     * A start later than the stored finish marks a dialog as in progress, which makes
     * canProcessHowlingMute return false and lets the next finish time be stored.
     */
    public void setShowHowlingMuteStartTime(long showHowlingMuteStartTime) {
        synchronized (howlingLock) {
            this.showHowlingMuteStartTime = showHowlingMuteStartTime;
        }
        HCLog.i(TAG, "setShowHowlingMuteStartTime " + showHowlingMuteStartTime);
    }

    public static final long HOWLING_MUTE_INTERVAL_MIN = 120000L;

    /**
     * 避免高频弹窗
     * @return boolean
     */
    public boolean canProcessHowlingMute() {
        // Example with start 8000: before a finish is stored (finish 0) the answer is false at any
        // time; with finish 10000, now 125000 gives a gap of 115000, not greater, so false, while
        // now 125001 gives true.
        synchronized (howlingLock) {
            if (showHowlingMuteStartTime > showHowlingMuteFinishTime) {
                return false;
            }

            return  System.currentTimeMillis() - showHowlingMuteFinishTime >
                    HOWLING_MUTE_INTERVAL_MIN - HOWLING_MAX_DELAY_INTERVAL;
        }
    }

    /**
     * True once a finish newer than the last start has been stored, which is also when
     * canProcessHowlingMute begins timing the quiet period.
     */
    public boolean isHasShownHowlingTipDialog() {
        return showHowlingMuteFinishTime > showHowlingMuteStartTime;
    }


    /**
     * Guards the howling flag and both howling times, and is created with each instance.
     */
    public Object howlingLock = new Object();

    /**
     * Returns the current instance without creating one, so it is null before the first
     * getInstance call.
     */
    public static ConfUIState getmInstance() {
        return mInstance;
    }

    /**
     * Replaces the shared instance that getInstance returns; passing null makes the next
     * getInstance build a fresh one.
     */
    public static void setmInstance(ConfUIState mInstance) {
        ConfUIState.mInstance = mInstance;
    }

    /**
     * 判断当前VoteMenu是否显示
     * @return true 显示 false 不显示
     */
    public boolean isDisplayVoteMenu() {
        return isDisplayVoteMenu;
    }

    /**
     * 设置VoteMenu显示
     * @param displayVoteMenu true 显示 false 不显示
     */
    public void setDisplayVoteMenu(boolean displayVoteMenu) {
        isDisplayVoteMenu = displayVoteMenu;
    }

    public MoveBreakoutConfAttendeeInfo getMoveBreakoutConfAttendeeInfo() {
        return moveBreakoutConfAttendeeInfo;
    }

    public void setMoveBreakoutConfAttendeeInfo(final MoveBreakoutConfAttendeeInfo moveBreakoutConfAttendeeInfo) {
        this.moveBreakoutConfAttendeeInfo = moveBreakoutConfAttendeeInfo;
    }

    public VoteInfo getVoteInfo() {
        return mVoteInfo;
    }

    public void setVoteInfo(VoteInfo mVoteInfo) {
        this.mVoteInfo = mVoteInfo;
    }

    public BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode breakoutMainConfTipMode;

    public BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode getBreakoutMainConfTipMode() {
        return breakoutMainConfTipMode;
    }

    public void setBreakoutMainConfTipMode(final BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode breakoutMainConfTipMode) {
        HCLog.d(TAG, "setBreakoutMainConfTipMode " + breakoutMainConfTipMode);
        this.breakoutMainConfTipMode = breakoutMainConfTipMode;
    }

    public BreakoutSubConfBubbleTipMenuLayout.BreakoutSubConfTipMode breakoutSubConfTipMode;

    public BreakoutSubConfBubbleTipMenuLayout.BreakoutSubConfTipMode getBreakoutSubConfTipMode() {
        return breakoutSubConfTipMode;
    }

    public void setBreakoutSubConfTipMode(final BreakoutSubConfBubbleTipMenuLayout.BreakoutSubConfTipMode breakoutSubConfTipMode) {
        HCLog.d(TAG, "setBreakoutSubConfTipMode " + breakoutSubConfTipMode);
        this.breakoutSubConfTipMode = breakoutSubConfTipMode;
    }

    /**
     * 子会议列表内的与会人
     * key = subConfId
     * value = List<BreakoutConfAttendeeInfo>
     */
    public Map<String, List<BreakoutConfAttendeeInfo>> breakoutAttendeesMap;

    public Map<String, List<BreakoutConfAttendeeInfo>> getBreakoutAttendeesMap() {
        return breakoutAttendeesMap;
    }

    public void setBreakoutAttendeesMap(final Map<String, List<BreakoutConfAttendeeInfo>> breakoutAttendeesMap) {
        this.breakoutAttendeesMap = breakoutAttendeesMap;
    }

    /**
     * 处于求助状态的与会人
     * key = attendee.id
     */
    public Map<String, BreakoutConfAttendeeInfo> requestHelpMap;

    /**
     * Never returns null: without a stored map a new empty one is returned, and entries put into
     * that map are not kept.
     */
    public Map<String, BreakoutConfAttendeeInfo> getRequestHelpMap() {
        return requestHelpMap == null ? new HashMap<String, BreakoutConfAttendeeInfo>() : requestHelpMap;
    }

    public void setRequestHelpMap(final Map<String, BreakoutConfAttendeeInfo> requestHelpMap) {
        this.requestHelpMap = requestHelpMap;
    }

    public ConfInfoInBreakoutConf breakoutConfInfo;

    public ConfInfoInBreakoutConf getBreakoutConfInfo() {
        return breakoutConfInfo;
    }

    public void setBreakoutConfInfo(final ConfInfoInBreakoutConf breakoutConfInfo) {
        this.breakoutConfInfo = breakoutConfInfo;
    }

    public AskHelpStateType askHelpState;

    public AskHelpStateType getAskHelpState() {
        return askHelpState;
    }

    public void setAskHelpState(AskHelpStateType askHelpState) {
        this.askHelpState = askHelpState;
    }

    public long diffTime;

    public long getDiffTime() {
        return diffTime;
    }

    /**
     * Only a call made while the stored value is zero takes effect, so the first non-zero value
     * sticks until resetConfUIState sets it back to zero; passing zero leaves the next call free
     * to set it.
     */
    public void setDiffTime(final long diffTime) {
        HCLog.d(TAG, "breakout diffTime " + diffTime);
        // 只记录第一次设置的值
        if (this.diffTime == 0) {
            this.diffTime = diffTime;
        }
    }

    public boolean supportBreakoutConf;

    public boolean isSupportBreakoutConf() {
        return supportBreakoutConf;
    }

    public void setSupportBreakoutConf(final boolean supportBreakoutConf) {
        this.supportBreakoutConf = supportBreakoutConf;
    }

    public String breakoutId;

    public String getBreakoutId() {
        return breakoutId;
    }

    public void setBreakoutId(final String breakoutId) {
        this.breakoutId = breakoutId;
    }

    public String breakoutName;

    public String getBreakoutName() {
        return breakoutName;
    }

    public void setBreakoutName(final String breakoutName) {
        this.breakoutName = breakoutName;
    }

    /**
     * 入会状态
     */
    public JoinStatusType joinStatus = JoinStatusType.JOIN_STATUS_NOT_INCONF;
    public JoinStatusType getJoinStatus() {
        return joinStatus;
    }

    public void setJoinStatus(final JoinStatusType joinStatus) {
        this.joinStatus = joinStatus;
    }

    public boolean isShowVideoPlayerTip() {
        return isShowVideoPlayerTip;
    }

    public void setShowVideoPlayerTip(final boolean showVideoPlayerTip) {
        isShowVideoPlayerTip = showVideoPlayerTip;
    }

    public boolean isShowVideoPlayerPause() {
        return isShowVideoPlayerPause;
    }

    public void setShowVideoPlayerPause(final boolean showVideoPlayerPause) {
        isShowVideoPlayerPause = showVideoPlayerPause;
    }

    public boolean isArAssistCreator() { return isArAssistCreator; }

    public void setArAssistCreator(final boolean arAssistCreator) { isArAssistCreator = arAssistCreator; }

    public boolean isArAttendeeJoin() { return isArAttendeeJoin; }

    public void setArAttendeeJoin(final boolean arAttendeeJoin) { isArAttendeeJoin = arAttendeeJoin; }

    public boolean isInTransitionConf() {
        return inTransitionConf;
    }

    public void setInTransitionConf(boolean inTransitionConf) {
        this.inTransitionConf = inTransitionConf;
    }

    /**
     * Weakly held, so the activity can be garbage collected while still referenced here.
     */
    public WeakReference<Activity> curInMeetingActivityRef;

    public void setLatestInMeetingActivity(final Activity inMeetingActivity){
        curInMeetingActivityRef = new WeakReference<>(inMeetingActivity);
    }

    /**
     * Clears the reference only when it still points at this same activity instance, so an older
     * activity going away cannot drop a newer one's entry.
     */
    public void removeInMeetingActivityRef(final Activity inMeetingActivity){
        if (curInMeetingActivityRef != null && curInMeetingActivityRef.get() != null
                && curInMeetingActivityRef.get() == inMeetingActivity){
            curInMeetingActivityRef = null;
        }
    }

    public boolean isLatestInMeetingActivity(final Activity checkInMeetingActivity){
        // With no reference, or once its activity has been collected, any activity counts as the
        // latest.
        if (curInMeetingActivityRef == null || curInMeetingActivityRef.get() == null) {
            return true;
        }
        return curInMeetingActivityRef.get() == checkInMeetingActivity;
    }

    public int maxUserNumInOneGalleryPage;

    /**
     * Example: a phone gets 4; a tablet whose hardware is on the 16-view list gets 16; another
     * tablet with a high CPU level gets 9, otherwise 4. The result stays cached in the field.
     */
    public int getMaxUserNumInOneGalleryPage() {
        if (maxUserNumInOneGalleryPage == 0) {
            maxUserNumInOneGalleryPage = 4;
            if (Utils.getApp() != null && LayoutUtil.isTablet(Utils.getApp())) {
                if (isSupport16VideoView()) { // 支持16画面的设备，选择默认16画面布局
                    maxUserNumInOneGalleryPage = 16;
                } else if (CpuLevelUtil.getCpuLevelSafe() == CpuLevel.CALL_CPU_LEVEL_HIGH) { // CPU高端机，选择默认9画面布局
                    maxUserNumInOneGalleryPage = 9;
                }
            }
        }
        return maxUserNumInOneGalleryPage;
    }

    public final boolean isSupport16VideoView() {
        String hardWare = DevicePerformanceLevelUtil.getHardWare();
        if (TextUtils.isEmpty(hardWare)) {
            return false;
        }
        // Matches when the lower-cased hardware string is contained in a lower-cased list item, so
        // hardware "ab" matches an item "AB-1", but hardware "ab-1" does not match an item "ab".
        final String check = hardWare.toLowerCase(Locale.ROOT);
        for (String item : UsgDefaultConstant.USE_16_VIDEO_PAD_HARDWARE_WHITE_LIST) {
            if (item.toLowerCase(Locale.ROOT).contains(check)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Set back to false by resetConfUIState.
     */
    public boolean hasDynamicDownloadDialogShown = false;

    public boolean hasDynamicDownloadDialogShown() {
        return hasDynamicDownloadDialogShown;
    }

    public void setDynamicDownloadDialogShown(final boolean dynamicDownloadDialogShown) {
        hasDynamicDownloadDialogShown = dynamicDownloadDialogShown;
    }

    public boolean isUserCloseWebinarTip;

    public boolean isUserCloseWebinarTip() {
        return isUserCloseWebinarTip;
    }

    public void setUserCloseWebinarTip(boolean userCloseWebinarTip) {
        isUserCloseWebinarTip = userCloseWebinarTip;
    }
}

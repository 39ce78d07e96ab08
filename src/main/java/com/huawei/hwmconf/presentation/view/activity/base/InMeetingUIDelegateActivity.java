/*
 * Base in-meeting activity that implements InMeetingView, mostly with empty or default bodies that
 * a subclass overrides to drive a real layout. The video pager methods all go through getViewPager
 * and getVideoPagerAdapter. Both return null here, so each pager method falls back to 0, null or
 * no action until a subclass supplies them. Two flows do real work. On every resume, a one-shot
 * sticky EnterInMeetingTipsEvent becomes either a toast or a top dialog, and the main-thread
 * handler later posts a hide event for that dialog. A breakout list popup is kept in
 * breakoutListDialog, replaced on each show, and closed when the configuration changes.
 */
package com.huawei.hwmconf.presentation.view.activity.base;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.huawei.hwmchat.model.ChatItemModel;
import com.huawei.hwmcommonui.ui.popup.container.ContainerPopupBuilder;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.dialog.base.DialogParams;
import com.huawei.hwmcommonui.ui.popup.dialog.base.DialogUsageType;
import com.huawei.hwmcommonui.ui.popup.dialog.popuplayout.PopupDialogItemCallBack;
import com.huawei.hwmcommonui.ui.popup.dialog.popuplayout.PopupDialogStyle;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.adapter.VideoPageAdapter;
import com.huawei.hwmconf.presentation.eventbus.EnterInMeetingTipsEvent;
import com.huawei.hwmconf.presentation.eventbus.HideInMeetingTopDialogEvent;
import com.huawei.hwmconf.presentation.model.BubbleUsageType;
import com.huawei.hwmconf.presentation.model.CallInfoModel;
import com.huawei.hwmconf.presentation.model.GalleryVideoMode;
import com.huawei.hwmconf.presentation.model.GalleryVideoPagerEntity;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.presentation.view.activity.InMeetingBaseActivity;
import com.huawei.hwmconf.presentation.view.component.ZoomViewPager;
import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutListView;
import com.huawei.hwmconf.presentation.view.fragment.BaseFragment;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataQosInfo;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.AudioStatsInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.VideoStatsInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 作为UI内容委托器对象，用于隔离参会页面和具体ui页面相关操作。
 */

public class InMeetingUIDelegateActivity extends InMeetingBaseActivity implements InMeetingView {

    /**
     * Time in milliseconds a top message dialog stays up before hideMsgTopDialogTask runs. A
     * message shown at time t is asked to hide at t + 5000 ms, unless a newer message restarts the
     * timer.
     */
    public static final int SHOW_MSG_DURATION_MILLIS = 5000;

    /**
     * Bound to the main looper, so the hide task runs on the UI thread whatever thread
     * showTopDialogMsg was called from. Posting and cancelling both use this one handler, which
     * lets removeCallbacks find the pending task.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Returns null here, and every pager helper below checks for that. Without an override they
     * return 0 or null, or do nothing, instead of failing.
     */
    public ZoomViewPager getViewPager() {
        return null;
    }

    /**
     * Returns null here, like getViewPager. A subclass returns its adapter so that page counts,
     * fragment lookups and page refreshes reach real pages.
     */
    public VideoPageAdapter getVideoPagerAdapter() {
        return null;
    }

    /**
     * Reads the page index from the pager, or returns 0 when there is none. A missing pager
     * therefore looks the same as being on the first page.
     */
    @Override
    public int getViewPageCurrentItem() {
        if (getViewPager() != null) {
            return getViewPager().getCurrentItem();
        }
        return 0;
    }

    /**
     * Passes false so the pager jumps straight to the page without a smooth scroll. The call is
     * ignored when there is no pager.
     */
    @Override
    public void setViewPageCurrentItem(int currentItem) {
        if (getViewPager() != null) {
            getViewPager().setCurrentItem(currentItem, false);
        }
    }

    /**
     * Without an adapter this returns 0. Combined with getViewPageCurrentItem, a plain instance
     * reports current item 0 of 0 pages.
     */
    @Override
    public int getViewPageItemCount() {
        if (getVideoPagerAdapter() != null) {
            return getVideoPagerAdapter().getCount();
        }
        return 0;
    }

    /**
     * Posted through runOnUiThread so callers on other threads can report a selection. The adapter
     * is looked up inside the runnable, so the adapter present when it runs is the one that gets
     * notified.
     */
    @Override
    public void onPageSelected(int position) {
        runOnUiThread(() -> {
            if (getVideoPagerAdapter() != null) {
                getVideoPagerAdapter().onPageSelected(position);
            }
        });
    }

    /**
     * Returns null in two cases: when there is no adapter, and when the adapter itself returns
     * null for that position.
     */
    @Override
    public Fragment getFragmentItem(int position) {
        if (getVideoPagerAdapter() != null) {
            return getVideoPagerAdapter().getItem(position);
        }
        return null;
    }

    /**
     * Returns the adapter's current fragment only if it is a BaseFragment. A fragment of any other
     * type, or no fragment, yields null, so callers must check for null.
     */
    @Override
    public BaseFragment getCurrentFragment() {
        if (getVideoPagerAdapter() != null) {
            Fragment fragment = getVideoPagerAdapter().getCurrFragment();
            if (fragment instanceof BaseFragment) {
                return (BaseFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Empty here. refreshViewPager is the method that forwards entity lists and mode to the
     * adapter.
     */
    @Override
    public void initViewPager(List<GalleryVideoPagerEntity> galleryVideoPagerEntities, GalleryVideoMode mode) {
    }

    /**
     * The list reference is captured by the lambda, so the adapter sees the list as it is when the
     * runnable runs on the UI thread, not a copy taken at call time.
     */
    @Override
    public void refreshViewPager(List<GalleryVideoPagerEntity> galleryVideoPagerEntities, GalleryVideoMode mode) {
        runOnUiThread(() -> {
            if (getVideoPagerAdapter() != null) {
                getVideoPagerAdapter().refreshViewPager(galleryVideoPagerEntities, mode);
            }
        });
    }

    /**
     * Posted to the UI thread, the same way refreshViewPager is, with the adapter looked up when
     * the runnable runs.
     */
    @Override
    public void switchOnlyLargeVideo() {
        runOnUiThread(()-> {
            if (getVideoPagerAdapter() != null) {
                getVideoPagerAdapter().switchOnlyLargeVideo();
            }
        });

    }

    /**
     * Unlike the two methods above, this calls the adapter directly on the caller's thread instead
     * of posting through runOnUiThread.
     */
    @Override
    public void switchOnlyWebinarAudienceWaitingRoom() {
        if (getVideoPagerAdapter() != null) {
            getVideoPagerAdapter().switchOnlyWebinarAudienceWaitingRoom();
        }
    }

    /**
     * This and most of the view callbacks that follow have empty bodies in this class. Calling
     * them on a plain instance has no visible effect; a subclass overrides the ones its layout
     * needs.
     */
    @Override
    public void clearVideoPage() {

    }

    @Override
    public int getCurrentGalleryVideoPagerNo() {
        // Always returns 0 here, whatever the pager state.
        return 0;
    }

    @Override
    public void refreshPageIndex(int currTotal) {
    }

    @Override
    public void switchViewPage(int currIndex) {

    }

    @Override
    public void updateQosView(List<VideoStatsInfo> videoList, List<AudioStatsInfo> audioList) {

    }

    @Override
    public void setQosVisibility(int visibility) {

    }

    @Override
    public void setQosImgVisibility(int visibility) {

    }

    @Override
    public void updateSignalImg(int resId) {

    }

    @Override
    public void setPageIndexVisibility(int visibility) {

    }

    @Override
    public void setTopBarVisibility(int visibility) {

    }

    @Override
    public void switchOnlyAttendeeWaitingRoom() {

    }

    @Override
    public void switchOnlyAttendeeWaitingBeforeConf() {

    }

    @Override
    public void switchAttendeeWaitingBeforeConfOrWaitingRoomToolbar(boolean isAttendeeWaitingMode) {

    }

    @Override
    public void setToolbarVisibility(int visibility) {

    }

    @Override
    public void setToolbarVisibility(int visibility, boolean needAnimation) {

    }

    @Override
    public void setToolbarMenuVisibility(int menuId, int visibility) {

    }

    @Override
    public void setExitBtnVisibility(int visibility) {

    }

    @Override
    public void setAudioConfDesc(String desc) {

    }

    @Override
    public void setAudioConfTitle(String title) {

    }

    @Override
    public void setDetailPageVisibility(int visibility) {

    }

    @Override
    public void setAudioConfPageVisibility(int visibility) {

    }

    @Override
    public void setEncryptConfDesc(String title) {

    }

    @Override
    public void setEncryptionConfImageVisibility(int visibility) {

    }

    @Override
    public void setLeaveBtnText(String text) {

    }

    @Override
    public void setParticipantBtnImg(int id) {

    }

    @Override
    public void setParticipantBtnText(String text) {

    }

    @Override
    public void setParticipantBtnVisibility(int currntParticipatNum, boolean showParticipantTransitionAnimation) {

    }

    @Override
    public void updateWaitingAudienceSize(int waitingAudienceMembers) {

    }

    @Override
    public void setInterpretingTip(String strRequestIsWaiting, int tipTextViewVisibility) {

    }

    @Override
    public void updateResourceInactivePromptStatus(boolean isResourceOccupyMini) {

    }

    @Override
    public void dismissResourceInactivePromptDialog() {

    }

    @Override
    public void setInterpretingTipVisibility(int visibility) {

    }

    @Override
    public void showPwdEditDialog(String defaultPwd, String title, ButtonParams.OnDialogButtonClick listener) {

    }

    @Override
    public void setIsDoingTransToConf(boolean isDoing) {

    }

    @Override
    public void setInviteBtnVisibility(int visibility) {

    }

    @Override
    public void setCameraBtnVisibility(int visibility) {

    }

    @Override
    public void setCameraBtnImage(int resId) {

    }

    @Override
    public void setChatBtnEnable(boolean enable) {

    }

    @Override
    public void setCameraBtnEnable(boolean enable) {

    }

    @Override
    public void setMicBtnEnable(boolean enable) {

    }

    @Override
    public void setShareBtnEnable(boolean enable) {

    }

    @Override
    public void updateConfInfo(MeetingInfo meetingInfo) {

    }

    @Override
    public void setDeprecatedSDKHintVisibility(int visibility) {

    }

    @Override
    public void setShareBtnVisibility(int visibility) {

    }

    @Override
    public void setLeaveBtnEnable(boolean enabled) {

    }

    @Override
    public void updateDataCodecInfo(DataQosInfo dataQosInfo) {

    }

    @Override
    public void setExitBtnEnable(boolean enable) {

    }

    @Override
    public void updateLockImageVisibility(int visibility) {

    }

    @Override
    public void setShareLockStatus(boolean status) {

    }

    @Override
    public void setAudioCallPageVisibility(int visibility) {

    }

    @Override
    public void setAudioCallAvatar(Bitmap bitmap) {

    }

    @Override
    public void setAudioCallTitle(String title) {

    }

    @Override
    public void setAudioCallDesc(int strId) {

    }

    @Override
    public void setAudioCallDesc(String desc) {

    }

    @Override
    public void setAudioCallDescVisibility(int visibility) {

    }

    @Override
    public void setTransVideoBtnVisibility(int visibility) {

    }

    @Override
    public void reloadAudioCallPageMenu() {

    }

    @Override
    public void setConfAudioCallToolBarVisibility(int visibility) {

    }

    @Override
    public void setConfHangUpBtnVisibility(int visibility) {

    }

    @Override
    public void setFinishAndRouteOthers(boolean isFinish) {

    }

    @Override
    public void updateCameraBtn(boolean isOpened) {

    }

    @Override
    public void setSwitchRoleOverlayViewVisibility(int visibility) {

    }

    @Override
    public void setCloudLiveVisibility(int visibility) {

    }

    @Override
    public void setRecordingView() {

    }

    @Override
    public void setCloudLiveView() {

    }

    @Override
    public void updateHandsBtn(boolean isHandsUp) {

    }

    @Override
    public void hideBubbleTips() {

    }

    @Override
    public void showBubbleTips(String content, BubbleUsageType bubbleUsageType) {

    }

    @Override
    public void configProximityMonitoring() {

    }

    @Override
    public void unRegisterProximityMonitoring() {

    }

    @Override
    public void updateSpeakerBtn(AudioRouteType audioRouteType) {

    }

    @Override
    public void reloadSpeakerBtn() {

    }

    @Override
    public void changeSpeaker() {

    }

    @Override
    public void setSpeakerBtnEnable(boolean enable) {

    }

    @Override
    public void setSpeakerBtnVisibility(int visibility, int speakerResId) {

    }

    @Override
    public void showEncryptCallInfo(String remoteCallNumber) {

    }

    @Override
    public void updateShareBtn(boolean isShowIndicator, boolean isSharing) {

    }

    @Override
    public void updateChatMenuStatus(boolean endBurn) {

    }

    @Override
    public void updateCallInfo(CallInfoModel callInfoModel) {

    }

    @Override
    public void startMultiStreamScanRequest(int deviceInfoLisHeight) {

    }

    @Override
    public void updateDeprecatedSDKHintLayout() {

    }

    @Override
    public void endCtd() {

    }

    @Override
    public void justEndProjectionConf() {

    }

    @Override
    public void goRouteConfSettingActivity() {

    }

    @Override
    public void goRouteConfMsgActivity() {

    }

    @Override
    public void goRouteParticipantActivity() {

    }

    @Override
    public void goRouteLanguageChannelActivity() {

    }

    @Override
    public void justFinish() {

    }

    @Override
    public void clickLeaveConf() {

    }

    @Override
    public void transCallToConfUI() {

    }

    @Override
    public void reloadToolbarMenu() {

    }

    @Override
    public void hideCTDMenu() {

    }

    @Override
    public void closePopWindow() {

    }

    @Override
    public void updateAudienceWatchTips(boolean isRecord, boolean isNoticeOpen) {

    }

    @Override
    public void setBottomTipsParams(String tip, int color) {

    }

    @Override
    public void setBottomTipsParams(String tip, int color, int length) {

    }

    @Override
    public void setTipsLayoutVisibility(int visibility) {

    }

    @Override
    public void setSubtitleComponentVisibility(int visibility) {

    }

    @Override
    public void showParticipantInviteBubble() {

    }

    @Override
    public void maskAnimation(boolean isActive) {

    }

    @Override
    public void showProjectionConfTip() {

    }

    @Override
    public void goRouteLoginActivity() {

    }

    @Override
    public void setBottomChatShow(boolean isShow) {

    }

    @Override
    public void setPopupDialogHidden() {

    }

    @Override
    public void setMessageNum(int size) {

    }

    @Override
    public void setAttendeeMenuBadgeText(String badgeText) {

    }

    @Override
    public void setConfCtdNumberHint(String confCtdNumberHint) {

    }

    @Override
    public void enableOrientationListener(boolean isEnable) {

    }

    @Override
    public void setIncomingPageVisibility(int visibility) {

    }

    @Override
    public void setP2PConfIncomingPageVisibility(int visibility) {

    }

    @Override
    public void setRotateScreenVisibility(int visibility) {

    }

    @Override
    public void setIncomingPage(String name, String number, boolean isUC, boolean isAudit, boolean isVideo) {

    }

    @Override
    public void updateAudienceJoinBtn(boolean isAudienceSign) {

    }

    @Override
    public void setP2PConfIncomingPage(Bitmap avatar, String name, boolean isHideName) {

    }

    @Override
    public void setP2PConfPageVisibility(int visibility) {

    }

    @Override
    public void setP2PConfPageAvatar(Bitmap avatar) {

    }

    @Override
    public void setP2PConfPage(Bitmap avatar, String name, boolean isHideName) {

    }

    @Override
    public void setBreakoutBtnVisibility(int visibility) {

    }

    @Override
    public void setVoteBtnVisibility(boolean isShow) {

    }

    @Override
    public void updateMicImage(int muteId) {

    }

    @Override
    public void finishOrGoHome() {

    }

    @Override
    public void updateMicBtn(boolean isMute) {

    }

    @Override
    public void setConfToolbarEnable(boolean isEnable) {

    }

    @Override
    public void goRouteVirtualBackgroundActivity() {

    }

    /**
     * Returns a fixed 0 here, whatever the real device rotation.
     */
    @Override
    public int getCurrDisplayRotation() {
        return 0;
    }

    @Override
    public void updateTipsLayout(boolean isNetDisconnected) {

    }

    @Override
    public void moveTaskToBack() {

    }

    @Override
    public void updateMeetingInfo(MeetingInfo meetingInfo) {

    }

    @Override
    public void setBulletScreenLayoutVisibility(int visibility) {

    }

    @Override
    public void onClickShare() {

    }

    @Override
    public void showRenameDialog(ButtonParams.OnDialogButtonClick renameConfListener, String confSubject,
        boolean isChair) {

    }

    @Override
    public void goVotePage(String url, int height, String voteTitle) {

    }

    /**
     * Any existing popup is closed first, so at most one breakout list is tracked at a time.
     * Calling with false therefore only closes the current window and returns.
     */
    @Override
    public void showBreakoutListWindow(boolean isShow) {
        HCLog.i("showBreakoutListWindow", "showBreakoutListWindow " + isShow);
        dismissBreakoutListDialog();
        if (!isShow) {
            return;
        }

        // Orientation is read once when the popup is shown, and the same flag goes to both the
        // view and the builder. A later rotation is handled by closing the popup in
        // onConfigurationChanged, not by updating it.
        boolean isLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        BreakoutListView breakoutListView = new BreakoutListView(getActivity());
        breakoutListView.setLandscape(isLand);
        ContainerPopupBuilder popupBuilder = new ContainerPopupBuilder(this, breakoutListView);
        popupBuilder.setEnableTouchEvent(false);
        popupBuilder.setLandscape(isLand);
        // The shown dialog is kept in breakoutListDialog so that dismissBreakoutListDialog can
        // close it on the next call or on a configuration change.
        breakoutListDialog = popupBuilder.show();
        // 销毁的时候自动关闭窗口
        addAutoDismissDialogOnDestroy(breakoutListDialog);
    }

    @Override
    public void showMoreRedPoint(boolean hasUnConfirmedVote) {

    }

    @Override
    public void showVoteBubble() {

    }

    @Override
    public void updateBottomTipsLayout(boolean isShow, boolean isDataTips) {

    }

    @Override
    public void setGuestPasswordShowOrHide(boolean isShow) {

    }

    @Override
    public void setChairPasswordShowOrHide(boolean isShow) {

    }

    @Override
    public void setBottomChatText(ChatItemModel chatItemModel) {

    }

    @Override
    public void showEncryptionConfDesc(boolean isShowEncryptionConfDesc) {

    }

    @Override
    public void showAlertDialog(String title, String content, boolean isQuit, int delayFinishActivity,
        ButtonParams.OnDialogButtonClick onDialogButtonClick) {

    }

    @Override
    public void showAlertDialog(String content, boolean isQuit,
        ButtonParams.OnDialogButtonClick onDialogButtonClick) {

    }

    @Override
    public void showAlertDialog(String content, int delayFinishActivity,
        ButtonParams.OnDialogButtonClick onDialogButtonClick) {

    }

    @Override
    public void showCheckboxDialog(String title, String content, String disconnectTips, int delayFinishActivity,
        boolean isTipChecked, ButtonParams.OnDialogButtonClick onDialogButtonClick,
        ButtonParams.OnDialogButtonClick onDialogButtonClick2) {

    }

    @Override
    public void showConfEndConfirmDialog(SDKERR sdkErr) {

    }

    @Override
    public void showPwdEditDialog(String defaultPwd, String title,
        ButtonParams.OnDialogButtonClick onLeftButtonClickListener,
        ButtonParams.OnDialogButtonClick onRightButtonClickListener) {

    }

    @Override
    public Dialog showAlertDialog(String title, String content, String confirm, int isQuit, ButtonParams.OnDialogButtonClick onDialogButtonClick) {
        return null;
    }

    @Override
    public Dialog showTitleDialog(String title, String content, String subcontent, ButtonParams.OnDialogButtonClick onDialogButtonClick, String buttonContent, ButtonParams.OnDialogButtonClick dialogButtonClick) {
        return null;
    }

    @Override
    public void showOrHideToolbar() {

    }

    /**
     * Always returns false here, so callers see the toolbar as hidden unless a subclass overrides
     * this.
     */
    @Override
    public boolean isToolbarShow() {
        return false;
    }

    /**
     * Tips are checked on every resume. The sticky event is removed the first time it is handled,
     * so later resumes show nothing until a new sticky event is posted.
     */
    @Override
    public void onResume() {
        super.onResume();
        showEnterInMeetingTips();
    }

    @Override
    public FrameLayout getLocalVideoHideView() {
        return null;
    }

    @Override
    public void removeLocalVideoHideView() {

    }

    @Override
    public void showPopupLayout(PopupDialogStyle popupDialogStyle, List<PopWindowItem> popWindowItems,
        PopupDialogItemCallBack popupLayoutClickListener) {

    }

    @Override
    public void showLeavePopupWindow(List<PopWindowItem> popWindowItems, String summaryUrl, boolean isChairMan,
        PopupWindowItemCallBack popupLayoutClickListener) {

    }

    @Override
    public void showMorePopupWindow(View popUpView, List<PopWindowItem> popWindowItems,
        PopupWindowItemCallBack popupLayoutClickListener) {

    }

    @Override
    public void setCurrentScreenOrientation() {

    }

    /**
     * Fetches the sticky event and removes it before showing anything, so a tip appears only once.
     * An event with empty tipMsg is still consumed but shows nothing. Type 10000 shows a short
     * centred toast; any other type goes to showTopDialogMsg with the event's title.
     */
    public final void showEnterInMeetingTips() {
        EnterInMeetingTipsEvent event =
            EventBus.getDefault().getStickyEvent(EnterInMeetingTipsEvent.class);
        if (event != null) {
            // 仅显示一次，去除粘性事件
            EventBus.getDefault().removeStickyEvent(EnterInMeetingTipsEvent.class);
            if (!TextUtils.isEmpty(event.tipMsg)) {
                if (event.type == 10000) {
                    ToastBuilder.showToast(event.tipMsg, Toast.LENGTH_SHORT, Gravity.CENTER);

                } else {
                    showTopDialogMsg(event.tipMsg, event.title);

                }
            }
        }
    }

    /**
     * Any pending hide is cancelled first. Example: a second message arriving 3000 ms after the
     * first gets a full 5000 ms, instead of being hidden 2000 ms later by the first timer.
     */
    public final void showTopDialogMsg(String msg, String title) {
        handler.removeCallbacks(hideMsgTopDialogTask);
        DialogParams dialogParams;
        // With a null title, msg becomes the dialog title and there is no content. Any non-null
        // title, even an empty one, takes the else branch, which shows title plus msg as content.
        // In both branches the dismiss listener cancels the pending hide, so a dialog closed early
        // posts no later hide event.
        if (title == null) {
            dialogParams = new DialogParams.Builder().setTitle(msg).setOnDismissListener(
                dialog -> handler.removeCallbacks(hideMsgTopDialogTask))
                .setDialogUsageType(DialogUsageType.MEETING_MSG_TOP_DIALOG_TIPS).build();
        } else {
            dialogParams = new DialogParams.Builder().setTitle(title).setContent(msg).setOnDismissListener(
                dialog -> handler.removeCallbacks(hideMsgTopDialogTask))
                .setDialogUsageType(DialogUsageType.MEETING_MSG_TOP_DIALOG_TIPS).build();
        }
        // The timer starts only after showInMeetingTopDialog has been called.
        // showInMeetingTopDialog has an empty body here, so on a plain instance only the delayed
        // hide event happens.
        showInMeetingTopDialog(dialogParams);
        handler.postDelayed(hideMsgTopDialogTask, SHOW_MSG_DURATION_MILLIS);
    }
    /**
     * Posts a HideInMeetingTopDialogEvent with the usage type instead of dismissing a dialog
     * directly, so hiding is left to whoever subscribes. This single Runnable instance is posted
     * and cancelled every time, which is what lets removeCallbacks match it.
     */
    public Runnable hideMsgTopDialogTask = () -> EventBus.getDefault().post(
        new HideInMeetingTopDialogEvent(DialogUsageType.MEETING_MSG_TOP_DIALOG_TIPS));

    @Override
    public void seConfCtdHintVisibility(int visibility) {

    }

    /**
     * Empty here. showTopDialogMsg passes its built DialogParams to this method, so a subclass
     * must override it for top messages to appear.
     */
    @Override
    public void showInMeetingTopDialog(DialogParams dialogParams) {

    }

    /**
     * Empty here. Top message dialogs are asked to close through the posted
     * HideInMeetingTopDialogEvent rather than by calling this method.
     */
    @Override
    public void hideInMeetingTopDialog(DialogUsageType type) {

    }

    /**
     * Holds the breakout popup shown last, or null once it has been dismissed through
     * dismissBreakoutListDialog.
     */
    public Dialog breakoutListDialog;
    /**
     * The field is cleared only when the dialog was still showing. A dialog already closed some
     * other way stays referenced until the next showBreakoutListWindow replaces it.
     */
    public final void dismissBreakoutListDialog() {
        if (breakoutListDialog != null && breakoutListDialog.isShowing()) {
            breakoutListDialog.dismiss();
            breakoutListDialog = null;
        }
    }

    /**
     * Rotating or any other configuration change closes the breakout popup, which was laid out for
     * the old orientation. It is not reopened here; showBreakoutListWindow(true) has to be called
     * again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        dismissBreakoutListDialog();
    }
}

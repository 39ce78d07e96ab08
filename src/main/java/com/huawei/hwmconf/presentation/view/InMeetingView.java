/*
 * Declares what the main in-meeting screen must do for its presenter: toolbar buttons and their
 * enabled or visible states, the paged video gallery, the audio, point-to-point and incoming-call
 * pages, tips and bubbles, orientation and proximity handling, many dialog variants, and routes to
 * other screens. It extends InMeetingBaseView and redeclares some of its dialog and toast methods
 * with @Override. Most calls push state into the view; the few that return values report rotation,
 * toolbar state, pager position and count, fragments, a container or a shown Dialog.
 */
package com.huawei.hwmconf.presentation.view;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.huawei.hwmchat.model.ChatItemModel;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.dialog.base.DialogParams;
import com.huawei.hwmcommonui.ui.popup.dialog.base.DialogUsageType;
import com.huawei.hwmcommonui.ui.popup.dialog.popuplayout.PopupDialogItemCallBack;
import com.huawei.hwmcommonui.ui.popup.dialog.popuplayout.PopupDialogStyle;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack;
import com.huawei.hwmconf.presentation.model.BubbleUsageType;
import com.huawei.hwmconf.presentation.model.CallInfoModel;
import com.huawei.hwmconf.presentation.model.GalleryVideoMode;
import com.huawei.hwmconf.presentation.model.GalleryVideoPagerEntity;
import com.huawei.hwmconf.presentation.view.fragment.BaseFragment;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataQosInfo;
import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.AudioStatsInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.VideoStatsInfo;

import java.util.List;

public interface InMeetingView extends InMeetingBaseView {

    /**
     * The leave menu gets confId and isCloudRecording along with its items, and the callback
     * receives the pick.
     */
    void showLeavePopupWindow(List<PopWindowItem> list, String confId, boolean isCloudRecording, PopupWindowItemCallBack callback);

    void clickLeaveConf();

    void closePopWindow();

    void setCameraBtnVisibility(int visibility);

    void setStatusBarVisibility(boolean isVisible);

    void finishOrGoHome();

    /**
     * A separate exit from finishOrGoHome above, so the caller chooses which way the screen
     * closes.
     */
    void justFinish();

    void clearVideoPage();


    void reloadToolbarMenu();

    void setMobileScreenOrientation();

    void setCurrentScreenOrientation();

    /**
     * Takes an explicit orientation, unlike the two argument-free setters above;
     * getCurrDisplayRotation reads the current rotation.
     */
    void setScreenOrientation(int orientation);

    int getCurrDisplayRotation();

    void initRotationObserver();

    /**
     * One boolean call both turns orientation listening on and turns it off.
     */
    void enableOrientationListener(boolean enable);

    void reloadSpeakerBtn();

    void transCallToConfUI();

    void setTopBarVisibility(int visibility);

    void showOrHideToolbar();

    void moveTaskToBack();

    /**
     * Builds the gallery pager from a page list and a mode; refreshViewPager later takes the same
     * pair to update it.
     */
    void initViewPager(List<GalleryVideoPagerEntity> list, GalleryVideoMode galleryVideoMode);

    boolean isToolbarShow();

    void setInterpretingTip(String text, int duration);

    void setInterpretingTipVisibility(int visibility);

    void setExitBtnEnable(boolean enable);

    void setShareLockStatus(boolean isLocked);

    void setExitBtnVisibility(int visibility);

    void setRotateScreenVisibility(int visibility);

    void startMultiStreamScanRequest(int action);

    void setLeaveBtnText(String text);

    void setLeaveBtnEnable(boolean enable);

    void setBreakoutBtnVisibility(int visibility);

    void updateWaitingAudienceSize(int size);

    void setFinishAndRouteOthers(boolean isFinishAndRoute);

    /**
     * Builds the invite share dialog from the SMS link, the message and two labeled buttons;
     * hideInviteShareDialog below closes it.
     */
    void showInviteShareDialog(String smsUrl, String sharedMsg, String textLeft, ButtonParams.OnDialogButtonClick onClickLeft, String textRight, ButtonParams.OnDialogButtonClick onClickRight);

    void hideInviteShareDialog();

    void setInviteBtnVisibility(int visibility);

    void setParticipantBtnVisibility(int visibility, boolean isVisible);

    void updateAudienceJoinBtn(boolean isJoining);

    void updateAudienceWatchTips(boolean isShow, boolean isWatching);

    /**
     * Dialogs added here are kept so dismissInWaitingRoomDialog can close them together later.
     */
    void addDismissInWaitingRoomDialogList(Dialog dialog);

    void dismissInWaitingRoomDialog();

    void seConfCtdHintVisibility(int visibility);

    void setConfCtdNumberHint(String text);

    void endCtd();

    void hideCTDMenu();

    /**
     * Paired with unRegisterProximityMonitoring below, which undoes this setup.
     */
    void configProximityMonitoring();

    void unRegisterProximityMonitoring();

    void setPopupDialogHidden();
    void justEndProjectionConf();

    void showProjectionConfTip();

    /**
     * BubbleUsageType tells which kind of bubble the text is for; hideBubbleTips takes no type.
     */
    void showBubbleTips(String text, BubbleUsageType bubbleUsageType);

    void hideBubbleTips();

    void switchViewPage(int currentItem);

    void goVotePage(String confId, int questionType, String title);

    void showVoteBubble();

    void reloadAudioCallPageMenu();

    void updateMicImage(int iconId);

    void setPageIndexVisibility(int visibility);

    void setAudioCallTitle(String text);

    void setAudioCallDesc(String text);

    void setAudioCallDesc(int id);

    void setAudioCallDescVisibility(int visibility);

    void setAudioCallAvatar(Bitmap avatarBitmap);

    /**
     * Two flags: isEnable for whether the button works and isSharing for its sharing state.
     */
    void updateShareBtn(boolean isEnable, boolean isSharing);

    void refreshViewPager(List<GalleryVideoPagerEntity> galleryVideoPagerEntities, GalleryVideoMode mode);

    void refreshPageIndex(int currentIndexInPage);

    void setToolbarMenuVisibility(int itemId, int visibility);

    void showParticipantInviteBubble();

    void switchOnlyAttendeeWaitingRoom();

    void showBreakoutListWindow(boolean needShowListWindow);

    void onClickShare();

    void setAudioConfTitle(String text);

    void setAudioConfDesc(String text);

    void setAudioConfPageVisibility(int visibility);

    void setAudioCallPageVisibility(int visibility);

    void setCloudLiveVisibility(int visibility);

    void setCloudLiveView();

    void setRecordingView();

    void setEncryptionConfImageVisibility(int visibilityText);

    void setEncryptConfDesc(String text);

    void setDeprecatedSDKHintVisibility(int visibility);

    void setSwitchRoleOverlayViewVisibility(int visibility);

    void setDetailPageVisibility(int visibility);

    FrameLayout getLocalVideoHideView() ;

    /**
     * The point-to-point page, its incoming variant and the generic incoming page each have a
     * content setter and a separate visibility setter below, so filling a page and showing it are
     * distinct calls.
     */
    void setP2PConfPage(Bitmap avatarBitmap, String nickName, boolean isCancel);

    void setP2PConfIncomingPage(Bitmap avatarBitmap, String nickName, boolean isCancel);

    void setIncomingPage(String nickName, String tips, boolean isCancel, boolean isAccept, boolean hasCancelBtn);

    void setP2PConfIncomingPageVisibility(int visibility);

    void setIncomingPageVisibility(int visibility);

    void setP2PConfPageVisibility(int visibility);

    /**
     * The hasAnim flag chooses an animated change; the one-argument overload below takes none.
     */
    void setToolbarVisibility(int visibility, boolean hasAnim);

    void setToolbarVisibility(int visibility);

    void setIsDoingTransToConf(boolean isDoingTransToConf);

    void setBulletScreenLayoutVisibility(int visibility);

    void setBottomChatShow(boolean isShow);

    void setBottomChatText(ChatItemModel chatItemModel);

    void removeLocalVideoHideView();

    void showConfEndConfirmDialog(SDKERR sdkerr);

    void setConfAudioCallToolBarVisibility(int visibility);

    void setP2PConfPageAvatar(Bitmap avatarBitmap);

    /**
     * The showAlertDialog overloads differ by content, line limit, button text and resource id;
     * only the one taking btnText returns the Dialog.
     */
    void showAlertDialog(String title, boolean isChecked, ButtonParams.OnDialogButtonClick listener);

    void showAlertDialog(String title, String content, boolean isChecked, int maxLines, ButtonParams.OnDialogButtonClick listener);

    /**
     * Returns the shown Dialog so the caller can keep and dismiss it; each button has its own text
     * and listener.
     */
    Dialog showTitleDialog(String title, String content, String btnLeft, ButtonParams.OnDialogButtonClick leftListener, String btnRight, ButtonParams.OnDialogButtonClick rightListner);

    void showCheckboxDialog(String title, String content, String chechText, int maxlines, boolean isChecked, ButtonParams.OnDialogButtonClick leftListener, ButtonParams.OnDialogButtonClick rightListner);

    void showRenameDialog(ButtonParams.OnDialogButtonClick listener, String name, boolean enabled);

    void showPwdEditDialog(String title, String hint, ButtonParams.OnDialogButtonClick rightBtnClickListener);

    /**
     * Adds a left-button listener to the three-argument form above.
     */
    void showPwdEditDialog(String title, String hint, ButtonParams.OnDialogButtonClick rightBtnClickListener, ButtonParams.OnDialogButtonClick leftBtnClickListener);

    /**
     * Top dialogs are described by DialogParams, and hideInMeetingTopDialog picks the one to close
     * by its DialogUsageType.
     */
    void showInMeetingTopDialog(DialogParams param);

    void hideInMeetingTopDialog(DialogUsageType usageType);

    Dialog showAlertDialog(String title, String content, String btnText, int maxlines, ButtonParams.OnDialogButtonClick listener);

    void showAlertDialog(String title, int resId, ButtonParams.OnDialogButtonClick listener);

    @Override
    void showBaseDialog(String dialogTitle, String dialogContent, ButtonParams.OnDialogButtonClick leftBtnClickListener);

    @Override
    void showBaseDialog(String dialogTitle, String dialogContent, ButtonParams.OnDialogButtonClick leftBtnClickListener, String rightBtnTxt, ButtonParams.OnDialogButtonClick rightBtnClickListener);

    @Override
    void showToast(String text, int duration, int gravity);

    /**
     * Extends the toast with a line limit, single-line mode and truncation point on top of text,
     * duration and gravity.
     */
    @Override
    void showToast(String text, int duration, int gravity, int maxLines, boolean isSingleLine, TextUtils.TruncateAt ellipsize);

    void showMorePopupWindow(View anchor, List<PopWindowItem> list, PopupWindowItemCallBack callback);

    void setParticipantBtnText(String text);

    void setParticipantBtnImg(int resId);

    /**
     * Pager accessors: item count, current index, the fragment at an index, and a setter for the
     * current index.
     */
    int getViewPageItemCount();

    int getViewPageCurrentItem();

    Fragment getFragmentItem(int item);

    void setViewPageCurrentItem(int item);

    void goRouteConfSettingActivity();

    void goRouteParticipantActivity();

    void goRouteConfMsgActivity();

    void goRouteVirtualBackgroundActivity();

    void goRouteLanguageChannelActivity();

    /**
     * Video and audio statistics arrive together as two lists in one call.
     */
    void updateQosView(List<VideoStatsInfo> videoStatsInfoList, List<AudioStatsInfo> audioStatsInfoList);

    void goRouteLoginActivity();

    void onPageSelected(int position);

    void updateTipsLayout(boolean isShow);

    void setTipsLayoutVisibility(int visibility);

    void updateBottomTipsLayout(boolean isShow, boolean isCloudRec);

    void setBottomTipsParams(String text, int visibility);

    /**
     * Adds an icon resource id to the text and visibility of the two-argument form.
     */
    void setBottomTipsParams(String text, int visibility, int iconId);

    void updateCameraBtn(boolean isEnable);

    void updateMicBtn(boolean isEnable);

    void setCameraBtnImage(int iconId);

    void setMicBtnEnable(boolean isEnable);

    void setCameraBtnEnable(boolean isEnable);

    void setShareBtnEnable(boolean isEnable);

    void setSpeakerBtnEnable(boolean isEnable);

    /**
     * Sets the speaker button's visibility and icon in one call.
     */
    void setSpeakerBtnVisibility(int visibility, int iconId);

    void setChatBtnEnable(boolean isEnable);

    void maskAnimation(boolean isShow);

    void changeSpeaker();

    int getCurrentGalleryVideoPagerNo();

    /**
     * PopupDialogStyle selects the popup's style; the callback receives the chosen item.
     */
    void showPopupLayout(PopupDialogStyle popupDialogStyle, List<PopWindowItem> list, PopupDialogItemCallBack callback);

    /**
     * Returns BaseFragment, unlike getFragmentItem which returns a plain Fragment.
     */
    BaseFragment getCurrentFragment();

    void setQosImgVisibility(int visibility);

    void setQosVisibility(int visibility);

    void updateDataCodecInfo(DataQosInfo entity);

    void setConfHangUpBtnVisibility(int visibility);

    void setConfToolbarEnable(boolean isEnabled);

    void setTransVideoBtnVisibility(int visibility);

    void setVoteBtnVisibility(boolean isShow);

    void showMoreRedPoint(boolean isShow);

    /**
     * Both updateConfInfo and updateMeetingInfo below take a MeetingInfo, as separate entry
     * points.
     */
    void updateConfInfo(MeetingInfo info);

    void updateCallInfo(CallInfoModel callInfoModel);

    void setShareBtnVisibility(int visibility);

    void setAttendeeMenuBadgeText(String text);

    void setSubtitleComponentVisibility(int visibility);

    void setMessageNum(int num);

    void updateResourceInactivePromptStatus(boolean isPrompt);

    void dismissResourceInactivePromptDialog();

    /**
     * Takes the SDK's AudioRouteType, so the button follows the current audio route.
     */
    void updateSpeakerBtn(AudioRouteType routeType);

    void switchOnlyAttendeeWaitingBeforeConf();

    void switchOnlyLargeVideo();

    /**
     * One method whose isWaitingRoomMode flag chooses between the two toolbars in its name.
     */
    void switchAttendeeWaitingBeforeConfOrWaitingRoomToolbar(boolean isWaitingRoomMode);

    void switchOnlyWebinarAudienceWaitingRoom();

    void updateChatMenuStatus(boolean enable);

    void updateDeprecatedSDKHintLayout();

    void updateMeetingInfo(MeetingInfo info);

    void showEncryptCallInfo(String content);

    void updateLockImageVisibility(int isVisibility);

    /**
     * The same isVendorEncryption flag goes to the description and to both password setters below.
     */
    void showEncryptionConfDesc(boolean isVendorEncryption);

    void setChairPasswordShowOrHide(boolean isVendorEncryption);

    void setGuestPasswordShowOrHide(boolean isVendorEncryption);

    void updateHandsBtn(boolean isRaisingHand);

    void updateSignalImg(int img);

}

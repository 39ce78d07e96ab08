/*
 * Runs the in-meeting screen's helper logic. It reacts to pager scrolls and page selection by
 * switching orientation handling, refreshing the gallery surface and posting data-change notices.
 * While the QoS panel is open, it polls audio, video and data-sharing QoS on a timer. It also
 * builds the "more" popup menu: each IConfMenu from the toolbar menu proxy becomes a
 * PopWindowItem, and every item then passes through a chain of per-id handlers that remove it or
 * set its checked state, icon and flags from the live conference state. addListener and
 * removeListener must be called in pairs, because together they register and unregister this
 * object for three view-data ids and add and remove the join-status callback.
 */
package com.huawei.hwmconf.presentation.interactor;

import android.content.pm.ActivityInfo;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.huawei.hwmbiz.login.model.config.Configuration;
import com.huawei.hwmbiz.setting.cache.USGConfigCache;
import com.huawei.hwmchat.ImChatManager;
import com.huawei.hwmchat.util.PrivateChatManager;
import com.huawei.hwmcommonui.ui.popup.container.ContainerPopupBuilder;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.ConfUIState;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuStyle;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiMode;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiStrategyFactory;
import com.huawei.hwmconf.presentation.model.HWMConfMenuStyleType;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.InMeetingUtils;
import com.huawei.hwmconf.presentation.util.ProjectionConfUtil;
import com.huawei.hwmconf.presentation.util.VirtualBackgroundUtils;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.presentation.view.component.meetingsecurity.MeetingSecurityInfoView;
import com.huawei.hwmconf.presentation.view.component.subtitles.SubtitlesManager;
import com.huawei.hwmconf.presentation.view.fragment.DataFragment;
import com.huawei.hwmconf.presentation.view.fragment.GalleryVideoFragment;
import com.huawei.hwmconf.sdk.common.IViewDataObserver;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataQosInfo;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.ConfShareUtil;
import com.huawei.hwmconf.sdk.util.ConfTypeUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmfoundation.utils.TimerUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.IConfShareImpl;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.ConfRecordMode;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TimerTask;

/**
 * CommonHelper功能视图交互接口实现
 */
public class CommonHelperImpl implements CommonHelper, IViewDataObserver {
    public static final String TAG = "CommonHelperImpl";

    // 上一次选中的页面索引
    public int oldPageIndex;

    // qos timer
    public TimerUtil timerUtil;

    // 开始滑动时所在的页面
    public int currentScrollPage;

    /**
     * Set by the constructor and cleared by destroy; every method that reads it checks for null
     * first, because timer tasks and SDK callbacks can still arrive after destroy.
     */
    public InMeetingView mInMeetingView;

    /**
     * Holds the popup shown by showMeetingSecurityInfoView; it is replaced on each show and
     * cleared and nulled by onConfigurationChanged.
     */
    public ContainerPopupBuilder meetingSecurityInfoViewController;

    /**
     * Dismisses the security info popup when this participant is moved to the waiting room; for
     * any other join status, or when no popup exists, nothing happens.
     */
    public final ConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {

        @Override
        public void onJoinStatusChanged(JoinStatusType joinStatus) {
            HCLog.i(TAG, " onJoinStatusChanged joinStatus : " + joinStatus);
            if (joinStatus == JoinStatusType.JOIN_STATUS_WAITINGROOM && meetingSecurityInfoViewController != null) {
                meetingSecurityInfoViewController.dismiss();
            }
        }
    };

    public CommonHelperImpl(InMeetingView inMeetingView) {
        mInMeetingView = inMeetingView;
    }

    /**
     * Registers for the three view-data ids and adds the join-status callback; removeListener
     * undoes both in the same order.
     */
    @Override
    public void addListener() {
        HCLog.i(TAG, " addListener " + this);
        registerListenerService();
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);
    }

    @Override
    public void removeListener() {
        HCLog.i(TAG, " removeListener " + this);
        unRegisterListenService();
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(mConfStateNotifyCallback);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mInMeetingView == null) {
            return;
        }
        if (state == ViewPager.SCROLL_STATE_DRAGGING) { // 有手势滑动时
            currentScrollPage = mInMeetingView.getViewPageCurrentItem();
            mInMeetingView.enableOrientationListener(false);
        }
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            mInMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            // If the page changed, the listener stays off here and is left to other paths, such as
            // onSvcPageSelected for a data page at index 0 or the Boolean view-data notice.
            if (currentScrollPage == mInMeetingView.getViewPageCurrentItem()) {
                mInMeetingView.enableOrientationListener(true);
            }
            // oldPageIndex already holds the newly selected page if onPageSelected ran during the
            // scroll, so this is true after a forward move. Example: a drag from page 1 to a
            // gallery page 2, where page 1 is not a gallery fragment, gives 2 > 1, so the gallery
            // surface view is refreshed.
            if (oldPageIndex > currentScrollPage) {
                if ((mInMeetingView.getCurrentFragment() instanceof GalleryVideoFragment)
                        && (!(mInMeetingView.getFragmentItem(currentScrollPage) instanceof GalleryVideoFragment))) {
                    ((GalleryVideoFragment) mInMeetingView.getCurrentFragment()).refreshSurfaceView();
                }
            }
        }
    }

    @Override
    public void onPageSelected(int index) {
        if (mInMeetingView == null) {
            HCLog.i(TAG, " onPageSelected error mInMeetingView is null ");
            return;
        }
        HCLog.i(TAG, " onPageSelected arg0: " + index);
        // Runs before notifyPageInfoChange so that oldPageIndex still holds the previous page,
        // which onSvcPageSelected compares against to tell a forward move from a backward one.
        onSvcPageSelected(index);
        notifyPageInfoChange(index);
    }

    @Override
    public void showQos() {
        if (mInMeetingView == null) {
            return;
        }
        mInMeetingView.setDetailPageVisibility(View.GONE);
        // The 250 ms one-shot delay uses the timerUtil field, so stopTimer cancels it. The
        // repeating poll is started by updateQos.
        stopTimer();
        timerUtil = new TimerUtil("");
        timerUtil.schedule(new TimerTask() {
            @Override
            public void run() {
                // Reads the field once, so a destroy between the null check and the two calls
                // cannot leave them working on a null reference.
                InMeetingView view = mInMeetingView;
                if (view == null) {
                    return;
                }
                view.setQosVisibility(View.VISIBLE);
                updateQos();
            }
        }, 250);
    }

    @Override
    public void closeQos() {
        if (mInMeetingView == null) {
            return;
        }
        mInMeetingView.setQosVisibility(View.GONE);
        stopTimer();
    }

    @Override
    public void destroy() {
        stopTimer();
        mInMeetingView = null;
    }

    /**
     * Does nothing when no timer exists; otherwise it cancels the timer and nulls the field, so
     * showQos and updateQos always start from a fresh TimerUtil.
     */
    public final void stopTimer() {
        HCLog.i(TAG, " enter stopTimer ");
        if (timerUtil != null) {
            timerUtil.purge();
            timerUtil.cancel();
            timerUtil = null;
        }
    }

    /**
     * Replaces any running timer with one that fires at once and then every 5000 ms. Example: when
     * opened through showQos at t=0, polls fall at about 250 ms, 5.25 s, 10.25 s and so on, until
     * closeQos or destroy stops them.
     */
    public final void updateQos() {
        HCLog.i(TAG, " enter startTimer ");
        stopTimer();
        timerUtil = new TimerUtil("conf_get_ckstream_info");
        timerUtil.schedule(new TimerTask() {
            @Override
            public void run() {
                // Each tick posts the work to the global handler, so the SDK queries and view
                // updates run there and not on the timer thread.
                ConfMsgHandler.getInstance()
                        .getGlobalHandler()
                        .post(() -> {
                            getDataQos();
                            getQos();
                        });
            }
        }, 0, 5000L);
    }

    /**
     * Requests data-sharing QoS asynchronously; the result reaches the view only if the view still
     * exists when the callback arrives, and a failure leaves the view untouched.
     */
    public final void getDataQos() {
        ((IConfShareImpl) NativeSDK.getConfShareApi()).getDataQos(new SdkCallback<DataQosInfo>() {
            @Override
            public void onSuccess(DataQosInfo data) {
                // 数据共享qos回调
                if (mInMeetingView != null) {
                    mInMeetingView.updateDataCodecInfo(data);
                }
            }

            @Override
            public void onFailed(SDKERR error) {
            }
        });

    }

    /**
     * Video QoS is fetched and passed only when the video conference view is shown; otherwise null
     * is passed in its place, while audio QoS is always passed.
     */
    public final void getQos() {
        if (mInMeetingView == null) {
            return;
        }
        boolean isShowVideoConfView = InMeetingUtils.isShowVideoConfView(ConfTypeUtil.isVideoConf());
        mInMeetingView.updateQosView(isShowVideoConfView ? NativeSDK.getConfStateApi().getVideoQOSInfo() : null,
                NativeSDK.getConfStateApi().getAudioQOSInfo());
    }

    /**
     * Updates the view's page indicator and makes this page the reference for the next scroll or
     * selection comparison.
     */
    public final void notifyPageInfoChange(int pageIndex) {
        if (mInMeetingView != null) {
            mInMeetingView.refreshPageIndex(pageIndex);
        }
        oldPageIndex = pageIndex;
    }

    /**
     * Starts the stream scan and the view's page handling for the new page. It then posts
     * data-change notices that depend on whether page 0 is a data-sharing page and on the
     * direction of the move, judged against oldPageIndex, which still holds the previous page.
     */
    public final void onSvcPageSelected(int position) {
        if (mInMeetingView == null) {
            return;
        }
        mInMeetingView.startMultiStreamScanRequest(position);
        mInMeetingView.onPageSelected(position);
        if (mInMeetingView.getFragmentItem(0) instanceof DataFragment) { // 第0页为共享数据页时
            if (position == 0) {
                ConfMsgHandler.getInstance().noticeDataChange(200004, null);
                ConfMsgHandler.getInstance().noticeDataChange(400001, null);
                mInMeetingView.enableOrientationListener(true);
            } else if (position == 1) {
                ConfMsgHandler.getInstance().noticeDataChange(200005, null);
                if (position < oldPageIndex) { // 从后面的页面滑回第1页
                    HCLog.d(TAG, "arg0 < oldPageIndex");
                } else { // 从第0页滑向第1页
                    ConfMsgHandler.getInstance().noticeDataChange(200006, null);
                }
            } else {
                // Any other page posts the same two ids whatever the direction of the move.
                ConfMsgHandler.getInstance().noticeDataChange(200005, null);
                ConfMsgHandler.getInstance().noticeDataChange(400001, null);
            }
        } else { // 第0页不是共享数据页时
            // Only a forward move onto page 1, normally from page 0, posts a notice here, with
            // this helper as its data; a move back to page 1 from a later page posts nothing.
            if (position == 1) {
                if (position > oldPageIndex) {
                    ConfMsgHandler.getInstance().noticeDataChange(400001, this);
                }
            }
        }
    }

    @Override
    public void viewDataChanged(int dataId, Object data) {
        switch (dataId) {
            case 900002:
                handleShowOrHideToolbar();
                break;
            case 900003:
                if (data instanceof Boolean) {
                    if (mInMeetingView != null) {
                        mInMeetingView.enableOrientationListener((Boolean) data);
                    }
                }
                break;
            case 900004:
                handleShowToolbar();
                break;
            default:
                break;
        }
    }

    // 若处于会议或视频通话中，则在此处更新toolbar的隐藏状态
    public final void handleShowOrHideToolbar() {
        // The toggle also applies while another party is sharing; outside the three listed states
        // the notice is ignored.
        HCLog.i(TAG, "handleShowOrHideToolbar");
        if (mInMeetingView == null) {
            return;
        }
        if (NativeSDK.getConfMgrApi().isInConf() || PrivateNativeSDK.getPrivateCallApi().isVideoCall() || ConfShareUtil.isOtherSharing()) {
            HCLog.i(TAG, "In conf or video call or sharing, showOrHideToolbar");
            mInMeetingView.showOrHideToolbar();
        }
    }

    // 若处于会议或视频通话中，则在此处重置toolbar的隐藏状态
    public final void handleShowToolbar() {
        // Unlike the toggle above, this forces the toolbar visible under the same three
        // conditions.
        HCLog.i(TAG, "handleShowToolbar");
        if (mInMeetingView == null) {
            return;
        }
        if (NativeSDK.getConfMgrApi().isInConf() || PrivateNativeSDK.getPrivateCallApi().isVideoCall() || ConfShareUtil.isOtherSharing()) {
            HCLog.i(TAG, "In conf or video call or sharing, showToolbar");
            mInMeetingView.setToolbarVisibility(View.VISIBLE);
        }
    }

    @Override
    public void unRegisterListenService() {
        HCLog.i(TAG, " unRegisterListenService " + this);
        ConfMsgHandler.getInstance().unregistDataChangeListenerObj(this);
    }

    @Override
    public void registerListenerService() {
        HCLog.i(TAG, " registerListenerService " + this);
        ConfMsgHandler.getInstance().registerObserver(900002, this);
        ConfMsgHandler.getInstance().registerObserver(900004, this);
        ConfMsgHandler.getInstance().registerObserver(900003, this);
    }

    /**
     * The label, checked text and unchecked text are resolved from the menu's string resources
     * through the resource context. The source IConfMenu is stored as the item's tag, so it stays
     * attached to the item.
     */
    public final PopWindowItem buildPopWindowItem(IConfMenu menu) {
        PopWindowItem item = new PopWindowItem(Utils.getApp(),
            Utils.getResContext().getString(menu.getTextRes()));
        buildPopWindowItemStyle(menu, item);
        item.setId(menu.getId());
        item.setItemImageRes(menu.getImage());
        item.setItemCheckedName(Utils.getResContext().getString(menu.getCheckedText()));
        item.setItemUnCheckedName(Utils.getResContext().getString(menu.getUnCheckedText()));
        item.setLineColor(R.color.hwmconf_more_popup_divider);
        item.setTag(menu);
        return item;
    }

    /**
     * Only menus that also implement IConfMenuStyle can change the item: the enter style marks it
     * as leading to another page, and a null style is logged and leaves the item as built.
     */
    public final void buildPopWindowItemStyle(IConfMenu menu, PopWindowItem item) {
        if (menu instanceof IConfMenuStyle) {
            HWMConfMenuStyleType confMenuStyleType = ((IConfMenuStyle) menu).getConfMenuStyle();
            if (confMenuStyleType == null) {
                HCLog.i(TAG, "confMenuStyleType is null");
                return;
            }
            if (confMenuStyleType == HWMConfMenuStyleType.HWM_CONF_MENU_ITEM_ENTER) {
                item.setGoRouteOtherPage(true);
            }
        }
    }

    @Override
    public List<PopWindowItem> getMoreItemList() {
        List<PopWindowItem> itemList = new ArrayList<>();
        if (ConfUI.getToolBarMenuProxy() != null) {
            List<IConfMenu> models = ConfUI.getToolBarMenuProxy().buildMoreMenuItems();
            MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
            if (models != null) {
                for (IConfMenu menu : models) {
                    if (shouldIgnore(menu, meetingInfo)) {
                        continue;
                    }
                    itemList.add(buildPopWindowItem(menu));
                }
            }
        }
        if (itemList.isEmpty()) {
            return itemList;
        }

        processMoreItemList(itemList);
        return itemList;
    }

    public final boolean shouldIgnore(IConfMenu menu, MeetingInfo meetingInfo) {
        // True only when meeting info exists, getIsCtd is set and the menu is the chat or hands-up
        // entry; with null meeting info nothing is ignored.
        return meetingInfo != null
            && meetingInfo.getIsCtd()
            && (menu.getId() == R.id.hwmconf_inmeeting_chat_btn
            || menu.getId() == R.id.hwmconf_inmeeting_hands_up_toast);
    }

    /**
     * Each handler acts only on an item whose id matches its own menu id, so at most one of them
     * calls iterator.remove for an item; a second remove after the same next() would throw
     * IllegalStateException.
     */
    public final void processMoreItemList(List<PopWindowItem> itemList) {
        if (itemList == null) {
            HCLog.e(TAG, " processMoreItemList itemList is null ");
            return;
        }

        Iterator<PopWindowItem> iterator = itemList.iterator();
        while (iterator.hasNext()) {
            PopWindowItem model = iterator.next();
            processRenameItem(model, iterator);
            processShareItem(model, iterator);
            processChatItem(model, iterator);
            processVideoToAudioItem(model, iterator);
            processAudioToVideoItem(model, iterator);
            processHandsItem(model, iterator);
            processSwitchCameraItem(model, iterator);
            processRecordItem(model, iterator);
            processSubtitlesItem(model, iterator);
            processCloudLiveItem(model, iterator);
            processFeedbackItem(model);
            processInviteItem(model, iterator);
            processVirtualBackgroundItem(model, iterator);
            processSettingItem(model, iterator);
            processInterpretItem(model, iterator);
            processShareConfLinkItem(model, iterator);
            processVoteItem(model, iterator);
            processAudioStateItem(model, iterator);
        }
    }

    /**
     * Kept only when the live switch is not 1 and this participant has cloud live permission. A
     * missing configuration counts as switch 0, so permission alone decides; with switch 1 the
     * item is removed even when permission is present.
     */
    public final void processCloudLiveItem(PopWindowItem model, Iterator<PopWindowItem> iterator) {
        if (model.getId() == R.id.hwmconf_inmeeting_cloud_live) {
            boolean hasCloudLivePermission = NativeSDK.getConfStateApi().getSelfHasCloudLivePermission();
            Configuration configuration = USGConfigCache.getInstance(Utils.getApp()).getConfiguration();
            int liveSwitchResult = configuration != null
                ? USGConfigCache.getInstance(Utils.getApp()).getConfiguration().getSwitchConfig().getDisableLive()
                : 0;
            HCLog.i(TAG, "LiveSwitchResult:" + liveSwitchResult + "; hasCloudLivePermission:" + hasCloudLivePermission);
            if (liveSwitchResult != 1 && hasCloudLivePermission) {
                return;
            }
            iterator.remove();
        }
    }

    /**
     * Kept, with the vote icon and the route-to-page flag, only while ConfUIState says the vote
     * menu should be displayed.
     */
    public final void processVoteItem(PopWindowItem model, Iterator<PopWindowItem> iterator) {
        if (model.getId() == R.id.hwmconf_inmeeting_vote) {
            if (ConfUIState.getInstance().isDisplayVoteMenu()) {
                model.setItemImageRes(R.drawable.hwmconf_more_item_vote);
                model.setGoRouteOtherPage(true);
            } else {
                iterator.remove();
            }
        }
    }

    /**
     * Only the audience role keeps this item. Its checked state and icon follow whether the
     * conference allows renaming; for example, renaming disallowed gives an unchecked item with
     * the forbid icon.
     */
    public final void processRenameItem(PopWindowItem model, Iterator<PopWindowItem> iterator) {
        if (model.getId() == R.id.hwmconf_menu_rename) {
            boolean selfIsAudience = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE;
            if (selfIsAudience) {
                boolean isConfAllowRename = NativeSDK.getConfStateApi().getConfIsAllowRename();
                model.setChecked(isConfAllowRename);
                model.setItemImageRes(model.isChecked() ? R.drawable.hwmconf_more_item_rename
                    : R.drawable.hwmconf_more_item_rename_forbid);
                return;
            }
            iterator.remove();
        }
    }

    /**
     * Removed when simultaneous interpretation is not opened, or on an MMR server when a support
     * capability object exists and lacks MMR interpretation; with no capability object the item
     * stays. The red dot follows ConfUIConfig.
     */
    public final void processInterpretItem(PopWindowItem model, Iterator<PopWindowItem> iterator) {
        if (model.getId() == R.id.hwmconf_inmeeting_simul_interpret) {
            boolean isSupportInterpret = NativeSDK.getConfStateApi().getConfIsSimuInterpretOpened();
            if (!isSupportInterpret) {
                HCLog.i(TAG, "conf not support Interpret");
                iterator.remove();
            } else if (NativeSDK.getConfStateApi().getMeetingInfo().getConfServerType() == ConfServerType.MMR
                && ConfUI.getSupportCapability() != null
                && !ConfUI.getSupportCapability().getIsSupportMmrInterpret()) {
                HCLog.i(TAG, "MMR conf but not support Interpret");
                iterator.remove();
            }
            model.setGoRouteOtherPage(true);
            model.setShowRedDot(ConfUIConfig.getInstance().isShowInterpretRedDot());
        }
    }

    /**
     * Only participants in the audience role keep the share-link entry.
     */
    public final void processShareConfLinkItem(PopWindowItem item, Iterator<PopWindowItem> iterator) {
        if (item.getId() == R.id.hwmconf_menu_share_conf_link) {
            if (NativeSDK.getConfStateApi().getSelfRole() != ConfRole.ROLE_AUDIENCE) {
                iterator.remove();
            }
        }
    }

    /**
     * Host and cohost keep the share item, checked while sharing is active; every other role loses
     * it.
     */
    public final void processShareItem(PopWindowItem model, Iterator<PopWindowItem> iterator) {
        ConfRole role = NativeSDK.getConfStateApi().getSelfRole();
        boolean isHostRole = role == ConfRole.ROLE_COHOST || role == ConfRole.ROLE_HOST;
        if (model.getId() == R.id.hwmconf_more_menu_start_or_stop_share) {
            if (!isHostRole) {
                iterator.remove();
            } else {
                boolean isSharing = NativeSDK.getConfShareApi().getSharingInfo().getIsSharing();
                model.setChecked(isSharing);
            }
        }
    }

    /**
     * Removed when conference IM is unsupported, when not in a conference, or in audience mode. A
     * muted self gets the checked state and the mute icon. The new-feature mark needs the stored
     * private chat remind flag, which defaults to true, and a hide-tips list without "Direct
     * Message"; with no configuration the list is empty, so the flag alone decides.
     */
    public final void processChatItem(PopWindowItem model, Iterator<PopWindowItem> iterator) {
        if (model.getId() == R.id.hwmconf_inmeeting_chat_btn) {
            if (!ImChatManager.getInstance().isSupportConfIm() || !NativeSDK.getConfMgrApi().isInConf() || ConfUIConfig.getInstance().isAudience()) {
                iterator.remove();
            }

            boolean isMute = PrivateChatManager.isSelfInMute();
            if (isMute) {
                model.setChecked(true);
                model.setCheckItemImageRes(R.drawable.hwmconf_toolbar_btn_chat_mute);
            }

            model.setGoRouteOtherPage(true);

            model.setHasMessageRemind(true);

            boolean isShowNewRemind = PreferenceUtils.read(
                "mjet_preferences",
                "private_chat_new_remind",
                true,
                Utils.getApp());
            List<String> hasNoSupportFunctions = new ArrayList<>();
            Configuration configuration = USGConfigCache.getInstance(Utils.getApp()).getConfiguration();
            if (configuration != null) {
                hasNoSupportFunctions = configuration.getBizConfig().getConf().getHideNewFuctionTips();
            }
            boolean isPrivateChatSupport = !hasNoSupportFunctions.contains("Direct Message");
            model.setHasNewFeatureRemind(isShowNewRemind && isPrivateChatSupport);
        }
    }

    public final void processVideoToAudioItem(PopWindowItem model, Iterator<PopWindowItem> iterator) {
        if (model.getId() == R.id.hwmconf_more_menu_video_to_audio) {
            // 只有视频通话才有转音频功能
            if (!PrivateNativeSDK.getPrivateCallApi().isVideoCall()) {
                iterator.remove();
            }
        }
    }

    /**
     * This mirrors the handler above: in a video call only video-to-audio remains, and otherwise
     * only audio-to-video.
     */
    public final void processAudioToVideoItem(PopWindowItem model, Iterator<PopWindowItem> iterator) {
        if (model.getId() == R.id.hwmconf_more_menu_audio_to_video) {
            // 视频通话中不显示转视频菜单
            if (PrivateNativeSDK.getPrivateCallApi().isVideoCall()) {
                iterator.remove();
            }
        }
    }

    /**
     * Host, cohost and audience lose the item; for other roles its checked state mirrors whether
     * this participant's hand is currently raised.
     */
    public final void processHandsItem(PopWindowItem model, Iterator<PopWindowItem> iterator) {
        if (model.getId() == R.id.hwmconf_inmeeting_hands_up_toast) {
            ConfRole role = NativeSDK.getConfStateApi().getSelfRole();
            boolean isRoleWithoutHandsUp = role == ConfRole.ROLE_COHOST || role == ConfRole.ROLE_HOST
                || role == ConfRole.ROLE_AUDIENCE;
            if (isRoleWithoutHandsUp) {
                iterator.remove();
            } else {
                boolean isSelfHandUp = NativeSDK.getConfStateApi().getSelfHandup();
                model.setChecked(isSelfHandUp);
            }
        }
    }

    /**
     * The checks run in order. A UI mode other than the main conference, or an RTC server, removes
     * the item. Host and cohost keep it if local or cloud recording is supported. Other roles need
     * cloud recording and must not be audience or waiting. Example: a cohost in a main, non-RTC
     * conference without client recording but with a cloud record mode keeps it.
     */
    public final void processRecordItem(PopWindowItem model, Iterator<PopWindowItem> iterator) {
        if (model.getId() == R.id.hwmconf_inmeeting_recording_start) {
            if (ConfUiStrategyFactory.getCurrentConfUiMode() != ConfUiMode.MODE_MAIN_CONF) {
                HCLog.i(TAG, "Not main conf, remove record menu.");
                iterator.remove();
                return;
            }

            if (isRtcConf()) {
                HCLog.i(TAG, "Is rtc conf, remove record menu.");
                iterator.remove();
                return;
            }

            ConfRole role = NativeSDK.getConfStateApi().getSelfRole();
            boolean isHostRole = role == ConfRole.ROLE_HOST
                || role == ConfRole.ROLE_COHOST;
            boolean isSupportLocalRecord = NativeSDK.getConfStateApi()
                .getConfLocalRecord()
                .getIsSupportClientRecord();
            boolean isCloudRecordSupported = isCloudRecordSupported();
            if (isHostRole) {
                if (!isSupportLocalRecord && !isCloudRecordSupported) {
                    HCLog.i(TAG, "Neither Local record or cloud record is supported with host role, remove record menu.");
                    iterator.remove();
                }
            } else {
                if (!isCloudRecordSupported) {
                    HCLog.i(TAG, "Cloud record is not supported with other roles, remove record menu.");
                    iterator.remove();
                    return;
                }

                if (role == ConfRole.ROLE_AUDIENCE || role == ConfRole.ROLE_WAITING) {
                    HCLog.i(TAG, "Cloud record is not supported for audience or someone in waiting.");
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Returns false when no meeting info is available.
     */
    public final boolean isRtcConf() {
        ConfBaseInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        return meetingInfo != null && meetingInfo.getConfServerType() == ConfServerType.RTC;
    }

    /**
     * Any record mode other than CONF_RECORD_DISABLE or CONF_RECORD_LIVE counts as supported;
     * missing meeting info counts as unsupported.
     */
    public final boolean isCloudRecordSupported() {
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (meetingInfo == null) {
            return false;
        }
        ConfRecordMode confRecordMode = meetingInfo.getRecordMode();
        if (confRecordMode != ConfRecordMode.CONF_RECORD_DISABLE
            && confRecordMode != ConfRecordMode.CONF_RECORD_LIVE) {
            return true;
        }
        return false;
    }

    /**
     * 字幕处理
     *
     * @param model    PopWindowItem
     * @param iterator Iterator
     */
    public final void processSubtitlesItem(PopWindowItem model, Iterator<PopWindowItem> iterator) {
        // Because && binds tighter than ||, the item goes when subtitles are unsupported, or when
        // an audience member is in a paused conference. For example, a supported, unpaused
        // audience keeps it. A kept item is checked while subtitles show and carries the
        // new-feature mark until the subtitles menu has been clicked.
        if (model.getId() == R.id.hwmconf_subtitle_btn) {
            boolean isSupportSubtitles = NativeSDK.getConfStateApi().getConfIsSupportSubtitle();
            boolean isWebinarAudience = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE;
            boolean isConfPaused = NativeSDK.getConfStateApi().getConfIsPaused();
            HCLog.i(TAG, "processSubtitlesItem isSupportSubtitles: " + isSupportSubtitles + ", isWebinarAudience： "
                + isWebinarAudience + ", isConfPaused: " + isConfPaused);
            if (!isSupportSubtitles || isWebinarAudience && isConfPaused) {
                iterator.remove();
            } else {
                model.setChecked(SubtitlesManager.getInstance().isShowSubtitles());
                model.setHasNewFeatureRemind(!SubtitlesManager.getInstance().getSubtitlesMenuClicked());
            }
        }
    }

    public final void processSwitchCameraItem(PopWindowItem model, Iterator<PopWindowItem> iterator) {
        if (model.getId() == R.id.hwmconf_more_menu_switch_camera) {
            // 切换摄像头菜单总是移除
            iterator.remove();
        }
    }

    public final void processFeedbackItem(PopWindowItem model) {
        if (model.getId() == R.id.hwmconf_more_menu_feedback) {
            // 意见反馈是跳转到反馈界面
            model.setGoRouteOtherPage(true);
        }
    }

    /**
     * The disconnect entry is removed once audio is disconnected and the connect entry once it is
     * connected, so in those two states only the opposite action remains; both entries go when
     * disconnecting audio is unsupported.
     */
    public final void processAudioStateItem(PopWindowItem model, Iterator<PopWindowItem> iterator) {
        AudioState curAudioState = NativeSDK.getDeviceMgrApi().getAudioState();
        if (model.getId() == R.id.hwmconf_inmeeting_disconnect_audio) {
            if (curAudioState == AudioState.AUDIO_STATE_DISCONNECTED || !ConfUI.isSupportDisconnectAudio()) {
                iterator.remove();
            }
        } else if (model.getId() == R.id.hwmconf_inmeeting_connect_audio) {
            if (curAudioState == AudioState.AUDIO_STATE_CONNECTED || !ConfUI.isSupportDisconnectAudio()) {
                iterator.remove();
            }
        }
    }

    /**
     * Kept only for a host or cohost, and never after an anonymous join or in local projection
     * mode.
     */
    public final void processInviteItem(PopWindowItem model, Iterator<PopWindowItem> iterator) {
        if (model.getId() == R.id.hwmconf_inmeeting_invite_btn) {
            model.setGoRouteOtherPage(true);
            ConfRole role = NativeSDK.getConfStateApi().getSelfRole();
            boolean isHostRole = role == ConfRole.ROLE_COHOST || role == ConfRole.ROLE_HOST;
            if (!isHostRole
                || ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF)
                || ProjectionConfUtil.isLocalProjectConfMode()) {
                iterator.remove();
            }
        }
    }

    /**
     * Kept only when VirtualBackgroundUtils reports support.
     */
    public final void processVirtualBackgroundItem(PopWindowItem model, Iterator<PopWindowItem> iterator) {
        if (model.getId() == R.id.hwmconf_inmeeting_virtual_bg) {
            model.setGoRouteOtherPage(true);
            if (!VirtualBackgroundUtils.isSupportVirtualBackground()) {
                iterator.remove();
            }
        }
    }

    /**
     * The settings item is never removed here; it is only marked as routing to another page.
     */
    public final void processSettingItem(PopWindowItem model, Iterator<PopWindowItem> iterator) {
        if (model.getId() == R.id.hwmconf_inmeeting_conf_setting) {
            model.setGoRouteOtherPage(true);
        }
    }

    @Override
    public void showMeetingSecurityInfoView() {
        if (mInMeetingView == null) {
            HCLog.e(TAG, " onClickMeetingSecurity mInMeetingView is null ");
            return;
        }

        if (mInMeetingView.getActivity() == null) {
            HCLog.e(TAG, " onClickMeetingSecurity mInMeetingView.getActivity is null ");
            return;
        }

        boolean isLandscape = Utils.getResContext().getResources().getConfiguration()
            .orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        MeetingSecurityInfoView mMeetingSecurityInfoView = new MeetingSecurityInfoView(mInMeetingView.getActivity());
        meetingSecurityInfoViewController = new ContainerPopupBuilder(mInMeetingView.getActivity(), mMeetingSecurityInfoView);
        meetingSecurityInfoViewController.setEnableTouchEvent(true);
        meetingSecurityInfoViewController.setLandscape(isLandscape);
        meetingSecurityInfoViewController.show();

        Foundation.getUTHandle().addUTUiUserClick("", "open_security_info_list_view", null);
    }

    @Override
    public void onConfigurationChanged() {
        if (meetingSecurityInfoViewController != null) {
            meetingSecurityInfoViewController.clear();
            meetingSecurityInfoViewController = null;
        }
    }

}

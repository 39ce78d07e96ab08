/*
 * Shows the shared screen or data content of a meeting, together with a draggable small window
 * that holds remote video or an avatar, the annotation toolbar and float button, and two loading
 * indicators. A DataPresenter is created in newInstance. Lifecycle events, clicks and drag
 * callbacks are forwarded to it, and it drives the screen back through the DataView methods. The
 * view tree is inflated once and reused. windowSwitched records how the views are arranged here,
 * and onCreateView compares it with the shared ConfUIConfig flag so the layout follows the latest
 * swap state. A loading overlay spins at once, while the small-window loading image appears only
 * after a 10-second timer.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import android.animation.ObjectAnimator;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.util.CpuLevelUtil;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmcommonui.utils.TextViewUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.model.HeadPortraitDownloadType;
import com.huawei.hwmconf.presentation.presenter.DataPresenter;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.MathUtil;
import com.huawei.hwmconf.presentation.util.WaterMarkStrategy;
import com.huawei.hwmconf.presentation.view.DataView;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.presentation.view.component.AnnoToolBar;
import com.huawei.hwmconf.presentation.view.component.DragFloatActionButton;
import com.huawei.hwmconf.presentation.view.component.DragRelativeLayout;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.TimerUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.CpuLevel;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.TimerTask;

/**
 * Implements DataView so the presenter can update this screen, and OnClickListener for taps on the
 * large content container, the only view registered with it.
 */
public class DataFragment extends BaseFragment implements DataView, View.OnClickListener {
    public static final String TAG = "DataFragment";

    /**
     * Holds localLoadingImg while the share window is not switched.
     */
    public ViewGroup localViewContainer;

    /**
     * Root view kept across onCreateView calls; once it is non-null, the lookups and listener
     * setup inside the inflation block are not repeated.
     */
    public View parent;

    /**
     * Set only by setPresenter and cleared by clearData; every forwarding method checks it for
     * null, so a fragment without a presenter ignores those calls.
     */
    public DataPresenter mDataPresenter;

    public FrameLayout dataLayout;

    public AnnoToolBar annoToolBar;

    public TextView mScreenShareTip;

    public TextView mScreenRemoteTip;

    public LinearLayout tipLayout;

    public ImageView watermarkImg;

    /**
     * True while this fragment's views are in the swapped layout, where the avatar layout sits in
     * largeViewContainer; it can fall out of step with ConfUIConfig until the next onCreateView.
     */
    public boolean windowSwitched;

    public RelativeLayout mShareRemindLayout;

    public TextView mShareRemindName;

    public FrameLayout loadingOverlay;

    public ImageView loadingImage;

    public View localViewLayout;

    public View localLoadingImg;

    public ImageView localViewAvatar;

    public ViewGroup largeViewContainer;

    public ViewGroup shareViewContainer;

    public ViewGroup smallViewContainer;

    /**
     * The draggable small window; its size follows orientation (resetLocalView) and its position
     * follows isToolbarShow (resetLocalViewLayoutPosition).
     */
    public DragRelativeLayout localDragLayout;

    public FrameLayout localVideoContainer;

    public DragFloatActionButton annotFloatButton;

    /**
     * Last value passed to updateNamePosition, read when the small window's position is
     * recalculated.
     */
    public boolean isToolbarShow;

    /**
     * Non-null only while a delayed show of the local loading image is pending or has just run;
     * see startProcessCircleTimer.
     */
    public TimerUtil mProcessCircleTimer = null;

    /**
     * Built on first use and reused while the loading image stays visible; cancelled and dropped
     * when it is hidden.
     */
    public ObjectAnimator mCircleAnimator = null;

    /**
     * Zero means the avatar sizes have not been computed yet; onSwitchWindow fills both on first
     * use.
     */
    public int smallAvatarSize = 0;
    public int bigAvatarSize = 0;
    /**
     * Loaded once in onCreateView and reused by every showLoadingOverlay call.
     */
    public Animation animation;

    /**
     * The presenter is attached here rather than in the constructor, so an instance built only
     * through the no-argument constructor has a null presenter and skips every presenter call.
     */
    public static DataFragment newInstance() {
        DataFragment fragment = new DataFragment();
        HCLog.i(TAG, " newInstance " + fragment);
        fragment.setPresenter();
        return fragment;
    }

    public void setPresenter() {
        this.mDataPresenter = new DataPresenter(this);
    }

    public DataFragment() {
        HCLog.i(TAG, " new " + TAG + " " + this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        HCLog.i(TAG, " onCreate start " + this);
        super.onCreate(savedInstanceState);
        if (mDataPresenter != null) {
            mDataPresenter.onCreate(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HCLog.i(TAG, " onCreateView start " + this);
        // Inflation and lookups run only the first time; a later call returns the same tree with
        // its listeners and PiP visibility as they were.
        if (parent == null) {
            parent = inflater.inflate(R.layout.hwmconf_fragment_data_layout, container, false);
            dataLayout = parent.findViewById(R.id.dataconf_background_view);
            largeViewContainer = parent.findViewById(R.id.hwmconf_large_view_container);
            largeViewContainer.setOnClickListener(this);
            smallViewContainer = parent.findViewById(R.id.hwmconf_small_view_container);
            mScreenShareTip = parent.findViewById(R.id.data_conf_share_tip);
            mScreenRemoteTip = parent.findViewById(R.id.data_conf_remote_tip);
            // Caps the share tip at two thirds of the screen's short edge minus 20 dp; for a 1080
            // px short edge at density 3 that is 720 - 60 = 660 px.
            mScreenShareTip.setMaxWidth(LayoutUtil.getScreenShortEdge(getContext()) * 2 / 3
                    - DensityUtil.dp2px(20.0f));

            tipLayout = parent.findViewById(R.id.share_tip_wrapper);
            setShareNameVisibility(View.VISIBLE);
            initAnnoToolBox();

            mShareRemindLayout = parent.findViewById(R.id.share_remind_layout);
            mShareRemindName = parent.findViewById(R.id.share_name);
            resetToolbarPosition();
            animation = AnimationUtils.loadAnimation(getActivity(), R.anim.hwmconf_loading_rotate);
            animation.setInterpolator(new LinearInterpolator());
            loadingOverlay = parent.findViewById(R.id.loading_overlay);
            loadingImage = parent.findViewById(R.id.loading_img);
            localVideoContainer = parent.findViewById(R.id.hwmconf_data_local_view);
            localDragLayout = parent.findViewById(R.id.hwmconf_data_local_view_layout);
            // The small window starts visible only when PiP is enabled in the shared config and
            // the CPU level is above super-low; either check failing leaves it gone.
            if (ConfUIConfig.getInstance().isOpenPip()) {
                if (CpuLevelUtil.isHigherThan(CpuLevel.CALL_CPU_LEVEL_SUPER_LOW)) {
                    localDragLayout.setVisibility(View.VISIBLE);
                } else {
                    localDragLayout.setVisibility(View.GONE);
                }
            } else {
                localDragLayout.setVisibility(View.GONE);
            }
            localViewLayout = parent.findViewById(R.id.hwmconf_data_small_view_img_layout);
            localViewAvatar = parent.findViewById(R.id.hwmconf_data_small_view_img);
            initDragLayout();

            localLoadingImg = parent.findViewById(R.id.hwmconf_local_loading_img);
            shareViewContainer = parent.findViewById(R.id.hwmconf_data_share_view_container);
            localViewContainer = parent.findViewById(R.id.hwmconf_data_local_view_container);
        }

        watermarkImg = parent.findViewById(R.id.watermark_img);
        // Brings the view arrangement in line with the shared switch flag: the views move back if
        // the config says unswitched but this fragment is switched, move over in the opposite
        // case, and nothing moves when both agree.
        if (!ConfUIConfig.getInstance().isShareWindowSwitched() && windowSwitched) {
            resetSwitchWindow();
        } else if (ConfUIConfig.getInstance().isShareWindowSwitched() && !windowSwitched) {
            onSwitchWindow();
        }

        // The 1 and 2 passed below only matter to resetLocalView through its landscape check,
        // which selects the landscape size for 2.
        int orientation = LayoutUtil.getOrientation(getActivity());
        HCLog.i(TAG, "orientation: " + orientation);
        // 如果是竖屏
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            resetLocalView(1);
        } else {
            resetLocalView(2);
        }
        WaterMarkStrategy.setWaterMark(getActivity(), watermarkImg);
        setIsPositionChanged(-1);

        if (mDataPresenter != null) {
            mDataPresenter.onCreateView();
        }
        // Runs after the presenter's onCreateView so the small remote view is added from the
        // current meeting state.
        onPageSelected();
        HCLog.i(TAG, " onCreateView end");
        return parent;
    }

    /**
     * The toolbar and float button live in the host activity's layout, so they are looked up only
     * when the host is InMeetingActivity; otherwise both stay null and the annotation methods
     * below do nothing.
     */
    public final void initAnnoToolBox() {
        FragmentActivity activity = getActivity();
        if (activity instanceof InMeetingActivity) {
            annoToolBar = activity.findViewById(R.id.anno_toolbar);
            if (annoToolBar != null) {
                annoToolBar.setAnnotSwitchListener((model) -> {
                    if (mDataPresenter != null) {
                        mDataPresenter.handleAnnotSwitch(model);
                    }
                });
            }

            annotFloatButton = activity.findViewById(R.id.anno_float_button);
            if (annotFloatButton != null) {
                annotFloatButton.setListener(() -> {
                    if (mDataPresenter != null) {
                        mDataPresenter.clickAnnotationBtn();
                    }
                });
            }
        }
        // Queued even when no button was found; the delayed task checks for null itself.
        resetAnnotBtnPosition();
    }

    /**
     * 初始化控制滑动布局
     */
    public final void initDragLayout() {
        // Wires the small window's drag events: show/dismiss animations drive the activity's mask,
        // and dragging the window out turns PiP off.
        localDragLayout.setDragCallback(new DragRelativeLayout.DragRelativeLayoutCallback() {
            @Override
            public void onShowOrDismissAnimationCallback(boolean isShow) {
                FragmentActivity activity = getActivity();
                if (activity instanceof InMeetingActivity) {
                    ((InMeetingActivity)activity).maskAnimation(isShow);
                }
            }

            @Override
            public void onOutCallback() {
                // UT通道关闭画中画
                Foundation.getUTHandle().addUTActionCounter("ut_event_close_pip_window", "Data");
                // Stored in the shared config, so later calls to onCreateView and
                // addRemoteSmallView keep the small window hidden until PiP is turned on again.
                ConfUIConfig.getInstance().setOpenPip(false);
                // Restarts the multi-stream scan through the presenter once the small window is
                // closed, before it is hidden and the 2000 ms centred toast is shown.
                startMultiStreamScanRequest();
                setSmallViewLayoutVisibility(View.GONE);
                FragmentActivity activity = getActivity();
                if (activity instanceof InMeetingActivity) {
                    ((InMeetingActivity) activity).showToast(
                            com.huawei.hwmconf.sdk.util.Utils.getResContext().getString(R.string.hwmconf_tips_move_small_screen), 2000,
                            Gravity.CENTER);
                }
            }
        });

        localDragLayout.addParentLayoutChangeListener();
        localDragLayout.setForceToInterceptEvent(true);
        // A tap on the small window asks the presenter to swap its content with the main view.
        localDragLayout.setClickListener(() -> {
            if (mDataPresenter != null) {
                mDataPresenter.switchContent();
            }
        });
    }

    /**
     * 声明周期 销毁
     */
    @Override
    public void onDestroyView() {
        HCLog.i(TAG, " onDestroyView " + this);
        super.onDestroyView();
        if (mDataPresenter != null) {
            mDataPresenter.onDestroyView();
        }
    }

    /**
     * 声明周期 销毁
     */
    @Override
    public void onDestroy() {
        HCLog.i(TAG, " onDestroy " + this);
        super.onDestroy();
        if (mDataPresenter != null) {
            mDataPresenter.onDestroy();
        }
        if (localDragLayout != null) {
            localDragLayout.removeParentLayoutChangeListener();
        }
        stopProcessCircleTimer();
    }

    /**
     * 声明周期 detach
     */
    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void setShareNameVisibility(int visibility) {
        if (mScreenShareTip != null) {
            mScreenShareTip.setVisibility(visibility);
        }
    }

    /**
     * 设置小窗布局及其视频视图的可见性
     */
    @Override
    public void setSmallViewLayoutVisibility(int visibility) {
        HCLog.i(TAG, "setSmallViewLayoutVisibility: " + visibility + " (0: VISIBLE 8: GONE) ");
        if (null != localDragLayout) {
            localDragLayout.setVisibility(visibility);
        }

        if (localVideoContainer != null) {
            View view = localVideoContainer.getChildAt(0);
            if (view != null) {
                HCLog.i(TAG, "set surfaceView Visibility: " + visibility + " (0: VISIBLE 8: GONE) ");
                view.setVisibility(visibility);
            }
        }
    }

    /**
     * 设置远端头像
     */
    @Override
    public void setRemoteAvatar(String smcUri, String dialNumber, String accountId) {
        // The three identifiers are passed straight to setAvatar; dialNumber fills its displayName
        // parameter.
        setAvatar(localViewAvatar, smcUri, dialNumber, accountId);
    }

    @Override
    public void setRemoteAvatar(int id) {
        if (localViewAvatar != null) {
            localViewAvatar.setImageResource(id);
        }
    }

    /**
     * 设置头像
     */
    public final void setAvatar(ImageView avatar, String smcUri, String displayName, String accountId) {
        if (avatar == null) {
            return;
        }
        // 匿名入会时，使用默认头像
        if (!ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF)
                && (!StringUtil.isEmpty(smcUri) || !StringUtil.isEmpty(displayName) || !StringUtil.isEmpty(accountId))) {
            ConfUI.setHeadPortraitDownloadType(HeadPortraitDownloadType.DOWNLOAD_WHEN_NO_CACHE);
            Observable.fromCallable(
                            () -> ConfUI.getQueryContactInfoStrategy().queryContactAvatar(smcUri, displayName, accountId))
                    .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(avatarBitmap -> {
                        if (avatar != null) {
                            avatar.setImageBitmap(avatarBitmap);
                        }
                    }, throwable ->
                            avatar.setImageResource(R.drawable.hwmconf_default_headportrait)
                    );
        } else {
            avatar.setImageResource(R.drawable.hwmconf_default_headportrait);
        }
    }

    @Override
    public void setRemoteAvatarLayoutVisibility(int visibility) {
        if (localViewLayout != null) {
            localViewLayout.setVisibility(visibility);
        }
    }

    @Override
    public void onPageSelected() {
        HCLog.i(TAG, " onPageSelected");
        if (CpuLevelUtil.isHigherThan(CpuLevel.CALL_CPU_LEVEL_SUPER_LOW)) {
            addRemoteSmallView();
        }
    }

    /**
     * Adds remote video to the small window only when PiP is open or the window is switched, the
     * meeting is a video meeting, and at least two attendees send video. Example: PiP off,
     * switched, video meeting, three video attendees gives addRemoteVideo with the small layout
     * gone. With no presenter nothing changes.
     */
    public final void addRemoteSmallView() {
        if (null != mDataPresenter) {
            boolean isVideoMeeting = false;
            ConfBaseInfo confBaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
            if (null != confBaseInfo && confBaseInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO) {
                isVideoMeeting = true;
            }
            AttendeeSizeInfo value = NativeSDK.getConfStateApi().getConfAttendeeSize();
            // Missing attendee size info counts as zero, which keeps the small window hidden.
            int videoAttendeeSize = (value == null) ? 0 : value.getVideoAttendeeSize();
            if ((ConfUIConfig.getInstance().isOpenPip() || ConfUIConfig.getInstance().isShareWindowSwitched())
                    && isVideoMeeting
                    && videoAttendeeSize >= 2) {
                mDataPresenter.addRemoteVideo();
                if (ConfUIConfig.getInstance().isOpenPip()) {
                    setSmallViewLayoutVisibility(View.VISIBLE);
                } else {
                    setSmallViewLayoutVisibility(View.GONE);
                }
            } else {
                setSmallViewLayoutVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (mDataPresenter != null) {
            mDataPresenter.showOrHideToolbar();
        }
    }

    /**
     * 判断是否不允许放大
     */
    @Override
    public boolean notZoom() {
        if (mDataPresenter != null) {
            return mDataPresenter.notZoom();
        }
        return false;
    }

    @Override
    public boolean leftEdge() {
        if (mDataPresenter != null) {
            return mDataPresenter.leftEdge();
        }
        return false;
    }

    @Override
    public boolean rightEdge() {
        if (mDataPresenter != null) {
            return mDataPresenter.rightEdge();
        }
        return false;
    }

    @Override
    public void startMultiStreamScanRequest() {
        HCLog.i(TAG, " startMultiStreamScanRequest");
        if (mDataPresenter != null) {
            mDataPresenter.startMultiStreamScanRequest();
        }
    }

    /**
     * 设置标注工具栏可见性
     *
     * @param visibility 可见性
     */
    @Override
    public void setAnnoToolBarVisibility(int visibility) {
        // A toolbar position reset is queued first (it runs 200 ms later), then the visibility
        // changes at once; without a toolbar nothing happens.
        HCLog.i(TAG, " setAnnoToolBarVisibility visibility: "
                + visibility + " (0: VISIBLE 8: GONE) ");
        if (null != annoToolBar) {
            resetToolbarPosition();
            annoToolBar.setVisibility(visibility);
        }
    }

    /**
     * 设置标注按钮可见性
     *
     * @param visibility 可见性
     */
    @Override
    public void setAnnotbtnVisibility(int visibility) {
        HCLog.i(TAG, " setAnnotbtnVisibility visibility: "
                + visibility + " (0: VISIBLE 8: GONE) ");
        if (null != annotFloatButton) {
            annotFloatButton.setVisibility(visibility);
        }
    }

    /**
     * 与会者标注权限变化
     * @param isAnnoDisabled true 禁止与会者标注
     *                       false 允许与会者标注
     */
    @Override
    public void setAnnotbtnForbidden(boolean isAnnoDisabled) {
        // Swaps the float button icon to the forbidden image when annotation is disabled and back
        // to the normal image when it is allowed.
        if (null != annotFloatButton) {
            annotFloatButton.setImageResource(isAnnoDisabled
                    ? R.drawable.hwmconf_anno_btn_forbidden
                    : R.drawable.hwmconf_screen_annotate);
        }
    }

    @Override
    public void setAnnoToolBarForbidden(boolean isAnnoDisabled) {
        if (annoToolBar != null) {
            if (annoToolBar.isShown() && isAnnoDisabled) {
                HCLog.i(TAG, "anno exit");
                ToastBuilder.getInstance()
                        .setContextReference(com.huawei.hwmconf.sdk.util.Utils.getResContext())
                        .setText(com.huawei.hwmconf.sdk.util.Utils.getResContext()
                                .getString(R.string.hwmconf_not_allow_attendee_annotation))
                        .showToast();
                annoToolBar.exit();
            }
        }
    }

    @Override
    public void resetAnnoToolBar(boolean isFirstAddAnnotation) {
        if (annoToolBar != null) {
            annoToolBar.reset(isFirstAddAnnotation);
        }
    }

    /**
     * 重新设置标注按钮位置
     */
    @Override
    public void resetAnnotBtnPosition() {
        // The reposition runs 200 ms later on the global message handler; if that handler is null
        // the request is dropped, not run at once.
        if (ConfMsgHandler.getInstance().getGlobalHandler() != null) {
            ConfMsgHandler.getInstance().getGlobalHandler().postDelayed(() -> {
                if (annotFloatButton != null) {
                    annotFloatButton.resetAnnotBtnPosition();
                }
            }, 200L);
        }
    }

    /**
     * 主动显示标注控件
     */
    @Override
    public void showAnnotationBtn() {
        if (null != annotFloatButton) {
            // Posted to the button's own message queue, so it runs on the UI thread after pending
            // work on that view.
            annotFloatButton.post(() -> annotFloatButton.activeOrHideAnnotationBtn());
        }
    }

    /**
     * 重置工具栏位置
     */
    @Override
    public void resetToolbarPosition() {
        // Same 200 ms delayed pattern as resetAnnotBtnPosition, applied to the toolbar.
        if (ConfMsgHandler.getInstance().getGlobalHandler() != null) {
            ConfMsgHandler.getInstance().getGlobalHandler().postDelayed(() -> {
                if (annoToolBar != null) {
                    annoToolBar.resetToolbarPosition();
                }
            }, 200L);
        }
    }

    /**
     * 隐藏所有标注菜单
     */
    @Override
    public void hideClearAnnoMenus() {
        if (annoToolBar != null) {
            annoToolBar.hideClearAnnoMenus();
        }
    }

    /**
     * 恢复视图
     */
    @Override
    public void restoreView() {
        if (mDataPresenter != null) {
            mDataPresenter.restoreView();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mDataPresenter != null) {
            mDataPresenter.onConfigurationChanged(newConfig);
        }
        // 本地视频框位置
        resetLocalView(newConfig.orientation);
        // 分享视频流横竖屏方向改变通知
        if (HWMBizSdk.getBizSdkConfig() != null
                && HWMBizSdk.getBizSdkConfig().getUiConfigChangeHandler() != null) {
            HWMBizSdk.getBizSdkConfig().getUiConfigChangeHandler()
                    .onShareScreenOrientationChanged(newConfig);
        }
    }

    @Override
    public void dataLayoutRemoveView() {
        HCLog.i(TAG, " dataLayoutRemoveView ");
        if (null != dataLayout) {
            dataLayout.removeAllViews();
        }
    }

    @Override
    public FrameLayout getDataLayout() {
        return dataLayout;
    }

    /**
     * 获取指定屏幕（全屏或者其他）的fragment
     * @return Fragment 结果
     */
    @Override
    public Fragment getCurrentFragment() {
        // Assumes the host activity implements InMeetingView; with no activity attached it returns
        // null.
        if (getActivity() != null) {
            return ((InMeetingView) getActivity()).getCurrentFragment();
        }
        return null;
    }

    /**
     * Records the toolbar state for small-window positioning and lifts the share tip to 52 dp
     * above the bottom while the toolbar shows, 8 dp otherwise.
     */
    @Override
    public void updateNamePosition(boolean isShow) {
        isToolbarShow = isShow;
        if (tipLayout != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tipLayout.getLayoutParams();
            if (isShow) {
                params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_52);
            } else {
                params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_8);
            }
            tipLayout.setLayoutParams(params);
        }
    }

    @Override
    public void setShareName(String displaySource) {
        if (mScreenShareTip != null) {
            mScreenShareTip.setText(displaySource);
        }
    }

    @Override
    public void hideToolBar() {
        // Hides the activity's toolbar only when the host implements InMeetingView.
        if (getActivity() != null && getActivity() instanceof InMeetingView) {
            ((InMeetingView) getActivity()).setToolbarVisibility(View.GONE);
        }
    }

    /**
     * 设置共享开启tip是否可见
     *
     * @param visibility 可见性
     */
    @Override
    public void setShareRemindVisibility(int visibility) {
        if (mShareRemindLayout != null) {
            mShareRemindLayout.setVisibility(visibility);
        }
    }

    /**
     * 设置共享开启tip
     */
    @Override
    public void setShareRemindName(String content) {
        if (mShareRemindName != null) {
            mShareRemindName.setText(content);
        }
    }

    @Override
    public void showLoadingOverlay() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                try {
                    if (loadingOverlay != null && loadingImage != null) {
                        loadingOverlay.setVisibility(View.VISIBLE);
                        loadingImage.setAnimation(animation);
                        loadingImage.startAnimation(animation);
                    } else {
                        HCLog.i(TAG, "show loadingOverlay is null ");
                    }
                } catch (Exception e) {
                    HCLog.e(TAG, e.toString());
                }
            });
        }
    }

    @Override
    public void hideLoadingOverlay() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (loadingOverlay != null && loadingImage != null) {
                    loadingOverlay.setVisibility(View.GONE);
                    loadingImage.clearAnimation();
                } else {
                    HCLog.i(TAG, "hide loadingOverlay is null ");
                }
            });
        }
    }

    /**
     * Called from onCreateView once the views exist. It moves the avatar layout back to the small
     * container and the loading image back to the local container, then shows the share tip in
     * place of the remote tip. A view with no parent is left where it is.
     */
    public void resetSwitchWindow() {
        ViewGroup viewGroup = (ViewGroup) localViewLayout.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(localViewLayout);
            smallViewContainer.addView(localViewLayout);
        }
        viewGroup = (ViewGroup) localLoadingImg.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(localLoadingImg);
            localViewContainer.addView(localLoadingImg);
        }
        mScreenRemoteTip.setVisibility(View.GONE);
        mScreenShareTip.setVisibility(View.VISIBLE);
        windowSwitched = false;
    }

    @Override
    public void onSwitchWindow() {
        // The target comes from the shared flag. When switched, the avatar layout goes to the
        // large container, the watermark to the small one and the loading image to the share
        // container; unswitched reverses this. Each view is moved only if it currently has a
        // parent.
        boolean toBigView = ConfUIConfig.getInstance().isShareWindowSwitched();
        ViewGroup viewGroup = (ViewGroup) localViewLayout.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(localViewLayout);
            if (toBigView) {
                largeViewContainer.addView(localViewLayout);
            } else {
                smallViewContainer.addView(localViewLayout);
            }
        }
        viewGroup = (ViewGroup) watermarkImg.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(watermarkImg);
            if (toBigView) {
                smallViewContainer.addView(watermarkImg);
            } else {
                largeViewContainer.addView(watermarkImg);
            }
        }

        viewGroup = (ViewGroup) localLoadingImg.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(localLoadingImg);
            if (toBigView) {
                shareViewContainer.addView(localLoadingImg);
            } else {
                localViewContainer.addView(localLoadingImg);
            }
        }
        windowSwitched = toBigView;

        // Sizes are computed once, as 40 dp and 80 dp; at density 2.0 that is 80 px and 160 px.
        // The switched layout uses the big size.
        if (smallAvatarSize == 0) {
            smallAvatarSize = LayoutUtil.dip2px(getContext(), 40.0f);
            bigAvatarSize = LayoutUtil.dip2px(getContext(), 80.0f);
        }
        int avatarSize = windowSwitched ? bigAvatarSize : smallAvatarSize;
        LayoutUtil.setViewSize(localViewAvatar, avatarSize);
        changeTipLayout();
    }

    @Override
    public void onRemoteNameChanged(String displaySource) {
        if (mScreenRemoteTip != null) {
            mScreenRemoteTip.setText(displaySource);
            TextViewUtil.ellipsizeEmoji(mScreenRemoteTip, displaySource);
        }
    }

    /**
     * Hides both tips, then shows exactly one: the remote tip when switched, the share tip
     * otherwise.
     */
    public final void changeTipLayout() {
        boolean toBigView = ConfUIConfig.getInstance().isShareWindowSwitched();
        mScreenRemoteTip.setVisibility(View.GONE);
        mScreenShareTip.setVisibility(View.GONE);
        if (toBigView) {
            mScreenRemoteTip.setVisibility(View.VISIBLE);
        } else {
            mScreenShareTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Portrait size is 80 dp wide by 140 dp high; landscape swaps it to 140 wide by 80 high. Any
     * value other than ORIENTATION_LANDSCAPE gets the portrait size.
     */
    public final void resetLocalView(int orientation) {
        int height = Utils.getApp().getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_140);
        int width = Utils.getApp().getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_80);
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            height = Utils.getApp().getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_80);
            width = Utils.getApp().getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_140);
        }

        if (localDragLayout != null) {
            ViewGroup.LayoutParams params = localDragLayout.getLayoutParams();
            params.height = height;
            params.width = width;
            localDragLayout.setLayoutParams(params);
        }
        // Repositioning follows the resize so the new size is used when the position is
        // calculated.
        resetLocalViewLayoutPosition();
    }

    @Override
    public boolean isSmallWindowDragged() {
        return localDragLayout == null ? false : localDragLayout.isDragged();
    }

    /**
     * 设置本地画面位置
     */
    @Override
    public void resetLocalViewLayoutPosition() {
        // Runs only when the small window is visible. It waits for the next global layout so the
        // new size has been measured, removes its listener so it fires once, then moves the window
        // to the spot MathUtil computes for the current toolbar state.
        if (localDragLayout != null && localDragLayout.getVisibility() == View.VISIBLE) {
            localDragLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    localDragLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    int[] pos = MathUtil.calculateSmallViewPosition(localDragLayout, isToolbarShow);
                    localDragLayout.resetPosition(pos[0], pos[1]);
                }
            });
        }
    }

    /**
     * 获取本地图像显示界面
     * @return 组件
     */
    @Override
    public ViewGroup getLocalVideoContainer() {
        return localVideoContainer;
    }

    /**
     * The presenter is notified before super here, and in onStop and onPause too.
     */
    @Override
    public void onResume() {
        if (mDataPresenter != null) {
            mDataPresenter.onResume();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        if (mDataPresenter != null) {
            mDataPresenter.onStop();
        }
        super.onStop();
    }

    @Override
    public void onPause() {
        if (mDataPresenter != null) {
            mDataPresenter.onPause();
        }
        super.onPause();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        HCLog.i(TAG, " setUserVisibleHint isVisibleToUser: " + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        if (mDataPresenter != null) {
            mDataPresenter.setUserVisibleHint(isVisibleToUser);
        }
    }

    /**
     * Dropping the presenter makes every forwarding call a no-op; the rendered views are also
     * removed from the data layout and the local video container.
     */
    public void clearData() {
        mDataPresenter = null;

        if (dataLayout != null) {
            dataLayout.removeAllViews();
        }
        if (localVideoContainer != null) {
            localVideoContainer.removeAllViews();
        }
    }

    /**
     * Drops all scheduled tasks, cancels the timer and clears the field; a second call finds null
     * and does nothing.
     */
    public final void stopProcessCircleTimer() {
        HCLog.i(TAG, " enter stopProcessCircleTimer ");
        if (mProcessCircleTimer != null) {
            // 清除timer上所有定时任务
            mProcessCircleTimer.purge();
            mProcessCircleTimer.cancel();
            mProcessCircleTimer = null;
        }
    }

    /**
     * Cancels any earlier timer so only one show is pending, then schedules one run after 10000
     * ms. The task hops to the main thread before touching views.
     */
    public final void startProcessCircleTimer(boolean isProcess) {
        HCLog.i(TAG, " enter startProcessCircleTimer ");
        stopProcessCircleTimer();
        mProcessCircleTimer = new TimerUtil("process_circle");
        mProcessCircleTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                HwmContext.getInstance().runOnMainThread(() -> setProcessCircleImg(isProcess));
            }
        }, 10000L);
    }

    /**
     * 更新加载图像状态，加载中时延迟10秒显示加载图像
     */
    @Override
    public void updateProcessCircleLayout(boolean isProcess) {
        if (isProcess) {
            startProcessCircleTimer(isProcess);
        } else {
            stopProcessCircleTimer();
            setProcessCircleImg(isProcess);
        }
    }

    /**
     * 更新加载图像
     */
    public final void setProcessCircleImg(boolean isProcess) {
        HCLog.i(TAG, " setProcessCircleImg isProcess: " + isProcess);
        View localCircle = localLoadingImg;
        if (localCircle == null) {
            return;
        }
        if (!(localCircle instanceof ImageView)) {
            HCLog.e(TAG, "setProcessCircleImg localCircle is not ImageView， so return");
            return;
        }
        localCircle.setVisibility(isProcess ? View.VISIBLE : View.GONE);
        if (isProcess) {
            if (mCircleAnimator != null) {
                mCircleAnimator.start();
            } else {
                mCircleAnimator = ObjectAnimator.ofFloat(
                    localLoadingImg, "rotation", 0f, 360f);
                mCircleAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                mCircleAnimator.setInterpolator(new LinearInterpolator());
                mCircleAnimator.setDuration(2000);
                mCircleAnimator.start();
            }
        } else {
            if (mCircleAnimator != null) {
                mCircleAnimator.cancel();
                mCircleAnimator = null;
            }
        }
    }
}

/*
 * Drives the in-meeting screen: initView binds the layout's toolbar, video pager, call pages,
 * tips, chat and subtitle views, then setPresenter creates an InMeetingPresenter that takes user
 * input and calls back into the many view methods here. Most view methods wrap their work in
 * runOnUiThread and null-check the target component, because clear() nulls components on destroy
 * while presenter or SDK callbacks can still arrive. initData registers with EventBus and two SDK
 * conference-state callbacks; destroy and clear() remove them again. Navigation to other screens
 * goes through finishAndRouterOther, which finish() reads to choose between a plain finish and
 * removing the whole task.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.collectiondata.CollectionDataHelper;
import com.huawei.hwmchat.model.ChatItemModel;
import com.huawei.hwmchat.util.PrivateChatManager;
import com.huawei.hwmchat.view.widget.BulletScreenLayout;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.dialog.base.DialogParams;
import com.huawei.hwmcommonui.ui.popup.dialog.base.DialogUsageType;
import com.huawei.hwmcommonui.ui.popup.dialog.edit.EditDialogBuilder;
import com.huawei.hwmcommonui.ui.popup.dialog.inmeeting.InMeetingTopDialog;
import com.huawei.hwmcommonui.ui.popup.dialog.inmeeting.SimplePromptDialog;
import com.huawei.hwmcommonui.ui.popup.dialog.interfacees.DialogParamListener;
import com.huawei.hwmcommonui.ui.popup.dialog.popuplayout.PopupDialogItemCallBack;
import com.huawei.hwmcommonui.ui.popup.dialog.popuplayout.PopupDialogStyle;
import com.huawei.hwmcommonui.ui.popup.dialog.popuplayout.PopupLayout;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowBuilder;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmcommonui.ui.view.GradationLayout;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.ConfUIState;
import com.huawei.hwmconf.presentation.adapter.VideoPageAdapter;
import com.huawei.hwmconf.presentation.eventbus.InMeetingFinishEvent;
import com.huawei.hwmconf.presentation.interactor.CommonHelperImpl;
import com.huawei.hwmconf.presentation.interactor.InMeetingHelperImpl;
import com.huawei.hwmconf.presentation.listener.BottomChatTipsListener;
import com.huawei.hwmconf.presentation.listener.BottomTipsListener;
import com.huawei.hwmconf.presentation.listener.ConfIncomingListener;
import com.huawei.hwmconf.presentation.listener.ConfQosListener;
import com.huawei.hwmconf.presentation.model.BubbleUsageType;
import com.huawei.hwmconf.presentation.model.CallInfoModel;
import com.huawei.hwmconf.presentation.model.DeprecatedSDKHintModel;
import com.huawei.hwmconf.presentation.model.GalleryVideoMode;
import com.huawei.hwmconf.presentation.model.GalleryVideoPagerEntity;
import com.huawei.hwmconf.presentation.presenter.InMeetingPresenter;
import com.huawei.hwmconf.presentation.util.CheckNickNameUtil;
import com.huawei.hwmconf.presentation.util.InMeetingUtils;
import com.huawei.hwmconf.presentation.util.SensorTracker;
import com.huawei.hwmconf.presentation.util.VideoMirrorUtil;
import com.huawei.hwmconf.presentation.view.activity.base.InMeetingUIDelegateActivity;
import com.huawei.hwmconf.presentation.view.component.AudioCall;
import com.huawei.hwmconf.presentation.view.component.BottomChatTips;
import com.huawei.hwmconf.presentation.view.component.BottomTips;
import com.huawei.hwmconf.presentation.view.component.ChatInputProvider;
import com.huawei.hwmconf.presentation.view.component.ConfAudioPage;
import com.huawei.hwmconf.presentation.view.component.ConfIncoming;
import com.huawei.hwmconf.presentation.view.component.ConfQos;
import com.huawei.hwmconf.presentation.view.component.ConfTips;
import com.huawei.hwmconf.presentation.view.component.ConfToolbar;
import com.huawei.hwmconf.presentation.view.component.ConfToolbarStrategyContext;
import com.huawei.hwmconf.presentation.view.component.OverlayFrame;
import com.huawei.hwmconf.presentation.view.component.P2PConf;
import com.huawei.hwmconf.presentation.view.component.P2PConfIncoming;
import com.huawei.hwmconf.presentation.view.component.RemoteControlConfToolbar;
import com.huawei.hwmconf.presentation.view.component.WebinarToolbar;
import com.huawei.hwmconf.presentation.view.component.ZoomViewPager;
import com.huawei.hwmconf.presentation.view.component.subtitles.SubtitlesComponent;
import com.huawei.hwmconf.presentation.view.component.subtitles.SubtitlesManager;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.sdk.constant.DataConfConstant;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmconf.sdk.model.dataconf.ConfShareUtHelper;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataQosInfo;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.hook.annotation.TimeConsume;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.MultiWindowModeUtils;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmfoundation.utils.SecurityUtils;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.callback.simple.PrivateConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.enums.ChatPermission;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.DeprecatedSDKPolicy;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.AudioStatsInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.VideoStatsInfo;
import com.huawei.hwmsdk.model.result.VoteInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会议中页面
 */
@CloudlinkRouter("cloudlink://hwmeeting/conf?action=inmeeting")
public class InMeetingActivity extends InMeetingUIDelegateActivity implements DialogParamListener {
    public static final String TAG = InMeetingActivity.class.getSimpleName();

    /**
     * Top-of-screen prompt for sharing and similar notices; showInMeetingTopDialog reuses it while
     * it is showing and otherwise replaces it with a fresh instance.
     */
    public InMeetingTopDialog inMeetingTopDialog;
    /**
     * Gradient mask whose height resetMaskLayout sets by orientation and whose show or dismiss
     * animation maskAnimation plays.
     */
    public GradationLayout dragCloseMask;
    /**
     * Looked up only outside remote control mode, so it stays null there and
     * updateBottomTipsLayout then skips both the mask and the switch-camera update.
     */
    public View topMask;

    public View inMeetingRootView;
    public FrameLayout localVideoHideView;
    /**
     * Regular or webinar toolbar, picked by getToolbarLayout; it stays null in remote control
     * mode, which turns every mConfToolbar-guarded setter into a no-op there. updateConfToolbar
     * can swap it for the other variant when the meeting type changes.
     */
    public ConfToolbar mConfToolbar;
    /**
     * Set only in remote control mode; when present it receives every key event through
     * dispatchKeyEvent.
     */
    public RemoteControlConfToolbar mRemoteControlConfToolbar;
    /**
     * Forwards show, hide, toggle, bring-to-front and camera or mic updates to whichever toolbar
     * initView or updateConfToolbar installed, so callers need not know which variant is active.
     */
    public final ConfToolbarStrategyContext mConfToolbarStrategyContext = new ConfToolbarStrategyContext();
    public LinearLayout pageIndexLayout;
    public ZoomViewPager viewPager;
    public ConfQos mConfQos;
    public ConfIncoming mConfIncoming;
    public P2PConfIncoming mP2PConfIncomingPage;
    public AudioCall mAudioCallPage;
    public SimplePromptDialog mSimplePromptDialog;
    public P2PConf mP2PConfPage;
    public ConfAudioPage mAudioConfPage;
    public BottomTips mBottomTips;
    public BottomChatTips mBottomChatTips;
    public RelativeLayout mBulletScreenContainer; // 气泡演讲容器
    public BulletScreenLayout mBulletScreenLayout; // 气泡演讲区域
    /**
     * Chat input and send view; it is created after the bullet-screen click callback that uses it
     * is registered, which is why that callback null-checks it.
     */
    public ChatInputProvider mProvider;

    public LinearLayout mDeprecatedSDKHintLayout;
    public TextView mDeprecatedSDKHintText;
    public Button mDeprecatedSDKHintCloseButton;

    /**
     * Feeds the ViewPager; clear() nulls it, after which the page methods return early or do
     * nothing.
     */
    public VideoPageAdapter mVideoPagerAdapter;
    public InMeetingPresenter mInMeetingPresenter;
    public SubtitlesComponent mSubtitlesComponent;

    /**
     * Built in setPresenter but not enabled there; enableOrientationListener switches it on or
     * off.
     */
    public OrientationEventListener mOrientationEventListener;
    /**
     * At most one edit dialog is held: each show method dismisses the previous builder before
     * creating a new one.
     */
    public EditDialogBuilder mEditDialogBuilder; // 编辑弹窗
    /**
     * Set by showMorePopupWindow; closePopWindow and clearVideoPage dismiss it and reset it to
     * null.
     */
    public PopupWindowBuilder popupWindow = null;
    public ConfTips tipsLayout;

    public OverlayFrame mOverlayFrame;

    // 结束页面后是否跳转到其他页面
    public boolean finishAndRouterOther = false;

    /**
     * Handed to HCActivityManager by each of the overridden start-activity methods just before
     * launching.
     */
    public boolean markedWaitingForFinished = true;

    /**
     * Non-null only between showPopupLayout and the popup's dismiss listener, so setMessageNum and
     * setPopupDialogHidden do nothing when no popup is open.
     */
    public PopupLayout popupLayout;

    @Override
    public int bindLayout() {
        return R.layout.hwmconf_activity_in_meeting_layout;
    }

    @Override
    public boolean isStatusBarFontDark() {
        return false;
    }

    /**
     * Only runs InMeetingUtils.prepareForCall with this activity; the bundle is not read here, and
     * the presenter reads the launch intent later in initData.
     */
    @Override
    public void initParamsFromIntent(Bundle bundle) {
        InMeetingUtils.prepareForCall(this);
    }

    /**
     * A non-null bundle means the activity is being recreated from saved state; if by then neither
     * a conference nor a private call is active, there is nothing to show and the screen finishes.
     */
    @Override
    public void restoreView(Bundle bundle) {
        super.restoreView(bundle);
        if (null != bundle && !NativeSDK.getConfMgrApi().isInConf() && !PrivateNativeSDK.getPrivateCallApi().isInCall()) {
            this.finish();
        }
    }

    /**
     * Looks up every component from the layout, picks the toolbar variant for remote control or
     * normal mode, and connects the pager, chat input, subtitles and deprecated-SDK hint.
     * Presenter listeners are not attached here; setPresenter does that.
     */
    @Override
    public void initView() {
        HCLog.i(TAG, " enter initView ");
        // Keeps the screen on for the whole meeting; destroy releases it through
        // LayoutUtil.releaseScreenOn.
        LayoutUtil.setKeepScreenOn(this);
        this.setFontDark(false);
        getWindow().setNavigationBarColor(Color.BLACK);
        // ADJUST_RESIZE lets the window shrink above the keyboard when chat input opens, and
        // STATE_ALWAYS_HIDDEN keeps the keyboard closed when the window gains focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Applies the stored camera mirror preference, defaulting to true when nothing has been
        // saved under that key.
        VideoMirrorUtil.controlCameraMirrorType(
                PreferenceUtils.read("mjet_preferences", "ENABLE_OR_DISABLE_MIRROR", true, this));

        mConfQos = findViewById(R.id.conf_qos);
        // Remote control mode installs only the remote toolbar; the normal branch picks the
        // webinar or conference toolbar from the current conference type and shows the top mask.
        if (ConfUI.isIsRemoteControlMode()) {
            mRemoteControlConfToolbar = findViewById(R.id.remote_control_conf_toolbar);
            mConfToolbarStrategyContext.setConfToolbarStrategy(mRemoteControlConfToolbar);
        } else {
            mConfToolbar = findViewById(getToolbarLayout());
            mConfToolbarStrategyContext.setConfToolbarStrategy(mConfToolbar);
            topMask = findViewById(R.id.hwmconf_top_mask);
            topMask.setVisibility(View.VISIBLE);
        }
        // Runs after either branch so the installed toolbar starts visible and drawn above its
        // siblings.
        mConfToolbarStrategyContext.setVisibility(View.VISIBLE);
        mConfToolbarStrategyContext.bringToFront();
        inMeetingRootView = findViewById(R.id.hwmconf_inmeeting_rootview);
        pageIndexLayout = findViewById(R.id.page_index);
        viewPager = findViewById(R.id.view_pager);
        localVideoHideView = findViewById(R.id.video_small_hide);
        mConfIncoming = findViewById(R.id.conf_incoming);
        mP2PConfIncomingPage = findViewById(R.id.conf_p2p_conf_incoming);
        mAudioCallPage = findViewById(R.id.conf_audio_call);
        mP2PConfPage = findViewById(R.id.conf_p2p_conf);
        mAudioConfPage = findViewById(R.id.conf_audio_page);
        mBottomTips = findViewById(R.id.bottom_tips);
        mBottomChatTips = findViewById(R.id.bottom_chat_tips);
        mBulletScreenContainer = findViewById(R.id.bullet_screen_layout_container);
        mBulletScreenLayout = findViewById(R.id.bullet_screen_layout);
        // 气泡演讲 弹出输入框和发送键
        mBulletScreenLayout.setmBulletScreenLayoutClickCallback(new BulletScreenLayout.BulletScreenLayoutClickCallback() {
            @Override
            public void onClickChatTextShowInputAndSendView() {
                if (mProvider != null) {
                    setToolbarVisibility(View.GONE, false);
                    mProvider.start("", false);
                }
            }
        });
        mProvider = new ChatInputProvider(this, inMeetingRootView);
        // 收起输入框和发送键
        mProvider.setChatInputAndSendViewStateListener(() -> mProvider.dismiss());

        // Without conference chat the container is emptied of its children, while
        // mBulletScreenLayout stays referenced and still receives layout and visibility calls.
        if (!TupConfig.isNeedConfChat()) {
            // 不需要会议聊天时移除该view
            mBulletScreenContainer.removeAllViews();
        }

        mSubtitlesComponent = findViewById(R.id.subtitles_component_layout);
        // Tapping the subtitles view leaves this screen for the subtitles record screen through
        // goRouteSubtitlesRecordActivity.
        mSubtitlesComponent.setSubtitlesView(InMeetingActivity.this::goRouteSubtitlesRecordActivity);
        tipsLayout = findViewById(R.id.tips_container);
        mOverlayFrame = findViewById(R.id.switch_role_loading_overlay);
        // The initial tips position assumes a shown toolbar, matching the toolbar made visible
        // above.
        tipsLayout.updateTipsLayout(true);
        // The adapter gets the pager reference before being attached to it; page events reach the
        // presenter through addOnPageChangeListener.
        mVideoPagerAdapter = new VideoPageAdapter(getSupportFragmentManager());
        mVideoPagerAdapter.setViewPager(viewPager);
        viewPager.setAdapter(mVideoPagerAdapter);
        addOnPageChangeListener();
        // 共享 等对话框
        inMeetingTopDialog = new InMeetingTopDialog(this);

        dragCloseMask = findViewById(R.id.hwmconf_data_mask);
        dragCloseMask.setAlpha(0xFF);
        // The gradient runs from fully transparent black to black with alpha 0x77 in ARGB.
        dragCloseMask.setColorStart(0x00000000);
        dragCloseMask.setColorEnd(0x77000000);

        // deprecated SDK hint
        initDeprecatedHint();
    }

    /**
     * Binds the deprecated-SDK hint views. Closing hides the banner, marks the shared hint model
     * HIDE_HINT so later updateDeprecatedSDKHintLayout calls keep it hidden, and informs the
     * presenter if it still exists.
     */
    public final void initDeprecatedHint() {
        mDeprecatedSDKHintLayout = findViewById(R.id.deprecated_sdk_hint_layout);
        mDeprecatedSDKHintText = findViewById(R.id.deprecated_sdk_hint_text);
        mDeprecatedSDKHintCloseButton = findViewById(R.id.deprecated_sdk_hint_close);
        mDeprecatedSDKHintCloseButton.setOnClickListener(v -> {
            mDeprecatedSDKHintLayout.setVisibility(View.GONE);
            DeprecatedSDKHintModel deprecatedSDKHintModel =
                    ConfUIConfig.getInstance().getDeprecatedSDKHintModel();
            if (deprecatedSDKHintModel != null) {
                deprecatedSDKHintModel.setInitializeState(DeprecatedSDKHintModel.DeprecatedHintState.HIDE_HINT);
            }
            if (mInMeetingPresenter != null) {
                mInMeetingPresenter.hideDeprecatedSDKHint();
            }
        });
    }

    /**
     * Returns 0 once the adapter is gone, for example after clear().
     */
    @Override
    public int getCurrentGalleryVideoPagerNo() {
        if (mVideoPagerAdapter != null) {
            return mVideoPagerAdapter.getCurrentGalleryVideoPagerNo();
        }
        return 0;
    }

    /**
     * Clears the adapter's pages and also dismisses and drops the more-menu popup, so the next
     * showMorePopupWindow starts from a fresh builder.
     */
    @Override
    public void clearVideoPage() {
        mVideoPagerAdapter.clear();
        if (popupWindow != null) {
            popupWindow.dismissPop();
            popupWindow = null;
        }
    }

    /**
     * 显示加密呼叫方式信息
     *
     * @param desc 加密呼叫方式名字
     */
    @Override
    public void showEncryptCallInfo(String desc) {
        if (mAudioCallPage != null) {
            mAudioCallPage.showEncryptCallInfo(desc);
        }
    }

    /**
     * Registers this activity with the shared SensorTracker; unRegisterProximityMonitoring passes
     * the same activity to unRegisterSensor.
     */
    @Override
    public void configProximityMonitoring() {
        SensorTracker.getInstance().registerSensor(this);
    }

    /**
     * Passing true moves the whole task to the background even when this activity is not the task
     * root.
     */
    @Override
    public void moveTaskToBack() {
        moveTaskToBack(true);
    }

    @Override
    public void unRegisterProximityMonitoring() {
        SensorTracker.getInstance().unRegisterSensor(this);
    }

    /**
     * Forwards page selection and scroll-state changes to the presenter and ignores scroll
     * offsets; events after clear() are dropped because the presenter is null then.
     */
    public final void addOnPageChangeListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mInMeetingPresenter != null) {
                    mInMeetingPresenter.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mInMeetingPresenter != null) {
                    mInMeetingPresenter.onPageScrollStateChanged(state);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }

    /**
     * Creates the presenter and makes it the listener of the QoS panel, the toolbar that initView
     * found, the audio call page, the incoming page and both tip views, then builds the
     * orientation listener.
     */
    @Override
    public void setPresenter() {
        mInMeetingPresenter = new InMeetingPresenter(this, new InMeetingHelperImpl(this));
        mConfQos.setListener(new ConfQosListener(mInMeetingPresenter));
        if (mConfToolbar != null) {
            mConfToolbar.setListener(mInMeetingPresenter);
        }
        if (mRemoteControlConfToolbar != null) {
            mRemoteControlConfToolbar.setListener(mInMeetingPresenter);
        }
        mAudioCallPage.setListener(mInMeetingPresenter);
        if (mConfIncoming != null) {
            mConfIncoming.setListener(new ConfIncomingListener(mInMeetingPresenter));
        }
        // 气泡演讲
        if (mBottomTips != null) {
            mBottomTips.setListener(new BottomTipsListener(mInMeetingPresenter));
        }
        if (mBottomChatTips != null) {
            mBottomChatTips.setListener(new BottomChatTipsListener(mInMeetingPresenter));
        }

        // 处理屏幕旋转
        mOrientationEventListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_UI) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (mInMeetingPresenter != null) {
                    mInMeetingPresenter.handleOrientationChanged(orientation);
                }
            }
        };
    }

    /**
     * EventBus and the two SDK state callbacks are added before the presenter reads the intent,
     * and destroy and clear() undo all three. The vote button starts hidden until a vote
     * notification shows it.
     */
    @Override
    @TimeConsume(limit = 500)
    public void initData() {
        EventBus.getDefault().register(this);
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);
        PrivateNativeSDK.getPrivateConfStateApi()
                .addPrivateConfStateNotifyCallback(mPrivateConfStateNotifyCallback);
        setVoteBtnVisibility(false);
        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.initDataWithIntent(getIntent());
        }
        PrivateNativeSDK.getPrivateDeviceMgrApi()
                .setTerminalType(DeviceUtil.getTerminalType(TupConfig.getTvTerminalType()));
        // External video capture is switched off only when a biz config exists and has no
        // push-external-frame strategy; with no biz config the setting is left untouched.
        if (HWMBizSdk.getBizSdkConfig() != null && HWMBizSdk.getBizSdkConfig().getPushExternalFrameStrategy() == null) {
            PrivateNativeSDK.getPrivateDeviceMgrApi().enableExternalVideoCapture(false);
        }
        CollectionDataHelper.updateCollectionDataOnConfInfo();
    }

    /**
     * The presenter's onRestart runs after the framework's.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        HCLog.i(TAG, "onRestart: " + this + " task no: " + getTaskId());
        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.onRestart();
        }
    }

    /**
     * The presenter's onStart runs before super.onStart, whereas onPause and onStop call super
     * first and the presenter afterwards.
     */
    @Override
    public void onStart() {
        HCLog.i(TAG, " start onStart  task no: " + getTaskId());
        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.onStart();
        }
        super.onStart();
    }

    /**
     * Finishing of activities marked in HCActivityManager is handed to the main thread through
     * HwmContext.
     */
    @Override
    public void onResume() {
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                HCActivityManager.getInstance().finishAllMarkedActivity(InMeetingActivity.this);
            }
        });

        HCLog.i(TAG, " start onResume  task no: " + getTaskId());

        // Rotation is read once and used for the camera angle, except in magic-window layouts,
        // where the camera angle is left alone.
        int displayRotation = LayoutUtil.getCurrDispalyRotation(this.getActivity());
        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.floatWindowReturnConf();
            if (!LayoutUtil.isUseMagicWindow(Utils.getApp())) {
                mInMeetingPresenter.setCameraAngle(displayRotation);
            }
            // 刷新视图显示
            mInMeetingPresenter.onResume();
        }
        // 气泡演讲隐藏或显示
        if (mBulletScreenLayout != null) {
            mBulletScreenLayout.setBulletScreenAreaShow(true);
        }

        // super.onResume runs last, after the presenter has refreshed the views and the bullet
        // area is shown.
        super.onResume();
    }

    /**
     * super runs first here, then the presenter pauses and the bullet area is hidden.
     */
    @Override
    public void onPause() {
        HCLog.i(TAG, " start onPause  task no: " + getTaskId());

        super.onPause();
        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.onPause();
        }
        // 气泡演讲隐藏或显示
        if (mBulletScreenLayout != null) {
            mBulletScreenLayout.setBulletScreenAreaShow(false);
        }
        // Re-applies the orientation that is currently requested, leaving the requested value
        // unchanged.
        @SuppressLint("SourceLockedOrientationActivity")
        int currentOrientation = getRequestedOrientation();

        setRequestedOrientation(currentOrientation);

    }

    @Override
    public void onStop() {
        HCLog.i(TAG, " start onStop  task no: " + getTaskId());
        super.onStop();
        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.onStop();
        }
    }

    /**
     * Drops this instance from ConfUIState first, balancing callOnCreate, then releases the
     * screen-on flag, clears components and callbacks, dismisses the prompt dialog and leaves
     * EventBus.
     */
    @Override
    public void destroy() {
        ConfUIState.getInstance().removeInMeetingActivityRef(this);
        super.destroy();
        HCLog.i(TAG, " start onDestroy  task no: " + getTaskId());
        LayoutUtil.releaseScreenOn(this);
        clear();
        if (mSimplePromptDialog != null) {
            mSimplePromptDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each component is cleared and then nulled, so later presenter- or SDK-driven calls hit the
     * null guards instead of touching released views. The presenter's onDestroy runs partway
     * through, and the SDK callbacks added in initData are removed at the end.
     */
    @TimeConsume(limit = 500)
    public void clear() {
        if (localVideoHideView != null) {
            localVideoHideView.removeAllViews();
        }

        if (mConfQos != null) {
            mConfQos.clear();
            mConfQos = null;
        }

        if (mConfIncoming != null) {
            mConfIncoming.clear();
            mConfIncoming = null;
        }

        if (mBottomTips != null) {
            mBottomTips.clear();
            mBottomTips = null;
        }

        if (mBottomChatTips != null) {
            mBottomChatTips.clear();
            mBottomChatTips = null;
        }

        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.onDestroy();
            mInMeetingPresenter = null;
        }

        if (mVideoPagerAdapter != null) {
            mVideoPagerAdapter.clearData();
            mVideoPagerAdapter = null;
        }

        if (mBottomChatTips != null) {
            mBottomChatTips.clearSource();
        }

        if (mBulletScreenLayout != null) {
            mBulletScreenLayout.clearSource();
        }

        // 页面销毁时手动释放popupLayout
        if (popupLayout != null) {
            popupLayout.clear();
        }
        // Removes the same callback field instances that initData added.
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(mConfStateNotifyCallback);
        PrivateNativeSDK.getPrivateConfStateApi()
                .removePrivateConfStateNotifyCallback(mPrivateConfStateNotifyCallback);
    }

    /**
     * super is not called, so the default back behaviour does not finish the screen; the presenter
     * decides what back does, and nothing happens once it is null.
     */
    @Override
    public void onBackPressed() {
        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.onBackPressed();
        }
    }

    /**
     * Force-portrait setups get PORTRAIT; all others follow the sensor.
     */
    @Override
    public int getScreenOrientation() {
        if (InMeetingUtils.forcePortrait()) {
            return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        return ActivityInfo.SCREEN_ORIENTATION_SENSOR;
    }

    /**
     * A positive user-configured orientation overrides the base class; zero or a negative value
     * falls back to super.
     */
    @Override
    public int getConfigurationOrientation() {
        if (ConfUIConfig.getInstance().getUserConfigOrientation() > 0) {
            return ConfUIConfig.getInstance().getUserConfigOrientation();
        }
        return super.getConfigurationOrientation();
    }

    /**
     * The orientation sensor is monitored exactly when portrait is not forced, matching
     * getScreenOrientation.
     */
    @Override
    public boolean needMonitorOrientationSensor() {
        return !InMeetingUtils.forcePortrait();
    }

    /**
     * Handles rotation in place: children relayout first, then a device-specific adjustment
     * through InMeetingUtils, the drag mask height, the deprecated hint position, and finally any
     * open chat input is dismissed.
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        HCLog.i(TAG, " onConfigurationChanged orientation: " + config.orientation + " " + config);
        notifyChildViewPartOne(config);
        InMeetingUtils.handleMateX(this);
        resetMaskLayout(config.orientation);
        updateDeprecatedSDKHintLayout();
        if (mProvider != null && mProvider.isShowing()) {
            mProvider.dismiss();
        }
    }

    /**
     * Pushes the new orientation or configuration to each child that exists. The tips,
     * bullet-screen and simple prompt updates also require mConfToolbar, so remote control mode
     * skips them.
     */
    public final void notifyChildViewPartOne(Configuration config) {
        if (mConfQos != null) {
            mConfQos.onOrientationChanged(config.orientation);
        }

        if (mConfToolbar != null) {
            mConfToolbar.onOrientationChanged(config.orientation);
        }

        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.onConfigurationChanged(config);
        }

        if (mAudioCallPage != null) {
            mAudioCallPage.onConfigurationChanged(config);
        }

        if (mAudioConfPage != null) {
            mAudioConfPage.onConfigurationChanged(config);
        }

        if (tipsLayout != null && mConfToolbar != null) {
            tipsLayout.updateShowToolBar(mConfToolbar.isToolbarShow());
            tipsLayout.onConfigurationChanged(config);
        }

        if (inMeetingTopDialog != null) {
            inMeetingTopDialog.onConfigurationChanged(config);
        }
        // 气泡演讲
        if (mBulletScreenLayout != null && mConfToolbar != null) {
            // The bullet screen is repositioned from toolbar visibility, subtitle visibility and
            // the new orientation together.
            mBulletScreenLayout.updateBulletScreenLayout(mConfToolbar.isToolbarShow(),
                    SubtitlesManager.getInstance().isShowSubtitles(), config.orientation);
        }
        if (mSimplePromptDialog != null && mConfToolbar != null) {
            mSimplePromptDialog.updateParamInfo(config.orientation);
        }
        // 会议字幕
        if (mSubtitlesComponent != null) {
            mSubtitlesComponent.onConfigurationChanged(config);
            mSubtitlesComponent.updateSubtitlesComponentLayout(isToolbarShow(), config.orientation);
        }
    }

    /**
     * Every touch, even one aimed at another view, first hides any toolbar bubble and the soft
     * keyboard, then dispatches normally; the event is not consumed here.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mConfToolbar != null && mConfToolbar.isBubbleTipsShowing()) {
            mConfToolbar.hideBubbleTips();
        }
        // 只要有点击事件就消失输入法
        hideSoftInput();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public ZoomViewPager getViewPager() {
        return this.viewPager;
    }

    /**
     * runOnUiThread runs the block at once when already on the UI thread and posts it otherwise,
     * so this and the similar setters below can be called from any thread.
     */
    @Override
    public void setDetailPageVisibility(int visibility) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.setConfDetailVisibility(visibility);
            }
        });
    }

    /**
     * Showing the QoS panel resets its position and its RTL start position before making it
     * visible; hiding leaves the position as it is.
     */
    @Override
    public void setQosVisibility(int visibility) {
        runOnUiThread(() -> {
            if (mConfQos != null) {
                if (visibility == View.VISIBLE) {
                    mConfQos.resetPosition();
                    mConfQos.setRTLInitialPos();
                }
                mConfQos.setVisibility(visibility);
            }
        });
    }

    @Override
    public void setQosImgVisibility(int visibility) {
        runOnUiThread(() -> {
            if (mAudioCallPage != null) {
                mAudioCallPage.setQosImgVisibility(visibility);
            }
        });
    }

    @Override
    public void setToolbarVisibility(int visibility) {
        setToolbarVisibility(visibility, true);
    }

    /**
     * VISIBLE shows the toolbar, brings it forward and gives the remote toolbar focus; any other
     * value, GONE or INVISIBLE, hides it, animating only when needAnimate is true. The tips layout
     * follows the same visibility.
     */
    @Override
    @TimeConsume(limit = 500)
    public void setToolbarVisibility(int visibility, boolean needAnimate) {
        runOnUiThread(() -> {
            if (visibility == View.VISIBLE) {
                mConfToolbarStrategyContext.showToolbar();
                mConfToolbarStrategyContext.bringToFront();

                if (mRemoteControlConfToolbar != null) {
                    mRemoteControlConfToolbar.getFocus();
                }
            } else {
                mConfToolbarStrategyContext.hideToolbar(needAnimate);
            }
            if (tipsLayout != null) {
                tipsLayout.updateTipsLayout(visibility == View.VISIBLE);
            }
        });
    }

    /**
     * A muted speaker forces both visibilities to GONE whatever was requested. The final copies
     * exist because a lambda can capture only effectively final locals and the parameters were
     * reassigned.
     */
    @Override
    public void setSpeakerBtnVisibility(int menuVisibility, int areaVisibility) {
        // 扬声器静音时不显示
        if (!NativeSDK.getDeviceMgrApi().getSpeakState()) {
            HCLog.i(TAG, "getSpeakState is mute");
            menuVisibility = View.GONE;
            areaVisibility = View.GONE;
        }
        int finalMenuVisibility = menuVisibility;
        int finalAreaVisibility = areaVisibility;
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.setSpeakerMenuVisibility(finalMenuVisibility);
                // 工具栏未显示时，只处理隐藏，不要突然显示
                if (mConfToolbar.isToolbarShow()) {
                    mConfToolbar.setSpeakerAreaVisibility(finalAreaVisibility);
                } else if (finalAreaVisibility != View.VISIBLE) {
                    mConfToolbar.setSpeakerAreaVisibility(finalAreaVisibility);
                }
            }
        });
    }

    @Override
    public void setSpeakerBtnEnable(boolean enabled) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.setSpeakerBtnEnable(enabled);
            }
        });
    }

    @Override
    public void setCameraBtnVisibility(int visibility) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.setCameraBtnVisibility(visibility);
            }
        });
    }

    /**
     * Share state goes to both the toolbar and the audio call page so either visible surface
     * matches.
     */
    @Override
    public void updateShareBtn(boolean isEnabled, boolean isSharing) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.updateShareBtn(isEnabled, isSharing);
            }
            if (mAudioCallPage != null) {
                mAudioCallPage.updateShareBtn(isEnabled, isSharing);
            }
        });
    }

    /**
     * Goes through the strategy context so the remote toolbar is updated too; the switch-camera
     * button is shown when the camera is enabled and removed otherwise.
     */
    @Override
    public void updateCameraBtn(boolean isEnabled) {
        runOnUiThread(() -> {
            mConfToolbarStrategyContext.updateCameraBtn(isEnabled);
            setSwitchCameraVisibility(isEnabled ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public void updateSignalImg(int signalLevel) {
        runOnUiThread(() -> {
            if (mAudioCallPage != null) {
                mAudioCallPage.updateSignalImg(signalLevel);
            }

            if (mConfToolbar != null) {
                mConfToolbar.updateSignalImg(signalLevel);
            }
        });
    }

    /**
     * The audio page is updated directly and the toolbar through the strategy context, which also
     * reaches the remote control toolbar.
     */
    @Override
    public void updateMicBtn(boolean isEnabled) {
        runOnUiThread(() -> {
            if (mAudioCallPage != null) {
                mAudioCallPage.updateMicBtn(isEnabled);
            }
            mConfToolbarStrategyContext.updateMicBtn(isEnabled);
        });
    }

    /**
     * The audio call page reload is posted to the UI thread, while the presenter's reload runs
     * immediately on the calling thread.
     */
    @Override
    public void reloadSpeakerBtn() {
        HCLog.i(TAG, "reloadSpeakerBtn " + NativeSDK.getDeviceMgrApi().getSpeakState());
        runOnUiThread(() -> {
            if (mAudioCallPage != null) {
                mAudioCallPage.reloadSpeakerBtn();
            }
        });

        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.reloadSpeakerBtn();
        }
    }

    @Override
    public void updateHandsBtn(boolean isEnabled) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.updateHandsBtn(isEnabled);
            }
        });
    }

    @Override
    public void switchViewPage(int position) {
        runOnUiThread(() -> {
            if (mVideoPagerAdapter != null) {
                mVideoPagerAdapter.switchViews(position);
            }
        });
    }

    /**
     * Rebuilds the indicator from scratch on each call. Fewer than two pages leave it empty; two
     * to five pages get one dot each with the current one in the selected shape; more than five
     * get a text counter. Example: 7 pages with currentPage 2 show "3/7"; 3 pages with currentPage
     * 0 show three dots, the first highlighted.
     */
    @Override
    public void refreshPageIndex(int currentPage) {
        runOnUiThread(() -> {
            if (mVideoPagerAdapter == null) {
                return;
            }
            pageIndexLayout.removeAllViews();

            int pageNumber = mVideoPagerAdapter.getCount();
            HCLog.i(TAG, "totalPage: " + pageNumber + ", currentPage:" + (currentPage + 1));

            if (pageNumber < 2) {
                HCLog.i(TAG, "pageNum is smaller than two");
                return;
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Each indicator gets 5 dp of margin on both sides.
            params.rightMargin = (int) LayoutUtil.convertDpToPixel(this, 5);
            params.leftMargin = (int) LayoutUtil.convertDpToPixel(this, 5);

            if (pageNumber > 5) {
                TextView pageIndex = new TextView(this);
                pageIndex.setText((currentPage + 1) + "/" + pageNumber);
                pageIndex.setTextColor(Color.WHITE);
                pageIndex.setTextSize(14);
                pageIndex.setLayoutParams(params);
                pageIndexLayout.addView(pageIndex);
            } else {
                for (int i = 0; i < pageNumber; i++) {
                    ImageView idxIcon = new ImageView(this);
                    idxIcon.setLayoutParams(params);
                    Drawable selectDrawable = getResources().getDrawable(
                            (i == currentPage) ? R.drawable.hwmconf_current_page_shape
                                    : R.drawable.hwmconf_other_page_shape);
                    idxIcon.setImageDrawable(selectDrawable);
                    pageIndexLayout.addView(idxIcon);
                }
            }
        });
    }

    @Override
    public void setPageIndexVisibility(int visibility) {
        runOnUiThread(() -> {
            if (pageIndexLayout != null) {
                pageIndexLayout.setVisibility(visibility);
            }
        });
    }

    @Override
    public VideoPageAdapter getVideoPagerAdapter() {
        return mVideoPagerAdapter;
    }

    /**
     * Tablets whose model string contains "AGS" lock the current orientation; every other device
     * gets the orientation LayoutUtil derives for this activity.
     */
    @Override
    public void setCurrentScreenOrientation() {
        if (Build.MODEL.contains("AGS") && LayoutUtil.isTablet(this)) { // 该型号平板锁定当前方向
            HCLog.i(TAG, " honor pad setCurrentScreenOrientation ");
            this.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        } else {
            this.setScreenOrientation(LayoutUtil.getOrientationByActivity(this));
        }
    }

    /**
     * Toggles the toolbar only when the QoS panel is absent or not visible; while QoS is showing
     * the request is just logged and the toolbar stays as it is.
     */
    @Override
    public void showOrHideToolbar() {
        runOnUiThread(() -> {
            if (mConfQos == null || mConfQos.getVisibility() != View.VISIBLE) {
                HCLog.i(TAG, "showOrHideToolbar");
                mConfToolbarStrategyContext.showOrHideToolbar();
            } else {
                HCLog.i(TAG, "onCloseQosLayout");
            }
        });
    }

    @Override
    public FrameLayout getLocalVideoHideView() {
        return localVideoHideView;
    }

    @Override
    public void removeLocalVideoHideView() {
        if (localVideoHideView != null) {
            localVideoHideView.removeAllViews();
        }
    }

    /**
     * Enables or disables all ten toolbar buttons together: camera, invite, exit, mic, more,
     * participant, speaker, hands, audience join and vote.
     */
    @Override
    public void setConfToolbarEnable(boolean enable) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.setCameraBtnEnable(enable);
                mConfToolbar.setInviteBtnEnable(enable);
                mConfToolbar.setExitBtnEnable(enable);
                mConfToolbar.setMicBtnEnable(enable);
                mConfToolbar.setMoreBtnEnable(enable);
                mConfToolbar.setParticipantBtnEnable(enable);
                mConfToolbar.setSpeakerBtnEnable(enable);
                mConfToolbar.setHandsBtnEnable(enable);
                mConfToolbar.setAudienceJoinBtnEnable(enable);
                mConfToolbar.setVoteBtnEnable(enable);
            }
        });
    }

    /**
     * Shows the participant invite bubble and makes sure the toolbar itself is shown.
     */
    @Override
    public void showParticipantInviteBubble() {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.showParticipantInviteBubbleTips();
                mConfToolbar.showToolbar();
            }
        });
    }

    @Override
    public void setCameraBtnEnable(boolean enable) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.setCameraBtnEnable(enable);
            }
        });
    }

    @Override
    public void setCameraBtnImage(int resourceId) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.setCameraBtnImage(resourceId);
            }
        });
    }

    @Override
    public void setLeaveBtnEnable(boolean enable) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.setLeaveBtnEnable(enable);
            }
        });
    }

    /**
     * Swaps the toolbar if the webinar flag changed, passes the info to the active toolbar
     * strategy, and empties the bullet-screen container when getIsCtd is true.
     */
    @Override
    public void updateConfInfo(MeetingInfo meetingInfo) {
        runOnUiThread(() -> {
            updateConfToolbar(meetingInfo);
            mConfToolbarStrategyContext.updateConfInfo(meetingInfo);
            InMeetingUtils.handleAiCapability();
            if (meetingInfo.getIsCtd()) {
                mBulletScreenContainer.removeAllViews();
            }
        });
    }

    /**
     * Replaces the toolbar only when its type disagrees with the meeting: a WebinarToolbar for a
     * non-webinar meeting or the reverse. getToolbarLayout reads the conference type from
     * ConfUIConfig, so that type must already reflect the new meeting. The new toolbar is
     * reloaded, wired to the presenter and synced with the current camera, mic and audio-route
     * states. Null info is logged and ignored, and in remote control mode mConfToolbar is null so
     * nothing changes.
     */
    public final void updateConfToolbar(MeetingInfo meetingInfo) {
        if (meetingInfo == null) {
            HCLog.e(TAG, "meetingInfo is null");
            return;
        }

        // Example: a regular ConfToolbar with getIsWebinar() true gives false != true, so the swap
        // runs; a WebinarToolbar in a webinar gives true != true and is kept.
        if (mConfToolbar instanceof WebinarToolbar != meetingInfo.getIsWebinar()) {
            // 只有类型不一样才需要替换 Toolbar
            if (mConfToolbar != null) {
                mConfToolbar.setVisibility(View.GONE);
                mConfToolbar = findViewById(getToolbarLayout());
                mConfToolbarStrategyContext.setConfToolbarStrategy(mConfToolbar);
                mConfToolbar.reloadMenu();
                mConfToolbar.setVisibility(View.VISIBLE);
                mConfToolbar.setListener(mInMeetingPresenter);
                mConfToolbar.updateCameraBtn(
                        NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON);
                mConfToolbar.updateMicBtn(!NativeSDK.getDeviceMgrApi().getMicState());
                mConfToolbar.updateSpeakerBtn(NativeSDK.getDeviceMgrApi().getAudioRoute());
            }
        }
    }

    @Override
    public void updateCallInfo(CallInfoModel callInfo) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.updateCallInfo(callInfo);
            }
        });
    }

    @Override
    public void setRecordingView() {
        runOnUiThread(() -> {
            if (tipsLayout != null) {
                tipsLayout.setRecordingView();
            }
        });
    }

    @Override
    public void setCloudLiveView() {
        runOnUiThread(() -> {
            if (tipsLayout != null) {
                tipsLayout.setCloudLiveView();
            }
        });
    }

    @Override
    public void clickLeaveConf() {
        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.onClickLeaveConf();
        }
    }

    public final void setSwitchCameraVisibility(int visibility) {
        if (mConfToolbar != null) {
            mConfToolbar.setSwitchCameraVisibility(visibility);
        }
    }

    /**
     * This and the nearby rotate, breakout and cloud-live setters run directly on the calling
     * thread rather than through runOnUiThread.
     */
    @Override
    public void setRotateScreenVisibility(int visibility) {
        if (mConfToolbar != null) {
            mConfToolbar.setRotateScreenVisibility(visibility);
        }
    }

    public void setMultiWindowMode(boolean isMultiWindowMode) {
        if (mConfToolbar != null) {
            mConfToolbar.setMultiWindowMode(isMultiWindowMode);
        }
    }

    /**
     * Reports GONE when there is no regular toolbar, so onMultiWindowModeChanged saves GONE in
     * remote control mode.
     */
    public final int getRotateScreenVisibility() {
        return mConfToolbar != null ? mConfToolbar.getRotateScreenVisibility() : View.GONE;
    }

    @Override
    public void setBreakoutBtnVisibility(int visibility) {
        if (mConfToolbar != null) {
            mConfToolbar.setBreakoutTipContainerVisibility(visibility);
        }
    }

    @Override
    public void setCloudLiveVisibility(int visibility) {
        if (tipsLayout != null) {
            tipsLayout.setCloudLiveVisibility(visibility);
        }
    }

    public void setVideoPlayerTipViewVisibility(int visibility) {
        if (tipsLayout != null) {
            tipsLayout.setVideoPlayerTipViewVisibility(visibility);
        }
    }

    @Override
    public void setTipsLayoutVisibility(int visibility) {
        runOnUiThread(() -> {
            if (tipsLayout != null) {
                tipsLayout.setVisibility(visibility);
            }
        });
    }

    @Override
    public void setInterpretingTipVisibility(int visibility) {
        runOnUiThread(() -> {
            if (tipsLayout != null) {
                tipsLayout.setInterpretingViewVisibility(visibility);
            }
        });
    }

    @Override
    public void setInterpretingTip(String tipText, int imageRes) {
        runOnUiThread(() -> {
            if (tipsLayout != null) {
                // A null tip text is shown as empty text.
                tipsLayout.setInterpretingTipsText(null == tipText ? "" : tipText);
                tipsLayout.setInterpretingTipsImage(imageRes);
            }
        });
    }

    @Override
    public void startMultiStreamScanRequest(int action) {
        runOnUiThread(() -> {
            if (mVideoPagerAdapter != null) {
                mVideoPagerAdapter.startMultiStreamScanRequest(action);
            }
        });
    }

    /**
     * Acts only when the device can detect orientation; otherwise the request is logged and the
     * listener keeps its current state.
     */
    @Override
    public void enableOrientationListener(boolean isEnable) {
        HCLog.i(TAG, " enableOrientationListener isEnable : " + isEnable);
        if (mOrientationEventListener != null && mOrientationEventListener.canDetectOrientation()) {
            if (isEnable) {
                mOrientationEventListener.enable();
            } else {
                mOrientationEventListener.disable();
            }
        }
    }

    /**
     * Replaces any open edit dialog with a password dialog built by InMeetingUtils.
     */
    @Override
    public void showPwdEditDialog(String title, String item, ButtonParams.OnDialogButtonClick listener) {
        runOnUiThread(() -> {
            if (mEditDialogBuilder != null) {
                mEditDialogBuilder.dismiss();
                mEditDialogBuilder = null;
            }
            mEditDialogBuilder = InMeetingUtils.createPwdEditDialog(title, item, listener, this);
        });
    }

    /**
     * Same replacement rule, but the password dialog is built here with separate cancel and
     * confirm actions and the alert row hidden.
     */
    @Override
    public void showPwdEditDialog(String title, String item, ButtonParams.OnDialogButtonClick cancelBtnListener,
                                  ButtonParams.OnDialogButtonClick confirmBtnListener) {
        runOnUiThread(() -> {
            if (mEditDialogBuilder != null) {
                mEditDialogBuilder.dismiss();
                mEditDialogBuilder = null;
            }

            mEditDialogBuilder = new EditDialogBuilder(this);
            mEditDialogBuilder.setTitle(title)
                    .setHint(item)
                    .setInputTypePassword()
                    .addAction(Utils.getResContext().getString(R.string.hwmconf_dialog_cancle_btn_str),
                            cancelBtnListener)
                    .addAction(Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str),
                            confirmBtnListener)
                    .setAlertRelativeLayoutVisibility(View.GONE)
                    .show();
        });
    }

    /**
     * Unlike most dialogs here this is not wrapped in runOnUiThread, so it runs on the caller's
     * thread.
     */
    @Override
    public void showLeavePopupWindow(List<PopWindowItem> itemList, String title, boolean isEnd,
                                     PopupWindowItemCallBack popupWindowItemCallBack) {
        InMeetingUtils.createLeavePopupWindow(itemList, title, isEnd, popupWindowItemCallBack, getActivity());
    }

    /**
     * The void showAlertDialog variants post to the UI thread; the Dialog-returning variant and
     * showTitleDialog below run synchronously so they can hand back the created dialog.
     */
    @Override
    public void showAlertDialog(String content, boolean singleButton,
                                ButtonParams.OnDialogButtonClick onDialogButtonClick) {
        runOnUiThread(() -> confirmAlertDialog(content, singleButton, onDialogButtonClick));
    }

    @Override
    public void showAlertDialog(String content, int type, ButtonParams.OnDialogButtonClick onDialogButtonClick) {
        runOnUiThread(() -> confirmAlertDialog(content, type, onDialogButtonClick));
    }

    @Override
    public void showAlertDialog(String title, String content, boolean singleButton,
                                int btnStrResIdInstead, ButtonParams.OnDialogButtonClick onDialogButtonClick) {
        runOnUiThread(() ->
                confirmAlertDialog(title, content, singleButton, btnStrResIdInstead, onDialogButtonClick));
    }

    @Override
    public Dialog showTitleDialog(String title, String content, String dialogBtnListLeft,
                                  ButtonParams.OnDialogButtonClick leftListener,
                                  String dialogBtnListRight, ButtonParams.OnDialogButtonClick rightListener) {
        return showBaseTitleDialog(title, content, dialogBtnListLeft, leftListener, dialogBtnListRight, rightListener);
    }

    @Override
    public Dialog showAlertDialog(String title, String content, String dialogBtnListLeft, int btnStrResIdInstead,
                                  ButtonParams.OnDialogButtonClick leftListener) {
        return confirmAlertDialog(title, content, dialogBtnListLeft, btnStrResIdInstead, leftListener);
    }

    @Override
    public void showConfEndConfirmDialog(SDKERR error) {
        runOnUiThread(() -> showConfExceptionEndDialog(error));
    }

    /**
     * Null params are rejected before anything is posted. A dialog that is already showing is
     * reused with its buttons removed; otherwise a new one is created. Buttons are added only when
     * at least two exist, taking the first two with left and right styles; extra buttons are
     * ignored, and with zero or one no button is added.
     */
    @Override
    public void showInMeetingTopDialog(DialogParams dialogParams) {
        if (null == dialogParams) {
            HCLog.e(TAG, "params invalid");
            return;
        }
        runOnUiThread(() -> {
            if (inMeetingTopDialog != null && inMeetingTopDialog.isShowing()) {
                inMeetingTopDialog.removeAllButtons();
            } else {
                inMeetingTopDialog = new InMeetingTopDialog(this);
            }

            inMeetingTopDialog.setTitle(dialogParams.getTitle());
            inMeetingTopDialog.setContent(dialogParams.getContent());
            inMeetingTopDialog.setCheckbox(dialogParams.isEnableCheckbox());

            if (dialogParams.getButtons() != null && dialogParams.getButtons().size() >= 2) {
                inMeetingTopDialog.addAction(dialogParams.getButtons().get(0).getText(),
                        R.style.hwmconf_InMeetingTopDialogLeftBtn, dialogParams.getButtons().get(0).getButtonId(),
                        dialogParams.getButtons().get(0).getListener());
                inMeetingTopDialog.addAction(dialogParams.getButtons().get(1).getText(),
                        R.style.hwmconf_InMeetingTopDialogRightBtn, dialogParams.getButtons().get(1).getButtonId(),
                        dialogParams.getButtons().get(1).getListener());
            }

            // Only the breakout all-message tip carries a name into the dialog.
            if (dialogParams.getDialogUsageType() == DialogUsageType.BREAKOUT_RECEIVE_ALL_MSG_TIPS) {
                inMeetingTopDialog.setAllMsgDialogName(dialogParams.getName());
            }

            inMeetingTopDialog.setOnDismissListener(dialogParams.getDismissListener());
            inMeetingTopDialog.setDialogUsageType(dialogParams.getDialogUsageType());

            // Showing and auto-dismiss registration happen only for a dialog that is not yet
            // showing, so a reused dialog is not registered twice.
            if (!inMeetingTopDialog.isShowing()) {
                inMeetingTopDialog.show();
                addAutoDismissDialogOnDestroy(inMeetingTopDialog);
            }
        });
    }

    /**
     * Example: hiding with BREAKOUT_RECEIVE_ALL_MSG_TIPS leaves a dialog of any other usage type
     * open.
     */
    @Override
    public void hideInMeetingTopDialog(DialogUsageType dialogUsageType) {
        runOnUiThread(() -> {
            // 类型为空时直接关闭，否则只关闭对应类型的对话框
            if (inMeetingTopDialog != null
                    && (dialogUsageType == null || inMeetingTopDialog.getDialogUsageType() == dialogUsageType)) {
                inMeetingTopDialog.dismiss();
            }
        });
    }

    @Override
    public void dismissResourceInactivePromptDialog() {
        runOnUiThread(() -> {
            if (mSimplePromptDialog != null && mSimplePromptDialog.isShowing()) {
                mSimplePromptDialog.dismissDialog();
            }
        });
    }

    /**
     * Moves the top dialog vertically on the calling thread; nothing happens when no dialog object
     * exists.
     */
    @Override
    public void updateDialogParamYByHeight(int y) {
        if (inMeetingTopDialog != null) {
            inMeetingTopDialog.updateDialogParamY(y);
        }
    }

    /**
     * Stores the flag in the shared ConfUIConfig rather than on this screen, so other readers of
     * ConfUIConfig see it.
     */
    @Override
    public void updateDialogCloseStatus(boolean closeDialog) {
        ConfUIConfig.getInstance().setCloseInactiveDialog(closeDialog);
    }

    /**
     * Delegates to the dialog handler held by ConfUI, passing this activity as the host.
     */
    @Override
    public void showCheckboxDialog(String title, String content, String checkboxContent, int type,
                                   boolean hasCheckbox, ButtonParams.OnDialogButtonClick dialogBtnListLeft,
                                   ButtonParams.OnDialogButtonClick dialogBtnListRight) {
        runOnUiThread(() -> ConfUI.getInstance().getiBaseDailogHandle().showCheckBoxDialog(title, content,
                checkboxContent, type, hasCheckbox, dialogBtnListLeft, dialogBtnListRight, this));
    }

    /**
     * Replaces any open edit dialog with the rename dialog. The history list and its delete action
     * both follow isAnonymous, so anonymous and named nickname histories stay separate; a null or
     * empty default leaves the field as the builder created it.
     */
    @Override
    public void showRenameDialog(ButtonParams.OnDialogButtonClick renameDialogHandler, String defaultValue,
                                 boolean isAnonymous) {
        runOnUiThread(() -> {
            if (mEditDialogBuilder != null) {
                mEditDialogBuilder.dismiss();
                mEditDialogBuilder = null;
            }

            mEditDialogBuilder = InMeetingUtils.buildEditDialog(renameDialogHandler, this);
            mEditDialogBuilder.setEditHistory(
                    // 历史昵称记录
                    isAnonymous ? CheckNickNameUtil.getNickNameListInPreferenceAnonymous()
                            : CheckNickNameUtil.getNickNameListInPreference(),
                    name -> CheckNickNameUtil.doDeleteNickNameRecord(name, isAnonymous));

            if (!TextUtils.isEmpty(defaultValue)) {
                mEditDialogBuilder.setDefaultValue(defaultValue);
            }
            mEditDialogBuilder.show();
        });
    }

    /**
     * Landscape uses the hwmconf_dp_160 dimension and every other orientation hwmconf_dp_300;
     * nothing happens when the mask was never bound.
     */
    public final void resetMaskLayout(int orientation) {
        int maskHeight = Utils.getApp().getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_300);

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            maskHeight = Utils.getApp().getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_160);
        }

        if (dragCloseMask != null) {
            ViewGroup.LayoutParams params = dragCloseMask.getLayoutParams();
            params.height = maskHeight;
            dragCloseMask.setLayoutParams(params);
        }
    }

    /**
     * Maps the boolean to VISIBLE or GONE on the regular toolbar only.
     */
    @Override
    public void setVoteBtnVisibility(boolean isVisible) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.setVoteBtnVisibility(isVisible ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void goVotePage(String serverAddress, int type, String username) {
        InMeetingUtils.startVoteActivity(serverAddress, type, username, this);
    }

    @Override
    public void setTopBarVisibility(int visibility) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.showConfTopBar(visibility);
            }
        });
    }

    @Override
    public void setToolbarMenuVisibility(int menuId, int visibility) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.setToolbarMenuVisibility(menuId, visibility);
            }
        });
    }

    /**
     * Sets the flag finish() reads; finish() resets it afterwards, so it covers a single finish.
     */
    @Override
    public void setFinishAndRouteOthers(boolean isFinish) {
        HCLog.i(TAG, "setFinishAndRouteOthers:" + isFinish);
        finishAndRouterOther = isFinish;
    }

    /**
     * Records this as the latest in-meeting activity in ConfUIState; destroy removes the
     * reference.
     */
    @Override
    public void callOnCreate(Bundle savedInstanceState) {
        ConfUIState.getInstance().setLatestInMeetingActivity(this);
    }

    @Override
    public void updateTipsLayout(boolean isShowToolbar) {
        runOnUiThread(() -> {
            if (tipsLayout == null) {
                HCLog.e(TAG, "tipsLayout is null when updateTipsLayout");
                return;
            }
            tipsLayout.updateTipsLayout(isShowToolbar);
        });
    }

    @Override
    public void setShareBtnEnable(boolean enable) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.setShareBtnEnable(enable);
            }

            if (mAudioCallPage != null) {
                mAudioCallPage.setShareBtnEnable(enable);
            }
        });
    }

    @Override
    public void setChatBtnEnable(boolean enable) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.setChatBtnEnable(enable);
            }
        });
    }

    @Override
    public void setShareBtnVisibility(int visibility) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.setShareBtnVisibility(visibility);
            }

            if (mAudioCallPage != null) {
                mAudioCallPage.setShareBtnVisibility(visibility);
            }
        });
    }

    @Override
    public void setExitBtnVisibility(int visibility) {
        runOnUiThread(() -> {
            if (mAudioCallPage != null) {
                mAudioCallPage.setExitBtnVisibility(visibility);
            }

            if (mConfToolbar != null) {
                mConfToolbar.setExitBtnVisibility(visibility);
            }
        });
    }

    @Override
    public void setExitBtnEnable(boolean enable) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.setExitBtnEnable(enable);
            }
        });
    }

    /**
     * isAudioMenu true targets the conference toolbar and false the audio call page; each call
     * changes only one of them.
     */
    @Override
    public void setParticipantBtnVisibility(int visibility, boolean isAudioMenu) {
        runOnUiThread(() -> {
            if (isAudioMenu) {
                if (mConfToolbar != null) {
                    mConfToolbar.setParticipantBtnVisibility(visibility);
                }
            } else {
                if (mAudioCallPage != null) {
                    mAudioCallPage.setParticipantBtnVisibility(visibility);
                }
            }
        });
    }

    @Override
    public void setParticipantBtnImg(int imgResId) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.setParticipantBtnImg(imgResId);
            }

            if (mAudioCallPage != null) {
                mAudioCallPage.setParticipantBtnImg(imgResId);
            }
        });
    }

    @Override
    public void setParticipantBtnText(String text) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.setParticipantBtnText(text);
            }

            if (mAudioCallPage != null) {
                mAudioCallPage.setParticipantBtnText(text);
            }
        });
    }

    @Override
    public void setLeaveBtnText(String text) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.setLeaveBtnText(text);
            }
        });
    }

    @Override
    public void transCallToConfUI() {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.transInviteToParticipantMenu();
            }
        });
    }

    @Override
    public void setTransVideoBtnVisibility(int visibility) {
        runOnUiThread(() -> {
            if (mAudioCallPage != null) {
                mAudioCallPage.setTransVideoBtnVisibility(visibility);
            }
        });
    }

    @Override
    public void setInviteBtnVisibility(int visibility) {
        runOnUiThread(() -> {
            if (mAudioCallPage != null) {
                mAudioCallPage.setInviteBtnVisibility(visibility);
            }
        });
    }

    /**
     * Ignored once clear() has dropped the adapter.
     */
    @Override
    public void initViewPager(List<GalleryVideoPagerEntity> pagerEntities, GalleryVideoMode videoMode) {
        runOnUiThread(() -> {
            if (mVideoPagerAdapter != null) {
                mVideoPagerAdapter.initViewPager(pagerEntities, videoMode);
            }
        });
    }

    @Override
    public void updateQosView(List<VideoStatsInfo> videoStatsInfoList, List<AudioStatsInfo> audioStatsInfoList) {
        runOnUiThread(() -> {
            if (mConfQos != null) {
                mConfQos.updateQosView(videoStatsInfoList, audioStatsInfoList);
            }
        });

    }

    @Override
    public void updateDataCodecInfo(DataQosInfo dataQosInfo) {
        runOnUiThread(() -> {
            if (mConfQos != null) {
                mConfQos.updateDataCodecInfo(dataQosInfo);
            }
        });
    }

    /**
     * Example: a short edge of 1080 px at density 3 gives 1080 - 504 = 576 px for the middle
     * position; every other position passes WRAP_CONTENT.
     */
    @Override
    public void setBottomTipsParams(String displayText, int windowPosition) {
        // 位置为中部(2)时限制宽度，其余自适应
        setBottomTipsParams(displayText, windowPosition,
                windowPosition == 2
                        ? LayoutUtil.getScreenShortEdge(Utils.getResContext()) - DensityUtil.dp2px(168)
                        : ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 更新气泡是否显示
     *
     * @param displayText  显示文本
     * @param windowPosition 所处位置
     * @param textHeight     特指所处类型为中部的高度
     */
    @Override
    public void setBottomTipsParams(String displayText, int windowPosition, int textHeight) {
        // While a P2P call is ringing the bubble is hidden with position -1 and nothing else
        // happens. Otherwise checkBottomTipsParams filters out repeats; empty text hides the
        // bubble at that position, and non-empty text first repositions the tips for the current
        // toolbar and subtitle state and then shows it.
        runOnUiThread(() -> {
            if (mBottomTips != null) {
                if (ConfUIConfig.getInstance().isWaitingP2PConf()) { // 如果在响铃池中，不需要显示气泡信息
                    if (mBottomTips != null) {
                        mBottomTips.hideAnimation(-1);
                    }
                    return;
                }

                // 消息不同的话才显示
                if (mBottomTips.checkBottomTipsParams(displayText, windowPosition, textHeight)) {
                    if (TextUtils.isEmpty(displayText)) {
                        if (mBottomTips != null) {
                            mBottomTips.hideAnimation(windowPosition);
                        }
                    } else {
                        updateBottomTipsLayout(isToolbarShow(), SubtitlesManager.getInstance().isShowSubtitles());
                        if (mBottomTips != null) {
                            mBottomTips.showAnimation(windowPosition);
                        }
                    }
                }
            }
        });
    }

    /**
     * 更新bottom tips位置
     *
     * @param isShow               true为显示toolbar，false为不显示toolbar
     * @param isSubtitleShow       true为显示字幕，false为不显示字幕
     */
    @Override
    @TimeConsume(limit = 500)
    public void updateBottomTipsLayout(boolean isShow, boolean isSubtitleShow) {
        // Repositions every bottom-anchored element for the given toolbar and subtitle state. The
        // top mask and switch-camera visibility follow the toolbar only when the top mask exists,
        // so remote control mode leaves them alone. The bullet screen reads subtitle visibility
        // from SubtitlesManager instead of isSubtitleShow.
        runOnUiThread(() -> {
            int orientation = getResources().getConfiguration().orientation;
            tipsLayout.updateTipsLayout(isShow);
            if (mBottomTips != null) {
                mBottomTips.updateBottomTipsLayout(isShow, isSubtitleShow);
            }

            if (mBottomChatTips != null) {
                mBottomChatTips.updateBottomTipsLayout(isShow, isSubtitleShow);
            }

            if (topMask != null) {
                topMask.setVisibility(isShow ? View.VISIBLE : View.GONE);
                setSwitchCameraVisibility(isShow ? View.VISIBLE : View.GONE);
            }
            // 气泡演讲 随工具栏和字幕更新位置
            if (mBulletScreenLayout != null) {
                mBulletScreenLayout.updateBulletScreenLayout(isShow,
                        SubtitlesManager.getInstance().isShowSubtitles(), orientation);
            }

            if (mSubtitlesComponent != null) {
                mSubtitlesComponent.updateSubtitlesComponentLayout(isShow, orientation);
            }
        });
    }

    @Override
    public void updateLockImageVisibility(int visibility) {
        runOnUiThread(() -> {
            if (mAudioCallPage != null) {
                mAudioCallPage.updateLockImage(visibility);
            }

            if (mConfToolbar != null) {
                mConfToolbar.updateLockImageVisibility(visibility);
            }
        });
    }

    @Override
    public void updateSpeakerBtn(AudioRouteType audioRouteType) {
        runOnUiThread(() -> {
            if (mAudioCallPage != null) {
                mAudioCallPage.updateSpeakerBtn(audioRouteType);
            }

            if (mConfToolbar != null) {
                mConfToolbar.updateSpeakerBtn(audioRouteType);
            }
        });
    }

    /**
     * Calls the base finish directly, bypassing this class's finish() and thus its task-root check
     * and flag reset.
     */
    @Override
    public void endCtd() {
        runOnUiThread(() -> super.finish());
    }

    /**
     * Finishes with the route flag set, so the task is kept, then opens the login page with the
     * enter and exit animation.
     */
    @Override
    public void goRouteLoginActivity() {
        HCLog.i(TAG, " goRouteLoginActivity ");
        runOnUiThread(() -> {
            finishForRouterOther(true);
            Router.openUrl("cloudlink://hwmeeting/login?action=loginpage");
            overridePendingTransition(R.anim.hwmconf_enter_anim, R.anim.hwmconf_exit_anim);
        });
    }

    @Override
    public void setMicBtnEnable(boolean enable) {
        runOnUiThread(() -> {
            if (mAudioCallPage != null) {
                mAudioCallPage.setMicBtnEnable(enable);
            }
        });
    }

    @Override
    public void changeSpeaker() {
        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.changeSpeaker();
        }
    }

    @Override
    public void updateMicImage(int imgResId) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.updateMicImage(imgResId);
            }

            if (mAudioCallPage != null) {
                mAudioCallPage.updateMicImage(imgResId);
            }
        });
    }

    @Override
    public void setSubtitleComponentVisibility(int visibility) {
        runOnUiThread(() -> {
            if (mSubtitlesComponent != null) {
                mSubtitlesComponent.setVisibility(visibility);
            }
        });
    }

    @Override
    public void hideCTDMenu() {
        runOnUiThread(() -> {
            if (mAudioCallPage != null) {
                mAudioCallPage.hideCTDMenu();
            }
        });
    }

    @Override
    public void setChairPasswordShowOrHide(boolean isShow) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.setChairPwdShow(isShow);
            }
        });
    }

    @Override
    public void setGuestPasswordShowOrHide(boolean isShow) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.setGuestPwdShow(isShow);
            }
        });
    }

    /**
     * Refreshes the bubble display time from corporate config and anonymity before each new
     * message is shown.
     */
    @Override
    public void setBottomChatText(ChatItemModel chatItemModel) {
        runOnUiThread(() -> {
            if (mBottomChatTips != null) {
                updateBulletMessageDisplayTime();
                mBottomChatTips.setBottomChatText(chatItemModel);
            }
        });
    }

    @Override
    public void showMoreRedPoint(boolean showRedPoint) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.showMoreRedPoint(showRedPoint);
            }
        });
    }

    /**
     * Runs on the calling thread; it updates the popup when one is open and the toolbar badge.
     */
    @Override
    public void setMessageNum(int messageNum) {
        if (popupLayout != null) {
            popupLayout.setMessageNum(messageNum);
        }
        if (mConfToolbar != null) {
            mConfToolbar.setMessageNum(messageNum);
        }
    }

    @Override
    public void setPopupDialogHidden() {
        if (popupLayout != null) {
            popupLayout.dismiss();
        }
    }

    /**
     * Marks the finish as not normal before leaving, then finishes keeping the task and opens the
     * virtual background page; the settings and subtitles record routes follow the same steps.
     */
    @Override
    public void goRouteVirtualBackgroundActivity() {
        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.setIsNormalFinish(false);
        }
        runOnUiThread(() -> {
            finishForRouterOther(true);
            Router.openUrl("cloudlink://hwmeeting/conf?action=virtualbg");
            overridePendingTransition(R.anim.hwmconf_enter_anim, R.anim.hwmconf_exit_anim);
        });
    }

    @Override
    public void goRouteConfSettingActivity() {
        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.setIsNormalFinish(false);
        }
        HCLog.i(TAG, " goRouteConfSettingActivity ");
        runOnUiThread(() -> {
            finishForRouterOther(true);
            Router.openUrl("cloudlink://hwmeeting/conf?action=confsetting");
            overridePendingTransition(R.anim.hwmconf_enter_anim, R.anim.hwmconf_exit_anim);
        });
    }

    public void goRouteSubtitlesRecordActivity() {
        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.setIsNormalFinish(false);
        }
        HCLog.i(TAG, " goRouteSubtitlesRecordActivity ");
        runOnUiThread(() -> {
            finishForRouterOther(true);
            Router.openUrl("cloudlink://hwmeeting/conf?action=subtitlesRecord");
            overridePendingTransition(R.anim.hwmconf_enter_anim, R.anim.hwmconf_exit_anim);
        });
    }

    /**
     * Finishes, then marks the finish as normal on the presenter, the opposite of the route
     * methods, which mark it not normal.
     */
    @Override
    public void justFinish() {
        runOnUiThread(() -> {
            finish();
            if (mInMeetingPresenter != null) {
                mInMeetingPresenter.setIsNormalFinish(true);
            }
        });
    }

    /**
     * As task root the screen stays alive and the user is sent away: PC free-form mode moves the
     * task back, otherwise a home intent starts the launcher. When not the root, it finishes
     * through justFinish.
     */
    @Override
    public void finishOrGoHome() {
        if (isTaskRoot()) {
            if (LayoutUtil.isUsePcfreeform(Utils.getApp())) {
                HCLog.i(TAG, " pc mode move task to background ");
                moveTaskToBack();
            } else {
                // 回到桌面
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                // NEW_TASK is needed because the intent is started from the application context,
                // not from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                SecurityUtils.safeStartActivity(Utils.getApp(), intent);
            }
        } else {
            justFinish();
        }
    }

    @Override
    public void setDeprecatedSDKHintVisibility(int visibility) {
        runOnUiThread(() -> mDeprecatedSDKHintLayout.setVisibility(visibility));
    }

    /**
     * Decides from the shared hint model whether and how the banner appears. A null model leaves
     * the banner as it is; a state other than SHOW_HINT or a NO_PROMPT policy hides it.
     * FORCE_ALERT hides the close button and uses hwmconf_dp_8 as the text end margin; other
     * policies show the button with hwmconf_dp_16.
     */
    @Override
    public void updateDeprecatedSDKHintLayout() {
        runOnUiThread(() -> {
            DeprecatedSDKHintModel deprecatedSDKHintModel = ConfUIConfig.getInstance().getDeprecatedSDKHintModel();
            if (deprecatedSDKHintModel == null) {
                HCLog.i(TAG, "DeprecatedSDKHintModel is not initialized.");
                return;
            }
            if (deprecatedSDKHintModel.getInitializeState() != DeprecatedSDKHintModel.DeprecatedHintState.SHOW_HINT) {
                mDeprecatedSDKHintLayout.setVisibility(View.GONE);
                return;
            }
            DeprecatedSDKPolicy policy = deprecatedSDKHintModel.getPolicy();
            if (policy == DeprecatedSDKPolicy.DEPRECATED_SDK_POLICY_NO_PROMPT) {
                mDeprecatedSDKHintLayout.setVisibility(View.GONE);
                return;
            }
            // 强制提示时不允许关闭
            if (policy == DeprecatedSDKPolicy.DEPRECATED_SDK_POLICY_FORCE_ALERT) {
                mDeprecatedSDKHintCloseButton.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams =
                        (LinearLayout.LayoutParams) mDeprecatedSDKHintText.getLayoutParams();
                layoutParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_8));
                mDeprecatedSDKHintText.setLayoutParams(layoutParams);
            } else {
                mDeprecatedSDKHintCloseButton.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams =
                        (LinearLayout.LayoutParams) mDeprecatedSDKHintText.getLayoutParams();
                layoutParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_16));
                mDeprecatedSDKHintText.setLayoutParams(layoutParams);
            }
            // Any language code starting with zh after lowercasing, such as "zh-CN", gets the
            // Chinese text; everything else gets the English text.
            String description = LanguageUtil.getLanguage(Utils.getApp()).toLowerCase().startsWith("zh")
                    ? deprecatedSDKHintModel.getDescriptionZh() : deprecatedSDKHintModel.getDescriptionEn();
            mDeprecatedSDKHintText.setText(description);
            if (LayoutUtil.getOrientation(this) == Configuration.ORIENTATION_LANDSCAPE) {
                updateDeprecatedSDKHintForLandscape();
            } else {
                updateDeprecatedSDKHintForPortrait();
            }
        });
    }

    /**
     * Places the banner below the top by hwmconf_dp_45 plus hwmconf_dp_8 plus the status bar
     * height, hwmconf_dp_359 wide and centred: the start margin is half the leftover width.
     * Example: if hwmconf_dp_359 is 1077 px on a 2400 px wide screen, the start margin is (2400 -
     * 1077) / 2 = 661 px.
     */
    public final void updateDeprecatedSDKHintForLandscape() {
        if (getResources() != null) {
            FrameLayout.LayoutParams layoutParams =
                    (FrameLayout.LayoutParams) mDeprecatedSDKHintLayout.getLayoutParams();
            layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_45)
                    + getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_8) + LayoutUtil.getStatusBarHeight(this);
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_359);
            // 横屏时水平居中
            layoutParams.setMarginStart((LayoutUtil.getScreenWidth(this)
                    - getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_359)) / 2);
            mDeprecatedSDKHintLayout.setLayoutParams(layoutParams);
            mDeprecatedSDKHintLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stretches the banner to full width with a start margin of hwmconf_dp_8 and a top margin of
     * hwmconf_dp_50 plus hwmconf_dp_8 plus the status bar height.
     */
    public final void updateDeprecatedSDKHintForPortrait() {
        if (getResources() != null) {
            FrameLayout.LayoutParams layoutParams =
                    (FrameLayout.LayoutParams) mDeprecatedSDKHintLayout.getLayoutParams();
            layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_50)
                    + getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_8) + LayoutUtil.getStatusBarHeight(this);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_8));
            mDeprecatedSDKHintLayout.setLayoutParams(layoutParams);
            mDeprecatedSDKHintLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Routing away or not being the task root uses a plain finish; otherwise finishAndRemoveTask
     * also removes the task. The flag is reset afterwards, so each route request covers one
     * finish. Example: goRouteConfSettingActivity sets it true, finish keeps the task and resets
     * it to false.
     */
    @Override
    public void finish() {
        HCLog.i(TAG, " start finish ");

        if (finishAndRouterOther || !isTaskRoot()) {
            super.finish();
        } else {
            finishAndRemoveTask();
            HCLog.i(TAG, "finishAndRemoveTask since isTaskRoot == true");
        }

        finishAndRouterOther = false;
    }

    @Override
    public void reloadAudioCallPageMenu() {
        if (mAudioCallPage != null) {
            mAudioCallPage.reloadMenu();
        }
    }

    /**
     * Clears the transition-to-conference flag on the calling thread before the menu reload is
     * posted.
     */
    @Override
    public void reloadToolbarMenu() {
        if (mConfToolbar != null) {
            if (mInMeetingPresenter != null) {
                mInMeetingPresenter.setIsDoingTransToConf(false);
            }
            runOnUiThread(() -> mConfToolbar.reloadMenu());
        }
    }

    @Override
    public void updateAudienceJoinBtn(boolean isUnMute) {
        if (mConfToolbar != null) {
            mConfToolbar.updateAudienceJoinBtn(isUnMute);
        }
    }

    /**
     * Marks the finish as not normal and opens the language channel page without finishing this
     * screen, so it stays beneath the new page.
     */
    @Override
    public void goRouteLanguageChannelActivity() {
        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.setIsNormalFinish(false);
        }
        runOnUiThread(() -> {
            Router.openUrl("cloudlink://hwmeeting/conf?action=languagechannel");
            overridePendingTransition(R.anim.hwmconf_enter_anim, R.anim.hwmconf_exit_anim);
        });
    }

    /**
     * Null or empty text does nothing; otherwise the toolbar is shown with the 10000 argument
     * before the bubble is put on it.
     */
    @Override
    public void showBubbleTips(String tipsText, BubbleUsageType bubbleUsageType) {
        runOnUiThread(() -> {
            if (mConfToolbar != null && !TextUtils.isEmpty(tipsText)) {
                mConfToolbar.showToolbar(10000);
                mConfToolbar.showBubbleTips(tipsText, bubbleUsageType);
            }
        });
    }

    @Override
    public void hideBubbleTips() {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.hideBubbleTips();
            }
        });
    }

    /**
     * The overlay's switch-start flag is true exactly when it is made visible.
     */
    @Override
    public void setSwitchRoleOverlayViewVisibility(int visibility) {
        runOnUiThread(() -> {
            if (mOverlayFrame != null) {
                mOverlayFrame.setVisibility(visibility);
                mOverlayFrame.setIsSwitchStart(visibility == View.VISIBLE);
            }
        });
    }

    @Override
    public void updateChatMenuStatus(boolean isSelfMute) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.updateChatMenuStatus(isSelfMute);
            }
        });
    }

    @Override
    public void setIsDoingTransToConf(boolean isDoingTransToConf) {
        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.setIsDoingTransToConf(isDoingTransToConf);
        }
    }

    /**
     * Null or empty text hides the attendee badge; any other text shows it with that text.
     */
    @Override
    public void setAttendeeMenuBadgeText(String handUpNumStr) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                if (!TextUtils.isEmpty(handUpNumStr)) {
                    mConfToolbar.setAttendeeMenuBadgeVisibility(View.VISIBLE);
                    mConfToolbar.setAttendeeMenuBadgeText(handUpNumStr);
                } else {
                    mConfToolbar.setAttendeeMenuBadgeVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void updateAudienceWatchTips(boolean isShow, boolean isWaiting) {
        runOnUiThread(() -> {
            if (tipsLayout != null) {
                tipsLayout.updateAudienceWatchTips(isShow, isWaiting);
            }
        });
    }

    /**
     * Audiences with a tips layout see the count in the tips; everyone else gets it on the
     * toolbar.
     */
    @Override
    public void updateWaitingAudienceSize(int waitingAudienceSize) {
        runOnUiThread(() -> {
            if (tipsLayout != null && ConfUIConfig.getInstance().isAudience()) {
                tipsLayout.updateAudienceSize(waitingAudienceSize);
            } else if (mConfToolbar != null) {
                mConfToolbar.updateWaitingAudienceSize(waitingAudienceSize);
            }
        });
    }

    /**
     * Picks the webinar toolbar id for WEBINAR conferences and the conference toolbar id for every
     * other type, based on ConfUIConfig at the time of the call.
     */
    public final int getToolbarLayout() {
        return ConfUIConfig.getInstance().getConfType() == ConfType.WEBINAR
                ? R.id.webinar_toolbar : R.id.conf_toolbar;
    }

    @Override
    public void updateMeetingInfo(MeetingInfo meetingInfo) {
        runOnUiThread(() -> {
            if (mConfToolbar != null && meetingInfo != null) {
                mConfToolbar.updateMeetingInfo(meetingInfo);
            }
        });
    }

    @Override
    public void switchAttendeeWaitingBeforeConfOrWaitingRoomToolbar(boolean needBack) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.switchAttendeeWaitingRoomToolbar(needBack);
            }
        });
    }

    /**
     * true plays the mask's show animation and false its dismiss animation; nothing happens when
     * the mask is not bound.
     */
    @Override
    public void maskAnimation(boolean isOpen) {
        runOnUiThread(() -> {
            if (dragCloseMask != null) {
                if (isOpen) {
                    dragCloseMask.showAnimation();
                } else {
                    dragCloseMask.dismissAnimation();
                }
            }
        });
    }

    /**
     * Also hides the audio conference page, which the before-conference variant below leaves as it
     * is.
     */
    @Override
    public void switchOnlyAttendeeWaitingRoom() {
        if (mVideoPagerAdapter != null) {
            mVideoPagerAdapter.switchOnlyAttendeeWaitingRoom();
        }
        setAudioConfPageVisibility(View.GONE);
    }

    @Override
    public void switchOnlyAttendeeWaitingBeforeConf() {
        if (mVideoPagerAdapter != null) {
            mVideoPagerAdapter.switchOnlyAttendeeWaitingBeforeConf();
        }
    }

    @Override
    public void setBottomChatShow(boolean isShow) {
        runOnUiThread(() -> {
            if (mBottomChatTips != null) {
                mBottomChatTips.setBottomChatTipsShow(isShow);
            }
        });
    }

    @Override
    public void setBulletScreenLayoutVisibility(int visibility) {
        runOnUiThread(() -> {
            if (mBulletScreenContainer != null) {
                mBulletScreenContainer.setVisibility(visibility);
            }
        });
    }

    /**
     * False in remote control mode, since only the regular toolbar is consulted.
     */
    @Override
    public boolean isToolbarShow() {
        return mConfToolbar != null && mConfToolbar.isToolbarShow();
    }

    @Override
    public void closePopWindow() {
        if (popupWindow != null) {
            popupWindow.dismissPop();
            popupWindow = null;
        }
    }

    /**
     * Skipped while the activity is finishing; otherwise a new builder replaces the field and
     * opens below anchorView, aligned to the end edge.
     */
    @Override
    public void showMorePopupWindow(View anchorView, List<PopWindowItem> popItemList,
                                    PopupWindowItemCallBack popupWindowItemCallBack) {
        runOnUiThread(() -> {
            if (!isFinishing()) {
                popupWindow = new PopupWindowBuilder(this);
                popupWindow.setItemList(popItemList)
                        .setOutsideCancel(true)
                        .setPopupWindowItemCallBack(popupWindowItemCallBack)
                        .showAsDropDown(anchorView, 0, 0, Gravity.END);
            }
        });
    }

    /**
     * Creates the prompt dialog lazily and keeps it afterwards. needBack true dismisses it if
     * showing; false shows it if hidden, so repeated calls do not stack dialogs.
     */
    @Override
    public void updateResourceInactivePromptStatus(boolean needBack) {
        runOnUiThread(() -> {
            if (mSimplePromptDialog == null) {
                mSimplePromptDialog = new SimplePromptDialog(getActivity(), InMeetingActivity.this);
            }
            if (needBack) {
                // 不显示
                if (mSimplePromptDialog.isShowing()) {
                    mSimplePromptDialog.dismissDialog();
                }
            } else {
                // 显示
                if (!mSimplePromptDialog.isShowing()) {
                    mSimplePromptDialog.showDialog();
                }
            }
        });
    }

    @Override
    public void setAudioConfPageVisibility(int visibility) {
        runOnUiThread(() -> {
            if (mAudioConfPage != null) {
                mAudioConfPage.setVisibility(visibility);
            }
        });
    }

    @Override
    public void setAudioConfTitle(String confName) {
        runOnUiThread(() -> {
            if (mAudioConfPage != null) {
                mAudioConfPage.setAudioConfTitle(confName);
            }
        });
    }

    @Override
    public void setAudioConfDesc(String desc) {
        runOnUiThread(() -> {
            if (mAudioConfPage != null) {
                mAudioConfPage.setAudioConfDesc(desc);
            }
        });
    }

    @Override
    public void showEncryptionConfDesc(boolean isSmcConf) {
        runOnUiThread(() -> {
            if (mAudioConfPage != null) {
                mAudioConfPage.showEncryptionConfDesc(isSmcConf);
            }
        });
    }

    @Override
    public void setEncryptionConfImageVisibility(int visibility) {
        runOnUiThread(() -> {
            if (mAudioConfPage != null) {
                mAudioConfPage.setEncryptionConfImageVisibility(visibility);
            }
        });
    }

    @Override
    public void setEncryptConfDesc(String desc) {
        runOnUiThread(() -> {
            if (mAudioConfPage != null) {
                mAudioConfPage.setEncryptConfDesc(desc);
            }
        });
    }

    /**
     * Showing the page also reloads its speaker button, so it is refreshed each time it becomes
     * visible.
     */
    @Override
    public void setAudioCallPageVisibility(int visibility) {
        runOnUiThread(() -> {
            if (mAudioCallPage != null) {
                mAudioCallPage.setVisibility(visibility);
                if (visibility == View.VISIBLE) {
                    mAudioCallPage.reloadSpeakerBtn();
                }
            }
        });
    }

    /**
     * The page is brought to the front even when it is being hidden.
     */
    @Override
    public void setP2PConfPageVisibility(int visibility) {
        runOnUiThread(() -> {
            if (mP2PConfPage != null) {
                mP2PConfPage.setVisibility(visibility);
                mP2PConfPage.bringToFront();
            }
        });
    }

    @Override
    public void setP2PConfPage(Bitmap bitMap, String calleeName, boolean isMute) {
        runOnUiThread(() -> {
            if (mP2PConfPage != null) {
                mP2PConfPage.setP2PConfPage(bitMap, calleeName, isMute);
            }
        });
    }

    @Override
    public void setP2PConfPageAvatar(Bitmap avatarBitmap) {
        runOnUiThread(() -> {
            if (mP2PConfPage != null) {
                mP2PConfPage.setP2PConfAvatar(avatarBitmap);
            }
        });
    }

    @Override
    public void setIncomingPageVisibility(int visibility) {
        runOnUiThread(() -> {
            if (mConfIncoming != null) {
                mConfIncoming.setVisibility(visibility);
            }
        });
    }

    @Override
    public void setP2PConfIncomingPageVisibility(int visibility) {
        runOnUiThread(() -> {
            if (mP2PConfIncomingPage != null) {
                mP2PConfIncomingPage.setVisibility(visibility);
            }
        });
    }

    @Override
    public void setIncomingPage(String userCode, String show, boolean isHidden, boolean isAnonymous, boolean supportAV) {
        runOnUiThread(() -> {
            if (mConfIncoming != null) {
                mConfIncoming.setIncomingPage(userCode, show, isHidden, isAnonymous, supportAV);
            }
        });
    }

    @Override
    public void setP2PConfIncomingPage(Bitmap bitMap, String calleeName, boolean isAnonymous) {
        runOnUiThread(() -> {
            if (mP2PConfIncomingPage != null) {
                mP2PConfIncomingPage.setP2PConfIncomingPage(bitMap, calleeName, isAnonymous);
            }
        });
    }

    @Override
    public void setAudioCallTitle(String conName) {
        runOnUiThread(() -> {
            if (mAudioCallPage != null) {
                mAudioCallPage.setAudioCallTitle(conName);
            }
        });
    }

    @Override
    public void setAudioCallAvatar(Bitmap avatarBm) {
        runOnUiThread(() -> {
            if (mAudioCallPage != null) {
                mAudioCallPage.setAudioCallAvatar(avatarBm);
            }
        });
    }

    @Override
    public void setAudioCallDescVisibility(int visibility) {
        runOnUiThread(() -> {
            if (mAudioCallPage != null) {
                mAudioCallPage.setAudioCallDescVisibility(visibility);
            }
        });
    }

    /**
     * The same text also goes to the toolbar as its call time.
     */
    @Override
    public void setAudioCallDesc(String desc) {
        runOnUiThread(() -> {
            if (mAudioCallPage != null) {
                mAudioCallPage.setAudioCallDesc(desc);
            }

            if (mConfToolbar != null) {
                mConfToolbar.updateCallTime(desc);
            }
        });
    }

    /**
     * The resource-id variant updates only the audio call page and leaves the toolbar's call time
     * untouched.
     */
    @Override
    public void setAudioCallDesc(int resourceId) {
        runOnUiThread(() -> {
            if (mAudioCallPage != null) {
                mAudioCallPage.setAudioCallDesc(resourceId);
            }
        });
    }

    @Override
    public void setConfAudioCallToolBarVisibility(int visibility) {
        runOnUiThread(() -> {
            if (mAudioCallPage != null) {
                mAudioCallPage.setConfAudioCallToolBarVisibility(visibility);
            }
        });
    }

    @Override
    public void setConfHangUpBtnVisibility(int visibility) {
        runOnUiThread(() -> {
            if (mAudioCallPage != null) {
                mAudioCallPage.setLeaveBtnVisibility(visibility);
            }
        });
    }

    @Override
    public void seConfCtdHintVisibility(int visibility) {
        runOnUiThread(() -> {
            if (mAudioCallPage != null) {
                mAudioCallPage.seConfCtdHintVisibility(visibility);
            }
        });
    }

    @Override
    public void setConfCtdNumberHint(String confCtdNumberHint) {
        runOnUiThread(() -> {
            if (mAudioCallPage != null) {
                mAudioCallPage.setConfCtdNumberHint(confCtdNumberHint);
            }
        });
    }

    /**
     * Multi-window mode is treated as portrait; an undefined orientation shows nothing and returns
     * before anything is posted. The toolbar is toggled before the popup opens.
     */
    @Override
    public void showPopupLayout(PopupDialogStyle popupDialogStyle, List<PopWindowItem> itemList,
                                PopupDialogItemCallBack popupDialogItemCallBack) {
        boolean isInMultiWindowMode = MultiWindowModeUtils.isInMultiWindowMode();
        int orientation = isInMultiWindowMode ? Configuration.ORIENTATION_PORTRAIT
                : getResources().getConfiguration().orientation;
        HCLog.i(TAG, "showPopupLayout, rotation:" + orientation);
        if (orientation != Configuration.ORIENTATION_PORTRAIT
                && orientation != Configuration.ORIENTATION_LANDSCAPE) {
            return;
        }
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.showOrHideToolbar();
            }
            popupLayout = new PopupLayout(this, R.style.hwmconf_popupLayout_dialog,
                    itemList);
            // The dismiss listener shows the toolbar again and clears popupLayout; landscape
            // anchors the popup to the right edge and portrait to the bottom.
            popupLayout.setPopupDialogItemCallBack(popupDialogItemCallBack)
                    .setDismissListener(() -> {
                        if (mConfToolbar != null) {
                            mConfToolbar.showToolbar();
                        }
                        popupLayout = null;
                    })
                    .setShowMask(popupDialogStyle.isShowMask())
                    .setmWidth(popupDialogStyle.getmWidth())
                    .setmHeight(popupDialogStyle.getmHeight())
                    .setBackgroundRes(popupDialogStyle.getBackgroundRes())
                    .setHasTitleLayout(popupDialogStyle.isHasTitleLayout())
                    .setTitleText(popupDialogStyle.getTitleTextStr())
                    .setHasFootLayout(popupDialogStyle.isHasFootLayout())
                    .setFootText(popupDialogStyle.getFootTextStr())
                    .setHasHeadLayout(popupDialogStyle.isHasHeadLayout())
                    .setHasBottomLayout(popupDialogStyle.isHasRootLayout())
                    .setEnableTouchEvent(popupDialogStyle.isEnableTouchEvent())
                    .show(orientation == Configuration.ORIENTATION_LANDSCAPE
                            ? Gravity.RIGHT : Gravity.BOTTOM);
        });
    }

    /**
     * Each start path records markedWaitingForFinished in HCActivityManager before launching;
     * onResume later asks the same manager to finish marked activities.
     */
    @Override
    public void startActivity(Intent intent) {
        HCActivityManager.getInstance().setMarkedWaitingForFinished(markedWaitingForFinished);
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        HCActivityManager.getInstance().setMarkedWaitingForFinished(markedWaitingForFinished);
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        HCActivityManager.getInstance().setMarkedWaitingForFinished(markedWaitingForFinished);
        super.startActivityForResult(intent, requestCode, options);
    }

    /**
     * Entering multi-window saves the rotate button's visibility and hides it; leaving restores
     * the saved value. Example: VISIBLE before entering becomes GONE, then VISIBLE again on exit.
     * If leaving is seen without a prior enter, the field's default 0, which is View.VISIBLE, is
     * applied.
     */
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        setMultiWindowMode(isInMultiWindowMode);
        if (isInMultiWindowMode) {
            prevRotateScreenVisibility = getRotateScreenVisibility();
            setRotateScreenVisibility(View.GONE);
        } else {
            setRotateScreenVisibility(prevRotateScreenVisibility);
        }
    }

    /**
     * Rotate button visibility saved on entering multi-window mode and restored on leaving it.
     */
    public int prevRotateScreenVisibility;

    /**
     * The presenter sees every result first; then the three-argument handler runs, and only when
     * it did not consume the result does the request-code-only handler run.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        HCLog.i(TAG, " onActivityResult: " + requestCode + " resultCode: " + resultCode);
        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.onActivityResult(requestCode, resultCode, data);
        }
        if (handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        handleActivityResult(requestCode);
    }

    /**
     * Returns true when it consumed the result and false when the presenter is null. Contact
     * selection needs data; screen share with RESULT_OK and data starts sharing, a non-OK result
     * in a projection conference goes to the presenter, and any other screen-share outcome,
     * including RESULT_OK with null data, is tracked as a rejected permission and returns false.
     */
    public final boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (mInMeetingPresenter != null) {
            // 选择联系人返回
            if (requestCode == 116 && data != null) {
                mInMeetingPresenter.returnContactsData(data);
                return true;
            }

            // 屏幕共享授权返回
            if (requestCode == 115) {
                if (RESULT_OK == resultCode && data != null) {
                    mInMeetingPresenter.startShareScreen(data);
                    return true;
                } else if (RESULT_OK != resultCode && ConfUIConfig.getInstance().isProjectionInConf()) {
                    mInMeetingPresenter.handleCancelShareInProjectionConf();
                    return true;
                } else {
                    ConfShareUtHelper.addStartShareScreenFailedTrack(DataConfConstant.ConfShareErrorCode.
                            MEDIA_PROJECTION_PERMISSION_REJECTED.getErrorCode());
                }
            }
        }
        return false;
    }

    @Override
    public void justEndProjectionConf() {
        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.justEndProjectionConf();
        }
    }

    @Override
    public void onClickShare() {
        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.onClickShare();
        }
    }

    /**
     * The float window permission return proceeds to record state and exit only when the
     * permission is now granted; request code 118 makes the presenter re-check screen-share
     * permission.
     */
    public final void handleActivityResult(int requestCode) {
        if (mInMeetingPresenter == null) {
            return;
        }

        // 悬浮窗权限返回
        if (requestCode == 117
                && FloatWindowsManager.getInstance().checkPermission(Utils.getApp())) {
            mInMeetingPresenter.recordDataForShowFloatWindow();
            mInMeetingPresenter.onClickExit();
            return;
        }

        if (requestCode == 118) {
            mInMeetingPresenter.checkPermissionForScreenShare();
        }
    }

    @Override
    public void showToast(String content, int positionType, int durationType) {
        runOnUiThread(() -> ToastBuilder.showToast(content, positionType,
                durationType));
    }

    @Override
    public int getCurrDisplayRotation() {
        return LayoutUtil.getCurrDispalyRotation(this);
    }

    /**
     * Sets the flag and finishes; finish() then resets it.
     */
    public final void finishForRouterOther(boolean isRouterOther) {
        finishAndRouterOther = isRouterOther;
        finish();
    }

    /**
     * EventBus delivers this on the main thread; a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeInMeetingFinishEvent(InMeetingFinishEvent event) {
        if (event != null) {
            finishForRouterOther(event.finishAndRouterOther);
        }
    }

    /**
     * Webinars open the webinar participant page; other conference types open the regular one.
     */
    @Override
    public void goRouteParticipantActivity() {
        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.setIsNormalFinish(false);
        }

        runOnUiThread(() -> {
            finishForRouterOther(true);
            if (ConfUIConfig.getInstance().getConfType() == ConfType.WEBINAR) {
                Router.openUrl("cloudlink://hwmeeting/conf?action=webinarconfparticipant");
            } else {
                Router.openUrl("cloudlink://hwmeeting/conf?action=confparticipant");
            }
            overridePendingTransition(R.anim.hwmconf_enter_anim, R.anim.hwmconf_exit_anim);
        });
    }

    /**
     * Sets the route flag without finishing, so this screen stays and the next finish() keeps the
     * task; the message page enters with an alpha animation only.
     */
    @Override
    public void goRouteConfMsgActivity() {
        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.setIsNormalFinish(false);
        }

        runOnUiThread(() -> {
            finishAndRouterOther = true;
            Router.openUrl("cloudlink://hwmeeting/conf?action=confmsg");
            overridePendingTransition(R.anim.hwmconf_enter_alpha, 0);
        });
    }

    /**
     * Builds the more-menu item list anew on each call and reports whether it contains the vote
     * entry.
     */
    public final boolean isContainVote() {
        List<PopWindowItem> itemList = new CommonHelperImpl(this).getMoreItemList();
        for (PopWindowItem item : itemList) {
            if (item.getId() == R.id.hwmconf_inmeeting_vote) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns at once once the shown flag is set. Attendees get a toolbar bubble only if the more
     * menu has the vote entry, audiences get the toolbar's vote bubble, and other roles get
     * nothing. For those two roles the shown flag is set after 1000 ms and the bubble hidden after
     * 5000 ms, both through a Handler bound to the calling thread's looper.
     */
    @Override
    public void showVoteBubble() {
        ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
        Handler handler = new Handler();
        if (ConfUIConfig.getInstance().hasInviteVoteShowed()) {
            return;
        }
        HCLog.i(TAG, "show bubble");
        if (selfRole == ConfRole.ROLE_ATTENDEE) {
            if (isContainVote()) {
                showBubbleTips(getResources().getString(R.string.hwmconf_vote_guest_tips),
                        BubbleUsageType.VOTE_ATTENDEE);
            }
            handler.postDelayed(() -> ConfUIConfig.getInstance().setHasInviteVoteShown(true),
                    1000L);
            handler.postDelayed(this::hideBubbleTips, 5000L);
        } else if (selfRole == ConfRole.ROLE_AUDIENCE) {
            if (mConfToolbar != null) {
                mConfToolbar.showVoteBubble();
            }

            handler.postDelayed(() -> ConfUIConfig.getInstance().setHasInviteVoteShown(true),
                    1000L);
            handler.postDelayed(() -> {
                if (mConfToolbar != null) {
                    mConfToolbar.hideVoteBubbleTips();
                }
            }, 5000L);
        } else {
            HCLog.i(TAG, "No need to show bubble since your role is :" + selfRole);
        }
    }

    /**
     * On chat permission changes, an open chat input is closed when sending to everyone is no
     * longer permitted; the forbidden-chat bubble is hidden in every case.
     */
    public final ConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {
        /**
         * 聊天权限通知回调
         * @param chatPermission 聊天权限状态
         */
        @Override
        public void onChatPermissionChanged(ChatPermission chatPermission) {
            PrivateChatManager privateChatManager = PrivateChatManager.INSTANCE;
            // 聊天权限
            boolean isForbiddenToAll = !privateChatManager.isValidityTargetInPermission(
                    privateChatManager.getEveryone());
            if (mProvider != null && mProvider.isShowing() && isForbiddenToAll) {
                mProvider.dismiss();
            }

            if (mBulletScreenLayout != null) {
                mBulletScreenLayout.hideChatForbiddenBubble();
            }
        }
    };

    /**
     * Anonymous users get 8; otherwise a non-negative corporate value is used, and a negative one
     * leaves the previous time unchanged. Example: value 5, not anonymous, sets 5; value -1, not
     * anonymous, changes nothing; any value while anonymous sets 8.
     */
    public final void updateBulletMessageDisplayTime() {
        // 气泡停留时间
        int messageDisplayTime = NativeSDK.getLoginApi().getCorpConfigInfo().getMessageDisplayTime();
        boolean isAnonymous = NativeSDK.getConfStateApi().getSelfIsAnonymous();
        HCLog.i(TAG, "updateBulletMessageDisplayTime is : " + messageDisplayTime + ", isAnonymous = " + isAnonymous);
        if (mBottomChatTips == null) {
            HCLog.i(TAG, "mBottomChatTips is null,so return!");
            return;
        }
        if (isAnonymous) {
            // 匿名时气泡时长为8秒
            mBottomChatTips.setMessageDisplayTime(8);
        } else if (messageDisplayTime >= 0) {
            HCLog.i(TAG, "updateBulletMessageDisplayTime success!");
            mBottomChatTips.setMessageDisplayTime(messageDisplayTime);
        } else {
            HCLog.i(TAG, "messageDisplayTime < 0!");
        }
    }

    /**
     * 会议状态变更的监听
     */
    public PrivateConfStateNotifyCallback mPrivateConfStateNotifyCallback =
            new PrivateConfStateNotifyCallback() {
                // Only audiences have the vote button toggled by the vote's display state; any
                // role is offered the bubble when the vote should be shown.
                @Override
                public void onVoteInfoNotify(VoteInfo voteInfo) {
                    HCLog.i(TAG, "handle voteinfo notify");
                    // 判断 vote 是否 display
                    boolean isShowVote = InMeetingUtils.handleVoteDisplay(voteInfo);
                    HCLog.i(TAG, "isShowVote:" + isShowVote);
                    if (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE) {
                        setVoteBtnVisibility(isShowVote);
                    }

                    if (isShowVote) {
                        showVoteBubble();
                    }
                }
            };

    /**
     * In remote control mode every key event goes to the remote toolbar and its result is
     * returned, bypassing normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (ConfUI.isIsRemoteControlMode() && mRemoteControlConfToolbar != null) {
            return mRemoteControlConfToolbar.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Recomputes subtitle placement from the current toolbar state and configuration orientation.
     */
    public void updateSubtitlesComponentLayout() {
        mSubtitlesComponent.updateSubtitlesComponentLayout(isToolbarShow(),
                getResources().getConfiguration().orientation);
    }
}

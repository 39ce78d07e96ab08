/*
 * Builds and drives the in-meeting overlay: a top bar with meeting ID, subject and status icons, a
 * bottom menu bar built from the menu proxy, a slide-in meeting-detail panel with its dimming
 * overlay, speaker and camera shortcuts, and several guide bubbles. init inflates one layout and
 * wires each area in a fixed order, because later steps read views that earlier steps looked up.
 * Visibility runs through showOrHideToolbar, which pairs every show with a delayed auto-hide
 * Runnable and reports each change to the ConfToolbarListener. Most clicks reach onClick, which
 * tries top-bar, bottom-bar and custom-menu handlers in turn; meeting, call, audio and orientation
 * changes arrive through the public update and set methods.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmbiz.util.CpuLevelUtil;
import com.huawei.hwmchat.ImChatManager;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmcommonui.utils.TextViewUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.ParticipantMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.OnMenuItemClickListener;
import com.huawei.hwmconf.presentation.eventbus.RotateScreenEvent;
import com.huawei.hwmconf.presentation.eventbus.breakout.BreakoutMainConfTipEvent;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiMode;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiStrategyFactory;
import com.huawei.hwmconf.presentation.model.BubbleUsageType;
import com.huawei.hwmconf.presentation.model.CallInfoModel;
import com.huawei.hwmconf.presentation.util.InMeetingUtils;
import com.huawei.hwmconf.presentation.util.SignalImageResUtil;
import com.huawei.hwmconf.presentation.view.component.breakout.BreakOutConfHelper;
import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutCountDownTipView;
import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutMainConfBubbleTipMenuLayout;
import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutTipMenuContainer;
import com.huawei.hwmconf.presentation.view.component.subtitles.SubtitlesManager;
import com.huawei.hwmconf.presentation.view.drawable.MicImageDrawable;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.hook.annotation.TimeConsume;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.MultiWindowModeUtils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.CpuLevel;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfToolbar extends FrameLayout implements View.OnClickListener, ConfToolbarStrategy {
    public static final String TAG = ConfToolbar.class.getSimpleName();
    public Context mContext;

    public ConfToolbarListener mListener;

    /**
     * Default auto-hide delay in milliseconds when showOrHideToolbar(true) gets no period;
     * showVoteBubbleTips doubles it to 10000 ms so the toolbar stays up with the vote bubble.
     */
    public static final int TOOLBAR_SHOWING_PERIOD = 5000;

    /**
     * Values written to the "status" key of the rotate-screen usage event; they name the
     * orientation in effect before the rotation is requested.
     */
    public static final String TOOLBAR_ORIENTATION_LANDSCAPE = "landscape";
    public static final String TOOLBAR_ORIENTATION_PORTRAIT = "portrait";

    public ViewGroup mTopBar;

    public LinearLayout mBtnConfDetail;

    public TextView mTitle;

    public BreakoutCountDownTipView mCountDownTipView;

    public ImageView mBtnExit;

    public ViewGroup mExitArea;

    public LinearLayout mExtTitleBarMenuArea;

    public FrameLayout mBubbleArea;

    public LinearLayout mParticipantBubbleArea;

    public LinearLayout mVoteBubbleArea;

    public ImageView mSignalImg;

    public ImageView mSignalImg2;

    public ImageView mConfLockImg;

    public ImageView mEncryptionImg;

    public TextView mBtnLeave;

    public FrameLayout mSpeakerArea;

    public ImageView mBtnSpeaker;

    public FrameLayout mSwitchCameraArea;

    public SwitchCameraComponent mSwitchCamera;

    // 底部菜单栏
    public ConfToolbarLayout mConfMenuContainer;

    //菜单页及信息页的蒙层
    public View mMulchView;


    public RotateScreenComponent rotateScreenComponent;

    public LinearLayout componentContainer;

    public RelativeLayout allTipsMenuContainer;

    public BreakoutTipMenuContainer breakoutTipContainer;


    /**
     * Last mute state passed to updateMicBtn; it starts true, so updateMicImage draws no level
     * icon until an unmuted update arrives.
     */
    public boolean isSelfMute = true;

    /**
     * Logical shown state of the toolbar; the no-argument showOrHideToolbar flips it, and
     * updateMicImage only animates the mic while it is true.
     */
    public boolean isToolbarShow = true;

    /**
     * Field initializers run after the FrameLayout constructor body of super(), so getContext()
     * already returns the constructor's context here.
     */
    public MicImageDrawable micImageDrawable = new MicImageDrawable(getContext(), 0);

    /**
     * Set by showBubbleTips only when a message is actually shown, and cleared by hideBubbleTips.
     */
    public boolean isBubbleTipsShowing = false;

    public ViewGroup toolbarContainer;

    public ScrollView mConfDetailExpand;

    /**
     * Raw subject from the latest meeting info; calculateTextSize measures this string rather than
     * the TextView's current text.
     */
    public String confSubject;

    public TextView mConfSubject;

    public TextView mConfId;

    public ConstraintLayout mConfIdArea;

    public TextView mConfTopSubject;

    public ImageView mConfBtnCopy;

    public View mConfChairPwdShowSwitch;

    public View mConfQrImage;

    /**
     * Unmasked host password kept so setChairPwdShow can switch between the real digits and the
     * starred form.
     */
    public String mChairPwdStr;

    public TextView mConfChairPwd;

    public LinearLayout mChairManPwdArea;

    public View mContextView;

    public String mGuestPwdStr;

    public TextView mConfGuestPwd;

    public LinearLayout mConfLockArea;

    public LinearLayout mConfGuestPwdArea;

    public RelativeLayout mConfSecurityArea;

    public LinearLayout mConfPicEnhancedArea;

    public RelativeLayout mBtnShowQos;

    public LinearLayout mConfSubjectArea;


    public ConfTitlebarPopwindow titleBarPopWindow;

    /**
     * Last known orientation, read from the configuration in init and then replaced by
     * onOrientationChanged; it selects the detail-panel animation and the tip layout.
     */
    public int orientation;

    public ConfToolbar(Context context) {
        super(context);
        init(context);
    }

    public ConfToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ConfToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and unregistering on detach keeps subscribeBreakoutMainConfTipEvent
        // receiving events only while the view is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Removing the pending hide before posting keeps at most one autoHidden Runnable queued, so
     * each call restarts the countdown: startAutoHide(5000) at t=0 and again at t=3000 hides at
     * t=8000, not at t=5000.
     */
    public void startAutoHide(int time) {
        stopAutoHide();
        postDelayed(autoHidden, time);
    }

    public void stopAutoHide() {
        ConfToolbar.this.removeCallbacks(autoHidden);
    }

    /**
     * Posted by startAutoHide; it hides through the varargs path, so the menu bar fades out with
     * animation.
     */
    public Runnable autoHidden = new Runnable() {
        @Override
        public void run() {
            showOrHideToolbar(false);
        }
    };

    public Runnable autoShow = new Runnable() {
        @Override
        public void run() {
            showOrHideToolbar(true);
        }
    };

    public void setListener(ConfToolbarListener listener) {
        this.mListener = listener;
    }

    public Animation enterTopAnim;

    public Animation exitTopAnim;

    public Animation enterRightAnim;

    public Animation exitRightAnim;

    public Animation enterAlphaAnim;

    public Animation exitAlphaAnim;

    /**
     * Called from every constructor; the order of the steps below matters because several of them
     * read fields set by earlier ones.
     */
    public final void init(Context context) {
        mContext = context;
        // Must come first: every later findViewById searches the children added by this inflation.
        inflateLayout(context);

        // Runs before initTopBar so that mConfLockArea already exists when initTopBar applies the
        // initial lock state through updateLockImageVisibility.
        initConfDetailLayout();
        initTopBar(context);
        // The bubble must be looked up before initBottomBar attaches the layout listener that sets
        // its right margin.
        initBubbleArea();
        initBottomBar();
        initSpeakerLayout();
        initSwitchCameraLayout();
        initTipsLayout();

        toolbarContainer = mContextView.findViewById(R.id.toolbar_container);

        // Animations are loaded once from the application context and reused;
        // getConfDetailAnimation hands out these shared objects.
        enterTopAnim = AnimationUtils.loadAnimation(Utils.getApp(), R.anim.hwmconf_enter_top);
        exitTopAnim = AnimationUtils.loadAnimation(Utils.getApp(), R.anim.hwmconf_exit_top);
        enterRightAnim = AnimationUtils.loadAnimation(Utils.getApp(), R.anim.hwmconf_enter_right);
        exitRightAnim = AnimationUtils.loadAnimation(Utils.getApp(), R.anim.hwmconf_exit_right);
        enterAlphaAnim = AnimationUtils.loadAnimation(Utils.getApp(), R.anim.hwmconf_enter_alpha);
        exitAlphaAnim = AnimationUtils.loadAnimation(Utils.getApp(), R.anim.hwmconf_exit_alpha);
        // The end of the exit fade is where the dimming overlay is set GONE, so both detail-panel
        // close paths rely on this listener to remove it.
        exitAlphaAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mMulchView.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Read before configConfDetailLayoutParams and initComponentArea, which both place views
        // according to this value.
        orientation = context.getResources().getConfiguration().orientation;
        HCLog.i(TAG, "init orientation " + orientation);
        configConfDetailLayoutParams(orientation);
        initParticipantBubbleArea();
        initVoteBubbleArea();
        initComponentArea();
    }

    public final void initComponentArea() {
        allTipsMenuContainer = findViewById(R.id.hwmconf_all_tip_menu_container);
        rotateScreenComponent = findViewById(R.id.hwmconf_rotate_screen);
        // The rotate control starts hidden in multi-window mode and visible otherwise.
        rotateScreenComponent.setVisibility(MultiWindowModeUtils.isInMultiWindowMode() ? View.GONE : View.VISIBLE);
        // Records a usage event with the current orientation and the system auto-rotate setting,
        // for example portrait with auto-rotate on gives status "portrait" and on_off 1, then
        // stores the opposite orientation as the user's choice. If reading the setting or building
        // the JSON throws, the stored orientation is left unchanged, but the RotateScreenEvent
        // below is still posted.
        mRotateListener = () -> {
            try {
                Activity curActivity = HCActivityManager.getInstance().getCurrentActivity();
                int orientation = LayoutUtil.getOrientation(curActivity);
                int onOff = Settings.System.getInt(Utils.getApp().getContentResolver(),
                        Settings.System.ACCELEROMETER_ROTATION);
                JSONObject jsonObject = new JSONObject()
                        .put("status", orientation == Configuration.ORIENTATION_PORTRAIT ? TOOLBAR_ORIENTATION_PORTRAIT
                                : TOOLBAR_ORIENTATION_LANDSCAPE).put("on_off", onOff == 1 ? 1 : 0);
                Foundation.getUTHandle().addUTUiUserClick("InMeeting", "rotate_screen", jsonObject);
                ConfUIConfig.getInstance().setUserConfigOrientation(
                        (orientation == Configuration.ORIENTATION_PORTRAIT) ? Configuration.ORIENTATION_LANDSCAPE
                                : Configuration.ORIENTATION_PORTRAIT);
            } catch (JSONException e) {
                HCLog.e(TAG, "addUTUiUserClick error: rotate_screen error, " + e.getLocalizedMessage());
            } catch (Settings.SettingNotFoundException e) {
                HCLog.e(TAG, "addUTUiUserClick error: rotate_screen error, " + e.getLocalizedMessage());
            }
            EventBus.getDefault().post(new RotateScreenEvent());
        };
        if (rotateScreenComponent != null) {
            rotateScreenComponent.setRotateScreenListener(mRotateListener);
        }
        componentContainer = findViewById(R.id.hwmconf_horizontal_menu_container);
        breakoutTipContainer = findViewById(R.id.breakout_tip_menu_container);
        // Places the breakout tip bubbles once the component container has been measured.
        refreshBreakoutTipContainer(orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    public RotateScreenComponent.RotateScreenListener mRotateListener;

    public void setRotateScreenVisibility(int visibility) {
        if (rotateScreenComponent != null) {
            rotateScreenComponent.setVisibility(visibility);
        }
    }

    /**
     * Returns GONE when the component is absent, so callers treat a missing control as hidden.
     */
    public int getRotateScreenVisibility() {
        if (rotateScreenComponent != null) {
            return rotateScreenComponent.getVisibility();
        } else {
            return View.GONE;
        }
    }

    /**
     * Recomputes the top-bar height and the pop window's top padding; in multi-window mode the
     * status-bar height is added to neither.
     */
    public void setMultiWindowMode(boolean isInMultiWindowMode) {
        HCLog.i(TAG, " setMultiWindowMode isInMultiWindowMode : " + isInMultiWindowMode);
        setLayoutParams(getContext());
        if (titleBarPopWindow != null) {
            titleBarPopWindow.setPadding(0,isInMultiWindowMode ? 0 :
                    LayoutUtil.getStatusBarHeight(Utils.getApp()), 0, 0);
        }
    }

    public void setBreakoutTipContainerVisibility(int visibility) {
        if (breakoutTipContainer != null) {
            breakoutTipContainer.setVisibility(visibility);
        }
    }
    public final void initBubbleArea() {
        mBubbleArea = findViewById(R.id.conf_bubble_layout);
        mBubbleText = findViewById(R.id.conf_bubble_text);
        if (null != mBubbleArea) {
            mBubbleArea.setOnClickListener(this);
        }
    }

    public final void initParticipantBubbleArea() {
        mParticipantBubbleArea = findViewById(R.id.hwmconf_toolbar_participant_invite_bubble);
        if (null != mParticipantBubbleArea) {
            mParticipantBubbleArea.setOnClickListener(this);
        }
    }

    public final void initVoteBubbleArea() {
        mVoteBubbleArea = findViewById(R.id.hwmconf_toolbar_vote_bubble);
        if (mVoteBubbleArea != null) {
            mVoteBubbleArea.setOnClickListener(this);
        }

    }

    public TextView mBubbleText;

    /**
     * Does nothing when the more button is not in the menu bar or the message is empty; the bubble
     * then keeps whatever state it had.
     */
    public void showBubbleTips(String msg, BubbleUsageType bubbleUsageType) {
        ConfToolbarButton moreBtn = findViewById(R.id.hwmconf_inmeeting_more_btn);
        if (moreBtn == null) {
            return;
        }

        if (!TextUtils.isEmpty(msg) && null != mBubbleArea && null != mBubbleText) {
            isBubbleTipsShowing = true;
            mBubbleArea.setVisibility(View.VISIBLE);
            mBubbleText.setText(msg);
        }
    }

    /**
     * INVISIBLE keeps the bubble's space in the layout, whereas the invite and vote bubbles below
     * are set GONE.
     */
    public void hideBubbleTips() {
        if (null != mBubbleArea) {
            isBubbleTipsShowing = false;
            mBubbleArea.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shown only when participant invite is supported and the bubble has already been placed; its
     * X is moved away from 0 only by the participant button's layout listener in initBottomBar.
     */
    public void showParticipantInviteBubbleTips() {
        if (null != mParticipantBubbleArea) {
            if (!ConfUI.isSupportParticipantInvite()) return;
            // 避免出现在左上角
            if (mParticipantBubbleArea.getX() <= 0f) {
                HCLog.i(TAG, "mParticipantBubbleArea position Error");
                return;
            }
            Foundation.getUTHandle().addUTActionCounter("ut_event_show_invite_bubble", "");
            mParticipantBubbleArea.setVisibility(View.VISIBLE);
        }
    }

    public final void hideParticipantInviteBubbleTips() {
        if (null != mParticipantBubbleArea) {
            mParticipantBubbleArea.setVisibility(View.GONE);
        }
    }

    public boolean isBubbleTipsShowing() {
        return isBubbleTipsShowing;
    }

    /**
     * Runs its body on the main thread through HwmContext; it is also the last step of the vote
     * button's layout listener in showVoteBubble, and it keeps the toolbar up for twice the
     * default period.
     */
    public final void showVoteBubbleTips() {
        HwmContext.getInstance().runOnMainThread(() -> {
            if (mVoteBubbleArea != null) {
                // 避免出现在左上角
                if (mVoteBubbleArea.getX() <= 0f) {
                    HCLog.i(TAG, "mVoteBubbleArea position Error");
                    return;
                }
                Foundation.getUTHandle().addUTActionCounter("ut_event_show_vote_bubble", "");
                showToolbar(TOOLBAR_SHOWING_PERIOD * 2);
                mVoteBubbleArea.setVisibility(View.VISIBLE);
            }
        });
    }

    public void hideVoteBubbleTips() {
        if (null != mVoteBubbleArea) {
            mVoteBubbleArea.setVisibility(View.GONE);
        }
    }

    /**
     * Inflated with attachToRoot false and then added, so mContextView is the layout's root view
     * and a direct child of this FrameLayout.
     */
    public void inflateLayout(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        mContextView = layoutInflater.inflate(R.layout.hwmconf_toolbar_layout,
            this, false);
        addView(mContextView);
    }

    public void initTipsLayout() {
        HCLog.d(TAG, " initTipsLayout do nothing ");
    }

    public final void initSpeakerLayout() {
        mSpeakerArea = findViewById(R.id.conf_toolbar_speaker_area);
        mBtnSpeaker = findViewById(R.id.btn_speaker);
        if (null != mBtnSpeaker) {
            // Uses the throttled listener, so a speaker tap within 800 ms of the previous tap on
            // this button is dropped.
            mBtnSpeaker.setOnClickListener(new ConfToolbar.ThrottleOnClickListener() {
                @Override
                protected void onViewClick(View v) {
                    if (mListener != null) {
                        mListener.onClickSpeaker();
                    }
                }
            });
        }
    }

    public final void initSwitchCameraLayout() {
        mSwitchCameraArea = findViewById(R.id.conf_toolbar_switch_camera_area);
        // The switch-camera area is hidden on devices with fewer than two cameras;
        // setSwitchCameraVisibility applies the same count check to the button itself.
        if (Camera.getNumberOfCameras() < 2) {
            mSwitchCameraArea.setVisibility(View.GONE);
        } else {
            mSwitchCameraArea.setVisibility(View.VISIBLE);
        }
        mSwitchCamera = findViewById(R.id.btn_switch_camera);
    }

    public final void initTopBar(Context context) {
        mTopBar = findViewById(R.id.top_bar);

        mBtnConfDetail = findViewById(R.id.hwmconf_inmeeting_conf_info);

        mBtnExit = findViewById(R.id.hwmconf_inmeeting_window_minimize);
        mExitArea = findViewById(R.id.hwmconf_minimize_layout);
        mBtnLeave = findViewById(R.id.hwmconf_inmeeting_leave_btn);

        mExtTitleBarMenuArea = findViewById(R.id.conf_ext_area);
        // Extra views from the title-bar menu provider are appended to the ext area in the order
        // the provider returns them.
        if (ConfUI.getInMeetingTitleBarMenu() != null) {
            for (View v : ConfUI.getInMeetingTitleBarMenu().getOtherExtMenu(context)) {
                mExtTitleBarMenuArea.addView(v);
            }
        }
        mSignalImg = findViewById(R.id.signal_image);

        if (null != mBtnConfDetail) {
            mBtnConfDetail.setOnClickListener(this);
        }
        if (null != mBtnExit) {
            mBtnExit.setOnClickListener(this);
        }
        if (null != mBtnLeave) {
            mBtnLeave.setOnClickListener(this);
        }
        // Sizes the top bar for the current orientation before the rest of the top bar is
        // configured.
        setLayoutParams(context);

        mConfLockImg = findViewById(R.id.conf_lock_image);
        // The initial lock icon and lock row follow the shared config's lock flag.
        if (ConfUIConfig.getInstance().isConfLocked()) {
            updateLockImageVisibility(View.VISIBLE);
        } else {
            updateLockImageVisibility(View.GONE);
        }
        mTitle = findViewById(R.id.conf_title);
        mTitle.setText("");

        mCountDownTipView = findViewById(R.id.breakout_title_countdown_tip_view);
        initCountDownTipView();
        mConfTopSubject = findViewById(R.id.hwmconf_conf_subject);

        mEncryptionImg = findViewById(R.id.conf_encryption_image);
        if (mTopBar != null) {
            mTopBar.setOnClickListener(this);
        }
    }

    /**
     * In a breakout conference that stops automatically, shows the countdown and narrows the
     * detail button with a 112 dp left and 98 dp right margin; in every other case the countdown
     * stays GONE and the margins are untouched.
     */
    public final void initCountDownTipView() {
        if (null == mCountDownTipView) {
            return;
        }
        if (ConfUiStrategyFactory.getCurrentConfUiMode() == ConfUiMode.MODE_BREAK_OUT_CONF && BreakOutConfHelper.isBreakoutAutoStop()) {
            mCountDownTipView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams breakoutConfDetailLayoutParams = (RelativeLayout.LayoutParams)mBtnConfDetail.getLayoutParams();
            breakoutConfDetailLayoutParams.rightMargin = LayoutUtil.dip2px(Utils.getResContext(), 98f);
            breakoutConfDetailLayoutParams.leftMargin = LayoutUtil.dip2px(Utils.getResContext(), 112f);
            mBtnConfDetail.setLayoutParams(breakoutConfDetailLayoutParams);
        } else {
            mCountDownTipView.setVisibility(View.GONE);
        }
    }


    /**
     * Height is 50 dp in portrait or 45 dp in landscape, plus the status-bar height unless in
     * multi-window mode; for example 50 dp at density 3 is 150 px, and a 72 px status bar makes it
     * 222 px. When the context is not an Activity the existing height is re-applied unchanged.
     */
    private void setLayoutParams(Context context) {
        RelativeLayout.LayoutParams topBarParams = (RelativeLayout.LayoutParams) mTopBar.getLayoutParams();
        if (getResources() != null) {
            if (context instanceof Activity) {
                int orientation = LayoutUtil.getOrientation((Activity)context);
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    topBarParams.height = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_50) +
                            (MultiWindowModeUtils.isInMultiWindowMode() ? 0 : LayoutUtil.getStatusBarHeight(context));
                } else {
                    topBarParams.height = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_45) +
                            (MultiWindowModeUtils.isInMultiWindowMode() ? 0 : LayoutUtil.getStatusBarHeight(context));
                }
            }
        }
        HCLog.i(TAG, " setLayoutParams height : " +  (topBarParams == null ? "invalid" : topBarParams.height));
        mTopBar.setLayoutParams(topBarParams);
    }


    /**
     * Looks up the detail panel, its dimming overlay, the title-bar pop window and each detail
     * row; the pop window starts GONE with status-bar top padding unless in multi-window mode.
     */
    public void initConfDetailLayout() {
        mConfDetailExpand = findViewById(R.id.toolbar_conf_detail);
        mMulchView = findViewById(R.id.toolbar_mulch);

        titleBarPopWindow = findViewById(R.id.conf_titlebar_popwindow_content);
        titleBarPopWindow.setPadding(0, MultiWindowModeUtils.isInMultiWindowMode() ? 0 :
                LayoutUtil.getStatusBarHeight(Utils.getApp()), 0, 0);
        titleBarPopWindow.setVisibility(View.GONE);

        mConfSubject = findViewById(R.id.conf_subject);
        // Font sizing needs the subject view's width, which exists only after layout, so this
        // listener retries on every global layout and removes itself once calculateTextSize
        // succeeds, that is once both a width and a subject are available.
        mConfSubject.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (calculateTextSize()) {
                    mConfSubject.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        mConfQrImage = findViewById(R.id.hwmconf_conf_detail_qr);
        if (mConfQrImage != null) {
            // The QR entry starts hidden; qrImageVisibilityLogic is the only code here that shows
            // it.
            mConfQrImage.setVisibility(GONE);
            mConfQrImage.setOnClickListener(this);
        }
        mConfSubjectArea = findViewById(R.id.conf_subject_layout);
        mConfPicEnhancedArea = findViewById(R.id.conf_pic_enhanced_layout);
        // Called during init, when meeting info may still be null; updateConfInfo calls it again
        // once details arrive.
        showOrHidePicEnhancedArea();
        mConfIdArea = findViewById(R.id.conf_id_layout);
        mConfId = findViewById(R.id.conf_id);
        mConfBtnCopy = findViewById(R.id.hwmconf_inmeeting_meeting_ID_copy);
        mConfBtnCopy.setOnClickListener(this);

        mConfChairPwd = findViewById(R.id.conf_chairman_pwd);
        mConfChairPwdShowSwitch = findViewById(R.id.hwmconf_inmeeting_host_password);
        mConfChairPwdShowSwitch.setOnClickListener(this);
        mChairManPwdArea = findViewById(R.id.conf_chairman_pwd_layout);
        mConfGuestPwd = findViewById(R.id.conf_pwd);
        mConfGuestPwdArea = findViewById(R.id.conf_pwd_layout);
        mConfLockArea = findViewById(R.id.conf_lock_layout);
        mConfSecurityArea = findViewById(R.id.conf_inmeeting_security);
        if (mConfSecurityArea != null) {
            mConfSecurityArea.setOnClickListener(this);
        }
        mBtnShowQos = findViewById(R.id.hwmconf_inmeeting_check_network);
        if (mBtnShowQos != null) {
            mBtnShowQos.setOnClickListener(this);
        }
        mSignalImg2 = findViewById(R.id.signal_image_2);
    }

    // 初始化底部操作栏上的菜单项
    public void initBottomBar() {
        HCLog.i(TAG, " initBottomBar ");
        mConfMenuContainer = findViewById(R.id.bottom_bar);
        // Menus are added before the listener below is attached, so the child picked next is the
        // last menu button actually added.
        addMenu();

        // When the last menu button moves or resizes, the generic bubble's right margin becomes
        // half that button's width minus 32 dp, for example a 240 px button at density 2 gives 120
        // − 64 = 56 px. An empty menu bar makes getChildAt return null and no listener is added.
        View lastConfToolBarButton = mConfMenuContainer.getChildAt(mConfMenuContainer.getChildCount() - 1);
        if (lastConfToolBarButton != null) {
            lastConfToolBarButton.addOnLayoutChangeListener((View view, int left, int top, int right, int bottom,
                    int oldLeft, int oldTop, int oldRight, int oldBottom) -> {
                boolean positionChanged = left != oldLeft || top != oldTop;
                boolean sizeChanged = right != oldRight || bottom != oldBottom;
                if (mBubbleArea != null && (positionChanged || sizeChanged)) {
                    int visibleWidth = (int)(lastConfToolBarButton.getWidth() / 2 -
                            32 * getContext().getResources().getDisplayMetrics().density);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBubbleArea.getLayoutParams();
                    layoutParams.rightMargin = visibleWidth;
                    mBubbleArea.setLayoutParams(layoutParams);
                }
            });
        }

        ConfToolbarButton participantBtn = findViewById(R.id.hwmconf_inmeeting_participants_btn);
        // 邀请气泡显示在参会者按钮的正上方
        if (participantBtn != null) {
            // Centers the invite bubble over the participant button in the button's parent
            // coordinates: left 300, right 420 and a 200 px bubble give X = (300 + 420 − 200) / 2
            // = 260. measure(0, 0) passes UNSPECIFIED specs, so the bubble reports its natural
            // width even before it has been laid out.
            participantBtn.addOnLayoutChangeListener((View view, int left, int top, int right, int bottom,
                                                      int oldLeft, int oldTop, int oldRight, int oldBottom) -> {
                boolean positionChanged = left != oldLeft || top != oldTop;
                boolean sizeChanged = right != oldRight || bottom != oldBottom;
                if (mParticipantBubbleArea != null && (positionChanged || sizeChanged)) {
                    mParticipantBubbleArea.measure(0, 0);
                    mParticipantBubbleArea.setX((left + right - mParticipantBubbleArea.getMeasuredWidth()) / 2 );
                }
            });
        }
    }

    /**
     * Adds a listener to the vote button that, on each move or resize, centers the vote bubble
     * over it with the same formula and then shows it. addMenu adds this button GONE, so nothing
     * happens until it is made visible and laid out.
     */
    public void showVoteBubble() {
        // 引导气泡位于投票菜单按钮上方
        ConfToolbarButton voteBtn = findViewById(R.id.hwmconf_inmeeting_vote_btn);
        if (voteBtn != null) {
            voteBtn.addOnLayoutChangeListener((View view, int left, int top, int right, int bottom,
                                               int oldLeft, int oldTop, int oldRight, int oldBottom) -> {
                boolean positionChanged = left != oldLeft || top != oldTop;
                boolean sizeChanged = right != oldRight || bottom != oldBottom;
                if (mVoteBubbleArea != null && (positionChanged || sizeChanged)) {
                    mVoteBubbleArea.measure(0, 0);
                    HCLog.i(TAG, "left:" + left + ";right:" + right + "; measuredWidth:" + mVoteBubbleArea.getMeasuredWidth());
                    mVoteBubbleArea.setX((left + right - mVoteBubbleArea.getMeasuredWidth()) / 2);
                    showVoteBubbleTips();
                }
            });
        }
    }

    /**
     * Shows the picture-enhancement row only when super-resolution is enabled and the video
     * conference view applies; missing meeting info counts as a video meeting, so the row can
     * appear before details arrive.
     */
    public final void showOrHidePicEnhancedArea() {
        boolean isEnableSuperResNew = PrivateNativeSDK.getPrivateDeviceMgrApi().getIsEnableSuperResolution();
        HCLog.i(TAG, "getEnableSuperResolution: " + isEnableSuperResNew);
        boolean isVideoMeeting;
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (meetingInfo == null) {
             isVideoMeeting = true;
        } else {
             isVideoMeeting = meetingInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
        }
        boolean isShowPicEnhanced = InMeetingUtils.isShowVideoConfView(isVideoMeeting);
        int visibility = (isShowPicEnhanced && isEnableSuperResNew) ? View.VISIBLE : View.GONE;
        mConfPicEnhancedArea.setVisibility(visibility);
    }

    /**
     * Measures the subject at 22 sp and divides by the view width to estimate the line count: a
     * 900 px subject in a 400 px view gives ceil(2.25) = 3 lines, so the text drops to 16 sp,
     * while 700 px gives 2 lines and stays at 22 sp. Returns false without changing anything when
     * the view has no width yet or there is no subject.
     */
    public final boolean calculateTextSize() {
        if (mConfSubject.getWidth() == 0 || TextUtils.isEmpty(confSubject)) {
            return false;
        }

        Rect bounds = new Rect();
        Paint paint = new Paint();
        float sp = 22;
        paint.setTextSize(TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, sp, mContext.getResources().getDisplayMetrics()));
        paint.getTextBounds(confSubject, 0, confSubject.length(), bounds);
        int maxLines = (int) Math.ceil((float) bounds.width() / (float) mConfSubject.getWidth());
        HCLog.i(TAG, "max lines: " + maxLines + " width: " + mConfSubject.getWidth() + " bounds: " + bounds.width());
        mConfSubject.setTextSize(TypedValue.COMPLEX_UNIT_SP, maxLines > 2 ? 16 : 22);
        return true;
    }


    /**
     * The button's view ID is the menu's ID, which is what the click dispatchers and the
     * find-by-ID setters in this class match on.
     */
    public final ConfToolbarButton buildToolBarBtn(int id, int image, int text) {
        ConfToolbarButton toolbarBtn = new ConfToolbarButton(getContext());
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        toolbarBtn.setLayoutParams(layoutParams);
        toolbarBtn.setFocusable(true);
        toolbarBtn.setId(id);
        toolbarBtn.setImageResource(image);
        toolbarBtn.setText(text);
        return toolbarBtn;
    }

    /**
     * Re-applies each area's visible state on every show instead of restoring saved states; the
     * menu bar stays GONE while in the waiting room or waiting before the conference.
     */
    public void showConfToolbar() {
        boolean isShowSubtitles = SubtitlesManager.getInstance().isShowSubtitles();
        // 设置组件和气泡的位置
        updateToolbarComponentLayout(isShowSubtitles, orientation == Configuration.ORIENTATION_LANDSCAPE);
        // 显示组件区域
        if (componentContainer != null) {
            componentContainer.setVisibility(VISIBLE);
        }
        // 重置title工具栏
        if (mTopBar != null) {
            mTopBar.setVisibility(VISIBLE);
        }
        // 重置功能栏
        if (mConfMenuContainer != null) {
            if (isInWaitingRoomOrWaitingBeforeConf()) {
                mConfMenuContainer.setVisibility(GONE);
            } else {
                mConfMenuContainer.setVisibility(VISIBLE);
                // Clearing the listener drops the GONE-on-end listener an animated hide may have
                // set on the same animator, so a show that interrupts a fade-out does not end with
                // the bar hidden.
                mConfMenuContainer.animate().alpha(1.0f).setDuration(250).setListener(null);
            }
        }
        // 视频通话或视频会议时按扬声器状态显示切换扬声器
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        // Null meeting info counts as video. The speaker shortcut follows the speak state only in
        // a video call or when the video view applies; otherwise its visibility is left as it was.
        boolean isVideoConf = meetingInfo == null
            || (meetingInfo != null && meetingInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO);
        boolean isShowVideoConfView = InMeetingUtils.isShowVideoConfView(isVideoConf);
        if (PrivateNativeSDK.getPrivateCallApi().isVideoCall() || isShowVideoConfView) {
            setSpeakerAreaVisibility(NativeSDK.getDeviceMgrApi().getSpeakState() ? VISIBLE : GONE);
        }
        // The invite bubble is offered at most once per ConfUIConfig flag, only to a host who is
        // the single attendee, and the flag is set right after that attempt.
        if (!ConfUIConfig.getInstance().isHasInviteBubbleShowed()) {
            boolean isHost = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST;
            if (ConfUIConfig.getInstance().getAttendeeSize() == 1 && isHost) {
                HCLog.i(TAG, " showConfToolbar isHost and attendeeSize is 1");
                showParticipantInviteBubbleTips();
                ConfUIConfig.getInstance().setHasInviteBubbleShowed(true);
            }
        }
    }

    /**
     * These two join states hide the bottom menu bar in showConfToolbar.
     */
    public final boolean isInWaitingRoomOrWaitingBeforeConf() {
        JoinStatusType joinStatusType = NativeSDK.getConfStateApi().getJoinStatus();
        HCLog.i(TAG, "isInWaitingRoomOrWaitingBeforeConf joinStatusType: " + joinStatusType);
        return joinStatusType == JoinStatusType.JOIN_STATUS_WAITINGROOM ||
                joinStatusType == JoinStatusType.JOIN_STATUS_GUEST_WAITING_BEFORE_CONF;
    }

    public void hideConfToolbar() {
        hideConfToolbar(true);
    }

    /**
     * Every area goes GONE at once except the menu bar, which with needAnimate fades to alpha 0
     * over 200 ms and goes GONE only when the fade ends. The speaker shortcut and all three
     * bubbles are hidden too.
     */
    public void hideConfToolbar(boolean needAnimate) {
        if (null != componentContainer) {
            componentContainer.setVisibility(GONE);
        }
        if (null != mTopBar) {
            mTopBar.setVisibility(GONE);
        }
        if (null != mConfMenuContainer) {
            if (!needAnimate) {
                mConfMenuContainer.setVisibility(GONE);
            } else {
                mConfMenuContainer.animate().alpha(0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        mConfMenuContainer.setVisibility(GONE);
                    }
                });
            }
        }
        setSpeakerAreaVisibility(GONE);
        this.hideBubbleTips();
        hideParticipantInviteBubbleTips();
        hideVoteBubbleTips();
    }

    /**
     * Animated variant of the method below; the optional period is read only when showing.
     */
    public void showOrHideToolbar(boolean isShow, int... toolbarShowingPeriod) {
        showOrHideToolbar(isShow, true, toolbarShowingPeriod);
    }

    @TimeConsume(limit = 500)
    public void showOrHideToolbar(boolean isShow, boolean needAnimate, int... toolbarShowingPeriod) {
        if (isShow) {
            int time = (toolbarShowingPeriod.length == 0) ? TOOLBAR_SHOWING_PERIOD : toolbarShowingPeriod[0];
            startAutoHide(time);

            this.isToolbarShow = true;
            showConfToolbar();
        } else {
            stopAutoHide();

            this.isToolbarShow = false;
            hideConfToolbar(needAnimate);
        }

        if (mListener != null) {
            mListener.onToolbarVisibilityChanged(isShow);
        }
    }

    public boolean isToolbarShow() {
        return isToolbarShow;
    }

    @Override
    public void hideToolbar(boolean needAnimate) {
        showOrHideToolbar(false, needAnimate);
    }

    @Override
    public void showToolbar(int... toolbarShowingPeriod) {
        // Refuses to show while the host activity is finishing. During a connected audio-only call
        // the toolbar is not shown; connected video calls and anything not in a connected call
        // show it.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            HCLog.i(TAG, "showToolbar activity isFinishing return");
            return;
        }
        if (PrivateNativeSDK.getPrivateCallApi().isCallConnected()) {
            if (PrivateNativeSDK.getPrivateCallApi().isVideoCall()) {
                this.showOrHideToolbar(true, toolbarShowingPeriod);
            } else {
                HCLog.i(TAG, "is audio call");
            }
        } else {
            this.showOrHideToolbar(true, toolbarShowingPeriod);
        }
    }

    @Override
    public void showOrHideToolbar() {
        if (View.VISIBLE == mConfDetailExpand.getVisibility()) {
            Animation animation = getConfDetailAnimation(orientation, View.GONE);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mConfDetailExpand.setVisibility(View.GONE);
                    titleBarPopWindow.setVisibility(View.GONE);
                    showOrHideToolbar(true);
                    if (null != mListener) {
                        mListener.onDetailBarVisibilityChanged(false);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mConfDetailExpand.startAnimation(animation);
            mMulchView.startAnimation(exitAlphaAnim);
        } else {
            showOrHideToolbar(!isToolbarShow);
        }
    }

    /**
     * Three states: sharing shows the stop-share label; otherwise isDataConfEnable selects the
     * locked share icon, and failing that the plain share icon.
     */
    public void updateShareBtn(boolean isSharing, boolean isDataConfEnable) {
        ConfToolbarButton shareBtn = findViewById(R.id.hwmconf_inmeeting_share_screen);
        if (shareBtn == null) {
            return;
        }

        if (isSharing) {
            shareBtn.setImageResource(R.drawable.hwmconf_toolbar_btn_sharing);
            shareBtn.setText(R.string.hwmconf_toolbar_btn_stop_share_str);
        } else if (isDataConfEnable) {
            shareBtn.setImageResource(R.drawable.hwmconf_toolbar_btn_sharing_locked);
            shareBtn.setText(R.string.hwmconf_toolbar_btn_share_str);
        } else {
            shareBtn.setImageResource(R.drawable.hwmconf_toolbar_btn_share);
            shareBtn.setText(R.string.hwmconf_toolbar_btn_share_str);
        }
    }

    public void setShareBtnVisibility(int visibility) {
        // Visibility is applied only when screen sharing is configured and the CPU level is above
        // super-low; otherwise the share button keeps its current visibility.
        if (TupConfig.isNeedScreenShare() && CpuLevelUtil.isHigherThan(CpuLevel.CALL_CPU_LEVEL_SUPER_LOW)) {
            ConfToolbarButton shareBtn = findViewById(R.id.hwmconf_inmeeting_share_screen);
            if (null != shareBtn) {
                shareBtn.setVisibility(visibility);
            }
        }
    }

    public void setShareBtnEnable(boolean isEnable) {
        ConfToolbarButton shareBtn = findViewById(R.id.hwmconf_inmeeting_share_screen);
        if (shareBtn != null) {
            shareBtn.setEnabled(isEnable);
        }
    }

    /**
     * Two icon variants are looked up for the same QoS value, one for the top bar image and one,
     * through the extra flag, for the detail panel's signal image.
     */
    public void updateSignalImg(int qos) {
        int resId = SignalImageResUtil.getSignalImageRes(qos);
        int resId2 = SignalImageResUtil.getSignalImageRes(qos, true);
        if (mSignalImg != null) {
            mSignalImg.setImageDrawable(getResources().getDrawable(resId));
        }
        if (mSignalImg2 != null) {
            mSignalImg2.setImageDrawable(getResources().getDrawable(resId2));
        }
    }

    public void setVoteBtnEnable(boolean isEnable) {
        ConfToolbarButton moreBtn = findViewById(R.id.hwmconf_inmeeting_vote_btn);
        if (moreBtn != null) {
            moreBtn.setEnabled(isEnable);
        }
    }

    public void setVoteBtnVisibility(int visibility) {
        ConfToolbarButton voteBtn = findViewById(R.id.hwmconf_inmeeting_vote_btn);
        if (voteBtn != null) {
            voteBtn.setVisibility(visibility);
        }
    }

    public void setCameraBtnEnable(boolean isEnable) {
        ConfToolbarButton cameraBtn = findViewById(R.id.hwmconf_inmeeting_video_btn);
        if (cameraBtn != null) {
            cameraBtn.setEnabled(isEnable);
        }
    }

    public void setCameraBtnImage(int resourceId) {
        ConfToolbarButton shareBtn = findViewById(R.id.hwmconf_inmeeting_video_btn);
        if (shareBtn != null) {
            shareBtn.setImageResource(resourceId);
        }
    }

    public void setInviteBtnEnable(boolean enable) {
        ConfToolbarButton inviteBtn = findViewById(R.id.hwmconf_menu_invite);
        if (inviteBtn != null) {
            inviteBtn.setEnabled(enable);
        }
    }

    public void setCameraBtnVisibility(int visibility) {
        ConfToolbarButton cameraBtn = findViewById(R.id.hwmconf_inmeeting_video_btn);
        if (null != cameraBtn) {
            cameraBtn.setVisibility(visibility);
        }
    }

    public void setParticipantBtnEnable(boolean isEnable) {
        ConfToolbarButton participantBtn = findViewById(R.id.hwmconf_inmeeting_participants_btn);
        if (participantBtn != null) {
            participantBtn.setEnabled(isEnable);
        }
    }

    public void setParticipantBtnVisibility(int visibility) {
        ConfToolbarButton partipantBtn = findViewById(R.id.hwmconf_inmeeting_participants_btn);
        if (null != partipantBtn) {
            partipantBtn.setVisibility(visibility);
        }
    }

    public void setParticipantBtnImg(int resourceId) {
        ConfToolbarButton partipantBtn = findViewById(R.id.hwmconf_inmeeting_participants_btn);
        if (null != partipantBtn) {
            partipantBtn.setImageResource(resourceId);
        }
    }

    public void setParticipantBtnText(String title) {
        ConfToolbarButton partipantBtn = findViewById(R.id.hwmconf_inmeeting_participants_btn);
        if (null != partipantBtn) {
            partipantBtn.setText(title);
        }
    }

    /**
     * A label other than the hang-up string makes a leave-button tap go to onClickLeaveOrEndConf
     * in onTopBarClick.
     */
    public void setLeaveBtnText(String text) {
        mBtnLeave.setText(text);
    }

    public void setMoreBtnEnable(boolean enable) {
        ConfToolbarButton moreBtn = findViewById(R.id.hwmconf_inmeeting_more_btn);
        if (moreBtn != null) {
            moreBtn.setEnabled(enable);
        }
    }

    /**
     * The more button shows a red point only when the caller's flag is set, conference chat is
     * enabled, there are unread messages, and the more menu contains a chat entry that
     * checkHasChat allows.
     */
    public void showMoreRedPoint(boolean show) {
        List<IConfMenu> extMenuList = ConfUI.getToolBarMenuProxy().buildMoreMenuItems();
        boolean hasChat = false;
        if (null != extMenuList) {
            for (IConfMenu menu : extMenuList) {
                if (menu.getId() == R.id.hwmconf_inmeeting_chat_btn) {
                    hasChat = checkHasChat();
                } else if (menu.getId() == R.id.hwmconf_inmeeting_invite_btn) {
                }
            }
        }

        boolean isShowRedPoint = TupConfig.isNeedConfChat()
                    && ImChatManager.getInstance().getUnReadCount() > 0 && hasChat;

        if (isShowRedPoint && show) {
            isShowRedPoint = true;
        } else {
            isShowRedPoint = false;
        }
        ConfToolbarButton moreBtn = findViewById(R.id.hwmconf_inmeeting_more_btn);
        if (null != moreBtn) {
            moreBtn.showRedPoint(isShowRedPoint);
        }
    }

    /**
     * Chat counts only when conference IM is supported, the device is in a conference, and the
     * user is not an audience member.
     */
    public final boolean checkHasChat() {
        return ImChatManager.getInstance().isSupportConfIm() &&
            NativeSDK.getConfMgrApi().isInConf() && !ConfUIConfig.getInstance().isAudience();
    }

    public void setMicBtnEnable(boolean isEnable) {
        ConfToolbarButton micBtn = findViewById(R.id.hwmconf_inmeeting_mic_btn);
        if (micBtn != null) {
            micBtn.setEnabled(isEnable);
        }
    }

    public void setSpeakerBtnEnable(boolean isEnable) {
        if (mBtnSpeaker != null) {
            mBtnSpeaker.setEnabled(isEnable);
        }
    }

    public void setSpeakerAreaVisibility(int visibility) {
        if (mSpeakerArea != null) {
            mSpeakerArea.setVisibility(visibility);
        }
    }

    public void setSpeakerMenuVisibility(int visibility) {
        ConfToolbarButton speakerBtn = findViewById(R.id.hwmconf_inmeeting_speaker_btn);
        if (speakerBtn != null) {
            speakerBtn.setVisibility(visibility);
        }
    }

    public void setLeaveBtnEnable(boolean isEnable) {
        if (null != mBtnLeave) {
            mBtnLeave.setEnabled(isEnable);
        }
    }

    public void setExitBtnEnable(boolean isEnable) {
        if (null != mBtnExit) {
            mBtnExit.setEnabled(isEnable);
        }
    }

    public void setChatBtnEnable(boolean isEnable) {
        ConfToolbarButton chatBtn = findViewById(R.id.hwmconf_inmeeting_chat_btn);
        if (null != chatBtn) {
            chatBtn.setEnabled(isEnable);
        }
    }

    public void setExitBtnVisibility(int visibility) {
        if (mExitArea != null) {
            mExitArea.setVisibility(visibility);
        }
    }

    /**
     * Maps the audio route to an accessibility label and icon; any route other than speaker or
     * Bluetooth is treated as earpiece. Both the top-bar shortcut and the bottom-bar speaker menu,
     * when present, are updated.
     */
    public void updateSpeakerBtn(AudioRouteType type) {
        String contentDesc = "earpiece";
        if (type == AudioRouteType.AUDIO_ROUTE_SPEAK) {
            contentDesc = "speaker";
        } else if (type == AudioRouteType.AUDIO_ROUTE_BLUETOOTH) {
            contentDesc = "bluetooth";
        }
        if (null != mBtnSpeaker) {
            mBtnSpeaker.setImageResource(getSpeakerBtnImg(type));
            mBtnSpeaker.setContentDescription(contentDesc);
        }
        ConfToolbarButton speakerBtn = findViewById(R.id.hwmconf_inmeeting_speaker_btn);
        if (speakerBtn != null) {
            speakerBtn.setImageResource(getSpeakerBtnImg(type));
            speakerBtn.setText(getSpeakerBtnText(type));
            speakerBtn.setImageContentDescription(contentDesc);
        }
    }

    public final int getSpeakerBtnText(AudioRouteType type) {
        if (type == AudioRouteType.AUDIO_ROUTE_SPEAK) {
            return R.string.hwmconf_speaker;
        } else if (type == AudioRouteType.AUDIO_ROUTE_BLUETOOTH) {
            return R.string.hwmconf_bluetooth;
        } else {
            return R.string.hwmconf_earpiece;
        }
    }

    public final int getSpeakerBtnImg(AudioRouteType type) {
        if (type == AudioRouteType.AUDIO_ROUTE_SPEAK) {
            return R.drawable.hwmconf_topbar_btn_speaker;
        } else if (type == AudioRouteType.AUDIO_ROUTE_BLUETOOTH) {
            return R.drawable.hwmconf_topbar_btn_bluetooth;
        } else {
            return R.drawable.hwmconf_topbar_btn_earpiece;
        }
    }

    @Override
    public void updateCameraBtn(boolean cameraOn) {
        ConfToolbarButton cameraBtn = findViewById(R.id.hwmconf_inmeeting_video_btn);
        if (null != cameraBtn) {
            cameraBtn.setImageResource(
                    cameraOn ? R.drawable.hwmconf_toolbar_btn_camera : R.drawable.hwmconf_toolbar_btn_camera_close);
            cameraBtn.setImageContentDescription(cameraOn ? "openCamera" : "closeCamera");
        }
    }

    /**
     * The icon and label show the action the next tap takes: with hands raised, the button offers
     * putting them down.
     */
    public void updateHandsBtn(boolean isHandsUp) {
        ConfToolbarButton handsBtn = findViewById(R.id.hwmconf_menu_hands);
        if (handsBtn != null) {
            handsBtn.setImageResource(isHandsUp ? R.drawable.hwmconf_toolbar_btn_hands_down : R.drawable.hwmconf_toolbar_btn_hands_up);
            handsBtn.setImageContentDescription(isHandsUp ? "HandsUp" : "HandsDown");
            handsBtn.setText(isHandsUp ? R.string.hwmconf_put_hands_down : R.string.hwmconf_handup);
        }
    }

    public void setMessageNum(int num) {
        ConfToolbarButton chatBtn = findViewById(R.id.hwmconf_inmeeting_chat_btn);
        if (null != chatBtn) {
            chatBtn.setNumberView(num);
        }
    }

    public void setHandsBtnEnable(boolean isEnable) {
        ConfToolbarButton handsBtn = findViewById(R.id.hwmconf_menu_hands);
        if (handsBtn != null) {
            handsBtn.setEnabled(isEnable);
        }
    }


    @Override
    public void updateMicBtn(boolean isMute) {
        AudioState audioState = NativeSDK.getDeviceMgrApi().getAudioState();
        HCLog.i(TAG, " updateMicBtn isMute: " + isMute + " audioState: " + audioState);
        isSelfMute = isMute;

        ConfToolbarButton micBtn = findViewById(R.id.hwmconf_inmeeting_mic_btn);
        if (micBtn == null) {
            return;
        }
        if (checkAudioState(audioState, micBtn)) {
            return;
        }

        micBtn.setImageResource(isMute ? R.drawable.hwmconf_toolbar_btn_mic_mute : R.drawable.hwmconf_toolbar_btn_mic);
        micBtn.setImageContentDescription(isMute ? "mute" :"unMute");
        micBtn.setText(R.string.hwmconf_toolbar_btn_mic_str);
        if (isMute && !NativeSDK.getDeviceMgrApi().getSpeakState()) {
            micBtn.setImageResource(R.drawable.hwmconf_toolbar_btn_howling_mic_mute);
            micBtn.setText(R.string.hwmconf_enable_audio);
        }

        if (ConfUIConfig.getInstance().isSimInComing()) {
            micBtn.setText(R.string.hwmconf_sep_97);
        }
    }

    /**
     * Returns true after it has set the button for a disconnected audio connection, which tells
     * updateMicBtn to stop there.
     */
    public boolean checkAudioState(AudioState audioState, ConfToolbarButton micBtn) {
        if (ConfUI.isSupportDisconnectAudio() && audioState == AudioState.AUDIO_STATE_DISCONNECTED) {
            micBtn.setImageResource(R.drawable.hwmconf_toolbar_btn_howling_mic_mute);
            micBtn.setText(R.string.hwmconf_conf_select_audio);
            return true;
        }
        return false;
    }

    public void updateParticipantBtn(boolean isLocked) {
        HCLog.i(TAG, "conf tool participant lock : " + isLocked);
        ConfToolbarButton attendeeBtn = findViewById(R.id.hwmconf_inmeeting_participants_btn);
        if (null != attendeeBtn) {
            attendeeBtn.setImageResource(isLocked ? R.drawable.hwmconf_toolbar_btn_participan_lock : R.drawable.hwmconf_toolbar_btn_participant);
        }
    }

    /**
     * Takes a View visibility constant; VISIBLE means the conference is locked and also switches
     * the participant button to its lock icon.
     */
    public void updateLockImageVisibility(int status) {
        HCLog.i(TAG, "updateLockImageVisibility  visibility : " + status);
        if (mConfLockImg != null) {
            mConfLockImg.setVisibility(status);
        }
        if (mConfLockArea != null) {
            mConfLockArea.setVisibility(status);
        }
        updateParticipantBtn(status == View.VISIBLE);
    }

    @Override
    public void updateConfInfo(MeetingInfo meetingInfo) {
        MeetingInfo confDetailMeetingInfo = ConfUiStrategyFactory.getConfUiStrategy().getConfDetailMeetingInfo(meetingInfo);
        if (confDetailMeetingInfo == null) {
            HCLog.e(TAG, "meetingInfo is null");
            return;
        }
        HCLog.i(TAG, "updateConfInfo");
        setConfId(confDetailMeetingInfo);
        if (!TextUtils.isEmpty(confDetailMeetingInfo.getConfSubject())) {
            confSubject = confDetailMeetingInfo.getConfSubject();
            mConfSubject.setText(confSubject);
            mConfTopSubject.setText(ConfUiStrategyFactory.getConfUiStrategy().getConfTopSubject(confSubject));
            calculateTextSize();
            if (mConfSubjectArea != null) {
                mConfSubjectArea.setVisibility(View.VISIBLE);
            }
        }
        setConfGuestPwd(confDetailMeetingInfo);

        mChairPwdStr = confDetailMeetingInfo.getHostPwd();
        if (!TextUtils.isEmpty(confDetailMeetingInfo.getHostPwd())) {
            mChairManPwdArea.setVisibility(View.VISIBLE);
            // Every digit is replaced by '*' before formatting, so a host password of 123456
            // becomes ****** here; setChairPwdShow restores the digits from mChairPwdStr.
            mConfChairPwd.setText(StringUtil.formatConfId(confDetailMeetingInfo.getHostPwd().replaceAll("\\d", "*")));
        } else {
            mChairManPwdArea.setVisibility(View.GONE);
        }

        if (mConfSecurityArea != null) {
            mConfSecurityArea.setVisibility(View.VISIBLE);
        }
        if (mEncryptionImg != null) {
            mEncryptionImg.setVisibility(View.VISIBLE);
        }

        // 超清增强是否在会控中可用
        if (mConfPicEnhancedArea != null) {
            showOrHidePicEnhancedArea();
        }
        // 二维码展示 默认不展示
        qrImageVisibilityLogic(confDetailMeetingInfo);
    }

    /**
     * The guest row is made visible in every case; without a guest password it shows the
     * no-password text.
     */
    private void setConfGuestPwd(MeetingInfo confDetailMeetingInfo) {
        mGuestPwdStr = confDetailMeetingInfo.getGuestPwd();
        if (!TextUtils.isEmpty(confDetailMeetingInfo.getGuestPwd())) {
            mConfGuestPwd.setText(StringUtil.formatConfId(confDetailMeetingInfo.getGuestPwd()));
        } else {
            mConfGuestPwd.setText(R.string.hwmconf_no_pwd);
        }
        if (mConfGuestPwdArea != null) {
            mConfGuestPwdArea.setVisibility(View.VISIBLE);
        }
    }

    /**
     * In an encrypted call the title is hidden and nothing else is set. Otherwise getVmrConfId is
     * preferred and getConfId is the fallback; the overflow check is posted so it runs after the
     * layout pass just requested, and it shrinks the title to the hwmconf_sp_7 dimension converted
     * to sp.
     */
    private void setConfId(MeetingInfo meetingInfo) {
        if (meetingInfo == null) {
            HCLog.e(TAG, "meetingInfo is null");
            return;
        }
        if (ConfUIConfig.getInstance().isEncryptCall()) {
            mTitle.setVisibility(View.GONE);
            return;
        }

        String confId = TextUtils.isEmpty(meetingInfo.getVmrConfId()) ? meetingInfo.getConfId() : meetingInfo.getVmrConfId();
        if (!TextUtils.isEmpty(confId)) {
            mConfId.setText(StringUtil.formatConfId(confId));
            if (mConfIdArea != null) {
                mConfIdArea.setVisibility(View.VISIBLE);
            }

            final String confIdValue = confId;
            mTitle.setText(StringUtil.formatConfId(confId));
            mTitle.requestLayout();
            mTitle.post(() -> {
                if (TextViewUtil.isContentOutside(confIdValue, mTitle)) {
                    //如果超出View范围，则缩小TextView中文本的字体大小
                    mTitle.setTextSize(DensityUtil.px2sp(mContext, mContext.getResources().getDimensionPixelSize(R.dimen.hwmconf_sp_7)));
                }
            });
        }

    }

    /**
     * Only ever turns the QR entry on, never off: it needs QR sharing support, a guest or audience
     * join URI, a conference ID and a subject. The GONE state comes from initConfDetailLayout and
     * from setConfDetailVisibility in encrypted calls.
     */
    public final void qrImageVisibilityLogic(MeetingInfo meetingInfo) {
        // 如果创建者传递了公共链接或者观众链接，则前端进行二维码页面展示
        if (meetingInfo != null
                && mConfQrImage != null
                && ConfUI.isSupportQrShare()
                && (!TextUtils.isEmpty(meetingInfo.getGuestJoinUri())
                || !TextUtils.isEmpty(meetingInfo.getAudienceJoinUri()))
                && !TextUtils.isEmpty(meetingInfo.getConfId())
                && !TextUtils.isEmpty(meetingInfo.getConfSubject())) {
            mConfQrImage.setVisibility(VISIBLE);
        }
    }


    /**
     * Lighter refresh than updateConfInfo: it updates the ID and the top subject and, for a CTD
     * meeting, rebuilds the menu so shouldIgnore drops the CTD-excluded buttons.
     */
    public void updateMeetingInfo(MeetingInfo meetingInfo) {
        MeetingInfo confDetailMeetingInfo = ConfUiStrategyFactory.getConfUiStrategy().getConfDetailMeetingInfo(meetingInfo);
        if (confDetailMeetingInfo == null) {
            HCLog.e(TAG, "updateMeetingInfo, meetingInfo is null");
            return;
        }
        HCLog.i(TAG, "updateMeetingInfo");
        setConfId(confDetailMeetingInfo);
        if (confDetailMeetingInfo.getIsCtd()) {
            reloadMenu();
        }
        if (!TextUtils.isEmpty(confDetailMeetingInfo.getConfSubject())) {
            confSubject = confDetailMeetingInfo.getConfSubject();
            mConfTopSubject.setText(ConfUiStrategyFactory.getConfUiStrategy().getConfTopSubject(confSubject));
        }
    }

    /**
     * Switches the top bar to call mode: the subject shows the call name, the leave button gets
     * the hang-up label that onTopBarClick compares to choose onClickEndCall, and each
     * conference-only detail row and the encryption icon are hidden.
     */
    public void updateCallInfo(CallInfoModel callInfoModel) {
        if (!TextUtils.isEmpty(callInfoModel.getCallName())) {
            int res = callInfoModel.isCallConnected() ? R.string.hwmconf_call_title : R.string.hwmconf_call_title_callout;
            mConfTopSubject.setText(Utils.getResContext().getString(res, callInfoModel.getCallName()));
            mTitle.setText("");
        }
        mBtnLeave.setText(R.string.hwmconf_hang_up);
        if (mConfSubjectArea != null) {
            mConfSubjectArea.setVisibility(View.GONE);
        }
        if (mConfGuestPwdArea != null) {
            mConfGuestPwdArea.setVisibility(View.GONE);
        }
        if (mChairManPwdArea != null) {
            mChairManPwdArea.setVisibility(View.GONE);
        }
        if (mConfLockArea != null) {
            mConfLockArea.setVisibility(View.GONE);
        }
        if (mConfIdArea != null) {
            mConfIdArea.setVisibility(View.GONE);
        }
        if (mConfSecurityArea != null) {
            mConfSecurityArea.setVisibility(View.GONE);
        }
        if (mEncryptionImg != null) {
            mEncryptionImg.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the live level icon only while unmuted and while the toolbar is shown; in any other
     * state the icon set by updateMicBtn stays.
     */
    public void updateMicImage(int level) {
        ConfToolbarButton micBtn = findViewById(R.id.hwmconf_inmeeting_mic_btn);
        if (micBtn == null) {
            return;
        }
        if (!isSelfMute && isToolbarShow && micImageDrawable != null) {
            int id = micImageDrawable.getMicImageResource(level);
            micBtn.setImageResource(id);
        }
    }

    @Override
    public void onClick(View v) {
        // Any click here restarts the 5-second auto-hide countdown. Handlers run in order and the
        // first that returns true ends the chain; clicks no handler claims, or every click when no
        // listener is set, fall through to the custom menu callback, which receives only views
        // that implement IConfMenu.
        startAutoHide(TOOLBAR_SHOWING_PERIOD);

        if (onTopBarClick(v)) return;
        // 处理前半部底部按钮
        if (this.onBottomBarPartOneClick(v)) return;
        // 处理后半部底部按钮
        if (this.onBottomBarPartTwoClick(v)) return;

        // 处理开发者自定义的底部按钮
        ConfInfo confInfo = ConfInfo.newInstance(NativeSDK.getConfStateApi().getMeetingInfo());
        OnMenuItemClickListener menuListener = ConfUI.getOnMenuItemClickListener();
        if (menuListener != null && (v instanceof IConfMenu)) {
            menuListener.onCustomMenuItemClick((IConfMenu)v, confInfo);
        }
    }

    public final boolean onTopBarClick(View v) {
        int id = v.getId();

        // Returns false without acting when no listener is set.
        if (null == mListener) {
            return false;
        }
        if (id == R.id.hwmconf_inmeeting_conf_info) {
            mListener.onClickConfDetail();
            return true;
        } else if (id == R.id.hwmconf_inmeeting_window_minimize) {
            mListener.onClickExit();
            return true;
        } else if (id == R.id.conf_inmeeting_security) {
            mListener.onClickMeetingSecurity();
        } else if (id == R.id.hwmconf_inmeeting_check_network) {
            mListener.onClickQos();
            return true;
        } else if (id == R.id.hwmconf_inmeeting_leave_btn) {
            // The leave button's label chooses the action: the hang-up label set by updateCallInfo
            // ends the call, any other label leaves or ends the conference.
            if (((String) (mBtnLeave.getText())).equals(Utils.getResContext().getString(R.string.hwmconf_hang_up))) {
                mListener.onClickEndCall();
            } else {
                mListener.onClickLeaveOrEndConf();
            }
            return true;
        } else if (id == R.id.hwmconf_inmeeting_host_password) {
            // Sends the opposite of the switch's current selected state; setChairPwdShow is what
            // updates the selection afterwards.
            boolean isShow = v.isSelected();
            mListener.onClickShowOrHideChairmanPwd(!isShow);
            return true;
        } else if (id == R.id.hwmconf_inmeeting_meeting_ID_copy) {
            // Passes the formatted ID text shown in the detail panel, or null when the ID view is
            // absent.
            String confId = mConfId != null ? mConfId.getText().toString() : null;
            mListener.onClickCopy(confId);
            return true;
        } else if (id == R.id.hwmconf_conf_detail_qr) {
            mListener.onClickQrShare();
            return true;
        }
        return false;
    }


    /**
     * 底部工具栏前半部分按钮点击监听
     * @param v 底部工具栏前半部分按钮
     * @return boolean
     */
    public final boolean onBottomBarPartOneClick(View v) {
        int id = v.getId();
        if (null == mListener) {
            return false;
        }
        if (id == R.id.hwmconf_more_menu_switch_camera) {
            mListener.onClickSwitchCamera();
            return true;
        } else if (id == R.id.hwmconf_inmeeting_mic_btn) {
            mListener.onClickMic();
            return true;
        } else if (id == R.id.hwmconf_inmeeting_participants_btn) {
            mListener.onClickParticipant();
            return true;
        } else if (id == R.id.hwmconf_more_menu_video_to_audio) {
            mListener.onClickVideoToAudio();
            return true;
        } else if (id == R.id.hwmconf_inmeeting_conf_setting) {
            mListener.onClickConfSettingBtn();
            return true;
        }
        return false;
    }

    /**
     * 底部工具栏后半部分按钮点击监听
     * @param v 底部工具栏后半部分按钮
     * @return boolean
     */
    public final boolean onBottomBarPartTwoClick(View v) {
        int id = v.getId();
        if (null == mListener) {
            return false;
        }
        if (id == R.id.hwmconf_menu_invite) {
            mListener.onClickInvite();
            return true;
        } else if (id == R.id.hwmconf_inmeeting_chat_btn) {
            mListener.onClickChat();
            return true;
        } else if (id == R.id.hwmconf_menu_hands) {
            mListener.onClickHands();
            return true;
        } else if (id == R.id.hwmconf_menu_share_conf_link) {
            mListener.onClickShareConfLink();
            return true;
        } else if (id == R.id.hwmconf_menu_audience_join) {
            mListener.onClickAudienceJoin();
            return true;
        } else if (id == R.id.conf_bubble_layout) {
            // The generic bubble is hidden before the listener is told it was tapped.
            hideBubbleTips();
            mListener.onClickBubbleTips();
            return true;
        } else if (id == R.id.hwmconf_toolbar_participant_invite_bubble) {
            // The toolbar is hidden right after the invite-bubble action is reported.
            mListener.onClickInviteBubbleTips();
            showOrHideToolbar(false);
            return true;
        } else if (id == R.id.hwmconf_inmeeting_vote_btn) {
            // Opening the vote also hides the generic bubble before notifying the listener.
            hideBubbleTips();
            mListener.onClickVoteBtn();
            return true;
        }
        return false;
    }

    /// 切换镜头菜单隐藏或是显示
    public void setSwitchCameraVisibility(int visibility) {
        // With fewer than two cameras the button is forced GONE regardless of the requested
        // visibility.
        if (Camera.getNumberOfCameras() < 2) {
            mSwitchCamera.setVisibility(View.GONE);
        } else {
            mSwitchCamera.setVisibility(visibility);
        }
    }

    /**
     * Opening makes the panel, pop window and overlay visible at once and notifies the listener
     * before the slide starts; closing keeps them visible until the slide ends, then hides them
     * and notifies. The overlay is removed by the exit-fade listener set in init, and in encrypted
     * calls the QR, ID and password rows are forced hidden on every open.
     */
    public void setConfDetailVisibility(final int visibility) {
        if (mConfDetailExpand != null) {
            if (View.VISIBLE == visibility) {
                mConfDetailExpand.setVisibility(View.VISIBLE);
                titleBarPopWindow.setVisibility(View.VISIBLE);
                mMulchView.setVisibility(View.VISIBLE);
                if (null != mListener) {
                    mListener.onDetailBarVisibilityChanged(true);
                }
                if (ConfUIConfig.getInstance().isEncryptCall()) {
                    mConfQrImage.setVisibility(View.GONE);
                    mConfIdArea.setVisibility(View.GONE);
                    mChairManPwdArea.setVisibility(View.GONE);
                    mConfGuestPwdArea.setVisibility(View.GONE);
                }
                mMulchView.startAnimation(enterAlphaAnim);
            } else {
                mMulchView.startAnimation(exitAlphaAnim);
            }

            Animation animation = getConfDetailAnimation(orientation, visibility);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (View.VISIBLE != visibility) {
                        mConfDetailExpand.setVisibility(visibility);
                        titleBarPopWindow.setVisibility(visibility);
                        if (null != mListener) {
                            mListener.onDetailBarVisibilityChanged(false);
                        }
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mConfDetailExpand.startAnimation(animation);
            // The external pop window handle rebuilds the title-bar pop window on each open.
            if (visibility == View.VISIBLE && null != ConfUI.getConfTitlePopwindowHandle()) {
                ConfUI.getConfTitlePopwindowHandle().buildConfTitleBarPopwindow(titleBarPopWindow);
            }
        }
    }

    /**
     * Landscape slides the panel from the right and portrait from the top. The same Animation
     * objects are reused, and setAnimationListener replaces any listener left from a previous use.
     */
    public final Animation getConfDetailAnimation(int orientation, int visibility) {
        Animation showAnimation;
        if (View.VISIBLE == visibility) {
            showAnimation = Configuration.ORIENTATION_LANDSCAPE == orientation ? enterRightAnim : enterTopAnim;
        } else {
            showAnimation = Configuration.ORIENTATION_LANDSCAPE == orientation ? exitRightAnim : exitTopAnim;
        }

       return showAnimation;
    }

    /**
     * Stores the new orientation and re-applies each orientation-dependent layout: top-bar height
     * with the same formula as setLayoutParams, detail panel placement, top subject width, rotate
     * button state, component container direction, tip margins and breakout bubble positions.
     */
    public void onOrientationChanged(int orientation) {
        if (getResources() == null) {
            return;
        }
        Context context = mContext;
        if (context == null) {
            return;
        }

        this.orientation = orientation;
        boolean isLandscape = Configuration.ORIENTATION_LANDSCAPE == orientation;

        if (mTopBar != null) {
            ViewGroup.LayoutParams layoutParams = mTopBar.getLayoutParams();
            layoutParams.height = Configuration.ORIENTATION_PORTRAIT == orientation
                    ? getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_50) +
                    (MultiWindowModeUtils.isInMultiWindowMode() ? 0 : LayoutUtil.getStatusBarHeight(context))
                    : getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_45) +
                    (MultiWindowModeUtils.isInMultiWindowMode() ? 0 : LayoutUtil.getStatusBarHeight(context));
            mTopBar.setLayoutParams(layoutParams);
        }

        if (mConfDetailExpand != null) {
            configConfDetailLayoutParams(orientation);
        }
        if (mConfTopSubject != null) {
            if (isLandscape) {
                // Landscape caps the top subject at 410 dp.
                mConfTopSubject.setMaxWidth(getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_410));
            } else {
                mConfTopSubject.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }
        HCLog.i(TAG, " updateRotateLayout: isLandscape = " + isLandscape);
        rotateScreenComponent.updateRotateBtnState(isLandscape);
        if (componentContainer != null) {
            componentContainer.setOrientation(isLandscape ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        }
        updateToolbarComponentLayout(SubtitlesManager.getInstance().isShowSubtitles(),
                orientation == Configuration.ORIENTATION_LANDSCAPE);
        // 刷新分会场提示气泡位置
        refreshBreakoutTipContainer(isLandscape);
    }

    /***
     * 功能描述: 刷新分会场提示框
     * @param isLandscape 是否横屏
     */
    public final void refreshBreakoutTipContainer(boolean isLandscape) {
        // Posted so the container reports its post-layout width and height; both fields are
        // checked again inside because the Runnable runs later.
        if (componentContainer == null) {
            return;
        }
        componentContainer.post(() -> {
            if (breakoutTipContainer == null) {
                return;
            }
            if (componentContainer == null) {
                return;
            }
            breakoutTipContainer.refreshBubbleTip(isLandscape, componentContainer.getWidth(),
                    componentContainer.getHeight());
        });
    }

    /**
     * Landscape gives a full-height panel half the screen wide, pinned right, for example 1200 px
     * on a 2400 px wide screen; portrait gives full width, content height, pinned left. The
     * opposite alignment rule is removed first so both rules never apply together.
     */
    public final void configConfDetailLayoutParams(int orientation) {
        boolean isLandscape = Configuration.ORIENTATION_LANDSCAPE == orientation;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mConfDetailExpand.getLayoutParams();
        layoutParams.height = isLandscape ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = isLandscape ? LayoutUtil.getScreenWidth(Utils.getApp()) / 2 : ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.removeRule(isLandscape ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(isLandscape ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
        mConfDetailExpand.setLayoutParams(layoutParams);
    }

    /**
     * 将邀请转为参会者管理按钮，位置和点击事件一致
     */
    public void transInviteToParticipantMenu() {
        // The invite button is replaced by a participant button at the same index and wired to
        // onClick; the child count stays the same, so the loop bound remains valid.
        int childCount = mConfMenuContainer.getChildCount();
        ConfToolbarButton inviteMenuBtn = findViewById(R.id.hwmconf_menu_invite);
        for (int i = 0; i < childCount; i++) {
            // 先查找出邀请所在位置
            View v = mConfMenuContainer.getChildAt(i);
            if (inviteMenuBtn == v) {
                mConfMenuContainer.removeViewAt(i);
                // 再将创建一个参会者管理按钮放到邀请按钮的位置
                IConfMenu menu = new ParticipantMenu();
                ConfToolbarButton participantMenuBtn = buildToolBarBtn(menu.getId(), menu.getImage(), menu.getTextRes());
                participantMenuBtn.setOnClickListener(this);
                participantMenuBtn.setClickable(true);
                mConfMenuContainer.addView(participantMenuBtn, i);
            }
        }
    }

    /**
     * The switch's selected state mirrors isShow; the text changes only when a host password is
     * known.
     */
    public void setChairPwdShow(boolean isShow) {
        if (mConfChairPwdShowSwitch != null) {
            mConfChairPwdShowSwitch.setSelected(isShow);
        }
        if (mConfChairPwd != null && !TextUtils.isEmpty(mChairPwdStr)) {
            mConfChairPwd.setText(StringUtil.formatConfId(isShow ? mChairPwdStr :
                mChairPwdStr.replaceAll("\\d", "*")));
        }
    }

    public void setGuestPwdShow(boolean isShow) {
        HCLog.d(TAG, " setGuestPwdShow do nothing ");
    }


    public void reloadMenu() {
        HCLog.i(TAG, " reloadMenu ");
        if (mConfMenuContainer != null) {
            // Clearing first keeps buttons from being duplicated, since addMenu only appends.
            mConfMenuContainer.removeAllViews();
            addMenu();
        }
    }

    // 初始化底部操作栏上的菜单项
    public final void addMenu() {
        // An empty list from getConfMenuList leaves the bar without buttons.
        List<IConfMenu> menus = getConfMenuList();
        HCLog.i(TAG, " addMenu size : " + (menus == null ? 0 : menus.size()));
        // Each button gets its click listener before shouldIgnore is checked. Ignored menus are
        // simply never added. The video, share, more and speaker buttons are throttled and reach
        // ConfToolbar$7, then the custom menu callback, not onClick.
        if (menus != null && menus.size() > 0) {
            for (IConfMenu menu : menus) {
                ConfToolbarButton button = buildToolBarBtn(menu.getId(), menu.getImage(), menu.getTextRes());
                if (menu.getId() == R.id.hwmconf_inmeeting_video_btn ||
                    menu.getId() == R.id.hwmconf_inmeeting_share_screen ||
                    menu.getId() == R.id.hwmconf_inmeeting_more_btn ||
                    menu.getId() == R.id.hwmconf_inmeeting_speaker_btn) {
                    setThrottleOnclickListener(button);
                } else {
                    button.setOnClickListener(this);
                }
                if (shouldIgnore(menu)) {
                    continue;
                }

                // The vote button is added hidden; setVoteBtnVisibility is what shows it.
                if (menu.getId() == R.id.hwmconf_inmeeting_vote_btn) {
                    button.setVisibility(GONE);
                }

                button.setClickable(true);
                mConfMenuContainer.addView(button);
            }
        }
    }

    /**
     * Applies only to CTD meetings, where share, invite, recording and participants menus are left
     * out; with null meeting info every menu is kept.
     */
    public static boolean shouldIgnore(IConfMenu menu) {
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        return meetingInfo != null && meetingInfo.getIsCtd()
        && (menu.getId() == R.id.hwmconf_inmeeting_share_screen ||
        menu.getId() == R.id.hwmconf_inmeeting_invite_btn ||
        menu.getId() == R.id.hwmconf_inmeeting_recording_start ||
        menu.getId() == R.id.hwmconf_inmeeting_participants_btn);
    }

    /**
     * Each button gets its own ThrottleOnClickListener instance, so the 800 ms window is tracked
     * per button.
     */
    private void setThrottleOnclickListener(ConfToolbarButton button) {
        button.setOnClickListener(new ThrottleOnClickListener() {
            @Override
            protected void onViewClick(View v) {
                new ConfToolbar$7(ConfToolbar.this).onClick(v);
                ConfInfo confInfo = ConfInfo.newInstance(NativeSDK.getConfStateApi().getMeetingInfo());
                OnMenuItemClickListener menuListener = ConfUI.getOnMenuItemClickListener();
                if (menuListener != null && v instanceof IConfMenu) {
                    menuListener.onCustomMenuItemClick((IConfMenu) v, confInfo);
                }
            }
        });
    }

    /**
     * Returns an empty list rather than null when no proxy is registered, so addMenu can log and
     * skip safely.
     */
    public List<IConfMenu> getConfMenuList() {
        if (ConfUI.getToolBarMenuProxy() != null) {
            return ConfUI.getToolBarMenuProxy().buildMenuItems();
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * The title view doubles as the call timer; setConfId writes the formatted ID into the same
     * view.
     */
    public void updateCallTime(String time) {
        if (mTitle != null) {
            mTitle.setText(time);
        }
    }

    public void updateChatMenuStatus(boolean isFreeChat) {
        HCLog.d(TAG, " updateChatMenuStatus do nothing ");
    }

    public void updateWaitingAudienceSize(int audienceSize) {
        return;
    }

    /**
     * 更新投入观看按钮状态
     * @param disabled 是否可用
     */
    public void updateAudienceJoinBtn(boolean disabled) {
        return;
    }

    /**
     * 设置投入观看按钮状态
     * @param disabled 是否可用
     */
    public void setAudienceJoinBtnEnable(boolean disabled) {
        return;
    }

    public void setAttendeeMenuBadgeText(String text) {
        if (null != mConfMenuContainer) {
            // The participant button is looked up inside the menu bar only.
            ConfToolbarButton partipantBtn = mConfMenuContainer.findViewById(R.id.hwmconf_inmeeting_participants_btn);
            if (null != partipantBtn) {
                partipantBtn.setBadgeViewText(text);
            }
        }
    }

    public void setAttendeeMenuBadgeVisibility(int visibility) {
        if (null != mConfMenuContainer) {
            ConfToolbarButton partipantBtn = mConfMenuContainer.findViewById(R.id.hwmconf_inmeeting_participants_btn);
            if (null != partipantBtn) {
                partipantBtn.setBadgeViewVisibility(visibility);
            }
        }
    }

    /**
     * 节流点击监听：短时间内的重复点击不响应（邀请按钮除外）
     */
    abstract class ThrottleOnClickListener implements View.OnClickListener {

        /**
         * Window in milliseconds; a click fires only when more than this has passed since the
         * previous click.
         */
        static final int THROTTLE_DURATION_MS = 800;

        /**
         * Zero at start, so the first click on a button always fires.
         */
        private long lastClickMS = 0;

        @Override
        public void onClick(View v) {
            // Every click is timestamped, fired or not, so steady taps less than 800 ms apart keep
            // being dropped: taps at t, t+500 and t+1200 ms fire only the first, because 500 and
            // 700 ms gaps are both within the window. The invite ID skips the window entirely.
            int id = v.getId();
            long curMs = System.currentTimeMillis();

            if (curMs - lastClickMS > THROTTLE_DURATION_MS || id == R.id.hwmconf_menu_invite) {
                onViewClick(v);
            }

            lastClickMS = curMs;
        }

        protected abstract void onViewClick(View v);
    }

    public void switchAttendeeWaitingRoomToolbar(boolean isAudienceWaiting) {
        // Waiting mode removes the menu bar and speaker shortcut from their parents and makes the
        // detail button unclickable; normal mode puts them back. The title icons follow in
        // updateTitleArea either way.
        if (isAudienceWaiting) {
            switchToAttendeeWaitingRoomToolbar();
        } else {
            switchToNormalToolbar();
        }
        updateTitleArea(isAudienceWaiting);
    }

    public final void updateTitleArea(boolean isAudienceWaiting) {
        if (mEncryptionImg != null) {
            mEncryptionImg.setVisibility(isAudienceWaiting ? GONE : View.VISIBLE);
        }
        if (mSignalImg != null) {
            mSignalImg.setVisibility(isAudienceWaiting ? GONE : View.VISIBLE);
        }
        if (mConfLockImg != null) {
            // The lock icon shows only when not waiting and the conference is locked.
            mConfLockImg.setVisibility(!isAudienceWaiting && ConfUIConfig.getInstance().isConfLocked() ? View.VISIBLE : View.GONE);
        }
    }

    public final void switchToNormalToolbar() {
        if (mConfMenuContainer != null) {
            // The indexOfChild checks keep a view that is already attached from being added twice;
            // re-added views go to the end of their parent.
            if (toolbarContainer != null && toolbarContainer.indexOfChild(mConfMenuContainer) == -1) {
                toolbarContainer.addView(mConfMenuContainer);
            }
        }
        if (mSpeakerArea != null) {
            if (mTopBar != null && mTopBar.indexOfChild(mSpeakerArea) == -1) {
                mTopBar.addView(mSpeakerArea);
            }
        }
        if (mConfTopSubject != null) {
            mConfTopSubject.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getDrawable(R.drawable.hwmconf_topbar_btn_extend), null);
        }
        if (mBtnConfDetail != null) {
            mBtnConfDetail.setClickable(true);
        }
        if (mExitArea != null) {
            mExitArea.setVisibility(VISIBLE);
        }
    }

    public final void switchToAttendeeWaitingRoomToolbar() {
        // The exit area is left as it is here; switchToNormalToolbar makes it visible again.
        if (mConfMenuContainer != null && toolbarContainer != null) {
            toolbarContainer.removeView(mConfMenuContainer);
        }
        if (mSpeakerArea != null && mTopBar != null) {
            mTopBar.removeView(mSpeakerArea);
        }
        if (mConfTopSubject != null) {
            mConfTopSubject.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        if (mBtnConfDetail != null) {
            mBtnConfDetail.setClickable(false);
        }
    }

    /**
     * The more-menu list counts only for non-audience users, while the main menu list counts for
     * everyone; returns false when no proxy is registered.
     */
    public static boolean isHasChatMenu() {
        boolean isHasChat = false;
        if (null != ConfUI.getToolBarMenuProxy()) {
            List<IConfMenu> extMenuList = ConfUI.getToolBarMenuProxy().buildMoreMenuItems();
            List<IConfMenu> confMenuList = ConfUI.getToolBarMenuProxy().buildMenuItems();
            if (null != extMenuList && !ConfUIConfig.getInstance().isAudience()) {
                for (IConfMenu menu : extMenuList) {
                    if (menu.getId() == R.id.hwmconf_inmeeting_chat_btn) {
                        isHasChat = true;
                        return isHasChat;
                    }
                }
            }

            if (null != confMenuList) {
                for (IConfMenu menu : confMenuList) {
                    if (menu.getId() == R.id.hwmconf_inmeeting_chat_btn) {
                        isHasChat = true;
                        return isHasChat;
                    }
                }
            }
        }
        return isHasChat;
    }

    /**
     * Checks only the main menu list, not the more menu.
     */
    public static boolean isHasParticipantMenu() {

        if (null != ConfUI.getToolBarMenuProxy()) {
            List<IConfMenu> confMenuList = ConfUI.getToolBarMenuProxy().buildMenuItems();
            if (null != confMenuList) {
                for (IConfMenu menu : confMenuList) {
                    if (menu.getId() == R.id.hwmconf_inmeeting_participants_btn) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void showConfTopBar(int visibility) {
        if (mTopBar != null) {
            mTopBar.setVisibility(visibility);
        }
        // Hiding the top bar also closes an open detail panel and pop window at once, without the
        // slide animation, the overlay fade or a listener callback.
        if (null != mConfDetailExpand && View.VISIBLE == mConfDetailExpand.getVisibility() && visibility == GONE) {
            mConfDetailExpand.setVisibility(View.GONE);
            titleBarPopWindow.setVisibility(View.GONE);
        }
    }

    public void setToolbarMenuVisibility(int menuId, int visibility) {
        // Looks the ID up across the whole toolbar tree, not only the menu bar.
        ConfToolbarButton menu = findViewById(menuId);
        if (menu != null) {
            menu.setVisibility(visibility);
        } else {
            HCLog.e(TAG, "menu is null:" + menuId);
        }
    }



    /**
     * 功能描述: 刷新各个提示组件位置
     *
     * @param isShowSubtitles 是否显示字幕
     * @param isLandscape 是否横屏
     */
    public void updateToolbarComponentLayout(boolean isShowSubtitles, boolean isLandscape) {
        if (allTipsMenuContainer == null) {
            return;
        }
        // Portrait with subtitles shown uses a 104 dp bottom margin; landscape, and portrait
        // without subtitles, use 16 dp.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) allTipsMenuContainer.getLayoutParams();
        if (isLandscape) {
            layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_16);
        } else {
            layoutParams.bottomMargin = isShowSubtitles ? getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_104) :
                    getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_16);
        }
        allTipsMenuContainer.setLayoutParams(layoutParams);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeBreakoutMainConfTipEvent(BreakoutMainConfTipEvent event) {
        // Delivered on the main thread while attached; only the allow-choose-join mode repositions
        // the breakout bubbles.
        if (event.tipMode == BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode.MODE_ATTENDEE_ALLOW_CHOOSE_JOIN_SUB_CONF) {
            refreshBreakoutTipContainer(orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
    }
}

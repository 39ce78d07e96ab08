/*
 * Shows a draggable floating toolbar in a WindowManager window while the screen is being shared,
 * with buttons to stop sharing, turn audio sharing on or off, start annotation, and collapse or
 * expand the bar. The root layout and each button send touches to onTouch. It records the pressed
 * button on ACTION_DOWN, moves the window on ACTION_MOVE once the finger has gone 10 px from the
 * down point, and on ACTION_UP either runs a tap on the recorded button or ends the drag. A
 * main-thread Handler collapses the bar 3000 ms after the last touch. The constructor subscribes
 * to EventBus and registers SDK mic-state and annotation-request callbacks, and onRelease undoes
 * these. setParams must be called before anything that moves the window, because every move
 * changes mParams.
 */
package com.huawei.hwmconf.presentation.view.floatwindow;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.huawei.clpermission.CLPPermissionGrentListener;
import com.huawei.hwmbiz.CustomizationUTHandler;
import com.huawei.hwmbiz.eventbus.LanguageChangeEvent;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ApplicationObserver;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.constant.Constants;
import com.huawei.hwmconf.presentation.eventbus.ProjectionConfTipEvent;
import com.huawei.hwmconf.presentation.eventbus.ToolbarState;
import com.huawei.hwmconf.presentation.util.ConfShareUtils;
import com.huawei.hwmconf.presentation.util.ConfViewUtils;
import com.huawei.hwmconf.presentation.util.InMeetingUtils;
import com.huawei.hwmconf.presentation.util.PermissionUtil;
import com.huawei.hwmconf.sdk.ScreenShareManager;
import com.huawei.hwmconf.sdk.model.dataconf.entity.AnnotationToolType;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.eventbus.ApplicationState;
import com.huawei.hwmfoundation.hook.annotation.TimeConsume;
import com.huawei.hwmfoundation.utils.FastClickJudge;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.DataConfSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfCtrlNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfDeviceNotifyCallback;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ScreenShareFloatWindowView extends FrameLayout
        implements FloatWindowInterface, View.OnTouchListener {
    public static final String TAG = ScreenShareFloatWindowView.class.getSimpleName();

    /**
     * Delay in milliseconds passed to startAutoHide; each touch restarts this countdown before the
     * bar collapses.
     */
    public static final int TOOLBAR_SHOWING_PERIOD = 3000;

    /**
     * When xInView and yInView are both -1 and deltaX equals mParams.x, updateViewPosition snaps
     * the window to the left edge at its default height instead of moving it. isShowBtnVisible
     * sets them back to -1.
     */
    public float xInView = -1;
    public float yInView = -1;
    /**
     * Raw screen position at ACTION_DOWN. A release within 10 px of it on both axes counts as a
     * tap. handleActionUp zeroes it.
     */
    public float xDownInScreen;
    public float yDownInScreen;
    /**
     * Each onTouch copies cur into last before reading the new raw position, so a move delta is
     * last minus cur.
     */
    public float lastX;
    public float lastY;
    public float curX;
    public float curY;

    /**
     * Id of the button pressed at ACTION_DOWN, or -1 when there is none; handleActionUp runs the
     * tap for it and then resets it.
     */
    public int mClickId = -1;
    public WindowManager mWindowManager;
    public View mScreenFloatLayout;
    public RelativeLayout mStartAnnotBtn;
    public RelativeLayout mShowBtn;
    public RelativeLayout mShareAudioBtn;
    public TextView mAudioText;
    public RelativeLayout mHideBtn;
    public RelativeLayout mStopScreenShareBtn;
    /**
     * Window parameters passed in by setParams and kept by reference. Every position change edits
     * them and then applies them through updateWindowLayout.
     */
    public WindowManager.LayoutParams mParams;
    /**
     * Size declared in the inflated layout's LayoutParams, not the measured size.
     */
    public int mViewWidth;
    public int mViewHeight;
    /**
     * Position from setParams: handleShowTool restores x, and the snap case in updateViewPosition
     * restores y.
     */
    public int defaultPositionX;
    public int defaultPositionY;
    public TextView screenAnnotateTv;
    public TextView screenShareTv;
    public String confID = "";
    /**
     * Set by onRelease; after that, handleHideTool returns without collapsing.
     */
    public boolean isStopScreenShare = false;
    /**
     * Display height used as the lower drag bound; onConfigurationChanged refreshes it.
     */
    public int screenHeight = LayoutUtil.getDisplayWindowHeight(Utils.getApp());
    /**
     * True from ACTION_DOWN until up or cancel; while set, a ToolbarState event does not push the
     * window away from the meeting toolbar.
     */
    public boolean isDraggingFloat = false;
    /**
     * Night mode read at construction and later compared by ConfViewUtils.handleThemeChange on
     * configuration changes.
     */
    public int mOriginNightMode;

    /**
     * Chooses between the larger CONF_TOOL_BAR_SHOW drag margins and the plain ones.
     */
    public boolean isConfToolbarVisible;


    /**
     * Main-looper handler that runs the auto-hide runnable; onRelease clears all of its pending
     * messages.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Acts only in an MCU conference with audio sharing enabled. It copies the mic state into
     * ScreenShareManager and repaints the button, with mute passed as !isOn, the same value
     * isMute() gives.
     */
    public ConfDeviceNotifyCallback mConfDeviceNotifyCallback = new ConfDeviceNotifyCallback() {
        @Override
        public void onMicStateChanged(boolean isOn) {
            HCLog.i(TAG, " onMicStateChanged isOn: " + isOn);
            if (!isMcu() || !FloatWindowsManager.getInstance().isEnableAudioShare()) {
                return;
            }
            ScreenShareManager.getInstance().setInAudioShare(isOn);
            updateShareAudioBtn(!isOn);
        }
    };

    /**
     * A remote request starts annotation with isActive false, which later shows the
     * participant-initiated toast. It is ignored when not sharing or when request annotation is
     * disabled.
     */
    public final ConfCtrlNotifyCallback mConfCtrlNotifyCallback = new ConfCtrlNotifyCallback() {
        @Override
        public void onRecvRequestAnnotationNotify() {
            boolean isScreenSharing = ScreenShareManager.getInstance().isScreenSharing();
            HCLog.i(TAG, " recv onRecvRequestAnnotationNotify isScreenSharing: " + isScreenSharing);
            if (!isScreenSharing) {
                return;
            }
            if (!ConfShareUtils.isEnableRequestAnnotation()) {
                HCLog.w(TAG, " not enable request annotation ");
                return;
            }
            clickAnnotationBtn(false);
        }
    };

    /**
     * With a null context nothing is inflated, registered or scheduled; only the field
     * initializers run.
     */
    public ScreenShareFloatWindowView(Context context) {
        super(context);
        HCLog.i(TAG, "enter ScreenShareFloatWindowView create " + this);
        if (context == null) {
            return;
        }

        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mScreenFloatLayout =
                LayoutInflater.from(context).inflate(R.layout.hwmconf_float_layout, this);

        View layout = mScreenFloatLayout.findViewById(R.id.flow_window_layout);
        // The toolbar size comes from the declared layout params of the inner flow_window_layout,
        // not from the root view.
        mViewWidth = layout.getLayoutParams().width;
        mViewHeight = layout.getLayoutParams().height;

        mStartAnnotBtn =
                mScreenFloatLayout.findViewById(R.id.hwmconf_inmeeting_data_anno);
        mShareAudioBtn =
                mScreenFloatLayout.findViewById(R.id.hwmconf_inmeeting_share_audio);
        mHideBtn = mScreenFloatLayout.findViewById(R.id.hwmconf_inmeeting_hide);
        mShowBtn = mScreenFloatLayout.findViewById(R.id.hwmconf_inmeeting_show);
        mAudioText = mScreenFloatLayout.findViewById(R.id.hwmconf_screen_share_audio);
        mStopScreenShareBtn =
                mScreenFloatLayout.findViewById(R.id.hwmconf_inmeeting_share_screen_stop);
        screenAnnotateTv = mScreenFloatLayout.findViewById(R.id.hwmconf_screen_annotate);
        screenShareTv = mScreenFloatLayout.findViewById(R.id.hwmconf_screen_share);

        // Visibility is decided first, then the label and background are painted from the current
        // mic state.
        checkShowAudioShareBtn();
        updateShareAudioBtn(isMute());

        mScreenFloatLayout.setOnTouchListener(this);
        mStartAnnotBtn.setOnTouchListener(this);
        mShareAudioBtn.setOnTouchListener(this);
        mStopScreenShareBtn.setOnTouchListener(this);
        mHideBtn.setOnTouchListener(this);
        mShowBtn.setOnTouchListener(this);
        // Both subscribers are sticky, so the latest LanguageChangeEvent and ToolbarState already
        // posted are delivered when registering.
        EventBus.getDefault().register(this);

        NativeSDK.getDeviceMgrApi().addConfDeviceNotifyCallback(mConfDeviceNotifyCallback);
        NativeSDK.getConfCtrlApi().addConfCtrlNotifyCallback(mConfCtrlNotifyCallback);

        ConfBaseInfo baseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        // Stays empty when no meeting info exists; it is only sent in the UT click payload.
        confID = (baseInfo != null) ? baseInfo.getConfId() : "";

        // Starts the collapse countdown at once, so the bar collapses after 3000 ms even if it is
        // never touched.
        startAutoHide(TOOLBAR_SHOWING_PERIOD);
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        mOriginNightMode = uiModeManager.getNightMode();

        // Sets the drag-margin choice from the current toolbar state.
        isConfToolbarVisible = InMeetingUtils.isConfToolbarVisible();
        setBackgroundResource(R.drawable.hwmconf_screen_share_stroke);
    }

    /**
     * Reloads the three labels from the resource context on the main thread 500 ms after the
     * event. The audio label uses the same isAudioSharing rule as updateShareAudioBtn, and errors
     * are only logged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberLanguageChangeEvent(LanguageChangeEvent event) {
        Observable.just(1)
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe((aLong) -> {
            if (screenAnnotateTv != null) {
                screenAnnotateTv.setText(Utils.getResContext()
                        .getString(R.string.hwmconf_screen_annotate));
            }
            if (screenShareTv != null) {
                screenShareTv.setText(Utils.getResContext()
                        .getString(R.string.hwmconf_screen_share_fixed));
            }
            if (mAudioText != null) {
                mAudioText.setText(Utils.getResContext()
                        .getString(isAudioSharing(isMute())
                                ? R.string.hwmconf_share_voice_open : R.string.hwmconf_share_voice_close));
            }
        }, (exception) -> {
            HCLog.e(TAG, exception.toString());
        });
    }

    /**
     * Keeps the caller's params object and records its starting x and y as the defaults for later
     * show and snap steps.
     */
    @Override
    public void setParams(WindowManager.LayoutParams params) {
        this.mParams = params;
        defaultPositionX = mParams.x;
        defaultPositionY = mParams.y;
    }

    /**
     * Deltas are previous minus current raw coordinates, so subtracting them moves the window with
     * the finger. Example: the finger goes from y 400 to y 450, deltaY is -50, and mParams.y grows
     * by 50.
     */
    public final void updateViewPosition(int deltaX, int deltaY) {
        // Snap case: no touch-down offset is recorded and the caller passed the current x, so the
        // window goes to x 0 at the default y.
        if (yInView == -1 && xInView == -1 && deltaX == mParams.x) {
            mParams.x = 0;
            mParams.y = defaultPositionY;
            updateWindowLayout(mParams);
            return;
        }

        mParams.x -= deltaX;
        mParams.y -= deltaY;

        int marginTop = isConfToolbarVisible ? Constants.DragRange.CONF_TOOL_BAR_SHOW_MARGIN_TOP : Constants.DragRange.MARGIN_TOP;
        int marginBottom =  isConfToolbarVisible ? Constants.DragRange.CONF_TOOL_BAR_SHOW_MARGIN_BOTTOM : Constants.DragRange.MARGIN_BOTTOM;

        // Values up to marginTop become marginTop; larger ones are capped at screenHeight -
        // marginBottom - getHeight(). Example: height 2000, bottom margin 100, view 150 gives a
        // cap of 1750, so y 1800 becomes 1750.
        mParams.y = mParams.y > marginTop ?  Math.min(mParams.y, screenHeight - marginBottom - getHeight()) : marginTop;
        updateWindowLayout(mParams);
    }

    /**
     * Besides reporting whether the bar is collapsed, this resets both in-view offsets to -1,
     * which enables the snap case in updateViewPosition.
     */
    public boolean isShowBtnVisible() {
        xInView = -1;
        yInView = -1;
        return mShowBtn != null && mShowBtn.getVisibility() == View.VISIBLE;
    }

    @Override
    public int getViewWidth() {
        return mViewWidth;
    }

    @Override
    public int getViewHeight() {
        return mViewHeight;
    }

    @Override
    public void addListener() {
    }

    @Override
    public void removeListener() {
    }

    /**
     * Marks sharing as stopped so a late hide does nothing, drops every pending handler message,
     * and undoes the EventBus and SDK registrations made in the constructor.
     */
    @Override
    public void onRelease() {
        isStopScreenShare = true;
        mainHandler.removeCallbacksAndMessages(null);
        stopAutoHide();
        EventBus.getDefault().unregister(this);
        NativeSDK.getDeviceMgrApi().removeConfDeviceNotifyCallback(mConfDeviceNotifyCallback);
        NativeSDK.getConfCtrlApi().removeConfCtrlNotifyCallback(mConfCtrlNotifyCallback);
        HCLog.i(TAG, "onRelease called");
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberToolbarState(ToolbarState toolbarState) {
        // A null state counts as hidden, and so does a toolbar whose activity is destroyed. When
        // the toolbar is visible, the window is pushed out of its area unless a drag is in
        // progress.
        this.isConfToolbarVisible = (toolbarState != null && toolbarState.isShow()) && !toolbarState.isActivityDestroyed();
        if (this.isConfToolbarVisible && !isDraggingFloat) {
            moveScreenShareFloatOutsideToolbar();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Multi-touch events are ignored entirely; they do not even restart the auto-hide timer.
        if (event != null && event.getPointerCount() > 1) {
            return false;
        }
        // Every single-pointer touch pushes the collapse back another 3000 ms.
        startAutoHide(TOOLBAR_SHOWING_PERIOD);

        lastX = curX;
        lastY = curY;

        // The old position is saved in last before the new raw position is stored, so the move
        // case can compute the step since the previous event.
        curX = event.getRawX();
        curY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDraggingFloat = true;
                handleActionDown(view, event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement within 10 px of the down point on both axes is treated as jitter, so
                // small shakes during a tap do not move the window.
                if (Math.abs(xDownInScreen - curX) < 10 && Math.abs(yDownInScreen - curY) < 10) {
                    break;
                }
                // Example: lastX 300 and curX 320 give deltaX -20, so mParams.x grows by 20 and
                // the window follows the finger right.
                updateViewPosition((int) (lastX - curX), (int) (lastY - curY));
                // While dragging, the pressed look moves from the touched button to the whole
                // view.
                view.setPressed(false);
                setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
                handleActionUp();
                isDraggingFloat = false;
                setPressed(false);
                break;
            // Cancel and other actions end the drag and clear the pressed state without running
            // any tap.
            default:
                isDraggingFloat = false;
                setPressed(false);
                break;
        }
        // Returning false leaves the event unconsumed for each view's own handling.
        return false;
    }

    /**
     * xInView becomes the touch offset from the toolbar's left edge. It is built by adding the
     * widths of the buttons to the left of the touched one, in the order annotation, audio (only
     * when visible), stop, hide. Example: annotation 120 wide, audio visible and 120 wide, touch
     * at x 30 inside stop gives xInView 270.
     */
    public final void handleActionDown(View view, MotionEvent event) {
        int id = view.getId();
        if (id == R.id.hwmconf_inmeeting_share_screen_stop) {
            xInView = (mStartAnnotBtn == null) ? event.getX() :
                    (event.getX() + mStartAnnotBtn.getWidth());

            xInView += (mShareAudioBtn == null || mShareAudioBtn.getVisibility() != VISIBLE) ? 0
                    : mShareAudioBtn.getWidth();

            mClickId = id;
        } else if (id == R.id.hwmconf_inmeeting_share_audio) {
            xInView = (mStartAnnotBtn == null) ? event.getX() :
                    (event.getX() + mStartAnnotBtn.getWidth());

            mClickId = id;
        } else if (id == R.id.hwmconf_inmeeting_hide) {
            dealHideXInView(event);
            mClickId = id;
        } else if (id == R.id.hwmconf_inmeeting_show) {
            xInView = event.getX();
            mClickId = id;
            // The show button takes its active background while pressed; handleActionUp restores
            // it whether the touch ends as a tap or a drag.
            resetShowBtnBackground(true);
        } else if (id == R.id.hwmconf_inmeeting_data_anno) {
            xInView = event.getX();
            mClickId = id;
        }

        // The y offset and raw down position are recorded for every view, including the root
        // layout, which has no button id.
        yInView = event.getY();
        xDownInScreen = event.getRawX();
        yDownInScreen = event.getRawY();
    }

    /**
     * The hide button sits to the right of annotation, audio (when visible) and stop, so all three
     * widths are added to the local x.
     */
    public final void dealHideXInView(MotionEvent event) {
        xInView = (mStartAnnotBtn == null) ? event.getX() :
                (event.getX() + mStartAnnotBtn.getWidth());

        xInView += (mShareAudioBtn == null || mShareAudioBtn.getVisibility() != VISIBLE) ? 0
                : mShareAudioBtn.getWidth();

        xInView += (mStopScreenShareBtn == null) ? 0 : mStopScreenShareBtn.getWidth();
    }

    // hook 耗时操作
    @TimeConsume(limit = 500)
    public final void handleActionUp() {
        // A tap dispatches on the button recorded at ACTION_DOWN. The click is cleared either way.
        if (Math.abs(xDownInScreen - curX) < 10 && Math.abs(yDownInScreen - curY) < 10) {
            // Only the button recorded at ACTION_DOWN is checked, so a tap on the root layout does
            // nothing here.
            if (mClickId == R.id.hwmconf_inmeeting_share_screen_stop) {
                HCLog.i(TAG, "userClick stop share btn ");
                handleStopScreenShare();
            } else if (mClickId == R.id.hwmconf_inmeeting_share_audio) {
                HCLog.i(TAG, "userClick share audio btn ");
                handleAudioShare();
            } else if (mClickId == R.id.hwmconf_inmeeting_hide) {
                HCLog.i(TAG, "userClick hide btn ");
                handleHideTool();
                // UT status 0 means the bar was collapsed and 1 means it was expanded.
                addUTUiUserClick("share_toolbar_tap", 0);
            } else if (mClickId == R.id.hwmconf_inmeeting_show) {
                HCLog.i(TAG, "userClick show btn ");
                resetShowBtnBackground(false);
                handleShowTool();
                addUTUiUserClick("share_toolbar_tap", 1);
            } else if (mClickId == R.id.hwmconf_inmeeting_data_anno) {
                HCLog.i(TAG, "userClick start annotation btn ");
                clickAnnotationBtn(true);
            }
        } else {
            // When a drag ends while collapsed, deltaX is passed as mParams.x. This either snaps
            // the window, or subtracts mParams.x so x becomes 0, keeping the collapsed bar on the
            // left edge while applying the last vertical step with clamping.
            if (mShowBtn != null && mShowBtn.getVisibility() == View.VISIBLE) {
                updateViewPosition(mParams.x, (int) (lastY - curY));
            }
            if (mClickId == R.id.hwmconf_inmeeting_show) {
                resetShowBtnBackground(false);
            }
        }

        // All tap and drag tracking is cleared so the next gesture starts fresh.
        mClickId = -1;

        curX = 0;
        curY = 0;
        lastX = 0;
        lastY = 0;
        xDownInScreen = 0;
        yDownInScreen = 0;
    }

    /**
     * true selects the pressed background and false the normal collapsed one; the call does
     * nothing without the button or resources.
     */
    public final void resetShowBtnBackground(boolean isDown) {
        if (mShowBtn == null ||  getResources() == null) {
            return;
        }
        int resId = isDown ? R.drawable.hwmconf_toolbar_btn_bg_end_active
                : R.drawable.hwmconf_screen_share_open_bg;
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), resId, null);
        mShowBtn.setBackground(drawable);
    }

    /**
     * Taps reported as fast clicks within 1000 ms are dropped. Annotation needs a joined,
     * connected data conference; otherwise a 2 s toast shows the timeout text filled with the
     * annotation label.
     */
    public final void clickAnnotationBtn(boolean isActive) {
        HCLog.i(TAG, " clickAnnotationBtn isActive: " + isActive);
        if (FastClickJudge.isFastClick(1000)) {
            HCLog.w(TAG, " clickAnnotationBtn is fast click return ");
            return;
        }
        if (!DataConfSDK.getPrivateDataConfApi().isDataConfJoined()
                || DataConfSDK.getPrivateDataConfApi().isDisconnected()) {
            HCLog.w(TAG, " clickAnnotationBtn data conf is not connected ");
            ToastBuilder.getInstance().setContextReference(Utils.getResContext())
                    .setText(String.format(Utils.getResContext().getString(R.string.hwmconf_operation_time_out_try_again),
                            Utils.getResContext().getString(R.string.hwmconf_screen_annotate)))
                    .setDuration(2000).showToast();
            return;
        }
        handleStartAnnotation(isActive);
    }

    /**
     * Works only while sharing. In the foreground without mic permission it asks for permission
     * first. Both grant and deny go on to doAudioShare, which returns early without permission; a
     * grant first initialises audio sharing. In the background no request is made.
     */
    public final void handleAudioShare() {
        if (FastClickJudge.isFastClick(1000)) {
            return;
        }
        if (!ScreenShareManager.getInstance().isScreenSharing()) {
            HCLog.e(TAG, " handleAudioShare not in sharing ");
            return;
        }
        if (ApplicationObserver.getInstance().getAppState() == ApplicationState.State.FOREGROUND
                && !PermissionUtil.hasPermission("AUDIO_PERMISSION")) {
            HCLog.i(TAG, "On foreground, request audio permission before audio share");
            PermissionUtil.requestPermission(HCActivityManager.getInstance().getCurActivity(), "AUDIO_PERMISSION",
                    0, new CLPPermissionGrentListener() {
                        @Override
                        public void onGrant() {
                            ScreenShareManager.getInstance().initShareAudio();
                            doAudioShare();
                        }

                        @Override
                        public void onDeny() {
                            doAudioShare();
                        }
                    });
        } else {
            doAudioShare();
        }

    }

    /**
     * Toggles the enabled flag. In an MCU conference with the mic off, the toggle is refused with
     * a toast, because isAudioSharing reports false there anyway. The first time sharing is
     * enabled, a one-time tip is shown.
     */
    public final void doAudioShare() {
        boolean isEnableAudioShare = FloatWindowsManager.getInstance().isEnableAudioShare();
        HCLog.i(TAG, "enter handleAudioShare isEnableAudioShare : " + isEnableAudioShare);
        boolean hasAudioPermission = PermissionUtil.hasPermission("AUDIO_PERMISSION");
        if (!hasAudioPermission) {
            HCLog.w(TAG, "has no AUDIO_PERMISSION.");
            return;
        }
        if (isMcu() && isMute()) {
            ToastBuilder.getInstance().setContextReference(Utils.getResContext())
                    .setText(Utils.getResContext().getString(R.string.hwmconf_share_voice_fail))
                    .setDuration(2000).setBackgroundShow(true).showToast();
            return;
        }

        isEnableAudioShare = !isEnableAudioShare;
        ScreenShareManager.getInstance().setInAudioShare(isEnableAudioShare);
        if (ConfUIConfig.getInstance().isFirstAudioShare() && isEnableAudioShare) {
            ToastBuilder.getInstance().setContextReference(Utils.getResContext())
                    .setText(Utils.getResContext().getString(R.string.hwmconf_enable_share_voice_tips))
                    .setDuration(2000).setBackgroundShow(true).showToast();
            ConfUIConfig.getInstance().setFirstAudioShare(false);
        }
        // This flag must be stored before updateShareAudioBtn, because the repaint reads it
        // through isAudioSharing.
        FloatWindowsManager.getInstance().setEnableAudioShare(isEnableAudioShare);

        updateShareAudioBtn(isMute());

        addUTUiUserClick("share_audio", isEnableAudioShare ? 1 : 0);
    }

    /**
     * Returns false when there is no meeting info.
     */
    public final boolean isMcu() {
        return NativeSDK.getConfStateApi().getMeetingInfo() != null
                && NativeSDK.getConfStateApi().getMeetingInfo().getConfServerType() == ConfServerType.MCU;
    }

    /**
     * A mic that is off counts as muted.
     */
    public final boolean isMute() {
        return !NativeSDK.getDeviceMgrApi().getMicState();
    }

    public final void updateShareAudioBtn(boolean mute) {
        // Below Android Q (API 29) nothing is painted, matching checkShowAudioShareBtn, which
        // hides the button there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        if (mAudioText != null) {
            mAudioText.setText(Utils.getResContext()
                    .getString(isAudioSharing(mute) ? R.string.hwmconf_share_voice_open : R.string.hwmconf_share_voice_close));
        }
        if (mShareAudioBtn != null) {
            mShareAudioBtn.setBackground(getResources().getDrawable(isAudioSharing(mute)
                    ? R.drawable.hwmconf_audio_share_on_bg : R.drawable.hwmconf_audio_share_off_bg));
        }
    }

    /**
     * Example: enabled, non-MCU, muted gives true because only MCU ties audio sharing to the mic;
     * enabled, MCU, muted gives false.
     */
    public final boolean isAudioSharing(boolean mute) {
        return FloatWindowsManager.getInstance().isEnableAudioShare() && !(isMcu() && mute);
    }

    /**
     * Collapses to only the show button and pins the window to x 0. An IllegalArgumentException
     * from the WindowManager, such as for a view not attached to it, is logged instead of thrown.
     */
    public final void handleHideTool() {
        if (isStopScreenShare) {
            HCLog.i(TAG, "isStopScreenShare true");
            return;
        }
        HCLog.i(TAG, "enter handleHideTool");
        mStopScreenShareBtn.setVisibility(View.GONE);
        mStartAnnotBtn.setVisibility(View.GONE);
        mShareAudioBtn.setVisibility(View.GONE);
        mHideBtn.setVisibility(View.GONE);
        mShowBtn.setVisibility(View.VISIBLE);
        try {
            mParams.x = 0;
            mWindowManager.updateViewLayout(this, mParams);
        } catch (IllegalArgumentException e) {
            HCLog.e(TAG, e.toString());
        }
    }

    /**
     * removeScreenShareFloatWindow and handleStopScreenShare set this to null, and
     * restartScreenShareFloatWindow recreates it before scheduling again.
     */
    public Runnable mAutoHidden = () -> hideToolbar();

    /**
     * Collapses only when the bar is expanded, meaning the show button is GONE; an already
     * collapsed bar is left as it is.
     */
    public final void hideToolbar() {
        stopAutoHide();
        if (mShowBtn != null && mShowBtn.getVisibility() == View.GONE) {
            handleHideTool();
        }
    }

    /**
     * Removes any pending runnable first, so at most one collapse is scheduled and each call
     * restarts the full delay.
     */
    public final void startAutoHide(int delayTime) {
        stopAutoHide();
        mainHandler.postDelayed(mAutoHidden, delayTime);
    }

    public final void stopAutoHide() {
        HCLog.i(TAG, "removeCallbacks " + mAutoHidden);
        mainHandler.removeCallbacks(mAutoHidden);
    }

    /**
     * Restores the default x and shows the buttons again. Audio button visibility is worked out
     * again instead of being forced visible.
     */
    public final void handleShowTool() {
        HCLog.i(TAG, "enter handleShowTool");
        mParams.x = defaultPositionX;
        updateWindowLayout(mParams);

        mStopScreenShareBtn.setVisibility(View.VISIBLE);
        mStartAnnotBtn.setVisibility(View.VISIBLE);
        checkShowAudioShareBtn();
        mHideBtn.setVisibility(View.VISIBLE);
        mShowBtn.setVisibility(View.GONE);
    }

    /**
     * Sends an "InMeeting" UT click with a JSON body of status and confID; a JSON error is only
     * logged.
     */
    public final void addUTUiUserClick(String type, int status) {
        try {
            Foundation.getUTHandle().addUTUiUserClick("InMeeting", type,
                    new JSONObject()
                            .put("status", status)
                            .put("confId", confID));
        } catch (JSONException e) {
            HCLog.e(TAG, "addUTUiUserClick JSONException");
        }
    }

    /**
     * RTC conferences hide the audio button. Otherwise it shows only on Android Q and later, and
     * missing meeting info falls through to that version check.
     */
    public final void checkShowAudioShareBtn() {
        if (mShareAudioBtn == null) {
            return;
        }
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (meetingInfo != null && NativeSDK.getConfStateApi().getMeetingInfo().getConfServerType() == ConfServerType.RTC) {
            mShareAudioBtn.setVisibility(View.GONE);
            return;
        }
        mShareAudioBtn.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? View.VISIBLE : View.GONE);
    }

    // hook 耗时操作
    @TimeConsume(limit = 500)
    public final void handleStopScreenShare() {
        // Fast clicks within 1000 ms are ignored. The auto-hide is cancelled and its runnable
        // dropped before sharing stops and the window is removed, so no collapse runs on the
        // removed view. In a projection conference a sticky ProjectionConfTipEvent is then posted.
        HCLog.i(TAG, "enter handleStopScreenShare");
        if (FastClickJudge.isFastClick(1000)) {
            return;
        }
        // 停止屏幕共享
        stopAutoHide();
        mAutoHidden = null;
        NativeSDK.getConfShareApi().stopShare();
        FloatWindowsManager.getInstance().removeScreenShareFloatWindow(Utils.getApp());
        NativeSDK.getDeviceMgrApi().removeConfDeviceNotifyCallback(mConfDeviceNotifyCallback);
        NativeSDK.getConfCtrlApi().removeConfCtrlNotifyCallback(mConfCtrlNotifyCallback);
        if (ConfUIConfig.getInstance().isProjectionInConf()) {
            EventBus.getDefault().postSticky(new ProjectionConfTipEvent());
        }
    }

    /**
     * Hides this bar without detaching it and creates the annotation toolbar manager. Then, 1000
     * ms later on the global handler, it starts annotation, shows the annotation toolbar and
     * selects the pen. Without a global handler, only the hiding happens.
     */
    public final void handleStartAnnotation(boolean isActive) {
        HCLog.i(TAG, "enter handleStartAnnotation isActive: " + isActive);
        ConfShareUtils.startAnnotationTrack(isActive);
        FloatWindowsManager.getInstance().createAnnotToolbarManager();
        removeScreenShareFloatWindow();

        if (ConfMsgHandler.getInstance().getGlobalHandler() == null) {
            return;
        }
        ConfMsgHandler.getInstance().getGlobalHandler().postDelayed(() -> {
            SDKERR startAnnotationError = DataConfSDK.getPrivateDataConfApi().startAnnotation();
            HCLog.i(TAG, " startAnnotation sdkError: " + startAnnotationError);
            FloatWindowsManager.getInstance().showAnnotationToolbar();
            SDKERR annotationToolType = DataConfSDK.getPrivateDataConfApi()
                    .setToolType(AnnotationToolType.ANNO_TOOL_TYPE_PEN);
            // Passive starts, meaning those requested by another participant, get a floating
            // toast.
            if (!isActive) {
                ToastBuilder.getInstance().setContextReference(Utils.getResContext())
                        .setText(Utils.getResContext().getString(R.string.hwmconf_annotation_participant_initiating))
                        .setFloating(true)
                        .showToast();
            }
            HCLog.i(TAG, " setAnnotationToolType sdkError: " + annotationToolType);
        }, 1000);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Every detach reports a share-stop UT event, whatever caused the removal.
        CustomizationUTHandler.onShareScreenUTEvent(CustomizationUTHandler.Status.STOP.value());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Theme handling runs against the night mode saved at construction, before the superclass
        // call.
        ConfViewUtils.handleThemeChange(newConfig, mOriginNightMode);
        super.onConfigurationChanged(newConfig);
        // The display height can change on rotation, so the drag bound is refreshed.
        screenHeight = LayoutUtil.getDisplayWindowHeight(Utils.getApp());
    }

    /**
     * Uses the real on-screen top. Above the toolbar's top margin, the window is moved down to it.
     * Below maxY, it is moved up to maxY, which uses the declared mViewHeight. Example: display
     * 2000, bottom margin 200, height 150 gives maxY 1650.
     */
    public final void moveScreenShareFloatOutsideToolbar() {
        int upMargin = Constants.DragRange.CONF_TOOL_BAR_SHOW_MARGIN_TOP;
        final int[] location = new int[2];
        getLocationOnScreen(location);
        int viewTopLocation = location[1];

        if (viewTopLocation < upMargin) {
            mParams.y = upMargin;
            updateWindowLayout(mParams);
            return;
        }

        int bottomMargin = Constants.DragRange.CONF_TOOL_BAR_SHOW_MARGIN_BOTTOM;
        int maxY = LayoutUtil.getDisplayWindowHeight(Utils.getApp()) - bottomMargin - mViewHeight;
        if (viewTopLocation > maxY) {
            mParams.y = maxY;
            updateWindowLayout(mParams);
        }
    }

    /**
     * Null params are ignored, and an IllegalArgumentException from the WindowManager is logged
     * instead of thrown.
     */
    public final void updateWindowLayout(WindowManager.LayoutParams params) {
        if (params == null) {
            return;
        }
        try {
            mWindowManager.updateViewLayout(this, params);
        } catch (IllegalArgumentException e) {
            HCLog.e(TAG, e.toString());
        }
    }

    /**
     * Hides the view instead of detaching it and drops the auto-hide runnable, so no collapse
     * fires while annotation is shown.
     */
    public final void removeScreenShareFloatWindow() {
        stopAutoHide();
        mAutoHidden = null;
        setVisibility(GONE);
    }

    public void restartScreenShareFloatWindow() {
        // The runnable is recreated first because removeScreenShareFloatWindow cleared it, and
        // then the countdown starts again.
        mAutoHidden = () -> hideToolbar();
        startAutoHide(TOOLBAR_SHOWING_PERIOD);
        setVisibility(VISIBLE);
    }
}

/*
 * Meeting toolbar with camera, microphone and leave buttons in a bottom bar and a title in a top
 * bar. Showing it starts a five-second timer that hides it again, and every show or hide is
 * reported to the Listener. While it is hidden, any non-menu key only reveals it; while it is
 * shown, each key restarts the timer and a back press asks to leave. Clicks go through UiHook to
 * onClick_aroundBody0, which maps the button id to a listener call, and focus changes recolor the
 * matching caption. The isToolbarShow flag is the state shared by the show, hide, toggle and key
 * paths.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiStrategyFactory;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RemoteControlConfToolbar extends FrameLayout implements View.OnClickListener, View.OnFocusChangeListener,
        ConfToolbarStrategy {
    public static final String TAG = "RemoteControlConfToolba";
    /**
     * Static description of onClick, passed to Factory.makeJP on each click.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;

    public Listener mListener;
    public View mContextView;
    public View mTopBar;
    public View mBottomBar;
    public TextView mTitle;
    public ImageButton mCameraBtn;
    public TextView mCameraDesc;
    public ImageButton mMicBtn;
    public TextView mMicDesc;
    public ImageButton mLeaveBtn;
    public TextView mLeaveDesc;

    /**
     * Starts true although no timer is running yet, so the first toggle hides the toolbar and the
     * first key restarts the timer without being consumed.
     */
    public boolean isToolbarShow = true;
    /**
     * Kept in a field so the same instance can be both posted and removed; removeCallbacks only
     * matches this exact Runnable.
     */
    public Runnable autoHidden = () -> showOrHideToolbar(false);

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("RemoteControlConfToolbar.java", RemoteControlConfToolbar.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.huawei.hwmconf.presentation.view.component.RemoteControlConfToolbar",
                        "android.view.View", "v", "", "void"), 211);
    }

    /**
     * The shorter constructors chain to the three-argument one with null attributes and style 0,
     * so init runs exactly once.
     */
    public RemoteControlConfToolbar(@NonNull Context context) {
        this(context, null);
    }

    public RemoteControlConfToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RemoteControlConfToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void hideToolbar(boolean ctrlMenuShow) {
        showOrHideToolbar(false);
    }

    @Override
    public void showToolbar(int... params) {
        showOrHideToolbar(true);
    }

    /**
     * Removing the old callback first keeps at most one pending hide, so each call moves the
     * deadline to 5000 ms from now. For example, a show at 0 s followed by a key at 3 s hides the
     * toolbar at 8 s.
     */
    public final void startAutoHide() {
        stopAutoHide();
        postDelayed(autoHidden, 5 * 1000);
    }

    public final void stopAutoHide() {
        removeCallbacks(autoHidden);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public final void init(@NonNull Context context) {
        mContextView = LayoutInflater.from(context).inflate(R.layout.hwmconf_toolbar_remotecontrol, this, false);
        addView(mContextView);

        mCameraBtn = findViewById(R.id.hwmconf_inmeeting_video_btn);
        mCameraDesc = findViewById(R.id.camera_desc);
        mMicBtn = findViewById(R.id.hwmconf_inmeeting_mic_btn);
        mMicDesc = findViewById(R.id.mic_desc);
        mLeaveBtn = findViewById(R.id.leave_btn);
        mLeaveDesc = findViewById(R.id.leave_desc);
        mTopBar = findViewById(R.id.hwmconf_top_bar);
        mBottomBar = findViewById(R.id.hwmconf_bottom_bar);
        mTitle = findViewById(R.id.top_bar_title);
        // The title stays empty until updateConfInfo supplies a meeting id.
        mTitle.setText("");
        initListener();
    }

    public final void initListener() {
        // This view handles clicks and focus for all three buttons; both callbacks dispatch on the
        // view id.
        if (mCameraBtn != null) {
            mCameraBtn.setOnClickListener(this);
            mCameraBtn.setOnFocusChangeListener(this);
        }
        if (mMicBtn != null) {
            mMicBtn.setOnClickListener(this);
            mMicBtn.setOnFocusChangeListener(this);
        }
        if (mLeaveBtn != null) {
            mLeaveBtn.setOnClickListener(this);
            mLeaveBtn.setOnFocusChangeListener(this);
        }
    }

    /**
     * The listener is told on every call, even when the toolbar was already in the requested
     * state.
     */
    public final void showOrHideToolbar(boolean show) {
        if (show) {
            handleShowToolbar();
        } else {
            handleHideToolbar();
        }
        if (mListener != null) {
            mListener.onToolbarVisibilityChanged(show);
        }
    }

    /**
     * Cancelling the timer first stops a pending hide from firing after this one. The bottom bar
     * is only made transparent, so it keeps its layout space and its VISIBLE state, while the top
     * bar is set to GONE.
     */
    public final void handleHideToolbar() {
        stopAutoHide();
        isToolbarShow = false;
        if (null != mBottomBar) {
            mBottomBar.setAlpha(0.0f);
        }
        if (null != mTopBar) {
            mTopBar.setVisibility(View.GONE);
        }
    }

    /**
     * Restarting the timer means the toolbar hides five seconds after the most recent show.
     */
    public final void handleShowToolbar() {
        startAutoHide();
        isToolbarShow = true;
        if (null != mBottomBar) {
            mBottomBar.setAlpha(1.0f);
        }
        if (null != mTopBar) {
            mTopBar.setVisibility(View.VISIBLE);
        }
    }

    public boolean isToolbarShow() {
        return isToolbarShow;
    }

    @Override
    public void updateCameraBtn(boolean isOpened) {
        if (isOpened) {
            if (mCameraBtn != null) {
                mCameraBtn.setImageResource(R.drawable.hwmconf_toolbar_btn_camera);
            }
        } else {
            if (mCameraBtn != null) {
                mCameraBtn.setImageResource(R.drawable.hwmconf_toolbar_btn_camera_close);
            }
        }
    }

    @Override
    public void updateMicBtn(boolean isMuted) {
        if (isMuted) {
            if (mMicBtn != null) {
                mMicBtn.setImageResource(R.drawable.hwmconf_toolbar_btn_mic_mute);
            }
        } else {
            if (mMicBtn != null) {
                mMicBtn.setImageResource(R.drawable.hwmconf_toolbar_btn_mic);
            }
        }
    }

    @Override
    public void updateConfInfo(MeetingInfo meetingInfo) {
        if (null != meetingInfo) {
            ConfBaseInfo confInfo = ConfUiStrategyFactory.getConfUiStrategy().getConfDetailMeetingInfo(meetingInfo);
            if (null == confInfo) {
                HCLog.e(TAG, "meetingInfo is null");
                return;
            }
            setToolbarTitle(TextUtils.isEmpty(confInfo.getVmrConfId()) ? confInfo.getConfId() : confInfo.getVmrConfId());
        }
    }

    private void setToolbarTitle(String title) {
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }

    /**
     * Does nothing without a view or a listener, and ignores ids other than the three buttons.
     */
    public static final void onClick_aroundBody0(RemoteControlConfToolbar toolbar, View view, JoinPoint joinPoint) {
        if (view != null && toolbar.mListener != null) {
            int id = view.getId();
            if (id == R.id.hwmconf_inmeeting_video_btn) {
                toolbar.mListener.onClickCamera();
            } else if (id == R.id.hwmconf_inmeeting_mic_btn) {
                toolbar.mListener.onClickMic();
            } else if (id == R.id.leave_btn) {
                toolbar.mListener.onClickLeaveOrEndConf();
            }
        }

    }

    @Override
    public void onClick(View view) {
        // The click is passed through UiHook's click advice, which then runs onClick_aroundBody0.
        try {
            // A new join point is built for each click, with this as the executing and target
            // object and view as the argument; the args order matches onClick_aroundBody0.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            UiHook hook = UiHook.aspectOf();
            Object[] args = {this, view, joinPoint};
            hook.aroundJoinClickPoint(new RemoteControlConfToolbar$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Picks the focused or normal color resource; a null caption is skipped.
     */
    public final void setFocusTextColor(TextView textView, boolean isFocused) {
        if (textView == null) {
            return;
        }
        if (isFocused) {
            textView.setTextColor(getResources().getColor(R.color.hwmconf_remote_control_toolbar_text_color_focused));
        } else {
            textView.setTextColor(getResources().getColor(R.color.hwmconf_remote_control_toolbar_text_color_normal));
        }
    }

    @Override
    public void onFocusChange(View view, boolean isFocused) {
        if (view == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.hwmconf_inmeeting_video_btn) {
            setFocusTextColor(mCameraDesc, isFocused);
        } else if (id == R.id.hwmconf_inmeeting_mic_btn) {
            setFocusTextColor(mMicDesc, isFocused);
        } else if (id == R.id.leave_btn) {
            setFocusTextColor(mLeaveDesc, isFocused);
        }
    }

    /**
     * Moves focus to the camera button while the bottom bar is VISIBLE. handleHideToolbar changes
     * only the bar's alpha, so a hidden toolbar also passes this check.
     */
    public void getFocus() {
        if (mBottomBar.getVisibility() == View.VISIBLE) {
            mCameraBtn.requestFocus();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event == null) {
            return false;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            return super.dispatchKeyEvent(event);
        } else {
            if (!isToolbarShow()) {
                showToolbar();
                return true;
            } else {
                // Only the down half of a back press calls the listener, so one press gives one
                // leave request.
                if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
                        && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    mListener.onClickLeaveOrEndConf();
                }
            }
            // Each key while the toolbar is shown restarts the auto-hide timer and notifies the
            // listener again.
            showToolbar();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void showOrHideToolbar() {
        showOrHideToolbar(!isToolbarShow);
    }

    /**
     * Rethrows any Throwable unwrapped, because the cast is erased; it never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Implemented by the host: the first callback reports visibility changes, and the others
     * report button actions.
     */
    public interface Listener {
        void onToolbarVisibilityChanged(boolean show);
        void onClickCamera();
        void onClickMic();
        void onClickLeaveOrEndConf();
    }

}

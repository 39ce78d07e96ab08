/*
 * Shows an incoming one-to-one call as an Android view, with a name, an avatar, a hang-up button
 * and controls to accept with video or audio. setP2PConfIncomingPage sets the video flag, fills in
 * the name and avatar, and sets which accept controls appear. The view records its attach time,
 * and taps go through the UiHook aspect to handleClick. handleClick wraps the event post in
 * checkClickTime. A tap that comes within one second of attaching, or while the view is detached,
 * is checked against the auto-accept setting before it may post a P2PConfEvent on EventBus.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmcommonui.ui.drawable.CircleHeaderDefaultDrawable;
import com.huawei.hwmcommonui.utils.TextViewUtil;
import com.huawei.hwmconf.presentation.eventbus.P2PConfEvent;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmpinyin.HWMPinYin;
import com.huawei.hwmsdk.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public class P2PConfIncoming extends LinearLayout implements View.OnClickListener {

    public static final String TAG = "P2PConfIncoming";

    /**
     * The window, in milliseconds after attach, during which a tap counts as too early (see
     * isClickToEarly).
     */
    public static final long AUTO_ACCEPT_CLICK_DURATION = 1000L;

    public static JoinPoint.StaticPart onClickStaticPart;

    public View contentView;
    public ImageView ivConfAvatar;
    public ImageView ivHangUp;
    public ImageView ivAcceptVideo;
    public ImageView ivAcceptAudio;
    public TextView tvAcceptAudio;
    public TextView tvConfName;

    /**
     * Wall-clock milliseconds taken at attach and reset to 0 at detach. With 0, the interval is
     * the whole epoch time, so isClickToEarly returns false.
     */
    public long onAttachedToWindowTime;

    /**
     * Chooses the main accept icon, whether the audio accept controls show, and which event the
     * main accept button posts.
     */
    public boolean isVideoConf;

    static {
        initJoinPoints();
    }

    // Static join point describing onClick, used by the UiHook click aspect.
    public static void initJoinPoints() {
        Factory factory = new Factory("P2PConfIncoming.java", P2PConfIncoming.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.component.P2PConfIncoming",
                        "android.view.View", "v", "", "void"), 205);
    }

    public P2PConfIncoming(Context context) {
        super(context);
        init(context);
    }

    public P2PConfIncoming(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public P2PConfIncoming(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public P2PConfIncoming(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Hang-up and all three accept controls share this listener. Body taps also reach onClick, but
     * no event matches their id.
     */
    public final void init(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.hwmconf_p2p_conf_incoming_layout, this, false);
        contentView.setOnClickListener(this);
        addView(contentView);

        ivConfAvatar = findViewById(R.id.hwmconf_p2p_conf_avatar);
        tvConfName = findViewById(R.id.hwmconf_conf_p2p_conf_name);
        ivHangUp = findViewById(R.id.hwmconf_conf_p2p_conf_hang_up);
        ivAcceptVideo = findViewById(R.id.hwmconf_onf_p2p_conf_video_accept);
        ivAcceptAudio = findViewById(R.id.hwmconf_conf_p2p_conf_audio_accept_icon);
        tvAcceptAudio = findViewById(R.id.hwmconf_conf_p2p_conf_audio_accept_text);

        if (ivHangUp != null) {
            ivHangUp.setOnClickListener(this);
        }
        if (ivAcceptVideo != null) {
            ivAcceptVideo.setOnClickListener(this);
        }
        if (ivAcceptAudio != null) {
            ivAcceptAudio.setOnClickListener(this);
        }
        if (tvAcceptAudio != null) {
            tvAcceptAudio.setOnClickListener(this);
        }
    }

    /**
     * A null or empty name leaves the previous text and avatar in place.
     */
    private void setP2PConfIncomingName(String confName) {
        if (tvConfName != null && !TextUtils.isEmpty(confName)) {
            tvConfName.setText(confName);
            initP2PConfAvatar(confName);
            TextViewUtil.ellipsizeEmoji(tvConfName, confName);
        }
    }

    /**
     * For a video call, the main button shows the call-accept drawable and the audio icon and text
     * are visible. For an audio call, it shows the audio-accept drawable and the separate audio
     * controls are hidden.
     */
    public final void refreshP2PIncomingConfBg() {
        if (ivAcceptVideo != null) {
            ivAcceptVideo.setImageResource(isVideoConf ? R.drawable.hwmconf_btn_call_accept
                    : R.drawable.hwmconf_btn_audio_accept);
        }
        if (ivAcceptAudio != null) {
            ivAcceptAudio.setVisibility(isVideoConf ? View.VISIBLE : View.GONE);
        }
        if (tvAcceptAudio != null) {
            tvAcceptAudio.setVisibility(isVideoConf ? View.VISIBLE : View.GONE);
        }
    }

    private void setP2PConfIncomingAvatar(Bitmap avatar) {
        if (avatar != null && ivConfAvatar != null) {
            ivConfAvatar.setImageBitmap(avatar);
        }
    }

    /**
     * Builds a circular default avatar from the name and its pinyin. ivConfAvatar is used here
     * without a null check.
     */
    public final void initP2PConfAvatar(String confName) {
        if (TextUtils.isEmpty(confName)) {
            return;
        }
        CircleHeaderDefaultDrawable drawable = new CircleHeaderDefaultDrawable(getContext(),
                HWMPinYin.toPinyin(confName,""), confName);
        ivConfAvatar.setImageDrawable(drawable);
    }


    /**
     * The flag is set before the accept controls are refreshed, and the name's default avatar is
     * drawn before a non-null bitmap replaces it.
     */
    public void setP2PConfIncomingPage(Bitmap avatar, String confName, boolean isVideo) {
        HCLog.i(TAG, " setP2PConfIncomingPage avatar : " + avatar + " , name : "
                + StringUtil.formatString(confName) + " , isVideo : " + isVideo);
        isVideoConf = isVideo;
        setP2PConfIncomingName(confName);
        refreshP2PIncomingConfBg();
        setP2PConfIncomingAvatar(avatar);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        onAttachedToWindowTime = new Date().getTime();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onAttachedToWindowTime = 0L;
    }


    /**
     * The fast path runs the action at once, on the caller's thread, when the view is attached and
     * more than 1000 ms have passed since attach. Otherwise the auto-accept setting is fetched
     * asynchronously and its result is handled on the main thread.
     */
    public final void checkClickTime(Runnable runnable) {
        // When detached, the attach time is 0 and isClickToEarly is false, so the second condition
        // is what sends a detached tap down the checked path.
        if (isClickToEarly() || !isAttachedToWindow()) {
            HWMBizSdk.getPrivateConfigApi().isAutoAccept().observeOn(AndroidSchedulers.mainThread()).subscribe(b -> {
                // The window is checked again when the answer arrives. For example, with
                // auto-accept on and a tap at attach+400 ms, an answer at +700 ms drops the tap,
                // while an answer at +1200 ms lets it run.
                if (b && isClickToEarly()) {
                    HCLog.w(TAG, " checkClickTime click is intercepted ");
                } else {
                    if (isAttachedToWindow()) {
                        runnable.run();
                    } else {
                        HCLog.w(TAG, " checkClickTime detached from window ");
                    }
                }
            }, e -> {
                HCLog.e(TAG, " checkClickTime error : " + e);
                if (isAttachedToWindow()) {
                    runnable.run();
                } else {
                    HCLog.w(TAG, " checkClickTime detached from window ");
                }
            });
            return;
        }

        runnable.run();
    }

    /**
     * The bound is inclusive. With an attach at 10000 ms, a tap at 11000 gives an interval of 1000
     * and is too early, while a tap at 11001 is not.
     */
    public final boolean isClickToEarly() {
        long interval = new Date().getTime() - onAttachedToWindowTime;
        return interval <= AUTO_ACCEPT_CLICK_DURATION;
    }

    public static final void handleClick(P2PConfIncoming incoming, View v, JoinPoint joinPoint) {
        // The id is read now because the runnable may run later, after the setting lookup.
        final int id = v.getId();
        incoming.checkClickTime(() -> {
            if (id == R.id.hwmconf_conf_p2p_conf_hang_up) {
                EventBus.getDefault().post(P2PConfEvent.TYPE_HANG_UP);
            } else if (id == R.id.hwmconf_onf_p2p_conf_video_accept) {
                // isVideoConf is read when the runnable runs, so it reflects the page state at
                // that time, not at the tap.
                EventBus.getDefault().post(incoming.isVideoConf ? P2PConfEvent.TYPE_ACCEPT_VIDEO
                        : P2PConfEvent.TYPE_ACCEPT_AUDIO);
            } else if (id == R.id.hwmconf_conf_p2p_conf_audio_accept_icon
                    || id == R.id.hwmconf_conf_p2p_conf_audio_accept_text) {
                EventBus.getDefault().post(P2PConfEvent.TYPE_ACCEPT_AUDIO);
            }
        });
    }

    // Clicks are routed through the UiHook aspect, which then runs handleClick.
    @Override
    public void onClick(View v) {
        try {
            // The join point carries this view as both this and target, with the clicked view as
            // its argument.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            UiHook hook = UiHook.aspectOf();
            // The element order must match the indexes the closure reads: 0, 1 and 2.
            Object[] args = {this, v, joinPoint};
            hook.aroundJoinClickPoint(new P2PConfIncomingOnClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the advice, checked or not, reaches the caller unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Incoming-call panel. init inflates the layout, finds the title, description, accept, reject and
 * audio-answer views, and registers this view as click listener on each button found.
 * setIncomingPage fills in the text and stores mIsVideo, which then picks the accept image and
 * which answer buttons show, with overrides from ConfUI's incoming strategy. A click runs through
 * two UiHook around-advices via closures before onClick_aroundBody0 reports reject or accept to
 * the Listener.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hwmchat.model.AnswerBtnShowType;
import com.huawei.hwmcommonui.utils.TextViewUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmfoundation.hook.annotation.Throttle;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmsdk.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * 呼入页面
 */
public class ConfIncoming extends FrameLayout implements View.OnClickListener {
    /**
     * Receives the panel's decisions; onClickAccept gets mIsVideo for the main accept button and
     * always false for either audio-answer button.
     */
    public interface Listener {
        void onClickReject();

        void onClickAccept(boolean isVideo);
    }

    public static JoinPoint.StaticPart ajc$tjp_0;

    /**
     * Null until setListener and again after clear; every dispatch branch checks it, so clicks
     * without a listener are dropped.
     */
    public Listener mListener;

    public TextView mTittle;

    public TextView mDesc;

    /**
     * False until setIncomingPage stores it; it decides the accept image, the audio layout
     * visibility, whether the UI strategy applies, and what the accept click reports.
     */
    public boolean mIsVideo;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("ConfIncoming.java", ConfIncoming.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.component.ConfIncoming",
                        "android.view.View", "v", "", "void"), 102);
    }

    public ConfIncoming(Context context) {
        super(context);
        init(context);
    }

    public ConfIncoming(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ConfIncoming(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ConfIncoming(Context context, AttributeSet attrs, int defStyleAttr,
        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public View mAudioAcceptLayout;

    public View mAudioAccept;

    public ImageView mConfAudioAcceptBtn;

    public ImageView mAcceptBtn;

    public ImageView mRejectBtn;

    public TextView mAudioAcceptTxt;

    public final void init(Context context) {
        // Inflated with this as parent only for layout params, not attached, then added explicitly
        // so the panel contains it.
        addView(LayoutInflater.from(context).inflate(R.layout.hwmconf_incoming_layout, this, false));

        mTittle = findViewById(R.id.conf_incoming_title);
        mDesc = findViewById(R.id.conf_incoming_desc);
        mAudioAcceptLayout = findViewById(R.id.transfer_layer);
        // mIsVideo is still false here because setIncomingPage has not run, so the audio layout is
        // shown whenever it exists; setIncomingPage later sets its real visibility.
        if (mAudioAcceptLayout != null && !mIsVideo) {
            mAudioAcceptLayout.setVisibility(VISIBLE);
        }
        mAudioAccept = findViewById(R.id.conf_btn_call_access);
        mConfAudioAcceptBtn = findViewById(R.id.conf_audio_accept_btn);
        if (mAudioAccept != null) {
            mAudioAccept.setOnClickListener(this);
        }

        if (mConfAudioAcceptBtn != null) {
            mConfAudioAcceptBtn.setOnClickListener(this);
        }

        mAcceptBtn = findViewById(R.id.conf_accept_btn);
        if (mAcceptBtn != null) {
            mAcceptBtn.setOnClickListener(this);
        }

        mRejectBtn = findViewById(R.id.conf_reject_btn);
        if (mRejectBtn != null) {
            mRejectBtn.setOnClickListener(this);
        }

        mAudioAcceptTxt = findViewById(R.id.conf_call_access);
    }

    public void clear() {
        // After this, every later click falls through the null checks in onClick_aroundBody0
        // without calling back.
        mListener = null;
    }

    // Click handling body, invoked through the throttle advice
    public static final void onClick_aroundBody0(ConfIncoming incoming, View clickView, JoinPoint point) {
        // Dispatch is by view id, and unknown ids are ignored. Example: with mIsVideo true,
        // tapping conf_accept_btn calls onClickAccept(true), while conf_audio_accept_btn calls
        // onClickAccept(false).
        int id = clickView.getId();
        if (id == R.id.conf_reject_btn) {
            if (incoming.mListener != null) {
                incoming.mListener.onClickReject();
            }
        } else if (id == R.id.conf_accept_btn) {
            if (incoming.mListener != null) {
                incoming.mListener.onClickAccept(incoming.mIsVideo);
            }
        } else if (id == R.id.conf_btn_call_access || id == R.id.conf_audio_accept_btn) {
            //音频按钮点击
            if (incoming.mListener != null) {
                incoming.mListener.onClickAccept(false);
            }
        }
    }

    // Wraps the click body with the throttle advice
    public static final void onClick_aroundBody2(ConfIncoming incoming, View clickView, JoinPoint point) {
        // Inner stage: packs the same view, clicked view and join point into
        // ConfIncoming$AjcClosure1 and hands its join point to UiHook.throttleClickAround.
        try {
            UiHook hook = UiHook.aspectOf();
            AroundClosure closure = new ConfIncoming$AjcClosure1(new Object[] {incoming, clickView, point});
            ProceedingJoinPoint proceedingPoint = closure.linkStackClosureAndJoinPoint(69648);
            try {
                hook.throttleClickAround(proceedingPoint);
                closure.unlink();
            } catch (Throwable e) {
                closure.unlink();
                throw e;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Throttle
    @Override
    public void onClick(View clickView) {
        try {
            // Outer stage: a fresh join point per click goes into ConfIncoming$AjcClosure3, whose
            // run continues into onClick_aroundBody2, so aroundJoinClickPoint wraps
            // throttleClickAround.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, clickView);
            UiHook hook = UiHook.aspectOf();
            AroundClosure closure = new ConfIncoming$AjcClosure3(new Object[] {this, clickView, point});
            ProceedingJoinPoint proceedingPoint = closure.linkStackClosureAndJoinPoint(69648);
            try {
                hook.aroundJoinClickPoint(proceedingPoint);
                closure.unlink();
            } catch (Throwable e) {
                closure.unlink();
                throw e;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    private void setTitle(String title) {
        if (mTittle != null) {
            mTittle.setText(title);
            TextViewUtil.ellipsizeEmoji(mTittle, title);
        }
    }

    private void setDesc(String desc) {
        if (mDesc != null) {
            mDesc.setText(desc);
        }
    }

    private void setAudioAcceptTxt(boolean isAnsweredByPc) {
        if (mAudioAcceptTxt != null) {
            if (isAnsweredByPc) {
                mAudioAcceptTxt.setText(R.string.hwmconf_voice_answered);
            } else {
                mAudioAcceptTxt.setText(R.string.hwmconf_voice_answer_conf);
            }
        }
    }

    public final void setAcceptBtnImg() {
        if (mAcceptBtn != null) {
            // Reads mIsVideo, so it must run after setIncomingPage stores it: video shows the
            // call-accept image, audio the audio-accept image.
            if (mIsVideo) {
                mAcceptBtn.setImageResource(R.drawable.hwmconf_btn_call_accept);
            } else {
                mAcceptBtn.setImageResource(R.drawable.hwmconf_btn_audio_accept);
            }
        }
    }

    public final void setUiStrategyWhenConfIncoming() {
        // Acts only for video calls with a strategy set; audio calls keep the visibility from the
        // boolean overload, and show types other than these two change nothing.
        if (ConfUI.getUiStrategyWhenConfIncoming() == null || !mIsVideo) {
            return;
        }
        if (ConfUI.getUiStrategyWhenConfIncoming().getVideoConfIncomingAnswerBtnShowType()
                == AnswerBtnShowType.AnswerBtnShowTypeOnlyVideo) {
            setAudioAcceptBtnVisibility(GONE);
        } else if (ConfUI.getUiStrategyWhenConfIncoming().getVideoConfIncomingAnswerBtnShowType()
                == AnswerBtnShowType.AnswerBtnShowTypeOnlyAudio) {
            // Audio-only: the main accept button and audio layout are hidden and
            // conf_audio_accept_btn shown, so accepting reports onClickAccept(false).
            setAcceptBtnVisibility(GONE);
            setAudioAcceptBtnVisibility(GONE);
            setConfAudioAcceptBtnVisibility(VISIBLE);
        }
    }

    /**
     * The layout shows only for a video call when the flag is false. Example: isVideo true with
     * isHdvVoipInfo false gives VISIBLE; isVideo false or isHdvVoipInfo true gives GONE.
     */
    private void setAudioAcceptBtnVisibility(boolean isAnsweredByPc) {
        if (mAudioAcceptLayout != null) {
            if (mIsVideo && !isAnsweredByPc) {
                mAudioAcceptLayout.setVisibility(VISIBLE);
            } else {
                mAudioAcceptLayout.setVisibility(GONE);
            }
        }
    }

    /**
     * Any value other than VISIBLE, including INVISIBLE, becomes GONE; the two setters below
     * follow the same rule.
     */
    private void setAudioAcceptBtnVisibility(int visibility) {
        if (mAudioAcceptLayout != null) {
            if (visibility == VISIBLE) {
                mAudioAcceptLayout.setVisibility(VISIBLE);
            } else {
                mAudioAcceptLayout.setVisibility(GONE);
            }
        }
    }

    private void setConfAudioAcceptBtnVisibility(int visibility) {
        if (mConfAudioAcceptBtn != null) {
            if (visibility == VISIBLE) {
                mConfAudioAcceptBtn.setVisibility(VISIBLE);
            } else {
                mConfAudioAcceptBtn.setVisibility(GONE);
            }
        }
    }

    private void setAcceptBtnVisibility(int visibility) {
        if (mAcceptBtn != null) {
            if (visibility == VISIBLE) {
                mAcceptBtn.setVisibility(VISIBLE);
            } else {
                mAcceptBtn.setVisibility(GONE);
            }
        }
    }

    public void setIncomingPage(String title, String desc, boolean isVideo,
                                boolean isAnsweredByPc, boolean isHdvVoipInfo) {
        // 呼入标题
        setTitle(title);

        // 呼入描述
        setDesc(desc);

        // 通过答复视频语音按钮文案
        setAudioAcceptTxt(isAnsweredByPc);

        // Must be stored before the three calls below, which all read it; placed later they would
        // use the previous value, or false on first use.
        mIsVideo = isVideo;

        setAcceptBtnImg();

        // isHdvVoipInfo becomes the overload's flag, so true hides the audio layout even for a
        // video call.
        setAudioAcceptBtnVisibility(isHdvVoipInfo);

        // Runs last so the strategy can override the visibility just set, e.g. OnlyVideo hiding
        // the layout the previous step showed.
        setUiStrategyWhenConfIncoming();
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure makes the cast unchecked, so checked throwables pass through unwrapped.
        // The return type only lets callers write throw rethrow(...), since it never returns.
        throw (T) thrown;
    }

}

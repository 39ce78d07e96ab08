/*
 * Shows one status tip at the bottom of the meeting screen, chosen by a numeric level that sets
 * its icon, text style, background and whether it has a button. checkBottomTipsParams accepts or
 * rejects a request against the level already shown. processBottomTipsImg then styles the views,
 * and setBottomTipsText fills in the text. showAnimation fades the view in and, for levels 5 to 9,
 * schedules hideAnimation two seconds later; hideAnimation fades it out and onHideAnimationEnd
 * resets the level. A level-3 request that comes in while a higher level is shown is remembered
 * and replayed when a level-5 tip hides.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmcommonui.utils.TextViewUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BottomTips extends LinearLayout implements View.OnClickListener {
    public static final String TAG = BottomTips.class.getSimpleName();

    public View mBottomTipsView;
    public ImageView mBottomTipsImg;
    public TextView mBottomTipsTv;
    public LinearLayout mBottomTipsLayout;

    public Listener mTipsListener;
    public TextView mBottomTipsButtonTextView;

    /**
     * Level of the tip currently shown, where 0 means none. checkBottomTipsParams rejects any
     * request with a lower level.
     */
    public int bottomTipsCurrentLevel = 0;
    /**
     * Together with handUpTips and handUpMaxWidth, this holds a saved level-3 request. It is
     * recorded even when that request is rejected, so hideAnimation can redisplay it after a
     * level-5 tip.
     */
    public boolean isHandUp = false;
    public String handUpTips = "";
    public int handUpMaxWidth;
    /**
     * Text of the current tip; updateBottomTipsLayout treats null or empty as no tip.
     */
    public String bottomTipsString;

    public BottomTips(Context context) {
        super(context);
        init(context);
    }

    public BottomTips(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BottomTips(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BottomTips(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public final void init(Context context) {
        View content = LayoutInflater.from(context).inflate(R.layout.hwmconf_tips_layout, this, false);
        addView(content);

        mBottomTipsLayout = findViewById(R.id.conf_tips_wrapper);
        mBottomTipsView = findViewById(R.id.conf_tips_view);
        mBottomTipsImg = mBottomTipsLayout.findViewById(R.id.conf_tips_img);
        mBottomTipsTv = mBottomTipsLayout.findViewById(R.id.conf_tips_text);
        mBottomTipsButtonTextView = mBottomTipsLayout.findViewById(R.id.conf_tips_button);

        if (mBottomTipsButtonTextView != null) {
            mBottomTipsButtonTextView.setOnClickListener(this);
        }

        if (mBottomTipsView != null) {
            mBottomTipsView.setOnClickListener(this);
        }
    }

    public void clear() {
        mTipsListener = null;
    }

    public void setListener(Listener listener) {
        mTipsListener = listener;
    }

    private void setBottomTipsClickable(boolean clickable) {
        if (mBottomTipsView != null) {
            mBottomTipsView.setClickable(clickable);
        }
    }

    /**
     * minHeightPix goes through dp2px, so callers pass dp. The button is hidden here, and callers
     * that need it call setBottomTipsButtonParams afterwards.
     */
    public void setBottomTipsParam(boolean singleLine, boolean clickable, int minHeightPix,
            int textSize, int backgroundId) {
        setSingleLine(singleLine);
        setBottomTipsClickable(clickable);
        setBottomButtonVisibility(false);
        setBottomLayoutMinHeight(DensityUtil.dp2px(minHeightPix));
        setBottomTextSize(textSize);
        setBottomBackground(backgroundId);
    }

    public void setBottomTipsButtonParams(String buttonText) {
        setBottomButtonText(buttonText);
        setBottomButtonVisibility(true);
    }

    private void setBottomTextSize(float textSize) {
        if (mBottomTipsTv != null) {
            mBottomTipsTv.setTextSize(textSize);
        }
    }

    private void setBottomBackground(int backgroundId) {
        if (mBottomTipsLayout != null) {
            mBottomTipsLayout.setBackgroundResource(backgroundId);
        }
    }

    private void setBottomButtonVisibility(boolean visible) {
        if (visible) {
            mBottomTipsButtonTextView.setVisibility(View.VISIBLE);
        } else {
            mBottomTipsButtonTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns whether the request was taken. Trace: with level 0 shown, ("a", 1) is styled and
     * stored; ("b", 5) is then accepted since 5 >= 1; ("c", 1) is then rejected since 1 < 5. An
     * empty message with level 0 resets the state without touching the views. An empty message at
     * the current non-zero level restyles the views and resets the level to 0, and one at any
     * other level is rejected.
     */
    public boolean checkBottomTipsParams(String handUpMessages,
        int level, int maxWidth) {
        // Recorded before the acceptance check, so a hand-up request rejected because of a higher
        // current level can still be replayed later.
        if (level == 3 && !TextUtils.isEmpty(handUpMessages)) {
            isHandUp = true;
            handUpTips = handUpMessages;
            handUpMaxWidth = maxWidth;
        }
        if (TextUtils.isEmpty(handUpMessages) && level == 0) {
            bottomTipsString = "";
            bottomTipsCurrentLevel = 0;
            return true;
        } else if ((TextUtils.isEmpty(handUpMessages) && level != bottomTipsCurrentLevel)
            || level < bottomTipsCurrentLevel) {
            // a lower level never replaces the tip currently shown
            return false;
        }

        // On the empty-message path the style is applied but no text is written.
        processBottomTipsImg(level);

        if (TextUtils.isEmpty(handUpMessages)) {
            bottomTipsString = "";
            bottomTipsCurrentLevel = 0;
        } else {
            bottomTipsString = handUpMessages;
            bottomTipsCurrentLevel = level;
            setBottomTipsText(handUpMessages, maxWidth);
        }
        return true;
    }

    /**
     * Levels outside 1 to 9 leave the views unchanged. Every branch calls setBottomTipsParam,
     * which hides the button, so level 2 re-shows it afterwards with the unmute text. Only level 3
     * makes the tip view clickable, and only level 2 uses the taller 38 dp, multi-line, 14 sp
     * style.
     */
    public final void processBottomTipsImg(int level) {
        if (level == 3) {
            mBottomTipsImg.setImageResource(R.drawable.hwmconf_tips_hand_up);
            mBottomTipsImg.setVisibility(View.VISIBLE);
            setBottomTipsParam(true, true, 24,
                12, R.drawable.hwmconf_tips_bg);
        } else if (level == 2) {
            mBottomTipsImg.setVisibility(View.GONE);
            setBottomTipsParam(false, false, 38,
                14, R.drawable.hwmconf_howing_tips_bg);
            setBottomTipsButtonParams(Utils.getResContext().getString(R.string.hwmconf_howling_unmute));
        } else if (level == 1) {
            mBottomTipsImg.setImageResource(R.drawable.hwmconf_tips_speaker);
            mBottomTipsImg.setVisibility(View.VISIBLE);
            setBottomTipsParam(true, false, 24,
                12, R.drawable.hwmconf_tips_bg);
        } else if (level == 4) {
            mBottomTipsImg.setVisibility(View.GONE);
            setBottomTipsParam(true, false, 24,
                12, R.drawable.hwmconf_tips_bg);
        } else if (level == 5) {
            mBottomTipsImg.setImageResource(R.drawable.hwmconf_tips_broadcast);
            mBottomTipsImg.setVisibility(View.VISIBLE);
            setBottomTipsParam(true, false, 24,
                12, R.drawable.hwmconf_tips_bg);
        } else if (level == 6) {
            mBottomTipsImg.setImageResource(R.drawable.hwmconf_tips_broadcast_cancel);
            mBottomTipsImg.setVisibility(View.VISIBLE);
            setBottomTipsParam(true, false, 24,
                12, R.drawable.hwmconf_tips_bg);
        } else if (level == 7) {
            mBottomTipsImg.setImageResource(R.drawable.hwmconf_tips_roll_call);
            mBottomTipsImg.setVisibility(View.VISIBLE);
            setBottomTipsParam(true, false, 24,
                12, R.drawable.hwmconf_tips_bg);
        } else if (level == 8) {
            mBottomTipsImg.setImageResource(R.drawable.hwmconf_tips_roll_call_cancel);
            mBottomTipsImg.setVisibility(View.VISIBLE);
            setBottomTipsParam(true, false, 24,
                12, R.drawable.hwmconf_tips_bg);
        } else if (level == 9) {
            mBottomTipsImg.setVisibility(View.GONE);
            setBottomTipsParam(true, false, 24,
                12, R.drawable.hwmconf_tips_bg);
        }
    }

    public void showAnimation(final int tipsLevel) {
        // When the view is already visible there is no fade: the inner layout is shown and the end
        // step runs at once, so a new level still gets its auto-hide. Otherwise a 250 ms fade from
        // transparent to opaque plays, and fill-after keeps the view opaque afterwards.
        if (getVisibility() == View.VISIBLE) {
            if (mBottomTipsLayout != null) {
                mBottomTipsLayout.setVisibility(View.VISIBLE);
            }
            onShowAnimationEnd(tipsLevel);
            return;
        }
        final AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(250);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        if (mBottomTipsLayout != null) {
            mBottomTipsLayout.setVisibility(View.VISIBLE);
        }
        setVisibility(View.VISIBLE);
        setAnimation(animation);
        startAnimation(animation);
        animation.setAnimationListener(new AlphaAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                onShowAnimationEnd(tipsLevel);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public final void onShowAnimationEnd(int tipsLevel) {
        List<Integer> specialTipsList = new ArrayList<>();
        specialTipsList.add(5);
        specialTipsList.add(6);
        specialTipsList.add(7);
        specialTipsList.add(8);
        specialTipsList.add(9);
        // Levels 5 to 9 hide themselves. The 2-second delay runs on the sub-thread scheduler, and
        // the result is observed on the main thread, where hideAnimation changes the views. Other
        // levels stay until a caller hides them.
        if (specialTipsList.contains(tipsLevel)) {
            Observable.just(1)
                    .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                    .delay(2, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(value -> hideAnimation(tipsLevel),
                            error -> {
                                HCLog.e(TAG, error.toString() + "");
                            });
        }
    }

    public void hideAnimation(final int tipsLevel) {
        // -1 hides only the inner layout and leaves the outer visibility, current level and
        // hand-up state as they are.
        if (tipsLevel == -1) {
            if (mBottomTipsLayout != null) {
                mBottomTipsLayout.setVisibility(View.GONE);
            }
            return;
        }
        // When a level-5 tip ends with a hand-up request saved, the tip is not faded. The level is
        // reset to 0 so the replayed level-3 request passes the lower-level check. Example: level
        // 5 is shown and a level-3 request is rejected but saved; two seconds later this branch
        // restyles the tip as level 3 with the saved text and width.
        if (tipsLevel == 5 && isHandUp) {
            bottomTipsCurrentLevel = 0;
            Observable.just(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> checkBottomTipsParams(handUpTips, 3, handUpMaxWidth),
                        error -> {
                            HCLog.e(TAG, error.toString() + "");
                        });
            return;
        }
        // Already gone, so the fade is skipped but the state is still reset.
        if (getVisibility() == View.GONE) {
            onHideAnimationEnd();
            return;
        }
        // 200 ms fade to transparent; the state is reset only when it finishes.
        final AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        setAnimation(animation);
        startAnimation(animation);
        animation.setAnimationListener(new AlphaAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                onHideAnimationEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public final void onHideAnimationEnd() {
        // Clearing the level and the hand-up flag lets the next request of any level be accepted.
        bottomTipsCurrentLevel = 0;
        isHandUp = false;
        setVisibility(View.GONE);
    }

    private void setSingleLine(boolean singleLine) {
        if (mBottomTipsTv != null) {
            mBottomTipsTv.setSingleLine(singleLine);
        }
    }

    public void setBottomTipsText(String text, int maxWidth) {
        if (mBottomTipsTv != null) {
            // A width of 0 or less means no limit.
            if (maxWidth > 0) {
                mBottomTipsTv.setMaxWidth(maxWidth);
            } else {
                mBottomTipsTv.setMaxWidth(Integer.MAX_VALUE);
            }
            mBottomTipsTv.setText(text);
            TextViewUtil.ellipsizeEmoji(mBottomTipsTv, text);
        }
    }

    public void setBottomButtonText(String text) {
        if (mBottomTipsButtonTextView != null) {
            mBottomTipsButtonTextView.setText(text);
        }
    }

    public void updateBottomTipsLayout(boolean hasButton, boolean hasBottomTips) {
        // Without tip text nothing is shown, so the level is reset and the margin is left
        // unchanged.
        if (TextUtils.isEmpty(bottomTipsString)) {
            bottomTipsCurrentLevel = 0;
            return;
        }
        // The bottom margin comes from one of four dimensions, chosen by whether a button and
        // another bottom tip are present. The cast requires the layout's parent to supply
        // LinearLayout params.
        LayoutParams layoutParams = (LayoutParams) mBottomTipsLayout.getLayoutParams();
        if (hasBottomTips) {
            if (hasButton) {
                layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_154);
            } else {
                layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_110);
            }
        } else {
            if (hasButton) {
                layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_74);
            } else {
                layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_48);
            }
        }
        mBottomTipsLayout.setLayoutParams(layoutParams);
    }

    public interface Listener {
        /**
         * 点击事件
         */
        void onClickBottomTips();

        /**
         * 点击底部tip事件
         *
         * @param type tip type
         */
        void onClickBottomButton(int type);
    }

    @Override
    public void onClick(View view) {
        if (null == mTipsListener) {
            return;
        }

        int viewId = view.getId();
        if (viewId == R.id.conf_tips_view) {
            mTipsListener.onClickBottomTips();
        } else if (viewId == R.id.conf_tips_button) {
            // The current level is passed as the type, for example 2 when the button added for
            // level 2 is tapped.
            mTipsListener.onClickBottomButton(bottomTipsCurrentLevel);
        }
    }

    private void setBottomLayoutMinHeight(int height) {
        if (mBottomTipsLayout != null) {
            mBottomTipsLayout.setMinimumHeight(height);
        }
    }
}

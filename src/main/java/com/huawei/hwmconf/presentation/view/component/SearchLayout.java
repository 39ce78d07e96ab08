/*
 * A search bar made of an input field, a cancel button and an optional empty view. When the field
 * gains focus, its right margin widens to make room for the cancel button and the show animation
 * plays on the button. When focus is lost with empty text, or when cancel is tapped, both steps
 * are reversed, and cancel also clears the text. The isSearchFocus flag and the cached
 * mMarginRight width connect the focus listener, the text watcher and the margin animator.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmsdk.R;

public class SearchLayout extends RelativeLayout {
    public EditText mSearchInput;
    public TextView mCancelSearch;
    public View mEmptyView;
    /**
     * Right margin the field animates to. It stays 0 until the first showAnimation computes it
     * from the cancel button's measured width.
     */
    public int mMarginRight = 0;
    /**
     * Mirrors the input's focus; the focus listener sets it and the text watcher reads it.
     */
    public boolean isSearchFocus = false;

    public Animation hideCancelAnimation;
    public Animation showCancelAnimation;

    public SearchLayout(Context context) {
        super(context);
        init(context);
    }

    public SearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SearchLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public final void init(Context context) {
        // Inflated without attaching and then added, so the layout root becomes a child of this
        // view.
        View view = LayoutInflater.from(context).inflate(R.layout.hwmconf_search_layout, this, false);
        addView(view);

        mSearchInput = findViewById(R.id.conf_search);
        mCancelSearch = findViewById(R.id.conf_cancel_search);

        // On focus, the empty view is shown only while the text is empty.
        mSearchInput.setOnFocusChangeListener((v, hasFocus) -> {
            isSearchFocus = hasFocus;
            if (hasFocus) {
                if (mEmptyView != null) {
                    mEmptyView.setVisibility(TextUtils.isEmpty(mSearchInput.getText().toString()) ? VISIBLE : GONE);
                }
                showAnimation();
            } else {
                // Losing focus with text still entered keeps the field narrowed and the cancel
                // button shown.
                if (mSearchInput.getText().toString().length() == 0) {
                    dismissAnimation();
                }
            }
        });

        mSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key hides the keyboard and clears focus, which fires the focus
                // listener above; other actions return false so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mSearchInput.getWindowToken(), 0);
                    mSearchInput.clearFocus();
                    return true;
                }
                return false;
            }
        });

        mCancelSearch.setOnClickListener(v -> {
            dismissAnimation();
            mSearchInput.setText("");
        });

        showCancelAnimation = AnimationUtils.loadAnimation(context, R.anim.hwmconf_enter_alpha_200);
        hideCancelAnimation = AnimationUtils.loadAnimation(context, R.anim.hwmconf_exit_alpha);

        // Fill-after keeps the cancel button at each animation's end state instead of letting it
        // snap back.
        showCancelAnimation.setFillAfter(true);
        hideCancelAnimation.setFillAfter(true);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Discards any focus listener set on this layout itself; focus handling stays with the
     * listener on the input field.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
    }

    /**
     * The caller's watcher is wrapped instead of added directly: each change first updates the
     * empty view, then only onTextChanged is forwarded. Each call adds another wrapper to the
     * input.
     */
    public void addTextChangedListener(TextWatcher watcher) {
        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mEmptyView != null) {
                    // The empty view shows only while the field is focused and empty. For example,
                    // deleting the last character while focused shows it, and typing hides it
                    // again.
                    mEmptyView.setVisibility(isSearchFocus && TextUtils.isEmpty(s) ? VISIBLE : GONE);
                }
                watcher.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    // 输入框右边距动画,为取消按钮让出位置
    public final void showAnimation() {
        // A non-zero right margin means the field is already widened or being animated, so the
        // call returns without restarting the animation.
        LayoutParams layoutParams = (LayoutParams) mSearchInput.getLayoutParams();
        if (layoutParams.rightMargin != 0) {
            return;
        }
        // Computed once and cached as the cancel button width plus 16dp; for example, a 48px
        // button at density 3 gives 48 + 48 = 96px.
        if (mMarginRight == 0) {
            mMarginRight = mCancelSearch.getMeasuredWidth() + DensityUtil.dp2px(16.0f);
        }
        startValAnim(0, mMarginRight);
        mCancelSearch.startAnimation(showCancelAnimation);
    }

    public final void dismissAnimation() {
        // Runs only when the margin is exactly mMarginRight, that is, fully widened. Calls made
        // while collapsed or during a running animation do nothing.
        LayoutParams layoutParams = (LayoutParams) mSearchInput.getLayoutParams();
        if (layoutParams.rightMargin != mMarginRight) {
            return;
        }
        startValAnim(mMarginRight, 0);
        mCancelSearch.startAnimation(hideCancelAnimation);
    }

    /**
     * Animates the input's right margin from from to to, linearly over 100ms, and reapplies the
     * layout params on every frame.
     */
    public final void startValAnim(int from, int to) {
        ValueAnimator valAnim = ValueAnimator.ofInt(from, to);
        valAnim.setDuration(100);
        valAnim.setInterpolator(new LinearInterpolator());
        valAnim.addUpdateListener(animation -> {
            // The animated value is an Integer that is converted through its string form.
            int val = StringUtil.string2Int(animation.getAnimatedValue().toString());
            LayoutParams layoutParams = (LayoutParams) mSearchInput.getLayoutParams();
            layoutParams.rightMargin = val;
            mSearchInput.setLayoutParams(layoutParams);
        });
        valAnim.addListener(new ValueAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // from > to marks the collapse direction; after a collapse with empty text, the
                // empty view is hidden.
                if (from > to) {
                    if (mEmptyView != null && TextUtils.isEmpty(mSearchInput.getText().toString())) {
                        mEmptyView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        valAnim.start();
    }

    /**
     * Tapping the empty view hides it. emptyView must not be null, because a listener is set on it
     * immediately.
     */
    public void setEmptyView(View emptyView) {
        this.mEmptyView = emptyView;
        this.mEmptyView.setOnClickListener(v -> mEmptyView.setVisibility(GONE));
    }
}

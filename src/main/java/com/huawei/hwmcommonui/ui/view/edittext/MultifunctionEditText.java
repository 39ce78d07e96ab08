/*
 * A single-line input that paints up to three tappable icons inside its right edge: clear,
 * show/hide password, and a drop-down or arrow-up toggle for the suggestion list. init loads the
 * icons as bitmaps and reads sizes from XML attributes, and the text, focus and dismiss callbacks
 * set the four visibility flags. onDraw paints the icons from those flags and then resizes the
 * right padding to fit them. onTouchEvent hit-tests the same flags by x position and, on
 * ACTION_UP, doBtnTouched clears the text, toggles the password mask, or opens or closes the
 * drop-down.
 */
package com.huawei.hwmcommonui.ui.view.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.core.content.ContextCompat;

import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmsdk.R;

public class MultifunctionEditText extends AppCompatAutoCompleteTextView implements
        AutoCompleteTextView.OnDismissListener {
    /**
     * Raw pixel value, not scaled by density, that becomes the clear button's right edge in RTL
     * layouts, in both drawing and hit-testing.
     */
    public static final int CANCEL_BUTTON_PADDING_LEFT_RTL = 153;

    public static final int DEFAULT_CLEAR_RES = R.drawable.hwmconf_comui_edittext_clear;
    public static final int DEFAULT_VISIBLE_RES = R.drawable.hwmconf_commonui_pwd_view;
    public static final int DEFAULT_INVISIBLE_RES = R.drawable.hwmconf_commonui_pwd_hide;
    public static final int DEFAULT_DROP_DOWN = R.drawable.hwmconf_commonui_account_arrow_down;
    public static final int DEFAULT_ARROW_UP = R.drawable.hwmconf_commonui_account_arrow_up;

    public final int defaultButtonPadding = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_16);
    public final int defaultButtonPaddingRight = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_0);
    public final int defaultButtonWidth = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_20);

    public int mBtnPadding = 0;
    public int mBtnPaddingRight = 0;
    public int mBtnWidth = 0;
    public int mClearResId = 0;
    public int mVisibleResId = 0;
    public int mInvisibleResId = 0;
    public int mDropDownResId = 0;
    public int mArrowUpResId = 0;

    public Paint mPaint;
    public Bitmap mBitmapClear;
    public Bitmap mBitmapVisible;
    public Bitmap mBitmapInvisible;
    public Bitmap mBitmapDropDown;
    public Bitmap mBitmapArrowUp;
    /**
     * Right padding last applied by measurePadding; it is compared against each new value so
     * setPadding only runs when the needed space changes.
     */
    public int mTextPaddingRight;
    /**
     * When true, the show/hide password icon is drawn and can be tapped, but only while the text
     * is non-empty.
     */
    public boolean mShowAndHideMode = false;

    /**
     * Kept in step with the transformation method; decides whether the visible or invisible bitmap
     * is painted.
     */
    public boolean isPasswordVisible = false;
    public boolean clearBtnVisible = false;
    public boolean dropDownBtnVisible = false;
    public boolean arrowUpBtnVisible = false;

    public boolean mIsRTL = false;

    public MultifunctionEditText(Context context) {
        super(context);
        init(context, null);
    }

    public MultifunctionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MultifunctionEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Shared by all three constructors. Without attributes every resource id stays 0, so
     * createBitmap falls back to the DEFAULT_* drawables and the zero checks below fill in the
     * default sizes.
     */
    public final void init(Context context, AttributeSet attrs) {
        // 新建画笔
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.hwmconf_MultifunctionEditText);

            // 自定义清除按钮
            mClearResId = a.getResourceId(R.styleable.hwmconf_MultifunctionEditText_hwmconf_clearDrawable,
                    DEFAULT_CLEAR_RES);
            // 自定义密码可见按钮
            mVisibleResId = a.getResourceId(R.styleable.hwmconf_MultifunctionEditText_hwmconf_visibleDrawable,
                    DEFAULT_VISIBLE_RES);
            // 自定义密码不可见按钮
            mInvisibleResId = a.getResourceId(R.styleable.hwmconf_MultifunctionEditText_hwmconf_invisibleDrawable,
                    DEFAULT_INVISIBLE_RES);
            // 自定义下拉箭头按钮
            mDropDownResId = a.getResourceId(
                    R.styleable.hwmconf_MultifunctionEditText_hwmconf_drop_downDrawable, DEFAULT_DROP_DOWN);
            // 自定义上拉箭头按钮
            mArrowUpResId = a.getResourceId(R.styleable.hwmconf_MultifunctionEditText_hwmconf_arrow_upDrawable,
                    DEFAULT_ARROW_UP);

            // 按扭宽度
            mBtnWidth = a.getDimensionPixelSize(R.styleable.hwmconf_MultifunctionEditText_hwmconf_btnWidth,
                    defaultButtonWidth);
            // 按钮间距
            mBtnPadding = a.getDimensionPixelSize(R.styleable.hwmconf_MultifunctionEditText_hwmconf_btnSpacing,
                    defaultButtonPadding);

            // 按钮距右侧边距
            mBtnPaddingRight = a.getDimensionPixelSize(
                    R.styleable.hwmconf_MultifunctionEditText_hwmconf_btnSpacing_right, defaultButtonPaddingRight);

            // 是否显示密码可见/不可见按钮
            mShowAndHideMode = a.getBoolean(R.styleable.hwmconf_MultifunctionEditText_hwmconf_showAndHideMode, false);

            // The TypedArray must be recycled once all attributes have been read.
            a.recycle();
        }

        mBitmapClear = createBitmap(context, mClearResId, DEFAULT_CLEAR_RES);
        mBitmapVisible = createBitmap(context, mVisibleResId, DEFAULT_VISIBLE_RES);
        mBitmapInvisible = createBitmap(context, mInvisibleResId, DEFAULT_INVISIBLE_RES);
        mBitmapDropDown = createBitmap(context, mDropDownResId, DEFAULT_DROP_DOWN);
        mBitmapArrowUp = createBitmap(context, mArrowUpResId, DEFAULT_ARROW_UP);

        // Also covers an attribute explicitly set to 0, so the size math below never works with a
        // zero-width button.
        if (mBtnPadding == 0) {
            mBtnPadding = defaultButtonPadding;
        }
        if (mBtnWidth == 0) {
            mBtnWidth = defaultButtonWidth;
        }

        // Starting value, sized for two buttons. With spacing 16, right margin 0 and width 20 it
        // is 2*16+0+2*20 = 72, so the first measurePadding that needs a different width calls
        // setPadding.
        mTextPaddingRight = (mBtnPadding * 2) + mBtnPaddingRight + (mBtnWidth * 2);

        isPasswordVisible = isTextVisible(getInputType());
        setOnDismissListener(this);

        setFocusableInTouchMode(true);

        mIsRTL = LayoutUtil.isRTL(Utils.getApp());
    }

    // 测量并赋值内嵌按钮大小及间距
    public final void measurePadding() {
        // 计算右边需要的填充
        int paddingRight = 0;
        // One icon slot is shared by the arrow-up, drop-down and password icons, since all are
        // drawn at the same right-hand position. With width 20 and spacing 16 it takes 20 + 16/3 =
        // 25.
        if (arrowUpBtnVisible || dropDownBtnVisible || (mShowAndHideMode && !TextUtils.isEmpty(getText()))) {
            paddingRight = mBtnWidth + (mBtnPadding / 3);
        }
        // Alone, the clear button takes the same 25. Next to another icon it adds width plus full
        // spacing plus the right margin: 25 + 36 + 0 = 61.
        if (clearBtnVisible) {
            // 清除按钮显示时,这里要留出按钮的空间
            paddingRight = paddingRight + (paddingRight == 0 ? mBtnWidth + (mBtnPadding / 3) : mBtnWidth + mBtnPadding)
                    + mBtnPaddingRight;
        }

        // 重新赋值Padding
        if (paddingRight != mTextPaddingRight) {
            // 仅在大小不一样时赋值,避免 setPadding 的重复调用
            mTextPaddingRight = paddingRight;
            // In RTL the right padding is set to 0, because the clear button is moved toward the
            // left side there.
            if (mIsRTL) {
                setPadding(getPaddingLeft(), getPaddingTop(), 0, getPaddingBottom());
            } else {
                setPadding(getPaddingLeft(), getPaddingTop(), mTextPaddingRight, getPaddingBottom());
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Text is drawn first so the icons sit on top of it. Padding is measured after drawing, so
        // a change shows up on the following layout and draw pass.
        super.onDraw(canvas);
        // 画内容
        drawButtons(canvas);

        // 测量padding
        measurePadding();
    }

    public final void drawButtons(Canvas canvas) {
        // 下拉箭头按钮
        if (arrowUpBtnVisible) {
            // Arrow-up and drop-down are drawn at the same spot. The callbacks here clear
            // arrowUpBtnVisible whenever they set dropDownBtnVisible, so only one is expected to
            // be visible at a time.
            drawVisibleButton(1f, canvas, mBitmapArrowUp);
        }
        if (dropDownBtnVisible) {
            drawVisibleButton(1f, canvas, mBitmapDropDown);
        }

        // 密码可见按钮及密码不可见按钮
        if (mShowAndHideMode && !TextUtils.isEmpty(getText())) {
            drawVisibleButton(1f, canvas, isPasswordVisible ? mBitmapVisible : mBitmapInvisible);
        }

        // 清除按钮
        if (clearBtnVisible) {
            drawClearButton(1f, canvas);
        }
    }

    /**
     * alpha scales the icon around its centre, and 1f gives full size. With width 300, scrollX 0,
     * no password mode, right margin 0 and button 20: right = 300, left = 280, and it is centred
     * vertically. Adding scrollX keeps the icon fixed while the text scrolls.
     */
    public final void drawClearButton(float alpha, Canvas canvas) {
        // 绘制清除按钮:清除按钮的位置根据是否显示密码可见按钮判断
        int right = (int) (getWidth() + getScrollX() - (mShowAndHideMode ? mBtnPadding + mBtnWidth : 0)
                - mBtnPaddingRight - mBtnWidth * (1.0f - alpha) / 2f);

        // In RTL the view width is subtracted and the constant added, so with the same numbers
        // right = 153 and left = 133.
        if (mIsRTL) {
            right = right - getWidth() + CANCEL_BUTTON_PADDING_LEFT_RTL;
        }

        int left = (int) (right - mBtnWidth * alpha);
        int top = (int) ((getHeight() - mBtnWidth * alpha) / 2);
        int bottom = (int) (top + mBtnWidth * alpha);
        Rect dst = new Rect(left, top, right, bottom);
        canvas.drawBitmap(mBitmapClear, null, dst, mPaint);
    }

    /**
     * Draws an icon flush against the right margin. Nothing is drawn if the bitmap or canvas is
     * null.
     */
    public final void drawVisibleButton(float alpha, Canvas canvas, Bitmap drawableButton) {
        if (drawableButton == null || canvas == null) {
            return;
        }

        int right = (int) (getWidth() + getScrollX() - mBtnWidth * (1.0f - alpha) / 2f) - mBtnPaddingRight;
        int left = (int) (right - mBtnWidth * alpha);
        int top = (int) ((getHeight() - mBtnWidth * alpha) / 2);
        int bottom = (int) (top + mBtnWidth * alpha);
        Rect dst = new Rect(left, top, right, bottom);
        canvas.drawBitmap(drawableButton, null, dst, mPaint);
    }

    /**
     * A missing adapter counts as an empty list, so no drop-down arrow is offered.
     */
    public final boolean listNotEmpty() {
        ListAdapter adapter = getAdapter();
        if (adapter == null) {
            return false;
        }
        return adapter.getCount() != 0;
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Flags change only while there is text. With empty text the arrow state set by
        // onTextChanged or onDismiss is kept.
        if (getText() == null) {
            return;
        }

        if (getText().length() > 0) {
            arrowUpBtnVisible = false;
            if (focused) {
                clearBtnVisible = true;
                dropDownBtnVisible = false;
            } else {
                clearBtnVisible = false;
                // When focus is lost the clear button gives way to the drop-down arrow, but only
                // if suggestions exist.
                dropDownBtnVisible = listNotEmpty();
            }
            invalidate();
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // Every text change resets arrow-up, because the list state can no longer be trusted to
        // match the icon. Non-empty focused text shows clear, and otherwise the drop-down arrow
        // depends on the adapter.
        boolean hasLeft = listNotEmpty();
        arrowUpBtnVisible = false;

        if (text.length() > 0) {
            if (isFocused()) {
                dropDownBtnVisible = false;
                clearBtnVisible = true;
            } else {
                if (hasLeft) {
                    dropDownBtnVisible = true;
                    clearBtnVisible = false;
                } else {
                    dropDownBtnVisible = false;
                    clearBtnVisible = false;
                }
            }
        } else {
            if (hasLeft) {
                dropDownBtnVisible = true;
            } else {
                dropDownBtnVisible = false;
            }
            clearBtnVisible = false;
        }
        // 赋值padding
        requestLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final float eventX = event.getX();
        // 是否触摸清除按钮
        boolean touchClearBtn = false;
        if (clearBtnVisible) {
            // The clear hit area reaches one spacing further left than the drawn icon (left =
            // right - width - spacing), which makes it easier to hit. It only counts while
            // focused, matching when the clear button is shown.
            int right = getWidth() - (mShowAndHideMode ? mBtnPadding + mBtnWidth : 0)
                    - mBtnPaddingRight;

            if (mIsRTL) {
                right = right - getWidth() + CANCEL_BUTTON_PADDING_LEFT_RTL;
            }

            int left = right - mBtnWidth - mBtnPadding;
            touchClearBtn = (eventX > left) && (eventX < right) && isFocused();
        }

        // 以下的判断都基于btnSpacing间距是否设置正确,开发者需要根据实际情况将其设置正确
        // 密码不可见按钮按下区域
        int right = getWidth() - mBtnPaddingRight;
        int left = right - mBtnWidth - mBtnPadding;
        boolean touchInvisibleBtn = (eventX > left) && (eventX < right) && mShowAndHideMode
                && !TextUtils.isEmpty(getText());
        // 下拉箭头按钮
        boolean touchDropDownBtn = (eventX > left) && (eventX < right) && dropDownBtnVisible;
        boolean touchArrowUpBtn = (eventX > left) && (eventX < right) && arrowUpBtnVisible;

        // 是否按到了任一按钮的位置
        boolean listenEvent = touchClearBtn
                || touchArrowUpBtn || touchDropDownBtn || touchInvisibleBtn;
        // Flags are computed for every action, but an action runs only on ACTION_UP. Returning
        // true for any hit consumes the whole gesture, so the base class never sees a tap on an
        // icon.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            doBtnTouched(touchClearBtn, touchInvisibleBtn,
                    touchDropDownBtn, touchArrowUpBtn);
        }
        if (listenEvent) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Only the first matching button acts, in the order clear, password toggle, drop-down,
     * arrow-up.
     */
    public final void doBtnTouched(boolean clearBtn, boolean invisibleBtn, boolean touchDropDownBtn,
                              boolean touchArrowUpBtn) {
        if (clearBtn) {
            setError(null);
            setText("");
        } else if (invisibleBtn) {
            if (isPasswordVisible) {
                isPasswordVisible = false;
                setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                isPasswordVisible = true;
                setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            // Changing the transformation method resets the cursor, so it is moved back to the end
            // of the text, or to 0 when the text is null.
            setSelection(getText() != null ? getText().length() : 0);
            invalidate();
        } else if (touchDropDownBtn) {
            hideSoftInput();
            // The arrow only flips to arrow-up when there is a list to show. The keyboard is
            // hidden in any case.
            if (listNotEmpty()) {
                showDropDown();
                dropDownBtnVisible = false;
                arrowUpBtnVisible = true;
            }
            invalidate();
        } else if (touchArrowUpBtn) {
            dropDownBtnVisible = true;
            arrowUpBtnVisible = false;
            dismissDropDown();
            invalidate();
        }
    }

    /**
     * Renders the drawable into a bitmap the size of its intrinsic width and height. Resource id 0
     * means the attribute was not set, so the default resource is used.
     */
    public final Bitmap createBitmap(Context context, int resId, int defaultResId) {
        Drawable drawable = ContextCompat.getDrawable(context,
                resId == 0 ? defaultResId : resId);
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable
                .getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public void setInputType(int type) {
        // The typeface is reset to the default after every input-type change, and the visibility
        // flag is recomputed from the new type.
        super.setInputType(type);
        setTypeface(Typeface.DEFAULT);
        isPasswordVisible = isTextVisible(type);
    }

    public void setShowAndHideMode(boolean showAndHideMode) {
        this.mShowAndHideMode = showAndHideMode;
    }

    @Override
    public void onDismiss() {
        postDelayed(() -> {
            arrowUpBtnVisible = false;
            if (isFocused()) {
                if (!TextUtils.isEmpty(getText())) {
                    clearBtnVisible = true;
                } else {
                    if (listNotEmpty()) {
                        dropDownBtnVisible = true;
                    } else {
                        clearBtnVisible = false;
                        dropDownBtnVisible = false;
                    }
                }
            } else {
                clearBtnVisible = false;
                if (listNotEmpty()) {
                    dropDownBtnVisible = true;
                }
            }
            invalidate();
        }, 100L);
    }

    public final void hideSoftInput() {
        // Posted so it runs on a later pass of the UI message loop. It does nothing if the input
        // method service is unavailable.
        post(() -> {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
            }
        });
    }

    /**
     * Every one of the four masks must share at least one bit with type. For example, 0x90 passes:
     * 0x90&0x80, 0x90&0x10, 0x90&0x90 and 0x90&0xe0 = 0x80 are all non-zero.
     */
    public final boolean isTextVisible(int type) {
        // 输入类型同时包含 0x80、0x10、0x90、0xe0 各位检查时视为文本可见
        return ((type & 0x80) != 0)
                && ((type & 0x10) != 0)
                && ((type & 0x90) != 0)
                && ((type & 0xe0) != 0);
    }

}

/*
 * Provides a TextView that shrinks its font to fit; the size is recalculated only when text is set
 * through setAutoText.
 */
package com.huawei.hwmconf.presentation.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 根据内容和可用宽度自动调整字号。
 * 计算时会扣除 padding。
 * 创建后再修改文本大小、行数等属性，不会生效。
 */
public class AutoSizeTextView extends AppCompatTextView {
    public AutoTextSizeHelper mHelper;

    public AutoSizeTextView(Context context) {
        super(context);
        init();
    }

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        this.mHelper = AutoTextSizeHelper.create(this);
    }

    /**
     * The text is set on the view first, then the helper measures it; a null text still clears the
     * view but leaves the helper's size unchanged.
     */
    public void setAutoText(String text) {
        super.setText(text);
        mHelper.setText(text);
    }
}

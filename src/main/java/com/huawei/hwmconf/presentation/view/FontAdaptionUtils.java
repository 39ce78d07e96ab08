/*
 * Shrinks a TextView's font once when its laid-out text takes more lines than allowed.
 * setFontAdapt checks its arguments, undoes a size left by an earlier shrink, then registers a
 * one-shot pre-draw listener. That listener compares the layout's line count with the limit,
 * scales the size, and records the size pair in a weak map shared by all calls.
 */
package com.huawei.hwmconf.presentation.view;

import android.os.Build;
import android.text.Layout;
import android.util.TypedValue;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.huawei.hwmlogger.HCLog;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public class FontAdaptionUtils {

    public static final String TAG = "FontAdaptionUtils";
    public static final float DEFAULT_SCALE_RATE = 0.75f;
    public static final int DEFAULT_SCALE_LINE_COUNT = 1;

    // For each shrunk view: {size before shrinking, size after shrinking}.
    private static final Map<TextView, float[]> SCALED_SIZES = new WeakHashMap<>();

    public static void setFontAdapt(TextView textView) {
        setFontAdapt(textView, DEFAULT_SCALE_RATE, DEFAULT_SCALE_LINE_COUNT);
    }

    public static void setFontAdapt(TextView textView, float scaleRate, int scaleLineCount) {
        if (null == textView) {
            HCLog.e(TAG, " setFontAdapt textView is null ");
            return;
        }
        // scaleRate must lie in (0, 1], so the font only shrinks or stays; the default 0.75 turns
        // 40px into 30px.
        if (scaleRate <= 0 || scaleRate > 1) {
            HCLog.e(TAG, " setFontAdapt scaleRate is error : " + scaleRate);
            return;
        }
        if (scaleLineCount <= 0) {
            HCLog.e(TAG, " setFontAdapt scaleLineCount is error : " + scaleLineCount);
            return;
        }
        // The entry is removed either way, but the size is restored only if it is still the shrunk
        // one: {40, 30} at 30px goes back to 40px, while a size set to 36px meanwhile is kept.
        final float[] sizes = SCALED_SIZES.remove(textView);
        if (null != sizes && textView.getTextSize() == sizes[1]) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizes[0]);
        }
        final ViewTreeObserver viewTreeObserver = textView.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(new FontAdaptionPreDrawListener(textView, scaleRate, scaleLineCount));
    }

    public static final class FontAdaptionPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
        public final WeakReference<TextView> textViewRef;
        public final float scaleRate;
        public final int scaleLineCount;

        public FontAdaptionPreDrawListener(TextView textView, float scaleRate, int scaleLineCount) {
            this.textViewRef = new WeakReference<>(textView);
            this.scaleRate = scaleRate;
            this.scaleLineCount = scaleLineCount;
        }

        @Override
        public boolean onPreDraw() {
            try {
                final TextView textView = textViewRef.get();
                if (null != textView) {
                    // Removed first, so each registration measures once; text still wrapping after
                    // the shrink is not shrunk again.
                    textView.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (null != textView.getLayout() && textView.getLayout().getLineCount() > scaleLineCount) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            textView.setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
                        }
                        final float[] sizes = SCALED_SIZES.get(textView);
                        // If the view still shows a recorded shrink, the recorded original is
                        // scaled instead, so shrinks never compound: {40, 30} at 30px gives 40 *
                        // 0.75 = 30px, not 22.5px.
                        final float originalSize = (null != sizes && textView.getTextSize() == sizes[1])
                                ? sizes[0] : textView.getTextSize();
                        final float scaledSize = originalSize * scaleRate;
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledSize);
                        SCALED_SIZES.put(textView, new float[] {originalSize, scaledSize});
                    }
                }
            } catch (Exception e) {
                HCLog.e(TAG, " error happened when changing font size ");
            }
            // Returning false cancels this frame's draw, so the old size is not shown before the
            // new one applies.
            return false;
        }
    }
}

/*
 * Places a GradationLayout in a 10 by 10 FrameLayout, measures it and lays it out exactly, draws
 * the parent into a bitmap, and checks that a pixel in the top row is not fully transparent.
 */
package com.huawei.hwmcommonui.ui.view;

import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The gradient shows on screen, as the layouts use it: without a background of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GradationLayoutTest {
    @Test
    public void theGradientIsPaintedWithoutABackground() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        GradationLayout layout = new GradationLayout(RuntimeEnvironment.getApplication(), null);
        layout.setAlpha(0xFF);
        parent.addView(layout, new FrameLayout.LayoutParams(10, 10));
        // Measuring and laying out must both come before draw. Otherwise the child keeps a zero
        // size and paints nothing.
        parent.measure(View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 10, 10);

        // A new ARGB_8888 bitmap starts with every pixel transparent, so any colour the layout
        // paints makes the sampled pixel differ from Color.TRANSPARENT.
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        parent.draw(new Canvas(bitmap));
        // This samples x = 5, y = 0: the middle column of the top row.
        assertNotEquals(Color.TRANSPARENT, bitmap.getPixel(5, 0));
    }
}

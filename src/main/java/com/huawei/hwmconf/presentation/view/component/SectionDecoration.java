/*
 * Reserves a gap above each list item whose group name differs from the item before it, and paints
 * a title band with that name into the gap. getItemOffsets and onDraw both decide through
 * isFirstInGroup, so the space left by the layout and the band drawn into it match. Each check
 * asks the callback for the name of the position and of the one before it, so the lookup runs many
 * times per frame.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a section title above the first item of each group of a list (for example the first
 * letter of the contacts' names); the group of a position comes from the callback.
 */
public class SectionDecoration extends RecyclerView.ItemDecoration {
    /**
     * The group name of a list position; an empty name means no title.
     */
    public interface DecorationCallback {
        String getGroupName(int position);
    }

    private final DecorationCallback callback;
    private final int sectionHeight;
    private final int paddingLeft;
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SectionDecoration(Context context, int sectionHeight, int textSize, int paddingLeft,
            DecorationCallback callback) {
        this.sectionHeight = sectionHeight;
        this.paddingLeft = paddingLeft;
        this.callback = callback;
        backgroundPaint.setColor(Color.rgb(0xF2, 0xF2, 0xF2));
        textPaint.setColor(Color.rgb(0x66, 0x66, 0x66));
        textPaint.setTextSize(textSize);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Positions that open a group get a top inset of sectionHeight; all other positions get
        // zero, so items within a group stay packed together.
        outRect.top = isFirstInGroup(position) ? sectionHeight : 0;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!isFirstInGroup(position)) {
                continue;
            }
            int bottom = child.getTop();
            int top = bottom - sectionHeight;
            canvas.drawRect(left, top, right, bottom, backgroundPaint);
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            // Centres the text vertically in the band, since metrics.top is negative; with
            // sectionHeight 40, top -28 and bottom 8, the baseline is top + (40 - 8 + 28) / 2 =
            // top + 30.
            float baseline = top + (sectionHeight - metrics.bottom - metrics.top) / 2;
            canvas.drawText(callback.getGroupName(position), left + paddingLeft, baseline, textPaint);
        }
    }

    private boolean isFirstInGroup(int position) {
        if (position == RecyclerView.NO_POSITION || callback == null) {
            return false;
        }
        String name = callback.getGroupName(position);
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        // An item opens a group at position 0, or when its name differs from the previous
        // position's; names A, A, B put titles above positions 0 and 2.
        return position == 0 || !name.equals(callback.getGroupName(position - 1));
    }
}

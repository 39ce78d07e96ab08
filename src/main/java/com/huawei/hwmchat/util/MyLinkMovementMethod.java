/*
 * Maps a touch on a chat text to the character under it and handles only down and up events there:
 * a clickable span is selected on down and clicked on up. Every other case returns false, which
 * leaves the event unhandled by this method.
 */
package com.huawei.hwmchat.util;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link handling for chat texts: a tap on a link opens it, any other touch goes on to the message
 * row, so that the row's own clicks keep working on the text.
 */
public class MyLinkMovementMethod extends LinkMovementMethod {
    private static MyLinkMovementMethod instance;

    /**
     * Lazily created shared instance; synchronized so that two threads cannot each create one.
     */
    public static synchronized MyLinkMovementMethod getMyInstance() {
        if (instance == null) {
            instance = new MyLinkMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        // Move and cancel events return false and are not handled here.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false;
        }
        // Converts view coordinates to layout coordinates by subtracting padding and adding
        // scroll, e.g. a touch at x=50 with left padding 10 and scroll 0 lands at layout x=40.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) {
            return false;
        }
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        // Only spans covering exactly that offset count; with none, any selection left by an
        // earlier down event is cleared.
        ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
        if (links.length == 0) {
            Selection.removeSelection(buffer);
            return false;
        }
        // When several spans overlap the offset, the first one returned is used.
        if (action == MotionEvent.ACTION_UP) {
            links[0].onClick(widget);
        } else {
            Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
        }
        return true;
    }
}

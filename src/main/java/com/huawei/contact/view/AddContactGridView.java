/*
 * A GridView that turns vertical swipes into a callback and sends item taps to a callback instead
 * of a normal item listener. On touch-down it records the start point and the first visible row.
 * On touch-up it reports a swipe of more than 50 pixels upward as true, or downward as false when
 * the grid is near its top. While scrolling is disabled, move events are consumed here so the grid
 * does not scroll, but they still set isMoving once the finger drifts more than 10 pixels. The tap
 * wrapper uses that flag to drop taps that were really drags.
 */
package com.huawei.contact.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.huawei.contact.adapter.AddContactItemAdapter;
import com.huawei.hwmfoundation.callback.HwmCallback;

public class AddContactGridView extends GridView {
    /**
     * Receives true for an upward swipe and false for a downward one; it is called on touch-up, so
     * it must be set before the user touches the grid.
     */
    public HwmCallback viewScrollCallback;

    /**
     * Receives the adapter item at the tapped position; it is used only by the wrapper installed
     * in setOnItemClickListener.
     */
    public HwmCallback itemClickCallback;

    public AddContactItemAdapter addContactItemAdapter;

    public float positionXDown;

    public float positionYDown;

    public float positionXMove;

    public float positionYMove;

    public float positionYUp;

    public boolean isMoving;

    public boolean isOnMeasure;

    /**
     * True by default, so a new grid swallows move events and does not scroll until the owner
     * turns this off.
     */
    public boolean disableScroll = true;

    /**
     * Snapshot taken at touch-down; a downward swipe is reported only while this is below 5.
     */
    public int firstVisiblePosition = 0;

    public AddContactGridView(Context context) {
        super(context);
    }

    public AddContactGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddContactGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AddContactGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Cleared by each layout pass, so isOnMeasure() is true only between a measure pass and
        // the layout that follows it.
        isOnMeasure = false;
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        isOnMeasure = true;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getAction();
        if (MotionEvent.ACTION_DOWN == action) {
            firstVisiblePosition = getFirstVisiblePosition();
            positionXDown = event.getX();
            positionYDown = event.getY();
            isMoving = false;
        } else if (MotionEvent.ACTION_UP == action) {
            positionYUp = event.getY();
            // Example: down at y=300 and up at y=240 gives 60 > 50, reported as true; up at y=340
            // reports false only if firstVisiblePosition < 5; a 30-pixel movement reports nothing.
            if (positionYDown - positionYUp > 50.0f) {
                viewScrollCallback.onSuccess(true);
            } else if (positionYUp - positionYDown > 50.0f && firstVisiblePosition < 5) {
                viewScrollCallback.onSuccess(false);
            }
        }

        // 禁止scroll 后，自动会来到这条分支，要消费掉事件
        if (disableScroll && MotionEvent.ACTION_MOVE == action) {
            positionXMove = event.getX();
            positionYMove = event.getY();
            // Either axis over 10 pixels marks the gesture as a drag; for example, down at
            // (100,100) and a move to (105,112) sets it.
            if (Math.abs(positionXDown - positionXMove) > 10.0f
                    || Math.abs(positionYDown - positionYMove) > 10.0f) {
                isMoving = true;
            }
            // Returning true consumes the move without passing it to GridView, which is what keeps
            // the list from scrolling.
            return true;
        }

        // Down and up events, and move events when scrolling is enabled, still reach GridView, so
        // taps and scrolling work normally.
        return super.onTouchEvent(event);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Keeps a typed reference so the tap wrapper can fetch items; other adapter types leave
        // the previous reference in place.
        if (adapter instanceof AddContactItemAdapter) {
            addContactItemAdapter = (AddContactItemAdapter) adapter;
        }
        super.setAdapter(adapter);
    }

    /**
     * 忽略传入的listener，未移动时通过itemClickCallback回调点击的item
     *
     * @param listener listener
     */
    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        super.setOnItemClickListener((parent, view, position, idItem) -> {
            if (!isMoving) {
                if (addContactItemAdapter != null) {
                    itemClickCallback.onSuccess(addContactItemAdapter.getItem(position));
                }
            }
            // Cleared on every click as well as on down.
            isMoving = false;
        });
    }

    public void setOnItemClickCallBack(HwmCallback listener) {
        this.itemClickCallback = listener;
    }

    public void setViewScrollCallback(HwmCallback listener) {
        this.viewScrollCallback = listener;
    }

    public boolean isOnMeasure() {
        return isOnMeasure;
    }

    public void setDisableScroll(boolean disableScroll) {
        this.disableScroll = disableScroll;
    }
}

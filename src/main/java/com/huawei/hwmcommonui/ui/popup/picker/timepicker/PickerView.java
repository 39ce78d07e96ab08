/*
 * Draws a vertical wheel picker: the item at mSelectedIndex is drawn at the centre, and every
 * other item is drawn above or below it, shrinking and fading with distance from the centre. Each
 * touch move adds to mScrollDistance, and once the drag passes half a row the selection moves one
 * step, or the list is rotated in place when looping is on. On release a Timer fires every
 * millisecond, and each tick posts to ScrollHandler, which calls keepScrolling on the handler's
 * thread to snap the offset to zero and report the choice to OnSelectListener. When a Dialog is
 * passed to setSelected, each draw also compares the current item with the previous one and moves
 * that dialog's year text forward or back. Call onDestroy to stop the timer and drop queued
 * messages.
 */
package com.huawei.hwmcommonui.ui.popup.picker.timepicker;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmsdk.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class PickerView extends View {
    public static final int TEXT_ALPHA_MIN = 120;
    /**
     * Alpha spread between a far item and the centre item: 255 - 120 = 135.
     */
    public static final int TEXT_ALPHA_RANGE = 255 - TEXT_ALPHA_MIN;
    /**
     * Pixels removed from mScrollDistance per settle tick; any offset smaller than this is snapped
     * to zero in one tick.
     */
    public static final float AUTO_SCROLL_SPEED = 1000;
    /**
     * Label selected at the previous draw, kept only while pickerDialog is set; processCrossYear
     * compares it with the current label.
     */
    public String beforTime;
    public Dialog pickerDialog;
    public Context mContext;

    public OnSelectListener mOnSelectListener;
    public List<String> mDataList = new ArrayList<>();
    public int mSelectedIndex; // 选中的选项索引

    public TextPaint mPaint;
    //最大/最小字体大小随View的大小自适应
    public float mMaxTextSize;
    public float mMinTextSize;
    public float mTextSizeRange;
    public float mHalfWidth; // View宽度的一半
    public float mHalfHeight; // View高度的一半
    public float mQuarterHeight; // View高度的1/4
    /**
     * Signed offset of the centre row from the middle of the view; positive means the finger
     * dragged downward.
     */
    public float mScrollDistance; // 滚动距离值
    public float mTextSpacing; // 文本间的间距 mMinTextSize * 3.4f
    public float mHalfTextSpacing; // mTextSpacing的一半
    public float mLastTouchY;
    public boolean mCanScroll = true;
    public boolean mCanScrollLoop = false; // 是否可以循环滚动
    public int mDarkColor;
    public int mLightColor;
    public int mLimitationDuration = 0; // 选择时间限制的最大时长 0无限制(分钟)

    /**
     * Shared by every settle run and cancelled for good in onDestroy, after which it is null.
     */
    public Timer mTimer = new Timer();
    public TimerTask mTimerTask;
    /**
     * Built with no Looper argument, so it runs keepScrolling on the thread that constructs the
     * view.
     */
    public Handler mHandler = new ScrollHandler(this);

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initPaint(context, attrs);
    }

    public void setLimitationDuration(int limitationDuration) {
        this.mLimitationDuration = limitationDuration;
    }

    /**
     * 仅对24项的小时列表判断：选中小时对应的时长(分钟)是否超过时长限制
     */
    public final boolean isScrollBySelectedIndex(int selectedIndex) {
        // Lists of any size other than 24 are never limited, so minute or day columns scroll
        // freely.
        if (mDataList != null && mDataList.size() != 24) {
            return false;
        }

        if (mLimitationDuration == 0) {
            return false;
        }

        // Index i stands for i+1 hours. With a 150-minute limit, index 1 gives 120 (may move on)
        // and index 2 gives 180, so upward scrolling stops at index 2.
        int currentDuration = (selectedIndex + 1) * 60;
        return currentDuration > mLimitationDuration;
    }

    public final void initPaint(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.hwmconf_PickerView);
        // Any gravity value other than LEFT or RIGHT falls back to centred text.
        int align = array.getInt(R.styleable.hwmconf_PickerView_hwmconf_cl_gravity, Gravity.CENTER);
        array.recycle();

        mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);

        if (align == Gravity.LEFT) {
            mPaint.setTextAlign(Paint.Align.LEFT);
        } else if (align == Gravity.RIGHT) {
            mPaint.setTextAlign(Paint.Align.RIGHT);
        } else {
            mPaint.setTextAlign(Paint.Align.CENTER);
        }
        mLightColor = ContextCompat.getColor(mContext, R.color.hwmconf_selected_time_color);
        mDarkColor = ContextCompat.getColor(mContext, R.color.hwmconf_selected_time_black_color);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mHalfWidth = (float) getMeasuredWidth() / 2;
        float measuredHeight = getMeasuredHeight();
        mHalfHeight = measuredHeight / 2;
        mQuarterHeight = measuredHeight / 4;
        // Text sizes scale with the measured height. For 500 px: max 40, min 28, range 12, spacing
        // 95.2, half spacing 47.6, quarter height 125.
        mMaxTextSize = measuredHeight * 0.08f;
        mMinTextSize = mMaxTextSize * 0.70f;
        mTextSizeRange = mMaxTextSize - mMinTextSize;
        mTextSpacing = mMinTextSize * 3.4f;
        mHalfTextSpacing = mTextSpacing / 2;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mSelectedIndex >= mDataList.size()) {
            return;
        }

        // When the item after the selection is the today label, the selection moves onto it and
        // this pass draws nothing.
        if (mSelectedIndex + 1 < mDataList.size()
            && mDataList.get(mSelectedIndex + 1).equals(Utils.getResContext().getString(R.string.hwmconf_time_picker_today))) {
            ++mSelectedIndex;
            return;
        }

        //年度至去年、明年移动的时候
        processCrossYear();

        // Runs after processCrossYear, so the year check still sees the label from the previous
        // draw before beforTime is overwritten.
        if (pickerDialog != null) {
            beforTime = mDataList.get(mSelectedIndex);
        }

        // 画中间选中项
        drawText(canvas, mLightColor, mScrollDistance, mDataList.get(mSelectedIndex));

        // 画上方黑字
        for (int i = 1; i <= mSelectedIndex; ++i) {
            drawText(canvas, mDarkColor, mScrollDistance - i * mTextSpacing, mDataList.get(mSelectedIndex - i));
        }
        // 画下方黑字
        for (int i = 1; i < mDataList.size() - mSelectedIndex; ++i) {
            drawText(canvas, mDarkColor, mScrollDistance + i * mTextSpacing, mDataList.get(mSelectedIndex + i));
        }
    }

    /**
     * 年度至去年、明年移动的时候调整日期选择器选择的年份
     */
    public final void processCrossYear(){
        // Builds the labels for the first and last day of a year from the same format resource as
        // the day list, so both can be compared by string equality.
        final String first =String.format(Locale.getDefault(),
            Utils.getResContext().getString(R.string.hwmconf_data_picker_date_format),"01", "01");

        final String last =String.format(Locale.getDefault(),
            Utils.getResContext().getString(R.string.hwmconf_data_picker_date_format),"12", "31");

        // The wheel went from the last day or today onto the first day, so the year shown in the
        // dialog goes up by one.
        if(pickerDialog != null && mDataList.get(mSelectedIndex).equals(first) && (beforTime.equals(last)
            || beforTime.equals(Utils.getResContext().getString(R.string.hwmconf_time_picker_today)))){
            TextView tv = pickerDialog.findViewById(R.id.dpv_year);
            if (tv != null && !TextUtils.isEmpty(tv.getText())) {
                String yearStr = tv.getText().toString();
                String yearValue = "0";
                // Only text longer than five characters is parsed, using the four characters at
                // positions 1 to 4; shorter text gives "0".
                if (yearStr.length() > 5) {
                    yearValue = yearStr.substring(1, 5);
                }
                int year = StringUtil.string2Int(yearValue);
                tv.setText(String.format(Locale.getDefault(),
                    Utils.getResContext().getString(R.string.hwmconf_data_picker_year_format), year + 1));
            }
        }

        // The reverse step, from the first day back to the last day or today, lowers the year by
        // one.
        if(pickerDialog != null && (mDataList.get(mSelectedIndex).equals(last)
            || mDataList.get(mSelectedIndex).equals(Utils.getResContext().getString(R.string.hwmconf_time_picker_today)))
            && beforTime.equals(first)){
            TextView tv = pickerDialog.findViewById(R.id.dpv_year);
            if (tv != null && !TextUtils.isEmpty(tv.getText())) {
                String yearStr = tv.getText().toString();
                String yearValue = "0";
                if (yearStr.length() > 5) {
                    yearValue = yearStr.substring(1, 5);
                }
                int year = StringUtil.string2Int(yearValue);
                tv.setText(String.format(Locale.getDefault(),
                    Utils.getResContext().getString(R.string.hwmconf_data_picker_year_format), year - 1));
            }
        }
    }

    /**
     * 画文字的通用方法
     */
    public final void drawText(Canvas canvas, int color, float dy, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // 距离Y轴中心距离的百分比
        float factor = 1 - (float) Math.pow(dy / mQuarterHeight, 2);
        factor = factor < 0 ? 0 : factor;

        mPaint.setTextSize(mMinTextSize + mTextSizeRange * factor);
        mPaint.setColor(color);
        mPaint.setAlpha(TEXT_ALPHA_MIN + (int) (TEXT_ALPHA_RANGE * factor));

        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // Subtracting the midpoint of the font's top and bottom centres the glyphs vertically on
        // mHalfHeight + dy, whatever the text size.
        float baseLine = mHalfHeight + dy - (fontMetrics.top + fontMetrics.bottom) / 2;
        float x = mHalfWidth;
        if (mPaint.getTextAlign() == Paint.Align.LEFT) {
            x = 0;
        } else if (mPaint.getTextAlign() == Paint.Align.RIGHT) {
            x = 2 * mHalfWidth;
        }
        // Long labels are cut to the full view width with a trailing ellipsis, whatever the
        // alignment.
        CharSequence str = TextUtils.ellipsize(text, mPaint, 2 * mHalfWidth, TextUtils.TruncateAt.END);
        canvas.drawText(str, 0, str.length(), x, baseLine, mPaint);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning false leaves the gesture unconsumed, so onTouchEvent never runs while
        // scrolling is off.
        if (!mCanScroll) {
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running settle so the finger takes over from the current
                // offset.
                cancelTimerTask();
                mLastTouchY = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                handleActionMove(event);
                break;

            case MotionEvent.ACTION_UP:
                // A release with almost no offset starts no timer, so the listener is not called
                // for it.
                if (Math.abs(mScrollDistance) < 0.01) {
                    mScrollDistance = 0;
                    break;
                }
                cancelTimerTask();
                mTimerTask = new ScrollTimerTask(mHandler);
                // No delay and a 1 ms period; each run only posts a message, and keepScrolling
                // does the work.
                mTimer.schedule(mTimerTask, 0, 1);
                break;
            default:
                break;
        }
        return true;
    }

    public final void handleActionMove(MotionEvent event) {
        float moveY = event.getY();
        mScrollDistance += moveY - mLastTouchY;

        if (mScrollDistance > mHalfTextSpacing) {
            // 往下滑超过离开距离
            if (mDataList.get(mSelectedIndex).equals(Utils.getResContext().getString(R.string.hwmconf_time_picker_today))) {
                return;
            }
            if (!mCanScrollLoop) {
                if (mSelectedIndex == 0) {
                    mLastTouchY = moveY;
                    invalidate();
                    return;
                }
                mSelectedIndex--;
            } else {
                // 往下滑超过离开距离，将末尾项放入首位
                moveTailToHead();
            }
            // After shifting one row, removing a full spacing keeps the new centre item where the
            // finger holds it: 50 px with spacing 95.2 becomes -45.2.
            mScrollDistance -= mTextSpacing;
        } else if (mScrollDistance < -mHalfTextSpacing) {
            // 往上滑超过离开距离
            if (isScrollBySelectedIndex(mSelectedIndex)) {
                return;
            }
            if (!mCanScrollLoop) {
                // At either end of a list that does not loop, the offset keeps growing but the
                // index stays put.
                if (mSelectedIndex == mDataList.size() - 1) {
                    mLastTouchY = moveY;
                    invalidate();
                    return;
                }

                mSelectedIndex++;
            } else {
                // 往上滑超过离开距离，将首位项放入末尾
                moveHeadToTail();
            }
            mScrollDistance += mTextSpacing;
        }

        mLastTouchY = moveY;
        invalidate();
    }

    public final void cancelTimerTask() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (mTimer != null) {
            mTimer.purge();
        }
    }

    public final void moveTailToHead() {
        if (!mCanScrollLoop || mDataList.isEmpty()) {
            return;
        }
        String tail = mDataList.get(mDataList.size() - 1);
        mDataList.remove(mDataList.size() - 1);
        mDataList.add(0, tail);
    }

    public final void moveHeadToTail() {
        if (!mCanScrollLoop || mDataList.isEmpty()) {
            return;
        }
        String head = mDataList.get(0);
        mDataList.remove(0);
        mDataList.add(head);
    }

    public final void keepScrolling() {
        // An offset under 1000 px ends the settle at once; larger offsets shrink by 1000 per tick,
        // e.g. 1500 becomes 500, then 0.
        if (Math.abs(mScrollDistance) < AUTO_SCROLL_SPEED) {
            mScrollDistance = 0;
            // Only a tick from an active task reports the choice, so the listener fires once per
            // settle even if a later message arrives.
            if (mTimerTask != null) {
                cancelTimerTask();
                if (mOnSelectListener != null && mSelectedIndex < mDataList.size()) {
                    mOnSelectListener.onSelect(this, mDataList.get(mSelectedIndex), mSelectedIndex);
                }
            }
        } else if (mScrollDistance > 0) {
            // Ticks that stop on the today label or the hour limit return without invalidating.
            mScrollDistance -= AUTO_SCROLL_SPEED;
            if (mSelectedIndex < mDataList.size()
                && mDataList.get(mSelectedIndex).equals(Utils.getResContext().getString(R.string.hwmconf_time_picker_today))) {
                return;
            }
        } else {
            mScrollDistance += AUTO_SCROLL_SPEED;
            if (isScrollBySelectedIndex(mSelectedIndex)) {
                return;
            }
        }
        invalidate();
    }

    public void setDataList(List<String> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // The caller's list is stored by reference, so looping rotations reorder that same list.
        // Null or empty input is ignored.
        mDataList = list;
        mSelectedIndex = 0;
        invalidate();
    }

    public void refreshDayList(List<String> list){
        if (list == null || list.isEmpty()) {
            return;
        }
        mDataList = list;

        // Keeps the selection when the day list changes length and clamps it to the end: index 30
        // with a 28-item list becomes 27.
        if (mSelectedIndex >= mDataList.size()) {
            mSelectedIndex = mDataList.size() - 1;
        }

        invalidate();
    }

    public void setSelected(int selected, Dialog picker) {
        if (selected >= mDataList.size()) {
            return;
        }

        mSelectedIndex = selected;
        pickerDialog = picker;
        if(pickerDialog != null){
            beforTime = mDataList.get(selected);
        }

        // A negative index counts back from the end. For [a,b,c,d] and -2, two tail-to-head
        // rotations give [c,d,a,b] with index 0, so c is selected. Without looping, only the index
        // rises to 0.
        if (selected < 0) {
            for (int i = selected; i < 0; i++) {
                moveTailToHead();
                mSelectedIndex++;
            }
        }
        invalidate();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    public void setCanScroll(boolean canScroll) {
        mCanScroll = canScroll;
    }

    /**
     * Needs a non-empty list and an in-range selection.
     */
    public String getDataContext() {
        return mDataList.get(mSelectedIndex);
    }

    public void onDestroy() {
        mOnSelectListener = null;
        // Drops ticks already queued, so none reach keepScrolling after teardown.
        mHandler.removeCallbacksAndMessages(null);
        cancelTimerTask();

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public interface OnSelectListener {
        void onSelect(View view, String selected, int selectedIndex);
    }

    /**
     * Holds the view weakly, so a queued message does not keep it reachable.
     */
    public static class ScrollHandler extends Handler {
        public WeakReference<PickerView> mWeakView;

        private ScrollHandler(PickerView view) {
            mWeakView = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(final Message msg) {
            PickerView view = mWeakView.get();
            if (view == null) {
                return;
            }
            view.keepScrolling();
        }
    }

    /**
     * Runs on the Timer thread and only posts an empty message; it holds the handler weakly, so a
     * scheduled task does not keep the handler reachable.
     */
    public static class ScrollTimerTask extends TimerTask {
        public WeakReference<Handler> mWeakHandler;

        private ScrollTimerTask(Handler handler) {
            mWeakHandler = new WeakReference<>(handler);
        }

        @Override
        public void run() {
            Handler handler = mWeakHandler.get();
            if (handler == null) {
                return;
            }
            handler.sendEmptyMessage(0);
        }
    }
}

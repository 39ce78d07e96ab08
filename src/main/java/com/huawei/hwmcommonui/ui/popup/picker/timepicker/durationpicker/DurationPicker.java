/*
 * Shows a bottom dialog with an hour wheel (00 to 23) and a quarter-hour minute wheel (00, 15, 30,
 * 45) for choosing a length of time, and reports the total in minutes on confirm. The constructor
 * builds the views, then initData fills both wheels and preselects the preset duration or one
 * hour. On confirm, setDataTimePickerValue reads both wheels, converts them to minutes and applies
 * the optional cap from setLimitationDuration before the callback runs. Each show method first
 * stores a time in mSelectedTime, which onSelect also updates, and opens the dialog only if that
 * succeeds.
 */
package com.huawei.hwmcommonui.ui.popup.picker.timepicker.durationpicker;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.popup.picker.timepicker.PickerView;
import com.huawei.hwmcommonui.utils.DateFormatUtils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmsdk.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DurationPicker implements View.OnClickListener, PickerView.OnSelectListener {

    public static final int SCROLL_UNIT_HOUR = 1;

    public static final int SCROLL_UNIT_MINUTE = 2;

    /**
     * Highest hour label; the hour list runs from 0 to this value inclusive, which is 24 entries.
     */
    public static final int MAX_HOUR_UNIT = 23;

    /**
     * Bound for the minute loop; with a step of 15 and a strict less-than, the loop yields 0, 15,
     * 30 and 45.
     */
    public static final int MAX_MINUTE_UNIT = 59;

    // UI
    public Dialog mPickerDialog;

    public Context mContext;

    public Callback mCallback;

    // 结束时间Calendar
    public Calendar mSelectedTime;

    // 预设时长，单位分钟
    public int mDurationTime;

    /**
     * Upper bound in minutes on the confirmed duration; 0 means no cap.
     */
    public int mLimitationDuration;

    // 当前返回结果
    public int mDataTime;

    // 是否能显示Dialog
    public boolean mCanDialogShow;

    public TextView mTitle;

    //小时刻度尺
    public final List<String> mHourUnits = new ArrayList<>();

    public final List<String> mMinuteUnits = new ArrayList<>();

    // 需要通过DecimalFormat将0-9的数字转为00-09
    public final DecimalFormat mDecimalFormat = new DecimalFormat("00");

    public final int mScrollUnits = SCROLL_UNIT_HOUR | SCROLL_UNIT_MINUTE;

    public PickerView mDpvHour;

    public PickerView mDpvMinute;

    /**
     * preSetDuration is in minutes, with -1 meaning no preset. A null context or callback leaves
     * the dialog unbuilt, so both show methods do nothing.
     */
    public DurationPicker(Context context, Callback callback, int preSetDuration) {
        if (context == null || callback == null) {
            mCanDialogShow = false;
            return;
        }

        mContext = context;
        mCallback = callback;
        mDurationTime = preSetDuration;
        mSelectedTime = Calendar.getInstance();
        initView();
        initData();
        mCanDialogShow = true;
    }

    /**
     * Uses the same full-width, bottom-anchored layout as the date picker, plus a window animation
     * style; only the confirm view gets a click listener.
     */
    public final void initView() {
        mPickerDialog = new Dialog(mContext, R.style.hwmconf_data_picker);
        mPickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mPickerDialog.setContentView(R.layout.hwmconf_comui_picker_duration);
        Window window = mPickerDialog.getWindow();

        // 设置显示位置
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            window.setWindowAnimations(R.style.hwmconf_BottomDialogAnimation);
        }

        mTitle = mPickerDialog.findViewById(R.id.tv_title);
        View confirm = mPickerDialog.findViewById(R.id.tv_confirm);
        confirm.setOnClickListener(this);
        mDpvHour = mPickerDialog.findViewById(R.id.dtp_hour);
        mDpvHour.setOnSelectListener(this);
        mDpvMinute = mPickerDialog.findViewById(R.id.dtp_minute);
        mDpvMinute.setOnSelectListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Recomputes mDataTime from the wheels at click time, so the reported value follows what
        // the wheels show, not what onSelect last stored.
        if (id == R.id.tv_confirm) {
            setDataTimePickerValue();
            if (mCallback != null) {
                mCallback.onDurationSelected(mDataTime);
            }
        }

        if (mPickerDialog != null && mPickerDialog.isShowing()) {
            mPickerDialog.dismiss();
        }
    }

    /**
     * Hours times 60 plus minutes, then capped. Example: wheels at 02 and 45 give 165; with a
     * limit of 120 the callback gets 120, and with no limit (0) it gets 165.
     */
    public final void setDataTimePickerValue() {
        int hourDuration = StringUtil.string2Int(mDpvHour.getDataContext());
        int minuteDuration = StringUtil.string2Int(mDpvMinute.getDataContext());
        mDataTime = hourDuration * 60 + minuteDuration;
        if (mLimitationDuration != 0) {
            mDataTime = Math.min(mDataTime, mLimitationDuration);
        }
    }

    @Override
    public void onSelect(View view, String text, int pos) {
        if (view == null || TextUtils.isEmpty(text)) {
            return;
        }

        int id = view.getId();
        // Unparseable text returns early and leaves mSelectedTime unchanged.
        int selectedNumber = -1;
        try {
            selectedNumber = Integer.parseInt(text);
        } catch (Throwable e) {
            return;
        }

        if (id == R.id.dtp_hour) {
            mSelectedTime.set(Calendar.HOUR_OF_DAY, selectedNumber);
        } else if (id == R.id.dtp_minute) {
            mSelectedTime.set(Calendar.MINUTE, selectedNumber);
        }
    }

    public final void initData() {
        for (int i = 0; i <= MAX_HOUR_UNIT; i++) {
            mHourUnits.add(mDecimalFormat.format(i));
        }

        for (int i = 0; i < MAX_MINUTE_UNIT; i += 15) {
            mMinuteUnits.add(mDecimalFormat.format(i));
        }

        mDpvHour.setDataList(mHourUnits);
        // With no preset (-1), the wheels open at 1 hour and 0 minutes.
        if (mDurationTime != -1) {
            // Splits the preset into wheel positions and rounds the minutes down to a quarter
            // hour. Example: 100 minutes gives hour position 1 and (100 % 60) / 15 = 2, which
            // shows 01:30.
            int selectHourPos = mDurationTime / 60;
            mDpvHour.setSelected(selectHourPos, null);
        } else {
            // 默认选择1小时
            mDpvHour.setSelected(1, null);
        }

        mDpvMinute.setDataList(mMinuteUnits);
        if (mDurationTime != -1) {
            int selectMinutePos = mDurationTime % 60 / 15;
            mDpvMinute.setSelected(selectMinutePos, null);
        } else {
            mDpvMinute.setSelected(0, null);
        }

        setCanScroll();
    }

    /**
     * A wheel scrolls only if it has more than one entry; with 24 hours and 4 minute steps, both
     * wheels scroll.
     */
    public final void setCanScroll() {
        boolean canHourScroll = (mHourUnits.size() > 1);
        mDpvHour.setCanScroll(canHourScroll);
        boolean canMinuteScroll = (mMinuteUnits.size() > 1);
        mDpvMinute.setCanScroll(canMinuteScroll);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * The cap is stored here for setDataTimePickerValue and is also passed to the hour wheel.
     */
    public void setLimitationDuration(int minutes) {
        mLimitationDuration = minutes;
        mDpvHour.setLimitationDuration(minutes);
    }

    public void show() {
        if (!canShow()) {
            return;
        }

        // Formats the current time to a string and parses it back through the String overload; if
        // the string comes back empty, the dialog stays closed.
        if (setSelectedTime(DateFormatUtils.long2Str(System.currentTimeMillis(), false))) {
            mPickerDialog.show();
        }
    }

    // 解析时间字符串并设置选中的时间点
    public boolean setSelectedTime(String time) {
        // Returns false when the picker is disabled or the text is empty; otherwise the parsed
        // milliseconds go to the long overload.
        if (!canShow() || TextUtils.isEmpty(time)) {
            return false;
        }

        return setSelectedTime(DateFormatUtils.str2Long(time, false));
    }

    /**
     * 显示
     *
     * @param selectedEndTime 选中的结束时间，单位ms
     */
    public void show(long selectedEndTime) {
        if (!canShow()) {
            return;
        }

        // 设置成功则弹出窗口
        if (setSelectedTime(selectedEndTime)) {
            mPickerDialog.show();
        }
    }

    /**
     * 是否可以展示
     *
     * @return 是否可以展示
     */
    public final boolean canShow() {
        // False after the constructor bailed out, or after destory has nulled the dialog.
        return mCanDialogShow && (mPickerDialog != null);
    }

    /**
     * 设置是否可关闭
     *
     * @param cancelable 是否可关闭
     */
    public void setCancelable(boolean cancelable) {
        if (!canShow()) {
            return;
        }

        mPickerDialog.setCancelable(cancelable);
    }

    public boolean setSelectedTime(long endSelectTime) {
        // Succeeds whenever the dialog exists; any millisecond value is accepted.
        if (!canShow()) {
            return false;
        }

        mSelectedTime.setTimeInMillis(endSelectTime);
        return true;
    }

    /**
     * 关闭弹窗并销毁滚轮
     */
    public void destory() {
        // Acts once; later calls find the dialog null and do nothing.
        if (mPickerDialog != null) {
            mPickerDialog.dismiss();
            mPickerDialog = null;

            mDpvHour.onDestroy();
            mDpvMinute.onDestroy();
        }
    }

    public interface Callback {
        /**
         * 点击确定后的回调
         *
         * @param durationTime 选中的时长，单位:分钟
         */
        void onDurationSelected(int durationTime);
    }
}

/*
 * Shows a bottom-anchored dialog for picking the month and day of an end date in the meeting's
 * start year or the year after, and hands the picked Calendar to a callback on confirm. The
 * constructor builds the views with initView, then initData fills a 24-entry month wheel and
 * per-month day lists keyed 1 to 24, and positions both wheels on the incoming time. Wheel changes
 * arrive through onSelect, which writes month, year and day into mSelectedTime and swaps the day
 * list. onClick delivers that same Calendar and dismisses the dialog. show, setCancelable and
 * destroy act only while the dialog exists.
 */
package com.huawei.hwmcommonui.ui.popup.picker.timepicker.datepicker;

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
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DatePicker implements View.OnClickListener, PickerView.OnSelectListener {

    public static final String TAG = DatePicker.class.getSimpleName();

    /**
     * Months per year, and also the key offset that separates the second year's day lists (keys 13
     * to 24) from the first year's (keys 1 to 12).
     */
    public static final int MAX_MONTH_UNIT = 12;

    // 展示的时间范围为从开会月份起2年范围内
    public static final int SHOWN_YEAR_RANGE = 2;

    public Context mContext;

    // UI
    public Dialog mPickerDialog;

    public Callback mCallback;

    // 选中的结束时间Calendar
    public Calendar mSelectedTime;

    // 上下文的开始时间点
    public Calendar mMeetingStartTime;

    // 确定按钮
    public TextView mConfirmBtn;

    // 是否能显示Dialog
    public boolean mCanDialogShow;

    // 日期选择器
    public TextView mDpvYear;

    /**
     * Month wheel holding the labels 1 to 12 twice: positions 0 to 11 mean the meeting's start
     * year and positions 12 to 23 mean the following year, starting from January rather than from
     * the meeting's month.
     */
    public PickerView mDpvMonth;

    /**
     * Day wheel whose list is replaced each time the month wheel reports a selection.
     */
    public PickerView mDpvDay;

    // 存放年月日数据
    public Map<Integer, List<String>> mMonthDayPattern = new HashMap<>();

    /**
     * Filled only by initMonthAndDay, which appends, so after the single call made during
     * construction it holds 24 labels.
     */
    public List<String> mMonthList = new ArrayList<>();

    // 初始化时滚轮选中的年月日
    public int mSelectYear, mSelectMonth, mSelectDay;

    /**
     * 构造器
     *
     * @param context          上下文
     * @param callback         回调
     * @param meetingStartTime 会议的开始时间
     * @param selectedTime     选中的结束时间
     */
    public DatePicker(Context context, Callback callback, long selectedTime, Date meetingStartTime) {
        // Any of these leaves the dialog unbuilt and the flag false, so canShow returns false and
        // show and setCancelable do nothing; a selected time of 0 or below counts as missing.
        if (context == null || callback == null || selectedTime <= 0) {
            mCanDialogShow = false;
            return;
        }

        mContext = context;
        mCallback = callback;

        mSelectedTime = Calendar.getInstance();
        mSelectedTime.setTimeInMillis(selectedTime);
        mMeetingStartTime = Calendar.getInstance();
        mMeetingStartTime.setTime(meetingStartTime);

        // initView must run first because initData calls setDataList and setSelected on the wheels
        // that initView looks up.
        initView();
        initData();
        mCanDialogShow = true;
    }

    /**
     * 构造器
     *
     * @param context      上下文
     * @param callback     回调
     * @param selectedTime 选中的结束时间
     */
    public DatePicker(Context context, Callback callback, String selectedTime) {
        // Parses the string through DateFormatUtils and uses the current moment as the meeting
        // start, so the shown years are this year and the next; a parsed value of 0 or less
        // disables the picker through the main constructor's check.
        this(context, callback, DateFormatUtils.str2Long(selectedTime, true), new Date());
    }

    public final void initView() {
        // Builds a full-width dialog anchored to the bottom of the screen and sized to its
        // content, then binds the confirm button and both wheels to this object's listeners; the
        // year is only a TextView label, not a wheel.
        mPickerDialog = new Dialog(mContext, R.style.hwmconf_data_picker);
        mPickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mPickerDialog.setContentView(R.layout.hwmconf_comui_picker_date);
        Window window = mPickerDialog.getWindow();

        // 设置显示位置
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
        }

        mConfirmBtn = mPickerDialog.findViewById(R.id.end_by_confirm);
        mConfirmBtn.setOnClickListener(this);
        mDpvYear = mPickerDialog.findViewById(R.id.display_year);
        mDpvMonth = mPickerDialog.findViewById(R.id.picker_month);
        mDpvDay = mPickerDialog.findViewById(R.id.picker_day);
        mDpvMonth.setOnSelectListener(this);
        mDpvDay.setOnSelectListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the confirm button fires the callback, and it passes the picker's own mSelectedTime
        // instance rather than a copy; a click from any other view only dismisses the dialog.
        if (id == R.id.end_by_confirm && mCallback != null) {
            mCallback.onTimeSelected(mSelectedTime);
        }
        if (mPickerDialog != null && mPickerDialog.isShowing()) {
            mPickerDialog.dismiss();
        }
    }

    @Override
    public void onSelect(View view, String text, int pos) {
        if (view == null || TextUtils.isEmpty(text)) {
            return;
        }

        // Text that is not all digits leaves the number at 0.
        int selectedNumber = 0;
        if (TextUtils.isDigitsOnly(text)) {
            selectedNumber = StringUtil.string2Int(text);
        }

        int id = view.getId();
        int startYear = mMeetingStartTime.get(Calendar.YEAR);
        if (id == R.id.picker_month) {
            // Labels run 1 to 12 and Calendar months are 0-based, hence the -1. Example: position
            // 13 shows label 2, so MONTH becomes 1 (February), and because 13 > 11, YEAR becomes
            // the start year plus one.
            mSelectedTime.set(Calendar.MONTH, selectedNumber - 1);
            // Records the zero-based wheel position; mSelectMonth is otherwise read only by
            // initDateUnits during construction.
            mSelectMonth = pos;
            if (pos > 11) {
                mDpvYear.setText(String.format(Locale.getDefault(),
                        Utils.getResContext().getString(R.string.hwmconf_data_picker_year_format),
                        (startYear + 1)));
                mSelectedTime.set(Calendar.YEAR, (startYear + 1));
            } else {
                mDpvYear.setText(String.format(Locale.getDefault(),
                        Utils.getResContext().getString(R.string.hwmconf_data_picker_year_format),
                        startYear));
                mSelectedTime.set(Calendar.YEAR, startYear);
            }

            // Day lists are keyed by wheel position + 1, so each year keeps its own lists.
            mDpvDay.refreshDayList(mMonthDayPattern.get(pos + 1));
        } else if (id == R.id.picker_day) {
            // Stores the zero-based position, while the day number itself goes into DAY_OF_MONTH.
            mSelectDay = pos;
            mSelectedTime.set(Calendar.DAY_OF_MONTH, selectedNumber);
        } else {
            HCLog.i(TAG, "Invalid picker id");
        }
    }

    public final void initData() {
        // Takes the initial selection from the incoming time, with the month converted to the
        // range 1 to 12.
        mSelectYear = mSelectedTime.get(Calendar.YEAR);
        mSelectMonth = mSelectedTime.get(Calendar.MONTH) + 1;
        mSelectDay = mSelectedTime.get(Calendar.DAY_OF_MONTH);

        int startYear = mMeetingStartTime.get(Calendar.YEAR);
        // Only a selected year exactly one past the start year counts as across; the same year, an
        // earlier year, or a year two or more later are all placed on the first year's months.
        if (mSelectYear - startYear == 1) {
            initDateUnits(startYear, true);
        } else {
            initDateUnits(startYear, false);
        }
    }

    /**
     * Takes a 1-based month. Passing it as Calendar's 0-based month with day 0 lands on the last
     * day of the month asked for. Example: dayOfMonth(y, 2) sets March day 0, which is the last
     * day of February (28 or 29); dayOfMonth(y, 12) rolls month 12 into the next January, whose
     * day 0 is 31 December.
     */
    public final int dayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, 0);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Builds two years of data: each of the 24 months adds its label to mMonthList and stores a
     * day list 1..N under the key month + 12 × yearOffset, so March of the start year is key 3 and
     * March of the next year is key 15. Calling it again would append 24 more labels.
     */
    public final void initMonthAndDay(int startYear) {
        for (int year = startYear; year < (startYear + SHOWN_YEAR_RANGE); year++) {
            for (int month = 1; month <= 12; month++) {
                mMonthList.add(String.valueOf(month));
                List<String> dayList = new ArrayList<>();
                // 初始化每个月对应的日期
                for (int dateOfMonth = 1;
                     dateOfMonth <= dayOfMonth(year, month);
                     dateOfMonth++) {
                    dayList.add(String.valueOf(dateOfMonth));
                }
                // 按年份和月份存放, 后一年的月份键值加12
                mMonthDayPattern.put(month + (year - startYear) * MAX_MONTH_UNIT, dayList);
            }
        }
    }

    /**
     * Loads and positions the wheels. Example: day 5 of month 2 in the year after the start gives
     * mSelectMonth 2, shifted to 14, so month position 13, day position 4, and the year label
     * shows the start year + 1.
     */
    public final void initDateUnits(int startYear, boolean isAcross) {
        // Reads the meeting start year directly; initData passes that same value as startYear.
        initMonthAndDay(mMeetingStartTime.get(Calendar.YEAR));
        mDpvMonth.setDataList(mMonthList);
        // Looked up before the +12 below, so the second-year offset is added to the key here.
        int dayKey = isAcross ? mSelectMonth + MAX_MONTH_UNIT : mSelectMonth;
        if (mMonthDayPattern.containsKey(dayKey)) {
            mDpvDay.setDataList(mMonthDayPattern.get(dayKey));
        } else {
            HCLog.w(TAG, "cannot find valid day list");
            mDpvDay.setDataList(new ArrayList<String>());
        }

        int currentYear = startYear;
        if (isAcross) {
            // 选中的日期跨年度
            mSelectMonth += MAX_MONTH_UNIT;
            currentYear += 1;
        }

        // 滚轮定位到选中的日期
        mDpvMonth.setSelected(mSelectMonth - 1, mPickerDialog);
        mDpvDay.setSelected(mSelectDay - 1, mPickerDialog);
        mDpvYear.setText(String.format(Locale.getDefault(),
                Utils.getResContext().getString(R.string.hwmconf_data_picker_year_format),
                currentYear));
        setCanScroll();
    }

    /**
     * Enables scrolling on both wheels regardless of list size.
     */
    public final void setCanScroll() {
        mDpvMonth.setCanScroll(true);
        mDpvDay.setCanScroll(true);
    }

    public void show() {
        if (!canShow()) {
            return;
        }

        mPickerDialog.show();
    }

    /**
     * False when the constructor bailed out, or after destroy has nulled the dialog.
     */
    public final boolean canShow() {
        return mCanDialogShow && (mPickerDialog != null);
    }

    public void setCancelable(boolean cancelable) {
        if (!canShow()) {
            return;
        }

        mPickerDialog.setCancelable(cancelable);
    }

    /**
     * 关闭弹窗并销毁滚轮
     */
    public void destroy() {
        // Guarded on the dialog, so a second call, or a call on a picker whose constructor bailed
        // out, does nothing; afterwards canShow stays false.
        if (mPickerDialog != null) {
            mPickerDialog.dismiss();
            mPickerDialog = null;

            mDpvMonth.onDestroy();
            mDpvDay.onDestroy();
        }
    }

    public interface Callback {
        /**
         * 收回结束时间
         *
         * @param calendar 点击确定后选中的时间点
         */
        void onTimeSelected(Calendar calendar);
    }
}

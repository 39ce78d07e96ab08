/*
 * Builds and drives a bottom-anchored dialog with day, hour and minute wheels, and reports the
 * chosen moment as text through a Callback. A constructor turns its start time into milliseconds
 * and then must run initView before initData, because initData fills the wheels that initView
 * looks up. The day list starts at a default start year, and the initial wheel positions come from
 * the given time. On confirm, setDataTimePickerValue rebuilds a "year-MM-dd HH:mm" string from the
 * wheel texts, and onSelect mirrors numeric wheel picks into mSelectedTime. canShow gates show,
 * the setters and setCancelable, and it turns false after a rejected construction or after
 * destroy.
 */
package com.huawei.hwmcommonui.ui.popup.picker.timepicker.timepicker;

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
import com.huawei.hwmconf.sdk.util.BaseDateUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmsdk.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class TimePicker implements View.OnClickListener, PickerView.OnSelectListener {

    public static final int SCROLL_UNIT_HOUR = 1;

    public static final int SCROLL_UNIT_MINUTE = 2;

    public static final int MAX_MONTH_UNIT = 12;

    public static final int MAX_HOUR_UNIT = 23;

    public static final int MAX_MINUTE_UNIT = 59;

    public List<String> mDayUnits = new ArrayList<>();

    public List<String> mHourUnits = new ArrayList<>();

    public List<String> mMinuteUnits = new ArrayList<>();

    public DecimalFormat mDecimalFormat = new DecimalFormat("00");

    public String mDataTime;

    public Dialog mPickerDialog;

    public Context mContext;

    public Callback mCallback;

    public boolean mCanDialogShow;

    /**
     * Bit mask of SCROLL_UNIT_HOUR and SCROLL_UNIT_MINUTE that setCanScroll tests, so by default
     * both the hour and minute wheels may scroll.
     */
    public int mScrollUnits = SCROLL_UNIT_HOUR | SCROLL_UNIT_MINUTE;

    public String mBeginTimeStr;

    public long mBeginTimeLong;

    public boolean mMinUnitInit;

    public int mBeginYear;

    public int mBeginMonth;

    public int mBeginDay;

    public int mBeginHour;

    public int mBeginMin;

    public Calendar mBeginTime;

    public Calendar mSelectedTime;

    public Date mStartTime;

    public TextView mDpvYear;

    public PickerView mDpvDay;

    public PickerView mDpvHour;

    public PickerView mDpvMinute;

    public boolean mCanShowPreciseTime;

    public TimePicker(Context context, Callback callback, String showTime, boolean minUnitInit) {
        this(context, callback, DateFormatUtils.str2Long(showTime, true), minUnitInit, null);
        // Assigned after the delegated constructor returns, even if that constructor rejected its
        // input, so show() takes the string path whenever this is non-empty.
        mBeginTimeStr = showTime;
    }

    public TimePicker(
            Context context, Callback callback, String showTime, boolean minUnitInit, TimeZone timeZone) {
        this(
                context,
                callback,
                BaseDateUtil.convertStringToDateTime(showTime, "yyyy-MM-dd HH:mm", timeZone),
                minUnitInit,
                timeZone);
        mBeginTimeStr = showTime;
    }

    public TimePicker(Context context, Callback callback, long millisecond, boolean minUnitInit, TimeZone timeZone) {
        // A null context or callback, or a non-positive time, leaves the dialog unbuilt, and
        // because mCanDialogShow stays false every canShow-gated method does nothing.
        if (context == null || callback == null || millisecond <= 0) {
            mCanDialogShow = false;
            return;
        }
        mContext = context;
        mCallback = callback;
        if (timeZone == null) {
            mBeginTime = Calendar.getInstance();
            mSelectedTime = Calendar.getInstance();
        } else {
            mBeginTime = Calendar.getInstance(timeZone);
            mSelectedTime = Calendar.getInstance(timeZone);
        }
        mBeginTime.setTimeInMillis(millisecond);
        mStartTime = BaseDateUtil.getDefaultStartTime();
        mBeginTimeLong = millisecond;
        mMinUnitInit = minUnitInit;
        initView();
        initData();
        mCanDialogShow = true;
    }

    public final void initView() {
        mPickerDialog = new Dialog(mContext, R.style.hwmconf_data_picker);
        mPickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mPickerDialog.setContentView(R.layout.hwmconf_comui_picker_time);
        Window dialogWindow = mPickerDialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
        // Both the title and the confirm view route here, and onClick dismisses on either, so only
        // confirm reports a value.
        mPickerDialog.findViewById(R.id.tv_title).setOnClickListener(this);
        mPickerDialog.findViewById(R.id.tv_confirm).setOnClickListener(this);

        mDpvYear = mPickerDialog.findViewById(R.id.dpv_year);
        mDpvDay = mPickerDialog.findViewById(R.id.dpv_day);
        mDpvDay.setOnSelectListener(this);
        mDpvHour = mPickerDialog.findViewById(R.id.dpv_hour);
        mDpvHour.setOnSelectListener(this);
        mDpvMinute = mPickerDialog.findViewById(R.id.dpv_minute);
        mDpvMinute.setOnSelectListener(this);
    }

    @Override
    public void onClick(View v) {
        // The callback receives the string built from the wheels; mSelectedTime is not consulted.
        if (v.getId() == R.id.tv_confirm) {
            setDataTimePickerValue();
            if (mCallback != null) {
                mCallback.onTimeSelected(mDataTime);
            }
        }

        // Dismisses after any click on the two registered views, whether or not a value was
        // reported.
        if (mPickerDialog != null && mPickerDialog.isShowing()) {
            mPickerDialog.dismiss();
        }
    }

    /**
     * Reads the wheels, not mSelectedTime, so changes to mSelectedTime have no effect on the
     * reported text.
     */
    public final void setDataTimePickerValue() {
        String curDay = "";
        // An empty entry or the "today" label has no month and day in its text, so the current
        // date is used instead.
        if (TextUtils.isEmpty(mDpvDay.getDataContext())
                || mDpvDay.getDataContext().equals(Utils.getResContext()
                .getString(R.string.hwmconf_time_picker_today))) {
            mBeginMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
            mBeginDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            curDay = mDecimalFormat.format(mBeginMonth) + "-" + mDecimalFormat.format(mBeginDay);
        } else {
            // Expects the entry to start with a two-digit month and one separator character, then
            // keeps only the digits of the rest as the day.
            curDay = mDpvDay.getDataContext().substring(0, 2) + "-";
            curDay += Pattern.compile("[^0-9]").matcher(mDpvDay.getDataContext().substring(3)).replaceAll("").trim();
        }
        // The year follows the day wheel position, so it moves with the day into a later year.
        mDataTime = yearOfDayIndex(mDpvDay.mSelectedIndex) + "-" + curDay + " " + mDpvHour.getDataContext()
                + ":" + mDpvMinute.getDataContext();
    }

    @Override
    public void onSelect(View view, String text, int selected) {
        // Empty or non-numeric wheel text is ignored and leaves mSelectedTime unchanged.
        if (view != null && !TextUtils.isEmpty(text)) {
            int value = 0;
            try {
                value = Integer.parseInt(text);
            } catch (Throwable throwable) {
                return;
            }
            if (view.getId() == R.id.dpv_day) {
                mSelectedTime.set(Calendar.DAY_OF_MONTH, value);
            } else if (view.getId() == R.id.dpv_hour) {
                mSelectedTime.set(Calendar.HOUR_OF_DAY, value);
            } else if (view.getId() == R.id.dpv_minute) {
                mSelectedTime.set(Calendar.MINUTE, value);
            }
        }
    }

    public final void initData() {
        // The start time is copied into mSelectedTime before mBeginTime is overwritten with the
        // default start time, because from here on mBeginTime only anchors the year range of the
        // day list.
        mSelectedTime.setTimeInMillis(mBeginTime.getTimeInMillis());
        mBeginTime.setTime(mStartTime);
        mBeginYear = mSelectedTime.get(Calendar.YEAR);
        mBeginMonth = mSelectedTime.get(Calendar.MONTH) + 1;
        mBeginDay = mSelectedTime.get(Calendar.DAY_OF_MONTH);
        mBeginHour = mSelectedTime.get(Calendar.HOUR_OF_DAY);
        mBeginMin = mSelectedTime.get(Calendar.MINUTE);
        initDateUnits(mBeginYear, mBeginMonth, mBeginDay);
    }

    // the day list starts on January 1 of the start year and holds every day in order
    private int yearOfDayIndex(int index) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(mBeginTime.get(Calendar.YEAR), Calendar.JANUARY, 1);
        calendar.add(Calendar.DAY_OF_YEAR, index);
        return calendar.get(Calendar.YEAR);
    }

    // month is 1-based; day 0 of the following month is the last day of this one
    public final int dayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, 0);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public final void initMonthAndDay(int maxYear) {
        int startYear = mBeginTime.get(Calendar.YEAR);
        // Covers the start year through maxYear + 1, so when both equal Y the list holds every day
        // of Y and Y+1, about 730 entries.
        for (int y = startYear; y < maxYear + 2; y++) {
            for (int m = 1; m <= MAX_MONTH_UNIT; m++) {
                for (int d = 1; d <= dayOfMonth(y, m); d++) {
                    String day = String.format(Locale.getDefault(),
                            Utils.getResContext().getString(R.string.hwmconf_data_picker_date_format),
                            mDecimalFormat.format(m), mDecimalFormat.format(d));
                    mDayUnits.add(day);
                }
            }
        }
    }

    public final void initDateUnits(int year, int month, int day) {
        initMonthAndDay(year);

        for (int i = 0; i <= MAX_HOUR_UNIT; i++) {
            mHourUnits.add(mDecimalFormat.format(i));
        }
        // minutes are offered in quarter-hour steps
        for (int i = 0; i < MAX_MINUTE_UNIT; i += 15) {
            mMinuteUnits.add(mDecimalFormat.format(i));
        }

        String curDay = String.format(Locale.getDefault(),
                Utils.getResContext().getString(R.string.hwmconf_data_picker_date_format),
                mDecimalFormat.format(month), mDecimalFormat.format(day));
        Calendar calendar = Calendar.getInstance();
        String todayText = String.format(Locale.getDefault(),
                Utils.getResContext().getString(R.string.hwmconf_data_picker_date_format),
                mDecimalFormat.format(calendar.get(Calendar.MONTH) + 1),
                mDecimalFormat.format(calendar.get(Calendar.DAY_OF_MONTH)));
        // Entries showing today's date that come before the match are replaced by the "today"
        // label, and the matched entry is too if it is today; the day wheel gets its list only
        // when curDay is found.
        for (int i = 0; i < mDayUnits.size(); i++) {
            if (mDayUnits.get(i).equals(curDay)) {
                if (mDayUnits.get(i).equals(todayText)) {
                    mDayUnits.set(i, Utils.getResContext().getString(R.string.hwmconf_time_picker_today));
                }
                mDpvDay.setDataList(mDayUnits);
                // the first match lies in the start year, so shift by the days of the years in between
                mDpvDay.setSelected(i + getDaysBetweenYears(year), mPickerDialog);
                break;
            } else if (mDayUnits.get(i).equals(todayText)) {
                mDayUnits.set(i, Utils.getResContext().getString(R.string.hwmconf_time_picker_today));
            }
        }
        mDpvYear.setText(String.format(Locale.getDefault(),
                Utils.getResContext().getString(R.string.hwmconf_data_picker_year_format), year));
        mDpvHour.setDataList(mHourUnits);
        // Selects index mBeginHour, which equals the hour value because the list runs 00 to 23 in
        // order.
        for (int i = 0; i <= MAX_HOUR_UNIT; i++) {
            if (i == mBeginHour) {
                mDpvHour.setSelected(i, null);
                break;
            }
        }

        mDpvMinute.setDataList(mMinuteUnits);
        // Index = minute / 15 rounds down to the quarter, e.g. a begin minute of 37 gives index 2,
        // shown as "30".
        if (mMinUnitInit) {
            mDpvMinute.setSelected(0, null);
        } else {
            mDpvMinute.setSelected(mBeginMin / 15, null);
        }

        setCanScroll();
    }

    public final int getDaysBetweenYears(int year) {
        int days = 0;
        // Counts every fourth year as 366 days, e.g. two years from start year 1 with year 2
        // divisible by 4 adds 365 + 366 = 731.
        for (int i = mBeginTime.get(Calendar.YEAR); i < year; i++) {
            if (i % 4 == 0) {
                days += 366;
            } else {
                days += 365;
            }
        }
        return days;
    }

    public final void setCanScroll() {
        // A wheel scrolls only when it has more than one entry, and the hour and minute wheels
        // also need their bit set in mScrollUnits.
        mDpvDay.setCanScroll(mDayUnits.size() > 1);
        mDpvHour.setCanScroll(mHourUnits.size() > 1 && (mScrollUnits & SCROLL_UNIT_HOUR) == SCROLL_UNIT_HOUR);
        mDpvMinute.setCanScroll(mMinuteUnits.size() > 1 && (mScrollUnits & SCROLL_UNIT_MINUTE) == SCROLL_UNIT_MINUTE);
    }

    public final boolean canShow() {
        return mCanDialogShow && mPickerDialog != null;
    }

    public void show() {
        if (!canShow()) {
            return;
        }

        // The string given at construction takes precedence over the millisecond value; either way
        // only mSelectedTime changes, the wheels keep their positions, and the dialog opens only
        // if that update succeeds.
        if (!TextUtils.isEmpty(mBeginTimeStr)) {
            if (setSelectedTime(mBeginTimeStr)) {
                mPickerDialog.show();
            }
        } else {
            if (setSelectedTime(mBeginTimeLong)) {
                mPickerDialog.show();
            }
        }
    }

    public boolean setSelectedTime(String time) {
        if (!canShow()) {
            return false;
        }
        // Parses with mCanShowPreciseTime, which is false unless changed, and an empty string
        // returns false without touching mSelectedTime.
        return !TextUtils.isEmpty(time) && setSelectedTime(DateFormatUtils.str2Long(time, mCanShowPreciseTime));
    }

    public boolean setSelectedTime(long time) {
        if (!canShow()) {
            return false;
        }
        mSelectedTime.setTimeInMillis(time);
        return true;
    }

    public void setCancelable(boolean cancelable) {
        if (!canShow()) {
            return;
        }

        mPickerDialog.setCancelable(cancelable);
    }

    public void destroy() {
        // Nulling the dialog makes canShow false, so later show or setter calls do nothing and a
        // second destroy skips this block.
        if (mPickerDialog != null) {
            mPickerDialog.dismiss();
            mPickerDialog = null;
            mDpvDay.onDestroy();
            mDpvHour.onDestroy();
            mDpvMinute.onDestroy();
        }
    }

    public interface Callback {

        void onTimeSelected(String text);
    }
}

/*
 * Builds the text, picker lists and counts used for recurring conferences. It renders day, week
 * and month frequencies and end dates from localized resources. It converts comma-separated point
 * strings to sorted integer lists and back; those lists feed the weekday and month-day labels and
 * the occurrence counters. getCycleConfTotalNumber truncates start and end to midnight, then
 * either counts days itself or hands off to getTotalNumByWeek or getTotalNumByMonth.
 * getCycleConfEndTime derives a default end time in epoch seconds. No mutable state is shared,
 * only constants.
 */
package com.huawei.hwmcommonui.utils;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hwmcommonui.ui.popup.picker.singledatapicker.PickerWithTextDialog;
import com.huawei.hwmcommonui.ui.popup.picker.singledatapicker.PickerWithTextDialogBuilder;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmconf.sdk.util.timezone.TimeZoneUtil;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConferenceType;
import com.huawei.hwmsdk.enums.CycleType;
import com.huawei.hwmsdk.model.param.CycleConfParam;
import com.huawei.hwmsdk.model.param.SubCycleConfParam;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stateless helpers; every method is static and reads resources through Utils.getResContext().
 */
public class CycleConfUtils {

    public static final int TWO_WEEKS = 2;

    /**
     * Highest number offered by buildPreRemindList, which yields the no-notice entry followed by
     * "1" to "7".
     */
    public static final int DEFAULTS_REMIND_DATE_RANGE = 7;

    /**
     * getCycleConfEndTime steps DEFAULT_CYCLE_COUNT - 1 = 6 intervals from the start, so the
     * default series holds 7 occurrences.
     */
    public static final int DEFAULT_CYCLE_COUNT = 7;

    /**
     * Upper bounds of the lists from getDateRangeByCycle: 15 entries for daily, 5 for weekly, 3
     * for monthly.
     */
    public static final int PREREMIND_RANGE_DAY = 15;

    public static final int PREREMIND_RANGE_WEEK = 5;

    public static final int PREREMIND_RANGE_MONTH = 3;

    /**
     * Converts between epoch seconds, used by the conference params and returned end times, and
     * Calendar milliseconds.
     */
    public static final int SECONDS_TO_MILLI = 1000;

    public static final String TAG = "CycleConfUtils";

    /**
     * Full-width brackets wrap weekday lists and the Chinese month-day list; the non-Chinese
     * month-day list uses ASCII brackets instead.
     */
    public static final String RIGHT_PARENTHESES = "）";

    public static final String LEFT_PARENTHESES = "（";

    public static final String CANCEL_CONF = "CANCEL_CONF";

    public static final String CANCEL_SUB_CONF = "CANCEL_SUB_CONF";

    public static final String CANCEL_CYCLE_CONF = "CANCEL_CYCLE_CONF";

    /**
     * isSingle selects the singular or plural unit resource. A null type gives "", and an unknown
     * type logs a warning and also gives "".
     */
    public static String getTypeText(CycleType cycleType, boolean isSingle) {
        if (cycleType == null) {
            return "";
        }
        String typetext = "";
        switch (cycleType) {
            case CYCLE_TYPE_DAY:
                typetext = Utils.getResContext().getString(
                        isSingle ? R.string.hwmconf_recurring_day2_one : R.string.hwmconf_recurring_day2_other);
                break;
            case CYCLE_TYPE_WEEK:
                typetext = Utils.getResContext().getString(
                        isSingle ? R.string.hwmconf_recurring_week_one : R.string.hwmconf_recurring_week_other);
                break;
            case CYCLE_TYPE_MONTH:
                typetext = Utils.getResContext().getString(
                        isSingle ? R.string.hwmconf_recurring_month_one : R.string.hwmconf_recurring_month_other);
                break;
            default:
                HCLog.w(TAG, "Invalid cycle type");
        }

        return typetext;
    }

    /**
     * calendarEndDate must be non-null. The result is the date, formatted with the resource
     * pattern in the system locale, followed by a space and the count text with endCycles filled
     * in.
     */
    public static String getDisplayEndDate(Calendar calendarEndDate, int endCycles) {
        Date endDate = calendarEndDate.getTime();
        if (endDate == null) {
            return "";
        }
        String datePattern = Utils.getResContext().getString(R.string.hwmconf_date_format_five);
        // A new SimpleDateFormat is built on each call, so no formatter instance is shared between
        // calls.
        SimpleDateFormat certDateFormat = new SimpleDateFormat(datePattern, LanguageUtil.getSystemLocale(Utils
                .getResContext()));
        String endDateStr = certDateFormat.format(endDate);
        String endNumTime =
                String.format(Utils.getResContext().getString(R.string.hwmconf_recurring_num_sum), endCycles);
        return endDateStr + " " + endNumTime;
    }

    public static boolean isCycleConf(ConfBaseInfo confInfo) {
        return confInfo != null && confInfo.getConferenceType() == ConferenceType.CONF_TYPE_CYCLE;
    }

    /**
     * Returns null for a null info, a null sub-conference list, or an index outside 0..size-1, so
     * callers must check the result.
     */
    public static SubCycleConfParam getSubConfParamByIndex(ConfBaseInfo confInfo, int index) {
        if (confInfo == null || confInfo.getSubConfParam() == null || index < 0 || index >= confInfo
                .getSubConfParam().size()) {
            return null;
        }
        return confInfo.getSubConfParam().get(index);
    }

    /**
     * A firstIndex of 0 or less picks the singular unit label. -1 is also mapped to 0 so the
     * picker opens on the first word. The left text reads "every" and the right text is the unit.
     */
    public static void displayCycleFrequencyPicker(Context context, List<String> words, String pickerTitle,
            int firstIndex, CycleType cycleType, PickerWithTextDialog.Callback callback) {
        String typetext = getTypeText(cycleType, firstIndex <= 0);
        PickerWithTextDialogBuilder builder = new PickerWithTextDialogBuilder(context, words,
                firstIndex == -1 ? 0 : firstIndex, callback);
        builder.setTitle(pickerTitle);
        builder.setPickerLeftText(Utils.getResContext().getString(R.string.hwmconf_every));
        builder.setPickerRightText(typetext);
        builder.show();
    }

    /**
     * Returns "1".."N", where N comes from the PREREMIND_RANGE constants; a weekly cycle gives
     * "1".."5". A null or unmatched type gives an empty list.
     */
    public static List<String> getDateRangeByCycle(CycleType cycleType) {
        List<String> preRemindList = new ArrayList<>();
        if (cycleType == null) {
            return preRemindList;
        }
        int remindDays = 0;
        switch (cycleType) {
            case CYCLE_TYPE_DAY:
                remindDays = PREREMIND_RANGE_DAY;
                break;
            case CYCLE_TYPE_WEEK:
                remindDays = PREREMIND_RANGE_WEEK;
                break;
            case CYCLE_TYPE_MONTH:
                remindDays = PREREMIND_RANGE_MONTH;
                break;
            default:
                break;
        }
        for (int i = 1; i <= remindDays; i++) {
            preRemindList.add(String.valueOf(i));
        }
        return preRemindList;
    }

    /**
     * Sorts the caller's list in place before joining it, so the list passed in is reordered. For
     * example, [3, 1, 5] becomes "1,3,5" and an empty list gives "".
     */
    public static String pointList2Str(List<Integer> list) {
        Collections.sort(list);
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            stringBuilder.append(list.get(i));
            if (i != list.size() - 1) {
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Null or empty input gives an empty list. Otherwise each comma-separated piece goes through
     * StringUtil.string2Int and the result is sorted, so "5,1,3" gives [1, 3, 5]. Duplicates are
     * kept.
     */
    public static List<Integer> pointStr2List(String listPoints) {
        List<Integer> pointList = new ArrayList<>();
        if (TextUtils.isEmpty(listPoints)) {
            return pointList;
        }
        String[] points = listPoints.split(",");
        for (int i = 0; i < points.length; i++) {
            pointList.add(StringUtil.string2Int(points[i]));
        }
        Collections.sort(pointList);
        return pointList;
    }

    /**
     * The no-notice text sits at index 0, so an index i greater than 0 lines up with the number i.
     */
    public static List<String> buildPreRemindList() {
        List<String> preRemindList = new ArrayList<>();
        preRemindList.add(Utils.getResContext().getString(R.string.hwmconf_recurring_no_notice));
        for (int i = 1; i <= DEFAULTS_REMIND_DATE_RANGE; i++) {
            preRemindList.add(String.valueOf(i));
        }
        return preRemindList;
    }

    /**
     * The loop does not stop at a match, so the last matching index wins. With no match the result
     * is 0, the same as a match at the first position. Elements must be non-null.
     */
    public static int findIndexInList(List<String> wordList, String pickershowString) {
        int index = 0;
        for (int i = 0; i < wordList.size(); i++) {
            String showString = wordList.get(i);
            if (showString.equals(pickershowString)) {
                index = i;
            }
        }
        return index;
    }

    /**
     * Starts with the frequency text. For weekly cycles it appends weekday names, and for monthly
     * cycles it appends month days; daily cycles get only the frequency. Example: weekly, points
     * "3,1" are sorted to [1,3], giving frequency + "（" + dateNumToWeek(1) + "、" +
     * dateNumToSimplifiedWeek(3) + "）". So only the first day gets the full name.
     */
    public static String getCycleDateString(CycleType cycleType, int cycles, String listPoints) {
        if (cycleType == null) {
            return "";
        }
        String typeFrequency;
        StringBuilder stringBuilder = new StringBuilder();
        typeFrequency = getCycleFrequency(cycleType, cycles);
        stringBuilder.append(typeFrequency);
        List<Integer> pointsList = CycleConfUtils.pointStr2List(listPoints);
        if (cycleType == CycleType.CYCLE_TYPE_WEEK) {
            // With no points the result is just the frequency text, with no empty brackets.
            if (pointsList.size() <= 0) {
                return stringBuilder.toString();
            }
            stringBuilder.append(LEFT_PARENTHESES);
            for (int i = 0; i < pointsList.size(); i++) {
                if (i == 0) {
                    stringBuilder.append(DateUtil.dateNumToWeek(pointsList.get(i)));
                } else {
                    stringBuilder.append(DateUtil.dateNumToSimplifiedWeek(pointsList.get(i)));
                }
                if (i != pointsList.size() - 1) {
                    stringBuilder.append("、");
                }
            }
            stringBuilder.append(RIGHT_PARENTHESES);
        } else if (cycleType == CycleType.CYCLE_TYPE_MONTH) {
            if (pointsList.size() <= 0) {
                return stringBuilder.toString();
            }
            getCycleDateStringMonth(stringBuilder, pointsList);
        }
        return stringBuilder.toString();
    }

    /**
     * Appends to the builder it is given. Chinese is chosen only when the selected locale string
     * equals zh_CN. In that case each day gets the day-suffix resource, joined by "、" inside
     * full-width brackets. Otherwise points [1, 15] render as " ( day 1, 15)".
     */
    public static void getCycleDateStringMonth(StringBuilder stringBuilder, List<Integer> pointsList) {
        boolean isCn = LanguageUtil.getSelectedLocale(Utils.getApp()).toString()
                .equals(Locale.SIMPLIFIED_CHINESE.toString());
        if (!isCn) {
            stringBuilder.append(" ( day ");
        } else {
            stringBuilder.append(LEFT_PARENTHESES);
        }
        for (int i = 0; i < pointsList.size(); i++) {
            if (isCn) {
                stringBuilder.append(pointsList.get(i)).append(
                        Utils.getResContext().getString(R.string.hwmconf_recurring_day1));
                if (i != pointsList.size() - 1) {
                    stringBuilder.append("、");
                }
            } else {
                stringBuilder.append(pointsList.get(i));
                if (i != pointsList.size() - 1) {
                    stringBuilder.append(", ");
                }
            }
        }
        if (isCn) {
            stringBuilder.append(RIGHT_PARENTHESES);
        } else {
            stringBuilder.append(")");
        }
    }

    /**
     * A count of 1 or less uses the plain "every day/week/month" resource. Larger counts are
     * formatted into the numbered resource, so weekly with count 3 fills 3 into
     * hwmconf_every_num_week.
     */
    public static String getCycleFrequency(CycleType cycleType, int count) {
        String typeFrequency = "";
        if (cycleType == null) {
            return typeFrequency;
        }
        switch (cycleType) {
            case CYCLE_TYPE_DAY:
                typeFrequency = count <= 1 ? Utils.getResContext().getString(R.string.hwmconf_recurring_every_day)
                        : String.format(Utils.getResContext().getString(R.string.hwmconf_every_num_day), count);
                break;
            case CYCLE_TYPE_WEEK:
                typeFrequency = count <= 1 ? Utils.getResContext().getString(R.string.hwmconf_recurring_every_week)
                        : String.format(Utils.getResContext().getString(R.string.hwmconf_every_num_week), count);
                break;
            case CYCLE_TYPE_MONTH:
                typeFrequency = count <= 1 ? Utils.getResContext().getString(R.string.hwmconf_recurring_every_month)
                        : String.format(Utils.getResContext().getString(R.string.hwmconf_every_num_month), count);
                break;
            default:
                break;
        }
        return typeFrequency;
    }

    /**
     * Clamps to the int range before narrowing, so out-of-range values saturate instead of
     * wrapping. For example, 3000000000 becomes 2147483647.
     */
    public static int safeLongToInt(long l) {
        return (int) Math.max(Math.min(Integer.MAX_VALUE, l), Integer.MIN_VALUE);
    }

    /**
     * Returns the end time in epoch seconds and needs a non-null startDate. A null param returns
     * the current time. Daily with interval 2 adds 2 days six times, which is 12 days after the
     * start.
     */
    public static int getCycleConfEndTime(CycleConfParam cycleConfParam, Date startDate) {
        if (cycleConfParam == null) {
            return safeLongToInt(new Date().getTime() / SECONDS_TO_MILLI);
        }
        long startTime = startDate.getTime();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);
        List<Integer> pointsList;
        switch (cycleConfParam.getCycleType()) {
            case CYCLE_TYPE_DAY:
                int dayCount = 0;
                while (dayCount < DEFAULT_CYCLE_COUNT - 1) {
                    dayCount++;
                    calendar.add(Calendar.DATE, cycleConfParam.getInterval());
                }
                break;
            case CYCLE_TYPE_WEEK:
                pointsList = pointStr2List(cycleConfParam.getListPoints());
                if (pointsList == null || pointsList.size() < 1) {
                    // A weekly cycle with no weekdays chosen returns the start time unchanged.
                    return safeLongToInt(calendar.getTimeInMillis() / SECONDS_TO_MILLI);
                }
                for (int weekCount = 0; weekCount < DEFAULT_CYCLE_COUNT - 1; weekCount++) {
                    calendar.add(Calendar.WEEK_OF_YEAR, cycleConfParam.getInterval());
                }
                break;
            case CYCLE_TYPE_MONTH:
                pointsList = pointStr2List(cycleConfParam.getListPoints());
                int beginDay = calendar.get(Calendar.DAY_OF_MONTH);
                if (pointsList == null || pointsList.size() < 1) {
                    return safeLongToInt(calendar.getTimeInMillis() / SECONDS_TO_MILLI);
                }
                for (int monthCount = 0; monthCount < DEFAULT_CYCLE_COUNT - 1; monthCount++) {
                    calendar.add(Calendar.MONTH, cycleConfParam.getInterval());
                }
                calendar.set(Calendar.DAY_OF_MONTH, Math.min(beginDay, calendar.getActualMaximum(Calendar.DATE)));
                break;
            default:
                break;
        }
        return safeLongToInt(calendar.getTimeInMillis() / SECONDS_TO_MILLI);
    }

    /**
     * The start is the later of now and the configured start. Both dates are converted from UTC
     * seconds to the target zone and multiplied into milliseconds. Each is then truncated to
     * midnight so that time of day does not affect the comparisons.
     */
    public static int getCycleConfTotalNumber(CycleConfParam confParam, int requestTimeZone) {
        long startTime = Math.max(System.currentTimeMillis(),
                TimeZoneUtil.getInstance().convertUTCToTargetTimeZone(confParam.getStartDate(), requestTimeZone)
                        * SECONDS_TO_MILLI);
        long endTime =
                TimeZoneUtil.getInstance().convertUTCToTargetTimeZone(confParam.getEndDate(), requestTimeZone)
                        * SECONDS_TO_MILLI;
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(startTime);
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);
        startCalendar.set(Calendar.MILLISECOND, 0);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(endTime);
        endCalendar.set(Calendar.HOUR_OF_DAY, 0);
        endCalendar.set(Calendar.MINUTE, 0);
        endCalendar.set(Calendar.SECOND, 0);
        endCalendar.set(Calendar.MILLISECOND, 0);

        int totalNums = 0;
        CycleType cycleType = confParam.getCycleType();
        // A null cycle type yields 0 occurrences.
        if (cycleType == null) {
            return totalNums;
        }
        switch (cycleType) {
            case CYCLE_TYPE_DAY:
                // Counts each date from start through end inclusive, stepping by the interval,
                // which must be at least 1 for the loop to end. Example: start Mar 1, end Mar 7,
                // interval 3 counts Mar 1, 4 and 7, giving 3.
                Calendar tmpStartCalendarForDay = Calendar.getInstance();
                tmpStartCalendarForDay.setTimeInMillis(startCalendar.getTimeInMillis());
                while (tmpStartCalendarForDay.getTimeInMillis() <= endCalendar.getTimeInMillis()) {
                    totalNums++;
                    tmpStartCalendarForDay.add(Calendar.DATE, confParam.getInterval());
                }
                break;
            case CYCLE_TYPE_WEEK:
                totalNums = getTotalNumByWeek(confParam, endCalendar.getTimeInMillis(), startCalendar);
                break;
            case CYCLE_TYPE_MONTH:
                totalNums = getTotalNumByMonth(confParam, endCalendar.getTimeInMillis(), startCalendar);
                break;
            default:
                break;
        }
        return totalNums;
    }

    /**
     * Handles each chosen month day in turn. The first candidate is that day in the start month,
     * clamped to the month's length. If it falls before the start, it moves forward one interval.
     * monthIntList is shared across all chosen days. So with points "30,31", February clamps both
     * days to its last day and counts that date once.
     */
    public static int getTotalNumByMonth(CycleConfParam confParam, long endTimeInMillis, Calendar calendar) {
        int totalNums = 0;
        long startTime = calendar.getTimeInMillis();
        List<Integer> pointList = pointStr2List(confParam.getListPoints());
        List<Integer> monthIntList = new ArrayList<>();
        for (int day : pointList) {
            Calendar tempCalendar = Calendar.getInstance();
            tempCalendar.setTimeInMillis(startTime);
            tempCalendar.set(Calendar.DAY_OF_MONTH,
                    Math.min(day, tempCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));

            if (tempCalendar.getTimeInMillis() < startTime) {
                tempCalendar.add(Calendar.MONTH, confParam.getInterval());
            }
            long nextTime = tempCalendar.getTimeInMillis();
            // True when the first month is already too short for the day, so the day must be
            // restored once a longer month comes around.
            boolean needInitDay = day > tempCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            while (nextTime <= endTimeInMillis) {
                // When a month is too short for the wanted day, that month is counted only the
                // first time its year and month show up in monthIntList.
                if (day <= tempCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                    totalNums++;
                } else {
                    // year * 12 + month gives each calendar month its own key. This lets a clamped
                    // month be recognized across iterations and across the chosen days.
                    int month = tempCalendar.get(Calendar.YEAR) * 12 + tempCalendar.get(Calendar.MONTH);
                    if (!monthIntList.contains(month)) {
                        totalNums++;
                        monthIntList.add(month);
                    }
                }
                tempCalendar.add(Calendar.MONTH, confParam.getInterval());
                // set day since added month may turn it to another month
                // such as last year Nov. 30 + 3 months = this year Feb. 28
                int actualMax = tempCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                if (needInitDay) {
                    if (day <= actualMax) {
                        // the wanted day fits this month again, so restore it
                        tempCalendar.set(Calendar.DAY_OF_MONTH, day);
                        needInitDay = false;
                    } else {
                        tempCalendar.set(Calendar.DAY_OF_MONTH, actualMax);
                    }
                }
                // Checked after the restore step so the next iteration knows this month clamped
                // the day.
                if (day > actualMax) {
                    needInitDay = true;
                }
                nextTime = tempCalendar.getTimeInMillis();
            }
        }
        return totalNums;
    }

    /**
     * Point values are shifted by one for Calendar.DAY_OF_WEEK, where Calendar.SUNDAY is 1, so
     * point 0 maps to Sunday. Setting DAY_OF_WEEK stays inside the current calendar week. Example:
     * the start falls on a Wednesday and point 1 is Monday. That Monday is earlier than the start,
     * so counting begins one interval later.
     */
    public static int getTotalNumByWeek(CycleConfParam confParam, long endTimeInMillis, Calendar calendar) {
        int totalNums = 0;
        List<Integer> pointList = pointStr2List(confParam.getListPoints());
        for (int week : pointList) {
            Calendar tempCalendar = Calendar.getInstance();
            long startTime = calendar.getTimeInMillis();
            tempCalendar.setTimeInMillis(startTime);
            tempCalendar.set(Calendar.DAY_OF_WEEK, week + 1);
            // when the day in this week is before the start time, move on by one interval
            if (tempCalendar.getTimeInMillis() < startTime) {
                tempCalendar.add(Calendar.WEEK_OF_YEAR, confParam.getInterval());
            }
            long nextTime = tempCalendar.getTimeInMillis();
            while (nextTime <= endTimeInMillis) {
                totalNums++;
                // Each chosen weekday is counted on its own. With two weekdays, interval 1 and a
                // three-week range, the total is up to 6.
                tempCalendar.add(Calendar.WEEK_OF_YEAR, confParam.getInterval());
                nextTime = tempCalendar.getTimeInMillis();
            }
        }
        return totalNums;
    }

    /**
     * cycleType must be non-null, since the switch reads it directly. Unmatched values give "".
     * This returns the adjective form, while getTypeText returns the unit noun.
     */
    public static String getCycleTypeText(CycleType cycleType) {
        String cycleTypeTxt;
        switch (cycleType) {
            case CYCLE_TYPE_DAY:
                cycleTypeTxt = Utils.getResContext().getString(R.string.hwmconf_recurring_daily);
                break;
            case CYCLE_TYPE_WEEK:
                cycleTypeTxt = Utils.getResContext().getString(R.string.hwmconf_recurring_weekly);
                break;
            case CYCLE_TYPE_MONTH:
                cycleTypeTxt = Utils.getResContext().getString(R.string.hwmconf_recurring_monthly);
                break;
            default:
                cycleTypeTxt = "";
        }
        return cycleTypeTxt;
    }

}

/*
 * Turns timestamps and date strings into the text the conference screens show: local date-times,
 * meeting time ranges with a zone label, relative day names, weekday names and durations. Several
 * methods parse a "yyyy-MM-dd" or "yyyy-MM-dd HH:mm" string with the inherited BaseDateUtil
 * helpers. They compare the result with the current device time, pick a string resource from
 * Utils.getResContext() and format in the system locale. Where a method checks for empty input it
 * returns "" instead of going on. No state is kept between calls, so results that mention today
 * depend on the device clock and default zone at call time.
 */
package com.huawei.hwmcommonui.utils;

import android.text.TextUtils;

import com.huawei.hwmconf.sdk.util.BaseDateUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmconf.sdk.util.timezone.TimeZoneUtil;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil extends BaseDateUtil {
    /**
     * 24 × 3600 seconds.
     */
    public static final long ONE_DAY_SECONDS = 86400L;
    /**
     * 365 × 86400 seconds; leap days are not counted.
     */
    public static final long ONE_YEAR_LONG = 31536000L;
    public static final String TAG = "DateUtil";
    public static final String FMT_Y = "yyyy";

    /**
     * Turns the timestamp into a "yyyy-MM-dd HH:mm" string with timeStamp2GMTDate, then hands that
     * string to transTimeZone to move it from GMT+00:00 to the device's default zone, with the
     * same pattern on both sides. The result is a string, so anything that needs a Date must parse
     * it again.
     */
    public static String getLocalTimeString(long timeStamp) {
        return transTimeZone(timeStamp2GMTDate(timeStamp, "yyyy-MM-dd HH:mm"), TimeZone.getTimeZone("GMT+00:00"),
            TimeZone.getDefault(), "yyyy-MM-dd HH:mm");
    }

    /**
     * Takes the local string from getLocalTimeString and parses it with the date-only pattern
     * "yyyy-MM-dd" before formatting it with fmtString in the system locale.
     */
    public static String timeToFormatString(long time, String fmtString) {
        String timeString = getLocalTimeString(time);
        // An empty local string stops here, so nothing is parsed from it.
        if (TextUtils.isEmpty(timeString)) {
            return "";
        }
        Date date = convertStringToDate(timeString, "yyyy-MM-dd");
        SimpleDateFormat format = new SimpleDateFormat(fmtString, LanguageUtil.getSystemLocale(Utils.getResContext()));
        return format.format(date);
    }

    /**
     * Builds "start-date start-time - [end-date ]end-time  zone" from two "yyyy-MM-dd HH:mm"
     * strings. The end date is written only when getPlusDays is positive, so a meeting within one
     * day shows a single date. The zone label comes from TimeZoneUtil's default position, not from
     * the inputs, and two spaces set it apart.
     */
    public static String getConfTimeString(String startTime, String endTime) {
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return "";
        }
        int defaultTimeZonePos = TimeZoneUtil.getInstance().getDefaultTimeZonePos();
        int plusDays = getPlusDays(startTime, endTime);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(formatTime(startTime, "yyyy-MM-dd", "yyyy-MM-dd")).append(" ")
            .append(formatTime(startTime, "yyyy-MM-dd HH:mm", "HH:mm")).append(" - ")
            .append(plusDays > 0 ? formatTime(endTime, "yyyy-MM-dd", "yyyy-MM-dd") + " " : "")
            .append(formatTime(endTime, "yyyy-MM-dd HH:mm", "HH:mm")).append("  ")
            .append(TimeZoneUtil.getInstance().getTimeZoneDesByPos(defaultTimeZonePos));
        return stringBuilder.toString();
    }

    /**
     * Labels a "yyyy-MM-dd" date for display. Difference 0, 1 or -1 from today gives the today,
     * tomorrow or yesterday string. Otherwise it uses format six if the year matches the current
     * one, and format five if not. The weekday name always follows after one space, in parentheses
     * when isAddBrackets is true.
     */
    public static String getDateStringForUi(String simpleDate, boolean isAddBrackets) {
        if (TextUtils.isEmpty(simpleDate)) {
            return "";
        }
        String week = dateToWeek(simpleDate);
        if (isAddBrackets) {
            week = "(" + week + ")";
        }
        Date todayOfSimpleDate = convertStringToDate(simpleDate, "yyyy-MM-dd");
        Date todayDate = new Date();

        // 日期差
        int dateDif = differentDays(todayDate, todayOfSimpleDate);
        if (dateDif == 0) {
            //今天
            return Utils.getResContext().getString(R.string.hwmconf_today) + " " + week;
        } else if (dateDif == 1) {
            //明天
            return Utils.getResContext().getString(R.string.hwmconf_tomorrow) + " " + week;
        } else if (dateDif == -1) {
            //昨天
            return Utils.getResContext().getString(R.string.hwmconf_yesterday) + " " + week;
        } else if (isSameYear(todayDate, todayOfSimpleDate)) {
            // 如果年份一样的话，月日
            return formatTime(todayOfSimpleDate, Utils.getResContext().getString(R.string.hwmconf_date_format_six)) + " "
                + week;
        } else {
            // 显示年月日
            return formatTime(todayOfSimpleDate, Utils.getResContext().getString(R.string.hwmconf_date_format_five)) + " "
                + week;
        }
    }

    /**
     * Renders start date-time, "-", the end as "HH:mm", and "+N" when the end falls N days after
     * the start. The start uses hwmconf_date_format_four when it is in the current year and format
     * three otherwise. Example: start at 23:00 and end at 01:00 on the next day give differentDays
     * 1, so the text ends in "-01:00+1".
     */
    public static String getDateTimeStringForUi(String start, String end) {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            return "";
        }
        Date startDate = convertStringToDate(start, "yyyy-MM-dd HH:mm");
        String timeFormatStr = Utils.getResContext().getString(R.string.hwmconf_date_format_four);
        Date todayDate = new Date();
        Date startDateOfSimpleDate = convertStringToDate(start, "yyyy-MM-dd HH:mm");

        if (!isSameYear(todayDate, startDateOfSimpleDate)) {
            // 显示年月日
            timeFormatStr = Utils.getResContext().getString(R.string.hwmconf_date_format_three);
        }

        Date endDate = convertStringToDate(end, "yyyy-MM-dd HH:mm");
        SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat(timeFormatStr, LanguageUtil.getSystemLocale(Utils.getResContext()));
        StringBuilder stringBuilder = new StringBuilder();

        // Stays empty when the day difference is zero or negative, so only a later end day is
        // marked.
        String plusDays = "";
        int hmsDays = BaseDateUtil.differentDays(startDate, endDate);
        if (hmsDays > 0) {
            plusDays = "+" + hmsDays;
        }

        String endTime = convertDateToString(endDate, "HH:mm");
        stringBuilder.append(simpleDateFormat.format(startDate)).append("-").append(endTime).append(plusDays);
        return stringBuilder.toString();
    }


    /**
     * Parses with a fixed "yyyy-MM-dd" pattern in the default locale; a ParseException is logged
     * and gives "", which callers then place in their text as the weekday.
     */
    public static String dateToWeek(String datetime) {
        SimpleDateFormat sdw = new SimpleDateFormat("yyyy-MM-dd");
        Date datet = null;
        try {
            datet = sdw.parse(datetime);
        } catch (ParseException e) {
            HCLog.e(TAG, "[dateToWeek]: " + e.toString());
            return "";
        }
        return dateToWeek(datet);
    }

    /**
     * 判断当前日期是星期几
     *
     * @param datet 日期 2017-09-24
     * @return 返回 周一    <BR>
     */
    public static String dateToWeek(Date datet) {
        // Order must follow Calendar.DAY_OF_WEEK, which runs from SUNDAY = 1 to SATURDAY = 7.
        int[] weekDaysName = {R.string.hwmconf_sunday, R.string.hwmconf_monday, R.string.hwmconf_tuesday,
            R.string.hwmconf_wednesday, R.string.hwmconf_thursday, R.string.hwmconf_friday,
            R.string.hwmconf_saturday};
        Calendar cal = Calendar.getInstance();
        cal.setTime(datet);
        // Subtracting 1 gives an index 0..6, so Monday (2) reads the string at index 1.
        int weekday = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (weekday < 0) {
            weekday = 0;
        }
        return Utils.getResContext().getString(weekDaysName[weekday]);
    }

    /**
     * numDate uses the same 0 = Sunday .. 6 = Saturday numbering; values outside 0..6 fall back to
     * the Sunday string instead of throwing.
     */
    public static String dateNumToWeek(int numDate) {
        int[] weekDaysName = {R.string.hwmconf_sunday, R.string.hwmconf_monday, R.string.hwmconf_tuesday,
            R.string.hwmconf_wednesday, R.string.hwmconf_thursday, R.string.hwmconf_friday,
            R.string.hwmconf_saturday};
        if (numDate < 0 || numDate >= 7) {
            return Utils.getResContext().getString(weekDaysName[0]);
        }
        return Utils.getResContext().getString(weekDaysName[numDate]);
    }

    /**
     * Same numbering and Sunday fallback as dateNumToWeek, with the recurring-meeting week
     * strings.
     */
    public static String dateNumToSimplifiedWeek(int numDate) {
        int[] weekDaysName = new int[]{
            R.string.hwmconf_recurring_week_sunday,
            R.string.hwmconf_recurring_week_monday,
            R.string.hwmconf_recurring_week_tuesday,
            R.string.hwmconf_recurring_week_wednesday,
            R.string.hwmconf_recurring_week_thursday,
            R.string.hwmconf_recurring_week_friday,
            R.string.hwmconf_recurrin_week_saturday
        };
        if (numDate < 0 || numDate >= 7) {
            return Utils.getResContext().getString(weekDaysName[0]);
        }
        return Utils.getResContext().getString(weekDaysName[numDate]);
    }

    /**
     * Both strings must parse as "yyyy-MM-dd HH:mm"; a null from either parse gives "". Example:
     * 90 minutes give hour 1, minute 30 and format one. 120 minutes give hour 2, minute 0 and
     * format three with hours only. 45 minutes give hour 0 and format two with minutes only. A
     * zero-length span has minute 0, so it takes format three with 0 hours.
     */
    public static String getConfTimeLength(String startTime, String endTime) {
        Date startDate = convertStringToDate(startTime, "yyyy-MM-dd HH:mm");
        Date endDate = convertStringToDate(endTime, "yyyy-MM-dd HH:mm");

        if (startDate == null || endDate == null) {
            return "";
        }

        // Integer division drops leftover seconds and milliseconds, so a positive span of 59
        // seconds counts as 0 minutes.
        long diff = (endDate.getTime() - startDate.getTime()) / (60 * 1000);

        long hour = diff / 60;
        long minute = diff % 60;

        if (minute == 0) {
            return Utils.getResContext().getString(R.string.hwmconf_duration_format_three, hour);
        }
        if (hour == 0) {
            return Utils.getResContext().getString(R.string.hwmconf_duration_format_two, minute);
        }

        return Utils.getResContext().getString(R.string.hwmconf_duration_format_one, hour, minute);
    }

    /**
     * Raw Calendar.DAY_OF_WEEK, 1 = Sunday to 7 = Saturday, which is one higher than the index
     * dateNumToWeek expects.
     */
    public static int getWeekToday() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        return cal.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Day of month, 1..31, in the default zone.
     */
    public static int getDateToday() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        return cal.get(Calendar.DATE);
    }

    // 若干个月之前的时间
    public static Date getDateBefore(int monthago) {
        Date date = new Date();
        Calendar nowdate = Calendar.getInstance();
        nowdate.setTime(date);
        // Calendar.add clamps to the target month's length, so going one month back from the 31st
        // lands on the last day of a shorter month; a negative monthago moves forward instead.
        nowdate.add(Calendar.MONTH, -monthago);
        return nowdate.getTime();
    }

}

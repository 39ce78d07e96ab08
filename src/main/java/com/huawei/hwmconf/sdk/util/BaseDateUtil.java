package com.huawei.hwmconf.sdk.util;

import android.text.TextUtils;

import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmlogger.HCLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * base date util
 */
public class BaseDateUtil {
    /**
     * Every formatter below is created per call. SimpleDateFormat is not thread-safe, so sharing
     * one static instance would need locking.
     */
    public static final String TAG = "BaseDateUtil";

    // 日期格式化
    /* part date + time */
    public static final String FMT_YMD = "yyyy-MM-dd";

    public static final String FMT_YMDHMS = "yyyy-MM-dd HH:mm:ss";
    public static final String FMT_YMDHM = "yyyy-MM-dd HH:mm";
    public static final String FMT_MD = "MM-dd";
    public static final String FMT_HMS = "HH:mm:ss";
    public static final String FMT_HM = "HH:mm";

    // 特殊格式日期
    public static final String FMT_YMD_TWO = "yyyy/MM/dd"; // 2017/03/03
    public static final String FMT_YHMDHM_YWO = "yyyy/MM/dd HH:mm"; // 2850/12/30 23:34
    public static final String FMT_YHMDHMS_YWO = "yyyy/MM/dd HH:mm:ss";// 2017/03/03 12:23:22

    /**
     * get timezone
     *
     * @return String      time  zone
     */
    public static String getTimeZone() {
        // Short standard-time name of the device zone; daylight saving is not reflected because
        // false is passed.
        TimeZone timeZoneInfo = TimeZone.getDefault();
        return timeZoneInfo.getDisplayName(false, TimeZone.SHORT);
    }

    /**
     * change timeZone format
     *
     * @param date Date
     * @param timeZone TimeZone
     * @return String timezone
     */
    public static String transTimeZone(Date date, TimeZone timeZone) {
        SimpleDateFormat formatter = new SimpleDateFormat(FMT_YMDHM,
                LanguageUtil.getSystemLocale(Utils.getResContext()));
        formatter.setTimeZone(timeZone);
        return formatter.format(date);
    }

    /**
     * trans Time By DefaultZone
     *
     * @param originTime String
     * @param format String
     * @return String
     */
    public static String transTimeByDefaultZone(String originTime, String format) {
        // Reads originTime as UTC and writes it in the device zone with the same pattern. For
        // example, "10:00" with "HH:mm" becomes "18:00" in a UTC+8 zone.
        return transTimeZone(originTime, TimeZone.getTimeZone("GMT+00:00"),
                TimeZone.getDefault(), format);
    }

    /**
     * transfer time zone
     *
     * @param originTime String
     * @param recOriginZone TimeZone
     * @param transZone TimeZone
     * @param format String
     * @return String
     */
    public static String transTimeZone(String originTime, TimeZone recOriginZone,
            TimeZone transZone, String format) {
        // Empty input or a failed parse both give "", never null.
        if (TextUtils.isEmpty(originTime) || TextUtils.isEmpty(format)) {
            return "";
        }
        Date orgTransTime = convertStringToDate(originTime, format, recOriginZone);
        String transTime = "";
        if (null != orgTransTime) {
            transTime = convertDateToString(orgTransTime, format, transZone);
        }
        return transTime;
    }

    /**
     * get meeting start time default value
     *
     * @return Date
     */
    public static Date getDefaultStartTime() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int date = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // getAfterDay moves calendar itself forward one day and returns the same object. That is
        // why every current field is read before this call. The set calls below overwrite the date
        // again.
        Calendar cal = getAfterDay(calendar);
        // 根据当前时间,设定默认时间
        if (minute < 30) {
            minute = 30;
        } else {
            minute = 0;
            if (hour == 23) {
                year = cal.get(Calendar.YEAR);
                month = cal.get(Calendar.MONTH) + 1;
                date = cal.get(Calendar.DAY_OF_MONTH);
                hour = 0;
            } else {
                hour += 1;
            }
        }
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.YEAR, year);
        // The month was shifted to 1-based above, so it is shifted back to Calendar's 0-based
        // month here.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, date);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        return calendar.getTime();
    }

    /**
     * 设置开始时间
     *
     * @param time long
     * @return Date
     */
    public static Date getStartTimeFromLong(long time) {
        // Zero and negative times give null, not a Date.
        if (time <= 0) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        /*
         * round the minutes up to the next quarter hour
         */
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int date = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Mutates calendar to the next day; year, month, date and hour were already read, and the
        // minute is not changed by a day shift.
        Calendar cal = getAfterDay(calendar); // 后一天的日期
        int minute = calendar.get(Calendar.MINUTE);
        // Rounds up to the next quarter hour. 10:07 becomes 10:15, 10:46 becomes 11:00, and 23:50
        // becomes 00:00 of the next day. Exactly 10:00 stays 10:00 because minute 0 falls into the
        // last branch.
        if (minute > 0 && minute <= 15) {
            minute = 15;
        } else if (minute > 15 && minute <= 30) {
            minute = 30;
        } else if (minute > 30 && minute <= 45) {
            minute = 45;
        } else {
            if (minute > 45) {
                if (hour == 23) { // 跨天
                    year = cal.get(Calendar.YEAR);
                    month = cal.get(Calendar.MONTH) + 1;
                    date = cal.get(Calendar.DAY_OF_MONTH);
                    hour = 0;
                } else {
                    hour += 1;
                }
            }
            minute = 0;
        }
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, date);
        calendar.set(Calendar.HOUR_OF_DAY, hour);

        return calendar.getTime();
    }

    /**
     * compare date same year
     *
     * @param time Date
     * @param nowTime Date
     * @return boolean
     */
    public static boolean isSameYear(Date time, Date nowTime) {
        boolean isSameYear = false;
        // False when either date is null. Both years are read in the device's default calendar.
        if (time != null && nowTime != null) {
            Calendar targetCalendar = Calendar.getInstance();
            targetCalendar.setTime(time);
            Calendar now = Calendar.getInstance();
            now.setTime(nowTime);
            if (targetCalendar.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
                isSameYear = true;
            }
        }
        return isSameYear;
    }

    /**
     * format time
     *
     * @param date Date
     * @param format String
     * @return String
     */
    public static String formatTime(Date date, String format) {
        String ret = "";
        // A null date gives "", not null.
        if (date == null) {
            return ret;
        }
        SimpleDateFormat sf = new SimpleDateFormat(format,
                LanguageUtil.getSystemLocale(Utils.getResContext()));
        ret = sf.format(date);
        return ret;
    }

    /**
     * conver date from string
     *
     * @param strDate String
     * @param format String
     * @return Date
     */
    public static Date convertStringToDate(String strDate, String format) {
        Date date = null;
        if (TextUtils.isEmpty(strDate) || TextUtils.isEmpty(format)) {
            return null;
        }

        // Parsed in the device zone; a parse failure is logged and null is returned.
        SimpleDateFormat sdf = new SimpleDateFormat(format,
                LanguageUtil.getSystemLocale(Utils.getResContext()));
        sdf.setTimeZone(TimeZone.getDefault());
        try {
            date = sdf.parse(strDate);
        } catch (ParseException e) {
            HCLog.e(TAG, "convertStringToDate err " + e + " pattern: " + format);
        }
        return date;
    }

    /**
     * transfer date to time
     *
     * @param strDate String
     * @param format String
     * @param timezone TimeZone
     * @return long
     */
    public static long convertStringToDateTime(String strDate, String format, TimeZone timezone) {
        SimpleDateFormat sdf = new SimpleDateFormat(format,
                LanguageUtil.getSystemLocale(Utils.getResContext()));
        sdf.setTimeZone(timezone);
        try {
            // On a parse failure this returns the current time instead of failing, so callers
            // cannot tell a bad string from "now".
            return sdf.parse(strDate).getTime();
        } catch (ParseException e) {
            HCLog.e(TAG, "convertStringToDate err " + e + " pattern: " + format);
            return new Date().getTime();
        }
    }

    /**
     * format data time
     *
     * @param strDate String
     * @param infmt String
     * @param outfmt String
     * @return String
     */
    public static String formatTime(String strDate, String infmt, String outfmt) {
        // Empty arguments give null, but an unparseable strDate gives "" through formatTime(Date,
        // String).
        if (TextUtils.isEmpty(strDate) || TextUtils.isEmpty(infmt) || TextUtils.isEmpty(outfmt)) {
            return null;
        }
        Date tmpDate = convertStringToDate(strDate, infmt);

        return formatTime(tmpDate, outfmt);
    }

    /**
     * convert str to date
     *
     * @param strDate String
     * @param format String
     * @param timezone TimeZone
     * @return Date
     */
    public static Date convertStringToDate(String strDate, String format, TimeZone timezone) {
        // Null or empty input and parse failures all give null.
        if (TextUtils.isEmpty(strDate) || TextUtils.isEmpty(format) || timezone == null) {
            return null;
        }

        SimpleDateFormat sdf = new SimpleDateFormat(format,
                LanguageUtil.getSystemLocale(Utils.getResContext()));
        sdf.setTimeZone(timezone);
        try {
            return sdf.parse(strDate);
        } catch (ParseException e) {
            HCLog.e(TAG, "convertStringToDate err " + e + " pattern: " + format);
        }
        return null;
    }

    /**
     * format date to string
     *
     * @param date Date
     * @param format String
     * @param timezone TimeZone
     * @return String
     */
    public static String convertDateToString(Date date, String format, TimeZone timezone) {
        // Any missing argument gives "" rather than null.
        if (null == date || TextUtils.isEmpty(format) || timezone == null) {
            return "";
        }

        SimpleDateFormat sdf = new SimpleDateFormat(format,
                LanguageUtil.getSystemLocale(Utils.getResContext()));
        sdf.setTimeZone(timezone);
        return sdf.format(date);
    }

    /**
     * convert date to string
     *
     * @param date Date
     * @param format String
     * @return String
     */
    public static String convertDateToString(Date date, String format) {
        if (null == date || TextUtils.isEmpty(format)) {
            return "";
        }

        SimpleDateFormat sdf = new SimpleDateFormat(format,
                LanguageUtil.getSystemLocale(Utils.getResContext()));
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.format(date);
    }

    /**
     * get next day
     *
     * @param date Calendar
     * @return Calendar
     */
    public static Calendar getAfterDay(Calendar date) {
        // Changes the passed Calendar in place and returns it. Calendar normalises day overflow,
        // so the 31st plus one becomes the 1st of the next month.
        int day = date.get(Calendar.DAY_OF_MONTH);
        date.set(Calendar.DAY_OF_MONTH, day + 1); // 加1天
        return date;
    }

    /**
     * days between two days
     *
     * @param one Date
     * @param two Date
     * @return int
     */
    public static int differentDays(Date one, Date two) {
        // Counts calendar days between the two dates, not 24-hour periods. For example, Dec 31
        // 23:00 to Jan 1 01:00 of the next year gives 365 + (1 - 365) = 1.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(one);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(two);
        int day1 = cal1.get(Calendar.DAY_OF_YEAR);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);
        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);
        if (year1 != year2) // 不同年
        {
            int timeDistance = 0;
            for (int i = year1; i < year2; i++) {
                // Gregorian leap-year rule: divisible by 4 but not by 100, or divisible by 400.
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) // 闰年
                {
                    timeDistance += 366;
                } else // 不是闰年
                {
                    timeDistance += 365;
                }
            }
            return timeDistance + (day2 - day1);
        } else // 同年
        {
            return day2 - day1;
        }
    }

    /**
     * judge whether is same day
     *
     * @param one Date
     * @param two Date
     * @return boolean
     */
    public static boolean isSameDays(Date one, Date two) {
        int day = differentDays(one, two);
        return (0 == day);
    }

    /**
     * 根据录像时长以mm:ss格式返回时长
     *
     * @param time 录像时长，单位：秒
     * @return String
     */
    public static String formatTimeFString(long time) {
        // Seconds become [h:]mm:ss. 125 gives "02:05" and 3725 gives "01:02:05"; the hour part
        // appears only when it is above zero.
        int hour = parseLongToInt(time / 60 / 60);
        int minute = parseLongToInt(time % 3600) / 60;
        int second = parseLongToInt(time % 3600) % 60;
        String simpleFormat = "%2d:%2d";
        String allFormat = "%2d:%2d:%2d";
        String simpleText = String.format(simpleFormat, minute, second);
        String allText = String.format(allFormat, hour, minute, second);
        String timeText = hour > 0 ? allText : simpleText;
        // %2d pads with a space, and replacing spaces with '0' turns " 5" into "05".
        return timeText.replace(' ', '0');
    }

    /**
     * parse long to int
     *
     * @param time long
     * @return int
     */
    public static int parseLongToInt(long time) {
        int timeInt = 0;
        try {
            // A value outside the int range throws NumberFormatException and yields 0; for
            // example, 3000000000 gives 0.
            timeInt = Integer.parseInt(String.valueOf(time));
        } catch (Exception e) {
            // error process
        }
        return timeInt;
    }

    /**
     * [get minute count in current date]
     *
     * @param mDate [param date]
     * @return [minute count]
     */
    public static int dateToMinute(String mDate) {
        //transfer string to date
        Date date = convertStringToDate(mDate, BaseDateUtil.FMT_YMDHM);
        if (date != null) {
            // Minutes since the epoch, parsed in the device zone. An unparseable string gives 0.
            return (int) (date.getTime() / (1000 * 60));
        } else {
            return 0;
        }
    }

    /**
     * [clear date exception]
     *
     * @param mStartDate [param start time]
     * @param mEndDate [param end time]
     * @return [date string]
     */
    public static String getDateTimeForString(String mStartDate, String mEndDate) {
        if (TextUtils.isEmpty(mStartDate) || TextUtils.isEmpty(mEndDate)) {
            return "";
        }
        //transfer string to date
        Date startDate = convertStringToDate(mStartDate, BaseDateUtil.FMT_YMDHM);
        Date endDate = convertStringToDate(mEndDate, BaseDateUtil.FMT_YMDHM);
        //transfer date to string
        String start = convertDateToString(startDate, BaseDateUtil.FMT_HM);
        String end = convertDateToString(endDate, BaseDateUtil.FMT_HM);

        return start + "-" + end;
    }

    /**
     * get different days
     *
     * @param mStartDate [start time]
     * @param mEndDate [end time]
     * @return int
     */
    public static int getPlusDays(String mStartDate, String mEndDate) {
        int differentDays = 0;
        if (TextUtils.isEmpty(mStartDate) || TextUtils.isEmpty(mEndDate)) {
            return differentDays;
        }
        //transfer string to date
        Date startDate = convertStringToDate(mStartDate, BaseDateUtil.FMT_YMDHM);
        Date endDate = convertStringToDate(mEndDate, BaseDateUtil.FMT_YMDHM);
        if (startDate == null || endDate == null) {
            return differentDays;
        }
        differentDays = differentDays(startDate, endDate);
        return differentDays;
    }

    /**
     * judge whether the date is later than now and not on the same day
     *
     * @param itemDate [compare date]
     * @return boolean
     */
    public static boolean notSameDay(String itemDate) {
        Date todayDate = convertStringToDate(itemDate, BaseDateUtil.FMT_YMDHM);
        if (todayDate == null) {
            return false;
        }
        Calendar c = Calendar.getInstance();
        long nowTime = c.getTimeInMillis();
        int day = c.get(Calendar.DAY_OF_YEAR);
        // The current day-of-year is read before the calendar is moved to itemDate; reversing the
        // order would compare the date with itself.
        c.setTime(todayDate);
        long parseOtherTime = c.getTimeInMillis();
        return parseOtherTime > nowTime && day != c.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * timestamp to date
     *
     * @param timestamp timestamp
     * @param pattern pattern
     * @return formatDateTime
     */
    public static String timeStamp2GMTDate(long timestamp, String pattern) {
        // A null or empty pattern falls back to FMT_YMDHMS.
        if (pattern == null || pattern.isEmpty()) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }

        String formatDateTime = "";

        // timestamp is in seconds and is scaled to milliseconds. It is formatted in the device
        // default zone and locale.
        Date date = new Date(timestamp * 1000);
        SimpleDateFormat simpleDateFormat;

        simpleDateFormat = new SimpleDateFormat(pattern);
        formatDateTime = simpleDateFormat.format(date);

        return formatDateTime;
    }

    /**
     * date to timestamp
     *
     * @param date date
     * @param pattern pattern
     * @return timestamp
     */
    public static String date2TimeStamp(final String date, final String pattern) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            // Returns whole seconds as text, truncating milliseconds, or "" when the parse fails.
            return String.valueOf(sdf.parse(date).getTime() / 1000);
        } catch (ParseException e) {
            HCLog.e(TAG, "date2TimeStamp exception = " + e.toString());
        }
        return "";
    }

    /**
     * date to timestamp
     *
     * @param date date
     * @param pattern pattern
     * @return long
     */
    public static long dateToTimeStamp(final String date, final String pattern) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            // Whole seconds since the epoch, or 0 when the parse fails.
            return sdf.parse(date).getTime() / 1000;
        } catch (ParseException e) {
            HCLog.e(TAG, "dateToTimeStamp exception = " + e.toString());
        }
        return 0L;
    }
}

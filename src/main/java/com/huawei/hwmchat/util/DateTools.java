/*
 * Formats chat timestamps for display and decides when two consecutive messages are far enough
 * apart to be separated.
 */
package com.huawei.hwmchat.util;

import android.content.res.Resources;

import com.huawei.hwmsdk.R;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTools {
    public static boolean compareChatTime(Timestamp pCurTime, Timestamp pPreviousTime) {
        // True only when the gap exceeds 180,000 ms (3 minutes). A gap of exactly 3 minutes, or a
        // null on either side, gives false.
        return pCurTime != null && pPreviousTime != null && (pCurTime.getTime() - pPreviousTime.getTime() > 3*60*1000);
    }

    public static String getConvertStringDate(Resources pResources, Date pChatTime, boolean isNeedSecond) {
        if (pChatTime == null) {
            return "";
        }
        // One Calendar is reused: first it reads the current year and day, then it is reset to the
        // chat time.
        Calendar sCurCal = Calendar.getInstance();
        sCurCal.setTimeInMillis(System.currentTimeMillis());
        int sCurThisYear = sCurCal.get(Calendar.YEAR);
        int sCurThisDay = sCurCal.get(Calendar.DAY_OF_YEAR);

        sCurCal.setTime(pChatTime);
        int sInputThisYear = sCurCal.get(Calendar.YEAR);
        String sDateString = "";
        String sTimeFormat = isNeedSecond ? "yyyy/MM/dd HH:mm:ss" : "yyyy/MM/dd HH:mm";
        // Within the same year, a chat from today shows only the time (for example "14:05"), one
        // from the previous day shows the yesterday string plus the time, and anything older shows
        // the full date.
        if (sCurThisYear == sInputThisYear) {
            int sInputThisDay = sCurCal.get(Calendar.DAY_OF_YEAR);
            String sDayTimeFormat = isNeedSecond ? "HH:mm:ss" : "HH:mm";
            if (sCurThisDay == sInputThisDay) {
                sDateString = format(pChatTime, sDayTimeFormat);
            } else if (sCurThisDay == sInputThisDay + 1) {
                sDateString = pResources.getString(R.string.hwmconf_yesterday) + " " + format(pChatTime ,sDayTimeFormat);

            } else {
                sDateString = format(pChatTime, sTimeFormat);
            }
        } else {
            sDateString = format(pChatTime, sTimeFormat);
        }

        return sDateString;
    }

    /**
     * A new formatter is built on each call with the default locale and time zone.
     */
    public static synchronized String format(Date date, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat();
        dateFormat.applyPattern(format);
        return dateFormat.format(date);
    }
}

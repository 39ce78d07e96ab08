/*
 * Loads a list of time zone entries from a JSON asset chosen by the app's selected language, once
 * per process through getInstance, and answers position-based lookups on that list. Positions are
 * indexes into timeZoneInfoList: the ByPos getters return an empty string or -1 for a position out
 * of range, and the id lookup falls back to 0. The conversion methods look up a zone name by
 * position and shift times by that zone's offset at the current moment, so a daylight-saving
 * change between now and the given time is not reflected.
 */
package com.huawei.hwmconf.sdk.util.timezone;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class TimeZoneUtil {

    public static final String TAG = TimeZoneUtil.class.getSimpleName();

    public static final String USG_TIME_ZONE_FILE_NAME = "hwmconf_usg_timezone.json";

    public static final String USG_TIME_ZONE_ZH_FILE_NAME = "hwmconf_usg_timezone_zh_rcn.json";

    /**
     * Filled in load order, so index i holds the description of the entry at position i.
     */
    public List<String> timezoneNames = new ArrayList<>();

    public List<TimeZoneInfo> timeZoneInfoList = new ArrayList<>();

    /**
     * Hour offsets from UTC searched by getDefaultTimeZonePos; several values repeat, and indexOf
     * returns the first match.
     */
    public List<Double> timeOffset = Arrays.asList(
            0.0, 0.0, 1.0, 1.0, 1.0, 1.0, 1.0, 2.0, 2.0, 2.0, 2.0, 2.0,
            2.0, 3.0, 3.0, 3.0, 3.0, 4.0, 4.0, 4.5, 5.0, 5.0, 5.5, 5.5,
            5.75, 6.0, 6.0, 6.5, 7.0, 7.0, 8.0, 8.0, 8.0, 8.0, 8.0, 9.0,
            9.0, 9.0, 9.5, 9.5, 10.0, 10.0, 10.0, 10.0, 10.0, 11.0, 12.0,
            12.0, 12.0, 13.0, -1.0, -1.0, -2.0, -3.0, -3.0, -3.0, -3.5,
            -4.0, -4.0, -4.0, -5.0, -5.0, -5.0, -6.0, -6.0, -6.0, -6.0,
            -7.0, -7.0, -8.0, -9.0, -10.0, -11.0, -12.0
    );

    public static volatile TimeZoneUtil instance;

    public TimeZoneUtil() {
        initTimeZoneData();
    }

    public static TimeZoneUtil getInstance() {
        // Both null checks run inside the same class lock, so only one instance is ever created.
        synchronized (TimeZoneUtil.class) {
            if (instance == null) {
                synchronized (TimeZoneUtil.class) {
                    if (instance == null) {
                        instance = new TimeZoneUtil();
                    }
                }
            }

            return instance;
        }
    }

    /**
     * 初始化时区数据
     */
    public final void initTimeZoneData() {
        String curLanguage = LanguageUtil.getSelectedLanguage(Utils.getApp());
        String filename = USG_TIME_ZONE_ZH_FILE_NAME;
        // The Chinese asset is the default; the English one is used only when the selected
        // language is exactly the US English tag.
        if (!curLanguage.equals(Locale.SIMPLIFIED_CHINESE.toLanguageTag()) &&
            curLanguage.equals(Locale.US.toLanguageTag())) {
            filename = USG_TIME_ZONE_FILE_NAME;
        }
        // Assets are opened through the current activity when there is one, else through the
        // application; try-with-resources closes the stream even when parsing fails.
        try (InputStream inputStream = Utils.getResContext().getResources().getAssets().open(filename)) {
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
            timeZoneInfoList = GsonUtil.fromJson(inputStreamReader, new TypeToken<List<TimeZoneInfo>>(){}.getType());
            // A failed parse leaves the list null, which the ByPos getters check before indexing,
            // and the names list stays empty.
            if (timeZoneInfoList == null) {
                HCLog.e(TAG, "parse time zone json file failed!");
                return;
            }

            for (TimeZoneInfo timeZoneInfo: timeZoneInfoList) {
                timezoneNames.add(timeZoneInfo.getTimeZoneDesc());
            }
        } catch (IOException e) {
            HCLog.e(TAG, "IOException");
        }
    }

    public String getTimeZoneDesByPos(int position) {
        if (timeZoneInfoList != null && position >= 0 && position < timeZoneInfoList.size()) {
            return timeZoneInfoList.get(position).getTimeZoneDesc();
        } else {
            return "";
        }
    }

    public String getTimeZoneByPos(int position) {
        if (timeZoneInfoList != null && position >= 0 && position < timeZoneInfoList.size()) {
            return timeZoneInfoList.get(position).getTimeZone();
        } else {
            return "";
        }
    }

    public String getTimeZoneNameByPos(int position) {
        if (timeZoneInfoList != null && position >= 0 && position < timeZoneInfoList.size()) {
            return timeZoneInfoList.get(position).getTimeZoneName();
        } else {
            return "";
        }
    }

    public int getTimeZoneIdByPos(int position) {
        if (timeZoneInfoList != null && position >= 0 && position < timeZoneInfoList.size()) {
            return StringUtil.string2Int(timeZoneInfoList.get(position).getTimeZoneID());
        } else {
            return -1;
        }
    }

    public int getTimeZonePosById(String timeId) {
        // An empty id and an id with no match both map to position 0, the first entry; null
        // entries are skipped.
        if (TextUtils.isEmpty(timeId)) {
            return 0;
        }

        for (int i = 0; i < timeZoneInfoList.size(); i++) {
            TimeZoneInfo timeZoneInfo = timeZoneInfoList.get(i);
            if (timeZoneInfo != null && timeZoneInfo.getTimeZoneID().equals(timeId)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 获取设备当前时间在所有时区的默认位置
     */
    public int getDefaultTimeZonePos() {
        Date date = new Date();
        // getTimezoneOffset gives minutes west of UTC, so it is negated and divided by 60.0: at
        // UTC+8 it returns -480, giving 8.0 and index 30, while an offset absent from the table
        // gives -1.
        double defaultTimezone = -date.getTimezoneOffset() / 60.0;
        return timeOffset.indexOf(defaultTimezone);
    }

    public List<String> getTimezoneNames() {
        return timezoneNames;
    }

    /**
     * 通过目标时区的偏移量进行时间转换。偏移量按当前手机时间计算，存在一定误差
     */
    public long convertUTCToTargetTimeZone(long time, int currentTimeZonePosition) {
        String currentTimeZone = TimeZoneUtil.getInstance().getTimeZoneNameByPos(currentTimeZonePosition);
        // time is in seconds: the zone's offset in milliseconds at the present moment is divided
        // by 1000, so UTC+8 adds 28800; an out-of-range position yields an empty name, which
        // TimeZone.getTimeZone treats as GMT, leaving time unchanged.
        return time + TimeZone.getTimeZone(currentTimeZone).getOffset(System.currentTimeMillis()) / 1000;
    }

    public long convertTargetTimeZoneToUTC(long time, int currentTimeZonePosition) {
        String currentTimeZone = TimeZoneUtil.getInstance().getTimeZoneNameByPos(currentTimeZonePosition);
        // The inverse of convertUTCToTargetTimeZone: the same offset in seconds is subtracted.
        return time - TimeZone.getTimeZone(currentTimeZone).getOffset(System.currentTimeMillis()) / 1000;
    }

    /**
     * 获取传入时区的毫秒数，其中存在一定误差，但是对于月日年周差别不大
     * @param pos  时区的位置
     */
    public long getTimeInTargetTimeZone(int pos) {
        TimeZone targetTimeZone = TimeZone.getTimeZone(TimeZoneUtil.getInstance()
                .getTimeZoneNameByPos(pos));
        TimeZone currentTimeZone = TimeZone.getDefault();
        Date date = new Date();
        // Removes the device zone's current offset from now and adds the target's, all in
        // milliseconds; with the device at UTC+8 and the target at UTC+1, 28800000 is subtracted
        // and 3600000 added.
        return date.getTime() - currentTimeZone.getOffset(System.currentTimeMillis()) + targetTimeZone.getOffset(System.currentTimeMillis());
    }
}

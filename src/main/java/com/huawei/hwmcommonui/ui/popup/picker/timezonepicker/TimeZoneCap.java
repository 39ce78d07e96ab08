/*
 * Holds one shared, lazily created set of time zone lookup data: two maps keyed by list position,
 * a list of zone names and a fixed list of UTC offsets in hours. The offsets are filled in the
 * constructor, while the maps and name list start empty. The getters return those live
 * collections, so callers fill and read them in place, and isEmpty tells whether that filling has
 * happened.
 */
package com.huawei.hwmcommonui.ui.popup.picker.timezonepicker;

import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 静态缓存TIMEZONE的数据
 */
public class TimeZoneCap {

    public static final String TAG = TimeZoneCap.class.getSimpleName();

    public static volatile TimeZoneCap instance;

    public Map<Integer, String> mPos2Zone = new HashMap<>();
    public Map<Integer, String> mPos2Name = new HashMap<>();
    public List<String> timezoneNames = new ArrayList<String>();
    public List<Double> timeOffset;

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public synchronized static TimeZoneCap getInstance() {
        if (instance == null) {
            instance = new TimeZoneCap();
        }

        return instance;
    }

    /**
     * The 73 offsets are in ascending order by position: index 0 is -12.0, index 17 is -3.5 and
     * index 72 is 13.0. Arrays.asList gives a fixed-size list, so entries can be replaced but not
     * added or removed.
     */
    public TimeZoneCap() {
        /* 各时区位置对应的UTC偏移（小时） */
        timeOffset = Arrays.asList(
                -12.0, -11.0, -10.0, -9.0, -8.0, -7.0, -7.0,
                -6.0, -6.0, -6.0, -6.0,
                -5.0, -5.0, -5.0,
                -4.0, -4.0, -4.0,
                -3.5,
                -3.0, -3.0, -3.0,
                -2.0,
                -1.0, -1.0,
                0.0, 0.0,
                1.0, 1.0, 1.0, 1.0, 1.0,
                2.0, 2.0, 2.0, 2.0, 2.0, 2.0,
                3.0, 3.0, 3.0, 3.0,
                3.5,
                4.0, 4.0,
                4.5,
                5.0, 5.0,
                5.5,
                5.75,
                6.0, 6.0, 6.0,
                6.5,
                7.0, 7.0,
                8.0, 8.0, 8.0, 8.0,
                9.0, 9.0, 9.0,
                9.5, 9.5,
                10.0, 10.0, 10.0, 10.0,
                11.0, 11.0,
                12.0, 12.0,
                13.0);
        HCLog.i(TAG, TAG);
    }

    /**
     * True when either map or the name list is empty; timeOffset is not checked because it is
     * always filled.
     */
    public boolean isEmpty() {
        return mPos2Name.isEmpty() || mPos2Zone.isEmpty() || timezoneNames.isEmpty();
    }

    public Map<Integer, String> getmPos2Zone() {
        return mPos2Zone;
    }

    public Map<Integer, String> getmPos2Name() {
        return mPos2Name;
    }

    public List<String> getTimezoneNames() {
        return timezoneNames;
    }

    public List<Double> getTimeOffset() {
        return timeOffset;
    }
}

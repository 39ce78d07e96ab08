/*
 * Feeds UI hook callbacks into an IUTHandle as usage-tracking events. onPageStart stores a
 * timestamp per clientz key in pageStartTimes. onPageClose turns that timestamp into an
 * elapsed-milliseconds value and removes the entry, so a close without a matching start is
 * dropped. Click hooks reduce clientz to a short page name with buildPageName and strip "hwmconf_"
 * from the view tag. Status clicks also attach a JSON status flag. Receiver register and
 * unregister hooks only log.
 */
package com.huawei.cloudlink.applicationdi;

import android.text.TextUtils;

import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.depency.IUTHandle;
import com.huawei.hwmfoundation.hook.uihook.UiHookListener;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class UtUiHookListener implements UiHookListener {
    public static final String logTag = "k";

    /**
     * Filled once, when the class initialises, from the app's resource entry names, which are
     * compared with the click tag strings. Clicks on these views are logged but never reported.
     * Utils.getApp() must already return the application when the class loads.
     */
    public static final Set<String> ignoredViewNames = new HashSet<String>() {{
        add(Utils.getApp().getResources().getResourceEntryName(R.id.hwmconf_inmeeting_video_btn));
        add(Utils.getApp().getResources().getResourceEntryName(R.id.hwmconf_inmeeting_speaker_btn));
        add(Utils.getApp().getResources().getResourceEntryName(R.id.hwmconf_inmeeting_mic_btn));
        add(Utils.getApp().getResources().getResourceEntryName(R.id.hwmconf_participant_item_mute_unmute));
        add(Utils.getApp().getResources().getResourceEntryName(R.id.btn_speaker));
        add(Utils.getApp().getResources().getResourceEntryName(R.id.hwmconf_subtitle_btn));
    }};

    public IUTHandle utHandle;

    /**
     * Keyed by clientz. A second start before a close overwrites the first, so the duration is
     * measured from the latest start.
     */
    public Map<String, Long> pageStartTimes = new HashMap<>();

    public UtUiHookListener(IUTHandle handle) {
        utHandle = handle;
    }

    @Override
    public void onPageStart(String clientz) {
        pageStartTimes.put(clientz, System.currentTimeMillis());
        // The last paused activity is reported as the page this one was opened from.
        final String subActivityName = HCActivityManager.getInstance().getLastPausedActivity();
        utHandle.addUTUiPageStatus("ut_event_common_page_start", clientz,
                subActivityName, null);
        HCLog.i("UT_ui", "onPageStart: " + clientz + ", onPageStartFrom: " +
                subActivityName);
    }

    @Override
    public void onPageClose(String clientz) {
        if (null == pageStartTimes) {
            return;
        }
        Long startTime = pageStartTimes.get(clientz);

        if (null == startTime) {
            return;
        }
        // For example, a start at 1000 ms and a close at 4500 ms send "3500" as the duration
        // string.
        long duration = System.currentTimeMillis() - startTime;
        utHandle.addUTUiPageStatus("ut_event_common_page_close", clientz, Long.toString(
                duration), null);
        pageStartTimes.remove(clientz);
        HCLog.i("UT_ui", "onPageClose: " + clientz);
    }

    @Override
    public void onViewClick(String clientz, String tag) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(clientz)) {
            return;
        }
        if (ignoredViewNames.contains(tag)) {
            HCLog.i("UT_ui", "userClick: " + clientz + "-" + tag);
            return;
        }

        String btnId;
        String pageName;
        // replace removes every occurrence of the prefix, so "hwmconf_mic_btn" becomes "mic_btn".
        btnId = tag.replace("hwmconf_", "");
        pageName = buildPageName(clientz);
        utHandle.addUTUiUserClick(pageName, btnId, null);
        HCLog.i("UT_ui", "userClick: " + pageName + "-" + btnId);
    }

    @Override
    public void onStatusViewClick(String clientz, String tag, String status) {
        if (TextUtils.isEmpty(clientz) || TextUtils.isEmpty(tag)) {
            return;
        }
        String btnId;
        String pageName;
        btnId = tag.replace("hwmconf_", "");
        pageName = buildPageName(clientz);

        try {
            // The comparison is case-sensitive: only "true" gives 1, while "false", "TRUE" or any
            // other text gives 0.
            JSONObject jsonObject = new JSONObject().put("status", status.equals("true") ?
                    1 : 0);
            utHandle.addUTUiUserClick(pageName, btnId, jsonObject);
            HCLog.i("UT_ui", "userClick: " + pageName + "-" + btnId + "-" + status);
        } catch (JSONException e1) {
            HCLog.e("UT_ui", "addUTUiUserClick failed ");
        }

    }

    @Override
    public void onReceiverRegister(String clientz, String tag) {
        HCLog.i("UT_ui", "onReceiverRegister receiver: " + tag + ", receiverHost: " +
                clientz);
    }

    @Override
    public void onReceiverUnregister(String clientz, String tag) {
        HCLog.i("UT_ui", "onReceiverUnregister receiver: " + tag + ", receiverHost: " +
                clientz);
    }

    /**
     * Returns the segment after the last dot, so "com.example.ui.MainActivity" gives
     * "MainActivity". A tag without dots is returned unchanged, and null or empty gives "". split
     * drops trailing empty parts, so "a.b." gives "b", while "." splits to an empty array and is
     * returned as is. Any exception is logged and the original tag is returned.
     */
    public final String buildPageName(String tag) {
        String outString = tag;
        try {
            String[] activityArray;
            if (TextUtils.isEmpty(tag)) {
                return "";
            }

            if (tag.contains(".")) {
                activityArray = tag.split("\\.");
                if (activityArray.length > 0) {
                    outString = activityArray[activityArray.length - 1];
                }
            }

        } catch (Exception e) {
            HCLog.e(logTag, " buildPageName failed: " + e.toString());
        }

        return outString;
    }


}

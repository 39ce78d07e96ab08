/*
 * Narrows attendee lists for the participant screens and shortens names for display. Both filter
 * methods match a query against each entry's display name, its pinyin spelling from getRealPinyin,
 * and its number, and return a new list without touching the input. The two state filters instead
 * remove entries in place from the list they are given, through its iterator.
 */
package com.huawei.hwmconf.presentation.util;

import android.text.TextUtils;

import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.model.IAttendeeHeaderModel;
import com.huawei.hwmconf.sdk.util.NameUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmpinyin.HWMPinYin;
import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class ParticipantFilterUtil {

    public static final String TAG = "ParticipantFilterUtil";

    // 按名称、拼音或号码过滤参会人，分组标题项始终保留
    public static List<AttendeeInfo> filterAttendeeList(List list, CharSequence name) {
        // A null list gives an immutable empty list, while an empty query returns a mutable copy,
        // so only the copy may be added to.
        if (list == null) {
            return Collections.emptyList();
        }
        if (TextUtils.isEmpty(name)) {
            return new ArrayList<>(list);
        } else {
            List infoList = new ArrayList<>();
            // The query is upper-cased with the English locale, as are the name and pinyin below,
            // so matching ignores case; for example "li" becomes "LI" and matches the name "Lily".
            String upperS = name.toString().toUpperCase(Locale.ENGLISH);

            for (Object item : list) {
                // Group header items are kept whatever the query, so a header can remain with no
                // attendees after it; items of any other type are dropped.
                if (item instanceof IAttendeeHeaderModel) {
                    infoList.add(item);
                } else if (item instanceof AttendeeInfo) {
                    AttendeeBaseInfo attendeeInfo = (AttendeeInfo) item;
                    if (attendeeInfo == null) {
                        continue;
                    }
                    String displayName = NameUtil.getName(attendeeInfo);
                    String displayPinyin = getRealPinyin(displayName);

                    boolean sourceMatch = displayName != null &&
                            displayName.toUpperCase(Locale.ENGLISH).contains(upperS);
                    boolean pinyinMatch = displayPinyin != null &&
                            displayPinyin.toUpperCase(Locale.ENGLISH).contains(upperS);
                    // The number is not case-folded, so the upper-cased query is searched in it as
                    // is; digit queries are unaffected.
                    boolean accountMatch = attendeeInfo.getNumber() != null &&
                            attendeeInfo.getNumber().contains(upperS);
                    // Any one of the three matches keeps the attendee, and the input order is
                    // preserved.
                    if (sourceMatch || pinyinMatch || accountMatch) {
                        infoList.add(attendeeInfo);
                    }
                }
            }
            return infoList;
        }
    }

    // 按名称、拼音或号码过滤观众列表
    public static List<AttendeeInfo> filterAudienceList(List<AttendeeInfo> list, CharSequence name) {
        if (list == null) {
            return Collections.emptyList();
        }
        if (TextUtils.isEmpty(name)) {
            return new ArrayList<>(list);
        } else {
            List<AttendeeInfo> infoList = new ArrayList<>();
            String upperS = name.toString().toUpperCase(Locale.ENGLISH);

            // Same matching rules as the list above, without header items; null entries are
            // skipped.
            for (AttendeeInfo attendeeInfo : list) {
                if (attendeeInfo == null) {
                    continue;
                }
                String displayName = NameUtil.getName(attendeeInfo);
                String displayPinyin = getRealPinyin(displayName);

                boolean sourceMatch = displayName != null &&
                        displayName.toUpperCase(Locale.ENGLISH).contains(upperS);
                boolean pinyinMatch = displayPinyin != null &&
                        displayPinyin.toUpperCase(Locale.ENGLISH).contains(upperS);
                boolean accountMatch = attendeeInfo.getNumber() != null &&
                        attendeeInfo.getNumber().contains(upperS);
                if (sourceMatch || pinyinMatch || accountMatch) {
                    infoList.add(attendeeInfo);
                }
            }
            return infoList;
        }
    }

    public static void filterLeftAttendees(List<AttendeeInfo> attendeeInfos) {
        // Does nothing unless the UI setting to hide departed attendees is on; entries are
        // dereferenced unchecked, so the list must hold no nulls.
        if (ConfUI.isHideAttendeeHasLeftConf()) {
            if (attendeeInfos != null) {
                Iterator<AttendeeInfo> it = attendeeInfos.iterator();
                while (it.hasNext()) {
                    AttendeeInfo attendeeInfo = it.next();
                    if (attendeeInfo.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_LEAVED) {
                        HCLog.i(TAG, " filterParticipantInfos remove  " + attendeeInfo.getAccountId());
                        it.remove();
                    }
                }

            }
        }
    }

    public static void filterOnlineAttendees(List<AttendeeInfo> attendeeInfos, boolean isHideMySelf) {
        if (attendeeInfos != null) {
            Iterator<AttendeeInfo> it = attendeeInfos.iterator();
            while (it.hasNext()) {
                AttendeeInfo attendeeInfo = it.next();
                // An attendee survives only when its state is in-conference; the isHideMySelf flag
                // decides whether the own entry is dropped as well.
                boolean isFilter = attendeeInfo.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF;
                if (!isHideMySelf) {
                    isFilter = isFilter && !attendeeInfo.getIsSelf();
                }
                if (!isFilter) {
                    HCLog.i(TAG, " filterOnlineAttendees remove  " + attendeeInfo.getAccountId());
                    it.remove();
                }
            }
        }
    }

    public static String processAttendeeName(String text) {
        String processedText;
        if (StringUtil.isEmpty(text)) {
            processedText = "";
        } else if (text.length() < 14) { // 14:文字限定长度，达到该长度时只保留首尾各5个文字
            processedText = text;
        } else {
            // Texts of 14 or more characters keep the first and last five around an ellipsis, e.g.
            // "ABCDEFGHIJKLMN" (14) becomes "ABCDE...JKLMN"; a 13-character text is returned
            // whole.
            processedText = text.substring(0, 5) + "..." + text.substring(text.length() - 5);
            HCLog.i(TAG, "processText start. processedText = " + processedText);
        }
        return processedText;
    }

    /**
     * Each character HWMPinYin treats as Chinese is replaced by its pinyin, other characters are
     * copied as they are. Null or empty input is returned unchanged, so a null name stays null and
     * the callers' null checks still apply.
     */
    public static String getRealPinyin(String displayName) {
        if (TextUtils.isEmpty(displayName)) {
            return displayName;
        } else {
            StringBuilder ret = new StringBuilder();
            int length = displayName.length();
            for (int index = 0; index < length; ++index) {
                Character item = displayName.charAt(index);
                if (HWMPinYin.isChinese(item)) {
                    String pinyin = HWMPinYin.toPinyin(item.toString(), ",");
                    String[] pinyins = pinyin.split(",");
                    // Only the first of the comma-separated readings is used, so a query typed
                    // with another reading of the same character does not match.
                    ret.append(pinyins[0]);
                } else {
                    ret.append(item);
                }
            }
            return ret.toString();
        }
    }
}

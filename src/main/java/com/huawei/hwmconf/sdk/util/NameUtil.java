/*
 * Picks which of a person's three name forms to show (the plain name, a Chinese alias or an
 * English alias) based on the app's language, for the many SDK result types that carry these
 * fields. Each typed overload returns an empty string for a null argument and otherwise forwards
 * its three fields to getName(String, String, String). That method computes the lowercased
 * language once and caches it in the static field language. The cache lasts until
 * notifyLanguageChanged recomputes it, so after a language switch that call is needed or names
 * keep the old choice. getPinyin converts the chosen display name to pinyin so lists can sort by
 * it.
 */
package com.huawei.hwmconf.sdk.util;

import android.text.TextUtils;

import com.huawei.hwmconf.sdk.model.conf.entity.ExternalInvitee;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmpinyin.HWMPinYin;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.model.param.AskHelpParam;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.ConfMessageInfo;
import com.huawei.hwmsdk.model.result.ConfSpeaker;
import com.huawei.hwmsdk.model.result.NameInfo;
import com.huawei.hwmsdk.model.result.RealTimeSubtitle;
import com.huawei.hwmsdk.model.result.TransferChairManResultInfo;
import com.huawei.hwmsdk.model.result.VideoStatsInfo;

import java.util.Locale;

public class NameUtil {

    /**
     * Lowercased language tag, filled by getName on first use and refreshed only by
     * notifyLanguageChanged; null means not yet computed.
     */
    public static String language = null;

    public static String getName(AttendeeBaseInfo attendeeBaseInfo) {
        if (attendeeBaseInfo == null) {
            return "";
        }

        return getName(attendeeBaseInfo.getName(),
                attendeeBaseInfo.getAliasCN(),
                attendeeBaseInfo.getAliasEN());
    }

    public static String getName(ConfMessageInfo confMessageInfo) {
        if (confMessageInfo == null) {
            return "";
        }

        return getName(confMessageInfo.getSenderName(),
                confMessageInfo.getSenderAliasCN(),
                confMessageInfo.getSenderAliasEN());
    }

    public static String getName(AskHelpParam askHelpParam) {
        if (askHelpParam == null) {
            return "";
        }

        return getName(askHelpParam.getAskerName(),
                askHelpParam.getAskerAliasCN(),
                askHelpParam.getAskerAliasEN());
    }

    public static String getName(RealTimeSubtitle realTimeSubtitle) {
        if (realTimeSubtitle == null) {
            return "";
        }

        return getName(realTimeSubtitle.getName(),
                realTimeSubtitle.getAliasCN(),
                realTimeSubtitle.getAliasEN());
    }

    public static String getName(ConfSpeaker confSpeaker) {
        if (confSpeaker == null) {
            return "";
        }

        return getName(confSpeaker.getName(),
                confSpeaker.getAliasCN(),
                confSpeaker.getAliasEN());
    }

    public static String getName(VideoStatsInfo videoStatsInfo) {
        if (videoStatsInfo == null) {
            return "";
        }

        return getName(videoStatsInfo.getName(),
                videoStatsInfo.getAliasCN(),
                videoStatsInfo.getAliasEN());
    }

    public static String getName(ExternalInvitee externalInvitee) {
        if (externalInvitee == null) {
            return "";
        }

        return getName(externalInvitee.getName(),
                externalInvitee.getAliasCN(),
                externalInvitee.getAliasEN());
    }

    /**
     * Looks up the attendee in the native conference state by user id; an id with no matching
     * attendee yields an empty string.
     */
    public static String getName(int userId) {
        AttendeeInfo attendeeInfo = NativeSDK.getConfStateApi().getAttendeeByUserId(userId);
        if (attendeeInfo == null) {
            return "";
        }

        return getName(attendeeInfo);
    }

    public static String getName(NameInfo nameUserInfo) {
        if (nameUserInfo == null) {
            return "";
        }

        return getName(nameUserInfo.getName(),
                nameUserInfo.getAliasCN(),
                nameUserInfo.getAliasEN());
    }

    public static String getNewChairName(TransferChairManResultInfo transferChairManResultInfo) {
        if (transferChairManResultInfo == null) {
            return "";
        }

        return getName(transferChairManResultInfo.getNewChairName(),
                transferChairManResultInfo.getNewChairAliasCN(),
                transferChairManResultInfo.getNewChairAliasEN());
    }

    /**
     * Converts the language-dependent display name, so the same attendee can get different pinyin
     * after the display language changes.
     */
    public static String getPinyin(AttendeeBaseInfo attendeeBaseInfo) {
        if (attendeeBaseInfo == null) {
            return "";
        }

        return HWMPinYin.toPinyin(NameUtil.getName(attendeeBaseInfo), "");
    }

    /**
     * Simplified Chinese prefers aliasCN, English prefers aliasEN, and any other language, or an
     * empty alias, falls back to name. Example: with ("Li", "李", "Lee"), language "zh_cn" gives
     * "李"; "zh_tw" is not treated as simplified and does not start with "en", so it gives "Li";
     * "en_us" gives "Lee".
     */
    public static String getName(String name, String aliasCN, String aliasEN) {
        if (language == null) {
            language = getLanguage();
        }

        // Any tag starting with zh counts as simplified unless it contains one of the
        // traditional-script or region markers. These are plain substring checks on the lowercased
        // tag.
        boolean isChineseSim = language.startsWith("zh")
                && !language.contains("hant")
                && !language.contains("tw")
                && !language.contains("hk")
                && !language.contains("mo")
                && !language.contains("sg");

        if (isChineseSim) {
            return !TextUtils.isEmpty(aliasCN) ? aliasCN : name;
        }

        // getLanguage already returns lowercase, so this extra lowercasing only matters when
        // language was assigned directly.
        if (language.toLowerCase(Locale.ENGLISH).startsWith("en") && !TextUtils.isEmpty(aliasEN)) {
            return aliasEN;
        }

        return name;
    }

    public static void notifyLanguageChanged() {
        language = getLanguage();
    }

    /**
     * An explicit in-app language choice wins. Without one, the system locale is used only when it
     * is exactly simplified Chinese (zh_CN) or starts with "en". Lowercasing uses Locale.ENGLISH
     * so the result does not depend on the device's own case rules.
     */
    public static String getLanguage() {
        String selectedLanguage = LanguageUtil.getSelectedLanguage(Utils.getApp());
        if (TextUtils.isEmpty(selectedLanguage)) {
            String systemLanguage = LanguageUtil.getSystemLocale(Utils.getApp()).toString();
            if (Locale.SIMPLIFIED_CHINESE.toString().equals(systemLanguage)
                    || systemLanguage.startsWith("en")) {
                selectedLanguage = systemLanguage;
            }
        }
        return selectedLanguage.toLowerCase(Locale.ENGLISH);
    }
}

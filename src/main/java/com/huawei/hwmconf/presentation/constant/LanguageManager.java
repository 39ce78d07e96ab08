/*
 * Supplies the display data for conference audio languages: a fixed set of twelve entries (the
 * original audio plus eleven languages) and, for any other code, an entry built from the
 * conference's interpretation channels. getLanguageModelList rebuilds one shared static list in
 * place, and findLanguageByCode copies that list under the class lock before searching it. When
 * the code is not in the fixed set, findLanguageByCode asks the native SDK for the current
 * channels and builds a new custom entry, or returns null. Text comes from the resource context on
 * each rebuild, so the entries follow the current resource strings.
 */
package com.huawei.hwmconf.presentation.constant;

import com.huawei.hwmconf.presentation.model.LanguageModel;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfSupportLanguageType;
import com.huawei.hwmsdk.model.result.ConfLanguageChannelInfo;

import java.util.ArrayList;
import java.util.List;

public class LanguageManager {
    /**
     * Shared, public and mutable: each getLanguageModelList call clears and refills this same
     * object, so any reference a caller keeps sees its contents change, and code that reads the
     * field directly does so without the class lock.
     */
    public static List<LanguageModel> languageModelList = new ArrayList<>();

    /**
     * Static synchronized, so it holds the same class lock that findLanguageByCode takes. It
     * returns the shared list itself rather than a copy.
     */
    public synchronized static List<LanguageModel> getLanguageModelList() {
        // The field is public and not final, so it may have been set to null from outside; it is
        // recreated here before use.
        if (languageModelList == null) {
            languageModelList = new ArrayList<>();
        }
        // Clearing first keeps repeated calls from piling up duplicates, so the list always holds
        // exactly the twelve entries added below.
        languageModelList.clear();
        // Each entry takes the language code, a display name and four drawable ids. The
        // original-audio entry reuses one drawable in three of the four slots.
        languageModelList.add(new LanguageModel(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_ORIGIN,
                Utils.getResContext().getString(R.string.hwmconf_original_audio), R.drawable.hwmconf_original_audio, R.drawable.hwmconf_original_audio_list, R.drawable.hwmconf_original_audio, R.drawable.hwmconf_original_audio));
        languageModelList.add(new LanguageModel(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_CN,
                Utils.getResContext().getString(R.string.hwmconf_chinese), R.drawable.hwmconf_ch_in_meeting, R.drawable.hwmconf_ch_list, R.drawable.hwmconf_ch_attendee_list, R.drawable.hwmconf_ch_dark));
        languageModelList.add(new LanguageModel(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_EN,
                Utils.getResContext().getString(R.string.hwmconf_english), R.drawable.hwmconf_en_in_meeting, R.drawable.hwmconf_en_list, R.drawable.hwmconf_en_attendee_list, R.drawable.hwmconf_en_dark));
        languageModelList.add(new LanguageModel(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_FR,
                Utils.getResContext().getString(R.string.hwmconf_french), R.drawable.hwmconf_fr_in_meeting, R.drawable.hwmconf_fr_list, R.drawable.hwmconf_fr_attendee_list, R.drawable.hwmconf_fr_dark));
        languageModelList.add(new LanguageModel(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_DE,
                Utils.getResContext().getString(R.string.hwmconf_german), R.drawable.hwmconf_de_in_meeting, R.drawable.hwmconf_de_list, R.drawable.hwmconf_de_attendee_list, R.drawable.hwmconf_de_dark));
        languageModelList.add(new LanguageModel(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_RU,
                Utils.getResContext().getString(R.string.hwmconf_russian), R.drawable.hwmconf_ru_in_meeting, R.drawable.hwmconf_ru_list, R.drawable.hwmconf_ru_attendee_list, R.drawable.hwmconf_ru_dark));
        languageModelList.add(new LanguageModel(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_ES,
                Utils.getResContext().getString(R.string.hwmconf_spanish), R.drawable.hwmconf_es_in_meeting, R.drawable.hwmconf_es_list, R.drawable.hwmconf_es_attendee_list, R.drawable.hwmconf_es_dark));
        languageModelList.add(new LanguageModel(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_PT,
                Utils.getResContext().getString(R.string.hwmconf_portuguese), R.drawable.hwmconf_pt_in_meeting, R.drawable.hwmconf_pt_list, R.drawable.hwmconf_pt_attendee_list, R.drawable.hwmconf_pt_dark));
        languageModelList.add(new LanguageModel(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_JA,
                Utils.getResContext().getString(R.string.hwmconf_japanese), R.drawable.hwmconf_jp_in_meeting, R.drawable.hwmconf_jp_list, R.drawable.hwmconf_jp_attendee_list, R.drawable.hwmconf_jp_dark));
        languageModelList.add(new LanguageModel(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_KO,
                Utils.getResContext().getString(R.string.hwmconf_korean), R.drawable.hwmconf_kr_in_meeting, R.drawable.hwmconf_kr_list, R.drawable.hwmconf_kr_attendee_list, R.drawable.hwmconf_kr_dark));
        languageModelList.add(new LanguageModel(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_AR,
                Utils.getResContext().getString(R.string.hwmconf_arabic), R.drawable.hwmconf_ar_in_meeting, R.drawable.hwmconf_ar_list, R.drawable.hwmconf_ar_attendee_list, R.drawable.hwmconf_ar_dark));
        languageModelList.add(new LanguageModel(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_IT,
                Utils.getResContext().getString(R.string.hwmconf_italian), R.drawable.hwmconf_it_in_meeting, R.drawable.hwmconf_it_list, R.drawable.hwmconf_it_attendee_list, R.drawable.hwmconf_it_dark));
        // Callers get the live shared list, which the next call to this method clears and refills.
        return languageModelList;
    }

    /**
     * Fixed entries are matched by identity on the code, and the first match is returned. A custom
     * entry is built fresh on every call and is never added to the shared list.
     */
    public static LanguageModel findLanguageByCode(ConfSupportLanguageType code) {
        // The list is filled and copied under the class lock, and the copy is searched.
        List<LanguageModel> languageModels;
        // Java monitors are reentrant, so the synchronized getLanguageModelList called inside this
        // block does not block on the lock already held here.
        synchronized (LanguageManager.class) {
            languageModels = new ArrayList<>(getLanguageModelList());
        }
        for (LanguageModel languageModel : languageModels) {
            if (languageModel.getCode() == code) {
                return languageModel;
            }
        }
        // Fallback for codes outside the fixed set: the SDK is queried on every such lookup, and a
        // null channel list goes straight to the null return.
        List<ConfLanguageChannelInfo> channelInfos = NativeSDK.getConfStateApi().getConfSimuInterpret();
        if (channelInfos != null) {
            for (ConfLanguageChannelInfo confLanguageChannelInfo : channelInfos) {
                // Null channel entries are skipped, and the first channel whose code matches wins.
                if (confLanguageChannelInfo != null && confLanguageChannelInfo.getLanguageCode() == code) {
                    // Name and abbreviation come from the channel. Shared background drawables
                    // stand in for per-language art, and the third drawable slot is left as 0.
                    LanguageModel languageModel = new LanguageModel(code, confLanguageChannelInfo.getLanguageName(),
                            R.drawable.hwmconf_language_in_meeting_background, R.drawable.hwmconf_language_list_background, 0,
                            R.drawable.hwmconf_language_dark_background);
                    languageModel.setAbbreviation(confLanguageChannelInfo.getAbbreviation());
                    // Only entries built from channels get this flag, which sets them apart from
                    // the twelve fixed entries.
                    languageModel.setCustom(true);
                    return languageModel;
                }
            }
        }

        // Reached when neither the fixed list nor any channel matches, so callers must handle a
        // null result.
        return null;
    }
}

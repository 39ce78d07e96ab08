/*
 * Works out which language the app shows and applies it to a Context. A language saved in
 * preferences under SELECTED_LANGUAGE wins; otherwise the system locale is used, cut down to "zh"
 * or "en". The helpers turn language strings into Locale objects. onAttach and setLocale then put
 * that locale into a Context configuration: from Android N onward they build a new configuration
 * context, and on older versions they change the shared Resources in place. getRingLanguage and
 * getSystemLanguageStr reduce a locale to a playback code such as "zh-CN" or "en-US".
 */
package com.huawei.hwmfoundation.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.IllformedLocaleException;
import java.util.List;
import java.util.Locale;

public class LanguageUtil {
    public static final String TAG = "LanguageUtil";

    public static final String SELECTED_LANGUAGE = "selected_language";

    public static final String PLAYBACK_LANGUAGE_CHINESE = "zh-CN";

    public static final String PLAYBACK_LANGUAGE_ENGLISH = "en-US";

    /**
     * 获取当前应用程序的语言，首先获取应用程序所存储的语言，如果获取到为null则尝试获取系统的语言，若系统语言为 local_list 内语言则以系统语言为当前应用程序的语言，
     * 其他语言则以英文替代。
     * get current software language from preferences
     * @return language
     */
    public static String getLanguage(Context context) {
        if (context == null) {
            return null;
        }
        // getSelectedLanguage returns "" rather than null when nothing is stored, so the emptiness
        // check covers both cases.
        String language = getSelectedLanguage(context);
        if (TextUtils.isEmpty(language)) {
            HCLog.i(TAG, "[method:getLanguage] get language from preference is null, so get it from system language.");
            // The context is known to be non-null here, so getSystemLocale returns a locale. A
            // system language of "fr" becomes "en" and "zh" is kept.
            language = checkSupportLanguage(getSystemLocale(context).getLanguage());
        }
        return language;
    }

    /**
     * 检查系统语言在 language_list 内
     * checkSupportLanguage,check system language is in language_list
     * @param language systemLanguage
     * @return language
     */
    public static String checkSupportLanguage(String language) {
        // The list is rebuilt on every call and accepts only "zh" and "en".
        List<String> language_list = new ArrayList<>();
        language_list.add("zh");
        language_list.add("en");
        // Only the lowercased copy is compared, so "ZH" passes and is returned as "ZH". Null,
        // empty or any other language gives "en".
        if (TextUtils.isEmpty(language) || !language_list.contains(language.toLowerCase(Locale.ENGLISH))) {       //如果系统语言非local_list里的语言则以英文替代
            language = Locale.ENGLISH.getLanguage();
            HCLog.i(TAG, "[method:checkSupportLanguage] return default" + " language. language = english");
        }
        return language;
    }

    /**
     * Returns the Locale configured for the system in the given context.
     *
     * @param context To get the locale it has to be the activity context.
     * @return the Locale of the system on this device, or default locale in case there is an error.
     */
    public static Locale getSystemLocale(Context context) {
        Locale locale = null;
        if (context == null) {
            return locale;
        }
        // From Android N the first locale of the configuration's LocaleList is tried first, and
        // LocaleList.getDefault() is used only when that yields nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = context.getResources().getConfiguration().getLocales();
            if (!localeList.isEmpty()) {
                locale = localeList.get(0);
            }
            // 获取locale为空则获取一次locale，对个别手机不返回locale且LocaleList.getDefault不为空的情况进行防护
            if (locale == null) {
                LocaleList localeDefault = LocaleList.getDefault();
                if (!localeDefault.isEmpty()) {
                    locale = localeDefault.get(0);
                    HCLog.i(TAG, "LocaleList.getDefault() locale = " + locale);
                }
            }
        } else {
            locale = context.getResources().getConfiguration().locale; // Android N 前，通过 locale 获取
            HCLog.i(TAG, "getSystemLocale below Android N locale = " + locale);
        }
        // If no locale came from the configuration, the JVM default locale is returned.
        if (locale == null) {
            HCLog.i(TAG, "getSystemLocale return default " + Locale.getDefault());
            return Locale.getDefault();
        }
        // Builds a language_country string such as "zh_CN" to compare with
        // Locale.SIMPLIFIED_CHINESE.toString(). Script and variant are ignored here, so a
        // "zh-Hant-CN" locale also matches and is sorted out by the tag check below.
        String language = locale.getLanguage() + "_" + locale.getCountry();
        if (Locale.SIMPLIFIED_CHINESE.toString().equals(language)) {
            // 判断简体中文大陆HK台湾繁体等场景，带hant的为繁体。
            String languageTag = locale.toLanguageTag().toLowerCase(Locale.ENGLISH);
            // A tag such as "zh-hant-cn" marks traditional script. Only a zh_CN locale without
            // "hant" returns SIMPLIFIED_CHINESE; every other case returns the locale just read.
            if (!languageTag.contains("hant")) {
                return Locale.SIMPLIFIED_CHINESE;
            }
            return locale;
        }
        return locale;
    }

    /**
     * Reads the default LocaleList before the configuration, the reverse of getSystemLocale, and
     * does no script check. It returns "language-country" with a hyphen, such as "en-US". A locale
     * missing either part gives "zh-CN".
     */
    public static String getSystemLanguageStr(Context context) {
        if (context == null) {
            return null;
        }
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (LocaleList.getDefault() != null && LocaleList.getDefault().size() > 0) {
                locale = LocaleList.getDefault().get(0);
            } else {
                locale = context.getResources().getConfiguration().getLocales().get(0);
            }
        } else {
            locale = context.getResources().getConfiguration().locale; // Android N 前，通过 locale 获取
        }
        if (locale != null) {
            String lanuage = locale.getLanguage();
            String country =  locale.getCountry();
            if (!TextUtils.isEmpty(lanuage) && !TextUtils.isEmpty(country)) {
                return lanuage + "-" + country;
            }
        }
        return PLAYBACK_LANGUAGE_CHINESE;
    }

    /**
     * Starts from the system locale and replaces it with the parsed BCP 47 tag when one is given.
     * A tag with an underscore, such as "zh_CN", throws IllformedLocaleException, which is logged,
     * and the system locale is kept.
     */
    public static Locale getLocale(Context context, String selectedLanguage) {
        Locale locale = getSystemLocale(context);
        if (TextUtils.isEmpty(selectedLanguage)) {
            return locale;
        }
        try {
            locale = new Locale.Builder().setLanguageTag(selectedLanguage).build();
        } catch (IllformedLocaleException e) {
            HCLog.i(TAG, e.toString());
        }
        return locale;
    }

    /**
     * getLanguage returns null only for a null context, in which case getSystemLocale(null) also
     * gives null, so null is returned. A tag that fails to parse falls back to the system locale.
     */
    public static Locale getLocale(Context context) {
        String selectedLanguage = getLanguage(context);
        if (selectedLanguage != null) {
            try {
                return new Locale.Builder().setLanguageTag(selectedLanguage).build();
            } catch (IllformedLocaleException e) {
                HCLog.i(TAG, e.toString());
            }
        }
        return getSystemLocale(context);
    }

    /**
     * 获取当前设置的语言，未设置时返回系统语言
     *
     * @param context Context
     * @return 设置的语言对应的 Locale
     */
    public static Locale getSelectedLocale(Context context) {
        // Unlike getLocale, this uses Locale.forLanguageTag, which does not throw. Underscores are
        // turned into hyphens first, so a stored "zh_CN" becomes the zh_CN locale.
        String selectedLanguage = PreferenceUtils.read("mjet_preferences",
                LanguageUtil.SELECTED_LANGUAGE, "", context);
        selectedLanguage = selectedLanguage.replace("_", "-");
        if (TextUtils.isEmpty(selectedLanguage)) {
            return getSystemLocale(context);
        } else {
            return Locale.forLanguageTag(selectedLanguage);
        }
    }

    /**
     * get system language
     *
     * @return language
     */
    public static String getSelectedLanguage(Context context) {
        String selectedLanguage = PreferenceUtils.read("mjet_preferences",
                SELECTED_LANGUAGE, "", context);
        HCLog.i(TAG, "[method:getSystemLanguage] selectedLanguage = " + selectedLanguage);
        // Collapses a null or empty stored value to "".
        return TextUtils.isEmpty(selectedLanguage) ? "" : selectedLanguage;
    }

    /**
     * save system language
     *
     * @param selectedLanguage systemLanguage
     */
    public static void saveLanguage(String selectedLanguage, Context context) {
        // Empty values are ignored, so a saved language cannot be cleared through this method.
        if (TextUtils.isEmpty(selectedLanguage)) {
            HCLog.i(TAG, "[method:saveSystemLanguage] saveSystemLanguage is null.");
            return;
        }
        PreferenceUtils.save("mjet_preferences", SELECTED_LANGUAGE
                , selectedLanguage, context);
        HCLog.i(TAG, "[method:saveLanguage] selectedLanguage = " + selectedLanguage);
    }

    /**
     * Activity 的 attachBaseContext，获取当前系统语言设置语言,
     * 从应用程序存储中或者获取语言，如果语言存在，则刷新当前应用程序的语言
     * @param context context
     */
    public static Context onAttach(final Context context) {
        HCLog.i(TAG, "enter onAttach");
        // With no stored language the context is returned untouched and the system configuration
        // stays in effect. Otherwise getLanguage returns that stored value and setLocale saves it
        // again before applying it.
        if ("".equals(getSelectedLanguage(context))) {
            return context; // return时不保证传入参数和返回参数地址一致
        }
        String selectedLanguage = getLanguage(context);
        return setLocale(context, selectedLanguage);
    }

    /**
     * 保存传入的语言，并刷新 Activity 的语言
     * @param context context
     */
    public static Context setLocale(final Context context, String selectedLanguage) {
        HCLog.i(TAG, "setLocale language: " + selectedLanguage);
        // The language is saved before it is applied. An empty language is not saved, and
        // getLocale then applies the system locale.
        saveLanguage(selectedLanguage, context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateResources(context, selectedLanguage);
        } else {
            return updateResourcesLegacy(context, selectedLanguage);
        }
    }

    /**
     * 判断是否中文
     * @param context context
     * @return boolean
     */
    public static boolean isChinese(Context context) {
        // The check is true only when the locale prints exactly as "zh_CN". A stored "zh" gives
        // "zh" and returns false. Null can come only from getSystemLocale with a null context.
        Locale currentLanguage = getSelectedLocale(context);
        if (currentLanguage == null) {
            HCLog.w(TAG, "LanguageUtil getSelectedLocale is null!");
            return true; //无法获取语言，默认为中文处理
        }
        return Locale.SIMPLIFIED_CHINESE.toString().equals(currentLanguage.toString());
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Context updateResources(Context context, String language) {
        Locale locale = getLocale(context, language);
        // The configuration is taken from the current resources and then passed to
        // createConfigurationContext. Callers must use the returned context, because the passed-in
        // one keeps its old resources.
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        // The layout direction follows the locale, so right-to-left languages mirror the layout.
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }

    @SuppressWarnings("deprecation")
    public static Context updateResourcesLegacy(Context context, String language) {
        Locale locale = getLocale(context, language);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // Before Android N the shared Resources are changed in place through updateConfiguration,
        // and the same context is returned.
        configuration.locale = locale;
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    /**
     * 获取回放提取语音的语言版本
     */
    public static String getRingLanguage(Locale locale) {
        // Any tag starting with "zh", such as "zh-TW" or "zh-Hant-HK", maps to "zh-CN". Null and
        // all other locales map to "en-US".
        if (locale == null) {
            return PLAYBACK_LANGUAGE_ENGLISH;
        } else if (locale.toLanguageTag().startsWith("zh")) {
            return PLAYBACK_LANGUAGE_CHINESE;
        } else {
            return PLAYBACK_LANGUAGE_ENGLISH;
        }
    }
}

/*
 * Holds the experience-conference video URLs, one for simplified Chinese and one for all other
 * languages, in a lazily created singleton. Construction and updateVideoUrl first load defaults
 * from DBConfig and then overwrite them from the USG configuration. That configuration is used at
 * once when the cache already holds it, or fetched later on a sub-thread when it does not.
 * getVideoUrl picks between the two URLs by comparing the selected locale's string form with
 * simplified Chinese.
 */
package com.huawei.hwmconf.presentation.view.component.experienceconf;

import com.huawei.cloudlink.db.DBConfig;
import com.huawei.hwmbiz.login.model.config.Configuration;
import com.huawei.hwmbiz.setting.cache.USGConfigCache;
import com.huawei.hwmbiz.util.DomainUtil;
import com.huawei.hwmconf.presentation.eventbus.ExperienceConfVideoUrlChangedState;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmlogger.HCLog;

import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class ExperienceConfVideoManager {
    public static final String TAG = ExperienceConfVideoManager.class.getSimpleName();

    /**
     * Read by getVideoUrl and written from the constructor, from updateVideoUrl and, on the async
     * path, from a sub-thread, with no synchronization around either field.
     */
    public String chineseVideoUrl;
    public String otherLanguageVideoUrl;

    private ExperienceConfVideoManager() {
        initVideoUrl();
    }

    public final void initVideoUrl() {
        loadDefaultVideoUrl();
        // Runs after the defaults so that any non-null address-config URL replaces them, while a
        // null one leaves the default in place.
        loadVideoUrlFromUsgConfig();
    }

    public final void loadDefaultVideoUrl() {
        chineseVideoUrl = DBConfig.Default.getInstance().getExperienceConfVideoUrlCN();
        otherLanguageVideoUrl = DBConfig.Default.getInstance().getExperienceConfVideoUrlEN();
    }

    public final void loadVideoUrlFromUsgConfig() {
        Configuration configuration = USGConfigCache.getInstance(Utils.getApp()).getConfiguration();
        if (configuration == null || configuration.getAddressConfig() == null) {
            // When the cached configuration or its address config is missing, the block is fetched
            // on a sub-thread and the URLs keep their defaults until it arrives; a null result or
            // null address config is only logged.
            USGConfigCache.getInstance(Utils.getApp()).getCacheDataAsyncBlock()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .subscribe(asyncConfiguration -> {
                    if (asyncConfiguration != null && asyncConfiguration.getAddressConfig() != null) {
                        updateUrlByUsgConfig(asyncConfiguration, true);
                    } else {
                        HCLog.i(TAG, "configuration null or AddressConfig null");
                    }
                }, throwable -> HCLog.e(TAG, throwable.toString()));
        } else {
            // Synchronous path: isAsync is false, so no change event is posted here.
            updateUrlByUsgConfig(configuration, false);
        }
    }

    public final void updateUrlByUsgConfig(Configuration configuration, boolean isAsync) {
        if (configuration.getAddressConfig().getExperienceConfVideoUrlCN() != null) {
            String oldUrl = chineseVideoUrl;
            String newUrl = DomainUtil.checkDomain(configuration.getAddressConfig().getExperienceConfVideoUrlCN());
            chineseVideoUrl = newUrl;
            // Only an async update that changes the Chinese URL posts
            // ExperienceConfVideoUrlChangedState, so default A replaced by B posts, while B
            // replaced by B does not; changes to the other-language URL never post.
            if (isAsync && !Objects.equals(oldUrl, newUrl)) {
                ExperienceConfVideoUrlChangedState changedState = new ExperienceConfVideoUrlChangedState();
                EventBus.getDefault().post(changedState);
            }
        }
        if (configuration.getAddressConfig().getExperienceConfVideoUrlEN() != null) {
            otherLanguageVideoUrl = DomainUtil.checkDomain(configuration.getAddressConfig().getExperienceConfVideoUrlEN());
        }
    }

    public static class Holder {
        /**
         * Holder idiom: the instance, together with its first URL load, is created on the first
         * getInstance call, and class initialisation makes that happen once.
         */
        public static final ExperienceConfVideoManager INSTANCE = new ExperienceConfVideoManager();
    }

    public static ExperienceConfVideoManager getInstance() {
        return Holder.INSTANCE;
    }

    public String getVideoUrl() {
        // Compares toString forms, so only a locale equal to Locale.SIMPLIFIED_CHINESE ("zh_CN")
        // gets the Chinese URL, while "zh" alone or "zh_TW" gets the other URL.
        if (LanguageUtil.getSelectedLocale(Utils.getResContext()).toString().equals(Locale.SIMPLIFIED_CHINESE.toString())) {
            return chineseVideoUrl;
        } else {
            return otherLanguageVideoUrl;
        }
    }

    /**
     * Repeats both steps, so the URLs are reset to their defaults before the USG values are
     * applied again.
     */
    public void updateVideoUrl() {
        initVideoUrl();
    }

}

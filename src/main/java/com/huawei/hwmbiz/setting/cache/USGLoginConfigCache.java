/*
 * Caches the login-time configuration in an AbsCache, with built-in defaults that cover only the
 * switch section. setUSGConfig stores the value both in AbsCache and in the configuration field,
 * and posts no event. forceLoad emits the field, filling it with getDefaultConfiguration when it
 * is null. getSwitchConfig reads the AbsCache data and builds default switches when nothing is
 * cached.
 */
package com.huawei.hwmbiz.setting.cache;

import android.app.Application;

import com.huawei.hwmbiz.login.UsgDefaultConstant;
import com.huawei.hwmbiz.login.model.config.UsgLoginConfiguration;
import com.huawei.hwmbiz.login.model.config.UsgLoginSwitchConfig;
import com.huawei.hwmfoundation.cache.AbsCache;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;

public class USGLoginConfigCache extends AbsCache<UsgLoginConfiguration> {
    public static final String TAG = USGLoginConfigCache.class.getSimpleName();

    /**
     * The value emitted by forceLoad, set either by setUSGConfig or lazily with defaults.
     */
    public UsgLoginConfiguration configuration;

    public static synchronized USGLoginConfigCache getInstance(Application application) {
        return ApiFactory.getInstance().getCacheInstane(USGLoginConfigCache.class, application);
    }

    public USGLoginConfigCache(Application application) {
        super("loadUSGConfigCache");
    }

    public UsgLoginConfiguration getConfiguration() {
        return getCacheData();
    }

    @Override
    public void beforeSetNewCacheData(UsgLoginConfiguration data) {
    }

    @Override
    public Observable<UsgLoginConfiguration> forceLoad() {
        HCLog.i(TAG, "force load usg config");
        if (configuration == null) {
            configuration = getDefaultConfiguration();
        }
        return Observable.just(configuration);
    }

    public void setUSGConfig(UsgLoginConfiguration configuration) {
        HCLog.i(TAG, "set USG config");
        setCacheData(configuration);
        // The parameter shadows the field, so the this. prefix is needed for the field to be
        // updated.
        this.configuration = configuration;
    }

    public UsgLoginSwitchConfig getSwitchConfig() {
        UsgLoginConfiguration cacheData = getCacheData();
        // A cached configuration with a null switch section returns null; defaults are built only
        // when nothing is cached.
        if (cacheData != null) {
            return cacheData.getSwitchConfig();
        } else {
            return getDefaultSwitchConfig();
        }
    }

    /**
     * Builds a new object on each call. One switch is a literal 0, and the rest come from
     * UsgDefaultConstant.
     */
    public UsgLoginSwitchConfig getDefaultSwitchConfig() {
        UsgLoginSwitchConfig switchConfig = new UsgLoginSwitchConfig();
        switchConfig.setCertRevoked(UsgDefaultConstant.DEFAULT_CERT_REVOKED);
        switchConfig.setDisable360Vrbk(UsgDefaultConstant.DEFAULT_DISABLE_360_VRBK);
        switchConfig.setDisableHMEVrbk(UsgDefaultConstant.DEFAULT_DISABLE_HME_VRBK);
        switchConfig.setDisableLocalVo(UsgDefaultConstant.DEFAULT_DISABLE_LOCAL_VO);
        switchConfig.setEnableServerMultiPicV2(0);
        switchConfig.setEnableMmrInterpret(UsgDefaultConstant.DEFAULT_ENABLE_MMR_INTERPRET);
        switchConfig.setDisableShowAnnotatorName(UsgDefaultConstant.DEFAULT_DISABLE_SHOW_ANNOTATOR_NAME);
        return switchConfig;
    }

    /**
     * Only the switch section is filled; every other section keeps whatever the
     * UsgLoginConfiguration constructor gives it.
     */
    public UsgLoginConfiguration getDefaultConfiguration() {
        UsgLoginConfiguration configuration = new UsgLoginConfiguration();
        configuration.setSwitchConfig(getDefaultSwitchConfig());
        return configuration;
    }
}

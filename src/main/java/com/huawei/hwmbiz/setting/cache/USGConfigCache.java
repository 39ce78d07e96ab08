/*
 * Holds the app-wide configuration object in an AbsCache and supplies built-in defaults whenever
 * no configuration has been stored. setUSGConfig writes a new Configuration to both the AbsCache
 * storage and the mConfiguration field, then posts a sticky ConfigChangeState event. forceLoad
 * emits mConfiguration, building the default configuration first if nothing has been set. The
 * section getters read the AbsCache data and fall back to freshly built defaults when it is null.
 * Every getDefault method builds new objects on each call, and getDefaultConfiguration combines
 * the address, business, dynamic-resource and switch defaults into one Configuration.
 */
package com.huawei.hwmbiz.setting.cache;

import android.app.Application;

import com.huawei.hwmbiz.eventbus.ConfigChangeState;
import com.huawei.hwmbiz.login.UsgDefaultConstant;
import com.huawei.hwmbiz.login.model.config.AddressConfig;
import com.huawei.hwmbiz.login.model.config.BizConfig;
import com.huawei.hwmbiz.login.model.config.Conf;
import com.huawei.hwmbiz.login.model.config.Configuration;
import com.huawei.hwmbiz.login.model.config.DynamicResConfig;
import com.huawei.hwmbiz.login.model.config.FreeAccountAd;
import com.huawei.hwmbiz.login.model.config.Im;
import com.huawei.hwmbiz.login.model.config.SwitchConfig;
import com.huawei.hwmfoundation.cache.AbsCache;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;

import org.greenrobot.eventbus.EventBus;

public class USGConfigCache extends AbsCache<Configuration> {

    public static final String TAG = USGConfigCache.class.getSimpleName();

    /**
     * Holds the last configuration passed to setUSGConfig, or the default one forceLoad built. It
     * is kept apart from the AbsCache data that getConfiguration and the section getters read.
     */
    public Configuration mConfiguration;

    /**
     * Delegates to ApiFactory, handing it the class and the application. The method is static
     * synchronized, so concurrent callers pass through this lookup one at a time.
     */
    public static synchronized USGConfigCache getInstance(Application application) {
        return ApiFactory.getInstance().getCacheInstane(USGConfigCache.class, application);
    }

    public USGConfigCache(Application application) {
        // Only the cache name string reaches AbsCache; the constructor stores nothing of its own.
        super("loadUSGConfigCache");
    }

    /**
     * Returns whatever AbsCache currently holds, which may be null before any data was set. Unlike
     * getSwitchConfig and getBizConfig, it substitutes no defaults.
     */
    public Configuration getConfiguration() {
        return getCacheData();
    }

    @Override
    public Observable<Configuration> forceLoad() {
        HCLog.i(TAG, "force load usg config");
        // Lazily fills mConfiguration with defaults, so the emitted value is not null. After
        // setUSGConfig has run with a non-null value, that configuration is emitted instead.
        if (mConfiguration == null) {
            mConfiguration = getDefaultConfiguration();
        }
        return Observable.just(mConfiguration);
    }

    /**
     * Left empty, so incoming data reaches the cache exactly as passed.
     */
    @Override
    public void beforeSetNewCacheData(Configuration data) {
    }

    public void setUSGConfig(Configuration configuration) {
        HCLog.i(TAG, "set USG config");
        // The cache and the field are updated before the event is posted, so a subscriber that
        // reacts by reading getConfiguration or a section getter sees the new data.
        setCacheData(configuration);
        mConfiguration = configuration;
        // Sticky posting keeps the latest ConfigChangeState in EventBus, so subscribers that
        // register later still receive it when they register.
        EventBus.getDefault().postSticky(new ConfigChangeState());
    }

    public SwitchConfig getSwitchConfig() {
        Configuration cacheData = getCacheData();
        // Falls back to defaults only when no configuration is cached at all. A cached
        // configuration whose switch section is null yields null here.
        if (cacheData != null) {
            return cacheData.getSwitchConfig();
        } else {
            return getDefaultSwitchConfig();
        }
    }

    public BizConfig getBizConfig() {
        Configuration cacheData = getCacheData();
        // Same rule as getSwitchConfig: defaults only when nothing is cached, otherwise the cached
        // business section as is, even if null.
        if (cacheData != null) {
            return cacheData.getBizConfig();
        } else {
            return getDefaultBizConfig();
        }
    }

    /**
     * Builds a new SwitchConfig on each call, so callers may change it without affecting later
     * defaults. Most switches come from UsgDefaultConstant, while three are set to a literal 0.
     */
    public SwitchConfig getDefaultSwitchConfig() {
        SwitchConfig switchConfig = new SwitchConfig();
        switchConfig.setUploadKeyLogSwitch(UsgDefaultConstant.DEFAULT_UPLOAD_KEY_LOG_SWITCH);
        switchConfig.setIdeahubActivationSwitch(0);
        switchConfig.setConfMicrophoneState(UsgDefaultConstant.DEFAULT_CONF_MICROPHONE_STATE);
        switchConfig.setConfCameraState(UsgDefaultConstant.DEFAULT_CONF_CAMERA_STATE);
        switchConfig.setInviteOpenCamera(UsgDefaultConstant.DEFAULT_INVITE_OPEN_CAMERA);
        switchConfig.setForceCloseCamera(UsgDefaultConstant.DEFAULT_FORCE_CLOSE_CAMERA);
        switchConfig.setSharingLocked(0);
        switchConfig.setLagDetection(UsgDefaultConstant.DEFAULT_LAG_DETECTION);
        switchConfig.setAutoUpgradeSwitch(UsgDefaultConstant.DEFAULT_AUTO_UPGRADE_SWITCH);
        switchConfig.setEnableHighResolution(UsgDefaultConstant.DEFAULT_ENABLE_HIGH_RESOLUTION);
        switchConfig.setPictureRatio(UsgDefaultConstant.DEFAULT_PICTURE_RATIO);
        switchConfig.setCloseNoiseReductionSwitch(UsgDefaultConstant.DEFAULT_CLOSE_NOISE_REDUCTION_SWITCH);
        switchConfig.setOrganizationalStructureSwitch(UsgDefaultConstant.DEFAULT_ORGANIZATIONAL_STRUCTURE_SWITCH);
        switchConfig.setEnableLinkJoinConf(UsgDefaultConstant.DEFAULT_LINK_JOIN_CONF_SWITCH);
        switchConfig.setDisableWaitingRoomChat(0);
        switchConfig.setComplaintDisable(UsgDefaultConstant.DEFAULT_COMPLAINT_DISABLE);
        switchConfig.setEnableServerMultiPic(UsgDefaultConstant.DEFAULT_ENABLE_SERVER_MULTI_PIC);
        switchConfig.setDisableDualScreen(UsgDefaultConstant.DEFAULT_DISABLE_DUAL_SCREEN);
        switchConfig.setDisablePreemptShare(UsgDefaultConstant.DEFAULT_DISABLE_PREEMPT_SHARE);
        switchConfig.setDisableAutoMute(UsgDefaultConstant.DEFAULT_DISABLE_AUTOMUTE);
        return switchConfig;
    }

    /**
     * Builds a new AddressConfig on each call. Several fields are set to an empty string, and the
     * rest come from UsgDefaultConstant.
     */
    public AddressConfig getDefaultAddressConfig() {
        AddressConfig addressConfig = new AddressConfig();
        addressConfig.setFeedbackToOpsAddress("");
        addressConfig.setChineseHelpUrl("");
        addressConfig.setOtherLanguagesHelpUrl("");
        addressConfig.setCastHelpUrl(UsgDefaultConstant.DEFAULT_CAST_HELP_URL);
        addressConfig.setIdeahubActivationAddressCN(UsgDefaultConstant.DEFAULT_IDEAHUB_ACTIVATION_ADDRESS_CN);
        addressConfig.setIdeahubActivationAddressINT(UsgDefaultConstant.DEFAULT_IDEAHUB_ACTIVATION_ADDRESS_INT);
        addressConfig.setPriceAddressCN(UsgDefaultConstant.DEFAULT_PRICE_ADDRESS_CN);
        addressConfig.setPriceAddressEN(UsgDefaultConstant.DEFAULT_PRICE_ADDRESS_EN);
        addressConfig.setSmartRoomsActivationAddressCN(UsgDefaultConstant.DEFAULT_SMARTROOMS_ACTIVATION_ADDRESS_CN);
        addressConfig.setSmartRoomsActivationAddressINT(UsgDefaultConstant.DEFAULT_SMARTROOMS_ACTIVATION_ADDRESS_INT);
        addressConfig.setInternetAddress("");
        addressConfig.setMiddleAddress("");
        addressConfig.setThirdPartyDataShare(UsgDefaultConstant.DEFAULT_THIRD_PARTY_DATA_SHARE);
        addressConfig.setThirdPartySDK(UsgDefaultConstant.DEFAULT_THIRD_PARTY_SDK);
        addressConfig.setPersonalDataShare(UsgDefaultConstant.DEFAULT_PERSONAL_DATA_SHARE);
        addressConfig.setConfNssAddress(UsgDefaultConstant.DEFAULT_CONF_NSS_ADDRESS);
        return addressConfig;
    }

    /**
     * Assembles a BizConfig from three freshly built parts: a Conf, an Im and a FreeAccountAd.
     * Their values are literals or UsgDefaultConstant entries.
     */
    public BizConfig getDefaultBizConfig() {
        Conf conf = new Conf();
        conf.setOutgoingShowNumber("000-00000001");
        conf.setOutgoingShowNumberCNAndEN("000-00000002");
        conf.setAttendeeNumberLimit(5);
        conf.setAudienceNumberLimit(10);
        conf.setUse16VideoPadHardwareWhiteList(UsgDefaultConstant.USE_16_VIDEO_PAD_HARDWARE_WHITE_LIST);
        conf.setProjectionWhiteList(UsgDefaultConstant.DEFAULT_PROJECTION_WHITE_LIST);
        conf.setConfListDayRange(UsgDefaultConstant.DEFAULT_CONF_LIST_DAY_RANGE);
        conf.setHideNewFuctionTips(UsgDefaultConstant.DEFAULT_HIDE_NEW_FUCTION_TIPS_LIST);
        conf.setInactiveConfMaxConfLen(45);
        conf.setSmartRooms360PVideoCountLimit(UsgDefaultConstant.DEFAULT_SMARTROOMS_360P_VIDEO_COUNT_LIMIT);
        conf.setSmartRooms360pMaxDecodeFrameRate(UsgDefaultConstant.DEFAULT_SMARTROOMS_360P_MAX_DECODE_FRAME_RATE);
        conf.setB3ScreenShareFrameRateFor4K(UsgDefaultConstant.DEFAULT_B3_SCREEN_SHARE_FRAME_RATE_FOR_4K);
        conf.setB3ScreenShareFrameRateFor1080P(UsgDefaultConstant.DEFAULT_B3_SCREEN_SHARE_FRAME_RATE_FOR_1080P);
        conf.setServerCodec("disable");
        Im im = new Im();
        im.setLimitText(UsgDefaultConstant.DEFAULT_IM_LIMIT_TEXT);
        FreeAccountAd freeAccountAd = new FreeAccountAd();
        // The FreeAccountAd display texts are set in Chinese and English pairs for the same item.
        // Change both members of a pair together so the two languages stay consistent.
        freeAccountAd.setChineseFreePersonConfResources("50\u65b9\u4e91\u4f1a\u8bae\u5ba4");
        freeAccountAd.setChineseFreeEnterpriseConfResources("50\u65b9\u4e91\u4f1a\u8bae\u5ba4");
        freeAccountAd.setEnglishFreePersonConfResources("50 in cloud meeting room");
        freeAccountAd.setEnglishFreeEnterpriseConfResources("50 in cloud meeting room");
        freeAccountAd.setChineseFreePersonSingleConfDuration("\u9650\u65f645\u5206\u949f");
        freeAccountAd.setEnglishFreePersonSingleConfDuration("45 min");
        freeAccountAd.setChineseFreeEnterpriseSingleConfDuration("\u9650\u65f645\u5206\u949f");
        freeAccountAd.setEnglishFreeEnterpriseSingleConfDuration("45 min");
        freeAccountAd.setChineseEnterpriseManagementFirstItem("\u5f00\u901a\u4f01\u4e1a\u901a\u8baf\u5f55");
        freeAccountAd.setEnglishEnterpriseManagementFirstItem("Corporate directory");
        freeAccountAd.setChineseEnterpriseManagementSecondItem("\u53ef\u6dfb\u52a0\u548c\u7ba1\u7406\u6210\u5458");
        freeAccountAd.setEnglishEnterpriseManagementSecondItem("Member management");
        freeAccountAd.setChineseImprovedMeetingExperienceFirstItem(
                "\u7075\u6d3b\u7ec4\u4f1a\uff0c\u6700\u9ad8\u53ef\u8fbe50\u540d\u53c2\u4f1a\u8005\uff08\u5355\u6b2145\u5206\u949f\uff09");
        freeAccountAd.setEnglishImprovedMeetingExperienceFirstItem(
                "Flexible meetings with up to 50 participants and 45 minutes per meeting");
        freeAccountAd.setChineseImprovedMeetingExperienceSecondItem(
                "\u591a\u79cd\u65b9\u5f0f\u7ec4\u7ec7\u4f1a\u8bae\uff0c\u8f7b\u677e\u53c8\u4fbf\u6377");
        freeAccountAd.setEnglishImprovedMeetingExperienceSecondItem(
                "Plenty of ways to easily organize meetings");
        freeAccountAd.setChineseImprovedMeetingExperienceThirdItem(
                "\u5168\u65b9\u4f4d\u9690\u79c1\u4fdd\u62a4\uff0c\u4f1a\u8bae\u66f4\u5b89\u5168");
        freeAccountAd.setEnglishImprovedMeetingExperienceThirdItem(
                "Comprehensive privacy protection");
        BizConfig bizConfig = new BizConfig();
        bizConfig.setConf(conf);
        bizConfig.setIm(im);
        bizConfig.setFreeAccountAd(freeAccountAd);
        return bizConfig;
    }

    /**
     * An empty DynamicResConfig; no dynamic-resource field receives a default value here.
     */
    public DynamicResConfig getDefaultDynamicConfig() {
        return new DynamicResConfig();
    }

    /**
     * Each section comes from its own getDefault call, so the returned Configuration shares no
     * objects with any other default built before or after it.
     */
    public Configuration getDefaultConfiguration() {
        Configuration configuration = new Configuration();
        configuration.setAddressConfig(getDefaultAddressConfig());
        configuration.setBizConfig(getDefaultBizConfig());
        configuration.setDynamicResConfig(getDefaultDynamicConfig());
        configuration.setSwitchConfig(getDefaultSwitchConfig());
        return configuration;
    }
}

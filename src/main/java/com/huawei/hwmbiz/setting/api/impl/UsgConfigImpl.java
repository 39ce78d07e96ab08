/*
 * Applies a server-delivered Configuration to the app and serves single settings read back from
 * it. dealWithUsgConfig first queues downloadable dynamic models that suit this device. It then,
 * on a worker thread, stores the configuration in USGConfigCache, refreshes the shared whitelists
 * in UsgDefaultConstant and LayoutUtil, sets the native key-log upload flag, saves camera and
 * microphone states to PublicDB and updates the remote error texts. Most getters read the cached
 * configuration asynchronously, use the default configuration when nothing is cached, and emit one
 * field, picking a Chinese or English variant from the app language where both exist. Virtual
 * background models are held in virtualBackgroundResources while isSupportMNN is false, and
 * resumeDownloadVirtualBackground releases them later.
 */
package com.huawei.hwmbiz.setting.api.impl;

import android.app.Application;
import android.content.Context;

import com.huawei.cloudlink.db.impl.PublicDB;
import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.activation.ActivationDeviceType;
import com.huawei.hwmbiz.dynamicmodel.DynamicModelInfo;
import com.huawei.hwmbiz.dynamicmodel.DynamicModelManager;
import com.huawei.hwmbiz.dynamicmodel.enums.ModelLevel;
import com.huawei.hwmbiz.dynamicmodel.enums.USGDynamicModelEnum;
import com.huawei.hwmbiz.login.UsgDefaultConstant;
import com.huawei.hwmbiz.login.model.config.AddressConfig;
import com.huawei.hwmbiz.login.model.config.Configuration;
import com.huawei.hwmbiz.login.model.config.dynamicresource.ModelConfig;
import com.huawei.hwmbiz.login.model.config.dynamicresource.Resource;
import com.huawei.hwmbiz.setting.DBConfigItem;
import com.huawei.hwmbiz.setting.SiteType;
import com.huawei.hwmbiz.setting.UsgConfigItem;
import com.huawei.hwmbiz.setting.api.UsgConfigApi;
import com.huawei.hwmbiz.setting.cache.PrivateConfigCache;
import com.huawei.hwmbiz.setting.cache.USGConfigCache;
import com.huawei.hwmbiz.util.CpuLevelUtil;
import com.huawei.hwmbiz.util.DomainUtil;
import com.huawei.hwmbiz.util.DynamicModelUtils;
import com.huawei.hwmbiz.util.ErrorMsgHelper;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmfoundation.utils.network.NetworkType;
import com.huawei.hwmfoundation.utils.network.NetworkUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.enums.CpuLevel;
import com.huawei.hwmsdk.model.result.AICapability;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

public class UsgConfigImpl implements UsgConfigApi {
    /**
     * Log tag passed to every HCLog call in this class.
     */
    public static final String TAG = "UsgConfigImpl";

    /**
     * Static, so each constructor call replaces the Application seen by every instance. The cache,
     * database and preference lookups here go through it, except getNoiseReductionSwitch, which
     * uses Utils.getApp().
     */
    public static Application mApplication;

    /**
     * Virtual background resources held back from queuing because MNN was not yet supported.
     * preDealWithDynamicModelInfo fills this list, and resumeDownloadVirtualBackground drains it
     * once support is reported.
     */
    public List<Resource> virtualBackgroundResources = new ArrayList<>();

    /**
     * Starts false and changes only through resumeDownloadVirtualBackground.
     * preDealWithDynamicModelInfo reads it to decide whether virtual background models are queued
     * at once or held back.
     */
    public boolean isSupportMNN;

    /**
     * Callers obtain the instance through ApiFactory rather than by calling the constructor
     * directly.
     */
    public static UsgConfigApi getInstance(Application application) {
        return ApiFactory.getInstance().getApiInstance(UsgConfigImpl.class, application, false);
    }

    /**
     * Only stores the Application in the static field; nothing else is set up here.
     */
    public UsgConfigImpl(Application application) {
        mApplication = application;
    }

    /**
     * preDealWithDynamicModelInfo runs on the subscribing thread at subscription time, before the
     * rest is moved to the worker scheduler. It returns quietly on a null configuration, which
     * then surfaces as an error from dealWithConfigItem. Disposing the returned observable
     * disposes the inner subscription through setDisposable.
     */
    @Override
    public Observable<Boolean> dealWithUsgConfig(Configuration configuration) {
        return Observable.create(emitter -> {
            // 预处理MNN动态模型
            preDealWithDynamicModelInfo(configuration);

            // The inner observable's true, error and completion are forwarded.
            emitter.setDisposable(dealWithConfigItem(configuration).subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                    .subscribe(emitter::onNext, error -> {
                        // Errors reaching this point include the IllegalArgumentException for a
                        // null configuration and any exception thrown while fields are applied,
                        // which Observable.create routes to onError.
                        emitter.onError(error);
                        HCLog.e(TAG, "dealWithUsgConfig , error=" + error.toString());
                    }, emitter::onComplete));
        });
    }

    /**
     * Applies every configuration section in a fixed order inside one Observable.create. Every
     * step runs synchronously except checkUploadKeyLog and the two saveSysConfig subscriptions,
     * and a single true follows once all synchronous steps have finished.
     */
    public Observable<Boolean> dealWithConfigItem(Configuration configuration) {
        return Observable.create(emitter -> {
            // A null configuration produces an error and no true, so nothing is stored and no
            // shared list is changed.
            if (configuration == null) {
                emitter.onError(new IllegalArgumentException("dealWithConfigItem param is null or length is 0 "));
                return;
            }
            // 保存服务器的配置
            setUSGConfig(configuration);
            // 更新使用16画面的视频会议硬件白名单
            updateUse16VideoPadHardwareWhiteList(configuration);
            // setUSGConfig has already stored the configuration by now. If getBizConfig() or
            // getConf() returns null here or in the neighbouring list helpers, the exception goes
            // to onError and every later step, including the true emission, is skipped.
            processFoldDeviceList(configuration);
            processProjectionWhiteList(configuration);
            // The outcome lands asynchronously, once the auto-collect user check completes, so it
            // may arrive after this method has emitted true.
            checkUploadKeyLog(configuration);
            // The int states are saved as their String form under fixed keys. saveSysConfig turns
            // a database failure into false, so a failed write is logged here as "result :false"
            // rather than through the error branch.
            saveSysConfig("cameraState",
                    String.valueOf(configuration.getSwitchConfig().getConfCameraState())).subscribe(
                            result -> HCLog.i(TAG, "addSysConfig cameraState result :" + result),
                            error -> HCLog.e(TAG, "addSysConfig failed."));
            // Saved the same way as cameraState, independently of it, so one write failing does
            // not stop the other.
            saveSysConfig("microphoneState",
                    String.valueOf(configuration.getSwitchConfig().getConfMicrophoneState())).subscribe(
                            result -> HCLog.i(TAG, "addSysConfig microphoneState result :" + result),
                            error -> HCLog.e(TAG, "addSysConfig failed."));
            // 设置错误码对应的文案
            ErrorMsgHelper.updateRemoteErrorCode(configuration.getErrorConfig());
            // By this point the shared whitelists and the cached configuration already hold the
            // new values, but the key-log flag and database writes may still be pending.
            emitter.onNext(true);
            emitter.onComplete();
        });
    }

    /**
     * Replaces the shared static whitelist only when the server sends a list. A null list keeps
     * the previous contents, while an empty list clears it. The list is cleared and refilled
     * rather than reassigned, so readers holding the constant always see the same object.
     */
    public final void updateUse16VideoPadHardwareWhiteList(Configuration configuration) {
        List<String> use16VideoPadHardwareWhiteList =
                configuration.getBizConfig().getConf().getUse16VideoPadHardwareWhiteList();
        if (use16VideoPadHardwareWhiteList != null) {
            UsgDefaultConstant.USE_16_VIDEO_PAD_HARDWARE_WHITE_LIST.clear();
            UsgDefaultConstant.USE_16_VIDEO_PAD_HARDWARE_WHITE_LIST.addAll(use16VideoPadHardwareWhiteList);
        }
    }

    /**
     * Unlike the 16-pad whitelist, a missing list is not ignored here: a null value restores
     * DEFAULT_PROJECTION_WHITE_LIST. For example, a list [A] replaces the contents with [A], and
     * null resets them to the defaults.
     */
    public final void processProjectionWhiteList(Configuration configuration) {
        List<String> projectionWhiteList = configuration.getBizConfig().getConf().getProjectionWhiteList();
        if (projectionWhiteList != null) {
            HCLog.i(TAG, " processProjectionWhiteList " + GsonUtil.toJson(projectionWhiteList));
            UsgDefaultConstant.PROJECTION_WHITE_LIST.clear();
            UsgDefaultConstant.PROJECTION_WHITE_LIST.addAll(projectionWhiteList);
        } else {
            // The log wording says empty, but this branch runs only for a null list; an empty list
            // takes the branch above and leaves the whitelist empty.
            HCLog.i(TAG, " processProjectionWhiteList is empty us default ");
            UsgDefaultConstant.PROJECTION_WHITE_LIST.clear();
            UsgDefaultConstant.PROJECTION_WHITE_LIST.addAll(UsgDefaultConstant.DEFAULT_PROJECTION_WHITE_LIST);
        }
    }

    /**
     * Refreshes the fold-device Vector that LayoutUtil exposes as a static field. Like the 16-pad
     * whitelist, a null list leaves the previous entries in place, and only the size of a new list
     * is logged.
     */
    public final void processFoldDeviceList(Configuration configuration) {
        List<String> foldDeviceList = configuration.getBizConfig().getConf().getFoldDeviceList();
        if (foldDeviceList != null) {
            HCLog.i(TAG, "update fold device list size = " + foldDeviceList.size());
            Vector<String> deviceList = LayoutUtil.FOLD_DEVICE_LIST;
            deviceList.clear();
            deviceList.addAll(foldDeviceList);
        }
    }

    /**
     * Combines the server switch with whether the current user is an auto-collect log user, then
     * pushes the result to the native configuration manager. If the user check fails, only a log
     * line is written and the native flag keeps its prior value.
     */
    public final void checkUploadKeyLog(Configuration configuration) {
        HWMBizSdk.getPublicConfigApi().isAutoCollectLogUser().subscribe(isAutoCollectLogUser -> {
            int uploadKeyLogSwitch = configuration.getSwitchConfig().getUploadKeyLogSwitch();
            HCLog.i(TAG, " checkUploadKeyLog uploadKeyLogSwitch : " + uploadKeyLogSwitch
                    + " , isAutoCollectLogUser : " + isAutoCollectLogUser);
            // Upload is enabled only when the switch is exactly 1 and the user check is true. For
            // example, switch 1 with a non-auto user gives false, and switch 2 with an auto user
            // also gives false.
            PrivateNativeSDK.getPrivateConfMgrApi().setUploadKeyLog(uploadKeyLogSwitch == 1 && isAutoCollectLogUser);
        }, error -> HCLog.e(TAG, error.toString()));
    }

    /**
     * Stores the configuration in the USGConfigCache singleton. The asynchronous getters below
     * read it back through getCacheDataAsyncBlock, and the controller help URL getters read it
     * through getConfiguration.
     */
    @Override
    public void setUSGConfig(Configuration configuration) {
        USGConfigCache.getInstance(mApplication).setUSGConfig(configuration);
    }

    /**
     * 预处理动态下载模型列表
     * 
     * @param configuration 配置
     */
    public final void preDealWithDynamicModelInfo(Configuration configuration) {
        // Returns without queuing anything when the configuration, its dynamic resource section or
        // the resource list is null. No list is changed in that case, and
        // virtualBackgroundResources keeps whatever it held before.
        if (configuration == null || configuration.getDynamicResConfig() == null
                || configuration.getDynamicResConfig().getResources() == null) {
            HCLog.i(TAG, "read config failed, dynamic config is null:" + configuration);
            return;
        }
        HCLog.i(TAG, " preDealWithDynamicModelInfo  isSupportMNN:" + isSupportMNN);
        List<Resource> resources = configuration.getDynamicResConfig().getResources();
        // 当前cpu是否支持MNN
        if (isSupportMNN) {
            // 更新本地的虚拟背景模型路径
            DynamicModelManager.getInstance().updateVirtualBackgroundModelPath();
            // With MNN supported, the virtual background model path is refreshed first, and then
            // every resource, virtual background included, goes through dealWithDynamicModelInfo.
            dealWithDynamicModelInfo(resources);
        } else {
            // 暂不支持MNN时, 先把虚拟背景模型信息缓存下来
            virtualBackgroundResources.clear();
            // An explicit Iterator is used so that entries can be removed while the list is being
            // walked. For example, resources [VB, X] with isSupportMNN false leave
            // virtualBackgroundResources = [VB] and resources = [X]. Only X is queued now, and VB
            // waits for resumeDownloadVirtualBackground(true).
            Iterator<Resource> iterator = resources.iterator();
            while (iterator.hasNext()) {
                Resource resource = iterator.next();
                // Matching here compares the resource's module with the enum name, whereas
                // dealWithDynamicModelInfo looks resources up by name through
                // DynamicModelUtils.findResourceByName.
                if (USGDynamicModelEnum.HUAWEI_VIRTUAL_BACKGROUND_MMR.getName().equals(resource.getModule())) {
                    virtualBackgroundResources.add(resource);
                    // 先删除, 下载模型的时候再加上
                    iterator.remove();
                }
            }

            // The list passed on here no longer contains the held-back virtual background entries,
            // because they were removed from the list returned by getResources().
            dealWithDynamicModelInfo(resources);
        }
    }

    /**
     * Records the MNN support flag for later configuration passes, and releases the held-back
     * virtual background resources when support is now true.
     */
    @Override
    public void resumeDownloadVirtualBackground(boolean isSupportMNN) {
        this.isSupportMNN = isSupportMNN;
        HCLog.i(TAG, "resumeDownloadVirtualBackground isSupportMNN:" + isSupportMNN + " list size: "
                + virtualBackgroundResources.size());
        // The held resources are queued only when support is true and something was held back.
        // With false, the list is kept for a later call. After queuing, the list is cleared, so a
        // second call with true queues nothing again.
        if (isSupportMNN && !virtualBackgroundResources.isEmpty()) {
            dealWithDynamicModelInfo(virtualBackgroundResources);
            // 缓存的模型信息已处理, 清空列表
            virtualBackgroundResources.clear();
        }
        // 不论是否支持MNN 都需要刷新一下mnn模型的路径.
        DynamicModelManager.getInstance().updateVirtualBackgroundModelPath();
    }

    /**
     * Walks every USGDynamicModelEnum value, not the given list. Resources whose names match no
     * enum value are therefore ignored, and each enum value is looked up in the list. For each
     * model that the device supports and for which a suitable config is found, a DynamicModelInfo
     * is filled and added to DynamicModelManager. The queue is then reordered and resumed.
     */
    public void dealWithDynamicModelInfo(List<Resource> list) {
        // A null or empty list returns before reorderQueue and resume are called, so an empty pass
        // never restarts the download queue.
        if (list == null || list.isEmpty()) {
            HCLog.e(TAG, "dealWithDynamicModelInfo resource list is empty");
            return;
        }

        // 判断是否开启动态资源下载功能开关
        boolean isDynamicDownload = HWMBizSdk.getBizSdkConfig().isResourceDynamicDownload();
        // When the SDK configuration disables dynamic resource download, nothing is queued, and
        // any resources passed in are dropped without being cached.
        if (!isDynamicDownload) {
            HCLog.i(TAG, "isResourceDynamicDownload = false, so return. ");
            return;
        }

        // 遍历所有动态模型，添加下载信息
        for (USGDynamicModelEnum item : USGDynamicModelEnum.values()) {
            // 判断设备是否支持当前算法
            if (!isDeviceSupport(item)) {
                // Unsupported models are skipped before the resource lookup, so their entries in
                // the list are never examined.
                HCLog.i(TAG, "Continue because current device doesn't support " + item.getName());
                continue;
            }

            // A fresh info object is built for each model and added only at the end, so a model
            // that is skipped leaves no partial entry behind.
            DynamicModelInfo dynamicModelInfo = new DynamicModelInfo();
            // 按模型名称设置下载存储信息
            dynamicModelInfo.setModelName(item.getName());
            // 按模型名称从配置列表中找到对应资源
            Resource resource = DynamicModelUtils.findResourceByName(item.getName(), list);
            // A model that is missing from the server list is only logged; the loop moves on to
            // the next enum value.
            if (resource == null) {
                HCLog.i(TAG, "can' t find " + item.getName() + " model info in DynamicResConfig!");
            } else {
                // 虚拟背景模型MMR需要根据设备的性能进行区分
                if (item == USGDynamicModelEnum.HUAWEI_VIRTUAL_BACKGROUND_MMR) {
                    // When TupConfig reports no virtual background support, the model is skipped
                    // even though a resource was found and the CPU check passed.
                    if (!TupConfig.isSupportVirtualBackground()) {
                        continue;
                    }

                    // Only the virtual background model passes its resource through
                    // filterResourceByDevicePerformance before findSuitableConfig chooses a
                    // config.
                    DynamicModelUtils.filterResourceByDevicePerformance(resource);
                }

                // 根据当前机型的性能，从列表中找到对应配置设置下载信息
                ModelConfig modelConfig = DynamicModelUtils.findSuitableConfig(resource);
                // When no config suits this device, nothing is added for the model and no log line
                // is written.
                if (modelConfig != null) {
                    // The download URL goes through DomainUtil.checkDomain, as the address getters
                    // below do. The signature is stored as the model's SHA-256 value.
                    dynamicModelInfo.setUrl(DomainUtil.checkDomain(modelConfig.getUrl()));
                    dynamicModelInfo.setModelVersion(modelConfig.getVersion());
                    dynamicModelInfo.setModelSHA256(modelConfig.getSignature());
                    // 设置资源名称的key
                    dynamicModelInfo.setModelNameKey(resource.getName());
                    // 设置是否显示下载确认弹框
                    dynamicModelInfo.setShowConfirm(modelConfig.isShowConfirm());
                    // 设置是否允许会中下载
                    dynamicModelInfo.setDownloadInMeeting(modelConfig.isDownloadInMeeting());
                    // 设置是否运营商网络下载
                    dynamicModelInfo.setDownloadInWWAN(modelConfig.isDownloadInWWAN());
                    // The model level is set only when a user config exists; otherwise
                    // DynamicModelInfo keeps its own default level.
                    if (modelConfig.getUserConfig() != null) {
                        dynamicModelInfo
                                .setModelLevel(ModelLevel.enumOf(modelConfig.getUserConfig().getClientPerfLevel()));
                    }

                    // 非wifi情况，仅支持WIFI下载的模型资源不做处理
                    if (!dynamicModelInfo.isDownloadInWWAN()
                            && NetworkUtils.getNetworkType(Utils.getApp()) != NetworkType.NETWORK_WIFI) {
                        // A model that disallows cellular download is skipped whenever the network
                        // is not WIFI. For example, with isDownloadInWWAN false on a mobile
                        // network, it is not added now, and only a later pass queues it.
                        HCLog.i(TAG, "the model cannot download unless in wifi");
                        continue;
                    }

                    // After the loop, reorderQueue and resume run even when no model was added in
                    // this pass. They are skipped only by the early returns at the top.
                    DynamicModelManager.getInstance().addDynamicModelInfo(dynamicModelInfo);
                }
            }
        }
        // 重新对已下载列表排序
        DynamicModelManager.getInstance().reorderQueue();

        // 恢复下载
        DynamicModelManager.getInstance().resume();
    }

    /**
     * Decides per model whether this device can run it. A null AICapability makes every model
     * unsupported, including models that would otherwise return true.
     */
    public final boolean isDeviceSupport(USGDynamicModelEnum usgDynamicModel) {
        AICapability aiCapability = PrivateNativeSDK.getPrivateDeviceMgrApi().getAICapability();
        if (aiCapability == null) {
            HCLog.e(TAG, "dealWithDynamicModelInfo aiCapability == null");
            return false;
        }

        if (usgDynamicModel == USGDynamicModelEnum.SUPER_RESOLUTION) {
            // Super resolution depends only on the native capability report and not on the CPU
            // level.
            return aiCapability.getSupportSuperResolution();
        } else if (usgDynamicModel == USGDynamicModelEnum.AI_VAD
                || usgDynamicModel == USGDynamicModelEnum.HOWLING_REDUCTION) {
            // AI VAD and howling reduction need a CPU level above CALL_CPU_LEVEL_LOW, as decided
            // by CpuLevelUtil.isHigherThan.
            CpuLevel cpuLevel = CpuLevel.CALL_CPU_LEVEL_LOW;
            return CpuLevelUtil.isHigherThan(cpuLevel);
        } else if (usgDynamicModel == USGDynamicModelEnum.HUAWEI_VIRTUAL_BACKGROUND_MMR) {
            // Virtual background uses the same threshold as the audio models, and it is further
            // gated by TupConfig in dealWithDynamicModelInfo.
            CpuLevel cpuLevel = CpuLevel.CALL_CPU_LEVEL_LOW;
            return CpuLevelUtil.isHigherThan(cpuLevel);
        } else {
            // Any other model is treated as supported once AICapability is present.
            return true;
        }
    }

    /**
     * Shows the pattern that most asynchronous getters below follow. The cached configuration is
     * read on the worker scheduler, the default configuration is used when the cache yields null,
     * and one value is emitted. A cache error is only logged, so the subscriber then receives
     * nothing.
     */
    @Override
    public Observable<String> getChineseHelpUrl() {
        return Observable.create(emitter -> USGConfigCache.getInstance(mApplication).getCacheDataAsyncBlock()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule()).subscribe(configuration -> {
                    if (configuration == null) {
                        configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
                    }
                    // Help URLs go through DomainUtil.checkDomain before they are emitted.
                    emitter.onNext(DomainUtil.checkDomain(configuration.getAddressConfig().getChineseHelpUrl()));
                }, error -> HCLog.e(TAG, error.toString())));
    }

    /**
     * Same flow as getChineseHelpUrl, but it emits the help address for other languages.
     */
    @Override
    public Observable<String> getOtherLanguageHelpUrl() {
        return Observable.create(emitter -> USGConfigCache.getInstance(mApplication).getCacheDataAsyncBlock()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule()).subscribe(configuration -> {
                    if (configuration == null) {
                        configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
                    }
                    emitter.onNext(DomainUtil.checkDomain(configuration.getAddressConfig().getOtherLanguagesHelpUrl()));
                }, error -> HCLog.e(TAG, error.toString())));
    }

    /**
     * Zips two independent cache reads, one for each field, so the result is emitted only after
     * both have produced a value. If either read fails, nothing is emitted.
     */
    @Override
    public Observable<List<String>> getOutgoingShowNumberList() {
        return Observable.zip(Observable.create(emitter -> USGConfigCache.getInstance(mApplication)
                .getCacheDataAsyncBlock().subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .subscribe(configuration -> {
                    if (configuration == null) {
                        configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
                    }
                    emitter.onNext(configuration.getBizConfig().getConf().getOutgoingShowNumber());
                }, error -> HCLog.e(TAG, error.toString()))),
                Observable.create(emitter -> USGConfigCache.getInstance(mApplication).getCacheDataAsyncBlock()
                        .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                        .subscribe(configuration -> {
                            if (configuration == null) {
                                configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
                            }
                            emitter.onNext(configuration.getBizConfig().getConf().getOutgoingShowNumberCNAndEN());
                        }, error -> HCLog.e(TAG, error.toString()))),
                (list1, list2) -> {
                    // The raw list always has two entries in fixed order: index 0 is
                    // outgoingShowNumber and index 1 is outgoingShowNumberCNAndEN.
                    List list = new ArrayList<>();
                    list.add(list1);
                    list.add(list2);
                    return list;
                });

    }

    /**
     * Emits the raw sharing-locked int from SwitchConfig, and logs it first. Interpreting the
     * value is left to the caller.
     */
    @Override
    public Observable<Integer> isLockShareAllowed() {
        return Observable.create(emitter -> USGConfigCache.getInstance(mApplication).getCacheDataAsyncBlock()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule()).subscribe(configuration -> {
                    if (configuration == null) {
                        configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
                    }
                    HCLog.i(TAG, "sharing locked by configuration：" + configuration.getSwitchConfig().getSharingLocked());
                    emitter.onNext(configuration.getSwitchConfig().getSharingLocked());
                }, error -> HCLog.e(TAG, error.toString())));
    }

    /**
     * get Internet Server url
     *
     * @return String
     */
    @Override
    public Observable<String> getInternetServer() {
        // Emits the internet server address from AddressConfig after DomainUtil.checkDomain, using
        // the default configuration when none is cached.
        return Observable.create(emitter -> USGConfigCache.getInstance(mApplication).getCacheDataAsyncBlock()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule()).subscribe(configuration -> {
                    if (configuration == null) {
                        configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
                    }
                    emitter.onNext(DomainUtil.checkDomain(configuration.getAddressConfig().getInternetAddress()));
                }, error -> HCLog.e(TAG, error.toString())));
    }

    /**
     * get middle server url
     *
     * @return String
     */
    @Override
    public Observable<String> getMiddleServer() {
        // Same as getInternetServer, but it emits the middle server address.
        return Observable.create(emitter -> USGConfigCache.getInstance(mApplication).getCacheDataAsyncBlock()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule()).subscribe(configuration -> {
                    if (configuration == null) {
                        configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
                    }
                    emitter.onNext(DomainUtil.checkDomain(configuration.getAddressConfig().getMiddleAddress()));
                }, error -> HCLog.e(TAG, error.toString())));
    }

    /**
     * Emits the cast help URL from AddressConfig after DomainUtil.checkDomain.
     */
    @Override
    public Observable<String> getCastHelpDetailUrl() {
        return Observable.create(emitter -> USGConfigCache.getInstance(mApplication).getCacheDataAsyncBlock()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule()).subscribe(configuration -> {
                    if (configuration == null) {
                        configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
                    }
                    emitter.onNext(DomainUtil.checkDomain(configuration.getAddressConfig().getCastHelpUrl()));
                }, error -> HCLog.e(TAG, error.toString())));
    }

    /**
     * Emits the IM text limit from the biz configuration as an int, with no domain processing.
     */
    @Override
    public Observable<Integer> getImTextLimit() {
        return Observable.create(emitter -> USGConfigCache.getInstance(mApplication).getCacheDataAsyncBlock()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule()).subscribe(configuration -> {
                    if (configuration == null) {
                        configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
                    }
                    emitter.onNext(configuration.getBizConfig().getIm().getLimitText());
                }, error -> HCLog.e(TAG, error.toString())));
    }

    /**
     * Emits the feedback-to-OPS address after DomainUtil.checkDomain.
     */
    @Override
    public Observable<String> getOpsAddress() {
        return Observable.create(emitter -> USGConfigCache.getInstance(mApplication).getCacheDataAsyncBlock()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule()).subscribe(configuration -> {
                    if (configuration == null) {
                        configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
                    }
                    emitter.onNext(DomainUtil.checkDomain(configuration.getAddressConfig().getFeedbackToOpsAddress()));
                }, error -> HCLog.e(TAG, error.toString())));
    }

    /**
     * Chooses between the Chinese and English advertisement text of the free account section.
     */
    @Override
    public Observable<String> getFreePersonConfResources() {
        return Observable.create(emitter -> USGConfigCache.getInstance(mApplication).getCacheDataAsyncBlock()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule()).subscribe(configuration -> {
                    if (configuration == null) {
                        configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
                    }
                    // The language is matched case-insensitively by its prefix. For example,
                    // "zh-CN" or "ZH" selects the Chinese text, while "en-US", "fr" or any other
                    // value selects the English text.
                    String result = LanguageUtil.getLanguage(mApplication).toLowerCase(Locale.ROOT).startsWith("zh")
                            ? configuration.getBizConfig().getFreeAccountAd().getChineseFreePersonConfResources()
                            : configuration.getBizConfig().getFreeAccountAd().getEnglishFreePersonConfResources();
                    emitter.onNext(result);
                }, error -> HCLog.e(TAG, error.toString())));
    }

    /**
     * Same language choice as getFreePersonConfResources, applied to the enterprise resource text.
     */
    @Override
    public Observable<String> getFreeEnterpriseConfResources() {
        return Observable.create(emitter -> USGConfigCache.getInstance(mApplication).getCacheDataAsyncBlock()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule()).subscribe(configuration -> {
                    if (configuration == null) {
                        configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
                    }
                    String result = LanguageUtil.getLanguage(mApplication).toLowerCase(Locale.ROOT).startsWith("zh")
                            ? configuration.getBizConfig().getFreeAccountAd().getChineseFreeEnterpriseConfResources()
                            : configuration.getBizConfig().getFreeAccountAd().getEnglishFreeEnterpriseConfResources();
                    emitter.onNext(result);
                }, error -> HCLog.e(TAG, error.toString())));
    }

    /**
     * Same language choice, applied to the single-conference duration text for personal accounts.
     */
    @Override
    public Observable<String> getFreePersonSingleConfDuration() {
        return Observable.create(emitter -> USGConfigCache.getInstance(mApplication).getCacheDataAsyncBlock()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule()).subscribe(configuration -> {
                    if (configuration == null) {
                        configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
                    }
                    String result = LanguageUtil.getLanguage(mApplication).toLowerCase(Locale.ROOT).startsWith("zh")
                            ? configuration.getBizConfig().getFreeAccountAd().getChineseFreePersonSingleConfDuration()
                            : configuration.getBizConfig().getFreeAccountAd().getEnglishFreePersonSingleConfDuration();
                    emitter.onNext(result);
                }, error -> HCLog.e(TAG, error.toString())));
    }

    /**
     * Same language choice, applied to the single-conference duration text for enterprise
     * accounts.
     */
    @Override
    public Observable<String> getFreeEnterpriseSingleConfDuration() {
        return Observable.create(emitter -> USGConfigCache.getInstance(mApplication).getCacheDataAsyncBlock()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule()).subscribe(configuration -> {
                    if (configuration == null) {
                        configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
                    }
                    String result = LanguageUtil.getLanguage(mApplication).toLowerCase(Locale.ROOT).startsWith("zh")
                            ? configuration.getBizConfig().getFreeAccountAd()
                                    .getChineseFreeEnterpriseSingleConfDuration()
                            : configuration.getBizConfig().getFreeAccountAd()
                                    .getEnglishFreeEnterpriseSingleConfDuration();
                    emitter.onNext(result);
                }, error -> HCLog.e(TAG, error.toString())));
    }

    /**
     * Uses the context passed in for the selected language, while the cache lookup still uses
     * mApplication.
     */
    @Override
    public Observable<String> getPriceAddress(Context context) {
        return Observable.create(emitter -> USGConfigCache.getInstance(mApplication).getCacheDataAsyncBlock()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule()).subscribe(configuration -> {
                    if (configuration == null) {
                        configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
                    }
                    // The tag "zh-CN" selects the CN price address and "en-US" selects the EN one.
                    // Any other tag, such as "fr-FR", falls back to the CN address, and the chosen
                    // value is then passed through DomainUtil.checkDomain.
                    String priceAddress = DomainUtil
                            .checkDomain(LanguageUtil.getSelectedLanguage(context)
                                    .equals(Locale.SIMPLIFIED_CHINESE.toLanguageTag())
                                            ? configuration.getAddressConfig().getPriceAddressCN()
                                            : LanguageUtil.getSelectedLanguage(context).equals(Locale.US.toLanguageTag())
                                                    ? configuration.getAddressConfig().getPriceAddressEN()
                                                    : configuration.getAddressConfig().getPriceAddressCN());
                    emitter.onNext(priceAddress);
                }, error -> HCLog.e(TAG, error.toString())));
    }

    /**
     * Zips two cache reads into a two-item list: the first and second enterprise management items,
     * each picked by the "zh" language prefix as in getFreePersonConfResources.
     */
    @Override
    public Observable<List<String>> getEnterpriseManagementItems() {
        return Observable.zip(Observable.create(emitter -> USGConfigCache.getInstance(mApplication)
                .getCacheDataAsyncBlock().subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .subscribe(configuration -> {
                    if (configuration == null) {
                        configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
                    }
                    String result = LanguageUtil.getLanguage(mApplication).toLowerCase(Locale.ROOT).startsWith("zh")
                            ? configuration.getBizConfig().getFreeAccountAd()
                                    .getChineseEnterpriseManagementFirstItem()
                            : configuration.getBizConfig().getFreeAccountAd()
                                    .getEnglishEnterpriseManagementFirstItem();
                    emitter.onNext(result);
                }, error -> HCLog.e(TAG, error.toString()))),
                Observable.create(emitter -> USGConfigCache.getInstance(mApplication).getCacheDataAsyncBlock()
                        .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                        .subscribe(configuration -> {
                            if (configuration == null) {
                                configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
                            }
                            String result = LanguageUtil.getLanguage(mApplication)
                                    .toLowerCase(Locale.ROOT).startsWith("zh")
                                            ? configuration.getBizConfig().getFreeAccountAd()
                                                    .getChineseEnterpriseManagementSecondItem()
                                            : configuration.getBizConfig().getFreeAccountAd()
                                                    .getEnglishEnterpriseManagementSecondItem();
                            emitter.onNext(result);
                        }, error -> HCLog.e(TAG, error.toString()))),
                (str1, str2) -> {
                    // Index 0 holds the first item and index 1 the second, matching the zip
                    // argument order.
                    List list = new ArrayList<>();
                    list.add(str1);
                    list.add(str2);
                    return list;
                });
    }

    /**
     * Zips three cache reads into a three-item list of improved meeting experience items, in
     * first, second, third order. Nothing is emitted unless all three reads succeed.
     */
    @Override
    public Observable<List<String>> getImprovedMeetingExperienceItems() {
        return Observable.zip(Observable.create(emitter -> USGConfigCache.getInstance(mApplication)
                .getCacheDataAsyncBlock().subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .subscribe(configuration -> {
                    if (configuration == null) {
                        configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
                    }
                    String result = LanguageUtil.getLanguage(mApplication).toLowerCase(Locale.ROOT).startsWith("zh")
                            ? configuration.getBizConfig().getFreeAccountAd()
                                    .getChineseImprovedMeetingExperienceFirstItem()
                            : configuration.getBizConfig().getFreeAccountAd()
                                    .getEnglishImprovedMeetingExperienceFirstItem();
                    emitter.onNext(result);
                }, error -> HCLog.e(TAG, error.toString()))),
                Observable.create(emitter -> USGConfigCache.getInstance(mApplication)
                        .getCacheDataAsyncBlock().subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                        .subscribe(configuration -> {
                            if (configuration == null) {
                                configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
                            }
                            String result = LanguageUtil.getLanguage(mApplication)
                                    .toLowerCase(Locale.ROOT).startsWith("zh")
                                            ? configuration.getBizConfig().getFreeAccountAd()
                                                    .getChineseImprovedMeetingExperienceSecondItem()
                                            : configuration.getBizConfig().getFreeAccountAd()
                                                    .getEnglishImprovedMeetingExperienceSecondItem();
                            emitter.onNext(result);
                        }, error -> HCLog.e(TAG, error.toString()))),
                Observable.create(emitter -> USGConfigCache.getInstance(mApplication).getCacheDataAsyncBlock()
                        .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule()).subscribe(configuration -> {
                            if (configuration == null) {
                                configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
                            }
                            String result = LanguageUtil.getLanguage(mApplication).toLowerCase(Locale.ROOT)
                                    .startsWith("zh")
                                            ? configuration.getBizConfig().getFreeAccountAd()
                                                    .getChineseImprovedMeetingExperienceThirdItem()
                                            : configuration.getBizConfig().getFreeAccountAd()
                                                    .getEnglishImprovedMeetingExperienceThirdItem();
                            emitter.onNext(result);
                        }, error -> HCLog.e(TAG, error.toString()))),
                (str1, str2, str3) -> {
                    List list = new ArrayList<>();
                    list.add(str1);
                    list.add(str2);
                    list.add(str3);
                    return list;
                });
    }

    /**
     * The edition is read from preferences when this method is called, not at subscription time,
     * so a later change to the edition does not affect an observable that was already returned.
     */
    @Override
    public Observable<String> getActivationAddress(ActivationDeviceType type) {
        String appEdition = PreferenceUtils.read("mjet_preferences", "app_edition", "", mApplication);
        // The CN addresses are used when the edition matches the HEC CN site description or the
        // literal "China". Any other value, including the empty default, uses the INT addresses.
        if (appEdition.equals(SiteType.SITE_TYPE_HEC_CN.getDescription()) || appEdition.equals("China")) {
            return Observable.create(emitter -> USGConfigCache.getInstance(mApplication).getCacheDataAsyncBlock()
                    .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule()).subscribe(configuration -> {
                        if (configuration == null) {
                            configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
                        }
                        // IDEAHUB selects the IdeaHub activation address; any other device type
                        // selects the smart rooms address.
                        emitter.onNext(type == ActivationDeviceType.IDEAHUB
                                ? DomainUtil.checkDomain(configuration.getAddressConfig().getIdeahubActivationAddressCN())
                                : DomainUtil
                                        .checkDomain(configuration.getAddressConfig().getSmartRoomsActivationAddressCN()));
                    }, error -> HCLog.e(TAG, error.toString())));
        } else {
            return Observable.create(emitter -> USGConfigCache.getInstance(mApplication).getCacheDataAsyncBlock()
                    .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule()).subscribe(configuration -> {
                        if (configuration == null) {
                            configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
                        }
                        // This is the INT counterpart of the CN branch and uses the same
                        // IDEAHUB-or-otherwise choice.
                        emitter.onNext(type == ActivationDeviceType.IDEAHUB
                                ? DomainUtil
                                        .checkDomain(configuration.getAddressConfig().getIdeahubActivationAddressINT())
                                : DomainUtil.checkDomain(
                                        configuration.getAddressConfig().getSmartRoomsActivationAddressINT()));
                    }, error -> HCLog.e(TAG, error.toString())));
        }
    }

    /**
     * Emits the raw IdeaHub activation switch int from SwitchConfig.
     */
    @Override
    public Observable<Integer> getActivationSwitch() {
        return Observable.create(emitter -> USGConfigCache.getInstance(mApplication).getCacheDataAsyncBlock()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule()).subscribe(configuration -> {
                    if (configuration == null) {
                        configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
                    }
                    emitter.onNext(configuration.getSwitchConfig().getIdeahubActivationSwitch());
                }, error -> HCLog.e(TAG, error.toString())));
    }

    /**
     * Unlike the other getters, this one does not use the default configuration. It emits "" when
     * the address section or the CN customer service URL is null.
     */
    @Override
    public Observable<String> getSmartCustomerServiceAddress() {
        return Observable.create(emitter -> USGConfigCache.getInstance(mApplication).getCacheDataAsyncBlock()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule()).subscribe(configuration -> {
                    if (configuration.getAddressConfig() != null
                            && configuration.getAddressConfig().getSmartCustomerServiceUrlCN() != null) {
                        emitter.onNext(DomainUtil.checkDomain(DomainUtil
                                .checkDomain(configuration.getAddressConfig().getSmartCustomerServiceUrlCN())));
                    } else {
                        emitter.onNext("");
                    }
                }, error -> HCLog.e(TAG, error.toString())));
    }

    /**
     * Reads the cache synchronously through getConfiguration instead of the asynchronous block. It
     * returns "" when the configuration, its address section or the URL is missing, and never uses
     * the default configuration.
     */
    @Override
    public String getControllerHelpUrlCN() {
        Configuration configuration = USGConfigCache.getInstance(mApplication).getConfiguration();
        if (configuration == null) {
            return "";
        }

        AddressConfig addressConfig = configuration.getAddressConfig();
        if (addressConfig == null || addressConfig.getControllerHelpUrlCN() == null) {
            return "";
        }

        return DomainUtil.checkDomain(addressConfig.getControllerHelpUrlCN());
    }

    /**
     * This is the English counterpart of getControllerHelpUrlCN and follows the same synchronous
     * checks.
     */
    @Override
    public String getControllerHelpUrlEN() {
        Configuration configuration = USGConfigCache.getInstance(mApplication).getConfiguration();
        if (configuration == null) {
            return "";
        }

        AddressConfig addressConfig = configuration.getAddressConfig();
        if (addressConfig == null || addressConfig.getControllerHelpUrlEN() == null) {
            return "";
        }

        return DomainUtil.checkDomain(addressConfig.getControllerHelpUrlEN());
    }

    /**
     * Wraps PublicDB.addSysConfig so that success is emitted as true and failure as false. Callers
     * therefore see a database failure as a value rather than as an error.
     */
    public final Observable<Boolean> saveSysConfig(String key, String value) {
        return Observable.create(emitter -> PublicDB.getInstance(mApplication).addSysConfig(key, value)
                .subscribe(result -> {
                    HCLog.d(TAG, "addSysConfig succeed.");
                    emitter.onNext(true);
                }, error -> {
                    HCLog.e(TAG, "addSysConfig failed.");
                    emitter.onNext(false);
                }));
    }

    /**
     * True only when uploadKeyLogSwitch is exactly 1. For example, 0 or 2 both emit false, the
     * same test checkUploadKeyLog applies before combining it with the user check.
     */
    @Override
    public Observable<Boolean> isUploadConfKeyLog() {
        return Observable.create(emitter -> USGConfigCache.getInstance(mApplication).getCacheDataAsyncBlock()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .subscribe(configuration -> {
                    if (configuration == null) {
                        configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
                    }
                    emitter.onNext(configuration.getSwitchConfig().getUploadKeyLogSwitch() == 1);
                }, error -> HCLog.e(TAG, error.toString())));
    }

    /**
     * Emits the raw conference microphone state from SwitchConfig; dealWithConfigItem saves the
     * same field under "microphoneState".
     */
    @Override
    @Deprecated
    public Observable<Integer> getIsMicrophoneAllowed() {
        return Observable.create(emitter -> USGConfigCache.getInstance(mApplication).getCacheDataAsyncBlock()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .subscribe(configuration -> {
                    if (configuration == null) {
                        configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
                    }
                    emitter.onNext(configuration.getSwitchConfig().getConfMicrophoneState());
                }, error -> HCLog.e(TAG, error.toString())));
    }

    /**
     * Emits the raw conference camera state, the field that dealWithConfigItem saves under
     * "cameraState".
     */
    @Override
    @Deprecated
    public Observable<Integer> getIsCameraAllowed() {
        return Observable.create(emitter -> USGConfigCache.getInstance(mApplication).getCacheDataAsyncBlock()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .subscribe(configuration -> {
                    if (configuration == null) {
                        configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
                    }
                    emitter.onNext(configuration.getSwitchConfig().getConfCameraState());
                }, error -> HCLog.e(TAG, error.toString())));
    }

    /**
     * Combines two ints from PrivateConfigCache, and errors and completion are forwarded to the
     * subscriber. The turn-on value overrides the allowed value whenever it is 0 or 1.
     */
    @Override
    @Deprecated
    public Observable<Boolean> getCameraSwitch() {
        return Observable.create(emitter -> Observable.zip(
                PrivateConfigCache.getInstance(mApplication).getIntValue(UsgConfigItem.IS_CAMERA_ALLOWED.getKey()),
                PrivateConfigCache.getInstance(mApplication).getIntValue(DBConfigItem.IS_TURN_ON_CAMERA.getKey()),
                (isCameraAllowed, isTurnOnCamera) -> {
                    // The switch starts false. For example, allowed=1 with turnOn=0 gives false,
                    // allowed=1 with turnOn=-1 gives true, and allowed=2 with turnOn=2 stays
                    // false.
                    boolean cameraSwitch = false;
                    if (isCameraAllowed == 1) {
                        cameraSwitch = true;
                    } else if (isCameraAllowed == 0) {
                        cameraSwitch = false;
                    }
                    if (isTurnOnCamera == 1) {
                        cameraSwitch = true;
                    } else if (isTurnOnCamera == 0) {
                        cameraSwitch = false;
                    }
                    return cameraSwitch;
                }).subscribe(emitter::onNext, error -> emitter.onError(error), () -> emitter.onComplete()));
    }

    /**
     * Same zip shape as getCameraSwitch, but it reads the microphone-allowed and turn-on-mic keys.
     */
    @Override
    @Deprecated
    public Observable<Boolean> getMicSwitch() {
        return Observable.create(emitter -> Observable
                .zip(PrivateConfigCache.getInstance(mApplication).getIntValue(UsgConfigItem.IS_MICROPHONE_ALLOWED.getKey()),
                        PrivateConfigCache.getInstance(mApplication).getIntValue(DBConfigItem.IS_TURN_ON_MIC.getKey()),
                        (isMicrophoneAllowed, isTurnOnMic) -> {
                            boolean micSwitch = false;
                            // Any nonzero allowed value sets the switch to true. For example,
                            // allowed=5 with turnOn=-1 gives true, and allowed=0 with turnOn=-1
                            // gives false.
                            if (isMicrophoneAllowed == 1 || isMicrophoneAllowed != 0) {
                                micSwitch = true;
                            }
                            // A turn-on value of 1 or 0 replaces the result from the allowed
                            // value, so allowed=5 with turnOn=0 gives false.
                            if (isTurnOnMic == 1) {
                                micSwitch = true;
                            } else if (isTurnOnMic == 0) {
                                micSwitch = false;
                            }
                            return micSwitch;
                        })
                .subscribe(emitter::onNext, error -> emitter.onError(error), () -> emitter.onComplete()));
    }

    /**
     * Emits the attendee number limit from the conf section of the biz configuration.
     */
    @Override
    public Observable<Integer> getInactiveWebinarMaximumAttendees() {
        return Observable.create(emitter -> USGConfigCache.getInstance(mApplication).getCacheDataAsyncBlock()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .subscribe(configuration -> {
                    if (configuration == null) {
                        configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
                    }
                    emitter.onNext(configuration.getBizConfig().getConf().getAttendeeNumberLimit());
                }, error -> HCLog.e(TAG, error.toString())));
    }

    /**
     * Emits the audience number limit from the same conf section.
     */
    @Override
    public Observable<Integer> getInactiveWebinarMaximumAudiences() {
        return Observable.create(emitter -> USGConfigCache.getInstance(mApplication).getCacheDataAsyncBlock()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .subscribe(configuration -> {
                    if (configuration == null) {
                        configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
                    }
                    emitter.onNext(configuration.getBizConfig().getConf().getAudienceNumberLimit());
                }, error -> HCLog.e(TAG, error.toString())));
    }

    /**
     * Emits the inactive conference maximum length from the conf section as an int.
     */
    @Override
    public Observable<Integer> getInactiveConfMaxDuration() {
        return Observable.create(emitter -> USGConfigCache.getInstance(mApplication).getCacheDataAsyncBlock()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .subscribe(configuration -> {
                    if (configuration == null) {
                        configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
                    }
                    emitter.onNext(configuration.getBizConfig().getConf().getInactiveConfMaxConfLen());
                }, error -> HCLog.e(TAG, error.toString())));
    }

    /**
     * Emits the third-party data sharing address after DomainUtil.checkDomain.
     */
    @Override
    public Observable<String> getThirdPartyDataShareUrl() {
        return Observable.create(emitter -> USGConfigCache.getInstance(mApplication).getCacheDataAsyncBlock()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .subscribe(configuration -> {
                    if (configuration == null) {
                        configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
                    }
                    emitter.onNext(DomainUtil.checkDomain(configuration.getAddressConfig().getThirdPartyDataShare()));
                }, error -> HCLog.e(TAG, error.toString())));
    }

    /**
     * Emits the third-party SDK address after DomainUtil.checkDomain.
     */
    @Override
    public Observable<String> getThirdPartySDKShareUrl() {
        return Observable.create(emitter -> USGConfigCache.getInstance(mApplication).getCacheDataAsyncBlock()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .subscribe(configuration -> {
                    if (configuration == null) {
                        configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
                    }
                    emitter.onNext(DomainUtil.checkDomain(configuration.getAddressConfig().getThirdPartySDK()));
                }, error -> HCLog.e(TAG, error.toString())));
    }

    /**
     * Emits the personal data sharing address after DomainUtil.checkDomain.
     */
    @Override
    public Observable<String> getPersonalDataShareUrl() {
        return Observable.create(emitter -> USGConfigCache.getInstance(mApplication).getCacheDataAsyncBlock()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .subscribe(configuration -> {
                    if (configuration == null) {
                        configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
                    }
                    emitter.onNext(DomainUtil.checkDomain(configuration.getAddressConfig().getPersonalDataShare()));
                }, error -> HCLog.e(TAG, error.toString())));
    }

    /**
     * Emits the activation application address after DomainUtil.checkDomain.
     */
    @Override
    public Observable<String> getActivationApplyAddr() {
        return Observable.create(emitter -> USGConfigCache.getInstance(mApplication).getCacheDataAsyncBlock()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .subscribe(configuration -> {
                    if (configuration == null) {
                        configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
                    }
                    emitter.onNext(DomainUtil.checkDomain(configuration.getAddressConfig().getActivationApplyAddr()));
                }, error -> HCLog.e(TAG, error.toString())));
    }

    /**
     * Emits the conference list day range from the conf section, with no conversion.
     */
    @Override
    public Observable<Integer> getConfListDayRange() {
        return Observable.create(emitter -> USGConfigCache.getInstance(mApplication).getCacheDataAsyncBlock()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .subscribe(configuration -> {
                    if (configuration == null) {
                        configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
                    }
                    emitter.onNext(configuration.getBizConfig().getConf().getConfListDayRange());
                }, error -> HCLog.e(TAG, error.toString())));
    }

    /**
     * Emits the raw auto-upgrade switch from SwitchConfig.
     */
    @Override
    public Observable<Integer> getAutoUpgradeSwitch() {
        return Observable.create(emitter -> USGConfigCache.getInstance(mApplication).getCacheDataAsyncBlock()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .subscribe(configuration -> {
                    if (configuration == null) {
                        configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
                    }
                    emitter.onNext(configuration.getSwitchConfig().getAutoUpgradeSwitch());
                }, error -> HCLog.e(TAG, error.toString())));
    }

    /**
     * Emits the raw disable-live value from SwitchConfig, not a value inverted or derived from it.
     */
    @Override
    public Observable<Integer> getCloudLiveSwitch() {
        return Observable.create(emitter -> USGConfigCache.getInstance(mApplication).getCacheDataAsyncBlock()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .subscribe(configuration -> {
                    if (configuration == null) {
                        configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
                    }
                    emitter.onNext(configuration.getSwitchConfig().getDisableLive());
                }, error -> HCLog.e(TAG, error.toString())));
    }

    @Override
    public Observable<Integer> getNoiseReductionSwitch() {
        // The corporate default is read synchronously when this method is called. A
        // closeNoiseReductionSwitch of 0 gives 1, and any other value gives 0.
        int switchSetByCorp = USGConfigCache.getInstance(Utils.getApp())
                .getSwitchConfig().getCloseNoiseReductionSwitch() == 0 ? 1 : 0;
        HCLog.i(TAG, "switchSetByCorp: " + switchSetByCorp);

        // Copied into a final local so that the lambda below can capture it.
        final int defaultSwitch = switchSetByCorp;
        return Observable.create(emitter -> PrivateConfigImpl.getInstance(Utils.getApp()).isOpenNoiseReduction().
                subscribe(switchSetByUser -> {
                    int noiseReductionSwitch = defaultSwitch;
                    HCLog.i(TAG, "switchSetByUser: " + switchSetByUser);
                    // A user value of -1 means the user has not chosen, so the corporate default
                    // is used. For example, with the corporate close switch at 1 the default is 0:
                    // user -1 emits 0, while user 1 emits 1.
                    noiseReductionSwitch = switchSetByUser != -1 ? switchSetByUser : noiseReductionSwitch;
                    HCLog.i(TAG, "noiseReductionSwitch: " + noiseReductionSwitch);
                    emitter.onNext(noiseReductionSwitch);
                }, error -> HCLog.e(TAG, "get switchSetByUser failed, " + error.toString())));
    }

    /**
     * Emits the conference NSS address after DomainUtil.checkDomain. As in the other getters, a
     * cache failure is only logged and nothing is emitted.
     */
    @Override
    public Observable<String> getConfNssAddress() {
        return Observable.create(emitter -> USGConfigCache.getInstance(mApplication).getCacheDataAsyncBlock()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .subscribe(configuration -> {
                    if (configuration == null) {
                        configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
                    }
                    emitter.onNext(DomainUtil.checkDomain(configuration.getAddressConfig().getConfNssAddress()));
                }, error -> HCLog.e(TAG, "getConfNssAddress failed, " + error.toString())));
    }
}

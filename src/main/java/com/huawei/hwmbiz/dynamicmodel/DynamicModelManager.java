/*
 * Keeps a queue of on-device AI model archives and runs one background thread that downloads,
 * verifies, unpacks and installs them into the native SDK. Callers enqueue through
 * addDynamicModelInfo, which drops invalid, already-installed or not-newer versions, and wake the
 * thread with resume. Conference and network callbacks pause and resume the thread, and the thread
 * pauses itself when nothing queued may run. A download continues from a partial temp file when
 * the saved downloading version matches, and it is aborted by throwing from its progress callback
 * on pause or cancel. On success the archive is checked against its SHA-256, unzipped through a
 * shared tmp directory, copied to its model directory and passed to the SDK, while preferences
 * keep the in-flight and installed versions per level and name.
 */
package com.huawei.hwmbiz.dynamicmodel;

import android.text.TextUtils;

import com.huawei.cloudlink.http.wrapper.HWMHttp;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.dynamicmodel.enums.ModelLevel;
import com.huawei.hwmbiz.dynamicmodel.enums.USGDynamicModelEnum;
import com.huawei.hwmbiz.dynamicmodel.exception.CancelException;
import com.huawei.hwmbiz.dynamicmodel.exception.PauseException;
import com.huawei.hwmbiz.dynamicmodel.ut.VirtualBackgroundUTInfo;
import com.huawei.hwmbiz.setting.cache.USGConfigCache;
import com.huawei.hwmbiz.util.CpuLevelUtil;
import com.huawei.hwmbiz.util.DynamicModelUtils;
import com.huawei.hwmbiz.util.SHA256Utils;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.constant.UTConstants;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmfoundation.utils.ZipUtil;
import com.huawei.hwmfoundation.utils.network.NetworkChangeObserver;
import com.huawei.hwmfoundation.utils.network.NetworkChangeReceiver;
import com.huawei.hwmfoundation.utils.network.NetworkType;
import com.huawei.hwmfoundation.utils.network.NetworkUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.enums.AiModelLoadType;
import com.huawei.hwmsdk.enums.AiModelType;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.CpuLevel;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.AiModelParam;
import com.huawei.hwmsdk.model.param.UtilSpecialParam;
import com.huawei.hwmsdk.model.result.AICapability;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.ConfEndInfo;
import com.huawei.hwmsdk.model.result.VirtualBackgroundModelPaths;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 端侧模型动态下载功能，单例模式，维护一个下载队列，按照既定优先级任务执行下载
 * 结合外接监听器进行下载UI展示
 *
 */
public class DynamicModelManager implements Runnable {

    public static final String TAG = "DynamicModelManager";

    /**
     * Formatted with the model name. Bytes land here first, so a later attempt at the same version
     * can continue from this file's length.
     */
    public static final String TEMP_MODEL_PATH = "/download/%s/model.temp";

    /**
     * When a download finishes, the temp file is renamed to this path before the SHA-256 check and
     * the unzip.
     */
    public static final String DOWNLOADED_MODEL_PATH = "/download/%s/model.zip";

    /**
     * The first slot is the model name and the second is the level. Single-directory models pass
     * an empty string, which gives a trailing slash (for example /name/), so a file name can be
     * appended directly. A leveled path ends in the level with no slash.
     */
    public static final String UNZIPPED_MODEL_PATH = "/%s/%s";

    /**
     * Key suffix for DynamicModelUtils.generateKey. It holds the version whose partial download is
     * on disk, and it is removed once a download completes.
     */
    public static final String DOWNLOADING_MODEL_VERSION_KEY = "_downloading_model_version";

    /**
     * Key suffix for the installed version. It is written only after the archive has been unpacked
     * and copied, and isNewModel compares against it.
     */
    public static final String DOWNLOADED_MODEL_VERSION_KEY = "_downloaded_model_version";

    /**
     * Scratch unzip directory shared by every model. processModelZip wipes it before unzipping and
     * again after copying.
     */
    public static final String DOWNLOADED_MODEL_TMP_PATH = "/download/tmp/";

    public static final String AI_NOISE_REDUCTION_MODEL_NAME = "AinrModel.bin";

    public static final String MNN_VIRTUAL_BACKGROUND_MODEL_NAME = "segment_model.mnn";

    /**
     * Eagerly created singleton. getInstance returns this same object.
     */
    public static DynamicModelManager instance = new DynamicModelManager();

    /**
     * The loop thread created in init, running run() on the singleton.
     */
    public static Thread thread;

    /**
     * Last model handed to downloadModel. It is not reset afterwards, so shouldNotifyListener may
     * still look at a model that has already finished.
     */
    public DynamicModelInfo curDownloadingModel;

    public OnDownloadProgressChangedListener progressListener;

    public OnDownloadResultChangedListener resultListener;

    /**
     * The head is the model being downloaded or next in line; handlers remove it with
     * remove(Object).
     */
    public LinkedBlockingQueue<DynamicModelInfo> dynamicModelInfos = new LinkedBlockingQueue<>();

    /**
     * Monitor the loop waits on while paused. resume notifies it after clearing isPause.
     */
    public final Object busyLock = new Object();

    /**
     * Starts true, so the thread started by init waits until resume finds a non-empty queue and a
     * usable network.
     */
    public final AtomicBoolean isPause = new AtomicBoolean(true);

    // 用户取消下载后，当前及后续需确认的下载都不再进行，直到会议结束
    public final AtomicBoolean isCancel = new AtomicBoolean(false);

    /**
     * Conference events steer the loop: the meeting state decides which models may run, and the
     * end of a conference lifts a user cancel.
     */
    public ConfMgrNotifyCallback confMgrNotifyCallback = new ConfMgrNotifyCallback() {
        @Override
        public void onConfEndedNotify(SDKERR reason, String tip, ConfEndInfo confEndInfo) {
            // Clearing the flag before resume lets confirm-needed models that were rotated to the
            // tail be downloaded now that the meeting is over.
            isCancel.set(false);
            resume();
        }

        @Override
        public void onConfConnectedNotify(ConfConnectedInfo confConnectedInfo) {
            // 唤醒线程，由线程根据会中状态决定是否继续下载
            resume();
        }
    };

    public NetworkChangeObserver networkChangeObserver = new NetworkChangeObserver() {
        @Override
        public void onNetworkConnected(NetworkType networkType) {
            // An unknown network type is handled like a disconnect. resume also refuses to run on
            // it.
            if (networkType == NetworkType.NETWORK_UNKNOWN) {
                pause();
                return;
            }
            HCLog.i(TAG, " onNetworkConnected resume");
            resume();
        }

        @Override
        public void onNetworkDisconnected() {
            HCLog.i(TAG, " onNetworkDisconnected pause");
            pause();
        }
    };

    /**
     * 单例获取实例
     * 
     * @return 实例
     */
    public static DynamicModelManager getInstance() {
        return instance;
    }

    /**
     * init线程、设置监听器、判断各个模型是否有更新
     */
    public void init() {
        // The thread starts paused, so it only begins work after a later resume succeeds.
        thread = new Thread(this, "DynamicDownloadThread");
        thread.start();
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(confMgrNotifyCallback);
        NetworkChangeReceiver.registerObserver(networkChangeObserver);
        // Each call passes an already-installed model to the native SDK if its file exists, so
        // models from earlier runs are active without a new download.
        initSuperResolutionModel();
        updateAiHowlingModel();
        updateHwAiVadModel();
        updateAiNoiseReductionModel();
        updateVqsMosModel();
    }

    /**
     * 根据isInMeetingDownload, isShowConfirm对返回的队列进行重排。
     * 按照优先级先把所有会议中的，排在非会议中的前面
     */
    public void reorderQueue() {
        HCLog.i(TAG, "before reorderQueue dynamicModelInfos " + dynamicModelInfos);
        // Items that are in-meeting and need no confirm go to listA, and non-meeting items go to
        // listB. In-meeting items that need a confirm stay where they are, so they end up ahead of
        // both lists.
        LinkedList<DynamicModelInfo> listA = new LinkedList<>();
        LinkedList<DynamicModelInfo> listB = new LinkedList<>();
        Iterator<DynamicModelInfo> iterator = dynamicModelInfos.iterator();
        while (iterator.hasNext()) {
            DynamicModelInfo dynamicModelInfo = iterator.next();
            if (dynamicModelInfo.isDownloadInMeeting()) {
                if (!dynamicModelInfo.isShowConfirm()) {
                    listA.add(dynamicModelInfo);
                    iterator.remove();
                }
            } else {
                listB.add(dynamicModelInfo);
                iterator.remove();
            }
        }

        // Example: [A in-meeting with confirm, B not in meeting, C in-meeting without confirm]
        // becomes [A, C, B].
        dynamicModelInfos.addAll(listA);
        dynamicModelInfos.addAll(listB);
        HCLog.i(TAG, "after reorderQueue dynamicModelInfos  " + dynamicModelInfos);
    }

    /**
     * 判断队列中是否存在需要会中确认下载的任务
     * 
     * @return 是否需要显示进度条UI
     */
    public boolean isShowProgressDialog() {
        Iterator<DynamicModelInfo> iterator = dynamicModelInfos.iterator();
        while (iterator.hasNext()) {
            DynamicModelInfo dynamicModelInfo = iterator.next();
            // Returns true as soon as one queued model is both allowed in a meeting and needs
            // confirmation. isDialogResourceFinish is the inverse of this check.
            if (dynamicModelInfo.isDownloadInMeeting() && dynamicModelInfo.isShowConfirm()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 向队列添加新的模型
     * 则直接覆盖掉之前队列中的该模型
     * 
     * @param dynamicModelInfo 模型信息
     */
    public void addDynamicModelInfo(DynamicModelInfo dynamicModelInfo) {
        // Entries with the same name are removed before validation. A rejected replacement
        // therefore still drops the older queued entry.
        Iterator<DynamicModelInfo> iterator = dynamicModelInfos.iterator();
        while (iterator.hasNext()) {
            DynamicModelInfo queuedInfo = iterator.next();
            if (queuedInfo.getModelName().equals(dynamicModelInfo.getModelName())) {
                iterator.remove();
            }
        }

        HCLog.i(TAG, "addDynamicModelInfo " + dynamicModelInfo.getModelName());
        // Name, URL and SHA-256 must all be non-empty.
        if (!checkDynamicModelParam(dynamicModelInfo)) {
            HCLog.e(TAG, "checkDynamicModelParam failed, so return");
            return;
        }

        // The model is skipped only when its directory already has files and the version is not
        // newer. An empty directory leads to a download even at the installed version.
        if (isModelExist(dynamicModelInfo) && !isNewModel(dynamicModelInfo)) {
            HCLog.e(TAG, dynamicModelInfo.getModelName() + " model is exist or not a new version, so return");
            return;
        }
        // Adding does not call resume. The thread stays paused until resume is called.
        dynamicModelInfos.add(dynamicModelInfo);
    }

    @Override
    public void run() {
        while (true) {
            synchronized (busyLock) {
                // The wait sits inside a loop, so a spurious wakeup or an interrupt rechecks
                // isPause instead of going on.
                while (isPause.get()) {
                    HCLog.i(TAG, " thread paused!");
                    try {
                        busyLock.wait();
                    } catch (InterruptedException e) {
                        HCLog.e(TAG, " error: " + e);
                    }
                }
            }

            // peek rather than poll: the model stays queued during its download so the dialog
            // checks still see it, and the handlers later remove it by identity.
            DynamicModelInfo dynamicModelInfo = dynamicModelInfos.peek();
            if (dynamicModelInfo == null) {
                HCLog.i(TAG, "list is empty, pausing");
                // A model queued between the peek and this pause would otherwise wait for the next
                // external resume. The recheck resumes at once in that case.
                pause();
                if (!dynamicModelInfos.isEmpty()) {
                    resume();
                }
                continue;
            }
            HCLog.i(TAG, " get a new model: " + dynamicModelInfo.toString());

            // 会议中仅下载允许会中下载的模型，用户取消后不再下载需确认的模型
            if (NativeSDK.getConfMgrApi().isInConf() && !dynamicModelInfo.isDownloadInMeeting()) {
                HCLog.i(TAG, "current model can't download in meeting, pausing");
                // Pauses only when isFinish reports that nothing queued may still run in the
                // meeting.
                if (isFinish()) {
                    pause();
                }
                continue;
            }
            // While cancelled in a conference, confirm-needed models are moved to the queue tail
            // without being dropped. They are reconsidered after onConfEndedNotify clears isCancel.
            if (NativeSDK.getConfMgrApi().isInConf() && isCancel.get() && dynamicModelInfo.isShowConfirm()) {
                HCLog.i(TAG, "user canceled download, pausing");
                if (isFinish()) {
                    pause();
                } else if (dynamicModelInfos.remove(dynamicModelInfo)) {
                    dynamicModelInfos.add(dynamicModelInfo);
                }
                continue;
            }

            // 获取到有意义任务后才进入downloadModel方法，才有UI更新
            try {
                // Blocks this thread until the download and its result or error handler finish.
                this.downloadModel(dynamicModelInfo);
            } catch (Exception e) {
                // Catching here keeps the loop running after an unexpected failure.
                HCLog.e(TAG, e.toString());
            }
        }
    }

    /**
     * Returns true when no queued model may still be downloaded during the meeting. After a
     * cancel, only in-meeting models without a confirm count; otherwise every in-meeting model
     * counts. Example: with isCancel set and only one confirm-needed in-meeting model queued, it
     * returns true and the thread pauses.
     */
    public final boolean isFinish() {
        HCLog.i(TAG, "check finish isCancel:" + isCancel.get() + " list: " + dynamicModelInfos);
        if (isCancel.get()) {
            for (DynamicModelInfo info : dynamicModelInfos) {
                if (!info.isShowConfirm() && info.isDownloadInMeeting()) {
                    return false;
                }
            }
        } else {
            for (DynamicModelInfo info : dynamicModelInfos) {
                if (info.isDownloadInMeeting()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 暂停下载线程执行
     */
    public void pause() {
        HCLog.i(TAG, "pause invoked");
        // Only sets the flag. A running download sees it at its next progress callback, which
        // throws PauseException, and the loop then waits on busyLock.
        isPause.set(true);
    }

    /**
     * 恢复下载线程执行
     */
    public void resume() {
        // With an empty queue the flag is left as it is, so a paused thread keeps waiting until
        // something is queued and resume is called again.
        if (dynamicModelInfos.size() == 0) {
            HCLog.i(TAG, "failed to resume, dynamicModelInfos is empty");
            return;
        }

        // 无网络或网络状态UNKNOWN时不恢复下载
        NetworkType networkType = NetworkUtils.getNetworkType(Utils.getApp());
        if (networkType == NetworkType.NETWORK_NO || networkType == NetworkType.NETWORK_UNKNOWN) {
            HCLog.i(TAG, "failed to resume, no network");
            return;
        }

        HCLog.i(TAG, "resume invoked");
        // The flag is cleared before notifyAll under the lock, so the woken thread rereads false
        // and leaves its wait loop.
        isPause.set(false);
        synchronized (busyLock) {
            busyLock.notifyAll();
        }
    }

    /**
     * 直接清空下载队列并暂停下载线程
     */
    public void clear() {
        HCLog.i(TAG, "clear invoked");
        // Pausing first makes an in-progress download abort at its next progress tick. The emptied
        // queue then gives the loop nothing to do.
        this.pause();
        dynamicModelInfos.clear();
    }

    /**
     * 取消下载
     */
    public void cancel() {
        HCLog.i(TAG, "cancel invoked");
        // Only confirm-needed downloads react: their progress callback throws CancelException, and
        // while in a conference run rotates such models to the tail. The flag stays set until the
        // conference ends.
        isCancel.set(true);
        if (progressListener != null) {
            // onFinish is sent at once, so the dialog closes without waiting for the download to
            // abort.
            progressListener.onFinish();
        }
    }

    public final boolean checkDynamicModelParam(DynamicModelInfo dynamicModelInfo) {
        // Any one of the three fields being null or empty rejects the model.
        if (TextUtils.isEmpty(dynamicModelInfo.getModelName()) || TextUtils.isEmpty(dynamicModelInfo.getUrl())
                || TextUtils.isEmpty(dynamicModelInfo.getModelSHA256())) {
            return false;
        }
        return true;
    }

    public final boolean isModelExist(DynamicModelInfo dynamicModelInfo) {
        // Model names that getModelPath does not list map to an empty path.
        String modelPath = getModelPath(dynamicModelInfo);
        return FileUtil.isDirHasFile(modelPath);
    }

    /**
     * 判断超分模型是否存在
     * 
     * @return 超分模型判断是否存在
     */
    public static boolean isSuperResolutionModelExist() {
        String modelPath = getSuperResolutionModelPath();
        if (TextUtils.isEmpty(modelPath)) {
            return false;
        }

        File directory = new File(modelPath);
        boolean isNotEmpty = false;
        // listFiles returns null for a missing path or a non-directory, so both count as no model.
        File[] files = directory.listFiles();
        if (files != null && files.length > 0) {
            isNotEmpty = true;
        }
        return isNotEmpty;
    }

    /**
     * 设置超分模型路径至SDK
     */
    public final void initSuperResolutionModel() {
        AICapability aiCapability = PrivateNativeSDK.getPrivateDeviceMgrApi().getAICapability();
        // The SDK path is set only when the device reports the capability and the model directory
        // holds at least one file.
        if (aiCapability == null
                || !aiCapability.getSupportSuperResolution()
                || !isSuperResolutionModelExist()) {
            HCLog.e(TAG,
                    "aiCapability is null or SupportSuperResolution is false or SuperResolutionModel is not exist ");
        } else {
            PrivateNativeSDK.getPrivateDeviceMgrApi().setSuperResolutionModelPath(getSuperResolutionModelPath());
        }
    }

    /**
     * 设置啸叫模型路径至SDK
     */
    public void updateAiHowlingModel() {
        // Only devices above the low CPU level load this model. The directory path ends in a
        // slash, so the file name is appended directly.
        if (CpuLevelUtil.isHigherThan(CpuLevel.CALL_CPU_LEVEL_LOW)) {
            String howlingModelPath = getHowlingReductionModelPath() + "howlingModel.bin";
            if (!FileUtil.isFileExist(howlingModelPath)) {
                HCLog.e(TAG, "howlingModel.bin not exist");
                return;
            }

            AiModelParam aiModelParam = new AiModelParam();
            aiModelParam.setConfServerType(ConfServerType.MMR);
            aiModelParam.setAiModelType(AiModelType.HWM_AI_MODEL_TYPE_AUDIO_HC);
            aiModelParam.setLoadType(AiModelLoadType.HWM_AI_MODEL_LOAD_TYPE_LOAD);
            aiModelParam.setModelPath(howlingModelPath);
            PrivateNativeSDK.getPrivateDeviceMgrApi().setAiModelParam(aiModelParam);
            HCLog.i(TAG, "initAiHowlingModel setAiModelParam done");
        } else {
            HCLog.i(TAG, "initAiHowlingModel low level");
        }
    }

    /**
     * 初始化华为AiVad模型路径
     */
    public final void updateHwAiVadModel() {
        // A missing file only logs and returns, leaving whatever model the SDK already had.
        String hwAiVadModelPath = getAiVadModelPath() + "HwAiVadModel.bin";
        if (!FileUtil.isFileExist(hwAiVadModelPath)) {
            HCLog.e(TAG, "HwAiVadModel.bin not exist");
            return;
        }
        AiModelParam aiModelParam = new AiModelParam();
        aiModelParam.setConfServerType(ConfServerType.MMR);
        aiModelParam.setAiModelType(AiModelType.HWM_AI_MODEL_TYPE_AUDIO_VAD);
        aiModelParam.setLoadType(AiModelLoadType.HWM_AI_MODEL_LOAD_TYPE_LOAD);
        aiModelParam.setModelPath(hwAiVadModelPath);
        PrivateNativeSDK.getPrivateDeviceMgrApi().setAiModelParam(aiModelParam);
        HCLog.i(TAG, "updateHwAiVadModel setAiModelParam done");
    }

    /**
     * 动态下载，根据机器level初始化AiNoiseReduction模型及开关
     */
    public final void updateAiNoiseReductionModel() {
        // Low-level devices return before any model load or change to the switch.
        if (CpuLevelUtil.getCpuLevelSafe() == CpuLevel.CALL_CPU_LEVEL_LOW) {
            HCLog.i(TAG, "Low level device not support NR, no need init NoiseReduction.");
            return;
        }
        loadAiNoiseReductionModel();
        // 动态下载默认打开NoiseReduction
        PrivateNativeSDK.getPrivateDeviceMgrApi().setUpAudioTnr(true);
    }

    /**
     * Set MosModel to SDK
     */
    public final void updateVqsMosModel() {
        // Same load pattern as the VAD model, with the MOS model type.
        String mosModelPath = getVqsMosModelPath() + "vqmmosModel.bin";
        if (!FileUtil.isFileExist(mosModelPath)) {
            HCLog.e(TAG, "vqmmosModel.bin not exist");
            return;
        }
        AiModelParam aiModelParam = new AiModelParam();
        aiModelParam.setConfServerType(ConfServerType.MMR);
        aiModelParam.setAiModelType(AiModelType.HWM_AI_MODEL_TYPE_AUDIO_MOS);
        aiModelParam.setLoadType(AiModelLoadType.HWM_AI_MODEL_LOAD_TYPE_LOAD);
        aiModelParam.setModelPath(mosModelPath);
        PrivateNativeSDK.getPrivateDeviceMgrApi().setAiModelParam(aiModelParam);
        HCLog.i(TAG, "updateVqsMosModel setAiModelParam done");
    }

    /**
     * 根据机器level初始化AiNoiseReduction模型并返回设置结果
     * 
     * @return 设置结果
     */
    public static SDKERR loadAiNoiseReductionModel() {
        // 设置noiseReduction模型
        String noiseReductionModelPath = getAiNoiseReductionModelPath() + AI_NOISE_REDUCTION_MODEL_NAME;
        // A missing file returns CMS_FAILED without calling the SDK. Otherwise the SDK's own
        // result is passed back.
        if (!FileUtil.isFileExist(noiseReductionModelPath)) {
            HCLog.e(TAG, "AinrModel.bin not exist");
            return SDKERR.CMS_FAILED;
        }

        AiModelParam aiModelParam = new AiModelParam();
        aiModelParam.setConfServerType(ConfServerType.MMR);
        aiModelParam.setAiModelType(AiModelType.HWM_AI_MODEL_TYPE_AUDIO_AINR);
        aiModelParam.setLoadType(AiModelLoadType.HWM_AI_MODEL_LOAD_TYPE_LOAD);
        aiModelParam.setModelPath(noiseReductionModelPath);

        HCLog.i(TAG, "updateAiNoiseReductionModel setAiModelParam done");
        return PrivateNativeSDK.getPrivateDeviceMgrApi().setAiModelParam(aiModelParam);
    }

    /**
     * 根据配置开关设置降噪并返回设置结果
     * 
     * @return 设置结果
     */
    public static SDKERR loadAiNoiseReductionModelByConfig() {
        // A close-switch value of 0 means noise reduction is on; any other value turns it off.
        boolean isOpenNoiseReduction =
                USGConfigCache.getInstance(Utils.getApp()).getSwitchConfig().getCloseNoiseReductionSwitch() == 0;
        // The config update is asynchronous and only logged. The returned result comes from the
        // synchronous setUpAudioTnr call.
        HWMBizSdk.getPrivateConfigApi().setOpenNoiseReduction(isOpenNoiseReduction).subscribe(
                data -> HCLog.i(TAG, "setOpenNoiseReduction open: " + isOpenNoiseReduction),
                error -> HCLog.e(TAG, "setOpenNoiseReduction error: " + error.toString()));
        return PrivateNativeSDK.getPrivateDeviceMgrApi().setUpAudioTnr(isOpenNoiseReduction);
    }

    public final String getModelPath(DynamicModelInfo dynamicModelInfo) {
        // Maps a model name to its install directory. The virtual background model uses its level
        // subdirectory, and any unlisted name gives an empty string.
        String modelPath = "";
        if (dynamicModelInfo.getModelName().equals(USGDynamicModelEnum.SUPER_RESOLUTION.getName())) {
            modelPath = getSuperResolutionModelPath();
        } else if (dynamicModelInfo.getModelName().equals(USGDynamicModelEnum.AI_VAD.getName())) {
            modelPath = getAiVadModelPath();
        } else if (dynamicModelInfo.getModelName().equals(USGDynamicModelEnum.HOWLING_REDUCTION.getName())) {
            modelPath = getHowlingReductionModelPath();
        } else if (dynamicModelInfo.getModelName().equals(USGDynamicModelEnum.HUAWEI_VIRTUAL_BACKGROUND_MMR.getName())) {
            modelPath = getHuaweiMMRVirtualBackgroundModelPath(dynamicModelInfo.getModelLevel());
        } else if (dynamicModelInfo.getModelName().equals(USGDynamicModelEnum.AI_NOISE_REDUCTION.getName())) {
            modelPath = getAiNoiseReductionModelPath();
        } else if (dynamicModelInfo.getModelName().equals(USGDynamicModelEnum.VQS_MOS.getName())) {
            modelPath = getVqsMosModelPath();
        } else if (dynamicModelInfo.getModelName().equals(USGDynamicModelEnum.RING_BACK_TONE.getName())) {
            modelPath = getRingBackTonePath();
        }

        return modelPath;
    }

    public final boolean processModelZip(DynamicModelInfo dynamicModelInfo, String modelFilePath) {
        // 下载结果重命名
        File file = new File(
                FileUtil.getFileDirPath(Utils.getApp()) + String.format(DOWNLOADED_MODEL_PATH,
                        dynamicModelInfo.getModelName()));
        // The temp file becomes model.zip under the same model's download directory before
        // verification.
        new File(modelFilePath).renameTo(file);

        // 前置检查SHA256
        if (!preCheckForUnzipFile(dynamicModelInfo, file)) {
            return false;
        }

        // 前置准备解压目录
        String unzipPathStr = FileUtil.getFileDirPath(Utils.getApp()) + String.format(DOWNLOADED_MODEL_TMP_PATH);
        // The shared tmp directory is wiped first, so files from an earlier model cannot be copied
        // into this model's directory.
        preCheckForUnzipPath(unzipPathStr);

        // 解压至下载目录
        try (InputStream inputStream = new FileInputStream(file)) {
            HCLog.i(TAG, " unzip " + dynamicModelInfo.getModelName() + " model file ");
            ZipUtil.unZipFile(inputStream, unzipPathStr);
        } catch (IOException e) {
            HCLog.e(TAG, " unzip failed ");
            // On an unzip failure both the partial tmp tree and the archive are deleted, so the
            // next attempt starts from a fresh download.
            FileUtil.deleteAllFiles(new File(unzipPathStr));
            file.delete();
            return false;
        }
        file.delete();
        // Files reach the install directory only through this copy of the unzipped tree.
        FileUtil.copyDir(unzipPathStr, getModelPath(dynamicModelInfo));
        FileUtil.deleteAllFiles(new File(unzipPathStr));
        return true;
    }

    public final boolean preCheckForUnzipFile(DynamicModelInfo dynamicModelInfo, File file) {
        String modelSHA256 = SHA256Utils.getSHA256(file.getPath());
        // equalsIgnoreCase lets upper- and lower-case hex digests match.
        if (!dynamicModelInfo.getModelSHA256().equalsIgnoreCase(modelSHA256)) {
            HCLog.e(TAG, " verify " + dynamicModelInfo.getModelName() + " model sha256 failed! ");
            file.delete();
            return false;
        }
        return true;
    }

    public final void preCheckForUnzipPath(String unzipPathStr) {
        File unzipPath = new File(unzipPathStr);
        // Deletes the directory's contents and then recreates it, so the unzip always starts from
        // an empty directory.
        if (unzipPath.exists()) {
            FileUtil.deleteAllFiles(unzipPath);
        }
        unzipPath.mkdirs();
    }

    public final void updateModel(DynamicModelInfo dynamicModelInfo) {
        if (dynamicModelInfo == null) {
            HCLog.i(TAG, "dynamicModelInfo is null");
            return;
        }

        // Routes a freshly installed model to the same SDK setters used at init. The ring-back
        // tone has no branch here, so it is only placed on disk.
        if (dynamicModelInfo.getModelName().equals(USGDynamicModelEnum.SUPER_RESOLUTION.getName())) {
            PrivateNativeSDK.getPrivateDeviceMgrApi().setSuperResolutionModelPath(getSuperResolutionModelPath());
        } else if (dynamicModelInfo.getModelName().equals(USGDynamicModelEnum.AI_VAD.getName())) {
            updateHwAiVadModel();
        } else if (dynamicModelInfo.getModelName().equals(USGDynamicModelEnum.HOWLING_REDUCTION.getName())) {
            updateAiHowlingModel();
        } else if (dynamicModelInfo.getModelName().equals(USGDynamicModelEnum.AI_NOISE_REDUCTION.getName())) {
            updateAiNoiseReductionModel();
        } else if (dynamicModelInfo.getModelName().equals(USGDynamicModelEnum.VQS_MOS.getName())) {
            updateVqsMosModel();
        } else if (dynamicModelInfo.getModelName().equals(USGDynamicModelEnum.HUAWEI_VIRTUAL_BACKGROUND_MMR.getName())) {
            updateHuaweiVirtualBackgroundModel(dynamicModelInfo);
        }
    }

    public final void updateHuaweiVirtualBackgroundModel(DynamicModelInfo dynamicModelInfo) {
        HCLog.i(TAG, "Download complete, set Huawei model path to sdk. Level :" + dynamicModelInfo.getModelLevel());

        // A leveled path has no trailing slash, so File.separator is added before the model file
        // name.
        String modelPath =
                getHuaweiMMRVirtualBackgroundModelPath(dynamicModelInfo.getModelLevel())
                        + File.separator + MNN_VIRTUAL_BACKGROUND_MODEL_NAME;
        VirtualBackgroundModelPaths modelPaths = new VirtualBackgroundModelPaths().setMnnModelPath(modelPath);
        PrivateNativeSDK.getPrivateDeviceMgrApi().setVirtualBackGroundModelPath(modelPaths);

        // UT事件选用虚拟背景
        DynamicModelUtils.addUTChooseVirtualModelFile(new VirtualBackgroundUTInfo(NativeSDK.getDeviceMgrApi()
                .getAlgoAbility().getValue(),
                dynamicModelInfo.getModelLevel().toCpuLevel().getValue(),
                dynamicModelInfo.getModelName(),
                dynamicModelInfo.getModelVersion()));

    }

    public final boolean shouldNotifyListener() {
        // Only in-meeting models that need a confirm drive the progress dialog.
        return curDownloadingModel != null && curDownloadingModel.isDownloadInMeeting()
                && curDownloadingModel.isShowConfirm();
    }

    public final void downloadModel(DynamicModelInfo dynamicModelInfo) {
        HCLog.i(TAG, " start downloading: " + dynamicModelInfo.getModelName());
        // Set before the listener check, because shouldNotifyListener reads this field.
        this.curDownloadingModel = dynamicModelInfo;
        if (shouldNotifyListener() && progressListener != null) {
            progressListener.onDownloadingModelsChanged(dynamicModelInfo.getModelNameKey());
        }

        // 断点续传时以已下载的临时文件长度作为偏移
        long offset = 0;
        String tempModelFilePath = FileUtil.getFileDirPath(Utils.getApp())
                + String.format(TEMP_MODEL_PATH, dynamicModelInfo.getModelName());
        // Example: a saved downloading version of 3, an incoming version of 3 and 40960 bytes in
        // the temp file resume at offset 40960. An incoming version of 4 starts at 0.
        if (isBreakpointDownload(dynamicModelInfo)) {
            offset = new File(tempModelFilePath).length();
            HCLog.i(TAG, " breakpoint downloading model offset: " + offset);
        }
        // Recorded before the request, so an interrupted attempt at this version can continue next
        // time.
        saveDownloadingModelVersion(dynamicModelInfo, dynamicModelInfo.getModelVersion());

        // 开始UT事件
        PrivateNativeSDK.getPrivateUtilsApi().startEvent("ut_index_dynamic_download");
        HWMHttp.get(dynamicModelInfo.getUrl())
                .setRangeHeader(offset)
                .asDownload(tempModelFilePath, offset, progress -> {
                    if (progressListener != null) {
                        progressListener.onCurProgressChanged(progress.getProgress());
                    }
                    // Throwing from the progress callback aborts the request. The error handler
                    // then receives the exception.
                    if (isPause.get()) {
                        throw new PauseException("Paused exception!");
                    }
                    if (isCancel.get() && dynamicModelInfo.isShowConfirm()) {
                        throw new CancelException("User canceled exception!");
                    }
                })
                .blockingSubscribe(
                        result -> {
                            handleDownloadModelResult(dynamicModelInfo, result);
                        },
                        error -> {
                            handleDownloadModelError(dynamicModelInfo, error);
                        });
    }

    public final void handleDownloadModelResult(DynamicModelInfo dynamicModelInfo, String result) {
        HCLog.i(TAG, " onNext download model success");
        // Cleared once the bytes are complete, so this version is no longer treated as a partial
        // download.
        removeDownloadingModelVersion(dynamicModelInfo);
        boolean copyStatus = processModelZip(dynamicModelInfo, result);
        // remove(Object) takes this model off the queue even if the head changed during the
        // download. It is dropped even when unpacking fails, so a bad archive is not retried in
        // this pass.
        dynamicModelInfos.remove(dynamicModelInfo);

        if (copyStatus) {
            HCLog.i(TAG, "process model zip success");
            // The installed version is saved only when unpacking succeeded, so after a failed
            // unpack isNewModel still sees the old version.
            saveDownloadedModelVersion(dynamicModelInfo, dynamicModelInfo.getModelVersion());
            updateModel(dynamicModelInfo);
            if (resultListener != null) {
                resultListener.onResourceDownloadSuccessNotify(dynamicModelInfo.getModelName());
            }
        }

        // The progress listener hears about every finished model, not only confirm-needed ones.
        if (progressListener != null) {
            progressListener.onDownloadingModelsChanged(dynamicModelInfo.getModelNameKey());
            // onFinish fires when no in-meeting confirm-needed model is left queued.
            if (isDialogResourceFinish()) {
                progressListener.onFinish();
            }
        }
        addUTDownload("success", "", dynamicModelInfo);
    }

    public final void handleDownloadModelError(DynamicModelInfo dynamicModelInfo, Throwable error) {
        HCLog.e(TAG, error.toString());
        // A cancelled model stays queued. run then rotates it, or downloads it after the
        // conference ends.
        if (error instanceof CancelException) {
            addUTDownload("fail", "User cancel", dynamicModelInfo);
        } else if (!(error instanceof PauseException)) {
            int failTime = dynamicModelInfo.getFailTimes();
            HCLog.i(TAG, dynamicModelInfo.getModelName() + " failed " + failTime + " times");
            // A model whose count begins at 0 reaches 5 after five failures and is dropped on the
            // sixth. Until then it stays at the head and is retried.
            if (failTime < 5) {
                dynamicModelInfo.setFailTimes(failTime + 1);
            } else {
                dynamicModelInfos.remove(dynamicModelInfo);
                addUTDownload("fail", error.toString(), dynamicModelInfo);
                if (isDialogResourceFinish() && progressListener != null) {
                    progressListener.onFinish();
                }
            }
        }
    }

    public final boolean isDialogResourceFinish() {
        // Returns false while any queued model is both allowed in a meeting and needs
        // confirmation.
        HCLog.i(TAG, "isDialogResourceFinish " + dynamicModelInfos.toString());
        for (DynamicModelInfo info : dynamicModelInfos) {
            if (info.isDownloadInMeeting() && info.isShowConfirm()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 增加动态下载UT埋点
     * 
     * @param result 成功还是失败
     * @param errorMsg 错误原因
     * @param dynamicModelInfo 下载模型信息
     */
    public final void addUTDownload(String result, String errorMsg, DynamicModelInfo dynamicModelInfo) {
        UtilSpecialParam utilSpecialParam = new UtilSpecialParam();
        utilSpecialParam.setEventId(UTConstants.EventIdEnum.BIZ_API.getEventId());
        utilSpecialParam.setArg1("ut_event_biz_api");
        utilSpecialParam.setArg2("ut_event_common_dynamic_download");

        JSONObject json = new JSONObject();
        // A JSON error is only logged, and whatever fields were already put are still sent.
        try {
            json.put("result", result);
            json.put("errorMsg", errorMsg);
            json.put("content", dynamicModelInfo.getModelName());
            json.put("modelVersion", dynamicModelInfo.getModelVersion());
        } catch (JSONException jsonException) {
            HCLog.e(TAG, "[addUTDownload] failed");
        }
        utilSpecialParam.setArgs(json.toString());
        // Closes the event opened by startEvent in downloadModel.
        PrivateNativeSDK.getPrivateUtilsApi().finishEvent("ut_index_dynamic_download", utilSpecialParam);
    }

    public final boolean isBreakpointDownload(DynamicModelInfo dynamicModelInfo) {
        // -1 is the default for a missing key and means no partial download was recorded.
        int tempVersion = PreferenceUtils.read("mjet_preferences",
                DynamicModelUtils.generateKey(dynamicModelInfo.getModelLevel(), dynamicModelInfo.getModelName(),
                        DOWNLOADING_MODEL_VERSION_KEY), -1, Utils.getApp());
        if (tempVersion == -1) {
            HCLog.i(TAG, dynamicModelInfo.getModelName() + " model downloading version is empty");
            return false;
        }
        // Only an exact version match counts as resumable.
        return dynamicModelInfo.getModelVersion() == tempVersion;
    }

    public final void removeDownloadingModelVersion(DynamicModelInfo dynamicModelInfo) {
        // Removes the key, so isBreakpointDownload returns false for this model afterwards.
        PreferenceUtils.remove("mjet_preferences",
                DynamicModelUtils.generateKey(dynamicModelInfo.getModelLevel(), dynamicModelInfo.getModelName(),
                        DOWNLOADING_MODEL_VERSION_KEY), Utils.getApp());
    }

    public final void saveDownloadingModelVersion(DynamicModelInfo dynamicModelInfo, int newVersion) {
        // The key combines level, name and suffix, so each level of a model keeps its own value.
        PreferenceUtils.save("mjet_preferences",
                DynamicModelUtils.generateKey(dynamicModelInfo.getModelLevel(), dynamicModelInfo.getModelName(),
                        DOWNLOADING_MODEL_VERSION_KEY), newVersion, Utils.getApp());
    }

    public final void saveDownloadedModelVersion(DynamicModelInfo dynamicModelInfo, int newVersion) {
        // This value feeds isNewModel and the UT version in updateVirtualBackgroundModelPath.
        PreferenceUtils.save("mjet_preferences",
                DynamicModelUtils.generateKey(dynamicModelInfo.getModelLevel(), dynamicModelInfo.getModelName(),
                        DOWNLOADED_MODEL_VERSION_KEY), newVersion, Utils.getApp());
    }

    public final boolean isNewModel(DynamicModelInfo dynamicModelInfo) {
        int oldVersion = PreferenceUtils.read("mjet_preferences",
                DynamicModelUtils.generateKey(dynamicModelInfo.getModelLevel(), dynamicModelInfo.getModelName(),
                        DOWNLOADED_MODEL_VERSION_KEY), -1, Utils.getApp());
        // Example: nothing stored returns true. Stored 2 with incoming 2 returns false, and
        // incoming 3 returns true.
        if (oldVersion == -1) {
            HCLog.i(TAG, " Old version is empty, just download");
            return true;
        }
        return dynamicModelInfo.getModelVersion() > oldVersion;
    }

    /**
     * 获取华为虚拟背景模型的路径
     * @param level 模型等级，可为空
     * @return 模型目录路径
     */
    public static String getHuaweiMMRVirtualBackgroundModelPath(ModelLevel level) {
        // A null level gives an empty name, so the path becomes the model's parent directory with
        // a trailing slash.
        String fileName = level != null ? level.getLevel() : "";
        return FileUtil.getFileDirPath(Utils.getApp())
                + String.format(UNZIPPED_MODEL_PATH,
                USGDynamicModelEnum.HUAWEI_VIRTUAL_BACKGROUND_MMR.getName(),
                fileName);
    }

    public static String getSuperResolutionModelPath() {
        // With an empty second slot the result ends in a slash, for example filesDir + /name/.
        return FileUtil.getFileDirPath(Utils.getApp())
                + String.format(UNZIPPED_MODEL_PATH, USGDynamicModelEnum.SUPER_RESOLUTION.getName(), "");
    }

    public static String getAiVadModelPath() {
        return FileUtil.getFileDirPath(Utils.getApp())
                + String.format(UNZIPPED_MODEL_PATH, USGDynamicModelEnum.AI_VAD.getName(), "");
    }

    public static String getHowlingReductionModelPath() {
        return FileUtil.getFileDirPath(Utils.getApp())
                + String.format(UNZIPPED_MODEL_PATH, USGDynamicModelEnum.HOWLING_REDUCTION.getName(), "");
    }

    public static String getAiNoiseReductionModelPath() {
        return FileUtil.getFileDirPath(Utils.getApp())
                + String.format(UNZIPPED_MODEL_PATH, USGDynamicModelEnum.AI_NOISE_REDUCTION.getName(), "");
    }

    public static String getVqsMosModelPath() {
        return FileUtil.getFileDirPath(Utils.getApp())
                + String.format(UNZIPPED_MODEL_PATH, USGDynamicModelEnum.VQS_MOS.getName(), "");
    }

    public static String getRingBackTonePath() {
        return FileUtil.getFileDirPath(Utils.getApp())
                + String.format(UNZIPPED_MODEL_PATH, USGDynamicModelEnum.RING_BACK_TONE.getName(), "");
    }

    /**
     * 设置进度监听器
     * 
     * @param listener 进度监听器
     */
    public void setOnDownloadProgressChangedListener(OnDownloadProgressChangedListener listener) {
        this.progressListener = listener;
        // Replays the current model to a newly attached listener, so a dialog opened mid-download
        // shows it.
        if (shouldNotifyListener()  && listener != null) {
            listener.onDownloadingModelsChanged(curDownloadingModel.getModelNameKey());
        }
    }

    /**
     * 设置结果监听器
     * 
     * @param listener 结果监听器
     */
    public void setOnDownloadResultChangedListener(OnDownloadResultChangedListener listener) {
        this.resultListener = listener;
    }

    /**
     * 更新虚拟背景模型路径
     */
    public void updateVirtualBackgroundModelPath() {
        HCLog.i(TAG, "updateVirtualBackgroundModelPath");

        // MIDDLE is also the default for any CPU level other than the three listed.
        ModelLevel startModelLevel = ModelLevel.MIDDLE;
        CpuLevel cpuLevel = DynamicModelUtils.getCpuLevelForVirtualBackground();

        if (cpuLevel == CpuLevel.CALL_CPU_LEVEL_HIGH) {
            startModelLevel = ModelLevel.HIGH;
        } else if (cpuLevel == CpuLevel.CALL_CPU_LEVEL_MIDDLE) {
            startModelLevel = ModelLevel.MIDDLE;
        } else if (cpuLevel == CpuLevel.CALL_CPU_LEVEL_LOW) {
            startModelLevel = ModelLevel.LOW;
        }

        String modelPath = getHuaweiMMRVirtualBackgroundModelPath(startModelLevel);
        String modelName = USGDynamicModelEnum.HUAWEI_VIRTUAL_BACKGROUND_MMR.getName();
        int modelVersion;

        // Uses the directory matching the device level when it has files. Otherwise it falls back
        // to the MIDDLE directory, and it returns without touching the SDK when that is empty too.
        if (!FileUtil.isDirEmpty(modelPath)) {
            HCLog.i(TAG, "updateVirtualBackgroundModelPath Model level match device performance level, using "
                    + startModelLevel);
            modelVersion = PreferenceUtils.read("mjet_preferences",
                    DynamicModelUtils.generateKey(startModelLevel, modelName,
                            DOWNLOADED_MODEL_VERSION_KEY),
                    -1, Utils.getApp());
        } else {
            modelPath = getHuaweiMMRVirtualBackgroundModelPath(ModelLevel.MIDDLE);
            if (FileUtil.isDirEmpty(modelPath)) {
                HCLog.i(TAG, "updateVirtualBackgroundModelPath No model exist!");
                return;
            } else {
                HCLog.i(TAG,
                        "updateVirtualBackgroundModelPath Model level not match device performance level,"
                                + " using middle level");
                // The version read is -1 when no installed version was stored for that level.
                modelVersion = PreferenceUtils.read("mjet_preferences",
                        DynamicModelUtils.generateKey(ModelLevel.MIDDLE, modelName,
                                DOWNLOADED_MODEL_VERSION_KEY),
                        -1, Utils.getApp());
            }
        }
        VirtualBackgroundModelPaths modelPaths =
                new VirtualBackgroundModelPaths().setMnnModelPath(
                        modelPath + File.separator + MNN_VIRTUAL_BACKGROUND_MODEL_NAME);
        PrivateNativeSDK.getPrivateDeviceMgrApi().setVirtualBackGroundModelPath(modelPaths);
        // UT事件选用虚拟背景
        DynamicModelUtils.addUTChooseVirtualModelFile(new VirtualBackgroundUTInfo(NativeSDK.getDeviceMgrApi()
                .getAlgoAbility().getValue(),
                cpuLevel.getValue(),
                modelName,
                modelVersion));
    }

    /**
     * 进度监听器接口
     *
     */
    public interface OnDownloadProgressChangedListener {
        /**
         * 当前下载进度改变回调
         * 
         * @param progress 下载进度
         */
        void onCurProgressChanged(int progress);

        /**
         * 下载中的模型有更新时的回调
         * 
         * @param modelName 当前下载模型的名称key
         */
        void onDownloadingModelsChanged(String modelName);

        /**
         * 下载结束或用户取消下载
         */
        void onFinish();
    }
}

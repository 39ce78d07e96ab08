/*
 * Decides whether virtual background may run here, then applies the saved background choice
 * through VirtualBackgroundManager. If the saved image cannot be used, it falls back to plain
 * virtual mode. initVirtualBackground guards a one-time call to setVirtualBackground, which reads
 * the saved VirtualBackgroundItem from ConfUIConfig, picks a mode and path, and passes them to
 * setVirtualBackgroundInner to build a VirtualBackgroundParam. Other helpers validate user-picked
 * JPEG images, map check results and native BgTypeErr codes to resource tips, move stored image
 * paths into the app's virtualBackground folder, and read or save switches in the
 * "mjet_preferences" store. The static isInit flag is shared state, set on first init and cleared
 * only by resetInitStatus.
 */
package com.huawei.hwmconf.presentation.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.clpermission.CLPermissionHelper;
import com.huawei.hwmbiz.dynamicmodel.DynamicModelManager;
import com.huawei.hwmbiz.dynamicmodel.enums.ModelLevel;
import com.huawei.hwmbiz.setting.cache.USGLoginConfigCache;
import com.huawei.hwmbiz.util.CpuLevelUtil;
import com.huawei.hwmbiz.virtualbackground.VirtualBackgroundManager;
import com.huawei.hwmbiz.virtualbackground.VirtualBackgroundParam;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.model.ImageCheckResult;
import com.huawei.hwmconf.presentation.model.VirtualBackgroundItem;
import com.huawei.hwmconf.presentation.model.VirtualBackgroundType;
import com.huawei.hwmconf.presentation.view.activity.VirtualBackgroundActivity;
import com.huawei.hwmconf.sdk.model.conf.entity.HwmSettingVrbkDefaultImageMode;
import com.huawei.hwmconf.sdk.model.conf.entity.HwmVirtualBackgroundImageInfo;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.BitmapUtil;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.BgTypeErr;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.ConfigCloudVirtualBackgroundType;
import com.huawei.hwmsdk.enums.CpuLevel;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.VirtualBackgroundMode;
import com.huawei.hwmsdk.model.param.UserConfigParam;
import com.huawei.hwmsdk.model.result.AICapability;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 虚拟背景处理类
 */
public class VirtualBackgroundUtils {
    /**
     * Pixel limits used by validateImage: width 360 to 6144 and height 640 to 8192. The same four
     * numbers fill the limit message in getDescriptionFromResult and
     * handleVirtualBackgroundErrorNotify.
     */
    public static final int MAX_HEIGHT = 8192;

    /**
     * Square limit used by verifyImage: both sides must lie from 160 to 4096 pixels.
     */
    public static final int MAX_LENGTH_UISDK = 4096;

    public static final int MAX_WIDTH = 6144;

    public static final int MIN_HEIGHT = 640;

    public static final int MIN_LENGTH_UISDK = 160;

    public static final int MIN_WIDTH = 360;

    public static final String TAG = VirtualBackgroundUtils.class.getSimpleName();

    /**
     * Preference key read by isNeedShowVirtualBackgroundTips and written by
     * setNeedShowVirtualBackgroundTips.
     */
    public static final String VIRTUAL_BG_EFFECTIVE_IMMEDIATELY_TIPS = "virtual_bg_effective_immediately_tips";

    /**
     * Raw mode number that setVirtualBackground uses for item types above BACKGROUND_VIRTUAL.
     * setVirtualBackgroundInner turns it into an enum through VirtualBackgroundMode.enumOf.
     */
    public static final int VIRTUAL_MODE_BACKGROUND_INSTEAD = 2;

    /**
     * 云端虚拟背景支持的图片名称
     */
    public static final List<String> CLOUD_VIRTUAL_BG_IMAGE_NAMES = new ArrayList<String>() {
        {
            // Filled by an instance initializer of an anonymous ArrayList subclass. When cloud
            // background is active, setVirtualBackgroundInner falls back to virtual mode for any
            // item whose cloud image name is not one of these ten entries.
            add("vbg_office");
            add("vbg_education");
            add("vbg_nature");
            add("vbg_technology");
            add("vbg_home");
            add("vbg_hw_office");
            add("vbg_hw_grass");
            add("vbg_hw_snow_mountain");
            add("vbg_hw_parachute");
            add("vbg_hw_reception_room");
        }
    };

    /**
     * Guards initVirtualBackground so the saved background is applied once. resetInitStatus sets
     * it back to false so the next init applies it again.
     */
    public static boolean isInit = false;

    /**
     * 初始化改变虚拟背景状态
     */
    public static void initVirtualBackground() {
        HCLog.i(TAG, " initVirtualBackground start. ");
        if (isInit) {
            HCLog.i(TAG, " initVirtualBackground has init, return.");
            return;
        }
        // The flag is set before support is checked. An init that finds the feature unsupported
        // still counts, and later calls return early until resetInitStatus runs.
        isInit = true;
        setVirtualBackground();
    }

    /**
     * 根据本地保存的背景状态设置虚拟背景
     */
    public static void setVirtualBackground() {
        // When the conference or device cannot run virtual background, nothing is sent to the
        // manager.
        if (!isSupportVirtualBackground()) {
            HCLog.w(TAG, "VirtualBackground init failed, not support");
            return;
        }
        VirtualBackgroundItem virtualBackgroundItem = getBackgroundStatus();
        int virtualMode;
        String imagePath = null;
        // With no saved status, the item is treated as the null-background type with no path,
        // which the next branch maps to mode CLOSE.
        if (virtualBackgroundItem == null) {
            virtualBackgroundItem = new VirtualBackgroundItem();
            // 本地不存在背景状态配置时，初始化为无背景状态
            virtualBackgroundItem.setType(VirtualBackgroundType.BACKGROUND_NULL.getType());
            virtualBackgroundItem.setPath(null);
        }

        // Types numbered up to BACKGROUND_VIRTUAL carry no image: BACKGROUND_VIRTUAL maps to mode
        // OPEN and any lower type to CLOSE. Higher types use mode 2 with the saved image path.
        if (virtualBackgroundItem.getType() <= VirtualBackgroundType.BACKGROUND_VIRTUAL.getType()) {
            virtualMode = virtualBackgroundItem.getType() == VirtualBackgroundType.BACKGROUND_VIRTUAL.getType() ?
                    VirtualBackgroundMode.VIRTUAL_BACKGROUND_MODE_OPEN.getValue() :
                    VirtualBackgroundMode.VIRTUAL_BACKGROUND_MODE_CLOSE.getValue();
        } else {
            virtualMode = VIRTUAL_MODE_BACKGROUND_INSTEAD;
            imagePath = virtualBackgroundItem.getPath();
        }

        // Checked for every type, including items with a null path. The result feeds the restore
        // decision in setVirtualBackgroundInner.
        boolean isBitmapExist = BitmapUtil.checkBitmapExist(virtualBackgroundItem.getPath());
        if (!isBitmapExist) {
            // The storage permission state is only logged, to explain a missing file. It does not
            // change the outcome.
            Activity activity = HCActivityManager.getInstance().getCurrentActivity();
            if (null != activity) {
                boolean permission = CLPermissionHelper.hasPermissionWithType(activity, "STORAGE_PERMISSION");
                HCLog.i(TAG, "STORAGE permission is " + permission);
            }
            HCLog.i(TAG, " bitmap is not exist " + virtualBackgroundItem.getPath());
        }
        // The chosen mode and path are only a proposal; the inner method may still replace them
        // with the fallback.
        setVirtualBackgroundInner(virtualBackgroundItem, virtualMode, imagePath, isBitmapExist);
    }

    public static void setVirtualBackgroundInner(VirtualBackgroundItem virtualBackgroundItem, int virtualMode,
        String imagePath, boolean isBitmapExist) {
        // isRestore decides whether the saved choice is dropped in favour of plain virtual mode.
        // The per-type rules below set it, and the cloud rule may overwrite it.
        boolean isRestore = false;
        boolean isCustomImageExist = false;
        // For types strictly between BACKGROUND_VIRTUAL and BACKGROUND_USER_CUSTOMIZE, the item is
        // restored when the configured default-image mode is ReplaceAll or the file is missing.
        // Otherwise its stored path is moved under the current virtualBackground folder and saved.
        if (virtualBackgroundItem.getType() > VirtualBackgroundType.BACKGROUND_VIRTUAL.getType()
                && virtualBackgroundItem.getType() < VirtualBackgroundType.BACKGROUND_USER_CUSTOMIZE.getType()) {
            isRestore = ConfUI.getHwmVirtualBackgroundInfo().getMode() ==
                    HwmSettingVrbkDefaultImageMode.HwmSettingVrbkDefaultImageModeReplaceAll ||
                    !isBitmapExist;
            if (!isRestore) {
                // 背景保留时，将图片路径修正到当前虚拟背景目录
                resetBackgroundStatus(virtualBackgroundItem);
            }
        } else if (virtualBackgroundItem.getType() == VirtualBackgroundType.BACKGROUND_USER_CUSTOMIZE.getType()) {
            // A user-picked image is kept only while the configuration still allows user custom
            // images and the file exists.
            isRestore = !ConfUI.isAllowCustomVrbgByUser() || !isBitmapExist;
            if (!isRestore) {
                resetBackgroundStatus(virtualBackgroundItem);
            }
        } else if (virtualBackgroundItem.getType() == VirtualBackgroundType.BACKGROUND_UISDK_CUSTOMIZE.getType()) {
            // An image supplied through the UI SDK must still be in ConfUI's image list, matched
            // by exact path, and must also exist on disk.
            isCustomImageExist = checkCustomImageExist(virtualBackgroundItem.getPath());
            isRestore = !isCustomImageExist || !isBitmapExist;
        }

        // 云端虚拟背景开启时，图片不在支持列表中则恢复为虚化
        String imageName = virtualBackgroundItem.getCloudImageName();
        // When cloud background is supported, not closed and enabled, this plain assignment
        // replaces the earlier decision. A listed name is kept even if its file check failed, and
        // any other name, including null, restores.
        if (VirtualBackgroundManager.getInstance().isSupportCloudVirtualBackground() &&
                !VirtualBackgroundManager.getInstance().isVirtualBackgroundClosed() && isEnableCloudVirtualBackground()) {
            // 图片名称不在支持云端虚拟背景的列表中
            isRestore = !CLOUD_VIRTUAL_BG_IMAGE_NAMES.contains(imageName);
        }

        HCLog.i(TAG, "init to set virtualBackground status: " + virtualBackgroundItem.getType()
                + " isAllowCustomVrbgByUser: " + ConfUI.isAllowCustomVrbgByUser()
                + " isCustomImageExist: " + isCustomImageExist + " isRestore: " + isRestore);
        // Restoring forces mode OPEN with no path or name and saves a BACKGROUND_VIRTUAL item. The
        // next setVirtualBackground then reads the fallback instead of the rejected item.
        if (isRestore) {
            virtualMode = VirtualBackgroundMode.VIRTUAL_BACKGROUND_MODE_OPEN.getValue();
            imagePath = null;
            imageName = "";
            resetBackgroundsToVirtualMode();
        }
        // The param carries mode, path, cloud image name and the cloud switch. The path is null
        // for modes OPEN and CLOSE.
        VirtualBackgroundParam virtualBackgroundParam = new VirtualBackgroundParam();
        virtualBackgroundParam.setMode(VirtualBackgroundMode.enumOf(virtualMode));
        virtualBackgroundParam.setImagePath(imagePath);
        virtualBackgroundParam.setImageName(imageName);
        virtualBackgroundParam.setEnableCloudVirtualBackground(isEnableCloudVirtualBackground());
        VirtualBackgroundManager.getInstance().setVirtualBackground(virtualBackgroundParam);
    }

    public static void resetBackgroundsToVirtualMode() {
        // Builds the fallback item: type BACKGROUND_VIRTUAL, the "no virtual" string resource, no
        // path and the virtual drawable. It is then saved as the current status through
        // ConfUIConfig.
        VirtualBackgroundItem backgroundItem = new VirtualBackgroundItem(VirtualBackgroundType.BACKGROUND_VIRTUAL
                .getType(), Utils.getResContext().getString(R.string.hwmconf_virtual_no_virtual), null,
                R.drawable.virtual);
        setBackgroundStatus(backgroundItem);
    }

    /**
     * 校验uisdk自定义图片是否存在
     *
     * @param imagePath 图片路径
     * @return 图片是否存在于uisdk自定义图片列表中
     */
    public static boolean checkCustomImageExist(String imagePath) {
        // A null or empty image list gives false. Entries with a null path are skipped, and a null
        // imagePath never matches because equals is called on the entry's path.
        if (ConfUI.getHwmVirtualBackgroundInfo().getImageList() != null
                && !ConfUI.getHwmVirtualBackgroundInfo().getImageList().isEmpty()) {
            for (HwmVirtualBackgroundImageInfo image : ConfUI.getHwmVirtualBackgroundInfo().getImageList()) {
                if (image != null && image.getImagePath() != null) {
                    if (image.getImagePath().equals(imagePath)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * 获取虚拟背景状态
     *
     * @return 虚拟背景状态
     */
    public static VirtualBackgroundItem getBackgroundStatus() {
        HCLog.i(TAG, " getBackgroundStatus start.");
        // Null means nothing has been saved yet; setVirtualBackground handles that case.
        return ConfUIConfig.getInstance().getBackgroundStatus();
    }

    /**
     * 设置虚拟背景状态
     *
     * @param backgroundItem 状态
     */
    public static void setBackgroundStatus(VirtualBackgroundItem backgroundItem) {
        HCLog.i(TAG, " setBackgroundStatus to config start.");
        ConfUIConfig.getInstance().setBackgroundStatus(backgroundItem);
    }

    /**
     * 校验图片
     *
     * @param context 上下文
     * @param path 图片路径
     * @param uri 图片uri
     * @return 图片校验结果
     */

    public static ImageCheckResult validateImage(Context context, String path, Uri uri) {
        HCLog.i(TAG, " checkImage path == " + path);
        // Checks stop at the first failure, in this order: empty path, unreadable content behind
        // the uri, file type, then size. A null bitmap from the uri is reported as a deleted
        // image.
        if (TextUtils.isEmpty(path)) {
            return ImageCheckResult.RESULT_PATH_IS_NULL;
        }
        // Decoded from the uri, while the format check below reads the file at path, so both must
        // refer to the same image.
        Bitmap uisdkBitmap = BitmapUtil.decodeMediaBitmap(context, uri);
        if (uisdkBitmap == null) {
            HCLog.i(TAG, " checkImage image has been deleted! ");
            return ImageCheckResult.RESULT_IMAGE_DELETED;
        }
        ImageCheckResult result = checkImageFormat(path);
        if (result != ImageCheckResult.RESULT_OK) {
            return result;
        }
        // Example: a 1920 by 1080 image passes, since 1920 ≤ 6144, 1080 ≤ 8192, 1920 ≥ 360 and
        // 1080 ≥ 640. A 300 by 1000 image fails the minimum because 300 < 360.
        result = checkImageSize(uisdkBitmap, MAX_WIDTH, MAX_HEIGHT, MIN_WIDTH, MIN_HEIGHT);
        if (result != ImageCheckResult.RESULT_OK) {
            return result;
        }
        return ImageCheckResult.RESULT_OK;
    }

    /**
     * 校验图片
     *
     * @param path 图片路径
     * @return 图片校验结果
     */
    public static ImageCheckResult verifyImage(String path) {
        HCLog.i(TAG, " verifyImage path == " + path);
        if (TextUtils.isEmpty(path)) {
            return ImageCheckResult.RESULT_PATH_IS_NULL;
        }

        // Unlike validateImage, the format is checked before decoding, and the bitmap is decoded
        // straight from path.
        ImageCheckResult result = checkImageFormat(path);
        if (result != ImageCheckResult.RESULT_OK) {
            return result;
        }

        Bitmap uisdkBitmap = BitmapUtil.decodeFile(path, new BitmapFactory.Options());
        if (uisdkBitmap == null) {
            HCLog.i(TAG, " verifyImage image has been deleted! ");
            return ImageCheckResult.RESULT_IMAGE_DELETED;
        }
        // Example: a 5000 by 2000 image returns RESULT_SIZE_MAX_INVALID because 5000 > 4096. A
        // 4096 by 150 image returns RESULT_SIZE_MIN_INVALID because 150 < 160.
        result = checkImageSize(uisdkBitmap, MAX_LENGTH_UISDK, MAX_LENGTH_UISDK, MIN_LENGTH_UISDK, MIN_LENGTH_UISDK);
        if (result != ImageCheckResult.RESULT_OK) {
            return result;
        }
        return ImageCheckResult.RESULT_OK;
    }

    /**
     * 校验图片大小
     *
     * @param bitmap 图片
     * @param maxWidth 最大宽
     * @param maxHeight 最大高
     * @param minWidth 最小宽
     * @param minHeight 最小高
     * @return 图片是否校校验大小通过
     */
    public static ImageCheckResult checkImageSize(Bitmap bitmap, int maxWidth, int maxHeight, int minWidth,
        int minHeight) {
        // Upper bounds are tested first, so an image that is too wide yet too short reports
        // RESULT_SIZE_MAX_INVALID. Both bounds are inclusive, and bitmap must not be null.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width > maxWidth || height > maxHeight) {
            HCLog.i(TAG, "checkImageSize size max invalid!");
            return ImageCheckResult.RESULT_SIZE_MAX_INVALID;
        }
        if (width < minWidth || height < minHeight) {
            HCLog.i(TAG, "checkImageSize size min invalid!");
            return ImageCheckResult.RESULT_SIZE_MIN_INVALID;
        }
        return ImageCheckResult.RESULT_OK;
    }

    /**
     * 校验图片格式
     *
     * @param path 图片路径
     * @return 图片是否校验格式通过
     */
    public static ImageCheckResult checkImageFormat(String path) {
        String type;
        // The suffix starts after the first dot in the whole path, not the last. "/sdcard/bg.jpg"
        // gives "jpg" and goes on to the MIME check. "/data/my.dir/bg.png" gives "dir/bg.png" and
        // fails, and "/sdcard/bg.jpeg" gives "jpeg", which lacks "jpg", and also fails.
        int firstDot = path.indexOf(".");
        if (firstDot < 0) {
            HCLog.i(TAG, " checkImage format is invalid, find dot failed ! ");
            return ImageCheckResult.RESULT_FORMAT_INVALID;
        }
        // Same as path.substring(firstDot + 1): everything after the first dot.
        type = path.substring(path.substring(0, firstDot).length() + 1);
        // Both the text check and the JPEG content check must pass.
        if (!type.contains("jpg") || !isJpegFile(path)) {
            HCLog.i(TAG, " checkImage format is invalid! ");
            return ImageCheckResult.RESULT_FORMAT_INVALID;
        }
        return ImageCheckResult.RESULT_OK;
    }

    /**
     * 判断是否为jpeg格式的文件
     *
     * @param path 文件路径
     * @return 是否为jpeg格式
     */
    public static boolean isJpegFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding reads the header without allocating pixels. outMimeType stays null
        // when nothing is decoded, which gives false.
        options.inJustDecodeBounds = true;
        BitmapUtil.decodeFileSafe(path, options);
        String mimeType = options.outMimeType;
        Log.i(TAG, "isJpegFile: " + mimeType);
        return "image/jpeg".equals(mimeType);
    }

    /**
     * 根据校验结果获取提示语
     *
     * @param imageCheckResult 校验结果
     * @return 提示语
     */
    public static String getDescriptionFromResult(ImageCheckResult imageCheckResult) {
        HCLog.i(TAG, " getDescriptionFromResult start. result = " + new Gson().toJson(imageCheckResult));
        String imageCheckResultDescription;
        // A null result returns null rather than a message.
        if (imageCheckResult == null) {
            HCLog.i(TAG, " getDescriptionFromResult result == null! ");
            return null;
        }

        // Size and format failures share one limit message filled with 6144, 8192, 360 and 640. A
        // missing path and a deleted image share the deleted-image text, and RESULT_OK or any
        // other value gets a fixed English success string.
        switch (imageCheckResult) {
            case RESULT_SIZE_MAX_INVALID:
                // fall-through
            case RESULT_SIZE_MIN_INVALID:
                // fall-through
            case RESULT_FORMAT_INVALID:
                imageCheckResultDescription = String.format(Utils.getResContext()
                        .getString(R.string.hwmconf_virtual_limit_condition), MAX_WIDTH, MAX_HEIGHT, MIN_WIDTH,
                        MIN_HEIGHT);
                break;
            case RESULT_PATH_IS_NULL:
                // fall-through
            case RESULT_IMAGE_DELETED:
                imageCheckResultDescription = Utils.getResContext()
                        .getString(R.string.hwmconf_virtual_image_already_deleted);
                break;
            default:
                imageCheckResultDescription = "the process is success.";
                break;
        }
        HCLog.i(TAG, " getDescriptionFromResult description = " + imageCheckResultDescription);
        return imageCheckResultDescription;
    }

    /**
     * 处理BgTypeErr来返回Tips
     *
     * @param error 错误信息
     * @return Tips
     */
    public static String handleVirtualBackgroundErrorNotify(BgTypeErr error) {
        // Starts empty, so the model-loaded status and any unlisted code return an empty string.
        String cameraStartErrorType = "";
        switch (error) {
            case BG_STATUS_LOADING_MODEL_SUCCESS:
                HCLog.i(TAG, " loading model success ");
                // 加载模型成功
                break;
            // Path errors reuse the deleted-image text, and type or size errors reuse the same
            // limit message as getDescriptionFromResult.
            case BG_ERROR_IMG_PATH:
                // 虚拟背景自定义背景图路径异常
                return Utils.getResContext().getString(R.string.hwmconf_virtual_image_already_deleted);
            case BG_ERROR_IMG_TYPE:
                // fall-through
            case BG_ERROR_IMG_SIZE:
                // 图片格式异常
                return String.format(Utils.getResContext().getString(R.string.hwmconf_virtual_limit_condition),
                        MAX_WIDTH, MAX_HEIGHT, MIN_WIDTH, MIN_HEIGHT);

            case BG_ERROR_SEGMENT_PATH:
                // fall-through
            case BG_ERROR_LOADING_SEGMENT_PROCESS:
                // 数据部署流程异常
                return Utils.getResContext().getString(R.string.hwmconf_virtual_file_broken);
            case BG_ERROR_RELOADING_SEGMENT:
                // 虚拟背景重新加载失败，提示重启APP
                return Utils.getResContext().getString(R.string.hwmconf_restart_app_when_virtual);
            case BG_STATUS_LOADING_MODEL_OVERTIME:
                // fall-through
            case BG_STATUS_LOADING_MODEL_FAILED:
                // 加载模型失败
                return Utils.getResContext().getString(R.string.hwmconf_virtual_background_not_support);
            // While the model is loading or frame handling is too slow, the tip reports high GPU
            // load. The camera's on state is saved before openCamera(false) switches it off; in
            // the reverse order the backup would always record off.
            case BG_STATUS_LOADING_MODEL:
                // fall-through
            case BG_STATUS_HANDLE_FRAME_OVERTIME:
                // gpu负载过高，记录摄像头状态并关闭本地视频
                cameraStartErrorType = Utils.getResContext().getString(R.string.hwmconf_gpu_too_high);
                ConfUIConfig.getInstance().setOpenCameraBackup(
                        NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON);
                if (NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON) {
                    NativeSDK.getDeviceMgrApi().openCamera(false);
                }
                break;
            default:
                HCLog.i(TAG, "cameraStartErrorType is " + error);
                break;
        }
        return cameraStartErrorType;
    }

    /**
     * 获取是否支持虚拟背景
     *
     * @return 是否支持虚拟背景
     */
    public static boolean isSupportVirtualBackground() {
        // 静态配置是否支持虚拟背景
        if (!TupConfig.isSupportVirtualBackground()) {
            return false;
        }
        // Stays null when there is no meeting info. A null type never equals MMR, so support then
        // ends false at the final check.
        ConfServerType confServerType = null;
        ConfBaseInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if ((meetingInfo != null) && ((confServerType = meetingInfo.getConfServerType()) == ConfServerType.MCU)) {
            // MCU会议不支持虚拟背景
            return false;
        }

        // 旁观者不支持虚拟背景
        if (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE) {
            return false;
        }

        // Low-level CPUs are rejected before the AI capability query.
        if (!CpuLevelUtil.isHigherThan(CpuLevel.CALL_CPU_LEVEL_LOW)) {
            HCLog.i(TAG, "isSupportVirtualBackground false, DEVICE_LEVEL_LOW");
            return false;
        }
        AICapability aiCapability = PrivateNativeSDK.getPrivateDeviceMgrApi().getAICapability();
        // A missing capability result counts as no background-processing support.
        boolean isSupportBackgroundProcess = aiCapability != null ? aiCapability.getSupportBackgroundProcess() : false;
        HCLog.i(TAG, "isSupportVirtualBackground confServerType = " + confServerType);
        if (!isSupportBackgroundProcess) {
            HCLog.i(TAG, "<DynamicModel> isSupportBackgroundProcess is false");
            return false;
        }

        // 是否支持华为的MMR虚拟背景
        return isSupportMMRVirtualBackground(confServerType);
    }

    /**
     * 是否支持华为的MMR虚拟背景
     *
     * @param confServerType 会议服务类型
     * @return 是否支持华为的MMR虚拟背景的结果
     */
    public static boolean isSupportMMRVirtualBackground(ConfServerType confServerType) {
        // A switch value of 0 allows the MMR path, and any other value disables it. The result is
        // true only for an MMR conference with a model present and the switch allowing it. The
        // model check still runs when the switch is off.
        boolean enableMMRVrbk = USGLoginConfigCache.getInstance(Utils.getApp()).getSwitchConfig().isDisable360Vrbk()
                == 0;
        if (!enableMMRVrbk) {
            HCLog.i(TAG, "isSupportVirtualBackground, usg config enableMMRVrbk is false");
        }
        boolean isModelExist = isHuaweiMMRVirtualBackgroundModelExist();
        boolean supportMMRVirtualBackground = confServerType == ConfServerType.MMR && isModelExist && enableMMRVrbk;
        if (!supportMMRVirtualBackground) {
            HCLog.i(TAG, "<DynamicModel> isHuaweiMMRVirtualBackgroundModelExist:" + isModelExist);
        }

        return supportMMRVirtualBackground;
    }

    public static boolean isHuaweiMMRVirtualBackgroundModelExist() {
        // The middle-level model directory is tried first for any CPU above the low level. If that
        // check fails, a HIGH CPU falls back to the high-level directory, and every other case
        // returns false.
        CpuLevel cpuLevel = CpuLevelUtil.getCpuLevelSafe();
        if (CpuLevelUtil.isHigherThan(CpuLevel.CALL_CPU_LEVEL_LOW) && FileUtil.isDirHasFile(
                DynamicModelManager.getHuaweiMMRVirtualBackgroundModelPath(ModelLevel.MIDDLE))) {
            return true;
        } else if (cpuLevel == CpuLevel.CALL_CPU_LEVEL_HIGH) {
            return FileUtil.isDirHasFile(DynamicModelManager.getHuaweiMMRVirtualBackgroundModelPath(ModelLevel.HIGH));
        } else {
            return false;
        }
    }

    /**
     * 设置虚拟背景状态Init值为false
     */
    public static void resetInitStatus() {
        isInit = false;
    }

    /**
     * 重置虚拟背景路径
     *
     * @param backgroundList 待重置的虚拟背景列表
     * @param path           对应本地图片路径的文件夹名
     */
    public static void resetBackgroundPath(List<VirtualBackgroundItem> backgroundList, String path) {
        // Nothing happens for a null or empty list or an empty folder name.
        if (backgroundList == null || backgroundList.isEmpty() || TextUtils.isEmpty(path)) {
            return;
        }
        boolean isPathChange = false;
        for (VirtualBackgroundItem backgroundItem : backgroundList) {
            String imagePath = backgroundItem.getPath();
            if (TextUtils.isEmpty(imagePath)) {
                continue;
            }
            // A path that already contains the folder ends the method at once, without saving,
            // even if earlier items in this loop were rewritten.
            if (imagePath.contains(path)) {
                return;
            }
            isPathChange = true;
            // Keeps the file name with its leading separator. Example: "/old/bg/a.jpg" with path
            // "/new/bg" becomes "/new/bg/a.jpg".
            int index = imagePath.lastIndexOf(File.separator);
            imagePath = path + imagePath.substring(index);
            backgroundItem.setPath(imagePath);
            HCLog.i(TAG, " resetBackgroundPath:" + backgroundItem.getPath());
        }
        // The list is written back only when at least one path changed.
        if (isPathChange) {
            ConfUIConfig.getInstance().setBackgroundList(backgroundList);
        }
    }

    /**
     * 重置虚拟背景路径
     *
     * @param backgroundItem 待重置的虚拟背景
     */
    public static void resetBackgroundStatus(VirtualBackgroundItem backgroundItem) {
        // An item without a path is left alone.
        if (backgroundItem == null || TextUtils.isEmpty(backgroundItem.getPath())) {
            return;
        }

        // The target folder is the app's file directory plus "virtualBackground". A path that
        // already contains it is kept and not saved again.
        String uisdkDirPath = FileUtil.getFileDirPath(Utils.getApp());
        String currentPath = uisdkDirPath + File.separator + "virtualBackground";
        if (backgroundItem.getPath().contains(currentPath)) {
            return;
        }
        // Example: "/old/dir/img.jpg" becomes "<files dir>/virtualBackground/img.jpg". The item is
        // changed in place and saved as the current status.
        int index = backgroundItem.getPath().lastIndexOf(File.separator);
        String imagePath = currentPath + backgroundItem.getPath().substring(index);
        backgroundItem.setPath(imagePath);
        HCLog.i(TAG, " resetBackgroundStatus:" + backgroundItem.getPath());
        setBackgroundStatus(backgroundItem);
    }

    /**
     * 设置是否显示需要展示虚拟背景生效通知
     *
     * @param isNeedShowTips 是否显示虚拟背景生效通知
     */
    public static void setNeedShowVirtualBackgroundTips(boolean isNeedShowTips) {
        PreferenceUtils.save("mjet_preferences", VIRTUAL_BG_EFFECTIVE_IMMEDIATELY_TIPS,
                isNeedShowTips, Utils.getApp());
    }

    /**
     * 是否显示需要展示虚拟背景生效通知
     *
     * @return 是否显示虚拟背景生效通知
     */
    public static boolean isNeedShowVirtualBackgroundTips() {
        // Defaults to true, so tips show until false is stored through
        // setNeedShowVirtualBackgroundTips.
        return PreferenceUtils.read("mjet_preferences",
                VIRTUAL_BG_EFFECTIVE_IMMEDIATELY_TIPS, true, Utils.getApp());
    }

    /**
     * 设置是否启用云端虚拟背景
     *
     * @param isEnable 是否开启
     */
    public static void saveEnableCloudVirtualBackground(boolean isEnable) {
        PreferenceUtils.save("mjet_preferences", "ENABLE_CLOUD_VIRTUAL_BACKGROUND",
                isEnable, Utils.getApp());
    }

    /**
     * 启用云端虚拟背景
     * @return 是否启用
     */
    public static boolean isEnableCloudVirtualBackground() {
        // The configured type wins: FORCE_ENABLE gives true and DISABLE gives false, whatever the
        // user saved. Any other type falls back to the saved choice, which defaults to false.
        ConfigCloudVirtualBackgroundType cloudVirtualBackgroundType = getConfigCloudVirtualBackgroundType();
        boolean result;
        if (cloudVirtualBackgroundType
                == ConfigCloudVirtualBackgroundType.CONFIG_CLOUD_VIRTUAL_BACKGROUND_TYPE_FORCE_ENABLE) {
            result = true;
        } else if (cloudVirtualBackgroundType
                == ConfigCloudVirtualBackgroundType.CONFIG_CLOUD_VIRTUAL_BACKGROUND_TYPE_DISABLE) {
            result = false;
        } else {
            result = PreferenceUtils.read("mjet_preferences",
                    "ENABLE_CLOUD_VIRTUAL_BACKGROUND", false, Utils.getApp());
        }
        return result;
    }

    /**
     * 在虚拟背景设置界面时云端虚拟背景收到中间态是否需要上报
     *
     * @return 是否需要上报
     */
    public static boolean isNeedGeneralWatchInVirtualBgActivity() {
        boolean result;
        // True only when cloud background is supported and enabled and the current activity is
        // VirtualBackgroundActivity.
        if (VirtualBackgroundManager.getInstance().isSupportCloudVirtualBackground() && isEnableCloudVirtualBackground()) {
            result = HCActivityManager.getInstance().getCurActivity() instanceof VirtualBackgroundActivity;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * 获取终端系统配置的云端虚拟背景的配置
     * @return 执行结果
     */
    public static ConfigCloudVirtualBackgroundType getConfigCloudVirtualBackgroundType() {
        // Without user config the type reads as DISABLE, so isEnableCloudVirtualBackground returns
        // false.
        UserConfigParam userConfigParam = PrivateNativeSDK.getPrivateLoginApi().getUserConfigInfo();
        if (userConfigParam == null) {
            HCLog.i(TAG, " getConfigCloudVirtualBackgroundType userConfigParam is null.");
            return ConfigCloudVirtualBackgroundType.CONFIG_CLOUD_VIRTUAL_BACKGROUND_TYPE_DISABLE;
        }
        return userConfigParam.getCloudVirtualBackgroundType();
    }
}

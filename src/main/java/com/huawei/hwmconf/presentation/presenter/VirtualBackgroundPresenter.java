/*
 * Presenter for the in-meeting virtual background screen. It builds the ordered tile list the view
 * shows, persists the user's own images through ConfUIConfig, and turns a chosen tile into a
 * VirtualBackgroundParam for VirtualBackgroundManager. The constructor builds the list and then
 * registers a camera-state callback and an EventBus subscriber, and onDestroy must unregister
 * both. Camera changes and GeneralWatchSelfEvent switch the preview between a live surface and a
 * still image, rebuild the list and refresh the mirror and cloud switches. Cloud requests show a
 * loading dialog that a delayed task hides after ten seconds unless an SDK callback cancels that
 * task and hides it first.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceView;
import android.widget.Toast;

import com.huawei.hwmbiz.virtualbackground.GeneralWatchSelfEvent;
import com.huawei.hwmbiz.virtualbackground.VirtualBackgroundManager;
import com.huawei.hwmbiz.virtualbackground.VirtualBackgroundParam;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.interactor.strategy.localwindow.LocalWindowStrategyFactory;
import com.huawei.hwmconf.presentation.model.VirtualBackgroundItem;
import com.huawei.hwmconf.presentation.model.VirtualBackgroundType;
import com.huawei.hwmconf.presentation.util.VideoMirrorUtil;
import com.huawei.hwmconf.presentation.util.VirtualBackgroundUtils;
import com.huawei.hwmconf.presentation.view.VirtualBackgroundView;
import com.huawei.hwmconf.sdk.model.conf.entity.HwmSettingVrbkDefaultImageMode;
import com.huawei.hwmconf.sdk.model.conf.entity.HwmVirtualBackgroundInfo;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.BitmapUtil;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfDeviceNotifyCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.CameraPosition;
import com.huawei.hwmsdk.enums.ConfigCloudVirtualBackgroundType;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.VirtualBackgroundMode;
import com.huawei.hwmsdk.model.result.MediaCapControlResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VirtualBackgroundPresenter extends InMeetingBasePresenter {
    /**
     * Cap on user-added images. canAddItem compares against it, and addItem and initBackgroundList
     * use it to decide whether the add tile stays in the list.
     */
    public static final int MAX_USER_CUSTOM_BACKGROUNDS = 5;

    /**
     * List the view renders, in order: the none item, the virtual item, the default images (when
     * allowed), the UI SDK images, the user images (when allowed), and the add tile while under
     * the cap. addItem and removeItem change it in place and keep the add tile last.
     */
    public List<VirtualBackgroundItem> totalBackgrounds = new ArrayList<>();

    /**
     * Filled only while empty, so a rebuild reuses the same five instances. Each points at a jpg
     * under the app files "virtualBackground" directory and has id -1.
     */
    public List<VirtualBackgroundItem> defaultBackgrounds = new ArrayList<>();

    /**
     * Images taken from ConfUI's virtual background info. They are replaced on a rebuild only when
     * that source list is non-empty.
     */
    public List<VirtualBackgroundItem> uiSdkCustomBackgrounds = new ArrayList<>();

    /**
     * User-added images, written to ConfUIConfig by setUserCustomBackgrounds after each add or
     * remove. The same instances also sit in totalBackgrounds when user images are allowed.
     */
    public List<VirtualBackgroundItem> userCustomBackgrounds = new ArrayList<>();

    /**
     * Default decode size used by the one-argument getBitmapFromItem for tile thumbnails.
     */
    public static final int DEFAULT_BITMAP_WIDTH = 56;

    public static final int DEFAULT_BITMAP_HEIGHT = 76;

    /**
     * Ten seconds, after which hideLoadingDialogTask closes the dialog even if the SDK never calls
     * back.
     */
    public static final int DELAY_MILLIS = 10 * 1000;

    public final VirtualBackgroundView virtualBackgroundView;

    public static final String TAG = "VirtualBackgroundPresenter";

    /**
     * Registered in the constructor and removed in onDestroy. Any camera state change re-picks the
     * live surface or the still image preview.
     */
    public final ConfDeviceNotifyCallback mConfDeviceNotifyCallback = new ConfDeviceNotifyCallback() {
        @Override
        public void onCameraStateChanged(DeviceStatus deviceStatus) {
            updateVirtualBackgroundView();
        }
    };

    /**
     * Posted by showLoadingDialog. The SDK callbacks remove it through removeHideLoadingDialogTask
     * so it does not fire after the dialog is already hidden.
     */
    public Runnable hideLoadingDialogTask = new Runnable() {
        @Override
        public void run() {
            if (virtualBackgroundView != null) {
                virtualBackgroundView.hideLoadingDialog();
            }
        }
    };

    /**
     * The list is built before the callbacks are registered, so a callback arriving early already
     * sees a populated list. The stored status is initialised last.
     */
    public VirtualBackgroundPresenter(VirtualBackgroundView inMeetingBaseView) {
        super(inMeetingBaseView);
        this.virtualBackgroundView = inMeetingBaseView;
        initBackgroundList();

        NativeSDK.getDeviceMgrApi().addConfDeviceNotifyCallback(mConfDeviceNotifyCallback);
        EventBus.getDefault().register(this);

        initVirtualBackgroundParam();
    }

    /**
     * Runs only when no status is stored yet, so a saved user choice is not reset each time the
     * screen opens.
     */
    public final void initVirtualBackgroundParam() {
        if (getVirtualStatus() == null) {
            HCLog.i(TAG, " getVirtualStatus is null,  initVirtualBackgroundParam.");
            VirtualBackgroundUtils.resetInitStatus();
            VirtualBackgroundUtils.initVirtualBackground();
        }
    }

    public VirtualBackgroundItem getVirtualStatus() {
        HCLog.i(TAG, " getVirtualStatus start.");
        return VirtualBackgroundUtils.getBackgroundStatus();
    }

    public List<VirtualBackgroundItem> getTotalBackgrounds() {
        return totalBackgrounds;
    }

    /**
     * 增加一项虚拟背景。
     * @param item 增加的虚拟背景项
     * @return 返回背景项集合
     */
    public List<VirtualBackgroundItem> addItem(VirtualBackgroundItem item) {
        // Returns null when the list is missing. When the cap is reached it returns the unchanged
        // list instead of null.
        if (totalBackgrounds == null) {
            HCLog.i(TAG, " addItem backgrounds = null, return!");
            return null;
        }
        boolean canAddItem = canAddItem();
        HCLog.i(TAG, " addItem item: " + "type = " + item.getType() + ", name = " + item.getName() + "before add size = " + totalBackgrounds.size() + ", canAddItem = " + canAddItem);
        if (!canAddItem) {
            HCLog.i(TAG, " addItem check canAddItem invalid, so return null!");
            return totalBackgrounds;
        }
        // The item is added to the user list before the size check, so the check sees the new
        // count.
        userCustomBackgrounds.add(item);
        // Example: with three user images, adding one makes four, which is not five, so the item
        // goes just before the last element, the add tile. When it becomes the fifth, the add tile
        // is removed and the item is appended, leaving no add tile. Both branches assume the add
        // tile is the last element.
        if (userCustomBackgrounds.size() != MAX_USER_CUSTOM_BACKGROUNDS) {
            totalBackgrounds.add(totalBackgrounds.size() - 1, item);
        } else {
            totalBackgrounds.remove(totalBackgrounds.size() - 1);
            totalBackgrounds.add(totalBackgrounds.size(), item);
        }
        // Renumbers user image names in list order so the new item gets the next number.
        renameCustomItem();
        HCLog.i(TAG, " addItem after add size = " + totalBackgrounds.size());
        setUserCustomBackgrounds(userCustomBackgrounds);
        return totalBackgrounds;
    }

    /**
     * 移除一项虚拟背景。
     * @param item 移除的虚拟背景项
     * @return 返回背景项集合
     */
    public List<VirtualBackgroundItem> removeItem(VirtualBackgroundItem item) {
        if (totalBackgrounds == null) {
            HCLog.i(TAG, " removeItem backgrounds = null, return!");
            return null;
        }
        // Only user-added items can be removed. Other types return null, not the list, so callers
        // must handle null.
        if (item.getType() != VirtualBackgroundType.BACKGROUND_USER_CUSTOMIZE.getType()) {
            HCLog.i(TAG, " removeItem the item can not be removed, return null!");
            return null;
        }
        // The image file is deleted only when its path lies inside the app files directory. Images
        // stored anywhere else are left on disk.
        if (!TextUtils.isEmpty(item.getPath()) && item.getPath().contains(FileUtil.getFileDirPath(Utils.getApp()))) {
            FileUtil.deleteFile(item.getPath());
            HCLog.i(TAG, "removeItem " + item.getPath());
        }
        HCLog.i(TAG, " removeItem item: "
                + "type = " + item.getType()
                + ", name = " + item.getName() + "before add size = " + totalBackgrounds.size());
        VirtualBackgroundItem removeData = null;
        // Matches by name. renameCustomItem gives each user image a distinct numbered name, and
        // the add tile's name has no number, so the first match is the intended one.
        for (VirtualBackgroundItem tempData : totalBackgrounds) {
            if (tempData.getName().equals(item.getName())) {
                removeData = tempData;
                break;
            }
        }
        if (removeData == null) {
            HCLog.i(TAG, " removeItem the item is not exist, return null!");
            return null;
        }
        // removeData is the instance taken from the total list. The user list holds the same
        // instance whenever the item came from addItem or initBackgroundList.
        userCustomBackgrounds.remove(removeData);
        totalBackgrounds.remove(removeData);
        boolean isHasAddItem = false;
        // Removing from a full set of five leaves no add tile, so one is appended at the end.
        // Below the cap the existing tile stays where it is.
        for (VirtualBackgroundItem bean : totalBackgrounds) {
            if (bean.getType() == VirtualBackgroundType.BACKGROUND_ADD_ITEM.getType()) {
                isHasAddItem = true;
                break;
            }
        }
        if (!isHasAddItem) {
            totalBackgrounds.add(totalBackgrounds.size(), new VirtualBackgroundItem(VirtualBackgroundType.BACKGROUND_ADD_ITEM.getType(),
                    Utils.getResContext().getString(R.string.hwmconf_mine_calling_setting_selfdefine), null, R.drawable.custom));
        }
        // Keeps the numbers consecutive. For example, removing number 2 of three renames the old
        // number 3 to 2.
        renameCustomItem();
        HCLog.i(TAG, " removeItem after add size = " + totalBackgrounds.size());
        setUserCustomBackgrounds(userCustomBackgrounds);
        return totalBackgrounds;
    }

    /**
     * Applies the first item of the virtual type without a callback. Returns null, and changes
     * nothing, when no such item is in the list.
     */
    public VirtualBackgroundItem resetVirtualBackground() {
        HCLog.i(TAG, " resetVirtualBackground start. ");
        VirtualBackgroundItem virtualBackgroundItem = null;
        for (VirtualBackgroundItem item : totalBackgrounds) {
            if (item.getType() == VirtualBackgroundType.BACKGROUND_VIRTUAL.getType()) {
                virtualBackgroundItem = item;
                break;
            }
        }
        if (virtualBackgroundItem == null) {
            HCLog.i(TAG, " resetVirtualBackground item = null!");
            return null;
        }
        setVirtualBackground(virtualBackgroundItem);
        return virtualBackgroundItem;
    }

    public void setVirtualBackground(VirtualBackgroundItem item) {
        HCLog.i(TAG, " processVirtualBackground start. " + "type = " + item.getType() + ", path = " + item.getPath());
        setVirtualBackground(item, null);
    }

    /**
     * A loading dialog and a callback are created only when cloud backgrounds are both supported
     * and enabled and the view exists. Otherwise the item is applied with a null callback and no
     * dialog.
     */
    public void setVirtualBackgroundByClick(VirtualBackgroundItem item) {
        HCLog.i(TAG, " setVirtualBackgroundByClick start. " + "type = " + item.getType() + ", path = " + item.getPath());
        SdkCallback<MediaCapControlResult> sdkCallback = null;
        if (VirtualBackgroundManager.getInstance().isSupportCloudVirtualBackground() && isEnableCloudVirtualBackground()
                && virtualBackgroundView != null) {
            showLoadingDialog();
            sdkCallback = new SdkCallback<MediaCapControlResult>() {
                @Override
                public void onFailed(SDKERR sdkerr) {
                    // The fallback task is cancelled before the dialog is hidden so it cannot run
                    // later. On failure a toast is shown as well.
                    removeHideLoadingDialogTask();
                    if (virtualBackgroundView != null) {
                        virtualBackgroundView.hideLoadingDialog();
                        String toastContent = Utils.getResContext().getString(R.string.hwmconf_cloud_virtual_background_setting_error);
                        virtualBackgroundView.showToast(toastContent, Toast.LENGTH_SHORT, Gravity.CENTER);
                    }
                };

                @Override
                public void onSuccess(MediaCapControlResult mediaCapControlResult) {
                    removeHideLoadingDialogTask();
                    if (virtualBackgroundView != null) {
                        virtualBackgroundView.hideLoadingDialog();
                    }
                };
            };
        }
        setVirtualBackground(item, sdkCallback);
    }

    public void setVirtualBackground(VirtualBackgroundItem item, SdkCallback<MediaCapControlResult> sdkCallback) {
        VirtualBackgroundMode mode;
        String path;
        // Relies on type ordering. The virtual type maps to OPEN and any lower type (the none
        // item) to CLOSE, both with no image path. Every higher type is an image, sent in IMAGE
        // mode with the item's own path.
        if (item.getType() <= VirtualBackgroundType.BACKGROUND_VIRTUAL.getType()) {
            mode = item.getType() == VirtualBackgroundType.BACKGROUND_VIRTUAL.getType()
                    ? VirtualBackgroundMode.VIRTUAL_BACKGROUND_MODE_OPEN : VirtualBackgroundMode.VIRTUAL_BACKGROUND_MODE_CLOSE;
            path = null;
        } else {
            mode = VirtualBackgroundMode.VIRTUAL_BACKGROUND_MODE_IMAGE;
            path = item.getPath();
        }

        // 保存虚拟背景状态值到本地
        VirtualBackgroundUtils.setBackgroundStatus(item);

        // 设置虚拟背景参数到SDK
        VirtualBackgroundParam virtualBackgroundParam = new VirtualBackgroundParam();
        virtualBackgroundParam.setMode(mode);
        virtualBackgroundParam.setImagePath(path);
        // The cloud image name and the cloud flag are sent in every mode, including OPEN and
        // CLOSE.
        virtualBackgroundParam.setImageName(item.getCloudImageName());
        virtualBackgroundParam.setEnableCloudVirtualBackground(isEnableCloudVirtualBackground());
        VirtualBackgroundManager.getInstance().setVirtualBackground(virtualBackgroundParam, sdkCallback);
        // Re-picks the preview type after each change.
        updateVirtualBackgroundView();
    }

    public Bitmap getBitmapFromItem(VirtualBackgroundItem item) {
        return getBitmapFromItem(item, DEFAULT_BITMAP_WIDTH, DEFAULT_BITMAP_HEIGHT);
    }

    /**
     * Returns null for a null item, an empty path, or an OutOfMemoryError during decode.
     * getVirtualBitmap passes 0 for both sizes.
     */
    public final Bitmap getBitmapFromItem(VirtualBackgroundItem item, int width, int height) {
        if (item == null || TextUtils.isEmpty(item.getPath())) {
            HCLog.i(TAG, " getBitmapFromItem item == null!");
            return null;
        }
        try {
            final Bitmap bitmap = BitmapUtil.decodeBitmapFromFile(item.getPath(), width, height);
            return getBitmapResetOrientation(item, bitmap);
        } catch (OutOfMemoryError e) {
            HCLog.i(TAG, " getBitmapFromItem OutOfMemoryError!");
        }
        return null;
    }

    /**
     * Reads the EXIF orientation of the item's file and rotates by 90, 180 or 270 degrees. Any
     * other value, including the mirrored ones, returns the input unchanged. After a rotation the
     * input bitmap is recycled, so callers must use only the returned one. On IOException the
     * input is returned as is.
     */
    public final Bitmap getBitmapResetOrientation(VirtualBackgroundItem item, Bitmap bitmap) {
        Bitmap rotateBitmap;
        try {
            ExifInterface exif = new ExifInterface(item.getPath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            Matrix matrix = new Matrix();
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.postRotate(90);
                    // Rotating around the full bitmap swaps width and height for 90 and 270. The
                    // true flag filters the result when it is resampled.
                    rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    bitmap.recycle();
                    return rotateBitmap;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.postRotate(180);
                    rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    bitmap.recycle();
                    return rotateBitmap;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.postRotate(270);
                    rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    bitmap.recycle();
                    return rotateBitmap;
                default:
                    return bitmap;
            }
        } catch (IOException e) {
            HCLog.i(TAG, " getBitmapFromItem ");
            return bitmap;
        }
    }

    /**
     * Returns -1 when the item or list is null, or when nothing matches. Types at or below
     * virtual, or at or above the add tile, are matched by id. All other types are matched by
     * path.
     */
    public int getIndex(VirtualBackgroundItem item) {
        int index = -1;
        HCLog.i(TAG, " getIndex start.");
        if (item == null || totalBackgrounds == null) {
            HCLog.i(TAG, " getIndex item == null or backgrounds == null!");
            return index;
        }
        if (item.getType() <= VirtualBackgroundType.BACKGROUND_VIRTUAL.getType()
                || item.getType() >= VirtualBackgroundType.BACKGROUND_ADD_ITEM.getType()) {
            // An id of -1 is treated as unmatchable rather than compared.
            if (item.getId() == -1) {
                HCLog.i(TAG, " getIndex item.getId() == -1, error!");
                return index;
            }
            for (int i = 0; i < totalBackgrounds.size(); i++) {
                if (item.getId() == totalBackgrounds.get(i).getId()) {
                    index = i;
                    break;
                }
            }
        } else {
            // A null path cannot be matched, so -1 is returned before the loop.
            if (item.getPath() == null) {
                HCLog.i(TAG, " getIndex item.getPath() == null, error!");
                return index;
            }
            for (int i = 0; i < totalBackgrounds.size(); i++) {
                if (item.getPath().equals(totalBackgrounds.get(i).getPath())) {
                    index = i;
                    break;
                }
            }
        }
        HCLog.i(TAG, " getIndex index = " + index);
        return index;
    }

    /**
     * Null items and the add tile fail the check. The two custom types pass only when the image
     * file exists. Every other type passes without any file check.
     */
    public boolean checkImage(VirtualBackgroundItem item) {
        boolean isExist;
        HCLog.i(TAG, " checkImage start. ");
        if (item == null || item.getType() == VirtualBackgroundType.BACKGROUND_ADD_ITEM.getType()) {
            HCLog.i(TAG, " checkImage item.getType() is add!");
            return false;
        } else {
            if (item.getType() == VirtualBackgroundType.BACKGROUND_USER_CUSTOMIZE.getType()
                    || item.getType() == VirtualBackgroundType.BACKGROUND_UISDK_CUSTOMIZE.getType()) {
                isExist = BitmapUtil.checkBitmapExist(item.getPath());
                if (isExist) {
                    HCLog.i(TAG, " checkImage image exists!");
                    return true;
                } else {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Only the user image count decides this. Defaults and UI SDK images do not count toward the
     * cap.
     */
    public final boolean canAddItem() {
        HCLog.i(TAG, " canAddItem backgrounds.size()  = " + (totalBackgrounds == null ? null : totalBackgrounds.size()));
        if (totalBackgrounds == null) {
            HCLog.i(TAG, " canAddItem backgrounds == null, return false!");
            return false;
        }
        return userCustomBackgrounds.size() < MAX_USER_CUSTOM_BACKGROUNDS;
    }

    /**
     * 按类型重新设置所有背景项的名称，自定义背景按顺序编号。
     */
    public void invalidateAllItemName() {
        // Custom items are numbered from 1 in list order, and every other item gets its fixed name
        // for its type. For example, [none, virtual, custom, custom, add] gives the two custom
        // items the self-define string plus "1" and "2".
        HCLog.i(TAG, "renameAllItem start.");
        if (totalBackgrounds == null) {
            HCLog.i(TAG, " renameAllItem backgrounds == null, return!");
            return;
        }
        String name;
        int customId = 1;
        for (int i = 0; i < totalBackgrounds.size(); i++) {
            int itemType = totalBackgrounds.get(i).getType();
            if (itemType == VirtualBackgroundType.BACKGROUND_USER_CUSTOMIZE.getType()) {
                name = Utils.getResContext().getString(R.string.hwmconf_mine_calling_setting_selfdefine) + customId;
                customId++;
            } else {
                name = getNameFromType(itemType);
            }
            totalBackgrounds.get(i).setName(name);
        }
    }

    /**
     * Each listed type maps to one string resource. Any type not matched here, including both
     * custom types, yields an empty string.
     */
    public final String getNameFromType(int type) {
        String name = "";
        if (type == VirtualBackgroundType.BACKGROUND_NULL.getType()) {
            name = Utils.getResContext().getString(R.string.hwmconf_virtual_no);
        } else if (type == VirtualBackgroundType.BACKGROUND_VIRTUAL.getType()) {
            name = Utils.getResContext().getString(R.string.hwmconf_virtual_no_virtual);
        } else if (type == VirtualBackgroundType.BACKGROUND_OFFICE.getType()) {
            name = Utils.getResContext().getString(R.string.hwmconf_virtual_office);
        } else if (type == VirtualBackgroundType.BACKGROUND_EDUCATION.getType()) {
            name = Utils.getResContext().getString(R.string.hwmconf_virtual_education);
        } else if (type == VirtualBackgroundType.BACKGROUND_NATURE.getType()) {
            name = Utils.getResContext().getString(R.string.hwmconf_virtual_nature);
        } else if (type == VirtualBackgroundType.BACKGROUND_TECHNOLOGY.getType()) {
            name = Utils.getResContext().getString(R.string.hwmconf_virtual_technology);
        } else if (type == VirtualBackgroundType.BACKGROUND_HOME.getType()) {
            name = Utils.getResContext().getString(R.string.hwmconf_virtul_background_home);
        } else if (type == VirtualBackgroundType.BACKGROUND_ADD_ITEM.getType()) {
            name = Utils.getResContext().getString(R.string.hwmconf_mine_calling_setting_selfdefine);
        }
        HCLog.i(TAG, "getNameFromType name = " + name);
        return name;
    }

    /**
     * Unlike invalidateAllItemName, only user images are renamed and every other name is left as
     * is.
     */
    public final void renameCustomItem() {
        HCLog.i(TAG, "renameCustomItem start.");
        if (totalBackgrounds == null) {
            HCLog.i(TAG, " renameCustomItem backgrounds == null, return!");
            return;
        }
        int customId = 1;
        for (int i = 0; i < totalBackgrounds.size(); i++) {
            if (totalBackgrounds.get(i).getType() == VirtualBackgroundType.BACKGROUND_USER_CUSTOMIZE.getType()) {
                String name = Utils.getResContext().getString(R.string.hwmconf_mine_calling_setting_selfdefine) + customId;
                customId++;
                totalBackgrounds.get(i).setName(name);
            }
        }
    }

    /**
     * Appends to totalBackgrounds without clearing it. The constructor starts from the empty
     * field, and updateBackgroundList clears the list before calling.
     */
    public final void initBackgroundList() {
        HCLog.i(TAG, " initBackgroundList start.");

        String baseDir = FileUtil.getFileDirPath(Utils.getApp()) + File.separator + "virtualBackground";
        if (totalBackgrounds == null) {
            totalBackgrounds = new ArrayList<>();
        }

        if (defaultBackgrounds == null || defaultBackgrounds.isEmpty()) {
            HCLog.i(TAG, " initBackgroundList defaultBackgrounds is not init.");
            defaultBackgrounds.add(new VirtualBackgroundItem(VirtualBackgroundType.BACKGROUND_OFFICE.getType(),
                    Utils.getResContext().getString(R.string.hwmconf_virtual_office), "vbg_office",
                    baseDir + "/office.jpg", -1));  // id 无意义
            defaultBackgrounds.add(new VirtualBackgroundItem(VirtualBackgroundType.BACKGROUND_EDUCATION.getType(),
                Utils.getResContext().getString(R.string.hwmconf_virtual_education), "vbg_education",
                baseDir + "/education.jpg", -1));
            defaultBackgrounds.add(new VirtualBackgroundItem(VirtualBackgroundType.BACKGROUND_NATURE.getType(),
                Utils.getResContext().getString(R.string.hwmconf_virtual_nature), "vbg_nature",
                baseDir + "/nature.jpg", -1));
            defaultBackgrounds.add(new VirtualBackgroundItem(VirtualBackgroundType.BACKGROUND_TECHNOLOGY.getType(),
                Utils.getResContext().getString(R.string.hwmconf_virtual_technology), "vbg_technology",
                baseDir + "/technology.jpg", -1));
            defaultBackgrounds.add(new VirtualBackgroundItem(VirtualBackgroundType.BACKGROUND_HOME.getType(),
                Utils.getResContext().getString(R.string.hwmconf_virtul_background_home), "vbg_home",
                baseDir + "/home.jpg", -1));
        }

        // The none and virtual items are always the first two entries, which removeItem and
        // resetVirtualBackground rely on when searching the list.
        totalBackgrounds.add(new VirtualBackgroundItem(VirtualBackgroundType.BACKGROUND_NULL.getType(),
                Utils.getResContext().getString(R.string.hwmconf_virtual_no), null, R.drawable.no_virtual));
        totalBackgrounds.add(new VirtualBackgroundItem(VirtualBackgroundType.BACKGROUND_VIRTUAL.getType(),
                Utils.getResContext().getString(R.string.hwmconf_virtual_no_virtual), null, R.drawable.virtual));

        HwmVirtualBackgroundInfo hwmVirtualBackgroundInfo = ConfUI.getHwmVirtualBackgroundInfo();
        // A null mode is treated like append. Any other mode leaves the default images out of the
        // list.
        if (hwmVirtualBackgroundInfo.getMode() == null || hwmVirtualBackgroundInfo.getMode() == HwmSettingVrbkDefaultImageMode.HwmSettingVrbkDefaultImageModeAppend) {
            totalBackgrounds.addAll(defaultBackgrounds);
        }
        List<VirtualBackgroundItem> uiSdkBackgroundList = VirtualBackgroundItem.convert(hwmVirtualBackgroundInfo.getImageList());
        if (!uiSdkBackgroundList.isEmpty()) {
            uiSdkCustomBackgrounds.clear();
            uiSdkCustomBackgrounds.addAll(uiSdkBackgroundList);
            totalBackgrounds.addAll(uiSdkCustomBackgrounds);
        }

        // The list comes from ConfUIConfig. checkBackgrounds may drop entries whose file is gone
        // and save the shortened list.
        List<VirtualBackgroundItem> tempList = getUserCustomBackgrounds();
        // 在外部目录被删除后，同样需要删除item
        checkBackgrounds(tempList);
        if (tempList != null && !tempList.isEmpty()) {
            // Each path is rebuilt against baseDir before the items are stored.
            VirtualBackgroundUtils.resetBackgroundPath(tempList, baseDir);
            userCustomBackgrounds.clear();
            userCustomBackgrounds.addAll(tempList);
            // User images stay in userCustomBackgrounds even when they are not shown, so
            // canAddItem still counts them.
            if (isAllowCustomVrBgByUser()) {
                totalBackgrounds.addAll(userCustomBackgrounds);
            }
        }
        // The add tile appears only below the cap and only when user images are allowed.
        if (userCustomBackgrounds.size() < MAX_USER_CUSTOM_BACKGROUNDS && isAllowCustomVrBgByUser()) {
            totalBackgrounds.add(new VirtualBackgroundItem(VirtualBackgroundType.BACKGROUND_ADD_ITEM.getType(),
                Utils.getResContext().getString(R.string.hwmconf_mine_calling_setting_selfdefine), null, R.drawable.custom));
        }
        // A final pass sets every name, numbering the user images.
        invalidateAllItemName();
    }

    /**
     * When cloud backgrounds are supported and enabled, user images are disallowed whatever ConfUI
     * allows.
     */
    public final boolean isAllowCustomVrBgByUser() {
        if (VirtualBackgroundManager.getInstance().isSupportCloudVirtualBackground() && isEnableCloudVirtualBackground()) {
            return false;
        }
        return ConfUI.isAllowCustomVrbgByUser();
    }

    public final List<VirtualBackgroundItem> getUserCustomBackgrounds() {
        HCLog.i(TAG, " getBackgroundList start.");
        return ConfUIConfig.getInstance().getBackgroundList();
    }

    public final void setUserCustomBackgrounds(List<VirtualBackgroundItem> items) {
        HCLog.i(TAG, " setBackgroundList start. ");
        ConfUIConfig.getInstance().setBackgroundList(items);
    }

    /**
     * Removes, in place, every item that fails checkImage, and saves the list only when its size
     * changed. Example: three saved items with one file deleted leaves two, which are written
     * back.
     */
    public void checkBackgrounds(List<VirtualBackgroundItem> userCustomList) {
        if (userCustomList == null) {
            HCLog.i(TAG, " checkBackgrounds userCustomList is null!");
            return;
        }
        int size = userCustomList.size();

        Iterator<VirtualBackgroundItem> itemIterator = userCustomList.iterator();
        while (itemIterator.hasNext()) {
            VirtualBackgroundItem item = itemIterator.next();
            if (!checkImage(item)) {
                itemIterator.remove();
            }
        }

        if (userCustomList.size() != size) {
            setUserCustomBackgrounds(userCustomList);
        }
    }

    @Override
    public void onDestroy() {
        // Both registrations made in the constructor are undone here, so the SDK and EventBus stop
        // calling this presenter.
        super.onDestroy();
        NativeSDK.getDeviceMgrApi().removeConfDeviceNotifyCallback(mConfDeviceNotifyCallback);
        EventBus.getDefault().unregister(this);
    }

    public void updateVirtualBackgroundView() {
        // Only DEVICE_ON shows the live surface. Every other camera state shows the still image.
        boolean isCameraStateOne = NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON;
        if (isCameraStateOne) {
            virtualBackgroundView.showVirtualBgSurfaceView();
        } else {
            virtualBackgroundView.showVirtualBgImageView();
        }
    }

    public Bitmap getVirtualBitmap() {
        // Uses the item's cached bitmap when it has one, and otherwise decodes the file with 0 for
        // both sizes. Returns null when checkImage fails, including when no status is stored.
        VirtualBackgroundItem item = getVirtualStatus();
        Bitmap virtualBitmap = null;
        if (checkImage(item)) {
            if (item.getBackgroundBitmap() != null) {
                virtualBitmap = item.getBackgroundBitmap();
            } else {
                virtualBitmap = getBitmapFromItem(item, 0, 0);
            }
        }
        return virtualBitmap;
    }

    /**
     * Returns true when the view has no surface or its surface is not the one the current local
     * window strategy holds.
     */
    public boolean needRefreshSurfaceView() {
        SurfaceView surfaceView = virtualBackgroundView.getSurfaceView();
        if (surfaceView == null) {
            return true;
        }
        if (surfaceView == LocalWindowStrategyFactory.getStrategy().getSurfaceView()) {
            return false;
        }
        return true;
    }

    /**
     * Runs on the main thread. The reset runs first so that the preview, the list and the switches
     * all reflect the reset state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberGeneralWatchSelfEvent(GeneralWatchSelfEvent event) {
        handleResetVirtual();
        updateVirtualBackgroundView();
        updateBackgroundList();
        updateSwitchVisible();
    }

    /**
     * Forces virtual mode only when a status exists, cloud is supported and enabled, the stored
     * cloud image name is not in CLOUD_VIRTUAL_BG_IMAGE_NAMES, and the status type is above
     * virtual. Both the manager and the stored state are reset before the view is told.
     */
    public final void handleResetVirtual() {
        VirtualBackgroundItem status = VirtualBackgroundUtils.getBackgroundStatus();
        if (status == null) {
            return;
        }
        if (!VirtualBackgroundManager.getInstance().isSupportCloudVirtualBackground()) {
            return;
        }
        if (!isEnableCloudVirtualBackground()) {
            return;
        }
        if (VirtualBackgroundUtils.CLOUD_VIRTUAL_BG_IMAGE_NAMES.contains(status.getCloudImageName())) {
            return;
        }
        if (status.getType() > VirtualBackgroundType.BACKGROUND_VIRTUAL.getType()) {
            VirtualBackgroundManager.getInstance().resetBackgroundsToVirtualMode();
            VirtualBackgroundUtils.resetBackgroundsToVirtualMode();
            virtualBackgroundView.updateViewResetVirtual();
        }
    }

    public final void updateBackgroundList() {
        if (virtualBackgroundView != null) {
            // Cleared first because initBackgroundList only appends, and the view then receives
            // the same list instance.
            totalBackgrounds.clear();
            initBackgroundList();
            virtualBackgroundView.updateVirtualBackgroundItems(totalBackgrounds);
        }
    }

    public void updateSwitchVisible() {
        if (virtualBackgroundView == null) {
            HCLog.i(TAG, " virtualBackgroundView is null.");
            return;
        }
        boolean isSupportCloudVirtualBackground = VirtualBackgroundManager.getInstance().isSupportCloudVirtualBackground();
        ConfigCloudVirtualBackgroundType configCloudVirtualBackgroundType = VirtualBackgroundUtils.getConfigCloudVirtualBackgroundType();
        // With cloud supported and set to force-enable or enable, the mirror switch is hidden, the
        // cloud switch is shown in the matching variant, and camera mirroring is turned off.
        // Otherwise the mirror switch shows only for the front camera and the cloud switch is
        // hidden.
        if (isSupportCloudVirtualBackground && configCloudVirtualBackgroundType == ConfigCloudVirtualBackgroundType.CONFIG_CLOUD_VIRTUAL_BACKGROUND_TYPE_FORCE_ENABLE) {
            virtualBackgroundView.setMirrorSwitchVisible(false);
            virtualBackgroundView.setCloudVirtualBgSwitchVisible(true);
            virtualBackgroundView.forceEnableCloudVirtualBgSwitch();
            needCloseCameraMirror();
        } else if (isSupportCloudVirtualBackground && configCloudVirtualBackgroundType == ConfigCloudVirtualBackgroundType.CONFIG_CLOUD_VIRTUAL_BACKGROUND_TYPE_ENABLE) {
            virtualBackgroundView.setMirrorSwitchVisible(false);
            virtualBackgroundView.setCloudVirtualBgSwitchVisible(true);
            virtualBackgroundView.enableCloudVirtualBgSwitch();
            needCloseCameraMirror();
        } else {
            boolean isFrontCamera = (NativeSDK.getDeviceMgrApi().getUsingCameraPosition() == CameraPosition.CAMERA_POSITION_FRONT);
            virtualBackgroundView.setMirrorSwitchVisible(isFrontCamera);
            virtualBackgroundView.setCloudVirtualBgSwitchVisible(false);
        }
        virtualBackgroundView.updateDivideLine();
    }

    public boolean isEnableCloudVirtualBackground() {
        // Reads the stored flag, not the SDK's current state.
        return VirtualBackgroundUtils.isEnableCloudVirtualBackground();
    }

    /**
     * 是否开启云端虚拟背景。
     * @param checked true 开启     false 关闭
     */
    public void setEnableCloudVirtualBackground(boolean checked) {
        if (virtualBackgroundView == null) {
            HCLog.i(TAG, " virtualBackgroundView is null.");
            return;
        }
        // The choice is saved before the SDK answers, so the saved value stays even if the SDK
        // call fails.
        showLoadingDialog();
        VirtualBackgroundUtils.saveEnableCloudVirtualBackground(checked);
        VirtualBackgroundManager.getInstance().enableCloudVirtualBackground(checked, new SdkCallback<MediaCapControlResult>() {
            @Override
            public void onFailed(SDKERR sdkerr) {
                removeHideLoadingDialogTask();
                if (virtualBackgroundView != null) {
                    virtualBackgroundView.hideLoadingDialog();
                    String toastContent = Utils.getResContext().getString(R.string.hwmconf_cloud_virtual_background_setting_error);
                    virtualBackgroundView.showToast(toastContent, Toast.LENGTH_SHORT, Gravity.CENTER);
                }
            }

            @Override
            public void onSuccess(MediaCapControlResult mediaCapControlResult) {
                removeHideLoadingDialogTask();
                // On success, hiding is delayed by one second when enabling and happens at once
                // when disabling. The failure path hides the dialog immediately and shows a toast.
                HwmContext.getInstance().runOnMainThread(() -> {
                    if (virtualBackgroundView != null) {
                        virtualBackgroundView.hideLoadingDialog();
                    }
                }, checked ? 1000L : 0L);
            }
        });
    }

    public final void needCloseCameraMirror() {
        // Runs only when cloud backgrounds are supported. It turns mirroring off and saves false
        // under the mirror preference key so the setting stays off.
        if (VirtualBackgroundManager.getInstance().isSupportCloudVirtualBackground()) {
            VideoMirrorUtil.controlCameraMirrorType(false);
            PreferenceUtils.save("mjet_preferences", "ENABLE_OR_DISABLE_MIRROR", false, Utils.getApp());
        }
    }

    public final void showLoadingDialog() {
        if (virtualBackgroundView != null) {
            virtualBackgroundView.showLoadingDialog();
            // Each call posts the fallback again. removeCallbacks removes every pending post of
            // this Runnable, so one cancel covers repeated calls.
            HwmContext.getInstance().getMainHandler().postDelayed(hideLoadingDialogTask, DELAY_MILLIS);
        }
    }

    public final void removeHideLoadingDialogTask() {
        HwmContext.getInstance().getMainHandler().removeCallbacks(hideLoadingDialogTask);
    }

}

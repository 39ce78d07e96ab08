/*
 * Wraps Android runtime permission requests around CLEasyPermission, adding rationale dialogs, a
 * go-to-settings dialog, a delayed top banner explaining the request, and extra front-camera
 * checks on vivo devices. A request by type goes through requestPermission, which converts the
 * type into one or more permission strings. Those are requested one at a time through
 * requestPermissions, which either grants at once, shows a rationale dialog, or asks the system
 * through requestPermissionsInner. System results come back through handlePermissionGranted, which
 * picks a grant or deny outcome from the request code and reports it to the caller's listener.
 * Shared static state is SHOWED_PERMISSION_DIALOGS, which keeps one tracked dialog per permission,
 * plus a saved "never show again" choice in preferences.
 */
package com.huawei.hwmconf.presentation.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;

import com.huawei.clpermission.CLEasyPermission;
import com.huawei.clpermission.CLGrantResult;
import com.huawei.clpermission.CLPPermissionGrentListener;
import com.huawei.clpermission.CLPermissionHelper;
import com.huawei.clpermission.CLPermissionRequestListener;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.dialog.base.DialogUsageType;
import com.huawei.hwmcommonui.ui.popup.dialog.checkbox.CheckboxDialog;
import com.huawei.hwmcommonui.ui.popup.dialog.inmeeting.InMeetingTopDialog;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.constant.PermissionConstant;
import com.huawei.hwmconf.presentation.eventbus.PermissionCancel;
import com.huawei.hwmconf.presentation.listener.OnDialogBtnClickListener;
import com.huawei.hwmconf.presentation.model.PermissionDescModel;
import com.huawei.hwmconf.presentation.model.PermissionDialogModel;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmfoundation.utils.SecurityUtils;
import com.huawei.hwmfoundation.utils.rom.RomUtils;
import com.huawei.hwmfoundation.utils.rom.VivoUtils;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PermissionUtil {
    public static final String TAG = "PermissionUtil";

    public static final int READ_CONTACTS_REQUEST_CODE = 0x3478;

    /**
     * Prefix for the preference key that stores the "never show again" choice, joined directly
     * with the permission string, e.g.
     * "never_show_dialog_permission_android.permission.BLUETOOTH_CONNECT".
     */
    public static final String NEVER_SHOW_DIALOG_PERMISSION = "never_show_dialog_permission_";

    /**
     * Threshold in milliseconds for treating a denial as automatic: a denial arriving sooner than
     * this after the request started is taken as the system refusing without asking the user.
     */
    public static final long PERMISSION_NEVER_ASK_AGAIN_MAX = 500;

    /**
     * Tracks permission dialogs created by showDialog, paired with their permission string.
     * Entries are added when a dialog is created and removed when it is dismissed or replaced by a
     * new dialog for the same permission.
     */
    public static final List<PermissionDialogModel> SHOWED_PERMISSION_DIALOGS = new ArrayList<>();

    /**
     * Requests a whole array of permissions in one CLEasyPermission call rather than one at a
     * time. Results are routed through handlePermissionGranted with showDialog forced to false.
     * Cancellation posts a PermissionCancel event before calling onDeny. An
     * IllegalArgumentException is only logged, and in that case the listener receives no callback.
     */
    public static void requestPermissionWithPerm(Activity activity, String[] permission, int requestCode,
        boolean showDialog, CLPPermissionGrentListener clpPermissionGrentListener) {
        HCLog.i(TAG, "call requestPermissions. perms: " + Arrays.toString(permission));
        try {
            if (activity == null || clpPermissionGrentListener == null) {
                HCLog.e(TAG, " requestPermission activity or clpPermissionGrentListener is null ");
                return;
            }

            CLEasyPermission.with(activity)
                .addPermissions(permission)
                .setRequestCode(requestCode)
                .request(new CLPermissionRequestListener() {
                    @Override
                    public void onGrant(Map<String, CLGrantResult> results, int requestCode) {
                        HCLog.i(TAG, "requestPermissionWithPerm on grant:" + results.toString()
                            + " , requestCode:" + requestCode);
                        handlePermissionGranted(activity, false, results, requestCode, clpPermissionGrentListener);
                    }

                    @Override
                    public void onCancel(String result) {
                        HCLog.w(TAG, "requestPermissionWithPerm onCancel");
                        EventBus.getDefault().post(new PermissionCancel(true, requestCode));
                        clpPermissionGrentListener.onDeny();
                    }
                });
        } catch (IllegalArgumentException e) {
            HCLog.e(TAG, e.toString());
        }
    }

    /**
     * Convenience overload that requests with showDialog set to true, so rationale and settings
     * dialogs may appear.
     */
    public static void requestPermission(Activity activity, String type, int requestCode,
        CLPPermissionGrentListener clpPermissionGrentListener) {
        requestPermission(activity, type, requestCode, true, clpPermissionGrentListener);
    }

    /**
     * Entry point by permission type. When the type expands to a single permission string, it is
     * requested directly. When it expands to several, they are queued and requested one after
     * another. In the queued case, the listener gets one onGrant or onDeny call per permission.
     * For example, if the first is granted and the second is denied, the listener hears onGrant
     * and then onDeny.
     */
    public static void requestPermission(Activity activity, String type, int requestCode,
        boolean showDialog, CLPPermissionGrentListener clpPermissionGrentListener) {
        HCLog.i(TAG, "call requestPermission. type: " + type);
        try {
            if (activity == null || clpPermissionGrentListener == null) {
                HCLog.e(TAG, " requestPermission activity or clpPermissionGrentListener is null ");
                return;
            }

            // A request code of 0 means "use the type's default code", e.g. 0 becomes
            // CLPermissionHelper's default for the type, while 104 stays 104. The result matters
            // because handlePermissionGranted chooses its branch by this code.
            int finalRequestCode =
                requestCode == 0 ? CLPermissionHelper.getDefaultRequestCodeFromType(type) : requestCode;
            String[] permissions = CLPermissionHelper.convertPermissionType2Perm(activity, type);
            // For the storage type, only the first converted permission string is requested, so
            // the single-permission path below is taken.
            if ("STORAGE_PERMISSION".equals(type)) {
                permissions = new String[] {permissions[0]};
            }
            if (permissions.length == 1) {
                requestPermissions(activity, permissions[0], finalRequestCode, showDialog, clpPermissionGrentListener);
            } else {
                Queue<String> permissionsQueue = new LinkedList<>();
                for (String permission : permissions) {
                    permissionsQueue.offer(permission);
                }
                pollPermission(activity, showDialog, clpPermissionGrentListener, finalRequestCode, permissionsQueue);
            }
        } catch (IllegalArgumentException e) {
            HCLog.e(TAG, e.toString());
        }
    }

    /**
     * Serialises a queue of requests. Each callback forwards the outcome to the caller and only
     * then polls the next entry, so a new system request starts only after the previous one is
     * answered. A null or empty head stops the recursion. The queue is consumed, so passing it
     * again yields only what is left.
     */
    public static void pollPermission(Activity activity, boolean showDialog,
        CLPPermissionGrentListener permissionListener, int mRequestCode, Queue<String> permissionsQueue) {
        String permission = permissionsQueue.poll();
        if (TextUtils.isEmpty(permission)) {
            return;
        }
        requestPermissions(activity, permission, mRequestCode, showDialog, new CLPPermissionGrentListener() {
            @Override
            public void onGrant() {
                HCLog.i(TAG, "pollPermission, permission is onGrant:" + permission);
                permissionListener.onGrant();
                pollPermission(activity, showDialog, permissionListener, mRequestCode, permissionsQueue);
            }

            @Override
            public void onDeny() {
                HCLog.e(TAG, "pollPermission, permission is onDeny:" + permission);
                permissionListener.onDeny();
                pollPermission(activity, showDialog, permissionListener, mRequestCode, permissionsQueue);
            }
        });
    }

    /**
     * Handles one permission string. If it is already granted, onGrant is called immediately with
     * no UI. If the system reports that a rationale should be shown, a rationale dialog comes
     * first. Otherwise the system prompt is requested directly and the timing check is applied.
     */
    public static void requestPermissions(Activity activity, String perm, int requestCode, boolean showDialog,
        CLPPermissionGrentListener clpPermissionGrentListener) {
        HCLog.i(TAG, "call requestPermissions");
        try {
            if (hasPermissionWithPerm(perm)) {
                clpPermissionGrentListener.onGrant();
            } else if (CLEasyPermission.shouldShowRationalDialog(activity, perm)) {
                handleShouldShowRationalDialog(activity, perm, requestCode, showDialog, clpPermissionGrentListener);
            } else {
                requestPermissionFromSystem(activity, perm, requestCode, showDialog, clpPermissionGrentListener);
            }
        } catch (IllegalArgumentException e) {
            HCLog.e(TAG, e.toString());
        }
    }

    /**
     * Requests from the system and times the answer, so that an instant denial can be told apart
     * from a user choice.
     */
    public static void requestPermissionFromSystem(Activity activity, String perm, int requestCode,
        boolean showDialog, CLPPermissionGrentListener clpPermissionGrentListener) {
        long startRequestPermissionTimestamp = System.currentTimeMillis();
        requestPermissionsInner(activity, perm, requestCode, new CLPPermissionGrentListener() {
            @Override
            public void onGrant() {
                clpPermissionGrentListener.onGrant();
            }

            @Override
            public void onDeny() {
                if (showDialog) {
                    // Example: a request started at 10000 ms and denied at 10200 ms costs 200 ms,
                    // which is below 500, so the go-to-settings dialog opens. A denial at 13000 ms
                    // costs 3000 ms and shows nothing.
                    long requestPermissionCostTime = System.currentTimeMillis() - startRequestPermissionTimestamp;
                    // 开始申请到用户拒绝权限时间差小于PERMISSION_NEVER_ASK_AGAIN_MAX表示用户已经禁止该权限
                    if (PERMISSION_NEVER_ASK_AGAIN_MAX > requestPermissionCostTime) {
                        showGoSystemSettingsDialog(activity, perm, requestCode);
                    }
                    HCLog.i(TAG, "call requestPermissionCostTime:" + requestPermissionCostTime);
                }

                // onDeny is reported whether or not the settings dialog was shown, and without
                // waiting for the user's choice in that dialog.
                clpPermissionGrentListener.onDeny();
            }
        });
    }

    /**
     * Used when the system reports that a rationale is due. Confirming the dialog goes straight to
     * requestPermissionsInner, so no denial-timing check applies on this path.
     */
    public static void handleShouldShowRationalDialog(Activity activity, String perm, int requestCode,
        boolean showDialog, CLPPermissionGrentListener clpPermissionGrentListener) {
        // 不弹框申请，拒绝时直接取消权限回调
        if (!showDialog) {
            clpPermissionGrentListener.onDeny();
            return;
        }

        // 显示解释框，点确认向系统申请权限
        showPermissionSettingDialog(activity, perm, requestCode, new OnDialogBtnClickListener() {
            @Override
            public void onConfirm() {
                requestPermissionsInner(activity, perm, requestCode, clpPermissionGrentListener);
            }

            @Override
            public void onCancel() {
                clpPermissionGrentListener.onDeny();
            }
        });
    }

    /**
     * Shows the permission's dialog with a confirm action that opens the app's system settings
     * page.
     */
    public static void showGoSystemSettingsDialog(Activity activity, String permission, int requestCode) {
        showPermissionSettingDialog(activity, permission, requestCode,
            getGoSystemSettingsDialogClickListener(activity, requestCode));
    }

    /**
     * Confirming opens the app details settings screen for this package with
     * startActivityForResult, so the activity later receives requestCode when that screen closes.
     * Cancelling only logs.
     */
    public static OnDialogBtnClickListener getGoSystemSettingsDialogClickListener(Activity activity, int requestCode) {
        return new OnDialogBtnClickListener() {
            @Override
            public void onConfirm() {
                HCLog.i(TAG, "goSystemSettingsDialogClickListener onConfirm.");
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    .setData(Uri.fromParts("package", activity.getPackageName(), null));
                SecurityUtils.safeStartActivityForResult(activity, intent, requestCode);
            }

            @Override
            public void onCancel() {
                HCLog.i(TAG, "goSystemSettingsDialogClickListener onCancel.");
            }
        };
    }

    /**
     * Asks the system for one permission while a top banner explains it. The banner is held in a
     * one-element array so that the callbacks and the delayed runnable share one mutable
     * reference. Each callback dismisses the banner and clears the slot.
     */
    public static void requestPermissionsInner(Activity activity, String perm, int requestCode,
        CLPPermissionGrentListener clpPermissionGrentListener) {
        final InMeetingTopDialog[] requestAppPermissionTopTips = new InMeetingTopDialog[] {
            buildRequestAppPermissionTopTips(activity, perm)};
        CLEasyPermission.with(activity)
            .addPermission(perm)
            .setRequestCode(requestCode)
            .request(new CLPermissionRequestListener() {
                @Override
                public void onGrant(Map<String, CLGrantResult> results, int requestCode) {
                    HCLog.i(TAG, "request permission on grant:" + results.toString()
                        + " requestCode:" + requestCode);
                    // Clearing the slot after dismissing stops the delayed show below. If the
                    // answer arrives within 500 ms, for example from an automatic denial, the
                    // banner never appears.
                    requestAppPermissionTopTips[0].dismiss();
                    requestAppPermissionTopTips[0] = null;
                    handlePermissionGranted(activity, false, results, requestCode, clpPermissionGrentListener);
                }

                @Override
                public void onCancel(String result) {
                    HCLog.w(TAG, "requestPermission onCancel");
                    EventBus.getDefault().post(new PermissionCancel(true, requestCode));
                    requestAppPermissionTopTips[0].dismiss();
                    requestAppPermissionTopTips[0] = null;
                    clpPermissionGrentListener.onDeny();
                }
            });
        // The banner is shown 500 ms after the request is issued, on the main thread, and only if
        // no result has arrived by then.
        HwmContext.getInstance().runOnMainThread(() -> {
            if (requestAppPermissionTopTips[0] != null) {
                requestAppPermissionTopTips[0].show();
            }
        }, 500);
    }

    /**
     * Any RECORD_AUDIO grant in the results first notifies MediaUtil, whatever the request code.
     * Request codes 101, 102 and 105 are decided in part one; all others fall through to part two.
     * showDialog only changes how code 105 handles a denial.
     */
    public static void handlePermissionGranted(Activity activity, boolean showDialog,
        Map<String, CLGrantResult> results, int requestCode, CLPPermissionGrentListener listener) {
        CLGrantResult grant = results.get(Manifest.permission.RECORD_AUDIO);
        if (grant == CLGrantResult.GRANT) {
            MediaUtil.getInstance().handleAudioPermissionOnGrant();
        }

        if (handlePermissionPartOne(activity, showDialog, results, requestCode, listener)) {
            return;
        }
        handlePermissionPartTwo(activity, showDialog, results, requestCode, listener);
    }

    /**
     * Checks by permission type against the application context, so no activity is required.
     */
    public static boolean hasPermission(String type) {
        return CLPermissionHelper.hasPermissionWithType(Utils.getApp(), type);
    }

    /**
     * Same as hasPermission, but takes a single Android permission string instead of a type.
     */
    public static boolean hasPermissionWithPerm(String perm) {
        return CLPermissionHelper.hasPermissionWithPerm(Utils.getApp(), perm);
    }

    /**
     * Returns true when the request code was handled here. Outcomes are decided by re-reading the
     * current grant state for a type, not by reading the results map. For code 105 with showDialog
     * false, a denial also removes the CAMERA entry from the caller's results map before onDeny is
     * called.
     */
    public static boolean handlePermissionPartOne(Activity activity, boolean showDialog,
        Map<String, CLGrantResult> results, int requestCode, CLPPermissionGrentListener listener) {
        if (requestCode == 102) {
            handlePermission(activity, results, requestCode, listener, "AUDIO_PERMISSION");
        } else if (requestCode == 101) {
            if (!hasPermission("CAMERA_PERMISSION")) {
                listener.onDeny();
            } else {
                listener.onGrant();
            }
        } else if (requestCode == 105) {
            if (!hasPermission("AUDIO_AND_CAMERA_PERMISSION")) {
                if (!showDialog) {
                    results.remove(Manifest.permission.CAMERA);
                }
                listener.onDeny();
            } else {
                handleCameraPermissionGranted(listener, showDialog);
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * On phones with a pop-up front camera, a granted camera permission still goes through the
     * vivo front-camera check. onGrant may then arrive later, or be replaced by onDeny.
     */
    public static void handleCameraPermissionGranted(CLPPermissionGrentListener listener, boolean showDialog) {
        // vivo 前置摄像头处理
        if (VivoUtils.isPopFrontCamPhone()) {
            checkAndRequestFrontCameraPermission(listener, showDialog);
        } else {
            listener.onGrant();
        }
    }

    /**
     * Maps the remaining request codes to permission types. Codes 104, 114 and 115 use a plain
     * grant check. Code 116 adds the front-camera check. Any other code is decided from the raw
     * results map.
     */
    public static void handlePermissionPartTwo(Activity activity, boolean showDialog,
        Map<String, CLGrantResult> results, int requestCode, CLPPermissionGrentListener listener) {
        if (requestCode == 105) {
            if (!hasPermission("AUDIO_AND_CAMERA_PERMISSION")) {
                if (!showDialog) {
                    results.remove(Manifest.permission.CAMERA);
                }
                listener.onDeny();
            } else {
                handleCameraPermissionGranted(listener, showDialog);
            }
        } else if (requestCode == 104) {
            handlePermission(activity, results, requestCode, listener, "STORAGE_PERMISSION");
        } else if (requestCode == 114) {
            handlePermission(activity, results, requestCode, listener, "TAKE_PICTURE_PERMISSION");
        } else if (requestCode == 115) {
            handlePermission(activity, results, requestCode, listener, "HICAR_ACCESS_PERMISSION");
        } else if (requestCode == 116) {
            if (!hasPermission("CAMERA_PERMISSION")) {
                listener.onDeny();
            } else {
                handleCameraPermissionGranted(listener, showDialog);
            }
        } else {
            HCLog.i(TAG, "unknown request code");
            processUnknownRequest(results, listener);
        }
    }

    /**
     * Denies if any result is anything other than GRANT. For example, {CAMERA: GRANT,
     * RECORD_AUDIO: not GRANT} leads to onDeny. An empty results map leads to onGrant.
     */
    public static void processUnknownRequest(Map<String, CLGrantResult> results, CLPPermissionGrentListener listener) {
        boolean isDenied = false;
        for (CLGrantResult result : results.values()) {
            if (result != CLGrantResult.GRANT) {
                isDenied = true;
                break;
            }
        }
        if (isDenied) {
            listener.onDeny();
        } else {
            listener.onGrant();
        }
    }

    /**
     * Decides purely from the current grant state of the type. The activity, the results map and
     * the request code do not affect the outcome.
     */
    public static void handlePermission(Activity activity, Map<String, CLGrantResult> results,
        int requestCode, CLPPermissionGrentListener listener, String type) {
        if (!hasPermission(type)) {
            listener.onDeny();
        } else {
            listener.onGrant();
        }
    }

    /**
     * 打开音频权限设置弹窗
     *
     * @param activity 当前Activity
     * @param showDialog 为false时使用取消静音的系统权限提示文案
     * @return 显示的弹窗，activity为空时返回null
     */
    public static Dialog showAudioPermissionSettingDialog(Activity activity, boolean showDialog) {
        if (activity == null) {
            HCLog.i(TAG, "showAudioPermissionSettingDialog activity is null.");
            return null;
        }
        // Default title and body come from the rationale map's entries for RECORD_AUDIO. If there
        // is no entry, the model's unset values are used.
        PermissionDescModel permissionDescModel = getPermissionDescModel(Manifest.permission.RECORD_AUDIO);
        String title = permissionDescModel.getPermission();
        String description = permissionDescModel.getDescription();
        // With showDialog false, the title and body are built instead from format strings filled
        // with the localized audio permission name.
        if (!showDialog) {
            title = String.format(Locale.getDefault(),
                Utils.getResContext().getString(R.string.hwmconf_system_permission_dialog_title),
                Utils.getResContext().getString(R.string.hwmconf_permission_audio));
            description = String.format(Locale.getDefault(),
                Utils.getResContext().getString(R.string.hwmconf_unmute_system_permission_dialog_content),
                Utils.getResContext().getString(R.string.hwmconf_permission_audio));
        }
        // Request code 0 is used both for the dialog's PermissionCancel events and for the
        // settings screen launched on confirm.
        return showDialog(activity, 0, title, description,
            Manifest.permission.RECORD_AUDIO, getGoSystemSettingsDialogClickListener(activity, 0));
    }

    /**
     * Shows the rationale or settings dialog for one permission string. A saved "never show again"
     * choice ends the call with onCancel. A permission missing from either resource map is logged,
     * and no dialog is shown.
     */
    public static void showPermissionSettingDialog(Activity activity, String permission, int requestCode,
        final OnDialogBtnClickListener listener) {
        HCLog.i(TAG, "showPermissionSettingDialog ENTER");
        if (activity == null) {
            return;
        }
        // 用户已经勾选不再显示
        if (isNeverShowPermissionDialogAgain(permission)) {
            HCLog.i(TAG, "do not show permission dialog again：" + permission);
            if (listener != null) {
                listener.onCancel();
            }
            return;
        }

        int[] titleArrayId = PermissionConstant.PERMISSION_TITLE_MAP.get(permission);
        int[] rationaleArrayId = PermissionConstant.PERMISSION_RATIONALE_MAP.get(permission);
        if (titleArrayId == null || rationaleArrayId == null) {
            HCLog.e(TAG, "perm error");
            return;
        }

        // The title map holds a format string at index 0 and its argument at index 1, e.g. "Allow
        // %s" with "camera". The body uses only index 1 of the rationale map.
        String title = Utils.getResContext().getString(titleArrayId[0]);
        String titleParam = String.format(Locale.getDefault(),
            title, Utils.getResContext().getString(titleArrayId[1]));
        String rationale = Utils.getResContext().getString(rationaleArrayId[1]);
        showDialog(activity, requestCode, titleParam, rationale, permission, listener);
    }

    /**
     * Keeps at most one tracked dialog per permission by dismissing and untracking any existing
     * one first. The left button cancels and the right button leads to settings. Both buttons save
     * the checkbox state when present, notify the listener, post PermissionCancel and report a UT
     * click.
     */
    public static Dialog showDialog(Activity activity, int requestCode, String title, String content, String permission,
        final OnDialogBtnClickListener listener) {
        HCLog.i(TAG, " showDialog requestCode : " + requestCode + " , perm : " + permission);
        Dialog permissionDialog = getShowedDialog(permission);
        // 如果该权限已有弹窗，则先取消弹窗，并从弹窗列表移除
        if (permissionDialog != null) {
            // Dismissing may already untrack the dialog through its dismiss listener. Removing an
            // entry that is no longer present changes nothing.
            permissionDialog.dismiss();
            removeShowedDialog(permissionDialog);
        }
        String leftBtn = Utils.getResContext().getString(R.string.hwmconf_cancel_text);
        // The dialog is dismissed before the listener runs, so it is already untracked by the time
        // onCancel starts another dialog for the same permission.
        final ButtonParams.OnDialogButtonClick leftBtnClickListener = (dialog, which, dialogType) -> {
            dialog.dismiss();
            if (dialog instanceof CheckboxDialog) {
                setNeverShowPermissionDialogAgain(permission, ((CheckboxDialog) dialog).isChecked());
            }
            if (listener != null) {
                listener.onCancel();
            }
            // PermissionCancel carries true for cancel and false for go-to-settings, together with
            // the request code the dialog was opened with.
            EventBus.getDefault().post(new PermissionCancel(true, requestCode));
            addUTUiUserClickPermission("no_system_permission_cancel", permission);
        };

        String rightBtn = Utils.getResContext().getString(R.string.hwmconf_system_permission_dialog_go_setting);
        final ButtonParams.OnDialogButtonClick rightBtnClickListener = (dialog, which, dialogType) -> {
            dialog.dismiss();
            if (dialog instanceof CheckboxDialog) {
                setNeverShowPermissionDialogAgain(permission, ((CheckboxDialog) dialog).isChecked());
            }
            if (listener != null) {
                listener.onConfirm();
            }
            EventBus.getDefault().post(new PermissionCancel(false, requestCode));
            addUTUiUserClickPermission("no_system_permission_go_setting", permission);
        };

        // The checkbox variant is used only for BLUETOOTH_CONNECT, the only permission whose
        // "never show again" choice is read back.
        if (isShowCheckBoxPermissionDialog(permission)) {
            String checkboxTips = Utils.getResContext()
                .getString(R.string.hwmconf_checkbox_message_permission_tips);
            permissionDialog = ConfUI.getiBaseDailogHandle()
                .showCheckBoxDialog(title, content, checkboxTips, -1, false, leftBtn, rightBtn,
                    leftBtnClickListener, rightBtnClickListener, activity);
        } else {
            permissionDialog = ConfUI.getiBaseDailogHandle()
                .twoButtonAlertDialog(title, content, leftBtn, leftBtnClickListener, rightBtn, rightBtnClickListener,
                    activity);
        }
        HCLog.i(TAG, " showDialog create new dialog : " + permissionDialog);
        // 保存新弹窗到列表中
        if (permissionDialog != null) {
            PermissionDialogModel permissionDialogModel = new PermissionDialogModel(permission, permissionDialog);
            SHOWED_PERMISSION_DIALOGS.add(permissionDialogModel);
            final Dialog finalPermissionDialog = permissionDialog;
            // 弹窗关闭时从列表移除, 防止内存泄漏
            permissionDialog.setOnDismissListener(dialog -> removeShowedDialog(finalPermissionDialog));
        }
        return permissionDialog;
    }

    /**
     * Returns the first tracked dialog whose permission string matches. TextUtils.equals also
     * treats two null strings as equal. Entries with a null dialog are skipped.
     */
    public static Dialog getShowedDialog(String permission) {
        HCLog.i(TAG, " getShowedDialog permission : " + permission);
        for (PermissionDialogModel permissionDialogModel : SHOWED_PERMISSION_DIALOGS) {
            if (TextUtils.equals(permission, permissionDialogModel.getPermission())) {
                if (permissionDialogModel.getDialog() != null) {
                    HCLog.i(TAG, " getShowedDialog result : " + permissionDialogModel.getDialog());
                    return permissionDialogModel.getDialog();
                }
            }
        }
        HCLog.i(TAG, " getShowedDialog result : null ");
        return null;
    }

    /**
     * Matches by reference rather than equals and removes every entry holding that dialog.
     * Removing through the iterator avoids a ConcurrentModificationException during the loop.
     */
    public static void removeShowedDialog(Dialog dialog) {
        HCLog.i(TAG, " removeShowedDialog dialog : " + dialog);
        Iterator<PermissionDialogModel> it = SHOWED_PERMISSION_DIALOGS.iterator();
        while (it.hasNext()) {
            PermissionDialogModel permissionDialogModel = it.next();
            if (permissionDialogModel.getDialog() == dialog) {
                it.remove();
            }
        }
    }

    /**
     * 申请权限，如果已经有权限则直接回调onGrant，在回调方法中获取是否获取成功
     */
    public static void checkAndRequestPermission(Activity activity, String type, CLPPermissionGrentListener permissionListener) {
        checkAndRequestPermission(activity, type, true, permissionListener);
    }

    /**
     * When the type is already granted, camera-related types on a vivo ROM still go through the
     * front-camera check. Other types get onGrant immediately. When the type is not granted,
     * request code 0 lets requestPermission pick the type's default code.
     */
    public static void checkAndRequestPermission(Activity activity, String type, boolean showDialog, CLPPermissionGrentListener permissionListener) {
        if (hasPermission(type)) {
            if (("FRONT_CAMERA_PERMISSION".equals(type)
                || "AUDIO_AND_CAMERA_PERMISSION".equals(type)
                || "AUDIO_CAMERA_PHONE_STATE_PERMISSION".equals(type))
                && RomUtils.checkIsVivoRom()) {
                checkAndRequestFrontCameraPermission(permissionListener, showDialog);
            } else {
                permissionListener.onGrant();
            }
        } else {
            PermissionUtil.requestPermission(activity, type, 0, showDialog, permissionListener);
        }
    }

    /**
     * On a vivo ROM, a granted camera permission counts only if the front-camera state also reads
     * 0.
     */
    public static boolean hasCamPermission() {
        boolean hasCamPermission = hasPermission("CAMERA_PERMISSION");
        if (hasCamPermission && RomUtils.checkIsVivoRom()) {
            hasCamPermission = VivoUtils.getFrontCamState(Utils.getApp()) == 0;
        }
        return hasCamPermission;
    }

    /**
     * Reads the permissions declared in the package manifest. Any exception, including one caused
     * by a missing permission array, makes this return null instead of a list.
     */
    public static List<String> getManifestPermissions(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(),
                PackageManager.GET_PERMISSIONS);
            return Arrays.asList(packageInfo.requestedPermissions);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reports through the listener whether the front camera is usable. There is an early grant if
     * hasCamPermission already passes. A state of -1 leads to an immediate deny, optionally
     * followed by the camera settings dialog on the current activity. Otherwise the outcome is
     * deferred until the vivo permission provider reports a change.
     */
    public static void checkAndRequestFrontCameraPermission(CLPPermissionGrentListener listener, boolean showDialog) {
        if (listener == null) {
            HCLog.e(TAG, "checkAndRequestFrontCameraPermission listener is null");
            return;
        }
        if (hasCamPermission()) {
            listener.onGrant();
            return;
        }
        int vivoFrontCamState = VivoUtils.getFrontCamState(Utils.getApp());
        if (vivoFrontCamState == -1) {
            HCLog.i(TAG, "checkAndRequestPermission vivo front cam:" + vivoFrontCamState);
            // onDeny is called before the settings dialog opens, so the caller does not wait for
            // the dialog's answer.
            listener.onDeny();
            if (showDialog) {
                Activity curAct = HCActivityManager.getInstance().getCurActivity();
                showPermissionSettingDialog(curAct, Manifest.permission.CAMERA, 0,
                    getGoSystemSettingsDialogClickListener(curAct, 0));
            }
            return;
        }

        // Camera 1 is opened and released at once, before the observer below is registered.
        Camera frontCam = Camera.open(1);
        frontCam.release();

        Uri uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/pop_camera_control");
        // One-shot observer: it unregisters itself on the first change and then reports a grant or
        // deny from hasCamPermission. Callbacks run on ConfMsgHandler's global handler.
        ContentObserver contentObserver = new ContentObserver(
            ConfMsgHandler.getInstance().getGlobalHandler()) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                Utils.getApp().getContentResolver().unregisterContentObserver(this);
                if (hasCamPermission()) {
                    listener.onGrant();
                } else {
                    listener.onDeny();
                }
            }
        };
        // With notifyForDescendants set to true, changes under this URI's descendants also trigger
        // the observer.
        Utils.getApp().getContentResolver().registerContentObserver(uri, true, contentObserver);
    }

    /**
     * Uses the current activity from HCActivityManager and passes the given string to
     * requestPermissions as a single permission. If no activity is found, onDeny is called
     * straight away.
     */
    public static void requestPermission(String type, int requestCode, boolean showDialog,
        CLPPermissionGrentListener listener) {
        Activity activity = HCActivityManager.getInstance().getCurrentActivity();
        if (activity == null) {
            listener.onDeny();
            HCLog.e(TAG, "no activity found");
            return;
        }
        requestPermissions(activity, type, requestCode, showDialog, listener);
    }

    /**
     * 获取清单中声明且已授权的权限列表
     *
     * @return 已授权的权限列表
     */
    public static List<String> getGrantedPermissions(Context context) {
        // The result is never null; null input, a missing package manager or unreadable manifest
        // permissions each yield an empty list.
        List<String> grantedPermissions = new ArrayList<>();
        if (context == null) {
            HCLog.e(TAG, " getGrantedPermissions context is null ");
            return grantedPermissions;
        }
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            HCLog.e(TAG, " getGrantedPermissions packageManager is null ");
            return grantedPermissions;
        }
        List<String> permissions = getManifestPermissions(context);
        if (permissions == null) {
            HCLog.e(TAG, " getGrantedPermissions manifestPermissions is null ");
            return grantedPermissions;
        }
        // The manifest order is kept, and each entry is checked against the application context
        // rather than against the given context.
        for (String perm : permissions) {
            boolean result = PermissionUtil.hasPermissionWithPerm(perm);
            if (result) {
                grantedPermissions.add(perm);
            }
        }
        return grantedPermissions;
    }

    /**
     * 上报权限申请UT信息
     *
     * @param key UT上报事件key
     * @param permValue 权限值，例如: android.permission.CAMERA
     */
    public static void addUTUiUserClickPermission(String key, String permValue) {
        try {
            // The payload is a JSON object such as {"permission":"android.permission.CAMERA"},
            // reported under the fixed no-system-permission dialog event with the given key.
            JSONObject value = new JSONObject().put("permission", permValue);
            Foundation.getUTHandle().addUTUiUserClick("ut_event_no_system_permission_dialog", key, value);
        } catch (JSONException e) {
            HCLog.e(TAG, e.toString());
        }
    }

    /**
     * Builds, but does not show, a banner anchored top-centre. Its title and body come from the
     * rationale map's index 0 and index 1 entries.
     */
    public static InMeetingTopDialog buildRequestAppPermissionTopTips(Activity activity, String permission) {
        PermissionDescModel permissionDescModel = getPermissionDescModel(permission);
        InMeetingTopDialog dialog = new InMeetingTopDialog(activity);
        dialog.setTitle(permissionDescModel.getPermission());
        dialog.setContent(permissionDescModel.getDescription());
        dialog.setDialogUsageType(DialogUsageType.REQUEST_APP_PERMISSIONS_TIPS);
        dialog.updateGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        return dialog;
    }

    public static PermissionDescModel getPermissionDescModel(String permission) {
        // For a permission missing from the rationale map, the model is returned with its title
        // and description left unset.
        PermissionDescModel permissionDescModel = new PermissionDescModel();
        int[] rationaleArrayId = PermissionConstant.PERMISSION_RATIONALE_MAP.get(permission);
        if (rationaleArrayId != null) {
            permissionDescModel.setPermission(Utils.getResContext().getString(rationaleArrayId[0]));
            permissionDescModel.setDescription(Utils.getResContext().getString(rationaleArrayId[1]));
        }
        return permissionDescModel;
    }

    /**
     * 记录用户不再显示权限申请弹窗
     *
     * @param permission 权限
     * @param isChecked true:键值为true；false:键值为false
     */
    public static void setNeverShowPermissionDialogAgain(String permission, boolean isChecked) {
        // Both true and false are written to the store, so an unchecked box clears an earlier
        // "never show again" choice.
        PreferenceUtils.save("mjet_preferences", NEVER_SHOW_DIALOG_PERMISSION + permission, isChecked, Utils.getApp());
    }

    /**
     * 是否不再显示权限申请弹窗
     * 目前只有蓝牙权限配置此功能
     *
     * @param permission 权限
     * @return true：不再显示该权限弹窗；false：非蓝牙权限，或蓝牙权限申请默认弹窗，或用户点击去设置，展现系统权限弹窗
     */
    public static boolean isNeverShowPermissionDialogAgain(String permission) {
        String key = NEVER_SHOW_DIALOG_PERMISSION + permission;
        // For any permission other than BLUETOOTH_CONNECT, this returns false without reading the
        // preferences at all.
        return isShowCheckBoxPermissionDialog(permission)
            && PreferenceUtils.read("mjet_preferences", key, false, Utils.getApp());
    }

    /**
     * 是否显示 ”不再显示“ checkbox按钮
     *
     * @param permission 权限
     * @return 返回true时显示，false 不显示
     */
    public static boolean isShowCheckBoxPermissionDialog(String permission) {
        return Manifest.permission.BLUETOOTH_CONNECT.equals(permission);
    }

    public static int getFloatWindowPermTip() {
        // Huawei devices on Android 12 (API level S) or newer get a different tip string resource
        // than all other devices.
        if (DeviceUtil.isHuawei() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return R.string.hwmconf_apply_float_win_permission_tip_huawei_above_android_12;
        }
        return R.string.hwmconf_apply_folat_win_permission_tip;
    }
}

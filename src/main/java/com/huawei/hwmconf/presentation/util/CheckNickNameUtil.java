/*
 * Decides whether a join can go ahead with the given nickname, shows the nickname edit dialog, and
 * keeps a most-recent-first history of at most five nicknames in preferences. Preferences live in
 * the mjet_preferences file with the logged-in user's uuid appended. When there is no login state
 * or no uuid, the base file alone is used, so logged-in and anonymous users keep separate
 * histories and waiting-room names. checkNickName shows the dialog when the name is empty or the
 * changed flag is set, and hands the confirmed input to the caller's callback. Saving a name
 * through doSaveNickNameRecordLogic also stores it as the waiting-room nickname.
 */
package com.huawei.hwmconf.presentation.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.dialog.edit.EditDialog;
import com.huawei.hwmcommonui.ui.popup.dialog.edit.EditDialogBuilder;
import com.huawei.hwmconf.sdk.dao.impl.ConfSysDaoImpl;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.LoginStateInfo;

import java.util.ArrayList;
import java.util.List;

public class CheckNickNameUtil {
    /**
     * A boolean key in the base file, not the per-user file. When it is true, the next
     * checkNickName call with a non-empty name shows the dialog once and then clears the key.
     */
    public static final String NICKNAME_CHANGED = "nickname changed";

    public static final String NICKNAME_IN_WAITING_ROOM = "nickname_in_waiting_room";

    public static final String SAVED_NICK_NAMES = "saved nick names";

    public static final String TAG = "CheckNickNameUtil";

    /**
     * Returns true only when the name is non-empty and the changed flag is not set. A false return
     * means a dialog is showing, and the chosen name arrives later through hwmCallback.onSuccess
     * when the confirm button is pressed.
     */
    public static boolean checkNickName(Activity activity, String nickName, HwmCallback<String> hwmCallback) {
        if (TextUtils.isEmpty(nickName)) {
            // 获取设备名称
            String deviceName = DeviceUtil.getDeviceName(activity);
            // 弹窗设置昵称
            showNickNameDialog(activity, Utils.getResContext().getString(R.string.hwmconf_joinconf_your_nickname),
                    Utils.getResContext().getString(R.string.hwmconf_joinconf_input_your_nickname), "", deviceName,
                    false, ((dialog, button, position) -> {
                        String newNickName = ((EditDialog) dialog).getInput();
                        // The counter records "0" when the user kept the suggested device name and
                        // "1" when the user typed a different one.
                        Foundation.getUTHandle().addUTActionCounter("ut_event_name_alert_rename", "",
                                newNickName.equals(deviceName) ? "0" : "1");
                        hwmCallback.onSuccess(newNickName);
                        dialog.dismiss();
                    }));
            return false;
        } else {
            // 判断是否修改过昵称
            if (PreferenceUtils.read("mjet_preferences", NICKNAME_CHANGED, false, Utils.getApp())) {
                // 修改昵称弹窗
                showNickNameDialog(activity, Utils.getResContext().getString(R.string.hwmconf_joinconf_your_nickname),
                        Utils.getResContext().getString(R.string.hwmconf_joinconf_input_your_nickname),
                        Utils.getResContext().getString(R.string.hwmconf_joinconf_nickname_changed),
                        nickName, false, ((dialog, button, position) -> {
                            String newNickName = ((EditDialog) dialog).getInput();
                            Foundation.getUTHandle().addUTActionCounter("ut_event_confirm_name_alert_rename", "",
                                    newNickName.equals(nickName) ? "0" : "1");
                            hwmCallback.onSuccess(newNickName);
                            dialog.dismiss();
                        }));
                // The flag is cleared as soon as the dialog is shown, before the user confirms, so
                // this prompt appears only once each time the flag is set.
                PreferenceUtils.save("mjet_preferences", NICKNAME_CHANGED, false, Utils.getApp());
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * The history shown always comes from getNickNameListInPreference. Deleting an entry picks the
     * anonymous or per-user list from the login state at the moment of deletion. Input is capped
     * at 64 characters, and the save checkbox is added only when needSaveCB is true.
     */
    public static void showNickNameDialog(Activity activity, String title, String hint, String headMessage,
        String defaultValue, boolean needSaveCB, ButtonParams.OnDialogButtonClick onDialogButtonClick) {
        List<String> nickNameList = getNickNameListInPreference();

        EditDialogBuilder builder =
        new EditDialogBuilder(activity)
            .setTitle(title)
            .setTitlePosition(Gravity.CENTER)
            .setHint(hint)
            .setDefaultValue(defaultValue)
            .setHeadMessage(headMessage)
            .setHeadMessagePosition(Gravity.CENTER)
            .setShowInput(false)
            .setEditHistory(nickNameList, name -> doDeleteNickNameRecord(name, isAnonymousNickNameList()))
            .setMaxLength(64)
            .setTitleColor(R.color.hwmconf_dialog_title_gray)
            .setTitleSize(R.dimen.hwmconf_sp_20)
            .setTitleMargin(0, 0, 0, 0)
            .addAction(Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str), onDialogButtonClick);
            if (needSaveCB) {
                builder.addCheckboxBelow(Utils.getResContext().getString(R.string.hwmconf_change_nick_name_save),
                    false);
            }
        builder.show();
    }

    /**
     * Counts as anonymous when there is no login state or the state has no uuid.
     */
    private static boolean isAnonymousNickNameList() {
        LoginStateInfo info = NativeSDK.getLoginApi().getLoginStateInfo();
        return info == null || info.getUuid() == null;
    }

    public static void doDeleteNickNameRecord(String name, boolean useAnonymousDefaultList) {
        if (TextUtils.isEmpty(name)) {
            HCLog.e(TAG, "doDeleteNickNameRecord nickname is empty");
            return;
        }
        List<String> nickNameList;
        if (useAnonymousDefaultList) {
            nickNameList = getNickNameListInPreferenceAnonymous();
        } else {
            nickNameList = getNickNameListInPreference();
        }
        if (nickNameList == null || nickNameList.isEmpty()) {
            HCLog.e(TAG, "doDeleteNickNameRecord nickNameList is empty");
            return;
        }
        // Removes only the first equal entry. If the name is absent the list is unchanged, but it
        // is still written back.
        nickNameList.remove(name);
        String nickNames = GsonUtil.toJson(nickNameList);
        if (useAnonymousDefaultList) {
            PreferenceUtils.save("mjet_preferences", SAVED_NICK_NAMES, nickNames, Utils.getApp());
        } else {
            LoginStateInfo info = NativeSDK.getLoginApi().getLoginStateInfo();
            // For the per-user list, a missing login state aborts before anything is saved.
            if (info == null) {
                HCLog.e(TAG, "doDeleteNickNameRecord loginStateInfo is null");
                return;
            }
            PreferenceUtils.save("mjet_preferences" + info.getUuid(), SAVED_NICK_NAMES, nickNames, Utils.getApp());
        }
    }

    public static void doSaveNickNameRecord(String name) {
        if (TextUtils.isEmpty(name)) {
            HCLog.e(TAG, "doSaveNickNameRecord nickname is empty");
            return;
        }
        List<String> nickNameList = getNickNameListInPreference();
        LoginStateInfo info = NativeSDK.getLoginApi().getLoginStateInfo();
        // With no login state the name is not saved at all, neither to the history nor as the
        // waiting-room nickname.
        if (info == null) {
            return;
        }
        doSaveNickNameRecordLogic(nickNameList, name, info.getUuid());
    }

    public static void doSaveNickNameRecordLogic(List<String> nickNameList, String name, String uuid) {
        if (nickNameList == null) {
            nickNameList = new ArrayList<>();
        }
        // oldSize is read before any duplicate is removed, so a list that held five entries is
        // always cut to four before the new name is put in front. Saving c into [a,b,c,d,e] gives
        // [c,a,b,d,e]; saving f gives [f,a,b,c,d], and e is dropped.
        int oldSize = nickNameList.size();
        if (nickNameList.contains(name)) {
            nickNameList.remove(name);
        }
        if (oldSize < 5) {
            nickNameList.add(0, name);
        } else {
            nickNameList = nickNameList.subList(0, 4);
            nickNameList.add(0, name);
        }
        String nickNames = GsonUtil.toJson(nickNameList);
        PreferenceUtils.save("mjet_preferences" + uuid, SAVED_NICK_NAMES, nickNames, Utils.getApp());
        // The waiting-room name is written to the file chosen by the current login state, whatever
        // uuid the caller passed in.
        saveNicknameForWaitingRoom(name);
    }

    public static void doSaveNickNameRecordAnonymous(String name) {
        if (TextUtils.isEmpty(name)) {
            HCLog.e(TAG, "doSaveNickNameRecordAnonymous nickname is empty");
            return;
        }
        List<String> nickNameList = getNickNameListInPreferenceAnonymous();
        // An empty uuid makes doSaveNickNameRecordLogic write to the base file, which is the same
        // file getNickNameListInPreferenceAnonymous reads.
        doSaveNickNameRecordLogic(nickNameList, name, "");
    }

    public static void saveNickNameToDB(String name) {
        if (TextUtils.isEmpty(name)) {
            HCLog.e(TAG, "saveNicnKaneToDB return nickName empty");
            return;
        }
        // The save runs asynchronously; both the result and any error are only logged, and nothing
        // reaches the caller.
        ConfSysDaoImpl.getInstance(Utils.getApp()).saveNickName(name).subscribe(
            result -> HCLog.d(TAG, "saveNickName result:" + result),
            throwable -> HCLog.e(TAG, "doSaveNickNameRecord saveNickName " + throwable.toString()));
    }

    public static List<String> getNickNameListInPreference() {
        LoginStateInfo info = NativeSDK.getLoginApi().getLoginStateInfo();
        // A missing login state and a null uuid both fall back to the base file, which matches the
        // file used by anonymous saves.
        String nickNames = PreferenceUtils.read("mjet_preferences" + ((info == null || info.getUuid() == null)
                ? "" : info.getUuid()), SAVED_NICK_NAMES, "", Utils.getApp());
        return GsonUtil.fromJson(nickNames, List.class);
    }

    public static List<String> getNickNameListInPreferenceAnonymous() {
        String nickNames = PreferenceUtils.read("mjet_preferences", SAVED_NICK_NAMES, "", Utils.getApp());
        return GsonUtil.fromJson(nickNames, List.class);
    }

    public static String getNicknameInWaitingRoom() {
        LoginStateInfo info = NativeSDK.getLoginApi().getLoginStateInfo();
        // Reads from the same file that saveNicknameForWaitingRoom writes, chosen by the current
        // login state.
        return PreferenceUtils.read("mjet_preferences" + ((info == null || info.getUuid() == null)
            ? "" : info.getUuid()), NICKNAME_IN_WAITING_ROOM, "", Utils.getApp());
    }

    public static void saveNicknameForWaitingRoom(String name) {
        LoginStateInfo info = NativeSDK.getLoginApi().getLoginStateInfo();
        PreferenceUtils.save("mjet_preferences" + ((info == null || info.getUuid() == null) ? ""
            : info.getUuid()), NICKNAME_IN_WAITING_ROOM, name, Utils.getApp());
    }
}

/*
 * Decides when floating windows are shown or removed, reacting to EventBus events for app
 * foreground/background, screen off/unlock, image picker entry/exit and conference-end recording.
 * init must run before any event reaches it, and release stops delivery. All subscribers run on
 * the main thread, as does the dialog check, so the three flags are read and written only there.
 * isScreenOff and isEnterImagePicker block showing the window when the app goes to the background.
 * isOpenedRecord makes the recording prompt appear at most once per event.
 */
package com.huawei.hwmconf.presentation.view.floatwindow;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.conflogic.HwmConfOnRecordWhenEndConf;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.eventbus.ImagePickerState;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.eventbus.ApplicationState;
import com.huawei.hwmfoundation.eventbus.ScreenState;
import com.huawei.hwmfoundation.hook.annotation.TimeConsume;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShowHideFloatWindowHandle {
    public static final String TAG = ShowHideFloatWindowHandle.class.getSimpleName();

    public boolean isScreenOff = false;

    public boolean isOpenedRecord = false;

    public boolean isEnterImagePicker = false;

    /**
     * init EventBus
     */
    public void init() {
        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * release
     */
    public void release() {
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeApplicationState(ApplicationState appState) {
        // The foreground flag is stored before handling, so later handlers such as the unlock
        // branch read the current state.
        ConfUIConfig.getInstance().setForeground(appState.getState() == ApplicationState.State.FOREGROUND);
        if (appState.getState() == ApplicationState.State.BACKGROUND) {
            handleEnterBackground();
        } else {
            handleEnterForeground();
        }
    }

    /**
     * 后台处理
     */
    public final void handleEnterBackground() {
        // The background start time recorded next is what isBackgroundTimeShort compares against
        // when a floating window is tapped.
        HCLog.i(TAG, " handleEnterBackground ");
        // 刷新后台时间
        FloatWindowsManager.getInstance().setBackgroundStartTime();

        // While sharing, going to the background removes all floating windows. Otherwise a window
        // is shown unless the meeting screen is current, the screen is off, or the image picker is
        // open.
        if (NativeSDK.getConfShareApi().getSharingInfo() != null
                && NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()) {
            FloatWindowsManager.getInstance().removeAllFloatWindow(Utils.getApp());
        } else {
            if ((!(HCActivityManager.getInstance().getCurActivity() instanceof InMeetingView))
                    && !isScreenOff && !isEnterImagePicker) {
                FloatWindowsManager.getInstance().showFloatWindow();
            }
        }
    }

    /**
     * 前台处理
     */
    @TimeConsume(limit = 500)
    public final void handleEnterForeground() {
        HCLog.i(TAG, " handleEnterForeground ");
        // In the foreground, windows are either all removed when configured to hide, or shown only
        // while sharing and away from the meeting screen.
        if (ConfUIConfig.getInstance().isForegroundHideFloatView()) {
            FloatWindowsManager.getInstance().removeAllFloatWindow(Utils.getApp());
        } else {
            if (!(HCActivityManager.getInstance().getCurActivity() instanceof InMeetingView)
                    && NativeSDK.getConfShareApi().getSharingInfo() != null
                    && NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()) {
                FloatWindowsManager.getInstance().showFloatWindow();
            }
        }
    }

    /**
     * 录制结束提示
     *
     * @param param param
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showEndRecordDialog(HwmConfOnRecordWhenEndConf.Param param) {
        // The Rx interval emits ten ticks, at 200, 300 and so on up to 1100 ms, on the main
        // thread. The first tick that finds a non-meeting screen clears the flag and shows the
        // prompt. If the meeting screen stays current for all ten ticks, no prompt appears and the
        // flag stays true.
        isOpenedRecord = true;
        // 延迟200ms后每100ms检查一次（共10次），当前界面不是会中界面时弹出提示
        Observable.intervalRange(0, 10, 200, 100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    Activity activity = HCActivityManager.getInstance().getCurActivity();
                    // A null current activity also passes this instanceof test and is what gets
                    // passed to promptDialog.
                    if (!(activity instanceof InMeetingView) && isOpenedRecord) {
                        isOpenedRecord = false;
                        String promptTitle = Utils.getResContext().getString(R.string.hwmconf_record_prompt);
                        // isCreator equal to 1 selects the creator's wording, and any other value
                        // selects the non-creator text.
                        String promptMsg = param.isCreator == 1
                                ? Utils.getResContext().getString(R.string.hwmconf_record_end_show_msg)
                                : Utils.getResContext().getString(R.string.hwmconf_record_end_show_msg_not_scheduer);
                        String okBtn = Utils.getResContext().getString(R.string.hwmconf_record_end_i_know);
                        ConfUI.getInstance().getiBaseDailogHandle().promptDialog(promptTitle, promptMsg,
                                okBtn, (dialog, text, typeBtn) -> dialog.dismiss(), activity);
                    }
                }, throwable -> HCLog.e(TAG, throwable.toString()));
    }

    /**
     * 息屏、屏幕解锁
     *
     * @param screenState screenState
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeScreenState(ScreenState screenState) {
        // Null events or events with an empty action are ignored.
        if (screenState == null || TextUtils.isEmpty(screenState.action)) {
            return;
        }
        // Screen off only sets the flag, which suppresses showing the window in
        // handleEnterBackground.
        if (Intent.ACTION_SCREEN_OFF.equals(screenState.action)) {
            isScreenOff = true;
        }
        // Unlock clears the flag and, while in the background, shows the floating window directly,
        // without the sharing or current-screen checks.
        if (Intent.ACTION_USER_PRESENT.equals(screenState.action)) {
            isScreenOff = false;
            if (!ConfUIConfig.getInstance().isForeground()) {
                HCLog.i(TAG, "ACTION_USER_PRESENT in background");
                FloatWindowsManager.getInstance().showFloatWindow();
            }
        }
    }

    /**
     * 图片选择界面进入、退出状态监听
     *
     * @param imagePickerState imagePickerState
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeScreenState(ImagePickerState imagePickerState) {
        // This overload shares its name with the screen handler, and EventBus routes the two by
        // parameter type. The stored flag keeps the window hidden if the app goes to the
        // background while the picker is open.
        if (imagePickerState == null) {
            return;
        }
        isEnterImagePicker = imagePickerState.isEnterImagePicker();
    }
}

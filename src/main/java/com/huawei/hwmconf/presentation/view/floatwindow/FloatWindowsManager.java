/*
 * Creates, tracks and removes the overlay windows shown while a conference or call runs in the
 * background: audio, video, screen-share and control-pad windows, plus an annotation toolbar
 * manager. One shared instance registers on the default EventBus when constructed. Each create
 * method builds a view, gets its layout params from a matching factory, adds it through the cached
 * WindowManager, wraps view and factory in a FloatWindowModel, and registers a screen-orientation
 * listener in a shared list; each remove method undoes these steps and clears the model.
 * showFloatWindow checks overlay permission and then chooses between the conference and call
 * paths, and between audio and video windows. A separate sensor listener pushes device rotation to
 * the camera, and the permission helpers branch on the Android SDK level and on ROM detection
 * helpers.
 */
package com.huawei.hwmconf.presentation.view.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;

import com.huawei.hwmbiz.virtualbackground.GeneralWatchSelfEvent;
import com.huawei.hwmchat.util.CameraUtils;
import com.huawei.hwmconf.presentation.ApplicationObserver;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.constant.Constants.ViewType;
import com.huawei.hwmconf.presentation.eventbus.RotateScreenEvent;
import com.huawei.hwmconf.presentation.interactor.ConfRoleStrategyFactory;
import com.huawei.hwmconf.presentation.util.InMeetingUtils;
import com.huawei.hwmconf.presentation.util.RotationUtil;
import com.huawei.hwmconf.presentation.view.floatwindow.factory.AudioFloatWindowParamFactory;
import com.huawei.hwmconf.presentation.view.floatwindow.factory.ControlPadFloatWindowParamFactory;
import com.huawei.hwmconf.presentation.view.floatwindow.factory.FloatWindowParamFactory;
import com.huawei.hwmconf.presentation.view.floatwindow.factory.ScreenShareFloatWindowParamFactory;
import com.huawei.hwmconf.presentation.view.floatwindow.factory.VideoFloatWindowParamFactory;
import com.huawei.hwmconf.sdk.util.ConfRoleUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.eventbus.ApplicationState;
import com.huawei.hwmfoundation.eventbus.FloatWindowState;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.SecurityUtils;
import com.huawei.hwmfoundation.utils.rom.HuaweiUtils;
import com.huawei.hwmfoundation.utils.rom.MeizuUtils;
import com.huawei.hwmfoundation.utils.rom.MiuiUtils;
import com.huawei.hwmfoundation.utils.rom.OppoUtils;
import com.huawei.hwmfoundation.utils.rom.RomUtils;
import com.huawei.hwmfoundation.utils.rom.VivoUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 悬浮窗管理器
 * 1. 如果是视频，显示视频悬浮窗
 * 2. 如果是音频，显示音频悬浮窗
 */
public class FloatWindowsManager {
    public static final String TAG = FloatWindowsManager.class.getSimpleName();

    /**
     * Starting value of mMyVideoRotation, used before setVideoOrient has run; the camera listener
     * compares each new rotation against the stored value.
     */
    private static final int MY_VIDEO_ROTATION_DEFAULT = -1;

    /**
     * Created lazily by the synchronized getInstance; the public constructor still allows other
     * instances, and each of them also registers on EventBus.
     */
    public static volatile FloatWindowsManager mInstance = null;

    /**
     * Built once by initOrientationEventListener and reused. removeVideoFloatWindow only disables
     * it, so a later video window enables the same object again.
     */
    public OrientationEventListener cameraOrientationEventListener;

    /**
     * Each model field serves as the "window exists" flag: create methods do nothing while it is
     * non-null, and remove methods and the query methods test it before touching the view.
     */
    public FloatWindowModel<AudioFloatWindowView> audioFloatWindowModel;
    public FloatWindowModel<VideoFloatWindowView> videoFloatWindowModel;
    public FloatWindowModel<ScreenShareFloatWindowView> screenShareFloatWindowModel;
    public FloatWindowModel<ControlPadFloatWindowView> controlPadFloatWindowModel;
    /**
     * Replaced only through createAnnotToolbarManager, which destroys any previous manager first
     * so that at most one is held.
     */
    public AnnotationWinManager annotToolbarManager;

    /**
     * Filled on the first getWindowManager call that has a non-null context, from the application
     * context, and then shared by every create and remove call.
     */
    public WindowManager mWindowManager;
    /**
     * Reset to false by removeAllScreenShareFloatWindow; otherwise changed only through
     * setEnableAudioShare.
     */
    public boolean isEnableAudioShare = false;
    //声明该变量，表示有无视频邀请等操作，即音频悬浮窗icon右下角提示图标,true: 邀请打开视频 0 关闭 1 打开
    public boolean haveAddVideoPrompt = false;

    /**
     * Last rotation handed to the camera; the sensor listener skips a rotation equal to this value
     * so the camera is not reoriented twice for the same position.
     */
    public int mMyVideoRotation = MY_VIDEO_ROTATION_DEFAULT;
    /**
     * Copy-on-write list, so subscribeRotateScreenEvent can loop over it while create and remove
     * calls add or drop listeners on the same thread without causing a concurrent-modification
     * failure.
     */
    public final List<OrientationEventListener> floatingOrientationChangeListeners = new CopyOnWriteArrayList<>();
    /**
     * Last configuration orientation seen by createOrientationChangeListener or by one of the
     * listeners it builds.
     */
    public int screenOrientation;
    /**
     * Zero until setBackgroundStartTime runs; isBackgroundTimeShort measures from this moment.
     */
    public long backgroundStartTime = 0;
    /**
     * Raw sensor degree from the previous camera-listener callback; -1 before the first reading.
     */
    public int mLastDegree = -1;

    /**
     * Synchronized so that two threads calling at the same time cannot each build an instance and
     * register it twice on EventBus.
     */
    public static synchronized FloatWindowsManager getInstance() {
        if (mInstance == null) {
            mInstance = new FloatWindowsManager();
        }
        return mInstance;
    }

    public FloatWindowsManager() {
        // Registration is needed for the three @Subscribe methods to receive events; nothing in
        // this class unregisters the instance.
        EventBus.getDefault().register(this);
    }

    /**
     * Reacts only to the close-and-end action: it ends the call or leaves the conference, then
     * removes the audio and video windows. Screen-share and control-pad windows stay in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeFloatWindowState(FloatWindowState floatWindowState) {
        if (floatWindowState == null) {
            return;
        }
        String action = floatWindowState.action;
        if ("close_float_window_and_end_conf_action".equals(action)) {
            endCallOrLeaveConf();
            removeAllFloatWindow(Utils.getApp());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeRotateScreenEvent(RotateScreenEvent rotateScreenEvent) {
        // The value passed is the configuration orientation, not sensor degrees. Each listener
        // built by createOrientationChangeListener ignores its argument and reads the
        // configuration again, so this call only forces a re-layout check on rotation events.
        if (!floatingOrientationChangeListeners.isEmpty()) {
            int orientation = Utils.getApp().getResources().getConfiguration().orientation;
            for (OrientationEventListener orientationEventListener : floatingOrientationChangeListeners) {
                orientationEventListener.onOrientationChanged(orientation);
            }
        }
    }

    /**
     * Both branches can run when the app is in a call and in a conference at once. Both requests
     * are asynchronous and return before the result arrives. Only a failed leave is logged as an
     * error and reported with its error value.
     */
    public final void endCallOrLeaveConf() {
        if (PrivateNativeSDK.getPrivateCallApi().isInCall()) {
            PrivateNativeSDK.getPrivateCallApi().endCall(new SdkCallback<Void>() {
                @Override
                public void onSuccess(Void result) {

                }

                @Override
                public void onFailed(SDKERR reason) {

                }
            });
        }

        if (NativeSDK.getConfMgrApi().isInConf()) {
            NativeSDK.getConfCtrlApi().leaveConf(new SdkCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    HCLog.i(TAG, " leaveConf onSuccess ");
                }

                @Override
                public void onFailed(SDKERR reason) {
                    HCLog.e(TAG, " leaveConf onFailed ");
                    Foundation.getUTHandle().addUTLeaveConf(reason.getValue(), false);
                }
            });
        }
    }

    /**
     * 通用的rom权限申请
     */
    public final void commonROMPermissionApplyInternal(final Activity instance, int requestCode) {
        // Opens the system settings screen where the user grants this package permission to draw
        // over other apps. The result arrives in the activity's onActivityResult with requestCode.
        final Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + instance.getPackageName()));
        SecurityUtils.safeStartActivityForResult(instance, intent, requestCode);
    }

    /**
     * Builds the window with the same steps as the other create methods: view, factory, model,
     * params, addView, then the orientation listener. It does nothing while a control-pad window
     * already exists or when the context is null.
     */
    public void createControlPadFloatWindow(Context context, ControlPadFloatType type) {
        HCLog.i(TAG, " enter createControlPadFloatWindow ");
        WindowManager windowManager = getWindowManager(context);
        if (controlPadFloatWindowModel == null && windowManager != null) {
            ControlPadFloatWindowView window = new ControlPadFloatWindowView(context, type);
            FloatWindowParamFactory<ControlPadFloatWindowView> factory = new ControlPadFloatWindowParamFactory(window);
            // The model is stored before addView so that the factory stays with it, ready to
            // rebuild the params when the screen rotates.
            controlPadFloatWindowModel = new FloatWindowModel<>(window, factory);
            WindowManager.LayoutParams params = factory.create(context);
            window.setParams(params);
            try {
                // addView can throw when the overlay permission or the display is missing. The
                // model is then cleared so that the next call can try again, and no listener is
                // registered.
                windowManager.addView(window, params);
            } catch (WindowManager.BadTokenException | WindowManager.InvalidDisplayException e) {
                HCLog.e(TAG, " createControlPadFloatWindow error : " + e);
                controlPadFloatWindowModel = null;
                return;
            }
            window.setKeepScreenOn(true);
            // The listener is registered only after a successful add, so each listener in the
            // shared list belongs to a window that is attached.
            OrientationEventListener orientationEventListener = createOrientationChangeListener(context, controlPadFloatWindowModel);
            floatingOrientationChangeListeners.add(orientationEventListener);
            HCLog.i(TAG, " leave createControlPadFloatWindow controlPadFloatWindowModel : " + controlPadFloatWindowModel);
        }
    }

    /**
     * callTime is the number of seconds already elapsed, passed to the view so its timer starts
     * from that value.
     */
    public void createAudioFloatWindow(Context context, long callTime) {
        HCLog.i(TAG, " enter createAudioFloatWindow ");
        WindowManager windowManager = getWindowManager(context);
        if (audioFloatWindowModel == null && windowManager != null) {
            AudioFloatWindowView window = new AudioFloatWindowView(context, callTime);
            FloatWindowParamFactory<AudioFloatWindowView> factory = new AudioFloatWindowParamFactory(window);
            audioFloatWindowModel = new FloatWindowModel<>(window, factory);
            WindowManager.LayoutParams params = factory.create(context);
            window.setParams(params);
            try {
                windowManager.addView(window, params);
            } catch (WindowManager.BadTokenException | WindowManager.InvalidDisplayException e) {
                HCLog.e(TAG, " createAudioFloatWindow error : " + e);
                audioFloatWindowModel = null;
                return;
            }
            window.setKeepScreenOn(true);
            OrientationEventListener orientationEventListener = createOrientationChangeListener(context, audioFloatWindowModel);
            floatingOrientationChangeListeners.add(orientationEventListener);
            // Only the audio and video paths report appear and disappear to the floating-window
            // handle; screen-share and control-pad windows do not.
            ConfUI.getFloatingWindowHandle().onFloatingWindowDidAppear();
            HCLog.i(TAG, " leave createAudioFloatWindow audioFloatWindowModel : " + audioFloatWindowModel);
        }
    }

    /**
     * Unlike the other create methods, a second call while the window exists does not return
     * quietly: it restarts the existing screen-share window.
     */
    public void createScreenShareFloatWindow(Context context) {
        HCLog.i(TAG, " enter createScreenShareFloatWindow ");
        WindowManager windowManager = getWindowManager(context);
        if (screenShareFloatWindowModel == null && windowManager != null) {
            ScreenShareFloatWindowView window = new ScreenShareFloatWindowView(context);
            FloatWindowParamFactory<ScreenShareFloatWindowView> factory = new ScreenShareFloatWindowParamFactory(window);
            screenShareFloatWindowModel = new FloatWindowModel<>(window, factory);
            WindowManager.LayoutParams params = factory.create(context);
            window.setParams(params);
            // Here keep-screen-on is set before addView, while the audio, video and control-pad
            // paths set it only after a successful add.
            window.setKeepScreenOn(true);
            try {
                windowManager.addView(window, params);
            } catch (WindowManager.BadTokenException | WindowManager.InvalidDisplayException e) {
                HCLog.e(TAG, " createScreenShareFloatWindow error : " + e);
                return;
            }
            OrientationEventListener orientationEventListener = createOrientationChangeListener(context, screenShareFloatWindowModel);
            floatingOrientationChangeListeners.add(orientationEventListener);
            HCLog.i(TAG, " leave createScreenShareFloatWindow screenShareFloatWindowModel : " + screenShareFloatWindowModel);
        } else if (screenShareFloatWindowModel != null) {
            ScreenShareFloatWindowView window = screenShareFloatWindowModel.getWindow();
            window.restartScreenShareFloatWindow();
            HCLog.i(TAG, " leave createScreenShareFloatWindow screenShareFloatWindowModel : " + screenShareFloatWindowModel + " , restart ");
        }
    }

    /**
     * isCanHideBottomView, isWaitingStatus and type are passed to the view unchanged; type also
     * decides below whether a multi-stream scan starts.
     */
    public void createVideoFloatWindow(Context context, boolean isCanHideBottomView,
                                       boolean isWaitingStatus, ViewType type) {
        HCLog.i(TAG, " enter createVideoFloatWindow ");
        WindowManager windowManager = getWindowManager(context);
        if (videoFloatWindowModel == null && windowManager != null) {
            VideoFloatWindowView window = new VideoFloatWindowView(context, isCanHideBottomView,
                    isWaitingStatus, type);
            FloatWindowParamFactory<VideoFloatWindowView> factory = new VideoFloatWindowParamFactory(window);
            videoFloatWindowModel = new FloatWindowModel<>(window, factory);
            WindowManager.LayoutParams params = factory.create(context);
            window.setParams(params);
            try {
                windowManager.addView(window, params);
            } catch (WindowManager.BadTokenException | WindowManager.InvalidDisplayException e) {
                HCLog.e(TAG, " createVideoFloatWindow error : " + e);
                videoFloatWindowModel = null;
                return;
            }
            window.setKeepScreenOn(true);
            // Paired with removeListener in removeVideoFloatWindow.
            window.addListener();
            // Only the video window starts camera rotation tracking, because only video sends the
            // local camera picture.
            initOrientationEventListener(context);
            // Waiting-room, data and pre-conference waiting views do not start the multi-stream
            // scan; every other view type does.
            if (type != ViewType.WAIT_ROOM && type != ViewType.DATA && type != ViewType.WAIT_BEFORE_CONF) {
                startMultiStreamScanRequest();
            }
            OrientationEventListener orientationEventListener = createOrientationChangeListener(context, videoFloatWindowModel);
            floatingOrientationChangeListeners.add(orientationEventListener);
            ConfUI.getFloatingWindowHandle().onFloatingWindowDidAppear();
            HCLog.i(TAG, " leave createVideoFloatWindow videoFloatWindowModel : " + videoFloatWindowModel);
        }
    }

    public void initOrientationEventListener(Context context) {
        if (cameraOrientationEventListener == null) {
            // SENSOR_DELAY_UI sets the rate of sensor updates. The listener reads mLastDegree and
            // mMyVideoRotation from the enclosing manager, so state survives when the listener is
            // enabled again.
            cameraOrientationEventListener = new OrientationEventListener(context, SensorManager.SENSOR_DELAY_UI) {

                @Override public void onOrientationChanged(int orientation) {
                    if (ORIENTATION_UNKNOWN == orientation) {
                        return; // Unknown, ignore
                    }

                    // Raw degrees are mapped to coarse orientation values, so small tilts inside
                    // one orientation do not trigger work.
                    int oldOritation = LayoutUtil.getOrientation(mLastDegree);
                    int newOritation = LayoutUtil.getOrientation(orientation);
                    // Updated before the comparison result is used, so the next callback compares
                    // against this reading even when this one is skipped.
                    mLastDegree = orientation;
                    // Goes on only when the coarse orientation changed, or whenever the previous
                    // value maps to -1.
                    if (oldOritation != newOritation || oldOritation == -1) {
                        int rotation = RotationUtil.getRotation(orientation);
                        if (rotation == mMyVideoRotation) {
                            return;
                        }
                        // In magic-window mode the display rotation is used instead of the sensor
                        // rotation, and it is applied only when it differs from the stored
                        // rotation.
                        if (LayoutUtil.isUseMagicWindow(context)) {
                            int displayRotation = LayoutUtil.getDisplayRotation(context);
                            if (mMyVideoRotation != displayRotation) {
                                setVideoOrient(displayRotation);
                            }
                        } else {
                            setVideoOrient(rotation);
                        }

                    }
                }
            };
        }
        // On devices without an orientation sensor the listener is disabled, so the camera keeps
        // whatever rotation it last had.
        if (cameraOrientationEventListener.canDetectOrientation()) {
            HCLog.i(TAG, "Can detect orientation");
            cameraOrientationEventListener.enable();
        } else {
            HCLog.i(TAG, "Cannot detect orientation");
            cameraOrientationEventListener.disable();
        }
    }

    /**
     * The stored value is the rotation before mobileOrientationChanged may replace it with a fixed
     * rotation. The next sensor comparison therefore uses the requested rotation, not the one
     * applied to the camera.
     */
    public final void setVideoOrient(int rotation) {
        mMyVideoRotation = rotation;
        mobileOrientationChanged(mMyVideoRotation);
    }

    public void createAnnotToolbarManager() {
        HCLog.i(TAG, " enter createAnnotToolbarManager");
        // Destroying the previous manager first means repeated calls leave exactly one toolbar
        // manager.
        removeAnnotToolbarManager();
        annotToolbarManager = new AnnotationWinManager();
        HCLog.i(TAG, " leave createAnnotToolbarManager");
    }

    public void showAnnotationToolbar() {
        HCLog.i(TAG, " enter showAnnotationToolbar ");
        if (annotToolbarManager != null) {
            annotToolbarManager.showAnnotationToolbar();
        }
        HCLog.i(TAG, " leave showAnnotationToolbar ");
    }

    public void removeAnnotToolbarManager() {
        HCLog.i(TAG, " enter removeAnnotToolbarManager ");
        if (annotToolbarManager != null) {
            annotToolbarManager.destroy();
            annotToolbarManager = null;
        }
        HCLog.i(TAG, " leave removeAnnotToolbarManager ");
    }

    /**
     * Both refresh methods do nothing while no video window exists.
     */
    public void refreshVideoFloatWinView() {
        if (videoFloatWindowModel != null) {
            videoFloatWindowModel.getWindow().refreshView();
        }
    }

    public void refreshLocalFloatWinView() {
        if (videoFloatWindowModel != null) {
            videoFloatWindowModel.getWindow().refreshLocalView();
        }
    }

    /**
     * The view is released before it is detached. removeViewImmediate detaches it at once rather
     * than on a later layout pass. The finally block unregisters the listener and clears the model
     * even when release or removal throws, so a later create call can build a new window.
     */
    public void removeScreenShareFloatWindow(Context context) {
        HCLog.i(TAG, " enter removeScreenShareFloatWindow screenShareFloatWindowModel : " + screenShareFloatWindowModel);
        if (screenShareFloatWindowModel != null) {
            try {
                screenShareFloatWindowModel.getWindow().onRelease();
                WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                windowManager.removeViewImmediate(screenShareFloatWindowModel.getWindow());
            } catch (Exception e) {
                HCLog.e(TAG, " removeScreenShareFloatWindow error : " + e);
            } finally {
                unregisterScreenOrientationChangeListener(screenShareFloatWindowModel.getListener());
                screenShareFloatWindowModel = null;
                HCLog.i(TAG, " leave removeScreenShareFloatWindow ");
            }
        }
    }

    public void removeAllScreenShareFloatWindow(Context context) {
        HCLog.i(TAG, "enter removeAllScreenShareFloatWindow ");
        // Audio sharing is switched off before the window is removed, so isEnableAudioShare
        // reports false from here on.
        isEnableAudioShare = false;
        removeScreenShareFloatWindow(context);
        removeAnnotToolbarManager();
        HCLog.i(TAG, "leave removeAllScreenShareFloatWindow ");
    }

    /**
     * A null context returns null, and each create method then does nothing. Once cached, the
     * manager is returned for any later context.
     */
    public final WindowManager getWindowManager(Context context) {
        if (context == null) {
            return null;
        }
        if (mWindowManager == null) {
            mWindowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }
        return mWindowManager;
    }

    public void resetAudioFloatWindowCallTime() {
        HCLog.i(TAG, " enter resetAudioFloatWindowCallTime audioFloatWindowModel : " + audioFloatWindowModel);
        if (audioFloatWindowModel != null) {
            // Restarts the audio window's call timer; it does nothing while no audio window
            // exists.
            audioFloatWindowModel.getWindow().resetCallTime();
            HCLog.i(TAG, " leave resetAudioFloatWindowCallTime ");
        }
    }

    /**
     * Same cleanup order as removeScreenShareFloatWindow, but using the cached WindowManager and
     * removeView. The finally block clears the model and the listener whatever happens in the try
     * block.
     */
    public void removeControlPadFloatWindow(Context context) {
        HCLog.i(TAG, " enter removeControlPadFloatWindow controlPadFloatWindowModel : " + controlPadFloatWindowModel);
        if (controlPadFloatWindowModel != null) {
            try {
                WindowManager windowManager = getWindowManager(context);
                controlPadFloatWindowModel.getWindow().onRelease();
                windowManager.removeView(controlPadFloatWindowModel.getWindow());
            } catch (Exception e) {
                HCLog.e(TAG, " removeControlPadFloatWindow error : " + e);
            } finally {
                unregisterScreenOrientationChangeListener(controlPadFloatWindowModel.getListener());
                controlPadFloatWindowModel = null;
                HCLog.i(TAG, " leave removeControlPadFloatWindow ");
            }
        }
    }

    public void removeAudioFloatWindow(Context context) {
        HCLog.i(TAG, " enter removeAudioFloatWindow audioFloatWindowModel : " + audioFloatWindowModel);
        if (audioFloatWindowModel != null) {
            try {
                WindowManager windowManager = getWindowManager(context);
                audioFloatWindowModel.getWindow().onRelease();
                windowManager.removeView(audioFloatWindowModel.getWindow());
                // Inside the try block, so the disappear callback is skipped when release or
                // removeView throws, even though the model is still cleared.
                ConfUI.getFloatingWindowHandle().onFloatingWindowDidDisappear();
            } catch (Exception e) {
                HCLog.i(TAG, " removeAudioFloatWindow error : " + e);
            } finally {
                unregisterScreenOrientationChangeListener(audioFloatWindowModel.getListener());
                audioFloatWindowModel = null;
                HCLog.i(TAG, " leave removeAudioFloatWindow ");
            }
        }
    }

    /**
     * Records the current configuration orientation, then builds a listener on the application
     * context with the default sensor rate. Each sensor callback moves to the main thread,
     * compares the configuration orientation with the model's, and on a difference asks the
     * model's factory for new params and updates the window layout. Example: the model holds
     * portrait and the device turns to landscape; the first callback after the configuration
     * changes re-lays the window, and later callbacks return early until the orientation changes
     * again.
     */
    public final OrientationEventListener createOrientationChangeListener(Context context, FloatWindowModel floatWindowModel) {
        screenOrientation = Utils.getApp().getResources().getConfiguration().orientation;
        HCLog.i(TAG, " enter createOrientationChangeListener floatWindowModel : " + floatWindowModel + " , screenOrientation : " + screenOrientation + " , window : " + (floatWindowModel == null ? null : floatWindowModel.getWindow()));
        OrientationEventListener screenOrientationChangeListener = new OrientationEventListener(Utils.getApp()) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Sensor callbacks may arrive off the main thread, while WindowManager layout
                // changes must run on it.
                HwmContext.getInstance().runOnMainThread(() -> {
                    if (floatWindowModel == null) {
                        HCLog.w(TAG, " createOrientationChangeListener floatWindowModel is null ");
                        return;
                    }
                    int screenOrientationNew = Utils.getApp().getResources().getConfiguration().orientation;
                    // The sensor fires many times per second; this check limits real work to
                    // actual changes of configuration orientation.
                    if (screenOrientationNew == floatWindowModel.getOrientation()) {
                        return;
                    }
                    screenOrientation = screenOrientationNew;
                    // Stored before the layout update, so a failing update is not retried for the
                    // same orientation.
                    floatWindowModel.setOrientation(screenOrientationNew);
                    // The factory computes size and position from the current screen, which lets
                    // each window type set its own landscape and portrait geometry.
                    WindowManager.LayoutParams params = floatWindowModel.getFactory().create(context);
                    HCLog.i(TAG, " onOrientationChanged window : " + floatWindowModel.getWindow()
                            + "screenOrientation : " + screenOrientation
                            + " , width : " + (params == null ? " -1 " : params.width)
                            + " , height : " + (params == null ? " -1 " : params.height)
                            + " , x : " + (params == null ? " -1 " : params.x)
                            + " , y : " + (params == null ? " -1 " : params.y));
                    try {
                        floatWindowModel.getWindow().setParams(params);
                        WindowManager windowManager = (WindowManager) Utils.getResContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                        // Uses a WindowManager obtained from the resource context here, not the
                        // cached mWindowManager.
                        windowManager.updateViewLayout((View) floatWindowModel.getWindow(), params);
                    } catch (Exception e) {
                        HCLog.e(TAG, " createOrientationChangeListener error : " + e);
                    }
                });
            }
        };
        // Enabled at once, so the listener runs even before the caller adds it to the shared list.
        screenOrientationChangeListener.enable();
        if (floatWindowModel != null) {
            // Stored on the model so the matching remove method can find and disable this exact
            // listener.
            floatWindowModel.setListener(screenOrientationChangeListener);
            floatWindowModel.setOrientation(screenOrientation);
        }
        HCLog.i(TAG, " leave createOrientationChangeListener floatWindowModel : " + floatWindowModel + " , screenOrientationChangeListener : " + screenOrientationChangeListener);
        return screenOrientationChangeListener;
    }

    /**
     * Removes the listener from the shared list and stops its sensor updates; a null listener is
     * ignored.
     */
    public final void unregisterScreenOrientationChangeListener(OrientationEventListener orientationEventListener) {
        HCLog.i(TAG, " enter unregisterScreenOrientationChangeListener : " + orientationEventListener);
        if (orientationEventListener != null) {
            floatingOrientationChangeListeners.remove(orientationEventListener);
            orientationEventListener.disable();
        }
    }

    /**
     * Unlike the other remove methods, this one detaches the view before releasing it. It also
     * disables the camera orientation listener but keeps the object, so
     * initOrientationEventListener can enable it again later.
     */
    public void removeVideoFloatWindow(Context context) {
        HCLog.i(TAG, " enter removeVideoFloatWindow videoFloatWindowModel : " + videoFloatWindowModel);
        if (videoFloatWindowModel != null) {
            try {
                WindowManager windowManager = getWindowManager(context);
                windowManager.removeView(videoFloatWindowModel.getWindow());
                videoFloatWindowModel.getWindow().onRelease();
                videoFloatWindowModel.getWindow().removeListener();
                if (cameraOrientationEventListener != null) {
                    cameraOrientationEventListener.disable();
                }
                ConfUI.getFloatingWindowHandle().onFloatingWindowDidDisappear();
            } catch (Exception e) {
                HCLog.i(TAG, " removeVideoFloatWindow error : " + e);
            } finally {
                unregisterScreenOrientationChangeListener(videoFloatWindowModel.getListener());
                videoFloatWindowModel = null;
                HCLog.i(TAG, " leave removeVideoFloatWindow ");
            }
        }
    }

    /**
     * Removes only the audio and video windows; the screen-share and control-pad windows have
     * their own remove methods.
     */
    public void removeAllFloatWindow(Context context) {
        removeAudioFloatWindow(context);
        removeVideoFloatWindow(context);
    }

    /**
     * The mode checks only test whether a model exists, which the create methods set before
     * addView and clear when addView fails.
     */
    public boolean isVideoFloatMode() {
        return videoFloatWindowModel != null;
    }

    /**
     * Returns false when no video window exists; otherwise the view decides.
     */
    public boolean isShowDataInFloatWindow() {
        if (videoFloatWindowModel != null) {
            return videoFloatWindowModel.getWindow().isShowDataInFloatWindow();
        }
        return false;
    }

    public boolean isAudioFloatMode() {
        return audioFloatWindowModel != null;
    }

    // Check悬浮权限
    public boolean checkPermission(Context context) {
        boolean result = true;
        // Below Android M, the first matching vendor ROM check wins. Android M and above, or an
        // unmatched ROM, goes to commonROMPermissionCheck. Example: a device below M that matches
        // the second ROM check uses that check only.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && RomUtils.checkIsMiuiRom()) {
            result = checkMiuiPermission(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && RomUtils.checkIsMeizuRom()) {
            result = checkMeizuPermission(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && RomUtils.checkIsHuaweiRom()) {
            result = checkHuaweiPermission(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && RomUtils.checkIsOppoRom()) {
            result = oppoROMPermissionCheck(context);
        } else {
            result = commonROMPermissionCheck(context);
        }
        HCLog.i(TAG, "checkFloatWindowPermission: " + result);
        return result;
    }

    public final boolean commonROMPermissionCheck(Context context) {
        // One ROM family uses its own check at every SDK level.
        if (RomUtils.checkIsMeizuRom()) {
            return checkMeizuPermission(context);
        } else {
            boolean actionResult = false;
            // On older ROMs of this vendor, the vendor check is tried first and canDrawOverlays
            // serves as a fallback from Android M on. Below M with no other rule, permission is
            // assumed.
            if (RomUtils.checkIsVivoRomLowerThanV4()) {
                actionResult = vivoPermissionCheck(context);
                if (!actionResult && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    actionResult = Settings.canDrawOverlays(context);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                actionResult = Settings.canDrawOverlays(context);
            } else {
                //如果版本号小于23，默认就是有悬浮窗权限
                actionResult = true;
            }
            return actionResult;
        }
    }

    public final boolean checkHuaweiPermission(Context context) {
        return HuaweiUtils.checkFloatWindowPermission(context);
    }

    public final boolean checkMiuiPermission(Context context) {
        return MiuiUtils.checkFloatWindowPermission(context);
    }

    public final boolean checkMeizuPermission(Context context) {
        return MeizuUtils.checkFloatWindowPermission(context);
    }

    /**
     * Each of these helpers only forwards to its ROM helper's permission check.
     */
    public final boolean vivoPermissionCheck(Context context) {
        return VivoUtils.checkFloatWindowPermission(context);
    }

    /**
     * 设备Oppo rom权限检测
     */
    public final boolean oppoROMPermissionCheck(Context context) {
        return OppoUtils.checkFloatWindowPermission(context);
    }

    // 申请悬浮权限
    public void applyPermission(Activity instance, int requestCode) {
        HCLog.i(TAG, "enter apply floatwindow permission ");
        // A null activity is logged and ignored, because the permission screens need an activity
        // to start from.
        if (instance == null) {
            HCLog.e(TAG, "applyPermission activity is null ");
            return;
        }
        // Below M only the four ROMs checked here get a request screen, and requestCode is not
        // used; on other ROMs below M nothing happens.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (RomUtils.checkIsMiuiRom()) {
                miuiROMPermissionApply(instance);
            } else if (RomUtils.checkIsMeizuRom()) {
                meizuROMPermissionApply(instance);
            } else if (RomUtils.checkIsHuaweiRom()) {
                huaweiROMPermissionApply(instance);
            } else if (RomUtils.checkIsOppoRom()) {
                oppoROMPermissionApply(instance);
            }
        } else {
            commonROMPermissionApply(instance, requestCode);
        }
    }

    /**
     * 华为厂商
     */
    public final void huaweiROMPermissionApply(Context context) {
        HuaweiUtils.applyPermission(context);
    }

    /**
     * 魅族厂商
     */
    public final void meizuROMPermissionApply(Context context) {
        MeizuUtils.applyPermission(context);
    }

    /**
     * 小米厂商
     */
    public final void miuiROMPermissionApply(Context context) {
        MiuiUtils.applyMiuiPermission(context);
    }

    /**
     * OPPO厂商弹窗权限申请
     */
    public final void oppoROMPermissionApply(Context context) {
        OppoUtils.applyOppoPermission(context);
    }

    public final void commonROMPermissionApply(Activity activity, int requestCode) {
        // At M and above, one ROM family uses its own request screen; otherwise the standard
        // overlay settings screen opens. An exception from starting it is caught and logged.
        if (RomUtils.checkIsMeizuRom()) {
            meizuROMPermissionApply(activity);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    commonROMPermissionApplyInternal(activity, requestCode);
                } catch (Exception e) {
                    HCLog.e(TAG, " commonROMPermissionApply Exception");
                }
            }
        }
    }

    /**
     * Only 1 turns the prompt on; any other value, not just 0, turns it off.
     */
    public void openOrCloseFloatingWindowPrompt(int addOrCancle) {
        HCLog.i(TAG, " enter openOrCloseFloatWindowPrompt: " + addOrCancle + ". (0 is close, 1 is open)");
        if (addOrCancle == 1) {
            haveAddVideoPrompt = true;
        } else {
            haveAddVideoPrompt = false;
        }
        // The flag is kept even when no audio window exists, so it can be read later; only an
        // existing audio window is updated right away.
        if (audioFloatWindowModel == null) {
            return;
        }
        audioFloatWindowModel.getWindow().setInviteOperateImageVisibility(haveAddVideoPrompt ? View.VISIBLE : View.GONE);
    }

    /**
     * The audio window takes precedence. When both windows exist, only the audio window is
     * updated.
     */
    public void setInviteOperateImageVisibility(int visible) {
        if (audioFloatWindowModel != null) {
            audioFloatWindowModel.getWindow().setInviteOperateImageVisibility(visible);
        } else if (videoFloatWindowModel != null) {
            videoFloatWindowModel.getWindow().setInviteOperateImageVisibility(visible);
        }
    }

    public void refreshInviteOperateImageVisibility() {
        // Shows the invite marker when isShowTips finds any pending item, and hides it otherwise.
        setInviteOperateImageVisibility(isShowTips() ? View.VISIBLE : View.GONE);
    }

    public final boolean isShowTips() {
        // Returns true as soon as any one item is pending: camera invite, share invite, record
        // change, record request, breakout help or join invite, or a microphone invite type.
        // Otherwise it returns false.
        if (ConfUIConfig.getInstance().isInviteCamera()) {
            return true;
        }
        if (ConfUIConfig.getInstance().isInviteShare()) {
            return true;
        }
        if (ConfUIConfig.getInstance().isRecordChanged()) {
            return true;
        }
        if (ConfUIConfig.getInstance().isRequestRecord()) {
            return true;
        }
        if (isShowBreakoutConfTips()) {
            return true;
        }
        if (ConfUIConfig.getInstance().getInviteOpenMicType() != null) {
            return true;
        }
        return false;
    }

    public final boolean isShowBreakoutConfTips() {
        // True when either a help request or an invite to join a breakout conference has been
        // received.
        return ConfUIConfig.getInstance().getReceivedHelpRequest() != null
                || ConfUIConfig.getInstance().getReceivedInviteJoinBreakoutConf() != null;
    }

    public boolean hadAddVideoPrompt() {
        return haveAddVideoPrompt;
    }

    public void showFloatWindow() {
        // 判断悬浮窗权限
        if (!checkPermission(Utils.getApp())) {
            return;
        }
        // 确定是否在会议中显示悬浮窗
        if (NativeSDK.getConfMgrApi().isInConf()) {
            showFloatWindowConf();
            return;
        }
        // 确定是否在呼叫中显示悬浮窗
        if (PrivateNativeSDK.getPrivateCallApi().isInCall()) {
            showFloatWindowCall();
        }
    }

    // ================= 会议相关悬浮窗 start =====================================
    public final void showFloatWindowConf() {
        HCLog.i(TAG, " showFloatWindowConf ");
        // 1. 判断会议是否允许观众加入，或会议处于暂停
        boolean isMultiPartNeedConnection = NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin();
        boolean isPaused = NativeSDK.getConfStateApi().getConfIsPaused();
        // Hides the multi-party view for audience members when audience joining is not allowed or
        // the conference is paused. Example: an audience member in a paused conference with
        // joining allowed gives true || true, so the value is true.
        boolean isHideMultiPart = ConfUIConfig.getInstance().isAudience()
                && (!isMultiPartNeedConnection || isPaused);

        // 2. 是否为等候室角色或需隐藏的观众
        boolean isWaitingRoom = ConfRoleUtil.isWaitingRoleSelf() || isHideMultiPart;

        // 3. 是否会议分享中且在后台
        boolean isSharingAndInBackground = NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()
                && ApplicationObserver.getInstance().getAppState() == ApplicationState.State.BACKGROUND;

        // 4. 是否已连接会议
        boolean isConnectConf = NativeSDK.getConfStateApi().getConfIsConnected();

        // 非等候室且未连接会议，或后台共享中时，不创建悬浮窗
        if ((!isWaitingRoom && !isConnectConf) || isSharingAndInBackground) {
            // Waiting-room users get a window even before the conference connects. Other users
            // need a connection, and no window is created while sharing runs with the app in the
            // background.
            HCLog.i(TAG, " showFloatWindowConf conf is not connect or is screen share ");
            return;
        }

        // 如果当前为语音模式，创建语音悬浮窗
        ConfBaseInfo confBaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        // Missing meeting info counts as a video conference; isShowVideoConfView then decides from
        // that flag whether the video view applies. If it does not, an audio window is used.
        if (!InMeetingUtils.isShowVideoConfView(confBaseInfo == null || confBaseInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO)) {
            if (isAudioFloatMode()) {
                HCLog.i(TAG, " createAudioFloatWindow now is already in audio float window mode ");
                return;
            }
            long startTime = ConfUIConfig.getInstance().getStartTime();
            long currentTime = System.currentTimeMillis();

            // Start and current times are in milliseconds, so dividing by 1000 gives whole
            // seconds. Example: a start 125,400 ms earlier gives 125.
            createAudioFloatWindow(Utils.getApp(), (currentTime - startTime) / 1000);
            return;
        }

        if (isVideoFloatMode()) {
            HCLog.i(TAG, " createVideoFloatWindow now is already in video float window mode ");
            return;
        }
        ViewType viewType = ConfUIConfig.getInstance().getViewType();
        // 等候室且未连接会议
        if (isWaitingRoom && !NativeSDK.getConfStateApi().getConfIsConnected()) {
            // A waiting-room user who is not yet connected gets the pre-conference waiting view,
            // whatever view type was configured.
            viewType = ViewType.WAIT_BEFORE_CONF;
        }

        // The role-specific strategy decides how the video window is created for this view type.
        ConfRoleStrategyFactory.getStrategy().createVideoFloatWindow(viewType);
    }
    // ================= 会议相关悬浮窗 end ======================================

    // ================= 呼叫相关悬浮窗 start =====================================
    public final void showFloatWindowCall() {
        // 1. 呼叫是否已接通
        if (!PrivateNativeSDK.getPrivateCallApi().isCallConnected()) {
            // No window is shown for a call that is not yet connected.
            return;
        }
        // 2. 判断电话类型是否为视频呼叫
        boolean isVideoCall = PrivateNativeSDK.getPrivateCallApi().isVideoCall();
        // 3. 音频呼叫，创建音频悬浮窗
        if (!isVideoCall) {
            if (isAudioFloatMode()) {
                HCLog.i(TAG, " createAudioFloatWindow now is already in audio float window mode ");
                return;
            }
            long startTime = ConfUIConfig.getInstance().getStartTime();
            long currentTime = System.currentTimeMillis();
            createAudioFloatWindow(Utils.getApp(), (currentTime - startTime) / 1000);
            return;
        }
        // 4. 视频模式
        if (isVideoFloatMode()) {
            HCLog.i(TAG, " createVideoFloatWindow now is already in video float window mode ");
            return;
        }
        // Calls use the plain video view, with the bottom view not hideable and the waiting status
        // off.
        createVideoFloatWindow(Utils.getApp(), false, false, ViewType.VIDEO);
    }
    // ================= 呼叫相关悬浮窗 end ======================================

    public void startMultiStreamScanRequest() {
        // Does nothing while no video window exists.
        if (isVideoFloatMode()) {
            videoFloatWindowModel.getWindow().startMultiStreamScanRequest();
        }
    }

    public final void mobileOrientationChanged(int rotation) {
        // When automatic camera direction is off, the sensor rotation is replaced by the fixed
        // rotation before the camera is updated.
        if (!RotationUtil.isAutoCameraDirection()) {
            rotation = RotationUtil.getFixedRotation();
        }
        CameraUtils.modifyCameraOrient(rotation);
    }

    public boolean isBackgroundTimeShort() {
        long currentTime = System.currentTimeMillis();
        // True only within 6000 ms after setBackgroundStartTime. Example: set at T, checked at
        // T+4000 gives true, at T+7000 gives false. If the time was never set, the gap since 0 is
        // far above 6000, so the result is false.
        return currentTime > backgroundStartTime && currentTime - backgroundStartTime < (long) 6000;
    }

    public void setBackgroundStartTime() {
        this.backgroundStartTime = System.currentTimeMillis();
    }

    public boolean isEnableAudioShare() {
        // The getter and setter log every access.
        HCLog.i(TAG, " isEnableAudioShare : " + isEnableAudioShare);
        return isEnableAudioShare;
    }

    public void setEnableAudioShare(boolean enableAudioShare) {
        HCLog.i(TAG, " setEnableAudioShare : " + enableAudioShare);
        isEnableAudioShare = enableAudioShare;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberGeneralWatchSelfEvent(GeneralWatchSelfEvent generalWatchSelfEvent) {
        refreshLocalFloatWinView();
    }


    /**
     * Pairs a window with the factory that builds its layout params, so the orientation listener
     * can rebuild them on rotation. listener and orientation are filled in by
     * createOrientationChangeListener after construction.
     */
    public static class FloatWindowModel<T extends FloatWindowInterface> {
        /**
         * 悬浮窗对象
         */
        public final T window;
        /**
         * 悬浮窗布局参数工厂
         */
        public final FloatWindowParamFactory<T> factory;
        /**
         * 旋转监听
         */
        public OrientationEventListener listener;



        /**
         * 方向
         */
        public int orientation;

        /**
         * window and factory are fixed for the model's lifetime; listener and orientation start
         * unset until createOrientationChangeListener fills them in.
         */
        public FloatWindowModel(T window, FloatWindowParamFactory<T> factory) {
            this.window = window;
            this.factory = factory;
        }

        public T getWindow() {
            return window;
        }

        public FloatWindowParamFactory<T> getFactory() {
            return factory;
        }

        public OrientationEventListener getListener() {
            return listener;
        }

        public void setListener(OrientationEventListener listener) {
            this.listener = listener;
        }

        public int getOrientation() {
            return orientation;
        }

        public void setOrientation(int orientation) {
            this.orientation = orientation;
        }

    }

}

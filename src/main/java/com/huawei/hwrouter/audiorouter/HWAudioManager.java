/*
 * Keeps an app's call audio on a chosen output as wired and Bluetooth headsets connect and
 * disconnect, and tells registered listeners when the output changes. One shared instance, from
 * getInstance and set up once by init, registers a broadcast receiver. Its handlers update the
 * connection flags in RouterChangeHelper and ask AudioDirector for the resulting output code.
 * While isInCall is true they also apply that output through AudioRouteChangeWithMode and notify
 * listeners. setInCall picks a strategy by mode and runs its start or end on a single worker
 * thread; call-state, recording and focus callbacks re-apply the route after short delays on
 * timers or plain threads. Most public entry points do nothing, or return -1 or false, until init
 * has run.
 */
package com.huawei.hwrouter.audiorouter;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.huawei.hwrouter.audiorouter.command.DeviceConcreteCommand;
import com.huawei.hwrouter.audiorouter.command.DeviceInvoker;
import com.huawei.hwrouter.audiorouter.command.DeviceReceiver;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * State lives in public mutable fields shared by the broadcast receiver, the telephony listener,
 * the single worker executor and several delayed threads and timers; only the two listener lists
 * are guarded by a lock.
 */
public class HWAudioManager {

    /**
     * Prefix for this class's log lines; the trailing space separates it from the message text.
     */
    public static final String TAG = "HWAudioManager ";

    /**
     * Broadcast action names added to the receiver's IntentFilter in
     * registerOutputDevicesChangeObserver.
     */
    public static final String ACTION_ACTIVE_DEVICE_CHANGED = "android.bluetooth.headset.profile.action.ACTIVE_DEVICE_CHANGED";

    public static final String SCO_AUDIO_STATE_CHANGED = "android.media.SCO_AUDIO_STATE_CHANGED";

    public static final String AUDIO_STATE_CHANGED = "android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED";

    /**
     * Permission name sent to permission listeners and checked for this process in
     * getBluetoothConnectPermission.
     */
    public static final String BLUETOOTH_PERMISSION = "android.permission.BLUETOOTH_CONNECT";

    /**
     * Lazily created shared instance, built under the class lock in getInstance.
     */
    public static HWAudioManager mHWAudioManager = null;

    public Context mContext;

    public AudioDirector audioDirector;

    public RouterChangeHelper mRouterChangeHelper;

    public AudioManager audioManager;

    public PhoneStateListener phoneStateListener;

    public AudioManager.AudioRecordingCallback audioRecordingCallback;

    /**
     * Session id of the app's own VOICE_COMMUNICATION recording, or 0 when none is known. The
     * recording callback is registered only when it is non-zero, and unregistering resets it to 0.
     */
    public int curAudioSessionId;

    /**
     * Cleared by unregisterAudioRecordingListener so that a registration still waiting out its
     * two-second delay skips adding the callback.
     */
    public boolean isNeedRegisterRecordListener;

    /**
     * Set once by init, before innerInit runs; the guarded public methods return early while it is
     * false.
     */
    public boolean hasInit = false;

    /**
     * Updated on the caller's thread before the strategy task is queued. The broadcast handlers
     * read it to decide whether to apply and announce a new output or only update connection
     * state.
     */
    public boolean isInCall = false;

    /**
     * A single thread, so strategy start and end tasks run one at a time in the order they were
     * submitted.
     */
    private final ExecutorService mSetInCallExecutor = Executors.newSingleThreadExecutor();

    /**
     * Set by PlayAudioStrategy. While true, BlueToothThread and the wired-unplug path use
     * setBluetoothA2dpOn instead of enableBluetooth(1) or the command invoker.
     */
    public boolean isPlayingAudio = false;

    /**
     * Mode saved by prepareCaptureAudio(true) and restored by prepareCaptureAudio(false); it stays
     * MODE_NORMAL until the first save.
     */
    public int lastAudioMode = AudioManager.MODE_NORMAL;

    public boolean needRestartBluetooth = false;

    /**
     * Bluetooth major device classes ignored for routing. contains boxes the int argument to
     * Integer, so a device whose getMajorDeviceClass() equals WEARABLE matches.
     */
    public static final Vector AUDIO_ROUTER_BLACK_LIST = new Vector() {
        {
            add(BluetoothClass.Device.Major.WEARABLE);
        }
    };

    public AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener;

    /**
     * Set by AudioFocusChangeListener on any change other than AUDIOFOCUS_GAIN during a call; a
     * later gain then restores the route. Nothing in this class sets it back to false.
     */
    public boolean isAudioFocusChanged = false;

    /**
     * Set when another session starts a VOICE_COMMUNICATION recording, and cleared once the app's
     * own session is again the only recording.
     */
    public boolean isAudioRecordingChanged = false;

    /**
     * Receivers told of output changes. add accepts duplicates, so a receiver added twice is
     * notified twice.
     */
    public List<AudioRouterChangeReceiver> routerChangeListeners =
            new ArrayList<AudioRouterChangeReceiver>();

    /**
     * Listeners asked to check BLUETOOTH_CONNECT before Bluetooth routing; guarded by the same
     * lock as routerChangeListeners.
     */
    public List<IAudioRouterEventListener> permissionListeners =
            new ArrayList<>();

    /**
     * Guards both listener lists. Notifications iterate a copy of routerChangeListeners while
     * holding this lock, and the lock is reentrant, so a callback may add or remove receivers on
     * the same thread without disturbing the loop.
     */
    public final Object mRouterChangeLock = new Object();

    // 在接电话或拨打电话时，要忽略SCO的断开消息，避免切换音频输出时使用3
    public boolean needIgnoreSCODisconnect = false;

    /**
     * Last call state seen from either the telephony listener or onAppCallStateChanged. Both drop
     * a repeated state before it reaches handleCallState.
     */
    public int mLastPhoneCallState = TelephonyManager.CALL_STATE_IDLE;

    /**
     * Creation is synchronized on the class, so concurrent first calls still produce one object.
     * The instance needs init before most of its methods do anything.
     */
    public static HWAudioManager getInstance() {
        synchronized (HWAudioManager.class) {
            if (null == mHWAudioManager) {
                mHWAudioManager = new HWAudioManager();
            }

            return mHWAudioManager;
        }
    }

    /**
     * Registers the receiver for headset and bluetooth changes.
     */
    public final void registerOutputDevicesChangeObserver() {
        LogUI.i(TAG, "registerOutputDevicesChangeObserver");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SCO_AUDIO_STATE_CHANGED);
        intentFilter.addAction("android.bluetooth.headset.action.STATE_CHANGED");
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.addAction(ACTION_ACTIVE_DEVICE_CHANGED);
        intentFilter.addAction(AUDIO_STATE_CHANGED);
        // Registered on the application context with BLUETOOTH as the broadcast permission, so
        // only senders holding it are delivered. mContext must already be set; innerInit sets it
        // before calling this.
        mContext.getApplicationContext().registerReceiver(headsetAndBluetoothReceiver,
                intentFilter, "android.permission.BLUETOOTH", null);
    }

    /**
     * Drops a null intent or an empty action, then passes each handled action to its handler.
     * Filtered actions without a case fall to default and are ignored.
     */
    public final BroadcastReceiver headsetAndBluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null == intent) {
                LogUI.e(TAG, "intent is null return ");
                return;
            }
            LogUI.i(TAG, "headsetAndBluetoothReceiver : " + intent);
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                LogUI.e(TAG, "action is null or 0-length return ");
                return;
            }
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    HWAudioManager.this.handleStateChanged(intent);
                    break;
                case Intent.ACTION_HEADSET_PLUG:
                    HWAudioManager.this.handleHeadsetPlug(intent);
                    break;
                case SCO_AUDIO_STATE_CHANGED:
                    HWAudioManager.this.handleScoStateChanged(intent);
                    break;
                case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED:
                    HWAudioManager.this.handleConnectionStateChanged(intent);
                    break;
                case ACTION_ACTIVE_DEVICE_CHANGED:
                    HWAudioManager.this.handleActiveDeviceChanged(intent);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Adds the call state listener.
     */
    public final void registerPhoneStateListener() {
        // Returns without listening whenever ableToListenPhoneState is false, for example for any
        // app targeting Android 12 or later. In that case the call state reaches handleCallState
        // only through onAppCallStateChanged.
        if (!ableToListenPhoneState()) {
            LogUI.e(TAG, "registerPhoneStateListener failed, do not have phone permission in" +
                    " manifest");
            return;
        }
        // phoneStateListener is assigned by a runnable that innerInit posts to the main looper, so
        // this must run after that post has executed.
        TelephonyManager telephonyManager =
                (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (null != telephonyManager) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * Removes the call state listener.
     */
    public final void unregisterPhoneStateListener() {
        if (!ableToListenPhoneState()) {
            LogUI.e(TAG, "unregisterPhoneStateListener failed, do not have phone permission in" +
                    " manifest");
            return;
        }
        TelephonyManager telephonyManager =
                (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (null != telephonyManager) {
            // Passing LISTEN_NONE with the same listener object stops its call-state callbacks.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    /**
     * Resets the recording state and creates the callback once. It then waits two seconds on a new
     * thread and looks up the app's VOICE_COMMUNICATION session. The callback is registered only
     * if that id is non-zero and no unregister call has cleared isNeedRegisterRecordListener in
     * the meantime. Below N nothing happens.
     */
    public final void registerAudioRecordingListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LogUI.i(TAG, "registerAudioRecordingListener");
            isAudioRecordingChanged = false;
            curAudioSessionId = 0;
            isNeedRegisterRecordListener = true;
            if (null == audioRecordingCallback) {
                audioRecordingCallback = new AudioManager.AudioRecordingCallback() {
                    @Override
                    public void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
                        super.onRecordingConfigChanged(configs);
                        handleOnRecordingConfigChanged(configs);
                    }
                };
            }
            Thread registerAudioRecordingThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The lookup runs only after this pause, so a session opened within the
                        // two seconds is found; an interrupt just logs and proceeds to the lookup
                        // early.
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        LogUI.e(TAG, "thread sleep");
                    }
                    if ((null != audioManager) && (0 == curAudioSessionId)) {
                        curAudioSessionId = getCurAudioSessionId();
                        LogUI.i(TAG, "registerAudioRecording id:" + curAudioSessionId);
                        if ((0 != curAudioSessionId) && (isNeedRegisterRecordListener)) {
                            audioManager.registerAudioRecordingCallback(audioRecordingCallback, null);
                        }
                    }
                }
            });
            registerAudioRecordingThread.start();
        }
    }

    /**
     * Worked trace with curAudioSessionId 42. A list holding only session 42, after the flag was
     * set, calls handleInCallState and clears the flag. A list with a VOICE_COMMUNICATION entry
     * for session 77 sets the flag. A lone entry for 42 while the flag is clear, or an empty list,
     * changes nothing.
     */
    public final void handleOnRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
        if (configs == null) {
            LogUI.e(TAG, "configs is empty");
            return;
        }
        if (1 == configs.size() && configs.get(0).getClientAudioSessionId() == curAudioSessionId) {
            // 监听到自己释放录音了
            if (isAudioRecordingChanged) {
                LogUI.i(TAG, "onRecordingConfigChanged: release");
                handleInCallState();
                isAudioRecordingChanged = false;
            }
        } else {
            // Only the first foreign VOICE_COMMUNICATION entry matters, so the loop stops at it.
            for (int i = 0; i < configs.size(); i++) {
                if ((MediaRecorder.AudioSource.VOICE_COMMUNICATION == configs.get(i)
                        .getClientAudioSource()) && (configs
                        .get(i).getClientAudioSessionId() != curAudioSessionId)) {
                    LogUI.i(TAG, "onRecordingConfigChanged: loss");
                    isAudioRecordingChanged = true;
                    break;
                }
            }
        }
    }

    /**
     * Returns the session id of the first active VOICE_COMMUNICATION recording. It returns 0 when
     * there is none or the platform is below N, and callers treat 0 as no session. audioManager
     * must already be set.
     */
    public final int getCurAudioSessionId() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            List<AudioRecordingConfiguration> configurations =
                    audioManager.getActiveRecordingConfigurations();
            if (configurations.isEmpty()) {
                LogUI.e(TAG, "getCurAudioSessionId configurations empty");
                return 0;
            }
            for (int i = 0; i < configurations.size(); i++) {
                if (MediaRecorder.AudioSource.VOICE_COMMUNICATION == configurations.get(i)
                        .getClientAudioSource()) {
                    return configurations.get(i).getClientAudioSessionId();
                }
            }
        }
        return 0;
    }

    public final void unregisterAudioRecordingListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Clearing this first makes a pending delayed registration skip its callback.
            isNeedRegisterRecordListener = false;
            // The callback is unregistered only when a session id was found, which is the same
            // condition under which it was registered.
            if ((null != audioManager) && (0 != curAudioSessionId)) {
                LogUI.i(TAG, "unregisterAudioRecordingListener");
                audioManager.unregisterAudioRecordingCallback(audioRecordingCallback);
                curAudioSessionId = 0;
            }
        }
    }

    /**
     * Whether the call state can be listened to.
     *
     * @return true if the listener may be registered
     */
    public final boolean ableToListenPhoneState() {
        // Example: targetSdkVersion 31 (S) gives false. Target 30 on an API 23+ device gives true
        // without reading the manifest. Below M the answer depends on READ_PHONE_STATE being
        // declared in the manifest.
        int targetSdkVersion = mContext.getApplicationInfo().targetSdkVersion;
        if (targetSdkVersion >= Build.VERSION_CODES.S) {
            LogUI.i(TAG, "do not ableToListenPhoneState in android 12+");
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return true;
        }
        return CustomUtil.hasPermissionInManifest(mContext, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Method desc: init the context and set the default route.
     * 
     * @param context  the context
     * @param loudSpeakMode initial output mode; a negative value uses the current speakerphone setting
     */
    public void init(Context context, int loudSpeakMode) {
        LogUI.i(TAG, "init : loudSpeakMode == " + loudSpeakMode);
        // A second init is ignored, so the context and loudSpeakMode of the first call stay in
        // effect.
        if (hasInit) {
            LogUI.e(TAG, "init : hasInit == true, loudSpeakMode == " + loudSpeakMode);
            return;
        }

        // hasInit is true before innerInit finishes its asynchronous parts, the profile-proxy
        // query and the posted listener creation. Guarded methods may therefore run while those
        // are still pending.
        hasInit = true;
        innerInit(context, loudSpeakMode);
    }

    /**
     * @param logger the logger to use
     */
    public void setLogger(IAudioRouterLogger logger) {
        // A null logger is ignored.
        if (null != logger) {
            LogUI.init(logger);
        }
    }

    /**
     * Method desc: add a hwrouter change listener
     * 
     * @param receiver receiver
     */
    public void addRouterChangeListener(AudioRouterChangeReceiver receiver) {
        // Null receivers are ignored. remove takes out only the first matching entry, so a
        // receiver added twice needs two removals.
        if (null == receiver) {
            return;
        }

        synchronized (mRouterChangeLock) {
            LogUI.i(TAG, "addRouterChangeListener :" + routerChangeListeners.add(receiver)
                    + " now number is : " + routerChangeListeners.size());
            return;
        }
    }

    /**
     * Method desc:remove the hwrouter change listener
     * 
     * @param receiver receiver
     */
    public void removeRouterChangeListener(AudioRouterChangeReceiver receiver) {
        if (null == receiver) {
            return;
        }

        synchronized (mRouterChangeLock) {
            LogUI.i(TAG, "removeRouterChangeListener :" + routerChangeListeners.remove(receiver)
                    + " now number is : " + routerChangeListeners.size());
            return;
        }
    }

    /**
     * @param listener listener
     */
    public void addPermissionListener(IAudioRouterEventListener listener) {
        if (null == listener) {
            return;
        }
        synchronized (mRouterChangeLock) {
            LogUI.i(TAG, "addPermissionListener :" + permissionListeners.add(listener)
                    + " now number is : " + permissionListeners.size());
        }
    }

    /**
     * @param listener listener
     */
    public void removePermissionListener(IAudioRouterEventListener listener) {
        if (null == listener) {
            return;
        }
        synchronized (mRouterChangeLock) {
            LogUI.i(TAG, "removePermissionListener :" + permissionListeners.remove(listener)
                    + " now number is : " + permissionListeners.size());
        }
    }

    /**
     * Method desc: get current audio router
     * 
     * @return current output
     */
    public int getAudioRouter() {
        // Returns -1 before init. Callers in this class treat -1 as no output and skip applying or
        // announcing it.
        if (!hasInit) {
            LogUI.e(TAG, "getAudioRouter : hasInit == true, so return!");
            return -1;
        }

        return audioDirector.getAudioRouter();
    }

    /**
     * Method desc: get current audio router for we
     * 
     * @return current output
     */
    public int getAudioRouterForWe() {
        if (!hasInit) {
            LogUI.e(TAG, "getAudioRouterForWe : hasInit == true, so return!");
            return -1;
        }

        int output = audioDirector.getAudioRouter();
        LogUI.i(TAG, "getAudioRouterForWe : output === " + output);
        return output;
    }

    /**
     * Method desc:change audio router, handle Notifys user click button
     */
    public void changeAudioRouter() {
        if (!hasInit) {
            LogUI.e(TAG, "changeAudioRouter : hasInit == true, so return!");
            return;
        }

        // userClickForChange gives the next output; a result of -1 is neither applied nor
        // announced.
        int output = audioDirector.userClickForChange();
        LogUI.i(TAG, "changeAudioRouter : output === " + output);
        if (-1 == output) {
            return;
        }

        // The new output is applied first, then each receiver is told, iterating over a snapshot
        // taken under the lock.
        AudioRouteChangeWithMode(output);
        synchronized (mRouterChangeLock) {
            for (AudioRouterChangeReceiver receiver
                    : new ArrayList<AudioRouterChangeReceiver>(routerChangeListeners)) {
                receiver.onAudioRouterChanged(output);
            }
        }
    }

    /**
     * Method desc: change audio router for we, handle Notifys user click button
     */
    public void changeAudioRouterForWe() {
        if (!hasInit) {
            LogUI.e(TAG, "changeAudioRouterForWe : hasInit == true, so return!");
            return;
        }

        // Takes the same steps as changeAudioRouter(): step the director, apply, notify. Only the
        // log text differs.
        int output = audioDirector.userClickForChange();
        LogUI.i(TAG, "changeAudioRouterForWe : output === " + output);
        if (-1 == output) {
            return;
        }

        AudioRouteChangeWithMode(output);
        synchronized (mRouterChangeLock) {
            for (AudioRouterChangeReceiver receiver
                    : new ArrayList<AudioRouterChangeReceiver>(routerChangeListeners)) {
                receiver.onAudioRouterChanged(output);
            }
        }
    }

    /**
     * Method desc: specify the needspeaker mode and change audio router, handle Notifys user click
     * button
     *
     * @param needSpeaker the need speaker
     */
    public void changeAudioRouter(boolean needSpeaker) {
        if (!hasInit) {
            LogUI.e(TAG, "changeAudioRouter : hasInit == true, so return! needSpeaker = "
                    + needSpeaker);
            return;
        }

        // Cases: with needSpeaker true, output 0 is re-applied and announced unchanged, and any
        // other valid output takes one changeAudioRouter step. With needSpeaker false, output 0
        // takes one step and other outputs are left alone. An output of -1 only logs.
        int output = getAudioRouter();
        LogUI.i(TAG, "changeAudioRouter : output === " + output + ", needSpeaker = " + needSpeaker);
        // Output 0 is the value setRouter lists when the speakerphone is on.
        if (needSpeaker) {
            if (0 == output) {
                AudioRouteChangeWithMode(output);
                synchronized (mRouterChangeLock) {
                    for (AudioRouterChangeReceiver name
                            : new ArrayList<AudioRouterChangeReceiver>(routerChangeListeners)) {
                        name.onAudioRouterChanged(output);
                    }
                }
            } else if (0 != output && -1 != output) {
                changeAudioRouter();
            } else {
                LogUI.i(TAG, "changeAudioRouter : output === " + output + ", logic exception");
            }
        } else {
            if (0 == output || -1 == output) {
                if (0 == output) {
                    changeAudioRouter();
                } else {
                    LogUI.i(TAG, "changeAudioRouter : output === " + output + ", logic exception");
                }
            } else {
                LogUI.i(TAG, "not speaker mode, no need change");
            }
        }
    }

    /**
     * Method desc: whether wire earphone is insert or not
     * 
     * @return true if wire hs connected
     */
    public boolean isWireHeadSetConnected() {
        if (!hasInit) {
            LogUI.e(TAG, "isWireHeadSetConnected : hasInit == true, so return!");
            return false;
        }

        return mRouterChangeHelper.isWireHeadSetConnected();
    }

    /**
     * Method desc: whether bluetooth headset is insert or not.
     * 
     * @return true if bluetooth headset is connected
     */
    public boolean isBluetoothHeadSetConnected() {
        if (!hasInit) {
            LogUI.e(TAG, "isBluetoothHeadSetConnected : hasInit == true, so return!");
            return false;
        }

        return mRouterChangeHelper.isBluetoothHeadSetConnected();
    }

    /**
     *
     * @param setInCall setInCall
     */
    @Deprecated
    public void setInCall(boolean setInCall) {
        if (!hasInit) {
            LogUI.e(TAG, "setInCall : hasInit == true, so return!");
            return;
        }
        this.setInCall(0, setInCall);
    }

    /**
     * Mode 1 selects playback, 2 recording, any other value a call. The repeat check compares only
     * isInCall, not mode: after setInCall(1, true), setInCall(0, true) is dropped. The next
     * setInCall(x, false) then runs the end of the strategy for x.
     */
    public void setInCall(final int mode, final boolean setInCall) {
        if (!hasInit) {
            LogUI.e(TAG, "setInCall : hasInit == true, so return!");
            return;
        }
        LogUI.i(TAG, "current setInCall status is : " + isInCall + ", input setInCall status is : "
                + setInCall + ", input mode :" + mode);

        // A repeated state is ignored. isInCall changes on the caller's thread, but the strategies
        // run one at a time, in order, on a single worker thread.
        if (isInCall == setInCall) {
            LogUI.i(TAG, "setInCall current setInCall status is same as input, so return!");
            return;
        }

        // Flipping the flag before queueing lets the next call's repeat check see the new value at
        // once, even while earlier tasks are still waiting on the worker.
        isInCall = setInCall;
        mSetInCallExecutor.execute(new Runnable() {
            @Override
            public void run() {
                handleSetInCallTask(mode, setInCall);
            }
        });
    }

    /**
     * Creates a fresh strategy for each task. The strategies hold no fields of their own, so start
     * and end need not share an instance.
     */
    public final void handleSetInCallTask(int mode, boolean setInCall) {
        IAudioStrategy audioStrategy;
        switch (mode) {
            case 1:
                audioStrategy = new PlayAudioStrategy();
                break;
            case 2:
                audioStrategy = new RecordAudioStrategy();
                break;
            default:
                audioStrategy = new CallAudioStrategy();
                break;
        }

        if (setInCall) {
            // Before the strategy starts, permission listeners are asked to check
            // BLUETOOTH_CONNECT, but only when the adapter is on and the platform is S or later.
            checkBluetoothPermission();
            audioStrategy.start();
        } else {
            audioStrategy.end();
        }
    }

    public interface IAudioStrategy {
        void start();

        void end();
    }

    public class CallAudioStrategy implements IAudioStrategy {
        @Override
        public void start() {
            // Order: the recording listener is armed first, then invalidate re-applies and
            // announces the current output, then the mode switches to MODE_IN_COMMUNICATION, then
            // focus is requested.
            registerAudioRecordingListener();
            invalidate();
            setAudioMode(true);
            setAudioFocus(true);
        }

        @Override
        public void end() {
            unregisterAudioRecordingListener();
            // On end the speakerphone goes off. If output 3, the value setRouter lists for a
            // connected Bluetooth headset, is current and a headset is still connected,
            // setBluetoothA2dpOn runs before the mode returns to MODE_NORMAL and focus is
            // abandoned.
            audioManager.setSpeakerphoneOn(false);
            if (isBluetoothHeadSetConnected() &&
                    3 == audioDirector.getAudioRouter()) {
                mRouterChangeHelper.setBluetoothA2dpOn();
            }
            setAudioMode(false);
            setAudioFocus(false);
        }
    }

    public class PlayAudioStrategy implements IAudioStrategy {
        @Override
        public void start() {
            // Marks playback without touching mode or focus; invalidate re-applies and announces
            // the current output. end only clears the flag.
            isPlayingAudio = true;
            invalidate();
        }

        @Override
        public void end() {
            isPlayingAudio = false;
        }
    }

    public class RecordAudioStrategy implements IAudioStrategy {

        @Override
        public void start() {
            // Recording changes neither mode nor focus. It only calls enableBluetooth(1) on start
            // and setBluetoothA2dpOn on end, and only while a Bluetooth headset is connected and
            // the output is 3.
            if (isBluetoothHeadSetConnected() &&
                    3 == audioDirector.getAudioRouter()) {
                mRouterChangeHelper.enableBluetooth(1);
            }
        }

        @Override
        public void end() {
            if (isBluetoothHeadSetConnected()
                    && 3 == audioDirector.getAudioRouter()) {
                mRouterChangeHelper.setBluetoothA2dpOn();
            }
        }
    }

    public class AudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int focusChange) {
            LogUI.i(TAG, "onAudioFocusChange:" + focusChange);
            // Focus changes are ignored outside a call.
            if (!isInCall) {
                return;
            }
            // A gain restores the route only after an earlier loss. Because the flag is not reset
            // here, each later gain in the same or a following call repeats that restore.
            if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                if (isAudioFocusChanged) {
                    handleInCallState();
                }
            } else {
                isAudioFocusChanged = true;
            }
        }
    }

    /**
     * Runs when the adapter turns on; only during a call does it lead to the permission check.
     */
    public final void onBlueToothStateOn() {
        if (isInCall) {
            checkBluetoothPermission();
        }
    }

    /**
     * checkUserPermission does nothing below S, so this is a no-op on older platforms even when
     * Bluetooth is on.
     */
    public final void checkBluetoothPermission() {
        if (isBluetoothStateOn()) {
            checkUserPermission();
        }

    }

    /**
     * Returns false on devices without a Bluetooth adapter.
     */
    public final boolean isBluetoothStateOn() {
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (null == adapter) {
            return false;
        }

        return adapter.isEnabled();
    }

    public boolean getIsPlayingAudio() {
        return isPlayingAudio;
    }

    public final void setAudioMode(boolean isInCallMode) {
        // A failed setMode is caught and only logged, so the caller goes on with its remaining
        // steps.
        try {
            // Set mode to MODE_IN_COMMUNICATION or MODE_NORMAL
            if (isInCallMode) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            } else {
                audioManager.setMode(AudioManager.MODE_NORMAL);
            }
        } catch (Exception exception) {
            LogUI.i(TAG, "setAudioMode failed : " + exception.getLocalizedMessage());
        }
    }

    /**
     * Method desc: invalidate audio router, handle invalidate the response to keep current audio
     * router the same
     */
    public void invalidate() {
        if (!hasInit) {
            LogUI.e(TAG, "invalidate : hasInit == true, so return!");
            return;
        }

        // Re-applies the current output unchanged and announces it; notifyToBusiness drops the
        // announcement when the output is -1.
        int output = audioDirector.getAudioRouter();
        LogUI.i(TAG, "invalidate, output === " + output);

        AudioRouteChangeWithMode(output);
        notifyToBusiness(true, output);
    }

    // AudioFocus
    public final void setAudioFocus(boolean setFocus) {
        // Focus is requested for STREAM_VOICE_CALL as AUDIOFOCUS_GAIN_TRANSIENT with no listener,
        // and a failed request is only logged. On release, platforms below Ice Cream Sandwich
        // abandon, request and abandon again. Devices whose model string contains the checked
        // value request and then abandon; all others simply abandon. Exceptions are logged and
        // swallowed.
        try {
            if (setFocus) {
                if (audioManager.requestAudioFocus(null, AudioManager.STREAM_VOICE_CALL,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
                    LogUI.i(TAG, " Rsequest AudioFocus failed!");
                }
            } else {
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    audioManager.abandonAudioFocus(null);
                    audioManager.requestAudioFocus(null, AudioManager.STREAM_VOICE_CALL,
                            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                    audioManager.abandonAudioFocus(null);
                } else if (Build.MODEL.contains("MI-ONE")) {
                    audioManager.requestAudioFocus(null, AudioManager.STREAM_VOICE_CALL,
                            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                    audioManager.abandonAudioFocus(null);
                } else {
                    audioManager.abandonAudioFocus(null);
                }
            }
        } catch (Exception exception) {
            LogUI.i(TAG, "setAudioFocus failed : " + exception.getLocalizedMessage());
        }
    }

    public final void handleScoStateChanged(Intent intent) {
        int output = -1;
        boolean needNotify = false;
        // SCO connected needs no action, and a missing extra gives -1, which matches neither
        // branch; both end with no notification.
        int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
        LogUI.i(TAG, "SCO_AUDIO_STATE_CHANGED state = " + state);
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (state == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
            LogUI.i(TAG, "SCO_AUDIO_STATE_CONNECTED. Do Nothing!");
        } else if (state == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
            // On disconnect the route moves only if the output is 3, a call is active and
            // needIgnoreSCODisconnect is clear.
            int currentOutputDevice = getAudioRouter();
            if (currentOutputDevice != 3) {
                LogUI.i(TAG, "SCO_AUDIO_STATE_DISCONNECTED, output = " + currentOutputDevice
                        + ", is not MODE_BLUETOOTH, so return!");
                return;
            }
            if (!isInCall) {
                LogUI.i(TAG, "SCO_AUDIO_STATE_DISCONNECTED, isInCall is false, so return!");
                return;
            }
            // A set flag absorbs exactly one disconnect. Example: a ringing call during a
            // Bluetooth call arms it, so the next disconnect returns here without rerouting.
            if (needIgnoreSCODisconnect) {
                LogUI.i(TAG,
                        "SCO_AUDIO_STATE_DISCONNECTED, there is a phone call in,  Ignore SCO Disconnect MSG!");
                needIgnoreSCODisconnect = false;
                return;
            }
            // userClickForChange steps to another output. enableBluetooth(0) runs whether or not a
            // new output came back, but only a valid output is applied.
            output = audioDirector.userClickForChange();
            LogUI.i(TAG, "SCO_AUDIO_STATE_DISCONNECTED, change audio router for Bluetooth. output = " + output);
            needNotify = true;
            mRouterChangeHelper.enableBluetooth(0);
            if (output != -1) {
                AudioRouteChangeWithMode(output);
            }
        }
        notifyToBusiness(needNotify, output);
    }

    public final void handleHeadsetPlug(Intent intent) {
        int output = -1;
        boolean needNotify = false;
        // The extra is 0 for unplug and 1 for plug. Other values, including the -1 default for a
        // missing extra, leave state untouched and notify nobody.
        int state = intent.getIntExtra("state", -1);
        switch (state) {
            case 0:
                // An unplug is ignored while AudioManager still reports a wired headset, and the
                // helper's connected flag keeps its value.
                if (audioManager.isWiredHeadsetOn()) {
                    LogUI.i(TAG, "audioLog: isWiredHeadsetOn");
                    return;
                }
                mRouterChangeHelper.setWireHeadSetConnected(false);
                // The director is told that device 2 went away. Outside a call only the helper
                // flag and the director change; nothing is applied or announced.
                output = audioDirector.devicePlugForChange(2, 0);
                if (isInCall) {
                    needNotify = true;
                    if (output != -1) {
                        // If the new output is 3 during playback, setBluetoothA2dpOn is used
                        // instead of sending the output through the command invoker.
                        if ((3 == output) && isPlayingAudio) {
                            mRouterChangeHelper.setBluetoothA2dpOn();
                        } else {
                            AudioRouteChangeWithMode(output);
                        }
                    }
                }
                LogUI.i(TAG, "audioLog: disconnect bluetooth headset, devicePlugForChange = " + output);
                break;
            case 1:
                mRouterChangeHelper.setWireHeadSetConnected(true);
                // On plug, a Bluetooth headset marked connected gets enableBluetooth(0) before the
                // director is told that device 2 arrived.
                if (mRouterChangeHelper.isBluetoothHeadSetConnected()) {
                    LogUI.i(TAG, "debug info, isBluetoothHeadSetConnected");
                    mRouterChangeHelper.enableBluetooth(0);
                }
                output = audioDirector.devicePlugForChange(2, 1);
                LogUI.i(TAG, "audioLog: insert bluetooth headset, devicePlugForChange" + output);
                if (isInCall) {
                    needNotify = true;
                    if (output != -1) {
                        AudioRouteChangeWithMode(output);
                    }
                }
                break;
        }
        notifyToBusiness(needNotify, output);
    }

    public final void handleActiveDeviceChanged(Intent intent) {
        // From P on, this broadcast drives Bluetooth headset connect and disconnect. Below P the
        // handler returns, and handleConnectionStateChanged does that work instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            LogUI.i(TAG, "ACTION_ACTIVE_DEVICE_CHANGED, Android 9 level");
            return;
        }
        int output = -1;
        boolean needNotify = false;
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        // A null device in the extra means no active device and is treated as removal.
        if (null != device) {
            BluetoothClass btClass = device.getBluetoothClass();
            String deviceName = device.getName();
            // A device without a class, or whose major class is blacklisted, returns with no state
            // change and no notification.
            if (null == btClass) {
                LogUI.i(TAG, "ACTION_ACTIVE_DEVICE_CHANGED：bluetoothClass == null, so return!");
                return;
            }
            int type = btClass.getDeviceClass();
            int majorClass = btClass.getMajorDeviceClass();
            LogUI.i(TAG, "handleActiveDeviceChanged：active device name: " + deviceName + ", type: "
                    + type + ", majorClass = " + majorClass);

            if (AUDIO_ROUTER_BLACK_LIST.contains(majorClass)) {
                LogUI.i(TAG, "ACTION_ACTIVE_DEVICE_CHANGED: The device majorClass : " +
                        majorClass + ", is in blacklist, so return false !");
                return;
            }
            output = audioDirector.devicePlugForChange(3, 1);
            mRouterChangeHelper.setBluetoothHeadSetConnected(true);
            LogUI.i(TAG, "ACTION_ACTIVE_DEVICE_CHANGED. Put on headphones., output = " + output);
            if (isInCall) {
                // During a call, BlueToothThread switches the audio path after two seconds, while
                // listeners hear about the new output immediately.
                new BlueToothThread().start();
                needNotify = true;
            }
        } else {
            output =
                    audioDirector.devicePlugForChange(3, 0);
            mRouterChangeHelper.setBluetoothHeadSetConnected(false);
            LogUI.i(TAG, "ACTION_ACTIVE_DEVICE_CHANGED, Remove headphones. output = " + output);
            if (isInCall) {
                needNotify = true;
                // On removal during a call, enableBluetooth(0) runs before the fallback output is
                // applied.
                mRouterChangeHelper.enableBluetooth(0);
                if (output != -1) {
                    AudioRouteChangeWithMode(output);
                }
            }
        }
        notifyToBusiness(needNotify, output);
    }

    public final void handleConnectionStateChanged(Intent intent) {
        int output = -1;
        boolean needNotify = false;
        int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
        LogUI.i(TAG, "ACTION_CONNECTION_STATE_CHANGED state = " + state);
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (state == BluetoothProfile.STATE_DISCONNECTED) {
            // Only below P does a disconnect update the headset flag and the route. From P on both
            // branches just log, and needNotify stays false.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                mRouterChangeHelper.setBluetoothHeadSetConnected(false);
                output =
                        audioDirector.devicePlugForChange(3, 0);
                LogUI.i(TAG, "ACTION_CONNECTION_STATE_CHANGED. Disconnect bluetooth headset, output = "
                        + output);
                if (isInCall) {
                    needNotify = true;
                    if (output != -1) {
                        AudioRouteChangeWithMode(output);
                    }
                }
            }
            LogUI.i(TAG, "ACTION_CONNECTION_STATE_CHANGED. Disconnect bluetooth headset !");
        } else if (state == BluetoothProfile.STATE_CONNECTED) {
            LogUI.i(TAG,
                    "ACTION_CONNECTION_STATE_CHANGED. Connect bluetooth headset, Android 9 ？ = "
                            + (Build.VERSION.SDK_INT < Build.VERSION_CODES.P));
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                output = audioDirector.devicePlugForChange(3, 1);
                LogUI.i(TAG, "ACTION_CONNECTION_STATE_CHANGED. Connect bluetooth headset, output = "
                        + output);
                mRouterChangeHelper.setBluetoothHeadSetConnected(true);
                if (isInCall) {
                    new BlueToothThread().start();
                    needNotify = true;
                }
            }
        }
        notifyToBusiness(needNotify, output);
    }

    public final void checkUserPermission() {
        // Below S nothing is asked. The list itself, not a copy, is iterated while the lock is
        // held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            synchronized (mRouterChangeLock) {
                for (IAudioRouterEventListener iAudioRouterEventListener : permissionListeners) {
                    iAudioRouterEventListener.checkUserPermission(BLUETOOTH_PERMISSION);
                }
            }
        }
    }

    /**
     * Receives the result of a permission check. Only PERMISSION_GRANTED continues to
     * onRouterChangeToBluetooth; any other value is logged and dropped.
     */
    public void onUserPermissionCheck(String permission, int permissionGranted) {
        if (!hasInit) {
            LogUI.e(TAG, "onUserPermissionCheck : hasInit == true, so return!");
            return;
        }
        LogUI.i(TAG, "onUserPermissionCheck#" + permission + ";" + permissionGranted);
        if (PackageManager.PERMISSION_GRANTED == permissionGranted) {
            onRouterChangeToBluetooth();
        }
    }

    public final void handleStateChanged(Intent intent) {
        int output = -1;
        boolean needNotify = false;
        // A missing extra defaults to ERROR and matches neither branch.
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                BluetoothAdapter.ERROR);
        // Turning the adapter off marks the headset gone, tells the director, and applies the
        // fallback output during a call. Turning it on only triggers the permission check.
        if (state == BluetoothAdapter.STATE_OFF) {
            mRouterChangeHelper.setBluetoothHeadSetConnected(false);
            output =
                    audioDirector.devicePlugForChange(3, 0);
            LogUI.i(TAG, "ACTION_STATE_CHANGED. Close bluetooth headset, output = " + output);
            if (isInCall) {
                needNotify = true;
                if (output != -1) {
                    AudioRouteChangeWithMode(output);
                }
            }
        } else if (state == BluetoothAdapter.STATE_ON) {
            LogUI.i(TAG, "ACTION_STATE_CHANGED. Open bluetooth");
            onBlueToothStateOn();
        }
        notifyToBusiness(needNotify, output);
    }

    public final void notifyToBusiness(boolean needNotify, int output) {
        // Listeners hear of a change only when the caller asked for it and the output is not -1.
        if (needNotify && (-1 != output)) {
            LogUI.i(TAG, "Notify to business, output ===  " + output);
            synchronized (mRouterChangeLock) {
                for (AudioRouterChangeReceiver name
                        : new ArrayList<AudioRouterChangeReceiver>(routerChangeListeners)) {
                    name.onAudioRouterChanged(output);
                }
            }
        }
    }

    public final void onRouterChangeToBluetooth() {
        // Skips when the output is already 3; otherwise a HEADSET profile query runs
        // asynchronously.
        if (getAudioRouter() == 3) {
            LogUI.i(TAG, "onRouterChangeToBluetooth. current mode 3");
            return;
        }
        handleBluetoothDeviceConnected();
    }

    public final void handleBluetoothDeviceConnected() {
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The proxy arrives in onServiceConnected. A connected, non-blacklisted device marks the
        // headset connected, updates the director and, during a call, starts BlueToothThread;
        // without one the flag is cleared and nobody is notified.
        adapter.getProfileProxy(mContext, new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceDisconnected(int profile) {
                LogUI.i(TAG, "getProfileProxy, onServiceDisconnected ");
            }

            @Override
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                LogUI.i(TAG, "handleBluetoothDeviceConnected:getProfileProxy, onServiceConnected ");
                boolean needNotify = false;
                int output = -1;
                if (isHeadPhoneDeviceConnected(proxy)) {
                    output = audioDirector.devicePlugForChange(3, 1);
                    mRouterChangeHelper.setBluetoothHeadSetConnected(true);
                    LogUI.i(TAG, "onRouterChangeToBluetooth. Put on headphones, output = " + output);
                    if (isInCall) {
                        new BlueToothThread().start();
                        needNotify = true;
                    }
                } else {
                    mRouterChangeHelper.setBluetoothHeadSetConnected(false);
                    LogUI.i(TAG,
                            "handleBluetoothDeviceConnected. There is no Bluetooth devices onConnect! ");
                }
                notifyToBusiness(needNotify, output);
                // The proxy is closed once the result has been handled, so each call opens a new
                // one.
                adapter.closeProfileProxy(profile, proxy);
            }

        }, BluetoothProfile.HEADSET);
    }

    /**
     * Method desc: React to a change of the call state reported by the app.
     * 
     * @param state call state
     */
    public void onAppCallStateChanged(int state) {
        if (!hasInit) {
            LogUI.e(TAG, "onAppCallStateChanged : hasInit == true, so return!");
            return;
        }
        LogUI.i(TAG, "on phone state receive, state = " + state);
        // Shares mLastPhoneCallState with PhoneStatListener, so a state reported by both sources
        // is handled once. Example: RINGING from telephony followed by RINGING from the app is
        // ignored.
        if (mLastPhoneCallState == state) {
            LogUI.i(TAG, "CallState doesn't change, ignore.");
            return;
        }

        mLastPhoneCallState = state;
        handleCallState(state);
    }

    public final void handleCallState(int state) {
        switch (state) {
            // IDLE clears the SCO ignore flag, then either restores the in-call route or, outside
            // a call, runs handleNoInCallState.
            case TelephonyManager.CALL_STATE_IDLE:
                LogUI.i(TAG, "CallState -> CALL_STATE_IDLE");
                needIgnoreSCODisconnect = false;
                if (isInCall) {
                    handleInCallState();
                } else {
                    handleNoInCallState();
                }
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                LogUI.i(TAG, "CallState -> CALL_STATE_RINGING");
                int output = audioDirector.getAudioRouter();
                // Only ringing during a call on output 3 arms needIgnoreSCODisconnect; OFFHOOK and
                // other states change nothing.
                if (isInCall && (3 == output)) {
                    LogUI.i(TAG, "CallState -> needIgnoreSCODisconnect, the BLUETOOTH is connect！");
                    needIgnoreSCODisconnect = true;
                }
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                LogUI.i(TAG, "CallState -> CALL_STATE_OFFHOOK");
                break;
            default:
                break;
        }
    }

    public final void handleNoInCallState() {
        // setInCall(false) queues the call strategy's end on the worker only if a call was marked
        // active.
        setInCall(false);

        // After two seconds on a new thread, the current output is re-applied unless it is -1 or
        // 3.
        Thread restartRouterThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    LogUI.e(TAG, "thread sleep exception " + e.toString());
                }
                int output = audioDirector.getAudioRouter();
                LogUI.i(TAG, "CALL_STATE_IDLE, getAudioRouter() output == " + output);
                if ((-1 == output) || (3 == output)) {
                    return;
                }
                AudioRouteChangeWithMode(output);
            }
        });
        restartRouterThread.start();
    }

    public final void handleInCallState() {
        final int output = audioDirector.getAudioRouter();
        // For output 3, a one-second timer turns the speakerphone off, sets MODE_IN_COMMUNICATION
        // and calls enableBluetooth(1).
        if (output == 3) {
            TimerTask timerTasknew = new TimerTask() {
                @Override
                public void run() {
                    audioManager.setSpeakerphoneOn(false);
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    mRouterChangeHelper.enableBluetooth(1);
                    LogUI.i(TAG, "CallState -> CALL_STATE_IDLE，output == " + output
                            + ", need to RestartRouter !!");
                }
            };
            Timer timernew = new Timer();
            timernew.schedule(timerTasknew, 1000);
            return;
        }
        if ((-1 == output) || (3 == output)) {
            return;
        }
        // For other valid outputs a two-second timer re-applies the output; each call creates a
        // new Timer for its single task.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                AudioRouteChangeWithMode(output);
                LogUI.i(TAG, "CallState -> CALL_STATE_IDLE，output == " + output
                        + ", need to RestartRouter !!");
            }
        };
        Timer timer = new Timer();
        timer.schedule(timerTask, 2000);
    }

    /**
     * Started when a Bluetooth headset appears during a call. After two seconds it turns the
     * speakerphone off, then chooses by the flags at that moment: in a call without playback it
     * sets MODE_IN_COMMUNICATION and calls enableBluetooth(1), otherwise MODE_NORMAL and
     * setBluetoothA2dpOn. So a call that ends within those two seconds takes the second path.
     */
    public class BlueToothThread extends Thread {
        private BlueToothThread() {
        }

        @Override
        public void run() {
            try {
                Thread.sleep(2000);
                LogUI.i(TAG, "BlueToothThread isInCall = " + isInCall + ", isPlayingAudio = "
                        + isPlayingAudio);
                audioManager.setSpeakerphoneOn(false);
                if (isInCall && !isPlayingAudio) {
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    mRouterChangeHelper.enableBluetooth(1);
                } else {
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    mRouterChangeHelper.setBluetoothA2dpOn();
                }
            } catch (InterruptedException exception) {
                // interrupted while waiting, the route is left unchanged
            }
        }
    }

    /**
     * Telephony callback with the same repeat check as onAppCallStateChanged; the incoming number
     * is not used. Its private constructor means it is only created in innerInit's posted
     * runnable.
     */
    public class PhoneStatListener extends PhoneStateListener {
        private PhoneStatListener() {
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            LogUI.i(TAG, "on phone state receive, state = " + state);
            if (mLastPhoneCallState == state) {
                LogUI.i(TAG, "CallState doesn't change, ignore.");
                return;
            }

            mLastPhoneCallState = state;
            handleCallState(state);
        }
    }

    /**
     * Method desc:record audio change prepare
     * 
     * @param isRecord isRecord
     */
    public void prepareCaptureAudio(boolean isRecord) {
        if (!hasInit) {
            LogUI.e(TAG, "prepareCaptureAudio : hasInit == true, so return!");
            return;
        }

        // Example: with MODE_IN_COMMUNICATION active, true saves it and sets MODE_NORMAL, and
        // false restores MODE_IN_COMMUNICATION. Two true calls in a row save MODE_NORMAL the
        // second time, so the later false restores MODE_NORMAL.
        if (isRecord) {
            lastAudioMode = audioManager.getMode();
            audioManager.setMode(AudioManager.MODE_NORMAL);
        } else {
            audioManager.setMode(lastAudioMode);
        }
    }

    /**
     * Sets up the audio helpers, the initial router and the receivers.
     * 
     * @param context context
     * @param loudSpeakMode initial output mode
     */
    public final void innerInit(Context context, int loudSpeakMode) {
        // Order matters: RouterChangeHelper needs audioManager, both helpers must exist before the
        // initial output is chosen, and the receiver is registered last because its handlers use
        // them.
        this.mContext = context;
        audioManager =
                (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        mRouterChangeHelper = new RouterChangeHelper(audioManager);
        audioDirector = new AudioDirector();

        // The condition holds only on P or later when the helper already reports a Bluetooth
        // headset. initRouter then confirms the headset through the profile proxy before choosing;
        // otherwise setRouter runs at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.P
                        || mRouterChangeHelper.isBluetoothHeadSetConnected()
                )) {
            initRouter(loudSpeakMode);
        } else {
            setRouter(loudSpeakMode);
        }

        registerOutputDevicesChangeObserver();

        // A PhoneStateListener built with no looper argument delivers callbacks on the looper of
        // the constructing thread, here the main one. phoneStateListener stays null until this
        // post runs.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                phoneStateListener = new PhoneStatListener();
            }
        });
    }

    /**
     * Asynchronous: setRouter runs from onServiceConnected, so the initial output is chosen only
     * after the HEADSET proxy connects. Without BLUETOOTH_CONNECT the helper's headset flag is
     * left as it was.
     */
    public final void initRouter(final int loudSpeakMode) {
        LogUI.i(TAG, "initRouter start");
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        adapter.getProfileProxy(mContext, new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceDisconnected(int profile) {
                LogUI.i(TAG, "getProfileProxy, onServiceDisconnected ");
            }

            @Override
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                LogUI.i(TAG, "getProfileProxy, onServiceConnected ");

                if (getBluetoothConnectPermission()) {
                    if (isHeadPhoneDeviceConnected(proxy)) {
                        mRouterChangeHelper.setBluetoothHeadSetConnected(true);
                    } else {
                        mRouterChangeHelper.setBluetoothHeadSetConnected(false);
                    }
                }
                setRouter(loudSpeakMode);
                // The proxy is closed after setRouter returns.
                adapter.closeProfileProxy(profile, proxy);
            }
        }, BluetoothProfile.HEADSET);

    }

    public final Boolean getBluetoothConnectPermission() {
        // Checks the permission for this process id and uid. The comparison always yields true or
        // false, so the returned Boolean is never null.
        Boolean hasPermisssion = mContext.checkPermission(
                BLUETOOTH_PERMISSION, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;

        LogUI.i(TAG, "getBluetoothConnectPermission: " + BLUETOOTH_PERMISSION + " is " + hasPermisssion);
        return hasPermisssion;
    }

    /**
     * Decides on the first connected device that reports a class outside the blacklist;
     * blacklisted devices are skipped. Example: [wearable, headset] gives true, [wearable] gives
     * false.
     */
    public final boolean isHeadPhoneDeviceConnected(BluetoothProfile proxy) {
        List<BluetoothDevice> devices = proxy.getConnectedDevices();
        // A null or empty device list gives false.
        if (null == devices || devices.size() <= 0) {
            LogUI.i(TAG, "there is no BluetoothDevice onConnected !");
            return false;
        }

        LogUI.i(TAG, "isHeadPhoneDeviceConnected devices size is " + devices.size());
        for (BluetoothDevice device : devices) {
            BluetoothClass btClass = device.getBluetoothClass();
            String deviceName = device.getName();
            // Devices that report no class are passed over, like blacklisted ones.
            if (null != btClass) {
                int type = btClass.getDeviceClass();
                int majorClass = btClass.getMajorDeviceClass();
                LogUI.i(TAG, "active device name: " + deviceName + ", type: " + type + ", majorClass = " +
                        majorClass);
                if (AUDIO_ROUTER_BLACK_LIST.contains(majorClass)) {
                    LogUI.i(TAG, "The device majorClass : " + majorClass
                            + ", is in blacklist, so skip it !");
                    continue;
                }
                return true;
            }
        }
        LogUI.i(TAG, "there is no HeadPhoneDevice onConnected !");
        return false;
    }

    /**
     * Builds the list of available outputs and lets AudioDirector choose among them. Example:
     * loudSpeakMode -1 with the speakerphone on becomes 0; with a wired headset and no Bluetooth
     * the list is [0, 2].
     */
    public final void setRouter(int loudSpeakMode) {
        LogUI.i(TAG, "setRouter start");
        ArrayList<Integer> devicesList = new ArrayList<>();
        boolean isHeadsetConnected = mRouterChangeHelper.isWireHeadSetConnected();
        boolean isBluetoothHeadsetConnected = mRouterChangeHelper.isBluetoothHeadSetConnected();

        // Setting intent has higher priority
        if (loudSpeakMode <= -1) {
            // Any negative loudSpeakMode is replaced by the current speakerphone state: on gives
            // 0, off gives 1.
            boolean isSpeakerPhoneOnB = audioManager.isSpeakerphoneOn();
            LogUI.i(TAG, "init : isSpeakerphoneOn == " + isSpeakerPhoneOnB);
            if (isSpeakerPhoneOnB) {
                loudSpeakMode = 0;
            } else {
                loudSpeakMode = 1;
            }
        }
        // A mode of 1 lists output 1; every other value lists 0.
        if (loudSpeakMode == 1) {
            devicesList.add(1);
        } else {
            devicesList.add(0);
        }
        if (isHeadsetConnected) {
            devicesList.add(2);
        }
        if (isBluetoothHeadsetConnected) {
            devicesList.add(3);
        }
        int output = audioDirector.init(devicesList);
        LogUI.i(TAG, "init : output == " + output + " ,loudSpeakMode == " + loudSpeakMode);

        // The chosen output is applied only when it is 0 or 1 and a call is active; otherwise
        // nothing is applied here.
        if (((0 == output) || (1 == output))
                && (-1 != loudSpeakMode) && isInCall) {
            LogUI.i(TAG, "init : AudioRouteChangeWithMode ");
            AudioRouteChangeWithMode(output);
        }
    }

    /**
     * Method desc: applies the given output mode through the device command invoker
     * 
     * @param output output
     */
    public final void AudioRouteChangeWithMode(int output) {
        LogUI.i(TAG, "AudioRouteChangeWithMode start. mode = " + output);
        // The output and helper are wrapped in a command and handed to the DeviceInvoker
        // singleton, which decides how the command is run.
        DeviceReceiver deviceReceiver = new DeviceReceiver(output, mRouterChangeHelper);
        DeviceConcreteCommand concreteCommand = new DeviceConcreteCommand(deviceReceiver);
        DeviceInvoker.getInstance().executeCommand(concreteCommand);
    }
}

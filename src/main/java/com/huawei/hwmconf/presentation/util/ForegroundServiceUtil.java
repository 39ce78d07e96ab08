/*
 * Runs the foreground service that keeps a meeting or call alive, using a four-value state (idle,
 * starting, started, stopping) held in one shared volatile static field. A start builds a
 * notification Message from the current conference or call state and passes it to HCFgService. A
 * status listener, registered only once, sets the state to started when the service is created and
 * back to idle when it is destroyed. Stop and restart requests that arrive mid-transition poll
 * every 30 ms on a daemon Timer, hopping to the main thread, until the state they wait for
 * appears.
 */
package com.huawei.hwmconf.presentation.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.os.Vibrator;

import com.huawei.hwmbiz.Login;
import com.huawei.hwmcommonui.utils.NotifyUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.model.HWMIncomingAnswerType;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.foregroundservice.HCFgService;
import com.huawei.hwmfoundation.foregroundservice.HWNotificationManager;
import com.huawei.hwmfoundation.foregroundservice.entity.Message;
import com.huawei.hwmfoundation.foregroundservice.listener.IServiceStatusListener;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.CallType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.model.result.CallInComingInfo;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.ConfIncomingInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class ForegroundServiceUtil {

    public static final String TAG = "ForegroundServiceUtil";
    /**
     * Set by addStatusChangeListener on its first call and never cleared here, so the service
     * status listener is registered once per process.
     */
    public static boolean hasInit = false;
    public static final int SERVICE_STATE_IDLE = 0;
    public static final int SERVICE_STATE_STARTING = 1;
    public static final int SERVICE_STATE_STARTED = 2;
    public static final int SERVICE_STATE_STOPPING = 3;
    /**
     * Holds one of the SERVICE_STATE_* values. It is volatile because Timer tasks, Rx callbacks
     * and the service listener read and write it. Only the listener callbacks move it to STARTED
     * or IDLE; the start and stop calls here only set STARTING, STOPPING or, on a start failure,
     * IDLE.
     */
    public static volatile int foregroundServiceState = 0;
    /**
     * Created lazily by wakeUp and then reused; each acquire is given a 1000 ms timeout, so it is
     * never released by hand.
     */
    public static PowerManager.WakeLock wakeLock;

    /**
     * Called from the service listener callbacks; the value is stored as given, with no range
     * check.
     */
    public static void updateForeServiceState(int state) {
        foregroundServiceState = state;
    }

    public static boolean callNotificationEnable() {
        return HWNotificationManager.getInstance().callNotificationEnable();
    }

    /**
     * Builds the InMeetingActivity intent behind the notification. A pending conference invite
     * takes priority over a pending call; with neither, or with missing info, the intent has no
     * action and no extras.
     */
    public static Intent buildPendingIntent(Context context) {
        Intent intent = new Intent(context, InMeetingActivity.class);
        // 首先判断保存着的ConfUIConfig是否有值
        // true--恢复“来电”领域的值，false-->恢复“呼叫”领域的值
        ConfIncomingInfo confIncomingInfo = ConfUIConfig.getInstance().getConfIncomingInfo();
        if (ConfUIConfig.getInstance().isConfIncoming() && confIncomingInfo != null) {
            intent.setAction(ConfRouter.ACTION_NEW_INCOMING_CONF);
            intent.putExtra("subject", confIncomingInfo.getSubject());
            intent.putExtra("isVideo", confIncomingInfo.getConfMediaType() == ConfMediaType.CONF_MEDIA_VIDEO);
            intent.putExtra("confHandle", confIncomingInfo.getConfHandle());
            // True only when the incoming handle's conference answer type is auto-answer.
            intent.putExtra("is_auto_answer", HWMIncomingAnswerType.HWM_INCOMING_AUTO_ANSWER == ConfUI.getInComingHandle().answerTypeOnConfIncoming());
            // Whichever way this branch goes, it puts "isVideo" again and replaces the value set
            // above. For P2P, a camera state of 1 means video; otherwise the media type decides.
            boolean isP2PConf = confIncomingInfo.getIsP2PConf();
            intent.putExtra("is_p2p", isP2PConf);
            if (isP2PConf) {
                intent.putExtra("isVideo", confIncomingInfo.getCameraState() == 1);
            } else {
                intent.putExtra("isVideo", ConfMediaType.CONF_MEDIA_VIDEO.equals(confIncomingInfo.getConfMediaType()));
            }
        } else if (ConfUIConfig.getInstance().isCallIncoming()) {
            CallInComingInfo incomingCallInfo = ConfUIConfig.getInstance().getCallInComingInfo();
            if (incomingCallInfo != null) {
                intent.setAction(ConfRouter.ACTION_NEW_INCOMING_CALL);
                intent.putExtra("subject", incomingCallInfo.getDisplayName());
                intent.putExtra("isVideo", incomingCallInfo.getCallType() == CallType.VIDEO);
                intent.putExtra("is_auto_answer", HWMIncomingAnswerType.HWM_INCOMING_AUTO_ANSWER == ConfUI.getInComingHandle().answerTypeOnCallIncoming());
            }
        }
        return intent;
    }

    /**
     * Uses the notification content and level derived from the current conference and call state.
     */
    public synchronized static void startForegroundService(Context context) {
        startForegroundService(context, buildMessage(context), getNotificationLevel());

    }

    /**
     * Synchronized on the class, so concurrent starts queue up. The listener is ensured before the
     * state check. Only IDLE proceeds, and STARTING is set before HCFgService is asked, so
     * repeated calls return early until onDestroy sets IDLE again. STARTED is set later by
     * onCreate, not here.
     */
    public synchronized static void startForegroundService(Context context, Message message, int level) {
        HCLog.i(TAG, "enter startForegroundService ");
        addStatusChangeListener();
        try {
            if (foregroundServiceState != SERVICE_STATE_IDLE) {
                HCLog.w(TAG, " startForegroundService is already start ");
                return;
            }
            // The 5G kit is set up before each start; stopForegroundService releases it when it
            // stops a service that has reached STARTED.
            Foundation.getHms5GKitHandle().initHms5GKit(context);
            foregroundServiceState = SERVICE_STATE_STARTING; //STARTING:说明正在启动中
            HCFgService.startForegroundService(message, level);
            HCLog.i(TAG, "end startForegroundService ");
        } catch (Exception e) {
            // Any failure while starting returns the state to IDLE, so a later call can try again
            // instead of being blocked by a stuck STARTING.
            foregroundServiceState = SERVICE_STATE_IDLE; //IDLE:说明服务没有启动
            HCLog.i(TAG, "startForegroundService error e: " + e.toString());
        }
    }

    public static Message buildMessage(Context context) {
        Message message = new Message();
        Intent intent = buildPendingIntent(context);
        // The activity is launched from a notification, not from an activity context, so it needs
        // a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pi;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code 0 with FLAG_UPDATE_CURRENT means each build refreshes the extras of the
            // same PendingIntent. From API 23 on it is also made immutable.
            pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        message.setIntent(pi);
        // The launcher icon is chosen by NotifyUtil; the notification strategy's icon replaces it
        // unless the strategy returns -1.
        int smallIcon = NotifyUtil.isReplacingSmallIcon() ? R.mipmap.hwmconf_ic_launcher_white : R.mipmap.hwmconf_ic_launcher;
        if (ConfUI.getInstance().getNotificationStrategy().resSmallIcon() != -1) {
            smallIcon = ConfUI.getInstance().getNotificationStrategy().resSmallIcon();
        }
        message.setSmallIcon(smallIcon);
        message.setContentText(getNotificationContent());
        message.setContentTitle(getNotificationTitle());
        return message;
    }

    /**
     * 获取前台服务通知等级
     * 没有会议或呼叫来电时等级为2，有来电时等级为4
     */
    public static int getNotificationLevel() {
        boolean noIncoming = !ConfUIConfig.getInstance().isCallIncoming()
            && !ConfUIConfig.getInstance().isConfIncoming();
        if (noIncoming) { // 无来电
            return 2;
        } else {
            return 4;
        }
    }

    /**
     * 获取前台服务通知内容
     */
    public static String getNotificationContent() {
        // Order of checks: a connected conference or the waiting room, then a connected call
        // (video or audio text), then a pending conference invite (P2P text first, then video or
        // audio), then a pending call. If none applies, the result is the empty string.
        if (NativeSDK.getConfStateApi().getConfIsConnected()
                || (NativeSDK.getConfStateApi().getJoinStatus() == JoinStatusType.JOIN_STATUS_WAITINGROOM)) {
            return Utils.getResContext().getString(R.string.hwmconf_float_conf_notify);
        } else if (PrivateNativeSDK.getPrivateCallApi().isCallConnected()) {
            boolean isVC = PrivateNativeSDK.getPrivateCallApi().isVideoCall();
            int resId = isVC ? R.string.hwmconf_float_video_notify : R.string.hwmconf_float_audio_notify;
            return Utils.getResContext().getString(resId);
        } else {
            ConfIncomingInfo confIncomingInfo = ConfUIConfig.getInstance().getConfIncomingInfo();
            if (ConfUIConfig.getInstance().isConfIncoming() && confIncomingInfo != null) {
                if (confIncomingInfo.getIsP2PConf()) {
                    return Utils.getResContext().getString(R.string.hwmconf_p2p_conf_received_incoming_call);
                }
                boolean isVideoIncoming = confIncomingInfo.getConfMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
                int resId = isVideoIncoming ? R.string.hwmconf_incoming_video_conf_desc : R.string.hwmconf_incoming_audio_conf_desc;
                return Utils.getResContext().getString(resId);
            }
            CallInComingInfo incomingCall = ConfUIConfig.getInstance().getCallInComingInfo();
            if (ConfUIConfig.getInstance().isCallIncoming() && incomingCall != null) {
                boolean isVideoIncoming = incomingCall.getCallType() == CallType.VIDEO;
                int resId = isVideoIncoming ? R.string.hwmconf_incoming_video_call_desc : R.string.hwmconf_incoming_audio_call_desc;
                return Utils.getResContext().getString(resId);
            }
        }
        return "";
    }

    /**
     * 获取前台服务通知标题
     */
    public static String getNotificationTitle() {
        // The title is the conference subject when in a meeting or its waiting room, the peer name
        // for a connected or incoming call, and the invite subject for a pending conference. A
        // null meeting info, a null peer info or no matching state gives "". Unlike
        // getNotificationContent, an incoming call is checked here before an incoming conference.
        if (NativeSDK.getConfStateApi().getConfIsConnected()
                || (NativeSDK.getConfStateApi().getJoinStatus() == JoinStatusType.JOIN_STATUS_WAITINGROOM)) {
            ConfBaseInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
            return meetingInfo != null ? meetingInfo.getConfSubject() : "";
        } else if (PrivateNativeSDK.getPrivateCallApi().isCallConnected() || ConfUIConfig.getInstance().isCallIncoming()) {
            return ConfUIConfig.getInstance().getPeerInfo() != null
                    ? ConfUIConfig.getInstance().getPeerInfo().getPeerName()
                    : "";
        } else {
            ConfIncomingInfo confIncomingInfo = ConfUIConfig.getInstance().getConfIncomingInfo();
            if (ConfUIConfig.getInstance().isConfIncoming() && confIncomingInfo != null) {
                return confIncomingInfo.getSubject();
            }
        }
        return "";
    }

    public static void restartWhileChangeLanguage() {
        HCLog.i(TAG, "restartWhileChangeLanguage");
        // Re-posts the notification so its strings are rebuilt in the new language. The state is
        // checked again after the 1000 ms delay, because the service may have stopped in the
        // meantime. The repost goes straight to HCFgService and leaves the state field unchanged.
        if (foregroundServiceState != SERVICE_STATE_IDLE) {
            Observable.just(1).subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .delay(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    if (foregroundServiceState != SERVICE_STATE_IDLE) {
                        HCFgService.startForegroundService(buildMessage(Utils.getApp()), getNotificationLevel());
                    } else {
                        HCLog.i(TAG, "no need restartWhileChangeLanguage since SERVICE_STATE_IDLE after delay");
                    }
                }, e -> HCLog.e(TAG, e.toString()));
        } else {
            HCLog.i(TAG, "no need restartWhileChangeLanguage since SERVICE_STATE_IDLE");
        }
    }


    /**
     * Synchronized like startForegroundService. From IDLE the service simply starts. Otherwise a
     * daemon timer ticks every 30 ms: it stops the service once STARTED, and starts it again once
     * onDestroy has set IDLE. Ticks during STARTING or STOPPING do nothing.
     */
    public static synchronized void restartForegroundService(final Context context) {
        HCLog.w(TAG, " restartForegroundService  start, foregroundServiceState == " + foregroundServiceState);
        if (foregroundServiceState == SERVICE_STATE_IDLE) {
            startForegroundService(context);
        } else {
            new Timer(true).schedule(new TimerTask() { //判断当前是否还在运行
                @Override
                public void run() {
                    HwmContext.getInstance().runOnMainThread(() -> {
                        //当服务在开启的状态下
                        if (foregroundServiceState == SERVICE_STATE_STARTED) {
                            // Setting STOPPING first keeps later ticks, and stopForegroundService,
                            // from stopping the service twice.
                            foregroundServiceState = SERVICE_STATE_STOPPING; // STOPPING(三):说明正在关闭
                            HCFgService.stopForegroundService();
                            HCLog.w(TAG, " stopForegroundService  service stopping");
                        }
                        //当服务又闲置状态开启服务
                        if (foregroundServiceState == SERVICE_STATE_IDLE) {
                            // Cancels this TimerTask, so the loop ends after the one restart it
                            // was waiting for.
                            cancel();
                            HCLog.w(TAG, " stopForegroundService  service stop successfully");
                            startForegroundService(context);
                        }
                    });
                }
            }, 30, 30);
        }
    }

    /**
     * 当服务不存在的时候不再起定时器等待
     */
    public static void stopForegroundService(Context context, boolean isConfAlive) {
        // When isConfAlive is false, the stop goes ahead even while a call or conference is
        // connected.
        HCLog.i(TAG, "enter stopForegroundService ");
        if (isConfAlive && (PrivateNativeSDK.getPrivateCallApi().isCallConnected()
                || NativeSDK.getConfStateApi().getConfIsConnected())) {
            HCLog.i(TAG, "no need to stop foreground service.call or conf is connect");
            return;
        }
        try {
            // IDLE or STOPPING needs no action; a service already on its way down will reach IDLE
            // through onDestroy.
            if (foregroundServiceState == SERVICE_STATE_IDLE || foregroundServiceState == SERVICE_STATE_STOPPING) {
                HCLog.w(TAG, " stopForegroundService  service is not start ");
                return;
            }
            //如果正在启动中，就等服务启动完成后再关闭
            if (foregroundServiceState == SERVICE_STATE_STARTING) {
                HCLog.w(TAG, " stopForegroundService  service is starting ");
                new Timer(true).schedule(new TimerTask() {
                    @Override
                    public void run() {
                        HwmContext.getInstance().runOnMainThread(() -> {
                            if (foregroundServiceState == SERVICE_STATE_STARTED) {
                                foregroundServiceState = SERVICE_STATE_STOPPING;
                                HCFgService.stopForegroundService();
                                cancel();
                                HCLog.w(TAG, " stopForegroundService  service stopping");
                            }
                            if (foregroundServiceState == SERVICE_STATE_IDLE) {
                                cancel();
                                HCLog.w(TAG, " stopForegroundService  service stop successfully");
                            }
                        });
                    }
                }, 30, 30);
            }
            // After a timer is scheduled above, the state is still STARTING, so this block runs
            // only when the service was already STARTED on entry.
            if (foregroundServiceState == SERVICE_STATE_STARTED) {
                Foundation.getHms5GKitHandle().releaseHms5GKit();
                foregroundServiceState = SERVICE_STATE_STOPPING;
                HCFgService.stopForegroundService();
                HCLog.w(TAG, " stopForegroundService  service stop ");
            }
        } catch (Exception e) {
            HCLog.i(TAG, "stopForegroundService error e: " + e.toString());
        }
    }

    public static void addStatusChangeListener() {
        if (hasInit) {
            HCLog.i(TAG, "addStatusChangeListener has been init: hasInit = " + hasInit);
            return;
        } else {
            hasInit = true;
        }
        // These callbacks are the only code here that sets STARTED and IDLE, and the waiting
        // timers in restartForegroundService and stopForegroundService depend on them.
        HCFgService.addStatusChangeListener(new IServiceStatusListener() {
            @Override
            public void onCreate() {
                updateForeServiceState(SERVICE_STATE_STARTED);
                // A pending conference invite makes the phone vibrate for 2000 ms; a pending
                // conference or call also wakes the screen.
                if (ConfUIConfig.getInstance().isConfIncoming() || ConfUIConfig.getInstance().isCallIncoming()) {
                    if (ConfUIConfig.getInstance().isConfIncoming()) {
                        vibrate(2000);
                    }
                    wakeUp();
                }

                // The push API may be null, and then the push registration is skipped.
                if (Login.getPushApi() != null) {
                    Login.getPushApi().addUTPush();
                }
            }

            @Override
            public void onDestroy() {
                // Setting IDLE ends the 30 ms waiting loops and lets the next
                // startForegroundService go ahead.
                updateForeServiceState(SERVICE_STATE_IDLE);
            }

            @Override
            public int onStartCommand(Intent intent, int flags, int startId) {
                return 0;
            }
        });
    }

    /**
     * 唤醒来电界面
     * 屏幕不亮的时候会亮屏一秒
     */
    public static synchronized void wakeUp() {
        PowerManager powerManager = (PowerManager) Utils.getApp().getSystemService(Context.POWER_SERVICE);
        // Despite its name, isAlive is true when the screen is not interactive. Only then is the
        // full wake lock taken, which turns the screen on, and it lapses after one second.
        boolean isAlive = !powerManager.isInteractive();
        if (isAlive) {
            if (wakeLock == null) {
                wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK
                        | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                        "showNotification:StartupReceiver");
            }

            wakeLock.acquire(1000);
        }
    }

    public static void vibrate(int millisecond) {
        try {
            // A null vibrator is skipped and any exception is only logged, so vibration failures
            // never reach the service callback.
            Vibrator vibrator = (Vibrator) Utils.getApp().getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(millisecond);
            }
        } catch (Exception e) {
            HCLog.e(TAG, "vibrate: " + e.toString());
        }
    }


}

/*
 * Posts and cancels notifications that open a routed screen when tapped, and opens the system
 * notification settings. showMessageNotify and showCallNotify both go through showNotification.
 * That method skips posting while the app is alive unless isNeedNotify is set, wakes the screen
 * briefly if needed, resolves the URL to an activity through RouterMap, and posts on the normal
 * channel. The NotificationManager is kept in a static field set by showNotification, so the
 * cancel-by-id methods do nothing until a notification has been posted. Callers choose
 * notification ids, except for messages, which use the hash of their data.
 */
package com.huawei.hwmcommonui.utils;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.foregroundservice.HCNotificationMgr;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.SecurityUtils;
import com.huawei.hwmfoundation.utils.rom.RomUtils;
import com.huawei.hwmfoundation.utils.route.RouterMap;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

public class NotifyUtil {
    public static final String TAG = "NotifyUtil";

    /**
     * Both ids go to HCNotificationMgr.init; posted notifications and the settings screen use the
     * normal one.
     */
    public static final String CLOUDLINK_CHANNEL_ID_NORMAL = "cloudlink_channelId_normal";
    public static final String CLOUDLINK_CHANNEL_ID = "cloudlink_channelId";

    public static NotificationManager notificationManager;

    /**
     * While false, each showNotification call runs the channel setup through
     * HCNotificationMgr.init.
     */
    public static volatile boolean initialized;

    /**
     * Created on first need and reused; each acquire holds it for at most 500 ms.
     */
    public static PowerManager.WakeLock wakeLock;

    /**
     * True when the device model string contains a fixed marker.
     */
    public static boolean isReplacingSmallIcon() {
        return android.os.Build.MODEL.contains("Pixel");
    }

    /**
     * 打开当前应用的通知设置页面
     * @param activity activity
     */
    public static void gotoNotificationSetting(Activity activity) {
        openNotificationSetting(activity);
    }


    /**
     * True only when the screen is on, the keyguard is not restricting input, and DeviceUtil does
     * not report the app as alive.
     */
    public static boolean shouldNotifyCall(Context ctx) {
        PowerManager pm = (PowerManager) ctx.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = pm.isScreenOn();

        KeyguardManager km = (KeyguardManager) ctx.getSystemService(Context.KEYGUARD_SERVICE);
        boolean isKeyguardRestricted = km.inKeyguardRestrictedInputMode();
        return !isKeyguardRestricted && isScreenOn && !DeviceUtil.isAppAlive(ctx);
    }

    public static void showMessageNotify(Context ctx, int chatType, String data, String title, String content,
        boolean isNeedNotify, int smallIconRes) {
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) { //跳转数据不能为空
            return;
        }
        StringBuffer uriBuffer = new StringBuffer();
        uriBuffer.append("welink://welinksoftclient/h5page?");
        uriBuffer.append("page=imDetail&chat_type=").append(chatType).append("&data=").append(data);
        // The id is data.hashCode(), so a later message with the same data replaces the earlier
        // notification, and cancelMessageNotify must be given that same hash.
        showNotification(ctx, data.hashCode(), uriBuffer.toString(), title, content, isNeedNotify, smallIconRes);
    }

    public static void showCallNotify(Context ctx, int notifyId, String url, String title, boolean isNeedNotify,
        int smallIconRes) {
        // Content is always empty, so only the title shows.
        showNotification(ctx, notifyId, url, title, "", isNeedNotify, smallIconRes);
    }

    /**
     * No-op until showNotification has stored the manager.
     */
    public static void cancelCallNotify(int notifyId) {
        if (notificationManager != null) {
            notificationManager.cancel(notifyId);
        }
    }

    public static void cancelMessageNotify(int hashCode) {
        if (notificationManager != null) {
            notificationManager.cancel(hashCode);
        }
    }

    /**
     * Looks up its own manager, so unlike the id-based cancels it works before anything was
     * posted; it clears every notification of the app, not only messages.
     */
    public static void cancelAllMessageNotify(Context ctx) {
        NotificationManager manager =
            (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }

    /**
     * synchronized on the class so the lazily created wake lock and the shared manager field are
     * not set by two threads at once.
     */
    public static synchronized void showNotification(Context ctx, int notifyId, String url, String title,
        String content, boolean isNeedNotify, int smallIconRes) {
        // While the app is alive, a system notification is posted only when isNeedNotify is true.
        if (DeviceUtil.isAppAlive(ctx) && !isNeedNotify) {
            return;
        }

        if (!initialized) {
            String confChannelName = Utils.getResContext().getString(R.string.hwmconf_notification_channel_conf);
            String generalChannelName = Utils.getResContext().getString(R.string.hwmconf_notification_channel_normal);
            HCNotificationMgr.init(ctx, confChannelName, generalChannelName,
                    CLOUDLINK_CHANNEL_ID, CLOUDLINK_CHANNEL_ID_NORMAL);
        }
        HCLog.i(TAG, "showNotification");
        PowerManager pm = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
        // With the screen off, FULL_WAKE_LOCK plus ACQUIRE_CAUSES_WAKEUP turns it on, and the 500
        // ms timeout releases the lock without an explicit release call.
        if (!pm.isInteractive()) {
            if (wakeLock == null) {
                wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                    "showNotification:StartupReceiver");
            }
            wakeLock.acquire(500);
        }

        try {
            Intent activityIntent = new Intent();
            String activityClassName = RouterMap.getInstance().getActivityPackageName(url);
            // A URL with no routed activity gets no notification; the wake lock taken above simply
            // times out.
            if (activityClassName != null) {
                activityIntent.setComponent(new ComponentName(ctx.getPackageName(), activityClassName));
            } else {
                return;
            }

            // The data URI is part of PendingIntent matching, so different URLs give different
            // PendingIntents even though all use request code 1; for the same URL,
            // FLAG_UPDATE_CURRENT swaps in the new extras.
            activityIntent.setData(Uri.parse(url));
            activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Bundle bundle = new Bundle();
            bundle.putString("uri", url);
            activityIntent.putExtras(bundle);

            PendingIntent resultPendingIntent;
            // FLAG_IMMUTABLE exists from API 23; from API 31 on, a mutability flag is required,
            // and this branch supplies it.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                resultPendingIntent =
                    PendingIntent.getActivity(ctx, 1, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT
                        | PendingIntent.FLAG_IMMUTABLE);
            } else {
                resultPendingIntent =
                    PendingIntent.getActivity(ctx, 1, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            // Posted on the normal channel, the same one that openNotificationSetting opens.
            NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(ctx, CLOUDLINK_CHANNEL_ID_NORMAL);

            notificationBuilder.setSmallIcon(smallIconRes).setContentTitle(title).setContentText(content) //设置内容
                .setAutoCancel(true) //设置当点击时，自动去除通知
                .setOnlyAlertOnce(false) //每次更新都提醒
                .setDefaults(Notification.DEFAULT_ALL).setPriority(Notification.PRIORITY_DEFAULT)
                .setContentIntent(resultPendingIntent);
            Notification notification = notificationBuilder.build();
            // Stored so that cancelCallNotify and cancelMessageNotify can reach it later.
            notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(notifyId, notification);
        } catch (Exception e) {
            HCLog.e(TAG, "[showNotification]: " + e.toString());
        }
    }

    /**
     * Opens the system app-details screen for this package; openNotificationSetting falls back to
     * it.
     */
    public static void goDefaultSettingActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getApplicationContext().getPackageName(), null));
        SecurityUtils.safeStartActivity(activity, intent);
    }

    public static void openNotificationSetting(Activity activity) {
        try {
            // Strictly greater than O, so API 26 itself goes to the app-details screen.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                Intent intent = new Intent();
                // MIUI使用APP_NOTIFICATION_SETTINGS，其他系统使用CHANNEL_NOTIFICATION_SETTINGS
                if (!RomUtils.checkIsMiuiRom()) {
                    intent.setAction(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                } else {
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                }
                // The package and channel extras point the settings screen at this app's normal
                // channel.
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getApplicationContext().getPackageName());
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, CLOUDLINK_CHANNEL_ID_NORMAL);
                activity.startActivity(intent);
            } else {
                goDefaultSettingActivity(activity);
            }
        } catch (Exception e) {
            // If the settings activity cannot be started, the app-details screen is tried instead
            // before the error is logged.
            goDefaultSettingActivity(activity);
            HCLog.e(TAG, e.toString());
        }
    }
}

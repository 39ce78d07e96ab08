package com.huawei.hwmfoundation.foregroundservice;

import android.app.Notification;
import android.content.Context;

import com.huawei.hwmfoundation.foregroundservice.entity.Message;

/**
 * Static facade over the HWNotificationManager singleton, with no null guard of its own. State set
 * through these methods is shared with the foreground service manager, which uses the same
 * instance.
 */
public class HCNotificationMgr {


    /**
     * init the Notification Manager
     *
     * @param context
     * @param meetingNotificationName       the foreground service show notification name while meeting
     * @param normalNotificationName        the foreground service show notification name while normal case
     * @param notificationChannelMeeting    notification channel for meeting case
     * @param notificationChannelNormal     notification channel for normal case
     */
    public static void init(Context context, String meetingNotificationName,
                            String normalNotificationName, String notificationChannelMeeting,
                            String notificationChannelNormal) {
        // Only the first init that completes takes effect; later calls return early inside the
        // singleton and their arguments are ignored.
        HWNotificationManager.getInstance().init(context, meetingNotificationName, normalNotificationName,
                notificationChannelMeeting, notificationChannelNormal);
    }

    /**
     * set the notification which is used by the foreground service
     *
     * @param message the notification content info {@link Message} ,null for default
     * @param importance the value in NotificationManager IMPORTANCE_UNSPECIFIED = -1000
     *                   IMPORTANCE_NONE = 0 IMPORTANCE_MIN = 1 IMPORTANCE_LOW = 2
     *                   IMPORTANCE_DEFAULT = 3 IMPORTANCE_HIGH = 4
     */
    public static void setNotification(Message message, int importance) {
        // Stores the built notification in the singleton; getNotification() returns it until
        // release().
        HWNotificationManager.getInstance().setNotification(message, importance);

    }

    /**
     * create notification ,higher importance will have higher level of notification
     *
     * @param message the notification content info {@link Message} ,null for default
     * @param importance the value in NotificationManager IMPORTANCE_UNSPECIFIED = -1000
     *                   IMPORTANCE_NONE = 0 IMPORTANCE_MIN = 1 IMPORTANCE_LOW = 2
     *                   IMPORTANCE_DEFAULT = 3 IMPORTANCE_HIGH = 4
     * @return notification
     */
    public static Notification createNotification(Message message, int importance) {
        // Builds a notification without storing it, so getNotification() is not affected.
        return HWNotificationManager.getInstance().createNotification(message, importance);
    }


    /**
     * notify the notification
     *
     * @param notifyId the notify id defined by the app
     * @param message  the notification {@link Message} content info ,null for default
     * @param level    the notification importance level
     */
    public static void notify(int notifyId, Message message, int level) {
        HWNotificationManager.getInstance().notify(notifyId, message, level);
    }

    /**
     * get the notification created
     *
     * @return notification
     */
    public static Notification getNotification() {
        return HWNotificationManager.getInstance().getNotification();
    }

    /**
     * free the notification and the channel id
     *
     */
    public static void release() {
        // Clears only the stored notification and channel id; channels created by init stay
        // registered.
        HWNotificationManager.getInstance().release();
    }

    /**
     * check the notification manager has been init
     */
    public static void checkInit() {
        HWNotificationManager.getInstance().checkInit();
    }
}

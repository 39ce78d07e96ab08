package com.huawei.hwmfoundation.foregroundservice;

import android.content.Context;

import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.foregroundservice.entity.Message;
import com.huawei.hwmfoundation.foregroundservice.listener.IServiceStatusListener;

/**
 * Static facade over the handle from Foundation.getForegroundServiceHandle(). While that handle is
 * null, every method here returns silently without raising an error.
 */
public class HCFgService {


    /**
     * init module
     *
     * @param context
     * @param meetingNotificationName the foreground service show notification name while meeting
     * @param normalNotificationName  the foreground service show notification name while normal case
     * @param notificationChannelMeeting notification channel for meeting case
     * @param notificationChannelNormal notification channel for normal case
     */
    public static void init(Context context, String meetingNotificationName, String normalNotificationName
            , String notificationChannelMeeting, String notificationChannelNormal) {

        // The handle is looked up on every call, so it may be registered after startup; until then
        // init is skipped and nothing is set up.
        if (Foundation.getForegroundServiceHandle() == null) {
            return;
        }

        Foundation.getForegroundServiceHandle().init(context, meetingNotificationName, normalNotificationName
                , notificationChannelMeeting, notificationChannelNormal);

    }


    /**
     * add the service status listener
     *
     * @param listener
     */
    public static void addStatusChangeListener(IServiceStatusListener listener) {
        if (Foundation.getForegroundServiceHandle() == null) {
            return;
        }

        // The handle receives the listener as given; duplicate handling is left to it.
        Foundation.getForegroundServiceHandle().addStatusChangeListener(listener);

    }

    /**
     * remove the status listener
     *
     * @param listener
     */
    public static void removeListener(IServiceStatusListener listener) {
        if (Foundation.getForegroundServiceHandle() == null) {
            return;
        }

        Foundation.getForegroundServiceHandle().removeListener(listener);
    }

    /**
     * start the foreground service with the given notification importance level
     *
     * @param importance the value in NotificationManager IMPORTANCE_UNSPECIFIED = -1000
     *                   IMPORTANCE_NONE = 0 IMPORTANCE_MIN = 1 IMPORTANCE_LOW = 2
     *                   IMPORTANCE_DEFAULT = 3 IMPORTANCE_HIGH = 4
     */
    public static void startForegroundService(int importance) {
        if (Foundation.getForegroundServiceHandle() == null) {
            return;
        }

        // Starts with the default notification, since no message is supplied.
        Foundation.getForegroundServiceHandle().startForegroundService(importance);
    }

    /**
     * start the foreground service with the given notification and importance level
     *
     * @param message the notification content info {@link Message},null for default
     * @param importance the value in NotificationManager IMPORTANCE_UNSPECIFIED = -1000
     *                   IMPORTANCE_NONE = 0 IMPORTANCE_MIN = 1 IMPORTANCE_LOW = 2
     *                   IMPORTANCE_DEFAULT = 3 IMPORTANCE_HIGH = 4
     */

    public static void startForegroundService(Message message, int importance) {
        if (Foundation.getForegroundServiceHandle() == null) {
            return;
        }

        // A null message is forwarded as is and means the default notification.
        Foundation.getForegroundServiceHandle().startForegroundService(message, importance);
    }

    /**
     * stop the notification and the foreground service
     */

    public static void stopForegroundService() {
        // With no handle, stop does nothing, so a caller cannot tell from this method whether
        // anything was stopped.
        if (Foundation.getForegroundServiceHandle() == null) {
            return;
        }

        Foundation.getForegroundServiceHandle().stopForegroundService();
    }
}

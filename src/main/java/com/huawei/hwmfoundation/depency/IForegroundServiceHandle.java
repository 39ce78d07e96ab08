/*
 * init receives the names and channels of the meeting notification and the normal one.
 * startForegroundService shows either a notification chosen by level or the given Message.
 * Listeners are told when the service is created, started and destroyed.
 */
package com.huawei.hwmfoundation.depency;

import android.content.Context;

import com.huawei.hwmfoundation.foregroundservice.entity.Message;
import com.huawei.hwmfoundation.foregroundservice.listener.IServiceStatusListener;

/**
 * Keeps the app in the foreground with a notification while a meeting runs.
 */
public interface IForegroundServiceHandle {
    void init(Context context, String meetingNotificationName, String normalNotificationName,
              String notificationChannelMeeting, String notificationChannelNormal);

    void addStatusChangeListener(IServiceStatusListener listener);

    void removeListener(IServiceStatusListener listener);

    void startForegroundService(int level);

    /**
     * Uses the caller's Message, such as the one IScreenShareNotificationHandle returns, instead
     * of the notification picked by level alone.
     */
    void startForegroundService(Message message, int level);

    void stopForegroundService();
}

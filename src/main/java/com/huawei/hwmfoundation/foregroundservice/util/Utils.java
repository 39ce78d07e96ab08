/*
 * Holds a null-safe list emptiness test plus helpers that find or delete notification channels by
 * id. Both channel helpers fetch the manager's channel list and compare each non-null id with the
 * requested one by equals.
 */
package com.huawei.hwmfoundation.foregroundservice.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.huawei.hwmlogger.HCLog;

import java.util.List;

public class Utils {

    public static final String TAG = Utils.class.getSimpleName();

    public static boolean isEmpty(List<?> list) {
        // Both a null list and a zero-size list count as empty.
        return list == null || list.size() == 0;
    }

    /**
     * Delete historical channels
     *
     * @param notificationManager NotificationManager
     * @param channels channel ids to delete
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void deleteHistoryChannels(NotificationManager notificationManager, String[] channels) {
        // The array must not be null. Each id triggers a fresh getNotificationChannels query and
        // at most one deletion.
        for (String channel : channels) {
            deleteNoNumberNotification(notificationManager, channel);
        }

    }

    /**
     * Delete one historical channel
     *
     * @param notificationManager Notification Manager
     * @param channel channel
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void deleteNoNumberNotification(NotificationManager notificationManager, String channel) {
        // Only the first channel whose id matches is deleted, and the method then returns. A null
        // requested channel matches nothing, so every entry logs "continue" and the method ends at
        // "no channel found". For example, with channels "a" and "b" and a request for "b", "a"
        // logs continue and "b" is deleted.
        List<NotificationChannel> listNoti = notificationManager.getNotificationChannels();
        if (isEmpty(listNoti)) {
            return;
        }
        for (NotificationChannel notificationChannel : listNoti) {
            if (null == notificationChannel.getId()) {
                continue;
            }
            if (channel != null
                    && notificationChannel.getId().equals(channel)) {
                HCLog.i(TAG, "deleteNoNumberNotification: " + notificationChannel.getId());
                notificationManager.deleteNotificationChannel(notificationChannel.getId());
                return;
            } else {
                HCLog.d(TAG, "continue");
            }
        }
        HCLog.i(TAG, "deleteNoNumberNotification: no channel found !");
    }

    /**
     * Judgment channel is Existed
     *
     * @param notificationManager Notification Manager
     * @param channel channel
     */
    public static boolean existedChanel(NotificationManager notificationManager,
                                        String channel) {
        // The method returns true on the first id match. It returns false when nothing matches or
        // when channel is null.
        List<NotificationChannel> listNoti = notificationManager.getNotificationChannels();
        for (NotificationChannel notificationChannel : listNoti) {
            if (null == notificationChannel.getId()) {
                continue;
            }
            if (channel != null
                    && notificationChannel.getId().equals(channel)) {
                HCLog.i(TAG, "founded channel: " + notificationChannel.getId());
                return true;
            }
        }
        return false;
    }

}

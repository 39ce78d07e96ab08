/*
 * Builds a high-importance notification with vibration, lights and sound turned off, and registers
 * a channel for it first on API 26 and later. An empty channel id or name falls back to the
 * package name. A null context or a missing notification manager returns null.
 */
package com.huawei.hwmfoundation.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.text.TextUtils

object NotificationUtils {
    @JvmStatic
    fun createNotification(context: Context?, channelId: String = "", channelName: String = "", smallIcon: Int = 0, contentTitle: String = "", contentText: String = ""): Notification? {
        if (context == null) {
            return null
        }
        // Notification channels exist only from API 26. Older versions build without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelPackageName = context.packageName
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager? ?: return null
            // The same fallback id is passed to the builder below, so the notification is posted
            // on the channel just registered.
            val channel = NotificationChannel(if (TextUtils.isEmpty(channelId)) channelPackageName else channelId,
                    if (TextUtils.isEmpty(channelName)) channelPackageName else channelName, NotificationManager.IMPORTANCE_HIGH)
            channel.description = contentText
            channel.enableVibration(false)
            channel.enableLights(false)
            // A single zero-length vibration pattern, together with the lines around it, keeps the
            // channel from vibrating, flashing or playing sound.
            channel.vibrationPattern = longArrayOf(0)
            channel.setSound(null, null)
            manager.createNotificationChannel(channel)
            return Notification.Builder(context, if (TextUtils.isEmpty(channelId)) channelPackageName else channelId)
                    .setSmallIcon(smallIcon)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .build()
        } else {
            // Before API 26 the builder takes no channel, so the channel id and name are not used.
            val builder: Notification.Builder = Notification.Builder(context)
            builder.setSmallIcon(smallIcon)
            builder.setContentTitle(contentTitle)
            builder.setContentText(contentText)
            // Only this branch sets the timestamp explicitly.
            builder.setWhen(System.currentTimeMillis())
            return builder.build()
        }
    }
}

package com.huawei.hwmfoundation.foregroundservice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.huawei.hwmfoundation.foregroundservice.entity.Message;
import com.huawei.hwmfoundation.foregroundservice.util.Utils;
import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Singleton holding the NotificationManager, the current foreground notification and its channel
 * id. Channel ids are static fields, shared by every caller.
 */
public class HWNotificationManager {

    public static final String CHANNEL_ID_NONE = "HWNotificationManager_None";
    public static final String TAG = "HWNotificationManager";
    public static final String CHANNEL_ID_DEFAULT = "HWNotificationManager_Default";
    public static final String CHANNEL_ID_LOW = "HWNotificationManager_Low";
    public static HWNotificationManager mHWNotificationManager;
    public static String notificationChannelMeeting = "cloudlink_channelId";
    public static String notificationChannelNormal = "cloudlink_channelId_normal";
    /**
     * Ids listed here are deleted on every init attempt on O and later, before the requested
     * channels are created.
     */
    public static String[] historyChannels = {CHANNEL_ID_NONE, "my_channel_01", CHANNEL_ID_DEFAULT, CHANNEL_ID_LOW};
    public boolean hasInit = false;
    public Context mContext;
    public String mMeetingNotificationName;
    public String mNormalNotificationName;
    public Notification mNotification;
    public String mChannelId;
    public NotificationManager notificationManager;

    /**
     * get the singleton instance
     *
     * @return HWNotificationManager instance
     */
    public static HWNotificationManager getInstance() {
        synchronized (HWNotificationManager.class) {
            if (mHWNotificationManager == null) {
                mHWNotificationManager = new HWNotificationManager();
            }
            return mHWNotificationManager;
        }
    }

    /**
     * check if we have already init by {@link #init(Context, String, String, String, String)}
     */
    public void checkInit() {
        // Retries init with the values kept from an earlier call. It does nothing until some init
        // call has stored a context.
        HCLog.i(TAG, "checkInit. hasInit:" + hasInit + " context:" + mContext);
        if (!hasInit && mContext != null) {
            init(mContext, mMeetingNotificationName, mNormalNotificationName, notificationChannelMeeting, notificationChannelNormal);
        }
    }

    /**
     * init the Notification Manager
     *
     * @param context
     * @param meetingNotificationName       the foreground service show notification name while meeting
     * @param normalNotificationName        the foreground service show notification name while normal case
     * @param meetingNotificationChannel    notification channel for meeting case
     * @param normalNotificationChannel     notification channel for normal case
     */
    public void init(Context context, String meetingNotificationName, String normalNotificationName
            , String meetingNotificationChannel, String normalNotificationChannel) {
        HCLog.i(TAG, "init start!");
        // Returns before touching any field, so the arguments of later calls are dropped entirely.
        if (hasInit) {
            HCLog.i(TAG, "init : hasInit == " + hasInit);
            return;
        }

        // A null context leaves hasInit false and stores nothing, so checkInit cannot retry; only
        // a later init with a context can.
        if (context == null) {
            return;
        }
        mContext = context;
        mMeetingNotificationName = meetingNotificationName;
        mNormalNotificationName = normalNotificationName;
        notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        //1. Android 8.0 以前 不需要创建通路(channel)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            HCLog.i(TAG, "init : the VERSION is after VERSION_CODES.O !");
            // Only a change of the meeting id counts. The built-in default ids are then appended,
            // so their channels are deleted below. A changed normal id alone adds nothing.
            if (!notificationChannelMeeting.equals(meetingNotificationChannel)) {//判断历史通知通道是否变更
                List<String> list = new ArrayList<>(Arrays.asList(historyChannels));
                list.add("cloudlink_channelId");
                list.add("cloudlink_channelId_normal");
                historyChannels = list.toArray(new String[list.size()]);
                HCLog.i(TAG, "init : his" + historyChannels.length);
            }

            // Set before the try, so the new ids stay in effect even if channel setup below
            // throws.
            notificationChannelMeeting = meetingNotificationChannel;
            notificationChannelNormal = normalNotificationChannel;

            try {
                // Deletion runs before creation, so an id that is both historic and requested ends
                // up freshly created.
                Utils.deleteHistoryChannels(notificationManager, historyChannels);
                createNotificationChannel(notificationManager, meetingNotificationName, normalNotificationName
                        , meetingNotificationChannel, normalNotificationChannel);
            } catch (Exception e) {
                // The failure leaves hasInit false; the next setNotification, createNotification
                // or notify retries through checkInit.
                HCLog.e(TAG, "init channel error:" + e.toString());
                return;
            }
        }
        // Reached on releases before O without any channel work, since they have no channels.
        hasInit = true;
    }

    /**
     * Each channel is created only if absent, so settings on an existing channel are kept. The
     * meeting channel is HIGH importance with sound, lights and vibration; the normal channel is
     * LOW.
     */
    public final void createNotificationChannel(NotificationManager notificationManager ,
                                           String meetingNotificationName,String normalNotificationName,
                                           String meetingNotificationChannel,String normalNotificationChannel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A null display name becomes an empty string, as it does for the normal channel
            // below.
            String meetingName = meetingNotificationName == null ? "" : meetingNotificationName;
            NotificationChannel mChannel;
            if (!Utils.existedChanel(notificationManager, meetingNotificationChannel)) {
                mChannel = new NotificationChannel(meetingNotificationChannel, meetingName,
                                NotificationManager.IMPORTANCE_HIGH);
                mChannel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI,
                                Notification.AUDIO_ATTRIBUTES_DEFAULT);
                mChannel.enableLights(true); //开启通知灯
                mChannel.enableVibration(true);
                mChannel.setLightColor(Color.GREEN); //通知灯颜色
                //设置锁屏界面的可见性
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                notificationManager.createNotificationChannel(mChannel);
            }
            if (!Utils.existedChanel(notificationManager, normalNotificationChannel)) {
                String name;
                NotificationChannel normalChannel;
                if (normalNotificationName == null) {
                    name = "";
                } else {
                    name = normalNotificationName;
                }

                normalChannel = new NotificationChannel(normalNotificationChannel,
                        name, NotificationManager.IMPORTANCE_LOW);
                notificationManager.createNotificationChannel(normalChannel);
            }
        }
    }

    /**
     * set the notification which is used by the foreground service
     *
     * @param importance    NotificationManager IMPORTANCE_UNSPECIFIED = -1000
     *                      IMPORTANCE_NONE = 0 IMPORTANCE_MIN = 1 IMPORTANCE_LOW = 2
     *                      IMPORTANCE_DEFAULT = 3 IMPORTANCE_HIGH = 4
     * @param message null for default
     */
    public void setNotification(Message message, int importance) {
        HCLog.i(TAG, " setNotification notification = " + message + " level = " + importance);
        // Completes an earlier failed init first, so the channels exist before the notification
        // refers to them.
        checkInit();

        // The stored id is also used by getDefaultNotification() until release() clears it.
        mChannelId = getChannelId(importance);//根据重要级别选择通道
        mNotification = createNotification(message, mChannelId);

    }

    /**
     * create notification ,higher importance will have higher level of notification
     *
     * @param importance    NotificationManager IMPORTANCE_UNSPECIFIED = -1000
     *                      IMPORTANCE_NONE = 0 IMPORTANCE_MIN = 1 IMPORTANCE_LOW = 2
     *                      IMPORTANCE_DEFAULT = 3 IMPORTANCE_HIGH = 4
     * @param message null for default
     * @return notification
     */
    public Notification createNotification(Message message,int importance) {
        HCLog.i(TAG, " setNotification notification = " + message + " level = " + importance);
        checkInit();
        String channelId = getChannelId(importance);
        return createNotification(message, channelId);
    }

    /**
     * notify the notification
     *
     * @param notifyId the notify id defined by the app
     * @param message  the notification content info ,null for default
     * @param level    the notification importance level
     */
    public void notify(int notifyId, Message message, int level) {

        checkInit();
        String channelId = getChannelId(level);//根据重要级别选择通道
        Notification notification = createNotification(message, channelId);
        notificationManager.notify(notifyId, notification);
    }

    public final Notification createNotification(Message message, String channelId) {
        // A null message yields the default notification on the same channel id.
        if (message == null) {
            return getDefaultNotification(channelId);
        }
        HCLog.i(TAG, " getNotification message == " +
                message.toString() + " channelId == " + channelId);

        Notification.Builder notificationBuilder = new Notification.Builder(mContext);
        if (message.getIntent() != null) {
            notificationBuilder.setContentIntent(message.getIntent());
        }
        //标题
        notificationBuilder.setContentTitle(message.getContentTitle());
        //内容
        notificationBuilder.setContentText(message.getContentText());
        //时间
        notificationBuilder.setWhen(System.currentTimeMillis());
        //小图标
        notificationBuilder.setSmallIcon(message.getSmallIcon());
        //高优先级
        notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
        //设置 category 分类，用于锁屏界面的显示
        notificationBuilder.setCategory(Notification.CATEGORY_CALL);
        //设置 Notification 的 Channel_ID,只适用于8.0以上的情况，5.0-7.1都无效
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setChannelId(channelId);
        }
        // Assigning the field, rather than OR-ing into it, turns on only the default sound. On O
        // and later, the channel's own settings govern sound.
        Notification notification = notificationBuilder.build();
        //默认提示音
        notification.defaults = Notification.DEFAULT_SOUND;

        return notification;
    }


    /**
     * get the notification created
     *
     * @return notification
     */
    public Notification getNotification() {
        // Until setNotification runs, a new default is built on each call and not stored. The
        // result is null if no context was ever given.
        if (mNotification == null) {
            return getDefaultNotification();
        }
        return mNotification;
    }


    /**
     * Android 8.0 检查对应的 通道 是否可用
     *
     * @return true:可用 false: 不可用
     */
    public boolean callNotificationEnable() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Only the meeting channel is checked; the normal channel's state is not considered.
            NotificationChannel channel = notificationManager.getNotificationChannel(notificationChannelMeeting);
            int importance = channel == null ? NotificationManager.IMPORTANCE_NONE : channel.getImportance();
            // Only a blocked channel (IMPORTANCE_NONE) counts as disabled; any other level,
            // including MIN, counts as enabled.
            if (importance != NotificationManager.IMPORTANCE_NONE) {
                HCLog.i(TAG, "notification channel is enable");
                return true;
            } else {
                HCLog.i(TAG, "notification channel is diable");
                return false;
            }

        }
        // Releases before O have no channels to block, so the result is always true there.
        return true;
    }

    /**
     * free the notification and the channel id
     */
    public void release() {
        HCLog.i(TAG, " release !");
        // The next getDefaultNotification() falls back to the normal channel, because mChannelId
        // is now empty.
        mNotification = null;
        mChannelId = null;
    }


    /**
     * get channel id according to the notification importance level
     *
     * @param level the notification importance level
     * @return the meeting channel id for level IMPORTANCE_DEFAULT or higher, else the normal channel id
     */
    public final String getChannelId(int level) {
        HCLog.i(TAG, " getChannelId level == " + level + " ChannelId == " + mChannelId);
        // Example: DEFAULT (3) and HIGH (4) pick the meeting channel; LOW (2), MIN (1), NONE (0)
        // and UNSPECIFIED (-1000) pick the normal channel.
        if (level >= NotificationManager.IMPORTANCE_DEFAULT) {// if importance >= IMPORTANCE_DEFAULT, will create notification with high importance channel
            return notificationChannelMeeting;
        }
        return notificationChannelNormal;
    }


    /**
     * get the default notification
     *
     * @param channelId    the notification channelId
     * @return notification
     */
    public final Notification getDefaultNotification(String channelId) {
        HCLog.i(TAG, " getDefaultNotification ");
        checkInit();

        // Uses the channel id passed in and leaves mChannelId untouched.
        Notification.Builder notificationBuilder = new Notification.Builder(mContext);
        //小图标
        notificationBuilder.setSmallIcon(mContext.getApplicationInfo().icon);
        //标题
        notificationBuilder.setContentTitle("WeLink");
        //内容
        notificationBuilder.setContentText("进行中");
        //时间
        notificationBuilder.setWhen(System.currentTimeMillis());


        //设置 Notification 的 Channel_ID,只适用于8.0以上的情况，5.0-7.1都无效
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setChannelId(channelId);
        }
        Notification notification = notificationBuilder.build();
        //默认提示音
        notification.defaults = Notification.DEFAULT_SOUND;

        return notification;
    }



    /**
     * get the default notification
     *
     * @return notification
     */
    public final Notification getDefaultNotification() {
        HCLog.i(TAG, " getDefaultNotification ");
        checkInit();
        // Returns null when no context was ever supplied, and getNotification() passes that null
        // on.
        if (mContext == null)
            return null;

        Notification.Builder notificationBuilder = new Notification.Builder(mContext);
        //小图标
        notificationBuilder.setSmallIcon(mContext.getApplicationInfo().icon);
        //标题
        notificationBuilder.setContentTitle("WeLink");
        //内容
        notificationBuilder.setContentText("进行中");
        //时间
        notificationBuilder.setWhen(System.currentTimeMillis());

        //设置 Notification 的 Channel_ID,只适用于8.0以上的情况，5.0-7.1都无效
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The fallback id is stored, so later calls reuse it until release() clears it.
            if (TextUtils.isEmpty(mChannelId)) {
                //添加非空判断，防止创建 Notification 的 Channel 失败
                mChannelId = notificationChannelNormal;
            }
            notificationBuilder.setChannelId(mChannelId);
        }
        Notification notification = notificationBuilder.build();
        //默认提示音
        notification.defaults = Notification.DEFAULT_SOUND;
        return notification;
    }
}

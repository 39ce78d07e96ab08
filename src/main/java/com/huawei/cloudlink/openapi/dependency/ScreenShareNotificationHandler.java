/*
 * Builds the notification shown while the screen is shared, whose tap opens the in-meeting
 * activity found through the router. configNotification resolves the current activity and the
 * routed class, wraps an Intent for it in a PendingIntent, then fills in the icon, text and title
 * through setSmallIcon and setContentTitle. It returns null when there is no current activity or
 * the class cannot be loaded, and throws when the route is not registered.
 */
package com.huawei.cloudlink.openapi.dependency;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.hwmcommonui.utils.NotifyUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.sdk.dependency.IScreenShareNotificationHandle;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.foregroundservice.entity.Message;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmfoundation.utils.route.RouterMap;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;

/**
 * 屏幕共享设置通知栏的handler
 */
public class ScreenShareNotificationHandler implements IScreenShareNotificationHandle {
    public static final String TAG = "ScreenShareNotificationHandler";
    @Override
    public Message configNotification() {
        Activity curActivity = HCActivityManager.getInstance().getCurActivity();
        if (curActivity != null) {
            String activityName = RouterMap.getInstance().getActivityPackageName("cloudlink://hwmeeting/conf?action=inmeeting");
            // A missing route throws instead of returning null, because the router must be set up
            // before any notification is built.
            if (TextUtils.isEmpty(activityName)) {
                throw new IllegalArgumentException("can not find router for inmeetingactivity\uff0c check has init router");
            }
            HCLog.e(TAG, "activityName is not null");
            try {
                Message messageEntity = new Message();
                Intent notificationIntent = new Intent(curActivity, Class.forName(activityName));
                // FLAG_IMMUTABLE exists only from API 23, so older devices get FLAG_UPDATE_CURRENT
                // alone. With request code 1, that flag refreshes the extras of a matching
                // existing PendingIntent rather than creating a new one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    messageEntity.setIntent(PendingIntent.getActivity(curActivity, 1, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                } else {
                    messageEntity.setIntent(PendingIntent.getActivity(curActivity, 1, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT));
                }

                setSmallIcon(messageEntity);
                messageEntity.setContentText(Utils.getResContext().getString(R.string.hwmconf_float_share_notify));
                setContentTitle(messageEntity);
                return messageEntity;
            } catch (ClassNotFoundException e) {
                HCLog.e(TAG, "ScreenShareNotificationHandler configNotification failed : " + e.toString());
            }
        } else {
            HCLog.e(TAG, "activity is null");
        }
        return null;
    }

    /**
     * Picks the title in rising priority: incoming call display name, then incoming conference
     * subject, then the current meeting subject. Non-null meeting info replaces any earlier title
     * even when its subject is null, and a null result leaves the title unset.
     */
    public final void setContentTitle(Message messageEntity) {
        String incomingTitle = null;
        if (ConfUIConfig.getInstance().isCallIncoming()) {
            incomingTitle = ConfUIConfig.getInstance().getCallInComingInfo().getDisplayName();
        } else if (ConfUIConfig.getInstance().isConfIncoming()) {
            incomingTitle = ConfUIConfig.getInstance().getConfIncomingInfo().getSubject();
        } else {
            HCLog.e(TAG, "getInComingCallModel is null");
        }
        //正在通话中的会议主题优先
        ConfBaseInfo callOrConfConnectModel = NativeSDK.getConfStateApi().getMeetingInfo();
        if (callOrConfConnectModel != null) {
            incomingTitle = callOrConfConnectModel.getConfSubject();
        } else {
            HCLog.e(TAG, "getCallOrConfConnectModel is null");
        }
        if (incomingTitle != null) {
            messageEntity.setContentTitle(incomingTitle);
        }
    }

    /**
     * 设置小图标
     */
    public final void setSmallIcon(Message messageEntity) {
        // Starts from the default icon and switches to the white one when NotifyUtil asks for a
        // replacement. A strategy value other than -1 overrides both, and -1 means no override.
        int smallIcon = R.mipmap.hwmconf_ic_launcher;
        // 需要替换时使用白色小图标
        if (NotifyUtil.isReplacingSmallIcon()) {
            smallIcon = R.mipmap.hwmconf_ic_launcher_white;
        }
        ConfUI.getInstance();
        if (ConfUI.getNotificationStrategy().resSmallIcon() != -1) {
            ConfUI.getInstance();
            smallIcon = ConfUI.getNotificationStrategy().resSmallIcon();
        } else {
            HCLog.e(TAG, "resSmallIcon is -1");
        }

        messageEntity.setSmallIcon(smallIcon);
    }
}

/*
 * Singleton that stores a Context once in init, passes notification setup to
 * HWNotificationManager, and then runs HWForegroundService. On API 26+ it starts the service with
 * startForegroundService. On older versions it binds with BIND_AUTO_CREATE, and when the
 * connection arrives it asks the service to show its notification. The waitingStop flag lets a
 * stop that comes before the connection takes effect once the connection arrives. init must run
 * before any start or stop, because those calls use mContext directly.
 */
package com.huawei.hwmfoundation.foregroundservice;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import com.huawei.hwmfoundation.depency.IForegroundServiceHandle;
import com.huawei.hwmfoundation.foregroundservice.entity.Message;
import com.huawei.hwmfoundation.foregroundservice.listener.IServiceStatusListener;
import com.huawei.hwmfoundation.foregroundservice.service.HWForegroundService;
import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.List;

public class HWForegroundServiceManager implements IForegroundServiceHandle {

    public static final String TAG = "HWForegroundServiceManager";
    /**
     * Created lazily in getInstance while holding the class lock.
     */
    public static HWForegroundServiceManager mHWForegroundServiceManager;
    /**
     * Set by the first init; every later init returns early, so the first Context is kept.
     */
    public boolean hasInit = false;
    public Context mContext;

    /**
     * Holds no duplicates, enforced by addStatusChangeListener; the list is not synchronized.
     */
    public List<IServiceStatusListener> mListeners = new ArrayList<>();

    /**
     * Set by a stop that finds no bound service and cleared by each start; onServiceConnected
     * reads it to undo a connection that arrives late.
     */
    public boolean waitingStop = false;
    public HWForegroundService mService;
    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // A rejected binder is only logged; nothing is started or unbound.
            if (binder == null) {
                HCLog.e(TAG, "bind HWForegroundService return null binder");
                return;
            }
            if (!(binder instanceof HWForegroundService.MyBinder)) {
                HCLog.e(TAG, "bind HWForegroundService return null invalid binder " + binder);
                return;
            }
            // If getService returns null, mService is left null and the next check returns.
            mService = ((HWForegroundService.MyBinder) binder).getService();
            //后台服务已经连接
            if (mService == null) {
                HCLog.e(TAG, "bind HWForegroundService return null Service");
                return;
            }
            // A stop came before this connection, so the foreground state is removed and the
            // service unbound instead of showing the notification.
            if (waitingStop) {
                //如果停止了执行这个
                mService.stopForeground(true);
                mContext.unbindService(connection);
                mService = null;
                return;
            }
            // Shows the notification built earlier by setNotification in startForegroundService.
            mService.startForegroundNotification();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Runs when the connection is lost, not after unbindService, so a later stop takes the
            // waitingStop path.
            mService = null;
        }

    };

    /**
     * get the singleton instance
     *
     * @return HWForegroundServiceManager instance
     */
    public static HWForegroundServiceManager getInstance() {
        // The class lock makes concurrent first calls get the same instance.
        synchronized (HWForegroundServiceManager.class) {
            if (mHWForegroundServiceManager == null) {
                mHWForegroundServiceManager = new HWForegroundServiceManager();
            }
            return mHWForegroundServiceManager;
        }
    }

    @Override
    public void init(Context context, String meetingNotificationName
            , String normalNotificationName, String notificationChannelMeeting, String notificationChannelNormal) {
        if (hasInit) {
            HCLog.i(TAG, "init : hasInit == " + hasInit);
            return;
        }

        mContext = context;
        hasInit = true;
        // HWNotificationManager keeps its own hasInit guard, so it is also set up only once.
        HWNotificationManager.getInstance().init(mContext, meetingNotificationName, normalNotificationName
                , notificationChannelMeeting, notificationChannelNormal);
    }

    @Override
    public void addStatusChangeListener(IServiceStatusListener listener) {
        // contains uses equals, so an equal listener is not added a second time.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    @Override
    public void removeListener(IServiceStatusListener listener) {
        if (mListeners.contains(listener)) {
            HCLog.i(TAG, "removeListener the listener has been removed !");
            mListeners.remove(listener);
        }
        HCLog.i(TAG, "removeListener no such listener!");
    }

    public void clearListeners() {
        mListeners.clear();
    }

    /**
     * Returns the live list, so changes made by callers affect it directly.
     */
    public List<IServiceStatusListener> getListeners() {
        return mListeners;
    }

    @Override
    public void startForegroundService(int level) {
        HCLog.i(TAG, "startForegroundService only level " + System.currentTimeMillis());

        // A null message selects the default notification, and the level chooses the channel. For
        // example, level 2 maps to the normal channel and level 4 to the meeting channel.
        HWNotificationManager.getInstance().setNotification(null, level);
        startForegroundServiceInner();
    }


    @Override
    public void startForegroundService(Message message, int level) {
        HCLog.i(TAG, "startForegroundService notification & level " + System.currentTimeMillis());
        HWNotificationManager.getInstance().setNotification(message, level);//将message转为不同通道类型的参数
        startForegroundServiceInner();
    }

    public final void startForegroundServiceInner() {
        // Cleared so that an earlier stop does not cancel the connection this start makes.
        waitingStop = false;
        Intent intent = new Intent(mContext, HWForegroundService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.startForegroundService(intent);
        } else {
            mContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void stopForegroundService() {
        HCLog.i(TAG, "stopForegroundService");
        Intent intent = new Intent(mContext, HWForegroundService.class);
        // The service is unbound only when a binding exists, because unbindService throws
        // IllegalArgumentException for a connection that is not bound.
        if (null != mService) {
            //如果后台服务已经绑定
            mService.stopForeground(true);
            mContext.unbindService(connection);
            mService = null;
        } else {
            //如果后台服务还未绑定，后台服务启动后，置为停止状态
            waitingStop = true;
            HCLog.i(TAG, "stopForegroundService mService is null");
        }
        // Runs in both branches, ending a service started through startForegroundService on API
        // 26+.
        mContext.stopService(intent);
    }
}

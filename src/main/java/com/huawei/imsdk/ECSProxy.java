/*
 * Connects a native messaging connection to Java callers through an integer handle created by
 * native code. The expected order is construction (which creates the handle), then init, then
 * startProxy, then sendMessage calls; stopProxy, reconnectProxy and unInit tear the connection
 * down or restart it. Each sendMessage call registers its callback in callbackMap under the
 * decimal string of the returned sequence number. The onReceiveMsg, onError and onMsgTimeout
 * events remove that entry and report success or failure, while stopProxy and reconnectProxy fail
 * every pending entry. Connection events go to hwMListener, and callbackMap is only touched while
 * holding lock.
 */
package com.huawei.imsdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hwmsdk.R;
import com.huawei.imsdk.concurrent.ThreadManager;
import com.huawei.imsdk.log.Logger;
import com.huawei.imsdk.msg.BaseAckMsg;
import com.huawei.imsdk.msg.BaseMsg;
import com.huawei.imsdk.msg.chat.GroupChatAck;
import com.huawei.imsdk.msg.login.UserLogout;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Set;

public class ECSProxy {
    /**
     * Lower bound, in milliseconds, for the timeout passed to sendMessage.
     */
    public static final int MIM_NBR_TIMEOUT = 1000;
    public Context mContext;
    /**
     * Native connection handle; a negative value means none exists, and most native calls take it.
     */
    public int handle;
    public HwMListener hwMListener;
    public String TAG;


    /**
     * Pending request callbacks keyed by String.valueOf(sno); read and changed only while holding
     * lock.
     */
    public final HashMap<String, HwMResultCallback> callbackMap = new HashMap<>();

    public final Object lock = new Object();

    /**
     * Supplied by the caller to decode incoming messages and to map a sequence number string to a
     * group chat's client message ID, so that failures are reported under the ID the caller knows.
     */
    public interface AckMsgListener {
        BaseMsg handleReceiveMsg(int cmd, String baseMsg, long serverTime);

        void updateGroupChatLastMsgId(String clientMsgId, long lastMsgId);

        // 返回群聊消息对应的clientMsgId，没有时返回null
        String findClientMsgIdForGroupChat(String msgCode);
    }

    public AckMsgListener ackListener;

    /**
     * TAG becomes the handle number as text, so log lines are tagged per handle.
     */
    public ECSProxy() {
        handle = -1;
        handle = createHandle();
        TAG = String.valueOf(handle);
    }

    /**
     * Does nothing when logPath is null or empty; otherwise creates the file if it is missing,
     * then initialises the logger.
     */
    public static void initLogger(int logSize, String logPath) {
        if (TextUtils.isEmpty(logPath)) {
            return;
        }
        if (!HwMCommonUtils.isExist(logPath)) {
            HwMCommonUtils.createFile(logPath);
        }
        Logger.initLogger(logSize, logPath);
    }

    /**
     * Returns false for a null context or when a new handle cannot be created; an existing
     * non-negative handle from the constructor is reused.
     */
    public boolean init(Context context, int logSize, String logpath) {
        if (context == null) {
            Logger.error(TAG, "context is null");
            return false;
        }

        mContext = context;
        initLogger(logSize, logpath);
        if (handle < 0) {
            Logger.info(TAG, "handle need create");
            handle = createHandle();
            if (handle < 0) {
                Logger.error(TAG, "create handle failed");
                return false;
            }
            TAG = String.valueOf(handle);
        }
        Logger.info(TAG,"handle is created:"+handle);

        return true;
    }


    /**
     * Fails all pending callbacks and stops the connection before destroying the handle;
     * afterwards startProxy refuses to run until init creates a new handle.
     */
    public void unInit() {
        stopProxy();
        ackListener = null;
        mContext = null;

        if(handle >= 0) {
            destoryHandle(handle);
        }
        handle = -1;
    }


    /**
     * Requires a non-negative handle and a non-null ctx. The connection metadata is read from a
     * raw resource and passed to the native start together with the credentials.
     */
    public boolean startProxy(Context ctx, String ip, String port, String id, String token, long accessCode, HwMListener listener) {
        if(handle < 0) {
            Logger.error(TAG,"handle is error,please init first");
            return false;
        }
        if (ctx == null) {
            Logger.error(TAG, "startProxy error, ctx is null");
            return false;
        }

        hwMListener = listener;
        InputStream inputStream = ctx.getResources().openRawResource(R.raw.__metainfo);
        String metaInfo = HwMCommonUtils.getStringFromInputStream(inputStream);
        // 启动失败时异步通知连接错误
        boolean connectResult = start(handle, ip, port, id, metaInfo, token, accessCode);
        // On failure the listener receives onConnectError with code 1000 from a pool thread after
        // a 50 ms pause, while this method itself returns false directly.
        if(!connectResult) {
            ThreadManager.getInstance().addToFixedThreadPool(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(50);
                    } catch (Exception e) {

                    }
                    hwMListener.onConnectError(1000, "start connect failed");
                }
            });
        }
        return connectResult;
    }


    /**
     * Every pending callback fails with code 9998 before the native reconnect. A non-null listener
     * replaces hwMListener; null keeps the current one.
     */
    public void reconnectProxy(HwMListener listener) {
        // 需找出map中所有请求，执行其callback的onFailure，然后重连ECS
        synchronized (lock) {
            // The map is copied and cleared first, so the callbacks run over a snapshot and none
            // stays registered across the reconnect.
            HashMap<String, HwMResultCallback> bakMap = new HashMap<>(callbackMap);
            callbackMap.clear();

            Set<String> keys = bakMap.keySet();
            for (String key : keys) {

                HwMResultCallback callback = bakMap.get(key);
                if (callback != null) {
                    // A group chat request is reported under its client message ID when
                    // ackListener knows one, otherwise under the sequence number string.
                    String groupChatClientMsgId = ackListener == null ? null : ackListener.findClientMsgIdForGroupChat(key);
                    if (null != groupChatClientMsgId) {
                        callback.onFailure(groupChatClientMsgId, 9998, "network is disconnect,cancel all request for reconnect");
                    } else {
                        callback.onFailure(key, 9998, "network is disconnect,cancel all request for reconnect");
                    }
                }
            }
        }

        if(null != listener)
            hwMListener = listener;

        reconnect(handle);

    }

    /**
     * Returns the native sequence number. A timeout below 1000 ms is raised to 1000: for example,
     * 200 becomes 1000, while 5000 is kept.
     */
    public long sendMessage(String baseMsg, int cmdCode, long timeout, HwMResultCallback callback) {
        if (timeout < MIM_NBR_TIMEOUT) {
            Log.e(TAG, "timeout is give too small,set default " + MIM_NBR_TIMEOUT + "ms");
            timeout = MIM_NBR_TIMEOUT;
        }

        // 消息存入map

        String clientMsgId;
        long sno = sendMsgWithCallBack(handle,baseMsg, cmdCode, timeout);
        // The callback is stored only when sno is positive, a callback is given and the message is
        // not a logout. In those other cases no result is ever delivered through callbackMap.
        if (sno > 0 && (callback != null) && (cmdCode != UserLogout.MSG_CODE)) {

            synchronized (lock) {
                clientMsgId = String.valueOf(sno);
                callbackMap.remove(clientMsgId);
                callbackMap.put(clientMsgId, callback);
            }
        }
        return sno;
    }


    public void setNotifyCallback(final int timeout) {
        setNotifyMsgCallback(handle,timeout);
    }

    public HwMListener getHwMListener() {
        return hwMListener;
    }

    /**
     * Runs the same snapshot-and-fail pass as reconnectProxy with code 9998, then calls the native
     * stop.
     */
    public void stopProxy() {
        synchronized (lock) {

            HashMap<String, HwMResultCallback> bakMap = new HashMap<>(callbackMap);
            callbackMap.clear();

            Set<String> keys = bakMap.keySet();
            for (String key : keys) {

                HwMResultCallback callback = bakMap.get(key);
                if (callback != null) {
                    String groupChatClientMsgId = ackListener == null ? null : ackListener.findClientMsgIdForGroupChat(key);
                    if (null != groupChatClientMsgId) {
                        callback.onFailure(groupChatClientMsgId, 9998, "stop connect,cancel all request");
                    } else {
                        callback.onFailure(key, 9998, "stop connect,cancel all request");
                    }
                }
            }

        }
        stop(handle);
    }

    public boolean isProxyConnected() {
        return isConnected(handle);
    }


    public void setAckListener(AckMsgListener list) {
        ackListener = list;
    }

    /**
     * Decodes an incoming message through ackListener. Empty text, a missing listener, a null
     * result and anything that is not a BaseAckMsg are ignored; acknowledgements are then matched
     * against callbackMap on another thread.
     */
    public final void onReceiveMsg(long sno, int cmdcode, String msg, long serverTime) {
        Logger.info(TAG, "receive serverTime:" + serverTime);
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (ackListener == null) {
            Logger.error(TAG, "not find decodeListener,return,cmdcode:" + cmdcode);
            return;
        }
        Logger.debug(TAG, "decodeReceiveMsg");
        BaseMsg baseMsg = ackListener.handleReceiveMsg(cmdcode, msg, serverTime);
        if (baseMsg == null) {
            Logger.info(TAG, "baseMsg is null return ");
            return;
        }
        if (!(baseMsg instanceof BaseAckMsg)) {
            return;
        }
        Logger.debug(TAG, "receive Message is type BaseAckMsg");
        BaseAckMsg baseAckMsg = (BaseAckMsg) baseMsg;
        // 异步处理，回调客户端
        final BaseAckMsg ackMsg = baseAckMsg;

       final Runnable handleCmdTask = new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    // Checked again because ackListener may have been cleared by unInit between
                    // scheduling and running.
                    if (ackListener == null) {
                        Logger.error(TAG, "not find decodeListener,return,cmdcode:" + cmdcode);
                        return;
                    }
                    String clientMsgId = String.valueOf(sno);
                    // Removing the entry means each sequence number resolves at most once, even if
                    // an error or timeout for it arrives later.
                    HwMResultCallback callback = callbackMap.remove(clientMsgId);
                    String groupChatClientMsgId = ackListener.findClientMsgIdForGroupChat(clientMsgId);

                    if (callback != null) {
                        int result = ackMsg.result;
                        if (result == 0) {
                            // A successful group chat ack is reported under its own clientMsgId,
                            // and its messageId is recorded as the chat's last message ID.
                            if (ackMsg instanceof GroupChatAck) {
                                callback.onSuccess(((GroupChatAck) ackMsg).clientMsgId, ackMsg);

                                //update lastmsgid
                                ackListener.updateGroupChatLastMsgId(clientMsgId, ((GroupChatAck) ackMsg).messageId);
                            } else {
                                callback.onSuccess(clientMsgId, ackMsg);
                            }
                        } else {

                            if (ackMsg instanceof GroupChatAck) {
                                // The ack's own clientMsgId is used when it is non-empty;
                                // otherwise the ID found through ackListener is used, which may be
                                // null.
                                String fkey;
                                // 异常情况要按照客户端的clientmsgid来处理
                                if (((GroupChatAck) ackMsg).clientMsgId.length() > 0) {

                                    fkey = ((GroupChatAck) ackMsg).clientMsgId;
                                } else {
                                    fkey = groupChatClientMsgId;
                                }
                                callback.onFailure(fkey, ackMsg.result, ackMsg.resultDesc);
                            } else {
                                callback.onFailure(clientMsgId, result, ackMsg.resultDesc);
                            }
                        }
                    }
                }
            }
        };

         // These six message codes go to the message thread; all other codes go to the fixed
         // thread pool.
         if(ackMsg.getMsgCode() == 4611 ||
                ackMsg.getMsgCode() == 5377 ||
                ackMsg.getMsgCode() == 4612 ||
                ackMsg.getMsgCode() == 12386 ||
                ackMsg.getMsgCode() == 12295 ||
                ackMsg.getMsgCode() == 4619) {
             ThreadManager.getInstance().addMessageThread(handleCmdTask);
        }else {
            ThreadManager.getInstance().addToFixedThreadPool(handleCmdTask);
        }

    }

    /**
     * Fails the matching pending request with the given error code; an unknown or already resolved
     * sequence number is only logged.
     */
    public final void onError(long sno, int cmdid, int errorcode, String desc) {
        Logger.error(TAG, "receive error msg: code=" + errorcode + ",desc=" + desc);
        synchronized (lock) {
            // 回调异常消息
            String clientMsgId = String.valueOf(sno);
            HwMResultCallback callback = callbackMap.remove(clientMsgId);
            if (callback != null) {
                callback.onFailure(clientMsgId, errorcode, desc);
            }
        }

    }

    /**
     * Reports code 9998 when autoReconnect is true and 9999 otherwise, the same codes used for
     * cancelled and timed-out requests.
     */
    public final void onConnectTimeout(boolean autoReconnect) {

        // 通知timeout
        Logger.error(TAG, "TLS Connect timeout");
        if (hwMListener != null) {
            if (autoReconnect) {
                hwMListener.onConnectError(9998, "connect time out");
            }else{
                hwMListener.onConnectError(9999, "connect time out");
            }
        }
    }

    public final void onConnectSuccess() {

        // 通知连接成功
        Logger.info(TAG, "TLS Connect success");
        if (hwMListener != null) {
            hwMListener.onConnectSuccess();
        }
    }

    public final void onConnectError(int errorCode, String errorDesc) {
        // 通知
        Logger.error(TAG, "TLS Connect error");
        if (hwMListener != null) {
            hwMListener.onConnectError(errorCode, errorDesc);
        }
    }

    /**
     * Fails the matching request with 9998 when the timeout comes from a disconnect and 9999
     * otherwise, using the group chat client message ID when one is known.
     */
    public final void onMsgTimeout(long sno, int cmdid, boolean isDisconnect) {

        // 通知timeout
        Logger.error(TAG, "onMsgTimeout");
        synchronized (lock) {
            String clientMsgId = String.valueOf(sno);
            // 回调超时
            HwMResultCallback callback = callbackMap.remove(clientMsgId);
            if (callback != null) {
                String groupChatClientMsgId = ackListener == null ? null : ackListener.findClientMsgIdForGroupChat(String.valueOf(sno));
                if(isDisconnect) {
                    if(null != groupChatClientMsgId) {
                        callback.onFailure(groupChatClientMsgId,9998,"network is disconnect,cancel all request for reconnect");
                    } else {
                        callback.onFailure(clientMsgId,9998,"request cancel");
                    }

                } else {
                    if(null != groupChatClientMsgId) {
                        callback.onFailure(groupChatClientMsgId,9999,"request timeout");
                    } else {
                        callback.onFailure(clientMsgId,9999,"request timeout");
                    }

                }

            }
        }
    }

    /**
     * Native operations behind this class; all but createHandle and init take the handle.
     */
    private native int createHandle();
    private native void destoryHandle(int handle);

    private native boolean init();

    private native void reconnect(int handle);

    private native void stop(int handle);

    private native boolean isConnected(int handle);

    private native void setNotifyMsgCallback(int handle,int msgType);

    private native boolean start(int handle,String ip, String port, String id, String localinfo, String token,
                                 long accessCode);

    private native long sendMsgWithCallBack(int handle,String baseMsg, int cmdCode, long timeout);
}

package com.huawei.imsdk;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.huawei.imsdk.concurrent.ThreadManager;
import com.huawei.imsdk.concurrent.TimerUtil;
import com.huawei.imsdk.log.Logger;
import com.huawei.imsdk.msg.BaseMsg;
import com.huawei.imsdk.msg.appnotify.AppNotify;
import com.huawei.imsdk.msg.chat.ChatNotify;
import com.huawei.imsdk.msg.chat.GroupChat;
import com.huawei.imsdk.msg.chat.GroupChatAck;
import com.huawei.imsdk.msg.data.ChatAtInfo;
import com.huawei.imsdk.msg.data.ChatInfo;
import com.huawei.imsdk.msg.data.ChatPrivateInfo;
import com.huawei.imsdk.msg.data.ChatSenderAppInfo;
import com.huawei.imsdk.msg.data.DeviceInfo;
import com.huawei.imsdk.msg.data.GroupInfo;
import com.huawei.imsdk.msg.data.RtmMessage;
import com.huawei.imsdk.msg.group.DisbandGroupAck;
import com.huawei.imsdk.msg.group.JoinMeetingGroupAck;
import com.huawei.imsdk.msg.group.LeaveGroupAck;
import com.huawei.imsdk.msg.login.UserHeartBeat;
import com.huawei.imsdk.msg.login.UserHeartBeatAck;
import com.huawei.imsdk.msg.login.UserKickoffNotify;
import com.huawei.imsdk.msg.login.UserLogin;
import com.huawei.imsdk.msg.login.UserLoginAck;
import com.huawei.imsdk.msg.login.UserLogout;
import com.huawei.imsdk.msg.login.UserLogoutAck;
import com.huawei.imsdk.msg.msg.QueryRoamingMsg;
import com.huawei.imsdk.msg.msg.QueryRoamingMsgAck;
import com.huawei.imsdk.msg.rtm.ChannelControlRTM;
import com.huawei.imsdk.msg.rtm.ChannelControlRTMAck;
import com.huawei.imsdk.msg.rtm.ChannelRTM;
import com.huawei.imsdk.msg.rtm.ChannelRTMAck;
import com.huawei.imsdk.msg.rtm.ChannelRtmRefreshNotify;
import com.huawei.imsdk.msg.rtm.QueryChannelRtmMessage;
import com.huawei.imsdk.msg.rtm.QueryChannelRtmMessageAck;
import com.huawei.imsdk.msg.rtm.ReportJoinedChannel;
import com.huawei.imsdk.msg.rtm.ReportJoinedChannelAck;
import com.huawei.imsdk.msg.rtm.RtmMessageNotify;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * im sdk客户端的主入口，主要功能有初始化，登录鉴权，发送消息等.
 * 创建完成中的Client必须先初始化，才能使用，否则接口会返回失败
 */
public class HwMClient implements ECSProxy.AckMsgListener {
    /**
     * 默认等待重发间隔，单位毫秒.
     */
    public static final int DEFAULT_WAIT_RESEND_TIME = 60000;
    /**
     * 最小等待重发间隔，单位毫秒.
     */
    public static final int MIM_WAIT_RESEND_TIME = 30000;
    /**
     * 网络检测广播接收，用于异常网络恢复检测，
     * 7.0以下不注册网络检测，所以无法进行自动恢复检测
     */
    public HwMNetBroadcastReceiver receiver;
    /**
     * 是否是首次网络变化，首次变化不需要走恢复逻辑.
     */
    public boolean isFirstNetChange = true;
    /**
     * 网络恢复时用于启动稍后登录倒计时器.
     */
    public Timer netDelayTimer;
    /**
     * 保存查询rtm消息请求sno和查询前queryRtmMessasgeID的映射.
     */
    public final ConcurrentHashMap<String, Long> cacheQueryRtmMessasgeId = new ConcurrentHashMap<>();
    /**
     * Set by hwMInit. When true, a successful login registers the network receiver, and a
     * connection error with no network waits for the network to return instead of calling
     * onReLoginFail.
     */
    public boolean mAutoReconnect = false;
    /**
     * 一次异常最大重试次数.
     */
    public static final int REPORT_CHANNEL_RETRY_COUNT = 10;
    /**
     * Timeout in milliseconds for the JOIN reports sent after a relogin and after a send to a
     * channel that is still JOINING.
     */
    public static final int REPORT_CHANNEL_TIMEOUT = 5000;
    /**
     * Timeout in milliseconds used for RTM history queries, for queries started by refresh
     * notifies and for resending every cached message.
     */
    public static final int QUERY_RTM_MSG_TIMEOUT = 10000;
    public static final int MAX_RTM_QUERY_CHANNEL_MSG = 50;
    /**
     * Remaining automatic retry budget for reconnects and relogins. -1 means unlimited and is
     * never decremented. Other values count down only while above 0. It is reset to totReTryTimes
     * by hwMReLogin, by a login ack with result 0 and by a relogin failure with code 1105.
     */
    public int reTryTimes = REPORT_CHANNEL_RETRY_COUNT;
    /**
     * Budget passed to hwMInit, kept so that reTryTimes can be refilled.
     */
    public int totReTryTimes = REPORT_CHANNEL_RETRY_COUNT;
    /**
     * 32 * 1024 * 1024 = 33,554,432 bytes, the largest raw RTM payload hwMSendRtmRawMessage
     * accepts.
     */
    public static final int MAX_RTMMSG_LENGTH = 32 * 1024 * 1024;
    /**
     * Class.toString yields "class " followed by the fully qualified name, so every log tag from
     * this class carries that prefix.
     */
    public final String TAG = HwMClient.class.toString();
    /**
     * Keys in RtmMessage.messageOptions that carry the sender's display name. They are written on
     * send and read back in hwMRtmMessageToChatInfo.
     */
    public static final String KEY_SENDER_NAME = "KEY_SENDER_NAME";
    public static final String KEY_SENDER_NATIVE_NAME = "KEY_SENDER_NATIVE_NAME";
    /**
     * Created lazily by the synchronized getInstance. The constructor is also public, so other
     * instances can exist beside this one.
     */
    public static HwMClient instance;
    /**
     * Copy stored by hwMLoginMsgServer. Null means no login was ever attempted, which hwMReLogin,
     * hwMPrivateReLogin and refreshLoginToken test.
     */
    public HwMServerInfo mServerInfo;
    /**
     * Replaced by a copy on each login. Its token and account are reused by hwMReconnectLogin, so
     * refreshLoginToken changes what the next relogin sends.
     */
    public HwMUserInfo mUserInfo = new HwMUserInfo();
    /**
     * Current state from LoginStatus. It is written from many threads without synchronization, so
     * each check reads whatever value was last stored.
     */
    public int loginStatus = LoginStatus.LOGOUT;
    /**
     * Set when a JoinMeetingGroupAck has result 0 and cleared by a successful leave or disband
     * ack. The send and query methods use its groupId when they get a channel or group id of 0 or
     * less.
     */
    public GroupInfo meetingGroupInfo;
    /**
     * Receives login, relogin, message and failure callbacks. Many inner callbacks read this field
     * at call time, so replacing it redirects events that are already in flight.
     */
    public HwMLoginCallBack mLoginCallBack;
    /**
     * Sender name stamped on outgoing IM and RTM messages. It stays empty until a login supplies a
     * non-empty display name or modifyDisplayName sets one.
     */
    public String mDisplayName = "";
    // 缓存的消息列表，登陆失败发送的消息，会添加到此列表，等待登陆成功后重发
    public final List<HwMCacheMessageDataModel> mCacheChatMsgList = new ArrayList<>();
    /**
     * Guards mCacheChatMsgList, the creation and cancelling of mCacheSendTimer, and the updates to
     * isWaitLoginOverTime inside its synchronized blocks.
     */
    public final Object mCacheLock = new Object();
    // 等待登陆重发消息定时器
    public TimerUtil mCacheSendTimer = null;
    // 等待登陆超时，如果登陆超时，则不再缓存消息，直接按发送失败反馈给界面
    public boolean isWaitLoginOverTime = false;
    // 等待重发间隔时间，如不设置，默认为60s
    public long mWaitResendTime = DEFAULT_WAIT_RESEND_TIME;
    /**
     * Stored only when hwMInit succeeds. Every network-state check and receiver registration uses
     * it.
     */
    public Context ctx;
    // 记录是否正在后台解析域名
    public boolean isResolvingDomain = false;
    // 保存解析的域名HashMap
    public final ConcurrentHashMap<String, String> mHostHashMap = new ConcurrentHashMap<>();
    // 心跳定时器
    public Timer heartBeatTimer;

    /**
     * 当异常网络恢复及应用程序需要重新登录时，使用此功能来重登录.
     */
    public void hwMReLogin() {
        // STOP_PROXY_FINISH is set by disconnect, logout and kickoff, so none of those states is
        // re-logged in automatically. A null mServerInfo means hwMLoginMsgServer never ran.
        if ((loginStatus == LoginStatus.STOP_PROXY_FINISH) || (mServerInfo == null)) {
            Logger.error(TAG, "current loginStatus is logout,or never logined");
        } else {
            Logger.info(TAG, "start hwMRelogin,reset reTryTime:" + totReTryTimes);
            // Each outside request starts with the full retry budget. hwMPrivateReLogin, which the
            // retry loops call, leaves the budget as it is.
            reTryTimes = totReTryTimes;
            hwMPrivateReLogin();
        }
    }

    /**
     * 延迟一段时间后执行重登录.
     * @param delayTime 等待的延迟时间，单位毫秒。
     */
    public final void hwMDelayRelogin(final long delayTime) {
        // The wait happens inside the queued task, so the caller returns at once. Then hwMReLogin
        // runs with its usual checks and budget reset.
        ThreadManager.getInstance().addToSingleThread(new Runnable() {
            @Override
            public void run() {
                Logger.info(TAG, "hwMDelayRelogin start");
                try {
                    // A delay of 0 or less skips the sleep. An interrupted sleep is swallowed and
                    // the relogin still goes ahead.
                    if (delayTime > 0) {
                        Thread.sleep(delayTime);
                    }
                } catch (Exception e) {
                    // 忽略
                }
                hwMReLogin();
            }
        });
    }

    public final void hwMPrivateReLogin() {
        Logger.info(TAG, "hwMPrivateReLogin start");
        // Without stored server and user info there is nothing to reconnect with.
        if ((mServerInfo == null) || (mUserInfo == null)) {
            Logger.error(TAG, "never logined,no need relogin");
            return;
        }

        // A network state of 0 ends the attempt at once with onReLoginFail(1007), and the retry
        // budget is left untouched.
        if (HwMCommonUtils.getNetWorkState(ctx) == 0) {
            Logger.error(TAG, "current net status:0,no need relogin");
            if (mLoginCallBack != null) {
                mLoginCallBack.onReLoginFail(1007, "relogin failed,current network is invalid");
            }
            return;
        }

        ThreadManager.getInstance().addToSingleThread(new Runnable() {
            @Override
            public void run() {
                Logger.info(TAG, "current loginstatus: " + loginStatus);
                // Ignores the request while a connect or reconnect is already running or a socket
                // was just opened, so two reconnects never overlap.
                if ((loginStatus == LoginStatus.CONNECTING) || (loginStatus == LoginStatus.RECONNECTING)
                        || (loginStatus == LoginStatus.SOCKET_CONNECTING_SUCCESS)) {
                    Logger.error(TAG, "current loginstatus is connecting,return");
                } else {
                    // RECONNECTING is set before the reconnect so that onConnectSuccess and
                    // handleReLoginConnectErrot can tell this path from a first login. The
                    // heartbeat is stopped so its failures cannot start another relogin during the
                    // reconnect.
                    loginStatus = LoginStatus.RECONNECTING;
                    stopHeartBeatTimer();
                    hwMReConnect(new HwMListener() {
                        @Override
                        public void onConnectSuccess() {
                            // The state is captured before it is overwritten. Only a success that
                            // arrives while still RECONNECTING goes on to re-authenticate, and
                            // only if a token is stored. Without a token the state stays
                            // SOCKET_CONNECTING_SUCCESS and no login is sent.
                            int tmpLoginStatus = loginStatus;
                            loginStatus = LoginStatus.SOCKET_CONNECTING_SUCCESS;
                            if (tmpLoginStatus == LoginStatus.RECONNECTING) {
                                Logger.info(TAG, "hwMReConnect reconnect success");
                                loginStatus = LoginStatus.SOCKET_CONNECTING_SUCCESS;
                                if ((mUserInfo != null) && (!TextUtils.isEmpty(mUserInfo.getLoginToken()))) {
                                    hwMReconnectLogin();
                                }
                            }
                        }

                        @Override
                        public void onConnectError(int errorCode, String errorMsg) {
                            // Connect failures on this path go through the shared retry logic in
                            // handleReLoginConnectErrot.
                            handleReLoginConnectErrot(errorCode, errorMsg);
                        }

                        @Override
                        public void onReceiveTextMessage(ChatInfo chatInfo) {
                            // Incoming traffic on the reconnected socket is forwarded to whatever
                            // mLoginCallBack holds at that moment.
                            if (mLoginCallBack != null) {
                                mLoginCallBack.onReceiveTextMessage(chatInfo);
                            }
                        }

                        @Override
                        public void onReceiveKickoutNotify(DeviceInfo deviceInfo, long operateTime, int kickoutCause) {
                            if (mLoginCallBack != null) {
                                mLoginCallBack.onReceiveKickoutNotify(deviceInfo, operateTime, kickoutCause);
                            }
                        }

                        @Override
                        public void onReceiveRtmMessage(QueryChannelRtmMessageAck queryChannelRtmMsgAck) {
                            if (mLoginCallBack != null) {
                                mLoginCallBack.onReceiveRtmMessage(queryChannelRtmMsgAck);
                            }
                        }

                        // Refresh notifies are not forwarded here. handleReceiveMsg handles them
                        // itself by querying the channel.
                        @Override
                        public void onReceiveRtmNotify(ChannelRtmRefreshNotify rtmNotifyMsg) {
                            /// reserve
                        }

                        @Override
                        public void onReceiveAppNotify(AppNotify notify) {
                            if (mLoginCallBack != null) {
                                mLoginCallBack.onReceiveAppNotify(notify);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Picks one of three outcomes from the state at entry. RECONNECTING retries within the budget,
     * LOGIN_SUCCESS (a dropped live session) re-logs in after 50 ms, and any other state is
     * reported as a plain login error.
     */
    public final void handleReLoginConnectErrot(int errorCode, String errorMsg) {
        Logger.info(TAG, "hwMPrivateReLogin onConnectError:" + errorMsg + ". current login status:" + loginStatus);

        // The network is sampled once, before the state changes, and both the reconnect branch and
        // the live-session branch use this value.
        int netWorkState = HwMCommonUtils.getNetWorkState(ctx);

        int tmpLoginStatus = loginStatus;
        if (tmpLoginStatus == LoginStatus.RECONNECTING) {
            Logger.info(TAG, "hwMPrivateReLogin reconnect failed:" + errorMsg);
            // The state becomes LOGOUT before any retry. The queued hwMPrivateReLogin therefore
            // passes its connecting guard and sets RECONNECTING again.
            loginStatus = LoginStatus.LOGOUT;
            // Code 9998 returns with no callback and no retry, and the log line calls it a
            // cancelled connect.
            if (errorCode == 9998) {
                Logger.error(TAG, "connect cancelled,loginStatus:" + loginStatus);
                return;
            }

            // With no network and a registered receiver under auto reconnect, nothing is reported.
            // The receiver's createNetDelayTimer re-logs in once the network returns. Otherwise
            // the failure goes to onReLoginFail.
            if (netWorkState == 0) {
                if ((receiver != null) && mAutoReconnect) {
                    Logger.info(TAG, "network is error,wait network restore");
                } else if (mLoginCallBack != null) {
                    mLoginCallBack.onReLoginFail(errorCode, errorMsg);
                }
                return;
            }

            // Retries while the budget is positive or unlimited. With reTryTimes 2, the first
            // failure waits 1 s and drops it to 1, the next to 0, and the third failure goes to
            // the else branch and onReLoginFail. The decrement happens inside the queued task,
            // after the sleep.
            if ((reTryTimes > 0) || (reTryTimes == -1)) {
                Logger.error(TAG, "connect error:" + errorMsg + ",try again," + reTryTimes);
                ThreadManager.getInstance().addToSingleThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                        } catch (Exception e) {
                            // 忽略
                        }
                        if (reTryTimes > 0) {
                            reTryTimes--;
                        }
                        hwMPrivateReLogin();
                    }
                });
            } else {
                Logger.info(TAG, "hwMPrivateReLogin retryTimes is 0,callback error");
                loginStatus = LoginStatus.LOGOUT;
                if (mLoginCallBack != null) {
                    mLoginCallBack.onReLoginFail(errorCode, errorMsg);
                }
            }
        } else if (tmpLoginStatus == LoginStatus.LOGIN_SUCCESS) {
            // A session that was logged in has dropped. It re-logs in through hwMDelayRelogin,
            // which refills the budget, unless the network is down.
            loginStatus = LoginStatus.LOGOUT;
            if (netWorkState == 0) {
                if ((receiver != null) && mAutoReconnect) {
                    Logger.info(TAG, "network is error,wait network restore");
                } else if (mLoginCallBack != null) {
                    mLoginCallBack.onReLoginFail(errorCode, errorMsg);
                }
            } else {
                hwMDelayRelogin(50);
            }
        } else {
            // Any other state, such as CONNECTING during a first login, ends in LOGOUT and
            // onLoginError.
            loginStatus = LoginStatus.LOGOUT;
            if (mLoginCallBack != null) {
                mLoginCallBack.onLoginError(errorCode, errorMsg);
            }
        }
    }

    public final void hwMDisConnect() {
        Logger.info(TAG, "hwMDisConnect start");
        // All teardown runs as a queued task, so the method returns before the proxy is stopped.
        ThreadManager.getInstance().addToSingleThread(new Runnable() {
            @Override
            public void run() {
                // Connecting states are only logged. The disconnect still goes ahead.
                if ((loginStatus == LoginStatus.CONNECTING) || (loginStatus == LoginStatus.RECONNECTING)) {
                    Logger.error(TAG, "exec disconnect when connecting!");
                }

                stopHeartBeatTimer();
                // Clears the flag so that the next session's first heartbeat failure can start a
                // check heartbeat again.
                checkHeartBeat = false;
                mProxy.stopProxy();
                // STOP_PROXY_FINISH makes hwMReLogin and the network-restore timer do nothing
                // until a new hwMLoginMsgServer.
                loginStatus = LoginStatus.STOP_PROXY_FINISH;

                // The receiver is unregistered and isFirstNetChange is reset, so a later
                // registration again ignores its first network callback.
                if ((receiver != null) && (ctx != null)) {
                    Logger.info(TAG, "stop network detection");
                    ctx.unregisterReceiver(receiver);
                    receiver = null;
                    isFirstNetChange = true;
                }

                // Keeps the worker busy for 50 ms after the proxy stop before it takes the next
                // task.
                try {
                    Thread.sleep(50);
                } catch (Exception e) {
                    Logger.error(TAG, "thread sleep exception " + e.toString());
                }
            }
        });
    }

    public final void hwMReConnect(HwMListener hwMListener) {
        Logger.info(TAG, "start reconnect");
        // Runs on the calling thread, and hwMListener receives the connect outcome and all
        // incoming traffic on the new socket.
        mProxy.reconnectProxy(hwMListener);
        Logger.info(TAG, "exec reconnect finish");
    }

    /**
     * socket连接成功后，发送登录鉴权消息.
     * @param loginInfo 登录的用户信息
     * @param timeout 超时时间
     */
    public final void hwMLogin(final HwMUserInfo loginInfo, final long timeout) {
        ThreadManager.getInstance().addToSingleThread(new Runnable() {
            @Override
            public void run() {
                // A missing user or an empty token is rejected with 1000 before the state changes.
                if ((loginInfo == null) || TextUtils.isEmpty(loginInfo.getLoginToken())) {
                    Logger.error(TAG, "loginInfo is empty or loginToken is empty");
                    if (mLoginCallBack != null) {
                        mLoginCallBack.onLoginError(1000, "param is invalid");
                    }
                    return;
                }

                // Rejects a second login with 1006 while an authentication is in flight.
                if (loginStatus == LoginStatus.LOGINING) {
                    Logger.error(TAG, "current login status is logining!");
                    if (mLoginCallBack != null) {
                        mLoginCallBack.onLoginError(1006, "current login status is logining!");
                    }
                    return;
                }

                // Coming from an unfinished re-authentication, the retry budget is emptied. Later
                // reconnect-login failures then report onReLoginFail instead of retrying.
                if (loginStatus == LoginStatus.LOGIN_AUTHED_ERROR) {
                    reTryTimes = 0;
                }
                loginStatus = LoginStatus.LOGINING;
                // The user info is copied, so later changes to the caller's object do not reach
                // the stored copy.
                mUserInfo = new HwMUserInfo(loginInfo);

                UserLogin userLogin = new UserLogin();
                userLogin.userAccount = mUserInfo.getUserAccount();
                userLogin.clientType = mUserInfo.getDeviceType();
                userLogin.appId = mUserInfo.getApplicationId();
                userLogin.loginAddr = "";
                userLogin.token = mUserInfo.getLoginToken();
                userLogin.deviceId = mUserInfo.getDeviceId();
                userLogin.language = mUserInfo.getLanguage();
                userLogin.deviceName = mUserInfo.getDeviceName();
                // Every login, first or reconnect, sends the same extension JSON built by
                // createLoginExtDataJsonString.
                userLogin.loginExtData = createLoginExtDataJsonString();

                Gson gson = new Gson();
                String jsonReq = gson.toJson(userLogin);
                // Success leads to handleLoginSuccess. The same ack also passes through
                // handleReceiveMsg, which starts the heartbeat and refills the budget when its
                // result is 0, or sets LOGOUT when it is not.
                long sno = mProxy.sendMessage(jsonReq, UserLogin.MSG_CODE, timeout, new HwMResultCallback<UserLoginAck>() {
                    @Override
                    public void onSuccess(String sno, UserLoginAck userLoginAck) {
                        handleLoginSuccess();
                    }

                    @Override
                    public void onFailure(String sno, int errorCode, String errorMessage) {
                        loginStatus = LoginStatus.LOGOUT;
                        if (mLoginCallBack != null) {
                            mLoginCallBack.onLoginError(errorCode, errorMessage);
                        }
                    }
                });
                // A returned sno of 0 or less means the request never went out, so the state goes
                // back to LOGOUT and 1007 is reported.
                if (sno <= 0) {
                    loginStatus = LoginStatus.LOGOUT;
                    if (mLoginCallBack != null) {
                        mLoginCallBack.onLoginError(1007, "network is error,please retry!");
                    }
                }
            }
        });
    }

    public final void handleLoginSuccess() {
        // LOGIN_SUCCESS is set before the queued work, so sends issued from here on skip the cache
        // and go straight to the proxy.
        loginStatus = LoginStatus.LOGIN_SUCCESS;
        ThreadManager.getInstance().addToFixedThreadPool(new Runnable() {
            @Override
            public void run() {
                if (mLoginCallBack != null) {
                    mLoginCallBack.onLoginSuccess();
                }
                // onLoginSuccess runs before the cached messages are resent, and both run on the
                // same pool task.
                resendCacheMessage();
            }
        });

        // Registers the network receiver only once across repeated logins, and only under auto
        // reconnect.
        if ((receiver == null) && mAutoReconnect) {
            Logger.info(TAG, "login success, register net state listener!");
            registerNetStateListener();
        }
    }

    /**
     * 向服务器发送登出消息，并停止心跳.
     * @param timeout 超时时间
     * @param callback 登出结果回调
     */
    public final void hwMLogout(final long timeout, final HwMResultCallback<UserLogoutAck> callback) {
        ThreadManager.getInstance().addToSingleThread(new Runnable() {
            @Override
            public void run() {
                // Logout needs a finished login. Otherwise the callback gets sno "-1" and 1004.
                if (loginStatus != LoginStatus.LOGIN_SUCCESS) {
                    Logger.error(TAG, "current login status not login success!");
                    if (callback != null) {
                        callback.onFailure("-1", 1004, "current login status is not login success!");
                    }
                    return;
                }

                UserLogout userLogout = new UserLogout();
                Gson gson = new Gson();
                String jsonReq = gson.toJson(userLogout);
                // The logout request is sent, then the heartbeat is stopped and the state set to
                // STOP_PROXY_FINISH without waiting for the ack. The socket itself is not stopped
                // here.
                mProxy.sendMessage(jsonReq, UserLogout.MSG_CODE, timeout, callback);
                stopHeartBeatTimer();
                checkHeartBeat = false;
                loginStatus = LoginStatus.STOP_PROXY_FINISH;
            }
        });
    }

    /**
     * 将文本内容组装为IM消息体，包含特殊字符时进行转义并使用CDATA包裹.
     * @param content 文本内容
     * @return 组装后的消息体
     */
    public final String composeIdeoContent(String content) {
        // Wraps text in the fixed IM XML body. Text containing any of < > & ' " is entity-escaped
        // and put in CDATA, e.g. "a<b" becomes "<![CDATA[a&lt;b]]>". Other text goes in as is, and
        // null appends "null". For "hi" the result is
        // <r><n></n><g>0</g><c><imbody><imagelist></imagelist><content>hi</content><html></html></imbody></c></r>.
        StringBuilder body = new StringBuilder();
        if ((content != null) && (content.contains("<") || content.contains(">") || content.contains("&")
                || content.contains("'") || content.contains("\""))) {
            // & must be replaced first. Done later, it would escape the & of every entity already
            // inserted, turning "<" into "&amp;lt;".
            String escaped = content.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                    .replace("\"", "&quot;").replace("'", "&apos;");
            body.append("<![CDATA[").append(escaped).append("]]>");
        } else {
            body.append(content);
        }

        StringBuilder builder = new StringBuilder();
        builder.append("<r>");
        builder.append("<n>").append("</n>");
        builder.append("<g>0</g>").append("<c>");
        builder.append("<imbody><imagelist></imagelist><content>").append(body)
                .append("</content><html></html></imbody>");
        builder.append("</c>").append("</r>");
        return builder.toString();
    }

    /**
     * Re-authenticates over a socket that hwMReConnect has just opened, with a fixed 10 s timeout.
     */
    public final void hwMReconnectLogin() {
        Logger.info(TAG, "hwMReconnectLogin start");
        ThreadManager.getInstance().addToSingleThread(new Runnable() {
            @Override
            public void run() {
                // LOGIN_AUTHED_ERROR marks a re-authentication in progress.
                // handleReconnectLoginFailed retries only in this state, and
                // handleOnReLoginSuccess fires onReLoginSuccess only when it was the prior state.
                loginStatus = LoginStatus.LOGIN_AUTHED_ERROR;

                UserLogin userLogin = new UserLogin();
                userLogin.userAccount = mUserInfo.getUserAccount();
                userLogin.clientType = mUserInfo.getDeviceType();
                userLogin.appId = mUserInfo.getApplicationId();
                userLogin.loginAddr = "";
                userLogin.token = mUserInfo.getLoginToken();
                userLogin.deviceId = mUserInfo.getDeviceId();
                userLogin.language = mUserInfo.getLanguage();
                userLogin.deviceName = mUserInfo.getDeviceName();
                userLogin.loginExtData = createLoginExtDataJsonString();

                Gson gson = new Gson();
                String jsonReq = gson.toJson(userLogin);
                long sno = mProxy.sendMessage(jsonReq, UserLogin.MSG_CODE, 10000L, new HwMResultCallback<UserLoginAck>() {
                    @Override
                    public void onSuccess(String sno, UserLoginAck userLoginAck) {
                        handleReconnectLoginSuccess();
                    }

                    @Override
                    public void onFailure(String sno, int errorCode, String errorMessage) {
                        handleReconnectLoginFailed(errorCode, errorMessage);
                    }
                });

                // Only sno -1 is handled. If budget remains (positive or -1), it reconnects from
                // scratch through hwMPrivateReLogin, using one unit of a positive budget.
                // Otherwise it ends in LOGOUT with onReLoginFail(1007).
                if (sno == -1) {
                    if ((reTryTimes <= 0) && (reTryTimes != -1)) {
                        loginStatus = LoginStatus.LOGOUT;
                        if (mLoginCallBack != null) {
                            mLoginCallBack.onReLoginFail(1007, "socket error,send relogin message fail");
                        }
                    } else {
                        if (reTryTimes > 0) {
                            reTryTimes--;
                        }
                        Logger.error(TAG, "send relogin message fail,try reconnect again");
                        hwMPrivateReLogin();
                    }
                }
            }
        });
    }

    public final void handleReconnectLoginFailed(int errorCode, String errorMsg) {
        // Code 9998 returns with the state unchanged and no callback.
        if (errorCode == 9998) {
            Logger.error(TAG, "user cancel,current loginStatus:" + loginStatus);
            return;
        }

        // If something changed the state since the request went out, the failure is reported as a
        // plain login error and not retried.
        if (loginStatus != LoginStatus.LOGIN_AUTHED_ERROR) {
            if (mLoginCallBack != null) {
                mLoginCallBack.onLoginError(errorCode, errorMsg);
            }
            return;
        }

        Logger.error(TAG, "relogin failed");
        // Code 1105 is not retried. The budget is refilled for the next outside relogin, the state
        // becomes LOGOUT and onReLoginFail is called.
        if (errorCode == 1105) {
            reTryTimes = totReTryTimes;
            loginStatus = LoginStatus.LOGOUT;
            if (mLoginCallBack != null) {
                mLoginCallBack.onReLoginFail(errorCode, errorMsg);
            }
            return;
        }

        Logger.error(TAG, "login error:" + errorMsg + ",try again," + reTryTimes);
        // Otherwise the login is retried within the budget, 1 s later, over the same socket
        // through hwMReconnectLogin and not through a new connect. With reTryTimes 1, one retry
        // runs and the next failure reports onReLoginFail.
        if ((reTryTimes <= 0) && (reTryTimes != -1)) {
            loginStatus = LoginStatus.LOGOUT;
            if (mLoginCallBack != null) {
                mLoginCallBack.onReLoginFail(errorCode, errorMsg);
            }
        } else {
            ThreadManager.getInstance().addToSingleThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        // 忽略
                    }
                    if (reTryTimes > 0) {
                        reTryTimes--;
                    }
                    hwMReconnectLogin();
                }
            });
        }
    }

    public final void handleReconnectLoginSuccess() {
        Logger.info(TAG, "hwMReconnectLogin relogin success");
        // The prior state decides which callbacks fire. LOGINING gives onLoginSuccess, and
        // LOGIN_AUTHED_ERROR gives onReLoginSuccess once per channel.
        int tmpLoginStatus = loginStatus;
        loginStatus = LoginStatus.LOGIN_SUCCESS;
        if (tmpLoginStatus == LoginStatus.LOGINING) {
            ThreadManager.getInstance().addToFixedThreadPool(new Runnable() {
                @Override
                public void run() {
                    if (mLoginCallBack != null) {
                        mLoginCallBack.onLoginSuccess();
                    }
                }
            });
        }

        // Each RTM channel that was JOINED is re-reported to the server before its
        // onReLoginSuccess. RTM channels in other states get no callback, and non-RTM channels get
        // theirs directly. With an empty map, no onReLoginSuccess fires at all.
        for (ChannelInfo channelInfo : mChannelInfoMap.values()) {
            if (channelInfo == null) {
                continue;
            }
            if (channelInfo.isRtm()) {
                // 已加入的RTM通道需要重新上报
                if (channelInfo.getChannelStatus() == ChannelInfo.ChannelStatus.JOINED) {
                    handleOnReLoginChannelReport(tmpLoginStatus, channelInfo);
                }
                continue;
            }
            handleOnReLoginSuccess(tmpLoginStatus, channelInfo);
        }

        // Cached messages are resent on a pool thread after the channel loop has started the
        // re-reports.
        ThreadManager.getInstance().addToFixedThreadPool(new Runnable() {
            @Override
            public void run() {
                resendCacheMessage();
            }
        });
    }

    public final void handleOnReLoginChannelReport(final int tmpLoginStatus, final ChannelInfo channelInfo) {
        // The result of the report is ignored for the callback. Success and failure both lead to
        // onReLoginSuccess for this channel, and a failure also enters retryReportChannel.
        hwMReportChannelInfo(channelInfo.getChannelId(), REPORT_CHANNEL_TIMEOUT, ChannelAction.JOIN_CHANNEL,
                new HwMResultCallback<ReportJoinedChannelAck>() {
                    @Override
                    public void onSuccess(String sno, ReportJoinedChannelAck resultDataModel) {
                        handleOnReLoginSuccess(tmpLoginStatus, channelInfo);
                    }

                    @Override
                    public void onFailure(String sno, int errorCode, String errorMessage) {
                        handleOnReLoginSuccess(tmpLoginStatus, channelInfo);
                    }
                });
    }

    public final void handleOnReLoginSuccess(int tmpLoginStatus, final ChannelInfo channelInfo) {
        // Only a relogin that came through hwMReconnectLogin, where the prior state was
        // LOGIN_AUTHED_ERROR, produces onReLoginSuccess. The callback runs on a pool thread.
        if (tmpLoginStatus == LoginStatus.LOGIN_AUTHED_ERROR) {
            ThreadManager.getInstance().addToFixedThreadPool(new Runnable() {
                @Override
                public void run() {
                    if (mLoginCallBack != null) {
                        mLoginCallBack.onReLoginSuccess(channelInfo.getChannelId());
                    }
                }
            });
        }
    }

    /**
     * 启动心跳定时器，心跳间隔最小为10秒.
     * @param period 心跳间隔，单位毫秒
     * @param timeout 心跳消息超时时间
     */
    public final void startHeartBeatTimer(long period, final long timeout) {
        // Intervals below 10 s are raised: 5000 becomes 10000, while 60000 stays 60000.
        long interval = period < 10000L ? 10000L : period;
        final HwMResultCallback<UserHeartBeatAck> heartBeatCallback = new HwMResultCallback<UserHeartBeatAck>() {
            @Override
            public void onFailure(String sno, int errorCode, String errorMessage) {
                Logger.error(TAG, "send heartBeat fail:" + errorMessage);
                // Failures with code 9998 are ignored.
                if (errorCode == 9998) {
                    Logger.info(TAG, "send heartbeat canceled by sytstem,do noting");
                    return;
                }
                // checkHeartBeat lets at most one check heartbeat run at a time, however many
                // periodic beats fail in the meantime.
                if (!checkHeartBeat) {
                    checkHeartBeat = true;
                    sendCheckHeartBeat(timeout);
                    Logger.error(TAG, "start check heartbeat");
                }
            }

            @Override
            public void onSuccess(String sno, UserHeartBeatAck userHeartBeatAck) {
            }
        };

        // Any earlier timer is cancelled first, so each call leaves exactly one heartbeat
        // schedule.
        stopHeartBeatTimer();
        heartBeatTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // While there is no network, ticks send nothing and start no check. Recovery is
                // left to the network receiver.
                if (HwMCommonUtils.getNetWorkState(ctx) == 0) {
                    Logger.error(TAG, "network is invalid, stop send heartbeat");
                    return;
                }
                long sno = mProxy.sendMessage(new Gson().toJson(new UserHeartBeat()), UserHeartBeat.MSG_CODE, timeout,
                        heartBeatCallback);
                // A beat that cannot even be queued starts the same single check as a failed ack.
                if (sno <= 0) {
                    Logger.error(TAG, "send heartbeat failed");
                    if (!checkHeartBeat) {
                        checkHeartBeat = true;
                        sendCheckHeartBeat(timeout);
                        Logger.error(TAG, "start check heartbeat");
                    }
                }
            }
        };
        // java.util.Timer fixed-delay scheduling: the first beat goes after 1 s, then one every
        // interval.
        heartBeatTimer.schedule(task, 1000L, interval);
    }

    public final void stopHeartBeatTimer() {
        if (heartBeatTimer != null) {
            // Timer.cancel discards scheduled tasks but does not stop one already running, so a
            // tick may still finish after this.
            heartBeatTimer.cancel();
            heartBeatTimer = null;
        }
    }

    /**
     * 心跳失败后发送一次检测心跳，检测失败则进行重登录.
     * @param timeout 心跳消息超时时间
     */
    public final void sendCheckHeartBeat(final long timeout) {
        // One extra heartbeat decides whether the session is dead. Both outcomes clear
        // checkHeartBeat so that a later failure can start a new check.
        ThreadManager.getInstance().addToSingleThread(new Runnable() {
            @Override
            public void run() {
                long sno = mProxy.sendMessage(new Gson().toJson(new UserHeartBeat()), UserHeartBeat.MSG_CODE, timeout,
                        new HwMResultCallback<UserHeartBeatAck>() {
                            @Override
                            public void onSuccess(String sno, UserHeartBeatAck userHeartBeatAck) {
                                Logger.info(TAG, "check heartbeat success");
                                checkHeartBeat = false;
                            }

                            @Override
                            public void onFailure(String sno, int errorCode, String errorMessage) {
                                Logger.error(TAG, "send check heartBeat fail:" + errorMessage);
                                checkHeartBeat = false;
                                // Code 9998 returns without a relogin.
                                if (errorCode == 9998) {
                                    Logger.info(TAG, "check heartbeat canceled,do noting");
                                    return;
                                }
                                // A reconnect is already running, so no second one is started.
                                if (loginStatus == LoginStatus.RECONNECTING) {
                                    Logger.error(TAG, "current loginstatus is connecting,return");
                                    return;
                                }
                                int netWorkState = HwMCommonUtils.getNetWorkState(ctx);
                                Logger.error(TAG, "check heartbeat failed,net status:" + netWorkState);
                                // Starts a relogin 50 ms later only when a network is present.
                                // With no network the receiver path takes over.
                                if (netWorkState != 0) {
                                    hwMDelayRelogin(50);
                                }
                            }
                        });
                // If the check cannot be sent at all, hwMReLogin runs at once on this worker,
                // without the 50 ms delay, and only if the network is up.
                if (sno <= 0) {
                    int netWorkState = HwMCommonUtils.getNetWorkState(ctx);
                    Logger.error(TAG, "send check heartbeat failed,net status:" + netWorkState);
                    checkHeartBeat = false;
                    if (netWorkState != 0) {
                        hwMReLogin();
                    }
                }
            }
        });
    }

    /**
     * Builds the loginExtData JSON: a fixed NotifyProtocolType object whose 16 keys all map to
     * "1", plus isAffirm true. A JSONException is only logged, and whatever was filled in by then
     * is returned.
     */
    public final String createLoginExtDataJsonString() {
        JSONObject loginExtData = new JSONObject();
        JSONObject notifyProtocolType = new JSONObject();
        try {
            notifyProtocolType.put("0x111C", "1");
            notifyProtocolType.put("0x111E", "1");
            notifyProtocolType.put("0x1120", "1");
            notifyProtocolType.put("0x1204", "1");
            notifyProtocolType.put("0x1322", "1");
            notifyProtocolType.put("0x1338", "1");
            notifyProtocolType.put("0x1340", "1");
            notifyProtocolType.put("0x1346", "1");
            notifyProtocolType.put("0x135C", "1");
            notifyProtocolType.put("0x135D", "1");
            notifyProtocolType.put("0x1360", "1");
            notifyProtocolType.put("0x140E", "1");
            notifyProtocolType.put("0x150E", "1");
            notifyProtocolType.put("0x1512", "1");
            notifyProtocolType.put("0x151A", "1");
            notifyProtocolType.put("0x151B", "1");
            loginExtData.put("NotifyProtocolType", notifyProtocolType);
            loginExtData.put("isAffirm", true);
        } catch (JSONException e) {
            Logger.error(TAG, "error:" + e.toString());
        }
        return loginExtData.toString();
    }

    /**
     * 解析服务器域名，首次同步解析，之后在后台更新解析结果.
     * @param domain 服务器域名
     */
    public final void resolveDomain(final String domain) {
        // The first lookup of a domain runs synchronously on the calling thread and is stored only
        // when it yields an address. A failed lookup leaves the map without the entry, so the raw
        // domain is used to connect.
        if (!mHostHashMap.containsKey(domain)) {
            String ipAddress = getIpAddressByDomain(domain);
            if (!TextUtils.isEmpty(ipAddress)) {
                Logger.info(TAG, "add msg server's ip address");
                mHostHashMap.put(domain, ipAddress);
            }
        } else if (isResolvingDomain) {
            Logger.info(TAG, "isResolving Domain ipaddress");
        } else {
            Logger.info(TAG, "resolve domain's ip address in background");
            ThreadManager.getInstance().addToFixedThreadPool(new Runnable() {
                @Override
                public void run() {
                    isResolvingDomain = true;
                    String newIpAddress = getIpAddressByDomain(domain);
                    if (!TextUtils.isEmpty(newIpAddress)) {
                        Logger.info(TAG, "update msg server's ip address");
                        String oldIpAddress = mHostHashMap.get(domain);
                        // A changed address is logged and then replaces the old one for the next
                        // connect.
                        if (!TextUtils.isEmpty(oldIpAddress) && !oldIpAddress.equals(newIpAddress)) {
                            Logger.warn(TAG, "get new domain ip is different with old");
                            Logger.debug(TAG, "new ipAddress:" + newIpAddress + ", old ipaddress:" + oldIpAddress);
                        }
                        mHostHashMap.put(domain, newIpAddress);
                    }
                    // The flag is cleared even when the lookup returns nothing, so the next call
                    // can try again.
                    isResolvingDomain = false;
                }
            });
        }
    }

    public final String getIpAddressByDomain(String domain) {
        // An empty domain gives null, which resolveDomain treats as a failed lookup.
        if (TextUtils.isEmpty(domain)) {
            return null;
        }
        String ipAddress = null;
        String[] ipAddresses = HwMCommonUtils.parserIPAddress(domain);
        // Only the first address returned by parserIPAddress is used. An empty array gives null.
        if (ipAddresses.length > 0) {
            ipAddress = ipAddresses[0];
            Logger.debug(TAG, "get domain ip:" + ipAddress + " for: " + domain);
        }
        return ipAddress;
    }

    /**
     * 实例化创建一个HwMClient对象，内部会判重，所以对于同一个进程，可以无限次数调用
     * 此函数来获取同一个HwMClient的实例，HwMClient是整个SDK的管理类，为单例模式.
     */
    public static synchronized HwMClient getInstance() {
        // The synchronized static method keeps two threads from creating two instances through
        // this path.
        if (instance == null) {
            instance = new HwMClient();
        }

        return instance;
    }

    /**
     * sdk 进行日志初始化，日志等级必须根据实际的当前环境进行设置，推荐为
     * info.
     * @param bufferLevel 日志等级，debug调试开发用，info发布用
     * @param pathLog 日志路径，需要可读可写，否则日志会初始化失败
     */
    public static void hwMInitLogger(int bufferLevel, String pathLog) {
        // Logging is set up through ECSProxy's static initLogger and needs no instance.
        ECSProxy.initLogger(bufferLevel, pathLog);
    }

    public HwMClient() {
        mProxy = new ECSProxy();
        // Registers this client as the proxy's ack listener. The proxy then calls
        // findClientMsgIdForGroupChat, updateGroupChatLastMsgId and handleReceiveMsg.
        mProxy.setAckListener(this);
    }

    /**
     * 对HwMClient初始化函数，获取到HwMClient对象后，必须先调用此函数才能使用SDK的功能.
     * @param appId App的唯一身份标识
     * @param appKey App鉴权的唯一秘钥，请妥善保存不要泄露
     * @param autoReconnect 是否在登录成功后检测网络变化，网络恢复后自动重登录
     * @param reTryTimes 当此值大于0时，为socket异常重连或重登录失败的最大自动重试次数，当达到此次数后，
     *                   会回调重登录失败;此值为-1时表示一直重试
     * @param ctx 应用的context
     * @return 初始化结果
     */
    public boolean hwMInit(Context ctx, int appId, String appKey, boolean autoReconnect, int reTryTimes) {
        // If proxy init fails, ctx and the retry settings stay unset and clazzMap stays empty, so
        // handleReceiveMsg decodes nothing.
        boolean ret = mProxy.init(ctx, appId, appKey);
        if (ret) {
            this.ctx = ctx;
            // The same value fills both the live budget and the refill value. For example, 3
            // allows three automatic retries per failure chain, and -1 retries without limit.
            this.reTryTimes = reTryTimes;
            mAutoReconnect = autoReconnect;
            this.totReTryTimes = reTryTimes;
            Logger.info(TAG, "hwMInit success," + "reTryTimes:" + reTryTimes + ",autoReconnect:" + (autoReconnect ? "1" : "0"));
            // clazzMap maps each message code to the class Gson decodes it into. It is cleared
            // first so a repeated init does not keep old entries. A code missing here is dropped
            // by handleReceiveMsg.
            clazzMap.clear();
            clazzMap.put(UserLoginAck.MSG_CODE, UserLoginAck.class);
            clazzMap.put(UserHeartBeatAck.MSG_CODE, UserHeartBeatAck.class);
            clazzMap.put(UserLogoutAck.MSG_CODE, UserLogoutAck.class);
            clazzMap.put(JoinMeetingGroupAck.MSG_CODE, JoinMeetingGroupAck.class);
            clazzMap.put(LeaveGroupAck.MSG_CODE, LeaveGroupAck.class);
            clazzMap.put(DisbandGroupAck.MSG_CODE, DisbandGroupAck.class);
            clazzMap.put(GroupChatAck.MSG_CODE, GroupChatAck.class);
            clazzMap.put(ChatNotify.MSG_CODE, ChatNotify.class);
            clazzMap.put(UserKickoffNotify.MSG_CODE, UserKickoffNotify.class);
            clazzMap.put(QueryRoamingMsgAck.MSG_CODE, QueryRoamingMsgAck.class);
            clazzMap.put(RtmMessageNotify.MSG_CODE, RtmMessageNotify.class);
            clazzMap.put(ChannelRtmRefreshNotify.MSG_CODE, ChannelRtmRefreshNotify.class);
            clazzMap.put(ChannelControlRTMAck.MSG_CODE, ChannelControlRTMAck.class);
            clazzMap.put(ChannelRTMAck.MSG_CODE, ChannelRTMAck.class);
            clazzMap.put(ReportJoinedChannelAck.MSG_CODE, ReportJoinedChannelAck.class);
            clazzMap.put(QueryChannelRtmMessageAck.MSG_CODE, QueryChannelRtmMessageAck.class);
            clazzMap.put(AppNotify.MSG_CODE, AppNotify.class);
            // Only these five notify codes are registered with the proxy through
            // setNotifyCallback.
            mProxy.setNotifyCallback(ChatNotify.MSG_CODE);
            mProxy.setNotifyCallback(UserKickoffNotify.MSG_CODE);
            mProxy.setNotifyCallback(RtmMessageNotify.MSG_CODE);
            mProxy.setNotifyCallback(ChannelRtmRefreshNotify.MSG_CODE);
            mProxy.setNotifyCallback(AppNotify.MSG_CODE);
        } else {
            Logger.error(TAG, "hwMInit failed");
        }
        return ret;
    }

    /**
     * 释放HwMClient的资源，在应用程序退出时，必须要调用此函数，来进行SDK的
     * 消息和网络资源释放.
     */
    public void hwMDestroy() {
        // hwMDisConnect only queues its teardown, while unInit runs immediately on the calling
        // thread.
        hwMDisConnect();
        mProxy.unInit();
    }

    /**
     * 创建channel信息并保存，非RTM的channel创建时默认为已加入状态.
     *
     * @param channelId
     * @param isRtmChannel 是否是RTM通道
     * @return newChannelInfo 创建的ChannelInfo
     */
    public ChannelInfo createChannel(long channelId, boolean isRtmChannel) {
        ChannelInfo channelInfo = new ChannelInfo(channelId, isRtmChannel);
        // A non-RTM channel counts as joined from creation, so isJoinedChannel is true for it at
        // once.
        if (!isRtmChannel) {
            // IMChannel 创建时默认认为channel已经加入
            channelInfo.setChannelStatus(ChannelInfo.ChannelStatus.JOINED);
        }
        // An existing entry with the same id is replaced, and its status and message ids are lost.
        mChannelInfoMap.put(channelId, channelInfo);
        return channelInfo;
    }

    /**
     * HwMClient的内部状态机，每次用户调用登录函数后，HwMClient必须走完整的内部
     * 业务流程，连接服务器、服务器认证、获取业务初始化数据，才可以进行功能使用，
     * 内部流程没走完或失败的状态中，所有功能都是不可用的.
     */
    public static final class LoginStatus {
        /**
         * 当前HwMClient未登录的状态.
         */
        public static final int LOGOUT = 0;
        /**
         * 当前HwMClient正在建立连接的状态.
         */
        public static final int CONNECTING = 1;
        /**
         * HwMClient连接失败，正在重新建立连接状态.
         */
        public static final int RECONNECTING = 2;
        /**
         * HwMClient已经成功建立连接后的状态.
         */
        public static final int SOCKET_CONNECTING_SUCCESS = 3;
        /**
         * HwMClient正在进行鉴权状态.
         */
        public static final int LOGINING = 4;
        /**
         * HwMClient重连成功后正在进行重登录鉴权的状态.
         */
        public static final int LOGIN_AUTHED_ERROR = 5;
        /**
         * HwMClient已经上线完成状态，此状态后才可以进行功能的使用.
         */
        public static final int LOGIN_SUCCESS = 6;
        /**
         * HwMClient在断开连接、登出或被踢下线后的状态.
         */
        public static final int STOP_PROXY_FINISH = 7;
    }

    public final void createNetDelayTimer() {
        // At most one pending restore timer exists at a time. Extra network-up events while it
        // waits are only logged.
        if (netDelayTimer == null) {
            final Timer timer = new Timer();
            netDelayTimer = timer;
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // Five seconds after the network comes back, it re-logs in only if the state
                    // is still LOGOUT, so a session restored some other way in the meantime is
                    // left alone.
                    if (loginStatus == LoginStatus.LOGOUT) {
                        hwMReLogin();
                    } else {
                        Logger.info(TAG, "do not relogin,loginStatus:" + loginStatus);
                    }
                    // The timer is held in a local final because the field is cleared here. After
                    // the cancel, the next network event can arm a new one.
                    timer.cancel();
                    netDelayTimer = null;
                }
            };

            netDelayTimer.schedule(task, 5000);
        } else {
            Logger.warn(TAG, "netResume timer is already start");
        }

    }

    public final void registerNetStateListener() {
        // The receiver is registered only on Android 7.0 (API 24) and later, and only under auto
        // reconnect. Older devices get no restore.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) && (mAutoReconnect)) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            receiver = new HwMNetBroadcastReceiver();
            receiver.setListener(new HwMNetBroadcastReceiver.HwMNetChangeListener() {
                @Override
                public void onChangeListener(int state) {
                    Logger.info(TAG, "net changed, status:" + state + ",loginStatus:" + loginStatus);
                    // A network-up callback arms the restore timer only after the first callback
                    // has been seen and while the state is LOGOUT. Every other callback, including
                    // the first, just clears isFirstNetChange.
                    if ((state > 0) && (!isFirstNetChange) && (loginStatus == LoginStatus.LOGOUT)) {
                        createNetDelayTimer();
                    } else {
                        isFirstNetChange = false;
                    }
                }
            });
            ctx.registerReceiver(receiver, intentFilter);
        }
    }

    /**
     * 调用HwMClient的登录鉴权函数，完成此函数后，才可以进行即时通业务的功能使用.
     * @param serverInfo 需要连接的服务器信息
     * @param loginInfo 登录的用户信息，请仔细先设置，详见HwMUserInfo
     * @param timeout  连接超时时间
     * @param callBack 登录状态异步回调
     */
    public void hwMLoginMsgServer(HwMServerInfo serverInfo, final HwMUserInfo loginInfo, final long timeout,
            HwMLoginCallBack callBack) {
        // These checks run on the caller's thread, and their errors go to the callBack argument,
        // not to mLoginCallBack.
        if (HwMCommonUtils.getNetWorkState(ctx) == 0) {
            if (callBack != null) {
                callBack.onLoginError(1007, "current network is invalid");
            }
            return;
        }
        // A null server info or an empty address is rejected with 1000.
        if ((serverInfo == null) || (TextUtils.isEmpty(serverInfo.getServerAddress()))) {
            Logger.error(TAG, "server address can not be empty");
            if (callBack != null) {
                callBack.onLoginError(1000, "server address can not be empty");
            }
            return;
        }
        
        String certPathSystem = serverInfo.getCertFilePath();
        // Without a certificate path, the app's file directory is used, the asset certificate is
        // copied there and a trailing "/" is ensured. For example "/data/files" becomes
        // "/data/files/".
        if (TextUtils.isEmpty(certPathSystem)) {
            certPathSystem = HwMCommonUtils.getFileDirPath(ctx);
            HwMCommonUtils.copyAssetsCertFile(ctx, certPathSystem);
            
            if (certPathSystem != null && !certPathSystem.endsWith("/")) {
                certPathSystem += "/";
            }
        }
        
        final String finalCertPath = certPathSystem;
        
        // The callback and copies of the server and user info are stored before the connect task
        // is queued, so relogins reuse them. mServerInfo keeps the caller's certificate path,
        // which may be empty, not the directory chosen above.
        mLoginCallBack = callBack;
        mServerInfo = new HwMServerInfo(serverInfo.getServerAddress(), serverInfo
                .getPort(), serverInfo.getCertFilePath());
        mUserInfo = new HwMUserInfo(loginInfo);

        // An empty display name keeps the previous mDisplayName.
        if (mUserInfo.getDisplayName().length() > 0) {
            mDisplayName = this.mUserInfo.getDisplayName();
        }
        ThreadManager.getInstance().addToSingleThread(new Runnable() {
            @Override
            public void run() {
                handleLoginServerTask(serverInfo, finalCertPath, timeout, loginInfo, callBack);
            }
        });
    }

    public final void handleLoginServerTask(HwMServerInfo serverInfo, String certPathSystem, long timeout, final HwMUserInfo loginInfo, final HwMLoginCallBack callBack) {
        Logger.info(TAG, "current loginstatus: " + loginStatus);
        
        // A connect already in progress makes this login a no-op, and no callback is made.
        if ((loginStatus == LoginStatus.CONNECTING) || (loginStatus == LoginStatus.SOCKET_CONNECTING_SUCCESS) || (loginStatus
                                                                                                        == LoginStatus.RECONNECTING)) {
            Logger.error(TAG, "current loginstatus is connecting,return");
            return;
        }
        
        // CONNECTING is set before the DNS lookup, which can block this worker on the first lookup
        // of a domain.
        loginStatus = LoginStatus.CONNECTING;
        resolveDomain(serverInfo.getServerAddress());
        
        // socket已连接时，先停止Proxy再重新连接.
        if (mProxy.isProxyConnected()) {
            Logger.warn(TAG, "[login]:current socket is connected, close it");
            mProxy.stopProxy();
        }
        
        // The resolved IP is used when one is cached. Otherwise the configured address is passed
        // as is.
        String serviceAddress = mHostHashMap.containsKey(serverInfo.getServerAddress())
                                        ? mHostHashMap.get(serverInfo.getServerAddress())
                                        : serverInfo.getServerAddress();
        Logger.debug(TAG, "current server ip:" + serviceAddress);
        // 获取serverAddress和port用于starProxy
        mProxy.startProxy(ctx, serviceAddress, String.valueOf(
                serverInfo.getPort()), certPathSystem, serverInfo.getSniServerName(),
                timeout, new HwMListener() {
            @Override
            public void onConnectSuccess() {
                // After the socket connects, hwMLogin sends the login with the same timeout that
                // was given for the connect.
                loginStatus = LoginStatus.SOCKET_CONNECTING_SUCCESS;
                Logger.info(TAG, "onConnectSuccess in");
                hwMLogin(loginInfo, timeout);
            }
            
            @Override
            public void onConnectError(int errorCode, String errorMsg) {
                handleServerConnectError(errorCode, errorMsg, callBack);
            }
            
            @Override
            public void onReceiveTextMessage(ChatInfo chatInfo) {
                // Most events go to the callBack given to this login. App notifies go to the
                // mLoginCallBack field instead.
                if (callBack != null) {
                    callBack.onReceiveTextMessage(chatInfo);
                }
            }
            
            @Override
            public void onReceiveKickoutNotify(DeviceInfo deviceInfo, long operateTime, int kickoutCause) {
                if (callBack != null) {
                    callBack.onReceiveKickoutNotify(deviceInfo, operateTime, kickoutCause);
                }
            }
            
            @Override
            public void onReceiveRtmMessage(QueryChannelRtmMessageAck queryChannelRtmMsgAck) {
                if (callBack != null) {
                    callBack.onReceiveRtmMessage(queryChannelRtmMsgAck);
                }
            }
            
            @Override
            public void onReceiveRtmNotify(ChannelRtmRefreshNotify rtmNotifyMsg) {
                /// reserve
            }
            
            @Override
            public void onReceiveAppNotify(AppNotify notify) {
                if (mLoginCallBack != null) {
                    mLoginCallBack.onReceiveAppNotify(notify);
                }
            }
        });
        
        Logger.info(TAG, "exec starProxy finish");
    }
    
    /**
     * Same outcomes as the relogin error path, except that it never retries within a budget.
     */
    public final void handleServerConnectError(int errorCode, String errorMsg, HwMLoginCallBack callBack) {
        int netWorkState = HwMCommonUtils.getNetWorkState(ctx);
        Logger.info(TAG, "onConnectError in,current net status:" + netWorkState);

        // A live session dropped on the first-login socket. It re-logs in after 50 ms, or waits or
        // reports depending on the network and the receiver.
        if (loginStatus == LoginStatus.LOGIN_SUCCESS) {
            loginStatus = LoginStatus.LOGOUT;
            if (netWorkState == 0) {
                if ((receiver != null) && mAutoReconnect) {
                    Logger.info(TAG, "network is error,wait network restore");
                } else if (callBack != null) {
                    callBack.onReLoginFail(errorCode, errorMsg);
                }
            } else {
                hwMDelayRelogin(50);
            }
        } else if (loginStatus == LoginStatus.RECONNECTING) {
            Logger.warn(TAG, "current login status is reconnecting,no need call onReLoginFail");
        } else {
            loginStatus = LoginStatus.LOGOUT;
            if (callBack != null) {
                callBack.onLoginError(errorCode, errorMsg);
            }
        }
    }

    /**
     * 设置登录回调对象
     * @param callback 登录回调
     */
    public void setLoginCallBack(HwMLoginCallBack callback) {
        this.mLoginCallBack = callback;
    }

    /**
     * 退出HwMClient对服务器的连接，退出后会停止所有连接.
     */
    public void hwMLogoutMsgServer() {
        // Only tears down the connection through hwMDisConnect. No UserLogout request is sent.
        Logger.info(TAG, "Logout Msg Server");
        hwMDisConnect();
    }

    /**
     * 查询群组历史消息.
     * @param groupId 群组唯一标识，群ID
     * @param msgId 查询的起始消息ID
     * @param msgCount 查询的消息条数，此数不能大于200
     * @param queryDirection 查询的方向
     * @param timeout 超时时间
     * @param callBack 发送结果回调地址
     * @return sno 当前消息的唯一ID，用于判断ack和消息回调
     */
    public String hwMQueryHistoryMessages(long groupId, long msgId, int msgCount,
                                          int queryDirection, long timeout, HwMResultCallback<QueryRoamingMsgAck> callBack) {
        // Needs LOGIN_SUCCESS. Otherwise the callback gets 1004 and "-1" is returned.
        if (loginStatus != LoginStatus.LOGIN_SUCCESS) {
            Logger.error(TAG, "login first");
            if (callBack != null) {
                callBack.onFailure("-1", 1004,
                        "query history messages，need login first");
            }
            return "-1";
        }

        // Counts 1 through 200 are accepted. For example, 200 is sent and 201 is rejected with
        // 1000.
        if ((msgCount <= 0) || (msgCount > 200)) {
            Logger.error(TAG, "query count must larger than 0 and less than 200");
            if (callBack != null) {
                callBack.onFailure("-1", 1000,
                        "query history messages's count must larger than 0 and less than 200");
            }
            return "-1";
        }

        QueryRoamingMsg queryRoamingMsg = new QueryRoamingMsg();
        // An id of 0 or less falls back to the meeting group when one is set.
        if ((groupId <= 0) && (meetingGroupInfo != null)) {
            queryRoamingMsg.groupId = meetingGroupInfo.groupId;
        } else {
            queryRoamingMsg.groupId = groupId;
        }

        // The RTM check uses the id as passed, not the fallback, so an id of 0 takes the RTM path
        // only if 0 itself is an RTM entry in the channel map.
        if (isRtmChannel(groupId)) {
            Logger.info(TAG, "RTM hwMQueryHistoryMessages groupId :" + groupId);
            long channelId = queryRoamingMsg.groupId;

            String sno = HwMCommonUtils.generateSendMessageId(mUserInfo.getUserAccount());
            // For an RTM channel, direction 0 does not query anything. It returns a locally
            // generated sno and reports an empty ack as success.
            if (queryDirection == 0) {
                if (callBack != null) {
                    callBack.onSuccess(sno, new QueryRoamingMsgAck());
                }
                return sno;
            }

            // On this path a successful query is delivered through the listener's
            // onReceiveRtmMessage by handleQueryMessageSuccess. The caller's callBack hears only
            // failures.
            HwMResultCallback<QueryChannelRtmMessageAck> queryRTMMSGcallBack = new HwMResultCallback<QueryChannelRtmMessageAck>() {
                @Override
                public void onSuccess(String sno, QueryChannelRtmMessageAck queryChannelRtmMsgAck) {
                    handleQueryMessageSuccess(sno, queryChannelRtmMsgAck);
                }

                @Override
                public void onFailure(String sno, int errorCode, String errorMessage) {
                    if (callBack != null) {
                        callBack.onFailure(sno, errorCode, errorMessage);
                    }
                    Logger.error(TAG, "Query RTM history messages failed, sno:" + sno + ",error:" + errorCode + "," +
                            errorMessage);
                }
            };
            // Queries RTM ids from msgId + 1 with an end of 0, using QUERY_RTM_MSG_TIMEOUT.
            // msgCount is not sent. For example, msgId 100 queries from 101.
            return hwMQueryChannelRtmMessage(channelId, msgId + 1, 0, QUERY_RTM_MSG_TIMEOUT, queryRTMMSGcallBack);
        }

        queryRoamingMsg.msgId = msgId;
        queryRoamingMsg.msgCount = msgCount;
        // The direction is narrowed to a byte, so only its low 8 bits are sent.
        queryRoamingMsg.queryDirection = (byte) queryDirection;
        Gson gson = new Gson();
        String jsonReq = gson.toJson(queryRoamingMsg);
        long sno = mProxy.sendMessage(jsonReq, QueryRoamingMsg.MSG_CODE, timeout, callBack);
        if (sno <= 0) {
            if (callBack != null) {
                callBack.onFailure("-1", 1007, "query history messages send failed");
            }
        }
        // The sno is returned as text even when the send failed, for example "0" or "-1".
        return String.valueOf(sno);
    }

    public final void handleQueryMessageSuccess(final String sno, final QueryChannelRtmMessageAck queryChannelRtmMsgAck) {
        Logger.debug(TAG, "QueryChannelRtmMessage " + sno + " handle successfully, get "
                + queryChannelRtmMsgAck.msgTotlCount + " messages" + ", maxMsgID=" + queryChannelRtmMsgAck.maxMsgId
                + ", minMsgID=" + queryChannelRtmMsgAck.minMsgId);
        // An empty result delivers nothing. Otherwise the channel's last id is raised to the ack's
        // maxMsgId and the whole ack is handed to the listener on the message thread.
        if ((queryChannelRtmMsgAck.rtmMessages != null) && (queryChannelRtmMsgAck.rtmMessages.size() > 0)) {
            ThreadManager.getInstance().addMessageThread(new Runnable() {
                @Override
                public void run() {
                    long channelId = getRtmMessageChannelId(queryChannelRtmMsgAck);
                    updateChannelLastMsgId(channelId, queryChannelRtmMsgAck.maxMsgId);
                    HwMListener listener = mProxy.getHwMListener();
                    if (listener != null) {
                        listener.onReceiveRtmMessage(queryChannelRtmMsgAck);
                    }
                }
            });
        }
    }

    public final long getRtmMessageChannelId(QueryChannelRtmMessageAck queryChannelRtmMsgAck) {
        // The channel is taken from the first non-null message. 0 is returned when there is none,
        // and 0 matches no entry, so updating it does nothing.
        if ((queryChannelRtmMsgAck == null) || (queryChannelRtmMsgAck.rtmMessages == null)) {
            return 0;
        }

        for (RtmMessage rtmMessage : queryChannelRtmMsgAck.rtmMessages) {
            if (rtmMessage == null) {
                continue;
            }
            return rtmMessage.channelId;
        }

        return 0;
    }

    public final long getRomainMsgChannelId(QueryRoamingMsgAck queryRoamingMsgAck) {
        // Same lookup for roaming acks, using the groupId of the first non-null chat.
        if ((queryRoamingMsgAck == null) || (queryRoamingMsgAck.chatInfoList == null)) {
            return 0;
        }

        for (ChatInfo chatInfo : queryRoamingMsgAck.chatInfoList) {
            if (chatInfo == null) {
                continue;
            }
            return chatInfo.groupId;
        }

        return 0;
    }

    public String hwMQueryChannelRtmMessage(long channelId, long startMsgID, long endMsgID, long timeout,
                                            HwMResultCallback<QueryChannelRtmMessageAck> callBack) {
        // Needs LOGIN_SUCCESS, 1004 otherwise. Negative ids and a missing channel each fail with
        // 1000. Every early exit returns "-1" after calling the callback.
        if (loginStatus != LoginStatus.LOGIN_SUCCESS) {
            Logger.error(TAG, "login first");
            if (callBack != null) {
                callBack.onFailure("-1", 1004,
                        "query channel messages，need login first");
            }
            return "-1";
        }

        if ((startMsgID < 0) || (endMsgID < 0)) {
            Logger.error(TAG, "hwMQueryChannelRtmMessage startMsgId or endMsgId cannot be negative.");
            if (callBack != null) {
                callBack.onFailure("-1", 1000,
                        "hwMQueryChannelRtmMessage startMsgId or endMsgId cannot be negative.");
            }
            return "-1";
        }

        // An id of 0 or less is accepted only when a meeting group can stand in for it.
        if ((channelId <= 0) && (meetingGroupInfo == null)) {
            Logger.error(TAG, "hwMQueryChannelRtmMessage groupId is invalid.");
            if (callBack != null) {
                callBack.onFailure("-1", 1000,
                        "hwMQueryChannelRtmMessage groupId is invalid.");
            }
            return "-1";
        }

        Logger.debug(TAG, "QueryChannelRtmMessage startMsgId=" + startMsgID + ", endMsgId=" + endMsgID);

        QueryChannelRtmMessage queryChannelRtmMessage = new QueryChannelRtmMessage();
        if ((channelId <= 0) && (meetingGroupInfo != null)) {
            queryChannelRtmMessage.channelId = meetingGroupInfo.groupId;
        } else {
            queryChannelRtmMessage.channelId = channelId;
        }
        queryChannelRtmMessage.startMsgId = startMsgID;
        queryChannelRtmMessage.endMsgId = endMsgID;

        Gson gson = new Gson();
        String sendJson = gson.toJson(queryChannelRtmMessage);

        // An sno of 0 or less reports 1007 but is still returned as text.
        long sno = mProxy.sendMessage(sendJson, QueryChannelRtmMessage.MSG_CODE, timeout, callBack);
        if (sno <= 0) {
            if (callBack != null) {
                callBack.onFailure("-1", 1007, "query history messages send failed");
            }
        }

        return String.valueOf(sno);
    }

    /**
     * 发送群聊天文本消息。
     * @param groupId 群组唯一标识，群ID
     * @param message 消息文本内容
     * @param timeout 超时时间
     * @param isPrivate 是否是私聊消息，true表示私聊
     * @param privateAccounts 私聊消息的接收人，如果不是私聊，可以传空List
     * @param callback 发送消息异步回调结果
     * @return 消息的数据模型
     */
    @Deprecated 
    public ChatMessageDataModel hwMSendTxtMessage(long groupId, String message, long timeout,
                                                  boolean isPrivate, List<String> privateAccounts, HwMResultCallback<GroupChatAck> callback) {
        // The text send methods pass content type 0, the emoji ones 22 and the meme ones 21. All
        // of them end in SendMessage, and the variants without extraOptions pass null.
        return SendMessage(groupId, message, (byte) 0, timeout, isPrivate, privateAccounts, null, callback);
    }

    /**
     * 发送群聊天文本消息。
     * @param groupId 群组唯一标识，群ID
     * @param message 消息文本内容
     * @param timeout 超时时间
     * @param isPrivate 是否是私聊消息，true表示私聊
     * @param privateAccounts 私聊消息的接收人，如果不是私聊，可以传空List
     * @param extraOptions 额外的消息选项
     * @param callback 发送消息异步回调结果
     * @return 消息的数据模型
     */
    public ChatMessageDataModel hwMSendTxtMessage(long groupId, String message, long timeout,
                                                  boolean isPrivate, List<String> privateAccounts, Map<String, String> extraOptions, HwMResultCallback<GroupChatAck> callback) {
        return SendMessage(groupId, message, (byte) 0, timeout, isPrivate, privateAccounts, extraOptions, callback);
    }

    /**
     * 发送表情消息.
     */
    @Deprecated
    public ChatMessageDataModel hwMSendEmoji(long groupId, String emailId,
                                             long timeout, boolean isPrivate, List<String> privateAccounts,
                                             HwMResultCallback<GroupChatAck> callback) {
        return SendMessage(groupId, emailId, (byte) 22, timeout, isPrivate, privateAccounts, null,
                callback);
    }

    /**
     * 发送表情消息.
     */
    public ChatMessageDataModel hwMSendEmoji(long groupId, String emailId,
                                             long timeout, boolean isPrivate, List<String> privateAccounts, Map<String, String> extraOptions,
                                             HwMResultCallback<GroupChatAck> callback) {
        return SendMessage(groupId, emailId, (byte) 22, timeout, isPrivate, privateAccounts,
                extraOptions, callback);
    }
    
    /**
     * 发送动图消息.
     */
    @Deprecated
    public ChatMessageDataModel hwMSendMeme(long groupId, String memeId,
                                            long timeout, boolean isPrivate, List<String> privateAccounts,
                                            HwMResultCallback<GroupChatAck> callback) {
        return SendMessage(groupId, memeId, (byte) 21, timeout, isPrivate, privateAccounts, null,
                callback);
    }

    /**
     * 发送动图消息.
     */
    public ChatMessageDataModel hwMSendMeme(long groupId, String memeId,
                                            long timeout, boolean isPrivate, List<String> privateAccounts, Map<String, String> extraOptions,
                                            HwMResultCallback<GroupChatAck> callback) {
        return SendMessage(groupId, memeId, (byte) 21, timeout, isPrivate, privateAccounts,
                extraOptions, callback);
    }
    
    public final ChatMessageDataModel SendMessage(long channelId, String textMsgBody, byte contentType,
                                             long timeout, boolean isPrivate, List<String> privateAccounts,
                                             Map<String, String> extraOptions, HwMResultCallback<GroupChatAck> callback) {
        // The channel map decides the route. Unknown or non-RTM ids take the IM GroupChat path.
        if (!isRtmChannel(channelId)) {
            Logger.debug(TAG, "hwMSendTxtMessage groupId :" + channelId);
            return hwMSendGroupTxtMessage(channelId, textMsgBody, contentType, timeout, isPrivate, privateAccounts,
                    extraOptions, callback);
        }

        RtmMessage rtmMessage = new RtmMessage();
        // msgType 1 is required by hwMPrivateSendRtmMessage, which rejects 0 and needs a positive
        // channel id with 1.
        rtmMessage.msgType = 1;

        if ((channelId <= 0) && (meetingGroupInfo != null)) {
            rtmMessage.channelId = meetingGroupInfo.groupId;
        } else {
            rtmMessage.channelId = channelId;
        }

        rtmMessage.contentType = contentType;
        rtmMessage.textContent = textMsgBody;

        // 添加扩展字段
        rtmMessage.messageOptions.put("isPrivate", isPrivate ? "1" : "0");
        if (isPrivate) {
            rtmMessage.messageOptions.put("privateAccounts", TextUtils.join(",", privateAccounts));
        }
        // Of the extra options, only recipientDeviceType is copied. Other keys are ignored.
        if (extraOptions != null) {
            String deviceType = extraOptions.get("recipientDeviceType");
            if (deviceType != null) {
                rtmMessage.messageOptions.put("recipientDeviceType", deviceType);
            }
        }

        // Sent with deliver mode 0, then converted to a ChatMessageDataModel so callers get the
        // same type from both routes.
        RtmMessageDataModel rtmMessageDataModel = hwMPrivateSendRtmMessage(rtmMessage, timeout, (byte) 0,
                callback);
        return rtmMsgDataToChatMsgData(rtmMessageDataModel, isPrivate, privateAccounts);
    }

    /**
     * Builds a GroupChat view of an RTM send. The sno ("-1" if it was never sent), the clientMsgId
     * and the message fields are copied, and the content stays the plain text, not the XML body.
     */
    public final ChatMessageDataModel rtmMsgDataToChatMsgData(RtmMessageDataModel rtmMessageDataModel, boolean isPrivate,
                                                         List<String> privateAccounts) {
        ChatMessageDataModel chatMessageDataModel = new ChatMessageDataModel();
        chatMessageDataModel.setSno(rtmMessageDataModel.getSno());
        GroupChat sendGroupChat = new GroupChat();
        sendGroupChat.clientMsgId = rtmMessageDataModel.getClientMsgId();

        ChatInfo chatInfo = new ChatInfo();
        chatInfo.userAccount = mUserInfo.getUserAccount();
        chatInfo.chatType = (short) rtmMessageDataModel.getRtmMessage().msgType;
        chatInfo.groupId = rtmMessageDataModel.getRtmMessage().channelId;
        chatInfo.chatContentType = (short) rtmMessageDataModel.getRtmMessage().contentType;
        chatInfo.appId = mUserInfo.getApplicationId();
        chatInfo.clientSendTime = System.currentTimeMillis();
        chatInfo.content = rtmMessageDataModel.getRtmMessage().textContent;

        // Both sender name fields are set to the current display name.
        chatInfo.senderNativeName = chatInfo.senderName = mDisplayName;

        if (isPrivate) {
            chatInfo.isPrivateChat = 1;
            chatInfo.chatPrivateInfo = new ChatPrivateInfo();
            // The recipient list is copied, so later changes to the caller's list do not reach the
            // model.
            chatInfo.chatPrivateInfo.PrivateAccounts = new ArrayList<>(privateAccounts);
        }
        chatInfo.msgExt = convertMsgExtData(rtmMessageDataModel.getRtmMessage().messageOptions);

        chatInfo.isMeetingMsg = 1;

        sendGroupChat.chatInfo = chatInfo;
        sendGroupChat.isOnlyPc = 0;
        sendGroupChat.clientSendTime = System.currentTimeMillis();
        chatMessageDataModel.setGroupChat(sendGroupChat);
        return chatMessageDataModel;
    }

    public final ChatMessageDataModel hwMSendGroupTxtMessage(long groupId, String message, byte contentType,
                                                        long timeout, boolean isPrivate, List<String> privateAccounts, Map<String, String> extraOptions,
                                                        HwMResultCallback<GroupChatAck> callback) {
        Logger.debug("send msg:" + message);
        ChatMessageDataModel chatMessageDataModel = new ChatMessageDataModel();
        GroupChat sendGroupChat = new GroupChat();

        ChatInfo chatInfo = new ChatInfo();
        chatInfo.userAccount = mUserInfo.getUserAccount();
        chatInfo.chatType = 1;
        // Ids of 0 or less go to the meeting group when one is set.
        if ((groupId <= 0) && (meetingGroupInfo != null)) {
            chatInfo.groupId = meetingGroupInfo.groupId;
        } else {
            chatInfo.groupId = groupId;
        }
        chatInfo.chatContentType = (short) contentType;
        chatInfo.appId = mUserInfo.getApplicationId();
        chatInfo.clientSendTime = System.currentTimeMillis();

        // IM chat content is the XML body from composeIdeoContent, not the raw text.
        chatInfo.content = composeIdeoContent(message);

        chatInfo.senderNativeName = chatInfo.senderName = mDisplayName;

        if (isPrivate) {
            chatInfo.isPrivateChat = 1;
            chatInfo.chatPrivateInfo = new ChatPrivateInfo();
            // Collections.copy needs a destination at least as long as the source, so the list is
            // first filled with that many nulls and then overwritten.
            List<String> mlist = new ArrayList<>(Arrays.asList(new String[privateAccounts.size()]));
            Collections.copy(mlist, privateAccounts);
            chatInfo.chatPrivateInfo.PrivateAccounts = mlist;
        }

        chatInfo.isMeetingMsg = 1;

        sendGroupChat.chatInfo = chatInfo;
        // Each new send gets a fresh clientMsgId. The resend methods reuse a caller-given one
        // instead.
        sendGroupChat.clientMsgId = HwMCommonUtils.generateSendMessageId(mUserInfo.getUserAccount());
        sendGroupChat.isOnlyPc = 0;
        sendGroupChat.clientSendTime = System.currentTimeMillis();
        chatInfo.msgExt = handleMsgExtData(extraOptions);
        chatMessageDataModel.setGroupChat(sendGroupChat);
        chatMessageDataModel.setClientMsgId(sendGroupChat.clientMsgId);

        // In any state other than LOGIN_SUCCESS or STOP_PROXY_FINISH (for example CONNECTING,
        // RECONNECTING or LOGOUT), the message is cached and returned without an sno. In
        // STOP_PROXY_FINISH it goes to the proxy.
        if ((loginStatus != LoginStatus.LOGIN_SUCCESS) && (loginStatus != LoginStatus.STOP_PROXY_FINISH)) {
            Logger.error(TAG, "wait for relogin");
            HwMCacheMessageDataModel cacheMessageDataModel = new HwMCacheMessageDataModel(chatMessageDataModel,
                    callback);
            insertMessageToCacheList(cacheMessageDataModel);
            return chatMessageDataModel;
        }

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.disableHtmlEscaping();
        Gson gson = gsonBuilder.create();
        String jsonReq = gson.toJson(sendGroupChat);
        long sno = mProxy.sendMessage(jsonReq, GroupChat.MSG_CODE, timeout, callback);

        chatMessageDataModel.setSno(String.valueOf(sno));

        // sno -1 puts the message in the cache for resend after login. 0 fails at once with 1004.
        // A positive sno is tracked for the ack.
        if (sno == -1) {
            Logger.error(TAG, "send return sno -1,wait for relogin");
            HwMCacheMessageDataModel cacheMessageDataModel = new HwMCacheMessageDataModel(chatMessageDataModel,
                    callback);
            insertMessageToCacheList(cacheMessageDataModel);
        } else if (sno == 0) {
            Logger.error(TAG, "send return sno 0, handle is error");
            if (callback != null) {
                callback.onFailure("0", 1004, "handle is error");
            }
        } else {
            // These two entries are removed by findClientMsgIdForGroupChat and
            // updateGroupChatLastMsgId when the proxy handles the ack.
            mGroupChatSendMap.put(String.valueOf(sno), sendGroupChat.clientMsgId);
            mGroupChatIdMap.put(String.valueOf(sno), sendGroupChat.chatInfo.groupId);
        }

        return chatMessageDataModel;
    }

    /**
     * Builds the msgExt JSON. senderDeviceType is always present, and recipientDeviceType only
     * when given. For device type 2 and recipient "1" the map holds both keys, in HashMap order.
     */
    public final String handleMsgExtData(Map<String, String> extraOptions) {
        Map<String, String> msgExt = new HashMap<>();
        msgExt.put("senderDeviceType", String.valueOf(mUserInfo.getDeviceType()));
        if (extraOptions != null) {
            String deviceType = extraOptions.get("recipientDeviceType");
            if (deviceType != null) {
                msgExt.put("recipientDeviceType", deviceType);
            }
        }
        return new Gson().toJson(msgExt);
    }

    /**
     * 设置由于socket异常断开，消息会被缓存在本地进行重发，如等待达到此设置的时间
     * 会在消息回调接口中返回发送失败.
     * @param mWaitResendTime 等待重发时间，单位毫秒，默认60000，不大于30000时重置为默认值
     */
    public void hwMSetWaitResendTime(long mWaitResendTime) {
        // Values of 30000 or less fall back to 60000, not to 30000. For example 30000 gives 60000,
        // while 30001 is kept.
        if (mWaitResendTime <= MIM_WAIT_RESEND_TIME) {
            Logger.warn(TAG, "setmWaitResendTime time is to small, reset to 30 second");
            this.mWaitResendTime = DEFAULT_WAIT_RESEND_TIME;
        } else {
            this.mWaitResendTime = mWaitResendTime;
        }
    }

    // 存放当前channel信息，用其进行查询消息和过滤消息
    public final ConcurrentHashMap<Long, ChannelInfo> mChannelInfoMap = new ConcurrentHashMap<>();

    /**
     * 判断channel是否是RTM通道，用于区分RTM和IM消息投递.
     * @param channelId
     * @return 是否rtm通道
     */
    public final boolean isRtmChannel(long channelId) {
        ChannelInfo channelInfo = mChannelInfoMap.get(channelId);
        // Unknown ids are treated as non-RTM, so sends and history queries for them use the IM
        // path.
        if (channelInfo == null) {
            return false;
        }
        return channelInfo.isRtm();
    }

    /**
     * IMChannel是否已经加入的channel，用于发送到RTM是判断channel是否有效，只有channel加入以后
     * 才可以发送到此channel中的RTM消息.
     * @param channelId
     * @return channel的状态
     */
    public final boolean isJoinedChannel(long channelId) {
        ChannelInfo channelInfo = mChannelInfoMap.get(channelId);
        // An unknown channel counts as not joined, which makes hwMPrivateSendRtmMessage reject RTM
        // sends to it with 3002.
        if (channelInfo == null) {
            return false;
        }
        return channelInfo.getChannelStatus() == ChannelInfo.ChannelStatus.JOINED;
    }

    /**
     * 获取IMChannel的基本信息，并根据action更新状态
     * @param channelId
     * @param action
     * @return ChannelInfo
     */
    public final ChannelInfo getChannelInfo(long channelId, ChannelAction action) {
        ChannelInfo channelInfo = mChannelInfoMap.get(channelId);
        if (channelInfo != null) {
            // For a known channel, JOIN sets JOINING. Any other action sets LEAVING and zeroes
            // both message ids, so a later rejoin queries from scratch. Either way the retry count
            // is refilled to 10.
            if (action == ChannelAction.JOIN_CHANNEL) {
                channelInfo.setChannelStatus(ChannelInfo.ChannelStatus.JOINING);
            } else {
                channelInfo.setChannelStatus(ChannelInfo.ChannelStatus.LEAVING);
                channelInfo.setLastMessageId(0);
                channelInfo.setQueryRtmMessasgeID(0);
            }
            channelInfo.setRetryCount(REPORT_CHANNEL_RETRY_COUNT);
            return channelInfo;
        }
        // 此IMChannel首次加入，需要新建ChannelInfo
        ChannelInfo newChannelInfo = new ChannelInfo(channelId, action);
        mChannelInfoMap.put(channelId, newChannelInfo);
        return newChannelInfo;
    }

    /**
     * 获取所有的IMChannel基本信息的Map.
     * @return Map<Long, ChannelInfo>
     */
    public Map<Long, ChannelInfo> getChannelInfoMap() {
        return mChannelInfoMap;
    }

    public final void setChannelJoinStatus(ChannelInfo channelInfo) {
        if (channelInfo != null) {
            // Only JOINING moves to JOINED. Any other state is logged and left as it is.
            if (channelInfo.getChannelStatus() == ChannelInfo.ChannelStatus.JOINING) {
                channelInfo.setChannelStatus(ChannelInfo.ChannelStatus.JOINED);
            } else {
                // 先不处理
                Logger.error(TAG, "cur channel status = " + channelInfo.getChannelStatus());
            }
        }
    }

    public final void setChannelLeaveStatus(ChannelInfo channelInfo) {
        if (channelInfo != null) {
            // Only LEAVING moves to LEAVED. Any other state is logged and left as it is.
            if (channelInfo.getChannelStatus() == ChannelInfo.ChannelStatus.LEAVING) {
                channelInfo.setChannelStatus(ChannelInfo.ChannelStatus.LEAVED);
            } else {
                // 先不处理
                Logger.error(TAG, "cur channel status = " + channelInfo.getChannelStatus());
            }
        }
    }

    /**
     * 加入或者离开当前应用所在的会议群组.
     * @param joinedChannelId 群组唯一标识，群ID
     * @param timeout 超时时间
     * @param action 是否是加入
     * @param callBack 加入结果回调
     * @return sno
     */
    public String hwMReportChannelInfo(long joinedChannelId, long timeout, ChannelAction action,
                                       HwMResultCallback<ReportJoinedChannelAck> callBack) {
        Logger.debug(TAG, "ReportSelfChannelInfo channelID = " + joinedChannelId + ", action = " + action);
        // A non-positive id returns "-1" without calling the callback.
        if (joinedChannelId <= 0) {
            Logger.error(TAG, "ReportSelfChannelInfo invalid param");
            return "-1";
        }
        // The channel status changes to JOINING or LEAVING here, before the login check, so a
        // report rejected for not being logged in still leaves that status behind.
        ChannelInfo channelInfo = getChannelInfo(joinedChannelId, action);
        ReportJoinedChannel rtmMessage = new ReportJoinedChannel();
        rtmMessage.joinedChannelId = joinedChannelId;
        rtmMessage.action = action.getId();
        if (loginStatus != LoginStatus.LOGIN_SUCCESS) {
            Logger.error(TAG, "ReportSelfChannelInfo failed, login first");
            if (callBack != null) {
                callBack.onFailure("-1", 1004,
                        "ReportSelfChannelInfo failed，need login first");
            }
            return "-1";
        }
        HwMResultCallback<ReportJoinedChannelAck> reportSelfChannelInfoCallBack = new HwMResultCallback<ReportJoinedChannelAck>() {
            @Override
            public void onSuccess(String sno, ReportJoinedChannelAck resultDataModel) {
                // Success moves the channel to JOINED or LEAVED and then tells the caller.
                if (action == ChannelAction.JOIN_CHANNEL) {
                    setChannelJoinStatus(channelInfo);
                } else {
                    setChannelLeaveStatus(channelInfo);
                }
                if (callBack != null) {
                    callBack.onSuccess(sno, resultDataModel);
                }
            }
            
            @Override
            public void onFailure(String sno, int errorCode, String errorMessage) {
                Logger.error(TAG, "Report ChannelInfo failed try later," + "sno:" + sno + " error:" + errorCode +
                        "," + errorMessage);
                // The caller hears about the failure first, and then background retries start that
                // no longer report to the caller.
                if (callBack != null) {
                    callBack.onFailure(sno, errorCode, errorMessage);
                }
                retryReportChannel(rtmMessage, timeout);
            }
        };
        
        Gson gson = new Gson();
        String sendJsonMsg = gson.toJson(rtmMessage);
        long sno = mProxy.sendMessage(sendJsonMsg, rtmMessage.getMsgCode(), timeout, reportSelfChannelInfoCallBack);
        // If the report cannot be sent at all, the caller gets 1007 and no retry is started.
        if (sno <= 0) {
            if (callBack != null) {
                callBack.onFailure("-1", 1007, "reportChannelInfo send failed");
            }
        }
        return String.valueOf(sno);
    }

    public final void retryReportChannel(final ReportJoinedChannel rtmMessage, final long timeout) {
        // Retries stop once the session is no longer LOGIN_SUCCESS or the channel entry is gone.
        if (loginStatus != LoginStatus.LOGIN_SUCCESS) {
            return;
        }

        // 通道信息不存在时不重试
        ChannelInfo channelInfo = mChannelInfoMap.get(rtmMessage.joinedChannelId);
        if (channelInfo == null) {
            return;
        }

        int retryCount = channelInfo.getRetryCount();
        // Retries draw on the channel's own count, which getChannelInfo refills to 10. With count
        // 10, the first retry leaves 9 and logs "time = 1", and after ten failed retries it stops
        // silently.
        if (retryCount > 0) {
            retryCount--;
            channelInfo.setRetryCount(retryCount);
            Logger.info(TAG, "retryReportChannel time = " + (REPORT_CHANNEL_RETRY_COUNT - retryCount));
            // Each retry waits 1 s on a pool thread. Its failure comes back here through
            // hwmPrivateReportChannel's callback and uses the next unit.
            ThreadManager.getInstance().addToFixedThreadPool(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000l);
                    } catch (Exception ex) {
                        Logger.error(TAG, "thread sleep exception " + ex.toString());
                    }
                    hwmPrivateReportChannel(rtmMessage, timeout);
                }
            });
        }
    }

    public final void hwmPrivateReportChannel(final ReportJoinedChannel rtmMessage, final long timeout) {
        final HwMResultCallback<ReportJoinedChannelAck> reportSelfChannelInfoCallBack = new HwMResultCallback<ReportJoinedChannelAck>() {
            @Override
            public void onSuccess(String sno, ReportJoinedChannelAck resultDataModel) {
                // The channel is looked up again at ack time, so an entry removed or replaced
                // meanwhile is handled accordingly. An ack for an unknown channel changes nothing.
                ChannelInfo channelInfo = mChannelInfoMap.get(rtmMessage.joinedChannelId);
                if (channelInfo != null) {
                    if (rtmMessage.action == ChannelAction.JOIN_CHANNEL.getId()) {
                        setChannelJoinStatus(channelInfo);
                    } else {
                        setChannelLeaveStatus(channelInfo);
                    }
                }
            }

            @Override
            public void onFailure(String sno, int errorCode, String messageId) {
                Logger.error(TAG, "Report ChannelInfo failed try later," + "sno:" + sno + " error:" + errorCode
                        + "," + messageId);
                retryReportChannel(rtmMessage, timeout);
            }
        };
        
        Gson gson = new Gson();
        String sendJson = gson.toJson(rtmMessage);
        long sno = mProxy.sendMessage(sendJson, rtmMessage.getMsgCode(), timeout, reportSelfChannelInfoCallBack);
        // A send that fails outright is only logged and does not enter the retry chain.
        if (sno <= 0) {
            Logger.error(TAG, "Report ChannelInfo failed try later,sno:" + sno);
        }
    }

    public final void onSendMsgFailedRetryReportChannel(final long channelId) {
        ChannelInfo channelInfo = mChannelInfoMap.get(channelId);
        if (channelInfo == null) {
            return;
        }
        
        // Only a channel still JOINING is re-reported. A channel that is unknown or in any other
        // state is left alone.
        if (channelInfo.getChannelStatus() != ChannelInfo.ChannelStatus.JOINING) {
            Logger.error(TAG, "Report Channel error, cur status = " + channelInfo.getChannelStatus());
            return;
        }
        
        ThreadManager.getInstance().addToFixedThreadPool(new Runnable() {
            @Override
            public void run() {
                // A fresh JOIN report is sent once with REPORT_CHANNEL_TIMEOUT. If it fails, it
                // continues on the channel's current retry count, which is not refilled here.
                final ReportJoinedChannel rtmMessage = new ReportJoinedChannel();
                rtmMessage.joinedChannelId = channelId;
                rtmMessage.action = ChannelAction.JOIN_CHANNEL.getId();
                hwmPrivateReportChannel(rtmMessage, REPORT_CHANNEL_TIMEOUT);
            }
        });
    }

    /**
     * 发送RTM原始消息的调用接口，可以由用户来定制自己的消息格式和内容.
     * @param channelId rtm消息发送的目标通道地址
     * @param contentRaw rtm消息的原始内容
     * @param timeout 超时时间
     * @param isPrivate 是否是私聊消息，true表示私聊
     * @param privateAccounts 私聊消息的接收人，如果不是私聊，可以传空List
     * @param callback 发送消息异步回调结果
     * @return rtm消息，可以从sno中获取消息是否成功
     */
    public RtmMessageDataModel hwMSendRtmRawMessage(long channelId, byte[] contentRaw,
                                                    long timeout, boolean isPrivate, List<String> privateAccounts, HwMResultCallback<GroupChatAck> callback) {
        // A channel id of 0 or less without a meeting group, or null content, fails with 3001 and
        // returns a model with msgCode -1.
        if ((channelId <= 0 && meetingGroupInfo == null) || contentRaw == null) {
            Logger.error(TAG, "RawMessage param is illegal");
            RtmMessageDataModel rtmMessageDataModel = new RtmMessageDataModel();
            rtmMessageDataModel.setMsgCode(-1);
            if (callback != null) {
                callback.onFailure("-1", 3001, "RawMessage param is illegal");
            }
            return rtmMessageDataModel;
        }
        
        // 超过最大消息长度,不再进行发送
        if (contentRaw.length > MAX_RTMMSG_LENGTH) {
            Logger.error(TAG, "RawMessage length more than " + MAX_RTMMSG_LENGTH);
            RtmMessageDataModel rtmMessageDataModel = new RtmMessageDataModel();
            rtmMessageDataModel.setMsgCode(-1);
            if (callback != null) {
                callback.onFailure("-1", 3004,
                        "RawMessage length more than " + MAX_RTMMSG_LENGTH);
            }
            return rtmMessageDataModel;
        }
        
        RtmMessage rtmMessage = new RtmMessage();
        rtmMessage.msgType = 1;
        
        if ((channelId <= 0) && (meetingGroupInfo != null)) {
            rtmMessage.channelId = meetingGroupInfo.groupId;
        } else {
            rtmMessage.channelId = channelId;
        }
        
        // 二进制消息类型
        rtmMessage.contentType = 20;
        // The bytes are copied, so later changes to the caller's array do not reach the message.
        rtmMessage.rawContent = Arrays.copyOf(contentRaw, contentRaw.length);
        
        // 添加扩展字段
        rtmMessage.messageOptions.put("isPrivate", isPrivate ? "1" : "0");
        if (isPrivate) {
            rtmMessage.messageOptions.put("privateAccounts", TextUtils.join(",", privateAccounts));
        }
        
        RtmMessageDataModel rtmMessageDataModel = hwMPrivateSendRtmMessage(rtmMessage, timeout, (byte) 1,
                callback);
        
        return rtmMessageDataModel;
    }
    
    /**
     * 一般用于发送纯文本或者自定义json格式的rtmMessage，不可直接发送二进制数据，
     * 二进制数据请使用hwMSendRtmRawMessage.
     * @param rtmMessage rtm消息内容
     * @param timeout 超时时间
     * @param callback 发送结果回调
     * @return rtm消息的数据模型
     */
    public RtmMessageDataModel hwMSendRtmMessage(RtmMessage rtmMessage, long timeout, 
                                                 HwMResultCallback<GroupChatAck> callback) {
        
        // The caller's RtmMessage is sent with deliver mode 0, and missing sender fields are
        // filled in on that same object.
        RtmMessageDataModel rtmMessageDataModel = hwMPrivateSendRtmMessage(rtmMessage, timeout, (byte) 0,
                callback);
        
        return rtmMessageDataModel;
    }

    /**
     * 以推送方式发送RtmMessage消息.
     *
     * @param rtmMessage rtm消息内容
     * @param timeout 超时时间
     * @param callback 发送结果回调
     * @return rtm消息的数据模型
     */
    public RtmMessageDataModel hwMPushRtmMessage(RtmMessage rtmMessage, long timeout, HwMResultCallback<GroupChatAck> callback) {
        // Same path with deliver mode 1. Only the ChannelRTM branch writes the deliver mode into
        // the request.
        return hwMPrivateSendRtmMessage(rtmMessage, timeout, (byte) 1,
                callback);
    }
    
    public final RtmMessageDataModel hwMPrivateSendRtmMessage(RtmMessage rtmMessage, long timeout, byte  subMsgType,
                                                         HwMResultCallback<GroupChatAck> callback) {
        Logger.debug("send RTM msg groupid:" + rtmMessage.channelId);
        // The model starts with sno "-1", and every early return hands back that value.
        RtmMessageDataModel rtmMessageDataModel = new RtmMessageDataModel(rtmMessage, "-1");

        int errCode = 0;
        String errDesc = "";
        
        // Validations run in sequence and the last one that fails sets the code. For example,
        // msgType 0 on an unjoined channel reports 3002, not 1502.
        if (rtmMessage.msgType == 0) {
            errCode = 1502;
            errDesc = "unsupport P2P msgType";
            Logger.error(TAG, errDesc);
        }
        
        if (rtmMessage.msgType == 1 && rtmMessage.channelId <= 0) {
            errCode = 1502;
            errDesc = "RTM channel msg must have valid channel id";
            Logger.error(TAG, errDesc);
        }
        
        // 发送IMChannel的消息必须先加入channel
        if (!isJoinedChannel(rtmMessage.channelId)) {
            errCode = 3002;
            errDesc = "Send RTM channel msg must ReportJoinedChannel first";
            Logger.error(TAG, errDesc);
            onSendMsgFailedRetryReportChannel(rtmMessage.channelId);
        }
        
        if (errCode != 0) {
            if (callback != null) {
                callback.onFailure("-1", errCode, errDesc);
            }
            
            return rtmMessageDataModel;
        }
        
        // Sender, display names and device type are filled in only when absent. The native name is
        // overwritten only together with a missing KEY_SENDER_NAME.
        if (TextUtils.isEmpty(rtmMessage.sender)) {
            rtmMessage.sender = mUserInfo.getUserAccount();
        }
        
        if (TextUtils.isEmpty(rtmMessage.messageOptions.get(KEY_SENDER_NAME))) {
            rtmMessage.messageOptions.put(KEY_SENDER_NAME, mDisplayName);
            rtmMessage.messageOptions.put(KEY_SENDER_NATIVE_NAME, mDisplayName);
        }
        
        if (TextUtils.isEmpty(rtmMessage.messageOptions.get("senderDeviceType"))) {
            rtmMessage.messageOptions.put("senderDeviceType", String.valueOf(mUserInfo.getDeviceType()));
        }
        
        String jsonReq = "";
        
        // Content types 0, 21 and 22 fall through to the ChannelRTM request. 20 uses
        // ChannelControlRTM, and any other type fails with 1502.
        switch (rtmMessage.contentType) {
            case 0:
                // 文本类型消息通过ChannelRTM接口发送
            case 22:
            case 21:
                // 兼容老的表情消息发送接口
                ChannelRTM channelRTM = new ChannelRTM();
                channelRTM.clientMsgId = HwMCommonUtils.generateSendMessageId(mUserInfo.getUserAccount());
                channelRTM.rtmMessage = rtmMessage;
                // ChannelRTM requests are always sent with enableHistoricalMessage set to 1.
                channelRTM.enableHistoricalMessage = 1;
                rtmMessageDataModel.setMsgCode(channelRTM.getMsgCode());
                rtmMessageDataModel.setClientMsgId(channelRTM.clientMsgId);
                channelRTM.deliverMode = subMsgType;
                rtmMessageDataModel.setDeliverMode(subMsgType);
                
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.disableHtmlEscaping();
                Gson gson = gsonBuilder.create();
                jsonReq = gson.toJson(channelRTM);
                break;
            case 20:
                // 二进制文本类型消息通过ChannelControlRTM接口发送
                ChannelControlRTM channelControlRTM = new ChannelControlRTM();
                channelControlRTM.clientMsgId = HwMCommonUtils.generateSendMessageId(mUserInfo.getUserAccount());
                channelControlRTM.rtmControlMessage = rtmMessage;
                rtmMessageDataModel.setMsgCode(channelControlRTM.getMsgCode());
                rtmMessageDataModel.setClientMsgId(channelControlRTM.clientMsgId);
                
                GsonBuilder base64GsonBuilder = new GsonBuilder();
                base64GsonBuilder.disableHtmlEscaping();
                // Gson writes a byte[] as a JSON array of numbers by default. This adapter writes
                // rawContent as one base64 string instead, and handleReceiveMsg uses the same
                // adapter to decode.
                base64GsonBuilder.registerTypeHierarchyAdapter(byte[].class, new ByteArrayToBase64TypeAdapter());
                Gson base64Gson = base64GsonBuilder.create();
                jsonReq = base64Gson.toJson(channelControlRTM);
                break;
            default:
                // 暂时不支持其它类型消息发送
                errCode = 1502;
                errDesc = "unsupport message contentType";
                Logger.error(TAG, "\"unsupport message contentType");
                
                if (callback != null) {
                    callback.onFailure("-1", errCode, errDesc);
                }
                
                return rtmMessageDataModel;
        }
        
        // The request JSON is built before this check, but a cached message is later resent from
        // the model's own buildJson.
        if ((loginStatus != LoginStatus.LOGIN_SUCCESS) && (loginStatus != LoginStatus.STOP_PROXY_FINISH)) {
            Logger.error(TAG, "wait for relogin");
            HwMCacheMessageDataModel cacheMessageDataModel = new HwMCacheMessageDataModel(rtmMessageDataModel,
                    callback);
            insertMessageToCacheList(cacheMessageDataModel);
            return rtmMessageDataModel;
        }
        
        long sno = mProxy.sendMessage(jsonReq, rtmMessageDataModel.getMsgCode(), timeout, callback);
        rtmMessageDataModel.setSno(String.valueOf(sno));
        // Same sno handling as the IM send: -1 caches the message, 0 fails with 1004, and a
        // positive sno is tracked for the ack.
        if (sno == -1) {
            Logger.error(TAG, "send Rtm message return sno -1, retry after reconnect");
            HwMCacheMessageDataModel cacheMessageDataModel = new HwMCacheMessageDataModel(rtmMessageDataModel,
                    callback);
            insertMessageToCacheList(cacheMessageDataModel);
        } else if (sno == 0) {
            Logger.error(TAG, "send return sno 0, handle is error");
            if (callback != null) {
                callback.onFailure("0", 1004, "handle is error");
            }
        } else {
            mGroupChatSendMap.put(String.valueOf(sno), rtmMessageDataModel.getClientMsgId());
            mGroupChatIdMap.put(String.valueOf(sno), rtmMessageDataModel.getRtmMessage().channelId);
        }

        return rtmMessageDataModel;
    }

    public final void insertMessageToCacheList(final HwMCacheMessageDataModel cacheMessageDataModel) {
        // A model without a clientMsgId cannot be cached and is dropped with only a log line. The
        // callback is not called.
        if ((cacheMessageDataModel == null) || (cacheMessageDataModel.getChatMessageDataModel() == null) || (TextUtils
                                                                                                                    .isEmpty(cacheMessageDataModel.getChatMessageDataModel()
                                                                                                                                     .getClientMsgId()))) {
            Logger.error(TAG, "insert message to cacheList failed,paramter is empty");
            return;
        }
        // Until the wait expires, cached messages collect under one timer started by the first of
        // them. With the default 60000, a message cached at 0 s and another at 50 s both fail at
        // 60 s unless resendCacheMessage drains them first.
        if (!isWaitLoginOverTime) {
            synchronized (mCacheLock) {
                if (mCacheSendTimer == null) {
                    mCacheSendTimer = new TimerUtil("im_cache_resend_timer");
                    TimerTask task = new TimerTask() {
                        public void run() {
                            ThreadManager.getInstance().addMessageThread(new Runnable() {
                                public void run() {
                                    makeAllCacheSendMessageTimeout();
                                }
                            });
                        }
                    };

                    // The timer task only hands the expiry to the message thread, so the callbacks
                    // do not run on the timer thread.
                    mCacheSendTimer.schedule(task, mWaitResendTime);
                }
            }
            // safeAddCacheMessage checks the flag again under the lock, because the timer may
            // expire between the read above and this add.
            safeAddCacheMessage(cacheMessageDataModel);
        } else {
            Logger.error(TAG, "wait relogin timeout,return error!");
            // Once the wait has expired, a new cached message fails 100 ms later with 1004, and
            // its clientMsgId is passed in the sno position. The flag clears on the next
            // resendCacheMessage or clearAllMessage.
            ThreadManager.getInstance().addToFixedThreadPool(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(100);
                    } catch (Exception e) {
                        // 忽略
                    }
                    
                    if (cacheMessageDataModel.getCallback() != null) {
                        cacheMessageDataModel.getCallback()
                                .onFailure(cacheMessageDataModel.getChatMessageDataModel().getClientMsgId(),
                                        1004,
                                        "send message failed,network is error or login status error"
                                );
                    }
                }
            });
        }
    }
    
    public final void makeAllCacheSendMessageTimeout() {
        List<HwMCacheMessageDataModel> list = new ArrayList<>();
        Logger.info(TAG, "wait login status timeout,clear all cache send message:" + mCacheChatMsgList.size());
        // The flag is set and the list emptied under the lock. The failure callbacks, each with
        // 9999, run after the lock is released.
        synchronized (mCacheLock) {
            isWaitLoginOverTime = true;
            list.addAll(mCacheChatMsgList);
            mCacheChatMsgList.clear();
            stopCacheSendTimer();
        }
        
        for (HwMCacheMessageDataModel cacheMessageDataModel : list) {
            if (cacheMessageDataModel.getCallback() != null) {
                cacheMessageDataModel.getCallback()
                        .onFailure(cacheMessageDataModel.getChatMessageDataModel().getClientMsgId(),
                                9999,
                                "send message failed,timeout wait for login"
                        );
            }
        }
    }

    public final void safeAddCacheMessage(HwMCacheMessageDataModel cacheMessageDataModel) {
        synchronized (mCacheLock) {
            if (TextUtils.isEmpty(cacheMessageDataModel.getChatMessageDataModel().getClientMsgId())) {
                Logger.error(TAG, "insert cacheMessageDataModel's clientMsgId is empty");
                return;
            }
            // 有可能超时会切换标识
            if (!isWaitLoginOverTime) {
                mCacheChatMsgList.add(cacheMessageDataModel);
            }
        }
    }

    public final void resendCacheMessage() {
        List<HwMCacheMessageDataModel> list = new ArrayList<>();
        
        // The list is drained and the timer stopped under the lock. The flag is cleared even when
        // nothing was cached, so new sends can be cached again.
        synchronized (mCacheLock) {
            if (mCacheChatMsgList.size() > 0) {
                // 重发前先停止定时，不论发送成功与否
                list.addAll(mCacheChatMsgList);
                mCacheChatMsgList.clear();
                stopCacheSendTimer();
            }
            isWaitLoginOverTime = false;
        }

        // Cached messages are resent in insertion order, 100 ms apart, each with a 10 s timeout,
        // whatever their original timeout was.
        for (HwMCacheMessageDataModel cacheMessageDataModel : list) {
            sendCacheMessage(cacheMessageDataModel, QUERY_RTM_MSG_TIMEOUT);
            try {
                Thread.sleep(100);
            } catch (Exception ex) {
                // 忽略
            }
        }
    }
    
    /**
     * Every caller shown holds mCacheLock. purge then cancel drops all pending tasks of the timer.
     */
    public final void stopCacheSendTimer() {
        if (mCacheSendTimer != null) {
            mCacheSendTimer.purge();
            mCacheSendTimer.cancel();
            mCacheSendTimer = null;
        }
    }
    
    public void clearAllMessage() {
        // Forgets all channels and pending ack tracking. Cached messages are discarded without
        // callbacks.
        mChannelInfoMap.clear();
        mGroupChatSendMap.clear();
        mGroupChatIdMap.clear();
        
        synchronized (mCacheLock) {
            if (mCacheChatMsgList.size() > 0) {
                mCacheChatMsgList.clear();
                stopCacheSendTimer();
            }
            isWaitLoginOverTime = false;
        }
    }
    
    /**
     * 重发文本消息.
     */
    @Deprecated
    public ChatMessageDataModel hwMReSendTxtMessage(long groupId, String message, String clientMsgId, long timeout, HwMResultCallback<GroupChatAck> callback) {
        // The resend methods keep the caller's clientMsgId and pass content type 0, 22 or 21 like
        // the send methods. The oldest variant sends a non-private message with an empty recipient
        // list.
        return hwMReSendMessage(groupId, message, (byte) 0, clientMsgId, timeout, false, Collections.<String>emptyList(), null, callback);
    }
    
    /**
     * 重发文本消息.
     */
    @Deprecated
    public ChatMessageDataModel hwMReSendTxtMessageWithP2PParam(long groupId, String message, String clientMsgId, boolean isPrivate, List<String> privateAccounts,
            long timeout, HwMResultCallback<GroupChatAck> callback) {
        return hwMReSendMessage(groupId, message, (byte) 0, clientMsgId, timeout, isPrivate, privateAccounts, null, callback);
    }
    
    /**
     * 重发文本消息.
     */
    public ChatMessageDataModel hwMReSendTxtMessageWithP2PParam(long groupId,
            String message,
            String clientMsgId,
            boolean isPrivate,
            List<String> privateAccounts,
            long timeout,
            Map<String, String> extraOptions,
            HwMResultCallback<GroupChatAck> callback) {
        return hwMReSendMessage(groupId, message, (byte) 0, clientMsgId, timeout, isPrivate, privateAccounts, extraOptions, callback);
    }
    
    /**
     * 重发表情消息.
     */
    @Deprecated
    public ChatMessageDataModel hwMReSendEmoji(long groupId, String message, String clientMsgId, boolean isPrivate, List<String> privateAccounts, long timeout,
            HwMResultCallback<GroupChatAck> callback) {
        return hwMReSendMessage(groupId, message, (byte) 22, clientMsgId, timeout, isPrivate, privateAccounts, null, callback);
    }
    
    /**
     * 重发表情消息.
     */
    public ChatMessageDataModel hwMReSendEmoji(long groupId, String message, String clientMsgId, boolean isPrivate, List<String> privateAccounts, long timeout,
            Map<String, String> extraOptions,
            HwMResultCallback<GroupChatAck> callback) {
        return hwMReSendMessage(groupId, message, (byte) 22, clientMsgId, timeout, isPrivate, privateAccounts, extraOptions, callback);
    }

    /**
     * 重发动图消息.
     */
    @Deprecated
    public ChatMessageDataModel hwMReSendMeme(long groupId, String message, String clientMsgId, boolean isPrivate, List<String> privateAccounts, long timeout,
            HwMResultCallback<GroupChatAck> callback) {
        return hwMReSendMessage(groupId, message, (byte) 21, clientMsgId, timeout, isPrivate, privateAccounts, null, callback);
    }
    
    /**
     * 重发动图消息.
     */
    public ChatMessageDataModel hwMReSendMeme(long groupId, String message, String clientMsgId, boolean isPrivate, List<String> privateAccounts, long timeout, Map<String, String> extraOptions,
            HwMResultCallback<GroupChatAck> callback) {
        return hwMReSendMessage(groupId, message, (byte) 21, clientMsgId, timeout, isPrivate, privateAccounts, extraOptions, callback);
    }

    /**
     * 使用原有的clientMsgId重发消息，RTM通道和IM通道分别处理.
     */
    public final ChatMessageDataModel hwMReSendMessage(long channelId, String rtmMessageBody, byte contentType, String clientMsgID, long timeout,
                                                  boolean isPrivate, List<String> privateAccounts, Map<String, String> extraOptions, HwMResultCallback<GroupChatAck> callback) {
        // Routes by the channel map like SendMessage. Unknown ids take the IM resend.
        if (!isRtmChannel(channelId)) {
            return hwMReSendGroupTxtMessage(channelId, rtmMessageBody, contentType, clientMsgID, timeout, isPrivate, privateAccounts,
                    extraOptions, callback);
        }
        
        // The RTM resend builds a ChannelRTM request directly. It skips hwMPrivateSendRtmMessage's
        // msgType, channel and joined checks, and it overwrites the sender and name options every
        // time.
        RtmMessage rtmMessage = new RtmMessage();
        rtmMessage.msgType = 1;
        rtmMessage.sender = mUserInfo.getUserAccount();
        // 添加扩展字段
        rtmMessage.messageOptions.put(KEY_SENDER_NAME, mDisplayName);
        rtmMessage.messageOptions.put(KEY_SENDER_NATIVE_NAME, mDisplayName);
        
        rtmMessage.messageOptions.put("isPrivate", isPrivate ? "1" : "0");
        if (isPrivate) {
            rtmMessage.messageOptions.put("privateAccounts", TextUtils.join(",", privateAccounts));
        }
        
        rtmMessage.messageOptions.put("senderDeviceType", String.valueOf(mUserInfo.getDeviceType()));
        if (extraOptions != null) {
            String deviceType = extraOptions.get("recipientDeviceType");
            if (deviceType != null) {
                rtmMessage.messageOptions.put("recipientDeviceType", deviceType);
            }
        }
        
        if ((channelId <= 0) && (meetingGroupInfo != null)) {
            rtmMessage.channelId = meetingGroupInfo.groupId;
        } else {
            rtmMessage.channelId = channelId;
        }
        rtmMessage.contentType = contentType;
        rtmMessage.textContent = rtmMessageBody;
        
        RtmMessageDataModel rtmMessageDataModel = new RtmMessageDataModel(rtmMessage, "-1");
        
        // The given clientMsgID is reused, so the server and the caller see the same id as the
        // original attempt.
        ChannelRTM channelRTM = new ChannelRTM();
        channelRTM.clientMsgId = clientMsgID;
        channelRTM.rtmMessage = rtmMessage;
        channelRTM.enableHistoricalMessage = 1;
        rtmMessageDataModel.setMsgCode(channelRTM.getMsgCode());
        rtmMessageDataModel.setClientMsgId(channelRTM.clientMsgId);
        
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.disableHtmlEscaping();
        Gson gson = gsonBuilder.create();
        String jsonReq = gson.toJson(channelRTM);
        
        // In a state that is not logged in, the message is cached and returned as a
        // ChatMessageDataModel with sno "-1".
        if ((loginStatus != LoginStatus.LOGIN_SUCCESS) && (loginStatus != LoginStatus.STOP_PROXY_FINISH)) {
            Logger.error(TAG, "wait for relogin");
            HwMCacheMessageDataModel cacheMessageDataModel = new HwMCacheMessageDataModel(rtmMessageDataModel,
                    callback);
            insertMessageToCacheList(cacheMessageDataModel);
            return rtmMsgDataToChatMsgData(rtmMessageDataModel, isPrivate, privateAccounts);
        }
        
        long sno = mProxy.sendMessage(jsonReq, rtmMessageDataModel.getMsgCode(), timeout, callback);
        rtmMessageDataModel.setSno(String.valueOf(sno));
        // -1 caches the message, 0 fails with 1004, and a positive sno is tracked for the ack.
        if (sno == -1) {
            Logger.error(TAG, "send return sno -1");
            HwMCacheMessageDataModel cacheMessageDataModel = new HwMCacheMessageDataModel(rtmMessageDataModel,
                    callback);
            insertMessageToCacheList(cacheMessageDataModel);
        } else if (sno == 0) {
            Logger.error(TAG, "send return sno 0, handle is error");
            if (callback != null) {
                callback.onFailure("0", 1004, "handle is error");
            }
        } else {
            mGroupChatSendMap.put(String.valueOf(sno), rtmMessageDataModel.getClientMsgId());
            mGroupChatIdMap.put(String.valueOf(sno), rtmMessageDataModel.getRtmMessage().channelId);
        }
        
        return rtmMsgDataToChatMsgData(rtmMessageDataModel, isPrivate, privateAccounts);
    }

    public final ChatMessageDataModel hwMReSendGroupTxtMessage(long groupId, String rtmMessageBody,
                                                          byte contentType, String clientMsgID, long timeout, boolean isPrivate, List<String> privateAccounts,
                                                          Map<String, String> extraOptions, HwMResultCallback<GroupChatAck> callback) {
        ChatMessageDataModel chatMessageDataModel = new ChatMessageDataModel();
        GroupChat sendGroupChat = new GroupChat();
        
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.userAccount = mUserInfo.getUserAccount();
        chatInfo.chatType = 1;
        if ((groupId <= 0) && (meetingGroupInfo != null)) {
            chatInfo.groupId = meetingGroupInfo.groupId;
        } else {
            chatInfo.groupId = groupId;
        }
        chatInfo.chatContentType = (short) contentType;
        chatInfo.appId = mUserInfo.getApplicationId();
        chatInfo.clientSendTime = System.currentTimeMillis();
        // Like a first send, the text is wrapped by composeIdeoContent. Only the clientMsgId comes
        // from the caller.
        chatInfo.content = composeIdeoContent(rtmMessageBody);
        
        chatInfo.senderNativeName = chatInfo.senderName = mDisplayName;
        
        chatInfo.isMeetingMsg = 1;
        chatInfo.msgExt = handleMsgExtData(extraOptions);
        
        sendGroupChat.chatInfo = chatInfo;
        sendGroupChat.clientMsgId = clientMsgID;
        sendGroupChat.isOnlyPc = 0;
        sendGroupChat.clientSendTime = System.currentTimeMillis();
        
        if (isPrivate) {
            chatInfo.isPrivateChat = 1;
            chatInfo.chatPrivateInfo = new ChatPrivateInfo();
            List<String> mlist = new ArrayList<>(Arrays.asList(new String[privateAccounts.size()]));
            Collections.copy(mlist, privateAccounts);
            chatInfo.chatPrivateInfo.PrivateAccounts = mlist;
        }
        
        chatMessageDataModel.setGroupChat(sendGroupChat);
        chatMessageDataModel.setClientMsgId(sendGroupChat.clientMsgId);
        
        // Caching and the sno outcomes match hwMSendGroupTxtMessage.
        if ((loginStatus != LoginStatus.LOGIN_SUCCESS) && (loginStatus != LoginStatus.STOP_PROXY_FINISH)) {
            Logger.error(TAG, "wait for relogin");
            HwMCacheMessageDataModel cacheMessageDataModel = new HwMCacheMessageDataModel(chatMessageDataModel,
                    callback);
            insertMessageToCacheList(cacheMessageDataModel);
            return chatMessageDataModel;
        }
        
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.disableHtmlEscaping();
        Gson gson = gsonBuilder.create();
        String jsonReq = gson.toJson(sendGroupChat);
        long sno = mProxy.sendMessage(jsonReq, GroupChat.MSG_CODE, timeout, callback);
        chatMessageDataModel.setSno(String.valueOf(sno));
        if (sno == -1) {
            Logger.error(TAG, "send return sno -1,wait for relogin");
            HwMCacheMessageDataModel cacheMessageDataModel = new HwMCacheMessageDataModel(chatMessageDataModel,
                    callback);
            insertMessageToCacheList(cacheMessageDataModel);
        } else if (sno == 0) {
            Logger.error(TAG, "send return sno 0, handle is error");
            if (callback != null) {
                callback.onFailure("0", 1004, "handle is error");
            }
        } else {
            mGroupChatSendMap.put(String.valueOf(sno), sendGroupChat.clientMsgId);
            mGroupChatIdMap.put(String.valueOf(sno), sendGroupChat.chatInfo.groupId);
        }
        
        return chatMessageDataModel;
    }

    public final void sendCacheMessage(final HwMCacheMessageDataModel cacheMessageDataModel, final long timeout) {
        // A model without message data is skipped without a callback.
        if (cacheMessageDataModel.getChatMessageDataModel() == null) {
            Logger.error(TAG, "Resend cache message return sno -1");
            return;
        }
        
        // buildJson and getMsgCode come from the cached model itself, so the same resend works for
        // IM chats, RTM sends and RTM queries.
        String jsonReq = cacheMessageDataModel.getChatMessageDataModel().buildJson();
        long sno = mProxy.sendMessage(jsonReq,
                cacheMessageDataModel.getChatMessageDataModel().getMsgCode(),
                timeout, cacheMessageDataModel.getCallback());
        // If the resend cannot be sent, the callback gets 9999 on the message thread, with the
        // clientMsgId in the sno position. The message is not cached again.
        if (sno <= 0) {
            if (cacheMessageDataModel.getCallback() != null) {
                ThreadManager.getInstance().addMessageThread(new Runnable() {
                    public void run() {
                        cacheMessageDataModel.getCallback()
                                .onFailure(cacheMessageDataModel.getChatMessageDataModel().getClientMsgId(),
                                        9999, "Resend cache msg failed");
                    }
                });
            }
        } else {
            // Successful resends are tracked like first sends, using the model's group id.
            mGroupChatSendMap.put(String.valueOf(sno), cacheMessageDataModel.getChatMessageDataModel()
                    .getClientMsgId());
            mGroupChatIdMap.put(String.valueOf(sno), cacheMessageDataModel.getChatMessageDataModel()
                    .getGroupId());
        }
    }

    /**
     * 获取当前的登录状态.
     * @return HwMClient的当前状态机
     */
    public int currentLoginStatus() {
        return loginStatus;
    }

    /**
     * 更新用户的显示名称，此显示名称会在消息的收发中使用.
     * @param displayName 用户的昵称
     */
    public void modifyDisplayName(String displayName) {
        // An empty or null name is ignored, and the same name is not reassigned.
        if (TextUtils.isEmpty(displayName)) {
            Logger.error(TAG, "displayName is empty");
            return;
        }
        
        if ((displayName != null) && (!displayName.equals(mDisplayName))) {
            mDisplayName = displayName;
        }
    }

    /**
     * 更新登录的token，如果在客户端登录成功，已经获取到了最新的token,那么需要调用此接口
     * 来进行token的更新，这样后续重登录才可以正常重连成功.
     * @param loginToken 目前设置的token必须为最新获取的
     */
    public void refreshLoginToken(String loginToken) {
        if (TextUtils.isEmpty(loginToken)) {
            Logger.error(TAG, "loginToken is empty");
            return;
        }
        // The token is updated on the stored user info. A client that has server info but is not
        // logged in starts a relogin with the full budget, which hwMReLogin skips in
        // STOP_PROXY_FINISH.
        if (mUserInfo != null) {
            mUserInfo.setLoginToken(loginToken);
            Logger.info(TAG, "refresh loginToken");
            if ((loginStatus != LoginStatus.LOGIN_SUCCESS) && (mServerInfo != null)) {
                Logger.info(TAG, "current is not login success, try relogin");
                hwMReLogin();
            }
        } else {
            Logger.error(TAG, "never login success, please use function:hwMLoginMsgServer");
        }
    }

    /**
     * <p>修改登录的的SNI的marker键SNIServerName.</p>
     * <pre>
     *     sni标识变化后，会退出并重新登录服务器.
     * </pre>
     * @param sniMarker 需要更新的sni标识
     */
    public void refreshSniServiceName(String sniMarker) {
        if (mServerInfo != null) {
            String sniServerName = mServerInfo.getSniServerName();
            // No change when both values are empty or both are equal. For example, null to "a"
            // triggers a new login, "a" to "a" does not, and "a" to "" does.
            if (TextUtils.isEmpty(sniServerName) && (TextUtils.isEmpty(sniMarker))) {
                Logger.error(TAG, "sni marker is not changed,return");
                return;
            }
            
            if ((!TextUtils.isEmpty(sniServerName)) && (!TextUtils.isEmpty((sniMarker))) && (sniServerName.equals(sniMarker))) {
                Logger.error(TAG, "sni marker is not changed,return");
                return;
            }
            
            // The new marker is stored on mServerInfo, and the login below reuses that same
            // object.
            mServerInfo.setSniServerName(sniMarker);
            
            Logger.info(TAG, "refresh sniServiceName");
            if (mUserInfo != null) {
                Logger.info(TAG, "current is not login success, try relogin");
                // With user info present, it disconnects and logs in again with a 20 s timeout,
                // the stored user and the current callback.
                hwMLogoutMsgServer();
                hwMLoginMsgServer(mServerInfo, mUserInfo, 20000, mLoginCallBack);
            }
        }
    }
    
    /**
     * 已废弃，固定返回0.
     */
    @Deprecated
    public long getLastMessageId() {
        return 0l;
    }
    
    /**
     * 获取指定IMChannel的本地lastMessageId.
     */
    public long getChannelLastMsgId(long channelId) {
        ChannelInfo channelInfo = mChannelInfoMap.get(channelId);
        // An unknown channel reports 0.
        if (channelInfo == null) {
            return 0l;
        }
        return channelInfo.getLastMessageId();
    }
    
    /**
     * 消息ID大于当前记录时，更新channel的lastMessageId.
     * @param channelId
     * @param msgId
     */
    public final void updateChannelLastMsgId(long channelId, long msgId) {
        
        ChannelInfo channelInfo = mChannelInfoMap.get(channelId);
        if (channelInfo == null) {
            return;
        }
        
        long curMsgId = channelInfo.getLastMessageId();
        // The id only moves forward. With 10 stored, an update to 8 or 10 is ignored and 12 is
        // stored.
        if (msgId <= curMsgId) {
            return;
        }
        
        channelInfo.setLastMessageId(msgId);
    }
    
    /**
     * 更新LastMsgId和QueryId.
     * @param channelId
     * @param msgId
     */
    public final void updateChannelRtmMsgId(long channelId, long msgId) {
        
        ChannelInfo channelInfo = mChannelInfoMap.get(channelId);
        if (channelInfo == null) {
            return;
        }
        
        long curMsgId = channelInfo.getLastMessageId();
        // Unlike updateChannelLastMsgId, an equal id is accepted, and the next query start becomes
        // id + 1. With 10 stored, an ack max of 10 sets the query start to 11, while 9 is ignored.
        if (msgId < curMsgId) {
            return;
        }
        
        channelInfo.setLastMessageId(msgId);
        
        long msgIdNext = msgId + 1;
        channelInfo.setQueryRtmMessasgeID(msgIdNext);
        Logger.debug(TAG, "ACK: update lastMessageId to " + msgIdNext);
    }
    
    public final String convertMsgExtData(Map<String, String> options) {
        // Null options give an empty string, not the JSON text "{}".
        if (options == null) {
            return ("");
        }
        
        Gson gson = new Gson();
        return gson.toJson(options);
    }
    
    /**
     * Maps a ChannelRTM ack onto GroupChatAck, so RTM and IM sends report through the same
     * callback type. The ack's msgId becomes messageId.
     */
    public final GroupChatAck channelRTMAckToGroupChatack(ChannelRTMAck channelRTMAck, long serverSendTime) {
        GroupChatAck groupChatAck = new GroupChatAck();
        groupChatAck.result = channelRTMAck.result;
        groupChatAck.resultDesc = channelRTMAck.resultDesc;
        groupChatAck.messageId = channelRTMAck.msgId;
        groupChatAck.clientMsgId = channelRTMAck.clientMsgId;
        groupChatAck.serverSendTime = serverSendTime;
        
        return groupChatAck;
    }
    
    /**
     * Same mapping for control acks, except that no serverSendTime is set.
     */
    public final GroupChatAck channelControlRTMAckToGroupChatack(ChannelControlRTMAck channelControlRTMAck) {
        GroupChatAck groupChatAck = new GroupChatAck();
        groupChatAck.result = channelControlRTMAck.result;
        groupChatAck.resultDesc = channelControlRTMAck.resultDesc;
        groupChatAck.messageId = channelControlRTMAck.msgId;
        groupChatAck.clientMsgId = channelControlRTMAck.clientMsgId;
        
        return groupChatAck;
    }
    
    public ChatInfo hwMRtmMessageToChatInfo(RtmMessage rtmMessage) {
        // Any exception during the copy is logged, and a partly filled ChatInfo is returned
        // instead of being thrown.
        ChatInfo chatInfo = new ChatInfo();
        try {
            chatInfo.msgId = rtmMessage.msgId;
            chatInfo.userAccount = rtmMessage.sender;
            chatInfo.chatType = (short) rtmMessage.msgType;
            chatInfo.receiverAccount = rtmMessage.receiver;
            chatInfo.groupId = rtmMessage.channelId;
            chatInfo.chatContentType = (short) rtmMessage.contentType;
            chatInfo.content = rtmMessage.textContent;
            // Fields an RTM message does not carry are set to empty or zero values, so consumers
            // of ChatInfo see the same shape as for IM chats.
            chatInfo.appId = "";
            chatInfo.solidContent = "";
            chatInfo.msgExt = convertMsgExtData(rtmMessage.messageOptions);
            chatInfo.serverSendTime = rtmMessage.serverSendTime;
            chatInfo.isAutoReply = 0;
            chatInfo.isAt = 0;
            chatInfo.chatAtInfo = new ChatAtInfo();
            chatInfo.isAppMsg = 0;
            chatInfo.appServiceInfo = new ChatSenderAppInfo();
            chatInfo.clientSendTime = 0;
            chatInfo.senderName = rtmMessage.messageOptions.get(KEY_SENDER_NAME);
            chatInfo.senderNativeName = rtmMessage.messageOptions.get(KEY_SENDER_NATIVE_NAME);
            chatInfo.groupName = "";
            chatInfo.groupType = 0;
            chatInfo.pushExtData = "";
            // isPrivate "1" marks a private chat, and the comma-joined privateAccounts option is
            // split back into a list. For example "a,b" becomes ["a","b"].
            if ((rtmMessage.messageOptions.get("isPrivate") != null) && (rtmMessage.messageOptions.get("isPrivate")
                                                                                 .equals("1"))) {
                chatInfo.isPrivateChat = 1;
                if (rtmMessage.messageOptions.get("privateAccounts") != null) {
                    chatInfo.chatPrivateInfo.PrivateAccounts = new ArrayList<>(
                            Arrays.asList(rtmMessage.messageOptions.get("privateAccounts").split(",")));
                }
            } else {
                chatInfo.isPrivateChat = 0;
            }
            chatInfo.isMeetingMsg = 1;
        } catch (Exception ex) {
            Logger.error(TAG, "Transfer Rtm message to chat info error：" + ex.toString());
        }
        return chatInfo;
    }

    public final ChatNotify rtmMessageNotifyToChatNotify(RtmMessageNotify rtmMessageNotify) {
        ChatNotify chatNotify = new ChatNotify();

        chatNotify.sender = rtmMessageNotify.sender;
        chatNotify.receiver = rtmMessageNotify.receiver;
        chatNotify.chatType = rtmMessageNotify.msgType;

        ChatInfo chatInfo = hwMRtmMessageToChatInfo(rtmMessageNotify.rtmMessage);
        chatNotify.imChat = chatInfo;

        // When the message carries no sender name, both name fields fall back to the notify's
        // receiver field.
        if (chatInfo.senderName == null) {
            chatInfo.senderNativeName = chatInfo.senderName = chatNotify.receiver;
        }
        return chatNotify;
    }
    
    /**
     * Both maps are keyed by the decimal sno from sendMessage. One gives the clientMsgId and the
     * other the channel or group id of an unacknowledged send.
     */
    public final ConcurrentHashMap<String, String> mGroupChatSendMap = new ConcurrentHashMap<String, String>();
    public final ConcurrentHashMap<String, Long> mGroupChatIdMap = new ConcurrentHashMap<String, Long>();

    /**
     * Filled by hwMInit and read only by handleReceiveMsg to decide which Gson class an incoming
     * code decodes into.
     */
    public final HashMap<Integer, Class> clazzMap = new HashMap<>();
    /**
     * True while a check heartbeat is in flight. It is cleared by its result, by hwMDisConnect and
     * by hwMLogout.
     */
    public boolean checkHeartBeat = false;

    public final ECSProxy mProxy;

    @Override
    public String findClientMsgIdForGroupChat(String sno) {
        String clientMsgId = null;
        // The entry is removed when read, so a second lookup for the same sno returns null.
        if (mGroupChatSendMap.containsKey(sno)) {
            clientMsgId = mGroupChatSendMap.get(sno);
            mGroupChatSendMap.remove(sno);
        }
        return clientMsgId;
    }

    @Override
    public void updateGroupChatLastMsgId(String sno, long msgId) {
        // The entry is consumed and the channel's last id is raised to the acknowledged message
        // id, if that id is higher.
        if (mGroupChatIdMap.containsKey(sno)) {
            long groupId = mGroupChatIdMap.get(sno);
            mGroupChatIdMap.remove(sno);
            // 根据不同的groupId更新最后的消息序号
            updateChannelLastMsgId(groupId, msgId);
        }
    }

    @Override
    public BaseMsg handleReceiveMsg(int cmdCode, final String jsonReq, long serverSendTime) {
        BaseMsg baseMsg = null;
        // Codes missing from clazzMap, including every code when hwMInit failed, return null
        // without decoding.
        Class cls = clazzMap.get(cmdCode);
        if (cls == null) {
            Logger.warn(TAG, "not find class,return,cmdcode:" + cmdCode);
            return baseMsg;
        }

        try {
            // RTM notifies and RTM query acks contain byte[] fields and are decoded with the
            // base64 adapter used when sending. Everything else uses plain Gson.
            if ((cmdCode == RtmMessageNotify.MSG_CODE) || (cmdCode == QueryChannelRtmMessageAck.MSG_CODE)) {
                // rtm消息中的二进制字段使用base64进行转换
                GsonBuilder base64GsonBuilder = new GsonBuilder();
                base64GsonBuilder.disableHtmlEscaping();
                base64GsonBuilder.registerTypeHierarchyAdapter(byte[].class, new ByteArrayToBase64TypeAdapter());
                Gson base64Gson = base64GsonBuilder.create();

                baseMsg = (BaseMsg) base64Gson.fromJson(jsonReq, cls);
            } else {
                baseMsg = (BaseMsg) new Gson().fromJson(jsonReq, cls);
            }

        } catch (Exception ex) {
            // A JSON decode failure returns null, since baseMsg is still null at this point.
            Logger.error(TAG, "Json to class failed, cmdcode:" + Integer.toHexString(cmdCode));
            return baseMsg;
        }

        if ((cmdCode == UserLoginAck.MSG_CODE) && (baseMsg instanceof UserLoginAck)) {
            UserLoginAck loginack = (UserLoginAck) baseMsg;
            // Result 0 queues a 60 s heartbeat with a 10 s timeout and refills the retry budget.
            // Any other result sets LOGOUT here, before the login callback runs.
            if (loginack.result == 0) {
                ThreadManager.getInstance().addToSingleThread(new Runnable() {
                    @Override
                    public void run() {
                        startHeartBeatTimer(60000L, 10000L);
                    }
                });
                // 登陆成功后，将重试次数重新赋值
                reTryTimes = this.totReTryTimes;
            } else {
                loginStatus = LoginStatus.LOGOUT;
            }

            baseMsg = loginack;
        } else if ((cmdCode == JoinMeetingGroupAck.MSG_CODE) && (baseMsg instanceof JoinMeetingGroupAck)) {
            JoinMeetingGroupAck joinack = (JoinMeetingGroupAck) baseMsg;
            // A successful join stores the group, so later calls with id 0 or less use it. A
            // failed join is returned unchanged.
            if (joinack.result == 0) {
                meetingGroupInfo = joinack.groupInfo;
            } else {
                return baseMsg;
            }
        } else if ((cmdCode == LeaveGroupAck.MSG_CODE) && (baseMsg instanceof LeaveGroupAck)) {
            LeaveGroupAck leaveack = (LeaveGroupAck) baseMsg;
            // A successful leave or disband clears the meeting group, so later calls with id 0 or
            // less stop falling back to it.
            if (leaveack.result == 0) {
                meetingGroupInfo = null;
            } else {
                return baseMsg;
            }
        } else if ((cmdCode == DisbandGroupAck.MSG_CODE) && (baseMsg instanceof DisbandGroupAck)) {
            DisbandGroupAck leaveack = (DisbandGroupAck) baseMsg;
            if (leaveack.result == 0) {
                meetingGroupInfo = null;
            } else {
                return baseMsg;
            }
        } else if ((cmdCode == ChatNotify.MSG_CODE) && (baseMsg instanceof ChatNotify)) {
            // The chat is handed to the message thread and null is returned. Content of null is
            // dropped before it reaches the listener, and otherwise the channel's last id is
            // raised first.
            final ChatNotify chatNotify = (ChatNotify) baseMsg;
            ThreadManager.getInstance().addMessageThread(new Runnable() {
                @Override
                public void run() {
                    ChatInfo imChat = chatNotify.imChat;
                    if (imChat.content == null) {
                        // 内容为空的通知不往上抛出
                        return;
                    }
                    updateChannelLastMsgId(imChat.groupId, imChat.msgId);
                    HwMListener listener = mProxy.getHwMListener();
                    if (listener != null) {
                        listener.onReceiveTextMessage(chatNotify.imChat);
                    }
                }
            });
            return null;
        } else if ((cmdCode == GroupChatAck.MSG_CODE) && (baseMsg instanceof GroupChatAck)) {
            // IM acks are passed back as they are. Both RTM ack kinds are converted to
            // GroupChatAck below.
            return (GroupChatAck) baseMsg;
        } else if ((cmdCode == ChannelControlRTMAck.MSG_CODE) && (baseMsg instanceof ChannelControlRTMAck)) {
            ChannelControlRTMAck channelControlRTMAck = (ChannelControlRTMAck) baseMsg;
            return channelControlRTMAckToGroupChatack(channelControlRTMAck);
        } else if ((cmdCode == ChannelRTMAck.MSG_CODE) && (baseMsg instanceof ChannelRTMAck)) {
            ChannelRTMAck channelRTMAck = (ChannelRTMAck) baseMsg;
            return channelRTMAckToGroupChatack(channelRTMAck, serverSendTime);
        } else if ((cmdCode == RtmMessageNotify.MSG_CODE) && (baseMsg instanceof RtmMessageNotify)) {
            final RtmMessageNotify rtmMsgAck = (RtmMessageNotify) baseMsg;
            RtmMessage rtmMessage = rtmMsgAck.rtmMessage;
            // A text RTM message (msgType 1, contentType 0, positive channel) is delivered as an
            // ordinary chat through onReceiveTextMessage. Anything else is wrapped as a
            // one-message query ack whose min and max are both its msgId.
            if ((rtmMessage.msgType == 1) &&
                    (rtmMessage.contentType == 0) &&
                    (rtmMessage.channelId > 0)) {
                // 发消息通知上来的文本类型rtmMessage按普通消息处理
                final ChatNotify chatNotify = rtmMessageNotifyToChatNotify(rtmMsgAck);
                ThreadManager.getInstance().addMessageThread(new Runnable() {
                    @Override
                    public void run() {
                        ChatInfo imChat = chatNotify.imChat;
                        if (imChat.content == null) {
                            // 内容为空的通知不往上抛出
                            return;
                        }
                        updateChannelLastMsgId(imChat.groupId, imChat.msgId);
                        HwMListener listener = mProxy.getHwMListener();
                        if (listener != null) {
                            listener.onReceiveTextMessage(chatNotify.imChat);
                        }
                    }
                });
            } else {
                ThreadManager.getInstance().addMessageThread(new Runnable() {
                    @Override
                    public void run() {
                        QueryChannelRtmMessageAck queryChannelRtmMsgAck = new QueryChannelRtmMessageAck();
                        queryChannelRtmMsgAck.msgTotlCount = 1;
                        queryChannelRtmMsgAck.maxMsgId = queryChannelRtmMsgAck.minMsgId = rtmMsgAck.rtmMessage.msgId;

                        queryChannelRtmMsgAck.rtmMessages.add(rtmMsgAck.rtmMessage);
                        updateChannelLastMsgId(rtmMsgAck.rtmMessage.channelId, rtmMsgAck.rtmMessage.msgId);
                        HwMListener listener = mProxy.getHwMListener();
                        if (listener != null) {
                            listener.onReceiveRtmMessage(queryChannelRtmMsgAck);
                        }
                    }
                });
            }
            return null;
        } else if ((cmdCode == ChannelRtmRefreshNotify.MSG_CODE) && (baseMsg instanceof ChannelRtmRefreshNotify)) {
            final ChannelRtmRefreshNotify rtmNotifyMsg = (ChannelRtmRefreshNotify) baseMsg;

            // Refresh notifies for channels that are not in the map are ignored.
            ChannelInfo channelInfo = mChannelInfoMap.get(rtmNotifyMsg.channelId);
            if (channelInfo == null) {
                return null;
            }

            // The notify is skipped when latestMsgId is negative, when the channel id is 0 or
            // less, or when a non-zero latestMsgId is at or below the stored query start. With a
            // start of 11, latest 11 is skipped and latest 15 queries 11 to 15. Latest 0 still
            // queries from 11 with end 0.
            if (((rtmNotifyMsg.latestMsgId != 0) &&
                 (rtmNotifyMsg.latestMsgId <= channelInfo.getQueryRtmMessasgeID())) ||
                (rtmNotifyMsg.latestMsgId < 0) || (rtmNotifyMsg.channelId <= 0)) {
                // latestMsgId为0时仍然查询；乱序或非法的通知不查询

                Logger.info(TAG, "receive unordered notify recordTime: " + rtmNotifyMsg.latestMsgId + " from channel "
                            + rtmNotifyMsg.channelId + ", skip query rtm messages.");

                return null;
            }

            ThreadManager.getInstance().addMessageThread(new Runnable() {
                @Override
                public void run() {
                    // The start is read when the task runs, not when the notify arrived, so a
                    // query sent meanwhile has already moved it forward.
                    long startMsgId = channelInfo.getQueryRtmMessasgeID();

                    queryRtmMsgProxy(rtmNotifyMsg, startMsgId, rtmNotifyMsg.latestMsgId, true);
                }
            });

            return null;
        } else if ((cmdCode == UserKickoffNotify.MSG_CODE) && (baseMsg instanceof UserKickoffNotify)) {
            final UserKickoffNotify baseMsgNotify = (UserKickoffNotify) baseMsg;
            ThreadManager.getInstance().addToSingleThread(new Runnable() {
                @Override
                public void run() {
                    // Teardown is queued behind this task, and STOP_PROXY_FINISH is set right
                    // away, so no relogin starts. The listener is told only when the notify names
                    // the operating device.
                    hwMDisConnect();
                    loginStatus = LoginStatus.STOP_PROXY_FINISH;
                    UserKickoffNotify loginout = baseMsgNotify;

                    HwMListener listener = mProxy.getHwMListener();
                    if ((listener != null) && (loginout.operateDevice != null)) {
                        Logger.info(TAG, "receive kickoffNotify");
                        listener.onReceiveKickoutNotify(loginout.operateDevice, loginout.operateTime,
                                loginout.kickoutCause);
                    } else {
                        Logger.error(TAG, "kickoffNotify operateDevice is null");
                    }
                }
            });

            return null;
        } else if ((cmdCode == QueryRoamingMsgAck.MSG_CODE) && (baseMsg instanceof QueryRoamingMsgAck)) {
            Logger.info(TAG, "find QueryRoamingMsgAck message");
            QueryRoamingMsgAck queryRoamingMsgAck = (QueryRoamingMsgAck) baseMsg;

            // A roaming ack with result 0 raises the last id of the first chat's group to
            // maxMsgId.
            if (queryRoamingMsgAck.result == 0) {
                updateChannelLastMsgId(getRomainMsgChannelId(queryRoamingMsgAck), queryRoamingMsgAck.maxMsgId);
            }

            return queryRoamingMsgAck;
        } else if ((cmdCode == QueryChannelRtmMessageAck.MSG_CODE) && (baseMsg instanceof QueryChannelRtmMessageAck)) {
            Logger.debug(TAG, "find QueryChannelRtmMessageAck message");
            QueryChannelRtmMessageAck queryChannelRtmMsgAck = (QueryChannelRtmMessageAck) baseMsg;

            // A successful, non-empty RTM query ack sets the channel's last id and moves the next
            // query start to maxMsgId + 1.
            if ((queryChannelRtmMsgAck.result == 0) && (queryChannelRtmMsgAck.rtmMessages.size() > 0)) {
                updateChannelRtmMsgId(getRtmMessageChannelId(queryChannelRtmMsgAck), queryChannelRtmMsgAck.maxMsgId);
            }

            return queryChannelRtmMsgAck;
        } else if ((cmdCode == ReportJoinedChannelAck.MSG_CODE) && (baseMsg instanceof ReportJoinedChannelAck)) {
            Logger.debug(TAG, "find ReportSelfChannelInfoAck message");

            return baseMsg;
        } else if ((cmdCode == AppNotify.MSG_CODE) && (baseMsg instanceof AppNotify)) {
            Logger.info(TAG, "find AppNotify msg");

            final AppNotify appNotify = (AppNotify) baseMsg;

            // App notifies are forwarded on the message thread, and null is returned so nothing
            // else handles them.
            ThreadManager.getInstance().addMessageThread(new Runnable() {
                @Override
                public void run() {
                    HwMListener listener = mProxy.getHwMListener();
                    if (listener != null) {
                        listener.onReceiveAppNotify(appNotify);
                    }
                }
            });

            return null;
        }

        // Any other decoded message, for example heartbeat or logout acks, is returned as it was
        // decoded.
        return baseMsg;
    }

    public final void queryRtmMsgProxy(final ChannelRtmRefreshNotify rtmNotifyMsg,
                                  long startMsgID, long endMsgID, boolean isNeedretry) {
        QueryRtmMsgDataModel queryRtmMsgDataModel = new QueryRtmMsgDataModel();
        QueryChannelRtmMessage queryChannelRtmMessage = new QueryChannelRtmMessage();
        queryChannelRtmMessage.channelId = rtmNotifyMsg.channelId;
        queryChannelRtmMessage.startMsgId = startMsgID;
        queryChannelRtmMessage.endMsgId = endMsgID;
        queryRtmMsgDataModel.setQueryChannelRtmMessage(queryChannelRtmMessage);
        // The cached form of this query is keyed "channel.latest". For example channel 42 and
        // latest 15 give "42.15".
        queryRtmMsgDataModel.setClientMsgId(rtmNotifyMsg.channelId + "." + rtmNotifyMsg.latestMsgId);

        HwMResultCallback<QueryChannelRtmMessageAck> queryChannelRtmMessageCallBack = new HwMResultCallback<QueryChannelRtmMessageAck>() {
            @Override
            public void onSuccess(String sno, final QueryChannelRtmMessageAck queryChannelRtmMsgAck) {
                Logger.debug(TAG, "QueryChannelRtmMessage " + sno + " handle successfully, get "
                        + queryChannelRtmMsgAck.msgTotlCount + " messages" + ", maxMsgID=" + queryChannelRtmMsgAck.maxMsgId
                        + ", minMsgID=" + queryChannelRtmMsgAck.minMsgId);
                // Non-empty results go to the listener on the message thread, after the channel's
                // last id is raised.
                if ((queryChannelRtmMsgAck.rtmMessages != null) && (queryChannelRtmMsgAck.rtmMessages.size() > 0)) {
                    ThreadManager.getInstance().addMessageThread(new Runnable() {
                        @Override
                        public void run() {
                            long channelId = getRtmMessageChannelId(queryChannelRtmMsgAck);
                            updateChannelLastMsgId(channelId, queryChannelRtmMsgAck.maxMsgId);
                            HwMListener listener = mProxy.getHwMListener();
                            if (listener != null) {
                                listener.onReceiveRtmMessage(queryChannelRtmMsgAck);
                            }
                        }
                    });
                }

                if (sno != null) {
                    // On success, the start id saved for rollback is no longer needed.
                    cacheQueryRtmMessasgeId.remove(sno);
                }
            }

            @Override
            public void onFailure(String sno, int errorCode, String messageId) {
                Logger.error(TAG, "Receive ChannelRtmRefreshNotify,but QueryChannelRtmMessage sno:" + sno + " error:" +
                        errorCode + "," + messageId);

                // A first failure retries the same range once after 200 ms, with retry turned off.
                if (isNeedretry) {
                    ThreadManager.getInstance().addToFixedThreadPool(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(200);
                            } catch (Exception ex) {
                                // 忽略
                            }

                            queryRtmMsgProxy(rtmNotifyMsg, startMsgID, endMsgID, false);
                        }
                    });
                } else {
                    // A second failure restores the query start saved under this sno, so the next
                    // refresh notify asks for the range again, and then reports
                    // onQueryRtmMessageFailed.
                    ChannelInfo channelInfo = mChannelInfoMap.get(rtmNotifyMsg.channelId);
                    if ((channelInfo != null) && (sno != null) && cacheQueryRtmMessasgeId.containsKey(sno)) {
                        channelInfo.setQueryRtmMessasgeID(cacheQueryRtmMessasgeId.get(sno));
                        cacheQueryRtmMessasgeId.remove(sno);
                    }

                    if (mLoginCallBack != null) {
                        mLoginCallBack.onQueryRtmMessageFailed(errorCode, messageId);
                    }
                }
            }
        };

        String sno = hwMQueryChannelRtmMessage(rtmNotifyMsg.channelId, startMsgID, endMsgID,
                QUERY_RTM_MSG_TIMEOUT, queryChannelRtmMessageCallBack);

        // On the first attempt, an immediate "-1" (not logged in or invalid arguments) also caches
        // the query as a message, so it is resent after login.
        if (sno.equals("-1") && isNeedretry) {
            Logger.error(TAG, "Receive ChannelRtmRefreshNotify,but QueryChannelRtmMessage error: " + "sno -1,wait"
                    + " for relogin");
            HwMCacheMessageDataModel cacheMessageDataModel = new HwMCacheMessageDataModel(queryRtmMsgDataModel,
                    queryChannelRtmMessageCallBack);
            insertMessageToCacheList(cacheMessageDataModel);
        }

        ChannelInfo channelInfo = mChannelInfoMap.get(rtmNotifyMsg.channelId);
        if (channelInfo == null) {
            return;
        }

        // The query start moves ahead to endMsgID as soon as the query is sent, so refresh
        // notifies in between whose latest id is at or below it are skipped. The old start is kept
        // under the sno for rollback. With start 11 and end 15, 11 is saved and the start becomes
        // 15. A successful ack with max 15 then moves it to 16, and an end of 0 never moves it.
        if (!sno.equals("-1") && (endMsgID != 0)) {
            long curcurQueryId = channelInfo.getQueryRtmMessasgeID();
            if (endMsgID > curcurQueryId) {
                cacheQueryRtmMessasgeId.put(sno, channelInfo.getQueryRtmMessasgeID());

                Logger.debug(TAG, "update query message id from " + curcurQueryId + " to " + endMsgID);

                channelInfo.setQueryRtmMessasgeID(endMsgID);
            }
        }
    }
}

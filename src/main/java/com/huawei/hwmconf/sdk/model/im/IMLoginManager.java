/*
 * Connects the IM client and the conference state SDK through one process-wide singleton that
 * drives chat login and passes events on to registered chat listeners. The constructor hands the
 * login callback to ChatLoginLogic and subscribes to conference state changes, so meeting updates
 * can change the stored group id and start a relogin. Login results, text and RTM messages and
 * query failures arrive on the login callback. They go first to ChatLoginLogic where relevant,
 * then to every listener in the copy-on-write list. Vote notifications are decoded from JSON,
 * posted on the EventBus and reported with the group id and meeting code.
 */
package com.huawei.hwmconf.sdk.model.im;

import android.text.TextUtils;

import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmbiz.im.SensitiveWordFilter;
import com.huawei.hwmconf.sdk.model.conf.entity.VoteState;
import com.huawei.hwmconf.sdk.model.im.model.IMLoginInfo;
import com.huawei.hwmconf.sdk.model.im.model.IMVoteInfo;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.LoginState;
import com.huawei.hwmsdk.jni.callback.IHwmConfStateNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfChatNotifyCallback;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.LoginPrivateStateInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.SelfNameChangedInfo;
import com.huawei.hwmsdk.model.result.SensitiveWordList;
import com.huawei.imsdk.HwMClient;
import com.huawei.imsdk.HwMLoginCallBack;
import com.huawei.imsdk.msg.appnotify.AppNotify;
import com.huawei.imsdk.msg.data.ChatInfo;
import com.huawei.imsdk.msg.data.DeviceInfo;
import com.huawei.imsdk.msg.rtm.QueryChannelRtmMessageAck;

import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

public class IMLoginManager {
    public static final String TAG = IMLoginManager.class.getSimpleName();
    /**
     * Only app notifications whose module equals this value are decoded as votes; all others are
     * logged and dropped.
     */
    public static final String NOTIFY_MODULE_VOTE = "cloudlink-vote";

    /**
     * Created eagerly when the class loads; because the constructor registers with NativeSDK,
     * loading this class also subscribes to conference state callbacks.
     */
    public static IMLoginManager instance = new IMLoginManager();

    /**
     * Starts as an empty string rather than null, so the equals comparison in onMeetingInfoChanged
     * works before any meeting info arrives.
     */
    public String imGroupId = "";

    /**
     * Registered with NativeSDK in the constructor; keeps the chat display name, the IM group id
     * and the sensitive-word filter in step with the meeting.
     */
    public IHwmConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onSelfNameChanged(SelfNameChangedInfo info) {
            if (mChatLoginLogic == null || info == null) {
                return;
            }
            mChatLoginLogic.setDisplayName(info.getName());
        }

        @Override
        public void onMeetingInfoChanged(MeetingInfo info) {
            if (info == null) {
                return;
            }
            // With conference chat turned off in TupConfig, group id changes are ignored entirely
            // and imGroupId keeps its old value.
            if (!TupConfig.isNeedConfChat()) {
                HCLog.i(TAG, " processConfImGroupIdChanged no need conf chat ");
                return;
            }
            String newImGroupId = ConfChatContext.getGroupId(info);
            // Repeated meeting updates carrying the same group id do nothing, so relogin only
            // follows a real change, e.g. from "" to a new id.
            if (imGroupId.equals(newImGroupId)) {
                return;
            }
            HCLog.i(TAG, "group id changed");
            // 群组ID变更后重新设置，并重新登录IM
            imGroupId = newImGroupId;
            // The new id is stored even when relogin is skipped here, so hasValidGroupId and vote
            // reports see it at once; relogin is skipped for client login status 6 or when there
            // is no login logic.
            if (HwMClient.getInstance().currentLoginStatus() != 6 && null != mChatLoginLogic) {
                mChatLoginLogic.startReLogin();
            }
        }

        /**
         * 监听敏感词变更
         * @param sensitiveWordList 敏感词列表
         */
        @Override
        public void onSensitiveWordChanged(SensitiveWordList sensitiveWordList) {
            HCLog.i(TAG, " onSensitiveWordChanged ");
            // Only the first entry's words are loaded, e.g. a list of two entries uses entry 0
            // only; a missing or empty list loads an empty string into the filter.
            SensitiveWordFilter.ins().loadData(sensitiveWordList.getSensitiveWordList() != null &&
                sensitiveWordList.getSensitiveWordList().size() > 0 ?
                sensitiveWordList.getSensitiveWordList().get(0).getSensitiveWords() : "");
        }
    };

    // im账号登录/被踢/接收消息

    public HwMLoginCallBack hwMLoginCallBack = new HwMLoginCallBack() {
        // Passed to ChatLoginLogic in the constructor, this callback receives the IM client's
        // events; where a handler touches ChatLoginLogic, it does so before telling listeners.
        @Override
        public void onLoginSuccess() {
            if (mChatLoginLogic != null) {
                mChatLoginLogic.onLoginSuccess();
            }
            if (mConfChatNotifyCallbacks != null) {
                for (IHwmPrivateConfChatNotifyCallback iHwmConfChatNotifyCallback : mConfChatNotifyCallbacks) {
                    // Each listener call is guarded on its own, so a RuntimeException from one
                    // listener is logged and the rest still get the event.
                    try {
                        iHwmConfChatNotifyCallback.onLoginSuccess();
                    } catch (RuntimeException e) {
                        HCLog.e(TAG, e.toString());
                    }
                }
            }
        }

        @Override
        public void onLoginError(int errorCode, String errorMessage) {
            if (mChatLoginLogic != null) {
                mChatLoginLogic.onLoginError(errorCode, errorMessage);
            }
            // Listeners learn of the error through notifyLoginError, which applies the same
            // per-listener guard.
            notifyLoginError(errorCode, errorMessage);
        }

        @Override
        public void onReceiveTextMessage(ChatInfo chatInfo) {
            if (mConfChatNotifyCallbacks != null) {
                for (IHwmPrivateConfChatNotifyCallback iHwmConfChatNotifyCallback : mConfChatNotifyCallbacks) {
                    try {
                        iHwmConfChatNotifyCallback.onReceiveTextMessage(chatInfo);
                    } catch (RuntimeException e) {
                        HCLog.e(TAG, e.toString());
                    }
                }
            }
        }

        @Override
        public void onReceiveKickoutNotify(DeviceInfo deviceInfo, long notifyId, int appId) {

        }

        @Override
        public void onReLoginSuccess(long notifyId) {
            if (mChatLoginLogic != null) {
                mChatLoginLogic.onReLoginSuccess();
            }
            if (mConfChatNotifyCallbacks != null) {
                for (IHwmPrivateConfChatNotifyCallback iConfChatNotifyCallback : mConfChatNotifyCallbacks) {
                    try {
                        iConfChatNotifyCallback.onReLoginSuccess(notifyId);
                    } catch (RuntimeException e) {
                        HCLog.e(TAG, e.toString());
                    }
                }
            }
        }

        @Override
        public void onReLoginFail(int errorCode, String errorMessage) {
            if (mChatLoginLogic != null) {
                // Relogin failures reach ChatLoginLogic and the listeners as ordinary login
                // errors, with the same code and message.
                mChatLoginLogic.onLoginError(errorCode, errorMessage);
            }
            notifyLoginError(errorCode, errorMessage);
        }

        @Override
        public void onReceiveRtmMessage(QueryChannelRtmMessageAck queryAck) {
            if (mConfChatNotifyCallbacks != null) {
                for (IHwmPrivateConfChatNotifyCallback iConfChatNotifyCallback : mConfChatNotifyCallbacks) {
                    try {
                        iConfChatNotifyCallback.onReceiveRtmMessage(queryAck);
                    } catch (RuntimeException e) {
                        HCLog.e(TAG, e.toString());
                    }
                }
            }
        }

        @Override
        public void onQueryRtmMessageFailed(int errorCode, String errorMessage) {
            if (mConfChatNotifyCallbacks != null) {
                for (IHwmPrivateConfChatNotifyCallback iHwmConfChatNotifyCallback : mConfChatNotifyCallbacks) {
                    try {
                        iHwmConfChatNotifyCallback.onQueryRtmMessageFailed(errorCode, errorMessage);
                    } catch (RuntimeException e) {
                        HCLog.e(TAG, e.toString());
                    }
                }
            }
        }

        @Override
        public void onReceiveAppNotify(AppNotify appNotify) {
            if (appNotify == null) {
                HCLog.e(TAG, "appNotify is null");
                return;
            }
            HCLog.i(TAG, "receive im notify module:" + appNotify.notifyModule);
            // Only vote-module notifications continue; every other module has been logged above
            // and is dropped here.
            if (!NOTIFY_MODULE_VOTE.equals(appNotify.notifyModule)) {
                return;
            }
            String notifyData = appNotify.notifyData;
            if (TextUtils.isEmpty(notifyData)) {
                HCLog.e(TAG, "notify data is empty");
                return;
            }
            // notifyData is the JSON form of IMVoteInfo; if parsing yields null, nothing is posted
            // or reported.
            IMVoteInfo voteInfo = GsonUtil.fromJson(notifyData, IMVoteInfo.class);
            if (voteInfo == null) {
                HCLog.e(TAG, "voteInfo is null");
                return;
            }
            // The state is posted only when it is all digits, e.g. "2" posts VoteState.valueOf(2)
            // while "-1" or "open" post nothing; the raw string is still reported below in every
            // case.
            if (!TextUtils.isEmpty(voteInfo.getVoteState()) && TextUtils.isDigitsOnly(voteInfo.getVoteState())) {
                int state = StringUtil.string2Int(voteInfo.getVoteState());
                EventBus.getDefault().post(new VoteStatus(VoteState.valueOf(state)));
            }
            ConfBaseInfo baseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
            // The meeting code prefers the VMR conference id and falls back to the conference id
            // when the VMR id is empty.
            String meetingCode = TextUtils.isEmpty(baseInfo.getVmrConfId()) ?
                    baseInfo.getConfId() : baseInfo.getVmrConfId();
            // 调用ut接口上报投票状态
            Foundation.getUTHandle().addUTVoteState(imGroupId, meetingCode, voteInfo.getVoteState());
        }
    };

    /**
     * Copy-on-write makes each dispatch loop iterate a snapshot, so adding or removing listeners
     * during a dispatch throws no ConcurrentModificationException and takes effect from the next
     * event.
     */
    public CopyOnWriteArrayList<IHwmPrivateConfChatNotifyCallback> mConfChatNotifyCallbacks
            = new CopyOnWriteArrayList<>();


    /**
     * 该类用于处理登录业务逻辑
     */
    public ChatLoginLogic mChatLoginLogic;

    /**
     * Runs after all field initializers, so both callbacks and the listener list already exist
     * when they are handed to ChatLoginLogic and NativeSDK.
     */
    public IMLoginManager() {
        mChatLoginLogic = new ChatLoginLogic(hwMLoginCallBack);
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);
    }

    /**
     * Shared by onLoginError and onReLoginFail to deliver an error to each listener, logging and
     * skipping any listener that throws.
     */
    public final void notifyLoginError(int errorCode, String errorMessage) {
        if (mConfChatNotifyCallbacks != null) {
            for (IHwmPrivateConfChatNotifyCallback iHwmConfChatNotifyCallback : mConfChatNotifyCallbacks) {
                try {
                    iHwmConfChatNotifyCallback.onLoginError(errorCode, errorMessage);
                } catch (RuntimeException e) {
                    HCLog.e(TAG, e.toString());
                }
            }
        }
    }

    public static IMLoginManager getInstance() {
        return instance;
    }

    /**
     * Synchronized so the contains check and the add happen together; null or already registered
     * listeners are ignored, so no listener is called twice per event.
     */
    public synchronized void addListener(IHwmPrivateConfChatNotifyCallback confChatNotifyCallback) {
        if (confChatNotifyCallback != null && !mConfChatNotifyCallbacks.contains(confChatNotifyCallback)) {
            mConfChatNotifyCallbacks.add(confChatNotifyCallback);
        }
    }

    public synchronized void removeListener(IHwmPrivateConfChatNotifyCallback confChatNotifyCallback) {
        mConfChatNotifyCallbacks.remove(confChatNotifyCallback);
    }

    // 登录信息变更时调用，未登录或登出中时不处理
    public void login(LoginPrivateStateInfo loginStatusInfo) {
        if (loginStatusInfo == null) {
            HCLog.e(TAG, "loginStateInfo is null");
            return;
        }

        LoginState loginState = loginStatusInfo.getLoginState();
        // Unlogged and logging-out states are ignored; any other state passes the token, the uuid
        // as account, the MAA URI and the gray-user flag to ChatLoginLogic as new login info.
        if (loginState == LoginState.LOGIN_STATUS_UN_LOGIN
            || loginState == LoginState.LOGIN_STATUS_LOGOUTING) {
        } else {
            if (mChatLoginLogic != null) {
                mChatLoginLogic.loginInfoChanged(new IMLoginInfo(loginStatusInfo.getAccessToken(),
                    loginStatusInfo.getUuid(),
                    loginStatusInfo.getMaaUri(),
                    loginStatusInfo.getIsGrayUser()));
            }
        }
    }

    /**
     * 登出
     */
    public void logout() {
        // 清除im账号信息
        if (mChatLoginLogic != null) {
            // Only the IM login info is cleared; the group id remains until clear is called.
            mChatLoginLogic.clearLoginInfo();
        }
    }

    /**
     * 判断IM群组ID是否有效
     */
    public boolean hasValidGroupId() {
        // An empty or null id, as at start and after clear, counts as no group.
        return !TextUtils.isEmpty(imGroupId);
    }

    /**
     * 清除内存数据
     */
    public void clear() {
        // Resets to empty rather than null so the equals check in onMeetingInfoChanged keeps
        // working; IM login info is cleared separately by logout.
        imGroupId = "";
    }
}

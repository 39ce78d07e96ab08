/*
 * Keeps the IM client logged in to the message server while credentials change and login errors
 * occur. loginInfoChanged compares the old and new IMLoginInfo to choose login, logout, a full
 * re-login, a token refresh or nothing. Retryable login errors schedule a delayed re-login on a
 * Timer, and reLoginTimes limits how many are scheduled. Timer changes and re-login work go
 * through a single-worker pool, so they run in submission order, while timer start and stop are
 * synchronized on this object.
 */
package com.huawei.hwmconf.sdk.model.im;

import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.huawei.cloudlink.db.DBConfig;
import com.huawei.cloudlink.tup.TupHelper;
import com.huawei.hwmbiz.Login;
import com.huawei.hwmconf.sdk.model.im.model.IMLoginInfo;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.imsdk.HwMClient;
import com.huawei.imsdk.HwMLoginCallBack;
import com.huawei.imsdk.HwMServerInfo;
import com.huawei.imsdk.HwMUserInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ChatLoginLogic {
    public static final String TAG = "ChatLoginLogic";

    public static final long IM_LOGIN_TIME_OUT = 30000L;

    public static final String MAX_RETRY_DES = "re-login exceeds max retry!";

    public static final int THREAD_KEEP_ALIVE_TIME = 30;

    public static final int RE_LOGIN_TIMEOUT = 15;

    /**
     * Compared with >, so four retries are scheduled before failure is reported. Counts 0, 1, 2
     * and 3 each schedule a retry; at 4 the next error only reports.
     */
    public static final int MAX_RETRY_COUNT = 3;

    // 重发时间150(s)
    public static final int RE_SEND_TIMEOUT = 150;

    public static final int MAX_QUEUE_SIZE = 20;

    /**
     * Null when no re-login is pending. It is replaced or cancelled only inside the synchronized
     * start and stop methods.
     */
    public volatile Timer mReLoginTimer = null;

    /**
     * Read by login when it builds the user info, so a new name takes effect at the next login.
     */
    public String mDisplayName = "";

    public IMLoginInfo mLoginInfo;

    public HwMLoginCallBack mLoginCallBack;

    /**
     * Reset to 0 by a login success, a re-login success, startReLogin and loginInfoChanged.
     */
    public final AtomicInteger reLoginTimes = new AtomicInteger(0);

    /**
     * Allows at most one worker thread, created on demand and ended after 30 s idle. Up to 20
     * tasks can wait in the queue; beyond that the default abort policy makes execute throw
     * RejectedExecutionException.
     */
    public ThreadPoolExecutor threadPool = new ThreadPoolExecutor(0, 1,
                    THREAD_KEEP_ALIVE_TIME, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<>(MAX_QUEUE_SIZE),
                    new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable r) {
                            if (r == null) {
                                return null;
                            }
                            return new Thread(r, "ChatLoginLogic-thread");
                        }
                    });

    public ChatLoginLogic(HwMLoginCallBack loginCallBack) {
        mLoginCallBack = loginCallBack;
    }

    /**
     * A null name is ignored.
     */
    public void setDisplayName(String displayName) {
        if (displayName != null && !displayName.equals(mDisplayName)) {
            mDisplayName = displayName;
        }
    }

    public void loginInfoChanged(IMLoginInfo info) {
        HCLog.i(TAG, " loginInfoChanged: " + buildLoginInfo(info));
        // The counter is reset and the new info stored before branching. Timer and pool tasks read
        // mLoginInfo when they run, so they already see the new info.
        reLoginTimes.set(0);
        IMLoginInfo oldInfo = mLoginInfo;
        mLoginInfo = info;
        // 判断old p new info 是否支持重连
        boolean oldCanLogin = isCanLogin(oldInfo);
        boolean newCanLogin = isCanLogin(info);
        HCLog.i(TAG, " loginInfoChanged oldCanLogin: " + oldCanLogin + " newCanLogin: " + newCanLogin);
        // If only one side is usable: losing a required field logs out, and gaining all of them
        // logs in. If neither side is usable, nothing is sent.
        if (oldCanLogin && !newCanLogin) {
            HCLog.i(TAG, " logout ");
            stopReLoginTimer();
            logout();
            return;
        } else if (!oldCanLogin && newCanLogin) {
            stopReLoginTimer();
            login(info);
            return;
        } else if (!oldCanLogin && !newCanLogin) {
            HCLog.w(TAG, " old and new info not support login, do nothing.");
            return;
        }

        HCLog.i(TAG, " login status: " + HwMClient.getInstance().currentLoginStatus());
        // 单独刷新token 只有在登陆成功后才支持
        if (HwMClient.getInstance().currentLoginStatus() == 3
                || HwMClient.getInstance().currentLoginStatus() == 6) {
            stopReLoginTimer();
            // A changed account, maa URI or gray flag forces logout and then login. A token-only
            // change is pushed through refreshLoginToken without dropping the session.
            if (isNeedReLogin(oldInfo, info)) {
                HCLog.i(TAG, " mma or account is changed. need relogin ");
                logout();
                login(info);
            } else {
                HCLog.i(TAG, " no need relogin refrash token ");
                HwMClient.getInstance().refreshLoginToken(info.getToken());
            }
        } else {
            // In any other status, even a token-only change triggers a full re-login. Identical
            // info leaves a pending re-login timer running.
            if (isSameLoginInfo(oldInfo, info)) {
                HCLog.i(TAG, " login info is same ");
            } else {
                HCLog.i(TAG, " login info is not same need relogin ");
                stopReLoginTimer();
                logout();
                login(info);
            }
        }
    }

    public void onLoginError(int errorId, String desc) {
        doOnLoginError(errorId, desc);
    }

    /**
     * Errors 1102 and 1110 neither retry nor count. For other errors, the timer is started later
     * on the pool thread, while the counter is incremented right away on the caller's thread.
     */
    public final synchronized void doOnLoginError(int errorId, String desc) {
        HCLog.i(TAG, " onLoginError errorId: " + errorId + " desc: " + desc);
        if (reLoginTimes.get() > MAX_RETRY_COUNT) {
            // 重连达到最大次数 上报失败
            HCLog.w(TAG, " re-login times exceeds the maximum!");
            Foundation.getUTHandle().addUTIMLogin("fail", Integer.toString(errorId), MAX_RETRY_DES);
        } else {
            if (1102 != errorId && 1110 != errorId) {
                // 异步方式 延迟15 秒 执行重连
                threadPool.execute(() -> {
                    startReLoginTimer(RE_LOGIN_TIMEOUT);
                });
                reLoginTimes.incrementAndGet();
            }
        }
    }

    /**
     * The counter is reset after the timer stop is queued, not after it runs.
     */
    public void onReLoginSuccess() {
        doOnReLoginSuccess();
        reLoginTimes.set(0);
    }

    public final synchronized void doOnReLoginSuccess() {
        threadPool.execute(() -> {
            stopReLoginTimer();
        });        
    }

    public void onLoginSuccess() {
        doOnLoginSuccess();
        reLoginTimes.set(0);
    }

    public final synchronized void doOnLoginSuccess() {
        threadPool.execute(() -> {
            stopReLoginTimer();
        });        
    }
    

    /**
     * Returns an empty string when no info is stored.
     */
    public String getAccount() {
        if (mLoginInfo != null) {
            return mLoginInfo.getAccount();
        }
        return "";
    }

    /**
     * Resets the retry count, then on the pool cancels any pending timer and logs in again from
     * the current info if it is still usable.
     */
    public void startReLogin() {
        reLoginTimes.set(0);
        doStartReLogin();
    }

    public final synchronized void doStartReLogin() {
        HCLog.i(TAG, " startReLogin ");
        threadPool.execute(() -> {
            stopReLoginTimer();
            if (isCanLogin(mLoginInfo)) {
                logout();
                login(mLoginInfo);
            }
        });        
    }

    public void clearLoginInfo() {
        doClearLoginInfo();
    }

    public final synchronized void doClearLoginInfo() {
        HCLog.i(TAG, " clearLoginInfo ");
        final IMLoginInfo clearedInfo = mLoginInfo;
        threadPool.execute(() -> {
            // Info set after this call belongs to a newer session and is kept.
            if (mLoginInfo != clearedInfo) {
                return;
            }
            stopReLoginTimer();
            logout();
            // Nulled only after logout. A later loginInfoChanged then sees no old info and takes
            // the plain login branch.
            mLoginInfo = null;
        });        
    }

    /**
     * Requires authInfo and its maa URI to be non-null. Every internal caller checks isCanLogin
     * first.
     */
    public final void login(IMLoginInfo authInfo) {
        HCLog.i(TAG, " start login ");
        // mma格式 ip:port
        String mma = authInfo.getMaaUri();
        // For example, "host:8443" gives host and 8443. A non-numeric port gives stringToInt its
        // default of 27443, and a value without a colon aborts the login.
        String[] mmaParts = mma.split(":");
        if (mmaParts == null || mmaParts.length < 2) {
            HCLog.e(TAG, " login error mma is not valid ");
            return;
        }

        String ip = mmaParts[0];
        int port = StringUtil.stringToInt(mmaParts[1], 27443);
        // sdk 传的证书路径格式 /path/*.pem
        HwMServerInfo serverInfo = new HwMServerInfo(ip, port, getCertFilePath());
        // The SNI name is set only for gray users; everyone else gets an empty string.
        serverInfo.setSniServerName(authInfo.isGrayUser() ? DBConfig.Default.getInstance().getSniServerName() : "");
        HwMUserInfo userInfo;
        // Reads the stored Android ID, falling back to the system ANDROID_ID. An empty result
        // counts a UT event and returns without logging in. Otherwise the ID is sent only as its
        // SHA-256 hash.
        String androidID = PreferenceUtils.read("mjet_preferences",
            "android_id",
            Settings.Secure.getString(Utils.getApp().getContentResolver(),
            Settings.Secure.ANDROID_ID), Utils.getApp());
        if (TextUtils.isEmpty(androidID)) {
            Foundation.getUTHandle().addUTActionCounter("ut_event_device_id_empty", null);
            return;
        } else {
            byte[] ciphertext = androidID.getBytes(StandardCharsets.UTF_8);
            androidID = FileUtil.encryptSHA256(ciphertext);
        }
        String language = LanguageUtil.getSelectedLanguage(TupHelper.getInstance().getApp()).toLowerCase();
        byte clientType = 1;
        if (LayoutUtil.isTablet(Utils.getApp())) {
            clientType = 3;
        }
        userInfo = new HwMUserInfo(authInfo.getAccount(), mDisplayName, authInfo.getToken(), "2", androidID, language, Build.MODEL, clientType);
        // Converts the resend wait to milliseconds: 150 becomes 150000.
        HwMClient.getInstance().hwMSetWaitResendTime(RE_SEND_TIMEOUT * 1000L);
        HwMClient.getInstance().hwMLoginMsgServer(serverInfo, userInfo, IM_LOGIN_TIME_OUT, mLoginCallBack);
    }

    public final void logout() {
        HCLog.i(TAG, " start logout ");
        HwMClient.getInstance().hwMLogoutMsgServer();
    }

    /**
     * Unusable when the info is null or any of account, maa URI or token is empty.
     * loginInfoChanged relies on this to decide between login and logout.
     */
    public final boolean isCanLogin(IMLoginInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getMaaUri()) || TextUtils.isEmpty(info.getToken())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Account and token are passed through StringUtil formatters before logging; the maa URI is
     * printed as is.
     */
    public final String buildLoginInfo(IMLoginInfo info) {
        if (info == null) {
            return " imLoginInfo is null ";
        }
        return " account: " + StringUtil.formatString(info.getAccount()) + " token: " + StringUtil.formatTokenString(info.getToken()) + " maaUri: " + info.getMaaUri();
    }

    /**
     * Both arguments need non-null account and maa URI. loginInfoChanged reaches this only after
     * both have passed isCanLogin.
     */
    public final boolean isNeedReLogin(IMLoginInfo oldInfo, IMLoginInfo info) {
        // 如果mma 或者 account 改变需要reLogin
        if (!oldInfo.getAccount().equals(info.getAccount()) ||
                !oldInfo.getMaaUri().equals(info.getMaaUri()) ||
                oldInfo.isGrayUser() != info.isGrayUser()) {
            return  true;
        } else {
            return false;
        }          
    }

    /**
     * Also calls getToken on oldInfo, so it needs the same non-null fields that isCanLogin
     * guarantees.
     */
    public final boolean isSameLoginInfo(IMLoginInfo oldInfo, IMLoginInfo info) {
        // 判断account、mma、token及灰度标识是否都相同
        if (!oldInfo.getAccount().equals(info.getAccount()) ||!oldInfo.getMaaUri().equals(info.getMaaUri()) ||
                !oldInfo.getToken().equals(info.getToken()) ||oldInfo.isGrayUser() != info.isGrayUser()) {
            return  false;
        } else {
            return true;
        }          
    }

    /**
     * Cancelling drops a re-login that hasn't fired yet. A task the timer has already handed to
     * the pool still runs.
     */
    public final synchronized void stopReLoginTimer() {
        HCLog.i(TAG, " enter stopReLoginTimer ");
        if (mReLoginTimer != null) {
            mReLoginTimer.purge();
            mReLoginTimer.cancel();
            mReLoginTimer = null;
        }
    }

    /**
     *  启动重登录定时器
     * @param period seconds
     */
    public final synchronized void startReLoginTimer(int period) {
        // Stopping first ensures at most one re-login is pending. A new Timer is built each time
        // because a cancelled Timer can't schedule again.
        HCLog.i(TAG, " startReLoginTimer ");
        stopReLoginTimer();
        mReLoginTimer = new Timer("im_chat_relogin_timer");
        mReLoginTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The timer thread only hands off to the pool, so the re-login is serialized with
                // other pool work and reads mLoginInfo as it is then.
                threadPool.execute(() -> {
                    HCLog.i(TAG, " relogin delayed ");
                    if (isCanLogin(mLoginInfo)) {
                        logout();
                        login(mLoginInfo);
                    }
                });
            }
        }, period * 1000);
    }

    public final String getCertFilePath() {
        String certDir = Login.getServerCaHandle().getCaPath();
        if (!TextUtils.isEmpty(certDir)) {
            return certDir + File.separator + "*.pem";
        } else {
            return "";
        }
    }
}

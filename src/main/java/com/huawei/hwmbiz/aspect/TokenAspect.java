/*
 * Recovers HTTP calls that fail with 401 while the user is logged in. An OkHttp interceptor, added
 * before any method carrying the CheckToken annotation, holds the failing call, gets a token and
 * replays the request with it. shouldRetry filters the response, then checkToken and
 * sendNewRequest compare the cached token with the one the request sent. A cached token that
 * differs is used at once, while an equal one starts a native refresh whose result arrives as a
 * TokenState event. The interceptor thread waits on a one-count latch, and results come back
 * through one-element arrays shared with the callbacks.
 */
package com.huawei.hwmbiz.aspect;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.huawei.cloudlink.http.wrapper.HWMHttp;
import com.huawei.hwmbiz.eventbus.TokenState;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.LoginState;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.LoginStateInfo;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Token异常处理
 *
 */
@Aspect
public class TokenAspect {
    public static final String TAG = "TokenAspect";

    /**
     * Paths are matched exactly against the request's encoded path, and a 401 on any of them is
     * returned without a retry.
     */
    public final List<String> BLACK_LIST = Arrays.asList("/v1/usg/acs/push-register");

    public Interceptor tokenInterceptor = chain -> {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // A retry sent below is tagged and returned as is, since the lock it would wait on is held
        // by the thread waiting for it.
        if (request.tag(TokenAspect.class) != null || !shouldRetry(request, response)) {
            return response;
        }

        // Holding the class lock lets only one call recover a token at a time. A call that waits
        // here can afterwards find a cached token that differs from its own, and it is then
        // replayed without a second refresh.
        synchronized (TokenAspect.class) {
            HCLog.e(TAG, "token auth failed. request url: " + request.url().encodedPath());
            CountDownLatch countDownLatch = new CountDownLatch(1);
            final Response[] newResponse = new Response[1];
            boolean[] isRefreshed = checkToken(request, countDownLatch, newResponse);
            try {
                // Blocks the network thread until a branch in sendNewRequest, or checkToken when
                // there is no activity, counts the latch down. An interrupt ends the wait early,
                // and isRefreshed then decides which response is returned.
                countDownLatch.await();
            } catch (InterruptedException e) {
                HCLog.e(TAG, "countDownLatch await failed:" + e.toString());
            }

            // isRefreshed is set only after a replay has executed, so a false value returns the
            // original 401 response unchanged.
            if (isRefreshed[0]) {
                HCLog.i(TAG, "request retry success. request url:" + request.url().encodedPath());
                return newResponse[0];
            } else {
                HCLog.i(TAG, "request retry failed. request url:" + request.url().encodedPath());
                return response;
            }
        }
    };

    @Pointcut("@annotation(com.huawei.hwmbiz.aspect.CheckToken)")
    public void checkTokenBehavior() {

    }

    /**
     * Runs before each annotated method, so addInterceptor is called on every such invocation.
     */
    @Before("checkTokenBehavior()")
    public void authPoint(JoinPoint joinPoint) {
        // tokenInterceptor是拦截token失效场景
        HWMHttp.addInterceptor(tokenInterceptor);
    }

    public final boolean shouldRetry(Request request, Response response) {
        // The status is compared as text, so only exactly 401 continues. For example, 403 or 500
        // returns false.
        if (!"401".equals(String.valueOf(response.code()))) {
            HCLog.i(TAG, "not response code 401, do not retry");
            return false;
        }

        LoginStateInfo loginStateInfo = NativeSDK.getLoginApi().getLoginStateInfo();
        // A missing state counts as logged out, since there is no session whose token could be
        // refreshed.
        if (loginStateInfo == null ||
                loginStateInfo.getLoginState() == LoginState.LOGIN_STATUS_UN_LOGIN) {
            HCLog.i(TAG, "not login, do not retry");
            return false;
        }

        if (request != null) {
            for (String content : BLACK_LIST) {
                if (content.equals(request.url().encodedPath())) {
                    HCLog.i(TAG, "url is on black list, do not retry");
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Returns the flag array at once, before the token work finishes, and the caller reads it only
     * after the latch is released. With no current activity there is no Application for the login
     * cache, so the latch is released at once and the flag stays false.
     */
    public final boolean[] checkToken(Request request, CountDownLatch countDownLatch, final Response[] newResponse) {
        String[] cachedToken = new String[1];
        boolean[] isRefreshed = new boolean[1];

        Activity currentActivity = HCActivityManager.getInstance().getCurActivity();
        if (currentActivity != null) {
            sendNewRequest(
                    request,
                    countDownLatch,
                    newResponse,
                    cachedToken,
                    isRefreshed,
                    currentActivity.getApplication());
        } else {
            countDownLatch.countDown();
        }

        return isRefreshed;
    }

    public final Disposable sendNewRequest(
            Request request,
            CountDownLatch countDownLatch,
            Response[] newResponse,
            String[] cachedToken,
            boolean[] isRefreshed,
            Application app) {
        // Reads the cached access token on a worker thread. The error callback also releases the
        // latch, so a failed lookup does not leave the interceptor waiting.
        return LoginInfoCache.getInstance(app)
                .getTokenBlock()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .subscribe(
                        accessToken -> {
                            cachedToken[0] = accessToken;
                            boolean[] isXAuthToken = new boolean[1];
                            Request[] newRequest = new Request[1];

                            // A request with neither token header cannot be replayed with a new
                            // token, so the latch is released with isRefreshed still false.
                            if (request.header("X-Auth-Token") == null && request.header("X-Access-Token") == null) {
                                countDownLatch.countDown();
                                return;
                            }

                            String oldRequestToken = getOldRequestToken(request, isXAuthToken);

                            // A cached token that differs from the one sent is already newer. For
                            // example, if the request sent A and the cache holds B, the request is
                            // replayed with B straight away.
                            if (!accessToken.equals(oldRequestToken)) {
                                HCLog.w(TAG, "request retry. request url: " + request.url().encodedPath());
                                getNewRequest(request, accessToken, isXAuthToken, newRequest);

                                // The replay runs synchronously on this worker thread and carries
                                // the TokenAspect tag, so the interceptor passes its response
                                // straight through.
                                newResponse[0] = HWMHttp.getOkHttpClient().newCall(newRequest[0]).execute();
                                isRefreshed[0] = true;
                                countDownLatch.countDown();
                            } else {
                                HCLog.i(TAG, "token was invalid. refresh token. old token: " + StringUtil.formatTokenString(oldRequestToken));
                                // 注册app账号认证结果返回事件
                                final Object tokenStateWatcher = new Object() {
                                    // 在主线程中处理 TokenState 类型事件
                                    @Subscribe(threadMode = ThreadMode.MAIN)
                                    public void subscriberTokenState(TokenState tokenState) throws IOException {
                                        String newToken = tokenState != null ? tokenState.getToken() : null;
                                        EventBus.getDefault().unregister(this);

                                        if (!TextUtils.isEmpty(newToken) && !newToken.equals(cachedToken[0])) {
                                            // The replay moves to a worker thread because this
                                            // handler runs on the main thread, where Android
                                            // rejects blocking network calls.
                                            Observable.just(newToken)
                                                    .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                                                    .subscribe(
                                                            token -> {
                                                                HCLog.i(TAG, "request with refreshedToken, url: " + request.url().encodedPath());
                                                                getNewRequest(request, token, isXAuthToken, newRequest);

                                                                newResponse[0] = HWMHttp.getOkHttpClient().newCall(newRequest[0]).execute();
                                                                isRefreshed[0] = true;
                                                                countDownLatch.countDown();
                                                            }, e -> {
                                                                HCLog.e(TAG, e.toString());
                                                                countDownLatch.countDown();
                                                            });
                                        } else {
                                            countDownLatch.countDown();
                                            return;
                                        }
                                    }
                                };
                                // The listener is registered before the refresh is requested, so a
                                // TokenState posted by that refresh is not missed.
                                EventBus.getDefault().register(tokenStateWatcher);

                                // 刷新token，内部控制20s内只能刷新一次
                                if (PrivateNativeSDK.getPrivateLoginApi().refreshAccessToken() != SDKERR.SDKERR_SUCCESS) {
                                    HCLog.i(TAG, "only allow to refresh once in 20s");
                                    countDownLatch.countDown();
                                }
                            }
                        },
                        error -> {
                            HCLog.e(TAG, error.toString());
                            countDownLatch.countDown();
                        });
    }

    /**
     * When both headers are present, X-Auth-Token wins, and the flag records which header
     * getNewRequest must rewrite.
     */
    public final String getOldRequestToken(Request request, boolean[] isXAuthToken) {
        String accessToken;
        if (request.header("X-Auth-Token") == null) {
            accessToken = request.header("X-Access-Token");
        } else {
            isXAuthToken[0] = true;
            accessToken = request.header("X-Auth-Token");
        }
        return accessToken;
    }

    /**
     * Builder.header replaces any existing value of that header, so the replay carries exactly one
     * token, and the tag marks it for the interceptor.
     */
    public final void getNewRequest(Request request, String accessToken, boolean[] isXAuthToken, Request[] newRequest) {
        if (isXAuthToken[0]) {
            newRequest[0] = request.newBuilder().header("X-Auth-Token", accessToken).tag(TokenAspect.class, this).build();
        } else {
            newRequest[0] = request.newBuilder().header("X-Access-Token", accessToken).tag(TokenAspect.class, this).build();
        }
    }
}

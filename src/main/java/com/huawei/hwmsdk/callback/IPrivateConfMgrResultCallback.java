/*
 * Posts each private conference-management answer to the main thread for CallbackManager, keyed by
 * the request name. Plain results go through result() with EMPTY. Query-nonce uses a two-success
 * variant. Joins go through joinResult, which reads the "result" code first and attaches
 * JOIN_SUCCESS or JOIN_FAILED. The static runnables hold no state.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmbiz.dynamicmodel.DynamicModelManager;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.ActionRunnable;
import com.huawei.hwmsdk.common.AudioRouteHelper;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.common.DataConfHelper;
import com.huawei.hwmsdk.common.RenderHelper;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfMgrResultCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands each private conference-management result JSON to CallbackManager on the main thread,
 * under the name of the request. A join result goes to the success or the failure path by its
 * "result" code, with the same conference setup and teardown as IConfMgrResultCallback.
 */
public class IPrivateConfMgrResultCallback extends BaseCallback {
    /**
     * Shared runnable with an empty body, handed along with every plain result.
     */
    public static final ActionRunnable EMPTY = result -> {
    };

    /**
     * Runs after a successful join. It sets up rendering from the response, pauses dynamic model
     * work, marks audio as in-call, then resets the audio route from the same response.
     */
    public static final ActionRunnable JOIN_SUCCESS = response -> {
        RenderHelper.init(response);
        DynamicModelManager.getInstance().pause();
        AudioRouteHelper.setInCall();
        AudioRouteHelper.resetAudioRoute(response);
    };

    /**
     * Counterpart of JOIN_SUCCESS: it releases rendering, resumes dynamic model work and marks
     * audio out of call. It also first leaves the data conference, which the success path never
     * touches.
     */
    public static final ActionRunnable JOIN_FAILED = response -> {
        DataConfHelper.leaveDataConf();
        RenderHelper.unInit();
        DynamicModelManager.getInstance().resume();
        AudioRouteHelper.setOutCall();
    };

    public List<IHwmPrivateConfMgrResultCallback> callbacks;

    public IPrivateConfMgrResultCallback(List<IHwmPrivateConfMgrResultCallback> callbacks) {
        super("IHwmPrivateConfMgrResultCallback");
        this.callbacks = callbacks;
    }

    /**
     * The plain result methods differ only in the key they pass to result(). The body is not
     * inspected here.
     */
    public synchronized void onBookCtdConfResult(String body) {
        result("bookCtdConf", body);
    }

    public synchronized void onStartQrCodePairResult(String body) {
        result("startQrCodePair", body);
    }

    public synchronized void onStartQrCodePairForceResult(String body) {
        result("startQrCodePairForce", body);
    }

    public synchronized void onEndQrCodePairResult(String body) {
        result("endQrCodePair", body);
    }

    public synchronized void onJoinPairConfResult(String body) {
        result("joinPairConf", body);
    }

    public synchronized void onRequestVerifycodeResult(String body) {
        result("requestVerifycode", body);
    }

    public synchronized void onRefreshSliderResult(String body) {
        result("refreshSlider", body);
    }

    public synchronized void onCheckNeedSliderAuthResult(String body) {
        result("checkNeedSliderAuth", body);
    }

    public synchronized void onQueryHistoryConflistResult(String body) {
        result("queryHistoryConflist", body);
    }

    public synchronized void onQueryLocalHistoryConflistResult(String body) {
        result("queryLocalHistoryConflist", body);
    }

    public synchronized void onQueryHistoryConfAttendeeResult(String body) {
        result("queryHistoryConfAttendee", body);
    }

    public synchronized void onQueryBasicConfInfoResult(String body) {
        result("queryBasicConfInfo", body);
    }

    /**
     * Unlike the other queries, this calls doCallbackWithTwoSuccessResult, and it posts inline
     * rather than through result().
     */
    public synchronized void onQueryNonceByTypeResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithTwoSuccessResult("queryNonceByType", body, EMPTY, null));
    }

    /**
     * The join variants use joinResult, so the body's result code chooses the success or failure
     * runnable.
     */
    public synchronized void onJoinConfDirectResult(String body) {
        joinResult("joinConfDirect", body);
    }

    public synchronized void onJoinConfByLinkResult(String body) {
        joinResult("joinConfByLink", body);
    }

    public synchronized void onJoinConfByRandomResult(String body) {
        joinResult("joinConfByRandom", body);
    }

    public synchronized void onJoinConfByNonceResult(String body) {
        joinResult("joinConfByNonce", body);
    }

    public synchronized void onJoinConfByVerifyCodeResult(String body) {
        joinResult("joinConfByVerifyCode", body);
    }

    /**
     * Posts one main-thread task per answer. The body is passed on unparsed, so malformed JSON is
     * not caught here.
     */
    private static void result(String key, String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult(key, body, EMPTY, null));
    }

    /**
     * Joins answer callbacks that take error data, so success and failure go separate ways.
     */
    private static void joinResult(String key, String body) {
        // The code is parsed on the calling thread before posting. A body that is not valid JSON
        // is only logged, and no callback runs for that key.
        int code;
        try {
            // A body without "result" yields 0 from optInt, and that 0 is what is compared with
            // CallbackManager.SUCCESS.
            code = new JSONObject(body).optInt("result");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return;
        }
        HwmContext.getInstance().runOnMainThread(() -> {
            if (code == CallbackManager.SUCCESS) {
                CallbackManager.getInstance().doCallbackSuccess(key, body, JOIN_SUCCESS, null);
            } else {
                CallbackManager.getInstance().doCallbackFailed(key, body, JOIN_FAILED, null);
            }
        });
    }
}

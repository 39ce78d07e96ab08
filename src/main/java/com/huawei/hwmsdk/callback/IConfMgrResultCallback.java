/*
 * Receives JSON result bodies for conference operations (querying, creating, booking, modifying
 * and cancelling conferences and cycle conferences, accepting or rejecting, joining, projection)
 * and hands each body to CallbackManager inside a lambda passed to HwmContext.runOnMainThread.
 * Every handler picks a CallbackManager method by outcome (doCallbackWithResult,
 * doCallbackWithTwoSuccessResult, doCallbackSuccess or doCallbackFailed) and passes one or more
 * operation key strings. With each call it passes an ActionRunnable, usually empty. For creating
 * and joining, the runnable sets up rendering, pauses the dynamic model and switches audio to
 * in-call; for a failed join it undoes that setup.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmbiz.dynamicmodel.DynamicModelManager;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmsdk.common.ActionRunnable;
import com.huawei.hwmsdk.common.AudioRouteHelper;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.common.DataConfHelper;
import com.huawei.hwmsdk.common.RenderHelper;
import com.huawei.hwmsdk.jni.callback.IHwmConfMgrResultCallback;

import java.util.List;

/**
 * Methods are synchronized on the instance, so concurrent result deliveries enter runOnMainThread
 * one at a time.
 */
public class IConfMgrResultCallback extends BaseCallback {
    /**
     * Stored from the constructor; the handlers below route results through CallbackManager
     * instead of iterating this list.
     */
    public List<IHwmConfMgrResultCallback> callbacks;

    public IConfMgrResultCallback(List<IHwmConfMgrResultCallback> callbacks) {
        super("IHwmConfMgrResultCallback");
        this.callbacks = callbacks;
    }

    /**
     * 查询云会议室信息
     *
     * @param body json
     */
    public synchronized void onQueryVmrInfoResult(String body) {
        // The body is captured by the lambda unchanged; no parsing happens in this class.
        HwmContext.getInstance().runOnMainThread(() -> {
            // An empty runnable, so CallbackManager is given no extra work beyond its own handling
            // of the body.
            ActionRunnable successRunnable = response -> {
            };
            // The only handler here that uses doCallbackWithTwoSuccessResult; the trailing null is
            // passed in the same position by every handler.
            CallbackManager.getInstance().doCallbackWithTwoSuccessResult("queryVmrInfo", body,
                    successRunnable, null);
        });
    }

    /**
     * 查询会议信息
     *
     * @param body json
     */
    public synchronized void onQueryConfInfoResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable successRunnable = response -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("queryConfInfo", body,
                    successRunnable, null);
        });
    }

    /**
     * 创建会议
     *
     * @param body json
     */
    public synchronized void onCreateConfResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> {
            // Steps run in this order: RenderHelper.init, pause the dynamic model, set in-call,
            // then reset the audio route, with init and resetAudioRoute both given the response.
            ActionRunnable successRunnable = response -> {
                RenderHelper.init(response);
                DynamicModelManager.getInstance().pause();
                AudioRouteHelper.setInCall();
                AudioRouteHelper.resetAudioRoute(response);
            };
            // The same body and runnable are offered under both "createConf" and "startP2PConf",
            // so one result notification serves both operations.
            CallbackManager.getInstance().doCallbackWithResult("createConf", body, successRunnable,
                    null);
            CallbackManager.getInstance().doCallbackWithResult("startP2PConf", body, successRunnable,
                    null);
        });
    }

    /**
     * 预约会议
     *
     * @param body json
     */
    public synchronized void onBookConfResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable successRunnable = response -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("bookConf", body, successRunnable,
                    null);
        });
    }

    /**
     * 修改会议
     *
     * @param body json
     */
    public synchronized void onModifyConfResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable successRunnable = response -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("modifyConf", body, successRunnable,
                    null);
        });
    }

    /**
     * 修改云会议室信息
     *
     * @param body json
     */
    public synchronized void onModifyVmrInfoResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable successRunnable = response -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("modifyVmrInfo", body,
                    successRunnable, null);
        });
    }

    /**
     * 取消会议
     *
     * @param body json
     */
    public synchronized void onCancelConfResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable successRunnable = response -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("cancelConf", body,
                    successRunnable, null);
        });
    }

    /**
     * 拒绝参加会议
     *
     * @param body json
     */
    public synchronized void onRejectConfResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable successRunnable = response -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("rejectConf", body,
                    successRunnable, null);
        });
    }

    /**
     * 接受参会
     *
     * @param body json
     */
    public synchronized void onAcceptConfResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable successRunnable = response -> {
                // Only the audio route is reset from the response; unlike create and join,
                // rendering and the dynamic model are left alone.
                AudioRouteHelper.resetAudioRoute(response);
            };
            CallbackManager.getInstance().doCallbackWithResult("acceptConf", body,
                    successRunnable, null);
        });
    }

    /**
     * 加入会议成功
     *
     * @param body json
     */
    public synchronized void onJoinConfSuccess(String body) {
        HwmContext.getInstance().runOnMainThread(() -> {
            // Same setup sequence as onCreateConfResult, but delivered through doCallbackSuccess
            // because success and failure arrive as separate notifications.
            ActionRunnable successRunnable = response -> {
                RenderHelper.init(response);
                DynamicModelManager.getInstance().pause();
                AudioRouteHelper.setInCall();
                AudioRouteHelper.resetAudioRoute(response);
            };
            // Offered under both the by-id join key and the anonymous join key, with one shared
            // runnable.
            CallbackManager.getInstance().doCallbackSuccess("joinConfById", body,
                    successRunnable, null);
            CallbackManager.getInstance().doCallbackSuccess("joinConfAnonymouslyById", body,
                    successRunnable, null);
        });
    }

    /**
     * 加入会议失败
     *
     * @param body json
     */
    public synchronized void onJoinConfFailed(String body) {
        HwmContext.getInstance().runOnMainThread(() -> {
            // Teardown runs in this order: leave the data conference, uninitialise rendering,
            // resume the dynamic model, then mark the audio route out of call.
            ActionRunnable failRunnable = response -> {
                DataConfHelper.leaveDataConf();
                RenderHelper.unInit();
                DynamicModelManager.getInstance().resume();
                AudioRouteHelper.setOutCall();
            };
            // The failure is offered under four keys, covering normal, anonymous and breakout
            // joins and the return to the main conference.
            CallbackManager.getInstance().doCallbackFailed("joinConfById", body,
                    failRunnable, null);
            CallbackManager.getInstance().doCallbackFailed("joinConfAnonymouslyById", body,
                    failRunnable, null);
            CallbackManager.getInstance().doCallbackFailed("joinBreakoutConfById", body,
                    failRunnable, null);
            CallbackManager.getInstance().doCallbackFailed("returnMainconf", body,
                    failRunnable, null);
        });
    }

    /**
     * 周期会议预约结果
     *
     * @param body json
     */
    public synchronized void onBookCycleConfResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable successRunnable = response -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("bookCycleConf", body,
                    successRunnable, null);
        });
    }

    /*
    修改周期会议结果
     */
    public synchronized void onModifyCycleConfResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable successRunnable = response -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("modifyCycleConf", body,
                    successRunnable, null);
        });
    }

    /*
    修改子周期结果
     */
    public synchronized void onModifySubCycleConfResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable successRunnable = response -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("modifySubCycleConf", body,
                    successRunnable, null);
        });
    }

    /*
    取消周期会议
     */
    public synchronized void onCancelCycleConfResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable successRunnable = response -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("cancelCycleConf", body,
                    successRunnable, null);
        });
    }

    /*
    取消子周期会议
     */
    public synchronized void onCancelSubCycleConfResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable successRunnable = response -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("cancelSubCycleConf", body,
                    successRunnable, null);
        });
    }

    /*
     开启投屏成功
     */
    public synchronized void onStartProjectionSuccess(String body) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable successRunnable = response -> {
            };
            CallbackManager.getInstance().doCallbackSuccess("startProjection", body,
                    successRunnable, null);
        });
    }

    /*
    开启投屏失败
     */
    public synchronized void onStartProjectionFailed(String body) {
        HwmContext.getInstance().runOnMainThread(() -> {
            // Projection success and failure each arrive as their own method and use the
            // "startProjection" key; both runnables are empty.
            ActionRunnable failRunnable = response -> {
            };
            CallbackManager.getInstance().doCallbackFailed("startProjection", body,
                    failRunnable, null);
        });
    }
}

/*
 * Full screen black page: on create it hides the title, goes full screen, lowers window brightness
 * and registers a local broadcast receiver that finishes it on the finish action. It closes itself
 * on any pause, and on resume when the static isShow flag was cleared through setShow. onCreate
 * and onDestroy pass through UiHook around advice using AspectJ closures; the real bodies live in
 * the static aroundBody methods, which reach the Activity super methods through private helpers
 * because static code cannot call super.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmsdk.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class BlackActivity extends Activity {
    /**
     * Filled in by ajc$preClinit from the static initializer, so they are set before any lifecycle
     * callback builds a join point from them.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;

    public static JoinPoint.StaticPart ajc$tjp_1;

    /**
     * Shared by all instances and read in onResume; it stays false until setShow(true) is called.
     */
    public static boolean isShow = true;

    /**
     * Non-null after register, which uses it to avoid adding a second receiver.
     */
    public FinishUiReceiver receiver;

    static {
        ajc$preClinit();
    }

    // Static join point descriptions used by the woven UiHook advice
    public static void ajc$preClinit() {
        Factory factory = new Factory("BlackActivity.java", BlackActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.huawei.hwmconf.presentation.view.activity.BlackActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 27);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "com.huawei.hwmconf.presentation.view.activity.BlackActivity",
                "", "", "", "void"), 39);
    }

    /**
     * 调用此方法设置将黑屏页面destroy
     */
    public static void setShow(boolean show) {
        isShow = show;
    }

    public static final void onCreate_aroundBody0(BlackActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // Window feature and flags are set before super.onCreate and setContentView, since
        // requestWindowFeature must come before content is added.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Goes through a private helper because this static body cannot use super.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.hwmconf_blackview);
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = 0.1f; // set layer brightness 10%
        activity.getWindow().setAttributes(params);
        activity.register();
    }

    // Wraps the onCreate body with the running time advice
    public static final void onCreate_aroundBody2(BlackActivity activity, Bundle savedInstanceState, JoinPoint point) {
        try {
            UiHook hook = UiHook.aspectOf();
            Object[] args = {activity, savedInstanceState, point};
            AroundClosure closure = new BlackActivity$AjcClosure1(args);
            // The closure is linked to the current stack so the advice can proceed into it, and is
            // unlinked on both the normal and the exceptional path.
            ProceedingJoinPoint proceedingPoint = closure.linkStackClosureAndJoinPoint(69648);
            try {
                hook.methodRunningTime(proceedingPoint);
                closure.unlink();
                return;
            } catch (Throwable e) {
                closure.unlink();
                throw e;
            }
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves unchanged through rethrow.
            throw rethrow(throwable);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Two layers wrap the body: aroundJoinPageOpenPoint proceeds into
            // onCreate_aroundBody2, which in turn hands a closure to methodRunningTime.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            UiHook hook = UiHook.aspectOf();
            Object[] args = {this, savedInstanceState, point};
            AroundClosure closure = new BlackActivity$AjcClosure3(args);
            ProceedingJoinPoint proceedingPoint = closure.linkStackClosureAndJoinPoint(69648);
            try {
                hook.aroundJoinPageOpenPoint(proceedingPoint);
                closure.unlink();
                return;
            } catch (Throwable e) {
                closure.unlink();
                throw e;
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onPause() {
        // Any pause ends this page; the zero transition removes the exit animation.
        finish();
        overridePendingTransition(0, 0);
        super.onPause();
    }

    /**
     * The receiver is unregistered before the Activity teardown runs.
     */
    public static final void onDestroy_aroundBody4(BlackActivity activity, JoinPoint point) {
        activity.unRegister();
        activity.superOnDestroy();
    }

    @Override
    public void onDestroy() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
            UiHook hook = UiHook.aspectOf();
            Object[] args = {this, point};
            // Only one advice, aroundJoinPageClosePoint, wraps the destroy body.
            hook.aroundJoinPageClosePoint(new BlackActivity$AjcClosure5(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A page that was in the background when isShow was cleared closes as soon as it comes
        // back.
        if (!isShow) {
            finish();
        }
    }

    /**
     * Registers once per instance with LocalBroadcastManager, so only broadcasts sent through the
     * same local manager reach it.
     */
    public final void register() {
        if (receiver == null) {
            receiver = new FinishUiReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.huawei.blackActivityFinish");
            LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
        }
    }

    /**
     * Called from the destroy body; does nothing when register never ran.
     */
    public final void unRegister() {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable propagates unchanged. The
        // RuntimeException return type only lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }

    /**
     * Non-static so onReceive can call the enclosing activity's finish; the action check ignores
     * any other intent.
     */
    public class FinishUiReceiver extends BroadcastReceiver {
        private FinishUiReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "com.huawei.blackActivityFinish".equals(intent.getAction())) {
                finish();
            }
        }
    }

    /**
     * Bridges that let the static aroundBody methods invoke the Activity super implementations.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void superOnDestroy() {
        super.onDestroy();
    }
}

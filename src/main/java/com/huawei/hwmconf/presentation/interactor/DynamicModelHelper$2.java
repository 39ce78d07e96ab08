/*
 * Click listener that closes the model-download progress dialog without cancelling the download.
 * onClick hands itself, the view and a join point to the UI hook through a DismissClosure, which
 * may run onClickBody; the join-point static part is built once at class load.
 */
package com.huawei.hwmconf.presentation.interactor;

import android.view.View;

import com.huawei.hwmbiz.dynamicmodel.DynamicModelManager;
import com.huawei.hwmcommonui.ui.popup.dialog.progressbar.ProgressBarDialog;
import com.huawei.hwmfoundation.hook.uihook.UiHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DynamicModelHelper$2 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart;
    public final ProgressBarDialog dialog;

    public DynamicModelHelper$2(ProgressBarDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            UiHook hook = UiHook.aspectOf();
            // The element order here must match the casts in DismissClosure.run: listener, view,
            // then join point.
            Object[] state = {this, view, joinPoint};
            // The UI hook decides whether the click body is run through the closure
            hook.aroundJoinClickPoint(new DismissClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the hook propagates unchanged rather than wrapped.
            throw rethrow(throwable);
        }
    }

    public static final void onClickBody(DynamicModelHelper$2 clickListener, View view, JoinPoint joinPoint) {
        // Only the progress listener is cleared and the dialog closed; unlike
        // DynamicModelHelper$1, DynamicModelManager.cancel is not called here.
        DynamicModelManager.getInstance().setOnDownloadProgressChangedListener(null);
        clickListener.dialog.dismiss();
    }

    public static void initStaticParts() {
        Factory factory = new Factory("DynamicModelHelper.java", DynamicModelHelper$2.class);
        onClickStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.interactor.DynamicModelHelper$2", "android.view.View", "v", "", "void"), 46);
    }

    static {
        initStaticParts();
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The unchecked generic cast lets a checked Throwable escape without a throws clause; the
        // return type only enables throw rethrow(...).
        throw (T) th;
    }
}

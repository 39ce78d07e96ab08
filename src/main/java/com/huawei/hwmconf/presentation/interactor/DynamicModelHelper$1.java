/*
 * Click listener that cancels a model download and closes its progress dialog. onClick packs
 * itself, the clicked view and a join point into a CancelDownloadClosure and passes it to the UI
 * hook's around-click advice, which may run onClickBody through that closure. The static part that
 * describes onClick is built once, when the class loads.
 */
package com.huawei.hwmconf.presentation.interactor;

import android.view.View;

import com.huawei.hwmbiz.dynamicmodel.DynamicModelManager;
import com.huawei.hwmcommonui.ui.popup.dialog.progressbar.ProgressBarDialog;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmlogger.HCLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DynamicModelHelper$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart;
    public final ProgressBarDialog dialog;

    public DynamicModelHelper$1(ProgressBarDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            // onClickStaticPart is set by the static initializer, so it is already filled in by
            // the time any instance can receive a click.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            UiHook hook = UiHook.aspectOf();
            // The element order here must match the casts in CancelDownloadClosure.run: listener,
            // view, then join point.
            Object[] state = {this, view, joinPoint};
            // The UI hook decides whether the click body is run through the closure
            hook.aroundJoinClickPoint(new CancelDownloadClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the hook, checked or not, propagates unchanged rather than
            // wrapped.
            throw rethrow(throwable);
        }
    }

    public static final void onClickBody(DynamicModelHelper$1 clickListener, View view, JoinPoint joinPoint) {
        // Steps run in this order: the progress listener is cleared, the download is cancelled,
        // then the dialog is closed and the cancel is logged.
        DynamicModelManager.getInstance().setOnDownloadProgressChangedListener(null);
        DynamicModelManager.getInstance().cancel();
        clickListener.dialog.dismiss();

        HCLog.i(DynamicModelHelper.TAG, "<DynamicModel> user cancel model downloading");
    }

    public static void initStaticParts() {
        Factory factory = new Factory("DynamicModelHelper.java", DynamicModelHelper$1.class);
        onClickStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.interactor.DynamicModelHelper$1", "android.view.View", "v", "", "void"), 36);
    }

    static {
        initStaticParts();
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The unchecked generic cast lets a checked Throwable escape without a throws clause; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) th;
    }
}

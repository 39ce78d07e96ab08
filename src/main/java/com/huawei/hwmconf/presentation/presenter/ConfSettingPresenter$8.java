/*
 * Handles a click in the preempt-share popup. The click and its arguments are packaged into an
 * AspectJ join point and closure and handed to the UiHook around-advice, which then runs
 * onItemClicked_aroundBody0. That method asks the outer presenter to map the clicked item's id to
 * an InterruptSharePermission, records a tracking event with a fixed id string for that
 * permission, and asks the native conference control API to change the permission. The SDK's
 * answer goes to a ConfSettingPresenter$8$1 callback, which is given this object and the chosen
 * permission.
 */
package com.huawei.hwmconf.presentation.presenter;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;
import com.huawei.hwmsdk.enums.InterruptSharePermission;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 功能描述: 抢占共享设置
 */
public class ConfSettingPresenter$8 implements PopupWindowItemCallBack{
    /**
     * Static description of the onItemClicked execution, built once in the static initializer and
     * reused on every click to create that call's join point.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;
    public final /* synthetic */ ConfSettingPresenter presenter;

    static {
        // Must run before any click, because onItemClicked reads ajc$tjp_0.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("ConfSettingPresenter.java", ConfSettingPresenter$8.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClicked",
                "com.huawei.hwmconf.presentation.presenter.ConfSettingPresenter$8",
                "com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem:int", "popWindowItem:position", "", "void"),
                803);
    }

    public ConfSettingPresenter$8(ConfSettingPresenter presenter) {
        this.presenter = presenter;
    }

    public static final void onItemClicked_aroundBody0(ConfSettingPresenter$8 callback, PopWindowItem popWindowItem,
            int position, JoinPoint joinPoint) {
        InterruptSharePermission interruptSharePermission = callback.presenter.getSelectedPreemptShareMode(popWindowItem.getId());
        // A null result means the item id mapped to no permission, so the method logs and stops
        // before any tracking or SDK call.
        if (interruptSharePermission == null) {
            HCLog.e(ConfSettingPresenter.TAG, "getSelectedPreemptShareMode failed");
            return;
        }
        HCLog.i(ConfSettingPresenter.TAG, "handlePreemptShareTypeChange, interruptSharePermission: " + interruptSharePermission);
        String utId = callback.getInterruptSharePermissionUTId(interruptSharePermission);
        callback.presenter.addUTPreemptShareTypeChange(utId);
        // The wrapped callback receives the SDK's result for this request and is also given the
        // requested permission.
        NativeSDK.getConfCtrlApi().modifyInterruptSharePermission(interruptSharePermission,
            new SdkCallbackWrapper<>(new ConfSettingPresenter$8$1(callback, interruptSharePermission)));
    }

    @Override // com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack
    public void onItemClicked(PopWindowItem popWindowItem, int position) {
        // The click body runs through the UI hook aspect.
        try {
            // The join point carries this object as both this and target, plus the item and the
            // boxed position.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, popWindowItem, Conversions.intObject(position));
            UiHook hook = UiHook.aspectOf();
            // The order must match how the closure unpacks its state: callback, item, boxed
            // position, join point.
            Object[] args = {this, popWindowItem, Conversions.intObject(position), joinPoint};
            // The advice receives the closure linked to the join point, and the body runs only
            // when the advice runs that closure.
            hook.aroundJoinClickPoint(new ConfSettingPresenter$8$OnItemClickedClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the advice, checked or not, propagates unchanged.
            throw rethrow(throwable);
        }
    }

    /**
     * Examples: HOST_ONLY gives "preempt_share_only_host". Any other value, including null, falls
     * through to "preempt_share_cancel".
     */
    public final String getInterruptSharePermissionUTId(InterruptSharePermission interruptSharePermission) {
        if (InterruptSharePermission.INTERRUPT_SHARE_PERMISSION_ALL == interruptSharePermission) {
            return "preempt_share_all_attendee";
        }
        if (InterruptSharePermission.INTERRUPT_SHARE_PERMISSION_HOST_ONLY == interruptSharePermission) {
            return "preempt_share_only_host";
        }
        return "preempt_share_cancel";
    }

    // Rethrows any throwable unchanged, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable is thrown as is. The return type lets
        // callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}

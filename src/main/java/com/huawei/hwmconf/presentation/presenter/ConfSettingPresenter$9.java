/*
 * Handles a click in the popup that chooses which users may join the conference. onItemClicked
 * wraps the click in a join point and closure and hands it to the UiHook around-advice, which runs
 * onItemClicked_aroundBody0 through ConfSettingPresenter$9$AjcClosure1. That body asks the
 * presenter for the ConfAllowJoinUserType matching the clicked item's id, stores it back on the
 * presenter, and reports a "ConfSetting" click labelled with that type.
 */
package com.huawei.hwmconf.presentation.presenter;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 功能描述: 可连接用户类型设置
 */
public class ConfSettingPresenter$9 implements PopupWindowItemCallBack {
    /**
     * Static description of the onItemClicked execution, built once when the class initializes and
     * reused for each click's join point.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;
    public final /* synthetic */ ConfSettingPresenter presenter;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("ConfSettingPresenter.java", ConfSettingPresenter$9.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClicked",
                "com.huawei.hwmconf.presentation.presenter.ConfSettingPresenter$9",
                "com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem:int", "popWindowItem:position", "", "void"),
                867);
    }

    public ConfSettingPresenter$9(ConfSettingPresenter presenter) {
        this.presenter = presenter;
    }

    public static final void onItemClicked_aroundBody0(ConfSettingPresenter$9 callback, PopWindowItem popWindowItem,
            int position, JoinPoint joinPoint) {
        ConfAllowJoinUserType confAllowJoinUserType = callback.presenter.getSelectedAllowJoinUserType(popWindowItem.getId());
        // The looked-up type is passed on as returned, with no null check in this method.
        callback.presenter.setAllowJoinUserType(confAllowJoinUserType);
        // Stays null for any type other than the three handled below. For example,
        // CONF_ALLOW_JOIN_INVITED_USER gives "invited_users".
        String utType = null;
        if (confAllowJoinUserType == ConfAllowJoinUserType.CONF_ALLOW_JOIN_ANYONE) {
            utType = "all_users";
        } else if (confAllowJoinUserType == ConfAllowJoinUserType.CONF_ALLOW_JOIN_IN_COMPANY_USER) {
            utType = "enterprise_users";
        } else if (confAllowJoinUserType == ConfAllowJoinUserType.CONF_ALLOW_JOIN_INVITED_USER) {
            utType = "invited_users";
        }
        // The click is recorded even when utType is still null.
        Foundation.getUTHandle().addUTUiUserClick("ConfSetting", utType, null);
    }

    @Override // com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack
    public void onItemClicked(PopWindowItem popWindowItem, int position) {
        // The click body runs through the UI hook aspect.
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, popWindowItem, Conversions.intObject(position));
            UiHook hook = UiHook.aspectOf();
            // Must stay in the order AjcClosure1 reads it: callback, item, boxed position, join
            // point.
            Object[] args = {this, popWindowItem, Conversions.intObject(position), joinPoint};
            // The body runs only if the advice runs the closure it is given.
            hook.aroundJoinClickPoint(new ConfSettingPresenter$9$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the advice propagates unchanged.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is, checked or not.
        throw (T) thrown;
    }
}

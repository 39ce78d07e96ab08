/*
 * Handles a click in the chat permission popup of a ConfSettingPresenter. onItemClicked packs
 * itself, the item, the boxed position and a new JoinPoint into a state array. It wraps that array
 * in ConfSettingPresenter$12$OnItemClickedClosure and hands it to UiHook's aroundJoinClickPoint
 * advice. The closure's run then calls onItemClickedBody, which reads the ChatPermission stored as
 * the item's tag and passes it to the presenter.
 */
package com.huawei.hwmconf.presentation.presenter;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmsdk.enums.ChatPermission;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ConfSettingPresenter$12 implements PopupWindowItemCallBack {
    public static JoinPoint.StaticPart ajc$tjp_0;
    public final ConfSettingPresenter presenter;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("ConfSettingPresenter.java", ConfSettingPresenter$12.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClicked", "com.huawei.hwmconf.presentation.presenter.ConfSettingPresenter$12", "com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem:int", "popWindowItem:i", "", "void"), 931);
    }

    public ConfSettingPresenter$12(ConfSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClicked(PopWindowItem popWindowItem, int position) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, popWindowItem, Conversions.intObject(position));
            // Slot order must match what the closure's run reads: callback, item, boxed position,
            // join point.
            Object[] state = {this, popWindowItem, Conversions.intObject(position), joinPoint};
            UiHook.aspectOf().aroundJoinClickPoint(new ConfSettingPresenter$12$OnItemClickedClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any throwable from the advice or the body is rethrown with its type unchanged.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked throwable from the advice without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final void onItemClickedBody(ConfSettingPresenter$12 callback, PopWindowItem popWindowItem, int position, JoinPoint joinPoint) {
        // Each item's tag must hold a ChatPermission. Any other non-null tag makes this cast throw
        // ClassCastException, which leaves onItemClicked through rethrow, while a null tag is
        // passed on as null.
        callback.presenter.setChatPermission((ChatPermission) popWindowItem.getTag());
    }
}

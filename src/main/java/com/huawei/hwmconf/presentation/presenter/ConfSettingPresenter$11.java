/*
 * Handles a click in the chat message remind popup of a ConfSettingPresenter. onItemClicked packs
 * itself, the item, the boxed position and a new JoinPoint into a state array. It wraps that array
 * in ConfSettingPresenter$11$OnItemClickedClosure and gives it to UiHook's aroundJoinClickPoint
 * advice, whose closure run calls onItemClickedBody. The body saves the chosen index as a
 * preference, asks the presenter for the matching ChatMessageRemindType and updates the menu text
 * with it.
 */
package com.huawei.hwmconf.presentation.presenter;

import com.huawei.hwmchat.model.ChatMessageRemindType;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.PreferenceUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ConfSettingPresenter$11 implements PopupWindowItemCallBack {
    public static JoinPoint.StaticPart ajc$tjp_0;
    public final ConfSettingPresenter presenter;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("ConfSettingPresenter.java", ConfSettingPresenter$11.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClicked", "com.huawei.hwmconf.presentation.presenter.ConfSettingPresenter$11", "com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem:int", "popWindowItem:i", "", "void"), 914);
    }

    public ConfSettingPresenter$11(ConfSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClicked(PopWindowItem popWindowItem, int position) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, popWindowItem, Conversions.intObject(position));
            // Slot order must match the closure's run: callback, item, boxed position, join point.
            Object[] state = {this, popWindowItem, Conversions.intObject(position), joinPoint};
            UiHook.aspectOf().aroundJoinClickPoint(new ConfSettingPresenter$11$OnItemClickedClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Lets checked throwables from the advice or body escape without being declared or
            // wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked throwable from the advice without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final void onItemClickedBody(ConfSettingPresenter$11 callback, PopWindowItem popWindowItem, int position, JoinPoint joinPoint) {
        // The stored value is the item's index in the popup, not a remind type. The preference is
        // saved before the menu update, so it keeps the choice even if the update throws.
        PreferenceUtils.save("mjet_preferences", "chat_message_remind", position, Utils.getApp());
        // The same index picks the remind type, so the preference and the displayed text both
        // follow one list order.
        ChatMessageRemindType selectMessageRemindType = callback.presenter.getSelectMessageRemindType(position);
        callback.presenter.setTextMenuRightText(selectMessageRemindType);
    }
}

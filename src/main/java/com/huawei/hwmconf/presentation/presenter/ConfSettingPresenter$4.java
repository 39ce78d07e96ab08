/*
 * Handles a click in the camera restriction popup of a ConfSettingPresenter. onItemClicked packs
 * itself, the item, the boxed position and a new JoinPoint into a state array. It wraps that array
 * in ConfSettingPresenter$4$OnItemClickedClosure and hands it to UiHook's aroundJoinClickPoint
 * advice. onItemClickedBody then forwards the item to the presenter, together with the text view,
 * width and context captured when the callback was built.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.content.Context;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack;
import com.huawei.hwmfoundation.hook.uihook.UiHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ConfSettingPresenter$4 implements PopupWindowItemCallBack {
    public static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * These four values are fixed at construction and passed unchanged to the presenter on every
     * click.
     */
    public final Context context;
    public final int maxWidth;
    public final TextView selectView;
    public final ConfSettingPresenter presenter;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("ConfSettingPresenter.java", ConfSettingPresenter$4.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClicked", "com.huawei.hwmconf.presentation.presenter.ConfSettingPresenter$4", "com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem:int", "popWindowItem:position", "", "void"), 484);
    }

    public ConfSettingPresenter$4(ConfSettingPresenter presenter, TextView selectView, int maxWidth, Context context) {
        this.presenter = presenter;
        this.selectView = selectView;
        this.maxWidth = maxWidth;
        this.context = context;
    }

    @Override
    public void onItemClicked(PopWindowItem popWindowItem, int position) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, popWindowItem, Conversions.intObject(position));
            // Slot order must match what the closure reads: callback, item, boxed position, join
            // point.
            Object[] state = {this, popWindowItem, Conversions.intObject(position), joinPoint};
            UiHook.aspectOf().aroundJoinClickPoint(new ConfSettingPresenter$4$OnItemClickedClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Lets a checked throwable from the advice leave this method without being declared.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked throwable from the advice without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final void onItemClickedBody(ConfSettingPresenter$4 callback, PopWindowItem popWindowItem, int position, JoinPoint joinPoint) {
        // Uses the view, width and context stored in this callback, not values from the click, so
        // every click from this popup updates the same view.
        callback.presenter.handleCameraRestrictionItemClicked(popWindowItem, callback.selectView, callback.maxWidth, callback.context);
    }
}

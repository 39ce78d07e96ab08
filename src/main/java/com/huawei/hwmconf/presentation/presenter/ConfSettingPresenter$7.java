/*
 * Handles a click in the video display mode popup of a ConfSettingPresenter. onItemClicked packs
 * itself, the item, the boxed position and a new JoinPoint into a state array. It wraps that array
 * in ConfSettingPresenter$7$OnItemClickedClosure and passes it to UiHook's aroundJoinClickPoint
 * advice. onItemClickedBody turns the item's display mode into a ratio type and sets it on the
 * presenter. It then saves the ratio through the private config API.
 */
package com.huawei.hwmconf.presentation.presenter;

import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.enums.VideoWndDisplayMode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ConfSettingPresenter$7 implements PopupWindowItemCallBack {
    public static JoinPoint.StaticPart ajc$tjp_0;
    public final ConfSettingPresenter presenter;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("ConfSettingPresenter.java", ConfSettingPresenter$7.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClicked", "com.huawei.hwmconf.presentation.presenter.ConfSettingPresenter$7", "com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem:int", "popWindowItem:position", "", "void"), 778);
    }

    public ConfSettingPresenter$7(ConfSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClicked(PopWindowItem popWindowItem, int position) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, popWindowItem, Conversions.intObject(position));
            // Slot order must match what the closure's run reads: callback, item, boxed position,
            // join point.
            Object[] state = {this, popWindowItem, Conversions.intObject(position), joinPoint};
            UiHook.aspectOf().aroundJoinClickPoint(new ConfSettingPresenter$7$OnItemClickedClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked throwable from the advice without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final void onItemClickedBody(ConfSettingPresenter$7 callback, PopWindowItem popWindowItem, int position, JoinPoint joinPoint) {
        int ratioType;
        // The mode is looked up from the item's id, not its position. An id that maps to
        // VIDEO_WND_DISPLAY_AUTO_ADAPT gives ratioType 1, and any other mode gives 0.
        if (callback.presenter.getSelectedDisplayMode(popWindowItem.getId()) == VideoWndDisplayMode.VIDEO_WND_DISPLAY_AUTO_ADAPT) {
            ratioType = 1;
        } else {
            ratioType = 0;
        }
        // The presenter's value is set before the config call and is not undone if that call
        // fails.
        callback.presenter.setPictureRatioType(ratioType);
        // Both outcomes of the asynchronous save are only logged under ConfSettingPresenter's tag,
        // so a failed save changes nothing on screen.
        HWMBizSdk.getPrivateConfigApi().setPictureRatio(ratioType).subscribe(result -> HCLog.i(ConfSettingPresenter.TAG, "setPictureRatioType success"), throwable -> HCLog.e(ConfSettingPresenter.TAG, throwable.toString()));
    }
}

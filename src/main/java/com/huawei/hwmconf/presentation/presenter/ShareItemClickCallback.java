/*
 * Handles a click on an item of the webinar share popup by passing it through the UiHook click
 * advice before the real handler runs. onItemClicked packs itself, the item, the boxed position
 * and a join point into an array. It wraps that array in a ShareItemClickClosure and hands it to
 * UiHook. When the closure runs, onItemClickedBody picks a share type from the item id and
 * forwards it, with the stored ConfInfo, to the presenter's onWebinarClickShareBtn.
 */
package com.huawei.hwmconf.presentation.presenter;

import com.huawei.hwmcommonui.ui.popup.dialog.popuplayout.PopupDialogItemCallBack;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmsdk.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ShareItemClickCallback implements PopupDialogItemCallBack {
    /**
     * Static description of the onItemClicked execution join point, built once in the static
     * initializer and reused for every click.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;
    public final WebinarParticipantPresenter presenter;
    public final ConfInfo confInfo;

    static {
        // Runs when the class is initialized, so ajc$tjp_0 is already set before any onItemClicked
        // call reads it.
        ajc$preClinit();
    }

    public static /* synthetic */ void ajc$preClinit() {
        Factory factory = new Factory("WebinarParticipantPresenter.java", ShareItemClickCallback.class);
        // Records the method name, modifiers, declaring type, parameter types and names, and
        // return type, so advice can read them from the join point.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClicked",
                        "com.huawei.hwmconf.presentation.presenter.WebinarParticipantPresenter$2",
                        "com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem:int", "popWindowItem:position",
                        "", "void"), 358);
    }

    public ShareItemClickCallback(WebinarParticipantPresenter presenter, ConfInfo confInfo) {
        this.presenter = presenter;
        this.confInfo = confInfo;
    }

    @Override // com.huawei.hwmcommonui.ui.popup.dialog.popuplayout.PopupDialogItemCallBack
    public void onItemClicked(PopWindowItem popWindowItem, int position) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, popWindowItem, Conversions.intObject(position));
            UiHook uiHook = UiHook.aspectOf();
            // Slot order is fixed because ShareItemClickClosure.run casts index 0 to this
            // callback, 1 to the item, 2 to the boxed position and 3 to the join point.
            Object[] state =
                    {this, popWindowItem, Conversions.intObject(position), joinPoint};
            // The body runs only if the UiHook advice proceeds through the closure.
            uiHook.aroundJoinClickPoint(
                    new ShareItemClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Lets checked throwables from the advice escape unchanged even though onItemClicked
            // declares none.
            throw rethrow(thrown);
        }
    }

    public static final /* synthetic */ void onItemClickedBody(final ShareItemClickCallback shareItemClickCallback,
            final PopWindowItem popWindowItem, final int position, final JoinPoint joinPoint) {
        String shareType;
        // Only the invite-guest button maps to the guest share; any other item id falls back to
        // the audience share.
        if (popWindowItem.getId() == R.id.hwmconf_inmeeting_invite_guest_btn) {
            shareType = "SHARE_GUEST_CONF";
        } else {
            shareType = "SHARE_AUDIENCE_CONF";
        }

        shareItemClickCallback.presenter.onWebinarClickShareBtn(shareType, shareItemClickCallback.confInfo);
    }

    // Rethrows any throwable from the advice without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

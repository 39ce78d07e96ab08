/*
 * Handles a click on a subtitle-language popup item for a ConfSettingPresenter. onItemClicked does
 * not act directly: it packs itself, the item, the boxed position and a JoinPoint into a state
 * array and wraps that array in ConfSettingPresenter$10$OnItemClickedClosure. It then passes the
 * closure to UiHook's aroundJoinClickPoint advice, and the closure's run calls onItemClickedBody
 * with the same values. The body turns the item's name into a TargetLanguageType, stores it in the
 * SubtitlesManager singleton and shows the name on the settings view.
 */
package com.huawei.hwmconf.presentation.presenter;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack;
import com.huawei.hwmconf.presentation.view.component.subtitles.SubtitlesManager;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.TargetLanguageType;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ConfSettingPresenter$10 implements PopupWindowItemCallBack {
    /**
     * Static description of onItemClicked that every instance shares. ajc$preClinit fills it once,
     * from the static block, when the class is initialized.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;
    public final ConfSettingPresenter presenter;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("ConfSettingPresenter.java", ConfSettingPresenter$10.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClicked", "com.huawei.hwmconf.presentation.presenter.ConfSettingPresenter$10", "com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem:int", "popWindowItem:i", "", "void"), 893);
    }

    public ConfSettingPresenter$10(ConfSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClicked(PopWindowItem popWindowItem, int position) {
        try {
            // A fresh JoinPoint is made for each click, with this callback as both this and
            // target, and the item and boxed position as arguments.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, popWindowItem, Conversions.intObject(position));
            // Order matters: the closure's run reads slot 0 as this callback, 1 as the item, 2 as
            // the boxed position and 3 as the join point.
            Object[] state = {this, popWindowItem, Conversions.intObject(position), joinPoint};
            UiHook.aspectOf().aroundJoinClickPoint(new ConfSettingPresenter$10$OnItemClickedClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any throwable from the advice or the body, checked or not, leaves through rethrow
            // with its type unchanged.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked throwable from the advice without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final void onItemClickedBody(ConfSettingPresenter$10 callback, PopWindowItem popWindowItem, int position, JoinPoint joinPoint) {
        String itemName = popWindowItem.getItemName();
        // The item's name serves two purposes: it is the key for the language lookup and the text
        // later shown on the menu.
        TargetLanguageType targetLanguageTypeFromString = SubtitlesManager.getInstance().getTargetLanguageTypeFromString(itemName);
        // The same language is set as both the subtitles language and the target language, before
        // the view is touched.
        SubtitlesManager.getInstance().setSubtitlesLanguage(targetLanguageTypeFromString);
        SubtitlesManager.getInstance().setTargetLanguage(targetLanguageTypeFromString);
        // When the view is null, only the menu text update is skipped. The language is still
        // stored and the click is still reported.
        if (callback.presenter.mConfSettingView != null) {
            callback.presenter.mConfSettingView.setTextMenuRightText(R.id.hwmconf_confsetting_subtitles_language, itemName);
        }
        SubtitlesManager.getInstance().addUTUiUserClick(targetLanguageTypeFromString);
    }
}

package com.huawei.hwmconf.presentation.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmconf.presentation.view.ConfSettingView;
import com.huawei.hwmconf.sdk.model.device.RenderManager;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.VideoWndDisplayMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The picture ratio sheet of the conference settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfSettingPresenterTest {
    /**
     * Opens the ratio sheet three times, each time clicking an item through the callback the sheet
     * was given. The render mode and the right-hand menu texts are checked both before and after
     * the settings screen reapplies the stored ratio.
     */
    @Test
    public void theRatioPickedInTheSheetIsAppliedAndKeptForTheNextOpening() {
        List<Object> sheet = new ArrayList<>();
        List<Object> shown = new ArrayList<>();
        // The proxy records the third argument of each showBottomSheet call (the item callback)
        // and the second argument of each setTextMenuRightText call (the text shown). Everything
        // else returns null.
        ConfSettingView view = (ConfSettingView) Proxy.newProxyInstance(
            ConfSettingView.class.getClassLoader(), new Class<?>[] {ConfSettingView.class},
            (proxy, method, args) -> {
                if (method.getName().equals("showBottomSheet")) {
                    sheet.add(args[2]);
                } else if (method.getName().equals("setTextMenuRightText")) {
                    shown.add(args[1]);
                }
                return null;
            });
        ConfSettingPresenter presenter = new ConfSettingPresenter(view);
        Application app = RuntimeEnvironment.getApplication();
        try {
            // Picks run in order: original, adaptive, original. The last pick decides the stored
            // ratio.
            for (int item : new int[] {R.id.hwmconf_picture_ratio_original_size,
                    R.id.hwmconf_picture_ratio_adaptive_display, R.id.hwmconf_picture_ratio_original_size}) {
                presenter.handlePictureRatioTypeChange();
                // Only the id is set on the item, and the callback receives position 0 for every
                // pick.
                PopWindowItem picked = new PopWindowItem(app, "");
                picked.setId(item);
                ((PopupWindowItemCallBack) sheet.get(sheet.size() - 1)).onItemClicked(picked, 0);
            }
            // After the final original-size pick, RenderManager's remote mode is BLACK_BORDER.
            assertEquals(VideoWndDisplayMode.VIDEO_WND_DISPLAY_BLACK_BORDER,
                RenderManager.getIns().getRemoteRenderDisPlayMode());

            // the settings screen applies the stored ratio again each time it opens
            presenter.initPictureRatioMenuUI();
            // Runs what initPictureRatioMenuUI posted to the main looper before the presenter is
            // destroyed.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // In finally, so the presenter is released even when an assertion above fails.
            presenter.onDestroy();
        }
        // The mode is checked again after onDestroy. RenderManager is a singleton, so this value
        // also outlives the test.
        assertEquals(VideoWndDisplayMode.VIDEO_WND_DISPLAY_BLACK_BORDER,
            RenderManager.getIns().getRemoteRenderDisPlayMode());
        String original = app.getString(R.string.hwmconf_picture_ratio_original_size);
        String fit = app.getString(R.string.hwmconf_picture_ratio_adaptive_display);
        // Four texts are expected: one for each of the three picks, then a fourth from
        // initPictureRatioMenuUI showing the stored original-size ratio.
        assertEquals(List.of(original, fit, original, original), shown);
    }
}

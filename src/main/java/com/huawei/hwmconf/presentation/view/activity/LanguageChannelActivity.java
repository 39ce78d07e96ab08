/*
 * Lists the simultaneous-interpretation channels in a single-choice list driven by
 * LanguageChannelPresenter. The presenter listens to adapter selections and calls back through the
 * view methods to replace the list, mark the selected row, open a bottom sheet and recolor the
 * listen-mode tip. Resume, pause, stop and destroy are forwarded to the presenter, which is
 * dropped on destroy.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.hwmcommonui.ui.popup.navigation.NavigationBar;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowBuilder;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.adapter.SelectableItemAdapter;
import com.huawei.hwmconf.presentation.presenter.LanguageChannelPresenter;
import com.huawei.hwmconf.presentation.view.LanguageChannelView;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmsdk.R;

import java.util.List;

@CloudlinkRouter("cloudlink://hwmeeting/conf?action=languagechannel")
public class LanguageChannelActivity extends InMeetingBaseActivity implements LanguageChannelView {
    public static final String TAG = "LanguageChannelActivity";

    public RecyclerView languageChannelView;
    public SelectableItemAdapter adapter;
    public LanguageChannelPresenter languageChannelPresenter;
    public TextView listenTip;
    public TextView listenTipTitle;
    public TextView listenTipDesc;

    /**
     * Kept so destroy can dismiss the sheet that was shown last.
     */
    public PopupWindowBuilder popupWindowBuilder;

    @Override
    public int bindLayout() {
        return R.layout.hwmconf_activity_language_channel;
    }

    @Override
    public void initView() {
        LayoutUtil.setKeepScreenOn(this);
        languageChannelView = findViewById(R.id.language_channel_list);
        // Starts with no data; rows arrive later through updateLanguageList.
        adapter = new SelectableItemAdapter(this, null);
        languageChannelView.setAdapter(adapter);
        languageChannelView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        listenTip = findViewById(R.id.listen_origin_channel_tip);
        listenTipTitle = findViewById(R.id.hwmconf_language_simul_origin_text);
        listenTipDesc = findViewById(R.id.language_simul_origin_desc_text);
    }

    @Override
    public void initNavigation() {
        NavigationBar bar = this.initNavigationBar(Utils.getResContext().getString(R.string.hwmconf_Interpret), null);
        ConfUI.getInstance();
        ConfUI.getiThmeHandle().setThemeFont(bar.getBackTextView());
    }

    @Override
    public void setPresenter() {
        // The adapter must already exist, since it is created in initView, because the presenter
        // becomes its selection listener here.
        languageChannelPresenter = new LanguageChannelPresenter(this);
        adapter.setListener(languageChannelPresenter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null checks cover callbacks that arrive after destroy has cleared the presenter.
        if (languageChannelPresenter != null) {
            languageChannelPresenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (languageChannelPresenter != null) {
            languageChannelPresenter.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (languageChannelPresenter != null) {
            languageChannelPresenter.onStop();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Undoes the keep-screen-on set in initView.
        LayoutUtil.releaseScreenOn(this);
        if (languageChannelPresenter != null) {
            languageChannelPresenter.onDestroy();
            // Nulled so lifecycle callbacks after destroy reach no presenter.
            languageChannelPresenter = null;
        }
        if (popupWindowBuilder != null) {
            popupWindowBuilder.dismissPop();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void updateLanguageList(List<? extends SelectableItemAdapter.SelectableItemData> list) {
        // Posted to the UI thread so the presenter may call this from any thread; the adapter
        // check skips updates once the views are gone.
        runOnUiThread(() -> {
            if (adapter != null) {
                adapter.updateDataList(list);
            }
        });
    }

    @Override
    public void setSelectedLanguage(int position) {
        runOnUiThread(() -> {
            if (adapter != null) {
                adapter.setSelectedPosition(position);
            }
        });
    }

    @Override
    public void showBottomSheet(List<PopWindowItem> items, String headText, PopupWindowItemCallBack callBack) {
        // A full-screen popup with a header and a dimmed outside area; the builder is stored so
        // destroy can dismiss it.
        popupWindowBuilder = new PopupWindowBuilder(this).setItemList(items)
                .setPopupWindowItemCallBack(callBack)
                .setmWidth(LayoutParams.MATCH_PARENT)
                .setmHeight(LayoutParams.MATCH_PARENT)
                .setHasHeadLayout(true)
                .setHeadStr(headText)
                .setHasRootLayout(true)
                .setOutsideDark(true);

        // Anchored to the window's decor view so it shows at the bottom whatever view has focus.
        popupWindowBuilder.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void enableListenModelArea(boolean enable) {
        // When enabled, the tip and description use 999999 and the title 333333; when disabled,
        // each drops one shade lighter, to cccccc for the tip and description and 999999 for the
        // title.
        listenTip.setTextColor(getResources().getColor(enable ? R.color.hwmconf_color_999999: R.color.hwmconf_color_gray_cccccc));
        listenTipDesc.setTextColor(getResources().getColor(enable ? R.color.hwmconf_color_999999: R.color.hwmconf_color_gray_cccccc));
        listenTipTitle.setTextColor(getResources().getColor(enable ? R.color.hwmconf_color_gray_333333: R.color.hwmconf_color_999999));
    }

    @Override
    public void setListenModeText(String text) {
        listenTip.setText(text);
    }

}

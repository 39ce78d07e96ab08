/*
 * Declares the language channel screen: a listen-mode row that can be enabled, a selectable
 * language list with a chosen position, a bottom sheet and toasts, on top of InMeetingBaseView.
 */
package com.huawei.hwmconf.presentation.view;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack;
import com.huawei.hwmconf.presentation.adapter.SelectableItemAdapter;

import java.util.List;

public interface LanguageChannelView extends InMeetingBaseView {


    void enableListenModelArea(boolean enable);

    void setListenModeText(String text);

    /**
     * Three-argument bottom sheet with no cancel listener, unlike the ConfSettingView forms.
     */
    void showBottomSheet(List<PopWindowItem> popWindowItems, String title, PopupWindowItemCallBack callback);

    /**
     * The wildcard accepts a list of any SelectableItemData subtype.
     */
    void updateLanguageList(List<? extends SelectableItemAdapter.SelectableItemData> languageDataList);

    void setSelectedLanguage(int position);
    /**
     * Redeclares the inherited three-argument toast; the int arguments are matched by position.
     */
    @Override
    void showToast(String text, int position, int duration);
}

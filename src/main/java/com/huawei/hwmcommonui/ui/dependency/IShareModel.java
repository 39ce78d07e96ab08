package com.huawei.hwmcommonui.ui.dependency;

import android.content.Context;

/**
 * One way of sharing (chat app, mail, SMS, copy ...) as an entry of the share popup.
 */
public interface IShareModel {
    /**
     * @return the view id of the entry
     */
    int getPopupWinItemId();

    /**
     * @return the icon of the entry
     */
    int getPopupWinIconRes();

    /**
     * @return the string resource of the entry's name
     */
    int getPopupWinItemNameRes();

    /**
     * Shares when the entry is clicked.
     *
     * @param context the context the popup runs in
     */
    void handleShareAction(Context context);
}

/*
 * Style setters write only into mStyle, which is handed to the dialog when show() builds it. The
 * item list, the item callback and the message count are also pushed to a dialog that is already
 * open. mPopupDialog is the one dialog this layout owns: show() sets it and the dismiss listener
 * clears it. dismiss(), clear() and updatePortrait do nothing while it is null.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.popuplayout;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder of a {@link PopupDialog}: it collects the items, the style and the callbacks, and
 * show(gravity) creates the dialog from them (bottom sheet or right side panel). While the dialog
 * is showing, new items, the message count and the portrait go to it directly.
 */
public class PopupLayout {
    /**
     * Called once the dialog is gone.
     */
    public interface DismissListener {
        void onDismiss();
    }

    public final Context mContext;

    public final int themeResId;

    public List<PopWindowItem> itemList;

    public final PopupDialogStyle mStyle = new PopupDialogStyle();

    public PopupDialogItemCallBack popupDialogItemCallBack;

    public DismissListener dismissListener;

    /**
     * Group bounds used by markGroups; grouping happens only when both lists are set.
     */
    public List<Integer> showGroupCond;

    public List<Integer> shareGroupCond;

    /**
     * The dialog currently owned; it is null before the first show() and after that dialog is
     * dismissed.
     */
    public PopupDialog mPopupDialog;

    public PopupLayout(Context context, int themeResId, List<PopWindowItem> itemList) {
        this.mContext = context;
        this.themeResId = themeResId;
        this.itemList = itemList;
    }

    public PopupLayout setPopupDialogItemCallBack(PopupDialogItemCallBack callBack) {
        this.popupDialogItemCallBack = callBack;
        // An open dialog gets the new callback at once, so later clicks go to it.
        if (mPopupDialog != null) {
            mPopupDialog.setItemCallBack(callBack);
        }
        return this;
    }

    public PopupLayout setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public PopupLayout setItemList(List<PopWindowItem> itemList) {
        this.itemList = itemList;
        if (mPopupDialog != null) {
            mPopupDialog.setItemList(itemList);
        }
        return this;
    }

    /**
     * Marks the first item after the last item of each group as the start of a new group.
     */
    public PopupLayout setItemGroup(List<Integer> showGroupCond, List<Integer> shareGroupCond) {
        this.showGroupCond = showGroupCond;
        this.shareGroupCond = shareGroupCond;
        return this;
    }

    public PopupLayout setProfileItem(PopWindowItem profileItem) {
        mStyle.setProfileItem(profileItem);
        return this;
    }

    public PopupLayout setShowMask(boolean showMask) {
        mStyle.setShowMask(showMask);
        return this;
    }

    public PopupLayout setmWidth(int width) {
        mStyle.setmWidth(width);
        return this;
    }

    public PopupLayout setmHeight(int height) {
        mStyle.setmHeight(height);
        return this;
    }

    public PopupLayout setBackgroundRes(int backgroundRes) {
        mStyle.setBackgroundRes(backgroundRes);
        return this;
    }

    public PopupLayout setHasTitleLayout(boolean hasTitleLayout) {
        mStyle.setHasTitleLayout(hasTitleLayout);
        return this;
    }

    public PopupLayout setTitleText(String title) {
        mStyle.setTitleTextStr(title);
        return this;
    }

    public PopupLayout setHasFootLayout(boolean hasFootLayout) {
        mStyle.setHasFootLayout(hasFootLayout);
        return this;
    }

    public PopupLayout setFootText(String footText) {
        mStyle.setFootTextStr(footText);
        return this;
    }

    public PopupLayout setHasHeadLayout(boolean hasHeadLayout) {
        mStyle.setHasHeadLayout(hasHeadLayout);
        return this;
    }

    public PopupLayout setHasBottomLayout(boolean hasBottomLayout) {
        mStyle.setHasRootLayout(hasBottomLayout);
        return this;
    }

    public PopupLayout setEnableTouchEvent(boolean enableTouchEvent) {
        mStyle.setEnableTouchEvent(enableTouchEvent);
        return this;
    }

    /**
     * Shows the dialog at the gravity (Gravity.BOTTOM or Gravity.RIGHT). A dialog that is already
     * showing is kept and gets the current items.
     *
     * @return the dialog shown
     */
    public PopupDialog show(int gravity) {
        // A second show() while the dialog is open stacks no new dialog. The gravity argument is
        // ignored in that case and the groups are not marked again.
        if (mPopupDialog != null && mPopupDialog.isShowing()) {
            mPopupDialog.setItemList(itemList);
            return mPopupDialog;
        }
        // A null list shows an empty dialog rather than failing; the empty list is not stored back
        // into itemList.
        List<PopWindowItem> items = itemList == null ? new ArrayList<>() : itemList;
        markGroups(items);
        PopupDialog dialog = new PopupDialog(mContext, themeResId, items, mStyle);
        dialog.setWindowGravity(gravity);
        dialog.setItemCallBack(popupDialogItemCallBack);
        // The identity check keeps a late dismiss of an older dialog from clearing the reference
        // to a newer one. The dismiss listener still runs for each dismissed dialog.
        dialog.setOnDismissListener(d -> {
            if (mPopupDialog == d) {
                mPopupDialog = null;
            }
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        });
        mPopupDialog = dialog;
        dialog.show();
        return dialog;
    }

    public void dismiss() {
        if (mPopupDialog != null) {
            mPopupDialog.dismiss();
        }
    }

    /**
     * Closes the dialog without its hide animation.
     */
    public void clear() {
        if (mPopupDialog != null) {
            mPopupDialog.clear();
        }
    }

    public void setMessageNum(int messageNum) {
        // The count is kept in the style so that a dialog built later starts with it, and it is
        // also pushed to an open dialog.
        mStyle.setMessageNum(messageNum);
        if (mPopupDialog != null) {
            mPopupDialog.setMessageNum(messageNum);
        }
    }

    public void updatePortrait(Drawable portrait) {
        // The portrait is not kept anywhere. With no open dialog it is dropped, and a later show()
        // does not receive it.
        if (mPopupDialog != null) {
            mPopupDialog.updatePortrait(portrait);
        }
    }

    private void markGroups(List<PopWindowItem> items) {
        if (showGroupCond != null && shareGroupCond != null) {
            // The builder is used only for its grouping of these items; whatever it returns is not
            // kept.
            new PopupWindowBuilder(mContext).setItemList(items).setItemGroup(showGroupCond, shareGroupCond);
        }
    }
}

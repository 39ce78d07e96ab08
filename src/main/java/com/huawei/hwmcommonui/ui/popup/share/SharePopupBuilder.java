/*
 * Fluent wrapper around a SharePopupDialog created in the constructor. Most setters forward to
 * that dialog and return the builder for chaining. show applies window styling, loads the share
 * items and then shows the dialog, in that order, so configuration calls belong before it.
 */
package com.huawei.hwmcommonui.ui.popup.share;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.huawei.hwmcommonui.ui.dependency.IShareModel;
import com.huawei.hwmsdk.R;

import java.util.List;

public class SharePopupBuilder {
    public Context mContext;
    public SharePopupDialog sharePopup;

    public SharePopupBuilder(Context context) {
        mContext = context;
        sharePopup = new SharePopupDialog(mContext);
    }

    /**
     * Unlike the other setters, this one returns nothing, so it cannot be chained.
     */
    public void setSharePopupItemClickHook(SharePopupDialog.SharePopupItemClickHook sharePopupItemClickHook) {
        sharePopup.setSharePopupItemClickHook(sharePopupItemClickHook);
    }

    public SharePopupBuilder addShareItems(List<IShareModel> items) {
        sharePopup.addItems(items);
        return this;
    }

    public SharePopupBuilder setContactsShow(boolean isShow) {
        sharePopup.setContactsShow(isShow);
        return this;
    }

    public SharePopupBuilder setContactsOnClickListener(View.OnClickListener contactsOnClickListener) {
        sharePopup.setContactsOnClickListener(contactsOnClickListener);
        return this;
    }

    public SharePopupBuilder setLandscape(boolean isLandscape) {
        sharePopup.setLandscape(isLandscape);
        return this;
    }

    /**
     * Reads the window attributes, edits them and writes them back. The new dim value only takes
     * effect through setAttributes. A dimAmount of 0.3 darkens what lies behind the dialog to 30
     * percent.
     */
    public final void buildPopupDialog() {
        Window window = sharePopup.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = 0.3f;
        window.setAttributes(attributes);
        window.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.hwmconf_popdialog_background));

        // Zero decor padding lets the content reach the window edges set by the background
        // drawable.
        window.getDecorView().setPadding(0, 0, 0, 0);
    }

    /**
     * Items are loaded just before showing, so everything added through addShareItems is included.
     * The same dialog is returned for later control.
     */
    public SharePopupDialog show() {
        buildPopupDialog();
        sharePopup.loadShareItems();
        sharePopup.show();
        return sharePopup;
    }

    public void dismiss() {
        sharePopup.dismiss();
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        sharePopup.setOnDismissListener(onDismissListener);
    }

    public void clear() {
        // The null check covers sharePopup being replaced through its public field.
        if (sharePopup != null) {
            sharePopup.clear();
        }
    }
}

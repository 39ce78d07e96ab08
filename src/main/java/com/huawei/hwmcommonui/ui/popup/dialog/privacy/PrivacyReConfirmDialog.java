/*
 * Builds a dialog body that asks the user to reconsider refusing. Its message has a privacy phrase
 * and a service phrase that are blue, not underlined, and tappable. The constructor stores the
 * URLs and context, then init inflates the layout, styles the message, hides the inherited
 * container's current first child and inserts this layout ahead of it. Each tappable phrase opens
 * an in-app privacy page through Router, passing the matching URL and a localized page title.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.privacy;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialog;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmsdk.R;

public class PrivacyReConfirmDialog extends BaseDialog {
    public LinearLayout mDialogLayout;

    public TextView mTitle;

    public TextView mMessage;

    public String mPrivacyUrl;

    public String mServiceUrl;

    public String mPrivacyColorStr;

    public String mServiceColorStr;

    public String mMessageStr;

    public PrivacyReConfirmDialog(Context context, String serviceUrl, String privacyUrl) {
        super(context);
        // With cancelable false the back key does not close the dialog, so the user has to pick
        // one of the buttons.
        setCancelable(false);
        mServiceUrl = serviceUrl;
        mPrivacyUrl = privacyUrl;
        // mContext must be set before init, because initMessageStyle reads its resources for the
        // span colors.
        mContext = context;
        init();
    }

    private void init() {
        setContentView(mRootView);
        mDialogLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.hwmconf_comui_dialog_privacy_re_confirm,
                null);
        mTitle = mDialogLayout.findViewById(R.id.privacy_dialog_title);
        mMessage = mDialogLayout.findViewById(R.id.privacy_dialog_message);
        initMessageStyle();
        // The old first child is hidden rather than removed, so it stays in the hierarchy and
        // moves to index 1 when this layout is inserted at index 0.
        if (mDialogContainer.getChildCount() > 0) {
            mDialogContainer.getChildAt(0).setVisibility(View.GONE);
        }
        mDialogContainer.addView(mDialogLayout, 0);
    }

    /**
     * Each phrase is located with indexOf, so only its first occurrence in the message is styled.
     * For example, with the message "Read the Privacy Policy" and the phrase "Privacy Policy", the
     * span runs from 9 to 9 + 14 = 23.
     */
    public final void initMessageStyle() {
        mPrivacyColorStr = Utils.getResContext().getString(R.string.hwmconf_privacy_dialog_privacy_color);
        mServiceColorStr = Utils.getResContext().getString(R.string.hwmconf_privacy_dialog_service_color);
        mMessageStr = Utils.getResContext().getString(R.string.hwmconf_privacy_re_confirm_dialog_message);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(mMessageStr);
        ForegroundColorSpan privacyColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color
                .hwmconf_color_blue));
        ForegroundColorSpan serviceColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color
                .hwmconf_color_blue));

        // The color span and the click span for each phrase use the same start and end, so the
        // blue text and the tappable area match exactly.
        builder.setSpan(privacyColorSpan, mMessageStr.indexOf(mPrivacyColorStr), mMessageStr.indexOf(mPrivacyColorStr) +
                mPrivacyColorStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(serviceColorSpan, mMessageStr.indexOf(mServiceColorStr), mMessageStr.indexOf(mServiceColorStr)
                + mServiceColorStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Uri.encode escapes the URL and the title, so any '&' or '=' in them cannot split
                // the route's query string.
                Router.openUrl("cloudlink://hwmeeting/launcher?page=Privacy&requestUrl="
                        + Uri.encode(mPrivacyUrl) + "&pageTitle="
                        + Uri.encode(Utils.getResContext().getString(R.string.hwmconf_privacy_page_privacy_title)));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super is not called, so the link color is not applied and the
                // ForegroundColorSpan's blue stays, while the default underline is turned off.
                ds.setUnderlineText(false);
            }
        }, mMessageStr.indexOf(mPrivacyColorStr), mMessageStr.indexOf(mPrivacyColorStr) +
                mPrivacyColorStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Router.openUrl("cloudlink://hwmeeting/launcher?page=Privacy&requestUrl="
                        + Uri.encode(mServiceUrl) + "&pageTitle="
                        + Uri.encode(Utils.getResContext().getString(R.string.hwmconf_privacy_page_service_title)));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, mMessageStr.indexOf(mServiceColorStr), mMessageStr.indexOf(mServiceColorStr) +
                mServiceColorStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mMessage.setText(builder);
        // The transparent highlight hides the tap highlight drawn over a span. The movement method
        // set next is what makes the ClickableSpans respond to taps.
        mMessage.setHighlightColor(Color.TRANSPARENT);
        mMessage.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setTitleSize(int size) {
        mTitle.setTextSize(size);
    }

    @Override
    public void setTitleColor(int colorId) {
        // colorId is a resource id resolved through the context, not a packed color value.
        mTitle.setTextColor(mContext.getResources().getColor(colorId));
    }

    public void setTitleGravity(int gravity) {
        mTitle.setGravity(gravity);
    }
}

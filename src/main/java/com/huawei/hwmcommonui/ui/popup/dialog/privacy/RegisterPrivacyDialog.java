/*
 * Builds a non-cancelable dialog whose message names a service agreement and a privacy policy;
 * each is tinted blue and opens its URL when clicked. The constructor stores the two URLs and the
 * context, then inflates the privacy layout into the base dialog's container. initMessageStyle
 * formats the message, finds each link text with indexOf, and attaches the color and click spans.
 * setInternetConnectionBold then bolds one more phrase when the message contains it. The spans
 * read mServiceUrl and mPrivacyUrl from this dialog at click time.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.privacy;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialog;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmsdk.R;

public class RegisterPrivacyDialog extends BaseDialog {
    /**
     * The click spans read these URLs when clicked, so a later change here affects the page that
     * opens.
     */
    public String mServiceUrl;
    public String mPrivacyUrl;

    public String mPrivacyStr;
    public String mServiceStr;
    public String mPrivacyMessageStr;

    public LinearLayout mDialogLayout;
    public TextView mPrivacyMessage;

    public RegisterPrivacyDialog(Context context, String serviceUrl, String privacyUrl) {
        super(context);
        setCancelable(false);
        mServiceUrl = serviceUrl;
        mPrivacyUrl = privacyUrl;
        // Assigned before initPrivacyLayout runs because initMessageStyle reads its colors through
        // mContext.
        mContext = context;
        initPrivacyLayout();
    }

    private void initPrivacyLayout() {
        setContentView(mRootView);
        mDialogLayout = (LinearLayout) getLayoutInflater()
                .inflate(R.layout.hwmconf_comui_register_dialog_privacy, null);
        mPrivacyMessage = mDialogLayout.findViewById(R.id.register_privacy_dialog_message);

        initMessageStyle();

        // Hides the view that already sits first in the container, then inserts the privacy layout
        // at index 0 in its place.
        if(mDialogContainer.getChildCount() > 0){
            mDialogContainer.getChildAt(0).setVisibility(View.GONE);
        }

        mDialogContainer.addView(mDialogLayout,0);
    }

    public final void initMessageStyle(){
        mPrivacyStr = Utils.getResContext().getString(R.string.hwmconf_privacy);
        mServiceStr = Utils.getResContext().getString(R.string.hwmconf_agreement);

        mPrivacyMessageStr = String.format(Utils.getResContext().getString(R.string.hwmconf_need_agree_popup),
                mServiceStr,mPrivacyStr);
        SpannableStringBuilder builder = new SpannableStringBuilder();

        builder.append(mPrivacyMessageStr);
        ForegroundColorSpan privacyColor = new ForegroundColorSpan(
                mContext.getResources().getColor(R.color.hwmconf_color_blue));
        ForegroundColorSpan serviceColor = new ForegroundColorSpan(
                mContext.getResources().getColor(R.color.hwmconf_color_blue));
        // Each range covers the first occurrence of the link text, with the end exclusive. For
        // example, in "Read the Service Agreement and Privacy Policy" the privacy range is 31 to
        // 45 and the service range is 9 to 26. The formatted message must contain both texts,
        // because indexOf returns -1 when a text is missing.
        builder.setSpan(privacyColor, mPrivacyMessageStr.indexOf(mPrivacyStr),
                mPrivacyMessageStr.indexOf(mPrivacyStr) + mPrivacyStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(serviceColor, mPrivacyMessageStr.indexOf(mServiceStr),
                mPrivacyMessageStr.indexOf(mServiceStr) + mServiceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(
                new PrivacyClickableSpan(this), mPrivacyMessageStr.indexOf(mPrivacyStr),
                mPrivacyMessageStr.indexOf(mPrivacyStr) + mPrivacyStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(
                new ServiceClickableSpan(this), mPrivacyMessageStr.indexOf(mServiceStr),
                mPrivacyMessageStr.indexOf(mServiceStr) + mServiceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setInternetConnectionBold(builder);

        mPrivacyMessage.setText(builder);
        mPrivacyMessage.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明，否则会一直出现高亮
        // LinkMovementMethod sends touches on the text to the ClickableSpans; without it the links
        // do not respond.
        mPrivacyMessage.setMovementMethod(LinkMovementMethod.getInstance());
    }

    // 将恢复网络连接 部分 加粗变色显示
    public final void setInternetConnectionBold(SpannableStringBuilder ssbMessage){
        String boldText = Utils.getResContext().getString(R.string.hwmconf_sep_92);
        // The formatted message has the same characters as the builder, so an index found here is
        // valid in the builder as well.
        int strIndex = mPrivacyMessageStr.indexOf(boldText);
        if (strIndex < 0) {
            return;
        }
        int color = mContext.getResources().getColor(R.color.hwmconf_color_gray_333333);

        StyleSpan styleSpan = new StyleSpan(android.graphics.Typeface.BOLD);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        ssbMessage.setSpan(styleSpan, strIndex, strIndex + boldText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssbMessage.setSpan(colorSpan, strIndex, strIndex + boldText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }
}

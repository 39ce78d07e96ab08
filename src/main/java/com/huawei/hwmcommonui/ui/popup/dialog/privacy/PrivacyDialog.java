/*
 * A policy dialog that is not cancelable by default and places its own inflated layout at the top
 * of BaseDialog's container, hiding the child that was first there. The constructor stores the
 * sign-in flag and the two URLs, then initView builds the content. The first message varies with
 * isFirstSign. The second message gets blue clickable spans for the privacy and service phrases,
 * plus bold dark text on first sign. A separate update line gets a link only when the privacy API
 * returns a change URL. The setters change the title, and setFirstSign rebuilds both messages.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.privacy;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialog;
import com.huawei.hwmcommonui.ui.view.MaxHeightScrollView;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmsdk.R;

/**
 * 隐私政策弹窗
 */
public class PrivacyDialog extends BaseDialog {
    /**
     * Height cap in dp for the whole body; initView converts it to pixels and subtracts the title
     * height to get the scroll view's maximum.
     */
    private static final int DEFAULT_HEIGHT_LIMIT_DP = 342;
    /**
     * When true, the first-sign texts are used, the update-detail line is hidden and
     * setInternetConnectionBold applies its styling.
     */
    public boolean isFirstSign;
    /**
     * Read by the PrivacyDialog$2 span when it is clicked, not copied into it, so a later
     * assignment changes where the link leads.
     */
    public String serviceUrl;
    /**
     * Read by the PrivacyDialog$1 span when it is clicked, so a later assignment changes the
     * opened page.
     */
    public String privacyUrl;
    /**
     * These three are filled by initMessage2Style; setInternetConnectionBold searches message2Str,
     * so it must run after that assignment.
     */
    public String privacyColorStr;
    public String serviceColorStr;
    public String message2Str;
    public TextView mTitle;
    public LinearLayout mDialogLayout;
    public TextView mMessage1;
    public TextView mMessage2;
    public MaxHeightScrollView mScrollview;
    public TextView mPrivacyUpdateLink;

    public PrivacyDialog(Context context, boolean isFirstSign, String serviceUrl, String privacyUrl) {
        super(context);
        // Back press does not close the dialog unless PrivacyDialogBuilder.setCancelable later
        // turns it back on.
        setCancelable(false);
        this.isFirstSign = isFirstSign;
        this.serviceUrl = serviceUrl;
        this.privacyUrl = privacyUrl;
        // Assigned before initView because the style methods resolve colours through mContext.
        this.mContext = context;
        initView();
    }

    private void initView() {
        // BaseDialog's root view becomes the content first; the privacy layout is then inserted
        // into mDialogContainer rather than set as content.
        setContentView(mRootView);
        mDialogLayout = (LinearLayout) getLayoutInflater().inflate(
            R.layout.hwmconf_comui_dialog_privacy, null);
        mTitle = mDialogLayout.findViewById(R.id.privacy_dialog_title);
        mScrollview = mDialogLayout.findViewById(R.id.privacy_dialog_scrollview);
        mMessage1 = mDialogLayout.findViewById(R.id.privacy_dialog_message1);
        mMessage2 = mDialogLayout.findViewById(R.id.privacy_dialog_message2);
        mPrivacyUpdateLink = mDialogLayout.findViewById(R.id.privacy_dialog_update_detail);
        // initPrivacyUpdateLinkStyle runs later and can only hide this line further, never show it
        // again. setFirstSign does not revisit this visibility.
        if (isFirstSign) {
            // 首次登录隐藏
            mPrivacyUpdateLink.setVisibility(View.GONE);
        }
        mMessage1.setText(Utils.getResContext().getString((isFirstSign ?
            R.string.hwmconf_privacy_dialog_message1_first : R.string.hwmconf_privacy_dialog_message1)));
        initMessage2Style();
        initPrivacyUpdateLinkStyle();
        // The existing first child, if any, is hidden, and the privacy layout is then added at
        // index 0, so it appears first in the container.
        if (mDialogContainer.getChildCount() > 0) {
            mDialogContainer.getChildAt(0).setVisibility(View.GONE);
        }
        // 设置最大高度，减去标题栏高度
        mScrollview.setMaxHeight(DensityUtil.dp2px(DEFAULT_HEIGHT_LIMIT_DP) - mTitle.getLayoutParams().height);
        mDialogContainer.addView(mDialogLayout, 0);
    }

    // 初始化第二段文本样式
    public final void initMessage2Style() {
        // Each highlight phrase must occur inside message2Str, since indexOf returns -1 otherwise
        // and setSpan rejects a negative start. Only the first occurrence of each phrase is
        // styled.
        privacyColorStr = Utils.getResContext().getString(R.string.hwmconf_privacy_dialog_privacy_color);
        serviceColorStr = Utils.getResContext().getString(R.string.hwmconf_privacy_dialog_service_color);
        message2Str = Utils.getResContext().getString((isFirstSign ? R.string.hwmconf_sep_52 :
            R.string.hwmconf_privacy_dialog_message2));
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(message2Str);
        // Two separate colour span objects are needed because a span object holds only one range,
        // and setting the same one again would move it.
        ForegroundColorSpan privacyColor = new ForegroundColorSpan(mContext.getResources()
            .getColor(R.color.hwmconf_color_blue));
        ForegroundColorSpan serviceColor = new ForegroundColorSpan(mContext.getResources()
            .getColor(R.color.hwmconf_color_blue));
        style.setSpan(privacyColor, message2Str.indexOf(privacyColorStr),
            message2Str.indexOf(privacyColorStr) + privacyColorStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(serviceColor, message2Str.indexOf(serviceColorStr),
            message2Str.indexOf(serviceColorStr) + serviceColorStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The click spans cover exactly the colour span ranges and suppress their own link colour,
        // so the blue comes only from the colour spans.
        PrivacyDialog$1 privacyClick = new PrivacyDialog$1(this);
        PrivacyDialog$2 serviceClick = new PrivacyDialog$2(this);
        style.setSpan(privacyClick, message2Str.indexOf(privacyColorStr),
            message2Str.indexOf(privacyColorStr) + privacyColorStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(serviceClick, message2Str.indexOf(serviceColorStr),
            message2Str.indexOf(serviceColorStr) + serviceColorStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Runs after message2Str is assigned above, because it searches that string for the phrase
        // to bold.
        setInternetConnectionBold(style);
        mMessage2.setText(style);
        // The transparent highlight hides the tap flash. LinkMovementMethod is what routes touches
        // on the text to the spans' onClick methods.
        mMessage2.setHighlightColor(Color.TRANSPARENT);
        mMessage2.setMovementMethod(LinkMovementMethod.getInstance());
    }

    // 隐私更新详情文本设置样式
    public final void initPrivacyUpdateLinkStyle() {
        // A null or empty change URL hides the update line and leaves it unstyled. Otherwise the
        // URL is captured by the PrivacyDialog$3 span.
        String url = HWMBizSdk.getPrivacyApi().getPrivacyChangeUrl("");
        if (TextUtils.isEmpty(url)) {
            mPrivacyUpdateLink.setVisibility(View.GONE);
            return;
        }
        String termsText = Utils.getResContext().getString(R.string.hwmconf_private_change_detail);
        String privacyChangeLink = Utils.getResContext().getString(R.string.hwmconf_private_change_detail_link);
        // The link phrase must occur in termsText. For example, a 20-character text with an
        // 8-character phrase at index 12 gives start 12 and end 20.
        int start = termsText.indexOf(privacyChangeLink);
        int end = start + privacyChangeLink.length();

        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(termsText);
        ForegroundColorSpan termsColor = new ForegroundColorSpan(mContext.getResources()
            .getColor(R.color.hwmconf_color_blue));
        style.setSpan(termsColor, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        PrivacyDialog$3 termsServiceClick = new PrivacyDialog$3(this, url);
        style.setSpan(termsServiceClick, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPrivacyUpdateLink.setText(style);
        mPrivacyUpdateLink.setHighlightColor(Color.TRANSPARENT);
        mPrivacyUpdateLink.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * 设置标题字体大小
     *
     * @param size 字体大小
     */
    public void setTitleSize(int size) {
        mTitle.setTextSize(size);
    }

    @Override
    public void setTitleColor(int color) {
        // color is a colour resource id, not an ARGB value; it is resolved through mContext before
        // being applied.
        mTitle.setTextColor(mContext.getResources().getColor(color));
    }

    /**
     * 设置标题对齐方式
     *
     * @param gravity 对齐方式
     */
    public void setTitleGravity(int gravity) {
        mTitle.setGravity(gravity);
    }

    /**
     * 设置是否首次登录
     *
     * @param isFirstSign 是否首次登录
     */
    public void setFirstSign(boolean isFirstSign) {
        this.isFirstSign = isFirstSign;
        // Only message1 and message2 are rebuilt. The update line keeps whatever visibility
        // initView gave it.
        mMessage1.setText(Utils.getResContext().getString((this.isFirstSign ?
            R.string.hwmconf_privacy_dialog_message1_first : R.string.hwmconf_privacy_dialog_message1)));
        // Replaces message2's text and spans wholesale, so the bold styling is dropped or added to
        // match the new flag.
        initMessage2Style();
    }

    public final void setInternetConnectionBold(SpannableStringBuilder style) {
        // Only the first-sign text gets the bold network phrase.
        if (!isFirstSign) {
            return;
        }

        String internetConnection = Utils.getResContext().getString(R.string.hwmconf_sep_92);
        int startPos = message2Str.indexOf(internetConnection);
        // Unlike the link phrases, a missing phrase is tolerated here and simply leaves the text
        // unstyled.
        if (startPos < 0) {
            return;
        }
        int endPos = startPos + internetConnection.length();
        int color = mContext.getResources().getColor(R.color.hwmconf_color_gray_333333);
        // Bold and dark gray are applied to the same range, so the phrase stands out without
        // looking like the blue links.
        style.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(color), startPos, endPos,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }
}

/*
 * Builds the consent sentence that embeds the agreement and privacy labels, colours each label and
 * attaches a clickable span that opens its page. The result is built once into the static message
 * field when the class loads, and setMessage can replace it.
 */
package com.huawei.hwmconf.presentation.util;

import android.annotation.SuppressLint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmsdk.R;

public class PrivacyAndServiceHelper {

    /**
     * This is computed during class initialization, so the resource context from Utils must
     * already be usable when this class is first touched.
     */
    public static CharSequence message = getPrivacyAndServiceMessage();

    public static CharSequence getMessage() {
        return message;
    }

    public static void setMessage(CharSequence message) {
        PrivacyAndServiceHelper.message = message;
    }

    @SuppressLint("StringFormatInvalid")
    public static CharSequence getPrivacyAndServiceMessage() {
        String hwmconf_agreement = Utils.getResContext().getString(R.string.hwmconf_agreement);
        String hwmconf_privacy = Utils.getResContext().getString(R.string.hwmconf_privacy);
        // The format resource takes the agreement label first and the privacy label second.
        final String message = String.format(Utils.getResContext().getString(R.string.hwmconf_need_agree_confirm),
            hwmconf_agreement, hwmconf_privacy);
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder();
        ssBuilder.append(message);

        ForegroundColorSpan fSpanServiceAgreement = new ForegroundColorSpan(Utils.getApp().getResources().getColor(
            R.color.hwmconf_color_blue));
        ForegroundColorSpan fSpanPolicy = new ForegroundColorSpan(Utils.getApp().getResources()
            .getColor(R.color.hwmconf_color_blue));
        // indexOf finds only the first occurrence, and both labels must appear in the formatted
        // text, since a missing label gives a start of -1, which setSpan rejects. For example, a
        // label at index 10 with length 4 is spanned from 10 to 14.
        int endServiceAgreement = message.indexOf(hwmconf_agreement) + hwmconf_agreement.length();
        int endPolicy = message.indexOf(hwmconf_privacy) + hwmconf_privacy.length();

        ssBuilder.setSpan(fSpanServiceAgreement, message.indexOf(hwmconf_agreement), endServiceAgreement,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssBuilder.setSpan(fSpanPolicy, message.indexOf(hwmconf_privacy), endPolicy, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableAgreement = new PrivacyAndServiceHelper$1();
        ClickableSpan clickablePrivacy = new PrivacyAndServiceHelper$2();
        ssBuilder.setSpan(clickableAgreement, message.indexOf(hwmconf_agreement), endServiceAgreement,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssBuilder.setSpan(clickablePrivacy, message.indexOf(hwmconf_privacy), endPolicy, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssBuilder;
    }
}

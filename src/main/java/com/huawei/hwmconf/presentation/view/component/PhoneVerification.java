/*
 * Builds a phone-number entry form from one layout: a country code label, a phone number field, a
 * privacy-agreement check box and a Next button. init wires the views in order, and two text
 * watchers keep them consistent: the country code sets the field's maximum length, and each edit
 * of the number decides whether Next is enabled. Clicks on the country selector and on Next go
 * through UiHook to onClick_aroundBody0, which forwards them to the single Listener and lets Next
 * through only when the privacy box is checked. The host presets and reads values through the
 * getters and setters, which check for missing views first.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmcommonui.ui.view.ComponentHelper;
import com.huawei.hwmcommonui.ui.view.edittext.MultifunctionEditText;
import com.huawei.hwmconf.presentation.util.PrivacyAndServiceHelper;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.PhoneNumUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmsdk.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Phone number input with country code selection and privacy agreement check.
 */
public class PhoneVerification extends FrameLayout implements View.OnClickListener {
    /**
     * Static description of the onClick execution; it is built once in ajc$preClinit and passed to
     * Factory.makeJP on every click.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;

    /**
     * Receives country-code, focus and Next events; while it is null, clicks are dropped and focus
     * changes are not reported.
     */
    public Listener mListener;

    public MultifunctionEditText mPhoneNumberText;
    public ImageView mPhoneNumberUnderline;
    public CheckBox mPrivacyCheckBox;
    public LinearLayout mSelectCountryCode;
    public TextView mCountryCode;
    public View mCountryCodeSelect;
    public TextView mNextBtn;
    /**
     * Created first in init and returned by getComponentHelper; its title is always the empty
     * string.
     */
    public ComponentHelper componentHelper;

    static {
        // Runs in the static initializer so that ajc$tjp_0 is set before any instance can receive
        // a click.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("PhoneVerification.java", PhoneVerification.class);
        // Records the onClick signature: declaring class, one View parameter named view, and void
        // return.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.huawei.hwmconf.presentation.view.component.PhoneVerification", "android.view.View", "view",
                        "", "void"), 248);
    }

    /**
     * Each constructor calls the matching FrameLayout constructor and then init, so the form is
     * built the same way from code or from XML.
     */
    public PhoneVerification(@NonNull Context context) {
        super(context);
        init(context);
    }

    public PhoneVerification(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhoneVerification(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PhoneVerification(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public final void init(@NonNull Context context) {
        componentHelper = new ActualHelper(this);
        // Inflating with attachToRoot false and then calling addView attaches the content once;
        // the findViewById calls below run afterwards and search the inflated content.
        addView(LayoutInflater.from(context).inflate(R.layout.hwmconf_verify_phone_layout, this, false));
        mSelectCountryCode = (LinearLayout) findViewById(R.id.conf_select_country_code);
        // The selector only becomes clickable when the layout contains it.
        if (mSelectCountryCode != null) {
            mSelectCountryCode.setOnClickListener(this);
        }
        mCountryCode = (TextView) findViewById(R.id.conf_country_code);
        mCountryCodeSelect = findViewById(R.id.conf_number_select);

        if (mCountryCode != null) {
            // Handles code changes made after init. mPhoneNumberText is assigned later in init,
            // and nothing in init changes the code text, so the field is set by the time this
            // watcher runs.
            mCountryCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // A non-Chinese code allows up to 14 characters and a Chinese code allows 11.
                    // A number longer than 11 already in the field is cleared, because a new
                    // length filter only limits later input and does not trim existing text.
                    if (!StringUtil.isChineseCountryCode(editable.toString())) {
                        InputFilter[] inputFilters = {new InputFilter.LengthFilter(14)};
                        mPhoneNumberText.setFilters(inputFilters);
                    } else {
                        InputFilter[] inputFilters = {new InputFilter.LengthFilter(11)};
                        mPhoneNumberText.setFilters(inputFilters);
                        if (mPhoneNumberText.getText().toString().length() > 11) {
                            mPhoneNumberText.setText("");
                        }
                    }
                }
            });
        }

        mNextBtn = (TextView) findViewById(R.id.conf_btn_one);
        if (mNextBtn != null) {
            mNextBtn.setOnClickListener(this);
            // The button label is always set to the next string, whatever text the layout gives
            // it.
            mNextBtn.setText(R.string.hwmconf_next);
        }

        initPhoneNumberText();
        mPhoneNumberUnderline = (ImageView) findViewById(R.id.conf_include_phone_number_underline);

        mPrivacyCheckBox = findViewById(R.id.hwmconf_verify_phone_privacy_check);
        initPrivacyAndServiceMessage();
    }

    public final void initPhoneNumberText() {
        mPhoneNumberText = (MultifunctionEditText) findViewById(R.id.conf_phone_number);
        // Focus changes are forwarded with the field itself; nothing here changes the underline.
        mPhoneNumberText.setOnFocusChangeListener((v, hasFocus) -> {
            if (mListener != null) {
                mListener.onPhoneNumberTextFocusChangeListener(mPhoneNumberText, hasFocus);
            }
        });

        mPhoneNumberText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // With a Chinese code, Next is enabled only when the number passes both the
                // Chinese number check and PhoneNumUtil.checkFormat; each passing edit also logs a
                // phone_number_input event.
                if (StringUtil.isChinesePhoneNumber(mCountryCode.getText().toString(), editable.toString())
                    && PhoneNumUtil.checkFormat(editable.toString())) {
                    Foundation.getUTHandle().addUTUiUserClick("AnonymousJoinConf", "phone_number_input", null);
                    mNextBtn.setEnabled(true);
                } else {
                    mNextBtn.setEnabled(false);
                }

                // For any other code this block runs last and decides alone, overriding the first
                // check: 123456 enables Next and 12345 disables it.
                if (!StringUtil.isChineseCountryCode(mCountryCode.getText().toString())) {
                    if (editable.toString().length() >= 6) {
                        Foundation.getUTHandle().addUTUiUserClick("AnonymousJoinConf", "phone_number_input", null);
                        mNextBtn.setEnabled(true);
                    } else {
                        mNextBtn.setEnabled(false);
                    }
                }
            }
        });
    }

    public final void initPrivacyAndServiceMessage() {
        // The message contains links; LinkMovementMethod makes them tappable inside the check box,
        // and the transparent highlight hides the tap selection color.
        mPrivacyCheckBox.setText(PrivacyAndServiceHelper.getMessage());
        mPrivacyCheckBox.setHighlightColor(Color.TRANSPARENT);
        mPrivacyCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Swaps the underline image between the focused and unfocused color resources, loaded through
     * the application context; it does nothing if the layout has no underline.
     */
    public void setPhoneNumberUnderlineBackground(boolean isFocused) {
        if (mPhoneNumberUnderline != null) {
            if (isFocused) {
                mPhoneNumberUnderline.setImageDrawable(Utils.getApp().getDrawable(R.color.hwmconf_color_0d94ff));
            } else {
                mPhoneNumberUnderline.setImageDrawable(Utils.getApp().getDrawable(R.color.hwmconf_color_e9e9e9));
            }
        }
    }

    /**
     * Overrides the watcher's decision only until the next edit of the number, which recomputes
     * it.
     */
    public void setNextBtnEnable(boolean isEnable) {
        if (mNextBtn != null) {
            mNextBtn.setEnabled(isEnable);
        }
    }

    public String getCountryCode() {
        if (mCountryCode != null) {
            return mCountryCode.getText().toString();
        }
        return "";
    }

    /**
     * Null or empty input is ignored, so this cannot clear the code. A non-empty value runs the
     * country code watcher, which may change the length limit and clear the number.
     */
    public void setCountryCode(String countryCode) {
        if (!TextUtils.isEmpty(countryCode)) {
            if (mCountryCode != null) {
                mCountryCode.setText(countryCode);
            }
        }
    }

    /**
     * Applies a View visibility constant to the indicator next to the code, if the layout has one.
     */
    public void setCountryCodeSelectVisibility(int visibility) {
        if (mCountryCodeSelect != null) {
            mCountryCodeSelect.setVisibility(visibility);
        }
    }

    public String getPhoneNumber() {
        if (mPhoneNumberText != null) {
            return mPhoneNumberText.getText().toString();
        }
        return "";
    }

    /**
     * Null or empty input is ignored. Otherwise the new text runs the phone watcher, so Next is
     * re-evaluated for the current country code.
     */
    public void setPhoneNumber(String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            if (mPhoneNumberText != null) {
                mPhoneNumberText.setText(phoneNumber);
            }
        }
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    /**
     * Runs the real click handling; the join point is not read here. With no listener every click
     * is dropped. When the privacy box is unchecked, Next shows a centered tip instead, made by
     * filling the tip string with the privacy and agreement names and passed a duration argument
     * of 2000.
     */
    public static final void onClick_aroundBody0(PhoneVerification verification, View view, JoinPoint joinPoint) {
        int id = view.getId();
        Listener listener = verification.mListener;
        if (listener == null) {
            return;
        }
        if (id == R.id.conf_select_country_code) {
            listener.onClickSelectCountryCode();
        } else if (id == R.id.conf_btn_one) {
            if (!verification.mPrivacyCheckBox.isChecked()) {
                ToastBuilder.showToast(String.format(Utils.getResContext().getString(R.string.hwmconf_need_agree_tips),
                        Utils.getResContext().getString(R.string.hwmconf_privacy),
                        Utils.getResContext().getString(R.string.hwmconf_agreement)), 2000, Gravity.CENTER);
            } else {
                verification.mListener.onClickNextBtn();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The click is passed through UiHook's click advice, which then runs onClick_aroundBody0.
        try {
            // A new join point is built for each click from the static part, with this as both the
            // executing and the target object and view as the argument.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            UiHook hook = UiHook.aspectOf();
            // The array order matches the parameters of onClick_aroundBody0, which the closure
            // unpacks by position.
            Object[] args = {this, view, joinPoint};
            hook.aroundJoinClickPoint(new PhoneVerification$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable unwrapped, because the cast to T is erased and checked exceptions
     * escape unchanged. The declared return type only lets callers write throw; the method never
     * returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Implemented by the host; the focus callback receives the phone field itself.
     */
    public interface Listener {
        void onClickSelectCountryCode();
        void onPhoneNumberTextFocusChangeListener(EditText editText, boolean hasFocus);
        void onClickNextBtn();
    }

    /**
     * Helper bound to this view, reporting an empty title.
     */
    public class ActualHelper extends ComponentHelper {
        public ActualHelper(View contentView) {
            super(contentView);
        }

        @Override
        public String getTitle() {
            return "";
        }
    }

    public ComponentHelper getComponentHelper() {
        return componentHelper;
    }
}

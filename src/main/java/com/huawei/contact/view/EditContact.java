/*
 * Builds a contact form from a layout and talks to its screen through a Listener. Tapping the
 * country code asks the screen for the country code page, and the choice comes back through
 * setCountryCode. The chosen code and its country text live in fields rather than being read back
 * from the views, and they start as the China code and text. setContactParam fills the views from
 * an existing contact, splitting its mobile into code and number. The confirm button returns the
 * trimmed field texts as a ContactParam.
 */
package com.huawei.contact.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.contact.model.ContactDetailModel;
import com.huawei.contact.util.ContactUtil;
import com.huawei.hwmcommonui.ui.view.ComponentHelper;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmsdk.R;

/**
 * Form of a personal contact (name, country code and phone, email, company, department, job,
 * address), filled from the contact when editing. Its confirm button is enabled once a name and a
 * phone number are entered, and hands the form to the listener.
 */
public class EditContact extends FrameLayout {
    /**
     * What the form asks of its screen.
     */
    public interface Listener {
        void showCountryCodePage();

        void inputOk(ContactParam contactParam);
    }

    /**
     * The entered contact.
     */
    public static class ContactParam {
        private final String name;

        private final String countryCode;

        private final String countryStr;

        private final String phone;

        private final String email;

        private final String company;

        private final String department;

        private final String job;

        private final String address;

        /**
         * The values are stored as given; the texts EditContact passes are trimmed and are empty
         * for a blank field.
         */
        public ContactParam(String name, String countryCode, String countryStr, String phone, String email,
                String company, String department, String job, String address) {
            this.name = name;
            this.countryCode = countryCode;
            this.countryStr = countryStr;
            this.phone = phone;
            this.email = email;
            this.company = company;
            this.department = department;
            this.job = job;
            this.address = address;
        }

        public String getName() {
            return name;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getCountryStr() {
            return countryStr;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }

        public String getCompany() {
            return company;
        }

        public String getDepartment() {
            return department;
        }

        public String getJob() {
            return job;
        }

        public String getAddress() {
            return address;
        }
    }

    private final ComponentHelper componentHelper;

    private Listener listener;

    /**
     * Read each time the title is asked for, so setEditContact changes the title without
     * rebuilding the helper.
     */
    private boolean isEditContact;

    /**
     * Kept apart from countryCodeTv's text; getContactParam reads this field, not the view.
     */
    private String countryCode = ContactUtil.CHINA_COUNTRY_CODE;

    /**
     * Display text of the chosen country; init replaces this empty start with the China text.
     */
    private String countryStr = "";

    private EditText nameEt;

    private TextView countryCodeTv;

    private EditText phoneEt;

    private EditText emailEt;

    private EditText companyEt;

    private EditText departmentEt;

    private EditText jobEt;

    private EditText addressEt;

    private TextView okBtn;

    public EditContact(Context context) {
        this(context, null);
    }

    public EditContact(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getTitle checks isEditContact on every call, giving the edit title or the add title for
        // the current mode.
        componentHelper = new ComponentHelper(this) {
            @Override
            public String getTitle() {
                return Utils.getResContext().getString(isEditContact
                        ? R.string.hwmconf_contact_detail_edit : R.string.hwmconf_contact_add_new);
            }
        };
        init(context);
    }

    private void init(Context context) {
        // Inflated without attaching and then added, so the layout root becomes a child of this
        // FrameLayout.
        addView(LayoutInflater.from(context).inflate(R.layout.hwmconf_edit_contact_layout, this, false));
        nameEt = findViewById(R.id.edit_contact_name);
        countryCodeTv = findViewById(R.id.edit_contact_country_code);
        phoneEt = findViewById(R.id.edit_contact_phone);
        emailEt = findViewById(R.id.edit_contact_email);
        companyEt = findViewById(R.id.edit_contact_company);
        departmentEt = findViewById(R.id.edit_contact_department);
        jobEt = findViewById(R.id.edit_contact_job);
        addressEt = findViewById(R.id.edit_contact_address);
        okBtn = findViewById(R.id.edit_contact_ok);
        // The default country text goes with the default China code, so a form confirmed without
        // picking a country still carries a matching pair.
        countryStr = Utils.getResContext().getString(R.string.hwmconf_edit_contact_china);
        countryCodeTv.setText(countryCode);
        countryCodeTv.setOnClickListener(v -> {
            if (listener != null) {
                listener.showCountryCodePage();
            }
        });
        // One watcher serves both required fields; changes to the other fields do not touch the
        // button.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateOkBtn();
            }
        };
        nameEt.addTextChangedListener(watcher);
        phoneEt.addTextChangedListener(watcher);
        // The form is read at tap time, so the param carries the fields' current texts and the
        // last chosen country.
        okBtn.setOnClickListener(v -> {
            if (listener != null) {
                listener.inputOk(getContactParam());
            }
        });
        // Both fields start empty here, so the button starts disabled.
        updateOkBtn();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * @param editContact true to edit a contact, false to add one
     */
    public void setEditContact(boolean editContact) {
        isEditContact = editContact;
    }

    /**
     * Fills the form from the contact; a null contact leaves it empty.
     */
    public void setContactParam(ContactDetailModel contact) {
        if (contact == null) {
            return;
        }
        nameEt.setText(contact.getName());
        // splitCountryCodeAndNumber gives the code, the number and the country text at indexes 0,
        // 1 and 2; when no code is found, the number still fills the phone field and the current
        // code and text stay.
        String[] codeAndNumber = ContactUtil.splitCountryCodeAndNumber(contact.getMobile());
        if (!TextUtils.isEmpty(codeAndNumber[0])) {
            countryCode = codeAndNumber[0];
            countryStr = codeAndNumber[2];
            countryCodeTv.setText(countryCode);
        }
        // Setting the name and phone fires the watcher, so filling the form also updates the
        // confirm button.
        phoneEt.setText(codeAndNumber[1]);
        emailEt.setText(contact.getEmail());
        companyEt.setText(contact.getCorpName());
        departmentEt.setText(contact.getDeptName());
        jobEt.setText(contact.getTitle());
        addressEt.setText(contact.getAddress());
    }

    /**
     * @param code the country code chosen on the country code page, such as "+44"
     */
    public void setCountryCode(String code) {
        // An empty choice keeps the current code and country text.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        countryCode = code;
        // The country text is derived from the code alone by the same splitter, taken from its
        // third slot.
        countryStr = ContactUtil.splitCountryCodeAndNumber(code)[2];
        countryCodeTv.setText(code);
    }

    public ComponentHelper getComponentHelper() {
        return componentHelper;
    }

    private ContactParam getContactParam() {
        return new ContactParam(text(nameEt), countryCode, countryStr, text(phoneEt), text(emailEt),
                text(companyEt), text(departmentEt), text(jobEt), text(addressEt));
    }

    private void updateOkBtn() {
        // Enabled only when both trimmed texts are non-empty; a name made only of blanks counts as
        // empty.
        okBtn.setEnabled(!TextUtils.isEmpty(text(nameEt)) && !TextUtils.isEmpty(text(phoneEt)));
    }

    private static String text(TextView textView) {
        // Both getContactParam and updateOkBtn go through here, so leading and trailing blanks are
        // ignored everywhere; a null text reads as "".
        return textView.getText() == null ? "" : textView.getText().toString().trim();
    }
}

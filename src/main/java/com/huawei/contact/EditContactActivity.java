/*
 * Adds or edits one external contact. It reads a mode flag and an optional existing contact from
 * the intent, lets the EditContact form collect the fields, and swaps to a CountryCode picker on
 * the same screen when the form asks for one. On confirm, doOkLogic builds an
 * ExternalContactInfoModel and calls modify or add depending on isEditContact, observing the
 * result on the main thread. Success shows a toast, returns RESULT_OK, finishes and posts a reload
 * event; failure shows a toast and keeps the screen open. isCountryCodePage and isKeyBoardShow are
 * shared state that titleChange reads to pick which title view shows and its text.
 */
package com.huawei.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.cloudlink.tup.model.Sno;
import com.huawei.contact.model.ContactDetailModel;
import com.huawei.contact.util.ContactUtil;
import com.huawei.contact.view.EditContact;
import com.huawei.hwmbiz.contact.api.impl.ExternalContactInfoImpl;
import com.huawei.hwmbiz.contact.cache.model.ExternalContactInfoModel;
import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmcommonui.ui.view.ComponentUtil;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import com.huawei.hwmcommonui.utils.KeyboardListener;
import com.huawei.hwmconf.presentation.view.component.CountryCode;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;
import com.ralrerel.hcmobileframework.eventbus.SnoRequestEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑和添加联系人。
 */
@CloudlinkRouter(value = "cloudlink://hwmeeting/EditContactActivity")
public class EditContactActivity extends BaseActivity {
    public static final String TAG = EditContactActivity.class.getSimpleName();

    public ContactDetailModel contactDetailModel;

    /**
     * The field starts as true, but initParamsFromIntent overwrites it whenever an intent exists,
     * using false when the extra is absent.
     */
    public boolean isEditContact = true; // true 标识编辑联系人， false 标识 添加联系人

    public EditContact mEditContact;

    public CountryCode mCountryCodePage; // 国家码码选择页面

    public boolean isCountryCodePage; // 是否是国家码选择页面

    public ImageView backIv; // 返回

    public boolean isKeyBoardShow = false; // 键盘是否显示

    public TextView titleTv1; // 标题

    public TextView titleTv2;

    @Override
    public void initParamsFromIntent(Bundle bundle) {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        try {
            // A missing "isEditContact" extra yields false, so the screen runs in add mode.
            isEditContact = intent.getBooleanExtra("isEditContact", false);
            Serializable contact = intent.getSerializableExtra("contactDetail");
            if (contact == null) {
                return;
            }
            // Any other Serializable type is ignored, leaving contactDetailModel null, and
            // doOkLogic then sends no contact id.
            if (contact instanceof ContactDetailModel) {
                this.contactDetailModel = (ContactDetailModel) contact;
            }
        } catch (Exception e) {
            // A failure while reading extras is only logged; the screen continues with whatever
            // fields were already set.
            HCLog.e(TAG, e.toString());
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.hwmconf_edit_contact_activity;
    }

    @Override
    public void setPresenter() {

    }

    @Override
    public void initNavigation() {
        addEmptyNavigationBar();
        setNavigationBackgroundColor(R.color.hwmconf_white);
    }

    @Override
    public void initData() {
        // Receives null when no contact was supplied, as in add mode.
        mEditContact.setContactParam(contactDetailModel);
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden first; if the picker is showing, back returns to the form instead
        // of closing the screen.
        hideSoftInput();
        if (mEditContact == null) {
            return;
        }
        if (isCountryCodePage) {
            showCountryCodePage(false);
            return;
        }
        finish();
    }

    @Override
    public void initView() {
        mEditContact = findViewById(R.id.edit_contact);
        mCountryCodePage = findViewById(R.id.conf_country_code_page);
        backIv = findViewById(R.id.common_top_back);
        titleTv1 = findViewById(R.id.common_top_title1);
        titleTv2 = findViewById(R.id.common_top_title2);
        // The country list is requested while the views are set up, before the picker is ever
        // shown.
        mCountryCodePage.getCountryList();
        mEditContact.setEditContact(isEditContact);

        // Both title views start with the form title; titleChange later decides which one is
        // visible and may rewrite titleTv1.
        titleTv1.setText(mEditContact.getComponentHelper().getTitle());
        titleTv2.setText(mEditContact.getComponentHelper().getTitle());

        // Choosing a code fills it into the form and switches back to the form.
        mCountryCodePage.setListener(countryCode -> {
            mEditContact.setCountryCode(countryCode);
            showCountryCodePage(false);
        });

        // Tapping the title text behaves like the back arrow.
        titleTv1.setOnClickListener(view -> onBackPressed());
        backIv.setOnClickListener(view -> onBackPressed());



        mEditContact.setListener(new EditContact.Listener() {
            //显示国家码选择页面
            @Override
            public void showCountryCodePage() {
                hideSoftInput();
                EditContactActivity.this.showCountryCodePage(true);
            }

            //添加、编辑联系人
            @Override
            public void inputOk(EditContact.ContactParam contactParam) {
                if (contactParam == null) {
                    return;
                }
                hideSoftInput();
                // The loading indicator stays up until doOperateResult calls hideLoading in both
                // outcomes.
                showLoading(true);
                doOkLogic(contactParam);
            }
        });

        // Keyboard visibility changes which title view is shown, via titleChange.
        KeyboardListener.setListener(this, new KeyboardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                isKeyBoardShow = true;
                titleChange();
            }

            @Override
            public void keyBoardHide(int height) {
                isKeyBoardShow = false;
                titleChange();
            }
        });

    }

    public final void doOkLogic(EditContact.ContactParam contactParam) {
        if (contactParam == null) {
            return;
        }

        ExternalContactInfoModel contactInfoModel = new ExternalContactInfoModel();
        contactInfoModel.setAddress(contactParam.getAddress());
        contactInfoModel.setCorpName(contactParam.getCompany());
        contactInfoModel.setCountry(contactParam.getCountryStr());
        // The country code and the number are joined with no separator into one phone string.
        contactInfoModel.setPhone(contactParam.getCountryCode() + contactParam.getPhone()); // 固定加上区号
        contactInfoModel.setType("PERSONAL");
        contactInfoModel.setDeptName(contactParam.getDepartment());
        contactInfoModel.setEmail(contactParam.getEmail());
        contactInfoModel.setExternalContact(true);
        // The id is set only when an existing contact was passed in; without one, the model
        // carries no id.
        if (contactDetailModel != null) {
            contactInfoModel.setId(contactDetailModel.getContactId());
        }
        contactInfoModel.setName(contactParam.getName());
        contactInfoModel.setPosition(contactParam.getJob());

        // The mode flag picks modify or add; both branches handle results in the same way,
        // differing only in toast texts.
        if (isEditContact) {
            ExternalContactInfoImpl.getInstance(getApplication())
                    .modifyExternalContact(contactInfoModel)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aBoolean -> {
                        ContactUtil.showToast(
                                Utils.getResContext().getString(R.string.hwmconf_edit_contact_success_tips), this);
                        doOperateResult(true);
                    }, throwable -> {
                        // A rate-limit (HTTP 429) error gets the shared too-many-requests toast
                        // instead of the operation-specific failure text.
                        if (ServerException.isHttpError429(throwable)) {
                            ToastBuilder.getInstance().toast429();
                        } else {
                            ContactUtil.showToast(
                                    Utils.getResContext().getString(R.string.hwmconf_edit_contact_fail_tips), this);
                        }
                        doOperateResult(false);
                    });
        } else {
            ExternalContactInfoImpl.getInstance(getApplication())
                    .addExternalContact(contactInfoModel)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aBoolean -> {
                        ContactUtil.showToast(
                                Utils.getResContext().getString(R.string
                                        .hwmconf_add_contact_success_tips), this);

                        doOperateResult(true);
                    }, throwable -> {
                        if (ServerException.isHttpError429(throwable)) {
                            ToastBuilder.getInstance().toast429();
                        } else {
                            ContactUtil.showToast(
                                    Utils.getResContext().getString(R.string
                                            .hwmconf_add_contact_fail_tips), this);
                        }
                        doOperateResult(false);
                    });
        }
    }

    // 标题变化： 添加联系人/编辑联系人 <——> 国家码选择
    public final void titleChange() {
        // The title text follows whichever page is in front: the picker's title while it shows,
        // otherwise the form's.
        titleTv1.setText((isCountryCodePage ? mCountryCodePage.getComponentHelper()
                : mEditContact.getComponentHelper()).getTitle());

        // Exactly one title view is visible at a time: titleTv1 while the keyboard is up or the
        // picker shows, titleTv2 otherwise.
        titleTv1.setVisibility((isKeyBoardShow || isCountryCodePage) ? View.VISIBLE : View.GONE);
        titleTv2.setVisibility((isKeyBoardShow || isCountryCodePage) ? View.GONE : View.VISIBLE);
    }

    public final void reloadContactList() {
        HCLog.i(TAG, "reloadContactList ");
        // Posts a reload request carrying a newly built sequence number and no payload, so
        // subscribers can refresh the contact list.
        EventBus.getDefault().post(new SnoRequestEvent("reloadContactList", Sno.buildSno(), null));
    }

    // 显示国家码选择页面
    public final void showCountryCodePage(boolean show) {
        // The outgoing page is hidden and the incoming one shown; the flag is set before
        // titleChange because titleChange reads it.
        ComponentUtil.setComponentVisibility(this,
                show ? mEditContact.getComponentHelper() : mCountryCodePage.getComponentHelper(), View.GONE);
        ComponentUtil.setComponentVisibility(this,
                show ? mCountryCodePage.getComponentHelper() : mEditContact.getComponentHelper(), View.VISIBLE);
        isCountryCodePage = show;
        titleChange();
    }

    // 处理结果
    public final void doOperateResult(boolean result) {
        hideSoftInput();
        // On failure the screen stays open with the entered data so the user can retry; only the
        // keyboard and loading indicator are cleared.
        if (result) {
            setResult(RESULT_OK, new Intent());
            finish();
            // The reload event is posted after finish is called; finish does not stop this method,
            // so the post still runs.
            reloadContactList();
        }
        hideLoading();
    }
}

/*
 * Shows one contact's details on a scrolling page and lets the user call them, start a
 * point-to-point conference, join their personal meeting, favourite or unfavourite them, or edit
 * and delete an external contact. The contact arrives as a serializable intent extra. refreshData
 * then reloads it from the local corporate-contact database, or downloads it when that query
 * fails. After that, initViewData, initAvatar and setSureBtnResAndId redraw the page.
 * mContactDetailModel and the flags isExternalContact, isFavorites, isMyself and isHardTerminal
 * are shared state that the async callbacks replace on the main thread and that every click
 * handler reads. EventBus registration happens in initData only when a model exists, and destroy
 * unregisters it.
 */
package com.huawei.contact;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.cloudlink.tup.model.Sno;
import com.huawei.contact.model.ContactDetailModel;
import com.huawei.contact.presenter.ContactDetailJoinConfPresenter;
import com.huawei.contact.presenter.ContactDetailSureBtnRes;
import com.huawei.contact.presenter.ExternalContactType;
import com.huawei.contact.util.ConfMobileVisibilityTransHelper;
import com.huawei.contact.util.ContactUtil;
import com.huawei.contact.view.ContactDetailJoinConfView;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.contact.api.impl.CorporateContactInfoImpl;
import com.huawei.hwmbiz.contact.api.impl.ExternalContactInfoImpl;
import com.huawei.hwmbiz.contact.cache.MyInfoCache;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.db.impl.CorporateContactInfoDBImpl;
import com.huawei.hwmbiz.eventbus.HeadPortraitUpdatePath;
import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmbiz.util.ErrorMsgHelper;
import com.huawei.hwmcommonui.ui.drawable.CircleHeaderDefaultDrawable;
import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialogBuilder;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.navigation.NavigationBar;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowBuilder;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowViewCallBack;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmcommonui.ui.view.GradationLayout;
import com.huawei.hwmcommonui.ui.view.MScrollView;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import com.huawei.hwmcommonui.utils.colorpick.ColorPicker;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.eventbus.JoinConfFailedState;
import com.huawei.hwmconf.presentation.model.HeadPortraitDownloadType;
import com.huawei.hwmconf.presentation.model.NumberHideType;
import com.huawei.hwmconf.presentation.util.DialogUtil;
import com.huawei.hwmconf.presentation.util.HeadPortraitUtil;
import com.huawei.hwmconf.sdk.dao.model.ConfInfoDaoModel;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.PhoneNumUtil;
import com.huawei.hwmfoundation.utils.SecurityUtils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.SDKERR;
import com.ralrerel.hcmobileframework.eventbus.SnoRequestEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CloudlinkRouter(value = "cloudlink://hwmeeting/ContactDetailActivity")
public class ContactDetailActivity extends BaseActivity implements View.OnClickListener,
    ContactDetailJoinConfView {
    /**
     * Log tag for every HCLog call in this class, including the static click body, which has no
     * instance to ask.
     */
    public static final String TAG = ContactDetailActivity.class.getSimpleName();

    /**
     * Request code used by doEditExternalContact. onActivityResult finishes this page on RESULT_OK
     * without checking the request code, so the code matters only to the launcher.
     */
    public static final int EDIT_CONTACT_REQUESTCODE = 100;

    // 是否为外部联系人
    public boolean isExternalContact = false;

    // 是否收藏联系人
    public boolean isFavorites = false;

    // 是否是自己
    public boolean isMyself = false;

    /**
     * Copied from the model in initViewData. When true, initAvatar draws a "-" placeholder and
     * relabels the SIP number row, and doShowMyInfo skips the self check.
     */
    public boolean isHardTerminal = false;

    /**
     * The contact on display. It is null until initParamsFromIntent succeeds, and each successful
     * lookup in refreshData replaces it with a new model built from the stored or downloaded JSON.
     * Almost every method logs and returns early while it is null.
     */
    public ContactDetailModel mContactDetailModel;

    /**
     * Anchor view handed to ContactUtil.doMobileClicked when the call-method popup is shown.
     */
    public View mContactDetailRootView;

    /**
     * External-contact label row and its divider. They are made visible only when
     * isExternalContact is true.
     */
    public View mContactDetailExternalLayout;

    public TextView mContactDetailExternal;

    public View mContactDetailExternalDivider;

    /**
     * Header whose gradient start colour follows the avatar: the theme colour picked from a real
     * photo, or the placeholder drawable's header colour.
     */
    public GradationLayout mContactDetailHeadLayout;

    /**
     * initAvatar draws a placeholder only while this has no drawable, so a photo already set
     * survives a later refresh.
     */
    public ImageView mContactDetailAvatar;

    /**
     * Its alpha is driven by scrolling, and calculatePosition reads it back to decide when the
     * navigation bar shows the name.
     */
    public TextView mContactDetailName;

    /**
     * Each row layout below is revealed by setViewText once it has a real value. No code here
     * hides a row again.
     */
    public View mContactDetailSipNumberLayout;

    /**
     * Replaced with the hard-terminal label by initAvatar when the contact is a hard terminal.
     */
    public TextView mContactDetailSipNumberTitle;

    public TextView mContactDetailSipNumber;

    /**
     * Audio and video buttons for the SIP number. Their ids are routed in onClick_aroundBody0
     * together with the P2P conference buttons.
     */
    public View mContactDetailSipNumberAudio;

    public View mContactDetailSipNumberVideo;

    public View mContactDetailMobileLayout;

    public TextView mContactDetailMobile;

    /**
     * Opens the call-method popup through doMobileClicked, rather than dialling directly.
     */
    public View mContactDetailMobileAudio;

    public View mContactDetailPersonalConfIdLayout;

    public TextView mContactDetailPersonalConfId;

    /**
     * Hidden in initView, so in practice only the video button joins the personal meeting,
     * although both have listeners.
     */
    public View mContactDetailPersonalConfIdAudio;

    public View mContactDetailPersonalConfIdVideo;

    public View mContactDetailEmailLayout;

    public TextView mContactDetailEmail;

    public View mContactDetailAddressLayout;

    public TextView mContactDetailAddress;

    /**
     * Shown by doShowDivider only when there is organisation information and also some contact or
     * meeting information to separate it from.
     */
    public View mContactDetailCorpDivider;

    public View mContactDetailCorpLayout;

    public TextView mContactDetailCorp;

    public View mContactDetailDeptLayout;

    public TextView mContactDetailDept;

    public View mContactDetailJobLayout;

    public TextView mContactDetailJob;

    // p2p会议布局相关变量
    public View mContactStartP2PConfLayout;

    /**
     * Accepts either a ContactDetailModel or a CorporateContactInfoModel under the "contactDetail"
     * key, and converts the latter with ContactUtil. A missing intent or extra leaves the model
     * null.
     */
    @Override
    public void initParamsFromIntent(Bundle mBundle) {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // Any exception while reading or converting the extra is logged rather than thrown.
        // initData then finds the model still unset and stops.
        try {
            Serializable callDetailModel = intent.getSerializableExtra("contactDetail");
            if (callDetailModel == null) {
                return;
            }
            if (callDetailModel instanceof ContactDetailModel) {
                mContactDetailModel = (ContactDetailModel) callDetailModel;
            } else if (callDetailModel instanceof CorporateContactInfoModel) {
                CorporateContactInfoModel corpContact = (CorporateContactInfoModel) callDetailModel;
                mContactDetailModel = ContactUtil.transCorpContactInfoToDetailModel(corpContact);
            }
            // Set here, before refreshData runs, because refreshData picks its lookup path from
            // this flag.
            isExternalContact = mContactDetailModel.isExternalContact();
        } catch (Exception exception) {
            HCLog.e(TAG, exception.toString());
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.hwmconf_activity_contact_detail_layout;
    }

    /**
     * Looks up every view once and wires the call and join buttons to this activity. Text and row
     * visibility are filled in later by initViewData.
     */
    @Override
    public void initView() {
        mContactDetailRootView = findViewById(R.id.hwmconf_contact_detail_container);

        mContactDetailExternalLayout = findViewById(R.id.hwmconf_contact_detail_external_layout);
        mContactDetailExternal = findViewById(R.id.hwmconf_contact_detail_external);
        mContactDetailExternalDivider = findViewById(R.id.hwmconf_contact_detail_external_divider);

        MScrollView scrollView = findViewById(R.id.hwmconf_contact_detail_scroll);
        // Each scroll step recomputes the fade of the name and avatar and the navigation bar
        // title.
        scrollView.setOnScrollListener((scrollX, scrollY, oldScrollX, oldScrollY) -> calculatePosition());

        mContactDetailHeadLayout = findViewById(R.id.hwmconf_contact_detail_head_layout);
        mContactDetailAvatar = findViewById(R.id.hwmconf_contact_detail_head_avatar);
        mContactDetailName = findViewById(R.id.hwmconf_contact_detail_head_name);

        // Stays in whatever state the layout gives it until initP2PConfLayout makes it visible.
        mContactStartP2PConfLayout = findViewById(R.id.hwmconf_p2p_conf_start_conf_container);

        mContactDetailSipNumberLayout = findViewById(R.id.hwmconf_contact_detail_sip_number_layout);
        mContactDetailSipNumberTitle = findViewById(R.id.hwmconf_contact_detail_sip_number_title);
        mContactDetailSipNumber = findViewById(R.id.hwmconf_contact_detail_sip_number);
        mContactDetailSipNumberAudio = findViewById(R.id.hwmconf_contact_detail_sip_number_audio);
        mContactDetailSipNumberVideo = findViewById(R.id.hwmconf_contact_detail_sip_number_video);
        initOnclickListener(mContactDetailSipNumberAudio);
        initOnclickListener(mContactDetailSipNumberVideo);

        mContactDetailPersonalConfIdLayout = findViewById(R.id.hwmconf_contact_detail_personal_confid_layout);
        mContactDetailPersonalConfId = findViewById(R.id.hwmconf_contact_detail_personal_confid);
        mContactDetailPersonalConfIdAudio = findViewById(R.id.hwmconf_contact_detail_personal_confid_audio);
        // Hidden before its listener is attached, so the listener is wired but the button is not
        // on screen.
        ContactUtil.setViewVisibility(mContactDetailPersonalConfIdAudio, View.GONE);
        mContactDetailPersonalConfIdVideo = findViewById(R.id.hwmconf_contact_detail_personal_confid_video);
        initOnclickListener(mContactDetailPersonalConfIdAudio);
        initOnclickListener(mContactDetailPersonalConfIdVideo);

        mContactDetailMobileLayout = findViewById(R.id.hwmconf_contact_detail_mobile_layout);
        mContactDetailMobile = findViewById(R.id.hwmconf_contact_detail_mobile);
        mContactDetailMobileAudio = findViewById(R.id.hwmconf_contact_detail_mobile_audio);
        initOnclickListener(mContactDetailMobileAudio);

        mContactDetailEmailLayout = findViewById(R.id.hwmconf_contact_detail_email_layout);
        mContactDetailEmail = findViewById(R.id.hwmconf_contact_detail_email);

        mContactDetailAddressLayout = findViewById(R.id.hwmconf_contact_detail_address_layout);
        mContactDetailAddress = findViewById(R.id.hwmconf_contact_detail_address);

        mContactDetailCorpDivider = findViewById(R.id.hwmconf_contact_detail_corp_divider);
        mContactDetailCorpLayout = findViewById(R.id.hwmconf_contact_detail_corp_layout);
        mContactDetailCorp = findViewById(R.id.hwmconf_contact_detail_corp);

        mContactDetailDeptLayout = findViewById(R.id.hwmconf_contact_detail_dept_layout);
        mContactDetailDept = findViewById(R.id.hwmconf_contact_detail_dept);

        mContactDetailJobLayout = findViewById(R.id.hwmconf_contact_detail_job_layout);
        mContactDetailJob = findViewById(R.id.hwmconf_contact_detail_job);
    }

    /**
     * Gives the navigation bar an empty title and sure text and a transparent background, so the
     * header gradient shows behind it.
     */
    @Override
    public void initNavigation() {
        initNavigationBar("", "");
        // navigationBar comes from BaseActivity and may be null, in which case the margin
        // adjustment is skipped as well.
        if (navigationBar != null) {
            setNavigationBackgroundColor(R.color.hwmconf_transparent);
            // 获取顶层布局
            ViewGroup contentFrameLayout = getWindow().getDecorView().findViewById(android.R.id.content);
            // 获取导航栏所在布局信息
            ViewGroup.MarginLayoutParams marginLayoutParams =
                (ViewGroup.MarginLayoutParams) contentFrameLayout.getChildAt(0).getLayoutParams();
            // 设置顶边距
            marginLayoutParams.setMargins(0, 0, 0, 0);
            // 更新设置的边距
            contentFrameLayout.getChildAt(0).setLayoutParams(marginLayoutParams);
        }
    }

    /**
     * Created in setPresenter. initData reads the intent through it, and joinConf uses it to join
     * a meeting by id.
     */
    public ContactDetailJoinConfPresenter confDetailJoinconfPresenter;

    /**
     * The presenter reads the intent first. The page is loaded and EventBus registered only when
     * initParamsFromIntent produced a model.
     */
    @Override
    public void initData() {
        if (confDetailJoinconfPresenter != null) {
            confDetailJoinconfPresenter.initDataWithIntent(getIntent());
        }
        if (mContactDetailModel == null) {
            HCLog.e(TAG, "contact detail model is null!");
            return;
        }
        refreshData();
        // Registration enables subscriberUpdateHeadPortrait and subscribeConfEndEvent, both
        // delivered on the main thread.
        EventBus.getDefault().register(this);
    }

    /**
     * Fills the views from the current model and refreshes isExternalContact and isHardTerminal
     * from it. It runs again after every successful refresh, so it only ever adds text and reveals
     * rows.
     */
    public final void initViewData() {
        if (mContactDetailModel == null) {
            HCLog.e(TAG, "contact detail model is null!");
            return;
        }
        isExternalContact = mContactDetailModel.isExternalContact();
        isHardTerminal = mContactDetailModel.isHardTerminal();

        // The name view is passed as its own layout, since it has no separate row to reveal.
        setViewText(mContactDetailName, mContactDetailName, mContactDetailModel.getName());

        // P2P conference buttons take precedence over the basic-call SIP row. When both features
        // are off, neither is shown.
        if (ContactUtil.isEnableStartP2PConf()) {
            // p2p会议布局
            HCLog.i(TAG, "P2P conf is enabled.");
            initP2PConfLayout();
        } else if (ContactUtil.isEnableBasicCall()) {
            // sip号互呼布局
            HCLog.i(TAG, "Basic call is enabled.");
            setViewText(mContactDetailSipNumber, mContactDetailSipNumberLayout, mContactDetailModel.getBindNumber());
        } else {
            //p2p会议异常，不显示任何布局
            HCLog.w(TAG, "P2P conf and basic call are both disabled.");
        }

        // The model can carry the literal text "null" for a missing meeting id. This check skips
        // formatting it, which setViewText alone would not prevent.
        if (!"null".equals(mContactDetailModel.getVmrId())) {
            setViewText(mContactDetailPersonalConfId, mContactDetailPersonalConfIdLayout,
                    StringUtil.formatConfId(mContactDetailModel.getVmrId()));
        }

        setViewText(mContactDetailEmail, mContactDetailEmailLayout, mContactDetailModel.getEmail());
        setViewText(mContactDetailAddress, mContactDetailAddressLayout, mContactDetailModel.getAddress());
        setViewText(mContactDetailCorp, mContactDetailCorpLayout, mContactDetailModel.getCorpName());
        setViewText(mContactDetailJob, mContactDetailJobLayout, mContactDetailModel.getTitle());


        // Outside the China site, only the English department is shown and the mobile row is never
        // filled. On the China site, the user's own number is shown unmasked, HIDE_ALL shows no
        // mobile row, and formatPhoneNumber's last argument is true only for HIDE_MIDDLE.
        if (!HWMBizSdk.getPublicConfigApi().isChinaSite()) {
            setViewText(mContactDetailDept, mContactDetailDeptLayout, mContactDetailModel.getDeptNameEn());
        } else {
            if (isMyself) {
                setViewText(mContactDetailMobile, mContactDetailMobileLayout,
                        PhoneNumUtil.formatPhoneNumber(this, mContactDetailModel.getMobile(), false));
            } else if (mContactDetailModel.getHideType() != NumberHideType.HIDE_ALL.getValue()) {
                setViewText(mContactDetailMobile, mContactDetailMobileLayout,
                        PhoneNumUtil.formatPhoneNumber(this, mContactDetailModel.getMobile(),
                                mContactDetailModel.getHideType() == NumberHideType.HIDE_MIDDLE.getValue()));
            }
            setViewText(mContactDetailDept, mContactDetailDeptLayout, mContactDetailModel.getDeptName());
        }


        // The external label is shown for every external contact, but its text is replaced only
        // for the enterprise external type.
        if (isExternalContact) {
            ContactUtil.setViewVisibility(mContactDetailExternalLayout, View.VISIBLE);
            ContactUtil.setViewVisibility(mContactDetailExternalDivider, View.VISIBLE);
            if (ExternalContactType.EXTERNAL_CONTACT_TYPE_ENTERPRISE.getType().equals(mContactDetailModel.getExternalType())) {
                mContactDetailExternal.setText(Utils.getResContext().getString(R.string.hwmconf_contact_detail_external));
            }
        }
        // The argument is true off the China site, which makes doShowDivider check the English
        // department name.
        doShowDivider(!HWMBizSdk.getPublicConfigApi().isChinaSite());
    }

    /**
     * Reveals the P2P block and wires its audio and video buttons. Their ids share click branches
     * with the SIP number buttons.
     */
    public final void initP2PConfLayout() {
        // 显示P2P会议布局
        mContactStartP2PConfLayout.setVisibility(View.VISIBLE);
        // 语音P2P会议按钮设置监听
        initOnclickListener(mContactStartP2PConfLayout.findViewById(R.id.hwmconf_contact_detail_p2p_start_conf_audio));
        // 视频P2P会议按钮设置监听
        initOnclickListener(mContactStartP2PConfLayout.findViewById(R.id.hwmconf_contact_detail_p2p_start_conf_video));
    }

    /**
     * Chooses the navigation bar's right icon and view id. External non-enterprise gives the menu
     * icon, external enterprise gives empty, internal with an empty department gives empty, and
     * otherwise the favourite or unfavourite icon follows isFavorites. onSureClicked decides on
     * the flags rather than this id, so the icon must stay in step with them.
     */
    public final void setSureBtnResAndId() {
        if (mContactDetailModel == null) {
            HCLog.e(TAG, "contact detail model is null!");
            return;
        }
        int resId;
        int id;
        if (isExternalContact) {
            resId = ContactDetailSureBtnRes.RESOURCES_ID_MENU.getResourcesId();
            id = ContactDetailSureBtnRes.RESOURCES_ID_MENU.getId();
            if (ExternalContactType.EXTERNAL_CONTACT_TYPE_ENTERPRISE.getType().equals(mContactDetailModel.getExternalType())) {
                resId = ContactDetailSureBtnRes.RESOURCES_ID_EMPTY.getResourcesId();
                id = ContactDetailSureBtnRes.RESOURCES_ID_EMPTY.getId();
            }
        } else if (TextUtils.isEmpty(mContactDetailModel.getDeptName())) {
            resId = ContactDetailSureBtnRes.RESOURCES_ID_EMPTY.getResourcesId();
            id = ContactDetailSureBtnRes.RESOURCES_ID_EMPTY.getId();
        } else {
            resId = isFavorites ? ContactDetailSureBtnRes.RESOURCES_ID_FAVOURTITE.getResourcesId() : ContactDetailSureBtnRes.RESOURCES_ID_UNFAVOURTITE.getResourcesId();
            id = isFavorites ? ContactDetailSureBtnRes.RESOURCES_ID_FAVOURTITE.getId() : ContactDetailSureBtnRes.RESOURCES_ID_UNFAVOURTITE.getId();
        }
        if (navigationBar != null) {
            navigationBar.getSureImgView().setId(id);
            navigationBar.setSureTextBgImg(resId);
        }
    }

    /**
     * Hard terminals get a "-" placeholder and a relabelled number row. Other contacts get a
     * placeholder built from pinyin, or from the name when pinyin is empty, and then a photo
     * download when they have an account.
     */
    public final void initAvatar() {
        if (mContactDetailModel == null) {
            HCLog.e(TAG, "contact detail model is null!");
            return;
        }
        if (isHardTerminal) {
            setAvatarAndLayoutBg(new CircleHeaderDefaultDrawable(this, "-",
                    mContactDetailModel.getName()));

            setViewText(mContactDetailSipNumberTitle,
                    null,
                    getString(R.string.hwmconf_contact_detail_hard_terminal_no));

        } else {
            if (mContactDetailAvatar.getDrawable() == null) {
                setAvatarAndLayoutBg(new CircleHeaderDefaultDrawable(this,
                        TextUtils.isEmpty(mContactDetailModel.getPingYing())
                                ? mContactDetailModel.getName() : mContactDetailModel.getPingYing(),
                        mContactDetailModel.getName()));
            }

            if (!TextUtils.isEmpty(mContactDetailModel.getAccount())) {
                setHeadPortrait();
            }
        }
    }

    /**
     * Three paths lead to a redraw. External non-enterprise contacts are looked up by contact id.
     * Contacts with an account are looked up by account, with a server download if the query
     * errors. Otherwise the intent's model is drawn as is. Every lookup result passes through
     * ConfMobileVisibilityTransHelper before initViewData, initAvatar and setSureBtnResAndId run.
     */
    @SuppressLint("CheckResult")
    public final void refreshData() {
        if (mContactDetailModel == null) {
            HCLog.e(TAG, "contact detail model is null!");
            return;
        }
        // Enterprise-type external contacts fall through to the account path below.
        if (isExternalContact
                && !ExternalContactType.EXTERNAL_CONTACT_TYPE_ENTERPRISE.getType().equals(mContactDetailModel.getExternalType())) {
            CorporateContactInfoDBImpl.getInstance(this.getApplication())
                    .queryCorporateContactInfoByContactId(mContactDetailModel.getContactId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(corpresult -> {
                        // A stored row for an external contact means it has been saved, so it
                        // counts as a favourite. With no row, nothing is redrawn on this path.
                        if (corpresult != null) {
                            mContactDetailModel = new ContactDetailModel(corpresult.getJSON());
                            isFavorites = true;
                            ConfMobileVisibilityTransHelper.addContactDetailMobileVisibility(mContactDetailModel, result -> {
                                initViewData();
                                initAvatar();
                                setSureBtnResAndId();
                            });

                        }
                    }, error -> {
                        HCLog.e(TAG, "queryAllCorporateContactInfoByUuid failed" + error.toString());
                    });
        } else {
            String account = mContactDetailModel.getAccount();
            if (!TextUtils.isEmpty(account)) {
                ArrayList<String> accountList = new ArrayList<>();
                accountList.add(account);
                CorporateContactInfoDBImpl.getInstance(this.getApplication())
                        .queryAllCorporateContactInfoByUuid(account)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(corpresultlist -> {
                            // An empty list triggers no redraw, and doShowMyInfo is reached only
                            // from this database-hit path.
                            if (corpresultlist != null && corpresultlist.size() > 0) {
                                String contactId = "";
                                // Takes the first row with a non-empty contact id, or else the
                                // last row. For example, rows with ids "" and "42" yield the
                                // second row, and rows with ids "" and "" also yield the second
                                // row but leave contactId empty.
                                for (CorporateContactInfoModel corpresult : corpresultlist) {
                                    contactId = corpresult.getContactId();
                                    mContactDetailModel = new ContactDetailModel(corpresult.getJSON());
                                    if (!TextUtils.isEmpty(contactId)) {
                                        break;
                                    }
                                }
                                // Favourite when the row is marked collected or has a real contact
                                // id. The text "null" counts as no id, just like empty.
                                isFavorites = mContactDetailModel.isCollected() ||
                                        !(TextUtils.isEmpty(contactId) || "null".equals(contactId));
                                ConfMobileVisibilityTransHelper.addContactDetailMobileVisibility(mContactDetailModel, result -> {
                                    initViewData();
                                    initAvatar();
                                    setSureBtnResAndId();
                                    doShowMyInfo();
                                });

                            }
                        }, error -> {
                            // A failed local query falls back to downloading the user's details
                            // from the server for the same account.
                            HCLog.e(TAG, "queryAllCorporateContactInfoByUuid failed" + error.toString());
                            CorporateContactInfoImpl.getInstance(this.getApplication())
                                    .downloadUserDetail(account)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(result -> {
                                        if (result != null) {
                                            mContactDetailModel = new ContactDetailModel(result.getJSON());
                                            isFavorites = mContactDetailModel.isCollected();
                                            ConfMobileVisibilityTransHelper.addContactDetailMobileVisibility(mContactDetailModel, result1 -> {
                                                initViewData();
                                                initAvatar();
                                                setSureBtnResAndId();
                                            });

                                        }
                                    }, getError -> {
                                        initViewData();
                                        initAvatar();
                                        setSureBtnResAndId();
                                        HCLog.e(TAG, "downloadUserDetail failed" + getError.toString());
                                    });
                        });
            } else {
                // With no account there is nothing to look up, so the intent's model is drawn
                // directly.
                initViewData();
                initAvatar();
                setSureBtnResAndId();
            }
        }
    }

    @Override
    public void setPresenter() {
        confDetailJoinconfPresenter = new ContactDetailJoinConfPresenter(this);
    }

    @Override
    public void onBackClicked() {
        finish();
    }

    /**
     * External contacts always get the edit/delete menu. Internal contacts toggle favourite, and
     * removal asks for confirmation first.
     */
    @Override
    public void onSureClicked() {
        if (isExternalContact) {
            doExternalMenuClicked();
        } else if (isFavorites) {
            showDialogCancelCollect();
        } else {
            collectContact();
        }
    }

    /**
     * Downloads the contact's details, gives them a fresh contact id from Sno.buildSno(), marks
     * them collected and saves them locally. A null download maps to false. The boolean result is
     * then toasted and followed by refreshData, which flips the icon to favourite. A stream error
     * is only logged, with no refresh.
     */
    @SuppressLint("CheckResult")
    public final void collectContact() {
        if (mContactDetailModel == null) {
            HCLog.e(TAG, "contact detail model is null!");
            return;
        }
        CorporateContactInfoImpl.getInstance(this.getApplication())
                .downloadUserDetail(mContactDetailModel.getAccount())
                .flatMap(result -> {
                    if (result != null) {
                        result.setContactId("" + Sno.buildSno());
                        result.setCollected(true);
                        return CorporateContactInfoDBImpl.getInstance(this.getApplication()).saveCorporateContactInfo(result);
                    } else {
                        return Observable.just(false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result) {
                        // Tells the contact list to reload. Each event gets its own new serial
                        // number.
                        EventBus.getDefault().post(new SnoRequestEvent("reloadContactList", Sno.buildSno(), null));

                        ContactUtil.showToast(Utils.getResContext().getString(R.string.hwmconf_contact_detail_already_collect), this);
                    } else {
                        ContactUtil.showToast(Utils.getResContext().getString(R.string.hwmconf_toast_operation_fail), this);
                    }
                    refreshData();
                }, error -> {
                    HCLog.e(TAG, error.toString());
                });
    }

    /**
     * Forces a fresh avatar download, runs the blocking query on a worker thread, and applies the
     * bitmap and its theme colour together on the main thread. If colour picking fails, the
     * existing placeholder is kept. If the query throws, the placeholder is redrawn.
     */
    @SuppressLint("CheckResult")
    public final void setHeadPortrait() {
        if (mContactDetailModel == null) {
            HCLog.e(TAG, "contact detail model is null!");
            return;
        }
        // Set before the query is built so that it is in effect when queryContactAvatar runs.
        ConfUI.setHeadPortraitDownloadType(HeadPortraitDownloadType.FORCE_DOWNLOAD);
        Observable.fromCallable(() ->
                        ConfUI.getQueryContactInfoStrategy().queryContactAvatar(mContactDetailModel.getAccount(), "",
                                mContactDetailModel.getBindNumber()))
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap ->
                        ColorPicker.pickThemeColor(bitmap, new HwmCallback<Integer>() {
                            @Override
                            public void onSuccess(Integer color) {
                                if (mContactDetailAvatar != null) {
                                    mContactDetailAvatar.setImageBitmap(bitmap);
                                }
                                if (mContactDetailHeadLayout != null) {
                                    mContactDetailHeadLayout.setColorStart(color);
                                    mContactDetailHeadLayout.postInvalidate();
                                }
                            }

                            @Override
                            public void onFailed(int errorCode, String errorDes) {

                            }
                        }), throwable -> {
                    HCLog.e(TAG, "setHeadPortrait : " + throwable.toString());
                    setAvatarAndLayoutBg(new CircleHeaderDefaultDrawable(this,
                            TextUtils.isEmpty(mContactDetailModel.getPingYing())
                                    ? mContactDetailModel.getName() : mContactDetailModel.getPingYing(),
                            mContactDetailModel.getName()));
                });
    }

    /**
     * Applies a head-portrait update event in the same way setHeadPortrait applies a downloaded
     * bitmap. A path that decodes to null is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberUpdateHeadPortrait(HeadPortraitUpdatePath headPortraitUpdatePath) {
        Bitmap headBitmap = HeadPortraitUtil.decodeBitmapFromHeadPath(headPortraitUpdatePath);
        if (headBitmap != null) {
            ColorPicker.pickThemeColor(headBitmap, new HwmCallback<Integer>() {
                @Override
                public void onSuccess(Integer color) {
                    if (mContactDetailAvatar != null) {
                        mContactDetailAvatar.setImageBitmap(headBitmap);
                    }
                    if (mContactDetailHeadLayout != null) {
                        mContactDetailHeadLayout.setColorStart(color);
                        mContactDetailHeadLayout.postInvalidate();
                    }
                }

                @Override
                public void onFailed(int errorCode, String errorDes) {
                    HCLog.e(TAG, "pick theme color failed");
                }
            });
        }
    }

    /**
     * Sets the placeholder drawable and uses its header colour as the gradient start, keeping
     * avatar and header in matching colours. A null drawable changes nothing.
     */
    public final void setAvatarAndLayoutBg(CircleHeaderDefaultDrawable circleHeaderDefaultDrawable) {
        if (circleHeaderDefaultDrawable != null) {
            if (mContactDetailAvatar != null) {
                mContactDetailAvatar.setImageDrawable(circleHeaderDefaultDrawable);
            }

            if (mContactDetailHeadLayout != null) {
                mContactDetailHeadLayout.setColorStart(circleHeaderDefaultDrawable.getHeaderColor());
                mContactDetailHeadLayout.postInvalidate();
            }
        }
    }

    /**
     * Deletes the external contact on the server. On success it tells the contact list to reload,
     * resets the favourite state and icon, toasts, and closes the page. HTTP 429 errors get a
     * dedicated toast, and all other errors get the generic failure toast.
     */
    @SuppressLint("CheckResult")
    public final void deleteExternalContact(String contactId) {
        HCLog.i(TAG, "deleteExternalContact ");
        ExternalContactInfoImpl.getInstance(this.getApplication())
                .deleteExternalContact(contactId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    EventBus.getDefault().post(new SnoRequestEvent("reloadContactList", Sno.buildSno(), null));

                    if (navigationBar != null) {
                        navigationBar.getSureImgView().setId(ContactDetailSureBtnRes.RESOURCES_ID_UNFAVOURTITE.getId());
                        navigationBar.setSureTextBgImg(ContactDetailSureBtnRes.RESOURCES_ID_UNFAVOURTITE.getResourcesId());
                    }
                    isFavorites = false;
                    ContactUtil.showToast(Utils.getResContext().getString(R.string.hwmconf_delete_contact_success_tips), this);
                    finish();
                }, error -> {
                    if (ServerException.isHttpError429(error)) {
                        ToastBuilder.getInstance().toast429();
                    } else {
                        ContactUtil.showToast(Utils.getResContext().getString(R.string.hwmconf_delete_contact_fail_tips), this);
                    }
                    HCLog.e(TAG, "deleteExternalContact failed : " + error);
                });
    }

    /**
     * Removes the local favourite row keyed by account. A true result notifies the contact list
     * and a false one toasts a failure, and both then refresh the page so the icon follows the new
     * state. A stream error only toasts and logs, without refreshing.
     */
    @SuppressLint("CheckResult")
    public final void cancelCollectContact() {
        HCLog.i(TAG, "cancelCollectContact ");
        if (mContactDetailModel == null) {
            HCLog.e(TAG, "contact detail model is null!");
            return;
        }
        CorporateContactInfoDBImpl.getInstance(this.getApplication())
                .deleteCorporateContactFriend(mContactDetailModel.getAccount())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result) {
                        //发送事件，通讯录主页面刷新
                        EventBus.getDefault().post(new SnoRequestEvent("reloadContactList", Sno.buildSno(), null));
                    } else {
                        ContactUtil.showToast(Utils.getResContext().getString(R.string.hwmconf_toast_operation_fail), this);
                    }
                    refreshData();
                }, error -> {
                    ContactUtil.showToast(Utils.getResContext().getString(R.string.hwmconf_toast_operation_fail), this);
                    HCLog.e(TAG, error.toString());
                });
    }

    /**
     * Builds a drop-down of Edit (China site only) and Delete under the navigation bar's right
     * icon. Any item key other than the edit key deletes. The popup width is the widest item
     * including padding, at least the minimum and at most the maximum. For example, at density 3
     * on a phone the bounds are 360 and 600 px, so an item measuring 450 with 30 px padding on
     * each side gives 510.
     */
    public final void doExternalMenuClicked() {
        List<ViewGroup> infos = new ArrayList<>();
        if (HWMBizSdk.getPublicConfigApi().isChinaSite()) {
            infos.add(initItemViewGroup("CONTACT_DETAIL_EDIT",
                    R.drawable.hwmconf_contact_detail_edit,
                    getString(R.string.hwmconf_contact_detail_edit)));
        }
        infos.add(initItemViewGroup("CONTACT_DETAIL_DELETE",
                R.drawable.hwmconf_contact_detail_delete,
                getString(R.string.hwmconf_contact_detail_delete)));

        PopupWindowViewCallBack callBack = (itemKey, itemValue) -> {
            if ("CONTACT_DETAIL_EDIT".equals(itemKey)) {
                doEditExternalContact();
            } else {
                showDialogDelete();
            }
        };

        // Tablets use fixed pixel bounds, while phones convert 200 and 120 dp through the screen
        // density.
        int maxWidth = LayoutUtil.isTablet(this) ? 700 : LayoutUtil.dip2px(this, 200F);

        int minWidth = LayoutUtil.isTablet(this) ? 400 : LayoutUtil.dip2px(this, 120F);

        for (ViewGroup vg : infos) {
            // measure(0, 0) passes UNSPECIFIED in both directions, so each item reports its
            // natural unconstrained width.
            vg.measure(0, 0);
            minWidth = Math.max(vg.getMeasuredWidth() + vg.getPaddingStart() + vg.getPaddingEnd(), minWidth);
        }
        minWidth = Math.min(maxWidth, minWidth);

        // Every item gets the same minimum width, so all rows line up with the popup width passed
        // below.
        for (ViewGroup vg : infos) {
            vg.setMinimumWidth(minWidth);
        }
        new PopupWindowBuilder(this)
                .setViewList(infos)
                .setRightMark(true)
                .setPopupWindowViewCallBack(callBack)
                .setmWidth(minWidth)
                .showAsDropDown(navigationBar.getSureImgView());
    }

    /**
     * Inflates one menu row using the current top activity as the inflater context, and tags it
     * with the key that doExternalMenuClicked compares against.
     */
    public final ViewGroup initItemViewGroup(String tag, int resId, String text) {
        Activity activity = HCActivityManager.getInstance().getCurrentActivity();
        ViewGroup vg = (ViewGroup)LayoutInflater.from(activity)
                .inflate(R.layout.hwmconf_contact_detail_popupwindow_item, null);
        //设置vg显示的长宽
        LinearLayout.LayoutParams vgParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        vg.setLayoutParams(vgParams);
        vg.setTag(tag);
        TextView textView = vg.findViewById(R.id.text);
        textView.setText(text);
        ImageView imageView = vg.findViewById(R.id.image);
        imageView.setBackgroundResource(resId);
        return vg;
    }

    /**
     * Confirms before deleting. The contact id is read when the button is pressed, so it reflects
     * the latest refreshed model.
     */
    public final void showDialogDelete() {
        if (mContactDetailModel == null) {
            HCLog.e(TAG, "contact detail model is null!");
            return;
        }
        new BaseDialogBuilder(this)
                .setMessage(Utils.getResContext().getString(R.string.hwmconf_contact_detail_call_delete_contact))
                .setMessagePosition(Gravity.CENTER)
                .addAction(Utils.getResContext().getString(R.string.hwmconf_mine_cancel),
                        R.style.hwmconf_ClBtnGrayNoBg,
                        (dialog, which, type) -> dialog.dismiss())
                .addAction(Utils.getResContext().getString(R.string.hwmconf_delete),
                        R.style.hwmconf_ClBtnBlueNoBg,
                        (dialog, which, type) -> {
                            dialog.dismiss();
                            deleteExternalContact(mContactDetailModel.getContactId());
                        })
                .show();
    }

    /**
     * Confirmation for removing a favourite. Only the confirm button calls cancelCollectContact.
     */
    public final void showDialogCancelCollect() {

        new BaseDialogBuilder(this)
                .setMessage(Utils.getResContext().getString(R.string.hwmconf_contact_detail_sure_cancel_collect))
                .setMessagePosition(Gravity.CENTER)
                .addAction(Utils.getResContext().getString(R.string.hwmconf_mine_cancel),
                        R.style.hwmconf_ClBtnGrayNoBg,
                        (dialog, which, type) -> dialog.dismiss())
                .addAction(Utils.getResContext().getString(R.string.hwmconf_confirm),
                        R.style.hwmconf_ClBtnBlueNoBg,
                        (dialog, which, type) -> {
                            dialog.dismiss();
                            cancelCollectContact();
                        })
                .show();
    }

    /**
     * Single-button notice that cannot be dismissed by back or outside taps, so the user has to
     * acknowledge it.
     */
    public final void showTipsDialog(String tipsMsg) {
        new BaseDialogBuilder(this)
                .setMessage(tipsMsg)
                .setMessagePosition(Gravity.CENTER)
                .addAction(Utils.getResContext().getString(R.string.hwmconf_record_end_i_know),
                        R.style.hwmconf_ClBtnBlueNoBg,
                        (dialog, which, type) -> dialog.dismiss())
                .setCancelable(false)
                .show();
    }

    /**
     * Shows the call-method popup for the mobile row. Dialling the mobile works only when the
     * number is fully visible (SHOW_ALL), so a middle-masked number is refused like a hidden one.
     * The meeting option goes through doCallByMeetingClicked.
     */
    public final void doMobileClicked() {
        if (mContactDetailModel == null) {
            HCLog.e(TAG, "contact detail model is null!");
            return;
        }
        // popupwindow相关带入参数
        PopupWindowItemCallBack callBack = (item, position) -> {
            //呼叫手机号
            if ("CONTACT_DETAIL_DIAL_BY_MOBILE".equals(item.getTag())) {
                if (mContactDetailModel.getHideType() == NumberHideType.SHOW_ALL.getValue()) {
                    ContactUtil.doCallByMobileClicked(mContactDetailModel.getMobile(), this);
                } else {
                    HCLog.i(TAG, " contact mobile is hide ");
                    ToastBuilder.getInstance().setContextReference(this)
                            .setText(Utils.getResContext().getString(R.string.hwmconf_unsupport_call_phone))
                            .showToast();
                }
            } else if ("CONTACT_DETAIL_DIAL_BY_MEETING".equals(item.getTag())) {
                //呼叫会议
                doCallByMeetingClicked();
            } else {
                HCLog.d(TAG, "no matched item clicked");
            }
        };
        // 呼叫方式选择
        ContactUtil.doMobileClicked(true, mContactDetailRootView,
                this, callBack, mContactDetailModel);
    }

    /**
     * An empty meeting id is ignored. Otherwise the join goes to the presenter created in
     * setPresenter, with an empty second argument.
     */
    public final void joinConf(String confId) {
        if (TextUtils.isEmpty(confId)) {
            HCLog.i(TAG, "joinConf error confId is empty");
            return;
        }
        confDetailJoinconfPresenter.startJoinconfById(confId, "");
    }

    /**
     * Does nothing while a call or conference is already connected. Otherwise it starts an audio
     * call, or P2P conference, to the mobile number (the false argument).
     */
    public final void doCallByMeetingClicked() {
        if (mContactDetailModel == null) {
            HCLog.e(TAG, "contact detail model is null!");
            return;
        }
        if (ContactUtil.checkCallOrConfConnected(this)) {
            return;
        }
        doStartCallOrP2PConf(mContactDetailModel, false);
    }

    // 设置文本
    public final void setViewText(TextView textView, View viewLayout, String viewText) {
        // Skips null views, empty text and the literal "null". It only sets text and reveals the
        // row, so a value that disappears after a refresh leaves its old text on screen.
        if (textView != null && !TextUtils.isEmpty(viewText) && !viewText.equals("null")) {
            textView.setText(viewText);
            ContactUtil.setViewVisibility(viewLayout,View.VISIBLE);
        }
    }

    // 设置监听器
    public final void initOnclickListener(View view) {
        // Every button shares this activity as its listener. onClick_aroundBody0 tells them apart
        // by view id.
        if (view != null) {
            view.setOnClickListener(this);
        }
    }

    /**
     * Static join-point description of onClick, created once during class initialisation by
     * ajc$preClinit.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("ContactDetailActivity.java", ContactDetailActivity.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.huawei.contact.ContactDetailActivity", "android.view.View", "v", "", "void"), 880);
    }

    /**
     * Hands the click to UiHook's around advice, wrapped in a closure that carries this activity,
     * the view and a join point built from ajc$tjp_0. Any throwable, checked or not, is rethrown
     * unchanged through sneakyThrow.
     */
    @Override
    public void onClick(View view) {
        try {
            UiHook.aspectOf().aroundJoinClickPoint(new ContactDetailActivity$AjcClosure1(new Object[]{this, view, Factory.makeJP(ajc$tjp_0, this, this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // The "throw" lets the compiler see that the method ends here, since sneakyThrow
            // always throws.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static click body that receives the activity explicitly. The mobile button opens the call
     * popup, and the personal-meeting buttons join the meeting unless something is already
     * connected. SIP or P2P audio buttons go through doStartCallOrP2PConf, where true selects the
     * bind number. SIP or P2P video buttons start a video P2P conference or call directly, without
     * looking up the call type.
     */
    public static final void onClick_aroundBody0(ContactDetailActivity contactDetailActivity, View view, JoinPoint proceedingJoinPoint) {
        if (contactDetailActivity.mContactDetailModel == null) {
            HCLog.e(TAG, "contact detail model is null!");
            return;
        }
        if (view.getId() == R.id.hwmconf_contact_detail_mobile_audio) {
            contactDetailActivity.doMobileClicked();
        } else if (view.getId() == R.id.hwmconf_contact_detail_personal_confid_audio || view.getId() == R.id.hwmconf_contact_detail_personal_confid_video) {
            if (ContactUtil.checkCallOrConfConnected(contactDetailActivity)) {
                return;
            }
            contactDetailActivity.joinConf(contactDetailActivity.mContactDetailModel.getVmrId());
        } else if (view.getId() == R.id.hwmconf_contact_detail_sip_number_audio || view.getId() == R.id.hwmconf_contact_detail_p2p_start_conf_audio) {
            // isMyself becomes true only after doShowMyInfo matches the user's own account, so
            // early clicks are not blocked.
            if (contactDetailActivity.isMyself) {
                ContactUtil.showToast(Utils.getResContext().getString(R.string.hwmconf_can_not_call_myself_number), contactDetailActivity);
            } else {
                contactDetailActivity.doStartCallOrP2PConf(contactDetailActivity.mContactDetailModel, true);
            }
        } else if (view.getId() == R.id.hwmconf_contact_detail_sip_number_video || view.getId() == R.id.hwmconf_contact_detail_p2p_start_conf_video) {
            if (contactDetailActivity.isMyself) {
                ContactUtil.showToast(Utils.getResContext().getString(R.string.hwmconf_can_not_call_myself_number),
                        contactDetailActivity);
                return;
            }
            boolean checkEnableStartP2PConf = ContactUtil.isEnableStartP2PConf();
            HCLog.i(TAG, " click sip number video enableStartP2PConf : " + checkEnableStartP2PConf);
            if (checkEnableStartP2PConf) {
                contactDetailActivity.startP2PConf(contactDetailActivity.mContactDetailModel, true, true);
            } else {
                contactDetailActivity.startCall(contactDetailActivity.mContactDetailModel, true, true);
            }
            // Usage is recorded after starting, whichever of the two video paths was taken.
            Foundation.getUTHandle().addUTCommonUIStartCall(contactDetailActivity.mContactDetailModel.getBindNumber(),
                    true,
                    contactDetailActivity.isHardTerminal,
                    true,
                    "bind_no");
        } else {
            HCLog.e(TAG, "unknown clicked");
        }
    }

    /**
     * Reads both feature flags up front, then asks for the call type. Type 1 with PSTN enabled
     * places a click-to-dial call; any other combination starts a P2P audio conference, or a plain
     * audio call when P2P is off. callOrP2PConfVideo chooses the bind number (true) or the mobile
     * (false). For example, type 1 with PSTN disabled still takes the P2P or call path.
     */
    public final void doStartCallOrP2PConf(ContactDetailModel contactDetailModel, boolean callOrP2PConfVideo) {
        if (contactDetailModel == null) {
            HCLog.e(TAG, "contact detail model is null!");
            return;
        }
        boolean enablePstn = ContactUtil.isEnablePstn();
        boolean enableStartP2PConf = ContactUtil.isEnableStartP2PConf();
        HCLog.i(TAG, " doStartCallOrP2PConf enablePstn : " + enablePstn + " , enableStartP2PConf : " + enableStartP2PConf);

        HWMBizSdk.getCtdConfigApi().getCallType()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callType -> {
                    // 呼叫类型为1时走点击拨号
                    boolean isPstn = callType.intValue() == 1;
                    if (isPstn && enablePstn) {
                        // Click-to-dial gets a minimal model holding only hide type, chosen
                        // number, name and account.
                        ContactDetailModel boInfo = new ContactDetailModel();
                        boInfo.setHideType(contactDetailModel.getHideType());
                        boInfo.setMobile(callOrP2PConfVideo ? contactDetailModel.getBindNumber()
                                : contactDetailModel.getMobile());
                        boInfo.setName(contactDetailModel.getName());
                        boInfo.setAccount(contactDetailModel.getAccount());
                        ContactUtil.startCTDCall(boInfo, this);
                    } else {
                        if (enableStartP2PConf) {
                            startP2PConf(contactDetailModel, false, callOrP2PConfVideo);
                        } else {
                            startCall(contactDetailModel, false, callOrP2PConfVideo);
                            // Usage is recorded only on the plain-call path, tagged with whichever
                            // number field was dialled.
                            Foundation.getUTHandle().addUTCommonUIStartCall(callOrP2PConfVideo
                                            ? contactDetailModel.getBindNumber() : contactDetailModel.getMobile(),
                                    false,
                                    isHardTerminal,
                                    callOrP2PConfVideo,
                                    callOrP2PConfVideo ? "bind_no" : "mobile");
                        }
                    }
                }, error -> {
                    // A failed call-type lookup is only logged, and no call starts.
                    HCLog.e(TAG, " doStartCallOrP2PConf getCallType error : " + error.toString());
                });

    }

    /**
     * Blocks if a call or conference is already connected, then shows loading until a callback
     * arrives. Each callback hides it again. Failures are first offered to ErrorMsgHelper's remote
     * error table. Only unhandled codes fall through to the meeting-resource dialog, the
     * external-organisation dialog, or the generic toast.
     */
    public final void startP2PConf(ContactDetailModel contactDetailModel, boolean isVideo, boolean callOrP2PConfVideo) {
        if (contactDetailModel == null) {
            HCLog.e(TAG, " startP2PConf contactDetailModel is null ");
            return;
        }

        if (ContactUtil.checkCallOrConfConnected(this)) {
            HCLog.i(TAG, " startP2PConf checkCallOrConfConnected ");
            return;
        }

        showLoading(true);
        ContactUtil.startP2PConf(contactDetailModel, isVideo, callOrP2PConfVideo,
                new HwmCancelableCallBack<ConfInfo>() {
                    @Override
                    public void onCancel() {
                        HCLog.w(TAG, "startP2PConf onCancel");
                        hideLoading();
                    }

                    @Override
                    public void onFailed(int retCode, String errorMsg) {
                        HCLog.e(TAG, "startP2PConf onFailed retCode : " + retCode);
                        hideLoading();

                        boolean isHandle = ErrorMsgHelper.dealErrorCode(retCode);
                        if (isHandle) {
                            HCLog.i(TAG, "find match error code from remote json, do not show local message!");
                            return;
                        }
                        if (retCode == SDKERR.CMS_ORG_CONCURRENT_PARTICIPANTS_NUMBER_IS_ZERO.getValue()
                                || retCode == SDKERR.CMS_CONF_SIZE_OVER_COMMUNAL_VMR_MAXNUM.getValue()) {
                            handleVmrResInvalid(retCode);
                        } else if (retCode == SDKERR.CMS_CONF_MANAGER_NOT_ALLOW_JOIN_EXTERNAL_CROP_CONF.getValue()) {
                            DialogUtil.showP2PNotAllowJoinExternalConfDialog();
                        } else {
                            ContactUtil.showToast(Utils.getResContext()
                                    .getString(R.string.hwmconf_sip_disconnect_start_call_error), ContactDetailActivity.this);
                        }
                    }

                    @Override
                    public void onSuccess(ConfInfo confInfo) {
                        HCLog.i(TAG, "startP2PConf onSuccess");
                        hideLoading();
                    }
                });
    }

    /**
     * Turns a meeting-resource error code into a message and shows it in the notice dialog that
     * must be acknowledged.
     */
    public final void handleVmrResInvalid(int retCode) {
        String speakerLicense = ErrorMessageFactory.create(retCode);
        showTipsDialog(speakerLicense);
    }

    /**
     * Chooses the bind number or the mobile number, and stops before showing loading when that
     * number or the name is empty, or when a call or conference is connected. Unlike startP2PConf,
     * failures are not checked against the remote error table.
     */
    public final void startCall(ContactDetailModel contactDetailModel, boolean isVideo, boolean callOrP2PConfVideo) {

        if (contactDetailModel == null) {
            HCLog.e(TAG, " startCall contactDetailModel is null ");
            return;
        }

        String destinationNumber = callOrP2PConfVideo ? contactDetailModel.getBindNumber()
                : contactDetailModel.getMobile();
        String destinationName = contactDetailModel.getName();

        if (TextUtils.isEmpty(destinationNumber) || TextUtils.isEmpty(destinationName)) {
            HCLog.e(TAG, " startCall invalid param ");
            return;
        }

        if (ContactUtil.checkCallOrConfConnected(this)) {
            HCLog.i(TAG, " startCall checkCallOrConfConnected ");
            return;
        }

        showLoading(true);
        ContactUtil.startCall(isVideo, destinationNumber, destinationName,
                new HwmCancelableCallBack<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        HCLog.i(TAG, "startCall onSuccess");
                        hideLoading();
                    }

                    @Override
                    public void onFailed(int retCode, String errorMsg) {
                        HCLog.e(TAG, "startCall onFailed retCode : " + retCode);
                        // Calling not being opened for the organisation gets an acknowledge dialog
                        // rather than a toast.
                        if (retCode == SDKERR.UISDK_NOT_SUPPORT_END.getValue()) {
                            showTipsDialog(Utils.getResContext()
                                    .getString(R.string.hwmconf_doc_crop_no_open_call_admin));

                        } else if (retCode == SDKERR.CMS_CONF_MANAGER_NOT_ALLOW_JOIN_EXTERNAL_CROP_CONF.getValue()) {
                            DialogUtil.showP2PNotAllowJoinExternalConfDialog();
                        } else {
                            ContactUtil.showToast(Utils.getResContext()
                                    .getString(R.string.hwmconf_sip_disconnect_start_call_error), ContactDetailActivity.this);
                        }
                        hideLoading();
                    }

                    @Override
                    public void onCancel() {
                        HCLog.w(TAG, "startCall onCancel");
                        hideLoading();
                    }
                });
    }

    /**
     * isCorp is true when any of organisation, department or title is present. isMobile is true
     * for any of bind number, mobile or email. isVmr is true for address or meeting id. The
     * organisation divider is shown when isCorp and (isMobile or isVmr) hold. For example, an
     * organisation name plus only an email shows it, while only an organisation name does not.
     */
    public final void doShowDivider(boolean isEn) {
        if (mContactDetailModel == null) {
            HCLog.e(TAG, "contact detail model is null!");
            return;
        }
        if (isExternalContact) {
            ContactUtil.setViewVisibility(mContactDetailExternalDivider,View.VISIBLE);
        }

        // isEn chooses which department field counts, matching the one initViewData displayed.
        boolean isDept = isEn ? !TextUtils.isEmpty(mContactDetailModel.getDeptNameEn())
            : !TextUtils.isEmpty(mContactDetailModel.getDeptName());

        boolean isCorp = !(TextUtils.isEmpty(mContactDetailModel.getCorpName())
            && !isDept
            && TextUtils.isEmpty(mContactDetailModel.getTitle()));

        boolean isMobile = !(TextUtils.isEmpty(mContactDetailModel.getBindNumber())
            && TextUtils.isEmpty(mContactDetailModel.getMobile())
            && TextUtils.isEmpty(mContactDetailModel.getEmail()));

        boolean isVmr = !(TextUtils.isEmpty(mContactDetailModel.getAddress())
            && TextUtils.isEmpty(mContactDetailModel.getVmrId()));
        if (isCorp && (isMobile || isVmr)) {
            ContactUtil.setViewVisibility(mContactDetailCorpDivider,View.VISIBLE);
        }
    }

    /**
     * Skipped for hard terminals and external contacts. Otherwise it compares the cached own
     * account with the contact's account. On a match it marks isMyself, blanks the right button
     * and shows the user's own mobile unmasked. isMyself is set only when navigationBar exists.
     */
    public final void doShowMyInfo() {
        if (mContactDetailModel == null) {
            HCLog.e(TAG, "contact detail model is null!");
            return;
        }
        if (isHardTerminal || isExternalContact) {
            HCLog.e(TAG, "do not doShowMyInfo return");
            return;
        }
        MyInfoCache.getInstance(Utils.getApp()).getCacheDataAsyncBlock()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(myInfoModel -> {
                            if (myInfoModel != null) {
                                String accountNumber = myInfoModel.getAccount();
                                String contactDetailAccount = mContactDetailModel.getAccount();
                                if (!TextUtils.isEmpty(contactDetailAccount) && contactDetailAccount.equals(accountNumber)) {
                                    if (navigationBar != null) {
                                        isMyself = true;
                                        navigationBar.getSureImgView().setId(ContactDetailSureBtnRes.RESOURCES_ID_EMPTY.getId());
                                        navigationBar.setSureTextBgImg(ContactDetailSureBtnRes.RESOURCES_ID_EMPTY.getResourcesId());
                                        showSelfMobile();
                                    }
                                }
                            }
                        },
                        error -> HCLog.e(TAG, error.toString()));
    }

    /**
     * Needed because initViewData has already run before isMyself is known, so the hide-type
     * masking chose the mobile row without it.
     */
    public final void showSelfMobile() {
        if (!isMyself) {
            return;
        }
        if (mContactDetailMobile == null || mContactDetailMobileLayout == null) {
            return;
        }
        if (mContactDetailModel != null) {
            setViewText(mContactDetailMobile, mContactDetailMobileLayout,
                    PhoneNumUtil.formatPhoneNumber(this, mContactDetailModel.getMobile(), false));
        }
    }

    /**
     * Opens the editor with the current model and an edit flag. An OK result closes this page in
     * onActivityResult.
     */
    public final void doEditExternalContact() {
        Intent intent = new Intent(this, EditContactActivity.class);
        intent.putExtra("contactDetail", mContactDetailModel);
        intent.putExtra("isEditContact", true);
        SecurityUtils.safeStartActivityForResult(this, intent, EDIT_CONTACT_REQUESTCODE);
    }

    /**
     * Fades the name first, then reads its fresh alpha to switch the navigation bar between
     * transparent with no title and white with the contact's name. The avatar is faded last.
     */
    public final void calculatePosition() {
        if (mContactDetailModel == null) {
            HCLog.e(TAG, "contact detail model is null!");
            return;
        }
        doCalculatePosition(mContactDetailName);
        // 使用导航栏显示背景颜色
        if (navigationBar != null) {
            // Alpha is exactly 0 once the name's top reaches the screen top or above. That covers
            // y = 0 as well as negative y.
            if (0.0F == mContactDetailName.getAlpha()) {
                // 姓名完全隐藏时 在导航栏显示联系人姓名
                navigationBar.setBackTextView(mContactDetailModel.getName());
                navigationBar.setBackgroundColor(R.color.hwmconf_white);
            } else {
                navigationBar.setBackgroundColor(R.color.hwmconf_transparent);
                navigationBar.setBackTextView("");
            }
        }
        doCalculatePosition(mContactDetailAvatar);
    }

    /**
     * Maps the view's on-screen y in pixels to alpha: y in 0..99 gives y/100, below 0 gives 0, and
     * 100 or more gives 1. For example, y = 50 gives 0.5 and y = 150 gives 1.
     */
    public final void doCalculatePosition(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int locationY = location[1];
        if (locationY < 100 && locationY >= 0) {
            view.setAlpha(locationY / 100.0f);
        } else if (locationY < 0) {
            view.setAlpha(0.0f);
        } else {
            view.setAlpha(1.0f);
        }
    }

    /**
     * Any child returning RESULT_OK closes this page. The only child started here is the editor.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            this.finish();
        }
    }

    /**
     * Every exit, whether back, delete or a child's OK, reports RESULT_OK with an empty intent to
     * the caller.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    /**
     * Lets the presenter reach this activity through the view interface.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * This and the following empty methods belong to the join-conference view interface but have
     * no use on this page. Only loading and toast calls are acted on.
     */
    @Override
    public void showBaseDialog(String title, String message, ButtonParams.OnDialogButtonClick cancelClick,
        String sureText, ButtonParams.OnDialogButtonClick sureClick) {

    }

    @Override
    public void updateHistoryConfList(List<ConfInfoDaoModel> list) {

    }

    @Override
    public void setClearConfIdBtnVisibility(int visibility) {

    }

    @Override
    public void setJoinConfBtnEnable(boolean visibility) {

    }

    @Override
    public void setConfHistoryBtnVisibility(int visibility) {

    }

    @Override
    public void showLoadingDialog() {
        showLoading(true);
    }

    @Override
    public void hideLoadingDialog() {
        this.hideLoading();
    }

    @Override
    public void clearConfIdText() {

    }

    /**
     * The time and duration arguments are ignored, and ContactUtil's toast is used instead.
     */
    @Override
    public void showToast(String info, int time, int duration) {
        ContactUtil.showToast(info, this);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Unregisters after the base cleanup, matching the registration in initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only callee-timeout and callee-refused results produce a notice dialog. Every other failure
     * is just logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeConfEndEvent(JoinConfFailedState joinConfFailedEvent) {
        HCLog.i(TAG, " subscribeConfEndEvent event : " + (joinConfFailedEvent == null ? "" :
                joinConfFailedEvent.getResult().getValue()));
        if (joinConfFailedEvent == null) {
            return;
        }
        if (joinConfFailedEvent.getResult() == SDKERR.SDK_CONFCTRL_E_ERR_CALLEE_TIMEOUT_END_CONF) {
            showTipsDialog(Utils.getResContext().getString(R.string.hwmconf_p2p_conf_callee_timeout));
        } else if (joinConfFailedEvent.getResult() == SDKERR.SDK_CONFCTRL_E_ERR_CALLEE_REFUSED_END_CONF) {
            showTipsDialog(Utils.getResContext().getString(R.string.hwmconf_p2p_conf_callee_refused));
        }
    }

    // 不声明地重新抛出受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes the cast unchecked at runtime, so the original throwable is thrown
        // unwrapped. The RuntimeException return type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}

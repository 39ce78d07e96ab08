/*
 * Shows a contact list whose kind comes from the launching bundle. It wires a ContactPageView to a
 * SideBar so tapping a letter scrolls the list, and refreshes the view when a favourite-contact
 * change event arrives. initParamsFromIntent sets pageType before initView passes it to the view.
 * initData loads the data and registers with EventBus, and destroy unregisters. Back presses go to
 * the view first.
 */
package com.huawei.contact;

import android.os.Bundle;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.contact.presenter.ContactPageType;
import com.huawei.contact.view.ContactPageView;
import com.huawei.hwmbiz.contact.eventbus.MyFavouriteContactChange;
import com.huawei.hwmbiz.util.LaunchStatusHelper;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import com.huawei.hwmconf.presentation.view.component.SideBar;
import com.huawei.hwmsdk.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通讯录展示
 */
@CloudlinkRouter(value = "cloudlink://hwmeeting/ContactPageActivity")
public class ContactPageActivity extends BaseActivity {
    public static final String TAG = "ContactPageActivity";

    /**
     * Default page type, kept when the bundle is null.
     */
    public ContactPageType pageType = ContactPageType.CONTACT_PAGE_TYPE_MY_FAVOURITE;

    public ContactPageView contactPageView;

    public SideBar mSideBar;

    @Override
    public void initParamsFromIntent(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        String type = bundle.getString("contactType");
        // The value stored under "contactType" is mapped to a page type, replacing the default.
        pageType = ContactPageType.valueOfDesc(type);
    }

    @Override
    public int bindLayout() {
        return R.layout.hwmconf_activity_contact_page_layout;
    }

    @Override
    public void setPresenter() {
    }

    @Override
    public void initView() {
        mSideBar = findViewById(R.id.hwmconf_sidebar);

        contactPageView = findViewById(R.id.hwmconf_activity_contact_page_view_layout);
        contactPageView.setPageType(pageType);
        contactPageView.setmCloseCallback(this::finish);
        contactPageView.setSideBar(mSideBar);
        mSideBar.setOnTouchingLetterChangedListener(s -> contactPageView.scrollToLetter(s));
        LaunchStatusHelper.returnToHomeIfNotNormalLaunch();
    }

    @Override
    public void initNavigation() {
        addEmptyNavigationBar();
        setNavigationBackgroundColor(R.color.hwmconf_navigation_background);
    }

    @Override
    public void initData() {
        if (contactPageView != null) {
            contactPageView.refreshData();
        }
        // Registration happens after the first refresh and is undone in destroy, so change events
        // reach this instance only between initData and destroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void destroy() {
        super.destroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyFavouriteContactChange(MyFavouriteContactChange event) {
        // Only the favourite and phone-contact pages reload on a change event; other page types,
        // or a view that is not yet bound, ignore it.
        if (!(contactPageView != null && (pageType == ContactPageType.CONTACT_PAGE_TYPE_MY_FAVOURITE
                || pageType == ContactPageType.CONTACT_PAGE_TYPE_PHONE_CONTACT))) {
            return;
        }
        contactPageView.refreshData();
    }

    @Override
    public void onBackPressed() {
        // The view decides whether back is consumed inside it; the activity closes only when the
        // view returns true.
        if (contactPageView.onBackPressed()) {
            super.onBackPressed();
        }
    }

}

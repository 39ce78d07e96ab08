/*
 * Lets the user build a list of contacts to add as attendees, picking from favourite, phone,
 * enterprise and hard-terminal contact pages, a search view and a main fragment. All of them
 * receive one shared selection list, mAddAttendeeModels, which this activity mutates in the
 * ContactViewListener callbacks and then pushes out through notifyAllDateChanged. The flags parsed
 * in initParamsFromIntent are copied into the views in initView. The fragment is added in
 * initData. A single ContactPresenter is then set as listener of every view in setPresenter.
 * Confirming stores the converted selection in AddAttendeeData, posts a SnoResponseEvent carrying
 * requestId and finishes, while backing out from the root posts the event with 0.
 */
package com.huawei.contact;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.contact.model.ContactModel;
import com.huawei.contact.presenter.ContactPageType;
import com.huawei.contact.presenter.ContactPresenter;
import com.huawei.contact.util.ContactUtil;
import com.huawei.contact.view.AddContactGridViewLayout;
import com.huawei.contact.view.AddContactSearchView;
import com.huawei.contact.view.ContactPageView;
import com.huawei.contact.view.ContactViewListener;
import com.huawei.hwmchat.util.SoftInputUtil;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.presentation.view.AddAttendeeData;
import com.huawei.hwmconf.presentation.view.component.SideBar;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.ralrerel.hcmobileframework.eventbus.SnoResponseEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@CloudlinkRouter("cloudlink://hwmeeting/AddContactActivity")
public class AddContactActivity extends BaseActivity implements ContactViewListener
{
    public static final String TAG = "AddContactActivity";

    /**
     * Parsed from the "requestId" string extra and echoed back in the SnoResponseEvent on confirm;
     * it stays 0 when parsing fails.
     */
    public int requestId;

    public AddContactSearchView mAddSearchContact;

    public AddContactGridViewLayout mAddContactGridView;

    public ContactMainFragment mContactMainFragment;

    public ContactPageView mAddMyFavouriteContact;

    public ContactPageView mAddEnterpriseContact;

    public ContactPageView mAddPhoneContact;

    public ContactPageView mAddHardTerminalContact;

    public boolean isConfAddContact;

    /**
     * This one list instance is handed to the grid, the search view, all four pages and the
     * fragment; the add and delete callbacks below change it in place and then re-pass it.
     */
    public List<ContactModel> mAddAttendeeModels = new ArrayList<>();

    public View mFragmentContainer;

    /**
     * Kept so destroy can unregister the same listener object from the root's ViewTreeObserver.
     */
    public ViewTreeObserver.OnGlobalLayoutListener mSoftKeyBoardListener;

    public RelativeLayout rootView;

    public ContactPresenter mAddContactPresenter;

    public boolean isScheduleAndSmsEnable;

    public boolean isSchedule;

    public SideBar mSideBar;

    /**
     * Infers the soft keyboard state from layout passes: a shrinking visible window bottom means
     * the keyboard appeared, and a growing one means it closed.
     */
    public class SoftKeyBoardListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public View view;

        public View root;

        /**
         * -1 means no frame has been seen yet, so the first layout pass only records a baseline
         * and makes no scroll decision.
         */
        public int lastBottom = -1;

        public SoftKeyBoardListener(View root, View view) {
            this.root = root;
            this.view = view;
        }

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            root.getWindowVisibleDisplayFrame(r);
            if (lastBottom == -1) {
                lastBottom = r.bottom;
                return;
            }
            // Soft keyboard shown: scroll the view above it and hide the selected grid
            if (r.bottom < lastBottom) {
                int[] loc = new int[2];
                view.getLocationInWindow(loc);
                // Amount the view's bottom extends below the visible frame, e.g. window y 1500,
                // height 300 and visible bottom 1200 give 600. Scrolling the content by that
                // amount keeps its lower part above the keyboard.
                int top = loc[1] + view.getHeight() - r.bottom;
                view.scrollTo(0, top);
                mAddContactGridView.getAddContactGridView().setVisibility(View.GONE);
            } else
                if (r.bottom > lastBottom) { // Soft keyboard hidden: restore the scroll position
                    view.scrollTo(0, 0);
                    // The selected-contacts grid is shown again only if something is selected, so
                    // an empty grid stays hidden.
                    if (!mAddAttendeeModels.isEmpty()) {
                        mAddContactGridView.getAddContactGridView().setVisibility(View.VISIBLE);
                    }
                }

            // Updating the baseline after each change lets the next pass compare against the
            // latest frame; an unchanged bottom leaves both scroll and visibility alone.
            if (r.bottom != lastBottom) {
                lastBottom = r.bottom;
            }
        }
    }

    @Override
    public void initParamsFromIntent(Bundle params) {
        // A missing "requestId" makes getString return null and parseInt throw
        // NumberFormatException. The remaining assignments are then skipped, leaving both schedule
        // flags false and isConfAddContact false.
        try {
            String request = params.getString("requestId");
            requestId = Integer.parseInt(request);

            String schedule = params.getString("isSchedule");
            // Boolean.parseBoolean yields false for null or any text other than "true", ignoring
            // case.
            isSchedule = Boolean.parseBoolean(schedule);
            // SMS is only considered for scheduling; when isSchedule is false the corp config is
            // not queried at all.
            isScheduleAndSmsEnable = isSchedule && isEnableSms();
            // Only the presence of the key matters; its value is ignored.
            isConfAddContact = params.containsKey("isConfAddContact");
        } catch (NumberFormatException e) {
            HCLog.e(TAG, "parseRequestId failed");
        }
    }

    public final boolean isEnableSms() {
        // Returns false when no corp config is available, so SMS counts as disabled until login
        // data exists.
        CorpConfigParam corpConfigParam = NativeSDK.getLoginApi().getCorpConfigInfo();
        if (corpConfigParam != null) {
            return corpConfigParam.getIsSMSEnable();
        }
        return false;
    }

    @Override
    public int bindLayout() {
        return R.layout.hwmconf_activity_contact_add_layout;
    }

    @Override
    public void initView() {
        // Each page gets its page type, add-attendee mode, both schedule flags and the shared
        // selection list.
        rootView = findViewById(R.id.hwmconf_contact_add_container);
        mFragmentContainer = findViewById(R.id.hwmconf_contact_add_fragment_main);

        mAddSearchContact = findViewById(R.id.hwmconf_contact_add_search_layout);
        mAddSearchContact.setAddAttendeeModels(mAddAttendeeModels);
        mAddSearchContact.setScheduleAndSmsEnable(isScheduleAndSmsEnable);
        mAddSearchContact.setSchedule(isSchedule);

        mAddContactGridView = findViewById(R.id.hwmconf_contact_add_gridview);
        mAddContactGridView.setAddAttendeeModels(mAddAttendeeModels);

        mAddEnterpriseContact = findViewById(R.id.hwmconf_contact_add_enterprise_layout);
        mAddEnterpriseContact.setPageType(ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE);
        mAddEnterpriseContact.setAddAttendee(true);
        mAddEnterpriseContact.setScheduleAndSmsEnable(isScheduleAndSmsEnable);
        mAddEnterpriseContact.setSchedule(isSchedule);
        mAddEnterpriseContact.setAddAttendeeModels(mAddAttendeeModels);

        mAddPhoneContact = findViewById(R.id.hwmconf_contact_add_phone_layout);

        mAddPhoneContact.setPageType(ContactPageType.CONTACT_PAGE_TYPE_PHONE_CONTACT);
        mAddPhoneContact.setAddAttendee(true);
        mAddPhoneContact.setScheduleAndSmsEnable(isScheduleAndSmsEnable);
        mAddPhoneContact.setSchedule(isSchedule);
        mAddPhoneContact.setAddAttendeeModels(mAddAttendeeModels);

        mAddMyFavouriteContact = findViewById(R.id.hwmconf_contact_add_favourite_layout);
        mAddMyFavouriteContact.setPageType(ContactPageType.CONTACT_PAGE_TYPE_MY_FAVOURITE);
        mAddMyFavouriteContact.setAddAttendee(true);
        mAddMyFavouriteContact.setSchedule(isSchedule);
        mAddMyFavouriteContact.setScheduleAndSmsEnable(isScheduleAndSmsEnable);
        mAddMyFavouriteContact.setAddAttendeeModels(mAddAttendeeModels);

        mAddHardTerminalContact = findViewById(R.id.hwmconf_contact_add_hard_terminal_layout);
        mAddHardTerminalContact.setPageType(ContactPageType.CONTACT_PAGE_TYPE_HARD_TERMINAL);
        mAddHardTerminalContact.setAddAttendee(true);
        mAddHardTerminalContact.setScheduleAndSmsEnable(isScheduleAndSmsEnable);
        mAddHardTerminalContact.setSchedule(isSchedule);
        mAddHardTerminalContact.setAddAttendeeModels(mAddAttendeeModels);

        // The one side bar is shared by all four pages. A letter change scrolls every page,
        // including hidden ones, so whichever page is shown is already positioned.
        mSideBar = findViewById(R.id.hwmconf_sidebar);
        mAddMyFavouriteContact.setSideBar(mSideBar);
        mAddPhoneContact.setSideBar(mSideBar);
        mAddEnterpriseContact.setSideBar(mSideBar);
        mAddHardTerminalContact.setSideBar(mSideBar);
        mSideBar.setOnTouchingLetterChangedListener(
            (String letter) ->
            {
                mAddMyFavouriteContact.scrollToLetter(letter);
                mAddPhoneContact.scrollToLetter(letter);
                mAddEnterpriseContact.scrollToLetter(letter);
                mAddHardTerminalContact.scrollToLetter(letter);
            });

        // Only created here; it is attached to the container in initData.
        mContactMainFragment = new ContactMainFragment();
        mContactMainFragment.setConfAddContact(isConfAddContact);
    }

    @Override
    public void initNavigation() {
        addEmptyNavigationBar();
        setNavigationBackgroundColor(R.color.hwmconf_navigation_background);
    }

    @Override
    public void initData() {
        // Watches the root's visible frame and scrolls the selected-contacts grid when the
        // keyboard opens.
        addSoftKeyBoardListener(rootView, mAddContactGridView);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.hwmconf_contact_add_fragment_main, mContactMainFragment);
        // These setters run before commit, and commit only schedules the transaction, so the
        // fragment holds these values before it is attached.
        mContactMainFragment.setAddAttendee(true);
        mContactMainFragment.setScheduleAndSmsEnable(isScheduleAndSmsEnable);
        mContactMainFragment.setSchedule(isSchedule);
        mContactMainFragment.setAddAttendeeModels(mAddAttendeeModels);
        transaction.commit();
        mFragmentContainer.clearFocus();
    }

    @Override
    public void setPresenter() {
        // One presenter instance is the listener for every view and the fragment.
        mAddContactPresenter = new ContactPresenter(this);
        mAddSearchContact.setListener(mAddContactPresenter);
        mAddContactGridView.setListener(mAddContactPresenter);
        mAddMyFavouriteContact.setListener(mAddContactPresenter);
        mAddEnterpriseContact.setListener(mAddContactPresenter);
        mAddPhoneContact.setListener(mAddContactPresenter);
        mAddHardTerminalContact.setListener(mAddContactPresenter);
        mContactMainFragment.setListener(mAddContactPresenter);
    }

    @Override
    public void onClickSearch(ContactPageType pageType, String title) {
        enterSearchView(pageType, title);
    }

    @Override
    public void onClickSearchBack() {
        leaveSearchView();
    }

    @Override
    public void onClickMyFavourite() {
        showMyFavouriteView();
    }

    @Override
    public void onClickPhoneContact() {
        showPhoneContactView();
    }

    @Override
    public void onClickEnterprise() {
        showEnterpriseView();
    }

    @Override
    public void onClickHardTerminal() {
        showHardTerminalView();
    }

    @Override
    public void onClickAddContactConfirm(List<ContactModel> mAddAttendeeModels) {
        // The parameter shadows the field of the same name. The converted attendees are stored in
        // AddAttendeeData before the event is posted, so the selection is already in place when
        // the event is posted.
        AddAttendeeData.setAttendeeModels(ContactUtil.tranContactModelToAttendee(mAddAttendeeModels));
        runOnUiThread(
            () ->
            {
                EventBus.getDefault().post(new SnoResponseEvent(requestId, ""));
                AddContactActivity.this.finish();
            });
    }

    @Override
    public void onClickAddAttendee(ContactModel contactModel) {
        // Appends the model as is, whereas onAddAllAttendees skips models already in the list.
        mAddAttendeeModels.add(contactModel);
        mContactMainFragment.setAddAttendeeModels(mAddAttendeeModels);
        notifyAllDateChanged();
    }

    @Override
    public void onDeleteAddAttendee(ContactModel contactModel) {
        // A null model is logged and ignored with no refresh.
        if (contactModel == null) {
            HCLog.e(TAG, "onDeleteAddAttendee ContactModel is null");
            return;
        }
        ContactUtil.deleteContactModel(contactModel, mAddAttendeeModels);
        mContactMainFragment.setAddAttendeeModels(mAddAttendeeModels);
        notifyAllDateChanged();
    }

    @Override
    public void onDeleteAllAttendees(List<ContactModel> contactModels) {
        // A null or empty argument does nothing, not even a refresh. Each match is removed through
        // List.remove(Object), which drops the first element equal to it.
        if (contactModels != null && !contactModels.isEmpty()) {
            for (int i = 0; i < contactModels.size(); i++) {
                ContactModel contactModel = contactModels.get(i);
                if (mAddAttendeeModels.contains(contactModel)) {
                    mAddAttendeeModels.remove(contactModel);
                }
            }
            mContactMainFragment.setAddAttendeeModels(mAddAttendeeModels);
            notifyAllDateChanged();
        }
    }

    @Override
    public void onAddAllAttendees(List<ContactModel> contactModels) {
        // Only models not already contained, by equals, are appended. For example, selection [A]
        // plus input [A, B] gives [A, B].
        if (contactModels != null && !contactModels.isEmpty()) {
            for (int i = 0; i < contactModels.size(); i++) {
                ContactModel contactModel = contactModels.get(i);
                if (!mAddAttendeeModels.contains(contactModel)) {
                    mAddAttendeeModels.add(contactModel);
                }
            }
            mContactMainFragment.setAddAttendeeModels(mAddAttendeeModels);
            notifyAllDateChanged();
        }
    }

    @Override
    public void onOpenContactDetail(ContactModel contactModel) {
        ContactUtil.openContactDetail(this, contactModel);
    }

    /**
     * On the UI thread this switches the navigation bar to grey and slides the search view in. It
     * sets the view's page type and title, makes it visible and opens the keyboard on its edit
     * field.
     */
    public final void enterSearchView(ContactPageType pageType, String title) {
        runOnUiThread(
            () ->
            {
                setNavigationBackgroundColor(R.color.hwmconf_title_grey);
                Animation animation = AnimationUtils.loadAnimation(AddContactActivity.this,
                    R.anim.hwmconf_enter_right);
                mAddSearchContact.startAnimation(animation);
                mAddSearchContact.setPageTypeAndTitle(pageType, title);
                ContactUtil.setViewVisibility(mAddSearchContact, View.VISIBLE);
                SoftInputUtil.showSoftBoard(getWindow(), mAddSearchContact.getmContactSearchEdit());
            });

    }

    /**
     * Mirrors enterSearchView: restores the navigation colour, slides the view out, clears the
     * query, hides the view and closes the keyboard.
     */
    public final void leaveSearchView() {
        runOnUiThread(
            () ->
            {
                setNavigationBackgroundColor(R.color.hwmconf_navigation_background);
                Animation animation = AnimationUtils.loadAnimation(AddContactActivity.this,
                    R.anim.hwmconf_exit_right);
                mAddSearchContact.startAnimation(animation);
                mAddSearchContact.clearSearch();
                ContactUtil.setViewVisibility(mAddSearchContact, View.GONE);
                hideSoftInput();
            });
    }

    /**
     * Slides the favourites page in, shows it and reloads its data; the phone, enterprise and
     * hard-terminal variants below follow the same steps.
     */
    public final void showMyFavouriteView() {
        runOnUiThread(
            () ->
            {
                Animation animation = AnimationUtils
                    .loadAnimation(AddContactActivity.this, R.anim.hwmconf_enter_right);
                mAddMyFavouriteContact.startAnimation(animation);
                ContactUtil.setViewVisibility(mAddMyFavouriteContact, View.VISIBLE);
                mAddMyFavouriteContact.refreshData();
            });

    }

    public final void showPhoneContactView() {
        runOnUiThread(
            () ->
            {
                Animation animation = AnimationUtils.loadAnimation(AddContactActivity.this,
                    R.anim.hwmconf_enter_right);
                mAddPhoneContact.startAnimation(animation);
                ContactUtil.setViewVisibility(mAddPhoneContact, View.VISIBLE);
                // Unlike the other pages, the phone page has its schedule flags re-applied each
                // time before refreshData.
                mAddPhoneContact.setScheduleAndSmsEnable(isScheduleAndSmsEnable);
                mAddPhoneContact.setSchedule(isSchedule);
                mAddPhoneContact.refreshData();
            });

    }

    public final void showEnterpriseView() {
        runOnUiThread(
            () ->
            {
                Animation animation = AnimationUtils.loadAnimation(AddContactActivity.this,
                    R.anim.hwmconf_enter_right);
                mAddEnterpriseContact.startAnimation(animation);
                ContactUtil.setViewVisibility(mAddEnterpriseContact, View.VISIBLE);
                mAddEnterpriseContact.refreshData();
            });
    }

    public final void showHardTerminalView() {
        runOnUiThread(
            () ->
            {
                Animation animation = AnimationUtils.loadAnimation(AddContactActivity.this,
                    R.anim.hwmconf_enter_right);
                mAddHardTerminalContact.startAnimation(animation);
                ContactUtil.setViewVisibility(mAddHardTerminalContact, View.VISIBLE);
                mAddHardTerminalContact.refreshData();
            });
    }

    /**
     * Pushes a selection change everywhere. The grid's attendee list is always updated, hidden
     * pages are skipped, the fragment is always notified, and measureLayout then matches the
     * margins to the grid's new height.
     */
    public void notifyAllDateChanged() {
        runOnUiThread(
            new Runnable()
            {
                @Override
                public void run() {
                    mAddContactGridView.updateAttendeeList();

                    if (mAddSearchContact.getVisibility() == View.VISIBLE) {
                        mAddSearchContact.notifyData();
                    }
                    if (mAddMyFavouriteContact.getVisibility() == View.VISIBLE) {
                        mAddMyFavouriteContact.notifyData();
                    }
                    if (mAddPhoneContact.getVisibility() == View.VISIBLE) {
                        mAddPhoneContact.notifyData();
                    }
                    if (mAddHardTerminalContact.getVisibility() == View.VISIBLE) {
                        mAddHardTerminalContact.notifyData();
                    }
                    if (mAddEnterpriseContact.getVisibility() == View.VISIBLE) {
                        mAddEnterpriseContact.notifyData();
                    }
                    mContactMainFragment.notifyData();
                    measureLayout();
                }
            });

    }

    /**
     * measure(0, 0) passes UNSPECIFIED for both dimensions, so the measured height is the grid's
     * natural height. With a density of 3 and a 450px grid, the margin is 450 - 60 = 390px. A
     * 900px grid is capped at 600px, giving 540px. An empty grid measuring 0 gives -60px.
     */
    public final void measureLayout() {
        mAddContactGridView.measure(0, 0);
        int gridViewHeight = mAddContactGridView.getMeasuredHeight();

        // Above 200dp the height used for the margins is capped at 200dp.
        if (gridViewHeight > DensityUtil.dp2px(200)) {
            gridViewHeight = DensityUtil.dp2px(200);
        }
        //200dp:height is limit
        int dpValue = DensityUtil.dp2px(20.0F);
        int overLayHeight = gridViewHeight - dpValue;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mFragmentContainer.getLayoutParams();
        // The same bottom margin goes to the fragment container, the search view and all four
        // pages, so none is drawn under the grid.
        params.bottomMargin = overLayHeight;
        mFragmentContainer.setLayoutParams(params);
        mAddSearchContact.setMarginBottom(overLayHeight);
        mAddMyFavouriteContact.setMarginBottom(overLayHeight);
        mAddPhoneContact.setMarginBottom(overLayHeight);
        mAddHardTerminalContact.setMarginBottom(overLayHeight);
        mAddEnterpriseContact.setMarginBottom(overLayHeight);
    }

    /**
     * Does nothing when no listener was ever registered.
     */
    public void removeSoftKeyBoardListener(View root) {
        if (mSoftKeyBoardListener != null) {
            root.getViewTreeObserver().removeOnGlobalLayoutListener(mSoftKeyBoardListener);
        }
    }

    public void addSoftKeyBoardListener(View root, View view) {
        mSoftKeyBoardListener = new SoftKeyBoardListener(root, view);
        root.getViewTreeObserver().addOnGlobalLayoutListener(mSoftKeyBoardListener);
    }

    @Override
    public void destroy() {
        // The keyboard listener is unregistered only when initView has assigned rootView.
        super.destroy();
        if (rootView != null) {
            removeSoftKeyBoardListener(rootView);
        }
    }

    @Override
    public void onBackPressed() {
        // The enterprise page handles back first; when it returns false, back is consumed here and
        // nothing else runs.
        if (!mAddEnterpriseContact.onBackPressed()) {
            return;
        }
        // Closes only the topmost visible overlay, checked in order search, favourites, phone,
        // hard terminal and enterprise. Only when none is visible is a response with request id 0
        // posted and the activity finished.
        if (mAddSearchContact.getVisibility() == View.VISIBLE) {
            mAddSearchContact.doCloseAllView();
            leaveSearchView();
        } else if (mAddMyFavouriteContact.getVisibility() == View.VISIBLE) {
            mAddMyFavouriteContact.doCloseView();
        } else if (mAddPhoneContact.getVisibility() == View.VISIBLE) {
            mAddPhoneContact.doCloseView();
        } else if (mAddHardTerminalContact.getVisibility() == View.VISIBLE) {
            mAddHardTerminalContact.doCloseView();
        } else if (mAddEnterpriseContact.getVisibility() == View.VISIBLE) {
            mAddEnterpriseContact.doCloseView();
        } else {
            EventBus.getDefault().post(new SnoResponseEvent(0, ""));
            super.onBackPressed();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful result, whatever the request code, reloads the favourites and phone
        // pages; the enterprise and hard-terminal pages are not refreshed.
        if (resultCode == RESULT_OK) {
            mAddMyFavouriteContact.refreshData();
            mAddPhoneContact.refreshData();
        }
    }

    @Override
    public void onScroll() {
        // Scrolling a list contracts the grid, and its margins are then recomputed from the
        // smaller height.
        if (mAddContactGridView != null) {
            mAddContactGridView.contractGridView(true);
            measureLayout();
        }
    }

    @Override
    public void onItemClicked() {
        // An item click refreshes every visible view and the layout in the same way as a selection
        // change.
        notifyAllDateChanged();
    }
}

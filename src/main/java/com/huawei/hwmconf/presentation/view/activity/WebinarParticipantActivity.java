/*
 * Runs a webinar participant screen in which a ViewPager shows a panelist page (GuestFragment) and
 * an attendee page (AudienceFragment) under a TabLayout, while a WebinarParticipantPresenter
 * drives the data. The overridden hooks supply the layout, presenter, views, navigation menu and
 * initial data to InMeetingBaseActivity. The presenter calls back through the
 * WebinarParticipantView methods to change tab titles, the title, menu visibility, bottom tips and
 * popups; several of these post their work with runOnUiThread, so they can be called from any
 * thread. Lifecycle, back, menu and result handlers all check the presenter for null, because
 * destroy clears it.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.hwmcommonui.ui.popup.navigation.NavigationBar;
import com.huawei.hwmcommonui.ui.popup.navigation.NavigationMenu;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowBuilder;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowViewCallBack;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.adapter.FragmentAdapter;
import com.huawei.hwmconf.presentation.constant.Constants;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.OnMenuItemClickListener;
import com.huawei.hwmconf.presentation.presenter.WebinarParticipantPresenter;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.KeyboardUtil;
import com.huawei.hwmconf.presentation.view.WebinarParticipantView;
import com.huawei.hwmconf.presentation.view.component.BottomTips;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.presentation.view.fragment.AudienceFragment;
import com.huawei.hwmconf.presentation.view.fragment.GuestFragment;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.hook.uihook.UiHookDispatcher;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.SecurityUtils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Makes this activity reachable through the router URI given here.
 */
@CloudlinkRouter("cloudlink://hwmeeting/conf?action=webinarconfparticipant")
public class WebinarParticipantActivity extends InMeetingBaseActivity implements WebinarParticipantView, View.OnTouchListener {
    /**
     * Passed to UiHookDispatcher as the page identifier whenever the selected tab changes.
     */
    public static final String CLASS_NAME = WebinarParticipantActivity.class.getName();
    public static final String TAG = WebinarParticipantActivity.class.getSimpleName();
    /**
     * Compared against the menu id in menuClickListener; any other id is handled as a custom menu
     * item.
     */
    public static final int MENU_SHARE_ID = R.id.hwmconf_participant_download_link_share;
    public static final int MENU_ADD_ID = R.id.hwmconf_participant_participants_add;

    /**
     * Created in setPresenter and set to null in destroy, which is why every use is null-checked.
     */
    public WebinarParticipantPresenter mWebinarParticipantPresenter;

    public TabLayout mWebinarParticipantTab;
    public ViewPager mViewPager;
    public AudienceFragment mAudienceFragment;
    public GuestFragment mGuestFragment;
    /**
     * Parallel lists: index 0 holds the panelist fragment and its title, index 1 the attendee
     * fragment and its title, and onPageSelected relies on that order.
     */
    public List<Fragment> mFragments = new ArrayList<>();
    public List<String> mTableList = new ArrayList<>();
    public FragmentAdapter mAdapter;
    public BottomTips mBottomTips;
    /**
     * Written both by page selection and by onTouch, so it tracks the page last chosen either way.
     */
    public int mCurrentPosition;
    /**
     * Holds "guest_tab" or "audience_tab", the identifier reported for the selected page.
     */
    public String mCurrentTab;

    @Override
    public void initView() {
        HCLog.i(TAG, " enter initView ");
        LayoutUtil.setKeepScreenOn(this);
        mWebinarParticipantTab = findViewById(R.id.webinar_participant_tl);
        mBottomTips = findViewById(R.id.bottom_tips);
        mViewPager = findViewById(R.id.webinar_participant_view_pager);
        initViewPager();
        // Keeps the soft keyboard hidden when the screen first shows.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Reuses fragments that already exist and clears both lists before refilling them, so calling
     * this again does not add duplicate pages or titles.
     */
    public final void initViewPager() {
        mGuestFragment = mGuestFragment == null ? GuestFragment.newInstance(true) : mGuestFragment;
        mAudienceFragment = mAudienceFragment == null ? AudienceFragment.newInstance() : mAudienceFragment;
        mFragments.clear();
        mFragments.add(mGuestFragment);
        mFragments.add(mAudienceFragment);
        mTableList.clear();
        // Titles start with a count of 0 and are later replaced through the adapter by
        // updateAttendeeCount and updateAudienceCount.
        mTableList.add(String.format(Locale.getDefault(), Utils.getResContext().getString(R.string.hwmconf_webinar_panelist_num), 0));
        mTableList.add(String.format(Locale.getDefault(), Utils.getResContext().getString(R.string.hwmconf_webinar_attendee_num), 0));

        mAdapter = new FragmentAdapter(getSupportFragmentManager());
        mAdapter.setData(mFragments, mTableList);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 is treated as the attendee page, so a third page would
                // also report "audience_tab".
                mCurrentPosition = position;

                if (position == 0) {
                    mCurrentTab = "guest_tab";
                } else {
                    mCurrentTab = "audience_tab";
                }
                // Reports the tab switch as a view click on this page.
                UiHookDispatcher.dispatchViewClick(CLASS_NAME, mCurrentTab);
            }

            @Override
            public void onPageScrollStateChanged(int i) {}
        });

        // The tabs take their labels from the adapter's page titles, so title changes made through
        // mAdapter show up here.
        mWebinarParticipantTab.setupWithViewPager(mViewPager);
    }

    @Override
    public int getScreenOrientation() {
        // When rotation is locked, the user's configured orientation picks landscape or portrait;
        // otherwise the screen follows the sensor.
        if (isRotationLocked()) {
            return ConfUIConfig.getInstance().getUserConfigOrientation() == Configuration.ORIENTATION_LANDSCAPE
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else {
            return ActivityInfo.SCREEN_ORIENTATION_SENSOR;
        }
    }

    @Override
    public void setPresenter() {
        mWebinarParticipantPresenter = new WebinarParticipantPresenter(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.hwmconf_activity_webinar_participant_layout;
    }

    @Override
    public boolean isRegisterOrientationChangedListener() {
        // Asks the base activity to listen for orientation changes.
        return true;
    }

    @Override
    public void initNavigation() {
        NavigationBar navigationBar = initNavigationBar(Utils.getResContext().getString(R.string.hwmconf_toolbar_btn_participant_str), null);
        ConfUI.getInstance().getiThmeHandle().setThemeFont(navigationBar.getBackTextView());
        // Menu items come from the participant menu strategy, and their clicks are routed to
        // menuClickListener.
        List<IConfMenu> menuList = ConfUI.getParticipantMenuStrategy().buildParticipantMoreMenuItems();
        setMenuList(menuList, menuClickListener);
    }

    @Override
    public void initData() {
        if (mWebinarParticipantPresenter != null) {
            mWebinarParticipantPresenter.initDataWithIntent();
        }
    }

    @Override
    public void onResume() {
        HCLog.i(TAG, " start onResume  task no: " + this.getTaskId());
        super.onResume();
        if (this.mWebinarParticipantPresenter != null) {
            this.mWebinarParticipantPresenter.onResume();
        }
    }

    @Override
    public void onPause() {
        HCLog.i(TAG, " start onPause  task no: " + this.getTaskId());
        super.onPause();
        if (this.mWebinarParticipantPresenter != null) {
            this.mWebinarParticipantPresenter.onPause();
        }
    }

    @Override
    public void onStop() {
        HCLog.i(TAG, " start onStop  task no: " + this.getTaskId());
        super.onStop();
        if (this.mWebinarParticipantPresenter != null) {
            this.mWebinarParticipantPresenter.onStop();
        }
    }

    @Override
    public void destroy() {
        HCLog.i(TAG, " start onDestroy  task no: " + this.getTaskId());
        // Undoes the keep-screen-on set in initView.
        LayoutUtil.releaseScreenOn(this);
        if (this.mWebinarParticipantPresenter != null) {
            this.mWebinarParticipantPresenter.onDestroy();
            // Cleared so that callbacks arriving after destruction skip the presenter.
            this.mWebinarParticipantPresenter = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back handling is left entirely to the presenter; super is not called, so the activity is
        // not finished here.
        if (mWebinarParticipantPresenter != null) {
            mWebinarParticipantPresenter.onBackPressed();
        }
    }

    @Override
    public void setNavigationBarTitle(int inMeetingCount) {
        // For example, an inMeetingCount of 12 is substituted into the online-count string to form
        // the title.
        String title = String.format(Utils.getResContext().getString(R.string.hwmconf_participant_num_only_online), inMeetingCount);
        setTitle(title);
    }

    @Override
    public void setShareBtnVisibility(int visibility) {
        runOnUiThread(() -> setMenuVisiable(MENU_SHARE_ID, visibility));
    }

    @Override
    public void setBottomTipsParams(String msg, int position, int index) {
        runOnUiThread(() -> {
            // Nothing happens unless checkBottomTipsParams accepts the arguments; then an empty or
            // null msg hides the tip at position and any other text shows it.
            if (mBottomTips != null && mBottomTips.checkBottomTipsParams(msg, position, index)) {
                if (TextUtils.isEmpty(msg)) {
                    if (mBottomTips != null) {
                        mBottomTips.hideAnimation(position);
                    }
                } else {
                    if (mBottomTips != null) {
                        mBottomTips.showAnimation(position);
                    }
                }
            }
        });
    }

    @Override
    public void leaveParticipantActivity(boolean isActiveKick) {
        // Finishes first, then returns to InMeetingActivity only while a conference or call is
        // still active; isActiveKick travels as the "isWatch" extra.
        finish();
        if (NativeSDK.getConfMgrApi().isInConf() || PrivateNativeSDK.getPrivateCallApi().isInCall()) {
            Intent intent = new Intent(this, InMeetingActivity.class);
            intent.putExtra("isWatch", isActiveKick);
            intent.setAction(ConfRouter.ACTION_RETURN_TO_CONF);
            // NEW_TASK is set on the intent used to start InMeetingActivity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            SecurityUtils.safeStartActivity(this, intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the add-attendees handler first, whatever its request code.
        ConfUI.getInstance().getAddAttendees().onActivityResult(requestCode, resultCode, data);
        // request code of the contact selection
        if (116 == requestCode && data != null) {
            ConfUI.getInstance().getAddAttendees().dealContactSelect(data);
        }

        // Without a presenter or float-window permission, the method logs and returns before the
        // 117 branch, so the contact switch does not happen.
        if (mWebinarParticipantPresenter == null || !FloatWindowsManager.getInstance().checkPermission(Utils.getApp())) {
            HCLog.e(TAG, "mWebinarParticipantPresenter null or no FloatWindows Permission");
            return;
        }

        // request code of the float window permission before switching to contacts
        if (requestCode == 117) {
            mWebinarParticipantPresenter.showFloatAndSwitchToContactPage();
        }
    }

    @Override
    public void showMorePopupWindow(View anchor, List<ViewGroup> listView, PopupWindowViewCallBack callBack) {
        // On a phone at density 3, the cap is dp2px(238) = 714 px and the floor dp2px(150) = 450
        // px.
        int mainWindwoWidth = LayoutUtil.isTablet(this) ? 714 : DensityUtil.dp2px(this, 238);
        int maxWidth = LayoutUtil.isTablet(this) ? 450 : DensityUtil.dp2px(this, 150);

        for (ViewGroup v : listView) {
            // Measuring with 0 specs (unspecified) gives each item its natural width.
            v.measure(0, 0);
            // Keeps the largest item width including padding, never below the floor set above.
            maxWidth = Math.max((v.getMeasuredWidth() + v.getPaddingStart() + v.getPaddingEnd()), maxWidth);
        }

        // Example: items measuring 500 and 800 px on that phone give max 800, capped to 714; all
        // items then get that minimum width so their rows line up.
        final int popupWindowWidth = Math.min(mainWindwoWidth, maxWidth);
        for (ViewGroup v1 : listView) {
            v1.setMinimumWidth(popupWindowWidth);
        }

        // The popup opens below the anchor and closes on an outside touch, with callBack receiving
        // its view events.
        runOnUiThread(() -> new PopupWindowBuilder(WebinarParticipantActivity.this).setViewList(listView)
                .setmWidth(popupWindowWidth)
                .setOutsideCancel(true)
                .setPopupWindowViewCallBack(callBack)
                .showAsDropDown(anchor));
    }

    @Override
    public void updateAudienceCount(int webinarMaxAudienceCount) {
        if (mAdapter != null) {
            // Replaces the title at the index Constants gives for the audience page with the
            // formatted attendee count.
            mAdapter.setPageTitle(Constants.PageType.AUDIENCE_PAGE.getIndex(),
                    String.format(Locale.getDefault(), Utils.getResContext().getString(R.string.hwmconf_webinar_attendee_num), webinarMaxAudienceCount));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On a press outside the focused input (as judged by KeyboardUtil), the keyboard is hidden
        // and focus cleared; the event is still dispatched normally.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyboardUtil.isShouldHideKeyboard(v, event)) {
                hideSoftInput();
                clearEditTextFocus();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void setAddAttendeesBtnVisibility(int visibility) {
        runOnUiThread(() -> setMenuVisiable(MENU_ADD_ID, visibility));
    }

    @Override
    public FrameLayout getLocalVideoHideView() {
        // This screen has no local video view to hide, so it returns null.
        return null;
    }

    @Override
    public void updateAttendeeCount(int webinarMaxAttendeeCount) {
        if (mAdapter != null) {
            // The GUEST_PAGE title is built from the panelist count string.
            mAdapter.setPageTitle(Constants.PageType.GUEST_PAGE.getIndex(),
                    String.format(Locale.getDefault(), Utils.getResContext().getString(R.string.hwmconf_webinar_panelist_num), webinarMaxAttendeeCount));
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The touched view's tag must be a String holding the page index, which is parsed and
            // used to switch pages on finger up.
            mCurrentPosition = StringUtil.string2Int((String) v.getTag());
            mViewPager.setCurrentItem(mCurrentPosition);
        }
        // Returns true for every event, so the touched view never handles it itself.
        return true;
    }

    public NavigationMenu.MenuClickListener menuClickListener = new NavigationMenu.MenuClickListener() {
        @Override
        public void onClick(View v, int menuId) {
            if (mWebinarParticipantPresenter == null) {
                return;
            }

            if (menuId == MENU_SHARE_ID) {
                mWebinarParticipantPresenter.onClickShareBtn(v);
            } else if (menuId == MENU_ADD_ID) {
                mWebinarParticipantPresenter.onClickAddAttendeesBtn();
            } else {
                // Custom items receive a snapshot of the current meeting info along with the
                // clicked menu.
                ConfInfo info = ConfInfo.newInstance(NativeSDK.getConfStateApi().getMeetingInfo());
                OnMenuItemClickListener menuItemClickListener = ConfUI.getOnMenuItemClickListener();

                // Forwarded only when a custom listener is registered and the view's tag
                // implements IConfMenu.
                if (menuItemClickListener != null && (v.getTag() != null && v.getTag() instanceof IConfMenu)) {
                    menuItemClickListener.onCustomMenuItemClick(((IConfMenu) v.getTag()), info);
                }
                // Logged in every case that reaches this branch, including after a custom item was
                // forwarded.
                HCLog.w(TAG, "onMenuItemClick unknown menu id: " + menuId);
            }
        }
    };
}

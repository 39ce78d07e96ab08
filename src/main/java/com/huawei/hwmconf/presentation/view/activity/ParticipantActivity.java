/*
 * Runs the in-meeting participant list screen. It hosts a GuestFragment, feeds the search box text
 * into it, shows up to two current speakers, and offers a navigation menu with share, add-attendee
 * and host-supplied custom items. Lifecycle events, back presses and menu taps go to a
 * ParticipantPresenter, which calls back through the ParticipantView methods; most of those post
 * their work with runOnUiThread. The presenter is created in setPresenter and dropped in destroy,
 * and every use checks it for null, so calls after destroy do nothing. The static
 * isInParticipantActivity flag is true from initData until destroy.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.navigation.NavigationBar;
import com.huawei.hwmcommonui.ui.popup.navigation.NavigationMenu;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowBuilder;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmcommonui.utils.TextViewUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.OnMenuItemClickListener;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiStrategyFactory;
import com.huawei.hwmconf.presentation.presenter.ParticipantPresenter;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.KeyboardUtil;
import com.huawei.hwmconf.presentation.view.ParticipantView;
import com.huawei.hwmconf.presentation.view.component.BottomTips;
import com.huawei.hwmconf.presentation.view.component.SearchLayout;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.presentation.view.fragment.GuestFragment;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.util.NameUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.SecurityUtils;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.ConfSpeaker;

import java.util.List;

/**
 * Registers the router URL with action confparticipant so Router.openUrl can open this screen.
 */
@CloudlinkRouter("cloudlink://hwmeeting/conf?action=confparticipant")
public class ParticipantActivity extends InMeetingBaseActivity implements ParticipantView {

    public static final String TAG = "ParticipantActivity";

    /**
     * Created in setPresenter and set to null in destroy, so each caller checks it before use.
     */
    public ParticipantPresenter mParticipantPresenter;

    /**
     * Root layout, also used as the anchor view for the bottom-sheet popup.
     */
    public RelativeLayout mParticipantPage;
    public SearchLayout mSearchLayout;
    /**
     * Speaker views: the outer area is shown or hidden by the presenter, and inside it either the
     * no-speaker placeholder or the one-or-two-speaker rows are visible.
     */
    public LinearLayout mSpeakerArea;
    public View mNoSpeakerArea;
    public LinearLayout mHasSpeakerArea;
    public LinearLayout mSpeakerOneArea;
    public TextView mSpeakerOneName;
    public LinearLayout mSpeakerTwoArea;
    public TextView mSpeakerTwoName;

    /**
     * Menu ids compared in menuClickListener; any other id is treated as a custom menu item.
     */
    public static final int MENU_SHARE_ID = R.id.hwmconf_participant_download_link_share;
    public static final int MENU_ADD_ID = R.id.hwmconf_participant_participants_add;

    /**
     * Static, so it is shared by all instances; set in initData and cleared in destroy.
     */
    public static boolean isInParticipantActivity = false;

    public BottomTips mBottomTips;

    @Override
    public void initView() {
        HCLog.i(TAG, " enter initView ");
        LayoutUtil.setKeepScreenOn(this);
        mParticipantPage = findViewById(R.id.participant_page);
        mSearchLayout = findViewById(R.id.conf_participant_search_layout);
        mSpeakerArea = findViewById(R.id.conf_participant_spokesman);
        mNoSpeakerArea = findViewById(R.id.conf_participant_no_spokesman);
        mHasSpeakerArea = findViewById(R.id.conf_participant_has_spokesman);
        mSpeakerOneArea = findViewById(R.id.spokesman_one);
        mSpeakerOneName = findViewById(R.id.spokesman_one_name);
        mSpeakerTwoArea = findViewById(R.id.spokesman_two);
        mSpeakerTwoName = findViewById(R.id.spokesman_two_name);

        // Starts in the no-speaker state until updateParticipantSpeaker receives a non-empty list.
        mNoSpeakerArea.setVisibility(View.VISIBLE);
        mHasSpeakerArea.setVisibility(View.GONE);

        mBottomTips = findViewById(R.id.bottom_tips);

        // The text watcher below captures this fragment, so each search edit filters this
        // instance's list.
        final GuestFragment mGuestFragment = GuestFragment.newInstance(false);
        if (!mGuestFragment.isAdded()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.participant_container, mGuestFragment)
                    .commit();
        }
        // Lets the search layout switch to the empty-result view.
        mSearchLayout.setEmptyView(findViewById(R.id.conf_empty_view));
        mSearchLayout.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Receives the whole current text, not just the change, so typing "ab" searches
                // for "a" and then "ab".
                mGuestFragment.searchParticipant(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Keeps the soft keyboard hidden when the screen opens, even though the search box is
        // present.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public int getScreenOrientation() {
        // When rotation is locked, a user orientation setting of 2 fixes the screen to landscape
        // and any other value to portrait. When unlocked, the sensor decides.
        if (isRotationLocked()) {
            return (ConfUIConfig.getInstance().getUserConfigOrientation() == 2)
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        return ActivityInfo.SCREEN_ORIENTATION_SENSOR;
    }

    @Override
    public void setPresenter() {
        mParticipantPresenter = new ParticipantPresenter(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.hwmconf_activity_participant_layout;
    }

    @Override
    public void initNavigation() {
        NavigationBar navigationBar = initNavigationBar(
                Utils.getResContext().getString(R.string.hwmconf_toolbar_btn_participant_str), null);
        // Sets 4dp of horizontal padding on the navigation view and keeps its vertical padding.
        // Skipped if the bar has no view.
        View navigationView = navigationBar.getmNavigationView();
        if (navigationView != null) {
            navigationView.setPadding(DensityUtil.dp2px(4), navigationView.getPaddingTop(),
                DensityUtil.dp2px(4), navigationView.getPaddingBottom());
        }
        ConfUI.getInstance().getiThmeHandle().setThemeFont(navigationBar.getBackTextView());
        // The participant menu strategy builds the items, the conf UI strategy filters them, and
        // the result is shown with menuClickListener handling taps.
        List<IConfMenu> menuList = ConfUiStrategyFactory.getConfUiStrategy()
                .filterParticipantMoreMenuItems(ConfUI.getParticipantMenuStrategy().buildParticipantMoreMenuItems());
        setMenuList(menuList, menuClickListener);
    }

    @Override
    public void initData() {
        // Set before the presenter reads the launching intent, so the flag is already true while
        // that data loads.
        isInParticipantActivity = true;
        if (mParticipantPresenter != null) {
            mParticipantPresenter.initDataWithIntent();
        }
    }

    @Override
    public void onResume() {
        HCLog.i(TAG, " start onResume " + " task no: " + getTaskId());
        super.onResume();
        if (mParticipantPresenter != null) {
            mParticipantPresenter.onResume();
        }
    }

    @Override
    public void onPause() {
        HCLog.i(TAG, " start onPause " + " task no: " + getTaskId());
        super.onPause();
        if (mParticipantPresenter != null) {
            mParticipantPresenter.onPause();
        }
    }

    @Override
    public void onStop() {
        HCLog.i(TAG, " start onStop " + " task no: " + getTaskId());
        super.onStop();
        if (mParticipantPresenter != null) {
            mParticipantPresenter.onStop();
        }
    }

    @Override
    public void destroy() {
        // Clears the flag, releases the keep-screen-on set in initView, and tears down the
        // presenter.
        isInParticipantActivity = false;
        HCLog.i(TAG, " start onDestroy " + " task no: " + getTaskId());
        LayoutUtil.releaseScreenOn(this);
        if (mParticipantPresenter != null) {
            mParticipantPresenter.onDestroy();
            // Nulled so later view callbacks and menu taps become no-ops.
            mParticipantPresenter = null;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the presenter alone decides what back does.
        if (mParticipantPresenter != null) {
            mParticipantPresenter.onBackPressed();
        }
    }

    /**
     * Handles taps on the navigation menu: the two fixed ids go to presenter actions, and every
     * other id is offered to the host's custom menu listener.
     */
    public NavigationMenu.MenuClickListener menuClickListener = new NavigationMenu.MenuClickListener() {
        @Override
        public void onClick(View view, int menuId) {
            // Ignores taps that arrive after destroy.
            if (mParticipantPresenter == null) {
                return;
            }
            if (menuId == MENU_SHARE_ID) {
                mParticipantPresenter.onClickShareBtn();
            } else if (menuId == MENU_ADD_ID) {
                mParticipantPresenter.onClickAddAttendeesBtn();
            } else {
                // Builds a ConfInfo from the current meeting info. The host listener gets it only
                // when the tapped view's tag is an IConfMenu.
                ConfInfo confInfo = ConfInfo.newInstance(NativeSDK.getConfStateApi().getMeetingInfo());
                OnMenuItemClickListener onMenuItemClickListener = ConfUI.getOnMenuItemClickListener();
                if (onMenuItemClickListener != null && view.getTag() != null
                        && view.getTag() instanceof IConfMenu) {
                    onMenuItemClickListener.onCustomMenuItemClick((IConfMenu)view.getTag(), confInfo);
                }
                HCLog.w(TAG, "onMenuItemClick unknown menu id: " + menuId);
            }
        }
    };

    public void setNavigationBarTitle(CharSequence title) {
        setTitle(title);
    }

    @Override
    public void updateParticipantSpeaker(final List<ConfSpeaker> confSpeakers) {
        // Runs on the UI thread because the presenter may call from elsewhere. A null or empty
        // list shows the placeholder. Otherwise only the first two entries are shown: with three
        // speakers the third is dropped; with one, the second row is hidden and its text cleared
        // so no old name stays.
        runOnUiThread(() -> {
            if (confSpeakers == null || confSpeakers.isEmpty()) {
                mNoSpeakerArea.setVisibility(View.VISIBLE);
                mHasSpeakerArea.setVisibility(View.GONE);
            } else {
                mNoSpeakerArea.setVisibility(View.GONE);
                mHasSpeakerArea.setVisibility(View.VISIBLE);
                mSpeakerOneArea.setVisibility(View.VISIBLE);
                String confSpeakerOne = NameUtil.getName(confSpeakers.get(0));
                mSpeakerOneName.setText(confSpeakerOne);
                // Re-applies the name with emoji-aware ellipsizing so long names are cut without
                // breaking an emoji.
                TextViewUtil.ellipsizeEmoji(mSpeakerOneName, confSpeakerOne);
                if (confSpeakers.size() > 1) {
                    mSpeakerTwoArea.setVisibility(View.VISIBLE);
                    String confSpeakerTwo = NameUtil.getName(confSpeakers.get(1));
                    mSpeakerTwoName.setText(confSpeakerTwo);
                    TextViewUtil.ellipsizeEmoji(mSpeakerTwoName, confSpeakerTwo);
                } else {
                    mSpeakerTwoArea.setVisibility(View.GONE);
                    mSpeakerTwoName.setText("");
                }
            }
        });
    }

    @Override
    public void showParticipantBottomSheet(List<PopWindowItem> itemList, String headStr,
        PopupWindowItemCallBack popupWindowItemCallBack) {
        // Shows a full-size popup with a header and a darkened outside, anchored to the bottom of
        // the participant page; item taps go to the given callback.
        new PopupWindowBuilder(this)
                .setItemList(itemList)
                .setPopupWindowItemCallBack(popupWindowItemCallBack)
                .setmWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setmHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHasHeadLayout(true)
                .setHeadStr(headStr)
                .setHasRootLayout(true)
                .setOutsideDark(true)
                .showAtLocation(mParticipantPage, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void setShareBtnVisibility(int visibility) {
        // Posted to the UI thread; the visibility constant is passed straight to the base menu
        // helper for the share item.
        runOnUiThread(() -> setMenuVisiable(MENU_SHARE_ID, visibility));
    }

    @Override
    public void setAddAttendeesBtnVisibility(int visibility) {
        runOnUiThread(() -> setMenuVisiable(MENU_ADD_ID, visibility));
    }

    @Override
    public void setSpeakerAreaVisibility(int visibility) {
        // The area is null-checked because the presenter may call before initView has bound it.
        runOnUiThread(() -> {
            if (mSpeakerArea != null) {
                mSpeakerArea.setVisibility(visibility);
            }
        });
    }

    @Override
    public void leaveParticipantActivity(boolean isWatch) {
        // Finishes first, then reopens the in-meeting screen only if a conference or private call
        // is still active, passing isWatch. NEW_TASK is set, so the start does not depend on this
        // activity's task.
        finish();
        if (NativeSDK.getConfMgrApi().isInConf() || PrivateNativeSDK.getPrivateCallApi().isInCall()) {
            Intent intent = new Intent(this, InMeetingActivity.class);
            intent.putExtra("isWatch", isWatch);
            intent.setAction(ConfRouter.ACTION_RETURN_TO_CONF);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            SecurityUtils.safeStartActivity(this, intent);
        }
    }

    @Override
    public void showCheckboxDialog(final String title, final String checkboxWords, final boolean defaultChecked,
                                   final ButtonParams.OnDialogButtonClick click) {
        // Shows a checkbox dialog on the UI thread with the given title, checkbox text and initial
        // state; button taps go to the caller's handler.
        runOnUiThread(() -> ConfUI.getInstance().getiBaseDailogHandle()
        .showCheckBoxDialog(title,
                null,
                checkboxWords,
                -1,
                defaultChecked,
                null,
                click,
                ParticipantActivity.this));
    }

    @Override
    public void goRouteQRCodeActivity(String guestUri) {
        // Encodes the guest URI so its own reserved characters cannot break the route URL; for
        // example "&" becomes "%26".
        Router.openUrl("cloudlink://hwmeeting/conf?action=confqr&guesturi=" + Uri.encode(guestUri));
        overridePendingTransition(R.anim.hwmconf_enter_anim, R.anim.hwmconf_exit_anim);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the add-attendees handler. Request code 116 with non-null data also
        // passes the data on as a contact selection.
        ConfUI.getAddAttendees().onActivityResult(requestCode, resultCode, data);
        if (requestCode == 116 && data != null) {
            ConfUI.getAddAttendees().dealContactSelect(data);
        }
        // Request 117 opens the float window and the contact page only when a presenter exists and
        // float-window permission is granted. Otherwise an error is logged for any request code.
        if (mParticipantPresenter != null
                && FloatWindowsManager.getInstance().checkPermission(Utils.getApp())) {
            if (requestCode == 117) {
                mParticipantPresenter.showFloatAndSwitchToContactPage();
            }
        } else {
            HCLog.e(TAG, "mParticipantPresenter null or no FloatWindows Permission");
        }
    }

    @Override
    public void setBottomTipsParams(String tips, int animate, int type) {
        runOnUiThread(() -> {
            // Does nothing unless BottomTips accepts the parameters. Empty tips hide the bar with
            // the given animation; any other text shows it.
            if (mBottomTips != null &&  mBottomTips.checkBottomTipsParams(tips, animate, type)) {
                if (TextUtils.isEmpty(tips) && mBottomTips != null) {
                    mBottomTips.hideAnimation(animate);
                } else if (mBottomTips != null) {
                    mBottomTips.showAnimation(animate);
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On finger down, hides the keyboard and clears edit focus when KeyboardUtil reports the
        // touch is outside the focused view. The event is still passed to super so views get the
        // touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyboardUtil.isShouldHideKeyboard(v, ev)) {
                hideSoftInput();
                clearEditTextFocus();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public Activity getParticipantActivity() {
        // Lets the presenter use this screen as an Activity context.
        return this;
    }

    @Override
    public boolean isRegisterOrientationChangedListener() {
        // Asks the base class to register an orientation-change listener for this screen.
        return true;
    }
}

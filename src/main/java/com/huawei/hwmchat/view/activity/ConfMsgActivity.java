/*
 * Runs the in-meeting chat screen. It swaps a ChatFragment and a PrivateChatSelectFragment in and
 * out of R.id.fragment_layout, and it passes fragment, popup and input callbacks on to a
 * ConfMsgPresenter. restoreFragments must set mChatFragment before initView, because initView
 * commits that fragment only when the field is non-null. Whether the chat fragment is currently
 * added tells the back, touch and selection handlers which screen is on top. In landscape the chat
 * layout is transparent and the window is fullscreen; in portrait the layout is white with normal
 * window flags.
 */
package com.huawei.hwmchat.view.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.hwmchat.presenter.ConfMsgPresenter;
import com.huawei.hwmchat.util.ActivityOrientationUtil;
import com.huawei.hwmchat.view.ConfMsgView;
import com.huawei.hwmchat.view.fragment.ChatFragment;
import com.huawei.hwmchat.view.fragment.PrivateChatSelectFragment;
import com.huawei.hwmchat.view.widget.ChatInputAndSendView;
import com.huawei.hwmcommonui.ui.popup.dialog.popuplayout.PopupDialogItemCallBack;
import com.huawei.hwmcommonui.ui.popup.dialog.popuplayout.PopupLayout;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.util.KeyboardUtil;
import com.huawei.hwmconf.presentation.view.activity.InMeetingBaseActivity;
import com.huawei.hwmconf.presentation.view.component.ChatInputProvider;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;

import java.util.List;

@CloudlinkRouter("cloudlink://hwmeeting/conf?action=confmsg")
public class ConfMsgActivity extends InMeetingBaseActivity implements ConfMsgView, ChatFragment.ChatFragmentClickListener,
                                                        PrivateChatSelectFragment.FragmentListener, ChatInputAndSendView.ChatInputAndSendViewListener {
    public static final String TAG = "ConfMsgActivity";
    /**
     * Created in setPresenter and set to null in destroy, so every use checks it for null first.
     */
    public ConfMsgPresenter mConfMsgPresenter;

    /**
     * The same instance is put back after a private-chat target is chosen, so isAdded() tells
     * whether the chat or the selection screen is shown.
     */
    public ChatFragment mChatFragment;

    /**
     * Built in initView on top of mChatLayout; closeLandscapeInput, hidePopWindow and the send
     * callback act on it.
     */
    public ChatInputProvider mProvider;

    public FrameLayout mChatLayout;

    /**
     * Built lazily by showPopWindow and reset to null when dismissed, so the next call builds a
     * fresh layout.
     */
    public PopupLayout mSettingPopupLayout;

    @Override
    public void callOnCreate(Bundle savedInstanceState) {
        // Only on API 26 exactly is orientation reset through reflection; on that level the two
        // orientation methods below also leave orientation unspecified.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            ActivityOrientationUtil.resetOrientationByReflect(this);
        }
    }

    @Override
    public void initParamsFromIntent(Bundle bundle) {

    }

    @Override
    public void setTabletScreenOrientation() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // On API 26 only tablets have orientation released; phones keep whatever is already
            // requested.
            if (LayoutUtil.isTablet(getApplication())) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        } else {
            super.setTabletScreenOrientation();
        }
    }

    @Override
    public int getScreenOrientation() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        }
        // Example: rotation locked with a landscape user config gives
        // SCREEN_ORIENTATION_LANDSCAPE; when rotation is not locked, SENSOR lets the device rotate
        // freely.
        if (isRotationLocked()) {
            return ConfUIConfig.getInstance().getUserConfigOrientation() == Configuration.ORIENTATION_LANDSCAPE ?
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        return ActivityInfo.SCREEN_ORIENTATION_SENSOR;
    }

    @Override
    public int bindLayout() {
        // Keeps the keyboard hidden on entry and pans the window rather than resizing it when the
        // keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.hwmconf_activity_confmsg_layout;
    }

    @Override
    public void initView() {
        LayoutUtil.setKeepScreenOn(this);
        this.mChatLayout = (FrameLayout) findViewById(R.id.hwmconf_chat_layout);
        // The add-check stops the fragment being committed twice if it is already attached.
        if (this.mChatFragment != null && !this.mChatFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_layout, this.mChatFragment).commit();
        }
        this.mProvider = new ChatInputProvider(this, this.mChatLayout);
        this.mProvider.setChatInputAndSendViewListener(this);
        // 设置只有输入框收起来的时候才会收起软键盘
        this.mProvider.setHideSoftBoardOnSend(false);
    }

    @Override
    public void initNavigation() {

    }

    @Override
    public void initData() {
        if (this.mConfMsgPresenter != null) {
            this.mConfMsgPresenter.initDataWithIntent(getIntent());
        }
    }


    @Override
    public void setPresenter() {
        this.mConfMsgPresenter = new ConfMsgPresenter(this);
    }

    /**
     * Three cases: with no chat fragment, default back handling runs. If the fragment is not
     * added, the selection screen is showing, so back returns to chat. Otherwise the presenter is
     * told first and the fragment then hides itself.
     */
    @Override
    public void onBackPressed() {
        if (this.mChatFragment == null) {
            super.onBackPressed();
            return;
        }

        if (!this.mChatFragment.isAdded()) {
            onSelectBackClicked();
            return;
        }

        if (this.mConfMsgPresenter != null) {
            this.mConfMsgPresenter.onBackPressed();
        }

        this.mChatFragment.hideChatFragment();
    }

    @Override
    public void onSureClicked() {
        if (this.mConfMsgPresenter != null) {
            this.mConfMsgPresenter.onChatPermissionClicked();
        }
    }

    @Override
    public void finishUi() {
        // The keyboard is closed through the fragment before finish, so it does not stay open over
        // the closing animation.
        if (this.mChatFragment != null) {
            this.mChatFragment.hideSoftBoard();
        }

        super.finish();
        overridePendingTransition(R.anim.hwmconf_close_enter_anim, R.anim.hwmconf_exit_alpha);
    }

    @Override
    public void showToast(String msg, int duration, int gravity) {
        // Built from the Utils.getApp() context instead of this activity, with the caller's
        // duration and gravity.
        ToastBuilder.getInstance()
                .setContextReference(Utils.getApp())
                .setText(msg)
                .setDuration(duration)
                .setGravity(gravity)
                .showToast();
    }

    @Override
    public void restoreView(Bundle savedInstanceState) {
        HCLog.i(TAG, " restoreView ");

        // If the meeting has already ended when the screen is restored, the screen closes instead
        // of rebuilding fragments.
        boolean isInConf = NativeSDK.getConfMgrApi().isInConf();
        if (!isInConf) {
            HCLog.i(TAG, " restoreView not is not in conf finish ");
            finishUi();
            return;
        }

        restoreFragments(savedInstanceState);
    }

    /**
     * Recovers the chat fragment saved under the key "ChatFragment" and creates a new one when
     * none is found. The click listener is set in both cases, because back and send events from
     * the fragment reach this activity only through it.
     */
    public final void restoreFragments(Bundle savedInstanceState) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (savedInstanceState != null) {
            mChatFragment = (ChatFragment) fragmentManager.getFragment(savedInstanceState, "ChatFragment");
        }

        if (mChatFragment == null) {
            HCLog.i(TAG, " restoreFragments mChatFragment is null ");
            mChatFragment = ChatFragment.newInstance();
        }

        mChatFragment.setChatFragmentClickListener(this);

    }

    @Override
    public void showPopWindow(List<PopWindowItem> popWindowItems, String title, PopupDialogItemCallBack callBack) {
        // Nothing is shown once the activity is finishing.
        if (isFinishing()) {
            return;
        }

        // An existing layout is reused; its items are replaced anyway by setItemList below.
        if (this.mSettingPopupLayout == null) {
            this.mSettingPopupLayout = new PopupLayout(Utils.getResContext(), R.style.hwmconf_popupLayout_dialog, popWindowItems);
        }

        // Orientation is read before posting to the UI thread. Values other than portrait or
        // landscape show no popup.
        final int orientation = getResources().getConfiguration().orientation;
        runOnUiThread(()-> {
            if (orientation == Configuration.ORIENTATION_PORTRAIT || orientation == Configuration.ORIENTATION_LANDSCAPE) {
                HCLog.i(TAG, "showPopWindow rotation : " + orientation);

                boolean isPortrait = (orientation == Configuration.ORIENTATION_PORTRAIT);
                mSettingPopupLayout
                        .setPopupDialogItemCallBack(callBack)
                        .setDismissListener(() -> mSettingPopupLayout = null)
                        .setShowMask(true)
                        .setBackgroundRes(R.color.hwmconf_white)
                        .setmWidth(-1)
                        .setItemList(popWindowItems)
                        .setTitleText(title)
                        .setFootText(Utils.getResContext().getString(R.string.hwmconf_cancel_text))
                        .setHasHeadLayout(false)
                        .setHasTitleLayout(true)
                        .setHasFootLayout(true)
                        .setHasBottomLayout(false);

                mSettingPopupLayout.setmHeight(-1);
                // Portrait shows the sheet from the bottom with touch events off; landscape shows
                // it from the right with touch events on.
                mSettingPopupLayout.setEnableTouchEvent(!isPortrait);
                mSettingPopupLayout.show(isPortrait ? Gravity.BOTTOM : Gravity.RIGHT);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        int screenOrientation = getResources().getConfiguration().orientation;
        // Applies the same orientation styling as onConfigurationChanged when the screen returns,
        // leaving the translucent-status flag as it was.
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.mChatLayout.setBackgroundColor(getResources().getColor(R.color.hwmconf_transparent));
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            this.mChatLayout.setBackgroundColor(getResources().getColor(R.color.hwmconf_white));
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void destroy() {
        HCLog.i(TAG, " start onDestroy  task no: " + getTaskId());
        LayoutUtil.releaseScreenOn(this);
        // The presenter is released and nulled, so later callbacks that check for null do nothing.
        if (this.mConfMsgPresenter != null) {
            this.mConfMsgPresenter.onDestroy();
            this.mConfMsgPresenter = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int screenOrientation = newConfig.orientation;
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.mChatLayout.setBackgroundColor(getResources().getColor(R.color.hwmconf_transparent));
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Landscape also adds the translucent status flag and closes the soft keyboard.
            hideSoftInput();
        } else if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            this.mChatLayout.setBackgroundColor(getResources().getColor(R.color.hwmconf_white));
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Popups are dismissed on every configuration change, so the next showPopWindow builds a
        // layout for the new orientation.
        hidePopWindow();
    }

    @Override
    public void hidePopWindow() {
        if (this.mSettingPopupLayout != null) {
            this.mSettingPopupLayout.dismiss();
            this.mSettingPopupLayout = null;
        }

        // Also closes the chat input popup if it is open.
        if (this.mProvider != null && this.mProvider.isShowing()) {
            this.mProvider.dismiss();
        }
    }

    @Override
    public void hideSoftBoard() {
        if (this.mChatFragment != null) {
            this.mChatFragment.hideSoftBoard();
        }
    }

    @Override
    public void onBackClicked() {
        onBackPressed();
    }

    @Override
    public void onSettingImageClicked() {
        onSureClicked();
    }

    @Override
    public void onClickEdit(String chatContentHint) {
        if (this.mProvider != null) {
            this.mProvider.start(chatContentHint, true);
        }
    }

    @Override
    public void onPrivateNameClick() {
        // Each tap makes a new selection fragment and replaces the chat fragment with it, which
        // leaves mChatFragment not added until onSelectItemClicked puts it back.
        PrivateChatSelectFragment privateChatSelectFragment = PrivateChatSelectFragment.newInstance();
        privateChatSelectFragment.setChatFragmentClickListener(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.fragment_layout, privateChatSelectFragment).commit();
    }

    @Override
    public void onNavigationColorChange(int colorId) {
        int orientation = getResources().getConfiguration().orientation;
        boolean isLand = orientation == Configuration.ORIENTATION_LANDSCAPE;
        // The status bar colour changes only in portrait, since landscape runs fullscreen.
        if (!isLand) {
            getWindow().setStatusBarColor(getResources().getColor(colorId));
        }
    }

    @Override
    public void onInputSendViewHide(String content) {
        if (this.mChatFragment != null) {
            this.mChatFragment.onInputSendViewHide(content);
        }
    }

    @Override
    public void setSureTextBgImg(int textBgImgId) {
        if (this.mChatFragment != null) {
            this.mChatFragment.setSureBgImg(textBgImgId);
        }
    }

    @Override
    public void closeLandscapeInput() {
        if (this.mProvider != null && this.mProvider.isShowing()) {
            this.mProvider.dismiss();
        }
    }

    @Override
    public void onClickMsgSend() {
        // Only the input text is cleared; because of setHideSoftBoardOnSend(false), the input
        // popup stays open after sending.
        if (this.mProvider != null) {
            this.mProvider.setText("");
        }
    }

    @Override
    public void onSelectItemClicked() {
        // The enter animation is turned off before the chat fragment returns from the selection
        // screen, and the fragment is re-committed only if it is not already added.
        if (this.mChatFragment != null && !this.mChatFragment.isAdded()) {
            this.mChatFragment.setShowEnterAnimation(false);

            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.fragment_layout, this.mChatFragment).commit();
        }
    }

    @Override
    public void onSelectBackClicked() {
        // Backing out of the selection screen returns to chat in the same way as picking a target.
        onSelectItemClicked();
    }

    @Override
    public void onEmptyViewClicked() {
        finishUi();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the chat fragment is shown, touches pass straight through. On the selection
        // screen, a press that KeyboardUtil judges outside the focused view hides the keyboard and
        // clears edit focus first.
        if (this.mChatFragment != null && this.mChatFragment.isAdded()) {
            return super.dispatchTouchEvent(ev);
        }

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (KeyboardUtil.isShouldHideKeyboard(getCurrentFocus(), ev)) {
                hideSoftInput();
                clearEditTextFocus();
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}

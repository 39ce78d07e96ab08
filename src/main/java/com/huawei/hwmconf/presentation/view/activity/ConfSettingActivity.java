/*
 * Runs the in-meeting settings screen: it hosts a ConfSetting page view, hands the page's events
 * to a ConfSettingPresenter, and lets that presenter drive the page back through the
 * ConfSettingView methods. Most of those methods forward to the page only when the layout supplied
 * it. Route openers build URLs and open them on the UI thread. Bottom sheets are shown over the
 * page, and an item picked through the listener overload waits in lastPickedItem until
 * getSubtitlesLanguage applies it. Leaving finishes the screen and, unless the caller was the
 * subtitles record page, reopens the in-meeting screen while a conference or call is active.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.hwmcommonui.ui.popup.navigation.NavigationBar;
import com.huawei.hwmcommonui.ui.popup.popupwindows.BasePopupWindow;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowBuilder;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack;
import com.huawei.hwmcommonui.ui.view.ComponentUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.presenter.ConfSettingPresenter;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.view.ConfSettingView;
import com.huawei.hwmconf.presentation.view.component.ConfSetting;
import com.huawei.hwmconf.presentation.view.component.subtitles.SubtitlesManager;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.SecurityUtils;
import com.huawei.hwmfoundation.utils.rom.RomUtils;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.TargetLanguageType;

import java.util.List;

/**
 * Opened through this router URL. A "frompage" extra read in initParamsFromIntent changes what
 * happens when the screen is left.
 */
@CloudlinkRouter(value = "cloudlink://hwmeeting/conf?action=confsetting")
public class ConfSettingActivity extends InMeetingBaseActivity implements ConfSettingView {
    public static final String TAG = ConfSettingActivity.class.getSimpleName();

    /**
     * Page view taken from the layout in initView. It is null before then, and null if the id is
     * missing. Most forwarders check it, but initNavigation, setSelfRoleChanged and setConfLocked
     * assume it is set.
     */
    public ConfSetting mConfSettingPage;

    /**
     * The item picked last in a bottom sheet shown for an item listener.
     */
    public PopWindowItem lastPickedItem;

    /**
     * Created in setPresenter and cleared in destroy. After destroy, the null checks in initData,
     * onResume and onBackPressed make those calls do nothing.
     */
    public ConfSettingPresenter mConfSettingPresenter;

    /**
     * Name of the opening page, from the "frompage" extra. It stays empty when the extra is
     * missing or empty, and leaveConfSettingActivity compares it with "subtitlesRecord".
     */
    public String fromPage = "";

    @Override
    public void initView() {
        HCLog.i(TAG, " enter initView ");
        // Keeps the display awake while the settings screen is shown.
        LayoutUtil.setKeepScreenOn(this);
        mConfSettingPage = findViewById(R.id.conf_setting_page);
    }

    @Override
    public void setPresenter() {
        mConfSettingPresenter = new ConfSettingPresenter(this);
        // The presenter is attached as the page's listener, so it receives the page's user events.
        // If initView found no page, no listener is attached at all.
        if (mConfSettingPage != null) {
            mConfSettingPage.setListener(mConfSettingPresenter);
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.hwmconf_activity_setting_layout;
    }

    @Override
    public void initNavigation() {
        // The title comes from the page's component helper, so this step needs mConfSettingPage to
        // be set already.
        NavigationBar navigationBar =
                initNavigationBar(mConfSettingPage.getComponentHelper().getTitle(), null);
        ConfUI.getInstance().getiThmeHandle().setThemeFont(navigationBar.getBackTextView());
        ComponentUtil.setComponentVisibility(this, mConfSettingPage.getComponentHelper(),
                View.VISIBLE);
    }

    @Override
    public void initData() {
        if (mConfSettingPresenter != null) {
            // The presenter reads its own start data from the launching intent, separately from
            // the "frompage" value kept here.
            mConfSettingPresenter.initDataWithIntent(getIntent());
        }
    }

    @Override
    public void initParamsFromIntent(Bundle ex) {
        if (ex != null) {
            String pageName = ex.getString("frompage");
            if (!TextUtils.isEmpty(pageName)) {
                fromPage = pageName;
            }
        }
    }

    @Override
    public void onResume() {
        HCLog.i(TAG, " start onResume  task no: " + getTaskId());
        super.onResume();
        if (mConfSettingPresenter != null) {
            mConfSettingPresenter.onResume();
        }
        // Menu texts are refreshed on every resume, after the presenter has handled its own
        // resume, so the right-hand texts are rebuilt each time the screen returns to the front.
        updateRouterMenuWithText();
    }

    @Override
    public void destroy() {
        HCLog.i(TAG, " start onDestroy  task no: " + getTaskId());
        if (mConfSettingPresenter != null) {
            mConfSettingPresenter.onDestroy();
            // Cleared so that later lifecycle callbacks guarded by a null check do nothing.
            mConfSettingPresenter = null;
        }
    }


    @Override
    public void onBackPressed() {
        // Back is handed to the presenter only. super.onBackPressed is not called here, so the
        // default finish does not happen in this method.
        if (mConfSettingPresenter != null) {
            mConfSettingPresenter.onBackPressed();
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        HCLog.i(TAG, " isInMultiWindowMode show or hide camera direction menu : " +
                isInMultiWindowMode);
        if (mConfSettingPage != null) {
            // Menus are rebuilt so that entries depending on multi-window mode can be shown or
            // hidden, such as the camera direction menu named in the log.
            mConfSettingPage.refreshMenus();
        }
    }

    @Override
    public void leaveConfSettingActivity() {
        finish();
        // Opened from the subtitles record page: the screen only finishes and does not reopen the
        // meeting screen.
        if (!TextUtils.isEmpty(fromPage) && fromPage.equals("subtitlesRecord")) {
            return;
        }
        // The meeting screen is brought back only while a conference or a private call is active.
        // setFlags replaces any earlier flags with NEW_TASK, which is needed because the intent is
        // started after finish().
        if (NativeSDK.getConfMgrApi().isInConf() || PrivateNativeSDK.getPrivateCallApi().isInCall()) {
            Intent intent = new Intent(this, InMeetingActivity.class);
            intent.setAction(ConfRouter.ACTION_RETURN_TO_CONF);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            SecurityUtils.safeStartActivity(this, intent);
        }
    }

    @Override
    public void setEnableWaitingRoomAreaVisibility(int value) {
        if (mConfSettingPage != null) {
            mConfSettingPage.setEnableWaitingRoomAreaVisibility(value);
        }
    }

    @Override
    public void setChatPermissionVisibility(int value) {
        if (mConfSettingPage != null) {
            mConfSettingPage.setChatPermissionVisibility(value);
        }
    }

    @Override
    public void setAllowJoinConfAreaVisibility(int value) {
        if (mConfSettingPage != null) {
            mConfSettingPage.setAllowJoinConfAreaVisibility(value);
        }
    }

    @Override
    public void goRouteNetworkDetectionActivity(String routeUrl) {
        // Posted to the UI thread before routing. The URL gets an entrance index and a conference
        // id. For example, a route "x" in a meeting with id 123 becomes x?entrance=<InMeeting
        // ordinal>&confId=123. Outside a conference it uses the InCalling ordinal and an empty
        // confId.
        runOnUiThread(() -> {
            String confId = "";
            // Meeting info is read only when in a conference and non-null, so confId stays empty
            // otherwise.
            if (NativeSDK.getConfMgrApi().isInConf() &&
                    NativeSDK.getConfStateApi().getMeetingInfo() != null) {
                confId = NativeSDK.getConfStateApi().getMeetingInfo().getConfId();
            }
            Router.openUrl(routeUrl + "?entrance=" + (NativeSDK.getConfMgrApi().isInConf() ?
                    NetworkDetectionActivity.Entrance.InMeeting.ordinal() :
                    NetworkDetectionActivity.Entrance.InCalling.ordinal()) + "&confId=" + confId);
        });
    }

    @Override
    public void goRouteCameraDirectionActivity(String routeUrl) {
        runOnUiThread(() -> {
            Router.openUrl(routeUrl);
        });
    }

    @Override
    public void goRouteFeedBackActivity(String routeUrl) {
        runOnUiThread(() -> {
            Router.openUrl(routeUrl);
        });
    }

    @Override
    public void setSelfRoleChanged() {
        mConfSettingPage.setSelfRoleChanged();
    }

    /**
     * Also called from onResume. Does nothing before the page exists.
     */
    public final void updateRouterMenuWithText() {
        if (mConfSettingPage != null) {
            mConfSettingPage.updateRouterMenuWithText();
        }
    }

    @Override
    public void showBottomSheet(List<PopWindowItem> list, String headStr,
                                PopupWindowItemCallBack popupWindowItemCallBack,
                                BasePopupWindow.OnCancelListener onCancelListener) {
        // Zero keeps the sheet flush with the bottom of the screen. It is raised only on API level
        // S and above, and only when the navigation bar is visible and at the bottom.
        int navigationHeight = 0;
        // Lift the popup above a navigation bar shown at the bottom
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                LayoutUtil.isNavigationBarShow(this) &&
                LayoutUtil.isNavigationBarOnBottom(this)) {
            // On vivo ROMs the bar height is measured from the window's decor view. Elsewhere the
            // general helper is used.
            if (RomUtils.checkIsVivoRom()) {
                navigationHeight = LayoutUtil.getVivoNavigationBarHeight(this.getWindow()
                        .getDecorView());
                HCLog.i(TAG, "show bottom sheet on vivo rom, navigation bar height: " +
                        navigationHeight);
            } else {
                navigationHeight = LayoutUtil.getNavigationBarHeight(this);
            }
        }
        // Full-size popup with a header and a darkened outside, anchored at the bottom of the
        // page, with navigationHeight passed as the y offset. For example, a 48-pixel bottom bar
        // on API S gives an offset of 48, while older APIs always pass 0.
        new PopupWindowBuilder(this).setItemList(list)
                .setPopupWindowItemCallBack(popupWindowItemCallBack)
                .setmWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setmHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHasHeadLayout(true)
                .setHeadStr(headStr)
                .setHasRootLayout(true)
                .setOutsideDark(true)
                .setCancelListener(onCancelListener)
                .showAtLocation(mConfSettingPage, Gravity.BOTTOM,0, navigationHeight);
    }

    @Override
    public void showBottomSheet(List<PopWindowItem> list, String headStr, BasePopupWindow.OnItemClickListener listener,
                                BasePopupWindow.OnCancelListener onCancelListener) {
        // Adapts an item-click listener to the callback form and ignores the position. The picked
        // item is remembered before the listener runs, so getSubtitlesLanguage can apply it
        // afterwards.
        PopupWindowItemCallBack callBack = (item, position) -> {
            lastPickedItem = item;
            listener.onItemClicked(item);
        };
        showBottomSheet(list, headStr, callBack, onCancelListener);
    }

    @Override
    public int getSubtitlesLanguage() {
        // Any pending pick is applied first. Its name is mapped to a TargetLanguageType, stored as
        // both the subtitles and the target language in the shared manager, and shown as the
        // menu's right text. The pick is then cleared, so the next call only returns the stored
        // value. Any item picked through the listener overload is treated as a language name here.
        SubtitlesManager manager = SubtitlesManager.getInstance();
        if (lastPickedItem != null) {
            String itemName = lastPickedItem.getItemName();
            TargetLanguageType type = manager.getTargetLanguageTypeFromString(itemName);
            manager.setSubtitlesLanguage(type);
            manager.setTargetLanguage(type);
            setTextMenuRightText(R.id.hwmconf_confsetting_subtitles_language, itemName);
            lastPickedItem = null;
        }
        return manager.getSubtitlesLanguage();
    }

    @Override
    public void setConfLocked(boolean isLocked) {
        mConfSettingPage.setConfLocked(isLocked);
    }

    /**
     * Menu entries are addressed by view id, as with the subtitles language id used above.
     */
    @Override
    public void setTextMenuRightText(int key, String value) {
        if (mConfSettingPage != null) {
            mConfSettingPage.setTextMenuRightText(key, value);
        }
    }

    @Override
    public void setTextMenuClickable(int key, boolean value) {
        if (mConfSettingPage != null) {
            mConfSettingPage.setTextMenuClickable(key, value);
        }
    }

    /**
     * This and the following setters pass presenter state straight to the page and are skipped
     * while the page is absent.
     */
    @Override
    public void setEnableWaitingRoomSwitchChecked(boolean isChecked) {
        if (mConfSettingPage != null) {
            mConfSettingPage.setEnableWaitingRoomSwitchChecked(isChecked);
        }
    }

    @Override
    public void setAllowUnMuteSwitchChecked(boolean isChecked) {
        if (mConfSettingPage != null) {
            mConfSettingPage.setAllowUnMuteSwitchChecked(isChecked);
        }
    }

    @Override
    public void setShareLockedSwitchChecked(boolean isChecked) {
        if (mConfSettingPage != null) {
            mConfSettingPage.setShareLockedSwitchChecked(isChecked);
        }
    }

    @Override
    public void setAllowRenameSwitchChecked(boolean isChecked) {
        if (mConfSettingPage != null) {
            mConfSettingPage.setAllowRenameSwitchChecked(isChecked);
        }
    }

    @Override
    public void setClientRecMode() {
        if (mConfSettingPage != null) {
            mConfSettingPage.setClientRecMode();
        }
    }

    @Override
    public void setAllowOpenCameraSwitchChecked(boolean isChecked) {
        if (mConfSettingPage != null) {
            mConfSettingPage.setAllowOpenCameraSwitchChecked(isChecked);
        }
    }

    @Override
    public void setHighResolutionSwitchVisibility(int visibility) {
        if (mConfSettingPage != null) {
            mConfSettingPage.setHighResolutionSwitchVisibility(visibility);
        }
    }

    @Override
    public void setHighResolutionSwitchChecked(boolean isChecked) {
        if (mConfSettingPage != null) {
            mConfSettingPage.setHighResolutionSwitchChecked(isChecked);
        }
    }

    @Override
    public void setEnableBrightenSwitchVisibility(int visibility) {
        if (mConfSettingPage != null) {
            mConfSettingPage.setEnableBrightenSwitchVisibility(visibility);
        }
    }

    @Override
    public void setEnableBrightenSwitchChecked(boolean isChecked) {
        if (mConfSettingPage != null) {
            mConfSettingPage.setEnableBrightenSwitchChecked(isChecked);
        }
    }

    @Override
    public void setAllowAnnotationSwitchChecked(boolean isChecked) {
        if (mConfSettingPage != null) {
            mConfSettingPage.setAllowAnnotationSwitchChecked(isChecked);
        }
    }

    @Override
    public void setNoiseReductionSwitchGrey() {
        if (mConfSettingPage != null) {
            mConfSettingPage.setNoiseReductionSwitchGrey();
        }
    }

    @Override
    public void setNoiseReductionSwitchChecked(boolean isChecked) {
        if (mConfSettingPage != null) {
            mConfSettingPage.setNoiseReductionSwitchChecked(isChecked);
        }
    }

    @Override
    public void setNoiseReductionSwitchVisibility(int visibility) {
        if (mConfSettingPage != null) {
            mConfSettingPage.setNoiseReductionSwitchVisibility(visibility);
        }
    }

    @Override
    public void setAutoMuteAreaVisibility(int visibility) {
        if (mConfSettingPage != null) {
            mConfSettingPage.setAutoMuteAreaVisibility(visibility);
        }
    }

}

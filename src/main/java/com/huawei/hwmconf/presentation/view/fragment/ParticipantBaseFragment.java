/*
 * Shows a participant's action menu as a popup bottom sheet with a profile header on top, and
 * keeps that header's avatar current. showParticipantBottomSheet takes or builds the profile item,
 * reuses or creates the PopupLayout held in mParticipantPopupLayout, and configures and shows it
 * on the UI thread. setUserProfileHead sets a default picture at once, then replaces it with an
 * avatar loaded off the main thread. EventBus portrait events and updateHeadPortrait push later
 * images into the open popup. The popup field is cleared on dismiss, on configuration change and
 * by hideParticipantPopupLayout, so the next call builds a fresh layout.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.huawei.hwmbiz.contact.api.impl.HeadPortraitInfoImpl;
import com.huawei.hwmbiz.eventbus.HeadPortraitUpdatePath;
import com.huawei.hwmcommonui.ui.drawable.CircleHeaderDefaultDrawable;
import com.huawei.hwmcommonui.ui.popup.dialog.popuplayout.PopupDialogItemCallBack;
import com.huawei.hwmcommonui.ui.popup.dialog.popuplayout.PopupLayout;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.utils.CircleHeaderFactory;
import com.huawei.hwmcommonui.utils.colorpick.ColorPicker;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.model.HeadPortraitDownloadType;
import com.huawei.hwmconf.presentation.util.DeviceTypeUtil;
import com.huawei.hwmconf.presentation.util.HeadPortraitUtil;
import com.huawei.hwmconf.presentation.view.ParticipantBaseView;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.PhoneNumUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ParticipantBaseFragment extends Fragment implements ParticipantBaseView {
    public static final String TAG = "ParticipantBaseFragment";
    /**
     * Shared by the show, hide and portrait-update paths; the portrait updaters skip their work
     * while it is null.
     */
    public PopupLayout mParticipantPopupLayout;
    /**
     * Header row for the current sheet. It is reset on each show, and setUserProfileHead's async
     * callbacks compare against it to detect that a newer sheet has replaced theirs.
     */
    public PopWindowItem profileItem;

    public void showParticipantBottomSheet(AttendeeInfo bean, List<PopWindowItem> contents, String groupTitle,
                                           PopupDialogItemCallBack popupDialogItemCallBack, boolean enableTouch) {
        Activity activity = getActivity();
        // Reset before the activity check, so an avatar load from an earlier sheet sees a
        // different item and stops.
        profileItem = null;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Takes the first item flagged as user profile out of the caller's list, so it appears as
        // the header and not again among the rows. The list passed in is changed in place.
        for (int i = 0; i < contents.size(); i++) {
            PopWindowItem bottomSheetContent = contents.get(i);
            if (bottomSheetContent != null && bottomSheetContent.isUserProfile()) {
                profileItem = bottomSheetContent;
                contents.remove(bottomSheetContent);
                break;
            }
        }
        // Without a flagged item, a disabled header titled with groupTitle is built and its avatar
        // load is started. With a null bean there is no header at all.
        if (profileItem == null && bean != null) {
            profileItem = new PopWindowItem(Utils.getResContext(), groupTitle);
            setUserProfileHead(bean);
            profileItem.setEnable(false);
        }
        // An existing layout is reused, so a second call while one is held reconfigures it with
        // the new items rather than creating another dialog.
        if (mParticipantPopupLayout == null) {
            mParticipantPopupLayout = new PopupLayout(activity, R.style.hwmconf_popupLayout_dialog, contents);
        }
        // Orientation is read on the calling thread and captured for the UI-thread block.
        final int rotation = getResources().getConfiguration().orientation;
        activity.runOnUiThread(() -> {
            // Any orientation other than portrait or landscape shows nothing.
            if (rotation != Configuration.ORIENTATION_PORTRAIT && rotation != Configuration.ORIENTATION_LANDSCAPE) {
                HCLog.i(TAG, "rotation: " + rotation);
                return;
            }
            HCLog.i(TAG, "showPopWindow rotation : " + rotation);
            // Portrait keeps the touch setting from enableTouch and passes 80 to show; landscape
            // turns touch events off and passes 5.
            boolean isDark = rotation == Configuration.ORIENTATION_PORTRAIT;
            // The dismiss listener clears the field so the next call builds a new layout.
            mParticipantPopupLayout.setPopupDialogItemCallBack(popupDialogItemCallBack)
                    .setDismissListener(() -> mParticipantPopupLayout = null).setShowMask(true)
                    .setProfileItem(profileItem).setItemGroup(getGroupOneId(), getGroupTwoId())
                    .setBackgroundRes(R.color.hwmconf_white).setmWidth(-1).setItemList(contents).setTitleText(groupTitle)
                    .setFootText(Utils.getResContext().getString(R.string.hwmconf_cancel_text))
                    .setHasHeadLayout(true).setHasTitleLayout(true).setEnableTouchEvent(enableTouch)
                    .setHasFootLayout(true).setHasBottomLayout(false);
            mParticipantPopupLayout.setmHeight(-1);
            if (!isDark) {
                mParticipantPopupLayout.setEnableTouchEvent(false);
            }
            mParticipantPopupLayout.show(isDark ? 80 : 5);
            HCLog.i(TAG, isDark + "showPopWindow rotation : " + LayoutUtil.getScreenWidth(Utils.getResContext()) / 2);
        });
    }

    /**
     * Runs on the main thread for each HeadPortraitUpdatePath posted on the default EventBus while
     * attached. A path that decodes to null, or no held popup, leaves things unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberPortraitState(HeadPortraitUpdatePath headPortraitState) {
        HCLog.i(TAG, "receive portraitState:" + headPortraitState);
        Bitmap bitmap = HeadPortraitUtil.decodeBitmapFromHeadPath(headPortraitState);
        if (bitmap != null && mParticipantPopupLayout != null) {
            mParticipantPopupLayout.updatePortrait(new BitmapDrawable(Utils.getApp().getResources(), bitmap));
        }
    }

    /**
     * Item group ids handed to the popup; both are empty here unless a subclass overrides them.
     */
    public List<Integer> getGroupOneId() {
        return Collections.emptyList();
    }

    public List<Integer> getGroupTwoId() {
        return Collections.emptyList();
    }

    /**
     * Any configuration change, such as rotation, closes the popup.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        hideParticipantPopupLayout();
    }

    public final void hideParticipantPopupLayout() {
        if (mParticipantPopupLayout != null) {
            mParticipantPopupLayout.dismiss();
            mParticipantPopupLayout = null;
        }
    }

    /**
     * Returns at once without a header item. Otherwise it marks the item as the profile row and
     * captures it as item, so callbacks arriving after a newer sheet replaced profileItem do
     * nothing.
     */
    public final void setUserProfileHead(AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null || profileItem == null) {
            return;
        }
        profileItem.setUserProfile(true);
        final PopWindowItem item = profileItem;
        setDefaultHeadPortrait(attendeeInfo);
        ConfUI.setHeadPortraitDownloadType(HeadPortraitDownloadType.FORCE_DOWNLOAD);
        // The contact avatar query runs on the foundation sub-thread scheduler. Its result is
        // handled on the main thread, where profileItem is also read.
        Observable.fromCallable(() -> ConfUI.getQueryContactInfoStrategy()
                .queryContactAvatar(attendeeInfo.getUserUuid(), attendeeInfo.getThirdAccount(),
                    attendeeInfo.getNumber()))
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    if (profileItem != item) {
                        return;
                    }
                    if (bitmap == null) {
                        HCLog.i(TAG, "setUserProfileHead bitmap is null");
                        setDefaultHeadPortrait(attendeeInfo);
                        return;
                    }
                    // The picked color itself is not used. Only a successful pick swaps in the
                    // circular avatar; a failure leaves the default picture set earlier.
                    ColorPicker.pickThemeColor(bitmap, new HwmCallback<Integer>() {
                        @Override
                        public void onSuccess(Integer integer) {
                            item.setUserProfileDrawable(new CircleHeaderDefaultDrawable(bitmap));
                        }

                        @Override
                        public void onFailed(int errorCode, String description) {
                            HCLog.e(TAG, "pick theme color failed");
                        }
                    });
                }, e -> {
                    // A query error also falls back to the default picture, but only for the sheet
                    // that started the query.
                    if (profileItem == item) {
                        setDefaultHeadPortrait(attendeeInfo);
                    }
                });
    }

    /**
     * Needs a non-null profileItem. The order of preference is: a locally stored avatar file;
     * then, for device type -1, a blue phone header when the number passes
     * PhoneNumUtil.checkFormat, or else a generated circle drawable; otherwise the device type
     * icon.
     */
    public final void setDefaultHeadPortrait(AttendeeInfo attendeeInfo) {
        int deviceResId = DeviceTypeUtil.getDeviceTypeHead(attendeeInfo.getClientDeviceType());
        // Blocks the calling thread for up to 200 ms waiting for the local avatar path. On timeout
        // the empty string makes the check below skip to the fallbacks.
        String avatarPath = HeadPortraitInfoImpl.getInstance(Utils.getApp()).getAvatarPathLocal(
            attendeeInfo.getUserUuid()).subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule()).timeout(
            200L, TimeUnit.MILLISECONDS, Observable.just("")).blockingFirst();
        if (!TextUtils.isEmpty(avatarPath)) {
            Bitmap bitmap = HeadPortraitUtil.decodeBitmapFromHeadPath(new HeadPortraitUpdatePath(avatarPath));
            // The image resource is reset to 0 before a drawable is set, here and in the
            // circle-drawable branch.
            profileItem.setItemImageRes(0);
            profileItem.setUserProfileDrawable(new BitmapDrawable(Utils.getApp().getResources(), bitmap));
            return;
        }
        if (deviceResId == -1) {
            if (attendeeInfo.getNumber() != null && PhoneNumUtil.checkFormat(attendeeInfo.getNumber())) {
                profileItem.setItemImageRes(R.drawable.hwmconf_participant_header_blue);
                return;
            }
            profileItem.setItemImageRes(0);
            CircleHeaderDefaultDrawable circleDrawable = CircleHeaderFactory.createDefaultHeaderDrawable(attendeeInfo);
            profileItem.setUserProfileDrawable(circleDrawable);
            return;
        }
        profileItem.setItemImageRes(deviceResId);
    }

    @Override
    public void onAttach(Context context) {
        // Pairs with the unregister in onDetach, so subscriberPortraitState receives events only
        // while the fragment is attached.
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void updateHeadPortrait(Bitmap bitmap) {
        if (mParticipantPopupLayout != null) {
            mParticipantPopupLayout.updatePortrait(new BitmapDrawable(Utils.getApp().getResources(), bitmap));
        }
    }
}

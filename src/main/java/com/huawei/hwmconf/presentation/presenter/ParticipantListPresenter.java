/*
 * Supplies avatar images for participant popup menu items. A default image is applied first: a
 * locally cached avatar file, or else a device-type icon, a blue phone-number header, or a
 * generated circle header. A contact-avatar query then runs on a background scheduler, and its
 * bitmap replaces the default on the main thread. The download type is set on the static ConfUI
 * before each query. The presenter also records participant menu clicks with a free-talk status
 * flag.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import com.huawei.hwmbiz.contact.api.impl.HeadPortraitInfoImpl;
import com.huawei.hwmbiz.eventbus.HeadPortraitUpdatePath;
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
import com.huawei.hwmfoundation.utils.PhoneNumUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ClientDeviceType;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class ParticipantListPresenter<T extends ParticipantBaseView> {
    public static final String TAG = "ParticipantListPresenter";
    public T participantBaseView;

    public ParticipantListPresenter(T participantBaseView) {
        this.participantBaseView = participantBaseView;
    }

    /**
     * Does nothing when either argument is null. With no user UUID, only a generated header is set
     * and the item is not flagged as a user profile.
     */
    public void setUserProfileHead(AttendeeInfo item, PopWindowItem popWindowItem,
        ClientDeviceType clientDeviceType) {
        if (item == null || popWindowItem == null) {
            return;
        }

        String userUuid = item.getUserUuid();
        if (TextUtils.isEmpty(userUuid)) {
            popWindowItem.setItemImageRes(0);
            popWindowItem.setUserProfileDrawable(CircleHeaderFactory.createDefaultHeaderDrawable(item));
            return;
        }
        popWindowItem.setUserProfile(true);
        // The default is applied synchronously, so the item already has an image while the remote
        // query is pending.
        setDefaultHeadPortrait(item, popWindowItem, clientDeviceType);

        // Static ConfUI state, so the setting is shared with every later avatar query and not
        // scoped to this call.
        ConfUI.setHeadPortraitDownloadType(HeadPortraitDownloadType.FORCE_DOWNLOAD);
        // The query runs off the main thread, and results are observed on the main thread, because
        // the popup item and the view are changed in the callbacks.
        Observable.fromCallable(
                () -> ConfUI.getQueryContactInfoStrategy().queryContactAvatar(userUuid, item.getThirdAccount(),
                    item.getNumber()))
            .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(bitmap -> ColorPicker.pickThemeColor(bitmap, new HwmCallback<Integer>() {
                // The downloaded bitmap is applied only after the theme color pick succeeds.
                // onFailed is empty, so the default image stays.
                @Override
                public void onSuccess(Integer integer) {
                    popWindowItem.setItemImageRes(0);
                    popWindowItem.setUserProfileDrawable(
                        new BitmapDrawable(Utils.getApp().getResources(), bitmap));
                    participantBaseView.updateHeadPortrait(bitmap);
                }

                @Override
                public void onFailed(int retCode, String desc) {
                }
            }), e -> {
                // A failed query re-applies the default image chain.
                HCLog.e(TAG, "setHeadPortrait : " + e.toString());
                setDefaultHeadPortrait(item, popWindowItem, clientDeviceType);
            });
    }

    /**
     * Blocks the calling thread for at most 200 ms while the local avatar path is looked up. For
     * example, a lookup taking 300 ms times out, yields "", and falls through to the no-file
     * defaults.
     */
    public final void setDefaultHeadPortrait(AttendeeInfo item, PopWindowItem popWindowItem,
        ClientDeviceType clientDeviceType) {
        int deviceTypeHead = DeviceTypeUtil.getDeviceTypeHead(clientDeviceType);

        String path = HeadPortraitInfoImpl.getInstance(Utils.getApp()).getAvatarPathLocal(item.getUserUuid())
            .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
            .timeout(200, TimeUnit.MILLISECONDS, Observable.just(""))
            .blockingFirst();
        if (TextUtils.isEmpty(path)) {
            setDefaultHeadPortraitWithoutLocalHeadFile(item, popWindowItem, deviceTypeHead);
        } else {
            Bitmap bitmap = HeadPortraitUtil.decodeBitmapFromHeadPath(new HeadPortraitUpdatePath(path));
            // A path whose file cannot be decoded is treated the same as having no path.
            if (bitmap == null) {
                HCLog.i(TAG, "setDefaultHeadPortrait bitmap is null");
                setDefaultHeadPortraitWithoutLocalHeadFile(item, popWindowItem, deviceTypeHead);
                return;
            }
            popWindowItem.setItemImageRes(0);
            popWindowItem.setUserProfileDrawable(new BitmapDrawable(Utils.getApp().getResources(), bitmap));
        }
    }

    /**
     * A deviceTypeHead of -1 means no device icon applies. Any other value is used directly as the
     * item's image resource.
     */
    public static void setDefaultHeadPortraitWithoutLocalHeadFile(AttendeeInfo item, PopWindowItem popWindowItem,
        int deviceTypeHead) {
        if (deviceTypeHead == -1) {
            if (item.getNumber() != null && PhoneNumUtil.checkFormat(item.getNumber())) { // 手机号入会使用蓝色默认头像
                popWindowItem.setItemImageRes(R.drawable.hwmconf_participant_header_blue);
            } else {
                // The image resource is cleared so that the generated drawable is the image shown.
                popWindowItem.setItemImageRes(0);
                popWindowItem.setUserProfileDrawable(CircleHeaderFactory.createDefaultHeaderDrawable(item));
            }
        } else {
            popWindowItem.setItemImageRes(deviceTypeHead);
        }
    }

    /**
     * 点击用户菜单项
     *
     * @param item 按钮项
     * @param isForFreeTalk 是否处于自由讨论模式(true:是,false:否)
     */
    public void addUTUiUserClickWithStatus(String item, boolean isForFreeTalk) {
        // The "hwmconf_" prefix is removed from the key, so "hwmconf_mute" is logged as "mute".
        // The status is "1" in free-talk mode and "0" otherwise.
        try {
            Foundation.getUTHandle().addUTUiUserClick("Participant", item.replace("hwmconf_", ""),
                    new JSONObject().put("status", isForFreeTalk ? "1" : "0"));
        } catch (JSONException e) {
            // A failure to build the JSON is only logged, and the click is not recorded.
            HCLog.e(TAG, e.toString());
        }
    }
}

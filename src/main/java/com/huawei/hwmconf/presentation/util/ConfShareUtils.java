/*
 * Builds the analytics reports and dial-in number list used when a meeting is shared.
 * confShareTrack, switchVideoViewTrack and startAnnotationTrack each gather state from the
 * conference SDKs or ConfUIConfig and send one event through Foundation.getUTHandle().
 * getShareType turns the share channel object into the label stored in the share event.
 * getOutGoingShowNumbers reads the two configured dial-in numbers and falls back to the class
 * constants when neither is set.
 */
package com.huawei.hwmconf.presentation.util;

import android.text.TextUtils;

import com.huawei.hwmbiz.CustomizationUTHandler;
import com.huawei.hwmcommonui.ui.dependency.IShareModel;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.dependency.share.model.CopyShareModel;
import com.huawei.hwmconf.presentation.dependency.share.model.EmailShareModel;
import com.huawei.hwmconf.presentation.dependency.share.model.QRCodeShareModel;
import com.huawei.hwmconf.presentation.dependency.share.model.SmsShareModel;
import com.huawei.hwmconf.presentation.dependency.share.model.WeChatShareModel;
import com.huawei.hwmconf.sdk.ScreenShareManager;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.DataConfSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.AnnotationPermission;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfShareUtils {
    public static final String TAG = ConfShareUtils.class.getSimpleName();
    public static final String DIAL_CONF_CN = "000-55550100";
    public static final String DIAL_CONF_CN_AND_EN = "000-55550199";

    /**
     * Does nothing and reports no event if the share model, conference info or role is null;
     * confId may still be null and is passed through as is.
     */
    public static void confShareTrack(IShareModel shareModel, ConfInfo confInfo, String confId, ConfRole confRole) {
        if ((shareModel == null) || (confInfo == null) || (confRole == null)) {
            HCLog.e(TAG, " shareModel or confInfo obj is null ");
            return;
        }

        String shareType = getShareType(shareModel);
        String confType = String.valueOf(confInfo.getConfType().getType());
        // The last argument is "panelist" only when the audience join password equals "" exactly;
        // any other value, null included, reports "audience".
        Foundation.getUTHandle().addUTConfShare(confType, String.valueOf(confRole.getValue()),
            confId, shareType, (("".equals(confInfo.getAudienceJoinPwd())) ? "panelist" : "audience"));
    }

    /**
     * Checks the concrete share model class in a fixed order and returns the first matching label;
     * a null or unrecognised model gives "Invalid type".
     */
    public static String getShareType(IShareModel shareModel) {
        String shareType = "";
        if (shareModel instanceof WeChatShareModel) {
            shareType = "WeChat";
        } else if (shareModel instanceof SmsShareModel) {
            shareType = "SMS";
        } else if (shareModel instanceof EmailShareModel) {
            shareType = "Email";
        } else if (shareModel instanceof CopyShareModel) {
            shareType = "Copy link";
        } else if (shareModel instanceof QRCodeShareModel) {
            shareType = "QR code";
        } else {
            shareType = "Invalid type";
        }
        return shareType;
    }

    /**
     * Always returns two entries: index 0 is the CN number and index 1 is the CN-and-EN number.
     */
    public static List<String> getOutGoingShowNumbers() {
        List<String> dialNumberList = new ArrayList<>();
        String dialNumberCN = ConfUIConfig.getInstance().getOutGoingShowNumberCN();
        String dialNumberCNAndEN = ConfUIConfig.getInstance().getOutGoingShowNumberCNAndEN();
        // The constants are used only when both configured numbers are empty. If just one is
        // missing, only that one becomes "", so null never reaches the list; for example, CN null
        // and CN-and-EN "123" gives ["", "123"].
        if (TextUtils.isEmpty(dialNumberCN) && TextUtils.isEmpty(dialNumberCNAndEN)) {
            dialNumberCN = DIAL_CONF_CN;
            dialNumberCNAndEN = DIAL_CONF_CN_AND_EN;
        } else if (TextUtils.isEmpty(dialNumberCN)) {
            dialNumberCN = "";
        } else if (TextUtils.isEmpty(dialNumberCNAndEN)) {
            dialNumberCNAndEN = "";
        }

        dialNumberList.add(dialNumberCN);
        dialNumberList.add(dialNumberCNAndEN);
        return dialNumberList;
    }

    public static void switchVideoViewTrack() {
        // Stays 0 when the SDK returns no attendee size, so the event is still sent with a count
        // of zero.
        int participant_count = 0;
        AttendeeSizeInfo confAttendeeSize = NativeSDK.getConfStateApi().getConfAttendeeSize();
        if (confAttendeeSize == null) {
            HCLog.e(TAG, "getConfAttendeeSize null struct");
        } else {
            participant_count = confAttendeeSize.getVideoAttendeeSize();
        }
        try {
            JSONObject jsonObject = new JSONObject().put("participant_count", participant_count)
                .put("status", ConfUIConfig.getInstance().isShareWindowSwitched() ? 1 : 0);
            Foundation.getUTHandle()
                .addUTUiUserClick("InMeeting", "share_window_switch", jsonObject);
            HCLog.i(TAG, "[switchVideoViewTrack]" + " participant_count:" + participant_count + " status:"
                + ConfUIConfig.getInstance().isShareWindowSwitched());
        } catch (JSONException e) {
            HCLog.e(TAG, "[switchVideoViewTrack] exception");
        }
    }

    /**
     * status is the caller's active flag, sent as isActive. The five values are built into one
     * JSON object that is sent as a string under the single key "status". The START customization
     * event fires only after the report was sent, so a JSONException skips both.
     */
    public static void startAnnotationTrack(boolean status) {
        try {
           boolean isRequestedState = isEnableRequestAnnotation();
           boolean iSCanDoAnnotation = DataConfSDK.getPrivateDataConfApi().canDoAnnotation();
           boolean isScreenSharing = ScreenShareManager.getInstance().isScreenSharing();
           AnnotationPermission annotationPermission = PrivateNativeSDK.getPrivateConfStateApi().getAnnotationPermission();
           JSONObject statusJson = new JSONObject().put("requestEnable", isRequestedState ? 1 : 0)
                    .put("canAnnotation", iSCanDoAnnotation ? 1 : 0)
                    .put("isSharer", isScreenSharing ? 1 : 0)
                    .put("isActive", status ? 1 : 0)
                    .put("permission", annotationPermission.getValue());
            JSONObject jsonObject = new JSONObject().put("status", statusJson.toString());
            Foundation.getUTHandle().addUTUiUserClick("InMeeting",
                    "annotation_btn", jsonObject);
            HCLog.i(TAG, "[startAnnotationTrack] jsonObject: " + jsonObject);
            CustomizationUTHandler.onAnnotateUTEvent(CustomizationUTHandler.Status.START.value());
        } catch (JSONException e){
            HCLog.e(TAG, "[startAnnotationTrack] exception");
        }
    }

    /**
     * Wraps the native conference state flag so startAnnotationTrack and other callers read it the
     * same way.
     */
    public static boolean isEnableRequestAnnotation() {
        return NativeSDK.getConfStateApi().getEnableRequestAnnotation();
    }
}

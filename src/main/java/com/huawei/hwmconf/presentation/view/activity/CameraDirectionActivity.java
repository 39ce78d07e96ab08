/*
 * Lets the user choose how the local camera image is oriented: automatic, or fixed at 0, 90, 180
 * or 270 degrees. initView restores the stored choice, puts the SDK's local video view into the
 * frame and updates the buttons. Clicks go through UiHook click advice, then either select auto or
 * step the fixed rotation, apply the orientation through CameraUtils and report a UI event. The
 * choice is saved to preferences only on back or when a JoinConfFailedState event arrives on the
 * EventBus; entering multi window mode finishes the screen without saving.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.hwmchat.util.CameraUtils;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.eventbus.JoinConfFailedState;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.sdk.model.conf.entity.DisplayRotation;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@CloudlinkRouter("cloudlink://hwmeeting/cameradirection")
public class CameraDirectionActivity extends ConfBaseActivity implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0;

    public static final String TAG = CameraDirectionActivity.class.getSimpleName();

    public ImageView rotationIV;

    public FrameLayout localVideoFL;

    public Button autoBT;

    /**
     * Index of the selected DisplayRotation; starts at ROTATION_AUTO and is replaced from
     * preferences in initView.
     */
    public int directionLabel = DisplayRotation.ROTATION_AUTO.getIndex();

    static {
        ajc$preClinit();
    }

    // Static join point description used by the woven click advice
    public static void ajc$preClinit() {
        Factory factory = new Factory("CameraDirectionActivity.java", CameraDirectionActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.huawei.hwmconf.presentation.view.activity.CameraDirectionActivity", "android.view.View", "v", "",
                "void"), 94);
    }

    @Override
    public int bindLayout() {
        return R.layout.hwmconf_activity_camera_direction;
    }

    @Override
    public void initView() {
        HCLog.i(TAG, "initView ");
        localVideoFL = findViewById(R.id.camera_direction_local_video);
        autoBT = findViewById(R.id.camera_direction_auto);
        rotationIV = findViewById(R.id.camera_direction_rotation);
        autoBT.setOnClickListener(this);
        rotationIV.setOnClickListener(this);
        // Preferences must be read before updateCameraDirectionButton, which depends on
        // directionLabel.
        initPreferenceDate();
        initViewToContain();
        updateCameraDirectionButton();
    }

    @Override
    public void initNavigation() {
        initNavigationBar(Utils.getResContext().getString(R.string.hwmconf_camera_direction), "");
    }

    @Override
    public void setPresenter() {
        // Registration here is paired with the unregister in destroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // While in a conference, float windows are taken down and video float view creation is
        // turned off before the local view is re-added to this frame.
        removeAllFloatWindow();
        initViewToContain();
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        if (isInMultiWindowMode) {
            HCLog.i(TAG, " isInMultiWindowMode finish ");
            finish();
        }
    }

    /**
     * After the tap is handled, a click event is reported with the view id and the new direction's
     * description; an unknown label reports an empty description, and a JSON error is only logged.
     */
    public static final void onClick_aroundBody0(CameraDirectionActivity activity, View view, JoinPoint point) {
        int viewId = view.getId();
        if (viewId == R.id.camera_direction_auto) {
            activity.autoOnClick();
        } else if (viewId == R.id.camera_direction_rotation) {
            activity.rotationOnClick();
        }
        try {
            String direction = DisplayRotation.enumOf(activity.directionLabel) != null
                    ? DisplayRotation.enumOf(activity.directionLabel).getDescription() : "";
            Foundation.getUTHandle().addUTUiUserClick(activity.getClass().getSimpleName(),
                    Integer.toString(viewId), new JSONObject().put("direction", direction));
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTUi] json exception");
        }
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            UiHook hook = UiHook.aspectOf();
            Object[] args = {this, view, point};
            hook.aroundJoinClickPoint(new CameraDirectionActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Advice failures pass through rethrow unchanged, checked ones included.
            throw rethrow(throwable);
        }
    }

    @Override
    public void onBackClicked() {
        HCLog.i(TAG, "onBackClicked, directionLabel: " + directionLabel);
        // The only place the choice is persisted; leaving by other paths keeps the value stored
        // before.
        PreferenceUtils.save("mjet_preferences", "CAMERA_DIRECTION", directionLabel, getApplication());
        runOnUiThread(() -> finish());
    }

    @Override
    public void onBackPressed() {
        // Hardware back follows the same save-then-finish path as the navigation back.
        onBackClicked();
    }

    @Override
    public void setTabletScreenOrientation() {
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
        if (localVideoFL != null) {
            localVideoFL.removeAllViews();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeConfEndNotify(JoinConfFailedState state) {
        if (state != null) {
            HCLog.i(TAG, "subscribeConfEndNotify: " + state.getDesc());
            onBackClicked();
        }
    }

    /**
     * Clears the first-entry flag on the first visit, then loads the saved direction. A missing
     * value, or one with an index below ROTATION_0's or above ROTATION_AUTO's, becomes
     * ROTATION_AUTO.
     */
    public final void initPreferenceDate() {
        boolean isAgainEnter = PreferenceUtils.read("mjet_preferences", "CAMERA_DIRECTION_ENABLE",
                true, getApplication());
        if (isAgainEnter) {
            PreferenceUtils.save("mjet_preferences", "CAMERA_DIRECTION_ENABLE", false, getApplication());
        }

        directionLabel = PreferenceUtils.read("mjet_preferences", "CAMERA_DIRECTION",
                DisplayRotation.ROTATION_AUTO.getIndex(), getApplication());
        if (directionLabel < DisplayRotation.ROTATION_0.getIndex() || directionLabel > DisplayRotation.ROTATION_AUTO.getIndex()) {
            HCLog.w(TAG, " initPreferenceDate directionLabel is invalid: " + directionLabel);
            directionLabel = DisplayRotation.ROTATION_AUTO.getIndex();
        }
    }

    /**
     * Applies the current display rotation to the camera only when switching from a fixed
     * direction; repeated taps only reselect the button.
     */
    public final void autoOnClick() {
        autoBT.setSelected(true);
        if (directionLabel != DisplayRotation.ROTATION_AUTO.getIndex()) {
            directionLabel = DisplayRotation.ROTATION_AUTO.getIndex();
            CameraUtils.modifyCameraOrient(LayoutUtil.getCurrDispalyRotation(this));
        }
        rotationIV.setBackgroundResource(R.drawable.hwmconf_camera_direction_fixed);
    }

    /**
     * Cycles the fixed direction: auto and 0 go to 90, 90 to 180, 180 to 270, 270 to 0. From auto,
     * four taps give 90, 180, 270, 0; an unrecognized label stays as it is.
     */
    public final void rotationOnClick() {
        autoBT.setSelected(false);
        if (directionLabel == DisplayRotation.ROTATION_AUTO.getIndex()) {
            directionLabel = DisplayRotation.ROTATION_90.getIndex();
        } else if (directionLabel == DisplayRotation.ROTATION_0.getIndex()) {
            directionLabel = DisplayRotation.ROTATION_90.getIndex();
        } else if (directionLabel == DisplayRotation.ROTATION_90.getIndex()) {
            directionLabel = DisplayRotation.ROTATION_180.getIndex();
        } else if (directionLabel == DisplayRotation.ROTATION_180.getIndex()) {
            directionLabel = DisplayRotation.ROTATION_270.getIndex();
        } else if (directionLabel == DisplayRotation.ROTATION_270.getIndex()) {
            directionLabel = DisplayRotation.ROTATION_0.getIndex();
        }
        updateCameraDirectionButton();
    }

    /**
     * For auto it only marks the auto button and returns, so no orientation is sent from here.
     */
    public final void updateCameraDirectionButton() {
        if (directionLabel == DisplayRotation.ROTATION_AUTO.getIndex()) {
            autoBT.setSelected(true);
            rotationIV.setBackgroundResource(R.drawable.hwmconf_camera_direction_fixed);
            return;
        } else if (directionLabel == DisplayRotation.ROTATION_0.getIndex()) {
            rotationIV.setBackgroundResource(R.drawable.hwmconf_camera_direction_fixed_0);
        } else if (directionLabel == DisplayRotation.ROTATION_90.getIndex()) {
            rotationIV.setBackgroundResource(R.drawable.hwmconf_camera_direction_fixed_90);
        } else if (directionLabel == DisplayRotation.ROTATION_180.getIndex()) {
            rotationIV.setBackgroundResource(R.drawable.hwmconf_camera_direction_fixed_180);
        } else if (directionLabel == DisplayRotation.ROTATION_270.getIndex()) {
            rotationIV.setBackgroundResource(R.drawable.hwmconf_camera_direction_fixed_270);
        }
        // Fixed directions send the label index itself, whereas autoOnClick sends the current
        // display rotation.
        CameraUtils.modifyCameraOrient(directionLabel);
    }

    /**
     * Moves the SDK's local SurfaceView into this screen's frame; when there is no local view
     * nothing is added.
     */
    public final void initViewToContain() {
        SurfaceView localView = NativeSDK.getRenderApi().getLocalView();
        if (localView != null) {
            LayoutUtil.addViewToContain(localView, localVideoFL);
        }
    }

    /**
     * Does nothing outside a conference; inside one, video float view creation is turned off
     * before every float window is removed.
     */
    public final void removeAllFloatWindow() {
        if (!NativeSDK.getConfMgrApi().isInConf()) {
            return;
        }
        ConfUIConfig.getInstance().setNeedCreateVideoFloatView(false);
        FloatWindowsManager.getInstance().removeAllFloatWindow(Utils.getApp());
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Shows an ongoing one-to-one call as an Android view, with a name, an avatar, a hang-up button
 * and an encryption area. setP2PConfPage records whether the call is video and then fills in the
 * name, background and avatar. While the view is attached, it listens to the native SDK's camera
 * state changes and recomputes the background from the video flag, camera state and camera
 * permission. Taps go through the UiHook aspect to handleClick, which posts a hang-up event on
 * EventBus only while the conference reports it is connected.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.drawable.CircleHeaderDefaultDrawable;
import com.huawei.hwmcommonui.utils.TextViewUtil;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.eventbus.P2PConfEvent;
import com.huawei.hwmconf.presentation.util.PermissionUtil;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmpinyin.HWMPinYin;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfDeviceNotifyCallback;
import com.huawei.hwmsdk.enums.DeviceStatus;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public class P2PConf extends LinearLayout implements View.OnClickListener {

    public static final String TAG = "P2PConf";

    /**
     * Serves two purposes: it delays the background refresh after the camera turns on, and it
     * delays opening the camera after the view is attached.
     */
    public static final long REFRESH_DELAY = 1000L;

    public static JoinPoint.StaticPart onClickStaticPart;

    public ImageView ivConfAvatar;
    public ImageView ivHangUp;
    public TextView tvConfName;
    public View vContainer;
    public ViewGroup encryptionConfArea;

    /**
     * Only setP2PConfPage writes this flag. onAttachedToWindow and refreshP2PConfBg read it, so
     * the page must be set before attach for the camera to be opened.
     */
    public boolean isVideoConf;

    /**
     * The same instance is added on attach and removed on detach, which is why it is kept as a
     * final field.
     */
    public final ConfDeviceNotifyCallback confDeviceNotifyCallback = new ConfDeviceNotifyCallback() {
        @Override
        public void onCameraStateChanged(DeviceStatus status) {
            HCLog.i(TAG, " onCameraStateChanged status : " + status);

            // Runs on the view's message queue. DEVICE_ON waits 1000 ms and any other status
            // refreshes at once; the refresh reads the camera state again when it runs, not this
            // status.
            postDelayed(() -> refreshP2PConfBg(),
                    status == DeviceStatus.DEVICE_ON ? REFRESH_DELAY : 0);
        }
    };

    static {
        initJoinPoints();
    }

    // Static join point describing onClick, used by the UiHook click aspect.
    public static void initJoinPoints() {
        Factory factory = new Factory("P2PConf.java", P2PConf.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.component.P2PConf",
                        "android.view.View", "v", "", "void"), 175);
    }

    public P2PConf(Context context) {
        super(context);
        init(context);
    }

    public P2PConf(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public P2PConf(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public P2PConf(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * The layout is inflated without attaching and then added by hand. Each findViewById searches
     * that added subtree, so a view the layout lacks leaves its field null. The content view's
     * listener sends body taps to onClick, but handleClick ignores that id.
     */
    public final void init(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.hwmconf_p2p_conf_layout, this, false);
        contentView.setOnClickListener(this);
        addView(contentView);

        vContainer = findViewById(R.id.hwmconf_p2p_conf_container);
        ivConfAvatar = findViewById(R.id.hwmconf_p2p_conf_avatar);
        tvConfName = findViewById(R.id.hwmconf_conf_p2p_conf_name);
        ivHangUp = findViewById(R.id.hwmconf_conf_p2p_conf_hang_up);
        encryptionConfArea = findViewById(R.id.conf_encryption_area);

        if (ivHangUp != null) {
            ivHangUp.setOnClickListener(this);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        NativeSDK.getDeviceMgrApi().addConfDeviceNotifyCallback(confDeviceNotifyCallback);
        // Only for video calls, 1000 ms after attach, the camera is opened if the current activity
        // is still alive and camera permission is held.
        if (isVideoConf) {
            postDelayed(() -> {
                Activity curActivity = HCActivityManager.getInstance().getCurActivity();
                boolean isActivitySurviving = HCActivityManager.getInstance().isActivitySurviving(curActivity);
                HCLog.i(TAG, " onAttachedToWindow isActivitySurviving : " + isActivitySurviving);
                if (isActivitySurviving && PermissionUtil.hasCamPermission()) {
                    NativeSDK.getDeviceMgrApi().openCamera(true);
                }
            }, REFRESH_DELAY);
        }

        // This view is dereferenced without a null check, so the layout must contain
        // conf_encryption_area.
        encryptionConfArea.setVisibility(ConfUIConfig.getInstance().isEncryptCall() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering stops camera callbacks from posting refreshes to a view that is off
        // screen.
        NativeSDK.getDeviceMgrApi().removeConfDeviceNotifyCallback(confDeviceNotifyCallback);
    }

    /**
     * A null or empty name changes nothing, so the previous text and avatar stay. Otherwise the
     * name also produces the default avatar, which a non-null bitmap passed later replaces.
     */
    private void setP2PConfName(String confName) {
        if (tvConfName != null && !TextUtils.isEmpty(confName)) {
            tvConfName.setText(confName);
            TextViewUtil.ellipsizeEmoji(tvConfName, confName);
            initP2PConfAvatar(confName);
        }
    }

    public final void refreshP2PConfBg() {
        if (vContainer != null) {
            DeviceStatus cameraState = NativeSDK.getDeviceMgrApi().getCameraState();
            boolean hasCameraPermission = PermissionUtil.hasPermission("CAMERA_PERMISSION");
            HCLog.i(TAG, " setP2PConfIsVideo isVideoConf : " + isVideoConf + " , cameraState : " + cameraState
                    + " , hasCameraPermission : " + hasCameraPermission);
            // For example, a video call with DEVICE_ON and permission granted gets
            // hwmconf_black_50. If any one of the three conditions fails, the background falls
            // back to solid hwmconf_black.
            vContainer.setBackgroundResource(isVideoConf && cameraState == DeviceStatus.DEVICE_ON
                            && hasCameraPermission
                            ? R.color.hwmconf_black_50 : R.color.hwmconf_black);
        }
    }

    public void setP2PConfAvatar(Bitmap avatar) {
        if (avatar != null && ivConfAvatar != null) {
            ivConfAvatar.setImageBitmap(avatar);
        }
    }

    /**
     * Builds a circular default avatar from the name and its pinyin, joined with an empty
     * separator. ivConfAvatar is used here without a null check.
     */
    public final void initP2PConfAvatar(String confName) {
        if (TextUtils.isEmpty(confName)) {
            return;
        }
        CircleHeaderDefaultDrawable drawable = new CircleHeaderDefaultDrawable(getContext(),
                HWMPinYin.toPinyin(confName,""), confName);
        ivConfAvatar.setImageDrawable(drawable);
    }

    /**
     * The order matters. The flag is set before the background is computed, and the name's default
     * avatar is drawn before the bitmap so that a non-null bitmap wins.
     */
    public void setP2PConfPage(Bitmap avatar, String confName, boolean isVideo) {
        HCLog.i(TAG, " setP2PConfPage avatar : " + avatar + " , name : " + StringUtil.formatString(confName)
                + " , isVideo : " + isVideo);
        isVideoConf = isVideo;
        setP2PConfName(confName);
        refreshP2PConfBg();
        setP2PConfAvatar(avatar);
    }

    /**
     * Static so the closure can call it. Only the hang-up id acts here, and a tap made before the
     * conference connects is logged and dropped.
     */
    public static final void handleClick(P2PConf conf, View v, JoinPoint joinPoint) {
        int id = v.getId();
        if (id == R.id.hwmconf_conf_p2p_conf_hang_up) {
            if (NativeSDK.getConfStateApi().getConfIsConnected()) {
                EventBus.getDefault().post(P2PConfEvent.TYPE_HANG_UP);
            } else {
                HCLog.i(TAG, " clicked hangup too fast ");
            }
        }
    }

    // Clicks are routed through the UiHook aspect, which then runs handleClick.
    @Override
    public void onClick(View v) {
        try {
            // The join point carries this view as both this and target, with the clicked view as
            // its argument.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            UiHook hook = UiHook.aspectOf();
            // The element order must match the indexes the closure reads: 0 for this view, 1 for
            // the clicked view, 2 for the join point.
            Object[] args = {this, v, joinPoint};
            hook.aroundJoinClickPoint(new P2PConfOnClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the advice, checked or not, reaches the caller unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

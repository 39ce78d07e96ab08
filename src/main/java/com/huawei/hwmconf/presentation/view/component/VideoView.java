/*
 * A conference tile that shows one participant's video surface with overlays on top of it: an
 * avatar when the stream is a picture or audio-picture, a name label, a status icon, a
 * network-signal icon and a rotating loading spinner. Callers set the user id first, then push
 * state through the update methods, and these query NativeSDK's conference state for that id. When
 * the tile belongs to the local user, adding an avatar view also fills the name, status and avatar
 * straight away. Taps on the video container go through a GestureDetector, and single and double
 * taps are forwarded as notifications via ConfMsgHandler.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmcommonui.utils.TextViewUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.model.ConfAttendeeEntity;
import com.huawei.hwmconf.presentation.model.HeadPortraitDownloadType;
import com.huawei.hwmconf.presentation.model.WatchInfoModel;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.NameUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.SecurityUtils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.TimerUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.StreamType;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.NameInfo;
import com.huawei.hwmsdk.model.result.SelfConstantInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.TimerTask;

/**
 * Touches on the video container reach this class's onTouch, which feeds the gesture detector; the
 * detector calls back into the tap methods below.
 */
public class VideoView extends RelativeLayout implements View.OnTouchListener, GestureDetector.OnDoubleTapListener {
    public static final String TAG = "VideoView";

    /**
     * -1 means no participant is assigned: double taps are ignored and the self check in
     * initSelfLayout cannot match a real id.
     */
    public int mUserId = -1;

    public GestureDetector gestureDetector;
    public View foregroundLayout;

    public RelativeLayout mVideoContainerLayout;
    public RelativeLayout mAvatarContainerLayout;
    public ImageView mAvatarImg;
    public RelativeLayout mStatusContainerLayout;
    public TextView mNameTv;
    public ImageView mStatusImg;
    public Drawable mMuteDrawable;
    public Drawable mHandUpDrawable;
    /**
     * mName keeps the raw name last applied and is used to skip repeated updates; mDisplayName
     * keeps the shown text with any suffix, so orientation changes can reapply it.
     */
    public String mName = "";
    public String mDisplayName = "";

    public ImageView mProcessImg;
    /**
     * The timer is replaced on every start; the animator is reused while the spinner is shown and
     * dropped once it is hidden.
     */
    public TimerUtil mProcessCircleTimer = null;
    public ObjectAnimator mCircleAnimator = null;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every constructor ends here, and inflation must come first because each init method looks up
     * child views in the inflated layout.
     */
    public VideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateLayout(context);
        initVideoContainerLayout();
        initAvatarContainerLayout();
        initProcessLayout();
        initStatusContainerLayout();
    }

    public void setUserId(int userId) {
        HCLog.i(TAG, " userId: " + userId);
        this.mUserId = userId;
    }

    public void addSurfaceView(SurfaceView surfaceView, boolean isOutLineRound) {
        // Only the first child is compared, so re-adding the surface that is already first becomes
        // a no-op.
        if (mVideoContainerLayout != null && mVideoContainerLayout.getChildAt(0) == surfaceView) {
            HCLog.i(TAG, " surfaceview is already added. ");
            return;
        }
        LayoutUtil.addViewToContain(surfaceView, mVideoContainerLayout);
        if (isOutLineRound) {
            LayoutUtil.setSurfaceOutlineRound(surfaceView, false);
        }
    }

    public void removeSurfaceView() {
        if (mVideoContainerLayout != null) {
            mVideoContainerLayout.removeAllViews();
        }
    }

    /**
     * Moves the name and status strip up from the bottom edge; setLayoutParams is called so the
     * changed margin triggers a new layout pass.
     */
    public void updateVideoViewPosition(int marginBottom){
        if(mStatusContainerLayout != null){
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams)mStatusContainerLayout.getLayoutParams();
            if(layoutParams != null){
                layoutParams.bottomMargin = marginBottom;
            }
            mStatusContainerLayout.setLayoutParams(layoutParams);
        }

    }
    /**
     * Passing true does not show the spinner at once but schedules a delayed check; passing false
     * cancels any pending check and hides the spinner.
     */
    public void updateProcessCircleLayout(boolean isProcess) {
        if (isProcess) {
            startProcessCircleTimer();
        } else {
            stopProcessCircleTimer();
            setProcessCircleImg(false);
        }
    }

    public final void stopProcessCircleTimer() {
        HCLog.i(TAG, " enter stopProcessCircleTimer ");
        if (mProcessCircleTimer != null) {
            // The field is nulled after cancelling, so a second stop, or a start that calls stop,
            // does nothing more.
            mProcessCircleTimer.purge();
            mProcessCircleTimer.cancel();
            mProcessCircleTimer = null;
        }
    }

    public final void startProcessCircleTimer() {
        HCLog.i(TAG, " enter startProcessCircleTimer ");
        // Cancelling any earlier timer first keeps at most one pending check per tile, even under
        // repeated starts.
        stopProcessCircleTimer();
        mProcessCircleTimer = new TimerUtil("process_circle");
        // After 10 seconds, show the loading circle if the video is still loading
        mProcessCircleTimer.schedule(new TimerTask() {
            @Override
            public void run(){
                // The timer fires off the main thread, so the query and the view changes are
                // posted to the main thread. The loading state is read again at fire time, so if
                // loading ended within the delay, the spinner stays hidden.
                HwmContext.getInstance().runOnMainThread(() -> {
                    boolean isProcess = NativeSDK.getConfStateApi().getVideoIsLoadingByUserId(mUserId, false);
                    setProcessCircleImg(isProcess);
                });
            }
        }, 10 * 1000L);
    }

    public final void inflateLayout(Context context) {
        inflate(context, R.layout.hwmconf_video_layout, this);
        foregroundLayout = findViewById(R.id.hwmconf_view_foreground);
    }

    public final void initVideoContainerLayout() {
        mVideoContainerLayout = findViewById(R.id.video_container_layout);
        mVideoContainerLayout.setOnTouchListener(this);
        // The simple listener does nothing by itself; the tap callbacks come from this class,
        // registered below.
        gestureDetector = new GestureDetector(Utils.getApp(), new GestureDetector.SimpleOnGestureListener());
        gestureDetector.setOnDoubleTapListener(this);
    }

    public final void initAvatarContainerLayout() {
        mAvatarContainerLayout = findViewById(R.id.avatar_contain_layout);
    }

    /**
     * Keeps the first ImageView found as the avatar target: either the view itself or its first
     * direct child that is an ImageView. Deeper nesting is not searched, and mAvatarImg stays
     * unchanged if none is found. Because initSelfLayout runs at the end, setUserId must come
     * before this call for the self fill to match.
     */
    public void addAvatarView(View view, ViewGroup.LayoutParams lp) {
        if (mAvatarContainerLayout == null) {
            HCLog.e(TAG, " addAvatarView mAvatarContainerLayout is null ");
            return;
        }
        mAvatarContainerLayout.addView(view, lp);

        if (view instanceof ImageView) {
            mAvatarImg = (ImageView) view;
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int index = 0; index < viewGroup.getChildCount(); index++) {
                View childView = viewGroup.getChildAt(index);
                if (childView instanceof ImageView) {
                    mAvatarImg = (ImageView) childView;
                    break;
                }
            }
        }

        initSelfLayout();
    }

    public final void initSelfLayout() {
        SelfConstantInfo selfInfo = NativeSDK.getConfStateApi().getSelfConstantInfo();
        // Tiles of other participants are left untouched here; their callers must use the update
        // methods.
        if (selfInfo != null && selfInfo.getUserId() == mUserId) {
            HCLog.d(TAG, "initSelfAvatar found my info");
            StreamType streamType = NativeSDK.getConfStateApi().getVideoStreamTypeByUserId(mUserId, false);
            boolean isMute = NativeSDK.getConfStateApi().getVideoIsMuteByUserId(mUserId, false);
            boolean isHandsUp = NativeSDK.getConfStateApi().getVideoIsHandupByUserId(mUserId, false);
            NameInfo nameFromAttendeeList = NativeSDK.getConfStateApi().getVideoNameByUserId(mUserId, false);
            String name = NameUtil.getName(nameFromAttendeeList);
            HCLog.i(TAG, " streamType " + streamType.getValue() + " isMute " + isMute + " isHandsUp " + isHandsUp
                    + " name: " + SecurityUtils.maskName(name));

            // true adds the "me" suffix, since this branch runs only for the local user.
            updateNameLayout(name, true);
            updateStatusImgLayout(isHandsUp, isMute);
            updateAvatarLayout(streamType);
        }
    }

    public final void initProcessLayout() {
        mProcessImg = (ImageView) findViewById(R.id.decode_process_img);
    }

    public final void initStatusContainerLayout() {
        mStatusContainerLayout = findViewById(R.id.status_contain_layout);
        mNameTv = findViewById(R.id.name_tv);
        mStatusImg = findViewById(R.id.status_img);

        // Bounds are set once to the intrinsic size; the same two drawable instances are reused by
        // every status update.
        mMuteDrawable = getResources().getDrawable(R.drawable.hwmconf_vector_drawable_mute);
        mHandUpDrawable = getResources().getDrawable(R.drawable.hwmconf_vector_drawable_hand_up);
        if (mMuteDrawable != null) {
            mMuteDrawable.setBounds(0, 0, mMuteDrawable.getIntrinsicWidth(), mMuteDrawable.getIntrinsicHeight());
        }
        if (mHandUpDrawable != null) {
            mHandUpDrawable.setBounds(0, 0, mHandUpDrawable.getIntrinsicWidth(), mHandUpDrawable.getIntrinsicHeight());
        }
    }

    public void updateNameLayout(String name, boolean isOwner) {
        // The strip is made visible even when the name is null or unchanged.
        setStatusContainerLayoutVisibility(VISIBLE);
        if (name == null) {
            return;
        }
        // The raw name is compared, not the suffixed one, so a call with the same name but a
        // different isOwner leaves the label as it is.
        if (name.equals(mName)) {
            return;
        }
        mName = name;
        if (isOwner) {
            // For example, "Alice" becomes "Alice" plus a space plus the localized suffix string,
            // and that combined text is stored in mDisplayName.
            name += " " + Utils.getResContext().getString(R.string.hwmconf_me_fixed);
        }
        mDisplayName = name;
            setName(name);
    }

    public void updateStatusImgLayout(boolean handsup, boolean mute) {
        setStatusContainerLayoutVisibility(VISIBLE);
        // A raised hand wins over mute: (true, true) shows the hand, (false, true) shows mute, and
        // (false, false) clears the icon with null.
        setStatusImg(handsup ? mHandUpDrawable : (mute ?  mMuteDrawable : null));
    }

    /**
     * Picture streams load a contact avatar, audio-picture streams show a fixed drawable, and any
     * other type hides the container with INVISIBLE, which keeps its layout space.
     */
    public void updateAvatarLayout(StreamType streamType) {
        if (streamType == StreamType.STREAM_TYPE_PICTURE) {
            AttendeeBaseInfo attendeeInfo = NativeSDK.getConfStateApi().getAttendeeByUserId(mUserId);
            String userUuid = "";
            String thirdAccount = "";
            String number = "";
            // If the attendee is not found, all three ids stay empty, and setAvatarImg then falls
            // back to the default portrait.
            if (attendeeInfo != null) {
                userUuid = attendeeInfo.getUserUuid();
                thirdAccount = attendeeInfo.getThirdAccount();
                number = attendeeInfo.getNumber();
            }
            setAvatarContainerLayoutVisibility(VISIBLE);
            setAvatarImg(userUuid, thirdAccount, number);
        } else if (streamType == StreamType.STREAM_TYPE_AUDIO_PICTURE) {
            setAvatarContainerLayoutVisibility(VISIBLE);
            if (mAvatarImg != null) {
                mAvatarImg.setImageResource(R.drawable.hwnconf_pstn_avatar);
            }
        } else {
            setAvatarContainerLayoutVisibility(INVISIBLE);
        }
    }

    public void updateHighLightLayout(boolean isHighLight) {
        if (foregroundLayout != null) {
            // The activated state is set on every call; only the selected state toggles the
            // highlight.
            foregroundLayout.setActivated(true);
            if (isHighLight) {
                foregroundLayout.setSelected(true);
            } else {
                foregroundLayout.setSelected(false);
            }
        }
    }

    /**
     * The old icon is always cleared first, and only quality values of 2 or less get a new one.
     * For example, 3 leaves the label with no icon, while 1 shows the drawable from
     * getSignalImage(1), if there is one.
     */
    public void updateNetQuality(int quality) {
        if (mNameTv != null) {
            mNameTv.setCompoundDrawables(null, null, null, null);
        }

        if (quality <= 2) {
            Drawable drawable = ConfAttendeeEntity.getSignalImage(quality);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                if (mNameTv != null) {
                    mNameTv.setCompoundDrawables(drawable, null, null, null);
                }
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (gestureDetector != null){
            gestureDetector.onTouchEvent(event);
        }
        // Returning true consumes the whole gesture, including ACTION_DOWN, which the detector
        // needs in order to recognise taps.
        return true;
    }

    private void setAvatarContainerLayoutVisibility(int visibility) {
        if (mAvatarContainerLayout != null) {
            mAvatarContainerLayout.setVisibility(visibility);
        }
    }

    private void setStatusContainerLayoutVisibility(int visibility) {
        if (mStatusContainerLayout != null) {
            mStatusContainerLayout.setVisibility(visibility);
        }
    }

    private void setName(String name) {
        if (mNameTv != null) {
            mNameTv.setText(name);
            TextViewUtil.ellipsizeEmoji(mNameTv, name);
        }
    }

    private void setStatusImg(Drawable drawable) {
        if (mStatusImg != null) {
            mStatusImg.setImageDrawable(drawable);
        }
    }

    public final void setAvatarImg(String userUuid, String thirdAccount, String number) {
        if (mAvatarImg == null) {
            return;
        }

        // An anonymous join, or having all three ids empty, shows the default portrait without
        // running any query.
        boolean isAnonymousJoin = ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF);
        if (isAnonymousJoin || (StringUtil.isEmpty(userUuid) && StringUtil.isEmpty(thirdAccount) && StringUtil.isEmpty(number))) {
            mAvatarImg.setImageResource(R.drawable.hwmconf_default_headportrait);
            return;
        }

        ConfUI.setHeadPortraitDownloadType(HeadPortraitDownloadType.DOWNLOAD_WHEN_NO_CACHE);
        // The contact query runs on the foundation's sub-thread scheduler, and the bitmap is
        // applied on the Android main thread.
        Observable.fromCallable(() -> ConfUI.getQueryContactInfoStrategy().queryContactAvatar(userUuid, thirdAccount, number))
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    if (mAvatarImg != null) {
                        mAvatarImg.setImageBitmap(bitmap);
                    }
                }, e -> {
                    mAvatarImg.setImageResource(R.drawable.hwmconf_default_headportrait);
                });
    }

    private void setProcessCircleImg(boolean isProcess) {
        HCLog.i(TAG, " setProcessCircleImg userId: " + mUserId + " isProcess: " + isProcess);
        if (mProcessImg != null) {
            // GONE, rather than INVISIBLE, takes the spinner out of the layout while it is hidden.
            mProcessImg.setVisibility(isProcess ?  VISIBLE : GONE);
            if (isProcess) {
                // An existing animator is restarted; otherwise a new one rotates the image from 0
                // to 360 degrees every 2000 ms, linearly and without end.
                if (mCircleAnimator != null) {
                    mCircleAnimator.start();
                } else {
                    mCircleAnimator = ObjectAnimator.ofFloat(mProcessImg, "rotation", 0f, 360f);
                    mCircleAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                    mCircleAnimator.setInterpolator(new LinearInterpolator());
                    mCircleAnimator.setDuration(2 * 1000);
                    mCircleAnimator.start();
                }
            } else {
                if (mCircleAnimator != null) {
                    // The animator is cancelled and discarded, so the next show builds a fresh
                    // one.
                    mCircleAnimator.cancel();
                    mCircleAnimator = null;
                }
            }
        }
    }

    public void onOrientationChange() {
        if (mNameTv != null) {
            // The maximum width is a third of the screen minus 20 dp. For example, 1080 px / 3 =
            // 360, and if dp2px(20) yields 60 px, the limit is 300 px. The stored display text is
            // then set again, so emoji ellipsizing is redone at the new width.
            mNameTv.setMaxWidth(LayoutUtil.getScreenWidth(getContext()) / 3 - DensityUtil.dp2px(20.0F));
            setName(mDisplayName);
        }
    }


    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // This fires only for a tap that did not become a double tap, and it posts notification
        // 900002 with no payload.
        ConfMsgHandler.getInstance().noticeDataChange(900002, null);
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        HCLog.i(TAG, " onDoubleTap " + mUserId);
        // Audience members and unassigned tiles do nothing, but the event is still reported as
        // handled.
        ConfRole confRole = NativeSDK.getConfStateApi().getSelfRole();
        if(confRole == ConfRole.ROLE_AUDIENCE){
            return true;
        }
        if (mUserId == -1){
            return true;
        }
        // A WatchInfoModel for this tile's user, with mode set to 1, is posted as notification
        // 400011.
        WatchInfoModel watchInfoModel = new WatchInfoModel(mUserId, 1);
        watchInfoModel.setMode(1);
        ConfMsgHandler.getInstance().noticeDataChange(400011, watchInfoModel);
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        // Returning false leaves the events inside a double-tap gesture unhandled here; only
        // onDoubleTap acts.
        return false;
    }
}

/*
 * Runs screen sharing as a bound foreground service. It replays the stored projection consent into
 * a MediaProjection, mirrors the screen into a VirtualDisplay backed by ImageReaders, and hands
 * each throttled, padding-free RGBA frame to the data conference proxy. A client binds, gets the
 * instance through MyBinder, calls startProjection to begin and stopProjection to end, and
 * onDestroy repeats the same teardown. Frames are handled on a dedicated looper thread whose
 * Handler receives the reader and display callbacks. From Android 10, system playback audio is
 * read in 10 ms chunks on a second HandlerThread and pushed to the native audio mix, while a
 * foreground notification stays up and a projection loss after frames have arrived ends the share.
 */
package com.huawei.hwmconf.sdk;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.clpermission.CLPermissionHelper;
import com.huawei.hwmbiz.eventbus.LanguageChangeEvent;
import com.huawei.hwmbiz.eventbus.MediaProjectionLostEvent;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.foregroundservice.HWNotificationManager;
import com.huawei.hwmfoundation.foregroundservice.entity.Message;
import com.huawei.hwmfoundation.foregroundservice.service.PhoneStatListener;
import com.huawei.hwmfoundation.utils.BitmapUtil;
import com.huawei.hwmfoundation.utils.ReadPhoneStatePermissionUtils;
import com.huawei.hwmfoundation.utils.SystemPermissionCheckUtil;
import com.huawei.hwmfoundation.utils.route.RouterMap;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.ShareType;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.SharingInfo;
import com.huawei.hwrouter.audiorouter.HWAudioManager;

import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.concurrent.locks.ReadWriteLock;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fields are public and touched from the main thread, the screenshare looper thread and the audio
 * capture thread; audioRecord and mHandler each have a dedicated lock around their release, and
 * frame handling runs under the manager's read lock.
 */
public class ScreenRecorderService extends Service {
    public static final String TAG = ScreenRecorderService.class.getSimpleName();

    // 唯一的通知标识
    public static final int NOTIFICATION_ID = 120;

    public static final String BROADCAST_PERMISSION_DISC = "com.huawei.permission.BACK_TO_WELINK";

    //获取到第一帧录屏帧超过此毫秒数后，投屏停止时才停止共享
    public static final long DURATION_LIMIT_AFTER_FIRST_FRAME_GOT = 200;

    /**
     * Created on the screenshare thread, then released and nulled either for a rotation reload
     * before Android 14 or in releaseProjectionLocked.
     */
    public VirtualDisplay mVirtualDisplay;

    public VirtualDisplayCallback mVirtualDisplayCallback;

    public MediaProjectionManager mProjectionManager;

    public MediaProjection mMediaProjection;

    /**
     * Bound to the screenshare thread's looper; reader and display callbacks are delivered on it,
     * and quitting its looper ends that thread.
     */
    public Handler mHandler;

    /**
     * Set only just before a rotation-driven release so that onStopped rebuilds the display; a
     * release from releaseProjectionLocked leaves it false, so the display stays gone.
     */
    public boolean mReloadingVirtualDisplay = false;

    public ImageAvailableListener mImageAvailableListener;

    /**
     * Wall-clock time of the last frame accepted by isNeedControlFrameRate; 0 means none yet,
     * which makes the next frame pass.
     */
    public long mLastTimeInMillis = 0L;

    /**
     * Obtained from ScreenShareManager; frame handling takes its read lock, so any holder of the
     * write lock excludes every in-flight frame callback while it runs.
     */
    public ReadWriteLock mImageLock;
    public ScreenShareManager screenShareManager;
    public PhoneStatListener mPhoneStatReceiver;

    /**
     * Time the first frame finished processing, or 0 before that; volatile because it is written
     * on the screenshare thread and read in the projection stop callback.
     */
    public volatile long gotFirstFrameTime;

    /**
     * True between startProjection and stopProjection; the delayed notification rebuild checks it
     * again after its delay so it does not revive a notification once sharing has ended.
     */
    public boolean isInShare;

    /**
     * Sized to the current width by height; its twin below uses the swapped size so a rotation can
     * switch surfaces without first building a new reader.
     */
    public ImageReader mImageReader;

    public ImageReader mImageReaderRotated;

    public AudioRecord audioRecord;

    public static final int RECORDER_CHANNELS = AudioFormat.CHANNEL_IN_MONO;
    public static final int RECORDER_AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    /**
     * Read under mAudioLock by the capture loop and written by setInAudioShare and
     * clearCaptureData.
     */
    public boolean isInAudioShare = false;
    public CaptureHandler captureHandler;
    public HandlerThread handlerThread;
    public static final int MESSAGE_AUDIO_CAPTURE = 1;
    // 10ms的采样数*字节数
    public int bufferSize = 0;

    /**
     * Serializes each AudioRecord read against its release in clearCaptureData, so a read never
     * overlaps the release and later reads see null.
     */
    private final Object mAudioLock = new Object();

    /**
     * Orders mHandler creation on the screenshare thread against its teardown in
     * releaseProjectionLocked.
     */
    private final Object mShareThreadLock = new Object();

    @Override
    public IBinder onBind(Intent intent) {
        HCLog.i(TAG, " start onBind ");
        // Each bind returns a new binder whose getService exposes this same instance; callers then
        // drive sharing through startProjection and stopProjection.
        return new MyBinder();
    }

    /**
     * The foreground notification is posted before any capture starts; projection setup may return
     * early on failure, in which case isInShare stays true until stopProjection.
     */
    public void startProjection() {
        createNotification();
        isInShare = true;
        startProjectionLocked();
    }

    /**
     * Audio capture, whose playback capture configuration was built from the projection, is torn
     * down before the projection and display are released; isInShare is cleared last.
     */
    public void stopProjection() {
        clearCaptureData();
        releaseProjectionLocked();
        isInShare = false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        HCLog.i(TAG, "onCreate");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotification();
        }
        screenShareManager = ScreenShareManager.getInstance();
        mImageLock = screenShareManager.getImageLock();
        //通过事件通知更新屏幕共享通知
        if (TupConfig.getScreenShareNotificationHandle() != null) {
            // Registration and the unregister in onDestroy test the same condition, and the
            // language handler also returns early when no notification handle exists.
            EventBus.getDefault().register(this);
        }
        // The phone state listener lives for the whole service lifetime and is detached in
        // onDestroy.
        registerPhoneStatListener(getApplicationContext());
    }


    /**
     * START_NOT_STICKY tells the system not to recreate the service after its process is killed;
     * sharing is driven through the binder instead.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Called when the service is started. If the service is already running,
        // this method is invoked again
        return START_NOT_STICKY;
    }

    /**
     * Being sticky, the last posted language event is also delivered right after registration; the
     * rebuild after 500 ms on the main thread re-reads the title and text from the configured
     * handle.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberLanguageChangeEvent(LanguageChangeEvent event) {
        if (TupConfig.getScreenShareNotificationHandle() == null) {
            return;
        }

        if (isInShare) {
            // 延时一点时间再更新通知，若此时共享已结束则不再更新
            HwmContext.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (isInShare) {
                        ScreenRecorderService.this.createNotification();
                    } else {
                        HCLog.i(TAG, "no need to rebuild share notification since share end after delay");
                    }
                }
            }, 500);
        }
    }

    public final void registerPhoneStatListener(Context context) {
        HCLog.i(TAG, "registerPhoneStatListener");
        // Runtime permissions do not exist below Android 6, so only the manifest is checked there;
        // from Android 6 on, canListenPhoneState decides whether listen is called.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !SystemPermissionCheckUtil
                .hasPermissionInManifest(
                        context,
                        "android.permission.READ_PHONE_STATE")) {
            HCLog.e(TAG, "registerPhoneStatListener failed, do not have phone permission in manifest");
            return;
        }

        // An existing listener is reused so repeated calls register the same object, which
        // unregisterPhoneStatListener can then detach.
        if (null == mPhoneStatReceiver) {
            mPhoneStatReceiver = new PhoneStatListener();
        }
        TelephonyManager tm =
                (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        if (null != tm && ReadPhoneStatePermissionUtils.canListenPhoneState(this)) {
            tm.listen(mPhoneStatReceiver, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    public final void unregisterPhoneStatListener() {
        HCLog.i(TAG, "unregisterPhoneStatListener");
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !SystemPermissionCheckUtil
                .hasPermissionInManifest(
                        getApplicationContext(),
                        "android.permission.READ_PHONE_STATE")) {
            HCLog.e(TAG, "unregisterPhoneStatListener failed, do not have phone permission in manifest");
            return;
        }

        if (null != mPhoneStatReceiver) {
            TelephonyManager tm =
                    (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
            if (null != tm && ReadPhoneStatePermissionUtils.canListenPhoneState(this)) {
                // LISTEN_NONE detaches the listener; the field is cleared even when the permission
                // check fails and listen is skipped.
                tm.listen(mPhoneStatReceiver, PhoneStateListener.LISTEN_NONE);
            }
            mPhoneStatReceiver = null;
        }
    }

    @Override
    public void onDestroy() {
        // Same teardown order as stopProjection, with stopForeground(true) also removing the
        // notification; every release step null-checks, so running after stopProjection is
        // harmless.
        clearCaptureData();
        stopForeground(true);
        releaseProjectionLocked();
        unregisterPhoneStatListener();
        super.onDestroy();
        if (TupConfig.getScreenShareNotificationHandle() != null) {
            EventBus.getDefault().unregister(this);
        }
        HCLog.i(TAG, "onDestroy");
    }

    public final void startProjectionLocked() {
        HCLog.i(TAG, " enter startProjectionLocked");
        // Fresh listener and callback objects are made for each start; they reach the readers and
        // display only when the screenshare thread runs createVirtualDisplay.
        mImageAvailableListener = new ImageAvailableListener();
        mVirtualDisplayCallback = new VirtualDisplayCallback();

        mProjectionManager = (MediaProjectionManager) Utils.getApp().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        if (mProjectionManager != null) {
            // The consent result stored in mScreenInfoData is replayed with RESULT_OK. A null
            // projection is counted, the SDK share is stopped and a sticky
            // MediaProjectionLostEvent is posted with 1, whereas a later stop in
            // handleMediaProjectionStopped posts 0.
            mMediaProjection = mProjectionManager.getMediaProjection(Activity.RESULT_OK,
                    screenShareManager.mScreenInfoData);
            if (mMediaProjection == null) {
                HCLog.e(TAG, " mMediaProjection is null ");
                Foundation.getUTHandle().addUTActionCounter("ut_event_get_media_projection", null, "False");
                NativeSDK.getConfShareApi().stopShare();
                EventBus.getDefault().postSticky(new MediaProjectionLostEvent(1));
                return;
            }
            // On stop, the SDK's sharing state and the first-frame time decide whether the share
            // is ended.
            mMediaProjection.registerCallback(new MediaProjection.Callback() {
                @Override
                public void onStop() {
                    handleMediaProjectionStopped();
                }
            }, null);

            // The thread builds its own looper, Handler and virtual display; audio setup starts
            // right after on this thread and does not wait for it.
            ScreenShareThread shareThread = new ScreenShareThread();
            shareThread.setName("screenshare");
            shareThread.start();
            initShareAudio();
        }

    }

    /**
     * Example: a first frame at 10000 ms and a stop at 10150 ms give 150 ms, under the 200 ms
     * limit, so nothing happens; a stop at 10300 ms gives 300 ms, which is counted, stops the
     * share and posts the event. With no frame yet the duration is 0 and the stop is ignored, as
     * it is when the SDK reports no screen share.
     */
    public final void handleMediaProjectionStopped() {
        boolean isScreenSharing = false;
        SharingInfo sharingInfo = NativeSDK.getConfShareApi().getSharingInfo();
        if (sharingInfo != null && sharingInfo.getIsSharing()
                && sharingInfo.getShareType() == ShareType.SHARE_TYPE_SCREEN) {
            isScreenSharing = true;
        }
        // 帧不为0的情况下，再计算时差
        long durationAfterFirstFrameGot = gotFirstFrameTime > 0 ? System.currentTimeMillis() - gotFirstFrameTime : 0;
        HCLog.i(TAG, " handleMediaProjectionStopped isScreenSharing : " + isScreenSharing
                + " , durationAfterFirstFrameGot : " + durationAfterFirstFrameGot);
        // 仅当屏幕共享中，并且距第一帧超过限定时长才进行操作
        if (!isScreenSharing || durationAfterFirstFrameGot < DURATION_LIMIT_AFTER_FIRST_FRAME_GOT) {
            return;
        }
        addNetworkUT(durationAfterFirstFrameGot);
        NativeSDK.getConfShareApi().stopShare();
        EventBus.getDefault().postSticky(new MediaProjectionLostEvent(0));
    }

    /**
     * Records the loss with the current meeting's ids and the elapsed time; without meeting info
     * nothing is recorded.
     */
    public static void addNetworkUT(long durationAfterFirstFrameGot) {
        ConfBaseInfo confBaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (null == confBaseInfo) {
            return;
        }
        Foundation.getUTHandle().addUTActionCounter("ut_event_media_projection_lost", null,
                confBaseInfo.getConfId(), confBaseInfo.getVmrConfId(), String.valueOf(durationAfterFirstFrameGot));
    }

    /**
     * Needs Android 10 playback capture and the audio permission. The AudioRecord is not created
     * here but in the startAudioMix success callback, which supplies the sample rate, so it
     * appears asynchronously and only if mixing starts.
     */
    public void initShareAudio() {
        if (!isSupportAudioCaptureApi()) {
            return;
        }
        if (!CLPermissionHelper.hasPermissionWithType(Utils.getApp(), "AUDIO_PERMISSION")) {
            HCLog.i(TAG, "initShareAudio failed，" + " has no Permission With RECORD_AUDIO");
            return;
        }
        PrivateNativeSDK.getPrivateDeviceMgrApi().startAudioMix(new SdkCallback<Integer>() {
            @Override
            public void onFailed(SDKERR sdkerr) {
                HCLog.e(TAG, "startAudioMix onFailed" + (sdkerr != null ? sdkerr.getValue() + sdkerr.getDescription() : ""));
            }

            @Override
            public void onSuccess(Integer sampleRate) {
                HCLog.i(TAG, "startAudioMix onSuccess " + sampleRate);
                initAudioCaptureData(sampleRate);
            }
        });

    }

    /**
     * Passing the current value does nothing. Otherwise any running capture loop is removed and
     * its thread quit, and a new thread and loop start when enabling; the loop skips reads until a
     * recorder exists, since initShareAudio may finish later.
     */
    public void setInAudioShare(boolean inAudioShare) {
        if (isInAudioShare == inAudioShare) {
            HCLog.w(TAG, "isInAudioShare not change");
            return;
        }
        if (null == audioRecord) {
            initShareAudio();
        }

        this.isInAudioShare = inAudioShare;
        if (captureHandler != null) {
            // Dropping queued messages stops the self-reposting loop before its thread is quit.
            captureHandler.removeMessages(MESSAGE_AUDIO_CAPTURE);
            captureHandler = null;
        }

        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }

        if (isInAudioShare) {
            handlerThread = new HandlerThread("AudioCaptureManager");
            handlerThread.start();
            captureHandler = new CaptureHandler(handlerThread.getLooper());
            captureHandler.sendEmptyMessage(MESSAGE_AUDIO_CAPTURE);
        }
        // The send flag follows the requested value whether or not a recorder exists yet.
        PrivateNativeSDK.getPrivateDeviceMgrApi().enableSendShareAudioMixData(inAudioShare);
    }

    public final boolean isSupportAudioCaptureApi() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * Each guard returns quietly: before Android 10, a zero rate, no projection, or an existing
     * recorder, so a second success callback cannot create a second recorder.
     */
    public final void initAudioCaptureData(int audioSampleRate) {
        if (!isSupportAudioCaptureApi()) {
            return;
        }
        if (audioSampleRate == 0) {
            HCLog.w(TAG, "audioSampleRate is 0");
            return;
        }
        if (mMediaProjection == null) {
            HCLog.w(TAG, "mMediaProjection is null");
            return;
        }
        if (audioRecord != null) {
            HCLog.w(TAG, "audioRecord already exists");
            return;
        }
        // Example: at 48000 Hz, 48000 / 100 = 480 mono samples per 10 ms, times 2 bytes for 16-bit
        // PCM gives 960 bytes per read; at 44100 Hz it is 882.
        bufferSize = 2 * (audioSampleRate / 100); //10ms的采样数*字节数
        // Only playback with media, unknown or game usage is captured; other usages are not
        // matched.
        AudioPlaybackCaptureConfiguration captureConfiguration = new AudioPlaybackCaptureConfiguration.Builder(mMediaProjection)
                .addMatchingUsage(AudioAttributes.USAGE_MEDIA)
                .addMatchingUsage(AudioAttributes.USAGE_UNKNOWN)
                .addMatchingUsage(AudioAttributes.USAGE_GAME)
                .build();
        AudioFormat audioFormat = new AudioFormat.Builder().setEncoding(RECORDER_AUDIO_ENCODING).
                    setSampleRate(audioSampleRate)
                .setChannelMask(RECORDER_CHANNELS)
                .build();
        // The recorder's internal buffer is twice the platform minimum for this format, leaving
        // slack beyond the 10 ms reads.
        int minBufferSize = AudioRecord.getMinBufferSize(audioSampleRate, RECORDER_CHANNELS, RECORDER_AUDIO_ENCODING);
        try {
            audioRecord = new AudioRecord.Builder()
                    .setAudioFormat(audioFormat)
                    .setBufferSizeInBytes(minBufferSize * 2)
                    .setAudioPlaybackCaptureConfig(captureConfiguration)
                    .build();
            // These prepareCaptureAudio calls bracket startRecording in a true/false pair. The
            // false call runs even if startRecording throws.
            HWAudioManager.getInstance().prepareCaptureAudio(true);
            try {
                audioRecord.startRecording();
            } finally {
                HWAudioManager.getInstance().prepareCaptureAudio(false);
            }
            // Sending mixed share audio is switched on only after recording has started; an
            // exception from build or startRecording skips it and is only logged.
            PrivateNativeSDK.getPrivateDeviceMgrApi().enableSendShareAudioMixData(true);
            HCLog.i(TAG, "init audioRecord ok");
        } catch (UnsupportedOperationException | IllegalStateException e) {
            HCLog.e(TAG, "init audioRecord error : " + e.toString());
        }
    }

    /**
     * Below Android 10 it returns at once, so isInAudioShare is left untouched there. Otherwise
     * the flag is cleared first, so a capture pass that takes the lock next skips reading, and
     * native mixing stops before the recorder is released.
     */
    public final void clearCaptureData() {
        if (!isSupportAudioCaptureApi()) {
            HCLog.i(TAG, "isSupportAudioCaptureApi false");
            return;
        }
        HCLog.i(TAG, "stop capture audio");
        isInAudioShare = false;
        PrivateNativeSDK.getPrivateDeviceMgrApi().stopAudioMix();
        PrivateNativeSDK.getPrivateDeviceMgrApi().enableSendShareAudioMixData(false);

        if (audioRecord != null) {
            try {
                // stop throws IllegalStateException on a recorder that is not initialized; it is
                // logged and the release below still runs.
                audioRecord.stop();
            } catch (IllegalStateException e) {
                HCLog.e(TAG, "stop audioRecord error:" + e.toString());
            }
            // Release and nulling happen under mAudioLock so they cannot interleave with a read in
            // CaptureHandler.
            synchronized (mAudioLock) {
                audioRecord.release();
                audioRecord = null;
            }
        }

        if (captureHandler != null) {
            captureHandler.removeMessages(MESSAGE_AUDIO_CAPTURE);
            captureHandler = null;
        }

        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
    }

    /**
     * The display goes first, so unless a rotation reload is pending its onStopped sees
     * mReloadingVirtualDisplay false and does not rebuild. If the projection's stop callback runs
     * after the resets at the end, it sees a first-frame time of 0 and ignores the stop.
     */
    public final void releaseProjectionLocked() {
        HCLog.i(TAG, " enter releaseProjectionLocked ");
        if (mVirtualDisplay != null) {
            mVirtualDisplay.release();
            mVirtualDisplay = null;
        }

        if (mMediaProjection != null) {
            mMediaProjection.stop();
            mMediaProjection = null;
        }

        synchronized (mShareThreadLock) {
            if (mHandler != null) {
                // quitSafely lets already-due messages run and then ends Looper.loop, so
                // ScreenShareThread.run returns; holding mShareThreadLock means a thread that has
                // not yet built its Handler will find the projection null and exit instead.
                mHandler.getLooper().quitSafely();
                mHandler = null;
            }
        }

        if (mImageReader != null) {
            mImageReader.close();
            mImageReader = null;
        }

        if (mImageReaderRotated != null) {
            mImageReaderRotated.close();
            mImageReaderRotated = null;
        }
        mProjectionManager = null;
        mLastTimeInMillis = 0;
        // Clearing these means the next share starts with no throttle history and no first frame.
        screenShareManager.mIsScreenAnnotating = false;
        gotFirstFrameTime = 0;
    }

    /**
     * Runs on the screenshare thread at start and again from onStopped after a rotation reload.
     * Only the normal reader's width is compared: with readers 1080x2340 and 2340x1080 and metrics
     * now 2340x1080, 1080 differs from 2340, so the rotated surface is used, while the display
     * always takes the current metrics. Creation errors are logged and leave mVirtualDisplay as it
     * was.
     */
    public final void createVirtualDisplay() {
        if (mMediaProjection == null) {
            HCLog.e(TAG, " mMediaProjection is null ");
            return;
        }
        createImageReader();
        try {
            if (mImageReader.getWidth() == screenShareManager.mWidthPixels) {
                mVirtualDisplay = mMediaProjection.createVirtualDisplay("ScreenSharing",
                        screenShareManager.mWidthPixels, screenShareManager.mHeightPixels,
                        screenShareManager.mScreenDensity, DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY,
                        mImageReader.getSurface(), mVirtualDisplayCallback, mHandler);
            } else {
                mVirtualDisplay = mMediaProjection.createVirtualDisplay("ScreenSharing",
                        screenShareManager.mWidthPixels, screenShareManager.mHeightPixels,
                        screenShareManager.mScreenDensity, DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY,
                        mImageReaderRotated.getSurface(), mVirtualDisplayCallback, mHandler);
            }
        } catch (RuntimeException exception) {
            HCLog.e(TAG, " createVirtualDisplay error. " + exception.toString());
        }
    }

    /**
     * 创建imagereader：
     * 一个给正常录制，一个给宽高对调后的录制，切屏后立马转换重建display
     */
    public final void createImageReader() {
        // The metrics are refreshed first. When both readers exist and either one already matches
        // the new size, both are kept; otherwise both are closed and rebuilt, the normal one at
        // width by height and the rotated one swapped.
        screenShareManager.adjustDisplayMetrics();
        if (mImageReader != null && mImageReaderRotated != null) {
            if (screenShareManager.mWidthPixels == mImageReader.getWidth()
                    && screenShareManager.mHeightPixels == mImageReader.getHeight()
            ) {
                return;
            }
            if (screenShareManager.mWidthPixels == mImageReaderRotated.getWidth()
                    && screenShareManager.mHeightPixels == mImageReaderRotated.getHeight()
            ) {
                return;
            }

            mImageReader.close();
            mImageReaderRotated.close();
            mImageReader = null;
            mImageReaderRotated = null;
        }
        // 正常录制
        if (mImageReader == null) {
            mImageReader = ImageReader.newInstance(screenShareManager.mWidthPixels,
                    screenShareManager.mHeightPixels, PixelFormat.RGBA_8888, 1);
            // Listeners are posted on mHandler, so frames arrive on the screenshare thread;
            // RGBA_8888 gives 4 bytes per pixel, which processImage copies straight into an
            // ARGB_8888 bitmap.
            mImageReader.setOnImageAvailableListener(mImageAvailableListener, mHandler);
        }

        // 适配竖屏录制横屏时的display重建
        if (mImageReaderRotated == null) {
            mImageReaderRotated = ImageReader.newInstance(screenShareManager.mHeightPixels,
                screenShareManager.mWidthPixels, PixelFormat.RGBA_8888, 1);
            mImageReaderRotated.setOnImageAvailableListener(mImageAvailableListener, mHandler);
        }
    }

    /**
     * Returns true to drop a frame that arrives within 1000 / frame rate ms of the last accepted
     * one, using integer division. Example at 15 fps: the interval is 66 ms; a frame 40 ms after
     * the last is dropped and the stored time stays put, while one 70 ms after is accepted and
     * becomes the new reference. A zero or negative gap is accepted.
     */
    public final boolean isNeedControlFrameRate() {
        long currentTimeInMillis = Calendar.getInstance().getTimeInMillis();
        long tempTimeInMillis = currentTimeInMillis - mLastTimeInMillis;
        if (tempTimeInMillis > 0 && tempTimeInMillis < (1000 / ConfConfig.getScreenShareFrameRate())) {
            return true;
        }

        mLastTimeInMillis = currentTimeInMillis;
        return false;
    }

    /**
     * Every path after the null check closes the image, except when an exception escapes, where
     * onImageAvailable closes it. Frames are dropped while throttled or while the screen is being
     * annotated.
     */
    public final void processImage(final Image image) {
        String tag ="processImage";
        HCLog.d(TAG,tag+" start.");
        if (image == null) {
            HCLog.e(TAG, " processImage image is null");
            return;
        }
        if (isNeedControlFrameRate()) {
            image.close();
            return;
        }

        if (ScreenShareManager.getInstance().isScreenAnnotating()) {
            image.close();
            return;
        }
        Image.Plane[] planes = image.getPlanes();
        ByteBuffer buffer = planes[0].getBuffer();

        //内存中每行元素，除了图片本身的像素长度外，有可能还有额外数据，所以有了rowStride
        int pixelStride = planes[0].getPixelStride();
        // Example: width 1080, pixel stride 4 and row stride 4352 give 4352 - 4320 = 32 padding
        // bytes, so the temporary bitmap is 1080 + 8 = 1088 pixels wide, letting each buffer row
        // fill exactly one bitmap row before cropping back to 1080.
        int rowPadding = planes[0].getRowStride() - pixelStride * screenShareManager.mWidthPixels;

        HCLog.d(TAG,"createBitmap.");
        Bitmap bitmap = Bitmap.createBitmap(screenShareManager.mWidthPixels + rowPadding / pixelStride,
                screenShareManager.mHeightPixels, Bitmap.Config.ARGB_8888);

        bitmap.copyPixelsFromBuffer(buffer);//这里是按照长度为rowstride将buffer数据装入了bitmap
        //getWidth removePadding
        Bitmap removePadding = Bitmap.createBitmap(bitmap, 0, 0, screenShareManager.mWidthPixels,
                screenShareManager.mHeightPixels);//这里只是裁剪bitmap的显示区域，不影响传入asview的数据格式

        // bitmap convert to int array
        int width = removePadding.getWidth();
        int height = removePadding.getHeight();
        int[] screenData = BitmapUtil.getPixelsBytes(removePadding);
        // A zero-sized bitmap is only logged; the resolution update below is skipped for it, and
        // it is still sent with the previously cached size.
        if (width * height == 0) {
            HCLog.e(TAG, "[processImage] bitmap width: " + width + " height: " + height);
        }
        // The proxy hears about a new size only when the cropped size differs from the cached one,
        // and the pixel stride is cached along with it.
        if ((screenShareManager.mCurrentBufferWidth != width
                || screenShareManager.mCurrentBufferHeight != height)) {
            if (width * height != 0) {
                // resolution changed
                screenShareManager.mCurrentBufferWidth = width;
                screenShareManager.mCurrentBufferHeight = height;
                screenShareManager.mCurrentBufferBytesPixel = pixelStride;
                HCLog.i(TAG, "resolution changed, set new res to conf module.");
                HCLog.i(TAG, "imageRes: " + width + "*" + height);
                HCLog.i(TAG, "screenRes: " + screenShareManager.mWidthPixels
                        + "*" + screenShareManager.mHeightPixels);
                // Bytes per pixel shifted left by 3 gives bits per pixel, for example 4 << 3 = 32.
                DataConferenceProxyFactory.getDataConferenceProxy().asResolutionChanged(
                        screenShareManager.mCurrentBufferWidth, screenShareManager.mCurrentBufferHeight,
                        screenShareManager.mCurrentBufferBytesPixel << 3, 1);
            }
        }

        // Every accepted frame is sent with the cached size, which after the block above equals
        // this frame's size unless the frame was empty.
        DataConferenceProxyFactory.getDataConferenceProxy().asViewUpdateData(screenData
                , screenShareManager.mCurrentBufferWidth, screenShareManager.mCurrentBufferHeight
                , screenShareManager.mCurrentBufferBytesPixel << 3, 0, 0);
        HCLog.d(TAG,"asViewUpdateData success.");

        removePadding.recycle();
        image.close();
        HCLog.d(TAG,tag+" end.");
    }

    /**
     * Called from onImageAvailable when ScreenShareManager.screenRotated reports true for the
     * reader's size. From Android 14 the live display is pointed at the reader matching the
     * current width and resized, with no teardown; earlier versions release it with the reload
     * flag set, and onStopped then calls createVirtualDisplay, which also refreshes the readers.
     * Without a display nothing happens.
     */
    public final void reCreateVirtualDisplay() {
        if (mVirtualDisplay != null) {
            // Android 14及以上直接切换surface并调整大小，否则释放后重建display
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                    && mImageReader != null && mImageReaderRotated != null) {
                // 正常录制时，setsurface走正常录制display
                if (mImageReader.getWidth() == screenShareManager.mWidthPixels) {
                    mVirtualDisplay.setSurface(mImageReader.getSurface());
                    mVirtualDisplay.resize(screenShareManager.mWidthPixels,
                            screenShareManager.mHeightPixels, screenShareManager.mScreenDensity);
                } else {
                    //宽高对调时走rotated录制display
                    mVirtualDisplay.setSurface(mImageReaderRotated.getSurface());
                    mVirtualDisplay.resize(screenShareManager.mWidthPixels,
                            screenShareManager.mHeightPixels, screenShareManager.mScreenDensity);
                }
            } else {
                mReloadingVirtualDisplay = true;
                mVirtualDisplay.release();  // after release, onStopped will be called
                mVirtualDisplay = null;
            }
        }
    }

    /**
     * Without a notification handle a generic notification is used. With one, the in-meeting
     * activity is looked up by route and resolved by class name; if no name comes back or the
     * handle returns no message, this call posts nothing. Text and icon come from the handle's
     * message, and tapping opens the meeting activity.
     */
    public void createNotification() {
        HCLog.i(TAG, "Screen Record createNotification start " + System.currentTimeMillis());

        if (TupConfig.getScreenShareNotificationHandle() == null) {
            HCLog.i(TAG, " createNotification getScreenShareNotificationHandle is null ");

            Notification notification =  createDefaultNotification();
            startForeground(NOTIFICATION_ID, notification);
            return;
        }

        String cloudMeetingActivity = RouterMap.getInstance().getActivityPackageName(
                "cloudlink://hwmeeting/conf?action=inmeeting");
        HCLog.i(TAG, "activity Name : " + cloudMeetingActivity);
        if (TextUtils.isEmpty(cloudMeetingActivity)) {
            return;
        }
        //setNotification
        try {
            Message message = TupConfig.getScreenShareNotificationHandle().configNotification();
            if (message == null) {
                HCLog.e(TAG, "Screen Record createNotification message is null");
                return;
            }
            // A class name that cannot be loaded ends in the catch below, which only logs, so no
            // notification is posted.
            Intent intentMeeting = new Intent(this, Class.forName(cloudMeetingActivity));
            Notification.Builder builder = new Notification.Builder(getApplicationContext());
            builder.setContentTitle(message.getContentTitle());
            builder.setContentText(message.getContentText());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // FLAG_IMMUTABLE exists from Android 6, so older versions get only
                // FLAG_UPDATE_CURRENT, which updates the extras of an earlier pending intent with
                // the same request code 1.
                builder.setContentIntent(PendingIntent.getActivity(this, 1,
                        intentMeeting, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            } else {
                builder.setContentIntent(PendingIntent.getActivity(this, 1,
                        intentMeeting, PendingIntent.FLAG_UPDATE_CURRENT));
            }
            builder.setWhen(System.currentTimeMillis());
            builder.setSmallIcon(message.getSmallIcon());
            builder.setPriority(Notification.PRIORITY_HIGH);
            builder.setCategory(Notification.CATEGORY_CALL);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setChannelId(HWNotificationManager.notificationChannelMeeting);
            }
            Notification notification = builder.build();
            // defaults is set on the built notification, so it carries the default sound when
            // posted.
            notification.defaults = Notification.DEFAULT_SOUND;
            startForeground(NOTIFICATION_ID, notification);
        } catch (ClassNotFoundException e) {
            HCLog.e(TAG, " create notification error " + e.toString());
        }
    }

    /**
     * Creating a channel whose id already exists does not add a second one, so repeated calls are
     * harmless; only-alert-once keeps repeated startForeground updates under the same id from
     * alerting again.
     */
    public final Notification createDefaultNotification() {
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(getApplicationContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "ScreenCapture";
            NotificationChannel channel = new NotificationChannel(id, "Foreground Service Notification",
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("Channel description");
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
            builder.setChannelId(id);
        }
        builder.setWhen(System.currentTimeMillis());
        builder.setSmallIcon(getApplicationInfo().icon);
        builder.setPriority(Notification.PRIORITY_HIGH);
        builder.setOnlyAlertOnce(true);
        return builder.build();
    }

    /**
     * Serves both readers and runs on the screenshare thread through mHandler.
     */
    public class ImageAvailableListener implements ImageReader.OnImageAvailableListener {
        private ImageAvailableListener() {
            HCLog.i(TAG, "image availablelister init");
        }

        @Override
        public void onImageAvailable(ImageReader reader) {
            HCLog.d(TAG, " onImageAvailable start. ");
            // Without the manager's lock the frame is left unread.
            if (mImageLock == null) {
                HCLog.e(TAG,"mImageLock is null");
                return;
            }
            //添加临界区保护，同步清理资源的线程，避免资源后续在image可用时持有null
            mImageLock.readLock().lock();
            try {
                // Frames are ignored while the manager reports no active screen share, even though
                // the display keeps producing them.
                if (reader == null || !screenShareManager.mIsScreenSharing) {
                    HCLog.e(TAG, "onImageAvailable: imageReader is null or mIsScreenSharing is false ");
                    return;
                }

                // acquireLatestImage returns the newest frame and drops older ones; null means
                // none is pending.
                final Image image = reader.acquireLatestImage();
                if (image == null) {
                    return;
                }

                int imageWidth = reader.getWidth();
                int imageHeight = reader.getHeight();

                // A size mismatch triggers a display rebuild and drops this frame; later frames
                // come from the switched or rebuilt surface.
                if (screenShareManager.screenRotated(imageWidth, imageHeight)) {
                    reCreateVirtualDisplay();
                    HCLog.i(TAG, "screenRotated, reCreateVirtualDisplay. mReloadingVirtualDisplay: "
                            + mReloadingVirtualDisplay);
                    image.close();
                    return;
                }

                // The inner catch closes the image on failure and rethrows, so the outer catch
                // logs it and the finally still releases the read lock.
                try {
                    processImage(image);
                } catch (RuntimeException e) {
                    image.close();
                    throw e;
                }

                //记录第一次获取到录屏帧的时间
                if (gotFirstFrameTime <= 0) {
                    // Stamped after the first frame is fully processed, not when the display is
                    // created; handleMediaProjectionStopped measures from this time.
                    HCLog.i(TAG, " onImageAvailable hasGotFirstFrame ");
                    gotFirstFrameTime = System.currentTimeMillis();
                }
            } catch (RuntimeException e) {
                HCLog.e(TAG, " onImageAvailable error " + e.toString());
            } finally {
                HCLog.d(TAG, " onImageAvailable end. ");
                mImageLock.readLock().unlock();
            }
        }
    }

    /**
     * Callbacks arrive on mHandler; only onStopped does any work.
     */
    public class VirtualDisplayCallback extends VirtualDisplay.Callback {
        private VirtualDisplayCallback() {
            HCLog.i(TAG, "virtualDisplay init");
        }

        @Override
        public void onPaused() {
        }

        @Override
        public void onResumed() {
        }

        @Override
        public void onStopped() {
            HCLog.i(TAG, " onStopped: " + mReloadingVirtualDisplay);
            // The flag is cleared before rebuilding so that a later final release from
            // releaseProjectionLocked is not followed by another rebuild.
            if (mReloadingVirtualDisplay) {
                mReloadingVirtualDisplay = false;
                createVirtualDisplay();
            }
        }
    }

    public class ScreenShareThread extends Thread {
        public ScreenShareThread() {
            HCLog.i(TAG, "screen share thread init");
        }

        @Override
        public void run() {
            /**
             * 使用非UI线程来处理图片数据
             */
            Looper.prepare();
            // If releaseProjectionLocked already ran, the projection is null and the thread ends
            // without looping; otherwise the Handler is created on this thread's looper before the
            // lock is let go, so the release either finds it and quits it or came first.
            synchronized (mShareThreadLock) {
                if (mMediaProjection == null) {
                    return;
                }
                mHandler = new Handler();
            }
            createVirtualDisplay();
            // Blocks until quitSafely in releaseProjectionLocked ends the loop.
            Looper.loop();
        }
    }

    public class MyBinder extends Binder {
        public ScreenRecorderService getService() {
            return ScreenRecorderService.this;
        }
    }

    /**
     * Each message reads one 10 ms buffer and re-posts itself at once, so the blocking read paces
     * the loop to the audio rate. The loop keeps re-posting when no recorder exists or capture is
     * off, and ends only when its messages are removed and its thread quit.
     */
    public class CaptureHandler extends Handler {
        public CaptureHandler(Looper looper) {
            super(looper);
        }

        public int errorTimes = 0;

        @Override
        public void handleMessage(android.os.Message msg) {
            // A new buffer of the current bufferSize is allocated on each pass, so a bufferSize
            // set after the loop started takes effect on the next pass.
            byte[] audiobuffer = new byte[bufferSize];
            synchronized (mAudioLock) {
                if (null != audioRecord && audioRecord.getState() == AudioRecord.STATE_INITIALIZED && isInAudioShare) {
                    int result = audioRecord.read(audiobuffer, 0, bufferSize);
                    if (result > 0) {
                        PrivateNativeSDK.getPrivateDeviceMgrApi().sendShareAudioMixData(audiobuffer, result);
                    } else {
                        // Failed reads are logged on the 1st, 51st, 101st failure and so on,
                        // because the counter is reset to 0 when logged and then incremented.
                        if (errorTimes % 50 == 0) {
                            HCLog.e(TAG, "read error result: " + result);
                            errorTimes = 0;
                        }
                        errorTimes++;
                    }
                }
            }
            sendEmptyMessage(MESSAGE_AUDIO_CAPTURE);
        }
    }

}

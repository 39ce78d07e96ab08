/*
 * Runs a foreground Android service that mirrors the screen through a MediaProjection and, on
 * Android 10 and later, can also capture other apps' playback audio. Each frame becomes a
 * VideoFrame in a bounded queue that ProcessFrameWithQueue reads. Binding supplies a JSON
 * CastShareConfig and the projection consent Intent. Those start a HandlerThread whose
 * CaptureHandler runs the work serially: START builds the projection, frame consumer, audio mix
 * and capture surface, and DISPLAY then builds the VirtualDisplay. Frames take one of two paths:
 * an EGL texture that is blitted into a framebuffer, or an RGBA ImageReader whose pixels are
 * copied into an int array. mCaptureStarted decides whether messages are posted at all, and
 * mScreenRecorderLock guards the capture objects shared by the update and release methods.
 */
package com.huawei.hwmconf.sdk.videocapture;

import android.app.Activity;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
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
import android.opengl.GLES20;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.Surface;
import android.view.WindowManager;

import com.huawei.hwmconf.sdk.util.FpsHelper;
import com.huawei.hwmconf.sdk.util.UTHandleForCast;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.BitmapUtil;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmfoundation.utils.NotificationUtils;
import com.huawei.hwmfoundation.utils.NumberUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.CastType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.VideoCaptureType;
import com.huawei.hwmsdk.model.result.CastShareConfig;
import com.huawei.hwrouter.audiorouter.HWAudioManager;
import com.huawei.media.mcuvideo.gles.EglCore;
import com.huawei.media.mcuvideo.gles.EglFrameBuffer;
import com.huawei.media.mcuvideo.gles.FullFrameRect;
import com.huawei.media.mcuvideo.gles.GlUtil;
import com.huawei.media.mcuvideo.gles.OffscreenSurface;
import com.huawei.media.mcuvideo.gles.Texture2dProgram;

import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Its fields are public and are touched from several threads: the main thread (binding, config
 * changes), the capture HandlerThread, the frame-detection thread and SDK callbacks. That is why
 * the cross-thread flags are atomic or volatile.
 */
public class VisionScreenRecorderService extends Service {
    public static final String TAG = "VisionScreenRecorderService";
    /**
     * Serves both as the watchdog's sleep period and as its staleness threshold, in milliseconds.
     */
    public static final int FRAME_DETECTION_INTERVAL = 500;
    public HandlerThread mCaptureThread;
    public Surface mGlSurface;
    public SurfaceTexture mTexture;
    public FullFrameRect mFullFrameBlitExt;
    /**
     * GL name of the external texture behind mTexture; 0 means none, and releaseEglCap deletes it
     * only when it is positive.
     */
    public int mTextureId;
    public EglCore mEglCore;
    public OffscreenSurface mOffscreenSurface;
    public MediaProjection mMediaProjection;
    public VirtualDisplay mVirtualDisplay;
    public ImageReader mImageReader;
    public CastShareConfig mCastShareConfig;
    public Intent mCastShareIntent;
    public EglFrameBuffer mFrameBuffer;
    public CaptureHandler mCaptureHandler;
    public ProcessFrameWithQueue mProcessFrameWithQueue;
    /**
     * Set only on the pre-Android-14 resize path, just before the display is released, so that
     * VirtualDisplayCallback.onStopped knows to create a new display.
     */
    public final AtomicBoolean mReloadingVirtualDisplay = new AtomicBoolean(false);
    /**
     * Gate for sendMessage, removeMessages and handleMessage. It is true only between
     * startCaptureThread and a completed join in stopCaptureThread.
     */
    public final AtomicBoolean mCaptureStarted = new AtomicBoolean(false);
    /**
     * Serializes creating, using and releasing the ImageReader and EGL objects, because those
     * calls can come from the capture thread and from resolution changes.
     */
    public final ReentrantLock mScreenRecorderLock = new ReentrantLock();
    public AudioRecord mAudioRecord;
    /**
     * Bytes per pixel of the ImageReader output (4 for RGBA_8888). processImageContent shifts it
     * left by 3 to pass bits per pixel, so 4 becomes 32.
     */
    public int mImageBufferBytes;
    /**
     * Registered with FpsHelper while a virtual display exists, and removed in stopProjection, so
     * the first-frame and FPS statistics are reported only during a projection.
     */
    public final FpsHelper.TaskInDurationListener mTaskInDurationListener = new FpsHelper.TaskInDurationListener() {
        @Override
        public void taskForFirstFrame() {
            UTHandleForCast.instance().execute(UTHandleForCast.CastUtExecuteType.TYPE_FIRST_FRAME);
        }

        @Override
        public void taskForFps(int fps, long lostRate) {
            UTHandleForCast.instance().setFps(fps).execute(UTHandleForCast.CastUtExecuteType.TYPE_FPS);
        }
    };
    /**
     * Capacity is RECORDER_MAX_FRAME (20). putFrame clears the queue when it is full, so producers
     * are not normally blocked by a slow consumer.
     */
    public final LinkedBlockingQueue<VideoFrame> mFrameQueue =
            new LinkedBlockingQueue<>(VisionScreenRecorderSettings.RECORDER_MAX_FRAME);
    /**
     * Size in bytes of one 10 ms audio read, set in initAudioCaptureData; it stays 0 until audio
     * capture is set up.
     */
    public int mAudioBufferSize = 0;
    /**
     * Both availability listeners only post MESSAGE_VIDEO_CAPTURE. They are registered with
     * mCaptureHandler, so the frame work itself always runs on the capture thread.
     */
    public final SurfaceTexture.OnFrameAvailableListener mFrameAvailableListener =
            surfaceTexture -> sendEmptyMessage(VisionScreenRecorderSettings.MESSAGE_VIDEO_CAPTURE);
    public final ImageReader.OnImageAvailableListener mImageAvailableListener =
            imageReader -> sendEmptyMessage(VisionScreenRecorderSettings.MESSAGE_VIDEO_CAPTURE);
    /**
     * Recomputed from the capture size each time initEglCap runs; updateTexture reads it to decide
     * whether to build mipmaps.
     */
    public boolean mEnableMipmap = true;
    public int mAudioCaptureErrorTimes = 0;
    /**
     * Time of the last frame taken, in milliseconds; 0 means no frame yet, which both disables the
     * watchdog and lets the first image pass the frame-rate check.
     */
    public volatile long mLastSendFrameTime = 0L;
    public Thread mFrameDetectionThread;
    /**
     * Loop condition of the frame-detection thread; clearing it ends that thread after its current
     * sleep.
     */
    public volatile boolean isFrameDetectionStart = false;

    @Override
    public void onCreate() {
        super.onCreate();
        HCLog.i(TAG, " enter onCreate ");
        // Called before any binding, so the service is already in the foreground when onBind
        // starts the projection.
        startForegroundNotification();
        HCLog.i(TAG, " leave onCreate ");
    }

    @Override
    public IBinder onBind(Intent intent) {
        HCLog.i(TAG, " enter onBind ");
        // The config arrives as a JSON string. If it is missing or empty, mCastShareConfig keeps
        // its previous value, which is null on a first bind, and startProjection then does
        // nothing.
        String jsonString = intent.getStringExtra("KEY_FOR_CAST_SHARE_CONFIG");
        if (!TextUtils.isEmpty(jsonString)) {
            mCastShareConfig = GsonUtil.fromJson(jsonString, CastShareConfig.class);
            HCLog.i(TAG, " onBind mCastShareConfig : " + GsonUtil.toJson(mCastShareConfig));
        } else {
            HCLog.e(TAG, " onBind mCastShareConfig is invalid ");
        }
        // Holds the result Intent of the screen-capture consent; createMediaProjection passes it
        // to MediaProjectionManager together with RESULT_OK.
        Parcelable data = intent.getParcelableExtra("KEY_FOR_CAST_SHARE_INTENT");
        if (data instanceof Intent) {
            mCastShareIntent = (Intent) data;
            HCLog.i(TAG, " onBind mCastShareIntent : " + mCastShareIntent);
        } else {
            HCLog.e(TAG, " onBind mCastShareIntent is invalid ");
        }
        startProjection();
        HCLog.i(TAG, " leave onBind ");
        // A binder is returned even when the config or Intent was invalid; callers reach the
        // service through getService in either case.
        return new VisionScreenRecorderBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        HCLog.i(TAG, " onStartCommand ");
        // START_NOT_STICKY means the system does not recreate the service by itself after killing
        // it.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        HCLog.i(TAG, " enter onDestroy ");
        // STOP is posted before the thread is stopped. quitSafely still delivers messages that are
        // already due, and mCaptureStarted stays true until the join returns, so the projection,
        // capture resources and consumer are torn down on the capture thread.
        sendEmptyMessage(VisionScreenRecorderSettings.MESSAGE_STOP_CAPTURE);
        stopCaptureThread();
        stopForeground(true);
        super.onDestroy();
        HCLog.i(TAG, " leave onDestroy ");
    }

    /**
     * The thread must exist before the sends, or sendMessage drops them. START is queued ahead of
     * DISPLAY on the same looper, so the projection and the target surface are ready when
     * createVirtualDisplay runs.
     */
    public final void startProjection() {
        HCLog.i(TAG, " enter startProjection ");
        if (mCastShareConfig != null && mCastShareIntent != null) {
            startCaptureThread();
            sendEmptyMessage(VisionScreenRecorderSettings.MESSAGE_START_CAPTURE);
            sendEmptyMessage(VisionScreenRecorderSettings.MESSAGE_VIDEO_CAPTURE_DISPLAY);
        }
        HCLog.i(TAG, " leave startProjection ");
    }

    public final void stopProjection() {
        HCLog.i(TAG, " enter stopProjection ");
        // Audio capture objects exist only on Android 10 and later, so the native mix and the
        // AudioRecord are stopped only there.
        if (isAudioCaptureApiSupported()) {
            HCLog.i(TAG, " stopProjection isSupportAudioCaptureApi true ");
            PrivateNativeSDK.getPrivateDeviceMgrApi().stopAudioMix();
            if (mAudioRecord != null) {
                try {
                    mAudioRecord.stop();
                    mAudioRecord.release();
                } catch (Exception e) {
                    HCLog.e(TAG, " stopProjection stop mAudioRecord error : " + e);
                }
                // Cleared even when stop or release throws, so a later capture builds a fresh
                // AudioRecord.
                mAudioRecord = null;
            }
        }
        if (mVirtualDisplay != null) {
            mVirtualDisplay.release();
            mVirtualDisplay = null;
        }
        if (mMediaProjection != null) {
            mMediaProjection.stop();
            mMediaProjection = null;
        }
        FpsHelper.instance().removeTask(mTaskInDurationListener);
        FpsHelper.instance().stop();
        // Resetting to 0 stops the watchdog from posting detection messages once the projection is
        // gone.
        mLastSendFrameTime = 0L;
        HCLog.i(TAG, " leave stopProjection ");
    }

    /**
     * Asynchronous. On success the SDK's sample rate is posted as MESSAGE_AUDIO_CAPTURE_RECORDER,
     * and initAudioCaptureData then builds the AudioRecord on the capture thread using the
     * projection made earlier in the same START handling.
     */
    public final void startAudioMix() {
        if (!isAudioCaptureApiSupported()) {
            return;
        }
        HCLog.i(TAG, " enter startAudioMix ");
        PrivateNativeSDK.getPrivateDeviceMgrApi().startAudioMix(new SdkCallback<Integer>() {
            @Override
            public void onFailed(SDKERR sdkError) {
                HCLog.e(TAG, " startAudioMix onFailed error : " + sdkError);
            }

            @Override
            public void onSuccess(Integer sampleRate) {
                HCLog.i(TAG, " startAudioMix onSuccess sampleRate : " + sampleRate);
                sendMessage(VisionScreenRecorderSettings.MESSAGE_AUDIO_CAPTURE_RECORDER, sampleRate);
            }
        });
        HCLog.i(TAG, " leave startAudioMix ");
    }

    /**
     * Stops any earlier thread first, so repeated calls leave a single capture thread. The flag is
     * set last, after mCaptureHandler points at the new looper.
     */
    public final void startCaptureThread() {
        HCLog.i(TAG, " enter startCaptureThread ");
        stopCaptureThread();
        mCaptureThread = new HandlerThread("VisionScreenCaptureThread");
        mCaptureThread.start();
        mCaptureHandler = new CaptureHandler(mCaptureThread.getLooper());
        mCaptureStarted.set(true);
        HCLog.i(TAG, " leave startCaptureThread ");
    }

    public final void stopCaptureThread() {
        HCLog.i(TAG, " enter stopCaptureThread ");
        if (mCaptureThread != null) {
            // quitSafely lets messages that are already due finish. The join waits at most 3000 ms
            // before the handler's remaining messages are removed and the references are dropped.
            mCaptureThread.quitSafely();
            try {
                mCaptureThread.join(3000);
                mCaptureStarted.set(false);
                if (mCaptureHandler != null) {
                    mCaptureHandler.removeCallbacksAndMessages(null);
                    mCaptureHandler = null;
                }
            } catch (Exception e) {
                HCLog.e(TAG, " stopCaptureThread error : " + e);
            } finally {
                mCaptureThread = null;
            }
        }
        HCLog.i(TAG, " leave stopCaptureThread ");
    }

    /**
     * Replaces any earlier consumer and watchdog. Both threads share a random suffix, so their log
     * lines can be matched.
     */
    public final void startProcessFrameThread() {
        HCLog.i(TAG, " enter startProcessFrameThread ");
        stopProcessFrameThread();
        int randomNumber = NumberUtils.getRandomNumber(1000);
        String threadName = "ProcessFrameWithQueue-" + randomNumber;
        mProcessFrameWithQueue = new ProcessFrameWithQueue(mFrameQueue, threadName);
        HCLog.i(TAG, " leave startProcessFrameThread name : " + threadName);

        // Set before the thread starts, so the loop does not exit at once.
        isFrameDetectionStart = true;
        mFrameDetectionThread = new Thread("FrameDetection-" + randomNumber) {
            @Override
            public void run() {
                HCLog.i(TAG, " start FrameDetection thread name: " + getName());
                // Watchdog for a still screen. Once at least one frame has arrived (a non-zero
                // time), a gap of more than 500 ms re-runs capture.
                // MESSAGE_VIDEO_CAPTURE_DETECTION updates mLastSendFrameTime only when an image is
                // sent, so it fires again every 500 ms until a real frame arrives.
                while (isFrameDetectionStart) {
                    if (mLastSendFrameTime != 0
                            && (System.currentTimeMillis() - mLastSendFrameTime > FRAME_DETECTION_INTERVAL)) {
                        sendEmptyMessage(VisionScreenRecorderSettings.MESSAGE_VIDEO_CAPTURE_DETECTION);
                    }
                    try {
                        // The check runs about every 500 ms. For example, with the last frame at
                        // t=1000 a check at t=1600 sees a 600 ms gap and posts
                        // MESSAGE_VIDEO_CAPTURE_DETECTION.
                        Thread.sleep(FRAME_DETECTION_INTERVAL);
                    } catch (InterruptedException e) {
                        // An interrupt is only logged; the loop ends only when
                        // isFrameDetectionStart is false.
                        HCLog.e(TAG, " FrameDetection error " + e);
                    }
                }
                HCLog.i(TAG, " stop FrameDetection thread name: " + getName());
            }
        };
        mFrameDetectionThread.start();
    }

    public final void stopProcessFrameThread() {
        HCLog.i(TAG, " enter stopProcessFrameThread ");
        String threadName = "";
        if (mProcessFrameWithQueue != null) {
            threadName = mProcessFrameWithQueue.getName();
            // Pending frames are discarded before the EmptyFrame is queued, so the consumer
            // receives the EmptyFrame next rather than stale frames.
            mFrameQueue.clear();
            putFrame(new EmptyFrame());
            mProcessFrameWithQueue = null;
        }

        if (mFrameDetectionThread != null) {
            // The watchdog is not joined; it notices the cleared flag after its current sleep, up
            // to 500 ms later.
            isFrameDetectionStart = false;
            mFrameDetectionThread = null;
        }
        HCLog.i(TAG, " leave stopProcessFrameThread name : " + threadName);
    }

    public final boolean isAudioCaptureApiSupported() {
        // AudioPlaybackCaptureConfiguration exists from API 29 (Android 10), so every audio path
        // checks this first.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public final void initAudioCaptureData(int audioSampleRate) {
        if (!isAudioCaptureApiSupported()) {
            HCLog.e(TAG, " initAudioCaptureData isAudioCaptureApiSupported false ");
            return;
        }
        if (audioSampleRate == 0) {
            HCLog.e(TAG, " initAudioCaptureData audioSampleRate is 0 ");
            return;
        }
        if (mMediaProjection == null) {
            HCLog.e(TAG, " initAudioCaptureData mMediaProjection is null ");
            return;
        }
        HCLog.i(TAG, " enter initAudioCaptureData audioSampleRate : " + audioSampleRate);
        // A 10 ms read of 16-bit mono PCM: sampleRate / 100 samples times 2 bytes. 48000 Hz gives
        // 480 × 2 = 960 bytes, and 44100 Hz gives 441 × 2 = 882.
        mAudioBufferSize = audioSampleRate / 100 * 2;
        // Captures only other apps' playback tagged with the media, game or unknown usage, and it
        // is tied to the current projection.
        AudioPlaybackCaptureConfiguration audioConfig =
                new AudioPlaybackCaptureConfiguration.Builder(mMediaProjection)
                        .addMatchingUsage(AudioAttributes.USAGE_MEDIA)
                        .addMatchingUsage(AudioAttributes.USAGE_GAME)
                        .addMatchingUsage(AudioAttributes.USAGE_UNKNOWN)
                        .build();
        AudioFormat audioFormat = new AudioFormat.Builder().setEncoding(
                        VisionScreenRecorderSettings.RECORDER_AUDIO_ENCODING)
                .setSampleRate(audioSampleRate)
                .setChannelMask(VisionScreenRecorderSettings.RECORDER_CHANNELS)
                .build();
        int minBufferSize = AudioRecord.getMinBufferSize(audioSampleRate,
                VisionScreenRecorderSettings.RECORDER_CHANNELS,
                VisionScreenRecorderSettings.RECORDER_AUDIO_ENCODING);
        try {
            // The buffer is twice the platform minimum, giving the AudioRecord room while the
            // capture thread is busy with video frames.
            mAudioRecord = new AudioRecord.Builder().setAudioFormat(audioFormat)
                    .setBufferSizeInBytes(minBufferSize * 2)
                    .setAudioPlaybackCaptureConfig(audioConfig)
                    .build();
            // prepareCaptureAudio(true) is in effect only around startRecording; the finally
            // resets it even when starting throws.
            HWAudioManager.getInstance().prepareCaptureAudio(true);
            try {
                mAudioRecord.startRecording();
            } finally {
                HWAudioManager.getInstance().prepareCaptureAudio(false);
            }
            // Recording starts in any case, but the read loop starts only if audio is shared;
            // changeCastShareAudioIfNeed can start the loop later without rebuilding the recorder.
            if (mCastShareConfig != null && mCastShareConfig.getIsShareAudio()) {
                HCLog.i(TAG, " initAudioCaptureData sendEmptyMessage MESSAGE_AUDIO_CAPTURE ");
                sendEmptyMessage(VisionScreenRecorderSettings.MESSAGE_AUDIO_CAPTURE);
            }
        } catch (Exception e) {
            HCLog.e(TAG, " initAudioCaptureData error : " + e);
        }
        HCLog.i(TAG, " leave initAudioCaptureData ");
    }

    /**
     * Called on the caller's thread. A resolution change is posted to the capture thread, while an
     * audio change is applied at once. A null argument leaves that setting unchanged.
     */
    public void changeScreenCastShareConfig(Size size, Boolean shareAudio) {
        HCLog.i(TAG, " enter changeScreenCastShareConfig resolution : " + size + " , shareAudio : " + shareAudio);
        if (mCastShareConfig == null) {
            HCLog.e(TAG, " changeCastShareConfig mCastShareConfig is null ");
            return;
        }
        if (mCaptureHandler == null) {
            HCLog.e(TAG, " changeCastShareConfig mCaptureHandler is null ");
            return;
        }
        if (size != null) {
            sendMessage(VisionScreenRecorderSettings.MESSAGE_VIDEO_CAPTURE_RESOLUTION, size);
        }
        if (shareAudio != null) {
            changeCastShareAudioIfNeed(shareAudio);
        }
        HCLog.i(TAG, " leave changeScreenCastShareConfig ");
    }

    public final void changeCastResolutionIfNeed(Size resolution) {
        HCLog.i(TAG, " enter changeCastResolutionIfNeed resolution : " + resolution);
        // Runs on the capture thread. Non-positive sizes are rejected, and an unchanged size does
        // no work.
        if (resolution.getWidth() <= 0 || resolution.getHeight() <= 0) {
            HCLog.e(TAG, " changeCastResolutionIfNeed invalid resolution ");
            return;
        }
        if (mCastShareConfig.getWidth() != resolution.getWidth()
                || mCastShareConfig.getHeight() != resolution.getHeight()) {
            mCastShareConfig.setWidth(resolution.getWidth());
            mCastShareConfig.setHeight(resolution.getHeight());
            recreateVirtualDisplay();
        }
        HCLog.i(TAG, " leave changeCastResolutionIfNeed ");
    }

    public final void changeCastShareAudioIfNeed(boolean castShareAudio) {
        HCLog.i(TAG, " enter changeCastShareAudioIfNeed shareAudio : " + castShareAudio);
        // Enabling audio posts the first read, and handleAudioCapture keeps the loop going.
        // Disabling removes the queued read, and processAudioCaptureMsg also stops any read
        // already in flight because the flag is now false.
        if (mCastShareConfig.getIsShareAudio() != castShareAudio) {
            mCastShareConfig.setIsShareAudio(castShareAudio);
            if (castShareAudio && isAudioCaptureApiSupported()) {
                HCLog.i(TAG, " changeCastShareAudioIfNeed sendEmptyMessage ");
                sendEmptyMessage(VisionScreenRecorderSettings.MESSAGE_AUDIO_CAPTURE);
            } else {
                HCLog.i(TAG, " changeCastShareAudioIfNeed removeMessages ");
                removeMessages(VisionScreenRecorderSettings.MESSAGE_AUDIO_CAPTURE);
            }
        }
        HCLog.i(TAG, " leave changeCastShareAudioIfNeed ");
    }

    /**
     * Does nothing without a display. On Android 14 and later the display is resized in place: the
     * texture path only resizes the SurfaceTexture buffer, while the image path swaps in a new
     * ImageReader of the new size.
     */
    public final void recreateVirtualDisplay() {
        if (mVirtualDisplay != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                if (getScreenShareCaptureType() == VideoCaptureType.CAPTURE_TYPE_TEXTURE) {
                    if (mTexture != null) {
                        mTexture.setDefaultBufferSize(mCastShareConfig.getWidth(), mCastShareConfig.getHeight());
                    }
                } else {
                    releaseImageReader();
                    initImageReader();
                    mVirtualDisplay.setSurface(mImageReader.getSurface());
                }
                mVirtualDisplay.resize(mCastShareConfig.getWidth(), mCastShareConfig.getHeight(), getDensityDpi());
            } else {
                // Before Android 14 the display is released instead. The flag makes
                // VirtualDisplayCallback.onStopped post MESSAGE_VIDEO_CAPTURE_DISPLAY, and
                // createVirtualDisplay then builds the display at the new size. On the image path
                // the reader is rebuilt first, so it matches that size.
                mReloadingVirtualDisplay.set(true);
                mVirtualDisplay.release();
                mVirtualDisplay = null;
                if (getScreenShareCaptureType() != VideoCaptureType.CAPTURE_TYPE_TEXTURE) {
                    releaseImageReader();
                    initImageReader();
                }
            }
        }
    }

    public final void createMediaProjection() {
        MediaProjectionManager projectionManager = (MediaProjectionManager) Utils.getApp().getSystemService(
                Context.MEDIA_PROJECTION_SERVICE);
        if (null == projectionManager) {
            HCLog.e(TAG, " createMediaProjection projectionManager is null ");
            return;
        }
        // Uses the consent Intent saved in onBind. If this yields no projection,
        // initAudioCaptureData and createVirtualDisplay later log the null and return.
        mMediaProjection = projectionManager.getMediaProjection(Activity.RESULT_OK, mCastShareIntent);
    }

    public final void createVirtualDisplay() {
        HCLog.i(TAG, " enter createVirtualDisplay ");
        if (mMediaProjection == null) {
            HCLog.e(TAG, " createVirtualDisplay mMediaProjection is null ");
            return;
        }
        if (mCastShareConfig == null) {
            HCLog.e(TAG, " createVirtualDisplay mCastShareConfig is null ");
            return;
        }
        VideoCaptureType captureType = mCastShareConfig.getCaptureType();
        HCLog.i(TAG, " createVirtualDisplay captureType : " + captureType);
        UTHandleForCast.instance()
                .setCastType(CastType.CAST_TYPE_SCREEN)
                .setOptimalSize(new Size(mCastShareConfig.getWidth(), mCastShareConfig.getHeight()));
        try {
            // The texture buffer must match the display size before the display starts rendering
            // into mGlSurface.
            if (captureType == VideoCaptureType.CAPTURE_TYPE_TEXTURE && mTexture != null) {
                mTexture.setDefaultBufferSize(mCastShareConfig.getWidth(), mCastShareConfig.getHeight());
            }
            // The target surface depends on the capture type. The display's callbacks run on
            // mCaptureHandler. On the image path a null mImageReader throws here, and the
            // exception is caught and reported as a cast error.
            mVirtualDisplay = mMediaProjection.createVirtualDisplay("ScreenSharing",
                    mCastShareConfig.getWidth(), mCastShareConfig.getHeight(), getDensityDpi(),
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY,
                    captureType == VideoCaptureType.CAPTURE_TYPE_TEXTURE ? mGlSurface : mImageReader.getSurface(),
                    new VirtualDisplayCallback(), mCaptureHandler);
            UTHandleForCast.instance().execute(UTHandleForCast.CastUtExecuteType.TYPE_START);
            FpsHelper.instance().start();
            FpsHelper.instance().addTask(mTaskInDurationListener);
            // The watchdog stays idle until the first frame after this display is created sets a
            // real time.
            mLastSendFrameTime = 0L;
        } catch (Exception e) {
            HCLog.e(TAG, " createVirtualDisplay error : " + e);
            UTHandleForCast.instance().setErrorMsg(e.toString()).execute(UTHandleForCast.CastUtExecuteType.TYPE_ERROR);
        }
        HCLog.i(TAG, " leave createVirtualDisplay ");
    }

    public final int getDensityDpi() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics includes system decorations, so the density is that of the full physical
        // display.
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.densityDpi;
    }

    public final void initImageReader() {
        HCLog.i(TAG, " enter initImageReader ");
        if (mCastShareConfig == null) {
            HCLog.e(TAG, " initImageReader mCastShareConfig is null ");
            return;
        }
        mScreenRecorderLock.lock();
        if (mImageReader == null) {
            // maxImages is 1, so each Image must be closed before the next one can be acquired. An
            // existing reader is reused as is, so a resize must release the old reader first.
            mImageReader = ImageReader.newInstance(mCastShareConfig.getWidth(),
                    mCastShareConfig.getHeight(), PixelFormat.RGBA_8888, 1);
            // 使用 Handler 使 onImageAvailable 回调方法的返回点在当前handler所属的线程
            mImageReader.setOnImageAvailableListener(mImageAvailableListener, mCaptureHandler);
        }
        mImageBufferBytes = 4;
        mScreenRecorderLock.unlock();
        HCLog.i(TAG, " leave initImageReader ");
    }

    public final void initEgl() {
        HCLog.i(TAG, " enter initEgl ");
        if (mCastShareConfig == null) {
            HCLog.e(TAG, " initEgl mCastShareConfig is null ");
            return;
        }
        mScreenRecorderLock.lock();
        try {
            // The context must be created and made current on this thread before initEglCap
            // creates the texture, framebuffer and SurfaceTexture in it.
            initEglContext();
            initEglCap(mCastShareConfig.getWidth(), mCastShareConfig.getHeight());
        } catch (Exception e) {
            HCLog.e(TAG, "initEgl error " + e);
        } finally {
            mScreenRecorderLock.unlock();
        }

        HCLog.i(TAG, " leave initEgl ");
    }

    /**
     * Starts the service in the foreground with a notification.
     */
    public void startForegroundNotification() {
        HCLog.i(TAG, " enter startForegroundNotification ");
        final Notification notification = NotificationUtils.createNotification(this,
                VisionScreenRecorderSettings.NOTIFICATION_CHANNEL_ID,
                VisionScreenRecorderSettings.NOTIFICATION_NAME,
                getIconResId(), VisionScreenRecorderSettings.NOTIFICATION_NAME,
                VisionScreenRecorderSettings.NOTIFICATION_CHANNEL_DESC);
        if (notification == null) {
            HCLog.e(TAG, " startForegroundNotification notification is null ");
            return;
        }
        startForeground(VisionScreenRecorderSettings.NOTIFICATION_ID, notification);
        HCLog.i(TAG, " leave startForegroundNotification ");
    }

    public final int getIconResId() {
        int defaultResId = R.drawable.smartrooms_foreground_service_icon;
        // -1 means the app set no icon, and the SDK's own foreground icon is used instead.
        if (Foundation.getNotificationIconResId() != -1) {
            defaultResId = Foundation.getNotificationIconResId();
        }
        return defaultResId;
    }

    /**
     * Runs on the capture thread for both frame-available and watchdog messages. When no new image
     * is pending, acquireLatestImage returns null and nothing is sent.
     */
    public final void updateImage() {
        mScreenRecorderLock.lock();
        try {
            if (mCastShareConfig == null) {
                HCLog.e(TAG, " updateImage mCastShareConfig is null ");
                return;
            }
            if (mImageReader == null) {
                HCLog.e(TAG, " updateImage mImageReader is null ");
                return;
            }
            Image image = mImageReader.acquireLatestImage();
            if (image == null) {
                HCLog.e(TAG, " updateImage image is null ");
                return;
            }
            if (needControlImageFrameRate()) {
                // A skipped image must still be closed, or the single slot of the reader stays
                // taken and no later frame can be acquired.
                image.close();
                return;
            }
            // Stamped before the image is processed; this time drives both the frame-rate limit
            // and the watchdog.
            mLastSendFrameTime = System.currentTimeMillis();
            FpsHelper.instance().addFrame();
            processImage(image);
        } catch (Exception e) {
            HCLog.e(TAG, "  updateImage error : " + e);
        } finally {
            mScreenRecorderLock.unlock();
        }
    }

    /**
     * Drops a frame when it comes less than 1000 / frameRate ms after the last one sent. At 15 fps
     * the limit is 66 ms (integer division), so a frame 40 ms later is dropped and one 70 ms later
     * passes. A zero or negative gap is never dropped.
     */
    public final boolean needControlImageFrameRate() {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // 控制帧率
        return (currentTime - mLastSendFrameTime) > 0
                && (currentTime - mLastSendFrameTime < 1000 / mCastShareConfig.getFrameRate());
    }

    public final void processImage(Image image) {
        try {
            processImageContent(image);
        } finally {
            // The finally closes the image even when the conversion throws, freeing the reader's
            // slot.
            image.close();
        }
    }

    public final void processImageContent(Image image) {
        Image.Plane[] planes = image.getPlanes();
        Image.Plane plane = planes[0];
        ByteBuffer imageBuffer = plane.getBuffer();
        // A row can be longer than width × pixelStride. For example, width 1080 with pixelStride 4
        // and rowStride 4352 leaves 32 bytes of padding, so the bitmap is 1080 + 32 / 4 = 1088
        // pixels wide and copyPixelsFromBuffer can take the whole buffer.
        int rowPadding = plane.getRowStride() - plane.getPixelStride() * mCastShareConfig.getWidth();
        Bitmap bmpWithPadding = Bitmap.createBitmap(
                mCastShareConfig.getWidth() + rowPadding / plane.getPixelStride(),
                mCastShareConfig.getHeight(),
                Bitmap.Config.ARGB_8888
        );
        bmpWithPadding.copyPixelsFromBuffer(imageBuffer);
        // trim the padding
        Bitmap bitmap = Bitmap.createBitmap(bmpWithPadding, 0, 0,
                mCastShareConfig.getWidth(), mCastShareConfig.getHeight());
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] rgb = BitmapUtil.getPixelsBytes(bitmap);
        // The frame holds the cropped ARGB pixels, plus bits per pixel computed as 4 << 3 = 32.
        putFrame(new ImageFrame(width, height, rgb, mImageBufferBytes << 3));
        bitmap.recycle();
    }

    /**
     * Must run on the capture thread, where initEglContext made the context current;
     * updateTexImage latches the newest frame into that context's external texture. The frame is
     * drawn with identity matrices into the framebuffer at the configured size.
     */
    public final void updateTexture() {
        mScreenRecorderLock.lock();
        try {
            if (mCastShareConfig == null) {
                HCLog.e(TAG, " updateTexture mCastShareConfig is null ");
                return;
            }
            FpsHelper.instance().addFrame();
            mTexture.updateTexImage();
            // Resized on every frame, so a changed resolution reaches the framebuffer without
            // recreating the EGL objects.
            mFrameBuffer.resize(mCastShareConfig.getWidth(), mCastShareConfig.getHeight());
            mFrameBuffer.bind();
            GLES20.glViewport(0, 0, mCastShareConfig.getWidth(), mCastShareConfig.getHeight());
            mFullFrameBlitExt.drawFrame(mTextureId, GlUtil.getIdEntityMatrix(), GlUtil.getIdEntityMatrix());
            if (mEnableMipmap) {
                mFrameBuffer.generateMipmap();
            }
            mFrameBuffer.unbind();
            // Each TextureFrame carries the shared EGL context and the same framebuffer texture
            // id, so its content is whatever the latest draw left there.
            putFrame(new TextureFrame(mEglCore.getEglContext(), mFrameBuffer.getTextureId(),
                    mCastShareConfig.getWidth(), mCastShareConfig.getHeight()));
        } catch (Exception e) {
            HCLog.e(TAG, " updateTexture error : " + e.getMessage());
        } finally {
            mScreenRecorderLock.unlock();
        }
    }

    /**
     * When the queue already holds 20 frames they are all dropped, so the newest frame is always
     * queued. put blocks only if another thread refills the queue between the check and the put;
     * an interrupt loses the frame after logging.
     */
    public final void putFrame(VideoFrame frame) {
        if (mFrameQueue.size() >= VisionScreenRecorderSettings.RECORDER_MAX_FRAME) {
            HCLog.w(TAG, " putFrame the queue is full ");
            mFrameQueue.clear();
        }
        try {
            mFrameQueue.put(frame);
        } catch (InterruptedException e) {
            HCLog.e(TAG, " putFrame error " + e);
        }
    }

    public final void initEglContext() {
        HCLog.i(TAG, " enter initEglContext ");
        // With no window to draw to, the offscreen surface exists only so that the context can be
        // made current on the capture thread.
        mEglCore = new EglCore(null, 1);
        mOffscreenSurface = new OffscreenSurface(mEglCore, 180, 180);
        mOffscreenSurface.makeCurrent();
        mFullFrameBlitExt = new FullFrameRect(
                new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_EXT));
        HCLog.i(TAG, " leave initEglContext ");
    }

    public final void initEglCap(int width, int height) {
        HCLog.i(TAG, " enter initEglCap ");
        // Mipmaps are built only above 640 × 480 = 307200 pixels. 1280 × 720 (921600) enables
        // them, while exactly 640 × 480 does not.
        mEnableMipmap = width * height > 640 * 480;
        mFrameBuffer = new EglFrameBuffer(width, height, mEnableMipmap);
        mTextureId = mFullFrameBlitExt.createTextureObject();
        mTexture = new SurfaceTexture(mTextureId);
        mTexture.setDefaultBufferSize(width, height);
        // 使用 Handler 使 onFrameAvailable 回调方法的返回点在当前handler所属的线程
        mTexture.setOnFrameAvailableListener(mFrameAvailableListener, mCaptureHandler);
        // This Surface is the one createVirtualDisplay renders into on the texture path.
        mGlSurface = new Surface(mTexture);
        HCLog.i(TAG, " leave initEglCap ");
    }

    public final void releaseImageReader() {
        HCLog.i(TAG, " enter releaseImageReader ");
        mScreenRecorderLock.lock();
        try {
            if (mImageReader != null) {
                mImageReader.close();
                mImageReader = null;
            }
        } catch (Exception e) {
            HCLog.e(TAG, " releaseImageReader error " + e);
        } finally {
            mScreenRecorderLock.unlock();
        }

        HCLog.i(TAG, " leave releaseImageReader ");
    }

    /**
     * Capture objects are released before the context, since deleting GL textures and buffers
     * needs that context.
     */
    public final void releaseEgl() {
        HCLog.i(TAG, " enter releaseEgl ");
        mScreenRecorderLock.lock();
        try {
            releaseEglCap();
            releaseEglContext();
        } catch (Exception e) {
            HCLog.e(TAG, " releaseEgl error " + e);
        } finally {
            mScreenRecorderLock.unlock();
        }

        HCLog.i(TAG, " leave releaseEgl ");
    }

    public final void releaseEglCap() {
        HCLog.i(TAG, " enter releaseEglCap ");
        if (mOffscreenSurface != null) {
            // Makes this context current so that the deletes below act on it. The listener is then
            // cleared, so no more frame messages are posted for a texture about to be released.
            mOffscreenSurface.makeCurrent();
        }
        if (mTexture != null) {
            mTexture.setOnFrameAvailableListener(null);
        }
        if (mGlSurface != null) {
            mGlSurface.release();
            mGlSurface = null;
        }
        if (mTexture != null) {
            mTexture.release();
            mTexture = null;
        }
        if (mFrameBuffer != null) {
            mFrameBuffer.destroy();
            mFrameBuffer = null;
        }
        if (mTextureId > 0) {
            if (mFullFrameBlitExt != null) {
                mFullFrameBlitExt.deleteTextureObject(mTextureId);
            }
            mTextureId = 0;
        }
        HCLog.i(TAG, " leave releaseEglCap ");
    }

    public final void releaseEglContext() {
        HCLog.i(TAG, " enter releaseEglContext ");
        if (mFullFrameBlitExt != null) {
            // The ordering is: the program is released, the context is detached, and only then are
            // the surface and the core destroyed.
            mFullFrameBlitExt.release(/*doEglCleanup*/true);
            mFullFrameBlitExt = null;
        }
        if (mEglCore != null) {
            mEglCore.makeNothingCurrent();
        }
        if (mOffscreenSurface != null) {
            mOffscreenSurface.release();
            mOffscreenSurface = null;
        }
        if (mEglCore != null) {
            mEglCore.release();
            mEglCore = null;
        }
        HCLog.i(TAG, " leave releaseEglContext ");
    }

    public final VideoCaptureType getScreenShareCaptureType() {
        if (mCastShareConfig == null) {
            HCLog.e(TAG, " getScreenShareCaptureType mCastShareConfig is null ");
            // With no config, the service falls back to the ImageReader path.
            return VideoCaptureType.CAPTURE_TYPE_IMAGE_RENDER;
        }
        return mCastShareConfig.getCaptureType();
    }

    /**
     * Only the texture and image-render types get resources; any other type gets none, while
     * processVideoCaptureMsg still sends it to updateImage.
     */
    public final void initCaptureResource() {
        VideoCaptureType videoCaptureType = getScreenShareCaptureType();
        if (videoCaptureType == VideoCaptureType.CAPTURE_TYPE_TEXTURE) {
            initEgl();
        } else if (videoCaptureType == VideoCaptureType.CAPTURE_TYPE_IMAGE_RENDER) {
            initImageReader();
        }
    }

    public final void releaseCaptureResource() {
        VideoCaptureType videoCaptureType = getScreenShareCaptureType();
        if (videoCaptureType == VideoCaptureType.CAPTURE_TYPE_TEXTURE) {
            releaseEgl();
        } else if (videoCaptureType == VideoCaptureType.CAPTURE_TYPE_IMAGE_RENDER) {
            releaseImageReader();
        }
    }

    public final void processVideoCaptureMsg() {
        if (getScreenShareCaptureType() == VideoCaptureType.CAPTURE_TYPE_TEXTURE) {
            updateTexture();
        } else {
            updateImage();
        }
    }

    public final void processAudioCaptureMsg() {
        // If any of these checks fails, handleAudioCapture is not called and no read is posted
        // again, so the audio loop ends.
        if (mAudioRecord != null
                && mAudioRecord.getState() == AudioRecord.STATE_INITIALIZED
                && mCastShareConfig != null
                && mCastShareConfig.getIsShareAudio()) {
            handleAudioCapture();
        }
    }

    /**
     * 每次读取10ms的音频数据并发送
     */
    public final void handleAudioCapture() {
        // A new buffer is used for each read, since sendShareAudioMixData receives the array
        // itself. The read blocks until data arrives, which paces the loop at about one 10 ms
        // chunk.
        byte[] audioData = new byte[mAudioBufferSize];
        int result = mAudioRecord.read(audioData, 0, audioData.length);
        if (result > 0) {
            PrivateNativeSDK.getPrivateDeviceMgrApi().sendShareAudioMixData(audioData, result);
        } else {
            // The counter starts at 0, so the first failure is logged. It is reset and then
            // incremented, so the next log comes after 49 more failures, keeping repeated read
            // errors from flooding the log.
            if (mAudioCaptureErrorTimes % 50 == 0) {
                HCLog.e(TAG, " handleMessage read error result : " + result);
                mAudioCaptureErrorTimes = 0;
            }
            mAudioCaptureErrorTimes++;
        }
        // 继续循环读取mAudioRecord
        sendEmptyMessage(VisionScreenRecorderSettings.MESSAGE_AUDIO_CAPTURE);
    }

    /**
     * Messages are silently dropped while capture is not started. A null obj sends an empty
     * message, and any other obj is passed in a Message for the handler to check by type.
     */
    public final void sendMessage(int message, Object obj) {
        if (mCaptureStarted.get() && mCaptureHandler != null) {
            if (obj == null) {
                mCaptureHandler.sendEmptyMessage(message);
            } else {
                Message msg = new Message();
                msg.what = message;
                msg.obj = obj;
                mCaptureHandler.sendMessage(msg);
            }
        }
    }

    public final void sendEmptyMessage(int message) {
        sendMessage(message, null);
    }

    public final void removeMessages(int message) {
        if (mCaptureStarted.get() && mCaptureHandler != null) {
            mCaptureHandler.removeMessages(message);
        }
    }

    /**
     * Message codes handled by CaptureHandler, together with notification and recording constants.
     */
    public static final class VisionScreenRecorderSettings {

        public static final int MESSAGE_AUDIO_CAPTURE = 1;
        public static final int MESSAGE_VIDEO_CAPTURE = 2;
        public static final int MESSAGE_AUDIO_CAPTURE_RECORDER = 3;
        public static final int MESSAGE_VIDEO_CAPTURE_DISPLAY = 4;
        public static final int MESSAGE_VIDEO_CAPTURE_RESOLUTION = 5;
        public static final int MESSAGE_START_CAPTURE = 6;
        public static final int MESSAGE_STOP_CAPTURE = 7;
        public static final int MESSAGE_VIDEO_CAPTURE_DETECTION = 8;
        /**
         * 通知通道ID
         *  Notification channelId
         */
        public static final String NOTIFICATION_CHANNEL_ID = "VisionScreenCapture";

        /**
         * 通知ID
         * Notification id
         */
        public static final int NOTIFICATION_ID = 120;

        /**
         * 通知ID描述
         * Notification id description
         */
        public static final String NOTIFICATION_CHANNEL_DESC = "NotificationForVisionScreenCapture";

        /**
         * 通知名称
         * Notification name
         */
        public static final String NOTIFICATION_NAME = "VisionScreenCaptureNotification";

        /**
         * 录音通道
         * Channel mask for audio recording
         */
        public static final int RECORDER_CHANNELS = AudioFormat.CHANNEL_IN_MONO;

        /**
         * 录音位数
         * Encoding of PCM
         */
        public static final int RECORDER_AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;

        /**
         * 录音队列最大帧数
         * The recording queue maximum frames
         */
        public static final int RECORDER_MAX_FRAME = 20;
    }

    public class VisionScreenRecorderBinder extends Binder {
        /**
         * Lets a bound client call methods such as changeScreenCastShareConfig on this instance
         * directly.
         */
        public VisionScreenRecorderService getService() {
            return VisionScreenRecorderService.this;
        }
    }

    /**
     * Handles all capture work, one message at a time, on the looper of mCaptureThread.
     */
    public class CaptureHandler extends Handler {
        public CaptureHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            // Messages still queued after stopCaptureThread cleared the flag are ignored.
            if (!mCaptureStarted.get()) {
                HCLog.i(TAG, " handleMessage capture had been stopped ");
                return;
            }
            int what = message.what;
            if (what == VisionScreenRecorderSettings.MESSAGE_AUDIO_CAPTURE) {
                processAudioCaptureMsg();
            } else if (what == VisionScreenRecorderSettings.MESSAGE_VIDEO_CAPTURE) {
                // Only real frame arrivals refresh the time the watchdog compares against. Image
                // capture refreshes it in updateImage once a frame passes the rate check.
                if (getScreenShareCaptureType() == VideoCaptureType.CAPTURE_TYPE_TEXTURE) {
                    mLastSendFrameTime = System.currentTimeMillis();
                }
                processVideoCaptureMsg();
            } else if (what == VisionScreenRecorderSettings.MESSAGE_AUDIO_CAPTURE_RECORDER
                    && message.obj instanceof Integer) {
                int audioSampleRate = (int) message.obj;
                initAudioCaptureData(audioSampleRate);
            } else if (what == VisionScreenRecorderSettings.MESSAGE_VIDEO_CAPTURE_DISPLAY) {
                createVirtualDisplay();
            } else if (what == VisionScreenRecorderSettings.MESSAGE_VIDEO_CAPTURE_RESOLUTION
                    && message.obj instanceof Size) {
                changeCastResolutionIfNeed((Size) message.obj);
            } else if (what == VisionScreenRecorderSettings.MESSAGE_START_CAPTURE) {
                createMediaProjection();
                startProcessFrameThread();
                startAudioMix();
                initCaptureResource();
            } else if (what == VisionScreenRecorderSettings.MESSAGE_STOP_CAPTURE) {
                // Stopping the projection and display first ends frame production, and only then
                // are the capture resources and the consumer released.
                stopProjection();
                releaseCaptureResource();
                stopProcessFrameThread();
            } else if (what == VisionScreenRecorderSettings.MESSAGE_VIDEO_CAPTURE_DETECTION) {
                // Unlike MESSAGE_VIDEO_CAPTURE, this does not touch mLastSendFrameTime for texture
                // capture, so the watchdog keeps firing until a real frame arrives.
                processVideoCaptureMsg();
            }
        }
    }

    /**
     * Registered with mCaptureHandler in createVirtualDisplay, so these callbacks run on the
     * capture thread.
     */
    public class VirtualDisplayCallback extends VirtualDisplay.Callback {
        private VirtualDisplayCallback() {
            HCLog.i(TAG, " VirtualDisplayCallback constructor ");
        }

        @Override
        public void onPaused() {
        }

        @Override
        public void onResumed() {
        }

        @Override
        public void onStopped() {
            HCLog.i(TAG, " VirtualDisplayCallback onStopped mReloadingVirtualDisplay : "
                    + mReloadingVirtualDisplay.get());
            // Only a release made by recreateVirtualDisplay leads to a new display, and the flag
            // is cleared so each resize creates at most one. Any other stop is only logged.
            if (mReloadingVirtualDisplay.get()) {
                mReloadingVirtualDisplay.set(false);
                sendEmptyMessage(VisionScreenRecorderSettings.MESSAGE_VIDEO_CAPTURE_DISPLAY);
            }
        }
    }
}

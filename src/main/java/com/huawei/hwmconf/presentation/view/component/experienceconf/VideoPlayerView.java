/*
 * Plays one video URL at a time in a RelativeLayout, using a MediaPlayer that draws onto a
 * SurfaceView, and sizes itself to the video's aspect ratio. Every play or prepare call goes
 * through doPlay. doPlay creates the player on first use, resets it, loads the Uri that VideoCache
 * gives for the URL and prepares it asynchronously under a timeout. Once prepared, the player
 * seeks to the position cached for that URL, then either pauses or starts and begins polling the
 * playback position. Every state change, error and button tap is passed to the optional listener.
 * Attaching to and detaching from the window registers and unregisters the speaker callback and
 * the EventBus subscriber.
 */
package com.huawei.hwmconf.presentation.view.component.experienceconf;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.presentation.eventbus.FileDownLoadState;
import com.huawei.hwmfoundation.hook.annotation.TimeConsume;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfDeviceNotifyCallback;

import java.io.IOException;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoPlayerView extends RelativeLayout implements View.OnClickListener {

    /**
     * Given in dp. initView converts it to pixels, and onMeasure subtracts it from each side
     * before fitting the video.
     */
    public static final int PLAYER_MARGIN = 12;

    /**
     * Passed as playerError to the listener's onError when preparation has not finished within
     * PREPARE_TIME_OUT.
     */
    public static final int VIDEO_PREPARE_TIMEOUT_ERROR_CODE = -99999999;

    public static final String TAG = VideoPlayerView.class.getSimpleName();

    /**
     * If buffering lasts longer than this, loadingTimeout stops the player and shows the play
     * button.
     */
    public static final long MAX_LOADING_DURATION = 10 * 1000;

    public static final long PREPARE_TIME_OUT = 10000;

    /**
     * The minimum position change, in milliseconds, that updatePosition needs before it can count
     * a loop as finished.
     */
    public static final long HALF_UPDATE_POSITION_INTERVAL = 10;

    /**
     * The polling period of updatePosition (20 ms). It is also the distance from the end of the
     * video at which a loop counts as finished.
     */
    public static final long UPDATE_POSITION_INTERVAL = HALF_UPDATE_POSITION_INTERVAL + HALF_UPDATE_POSITION_INTERVAL;

    /**
     * A height-over-width ratio, used when no custom ratio is set and the video size is not yet
     * known.
     */
    public static final float DEFAULT_ASPECT_RATIO = 1.8213333f;

    public SurfaceView surfaceView;

    public View closeBtn;

    public View playBtn;

    public MediaPlayer player;

    public String url;

    public VideoPlayerStateListener listener;

    /**
     * Read only inside the prepared callback, so a later play or prepare call made before
     * preparation ends decides whether playback starts.
     */
    public boolean prepareOnly;

    public PlayerState state = PlayerState.STATE_IDLE;

    public int videoCoverResId;

    public ImageView videoCoverView;

    public int bgImgResId;

    public int marginValue;

    /**
     * Any value of zero or less means the ratio comes from the video size or DEFAULT_ASPECT_RATIO.
     */
    public float customAspectRatio = -1;

    /**
     * Applied with setLooping on every doPlay. When looping is on, MediaPlayer does not report
     * completion, so updatePosition detects the end of each loop instead.
     */
    public boolean loopPlay = true;

    /**
     * The previous polled position. Requiring a change since the last poll stops a stalled
     * position near the end from reporting finished again and again.
     */
    public int lastPosition;

    /**
     * Set by the surface callbacks. If the surface does not exist yet when doPlay runs,
     * surfaceCreated attaches it later.
     */
    public boolean isSurfaceReady;

    /**
     * Uses the main looper, so the timeouts and polling run on the UI thread, where the views and
     * the player are touched.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * stop releases the player and reports STOP, so tapping the play button afterwards rebuilds
     * everything through play(url).
     */
    public Runnable loadingTimeout = () -> {
        HCLog.i(TAG, "loading timeout");
        stop();
        playBtn.setVisibility(VISIBLE);
    };

    /**
     * Only reports the timeout. The player is left preparing, and the listener decides what to do.
     */
    public Runnable prepareTimeout = () -> {
        HCLog.i(TAG, "prepare timeout");
        errorReport(VIDEO_PREPARE_TIMEOUT_ERROR_CODE, 0, "prepare timeout");
    };

    /**
     * Re-posts itself even when not playing, so it keeps running every 20 ms until pause, stopPlay
     * or detach removes it. Example: duration 10000, lastPosition 9970, position 9990. The
     * position moved by 20, which is more than 10, and 10 ms remain, which is less than 20, so
     * onPlayFinished fires.
     */
    public Runnable updatePosition = () -> {
        if (state == PlayerState.STATE_PLAYING) {
            int position = player.getCurrentPosition();
            // Saving the position lets the next doPlay for this URL resume from here.
            VideoCache.getInstance().setPosition(url, position);
            if (loopPlay &&
                    Math.abs(lastPosition - position) > HALF_UPDATE_POSITION_INTERVAL &&
                    (player.getDuration() - position) < UPDATE_POSITION_INTERVAL) {
                if (listener != null) {
                    HCLog.d(TAG, "play finished " + position);
                    listener.onPlayFinished();
                }
            }
            HCLog.d(TAG, "play pos " + position);
            lastPosition = position;
        }
        handler.postDelayed(this.updatePosition, UPDATE_POSITION_INTERVAL);
    };

    /**
     * Keeps the video volume in step with the conference speaker: full when the speaker is open,
     * muted when it is closed.
     */
    public ConfDeviceNotifyCallback confDeviceNotifyCallback = new ConfDeviceNotifyCallback() {
        @Override
        public void onSpeakStateChanged(boolean isOpen) {
            float volume = isOpen ? 1.0f : 0.0f;
            HCLog.i(TAG, "onSpeakStateChanged " + isOpen);
            if (player != null) {
                player.setVolume(volume, volume);
            }
        }
    };

    public VideoPlayerView(Context context) {
        this(context, null);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.hwmconf_video_player_layout, this);
        initView();
    }

    /**
     * Letterboxes the children into the video's height/width ratio by setting padding. Example:
     * with 1000x1000 left after margins and a ratio of 0.5, oldRadio is 1.0, so top and bottom
     * padding are (1000-500)/2 = 250 each. With a ratio of 2.0, left and right padding are
     * (1000-500)/2 = 250 each.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float aspectRatio;
        if (customAspectRatio > 0) {
            aspectRatio = customAspectRatio;
        } else {
            if (player != null) {
                int width = player.getVideoWidth();
                int height = player.getVideoHeight();
                if (width > 0 && height > 0) {
                    aspectRatio = height * 1.0f / width;
                } else {
                    aspectRatio = DEFAULT_ASPECT_RATIO;
                }
            } else {
                aspectRatio = DEFAULT_ASPECT_RATIO;
            }
        }
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - marginValue * 2;
        int heightSize = MeasureSpec.getSize(heightMeasureSpec) - marginValue * 2;
        float oldRadio = heightSize * 1.0f / widthSize;
        if (aspectRatio > oldRadio) {
            //按容器高新计算
            int expectWidth = (int) ((widthSize - (heightSize / aspectRatio)) / 2);
            setPadding(expectWidth, 0, expectWidth, 0);
        } else {
            //按容器宽度计算
            int expectHeight = (int) ((heightSize - widthSize * aspectRatio) / 2);
            setPadding(0, expectHeight, 0, expectHeight);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setLoopPlay(boolean loopPlay) {
        this.loopPlay = loopPlay;
    }

    public void setVideoPlayerStateListener(VideoPlayerStateListener listener) {
        this.listener = listener;
    }

    /**
     * When called from the constructor, videoCoverResId is still 0, so the cover stays hidden
     * until setVideoCoverResId is called.
     */
    public final void initView() {
        marginValue = DensityUtil.dp2px(PLAYER_MARGIN);
        closeBtn = findViewById(R.id.video_player_close_btn);
        closeBtn.setOnClickListener(this);

        playBtn = findViewById(R.id.video_play_btn);
        playBtn.setOnClickListener(this);

        surfaceView = findViewById(R.id.surface_view);
        surfaceView.setOnClickListener(this);

        videoCoverView = findViewById(R.id.video_cover_view);

        if (videoCoverResId != 0) {
            videoCoverView.setImageResource(videoCoverResId);
            videoCoverView.setVisibility(VISIBLE);
        } else {
            videoCoverView.setVisibility(GONE);
        }

        initSurfaceView();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applies live speaker changes to the volume while the view is on screen.
        NativeSDK.getDeviceMgrApi().addConfDeviceNotifyCallback(confDeviceNotifyCallback);
        // EventBus throws if the same subscriber registers twice, and a view can be attached more
        // than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels polling and both timeouts. The player itself is not released here.
        handler.removeCallbacksAndMessages(null);
        NativeSDK.getDeviceMgrApi().removeConfDeviceNotifyCallback(confDeviceNotifyCallback);
        EventBus.getDefault().unregister(this);
    }

    public final void initSurfaceView() {
        // Tracks whether the surface exists, so the player is only given a live surface.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                HCLog.i(TAG, "surfaceCreated");
                isSurfaceReady = true;
                if (player != null) {
                    player.setSurface(holder.getSurface());
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                HCLog.i(TAG, "surfaceChanged " + width + " * " + height);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                HCLog.i(TAG, "surfaceDestroyed");
                isSurfaceReady = false;
            }
        });
        // Puts the video surface in the media overlay layer. doPlay applies this again each time
        // it shows the view.
        surfaceView.setZOrderMediaOverlay(true);
    }

    /**
     * From STOP, restarts the last URL at its cached position, because stopPlay released the
     * player. From PAUSE, resumes the existing player and restarts polling. Any other state does
     * nothing beyond the log.
     */
    public void play() {
        if (player == null) {
            HCLog.i(TAG, "player not init");
        }
        if (state == PlayerState.STATE_STOP) {
            play(url);
            playBtn.setVisibility(INVISIBLE);
        } else if (player != null && state == PlayerState.STATE_PAUSE) {
            player.start();
            stateReport(PlayerState.STATE_PLAYING);
            handler.removeCallbacks(updatePosition);
            handler.postDelayed(updatePosition, UPDATE_POSITION_INTERVAL);
            playBtn.setVisibility(INVISIBLE);
        }
    }

    /**
     * The stored position is where the prepared callback will seek to.
     */
    public void prepare(String url, int position) {
        HCLog.i(TAG, "prepare position " + position);
        VideoCache.getInstance().setPosition(url, position);
        prepare(url);
    }

    public void prepare(String url) {
        this.prepareOnly = true;
        doPlay(url);
    }

    public void play(String url, int position) {
        HCLog.i(TAG, "play position " + position);
        VideoCache.getInstance().setPosition(url, position);
        play(url);
    }

    /**
     * The player must already exist. initPlayer calls this right after creating it, so new players
     * start with the current speaker state.
     */
    public final void initPlayerVolume() {
        float volume = NativeSDK.getDeviceMgrApi().getSpeakState() ? 1.0f : 0.0f;
        HCLog.i(TAG, "initPlayerVolume " + volume);
        player.setVolume(volume, volume);
    }

    public void play(String url) {
        this.prepareOnly = false;
        doPlay(url);
    }

    /**
     * Shared by play and prepare. An empty URL only reports error -1 and leaves the player
     * untouched.
     */
    public void doPlay(String url) {
        if (TextUtils.isEmpty(url)) {
            errorReport(-1, -1, "url null");
            return;
        }
        // Only the last 8 characters of a long URL are logged.
        if (url.length() > 8) {
            HCLog.i(TAG, "play url " + url.substring(url.length() - 8));
        } else {
            HCLog.i(TAG, "play url " + StringUtil.formatString(url));
        }
        this.url = url;
        if (player == null) {
            initPlayer();
        }
        // Drops the timeout from an earlier attempt so it cannot fire during this one.
        handler.removeCallbacks(prepareTimeout);
        // reset returns a reused player to the idle state, which setDataSource requires.
        player.reset();
        player.setLooping(loopPlay);
        if (isSurfaceReady) {
            player.setSurface(surfaceView.getHolder().getSurface());
        }
        Uri uri = VideoCache.getInstance().getVideoUri(url);
        try {
            player.setDataSource(getContext(), uri);
            // Seeks to whatever position VideoCache holds when preparation completes, which may
            // differ from the position given to play or prepare if that cache entry has changed
            // since.
            player.setOnPreparedListener(mp -> {
                handler.removeCallbacks(prepareTimeout);
                int position = VideoCache.getInstance().getPosition(url);
                HCLog.d(TAG, "seek to " + position);
                // SEEK_CLOSEST, available from API 26, lands on the exact frame. The older seekTo
                // may land on a nearby sync frame.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mp.seekTo(position, MediaPlayer.SEEK_CLOSEST);
                } else {
                    mp.seekTo(position);
                }
                if (prepareOnly) {
                    stateReport(PlayerState.STATE_PAUSE);
                    playBtn.setVisibility(VISIBLE);
                } else {
                    mp.start();
                    handler.removeCallbacks(updatePosition);
                    handler.postDelayed(updatePosition, UPDATE_POSITION_INTERVAL);
                    stateReport(PlayerState.STATE_PLAYING);
                }
            });
            stateReport(PlayerState.STATE_PREPARING);
            player.prepareAsync();
            // Started after prepareAsync and removed in the prepared callback, so it fires only if
            // preparation takes longer than 10 s.
            handler.postDelayed(prepareTimeout, PREPARE_TIME_OUT);
        } catch (IOException e) {
            // A source that cannot be opened hides the whole view, and the state stays PREPARING
            // from any earlier attempt.
            errorReport(-1, -1, e.getMessage());
            setVisibility(GONE);
            surfaceView.setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        surfaceView.setVisibility(VISIBLE);
        surfaceView.setZOrderMediaOverlay(true);
    }

    /**
     * Called once per player lifetime, because stopPlay nulls the field and the next doPlay comes
     * back here.
     */
    public final void initPlayer() {
        player = new MediaPlayer();
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                errorReport(what, extra, "player error happened with what " + what + " extra " + extra);
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (listener != null) {
                    listener.onPlayFinished();
                }
            }
        });
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // Buffering start arms loadingTimeout, and buffering end disarms it.
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    handler.postDelayed(loadingTimeout, MAX_LOADING_DURATION);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    handler.removeCallbacks(loadingTimeout);
                } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    if (state == PlayerState.STATE_PLAYING) {
                        playBtn.setVisibility(GONE);
                    }
                    // Removes the placeholder background, which stopPlay and setBackgroundImg set,
                    // once the first frame is drawn.
                    surfaceView.setBackground(null);
                }
                return true;
            }
        });
        initPlayerVolume();
    }

    /**
     * Differs from closePlayer only in the state reported: STOP lets play() restart, CLOSE does
     * not.
     */
    public void stop() {
        stopPlay();
        stateReport(PlayerState.STATE_STOP);
    }

    public final void closePlayer() {
        stopPlay();
        stateReport(PlayerState.STATE_CLOSE);
    }

    /**
     * The surface background is restored even when there is no player. Callbacks are removed only
     * when a player existed.
     */
    public final void stopPlay() {
        surfaceView.setBackgroundResource(bgImgResId);
        if (player != null) {
            player.stop();
            player.release();
            player = null;
            handler.removeCallbacks(updatePosition);
            handler.removeCallbacks(prepareTimeout);
            handler.removeCallbacks(loadingTimeout);
        }
    }

    /**
     * The cached position keeps the value from the last poll before the pause.
     */
    public void pause() {
        if (player != null) {
            player.pause();
            stateReport(PlayerState.STATE_PAUSE);
            playBtn.setVisibility(VISIBLE);
            handler.removeCallbacks(updatePosition);
        }
    }

    /**
     * Makes the next doPlay for this URL start from the beginning.
     */
    public void resetPosition() {
        VideoCache.getInstance().setPosition(url, 0);
    }

    public void setBackgroundImg(int bgResId) {
        this.bgImgResId = bgResId;
        // Also remembered in bgImgResId so stopPlay can restore it after frames have been drawn.
        surfaceView.setBackgroundResource(bgResId);
    }

    @TimeConsume(limit = 500)
    public void setVideoCoverResId(int resId) {
        this.videoCoverResId = resId;
        videoCoverView.setImageResource(resId);
        videoCoverView.setVisibility(VISIBLE);
    }

    /**
     * Delivered on the main thread, and acted on only for a successful download of the URL
     * currently loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeFileDownLoadState(FileDownLoadState fileDownLoadState) {
        if (fileDownLoadState != null && fileDownLoadState.isSuccess()
                && Objects.equals(fileDownLoadState.getUrl(), url)) {
            resetPlay();
        }
    }

    /**
     * Acts only while preparation has not finished. It restarts doPlay so the Uri for the URL is
     * fetched from VideoCache again.
     */
    public final void resetPlay() {
        if (state == PlayerState.STATE_PREPARING) {
            player.reset();
            doPlay(url);
        }
    }

    /**
     * Every tap is reported to the listener before acting: close hides the view, the play button
     * plays, and tapping the video pauses it.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.video_player_close_btn) {
            menuReport(PlayerMenuType.MENU_CLOSE);
            doClose();
        } else if (id == R.id.video_play_btn) {
            menuReport(PlayerMenuType.MENU_PLAY);
            play();
        } else if (id == R.id.surface_view) {
            menuReport(PlayerMenuType.MENU_PAUSE);
            pause();
        }
    }

    /**
     * Releases the player and hides both the surface and this view.
     */
    public final void doClose() {
        closePlayer();
        surfaceView.setVisibility(GONE);
        setVisibility(GONE);
    }

    /**
     * Only logs and notifies the listener. It neither changes state nor releases the player.
     */
    public final void errorReport(int playerError, int playerMsgCode, String msg) {
        HCLog.i(TAG, "errorReport: " + playerError + " " + playerMsgCode + " " + msg);
        if (listener != null) {
            listener.onError(playerError, playerMsgCode, msg);
        }
    }

    /**
     * The only place besides the initializer that writes state, so the listener sees every
     * transition.
     */
    public final void stateReport(PlayerState playerState) {
        this.state = playerState;
        HCLog.i(TAG, "stateReport: " + playerState);
        if (listener != null) {
            listener.onStateChanged(playerState);
        }
    }

    public final void menuReport(PlayerMenuType type) {
        HCLog.i(TAG, "menuReport: " + type);
        if (listener != null) {
            listener.onMenuClicked(type);
        }
    }

    public PlayerState getPlayState() {
        return state;
    }

    public interface VideoPlayerStateListener {
        void onError(int playerError, int playerMsgCode, String msg);

        void onStateChanged(PlayerState state);

        void onMenuClicked(PlayerMenuType type);

        void onPlayFinished();
    }

    public void setCustomAspectRatio(float customAspectRatio) {
        this.customAspectRatio = customAspectRatio;
    }

    /**
     * Each state carries a numeric value for the outside world, and enumOf maps that value back.
     */
    public enum PlayerState {
        STATE_IDLE(-1, "idle state"),
        STATE_PREPARING(0, "preparing state"),
        STATE_PLAYING(1, "playing state"),
        STATE_PAUSE(2, "pause state"),
        STATE_STOP(3, "stop state"),
        STATE_CLOSE(4, "close state");

        public int value;

        public String description;

        PlayerState(int value, String description) {
            this.value = value;
            this.description = description;
        }

        public int getValue() {
            return value;
        }

        public String getDescription() {
            return description;
        }

        /**
         * Returns null for any value no state has, so callers must check the result.
         */
        public static PlayerState enumOf(int value) {
            for (PlayerState current : values()) {
                if (current.value == value) {
                    return current;
                }
            }
            return null;
        }
    }

    /**
     * Identifies which control was tapped when onMenuClicked is called.
     */
    public enum PlayerMenuType {
        MENU_PAUSE(0, "pause menu"),
        MENU_PLAY(1, "play menu"),
        MENU_CLOSE(2, "close menu");

        public int value;

        public String description;

        PlayerMenuType(int value, String description) {
            this.value = value;
            this.description = description;
        }

        public int getValue() {
            return value;
        }

        public String getDescription() {
            return description;
        }

    }
}

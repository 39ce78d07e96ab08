/*
 * Plays incoming-call and conference ring tones and vibration through one MediaPlayer held by a
 * lazily created singleton. Playback work is queued on a single-thread executor, as a PlayAction
 * for packaged raw sounds or as a task for the system default ringtone, and these tasks may
 * request transient exclusive audio focus before starting. stopPlayer is the reset path: it
 * cancels vibration, abandons focus, releases the player, shuts the executor down and closes the
 * descriptors of queued PlayActions. The next play then creates a fresh executor. The player is
 * only touched while the instance lock is held.
 */
package com.huawei.hwmconf.presentation.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.ZipUtil;
import com.huawei.hwmfoundation.utils.rom.RomUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.AudioIOType;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class MediaUtil {
    public static final String TAG = "MediaUtil";

    public static MediaUtil instance = null;
    public ExecutorService executorService;
    public MediaPlayer mediaPlayer;
    public Vibrator vib;
    public final AudioManager manager;
    public Context context;

    /**
     * Only these two file names resolve to raw resources for playRing.
     */
    public static Map<String, Integer> ringResoures;

    /**
     * The same listener instance is passed to both requestAudioFocus and abandonAudioFocus, which
     * lets the system match the release to the request.
     */
    public AudioManager.OnAudioFocusChangeListener mListener = new OnListener();

    static {
        ringResoures = new HashMap<>();
        ringResoures.put("conf_in.wav", R.raw.conf_in);
        ringResoures.put("conf_ring.wav", R.raw.conf_ring);
    }

    public static MediaUtil getInstance() {
        synchronized (MediaUtil.class) {
            // Created lazily under the class lock, so concurrent first calls share one instance
            // built on the application context.
            if (instance == null) {
                instance = new MediaUtil();
            }
            return instance;
        }
    }

    public MediaUtil() {
        this.context = Utils.getApp();
        this.manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void playCallRingNoticeBySystemAndAppSetting(boolean soundNotice, boolean isVibrate) {
        boolean sound = soundNotice;
        boolean vibrate = isVibrate;
        HCLog.i(TAG, " app setting: " + soundNotice + ", " + isVibrate);
        // The system ringer mode can only switch app settings off. Example: both app flags true in
        // vibrate mode give sound false and vibrate true, so only the conference vibration runs.
        switch (getSceneMode()) {
            case AudioManager.RINGER_MODE_SILENT:
                vibrate = false;
                // 继续执行：静音模式下同样关闭铃声
            case AudioManager.RINGER_MODE_VIBRATE:
                sound = false;
            case AudioManager.RINGER_MODE_NORMAL:
            default:
                break;
        }
        // The conference-in tone is not the system ringtone and contains conf_in, so playCallRing
        // plays it looped on the ring stream.
        playCallRing(sound, vibrate, false, "conf_in.wav", true);
    }

    public final int getSceneMode() {
        int ringMode;
        // Without an AudioManager the ringer counts as normal, which leaves the app settings
        // unchanged.
        if (manager != null) {
            ringMode = manager.getRingerMode();
        } else {
            ringMode = AudioManager.RINGER_MODE_NORMAL;
        }
        HCLog.i(TAG, " system setting: " + ringMode);
        return ringMode;
    }

    /**
     * 播放响应铃声
     * @param type type 为 0 时循环播放
     * @param voFileName 铃声文件名
     */
    public void playResponseRing(int type, String voFileName) {
        // Always loops and asks for vibration, but playRing only vibrates for conf_in files.
        // Stream type 0 is AudioManager.STREAM_VOICE_CALL, and type 0 also turns on focus, so
        // PlayAction requests focus for the voice-call stream.
        boolean isLoop = true;
        boolean isOverCall = true;
        boolean useStream = type == 0 ? true : false;
        boolean playVibrator = true;
        playRing(isLoop, playVibrator, voFileName, useStream, isOverCall, 0);
    }

    public void playCallRing(boolean isRing, boolean isVibrate, boolean isSystemDefaultRing, String ringFileName,
                             boolean looping) {
        // Current playback is stopped only when a sound is about to play; a call that only
        // vibrates leaves it running.
        if (isRing) {
            pausePlayer();
        }
        HCLog.i(TAG, "play call ring isRing:" + isRing + ", isVibrate:" + isVibrate);
        // The system ringtone branch plays sound only; isVibrate and looping are not used, and the
        // ringtone always loops.
        if (isSystemDefaultRing) {
            if (isRing) {
                Uri uri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
                playSystemDefaultRing(context, uri);
            }

        } else {
            // Names containing conf_in play on the ring stream and any other name on stream 0, the
            // voice-call stream; focus is always requested on this path.
            if (ringFileName.contains("conf_in")) {
                playRing(isRing, isVibrate, ringFileName, looping, true,
                        AudioManager.STREAM_RING);
            } else {
                playRing(isRing, isVibrate, ringFileName, looping, true, 0);
            }
        }
    }

    public final synchronized void playSystemDefaultRing(Context context, Uri uri) {
        // Runs on the shared executor so the blocking prepare() stays off the caller's thread;
        // failures are only logged.
        getExecutorService().execute(() -> {
            try {
                requestAudioFocus(AudioManager.STREAM_RING);
                synchronized (MediaUtil.this) {
                    if (mediaPlayer == null) {
                        mediaPlayer = new MediaPlayer();
                    }
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(context, uri);
                    mediaPlayer.prepare();
                    mediaPlayer.setLooping(true);
                    mediaPlayer.start();
                }
            } catch (IllegalStateException | IOException e) {
                HCLog.e(TAG, e.toString());
            }
        });
    }

    public void pausePlayer() {
        // Vibration cancel, player release and executor shutdown happen only while the player
        // reports that it is playing.
        if (isPlaying()) {
            stopPlayer();
        }
    }

    public synchronized boolean isPlaying() {
        boolean isPlaying = false;
        // No player means not playing, and a player that throws IllegalStateException also reads
        // as not playing.
        if (null == mediaPlayer) {
            return isPlaying;
        }
        try {
            isPlaying = mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            HCLog.e(TAG, e.toString());
        }
        return isPlaying;
    }

    public void stopPlayer() {
        if (vib != null) {
            vib.cancel();
        }
        releaseMediaPlayer();
    }

    public final synchronized void releaseMediaPlayer() {
        releaseAudioFocus();

        if (null != mediaPlayer) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // shutdownNow interrupts the running task and returns the queued ones unrun. Queued
        // PlayActions would then never close their descriptors, so they are closed here. If no
        // executor existed, getExecutorService creates one just to shut it down.
        for (Runnable pending : getExecutorService().shutdownNow()) {
            if (pending instanceof PlayAction) {
                ZipUtil.closeCloseable(((PlayAction) pending).afd);
            }
        }
        // Clearing the field lets the next getExecutorService call create a new executor, since a
        // shut-down one rejects further tasks.
        executorService = null;
    }

    /**
     * 按需震动并播放铃声
     * @param voFileName voFileName
     * @param looping looping
     * @param useStream 是否请求音频焦点
     * @param streamType streamType
     */
    public final void playRing(boolean isRing, boolean isVibrate, String voFileName, boolean looping, boolean useStream, int streamType) {
        // Vibration happens only for conf_in files. The pattern waits 0 ms, vibrates 600, pauses
        // 200, vibrates 600 and pauses 600; repeat index 0 restarts it from the beginning until
        // vib.cancel().
        if (isVibrate && voFileName.contains("conf_in")) {
            AudioAttributes audioAttribute = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_ALARM).build();
            vib.vibrate(new long[]{0, 600, 200, 600, 600}, 0, audioAttribute);
        }

        if (isRing) {
            // In vibrate ringer mode the conference-in sound is suppressed, while other files
            // still play.
            if (manager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
                if (voFileName.contains("conf_in")) {
                    return;
                }
            }

            AssetFileDescriptor afd = null;
            try {
                // A missing resource leaves afd null, and the PlayAction then returns at once
                // without playing.
                afd = context.getResources().openRawResourceFd(ringResoures.get(voFileName));
            } catch (Resources.NotFoundException e) {
                HCLog.e(TAG, e.toString());
            }
            // When something is playing this also shuts the executor down, so the
            // getExecutorService call below returns a fresh one.
            pausePlayer();

            try {
                getExecutorService().execute(new PlayAction(afd, looping, useStream, streamType));
            } catch (RejectedExecutionException e) {
                HCLog.e(TAG, e.toString());
                // A rejected task never runs, so its descriptor is closed here instead.
                ZipUtil.closeCloseable(afd);
            }
        }
    }

    public final ExecutorService getExecutorService() {
        synchronized (MediaUtil.class) {
            if (executorService == null) {
                // With a single worker thread, plays run strictly in the order they are submitted.
                executorService = Executors.newSingleThreadExecutor();
            }
        }
        return executorService;
    }

    public boolean requestAudioFocus(int type) {
        // Focus is transient and exclusive; the result is true only when granted, and the callers
        // in this class ignore it.
        int ret = manager.requestAudioFocus(mListener, type, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE);
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == ret;
    }

    public boolean releaseAudioFocus() {
        int ret = manager.abandonAudioFocus(mListener);
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == ret;
    }

    public static class OnListener implements AudioManager.OnAudioFocusChangeListener {

        @Override
        public void onAudioFocusChange(int i) {
        }
    }

    public void handleAudioPermissionOnGrant() {
        // 设置本端音频输入类型
        HCLog.i(TAG, "handleAudioPermissionOnGrant enableLocalAudio set true.");
        // After the permission is granted, local audio is enabled for both input and output
        // (duplex).
        NativeSDK.getDeviceMgrApi().enableLocalAudio(AudioIOType.AUDIO_IO_TYPE_DUPLEX, true);
    }

    /**
     * Owns its descriptor: run closes it in finally, and releaseMediaPlayer closes it if the task
     * is still queued at shutdown.
     */
    public class PlayAction implements Runnable {
        public AssetFileDescriptor afd;
        public boolean looping;
        public boolean focus;
        public int type;

        public PlayAction(AssetFileDescriptor afd, boolean looping, boolean focus, int type) {
            this.afd = afd;
            this.looping = looping;
            this.focus = focus;
            this.type = type;
        }

        @Override
        public synchronized void run() {
            if (null == afd) {
                return;
            }

            try {
                // Notification-stream sounds never take focus.
                if (focus && AudioManager.STREAM_NOTIFICATION != type) {
                    requestAudioFocus(type);
                }

                synchronized (MediaUtil.this) {
                    if (mediaPlayer == null) {
                        mediaPlayer = new MediaPlayer();
                    }
                    // reset() returns a reused player to the idle state, which setDataSource
                    // requires.
                    mediaPlayer.reset();
                    if (type == AudioManager.STREAM_VOICE_CALL) {
                        HCLog.i(TAG, "debug info STREAM_VOICE_CALL set stream type");
                        mediaPlayer.setAudioStreamType(type);
                    }
                    // On MIUI without a wired headset, the ring stream also forces the audio mode
                    // to normal before the stream type is set.
                    if (type == AudioManager.STREAM_RING && !manager.isWiredHeadsetOn() && RomUtils.checkIsMiuiRom()) {
                        manager.setMode(AudioManager.MODE_NORMAL);
                        mediaPlayer.setAudioStreamType(type);
                    }
                    // A raw resource is opened as a slice of the package file, so offset and
                    // length are needed to read only this sound.
                    mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    mediaPlayer.prepare();
                    mediaPlayer.setLooping(looping);
                    mediaPlayer.start();
                }
            } catch (IllegalArgumentException | IllegalStateException | IOException e) {
                HCLog.e(TAG, e.toString());
            } finally {
                ZipUtil.closeCloseable(afd);
            }
        }
    }

}

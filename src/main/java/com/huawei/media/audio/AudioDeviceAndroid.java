/*
 * Connects a native audio engine to Android audio: it creates, starts, stops and feeds an
 * AudioTrack and an AudioRecord, and moves PCM between them and the direct buffers _playBuffer and
 * _recBuffer. An inner broadcast receiver follows wired headset, Bluetooth headset, SCO and volume
 * events, switches SCO and the speakerphone, and reports numeric route codes back through
 * notifyRoute. Much of the state is static and shared by every instance, and most routing work is
 * gated by mEnableAudioRouteManager and by _JavaInitialized, which getCpuAbi sets. For music on
 * API 26+, playback instead runs AudioTrackHmeThread, which calls getPlayData before each blocking
 * write and resizes the track buffer after underruns. Native callbacks go to one of two lazily
 * created JniAudioDeviceImpl objects, chosen by jniType.
 */
package com.huawei.media.audio;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FileFilter;
import java.nio.ByteBuffer;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;

import static android.media.AudioFormat.CHANNEL_IN_MONO;
import static android.media.AudioFormat.CHANNEL_OUT_MONO;
import static android.media.AudioFormat.CHANNEL_OUT_STEREO;
import static android.media.AudioFormat.ENCODING_PCM_16BIT;
import static android.media.AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED;
import static android.media.AudioManager.AUDIOFOCUS_GAIN_TRANSIENT;
import static android.media.AudioManager.EXTRA_SCO_AUDIO_STATE;
import static android.media.AudioManager.MODE_IN_CALL;
import static android.media.AudioManager.MODE_IN_COMMUNICATION;
import static android.media.AudioManager.MODE_NORMAL;
import static android.media.AudioManager.STREAM_MUSIC;
import static android.media.AudioManager.STREAM_VOICE_CALL;
import static android.media.AudioTrack.MODE_STREAM;
import static android.telephony.TelephonyManager.CALL_STATE_IDLE;

/**
 * Android AudioDeviceAndroid  used by Jni
 * Audio for both Play and Rec , and the AudioDeviceAndroid is used by Native via Jni-interface
 */
public class AudioDeviceAndroid extends BroadcastReceiver
{

    /**
     * Created by InitPlayback and released then nulled by StopPlayback; PlayAudio and StopPlayback
     * touch it only while holding _playLock.
     */
    public AudioTrack _audioTrack = null;
    /**
     * Created by InitRecording and released then nulled by StopRecording; RecordAudio and
     * StopRecording touch it only while holding _recLock.
     */
    public AudioRecord _audioRecord = null;
    /**
     * Effects attached by setAudioEffect to a given session and released by FreeAudioEffect; each
     * stays null until created.
     */
    public AutomaticGainControl agc = null;
    public NoiseSuppressor suppressor = null;
    public AcousticEchoCanceler aec = null;
    /**
     * Source of every system service used here; while it is null, getAudioManager leaves
     * _audioManager null and most callers return an error code or do nothing.
     */
    public Context _context;
    /**
     * Filled lazily by getAudioManager on first use and then reused.
     */
    public AudioManager _audioManager;
    public BluetoothAdapter _bluetoothAdapter;
    /**
     * Direct buffer of mDefalultRecBufferSize bytes; each RecordAudio call overwrites it from
     * position 0 with the whole of _tempBufRec.
     */
    public ByteBuffer _recBuffer;
    /**
     * Heap staging array that AudioRecord.read fills; it has the same length as _recBuffer, so the
     * put in RecordAudio fits exactly.
     */
    public byte[] _tempBufRec;
    /**
     * Serializes PlayAudio against StopPlayback so the track is not released in the middle of a
     * write; _recLock does the same for capture.
     */
    public final ReentrantLock _playLock = new ReentrantLock();
    public final ReentrantLock _recLock = new ReentrantLock();
    /**
     * True until the first PlayAudio call raises its thread to urgent-audio priority; the stop
     * paths set it back to true so the next session boosts its thread again. _doRecInit works the
     * same way for RecordAudio.
     */
    public boolean _doPlayInit = true;
    public boolean _doRecInit = true;
    /**
     * Set by InitPlayback only when the AudioTrack.Builder path succeeds; StartPlayback then
     * starts AudioTrackHmeThread.
     */
    public boolean useLowLatency = false;
    /**
     * Set by InitRecording to rate/40 samples, which is 25 ms of audio.
     */
    public int _bufferedRecSamples = 0;
    /**
     * Running estimate of samples written to the track but not yet played; PlayAudio keeps it up
     * to date and returns it.
     */
    public int _bufferedPlaySamples = 0;
    /**
     * Together with _lastRawPlaybackHeadPosition, lets getPlaybackHeadPosition widen the 32-bit
     * head position into a 64-bit count.
     */
    public long _rawPlaybackHeadWrapCount;
    public long _lastRawPlaybackHeadPosition = 0;
    /**
     * Extended head position seen by the previous PlayAudio call, used to find how many frames
     * were played since then.
     */
    public long _playPosition = 0;
    /**
     * Top of the 0..255 volume scale that SetPlayoutVolume and GetPlayoutVolume use with the
     * native side.
     */
    public int maxLevel = 0xFF;
    /**
     * Directory that GetCpuNumCores scans for per-core entries.
     */
    public static String fileName = "/sys/devices/system/cpu/";
    public static final int STATE_DISCONNECTED = 0;
    public int Type_HeadSetPlugOut = 1;
    public int Type_HeadSetPlugIn = 2;
    public int Type_BlueToothDisconnect = 3;
    public int Type_BlueToothConnect = 4;
    public int Type_BlueToothInUse = 5;
    public int Type_BlueToothEnable = 6;
    public int Type_SetSpeakerOn = 0;
    public int Type_BlueToothUnUse = 7;
    public int Type_JustUpdateRoute = 10;

    /**
     * Scratch holder for the code last passed to notifyRoute; it is shared static state, not per
     * instance.
     */
    public static int NotifyType = 0;

    /**
     * First argument to notifyPlayStateInfo, describing low-latency playback events: track
     * created, repeated underruns, write error, track not playing, buffer resized, thread ended.
     */
    public static final int TYPE_NOTIFY_STATE_TRACK_LOW_LATENCY = 1;
    public static final int TYPE_NOTIFY_STATE_UNDER_COUNT_OVER = 2;
    public static final int TYPE_NOTIFY_STATE_PLAY_ERR = 3;
    public static final int TYPE_NOTIFY_STATE_NOT_PLAYING = 4;
    public static final int TYPE_NOTIFY_STATE_CHANGE_PLAY_BUF = 5;
    public static final int TYPE_NOTIFY_STATE_END_PLAY = 6;


    /**
     * Playback direct buffer; the low-latency path hands it to setDirectPlayBufferAddress, and
     * both playback paths read PCM from it.
     */
    public ByteBuffer _playBuffer;
    public byte[] _tempBufPlay;
    /**
     * Byte size given to the legacy AudioTrack constructor; the low-latency path uses the platform
     * minimum instead.
     */
    public static int _PlayBufSize = 17640;

    /**
     * Static session flags. Each start and stop method checks the other flag to decide whether to
     * switch the audio mode, so the mode changes only when the first direction starts or the last
     * one stops.
     */
    public static boolean _isRecording = false;
    public static boolean _isPlaying = false;
    public static String logTag = "iMedia HME AD java";

    /**
     * Byte sizes of the two direct buffers and their staging arrays, all allocated in the
     * constructor.
     */
    public static int mDefalultPlayBufferSize = 1920;
    public static int mDefalultRecBufferSize = 960;
    /**
     * Set when InitPlaybackPrepare takes transient focus from music that is playing;
     * StopPlaybackPrepare abandons focus only while this is set.
     */
    public boolean _musicPause = false;
    /**
     * Becomes true in getCpuAbi. Until then enableBluetooth does nothing, InitPlaybackPrepare
     * takes no focus, and the receiver refreshes only the cached route.
     */
    public static boolean _JavaInitialized = false;
    public boolean mAudioLowLatencySupported = false;
    /**
     * Cached result of isBluetoothSupported; isBluetoothAvailable returns 0 while this is false.
     */
    public static boolean _BlueToothSupport = false;
    /**
     * Bluetooth headset connected, and SCO audio in use, as last seen from broadcasts or
     * isBluetoothConnected; GetJavaRouteStatus needs _BlueToothInuseStatus before it reports route
     * 2.
     */
    public static boolean _BlueToothConnectStatus = false;
    public static boolean _BlueToothInuseStatus = false;
    /**
     * True from a startBluetoothSco made here until the matching stop; SetPlayoutSpeaker and the
     * receiver check it before tearing SCO down.
     */
    public static boolean _startSco = false;
    public static boolean _loudspeakerOn = false;
    public static boolean _blueToothStatus = true;

    /**
     * Event codes sent as the first argument of notifyRoute; _RouteChange carries a route code (1
     * speaker, 2 Bluetooth, 3 earpiece, 4 wired) and _VolumeChange a 0..255 volume.
     */
    public static int _BlueToothConnect = 1;
    public static int _BlueToothDisconnect = 2;
    public static int _BlueToothInuse = 3;
    public static int _BlueToothUnuse = 4;
    public static int _HeadsetPlugIn = 5;
    public static int _HeadSetPlugOut = 6;
    public static int _RouteChange = 7;
    public static int _VolumeChange = 8;

    //拨打电话路由的状态
    public static int _RouteStatusNow = 3;  //默认是听筒

    /**
     * Broadcast action watched by the receiver, treated as "active Bluetooth headset changed".
     */
    public static String Action_Active_Device_Changed = "android.bluetooth.headset.profile.action.ACTIVE_DEVICE_CHANGED";
    /**
     * Set by SetPlayoutSpeaker when SCO must be torn down first; the SCO-disconnected broadcast
     * then turns the speaker on and clears it.
     */
    public static boolean mBluetoothToSpeaker = false;
    /**
     * Master switch for routing. When false, mode changes, SCO handling, focus and route
     * broadcasts are skipped, while volume-change reports still go out.
     */
    public static boolean mEnableAudioRouteManager = false;
    /**
     * Stored by SetJavaDefaultRoute.
     */
    public static int _defaultRoute = 1;
    public static boolean _HeadSetConnectStatus = false;

    /**
     * Broadcast action and extra that the receiver uses to catch stream volume changes.
     */
    public static String Volume_Changed_Action = "android.media.VOLUME_CHANGED_ACTION";
    public static String Extra_Volume_Stream_Type = "android.media.EXTRA_VOLUME_STREAM_TYPE";
    /**
     * mediaType chooses the capture source, the playback stream and whether low-latency playback
     * can be used; SetMediaType sets it together with mAudioPlayChannelUse.
     */
    public static int MediaType_Voice_Communication = 0;
    public static int MediaType_Music = 1;
    public static int mediaType = MediaType_Voice_Communication;
    /**
     * Stereo output is used only for music with mAudioPlayChannelUse equal to 2; any other
     * combination plays mono.
     */
    public static int mAudioPlayChannel_Mono = 1;  //单声道
    public static int mAudioPlayChannel_Stereo = 2; //双声道
    public static int mAudioPlayChannelUse = mAudioPlayChannel_Mono;

    /**
     * Sentinel card index that setInputDev turns into -1.
     */
    public static int _ResetCardID = 100;

    /**
     * Receiver registered by regBroadcastReceiver. Each branch updates the static Bluetooth and
     * headset flags, may start or stop SCO, and picks an updateType that is handed to
     * updateRouteStatusNow at the end.
     */
    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            int updateType;

            AudioLogUtils.i(logTag, "into BroadcastReceiver!");
            // Default for actions that set no specific type; updateRouteStatusNow ignores it.
            updateType = Type_JustUpdateRoute;

            String action = intent.getAction();
            // Fetched before anything else, since every branch below works through the audio
            // manager.
            getAudioManager();
            if (_audioManager == null)
            {
                DoLogErr("Could not  Receiver BroadcastReceiver - no audio manager");
                return;
            }
            if (action == null)
            {
                return;
            }
            // Volume changes are reported only when the changed stream matches the current mode,
            // the same pairing GetPlayoutVolume uses: voice-call stream in communication mode,
            // music stream in normal mode.
            if (action.equals(Volume_Changed_Action))
            {
                int streamType = intent.getIntExtra(Extra_Volume_Stream_Type, -1);
                int curMode = _audioManager.getMode();
                if ((streamType == STREAM_VOICE_CALL && curMode == MODE_IN_COMMUNICATION) || (streamType == STREAM_MUSIC && curMode == MODE_NORMAL))
                {
                    try
                    {
                        NotifyType = _VolumeChange;
                        // Scaled to 0..255 by GetPlayoutVolume, for example index 5 of 15 gives
                        // 85.
                        int volume = GetPlayoutVolume();
                        notifyRoute(NotifyType, volume);
                    }
                    catch (Exception e)
                    {
                        AudioLogUtils.e(logTag, "onReceive, " + e.getMessage());
                        return;
                    }
                }
            }
            // The routing branches below depend on the switch; a volume report above has already
            // gone out whether or not it is on.
            if (!mEnableAudioRouteManager)
            {
                AudioLogUtils.i(logTag, "broadcastReceiver mEnableAudioRouteManager=false HME_A_routeManager Closed!");
                return;
            }
            if (action.equals(ACTION_SCO_AUDIO_STATE_CHANGED))
            {
                AudioLogUtils.i(logTag, "onReceive AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED");
                try
                {
                    // The extra holds an AudioManager SCO audio state; 0 is disconnected, and a
                    // missing extra reads as -1 and takes one of the other branches.
                    int bluetooth = intent.getIntExtra(EXTRA_SCO_AUDIO_STATE, -1);
                    AudioLogUtils.i(logTag, "BroadcastReceiver AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED bluetooth=" + bluetooth);
                    if (bluetooth == 0)
                    {
                        updateType = Type_BlueToothUnUse;
                        _BlueToothInuseStatus = false;
                        // Stops SCO only if it was started here, so a headset's own SCO teardown
                        // does not trigger another stop call when nothing was started.
                        if (_startSco)
                        {
                            enableBluetooth(0);
                        }
                        AudioLogUtils.i(logTag, "BroadcastReceiver BlueTooth is Unuse 1 mBluetoothToSpeaker=" + mBluetoothToSpeaker);
                        // SCO was stopped to switch the voice to the speaker, so turn the speaker on now
                        if (mBluetoothToSpeaker)
                        {
                            AudioLogUtils.i(logTag, "BroadcastReceiver BlueTooth is Unuse mBluetoothToSpeaker open speaker");
                            // Communication mode is forced only while a full two-way session is
                            // running and mode handling has not been taken over by
                            // setAudioSTBMode.
                            if (_isPlaying && _isRecording && !checkDeviceModeInCommunication())
                            {
                                _audioManager.setMode(MODE_IN_COMMUNICATION);
                                AudioLogUtils.i(logTag, "set mode communication incall");
                            }
                            _audioManager.setSpeakerphoneOn(true);
                            updateType = Type_SetSpeakerOn;
                            mBluetoothToSpeaker = false;
                        }
                    }
                    else if (1 == isBluetoothAvailable())
                    {
                        // Any non-zero SCO state with the adapter enabled, including connecting or
                        // error values, is treated as Bluetooth in use.
                        _BlueToothInuseStatus = true;
                        _BlueToothConnectStatus = true;
                        updateType = Type_BlueToothInUse;
                        AudioLogUtils.i(logTag, "BroadcastReceiver BlueTooth is Inuse");
                    }
                    else
                    {
                        // SCO reported active but the adapter is off or unsupported: SCO is
                        // stopped and Bluetooth is marked unused.
                        updateType = Type_BlueToothUnUse;
                        _BlueToothInuseStatus = false;
                        enableBluetooth(0);
                        AudioLogUtils.i(logTag, "BroadcastReceiver BlueTooth is Unuse 2");
                    }
                }
                catch (Exception e)
                {
                    return;
                }
            }
            else if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED))
            {
                // Adapter state changes: only STATE_OFF acts; every other state just logs and
                // leaves updateType at the default.
                AudioLogUtils.i(logTag, "onReceive BluetoothAdapter.ACTION_STATE_CHANGED");
                try
                {
                    int extraData = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                    AudioLogUtils.i(logTag, "BroadcastReceiver BluetoothAdapter.ACTION_STATE_CHANGED");
                    if (extraData == BluetoothAdapter.STATE_OFF)
                    {
                        AudioLogUtils.i(logTag, "BroadcastReceiver extraData == BluetoothAdapter.STATE_OFF");
                        // SCO is stopped if the adapter still looks usable or SCO was started
                        // here, then both Bluetooth flags are cleared.
                        if (1 == isBluetoothAvailable() || _startSco)
                        {
                            enableBluetooth(0);
                        }
                        _BlueToothConnectStatus = false;
                        _BlueToothInuseStatus = false;
                        updateType = Type_BlueToothDisconnect;
                    }
                    else
                    {
                        AudioLogUtils.i(logTag, "BroadcastReceiver extraData == BluetoothAdapter.STATE_ON");
                    }
                }
                catch (Exception e)
                {
                    return;
                }
            }
            else if (action.equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED))
            {
                // Headset-profile connection change; BluetoothAdapter.STATE_CONNECTED and
                // STATE_DISCONNECTED have the same values as the BluetoothProfile states in the
                // extra.
                AudioLogUtils.i(logTag, "onReceive BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED");
                try
                {
                    int extraData = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, STATE_DISCONNECTED);
                    AudioLogUtils.i(logTag, "OS3.0 BroadcastReceiver BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED extraData=" + extraData);
                    if (extraData == BluetoothAdapter.STATE_CONNECTED)
                    {
                        _BlueToothConnectStatus = true;
                        // Any SCO state left from before is stopped first; when playing,
                        // BlueToothThread starts SCO again after its 2 s delay.
                        enableBluetooth(0);

                        // Only an active playback session gets communication mode and the delayed
                        // SCO restart; otherwise the connection is just recorded and reported.
                        if (1 == isBluetoothAvailable() && _isPlaying)
                        {
                            if (!checkDeviceModeInCommunication())
                            {
                                _audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                                AudioLogUtils.i(logTag, "now is incall set mode com");
                            }
                            AudioLogUtils.i(logTag, "BroadcastReceiver BlueTooth is connected 1 == isBluetoothAvailable() && _isPlaying");
                            new BlueToothThread().start();
                        }
                        updateType = Type_BlueToothConnect;
                        AudioLogUtils.i(logTag, "BroadcastReceiver OS 3.0 BlueTooth is connected no thread");
                    }
                    else if (extraData == BluetoothAdapter.STATE_DISCONNECTED)
                    {
                        // Disconnect, the same cleanup as adapter STATE_OFF. Intermediate states
                        // such as connecting change nothing.
                        if (1 == isBluetoothAvailable() || _startSco)
                        {
                            enableBluetooth(0);
                        }
                        _BlueToothConnectStatus = false;
                        _BlueToothInuseStatus = false;
                        updateType = Type_BlueToothDisconnect;
                        AudioLogUtils.i(logTag, "BroadcastReceiver OS 3.0 BlueTooth is disconnected");
                    }
                }
                catch (Exception e)
                {
                    return;
                }
            }
            else if (action.equals(Action_Active_Device_Changed))
            {
                AudioLogUtils.i(logTag, "onReceive Action_Active_Device_Changed");
                // Below API 26 the broadcast is ignored entirely, with no route update.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
                {
                    AudioLogUtils.i(logTag, "Action_Active_Device_Changed Android 9 以下版本，不需要关注");
                    return;
                }

                // A device in the extra counts as a connection: SCO is reset and BlueToothThread
                // re-routes after 2 s, and updateType stays at the default. A missing device
                // counts as a disconnect.
                BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (bluetoothDevice != null)
                {
                    _BlueToothConnectStatus = true;
                    enableBluetooth(0);
                    new BlueToothThread().start();
                    AudioLogUtils.i(logTag, "BroadcastReceiver OS 9.0 BlueTooth is connected");
                }
                else
                {
                    if (1 == isBluetoothAvailable() || _startSco)
                    {
                        enableBluetooth(0);
                    }
                    _BlueToothConnectStatus = false;
                    _BlueToothInuseStatus = false;
                    updateType = Type_BlueToothDisconnect;
                    AudioLogUtils.i(logTag, "BroadcastReceiver OS 9.0 BlueTooth is disconnected");
                }
            }
            else if (action.equals("android.intent.action.HEADSET_PLUG"))
            {
                AudioLogUtils.i(logTag, "onReceive Intent.ACTION_HEADSET_PLUG");
                try
                {
                    // The extra's state is 1 for plugged in; any other value, including a missing
                    // extra read as 0, is handled as unplugged.
                    int extraData = intent.getIntExtra("state", 0);
                    if (extraData == 1)
                    {
                        // notifyFlag marks that a plug-in was seen. An unplug broadcast with no
                        // plug-in before it, such as the sticky one delivered at registration,
                        // then returns early below.
                        notifyFlag = 1;
                        AudioLogUtils.i(logTag, "headset in!!!");
                        if (!checkDeviceModeInCommunication() && _isPlaying && _isRecording)
                        {
                            _audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                            AudioLogUtils.i(logTag, "BroadcastReceiver set mode in communication!!!");
                        }
                        // During playback a wired headset takes over from Bluetooth, so SCO is
                        // stopped at once.
                        if(_isPlaying){
                            if (1 == isBluetoothAvailable())
                            {
                                enableBluetooth(0);//当耳机插入，立即关闭蓝牙
                            }
                        }
                        // The speaker is turned off so that the audio goes to the wired headset.
                        _audioManager.setSpeakerphoneOn(false);
                        _HeadSetConnectStatus = true;
                        updateType = Type_HeadSetPlugIn;
                        AudioLogUtils.i(logTag, "BroadcastReceiver headset plugged in!");
                    }
                    else
                    {
                        if (notifyFlag == 0)
                        {
                            return;
                        }
                        // On unplug with a Bluetooth headset still connected, waits 500 ms and
                        // tries to bring SCO back; enableBluetooth(1) itself does nothing when no
                        // call is active.
                        if (_BlueToothConnectStatus) {
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                DoLog(e.getMessage());
                            }
                            enableBluetooth(1);
                        }

                        _HeadSetConnectStatus = false;
                        updateType = Type_HeadSetPlugOut;
                        AudioLogUtils.i(logTag, "BroadcastReceiver headset plugged out!");
                    }
                }
                catch (Exception e)
                {
                    return;
                }
            }

            AudioLogUtils.i(logTag, "onReceive updateRouteStatusNow _JavaInitialized=" + _JavaInitialized + ",type=" + updateType);
            // Before getCpuAbi has run, nothing is sent to native; only a plug-in refreshes the
            // cached route code.
            if (_JavaInitialized)
            {
                updateRouteStatusNow(updateType);
            }
            else
            {
                if (updateType == Type_HeadSetPlugIn)
                {
                    _RouteStatusNow = GetJavaRouteStatus();
                }
            }
        }
    };

    /**
     * Guards against registering or unregistering the receiver twice.
     */
    public boolean _regBroadcastReceiver = false;
    /**
     * Static: 1 after a headset plug-in is seen, and cleared by updateRouteStatusNow once the
     * matching plug-out has been processed.
     */
    public static int notifyFlag = 0;

    /**
     * If allocateDirect throws, the exception is only logged and the direct buffers stay null,
     * while the staging arrays are still created.
     */
    public AudioDeviceAndroid()
    {
        try
        {
            _playBuffer = ByteBuffer.allocateDirect(mDefalultPlayBufferSize);
            _recBuffer = ByteBuffer.allocateDirect(mDefalultRecBufferSize);
        }
        catch (Exception e)
        {
            DoLog(e.getMessage());
        }
        // The staging arrays match the direct buffer sizes, so ByteBuffer.get and put in PlayAudio
        // and RecordAudio move exactly one full buffer.
        _tempBufPlay = new byte[mDefalultPlayBufferSize];
        _tempBufRec = new byte[mDefalultRecBufferSize];
    }

    /**
     * With 1 it starts SCO, but only during a call, when SCO is not already up and a headset is
     * connected; with 0 it stops SCO unconditionally. It returns -1 when there is no audio manager
     * or the connect attempt finds no headset, and 0 in every other case, including any other
     * whereCall value.
     */
    public final int enableBluetooth(int whereCall)//0 means other call; 1 means set ON call;
    {
        // Does nothing until getCpuAbi has marked the Java side initialized, so broadcasts that
        // arrive early cannot change SCO.
        if (!_JavaInitialized)
        {
            return 0;
        }

        AudioLogUtils.i(logTag, "====>enableBluetooth mode:" + whereCall + ", mEnableAudioRouteManager:" + mEnableAudioRouteManager);
        if (!mEnableAudioRouteManager)
        {
            return 0;
        }
        getAudioManager();

        if (_audioManager == null)
        {
            DoLog("Could not enableBluetooth - no audio manager");
            return -1;
        }

        if (whereCall == 1)
        {
            if (!_isPlaying && !_isRecording)
            {
                DoLogErr(" can not enable blueTooth when not calling!");
                return 0;
            }
            // Skipped only when this object started SCO and the system also reports it on, so a
            // stale _startSco alone does not block a restart.
            if (_startSco && _audioManager.isBluetoothScoOn())
            {
                DoLogErr("BlueToothSco Already started!");
                return 0;
            }

            if (isBluetoothConnected())
            {
                // The SCO flag is set before the asynchronous start; the route check in
                // updateRouteStatusNow may still read the old route until the SCO state broadcast
                // arrives.
                _audioManager.setBluetoothScoOn(true);
                _audioManager.startBluetoothSco();
                _startSco = true;
                updateRouteStatusNow(Type_BlueToothEnable);
                AudioLogUtils.i(logTag, "===>enableBluetooth setBluetoothScoOn:true ; startBluetoothSco");
                return 0;
            }
            return -1;
        }
        else if (whereCall == 0)
        {
            // Stop order mirrors the start: the SCO link is closed first, then the SCO flag is
            // cleared.
            _audioManager.stopBluetoothSco();
            _audioManager.setBluetoothScoOn(false);
            _startSco = false;
            DoLog(" ===>enableBluetooth stopBluetoothSco ; setBluetoothScoOn:false");
        }
        return 0;
    }

    public final int isA2dpMusicOn()
    {
        getAudioManager();
        if (_audioManager == null)
        {
            return -1;
        }
        // Returns 1 only when A2DP output is on and music is playing, 0 otherwise, and -1 when
        // there is no audio manager.
        boolean bTooth_a2_state = _audioManager.isBluetoothA2dpOn();
        boolean musicState = _audioManager.isMusicActive();
        {
            DoLog("====>BlueTooth a2dp is " + bTooth_a2_state + "  musicActive is " + musicState);
            if (bTooth_a2_state && musicState)  //如果蓝牙a2dp开启了并且音乐在播放，设置为ON
            {
                return 1;
            }
            return 0;
        }
    }

    //判断蓝牙是否可用
    public final int isBluetoothAvailable()
    {
        // Returns 1 only when support was confirmed by isBluetoothSupported, an adapter is present
        // and it is enabled; any exception from isEnabled counts as unavailable.
        if (!_BlueToothSupport)
        {
            DoLog("Local Bluetooth is not Support ");
            return 0;
        }
        if (_bluetoothAdapter == null)
        {
            return 0;
        }
        try
        {
            if (_bluetoothAdapter.isEnabled() == false)
            {
                DoLog(" Local Bluetooth is unAvailable ");
                return 0;
            }
            else
            {
                return 1;
            }
        }
        catch (Exception e)
        {
            AudioLogUtils.i(logTag, "====>isBluetoothAvailable _bluetoothAdapter.isEnabled fail.");
            DoLog(" Local Bluetooth is unAvailable ");
            return 0;
        }
    }

    /**
     * Support means SCO can be used outside a telephony call; the answer is cached in
     * _BlueToothSupport for isBluetoothAvailable. Returns -1 without an audio manager.
     */
    public final int isBluetoothSupported()
    {
        getAudioManager();
        if (_audioManager == null)
        {
            return -1;
        }
        if (_audioManager.isBluetoothScoAvailableOffCall())//代表MS支持蓝牙
        {
            _BlueToothSupport = true;
            return 1;
        }
        else
        {
            _BlueToothSupport = false;
            DoLogErr("Bluetooth is Not Supported");
            return 0;
        }

    }

    /**
     * Queries the headset profile state and, as a side effect, copies the answer into
     * _BlueToothConnectStatus; if the query throws it returns false and leaves the flag unchanged.
     */
    public boolean isBluetoothConnected()
    {
        if (isBluetoothAvailable() == 1)
        {
            try
            {
                int iState = _bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
                if (iState == BluetoothProfile.STATE_CONNECTED)
                {
                    setConnectStatus(true);
                    DoLog("BlueTooth Headset is connected!");
                    return true;
                }
                else
                {
                    setConnectStatus(false);
                    DoLog("BlueTooth Headset is disConnected!");
                    return false;
                }
            }
            catch (java.lang.Exception e)
            {
                AudioLogUtils.i(logTag, "====>isBluetoothConnected getProfileConnectionState fail.");
                return false;
            }
        }
        return false;
    }

    public static void setConnectStatus(boolean status)
    {
        _BlueToothConnectStatus = status;
    }

    /**
     * Returns 1 when the telephony call state is ringing or off-hook and 0 when it is idle. A
     * missing context, a missing permission, a missing service or a failed query also return 0.
     */
    public final int isInSimCall()
    {
        int callStatus = CALL_STATE_IDLE;
        DoLog("isInSimCall begin ");
        if (null == _context)
        {
            DoLog("isInSimCall null == _context ");
            return 0;
        }

        // On Android 12 and later, apps targeting 12+ need READ_PHONE_STATE for getCallState, so
        // the permission is checked first and a missing one gives 0 instead of an exception.
        int targetSdkVersion = 0;
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= Build.VERSION_CODES.S) {
            targetSdkVersion = _context.getApplicationInfo().targetSdkVersion;
        }

        if (sdkVersion>=Build.VERSION_CODES.S && targetSdkVersion>=Build.VERSION_CODES.S) {
            if (PackageManager.PERMISSION_GRANTED != _context.checkPermission(Manifest.permission.READ_PHONE_STATE,
                    Process.myPid(), Process.myUid())) {
                DoLog("isInSimCall no READ_PHONE_STATE permission in android 12+");
                return 0;
            }
        }

        try
        {
            TelephonyManager tm = (TelephonyManager) (_context.getSystemService(Context.TELEPHONY_SERVICE));
            if (null == tm)
            {
                DoLog("isInSimCall null == tm ");
                return 0;
            }
            callStatus = tm.getCallState();
        }
        catch (Exception e)
        {
            DoLog("isInSimCall getCallState failed: " + e.getMessage());
            return 0;
        }

        DoLog("isInSimCall callStatus is " + callStatus);
        return ((callStatus == CALL_STATE_IDLE) ? 0 : 1);
    }

    /**
     * For each effect the device reports as available, it creates one on the session and turns it
     * on if it started disabled; the fields keep the instances so that FreeAudioEffect can release
     * them.
     */
    public final void setAudioEffect(int sessionId)
    {
        DoLog("setAudioEffect agc:" + AutomaticGainControl.isAvailable() + " ns:" + NoiseSuppressor.isAvailable() + " aec:" + AcousticEchoCanceler.isAvailable());
        if (AutomaticGainControl.isAvailable())
        {
            agc = AutomaticGainControl.create(sessionId);
            AudioLogUtils.d(logTag, "AGC is " + (agc.getEnabled() ? "enabled" : "disabled"));
            if (!agc.getEnabled())
            {
                agc.setEnabled(true);
                AudioLogUtils.d(logTag, "check AGC is " + (agc.getEnabled() ? "enabled" : "disabled"));
            }
        }

        if (NoiseSuppressor.isAvailable())
        {
            suppressor = NoiseSuppressor.create(sessionId);
            AudioLogUtils.d(logTag, "NS is " + (suppressor.getEnabled() ? "enabled" : "disabled"));
            if (!suppressor.getEnabled())
            {
                suppressor.setEnabled(true);
                AudioLogUtils.d(logTag, "check NS is " + (suppressor.getEnabled() ? "enabled" : "disabled"));
            }
        }
        if (AcousticEchoCanceler.isAvailable())
        {
            aec = AcousticEchoCanceler.create(sessionId);
            AudioLogUtils.d(logTag, "AEC is " + (aec.getEnabled() ? "enabled" : "disabled"));
            if (!aec.getEnabled())
            {
                aec.setEnabled(true);
                AudioLogUtils.d(logTag, "check AEC is " + (aec.getEnabled() ? "enabled" : "disabled"));
            }
        }
    }

    /**
     * Releases and nulls each effect that exists; a second call finds only nulls and does nothing.
     */
    public final void FreeAudioEffect()
    {
        DoLog("FreeAudioEffect");
        if (suppressor != null)
        {
            suppressor.release();
            suppressor = null;
        }
        if (agc != null)
        {
            agc.release();
            agc = null;
        }
        if (aec != null)
        {
            aec.release();
            aec = null;
        }
    }

    /**
     * Returns the platform minimum capture buffer size on success, -2 if construction throws and
     * -3 if the object is not initialized; capture is mono 16-bit PCM.
     */
    public final int InitRecording(int channelCount, int audio_sampling_rate)
    {
        // use the default minimum buffer size
        int minRecBufSize = AudioRecord.getMinBufferSize(audio_sampling_rate, CHANNEL_IN_MONO, ENCODING_PCM_16BIT);
        DoLog("min rec buf size is " + minRecBufSize);
        // Three times the minimum gives headroom, for example a minimum of 1280 bytes gives 3840.
        int recBufSize = minRecBufSize * 3;

        // 5 * rate / 200 equals rate / 40, which is 25 ms of samples; at 16000 Hz that is 400.
        _bufferedRecSamples = (5 * audio_sampling_rate) / 200;

        // release the object
        if (_audioRecord != null)
        {
            // Any earlier record is released first, so a repeated InitRecording does not hold the
            // microphone twice.
            try
            {
                _audioRecord.release();
                _audioRecord = null;
            }
            catch (Exception e)
            {
                DoLog(e.getMessage());
            }
        }

        try
        {
            // Voice calls record from the voice-communication source, which usually carries
            // platform voice processing; music mode records the raw MIC source.
            int iSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
            if (mediaType == MediaType_Music)
            {
                iSource = MediaRecorder.AudioSource.MIC;
            }
            _audioRecord = new AudioRecord(iSource, audio_sampling_rate, CHANNEL_IN_MONO, ENCODING_PCM_16BIT, recBufSize);
            DoLog("Tag: after audioRecord create setAudioSource:" + iSource);
        }
        catch (Exception e)
        {
            DoLog(e.getMessage());
            return -2;
        }
        DoLog("Tag: after audioRecord create mediaType:" + mediaType);

        // check that the audioRecord is ready to be used
        if (_audioRecord.getState() != _audioRecord.STATE_INITIALIZED)
        {
            // The uninitialized object is kept and the code -3 is returned; a later StopRecording
            // releases it.
            DoLogErr(" AudioRecord state is not ready to be used !");
            minRecBufSize = -3;
        }
        return minRecBufSize;
    }

    public final int StartRecording()
    {
        DoLog("Tag: enter audioRecord start");
        // If playback has not already switched the mode, recording switches to communication mode
        // first.
        if (!_isPlaying)
        {
            SetAudioMode(true);
        }

        // start recording
        if (_audioRecord == null)
        {
            // Codes: -4 when no record exists, -5 when startRecording throws, -6 when the record
            // still does not report recording, for example because another process holds the
            // microphone. 0 means success and sets _isRecording.
            return -4;
        }
        try
        {
            _audioRecord.startRecording();
        }
        catch (IllegalStateException e)
        {
            DoLogErr(e.getMessage());
            return -5;
        }
        DoLog("Tag: after audioRecord start");


        if (_audioRecord.getRecordingState() != _audioRecord.RECORDSTATE_RECORDING)
        {
            DoLogErr("==========> AudioRecord Device has being used by other Process!!!");
            return -6;
        }
        else
        {
            _isRecording = true;
            return 0;
        }
    }

    /**
     * Returns the platform minimum playback buffer size on success, -2 without an audio manager,
     * -3 if construction throws and -4 if the track is not initialized. InitPlaybackPrepare runs
     * first, so focus, SCO and the route notice come before the track exists.
     */
    public final int InitPlayback(int audio_sampling_rate)
    {
        getAudioManager();
        if (_audioManager == null)
        {
            return -2;
        }
        InitPlaybackPrepare();

        // use the default minimum buffer size
        int minPlayBufSize;
        // Stereo is used only for music with stereo channel use; voice playback is mono.
        int channels = CHANNEL_OUT_MONO;
        if (mediaType == MediaType_Music)
        {
            if (mAudioPlayChannelUse == mAudioPlayChannel_Stereo)
            {
                channels = CHANNEL_OUT_STEREO;
            }
        }

        minPlayBufSize = AudioTrack.getMinBufferSize(audio_sampling_rate, channels, ENCODING_PCM_16BIT);
        DoLog("min play buf size is " + minPlayBufSize);

        // The legacy path uses the fixed _PlayBufSize; the low-latency path replaces it with the
        // minimum.
        int playBufSize = _PlayBufSize;

        // The played-sample estimate starts again from zero for the new track.
        _bufferedPlaySamples = 0;
        // release the object
        if (_audioTrack != null)
        {
            try
            {
                // stop() throws on a track that was not initialized, so it is called only for an
                // initialized one; release then runs either way.
                if (_audioTrack.getState() == AudioTrack.STATE_INITIALIZED)
                {
                    _audioTrack.stop();
                }
                _audioTrack.release();
                _audioTrack = null;
            }
            catch (Exception e)
            {
                DoLogErr(e.toString());
            }
        }

        // Cleared first so that a failed or legacy construction leaves StartPlayback on the push
        // model driven by PlayAudio.
        useLowLatency = false;
        int apiLevel = Build.VERSION.SDK_INT;
        // create the AudioTrack object
        try
        {
            // Low-latency path for music on API 26+: registers _playBuffer with the native side,
            // builds a media track with the smallest buffer, and reports
            // TYPE_NOTIFY_STATE_TRACK_LOW_LATENCY. Data then flows through AudioTrackHmeThread.
            if (apiLevel >= Build.VERSION_CODES.O && mediaType == MediaType_Music)
            {
                setDirectPlayBufferAddress(_playBuffer);
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build();
                AudioFormat audioFormat = new AudioFormat.Builder()
                        .setChannelMask(channels)
                        .setEncoding(ENCODING_PCM_16BIT)
                        .setSampleRate(audio_sampling_rate)
                        .build();
                _audioTrack = new AudioTrack.Builder()
                        .setAudioAttributes(audioAttributes)
                        .setAudioFormat(audioFormat)
                        .setBufferSizeInBytes(minPlayBufSize)
                        .setTransferMode(MODE_STREAM)
                        .setSessionId(AudioManager.AUDIO_SESSION_ID_GENERATE)
                        .build();
                useLowLatency = true;
                notifyPlayStateInfo(TYPE_NOTIFY_STATE_TRACK_LOW_LATENCY, 0);
                playBufSize = minPlayBufSize;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                {
                    DoLog("Tag: AudioTrack PerformanceMode:" + _audioTrack.getPerformanceMode());
                }
            }
            else
            {
                // Legacy path: voice uses the voice-call stream and music uses the music stream,
                // both with _PlayBufSize bytes.
                int iStream = STREAM_VOICE_CALL;
                if (mediaType == MediaType_Music)
                {
                    iStream = STREAM_MUSIC;
                }
                _audioTrack = new AudioTrack(iStream,
                        audio_sampling_rate,
                        channels,
                        ENCODING_PCM_16BIT,
                        playBufSize, MODE_STREAM);
            }
        }
        catch (Exception e)
        {
            DoLog(e.getMessage());
            return -3;
        }
        DoLog("Tag: after AudioTrack create mediaType:" + mediaType + " APILEVEL:" + apiLevel + " playBufSize:" + playBufSize);

        // The uninitialized track is kept and -4 is returned; StopPlayback releases it later.
        if (_audioTrack.getState() != _audioTrack.STATE_INITIALIZED)
        {
            DoLogErr(" AudioTrack state is not ready to be used !");
            return -4;
        }
        return minPlayBufSize;
    }

    /**
     * Order: set the audio mode if recording has not already done so, run StartPlaybackPrepare
     * (SCO start, _isPlaying), then play. Codes: -5 no track, -6 play threw, -7 not playing
     * afterwards, -8 an earlier playback thread still set, 0 success.
     */
    public final int StartPlayback()
    {
        DoLog("Tag: enter AudioTrack start");
        if (!_isRecording)
        {
            SetAudioMode(true);
        }
        // start playout
        if (_audioTrack == null)
        {
            return -5;
        }
        // _isPlaying is set here before play(), so it is already true when play fails with a
        // negative code.
        StartPlaybackPrepare();
        try
        {
            _audioTrack.play();
        }
        catch (IllegalStateException e)
        {
            DoLogErr(e.toString());
            return -6;
        }

        DoLog("Tag: after AudioTrack start");


        if (_audioTrack.getPlayState() != _audioTrack.PLAYSTATE_PLAYING)
        {
            DoLogErr("AudioTrack state is no Playing");
            return -7;
        }

        _audioTrack.setPlaybackHeadPosition(0);
        // Only the low-latency track gets its own writer thread; the legacy track is fed by
        // PlayAudio calls.
        if (useLowLatency)
        {
            // StopPlayback nulls audioThread, so a non-null value here means the previous session
            // was not stopped.
            if (audioThread != null)
            {
                DoLogErr("audioThread is running");
                return -8;
            }

            audioThread = new AudioTrackHmeThread("AudioTrackHme");
            audioThread.start();
        }
        DoLog("Tag: end AudioTrack start");
        return 0;
    }

    /**
     * Before a track is created: takes transient audio focus if music is playing, turns the SCO
     * flag on for a connected headset, then reports the current route to native. It reads
     * _audioManager after getAudioManager without a null check.
     */
    public final void InitPlaybackPrepare()
    {
        AudioLogUtils.i(logTag, "===>InitPlaybackPrepare mEnableAudioRouteManager:" + mEnableAudioRouteManager);
        getAudioManager();
        boolean active = _audioManager.isMusicActive();
         if (active && _JavaInitialized && mEnableAudioRouteManager)//音乐正在播放，要将它停止
        {
            _musicPause = true;
            // requestAudioFocus returns 0 when the request fails; _musicPause is set anyway, so
            // StopPlaybackPrepare still abandons focus.
            if (_audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AUDIOFOCUS_GAIN_TRANSIENT) == 0)
            {
                DoLogErr(" Rsequest AudioFocus failed!");
            }
        }

        if(mEnableAudioRouteManager){
            if (isBluetoothConnected())
            {
                // Only the SCO flag is set here; the SCO link itself is started later in
                // StartPlaybackPrepare.
                _audioManager.setBluetoothScoOn(true);
                AudioLogUtils.i(logTag, "===>InitPlaybackPrepare setBluetoothScoOn:true");
                // The 200 ms pause comes before the route is read and reported below, so the route
                // sent to native is the one after that delay.
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {

                    DoLog("thread sleep exception:" + e.getMessage());
                }
            }

            int route = GetJavaRouteStatus();
            notifyRoute(_RouteChange, route);
        }

    }

    /**
     * Starts the SCO link when routing is enabled and a headset is connected, then marks playback
     * active whatever the result.
     */
    public final void StartPlaybackPrepare()
    {
        AudioLogUtils.i(logTag, "===>StartPlaybackPrepare mEnableAudioRouteManager:" + mEnableAudioRouteManager);
        if (mEnableAudioRouteManager)
        {
            if (isBluetoothConnected())
            {
                _audioManager.startBluetoothSco();
                _startSco = true;
                AudioLogUtils.i(logTag, "===>StartPlaybackPrepare startBluetoothSco");
            }
        }
        _isPlaying = true;
    }

    /**
     * Undoes InitPlaybackPrepare and StartPlaybackPrepare: stops SCO, clears _isPlaying and gives
     * back audio focus if it was taken.
     */
    public final void StopPlaybackPrepare()
    {
        AudioLogUtils.i(logTag, "===>StopPlaybackPrepare mEnableAudioRouteManager:" + mEnableAudioRouteManager);
        if (mEnableAudioRouteManager)
        {
            if (isBluetoothConnected())
            {
                // stopBluetoothSco is called only after initialization, while the SCO flag is
                // cleared in either case.
                if (_JavaInitialized)
                {
                    _audioManager.stopBluetoothSco();
                }
                _audioManager.setBluetoothScoOn(false);
                _startSco = false;
                AudioLogUtils.i(logTag, "===>StopPlaybackPrepare stopBluetoothSco ; setBluetoothScoOn:false");
            }
        }
        _isPlaying = false;

        if (_musicPause && mEnableAudioRouteManager)
        {
            _audioManager.abandonAudioFocus(null);
            _musicPause = false;
        }
        else
        {
            AudioLogUtils.i(logTag, "StopPlaybackPrepare _musicPause:" + _musicPause + ", mEnableAudioRouteManager:" + mEnableAudioRouteManager);
        }
    }

    /**
     * Flag-only counterparts of the playback prepare methods; recording has no SCO or focus
     * handling.
     */
    public final void StartRecordingPrepare()
    {
        _isRecording = true;
    }

    public final void StopRecordingPrepare()
    {
        _isRecording = false;
    }

    /**
     * Stops and releases the record while holding _recLock, so a concurrent RecordAudio cannot use
     * a released object. Returns -1 when there is no record or stop throws; in that case the
     * record stays set and _isRecording is unchanged.
     */
    public final int StopRecording()
    {
        DoLog("Tag: enter AudioRecord stop");
        _recLock.lock();
        try
        {
            // only stop if we are recording
            if (_audioRecord == null)
            {
                return -1;
            }
            // stop() is called only while recording; a record that was never started goes straight
            // to release.
            if (_audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING)
            {
                // stop recording
                try
                {
                    _audioRecord.stop();
                }
                catch (IllegalStateException e)
                {
                    DoLog(e.getMessage());
                    // After a failed stop the priority flag is reset, but the record is neither
                    // released nor nulled.
                    _doRecInit = true;
                    return -1;
                }
            }

            // release the object
            _audioRecord.release();
            _audioRecord = null;
            _doRecInit = true;
        }
        finally
        {
            _recLock.unlock();
        }
        DoLog("Tag: after AudioRecord stop");
        // The mode goes back to normal only if playback is not still running.
        if (!_isPlaying)
        {
            SetAudioMode(false);
        }
        StopRecordingPrepare();
        return 0;
    }

    /**
     * Waits up to millis for t to finish, keeping the remaining time across interrupts and setting
     * the interrupt flag again at the end. It returns whether t has ended.
     */
    public static boolean forceJoin(Thread t, long millis) {
        boolean interrupted = false;
        long remainingMs = millis;
        long now = SystemClock.elapsedRealtime();
        // A remaining time of zero or less skips joining, since join(0) would wait without limit.
        while (remainingMs > 0) {
            try {
                t.join(remainingMs);
                break;
            } catch (InterruptedException e) {
                interrupted = true;
                long tmpNow = SystemClock.elapsedRealtime();
                // Example: with 2000 ms and an interrupt after 600 ms, the next join waits 1400
                // ms.
                remainingMs -= tmpNow - now;
                now = tmpNow;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        return !t.isAlive();
    }

    /**
     * The writer thread is stopped before _playLock is taken. Then the track is stopped, flushed,
     * released and nulled under the lock, and the mode and SCO are reset. Returns -1 when there is
     * no track or stop throws, else 0.
     */
    public final int StopPlayback() {
        DoLog("Tag: enter AudioTrack stop");

        // stopThread ends the loop after its current write and the interrupt tries to wake it; the
        // thread is given at most 2 s to finish.
        if (audioThread != null) {
            audioThread.stopThread();
            audioThread.interrupt();
            if (!forceJoin(audioThread, 2000)) {
                DoLog("Join of AudioTrackThread timed out.");
            }
        }
        // Cleared even when the join timed out, so the next StartPlayback can start a new thread.
        audioThread = null;

        _playLock.lock();
        try {
            // only stop if we are playing
            if (_audioTrack == null) {
                return -1;
            }
            // Stop and flush run only for a playing track; any other state goes straight to
            // release.
            if (_audioTrack.getPlayState() == _audioTrack.PLAYSTATE_PLAYING) {
                // stop playout
                try {
                    _audioTrack.stop();
                } catch (IllegalStateException e) {
                    DoLogErr(e.toString());
                    _doPlayInit = true;
                    return -1;
                }

                // flush the buffers
                _audioTrack.flush();
            }

            // release the object
            _audioTrack.release();
            _audioTrack = null;
            _doPlayInit = true;
        } finally {
            _playLock.unlock();
        }
        DoLog("Tag: after AudioTrack stop");
        // The mode goes back to normal only if recording is not still running; StopPlaybackPrepare
        // then stops SCO, clears _isPlaying and gives back focus.
        if (!_isRecording) {
            SetAudioMode(false);
        }
        StopPlaybackPrepare();
        return 0;
    }

    /**
     * Frames played, widened past 32 bits: each time the raw value goes down, the wrap count is
     * raised and 2^32 is added per count. Example: last 0xFFFFFFF0, raw 0x10 gives 1 wrap and
     * returns 0x10 + 2^32. A reset to 0 by stop or flush also counts as a wrap.
     */
    public final long getPlaybackHeadPosition()
    {
        // Get playback head position of AudioTrack.
        // Unit: frames.
        // Note that the unsigned int value of native API is [0, 0xFFFFFFFF].
        // Keep consistent with the returned value of native layer.
        long rawPosition = _audioTrack.getPlaybackHeadPosition() & 0xFFFFFFFFL;
        // The int from AudioTrack is masked to unsigned before this comparison, so values above
        // 2^31 do not read as negative.
        if (_lastRawPlaybackHeadPosition > rawPosition)
        {
            // Wrap happened - playback head reseted, may be stop/flush.
            ++_rawPlaybackHeadWrapCount;
        }
        _lastRawPlaybackHeadPosition = rawPosition;
        return rawPosition + (_rawPlaybackHeadWrapCount << 32);
    }

    /**
     * Plays one block from _playBuffer: copies the whole buffer into the staging array, writes
     * lengthInBytes of it, rewinds, and updates the pending-sample estimate. Returns that
     * estimate, -1 on a short write, or -2 without a track.
     */
    public final int PlayAudio(int lengthInBytes)
    {
        _playLock.lock();
        int written = 0;
        try
        {
            if (_audioTrack == null)
            {
                return -2;
            }

            // Set priority, only do once
            if (_doPlayInit)
            {
                // The boost applies to the thread that calls PlayAudio, and it is done once per
                // session.
                try
                {
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
                }
                catch (Exception e)
                {
                    DoLog("Set play thread priority failed: " + e.getMessage());
                }
                _doPlayInit = false;
            }

            // get(byte[]) reads the full staging-array length from the current position, so the
            // buffer must be at position 0; the rewind below puts it back there for the next call.
            _playBuffer.get(_tempBufPlay);
            written = _audioTrack.write(_tempBufPlay, 0, lengthInBytes);
            _playBuffer.rewind();  // Reset the position to start of buffer

            // increase by number of written samples
            _bufferedPlaySamples += (written >> 1);

            // decrease by number of played samples
            long pos = getPlaybackHeadPosition();
            // A head position lower than the last one seen means the counter restarted, so the
            // baseline is reset to 0.
            if (pos < _playPosition)   // reset by stop/flush
            {
                _playPosition = 0;
            }
            // Subtracts the frames played since the last call only when fewer than the pending
            // count, so the estimate cannot go negative. Example: 1000 pending plus a 1920-byte
            // write (960 samples) gives 1960; the head moving 4000 to 4800 leaves 1160.
            if (_bufferedPlaySamples > (pos - _playPosition))
                _bufferedPlaySamples -= (pos - _playPosition);
            _playPosition = pos;

            // A short write returns -1, but only after the estimate and the baseline have been
            // updated.
            if (written != lengthInBytes)
            {
                DoLog("written " + written + "lengthInBytes" + lengthInBytes);
                return -1;
            }

        }
        finally
        {
            _playLock.unlock();
        }
        return _bufferedPlaySamples;
    }

    /**
     * Reads lengthInBytes from the record into the staging array, then copies the whole array into
     * _recBuffer from position 0. Returns -2 without a record and -1 on a short read. Exceptions
     * are logged and do not change the result; otherwise it returns the current
     * _bufferedPlaySamples value.
     */
    public final int RecordAudio(int lengthInBytes)
    {

        _recLock.lock();

        try
        {
            if (_audioRecord == null)
            {
                return -2;
            }

            // set priority, only do once
            if (_doRecInit)
            {
                try
                {
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
                }
                catch (Exception e)
                {
                    DoLog("Set rec thread priority failed: " + e.getMessage());
                }
                _doRecInit = false;
            }

            // Rewound before the put, so every block starts at the beginning of the direct buffer;
            // the full-length put fits only because the buffer and the array are the same size.
            _recBuffer.rewind(); //Moves the current position to the start of the buffer
            int bytesRead = _audioRecord.read(_tempBufRec, 0, lengthInBytes);
            _recBuffer.put(_tempBufRec);

            if (bytesRead != lengthInBytes)
            {
                return -1;
            }

        }
        catch (Exception e)
        {
            DoLogErr("RecordAudio try failed: " + e.getMessage());
        }
        finally
        {
            _recLock.unlock();
        }
        return _bufferedPlaySamples;
    }

    /**
     * Turns the speaker on or off after checking the current route; when SCO is up it stops SCO
     * and lets the SCO broadcast finish the switch. Returns -1 without an audio manager and 0
     * otherwise, including when routing is disabled.
     */
    public final int SetPlayoutSpeaker(boolean loudspeakerOn)
    {
        getAudioManager();
        if (_audioManager == null)
        {
            DoLogErr("SetPlayoutSpeaker Could not change audio routing - no audio manager");
            return -1;
        }

        if (!mEnableAudioRouteManager) {// 定制开关
            DoLog("SetPlayoutSpeaker mEnableAudioRouteManager=false HME_A_routeManager Closed");
            return 0;
        }

        // The request is stored before the route checks, so it is kept even when no switch is
        // needed.
        _loudspeakerOn = loudspeakerOn;
        AudioLogUtils.i(logTag, "SetPlayoutSpeaker _loudspeakerOn:" + _loudspeakerOn);
        // Check if change is necessary. Bail out if it isn't.
        int nowRoute = GetJavaRouteStatus();
        // Route 1 is the speaker, so a speaker request when the speaker is already active does
        // nothing.
        if ((nowRoute == 1) && loudspeakerOn)  //喇叭且本来喇叭
        {
            AudioLogUtils.i(logTag, "SetPlayoutSpeaker already loudSpeaker now !");
            return 0;
        }
        // Routes 3 (earpiece) and 4 (wired headset) already keep the speaker off, so a request to
        // turn it off does nothing.
        if ((nowRoute == 3 || nowRoute == 4) && (loudspeakerOn == false)) // 本来是听筒并且还是听筒
        {
            AudioLogUtils.i(logTag, "SetPlayoutSpeaker already earPiece or headset now !");
            return 0;
        }
        // With SCO in use, SCO is stopped and mBluetoothToSpeaker set; the SCO-disconnected branch
        // of the receiver then turns the speaker on and sends the route update.
        if (_BlueToothInuseStatus && _startSco)  //如果蓝牙连接，则停止蓝牙(设置为外放)
        {
            mBluetoothToSpeaker = true;
            enableBluetooth(0);
            return 0;
        }
        // Set audio mode if audio session is active
        if (_isPlaying && _isRecording && !checkDeviceModeInCommunication())
        {
            // Communication mode is set only during a full two-way session, before the speaker is
            // switched.
            _audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
        _audioManager.setSpeakerphoneOn(loudspeakerOn);
        // Type_SetSpeakerOn makes updateRouteStatusNow send the new route whether or not it
        // changed.
        updateRouteStatusNow(Type_SetSpeakerOn);
        return 0;
    }

    /**
     * Maps level 0..255 onto the voice-call stream's index range, always on the voice-call stream.
     * Example: maximum 7 and level 128 give 128*7/255 = 3. Returns -1 for an out-of-range level, a
     * zero maximum or no audio manager.
     */
    public final int SetPlayoutVolume(int level)
    {

        DoLogErr("enter SetPlayoutVolume" + level);
        if ((level > maxLevel) || (level < 0))
        {
            return -1;
        }
        int retVal = -1;
        getAudioManager();
        if (_audioManager != null)
        {
            // set volume level
            int maxVol = _audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
            DoLogErr("leve getStreamMaxVolume" + maxVol);
            // A zero maximum is rejected here, although the mapping below would not divide by it;
            // GetPlayoutVolume does divide by its maximum.
            if (maxVol == 0)
            {
                return -1;
            }

            int iDestLevelStream = level * maxVol / maxLevel;
            _audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, iDestLevelStream, 0);
            DoLogErr("iDestLevelStream" + iDestLevelStream);
            retVal = 0;
        }
        DoLogErr("leave SetPlayoutVolume" + retVal);
        return retVal;
    }

    /**
     * Reads the music stream in normal mode and the voice-call stream in any other mode, then
     * scales it to 0..255. Example: index 5 of 15 gives 85. Returns -1 without an audio manager or
     * with a zero maximum.
     */
    public final int GetPlayoutVolume()
    {

        getAudioManager();
        if (_audioManager != null)
        {
            int streamType = STREAM_VOICE_CALL;
            int curVolume = 0;
            int audioMode = _audioManager.getMode();
            if (audioMode == MODE_NORMAL)
            {
                streamType = STREAM_MUSIC;
                curVolume = _audioManager.getStreamVolume(streamType);
                AudioLogUtils.i(logTag, "music stream volume:" + curVolume);
            }
            else
            {
                curVolume = _audioManager.getStreamVolume(streamType);
                AudioLogUtils.i(logTag, "voice stream volume:" + curVolume);
            }

            int maxVolume = _audioManager.getStreamMaxVolume(streamType);
            AudioLogUtils.i(logTag, "stream maxVolume:" + maxVolume);
            if (maxVolume == 0)
            {
                return -1;
            }
            curVolume = curVolume * maxLevel / maxVolume;
            return curVolume;
        }
        return -1;
    }

    /**
     * Sets the track's own gain to the maximum. In MODE_IN_CALL, and only if the stored preference
     * "oldring" is positive, it first sets the voice-call stream to max * oldVolume / 50.
     * SetAudioMode passes 40, so a maximum of 5 gives 4. It uses _audioTrack without a null check,
     * so callers must make sure a track exists.
     */
    public final void restoreVolume(int oldVolume)
    {
        getAudioManager();
        if (_audioManager == null)
        {
            DoLogErr("Could not restoreVolume - no audio manager");
            return;
        }

        if (_audioManager.getMode() != MODE_IN_CALL)
        {
            float stereoLeftVol = AudioTrack.getMaxVolume();//1.0
            float stereoRightVol = AudioTrack.getMaxVolume();
            _audioTrack.setStereoVolume(stereoLeftVol, stereoRightVol);
        }
        else
        {
            if(_context!=null){
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(_context);
                int volumeS = sharedPreferences.getInt("oldring", 0);
                if (volumeS > 0)
                {
                    int value = _audioManager.getStreamMaxVolume(STREAM_VOICE_CALL) * oldVolume / 50;
                    _audioManager.setStreamVolume(STREAM_VOICE_CALL, value, 0);
                }
            }

            float stereoLeftVol = AudioTrack.getMaxVolume();
            float stereoRightVol = AudioTrack.getMaxVolume();
            _audioTrack.setStereoVolume(stereoLeftVol, stereoRightVol);
        }

    }

    /**
     * mediaType and mAudioPlayChannelUse are read when records and tracks are created, so this
     * must come before InitRecording and InitPlayback to take effect.
     */
    public final void SetMediaType(int type, int audioChannle)
    {
        mediaType = type;
        mAudioPlayChannelUse = audioChannle;
        AudioLogUtils.i(logTag, "SetMediaType mediaType:" + mediaType + ", audioPlayChannels:" + mAudioPlayChannelUse);
    }

    /**
     * Switches to communication mode when a session starts and back to normal when it ends, unless
     * mode handling was taken over through setAudioSTBMode. It then resets the volume if a track
     * exists. Does nothing without an audio manager or while routing is disabled.
     */
    public final void SetAudioMode(boolean startCall)
    {
        getAudioManager();
        if (_audioManager == null)
        {
            DoLogErr("Could not set audio mode - no audio manager");
            return;
        }

        AudioLogUtils.i(logTag, "SetAudioMode startCall:" + startCall + ", mEnableAudioRouteManager:" + mEnableAudioRouteManager);
        if (!mEnableAudioRouteManager) {// 定制开关
            return;
        }
        if (!checkDeviceModeInCommunication())
        {
            if (startCall)
            {
                _audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }
            else
            {
                _audioManager.setMode(AudioManager.MODE_NORMAL);
            }
        }
        // The null check guards restoreVolume, which uses _audioTrack directly.
        if (_audioTrack != null)
        {
            restoreVolume(40);
        }
        DoLogErr("other device set mode and volume ");
    }

    /**
     * Passes the device manufacturer, device, API level, model and hardware strings to the native
     * side through setVision.
     */
    public final void checkVision()
    {
        setVision(Build.MANUFACTURER, Build.DEVICE, Build.VERSION.SDK_INT, Build.MODEL, Build.HARDWARE);
    }

    /**
     * Closes SCO, blocks the calling thread for 500 ms, then sets normal-mode routing with
     * setRouting; BlueToothThread calls it when no playback is active.
     */
    public void setBluetoothA2dpOn()
    {
        try {
            _audioManager.stopBluetoothSco();//关闭SCO
            _audioManager.setBluetoothScoOn(false);
            AudioLogUtils.i(logTag, "take off SCO!!");

            Thread.sleep(500);
            _audioManager.setRouting(AudioManager.MODE_NORMAL, 0x10, 4);//开启音频a2dp
        } catch (InterruptedException e) {
            DoLog(e.getMessage());
        }
        AudioLogUtils.i(logTag, "SET IN a2dp!!!");
    }

    /**
     * Runs after a Bluetooth headset connects. It waits 2 s, turns the speaker off, then starts
     * SCO in communication mode during playback, or moves audio to A2DP otherwise.
     */
    public class BlueToothThread extends Thread
    {
        public void run()
        {
            try
            {
                Thread.sleep(2000);
            }
            catch (InterruptedException e)
            {
                DoLog(e.getMessage());
            }
            AudioLogUtils.i(logTag, "BlueToothThread");
            _audioManager.setSpeakerphoneOn(false);
            // _isPlaying is read again after the delay, so a call that ended during the wait gets
            // the A2DP branch.
            if (_isPlaying)
            {
                _audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                enableBluetooth(1);
                AudioLogUtils.i(logTag, "incall set mode com");
            }
            else
            {
                setBluetoothA2dpOn();
            }
        }
    }

    /**
     * Reports only the flag set by setAudioSTBMode, not the actual mode; true makes SetAudioMode,
     * SetPlayoutSpeaker and the receiver skip their setMode calls.
     */
    public final boolean checkDeviceModeInCommunication() {
        if(mStbOtherFlag) {
            return true;
        }
        return false;
    }

    /**
     * Mode 1 turns the flag on; any other value turns it off.
     */
    public void setAudioSTBMode(int mode) {
        if (mode == 1) {
            mStbOtherFlag = true;
        }else{
            mStbOtherFlag = false;
        }
    }

    /**
     * Writer thread for the low-latency track. Each pass calls getPlayData, makes a blocking write
     * of one block from _playBuffer, adjusts the track buffer size, and rewinds. It ends when
     * aliveFlag is cleared and then reports TYPE_NOTIFY_STATE_END_PLAY.
     */
    public class AudioTrackHmeThread extends Thread
    {
        /**
         * Volatile so that stopThread, called from another thread, is seen by the loop.
         */
        public volatile boolean aliveFlag = true;
        /**
         * Underrun count at the last adjustment, used to spot new underruns.
         */
        public int prevUnderrunCount = 0;
        public int playCount = 0;
        /**
         * Number of consecutive passes with new underruns; after more than 3 the thread reports
         * instead of growing the buffer.
         */
        public int continueUnderrunCount = 0;
        /**
         * Passes left before the next attempt to shrink the buffer.
         */
        public int ticksUntilNextDecrease;

        public AudioTrackHmeThread(String name) {
            super(name);
        }

        public void run()
        {
            // Set thread priority to max.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
            // A track that is not playing is reported but the loop still runs.
            if (!(_audioTrack.getPlayState() == _audioTrack.PLAYSTATE_PLAYING))
            {
                AudioLogUtils.i(logTag, "audioTrack state not match" + _audioTrack.getPlayState());
                notifyPlayStateInfo(TYPE_NOTIFY_STATE_NOT_PLAYING, 0);
            }

            prevUnderrunCount = 0;
            ticksUntilNextDecrease = 1;
            // keepLoweringBufferSize belongs to the outer object, so it is set back to true each
            // time a new thread runs.
            keepLoweringBufferSize = true;

            // The block size is half the buffer for mono or voice and the whole buffer for stereo
            // music: 960 or 1920 bytes with the default 1920-byte buffer.
            int sizeInBytes = _playBuffer.capacity();
            if ((mediaType == MediaType_Voice_Communication) || (mAudioPlayChannelUse == mAudioPlayChannel_Mono))
            {
                sizeInBytes = sizeInBytes/2;
            }
            // Sets position 0 and the limit to capacity; the write consumes from the position, and
            // the rewind at the end of each pass sets it back to 0.
            _playBuffer.clear();

            AudioLogUtils.i(logTag, "audioTrack start run sizeInBytes " + sizeInBytes);
            while (aliveFlag)
            {
                try
                {
                // Called before each write; the block written afterwards comes from _playBuffer.
                getPlayData();
                if (sizeInBytes > _playBuffer.remaining())
                {
                    AudioLogUtils.i(logTag,"audioTrack sizeInBytes " + sizeInBytes  + "byteBuffer "+_playBuffer.remaining());
                }

                playCount++;
                long tBegin = SystemClock.elapsedRealtime();
                // WRITE_BLOCKING waits until the whole block has been queued, so this call paces
                // the loop to the playback rate; a write taking over PLAY_ELAPSED_LOG_THRESHOLD ms
                // is logged.
                int bytesWritten = _audioTrack.write(_playBuffer, sizeInBytes, AudioTrack.WRITE_BLOCKING);
                long tSpend = SystemClock.elapsedRealtime() - tBegin;
                if (tSpend > PLAY_ELAPSED_LOG_THRESHOLD)
                {
                    AudioLogUtils.e(logTag, "AudioTrack.write use too much time. elapsed=" +tSpend);
                }

                // A negative result is an error code, which is passed to native as
                // TYPE_NOTIFY_STATE_PLAY_ERR; a short positive count is only logged.
                if (bytesWritten != sizeInBytes)
                {
                    AudioLogUtils.i(logTag,"AudioTrack.write played invalid number of bytes: " + bytesWritten);
                    // If a write() returns a negative value, an error has occurred.
                    if (bytesWritten < 0)
                    {
                        AudioLogUtils.i(logTag,"audioTrack sizeInBytes " + sizeInBytes  + "byteBuffer "+ bytesWritten);
                        notifyPlayStateInfo(TYPE_NOTIFY_STATE_PLAY_ERR,bytesWritten);
                    }
                }
                // No adjustment once a stop has been requested, so the buffer is not resized while
                // shutting down.
                if (useLowLatency && aliveFlag)
                {
                    AdjustBuffSize();
                }
                // Exceptions in one pass are logged and the loop goes on to the next pass.
                _playBuffer.rewind();
                }
                catch (Exception e)
                {
                    AudioLogUtils.i(logTag,"while: audioTrack failed. sizeInBytes = " + sizeInBytes + ", e: " + e.getMessage());
                }
            }
            notifyPlayStateInfo(TYPE_NOTIFY_STATE_END_PLAY,0);
        }

        public void stopThread()
        {
            AudioLogUtils.i(logTag, "stopThread");
            aliveFlag = false;
        }

        /**
         * Called after each write. New underruns grow the buffer by rate/100 frames and turn off
         * shrinking. Without underruns the buffer shrinks by rate/50 frames per pass down to
         * rate/50. Each resize is sent to native. It runs only when useLowLatency is set, which
         * requires API 26+, so the newer branch of each API check below is the one taken.
         */
        public final void AdjustBuffSize()
        {
            int minBufSize;
            int underrunCount = 0;

            // Get underrun count if possible, this is only available on API 24+.
            int apiLevel = Build.VERSION.SDK_INT;
            if (apiLevel >= Build.VERSION_CODES.N)
            {
                // getUnderrunCount is cumulative for the track's lifetime, so only a rise above
                // prevUnderrunCount counts as a new underrun.
                underrunCount = _audioTrack.getUnderrunCount();
            }
            // Check if we have pending underruns that the auto buffer level
            // upsizing should take care of
            if (underrunCount > prevUnderrunCount)
            {
                continueUnderrunCount++;
                // Get the size (in frames) of the AudioTrack buffer. Supported only on API 23+.

                if (apiLevel >= Build.VERSION_CODES.M)
                {
                    minBufSize = _audioTrack.getBufferSizeInFrames();
                }
                else
                {
                    minBufSize = 0;
                }

                // Past 3 consecutive underrun passes it reports and returns without updating
                // prevUnderrunCount, so each following pass sees the same rise and reports again.
                if (continueUnderrunCount > 3)
                {
                    notifyPlayStateInfo(TYPE_NOTIFY_STATE_UNDER_COUNT_OVER, continueUnderrunCount);
                    return;
                }
                {
                    // Grow the buffer by 10 ms worth of frames
                    int newBufSize = (minBufSize + (_audioTrack.getPlaybackRate()) / 100);
                    // Example: at 48000 Hz a 960-frame buffer grows by 480 to 1440.
                    AudioLogUtils.i(logTag, "Underrun detected! Increasing AudioTrack buffer size from " + minBufSize + " to " + newBufSize + " underrunCount " + underrunCount + " prevUnderrunCount" + prevUnderrunCount);
                    if (apiLevel >= Build.VERSION_CODES.N)
                    {
                        _audioTrack.setBufferSizeInFrames(newBufSize);
                    }
                    // Notify NDK of new AudioTrack buffer size
                    notifyPlayStateInfo(TYPE_NOTIFY_STATE_CHANGE_PLAY_BUF, newBufSize);
                    // After any growth, shrinking stays off for the rest of this thread's run.
                    keepLoweringBufferSize = false;
                }
                prevUnderrunCount = underrunCount;
                // A growth restarts the shrink countdown.
                ticksUntilNextDecrease = ADJUST_BUF_SIZE_TICK_UNTIL;
            }
            else
            {
                // A pass with no new underruns ends the consecutive streak.
                continueUnderrunCount = 0;
                if (!keepLoweringBufferSize)
                {
                    return;
                }
                // ADJUST_BUF_SIZE_TICK_UNTIL is 1, so the countdown reaches 0 at once and a shrink
                // is tried on every quiet pass.
                if (--ticksUntilNextDecrease > 0)
                {
                    return;
                }

                ticksUntilNextDecrease = ADJUST_BUF_SIZE_TICK_UNTIL;

                // The floor is 20 ms of frames, for example 960 at 48000 Hz.
                int desiredBufSize = _audioTrack.getPlaybackRate() / 50;

                if (apiLevel >= Build.VERSION_CODES.M)
                {
                    minBufSize = _audioTrack.getBufferSizeInFrames();
                }
                else
                {
                    minBufSize = 0;
                }

                // Shrinks by the floor and stops at it. Example at 48000 Hz: 2880 becomes 1920,
                // then 960; at 960, max(960, 0) equals the current size and the method returns.
                int newBufSize = Math.max(desiredBufSize, minBufSize - desiredBufSize);
                if (newBufSize == minBufSize)
                {
                    return;
                }

                AudioLogUtils.i(logTag, "Lowering AudioTrack buffer size from " + minBufSize + " to " + newBufSize);
                if (apiLevel>= Build.VERSION_CODES.N)
                {
                    _audioTrack.setBufferSizeInFrames(newBufSize);
                }
                notifyPlayStateInfo(TYPE_NOTIFY_STATE_CHANGE_PLAY_BUF, newBufSize);
                AudioLogUtils.i(logTag, "Lowering AudioTrack buffer. end");
            }
        }
    }

    /**
     * Reads the device's native output sample rate once and caches it; it stays 0 while the
     * property is missing or there is no audio manager.
     */
    public final int getNativeOutputSampleRate()
    {
        if (sampleRate_LowLatency == 0)
        {
            getAudioManager();
            if (_audioManager != null)
            {
                String sampleRate = _audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
                if (sampleRate != null)
                {
                    sampleRate_LowLatency = Integer.parseInt(sampleRate);
                }
            }
        }
        DoLog("===>sampleRate_LowLatency :" + sampleRate_LowLatency);
        return sampleRate_LowLatency;
    }

    public final int CheckLowLatency()
    {
       return 0;
    }

    public final boolean isAudioLowLatencySupported()
    {
        return mAudioLowLatencySupported;
    }
    /**
     * Lazily filled caches for the output rate and burst size; 0 means not read yet.
     */
    public int sampleRate_LowLatency = 0;
    public int framesPerBuffer_LowLatency = 0;

    /**
     * Reads the native output frames per buffer once and caches it; it returns 0 while the
     * property is missing or there is no audio manager.
     */
    public final int getAudioLowLatencyOutputFrameSize()
    {
        if (framesPerBuffer_LowLatency == 0)
        {
            getAudioManager();
            if (_audioManager != null)
            {
                String framesPerBuffer = _audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
                if (framesPerBuffer != null)
                {
                    framesPerBuffer_LowLatency = Integer.parseInt(framesPerBuffer);
                }
            }
        }
        DoLog("===>framesPerBuffer_LowLatency :" + framesPerBuffer_LowLatency);
        return framesPerBuffer_LowLatency;
    }


    /**
     * Set through setAudioSTBMode and read by checkDeviceModeInCommunication.
     */
    public boolean mStbOtherFlag = false;
    /**
     * Allows AdjustBuffSize to shrink the buffer; the first growth clears it, and each new writer
     * thread sets it back to true.
     */
    public boolean keepLoweringBufferSize = true;
    /**
     * Current low-latency writer thread, started by StartPlayback and nulled by StopPlayback.
     */
    public AudioTrackHmeThread audioThread = null;

    /**
     * Quiet passes between shrink attempts.
     */
    public static final int ADJUST_BUF_SIZE_TICK_UNTIL = 1;
    /**
     * Milliseconds above which a single blocking write is logged as slow.
     */
    public static final int PLAY_ELAPSED_LOG_THRESHOLD = 100;

    /**
     * Maps the ABI string to a code: 1 for armeabi-v7a, 0 for other armeabi variants, 2 for any
     * other ABI such as arm64-v8a or x86. The v7a check comes first because "armeabi-v7a" also
     * contains "armeabi".
     */
    public final int getCpuAbi()
    {
        String cpuAbi = Build.CPU_ABI;
        int nCpu = 1;
        if (cpuAbi.contains("armeabi-v7a"))
        {
            nCpu = 1;
        }
        else if (cpuAbi.contains("armeabi-v6a") || cpuAbi.contains("armeabi"))
        {
            nCpu = 0;
        }
        else
        {
            nCpu = 2;
        }
        // Side effect: marks the Java side initialized, which enables enableBluetooth, focus
        // handling and receiver notifications, so native must call this before relying on routing.
        _JavaInitialized = true;
        return nCpu;
    }

    public final int getApiLevel()
    {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Counts entries named cpu plus one digit in the sysfs CPU directory, so at most ten entries
     * can match; it returns 1 when listing fails or throws.
     */
    public final int GetCpuNumCores()
    {
        try
        {
            class CpuFilter implements FileFilter
            {
                public boolean accept(File pathname)
                {
                    // Check if filename is "cpu", followed by a single digit number
                    if (Pattern.matches("cpu[0-9]", pathname.getName()))
                    {
                        return true;
                    }
                    return false;
                }
            }

            // Get directory containing CPU info
            File dir = new File(fileName);
            // Filter to only list the devices we care about
            File[] files = dir.listFiles(new CpuFilter());
            // listFiles returns null when the directory cannot be read, which falls through to the
            // default of 1.
            if (files != null)
            {
                DoLog("CPU Count: " + files.length);
                return files.length;
            }
        }
        catch (Exception e)
        {
            // Print exception
            DoLogErr("CPU Count: Failed.");
            // Default to return 1 core
            return 1;
        }
        return 1;
    }

    /**
     * Sends direct-mode=1 for flag 1 and direct-mode=0 for any other value, only while routing is
     * enabled and an audio manager exists.
     */
    public void setAudioDirectModeOn(int audioDirectModeFlag)
    {
        getAudioManager();
        if (_audioManager == null)
        {
            return;
        }

        AudioLogUtils.i(logTag, "setAudioDirectModeOn mode:" + audioDirectModeFlag + ", mEnableAudioRouteManager:" + mEnableAudioRouteManager);
        if (!mEnableAudioRouteManager) {// 定制开关
            return;
        }

        if ((audioDirectModeFlag == 1))
        {
            _audioManager.setParameters("direct-mode=1");
        }
        else
        {
            _audioManager.setParameters("direct-mode=0");
        }
    }

    /**
     * Parses the STB_AUDIO_HDMI parameter as "index;device": the device goes to setSTBDev and the
     * index is returned. Example: "2;5" calls setSTBDev(5) and returns 2. A string without ';' or
     * with a part that does not parse returns -1, and having no audio manager returns 1.
     */
    public int getHDMIcard()
    {
        getAudioManager();
        if (_audioManager == null)
        {
            return 1;
        }

        int index = 1;// default is pa;
        String hdmi_card = _audioManager.getParameters("STB_AUDIO_HDMI");
        DoLog("===>getParameters :" + hdmi_card);
        if (hdmi_card.contains(";"))
        {
            String[] array = hdmi_card.split(";");
            try
            {
                index = Integer.parseInt(array[0]);
                // A second part that does not parse returns -1 even though the index was already
                // parsed, and setSTBDev is not called.
                setSTBDev((Integer.parseInt(array[1])));

            }
            catch(Exception e)
            {
                DoLogErr("===>HDMIcard IS error in parseInt!!!!!!!!!!!! ");
                return -1;
            }
        }
        else
        {
            DoLogErr("===>HDMIcard IS error; not contain ;!!!!!!!!!!!! ");
            return -1;
        }

        return index;
    }


    /**
     * Builds the USB input parameter from the index, with the sentinel 100 mapped to -1. Example:
     * 3 gives "audio.usb.input.setting=3".
     */
    public void setInputDev(int iIndex)
    {
        String strIndex = "";
        if (iIndex == _ResetCardID)
        {
            strIndex = "audio.usb.input.setting=" + "-1";
        }
        else
        {
            strIndex = "audio.usb.input.setting=" + iIndex;
        }
        DoLog("===>setInputDev :" + strIndex);
        _audioManager.setParameters(strIndex);
    }

    /**
     * Turns routing management on or off; every routing method reads this switch at call time.
     */
    public final void SetEnableAudioRouteManager(boolean _switch) {
        DoLog("SetEnableAudioRouteManager=" + _switch);
        mEnableAudioRouteManager = _switch;
    }

    public final int SetBlueToothStatus(boolean _switch) {
        return 0;
    }

    /**
     * Returns 1 when the headset profile reports connected and 0 otherwise; it also refreshes
     * _BlueToothConnectStatus.
     */
    public final int GetBlueToothConnectStatus() {
        if (isBluetoothConnected()) {
            return 1;
        }
        return 0;
    }

    /**
     * Applies the given priority to the calling thread; returns -1 if the call throws and 0
     * otherwise.
     */
    public final int setThreadPriority(int level)
    {
        int iRet = 0;
        try
        {
            android.os.Process.setThreadPriority(level);
        }
        catch (Exception e)
        {
            DoLog("Set thread priority failed: " + e.getMessage());
            iRet = -1;
        }
        DoLogErr("Set thread priority success");
        return iRet;
    }

    /**
     * Returns the current route code, checked in order: speaker 1, Bluetooth 2, wired headset 4,
     * earpiece 3; -1 without an audio manager. An active speaker wins even with a headset or SCO
     * present.
     */
    public final int GetJavaRouteStatus()
    {
        getAudioManager();
        if (_audioManager == null)
        {
            return -1;
        }

        int tempRouteStatus = 0;
        boolean isHeadsetOn = _audioManager.isWiredHeadsetOn();
        boolean isBluetoothScoOn = false;
        // An exception from isBluetoothScoOn is logged and treated as SCO off.
        try
        {
            isBluetoothScoOn = _audioManager.isBluetoothScoOn();
        }
        catch(Exception e)
        {
            DoLog(e.getMessage());
        }

        boolean isSpeakerOn = _audioManager.isSpeakerphoneOn();

        // Route 2 needs both the system SCO flag and _BlueToothInuseStatus from the SCO broadcast,
        // so SCO that is requested but not yet connected still reads as earpiece or headset.
        if (isSpeakerOn)  //speaker on
        {
            tempRouteStatus = 1;
        }
        else if (isBluetoothScoOn && _BlueToothInuseStatus) //bluetooth on
        {
            tempRouteStatus = 2;
        }
        else if (isHeadsetOn)  //headset on
        {
            tempRouteStatus = 4;
        }
        else  //earPiece on
        {
            tempRouteStatus = 3;
        }
        return tempRouteStatus;
    }

    /**
     * Unregisters only if this object registered the receiver and still has a context, so a second
     * call does nothing.
     */
    public void unRegBroadcastReceiver() {
        AudioLogUtils.i(logTag,"unRegBroadcastReceiver _regBroadcastReceiver=" + _regBroadcastReceiver);
        if (_context != null && _regBroadcastReceiver) {
            _context.unregisterReceiver(broadcastReceiver);
            _regBroadcastReceiver = false;
        }
    }

    /**
     * Only stores the value in the static _defaultRoute.
     */
    public final void SetJavaDefaultRoute(int defaultRoute) {
        AudioLogUtils.i(logTag,"SetJavaDefaultRoute defaultRoute=" + defaultRoute);
        _defaultRoute = defaultRoute;
    }


    /**
     * Registers the inner receiver for SCO state, headset plug, headset-profile connection,
     * active-device, adapter state and volume broadcasts, once per registration flag and only with
     * a context.
     */
    public void regBroadcastReceiver() {
        AudioLogUtils.i(logTag,"begin regBroadcastReceiver _regBroadcastReceiver=" + _regBroadcastReceiver);

        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SCO_AUDIO_STATE_CHANGED);
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(Action_Active_Device_Changed);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(Volume_Changed_Action);

        if (_context != null && !_regBroadcastReceiver) {
            _context.registerReceiver(broadcastReceiver, filter);
            _regBroadcastReceiver = true;
        }
    }

    public static void setContext(Context context)
    {
    }

    /**
     * Returns 3 when both a wired headset and a Bluetooth headset are connected, 1 for wired only,
     * 2 for Bluetooth only, 0 for neither, and -1 without an audio manager.
     */
    public final int GetConnectDevType() {
         int iDevState = 0;
             getAudioManager();
        if (_audioManager == null) {
            return -1;
        }
        boolean bHeadsetOn = _audioManager.isWiredHeadsetOn();
        boolean bHeadsetBlueToothOn = isBluetoothConnected();
        if (bHeadsetOn && bHeadsetBlueToothOn)  // 3 blueTooth/headset is on
        {
            iDevState = 3;
        }
        else if (bHeadsetOn)    // 1 headset is on
        {
            iDevState = 1;
        }
        else if (bHeadsetBlueToothOn) // 2 blueTooth is on
        {
            iDevState = 2;
        }
        else                  // 0 speaker & earpiece
        {
            iDevState = 0;
        }
        return iDevState;
    }

//**********************************************************************************
//------------------HME AD-----------------------
//**********************************************************************************

    public final void getAudioManager()
    {
        // Fetched once from the context and then reused; without a context it stays null and is
        // tried again on the next call.
        if (_audioManager == null)
        {
            if (_context != null)
            {
                _audioManager = (AudioManager) _context.getSystemService(Context.AUDIO_SERVICE);
            }
        }
    }

    /**
     * The outer receiver ignores broadcasts; regBroadcastReceiver registers the inner
     * broadcastReceiver instead.
     */
    @Override
    public void onReceive(Context context, Intent intent) {}

    /**
     * Turns an internal event kind into notifyRoute calls and refreshes the cached
     * _RouteStatusNow. Some kinds report only when the route differs from the cached one, others
     * report it unconditionally. The 500 ms sleeps block the calling thread, which for broadcasts
     * is the thread that delivers them.
     */
    public final void updateRouteStatusNow(int type)
    {
        int RouteStatusNow;
        if (type == Type_HeadSetPlugOut)
        {
            // A plug-out counts only after a plug-in was seen; the plug-out notice goes first,
            // then a route change if the route moved, and then notifyFlag is cleared.
            if (notifyFlag == 1)
            {
                NotifyType = _HeadSetPlugOut;
                int iLeftTime = 0;
                notifyRoute(NotifyType, iLeftTime);
                try
                {
                    // The pause comes before the route is read again, so the route reported
                    // reflects the state after the delay.
                    Thread.sleep(500);
                }
                catch (InterruptedException e)
                {
                    DoLog(e.getMessage());
                }
                RouteStatusNow = GetJavaRouteStatus();
                if (RouteStatusNow != _RouteStatusNow)
                {
                    NotifyType = _RouteChange;
                    notifyRoute(NotifyType, RouteStatusNow);
                    _RouteStatusNow = RouteStatusNow;
                }
                notifyFlag = 0;
            }
        }
        else if (type == Type_HeadSetPlugIn)
        {
            // A plug-in sends the plug-in notice and, after the pause, the current route even when
            // it equals the cached one.
            NotifyType = _HeadsetPlugIn;
            int iLeftTime = 0;
            notifyRoute(NotifyType, iLeftTime);
            try
            {
                Thread.sleep(500);
            }
            catch (InterruptedException e)
            {
                DoLog(e.getMessage());
            }
            //当耳机插入的时候不管如何都要走，无论之前是什么路由
            RouteStatusNow = GetJavaRouteStatus();
            _RouteStatusNow = RouteStatusNow;
            NotifyType = _RouteChange;
            notifyRoute(NotifyType, RouteStatusNow);
        }
        else if (type == Type_BlueToothDisconnect)
        {
            // Sends the disconnect notice, then a route change only if the route differs from the
            // cached one.
            NotifyType = _BlueToothDisconnect;
            int iLeftTime = 0;
            notifyRoute(NotifyType, iLeftTime);
            RouteStatusNow = GetJavaRouteStatus();
            if (_RouteStatusNow != RouteStatusNow)
            {
                NotifyType = _RouteChange;
                notifyRoute(NotifyType, RouteStatusNow);
            }
            _RouteStatusNow = RouteStatusNow;
        }
        else if (type == Type_BlueToothConnect)
        {
            // A connection sends only the connect notice; the route change follows when the SCO
            // broadcast reports it in use.
            NotifyType = _BlueToothConnect;
            int iLeftTime = 0;
            notifyRoute(NotifyType, iLeftTime);
        }
        else if (type == Type_SetSpeakerOn)
        {
            // A speaker switch reports the current route unconditionally.
            RouteStatusNow = GetJavaRouteStatus();
            _RouteStatusNow = RouteStatusNow;
            NotifyType = _RouteChange;
            notifyRoute(NotifyType, RouteStatusNow);
        }
        else if (type == Type_BlueToothInUse)
        {
            // The Bluetooth in-use, enable and unuse kinds all report a route change only when the
            // route moved, and then update the cache.
            RouteStatusNow = GetJavaRouteStatus();
            if (_RouteStatusNow != RouteStatusNow)
            {
                NotifyType = _RouteChange;
                notifyRoute(NotifyType, RouteStatusNow);
            }
            _RouteStatusNow = RouteStatusNow;
        }
        else if (type == Type_BlueToothEnable)
        {
            RouteStatusNow = GetJavaRouteStatus();
            if (_RouteStatusNow != RouteStatusNow)
            {
                NotifyType = _RouteChange;
                notifyRoute(NotifyType, RouteStatusNow);
            }
            _RouteStatusNow = RouteStatusNow;
        }
        else if (type == Type_BlueToothUnUse)
        {
            RouteStatusNow = GetJavaRouteStatus();
            if (_RouteStatusNow != RouteStatusNow)
            {
                NotifyType = _RouteChange;
                notifyRoute(NotifyType, RouteStatusNow);
            }
            _RouteStatusNow = RouteStatusNow;
        }
    }

    /**
     * Chooses the native callback target: 0 selects the Rtc implementation and any other value the
     * Meeting one.
     */
    public static int jniType = 0;

    public static int getJniType() {
        return jniType;
    }
    public static void setJniType(int type){
        jniType = type;
    }
    /**
     * One lazily created instance per kind in slots 0 and 1; changing jniType later switches
     * targets, and each instance stays in its slot.
     */
    public static JniAudioDeviceImpl[] arrImpl = new JniAudioDeviceImpl[2];

    /**
     * Creates the selected implementation on first use; without synchronization, two threads
     * calling this at the same moment could each create one.
     */
    public static JniAudioDeviceImpl getAudioJniImpl(){
        if(jniType == 0){
            if(arrImpl[0] ==null){
                arrImpl[0] = new JniAudioDeviceRtcImpl();
            }
            return arrImpl[0];
        }else {
            if(arrImpl[1] ==null){
                arrImpl[1] = new JniAudioDeviceMeetingImpl();
            }
            return arrImpl[1];
        }
    }

    /**
     * Thin forwards to the implementation that jniType currently selects.
     */
    public void setVision(String mf,String cp,int api,String md,String magicNum){
        getAudioJniImpl().setVision(mf,cp,api,md,magicNum);
    }
    public void notifyRoute(int notifyType,int param){
        getAudioJniImpl().notifyRoute(notifyType,param);
    }
    public void setDirectPlayBufferAddress(ByteBuffer buffer) {
        getAudioJniImpl().setDirectPlayBufferAddress(buffer);
    }
    /**
     * AudioTrackHmeThread calls this before each write of _playBuffer.
     */
    public void getPlayData() {
        getAudioJniImpl().getPlayData();
    }

    public void notifyPlayStateInfo(int type,int reservedTime) {
        getAudioJniImpl().notifyPlayStateInfo(type,reservedTime);
    }

    public void setSTBDev(int dev){
        getAudioJniImpl().setSTBDev(dev);
    }

    /**
     * Debug-level and error-level logging under the shared logTag.
     */
    public final void DoLog(String msg)
    {
        AudioLogUtils.d(logTag, msg);
    }

    public final void DoLogErr(String msg)
    {
        AudioLogUtils.e(logTag, msg);
    }
}

/*
 * Drives a Camera2 session that produces several encoded streams once setEncodeParams has supplied
 * stream resolutions, with each stream read through its own image reader. It sets each stream's
 * resolution, frame rate, bitrate, encode type and key-frame requests by writing tags into the
 * shared mPreviewBuilder and resending it as the repeating request. buildCaptureRequest turns the
 * recorded resolutions into streamConfigs plus reader arrays indexed by stream id, and
 * buildOutputSurfaces hands the reader surfaces to the session. Add and remove calls that arrive
 * while no session exists are queued in two waiting lists and replayed by setTags after
 * reConfigCaptureSession, or by reCapture after a camera reopen. Stream state changes run under
 * mCaptureSessionLock, preview surface swaps run under the object monitor, and enter and leave
 * counters let surface teardown wait for a pending reconfiguration.
 */
package com.huawei.media.video.capture.encoded;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.huawei.media.mcuvideo.JNIBridge;
import com.huawei.media.mcuvideo.LogUtils;
import com.huawei.media.mcuvideo.ViERenderer;
import com.huawei.media.video.capture.Camera2VideoCaptureImpl;
import com.huawei.media.mcuvideo.capture.StreamResolution;
import com.huawei.media.video.render.ViECustomSurfaceView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HWMCamera2VideoCaptureImpl extends Camera2VideoCaptureImpl {

    /**
     * Buffer depth passed to every Camera2EncodedImageReader built in
     * createMultiImageReadersByStreamConfig.
     */
    public static final int IMAGEREADER_MAX_IMAGES = 2;

    /**
     * With this capability type, a format change in setEncodeParams flags streams in
     * mEncodeTypeChange, and setEncodeType sends the DYNAMIC_FORMAT tag.
     */
    public static final int CAPTURE_CAPABILITY_S2 = 0;

    /**
     * With this capability type, setEncodeType returns before sending anything and configs get
     * svcMode 0 instead of 3. Add and remove always take the multi-stream tag path, and
     * setEncodeParams also resends the first stream's size.
     */
    public static final int CAPTURE_CAPABILITY_B2 = 1;

    /**
     * Fixed buffer width given to the preview holder on the main looper in
     * addPreviewSurfaceCallback; the next constant is the height.
     */
    public static final int PREVIEW_SURFACE_WIDTH = 1920;

    public static final int PREVIEW_SURFACE_HEIGHT = 1080;

    public static final int SVC_MODE = 1;

    /**
     * Reader surfaces indexed by stream id, parallel to camera2EncodedImageReaders. Both arrays
     * are replaced together on each createMultiImageReadersByStreamConfig call, with one slot per
     * entry of streamConfigs.
     */
    public ImageReader[] imageReaders;

    public Camera2EncodedImageReader[] camera2EncodedImageReaders;

    public ViECustomSurfaceView mPreviewSurfaceView;

    /**
     * SurfaceListener ignores callbacks whose holder is not this one, and stopPreview uses its
     * surface.
     */
    public SurfaceHolder mPreviewSurfaceHolder;

    public SurfaceListener mPreviewSurfaceListener;

    /**
     * Holds CAPTURE_CAPABILITY_S2 or CAPTURE_CAPABILITY_B2 as passed to setEncodeParams; it picks
     * the tag path and decides whether encode types may change.
     */
    public int mCapabilityType;

    /* 30 is default fps value*/
    public int defaultFps = 30;

    /**
     * Filled from mStreamResolutions by createMultiEncodedStreamConfig, which clears and refills
     * this same list object. Setters find entries by origin size, and an entry's stream id serves
     * as the index into the reader arrays and into this list.
     */
    public final List<StreamConfig> streamConfigs = new ArrayList<>();

    /**
     * Array copied on each setEncodeParams call. createMultiEncodedStreamConfig builds from it, so
     * it must be set before buildCaptureRequest runs.
     */
    public StreamResolution[] mStreamResolutions;

    /**
     * Set to true by the first non-null setEncodeParams call; buildCaptureRequest and
     * buildOutputSurfaces do nothing while it is false.
     */
    public boolean isOutputEncodedStream = false;

    /**
     * Bit mask in which bit n marks stream id n as still needing its encode type resent.
     * setEncodeParams sets bits, setEncodeType clears one, and handleAddStream tests it.
     */
    public int mEncodeTypeChange = 0;

    /**
     * Encode format from setEncodeParams, copied into every StreamConfig that
     * createMultiEncodedStreamConfig creates.
     */
    public int format;

    /**
     * Outcome of the latest reConfigCaptureSession: -1 while waiting, 1 after onConfigured, 0
     * after a failure. It is volatile because the camera callback writes it while the
     * reconfiguring thread polls it.
     */
    public volatile int reCfgFlag = -1;

    /**
     * Passed to JNIBridge.notifyCapFail when a reconfigured session fails to configure.
     */
    public long context = 0;

    /**
     * Wall-clock time of the last stream add or remove; addOrRemoveStreamDelay compares the
     * current time against it.
     */
    public long mLastChangeStreamTime = 0;

    /* enter reconfig times and leave */
    public volatile int mReconfigEnterTimes = 0;

    /**
     * Rises when a reConfigCaptureSession attempt ends through a callback or an exception, while
     * mReconfigEnterTimes rises when one starts. waitReconfigFinish blocks while enter exceeds
     * leave.
     */
    public volatile int mReconfigLeaveTimes = 0;

    /**
     * Read once per instance. When true, or in B2 mode, an add sends the whole sorted set of
     * active stream ids and neither add nor remove gets the 60 ms spacing.
     */
    public final boolean isSupportAddOrRemoveMultiStreamTag =
            ViERenderer.getIsSupportAddOrRemoveMultiStreamTag();

    /**
     * Read once per instance. When true, setEncodeType sends a code for every configured stream
     * instead of only the targeted one.
     */
    public final boolean isSupportSetEncTypeMutipleStreams =
            ViERenderer.getIsSupportSetEncTypeMutipleStreams();

    /* streamId set, will be added or removeed*/
    public HashSet<Integer> mSteamIdSet = new HashSet<>();

    /* streamIds  waiting to be added */
    public List<Integer> waitingAddStreamList = new ArrayList<>();

    /* streamIds  waiting to be removed */
    public List<Integer> waitingRemoveStreamList = new ArrayList<>();

    /**
     * Index of the last 640x360 entry seen by setEncodeParams, 0 if none was ever seen. It picks
     * by position the reader surface in outputSurfaceList that is targeted when no preview surface
     * exists.
     */
    public int defaultSurfaceIndex = 0;

    /**
     * The two support flags logged here were already read by the field initializers before this
     * body runs.
     */
    public HWMCamera2VideoCaptureImpl(long nativeClassInstance) {
        super(nativeClassInstance);
        LogUtils.i("hme_engine_java[cam2]", "isSupportAddOrRemoveMultiStreamTag: " + isSupportAddOrRemoveMultiStreamTag);
        LogUtils.i("hme_engine_java[cam2]", "isSupportSetEncTypeMutipleStreams: " + isSupportSetEncTypeMutipleStreams);
    }

    /**
     * Records stream resolutions and format. On the first call, or in data mode, nothing else
     * happens and buildCaptureRequest uses them later. Later calls rebuild streamConfigs under the
     * session lock and push fps and encode type to started streams. A null array changes nothing.
     */
    @Override
    public void setEncodeParams(StreamResolution[] streamResolutions, int format, int capabilityType, boolean isData) {
        if (streamResolutions == null) {
            LogUtils.i("hme_engine_java[cam2]", "[setEncodeParams] streamResolutions is null.");
            return;
        }
        isOutputEncodedStream = true;
        mIsData = isData;
        LogUtils.i("hme_engine_java[cam2]", "[setEncodeParams] streamResolutions size: " + streamResolutions.length
                + ", format: " + format + ",capabilityType :" + capabilityType + ",isData:" + (isData ? 1 : 0));

        // defaultFps becomes the highest frame rate among the entries, so rates 15, 30 and 25 give
        // 30. If every rate is 0 it falls back to 30 below.
        defaultFps = 0;
        for (int i = 0; i < streamResolutions.length; i++) {
            defaultFps = Math.max(defaultFps, streamResolutions[i].getFrameRate());
            // A later 640x360 entry overrides an earlier one. When no entry matches, the index
            // from a previous call is kept.
            if (streamResolutions[i].width == 640 && streamResolutions[i].height == 360) {
                defaultSurfaceIndex = i;
                LogUtils.i("hme_engine_java[cam2]", "[setEncodeParams] set default surface index: " + i);
            }
        }
        this.format = format;
        this.mCapabilityType = capabilityType;
        if (defaultFps == 0) {
            defaultFps = 30;
        }
        // Existing configs mean a request was already built. Before the first build, or in data
        // mode, the configs are left for buildCaptureRequest to create.
        boolean hasOldStreamConfigs = streamConfigs.size() > 0 && !mIsData;
        int lastFormat = 0;
        if (hasOldStreamConfigs) {
            lastFormat = streamConfigs.get(0).getFormat();
            LogUtils.i("hme_engine_java[cam2]", "lastFormat:" + lastFormat + "newFormate:" + format);
        }
        /* record streamResolution */
        mStreamResolutions = new StreamResolution[streamResolutions.length];
        // Only the array is new; the StreamResolution objects are still shared with the caller.
        System.arraycopy(streamResolutions, 0, mStreamResolutions, 0, streamResolutions.length);
        /* recreate streamConfig and apply the new configs to started streams */
        if (hasOldStreamConfigs) {
            synchronized (mCaptureSessionLock) {
                // Rebuilding keeps the started and first-add flags of entries whose origin size is
                // still listed, so running streams keep running with the new values.
                createMultiEncodedStreamConfig();
                mEncodeTypeChange = 0;
                // On a started S2 capture whose format really changed, every stream's bit is set:
                // ids 0, 1 and 2 give 1 + 2 + 4 = 7. Started streams clear their bit through
                // setEncodeType in the loop below, so only streams not yet started keep it for
                // handleAddStream.
                if (format != lastFormat && mStarted && mCapabilityType == CAPTURE_CAPABILITY_S2) {
                    for (StreamConfig streamConfig : streamConfigs) {
                        mEncodeTypeChange += (1 << streamConfig.getStreamId());
                    }
                }
                /* set new configs */
                for (int i = 0; i < streamResolutions.length; i++) {
                    LogUtils.i("hme_engine_java[cam2]", "streamResolution w: " + streamResolutions[i].getWidth()
                            + ", h: " + streamResolutions[i].getHeight()
                            + ", frameRate:" + streamResolutions[i].getFrameRate()
                            + ", bitRate:" + streamResolutions[i].getBitRate()
                            + ",iFrameInterval:" + streamResolutions[i].getIFrameInterval());
                    // This pairs streamResolutions[i] with the config of the same origin size. Only
                    // streams already started get their new fps and encode type pushed.
                    StreamConfig streamConfigCur = getStreamConfigByResolution(streamResolutions[i].getWidth(),
                            streamResolutions[i].getHeight(), streamConfigs);
                    if (streamConfigCur != null && streamConfigCur.isStarted()) {
                        setFrameRate(streamResolutions[i].getWidth(), streamResolutions[i].getHeight(), streamResolutions[i].getFrameRate());
                        setEncodeType(streamResolutions[i].getWidth(), streamResolutions[i].getHeight(), format);
                        // For B2, only the first entry is also pushed as both origin and capture
                        // size, which resends the resolution tag for all started streams.
                        if (i == 0 && mCapabilityType == CAPTURE_CAPABILITY_B2) {
                            camera2EncodedImageReaders[streamConfigCur.getStreamId()]
                                    .setOriginResolution(streamResolutions[i].getWidth(), streamResolutions[i].getHeight());
                            setResolution(streamResolutions[i].getWidth(), streamResolutions[i].getHeight(),
                                    streamResolutions[i].getWidth(), streamResolutions[i].getHeight());
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores a new capture size on the stream whose origin size matches and on its reader. The tag
     * is sent now only for a started stream with a live session; otherwise the stored size goes
     * out with the next full tag reset.
     */
    @Override
    public void setResolution(int width, int height, int captureWidth, int captureHeight) {
        synchronized (mCaptureSessionLock) {
            LogUtils.i("hme_engine_java[cam2]", "[setResolution] origin: " + width + ", " + height + ".");
            /* find streamConfig */
            StreamConfig streamConfig = getStreamConfigByResolution(width, height, streamConfigs);
            if (streamConfig == null) {
                return;
            }
            /* record resolution to streamConfig*/
            camera2EncodedImageReaders[streamConfig.getStreamId()].setCaptureResolution(captureWidth, captureHeight);
            streamConfig.setCaptureWidth(captureWidth);
            streamConfig.setCaptureHeight(captureHeight);
            /* update streamConfig state */
            streamConfigs.set(streamConfig.getStreamId(), streamConfig);
            if (!streamConfig.isStarted()) {
                return;
            }
            if (mCaptureSession == null) {
                LogUtils.i("hme_engine_java[cam2]", "[setFrameRate] mCaptureSession is null, execute later");
                return;
            }
            /* reset captureRequest */
            resetBypassStreamResolution();
            LogUtils.i("hme_engine_java[cam2]", "[setResolution] New: " + captureWidth + ", " + captureHeight + ".");
        }
    }

    /**
     * Records the stream's fps. For a started stream on a live session, it rebuilds the
     * DYNAMIC_FPS tag from every config, not just this one.
     */
    @Override
    public void setFrameRate(int width, int height, int fps) {
        synchronized (mCaptureSessionLock) {
            LogUtils.i("hme_engine_java[cam2]", "[setFrameRate] resolution: " + width + ", " + height + ".");
            /* find streamConfig */
            StreamConfig streamConfig = getStreamConfigByResolution(width, height, streamConfigs);
            if (streamConfig == null) {
                return;
            }
            /* record fps to streamConfig*/
            streamConfig.setFps(fps);
            if (!streamConfig.isStarted()) {
                return;
            }
            if (mCaptureSession == null) {
                LogUtils.i("hme_engine_java[cam2]", "[setFrameRate] mCaptureSession is null, execute later");
                return;
            }
            /* reset fps tags with all streams fps values*/
            Byte[] frameRateValue = CaptureRequestExKeyUtils.constructFrameRateTags(streamConfigs);
            mPreviewBuilder.set(CaptureRequestExKeyUtils.DYNAMIC_FPS, frameRateValue);
            /* reset captureRequest */
            resetCaptureRequest();
            LogUtils.i("hme_engine_java[cam2]", "[setFrameRate] setFrameRate: " + Arrays.toString(frameRateValue));
        }
    }

    /**
     * Records the bitrate. It is sent only for a started stream on a live session, as a tag naming
     * this single stream.
     */
    @Override
    public void setBitrate(int width, int height, int bitrate) {
        synchronized (mCaptureSessionLock) {
            LogUtils.i("hme_engine_java[cam2]", "[setBitrate] resolution: " + width + ", " + height + ".");
            /* find streamConfig */
            StreamConfig streamConfig = getStreamConfigByResolution(width, height, streamConfigs);
            if (streamConfig == null) {
                return;
            }
            /* record bitrate to streamConfig*/
            streamConfig.setBitrate(bitrate);
            if (!streamConfig.isStarted()) {
                return;
            }
            if (mCaptureSession == null) {
                LogUtils.i("hme_engine_java[cam2]", "[setBitrate] mCaptureSession is null, execute later");
                return;
            }
            /* send tags: {streams_number, streamId, bitrate} */
            int[] bitRateValue = {1, streamConfig.getStreamId(), bitrate * 1000};
            // The layout is {stream count, stream id, bitrate * 1000}, so stream 2 at 1500 gives
            // {1, 2, 1500000}.
            mPreviewBuilder.set(CaptureRequestExKeyUtils.VIDEO_AUTO_ENCODEBITRATE, bitRateValue);
            /* reset captureRequest */
            resetCaptureRequest();
            LogUtils.i("hme_engine_java[cam2]", "[setBitrate] setBitRateValue: " + Arrays.toString(bitRateValue));
        }
    }

    /**
     * Asks for a key frame on the stream with the given origin size, sending at most one request
     * per stream each second.
     */
    @Override
    public void requestIDR(int width, int height) {
        synchronized (mCaptureSessionLock) {
            LogUtils.i("hme_engine_java[cam2]", "[requestIDR] resolution: " + width + ", " + height + ".");
            // The time is taken before the lookup and is compared with the last sent request
            // below.
            long currentReqTime = System.currentTimeMillis();
            /* find streamConfig */
            StreamConfig streamConfig = getStreamConfigByResolution(width, height, streamConfigs);
            if (streamConfig == null) {
                return;
            }
            /* record requestIFrame to streamConfig*/
            streamConfig.setRequestIFrame(true);
            // The pending flag is set before this check. A stream not yet started, or a throttled
            // or session-less request, still carries it into the next resetBypassStreamTags, which
            // sends it and clears it.
            if (!streamConfig.isStarted()) {
                return;
            }
            /* check requestIFrame frequently with the intervals less than 1 seconds */
            if (streamConfig.getLastRequestIFrameTime() != -1
                    && currentReqTime - streamConfig.getLastRequestIFrameTime() < 1000) {
                // -1 means no request has been sent yet. If one was sent at 10000 ms, a call at
                // 10600 is dropped here and a call at 11000 goes through.
                LogUtils.i("hme_engine_java[cam2]", "[requestIDR] requestIFrame too frequendtly");
                return;
            }
            if (mCaptureSession == null) {
                LogUtils.i("hme_engine_java[cam2]", "[requestIDR] mCaptureSession is null, execute later");
                return;
            }
            // The timestamp moves only when a request really goes out, so dropped calls do not
            // extend the one-second window.
            streamConfig.setLastRequestIFrameTime(currentReqTime);
            streamConfigs.set(streamConfig.getStreamId(), streamConfig);

            /* send the IDR request, then clear the tag */
            byte[] requestIFrameValue = {1, (byte) streamConfig.getStreamId(), 1};
            // The layout is {1, stream id, 1}. The tag is cleared right after the send, so
            // requests rebuilt later do not ask for another key frame.
            mPreviewBuilder.set(CaptureRequestExKeyUtils.VIDEO_AUTO_REQUESTIFRAME, requestIFrameValue);
            /* reset captureRequest */
            resetCaptureRequest();
            mPreviewBuilder.set(CaptureRequestExKeyUtils.VIDEO_AUTO_REQUESTIFRAME, null);
            streamConfig.setRequestIFrame(false);
            LogUtils.i("hme_engine_java[cam2]", "[requestIDR] requestIFrameValue: " + Arrays.toString(requestIFrameValue));
        }
    }

    /**
     * Starts a stream by origin size. Without a session the add is queued, and it cancels a queued
     * remove for the same stream first.
     */
    @Override
    public void addStream(final int width, final int height, int format) {
        synchronized (mCaptureSessionLock) {
            LogUtils.i("hme_engine_java[cam2]", "[addStream] resolution: " + width + ", " + height + ",format " + format);
            StreamConfig streamConfig = getStreamConfigByResolution(width, height, streamConfigs);
            if (streamConfig == null) {
                return;
            } else if (mCaptureSession == null) {
                LogUtils.i("hme_engine_java[cam2]", "[addStream] mCaptureSession is null, execute later");
                // An add that meets a queued remove for the same stream cancels it. If the stream
                // is still marked started, nothing more is needed.
                if (waitingRemoveStreamList.contains(streamConfig.getStreamId())) {
                    /* remove from waitingRemoveStreamList */
                    waitingRemoveStreamList.remove(Integer.valueOf(streamConfig.getStreamId()));
                    /* stream is still started, the pending remove is cancelled,
                    should do nothing */
                    if (streamConfig.isStarted()) {
                        LogUtils.i("hme_engine_java[cam2]", "[addStream] mCaptureSession streamConfig isStarted,return");
                        return;
                    }
                }
                /* add the stream to the waitingAddStreamList */
                if (!waitingAddStreamList.contains(streamConfig.getStreamId())) {
                    // The contains check above keeps each id at most once in the waiting list.
                    waitingAddStreamList.add(Integer.valueOf(streamConfig.getStreamId()));
                    LogUtils.i("hme_engine_java[cam2]", "[addStream] waitingAddStreamList add " + streamConfig.getStreamId());
                }
                return;
            }
            /* handle addStream */
            handleAddStream(streamConfig);
        }
    }

    /**
     * Starts one stream on the live session: it starts the reader, adds the reader surface as a
     * target, sends add and resolution tags, pushes the request and stamps mLastChangeStreamTime.
     * Every shown caller holds mCaptureSessionLock.
     */
    public final void handleAddStream(final StreamConfig streamConfig) {
        final int width = streamConfig.getOriginWidth();
        final int height = streamConfig.getOriginHeight();
        camera2EncodedImageReaders[streamConfig.getStreamId()].addStream();
        mPreviewBuilder.addTarget(imageReaders[streamConfig.getStreamId()].getSurface());

        // On the multi-stream path the tag lists every active id, so the set is updated before the
        // tag is built.
        if (isSupportAddOrRemoveMultiStreamTag || mCapabilityType == CAPTURE_CAPABILITY_B2) {
            mSteamIdSet.add(streamConfig.getStreamId());
            LogUtils.i("hme_engine_java[cam2]", "[addStream] print all streamId:" + mSteamIdSet.toString());
            // The ids are sorted, so adding 2 to a set holding 0 and 1 sends {0, 1, 2}, and the
            // resolution tag covers the same three streams.
            Integer[] streamIds = mSteamIdSet.toArray(new Integer[0]);
            Arrays.sort(streamIds);
            mPreviewBuilder.set(CaptureRequestExKeyUtils.ODM_META,
                    CaptureRequestExKeyUtils.constructBaseTwoAddTargetTags("add", streamIds,
                            mCapabilityType == CAPTURE_CAPABILITY_B2 ? true : false));
            setResolutionWithoutRepeating(streamIds);
        } else {
            /* driver does not support the multi-stream add/remove tag */
            addOrRemoveStreamDelay("addStream", streamConfig);
            // This single-stream tag follows addOrRemoveStreamDelay, which may sleep 60 ms while
            // the session lock is held.
            mPreviewBuilder.set(CaptureRequestExKeyUtils.ODM_META,
                    CaptureRequestExKeyUtils.constructTargetTags("add", streamConfig.getStreamId()));
            /* set resolution of the added stream: {streams_number, streamId, width, height} */
            int[] resolutionValue = {1, streamConfig.getStreamId(), width, height};
            // The layout is {1, stream id, width, height} and uses the origin size, not the stored
            // capture size.
            mPreviewBuilder.set(CaptureRequestExKeyUtils.VIDEO_AUTO_STREAMRESOLUTION, resolutionValue);
        }
        /* reset captureRequest */
        resetCaptureRequest();
        // addOrRemoveStreamDelay reads this stamp on the next add or remove.
        mLastChangeStreamTime = System.currentTimeMillis();
        /* setEncodeType */
        LogUtils.i("hme_engine_java[cam2]", "streamConfig streamId:" + streamConfig.getStreamId() + ",mEncodeTypeChange:" + mEncodeTypeChange);
        // Tests this stream's bit: with a mask of 5 (binary 101), streams 0 and 2 test true and
        // stream 1 tests false.
        boolean isEncodeType = (mEncodeTypeChange & (1 << streamConfig.getStreamId())) > 0 ? true : false;
        LogUtils.i("hme_engine_java[cam2]", "isEncodeChange:" + isEncodeType);
        if (isEncodeType) {
            /* on first add, wait 1s before resetting the stream tags */
            if (streamConfig.isFirstTimeAddStream()) {
                // The delayed task runs on a timer thread. setAddStreamTags takes the session lock
                // itself and looks the config up again by size, since the list may have been
                // rebuilt meanwhile.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        LogUtils.i("hme_engine_java[cam2]", "add stream and encodeType changed.");
                        setAddStreamTags(width, height);
                    }
                }, 1000);
            } else {
                setAddStreamTags(width, height);
            }
        }
        // started is set only here, after the tag calls above, and setFrameRate and setBitrate
        // store values without sending while it is false. Clearing the first-add flag makes later
        // adds send their tags at once.
        streamConfig.setStarted(true);
        streamConfig.setFirstTimeAddStream(false);
    }

    /**
     * Resends the stored encode type, fps and bitrate of the stream with this origin size; each
     * setter takes the same reentrant lock again.
     */
    public final void setAddStreamTags(final int width, final int height) {
        synchronized (mCaptureSessionLock) {
            StreamConfig streamConfigNew = getStreamConfigByResolution(width, height, streamConfigs);
            if (streamConfigNew == null) {
                return;
            }
            setEncodeType(width, height, streamConfigNew.getFormat());
            setFrameRate(width, height, streamConfigNew.getFps());
            setBitrate(width, height, streamConfigNew.getBitrate());
        }
    }

    /**
     * Builds the resolution tag for the given ids from their stored capture sizes and writes it to
     * the builder without sending; the caller sends the request.
     */
    public final void setResolutionWithoutRepeating(Integer[] streamIds) {
        LogUtils.i("hme_engine_java[cam2]", "[setResolutionWithoutRepeating] start");
        int allSize = streamIds.length;
        /* value {streams_number, streamId, width, height, streamId2, width2, height2, ...} */
        int[] resolutionValues = new int[allSize * 3 + 1];
        // The layout is {count, id, width, height, ...}, so ids 0 and 2 at 1280x720 and 640x360
        // give {2, 0, 1280, 720, 2, 640, 360}.
        resolutionValues[0] = allSize;
        int streamCount = 0;
        for (int i = 0; i < allSize; i++) {
            StreamConfig streamConfigTemp = getStreamConfigById(streamIds[i], streamConfigs);
            if (streamConfigTemp == null) {
                continue;
            }
            /* record resolution */
            camera2EncodedImageReaders[streamConfigTemp.getStreamId()].setCaptureResolution(
                    streamConfigTemp.getCaptureWidth(), streamConfigTemp.getCaptureHeight());
            streamConfigTemp.setCaptureWidth(streamConfigTemp.getCaptureWidth());
            streamConfigTemp.setCaptureHeight(streamConfigTemp.getCaptureHeight());
            int index = streamCount * 3;
            resolutionValues[index + 1] = streamConfigTemp.getStreamId();
            resolutionValues[index + 2] = streamConfigTemp.getCaptureWidth();
            resolutionValues[index + 3] = streamConfigTemp.getCaptureHeight();
            streamCount++;
        }
        mPreviewBuilder.set(CaptureRequestExKeyUtils.VIDEO_AUTO_STREAMRESOLUTION, resolutionValues);
        LogUtils.i("hme_engine_java[cam2]", "[setResolutionWithoutRepeating] end");
    }

    /**
     * Stops a stream by origin size. Without a session the remove is queued, unless an add for the
     * same stream is still queued, in which case the two cancel out.
     */
    @Override
    public void removeStream(int width, int height) {
        synchronized (mCaptureSessionLock) {
            LogUtils.i("hme_engine_java[cam2]", "[removeStream] resolution: " + width + ", " + height + ".");
            /* find streamConfig */
            StreamConfig streamConfig = getStreamConfigByResolution(width, height, streamConfigs);
            if (streamConfig == null) {
                return;
            } else if (mCaptureSession == null) {
                LogUtils.i("hme_engine_java[cam2]", "[removeStream] mCaptureSession is null, execute later");
                /* remove it form waitingAddStreamList cause it never exeution addStream */
                if (waitingAddStreamList.contains(streamConfig.getStreamId())) {
                    // The queued add never ran, so dropping it is enough and no remove is queued.
                    waitingAddStreamList.remove(Integer.valueOf(streamConfig.getStreamId()));
                    return;
                }
                /* add the stream to the waitingRemoveStreamList */
                if (!waitingRemoveStreamList.contains(streamConfig.getStreamId())) {
                    // The contains check above keeps each id at most once in the waiting list.
                    waitingRemoveStreamList.add(Integer.valueOf(streamConfig.getStreamId()));
                    LogUtils.i("hme_engine_java[cam2]", "[removeStream] waitingRemoveStreamList add " + streamConfig.getStreamId());
                }
                return;
            }
            /* handle removeStream */
            handleRemoveStream(streamConfig);
        }
    }

    /**
     * Stops one stream on the live session: it removes the reader surface from the request, sends
     * the remove tag, pushes the request, and only then stops the reader. Every shown caller holds
     * mCaptureSessionLock.
     */
    public final void handleRemoveStream(final StreamConfig streamConfig) {
        mPreviewBuilder.removeTarget(imageReaders[streamConfig.getStreamId()].getSurface());

        if (isSupportAddOrRemoveMultiStreamTag || mCapabilityType == CAPTURE_CAPABILITY_B2) {
            /* remove streamId from mSteamIdSet and send tags */
            LogUtils.i("hme_engine_java[cam2]", "[removeStream] remove streamId:" + streamConfig.getStreamId());
            mSteamIdSet.remove(streamConfig.getStreamId());
            // The remove tag names only this id, while the add tag lists the whole active set.
            Integer[] streamIds = {streamConfig.getStreamId()};
            mPreviewBuilder.set(CaptureRequestExKeyUtils.ODM_META,
                    CaptureRequestExKeyUtils.constructBaseTwoAddTargetTags("remove", streamIds,
                            mCapabilityType == CAPTURE_CAPABILITY_B2 ? true : false));
        } else {
            addOrRemoveStreamDelay("removeStream", streamConfig);
            mPreviewBuilder.set(CaptureRequestExKeyUtils.ODM_META,
                    CaptureRequestExKeyUtils.constructTargetTags("remove", streamConfig.getStreamId()));
        }
        /* reset captureRequest */
        resetCaptureRequest();
        mLastChangeStreamTime = System.currentTimeMillis();
        // Once not started, the stream is left out of resetBypassStreamTags and
        // resetBypassStreamResolution.
        streamConfig.setStarted(false);
        /* stop the image reader after the target has been removed */
        camera2EncodedImageReaders[streamConfig.getStreamId()].removeStream();
    }

    /**
     * Sets the encode type of the stream with this origin size through DYNAMIC_FORMAT and its
     * reader. It returns early for an unknown size or B2; otherwise it records the format and
     * clears the stream's bit in mEncodeTypeChange, even when sending throws.
     */
    @Override
    public void setEncodeType(int width, int height, int encodeType) {
        synchronized (mCaptureSessionLock) {
            LogUtils.i("hme_engine_java[cam2]", "[setEncodeType] resolution: " + width + ", " + height + ",encodeType " + encodeType);
            /* find streamConfig */
            StreamConfig streamConfig = getStreamConfigByResolution(width, height, streamConfigs);
            if (streamConfig == null) {
                return;
            }
            /* b2 stream type do not need change encode type */
            if (mCapabilityType == CAPTURE_CAPABILITY_B2) {
                LogUtils.i("hme_engine_java[cam2]", "b2 note need change encode type");
                return;
            }
            /* send all streams encode type values */
            Integer[] encodeTypeValue;
            int avcType = 40961;
            // The multi-stream form gives every config the same code, chosen from this call's
            // encodeType: 0 keeps avcType's initial value and any other value picks the second
            // code.
            if (isSupportSetEncTypeMutipleStreams) {
                /* value  {streams_number, streamId, encodeType, streamId2, encodeType2, ...} */
                if (encodeType != 0) {
                    avcType = 40962;
                }
                int allSize = streamConfigs.size();
                encodeTypeValue = new Integer[allSize * 2 + 1];
                encodeTypeValue[0] = allSize;
                // With three configs the array is {3, id0, code, id1, code, id2, code}.
                for (int i = 0; i < streamConfigs.size(); i++) {
                    int index = i * 2;
                    encodeTypeValue[index + 1] = streamConfigs.get(i).getStreamId();
                    encodeTypeValue[index + 2] = avcType;
                }
            } else {
                /* value  {1, streamId, encodeType} */
                encodeTypeValue = new Integer[3];
                // The single form is {1, stream id, code}, with the code chosen the same way.
                encodeTypeValue[0] = 1;
                encodeTypeValue[1] = streamConfig.getStreamId();
                encodeTypeValue[2] = encodeType != 0 ? 40962 : avcType;
            }
            /* record format of streamConfig*/
            streamConfig.setFormat(encodeType);
            streamConfigs.set(streamConfig.getStreamId(), streamConfig);
            // Without a session the tag is still written to the builder and resetCaptureRequest
            // only logs, so the tag goes out with the next request built from it.
            if (mCaptureSession == null) {
                LogUtils.i("hme_engine_java[cam2]", "[setEncodeType] mCaptureSession is null, execute later");
            }
            // A failure is logged and swallowed, and the reader's format is then left unchanged.
            try {
                mPreviewBuilder.set(CaptureRequestExKeyUtils.DYNAMIC_FORMAT, encodeTypeValue);
                /* reset captureRequest */
                resetCaptureRequest();
                LogUtils.i("hme_engine_java[cam2]", "[setEncodeType] setEncodeTypeValue: " + Arrays.toString(encodeTypeValue));
                camera2EncodedImageReaders[streamConfig.getStreamId()].setFormat(encodeType);
            } catch (Exception e) {
                LogUtils.i("hme_engine_java[cam2]", "[dynamicFormat] is not available");
            }
            mEncodeTypeChange &= ~(1 << streamConfig.getStreamId());
        }
    }

    /**
     * When preview via vo is supported, hooks up the local view as preview output. It fixes the
     * view's buffer size on the main thread and registers SurfaceListener plus a destroy callback.
     * It then targets either the view's surface, if already created, or the default reader
     * surface.
     */
    @Override
    public void addPreviewSurfaceCallback() {
        LogUtils.i("hme_engine_java[cam2]", "addPreviewSurfaceCallback");
        if (!isCameraSupportPreviewViaVo) {
            LogUtils.i("hme_engine_java[cam2]", "Camera does not support preview via vo.");
            return;
        }
        if (mLocalSurfaceView == null) {
            LogUtils.i("hme_engine_java[cam2]", "mLocalSurfaceView is null.");
            return;
        }
        synchronized (this) {
            mPreviewSurfaceView = (ViECustomSurfaceView) mLocalSurfaceView;
            mPreviewSurfaceHolder = mLocalSurfaceView.getHolder();
            // setFixedSize runs later on the main looper, outside this monitor.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mPreviewSurfaceHolder.setFixedSize(PREVIEW_SURFACE_WIDTH, PREVIEW_SURFACE_HEIGHT);
                }
            });
            mPreviewSurfaceListener = new SurfaceListener();
            mPreviewSurfaceHolder.addCallback(mPreviewSurfaceListener);
            // The destroy callback runs stopPreview on mPreviewHandler after any pending
            // reconfiguration has finished or timed out.
            mPreviewSurfaceView.setSurfaceDestroyCallback(
                    new ViECustomSurfaceView.SurfaceDestroyCallback() {
                        @Override
                        public void SurfaceDestroy() {
                            LogUtils.i("hme_engine_java[cam2]", "Enter SurfaceDestroyCallback");
                            mPreviewHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    waitReconfigFinish();
                                    stopPreview(mPreviewSurfaceHolder.getSurface());
                                }
                            });
                        }
                    });
            // Status 1 is the created state that SurfaceListener also checks. The surface then
            // becomes both a session output and a request target.
            if (mPreviewSurfaceView.status == 1) {
                LogUtils.i("hme_engine_java[cam2]", "mLocalSurfaceView is created.");
                outputSurfaceList.add(mPreviewSurfaceView.getHolder().getSurface());
                mPreviewBuilder.addTarget(mPreviewSurfaceView.getHolder().getSurface());
            } else {
                /* surface not created, add the default surface as target */
                mPreviewBuilder.addTarget(outputSurfaceList.get(defaultSurfaceIndex));
                mAddDefaultSurface = true;
                LogUtils.i("hme_engine_java[cam2]", "add default Surface");
            }
        }
    }

    /**
     * The listener is detached only when addPreviewSurfaceCallback has set up both the holder and
     * the listener.
     */
    @Override
    public void removePreviewSurfaceCallback() {
        LogUtils.i("hme_engine_java[cam2]", "CremovePreviewSurfaceCallback");

        if (mPreviewSurfaceHolder != null && mPreviewSurfaceListener != null) {
            mPreviewSurfaceHolder.removeCallback(mPreviewSurfaceListener);
        }
    }

    /**
     * Ignores its argument; the preview surface comes from the local view in
     * addPreviewSurfaceCallback instead.
     */
    @Override
    public void setPreviewSurface(Object pSurface) {
        LogUtils.i("hme_engine_java[cam2]", "setPreviewSurface returned.");
    }

    /**
     * Starts and stops preview as the registered holder's surface is created and destroyed.
     * Callbacks from any other holder are logged and ignored.
     */
    public class SurfaceListener implements SurfaceHolder.Callback {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                   int heightIn) {
            LogUtils.i("hme_engine_java[cam2]", "Enter surfaceChanged width=" + width + ", heightIn = " + heightIn);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            LogUtils.i("hme_engine_java[cam2]", "Enter surfaceCreated:" + holder.getSurface());
            if (holder != mPreviewSurfaceHolder) {
                LogUtils.i("hme_engine_java[cam2]", "Enter surfaceDestroyed,surface is error");
                return;
            }
            LogUtils.i("hme_engine_java[cam2]", "startPreview:" + mPreviewSurfaceHolder.getSurface());
            // Preview starts only while the view reports status 1; otherwise the callback only
            // logs.
            if (mPreviewSurfaceView.getSurfaceStatus() == 1) {
                startPreview(mPreviewSurfaceHolder.getSurface());
            } else {
                LogUtils.i("hme_engine_java[cam2]", "startPreview failed:surface is destory");
            }
            LogUtils.i("hme_engine_java[cam2]", "Enter surfaceCreated finish:" + holder.getSurface());
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            LogUtils.i("hme_engine_java[cam2]", "Enter surfaceDestroyed");
            if (holder != mPreviewSurfaceHolder) {
                LogUtils.i("hme_engine_java[cam2]", "Enter surfaceDestroyed,surface is error");
                return;
            }
            // Waits for an in-flight reconfiguration before stopPreview starts another one.
            waitReconfigFinish();
            stopPreview(mPreviewSurfaceHolder.getSurface());
            LogUtils.i("hme_engine_java[cam2]", "Enter surfaceDestroyed finish");
        }
    }

    /**
     * For encoded output, builds streamConfigs and one reader per config, then writes SVC mode,
     * I-frame interval, bitrate and bitrate-mode tags from the configs. In data mode it also
     * targets the first stream's reader and clears isCameraSupportPreviewViaVo.
     */
    @Override
    public void buildCaptureRequest(CaptureRequest.Builder builder) {
        if (isOutputEncodedStream) {
            /* create streamConfig */
            createMultiEncodedStreamConfig();
            /* create imageReaders */
            createMultiImageReadersByStreamConfig(streamConfigs);
            /* send h264 tags */
            mPreviewBuilder.set(CaptureRequestExKeyUtils.H264_SVC,
                    CaptureRequestExKeyUtils.createIntTagsByMethod("getSvcMode", streamConfigs));
            // Each tag is built by calling the named getter on every config.
            int[] iFrameIntervalValue = CaptureRequestExKeyUtils.createIntTagsByMethod("getIFrameInterval", streamConfigs);
            LogUtils.i("hme_engine_java[cam2]", "buildCaptureRequest getIFrameInterval :" + Arrays.toString(iFrameIntervalValue));
            /* send iFrameInterval tags */
            mPreviewBuilder.set(CaptureRequestExKeyUtils.VIDEO_AUTO_IFRAMEINTERVAL, iFrameIntervalValue);
            /* send bitRate tags */
            int[] bitRateValue = CaptureRequestExKeyUtils.createIntTagsByMethod("getRealBitrate", streamConfigs);
            LogUtils.i("hme_engine_java[cam2]", "buildCaptureRequest getRealBitRate :" + Arrays.toString(bitRateValue));
            mPreviewBuilder.set(CaptureRequestExKeyUtils.VIDEO_AUTO_ENCODEBITRATE, bitRateValue);
            int[] bitRateModeValue = CaptureRequestExKeyUtils.createIntTagsByMethod("getBitrateMode", streamConfigs);
            LogUtils.i("hme_engine_java[cam2]", "buildCaptureRequest bitrateMode :" + Arrays.toString(bitRateModeValue));
            mPreviewBuilder.set(CaptureRequestExKeyUtils.VIDEO_BITRATEMODE, bitRateModeValue);
            /* data mode: target the first stream directly, no preview via vo */
            if (mIsData) {
                // Only the first config is targeted, even when several exist. With the flag
                // cleared, addPreviewSurfaceCallback returns without touching the request.
                StreamConfig streamConfig = streamConfigs.get(0);
                mPreviewBuilder.addTarget(imageReaders[streamConfig.getStreamId()].getSurface());
                isCameraSupportPreviewViaVo = false;
            }
        }
    }

    /**
     * Appends every reader surface in stream-id order, so later code can find a reader surface by
     * its position in outputSurfaceList.
     */
    @Override
    public void buildOutputSurfaces(List<Surface> outputSurfaceList) {
        if (isOutputEncodedStream) {
            for (ImageReader imageReader : imageReaders) {
                outputSurfaceList.add(imageReader.getSurface());
            }
        }
    }

    /**
     * After the parent's cleanup, closes each encoded reader, skipping empty slots; it does
     * nothing before any readers exist.
     */
    @Override
    public void retrieveImageReadersThread() {
        super.retrieveImageReadersThread();
        /* End ImageReaderThread of bypass stream*/
        if (camera2EncodedImageReaders == null) {
            return;
        }
        for (Camera2EncodedImageReader camera2EncodedImageReader : camera2EncodedImageReaders) {
            if (camera2EncodedImageReader == null) {
                continue;
            }
            camera2EncodedImageReader.close();
        }
    }

    /**
     * create and set imageReaders
     */
    public final void createMultiImageReadersByStreamConfig(List<StreamConfig> streamConfigList) {
        // Builds both arrays afresh, one slot per config in list order.
        LogUtils.i("hme_engine_java[cam2]", "createMultiImageReadersByStreamConfig.");
        int streamCount = streamConfigList.size();
        camera2EncodedImageReaders = new Camera2EncodedImageReader[streamCount];
        imageReaders = new ImageReader[streamCount];
        for (int i = 0; i < streamCount; i++) {
            // Each reader gets its config's capture size and format, the buffer depth and the
            // native instance. In data mode every reader gets 555 in place of its index.
            camera2EncodedImageReaders[i] = new Camera2EncodedImageReader(
                    streamConfigList.get(i).getCaptureWidth(),
                    streamConfigList.get(i).getCaptureHeight(),
                    streamConfigList.get(i).getFormat(),
                    /* data mode uses stream id 555 */
                    mIsData ? 555 : i,
                    IMAGEREADER_MAX_IMAGES,
                    true,
                    mIsData,
                    mNativeClassInstance);
            // run() returns the ImageReader whose surface becomes this stream's session output and
            // request target.
            imageReaders[i] = camera2EncodedImageReaders[i].run();
        }
    }

    /**
     * create streamConfig based on streamResolution[]
     */
    public final void createMultiEncodedStreamConfig() {
        // Clears and refills streamConfigs from mStreamResolutions, using a snapshot of the old
        // entries so their flags can be carried over.
        LogUtils.i("hme_engine_java[cam2]", "createMultiEncodedStreamConfig. format:" + format);
        ArrayList<StreamConfig> oldStreamConfig = new ArrayList<>(streamConfigs);
        streamConfigs.clear();
        for (int i = 0; i < mStreamResolutions.length; i++) {
            int width = mStreamResolutions[i].getWidth();
            int height = mStreamResolutions[i].getHeight();
            LogUtils.i("hme_engine_java[cam2]", "add streamResolution w: " + width + ", h: " + height
                    + ", frameRate:" + mStreamResolutions[i].getFrameRate()
                    + ", bitRate:" + mStreamResolutions[i].getBitRate()
                    + ",iFrameInterval:" + mStreamResolutions[i].getIFrameInterval());
            // Entries with width 0 or less get no config. For three entries with the middle width
            // 0, two configs are built, with indices 0 and 2 as the first constructor argument.
            if (width <= 0) {
                continue;
            }
            // S2 configs get svcMode 3 and B2 configs 0. It is the last constructor argument and
            // feeds the H264_SVC tag.
            int svcMode = mCapabilityType == CAPTURE_CAPABILITY_B2 ? 0 : 3;
            /* CaptureResolution is equal to OriginResolution.
               Only receiving changeResolution event, the value will be updated*/
            StreamConfig streamConfigTemp = new StreamConfig(i, mStreamResolutions[i].getBitRate(),
                    width, height, format, mStreamResolutions[i].getFrameRate(), mStreamResolutions[i].getIFrameInterval(), 1, svcMode);
            // The old entry is matched by origin size. A stream whose size is new keeps the
            // constructor's default flags.
            StreamConfig oldStream = getStreamConfigByResolution(width, height, oldStreamConfig);
            if (oldStream != null) {
                streamConfigTemp.setStarted(oldStream.isStarted());
                streamConfigTemp.setFirstTimeAddStream(oldStream.isFirstTimeAddStream());
            }
            streamConfigs.add(streamConfigTemp);
        }
    }

    /**
     * Find the streamConfig matching the origin resolution
     */
    public final StreamConfig getStreamConfigByResolution(int width, int height, List<StreamConfig> streamConfigList) {
        // Returns the first entry whose origin size matches, skipping nulls. When none matches it
        // logs an error and returns null, which every caller treats as nothing to do.
        for (StreamConfig streamConfig : streamConfigList) {
            if (streamConfig == null) {
                continue;
            } else if (streamConfig.equalsOriginSize(width, height)) {
                return streamConfig;
            }
        }
        LogUtils.e("hme_engine_java[cam2]", "Can not find corresponding streamConfig by input resolution."
                + "w:" + width + ",h:" + height);
        return null;
    }

    /**
     * Obtain streamConfig by Id
     */
    public final StreamConfig getStreamConfigById(int streamId, List<StreamConfig> streamConfigList) {
        // Linear search by stream id that returns null when the id is absent;
        // setResolutionWithoutRepeating skips such ids.
        for (StreamConfig streamConfig : streamConfigList) {
            if (streamConfig.getStreamId() == streamId) {
                return streamConfig;
            }
        }
        LogUtils.e("hme_engine_java[cam2]", "Can not find corresponding streamConfig by id:" + streamId);
        return null;
    }

    /**
     * execute setRepeatingRequest command to update preview
     */
    public final void resetCaptureRequest() {
        // The single place the builder is sent as the repeating request. Without a session it only
        // logs, and access or other errors are logged, not thrown. The lock is reentrant, so
        // callers that already hold it are fine.
        synchronized (mCaptureSessionLock) {
            if (mCaptureSession == null) {
                LogUtils.e("hme_engine_java[cam2]", "mCaptureSession is null.");
                return;
            }
            try {
                mCaptureSession.setRepeatingRequest(mPreviewBuilder.build(), mCaptureCallback, mHandler);
            } catch (CameraAccessException e) {
                LogUtils.e("hme_engine_java[cam2]", "setRepeatingRequest exception. Error: " + e.toString());
            } catch (Exception e) {
                LogUtils.e("hme_engine_java[cam2]", "setRepeatingRequest exception:" + e.toString());
            }
        }
    }

    /**
     * Resend the capture resolutions of all started streams to bypass
     */
    public void resetBypassStreamResolution() {
        // Sends the capture size of every started stream, using list position as the id. Positions
        // 0 and 2 started at 1280x720 and 320x180 give {2, 0, 1280, 720, 2, 320, 180}; with none
        // started the tag is just {0}.
        LogUtils.i("hme_engine_java[cam2]", "Enter resetBypassStreamResolution");
        List<Integer> resolutionTagValue = new ArrayList<>();
        int streamCount = 0;
        for (int i = 0; i < streamConfigs.size(); i++) {
            StreamConfig streamConfigCurrent = streamConfigs.get(i);
            if (streamConfigCurrent.isStarted()) {
                streamCount++;
                resolutionTagValue.add(i);
                resolutionTagValue.add(streamConfigCurrent.getCaptureWidth());
                resolutionTagValue.add(streamConfigCurrent.getCaptureHeight());
            }
        }
        // The stream count is known only after the loop, so it is inserted at the front.
        resolutionTagValue.add(0, streamCount);
        Integer[] intResolutionTagValue = resolutionTagValue.toArray(new Integer[resolutionTagValue.size()]);
        LogUtils.i("hme_engine_java[cam2]", "resetBypassStreamResolution resTagValue: " + Arrays.toString(intResolutionTagValue));
        mPreviewBuilder.set(CaptureRequestExKeyUtils.VIDEO_AUTO_STREAMRESOLUTION, intResolutionTagValue);
        resetCaptureRequest();
    }

    /**
     * reconfig capturesession, then add a surface to the session list
     */
    public final void startPreview(Surface surface) {
        // Held on the object monitor, like stopPreview and addPreviewSurfaceCallback, so changes
        // to the surface list do not interleave.
        synchronized (this) {
            outputSurfaceList.add(surface);
            mPreviewBuilder.addTarget(surface);
            // If a default target was added earlier and its stream is not started, the default
            // reader surface is taken off the request now that a real preview surface exists.
            if (mAddDefaultSurface && !streamConfigs.get(defaultSurfaceIndex).isStarted()) {
                mPreviewBuilder.removeTarget(outputSurfaceList.get(defaultSurfaceIndex));
                mAddDefaultSurface = false;
            }
            // The new surface becomes a session output only once the session is rebuilt from the
            // updated list. This call blocks for up to about 500 ms.
            reConfigCaptureSession(outputSurfaceList);
        }
    }

    /**
     * reconfig capturesession, then remove a surface from the session list
     */
    public final void stopPreview(Surface surface) {
        // Removes the surface from the outputs and the request, targets the default reader surface
        // again, and rebuilds the session. A surface not in the list changes nothing.
        synchronized (this) {
            LogUtils.i("hme_engine_java[cam2]", "stop preview:" + mPreviewSurfaceHolder.getSurface());
            if (outputSurfaceList.contains(surface)) {
                outputSurfaceList.remove(surface);
                mPreviewBuilder.removeTarget(surface);
                // Keeps a target on the request once the preview surface is gone.
                mPreviewBuilder.addTarget(outputSurfaceList.get(defaultSurfaceIndex));
                reConfigCaptureSession(outputSurfaceList);
            }
        }
    }

    /**
     * Create Capturession again
     */
    public final void reConfigCaptureSession(List<Surface> surfaceList) {
        // Counted first, so waitReconfigFinish treats a reconfiguration as running from this
        // point.
        mReconfigEnterTimes++;
        LogUtils.i("hme_engine_java[cam2]", "into reConfigCaptureSession");
        if (surfaceList.size() == 0) {
            LogUtils.i("hme_engine_java[cam2]", "reConfigCaptureSession invalid surfaceList size = 0");
            return;
        }
        LogUtils.i("hme_engine_java[cam2]", "reConfigCaptureSession surfaceList size = " + surfaceList.size());
        try {
            synchronized (mCaptureSessionLock) {
                // The old session is closed and nulled under the lock, so setters queue or defer
                // their work while the new session is created.
                if (mCaptureSession != null) {
                    mCaptureSession.close();
                    mCaptureSession = null;
                }
            }
        } catch (Exception e) {
            LogUtils.i("hme_engine_java[cam2]", "CameraAccessException stopCapture. Error: " + e.toString());
        }
        // Reset before creating, so the wait below sees only this attempt's result.
        reCfgFlag = -1;
        try {
            mCameraDevice.createCaptureSession(surfaceList, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession session) {
                    LogUtils.i("hme_engine_java[cam2]", "reConfigCaptureSession onConfigured: init  ");
                    synchronized (mCaptureSessionLock) {
                        // Under the lock, the session is published, setTags runs queued removes
                        // and adds and resends all started streams' tags, and the request is
                        // pushed, all before the leave count rises.
                        mCaptureSession = session;
                        reCfgFlag = 1;
                        /* set Tags and reset captureRequset */
                        setTags();
                        resetCaptureRequest();
                        mReconfigLeaveTimes++;
                    }
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {
                    LogUtils.i("hme_engine_java[cam2]", "reConfigCaptureSession onConfigureFailed: 2");
                    // The failure is reported to native code and counted as a finished
                    // reconfiguration.
                    reCfgFlag = 0;
                    JNIBridge.notifyCapFail(5, context);
                    mReconfigLeaveTimes++;
                }
            }, mHandler);
        } catch (CameraAccessException e) {
            LogUtils.i("hme_engine_java[cam2]", "CameraAccessException restart capture. Error: " + e.toString());
            reCfgFlag = 0;
            mReconfigLeaveTimes++;
        } catch (Exception e) {
            LogUtils.i("hme_engine_java[cam2]", "createCaptureSession Error: " + e.toString());
            mReconfigLeaveTimes++;
        }

        int count = 0;
        // Polls every 1 ms up to 500 times, so the caller waits about half a second at most. It
        // stops early once onConfigured sets 1 or a failure sets 0.
        while (reCfgFlag == -1 && count < 500) {
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                LogUtils.e("hme_engine_java[cam2]", "reConfigCaptureSession: InterruptedException.");
            }
            count++;
        }
        // After a timeout, reCfgFlag is still -1.
        if (count >= 500) {
            LogUtils.i("hme_engine_java[cam2]", "reConfigCaptureSession: timeout");
        } else {
            LogUtils.i("hme_engine_java[cam2]", "reConfigCaptureSession: " + (reCfgFlag == 1 ? "success" : "failed"));
        }
    }

    /**
     * After ReconfigCaptureSession, set bypassstream tags
     */
    public final void setTags() {
        /* execute remove action receiveing before startCapture */
        removeWaitingStreams();
        /* execute add action receiveing before startCapture */
        addWaitingStreams();
        /* reset encodeType, bitRate, FPS tags to bypassStream */
        resetBypassStreamTags();
    }

    /**
     * remove all streams int @waitingRemoveStreamList
     */
    public final void removeWaitingStreams() {
        // Removes every queued stream, using its id as the index into streamConfigs, then empties
        // the list. addStream and removeStream never leave the same id in both waiting lists, so
        // running removes first cannot undo a queued add.
        synchronized (mCaptureSessionLock) {
            LogUtils.i("hme_engine_java[cam2]", "removeWaitingStreams enter, waitingRemoveStreamList: "
                    + waitingRemoveStreamList.toString());
            for (int i = 0; i < waitingRemoveStreamList.size(); i++) {
                handleRemoveStream(streamConfigs.get(waitingRemoveStreamList.get(i)));
            }
            waitingRemoveStreamList.clear();
        }
    }

    /**
     * add all streams in @waitingAddStreamList
     */
    public final void addWaitingStreams() {
        // Same pattern for queued adds: each goes through handleAddStream with its own tags and
        // request push.
        synchronized (mCaptureSessionLock) {
            LogUtils.i("hme_engine_java[cam2]", "addWaitingStreams enter, waitingAddStreamList: "
                    + waitingAddStreamList.toString());
            for (int i = 0; i < waitingAddStreamList.size(); i++) {
                handleAddStream(streamConfigs.get(waitingAddStreamList.get(i)));
            }
            waitingAddStreamList.clear();
        }
    }

    /**
     * reset bypasssetream tags after capturerequest updated
     */
    public final void resetBypassStreamTags() {
        // Resends resolution, fps, pending key-frame, bitrate and encode-type tags for every
        // started stream in one request. It does nothing without a session or when no stream is
        // started.
        synchronized (mCaptureSessionLock) {
            LogUtils.i("hme_engine_java[cam2]", "Enter resetBypassStreamTags");
            if (mCaptureSession == null) {
                LogUtils.i("hme_engine_java[cam2]", "[resetBypassStreamTags] mCaptureSession is null, execute later");
                return;
            }
            List<Integer> resolutionTagValue = new ArrayList<>();
            List<Byte> fpsTagValue = new ArrayList<>();
            List<Byte> iFrameTagValue = new ArrayList<>();
            List<Integer> bitRateTagValue = new ArrayList<>();
            List<Integer> encodeTagValue = new ArrayList<>();
            /* send resolution, fps and requestIFrame values*/
            int streamCount = 0;
            // List position is the stream id here, and each tag becomes {count, id, value, ...}.
            // One started stream at position 1 running 15 fps gives an fps tag of {1, 1, 15}.
            for (int i = 0; i < streamConfigs.size(); i++) {
                StreamConfig streamConfigCurrent = streamConfigs.get(i);
                if (streamConfigCurrent.isStarted()) {
                    streamCount++;
                    /* add streamId and captureResolution to list*/
                    resolutionTagValue.add(i);
                    resolutionTagValue.add(streamConfigCurrent.getCaptureWidth());
                    resolutionTagValue.add(streamConfigCurrent.getCaptureHeight());
                    /* add streamId and FPS to list*/
                    fpsTagValue.add((byte) i);
                    fpsTagValue.add((byte) streamConfigCurrent.getFps());
                    /* add streamId and pending requestIFrame flag */
                    iFrameTagValue.add((byte) i);
                    // A pending key-frame request is sent as 1 and then consumed, so it goes out
                    // only once.
                    iFrameTagValue.add(streamConfigCurrent.getRequestIFrame() == true ? (byte) 1 : 0);
                    streamConfigCurrent.setRequestIFrame(false);
                    /* add streamId and bitRate*/
                    bitRateTagValue.add(i);
                    bitRateTagValue.add(streamConfigCurrent.getRealBitrate());
                    /* add streamId and encodeType */
                    encodeTagValue.add(i);
                    // Format 0 maps to one code and any other format to the second code, matching
                    // setEncodeType.
                    encodeTagValue.add(streamConfigCurrent.getFormat() == 0 ? 40961 : 40962);
                }
            }
            // Nothing is written to the builder when no stream is started.
            if (streamCount == 0) {
                LogUtils.i("hme_engine_java[cam2]", "no BypassStream started, resetBypassStreamTags return");
                return;
            }
            resolutionTagValue.add(0, streamCount);
            fpsTagValue.add(0, (byte) streamCount);
            iFrameTagValue.add(0, (byte) streamCount);
            bitRateTagValue.add(0, streamCount);
            encodeTagValue.add(0, streamCount);

            Integer[] intResolutionTagValue = resolutionTagValue.toArray(new Integer[0]);
            LogUtils.i("hme_engine_java[cam2]", "resolutionTagValue: " + Arrays.toString(intResolutionTagValue));
            mPreviewBuilder.set(CaptureRequestExKeyUtils.VIDEO_AUTO_STREAMRESOLUTION, intResolutionTagValue);
            Byte[] intFpsTagValue = fpsTagValue.toArray(new Byte[0]);
            LogUtils.i("hme_engine_java[cam2]", "frameRateValue: " + Arrays.toString(intFpsTagValue));
            mPreviewBuilder.set(CaptureRequestExKeyUtils.DYNAMIC_FPS, intFpsTagValue);
            Byte[] iFrameValues = iFrameTagValue.toArray(new Byte[0]);
            LogUtils.i("hme_engine_java[cam2]", "requestIFrameValue: " + Arrays.toString(iFrameValues));
            mPreviewBuilder.set(CaptureRequestExKeyUtils.VIDEO_AUTO_REQUESTIFRAME, iFrameValues);
            /* send bitRate value */
            Integer[] intBitRateTagValue = bitRateTagValue.toArray(new Integer[0]);
            LogUtils.i("hme_engine_java[cam2]", "resolutionTagValue: " + Arrays.toString(intBitRateTagValue));
            mPreviewBuilder.set(CaptureRequestExKeyUtils.VIDEO_AUTO_ENCODEBITRATE, intBitRateTagValue);
            /* send encodeType tags */
            Integer[] intEncodeTagValue = encodeTagValue.toArray(new Integer[0]);
            LogUtils.i("hme_engine_java[cam2]", "resolutionTagValue: " + Arrays.toString(intEncodeTagValue));
            mPreviewBuilder.set(CaptureRequestExKeyUtils.DYNAMIC_FORMAT, intEncodeTagValue);
            /* reset captureRequest */
            resetCaptureRequest();
        }
    }

    /**
     * Blocks the calling thread while a reconfiguration counted in mReconfigEnterTimes has not yet
     * finished.
     */
    public final void waitReconfigFinish() {
        if (mReconfigEnterTimes <= mReconfigLeaveTimes) {
            return;
        }
        LogUtils.i("hme_engine_java[cam2]", "enter waitReconfigFinish");
        int count = 0;
        while (mReconfigEnterTimes > mReconfigLeaveTimes) {
            try {
                Thread.sleep(10);
                // count is tested before it is incremented, so the loop sleeps 51 times, about 510
                // ms, before giving up. An interrupted sleep does not advance count.
                if (count++ >= 50) {
                    LogUtils.i("hme_engine_java[cam2]", "waitReconfigFinish 500ms timeout");
                    break;
                }
            } catch (InterruptedException e) {
                LogUtils.e("hme_engine_java[cam2]", "wait reConfigCaptureSession failed: " + e.toString());
            }
        }
    }

    /**
     * Sleep 60ms if the last stream change was less than 60ms ago
     */
    public final void addOrRemoveStreamDelay(String methodName, StreamConfig streamConfig) {
        // If the last add or remove was under 60 ms ago, sleeps a full 60 ms: a change 20 ms ago
        // means the next tag goes out about 80 ms after that change. Callers hold the session lock
        // during the sleep.
        long curentTime = System.currentTimeMillis();
        if (curentTime - mLastChangeStreamTime < 60) {
            try {
                Thread.sleep(60);
                LogUtils.i("hme_engine_java[cam2]", methodName + " resolution: " + streamConfig.getOriginWidth() + ", "
                        + streamConfig.getOriginHeight() + "." + " need sleep 60ms");
            } catch (Exception e) {
                LogUtils.e("hme_engine_java[cam2]", methodName + " delay failed, " + e.toString());
            }
        }
    }

    /**
     * Closes the current device and asks for it to be opened again through mStateCallback. It then
     * calls reCapture without waiting for the open to finish.
     */
    @Override
    public void reopenCamera() {
        try {
            if (mCameraDevice != null) {
                LogUtils.i("hme_engine_java[cam2]", "close Camera");
                mCameraDevice.close();
                mCameraDevice = null;
            }
            LogUtils.i("hme_engine_java[cam2]", "open Camera");
            mCameraManager.openCamera(mCameraId, mStateCallback, mHandler);
        } catch (IllegalStateException | CameraAccessException | IllegalArgumentException e) {
            LogUtils.i("hme_engine_java[cam2]", "mCameraDevice reopen failed: " + e.toString());
        } catch (Exception e) {
            LogUtils.i("hme_engine_java[cam2]", "mCameraDevice reopen failed, unexpected error: " + e.toString());
        }
        // Runs even when opening threw.
        reCapture();
    }

    /**
     * Posts onto mHandler a full rebuild of the request builder and session from the stored
     * configs, after which every started or queued stream is added again; the call itself returns
     * at once.
     */
    public final void reCapture() {
        LogUtils.i("hme_engine_java[cam2]", "enter reCapture");
        if (mHandler == null) {
            LogUtils.i("hme_engine_java[cam2]", "capture destroyed, reCapture return.");
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // If the device is not open when the task runs, the task gives up without
                    // retrying.
                    if (mCameraDevice == null) {
                        LogUtils.e("hme_engine_java[cam2]", "CameraDevice is null");
                        return;
                    }
                    LogUtils.i("hme_engine_java[cam2]", "reset mPreviewBuilder");
                    /* create requestBuilder*/
                    mPreviewBuilder = mCameraDevice.createCaptureRequest(1073741825);
                    /* set other tags*/
                    mPreviewBuilder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO);
                    mPreviewBuilder.set(CaptureRequest.CONTROL_AE_MODE, CameraMetadata.CONTROL_AE_MODE_ON);
                    mPreviewBuilder.set(CaptureRequest.CONTROL_AWB_MODE, CameraMetadata.CONTROL_AWB_MODE_AUTO);
                    mPreviewBuilder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
                    mPreviewBuilder.set(CaptureRequestExKeyUtils.H264_SVC,
                            CaptureRequestExKeyUtils.createIntTagsByMethod("getSvcMode", streamConfigs));
                    int[] iFrameIntervalValue = CaptureRequestExKeyUtils.createIntTagsByMethod("getIFrameInterval", streamConfigs);
                    LogUtils.i("hme_engine_java[cam2]", "buildCaptureRequest getIFrameInterval :" + Arrays.toString(iFrameIntervalValue));
                    mPreviewBuilder.set(CaptureRequestExKeyUtils.VIDEO_AUTO_IFRAMEINTERVAL, iFrameIntervalValue);
                    int[] bitRateValue = CaptureRequestExKeyUtils.createIntTagsByMethod("getRealBitrate", streamConfigs);
                    LogUtils.i("hme_engine_java[cam2]", "buildCaptureRequest getRealBitRate :" + Arrays.toString(bitRateValue));
                    mPreviewBuilder.set(CaptureRequestExKeyUtils.VIDEO_AUTO_ENCODEBITRATE, bitRateValue);
                    int[] bitRateModeValue = CaptureRequestExKeyUtils.createIntTagsByMethod("getBitrateMode", streamConfigs);
                    LogUtils.i("hme_engine_java[cam2]", "buildCaptureRequest bitrateMode :" + Arrays.toString(bitRateModeValue));
                    mPreviewBuilder.set(CaptureRequestExKeyUtils.VIDEO_BITRATEMODE, bitRateModeValue);
                    /* set frameRate*/
                    mPreviewBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, mFpsRanges[mFpsIndex]);
                    /* create preview surface*/
                    if (mPreviewSurfaceView != null && mPreviewSurfaceView.getSurfaceStatus() == 1) {
                        // The preview surface is used only when its view reports status 1;
                        // otherwise the default reader surface is targeted.
                        mPreviewBuilder.addTarget(mPreviewSurfaceHolder.getSurface());
                    } else {
                        mPreviewBuilder.addTarget(outputSurfaceList.get(defaultSurfaceIndex));
                    }
                    LogUtils.i("hme_engine_java[cam2]", "createCaptureSession before");
                    /* create capture Session */
                    mCameraDevice.createCaptureSession(outputSurfaceList, new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(CameraCaptureSession session) {
                            LogUtils.i("hme_engine_java[cam2]", "capture session onConfigured");
                            synchronized (mCaptureSessionLock) {
                                /* set mCaptureSession*/
                                mCaptureSession = session;
                                // Native code is notified before the first repeating request is
                                // sent.
                                JNIBridge.msgSendCamera2(2, mNativeClassInstance);
                                /* send captureRequest*/
                                try {
                                    mCaptureSession.setRepeatingRequest(mPreviewBuilder.build(), mCaptureCallback, mHandler);
                                } catch (CameraAccessException e) {
                                    LogUtils.e("hme_engine_java[cam2]", "setRepeatingRequest CameraAccessException " + e.toString());
                                } catch (Exception e) {
                                    LogUtils.e("hme_engine_java[cam2]", "setRepeatingRequest exception " + e.toString());
                                }
                                LogUtils.i("hme_engine_java[cam2]", "reAddStreams");
                                LogUtils.i("hme_engine_java[cam2]", "waitingAddStreamList: " + waitingAddStreamList.toString());
                                // Re-adds streams marked started plus those queued while no
                                // session existed, each through handleAddStream, so delays, tags
                                // and encode-type checks apply again. Queued removes stay in their
                                // list.
                                for (int i = 0; i < streamConfigs.size(); i++) {
                                    if (streamConfigs.get(i).isStarted() || waitingAddStreamList.contains(streamConfigs.get(i).getStreamId())) {
                                        LogUtils.i("hme_engine_java[cam2]", "reAddStreams res: " + streamConfigs.get(i).getOriginWidth()
                                                + "x" + streamConfigs.get(i).getOriginHeight());
                                        handleAddStream(streamConfigs.get(i));
                                    }
                                }
                                // Cleared after the loop, since every queued add was handled
                                // above.
                                waitingAddStreamList.clear();
                            }
                        }

                        @Override
                        public void onConfigureFailed(CameraCaptureSession session) {
                            // A failed configuration is only logged here; streams stay as they
                            // are.
                            LogUtils.e("hme_engine_java[cam2]", "capture session onConfigureFailed");
                        }

                        @Override
                        public void onReady(CameraCaptureSession session) {
                            super.onReady(session);
                        }
                    }, mHandler);
                    LogUtils.i("hme_engine_java[cam2]", "createCaptureSession after");
                } catch (CameraAccessException e) {
                    LogUtils.e("hme_engine_java[cam2]", "Camera access exception " + e.toString());
                } catch (Exception e) {
                    LogUtils.e("hme_engine_java[cam2]", "Camera exception " + e.toString());
                }
            }
        });
        LogUtils.i("hme_engine_java[cam2]", "exit reCapture");
    }
}

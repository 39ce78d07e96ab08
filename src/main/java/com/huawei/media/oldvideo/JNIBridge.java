/*
 * Static entry points between the native video engine and the Java capture, codec and render
 * classes. The native methods carry camera frames, decoder and encoder results and events into
 * native code, each tagged with a long handle (cptr or nativeObj) naming the native object. The
 * plain static methods report CPU core counts and H.264/HEVC MediaCodec support, and create
 * capture, codec and render objects.
 */
package com.huawei.media.oldvideo;

import android.content.Context;
import android.opengl.EGLContext;
import android.view.SurfaceView;

import com.huawei.media.mcuvideo.MediaCodecDecoder;
import com.huawei.media.mcuvideo.MediaCodecEncoder;
import com.huawei.media.mcuvideo.VideoCapture;
import com.huawei.media.mcuvideo.VideoCaptureDeviceInfo;
import com.huawei.media.mcuvideo.VideoRenderNoGLES;
import com.huawei.media.mcuvideo.capture.VideoCaptureDevInfoCamera2Impl;
import com.huawei.media.oldvideo.capture.VideoCaptureDevInfoCameraImpl;
import com.huawei.media.oldvideo.capture.VideoCaptureFactory;
import com.huawei.media.mcuvideo.codec.MediaCodecDecoderImpl;
import com.huawei.media.mcuvideo.codec.MediaCodecDecoderTextureImpl;
import com.huawei.media.mcuvideo.codec.MediaCodecEncoderImpl;
import com.huawei.media.mcuvideo.codec.MediaCodecUtils;
import com.huawei.media.oldvideo.render.VideoRenderGLESImpl;
import com.huawei.media.mcuvideo.render.VideoRenderNoGLESImpl;
import com.huawei.media.mcuvideo.utils.DeviceInfo;

import java.nio.ByteBuffer;

/**
 * Bridge between the native engine and the Java capture, codec and render classes. <br/>
 */
public class JNIBridge {

    public static final String TAG = "hme_engine_java[JNIBridge]";

    /**
     * Passes length bytes of one camera frame, with its rotation, to the native object identified
     * by cptr.
     */
    public static native void provideCameraFrame(byte[] data, int length, int rotation, long cptr);

    public static native void notifyCapFail(int errno, long cptr);

    public static native int createOpenGLNative(long nativeObj, int type, int screen16To9);

    public static native void freeGlNative(long nativeObj);

    public static native void setSurface(long nativeObj, Object surface);

    public static native void drawNative(long nativeObj);

    public static native void glReadPixels(int x, int y, int width, int height, int rotation,
                                           int originWidth);

    /**
     * ByteBuffer form of provideCameraFrame, taking the same length, rotation and cptr arguments.
     */
    public static native void provideCameraFrameBuffer(ByteBuffer frameBuffer, int length, int rotation, long cptr);

    /**
     * Passes a texture id with its EGLContext, size, rotation and transposed flag rather than
     * pixel data.
     */
    public static native void provideCameraTexture(EGLContext eGLContext, int texId,
                                                   boolean transposed, int width, int height, int rotation, long cptr);

    /**
     * Each of the Y, U and V planes arrives as its own ByteBuffer with its own row stride and
     * pixel stride, so native code can walk planar or interleaved chroma layouts.
     */
    public static native void provideCamera2Frame(int width, int height, ByteBuffer frame_y,
                                                  int rowStrideY, int pixStrideY, ByteBuffer frame_u, int rowStrideU, int pixStrideU,
                                                  ByteBuffer frame_v, int rowStrideV, int pixStrideV, long cptr);

    public static native void msgSendCamera2(int msg, long cptr);

    public static native void setDecodedSize(long cptr, int width, int height);

    public static native void provideDecodeTexture(EGLContext eGLContext, long cptr,
                                                   int externalId);

    /**
     * Reports decoded YUV output for cptr by dimensions, size, timestamp and flag only; no pixel
     * buffer is passed in this call.
     */
    public static native void provideDecodedYUV(long cptr, int width, int height, int size, long timestamp, int flag);

    /**
     * Reports an encoded frame's dimensions, byte size, timestamp and key-frame status; the
     * encoded bytes themselves are not passed here.
     */
    public static native void provideEncodedStream(long cptr, int width, int height, int size, long timestamp,
                                                   boolean keyFrame);

    public static int getNumberOfCPUCores() {
        return DeviceInfo.getNumberOfCPUCores();
    }

    public static int getNumAvailableCores() {
        return DeviceInfo.getNumAvailableCores();
    }

    public static boolean isAVCEncoderSupported() {
        // Asks MediaCodecUtils whether an encoder exists for the standard H.264 MIME type; the
        // decoder and HEVC checks below use the same call with other arguments.
        return MediaCodecUtils.isCodecSupported(MediaCodecUtils.CodecType.ENCODER, "video/avc");
    }

    public static boolean isAVCDecoderSupported() {
        return MediaCodecUtils.isCodecSupported(MediaCodecUtils.CodecType.DECODER, "video/avc");
    }

    public static boolean isHEVCEncoderSupported() {
        return MediaCodecUtils.isCodecSupported(MediaCodecUtils.CodecType.ENCODER, "video/hevc");
    }

    public static boolean isHEVCDecoderSupported() {
        return MediaCodecUtils.isCodecSupported(MediaCodecUtils.CodecType.DECODER, "video/hevc");
    }

    public static VideoCaptureDeviceInfo createCaptureDeviceInfo(int camIndex, Context ctx) {
        return VideoCaptureDevInfoCameraImpl.createVideoCaptureDeviceInfoAndroid(camIndex, ctx);
    }

    public static VideoCaptureDeviceInfo createCaptureDeviceInfo2(int camIndex, Context ctx) {
        return new VideoCaptureDevInfoCamera2Impl(ctx);
    }

    /**
     * Calls destroyCapture on cap directly, so cap must not be null.
     */
    public static void deleteVideoCature(VideoCapture cap) {
        cap.destroyCapture();
    }

    /**
     * Delegates to VideoCaptureFactory and passes the native handle cptr through unchanged.
     */
    public static VideoCapture createCaptureCamera2(long cptr) {
        return VideoCaptureFactory.createCapture2(cptr);
    }

    public static boolean useOpenGL2(Object render) {
        // isInstance returns false for null, so a null render or any render that is not a
        // VideoRenderGLESImpl yields false.
        return VideoRenderGLESImpl.class.isInstance(render);
    }

    public static MediaCodecEncoder createMediaCodecEncoder() {
        return new MediaCodecEncoderImpl();
    }

    public static MediaCodecDecoder createMediaCodecDecoder(int type) {
        // type 1 selects MediaCodecDecoderTextureImpl; 0 and every other value, for example 2 or
        // -1, give MediaCodecDecoderImpl.
        switch (type) {
        case 0:
            return new MediaCodecDecoderImpl();
        case 1:
            return new MediaCodecDecoderTextureImpl();
        default:
            return new MediaCodecDecoderImpl();
        }
    }

    public static VideoRenderNoGLES createRenderNoGLES(SurfaceView androidSurface) {
        return new VideoRenderNoGLESImpl(androidSurface);
    }

};

/*
 * Static bridge between Java and a native media engine. Its native methods push camera frames
 * (byte arrays, ByteBuffers, per-plane YUV buffers or GL framebuffer textures), encoded streams
 * and decoded-picture data into native code. Its Java methods create capture device info,
 * captures, MediaCodec encoders and decoders and renderers, and report CPU and codec support. Most
 * native pushes carry a long handle, often named native_obj, which the Java code here only passes
 * on. The class holds no state, so its Java methods can be called in any order.
 */
package com.huawei.media.mcuvideo;

import android.content.Context;
import android.opengl.EGLContext;
import android.view.SurfaceView;

import com.huawei.media.mcuvideo.capture.VideoCaptureDevInfoCamera2Impl;
import com.huawei.media.mcuvideo.capture.VideoCaptureDevInfoCameraImpl;
import com.huawei.media.mcuvideo.capture.VideoCaptureFactory;
import com.huawei.media.mcuvideo.codec.MediaCodecDecoderImpl;
import com.huawei.media.mcuvideo.codec.MediaCodecDecoderTextureImpl;
import com.huawei.media.mcuvideo.codec.MediaCodecEncoderImpl;
import com.huawei.media.mcuvideo.codec.MediaCodecUtils;
import com.huawei.media.mcuvideo.render.VideoRenderGLESImpl;
import com.huawei.media.mcuvideo.render.VideoRenderNoGLESImpl;
import com.huawei.media.mcuvideo.utils.DeviceInfo;

import java.nio.ByteBuffer;

public class JNIBridge {

    public static final String TAG = "hme_engine_java[JNIBridge][mcu]";

    /***********************************************video capture native method start  *****************************************************/
    public static void deleteVideoCature(VideoCapture capture)
    {
        // Tear-down is left entirely to the capture's destroyCapture; a null capture throws
        // NullPointerException here.
        capture.destroyCapture();
    }

    //notify the native side that a camera/render has changed(onFrameAvailable), or other changes
    public static native void notifyDeviceChanged(int type, String deviceUniqueIdUTF8, int valus, long native_obj);

    //notify camera capture fail(such as, no memory). jni will do more operation
    public static native void notifyCapFail(int camIndex, long native_obj);

    //provide captured camera frames to jni
    public static native void provideCameraFrame(byte[] data, int width, int height, long native_obj);

    /**
     * Same delivery as provideCameraFrame, but the pixels come from a ByteBuffer rather than a
     * byte array.
     */
    public static native void provideCameraFrameBuffer(ByteBuffer frame, int width, int height, long native_obj);

    /**
     * Hands over a frame that lives in the OpenGL framebuffer object fbo_id under egl_context,
     * rather than pixel memory, together with its size and pixel_format.
     */
    public static native void provideCameraTexture(android.opengl.EGLContext egl_context, int fbo_id, boolean bYFlip, int width,
                                                   int height, int pixel_format, long native_obj);

    //provide encode stream to jni
    public static native void provideEncodedStream(long native_obj, int frameType, int streamType, int frameRate, long timeStamp, boolean isKeyFrame);

    /**
     * The first argument is a long handle rather than a Java buffer, so no pixel data crosses here
     * as a Java object.
     */
    public static native void provideDecodedYUV(long buffer, int streamType, int videoType, int frameRate, long timeStamp, int decodeNum);

    public static native void setDecodedSize(long buffer, int width, int height);
    public static native void setSurface(long buffer, Object surface);
    public static native int createOpenGLNative(long v, int width, int height);
    public static native void drawNative(long native_obj);
    public static native void freeGlNative(long native_obj);
    public static native void provideDecodeTexture(android.opengl.EGLContext egl_context, long native_obj, int index);
    /***********************************************video capture native method end  *****************************************************/

    /***********************************************video capture 2 native method start  *****************************************************/
    public static native void msgSendCamera2(int msg, long native_obj);
    public static native void glReadPixels(int x, int y, int width, int height, int format, int type);
    /**
     * Takes the Y, U and V planes as three separate ByteBuffers, each with its own scale and
     * stride, so the planes need not be contiguous or share one row stride.
     */
    public static native void provideCamera2Frame(int width,
                                                  int height,
                                                  ByteBuffer yBuf,
                                                  int yscale,
                                                  int ystride,
                                                  ByteBuffer uBuf,
                                                  int uscale,
                                                  int ustride, ByteBuffer vBuf, int vscale, int vstride, long native_obj);

    public static native void provideCamera2Texture(android.opengl.EGLContext egl_context, int fbo_id, boolean bYFlip, int width,
                                                    int height, int pixel_format, long native_obj);

    /**
     * Two overloads share this name and differ only by parameter list: this one sends size, type,
     * byte count, color and a count, while the next one separates original and capture dimensions
     * and adds an isData flag.
     */
    public static native void provideCamera2EncodedFrame(int width, int height, int type, int size, ByteBuffer buffers, int color, int num, long native_obj);

    public static native void provideCamera2EncodedFrame(int originWidth, int originHeight, int captureWidth,
                                                         int captureHeight, ByteBuffer buffer, int size, int format,
                                                         long native_obj, int isData);

    public static native void provideCamera2YuvFrame(int width, int height, int format, byte[] data, long native_obj);
    /***********************************************video capture 2 native method end  *****************************************************/

    public static int getNumberOfCPUCores() {
        // Both CPU queries only delegate to DeviceInfo; nothing is cached here.
        return DeviceInfo.getNumberOfCPUCores();
    }

    public static int getNumAvailableCores()
    {
        return DeviceInfo.getNumAvailableCores();
    }

    public static boolean isAVCEncoderSupported() {
        // Each of the four codec checks asks MediaCodecUtils about one direction and one MIME
        // type: video/avc is H.264 and video/hevc is H.265.
        return  MediaCodecUtils.isCodecSupported(MediaCodecUtils.CodecType.ENCODER, "video/avc");
    }

    public static boolean isAVCDecoderSupported() {
        return  MediaCodecUtils.isCodecSupported(MediaCodecUtils.CodecType.DECODER, "video/avc");
    }

    public static boolean isHEVCEncoderSupported() {
        return  MediaCodecUtils.isCodecSupported(MediaCodecUtils.CodecType.ENCODER, "video/hevc");
    }

    public static boolean isHEVCDecoderSupported() {
        return  MediaCodecUtils.isCodecSupported(MediaCodecUtils.CodecType.DECODER, "video/hevc");
    }

    /**********************************************Camera Code Stream*****************************************************/
    public static VideoCaptureDeviceInfo createCaptureDeviceInfo(int patten,Context context) {
        // This variant goes through the factory method with patten; the Camera2 variant below
        // ignores patten and builds its info object from context alone.
        return VideoCaptureDevInfoCameraImpl.createVideoCaptureDeviceInfoAndroid(patten, context);
    }
    public static VideoCaptureDeviceInfo createCaptureDeviceInfo2(int patten,Context context) {
        return new VideoCaptureDevInfoCamera2Impl(context);
    }

    public static boolean useOpenGL2(Object render){
        // True only for a VideoRenderGLESImpl or a subclass of it; any other object, including
        // null, gives false.
        return VideoRenderGLESImpl.class.isInstance(render);
    }

    /**********************************************Camera2 Capture*****************************************************/
    public static VideoCapture createCaptureCamera2(long captureId){
        // The captureId is handed to the factory unchanged.
        return VideoCaptureFactory.createCapture2(captureId);
    }

    /**********************************************MediaCodec Code Stream*****************************************************/
    public static MediaCodecEncoder createMediaCodecEncoder(){
        return new MediaCodecEncoderImpl();
    }

    public static MediaCodecDecoder createMediaCodecDecoder(int mediacodec_type){
        // Only type 1 selects the texture decoder; 0, negative values and any other value fall
        // back to MediaCodecDecoderImpl.
        if (mediacodec_type == 1) {
            return new MediaCodecDecoderTextureImpl();
        }else {
            return new MediaCodecDecoderImpl();
        }
    }

    /**********************************************Render Code Stream*****************************************************/
    public static VideoRenderNoGLES createRenderNoGLES(android.view.SurfaceView surfaceView){
        // surfaceView goes straight to the renderer constructor. No GLES support check is made on this
        // path.
        return new VideoRenderNoGLESImpl(surfaceView);
    }
}

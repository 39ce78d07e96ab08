/*
 * Keeps process-wide renderer state in static fields: the local renderer view and holder, the last
 * local preview view, a table of remote render targets, and feature flags with their setters and
 * getters. The factory methods build SurfaceViews either through VideoRenderFactory or directly,
 * and they ask for GLES2 only when the device reports OpenGL ES 2.0 or newer. Each factory method
 * also sets visibility, transparency and z-order on the view it builds. Remote targets are Surface
 * or SurfaceView objects kept by identity in slots 1 to MAXNUM-1; getIndexOfSurface fills these
 * slots, and the setSurfaceNull methods and clearSurfaceList empty them. renderSysLock is taken
 * only by reSetLocalRender and freeLocalRenderResource.
 */
package com.huawei.media.mcuvideo;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Color;
import android.os.Build;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.huawei.media.mcuvideo.render.VideoRenderFactory;
import com.huawei.media.mcuvideo.render.VideoRenderSizeCallback;

import java.util.concurrent.locks.ReentrantLock;

public class ViERenderer {

    public final static String TAG = "hme_engine_java[MCU]";
    /**
     * Size of g_remoteRender; slot 0 is kept for the local render, so at most 27 remote targets
     * fit, at indices 1 to 27.
     */
    public final static int MAXNUM = 28;

    public static ReentrantLock renderSysLock = new ReentrantLock();
    /**
     * g_localRenderer and g_localRender are set only by createLocalRenderer(Context) and cleared
     * by freeLocalRenderResource.
     */
    public static SurfaceHolder g_localRenderer = null;
    public static SurfaceView g_localRender = null;
    /**
     * Entries are compared with ==, so a lookup finds only the very same object again.
     */
    public static Object[] g_remoteRender = new Object[MAXNUM];

    /**
     * local render use camera preview
     */
    public static boolean enableCameraPreview = false;

    public static void setLocalRenderUseCameraPreview(boolean enable) {
        ViERenderer.enableCameraPreview = enable;
    }

    public static boolean getLocalRenderUseCameraPreview() {
        return enableCameraPreview;
    }

    /**
     * remote video render use media codec preview
     */
    public static boolean enableMediaCodecPreview = false;

    public static void setRemoteRenderUseMediaCodecPreview(boolean enable) {
        ViERenderer.enableMediaCodecPreview = enable;
    }

    public static boolean getRemoteRenderUseMediaCodecPreview() {
        return enableMediaCodecPreview;
    }

    /**
     * Local preview through the video output: the camera draws into the local renderer's surface.
     */
    public static boolean enablePreviewViaVo = false;

    public static void setEnablePreviewViaVo(boolean enable) {
        ViERenderer.enablePreviewViaVo = enable;
    }

    public static boolean isEnablePreviewViaVo() {
        return enablePreviewViaVo;
    }

    /**
     * Context that captures create the local renderer with when none exists yet.
     */
    public static Context applicationContext = null;

    public static void setApplicationContext(Context context) {
        ViERenderer.applicationContext = context;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    /**
     * The renderer made last by createLocalRenderer(Context, boolean), that the preview goes to.
     */
    public static SurfaceView localPreviewSurfaceView = null;

    public static SurfaceView getLocalPreviewSurfaceView() {
        return localPreviewSurfaceView;
    }

    /**
     * Whether the camera takes the add/remove-stream and per-stream encode-type tags of encoded
     * streams; no camera here announces them.
     */
    public static boolean isSupportAddOrRemoveMultiStreamTag = false;

    public static boolean isSupportSetEncTypeMutipleStreams = false;

    public static boolean getIsSupportAddOrRemoveMultiStreamTag() {
        return isSupportAddOrRemoveMultiStreamTag;
    }

    public static boolean getIsSupportSetEncTypeMutipleStreams() {
        return isSupportSetEncTypeMutipleStreams;
    }

    /**
     * Builds a renderer with no size callback.
     */
    public static SurfaceView createRenderer(Context context, boolean useOpenGLESversion2) {
        return createRenderer(context, null,useOpenGLESversion2);
    }

    /**
     * Unlike createLocalRenderer(Context), this overload builds through VideoRenderFactory with
     * the local flag true and records the view in localPreviewSurfaceView, replacing any earlier
     * one; g_localRender is not touched.
     */
    public static SurfaceView createLocalRenderer(Context context, boolean useOpenGLESversion2) {
        LogUtils.i(TAG, "ViERenderer.java! createRenderer: useOpenGLES2=" + useOpenGLESversion2);
        // GLES2 is used only when it is both asked for and supported: asking for it on a device
        // that reports 0x10001 passes false to the factory.
        SurfaceView s = VideoRenderFactory.createVideoRender(context, null, useOpenGLESversion2 && isSupportOpenGL2(context), true);
        s.setVisibility(View.VISIBLE);
        s.setBackgroundColor(Color.TRANSPARENT);
        s.setDrawingCacheEnabled(false);
        s.setZOrderMediaOverlay(true);
        localPreviewSurfaceView = s;
        return s;
    }

    /**
     * GLES2 stays off with this overload.
     */
    public static SurfaceView createRenderer(Context context) {
        return createRenderer(context, false);
    }

    /**
     * Uses the same view settings as the local variant, but the factory gets the size callback and
     * a local flag of false, and the view is stored in no static field.
     */
    public static SurfaceView createRenderer(final Context context, VideoRenderSizeCallback callback, boolean useOpenGLESversion2) {
        LogUtils.i(TAG, "ViERenderer.java! createRenderer: useOpenGLES2=" + useOpenGLESversion2);
        SurfaceView s = VideoRenderFactory.createVideoRender(context, callback, useOpenGLESversion2 && isSupportOpenGL2(context), false);
        s.setVisibility(View.VISIBLE);
        s.setBackgroundColor(Color.TRANSPARENT);
        s.setDrawingCacheEnabled(false);
        s.setZOrderMediaOverlay(true);
        return s;
    }


    /**
     * Looks the render up across every slot before claiming the lowest empty one, so a render that
     * is already registered keeps its index. Example: slot 1 holds A, slot 2 is empty and slot 3
     * holds B; asking for B returns 3, and a new C then gets 2. Returns -1 for null, for a type
     * other than Surface or SurfaceView, or when all 27 slots are full.
     */
    public static int getIndexOfSurface(Object render) {

        if (null == render) {
            LogUtils.e(TAG, "The input render is null!");
            return -1;
        }
        if (!(render instanceof Surface) && !(render instanceof SurfaceView)) {
            LogUtils.e(TAG, "The input render Type is Error");
            return -1;
        }

        // All slots are checked for this render first; only if it is absent is the first empty
        // slot claimed.
        int firstEmpty = -1;
        for (int i = 1; i < MAXNUM; i++) {
            if (null == g_remoteRender[i]) {
                if (-1 == firstEmpty) {
                    firstEmpty = i;
                }
                continue;
            }
            if (g_remoteRender[i] == render) {
                LogUtils.i(TAG, "Find remote render at index " + i);
                return i;
            }
        }
        if (-1 != firstEmpty) {
            g_remoteRender[firstEmpty] = render;
            LogUtils.i(TAG, "Add remote render at index " + firstEmpty);
            return firstEmpty;
        }

        LogUtils.e(TAG, "Can't find the equal render!");
        return -1;
    }

    /**
     * Returns null for index 0, for out-of-range indices and for empty slots; only the empty-slot
     * case is logged.
     */
    public static Object getSurfaceFromIndex(int index) {

        // when index=0 is local render,not need to check;
        if ((index >= 1) && (MAXNUM > index)) {
            if (null != g_remoteRender[index]) {
                return g_remoteRender[index];
            } else {
                LogUtils.e(TAG, "The Render of index " + index + " is null!");
            }
        }

        return null;
    }

    /**
     * Clears only the first slot holding this exact object; a null argument fails both instanceof
     * checks and is logged as a type error.
     */
    public static void setSurfaceNull(Object surface) {

        if (!(surface instanceof Surface) && !(surface instanceof SurfaceView)) {
            LogUtils.e(TAG, "The input render Type is Error");
            return;
        }

        for (int i = 1; i < MAXNUM; i++) {
            if (surface == g_remoteRender[i]) {
                g_remoteRender[i] = null;
                LogUtils.i(TAG, "setSurfaceNull index " + i + "set to null");
                return;
            }
        }
    }

    /**
     * Indices outside 1 to 27 are ignored without a log entry.
     */
    public static void setSurfaceNullFromIndex(int index) {
        if ((1 <= index) && (MAXNUM > index)) {
            g_remoteRender[index] = null;
            LogUtils.i(TAG, "setSurfaceNullFromIndex index " + index + "set to null");
        }
    }

    /**
     * Slot 0 is left as it is, in line with the other methods, which never use it for remote
     * targets.
     */
    public static void clearSurfaceList() {
        LogUtils.i(TAG, "clearSurfaceList");
        for (int i = 1; i < MAXNUM; i++) {
            g_remoteRender[i] = null;
        }
    }

    /**
     * Makes a plain SurfaceView without VideoRenderFactory and stores it and its holder in
     * g_localRender and g_localRenderer, not in localPreviewSurfaceView.
     */
    public static SurfaceView createLocalRenderer(Context context) {
        LogUtils.i(TAG, "ViERenderer.java! createLocalRenderer. Phone model: " + Build.MODEL);

        SurfaceView local = new SurfaceView(context);
        g_localRenderer = local.getHolder();
        // The push-buffer type is deprecated and is ignored by the platform from API 11 onward; it
        // matters only on older releases.
        g_localRenderer.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        g_localRender = local;
        setLocalRenderInfo(g_localRender);
        return local;
    }

    public static void setLocalRenderInfo(SurfaceView render) {
        LogUtils.i(TAG, "enter ViERenderer.java! setLocalRenderInfo");
        render.setVisibility(View.VISIBLE);
        render.setBackgroundColor(Color.TRANSPARENT);
        render.setDrawingCacheEnabled(false);
        render.setZOrderMediaOverlay(true);
        // Beyond the media-overlay setting that createRenderer uses, this call places the surface
        // above the window itself.
        render.setZOrderOnTop(true);
        LogUtils.i(TAG, "leave ViERenderer.java! setLocalRenderInfo");
    }

    /**
     * Needs g_localRender to have been set by createLocalRenderer(Context) and not freed since; if
     * it is null, setLocalRenderInfo throws, and the finally block still releases the lock.
     */
    public static void reSetLocalRender() {
        LogUtils.i(TAG, "enter ViERenderer.java! reSetLocalRender");
        renderSysLock.lock();
        try {
            setLocalRenderInfo(g_localRender);
        } finally {
            renderSysLock.unlock();
        }
        LogUtils.i(TAG, "leave ViERenderer.java! reSetLocalRender");
    }

    /**
     * Drops only the two local-renderer references; localPreviewSurfaceView and the remote slots
     * are kept. The null checks matter only if renderSysLock has been reassigned, since it starts
     * non-null.
     */
    public static void freeLocalRenderResource() {
        LogUtils.i(TAG, "enter ViERenderer.java! freeLocalRenderResource");

        if (null != renderSysLock) {
            renderSysLock.lock();
        }

        g_localRender = null;
        g_localRenderer = null;

        if (null != renderSysLock) {
            renderSysLock.unlock();
        }

        LogUtils.i(TAG, "leave ViERenderer.java! freeLocalRenderResource");
    }

    public static SurfaceHolder getLocalRenderer() {
        LogUtils.i(TAG, "ViERenderer.java! getLocalRenderer");
        return g_localRenderer;
    }

    /**
     * reqGlEsVersion packs the major version into the upper 16 bits and the minor version into the
     * lower 16, so 0x20000 is 2.0: 0x30001 (3.1) passes and 0x10001 (1.1) does not. A missing
     * ActivityManager or configuration gives false, so the create methods pass false to
     * VideoRenderFactory.
     */
    public static boolean isSupportOpenGL2(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (null == am) {
            return false;
        }

        ConfigurationInfo info = am.getDeviceConfigurationInfo();
        if (null == info) {
            return false;
        }

        // OpenGL ES 2.0 or newer
        return (info.reqGlEsVersion >= 0x20000);
    }
}

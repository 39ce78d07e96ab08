package com.huawei.media.oldvideo;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.os.Build;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.huawei.media.oldvideo.render.VideoRenderFactory;
import com.huawei.media.mcuvideo.render.VideoRenderSizeCallback;

import java.util.concurrent.locks.ReentrantLock;

/**
 * ViERenderer provides video render related API, through which the upper layer
 * can create video render surfaces. <br/>
 */
public class ViERenderer {
	/**
	* LOG TAG
	*/
	public final static String TAG = "hme_engine_java[R]";
	/**
	 * Only slots 1 to MAXNUM-1 are used and 0 is never handed out as an index, giving 27 usable
	 * remote slots.
	 */
	public final static int MAXNUM = 28;
	// surfaceview is used to conduct remote video render
	public static Object g_remoteRender[] = new Object[MAXNUM];

	// surfaceview is used to conduct local video render
	public static SurfaceView g_localRender;
	// surfaceHolder is used to conduct local video render
	public static SurfaceHolder g_localRenderer;
	// the lock is used to prevent system from conducting multiple local render
	// processes at the same time which will result in conflict
	public static ReentrantLock renderSysLock = new ReentrantLock();

	/**
	 * create surface renderer<br/>
	 * 
	 * @param context the Java Context of MediaEngine <br/>
	 * @param useOGL whether use OpenGL render <br/>
	 * @return the created render surface
	 */
	public static SurfaceView createRenderer(Context context, boolean useOGL) {
		return createRenderer(context, null, useOGL);
	}

	/**
	 * create surface renderer. the renderer UI component created by this
	 * method is named remote render in this class
	 * 
	 * @param context the Java Context of MediaEngine <br/>
	 * @return the created render surface
	 */
	public static SurfaceView createRenderer(Context context) {
		return createRenderer(context, false);
	}
	
	/**
	 * create surface renderer<br/>
	 * 
	 * @param context the Java Context of MediaEngine <br/>
	 * @param listener a size chosen event callback when some rendered surface size changed <br/>
	 * @param useOGL whether use OpenGL render <br/>
	 * @return the created render surface
	 */
	public static SurfaceView createRenderer(Context context,
			VideoRenderSizeCallback listener, boolean useOGL) {
		LogUtils.i(TAG, "ViERenderer.java! createRenderer: useOpenGLES2=" + useOGL);
	    // OpenGL is requested only if the device reports GLES 2.0 or newer; otherwise the factory
	    // gets false.
	    useOGL = useOGL && isSupportOpenGL2(context);  // check opengles2 support
		SurfaceView remoteRender = VideoRenderFactory
				.createVideoRender(context, listener, useOGL);

		remoteRender.setVisibility(SurfaceView.VISIBLE);
		remoteRender.setBackgroundColor(0x00000000); // keep transparent
		remoteRender.setDrawingCacheEnabled(false);
		// Media overlay places this surface above the window's normal SurfaceViews but below
		// surfaces set with setZOrderOnTop.
		remoteRender.setZOrderMediaOverlay(true);
		return remoteRender;
	}

	/**
	 * get a index of imported surface by an given surface.
	 * 
	 * @param render
	 *            the render instance type can be Surface or SurfaceView.
	 * @return
	 *         -1 means no matched index
	 */
	public static int getIndexOfSurface(Object render) {
		if (render == null) {
			LogUtils.e(TAG, "The input render is null!");
			return -1;
		}
		// A render of any other type is rejected without being stored.
		if (!(render instanceof Surface) && !(render instanceof SurfaceView)) {
			LogUtils.e(TAG, "The input render Type is Error");
			return -1;
		}
		// Matching is by reference, and a new render takes the first empty slot; -1 means all 27
		// slots hold other renders.
		int freeIndex = -1;
		for (int i=1;i<MAXNUM;i++) {
			if (g_remoteRender[i] == null) {
				if (freeIndex < 0) {
					freeIndex = i;
				}
			} else if (g_remoteRender[i] == render) {
				LogUtils.i(TAG, "Find remote render at index " + i);
				return i;
			}
		}
		if (freeIndex > 0) {
			g_remoteRender[freeIndex] = render;
			LogUtils.i(TAG, "Add remote render at index " + freeIndex);
			return freeIndex;
		}
		LogUtils.e(TAG, "Can't find the equal render!");
		return -1;
	}

	/**
	 * get a surface value by a given index.
	 * 
	 * @param index
	 *            the index value.
	 * @return the surface value found by the input index. null means not found.
	 */
	public static Object getSurfaceFromIndex(int index) {
		// Index 0 or an out-of-range index returns null without logging, unlike an empty slot in
		// range.
		if ((index >= 1) && (index < MAXNUM)) {
			if (g_remoteRender[index] == null) {
				LogUtils.e(TAG, "The Render of index " + index + " is null!");
				return null;
			}
			return g_remoteRender[index];
		}
		return null;
	}

	/**
	 * Set the given surface value to null according the surface type
	 * @param render   the given surface value to be set null.
	 */
	public static void setSurfaceNull(Object render) {
		// Null fails both instanceof checks, so a null render logs a type error and returns.
		if (!(render instanceof Surface) && !(render instanceof SurfaceView)) {
			LogUtils.e(TAG, "The input render Type is Error");
			return;
		}
		for (int i = 1; i < MAXNUM; i++) {
			// Only the first slot that holds this render is cleared.
			if (render == g_remoteRender[i]) {
				g_remoteRender[i] = null;
				LogUtils.i(TAG, "setSurfaceNull index " + i + "set to null");
				return;
			}
		}
	}

	/**
	 * Set the surface value to null at a given index in the surface array.
	 * @param index   the given index which stands for a surface value.
	 */
	public static void setSurfaceNullFromIndex(int index) {
		// Index 0 and out-of-range indexes are ignored silently.
		if ((index >= 1) && (index < MAXNUM)) {
			g_remoteRender[index] = null;
			LogUtils.i(TAG, "setSurfaceNullFromIndex index " + index + "set to null");
		}
	}

	/**
	 * Clear all elements in the surface array
	 */
	public static void clearSurfaceList() {
		LogUtils.i(TAG, "clearSurfaceList");
		// Starts at 1 because slot 0 is never filled.
		for (int i = 1; i < MAXNUM; i++) {
			g_remoteRender[i] = null;
		}
	}

	/**
     * create local surface renderer
     * 
     * @param context the Java Context of MediaEngine <br/>
     * @return the created surface. the created surface is used to conduct local
     *         video render
     */
	public static SurfaceView createLocalRenderer(Context context) {
		LogUtils.i(TAG, "ViERenderer.java! createLocalRenderer. Phone model: " + Build.MODEL);
		SurfaceView localRender = new SurfaceView(context);
		g_localRenderer = localRender.getHolder();
		// SURFACE_TYPE_PUSH_BUFFERS is deprecated, and newer Android releases ignore it and set
		// the type automatically.
		g_localRenderer.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		g_localRender = localRender;
		setLocalRenderInfo(localRender);
		return localRender;
	}

	/**
	 * set display properties (visibility, transparency, z-order) of the local render surface
	 * 
	 * @param render
	 *            the render surface that displays local user video
	 */
	public static void setLocalRenderInfo(SurfaceView render) {
		LogUtils.i(TAG, "enter ViERenderer.java! setLocalRenderInfo");

		render.setVisibility(SurfaceView.VISIBLE);
		render.setBackgroundColor(0x00000000); // keep transparent
		render.setDrawingCacheEnabled(false);
		render.setZOrderMediaOverlay(true);
		// Unlike remote renders, the local preview is also placed on top, so it draws over them
		// and over the window.
		render.setZOrderOnTop(true);

		LogUtils.i(TAG, "leave ViERenderer.java! setLocalRenderInfo");
	}

	/**
	 * reset the display properties of the local render. <br/>
	 */
	public static void reSetLocalRender() {
		LogUtils.i(TAG, "enter ViERenderer.java! reSetLocalRender");

		// Held so that resetting cannot run while freeLocalRenderResource is clearing the same
		// fields.
		renderSysLock.lock();
		try {
			if (g_localRender != null) {
				setLocalRenderInfo(g_localRender);
			}
		} finally {
			renderSysLock.unlock();
		}

		LogUtils.i(TAG, "leave ViERenderer.java! reSetLocalRender");
	}

	/**
	 * free local render resource, this method only resets g_localRenderer and g_localRender <br/>
	 */
	public static void freeLocalRenderResource() {
		LogUtils.i(TAG, "enter ViERenderer.java! freeLocalRenderResource");

		if (renderSysLock != null) {
			renderSysLock.lock();
		}
		// Only the references are dropped; the SurfaceView is not removed from any layout here.
		g_localRender = null;
		g_localRenderer = null;
		if (renderSysLock != null) {
			renderSysLock.unlock();
		}

		LogUtils.i(TAG, "leave ViERenderer.java! freeLocalRenderResource");
	}

	/**
	 * get local render surface holder <br/>
	 * 
	 * @return the local render surface holder, or null if none is set
	 */
	public static SurfaceHolder getLocalRenderer() {
		LogUtils.i(TAG, "ViERenderer.java! getLocalRenderer");
		return g_localRenderer;
	}
	
	static public boolean isSupportOpenGL2(Context context) {
	    // A missing service or configuration is treated as no GLES 2.0 support.
	    ActivityManager activity_manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
	    if (activity_manager == null) {
	        return false;
	    }
	    ConfigurationInfo configuration_info = activity_manager.getDeviceConfigurationInfo();
	    if (configuration_info == null) {
	        return false;
	    }
        // reqGlEsVersion keeps the major version in the upper 16 bits and the minor version in the
        // lower 16, so 0x20000 is 2.0 and 0x30000 (3.0) also passes.
        return (configuration_info.reqGlEsVersion >= 0x20000);
	}

}

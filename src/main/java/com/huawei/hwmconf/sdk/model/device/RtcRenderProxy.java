/*
 * Builds plain SurfaceViews and tracks them in one static table that every instance shares.
 * getIndexOfSurface registers a view on its first lookup, getSurfaceFromIndex reads a slot back,
 * and clearSurfaceResources empties the table.
 */
package com.huawei.hwmconf.sdk.model.device;

import android.content.Context;
import android.view.SurfaceView;

import com.huawei.hwmlogger.HCLog;

public class RtcRenderProxy implements RenderProxy {
    public static final String TAG = "RtcRenderProxy";

    public static final int MAX_NUM = 19;
    /**
     * Slot 0 is never filled or returned, so indices run from 1 to 18. Because the table is
     * static, an index stays valid across instances until it is cleared.
     */
    public static final SurfaceView[] surfaceViews = new SurfaceView[MAX_NUM];

    /**
     * useTextureView is ignored, and local and remote renders are the same kind of plain
     * SurfaceView.
     */
    public static SurfaceView createRendererView(Context context, boolean useTextureView) {
        return new SurfaceView(context);
    }

    @Override
    public SurfaceView createRender(Context context, boolean useTextureView) {
        return createRendererView(context, useTextureView);
    }

    @Override
    public SurfaceView createLocalRender(Context context, boolean useTextureView) {
        return createRender(context, useTextureView);
    }

    @Override
    public int getIndexOfSurface(SurfaceView surfaceview) {
        if (surfaceview == null) {
            return -1;
        }

        for (int i = 1; i < MAX_NUM; i++) {
            if (surfaceview == surfaceViews[i]) {
                return i;
            }
        }

        // An unseen view takes the first empty slot. For example, with slots 1 and 2 in use it
        // gets 3. When all 18 slots are full, -1 is returned.
        for (int i = 1; i < MAX_NUM; i++) {
            if (surfaceViews[i] == null) {
                surfaceViews[i] = surfaceview;
                return i;
            }
        }

        return -1;
    }

    @Override
    public Object getSurfaceFromIndex(int index) {
        if (index < 1 || index >= MAX_NUM) {
            HCLog.e(TAG, "getSurfaceFromIndex out of index " + index);
            return null;
        }

        return surfaceViews[index];
    }

    @Override
    public void clearSurfaceResources() {
        for (int i = 1; i < MAX_NUM; i++) {
            surfaceViews[i] = null;
        }
    }
}

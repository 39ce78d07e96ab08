/*
 * Adapts the static mcuvideo ViERenderer API to RenderProxy by forwarding each call. The one
 * exception is the local renderer: when preview goes through video output, it gets a fixed
 * 1920x1080 surface.
 */
package com.huawei.hwmconf.sdk.model.device;

import android.content.Context;
import android.view.SurfaceView;

import com.huawei.media.mcuvideo.ViERenderer;

public class MmrRenderProxy implements RenderProxy {

    public static final int LOCAL_SURFACE_WIDTH  = 1920;
    public static final int LOCAL_SURFACE_HEIGHT = 1080;


    @Override
    public SurfaceView createRender(Context context, boolean usetextureview) {
        return ViERenderer.createRenderer(context,usetextureview);
    }

    @Override
    public SurfaceView createLocalRender(Context context, boolean usetextureview) {
        // With preview via video output, false replaces the caller's texture-view flag. The fixed
        // size is applied only when both the view and its holder are non-null; otherwise the view
        // is returned unsized.
        if(ViERenderer.isEnablePreviewViaVo()){
            SurfaceView view = ViERenderer.createLocalRenderer(context, false);
            if (view != null && view.getHolder() != null) {
                view.getHolder().setFixedSize(LOCAL_SURFACE_WIDTH,LOCAL_SURFACE_HEIGHT);
            }
            return view;
        }
        return ViERenderer.createLocalRenderer(context, usetextureview);
    }

    @Override
    public int getIndexOfSurface(SurfaceView surfaceview) {
        return ViERenderer.getIndexOfSurface(surfaceview);
    }

    @Override
    public Object getSurfaceFromIndex(int index) {
        return ViERenderer.getSurfaceFromIndex(index);
    }

    @Override
    public void clearSurfaceResources() {
        ViERenderer.clearSurfaceList();
    }
}

/*
 * Forwards each RenderProxy call unchanged to the static oldvideo ViERenderer API.
 */
package com.huawei.hwmconf.sdk.model.device;

import android.content.Context;
import android.view.SurfaceView;

import com.huawei.media.oldvideo.ViERenderer;

public class MobileMcuRenderProxy implements RenderProxy {

    @Override
    public SurfaceView createRender(Context context, boolean useTextureView) {
        return ViERenderer.createRenderer(context, useTextureView);
    }

    @Override
    public SurfaceView createLocalRender(Context context, boolean useTextureView) {
        // The texture-view flag is dropped because this ViERenderer's local renderer call takes
        // only the context, so local rendering can't be switched to a texture view here.
        return ViERenderer.createLocalRenderer(context);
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

/*
 * Forwards each RenderProxy call unchanged to the static mcuvideo ViERenderer API.
 */
package com.huawei.hwmconf.sdk.model.device;

import android.content.Context;
import android.view.SurfaceView;

import com.huawei.media.mcuvideo.ViERenderer;

public class SmartRoomsMcuRenderProxy implements RenderProxy {

    @Override
    public SurfaceView createRender(Context context, boolean useTextureView) {
        return ViERenderer.createRenderer(context, useTextureView);
    }

    @Override
    public SurfaceView createLocalRender(Context context, boolean useTextureView) {
        // Unlike MmrRenderProxy, this passes the caller's texture-view flag through and never
        // fixes the local surface size.
        return ViERenderer.createLocalRenderer(context, useTextureView);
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

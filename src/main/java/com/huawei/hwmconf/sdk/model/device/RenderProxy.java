/*
 * Creates remote and local render views for one media engine and maps views to integer indexes and
 * back. RenderProxyFactory picks which instance a conference uses.
 */
package com.huawei.hwmconf.sdk.model.device;

import android.content.Context;
import android.view.SurfaceView;

public interface RenderProxy {
    SurfaceView createRender(Context context, boolean useTextureView);

    SurfaceView createLocalRender(Context context, boolean useTextureView);

    int getIndexOfSurface(SurfaceView surfaceView);

    Object getSurfaceFromIndex(int index);

    void clearSurfaceResources();
}

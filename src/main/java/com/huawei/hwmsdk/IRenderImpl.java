package com.huawei.hwmsdk;

import android.view.SurfaceView;

import com.huawei.hwmconf.sdk.model.device.RenderManager;

/**
 * Answers the video views from RenderManager, which creates them when the render is initialised.
 */
public class IRenderImpl extends IRender {
    @Override
    public SurfaceView getLocalView() {
        return RenderManager.getIns().getLocalCallView();
    }

    @Override
    public SurfaceView getRemoteMajorView() {
        return RenderManager.getIns().getRemoteLargeSurfView();
    }

    /**
     * A view for a normal (gallery) video of the user, taken from the pool of remote views.
     */
    @Override
    public SurfaceView getRemoteNormalView(int userId) {
        return RenderManager.getIns().getNormalSurfaceView(userId);
    }
}

/*
 * Abstract source of the local, main remote and per-user remote SurfaceViews for conference video.
 */
package com.huawei.hwmsdk;

import android.view.SurfaceView;

/**
 * Video views of the conference.
 */
public abstract class IRender {
    public abstract SurfaceView getLocalView();

    public abstract SurfaceView getRemoteMajorView();

    public abstract SurfaceView getRemoteNormalView(int userId);
}

package com.huawei.media.mcuvideo.render;

import com.huawei.media.mcuvideo.VideoRender;

/**
 * Told when the surface of a renderer changes size.
 */
public interface VideoRenderSizeCallback {
    void renderSizeChanged(int width, int height, VideoRender render);
}

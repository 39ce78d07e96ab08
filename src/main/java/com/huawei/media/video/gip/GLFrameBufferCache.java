/*
 * Keeps idle framebuffers grouped by size so filter passes reuse them instead of creating new ones
 * each frame. obtainFrameBuffer removes one from the list for the requested size, creating two
 * when that list is empty, and releaseFrameBuffer puts it back. release frees every cached buffer
 * and leaves each size with a null list.
 */
package com.huawei.media.video.gip;

import com.huawei.media.mcuvideo.LogUtils;
import com.huawei.media.mcuvideo.gip.GLFrameBuffer;
import com.huawei.media.mcuvideo.gles.GLSize;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * gl frame buffer cache
 *
 */
public class GLFrameBufferCache {
    /**
     * LinkedHashMap keeps sizes in insertion order; lookups go through getBuffers, which scans the
     * entries with equals.
     */
    public Map<GLSize, List<GLFrameBuffer>> cache = null;
    public GLSize glSize = null;

    /**
     * Construct
     */
    public GLFrameBufferCache() {
        //Use LinkedHashMap to remain input order
        cache = new LinkedHashMap<GLSize, List<GLFrameBuffer>>();
        // glSize is a single lookup probe changed on every call and never stored as a map key.
        glSize = new GLSize(0, 0);
    }

    /**
     * obtain frame buffer
     *
     * @param width  width
     * @param height height
     * @return frame buffer object
     */
    public GLFrameBuffer obtainFrameBuffer(int width, int height) {
        glSize.setSize(width, height);
        List<GLFrameBuffer> frameBuffers = getBuffers(glSize);

        if (frameBuffers == null) {
            frameBuffers = new LinkedList<GLFrameBuffer>();
            // A new key object is stored because the shared probe changes on each lookup, which
            // would otherwise alter a stored key.
            GLSize glSize = new GLSize(width, height);
            cache.put(glSize, frameBuffers);
        }

        if (frameBuffers.isEmpty()) {
            long startTime = System.currentTimeMillis();
            // Two are created so consecutive passes of the same size can draw into one while
            // reading the other.
            frameBuffers.add(new GLFrameBuffer(width, height, false));
            frameBuffers.add(new GLFrameBuffer(width, height, false));
            long endTime = System.currentTimeMillis();
            LogUtils.i("hme_engine_java", "create buffer time: " + (endTime - startTime));
        }

        return frameBuffers.remove(0);
    }

    /**
     * return frame buffer to cache
     *
     * @param frameBuffer frame buffer
     */
    public void releaseFrameBuffer(GLFrameBuffer frameBuffer) {
        glSize.setSize(frameBuffer.getWidth(), frameBuffer.getHeight());
        List<GLFrameBuffer> frameBuffers = getBuffers(glSize);

        // Buffers whose size has no list, or whose list was set to null by release, are not kept.
        if (frameBuffers != null) {
            frameBuffers.add(frameBuffer);
        }
    }

    /**
     * release all
     */
    public void release() {
        for (Map.Entry<GLSize, List<GLFrameBuffer>> entry : cache.entrySet()) {
            List<GLFrameBuffer> frameBuffers = entry.getValue();
            if (frameBuffers == null) {
                continue;
            }
            for (GLFrameBuffer frameBuffer : frameBuffers) {
                frameBuffer.release();
            }
            // Keys stay in the map with null values; a later obtain for that size finds null and
            // puts a new list.
            entry.setValue(null);
        }

    }

    /**
     * get frame buffer
     *
     * @param size size
     * @return list of frame
     */
    public final List<GLFrameBuffer> getBuffers(GLSize size) {
        for (Map.Entry<GLSize, List<GLFrameBuffer>> entry : cache.entrySet()) {
            GLSize key = entry.getKey();
            if (key.equals(size)) {
                return entry.getValue();
            }
        }
        return null;
    }
}

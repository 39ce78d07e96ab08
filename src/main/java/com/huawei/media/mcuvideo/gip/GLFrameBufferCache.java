/*
 * Keeps free framebuffers grouped by size. obtainFrameBuffer takes one from the list for that
 * size, creating two when the list is empty, and releaseFrameBuffer puts one back. release frees
 * every buffer currently in the lists; buffers still handed out are not in the lists and are not
 * freed by it.
 */
package com.huawei.media.mcuvideo.gip;

import com.huawei.media.mcuvideo.LogUtils;
import com.huawei.media.mcuvideo.gles.GLSize;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * GLFrameBufferCache
 */
public class GLFrameBufferCache {
    public Map<GLSize, List<GLFrameBuffer>> cache;
    /**
     * Reusable lookup key, overwritten on each obtain and release; a separate GLSize is stored as
     * the map key so this one can keep changing.
     */
    public GLSize glSize;

    /**
     * 构造函数
     */
    public GLFrameBufferCache() {
        cache = new LinkedHashMap<>();
        glSize = new GLSize(0, 0);
    }

    /**
     * 获取FB
     *
     * @param width  buffer width
     * @param height buffer height
     * @return GLFrameBuffer
     */
    public GLFrameBuffer obtainFrameBuffer(int width, int height) {
        glSize.setSize(width, height);
        List<GLFrameBuffer> l = getBuffers(glSize);
        if (l == null) {
            l = new LinkedList<>();
            GLSize size = new GLSize(width, height);
            cache.put(size, l);
        }

        if (l.isEmpty()) {
            long time = System.currentTimeMillis();
            // With two buffers, a chain of same-size filters needs no further allocation: one
            // holds the input while the other is the target, and the release puts the spare back.
            l.add(new GLFrameBuffer(width, height, false));
            l.add(new GLFrameBuffer(width, height, false));
            LogUtils.i("hme_engine_java", "create buffer time: " + (System.currentTimeMillis() - time));
        }
        return l.remove(0);
    }

    /**
     * 释放FB
     *
     * @param fb GLFrameBuffer
     */
    public void releaseFrameBuffer(GLFrameBuffer fb) {
        glSize.setSize(fb.getWidth(), fb.getHeight());
        List<GLFrameBuffer> l = getBuffers(glSize);
        // A buffer whose size was never obtained, or whose list release has cleared, is not kept.
        if (l != null) {
            l.add(fb);
        }
    }

    /**
     * 释放全部GPU Buffer
     */
    public void release() {
        for (Map.Entry<GLSize, List<GLFrameBuffer>> entry : cache.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            for (GLFrameBuffer fb : entry.getValue()) {
                fb.release();
            }
            // A null list marks the size as freed; getBuffers then returns null for it.
            entry.setValue(null);
        }
    }

    /**
     * Finds the list by comparing keys with equals in insertion order, and returns null when no
     * size matches.
     */
    public final List<GLFrameBuffer> getBuffers(GLSize size) {
        List<GLFrameBuffer> l = null;
        for (Map.Entry<GLSize, List<GLFrameBuffer>> entry : cache.entrySet()) {
            if (entry.getKey().equals(size)) {
                l = entry.getValue();
                break;
            }
        }
        return l;
    }
}

/*
 * Runs a chain of filters, feeding each filter's output texture into the next and reporting only
 * the final framebuffer. Every filter is initialized to the runner's size when added, and each
 * pass draws into a framebuffer taken from a size-keyed cache. The callback is accepted only after
 * at least one filter has been added, and destroy must be the last call because it nulls the list
 * and the cache.
 */
package com.huawei.media.video.gip;

import android.util.Log;

import java.util.LinkedList;
import java.util.List;
import com.huawei.media.mcuvideo.gip.GLFrameBuffer;

/**
 * filters runner
 *
 */
public class GLFiltersRunner {

    /**
     * TAG
     */
    public static final String TAG = "hme_engine_java[FR]";

    /**
     * filters
     */
    public List<GLFilter> filters = null;

    /**
     * process end callback
     */
    public GLFilter.FilterProcessEndCallback procEndCallback = null;

    /**
     * output width
     */
    public int outputWidth = 0;

    /**
     * output height
     */
    public int outputHeight = 0;

    /**
     * gl frame buffer cache
     */
    public GLFrameBufferCache fbCache = new GLFrameBufferCache();

    /**
     * Construct
     *
     * @param width  width
     * @param height height
     */
    public GLFiltersRunner(int width, int height) {
        outputWidth = width;
        outputHeight = height;
        filters = new LinkedList<GLFilter>();
    }

    /**
     * destroy
     */
    public void destroy() {
        for (GLFilter filter : filters) {
            filter.destroy();
        }
        filters = null;
        procEndCallback = null;
        fbCache.release();
        fbCache = null;
    }

    /**
     * add filter
     *
     * @param filter filter
     */
    public void addFilter(GLFilter filter) {
        filter.initialize(outputWidth, outputHeight);
        filters.add(filter);
    }

    /**
     * @return first filter
     */
    public GLFilter getFirstFilter() {
        // LinkedList.get throws when no filter has been added; getLastFilter behaves the same way.
        return filters.get(0);
    }

    /**
     * @return last filter
     */
    public GLFilter getLastFilter() {
        return filters.get(filters.size() - 1);
    }

    /**
     * @return all filter
     */
    public List<GLFilter> getFilters() {
        return filters;
    }

    /**
     * set process end callback
     *
     * @param callback callback
     */
    public void setProcessEndCallback(GLFilter.FilterProcessEndCallback callback) {
        // A callback set before any addFilter is rejected and only logged.
        if (filters.size() == 0) {
            Log.e(TAG, "no filter!");
            return;
        }
        procEndCallback = callback;
    }

    /**
     * process
     *
     * @param tex texture array
     */
    public void process(int[] tex) {
        GLFrameBuffer fb = null;
        GLFrameBuffer tmpFb = null;
        for (GLFilter filter : filters) {
            // The previous framebuffer returns to the cache only after the current filter has
            // drawn from its texture, so with two buffers per size, same-sized passes alternate
            // between them.
            fb = fbCache.obtainFrameBuffer(filter.getOutputTexWidth(), filter.getOutputTexHeight());
            tex = filter.process(tex, fb);
            if (tmpFb != null) {
                fbCache.releaseFrameBuffer(tmpFb);
            }
            tmpFb = fb;
        }


        // An empty chain leaves fb null and nothing is reported; otherwise the callback fires only
        // for a nonzero framebuffer id.
        if (fb != null) {
            if (procEndCallback != null && fb.getFrameBuffer() != 0) {
                procEndCallback.onFilterProcessEnd(fb.getFrameBuffer(), fb.getTexture());
            }
            // The final framebuffer goes back to the cache right after the callback, so it may be
            // handed out again on the next process call.
            fbCache.releaseFrameBuffer(fb);
        }

    }
}

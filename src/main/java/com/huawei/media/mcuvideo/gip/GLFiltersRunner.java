/*
 * Runs a chain of filters in order. Each filter draws into a framebuffer borrowed from a shared
 * cache at that filter's output texture size, and its output texture becomes the next filter's
 * input. Filters are initialized with the runner's size as they are added. After the last filter,
 * the end callback receives the final framebuffer, which is then returned to the cache. After
 * destroy the runner cannot be used again.
 */
package com.huawei.media.mcuvideo.gip;

import android.util.Log;

import java.util.LinkedList;
import java.util.List;

/**
 * 多个滤镜按顺序执行
 *
 */
public class GLFiltersRunner {
    public static String TAG = "hme_engine_java[FR]";
    public List<GLFilter> filters;
    public int outputWidth;
    public int outputHeight;

    public GLFilter.FilterProcessEndCallback procEndCallback = null;

    public GLFrameBufferCache fbCache = new GLFrameBufferCache();

    /**
     * 构造函数
     *
     * @param outputWidth  int,输出宽度
     * @param outputHeight int,输出高度
     */
    public GLFiltersRunner(int outputWidth, int outputHeight) {
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;

        filters = new LinkedList<>();
    }

    /**
     * 销毁Filter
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
     * 添加一个Filter
     *
     * @param filter GLFilter,添加到Filter链末位
     */
    public void addFilter(GLFilter filter) {
        // Every filter gets the runner's size, so filters differ in buffer size only through
        // getOutputTexWidth and getOutputTexHeight.
        filter.initialize(outputWidth, outputHeight);
        filters.add(filter);
    }

    /**
     * 获取FilterList的第一个Filter
     *
     * @return GLFilter,返回到Filter链第0位
     */
    public GLFilter getFirstFilter() {
        return filters.get(0);
    }

    /**
     * 获取FilterList的最后一个Filter
     *
     * @return GLFilter,返回到Filter链末位
     */
    public GLFilter getLastFilter() {
        return filters.get(filters.size() - 1);
    }

    /**
     * 获取Filter Lister
     *
     * @return List, 返回Filter链
     */
    public List<GLFilter> getFilters() {
        return filters;
    }

    /**
     * 设置Filter执行到最后一个时的回调
     *
     * @param cb FilterProcessEndCallback object
     */
    public void setProcessEndCallback(GLFilter.FilterProcessEndCallback cb) {
        // The callback is ignored while the chain is empty, so filters must be added before it is
        // set.
        if (filters.size() == 0) {
            Log.e(TAG, "no filter!");
            return;
        }
        procEndCallback = cb;
    }

    /**
     * 图像处理,从第一个Filter执行到最后一个
     *
     * @param textures int[],待处理图像
     */
    public void process(int[] textures) {
        GLFrameBuffer pre = null;
        GLFrameBuffer cur = null;
        int[] inTextures = textures;

        for (GLFilter filter : filters) {
            cur = fbCache.obtainFrameBuffer(filter.getOutputTexWidth(), filter.getOutputTexHeight());
            int[] out = filter.process(inTextures, cur);
            inTextures = out;

            // The previous buffer goes back to the cache only after the current filter has read
            // its texture, so the cache cannot hand it out as that filter's target.
            if (pre != null) {
                fbCache.releaseFrameBuffer(pre);
            }
            pre = cur;
        }

        // 最后一个滤镜执行完触发回调
        if (cur != null) {
            if (procEndCallback != null && cur.getFrameBuffer() != 0) {
                procEndCallback.onFilterProcessEnd(cur.getFrameBuffer(), cur.getTexture());
            }
            fbCache.releaseFrameBuffer(cur);
        }
    }
}

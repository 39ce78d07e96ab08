package com.huawei.media.mcuvideo.gip;

/**
 * Processing of camera frames on its own GL thread: configure the output size, start, feed NV21
 * frames, stop. The Callback builds and drops the filters on that thread.
 */
public interface GLVideoProcess {
    interface Callback {
        void onCreateFilters();

        void onDestroyFilters();

        void onResettingFilters();
    }

    void configureOutputSize(int width, int height);

    void start();

    void stop();

    void processNV21(byte[] data, int size);
}

/*
 * Appends byte buffers to one file: the constructor fixes a timestamped path and deletes any file
 * already there, and each hookBuffer call writes the buffer's remaining bytes to it, then rewinds
 * the buffer to position 0.
 */
package com.huawei.media.video.utils;

import android.os.Environment;

import com.huawei.media.mcuvideo.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * 将缓冲数据追加写入落盘文件
 *
 */
public class HookImageBufferHandler {
    /**
     * 落盘log中添加的TAG
     */
    public final String TAG = "HookImageBufferHandler";

    /**
     * 落盘文件路径
     */
    public final File ofile;

    /**
     * constructor
     */
    public HookImageBufferHandler(int resolution) {
        // The name is unique per creation time; for example, resolution 720 gives
        // test_<millis>_720p.mp4 in that log folder.
        ofile = new File(Environment.getExternalStorageDirectory() + File.separator
            + "Harmony/data/com.device.cloudlink.smartrooms/files/log/"
            + "test_" + System.currentTimeMillis()
            + "_" + resolution
            + "p.mp4"
        );
        clearOldOutputFile();
    }

    public void hookBuffer(ByteBuffer buffer) {
        // Opening in append mode on every call keeps earlier buffers; an I/O failure is only
        // logged, so the caller sees no error.
        try (FileOutputStream os = new FileOutputStream(ofile, true)) {
            try (FileChannel fc = os.getChannel()) {
                fc.write(buffer);
            }
        } catch (IOException e) {
            LogUtils.e(TAG, "write output file failed.");
        }
        ((Buffer) buffer).position(0);
    }

    /**
     * 删除旧文件
     */
    public final void clearOldOutputFile() {
        if (ofile.exists() && ofile.isFile()) {
            if (ofile.delete()) {
                LogUtils.i(TAG, "clearOldOutputFile succeed.");
            } else {
                LogUtils.i(TAG, "clearOldOutputFile failed.");
            }
        }
    }
}

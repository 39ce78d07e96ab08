/*
 * Applies preview settings and flash mode to a legacy android.hardware.Camera held in a public
 * field, which must be set before either method is called. Both methods take one process-wide
 * lock, so reads and writes of the camera's parameters never interleave. Both return 0 on success
 * and -1 on failure instead of throwing.
 */
package com.huawei.media.oldvideo.capture;

import android.hardware.Camera;
import android.os.Build;

import com.huawei.media.oldvideo.LogUtils;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class VideoCaptureBase {
    public static final String TAG = "hme_engine_java[CamB]";

    public static final String model = Build.MODEL;

    /**
     * Static, so it serializes parameter access across all instances; each method locks it before
     * touching the camera and releases it in finally.
     */
    public static final ReentrantLock captureSysLock = new ReentrantLock();

    public boolean isRunning = false;

    public int captureID = 0;

    public Camera camera = null;

    public long nativeContext = 0;

    /**
     * Reads the current parameters, changes format, size, focus and frame-rate range, then writes
     * them back in one setParameters call. fps is in frames per second. A null camera or any
     * rejected value throws inside the try, is logged, and becomes -1.
     */
    public int setParam(int imageFormat, int width, int height, int fps) {
        captureSysLock.lock();

        Camera.Parameters parameters = null;
        try {
            parameters = camera.getParameters();
            parameters.setPreviewFormat(imageFormat);
            parameters.setPreviewSize(width, height);

            // Continuous-video focus is set only when the device lists it; otherwise the current
            // focus mode stays.
            List<String> mFocusMode = parameters.getSupportedFocusModes();
            if (mFocusMode == null || mFocusMode.size() == 0) {
                LogUtils.i(TAG, "focusmodes is null");
            } else {
                if (mFocusMode.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                }
            }

            // The legacy API gives preview fps ranges in thousandths of a frame per second, so 15
            // fps becomes 15000 to match the range values.
            fps = fps * 1000;
            int minFps;
            int maxFps;
            // Limits how far a chosen range's maximum may exceed the request: a range with max -
            // fps of 30000 or more is never picked by the second pass.
            int differ = 30 * 1000;
            List<int[]> rangs = parameters.getSupportedPreviewFpsRange();

            if (rangs != null) {
                int frontIndex = 0;
                minFps = 0;
                maxFps = 0;
                // Prefer a fixed range that reaches the requested rate
                for (frontIndex = 0; frontIndex < rangs.size(); frontIndex++) {
                    int[] range = rangs.get(frontIndex);
                    minFps = range[0];
                    maxFps = range[1];
                    // Example: 15000 requested with ranges [7000,30000] then [30000,30000]. The
                    // first is not fixed; the second is fixed and 30000 >= 15000, so the loop
                    // stops with 30000/30000.
                    if (minFps == maxFps && minFps >= fps) {
                        break;
                    }
                }
                // Otherwise take the range containing the rate with the closest upper bound
                if (frontIndex >= rangs.size()) {
                    minFps = rangs.get(0)[0];
                    maxFps = rangs.get(0)[1];
                    for (int index = 0; index < rangs.size(); index++) {
                        int[] range = rangs.get(index);
                        int rangeMin = range[0];
                        int rangeMax = range[1];
                        if (fps >= rangeMin && fps <= rangeMax && (rangeMax - fps < differ)) {
                            differ = rangeMax - fps;
                            maxFps = rangeMax;
                            minFps = rangeMin;
                        }
                    }
                }

                LogUtils.i(TAG, "setCaptureFps minFps:" + minFps + " maxFps:" + maxFps);
                parameters.setPreviewFpsRange(minFps, maxFps);
            } else {
                // Without a range list, a fixed 30 is set whatever fps was requested.
                LogUtils.i(TAG, "setPreviewFrameRate(30)");
                parameters.setPreviewFrameRate(30);
            }

            // getPreviewFpsRange exists only above Froyo. The range read back is logged, and for
            // two particular device models the range is forced to 5000-20000 regardless of the
            // choice above.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
                int[] range = new int[2];
                parameters.getPreviewFpsRange(range);
                minFps = range[0];
                maxFps = range[1];
                String model = VideoCaptureBase.model;
                LogUtils.d(TAG, "minFps:" + minFps + " maxFps:" + maxFps + " model:" + model);
                if (model.equals("XT910") || model.equals("XT928")) {
                    parameters.setPreviewFpsRange(5000, 20000);
                }
            }
            camera.setParameters(parameters);
        } catch (Exception ex) {
            LogUtils.e(TAG, "[ERR] " + ex + "\n");

            // Each flattened key=value setting is logged on its own line to show what the camera
            // refused. parameters is still null when getParameters itself threw.
            if (parameters != null) {
                String flattenedStr = parameters.flatten();
                String[] items = flattenedStr.split(";");
                for (String item : items) {
                    LogUtils.e(TAG, item);
                }
            }
            return -1;
        } finally {
            captureSysLock.unlock();
        }

        return 0;
    }

    /**
     * Turns torch mode on or off. Returns -1 when no camera is set or the camera rejects the flash
     * mode.
     */
    public int controlFlashLight(boolean enable) {
        int ret = 0;

        LogUtils.i(TAG, "enter OpenFlashLight:" + enable);

        captureSysLock.lock();
        try {
            if (camera == null) {
                LogUtils.e(TAG, "Camera not initialized!!!captureID: " + captureID);
                ret = -1;
            } else {
                Camera.Parameters parameters = camera.getParameters();
                if (true == enable) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    LogUtils.i(TAG, "open device FlashLight!");
                } else {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    LogUtils.i(TAG, "close device FlashLight!");
                }
                camera.setParameters(parameters);
            }

        } catch (Exception ex) {
            LogUtils.e(TAG, "Failed to OpenFlashLight: " + ex.getMessage());

            ret = -1;
        } finally {
            captureSysLock.unlock();
        }

        if (ret == 0) {
            LogUtils.i(TAG, "leave OpenFlashLight");
        }

        return ret;
    }
}

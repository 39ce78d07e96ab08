/*
 * Applies preview settings and torch control to a shared Android camera. setParam sets the format,
 * the size, continuous-video focus when offered, and a frame-rate range chosen from the device's
 * supported list. controlFlashLight switches the torch on or off. Both methods hold the static
 * captureSysLock around every parameter read and write. Both return 0 on success and -1 when any
 * exception is caught.
 */
package com.huawei.media.mcuvideo.capture;

import android.hardware.Camera;
import android.os.Build;

import com.huawei.media.mcuvideo.LogUtils;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class VideoCaptureBase {
    public static final String TAG = "hme_engine_java[CamB]";

    /**
     * Static, so calls from every instance are serialized against one another, not just calls on
     * the same camera.
     */
    public static final ReentrantLock captureSysLock = new ReentrantLock();
    public static final String model = Build.MODEL;

    public boolean        isRunning     = false;
    public int            captureID     = 0;
    public Camera         camera        = null;
    /**
     * Not read or written by the code shown here.
     */
    public long nativeContext = 0;

    public VideoCaptureBase() {

    }

    public int setParam(int format, int width, int height, int fps) {
        captureSysLock.lock();

        Camera.Parameters p = null;
        try {
            p = camera.getParameters();
            p.setPreviewFormat(format);
            p.setPreviewSize(width,height);

            List<String> focusModes = p.getSupportedFocusModes();
            if (focusModes == null || focusModes.size() == 0) {
                LogUtils.i(TAG,"focusmodes is null");
            }
            else if (focusModes.contains("continuous-video")) {
                p.setFocusMode("continuous-video");
            }

            // The Camera API counts frame rates times 1000, hence fpsp. fpsDiff starts at 30000,
            // so the second pass accepts only ranges whose upper bound is less than 30 fps above
            // the request.
            int maxFps = 0;
            int minFps = 0;
            int fpsp = 1000;
            int expectedFps = fps * fpsp;
            int fpsDiff = 30 * fpsp;

            List<int[]> listFps = p.getSupportedPreviewFpsRange();
            if (listFps != null) {
                // Prefer a fixed range at or above the requested rate
                int i = 0;
                for (i = 0; i < listFps.size(); i++) {
                    minFps = listFps.get(i)[0];
                    maxFps = listFps.get(i)[1];
                    if (minFps == maxFps && minFps >= expectedFps) {
                        break;
                    }
                }
                // Otherwise take the containing range with the closest upper bound
                if (i >= listFps.size()) {
                    minFps = listFps.get(0)[0];
                    maxFps = listFps.get(0)[1];
                    for (i = 0; i < listFps.size(); i++) {
                        int min = listFps.get(i)[0];
                        int max = listFps.get(i)[1];
                        if (expectedFps >= min && expectedFps <= max) {
                            if (max - expectedFps < fpsDiff) {
                                fpsDiff = max - expectedFps;
                                minFps = min;
                                maxFps = max;
                            }
                        }
                    }
                }

                LogUtils.i(TAG,"setCaptureFps minFps:"+minFps+" maxFps:"+maxFps);
                p.setPreviewFpsRange(minFps, maxFps);
            }
            else {
                LogUtils.i(TAG,"setPreviewFrameRate(30)");
                p.setPreviewFrameRate(30);
            }

            // Reads back the range just set and logs it. For two specific models the range is then
            // overridden to 5–20 fps.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
                int[] fpsRange = new int[2];
                p.getPreviewFpsRange(fpsRange);
                minFps = fpsRange[0];
                maxFps = fpsRange[1];
                String model = VideoCaptureBase.model;
                LogUtils.d(TAG,"minFps:" + minFps + " maxFps:" + maxFps + " model:" + model);
                if (model.equals("XT910") || model.equals("XT928")) {
                    p.setPreviewFpsRange(5000, 20000);
                }
            }

            camera.setParameters(p);
        }
        catch (Exception ex) {
            LogUtils.e(TAG,"[ERR] " + ex + "\n");
            if (p != null) {
                // Dumps the flattened parameters one key=value entry per log line, to show what
                // the device rejected.
                String[] params = p.flatten().split(";");
                for (String item : params) {
                    LogUtils.e(TAG,item);
                }

            }
            return -1;
        }
        finally {
            captureSysLock.unlock();
        }
        return 0;
    }

    public int controlFlashLight(boolean open) {
        LogUtils.i(TAG, "enter OpenFlashLight:" + open);

        captureSysLock.lock();
        try{
            // Returning here still runs the finally block, so the lock is released.
            if (null == camera) {
                LogUtils.e(TAG, "Camera not initialized!!!captureID: " + captureID);

                return -1;
            }

            Camera.Parameters parameters = camera.getParameters();
            // Torch mode keeps the flash lit continuously, which suits video rather than a
            // single-shot flash.
            if (true == open) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                LogUtils.i(TAG, "open device FlashLight!");
            }
            else {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                LogUtils.i(TAG, "close device FlashLight!");
            }

            camera.setParameters(parameters);
        }catch(Exception e) {
            LogUtils.e(TAG, "Failed to OpenFlashLight: " +e.getMessage());

            return -1;
        }
        finally{
            captureSysLock.unlock();
        }

        LogUtils.i(TAG, "leave OpenFlashLight");

        return 0;
    }
}

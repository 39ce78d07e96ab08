/*
 * Applies preview size, format, focus, frame-rate, torch and white-balance settings to an
 * android.hardware.Camera. Each method reads the camera's Parameters, changes them and writes them
 * back with setParameters while holding the static captureSysLock, so these read-modify-write
 * cycles cannot interleave. Methods return 0 on success and -1 on failure, and they log problems
 * rather than throw them. With camera still null, every method returns -1.
 */
package com.huawei.media.video.capture;

import android.hardware.Camera;
import android.os.Build;

import com.huawei.media.mcuvideo.LogUtils;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class VideoCaptureBase {
    public static final String TAG = "hme_engine_java[CamB]";
    public static final String MODEL = android.os.Build.MODEL;

    /**
     * Because the lock is static, it serializes parameter changes across every instance in the
     * process, not just within one object.
     */
    public static final ReentrantLock captureSysLock = new ReentrantLock();

    public boolean isRunning = false;

    public int captureId = 0;

    public Camera camera = null;

    public boolean enableWhiteBalance = true;

    public long nativeContext = 0;

    /**
     * previewFrameRate is in frames per second and is multiplied by 1000 to match the units of
     * Camera's fps ranges.
     */
    public int setParam(int previewFormat, int previewWidth, int previewHeight, int previewFrameRate) {
        int ret = 0;
        captureSysLock.lock();

        Camera.Parameters parameters = null;
        try {
            parameters = camera.getParameters();
            parameters.setPreviewFormat(previewFormat);
            parameters.setPreviewSize(previewWidth, previewHeight);

            List<String> supportedFocusModes = parameters.getSupportedFocusModes();
            // A null or empty focus list, or a list without continuous-video focus, leaves the
            // focus mode unchanged.
            if (null == supportedFocusModes || supportedFocusModes.size() == 0) {
                LogUtils.i(TAG, "focusmodes is null");
            } else if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }

            int expectedMinFrameRate = previewFrameRate * 1000;
            int target_fpsMin = 0;
            int target_fpsMax = 0;

            List<int[]> supportedPreviewFpsRange = parameters.getSupportedPreviewFpsRange();
            if (null != supportedPreviewFpsRange) {
                int fpsRangeCnt = supportedPreviewFpsRange.size();
                int i = 0;
                // Because diff starts at 30000, the fallback below only accepts a range whose
                // maximum is less than 30000 above the requested rate.
                int diff = 30000;

                // prefer a fixed range at or above the requested rate
                for (i = 0; i < fpsRangeCnt; i++) {
                    int[] range = supportedPreviewFpsRange.get(i);
                    target_fpsMin = range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX];
                    target_fpsMax = range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX];
                    // Example: for 15 fps (15000), the ranges [7500,30000] and [15000,15000] stop
                    // the loop at the second entry. If no fixed range qualifies, i ends equal to
                    // the count, and the last range read is replaced below.
                    if (target_fpsMin == target_fpsMax && target_fpsMin >= expectedMinFrameRate) {
                        break;
                    }
                }

                // otherwise take the range containing the requested rate with the closest maximum
                if (i >= supportedPreviewFpsRange.size()) {
                    // The first supported range is the default when no range contains the rate.
                    // Example: 15000 with [7500,30000] and [15000,20000] picks [15000,20000],
                    // because its diff of 5000 beats 15000. An empty list throws here, and the
                    // method returns -1.
                    target_fpsMin = supportedPreviewFpsRange.get(0)[Camera.Parameters.PREVIEW_FPS_MIN_INDEX];
                    target_fpsMax = supportedPreviewFpsRange.get(0)[Camera.Parameters.PREVIEW_FPS_MAX_INDEX];
                    for (int j = 0; j < supportedPreviewFpsRange.size(); j++) {
                        int[] range = supportedPreviewFpsRange.get(j);
                        if (expectedMinFrameRate >= range[0] && expectedMinFrameRate <= range[1]
                                && (range[1] - expectedMinFrameRate) < diff) {
                            diff = range[1] - expectedMinFrameRate;
                            target_fpsMin = range[0];
                            target_fpsMax = range[1];
                        }
                    }
                }

                LogUtils.i(TAG, "setCaptureFps minFps:" + target_fpsMin + " maxFps:" + target_fpsMax);

                parameters.setPreviewFpsRange(target_fpsMin, target_fpsMax);
            } else {
                // Without a list of supported ranges, the rate is set to 30 fps whatever
                // previewFrameRate asked for.
                LogUtils.i(TAG, "setPreviewFrameRate(30)");
                parameters.setPreviewFrameRate(30);
            }

            // The range now set in parameters is read back only for logging. Two specific device
            // models are then forced to 5000 to 20000, which overrides the choice above.
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO) {
                int[] minFps = new int[2];
                parameters.getPreviewFpsRange(minFps);
                int minFPS = minFps[Camera.Parameters.PREVIEW_FPS_MIN_INDEX];
                int maxFPS = minFps[Camera.Parameters.PREVIEW_FPS_MAX_INDEX];

                LogUtils.d(TAG, "minFps:" + minFPS + " maxFps:" + maxFPS + " model:" + MODEL);
                if (MODEL.equals("XT910") || MODEL.equals("XT928")) {
                    parameters.setPreviewFpsRange(5000, 20000);
                }
            }

            // None of the changes above reach the camera until this call, and an exception from it
            // goes to the same catch.
            camera.setParameters(parameters);
        } catch (Exception e) {
            LogUtils.e(TAG, "[ERR] " + e + "\n");
            // Logs every parameter in effect at the failure on its own line, by splitting the
            // flattened key=value list on semicolons.
            if (null != parameters) {
                String str = parameters.flatten();
                String strs[] = str.split(";");
                int i = 0, len = strs.length;
                for (i = 0; i < len; i++) {
                    LogUtils.e(TAG, strs[i]);
                }
            }
            ret = -1;
        } finally {
            captureSysLock.unlock();
        }

        return ret;
    }

    /**
     * Controlling Device flash status
     *
     * @param openFlash true turns the torch on, false turns it off
     */
    public int controlFlashLight(boolean openFlash) {
        LogUtils.i(TAG, "enter OpenFlashLight:" + openFlash);
        captureSysLock.lock();
        // Returns 0 after setParameters succeeds and -1 if camera is null or any call throws; the
        // return inside try still releases the lock in finally.
        try {
            if (camera == null) {
                LogUtils.e(TAG, "Camera not initialized!!!captureId: " + captureId);
                return -1;
            } else {
                Camera.Parameters params = camera.getParameters();
                if(openFlash) {
                    params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    LogUtils.i(TAG, "open device FlashLight!");
                } else {
                    params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    LogUtils.i(TAG, "close device FlashLight!");
                }
                camera.setParameters(params);
            }
            LogUtils.i(TAG, "leave OpenFlashLight");
            return 0;
        } catch (Exception e) {
            LogUtils.e(TAG, "Failed to OpenFlashLight: " + e.getMessage());
        } finally {
            captureSysLock.unlock();
        }
        return -1;
    }

    /**
     * Controlling Automatic White Balance
     *
     * @param enable true turns on automatic white balance; false is rejected with -1
     */
    public int controlAutoWihteBalance(boolean enable) {
        LogUtils.i(TAG, "openAutoWhiteBalance mode=" + enable);
        // Only enabling is supported: false returns -1 before taking the lock and changes nothing.
        if (!enable) {
            return -1;
        }
        captureSysLock.lock();
        try {
            // A null camera throws here inside the try, and the catch turns that into -1.
            Camera.Parameters params = camera.getParameters();
            params.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
            camera.setParameters(params);
        } catch (Exception e) {
            LogUtils.e(TAG, "set openAutoWhiteBalance fail..");
            return -1;
        } finally {
            captureSysLock.unlock();
        }
        return 0;
    }
}

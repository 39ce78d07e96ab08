/*
 * Lists the device's cameras through the android.hardware.Camera API, recording each one's index,
 * orientation and a descriptive unique name that the other methods use as a lookup key.
 * getCapabilityArray opens a camera only to read its preview formats, sizes and frame rates and
 * then releases it. allocateCamera opens the camera, rebuilds and adjusts that capability table,
 * and hands the still-open camera to VideoCaptureFactory. In both paths a worker thread opens the
 * camera while the caller polls the thread's camera field; on timeout the caller abandons the
 * thread under the same lock, so a camera opened late is released rather than left open. Open
 * failures are reported to native code through JNIBridge.notifyCapFail with a numeric reason and
 * the native context.
 */
package com.huawei.media.mcuvideo.capture;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.os.Looper;

import com.huawei.media.mcuvideo.CaptureCapabilityAndroid;
import com.huawei.media.mcuvideo.JNIBridge;
import com.huawei.media.mcuvideo.LogUtils;
import com.huawei.media.mcuvideo.VideoCapture;
import com.huawei.media.mcuvideo.VideoCaptureDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class VideoCaptureDevInfoCameraImpl implements VideoCaptureDeviceInfo {
    public final static String TAG = "hme_engine_java[cam][mcu]";
    /**
     * Set true only by a successful allocateCamera; while it is false, numberOfDevices calls init
     * on every call, so the list picks up cameras that appear later.
     */
    public boolean cameraOpen = false;

    /**
     * VERBOSE and DEBUG are computed from LOGLEVEL once, when the class loads, so changing
     * LOGLEVEL afterwards does not change them; with 0 both are false.
     */
    public static int LOGLEVEL = 0;
    public static boolean VERBOSE = (LOGLEVEL >= 4);
    public static boolean DEBUG = (LOGLEVEL >= 3);

    public int id;

    /**
     * Read once at class load; init compares it against one model string to stop enumeration after
     * two cameras.
     */
    public final static String model = Build.MODEL;

    // Camera info
    public List<AndroidVideoCaptureDevice> deviceList;

    /**
     * Opens the camera with the given index away from the caller's thread; camera is volatile so
     * the caller's polling loop sees the write from this thread without taking the lock.
     */
    public static class CameraThread extends Thread {
        public int index;
        public volatile Camera camera = null;
        /**
         * Guarded by the object lock together with the publishing of camera in openCamera, so
         * exactly one side, the timed-out caller or the opening thread, releases a camera opened
         * here.
         */
        private boolean abandoned = false;
        public Looper cameraProcesslooper = null;

        /**
         * Native handle passed back with every failure report; it stays 0 unless setContext runs
         * before start, which allocateCamera does and getCapabilityArray does not.
         */
        public long context = 0;

        public void setContext(long context) {

            LogUtils.e(TAG, "setContext");

            this.context = context;
        }

        public CameraThread(int index) {
            this.index = index;
        }

        /**
         * Returns whatever camera was already published; if that is null, openCamera later sees
         * the flag and releases its own camera instead.
         */
        private synchronized Camera abandon() {
            abandoned = true;
            return camera;
        }

        @Override
        public void run() {
            this.setName("HMEV-Capture");
            LogUtils.i(TAG, "CameraThread run");
            openCamera();
        }

        /**
         * Returns 0 once the camera is published, -1 when it was abandoned or opening failed.
         */
        public int openCamera() {
            LogUtils.i(TAG, "openCamera");
            try {
                // Camera.open can block, so it runs outside the lock and abandon is never held up
                // by a slow open.
                Camera opened = Camera.open(this.index);
                synchronized (this) {
                    if (abandoned) {
                        opened.release();
                        return -1;
                    }
                    this.camera = opened;
                }

                // Registered only after publication; errors the camera reports later go to native
                // code with reason 3.
                this.camera.setErrorCallback(new Camera.ErrorCallback() {

                    @Override
                    public void onError(int error, Camera camera) {
                        LogUtils.e(TAG, "camera onError:" + error);


                        JNIBridge.notifyCapFail(
                                3,
                                context);
                    }
                });
                LogUtils.i(TAG, "openCamera success");
            } catch (Exception ex) {
                // Report the failure reason to native: 2 no permission, 1 in use, 5 other
                String err = ex.getLocalizedMessage();
                if (err.contains("No permission to open camera")) {
                    JNIBridge.notifyCapFail(
                            2,
                            this.context);
                } else if (err.contains("Camera")
                        && err.contains("is already open")) {
                    JNIBridge.notifyCapFail(
                            1,
                            this.context);
                } else {
                    JNIBridge.notifyCapFail(
                            5,
                            this.context);
                }

                LogUtils.e(TAG,
                        "Failed to open camera@@@@@@@"
                                + ex.getLocalizedMessage());
                return -1;
            }

            return 0;
        }

    }

    /**
     * Used for capture type 102: prepares a Looper before opening, so the camera is created on a
     * thread with its own looper, and then runs that loop until cameraProcesslooper is quit.
     */
    public static class CameraProcessThread extends CameraThread {

        public CameraProcessThread(int index) {
            super(index);
        }

        @Override
        public void run() {
            LogUtils.i(TAG, "start CameraProcessThread");
            Looper.prepare();

            // Written before openCamera publishes camera through the volatile field, so a caller
            // that has seen camera non-null also sees this looper.
            cameraProcesslooper = Looper.myLooper();

            if (cameraProcesslooper == null) {
                LogUtils.e(TAG, "CameraProcessThread get myLooper failed");
                return;
            }

            // If the open fails the loop is never entered and the thread ends at once.
            if (openCamera() == 0) {
                Looper.loop();
            }

            LogUtils.i(TAG, "stop CameraProcessThread");
        }
    }

    /**
     * Only stores id and creates an empty list; the context argument is just logged, and cameras
     * are found only when init runs.
     */
    public VideoCaptureDevInfoCameraImpl(int id, Context context) {

        this.id = id;
        LogUtils.d(TAG, "id" + this.id + ", context" + context);

        // init camera info

        deviceList = new ArrayList<AndroidVideoCaptureDevice>();
    }

    public static VideoCaptureDeviceInfo createVideoCaptureDeviceInfoAndroid(
            int in_id, Context in_context) {

        LogUtils.i(TAG, "create device info enter.");

        final VideoCaptureDevInfoCameraImpl self = new VideoCaptureDevInfoCameraImpl(
                in_id, in_context);

        // init returns 0 on every path, so this null branch is not taken.
        if (self.init() != 0) {
            LogUtils.e(TAG, "Failed to create device info.");
            return null;
        }

        return self;
    }

    @Override
    public String getDeviceUniqueName(int index) {
        // The index is a position in deviceList, which equals the camera index unless reading some
        // earlier camera's info threw and that camera was skipped.
        if ((index < 0) || (index >= deviceList.size())) {
            return null;
        }

        return deviceList.get(index).deviceUniqueName;
    }

    @Override
    public int numberOfDevices() {
        // Re-enumerates before counting until a camera has been allocated; after that the cached
        // list size is returned.
        if (cameraOpen == false) {
            LogUtils.i(TAG, "NumberOfDevices : To init camera info");
            init();
        }

        return deviceList.size();
    }

    @Override
    public CaptureCapabilityAndroid[] getCapabilityArray(
            String deviceUniqueName) {

        // An empty array, not null, is returned when no name matches, the open times out or an
        // exception is caught.
        CaptureCapabilityAndroid[] result = new CaptureCapabilityAndroid[0];

        try {
            LogUtils.i(TAG, "GetCapabilityArray " + deviceUniqueName);

            for (AndroidVideoCaptureDevice device : deviceList) {
                if (device.deviceUniqueName.equals(deviceUniqueName)) {
                    // The table is filled once per device; later calls return the cached array
                    // without opening the camera.
                    if (device.captureCapabilies == null) {

                        final CameraThread cameraThread = new CameraThread(
                                device.index);
                        cameraThread.start();

                        Camera camera = null;
                        int waitcnt = 0;
                        // Polls every 20 ms and gives up after 101 sleeps, about 2 seconds; a
                        // failed open also ends here, because camera then stays null.
                        while (null == (camera = cameraThread.camera)) {
                            Thread.sleep(20);
                            waitcnt++;
                            if (waitcnt > 100) {
                                camera = cameraThread.abandon();
                                if (camera != null) {
                                    camera.release();
                                }
                                cameraThread.stop();
                                LogUtils.i(
                                        TAG,
                                        "GetCapabilityArray Failed for open camera overtime!");
                                return result;
                            }
                        }

                        // The finally releases the camera even if getParameters or addDeviceInfo
                        // throws, since this path only reads parameters.
                        try {
                            addDeviceInfo(device, camera.getParameters());
                        } finally {
                            camera.release();
                        }

                    }

                    // Can still be null when addDeviceInfo returned early on missing rates or
                    // sizes, or found no formats.
                    result = device.captureCapabilies;
                    break;
                }
            }
        } catch (Exception ex) {
            LogUtils.e(TAG, "GetCapabilityArray Failed to open camera- ex "
                    + ex.getLocalizedMessage());
        }

        return result;
    }

    @Override
    public int getOrientation(String deviceUniqueName) {
        // Returns the orientation recorded by init, or -1 when no name matches; runtime exceptions
        // are rethrown to the caller.
        try {
            for (AndroidVideoCaptureDevice device : deviceList) {
                if (device.deviceUniqueName.equals(deviceUniqueName)) {
                    LogUtils.d("rotation", "java_GetOrientation device.orientation: " + device.orientation);
                    return device.orientation;
                }
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ex) {
            LogUtils.e("Logerr", "IOException");
        }

        return -1;
    }

    // captureType: 101 ordinary, 102 dummy texture, 103 surface texture
    @Override
    public VideoCapture allocateCamera(int id, long context,
            int captureType, String deviceUniqueName) {
        // On success the camera is not released; it goes to the capture object the factory builds.
        // Null is returned when no device matches, the open fails or times out, or the checks
        // throw.
        Camera camera = null;
        Looper cameraProcesslooper = null;
        AndroidVideoCaptureDevice deviceToUse = null;

        try {
            LogUtils.i(TAG, "AllocateCamera " + deviceUniqueName);

            for (AndroidVideoCaptureDevice device : deviceList) {

                if (device.deviceUniqueName.equals(deviceUniqueName)) {

                    CameraThread cameraThread = null;
                    // Only type 102 gets the looper thread; every other value, including unknown
                    // ones, uses a plain CameraThread whose run ends after opening.
                    if (captureType == 102) {
                        cameraThread = new CameraProcessThread(device.index);
                    } else {
                        cameraThread = new CameraThread(device.index);
                    }

                    // The context is set before start so a failed open reports to the right native
                    // context.
                    cameraThread.setContext(context);
                    cameraThread.start();

                    // wait camera object created
                    int waitcnt = 0;
                    LogUtils.i(TAG, "AllocateCamera : new CameraThread!");
                    try {
                        while (null == (camera = cameraThread.camera)) {
                            Thread.sleep(20);
                            waitcnt++;
                            // Allows 201 sleeps of 20 ms, about 4 seconds, twice the wait used
                            // when only reading capabilities.
                            if (waitcnt > 200) {
                                LogUtils.e(TAG,
                                        "AllocateCamera Failed for open camera overtime!");
                                camera = cameraThread.abandon();
                                if (camera != null) {
                                    camera.release();
                                }
                                cameraThread.stop();
                                return null;
                            }

                        }
                    } catch (Exception ex) {
                        LogUtils.e(TAG,
                                "Failed to get camera right :"
                                        + ex.getLocalizedMessage());
                        return null;
                    }

                    cameraProcesslooper = cameraThread.cameraProcesslooper;
                    Camera.Parameters parameters = camera.getParameters();
                    // Unlike getCapabilityArray, this rebuilds the table on every allocation
                    // whenever the parameters report rates, sizes and formats, so
                    // verifyCapabilities works on fresh data each time.
                    addDeviceInfo(device, parameters);

                    try {
                        verifyCapabilities(device);

                    } catch (Exception ex) {
                        LogUtils.e(
                                TAG,
                                "Failed to VerifyCapabilities ex::"
                                        + ex.getLocalizedMessage());
                        // Quitting the looper lets a CameraProcessThread leave Looper.loop and end
                        // after its camera is released.
                        camera.release();
                        if (cameraProcesslooper != null) {
                            cameraProcesslooper.quit();
                        }
                        return null;
                    }
                    deviceToUse = device;
                    cameraProcesslooper = cameraThread.cameraProcesslooper;

                    break;
                }
            }
        } catch (RuntimeException e) {
            // camera and cameraProcesslooper hold only what was obtained before the throw, so only
            // those are released or quit.
            LogUtils.e(TAG, "RuntimeException! camera is error!");
            if (camera != null) {
                camera.release();
            }
            if (cameraProcesslooper != null) {
                cameraProcesslooper.quit();
            }

            return null;
        } catch (Exception ex) {
            LogUtils.e(TAG,
                    "AllocateCamera Failed to open camera- ex "
                            + ex.getLocalizedMessage());
            if (camera != null) {
                camera.release();
            }
            return null;
        }

        // camera stays null when no entry in deviceList has this name, because the loop then ends
        // without opening anything.
        if (null == camera) {
            return null;
        }

        if (VERBOSE) {
            LogUtils.i(TAG, "AllocateCamera - creating VideoCapture");
        }

        // From here numberOfDevices stops calling init, so deviceList keeps the entries handed to
        // the capture object.
        cameraOpen = true;

        // create the VideoCapture object and return it
        LogUtils.i(TAG, "AllocateCamera - camera type:" + captureType);

        VideoCapture ret = null;
        // 101 and any unrecognised value give an ordinary capture and 103 a surface-texture one;
        // only 102 also receives the looper.
        if (captureType == 101) {
            ret = VideoCaptureFactory.createCapture(VideoCaptureFactory.CaptureType.CAP_ORDINARY,
                    id, context, camera, deviceToUse);
        } else if (captureType == 102) {
            ret = VideoCaptureFactory.createCapture(
                    VideoCaptureFactory.CaptureType.CAP_DUMMY_TEXTURE, id, context, camera,
                    deviceToUse, cameraProcesslooper);
        } else if (captureType == 103){
            ret = VideoCaptureFactory.createCapture(
                    VideoCaptureFactory.CaptureType.CAP_SURFACETEXTURE, id, context, camera,
                    deviceToUse);
        } else {
            ret = VideoCaptureFactory.createCapture(VideoCaptureFactory.CaptureType.CAP_ORDINARY,
                    id, context, camera, deviceToUse);
        }

        return ret;
    }

    /**
     * Rebuilds the list of cameras from the system camera info.
     * 
     * @return always 0.
     * */
    public final int init() {
        // A new list drops the earlier device objects along with their cached capability tables.
        // Each name doubles as the lookup key, for example camera 1, front-facing with orientation
        // 270, becomes "Camera 1, Facing front, Orientation 270".
        deviceList = new ArrayList<AndroidVideoCaptureDevice>();

        int index = 0;
        int count = 0;

        while (index < Camera.getNumberOfCameras()) {
            // A camera whose info cannot be read is logged and skipped, and index still advances,
            // so later devices keep their true camera index.
            try {
                AndroidVideoCaptureDevice newDevice = new AndroidVideoCaptureDevice();
                Camera.CameraInfo info = new Camera.CameraInfo();

                Camera.getCameraInfo(index, info);

                newDevice.index = index;

                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    // A back-facing camera.
                    newDevice.deviceUniqueName = "Camera " + index
                            + ", Facing back" + ", Orientation "
                            + info.orientation;
                    LogUtils.d(TAG, "back Camera, orientation: "
                            + info.orientation);
                } else if(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT){
                    // A front-facing camera.
                    newDevice.deviceUniqueName = "Camera " + index
                            + ", Facing front" + ", Orientation "
                            + info.orientation;
                    newDevice.frontCameraType = FrontFacingCameraType.Android23;
                    LogUtils.d(TAG, "front Camera, orientation: "
                            + info.orientation);
                } else {
                    // A external-facing camera.
                    newDevice.deviceUniqueName = "Camera " + index
                            + ", external" + ", Orientation "
                            + info.orientation;
                    LogUtils.d(TAG, "external Camera, orientation: "
                            + info.orientation);
                }

                newDevice.orientation = info.orientation;

                deviceList.add(newDevice);

                count++;

            } catch (Exception ex) {
                LogUtils.e(TAG,
                        "Failed to init VideoCaptureDeviceInfo ex::"
                                + ex.getLocalizedMessage());
            }

            // For this one model, enumeration stops as soon as two cameras have been added, so any
            // further camera is never listed.
            if(model.equals("LG-P920"))
            {
                if(2 == count)
                {
                    LogUtils.e(TAG, "Not use the camera 2 of LG-P920");
                    break;
                }
            }

            index++;
        }

        // Both branches return 0, so the result cannot tell an empty list from a full one;
        // numberOfDevices gives the count.
        if (count == 0) {
            LogUtils.e(TAG, "no valid Camera!");
            return 0;
        }

        return 0;

    }

    /**
     * Builds the table as formats times sizes: entries for the k-th format fill positions k*sizes
     * to (k+1)*sizes-1, each carrying the highest reported frame rate. For example, 2 formats and
     * 3 sizes give 6 entries, with the second format in positions 3 to 5.
     */
    public final void addDeviceInfo(AndroidVideoCaptureDevice device,
            Camera.Parameters parameters) {

        final List<Integer> supportedFormats = parameters
                .getSupportedPreviewFormats();
        List<Camera.Size> supportedSizes = parameters.getSupportedPreviewSizes();
        List<Integer> supportedFps = parameters.getSupportedPreviewFrameRates();

        // Returns without touching the device, so any earlier table stays in place.
        if (supportedFps == null || supportedSizes == null) {
            LogUtils.e(TAG, "framerate or sizes is null");
            return;
        }

        final int formatNum = supportedFormats.size();
        final int iMaxSizePerFormat = supportedSizes.size();

        LogUtils.d(TAG, "addDeviceInfo: suport format num:" + formatNum
                + "  iMaxSizePerFormat:" + iMaxSizePerFormat);

        // Only the largest rate is kept; rates 15, 24 and 30 give maxFPS 30 on every entry.
        int maxFPS = 0;
        for (Integer curFPS : supportedFps) {
            if (VERBOSE) {
                LogUtils.d(TAG, "VideoCaptureDeviceInfoImpl:frameRate "
                        + curFPS);
            }
            if (curFPS > maxFPS) {
                maxFPS = curFPS;
            }
        }

        int k = 0;

        // With no formats the table is not assigned and keeps its previous value, which may be
        // null.
        if (formatNum > 0) {
            LogUtils.d(TAG, "addDeviceInfo!!model is " + model);
            device.captureCapabilies = new CaptureCapabilityAndroid[formatNum
                    * iMaxSizePerFormat];
            for (Integer curFormat : supportedFormats) {
                final int lowIndex = k * iMaxSizePerFormat;
                k++;
                final int highIndex = k * iMaxSizePerFormat;

                LogUtils.d(TAG, "Add capture Device Info! suport format:"
                        + curFormat);
                for (int i = lowIndex; i < highIndex; i++) {

                    Camera.Size curSize = supportedSizes.get(i - lowIndex);
                    LogUtils.d(TAG, "cur size(" + (i - lowIndex) + "):"
                            + curSize.width + "x" + curSize.height);
                    device.captureCapabilies[i] = new CaptureCapabilityAndroid();
                    device.captureCapabilies[i].height = curSize.height;
                    device.captureCapabilies[i].width = curSize.width;
                    device.captureCapabilies[i].maxFPS = maxFPS;
                    device.captureCapabilies[i].VRawType = curFormat;
                }
            }
        }

    }

    /*****************************************************
     * Adds resolutions the camera does not list on some devices, and caps
     * the frame rate at 15 on others.
     *****************************************************/
    public final void verifyCapabilities(AndroidVideoCaptureDevice device) {
        // && binds tighter than ||, so the first name applies only below API 14 and the second
        // always. Each size is inserted at the front only when missing, so the final order is
        // 320x240, 176x144, 352x288, all at 15 fps, ahead of the camera's list.
        if (Build.DEVICE.equals("GT-I9000") && Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH ||
                (Build.DEVICE.equals("crespo"))) { 
            CaptureCapabilityAndroid specificCapability = new CaptureCapabilityAndroid();
            specificCapability.width = 352;
            specificCapability.height = 288;
            specificCapability.maxFPS = 15;
            addDeviceSpecificCapability(device, specificCapability);

            specificCapability = new CaptureCapabilityAndroid();
            specificCapability.width = 176;
            specificCapability.height = 144;
            specificCapability.maxFPS = 15;
            addDeviceSpecificCapability(device, specificCapability);

            specificCapability = new CaptureCapabilityAndroid();
            specificCapability.width = 320;
            specificCapability.height = 240;
            specificCapability.maxFPS = 15;
            addDeviceSpecificCapability(device, specificCapability);
        }

        // On this manufacturer and device pair, maxFPS is lowered to 15 on every entry, the
        // camera's own and any added above.
        if (Build.MANUFACTURER.equals("motorola")
                && Build.DEVICE.equals("umts_sholes")) {
            for (CaptureCapabilityAndroid curCap : device.captureCapabilies) {
                curCap.maxFPS = 15;
            }
        }
    }

    /*****************************************************
     * Puts the given capability at the front of the device's list unless a
     * capability with the same size is already listed.
     *****************************************************/
    public final void addDeviceSpecificCapability(AndroidVideoCaptureDevice device,
            CaptureCapabilityAndroid specificCapability)
    {
        boolean found = false;
        // Matching is by width and height only, so an existing entry of any format or frame rate
        // with that size prevents the addition.
        for (CaptureCapabilityAndroid c : device.captureCapabilies)
        {
            if (c.width == specificCapability.width
                    && c.height == specificCapability.height)
            {
                found = true;
                break;
            }
        }

        if (found == false)
        {
            // Existing entries are copied one position up, so old position 0 becomes 1, and the
            // new capability goes to position 0; a 6-entry table grows to 7.
            CaptureCapabilityAndroid[] newList = new CaptureCapabilityAndroid[device.captureCapabilies.length + 1];
            int index = 0;
            for (CaptureCapabilityAndroid c : device.captureCapabilies)
            {
                index++;
                newList[index] = c;
            }

            newList[0] = specificCapability;
            device.captureCapabilies = newList;
        }

    }

    @Override
    public int addAndroidVideoCaptureDevice(int id, int areaX, int areaY,
            int maxZoom) {
        // Ignores its arguments and always returns 0.
        return 0;
    }

}

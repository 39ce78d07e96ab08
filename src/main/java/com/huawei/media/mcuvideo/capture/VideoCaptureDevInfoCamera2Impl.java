/*
 * Lists the device's Camera2 cameras into an ordered list and a map keyed by camera id, naming
 * each camera from a custom characteristic key built through reflection. The collections are built
 * lazily: any query that finds no list runs init first. A hotplug callback on the main looper
 * rebuilds both collections and sends insert or unplug events to the native engine through
 * JNIBridge, along with the context stored by allocateCamera. Lookups work by list position or by
 * unique name, and capabilities are computed on demand from the camera's stream configuration. The
 * query methods and the callback share state by locking this instance.
 */
package com.huawei.media.mcuvideo.capture;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Handler;
import android.os.Looper;
import android.util.Range;
import android.util.Size;

import com.huawei.media.mcuvideo.CaptureCapabilityAndroid;
import com.huawei.media.mcuvideo.JNIBridge;
import com.huawei.media.mcuvideo.LogUtils;
import com.huawei.media.mcuvideo.VideoCapture;
import com.huawei.media.mcuvideo.VideoCaptureDeviceInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoCaptureDevInfoCamera2Impl implements VideoCaptureDeviceInfo{

    public static final String TAG = "hme_engine_java[camD2][mcu]";

    /**
     * Built through reflection when the class loads. It is null when construction fails, and
     * getCaptureDevice then names every camera Unknown.
     */
    public static final CameraCharacteristics.Key CAMERA_DEVICE_TYPE = instance("com.camera.device.capabilities.cameraDeviceType", Byte.class);

    public Context context = null;

    public CameraManager cameraManager = null;

    /**
     * Static, so every instance shares it, and any instance running init replaces it. isVirtual
     * reads whichever map was built last. Keys are camera id strings.
     */
    public static Map<String, AndroidVideoCaptureDevice> deviceMap = null;

    // 存储设备列表
    public List<AndroidVideoCaptureDevice> deviceList = null;

    // 相机插拔时获取cameraId并管理的类
    public CameraManager.AvailabilityCallback mAvailabilityCallback = null;

    /**
     * Event code sent to the native engine when a camera appears or its stored entry differs from
     * the fresh one.
     */
    public static final int HME_V_CAMERA_INSERT = 1;

    /**
     * Event code sent when a camera id has left the enumerated set.
     */
    public static final int HME_V_CAMERA_UNPULGGED = 2;

    /**
     * Native capture handle sent back with every hotplug notification. It stays 0 until
     * allocateCamera stores one.
     */
    public long videoCaptureAndroidContext = 0;

    /**
     * 构造函数
     *
     * @param context context
     */
    public VideoCaptureDevInfoCamera2Impl(Context context) {
        // 初始化变量
        this.context = context;

        // 获取摄像头管理类
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        // Without the camera service, neither init nor the hotplug callback runs. Later lazy inits
        // hit the caught exception in updateCameras, find no cameras, and so the count methods
        // report 0.
        if (cameraManager == null) {
            LogUtils.e(TAG, "VideoCaptureDevInfoCamera2Impl create failed cameraManager = null!");
            return;
        }

        // 初始化device列表
        init();

        // 注册设备插拔消息回调消息
        registerCameraHotplugListener();
    }

    @Override
    public void finalize() throws Throwable {
        // The callback exists only when the constructor got a camera manager, so this check also
        // protects the unregister call.
        if (mAvailabilityCallback != null) {
            cameraManager.unregisterAvailabilityCallback(mAvailabilityCallback);
        }
        LogUtils.i(TAG, "VideoCaptureDevInfoCamera2Impl finalize");
        super.finalize();
    }

    /**
     * isVirtual
     *
     * @param deviceUniqueId deviceUniqueId
     * @return boolean
     */
    public static boolean isVirtual(String deviceUniqueId) {
        // A name contains Virtual for the HDMI, Type-C and wireless types and for placeholders
        // made by addAndroidVideoCaptureDevice. USB, internal and unknown cameras give false, as
        // do ids missing from the map.
        AndroidVideoCaptureDevice device = deviceMap.get(deviceUniqueId);
        if (device != null) {
            return device.deviceUniqueName.contains("Virtual");
        } else {
            return false;
        }
    }

    /**
     * Init device map
     */
    public final void init() {
        // Fresh collections are allocated under the lock, and the static map is replaced for every
        // instance.
        synchronized (this) {
            deviceList = new ArrayList<>();
            deviceMap = new HashMap<>();
            // 获取设备信息
            updateCameras();
            // An empty list is reset to null so that each lazy-init check retries enumeration on
            // its next call, for example after a camera is plugged in.
            if (deviceList.size() == 0) {
                LogUtils.e(TAG, "no valid Camera!");
                deviceList = null;
            }
        }
    }

    /**
     * updateCameras
     */
    public final void updateCameras() {
        // Both collections are rebuilt in place from the camera service, so entries added through
        // addAndroidVideoCaptureDevice are dropped by the next refresh.
        synchronized (this) {
            if (deviceList == null) {
                deviceList = new ArrayList<>();
            } else {
                deviceList.clear();
            }
            if (deviceMap == null) {
                deviceMap = new HashMap<>();
            } else {
                deviceMap.clear();
            }
            try {
                // 获取camera id列表
                String[] cameraIds = cameraManager.getCameraIdList();
                // Ids whose details fail to load are skipped in both collections, so every list
                // entry has a map entry under its id.
                for (String cameraId : cameraIds) {
                    // 获取设备信息
                    AndroidVideoCaptureDevice captureDevice = getCaptureDevice(cameraId);
                    if (captureDevice != null) {
                        deviceList.add(captureDevice);
                        deviceMap.put(cameraId, captureDevice);
                    }
                }
            } catch (Exception e) {
                // A failure while listing keeps the cameras already added before it.
                LogUtils.e(TAG, "fail to get camera list: " + e.toString());
            }
        }
    }

    /**
     * getCaptureDevice
     *
     * @param cameraId cameraId
     * @return captureDevice
     */
    public final AndroidVideoCaptureDevice getCaptureDevice(String cameraId) {
        // Any failure, including an unknown id, returns null instead of a partly filled entry.
        try {
            AndroidVideoCaptureDevice captureDevice = new AndroidVideoCaptureDevice();
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
            // A missing type, or a key that could not be built, falls into the Unknown branch.
            Byte type = CAMERA_DEVICE_TYPE == null ? null : (Byte) characteristics.get(CAMERA_DEVICE_TYPE);
            CameraDeviceType deviceType = type == null
                    ? CameraDeviceType.CAMERA_DEVICE_TYPE_UNKNOWN : getCameraDeviceTypeByValue(type);
            // Each branch builds the unique name that callers later use as the lookup key.
            // Changing these strings changes matching in getCapabilityArray, getOrientation and
            // isVirtual. For example, camera 2 with type byte 0x1D becomes "Camera 2, Virtual
            // Type-C, value:29".
            if (deviceType == CameraDeviceType.CAMERA_DEVICE_TYPE_USB) {
                captureDevice.deviceUniqueName = "Camera " + cameraId +
                        ", External USB" + ", value:" + type;
            } else if (deviceType == CameraDeviceType.CAMERA_DEVICE_TYPE_WIRED_HDMI_PC) {
                captureDevice.deviceUniqueName = "Camera " + cameraId +
                        ", Virtual HDMI" + ", value:" + type;
            } else if (deviceType == CameraDeviceType.CAMERA_DEVICE_TYPE_WIRED_TYPEC) {
                captureDevice.deviceUniqueName = "Camera " + cameraId +
                        ", Virtual Type-C" + ", value:" + type;;
            } else if (deviceType == CameraDeviceType.CAMERA_DEVICE_TYPE_WIRELESS) {
                captureDevice.deviceUniqueName = "Camera " + cameraId +
                        ", Virtual Wireless" + ", value:" + type;
            } else if (deviceType == CameraDeviceType.CAMERA_DEVICE_TYPE_WIRED_HDMI_CAMERA) {
                captureDevice.deviceUniqueName = "Camera " + cameraId +
                        ", Virtual HDMI" + ", value:" + type;
            }else if (deviceType == CameraDeviceType.CAMERA_DEVICE_TYPE_INTERNAL) {
                // Only internal cameras are told apart by lens facing. Any facing other than front
                // or back gives the plain Internal name.
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing == CameraCharacteristics.LENS_FACING_FRONT) {
                    captureDevice.deviceUniqueName = "Camera " + cameraId + ", Internal Facing Front";
                } else if (facing == CameraCharacteristics.LENS_FACING_BACK) {
                    captureDevice.deviceUniqueName = "Camera " + cameraId + ", Internal Facing Back";
                } else {
                    captureDevice.deviceUniqueName = "Camera " + cameraId + ", Internal";
                }
            } else {
                captureDevice.deviceUniqueName = "Camera " + cameraId +
                        ", Unknown" + ", value:" + type;
            }
            captureDevice.orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            // A non-numeric id makes valueOf throw. The catch then returns null, so such cameras
            // never enter the list or map.
            captureDevice.index = Integer.valueOf(cameraId);
            LogUtils.i(TAG, "camera:" + cameraId + ",name:" + captureDevice.deviceUniqueName);
            return captureDevice;
        } catch (Exception e) {
            LogUtils.e(TAG, "fail to get camera list: " + e.toString());
            return null;
        }
    }

    /**
     * registerCameraHotplugListener
     */
    public final void registerCameraHotplugListener() {
        // The callback runs on the main looper passed at registration. It coordinates with the
        // query methods only through the instance lock.
        mAvailabilityCallback = new CameraManager.AvailabilityCallback() {
            @Override
            public void onCameraAvailable(String cameraId) {
                super.onCameraAvailable(cameraId);
                // When no list exists yet, a full enumeration is tried first. If it still finds
                // nothing, the event is dropped without a notification.
                if (deviceList == null) {
                    init();
                    if (deviceList == null) {
                        LogUtils.e(TAG, "onCameraAvailable: no valid Camera!");
                        return;
                    }
                }
                synchronized (VideoCaptureDevInfoCamera2Impl.this) {
                    AndroidVideoCaptureDevice captureDevice = getCaptureDevice(cameraId);
                    if (captureDevice == null) {
                        return;
                    }
                    boolean isFind = false;
                    // The fresh entry is compared with the stored one through
                    // AndroidVideoCaptureDevice.equals. Only a missing or differing entry triggers
                    // a full refresh and an insert notification.
                    AndroidVideoCaptureDevice mapDevice = deviceMap.get(cameraId);
                    if (mapDevice != null) {
                        if (captureDevice.equals(mapDevice)) {
                            LogUtils.i(TAG, "onCameraAvailable: device "+ cameraId + " is exist,not need notify");
                            isFind = true;
                        }
                    }
                    if (!isFind) {
                        updateCameras();
                        LogUtils.i(TAG, "onCameraAvailable: device "+ cameraId + " is not exist,need notify");
                        // Sends the numeric index and name of the freshly built entry with the
                        // context last stored by allocateCamera.
                        JNIBridge.notifyDeviceChanged(captureDevice.index,
                                captureDevice.deviceUniqueName, HME_V_CAMERA_INSERT, videoCaptureAndroidContext);
                    }
                }
            }
            @Override
            public void onCameraUnavailable(String cameraId) {
                super.onCameraUnavailable(cameraId);
                // The platform also reports a camera as unavailable while it is merely opened.
                // Such an id is still enumerated, so the refresh keeps it in the map and no unplug
                // is sent.
                synchronized (VideoCaptureDevInfoCamera2Impl.this) {
                    // 重新获取设备队列deviceList
                    updateCameras();
                    // Only an id that disappeared from the rebuilt map counts as unplugged.
                    if (!deviceMap.containsKey(cameraId)) {
                        LogUtils.i(TAG, "onCameraUnavailable device:" + cameraId+ "is removed, need notify");
                        try {
                            // parseInt rejects a non-numeric id, and the catch only logs it, since
                            // such ids were never listed.
                            JNIBridge.notifyDeviceChanged(Integer.parseInt(cameraId),
                                    "", HME_V_CAMERA_UNPULGGED, videoCaptureAndroidContext);
                        } catch (Exception e) {
                            LogUtils.i(TAG, "onCameraUnavailable error is " + e.getMessage());
                        }
                    }
                }
            }
        };
        // Registered once per instance. finalize removes it.
        cameraManager.registerAvailabilityCallback(mAvailabilityCallback, new Handler(Looper.getMainLooper()));
    }

    /**
     * Tells the native engine that the camera with this id went away while capturing; a
     * non-numeric id is only logged.
     */
    public static void notifyCameraUnplugged(String cameraId, long nativeContext) {
        try {
            // Sends the same event code as the hotplug callback, but with the caller's context
            // instead of the stored one.
            JNIBridge.notifyDeviceChanged(Integer.parseInt(cameraId), "", HME_V_CAMERA_UNPULGGED, nativeContext);
        } catch (NumberFormatException e) {
            LogUtils.i(TAG, "notifyCameraUnplugged error is " + e.getMessage());
        }
    }

    /**
     * Builds a characteristic key that the platform does not declare by calling the Key class's
     * public (String, Class) constructor through reflection. Any of the caught reflection failures
     * is logged and gives null.
     */
    public static CameraCharacteristics.Key instance(String name, Class type) {
        CameraCharacteristics.Key instance = null;
        try {
            Class<?> clazz = Class.forName("android.hardware.camera2.CameraCharacteristics$Key");
            Constructor<?> constructor = clazz.getConstructor(String.class, Class.class);
            instance = (CameraCharacteristics.Key) constructor.newInstance(name, type);
        } catch (ClassNotFoundException
                | NoSuchMethodException
                | IllegalAccessException
                | InstantiationException
                | InvocationTargetException e) {
            LogUtils.e(TAG, "Camera2Characteristic.Key create failed: " + e.toString());
        }
        return instance;
    }

    /**
     * isFaceFront
     *
     * @param manager    manager
     * @param cameraId   cameraId
     * @return boolean
     */
    public static boolean isFaceFront(CameraManager manager, String cameraId) {
        // Returns true only when the lens faces front. A null facing, an unknown id or any lookup
        // failure gives false.
        boolean isfront = false;
        try {
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
            Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
            if (facing != null) {
                if (facing == CameraCharacteristics.LENS_FACING_FRONT) {
                    isfront = true;
                }
            } else {
                LogUtils.i(TAG, "facing is null");
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "get facing exception!" + e.toString());
            return false;
        }

        return isfront;
    }

    /**
     * getCapabilityArray
     *
     * @param deviceUniqueId deviceUniqueId
     * @return CaptureCapabilityAndroid[]
     */
    public CaptureCapabilityAndroid[] getCapabilityArray(String deviceUniqueId) {
        LogUtils.i(TAG, "camera2 getCapabilityArray deviceUniqueId: " + deviceUniqueId);
        synchronized (this) {
            // This empty array is returned when no cameras can be listed or no name matches.
            CaptureCapabilityAndroid[] captureCapabilities = new CaptureCapabilityAndroid[0];
            if (deviceList == null) {
                init();
                if (deviceList == null) {
                    return captureCapabilities;
                }
            }
            for (AndroidVideoCaptureDevice device : deviceList) {
                // Capabilities are recomputed on every match, replacing any single capability set
                // by addAndroidVideoCaptureDevice for a known id. The return status is not
                // checked, so on failure the device's earlier array comes back unchanged.
                if (device.deviceUniqueName.equals(deviceUniqueId)) {
                    addDeviceInfo(device, device.index);
                    return device.captureCapabilies;
                }
            }
            return captureCapabilities;
        }
    }

    /**
     * cameraid is the numeric camera id. An id the camera service does not know throws, is caught,
     * and gives -1.
     */
    public final int addDeviceInfo(AndroidVideoCaptureDevice android, int cameraid) {
        // 2.获取对应id的camera对象
        // 2.1.根据指定id获取对应的camera characteristics对象
        CameraCharacteristics characteristics = null;
        try {
            // The numeric index is turned back into the camera id string used by the camera
            // service.
            characteristics = cameraManager.getCameraCharacteristics(String.valueOf(cameraid));
        } catch (Exception e) {
            LogUtils.e(TAG, "get camera characteristics exception!" + e.toString());
        }
        if (characteristics == null) {
            LogUtils.e(TAG, "not support this resolution");
            return -1;
        }

        // 2.2.获取camera支持的所有fps配置
        Range<Integer>[] fpsList = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        if (fpsList == null) {
            LogUtils.e(TAG, "fpsList is null");
            return -1;
        }

        // 3.设置camera的fps（大于号是选最大，小于号是选最小）
        int fps = 0;
        // Keeps the highest upper bound across all target ranges. For example, ranges [15,15],
        // [7,30] and [30,30] give 30, and an empty array leaves 0.
        for (Range<Integer> fpss : fpsList) {
            if (fpss.getUpper() > fps) {
                fps = fpss.getUpper();
            }
        }
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (map == null) {
            LogUtils.e(TAG, "map is null");
            return -1;
        }
        // Sizes come from the output list for a SurfaceTexture target, and each size becomes one
        // capability entry.
        Size[] size = map.getOutputSizes(SurfaceTexture.class);
        if (size == null) {
            LogUtils.e(TAG, "size is null");
            return -1;
        }
        // A new array replaces any earlier one. Every entry shares the same maxFPS and a VRawType
        // of -1.
        android.captureCapabilies = new CaptureCapabilityAndroid[size.length];
        int resoIndex = 0;
        for (Size oresolutionSize : size) {
            android.captureCapabilies[resoIndex] = new CaptureCapabilityAndroid();
            android.captureCapabilies[resoIndex].height = oresolutionSize.getHeight();
            android.captureCapabilies[resoIndex].width = oresolutionSize.getWidth();
            android.captureCapabilies[resoIndex].maxFPS = fps;
            android.captureCapabilies[resoIndex].VRawType = -1;
            resoIndex++;
        }
        return 0;
    }

    /**
     * numberOfDevices
     *
     * @return int
     */
    public int numberOfDevices() {
        // Enumerates lazily on first use or after an empty result, and returns 0 while nothing is
        // found.
        synchronized (this) {
            if (deviceList == null) {
                LogUtils.i(TAG, "NumberOfDevices  is not initDeviceList");
                init();
                if (deviceList == null) {
                    return 0;
                }
            }
            LogUtils.i(TAG, "@@@ camera2 numberOfDevices " + deviceList.size());
            return deviceList.size();
        }
    }

    /**
     * getDeviceUniqueName
     *
     * @param deviceNumber deviceNumber
     * @return String
     */
    public String getDeviceUniqueName(int deviceNumber) {
        LogUtils.i(TAG, "getDeviceUniqueName deviceNumber: " + deviceNumber);
        synchronized (this) {
            if (deviceList == null || deviceMap == null) {
                LogUtils.i(TAG, "getDeviceUniqueName deviceList or deviceMap is not init.");
                init();
                if (deviceList == null || deviceMap == null) {
                    return null;
                }
            }
            // deviceNumber indexes the list in the order getCameraIdList returned. A number out of
            // range gives null.
            if (deviceNumber < 0 || deviceNumber >= deviceList.size()) {
                return null;
            } else {
                return deviceList.get(deviceNumber).deviceUniqueName;
            }
        }
    }

    /**
     * getOrientation
     *
     * @param deviceUniqueName deviceUniqueName
     * @return int
     */
    public int getOrientation(String deviceUniqueName) {
        synchronized (this) {
            if (deviceList == null) {
                LogUtils.e(TAG, "getOrientation  is not init DeviceList");
                init();
                if (deviceList == null) {
                    return -1;
                }
            }
            // Matching uses the exact unique name. The result is -1 when no list can be built or
            // no name matches.
            for (AndroidVideoCaptureDevice device : deviceList) {
                if (device.deviceUniqueName.equals(deviceUniqueName)) {
                    LogUtils.d(TAG, "java_GetOrientation device.orientation: " + device.orientation);
                    return device.orientation;
                }
            }
            return -1;
        }
    }

    /**
     * allocateCamera
     *
     * @param index                      index
     * @param videoCaptureAndroidContext videoCaptureAndroidContext
     * @param id                         id
     * @param uniqueId                   uniqueId
     * @return VideoCapture
     */
    public VideoCapture allocateCamera(final int index, final long videoCaptureAndroidContext,
                                       final int id, final String uniqueId) {
        // Keeps only the native context for later hotplug notifications. No capture object is
        // created and null is returned.
        this.videoCaptureAndroidContext = videoCaptureAndroidContext;
        LogUtils.e(TAG, "allocateCamera videoCaptureAndroidContext:" + this.videoCaptureAndroidContext);
        return null;
    }

    /**
     * addAndroidVideoCaptureDevice
     *
     * @param index  index
     * @param width  width
     * @param height height
     * @param fps    fps
     * @return int
     */
    public int addAndroidVideoCaptureDevice(final int index, final int width, final int height, final int fps) {
        LogUtils.e(TAG, "@@@ addAndroidVideoCapture:" + index);
        // An existing list is needed to append to. When enumeration finds no cameras at all, it
        // stays null and -1 is returned.
        if (deviceList == null) {
            LogUtils.i(TAG, "GetDeviceUniqueName  is not initinitDeviceList");
            init();
            if (deviceList == null) {
                return -1;
            }
        }
        // A known camera id keeps its real name and orientation. Any other index gets a Virtual
        // Camera placeholder with orientation 0, which isVirtual then reports as virtual.
        AndroidVideoCaptureDevice captureDevice = getCaptureDevice("" + index);
        if (captureDevice == null) {
            captureDevice = new AndroidVideoCaptureDevice();
            captureDevice.deviceUniqueName =
                    "Camera " + index + ", Virtual Camera, Orientation " + 0;
            captureDevice.orientation = 0;
            captureDevice.index = index;
        }
        // The entry carries exactly one capability, taken from the arguments.
        captureDevice.captureCapabilies = new CaptureCapabilityAndroid[1];
        captureDevice.captureCapabilies[0] = new CaptureCapabilityAndroid();
        captureDevice.captureCapabilies[0].width = width;
        captureDevice.captureCapabilies[0].height = height;
        captureDevice.captureCapabilies[0].maxFPS = fps;
        captureDevice.captureCapabilies[0].VRawType = -1;
        // Appending does not check for an existing index. A repeated call therefore adds a second
        // list entry, while the map keeps only the latest entry for that id.
        synchronized (this) {
            deviceList.add(captureDevice);
            deviceMap.put(String.valueOf(index), captureDevice);
        }
        return 0;
    }

    /**
     * Categories that getCaptureDevice turns into name suffixes.
     */
    public enum CameraDeviceType {
        CAMERA_DEVICE_TYPE_USB,
        CAMERA_DEVICE_TYPE_INTERNAL,
        CAMERA_DEVICE_TYPE_WIRED_HDMI_PC,
        CAMERA_DEVICE_TYPE_WIRED_HDMI_CAMERA,
        CAMERA_DEVICE_TYPE_WIRED_TYPEC,
        CAMERA_DEVICE_TYPE_WIRELESS,
        CAMERA_DEVICE_TYPE_UNKNOWN
    }


    /**
     * Inclusive bounds on the raw characteristic byte. USB is a single value, and every other
     * category is a START to END pair covering four values.
     */
    public enum CameraDeviceTypeRange {
        CAMERA_DEVICE_TYPE_USB((byte) 0x00),
        CAMERA_DEVICE_TYPE_INTERNAL_START((byte) 0x10),
        CAMERA_DEVICE_TYPE_INTERNAL_END((byte) 0x13),
        CAMERA_DEVICE_TYPE_WIRED_HDMI_PC_START((byte) 0x14),
        CAMERA_DEVICE_TYPE_WIRED_HDMI_PC_END((byte) 0x17),
        CAMERA_DEVICE_TYPE_WIRED_HDMI_CAMERA_START((byte) 0x18),
        CAMERA_DEVICE_TYPE_WIRED_HDMI_CAMERA_END((byte) 0x1b),
        CAMERA_DEVICE_TYPE_WIRED_TYPEC_START((byte) 0x1C),
        CAMERA_DEVICE_TYPE_WIRED_TYPEC_END((byte) 0x1F),
        CAMERA_DEVICE_TYPE_WIRELESS_START((byte) 0x20),
        CAMERA_DEVICE_TYPE_WIRELESS_END((byte) 0x23);

        public final byte value;

        CameraDeviceTypeRange(byte value) {
            this.value = value;
        }
    }


    /**
     * Checks the ranges in order and returns the first match. For example, 0x16 falls in the HDMI
     * PC range, while 0x24 or any negative byte falls in none and gives UNKNOWN.
     */
    public final CameraDeviceType getCameraDeviceTypeByValue(Byte value) {
        CameraDeviceType deviceType = CameraDeviceType.CAMERA_DEVICE_TYPE_UNKNOWN;
        if (value == CameraDeviceTypeRange.CAMERA_DEVICE_TYPE_USB.value) {
            deviceType = CameraDeviceType.CAMERA_DEVICE_TYPE_USB;
        } else if (value >= CameraDeviceTypeRange.CAMERA_DEVICE_TYPE_INTERNAL_START.value
                && value <= CameraDeviceTypeRange.CAMERA_DEVICE_TYPE_INTERNAL_END.value) {
            deviceType = CameraDeviceType.CAMERA_DEVICE_TYPE_INTERNAL;
        } else if (value >= CameraDeviceTypeRange.CAMERA_DEVICE_TYPE_WIRED_HDMI_PC_START.value
                && value <= CameraDeviceTypeRange.CAMERA_DEVICE_TYPE_WIRED_HDMI_PC_END.value) {
            deviceType = CameraDeviceType.CAMERA_DEVICE_TYPE_WIRED_HDMI_PC;
        } else if (value >= CameraDeviceTypeRange.CAMERA_DEVICE_TYPE_WIRED_HDMI_CAMERA_START.value
                && value <= CameraDeviceTypeRange.CAMERA_DEVICE_TYPE_WIRED_HDMI_CAMERA_END.value) {
            deviceType = CameraDeviceType.CAMERA_DEVICE_TYPE_WIRED_HDMI_CAMERA;
        } else if (value >= CameraDeviceTypeRange.CAMERA_DEVICE_TYPE_WIRED_TYPEC_START.value
                && value <= CameraDeviceTypeRange.CAMERA_DEVICE_TYPE_WIRED_TYPEC_END.value) {
            deviceType = CameraDeviceType.CAMERA_DEVICE_TYPE_WIRED_TYPEC;
        } else if (value >= CameraDeviceTypeRange.CAMERA_DEVICE_TYPE_WIRELESS_START.value
                && value <= CameraDeviceTypeRange.CAMERA_DEVICE_TYPE_WIRELESS_END.value) {
            deviceType = CameraDeviceType.CAMERA_DEVICE_TYPE_WIRELESS;
        }
        return deviceType;
    }
}

/*
 * Classifies Camera2 devices from vendor-defined characteristics and writes a readable label into
 * each capture device's deviceUniqueName. Two CameraCharacteristics.Key objects are built once, at
 * class load, by instance(), which reflectively calls the Key(String, Class) constructor; both are
 * static and shared by every caller. setDeviceUniqueName reads the device-type byte with one key
 * and maps it to a CameraDeviceType through getCameraDeviceTypeByValue. It then either writes a
 * typed label itself or falls back to setNormalDeviceUniqueName, which labels by lens facing.
 * getCameraPreviewVoCapability reads the other key on its own and turns its byte into a boolean.
 */
package com.huawei.media.video.capture.encoded;

import android.hardware.camera2.CameraCharacteristics;

import com.huawei.media.mcuvideo.LogUtils;
import com.huawei.media.mcuvideo.VideoCaptureDeviceInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

// Camera2 Device Info
public class HWMCamera2DevInfoImpl {
  // Debug
  public static final String TAG = "hme_engine_java[camD2]";

  // 厂商自定义的摄像头能力key，通过反射创建
  public static final CameraCharacteristics.Key CAMERA_DEVICE_TYPE =
      instance(
              "com.camera.device.capabilities.cameraDeviceType",
              Byte.class);
  /**
   * Read by getCameraPreviewVoCapability; like CAMERA_DEVICE_TYPE, it holds null if reflective
   * construction failed, because instance() returns null after logging.
   */
  public static final CameraCharacteristics.Key CAMERA_PREVIEW_VIA_VO_SUPPORTED =
      instance(
              "com.camera.device.capabilities.previewViaVoSupported",
              Byte.class);

  /**
   * Raw device-type byte values; each START/END pair is an inclusive range of four values, and the
   * ranges run back to back from 0x10 to 0x23. getCameraDeviceTypeByValue compares against these,
   * so changing a value here moves a classification boundary. CAMERA_EXTERNAL_ISP_WS (0x03) is
   * classified as internal there, not as a type of its own.
   */
  public enum CameraDeviceTypeRange {
    CAMERA_DEVICE_TYPE_USB((byte) 0),
    CAMERA_EXTERNAL_ISP_WS((byte) 0x03),
    CAMERA_DEVICE_TYPE_INTERNAL_START((byte) 0x10),
    CAMERA_DEVICE_TYPE_INTERNAL_END((byte) 0x13),
    CAMERA_DEVICE_TYPE_WIRED_HDMI_PC_START((byte) 0x14),
    CAMERA_DEVICE_TYPE_WIRED_HDMI_PC_END((byte) 0x17),
    CAMERA_DEVICE_TYPE_WIRED_HDMI_CAMERA_START((byte) 0x18),
    CAMERA_DEVICE_TYPE_WIRED_HDMI_CAMERA_END((byte) 0x1B),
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
   * Result categories of getCameraDeviceTypeByValue; UNKNOWN covers every byte that no range
   * matches, for example 0x05, 0x24 or any negative byte.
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
   * Creates a Key for a characteristic name that has no public constant, by looking up
   * CameraCharacteristics$Key and invoking its (String, Class) constructor. Each checked
   * reflection failure is logged with the exception text and yields null, so the static fields
   * above get null instead of the class failing to load.
   */
  public static CameraCharacteristics.Key instance(String name, Class type) {
    CameraCharacteristics.Key key = null;
    try {
      Class kc = Class.forName("android.hardware.camera2.CameraCharacteristics$Key");
      Constructor constructor = kc.getConstructor(String.class, Class.class);
      key = (CameraCharacteristics.Key) constructor.newInstance(name, type);
    } catch (ClassNotFoundException exception) {
      LogUtils.e(
          TAG,
          "Camera2Characteristic.Key create failed: " + exception.toString());
    } catch (NoSuchMethodException exception) {
      LogUtils.e(
          TAG,
          "Camera2Characteristic.Key create failed: " + exception.toString());
    } catch (IllegalAccessException exception) {
      LogUtils.e(
          TAG,
          "Camera2Characteristic.Key create failed: " + exception.toString());
    } catch (InstantiationException exception) {
      LogUtils.e(
          TAG,
          "Camera2Characteristic.Key create failed: " + exception.toString());
    } catch (InvocationTargetException exception) {
      LogUtils.e(
          TAG,
          "Camera2Characteristic.Key create failed: " + exception.toString());
    }
    return key;
  }

  // [Camera2 获取摄像头能力]
  //************************* Camera Capabilities **********************/
  /* 获取摄像头能力 */
  public static boolean getCameraPreviewVoCapability(
          CameraCharacteristics cameraCharacteristics) {
    boolean ret = false;
    Byte cameraPreviewViaVoValue =
            (Byte) cameraCharacteristics.get(CAMERA_PREVIEW_VIA_VO_SUPPORTED);
    // A missing entry is logged at info level and treated as not supported.
    if (cameraPreviewViaVoValue == null) {
      LogUtils.i(TAG, "getCameraPreviewVoCapability failed.");
      return false;
    }
    // Only the value 1 means supported; 0 or any other byte returns false.
    if (cameraPreviewViaVoValue == 1) {
      ret = true;
    }
    return ret;
  }

  // [Camera2 INFO]
  /*
      [external-ISP]:
      USB Camera
      value = CameraDeviceTypeRange.CAMERA_DEVICE_TYPE_USB

      [internal-ISP]:
      value = [0x10,0x13] or CameraDeviceTypeRange.CAMERA_EXTERNAL_ISP_WS

      [HDMI_PC]
      value = [0x14,0x17]

      [HDMI-ISP]
      value = [0x18,0x1B]

      [TypeC-ISP]
      value = [0x1C,0x1F]

      [Wireless-ISP]
      value = [0x20,0x23]

      [other-values]
      Unknown
  */
  // 根据设备类型设置 deviceUniqueName。
  public static void setDeviceUniqueName(String deviceId,
                                         VideoCaptureDeviceInfo.AndroidVideoCaptureDevice device,
                                         CameraCharacteristics cameraCharacteristics) {

    // Validate parameters.
    if (device == null || deviceId == null || cameraCharacteristics == null) {
      // All three arguments are required; if any is null, the device name is left unchanged.
      LogUtils.e(TAG, "fail to setDeviceUniqueName, parameters is null.");
      return;
    }

    CameraDeviceType cameraDeviceType = CameraDeviceType.CAMERA_DEVICE_TYPE_UNKNOWN;
    Byte cameraDeviceTypeValue =
            (Byte) cameraCharacteristics.get(CAMERA_DEVICE_TYPE);
    // With no device-type entry, the camera is named by lens facing, the same label an internal
    // camera gets.
    if (cameraDeviceTypeValue == null) {
      // setNormalDeviceUniqueName
      LogUtils.i(TAG, "Camera:" + deviceId + ", get cameraDeviceTypeValue == null");
      setNormalDeviceUniqueName(deviceId, device, cameraCharacteristics);
      return;
    } else {
      // Example: value 0x15 falls in 0x14..0x17 and maps to WIRED_HDMI_PC. For deviceId "2" this
      // yields "Camera 2, Virtual HDMI, value:21", because the byte is concatenated in decimal.
      cameraDeviceType = getCameraDeviceTypeByValue(cameraDeviceTypeValue);
      switch (cameraDeviceType) {
        case CAMERA_DEVICE_TYPE_UNKNOWN:
          device.deviceUniqueName = "Camera " + deviceId + ", Unknown, value:" +
                  cameraDeviceTypeValue;
          break;
        // Internal types, including 0x03, get no value suffix; their name comes from the
        // lens-facing label.
        case CAMERA_DEVICE_TYPE_INTERNAL:
          setNormalDeviceUniqueName(deviceId, device, cameraCharacteristics);
          break;
        case CAMERA_DEVICE_TYPE_USB:
          device.deviceUniqueName = "Camera " + deviceId + ", External USB, value:" +
                  cameraDeviceTypeValue;
          break;
        case CAMERA_DEVICE_TYPE_WIRED_HDMI_PC:
          device.deviceUniqueName = "Camera " + deviceId + ", Virtual HDMI, value:" +
                  cameraDeviceTypeValue;
          break;
        // The HDMI camera and HDMI PC ranges produce the same label text; only the appended value
        // tells them apart.
        case CAMERA_DEVICE_TYPE_WIRED_HDMI_CAMERA:
          device.deviceUniqueName = "Camera " + deviceId + ", Virtual HDMI, value:" +
                  cameraDeviceTypeValue;
          break;
        case CAMERA_DEVICE_TYPE_WIRED_TYPEC:
          device.deviceUniqueName = "Camera " + deviceId + ", Virtual Type-C, value:" +
                  cameraDeviceTypeValue;
          break;
        case CAMERA_DEVICE_TYPE_WIRELESS:
          device.deviceUniqueName = "Camera " + deviceId + ", Virtual Wireless, value:" +
                  cameraDeviceTypeValue;
          break;
        // Every CameraDeviceType constant has its own case, so this branch only matters if
        // constants are added to the enum.
        default:
          device.deviceUniqueName = "Camera " + deviceId + ", Unknown, value:" +
                  cameraDeviceTypeValue;
          break;
      }
    }
    return;
  }

  /**
   * Labels a camera as internal and adds Back or Front from LENS_FACING; any other facing value,
   * such as external, gives the plain "Internal" suffix.
   */
  public static void setNormalDeviceUniqueName(String deviceId,
                                               VideoCaptureDeviceInfo.AndroidVideoCaptureDevice device,
                                               CameraCharacteristics cameraCharacteristics) {
    Integer lensFacing =
            cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);

    // Build device unique name.
    if (lensFacing == CameraCharacteristics.LENS_FACING_BACK) {
      device.deviceUniqueName =
              "Camera " + deviceId + ", Internal Facing Back";
    } else if (lensFacing == CameraCharacteristics.LENS_FACING_FRONT) {
      device.deviceUniqueName =
              "Camera " + deviceId + ", Internal Facing Front";
    } else {
      device.deviceUniqueName = "Camera " + deviceId + ", Internal";
    }
  }

  /**
   * Checks the ranges in order and returns the first match, otherwise UNKNOWN. The Byte is unboxed
   * for each comparison, so the argument must be non-null, as setDeviceUniqueName ensures.
   * Comparisons are signed, so bytes 0x80..0xFF are negative and fall through to UNKNOWN. Example:
   * 0x12 fails the USB test, satisfies 0x10 <= 0x12 <= 0x13, and returns INTERNAL.
   */
  public static CameraDeviceType getCameraDeviceTypeByValue(Byte cameraDeviceTypeValue) {
    CameraDeviceType cameraDeviceType = CameraDeviceType.CAMERA_DEVICE_TYPE_UNKNOWN;
    if (cameraDeviceTypeValue == CameraDeviceTypeRange.CAMERA_DEVICE_TYPE_USB.value) {
      cameraDeviceType = CameraDeviceType.CAMERA_DEVICE_TYPE_USB;
    } else if ((cameraDeviceTypeValue == CameraDeviceTypeRange.CAMERA_EXTERNAL_ISP_WS.value) ||
               (cameraDeviceTypeValue >= CameraDeviceTypeRange.CAMERA_DEVICE_TYPE_INTERNAL_START.value &&
                cameraDeviceTypeValue <= CameraDeviceTypeRange.CAMERA_DEVICE_TYPE_INTERNAL_END.value)) {
      cameraDeviceType = CameraDeviceType.CAMERA_DEVICE_TYPE_INTERNAL;
    } else if (cameraDeviceTypeValue >= CameraDeviceTypeRange.CAMERA_DEVICE_TYPE_WIRED_HDMI_PC_START.value &&
               cameraDeviceTypeValue <= CameraDeviceTypeRange.CAMERA_DEVICE_TYPE_WIRED_HDMI_PC_END.value) {
      cameraDeviceType = CameraDeviceType.CAMERA_DEVICE_TYPE_WIRED_HDMI_PC;
    } else if (cameraDeviceTypeValue >= CameraDeviceTypeRange.CAMERA_DEVICE_TYPE_WIRED_HDMI_CAMERA_START.value &&
               cameraDeviceTypeValue <= CameraDeviceTypeRange.CAMERA_DEVICE_TYPE_WIRED_HDMI_CAMERA_END.value) {
      cameraDeviceType = CameraDeviceType.CAMERA_DEVICE_TYPE_WIRED_HDMI_CAMERA;
    } else if (cameraDeviceTypeValue >= CameraDeviceTypeRange.CAMERA_DEVICE_TYPE_WIRED_TYPEC_START.value &&
               cameraDeviceTypeValue <= CameraDeviceTypeRange.CAMERA_DEVICE_TYPE_WIRED_TYPEC_END.value) {
      cameraDeviceType = CameraDeviceType.CAMERA_DEVICE_TYPE_WIRED_TYPEC;
    } else if (cameraDeviceTypeValue >= CameraDeviceTypeRange.CAMERA_DEVICE_TYPE_WIRELESS_START.value &&
               cameraDeviceTypeValue <= CameraDeviceTypeRange.CAMERA_DEVICE_TYPE_WIRELESS_END.value) {
      cameraDeviceType = CameraDeviceType.CAMERA_DEVICE_TYPE_WIRELESS;
    }
    return cameraDeviceType;
  }
}

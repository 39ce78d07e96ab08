package com.huawei.media.mcuvideo;

import java.util.Objects;

/**
 * The cameras of the device as the native engine sees them: each has a unique name, an
 * orientation and the capture formats it offers, and allocateCamera opens one for capture.
 */
public interface VideoCaptureDeviceInfo {
    String getDeviceUniqueName(int index);

    int numberOfDevices();

    CaptureCapabilityAndroid[] getCapabilityArray(String deviceUniqueName);

    int getOrientation(String deviceUniqueName);

    VideoCapture allocateCamera(int id, long context, int captureType, String deviceUniqueName);

    int addAndroidVideoCaptureDevice(int param1, int param2, int param3, int param4);

    /**
     * How a front camera is opened; back and external cameras keep None.
     */
    enum FrontFacingCameraType {
        None,
        Android23
    }

    /**
     * One camera: its index for the camera API, its unique name, its orientation and (once read)
     * its capture formats. Two entries are equal when they name the same camera the same way.
     */
    class AndroidVideoCaptureDevice {
        public int index = 0;
        public String deviceUniqueName;
        public int orientation = 0;
        public FrontFacingCameraType frontCameraType = FrontFacingCameraType.None;
        public CaptureCapabilityAndroid[] captureCapabilies;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AndroidVideoCaptureDevice)) {
                return false;
            }
            AndroidVideoCaptureDevice other = (AndroidVideoCaptureDevice) obj;
            return index == other.index && orientation == other.orientation
                    && Objects.equals(deviceUniqueName, other.deviceUniqueName);
        }

        @Override
        public int hashCode() {
            return Objects.hash(index, deviceUniqueName, orientation);
        }
    }
}

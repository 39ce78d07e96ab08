/*
 * Lists the phone's Android cameras as capture descriptors, fills each descriptor's capability
 * table by briefly opening the camera, and passes an opened camera to VideoCaptureFactory to build
 * the capture object. Cameras are opened on a helper thread that the caller polls every 20 ms. On
 * timeout the caller abandons the thread, and a synchronized flag decides whether the caller or
 * the thread releases a camera that opens late. The lookup methods search deviceList by unique
 * name, so init must have filled it first; numberOfDevices re-runs init until allocateCamera sets
 * cameraOpen.
 */
package com.huawei.media.oldvideo.capture;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.os.Looper;

import com.huawei.media.mcuvideo.CaptureCapabilityAndroid;
import com.huawei.media.oldvideo.JNIBridge;
import com.huawei.media.oldvideo.LogUtils;
import com.huawei.media.mcuvideo.VideoCapture;
import com.huawei.media.mcuvideo.VideoCaptureDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class VideoCaptureDevInfoCameraImpl implements VideoCaptureDeviceInfo {
	public static final String TAG = "hme_engine_java[cam]";

	/**
	 * Read once when the class loads; init compares it against one model name to leave out a
	 * camera.
	 */
	public static final String model = Build.MODEL;

	public List<AndroidVideoCaptureDevice> deviceList;
	public int id;
	public static int LOGLEVEL = 0;
	public static boolean VERBOSE = false;
	public static boolean DEBUG = false;
	/**
	 * Only allocateCamera sets this. While it is false, each numberOfDevices call rebuilds
	 * deviceList, which drops any capability tables already filled in.
	 */
	public boolean cameraOpen = false;

	public VideoCaptureDevInfoCameraImpl(int in, Context context) {
		id = in;
		LogUtils.d(TAG, "id" + id + ", context" + context);
		deviceList = new ArrayList<AndroidVideoCaptureDevice>();
	}

	/**
	 * init as shown reaches only the return of 0, even when no camera is found, so this yields an
	 * object with an empty list.
	 */
	public static VideoCaptureDeviceInfo createVideoCaptureDeviceInfoAndroid(
			int in, Context context) {
		LogUtils.i(TAG, "create device info enter.");
		VideoCaptureDevInfoCameraImpl self = new VideoCaptureDevInfoCameraImpl(
				in, context);
		if (self.init() == 0) {
			return self;
		} else {
			LogUtils.e(TAG, "Failed to create device info.");
		}
		return null;
	}

	/**
	 * 从deviceList中找到index对应的设备，返回设备名字
	 */
	public String getDeviceUniqueName(int index) {
		// An index outside the list gives null instead of throwing.
		if (index < 0 || index >= deviceList.size()) {
			return null;
		}
		return deviceList.get(index).deviceUniqueName;
	}

	public int numberOfDevices() {
		if (cameraOpen == false) {
			LogUtils.i(TAG, "NumberOfDevices : To init camera info");
			init();
		}
		return deviceList.size();
	}

	/**
	 * The capability table is cached on the device. Only the first call for a device opens the
	 * camera, reads its parameters and releases it. An empty array comes back when no name
	 * matches, the open times out, or an exception is caught.
	 */
	public CaptureCapabilityAndroid[] getCapabilityArray(String deviceUniqueId) {
		CaptureCapabilityAndroid[] result = new CaptureCapabilityAndroid[0];
		try {
			LogUtils.i(TAG, "GetCapabilityArray " + deviceUniqueId);
			for (AndroidVideoCaptureDevice device : deviceList) {
				if (device.deviceUniqueName.equals(deviceUniqueId)) {
					if (device.captureCapabilies == null) {
						Camera camera = null;
						CameraThread cameraThread = new CameraThread(
								device.index);
						cameraThread.start();
						// The poll budget is 100 rounds of 20 ms, about two seconds, before giving
						// up.
						int count = 0;
						while (camera == null) {
							camera = cameraThread.camera;
							if (camera != null) {
								break;
							}
							Thread.sleep(20);
							count = count + 1;
							if (count > 100) {
								// abandon takes the thread's lock. If the camera is already
								// published, this side releases it; otherwise openCamera sees the
								// flag and releases the camera itself.
								camera = cameraThread.abandon();
								if (camera != null) {
									camera.release();
								}
								cameraThread.stop();
								LogUtils.d(TAG,
										"GetCapabilityArray Failed for open camera overtime!");
								return result;
							}
						}
						// The finally block frees the camera even when reading parameters throws,
						// because this open exists only to build the table.
						try {
							addDeviceInfo(device, camera.getParameters());
						} finally {
							camera.release();
						}
					}
					result = device.captureCapabilies;
					return result;
				}
			}
		} catch (Exception ex) {
			LogUtils.e(TAG,
					"GetCapabilityArray Failed to open camera- ex "
							+ ex.getLocalizedMessage());
		}
		return result;
	}

	/**
	 * The result is -1 when no device has this name; otherwise it is the orientation in degrees
	 * that init copied from CameraInfo.
	 */
	public int getOrientation(String deviceUniqueId) {
		int orientation = -1;
		try {
			for (AndroidVideoCaptureDevice device : deviceList) {
				if (device.deviceUniqueName.equals(deviceUniqueId)) {
					orientation = device.orientation;
					LogUtils.d("rotation", "java_GetOrientation device.orientation: " + device.orientation);
					break;
				}
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception ex) {
			LogUtils.e("Logerr", "IOException");
		}
		return orientation;
	}

	/**
	 * capType 102 opens on a looper thread and passes that looper to the factory, 103 asks for a
	 * surface-texture capture, and 101 or any other value gives the ordinary capture. The camera
	 * stays open and belongs to the returned object.
	 */
	public VideoCapture allocateCamera(int in, long context, int capType,
			String deviceUniqueId) {
		Camera camera = null;
		try {
			LogUtils.i(TAG, "AllocateCamera " + deviceUniqueId);
			AndroidVideoCaptureDevice deviceToUse = null;
			CameraThread cameraThread = null;
			Looper cameraLooper = null;
			for (AndroidVideoCaptureDevice device : deviceList) {
				if (device.deviceUniqueName.equals(deviceUniqueId)) {
					Camera openedCamera = null;
					// The Android23 case and default share one body, so every front camera type
					// takes the same path.
					switch (device.frontCameraType) {
					case Android23:
					default: {
						if (capType == 102) {
							cameraThread = new CameraProcessThread(device.index);
						} else {
							cameraThread = new CameraThread(device.index);
						}
						cameraThread.setContext(context);
						cameraThread.start();
						int count = 0;
						LogUtils.i(TAG, "AllocateCamera : new CameraThread!");
						try {
							while (true) {
								openedCamera = cameraThread.camera;
								if (openedCamera != null) {
									break;
								}
								Thread.sleep(20);
								count = count + 1;
								// This poll budget is 200 rounds of 20 ms, about four seconds,
								// twice the budget in getCapabilityArray.
								if (count > 200) {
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
						} catch (Exception e) {
							LogUtils.e(TAG, "Failed to get camera right :"
									+ e.getLocalizedMessage());
							return null;
						}
					}
					}
					camera = openedCamera;

					try {
						// The table is rebuilt on every allocation, then verifyCapabilities may
						// add or adjust entries for specific devices.
						addDeviceInfo(device, camera.getParameters());
						verifyCapabilities(device);
					} catch (Exception e) {
						LogUtils.e(TAG,
								"Failed to VerifyCapabilities ex::"
										+ e.getLocalizedMessage());
						camera.release();
						// Quitting the looper makes Looper.loop in CameraProcessThread return, so
						// that thread ends with the released camera.
						if (cameraThread.cameraProcesslooper != null) {
							cameraThread.cameraProcesslooper.quit();
						}
						return null;
					}

					deviceToUse = device;
					cameraLooper = cameraThread.cameraProcesslooper;
				}
			}

			// This is reached with no camera when no device name matched.
			if (camera == null) {
				return null;
			}

			if (VERBOSE) {
				LogUtils.i(TAG,
						"AllocateCamera - creating VideoCapture");
			}

			this.cameraOpen = true;

			VideoCapture newCaptureObject = null;

			LogUtils.i(TAG, "AllocateCamera - camera type:"
					+ capType);

			if (capType == 101) {
				newCaptureObject = VideoCaptureFactory.createCapture(
						VideoCaptureFactory.CaptureType.CAP_ORDINARY, in, context, camera,
						deviceToUse);
			} else if (capType == 102) {
				newCaptureObject = VideoCaptureFactory.createCapture(
						VideoCaptureFactory.CaptureType.CAP_DUMMY_TEXTURE, in, context, camera,
						deviceToUse, cameraLooper);
			} else if (capType == 103) {
				newCaptureObject = VideoCaptureFactory.createCapture(
						VideoCaptureFactory.CaptureType.CAP_SURFACETEXTURE, in, context, camera,
						deviceToUse);
			} else {
				newCaptureObject = VideoCaptureFactory.createCapture(
						VideoCaptureFactory.CaptureType.CAP_ORDINARY, in, context, camera,
						deviceToUse);
			}
			return newCaptureObject;

		} catch (RuntimeException re) {
			LogUtils.e(TAG,
					"RuntimeException! camera is error!");
			if (camera != null) {
				camera.release();
			}
		} catch (Exception ex) {
			LogUtils.e(TAG,
					"AllocateCamera Failed to open camera- ex "
							+ ex.getLocalizedMessage());
			if (camera != null) {
				camera.release();
			}
		}
		return null;
	}

	/**
	 * Opens one camera on its own thread and publishes it through the volatile field, which the
	 * allocating thread polls.
	 */
	static public class CameraThread extends Thread {
		public int index;
		/**
		 * The field is volatile so the polling thread sees the assignment made here without taking
		 * the lock.
		 */
		public volatile Camera camera = null;
		private boolean abandoned = false;
		public Looper cameraProcesslooper = null;
		public long context = 0;

		public CameraThread(int index) {
			this.index = index;
		}

		public void setContext(long context) {
			LogUtils.e(TAG, "setContext");
			this.context = context;
		}

		/**
		 * This shares the object lock with the block in openCamera, so exactly one side ends up
		 * releasing a camera that opens after the timeout.
		 */
		private synchronized Camera abandon() {
			abandoned = true;
			return camera;
		}

		public void run() {
			setName("HMEV-Capture");
			openCamera();
		}

		/**
		 * Open failures are mapped from the exception text to codes sent to native code with the
		 * stored context: 2 for no permission, 1 for already open, 5 for anything else.
		 */
		public int openCamera() {
			try {
				Camera opened = Camera.open(index);
				synchronized (this) {
					if (abandoned) {
						opened.release();
						return -1;
					}
					camera = opened;
				}
				return 0;
			} catch (Exception ex) {
				String mess = ex.getLocalizedMessage();
				if (mess.contains("No permission to open camera")) {
					JNIBridge.notifyCapFail(2, context);
				} else if (mess.contains("Camera")
						&& mess.contains("is already open")) {
					JNIBridge.notifyCapFail(1, context);
				} else {
					JNIBridge.notifyCapFail(5, context);
				}
				LogUtils.e(TAG,
						"Failed to open camera@@@@@@@"
								+ ex.getLocalizedMessage());
				return -1;
			}
		}
	};

	/**
	 * Prepares a Looper before opening, so Camera callbacks are delivered on this thread rather
	 * than on the main looper.
	 */
	static public class CameraProcessThread extends CameraThread {
		public CameraProcessThread(int index) {
			super(index);
		}

		public void run() {
			LogUtils.i(TAG, "start CameraProcessThread");
			Looper.prepare();
			cameraProcesslooper = Looper.myLooper();
			if (cameraProcesslooper == null) {
				LogUtils.e(TAG, "CameraProcessThread get myLooper failed");
				return;
			}

			// The thread keeps looping only after a successful open, and runs until someone quits
			// cameraProcesslooper.
			if (openCamera() == 0) {
				Looper.loop();
			}

			LogUtils.i(TAG, "stop CameraProcessThread");
		}
	};

	/**
	 * Rebuilds the list from scratch. For example, camera 1 facing front with orientation 270 is
	 * named "Camera 1, Facing front, Orientation 270". A camera whose info call throws is logged
	 * and skipped, so list positions and camera indexes can differ.
	 */
	public final int init() {

		deviceList = new ArrayList<AndroidVideoCaptureDevice>();
		int number = 0;
		for (int i = 0; i < Camera.getNumberOfCameras(); ++i) {
			try {
				AndroidVideoCaptureDevice newDevice = new AndroidVideoCaptureDevice();

				Camera.CameraInfo info = new Camera.CameraInfo();
				Camera.getCameraInfo(i, info);

				newDevice.index = i;
				// use back
				if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {

					newDevice.deviceUniqueName = "Camera " + i + ", Facing "
							+ "back" + ", Orientation " + info.orientation;
					LogUtils.d(TAG, "back Camera, orientation: "
								+ info.orientation);

				} else {

					newDevice.deviceUniqueName = "Camera " + i + ", Facing "
							+ "front" + ", Orientation " + info.orientation;
					newDevice.frontCameraType = FrontFacingCameraType.Android23;

					LogUtils.d(TAG, "front Camera, orientation: "
								+ info.orientation);
				}
				newDevice.orientation = info.orientation;

				deviceList.add(newDevice);
				number++;

				// Not use the camera id two of LG-P920
				if (model.equals("LG-P920") && 2 == number) {
					LogUtils.e(TAG, "Not use the camera " + number
								+ " of LG-P920");
					break;

				}
			} catch (Exception ex) {
				LogUtils.e(TAG,
						"Failed to init VideoCaptureDeviceInfo ex::"
								+ ex.getLocalizedMessage());
			}

		}
		if (number == 0) {
			LogUtils.e(TAG, "no valid Camera!");

		}

		return 0;
	}

	/**
	 * Builds a table of formats times sizes, and every entry gets the highest listed frame rate.
	 * For example, 2 formats and 3 sizes give 6 entries: format 0 in slots 0 to 2 and format 1 in
	 * slots 3 to 5. The early return leaves any earlier table untouched.
	 */
	public final void addDeviceInfo(AndroidVideoCaptureDevice newDevice,
			Camera.Parameters parameters) {
		List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
		List<Integer> formats = parameters.getSupportedPreviewFrameRates();
		if (formats == null || sizes == null) {
			LogUtils.e(TAG, "framerate or sizes is null");
			return;
		}

		int maxFPS = 0;
		List<Integer> rawForamts = parameters.getSupportedPreviewFormats();
		int iRawFormatNum = rawForamts.size();
		int iMaxSizePerFormat = sizes.size();
		LogUtils.d(TAG, "addDeviceInfo: suport format num:" + iRawFormatNum + "  iMaxSizePerFormat:" + iMaxSizePerFormat);
		
		for (Integer rate : formats) {
			if (VERBOSE) {
				LogUtils.d(TAG,
						"VideoCaptureDeviceInfoImpl:frameRate " + rate);
			}

			if (rate > maxFPS) {
				maxFPS = rate;
			}
		}

		int indexFormat = 0;
		if (iRawFormatNum > 0) {
			LogUtils.d(TAG, "addDeviceInfo!!model is " + model);
			newDevice.captureCapabilies = new CaptureCapabilityAndroid[iRawFormatNum
					* iMaxSizePerFormat];
			for (Integer iRawFormat : rawForamts) {
				LogUtils.d(TAG, "Add capture Device Info! suport format:"
							+ iRawFormat);
				// sizeidx is the slot in the whole table, while j restarts at 0 for each format to
				// index into sizes.
				for (int sizeidx = indexFormat * iMaxSizePerFormat, j = 0; sizeidx < (indexFormat + 1)
						* iMaxSizePerFormat; ++sizeidx, ++j) {

					Camera.Size curSize = sizes.get(j);
					LogUtils.d(TAG, "cur size(" + j + "):"
								+ curSize.width + "x" + curSize.height);

					newDevice.captureCapabilies[sizeidx] = new CaptureCapabilityAndroid();

					newDevice.captureCapabilies[sizeidx].height = curSize.height;
					newDevice.captureCapabilies[sizeidx].width = curSize.width;
					newDevice.captureCapabilies[sizeidx].maxFPS = maxFPS;
					newDevice.captureCapabilies[sizeidx].VRawType = iRawFormat;
				}
				++indexFormat;
			}
		}
		return;

	}

	/**
	 * On the listed devices, this makes sure CIF, QCIF and QVGA entries at 15 fps exist. On the
	 * Milestone it caps every existing entry at 15 fps.
	 */
	public final void verifyCapabilities(AndroidVideoCaptureDevice device) {
		// Nexus S or likewise
		if ((Build.DEVICE.equals("GT-I9000") && (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH))
				|| Build.DEVICE.equals("crespo")) {
			CaptureCapabilityAndroid cif = new CaptureCapabilityAndroid();
			cif.width = 352;
			cif.height = 288;
			cif.maxFPS = 15;
			addDeviceSpecificCapability(device, cif);

			CaptureCapabilityAndroid qcif = new CaptureCapabilityAndroid();
			qcif.width = 176;
			qcif.height = 144;
			qcif.maxFPS = 15;
			addDeviceSpecificCapability(device, qcif);

			CaptureCapabilityAndroid qvga = new CaptureCapabilityAndroid();
			qvga.width = 320;
			qvga.height = 240;
			qvga.maxFPS = 15;
			addDeviceSpecificCapability(device, qvga);
		}
		// Motorola Milestone and likewise
		if (Build.MANUFACTURER.equals("motorola")
				&& Build.DEVICE.equals("umts_sholes")) {
			for (CaptureCapabilityAndroid capabilty : device.captureCapabilies) {
				capabilty.maxFPS = 15;
			}
		}
	}

	/**
	 * Entries are matched on width and height only. A missing one is put at slot 0 and the old
	 * entries move up by one, so a 6-entry table becomes 7.
	 */
	public final void addDeviceSpecificCapability(AndroidVideoCaptureDevice device,
			CaptureCapabilityAndroid specificCapability) {
		boolean foundWidth = false;
		for (CaptureCapabilityAndroid capability : device.captureCapabilies) {
			if (specificCapability.width == capability.width
					&& specificCapability.height == capability.height) {
				foundWidth = true;
				break;
			}
		}
		if (!foundWidth) {
			CaptureCapabilityAndroid[] oldCapabilities = device.captureCapabilies;
			device.captureCapabilies = new CaptureCapabilityAndroid[device.captureCapabilies.length + 1];
			for (int i = 0; i < oldCapabilities.length; ++i) {
				device.captureCapabilies[i + 1] = oldCapabilities[i];
			}
			device.captureCapabilies[0] = specificCapability;
		}
	}

	/**
	 * The arguments are ignored, and nothing is added to deviceList.
	 */
	@Override
	public int addAndroidVideoCaptureDevice(int width, int height, int frameRate,
			int pixelFormat) {
		return 0;
	}
}

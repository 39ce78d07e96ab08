/*
 * Java side of a native conference library, kept as one process-wide instance. Setters only store
 * DPI, log levels, paths, size limit and camera names in fields. initSDK or initSDK2 later reads
 * all of these into one MSG XML document for confInit, so the setters must run before init to take
 * effect. Request methods such as pingIpList, SetLocalIp, SetLogPath and Stg_Start each build a
 * MSG document whose type attribute names the request, then pass its string to a matching native
 * method. Incoming messages arrive through multicallback and pingcallback, which dispatch to
 * listeners registered by id or through setPingCallback.
 */
package com.huawei.mediaaux.data;

import android.content.Context;
import android.opengl.EGLContext;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Conference {
	/**
	 * volatile lets the unlocked first check in getInstance see a fully constructed object
	 * published by another thread.
	 */
	public static volatile Conference instance = null;
	/**
	 * Static, so the instance method OpenLogPrint sets one value shared by the whole process.
	 */
	public static boolean IsOpenLogPrint = false;

	/**
	 * Default DPI written into the initSDK message unless setDpi runs first.
	 */
	public float devXDpi = 260;
	public float devYDpi = 260;

	/**
	 * Log levels, all 1 by default; setLogLevel only stores them for the next init, while
	 * setLogLevelDynamic also sends them to the native side at once.
	 */
	public int sdkLogLevel = 1;
	public int agentLogLevel = 1;
	public int mediaLogLevel = 1;
	public String logPath = "";
	public String tempPath = "";
	/**
	 * 50 * 1024 = 51200, sent as sdk_log_max_size; setLogMaxFileSize replaces it without range
	 * checks.
	 */
	public int sdkLogMaxFileSize = 50 * 1024;
	public String frontCameraName = "";
	public String backCameraName = "";

	/**
	 * Listeners keyed by the msgId passed to multicallback; one listener per key, so adding under
	 * an existing key replaces the old one.
	 */
	public Map<Integer, IConfCallback> callbackMap = new HashMap<Integer, IConfCallback>();
	/**
	 * Single ping listener; while it is null, pingcallback logs an error and drops the result.
	 */
	public PingCallback pingCB = null;

	/**
	 * Taken from the TupLogUtil singleton when this object is built; every use below still checks
	 * it for null.
	 */
	public TupLogUtil logUtil = TupLogUtil.getInstance();
	public ConfInstance conf = null;

	/**
	 * Double-checked locking: the outer check skips the lock once the instance exists, and the
	 * inner one stops two threads that both saw null from each building an instance.
	 */
	public static Conference getInstance() {
		if (instance == null) {
			synchronized (Conference.class) {
				if (instance == null) {
					instance = new Conference();
				}
			}
		}
		return instance;
	}

	/**
	 * Must be set before exitSDK2, which calls into it.
	 */
	public void setConfInstance(ConfInstance conf) {
		this.conf = conf;
	}

	public void setPingCallback(PingCallback cb) {
		if (null != logUtil) {
			logUtil.LOG_INFO("Conference", "setPingCallback : " + cb);
		}
		pingCB = cb;
	}

	public void addCallback(int key, IConfCallback cb) {
		callbackMap.put(key, cb);
	}

	/**
	 * Removing a key that was never added does nothing.
	 */
	public void removeCallback(int key) {
		callbackMap.remove(key);
	}

	public void OpenLogPrint(boolean isOpen) {
		IsOpenLogPrint = isOpen;
	}

	/**
	 * Normalizes msgTxt to its unsigned value, then forwards to the listener registered for msgId;
	 * messages with no registered listener are dropped without logging.
	 */
	public void multicallback(int msgId, int confId, int length, long msgTxt,
			String serviceInfo, byte[] msgInfo) {
		// the native side passes an unsigned 32-bit value
		if (msgTxt < 0) {
			// Adds 2^32 to reinterpret the sign bit, e.g. -1 becomes 4294967295 and -2147483648
			// becomes 2147483648.
			msgTxt += 4294967296L;
		}
		IConfCallback cb = callbackMap.get(msgId);
		if (cb != null) {
			// msgId is used only for the lookup; the listener's first two parameters receive
			// confId and length.
			cb.confMsgNotify(confId, length, msgTxt, serviceInfo, msgInfo);
		}
	}

	/**
	 * Logs the call and forwards every argument unchanged to the single ping listener; wResult and
	 * dwRespondTime appear only in the forwarded call, not in the log.
	 */
	public void pingcallback(int nPingID, String dst_addr, int nType,
			int wResult, int dwRespondTime, int svr_status) {

		if (null != pingCB) {
			if (null != logUtil) {
				logUtil.LOG_INFO(" conference", "pingcallback nPingID : "
						+ nPingID + ", dst_addr : " + dst_addr + ", nType : "
						+ nType + ", svr_status : " + svr_status + ", pingCB:"
						+ pingCB);
			}
			pingCB.pingMsgNotify(nPingID, dst_addr, nType, wResult,
					dwRespondTime, svr_status);
		} else {
			if (null != logUtil) {
				logUtil.LOG_ERROR("conference", "pingCB == null ");
			}
			// Also logs to logcat directly, so the message appears even when TupLogUtil routes to
			// a custom listener.
			Log.e("Conference", "pingCB == null");
		}
	}

	/**
	 * Sends one ping request covering ip_count addresses and returns the native result unchanged.
	 */
	public int pingIpList(String[] ip_array, int ip_count, int use_tls,
			int dwTimeOut) {
		String retStr = "";
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = dbf.newDocumentBuilder();
			Document doc = builder.newDocument();

			Element root = doc.createElement("MSG");
			root.setAttribute("type", "PingIpList");

			XmlUtils.addElement(doc, root, "version", "0");
			String strIpAddrs = "";
			// Joins the first ip_count entries, each followed by ';', e.g. {"a","b"} with count 2
			// gives "a;b;"; a count of 0 gives an empty ipaddrs, and a count above ip_array.length
			// throws ArrayIndexOutOfBoundsException.
			for (int i = 0; i < ip_count; i++) {

				strIpAddrs = strIpAddrs + ip_array[i];
				strIpAddrs += ";";
			}
			XmlUtils.addElement(doc, root, "ipaddrs", strIpAddrs);
			XmlUtils.addElement(doc, root, "count", "" + ip_count);
			XmlUtils.addElement(doc, root, "UseTls", "" + use_tls);
			XmlUtils.addElement(doc, root, "dwTimeOut", "" + dwTimeOut);
			doc.appendChild(root);

			doc.setXmlStandalone(true);
			retStr = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("pingIpList", e.toString());
		}

		// Reached even after a ParserConfigurationException, in which case the native call
		// receives an empty string.
		return confPingRequest(retStr);
	}

	/**
	 * Wraps pingaddr in a SetLocalIp message for the native side and returns its result unchanged.
	 */
	public int SetLocalIp(String pingaddr) {
		String retStr = "";
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = dbf.newDocumentBuilder();
			Document doc = builder.newDocument();

			Element root = doc.createElement("MSG");
			root.setAttribute("type", "SetLocalIp");

			XmlUtils.addElement(doc, root, "version", "0");
			XmlUtils.addElement(doc, root, "LocalIp", pingaddr);
			doc.appendChild(root);

			doc.setXmlStandalone(true);
			retStr = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("SetLocalIp", e.toString());
		}

		return confSetLocalIp(retStr);
	}

	/**
	 * Only informs the native side; the logPath field used by initSDK is left as it was, and only
	 * setPath changes it.
	 */
	public int SetLogPath(String path) {

		String retStr = "";
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = dbf.newDocumentBuilder();
			Document doc = builder.newDocument();

			Element root = doc.createElement("MSG");
			root.setAttribute("type", "SetLogPath");

			XmlUtils.addElement(doc, root, "version", "0");
			XmlUtils.addElement(doc, root, "LogPath", path);
			doc.appendChild(root);

			doc.setXmlStandalone(true);
			retStr = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("SetLogPath", e.toString());
		}
		return confSetLogPath(retStr);
	}

	public void setDpi(float x, float y) {
		devXDpi = x;
		devYDpi = y;
	}

	/**
	 * Parameter order maps a to media, b to sdk and c to agent, unlike the field order above.
	 */
	public void setLogLevel(int aLogLevel, int bLogLevel, int cLogLevel) {
		mediaLogLevel = aLogLevel;
		sdkLogLevel = bLogLevel;
		agentLogLevel = cLogLevel;
	}

	public void setLogLevelDynamic(int aLogLevel, int bLogLevel, int cLogLevel) {
		mediaLogLevel = aLogLevel;
		sdkLogLevel = bLogLevel;
		agentLogLevel = cLogLevel;
		// Pushes the new levels to native code in media, sdk, agent order; its return value is
		// discarded.
		confLogConfig(mediaLogLevel, sdkLogLevel, agentLogLevel);
	}

	/**
	 * Only stores the paths; they reach native code through the next initSDK or initSDK2.
	 */
	public void setPath(String aLog_path, String aTemp_path) {
		if (null != logUtil) {
			logUtil.LOG_INFO("conference", "setPath logpath : " + aLog_path
					+ ", temppath: " + aTemp_path);
		}
		logPath = aLog_path;
		tempPath = aTemp_path;
	}

	public void setLogMaxFileSize(int nLogMaxFileSize) {
		sdkLogMaxFileSize = nLogMaxFileSize;
	}

	/**
	 * First argument is the back camera, second the front.
	 */
	public void setCaneraName(String aBack_camera, String aFront_camera) {
		frontCameraName = aFront_camera;
		backCameraName = aBack_camera;
	}

	/**
	 * Snapshots every stored setting into one initSDK message and hands it to confInit, whose
	 * result is discarded.
	 */
	public void initSDK(boolean bSelfThread, int aDevType) {
		String retStr = "";
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = dbf.newDocumentBuilder();
			Document doc = builder.newDocument();

			Element root = doc.createElement("MSG");
			root.setAttribute("type", "initSDK");

			XmlUtils.addElement(doc, root, "version", "0");
			XmlUtils.addElement(doc, root, "os_type", "5");
			XmlUtils.addElement(doc, root, "dev_type", "" + aDevType);
			// Always 1 here; unlike initSDK2, bSelfThread only shows up in the log line.
			XmlUtils.addElement(doc, root, "SelfThread", "1");
			XmlUtils.addElement(doc, root, "dev_dpi_x", "" + devXDpi);
			XmlUtils.addElement(doc, root, "dev_dpi_y", "" + devYDpi);
			XmlUtils.addElement(doc, root, "media_log_level", "" + mediaLogLevel);
			XmlUtils.addElement(doc, root, "sdk_log_level", "" + sdkLogLevel);
			XmlUtils.addElement(doc, root, "agent_log_level", "" + agentLogLevel);
			XmlUtils.addElement(doc, root, "log_path", logPath);
			XmlUtils.addElement(doc, root, "temp_path", tempPath);
			XmlUtils.addElement(doc, root, "sdk_log_max_size", ""
					+ sdkLogMaxFileSize);

			XmlUtils.addElement(doc, root, "camera_back", backCameraName);
			XmlUtils.addElement(doc, root, "camera_front", "" + frontCameraName);
			XmlUtils.addElement(doc, root, "conf_mode", "0");
			doc.appendChild(root);

			doc.setXmlStandalone(true);
			retStr = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("initSDK", e.toString());
		}

		if (null != logUtil) {
			logUtil.LOG_INFO("conference", "initSDK  bSelfThread: "
					+ bSelfThread + ", logPath: " + logPath + ", tempPath: "
					+ tempPath + ", sdkLogMaxFileSize: " + sdkLogMaxFileSize);
		}
		confInit(retStr);
	}

	/**
	 * Builds the same message as initSDK, including the type attribute initSDK, except that
	 * SelfThread follows bSelfThread as 1 or 0.
	 */
	public void initSDK2(boolean bSelfThread, int aDevType) {
		String retStr = "";
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = dbf.newDocumentBuilder();
			Document doc = builder.newDocument();

			Element root = doc.createElement("MSG");
			root.setAttribute("type", "initSDK");

			XmlUtils.addElement(doc, root, "version", "0");
			XmlUtils.addElement(doc, root, "os_type", "5");
			XmlUtils.addElement(doc, root, "dev_type", "" + aDevType);
			XmlUtils.addElement(doc, root, "SelfThread", ""
					+ (bSelfThread ? 1 : 0));
			XmlUtils.addElement(doc, root, "dev_dpi_x", "" + devXDpi);
			XmlUtils.addElement(doc, root, "dev_dpi_y", "" + devYDpi);
			XmlUtils.addElement(doc, root, "media_log_level", "" + mediaLogLevel);
			XmlUtils.addElement(doc, root, "sdk_log_level", "" + sdkLogLevel);
			XmlUtils.addElement(doc, root, "agent_log_level", "" + agentLogLevel);
			XmlUtils.addElement(doc, root, "log_path", logPath);
			XmlUtils.addElement(doc, root, "temp_path", tempPath);
			XmlUtils.addElement(doc, root, "sdk_log_max_size", ""
					+ sdkLogMaxFileSize);

			XmlUtils.addElement(doc, root, "camera_back", backCameraName);
			XmlUtils.addElement(doc, root, "camera_front", "" + frontCameraName);
			XmlUtils.addElement(doc, root, "conf_mode", "0");
			doc.appendChild(root);

			doc.setXmlStandalone(true);
			retStr = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("initSDK2", e.toString());
		}

		if (null != logUtil) {
			logUtil.LOG_INFO("conference", "initSDK2  bSelfThread: "
					+ bSelfThread + ", logPath: " + logPath + ", tempPath: "
					+ tempPath + ", sdkLogMaxFileSize: " + sdkLogMaxFileSize);
		}
		confInit(retStr);
	}

	public void exitSDK() {
		confUnInit();
	}

	public void exitSDK2() {
		// Clears the handle on conf before uninitializing; conf must have been set through
		// setConfInstance first, or this throws NullPointerException.
		conf.setconfHandle(0);
		confUnInit();
	}

	public void auxConfInit() {
		if (null != logUtil) {
			logUtil.LOG_INFO("conference", "auxConfInit  start");
		}
		// Passes an empty string, so none of the stored settings reach the native side on this
		// path.
		confInit("");
		if (null != logUtil) {
			logUtil.LOG_INFO("conference", "auxConfInit  end");
		}
	}

	public void auxConfUnInit() {
		if (null != logUtil) {
			logUtil.LOG_INFO("conference", "auxConfUnInit  start");
		}
		confUnInit();

		if (null != logUtil) {
			logUtil.LOG_INFO("conference", "auxConfUnInit  end");
		}
	}

	/**
	 * Each argument becomes one element named after its parameter, except aVerifyMode, which is
	 * written as verifymode; the native start result is returned.
	 */
	public int Stg_Start(String utf8ShareLibName, long ulLocalAddress,
			String acServerURL, int usServerPort, String acUserName,
			String acPassword, int usTunnelMode, String acProxyUrl,
			int usProxyPort, String acProxyUserName, String acProxyPassword,
			String ca, int aVerifyMode) {
		String retStr = "";
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = dbf.newDocumentBuilder();
			Document doc = builder.newDocument();

			Element root = doc.createElement("MSG");
			root.setAttribute("type", "Stg_Start");

			XmlUtils.addElement(doc, root, "version", "0");
			XmlUtils.addElement(doc, root, "utf8ShareLibName", utf8ShareLibName);
			// Written as the signed decimal text of the long.
			XmlUtils.addElement(doc, root, "ulLocalAddress", ""
					+ ulLocalAddress);
			XmlUtils.addElement(doc, root, "acServerURL", acServerURL);
			XmlUtils.addElement(doc, root, "usServerPort", "" + usServerPort);
			XmlUtils.addElement(doc, root, "acUserName", acUserName);
			XmlUtils.addElement(doc, root, "acPassword", acPassword);
			XmlUtils.addElement(doc, root, "usTunnelMode", "" + usTunnelMode);
			XmlUtils.addElement(doc, root, "acProxyUrl", acProxyUrl);
			XmlUtils.addElement(doc, root, "usProxyPort", "" + usProxyPort);
			XmlUtils.addElement(doc, root, "acProxyUserName", ""
					+ acProxyUserName);
			XmlUtils.addElement(doc, root, "acProxyPassword", ""
					+ acProxyPassword);
			XmlUtils.addElement(doc, root, "ca", "" + ca);
			XmlUtils.addElement(doc, root, "verifymode", "" + aVerifyMode);
			doc.appendChild(root);

			doc.setXmlStandalone(true);
			retStr = XmlUtils.docToString(doc);

		} catch (ParserConfigurationException e) {
			Log.e("Stg_Start", e.toString());
		}
		return confStartStgNet(retStr);
	}

	public float getDevXdpi() {
		return devXDpi;
	}

	public float getDevYdpi() {
		return devYDpi;
	}

	/**
	 * Scans /proc/cpuinfo and returns true if any single line mentions both neon and features; an
	 * IOException ends the scan and returns what was found so far, which is false if the file
	 * cannot be opened.
	 */
	public static boolean getNeon() {
		boolean hasNeon = false;
		BufferedReader br = null;
		FileReader fr = null;
		String str;
		String startPoint = "neon";
		String endPoint = "features";
		try {
			fr = new FileReader("/proc/cpuinfo");
			br = new BufferedReader(fr, 1024);
			while ((str = br.readLine()) != null) {
				// Lowercasing makes the match case-insensitive, so a line like "Features : NEON"
				// counts.
				str = str.toLowerCase();
				if (str.contains(startPoint) && str.contains(endPoint)) {
					// The loop keeps reading after a match, but the result cannot flip back to
					// false.
					hasNeon = true;
				}
			}
		} catch (IOException e) {

		} finally {
			// Each close has its own try, so a failure closing br still lets fr be closed.
			try {
				if (br != null) {
					br.close();
				}
			} catch (IOException e) {

			}
			try {
				if (fr != null) {
					fr.close();
				}
			} catch (IOException e) {

			}
		}
		return hasNeon;
	}

	/**
	 * Native methods; the private ones are reached only through the wrappers above, and each
	 * XML-taking one receives the string built by its wrapper.
	 */
	private native int confInit(String info);

	private native int confUnInit();

	private native int confLogConfig(int aLogLevel, int bLogLevel, int cLogLevel);

	public native int confSetMultiCallback(MultiCallback callback, int ID);

	public native int confMultiNew(MultiCallback callback, String info,
			int bLogLevel, byte[] strConfInfo);

	public native int confRelease(int confID);

	public native int confHandleMsg(int confID, int optionID, String strparam,
			byte[] result);

	public native int confPingRequest(String ip_list_xml_str);

	public native int confSetLocalIp(String info);

	public native int confSetLogPath(String info);

	public native int confStartStgNet(String info);

	public native int confStopStgNet();

	public native int confRenderInit();

	public native int confRenderResize(int conf_id, int render_width,
			int render_height, int camera_angle);

	public native int confRenderPreDraw(int conf_id, int view_id, float scale,
			int mode, int gravity);

	public native int confRenderDraw(int conf_id, int view_id, float scale,
			int mode, int gravity, int dareType);

	public native int setAndroidObjects(Context tmpContext);

	public native int confHandleViewTextureId(int accId, EGLContext eglContext,
			int textureId, int draw_mode, int type);

	public native int confHandleViewYuvData(int accId, String aUdpKey,
			ByteBuffer ybuf, ByteBuffer ubuf, ByteBuffer vbuf);

}

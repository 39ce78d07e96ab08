/*
 * Connects a UI layer to a native conference engine reached through the Conference singleton. For
 * outgoing requests, most methods build a small XML document whose MSG root carries a type
 * attribute and child elements, turn it into a string with XmlUtils, and pass it to confHandleMsg
 * along with the current confHandle, an integer request code and an optional byte payload; the
 * engine's int result is returned or dropped. For incoming traffic, confMsgNotify wraps each
 * engine callback in a ConfMsg plus a typed extension message and hands both to the registered
 * IConferenceUI. confNew has to run first to get a handle and register this object as the
 * callback, and confRelease clears the handle and the UI. A few fields cache state between calls:
 * the current document and page ids, and the shared screen size taken from 2112 notifications.
 */
package com.huawei.mediaaux.data;

import android.content.Context;
import android.opengl.EGLContext;
import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import com.huawei.media.data.ConfExtendAsChannelMsg;
import com.huawei.media.data.ConfExtendAsMouseMsg;
import com.huawei.media.data.ConfExtendDsDocInfoMsg;
import com.huawei.media.data.ConfMsg;

/**
 * Implements IConfCallback so the engine can deliver notifications through confMsgNotify once
 * confNew has registered this instance for its handle. One instance tracks one conference handle
 * at a time in confHandle, and every request method reads that field when it calls confHandler.
 */
public class ConfInstance implements IConfCallback {

	/**
	 * Engine entry point, taken from Conference.getInstance() when the object is built. Every
	 * outgoing request in this class goes through it together with confHandle.
	 */
	public Conference confHandler = Conference.getInstance();

	/**
	 * Handle returned by confMultiNew in confNew, or set directly through setconfHandle; 0 means
	 * no conference and confRelease puts it back to 0. The request methods don't check it, so a
	 * call made while it is 0 is still passed to confHandleMsg with handle 0.
	 */
	public int confHandle = 0;

	/**
	 * Target of confMsgNotify. While it is null, incoming messages are still turned into extension
	 * objects (so side effects such as the render size update still happen) but are not forwarded.
	 * confRelease sets it back to null.
	 */
	public IConferenceUI confUI = null;

	/**
	 * Read once at construction; every use is guarded by a null check, so logging is skipped if
	 * getInstance() returned null.
	 */
	public TupLogUtil logUtil = TupLogUtil.getInstance();

	/**
	 * Document id cached by dsSetCurrentPage, written only when the engine returned 0 for that
	 * request; dsCurPageid below follows the same rule.
	 */
	public long dsCurDocid = 0;

	public long dsCurPageid = 0;
	
	/**
	 * Document id cached by either wbSetCurrentPage overload without telling the engine;
	 * getCurDocID returns it, and wbCurPageid below pairs with it for getCurPageID.
	 */
	public long wbCurDocid = 0;
	
	public long wbCurPageid = 0;
	
    /**
     * Width of the shared screen, copied from each 2112 extension message after it is parsed in
     * createExtendMsg; it stays 0 until the first such message arrives, and renderHeight follows
     * the same path.
     */
    public int renderWidth = 0;
    
    public int renderHeight = 0;
    
    /**
     * Heap buffer created by asAllocCaptureData; each call replaces it with a new buffer of the
     * requested size.
     */
    public ByteBuffer byteBuffer = null;
	/**
	 * get confhandle
	 * 
	 * @return
	 */
	public int getConfHandle() {
		if (logUtil != null) {
			logUtil.LOG_DEBUG("ConfInstance", "getConfHandle, confhandle = "
					+ confHandle);
		}
		return confHandle;
	}

	/**
	 * make confhandle
	 * 
	 * @param confHandle
	 */
	public void setconfHandle(int confHandle) {
		// Setting the handle here does not call addCallback, so an instance whose handle comes
		// only from this setter is not registered for notifications by this class.
		if (logUtil != null) {
			logUtil.LOG_INFO("ConfInstance", "setconfhandle, confhandle = "
					+ confHandle);
		}
		this.confHandle = confHandle;
	}

	@Override
	public void confMsgNotify(int nMsgType, int param1, long param2,
			String strExtendInfo, byte[] abyBinaryData) {
		// ConfMsg carries the raw code and two numeric parameters. The extension object is always
		// built, even with no UI attached, so createExtendMsg's render-size update runs for every
		// 2112 message.
		ConfMsg confMsg = new ConfMsg(nMsgType, param1, param2);
		ConfExtendMsg confExtendMsg = createExtendMsg(nMsgType, param1, 
				param2, strExtendInfo, abyBinaryData);
		if (confUI != null) {
			// confExtendMsg may be null here for any code the switch in createExtendMsg does not
			// list, so the UI receives a null extension for those messages.
			confUI.confMsgNotify(confMsg, confExtendMsg);
		}
	}

	/**
	 * Chooses an extension class from the message code, fills a few fields straight from the
	 * numeric parameters for some codes, then lets the object parse the XML string and binary data
	 * itself. Unknown codes give null. It returns the object so confMsgNotify can forward it and
	 * records the screen size for 2112 as a side effect.
	 */
	public final ConfExtendMsg createExtendMsg(int nMsgType, int param1,
			long param2, String strExtendInfo, byte[] abyBinaryData) {
		ConfExtendMsg confExtendMsg = null;

		// 根据消息类型码创建对应的扩展消息
		switch (nMsgType) {
		// Codes 1008 and 1025 share one extension class; the switch falls through from the first
		// label to the second.
		case 1008:
		case 1025:
			confExtendMsg = new ConfExtendParamMsg();
			break;

		case 2801:
		case 2802:
			// For 2801 and 2802 the document id comes from param1 and the user id from param2,
			// both set before parseXml runs below, so parsing sees an object that already holds
			// these values.
			confExtendMsg = new ConfExtendDsDocInfoMsg();

			((ConfExtendDsDocInfoMsg) confExtendMsg).setDocId(param1);
			((ConfExtendDsDocInfoMsg) confExtendMsg).setUserId(param2);
			break;

		case 1031:
			confExtendMsg = new ConfExtendComLoadMsg();
			break;
		case 2121:
		case 2126:
			confExtendMsg = new ConfExtendAsChannelMsg();
			break;
		case 2112:
			confExtendMsg = new ConfExtendAsScreenSizeMsg();
			break;

		case 2160:
			confExtendMsg = new ConfExtendAsParamMsg();
			break;

		case 2123:
			confExtendMsg = new ConfExtendAsPrivilegeMsg();
			break;

		case 2833:
			confExtendMsg = new ConfExtendDataMsg();
			break;
		case 2122:
			confExtendMsg = new ConfExtendAsSessionMsg();
			break;

		case 2153:
			confExtendMsg = new ConfExtendAsMouseMsg();
			break;
		case 1109:
		case 1110:
		case 1111:
			// Codes 1109, 1110 and 1111 all build a user info message. The join flag comes from
			// param1, the role from param2 narrowed to int, so only the low 32 bits survive: a
			// param2 of 0x100000005 becomes role 5. The raw binary block is attached before
			// parsing.
			confExtendMsg = new ConfExtendUserInfoMsg();

			((ConfExtendUserInfoMsg) confExtendMsg).setJoinFlag(param1);
			((ConfExtendUserInfoMsg) confExtendMsg).setUserRole((int) param2);
			((ConfExtendUserInfoMsg) confExtendMsg).setUserInfo(abyBinaryData);
			break;
		case 1112:
			confExtendMsg = new ConfExtendUserDataMsg();
			break;
		case 1033:
			confExtendMsg = new ConfExtendMaxVoiceMsg();
			break;
		case 3000:
			confExtendMsg = new ConfExtendTokenMsg();
			break;
		case 1010:
			confExtendMsg = new ConfExtendFlowControlMsg();
			break;
		case 3001:
			// The track log message gets the raw binary data attached as its message info before
			// the common parseXml call.
			confExtendMsg = new ConfExtendTrackLogMsg();
			
			((ConfExtendTrackLogMsg) confExtendMsg).setMsgInfo(abyBinaryData);
			break;
		// Codes not listed fall here and leave confExtendMsg null; the null check below then skips
		// parsing and the method returns null.
		default:
			break;
		}

		if (confExtendMsg != null) {
			// Each extension class receives both the XML text and the binary payload; which one it
			// reads depends on its own parseXml.
			confExtendMsg.parseXml(strExtendInfo, abyBinaryData);
		}
		
		//get screen width and height for ui calculate
		if(confExtendMsg != null && nMsgType == 2112){
			ConfExtendAsScreenSizeMsg msg = (ConfExtendAsScreenSizeMsg)confExtendMsg;
			renderWidth = msg.getScreenWidth();
			renderHeight = msg.getScreenHeight();
		}
		
		return confExtendMsg;
	}

	public void setConfUI(IConferenceUI confUI) {
		this.confUI = confUI;
	}

	/**
	 * Returns the whiteboard document id cached by wbSetCurrentPage; the confHandle argument is
	 * not read, and no engine call is made.
	 */
	public long getCurDocID(int confHandle) {
		return wbCurDocid;
	}

	/**
	 * Same pattern as getCurDocID: returns the cached whiteboard page id and ignores its argument.
	 */
	public long getCurPageID(int confHandle) {
		return wbCurPageid;
	}

	/**
	 * 设置服务器列表地址
	 * 
	 * @param strIplist
	 * @return
	 */
	public int setServerIpList(String strIplist) {
		// Starts as an empty string so that, if the XML builder cannot be created, the request is
		// still sent with "" as its XML. Every DOM-building method in this class follows the same
		// fallback.
		String xml = "";
		try {
			// A new DocumentBuilderFactory and DocumentBuilder are created on each call; nothing
			// is kept between requests.
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("MSG");
			root.setAttribute("type", "SetServerIpList");
			XmlUtils.addElement(doc, root, "version", "0");
			// The server list string is written as one element value, unchanged; any splitting
			// into entries is left to the receiver.
			XmlUtils.addElement(doc, root, "LstSvr", strIplist);
			doc.appendChild(root);
			// Marks the document standalone before serialization, the same as every other
			// DOM-built request here, so the text XmlUtils.docToString produces has the same form
			// for all request types.
			doc.setXmlStandalone(true);
			xml = XmlUtils.docToString(doc);

		} catch (ParserConfigurationException e) {
			Log.e("setServerIpList", e.toString());
		}
		return confHandler.confHandleMsg(confHandle,
				120, xml, null);
	}

	/*
	 * 设置内网和外网IP的映射表
	 */
	public int setipmap(serverip[] serverip, int count) {
		// Hard cap on how many inner/outer pairs go into one request.
		int limited = 10;
		String xml = "";

		// Clamps count to at most 10, so 15 becomes 10 and entries beyond the tenth are dropped. A
		// count larger than the array but no more than 10 makes the loop below throw
		// ArrayIndexOutOfBoundsException, which the ParserConfigurationException handler does not
		// catch. A zero or negative count sends empty lists.
		if (count >= limited) {
			count = limited;
		}

		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("MSG");
			root.setAttribute("type", "Setipmap");
			XmlUtils.addElement(doc, root, "version", "0");

			String interip = "";
			String outerip = "";

			// Builds two parallel lists, each entry followed by a semicolon, so two pairs (A,a)
			// and (B,b) give interip "A;B;" and outerip "a;b;". The nth inner value pairs with the
			// nth outer value by position.
			for (int i = 0; i < count; i++) {
				interip = interip + serverip[i].getInterIp();
				interip = interip + ";";
				outerip = outerip + serverip[i].getOuterIp();
				outerip = outerip + ";";
			}

			XmlUtils.addElement(doc, root, "interip", interip);
			XmlUtils.addElement(doc, root, "outerip", outerip);
			// The count element holds the clamped value, so it matches the number of
			// semicolon-terminated entries in each list.
			XmlUtils.addElement(doc, root, "count", "" + count);

			doc.appendChild(root);
			doc.setXmlStandalone(true);
			xml = XmlUtils.docToString(doc);

		} catch (ParserConfigurationException e) {
			Log.e("setipmap", e.toString());
		}

		return confHandler.confHandleMsg(confHandle,
				123, xml, null);

	}

	/* *
	 * 设置Android的上下文属性用于与JNI交互
	 */
	public void setAndroidObjectsForHme(Context ctx) {
		// Passes the Android Context straight to the engine.
		confHandler.setAndroidObjects(ctx);
	}

	/**
	 * 创建会议
	 * 
	 * @param confInfo
	 * @return
	 */
	public boolean confNew(ConfInfo confInfo) {
		String strXml = "";
		// A null confInfo returns false before any XML is built or any handle changes.
		if (null == confInfo) {
			return false;
		}

		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("MSG");
			root.setAttribute("type", "Conf_New");
			XmlUtils.addElement(doc, root, "version", "0");
			// Numeric getters are turned into text with "" + value; string getters are passed as
			// they are.
			XmlUtils.addElement(doc, root, "confID", "" + confInfo.getConfId());
			XmlUtils.addElement(doc, root, "callID", "" + confInfo.getCallId());
			XmlUtils.addElement(doc, root, "userID", "" + confInfo.getUserId());
			XmlUtils.addElement(doc, root, "userType",
					"" + confInfo.getUserType());
			// These four elements are written as constants, not taken from confInfo.
			XmlUtils.addElement(doc, root, "userCapability", "0");
			XmlUtils.addElement(doc, root, "severTimer", "0");
			XmlUtils.addElement(doc, root, "OSType", "5");
			XmlUtils.addElement(doc, root, "deviceType", "4");
			XmlUtils.addElement(doc, root, "hostKey", confInfo.getHostKey());
			XmlUtils.addElement(doc, root, "siteUrl", confInfo.getSiteUrl());
			XmlUtils.addElement(doc, root, "siteID", confInfo.getSiteId());
			XmlUtils.addElement(doc, root, "userName", confInfo.getUserName());
			XmlUtils.addElement(doc, root, "confTitle", confInfo.getConfTitle());
			XmlUtils.addElement(doc, root, "serverIP", confInfo.getSvrIp());
			XmlUtils.addElement(doc, root, "serverinterIP",
					confInfo.getSvrinterIp());
			XmlUtils.addElement(doc, root, "encrytionKey", confInfo.getConfKey());
			XmlUtils.addElement(doc, root, "userLogUri", confInfo.getUserUri());
			XmlUtils.addElement(doc, root, "M", "" + confInfo.getM());
			XmlUtils.addElement(doc, root, "T", "" + confInfo.getT());
			// The option value is sent both inside the XML and as a separate argument to
			// confMultiNew below.
			XmlUtils.addElement(doc, root, "option", "" + confInfo.getConfOption());
            
			XmlUtils.addElement(doc, root, "cooperateDetect", "" + confInfo.getCooperateDetect());
			XmlUtils.addElement(doc, root, "displayAnnotName", "" + confInfo.getDisplayAnnotName());
			/* 以下为IdeaHub与JNI交互需配置的参数 */
			XmlUtils.addElement(doc, root, "ideahubRenderMethod", "" + confInfo.getIdeahubRenderMethod());
			XmlUtils.addElement(doc, root, "ideahubSurfaceViewHandle", "" + confInfo.getIdeahubSurfaceViewHandle());
			XmlUtils.addElement(doc, root, "ideahubEncodeDataMethod", "" + confInfo.getIdeahubEncodeDataMethod());
			XmlUtils.addElement(doc, root, "ideahubAnnotationMethod", "" + confInfo.getIdeahubAnnotationMethod());
			XmlUtils.addElement(doc, root, "screenShareMethod", "" + confInfo.getScreenShareMethod());
			/* 服务器端口参数 */
			XmlUtils.addElement(doc, root, "serverUdpPortConvergent", "" + confInfo.getServerUdpPortConvergent());
			XmlUtils.addElement(doc, root, "serverTcpPortConvergent", "" + confInfo.getServerTcpPortConvergent());
			XmlUtils.addElement(doc, root, "serverUdpPort", "" + confInfo.getServerUdpPort());
			XmlUtils.addElement(doc, root, "serverTcpPort", "" + confInfo.getServerTcpPort());
			XmlUtils.addElement(doc, root, "mmrTcpConfigInfo", "" + confInfo.getMmrTcpConfigInfo());
			
			doc.appendChild(root);
			doc.setXmlStandalone(true);
			strXml = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("confNew", e.toString());
		}
		
		// Creates the engine conference from the XML, the option and the user info, with null as
		// the first argument. The result replaces confHandle even if a previous handle was held;
		// that older handle is not released here.
		confHandle = confHandler.confMultiNew(null, strXml, confInfo.getConfOption(), confInfo.getUserInfo());

		if (logUtil != null) {
			logUtil.LOG_INFO("ConfInstance", "confNew  confHandle :" + confHandle);
		}

		// Registers this instance for the new handle regardless of its value; the boolean result
		// below only reports whether the handle is nonzero.
		confHandler.addCallback(confHandle, this);
		boolean ret = false;
		if(confHandle != 0) {
			ret = true;
		}
		return ret;
	}
	
	public void confSetMultiCallback() {
		// confMultiNew接口带了NULL，在这里再补充设置一次
		confHandler.confSetMultiCallback(null, confHandle);
	}

	/**
	 * 释放会议
	 * 
	 */
	public void confRelease() {
		// Doing nothing when the handle is 0 makes a second confRelease, or one without a prior
		// confNew, a no-op.
		if (0 != confHandle) {
			// Unregisters before releasing. The handle is copied and the field zeroed first, so it
			// reads 0 before the engine release call runs; the copy is then used for that call and
			// for the log line.
			confHandler.removeCallback(confHandle);
			int handle = confHandle;
			confHandle = 0;
			int ret = confHandler.confRelease(handle);

			if (logUtil != null) {
				logUtil.LOG_INFO("ConfInstance", "confRelease  confHandler1 :"
						+ handle + "ret :" + ret);
			}
			// Dropping the UI means confMsgNotify stops forwarding even if more notifications come
			// through this instance.
			confUI = null;
		}
	}

	/**
	 * 加入会议
	 * 
	 * @return
	 */
	public int confJoin() {
		if (null != logUtil) {
			logUtil.LOG_INFO("ConfInstance", "confJoin  confHandle :"
					+ confHandle);
		}

		String strXml = "";
		// Joining sends only the request code with an empty XML string; the conference parameters
		// were already given to confMultiNew in confNew.
		return confHandler.confHandleMsg(confHandle, 100,
				strXml, null);
	}

	/**
	 * 离开会议
	 * 
	 * @return
	 */
	public int confLeave() {
		if (null != logUtil) {
			logUtil.LOG_INFO("ConfInstance", "confLeave  confHandle :"
					+ confHandle);
		}
		String strXml = "";
		return confHandler.confHandleMsg(confHandle, 101,
				strXml, null);
	}

	/**
	 * 锁定会议
	 * 
	 * @return
	 */
	public int confLock() {
		// Lock and unlock, like join and leave above, carry no parameters: the request code alone
		// selects the action.
		String strXml = "";
		return confHandler.confHandleMsg(confHandle, 103,
				strXml, null);
	}

	/**
	 * 解锁会议
	 * 
	 * @return
	 */
	public int confUnLock() {
		String strXml = "";
		return confHandler.confHandleMsg(confHandle, 104,
				strXml, null);
	}

	/**
	 * 请求输入音频
	 * 
	 * @param isStart
	 * @return
	 */
	public int confMute(boolean isStart) {
		String strXml = "";
		int ret;
		// The request is the same on every call; isStart is not part of what is sent.
		ret = confHandler.confHandleMsg(confHandle, 117,
				strXml, null);

		return ret;
	}

	/**
	 * 发送会议控制消息
	 * 
	 * @param userId
	 * @param intParam
	 * @param pwd
	 * @return
	 */
	public int confSendData(long userId, long intParam, byte[] pwd) {
		String xml = "";
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("MSG");
			root.setAttribute("type", "ConfSendData");
			// Version "1" here, unlike setServerIpList, setipmap and confNew, which send "0".
			XmlUtils.addElement(doc, root, "version", "1");
			XmlUtils.addElement(doc, root, "userid", "" + userId);
			XmlUtils.addElement(doc, root, "intparam", "" + intParam);
			doc.appendChild(root);
			doc.setXmlStandalone(true);
			xml = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("confSendData", e.toString());
		}

		// The byte array pwd goes as the binary payload beside the XML rather than inside it.
		return confHandler
				.confHandleMsg(confHandle, 108, xml, pwd);
	}

	/**
	 * 更新会议参数
	 * 
	 * @param msgName
	 * @param buffer
	 * @return
	 */
	public int confUpdateParam(String msgName, byte[] buffer) {
		// Only the message name travels in the XML; the buffer is passed unchanged as the binary
		// payload.
		String strXml = XmlUtils.getXmlOneElementString("ConfSendData", "1",
				"pszMsgName", msgName);
		return confHandler.confHandleMsg(confHandle,
				111, strXml, buffer);
	}

	/**
	 * 更改电话属性
	 * 
	 * @param phoneConfigInfo
	 * @return
	 */
	public int setPhoneConfigParam(PhoneConfigInfo phoneConfigInfo) {

		String strXml = "";

		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("MSG");
			root.setAttribute("type", "SetPhoneConfigMsg");
			XmlUtils.addElement(doc, root, "version", "1");
			// A null phoneConfigInfo causes a NullPointerException at the first getter, outside
			// the catch block.
			XmlUtils.addElement(doc, root, "conf_num", phoneConfigInfo
					.getConfNum());
			XmlUtils.addElement(doc, root, "conf_id", phoneConfigInfo
					.getConfId());

			// server_url is left out when its value is null or empty, while the other five values
			// are always written, whatever they contain.
			if (phoneConfigInfo.getServerUrl() != null
					&& !"".equals(phoneConfigInfo.getServerUrl())) {
				XmlUtils.addElement(doc, root, "server_url", phoneConfigInfo
						.getServerUrl());

			}

			XmlUtils.addElement(doc, root, "host_pwd", phoneConfigInfo
					.getHostPwd());
			XmlUtils.addElement(doc, root, "sess_flag", phoneConfigInfo
					.getSessFlag());
			XmlUtils.addElement(doc, root, "attendee_num", phoneConfigInfo
					.getAttendeeNum());
			doc.appendChild(root);
			doc.setXmlStandalone(true);
			strXml = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("setPhoneConfigParam", e.toString());
		}

		return confHandler.confHandleMsg(this.confHandle,
				110, strXml, null);

	}

	/**
	 * 加载组件
	 * 
	 * @param nConfType
	 * @return
	 */
	public int confLoadComponent(int nConfType) {

		// The component type is written as the text of an intparam element.
		String strXml = XmlUtils.getXmlOneElementString("Conf_LoadComponent",
				"1", "intparam", "" + nConfType);
		return confHandler.confHandleMsg(this.confHandle,
				109, strXml, null);
	}

	/**
	 *
	 * 设置会议参数
	 * 
	 * @param isAllow
	 * @return
	 */
	public int confSetConfig(Boolean isAllow) {
		// "" + isAllow gives "true" or "false", and the text "null" if a null Boolean is passed.
		String strXml = XmlUtils.getXmlOneElementString("Conf_LoadComponent",
				"1", "net_domain_opt_set_encryption_key", "" + isAllow);
		return confHandler.confHandleMsg(this.confHandle,
				114, strXml, null);
	}

	/**
	 * 结束会议
	 * 
	 * @return
	 */
	public int confTerminate() {
		String strXml = "";
		return confHandler.confHandleMsg(this.confHandle,
				102, strXml, null);
	}

	/**
	 * 踢出与会者
	 * 
	 * @param nUserId
	 * @return
	 */
	public int confUserKickout(long nUserId) {
		String strXml = "";
		// The user id goes into a userid element; the initial "" is replaced straight away by the
		// helper's result.
		strXml = XmlUtils.getXmlOneElementString("Conf_User_Kickout", "1",
				"userid", "" + nUserId);

		return confHandler.confHandleMsg(this.confHandle,
				105, strXml, null);
	}

	/**
	 * 设置角色
	 * 
	 * @param userId
	 * @param role
	 * @return
	 */
	public int confUserSetRole(long userId, int role) {

		String strXml = "";

		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("MSG");
			root.setAttribute("type", "Conf_User_SetRole");
			XmlUtils.addElement(doc, root, "version", "1");
			// The role is sent in an element named intparam, the same element name
			// confLoadComponent and confSendData use for their integer argument.
			XmlUtils.addElement(doc, root, "userid", "" + userId);
			XmlUtils.addElement(doc, root, "intparam", "" + role);
			doc.appendChild(root);
			doc.setXmlStandalone(true);
			strXml = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("confUserSetRole", e.toString());
		}
		return confHandler.confHandleMsg(this.confHandle,
				106, strXml, null);
	}

	/**
	 * 设置组件状态
	 * 
	 * @param component
	 * @param optionType
	 * @param value1
	 * @param value2
	 * @return
	 */
	public int confSetComponentOption(int component, int optionType,
			int value1, int value2) {

		String strXml = "";

		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("MSG");
			root.setAttribute("type", "Conf_SetComponentOption");
			XmlUtils.addElement(doc, root, "version", "1");
			// All four integers go into the XML as decimal text; their meaning is left to the
			// engine's handling of request code 122.
			XmlUtils.addElement(doc, root, "component", "" + component);
			XmlUtils.addElement(doc, root, "optiontype", "" + optionType);
			XmlUtils.addElement(doc, root, "value1", "" + value1);
			XmlUtils.addElement(doc, root, "value2", "" + value2);
			doc.appendChild(root);
			doc.setXmlStandalone(true);
			strXml = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("confSetComponentOption", e.toString());
		}
		return confHandler.confHandleMsg(confHandle,
				122, strXml, null);
	}

	/**
	 * 通道切换控制接口
	 * 
	 * @param switchType
	 * @return
	 */
	public int confOperateSwitchChannel(int switchType) {

		String strXml = "";

		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("MSG");
			root.setAttribute("type", "Conf_SwitchChannel");
			// Unlike most requests here, this one and confOperateUpdateRecvMaxBandwidth add no
			// version element.
			XmlUtils.addElement(doc, root, "switchType", "" + switchType);

			doc.appendChild(root);
			doc.setXmlStandalone(true);
			strXml = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("confOperateSwitchChannel", e.toString());
		}
		return confHandler.confHandleMsg(confHandle,
				133, strXml, null);
	}

	/**
	 * 更新接收最大码流
	 * 
	 * @param bandwidth
	 * @return
	 */
	public int confOperateUpdateRecvMaxBandwidth(int bandwidth) {
		String strXml = "";
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("MSG");
			root.setAttribute("type", "Conf_UpdateRecvMaxBandwidth");
			XmlUtils.addElement(doc, root, "bandwidth", "" + bandwidth);

			doc.appendChild(root);
			doc.setXmlStandalone(true);
			strXml = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("confOperateUpdateRecvMaxBandwidth", e.toString());
		}
		return confHandler.confHandleMsg(confHandle,
				137, strXml, null);

	}

	/**
	 * 向协议栈发送操作token消息状态的命令消息，如向协议栈申请token,释放token等
	 * 
	 * @param srcUserId
	 * @param userOperType
	 * @param tokenType
	 * @return
	 */
	public int confOperateToken(int srcUserId, int userOperType, int tokenType) {

		String strXml = "";

		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("MSG");
			root.setAttribute("type", "Conf_OperateToken");
			XmlUtils.addElement(doc, root, "version", "1");
			// The three integers are sent as decimal text under srcid, operType and tokenType.
			XmlUtils.addElement(doc, root, "srcid", "" + srcUserId);
			XmlUtils.addElement(doc, root, "operType", "" + userOperType);
			XmlUtils.addElement(doc, root, "tokenType", "" + tokenType);

			doc.appendChild(root);
			doc.setXmlStandalone(true);
			strXml = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("confOperateToken", e.toString());
		}
		return confHandler.confHandleMsg(confHandle,
				136, strXml, null);
	}

	/**
	 * 设置调整参数
	 * 
	 * @return
	 */
	public int confsetadjustparam() {

		// Sends null instead of an XML string; this method has no parameters to carry.
		return confHandler.confHandleMsg(confHandle,
				130, null, null);
	}

	/**
	 * DS设置当前页
	 * 
	 * @param docID
	 * @param pageID
	 * @return
	 */
	public int dsSetCurrentPage(long docID, long pageID) {

		String strXml = "";

		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("MSG");
			root.setAttribute("type", "Ds_SetCurrentPage");
			XmlUtils.addElement(doc, root, "version", "1");
			XmlUtils.addElement(doc, root, "docid", "" + docID);
			XmlUtils.addElement(doc, root, "pageid", "" + pageID);

			doc.appendChild(root);
			doc.setXmlStandalone(true);
			strXml = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("dsSetCurrentPage", e.toString());
		}
		// The current document and page are cached only when the engine returns 0, so a failed
		// request leaves the previous values in place.
		int returnType = confHandler.confHandleMsg(confHandle,
				402, strXml, null);
		if (returnType == 0) {
			this.dsCurDocid = docID;
			this.dsCurPageid = pageID;
		}
		return returnType;
	}

	/**
	 * DS旋转
	 * 
	 * @param nDocID
	 * @param nPageID
	 * @param nRotateType
	 * @return
	 */
	public int dsRotatePage(long nDocID, long nPageID, int nRotateType) {
		String strXml = "";
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("MSG");
			root.setAttribute("type", "Ds_RotatePage");
			XmlUtils.addElement(doc, root, "version", "1");
			XmlUtils.addElement(doc, root, "docid", "" + nDocID);
			XmlUtils.addElement(doc, root, "pageid", "" + nPageID);
			XmlUtils.addElement(doc, root, "rotatetype", "" + nRotateType);
			doc.appendChild(root);
			doc.setXmlStandalone(true);
			strXml = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("dsRotatePage", e.toString());
		}
		// The rotation type is sent as given; no range is checked here.
		return confHandler.confHandleMsg(confHandle,
				403, strXml, null);
	}

	/**
	 * 创建一个新白板文档
	 * 
	 * @return
	 */
	public int wbNewDoc() {

		// Like confsetadjustparam, this passes null for the XML rather than an empty string.
		return confHandler.confHandleMsg(confHandle,
				500, null, null);
	}

	/**
	 * 在指定文档创建一页指定尺寸的空白页面
	 * 
	 * @param nDocID
	 * @param nWidth
	 * @param nHeight
	 * @return
	 */
	public int wbNewDocPageSize(long nDocID, int nWidth, int nHeight) {

		String strXml = "";
		// Logging here depends on the static Conference.IsOpenLogPrint flag rather than on
		// logUtil.
		if (Conference.IsOpenLogPrint) {
			Log.i("ConfInstance", "wbNewDocPageSize....nDocID = " + nDocID
					+ ", nWidth = " + nWidth + ", nHeight " + nHeight + ", confHandle = " + confHandle);
		}

		// 将像素大小转化成 TWIPS 通常是20分之一的点或者是1440分之一的英寸
		int nWidthTwips = (int) ((nWidth * 1440 / confHandler.getDevXdpi()));
		int nHeightTwips = (int) ((nHeight * 1440 / confHandler.getDevYdpi()));

		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("MSG");
			root.setAttribute("type", "wbNewDocPageSize");
			XmlUtils.addElement(doc, root, "version", "1");
			XmlUtils.addElement(doc, root, "docid", "" + nDocID);
			XmlUtils.addElement(doc, root, "width", "" + nWidthTwips);
			XmlUtils.addElement(doc, root, "height", "" + nHeightTwips);

			doc.appendChild(root);
			doc.setXmlStandalone(true);
			strXml = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("wbNewDocPageSize", e.toString());
		}
		return confHandler.confHandleMsg(confHandle, 515,
				strXml, null);
	}

	/**
	 * 根据文档ID获取文档中当前显示的Page的宽高信息
	 *
	 * @param nDocID
	 * @return
	 */
	public int wbGetDocPageSize(long nDocID) {
		if (Conference.IsOpenLogPrint) {
			Log.i("ConfInstance", "wbGetDocPageSize....nDocID = " + nDocID);
		}

		// Only the document id is sent; the page size comes back through the engine's own result
		// or notification path, not through this XML.
		String strXml = XmlUtils.getXmlOneElementString("wbGetDocPageSize",
				"1", "docid", "" + nDocID);

		return confHandler.confHandleMsg(confHandle,
				516, strXml, null);

	}

	/**
	 * 删除指定ID的文档
	 * 
	 * @param nDocID
	 * @return
	 */
	public int wbDelDoc(long nDocID) {

		// Deletes by document id alone; the cached wbCurDocid is not changed.
		String strXml = XmlUtils.getXmlOneElementString("Wb_DelDoc", "1",
				"docid", "" + nDocID);

		return confHandler.confHandleMsg(confHandle,
				503, strXml, null);
	}

	/**
	 * 删除指定文档中指定页ID的页
	 * 
	 * @param nDocID
	 * @param nPageID
	 * @return
	 */
	public int wbDelPage(long nDocID, long nPageID) {

		String strXml = "";

		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("MSG");
			root.setAttribute("type", "Wb_DelPage");
			XmlUtils.addElement(doc, root, "version", "1");
			XmlUtils.addElement(doc, root, "docid", "" + nDocID);
			XmlUtils.addElement(doc, root, "pageid", "" + nPageID);

			doc.appendChild(root);
			doc.setXmlStandalone(true);
			strXml = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("wbDelPage", e.toString());
		}
		// The cached wbCurPageid is not updated when a page is deleted.
		return confHandler.confHandleMsg(confHandle, 504,
				strXml, null);

	}

	/**
	 * 根据指定page ID获取页索引
	 * 
	 * @param nDocID
	 * @param nPageID
	 * @return
	 */
	public int wbGetPageNoByPageID(long nDocID, long nPageID) {

		String strXml = "";
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("MSG");
			root.setAttribute("type", "Wb_GetPageNoByPage");
			XmlUtils.addElement(doc, root, "version", "1");
			XmlUtils.addElement(doc, root, "docid", "" + nDocID);
			XmlUtils.addElement(doc, root, "pageid", "" + nPageID);

			doc.appendChild(root);
			doc.setXmlStandalone(true);
			strXml = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("Wb_GetPageNoByPage", e.toString());
		}
		// The int returned by confHandleMsg is handed straight back to the caller; any conversion
		// of it into a page number is up to the engine.
		return confHandler.confHandleMsg(confHandle,
				512, strXml, null);
	}

	/**
	 * 获取一个页ID通过一个页码
	 * 
	 * @param docID
	 * @param pageNo
	 * @return
	 */
	public int wbGetPageIDByPageNo(long docID, long pageNo) {

		String strXml = "";

		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("MSG");
			// Uses the same type attribute as wbGetPageNoByPageID; what differs is the pageno
			// element in place of pageid and request code 511 instead of 512.
			root.setAttribute("type", "Wb_GetPageNoByPage");
			XmlUtils.addElement(doc, root, "version", "1");
			XmlUtils.addElement(doc, root, "docid", "" + docID);
			XmlUtils.addElement(doc, root, "pageno", "" + pageNo);

			doc.appendChild(root);
			doc.setXmlStandalone(true);
			strXml = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("Wb_GetPageNoByPage", e.toString());
		}
		return confHandler.confHandleMsg(confHandle,
				511, strXml, null);
	}

	/**
	 * 根据指定page ID获取页信息
	 * 
	 * @param nDocID
	 * @param nPageID
	 * @return
	 */
	public int wbGetPageInfo(long nDocID, long nPageID) {

		String strXml = "";

		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("MSG");
			root.setAttribute("type", "Wb_GetPageInfo");
			XmlUtils.addElement(doc, root, "version", "1");
			XmlUtils.addElement(doc, root, "docid", "" + nDocID);
			XmlUtils.addElement(doc, root, "pageid", "" + nPageID);

			doc.appendChild(root);
			doc.setXmlStandalone(true);
			strXml = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("Wb_GetPageInfo", e.toString());
		}
		// The page info request returns only the engine's int result; this class does not store
		// anything from it.
		return confHandler.confHandleMsg(confHandle,
				513, strXml, null);
	}

	/**
	 * 在指定文档中新建一页空白页
	 * 
	 * @param docId
	 * @param nWidth
	 * @param nHeight
	 * @return
	 */
	public int wbNewPage(long docId, int nWidth, int nHeight) {

		String strXml = "";

		// Same pixel-to-twips conversion as wbNewDocPageSize, with the same int range on the
		// product before the division.
		int nWidthTwips = (int) ((nWidth * 1440 / confHandler.getDevXdpi()));
		int nHeightTwips = (int) ((nHeight * 1440 / confHandler.getDevYdpi()));

		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("MSG");
			root.setAttribute("type", "Wb_NewPage");
			XmlUtils.addElement(doc, root, "version", "1");
			XmlUtils.addElement(doc, root, "docid", "" + docId);
			XmlUtils.addElement(doc, root, "width", "" + nWidthTwips);
			XmlUtils.addElement(doc, root, "height", "" + nHeightTwips);

			doc.appendChild(root);
			doc.setXmlStandalone(true);
			strXml = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("Wb_NewPage", e.toString());
		}
		return confHandler.confHandleMsg(confHandle, 501,
				strXml, null);

	}

	/**
	 * 将指定文档设置为当前页
	 * 
	 * @param docId
	 * @param nPageID
	 * @return
	 */
	public int wbSetCurrentPage(long docId, int nPageID) {

		// Records the document and page locally only; no message is sent and the method always
		// returns 0. The int page id is widened into the long field.
		wbCurDocid = docId;
		wbCurPageid = nPageID;

		return 0;
	}

	/**
	 * 设置指定文档的指定页或文档全部页的背景色
	 * 
	 * @param docID
	 * @param pageID
	 * @param nColor
	 *            指定页设置为此颜色
	 * @param setall
	 *            同步标志
	 * @return
	 */
	public int wbSetPageBgcolor(long docID, long pageID, int nColor, int setall) {

		String strXml = "";

		if (Conference.IsOpenLogPrint) {
			Log.i("ConfInstance", "wbSetPageBgcolor....long nDocID = " + docID
					+ ", pageId = " + pageID + ", color = " + nColor
					+ ", confHandle = " + confHandle);
		}

		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("MSG");
			root.setAttribute("type", "Wb_SetPageBgcolor");
			XmlUtils.addElement(doc, root, "version", "1");
			XmlUtils.addElement(doc, root, "docid", "" + docID);
			XmlUtils.addElement(doc, root, "pageid", "" + pageID);
			// The color int is written as signed decimal text, so a value with the top bit set
			// appears as a negative number.
			XmlUtils.addElement(doc, root, "color", "" + nColor);
			// setall goes to the engine under the element name sync.
			XmlUtils.addElement(doc, root, "sync", "" + setall);

			doc.appendChild(root);
			doc.setXmlStandalone(true);
			strXml = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("Wb_SetPageBgcolor", e.toString());
		}
		return confHandler.confHandleMsg(confHandle, 514,
				strXml, null);

	}

	/*
	 * 设置当前文档
	 */
	public int wbSetCurrentPage(long docId, int pageId, int unused) {

		// Behaves like the two-argument overload: it only caches the ids and returns 0; the third
		// argument is not read.
		wbCurDocid = docId;
		wbCurPageid = pageId;

		return 0;
	}

	/**
	 * 开启应用共享
	 * 
	 * @param channeltype
	 * @param screenShareMode
	 * @return
	 */
	public int asAttach(long channeltype, long screenShareMode) {

		String strXml = "";

		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("MSG");
			root.setAttribute("type", "asAttach");
			XmlUtils.addElement(doc, root, "version", "1");
			// Channel type and share mode are sent under the generic names lParam1 and lParam2.
			XmlUtils.addElement(doc, root, "lParam1", "" + channeltype);
			XmlUtils.addElement(doc, root, "lParam2", "" + screenShareMode);

			doc.appendChild(root);
			doc.setXmlStandalone(true);
			strXml = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("asAttach", e.toString());
		}
		return confHandler.confHandleMsg(confHandle, 606, strXml,
				null);
	}

	/**
	 * 停止应用共享（发送端）
	 * 
	 * @param channeltype
	 * @return
	 */
	public int asDetach(long channeltype) {
		// The channel type goes into lParam1, the same element asAttach uses for it.
		String strXml = XmlUtils.getXmlOneElementString("asDetach", "1",
				"lParam1", "" + channeltype);
		return confHandler.confHandleMsg(confHandle, 607, strXml,
				null);
	}

	/**
	 * 设置缩放比例
	 * 
	 * @param dParam1
	 * @param dParam2
	 * @param dParam3
	 * @return
	 */
	public int as_setscalerate(double dParam1, double dParam2, double dParam3) {

		String strXml = "";

		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("MSG");
			root.setAttribute("type", "asDetach");
			XmlUtils.addElement(doc, root, "version", "1");
			// Doubles are written with Java's default double-to-text form, so 1.5 becomes "1.5"
			// and 2 becomes "2.0".
			XmlUtils.addElement(doc, root, "lfParam1", "" + dParam1);
			XmlUtils.addElement(doc, root, "lfParam2", "" + dParam2);
			XmlUtils.addElement(doc, root, "lfParam3", "" + dParam3);

			doc.appendChild(root);
			doc.setXmlStandalone(true);
			strXml = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("asDetach", e.toString());
		}
		return confHandler.confHandleMsg(confHandle, 611,
				strXml, null);
	}

	/* 强制更新应用共享界面 */
	public int asFlush() {
		String strXml = "";
		// Flush, start and stop send only their request code with an empty XML string.
		return confHandler
				.confHandleMsg(confHandle, 604, strXml, null);
	}

	/**
	 * 开始应用共享
	 * 
	 * @return
	 */
	public int asStart() {
		String strXml = "";
		return confHandler.confHandleMsg(confHandle, 608,
				strXml, null);
	}

	/**
	 * 停止应用共享
	 * 
	 * @return
	 */
	public int asStop() {
		String strXml = "";
		return confHandler
				.confHandleMsg(confHandle, 609, strXml, null);
	}

	/**
	 * 开始标注（接收端）
	 * 
	 * @return
	 */
	public int asBeginAnnot() {
		// Logs through android.util.Log on every call, not gated by IsOpenLogPrint.
		Log.i("ConfAnnoHandler...asBeginAnnot", "asBeginAnnot ");
		String strXml = "";
		return confHandler.confHandleMsg(confHandle, 684,
				strXml, null);
	}

	/**
	 * 结束标注（接收端）
	 * 
	 * @return
	 */
	public int asEndAnnot() {
		String strXml = "";
		return confHandler.confHandleMsg(confHandle, 685,
				strXml, null);
	}

	/**
	 * 设置共享所有者（发送端）
	 * 
	 * @param lParam1
	 * @param lParam2
	 * @return
	 */
	public int asSetOwner(long lParam1, int lParam2) {
		String strXml = "";

		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("MSG");
			root.setAttribute("type", "As_SetOwner");
			XmlUtils.addElement(doc, root, "version", "1");
			// The long and int owner parameters are sent as ulParam1 and ulParam2.
			XmlUtils.addElement(doc, root, "ulParam1", "" + lParam1);
			XmlUtils.addElement(doc, root, "ulParam2", "" + lParam2);
			doc.appendChild(root);
			doc.setXmlStandalone(true);
			strXml = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("As_SetOwner", e.toString());
		}
		return confHandler.confHandleMsg(confHandle, 605, strXml,
				null);
	}

	/**
	 * 设置一些应用共享的参数
	 * 
	 * @param porpType
	 * @param param1
	 * @return
	 */
	public int asSetParam(long porpType, long param1) {

		String strXml = "";

		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("MSG");
			root.setAttribute("type", "As_SetParam");
			XmlUtils.addElement(doc, root, "version", "1");
			XmlUtils.addElement(doc, root, "ulPorpType", "" + porpType);
			XmlUtils.addElement(doc, root, "ulParam1", "" + param1);
			doc.appendChild(root);
			doc.setXmlStandalone(true);
			strXml = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("As_SetParam", e.toString());
		}
		// Request code 603 is shared with asSetDataCapability; the two differ in which elements
		// follow ulPorpType.
		return confHandler.confHandleMsg(confHandle, 603, strXml,
				null);
	}

	/**
	 * 获取一些应用共享的参数
	 * 
	 * @param porpType
	 * @return
	 */
	public int asGetCodecInfo(long porpType) {
		String strXml = XmlUtils.getXmlOneElementString("As_GetParam", "1",
				"ulPorpType", "" + porpType);
		// Sends only the property type; any returned data comes back through the engine's result.
		return confHandler.confHandleMsg(confHandle, 602,
				strXml, null);
	}

	/**
	 * 设置应用共享的数据能力
	 * 
	 * @param porpType
	 * @param encodeVerType
	 * @param maxBitRate
	 * @param maxDecodeBitRate
	 *            最大的解码流
	 * @param bEnableDetectHigh
	 *            是否检测最大码率
	 * @param detectHighEncodeBitRate
	 *            检测的最大编码流
	 * @param detectHighDecodeBitRate
	 *            检测的最大解码流
	 * @return
	 */
	public int asSetDataCapability(long porpType, int encodeVerType,
			int maxBitRate, int maxDecodeBitRate, boolean bEnableDetectHigh,
			int detectHighEncodeBitRate, int detectHighDecodeBitRate) {
		String strXml = "";
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("MSG");
			root.setAttribute("type", "As_SetParam");
			XmlUtils.addElement(doc, root, "version", "1");
			XmlUtils.addElement(doc, root, "ulPorpType", "" + porpType);
			XmlUtils.addElement(doc, root, "ulEncodeVerType", ""
					+ encodeVerType);
			XmlUtils.addElement(doc, root, "ulMaxBitRate", "" + maxBitRate);
			XmlUtils.addElement(doc, root, "ulMaxDecodeBitRate", ""
					+ maxDecodeBitRate);

			// The boolean is sent as 1 or 0 rather than as true or false text.
			int intBEnableDetectHigh = 0;

			if (bEnableDetectHigh) {
				intBEnableDetectHigh = 1;
			}

			XmlUtils.addElement(doc, root, "ulEnableDetectHigh", ""
					+ intBEnableDetectHigh);
			XmlUtils.addElement(doc, root, "ulDetectHighEncodeBitRate", ""
					+ detectHighEncodeBitRate);
			XmlUtils.addElement(doc, root, "ulDetectHighDecodeBitRate", ""
					+ detectHighDecodeBitRate);
			doc.appendChild(root);
			doc.setXmlStandalone(true);
			strXml = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("As_SetParam", e.toString());
		}
		return confHandler.confHandleMsg(confHandle, 603, strXml,
				null);

	}

	/**
	 * 将输入事件传给AS控件处理
	 * 
	 * @return
	 */
	public int asInputMsg(long msgid, long wParam, long lParam) {

		String strXml = "";

		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("MSG");
			root.setAttribute("type", "As_InputMsg");
			XmlUtils.addElement(doc, root, "version", "1");
			// The message id and its two parameters are passed through unchanged as decimal text.
			XmlUtils.addElement(doc, root, "msgid", "" + msgid);
			XmlUtils.addElement(doc, root, "wparam", "" + wParam);
			XmlUtils.addElement(doc, root, "lparam", "" + lParam);
			doc.appendChild(root);
			doc.setXmlStandalone(true);
			strXml = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("As_InputMsg", e.toString());
		}
		return confHandler.confHandleMsg(confHandle, 610, strXml,
				null);
	}

	/**
	 * 设置应用共享权限
	 * 
	 * @param ulParam1
	 * @param ulParam2
	 * @param ulParam3
	 * @return
	 */
	public int asSetPrivilege(long ulParam1, int ulParam2, long ulParam3) {
		String strXml = "";

		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("MSG");
			root.setAttribute("type", "As_SetPrivilege");
			XmlUtils.addElement(doc, root, "version", "1");
			XmlUtils.addElement(doc, root, "ulParam1", "" + ulParam1);
			XmlUtils.addElement(doc, root, "ulParam2", "" + ulParam2);
			XmlUtils.addElement(doc, root, "ulParam3", "" + ulParam3);
			doc.appendChild(root);
			doc.setXmlStandalone(true);
			strXml = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("As_SetPrivilege", e.toString());
		}
		// The three privilege parameters are sent as decimal text; the long and int types make no
		// difference to the encoding.
		return confHandler.confHandleMsg(confHandle, 600,
				strXml, null);
	}

	/**
	 * 创建视图
	 * 
	 * @param nViewWidth
	 * @param nViewHeight
	 * @param nBitCount
	 */
	public void asViewCreate(int nViewWidth, int nViewHeight, int nBitCount) {

		String strXml = "";

		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("MSG");
			root.setAttribute("type", "As_ViewCreate");
			XmlUtils.addElement(doc, root, "version", "1");
			XmlUtils.addElement(doc, root, "view_width", "" + nViewWidth);
			XmlUtils.addElement(doc, root, "view_height", "" + nViewHeight);
			XmlUtils.addElement(doc, root, "view_bitcount", "" + nBitCount);
			doc.appendChild(root);
			doc.setXmlStandalone(true);
			strXml = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("As_ViewCreate", e.toString());
		}

		// The engine's result is discarded; the method returns void.
		confHandler.confHandleMsg(confHandle, 620, strXml, null);
	}

	/**
	 * 屏幕旋转并重新调整屏幕大小，更新视图
	 * 
	 * @param nViewWidth
	 * @param nViewHeight
	 * @param nBitCount
	 * @param bStart
	 */
	public void asResolutionChanged(int nViewWidth, int nViewHeight,
			int nBitCount, int bStart) {

		String strXml = "";

		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("MSG");
			// Same type attribute and request code 620 as asViewCreate, with an extra view_bstart
			// element taken from bStart.
			root.setAttribute("type", "As_ViewCreate");
			XmlUtils.addElement(doc, root, "version", "1");
			XmlUtils.addElement(doc, root, "view_width", "" + nViewWidth);
			XmlUtils.addElement(doc, root, "view_height", "" + nViewHeight);
			XmlUtils.addElement(doc, root, "view_bitcount", "" + nBitCount);
			XmlUtils.addElement(doc, root, "view_bstart", "" + bStart);
			doc.appendChild(root);
			doc.setXmlStandalone(true);
			strXml = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("As_ViewCreate", e.toString());
		}
		confHandler.confHandleMsg(confHandle, 620, strXml, null);
	}

	/**
	 * 更新应用共享内容
	 * 
	 * @param nViewWidth
	 * @param nViewHeight
	 * @param nBitCount
	 */
	public void asViewUpdate(int nViewWidth, int nViewHeight, int nBitCount) {
		String strXml = "";

		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("MSG");
			root.setAttribute("type", "As_ViewUpdate");
			XmlUtils.addElement(doc, root, "version", "1");
			XmlUtils.addElement(doc, root, "view_width", "" + nViewWidth);
			XmlUtils.addElement(doc, root, "view_height", "" + nViewHeight);
			XmlUtils.addElement(doc, root, "view_bitcount", "" + nBitCount);

			doc.appendChild(root);
			doc.setXmlStandalone(true);

			strXml = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("As_ViewUpdate", e.toString());
		}
		// Request code 622 carries only the view size and bit count; the pixel data goes
		// separately through asViewUpdateData.
		confHandler.confHandleMsg(confHandle, 622, strXml, null);
	}

	/**
	 * 销毁视图
	 */
	public void asViewDestroy() {
		// No XML and no payload; the handle and code alone identify the view to destroy.
		confHandler.confHandleMsg(confHandle, 621, null, null);
	}
	/**
	 * 分配采集数据缓存
	 */
	public void asAllocCaptureData(int len) {
		// Allocates a heap buffer of len bytes and replaces any earlier one; a negative len throws
		// IllegalArgumentException.
		byteBuffer = ByteBuffer.allocate(len);
	}

	/**
	 * 将采集数据更新到会议sdk
	 * @param capturePixel
	 */
	public void asViewUpdateData(int[] capturePixel) {
		// Four bytes per int pixel. A new ByteBuffer uses big-endian order, so the pixel
		// 0x11223344 is stored as bytes 11 22 33 44 in that order.
		ByteBuffer pixels = ByteBuffer.allocate(capturePixel.length * 4);
		pixels.asIntBuffer().put(capturePixel);
		Log.i("asViewUpdateData", "  len = "+capturePixel.length);
		// Because the buffer is heap-allocated, array() returns its backing array and no further
		// copy is made.
		byte[] pixelData = pixels.array();
		// This overload sends only the pixel bytes with a null XML; the view size must already be
		// known to the engine, for example from asViewCreate.
		confHandler.confHandleMsg(confHandle, 623, null, pixelData);
		((Buffer) pixels).clear();
	}
	
	/**
	 * 新版采集数据刷新
	 * @param capturePixel
	 * @param nViewWidth
	 * @param nViewHeight
	 * @param nBitCount
	 * @param len
	 * @param offset
	 */
	public void asViewUpdateData(int[] capturePixel, int nViewWidth, 
			int nViewHeight, int nBitCount, int len, int offset) {
		String strXml = "";
		// len and offset are sent as given and are not checked against the length of capturePixel.
		ByteBuffer pixels = ByteBuffer.allocate(capturePixel.length * 4);
		pixels.asIntBuffer().put(capturePixel);
		byte[] pixelData = pixels.array();
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("MSG");
			root.setAttribute("type", "As_ViewUpdateData");

			XmlUtils.addElement(doc, root, "version", "1");
			XmlUtils.addElement(doc, root, "view_width", "" + nViewWidth);
			XmlUtils.addElement(doc, root, "view_height", "" + nViewHeight);
			XmlUtils.addElement(doc, root, "view_bitcount", "" + nBitCount);
			XmlUtils.addElement(doc, root, "len", "" + len);
			XmlUtils.addElement(doc, root, "offset", "" + offset);

			doc.appendChild(root);
			doc.setXmlStandalone(true);

			strXml = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("As_ViewUpdateData", e.toString());
		}

		// Same request code 623 as the pixel-only overload, with the size, bit count, len and
		// offset now carried in the XML.
		confHandler.confHandleMsg(confHandle, 623, strXml, pixelData);	
	}
	
	/**
	 * 旧增加版本，作为其中一种方式
	 * @param data
	 * @param viewWidth
	 * @param viewHeight
	 */
	public void asViewUpdateData(byte[] data, int viewWidth, int viewHeight) {
		String strXml = "";

		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("MSG");
			root.setAttribute("type", "As_ViewUpdateData");

			XmlUtils.addElement(doc, root, "version", "1");
			XmlUtils.addElement(doc, root, "view_width", "" + viewWidth);
			XmlUtils.addElement(doc, root, "view_height", "" + viewHeight);

			doc.appendChild(root);
			doc.setXmlStandalone(true);

			strXml = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("As_ViewUpdateData", e.toString());
		}

		// The byte data is sent as given without conversion, and the XML carries only width and
		// height, with no bit count.
		confHandler.confHandleMsg(confHandle, 623, strXml, data);	
	}

	/**
	 * 更新共享页面
	 * @return
	 */
	public int asViewUpdatePageDe() {
		// Request code 624 with neither XML nor payload.
		return confHandler.confHandleMsg(confHandle, 624, null, null);
	
	}
	//AS_SetBgColor             
	public void asSetBgColor(int color)
	{
		// The color int is sent as signed decimal text.
		String strXml = XmlUtils.getXmlOneElementString("AS_SetBgColor",
				"1", "color", "" + color);

		confHandler.confHandleMsg(confHandle, 698, strXml, null);
	}
	
	/**
	 * 开始标注
	 */
	public int annotCreateStart(int ciid, long docId, long pageId, int type, int subType, float fStartX, float fStartY) {
		String strXml = "";
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("MSG");
			root.setAttribute("type", "Annot_CreateStart");

			XmlUtils.addElement(doc, root, "ciid", "" + ciid);
			XmlUtils.addElement(doc, root, "docId", "" + docId);
			XmlUtils.addElement(doc, root, "pageId", "" + pageId);
			XmlUtils.addElement(doc, root, "type", "" + type);
			XmlUtils.addElement(doc, root, "subType", "" + subType);
			// Float coordinates are cast to int, which truncates toward zero: 12.9 becomes 12 and
			// -3.7 becomes -3.
			XmlUtils.addElement(doc, root, "point_x", "" + ((int) fStartX));
			XmlUtils.addElement(doc, root, "point_y", "" + ((int) fStartY));

			doc.appendChild(root);
			doc.setXmlStandalone(true);

			strXml = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("Annot_CreateStart", e.toString());
		}
		
		return confHandler.confHandleMsg(confHandle, 803, strXml, null);
	}
	
	/**
	 * 接收端修改画笔
	 * @param ciid
	 * @param penType
	 * @param newStyle
	 * @param newColor
	 * @param newWidth
	 * @return
	 */
	public int annotSetPen(int ciid, int penType, int newStyle, int newColor, int newWidth) {
		String strXml = "";
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("MSG");
			root.setAttribute("type", "Annot_Delete");

			XmlUtils.addElement(doc, root, "ciid", "" + ciid);
			XmlUtils.addElement(doc, root, "penType", "" + penType);
			// Style, color and width are sent under new_style, new_color and new_width, with
			// penType selecting which pen they apply to.
			XmlUtils.addElement(doc, root, "new_style", "" + newStyle);
			XmlUtils.addElement(doc, root, "new_color", "" + newColor);
			XmlUtils.addElement(doc, root, "new_width", "" + newWidth);

			doc.appendChild(root);
			doc.setXmlStandalone(true);

			strXml = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("Annot_Delete", e.toString());
		}
		
		return confHandler.confHandleMsg(confHandle, 819, strXml, null);
	}
	
	
	/**
	 * 改变画刷
	 * @param ciid
	 * @param newStyle
	 * @param newColor
	 * @return
	 */
	public int annotSetBrush(int ciid, int newStyle, int newColor) {
		String strXml = "";
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("MSG");
			root.setAttribute("type", "Annot_Delete");

			XmlUtils.addElement(doc, root, "ciid", "" + ciid);
			// Only style and color change here; request code 820 sets it apart from the pen
			// request 819.
			XmlUtils.addElement(doc, root, "new_style", "" + newStyle);
			XmlUtils.addElement(doc, root, "new_color", "" + newColor);

			doc.appendChild(root);
			doc.setXmlStandalone(true);

			strXml = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("Annot_Delete", e.toString());
		}
		
		return confHandler.confHandleMsg(confHandle, 820, strXml, null);
	}
	
	/**
	 * 创建绘图
	 * @param ciid
	 * @param fStartX
	 * @param fStartY
	 * @return
	 */
	public int annotCreateDrawingUpdate(int ciid, float fStartX, float fStartY) {
		String strXml = "";
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("MSG");
			root.setAttribute("type", "Annot_CreateDrawingUpdate");

			XmlUtils.addElement(doc, root, "ciid", "" + ciid);
			// Each point in the drawing is truncated to int in the same way as in
			// annotCreateStart.
			XmlUtils.addElement(doc, root, "point_x", "" + ((int) fStartX));
			XmlUtils.addElement(doc, root, "point_y", "" + ((int) fStartY));

			doc.appendChild(root);
			doc.setXmlStandalone(true);

			strXml = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("Annot_CreateDrawingUpdate", e.toString());
		}
		
		return confHandler.confHandleMsg(confHandle, 805, strXml, null);
	}
	
	/**
	 * 创建者勾或叉选中图像
	 * @param ciid
	 * @param localIndex
	 *            小于0时不发送
	 * @param picFormat
	 * @param disprect_left
	 * @param disprect_right
	 * @param disprect_top
	 * @param disprect_bottom
	 * @param pic_filename
	 * @return
	 */
	public int annotCreateCustomerUpdate(int ciid, int localIndex, int picFormat, int disprect_left, int disprect_right, int disprect_top,
			int disprect_bottom, String pic_filename) {
		String strXml = "";
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("MSG");
			root.setAttribute("type", "Annot_CreateCustomerUpdate");

			XmlUtils.addElement(doc, root, "ciid", "" + ciid);
			// A negative localIndex leaves the element out entirely, so the receiver sees no
			// localIndex at all.
			if (localIndex >= 0) {
				XmlUtils.addElement(doc, root, "localIndex", "" + localIndex);
			}
			XmlUtils.addElement(doc, root, "pic_format", "" + picFormat);
			// The display rectangle is written in left, top, right, bottom order, while the
			// parameters arrive as left, right, top, bottom.
			XmlUtils.addElement(doc, root, "disprect_left", "" + disprect_left);
			XmlUtils.addElement(doc, root, "disprect_top", "" + disprect_top);
			XmlUtils.addElement(doc, root, "disprect_right", "" + disprect_right);
			XmlUtils.addElement(doc, root, "disprect_bottom", "" + disprect_bottom);
			// "" + pic_filename turns a null file name into the text "null".
			XmlUtils.addElement(doc, root, "pic_filename", "" + pic_filename);

			doc.appendChild(root);
			doc.setXmlStandalone(true);

			strXml = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("Annot_CreateCustomerUpdate", e.toString());
		}
		
		return confHandler.confHandleMsg(confHandle, 804, strXml, null);
	}
	
	/**
	 * 创建结束标注，cancel为true表示取消创建标注
	 * @param ciid
	 * @param fStopX
	 * @param fStopY
	 * @param cancel
	 * @return
	 */
	public int annotCreateDone(int ciid, float fStopX, float fStopY, boolean cancel) {
		String strXml = "";
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("MSG");
			root.setAttribute("type", "Annot_CreateDone");

			XmlUtils.addElement(doc, root, "ciid", "" + ciid);
			XmlUtils.addElement(doc, root, "point_x", "" + ((int) fStopX));
			XmlUtils.addElement(doc, root, "point_y", "" + ((int) fStopY));
			// The boolean cancel is sent as 1 or 0 under bCancel.
			XmlUtils.addElement(doc, root, "bCancel", "" + (cancel ? 1 : 0));

			doc.appendChild(root);
			doc.setXmlStandalone(true);

			strXml = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("Annot_CreateDone", e.toString());
		}
		
		return confHandler.confHandleMsg(confHandle, 806, strXml, null);
	}
	
	/**
	 * 激光点开始
	 * 第一个int是ciid，后面表示宽和高
	 * @param ciid
	 * @param sizeX
	 * @param sizeY
	 * @param localIndex
	 * @return
	 */
	public int annotLaserPointerStart(int ciid, int sizeX, int sizeY, int localIndex) {
		String strXml = "";
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("MSG");
			root.setAttribute("type", "Annot_LaserCreate");

			XmlUtils.addElement(doc, root, "ciid", "" + ciid);
			XmlUtils.addElement(doc, root, "size_x", "" + sizeX);
			XmlUtils.addElement(doc, root, "size_y", "" + sizeY);
			// Unlike annotCreateCustomerUpdate, localIndex is always written here, negative values
			// included.
			XmlUtils.addElement(doc, root, "localIndex", "" + localIndex);

			doc.appendChild(root);
			doc.setXmlStandalone(true);

			strXml = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("Annot_LaserCreate", e.toString());
		}
		
		return confHandler.confHandleMsg(confHandle, 807, strXml, null);
	}
	
	/**
	 * 激光点移动
	 * @param ciid
	 * @param x
	 * @param y
	 * @return
	 */
	public int annotLaserPointerMoveTo(int ciid, int x, int y) {
		String strXml = "";
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("MSG");
			root.setAttribute("type", "Annot_LaserMoveto");

			XmlUtils.addElement(doc, root, "ciid", "" + ciid);
			// The pointer position is sent as whole numbers exactly as passed; no scaling is
			// applied.
			XmlUtils.addElement(doc, root, "point_x", "" + x);
			XmlUtils.addElement(doc, root, "point_y", "" + y);

			doc.appendChild(root);
			doc.setXmlStandalone(true);

			strXml = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("Annot_LaserMoveto", e.toString());
		}
		
		return confHandler.confHandleMsg(confHandle, 808, strXml, null);
	}
	
	/**
	 * 激光点停止
	 * @return
	 */
	public int annotLaserPointerStop(int ciid) {
		// Uses the three-argument form of getXmlOneElementString, with no version string, unlike
		// the four-argument calls elsewhere.
		String strXml = XmlUtils.getXmlOneElementString("Annot_LaserStop",
				"ciid", "" + ciid);

		return confHandler.confHandleMsg(confHandle,
				809, strXml, null);
	}
	
	/**
	 * 编辑标注开始
	 * @param ciid
	 * @param x
	 * @param y
	 * @return
	 */
	public int annotEditStart(int ciid, int x, int y) {
		String strXml = "";
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("MSG");
			root.setAttribute("type", "Annot_EditStart");

			XmlUtils.addElement(doc, root, "ciid", "" + ciid);
			// Edit start, update and done carry the same ciid and point elements, told apart by
			// their type attribute and request codes 813, 814 and 815.
			XmlUtils.addElement(doc, root, "point_x", "" + x);
			XmlUtils.addElement(doc, root, "point_y", "" + y);

			doc.appendChild(root);
			doc.setXmlStandalone(true);

			strXml = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("Annot_EditStart", e.toString());
		}
		
		return confHandler.confHandleMsg(confHandle, 813, strXml, null);
	}
	
	/**
	 * 编辑标注
	 * @param ciid
	 * @param x
	 * @param y
	 * @return
	 */
	public int annotEditUpdate(int ciid, int x, int y) {
		String strXml = "";
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("MSG");
			root.setAttribute("type", "Annot_EditUpdate");

			XmlUtils.addElement(doc, root, "ciid", "" + ciid);
			XmlUtils.addElement(doc, root, "point_x", "" + x);
			XmlUtils.addElement(doc, root, "point_y", "" + y);

			doc.appendChild(root);
			doc.setXmlStandalone(true);

			strXml = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("Annot_EditUpdate", e.toString());
		}
		
		return confHandler.confHandleMsg(confHandle, 814, strXml, null);
	}
	
	/**
	 * 编辑标注结束
	 * @return
	 */
	public int annotEditDone(int ciid, int x, int y, int Cancel) {
		String strXml = "";
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("MSG");
			root.setAttribute("type", "annot_edit_done");

			XmlUtils.addElement(doc, root, "ciid", "" + ciid);
			XmlUtils.addElement(doc, root, "point_x", "" + x);
			XmlUtils.addElement(doc, root, "point_y", "" + y);
			// Cancel is passed through as an int, unlike annotCreateDone, which maps a boolean to
			// 1 or 0.
			XmlUtils.addElement(doc, root, "bCancel", "" + Cancel);

			doc.appendChild(root);
			doc.setXmlStandalone(true);

			strXml = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("annot_edit_done", e.toString());
		}
		
		return confHandler.confHandleMsg(confHandle, 815, strXml, null);
	}
	
	/**
	 * Hit-tests a point on a given document page; the parameter protectedTimer is written under
	 * the element name userId, and redraw under reDraw.
	 */
	public int annotHittestPoint(int ciid, long docId, long pageId, int x, int y, int hitmode, long protectedTimer, int redraw) {
		String strXml = "";
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("MSG");
			root.setAttribute("type", "annot_hittest_point");

			XmlUtils.addElement(doc, root, "ciid", "" + ciid);
			XmlUtils.addElement(doc, root, "docId", "" + docId);
			XmlUtils.addElement(doc, root, "pageId", "" + pageId);
			XmlUtils.addElement(doc, root, "point_x", "" + x);
			XmlUtils.addElement(doc, root, "point_y", "" + y);
			XmlUtils.addElement(doc, root, "hitMode", "" + hitmode);
			XmlUtils.addElement(doc, root, "userId", "" + protectedTimer);
			XmlUtils.addElement(doc, root, "reDraw", "" + redraw);

			doc.appendChild(root);
			doc.setXmlStandalone(true);

			strXml = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("annot_hittest_point", e.toString());
		}
		
		return confHandler.confHandleMsg(confHandle, 816, strXml, null);
	}
	
	/**
	 * Rectangle form of the hit test: the four edges go in as rect_left, rect_top, rect_right and
	 * rect_bottom, with the same hitMode, userId and reDraw elements as the point form.
	 */
	public int annotHittestRect(int ciid, long docId, long pageId, int left, int top, int right, int bottom, int hitmode, int protectedTimer, int redraw) {
		String strXml = "";
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("MSG");
			root.setAttribute("type", "Annot_HittestRect");

			XmlUtils.addElement(doc, root, "ciid", "" + ciid);
			XmlUtils.addElement(doc, root, "docId", "" + docId);
			XmlUtils.addElement(doc, root, "pageId", "" + pageId);
			XmlUtils.addElement(doc, root, "rect_left", "" + left);
			XmlUtils.addElement(doc, root, "rect_top", "" + top);
			XmlUtils.addElement(doc, root, "rect_right", "" + right);
			XmlUtils.addElement(doc, root, "rect_bottom", "" + bottom);
			XmlUtils.addElement(doc, root, "hitMode", "" + hitmode);
			XmlUtils.addElement(doc, root, "userId", "" + protectedTimer);
			XmlUtils.addElement(doc, root, "reDraw", "" + redraw);

			doc.appendChild(root);
			doc.setXmlStandalone(true);

			strXml = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("Annot_HittestRect", e.toString());
		}
		
		return confHandler.confHandleMsg(confHandle, 817, strXml, null);
	}
	
	/**
	 * Line form of the hit test, sending the start and end points as ptStart and ptEnd pairs under
	 * request code 826.
	 */
	public int annotHittestLine(int ciid, long docId, long pageId, int lineStartX, int lineStartY, int lineStopX, int lineStopY, int hitmode, int protectedTime, int redraw) {
		String strXml = "";
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("MSG");
			root.setAttribute("type", "Annot_HittestLine");

			XmlUtils.addElement(doc, root, "ciid", "" + ciid);
			XmlUtils.addElement(doc, root, "docId", "" + docId);
			XmlUtils.addElement(doc, root, "pageId", "" + pageId);
			XmlUtils.addElement(doc, root, "ptStart_x", "" + lineStartX);
			XmlUtils.addElement(doc, root, "ptStart_y", "" + lineStartY);
			XmlUtils.addElement(doc, root, "ptEnd_x", "" + lineStopX);
			XmlUtils.addElement(doc, root, "ptEnd_y", "" + lineStopY);
			XmlUtils.addElement(doc, root, "hitMode", "" + hitmode);
			XmlUtils.addElement(doc, root, "userId", "" + protectedTime);
			XmlUtils.addElement(doc, root, "reDraw", "" + redraw);

			doc.appendChild(root);
			doc.setXmlStandalone(true);

			strXml = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("Annot_HittestLine", e.toString());
		}
		
		return confHandler.confHandleMsg(confHandle, 826, strXml, null);
	}

	/* 会议中更新用户信息 */
	public int confUpdateUserinfo(int userId, byte[] userInfo) {
		// Only the user id goes into the XML; the user info bytes are passed unchanged as the
		// binary payload.
		String strXml = XmlUtils.getXmlOneElementString("Conf_UpdateUserinfo",
				"UserID", "" + userId);

		return confHandler.confHandleMsg(confHandle,
				116, strXml, userInfo);
	}
	
	/**
	 * 删除一个标注
	 * @param ciid
	 * @return
	 */
	public int annotDelete(int ciid) {
		// Like annotLaserPointerStop, this uses the three-argument helper, so no version string is
		// given.
		String strXml = XmlUtils.getXmlOneElementString("Annot_Delete", "ciid", "" + ciid);
		
		return confHandler.confHandleMsg(confHandle, 818, strXml, null);
	}
	
	/**
	 * Registers three custom annotation definitions in a single request, each a DsDefineAnnot
	 * child holding an extendType and a flag value.
	 */
	public int annotRegCustomerType(int ciid) {
		String strXml = "";
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("MSG");
			root.setAttribute("type", "Annot_RegCustomerType");
			XmlUtils.addElement(doc, root, "ciid", "" + ciid);
			
			Element dsDefineAnnot0 = doc.createElement("DsDefineAnnot");
			XmlUtils.addElement(doc, dsDefineAnnot0, "extendType", "" + 0);
			XmlUtils.addElement(doc, dsDefineAnnot0, "flag", "" + 48);
			root.appendChild(dsDefineAnnot0);
			
			Element dsDefineAnnot1 = doc.createElement("DsDefineAnnot");
			XmlUtils.addElement(doc, dsDefineAnnot1, "extendType", "" + 1);
			XmlUtils.addElement(doc, dsDefineAnnot1, "flag", "" + 56);
			root.appendChild(dsDefineAnnot1);
			
			Element dsDefineAnnot3 = doc.createElement("DsDefineAnnot");
			XmlUtils.addElement(doc, dsDefineAnnot3, "extendType", "" + 2);
			XmlUtils.addElement(doc, dsDefineAnnot3, "flag", "" + 26);
			root.appendChild(dsDefineAnnot3);
			
			doc.appendChild(root);
			doc.setXmlStandalone(true);

			strXml = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("Annot_RegCustomerType", e.toString());
		}
		
		return confHandler.confHandleMsg(confHandle, 801, strXml, null);
	}
	
	/**
	 * 初始化标注所需的图片资源，组合成数组为一个参数
	 * @param resPath    资源文件所在目录
	 * @param ciid
	 * @return
	 */
	public int annotInitResource(String resPath, int ciid) {
		// Makes sure the directory ends with a slash so each file name joins onto it cleanly:
		// "res" becomes "res/". A null resPath throws NullPointerException here.
		if(!resPath.endsWith("/")) {
			resPath += "/";
		}
		// 资源文件名
		String[] bmpName = {"check.bmp","xcheck.bmp","lpointer.bmp",
        "rpointer.bmp","upointer.bmp","dpointer.bmp","lp.bmp" };
		int num = bmpName.length;
		String[] images = new String[num];
		int i = 0;
		for(i = 0; i < num; i++) {
			images[i] = resPath + bmpName[i];
		}

		List<byte[]> byteList = new ArrayList<byte[]>();
		int[] lens = new int[num];
		int lengths = 0;
		for(i=0; i < num; i++) {
			// getBytes() uses the platform default charset, so the byte length, and therefore
			// dataLen, depends on it for non-ASCII paths.
			byteList.add(images[i].getBytes());
			// One extra byte per path for its zero terminator: "res/check.bmp" is 13 bytes, so
			// lens[0] is 14. The total across all entries is exactly the size of pszFilePath.
			lens[i] = byteList.get(i).length + 1;
			lengths += lens[i];
		}
		byte[] pszFilePath = new byte[lengths];

		int count = 0;
		for(i = 0; i < byteList.size(); i++) {
			for(int j = 0; j < byteList.get(i).length; j++) {
				// Since lengths already allows for every byte plus each terminator, this check
				// never skips a byte.
				if(count < lengths){
					pszFilePath[count++] = byteList.get(i)[j];
				}
			}
			// 每个字符串结尾加0，使其可以正常转换为字符串
			pszFilePath[count++] = 0;
		}

		String strXml = "";
		
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("MSG");
			root.setAttribute("type", "Annot_InitResource");
			XmlUtils.addElement(doc, root, "ciid", "" + ciid);

			// 根据bmpName根文件名列表创建节点
			int resIndex = 0;

			// Each item's resIndex comes from the running counter and its dataLen from lens, so
			// item n describes bytes starting at lens[0] + ... + lens[n-1] of the payload; with
			// paths of 13 and 14 bytes, item 1 starts at byte 14.
			Element Anno_Resource_Item0 = doc.createElement("Anno_Resource_Item");
			XmlUtils.addElement(doc, Anno_Resource_Item0, "resIndex", "" + resIndex++);
			XmlUtils.addElement(doc, Anno_Resource_Item0, "dataLen", "" + lens[0]);
			// Format, size and offset are the same constants for all seven items; the offsets of
			// 105 are half the 210 width and height.
			XmlUtils.addElement(doc, Anno_Resource_Item0, "format", "" + 1002);
			XmlUtils.addElement(doc, Anno_Resource_Item0, "picWidth", 210 + "");
			XmlUtils.addElement(doc, Anno_Resource_Item0, "picHeight", 210 + "");
			XmlUtils.addElement(doc, Anno_Resource_Item0, "ptOffset_x", 105 + "");
			XmlUtils.addElement(doc, Anno_Resource_Item0, "ptOffset_y", 105 + "");
			root.appendChild(Anno_Resource_Item0);

			Element Anno_Resource_Item1 = doc.createElement("Anno_Resource_Item");
			XmlUtils.addElement(doc, Anno_Resource_Item1, "resIndex", "" + resIndex++);
			XmlUtils.addElement(doc, Anno_Resource_Item1, "dataLen", "" + lens[1]);
			XmlUtils.addElement(doc, Anno_Resource_Item1, "format", "" + 1002);
			XmlUtils.addElement(doc, Anno_Resource_Item1, "picWidth", 210 + "");
			XmlUtils.addElement(doc, Anno_Resource_Item1, "picHeight", 210 + "");
			XmlUtils.addElement(doc, Anno_Resource_Item1, "ptOffset_x", 105 + "");
			XmlUtils.addElement(doc, Anno_Resource_Item1, "ptOffset_y", 105 + "");
			root.appendChild(Anno_Resource_Item1);

			Element Anno_Resource_Item2 = doc.createElement("Anno_Resource_Item");
			XmlUtils.addElement(doc, Anno_Resource_Item2, "resIndex", "" + resIndex++);
			XmlUtils.addElement(doc, Anno_Resource_Item2, "dataLen", "" + lens[2]);
			XmlUtils.addElement(doc, Anno_Resource_Item2, "format", "" + 1002);
			XmlUtils.addElement(doc, Anno_Resource_Item2, "picWidth", 210 + "");
			XmlUtils.addElement(doc, Anno_Resource_Item2, "picHeight", 210 + "");
			XmlUtils.addElement(doc, Anno_Resource_Item2, "ptOffset_x", 105 + "");
			XmlUtils.addElement(doc, Anno_Resource_Item2, "ptOffset_y", 105 + "");
			root.appendChild(Anno_Resource_Item2);

			Element Anno_Resource_Item3 = doc.createElement("Anno_Resource_Item");
			XmlUtils.addElement(doc, Anno_Resource_Item3, "resIndex", "" + resIndex++);
			XmlUtils.addElement(doc, Anno_Resource_Item3, "dataLen", "" + lens[3]);
			XmlUtils.addElement(doc, Anno_Resource_Item3, "format", "" + 1002);
			XmlUtils.addElement(doc, Anno_Resource_Item3, "picWidth", 210 + "");
			XmlUtils.addElement(doc, Anno_Resource_Item3, "picHeight", 210 + "");
			XmlUtils.addElement(doc, Anno_Resource_Item3, "ptOffset_x", 105 + "");
			XmlUtils.addElement(doc, Anno_Resource_Item3, "ptOffset_y", 105 + "");
			root.appendChild(Anno_Resource_Item3);

			Element Anno_Resource_Item4 = doc.createElement("Anno_Resource_Item");
			XmlUtils.addElement(doc, Anno_Resource_Item4, "resIndex", "" + resIndex++);
			XmlUtils.addElement(doc, Anno_Resource_Item4, "dataLen", "" + lens[4]);
			XmlUtils.addElement(doc, Anno_Resource_Item4, "format", "" + 1002);
			XmlUtils.addElement(doc, Anno_Resource_Item4, "picWidth", 210 + "");
			XmlUtils.addElement(doc, Anno_Resource_Item4, "picHeight", 210 + "");
			XmlUtils.addElement(doc, Anno_Resource_Item4, "ptOffset_x", 105 + "");
			XmlUtils.addElement(doc, Anno_Resource_Item4, "ptOffset_y", 105 + "");
			root.appendChild(Anno_Resource_Item4);

			Element Anno_Resource_Item5 = doc.createElement("Anno_Resource_Item");
			XmlUtils.addElement(doc, Anno_Resource_Item5, "resIndex", "" + resIndex++);
			XmlUtils.addElement(doc, Anno_Resource_Item5, "dataLen", "" + lens[5]);
			XmlUtils.addElement(doc, Anno_Resource_Item5, "format", "" + 1002);
			XmlUtils.addElement(doc, Anno_Resource_Item5, "picWidth", 210 + "");
			XmlUtils.addElement(doc, Anno_Resource_Item5, "picHeight", 210 + "");
			XmlUtils.addElement(doc, Anno_Resource_Item5, "ptOffset_x", 105 + "");
			XmlUtils.addElement(doc, Anno_Resource_Item5, "ptOffset_y", 105 + "");
			root.appendChild(Anno_Resource_Item5);

			Element Anno_Resource_Item6 = doc.createElement("Anno_Resource_Item");
			XmlUtils.addElement(doc, Anno_Resource_Item6, "resIndex", "" + resIndex++);
			XmlUtils.addElement(doc, Anno_Resource_Item6, "dataLen", "" + lens[6]);
			XmlUtils.addElement(doc, Anno_Resource_Item6, "format", "" + 1002);
			XmlUtils.addElement(doc, Anno_Resource_Item6, "picWidth", 210 + "");
			XmlUtils.addElement(doc, Anno_Resource_Item6, "picHeight", 210 + "");
			XmlUtils.addElement(doc, Anno_Resource_Item6, "ptOffset_x", 105 + "");
			XmlUtils.addElement(doc, Anno_Resource_Item6, "ptOffset_y", 105 + "");
			root.appendChild(Anno_Resource_Item6);

			doc.appendChild(root);
			doc.setXmlStandalone(true);

			strXml = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("Annot_InitResource", e.toString());
		}

		// The joined, zero-terminated path list goes as the binary payload with request code 800.
		return confHandler.confHandleMsg(confHandle, 800, strXml, pszFilePath);
	}
	
	
	/**
	 * 设置AS模块是否启动data hook功能
	 * @param enable
	 */
	public void asSetDataHookTrace(int enable) {
		String strXml = XmlUtils.getXmlOneElementString("AS_SetDataHookTrace",
				"1", "trace", "" + enable);
		// The enable value is sent as the trace element; the result is discarded.
		confHandler.confHandleMsg(confHandle, 699, strXml, null);
	}
	
	public void whiteBoardContentNotify(int length, byte[] buffer) {
		// The length is sent in the XML next to the buffer and is not compared with buffer.length.
		String strXml = XmlUtils.getXmlOneElementString("WhiteBoardContentNotify", "1", "length", "" + length);
		confHandler.confHandleMsg(confHandle, 517, strXml, buffer);
	}
	
	/**
	 * 触摸的坐标x,y
	 * @param x
	 * @param y
	 * @param width //屏幕的宽和高
	 * @param height
	 * @param cursorKind //光标类型
	 */
	public void onMouseInfoNotify(int x, int y,int width ,int height ,int cursorKind) {
		String strXml = "";
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("MSG");
			root.setAttribute("type", "onMouseInfoNotify");

			XmlUtils.addElement(doc, root, "x", "" + x);
			XmlUtils.addElement(doc, root, "y", "" + y);
			XmlUtils.addElement(doc, root, "width", "" + width);
			XmlUtils.addElement(doc, root, "height", "" + height);
			// The cursor kind is sent under the element name cursorId, together with the point and
			// the screen size.
			XmlUtils.addElement(doc, root, "cursorId", "" + cursorKind);

			doc.appendChild(root);
			doc.setXmlStandalone(true);

			strXml = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("Annot_HittestLine", e.toString());
		}
		
		confHandler.confHandleMsg(confHandle, 625, strXml, null);
	}
	
    /**
     * 更新最新的yuv格式采集数据
     * @param viewWidth
     * @param viewHeight
     * @param yByteBuffer
     * @param yPixelStride
     * @param yRowStride
     * @param uByteBuffer
     * @param uPixelStride
     * @param uRowStride
     * @param vByteBuffer
     * @param vPixelStride
     * @param vRowStride
     */
    public void asViewUpdateYuvData(int viewWidth, int viewHeight, ByteBuffer yByteBuffer,
    		int yPixelStride, int yRowStride,
    		ByteBuffer uByteBuffer, int uPixelStride, int uRowStride,
    		ByteBuffer vByteBuffer, int vPixelStride, int vRowStride) {
    	String strXml = "";
    	
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("MSG");
			root.setAttribute("type", "asViewUpdateYuvData");

			XmlUtils.addElement(doc, root, "view_width", "" + viewWidth);
			XmlUtils.addElement(doc, root, "view_height", "" + viewHeight);
			XmlUtils.addElement(doc, root, "yPixelStride", "" + yPixelStride);
			XmlUtils.addElement(doc, root, "yRowStride", "" + yRowStride);
			XmlUtils.addElement(doc, root, "uPixelStride", "" + uPixelStride);
			XmlUtils.addElement(doc, root, "uRowStride", "" + uRowStride);
			XmlUtils.addElement(doc, root, "vPixelStride", "" + vPixelStride);
			XmlUtils.addElement(doc, root, "vRowStride", "" + vRowStride);

			doc.appendChild(root);
			doc.setXmlStandalone(true);

			strXml = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e("Annot_HittestLine", e.toString());
		}
		
		// YUV frames skip confHandleMsg: the strides travel in the XML, and the three plane
		// buffers go to a separate engine call without being copied here.
		confHandler.confHandleViewYuvData(confHandle, strXml, yByteBuffer, uByteBuffer, vByteBuffer);
    }

	public int getRenderWidth() {
		return renderWidth;
	}
	
	public int getRenderHeight() {
		return renderHeight;
	}
	
	public void asViewUpdateTextureId(EGLContext eglContext, int textureId, int width, int height) {
		// Passes the GL context and texture id straight to the engine, with no XML built.
		confHandler.confHandleViewTextureId(confHandle, eglContext, textureId, width, height);
	}
}

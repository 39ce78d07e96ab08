/*
 * Holds one conference handle and turns each operation into an XML command, a MSG root with a type
 * attribute and child elements, which is passed with a numeric code and an optional byte payload
 * to Conference.confHandleMsg; the int result comes back unchanged. confNew must run first: it
 * stores the handle from confMultiNew and registers this object as the callback. confRelease
 * removes the callback and resets the handle to 0. Native events enter through confMsgNotify,
 * which builds a typed extension with createExtendMsg and forwards it to the UI from setConfUI.
 * Current pages and the shared-screen render size are cached in fields.
 */
package com.huawei.media.data;

import android.content.Context;
import android.opengl.EGLContext;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import com.huawei.mediaaux.data.ConfExtendAsPrivilegeMsg;
import com.huawei.mediaaux.data.ConfExtendComLoadMsg;
import com.huawei.mediaaux.data.ConfExtendMaxVoiceMsg;
import com.huawei.mediaaux.data.ConfExtendMsg;
import com.huawei.mediaaux.data.IConfCallback;
import com.huawei.mediaaux.data.IConferenceUI;
import com.huawei.mediaaux.data.XmlUtils;
import com.huawei.mediaaux.data.serverip;

/**
 * Implements IConfCallback so that Conference can call confMsgNotify for the handle this object
 * registered in confNew.
 */
public class ConfInstance implements IConfCallback{
    /**
     * Assigned by the instance initializer from Conference.getInstance(). Every command, the
     * callback registration and the release all go through this object.
     */
    public Conference confHandler = null;
    
    /**
     * A value of 0 means no conference is held. It starts at 0, confNew stores the handle returned
     * by confMultiNew, and confRelease puts it back to 0. Commands sent while it is 0 still reach
     * confHandleMsg with handle 0.
     */
    public int confHandle = 0;
    
    /**
     * Receives decoded notifications. While it is null, confMsgNotify still decodes each event but
     * does not forward it. confRelease sets it back to null.
     */
    public IConferenceUI confUI = null;
    
    /**
     * Every use below is wrapped in a null check, so logging is skipped if getInstance yields
     * null.
     */
    public TupLogUtil logUtil = TupLogUtil.getInstance();
    
    /**
     * Last document and page accepted by dsSetCurrentPage. They are written only when that command
     * returns 0, so a failed switch keeps the previous values.
     */
    public long dsCurDocid = 0;
    public long dsCurPageid = 0;
    
    /**
     * Last whiteboard document and page accepted by either wbSetCurrentPage overload, again only
     * on a return of 0. getCurDocID and getCurPageID read these values.
     */
    public long wbCurDocid = 0;
    public long wbCurPageid = 0;
    
    /**
     * Shared-screen size copied from screen-size notifications in createExtendMsg and exposed
     * through getRenderWidth and getRenderHeight. Both stay 0 until the first such notification
     * has been decoded.
     */
    public int renderWidth = 0;
    public int renderHeight = 0;
    
	// 会议预处理初始化使用
	public ByteBuffer byteBuffer;
    
	{
        // An instance initializer runs before any constructor body, so confHandler is already set
        // by the time any method can be called.
        confHandler = Conference.getInstance();
        byteBuffer = null;
    }
	
	/**
	 * 
	 * <获取当前会议实例ID>
	 */
    public int getConfHandle() {
        // Reads are logged at debug level. The value is 0 before confNew, after a failed confNew
        // and after confRelease.
        if (logUtil != null) {
            logUtil.LOG_DEBUG("ConfInstance", "getConfHandle, confhandle = " + confHandle);
        }
        return confHandle;
    }
    
    
    /**
	 * 
	 * <设置当前会议实例ID>
	 */
    public void setconfHandle(int handle) {
        // Unlike confNew, this does not call addCallback, so the callback stays registered under
        // whatever handle confNew registered.
        if (logUtil != null) {
            logUtil.LOG_INFO("ConfInstance", "setconfhandle, confhandle = " + handle);
        }
        confHandle = handle;
    }
    
    
    /**
	 * 
	 * <会议消息通知处理，解析扩展消息后转发给UI>
	 * <@param dwMsgID            消息ID               >
	 * <@param wParam             附带参数            >
	 * <@param lParam             附带参数            >
	 * <@param msgPayload         消息报文信息               >                        
	 */
    @Override
    public void confMsgNotify(int dwMsgID, int wParam, long lParam, String msgPayload, byte[] szBlobValue) {
        // Both objects are built even when no UI is set. This way createExtendMsg still updates
        // renderWidth and renderHeight for screen-size events that arrive before setConfUI.
        ConfMsg msg = new ConfMsg(dwMsgID, wParam, lParam);
        ConfExtendMsg extendMsg = createExtendMsg(dwMsgID, wParam, lParam, msgPayload, szBlobValue);
        
        // With a null UI the decoded event is dropped, for example after confRelease has cleared
        // it.
        if (confUI != null)
        {
        	confUI.confMsgNotify(msg, extendMsg);
        }
    }

    /**
	 * 
	 * <根据会议消息报文，解析出相应的扩展类型>
	 */
    public final ConfExtendMsg createExtendMsg(int dwMsgID, int wParam,
                                          long lParam, String msgPayload, byte[] szBlobValue)
    {
        // Stays null for any message ID not listed below. Such an event reaches the UI with a null
        // extension, and parseXml is never called for it.
        ConfExtendMsg extendMsg = null;
        
        // Several IDs share one class. Enter, leave and modify all yield ConfExtendUserInfoMsg,
        // document new and delete both yield ConfExtendDsDocInfoMsg, and the sharing-state and
        // channel IDs both yield ConfExtendAsChannelMsg.
        switch(dwMsgID)
        {
            case ConfMsg.CONF_MSG_ON_MESSAGE_UPADATE:
            case ConfMsg.CONF_MSG_ON_AUDIO_SHARE_UPADATE:
                extendMsg = new ConfExtendParamMsg();
                break;
            case ConfMsg.COMPT_MSG_AS_ON_SHARING_STATE:
            case ConfMsg.COMPT_MSG_AS_ON_CHANNEL:
                extendMsg = new ConfExtendAsChannelMsg();
                break;
            case ConfMsg.COMPT_MSG_AS_ON_SCREEN_SIZE:
                extendMsg = new ConfExtendAsScreenSizeMsg();
                break;
            case ConfMsg.COMPT_MSG_AS_ON_USERDEFINE_CONTROL:
                extendMsg = new ConfExtendAsMouseMsg();
                break;
            case ConfMsg.COMPT_MSG_AS_ON_PRIVILEGE:
                extendMsg = new ConfExtendAsPrivilegeMsg();
                break;
            case ConfMsg.COMPT_MSG_AS_ON_SHARING_SESSION:
                extendMsg = new ConfExtendAsSessionMsg();
                break;
            case ConfMsg.COMPT_MSG_AS_ON_XML_GET_PARAM:
                extendMsg = new ConfExtendAsParamMsg();
                break;
            case ConfMsg.CONF_MSG_ON_COMPONENT_LOAD:
                extendMsg = new ConfExtendComLoadMsg();
                break;
            case ConfMsg.COMPT_TRACK_LOG_MSG:
                // The blob is handed over through setMsgInfo first. parseXml then receives the
                // same blob again along with the payload after the switch.
                ConfExtendTrackLogMsg trackLogMsg = new ConfExtendTrackLogMsg();
                trackLogMsg.setMsgInfo(szBlobValue);
                extendMsg = trackLogMsg;
                break;
            case ConfMsg.COMPT_TOKEN_MSG:
                extendMsg = new ConfExtendTokenMsg();
                break;
            case ConfMsg.CONF_MSG_USER_ON_ENTER_IND:
            case ConfMsg.CONF_MSG_USER_ON_LEAVE_IND:
            case ConfMsg.CONF_MSG_USER_ON_MODIFY_IND:
            	ConfExtendUserInfoMsg userInfoMsg = new ConfExtendUserInfoMsg();
            	// wParam becomes the join flag and lParam the role. The int cast keeps only the
            	// low 32 bits of lParam, so a value of 0x100000002 yields role 2. These fields are
            	// set before parseXml runs.
            	userInfoMsg.setJoinFlag(wParam);
            	userInfoMsg.setUserRole((int)lParam);
            	userInfoMsg.setUserInfo(szBlobValue);
            	extendMsg = userInfoMsg;
            	break;
            case ConfMsg.CONF_MSG_USER_ON_MESSAGE_IND:
                extendMsg = new ConfExtendUserDataMsg();
                break;
            case ConfMsg.COMPT_MSG_WB_IDEAHUB_MSG:
                extendMsg = new ConfExtendDataMsg();
                break;
            case ConfMsg.COMPT_MSG_WB_ON_DOC_NEW:
            case ConfMsg.COMPT_MSG_WB_ON_DOC_DEL:
                ConfExtendDsDocInfoMsg dsInfoMsg = new ConfExtendDsDocInfoMsg();
                // The document ID comes from wParam and the user ID from lParam. Both are set
                // before parseXml sees the payload.
                dsInfoMsg.setDocId(wParam);
                dsInfoMsg.setUserId(lParam);
                extendMsg = dsInfoMsg;
                break;
            case ConfMsg.CONF_MSG_ON_FLOW_CONTROL:
                extendMsg = new ConfExtendFlowControlMsg();
                break;
            case ConfMsg.CONF_MSG_ON_MAX_VOICE:
                extendMsg = new ConfExtendMaxVoiceMsg();
                break;
            default:
                break;
        }
        
        // Every recognized type has parseXml called with the XML payload and the raw blob. This
        // runs after any fields taken from wParam and lParam above.
        if (extendMsg != null)
        {
        	extendMsg.parseXml(msgPayload, szBlobValue);
        }
        
        // 共享屏幕尺寸通知：记录渲染宽高
        if(extendMsg != null && dwMsgID == ConfMsg.COMPT_MSG_AS_ON_SCREEN_SIZE){
        	// The cast holds because the switch maps this ID only to ConfExtendAsScreenSizeMsg.
        	// The sizes are read after parseXml, so they reflect the payload just parsed.
        	ConfExtendAsScreenSizeMsg screenSizeMsg = (ConfExtendAsScreenSizeMsg)extendMsg;
        	
        	renderWidth = screenSizeMsg.getScreenWidth();
        	renderHeight = screenSizeMsg.getScreenHeight();
        }
        // The caller gets the parsed object, or null for an unlisted ID.
        return extendMsg;
    }
    
    /**
	 * 
	 * <设置会议通知的UI界面>
	 */
    public void setConfUI(IConferenceUI confUI) {
        // confRelease clears this reference, so a conference created after a release must call
        // setConfUI again to receive notifications.
        this.confUI = confUI;
    }
    
    /**
	 * 
	 * <获取当前使用的白板文档ID> 
	 */
    public long getCurDocID(int lDocID) {
        // Returns the document cached by the last successful wbSetCurrentPage, or 0 if there has
        // been none.
        return wbCurDocid;
    }
    
    /**
	 * 
	 * <获取当前使用的白板页ID>
	 */
    public long getCurPageID(int lPageID) {
        // Returns the page value cached by the last successful wbSetCurrentPage, which is the page
        // number the caller passed there, or 0 if there has been none.
        return wbCurPageid;
    }

    /**
	 * 
	 * <设置媒体服务器地址列表> 
	 */
    public int setServerIpList(String cfgIp) {
        // If the parser cannot be configured, the exception is only logged and the empty string is
        // sent with code 120.
        String xmlString = "";
 
        try {
            Document docdom;
            // Each call builds a fresh DOM document from a new factory and builder. The builder
            // methods in this class all follow this pattern and keep no DOM state between calls.
            docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = docdom.createElement("MSG");
            element.setAttribute("type", "SetServerIpList");

            XmlUtils.addElement(docdom, element, "version", "0");
            // cfgIp is placed unmodified in the LstSvr element. No splitting or validation happens
            // here.
            XmlUtils.addElement(docdom, element, "LstSvr", cfgIp);
            docdom.appendChild(element);
            // Marks the document as standalone before it is serialized. This is the final step
            // shared by every builder in this class.
            docdom.setXmlStandalone(true);

            xmlString = XmlUtils.docToString(docdom);
        } catch (ParserConfigurationException e) {
            Log.e("setServerIpList", e.toString());
        }
        
        // Uses the current confHandle, so it targets the conference created by confNew, or handle
        // 0 if none exists yet.
        return confHandler.confHandleMsg(confHandle, 120, xmlString, null);
    }
    
    /**
	 * 
	 * <设置媒体服务器内外网地址列表>
	 */
    public int setipmap(serverip[] serverlist, int listsize) 
    {
    	String interIpList = "";
		String outerIpList = "";
        String xmlString = "";
        
        // Caps the count at 10 entries. A smaller value is used as given, so it must not exceed
        // serverlist.length, or the loop below throws ArrayIndexOutOfBoundsException.
        if(listsize >= 10)
        	listsize = 10;
 
        
        try {
            Document docdom;
            docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = docdom.createElement("MSG");
            element.setAttribute("type", "Setipmap");

            XmlUtils.addElement(docdom, element, "version", "0");
            
            // Each entry appends its address followed by a semicolon. Two servers with inner
            // addresses a and b give interip "a;b;". A listsize of 0 sends both lists empty with
            // count 0.
            for (int i = 0;i < listsize;i++)
        	{
        		interIpList += serverlist[i].getInterIp();
        		interIpList += ";";
        		
        		outerIpList += serverlist[i].getOuterIp();
        		outerIpList += ";";
        	}
            
            XmlUtils.addElement(docdom, element, "interip", interIpList);
            XmlUtils.addElement(docdom, element, "outerip", outerIpList);
            // count carries the capped value, so it matches the number of entries in each list.
            XmlUtils.addElement(docdom, element, "count", "" + listsize);
            
            docdom.appendChild(element);
            docdom.setXmlStandalone(true);

            xmlString = XmlUtils.docToString(docdom);
        } catch (ParserConfigurationException e) {
            Log.e("setipmap", e.toString());
        }
        
        return confHandler.confHandleMsg(confHandle, 123, xmlString, null);
    }
    
    
    /**
	 *  
	 * <HME会议预处理初始化>
	 */
    public void setAndroidObjectsForHme(Context context) 
    {
        // Passes the Context straight to Conference without using confHandle, so it does not
        // depend on confNew having run.
        confHandler.setAndroidObjects(context);
    }

    /**
	 * 
	 * <创建会议>
	 */
    public boolean confNew(ConfInfo confInfo) {
        String xmlString = "";
        
        // A null ConfInfo returns false at once: no handle is created and no callback is
        // registered.
        if (null == confInfo)
        {
        	return false;
        }
      
        // If the builder cannot be configured, the exception is logged and confMultiNew still
        // receives the empty string.
        try {
            Document docdom;

            docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = docdom.createElement("MSG");
            element.setAttribute("type", "Conf_New");
                        
        	// Fields are written in a fixed order. User capability, server timer, OS type and
        	// device type are written as constants rather than taken from ConfInfo.
        	XmlUtils.addElement(docdom, element, "version", "0");
                       
        	XmlUtils.addElement(docdom, element, "confID", "" + confInfo.getConfId());
        	XmlUtils.addElement(docdom, element, "callID", "" + confInfo.getCallId());
        	XmlUtils.addElement(docdom, element, "userID", "" + confInfo.getUserId());
        	XmlUtils.addElement(docdom, element, "userType", "" + confInfo.getUserType());
    		XmlUtils.addElement(docdom, element, "userCapability", "" + 0);
    		XmlUtils.addElement(docdom, element, "severTimer", "" + 0);
    		XmlUtils.addElement(docdom, element, "OSType", "" + 5);
    		XmlUtils.addElement(docdom, element, "deviceType", "" + 4);
    		XmlUtils.addElement(docdom, element, "hostKey", confInfo.getHostKey());
    		XmlUtils.addElement(docdom, element, "siteUrl", confInfo.getSiteUrl());           // 站点地址
    		XmlUtils.addElement(docdom, element, "siteID", confInfo.getSiteId());           // 站点ID
    		XmlUtils.addElement(docdom, element, "userName", confInfo.getUserName());
            XmlUtils.addElement(docdom, element, "confTitle", confInfo.getConfTitle());
    		
    		XmlUtils.addElement(docdom, element, "serverIP", confInfo.getSvrIp());          // 媒体服务器的ip地址
    		XmlUtils.addElement(docdom, element, "serverinterIP", confInfo.getSvrinterIp());               // 媒体服务器的内网ip地址
    		XmlUtils.addElement(docdom, element, "encrytionKey", confInfo.getConfKey());       // 媒体加密密钥
    		XmlUtils.addElement(docdom, element, "userLogUri", confInfo.getUserUri());
    		XmlUtils.addElement(docdom, element, "M", "" + confInfo.getM());                   // FEC冗余配比
    		XmlUtils.addElement(docdom, element, "T", "" + confInfo.getT());                   // FEC冗余配比
    		XmlUtils.addElement(docdom, element, "option", "" + confInfo.getConfOption());      // 会议选项
    		XmlUtils.addElement(docdom, element, "cooperateDetect", "" + confInfo.getCooperateDetect());       // 协作链路探测
			// Values prefixed with an empty string are converted by Java string concatenation.
			// Primitives appear in decimal, and a null object reference would appear as the text
			// null.
			XmlUtils.addElement(docdom, element, "displayAnnotName", "" + confInfo.getDisplayAnnotName());
			XmlUtils.addElement(docdom, element, "ideahubRenderMethod", "" + confInfo.getIdeahubRenderMethod());
			XmlUtils.addElement(docdom, element, "ideahubSurfaceViewHandle", "" + confInfo.getIdeahubSurfaceViewHandle());
			XmlUtils.addElement(docdom, element, "ideahubEncodeDataMethod", "" + confInfo.getIdeahubEncodeDataMethod());
			XmlUtils.addElement(docdom, element, "ideahubAnnotationMethod", "" + confInfo.getIdeahubAnnotationMethod());
			XmlUtils.addElement(docdom, element, "screenShareMethod", "" + confInfo.getScreenShareMethod());
			XmlUtils.addElement(docdom, element, "pncType", "" + confInfo.getPncType());
			
			
			XmlUtils.addElement(docdom, element, "bweType", "" + confInfo.getBweType());
        	
        	XmlUtils.addElement(docdom, element, "confType", "" + confInfo.getConfType());
        	XmlUtils.addElement(docdom, element, "serverUdpPortConvergent", "" + confInfo.getServerUdpPortConvergent());    // 聚合的UDP端口
        	XmlUtils.addElement(docdom, element, "serverTcpPortConvergent", "" + confInfo.getServerTcpPortConvergent());    // 聚合的TCP端口
        	XmlUtils.addElement(docdom, element, "serverUdpPort", "" + confInfo.getServerUdpPort());
        	XmlUtils.addElement(docdom, element, "serverTcpPort", "" + confInfo.getServerTcpPort());
        	XmlUtils.addElement(docdom, element, "mmrTcpConfigInfo", "" + confInfo.getMmrTcpConfigInfo());
                      
            docdom.appendChild(element);
            docdom.setXmlStandalone(true);

            xmlString = XmlUtils.docToString(docdom);
        } catch (ParserConfigurationException e) {
            Log.e("confNew", e.toString());
        }
        
        
        
        
        // The option and user info are passed again as separate arguments beside the XML. A
        // returned handle of 0 means the conference could not be created.
        confHandle = confHandler.confMultiNew(null, xmlString, 
                confInfo.getConfOption(), confInfo.getUserInfo());
        if (logUtil != null) {
            logUtil.LOG_INFO("ConfInstance", "confNew  confHandle :" + confHandle);
        }
        // Registering this object under the new handle is what routes that conference's events to
        // confMsgNotify.
        confHandler.addCallback(confHandle, this);
        // Succeeds only for a non-zero handle, matching the 0-means-none rule of confHandle.
        return (confHandle != 0) ? true : false;
    	
    }
    
    /**
	 *  
	 * <释放会议对象>
	 */
    public void confRelease() {
    	// Does nothing when no handle is held, so calling it twice has no further effect.
    	if (confHandle != 0)
    	{
    		// The callback is removed first, so this object is no longer registered while the
    		// handle is being released.
    		confHandler.removeCallback(confHandle);
    		
    		int confHandler1 = confHandle;
    		// The field is cleared before the native release. Any method called from now on sends
    		// handle 0 instead of the released one, and a repeated confRelease stops at the check
    		// above.
    		confHandle = 0;
    		int ret = confHandler.confRelease(confHandler1);
    		
    		if (logUtil != null) {
    			logUtil.LOG_INFO("ConfInstance", "confRelease  confHandler1 :" + confHandler1 + "ret :" + ret);
    		}
    		
    	    // After this, confMsgNotify still decodes events but forwards none until setConfUI is
    	    // called again.
    	    confUI = null;
    	}
    }

    
    /**
	 * 
	 * <参加会议> 
	 */
    public int confJoin() {
        // Sends code 100 with an empty XML string and no payload. It relies on confNew having
        // stored a handle.
        if (logUtil != null) {
            logUtil.LOG_INFO("ConfInstance", "confJoin  confHandle :" + confHandle);
        }
        
        
        
        return confHandler.confHandleMsg(confHandle, 100, "",null);
    }
    
    /**
	 * 
	 * <退出会议>
	 */
    public int confLeave() {
        // Sends code 101 in the same way. The handle and callback stay in place afterwards, so
        // confRelease is still needed to free them.
        if (logUtil != null) {
            logUtil.LOG_INFO("ConfInstance", "confLeave  confHandle :" + confHandle);
        }
        
        
        
        return confHandler.confHandleMsg(confHandle, 101, "",null);
    }

    /**
	 * 
	 * <会议锁定/解锁>
	 */ 
    public int confLock() {
        // Lock and unlock are separate parameterless commands, codes 103 and 104, both with an
        // empty XML string.
        return confHandler.confHandleMsg(confHandle, 103, "",null);
    }

    public int confUnLock() {
        return confHandler.confHandleMsg(confHandle, 104, "",null);
    }
    /**
	 * 
	 * <会议静音> 
	 */ 	

    public int confMute(boolean mute) {
        return confHandler.confHandleMsg(confHandle, 117, "",null);
    }
    
	/**
	 * 
	 * <发送自定义数据给与会者>
	 */ 
    public int confSendData(long userId, long dataType, byte[] data) {
        // The target user and data type travel in the XML. The data bytes go as the separate
        // binary argument, so they are never text-encoded.
        String xmlString = "";
        
        try {
            Document docdom;
            docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = docdom.createElement("MSG");
            element.setAttribute("type", "ConfSendData");

            // Unlike the setup builders above, which write version 0, the per-conference commands
            // from here on write version 1.
            XmlUtils.addElement(docdom, element, "version", "1");
            XmlUtils.addElement(docdom, element, "userid", "" + userId);
            XmlUtils.addElement(docdom, element, "intparam", "" + dataType);

            docdom.appendChild(element);
            docdom.setXmlStandalone(true);

            xmlString = XmlUtils.docToString(docdom);
        } catch (ParserConfigurationException e) {
            Log.e("confSendData", e.toString());
        }
        
        return confHandler.confHandleMsg(confHandle, 108, xmlString, data);
    }

    /**
	 * 
	 * <会议更新参数用于部件通信> 
	 */
    public int confUpdateParam(String msgName, byte[] data) {
        // msgName becomes the single pszMsgName element of a ConfSendData message. The data bytes
        // are sent raw beside it with code 111.
        String xmlString = XmlUtils.getXmlOneElementString("ConfSendData",
                "1", "pszMsgName", msgName);
        return confHandler.confHandleMsg(confHandle, 111,
                xmlString, data);
    }
   
    
    /**
	 *  
	 * <设置手机参会相关信息>
	 */
    public int setPhoneConfigParam(PhoneConfigInfo phoneConfigInfo) {
    	// phoneConfigInfo must be non-null, because its getters are called without a check.
    	String xmlString = "";
    	
        try {
            Document docdom;
            docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = docdom.createElement("MSG");
            element.setAttribute("type", "SetPhoneConfigMsg");

            XmlUtils.addElement(docdom, element, "version", "1");
            XmlUtils.addElement(docdom, element, "conf_num", phoneConfigInfo.getConfNum());
            XmlUtils.addElement(docdom, element, "conf_id", phoneConfigInfo.getConfId());
            String serverUrl = phoneConfigInfo.getServerUrl();
            // server_url is written only when the value is non-null and non-empty, so a missing
            // URL leaves the element out instead of sending an empty one.
            if (serverUrl != null && !"".equals(serverUrl)) {
                XmlUtils.addElement(docdom, element, "server_url", serverUrl);
            }
            XmlUtils.addElement(docdom, element, "host_pwd", phoneConfigInfo.getHostPwd());
            XmlUtils.addElement(docdom, element, "sess_flag", phoneConfigInfo.getSessFlag());
            XmlUtils.addElement(docdom, element, "attendee_num", phoneConfigInfo.getAttendeeNum());
            
            docdom.appendChild(element);
            docdom.setXmlStandalone(true);

            xmlString = XmlUtils.docToString(docdom);
        } catch (ParserConfigurationException e) {
            Log.e("setPhoneConfigParam", e.toString());
        }
        
        // The other fields are written even when empty, and the message goes out with code 110.
        return confHandler.confHandleMsg(confHandle, 110, xmlString, null);
    }

    /**
	 *  
	 * <加载会议部件>
	 */
    public int confLoadComponent(int component) {
        // The component number is sent as decimal text in intparam with code 109. A component-load
        // notification received later is decoded into ConfExtendComLoadMsg by createExtendMsg.
        String xmlString = XmlUtils.getXmlOneElementString(
                "Conf_LoadComponent", "1", "intparam", "" + component);
        return confHandler
                .confHandleMsg(confHandle, 109, xmlString, null);
    }

    
    /**
	 *  
	 * <设置会议信息>
	 */
    public int confSetConfig(Boolean enableTLS) {
    	// The Boolean is concatenated as true or false, or as null if a null reference is passed.
    	// It is sent under the Conf_LoadComponent type with code 114.
    	String xmlString = XmlUtils.getXmlOneElementString(
                "Conf_LoadComponent", "1", "net_domain_opt_set_encryption_key", "" + enableTLS);
        return confHandler
                .confHandleMsg(confHandle, 114, xmlString, null);
    }
    
    /**
     * 
     * <结束会议>
     */
        public int confTerminate()
        {
            // Sends code 102 with an empty body. Unlike confRelease, it leaves confHandle, the
            // callback and confUI in place.
            return confHandler.confHandleMsg(confHandle, 102, "", null);
        }
    /**
     * 
     * <根据参会者ID踢出参会人员>
     */
	public int confUserKickout(long userId){
		
		// The user ID is sent as decimal text in the userid element with code 105.
		String xmlString = XmlUtils.getXmlOneElementString("Conf_User_Kickout",
				"1", "userid", "" + userId);
		return confHandler.confHandleMsg(confHandle, 105,
				xmlString, null);
	}
    
    /**
     * 
     * <设置与会者角色>
     */
    
	public int confUserSetRole(long userId, int userRole){	
			// Pairs the user ID with the role in intparam and sends code 106. If the parser cannot
			// be configured, an empty string is sent instead.
			String xmlString = "";
	    	
	    	try {
	            Document docdom;
	            docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
	            Element element = docdom.createElement("MSG");
	            element.setAttribute("type", "Conf_User_SetRole");

	            XmlUtils.addElement(docdom, element, "version", "1");
	            XmlUtils.addElement(docdom, element, "userid", "" + userId);
	            XmlUtils.addElement(docdom, element, "intparam", "" + userRole);

	            docdom.appendChild(element);
	            docdom.setXmlStandalone(true);

	            xmlString = XmlUtils.docToString(docdom);
	        } catch (ParserConfigurationException e) {
	            Log.e("confUserSetRole", e.toString());
	        }
	        
	        return confHandler.confHandleMsg(confHandle, 106, xmlString, null);
	}

	/**
	 * @param component component ID
	 * @param type option type
	 * @param value1 first option value
	 * @param value2 second option value
	 */
    public int confSetComponentOption(
            int component,
            int type,
            int value1,
            int value2
            ) {
        // All four integers are always written as decimal text, in the order component,
        // optiontype, value1, value2, and then sent with code 122.
        String xmlString = "";
        
        try {
            Document docdom;
            docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = docdom.createElement("MSG");
            element.setAttribute("type", "Conf_SetComponentOption");

            XmlUtils.addElement(docdom, element, "version", "1");
            XmlUtils.addElement(docdom, element, "component", "" + component);
            XmlUtils.addElement(docdom, element, "optiontype", "" + type);
            XmlUtils.addElement(docdom, element, "value1", "" + value1);
            XmlUtils.addElement(docdom, element, "value2", "" + value2);

            docdom.appendChild(element);
            docdom.setXmlStandalone(true);

            xmlString = XmlUtils.docToString(docdom);
        } catch (ParserConfigurationException e) {
            Log.e("confSetComponentOption", e.toString());
        }
        
        return confHandler.confHandleMsg(confHandle, 122, xmlString, null);
    }

    /**
     * 
     * <会议切换通道>
     */
    public int confOperateSwitchChannel(int switchType) {
        // Unlike most builders here, this one writes no version element. Only switchType is sent,
        // with code 133.
        String xmlString = "";
        
        try {
            Document docdom;
            docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = docdom.createElement("MSG");
            element.setAttribute("type", "Conf_SwitchChannel");

            XmlUtils.addElement(docdom, element, "switchType", "" + switchType);

            docdom.appendChild(element);
            docdom.setXmlStandalone(true);

            xmlString = XmlUtils.docToString(docdom);
        } catch (ParserConfigurationException e) {
            Log.e("confOperateSwitchChannel", e.toString());
        }
        
        return confHandler.confHandleMsg(confHandle, 133, xmlString, null);
    }

    /**
     * 
     * <更新最大接收带宽>
     */
    public int confOperateUpdateRecvMaxBandwidth(int bandwidth) {
        // Also has no version element. The bandwidth is sent as given, without scaling, with code
        // 137.
        String xmlString = "";
        
        try {
            Document docdom;
            docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = docdom.createElement("MSG");
            element.setAttribute("type", "Conf_UpdateRecvMaxBandwidth");

            XmlUtils.addElement(docdom, element, "bandwidth", "" + bandwidth);

            docdom.appendChild(element);
            docdom.setXmlStandalone(true);

            xmlString = XmlUtils.docToString(docdom);
        } catch (ParserConfigurationException e) {
            Log.e("confOperateUpdateRecvMaxBandwidth", e.toString());
        }
        
        return confHandler.confHandleMsg(confHandle, 137, xmlString, null);
    }

    /**
     * 
     * <操作会议令牌>
     */
    public int confOperateToken(int srcId, int operType, int tokenType) {
        // Sends the source ID, operation and token type with code 136. Token notifications
        // received later are decoded into ConfExtendTokenMsg by createExtendMsg.
        String xmlString = "";
        
        try {
            Document docdom;
            docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = docdom.createElement("MSG");
            element.setAttribute("type", "Conf_OperateToken");

            XmlUtils.addElement(docdom, element, "version", "1");
            XmlUtils.addElement(docdom, element, "srcid", "" + srcId);		
            XmlUtils.addElement(docdom, element, "operType", "" + operType);
            XmlUtils.addElement(docdom, element, "tokenType", "" + tokenType);

            docdom.appendChild(element);
            docdom.setXmlStandalone(true);

            xmlString = XmlUtils.docToString(docdom);
        } catch (ParserConfigurationException e) {
            Log.e("confOperateToken", e.toString());
        }
        
        return confHandler.confHandleMsg(confHandle, 136, xmlString, null);
    }
    
    /** <参数调节> */
    public int confsetadjustparam() {
    	
        // Passes null rather than an empty string as XML, as wbNewDoc, asViewDestroy and
        // asViewUpdatePageDe also do.
        return confHandler.confHandleMsg(confHandle, 130, null, null);
    }
    
    
    
    /**
     * Switches the shared document page with code 402 and updates the document cache only when
     * that call reports success.
     */
    public int dsSetCurrentPage(long docid, long pageid) {
        String xmlString = "";
        
        try {
            Document docdom;
            docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = docdom.createElement("MSG");
            element.setAttribute("type", "Ds_SetCurrentPage");

            XmlUtils.addElement(docdom, element, "version", "1");
            XmlUtils.addElement(docdom, element, "docid", "" + docid);
            XmlUtils.addElement(docdom, element, "pageid", "" + pageid);

            docdom.appendChild(element);
            docdom.setXmlStandalone(true);

            xmlString = XmlUtils.docToString(docdom);
        } catch (ParserConfigurationException e) {
            Log.e("dsSetCurrentPage", e.toString());
        }
        
        // The cache changes only when the call returns 0. A failed switch leaves dsCurDocid and
        // dsCurPageid at the last accepted page.
        int ret = confHandler.confHandleMsg(confHandle, 402, xmlString, null);
        
        if (ret == 0)
        {
        	dsCurDocid = docid;
        	dsCurPageid = pageid;
        }
        
        return ret;
    }

    /**
     * Leaves the cached current page untouched. rotateType is passed through as decimal text with
     * code 403.
     */
    public int dsRotatePage(long docid, long pageid, int rotateType) {
        String xmlString = "";
        
        try {
            Document docdom;
            docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = docdom.createElement("MSG");
            element.setAttribute("type", "Ds_RotatePage");

            XmlUtils.addElement(docdom, element, "version", "1");
            XmlUtils.addElement(docdom, element, "docid", "" + docid);
            XmlUtils.addElement(docdom, element, "pageid", "" + pageid);
            XmlUtils.addElement(docdom, element, "rotatetype", "" + rotateType);
            
            docdom.appendChild(element);
            docdom.setXmlStandalone(true);

            xmlString = XmlUtils.docToString(docdom);
        } catch (ParserConfigurationException e) {
            Log.e("dsRotatePage", e.toString());
        }
        
        return confHandler.confHandleMsg(confHandle, 403, xmlString, null);
    }
    /**
     * Sends code 500 with null XML and no payload. The int result is passed back unchanged.
     */
    public int wbNewDoc() {
    

        return confHandler.confHandleMsg(confHandle, 500, null, null);
    }

    /**
     * Scales width and height by 1440 over the DPI values reported by Conference before sending
     * code 515. The document ID is sent as given.
     */
    public int wbNewDocPageSize(long docid, int width, int height) {
        String xmlString = "";
        
        // The raw, unscaled values are logged only when Conference.IsOpenLogPrint is set.
        if (Conference.IsOpenLogPrint) {
        	Log.i("ConfInstance", "wbNewDocPageSize....nDocID = " + docid
                    + ", nWidth = " + width + ", nHeight " + height + ", confHandle = " + confHandle);	
		}
        
        
        // Example: width 720 at an X DPI of 320 gives 720 * 1440 = 1036800, divided by 320 = 3240.
        // The product is computed in int, so widths above 1491308 wrap before the division. The
        // cast truncates toward zero.
        width = (int) (width * 1440 / confHandler.getDevXdpi());
        height = (int) (height * 1440 / confHandler.getDevYdpi());
        
        try {
            Document docdom;
            docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = docdom.createElement("MSG");
            element.setAttribute("type", "wbNewDocPageSize");

            XmlUtils.addElement(docdom, element, "version", "1");
            XmlUtils.addElement(docdom, element, "docid", "" + docid);
            XmlUtils.addElement(docdom, element, "width", "" + width);
            XmlUtils.addElement(docdom, element, "height", "" + height);

            docdom.appendChild(element);
            docdom.setXmlStandalone(true);

            xmlString = XmlUtils.docToString(docdom);
        } catch (ParserConfigurationException e) {
            Log.e("wbNewDocPageSize", e.toString());
        }
        
        return confHandler.confHandleMsg(confHandle, 515, xmlString, null);
    }

    /**
     * Only the document ID is sent, with code 516. No size is sent, so no DPI scaling is involved.
     */
    public int wbGetDocPageSize(long docid) {
        if (Conference.IsOpenLogPrint) {
        	Log.i("ConfInstance", "wbGetDocPageSize....nDocID = " + docid);
		}
        
        
        String xmlString = XmlUtils.getXmlOneElementString("wbGetDocPageSize",
                "1", "docid", "" + docid);
        return confHandler
                .confHandleMsg(confHandle, 516, xmlString, null);
    }
    
    /**
     * Deletes by ID with code 503. wbCurDocid is left unchanged even if it named this document.
     */
    public int wbDelDoc(long docid) {
        String xmlString = XmlUtils.getXmlOneElementString("Wb_DelDoc", "1",
                "docid", "" + docid);

        return confHandler.confHandleMsg(confHandle, 503, xmlString, null);
    }
    
    /**
     * Sends the document and page IDs with code 504. The cached whiteboard page is not touched
     * here either.
     */
    public int wbDelPage(long docid, long pageid) {
        String xmlString = "";
        
        try {
            Document docdom;
            docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = docdom.createElement("MSG");
            element.setAttribute("type", "Wb_DelPage");

            XmlUtils.addElement(docdom, element, "version", "1");
            XmlUtils.addElement(docdom, element, "docid", "" + docid);
            XmlUtils.addElement(docdom, element, "pageid", "" + pageid);
            
            docdom.appendChild(element);
            docdom.setXmlStandalone(true);

            xmlString = XmlUtils.docToString(docdom);
        } catch (ParserConfigurationException e) {
            Log.e("wbDelPage", e.toString());
        }
        
        return confHandler.confHandleMsg(confHandle, 504, xmlString, null);
    }
    
    /**
     * Sends the document and page IDs with code 512. The lookup result is whatever int
     * confHandleMsg returns.
     */
    public int wbGetPageNoByPageID(long docid, long pageID) {
        String xmlString = "";
        
        try {
            Document docdom;
            docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = docdom.createElement("MSG");
            element.setAttribute("type", "Wb_GetPageNoByPage");

            XmlUtils.addElement(docdom, element, "version", "1");
            XmlUtils.addElement(docdom, element, "docid", "" + docid);
            XmlUtils.addElement(docdom, element, "pageid", "" + pageID);
            
            docdom.appendChild(element);
            docdom.setXmlStandalone(true);

            xmlString = XmlUtils.docToString(docdom);
        } catch (ParserConfigurationException e) {
            Log.e("Wb_GetPageNoByPage", e.toString());
        }
        
        return confHandler.confHandleMsg(confHandle, 512, xmlString, null);
    }
    
    /**
     * Sends the page number in a pageno element rather than pageid, with code 511. The type
     * attribute matches wbGetPageNoByPageID, so the code and the element name are what differ
     * between the two.
     */
    public int wbGetPageIDByPageNo(long docid, long pageno) {
        String xmlString = "";
        
        try {
            Document docdom;
            docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = docdom.createElement("MSG");
            element.setAttribute("type", "Wb_GetPageNoByPage");

            XmlUtils.addElement(docdom, element, "version", "1");
            XmlUtils.addElement(docdom, element, "docid", "" + docid);
            XmlUtils.addElement(docdom, element, "pageno", "" + pageno);
            
            docdom.appendChild(element);
            docdom.setXmlStandalone(true);

            xmlString = XmlUtils.docToString(docdom);
        } catch (ParserConfigurationException e) {
            Log.e("Wb_GetPageNoByPage", e.toString());
        }
        
        return confHandler.confHandleMsg(confHandle, 511, xmlString, null);
    }
    
    /**
     * The pageno argument is written under the pageid element and sent with code 513.
     */
    public int wbGetPageInfo(long docid, long pageno) {
        String xmlString = "";
        
        try {
            Document docdom;
            docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = docdom.createElement("MSG");
            element.setAttribute("type", "Wb_GetPageInfo");

            XmlUtils.addElement(docdom, element, "version", "1");
            XmlUtils.addElement(docdom, element, "docid", "" + docid);
            XmlUtils.addElement(docdom, element, "pageid", "" + pageno);
            
            docdom.appendChild(element);
            docdom.setXmlStandalone(true);

            xmlString = XmlUtils.docToString(docdom);
        } catch (ParserConfigurationException e) {
            Log.e("Wb_GetPageInfo", e.toString());
        }
        
        return confHandler.confHandleMsg(confHandle, 513, xmlString, null);
    }
    
    /**
     * Applies the same 1440-over-DPI scaling as wbNewDocPageSize before sending code 501. For
     * example, a height of 1280 at a Y DPI of 320 becomes 1843200 / 320 = 5760.
     */
    public int wbNewPage(long docid, int width, int height) {
        String xmlString = "";
        
        width = (int) (width * 1440 / confHandler.getDevXdpi());
        height = (int) (height * 1440 / confHandler.getDevYdpi());
        
        try {
            Document docdom;
            docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = docdom.createElement("MSG");
            element.setAttribute("type", "Wb_NewPage");

            XmlUtils.addElement(docdom, element, "version", "1");
            XmlUtils.addElement(docdom, element, "docid", "" + docid);
            XmlUtils.addElement(docdom, element, "width", "" + width);
            XmlUtils.addElement(docdom, element, "height", "" + height);
            
            docdom.appendChild(element);
            docdom.setXmlStandalone(true);

            xmlString = XmlUtils.docToString(docdom);
        } catch (ParserConfigurationException e) {
            Log.e("Wb_NewPage", e.toString());
        }
        
        return confHandler.confHandleMsg(confHandle, 501, xmlString, null);
    }

    
    /**
     * The page number is written under pageid. On a return of 0 it is stored in wbCurPageid, so
     * the cache holds the value exactly as the caller passed it.
     */
    public int wbSetCurrentPage(long docid, int pageno) {
        String xmlString = "";
        
        try {
            Document docdom;
            docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = docdom.createElement("MSG");
            element.setAttribute("type", "Wb_SetCurrentPage");

            XmlUtils.addElement(docdom, element, "version", "1");
            XmlUtils.addElement(docdom, element, "docid", "" + docid);
            XmlUtils.addElement(docdom, element, "pageid", "" + pageno);
            
            docdom.appendChild(element);
            docdom.setXmlStandalone(true);

            xmlString = XmlUtils.docToString(docdom);
        } catch (ParserConfigurationException e) {
            Log.e("Wb_SetCurrentPage", e.toString());
        }
        
        int ret = confHandler.confHandleMsg(confHandle, 505, xmlString, null);

        if (ret == 0)
        {
        	wbCurDocid = docid;
        	wbCurPageid = pageno;
        }
        
        return ret;
    }

    /**
     * The alpha argument is written under the sync element, and the colour as a signed decimal
     * int. Both are sent with code 514.
     */
    public int wbSetPageBgcolor(long docid, long pageID, int bgcolor, int alpha) {
        String xmlString = "";
        
        if (Conference.IsOpenLogPrint) {
        	Log.i("ConfInstance", "wbSetPageBgcolor....long nDocID = " + docid + ", pageId = " 
                    + pageID + ", color = " + bgcolor + ", confHandle = " + confHandle);	
		}
        
        try {
            Document docdom;
            docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = docdom.createElement("MSG");
            element.setAttribute("type", "Wb_SetPageBgcolor");

            XmlUtils.addElement(docdom, element, "version", "1");
            XmlUtils.addElement(docdom, element, "docid", "" + docid);
            XmlUtils.addElement(docdom, element, "pageid", "" + pageID);
            XmlUtils.addElement(docdom, element, "color", "" + bgcolor);
            XmlUtils.addElement(docdom, element, "sync", "" + alpha);
            
            docdom.appendChild(element);
            docdom.setXmlStandalone(true);

            xmlString = XmlUtils.docToString(docdom);
        } catch (ParserConfigurationException e) {
            Log.e("Wb_SetPageBgcolor", e.toString());
        }
        
        return confHandler.confHandleMsg(confHandle, 514, xmlString, null);
    }
    
    /**
     * Like the two-argument overload, plus slot in boolparam. It uses the same code 505 and
     * updates the whiteboard cache the same way when the call returns 0.
     */
    public int wbSetCurrentPage(long docid, int pageno, int slot) {
        String xmlString = "";
        
        try {
            Document docdom;
            docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = docdom.createElement("MSG");
            element.setAttribute("type", "Wb_SetCurrentPage");

            XmlUtils.addElement(docdom, element, "version", "1");
            XmlUtils.addElement(docdom, element, "docid", "" + docid);
            XmlUtils.addElement(docdom, element, "pageid", "" + pageno);
            XmlUtils.addElement(docdom, element, "boolparam", "" + slot);
                        
            docdom.appendChild(element);
            docdom.setXmlStandalone(true);

            xmlString = XmlUtils.docToString(docdom);
        } catch (ParserConfigurationException e) {
            Log.e("Wb_SetCurrentPage", e.toString());
        }
        
        int ret = confHandler.confHandleMsg(confHandle, 505, xmlString, null);

        if (ret == 0)
        {
        	wbCurDocid = docid;
        	wbCurPageid = pageno;
        }
        
        return ret;
    }
    
    
    /**
     * Both longs are sent in decimal as lParam1 and lParam2 with code 606. asDetach later sends
     * one ID in lParam1 alone with code 607.
     */
    public int asAttach(long hwnd, long caption) {
        String xmlString = "";
        
        try {
            Document docdom;
            docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = docdom.createElement("MSG");
            element.setAttribute("type", "asAttach");

            XmlUtils.addElement(docdom, element, "version", "1");
            XmlUtils.addElement(docdom, element, "lParam1", "" + hwnd);
            XmlUtils.addElement(docdom, element, "lParam2", "" + caption);
            
            docdom.appendChild(element);
            docdom.setXmlStandalone(true);

            xmlString = XmlUtils.docToString(docdom);
        } catch (ParserConfigurationException e) {
            Log.e("asAttach", e.toString());
        }
        
        return confHandler.confHandleMsg(confHandle, 606, xmlString, null);
    }

    public int asDetach(long surfaceWndId) {
        String xmlString = XmlUtils.getXmlOneElementString("asDetach", "1",
                "lParam1", "" + surfaceWndId);

        return confHandler.confHandleMsg(confHandle, 607, xmlString, null);
    }

    /**
     * Doubles use Java's default text form, so 0.5 becomes "0.5" and 1 becomes "1.0". They are
     * written as lfParam1 to lfParam3 and sent with code 611.
     */
    public int as_setscalerate(double x, double y, double w) {
        String xmlString = "";
        
        try {
            Document docdom;
            docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = docdom.createElement("MSG");
            element.setAttribute("type", "asDetach");

            XmlUtils.addElement(docdom, element, "version", "1");
            XmlUtils.addElement(docdom, element, "lfParam1", "" + x);
            XmlUtils.addElement(docdom, element, "lfParam2", "" + y);
            XmlUtils.addElement(docdom, element, "lfParam3", "" + w);
            
            docdom.appendChild(element);
            docdom.setXmlStandalone(true);

            xmlString = XmlUtils.docToString(docdom);
        } catch (ParserConfigurationException e) {
            Log.e("asDetach", e.toString());
        }
        
        return confHandler.confHandleMsg(confHandle, 611, xmlString, null);
    }

    /**
     * asFlush, asStart and asStop take no parameters. They send codes 604, 608 and 609 with an
     * empty XML string.
     */
    public int asFlush() {
        return confHandler.confHandleMsg(confHandle, 604, "",null);
    }

    public int asStart() {
        return confHandler.confHandleMsg(confHandle, 608, "",null);
    }

    public int asStop() {
        return confHandler.confHandleMsg(confHandle, 609, "",null);
    }

    /**
     * Logs through Android Log on every call, regardless of IsOpenLogPrint. asEndAnnot below sends
     * code 685 the same way.
     */
    public int asBeginAnnot() {
        Log.i("ConfAnnoHandler...asBeginAnnot", "asBeginAnnot ");
        
        return confHandler.confHandleMsg(confHandle, 684, "",null);
    }

    public int asEndAnnot() {
        return confHandler.confHandleMsg(confHandle, 685, "",null);
    }
    
    /**
     * hWnd and the owner flag are sent as ulParam1 and ulParam2 with code 605. The flag is an int
     * and is sent exactly as passed.
     */
    public int asSetOwner(long hWnd, int bIsOwner) {
        String xmlString = "";
        
        try {
            Document docdom;
            docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = docdom.createElement("MSG");
            element.setAttribute("type", "As_SetOwner");

            XmlUtils.addElement(docdom, element, "version", "1");
            XmlUtils.addElement(docdom, element, "ulParam1", "" + hWnd);
            XmlUtils.addElement(docdom, element, "ulParam2", "" + bIsOwner);
            
            docdom.appendChild(element);
            docdom.setXmlStandalone(true);

            xmlString = XmlUtils.docToString(docdom);
        } catch (ParserConfigurationException e) {
            Log.e("As_SetOwner", e.toString());
        }

        return confHandler.confHandleMsg(confHandle, 605, xmlString, null);
    }

    /**
     * Shares code 603 and the As_SetParam type with asSetDataCapability, which adds codec and
     * bitrate elements to the same message shape.
     */
    public int asSetParam(long propType, long param) {
        String xmlString = "";
        
        try {
            Document docdom;
            docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = docdom.createElement("MSG");
            element.setAttribute("type", "As_SetParam");

            XmlUtils.addElement(docdom, element, "version", "1");
            XmlUtils.addElement(docdom, element, "ulPorpType", "" + propType);
            XmlUtils.addElement(docdom, element, "ulParam1", "" + param);
            
            docdom.appendChild(element);
            docdom.setXmlStandalone(true);

            xmlString = XmlUtils.docToString(docdom);
        } catch (ParserConfigurationException e) {
            Log.e("As_SetParam", e.toString());
        }

        return confHandler.confHandleMsg(confHandle, 603, xmlString, null);
    }

    /**
     * Only the property type is sent, under the As_GetParam type with code 602. The result is the
     * int from confHandleMsg.
     */
    public int asGetCodecInfo(long propType) {
        String xmlString = XmlUtils.getXmlOneElementString("As_GetParam", "1",
                "ulPorpType", "" + propType);
        return confHandler
                .confHandleMsg(confHandle, 602, xmlString, null);
    }

    public int asSetDataCapability(long propType, int encodeVerType, int maxBitRate, int maxDecodeBitRate,
									   boolean enableDetectHigh, int detectHighEncodeBitRate, int detectHighDecodeBitRate) {
        String xmlString = "";
        
        try {
            Document docdom;
            docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = docdom.createElement("MSG");
            element.setAttribute("type", "As_SetParam");

            XmlUtils.addElement(docdom, element, "version", "1");
            XmlUtils.addElement(docdom, element, "ulPorpType", "" + propType);
            XmlUtils.addElement(docdom, element, "ulEncodeVerType", "" + encodeVerType);
            XmlUtils.addElement(docdom, element, "ulMaxBitRate", "" + maxBitRate);
            XmlUtils.addElement(docdom, element, "ulMaxDecodeBitRate", "" + maxDecodeBitRate);
            // The boolean is sent as 1 or 0, not as the true or false text that plain
            // concatenation would produce.
            XmlUtils.addElement(docdom, element, "ulEnableDetectHigh", "" + ((enableDetectHigh == true) ? 1 : 0));
            XmlUtils.addElement(docdom, element, "ulDetectHighEncodeBitRate", "" + detectHighEncodeBitRate);
            XmlUtils.addElement(docdom, element, "ulDetectHighDecodeBitRate", "" + detectHighDecodeBitRate);
            
            docdom.appendChild(element);
            docdom.setXmlStandalone(true);

            xmlString = XmlUtils.docToString(docdom);
        } catch (ParserConfigurationException e) {
            Log.e("As_SetParam", e.toString());
        }

        return confHandler.confHandleMsg(confHandle, 603, xmlString, null);
    }
    
    
    /**
     * Forwards an input event as three decimal longs, msgid, wparam and lparam, with code 610.
     */
    public int asInputMsg(long msg, long wparam, long lparam) {
        String xmlString = "";
        
        try {
            Document docdom;
            docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = docdom.createElement("MSG");
            element.setAttribute("type", "As_InputMsg");

            XmlUtils.addElement(docdom, element, "version", "1");
            XmlUtils.addElement(docdom, element, "msgid", "" + msg);
            XmlUtils.addElement(docdom, element, "wparam", "" + wparam);
            XmlUtils.addElement(docdom, element, "lparam", "" + lparam);
            
            docdom.appendChild(element);
            docdom.setXmlStandalone(true);

            xmlString = XmlUtils.docToString(docdom);
        } catch (ParserConfigurationException e) {
            Log.e("As_InputMsg", e.toString());
        }

        return confHandler.confHandleMsg(confHandle, 610, xmlString, null);
    }

    /**
     * bExtend is a long and is sent as its decimal value. It is followed by level and userID as
     * ulParam2 and ulParam3, with code 600.
     */
    public int asSetPrivilege(long bExtend, int level, long userID) {
        String xmlString = "";
        
        try {
            Document docdom;
            docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = docdom.createElement("MSG");
            element.setAttribute("type", "As_SetPrivilege");

            XmlUtils.addElement(docdom, element, "version", "1");
            XmlUtils.addElement(docdom, element, "ulParam1", "" + bExtend);
            XmlUtils.addElement(docdom, element, "ulParam2", "" + level);
            XmlUtils.addElement(docdom, element, "ulParam3", "" + userID);
            
            docdom.appendChild(element);
            docdom.setXmlStandalone(true);

            xmlString = XmlUtils.docToString(docdom);
        } catch (ParserConfigurationException e) {
            Log.e("As_SetPrivilege", e.toString());
        }

        return confHandler.confHandleMsg(confHandle, 600, xmlString, null);
    }

    /**
     * Returns nothing: the result of code 620 is discarded, so a caller cannot see a failure.
     */
    public void asViewCreate(int width, int height, int bitCount) {
        String xmlString = "";
        
        try {
            Document docdom;
            docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = docdom.createElement("MSG");
            element.setAttribute("type", "As_ViewCreate");

            XmlUtils.addElement(docdom, element, "version", "1");
            XmlUtils.addElement(docdom, element, "view_width", "" + width);
            XmlUtils.addElement(docdom, element, "view_height", "" + height);
            XmlUtils.addElement(docdom, element, "view_bitcount", "" + bitCount);
            
            docdom.appendChild(element);
            docdom.setXmlStandalone(true);

            xmlString = XmlUtils.docToString(docdom);
        } catch (ParserConfigurationException e) {
            Log.e("As_ViewCreate", e.toString());
        }

        confHandler.confHandleMsg(confHandle, 620, xmlString, null);
    }

    /**
     * Sends the same As_ViewCreate type and code 620 as asViewCreate, with one extra view_bstart
     * element. The result is again discarded.
     */
    public void asResolutionChanged(int width, int height, int bitCount, int bStart) {
        String xmlString = "";
        
        try {
            Document docdom;
            docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = docdom.createElement("MSG");
            element.setAttribute("type", "As_ViewCreate");

            XmlUtils.addElement(docdom, element, "version", "1");
            XmlUtils.addElement(docdom, element, "view_width", "" + width);
            XmlUtils.addElement(docdom, element, "view_height", "" + height);
            XmlUtils.addElement(docdom, element, "view_bitcount", "" + bitCount);
            XmlUtils.addElement(docdom, element, "view_bstart", "" + bStart);
            
            docdom.appendChild(element);
            docdom.setXmlStandalone(true);

            xmlString = XmlUtils.docToString(docdom);
        } catch (ParserConfigurationException e) {
            Log.e("As_ViewCreate", e.toString());
        }

        confHandler.confHandleMsg(confHandle, 620, xmlString, null);
    }
    
    /**
     * Same three view fields as asViewCreate but with code 622. The result is discarded.
     */
    public void asViewUpdate(int width, int height, int bitCount) {
        String xmlString = "";
        
        try {
            Document docdom;
            docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = docdom.createElement("MSG");
            element.setAttribute("type", "As_ViewUpdate");

            XmlUtils.addElement(docdom, element, "version", "1");
            XmlUtils.addElement(docdom, element, "view_width", "" + width);
            XmlUtils.addElement(docdom, element, "view_height", "" + height);
            XmlUtils.addElement(docdom, element, "view_bitcount", "" + bitCount);
            
            docdom.appendChild(element);
            docdom.setXmlStandalone(true);

            xmlString = XmlUtils.docToString(docdom);
        } catch (ParserConfigurationException e) {
            Log.e("As_ViewUpdate", e.toString());
        }

        confHandler.confHandleMsg(confHandle, 622, xmlString, null);
    }
    
    /**
     * Sends code 621 with null XML and no payload. The result is discarded.
     */
    public void asViewDestroy() {

        confHandler.confHandleMsg(confHandle, 621, null, null);
    }
    
    /**
     * Replaces any earlier buffer in the field with a new heap buffer of length bytes. A negative
     * length makes ByteBuffer.allocate throw IllegalArgumentException.
     */
    public void asAllocCaptureData(int length)
    {
    	byteBuffer = ByteBuffer.allocate(length);
    }
    
    public void asViewUpdateData(int[] captureData)
    {
    	// Each int becomes four bytes in the buffer's default big-endian order, so 0x01020304 is
    	// stored as 01 02 03 04. The size product is an int and wraps for arrays longer than
    	// 536870911.
    	ByteBuffer byteBuffer = ByteBuffer.allocate(captureData.length * 4);  
        IntBuffer intBuffer = byteBuffer.asIntBuffer();  
        intBuffer.put(captureData);
        
        Log.i("asViewUpdateData", "  len = " + captureData.length);
        
        
        // array() returns the buffer's backing array itself, so the bytes sent are exactly what
        // put wrote, with no XML beside them.
        byte[] byteData = byteBuffer.array();
        confHandler.confHandleMsg(confHandle, 623, null, byteData);
        
        // clear only resets position and limit. It does not zero the array that was already passed
        // to confHandleMsg.
        byteBuffer.clear();
    }
    
    /**
     * Converts the ints just as the one-argument overload does, then describes the frame in XML.
     * len and offset are sent as given and are not compared with the array length.
     */
    public void asViewUpdateData(int[] captureData, int width, int height, int bitCount, int len, int offset) {
        String xmlString = "";
        
        ByteBuffer byteBuffer = ByteBuffer.allocate(captureData.length * 4);  
        IntBuffer intBuffer = byteBuffer.asIntBuffer();  
        intBuffer.put(captureData);
        byte[] byteData = byteBuffer.array();
        
        try {
            Document docdom;
            docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = docdom.createElement("MSG");
            element.setAttribute("type", "As_ViewUpdateData");

            XmlUtils.addElement(docdom, element, "version", "1");
            XmlUtils.addElement(docdom, element, "view_width", "" + width);
            XmlUtils.addElement(docdom, element, "view_height", "" + height);
            XmlUtils.addElement(docdom, element, "view_bitcount", "" + bitCount);
            
            XmlUtils.addElement(docdom, element, "len", "" + len);
            XmlUtils.addElement(docdom, element, "offset", "" + offset);
            
            docdom.appendChild(element);
            docdom.setXmlStandalone(true);

            xmlString = XmlUtils.docToString(docdom);
        } catch (ParserConfigurationException e) {
            Log.e("As_ViewUpdateData", e.toString());
        }
        
        
        confHandler.confHandleMsg(confHandle, 623, xmlString, byteData);
    }
    
    /**
     * Takes bytes already laid out by the caller, so no conversion buffer is built. Only width and
     * height are described in the XML.
     */
    public void asViewUpdateData(byte[] captureData, int width, int height) {
        String xmlString = "";
        
        try {
            Document docdom;
            docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = docdom.createElement("MSG");
            element.setAttribute("type", "As_ViewUpdateData");

            XmlUtils.addElement(docdom, element, "version", "1");
            XmlUtils.addElement(docdom, element, "view_width", "" + width);
            XmlUtils.addElement(docdom, element, "view_height", "" + height);
           
            docdom.appendChild(element);
            docdom.setXmlStandalone(true);

            xmlString = XmlUtils.docToString(docdom);
        } catch (ParserConfigurationException e) {
            Log.e("As_ViewUpdateData", e.toString());
        }
       
        confHandler.confHandleMsg(confHandle, 623, xmlString, captureData);
    }

    /**
     * Sends code 624 with neither XML nor payload.
     */
    public int asViewUpdatePageDe() {
        return confHandler.confHandleMsg(confHandle, 624, null, null);
    }

    /**
     * The colour is sent as a signed decimal int, so 0xFF000000 appears as -16777216. The result
     * of code 698 is discarded.
     */
    public void asSetBgColor(int color) {
        String xmlString = XmlUtils.getXmlOneElementString("AS_SetBgColor", "1",
                "color", "" + color);

        confHandler.confHandleMsg(confHandle, 698, xmlString, null);
    }

    /**
     * x and y are cast to int, which truncates toward zero, so 12.9 becomes 12 and -0.5 becomes 0.
     * mode is written as subType, and the message is sent with code 803.
     */
    public int annotCreateStart(int userFlag, long docid, long pageid, int type, int mode, float x, float y)
    {
    	String xmlString = "";
        try {
            Document docdom;
            docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = docdom.createElement("MSG");
            element.setAttribute("type", "Annot_CreateStart");

            XmlUtils.addElement(docdom, element, "ciid", "" + userFlag);
            XmlUtils.addElement(docdom, element, "docId", "" + docid);
            XmlUtils.addElement(docdom, element, "pageId", "" + pageid);
            
            XmlUtils.addElement(docdom, element, "type", "" + type);
            XmlUtils.addElement(docdom, element, "subType", "" + mode);
            
            XmlUtils.addElement(docdom, element, "point_x", "" + (int)x);
            XmlUtils.addElement(docdom, element, "point_y", "" + (int)y);
            
            docdom.appendChild(element);
            docdom.setXmlStandalone(true);

            xmlString = XmlUtils.docToString(docdom);
        } catch (ParserConfigurationException e) {
            Log.e("Annot_CreateStart", e.toString());
        }

        return confHandler.confHandleMsg(confHandle, 803, xmlString, null);
    }

    /**
     * Style, colour and width are sent as new_style, new_color and new_width together with the pen
     * type, under code 819.
     */
    public int annotSetPen(int userFlag, int penType, int lineType, int color, int weight)
    {
    	String xmlString = "";
        try {
            Document docdom;
            docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = docdom.createElement("MSG");
            element.setAttribute("type", "Annot_Delete");

            XmlUtils.addElement(docdom, element, "ciid", "" + userFlag);
            XmlUtils.addElement(docdom, element, "penType", "" + penType);
            XmlUtils.addElement(docdom, element, "new_style", "" + lineType);
            XmlUtils.addElement(docdom, element, "new_color", "" + color);
            XmlUtils.addElement(docdom, element, "new_width", "" + weight);
            
            
            docdom.appendChild(element);
            docdom.setXmlStandalone(true);

            xmlString = XmlUtils.docToString(docdom);
        } catch (ParserConfigurationException e) {
            Log.e("Annot_Delete", e.toString());
        }

        return confHandler.confHandleMsg(confHandle, 819, xmlString, null);
    }

    /**
     * Carries style and colour only, with no pen type or width, and is sent with code 820.
     */
    public int annotSetBrush(int userFlag, int lineType, int color)
    {
    	String xmlString = "";
        try {
            Document docdom;
            docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = docdom.createElement("MSG");
            element.setAttribute("type", "Annot_Delete");

            XmlUtils.addElement(docdom, element, "ciid", "" + userFlag);
            XmlUtils.addElement(docdom, element, "new_style", "" + lineType);
            XmlUtils.addElement(docdom, element, "new_color", "" + color);

            docdom.appendChild(element);
            docdom.setXmlStandalone(true);

            xmlString = XmlUtils.docToString(docdom);
        } catch (ParserConfigurationException e) {
            Log.e("Annot_Delete", e.toString());
        }

        return confHandler.confHandleMsg(confHandle, 820, xmlString, null);
    }

    /**
     * Truncates the float point the same way as annotCreateStart and sends code 805. It names no
     * document or page, only the ciid value userFlag.
     */
    public int annotCreateDrawingUpdate(int userFlag, float x, float y)
    {
    	String xmlString = "";
        try {
            Document docdom;
            docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = docdom.createElement("MSG");
            element.setAttribute("type", "Annot_CreateDrawingUpdate");

            XmlUtils.addElement(docdom, element, "ciid", "" + userFlag);
            XmlUtils.addElement(docdom, element, "point_x", "" + (int)x);
            XmlUtils.addElement(docdom, element, "point_y", "" + (int)y);

            docdom.appendChild(element);
            docdom.setXmlStandalone(true);

            xmlString = XmlUtils.docToString(docdom);
        } catch (ParserConfigurationException e) {
            Log.e("Annot_CreateDrawingUpdate", e.toString());
        }

        return confHandler.confHandleMsg(confHandle, 805, xmlString, null);
    }

    public int annotCreateCustomerUpdate(int userFlag, int resIndex, int format, int left, int right, int top, int bottom, String pAnnotFileName)
    {
    	String xmlString = "";
        try {
            Document docdom;
            docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = docdom.createElement("MSG");
            element.setAttribute("type", "Annot_CreateCustomerUpdate");

            XmlUtils.addElement(docdom, element, "ciid", "" + userFlag);
            // localIndex is written only for a non-negative resIndex, so passing -1 leaves the
            // element out.
            if (resIndex >= 0)
            {
            	XmlUtils.addElement(docdom, element, "localIndex", "" + resIndex);
            }
            XmlUtils.addElement(docdom, element, "pic_format", "" + format);
            
            // The rectangle is written in the order left, top, right, bottom, although the
            // parameters arrive as left, right, top, bottom.
            XmlUtils.addElement(docdom, element, "disprect_left", "" + left);
            XmlUtils.addElement(docdom, element, "disprect_top", "" + top);
            XmlUtils.addElement(docdom, element, "disprect_right", "" + right);
            XmlUtils.addElement(docdom, element, "disprect_bottom", "" + bottom);
            
            // A null file name is sent as the text null, because of the string concatenation.
            XmlUtils.addElement(docdom, element, "pic_filename", "" + pAnnotFileName);

            docdom.appendChild(element);
            docdom.setXmlStandalone(true);

            xmlString = XmlUtils.docToString(docdom);
        } catch (ParserConfigurationException e) {
            Log.e("Annot_CreateCustomerUpdate", e.toString());
        }

        return confHandler.confHandleMsg(confHandle, 804, xmlString, null);
    }
    
    /**
     * Truncates the final point as annotCreateStart does and maps bCancel to 1 or 0. It is sent
     * with code 806.
     */
    public int annotCreateDone(int userFlag, float x, float y, boolean bCancel)
    {
    	String xmlString = "";
        try {
            Document docdom;
            docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = docdom.createElement("MSG");
            element.setAttribute("type", "Annot_CreateDone");

            XmlUtils.addElement(docdom, element, "ciid", "" + userFlag);
            XmlUtils.addElement(docdom, element, "point_x", "" + (int)x);
            XmlUtils.addElement(docdom, element, "point_y", "" + (int)y);
            
            XmlUtils.addElement(docdom, element, "bCancel", "" + ((bCancel == true) ? 1 : 0));

            docdom.appendChild(element);
            docdom.setXmlStandalone(true);

            xmlString = XmlUtils.docToString(docdom);
        } catch (ParserConfigurationException e) {
            Log.e("Annot_CreateDone", e.toString());
        }

        return confHandler.confHandleMsg(confHandle, 806, xmlString, null);
    }
    
    /**
     * Sends width and height as size_x and size_y. localIndex is always written here, even for a
     * negative value, unlike in annotCreateCustomerUpdate. The message uses code 807.
     */
    public int annotLaserPointerStart(int userFlag, int width, int height, int resIndex)
    {
    	String xmlString = "";
        try {
            Document docdom;
            docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = docdom.createElement("MSG");
            element.setAttribute("type", "Annot_LaserCreate");

            XmlUtils.addElement(docdom, element, "ciid", "" + userFlag);
            XmlUtils.addElement(docdom, element, "size_x", "" + width);
            XmlUtils.addElement(docdom, element, "size_y", "" + height);
            XmlUtils.addElement(docdom, element, "localIndex", "" + resIndex);
            
            docdom.appendChild(element);
            docdom.setXmlStandalone(true);

            xmlString = XmlUtils.docToString(docdom);
        } catch (ParserConfigurationException e) {
            Log.e("Annot_LaserCreate", e.toString());
        }

        return confHandler.confHandleMsg(confHandle, 807, xmlString, null);
    }
    
    /**
     * Takes integer coordinates, so no truncation happens here. The message uses code 808.
     */
    public int annotLaserPointerMoveTo(int userFlag, int x, int y)
    {
    	String xmlString = "";
        try {
            Document docdom;
            docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = docdom.createElement("MSG");
            element.setAttribute("type", "Annot_LaserMoveto");

            XmlUtils.addElement(docdom, element, "ciid", "" + userFlag);
            XmlUtils.addElement(docdom, element, "point_x", "" + x);
            XmlUtils.addElement(docdom, element, "point_y", "" + y);

            docdom.appendChild(element);
            docdom.setXmlStandalone(true);

            xmlString = XmlUtils.docToString(docdom);
        } catch (ParserConfigurationException e) {
            Log.e("Annot_LaserMoveto", e.toString());
        }

        return confHandler.confHandleMsg(confHandle, 808, xmlString, null);
    }
    
    /**
     * Only the fromUserFlag value is sent, as ciid, with code 809.
     */
    public int annotLaserPointerStop(int fromUserFlag)
    {
    	String xmlString = XmlUtils.getXmlOneElementString("Annot_LaserStop",
        "ciid", "" + fromUserFlag);

        return confHandler.confHandleMsg(confHandle, 809, xmlString, null);
    }
    
    /**
     * The edit sequence uses codes 813, 814 and 815 for start, update and done, each with integer
     * points.
     */
    public int annotEditStart(int userFlag, int x,int y)
    {
    	String xmlString = "";
        try {
            Document docdom;
            docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = docdom.createElement("MSG");
            element.setAttribute("type", "Annot_EditStart");

            XmlUtils.addElement(docdom, element, "ciid", "" + userFlag);
            XmlUtils.addElement(docdom, element, "point_x", "" + x);
            XmlUtils.addElement(docdom, element, "point_y", "" + y);

            docdom.appendChild(element);
            docdom.setXmlStandalone(true);

            xmlString = XmlUtils.docToString(docdom);
        } catch (ParserConfigurationException e) {
            Log.e("Annot_EditStart", e.toString());
        }

        return confHandler.confHandleMsg(confHandle, 813, xmlString, null);
    }

    public int annotEditUpdate(int userFlag, int x, int y)
    {
    	String xmlString = "";
        try {
            Document docdom;
            docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = docdom.createElement("MSG");
            element.setAttribute("type", "Annot_EditUpdate");

            XmlUtils.addElement(docdom, element, "ciid", "" + userFlag);
            XmlUtils.addElement(docdom, element, "point_x", "" + x);
            XmlUtils.addElement(docdom, element, "point_y", "" + y);

            docdom.appendChild(element);
            docdom.setXmlStandalone(true);

            xmlString = XmlUtils.docToString(docdom);
        } catch (ParserConfigurationException e) {
            Log.e("Annot_EditUpdate", e.toString());
        }

        return confHandler.confHandleMsg(confHandle, 814, xmlString, null);
    }

    public int annotEditDone(int userFlag, int x, int y, int bCancel)
    {
    	String xmlString = "";
        try {
            Document docdom;
            docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = docdom.createElement("MSG");
            element.setAttribute("type", "annot_edit_done");

            XmlUtils.addElement(docdom, element, "ciid", "" + userFlag);
            XmlUtils.addElement(docdom, element, "point_x", "" + x);
            XmlUtils.addElement(docdom, element, "point_y", "" + y);

            // bCancel is an int here and is sent as given, whereas annotCreateDone converts a
            // boolean to 1 or 0.
            XmlUtils.addElement(docdom, element, "bCancel", "" + bCancel);
            
            docdom.appendChild(element);
            docdom.setXmlStandalone(true);

            xmlString = XmlUtils.docToString(docdom);
        } catch (ParserConfigurationException e) {
            Log.e("annot_edit_done", e.toString());
        }

        return confHandler.confHandleMsg(confHandle, 815, xmlString, null);
    }

    /**
     * annotId is written under the userId element, mode as hitMode, and reDraw as given. The
     * message uses code 816.
     */
    public int annotHittestPoint(int userFlag, long docid, long pageid, int x, int y, int mode, long annotId, int reDraw)
    {	
    	String xmlString = "";
        try {
            Document docdom;
            docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = docdom.createElement("MSG");
            element.setAttribute("type", "annot_hittest_point");

            XmlUtils.addElement(docdom, element, "ciid", "" + userFlag);
            XmlUtils.addElement(docdom, element, "docId", "" + docid);
            XmlUtils.addElement(docdom, element, "pageId", "" + pageid);
            XmlUtils.addElement(docdom, element, "point_x", "" + x);
            XmlUtils.addElement(docdom, element, "point_y", "" + y);
           
            XmlUtils.addElement(docdom, element, "hitMode", "" + mode);
            XmlUtils.addElement(docdom, element, "userId", "" + annotId);
            XmlUtils.addElement(docdom, element, "reDraw", "" + reDraw);
            
            docdom.appendChild(element);
            docdom.setXmlStandalone(true);

            xmlString = XmlUtils.docToString(docdom);
        } catch (ParserConfigurationException e) {
            Log.e("annot_hittest_point", e.toString());
        }
        
        return confHandler.confHandleMsg(confHandle, 816, xmlString, null);
    }

    /**
     * The rectangle is written in parameter order, left, top, right, bottom, with the same hit
     * fields as the point test and code 817.
     */
    public int annotHittestRect(int userFlag, long docid, long pageid, int left, int top, int right, int bottom, int mode, int annotId, int reDraw)
    {
    	String xmlString = "";
        try {
            Document docdom;
            docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = docdom.createElement("MSG");
            element.setAttribute("type", "Annot_HittestRect");

            XmlUtils.addElement(docdom, element, "ciid", "" + userFlag);
            XmlUtils.addElement(docdom, element, "docId", "" + docid);
            XmlUtils.addElement(docdom, element, "pageId", "" + pageid);
            
            XmlUtils.addElement(docdom, element, "rect_left", "" + left);
            XmlUtils.addElement(docdom, element, "rect_top", "" + top);
            XmlUtils.addElement(docdom, element, "rect_right", "" + right);
            XmlUtils.addElement(docdom, element, "rect_bottom", "" + bottom);
           
            XmlUtils.addElement(docdom, element, "hitMode", "" + mode);
            XmlUtils.addElement(docdom, element, "userId", "" + annotId);
            XmlUtils.addElement(docdom, element, "reDraw", "" + reDraw);
            
            docdom.appendChild(element);
            docdom.setXmlStandalone(true);

            xmlString = XmlUtils.docToString(docdom);
        } catch (ParserConfigurationException e) {
            Log.e("Annot_HittestRect", e.toString());
        }

        return confHandler.confHandleMsg(confHandle, 817, xmlString, null);
    }

    /**
     * Start and end points go as ptStart and ptEnd coordinates, with the same hit fields, under
     * code 826.
     */
    public int annotHittestLine(int userFlag, long docid, long pageid, int start_x, int start_y, int end_x, int end_y, int mode, int annotId, int reDraw)
    {
    	String xmlString = "";
        try {
            Document docdom;
            docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = docdom.createElement("MSG");
            element.setAttribute("type", "Annot_HittestLine");

            XmlUtils.addElement(docdom, element, "ciid", "" + userFlag);
            XmlUtils.addElement(docdom, element, "docId", "" + docid);
            XmlUtils.addElement(docdom, element, "pageId", "" + pageid);
            
            XmlUtils.addElement(docdom, element, "ptStart_x", "" + start_x);
            XmlUtils.addElement(docdom, element, "ptStart_y", "" + start_y);
            XmlUtils.addElement(docdom, element, "ptEnd_x", "" + end_x);
            XmlUtils.addElement(docdom, element, "ptEnd_y", "" + end_y);
            XmlUtils.addElement(docdom, element, "hitMode", "" + mode);
            XmlUtils.addElement(docdom, element, "userId", "" + annotId);
            XmlUtils.addElement(docdom, element, "reDraw", "" + reDraw);
            
            docdom.appendChild(element);
            docdom.setXmlStandalone(true);

            xmlString = XmlUtils.docToString(docdom);
        } catch (ParserConfigurationException e) {
            Log.e("Annot_HittestLine", e.toString());
        }

        return confHandler.confHandleMsg(confHandle, 826, xmlString, null);
    }
    
    /**
     * 
     * <会议更新用户信息>
     */
    public int confUpdateUserinfo(int userID, byte[] xmlString) {
        
        // The byte array parameter named xmlString is the binary payload. Only the user ID goes
        // into the generated XML, which is sent with code 116.
        String xmlData = XmlUtils.getXmlOneElementString("Conf_UpdateUserinfo",
                "UserID", "" + userID);
        return confHandler.confHandleMsg(confHandle,
                116, xmlData, xmlString);
    }

    public int annotDelete(int annotId)
    {
    	// Deletes by the ciid value only, with code 818.
    	String xmlString = XmlUtils.getXmlOneElementString("Annot_Delete",
        "ciid", "" + annotId);

        return confHandler.confHandleMsg(confHandle, 818, xmlString, null);
    }

    
    /**
     * 
     * <WB注册批注类型>
     */
    public int annotRegCustomerType(int ciid) {
    	// Registers three DsDefineAnnot children, with extendType 0, 1 and 2, each carrying a
    	// fixed flag, under one ciid. The message uses code 801.
    	String xmlString = "";
    	
    	try {
    		Document docdom;
    		docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    		Element element = docdom.createElement("MSG");
    		element.setAttribute("type", "Annot_RegCustomerType");
    		
    		XmlUtils.addElement(docdom, element, "ciid", "" + ciid);	// ciid
    		
    		Element elementDsDefine;
    		
    		// 0
    		elementDsDefine = docdom.createElement("DsDefineAnnot");
    		
    		XmlUtils.addElement(docdom, elementDsDefine, "extendType", "0");
    		XmlUtils.addElement(docdom, elementDsDefine, "flag", "48");
    		
    		element.appendChild(elementDsDefine);
    		
    		// 1
    		elementDsDefine = docdom.createElement("DsDefineAnnot");
			
			XmlUtils.addElement(docdom, elementDsDefine, "extendType", "1");
			XmlUtils.addElement(docdom, elementDsDefine, "flag", "56");
			
			element.appendChild(elementDsDefine);
			
			// 2
			{
				elementDsDefine = docdom.createElement("DsDefineAnnot");
				
				XmlUtils.addElement(docdom, elementDsDefine, "extendType", "2");
				XmlUtils.addElement(docdom, elementDsDefine, "flag", "26");
				
				element.appendChild(elementDsDefine);
			}
			
    		docdom.appendChild(element);
    		docdom.setXmlStandalone(true);
    		
    		xmlString = XmlUtils.docToString(docdom);
    	} catch (ParserConfigurationException e) {
    		Log.e("Annot_RegCustomerType", e.toString());
    	}
    	
    	return confHandler.confHandleMsg(confHandle, 801, xmlString, null);
    }
    
    /**
     * 
     * <初始化批注资源>
     */
    public int annotInitResource(String initPath,int userFlag) {
    	
    	// initPath must be non-null. A missing trailing slash is added, so "/res" and "/res/" give
    	// the same file paths.
    	if (!initPath.endsWith("/"))
    		initPath += "/";
    	
    	String xmlString = "";
    	
    	// The order of these seven names fixes resource indices 0 to 6, which the XML items below
    	// declare.
    	String[] resPath = {"check.bmp","xcheck.bmp","lpointer.bmp","rpointer.bmp","upointer.bmp","dpointer.bmp","lp.bmp"};
    	
    	
    	String[] pAnnotFileName = new String[resPath.length];
    	
    	for (int i = 0;i < resPath.length; ++ i) {
			pAnnotFileName[i] = initPath + resPath[i];
		}
    	
    	List<byte[]> pAnnotFileNameData = new ArrayList<byte[]>();
	
    	int[] dataLen = new int[resPath.length];
    
    	int len = 0;

		for (int i = 0; i< pAnnotFileName.length; i++) {
			
			// getBytes uses the platform default charset, so dataLen counts encoded bytes rather
			// than characters.
			pAnnotFileNameData.add(pAnnotFileName[i].getBytes());
			
			// need data end flag, so here add 1!
			dataLen[i] = pAnnotFileNameData.get(i).length + 1;    
			// Example with "/res/": "/res/check.bmp" is 14 bytes, so dataLen[0] is 15. The seven
			// entries come to 15, 16, 18, 18, 18, 18 and 12, for a total len of 115.
			len += dataLen[i];
		}
		
		
		// Holds each path's bytes followed by one zero byte, back to back, in the same order as
		// dataLen.
		byte[] allResourceData = new byte[len];
		int allIndex = 0;
		
		for (int i = 0; i < pAnnotFileNameData.size(); i++) {
			
			for (int j = 0; j < pAnnotFileNameData.get(i).length; j++) {
				
				if(!(allIndex < allResourceData.length)){
					continue;
				}
				allResourceData[allIndex] = pAnnotFileNameData.get(i)[j];    
				allIndex++;
			}
			
			// need data end flag, so here add 0!
			allResourceData[allIndex] = 0x0;
			// After the outer loop, allIndex equals len, because each path adds its bytes plus one
			// terminator.
			allIndex++;
		}
		
	

        try {
            Document docdom;
            docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = docdom.createElement("MSG");
            element.setAttribute("type", "Annot_InitResource");

            XmlUtils.addElement(docdom, element, "ciid", "" +  userFlag);
            
            // Every item uses the same 210 by 210 picture size and a 105 by 105 offset, which is
            // half the size in each direction, along with format 1002.
            int nOffsetX = 105;
    		int nOffsetY = 105;
    		int nPicWidth = 210;
    		int nPicHeight = 210;
    		
    		Element elementAnnotItem;
    		
    		// index 0
    		{
    			elementAnnotItem = docdom.createElement("Anno_Resource_Item");
    			
    			XmlUtils.addElement(docdom, elementAnnotItem, "resIndex", "0");
    			// dataLen[i] tells the receiver how many bytes of allResourceData belong to item
    			// i. The items must therefore follow the same index order as the byte layout.
    			XmlUtils.addElement(docdom, elementAnnotItem, "dataLen", "" + dataLen[0]);
    			XmlUtils.addElement(docdom, elementAnnotItem, "format", "1002");
    			XmlUtils.addElement(docdom, elementAnnotItem, "picWidth", "" + nPicWidth);
        		XmlUtils.addElement(docdom, elementAnnotItem, "picHeight", "" + nPicHeight);
        		XmlUtils.addElement(docdom, elementAnnotItem, "ptOffset_x", "" +nOffsetX);
        		XmlUtils.addElement(docdom, elementAnnotItem, "ptOffset_y", "" +nOffsetY);
    			
    			element.appendChild(elementAnnotItem);
    		}
    		
    		// index 1
    		{
    			elementAnnotItem = docdom.createElement("Anno_Resource_Item");
    			
    			XmlUtils.addElement(docdom, elementAnnotItem, "resIndex", "1");
    			XmlUtils.addElement(docdom, elementAnnotItem, "dataLen", "" + dataLen[1]);
    			XmlUtils.addElement(docdom, elementAnnotItem, "format", "1002");
    			XmlUtils.addElement(docdom, elementAnnotItem, "picWidth", "" + nPicWidth);
                XmlUtils.addElement(docdom, elementAnnotItem, "picHeight", "" + nPicHeight);
                XmlUtils.addElement(docdom, elementAnnotItem, "ptOffset_x", "" +nOffsetX);
                XmlUtils.addElement(docdom, elementAnnotItem, "ptOffset_y", "" +nOffsetY);
    			
    			element.appendChild(elementAnnotItem);
    		}
    		
    		// index 2
    		{
    			elementAnnotItem = docdom.createElement("Anno_Resource_Item");
    			
    			XmlUtils.addElement(docdom, elementAnnotItem, "resIndex", "2");
    			XmlUtils.addElement(docdom, elementAnnotItem, "dataLen", "" + dataLen[2]);
    			XmlUtils.addElement(docdom, elementAnnotItem, "format", "1002");
    			XmlUtils.addElement(docdom, elementAnnotItem, "picWidth", "" + nPicWidth);
                XmlUtils.addElement(docdom, elementAnnotItem, "picHeight", "" + nPicHeight);
                XmlUtils.addElement(docdom, elementAnnotItem, "ptOffset_x", "" +nOffsetX);
                XmlUtils.addElement(docdom, elementAnnotItem, "ptOffset_y", "" +nOffsetY);
    			
    			element.appendChild(elementAnnotItem);
    		}
    		
    		// index 3
    		{
    			elementAnnotItem = docdom.createElement("Anno_Resource_Item");
    			
    			XmlUtils.addElement(docdom, elementAnnotItem, "resIndex", "3");
    			XmlUtils.addElement(docdom, elementAnnotItem, "dataLen", "" + dataLen[3]);
    			XmlUtils.addElement(docdom, elementAnnotItem, "format", "1002");
    			XmlUtils.addElement(docdom, elementAnnotItem, "picWidth", "" + nPicWidth);
                XmlUtils.addElement(docdom, elementAnnotItem, "picHeight", "" + nPicHeight);
                XmlUtils.addElement(docdom, elementAnnotItem, "ptOffset_x", "" +nOffsetX);
                XmlUtils.addElement(docdom, elementAnnotItem, "ptOffset_y", "" +nOffsetY);
    			
    			element.appendChild(elementAnnotItem);
    		}
    		
    		// index 4
    		{
    			elementAnnotItem = docdom.createElement("Anno_Resource_Item");
    			
    			XmlUtils.addElement(docdom, elementAnnotItem, "resIndex", "4");
    			XmlUtils.addElement(docdom, elementAnnotItem, "dataLen", "" + dataLen[4]);
    			XmlUtils.addElement(docdom, elementAnnotItem, "format", "1002");
    			XmlUtils.addElement(docdom, elementAnnotItem, "picWidth", "" + nPicWidth);
                XmlUtils.addElement(docdom, elementAnnotItem, "picHeight", "" + nPicHeight);
                XmlUtils.addElement(docdom, elementAnnotItem, "ptOffset_x", "" +nOffsetX);
                XmlUtils.addElement(docdom, elementAnnotItem, "ptOffset_y", "" +nOffsetY);
    			
    			element.appendChild(elementAnnotItem);
    		}
    		
    		// index 5
    		{
    			elementAnnotItem = docdom.createElement("Anno_Resource_Item");
    			
    			XmlUtils.addElement(docdom, elementAnnotItem, "resIndex", "5");
    			XmlUtils.addElement(docdom, elementAnnotItem, "dataLen", "" + dataLen[5]);
    			XmlUtils.addElement(docdom, elementAnnotItem, "format", "1002");
    			XmlUtils.addElement(docdom, elementAnnotItem, "picWidth", "" + nPicWidth);
                XmlUtils.addElement(docdom, elementAnnotItem, "picHeight", "" + nPicHeight);
                XmlUtils.addElement(docdom, elementAnnotItem, "ptOffset_x", "" + nOffsetX);
                XmlUtils.addElement(docdom, elementAnnotItem, "ptOffset_y", "" + nOffsetY);
    			
    			element.appendChild(elementAnnotItem);
    		}
    		
    		// index 6
    		{
    			elementAnnotItem = docdom.createElement("Anno_Resource_Item");
    			
    			XmlUtils.addElement(docdom, elementAnnotItem, "resIndex", "6");
    			XmlUtils.addElement(docdom, elementAnnotItem, "dataLen", "" + dataLen[6]);
    			XmlUtils.addElement(docdom, elementAnnotItem, "format", "1002");
    			XmlUtils.addElement(docdom, elementAnnotItem, "picWidth", "" + nPicWidth);
                XmlUtils.addElement(docdom, elementAnnotItem, "picHeight", "" + nPicHeight);
                XmlUtils.addElement(docdom, elementAnnotItem, "ptOffset_x", "" + nOffsetX);
                XmlUtils.addElement(docdom, elementAnnotItem, "ptOffset_y", "" + nOffsetY);
    			
    			element.appendChild(elementAnnotItem);
    		}

            
            
    		
            
            docdom.appendChild(element);
            docdom.setXmlStandalone(true);

            xmlString = XmlUtils.docToString(docdom);
        } catch (ParserConfigurationException e) {
            Log.e("Annot_InitResource", e.toString());
        }
        

        // The joined, zero-terminated paths are sent as the binary payload beside the XML, with
        // code 800.
        return confHandler.confHandleMsg(confHandle, 800, xmlString, allResourceData);
    }
    
    public void asSetDataHookTrace(int trace) {
        
        // trace is sent as decimal text with code 699, and the result is discarded.
        String xmlString = XmlUtils.getXmlOneElementString("AS_SetDataHookTrace", "1",
                "trace", "" + trace);

        confHandler.confHandleMsg(confHandle, 699, xmlString, null);
    }

    
    
    
    
    /**
     * length is sent in the XML separately from imageData, and nothing here checks that the two
     * agree. The message uses code 517, and its result is discarded.
     */
    public void whiteBoardContentNotify(int length, byte[] imageData)
    {
    	String xmlData = XmlUtils.getXmlOneElementString("WhiteBoardContentNotify",
                "1", "length", "" + length);
		
		
		confHandler.confHandleMsg(confHandle, 517, xmlData, imageData);
    }
    
    
    /**
     * Sends the cursor position, size and cursor ID with code 625. No version element is written,
     * and the result is discarded.
     */
    public void onMouseInfoNotify(int x, int y, int mouseWidth, int mouseHeight, int cursorId)
    {
        String xmlString = "";
        
        try {
            Document docdom;
            docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = docdom.createElement("MSG");
            element.setAttribute("type", "onMouseInfoNotify");

            
            XmlUtils.addElement(docdom, element, "x", "" + x);
            XmlUtils.addElement(docdom, element, "y", "" + y);
            XmlUtils.addElement(docdom, element, "width", "" + mouseWidth);
            XmlUtils.addElement(docdom, element, "height", "" + mouseHeight);
            XmlUtils.addElement(docdom, element, "cursorId", "" + cursorId);
            
            docdom.appendChild(element);
            docdom.setXmlStandalone(true);

            xmlString = XmlUtils.docToString(docdom);
        } catch (ParserConfigurationException e) {
            Log.e("Annot_HittestLine", e.toString());
        }


        confHandler.confHandleMsg(confHandle, 625, xmlString, null);
    }
    
    /**
     * Only geometry and strides go into the XML. The three plane buffers are passed as ByteBuffer
     * objects to confHandleViewYuvData, not copied into a byte array here.
     */
    public void asViewUpdateYuvData(int width, int height,
            ByteBuffer yBuffer, int yPixelStride, int yRowStride,
            ByteBuffer uBuffer, int uPixelStride, int uRowStride,
            ByteBuffer vBuffer, int vPixelStride, int vRowStride) {
        String xmlString = "";
        
        try {
            Document docdom;
            docdom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = docdom.createElement("MSG");
            element.setAttribute("type", "asViewUpdateYuvData");
           
            XmlUtils.addElement(docdom, element, "view_width", "" + width);
            XmlUtils.addElement(docdom, element, "view_height", "" + height);
            
            XmlUtils.addElement(docdom, element, "yPixelStride", "" + yPixelStride);
            XmlUtils.addElement(docdom, element, "yRowStride", "" + yRowStride);
            
            XmlUtils.addElement(docdom, element, "uPixelStride", "" + uPixelStride);
            XmlUtils.addElement(docdom, element, "uRowStride", "" + uRowStride);
            
            XmlUtils.addElement(docdom, element, "vPixelStride", "" + vPixelStride);
            XmlUtils.addElement(docdom, element, "vRowStride", "" + vRowStride);
            
            docdom.appendChild(element);
            docdom.setXmlStandalone(true);

            xmlString = XmlUtils.docToString(docdom);
        } catch (ParserConfigurationException e) {
            Log.e("Annot_HittestLine", e.toString());
        }

        confHandler.confHandleViewYuvData(confHandle, xmlString, yBuffer, uBuffer, vBuffer);
    }

    /**
     * Both getters return the last size decoded from a COMPT_MSG_AS_ON_SCREEN_SIZE notification,
     * or 0 before one has arrived.
     */
    public int getRenderWidth() {
        return renderWidth;
    }

    public int getRenderHeight() {
        return renderHeight;
    }
    
    /**
     * Hands the EGL context, texture name and size straight to Conference without building XML,
     * and the result is not returned.
     */
    public void asViewUpdateTextureId(EGLContext context, int textureId, int width, int height) {
        confHandler.confHandleViewTextureId(confHandle, context, textureId, width, height);
    }

}

/*
 * Bridges Java callers to native conference methods by serializing each request into a small XML
 * document (an MSG root with a type attribute and a version child of 0) and passing its text to
 * the matching native call. DPI, log levels, paths, log size and camera names sit in fields that
 * are read only when initSDK or initSDK2 builds its message, so their setters must run first.
 * Notifications come back through multicallback, which routes them by handle to callbacks
 * registered with addCallback, and through pingcallback to the single PingCallback. getInstance
 * returns the shared object.
 */
package com.huawei.media.data;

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
import com.huawei.mediaaux.data.IConfCallback;
import com.huawei.mediaaux.data.MultiCallback;
import com.huawei.mediaaux.data.PingCallback;
import com.huawei.mediaaux.data.XmlUtils;

public class Conference
{
    private native int confInit(String paramString);
    
    private native int confUnInit();
    
    public native int confRenderInit();
    
    public native int confMultiNew(MultiCallback paramMultiCallback,
            String paramString, int paramInt, byte[] paramArrayOfbyte);
    
    public native int confHandleViewTextureId(int paramInt1,
            EGLContext paramEGLContext, int paramInt2, int paramInt3,
            int paramInt4);
    
    public native int confHandleViewYuvData(int paramInt, String paramString,
            ByteBuffer paramByteBuffer1, ByteBuffer paramByteBuffer2,
            ByteBuffer paramByteBuffer3);
    
    public native int confRelease(int paramInt);
    
    public native int confRenderResize(int paramInt1, int paramInt2,
            int paramInt3, int paramInt4);
    
    public native int confRenderPreDraw(int paramInt1, int paramInt2,
            float paramFloat, int paramInt3, int paramInt4);
    
    public native int confRenderDraw(int paramInt1, int paramInt2,
            float paramFloat, int paramInt3, int paramInt4, int paramInt5);
    
    public native int confHandleMsg(int paramInt1, int paramInt2,
            String paramString, byte[] paramArrayOfbyte);
    
    public native int confSetLogPath(String paramString);
    
    private native int confLogConfig(int paramInt1, int paramInt2, int paramInt3);
    
    public native int confSetLocalIp(String paramString);
    
    public native int confStartStgNet(String paramString);
    
    public native int confPingRequest(String paramString);
    
    public native int confStopStgNet();
    
    public native int setAndroidObjects(Context paramContext);
    
    /**
     * Declared volatile so that the double-checked locking in getInstance hands other threads a
     * fully built object.
     */
    public static volatile Conference instance = null;
    /**
     * These DPI values of 260 go into the initSDK message unless setDpi replaced them first.
     */
    public float devXDpi = 260.0F;
    public float devYDpi = 260.0F;
    public int sdkLogLevel = 1;
    public int agentLogLevel = 1;
    public int mediaLogLevel = 1;
    public String logPath = "";
    public String tempPath = "";
    public int sdkLogMaxFileSize = 51200;
    public String frontCameraName = "";
    public String backCameraName = "";
    public static boolean IsOpenLogPrint = false;
    
    /**
     * Keyed by the native handle, and multicallback looks callbacks up here; a second addCallback
     * for the same handle replaces the earlier callback.
     */
    public Map<Integer, IConfCallback> callbackMap = new HashMap();
    public PingCallback pingCB = null;
    /**
     * Taken from the TupLogUtil singleton at construction; every use below checks for null because
     * the field is public and can be cleared.
     */
    public TupLogUtil logUtil = TupLogUtil.getInstance();
    
    /**
     * Set through setConfInstance; exitSDK2 dereferences it, so it must be set before that call.
     */
    public ConfInstance conf = null;
    
    public static Conference getInstance()
    {
        // The outer check skips the lock once the object exists; the inner check, inside the lock,
        // stops two threads that both saw null from creating two objects.
        if (instance == null) {
            synchronized (Conference.class)
            {
                if (instance == null)
                {
                    instance = new Conference();
                }
            }
        }
        return instance;
    }
    
    public void setConfInstance(ConfInstance ins)
    {
        this.conf = ins;
    }
    
    public void setPingCallback(PingCallback cb)
    {
        if (null != this.logUtil) {
            this.logUtil.LOG_INFO("Conference", "setPingCallback : " + cb);
        }
        this.pingCB = cb;
    }
    
    public void addCallback(int handle, IConfCallback CB)
    {
        this.callbackMap.put(Integer.valueOf(handle), CB);
    }
    
    public void removeCallback(int handle)
    {
        this.callbackMap.remove(Integer.valueOf(handle));
    }
    
    public void OpenLogPrint(boolean enable)
    {
        IsOpenLogPrint = enable;
    }
    
    public void multicallback(int handle, int nAppId, int nNotify, long ntfyContext, String ntfyString, byte[] ntfyArray)
    {
        // Restores the unsigned range of a 32-bit value that arrived sign-extended: -1 becomes -1
        // + 4294967296 = 4294967295, while 5 stays 5.
        if (ntfyContext < 0L) {
            ntfyContext += 0x100000000L;
        }
        // A handle with no registered callback, for example after removeCallback, drops the
        // notification without any log.
        IConfCallback cb = this.callbackMap.get(Integer.valueOf(handle));
        if (null != cb) {
            cb.confMsgNotify(nAppId, nNotify, ntfyContext, ntfyString, ntfyArray);
        }
    }
    
    public void pingcallback(int nPingID, String dst_addr, int nType, int dwParam1, int dwParam2, int svr_status)
    {
        // Without a PingCallback the result is delivered nowhere; it is only reported as an error
        // through logUtil and android.util.Log.
        if (this.pingCB != null)
        {
            if (null != this.logUtil) {
                this.logUtil.LOG_INFO(" conference", "pingcallback nPingID : " + nPingID + ", dst_addr : " + dst_addr + ", nType : " + nType + ", svr_status : " + svr_status + ", pingCB:" + this.pingCB);
            }
            this.pingCB.pingMsgNotify(nPingID, dst_addr, nType, dwParam1, dwParam2, svr_status);
        }
        else
        {
            if (null != this.logUtil) {
                this.logUtil.LOG_ERROR("conference", "pingCB == null ");
            }
            Log.e("Conference", "pingCB == null");
        }
    }
    
    /**
     * Sends one ping request for the first count entries of ipaddrs and returns the result of
     * confPingRequest; count must not exceed ipaddrs.length, or the loop throws
     * ArrayIndexOutOfBoundsException.
     */
    public int pingIpList(String[] ipaddrs, int count, int usetls, int time_out)
    {
        Document document = null;
        String xml = "";
        try
        {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            document = db.newDocument();
            Element language = document.createElement("MSG");
            language.setAttribute("type", "PingIpList");
            XmlUtils.addElement(document, language, "version", "0");
            String iplist = "";
            // Each address is followed by a semicolon, so {"a", "b"} with count 2 gives "a;b;",
            // and count 0 gives an empty ipaddrs element.
            for (int i = 0; i < count; i++) {
                iplist = iplist + ipaddrs[i];
                iplist = iplist + ";";
            }
            XmlUtils.addElement(document, language, "ipaddrs", iplist);
            XmlUtils.addElement(document, language, "count", "" + count);
            XmlUtils.addElement(document, language, "UseTls", "" + usetls);
            XmlUtils.addElement(document, language, "dwTimeOut", "" + time_out);
            
            document.appendChild(language);
            document.setXmlStandalone(true);
            xml = XmlUtils.docToString(document);
        }
        catch (ParserConfigurationException e)
        {
            Log.e("pingIpList", e.toString());
        }
        // Runs even when building the message failed, and then passes the empty string xml started
        // with; the other builders below behave the same way.
        return confPingRequest(xml);
    }
    
    /**
     * Follows the same message pattern as pingIpList, with the address in a LocalIp element, and
     * returns the result of confSetLocalIp.
     */
    public int SetLocalIp(String localIp)
    {
        Document document = null;
        String xml = "";
        try
        {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            document = db.newDocument();
            Element language = document.createElement("MSG");
            language.setAttribute("type", "SetLocalIp");
            XmlUtils.addElement(document, language, "version", "0");
            XmlUtils.addElement(document, language, "LocalIp", localIp);
            
            document.appendChild(language);
            document.setXmlStandalone(true);
            xml = XmlUtils.docToString(document);
        }
        catch (ParserConfigurationException e)
        {
            Log.e("SetLocalIp", e.toString());
        }
        return confSetLocalIp(xml);
    }
    
    /**
     * Only sends the path to native code; the logPath field that initSDK reads is changed by
     * setPath, not here.
     */
    public int SetLogPath(String logPath)
    {
        Document document = null;
        String xml = "";
        try
        {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            document = db.newDocument();
            Element language = document.createElement("MSG");
            language.setAttribute("type", "SetLogPath");
            XmlUtils.addElement(document, language, "version", "0");
            XmlUtils.addElement(document, language, "LogPath", logPath);
            
            document.appendChild(language);
            document.setXmlStandalone(true);
            xml = XmlUtils.docToString(document);
        }
        catch (ParserConfigurationException e)
        {
            Log.e("SetLogPath", e.toString());
        }
        return confSetLogPath(xml);
    }
    
    public void setDpi(float x, float y)
    {
        this.devXDpi = x;
        this.devYDpi = y;
    }
    
    /**
     * Only stores the levels; they reach native code when initSDK or initSDK2 next builds its
     * message.
     */
    public void setLogLevel(int mediaLogLevel, int sdkLogLevel, int agentLogLevel)
    {
        this.mediaLogLevel = mediaLogLevel;
        this.sdkLogLevel = sdkLogLevel;
        this.agentLogLevel = agentLogLevel;
    }
    
    /**
     * Stores the levels as setLogLevel does and also pushes them at once through confLogConfig,
     * whose result is discarded.
     */
    public void setLogLevelDynamic(int mediaLogLevel, int sdkLogLevel, int agentLogLevel)
    {
        this.mediaLogLevel = mediaLogLevel;
        this.sdkLogLevel = sdkLogLevel;
        this.agentLogLevel = agentLogLevel;
        
        confLogConfig(mediaLogLevel, sdkLogLevel, agentLogLevel);
    }
    
    /**
     * These values become the log_path and temp_path elements of the next initSDK message.
     */
    public void setPath(String logPath, String tempPath)
    {
        if (null != this.logUtil) {
            this.logUtil.LOG_INFO("conference", "setPath logpath : " + logPath + ", temppath: " + tempPath);
        }
        this.logPath = logPath;
        this.tempPath = tempPath;
    }
    
    public void setLogMaxFileSize(int size)
    {
        this.sdkLogMaxFileSize = size;
    }
    
    /**
     * Takes the back camera name first and the front one second, the reverse of the order of the
     * fields.
     */
    public void setCaneraName(String backCameraName, String frontCameraName)
    {
        this.frontCameraName = frontCameraName;
        this.backCameraName = backCameraName;
    }
    
    /**
     * Builds the initSDK message from the stored configuration fields and calls confInit,
     * discarding its result; the SelfThread element is written as 1 here, and bSelfThread appears
     * only in the log line.
     */
    public void initSDK(boolean bSelfThread, int nDevType)
    {
        Document document = null;
        String xml = "";
        try
        {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            document = db.newDocument();
            Element language = document.createElement("MSG");
            language.setAttribute("type", "initSDK");
            XmlUtils.addElement(document, language, "version", "0");
            // os_type, SelfThread and conf_mode are fixed text rather than values taken from
            // parameters or fields.
            XmlUtils.addElement(document, language, "os_type", "5");
            XmlUtils.addElement(document, language, "dev_type", "" + nDevType);
            XmlUtils.addElement(document, language, "SelfThread", "1");
            XmlUtils.addElement(document, language, "dev_dpi_x", "" + this.devXDpi);
            XmlUtils.addElement(document, language, "dev_dpi_y", "" + this.devYDpi);
            XmlUtils.addElement(document, language, "media_log_level", "" + this.mediaLogLevel);
            XmlUtils.addElement(document, language, "sdk_log_level", "" + this.sdkLogLevel);
            XmlUtils.addElement(document, language, "agent_log_level", "" + this.agentLogLevel);
            XmlUtils.addElement(document, language, "log_path", this.logPath);
            XmlUtils.addElement(document, language, "temp_path", this.tempPath);
            XmlUtils.addElement(document, language, "sdk_log_max_size", "" + this.sdkLogMaxFileSize);
            XmlUtils.addElement(document, language, "camera_back", this.backCameraName);
            // Concatenating with "" turns a null front camera name into the text null, whereas a
            // null back camera name is passed to addElement as it is.
            XmlUtils.addElement(document, language, "camera_front", "" + this.frontCameraName);
            XmlUtils.addElement(document, language, "conf_mode", "0");
            
            document.appendChild(language);
            document.setXmlStandalone(true);
            xml = XmlUtils.docToString(document);
        }
        catch (ParserConfigurationException e)
        {
            Log.e("initSDK", e.toString());
        }
        if (null != this.logUtil) {
            this.logUtil.LOG_INFO("conference", "initSDK  bSelfThread: " + bSelfThread + ", logPath: " + this.logPath + ", tempPath: " + this.tempPath + ", sdkLogMaxFileSize: " + this.sdkLogMaxFileSize);
        }
        confInit(xml);
    }
    
    /**
     * Builds the same message as initSDK, except that SelfThread follows bSelfThread and is
     * written as 1 or 0.
     */
    public void initSDK2(boolean bSelfThread, int nDevType)
    {
        Document document = null;
        String xml = "";
        try
        {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            document = db.newDocument();
            Element language = document.createElement("MSG");
            language.setAttribute("type", "initSDK");
            XmlUtils.addElement(document, language, "version", "0");
            XmlUtils.addElement(document, language, "os_type", "5");
            XmlUtils.addElement(document, language, "dev_type", "" + nDevType);
            XmlUtils.addElement(document, language, "SelfThread", bSelfThread ? "1" : "0");
            XmlUtils.addElement(document, language, "dev_dpi_x", "" + this.devXDpi);
            XmlUtils.addElement(document, language, "dev_dpi_y", "" + this.devYDpi);
            XmlUtils.addElement(document, language, "media_log_level", "" + this.mediaLogLevel);
            XmlUtils.addElement(document, language, "sdk_log_level", "" + this.sdkLogLevel);
            XmlUtils.addElement(document, language, "agent_log_level", "" + this.agentLogLevel);
            XmlUtils.addElement(document, language, "log_path", this.logPath);
            XmlUtils.addElement(document, language, "temp_path", this.tempPath);
            XmlUtils.addElement(document, language, "sdk_log_max_size", "" + this.sdkLogMaxFileSize);
            XmlUtils.addElement(document, language, "camera_back", this.backCameraName);
            XmlUtils.addElement(document, language, "camera_front", "" + this.frontCameraName);
            XmlUtils.addElement(document, language, "conf_mode", "0");
            
            document.appendChild(language);
            document.setXmlStandalone(true);
            xml = XmlUtils.docToString(document);
        }
        catch (ParserConfigurationException e)
        {
            Log.e("initSDK2", e.toString());
        }
        if (null != this.logUtil) {
            this.logUtil.LOG_INFO("conference", "initSDK2  bSelfThread: " + bSelfThread + ", logPath: " + this.logPath + ", tempPath: " + this.tempPath + ", sdkLogMaxFileSize: " + this.sdkLogMaxFileSize);
        }
        confInit(xml);
    }
    
    public void exitSDK()
    {
        confUnInit();
    }
    
    /**
     * Clears the handle held by conf before uninitializing; throws NullPointerException if
     * setConfInstance was never called.
     */
    public void exitSDK2()
    {
        this.conf.setconfHandle(0);
        confUnInit();
    }
    
    /**
     * Packs the server address and port, credentials, proxy settings, certificate and verify mode
     * into a Stg_Start message and returns the result of confStartStgNet.
     */
    public int Stg_Start(String utf8ShareLibName, long ulLocalAddress, String acServerURL, int usServerPort, String acUserName, String acPassword, int usTunnelMode, String acProxyUrl, int usProxyPort, String acProxyUserName, String acProxyPassword, String ca, int verifymode)
    {
        Document document = null;
        String xml = "";
        try
        {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            document = db.newDocument();
            Element language = document.createElement("MSG");
            language.setAttribute("type", "Stg_Start");
            XmlUtils.addElement(document, language, "version", "0");
            XmlUtils.addElement(document, language, "utf8ShareLibName", utf8ShareLibName);
            // Numeric arguments become decimal text; the long local address is written as its
            // signed decimal value.
            XmlUtils.addElement(document, language, "ulLocalAddress", ulLocalAddress + "");
            XmlUtils.addElement(document, language, "acServerURL", acServerURL);
            XmlUtils.addElement(document, language, "usServerPort", usServerPort + "");
            XmlUtils.addElement(document, language, "acUserName", acUserName);
            XmlUtils.addElement(document, language, "acPassword", acPassword);
            XmlUtils.addElement(document, language, "usTunnelMode", usTunnelMode + "");
            XmlUtils.addElement(document, language, "acProxyUrl", acProxyUrl);
            XmlUtils.addElement(document, language, "usProxyPort", usProxyPort + "");
            // Adding "" turns a null proxy user name, proxy password or ca into the text null,
            // while the other string arguments go to addElement unchanged.
            XmlUtils.addElement(document, language, "acProxyUserName", acProxyUserName + "");
            XmlUtils.addElement(document, language, "acProxyPassword", acProxyPassword + "");
            XmlUtils.addElement(document, language, "ca", ca + "");
            XmlUtils.addElement(document, language, "verifymode", verifymode + "");
            
            document.appendChild(language);
            document.setXmlStandalone(true);
            xml = XmlUtils.docToString(document);
        }
        catch (ParserConfigurationException e)
        {
            Log.e("Stg_Start", e.toString());
        }
        return confStartStgNet(xml);
    }
    
    public float getDevXdpi()
    {
        return this.devXDpi;
    }
    
    public float getDevYdpi()
    {
        return this.devYDpi;
    }
    
    /**
     * Reports whether /proc/cpuinfo has a line that, once lowercased, contains both neon and
     * features; an unreadable file, or no such line, gives false.
     */
    public static boolean getNeon()
    {
        FileReader fstream = null;
        BufferedReader in = null;
        try
        {
            fstream = new FileReader("/proc/cpuinfo");
            in = new BufferedReader(fstream, 1024);
            
            String line = "";
            while ((line = in.readLine()) != null)
            {
                // Lowercasing lets mixed-case text such as "Features" or "NEON" match the
                // lowercase search terms.
                line = line.toLowerCase();
                if ((line.contains("neon")) && (line.contains("features"))) {
                    // Returning from inside the loop still runs the finally block, which closes
                    // both readers.
                    return true;
                }
            }
        }
        catch (IOException ex)
        {
            return false;
        }
        finally
        {
            // Each reader is closed on its own and close failures are ignored, so they cannot
            // replace the result already chosen.
            if (null != in) {
                try
                {
                    in.close();
                }
                catch (IOException e) {}
            }
            if (null != fstream) {
                try
                {
                    fstream.close();
                }
                catch (IOException e) {}
            }
        }
        return false;
    }
}

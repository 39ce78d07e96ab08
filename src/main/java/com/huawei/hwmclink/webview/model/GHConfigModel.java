/*
 * Serializable bag of settings that the hybrid container reads when it opens a page. String fields
 * start as empty strings rather than null. Title, status bar and immersion bar default to on, and
 * the other flags default to off. Several fields have only a setter here, and several flags have
 * only a getter.
 */
package com.huawei.hwmclink.webview.model;

import java.io.Serializable;

/**
 * How the hybrid container opens a page: the URL and the page's title, the look of the screen
 * and the object the page reaches as "webView". It travels in the container's intent.
 */
public class GHConfigModel implements Serializable {
    /**
     * Fixed version id, so a serialized model still reads back after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Starts empty rather than null, so readers can use it without a null check unless a caller
     * sets null.
     */
    private String requestURL = "";

    private int requestId;

    private String pageTitle = "";

    private String needLogin = "";

    private String serviceType = "";

    private String smartProgramID = "";

    private String smartProgramTitle = "";

    private String company = "";

    private String level = "";

    private boolean showTitle = true;

    private boolean showStatusBar = true;

    private boolean preventScreenShot;

    private boolean webViewTop;

    private boolean immersionBar = true;

    private boolean landscapeOnPad;

    private boolean keepScreenOn;

    /**
     * Transient, so it is not written when the model is serialized; after deserialization it is
     * null and must be set again on the receiving side.
     */
    private transient Object javascriptInterface;

    public String getRequestURL() {
        return requestURL;
    }

    public void setRequestURL(String requestURL) {
        this.requestURL = requestURL;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setNeedLogin(String needLogin) {
        this.needLogin = needLogin;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getSmartProgramID() {
        return smartProgramID;
    }

    public void setSmartProgramID(String smartProgramID) {
        this.smartProgramID = smartProgramID;
    }

    public void setSmartProgramTitle(String smartProgramTitle) {
        this.smartProgramTitle = smartProgramTitle;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public boolean isShowStatusBar() {
        return showStatusBar;
    }

    public boolean isPreventScreenShot() {
        return preventScreenShot;
    }

    public boolean isWebViewTop() {
        return webViewTop;
    }

    public boolean isImmersionBar() {
        return immersionBar;
    }

    public boolean isLandscapeOnPad() {
        return landscapeOnPad;
    }

    public boolean isKeepScreenOn() {
        return keepScreenOn;
    }

    public Object getJavascriptInterface() {
        return javascriptInterface;
    }

    public void setJavascriptInterface(Object javascriptInterface) {
        this.javascriptInterface = javascriptInterface;
    }
}

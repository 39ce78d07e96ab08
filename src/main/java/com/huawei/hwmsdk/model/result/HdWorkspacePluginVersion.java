/*
 * Holds four integer version codes, a current and a latest one for the plugin and for the plugin
 * SDK, in public mutable fields. Each setter stores its argument and returns the same instance, so
 * calls chain, e.g. new
 * HdWorkspacePluginVersion().setPluginVersionCode(3).setPluginLatestVersionCode(5) leaves the two
 * SDK codes at 0.
 */
package com.huawei.hwmsdk.model.result;

public class HdWorkspacePluginVersion {

    /**
     * All four fields start at 0 and are public, so code can assign them directly without the
     * setters, and nothing here compares a current code with its latest code.
     */
    public int pluginVersionCode;
    public int pluginSdkVersionCode;
    public int pluginLatestVersionCode;
    public int pluginSdkLatestVersionCode;

    public HdWorkspacePluginVersion setPluginVersionCode(int pluginVersionCode) {
        this.pluginVersionCode = pluginVersionCode;
        return this;
    }

    public int getPluginVersionCode() {
        return pluginVersionCode;
    }

    public HdWorkspacePluginVersion setPluginSdkVersionCode(int pluginSdkVersionCode) {
        this.pluginSdkVersionCode = pluginSdkVersionCode;
        return this;
    }

    public int getPluginSdkVersionCode() {
        return pluginSdkVersionCode;
    }

     public HdWorkspacePluginVersion setPluginLatestVersionCode(int pluginLatestVersionCode) {
        this.pluginLatestVersionCode = pluginLatestVersionCode;
        return this;
    }

    public int getPluginLatestVersionCode() {
        return pluginLatestVersionCode;
    }

     public HdWorkspacePluginVersion setPluginSdkLatestVersionCode(int pluginSdkLatestVersionCode) {
        this.pluginSdkLatestVersionCode = pluginSdkLatestVersionCode;
        return this;
    }

    public int getPluginSdkLatestVersionCode() {
        return pluginSdkLatestVersionCode;
    }
}

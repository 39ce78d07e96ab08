package com.huawei.hwrouter.audiorouter;

/**
 * Asked by HWAudioManager to check a runtime permission that routing needs; the answer comes
 * back through HWAudioManager.onUserPermissionCheck.
 */
public interface IAudioRouterEventListener {
    void checkUserPermission(String permission);
}

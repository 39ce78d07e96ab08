package com.huawei.hwrouter.audiorouter;

/**
 * Logger that LogUI forwards the audio router's logs to.
 */
public interface IAudioRouterLogger {
    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);
}

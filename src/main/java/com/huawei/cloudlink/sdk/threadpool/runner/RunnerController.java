/*
 * Returns the IThreadRunner injected through setThreadRunner, or the CloudLinkThreadRunner
 * singleton when none is set; passing null restores that fallback.
 */
package com.huawei.cloudlink.sdk.threadpool.runner;

public class RunnerController {
    public static IThreadRunner sInjectionRunner;

    public static void setThreadRunner(IThreadRunner runner) {
        sInjectionRunner = runner;
    }

    public static IThreadRunner getThreadRunner() {
        return sInjectionRunner != null ? sInjectionRunner : CloudLinkThreadRunner.getInstance();
    }

}

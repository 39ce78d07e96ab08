/*
 * Builds CommonHelperImpl on an InMeetingView proxy, opens the QoS panel and destroys the helper
 * straight away. It then sleeps 600 ms, so work scheduled by showQos on other threads has time to
 * run. Any uncaught exception on a thread using the default handler is collected, and the list
 * must stay empty. The previous default handler is restored in finally, even when the body throws.
 */
package com.huawei.hwmconf.presentation.interactor;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.huawei.hwmconf.presentation.view.InMeetingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The QoS panel of the meeting screen, opened with its short delay.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonHelperImplTest {
    @Test
    public void leavingTheMeetingRightAfterOpeningQosCrashesNoThread() throws Exception {
        // Every view method returns null. Any view method with a primitive return type would throw
        // NullPointerException from the proxy if the helper called it.
        InMeetingView view = (InMeetingView) Proxy.newProxyInstance(InMeetingView.class.getClassLoader(),
            new Class<?>[] {InMeetingView.class}, (proxy, method, args) -> null);
        // A copy-on-write list, because the handler adds from whichever thread crashed while the
        // test thread reads it afterwards.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Only threads without a handler of their own report here.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            CommonHelperImpl helper = new CommonHelperImpl(view);
            helper.showQos();
            helper.destroy();
            Thread.sleep(600);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals("[]", crashes.toString());
    }
}

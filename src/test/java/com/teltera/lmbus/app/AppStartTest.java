/*
 * Starts the app through Launcher under Robolectric, with its RecordingWebView shadow. The test
 * then checks the started application and main activity class names, the AndroidApplication
 * singleton, and an initialised HWMSdk whose config and ConfUI proxies carry the app's own toolbar
 * and participant menu handles.
 */
package com.teltera.lmbus.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.huawei.cloudlink.openapi.HWMSdk;
import com.huawei.hwmconf.presentation.ConfUI;
import com.teltera.lmbus.app.plugin.CustomConfAudioToolbarHandle;
import com.teltera.lmbus.app.plugin.CustomConfVideoToolbarHandle;
import com.teltera.lmbus.app.plugin.CustomParticipantMenuHandle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The start: the manifest's application initialises the meeting SDK with the app's own handles. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Launcher.RecordingWebView.class)
public class AppStartTest {
    @Test
    public void startInitialisesTheSdkWithTheAppsOwnHandles() throws Exception {
        String started = new Launcher().start();
        // start reports the application and activity classes it launched, in one string.
        assertEquals("started: " + AndroidApplication.class.getName() + ", " + MainActivity.class.getName(), started);
        assertSame(RuntimeEnvironment.getApplication(), AndroidApplication.getInstance());
        // isInited and getSdkConfig are static, so the initialisation done during start is visible
        // here.
        assertTrue(HWMSdk.isInited);
        assertEquals("lmbus-meeting-app", HWMSdk.getSdkConfig().getAppId());
        assertTrue(ConfUI.getToolBarMenuProxy().getConfAudioToolbarHandle() instanceof CustomConfAudioToolbarHandle);
        assertTrue(ConfUI.getToolBarMenuProxy().getConfVideoToolbarHandle() instanceof CustomConfVideoToolbarHandle);
        assertTrue(ConfUI.getParticipantMenuStrategy() instanceof CustomParticipantMenuHandle);
    }
}

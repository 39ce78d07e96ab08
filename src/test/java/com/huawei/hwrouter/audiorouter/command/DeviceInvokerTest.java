/*
 * Runs route-change commands through the DeviceInvoker singleton against Robolectric's
 * AudioManager. Receiver 0 turns the speakerphone on and receiver 1 turns it off, each reporting
 * success within the timeout. A command that sleeps past a shorter timeout is reported as timed
 * out.
 */
package com.huawei.hwrouter.audiorouter.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;

import com.huawei.hwrouter.audiorouter.RouterChangeHelper;
import com.huawei.hwrouter.audiorouter.entity.DeviceReturnType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/**
 * A route change runs as a command on the invoker's worker thread, as HWAudioManager sends it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceInvokerTest {

    @Test
    public void routeCommandsSwitchTheSpeakerAndSlowCommandsTimeOut() {
        AudioManager audioManager = (AudioManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.AUDIO_SERVICE);
        RouterChangeHelper helper = new RouterChangeHelper(audioManager);
        DeviceInvoker invoker = DeviceInvoker.getInstance();
        // The timeout is state shared through the singleton, so it is set first and restored at
        // the end for other tests.
        invoker.setTimeout(3000);

        // executeCommand hands back the command's result, so the speaker state can be checked
        // right after it returns.
        DeviceReturnType speaker = invoker.executeCommand(new DeviceConcreteCommand(new DeviceReceiver(0, helper)));
        assertEquals(DeviceReturnType.EXECUTE_SUCCESS, speaker);
        assertTrue(audioManager.isSpeakerphoneOn());

        DeviceReturnType earpiece = invoker.executeCommand(new DeviceConcreteCommand(new DeviceReceiver(1, helper)));
        assertEquals(DeviceReturnType.EXECUTE_SUCCESS, earpiece);
        assertFalse(audioManager.isSpeakerphoneOn());

        invoker.setTimeout(100);
        // Sleeps 2000 ms against a 100 ms limit, and restores the interrupt status if the worker
        // is interrupted.
        DeviceReturnType slow = invoker.executeCommand(() -> {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return DeviceReturnType.EXECUTE_SUCCESS;
        });
        assertEquals(DeviceReturnType.EXECUTE_TIMEOUT, slow);
        invoker.setTimeout(3000);
    }
}

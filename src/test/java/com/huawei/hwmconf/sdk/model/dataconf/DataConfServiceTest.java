/*
 * Leaves the data conference while the media port is down and checks that the SDK exit is
 * deferred. A DataConfService built with null has its fields set directly to an initialized SDK
 * and a disconnected media port. leaveDataConf(true) must leave isConfSdkInitialized true at
 * first. After a minute on the main looper the flag must be false.
 */
package com.huawei.hwmconf.sdk.model.dataconf;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.huawei.hwmconf.sdk.constant.DataConfConstant.PortConnectStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Leaving the data conference of a meeting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataConfServiceTest {
    @Test
    public void leavingWhileTheMediaPortIsDownExitsTheSdkSoonAfter() {
        DataConfService service = new DataConfService(null);
        service.isConfSdkInitialized = true;
        service.mMediaStatus = PortConnectStatus.PORT_DISCONNECT;

        service.leaveDataConf(true);
        // Still true right after the call, so the exit is not done synchronously.
        assertTrue(service.isConfSdkInitialized);
        // idleFor advances Robolectric's clock by one minute and runs every main-looper task due
        // in that time. The exit's delay is only bounded by that minute, not measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertFalse(service.isConfSdkInitialized);
    }
}

/*
 * Checks the MCU and old ViERenderer surface lists in the same way. After clearing, surfaces get
 * indexes from 1 upward in the order they are first looked up, and nulling the first surface
 * leaves the second at index 2 rather than shifting it down.
 */
package com.huawei.media.mcuvideo;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.SurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A remote render keeps the index it was given while an earlier render's slot is freed, in the
 * MCU and the old renderer alike.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViERendererTest {
    @Test
    public void renderKeepsItsIndexAfterAnEarlierSlotIsFreed() {
        Application app = RuntimeEnvironment.getApplication();
        SurfaceView first = new SurfaceView(app);
        SurfaceView second = new SurfaceView(app);

        // Both lists are static, so they are cleared first to make the numbering start at 1.
        ViERenderer.clearSurfaceList();
        assertEquals(1, ViERenderer.getIndexOfSurface(first));
        assertEquals(2, ViERenderer.getIndexOfSurface(second));
        // The second surface stays at index 2, so the freed slot is kept in the list instead of
        // being removed.
        ViERenderer.setSurfaceNull(first);
        assertEquals(2, ViERenderer.getIndexOfSurface(second));

        com.huawei.media.oldvideo.ViERenderer.clearSurfaceList();
        assertEquals(1, com.huawei.media.oldvideo.ViERenderer.getIndexOfSurface(first));
        assertEquals(2, com.huawei.media.oldvideo.ViERenderer.getIndexOfSurface(second));
        com.huawei.media.oldvideo.ViERenderer.setSurfaceNull(first);
        assertEquals(2, com.huawei.media.oldvideo.ViERenderer.getIndexOfSurface(second));
    }
}

/*
 * Has two Robolectric tests. One inits RouterMap and checks that a route URL resolves to its
 * activity class, that the lookup key drops frompage, and that openUrl starts the activity with
 * the URL's parameters as extras. The other feeds lifecycle callbacks to the HCActivityManager
 * singleton and checks which activity it reports as resumed and current, and which it finishes.
 */
package com.huawei.hwmfoundation.utils.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Route URLs open the activity their module bound, with the URL's parameters as extras; the
 * activity manager follows the activities' lifecycle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouterTest {
    @Test
    public void routeUrlsOpenTheBoundActivityWithTheirParameters() {
        Application app = RuntimeEnvironment.getApplication();
        // Filled from the application first, because the lookups and openUrl below rely on it.
        RouterMap.getInstance().init(app);
        assertEquals("com.huawei.contact.ContactDetailActivity",
            RouterMap.getInstance().getActivityPackageName("cloudlink://hwmeeting/ContactDetailActivity"));
        // The lookup key keeps action but drops frompage, so the frompage value has no effect on
        // which screen is found.
        assertEquals("cloudlink://hwmeeting/conf?action=confsetting",
            Router.routeKey("cloudlink://hwmeeting/conf?action=confsetting&frompage=subtitlesRecord"));

        assertTrue(Router.openUrl("cloudlink://hwmeeting/conf?action=confsetting&frompage=subtitlesRecord"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.huawei.hwmconf.presentation.view.activity.ConfSettingActivity",
            intent.getComponent().getClassName());
        assertEquals("subtitlesRecord", intent.getStringExtra("frompage"));
        // The activity is started from the application context, so the intent must carry
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // A URL with no bound activity returns false and starts nothing.
        assertFalse(Router.openUrl("cloudlink://hwmeeting/historyconf"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theManagerFollowsTheActivityLifecycle() {
        HCActivityManager manager = HCActivityManager.getInstance();
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).create();
        manager.onActivityCreated(first.get());
        // Marking is switched on only after the first activity is created, so only the second is
        // marked and later finished.
        manager.setMarkedWaitingForFinished(true);
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).create();
        manager.onActivityCreated(second.get());
        manager.onActivityResumed(second.get());

        assertSame(second.get(), manager.getResumeActivity());
        assertSame(second.get(), manager.getCurActivity());
        assertTrue(HCActivityManager.contain("Activity"));
        assertTrue(manager.isActivitySurviving(first.get()));

        manager.onActivityPaused(second.get());
        assertNull(manager.getResumeActivity());
        // Pausing clears the resumed activity and records the paused one by its full class name.
        assertEquals(Activity.class.getName(), manager.getLastPausedActivity());

        manager.finishAllMarkedActivity(first.get());
        assertTrue(second.get().isFinishing());
        assertFalse(first.get().isFinishing());

        manager.onActivityDestroyed(second.get());
        manager.onActivityDestroyed(first.get());
        assertNull(manager.getCurrentActivity());
        assertFalse(manager.isActivitySurviving(first.get()));
    }
}

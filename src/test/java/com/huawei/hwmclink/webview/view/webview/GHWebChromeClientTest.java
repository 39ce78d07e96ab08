/*
 * Calls onGeolocationPermissionsShowPrompt on a GHWebChromeClient built with null. The callback
 * records each answer as one string, and the test expects exactly one answer, which denies the
 * origin and does not retain the decision.
 */
package com.huawei.hwmclink.webview.view.webview;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The H5 container keeps location off: a page asking for the device position is not allowed it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GHWebChromeClientTest {
    @Test
    public void aPageAskingForThePositionIsNotAllowedIt() {
        List<String> answers = new ArrayList<>();
        // The lambda stands in for GeolocationPermissions.Callback.invoke(origin, allow, retain).
        new GHWebChromeClient(null).onGeolocationPermissionsShowPrompt("https://example.com/",
            (origin, allow, retain) -> answers.add(origin + " allow=" + allow + " retain=" + retain));
        // A one-element list also shows that the callback was invoked exactly once.
        assertEquals("[https://example.com/ allow=false retain=false]", answers.toString());
    }
}

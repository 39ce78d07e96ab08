package com.huawei.hwmclink.webview.control;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.webkit.WebResourceResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The H5 container's page loading: an image the page asks from the local host is answered by the
 * container itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PageLoadTest {
    @Test
    public void aLocalImageIsAnsweredWithAnEmptyImageTheWebViewCanRead() throws Exception {
        WebResourceResponse response = new PageLoad(null).shouldInterceptRequest(null, "http://localhost/logo.png");
        assertEquals("image/png", response.getMimeType());
        assertEquals(-1, response.getData().read());
    }
}

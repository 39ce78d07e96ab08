/*
 * Shares a meeting link to the chat app when nothing has registered that app with Robolectric's
 * package manager. The share call must return false and start no activity. The toast it shows must
 * carry the not-installed text. setUp gives Utils the application before each test.
 */
package com.huawei.hwmcommonui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmsdk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Sharing a meeting link to the chat app when the chat app is not on the phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareUtilTest {
    /**
     * The Robolectric application, used for the share call, for the started-activity shadow and
     * for resource strings.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
    }

    @Test
    public void withoutTheChatAppNothingIsSentAndTheUserIsTold() {
        boolean sent = ShareUtil.shareToWeChat("https://meeting.example/j/123456", "Weekly", "Join my meeting", app);
        // Runs what the share call posted to the main looper, so the toast exists before
        // ShadowToast is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(sent);
        // A null here means no intent was handed to startActivity, so nothing was sent.
        assertNull(shadowOf(app).getNextStartedActivity());
        // The toast uses its own layout, so its text is read from the view with the toast_text id.
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals(app.getString(R.string.hwmconf_share_cloudlink_to_wechat_uninstalled), text.getText().toString());
    }
}

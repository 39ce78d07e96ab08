/*
 * Drives setLanguage through the bridge and reads the SDK's selected locale back from the
 * Robolectric application. "en" gives English, and an unsupported code such as "jp" falls to
 * Chinese. The test then signs in and starts an audio meeting, so the meeting screen opens in the
 * language last set.
 */
package com.teltera.lmbus.app.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.teltera.lmbus.app.Launcher;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** setLanguage: "en" switches the SDK to English, any other code to simplified Chinese; the meeting screen follows. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Launcher.RecordingWebView.class)
public class MeetingLanguageTest {
    @Test
    public void setLanguageSwitchesTheSdkAndItsMeetingScreens() throws Exception {
        Launcher app = new Launcher();
        app.start();
        String answer = app.step(new JSONObject("{'plugin':'MeetingPlugin','method':'setLanguage','data':{'language':'en'},'timeout':2000}"));
        assertTrue(answer, answer.contains("setLanguage -> resolved"));
        assertEquals("en", LanguageUtil.getSelectedLocale(RuntimeEnvironment.getApplication()).getLanguage());
        // This last call leaves the SDK in Chinese, which the meeting screen below is expected to
        // use.
        app.step(new JSONObject("{'plugin':'MeetingPlugin','method':'setLanguage','data':{'language':'jp'},'timeout':2000}"));
        assertEquals("zh", LanguageUtil.getSelectedLocale(RuntimeEnvironment.getApplication()).getLanguage());

        app.step(new JSONObject(MeetingSignInTest.LOGIN));
        app.step(new JSONObject("{'plugin':'MeetingPlugin','method':'startMeeting','data':{'subject':'Weekly sync','confType':'CONF_AUDIO','attendees':[]}}"));
        String leave = app.step(new JSONObject("{'tap':'离开'}"));
        // The exact echo "tap 离开" shows that the Chinese leave label was found on the screen. For
        // a missing view the answer contains "not on the screen", which is what Screens.tap checks
        // for.
        assertEquals("tap 离开", leave);
    }
}

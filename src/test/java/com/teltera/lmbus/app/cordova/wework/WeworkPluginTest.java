/*
 * Checks the Cordova "Wework" service by driving a started app through Launcher steps and matching
 * the text each step returns. A test first runs init, which stores the app id, agent id and schema
 * in shared preferences. It then installs a package that handles the auth action, sends auth
 * requests and has that package answer through a broadcast. The answers are checked for the
 * success or error text printed by Launcher.
 */
package com.teltera.lmbus.app.cordova.wework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.teltera.lmbus.app.Launcher;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The work-chat sign-in plug-in's calls, made as the page calls a Cordova plug-in after the start. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Launcher.RecordingWebView.class)
public class WeworkPluginTest {
    /**
     * JUnit makes a new test object for each test, so each test gets a fresh Launcher with ids
     * counting from 1.
     */
    private final Launcher app = new Launcher();

    @Before
    public void start() throws Exception {
        app.start();
    }

    private String call(String json) throws Exception {
        return app.step(new JSONObject(json));
    }

    private void assertAnswer(String json, String how, String expected) throws Exception {
        String answer = call(json);
        // Any value of how other than "endsWith" checks only that the expected text occurs
        // somewhere in the answer.
        assertTrue(answer, how.equals("endsWith") ? answer.endsWith(expected) : answer.contains(expected));
    }

    @Test
    public void initSavesTheAppInfoAndAMissingArgumentAnswersError0() throws Exception {
        // Three arguments are stored under appId, agentId and schema in preferences named after
        // Wework.TAG.
        assertAnswer("{'cordova':'Wework','method':'init','args':['ww01','1000002','wwauth01']}", "endsWith", "-> success [0]");
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(Wework.TAG, Context.MODE_PRIVATE);
        assertEquals("ww01", prefs.getString("appId", null));
        assertEquals("1000002", prefs.getString("agentId", null));
        assertEquals("wwauth01", prefs.getString("schema", null));

        // With one argument missing, the answer is an error whose argument is 0.
        assertAnswer("{'cordova':'Wework','method':'init','args':['ww02']}", "endsWith", "-> error [0]");
    }

    @Test
    public void installedStateAndAuthRequestBothWays() throws Exception {
        call("{'cordova':'Wework','method':'init','args':['ww01','1000002','wwauth01']}");
        // Before the package is installed, the installed check answers 0 and sending a request
        // fails with the plug-in's failure message.
        assertAnswer("{'cordova':'Wework','method':'isWWAppInstalled'}", "endsWith", "-> success [0]");
        assertAnswer("{'cordova':'Wework','method':'sendAuthRequest'}", "endsWith", "-> error [\"发送请求失败\"]");

        // The action makes the auth intent resolve, so afterwards the check answers 1.
        call("{'install':'com.tencent.wework','action':'com.tencent.wework.api.action.AUTH'}");
        assertAnswer("{'cordova':'Wework','method':'isWWAppInstalled'}", "endsWith", "-> success [1]");

        // sent: the callback stays open with no answer until the work-chat app answers
        assertAnswer("{'cordova':'Wework','method':'sendAuthRequest','timeout':1000}", "endsWith", "-> no answer");
        // errCode 0 resolves the kept callback with the code, together with the state that
        // Launcher copied back from the request.
        String ok = call("{'answer':'com.tencent.wework','extras':{'errCode':0,'code':'auth-code-42'}}");
        assertTrue(ok, ok.matches("(?s).*later: Wework\\d+ success \\[\\{\"code\":\"auth-code-42\",\"state\":\"\\d+\"\\}\\].*"));

        call("{'cordova':'Wework','method':'sendAuthRequest','timeout':500}");
        // errCode -1 is answered as an error carrying the code and the plug-in's message for this
        // code; errCode 1 below gets its own message.
        String cancelled = call("{'answer':'com.tencent.wework','extras':{'errCode':-1}}");
        assertTrue(cancelled, cancelled.contains("error [{\"errCode\":-1,\"message\":\"用户点击取消并返回\"}]"));

        call("{'cordova':'Wework','method':'sendAuthRequest','timeout':500}");
        String failed = call("{'answer':'com.tencent.wework','extras':{'errCode':1}}");
        assertTrue(failed, failed.contains("error [{\"errCode\":1,\"message\":\"发送失败\"}]"));
    }

    @Test
    public void aRequestSentAgainBeforeAnAnswerIsAnsweredOnce() throws Exception {
        call("{'cordova':'Wework','method':'init','args':['ww01','1000002','wwauth01']}");
        call("{'install':'com.tencent.wework','action':'com.tencent.wework.api.action.AUTH'}");
        call("{'cordova':'Wework','method':'sendAuthRequest','timeout':500}");
        call("{'cordova':'Wework','method':'sendAuthRequest','timeout':500}");
        String ok = call("{'answer':'com.tencent.wework','extras':{'errCode':0,'code':'auth-code-7'}}");
        // Two requests and one broadcast answer: exactly one "later:" line may follow, because
        // splitting on it gives one more piece than it has occurrences.
        assertEquals(ok, 1, ok.split("later: ").length - 1);
    }
}

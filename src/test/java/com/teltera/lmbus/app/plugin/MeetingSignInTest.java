/*
 * Checks that the plug-in's login rejects an auth that lacks its signature and one whose
 * expireTime has passed, without signing in for either. It then checks that the complete LOGIN
 * resolves with the account and sets the login cache, and that logout clears the cache. LOGIN is
 * shared: the other meeting tests sign in with it before they start or join meetings.
 */
package com.teltera.lmbus.app.plugin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.hwmbiz.login.cache.LoginStatusCache;
import com.teltera.lmbus.app.Launcher;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The meeting plug-in's sign-in and sign-out, called through the bridge after the start. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Launcher.RecordingWebView.class)
public class MeetingSignInTest {
    /**
     * Holds the fields common to every login here, with no expireTime or signature, so each call
     * appends its own and can leave one out.
     */
    static final String AUTH = "'thirdUserId':'u1001','userName':'Zhang San','userPhone':'13800000000','corpId':'corp1',"
            + "'deptCode':'d1','nonce':'0123456789abcdef0123456789abcdef0123456789abcdef0123456789abcdef'";
    /** A complete, unexpired sign-in, as the page sends it. */
    public static final String LOGIN = "{'plugin':'MeetingPlugin','method':'login','data':{" + AUTH
            + ",'expireTime':1999999999,'signature':'9f86d0'}}";

    @Test
    public void signInIsRejectedForAnIncompleteOrExpiredAuthThenSignsInAndOut() throws Exception {
        Launcher app = new Launcher();
        app.start();
        // Same auth and expiry as LOGIN, but with no signature field.
        String incomplete = app.step(new JSONObject("{'plugin':'MeetingPlugin','method':'login','data':{" + AUTH + ",'expireTime':1999999999}}"));
        assertTrue(incomplete, incomplete.contains("-> rejected {\"message\":\"登录失败: "));
        // An expireTime of 1000 is far below LOGIN's 1999999999, so this auth counts as expired
        // while everything else is intact.
        String expired = app.step(new JSONObject("{'plugin':'MeetingPlugin','method':'login','data':{" + AUTH + ",'expireTime':1000,'signature':'9f86d0'}}"));
        assertTrue(expired, expired.contains("-> rejected {\"message\":\"登录失败: "));
        assertFalse(LoginStatusCache.isLogin());

        String in = app.step(new JSONObject(LOGIN));
        assertTrue(in, in.contains("-> resolved {\"result\":{"));
        // The resolved account carries thirdUserId u1001 back as thirdAccount.
        assertTrue(in, in.contains("\"thirdAccount\":\"u1001\""));
        assertTrue(LoginStatusCache.isLogin());

        String out = app.step(new JSONObject("{'plugin':'MeetingPlugin','method':'logout'}"));
        assertTrue(out, out.contains("-> resolved {\"result\":{"));
        assertFalse(LoginStatusCache.isLogin());
    }
}

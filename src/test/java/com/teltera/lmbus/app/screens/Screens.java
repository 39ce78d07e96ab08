package com.teltera.lmbus.app.screens;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.teltera.lmbus.app.Launcher;
import com.teltera.lmbus.app.plugin.MeetingSignInTest;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/**
 * The user's part in the meeting screens' tests: sign in and start a meeting through the page's
 * plug-in calls, then taps and typing on the window in front (the activity, or a menu or dialog
 * shown over it), at a finger's pace.
 */
final class Screens {
    static final String ATTENDEES = "'attendees':[{'accountId':'u2002','appId':'lmbus-meeting-app','name':'Li Si'},"
            + "{'accountId':'u3003','appId':'lmbus-meeting-app','name':'Wang Wu'}]";

    private Screens() {
    }

    /** Starts the app, signs in and starts a meeting with these settings; answers what startMeeting printed. */
    static String startMeeting(Launcher app, String settings) throws Exception {
        app.start();
        // the phone's user has granted the microphone and the camera to the app
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.CAMERA);
        app.step(new JSONObject(MeetingSignInTest.LOGIN));
        return app.step(new JSONObject("{'plugin':'MeetingPlugin','method':'startMeeting','data':{'subject':'Weekly sync',"
                + settings + ",'needPassword':true,'guestPwd':'123456'," + ATTENDEES + "}}"));
    }

    /** The signed-in user as the service lists it in the meeting. */
    static AttendeeInfo self() {
        for (AttendeeInfo a : NativeSDK.getConfStateApi().getAttendeeList()) {
            if (a.getIsSelf()) {
                return a;
            }
        }
        throw new AssertionError("self is not listed");
    }

    /** The value of a text field in a printed result, e.g. "confId". */
    static String value(String printed, String key) {
        Matcher m = Pattern.compile("\"" + key + "\":\"([^\"]*)\"").matcher(printed);
        return m.find() ? m.group(1) : null;
    }

    /** Taps the shown view with this id name or text, topmost window first, as the launcher's finger. */
    static void tap(Launcher app, String key) throws Exception {
        if (app.step(new JSONObject().put("tap", key)).contains("not on the screen")) {
            throw new AssertionError(key + " is not on the screen: " + texts());
        }
    }

    /** Types text into the shown text field with this id name, as the keyboard would. */
    static void type(Launcher app, String key, String text) throws Exception {
        if (app.step(new JSONObject().put("type", text).put("into", key)).contains("no text field")) {
            throw new AssertionError(key + " is not a text field on the screen: " + texts());
        }
    }

    /** The texts shown in every window, topmost last. */
    static List<String> texts() throws Exception {
        List<String> out = new ArrayList<>();
        for (View root : Launcher.windows()) {
            texts(root, out);
        }
        return out;
    }

    /** The texts shown in the topmost window (a menu or dialog when one is open). */
    static List<String> topTexts() throws Exception {
        List<View> roots = Launcher.windows();
        List<String> out = new ArrayList<>();
        texts(roots.get(roots.size() - 1), out);
        return out;
    }

    private static void texts(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}

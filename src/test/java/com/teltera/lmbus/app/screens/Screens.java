package com.teltera.lmbus.app.screens;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltera.lmbus.app.Launcher;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/**
 * The user's part in the meeting screens' job tests: sign in and start a meeting through the page's
 * plug-in calls, then taps and typing on the window in front (the activity, or a menu or dialog
 * shown over it), at a finger's pace.
 */
final class Screens {
    static final String LOGIN = "{'plugin':'MeetingPlugin','method':'login','data':{'thirdUserId':'u1001','userName':'Zhang San',"
            + "'userPhone':'13800000000','corpId':'corp1','deptCode':'d1','expireTime':1999999999,"
            + "'nonce':'0123456789abcdef0123456789abcdef0123456789abcdef0123456789abcdef','signature':'3f2a9c'}}";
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
        app.step(new JSONObject(LOGIN));
        return app.step(new JSONObject("{'plugin':'MeetingPlugin','method':'startMeeting','data':{'subject':'Weekly sync',"
                + settings + ",'needPassword':true,'guestPwd':'123456'," + ATTENDEES + "}}"));
    }

    /** The value of a text field in a printed result, e.g. "confId". */
    static String value(String printed, String key) {
        Matcher m = Pattern.compile("\"" + key + "\":\"([^\"]*)\"").matcher(printed);
        return m.find() ? m.group(1) : null;
    }

    /** Taps the shown view with this id name or text, topmost window first, at a finger's pace. */
    static void tap(Launcher app, String key) throws Exception {
        View v = find(key);
        if (v == null) {
            throw new AssertionError(key + " is not on the screen: " + texts());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // a finger: down and up on the middle of the view (a switch acts only when pressed)
        long now = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // what the tap starts (a menu closing, a page opening) runs its course
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        app.step(new JSONObject("{'wait':0}"));
    }

    /** Types text into the shown text field with this id name, as the keyboard would. */
    static void type(Launcher app, String key, String text) throws Exception {
        ((TextView) find(key)).setText(text);
        app.step(new JSONObject("{'wait':0}"));
    }

    static View find(String key) throws Exception {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View hit = find(roots.get(i), key);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    /** The texts shown in every window, topmost last. */
    static List<String> texts() throws Exception {
        List<String> out = new ArrayList<>();
        for (View root : roots()) {
            texts(root, out);
        }
        return out;
    }

    /** The texts shown in the topmost window (a menu or dialog when one is open). */
    static List<String> topTexts() throws Exception {
        List<View> roots = roots();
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

    private static View find(View v, String key) {
        if (!v.isShown()) {
            return null;
        }
        boolean match = v instanceof TextView && key.contentEquals(((TextView) v).getText());
        if (!match && v.getId() > 0) {
            try {
                match = key.equals(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                // an id without a name
            }
        }
        if (match) {
            View p = v;
            while (!p.isClickable() && p.getParent() instanceof View) {
                p = (View) p.getParent();
            }
            return p.isClickable() ? p : v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), key);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** The windows on the screen (activities, dialogs, popup menus), in the order they were added. */
    @SuppressWarnings("unchecked")
    private static List<View> roots() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        return new ArrayList<>((List<View>) views.get(instance));
    }
}

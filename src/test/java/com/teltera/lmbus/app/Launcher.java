/*
 * Drives the app under Robolectric the way a phone and its web page would. start() builds
 * MainActivity and finds the object registered as "androidBridge" on its WebView. Each step() then
 * either posts a JSON message through that object or changes the simulated phone state. Answers
 * reach the page only as scripts the app evaluates; RecordingWebView collects them in one shared
 * static list, and the await methods poll that list for the matching callback id. settle() runs
 * after every action: it idles the main looper, turns started intents into controllers on a stack,
 * answers permission requests and pops finishing activities. start() must come before step(),
 * report() or front(), because those need the bridge and the stack.
 */
package com.teltera.lmbus.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * Starts the app in Robolectric as a phone would (the manifest's AndroidApplication, then
 * MainActivity), then plays the web page's part: it sends plug-in calls through the Capacitor bridge
 * (the page's androidBridge.postMessage), prints what each resolves or rejects, which activity is
 * in front, and saves a picture of that screen. It also plays the phone's part where a step needs it
 * (a position fix, a permission answer, an installed app, a tap).
 *
 * <pre>
 * mvn -q test -Dtest=Launcher -Dcalls=calls.json       (a JSON array of steps)
 * mvn -q test -Dtest=Launcher -Dcall='MeetingPlugin.logout {}'
 * </pre>
 * Steps: {"plugin":"MeetingPlugin","method":"login","data":{...}},
 * {"cordova":"Wework","method":"init","args":[...]},
 * {"location":{"latitude":..,"longitude":..}}, {"permission":"grant"|"deny"} (the location permissions,
 * or "names":[...]; also the user's answer to a permission request),
 * {"install":"package.name","action":"intent action its activity handles"},
 * {"answer":"package.name","extras":{...}} (that app answers its last request by a broadcast to the
 * request's "sch"), {"signature":"hex of a certificate"}, {"tap":"view id name or text"},
 * {"type":"text","into":"view id name"}, {"back":true}, {"wait":ms}, {"shot":true} (what is in front, saved as a PNG). A plug-in call waits for its answer "timeout" ms (30 s when not given).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Launcher.RecordingWebView.class)
public class Launcher {
    /**
     * Real-time milliseconds a plug-in step waits for its answer when the step gives no "timeout".
     */
    private static final long TIMEOUT_MS = 30000;
    /**
     * Groups are 1 the callback id, 2 the success flag, 3 the status, 4 the argument list without
     * brackets, and 5 the keep-callback flag; e.g.
     * "cordova.callbackFromNative('Wework3',true,1,[0],false)" gives id Wework3, status 1 and
     * arguments "0".
     */
    private static final Pattern CORDOVA_RESULT =
            Pattern.compile("cordova\\.callbackFromNative\\('([^']*)',(true|false),(\\d+),\\[(.*)\\],(true|false)\\)");

    /** Records every script the app evaluates in its web page: that is how answers reach the page. */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * Static, so every Launcher in the JVM shares it and start() must clear it. Copy-on-write
         * lets the await loops remove a script while they iterate, because each loop walks a
         * snapshot.
         */
        static final List<String> SCRIPTS = new CopyOnWriteArrayList<>();

        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            // The script is recorded before delegating, so the recording holds whatever the shadow
            // then does with it.
            SCRIPTS.add(script);
            super.evaluateJavascript(script, callback);
        }
    }

    /**
     * The front activity is at the head; push and peek both work on the head, and iteration runs
     * from the front down.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Held as a plain Object and called by reflection in post(); it is null until start() has run.
     */
    private Object bridge;
    /**
     * One counter for both kinds of call, so each plug-in step in a Launcher gets a distinct
     * number.
     */
    private int callbackId;
    /**
     * Numbers the PNG files, so successive reports never overwrite each other.
     */
    private int shots;
    /**
     * Applied by setPermissions() to explicit permission steps and to later permission requests;
     * any value other than "grant" denies.
     */
    private String permissionAnswer = "grant";

    @Test
    public void run() throws Exception {
        JSONArray steps = readSteps();
        System.out.println(start());
        for (int i = 0; i < steps.length(); i++) {
            System.out.println(step(steps.getJSONObject(i)));
        }
        // Runs pending work and activity changes so the final report shows the settled screen.
        settle();
        System.out.println(report());
    }

    /** Starts the app as the phone's launcher does; answers what started. */
    public String start() throws Exception {
        // Clears answers left by an earlier Launcher in the same JVM, because callback ids restart
        // at 1 and an old answer could otherwise match a new call.
        RecordingWebView.SCRIPTS.clear();
        // the phone has a system WebView installed
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.google.android.webview";
        webView.versionName = "120.0.6099.230";
        // Code that asks which WebView package is current then finds one instead of none.
        ShadowWebView.setCurrentWebViewPackage(webView);
        // setup() takes the activity through create, start and resume, so it is in front before
        // the looper is idled.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        stack.push(main);
        settle();
        // The looper has already been idled, so the bridge lookup runs after the page set-up
        // queued on the main thread.
        bridge = shadowOf(main.get().getBridge().getWebView()).getJavascriptInterface("androidBridge");
        return "started: " + RuntimeEnvironmentHolder.app().getClass().getName() + ", " + front().getClass().getName();
    }

    /** Runs one step (see the class comment); answers what it printed. */
    public String step(JSONObject s) throws Exception {
        // Reset first, so the returned text holds only this step's lines, including any lines that
        // settle() adds through answerPermissionRequest().
        said.setLength(0);
        // Replaces "$key" with values remembered from earlier results before any field is read.
        // Values are inserted as raw text without JSON escaping, and unknown keys stay as written.
        s = new JSONObject(substitute(s.toString()));
        Context app = RuntimeEnvironmentHolder.app();
        if (s.has("plugin")) {
            // Capacitor ids are bare numbers, e.g. "4" for the fourth call.
            String id = String.valueOf(++callbackId);
            // When the step has no "data" object, an empty options object is sent.
            JSONObject msg = new JSONObject().put("callbackId", id).put("pluginId", s.getString("plugin"))
                    .put("methodName", s.getString("method")).put("options", s.optJSONObject("data") == null ? new JSONObject() : s.getJSONObject("data"));
            post(msg);
            say(s.getString("plugin") + "." + s.getString("method") + " -> " + awaitCapacitor(id, s.optLong("timeout", TIMEOUT_MS)));
        } else if (s.has("cordova")) {
            // Cordova ids are the service name plus the counter, e.g. "Wework5", which is the id
            // later printed before "later:" results.
            String id = s.getString("cordova") + ++callbackId;
            JSONObject msg = new JSONObject().put("type", "cordova").put("callbackId", id).put("service", s.getString("cordova"))
                    .put("action", s.getString("method")).put("actionArgs", s.optJSONArray("args") == null ? new JSONArray() : s.getJSONArray("args"));
            post(msg);
            say(s.getString("cordova") + "." + s.getString("method") + " -> " + awaitCordova(id, s.optLong("timeout", TIMEOUT_MS)));
        } else if (s.has("location")) {
            JSONObject p = s.getJSONObject("location");
            LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            // Both providers are enabled and given the same fix, so a listener on either one
            // receives it.
            for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                shadowOf(lm).setProviderEnabled(provider, true);
                Location l = new Location(provider);
                l.setLatitude(p.getDouble("latitude"));
                l.setLongitude(p.getDouble("longitude"));
                // Accuracy defaults to 10 and altitude to 50 when the step leaves them out.
                l.setAccuracy((float) p.optDouble("accuracy", 10));
                l.setAltitude(p.optDouble("altitude", 50));
                l.setTime(System.currentTimeMillis());
                // Both the wall-clock and the elapsed-realtime stamps are set to now, so the fix
                // carries a current age on both clocks.
                l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                shadowOf(lm).simulateLocation(l);
            }
            say("phone: position " + p);
        } else if (s.has("permission")) {
            // Kept for later permission requests, which answerPermissionRequest() then answers the
            // same way.
            permissionAnswer = s.getString("permission");
            String[] location = {android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.Manifest.permission.ACCESS_NETWORK_STATE, android.Manifest.permission.ACCESS_WIFI_STATE,
                    android.Manifest.permission.CHANGE_WIFI_STATE, android.Manifest.permission.INTERNET,
                    android.Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};
            // Without "names", the whole location set above is granted or denied together.
            String[] names = location;
            if (s.has("names")) {
                JSONArray given = s.getJSONArray("names");
                names = new String[given.length()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = given.getString(i);
                }
            }
            setPermissions(names);
            say("phone: " + (s.has("names") ? String.join(", ", names) : "location permission") + " " + permissionAnswer);
        } else if (s.has("install")) {
            PackageManager pm = app.getPackageManager();
            // A minimal package with an ApplicationInfo, enough for it to appear as installed.
            PackageInfo info = new PackageInfo();
            info.packageName = s.getString("install");
            info.applicationInfo = new android.content.pm.ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            shadowOf(pm).installPackage(info);
            // Only with "action" can an intent resolve to an activity. The activity name is made
            // up as the package plus ".EntryActivity", and it matches only intents with that
            // action and that package set.
            if (s.has("action")) {
                ActivityInfo ai = new ActivityInfo();
                ai.packageName = info.packageName;
                ai.name = info.packageName + ".EntryActivity";
                ai.applicationInfo = info.applicationInfo;
                ai.exported = true;
                ResolveInfo ri = new ResolveInfo();
                ri.activityInfo = ai;
                shadowOf(pm).addResolveInfoForIntent(new Intent(s.getString("action")).setPackage(info.packageName), ri);
            }
            say("phone: installed " + info.packageName);
        } else if (s.has("answer")) {
            Intent request = null;
            // The loop does not stop at the first hit, so the last request sent to that package is
            // answered; two unanswered requests get one answer.
            for (Intent it : startedElsewhere) {
                if (s.getString("answer").equals(it.getPackage())) {
                    request = it;
                }
            }
            if (request == null) {
                say(s.getString("answer") + ": no request to answer");
                // Returns early without settle(), since nothing was sent.
                return said.toString();
            }
            // The broadcast action is the request's "sch" extra, and the request's "state" goes
            // back unchanged.
            Intent answer = new Intent(request.getStringExtra("sch"));
            answer.putExtra("state", request.getStringExtra("state"));
            JSONObject extras = s.optJSONObject("extras") == null ? new JSONObject() : s.getJSONObject("extras");
            for (java.util.Iterator<String> k = extras.keys(); k.hasNext(); ) {
                String key = k.next();
                Object v = extras.get(key);
                // Integer values travel as int extras and all others as their text, e.g. errCode 0
                // as an int and code "auth-code-42" as a string.
                if (v instanceof Integer) {
                    answer.putExtra(key, (Integer) v);
                } else {
                    answer.putExtra(key, String.valueOf(v));
                }
            }
            app.sendBroadcast(answer);
            // settle() delivers the broadcast, and any Cordova results it produces are printed as
            // "later" lines.
            settle();
            say(s.getString("answer") + " answered " + extras);
            for (String line : newCordovaResults()) {
                say("  later: " + line);
            }
        } else if (s.has("signature")) {
            // Reinstalls the app's own package info with the given certificate; the printed size
            // is the hex length halved, e.g. 8 hex digits give 4 bytes.
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            info.signatures = new Signature[] {new Signature(s.getString("signature"))};
            shadowOf(app.getPackageManager()).installPackage(info);
            say("phone: app signed with certificate " + s.getString("signature").length() / 2 + " bytes");
        } else if (s.has("shot")) {
            say(report());
        } else if (s.has("type")) {
            // The field is found by id name or text, then narrowed to its first EditText if it has
            // one.
            View v = findOnScreen(s.getString("into"));
            v = v == null ? null : firstEditText(v);
            say("type into " + s.getString("into") + (v instanceof TextView ? "" : ": no text field on the screen"));
            if (v instanceof TextView) {
                ((TextView) v).setText(s.getString("type"));
            }
        } else if (s.has("tap")) {
            // a finger does not tap twice within a second
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            // The simulated clock moves forward one second before the tap.
            View v = findOnScreen(s.getString("tap"));
            say("tap " + s.getString("tap") + (v == null ? ": not on the screen" : ""));
            if (v != null) {
                // down and up on the middle of the view, as a finger (a switch acts only when pressed)
                long now = android.os.SystemClock.uptimeMillis();
                // Coordinates are in the view's own space, so the middle is half its width and
                // height.
                float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
                v.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
                // The up event is stamped 50 ms after the down, with the same down time, so the
                // two form one gesture.
                v.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
                // Half a second of simulated time lets click handlers and delayed posts run.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            }
        } else if (s.has("back")) {
            front().onBackPressed();
            say("back");
        } else if (s.has("wait")) {
            // Moves the simulated clock by that many milliseconds; no real time passes.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(s.getLong("wait")));
        }
        // Every step ends settled, including steps with no known key, which do nothing else.
        settle();
        return said.toString();
    }

    private final StringBuilder said = new StringBuilder();

    private void say(String line) {
        // Lines are joined with newlines, with none before the first.
        said.append(said.length() > 0 ? "\n" : "").append(line);
    }

    private void post(JSONObject msg) throws Exception {
        // Calls postMessage(String) by reflection with the JSON text, as the page's script does.
        bridge.getClass().getMethod("postMessage", String.class).invoke(bridge, msg.toString());
    }

    private String awaitCapacitor(String id, long timeout) throws Exception {
        // DOTALL lets the answer object span lines, and the greedy group runs to the last "})" in
        // the script.
        Pattern p = Pattern.compile("window\\.Capacitor\\.fromNative\\((\\{.*\\})\\)", Pattern.DOTALL);
        // The deadline is real time, while the simulated clock moves only through settle(); the 20
        // ms sleeps give other threads time to evaluate their answers.
        long end = System.currentTimeMillis() + timeout;
        while (System.currentTimeMillis() < end) {
            settle();
            for (String script : RecordingWebView.SCRIPTS) {
                Matcher m = p.matcher(script);
                if (m.find()) {
                    JSONObject r = new JSONObject(m.group(1));
                    if (id.equals(r.optString("callbackId"))) {
                        // Removed so no later call reads the same answer.
                        RecordingWebView.SCRIPTS.remove(script);
                        if (r.optBoolean("success")) {
                            // Only resolved data feeds the "$key" values used by later steps.
                            remember(r.opt("data"));
                            return "resolved " + r.opt("data");
                        }
                        return "rejected " + r.opt("error");
                    }
                }
            }
            Thread.sleep(20);
        }
        return "no answer";
    }

    private String awaitCordova(String id, long timeout) throws Exception {
        long end = System.currentTimeMillis() + timeout;
        while (System.currentTimeMillis() < end) {
            settle();
            for (String script : RecordingWebView.SCRIPTS) {
                Matcher m = CORDOVA_RESULT.matcher(script);
                // Ids are compared whole, so "Wework1" never matches "Wework12".
                if (m.find() && id.equals(m.group(1))) {
                    RecordingWebView.SCRIPTS.remove(script);
                    return cordovaText(m);
                }
            }
            Thread.sleep(20);
        }
        return "no answer";
    }

    /**
     * Collects every Cordova result still recorded, such as an answer from a kept callback after
     * its await gave up, in recording order; each is removed so it is printed once.
     */
    private List<String> newCordovaResults() {
        List<String> out = new ArrayList<>();
        for (String script : RecordingWebView.SCRIPTS) {
            Matcher m = CORDOVA_RESULT.matcher(script);
            if (m.find()) {
                RecordingWebView.SCRIPTS.remove(script);
                out.add(m.group(1) + " " + cordovaText(m));
            }
        }
        return out;
    }

    /** Cordova's status 1 is OK, the others are errors (a kept callback with no result sends nothing). */
    private static String cordovaText(Matcher m) {
        int status = Integer.parseInt(m.group(3));
        String kind = status == 1 ? "success" : "error";
        return kind + " [" + m.group(4) + "]";
    }

    /**
     * Intents for activities outside this app, in start order; "answer" steps search them for a
     * request.
     */
    private final List<Intent> startedElsewhere = new ArrayList<>();
    /**
     * Flat map by key: a nested key overwrites an earlier value of the same name.
     */
    private final java.util.Map<String, Object> seen = new java.util.HashMap<>();

    /** Values of earlier results, by key, for "$key" in later steps (e.g. "$confId"). */
    private void remember(Object value) {
        if (value instanceof JSONObject) {
            JSONObject o = (JSONObject) value;
            for (java.util.Iterator<String> k = o.keys(); k.hasNext(); ) {
                String key = k.next();
                Object v = o.opt(key);
                if (v instanceof JSONObject || v instanceof JSONArray) {
                    remember(v);
                } else if (v != null && !"".equals(String.valueOf(v))) {
                    seen.put(key, v);
                }
            }
        } else if (value instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                remember(((JSONArray) value).opt(i));
            }
        }
    }

    private String substitute(String text) {
        // Matches "$name" or "$name:last". ":last" keeps the text after the last '/', e.g.
        // "$url:last" with "a/b/c42" gives "c42"; with no '/', lastIndexOf gives -1 and the whole
        // value is kept.
        Matcher m = Pattern.compile("\\$([A-Za-z_][A-Za-z0-9_]*)(:last)?").matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            Object v = seen.get(m.group(1));
            // An unknown name is kept as written, including any ":last".
            String value = v == null ? m.group() : String.valueOf(v);
            if (v != null && m.group(2) != null) {
                value = value.substring(value.lastIndexOf('/') + 1);
            }
            // Quoted, so a '$' or '\' inside a value is inserted literally.
            m.appendReplacement(out, Matcher.quoteReplacement(value));
        }
        m.appendTail(out);
        return out.toString();
    }
    /**
     * Identity set: the same request object keeps coming back from getLastRequestedPermission(),
     * and this set ensures it is answered only once.
     */
    private final java.util.Set<Object> answered = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    /** Runs the main looper and follows the activities the app starts and finishes, as a phone would. */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        // Drains every intent started so far, including intents started by activities launched
        // within this loop.
        while ((next = shadowOf(RuntimeEnvironmentHolder.app()).getNextStartedActivity()) != null) {
            Class<? extends Activity> cls = activityClass(next);
            if (cls == null) {
                // Not one of this app's activities, so it is only recorded for "answer" steps.
                startedElsewhere.add(next);
                continue;
            }
            if (toExisting(cls, next)) {
                continue;
            }
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, next);
            if (!stack.isEmpty()) {
                // The old front is paused before the new activity is set up, so the new one
                // resumes over a paused one.
                stack.peek().pause();
            }
            c.setup();
            stack.push(c);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Requests made by the activities just started are answered here.
        answerPermissionRequest();
        // Pops finishing activities but never the last one, so front() always has an activity.
        // Each activity uncovered this way is restarted and resumed.
        while (stack.size() > 1 && stack.peek().get().isFinishing()) {
            stack.pop().pause().stop().destroy();
            stack.peek().restart().resume();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * As the phone: a singleTask or singleInstance activity that runs already (singleTop: on top) is
     * brought to the front with the activities above it closed, and gets the intent as a new one.
     */
    private boolean toExisting(Class<? extends Activity> cls, Intent next) {
        Context app = RuntimeEnvironmentHolder.app();
        int mode;
        try {
            // The launch mode comes from the manifest; an activity the package manager does not
            // know launches normally.
            mode = app.getPackageManager().getActivityInfo(new android.content.ComponentName(app, cls), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        // Single-top comes from the manifest or from the intent's flag.
        boolean top = mode == ActivityInfo.LAUNCH_SINGLE_TOP || (next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        if (!top && mode != ActivityInfo.LAUNCH_SINGLE_TASK && mode != ActivityInfo.LAUNCH_SINGLE_INSTANCE) {
            return false;
        }
        ActivityController<? extends Activity> found = null;
        // Iteration runs from the front down; in single-top mode only the front entry is checked.
        // For example, with the front activity being another class, a single-top intent creates a
        // new instance.
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get().getClass() == cls && !c.get().isFinishing()) {
                found = c;
                break;
            }
            if (top) {
                break;
            }
        }
        if (found == null) {
            return false;
        }
        // A covered activity is restarted once the activities above it are destroyed. An activity
        // already in front is only paused, and then newIntent() and resume() follow in both cases.
        boolean covered = stack.peek() != found;
        while (stack.peek() != found) {
            stack.pop().pause().stop().destroy();
        }
        if (covered) {
            found.restart();
        } else {
            found.pause();
        }
        found.newIntent(next).resume();
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    /** The user's answer to a pending permission request: the permissions' state as the phone holds it. */
    private void answerPermissionRequest() {
        for (ActivityController<? extends Activity> c : stack) {
            org.robolectric.shadows.ShadowActivity.PermissionsRequest req = shadowOf(c.get()).getLastRequestedPermission();
            // add() is false for a request already answered, so each request gets one answer.
            if (req != null && answered.add(req)) {
                // The answer is first applied to the held permission state. The results are then
                // read back from that state, so they agree with what checkSelfPermission() reports
                // later.
                setPermissions(req.requestedPermissions);
                int[] results = new int[req.requestedPermissions.length];
                for (int i = 0; i < results.length; i++) {
                    results[i] = c.get().checkSelfPermission(req.requestedPermissions[i]);
                }
                say("phone: the user answers the permission request: " + permissionAnswer);
                // Delivered straight to the activity that made the request.
                c.get().onRequestPermissionsResult(req.requestCode, req.requestedPermissions, results);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    private void setPermissions(String[] names) {
        if ("grant".equals(permissionAnswer)) {
            shadowOf(RuntimeEnvironmentHolder.app()).grantPermissions(names);
        } else {
            shadowOf(RuntimeEnvironmentHolder.app()).denyPermissions(names);
        }
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> activityClass(Intent intent) {
        Context app = RuntimeEnvironmentHolder.app();
        // An explicit component in this package is loaded by class name. Otherwise the package
        // manager resolves the intent, and only an activity in this package counts; null means the
        // intent is handled outside the app.
        if (intent.getComponent() != null && app.getPackageName().equals(intent.getComponent().getPackageName())) {
            try {
                return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            } catch (ClassNotFoundException e) {
                return null;
            }
        }
        ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
        if (ri != null && app.getPackageName().equals(ri.activityInfo.packageName)) {
            try {
                return (Class<? extends Activity>) Class.forName(ri.activityInfo.name);
            } catch (ClassNotFoundException e) {
                return null;
            }
        }
        return null;
    }

    public Activity front() {
        // Needs start() first; on an empty stack peek() gives null and this throws.
        return stack.peek().get();
    }

    /** The shown view with this id name or text, topmost window first. */
    private View findOnScreen(String key) throws Exception {
        // The list is bottom first, so it is walked from the end and dialogs win over the activity
        // below.
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View v = find(windows.get(i), key);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private View find(View v, String key) {
        // Hidden views are skipped together with all their children.
        if (!v.isShown()) {
            return null;
        }
        if (v.getId() != View.NO_ID) {
            try {
                // The entry name is the id without its package and type, e.g. the name of
                // R.id.login is "login".
                if (key.equals(v.getResources().getResourceEntryName(v.getId()))) {
                    return v;
                }
            } catch (RuntimeException ignored) {
                // an id without a name
            }
        }
        // Text must match exactly.
        if (v instanceof TextView && key.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View hit = find(g.getChildAt(i), key);
                if (hit != null) {
                    // A match inside a group is replaced by its nearest clickable ancestor when it
                    // is not clickable itself, so a tap on a label lands on the row that handles
                    // it.
                    return hit.isClickable() || !(hit.getParent() instanceof View) ? hit : clickableAncestor(hit);
                }
            }
        }
        return null;
    }

    private static View firstEditText(View v) {
        // A view that is not a group is returned as it is. A group with no EditText inside also
        // comes back as itself, and the caller then types only if it is a TextView.
        if (v instanceof android.widget.EditText || !(v instanceof ViewGroup)) {
            return v;
        }
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = firstEditText(((ViewGroup) v).getChildAt(i));
            if (hit instanceof android.widget.EditText) {
                return hit;
            }
        }
        return v;
    }

    private static View clickableAncestor(View v) {
        View p = v;
        while (p != null && !p.isClickable() && p.getParent() instanceof View) {
            p = (View) p.getParent();
        }
        // When no ancestor is clickable, the original view is returned.
        return p != null && p.isClickable() ? p : v;
    }

    /** What the phone shows: the activity in front, with its dialogs and pop-ups over it, saved as a PNG. */
    public String report() throws Exception {
        Activity a = front();
        View root = a.getWindow().getDecorView();
        // At least 1 pixel each way, because Bitmap.createBitmap rejects a zero width or height.
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        List<View> windows = windows();
        for (View win : windows) {
            // the paused clock never runs a window's enter animation: show it as it ends
            finishAnimations(win);
        }
        root.draw(canvas);
        // Windows after the activity's decor view lie above it; if the decor view is not in the
        // list, indexOf gives -1 and every window is drawn.
        for (View win : windows.subList(windows.indexOf(root) + 1, windows.size())) {
            if (!win.isShown() || !(win.getLayoutParams() instanceof android.view.WindowManager.LayoutParams)) {
                continue;
            }
            android.view.WindowManager.LayoutParams lp = (android.view.WindowManager.LayoutParams) win.getLayoutParams();
            if ((lp.flags & android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                // The dim is black with alpha dimAmount × 255, e.g. 0.6 gives 153.
                canvas.drawColor(android.graphics.Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            }
            int g = lp.gravity;
            // Centered: (w − width) / 2 + x, e.g. 1080 and 800 with x 0 give 140. Right: w − width
            // − x. Otherwise just x. The vertical offset follows the same rule.
            int left = (g & android.view.Gravity.HORIZONTAL_GRAVITY_MASK) == android.view.Gravity.CENTER_HORIZONTAL ? (w - win.getWidth()) / 2 + lp.x
                    : (g & android.view.Gravity.RIGHT) == android.view.Gravity.RIGHT ? w - win.getWidth() - lp.x : lp.x;
            int top = (g & android.view.Gravity.VERTICAL_GRAVITY_MASK) == android.view.Gravity.CENTER_VERTICAL ? (h - win.getHeight()) / 2 + lp.y
                    : (g & android.view.Gravity.BOTTOM) == android.view.Gravity.BOTTOM ? h - win.getHeight() - lp.y : lp.y;
            canvas.save();
            canvas.translate(left, top);
            win.draw(canvas);
            canvas.restore();
        }
        // Files go under the "buildDir" property, or "target" when it is unset, in a "screens"
        // folder.
        File dir = new File(System.getProperty("buildDir", "target"), "screens");
        dir.mkdirs();
        File png = new File(dir, "screen-" + (++shots) + "-" + a.getClass().getSimpleName() + ".png");
        try (FileOutputStream o = new FileOutputStream(png)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return "in front: " + a.getClass().getName() + "\nscreen: " + png.getPath();
    }

    private static void finishAnimations(View v) {
        // Clears each view's animation, walking the whole tree.
        if (v.getAnimation() != null) {
            v.clearAnimation();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                finishAnimations(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** The windows on the screen, bottom first (activities, then the dialogs and pop-ups over them). */
    @SuppressWarnings("unchecked")
    public static List<View> windows() throws Exception {
        // Reads the window manager's private list of root views by reflection and copies it, so
        // later window changes do not alter the returned list.
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        return new ArrayList<>((List<View>) views.get(global));
    }

    private static JSONArray readSteps() throws Exception {
        String file = System.getProperty("calls");
        // A "calls" file takes precedence over "call".
        if (file != null && !file.isEmpty()) {
            return new JSONArray(new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8));
        }
        JSONArray steps = new JSONArray();
        String call = System.getProperty("call", "");
        // Entries are split on ';', so a ';' inside an entry's JSON would break it. Each entry
        // needs a '.'; the first space starts the JSON data, e.g. "MeetingPlugin.logout {}" gives
        // plugin MeetingPlugin, method logout and data {}.
        for (String one : call.split(";")) {
            one = one.trim();
            if (one.isEmpty()) {
                continue;
            }
            int dot = one.indexOf('.'), space = one.indexOf(' ');
            String plugin = one.substring(0, dot);
            String method = space < 0 ? one.substring(dot + 1) : one.substring(dot + 1, space);
            JSONObject data = space < 0 ? new JSONObject() : new JSONObject(one.substring(space + 1));
            steps.put(new JSONObject().put("plugin", plugin).put("method", method).put("data", data));
        }
        return steps;
    }

    /** The application object under Robolectric. */
    private static final class RuntimeEnvironmentHolder {
        static android.app.Application app() {
            return org.robolectric.RuntimeEnvironment.getApplication();
        }
    }
}

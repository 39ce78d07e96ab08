package com.huawei.hwmfoundation.utils.route;

import android.app.Activity;
import android.view.Display;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's live activities, oldest first, kept up to date by the activity lifecycle callbacks
 * (onCreated, onResumed, onPaused, onDestroyed).
 */
public class HCActivityManager {
    public static final HCActivityManager INSTANCE = new HCActivityManager();

    public static final List<Activity> ACTIVITY_STACK = new CopyOnWriteArrayList<>();

    /**
     * Activities started while their launcher asked for them to be finished later.
     */
    public final List<Activity> markedActivities = new CopyOnWriteArrayList<>();

    public volatile boolean markedWaitingForFinished = false;

    public volatile Activity resumeActivity;

    public volatile Activity lastResumedActivity;

    public volatile String lastPausedActivity;

    public static HCActivityManager getInstance() {
        return INSTANCE;
    }

    /**
     * The live activities, oldest first.
     */
    public static List<Activity> getActivityStack() {
        return ACTIVITY_STACK;
    }

    /**
     * True when a live activity has this simple class name.
     */
    public static boolean contain(String simpleName) {
        return getActivityFromStack(simpleName) != null;
    }

    /**
     * The newest live activity with this simple or full class name, or null.
     */
    public static Activity getActivityFromStack(String name) {
        List<Activity> stack = new ArrayList<>(ACTIVITY_STACK);
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i);
            if (activity.getClass().getSimpleName().equals(name) || activity.getClass().getName().equals(name)) {
                return activity;
            }
        }
        return null;
    }

    // ---- fed by the lifecycle callbacks ----

    public void onActivityCreated(Activity activity) {
        ACTIVITY_STACK.remove(activity);
        ACTIVITY_STACK.add(activity);
        if (markedWaitingForFinished) {
            markedActivities.add(activity);
            markedWaitingForFinished = false;
        }
    }

    public void onActivityResumed(Activity activity) {
        resumeActivity = activity;
        lastResumedActivity = activity;
    }

    public void onActivityPaused(Activity activity) {
        if (resumeActivity == activity) {
            resumeActivity = null;
        }
        lastPausedActivity = activity.getClass().getName();
    }

    public void onActivityDestroyed(Activity activity) {
        ACTIVITY_STACK.remove(activity);
        markedActivities.remove(activity);
        if (resumeActivity == activity) {
            resumeActivity = null;
        }
        if (lastResumedActivity == activity) {
            lastResumedActivity = null;
        }
    }

    // ---- queries ----

    /**
     * The newest live activity, or null.
     */
    public Activity getCurrentActivity() {
        List<Activity> stack = new ArrayList<>(ACTIVITY_STACK);
        int size = stack.size();
        return size == 0 ? null : stack.get(size - 1);
    }

    /**
     * The activity the user saw last: the last resumed one while it lives, else the newest.
     */
    public Activity getCurActivity() {
        Activity activity = lastResumedActivity;
        return activity != null && ACTIVITY_STACK.contains(activity) ? activity : getCurrentActivity();
    }

    /**
     * The activity in the resumed state, or null when the app is in the background.
     */
    public Activity getResumeActivity() {
        return resumeActivity;
    }

    /**
     * The class name of the activity that was paused last, or null.
     */
    public String getLastPausedActivity() {
        return lastPausedActivity;
    }

    /**
     * The newest live activity shown on a display other than the phone's own (a car's screen), or
     * null.
     */
    public Activity getHiCarCurActivity() {
        List<Activity> stack = new ArrayList<>(ACTIVITY_STACK);
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i);
            Display display = activity.getWindowManager().getDefaultDisplay();
            if (display != null && display.getDisplayId() != Display.DEFAULT_DISPLAY) {
                return activity;
            }
        }
        return null;
    }

    /**
     * True when the activity is live: in the stack and neither finishing nor destroyed.
     */
    public boolean isActivitySurviving(Activity activity) {
        return activity != null && ACTIVITY_STACK.contains(activity) && !activity.isFinishing()
            && !activity.isDestroyed();
    }

    /**
     * Whether the next activity created is to be finished by finishAllMarkedActivity.
     */
    public void setMarkedWaitingForFinished(boolean marked) {
        markedWaitingForFinished = marked;
    }

    /**
     * Finishes every marked activity but keep, and forgets the marks.
     */
    public void finishAllMarkedActivity(Activity keep) {
        List<Activity> marked = new ArrayList<>(markedActivities);
        markedActivities.clear();
        for (Activity activity : marked) {
            if (activity != keep && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}

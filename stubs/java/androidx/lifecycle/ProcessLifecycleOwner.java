// Stand-in for AndroidX Lifecycle's ProcessLifecycleOwner: the lifecycle of the whole app, counted from the
// activity lifecycle callbacks of the application (ON_START/ON_RESUME with the first activity, ON_PAUSE/ON_STOP
// 700 ms after the last one, so that a configuration change does not send the app to the background).
package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class ProcessLifecycleOwner implements LifecycleOwner {
    static final long TIMEOUT_MS = 700;

    private static ProcessLifecycleOwner instance;

    private final LifecycleRegistry registry = new LifecycleRegistry(this);
    private Application application;
    private Handler handler;
    private int startedCounter;
    private int resumedCounter;
    private boolean pauseSent = true;
    private boolean stopSent = true;

    private final Runnable delayedPauseRunnable = () -> {
        if (resumedCounter == 0) {
            pauseSent = true;
            registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
        if (startedCounter == 0 && pauseSent) {
            stopSent = true;
            registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    };

    private ProcessLifecycleOwner() {
    }

    /**
     * The library sets up its process owner once, when the app starts, and sends ON_CREATE then;
     * this stub attaches on the first get() that finds an application, and attaches again, with
     * its counters reset, when a different application appears.
     */
    public static synchronized ProcessLifecycleOwner get() {
        if (instance == null) {
            instance = new ProcessLifecycleOwner();
        }
        Application current = ActivityThread.currentApplication();
        if (current != null && current != instance.application) {
            instance.attach(current);
        }
        return instance;
    }

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    /** Follows the activities of this application (a new application process starts with none in front). */
    private void attach(Application app) {
        if (registry.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        } else {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        }
        application = app;
        handler = new Handler(Looper.getMainLooper());
        startedCounter = 0;
        resumedCounter = 0;
        pauseSent = true;
        stopSent = true;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCounter++;
                if (startedCounter == 1 && stopSent) {
                    stopSent = false;
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                resumedCounter++;
                if (resumedCounter == 1) {
                    if (pauseSent) {
                        pauseSent = false;
                        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                    } else {
                        handler.removeCallbacks(delayedPauseRunnable);
                    }
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // The library does not clamp its counters at zero as this stub does here and in
                // onActivityStopped.
                resumedCounter = Math.max(0, resumedCounter - 1);
                if (resumedCounter == 0) {
                    handler.postDelayed(delayedPauseRunnable, TIMEOUT_MS);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCounter = Math.max(0, startedCounter - 1);
                if (startedCounter == 0 && pauseSent) {
                    stopSent = true;
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}

// Stand-in for AndroidX Lifecycle's LifecycleOwner: something with a Lifecycle (activities, fragments, the process).
package androidx.lifecycle;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}

// Stand-in for AndroidX Lifecycle's LifecycleObserver: the mark of a class whose @OnLifecycleEvent methods a Lifecycle calls.
package androidx.lifecycle;

public interface LifecycleObserver {
}

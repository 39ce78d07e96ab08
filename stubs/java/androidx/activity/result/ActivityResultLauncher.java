// Stand-in for AndroidX Activity's ActivityResultLauncher: starts the request registered for one contract.
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
    public abstract void launch(I input);
}

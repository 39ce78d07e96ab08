// Stand-in for AndroidX RecyclerView's DefaultItemAnimator: the animator a RecyclerView starts with.
package androidx.recyclerview.widget;

public class DefaultItemAnimator extends SimpleItemAnimator {
}

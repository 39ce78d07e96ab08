// Stand-in for AndroidX RecyclerView's SimpleItemAnimator: item animator settings, including whether changes
// would cross-fade (the plain list shows changes at once, so the setting is not kept).
package androidx.recyclerview.widget;

public abstract class SimpleItemAnimator extends RecyclerView.ItemAnimator {
    public void setSupportsChangeAnimations(boolean supportsChangeAnimations) {
    }
}

// Stand-in for AndroidX AppCompat's ActionBar: the activity's action bar (the framework one in plain form).
package androidx.appcompat.app;

public class ActionBar {
    final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void hide() {
        bar.hide();
    }
}

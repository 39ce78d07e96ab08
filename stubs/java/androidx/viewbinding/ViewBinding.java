// Stand-in for AndroidX ViewBinding's ViewBinding: a generated binding gives the root view of its layout.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}

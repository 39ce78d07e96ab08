// Stand-in for AndroidX Fragment: a piece of an activity's screen with its own lifecycle, driven by the
// FragmentManager it is added to (attach, create, create its view into its container, start, resume, and back).
package androidx.fragment.app;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Fragment {
    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int VIEW_CREATED = 2;
    static final int STARTED = 3;
    static final int RESUMED = 4;

    final String who = UUID.randomUUID().toString();
    int state = INITIALIZING;
    FragmentActivity host;
    FragmentManager fragmentManager;
    FragmentManager childFragmentManager;
    int containerId;
    String tag;
    View view;
    boolean added;
    boolean detached;
    private Bundle arguments;
    private boolean userVisibleHint = true;
    private final List<DeferredLauncher<?>> launchers = new ArrayList<>();

    public Fragment() {
    }

    // ---- what the fragment is attached to ----

    public final FragmentActivity getActivity() {
        return host;
    }

    public final FragmentActivity requireActivity() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    public Context getContext() {
        return host;
    }

    public final Context requireContext() {
        return requireActivity();
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public final LayoutInflater getLayoutInflater() {
        return requireActivity().getLayoutInflater();
    }

    public final FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public final FragmentManager getChildFragmentManager() {
        // A child manager is made here even before the fragment is attached. The library throws an
        // IllegalStateException in that case.
        if (childFragmentManager == null) {
            childFragmentManager = new FragmentManager(this);
            childFragmentManager.moveTo(state);
        }
        return childFragmentManager;
    }

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public final String getTag() {
        return tag;
    }

    public final int getId() {
        return containerId;
    }

    public View getView() {
        return view;
    }

    public final boolean isAdded() {
        return host != null && added;
    }

    public final boolean isVisible() {
        return isAdded() && view != null && view.getWindowToken() != null
            && view.getVisibility() == View.VISIBLE;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        userVisibleHint = isVisibleToUser;
    }

    public boolean getUserVisibleHint() {
        return userVisibleHint;
    }

    // ---- results through the host ----

    public final <I, O> ActivityResultLauncher<I> registerForActivityResult(ActivityResultContract<I, O> contract,
        ActivityResultCallback<O> callback) {
        // Registration is accepted here in any state. The library throws an IllegalStateException
        // once the fragment is past CREATED.
        DeferredLauncher<I> launcher = new DeferredLauncher<>(contract, callback);
        if (host != null) {
            launcher.bind(host);
        } else {
            launchers.add(launcher);
        }
        return launcher;
    }

    // ---- lifecycle callbacks (overridden by subclasses) ----

    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
    }

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
    }

    // ---- steps the FragmentManager drives ----

    void performAttach(FragmentActivity activity) {
        host = activity;
        detached = false;
        onAttach(activity);
        for (DeferredLauncher<?> launcher : launchers) {
            launcher.bind(activity);
        }
        launchers.clear();
    }

    void performCreate() {
        // The saved state given to onCreate is always null here, and so is the one later given to
        // onCreateView, onViewCreated and onActivityCreated. The library passes the restored
        // Bundle after the fragment is recreated.
        onCreate(null);
        state = CREATED;
        dispatchChildren();
    }

    void performCreateView(ViewGroup parent) {
        view = onCreateView(getLayoutInflater(), parent, null);
        if (view != null) {
            if (parent != null && view.getParent() == null) {
                parent.addView(view);
            }
            onViewCreated(view, null);
        }
        onActivityCreated(null);
        state = VIEW_CREATED;
        dispatchChildren();
    }

    void performStart() {
        onStart();
        state = STARTED;
        dispatchChildren();
    }

    void performResume() {
        onResume();
        state = RESUMED;
        dispatchChildren();
    }

    void performPause() {
        state = STARTED;
        dispatchChildren();
        onPause();
    }

    void performStop() {
        state = VIEW_CREATED;
        dispatchChildren();
        onStop();
    }

    void performDestroyView() {
        state = CREATED;
        dispatchChildren();
        onDestroyView();
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }

    void performDestroy() {
        state = INITIALIZING;
        dispatchChildren();
        onDestroy();
    }

    void performDetach() {
        onDetach();
        host = null;
        childFragmentManager = null;
    }

    private void dispatchChildren() {
        if (childFragmentManager != null) {
            childFragmentManager.moveTo(state);
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + Integer.toHexString(System.identityHashCode(this))
            + (containerId != 0 ? " id=0x" + Integer.toHexString(containerId) : "")
            + (tag != null ? " tag=" + tag : "") + "}";
    }

    /** A launcher that is handed to the host activity's registry once the fragment is attached. */
    private static final class DeferredLauncher<I> extends ActivityResultLauncher<I> {
        private final ActivityResultContract<I, ?> contract;
        private final ActivityResultCallback<?> callback;
        private ActivityResultLauncher<I> delegate;

        DeferredLauncher(ActivityResultContract<I, ?> contract, ActivityResultCallback<?> callback) {
            this.contract = contract;
            this.callback = callback;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        void bind(FragmentActivity activity) {
            if (delegate == null) {
                delegate = activity.registerForActivityResult(
                    (ActivityResultContract) contract, (ActivityResultCallback) callback);
            }
        }

        @Override
        public void launch(I input) {
            if (delegate == null) {
                throw new IllegalStateException("Fragment is not attached: it cannot launch " + contract);
            }
            delegate.launch(input);
        }
    }
}

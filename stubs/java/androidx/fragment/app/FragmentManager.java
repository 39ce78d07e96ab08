// Stand-in for AndroidX FragmentManager: keeps the fragments added to an activity (or to a parent fragment),
// runs their transactions (on the main thread after commit, or at once with commitNowAllowingStateLoss) and moves
// every fragment to the state of its host, putting its view into its container view.
package androidx.fragment.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

public class FragmentManager {
    private final FragmentActivity activity;
    private final Fragment parent;
    private final List<Fragment> added = new ArrayList<>();
    private final List<Fragment> active = new ArrayList<>();
    private final List<FragmentTransaction> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int state = Fragment.INITIALIZING;
    private boolean executing;
    private boolean scheduled;
    private boolean stateSaved;
    private boolean destroyed;

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
        this.parent = null;
    }

    FragmentManager(Fragment parent) {
        this.activity = null;
        this.parent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentByTag(String tag) {
        if (tag == null) {
            return null;
        }
        for (int i = added.size() - 1; i >= 0; i--) {
            if (tag.equals(added.get(i).tag)) {
                return added.get(i);
            }
        }
        for (Fragment fragment : active) {
            if (tag.equals(fragment.tag)) {
                return fragment;
            }
        }
        return null;
    }

    public Fragment getFragment(Bundle bundle, String key) {
        String who = bundle.getString(key);
        if (who == null) {
            return null;
        }
        for (Fragment fragment : active) {
            if (who.equals(fragment.who)) {
                return fragment;
            }
        }
        // An id with no matching fragment gives null here. The library throws an
        // IllegalStateException when the fragment for the key no longer exists.
        return null;
    }

    public boolean executePendingTransactions() {
        // A nested call returns false here, and any thread may call this. The library throws an
        // IllegalStateException when transactions are already executing or when the call is off
        // the host's main thread.
        if (executing) {
            return false;
        }
        boolean didSomething = false;
        executing = true;
        try {
            while (!pending.isEmpty()) {
                FragmentTransaction transaction = pending.remove(0);
                transaction.run();
                didSomething = true;
            }
        } finally {
            executing = false;
            scheduled = false;
        }
        return didSomething;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    // ---- transactions ----

    void enqueue(FragmentTransaction transaction, boolean allowStateLoss) {
        if (!allowStateLoss && stateSaved) {
            throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        }
        if (destroyed) {
            if (allowStateLoss) {
                return;
            }
            throw new IllegalStateException("FragmentManager has been destroyed");
        }
        pending.add(transaction);
        if (!scheduled) {
            scheduled = true;
            handler.post(this::executePendingTransactions);
        }
    }

    void execSingle(FragmentTransaction transaction) {
        // If this runs while transactions are already executing, the call above does nothing. The
        // transaction then runs inside the current batch, where the library would throw an
        // IllegalStateException.
        executePendingTransactions();
        executing = true;
        try {
            transaction.run();
        } finally {
            executing = false;
        }
    }

    void addFragment(Fragment fragment, int containerId, String tag) {
        if (fragment.fragmentManager != null && fragment.fragmentManager != this) {
            throw new IllegalStateException("Fragment " + fragment + " is already added to another FragmentManager");
        }
        if (added.contains(fragment)) {
            throw new IllegalStateException("Fragment already added: " + fragment);
        }
        if (containerId != 0) {
            fragment.containerId = containerId;
        }
        if (tag != null) {
            fragment.tag = tag;
        }
        fragment.fragmentManager = this;
        fragment.added = true;
        added.add(fragment);
        if (!active.contains(fragment)) {
            active.add(fragment);
        }
        moveFragment(fragment, state);
    }

    void replaceFragment(Fragment fragment, int containerId, String tag) {
        for (Fragment old : new ArrayList<>(added)) {
            if (old.containerId == containerId && old != fragment) {
                removeFragment(old);
            }
        }
        if (!added.contains(fragment)) {
            addFragment(fragment, containerId, tag);
        }
    }

    void removeFragment(Fragment fragment) {
        if (fragment.fragmentManager != this) {
            return;
        }
        added.remove(fragment);
        moveFragment(fragment, Fragment.INITIALIZING);
        active.remove(fragment);
        fragment.added = false;
        fragment.fragmentManager = null;
    }

    void detachFragment(Fragment fragment) {
        if (fragment.detached) {
            return;
        }
        fragment.detached = true;
        if (added.remove(fragment)) {
            fragment.added = false;
            moveFragment(fragment, Math.min(state, Fragment.CREATED));
        }
    }

    void attachFragment(Fragment fragment) {
        if (!fragment.detached) {
            return;
        }
        fragment.detached = false;
        if (!added.contains(fragment)) {
            added.add(fragment);
            fragment.added = true;
            moveFragment(fragment, state);
        }
    }

    // ---- states following the host ----

    FragmentActivity host() {
        return parent != null ? parent.host : activity;
    }

    void moveTo(int newState) {
        boolean down = newState < state;
        state = newState;
        executePendingTransactions();
        List<Fragment> fragments = new ArrayList<>(added);
        if (down) {
            Collections.reverse(fragments);
        }
        for (Fragment fragment : fragments) {
            moveFragment(fragment, newState);
        }
        if (newState == Fragment.INITIALIZING) {
            destroyed = true;
            for (Fragment fragment : new ArrayList<>(active)) {
                moveFragment(fragment, Fragment.INITIALIZING);
            }
        }
    }

    void setStateSaved(boolean saved) {
        stateSaved = saved;
    }

    void forEachFragment(Consumer<Fragment> action) {
        for (Fragment fragment : new ArrayList<>(added)) {
            action.accept(fragment);
            if (fragment.childFragmentManager != null) {
                fragment.childFragmentManager.forEachFragment(action);
            }
        }
    }

    private void moveFragment(Fragment fragment, int target) {
        if (fragment.detached) {
            target = Math.min(target, Fragment.CREATED);
        }
        while (fragment.state < target) {
            switch (fragment.state) {
                case Fragment.INITIALIZING:
                    fragment.performAttach(host());
                    fragment.performCreate();
                    break;
                case Fragment.CREATED:
                    fragment.performCreateView(containerOf(fragment));
                    break;
                case Fragment.VIEW_CREATED:
                    fragment.performStart();
                    break;
                default:
                    fragment.performResume();
            }
        }
        while (fragment.state > target) {
            switch (fragment.state) {
                case Fragment.RESUMED:
                    fragment.performPause();
                    break;
                case Fragment.STARTED:
                    fragment.performStop();
                    break;
                case Fragment.VIEW_CREATED:
                    fragment.performDestroyView();
                    break;
                default:
                    fragment.performDestroy();
                    fragment.performDetach();
            }
        }
    }

    private ViewGroup containerOf(Fragment fragment) {
        if (fragment.containerId == 0) {
            return null;
        }
        View container;
        if (parent != null) {
            container = parent.view == null ? null : parent.view.findViewById(fragment.containerId);
        } else {
            container = activity.findViewById(fragment.containerId);
        }
        if (!(container instanceof ViewGroup)) {
            String name;
            try {
                name = host().getResources().getResourceName(fragment.containerId);
            } catch (RuntimeException e) {
                name = "unknown";
            }
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(fragment.containerId)
                + " (" + name + ") for fragment " + fragment);
        }
        return (ViewGroup) container;
    }
}

// Stand-in for AndroidX ViewPager2's FragmentStateAdapter: each page is a fragment (made by createFragment once
// per item id) added into its page container while the page is on the pager, and dropped when its item leaves
// the adapter.
package androidx.viewpager2.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class FragmentStateAdapter extends RecyclerView.Adapter<FragmentViewHolder> {
    private final FragmentManager fragmentManager;
    private final Map<Long, Fragment> fragments = new HashMap<>();

    public FragmentStateAdapter(FragmentActivity fragmentActivity) {
        this(fragmentActivity.getSupportFragmentManager());
    }

    public FragmentStateAdapter(Fragment fragment) {
        this(fragment.getChildFragmentManager());
    }

    public FragmentStateAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        super.setHasStableIds(true);
    }

    public abstract Fragment createFragment(int position);

    @Override
    public long getItemId(int position) {
        return position;
    }

    public boolean containsItem(long itemId) {
        return itemId >= 0 && itemId < getItemCount();
    }

    @Override
    public final FragmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return FragmentViewHolder.create(parent);
    }

    @Override
    public final void onBindViewHolder(FragmentViewHolder holder, int position) {
        long itemId = getItemId(position);
        if (holder.boundItemId != null && holder.boundItemId != itemId) {
            removeFragment(holder.boundItemId);
        }
        holder.boundItemId = itemId;
        if (!fragments.containsKey(itemId)) {
            fragments.put(itemId, createFragment(position));
        }
        for (Long id : new ArrayList<>(fragments.keySet())) {
            if (!containsItem(id)) {
                removeFragment(id);
            }
        }
        holder.itemView.post(() -> placeFragment(holder));
    }

    @Override
    public final void onViewAttachedToWindow(FragmentViewHolder holder) {
        holder.itemView.post(() -> placeFragment(holder));
    }

    @Override
    public final void onViewRecycled(FragmentViewHolder holder) {
        if (holder.boundItemId != null) {
            removeFragment(holder.boundItemId);
            holder.boundItemId = null;
        }
    }

    /** Puts the page's fragment into its container, once the container is on the pager (after its layout). */
    private void placeFragment(FragmentViewHolder holder) {
        Fragment fragment = holder.boundItemId == null ? null : fragments.get(holder.boundItemId);
        if (fragment == null || holder.itemView.getParent() == null || fragmentManager.isDestroyed()) {
            return;
        }
        if (fragment.isAdded() && fragment.getId() == holder.getContainer().getId()) {
            return;
        }
        if (fragment.isAdded()) {
            fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
        fragmentManager.beginTransaction().add(holder.getContainer().getId(), fragment, "f" + holder.boundItemId)
            .commitNowAllowingStateLoss();
    }

    private void removeFragment(long itemId) {
        Fragment fragment = fragments.get(itemId);
        if (fragment == null) {
            return;
        }
        if (fragment.isAdded() && !fragmentManager.isDestroyed()) {
            fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
        // This stub keeps the same fragment instance while its item is still in the adapter, and
        // it saves no fragment state. The real FragmentStateAdapter always drops the fragment here
        // after saving its state, and later makes a new one with createFragment.
        if (!containsItem(itemId)) {
            fragments.remove(itemId);
        }
    }
}

/*
 * A RecyclerView adapter that lists virtual background choices and keeps its own list of items,
 * refilled by updateVirtualBackgroundItems. Tapping a row stores its position in clickIndex and
 * sends it to the listener: the add tile calls onShowPicture and any other row calls
 * setVirtualBackground. When rows are bound, the row at clickIndex is highlighted, the listener is
 * told whether to show a delete button, and that item is kept as chooseDeleteItem. Images for
 * user-made backgrounds are fetched through the presenter and cached on the item.
 */
package com.huawei.hwmconf.presentation.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmconf.presentation.model.VirtualBackgroundItem;
import com.huawei.hwmconf.presentation.model.VirtualBackgroundType;
import com.huawei.hwmconf.presentation.presenter.VirtualBackgroundPresenter;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmsdk.R;

import java.util.ArrayList;
import java.util.List;

public class VirtualBackgroundAdapter extends RecyclerView.Adapter<VirtualBackgroundAdapter.VirtualHolder> {
    /**
     * Position of the highlighted row, starting at the first item. A click assigns it before the
     * range check, so it can hold -1 (RecyclerView.NO_POSITION) after a tap on a holder that has
     * no position.
     */
    public int clickIndex = 0;

    public VirtualListener listener;

    public List<VirtualBackgroundItem> items;

    public VirtualBackgroundPresenter presenter;
    /**
     * Set while binding, not on click: it is the item last bound at clickIndex, so it stays null
     * until that row has been bound.
     */
    public VirtualBackgroundItem chooseDeleteItem;

    public VirtualBackgroundItem getChooseDeleteItem() {
        return chooseDeleteItem;
    }

    public void setClickIndex(int index) {
        clickIndex = index;
    }

    public interface VirtualListener {
        void isShowDeleteButton(boolean isShow);
        void setVirtualBackground(int position);
        void onShowPicture();
    }

    public VirtualBackgroundAdapter(VirtualBackgroundPresenter presenter, VirtualListener listener) {
        this.presenter = presenter;
        this.listener = listener;
        items = new ArrayList<>();
    }

    /**
     * A null or empty list is ignored and the current rows stay. Otherwise the adapter's own list
     * is refilled and every row is redrawn.
     */
    public void updateVirtualBackgroundItems(List<VirtualBackgroundItem> virtualBackgroundItems) {
        if(virtualBackgroundItems == null || virtualBackgroundItems.isEmpty()) {
            return;
        }
        items.clear();
        items.addAll(virtualBackgroundItems);
        notifyDataSetChanged();
    }

    @Override
    public VirtualHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.hwmconf_virtual_item, parent,
                false);
        VirtualHolder holder = new VirtualHolder(v);
        // One listener per holder. The position is read at tap time, so a recycled or shifted
        // holder reports its current index rather than the one it was created for.
        holder.itemView.setOnClickListener(v1 -> {
            int posAdapter = holder.getBindingAdapterPosition();
            clickIndex = posAdapter;
            if (posAdapter < 0 || posAdapter >= items.size()) {
                return;
            }
            // Example: tapping the add tile at index 3 only opens the picture flow, while tapping
            // a background at index 2 applies it through setVirtualBackground(2).
            if (items.get(clickIndex).getType() == VirtualBackgroundType.BACKGROUND_ADD_ITEM.getType()) {
                listener.onShowPicture();
            } else {
                listener.setVirtualBackground(clickIndex);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(VirtualHolder vh, int position) {
        // With no items or no presenter the holder keeps whatever it showed before.
        if (vh == null || items == null || presenter == null) {
            return;
        }
        setVirtualBackgroundItemParam(vh, position);
    }

    @Override
    public int getItemCount() {
        if (items == null || items.isEmpty()) {
            return 0;
        } else {
            return items.size();
        }
    }

    /**
     * Decides the highlight, the image and the caption for one row. The highlight follows
     * clickIndex only when a row is rebound.
     */
    public final void setVirtualBackgroundItemParam(VirtualHolder vh, int nPosition) {
        VirtualBackgroundItem item = items.get(nPosition);
        if (item == null) {
            return;
        }

        if (nPosition == clickIndex) {
            // The delete button is offered only when the highlighted item is user-customized.
            // Every other type hides it.
            listener.isShowDeleteButton(item.getType() == VirtualBackgroundType.BACKGROUND_USER_CUSTOMIZE.getType()
                    ? true : false);
            vh.virtualClick.setVisibility(View.VISIBLE);
            vh.virtualClick.setBackground(
                    Utils.getApp().getDrawable(R.drawable.hwmconf_virtual_item_click_shape));
            chooseDeleteItem = item;
        } else {
            vh.virtualClick.setVisibility(View.GONE);
        }

        // Built-in types map to fixed drawables. Every other type is treated as an image-backed
        // background.
        if (item.getType() == VirtualBackgroundType.BACKGROUND_NULL.getType()) {
            vh.virtualImg.setImageResource(R.drawable.no_virtual);
        } else if (item.getType() == VirtualBackgroundType.BACKGROUND_VIRTUAL.getType()) {
            vh.virtualImg.setImageResource(R.drawable.virtual);
        } else if (item.getType() == VirtualBackgroundType.BACKGROUND_ADD_ITEM.getType()) {
            vh.virtualImg.setImageResource(R.drawable.custom);
        } else {
            // The cached bitmap is reused unless it is missing or recycled, and a reloaded one is
            // stored back on the item. If none loads, the image view is cleared.
            Bitmap bitmap = item.getBackgroundBitmap();
            if (bitmap == null || bitmap.isRecycled()) {
                bitmap = presenter.getBitmapFromItem(item);
            }
            if (bitmap != null) {
                item.setBackgroundBitmap(bitmap);
                vh.virtualImg.setImageBitmap(bitmap);
            } else {
                vh.virtualImg.setImageDrawable(null);
            }
        }

        // UI SDK custom backgrounds hide their caption. The text is still set, so it is there if
        // the view is reused for another type.
        vh.virtualTypeName.setVisibility(item.getType() == VirtualBackgroundType.BACKGROUND_UISDK_CUSTOMIZE.getType()
                ? View.GONE : View.VISIBLE);
        vh.virtualTypeName.setText(item.getName());
    }

    public class VirtualHolder extends RecyclerView.ViewHolder {
        public FrameLayout virtualClick;
        public ImageView virtualImg;
        public TextView virtualTypeName;

        public VirtualHolder(View itemView) {
            super(itemView);
            virtualClick = itemView.findViewById(R.id.virtual_item_click_bg);
            virtualImg = itemView.findViewById(R.id.virtual_item_image_one);
            virtualTypeName = itemView.findViewById(R.id.virtual_item_text);
        }
    }
}

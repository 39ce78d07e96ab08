/*
 * Lists selectable entries, each with an icon image, icon text and a label, and marks at most one
 * of them with a check. updateDataList copies data into the adapter's own list. The selection
 * lives in selectedPosition, where -1 means none, and setSelectedPosition moves it and refreshes
 * only the affected rows. Each row click goes to OnItemSelectedListener with the row's position;
 * the adapter does not change the selection on its own.
 */
package com.huawei.hwmconf.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmsdk.R;

import java.util.ArrayList;
import java.util.List;

public class SelectableItemAdapter extends RecyclerView.Adapter<SelectableItemAdapter.SelectableItemViewHolder> {

    public Context context;

    public OnItemSelectedListener listener;

    public List<SelectableItemData> dataList = new ArrayList<>();

    public int selectedPosition = -1;

    public SelectableItemAdapter(Context context, OnItemSelectedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public SelectableItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.hwmconf_adapter_selectable_item, viewGroup, false);
        final SelectableItemViewHolder holder = new SelectableItemViewHolder(v);
        // One click listener is created per holder, not per bind; this works because the position
        // is looked up when the click happens.
        holder.itemView.setOnClickListener(new SelectableItemAdapter$1(this, holder));
        return holder;
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public void onBindViewHolder(SelectableItemViewHolder viewHolder, int pos) {
        SelectableItemData data = dataList.get(pos);
        if (data != null) {
            viewHolder.text.setText(data.text);
            viewHolder.iconText.setText(data.iconText);
            viewHolder.iconImage.setImageResource(data.drawableRes);

            // INVISIBLE rather than GONE keeps the check's space, so labels stay aligned whether
            // or not a row is selected.
            viewHolder.checkView.setVisibility(pos == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * The caller's list is copied, not kept; a null list makes addAll throw after the old entries
     * are already cleared and before any refresh.
     */
    public void updateDataList(List<? extends SelectableItemData> list) {
        dataList.clear();
        dataList.addAll(list);

        notifyDataSetChanged();
    }

    /**
     * Both the old and the new position are refreshed so the check moves. Example: with 4 rows,
     * moving from 1 to 3 rebinds rows 1 and 3, while moving to -1 or to 7 only rebinds row 1 to
     * clear it.
     */
    public void setSelectedPosition(int position) {
        if (selectedPosition >= 0 && selectedPosition < dataList.size()) {
            notifyItemChanged(selectedPosition);
        }

        selectedPosition = position;
        if (selectedPosition >= 0 && selectedPosition < dataList.size()) {
            notifyItemChanged(selectedPosition);
        }
    }

    public static class SelectableItemData {
        public int drawableRes;
        public String text;
        public String iconText;

        public SelectableItemData(int drawableRes, String text, String iconText) {
            this.drawableRes = drawableRes;
            this.text = text;
            this.iconText = iconText;
        }
    }

    public static class SelectableItemViewHolder extends RecyclerView.ViewHolder {
        public TextView text;
        public TextView iconText;
        public ImageView iconImage;
        public ImageView checkView;

        public SelectableItemViewHolder(View view) {
            super(view);
            iconImage = (ImageView) view.findViewById(R.id.selectable_item_icon_image);
            iconText = (TextView) view.findViewById(R.id.selectable_item_icon_text);
            text = (TextView) view.findViewById(R.id.selectable_item_text);
            checkView = (ImageView) view.findViewById(R.id.selectable_item_check);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }
}

/*
 * Renders a string list for an edit dialog. Each non-empty string becomes a row with its text and
 * a delete icon, and an empty string becomes a single "clear" text row. Inflated rows are reused,
 * with a ViewHolder stored as the view tag. Tapping a delete icon removes that string from the
 * backing data, invalidates the list and reports the string to the callback, if one is set.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.popup.dialog.interfacees.DialogEditListItemClick;
import com.huawei.hwmcommonui.utils.ArrayListAdapter;
import com.huawei.hwmsdk.R;

public class DialogEditListAdapter extends ArrayListAdapter<String> implements Filterable {
    public DialogEditListItemClick callback;

    public DialogEditListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final String item = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.hwmconf_dialog_edit_list_item, parent, false);
            holder = new ViewHolder();
            holder.clearHistory = convertView.findViewById(R.id.dialog_edit_list_clear_history);
            holder.textView = convertView.findViewById(R.id.dialog_edit_list_name);
            holder.clear = convertView.findViewById(R.id.dialog_edit_list_clear);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // An empty or null item is drawn as the clear row: only the clear text is visible, so the
        // delete listener attached below sits on a hidden icon.
        if (TextUtils.isEmpty(item)) {
            holder.clearHistory.setVisibility(View.VISIBLE);
            holder.textView.setVisibility(View.GONE);
            holder.clear.setVisibility(View.GONE);
            holder.clearHistory.setText(R.string.hwmconf_joinconf_clear_nickname);
        } else {
            holder.textView.setText(item);
            holder.clearHistory.setVisibility(View.GONE);
            holder.textView.setVisibility(View.VISIBLE);
            holder.clear.setVisibility(View.VISIBLE);
        }
        // The listener is replaced on every bind because a recycled row would otherwise still
        // remove the string captured for its earlier position. Removal is by the string's value,
        // not by its position.
        holder.clear.setOnClickListener(v -> {
            getData().remove(item);
            notifyDataSetInvalidated();
            if (callback != null) {
                callback.onClearClicked(item);
            }
        });

        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                return null;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {

            }
        };
    }

    /**
     * Caches the three child views so findViewById runs once per inflated row rather than on every
     * bind.
     */
    public static class ViewHolder {
        public TextView clearHistory;
        public TextView textView;
        public ImageView clear;

        private ViewHolder() {}
    }

    /**
     * With no callback, a delete tap only edits the list and refreshes it.
     */
    public void setCallback(DialogEditListItemClick callback) {
        this.callback = callback;
    }
}

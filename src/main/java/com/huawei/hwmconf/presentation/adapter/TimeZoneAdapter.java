/*
 * Backs a list of time zone names in which the row at checkedPos is checked. getView reuses
 * recycled row views through a ViewHolder stored in the view's tag. It sets each row's checked
 * state by comparing the row's position with checkedPos.
 */
package com.huawei.hwmconf.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.huawei.hwmsdk.R;

import java.util.List;

public class TimeZoneAdapter extends BaseAdapter {

    public Context context;
    public List<String> list;
    public ViewHolder viewHolder;
    public int checkedPos;

    public TimeZoneAdapter(Context context, List<String> list, int checkedPos) {
        this.context = context;
        this.list = list;
        this.checkedPos = checkedPos;
    }

    /**
     * Redraws the list at once, while setCheckedAtPosition only stores the position until the next
     * redraw.
     */
    public void updateCheckedTimeZonePos(int pos) {
        this.checkedPos = pos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder is made on every call, but it is replaced by the stored one when a row view
        // is recycled.
        viewHolder = new ViewHolder();

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.hwmconf_time_zone_item, null);
            viewHolder.checkedTextView = convertView.findViewById(R.id.timezone_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        viewHolder.checkedTextView.setText(list.get(position));
        // A checkedPos of -1, or one past the end, checks no row.
        if (checkedPos == position) {
            viewHolder.checkedTextView.setChecked(true);
        } else {
            viewHolder.checkedTextView.setChecked(false);
        }
        return convertView;
    }

    public class ViewHolder {
        public CheckedTextView checkedTextView;
    }

    public void setCheckedAtPosition(int i) {
        this.checkedPos = i;
    }
}

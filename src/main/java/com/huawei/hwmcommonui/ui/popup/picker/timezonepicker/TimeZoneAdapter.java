/*
 * Supplies rows for a single-choice list of time zone name strings. Each row inflates a layout
 * holding a CheckedTextView, shows the string at its position, and is checked only when that
 * position equals checkedPos.
 */
package com.huawei.hwmcommonui.ui.popup.picker.timezonepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.huawei.hwmsdk.R;

import java.util.List;

/**
 * 这是timezonelistview的适配器
 *
 */
public class TimeZoneAdapter extends BaseAdapter {

    public Context context;
    public List<String> list;
    public ViewHolder viewHolder;
    /*针对单选*/
    public int checkedPos;

    public TimeZoneAdapter(Context context, List<String> list, int checkedPos) {
        this.context = context;
        this.list = list;
        this.checkedPos = checkedPos;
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
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    /*加载列表项的布局*/
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh holder is made on every call, but it is discarded and replaced by the tagged one
        // when a recycled view is passed in.
        viewHolder = new ViewHolder();

        /*加载布局*/
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.hwmconf_comui_popupwindow_timezone_item, null);
            viewHolder.checkedTextView = (CheckedTextView) convertView.findViewById(R.id.timezone_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        viewHolder.checkedTextView.setText(list.get(position));

        /*初始设置参数用于单选*/
        if (checkedPos == position){
            viewHolder.checkedTextView.setChecked(true);
        } else {
            viewHolder.checkedTextView.setChecked(false);
        }

        return convertView;
    }

    public class ViewHolder {
        public CheckedTextView checkedTextView;
    }

    /**
     * Only stores the position; rows show it the next time getView runs for them.
     */
    public void setCheckedAtPosition(int positionOnList){
        checkedPos = positionOnList;
    }


}

/*
 * Abstract BaseAdapter over a nullable List, leaving getView to subclasses. A null list counts as
 * empty, and setList swaps the data and refreshes attached views.
 */
package com.huawei.hwmcommonui.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ArrayListAdapter<T> extends BaseAdapter {
    public LayoutInflater mInfater;
    public List<T> mList;

    public ArrayListAdapter(Context context) {
        // Starts with no data; getCount reports 0 until setList is called.
        this(context, null);
    }

    public ArrayListAdapter(Context context, List<T> list) {
        mInfater = LayoutInflater.from(context);
        mList = list;
    }

    public LayoutInflater getLayoutInflater() {
        return mInfater;
    }

    public List<T> getData() {
        return mList;
    }

    public void setList(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        // Positions at or past the end give null instead of throwing; negative positions are not
        // checked.
        return mList == null ? null : (position >= mList.size() ? null : mList.get(position));
    }

    @Override
    public long getItemId(int position) {
        // The item id is simply its position, so ids change when items move.
        return position;
    }
}

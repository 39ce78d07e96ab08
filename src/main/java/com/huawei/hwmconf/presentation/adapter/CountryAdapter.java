/*
 * Lists countries with their dialing numbers from CountrySortModel entries and indexes sections by
 * the first sort letter of each entry. The constructor keeps the list passed in rather than
 * copying it, and replaces null with an empty list. Taps report the holder's current position to
 * the listener given to setOnItemClickListener, which must be set before any row is clicked.
 */
package com.huawei.hwmconf.presentation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmconf.presentation.model.CountrySortModel;
import com.huawei.hwmsdk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder> implements SectionIndexer {

    public List<CountrySortModel> mList;

    public OnItemClickListener onItemClickListener;

    public CountryAdapter(List<CountrySortModel> list) {
        if (list == null) {
            mList = new ArrayList<>();
        } else {
            mList = list;
        }
    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hwmconf_country_code_item_layout, parent, false);
        CountryViewHolder viewHolder = new CountryViewHolder(view);
        viewHolder.itemView.setOnClickListener(v -> {
            // The position is read at tap time and may be -1 if the holder is no longer bound.
            int position = viewHolder.getBindingAdapterPosition();
            onItemClickListener.onItemClick(v, position);
         });
        return viewHolder;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(CountryViewHolder holder, int position) {
        holder.mCountryName.setText(mList.get(position).countryName);
        holder.mCountryNumber.setText(mList.get(position).countryNumber);
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the character code of the first sort letter, so "B..." gives 66.
        // sortLetters must be non-empty.
        return mList.get(position).sortLetters.charAt(0);
    }

    @Override
    public int getItemCount() {
        return null == mList ? 0 : mList.size();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Scans linearly for the first row whose upper-cased first sort letter equals the section
        // code; for example, 67 finds the first "C" row. When no row matches it returns 0, the top
        // of the list.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mList.get(i).sortLetters;
            char firstChar = sortStr.toUpperCase(Locale.CHINESE).charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public Object[] getSections() {
        // No section labels are supplied.
        return new Object[0];
    }

    public class CountryViewHolder extends RecyclerView.ViewHolder {

        public TextView mCountryName;
        public TextView mCountryNumber;

        public CountryViewHolder(View view) {
            super(view);
            mCountryName = view.findViewById(R.id.conf_country_name);
            mCountryNumber = view.findViewById(R.id.conf_country_number);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}

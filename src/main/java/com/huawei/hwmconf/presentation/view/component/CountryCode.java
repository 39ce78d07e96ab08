/*
 * Puts a full-size RecyclerView in the frame whose adapter shares countryList, so a reload
 * refreshes the view by filling the list in place and notifying the adapter. The constructor
 * leaves the list empty, so nothing shows until getCountryList runs, and taps made before
 * setListener are dropped.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmcommonui.ui.view.ComponentHelper;
import com.huawei.hwmconf.presentation.adapter.CountryAdapter;
import com.huawei.hwmconf.presentation.model.CountrySortModel;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmpinyin.HWMPinYin;
import com.huawei.hwmsdk.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The country code picker: a list of the countries of R.array.hwmconf_country_code_list
 * ("name*code" entries), sorted by their names' first letters; picking one hands its code to the
 * listener.
 */
public class CountryCode extends FrameLayout {
    /**
     * Told the code of the picked country, e.g. "+86".
     */
    public interface Listener {
        void onSelectCountryCode(String countryCode);
    }

    /**
     * Final and shared with the adapter, so every change happens in place and is followed by a
     * notify.
     */
    private final List<CountrySortModel> countryList = new ArrayList<>();
    private final CountryAdapter adapter = new CountryAdapter(countryList);
    private final ComponentHelper componentHelper = new ComponentHelper(this) {
        @Override
        public String getTitle() {
            return Utils.getResContext().getString(R.string.hwmconf_select_country_code);
        }
    };
    private Listener listener;

    public CountryCode(Context context) {
        this(context, null);
    }

    public CountryCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> {
            // The bounds check drops taps whose index is outside the list, such as a stale
            // position after a reload shrank it.
            if (listener != null && position >= 0 && position < countryList.size()) {
                listener.onSelectCountryCode(countryList.get(position).countryNumber);
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public ComponentHelper getComponentHelper() {
        return componentHelper;
    }

    /**
     * Loads (again) the country list from the resources.
     */
    public void getCountryList() {
        countryList.clear();
        for (String entry : getResources().getStringArray(R.array.hwmconf_country_code_list)) {
            // split takes a regex, so the star is escaped; "Name * +1" gives the trimmed parts
            // "Name" and "+1", and an entry without a star gives one part and is skipped.
            String[] parts = entry.split("\\*");
            if (parts.length < 2) {
                continue;
            }
            CountrySortModel model = new CountrySortModel();
            model.countryName = parts[0].trim();
            model.countryNumber = parts[1].trim();
            String pinyin = HWMPinYin.toPinyin(model.countryName);
            // The pinyin is the sort key when HWMPinYin returns a non-empty one, otherwise the
            // name itself; an empty key becomes "#", and Locale.ENGLISH keeps uppercasing
            // independent of the device language.
            String letters = pinyin == null || pinyin.isEmpty() ? model.countryName : pinyin;
            model.sortLetters = letters.isEmpty() ? "#" : letters.toUpperCase(Locale.ENGLISH);
            countryList.add(model);
        }
        // compareTo orders by UTF-16 code units, so "#" (0x23) sorts before the letters A to Z;
        // the sort is stable, so equal keys keep their resource order.
        Collections.sort(countryList, (first, second) -> first.sortLetters.compareTo(second.sortLetters));
        adapter.notifyDataSetChanged();
    }
}

/*
 * Feeds a list or grid of square color swatches. Each position maps to a color index in colorList,
 * and AnnotationHelper supplies the drawable for that index. Views are reused when the recycled
 * view is an ImageView.
 */
package com.huawei.hwmconf.presentation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.huawei.hwmconf.presentation.model.AnnotationHelper;
import com.huawei.hwmsdk.R;

import java.util.List;

/**
 * The pen colors of the annotation toolbar's color picker; each item is a color index of
 * AnnotationHelper and shows that color's swatch.
 */
public class ColorPickAdapter extends BaseAdapter {
    private final List<Integer> colorList;
    private final Context context;
    private final AnnotationHelper annotationHelper = new AnnotationHelper();

    public ColorPickAdapter(List<Integer> colorList, Context context) {
        this.colorList = colorList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list shows as empty, so getItem and getView are only reached for positions below
        // this count.
        return colorList == null ? 0 : colorList.size();
    }

    @Override
    public Object getItem(int position) {
        return colorList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow list order rather than the colors.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view only when it is an ImageView; otherwise it creates a new one.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // The 36 dp dimension is turned into pixels for the current screen, and each swatch is a
        // square of that size.
        int size = context.getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_36);
        imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The list value is passed as a color index, not as a color.
        imageView.setImageResource(annotationHelper.getAnnoColorImg(colorList.get(position)));
        return imageView;
    }
}

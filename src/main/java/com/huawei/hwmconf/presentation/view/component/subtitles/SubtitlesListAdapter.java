/*
 * Feeds the subtitle RecyclerView from the list SubtitlesManager holds, and as a
 * SubtitlesManager.Listener keeps the list it is handed short. On each real-time notification it
 * merges the new subtitle into that list and measures every entry to estimate rows. It uses paints
 * copied from the latest item views, drops the oldest entry when the estimate is too tall, and
 * redraws all rows. Binding writes the name and the message, then cuts the message view to its
 * last three laid-out lines.
 */
package com.huawei.hwmconf.presentation.view.component.subtitles;

import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.presentation.model.SubtitlesRecordModel;
import com.huawei.hwmconf.sdk.util.NameUtil;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.RealTimeSubtitle;

import java.util.List;

/**
 * RecyclerView adapter
 */
public class SubtitlesListAdapter extends RecyclerView.Adapter<SubtitlesListAdapter.SubtitlesViewItemHolder>
    implements SubtitlesManager.Listener {
    public final Context mContext;
    /**
     * Fallback cap on name width in dp, used until an item view exists to supply its own max
     * width.
     */
    public static final int SUBTITLES_NAME_MAX_WIDTH = 84;
    public TextView mSubtitlesName;
    public TextView mSubtitlesContent;
    /**
     * Copies of the item TextView paints, refreshed in each onCreateViewHolder; before the first
     * holder they are default TextPaints, so early measurements use default text settings.
     */
    public TextPaint mSubtitlesNamePaint = new TextPaint();
    public TextPaint mSubtitlesContentPaint = new TextPaint();
    /**
     * Serves both as the limit on estimated rows across all entries and as the number of lines one
     * message view keeps.
     */
    public static final int SUBTITLES_MAX_ROWS = 3;
    /**
     * Row width in dp; the width left for a message is this minus the capped name width.
     */
    public static final int SUBTITLES_ITEM_WIDTH = 327;

    public SubtitlesListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public SubtitlesViewItemHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The most recently created holder's views are kept so preprocessing can read their max
        // width and paints.
        SubtitlesViewItemHolder viewHolder = SubtitlesViewItemHolder.obtain(viewGroup);
        mSubtitlesName = viewHolder.subtitlesName;
        mSubtitlesNamePaint.set(mSubtitlesName.getPaint());
        mSubtitlesContent = viewHolder.subtitlesContent;
        mSubtitlesContentPaint.set(mSubtitlesContent.getPaint());
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SubtitlesViewItemHolder viewHolder, int position) {
        List<RealTimeSubtitle> itemsList = getItemsList();
        if (itemsList.isEmpty()) {
            return;
        }
        // A position at or past the current list size leaves the holder showing whatever it showed
        // before.
        if (position < itemsList.size() && itemsList.get(position) != null) {
            RealTimeSubtitle itemData = itemsList.get(position);
            if (itemData == null) {
                return;
            }
            setName(viewHolder, itemData);
            setSubtitlesMessage(viewHolder, itemData);
        }
    }

    @Override
    public int getItemCount() {
        return getItemsList().size();
    }

    public static class SubtitlesViewItemHolder extends RecyclerView.ViewHolder {
        public TextView subtitlesName;
        public TextView subtitlesContent;

        public SubtitlesViewItemHolder(View itemView) {
            super(itemView);
            subtitlesName = itemView.findViewById(R.id.conf_subtitle_name);
            subtitlesContent = itemView.findViewById(R.id.conf_subtitle_content_text);
        }

        public static SubtitlesViewItemHolder obtain(ViewGroup parent) {
            View convertView =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.hwmconf_subtitle_list_item, parent, false);
            return new SubtitlesViewItemHolder(convertView);
        }
    }

    @Override
    public void onSubtitleRecordNotify(SubtitlesRecordModel subtitlesRecordModel) {

    }

    @Override
    public void onRealTimeSubtitleInfoNotify(RealTimeSubtitle realTimeSubtitle, List<RealTimeSubtitle> itemsList) {
        // The list is changed before notifyDataSetChanged, so every row rebinds against the
        // trimmed data.
        subtitleDisplayPreprocessing(mContext, realTimeSubtitle, itemsList);
        notifyDataSetChanged();
    }

    /**
     * Subtitles display Preprocessing
     *
     * @param context      Context
     * @param newSubtitles New subtitles
     * @param dataList     dataList
     */
    public void subtitleDisplayPreprocessing(
        Context context,
        RealTimeSubtitle newSubtitles,
        List<RealTimeSubtitle> dataList
    ) {
        // The first subtitle simply starts the list, since a single entry is never trimmed.
        if (dataList.isEmpty()) {
            dataList.add(newSubtitles);
            return;
        }
        // A different speaker from the last entry appends a row, while the same speaker replaces
        // the last row, so an ongoing utterance updates in place.
        if (newSubtitles.getUserId() != dataList.get(dataList.size() - 1).getUserId()) {
            dataList.add(newSubtitles);
        } else {
            dataList.set(dataList.size() - 1, newSubtitles);
        }

        int maxRowCount = 0;
        for (RealTimeSubtitle itemData : dataList) {
            String name = NameUtil.getName(itemData);
            // The name plus a full-width colon is measured, then capped at the name view's max
            // width, or at 84 dp before any view exists.
            int nameWidth = (int) mSubtitlesNamePaint.measureText(name + "\uff1a");
            int maxwith =
                mSubtitlesName == null ? DensityUtil.dp2px(context, SUBTITLES_NAME_MAX_WIDTH) :
                    mSubtitlesName.getMaxWidth();
            nameWidth = Math.min(nameWidth, maxwith);
            int messageWidth = (int) mSubtitlesContentPaint.measureText(itemData.getMsg());
            int itemWidth = (DensityUtil.dp2px(context, SUBTITLES_ITEM_WIDTH) - nameWidth);
            // Ceiling of messageWidth divided by itemWidth. Example: 700 px of text in 300 px rows
            // gives 2 + 1 = 3 rows; an empty message gives 0.
            int rowCount = (messageWidth / itemWidth) + ((messageWidth % itemWidth) != 0 ? 1 : 0);
            maxRowCount += rowCount;
        }

        // Reads as (rows over 3 and more than one entry) or more than 3 entries, and removes at
        // most the oldest entry per call. Example: two entries of 2 rows each total 4, so the
        // older one is dropped.
        if (maxRowCount > SUBTITLES_MAX_ROWS && dataList.size() > 1 || dataList.size() > SUBTITLES_MAX_ROWS) {
            dataList.remove(0);
        }
    }

    /**
     * Read from SubtitlesManager on every call, so the item count and binding follow its current
     * list.
     */
    public List<RealTimeSubtitle> getItemsList() {
        return SubtitlesManager.getInstance().getItemsList();
    }

    public final void setName(SubtitlesViewItemHolder viewHolder, RealTimeSubtitle itemData) {
        String name = NameUtil.getName(itemData);
        viewHolder.subtitlesName.setText(name + ": ");
    }

    public final void setSubtitlesMessage(SubtitlesViewItemHolder viewHolder, RealTimeSubtitle itemData) {
        // Added before setText so it sees the layout produced by the new text, and it removes
        // itself on its first call so it runs once per bind.
        viewHolder.subtitlesContent.getViewTreeObserver()
            .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    TextView messageView = viewHolder.subtitlesContent;
                    messageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // Keep only the last three lines of text
                    if (messageView.getLineCount() > SUBTITLES_MAX_ROWS) {
                        int lineStart = messageView.getLayout()
                            .getLineStart(messageView.getLineCount() - SUBTITLES_MAX_ROWS);
                        int lineEnd = messageView.getLayout().getLineEnd(messageView.getLineCount() - 1);
                        // This setText causes another layout, but the listener is already removed,
                        // so the text is not trimmed twice.
                        messageView.setText(messageView.getText().subSequence(lineStart, lineEnd).toString());
                    }
                }
            });
        viewHolder.subtitlesContent.setText(itemData.getMsg());
    }
}

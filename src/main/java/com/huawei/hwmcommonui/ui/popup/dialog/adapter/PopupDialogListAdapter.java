/*
 * Binds PopWindowItem entries to the rows of a RecyclerView popup menu. Each row shows text, an
 * optional icon, tags, a check or forward mark, dividers and a chat-message count.
 * onBindViewHolder calls per-row helpers in order, and each row's holder records the layout's
 * default icon styling and content layout params so every bind can undo changes a previous item
 * made. Bind and updateMessageNum share the messageHolder row, the stored count and one lazily
 * created BadgeView, so a count set before the row exists is applied when that row is bound.
 * Callers supply the list through setItemList, and taps go to the Listener with the item and its
 * bind-time position.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.view.BadgeView;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmsdk.R;

import java.util.ArrayList;
import java.util.List;

public class PopupDialogListAdapter extends RecyclerView.Adapter {
    /**
     * Raw pixel padding, passed straight to setPadding, put on all four sides of the icon when a
     * custom-language abbreviation is drawn over it.
     */
    public static final int INTERPRET_CUSTOM_ICON_PADDING = 6;
    /**
     * Replaced wholesale by setItemList; getItemCount reports 0 when it is null.
     */
    public List<PopWindowItem> itemList = new ArrayList<>();

    /**
     * Last requested badge count, reapplied each time a message-remind row is bound.
     */
    public int messageNumber;

    public Listener mListener;

    /**
     * -1 means nothing is selected; updateSelectedStatus only notifies positions inside the list.
     */
    public int selectedPosition = -1;

    /**
     * Row that currently shows the message count, or null; it is set when a message-remind item
     * binds and cleared when that holder is rebound to another item.
     */
    public PopupDialogListHolder messageHolder;

    public BadgeView badgeView;

    public interface Listener {
        void onItemClicked(PopWindowItem item, int pos);
    }

    public PopupDialogListAdapter(Listener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.hwmconf_popupdialog_item_default, parent, false);
        return new PopupDialogListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PopWindowItem tempItem = itemList.get(position);
        PopupDialogListHolder tempHolder = (PopupDialogListHolder) holder;
        if (tempItem.isHasNewFeatureRemind()) {
            tempHolder.moreItemNewFeature.setVisibility(View.VISIBLE);
        } else {
            tempHolder.moreItemNewFeature.setVisibility(View.GONE);
        }
        // Rows without an abbreviation restore the holder's recorded scale type and padding, since
        // a recycled holder may still carry CENTER_INSIDE and 6px padding from a custom-language
        // item.
        if (TextUtils.isEmpty(tempItem.getCustomLanguageAbbreviation())) {
            tempHolder.customLanguageIconText.setVisibility(View.GONE);
            tempHolder.moreItemIcon.setScaleType(tempHolder.defaultIconScaleType);
            tempHolder.moreItemIcon.setPadding(tempHolder.defaultIconPadding[0], tempHolder.defaultIconPadding[1],
                    tempHolder.defaultIconPadding[2], tempHolder.defaultIconPadding[3]);
        } else {
            tempHolder.customLanguageIconText.setText(tempItem.getCustomLanguageAbbreviation());
            tempHolder.customLanguageIconText.setVisibility(View.VISIBLE);
            tempHolder.moreItemIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            tempHolder.moreItemIcon.setPadding(INTERPRET_CUSTOM_ICON_PADDING, INTERPRET_CUSTOM_ICON_PADDING,
                    INTERPRET_CUSTOM_ICON_PADDING, INTERPRET_CUSTOM_ICON_PADDING);
        }
        if (tempItem.isHasMessageRemind()) {
            this.messageHolder = tempHolder;
            tempHolder.moreChatMessageMenu.setVisibility(View.VISIBLE);
            updateMessageNum(messageNumber);
        } else {
            tempHolder.moreChatMessageMenu.setVisibility(View.GONE);
            if (this.messageHolder == tempHolder) {
                this.messageHolder = null;
            }
            // The badge shares a parent with this row's count view only when it is attached here,
            // so detaching it then keeps a recycled row from showing another row's count.
            if (badgeView != null && badgeView.getParent() == tempHolder.moreChatMessageMenu.getParent()) {
                badgeView.setTargetView(null);
            }
        }
        if (tempItem.getItemLayoutRes() != 0) {
            tempHolder.moreItemRoot.setBackgroundResource(tempItem.getItemLayoutRes());
        }
        // Resetting to the recorded params must come before initMoreContent, which may swap in
        // centered wrap-content params; otherwise a recycled row would stay centered.
        tempHolder.moreMenuContentLayout.setLayoutParams(tempHolder.defaultContentLayoutParams);
        initMoreContent(tempItem, tempHolder.moreMenuContent, tempHolder.moreMenuContentLayout);
        initMoreContentWidth(tempHolder, tempItem);
        initMoreIcon(tempItem, tempHolder.moreItemIcon);
        tempHolder.moreItemNew.setVisibility(tempItem.isHasNewTag() ? View.VISIBLE : View.GONE);
        intMoreItemJumpImg(tempItem, tempHolder);
        tempHolder.moreItemRedDot.setVisibility(tempItem.isShowRedDot() ? View.VISIBLE : View.GONE);

        if (tempItem.isNewGroup()) {
            tempHolder.dividerLine.setVisibility(View.GONE);
            tempHolder.dividerLineGroup.setVisibility(View.VISIBLE);
        } else {
            if (tempItem.getLineColor() != 0) {
                tempHolder.dividerLine.setBackgroundResource(tempItem.getLineColor());
            }
            // Only the last item hides its plain divider: with 5 items, position 4 hides it and
            // positions 0–3 show it. Items that start a group use the group divider instead.
            tempHolder.dividerLine.setVisibility(position == itemList.size() - 1 ? View.GONE : View.VISIBLE);
            tempHolder.dividerLineGroup.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(view -> mListener.onItemClicked(tempItem, position));
    }

    /**
     * Picks the right-hand image by priority: the forward arrow wins over any check mark, and the
     * standard mark is tried before the white one. Resource 0 clears the image so a recycled row
     * keeps no stale mark.
     */
    public final void intMoreItemJumpImg(PopWindowItem tempItem, PopupDialogListHolder tempHolder) {
        if (tempItem.isGoRouteOtherPage()) {
            tempHolder.moreItemJumpImg.setImageResource(R.drawable.hwmconf_ic_forward);
        } else if (tempItem.isChecked() && tempItem.isHasRightMark()) {
            tempHolder.moreItemJumpImg.setImageResource(R.drawable.hwmconf_menu_allow);
        } else if (tempItem.isChecked() && tempItem.isHasWhiteRightMark()) {
            tempHolder.moreItemJumpImg.setImageResource(R.drawable.hwmconf_menu_white_allow);
        } else {
            tempHolder.moreItemJumpImg.setImageResource(0);
        }
    }

    @Override
    public int getItemCount() {
        return itemList == null ? 0 : itemList.size();
    }

    public void setItemList(List<PopWindowItem> list) {
        itemList = list;
    }

    public final void initMoreContent(PopWindowItem tempItem, TextView tempContent, LinearLayout tempLayout) {
        // The default colour is applied from its resource. Any other colour resource is resolved and
        // applied.
        if (tempItem.getTextColor() != R.color.hwmconf_popupwindow_item_text_bg) {
            tempContent.setTextColor(Utils.getResContext().getResources().getColor(tempItem.getTextColor()));
        } else {
            tempContent.setTextColor(Utils.getResContext().getResources()
                    .getColor(R.color.hwmconf_popupwindow_item_text_bg));
        }
        // Checked and unchecked names are used only when both are non-empty. For example, checked
        // "On" with an empty unchecked name falls back to getItemName().
        if (!TextUtils.isEmpty(tempItem.getItemCheckedName()) && !TextUtils.isEmpty(tempItem.getItemUnCheckedName())) {
            tempContent.setText(tempItem.isChecked() ? tempItem.getItemCheckedName() : tempItem.getItemUnCheckedName());
        } else {
            tempContent.setText(tempItem.getItemName());
        }
        // Items with neither an icon nor a right mark get their text centered in the row; the next
        // bind resets these params to the defaults.
        if (!tempItem.isHasItemIcon() && !tempItem.isHasRightMark()) {
            RelativeLayout.LayoutParams tempParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            tempParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            tempLayout.setLayoutParams(tempParams);
        }
    }

    public final void initMoreContentWidth(PopupDialogListHolder tempHolder, PopWindowItem tempItem) {
        ViewTreeObserver vto = tempHolder.moreMenuContent.getViewTreeObserver();
        // Limit the text width once laid out so the new tag and red dot stay visible
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener on its first call makes it run once per bind, and each
                // bind registers a fresh one.
                tempHolder.moreMenuContent.getViewTreeObserver().removeOnPreDrawListener(this);
                int width = tempHolder.moreMenuContentLayout.getWidth();
                int padding = DensityUtil.dp2px(8);
                // Example: if the layout is 200px wide and 8dp is 16px, the start is 184. A 30px
                // new tag plus 4dp (8px) leaves 146, and a 10px red dot plus 8px then leaves 128.
                int contentWidth = width - padding;
                if (tempItem.isHasNewTag()) {
                    contentWidth = contentWidth - tempHolder.moreItemNew.getWidth() - DensityUtil.dp2px(4);
                }
                if (tempItem.isShowRedDot()) {
                    contentWidth = contentWidth - tempHolder.moreItemRedDot.getWidth() - DensityUtil.dp2px(4);
                }
                tempHolder.moreMenuContent.setMaxWidth(contentWidth);
                // Returning true lets the current frame draw with the new limit in place.
                return true;
            }
        });
    }

    public final void initMoreIcon(PopWindowItem tempItem, ImageView tempImage) {
        // The checked image is shown only when a check image exists and the item is checked;
        // visibility follows isHasItemIcon whatever the image resource is.
        if (tempItem.getCheckItemImageRes() != 0) {
            tempImage.setImageResource(
                    tempItem.isChecked() ? tempItem.getCheckItemImageRes() : tempItem.getItemImageRes());
        } else {
            tempImage.setImageResource(tempItem.getItemImageRes());
        }
        tempImage.setVisibility(tempItem.isHasItemIcon() ? View.VISIBLE : View.GONE);
    }

    /**
     * Notifies both the old and the new selected rows so both redraw; out-of-range values such as
     * -1 are stored but not notified.
     */
    public void updateSelectedStatus(int newPos) {
        if (selectedPosition >= 0 && selectedPosition < itemList.size()) {
            notifyItemChanged(selectedPosition);
        }
        selectedPosition = newPos;
        if (selectedPosition >= 0 && selectedPosition < itemList.size()) {
            notifyItemChanged(selectedPosition);
        }
    }

    /**
     * Stores the count even when no message row is bound, so the next bind of that row applies it.
     * A positive count hides the new-feature marker and retargets the shared badge; zero or a
     * negative count hides the count view.
     */
    public void updateMessageNum(int num) {
        this.messageNumber = num;
        if (messageHolder != null) {
            if (badgeView == null) {
                badgeView = new BadgeView(Utils.getResContext());
            }
            if (num > 0 && messageHolder.moreChatMessageMenu != null) {
                messageHolder.moreItemNewFeature.setVisibility(View.GONE);
                messageHolder.moreChatMessageMenu.setVisibility(View.VISIBLE);
                badgeView.setTargetView(messageHolder.moreChatMessageMenu)
                        .setBadgeGravity(Gravity.CENTER)
                        .setBadgeCount(num)
                        .setBadgePadding(5, 1, 5, 1)
                        .setId(R.id.hwmconf_chat_message_number);
            } else {
                if (messageHolder.moreChatMessageMenu != null) {
                    messageHolder.moreChatMessageMenu.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Only stores the count with no redraw; it shows the next time a message-remind row is bound.
     */
    public void setMessageNumber(int messageNumber) {
        this.messageNumber = messageNumber;
    }

    public static class PopupDialogListHolder extends RecyclerView.ViewHolder {
        public View moreItemRoot;
        public ImageView moreItemIcon;
        public TextView moreMenuContent;
        public LinearLayout moreMenuContentLayout;
        public ImageView moreItemNew;
        public ImageView moreItemJumpImg;
        public View dividerLine;
        public View dividerLineGroup;
        public View moreItemRedDot;

        public TextView moreChatMessageMenu;
        public TextView customLanguageIconText;

        public View moreItemNewFeature;

        private final ImageView.ScaleType defaultIconScaleType;
        private final int[] defaultIconPadding;
        private final ViewGroup.LayoutParams defaultContentLayoutParams;

        public PopupDialogListHolder(@NonNull View itemView) {
            super(itemView);
            moreItemRoot = itemView.findViewById(R.id.hwmconf_popupdialog_item_root_layout);
            moreItemIcon = itemView.findViewById(R.id.more_item_icon);
            moreMenuContentLayout = itemView.findViewById(R.id.more_item_content_with_tag);
            moreMenuContent = itemView.findViewById(R.id.more_menu_content);
            moreItemNew = itemView.findViewById(R.id.more_item_new_image);
            moreItemJumpImg = itemView.findViewById(R.id.more_item_can_jump);
            dividerLine = itemView.findViewById(R.id.divider_line_top);
            dividerLineGroup = itemView.findViewById(R.id.divider_line_top_group_line);
            moreItemRedDot = itemView.findViewById(R.id.more_item_red_point);
            moreChatMessageMenu = itemView.findViewById(R.id.more_chat_message_number);
            moreItemNewFeature = itemView.findViewById(R.id.more_item_new_feature);
            customLanguageIconText = itemView.findViewById(R.id.custom_language_icon_text);
            // Captured from the freshly inflated layout before any bind alters the icon, so
            // onBindViewHolder can undo custom-language styling.
            defaultIconScaleType = moreItemIcon.getScaleType();
            defaultIconPadding = new int[] {moreItemIcon.getPaddingLeft(), moreItemIcon.getPaddingTop(),
                    moreItemIcon.getPaddingRight(), moreItemIcon.getPaddingBottom()};
            // Keeps the layout's original params object, which initMoreContent may replace on the
            // live view.
            defaultContentLayoutParams = moreMenuContentLayout.getLayoutParams();
        }
    }
}

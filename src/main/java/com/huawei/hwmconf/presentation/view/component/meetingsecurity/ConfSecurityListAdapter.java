/*
 * Builds and shows a read-only list of meeting security settings in a RecyclerView. The list is
 * filled from the constructor by querying the SDK's conference state. The encryption entry is
 * always present. The mobile-view-share, screenshot and camera-only entries are added only when
 * the conference reports support for them, or a camera state other than ONLY_OPEN_CAMERA_NOT. Each
 * entry pairs an on/off flag with a label chosen by that flag. onBindViewHolder turns the flag
 * into an open or closed icon and a normal or disabled text colour.
 */
package com.huawei.hwmconf.presentation.view.component.meetingsecurity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.OnlyOpenCameraShowState;

import java.util.ArrayList;

public class ConfSecurityListAdapter extends RecyclerView.Adapter<ConfSecurityListAdapter.ConfSecurityListViewItemHolder> {
    /**
     * Replaced with a new list on each InitData call. getItems hands out this same list rather
     * than a copy.
     */
    public ArrayList<ConfSecurityInfoItem> items;

    public final Context mContext;

    public ConfSecurityListAdapter(Context mContext) {
        this.mContext = mContext;
        // The camera-only state is read here and passed in, while the other flags are read inside
        // InitData itself.
        InitData(NativeSDK.getConfStateApi().getOnlyOpenCameraShowState());
    }
    public void InitData(OnlyOpenCameraShowState mOnlyOpenCameraShowState){
        // A fresh list means a repeated call resets the rows instead of appending to them. The
        // adapter is not notified here.
        items = new ArrayList<>();
        // Encryption is always the first row and is always shown as on.
        items.add(new ConfSecurityInfoItem(true, Utils.getResContext().getString(R.string.hwmconf_encryption_enabled)));
        if(NativeSDK.getConfStateApi().getSupportForbiddenMobileViewShare()){
            boolean state = NativeSDK.getConfStateApi().getForbiddenMobileViewShareState();
            // The flag picks between the "enabled" wording and the plain wording of the same
            // setting.
            String text = state ? Utils.getResContext().getString(R.string.hwmconf_mobile_recv_share_forbidden_enabled) : Utils.getResContext().getString(R.string.hwmconf_mobile_recv_share_forbidden);
            items.add(new ConfSecurityInfoItem(state,text));
        }
        if(NativeSDK.getConfStateApi().getSupportForbiddenScreenShots()){
            boolean state = NativeSDK.getConfStateApi().getConfForbiddenScreenShots();
            String text = state ? Utils.getResContext().getString(R.string.hwmconf_screen_shotcut_forbidden_enabled) : Utils.getResContext().getString(R.string.hwmconf_screen_shotcut_forbidden);
            items.add(new ConfSecurityInfoItem(state,text));
        }
        // With ONLY_OPEN_CAMERA_NOT, no row is added. With ONLY_OPEN_CAMERA_FORCE, the row is on
        // with the enabled label. Any other value gives an off row with the plain label.
        if (mOnlyOpenCameraShowState != OnlyOpenCameraShowState.ONLY_OPEN_CAMERA_NOT) {
            boolean state = mOnlyOpenCameraShowState == OnlyOpenCameraShowState.ONLY_OPEN_CAMERA_FORCE;
            String text = state ? Utils.getResContext().getString(R.string.hwmconf_open_camera_force_enabled) : Utils.getResContext().getString(R.string.hwmconf_open_camera_force);
            items.add(new ConfSecurityInfoItem(state,text));
        }
    }

    @Override
    public ConfSecurityListViewItemHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return ConfSecurityListViewItemHolder.obtain(viewGroup);
    }

    @Override
    public void onBindViewHolder(ConfSecurityListViewItemHolder holder, int position) {
      // Out-of-range positions or null entries leave the holder showing whatever it last
      // displayed, since it may be recycled.
      if(items.isEmpty()){
          return;
      }
     if(position >= items.size() || items.get(position) == null){
         return;
     }
     ConfSecurityInfoItem item = items.get(position);
     if(item == null){
         return;
     }
     // A true flag gives the open drawable and normal text colour. A false flag gives the closed
     // drawable and disabled text colour.
     holder.mConfSecurityItemSwitchImage.setImageDrawable(Utils.getResContext().getDrawable(item.itemSwitch ? R.drawable.hwmconf_oepn : R.drawable.hwmconf_closed));
     holder.mConfSecurityItemContent.setTextColor(Utils.getApp().getResources().getColor(item.itemSwitch ?  R.color.hwmconf_color_normal_one : R.color.hwmconf_disabled_text_color));
     holder.mConfSecurityItemContent.setText(item.ItemText);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ArrayList<ConfSecurityInfoItem> getItems() {
        return items;
    }

    /**
     * One row's data: a public on/off flag and its already-localised label.
     */
    public static class ConfSecurityInfoItem {
        public boolean itemSwitch;
        public String ItemText;

        public ConfSecurityInfoItem(boolean itemSwitch, String itemText) {
            this.itemSwitch = itemSwitch;
            ItemText = itemText;
        }

        public String getItemText() {
            return ItemText;
        }
    }

    public static class ConfSecurityListViewItemHolder extends RecyclerView.ViewHolder {
        public ImageView mConfSecurityItemSwitchImage;
        public TextView mConfSecurityItemContent;

        public ConfSecurityListViewItemHolder(View viewItem) {
            super(viewItem);
            mConfSecurityItemSwitchImage = viewItem.findViewById(R.id.conf_security_info_list_item_img);
            mConfSecurityItemContent = viewItem.findViewById(R.id.conf_security_info_list_item_text);
        }

        public static ConfSecurityListViewItemHolder obtain(ViewGroup parent) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            // attachToRoot is false because RecyclerView adds the row to the parent itself. The
            // parent is still passed so the row's layout params are resolved.
            View view = layoutInflater.inflate(R.layout.hwmconf_security_info_list_item, parent, false);
            return new ConfSecurityListViewItemHolder(view);
        }
    }
}

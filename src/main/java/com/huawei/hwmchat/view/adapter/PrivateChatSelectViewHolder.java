/*
 * Holds the views of one private chat select row, looked up once by id from the inflated item
 * layout so binding does not search the view tree again. The adapters toggle containerView and
 * everyOneView against each other to switch between a normal attendee row and the group entry row.
 */
package com.huawei.hwmchat.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmsdk.R;

public class PrivateChatSelectViewHolder extends RecyclerView.ViewHolder {
    public ImageView avatarImg;

    public TextView displayName;

    public TextView description;

    public TextView external;

    public ImageView selectedIv;
    public TextView everyOneView;
    public ImageView deviceType;
    public View containerView;

    public PrivateChatSelectViewHolder(@NonNull View itemView) {
        super(itemView);
        avatarImg = itemView.findViewById(R.id.private_chat_avatar);
        displayName = itemView.findViewById(R.id.private_chat_displayname);
        description = itemView.findViewById(R.id.participant_description);
        external = itemView.findViewById(R.id.private_chat_external);
        selectedIv = itemView.findViewById(R.id.private_chat_selected);
        everyOneView = itemView.findViewById(R.id.private_chat_everyone);
        deviceType = itemView.findViewById(R.id.audience_device);
        containerView = itemView.findViewById(R.id.audience_center_container);
    }
}

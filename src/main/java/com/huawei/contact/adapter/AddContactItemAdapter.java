/*
 * Backs a grid of added contacts. It keeps the caller's list plus a derived contactsData list that
 * holds the visible entries. notifyDataSetChanged rebuilds contactsData through getDataSources
 * before notifying, so setExpanded takes effect only on the next notify. getView chooses an
 * avatar: an "&" drawable when the contact has a mobile number, an "@" drawable when it has
 * neither a mobile nor a SIP number, and otherwise a pinyin-initials placeholder. In that last
 * case it also queries the real avatar by account on a background thread and applies it on the
 * main thread only if the holder still shows the same contact.
 */
package com.huawei.contact.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.huawei.contact.model.ContactModel;
import com.huawei.contact.view.AddContactGridView;
import com.huawei.hwmcommonui.ui.drawable.CircleHeaderDefaultDrawable;
import com.huawei.hwmcommonui.ui.view.CircleImageView;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.model.HeadPortraitDownloadType;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmpinyin.HWMPinYin;
import com.huawei.hwmsdk.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 已添加联系人列表适配器
 */
public class AddContactItemAdapter extends BaseAdapter {

    public static final String TAG = AddContactItemAdapter.class.getSimpleName();

    public Context mContext;

    /**
     * Held as passed in; changes to it show up only after notifyDataSetChanged rebuilds
     * contactsData.
     */
    public List<ContactModel> contactList;

    /**
     * getCount and getItem read this list, so the grid shows nothing until the first
     * notifyDataSetChanged fills it.
     */
    public List<ContactModel> contactsData = new ArrayList<>();

    public boolean isExpanded;

    /**
     * 构造
     *
     * @param context 上下文
     * @param data 数据
     */
    public AddContactItemAdapter(Context context, List data) {
        mContext = context;
        contactList = data;
    }

    @Override
    public int getCount() {
        return contactsData.size();
    }

    @Override
    public void notifyDataSetChanged() {
        getDataSources();
        super.notifyDataSetChanged();
    }

    /**
     * 获取数据源
     *
     * @return 列表数据
     */
    public List<ContactModel> getDataSources() {
        contactsData.clear();
        int size = contactList.size();
        // 未展开时只显示最后一行（最多5个）联系人
        if (!isExpanded) {
            if (size > 5) {
                // Keeps only the last, possibly partial, row of five. With 12 contacts, 12 % 5 =
                // 2, so indices 10 and 11 show; with 10 contacts the remainder is 0, becomes 5,
                // and indices 5 to 9 show.
                int remainder = size % 5;
                remainder = remainder == 0 ? 5 : remainder;
                contactsData.addAll(contactList.subList(size - remainder, size));
            } else {
                contactsData.addAll(contactList);
            }
        } else {
            contactsData.addAll(contactList);
        }
        return contactsData;
    }

    @Override
    public ContactModel getItem(int position) {
        return contactsData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ContactModel contactModel = getItem(position);
        AddContactHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.hwmconf_contact_add_selected_item, parent, false);
            holder = new AddContactHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AddContactHolder) convertView.getTag();
        }
        // During the grid's measure pass the view is returned without binding data or starting an
        // avatar query.
        if (parent instanceof AddContactGridView && ((AddContactGridView) parent).isOnMeasure()) {
            return convertView;
        }
        // Recorded so the async avatar callbacks can tell whether this recycled view still shows
        // the same contact.
        holder.boundContact = contactModel;
        holder.name.setText(contactModel.getName());
        // The divider is hidden for the first five positions (the first row) and shown from the
        // sixth on.
        holder.splitView.setVisibility(position < 5 ? View.GONE : View.VISIBLE);
        String initials = "";

        // 如果有电话号码显示电话号码的头像
        if (!TextUtils.isEmpty(contactModel.getMobileNumber())) {
            CircleHeaderDefaultDrawable circleHeaderDefaultDrawable = new CircleHeaderDefaultDrawable(mContext, "&",
                contactModel.getName());
            holder.avatarImage.setImageDrawable(circleHeaderDefaultDrawable);
            return convertView;
        } else if (TextUtils.isEmpty(contactModel.getMobileNumber()) && TextUtils.isEmpty(contactModel.getSipNumber())) {
            // 无sip号和电话号码显示用户名的头像
            CircleHeaderDefaultDrawable circleHeaderDefaultDrawable = new CircleHeaderDefaultDrawable(mContext, "@",
                    contactModel.getName());
            holder.avatarImage.setImageDrawable(circleHeaderDefaultDrawable);
            return convertView;
        } else {
            // 否则显示sip号的头像
            initials = HWMPinYin.toPinyin(contactModel.getName(), "");
        }
        CircleHeaderDefaultDrawable circleHeaderDefaultDrawable = new CircleHeaderDefaultDrawable(mContext,
                initials, contactModel.getName());

        // Without an account there is nothing to query, so the placeholder stays and the method
        // stops here.
        if (TextUtils.isEmpty(contactModel.getAccount())) {
            holder.avatarImage.setImageDrawable(circleHeaderDefaultDrawable);
            HCLog.e(TAG, "empty account");
            return convertView;
        }
        // The tag holds the account whose bitmap was last applied; the placeholder is set only
        // when the account differs, so a view rebound to the same contact keeps its bitmap.
        if (!contactModel.getAccount().equals(holder.avatarImage.getTag())) {
            holder.avatarImage.setImageDrawable(circleHeaderDefaultDrawable);
        }
        ConfUI.setHeadPortraitDownloadType(HeadPortraitDownloadType.NOT_DOWNLOAD);
        Observable.fromCallable(
            () -> ConfUI.getQueryContactInfoStrategy()
                .queryContactAvatar(contactModel.getAccount(), "", contactModel.getSipNumber()))
            .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result -> {
                // A result is applied only if it is a Bitmap and the holder was not rebound
                // meanwhile; the tag then records which account it shows.
                if (holder.boundContact == contactModel && result instanceof Bitmap) {
                    holder.avatarImage.setImageBitmap(result);
                    holder.avatarImage.setTag(contactModel.getAccount());
                }
            }, throwable -> {
                // On error the placeholder is restored, but only while the holder still shows this
                // contact.
                if (holder.boundContact == contactModel) {
                    holder.avatarImage.setImageDrawable(circleHeaderDefaultDrawable);
                }
            });
        return convertView;
    }

    /**
     * Does not refresh by itself; call notifyDataSetChanged afterwards so contactsData is rebuilt
     * for the new mode.
     */
    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    /**
     * 列表item控件
     */
    public static class AddContactHolder {
        /**
         * 联系人名称
         */
        public TextView name;

        /**
         * 头像
         */
        public CircleImageView avatarImage;

        /**
         * 分割线
         */
        public View splitView;

        /**
         * 当前绑定的联系人
         */
        public ContactModel boundContact;

        /**
         * Created once per inflated item view and kept as its tag, so recycled views skip the
         * lookups.
         */
        public AddContactHolder(View itemView) {
            name = itemView.findViewById(R.id.hwmconf_contact_add_selected_item_name);
            avatarImage = itemView.findViewById(R.id.hwmconf_contact_add_selected_item_avatar);
            splitView = itemView.findViewById(R.id.hwmconf_contact_add_selected_item_split);
        }
    }
}

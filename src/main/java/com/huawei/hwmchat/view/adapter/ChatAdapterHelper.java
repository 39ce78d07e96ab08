/*
 * Builds and fills the rows of a meeting chat list: date prompts and sent or received text
 * messages. Static tables map each item type to a layout, a view category and a holder class.
 * newViewByType inflates a row and attaches its holder as the view tag, and loadDataByType refills
 * a recycled row, swapping it out when a row built for sending is reused for a received message or
 * the reverse. Filling a text row sets the content, sender name, role labels and send state, and
 * hides the sender header when the row continues the previous message. Click, name and fail-tip
 * listeners all report to the one ChatAdapterListener given through setChatListener.
 */
package com.huawei.hwmchat.view.adapter;

import android.content.res.Configuration;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.hwmchat.model.ChatItemModel;
import com.huawei.hwmchat.model.ChatViewType;
import com.huawei.hwmchat.model.ItemType;
import com.huawei.hwmchat.model.PrivateChatTarget;
import com.huawei.hwmchat.util.MyLinkMovementMethod;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmcommonui.utils.TextViewUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatAdapterHelper {

    public static final String TAG = ChatAdapterHelper.class.getSimpleName();

    public LayoutInflater inflater;

    /**
     * The static initializer registers three item types here: the date prompt, sent text and
     * received text.
     */
    public static List<ItemType> layouts = new ArrayList<ItemType>();

    public static Map<ItemType, Integer> chatViewResMap = new ArrayMap();

    /**
     * Sent and received text both map to TextMsg, so they share TextMessageHolder; which side a
     * row belongs to is kept by its layout id and the is-sender view tag.
     */
    public static Map<ItemType, ChatViewType> chatViewTypeMap = new ArrayMap();

    public static Map<ChatViewType, Class> chatViewHolderMap = new ArrayMap();


    /**
     * Receives every click callback from the rows; while it is null, clicks on names, bodies and
     * fail tips are ignored.
     */
    public ChatAdapterListener mChatAdapterListener;

    static {

        layouts.add(ItemType.PromptDate);
        layouts.add(ItemType.MsgSendText);
        layouts.add(ItemType.MsgRecvText);

        chatViewResMap.put(ItemType.PromptDate, R.layout.hwmconf_chat_list_item_date);
        chatViewResMap.put(ItemType.MsgSendText, R.layout.hwmconf_chat_item_send_text);
        chatViewResMap.put(ItemType.MsgRecvText, R.layout.hwmconf_chat_item_recv_text);

        chatViewTypeMap.put(ItemType.MsgSendText, ChatViewType.TextMsg);
        chatViewTypeMap.put(ItemType.MsgRecvText, ChatViewType.TextMsg);
        chatViewTypeMap.put(ItemType.PromptDate, ChatViewType.DatePrompt);

        chatViewHolderMap.put(ChatViewType.DatePrompt, SimpleHolder.class);
        chatViewHolderMap.put(ChatViewType.TextMsg, TextMessageHolder.class);

    }

    public ChatAdapterHelper(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    /**
     * The map lookup is unboxed to int, so a type with no registered layout throws
     * NullPointerException here.
     */
    public int getResId(ItemType itemType) {
        return chatViewResMap.get(itemType);
    }

    public void setChatListener(ChatAdapterListener chatAdapterListener) {
        mChatAdapterListener = chatAdapterListener;
    }


    /**
     * Expects convertView to carry, as its plain tag, the holder set by newViewByType. The
     * returned view can differ from convertView when correctMsgTextView builds a replacement, so
     * the caller must use the returned view.
     */
    public View loadDataByType(View convertView, ChatItemModel chatItemModel, ChatItemModel lastMsg) {
        SimpleHolder holder = (SimpleHolder) convertView.getTag();

        switch (chatItemModel.getItemType()) {
            case PromptDate:
                loadPrompt(chatItemModel, holder);

                break;
            case MsgSendText:
            case MsgRecvText:
                // A text item on a row whose holder is a plain SimpleHolder, such as a date row,
                // is left unfilled.
                if (holder instanceof TextMessageHolder) {
                    TextMessageHolder textHolder = (TextMessageHolder) holder;

                    View viewFitItem = correctMsgTextView(textHolder, chatItemModel);

                    if (viewFitItem != null) {
                        convertView = viewFitItem;
                        textHolder = (TextMessageHolder) viewFitItem.getTag();
                    }
                    // The item is tagged on whichever view is returned, including a newly built
                    // replacement.
                    convertView.setTag(R.id.hwmconf_chat_tag_item_data, chatItemModel);
                    loadText(chatItemModel, textHolder, lastMsg);
                }
                break;
            default:
                break;
        }

        return convertView;
    }


    /**
     * 文字消息复用检查
     *
     * @param textHolder 可能存在错误的holder
     * @param item       item
     * @return 如果为 null，未发生复用错误，否则返回按类型新建的 view
     */
    public final View correctMsgTextView(TextMessageHolder textHolder, ChatItemModel item) {

        View view = null;

        if (textHolder.root != null) {
            Object tag = textHolder.root.getTag(R.id.hwmconf_chat_is_sender);
            if (tag instanceof Boolean) {
                boolean isSender = (boolean) tag;
                ItemType type = item.getItemType();
                // Precedence makes this (type == MsgSendText) != isSender. For example, a row from
                // the send layout (true) given a MsgRecvText item (false) does not match, so a new
                // receive row is inflated with no parent.
                if (ItemType.MsgSendText == type != isSender) {
                    view = newViewByType(item.getItemType(), null);
                }
            } else {
                HCLog.w(TAG, " correctMsgTextView tag is not Boolean ");
            }
        } else {
            HCLog.w(TAG, " correctMsgTextView holder.root is null ");
        }

        return view;
    }


    /**
     * Returns null when the type has no layout, and also when it has a layout but no view
     * category, in which case the inflated view is dropped. Otherwise the view gets its holder as
     * its tag (a plain SimpleHolder when the category has no dedicated builder) and its layout id
     * under hwmconf_chat_layout_type.
     */
    public View newViewByType(ItemType itemType, ViewGroup parent) {

        View view = null;

        Integer layoutId = chatViewResMap.get(itemType);

        ChatViewType chatViewType = chatViewTypeMap.get(itemType);
        SimpleHolder holder = null;

        if (layoutId != null) {
            // attachToRoot is false, so the caller attaches the row itself; parent may be null, as
            // it is when correctMsgTextView calls this.
            view = this.inflater.inflate(layoutId, parent, false);

            if (chatViewType == null) {
                return null;
            }

            switch (chatViewType) {

                case DatePrompt:
                    holder = getDatePromptHolder(view);
                    break;

                case TextMsg:
                    holder = getTextHolder(view);
                    // The sender flag comes from the layout id and is read back by
                    // correctMsgTextView to detect a row reused for the wrong side.
                    boolean isSendMsg = R.layout.hwmconf_chat_item_send_text == layoutId;
                    view.setTag(R.id.hwmconf_chat_is_sender, isSendMsg);
                    break;
                default:
                    break;
            }

        }

        if (holder == null) {
            holder = new SimpleHolder();
        }

        if (view != null) {
            view.setTag(holder);

            view.setTag(R.id.hwmconf_chat_layout_type, layoutId);
        }

        return view;
    }


    /**
     * Requires the layout to hold llMessageBody with tvContent inside it. The content width cap is
     * set only here, from the orientation at the time the holder is created.
     */
    public final TextMessageHolder getTextHolder(View view) {

        TextMessageHolder holder = new TextMessageHolder();
        holder.root = view;
        modifyMsgHolder(holder, view);
        holder.clickArea = view.findViewById(R.id.llMessageBody);

        holder.contentTv = (TextView) holder.clickArea.findViewById(R.id.tvContent);
        int screenWidth = LayoutUtil.getScreenWidth(Utils.getResContext());
        // With a screen width of 1080 px, portrait gives 1080 * 2 / 3 = 720 px, and landscape
        // gives 1080 / 3 = 360 px; either is then reduced by 24 dp converted to pixels.
        if (Utils.getResContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏更改contenttv最大宽度
            holder.contentTv.setMaxWidth(screenWidth * 2 / 3 - DensityUtil.dp2px(24.0f));
        } else {
            // 横屏更改contenttv最大宽度
            holder.contentTv.setMaxWidth(screenWidth / 3 - DensityUtil.dp2px(24.0f));
        }
        return holder;
    }

    /**
     * A view id missing from the layout leaves its field null. Among these fields, only
     * sendToAllSubConf is null-checked by the loaders below.
     */
    public final void modifyMsgHolder(MessageHolder chatHolder, View view) {

        chatHolder.chatNameArea = view.findViewById(R.id.hwmconf_confmsg_chat_with);
        chatHolder.chatNameTv = (TextView) view.findViewById(R.id.tvChaterName);
        chatHolder.failTipIv = (ImageView) view.findViewById(R.id.fail_tip_head);
        chatHolder.sendProgressbar = (ProgressBar) view.findViewById(R.id.send_progressbar);
        chatHolder.tvDesc = (TextView) view.findViewById(R.id.tvDesc);
        chatHolder.externalLabel = (TextView) view.findViewById(R.id.txt_label_external);
        chatHolder.privateChatLayout = view.findViewById(R.id.layout_private_chat);

        chatHolder.tvPrivateChatLabel = (TextView) view.findViewById(R.id.tvPrivateChat);
        chatHolder.sendToText = (TextView) view.findViewById(R.id.txt_send_to);
        chatHolder.sendToAllSubConf = (TextView) view.findViewById(R.id.txt_to_all_sub_conf);
    }


    public final SimpleHolder getDatePromptHolder(View view) {
        SimpleHolder holder = new SimpleHolder();
        holder.chatNameTv = (TextView) view.findViewById(R.id.prompt_date_tv);
        return holder;
    }

    /**
     * Only PromptDate items are drawn; any other type is just logged.
     */
    public final void loadPrompt(ChatItemModel chatItemModel, SimpleHolder holder) {

        if (chatItemModel.getItemType() == ItemType.PromptDate) {
            loadDatePrompt(chatItemModel, holder);
        } else {
            HCLog.i(TAG, "ItemType is not PromptDate");
        }
    }


    public final void loadDatePrompt(ChatItemModel info, SimpleHolder holder) {
        CharSequence dateToShow = info.getPrompt();
        holder.chatNameTv.setText(dateToShow);
    }

    /**
     * Order matters: loadNameAndLabel sets the name text that loadMsgCommonData then tests to
     * decide whether the header shows, and loadMsgCommonData may hide labels that loadNameAndLabel
     * just made visible.
     */
    public final void loadText(ChatItemModel info, TextMessageHolder chatTextHolder, ChatItemModel lastMsg) {

        // 加载基本数据
        loadContent(info, chatTextHolder);

        loadNameAndLabel(info, chatTextHolder);

        loadMsgCommonData(info, chatTextHolder, lastMsg);

    }

    public final void loadMsgCommonData(ChatItemModel info, MessageHolder holder, ChatItemModel lastMsg) {
        // 点击区域
        holder.clickArea.setTag(R.id.hwmconf_chat_itemKey, info);
        holder.clickArea.setTag(R.id.hwmconf_chat_holderKey, holder);

        // Every bind installs fresh listeners, replacing those from the row's previous item; the
        // handlers read the item from the view tag rather than holding it themselves.
        holder.clickArea.setOnClickListener(new ChatAdapterHelper$1(this));

        // Returns false, leaving the event unconsumed, when the tag is not a ChatItemModel;
        // otherwise returns true even when no listener is set.
        holder.clickArea.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Object tag = v.getTag(R.id.hwmconf_chat_itemKey);
                if (!(tag instanceof ChatItemModel)) {
                    return false;
                }
                ChatItemModel msg = (ChatItemModel) tag;
                if (mChatAdapterListener != null) {
                    mChatAdapterListener.onLongClick(v, msg);
                }
                return true;
            }
        });

        setSendTo(info, holder);

        // The name is made visible before checkSendToAllSubConf so that a sent broadcast can hide
        // it again.
        holder.chatNameTv.setVisibility(View.VISIBLE);

        checkSendToAllSubConf(info, holder);

        // A row continues the previous message only when both share the same non-null sender
        // account and item type and every merge rule agrees. For example, two received public
        // messages from the same account, both from chairmen and with equal names, merge.
        boolean isMergeMsg = lastMsg != null && lastMsg.getMsgSenderAccount() != null && lastMsg.getMsgSenderAccount()
                .equals(info.getMsgSenderAccount()) && lastMsg.getItemType() == info.getItemType()
                && mergeMsgByConfRole(info, lastMsg) && mergePrivateMsg(info, lastMsg) && mergeBroadcastMsg(info,
                lastMsg) && mergeWaitingRoomAllStaffMsg(info, lastMsg) && mergeSameNameMsg(info, lastMsg);
        // The header also stays hidden when the name text is empty.
        if (!TextUtils.isEmpty(holder.chatNameTv.getText()) && !isMergeMsg) {
            holder.chatNameArea.setVisibility(View.VISIBLE);
        } else {
            holder.chatNameArea.setVisibility(View.GONE);
        }

        holder.chatNameArea.setTag(R.id.hwmconf_chat_name, info);
        holder.chatNameArea.setOnClickListener(new ChatAdapterHelper$3(this));
    }

    /**
     * 设置发送给
     *
     * @param info   info
     * @param holder holder
     */
    public final void setSendTo(ChatItemModel info, MessageHolder holder) {
        // Later checks override earlier ones: a received waiting-room message that is not private
        // shows the to-all text instead of the receive text. The label appears only for private or
        // waiting-room chats whose text is not empty, so a received public message keeps it
        // hidden.
        String sendToText = "";
        if (info.getItemType() == ItemType.MsgRecvText) {
            sendToText = Utils.getResContext().getString(R.string.hwmconf_private_chat_recieve1);
        }
        if (info.getItemType() == ItemType.MsgSendText) {
            //发给谁
            sendToText = Utils.getResContext().getString(R.string.hwmconf_private_chat_sent_title);
        }
        if (isReceiveWaitingRoomAllStaff(info)) {
            sendToText = Utils.getResContext().getString(R.string.hwmconf_waitingroom_to_all);
        }
        holder.sendToText.setText(sendToText);
        boolean showSendTo = (info.isPrivateChat() || info.isWaitingRoomChat()) && !TextUtils.isEmpty(sendToText);
        holder.sendToText.setVisibility(showSendTo ? View.VISIBLE : View.GONE);
    }


    /**
     * 允许显示对子会议全员消息
     *
     * @param info   消息
     * @param holder ui控件
     */
    public final void checkSendToAllSubConf(ChatItemModel info, MessageHolder holder) {
        // Layouts without this view skip all broadcast handling, including hiding the name,
        // description and external label of a sent broadcast.
        if (holder.sendToAllSubConf != null) {
            String toAllSubConfCast = Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_to_all_rooms);
            holder.sendToAllSubConf.setText(toAllSubConfCast);
            holder.sendToAllSubConf.setVisibility(info.isBroadcastChat() ? View.VISIBLE : View.GONE);

            boolean isSendBroadcast = info.isBroadcastChat() && info.getItemType() == ItemType.MsgSendText;
            if (isSendBroadcast) {
                holder.chatNameTv.setVisibility(View.GONE);
                holder.tvDesc.setVisibility(View.GONE);
                holder.externalLabel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 角色相同的时候才允许，合并：1主席与1主席；2普通与普通
     *
     * @param currentMsg 当前消息
     * @param lastMsg    上一条消息
     * @return 是否合并
     */
    public final boolean mergeMsgByConfRole(ChatItemModel currentMsg, ChatItemModel lastMsg) {
        // Roles are checked in the order chairman, co-host, guest. If either message is from a
        // chairman, both must be; for example, a chairman message after a co-host message returns
        // false. Two plain participants return true.
        if (currentMsg.isChairman() || lastMsg.isChairman()) {
            return currentMsg.isChairman() == lastMsg.isChairman();

        } else if (currentMsg.isCoHost() || lastMsg.isCoHost()) {
            return currentMsg.isCoHost() == lastMsg.isCoHost();
        }

        if (currentMsg.isGuest() || lastMsg.isGuest()) {
            return currentMsg.isGuest() == lastMsg.isGuest();
        }
        return true;
    }

    //私聊消息不允许跟其他合并；
    public final boolean mergePrivateMsg(ChatItemModel currentMsg, ChatItemModel lastMsg) {
        // Private messages merge only with private messages to an equal target; a null target on
        // either side prevents merging.
        if (lastMsg.isPrivateChat() != currentMsg.isPrivateChat()) {
            return false;
        }
        if (lastMsg.isPrivateChat() && currentMsg.isPrivateChat()) {
            PrivateChatTarget lastTarget = lastMsg.getPrivateChatTarget();
            PrivateChatTarget currentTarget = currentMsg.getPrivateChatTarget();
            if (lastTarget != null && currentTarget != null) {
                return lastTarget.equals(currentTarget);
            }
            return false;
        }

        return true;
    }

    public final boolean mergeBroadcastMsg(ChatItemModel currentMsg, ChatItemModel lastMsg) {
        // Broadcast messages merge only with broadcasts whose non-null sender accounts are equal;
        // a broadcast never merges with a non-broadcast.
        if (currentMsg.isBroadcastChat() != lastMsg.isBroadcastChat()) {
            return false;
        }
        if (currentMsg.isBroadcastChat() && lastMsg.isBroadcastChat()) {
            String currentSender = currentMsg.getMsgSenderAccount();
            String lastSender = lastMsg.getMsgSenderAccount();
            if (currentSender != null && lastSender != null) {
                return currentSender.equals(lastSender);
            }
            return false;
        }
        return true;
    }

    //等候室全员消息不允许跟其他合并；
    public final boolean mergeWaitingRoomAllStaffMsg(ChatItemModel currentMsg, ChatItemModel lastMsg) {
        // Waiting-room messages are compared by their private chat target, and merging is blocked
        // when either target is null.
        if (lastMsg.isWaitingRoomChat() != currentMsg.isWaitingRoomChat()) {
            return false;
        }
        if (lastMsg.isWaitingRoomChat() && currentMsg.isWaitingRoomChat()) {
            PrivateChatTarget lastTarget = lastMsg.getPrivateChatTarget();
            PrivateChatTarget currentTarget = currentMsg.getPrivateChatTarget();
            if (lastTarget != null && currentTarget != null) {
                return lastTarget.equals(currentTarget);
            }
            return false;
        }

        return true;
    }

    /**
     * 发送者名字相同时 合并
     *
     * @param info    info
     * @param lastMsg lastMsg
     * @return 是 否
     */
    public final boolean mergeSameNameMsg(ChatItemModel info, ChatItemModel lastMsg) {
        // TextUtils.equals treats two null names as equal, so such messages can still merge.
        return TextUtils.equals(info.getName(), lastMsg.getName());
    }

    /**
     * 加载基本内容
     *
     * @param info 消息
     */
    public final void loadContent(ChatItemModel info, TextMessageHolder holder) {
        // Spannable content gets MyLinkMovementMethod, which can read the item and holder from the
        // content view's tags. Plain content clears the movement method and the clickable flags,
        // which a recycled row may still carry from earlier spannable content.
        CharSequence content = info.getContent();
        loadHighLight(info, holder);
        holder.contentTv.requestLayout();
        if (content != null && content instanceof SpannableString) {
            holder.contentTv.setMovementMethod(MyLinkMovementMethod.getMyInstance());
            holder.contentTv.setFocusableInTouchMode(false);
            holder.contentTv.setFocusable(false);
            holder.contentTv.setTag(R.id.hwmconf_chat_itemKey, info);
            holder.contentTv.setTag(R.id.hwmconf_chat_holderKey, holder);
        } else {
            holder.contentTv.setMovementMethod(null);
            holder.contentTv.setFocusableInTouchMode(false);
            holder.contentTv.setFocusable(false);
            holder.contentTv.setClickable(false);
            holder.contentTv.setLongClickable(false);
        }


        /*
         * 发送失败再次发送处理
         * 隐藏重试按钮
         * 隐藏进度条
         */
        holder.failTipIv.setVisibility(View.GONE);
        holder.sendProgressbar.setVisibility(View.GONE);
        // Both indicators are hidden first so a recycled row drops the previous item's state.
        // Status "0101" then shows the tappable fail tip, "0105" shows the progress bar, and any
        // other status leaves both hidden.
        if ("0101".equals(info.getStatus())) {
            holder.failTipIv.setTag(R.id.hwmconf_chat_objKey, info);
            holder.failTipIv.setVisibility(View.VISIBLE);
            holder.failTipIv.setOnClickListener(new ChatAdapterHelper$4(this));
        } else if ("0105".equals(info.getStatus())) {
            holder.sendProgressbar.setVisibility(View.VISIBLE);
        }

        // A private message in the waiting room gets the waiting-room variant of the private
        // label.
        if (info.isPrivateChat()) {
            holder.privateChatLayout.setVisibility(View.VISIBLE);

            if (info.isWaitingRoomChat()) {
                holder.tvPrivateChatLabel.setText(R.string.hwmconf_private_chat_waitingroom);
            } else {
                holder.tvPrivateChatLabel.setText(R.string.hwmconf_private_chat);
            }

        } else {
            holder.privateChatLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 加载名字和标签
     *
     * @param info   info
     * @param holder holder
     */
    public final void loadNameAndLabel(ChatItemModel info, TextMessageHolder holder) {

        holder.tvDesc.setVisibility(View.GONE);

        //sender name
        String senderName;
        // Blank and whitespace-only names fall back to the unknown-person string; for example, "
        // " trims to empty.
        if (TextUtils.isEmpty(info.getName()) || TextUtils.isEmpty(info.getName().trim())) {
            // 未知人员
            senderName = Utils.getResContext().getString(R.string.hwmconf_meeting_chat_unknow);
        } else {
            senderName = info.getName();
        }
        holder.chatNameTv.setText(senderName);
        TextViewUtil.ellipsizeEmoji(holder.chatNameTv, senderName);

        //角色显示
        int tipRes = 0;
        // Checks run from lowest to highest priority, so later ones overwrite earlier ones: a
        // member who is both co-host and chairman shows the chairman label. A tipRes of 0 means no
        // role and leaves tvDesc hidden.
        if (info.isGuest()) {
            tipRes = R.string.hwmconf_webinar_panelist;
        }
        if (info.isCoHost()) {
            tipRes = R.string.hwmconf_co_host;
        }
        if (info.isChairman()) {
            tipRes = R.string.hwmconf_is_chairman;
        }
        if (tipRes != 0) {
            //设置角色显示判断
            holder.tvDesc.setVisibility(View.VISIBLE);
            holder.tvDesc.setText(Utils.getResContext().getText(tipRes));
        }

        // 外部标签
        boolean displayExternalFlag = info.isExternal() && !ConfUI.getHideExternalLabelHandle().onHideExternalLabelEvent();
        holder.externalLabel.setVisibility(displayExternalFlag ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置消息内容
     *
     * @param info 消息体
     */
    public final void loadHighLight(ChatItemModel info, TextMessageHolder holders) {
        // Sets the content text; loadContent calls this before setting the movement method and
        // tags.
        holders.contentTv.setText(info.getContent());
    }


    public final boolean isSendWaitingRoomAllStaff(ChatItemModel model) {
        // True for a sent waiting-room message addressed to everyone rather than to one person.
        return model.getItemType() == ItemType.MsgSendText && model.isWaitingRoomChat() && !model.isPrivateChat();
    }

    public final boolean isReceiveWaitingRoomAllStaff(ChatItemModel model) {
        // True for a received waiting-room message sent to everyone; setSendTo uses this to pick
        // the to-all text.
        return model.getItemType() == ItemType.MsgRecvText && model.isWaitingRoomChat() && !model.isPrivateChat();
    }

}

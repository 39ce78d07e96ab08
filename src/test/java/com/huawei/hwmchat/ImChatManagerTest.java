/*
 * Drives the ImChatManager singleton under Robolectric, as the chat screens use it. setUp
 * initialises Utils, TupHelper and a thread handle, turns on meeting chat, clears chat data and
 * drains the main looper. It then attaches a listener that records list updates, unread counts and
 * send confirmations. Tests feed outgoing text through onSendTextMessage and incoming text through
 * onReceiveMessageNotify. They call idle() so posted work finishes, then read getData with the
 * date rows removed. Some tests sign in and start a meeting through NativeSDK, and tearDown ends
 * it, because the singleton and TupConfig keep state between tests.
 */
package com.huawei.hwmchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.cloudlink.tup.TupHelper;
import com.huawei.hwmchat.model.ChatItemModel;
import com.huawei.hwmchat.model.ItemType;
import com.huawei.hwmconf.sdk.model.im.model.HWMSendChatMsgInfo;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.applicationdi.DefaultThreadpoolHandle;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.ChatMessageType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.ConfCommonParam;
import com.huawei.hwmsdk.model.param.CreateConfParam;
import com.huawei.hwmsdk.model.result.AppIdAuthInfo;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.ConfMessageInfo;
import com.huawei.hwmsdk.model.result.MessageOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The meeting chat as its screens see it: what the user sends, what arrives, and the unread count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImChatManagerTest {
    /**
     * Holds the hasMsgSendFail flag of each list update, in arrival order.
     */
    private final List<Boolean> listUpdates = new ArrayList<>();

    private final List<Integer> unreadCounts = new ArrayList<>();

    /**
     * Holds each row passed to the single-item onMsgUpdate, which reports a confirmed send.
     */
    private final List<ChatItemModel> sentConfirmations = new ArrayList<>();

    /**
     * Only three callbacks record anything; the other two are empty because no test checks them.
     */
    private final ChatListener listener = new ChatListener() {
        @Override
        public void onMsgUpdate(List<ChatItemModel> data, boolean hasMsgSendFail) {
            listUpdates.add(hasMsgSendFail);
        }

        @Override
        public void notifyUnReadCount(int unReadCount) {
            unreadCounts.add(unReadCount);
        }

        @Override
        public void onMsgUpdate(ChatItemModel chatItemModel) {
            sentConfirmations.add(chatItemModel);
        }

        @Override
        public void onUnreadMessageUpdate(ChatItemModel chatItemModel) {
        }

        @Override
        public void onQueryRtmMessageState(boolean isShow, String message) {
        }
    };

    private ImChatManager manager;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        TupHelper.getInstance().init(app);
        // A handle is set only when none exists, so one set by an earlier test is kept.
        if (Foundation.getThreadHandle() == null) {
            Foundation.setThreadHandle(new DefaultThreadpoolHandle());
        }
        TupConfig.setNeedConfChat(true);
        manager = ImChatManager.getInstance();
        // The singleton keeps rows from earlier tests, so they are cleared. The looper is drained
        // before the listener is added, so nothing the clearing posts gets recorded.
        manager.clearChatDataResources();
        idle();
        manager.addListener(listener);
    }

    @After
    public void tearDown() {
        // Only a test that started a meeting leaves one running, and ending it keeps the next test
        // out of the meeting.
        if (NativeSDK.getConfMgrApi().isInConf()) {
            NativeSDK.getConfCtrlApi().endConf(new Ignored<>());
            idle();
        }
        manager.removeListener(listener);
        TupConfig.setNeedConfChat(false);
    }

    /**
     * These callbacks ignore their results, so the tests check state after idle() instead.
     */
    private static final class Ignored<T> implements SdkCallback<T> {
        @Override
        public void onSuccess(T result) {
        }

        @Override
        public void onFailed(SDKERR error) {
        }
    }

    /** Signs in and starts a meeting on the meeting service, as the app's start does. */
    private static void startMeeting() {
        // The expiry is one hour after now, in seconds.
        NativeSDK.getLoginApi().loginByAppId(new AppIdAuthInfo().setAppId("app").setThirdUserId("alice")
                .setUserName("Alice").setSignature("sig").setNonce("nonce")
                .setExpireTime(System.currentTimeMillis() / 1000 + 3600), new Ignored<>());
        idle();
        NativeSDK.getConfMgrApi().createConf(new CreateConfParam().setConfCommonParam(new ConfCommonParam()
                .setSubject("Chat").setConfMediaType(ConfMediaType.CONF_MEDIA_AUDIO)), new Ignored<>());
        idle();
    }

    /**
     * Runs every task queued on the main looper, where the manager posts its list and count
     * updates.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static HWMSendChatMsgInfo outgoing(String text) {
        HWMSendChatMsgInfo info = new HWMSendChatMsgInfo();
        // Outgoing messages go to channel "cim-1" and are not private.
        info.setMsgInfo(new ConfMessageInfo().setContent(text).setChannelId("cim-1")
                .setOptions(new MessageOptions().setIsPrivate(false)));
        return info;
    }

    private static ConfMessageInfo incoming(long msgId, String senderUuid, String text) {
        // The sender's uuid doubles as its name, and the server send time is the current time.
        return new ConfMessageInfo().setMsgId(msgId).setSenderUserUuid(senderUuid).setSenderName(senderUuid)
                .setSenderUserAgent("").setChannelId("cim-1").setContent(text)
                .setContentType(ChatMessageType.CHAT_MESSAGE_TYPE_TEXT)
                .setOptions(new MessageOptions().setIsPrivate(false)).setServerSendTime(System.currentTimeMillis());
    }

    /**
     * PromptDate rows are dropped so that indices count only messages.
     */
    private List<ChatItemModel> messages() {
        List<ChatItemModel> messages = new ArrayList<>();
        for (ChatItemModel item : manager.getData()) {
            if (item.getItemType() != ItemType.PromptDate) {
                messages.add(item);
            }
        }
        return messages;
    }

    @Test
    public void aMessageThatCannotBeSentStaysInTheListMarkedFailed() {
        // No meeting has started, so the send cannot go through.
        manager.onSendTextMessage(outgoing("hello"), null);
        idle();

        List<ChatItemModel> messages = messages();
        assertEquals(1, messages.size());
        assertEquals(ItemType.MsgSendText, messages.get(0).getItemType());
        assertEquals("hello", messages.get(0).getContent().toString());
        assertEquals(ChatItemModel.STATUS_SEND_FAILED, messages.get(0).getStatus());
        // First the row appears as being sent, then the list is shown again with the failure.
        assertEquals(Arrays.asList(false, true), listUpdates);
    }

    @Test
    public void receivedMessagesCountAsUnreadUntilTheChatOpensAndOwnMessagesAreNotShownTwice() {
        // A meeting is started so the send succeeds and the row gets a numeric message id.
        startMeeting();
        manager.onSendTextMessage(outgoing("mine"), null);
        idle();
        ChatItemModel mine = messages().get(0);
        AttendeeInfo self = new AttendeeInfo();
        self.setIsSelf(true);
        self.setUserUuid("me");
        self.setUserAgent("");
        // Marking "me" as self, with an empty user agent, lets the manager recognise the echo of
        // its own message.
        manager.processAttendeeListUpdate(Collections.singletonList(self));

        // The echo repeats the row's message id and client id. It must update the existing row to
        // success rather than add a second one.
        manager.onReceiveMessageNotify(incoming(Long.parseLong(mine.getMessageId()), "me", "mine")
                .setClientMsgId(mine.getClientMessageId()));
        // An id 100 higher gives Bob's message a distinct id.
        manager.onReceiveMessageNotify(incoming(Long.parseLong(mine.getMessageId()) + 100, "bob", "hi"));
        idle();

        List<ChatItemModel> messages = messages();
        assertEquals(2, messages.size());
        assertEquals(mine, messages.get(0));
        assertEquals(ChatItemModel.STATUS_SEND_SUCCESS, mine.getStatus());
        assertEquals(ItemType.MsgRecvText, messages.get(1).getItemType());
        assertEquals("hi", messages.get(1).getContent().toString());
        // Only Bob's message counts as unread; the echo of our own message does not.
        assertEquals(1, manager.getUnReadCount());

        // Turning counting off resets the count to 0 and notifies the listener, which gives the
        // recorded sequence 1 then 0.
        manager.setUnReadCountEnabled(false);
        idle();
        assertEquals(0, manager.getUnReadCount());
        assertEquals(Arrays.asList(1, 0), unreadCounts);

        // While counting is off, a newly received message leaves the count at 0.
        manager.onReceiveMessageNotify(incoming(Long.parseLong(mine.getMessageId()) + 101, "bob", "seen"));
        idle();
        assertEquals(0, manager.getUnReadCount());
    }

    @Test
    public void aReceivedMessageTakesTheRoleOfItsSenderNotOfAnotherOnTheSameClient() {
        // Host and Bob share the user agent "phone", so a sender matched by agent alone could take
        // the host's role. Bob's message must still not be marked chairman.
        AttendeeInfo host = new AttendeeInfo();
        host.setUserUuid("host");
        host.setUserAgent("phone");
        host.setRole(ConfRole.ROLE_HOST);
        AttendeeInfo bob = new AttendeeInfo();
        bob.setUserUuid("bob");
        bob.setUserAgent("phone");
        bob.setRole(ConfRole.ROLE_ATTENDEE);
        manager.processAttendeeListUpdate(Arrays.asList(host, bob));

        manager.onReceiveMessageNotify(incoming(1, "bob", "hi").setSenderUserAgent("phone"));
        idle();

        List<ChatItemModel> messages = messages();
        assertEquals(1, messages.size());
        assertFalse(messages.get(0).isChairman());
    }

    @Test
    public void aMessageFromAnOlderClientTakesTheRoleNameAndLabelOfItsSenderOnly() {
        AttendeeInfo host = new AttendeeInfo();
        host.setUserUuid("host");
        host.setName("Host");
        host.setOrgId("");
        host.setRole(ConfRole.ROLE_HOST);
        AttendeeInfo bob = new AttendeeInfo();
        bob.setUserUuid("bob");
        bob.setName("Bob");
        bob.setOrgId("");
        bob.setRole(ConfRole.ROLE_ATTENDEE);
        AttendeeInfo guest = new AttendeeInfo();
        guest.setUserUuid("guest");
        guest.setName("Guest");
        guest.setIsAnonymous(true);
        guest.setRole(ConfRole.ROLE_ATTENDEE);
        // The host holds the chairman role and the guest is anonymous. Bob's message must take his
        // role and name only, not theirs.
        manager.processAttendeeListUpdate(Arrays.asList(host, bob, guest));

        // No user agent and no device type: the message comes from an older client.
        manager.onReceiveMessageNotify(incoming(1, "bob", "hi").setSenderName(""));
        // With the sender name blank, the row's name "Bob" can only come from Bob's attendee
        // entry.
        idle();

        List<ChatItemModel> messages = messages();
        assertEquals(1, messages.size());
        assertFalse(messages.get(0).isChairman());
        assertFalse(messages.get(0).isExternal());
        assertEquals("Bob", messages.get(0).getName());
    }

    @Test
    public void inAMeetingASentMessageIsConfirmedByTheMeetingAndChatFollowsTheConfig() {
        startMeeting();
        // Meeting chat is supported only while in a meeting with the config flag on.
        assertTrue(NativeSDK.getConfMgrApi().isInConf());
        assertTrue(manager.isSupportConfIm());

        HWMSendChatMsgInfo info = outgoing("hello all");
        // The message is sent to the meeting's own chat group.
        info.getMsgInfo().setChannelId(manager.getConfImGroupId());
        manager.onSendTextMessage(info, null);
        idle();

        List<ChatItemModel> messages = messages();
        assertEquals(1, messages.size());
        assertEquals(ChatItemModel.STATUS_SEND_SUCCESS, messages.get(0).getStatus());
        // The confirmed row carries a message id that differs from its client message id.
        assertFalse(messages.get(0).getMessageId().equals(messages.get(0).getClientMessageId()));
        // Exactly one send confirmation arrives, and it is this same row.
        assertEquals(Arrays.asList(messages.get(0)), sentConfirmations);

        // Turning the config flag off ends chat support even during a meeting.
        TupConfig.setNeedConfChat(false);
        assertFalse(manager.isSupportConfIm());
    }
}

package com.huawei.hwmchat;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.huawei.cloudlink.tup.TupHelper;
import com.huawei.hwmchat.model.ChatItemModel;
import com.huawei.hwmchat.model.ItemType;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The rows of the meeting chat: messages in server time order, a date row above a message that
 * comes more than three minutes after the one before, and history merged into the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatDataLogicTest {
    private static final long T0 = Timestamp.valueOf("2020-03-04 10:00:00").getTime();

    private static final long MINUTE = 60_000L;

    private final ChatDataLogic logic = new ChatDataLogic();

    @Before
    public void setUp() {
        TupHelper.getInstance().init(RuntimeEnvironment.getApplication());
    }

    private static ChatItemModel received(String id, long serverTime) {
        ChatItemModel model = new ChatItemModel();
        model.setItemType(ItemType.MsgRecvText);
        model.setMessageId(id);
        model.setTimeStamp(new Timestamp(serverTime));
        return model;
    }

    private static ChatItemModel sending(String id, long sendTime) {
        ChatItemModel model = new ChatItemModel();
        model.setItemType(ItemType.MsgSendText);
        model.setMessageId(id);
        model.setSendTimeStamp(new Timestamp(sendTime));
        return model;
    }

    /** Rows as "date" or the message id, top to bottom. */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (ChatItemModel item : logic.getMessageList()) {
            rows.add(item.getItemType() == ItemType.PromptDate ? "date" : item.getMessageId());
        }
        return rows;
    }

    @Test
    public void messagesFollowServerTimeWithDateRowsAfterGapsAndNoDuplicates() {
        logic.appendIMMessage(received("a", T0));
        logic.appendIMMessage(received("b", T0 + 10 * MINUTE));
        // Arrives late but was sent one minute after "a": it goes between them, with no date row.
        logic.appendIMMessage(received("c", T0 + MINUTE));
        logic.appendIMMessage(received("a", T0));
        // A message still being sent has no server time and goes last.
        logic.appendIMMessage(sending("local", T0 + 11 * MINUTE));

        assertEquals(Arrays.asList("date", "a", "c", "date", "b", "local"), rows());
        assertEquals("2020/03/04 10:00", logic.getMessageList().get(0).getPrompt().toString());
    }

    @Test
    public void aLateMessageTakesOverTheDateRowOfAMessageRightAfterItButNotOfALaterOne() {
        logic.appendIMMessage(received("a", T0));
        logic.appendIMMessage(received("b", T0 + 10 * MINUTE));
        // "c" comes one minute before "b": one date row above "c", none left between them.
        logic.appendIMMessage(received("c", T0 + 9 * MINUTE));
        assertEquals(Arrays.asList("date", "a", "date", "c", "b"), rows());

        logic.appendIMMessage(received("d", T0 + 30 * MINUTE));
        // "e" comes ten minutes before "d", so "d" keeps its date row.
        logic.appendIMMessage(received("e", T0 + 20 * MINUTE));
        assertEquals(Arrays.asList("date", "a", "date", "c", "b", "date", "e", "date", "d"), rows());
    }

    @Test
    public void deletingTheOnlyMessageUnderADateRowRemovesTheRowToo() {
        logic.appendIMMessage(received("a", T0));
        logic.appendIMMessage(received("b", T0 + MINUTE));
        logic.appendIMMessage(received("c", T0 + 10 * MINUTE));

        logic.deleteIMMessage(received("b", 0));
        assertEquals(Arrays.asList("date", "a", "date", "c"), rows());

        logic.deleteIMMessage(received("c", 0));
        assertEquals(Arrays.asList("date", "a"), rows());
    }

    @Test
    public void historyIsMergedInTimeOrderAndTheNewestThousandKept() {
        logic.appendIMMessage(received("new", T0 + 30 * MINUTE));
        logic.appendIMMessage(sending("local", T0 + 31 * MINUTE));

        logic.appendHistoryMessage(new ArrayList<>(Arrays.asList(received("old2", T0 + MINUTE), received("old1", T0))));
        assertEquals(Arrays.asList("date", "old1", "old2", "date", "new", "local"), rows());

        List<ChatItemModel> many = new ArrayList<>();
        for (int i = 0; i < ChatDataLogic.MAX_MESSAGE_COUNT + 5; i++) {
            many.add(received("h" + i, T0 - (i + 1) * 10 * MINUTE));
        }
        logic.appendHistoryMessage(many);
        List<ChatItemModel> messages = logic.getOriginalMessageList();
        assertEquals(ChatDataLogic.MAX_MESSAGE_COUNT, messages.size());
        // The oldest history rows were dropped; the newest messages are still at the end.
        assertEquals("h995", messages.get(0).getMessageId());
        assertEquals("local", messages.get(messages.size() - 1).getMessageId());
    }
}

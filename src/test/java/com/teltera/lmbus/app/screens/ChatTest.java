/*
 * Starts an audio meeting through Screens and opens the toolbar's more menu twice. With
 * TupConfig's chat flag off the chat entry is missing; with it on, the entry opens the message
 * screen. A message typed and sent there is shown with the sender's name. A query to the SDK for
 * the meeting's IM group then returns exactly that one message.
 */
package com.teltera.lmbus.app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmchat.ImChatManager;
import com.huawei.hwmchat.view.activity.ConfMsgActivity;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.ConfMessageInfo;
import com.huawei.hwmsdk.model.result.QueryChatMessageInfo;
import com.huawei.hwmsdk.model.result.QueryChatMessageResultInfo;
import com.teltera.lmbus.app.Launcher;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Chat from the "more" menu; with chat turned off by the config the entry is absent. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Launcher.RecordingWebView.class)
public class ChatTest {
    @Test
    public void chatIsAbsentWhenConfiguredOffAndSendingShowsTheMessage() throws Exception {
        Launcher app = new Launcher();
        Screens.startMeeting(app, "'confType':'CONF_AUDIO'");
        Activity meeting = app.front();
        // The chat label is read from resources rather than written out, so the check follows the
        // current locale.
        String chat = meeting.getString(R.string.hwmconf_chat);

        TupConfig.setNeedConfChat(false);
        Screens.tap(app, "hwmconf_inmeeting_more_btn");
        assertFalse(Screens.topTexts().toString(), Screens.topTexts().contains(chat));
        // Tapping the dialog's root layout closes the menu before the flag is turned back on.
        Screens.tap(app, "hwmconf_dialog_root_layout");

        TupConfig.setNeedConfChat(true);
        Screens.tap(app, "hwmconf_inmeeting_more_btn");
        Screens.tap(app, chat);
        assertTrue(app.front() instanceof ConfMsgActivity);
        Screens.type(app, "et_txt_input", "Hello everyone");
        Screens.tap(app, "hwmconf_confmsg_message_send");
        List<String> shown = Screens.topTexts();
        // Zhang San is the userName of the signed-in account and appears as the sender.
        assertTrue(shown.toString(), shown.contains("Hello everyone") && shown.contains("Zhang San"));

        List<ConfMessageInfo> kept = new ArrayList<>();
        // Asks the service for the messages of the meeting's IM group, the channel in which the
        // sent message is expected to be kept.
        NativeSDK.getConfCtrlApi().queryChatMessage(new QueryChatMessageInfo().setChannelId(ImChatManager.getInstance().getConfImGroupId()),
                new SdkCallback<QueryChatMessageResultInfo>() {
                    @Override
                    public void onSuccess(QueryChatMessageResultInfo result) {
                        kept.addAll(result.getMessageList());
                    }

                    @Override
                    public void onFailed(SDKERR error) {
                        // A failed query ends the test at once with the SDK's error.
                        throw new AssertionError(error);
                    }
                });
        // The zero wait step comes between the query and the checks. The count of 1 below relies
        // on onSuccess having run by then.
        app.step(new JSONObject("{'wait':0}"));
        assertEquals(1, kept.size());
        assertEquals("Hello everyone", kept.get(0).getContent());
        assertEquals("Zhang San", kept.get(0).getSenderName());
    }
}

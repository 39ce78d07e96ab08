/*
 * Robolectric test of the two entry activities, fed an intent shaped like the chat app's reply to
 * a share. Each activity must finish. A line carrying the command type and error code is logged
 * under the EntryActivity tag only when the intent's token key is the chat app's own.
 */
package com.teltera.lmbus.app.wxapi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The chat app answers a share: its entry activities take the answer and close. */
@RunWith(RobolectricTestRunner.class)
public class EntryActivityTest {

    /** The answer as the chat app sends it: the response's bundle and the chat app's checksum. */
    private static Intent answerFromTheChatApp(int errCode) {
        // toBundle writes the response into a bundle that is merged into the intent, so its fields
        // travel as intent extras beside the message fields.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        resp.transaction = "webpage1797000000000";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        return new Intent().putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX);
    }

    @Test
    public void entryActivitiesTakeTheChatAppsAnswerAndRefuseOthers() {
        // setup() runs create, start and resume, so the intent has already been handled when the
        // checks below run.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answerFromTheChatApp(BaseResp.ErrCode.ERR_USER_CANCEL)).setup().get();
        assertTrue(entry.isFinishing());
        boolean answered = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EntryActivity")) {
            // The |= keeps answered true once any logged line matches.
            answered |= item.msg.contains("type " + ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX + ", errCode " + BaseResp.ErrCode.ERR_USER_CANCEL);
        }
        assertTrue(answered);

        // Clears the log so that lines from the first activity cannot satisfy the check on the
        // second.
        ShadowLog.clear();
        // putExtra replaces the earlier token key, while the checksum and every other extra stay
        // as in a genuine answer, so only the token differs.
        Intent forged = answerFromTheChatApp(0).putExtra("wx_token_key", "not-the-chat-app");
        WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class, forged).setup().get();
        assertTrue(pay.isFinishing());
        assertFalse(ShadowLog.getLogsForTag("EntryActivity").stream().anyMatch(i -> i.msg.contains("chat app answered")));
    }
}

/*
 * Sends a public message through RTMConfChatStrategy with a callback that ignores both outcomes,
 * and checks the record it returns. The sender uuid and name are set first on the HwMClient
 * singleton. The returned msg info must carry that account as the sender uuid and that display
 * name as the sender name. Only the returned record is checked, not whether sending succeeded.
 */
package com.huawei.hwmconf.sdk.model.im.rtm;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.huawei.hwmconf.sdk.model.im.IMCallback;
import com.huawei.hwmconf.sdk.model.im.model.HWMSendChatMsgInfo;
import com.huawei.hwmsdk.model.result.ConfMessageInfo;
import com.huawei.hwmsdk.model.result.MessageOptions;
import com.huawei.imsdk.HwMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The local record of a message the user sends in a meeting that chats over RTM. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RTMConfChatStrategyTest {
    @Test
    public void aSentMessageNamesItsSenderByAccountAndByName() {
        // These values stay on the singleton after this test, for anything else that runs in the
        // same process.
        HwMClient.getInstance().mUserInfo.setUserAccount("uuid-1001");
        HwMClient.getInstance().mDisplayName = "Zhang San";
        HWMSendChatMsgInfo info = new HWMSendChatMsgInfo();
        // The message has content, channel "7" and isPrivate false, so it is a public message.
        info.setMsgInfo(new ConfMessageInfo().setContent("hello").setChannelId("7")
                .setOptions(new MessageOptions().setIsPrivate(false)));

        HWMSendChatMsgInfo sent = new RTMConfChatStrategy().sendChatMessage(info, new IMCallback() {
            @Override
            public <T> void onSuccess(String requestId, T data) {
            }

            @Override
            public void onFailure(String requestId, int errorCode, String errorMessage) {
            }
        });

        // The value given to setUserAccount comes back as getSenderUserUuid.
        assertEquals("uuid-1001", sent.getMsgInfo().getSenderUserUuid());
        assertEquals("Zhang San", sent.getMsgInfo().getSenderName());
    }
}

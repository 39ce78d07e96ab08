/*
 * Sends raw notifications through ConfInstance.confMsgNotify and records what reaches the UI
 * callback: the type and first value in a ConfMsg, plus an extended message whose class depends on
 * the id. Well-formed XML fills that message's fields, while broken or empty payloads leave its
 * numeric fields at 0.
 */
package com.huawei.media.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.huawei.mediaaux.data.ConfExtendComLoadMsg;
import com.huawei.mediaaux.data.ConfExtendMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Conference notifications reach the UI with their XML payload parsed into the extended message
 * of their id, as the data conference and the auxiliary stream receive them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfInstanceTest {
    /**
     * The last arguments given to the UI callback, kept as fields so the lambdas can set them.
     */
    private ConfMsg lastMsg;
    private ConfExtendMsg lastExtend;

    @Test
    public void payloadsAreParsedPerMessageId() {
        ConfInstance conf = new ConfInstance();
        conf.setConfUI((msg, extend) -> {
            lastMsg = msg;
            lastExtend = extend;
        });

        conf.confMsgNotify(2121, 1, 2L, "<MSG type=\"as\"><version>0</version><action>3</action></MSG>", null);
        assertEquals(2121, lastMsg.getMsgType());
        assertEquals(1, lastMsg.getnValue1());
        // Id 2121 gives a ConfExtendAsChannelMsg whose action is read from the action element.
        assertEquals(3L, ((ConfExtendAsChannelMsg) lastExtend).getAction());

        conf.confMsgNotify(2122, 0, 0L, "<MSG><userid>1234</userid></MSG>", null);
        assertEquals(1234L, ((ConfExtendAsSessionMsg) lastExtend).getUserid());

        // For 2801 the fields come from the numeric arguments, not the XML. The 7 becomes the doc
        // id, and 4294967295, the largest unsigned 32-bit value, comes through as the user id
        // without turning negative.
        conf.confMsgNotify(2801, 7, 4294967295L, "<MSG></MSG>", null);
        assertEquals(7L, ((ConfExtendDsDocInfoMsg) lastExtend).getDocId());
        assertEquals(4294967295L, ((ConfExtendDsDocInfoMsg) lastExtend).getUserId());

        conf.confMsgNotify(1031, 0, 0L, "<MSG><type>2</type></MSG>", null);
        assertEquals(2, ((ConfExtendComLoadMsg) lastExtend).getType());

        // An id with no extended type still reaches the UI, with a null extended message.
        conf.confMsgNotify(9999, 0, 0L, "<MSG><type>2</type></MSG>", null);
        assertEquals(9999, lastMsg.getMsgType());
        assertNull(lastExtend);
    }

    @Test
    public void brokenPayloadLeavesTheDefaults() {
        ConfInstance conf = new ConfInstance();
        conf.setConfUI((msg, extend) -> lastExtend = extend);

        // An unclosed, empty or value-less element leaves userid at 0 instead of throwing.
        conf.confMsgNotify(2122, 0, 0L, "<MSG><userid>1234</userid>", null);
        assertEquals(0L, ((ConfExtendAsSessionMsg) lastExtend).getUserid());

        conf.confMsgNotify(2122, 0, 0L, "<MSG><userid/></MSG>", null);
        assertEquals(0L, ((ConfExtendAsSessionMsg) lastExtend).getUserid());

        conf.confMsgNotify(2122, 0, 0L, "<MSG><version>5</version><userid></userid></MSG>", null);
        assertEquals(0L, ((ConfExtendAsSessionMsg) lastExtend).getUserid());

        conf.confMsgNotify(2121, 0, 0L, "not xml", null);
        assertTrue(lastExtend instanceof ConfExtendAsChannelMsg);
        assertEquals(0L, ((ConfExtendAsChannelMsg) lastExtend).getAction());
    }
}

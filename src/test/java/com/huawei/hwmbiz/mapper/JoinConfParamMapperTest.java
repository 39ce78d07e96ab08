package com.huawei.hwmbiz.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.huawei.cloudlink.openapi.api.param.PasswordJoinConfParam;
import com.huawei.cloudlink.openapi.api.param.RandomJoinConfParam;
import com.huawei.hwmsdk.model.param.JoinConfByIdParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A join by id and password, as the meeting plug-in fills it, becomes the engine's join-by-id
 * request; a join by random code is not a join by id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JoinConfParamMapperTest {
    @Test
    public void passwordJoinBecomesJoinByIdAndRandomJoinDoesNot() {
        PasswordJoinConfParam param = new PasswordJoinConfParam()
                .setConfId("987654321")
                .setNickname("Alice")
                .setPassword("1234")
                .setCameraOn(true)
                .setMicOn(false)
                .setStopConflictConf(true);

        JoinConfByIdParam request = JoinConfParamMapper.transJoinConfParam(param);

        assertEquals("987654321", request.getConfId());
        assertEquals("1234", request.getConfPassword());
        assertEquals("Alice", request.getNickname());
        assertTrue(request.getIsCamOn());
        assertFalse(request.getIsMicOn());
        // the speaker stays on unless the caller turns it off
        assertTrue(request.getIsSpkOn());
        assertTrue(request.getIsStopConflictConf());

        assertNull(JoinConfParamMapper.transJoinConfParam(new RandomJoinConfParam().setConfId("1").setRandom("ab12")));
        assertNull(JoinConfParamMapper.transJoinConfParam(null));
    }
}

/*
 * Runs under Robolectric because the builder reads the application, the app id and the logged-in
 * account from static state, which setUp fills in and tearDown clears. Each test turns a plug-in
 * CreateConfParam into the SDK's create request with buildCreateCommonConfParam, for an MCU server
 * and a fixed MyInfoModel, then reads the result back. The creator is told apart by the
 * third-party id "me-3rd" of the login, which the second test also puts among the members.
 */
package com.huawei.cloudlink.openapi.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.huawei.cloudlink.openapi.api.param.ConfType;
import com.huawei.cloudlink.openapi.api.param.CreateConfParam;
import com.huawei.hwmbiz.contact.cache.model.MyInfoModel;
import com.huawei.hwmbiz.login.cache.LoginStatusCache;
import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;
import com.huawei.hwmconf.sdk.model.conf.entity.JoinConfPermissionType;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.VmrIdType;
import com.huawei.hwmsdk.model.param.ConfCommonParam;
import com.huawei.hwmsdk.model.result.AppIdAuthInfo;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * What the meeting plug-in puts into CreateConfParam must reach the engine's create request: media
 * type, who may join, password, VMR id and flag, and the invited attendees with the creator added
 * once as host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CreateConfActionTest {
    @Before
    public void setUp() {
        Utils.setApplication(RuntimeEnvironment.getApplication());
        // Same app id as every attendee built by attendee().
        Foundation.setAppid("app-1");
        // The third-party id of this login becomes the creator's thirdAccount in the request.
        LoginStatusCache.setLoginAccountInfo(new AppIdAuthInfo().setThirdUserId("me-3rd"));
    }

    @After
    public void tearDown() {
        // Clears the static login so it does not carry into other tests.
        LoginStatusCache.setLoginAccountInfo(null);
    }

    @Test
    public void videoConfWithVmrRestrictionAndAttendeesReachTheEngineRequest() {
        CreateConfParam param = new CreateConfParam()
                .setSubject("weekly")
                .setConfType(ConfType.CONF_VIDEO)
                .setJoinConfRestrictionType(JoinConfPermissionType.valueOf(2))
                .setCameraOn(true)
                .setMicOn(false)
                .setNeedPassword(true)
                .setGuestPwd("654321")
                .setVmrId("9001")
                .setVmrFlag(true)
                .setAttendeeMembers(Arrays.asList(attendee("u1", "Alice"), attendee("u2", "Bob")));

        // Written out in full because the SDK request type shares its simple name with the
        // imported plug-in param.
        com.huawei.hwmsdk.model.param.CreateConfParam request =
                new CreateConfAction(param, null).buildCreateCommonConfParam(myInfo(), ConfServerType.MCU);

        ConfCommonParam common = request.getConfCommonParam();
        assertEquals("weekly", common.getSubject());
        assertEquals(ConfMediaType.CONF_MEDIA_VIDEO, common.getConfMediaType());
        assertEquals(ConfAllowJoinUserType.CONF_ALLOW_JOIN_IN_COMPANY_USER, common.getConfAllowJoinUser());
        assertFalse(common.getIsGuestJoinConfWithoutPwd());
        assertEquals("654321", common.getGuestPwd());
        assertTrue(common.getVmrFlag());
        assertEquals("9001", common.getVmrId());
        assertEquals(VmrIdType.FIXED_ID, common.getVmrIdType());
        assertTrue(request.getDevice().getIsCamOn());
        assertFalse(request.getDevice().getIsMicOn());

        List<AttendeeBaseInfo> attendees = common.getAttendees();
        assertEquals(3, attendees.size());
        // Two invitees plus the creator; the count field agrees with the list.
        assertEquals(3, common.getNumOfAttendee());
        assertEquals("u1", attendees.get(0).getThirdAccount());
        assertEquals("Alice", attendees.get(0).getName());
        assertEquals("u2", attendees.get(1).getThirdAccount());
        // Invitees are auto-invited, the creator is not.
        assertTrue(attendees.get(1).getIsAutoInvite());
        // The creator comes after the invitees, as host.
        AttendeeBaseInfo self = attendees.get(2);
        assertTrue(self.getIsSelf());
        // Taken from the login, not from the MyInfoModel account.
        assertEquals("me-3rd", self.getThirdAccount());
        assertEquals(ConfRole.ROLE_HOST, self.getRole());
        assertFalse(self.getIsAutoInvite());
    }

    @Test
    public void audioConfWithoutVmrLeavesTheVmrOffAndDoesNotAddTheCreatorTwice() {
        List<AttendeeModel> members = new ArrayList<>();
        // The creator's own third-party id, first in the list.
        members.add(attendee("me-3rd", "Me"));
        members.add(attendee("u2", "Bob"));
        CreateConfParam param = new CreateConfParam()
                .setSubject("quick")
                .setConfType(ConfType.CONF_AUDIO)
                .setJoinConfRestrictionType(JoinConfPermissionType.valueOf(0))
                .setCameraOn(true)
                .setVmrId("")
                .setVmrFlag(false)
                .setAttendeeMembers(members);

        com.huawei.hwmsdk.model.param.CreateConfParam request =
                new CreateConfAction(param, null).buildCreateCommonConfParam(myInfo(), ConfServerType.MCU);

        ConfCommonParam common = request.getConfCommonParam();
        assertEquals(ConfMediaType.CONF_MEDIA_AUDIO, common.getConfMediaType());
        assertEquals(ConfAllowJoinUserType.CONF_ALLOW_JOIN_ANYONE, common.getConfAllowJoinUser());
        // setNeedPassword is not called here, and guests are then let in without a password.
        assertTrue(common.getIsGuestJoinConfWithoutPwd());
        assertFalse(common.getVmrFlag());
        assertNull(common.getVmrId());
        // an audio conference never starts the camera
        assertFalse(request.getDevice().getIsCamOn());
        // The creator was among the members already, so nothing is appended and the given order
        // stays.
        assertEquals(2, common.getAttendees().size());
        assertEquals("Me", common.getAttendees().get(0).getName());
    }

    private static AttendeeModel attendee(String thirdUserId, String name) {
        AttendeeModel model = new AttendeeModel();
        model.setThirdUserId(thirdUserId);
        model.setAppId("app-1");
        model.setName(name);
        return model;
    }

    /**
     * Its account differs from the login's third-party id, which shows where the creator's
     * thirdAccount comes from.
     */
    private static MyInfoModel myInfo() {
        MyInfoModel me = new MyInfoModel();
        me.setAccount("me-account");
        me.setName("Me");
        me.setBindNum("+86100");
        return me;
    }
}

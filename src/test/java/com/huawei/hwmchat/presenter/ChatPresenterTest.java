/*
 * Creates a meeting, leaves it, then joins it as a guest, and checks that the chat presenter still
 * finds someone to talk to. First it logs in by app id and creates an audio meeting whose attendee
 * list has an ordinary attendee first and a co-host second. The organizer then leaves and logs
 * out. A guest joins anonymously by the new meeting's id and password. The test checks that the
 * meeting reports no host and that isNoHostOrCoHost returns false. Every SDK call is followed by
 * idle(), so whatever the call posted to the main looper has run before the next step reads state.
 */
package com.huawei.hwmchat.presenter;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.huawei.cloudlink.tup.TupHelper;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.applicationdi.DefaultThreadpoolHandle;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.AnonymousJoinConfParam;
import com.huawei.hwmsdk.model.param.ConfCommonParam;
import com.huawei.hwmsdk.model.param.CreateConfParam;
import com.huawei.hwmsdk.model.result.AppIdAuthInfo;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.CreateConfResult;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Who the chat screen finds to talk to when only private chat with the hosts is allowed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatPresenterTest {
    /**
     * Callback that drops both outcomes. It is used for calls whose results the test never reads,
     * so a failure of such a call is not reported at that call.
     */
    private static final class Ignored<T> implements SdkCallback<T> {
        @Override
        public void onSuccess(T result) {
        }

        @Override
        public void onFailed(SDKERR error) {
        }
    }

    /**
     * Runs every task queued so far on Robolectric's main looper. Without it, work posted by the
     * preceding SDK call would still be pending when the next step runs.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Leaves only while still in a meeting, for example after a failed assertion that follows the
     * anonymous join, so the next test does not start inside this meeting.
     */
    @After
    public void tearDown() {
        if (NativeSDK.getConfMgrApi().isInConf()) {
            NativeSDK.getConfCtrlApi().leaveConf(new Ignored<>());
            idle();
        }
    }

    @Test
    public void aCoHostListedAfterAnOrdinaryAttendeeIsFound() {
        // Utils and TupHelper get the application before any SDK call is made.
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        TupHelper.getInstance().init(app);
        // A thread handle is installed only when none is set, so one installed earlier in the same
        // process is kept.
        if (Foundation.getThreadHandle() == null) {
            Foundation.setThreadHandle(new DefaultThreadpoolHandle());
        }
        // Alice invites Li Si, then Wang Wu as co-host, and leaves her meeting to them.
        NativeSDK.getLoginApi().loginByAppId(new AppIdAuthInfo().setAppId("app").setThirdUserId("alice")
                .setUserName("Alice").setSignature("sig").setNonce("nonce")
                .setExpireTime(System.currentTimeMillis() / 1000 + 3600), new Ignored<>());
        // Lets the login finish before createConf runs as the logged-in organizer.
        idle();
        // A one-element array, so the anonymous callback can hand its result back. It is filled in
        // onSuccess and read when the guest joins.
        CreateConfResult[] created = new CreateConfResult[1];
        // The attendee order is deliberate: the ordinary attendee comes before the co-host. The
        // guest password set here is the one the guest uses later.
        NativeSDK.getConfMgrApi().createConf(new CreateConfParam().setConfCommonParam(new ConfCommonParam()
                .setSubject("Chat").setConfMediaType(ConfMediaType.CONF_MEDIA_AUDIO).setGuestPwd("123456")
                .setAttendees(Arrays.asList(new AttendeeBaseInfo().setAccountId("u2002").setName("Li Si"),
                        new AttendeeBaseInfo().setAccountId("u3003").setName("Wang Wu").setRole(ConfRole.ROLE_COHOST)))),
                new SdkCallback<CreateConfResult>() {
                    @Override
                    public void onSuccess(CreateConfResult result) {
                        created[0] = result;
                    }

                    @Override
                    public void onFailed(SDKERR error) {
                        // A failed creation throws with the SDK error instead of passing unnoticed
                        // with created[0] left unset.
                        throw new AssertionError(error);
                    }
                });
        idle();
        // Leaving and then logging out, each followed by idle(), removes the organizer, so no host
        // is present when the guest joins.
        NativeSDK.getConfCtrlApi().leaveConf(new Ignored<>());
        idle();
        NativeSDK.getLoginApi().logout(new Ignored<>());
        idle();
        // A guest joins: no host is present, and Li Si comes before the co-host in the list.
        AnonymousJoinConfParam join = new AnonymousJoinConfParam();
        // If onSuccess never ran, created[0] is null and this line throws before the join.
        join.setConfId(created[0].getConfId()).setConfPassword("123456").setNickname("Guest");
        // No callback is passed, so the join result is not observed. Only the state read
        // afterwards is checked.
        NativeSDK.getConfMgrApi().joinConfAnonymouslyById(join, null);
        idle();

        // This precondition rules out the host, so the next assertion can only pass because of the
        // co-host.
        assertFalse(NativeSDK.getConfStateApi().getConfHasHost());
        // The presenter is built with null, and only isNoHostOrCoHost is called. False means it
        // found the co-host even though the co-host is listed after an ordinary attendee.
        assertFalse(new ChatPresenter(null).isNoHostOrCoHost());
    }
}

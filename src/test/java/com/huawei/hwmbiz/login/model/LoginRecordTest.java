/*
 * Checks that a login record read from a database row with newInstance and written back with
 * toJsonObject reads the same again. In particular, flags stored as 1 must come back true.
 */
package com.huawei.hwmbiz.login.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A login record as the database keeps it: saved with toJsonObject, read back with newInstance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginRecordTest {
    @Test
    public void aSavedRecordReadsBackWithItsFlags() throws Exception {
        // The keys are the stored column names. The flags are stored as 1, and the unused text
        // columns are empty strings.
        JSONObject stored = new JSONObject().put("id", 1).put("displayaccount", "Alice").put("account", "alice")
                .put("tenantcn", "").put("tenanten", "").put("thirdaccount", "").put("tenantid", "")
                .put("thirdcertype", 0).put("userpwd", "").put("isrememberpwd", 1).put("isautologin", 1)
                .put("userrandom", "r").put("isMaxhubWorkplace", 1).put("timestamp", "1")
                .put("refreshToken", "t");

        // The second newInstance reads what toJsonObject wrote, so both directions must agree on
        // the keys and the flag values.
        LoginRecord again = LoginRecord.newInstance(LoginRecord.newInstance(stored).toJsonObject());

        assertEquals("alice", again.getAccount());
        assertTrue(again.isIsAutoLogin());
        assertTrue(again.isIsMaxhubWorkplace());
    }
}

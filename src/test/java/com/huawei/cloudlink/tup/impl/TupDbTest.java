package com.huawei.cloudlink.tup.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.huawei.cloudlink.tup.model.TupResult;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * The public and private databases on Android's SQLite: records stored, replaced by key, found by
 * a value, deleted, and the salt kept across a reopen, in the reply shapes the callers read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TupDbTest {
    private final TupPublicDB publicDb = TupPublicDB.getInstance();

    private final TupPrivateDB privateDb = TupPrivateDB.getInstance();

    private String dbPath;

    @Before
    public void setUp() {
        dbPath = new File(RuntimeEnvironment.getApplication().getFilesDir(), "db").getPath();
        publicDb.initDBPath(dbPath, dbPath).blockingFirst();
        publicDb.initPublicDB(dbPath).blockingFirst();
    }

    @After
    public void tearDown() {
        privateDb.resetPrivateDBInit().blockingFirst();
        publicDb.uninitSQliteDB().blockingFirst();
    }

    private static JSONArray list(TupResult result, String name) throws Exception {
        assertEquals(result.getParam().getJSONArray(name).length(), result.getParam().getInt("_retlen"));
        return result.getParam().getJSONArray(name);
    }

    @Test
    public void publicSettingsAndSignInRecordsAreKeptByKey() throws Exception {
        assertTrue(publicDb.waitInit().blockingFirst());
        assertEquals(1, publicDb.addSysConfig("userUuid", "u-1").blockingFirst().getResult());
        publicDb.addSysConfig("userUuid", "u-2").blockingFirst();
        publicDb.addSysConfig("camera", "1").blockingFirst();

        JSONArray one = list(publicDb.querySysConfig(1, "userUuid").blockingFirst(), "_sysconfiglist");
        assertEquals(1, one.length());
        assertEquals("u-2", one.getJSONObject(0).optString("strvalue"));
        assertEquals(2, list(publicDb.querySysConfig(3, "").blockingFirst(), "_sysconfiglist").length());

        publicDb.addLoginInfo(new JSONObject().put("account", "alice").put("isautologin", 1)).blockingFirst();
        publicDb.addLoginInfo(new JSONObject().put("account", "bob").put("isautologin", 0)).blockingFirst();
        assertEquals("bob", list(publicDb.querylogininfo(2, "bob").blockingFirst(), "_logininfolist")
            .getJSONObject(0).getString("account"));
        assertEquals(1, publicDb.deleteLogininfo(2, "alice").blockingFirst().getResult());
        assertEquals(1, list(publicDb.querylogininfo(8, "").blockingFirst(), "_logininfolist").length());

        assertEquals("", publicDb.getDbSaltKey().blockingFirst().getParam().getString("secvalue"));
        publicDb.setDbSaltKey("key", "random", "cipher|random").blockingFirst();
        publicDb.uninitSQliteDB().blockingFirst();
        publicDb.initDBPath(dbPath, dbPath).blockingFirst();
        assertEquals("cipher|random", publicDb.getDbSaltKey().blockingFirst().getParam().getString("secvalue"));
        assertEquals(2, publicDb.deleteSysConfig(3, "").blockingFirst().getResult());
    }

    @Test
    public void eachUserHasOwnPrivateRecords() throws Exception {
        assertFalse(privateDb.isPrivateDBInit().blockingFirst());
        privateDb.initPrivateDB("user-a").blockingFirst();
        assertTrue(new File(dbPath, "UserData/user-a/private.db").exists());

        privateDb.addUserConfigList(new JSONArray()
            .put(new JSONObject().put("id", 0).put("strkey", "lang").put("strvalue", "en"))
            .put(new JSONObject().put("id", 0).put("strkey", "mic").put("strvalue", "on"))).blockingFirst();
        privateDb.addUserConfig("lang", "zh").blockingFirst();
        JSONArray configs = list(privateDb.queryUserConfig(3, "").blockingFirst(), "_userconfiglist");
        assertEquals(2, configs.length());
        assertEquals("zh", list(privateDb.queryUserConfig(1, "lang").blockingFirst(), "_userconfiglist")
            .getJSONObject(0).getString("strvalue"));

        privateDb.addAvatarTag("u-9", "s", "m", "l").blockingFirst();
        JSONObject avatar = list(privateDb.queryAvatarTag(1, "u-9").blockingFirst(), "_avatartaglist").getJSONObject(0);
        assertEquals("l", avatar.getString("etag_large"));

        privateDb.addGroup(new JSONObject().put("_groupinfo", new JSONObject().put("groupId", "g1"))).blockingFirst();
        privateDb.addGroupMemberList(new JSONArray().put(new JSONObject().put("groupId", "g1").put("account", "x"))
            .put(new JSONObject().put("groupId", "g2").put("account", "y"))).blockingFirst();
        assertEquals(1, list(privateDb.queryGroupMember(1, new JSONArray().put("g1")).blockingFirst(),
            "_memberinfolist").length());
        assertEquals(1, list(privateDb.queryGroup(1, "g1").blockingFirst(), "_groupinfolist").length());

        privateDb.initPrivateDB("user-b").blockingFirst();
        assertEquals(0, list(privateDb.queryUserConfig(3, "").blockingFirst(), "_userconfiglist").length());
        privateDb.initPrivateDB("user-a").blockingFirst();
        assertEquals(2, privateDb.delUserConfig(3, "").blockingFirst().getResult());
    }
}

/*
 * Records an avatar by uuid, three size etags and a local path, all strings that start empty.
 * isEqual treats two avatars as the same only when uuid, path and all three etags match exactly.
 * getJSON and getString serialize the same five fields.
 */
package com.huawei.hwmbiz.contact.cache.model;

import com.huawei.hwmlogger.HCLog;

import org.json.JSONException;
import org.json.JSONObject;

public class HeadPortraitInfoModel {
    public static final String TAG = "HeadPortraitInfoModel";

    public String path = "";

    public String uuid = "";

    public String etagSmall = "";
    public String etagMiddle = "";
    public String etagLarge = "";

    public HeadPortraitInfoModel() {
    }

    /**
     * Copies the fields one by one; a null argument throws NullPointerException.
     */
    public HeadPortraitInfoModel(HeadPortraitInfoModel info) {
        this.uuid = info.uuid;
        this.etagSmall = info.etagSmall;
        this.etagMiddle = info.etagMiddle;
        this.etagLarge = info.etagLarge;
        this.path = info.path;
    }

    /**
     * The arguments come in the order uuid, the small, middle and large etags, then path.
     */
    public HeadPortraitInfoModel(String uuid, String etagS, String etagM, String etagL, String path) {
        this.uuid = uuid;
        this.etagSmall = etagS;
        this.etagMiddle = etagM;
        this.etagLarge = etagL;
        this.path = path;
    }

    /**
     * 比较头像是否相同
     *
     * @param info 头像信息
     * @return Boolean
     */
    public Boolean isEqual(HeadPortraitInfoModel info) {
        // Only the argument itself is null-checked. The helpers below call equals on values taken
        // from info, so a null field in info throws.
        if (info == null) {
            return false;
        }

        // The uuid and path check runs first and short-circuits, so the etags are compared only
        // when both match.
        return this.hasSameUuidAndPath(info) && this.isSameEtag(info);
    }

    public final boolean hasSameUuidAndPath(HeadPortraitInfoModel info) {
        return info.getUuid().equals(this.uuid) && info.getPath().equals(this.path);
    }

    public final boolean isSameEtag(HeadPortraitInfoModel info) {
        return info.getEtagSmall().equals(this.etagSmall)
                && info.getEtagMiddle().equals(this.etagMiddle)
                && info.getEtagLarge().equals(this.etagLarge);
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getEtagSmall() {
        return etagSmall;
    }

    public void setEtagSmall(String etagSmall) {
        this.etagSmall = etagSmall;
    }

    public String getEtagMiddle() {
        return etagMiddle;
    }

    public void setEtagMiddle(String etagMiddle) {
        this.etagMiddle = etagMiddle;
    }

    public String getEtagLarge() {
        return etagLarge;
    }

    public void setEtagLarge(String etagLarge) {
        this.etagLarge = etagLarge;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getString() {
        return getJSON().toString();
    }

    /**
     * On JSONException it logs a short error, logs the details only at debug level, then returns
     * an empty object, so getString yields "{}".
     */
    public JSONObject getJSON() {
        try {
            return new JSONObject()
                    .put("uuid", this.getUuid())
                    .put("etagSmall", this.getEtagSmall())
                    .put("etagMiddle", this.getEtagMiddle())
                    .put("etagLarge", this.getEtagLarge())
                    .put("path", this.getPath());
        } catch (JSONException e) {
            HCLog.e(TAG, "[getJSON] failed.");
            HCLog.d(TAG, "[getJSON] failed: " + e.toString());
            return new JSONObject();
        }
    }
}

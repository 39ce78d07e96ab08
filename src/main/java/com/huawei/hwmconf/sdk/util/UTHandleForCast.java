/*
 * Collects the details of one screen-cast session in a process-wide singleton and reports them to
 * the native SDK as user-tracking events. A session starts with prepare, which clears the previous
 * state, draws a random action id and reads the current conference id. Chained setters then fill
 * in the cast type, cameras, size, fps, errors and share sources. execute builds a JSON payload
 * for the requested event type through buildResult and its per-type handlers, logs the same
 * details, and sends the payload. It does nothing before prepare or after a TYPE_STOP event.
 * Public methods synchronize on the instance so an event reads one consistent set of fields.
 */
package com.huawei.hwmconf.sdk.util;

import android.text.TextUtils;
import android.util.Size;

import com.huawei.hwmconf.sdk.model.conf.entity.CastStartType;
import com.huawei.hwmconf.sdk.model.dataconf.entity.CastShareSource;
import com.huawei.hwmfoundation.constant.UTConstants;
import com.huawei.hwmfoundation.utils.NumberUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.CastType;
import com.huawei.hwmsdk.model.param.UtilSpecialParam;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UTHandleForCast {

    public static final String TAG = "UTHandleForCast";

    /**
     * Holder-class idiom: INSTANCE is created when instance() first touches this class, and class
     * initialization guarantees it is created once.
     */
    public static class SingletonHolder {
        public static final UTHandleForCast INSTANCE = new UTHandleForCast();
    }

    public volatile boolean isPrepared;
    /**
     * Links every event of one cast session; it stays -1 until prepare draws a value from
     * NumberUtils.getRandomNumber bounded by Integer.MAX_VALUE.
     */
    public volatile int castActionId = -1;
    public volatile CastStartType castStartType;
    public volatile String confId;
    public volatile CastType castType;
    public volatile String cameraId;
    /**
     * Maps camera id to camera type text, copied in by addCameras and sent only with TYPE_ERROR
     * events.
     */
    public final Map<String, String> cameraMap = new ConcurrentHashMap<>();
    public volatile Size optimalSize;
    public volatile int fps;
    public volatile int errorCode;
    public volatile String errorMsg;
    /**
     * Share sources sent with TYPE_CAST_SOURCE; setCastShareSourceList replaces the whole list.
     */
    public final List<CastShareSource> castShareSourceList = new CopyOnWriteArrayList<>();

    private UTHandleForCast() {

    }

    public static UTHandleForCast instance() {
        return UTHandleForCast.SingletonHolder.INSTANCE;
    }

    /**
     * reset runs first so fields from an earlier session do not carry into the new one. isPrepared
     * is set last, after the id and conference id are in place. With no meeting info, confId stays
     * null and is sent as an empty string.
     */
    public synchronized UTHandleForCast prepare(CastStartType castStartType) {
        reset();
        castActionId = NumberUtils.getRandomNumber(Integer.MAX_VALUE);
        ConfBaseInfo confBaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        this.castStartType = castStartType;
        if (confBaseInfo != null) {
            this.confId = confBaseInfo.getConfId();
        }
        isPrepared = true;
        return this;
    }

    public synchronized UTHandleForCast setCastType(CastType castType) {
        this.castType = castType;
        return this;
    }

    /**
     * Replaces the earlier camera entries rather than merging with them; map must be non-null.
     */
    public synchronized UTHandleForCast addCameras(Map<String, String> map) {
        cameraMap.clear();
        for (String cameraId : map.keySet()) {
            cameraMap.put(cameraId, map.get(cameraId));
        }
        return this;
    }

    public synchronized UTHandleForCast setCameraId(String cameraId) {
        this.cameraId = cameraId;
        return this;
    }

    public synchronized UTHandleForCast setOptimalSize(Size size) {
        this.optimalSize = size;
        return this;
    }

    public synchronized UTHandleForCast setCastShareSourceList(List<CastShareSource> list) {
        castShareSourceList.clear();
        castShareSourceList.addAll(list);
        return this;
    }

    public synchronized UTHandleForCast setFps(int fps) {
        this.fps = fps;
        return this;
    }

    public synchronized UTHandleForCast setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public synchronized UTHandleForCast setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    /**
     * Ignores the call before prepare, after TYPE_STOP, or with a null type. arg1 groups all cast
     * events, arg2 carries the enum name such as "TYPE_FPS", and args holds the JSON built by
     * buildResult.
     */
    public synchronized void execute(CastUtExecuteType type) {
        if (!isPrepared || type == null) {
            return;
        }

        JSONObject jsonObject = buildResult(type);
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.UI.getEventId());
        param.setArg1("ut_event_common_cast");
        param.setArg2(type.name());
        param.setArgs(jsonObject.toString());
        PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(param);
    }

    /**
     * Always adds castActionId, then hands off to the handler for type. A JSONException stops
     * filling the payload partway, but the partly built object is still logged and returned.
     */
    public final synchronized JSONObject buildResult(CastUtExecuteType type) {
        JSONObject jsonObject = new JSONObject();
        StringBuilder logBuilder = new StringBuilder();
        try {
            jsonObject.put("castActionId", castActionId);
            logBuilder.append(" cast action id : ").append(castActionId);
            if (type == CastUtExecuteType.TYPE_ERROR) {
                handleCastUtExecuteTypeError(jsonObject, logBuilder, type);
            } else if (type == CastUtExecuteType.TYPE_START) {
                handleCastUtExecuteTypeStart(jsonObject, logBuilder, type);
            } else if (type == CastUtExecuteType.TYPE_FIRST_FRAME) {
                handleCastUtExecuteTypeFirstFrame(jsonObject, logBuilder);
            } else if (type == CastUtExecuteType.TYPE_FPS) {
                handleCastUtExecuteTypeFps(jsonObject, logBuilder);
            } else if (type == CastUtExecuteType.TYPE_STOP) {
                handleCastUtExecuteTypeStop(jsonObject, logBuilder);
            } else if (type == CastUtExecuteType.TYPE_CAST_SOURCE) {
                handleCastUtExecuteTypeCastSource(jsonObject, logBuilder);
            }
        } catch (JSONException e) {
            HCLog.e(TAG, " buildResult error : " + e);
        }
        HCLog.i(TAG, logBuilder.toString());
        return jsonObject;
    }

    /**
     * Error events carry the full session detail plus errorCode and errorMsg; a null or empty
     * message is sent as an empty string.
     */
    public final void handleCastUtExecuteTypeError(JSONObject jsonObject, StringBuilder logBuilder, CastUtExecuteType type)
            throws JSONException {
        addCastUtExecuteDetail(jsonObject, logBuilder, type);
        logBuilder.append(" , error code : ").append(errorCode);
        jsonObject.put("errorCode", errorCode);
        logBuilder.append(" , error msg : ").append(TextUtils.isEmpty(errorMsg) ? "" : errorMsg);
        jsonObject.put("errorMsg", TextUtils.isEmpty(errorMsg) ? "" : errorMsg);
        logBuilder.append(" , cast start failed ");
    }

    public final void handleCastUtExecuteTypeStart(JSONObject jsonObject, StringBuilder logBuilder, CastUtExecuteType type)
            throws JSONException {
        addCastUtExecuteDetail(jsonObject, logBuilder, type);
        logBuilder.append(" , is started ");
    }

    /**
     * Sends the last value passed to setFps, or 0 if none was set since prepare.
     */
    public final void handleCastUtExecuteTypeFps(JSONObject jsonObject, StringBuilder logBuilder) throws JSONException {
        logBuilder.append(" , fps : ").append(fps).append(" , is casting ");
        jsonObject.put("FPS", fps);
    }

    /**
     * Adds no fields, so the payload holds only castActionId, which ties the first-frame event to
     * its session.
     */
    public final void handleCastUtExecuteTypeFirstFrame(JSONObject jsonObject, StringBuilder logBuilder) {
        logBuilder.append(" , has got first frame ");
    }

    /**
     * Each source becomes "[ name_CASTTYPE ]" in one joined string, and sources of type
     * CAST_TYPE_WIRED_HDMI are counted. For example, two sources of which one is wired HDMI give a
     * count of 1. An empty list sends an empty string and 0.
     */
    public final void handleCastUtExecuteTypeCastSource(JSONObject jsonObject, StringBuilder logBuilder)
            throws JSONException {
        logBuilder.append(" , cast share source list : ");
        int hdmiCastSourceCount = 0;
        StringBuilder castShareSource = new StringBuilder();
        if (castShareSourceList.size() != 0) {
            for (CastShareSource source : castShareSourceList) {
                castShareSource.append("[ ").append(source.getName()).append("_").append(source.getCastType().name())
                        .append(" ]");
                if (source.getCastType() == CastType.CAST_TYPE_WIRED_HDMI) {
                    hdmiCastSourceCount++;
                }
            }
        }
        logBuilder.append(castShareSource);
        logBuilder.append(" , hdmi cast source count : ").append(hdmiCastSourceCount);
        // The StringBuilder is not a JSON type, so JSONObject writes it out through toString as a
        // string value.
        jsonObject.put("castShareSourceList", castShareSource);
        jsonObject.put("hdmiCastShareSourceCount", hdmiCastSourceCount);
    }

    public final void handleCastUtExecuteTypeStop(JSONObject jsonObject, StringBuilder logBuilder) throws JSONException {
        logBuilder.append(" , is stopped ");
        // Ends the session, so later execute calls are ignored until the next prepare; field
        // values stay until then.
        isPrepared = false;
    }

    /**
     * Shared by error and start events. Null or empty values become empty strings, so every key is
     * present with a string value. The camera map is added only for TYPE_ERROR, and optimalSize is
     * written through Size.toString, for example "1920x1080".
     */
    public final void addCastUtExecuteDetail(JSONObject jsonObject, StringBuilder logBuilder, CastUtExecuteType type)
            throws JSONException {
        logBuilder.append(" , cast start type : ");
        String castStartTypeName = castStartType == null ? "" : castStartType.name();
        logBuilder.append(castStartTypeName);
        jsonObject.put("castStartType", castStartTypeName);
        logBuilder.append(" , conf id : ");
        String confIdS = TextUtils.isEmpty(confId) ? "" : confId;
        logBuilder.append(confIdS);
        jsonObject.put("confId", confIdS);
        logBuilder.append(" , cast type : ");
        String castTypeS = castType == null ? "" : castType.name();
        logBuilder.append(castTypeS);
        jsonObject.put("castType", castTypeS);
        if (type == CastUtExecuteType.TYPE_ERROR) {
            logBuilder.append(" , camera map : ");
            StringBuilder cameraMapS = new StringBuilder();
            if (cameraMap.size() != 0) {
                for (String key : cameraMap.keySet()) {
                    cameraMapS.append("[ id ").append(key).append(" , type ").append(cameraMap.get(key)).append(" ]");
                }
            }
            logBuilder.append(cameraMapS);
            jsonObject.put("cameraMap", cameraMapS);
        }
        logBuilder.append(" , camera id : ");
        String cameraIdS = TextUtils.isEmpty(cameraId) ? "" : cameraId;
        logBuilder.append(cameraIdS);
        jsonObject.put("cameraId", cameraIdS);
        logBuilder.append(" , optimal size : ");
        String optimalSizeS = optimalSize == null ? "" : optimalSize.toString();
        logBuilder.append(optimalSizeS);
        jsonObject.put("optimalSize", optimalSizeS);
    }

    /**
     * Returns the fields to their fresh-instance values. castShareSourceList is not touched here;
     * it changes only through setCastShareSourceList.
     */
    public final synchronized void reset() {
        isPrepared = false;
        castActionId = -1;
        castStartType = null;
        confId = null;
        castType = null;
        cameraId = null;
        cameraMap.clear();
        optimalSize = null;
        fps = 0;
        errorCode = 0;
        errorMsg = null;
    }

    public enum CastUtExecuteType {
        /**
         * 错误码，cameraType、cameraId、errorCode、errorMsg
         */
        TYPE_ERROR,
        /**
         * 投屏开始， cameraType、cameraId、optimalSize
         */
        TYPE_START,
        /**
         * 第一帧
         */
        TYPE_FIRST_FRAME,
        /**
         * fps
         */
        TYPE_FPS,
        /**
         * 投屏结束
         */
        TYPE_STOP,
        /**
         * 共享源列表
         */
        TYPE_CAST_SOURCE,
    }
}

/*
 * Builds camera capture-request keys from vendor key names and packs per-stream settings from
 * StreamConfig lists into flat int or Byte arrays. The key objects are created once, in the static
 * fields, through reflection on the (String, Class) constructor of CaptureRequest.Key, and a
 * failed creation leaves the field null. The three list-based packers share one layout: a leading
 * count of entries, then a stream id and its values for each entry. Each of them returns null for
 * an empty list.
 */
package com.huawei.media.mcuvideo.capture;

import android.hardware.camera2.CaptureRequest;

import com.huawei.media.mcuvideo.LogUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// capture key util class
public class CaptureRequestExKeyUtils {

    public static final String TAG = "CaptureRequestExKeyUtils";

    /**
     * The second argument fixes the value type recorded in each key: Integer[], Byte[] or byte[].
     */
    public static final CaptureRequest.Key H264_SVC
            = instance("com.camera.capture.metadata.h264svc", Integer[].class);

    public static final CaptureRequest.Key VIDEO_AUTO_IFRAMEINTERVAL
            = instance("com.camera.capture.metadata.iframeInterval", Integer[].class);

    public static final CaptureRequest.Key VIDEO_AUTO_ENCODEBITRATE
            = instance("com.camera.capture.metadata.encodeBitrate", Integer[].class);

    public static final CaptureRequest.Key VIDEO_AUTO_REQUESTIFRAME
            = instance("com.camera.capture.metadata.requestIFrame", Byte[].class);

    public static final CaptureRequest.Key VIDEO_AUTO_STREAMRESOLUTION
            = instance("com.camera.capture.metadata.elementaryStreamResolution", Integer[].class);

    public static final CaptureRequest.Key VIDEO_MAXSTREAMLEN
            = instance("com.camera.capture.metadata.maxStreamLen", Integer[].class);

    public static final CaptureRequest.Key ODM_META
            = instance("com.camera.capture.metadata.odmMeta", byte[].class);

    public static final CaptureRequest.Key VIDEO_BITRATEMODE
            = instance("com.camera.capture.metadata.bitrateMode", Integer[].class);

    /**
     * Looks up the nested class by its binary name and calls its public (String, Class)
     * constructor. Any reflection failure is logged and null is returned, so each key field may be
     * null.
     */
    public static CaptureRequest.Key instance(String key, Class clz) {
        try {
            Class<?> keyCls = Class.forName("android.hardware.camera2.CaptureRequest$Key");
            Constructor<?> constructor = keyCls.getConstructor(String.class, Class.class);
            return (CaptureRequest.Key) constructor.newInstance(key, clz);
        } catch (ClassNotFoundException | NoSuchMethodException
                | IllegalAccessException | InstantiationException
                | InvocationTargetException e) {
            LogUtils.e(TAG, "create key failed: " + e.toString());
        }
        return null;
    }

    /**
     * Calls the no-argument method named call on each config and packs [validNum, id1, value1,
     * id2, value2, ...]; for example, configs with ids 0 and 1 whose getBitrate returns 2000 and
     * 1000 give [2, 0, 2000, 1, 1000]. The method is found with getDeclaredMethod on each config's
     * runtime class and its result is cast to int, so it must be declared there and return an int
     * or Integer. A lookup or invoke failure makes the whole result null.
     */
    public static int[] createIntTagsByMethod(String call, List<StreamConfig> configs) {
        if (configs.size() < 1) {
            return null;
        }
        List<Integer> intList = new ArrayList<>();
        // Placeholder for slot 0, overwritten with validNum once the entries are known.
        intList.add(configs.size());
        int validNum = 0;
        for (StreamConfig config : configs) {
            Class<?> config_cls = config.getClass();
            Object value;
            try {
                Method method = config_cls.getDeclaredMethod(call);
                value = method.invoke(config);
            } catch (Exception e) {
                LogUtils.e(TAG, "createIntTagsByMethod failed: " + e.toString());
                return null;
            }
            // A null result skips the config without adding its id, so validNum can be smaller
            // than the list size.
            if (value != null) {
                validNum++;
                intList.add(config.getStreamId());
                intList.add((int)value);
            }
        }
        int tags[] = new int[intList.size()];
        for (int i = 0; i < intList.size(); i++) {
            tags[i] = intList.get(i);
        }
        tags[0] = validNum;
        LogUtils.i(TAG, call + " result: " + Arrays.toString(tags));
        return tags;
    }

    /**
     * Packs [n, id, captureWidth, captureHeight] for every config with no filtering, so slot 0
     * always equals the list size; one config with id 0 captured at 1280x720 gives [1, 0, 1280,
     * 720].
     */
    public static int[] constructResolutionTags(List<StreamConfig> configs) {
        if (configs.size() < 1) {
            return null;
        }
        List<Integer> intList = new ArrayList<>();
        intList.add(configs.size());
        int validNum = 0;
        for (StreamConfig config : configs) {
            validNum++;
            intList.add(config.getStreamId());
            intList.add(config.getCaptureWidth());
            intList.add(config.getCaptureHeight());
        }
        int tags[] = new int[intList.size()];
        for (int i = 0; i < intList.size(); i++) {
            tags[i] = intList.get(i);
        }
        tags[0] = validNum;
        LogUtils.i(TAG, "constructResolutionTags result: " + Arrays.toString(tags));
        return tags;
    }

    /**
     * Byte counterpart of createIntTagsByMethod: the called method must return a Byte (a byte
     * getter such as getRequestIFrame is boxed to one). The stream id and the count are cut to
     * their low 8 bits, so stream id 300 is stored as 44.
     */
    public static Byte[] constructByteTags(String call, List<StreamConfig> configs) {
        Byte validNum = 0;
        if (configs.size() < 1) {
            return null;
        }
        List<Byte> intList = new ArrayList<>();
        intList.add((byte)(configs.size() & 0xFF));
        for (StreamConfig config : configs) {
            Class<?> config_cls = config.getClass();
            Object value;
            try {
                Method method = config_cls.getDeclaredMethod(call);
                value = method.invoke(config);
            } catch (Exception e) {
                LogUtils.e(TAG, "constructByteTags failed: " + e.toString());
                return null;
            }
            if (value != null) {
                validNum++;
                intList.add((byte)(config.getStreamId() & 0xFF));
                intList.add((Byte) value);
            }
        }
        Byte tags[] = new Byte[intList.size()];
        for (int i = 0; i < intList.size(); i++) {
            tags[i] = intList.get(i);
        }
        tags[0] = validNum;
        LogUtils.i(TAG, call + " result: " + Arrays.toString(tags));
        return tags;
    }

    /**
     * Returns a fixed three-entry array [0, index & 0xFF, flag], where flag is 1 when type equals
     * "add" ignoring case and 0 for anything else, null included; ("ADD", 2) gives [0, 2, 1].
     */
    public static Byte[] constructTargetTags(String type, int index) {
        Byte num = 0;
        Byte[] tags = new Byte[3];
        tags[0] = num;
        tags[1] = (byte)(index & 0xFF);
        if ("add".equalsIgnoreCase(type)) {
            tags[2] = 1;
        } else {
            tags[2] = num;
        }
        return tags;
    }
}

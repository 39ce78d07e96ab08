/*
 * Creates custom capture-request keys by reflection and packs per-stream settings from
 * StreamConfig lists into flat int or Byte arrays to use as key values. Every key is built in a
 * static initializer, and a failure leaves that key null instead of throwing. The tag builders
 * share one layout: a leading count, then one group per stream that starts with its stream id.
 * createIntTagsByMethod and constructByteTags get each stream's value by invoking a no-argument
 * method named at run time. constructFrameRateTags first narrows the list to started streams
 * through getStartedStreams.
 */
package com.huawei.media.video.capture.encoded;

import android.hardware.camera2.CaptureRequest.Key;

import com.huawei.media.mcuvideo.LogUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class CaptureRequestExKeyUtils {
    public static final String TAG = "CaptureRequestExKeyUtils";
    /**
     * Each key is created once at class load; on a reflection failure the field is null.
     */
    public static final Key H264_SVC = instance("com.camera.capture.metadata.h264svc", Integer[].class);
    public static final Key VIDEO_AUTO_IFRAMEINTERVAL =
            instance("com.camera.capture.metadata.iframeInterval", Integer[].class);
    public static final Key VIDEO_AUTO_ENCODEBITRATE =
            instance("com.camera.capture.metadata.encodeBitrate", Integer[].class);
    public static final Key VIDEO_AUTO_REQUESTIFRAME =
            instance("com.camera.capture.metadata.requestIFrame", Byte[].class);
    public static final Key VIDEO_AUTO_STREAMRESOLUTION =
            instance("com.camera.capture.metadata.elementaryStreamResolution", Integer[].class);
    public static final Key ODM_META = instance("com.camera.capture.metadata.odmMeta", byte[].class);

    public static final Key DYNAMIC_FPS =
            instance("com.camera.capture.metadata.dynamicFps", Byte[].class);
    public static final Key DYNAMIC_FORMAT =
            instance("com.camera.capture.metadata.dynamicFormat", Integer[].class);
    public static final Key VIDEO_BITRATEMODE =
            instance("com.camera.capture.metadata.bitrateMode", Integer[].class);

    /**
     * getConstructor finds only a public (String, Class) constructor; any listed failure is logged
     * and the method returns null. The cast to Key<T> is unchecked.
     */
    public static <T> Key<T> instance(String key, Class<T> type) {
        try {
            Class<?> keyClazz = Class.forName("android.hardware.camera2.CaptureRequest$Key");
            Constructor<?> c =
                    keyClazz.getConstructor(new Class<?>[] {String.class, Class.class});
            return (Key<T>) c.newInstance(key, type);
        } catch (ClassNotFoundException | NoSuchMethodException |
                IllegalAccessException | InstantiationException | InvocationTargetException e) {
            LogUtils.e(TAG, "create key failed: " + e.toString());
        }
        return null;
    }

    /**
     * 将 {@link StreamConfig} 的相关配置信息解析为 int 类型数组
     *
     * @param funName 通过反射获取相关值的方法名
     * @param streamConfigs  待解析的配置信息
     * @return  构造结果
     *             int[]构造格式如下：
     *             int[0]：此轮所配置的流的总数 size
     *             int[1]：第0路流的配置ID
     *             int[2]：第0路流的配置值
     *             ...
     *             int[2i+1]：第i路流的配置ID
     *             int[2i+2]：第i路流的配置值
     *             ...
     *             int[2size-1]：第size-1路流的配置ID
     *             int[2size]：第size-1路流的配置值
     */
    public static int[] createIntTagsByMethod(String funName, List<StreamConfig> streamConfigs) {
        // An empty list returns null; a null list throws NullPointerException.
        if (streamConfigs.size() < 1) {
            return null;
        }
        List<Integer> results = new ArrayList<>();
        // Placeholder count, overwritten at the end with the number of streams whose value was
        // non-null. For example, ids 0, 1 and 2 with values 5, null and 7 give [2, 0, 5, 2, 7].
        results.add(streamConfigs.size());

        int num = 0;
        for (StreamConfig streamConfig : streamConfigs) {
            Class<?> streamConfigClazz = streamConfig.getClass();
            Method method = null;
            Object temp = null;
            try {
                // getDeclaredMethod finds only methods declared on the runtime class itself, not
                // inherited ones; any reflection failure aborts the whole array with null.
                method = streamConfigClazz.getDeclaredMethod(funName);
                temp = method.invoke(streamConfig);
            } catch (Exception e) {
                LogUtils.e(TAG, "createIntTagsByMethod failed: " + e.toString());
                return null;
            }

            if (temp != null) {
                num++;
                results.add(streamConfig.getStreamId());
                // The invoked method must return an Integer; any other type throws
                // ClassCastException, which is not caught here.
                results.add((Integer) temp);
            }
        }
        // Integer[] -> int[]
        int[] resultsArray = new int[results.size()];
        for (int i = 0; i < results.size(); i++) {
            resultsArray[i] = results.get(i);
        }
        resultsArray[0] = num;
        LogUtils.i(TAG, funName + " result: " + Arrays.toString(resultsArray));
        return resultsArray;
    }

    /**
     * 构造码流配置 tag 数组
     *             int[0]：此轮所配置的流的总数 size
     *             int[1]：第0路流的配置ID
     *             int[2]：第0路流 StreamConfig 的宽
     *             int[3]：第0路流 StreamConfig 的高
     *             ...
     *             int[3i+1]：第i路流的配置ID
     *             int[3i+2]：第i路流 StreamConfig 的宽
     *             int[3i+3]：第i路流 StreamConfig 的高
     *             ...
     *             int[3size-2]：第size-1路流的配置ID
     *             int[3size-1]：第size-1路流 StreamConfig 的宽
     *             int[3size]：第size-1路流 StreamConfig 的高
     * @param streamConfigs  待解析的配置信息
     * @return  构造结果
     */
    public static int[] constructResolutionTags(List<StreamConfig> streamConfigs) {
        // Every config contributes a group, so the count equals the list size. For example, one
        // config with id 3 at 1280x720 gives [1, 3, 1280, 720].
        if (streamConfigs.size() < 1) {
            return null;
        }
        List<Integer> results = new ArrayList<>();
        results.add(streamConfigs.size());

        int num = 0;
        for (StreamConfig streamConfig : streamConfigs) {
            num++;
            results.add(streamConfig.getStreamId());
            results.add(streamConfig.getCaptureWidth());
            results.add(streamConfig.getCaptureHeight());
        }
        // Integer[] -> int[]
        int[] resultsArray = new int[results.size()];
        for (int i = 0; i < results.size(); i++) {
            resultsArray[i] = results.get(i);
        }
        resultsArray[0] = num;
        LogUtils.i(TAG, "constructResolutionTags result: " + Arrays.toString(resultsArray));
        return resultsArray;
    }

    /**
     * 将 {@link StreamConfig} 的相关配置信息解析为 byte 类型数组
     *
     * @param funName 通过反射获取相关值的方法名
     * @param streamConfigs  待解析的配置信息
     * @return  构造结果
     *             byte[]构造格式如下：
     *             int[0]：此轮所配置的流的总数 size
     *             int[1]：第0路流的配置ID
     *             int[2]：第0路流的配置值
     *             ...
     *             int[2i+1]：第i路流的配置ID
     *             int[2i+2]：第i路流的配置值
     *             ...
     *             int[2size-1]：第size-1路流的配置ID
     *             int[2size]：第size-1路流的配置值
     */
    public static Byte[] constructByteTags(String funName, List<StreamConfig> streamConfigs) {
        // The count is kept as a Byte, so ++ unboxes and reboxes it and wraps past 127.
        Byte num = 0;
        if (streamConfigs.size() < 1) {
            return null;
        }
        List<Byte> results = new ArrayList<>();
        // Placeholder, overwritten at the end with the number of non-null values; the size is
        // truncated to a byte.
        results.add((byte) streamConfigs.size());

        for (StreamConfig streamConfig : streamConfigs) {
            Class<?> streamConfigClazz = streamConfig.getClass();
            Method method = null;
            Object temp = null;
            try {
                method = streamConfigClazz.getDeclaredMethod(funName);
                temp = method.invoke(streamConfig);
            } catch (Exception e) {
                LogUtils.e(TAG, "constructByteTags failed: " + e.toString());
                return null;
            }

            if (temp != null) {
                num++;
                // Only the low 8 bits of the stream id are kept.
                results.add((byte) streamConfig.getStreamId());
                // The invoked method must return a Byte, otherwise the cast throws.
                results.add((Byte) temp);
            }
        }
        Byte[] resultsArray = new Byte[results.size()];
        for (int i = 0; i < results.size(); i++) {
            resultsArray[i] = (byte) results.get(i);
        }
        resultsArray[0] = num;
        LogUtils.i(TAG, funName + " result: " + Arrays.toString(resultsArray));
        return resultsArray;
    }

    /**
     * Builds [0, id, op], where op is 1 when operate equals "add" ignoring case and 0 otherwise.
     * For example, ("ADD", 4) gives [0, 4, 1]; a null operate gives 0.
     */
    public static Byte[] constructTargetTags(String operate, int streamId) {
        Byte[] results = new Byte[3];
        results[0] = 0;
        results[1] = (byte) streamId;
        if ("add".equalsIgnoreCase(operate)) {
            results[2] = 1;
        } else {
            results[2] = 0;
        }
        return results;
    }

    /**
     * Layout is [mode, count, id0, op0, id1, op1, ...], with mode 1 only when supportMode is
     * false. For example, ("add", {2, 5}, true) gives [0, 2, 2, 1, 5, 1]; a null element throws on
     * intValue().
     */
    public static Byte[] constructBaseTwoAddTargetTags(String operate, Integer[] streamId, boolean supportMode) {
        int size = streamId.length;
        Byte[] results = new Byte[size*2 + 2];

        results[0] = (!supportMode)? (byte) 1 : (byte) 0;
        results[1] = (byte) size;

        for (int i = 0; i < size; i++) {
            results[i*2 + 2] = (byte) streamId[i].intValue();
            if ("add".equalsIgnoreCase(operate)) {
                results[i*2 + 3] = 1;
            } else {
                results[i*2 + 3] = 0;
            }
        }

        return results;
    }

    /*
    首先统计所有start的port
    构造数据
        int[0] 根据端口总个数，实时更新
        第i路流的configId（portId）
        第i路流的帧率
    */
    public static Byte[] constructFrameRateTags(List<StreamConfig> streamConfigList) {
        // With no started streams this returns an empty array, not null. For example, started ids
        // 1 and 2 at 30 and 15 fps give [2, 1, 30, 2, 15].
        List<StreamConfig> infoList = getStartedStreams(streamConfigList);
        if (infoList == null || infoList.isEmpty()) {
            return new Byte[]{};
        } else {
            Byte[] resultBytes = new Byte[2 * infoList.size() + 1];
            resultBytes[0] = (byte) (infoList.size());
            int j = 0;
            for (int i = 0; i < infoList.size(); i++) {
                StreamConfig info = infoList.get(i);
                // getStartedStreams never adds null configs, so every slot is filled.
                if (info != null) {
                    j++;
                    resultBytes[j] = (byte) (info.getStreamId());
                    j++;
                    // fps is cast to a byte, so values above 127 become negative.
                    resultBytes[j] = (byte) (info.getFps());
                }
            }
            return resultBytes;
        }
    }

    /**
     * 从StreamConfig中获取isStart为true取出来，组成一个list
     */
    public static List<StreamConfig> getStartedStreams(List<StreamConfig> streamConfigList) {
        // Always returns a new list; it is empty for null or empty input and skips null entries.
        List<StreamConfig> startedStreamConfigList = new ArrayList<>();
        if (streamConfigList == null || streamConfigList.isEmpty()) {
        } else {
            Iterator<StreamConfig> iterator = streamConfigList.iterator();
            while (iterator.hasNext()) {
                StreamConfig config = iterator.next();
                if (config != null && config.isStarted()) {
                    startedStreamConfigList.add(config);
                }
            }
        }

        return startedStreamConfigList;
    }
}

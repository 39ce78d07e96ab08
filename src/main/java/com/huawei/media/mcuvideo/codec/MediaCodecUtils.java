package com.huawei.media.mcuvideo.codec;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

/**
 * Asks the platform's codec list whether an encoder or decoder of a MIME type exists.
 */
public final class MediaCodecUtils {
    public enum CodecType {
        ENCODER,
        DECODER
    }

    private MediaCodecUtils() {
    }

    public static boolean isCodecSupported(CodecType type, String mimeType) {
        MediaCodecInfo[] codecInfos = new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos();
        for (MediaCodecInfo info : codecInfos) {
            if (info.isEncoder() != (type == CodecType.ENCODER)) {
                continue;
            }
            for (String supported : info.getSupportedTypes()) {
                if (supported.equalsIgnoreCase(mimeType)) {
                    return true;
                }
            }
        }
        return false;
    }
}

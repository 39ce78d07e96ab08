package com.huawei.hwmchat.util;

import android.text.SpannableString;

/**
 * Turns the emotion codes of a chat text into pictures or into their Chinese names.
 */
public interface EmotionParser {
    SpannableString parseEmotion(CharSequence sequence);

    String parseEmotionToCN(CharSequence sequence);
}

/*
 * Finds emotion codes in chat text with one regex built from every text
 * EmotionDrawable.getAllEmotion returns, compiled once at class load. Each method scans with that
 * pattern left to right: strToEmotions spans each match, parseEmotionList splits the text into
 * plain and emotion runs, and strToEmotionsType rebuilds the text from those runs with each
 * emotion replaced by a localized word.
 */
package com.huawei.hwmchat.util;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmsdk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmotionParseUtil {

    public static final Pattern M_PATTERN = buildPattern();
    public static final SpannableStringParser S_PARSER = new SpannableStringParser(false);

    /**
     * Pattern.quote makes each text match literally. The alternation tries the texts in array
     * order, so if one text is a prefix of another, the earlier one wins.
     */
    public static Pattern buildPattern() {
        String[] texts = EmotionDrawable.getAllEmotion();
        StringBuilder patternString = new StringBuilder(texts.length * 3);
        patternString.append('(');
        for (String s : texts) {
            patternString.append(Pattern.quote(s));
            patternString.append('|');
        }
        // Replaces the trailing '|' left by the loop with the closing parenthesis.
        patternString.replace(patternString.length() - 1, patternString.length(), ")");

        return Pattern.compile(patternString.toString());
    }

    /**
     * Sets a span on every non-overlapping match in a builder copy of the input. The exclusive
     * flags keep text typed at a match's edges out of the span.
     */
    public static CharSequence strToEmotions(CharSequence text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        Matcher m = M_PATTERN.matcher(text);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            builder.setSpan(EmotionDrawable.getEmotionSpan(m.group()),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return builder;
    }

    public static String strToEmotionsType(CharSequence text) {
        if (text == null) {
            return null;
        }
        List<TextItem> items = parseEmotionList(text);
        StringBuilder emotions = new StringBuilder();
        for (TextItem item : items) {
            if (item.isFace) {
                emotions.append(Utils.getResContext().getString(R.string.hwmconf_chat_contain_emotion));
            } else {
                emotions.append(item.text);
            }
        }

        return emotions.toString();
    }

    // 解析表情，返回表情列表
    public static List<TextItem> parseEmotionList(CharSequence text) {
        // For 'ab', then an emotion X, then 'c', this yields ab, X as a face, and c. Adjacent
        // emotions add no empty plain items, and empty text gives an empty list.
        int start = 0;
        List<TextItem> items = new ArrayList<>();
        Matcher m = M_PATTERN.matcher(text);
        while (m.find()) {
            if (m.start() > start) {
                CharSequence subStr = text.subSequence(start, m.start());
                items.add(new TextItem(subStr, false));
            }

            CharSequence faceStr = text.subSequence(m.start(), m.end());
            items.add(new TextItem(faceStr, true));
            start = m.end();
        }
        if (start < text.length()) {
            items.add(new TextItem(text.subSequence(start, text.length()), false));
        }

        return items;
    }

    // 解析表情string对象，返回spannable对象
    public static SpannableString parseStringToEmotion(String text) {
        return S_PARSER.parseEmotion(text);
    }

    public static class TextItem {
        public CharSequence text;
        public boolean isFace;

        public TextItem(CharSequence text, boolean isFace) {
            this.text = text;
            this.isFace = isFace;
        }

        // 不需要翻译的内容为：表情，或者为空、仅含空白的内容
        public boolean isUntranslatable() {
            // Whitespace-only text also counts, because trim strips it to empty.
            return isFace || TextUtils.isEmpty(text) || TextUtils.isEmpty(text.toString().trim());
        }
    }
}

/*
 * Finds regex matches in chat text and offers span conversion on top of them. getTags runs a
 * pattern over text and returns each match's start, exclusive end and matched string, which
 * isSingleUrl and getLastEmotion use with the URL and emotion patterns. parseSpan chains its steps
 * in a fixed order (emotion spans, collecting their ranges, URLs, numbers) over one shared tag
 * list, and falls back to the source text when a step fails or yields nothing. getContent prefers
 * the text description from parseEmotionToCN and otherwise returns the text itself.
 */
package com.huawei.hwmchat.util;

import android.text.SpannableString;
import android.text.TextUtils;

import com.huawei.hwmchat.view.widget.EmotionImageSpan;
import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpannableStringParser implements EmotionParser {
    public static final String TAG = SpannableStringParser.class.getSimpleName();

    public static final String URL_RE = "(http://|https://|ftp://|www\\.)"
            + "[\\w$\\-_+*'=\\|\\/\\\\(){}\\[\\]^%@&#~,:;.!?]{2,}[\\w$\\-_+*=\\|\\/\\\\({^%@&#~]";

    public static final Pattern URL_PATTERN = Pattern.compile(URL_RE, Pattern.CASE_INSENSITIVE);

    // 匹表情的正则表达式
    public static final String EMOTION_RE = "(\\u2060)*(/:D|/:\\)|/:\\*|/:8|/D~|/\\-\\(|/\\-O|/:\\$|/YD|/;\\)|/;P|/:!|/:0|/GB|/:S|/:\\?|/:Z|/88|/SX|/TY|"
            + "/OT|/NM|/\\:X|/DR|/:<|/ZB|/BH|/HL|/XS|/YH|/KI|/DX|/KF|/KL|/LW|/PG|/XG|/CF|/TQ|/DH|/\\*\\*|/@@|/:\\{|/FN|/0\\(|/;>|/FD|/ZC|/JC|/ZK|/:\\(|/LH"
            + "|/SK|/\\$D|/CY|/\\%S|/LO|/PI|/DB|/MO|/YY|/FF|/ZG|/;I|/XY|/MA|/GO|/\\%@|/ZD|/SU|/MI|/BO|/GI|/DS|/YS|/DY|/SZ|/DP|/KB"
            + "|/NL|/SA|/GZ|/OK|/WS|/SL|/JB|/JJ|/LP|/XL|/BS|/PT|/TS|/LI|/KJ|/SW|/WY|/HH|/WL|/JX|/JZ|/ZM|/YE|/GH|/HS|/QZ|/QU|/LU|/BQ|/:\\\\)";

    public static final Pattern EMOTION_PATTERN = Pattern.compile(EMOTION_RE);

    public SpannableStringParser() {
        this(true);
    }

    public SpannableStringParser(boolean clickable) {
        this(clickable, false);
    }

    public SpannableStringParser(boolean clickable, boolean hasBackgroundSpan) {
    }


    /**
     * Returns null rather than an empty list when the text is null or empty. Otherwise it returns
     * one Tag per match in text order, possibly an empty list.
     */
    public static List<Tag> getTags(CharSequence text, Pattern patternTag) {
        List<Tag> list = null;
        if ((text == null) || ((text).length() == 0)) {
            return null;
        }
        Matcher matcherText = patternTag.matcher(text);
        list = new ArrayList<Tag>();
        String str = text.toString();
        while (matcherText.find()) {
            int start = matcherText.start();
            int end = matcherText.end();
            Tag tag = new Tag();
            tag.setIndexBegin(start);
            tag.setIndexEnd(end);
            // Matcher bounds always lie inside the string, so this guard only routes a zero-length
            // match to the whole-string fallback.
            if (str.length() > 0 && end > start && end <= str.length() && start >= 0) {
                tag.setTagStr(str.substring(start, end));
            } else {
                tag.setTagStr(str);
            }
            list.add(tag);
        }
        return list;
    }

    /**
     * 转换为spannable
     *
     * @param source 要转换的字符串
     * @param highLigthLink 链接是否变色
     * @return CharSequence 完成转换后的spannable
     */
    public CharSequence parseSpan(String source, boolean highLigthLink) {
        return parseSpan(source, highLigthLink, false);
    }

    /**
     * 转换为spannable
     *
     * @param source 要转换的字符串
     * @param highLigthLink 链接是否变色
     * @param hasBackgroundSpan 是否应用bg pan
     * @return CharSequence 完成转换后的spannable
     */
    public CharSequence parseSpan(String source, boolean highLigthLink, boolean hasBackgroundSpan) {
        if (TextUtils.isEmpty(source)) {
            return source;
        }

        SpannableString result = null;

        // The list receives the emotion span ranges before it is handed to the URL and number
        // steps.
        ArrayList<Tag> tagList = new ArrayList<Tag>();

        try {
            result = parseEmotion(source); // 表情
            collectTag(result, tagList, EmotionImageSpan.class);
            result = parseUrl(result, source, highLigthLink, tagList);
            result = parseNumber(result, source, highLigthLink, tagList);

        } catch (Exception e) {
            HCLog.e(TAG, " ");
        }

        // Any exception from a step is logged and swallowed, so the caller gets the original
        // string instead of a partial result.
        return result != null ? result : source;
    }


    public final SpannableString parseNumber(SpannableString spannableString, String source, boolean highLigthLink, List<Tag> tagList) {
        return spannableString;
    }


    public final SpannableString parseUrl(SpannableString spannableString, String source, boolean highLigthLink, List<Tag> tagList) {
        return spannableString;
    }


    /**
     * Records the start and end of each span of the given class as a Tag. tagStr is left null on
     * these tags, and the list passed in is appended to, not cleared.
     */
    public final void collectTag(SpannableString spannableString, List<Tag> tagList, Class<?> spanClass) {
        if (spannableString == null || spannableString.length() == 0) {
            return;
        }

        Object[] spanArray = spannableString.getSpans(0, spannableString.length() - 1, spanClass);
        if (spanArray == null || spanArray.length <= 0) {
            return;
        }

        for (Object span : spanArray) {
            Tag tag = new Tag();
            tag.setIndexBegin(spannableString.getSpanStart(span));
            tag.setIndexEnd(spannableString.getSpanEnd(span));
            tagList.add(tag);
        }
    }

    /**
     * 解析emotion，返回SpannableString
     *
     * @return spannable string
     */
    @Override
    public SpannableString parseEmotion(CharSequence sequence) {
        return null;
    }


    /**
     * 获得一个生成表情的Span
     *
     * @param sequence sequence
     * @return span string
     */
    public SpannableString parseEmotionSpan(CharSequence sequence) {

        return null;
    }

    /**
     * An empty description from parseEmotionToCN falls back to String.valueOf, which turns a null
     * sequence into "null".
     */
    public String getContent(CharSequence sequence) {

        String str = parseEmotionToCN(sequence);
        if (!TextUtils.isEmpty(str)) {
            return str;
        }
        return String.valueOf(sequence);
    }


    /**
     * 将表情转成中文描述
     */
    @Override
    public String parseEmotionToCN(CharSequence sequence) {
        return parseEmojiToCN(sequence);
    }

    public boolean isSingleUrl(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        List<Tag> linkTagList = getTags(content, SpannableStringParser.URL_PATTERN);
        if (linkTagList == null) {
            return false;
        }
        if (linkTagList.size() == 1 && linkTagList.get(0).getIndexBegin() == 0
                && content.length() == linkTagList.get(0).getIndexEnd()) {
            return true;
        }
        return false;
    }

    /**
     * 获取最后一个表情
     */
    public String getLastEmotion(String content) {
        List<Tag> emotionList = getTags(content, EMOTION_PATTERN);
        if (emotionList == null || emotionList.isEmpty()) {
            return null;
        }
        return emotionList.get(emotionList.size() - 1).getTagStr();
    }

    public static String parseEmojiToCN(CharSequence sequence) {
        return "";
    }

    /**
     * Holds one match or span range: indexBegin is inclusive and indexEnd is exclusive, as with
     * Matcher. The private constructor means only the outer class creates tags.
     */
    public static class Tag {
        public int indexBegin;

        public int indexEnd;

        public String tagStr;

        private Tag() {
        }

        /**
         * @return the indexBegin
         */
        public int getIndexBegin() {
            return indexBegin;
        }

        /**
         * @param indexBegin the indexBegin to set
         */
        public void setIndexBegin(int indexBegin) {
            this.indexBegin = indexBegin;
        }

        /**
         * @return the indexEnd
         */
        public int getIndexEnd() {
            return indexEnd;
        }

        /**
         * @param indexEnd the indexEnd to set
         */
        public void setIndexEnd(int indexEnd) {
            this.indexEnd = indexEnd;
        }

        public String getTagStr() {
            return tagStr;
        }

        public void setTagStr(String tag) {
            this.tagStr = tag;
        }
    }
}

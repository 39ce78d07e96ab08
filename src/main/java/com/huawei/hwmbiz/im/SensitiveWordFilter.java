/*
 * Masks or detects comma-separated sensitive words in text using a character trie. loadData splits
 * the word string and builds nested HashMaps keyed by Character, where the String key "isEnd"
 * holds "1" on nodes that finish a word. checkSensitiveWord walks that trie from one start index.
 * isContainsSensitiveWord and doFilter call it at every index of the input. The shared singleton
 * keeps the trie in mutable fields, so nothing matches until loadData has run with a non-empty
 * string. Matching ignores case because both the words and the input are lowercased with
 * Locale.ENGLISH.
 */
package com.huawei.hwmbiz.im;

import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class SensitiveWordFilter {
    public static final String TAG = "SensitiveWordFilter";

    public static final SensitiveWordFilter INSTANCE = new SensitiveWordFilter();

    /**
     * Last raw word string loaded; loadData compares against it to skip rebuilding the trie for an
     * identical string.
     */
    public String sensitiveWords;

    /**
     * Root of the trie; null means no words are loaded, and then every check returns 0.
     */
    public Map sensitiveWordMap;

    public static SensitiveWordFilter ins() {
        return INSTANCE;
    }

    /**
     * 加载敏感词库
     * @param sensitiveWords 敏感词
     */
    public void loadData(String sensitiveWords) {
        // An empty input clears the trie, which turns filtering off until the next non-empty load.
        if (TextUtils.isEmpty(sensitiveWords)) {
            HCLog.i(TAG, "sensitiveWords is empty");
            this.sensitiveWords = sensitiveWords;
            sensitiveWordMap = null;
            return;
        }
        if (sensitiveWords.equals(this.sensitiveWords)) {
            HCLog.i(TAG, "The old and new sensitiveWords are the same");
            return;
        }
        this.sensitiveWords = sensitiveWords;
        String[] wordsArray = sensitiveWords.split(",");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < wordsArray.length; i++) {
            // Logs only word lengths, not the words. Example: "ab,cde" logs "2,3,".
            sb.append(wordsArray[i].length()).append(",");
        }
        HCLog.i(TAG, "sensitiveWords : " + sb);
        // The set drops duplicate words. Empty pieces from input such as "a,,b" are skipped below.
        Set<String> newList = new HashSet<>(Arrays.asList(wordsArray));
        sensitiveWordMap = new HashMap(newList.size());
        for (String word : newList) {
            if (TextUtils.isEmpty(word)) {
                continue;
            }
            word = word.toLowerCase(Locale.ENGLISH);
            Map nowMap = sensitiveWordMap;
            for (int i = 0; i < word.length(); i++) {
                char keyChar = word.charAt(i);
                // Keys here are autoboxed Character values, while "isEnd" is a String key, so a
                // character node and the end marker never collide.
                Object wordMap = nowMap.get(keyChar);
                if (wordMap != null) {
                    nowMap = (Map) wordMap;
                } else {
                    Map<String, String> newWorMap = new HashMap<>();
                    newWorMap.put("isEnd", "0");
                    nowMap.put(keyChar, newWorMap);
                    nowMap = newWorMap;
                }
                // Marks the node for the last character as a word end. If "abc" was loaded before
                // "ab", the 'b' node is created with "0" and is set to "1" here; a longer word
                // loaded later never resets an existing "1".
                if (i == word.length() - 1) {
                    nowMap.put("isEnd", "1");
                }
            }
        }
    }

    /**
     * Follows the trie path from beginIndex and returns the length of the longest word that
     * starts there; if no node on that path ends a word, it returns 0.
     */
    public final int checkSensitiveWord(String str, int beginIndex) {
        if (sensitiveWordMap == null) {
            return 0;
        }
        // Lowercasing here matches the lowercased words stored by loadData.
        str = str.toLowerCase(Locale.ENGLISH);
        Map nowMap = sensitiveWordMap;
        boolean matched = false;
        int matchFlag = 0;
        int endLen = 0;
        for (int i = beginIndex; i < str.length(); i++) {
            char word = str.charAt(i);
            nowMap = (Map) nowMap.get(word);
            if (nowMap != null) {
                matchFlag++;
                if ("1".equals(nowMap.get("isEnd"))) {
                    matched = true;
                    // Keeps the latest end seen, so the longest word wins. Example: words "ab" and
                    // "abc" in "abcd" from index 0 give 2 at 'b', then 3 at 'c', then stop at 'd',
                    // returning 3.
                    endLen = matchFlag;
                }
            } else {
                break;
            }
        }
        return matched ? endLen : 0;
    }

    /**
     * 检测字符串中是否包含敏感字符
     * @param str 字符
     * @return true 表示包含，false 表示不包含
     */
    public boolean isContainsSensitiveWord(String str) {
        boolean contains = false;
        if (TextUtils.isEmpty(str)) {
            return contains;
        }
        for (int i = 0; i < str.length(); i++) {
            // Stops at the first start index where any word matches.
            if (checkSensitiveWord(str, i) > 0) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    /**
     * 敏感词过滤
     * @param str 字符
     * @return 字符
     */
    public String doFilter(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        StringBuilder resultStringBuilder = new StringBuilder(str);
        for (int i = 0; i < str.length(); i++) {
            // Matching reads the original str rather than the builder. Because each replacement
            // has the same length as the match, indices in both stay aligned. Example: word "abc"
            // turns "xabcx" into "x***x".
            int matchLen = checkSensitiveWord(str, i);
            if (matchLen > 0) {
                resultStringBuilder.replace(i, i + matchLen, getStarsString(matchLen));
            }
        }
        return resultStringBuilder.toString();
    }

    public static String getStarsString(int num) {
        // A num of 0 or less yields "".
        StringBuilder starBuilder = new StringBuilder();
        for (int i = 0; i < num; i++) {
            starBuilder.append("*");
        }
        return starBuilder.toString();
    }
}

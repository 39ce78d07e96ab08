/*
 * Holds the toneless pinyin syllables in a fixed array whose position is the syllable's code, with
 * position 0 the empty string. It also turns compact text rows into arrays of such codes by
 * subtracting the character '0' from each character. decodeRows is pure: it reads only its
 * argument and builds new arrays, while pinYinCodeMap is one public array shared by every reader,
 * RarePinyinTable included.
 */
package com.huawei.hwmpinyin;

/**
 * The pinyin syllables without tone, "v" standing for u-umlaut; code 0 is no reading.
 * Generated from the pinyin4j database.
 */
public final class PinYinTable {
    /**
     * The index of a syllable is its code, so entries must keep their order: inserting or removing
     * one would shift every later code. For example code 1 is "a", code 5 is "ao" and code 9 is
     * "bang".
     */
    public static final String[] pinYinCodeMap = {
        "", "a", "ai", "an", "ang", "ao", "ba", "bai", "ban", "bang",
        "bao", "bei", "ben", "beng", "bi", "bian", "biao", "bie", "bin", "bing",
        "bo", "bu", "ca", "cai", "can", "cang", "cao", "ce", "cen", "ceng",
        "cha", "chai", "chan", "chang", "chao", "che", "chen", "cheng", "chi", "chong",
        "chou", "chu", "chuai", "chuan", "chuang", "chui", "chun", "chuo", "ci", "cong",
        "cou", "cu", "cuan", "cui", "cun", "cuo", "da", "dai", "dan", "dang",
        "dao", "de", "deng", "di", "dia", "dian", "diao", "die", "ding", "diu",
        "dong", "dou", "du", "duan", "dui", "dun", "duo", "e", "e^", "ei",
        "en", "er", "fa", "fan", "fang", "fei", "fen", "feng", "fo", "fou",
        "fu", "ga", "gai", "gan", "gang", "gao", "ge", "gei", "gen", "geng",
        "gong", "gou", "gu", "gua", "guai", "guan", "guang", "gui", "gun", "guo",
        "ha", "hai", "han", "hang", "hao", "he", "hei", "hen", "heng", "hong",
        "hou", "hu", "hua", "huai", "huan", "huang", "hui", "hun", "huo", "ji",
        "jia", "jian", "jiang", "jiao", "jie", "jin", "jing", "jiong", "jiu", "ju",
        "juan", "jue", "jun", "ka", "kai", "kan", "kang", "kao", "ke", "ken",
        "keng", "kong", "kou", "ku", "kua", "kuai", "kuan", "kuang", "kui", "kun",
        "kuo", "la", "lai", "lan", "lang", "lao", "le", "lei", "leng", "li",
        "lia", "lian", "liang", "liao", "lie", "lin", "ling", "liu", "long", "lou",
        "lu", "luan", "lun", "luo", "lv", "lve", "m", "ma", "mai", "man",
        "mang", "mao", "me", "mei", "men", "meng", "mi", "mian", "miao", "mie",
        "min", "ming", "miu", "mo", "mou", "mu", "na", "nai", "nan", "nang",
        "nao", "ne", "nei", "nen", "neng", "ng", "ni", "nian", "niang", "niao",
        "nie", "nin", "ning", "niu", "nong", "nou", "nu", "nuan", "nuo", "nv",
        "nve", "o", "ou", "pa", "pai", "pan", "pang", "pao", "pei", "pen",
        "peng", "pi", "pian", "piao", "pie", "pin", "ping", "po", "pou", "pu",
        "qi", "qia", "qian", "qiang", "qiao", "qie", "qin", "qing", "qiong", "qiu",
        "qu", "quan", "que", "qun", "ran", "rang", "rao", "re", "ren", "reng",
        "ri", "rong", "rou", "ru", "ruan", "rui", "run", "ruo", "sa", "sai",
        "san", "sang", "sao", "se", "sen", "seng", "sha", "shai", "shan", "shang",
        "shao", "she", "shei", "shen", "sheng", "shi", "shou", "shu", "shua", "shuai",
        "shuan", "shuang", "shui", "shun", "shuo", "si", "song", "sou", "su", "suan",
        "sui", "sun", "suo", "ta", "tai", "tan", "tang", "tao", "te", "teng",
        "ti", "tian", "tiao", "tie", "ting", "tong", "tou", "tu", "tuan", "tui",
        "tun", "tuo", "wa", "wai", "wan", "wang", "wei", "wen", "weng", "wo",
        "wu", "xi", "xia", "xian", "xiang", "xiao", "xie", "xin", "xing", "xiong",
        "xiu", "xu", "xuan", "xue", "xun", "ya", "yan", "yang", "yao", "ye",
        "yi", "yiao", "yin", "ying", "yo", "yong", "you", "yu", "yuan", "yue",
        "yun", "za", "zai", "zan", "zang", "zao", "ze", "zei", "zen", "zeng",
        "zha", "zhai", "zhan", "zhang", "zhao", "zhe", "zhen", "zheng", "zhi", "zhong",
        "zhou", "zhu", "zhua", "zhuai", "zhuan", "zhuang", "zhui", "zhun", "zhuo", "zi",
        "zong", "zou", "zu", "zuan", "zui", "zun", "zuo",
    };

    /**
     * Rows of codes stored as characters offset by 0x30.
     */
    public static int[][] decodeRows(String[] rows) {
        // One inner array per row, each sized to that row's own length, so rows may differ in
        // length; an empty input array gives an empty outer array, and a null input or null row
        // throws NullPointerException.
        int[][] codes = new int[rows.length][];
        for (int i = 0; i < rows.length; i++) {
            codes[i] = new int[rows[i].length()];
            for (int j = 0; j < rows[i].length(); j++) {
                // Each char minus 0x30, the character '0', so the row "05" becomes {0, 5};
                // characters below '0' give negative values, and the result is not compared with
                // the length of pinYinCodeMap.
                codes[i][j] = rows[i].charAt(j) - 0x30;
            }
        }
        // The arrays are new on each call, so callers may change them without touching the input
        // strings.
        return codes;
    }

    /**
     * Private constructor: the class carries only static data and a static helper and is never
     * instantiated.
     */
    private PinYinTable() {
    }
}

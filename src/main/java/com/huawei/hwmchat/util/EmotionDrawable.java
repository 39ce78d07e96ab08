/*
 * Maps emotion tags to small icons cut from one image strip and offers them as tag lookups,
 * bitmaps, image spans and spannable strings. The static block decodes the strip once when the
 * class initializes and fills the shared drawables array, one entry per tag in EMOTION_STRINGS.
 * Lookups go from a tag to its index with getIndex, and the index then selects the drawable, the
 * tag itself or the Chinese tag at the same position. Most getters return null for an out-of-range
 * index, including the -1 that getIndex returns for an unknown tag.
 */
package com.huawei.hwmchat.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;

import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmsdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Emotion drawable
 * 表情drawable，目前是用图片切割实现的。
 */
public class EmotionDrawable {
    /**
     * 表情配置字符
     */
    public static final String EMOTION_STR = "\u2060/:D|\u2060/:)|\u2060/:*|\u2060/:8|\u2060/D~|\u2060/CY|\u2060/:$|\u2060/;I|\u2060/$D|\u2060/;)|\u2060/;P|\u2060/;>|\u2060/KI|"
            + "\u2060/LO|\u2060/ZC|\u2060/:S|\u2060/-O|\u2060/:Z|\u2060/-(|\u2060/:0|\u2060/:!|\u2060/OT|\u2060/:X|\u2060/DR|\u2060/:<|\u2060/NM|\u2060/ZK|\u2060/TY|\u2060/FN|\u2060/0(|"
            + "\u2060/SX|\u2060/:(|\u2060/LH|\u2060/FD|\u2060/:?|\u2060/SK|\u2060/%S|\u2060/YD|\u2060/:\\|\u2060/88|\u2060/JC|\u2060/ZG|\u2060/ZD|\u2060/:{|\u2060/KB|\u2060/SA|\u2060/GZ|"
            + "\u2060/NL|\u2060/BO|\u2060/GI|\u2060/ZB|\u2060/BH|\u2060/PI|\u2060/MA|\u2060/GO|\u2060/@@|\u2060/%@|\u2060/DX|\u2060/KF|\u2060/XS|\u2060/YH|\u2060/HL|\u2060/**|\u2060/SU|\u2060/MO|"
            + "\u2060/XY|\u2060/YS|\u2060/FF|\u2060/KL|\u2060/LW|\u2060/XG|\u2060/GB|\u2060/CF|\u2060/PG|\u2060/SZ|\u2060/DH|\u2060/DS|\u2060/DY|\u2060/MI|\u2060/YY|\u2060/TQ|\u2060/DP|"
            + "\u2060/OK|\u2060/WS|\u2060/SL|\u2060/JB|\u2060/JJ|\u2060/LP|\u2060/XL|\u2060/BS|\u2060/PT|\u2060/TS|\u2060/LI|\u2060/KJ|\u2060/SW|\u2060/WY|\u2060/HH|\u2060/WL|\u2060/JX|"
            + "\u2060/JZ|\u2060/ZM|\u2060/YE|\u2060/GH|\u2060/HS|\u2060/QZ|\u2060/QU|\u2060/LU|\u2060/BQ|";
    /**
     * 表情配置字符(中文)
     */
    public static final String EMOTION_CN_STR =
            "\u2060[\u5927\u7b11]|\u2060[\u5fae\u7b11]|\u2060[\u4eb2\u4eb2]|\u2060[\u62b1\u62b1]|\u2060[\u597d\u7fa1\u6155\u5440]|\u2060[\u5472\u7259]|\u2060[\u597d\u5bb3\u7f9e]|\u2060[\u7a83\u7b11]|"
                    + "\u2060[\u89c1\u94b1\u773c\u5f00]|\u2060[\u7728\u773c]|\u2060[\u8c03\u76ae]|\u2060[\u53ef\u7231]|\u2060[\u70ed\u543b]|\u2060[\u597d\u597d\u7231\u4f60\u5466]|\u2060[\u5634\u998b]|"
                    + "\u2060[\u56f0\u60d1]|\u2060[\u597d\u56f0\u5440]|\u2060[\u7761\u89c9\u53bb\u4e86]|\u2060[\u53f9\u6c14]|\u2060[\u5403\u60ca]|\u2060[\u5c0f\u58f0\u70b9]|\u2060[\u5410\u4f60\u4e00\u8eab]|"
                    + "\u2060[\u95ed\u5634]|\u2060[\u6253\u4f60]|\u2060[\u6211\u771f\u751f\u6c14\u4e86]|\u2060[\u6012\u9a82]|\u2060[\u6293\u72c2]|\u2060[\u4f60\u597d\u8ba8\u538c]|\u2060[\u6124\u6012]|"
                    + "\u2060[\u751f\u75c5]|\u2060[\u4f24\u5fc3\u6b7b\u4e86]|\u2060[\u60b2\u4f24]|\u2060[\u6d41\u6c57]|\u2060[\u975e\u5178]|\u2060[\uff1f]|\u2060[\u601d\u8003]|\u2060[\u8f6c\u5411]|"
                    + "\u2060[\u6655\u5012\u4e86]|\u2060[\u7ffb\u767d\u773c]|\u2060[\u518d\u89c1\u4e86]|\u2060[\u8b66\u5bdf]|\u2060[\u6574\u86ca]|\u2060[\u4e66\u5446\u5b50]|\u2060[\u5c0f\u4e11]|"
                    + "\u2060[\u62a0\u9f3b]|\u2060[\u8870]|\u2060[\u9f13\u638c]|\u2060[\u52aa\u529b]|\u2060[\u7537\u5b69]|\u2060[\u5973\u5b69]|\u2060[\u771f\u68d2]|\u2060[\u4e0d\u600e\u4e48\u6837]|"
                    + "\u2060[\u732a\u5934]|\u2060[\u732b\u732b]|\u2060[\u72d7\u72d7]|\u2060[\u5c0f\u7cbe\u7075]|\u2060[\u9ab7\u9ac5]|\u2060[\u73ab\u7470\u51cb\u8c22\u4e86]|\u2060[\u73ab\u7470\u5f00\u653e\u4e86]|"
                    + "\u2060[\u6211\u5fc3\u788e\u4e86]|\u2060[\u6211\u5fc3\u6c38\u6052]|\u2060[\u6d3b\u529b\u56db\u5c04]|\u2060[\u5c0f\u661f\u661f]|\u2060[\u592a\u9633]|\u2060[\u6708\u4eae]|\u2060[\u4e0b\u96e8\u4e86]|"
                    + "\u2060[\u96e8\u4f1e]|\u2060[\u5403\u996d]|\u2060[\u751f\u65e5\u5feb\u4e50]|\u2060[\u9001\u4f60\u793c\u7269]|\u2060[\u5403\u4e2a\u897f\u74dc]|\u2060[\u5e72\u676f]|\u2060[\u6765\u676f\u5496\u5561]|\u2060[\u5403\u4e2a\u82f9\u679c]|"
                    + "\u2060[\u65f6\u949f]|\u2060[\u7535\u8bdd]|\u2060[\u7535\u89c6]|\u2060[\u7535\u5f71]|\u2060[\u90ae\u4ef6]|\u2060[\u97f3\u4e50]|\u2060[\u8e22\u7403\u53bb]|\u2060[\u706f\u6ce1]|"
                    + "\u2060[OK]|\u2060[\u63e1\u624b]|\u2060[\u80dc\u5229]|\u2060[\u5956\u676f]|\u2060[\u5956\u91d1]|\u2060[\u793c\u70ae]|\u2060[\u7b11\u8138]|\u2060[\u751f\u75c5]|"
                    + "\u2060[\u7834\u6d95\u4e3a\u7b11]|\u2060[\u5410\u820c]|\u2060[\u8138\u7ea2]|\u2060[\u6050\u60e7]|\u2060[\u5931\u671b]|\u2060[\u65e0\u8bed]|\u2060[\u563f\u54c8]|"
                    + "\u2060[\u6342\u8138]|\u2060[\u5978\u7b11]|\u2060[\u673a\u667a]|\u2060[\u76b1\u7709]|\u2060[\u8036]|\u2060[\u9b3c\u9b42]|\u2060[\u5408\u5341]|\u2060[\u5f3a\u58ee]|"
                    + "\u2060[\u5e86\u795d]|\u2060[\u793c\u7269]|\u2060[\u62b1\u62f3]|";
    /**
     * 表情配置字符 数组
     */
    public static final String[] EMOTION_STRINGS = EMOTION_STR.split("\\|");
    /**
     * 表情配置字符中文 数组
     */
    public static final String[] EMOTION_CN_STRINGS = EMOTION_CN_STR.split("\\|");
    /**
     * BitmapDrawables that contain the small emotion icons
     */
    public static BitmapDrawable[] drawables = null;

    static {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Turning off density scaling decodes the strip at its raw pixel size, so the height read
        // below is the real icon side in pixels and the slicing offsets line up.
        options.inDensity = 0;
        options.inTargetDensity = 0;
        options.inScaled = false;
        // The array length comes from the tag count, not from the strip width, so getCount reports
        // the tag count even if decoding fails and every slot stays null.
        drawables = new BitmapDrawable[EMOTION_STRINGS.length];
        Bitmap bmp = BitmapFactory.decodeResource(Utils.getApp().getResources(),
                R.mipmap.hwmconf_im_emotions,
                options);
        // When decoding returns null, no icons are cut and every drawable slot stays null, so the
        // span and bitmap getters return null and charge adds nothing.
        if (bmp != null) {
            int iconSide = bmp.getHeight();
            for (int i = 0; i < drawables.length; i++) {
                // Icon i is cut from x = iconSide * i; with iconSide = 60, icon 3 covers x 180 to 239. The strip
                // must be at least iconSide times the tag count wide, or createBitmap throws and class
                // initialization fails.
                Bitmap iconBmp = Bitmap.createBitmap(bmp, (iconSide * i), 0, iconSide, iconSide);
                drawables[i] = new BitmapDrawable(null, iconBmp);
            }
        }
    }

    /**
     * 获取所有的表情转义字符
     *
     * @return 数组
     */
    public static String[] getAllEmotion() {
        // A copy is returned so callers cannot reorder or replace entries in the shared tag array
        // that getIndex searches.
        return EMOTION_STRINGS.clone();
    }

    /**
     * 表情个数
     *
     * @return 个数
     */
    public static int getCount() {
        return drawables.length;
    }

    /**
     * 获取图片
     *
     * @param index 索引
     * @return BitmapDrawable
     */
    public static BitmapDrawable getEmotionDrawable(int index) {
        // The bounds check keeps a bad index such as -1 from an unknown tag from throwing; the
        // caller gets null instead.
        if (index < 0 || index >= drawables.length) {
            return null;
        }
        return drawables[index];
    }

    /**
     * 获取一个bitmap
     *
     * @param index index
     * @return bitmap
     */
    public static Bitmap getEmotionBitmap(int index) {
        if (index < 0 || index >= drawables.length) {
            return null;
        }
        BitmapDrawable drawable = drawables[index];
        // A slot can be null when the strip failed to decode, so this check is needed even for an
        // index in range.
        if (drawable != null) {
            return drawable.getBitmap();
        }
        return null;
    }

    /**
     * 获取一个bitmap
     *
     * @param tagName info
     * @return bitmap
     */
    public static Bitmap getEmotionBitmapFromTagName(String tagName) {
        int position = getIndex(tagName);
        return getEmotionBitmap(position);
    }

    /**
     * Returns the position of the first exact match, or -1 when none matches; a null tagName
     * throws NullPointerException at equals. The split on a trailing separator drops the final
     * empty string, so an empty tag does not match any entry.
     */
    public static int getIndex(String tagName) {
        int size = EMOTION_STRINGS.length;
        for (int i = 0; i < size; i++) {
            if (tagName.equals(EMOTION_STRINGS[i])) {
                return i;
            }
        }
        return -1;
    }

    public static String getEmotionStr(int index) {
        if (index < 0 || index >= EMOTION_STRINGS.length) {
            return null;
        }
        return EMOTION_STRINGS[index];
    }

    /**
     * getEmotionCnStr
     *
     * @param index info
     * @return str
     */
    public static String getEmotionCnStr(int index) {
        if (index < 0 || index >= EMOTION_CN_STRINGS.length) {
            return null;
        }
        return EMOTION_CN_STRINGS[index];
    }

    /**
     * getEmotionSpan
     *
     * @param tagName info
     * @return info
     */
    public static EmotionImageSpan getEmotionSpan(String tagName) {
        int position = getIndex(tagName);
        return getEmotionSpan(position);
    }

    /**
     * getEmotionCnSpan
     *
     * @param tagName info
     * @return info
     */
    public static String getEmotionCnSpan(String tagName) {
        // The index is found among the ASCII-style tags and then reused in the Chinese list, so
        // the two lists must keep the same order for the pairing to hold.
        int position = getIndex(tagName);
        return getEmotionCnStr(position);
    }

    /**
     * getEmotionSpan
     *
     * @param index info
     * @return EmotionImageSpan
     */
    public static EmotionImageSpan getEmotionSpan(int index) {
        Drawable drawable = getEmotionDrawable(index);
        if (drawable == null) {
            return null;
        }
        // Every span for a given index wraps the same shared drawable instance, so bounds are set
        // to 20dp only the first time and later calls keep whatever bounds it already has.
        int px = DensityUtil.dp2px(20f);
        if (drawable.getBounds().isEmpty()) {
            drawable.setBounds(0, 0, px, px);
        }
        return new EmotionImageSpan(drawable);
    }

    /**
     * SpannableString
     *
     * @param index info
     * @return SpannableString
     */
    public static SpannableString getEmotionSpannableString(int index) {
        String text = getEmotionStr(index);
        EmotionImageSpan emotionImageSpan = getEmotionSpan(index);
        // The span covers every character of the tag, so when the text is rendered the image
        // replaces the whole tag rather than sitting beside it.
        if (text == null || TextUtils.isEmpty(text) || emotionImageSpan == null) {
            return null;
        }
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(emotionImageSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 表情先缓存，20个表情为一组
     *
     * @param cacheList cacheList
     */
    public static void charge(List<List<Bitmap>> cacheList) {
        // Bitmaps are gathered in groups of twenty and appended to cacheList without clearing it;
        // for example 45 non-null icons produce groups of 20, 20 and 5. Null slots are skipped and
        // do not count toward a group.
        List<Bitmap> tempList = new ArrayList<>();
        for (Object object : drawables) {
            if (object != null) {
                BitmapDrawable drawable = (BitmapDrawable) object;
                tempList.add(drawable.getBitmap());
                if (20 == tempList.size()) {
                    cacheList.add(tempList);
                    tempList = new ArrayList<>();
                }
            }
        }
        // Adds the last, shorter group; without this a remainder such as the final 5 would be
        // lost.
        if (!tempList.isEmpty()) {
            cacheList.add(tempList);
        }
    }
}

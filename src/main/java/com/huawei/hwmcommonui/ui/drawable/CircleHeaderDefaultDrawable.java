/*
 * Draws a default avatar from a person's name and account. The first letter of the name's pinyin
 * selects a vector icon through drawableIdMap, and the account selects one of four color themes.
 * The icon is tinted with that theme's main color, and draw scales the result to this drawable's
 * size. The Bitmap constructor skips all of this and only wraps the bitmap, leaving the theme at
 * its YELLOW default and the map empty.
 */
package com.huawei.hwmcommonui.ui.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmpinyin.HWMPinYin;
import com.huawei.hwmsdk.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * CircleHeaderDefaultDrawable 默认头像的Drawable
 *
 */
public class CircleHeaderDefaultDrawable extends Drawable {

    /**
     * Each theme pairs a main color, used to tint the icon, with a light color returned by
     * getHeaderColor.
     */
    public enum HeaderColorTheme {
        YELLOW(Color.parseColor("#DD7538"), Color.parseColor("#FDCD8A")),
        BLUE(Color.parseColor("#578EEB"), Color.parseColor("#5ACDFE")),
        PURPLE(Color.parseColor("#6837CF"), Color.parseColor("#C0CDFF")),
        GREEN(Color.parseColor("#328550"), Color.parseColor("#9DF0B8"));

        public int maincolor;
        public int lightcolor;

        HeaderColorTheme(int maincolor, int lightcolor) {
            this.maincolor = maincolor;
            this.lightcolor = lightcolor;
        }

        public static HeaderColorTheme build(String account) {
            int unicode = StringUtil.getUnicode(account);
            // The remainder by four picks a theme in declaration order; for example, 10 gives 10 %
            // 4 = 2, which is PURPLE, and 7 gives 3, which is GREEN.
            return HeaderColorTheme.values()[unicode % 4];
        }
    }

    public Drawable srcDrawable;
    /**
     * Only the name-based constructor replaces this default.
     */
    public HeaderColorTheme headerColorTheme = HeaderColorTheme.YELLOW;
    /**
     * Maps single-character strings to vector resource ids; initMap fills it and
     * buildSvgSourceDrawable reads it.
     */
    public Map<String, Integer> drawableIdMap = new HashMap<>();

    public CircleHeaderDefaultDrawable(Context context, String name, String account) {
        // A null or empty name keeps '#', which maps to the hashtag icon.
        char firstLetter = '#';
        if (!TextUtils.isEmpty(name)) {
            // Lowercasing with Locale.US makes the result independent of the device locale, so an
            // uppercase first letter still matches the lowercase map keys.
            firstLetter = HWMPinYin.toPinyin(name, "").toLowerCase(Locale.US).charAt(0);
        }

        // Must run before buildSvgSourceDrawable, because while the map is empty every letter
        // falls back to the generic icon.
        initMap();
        headerColorTheme = HeaderColorTheme.build(account);
        srcDrawable = tintDrawable(
                buildSvgSourceDrawable(context, firstLetter),
                headerColorTheme.maincolor);
    }

    public CircleHeaderDefaultDrawable(Bitmap bitmap) {
        srcDrawable = new BitmapDrawable(Utils.getApp().getResources(), bitmap);
    }

    public final void initMap() {
        // Forty-one keys in all: the ten digits, a to z and five symbol characters, each tied to
        // its own vector resource.
        drawableIdMap.put("0", R.drawable.hwmconf_commonui_svg_col_small_default_0);
        drawableIdMap.put("1", R.drawable.hwmconf_commonui_svg_col_small_default_1);
        drawableIdMap.put("2", R.drawable.hwmconf_commonui_svg_col_small_default_2);
        drawableIdMap.put("3", R.drawable.hwmconf_commonui_svg_col_small_default_3);
        drawableIdMap.put("4", R.drawable.hwmconf_commonui_svg_col_small_default_4);
        drawableIdMap.put("5", R.drawable.hwmconf_commonui_svg_col_small_default_5);
        drawableIdMap.put("6", R.drawable.hwmconf_commonui_svg_col_small_default_6);
        drawableIdMap.put("7", R.drawable.hwmconf_commonui_svg_col_small_default_7);
        drawableIdMap.put("8", R.drawable.hwmconf_commonui_svg_col_small_default_8);
        drawableIdMap.put("9", R.drawable.hwmconf_commonui_svg_col_small_default_9);
        drawableIdMap.put("a", R.drawable.hwmconf_commonui_svg_col_small_default_a);
        drawableIdMap.put("b", R.drawable.hwmconf_commonui_svg_col_small_default_b);
        drawableIdMap.put("c", R.drawable.hwmconf_commonui_svg_col_small_default_c);
        drawableIdMap.put("d", R.drawable.hwmconf_commonui_svg_col_small_default_d);
        drawableIdMap.put("e", R.drawable.hwmconf_commonui_svg_col_small_default_e);
        drawableIdMap.put("f", R.drawable.hwmconf_commonui_svg_col_small_default_f);
        drawableIdMap.put("g", R.drawable.hwmconf_commonui_svg_col_small_default_g);
        drawableIdMap.put("h", R.drawable.hwmconf_commonui_svg_col_small_default_h);
        drawableIdMap.put("i", R.drawable.hwmconf_commonui_svg_col_small_default_i);
        drawableIdMap.put("j", R.drawable.hwmconf_commonui_svg_col_small_default_j);
        drawableIdMap.put("k", R.drawable.hwmconf_commonui_svg_col_small_default_k);
        drawableIdMap.put("l", R.drawable.hwmconf_commonui_svg_col_small_default_l);
        drawableIdMap.put("m", R.drawable.hwmconf_commonui_svg_col_small_default_m);
        drawableIdMap.put("n", R.drawable.hwmconf_commonui_svg_col_small_default_n);
        drawableIdMap.put("o", R.drawable.hwmconf_commonui_svg_col_small_default_o);
        drawableIdMap.put("p", R.drawable.hwmconf_commonui_svg_col_small_default_p);
        drawableIdMap.put("q", R.drawable.hwmconf_commonui_svg_col_small_default_q);
        drawableIdMap.put("r", R.drawable.hwmconf_commonui_svg_col_small_default_r);
        drawableIdMap.put("s", R.drawable.hwmconf_commonui_svg_col_small_default_s);
        drawableIdMap.put("t", R.drawable.hwmconf_commonui_svg_col_small_default_t);
        drawableIdMap.put("u", R.drawable.hwmconf_commonui_svg_col_small_default_u);
        drawableIdMap.put("v", R.drawable.hwmconf_commonui_svg_col_small_default_v);
        drawableIdMap.put("w", R.drawable.hwmconf_commonui_svg_col_small_default_w);
        drawableIdMap.put("x", R.drawable.hwmconf_commonui_svg_col_small_default_x);
        drawableIdMap.put("y", R.drawable.hwmconf_commonui_svg_col_small_default_y);
        drawableIdMap.put("z", R.drawable.hwmconf_commonui_svg_col_small_default_z);
        drawableIdMap.put("*", R.drawable.hwmconf_commonui_svg_col_small_default_star_key);
        drawableIdMap.put("#", R.drawable.hwmconf_commonui_svg_col_small_default_hashtag);
        drawableIdMap.put("-", R.drawable.hwmconf_commonui_svg_col_small_default_hardterminal);
        drawableIdMap.put("@", R.drawable.hwmconf_commonui_svg_col_small_default_email);
        drawableIdMap.put("&", R.drawable.hwmconf_commonui_svg_col_small_default_phone);
    }

    public final Drawable buildSvgSourceDrawable(Context context, char letter) {
        // Fallback resource for any character without an entry, such as an accented letter or a
        // symbol other than the five mapped ones.
        Integer drawableId = R.drawable.hwmconf_commonui_svg_col_small_default_ot;

        // Concatenating with an empty string turns the char into the String key the map uses.
        if (drawableIdMap.containsKey("" + letter)) {
            drawableId = drawableIdMap.get("" + letter);
        }
        return VectorDrawableCompat.create(context.getResources(), drawableId, null);
    }

    public static Drawable tintDrawable(Drawable drawable, @ColorInt int colors) {
        // Wrapping allows tinting on all API levels, and mutate gives this drawable its own state,
        // so the tint does not spread to other drawables loaded from the same resource.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTint(wrappedDrawable, colors);
        return wrappedDrawable;
    }

    @Override
    public void draw(Canvas canvas) {
        // The bounds are rebuilt at the canvas origin from width and height only, so a left or top
        // offset in getBounds is not applied.
        srcDrawable.setBounds(0, 0, getBounds().width(), getBounds().height());
        srcDrawable.draw(canvas);
    }

    /**
     * Alpha and color filter changes are ignored, so the icon keeps its tint.
     */
    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // UNKNOWN makes no claim about transparency.
        return PixelFormat.UNKNOWN;
    }

    public int getHeaderColor() {
        // Returns the light color, not the main color used for the tint; after the Bitmap
        // constructor this is YELLOW's light color.
        return headerColorTheme.lightcolor;
    }
}

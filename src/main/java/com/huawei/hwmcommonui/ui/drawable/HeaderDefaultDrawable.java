/*
 * Renders a placeholder header image for a single character: a vector glyph is chosen by that
 * character, given a colour gradient, laid over a flat background and faded toward the right. The
 * character-based constructors fill the id map, then resolve the glyph drawable, then pick a
 * colour theme from the same character. Both the glyph and the theme are fixed at construction,
 * and draw() only reads them. The two gradients are built on the first draw from that canvas's
 * width and then reused on later draws.
 */
package com.huawei.hwmcommonui.ui.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.huawei.hwmsdk.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class HeaderDefaultDrawable extends Drawable {
    /**
     * Glyph drawn in draw(); must be non-null before the first draw, because draw() calls
     * setBounds on it without a check.
     */
    public Drawable srcDrawable;

    /**
     * Filled by initMap() with keys of one lowercase letter, digit, '*' or '#'; stays empty when
     * the Drawable-only constructor is used.
     */
    public Map<String, Integer> drawableIdMap = new HashMap<>();

    public Paint mSvgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint mCharGradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Created lazily in draw() and never rebuilt, so it keeps the geometry of the first canvas it
     * saw.
     */
    public LinearGradient mCharLinearGradient = null;


    public Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint mGradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public LinearGradient mLinearGradient = null;

    /**
     * Palette of three colours per theme: maincolor and lightColor form the glyph gradient, and
     * bgColor fills the background and its fade.
     */
    public enum HeaderColorTheme {

        YELLOW(Color.parseColor("#dd753b"), Color.parseColor("#fde2ac"), Color.parseColor("#fef6e5")),
        BLUE(Color.parseColor("#4868d8"), Color.parseColor("#c3e9fd"), Color.parseColor("#e3f3fb")),
        PURPLE(Color.parseColor("#6837cf"), Color.parseColor("#dadcff"), Color.parseColor("#e4e6fb")),
        GREEN(Color.parseColor("#40b353"), Color.parseColor("#d1fed9"), Color.parseColor("#ebfced"));

        public int maincolor;
        public int lightColor;
        public int bgColor;


        HeaderColorTheme(int maincolor, int lightColor, int bgColor) {
            this.maincolor = maincolor;
            this.lightColor = lightColor;
            this.bgColor = bgColor;
        }

        /**
         * Picks a theme by character code modulo the four constants; for example 'a' (97) gives 97
         * % 4 = 1, BLUE, and '#' (35) gives 3, GREEN. A char is unsigned, so the index is always 0
         * to 3.
         */
        public static HeaderColorTheme build(char character) {

            return HeaderColorTheme.values()[character % 4];
        }


    }

    /**
     * Used unchanged by the Drawable-only constructor, which does not pick a theme.
     */
    public HeaderColorTheme headerColorTheme = HeaderColorTheme.YELLOW;

    /**
     * Wraps an existing drawable and skips initMap(), so the default theme applies.
     */
    public HeaderDefaultDrawable(Drawable srcDrawable) {
        this.srcDrawable = srcDrawable;
    }

    /**
     * A null or empty string falls back to '#'; otherwise only the first character is used,
     * lowercased with the English locale so that the map keys match.
     */
    public HeaderDefaultDrawable(Context context, String characterStr) {

        char character = '#';
        if (!TextUtils.isEmpty(characterStr)) {
            character = characterStr.toLowerCase(Locale.ENGLISH).charAt(0);
        }

        // The map must be filled before buildSvgSourceDrawable looks the key up.
        initMap();

        srcDrawable = buildSvgSourceDrawable(context, character);
        headerColorTheme = HeaderColorTheme.build(character);

    }

    /**
     * The character is not lowercased here, so 'A' misses the map and gets the fallback glyph,
     * while its theme is 65 % 4 = 1, BLUE.
     */
    public HeaderDefaultDrawable(Context context, char character) {

        initMap();
        srcDrawable = buildSvgSourceDrawable(context, character);
        headerColorTheme = HeaderColorTheme.build(character);

    }

    /**
     * Registers 38 glyph ids: ten digits, 26 lowercase letters, '*' and '#'.
     */
    public final void initMap() {

        drawableIdMap.put("0", R.drawable.hwmconf_commonui_svg_col_picking_default_0);
        drawableIdMap.put("1", R.drawable.hwmconf_commonui_svg_col_picking_default_1);
        drawableIdMap.put("2", R.drawable.hwmconf_commonui_svg_col_picking_default_2);
        drawableIdMap.put("3", R.drawable.hwmconf_commonui_svg_col_picking_default_3);
        drawableIdMap.put("4", R.drawable.hwmconf_commonui_svg_col_picking_default_4);
        drawableIdMap.put("5", R.drawable.hwmconf_commonui_svg_col_picking_default_5);
        drawableIdMap.put("6", R.drawable.hwmconf_commonui_svg_col_picking_default_6);
        drawableIdMap.put("7", R.drawable.hwmconf_commonui_svg_col_picking_default_7);
        drawableIdMap.put("8", R.drawable.hwmconf_commonui_svg_col_picking_default_8);
        drawableIdMap.put("9", R.drawable.hwmconf_commonui_svg_col_picking_default_9);

        drawableIdMap.put("a", R.drawable.hwmconf_commonui_svg_col_picking_default_a);
        drawableIdMap.put("b", R.drawable.hwmconf_commonui_svg_col_picking_default_b);
        drawableIdMap.put("c", R.drawable.hwmconf_commonui_svg_col_picking_default_c);
        drawableIdMap.put("d", R.drawable.hwmconf_commonui_svg_col_picking_default_d);
        drawableIdMap.put("e", R.drawable.hwmconf_commonui_svg_col_picking_default_e);
        drawableIdMap.put("f", R.drawable.hwmconf_commonui_svg_col_picking_default_f);
        drawableIdMap.put("g", R.drawable.hwmconf_commonui_svg_col_picking_default_g);
        drawableIdMap.put("h", R.drawable.hwmconf_commonui_svg_col_picking_default_h);
        drawableIdMap.put("i", R.drawable.hwmconf_commonui_svg_col_picking_default_i);
        drawableIdMap.put("j", R.drawable.hwmconf_commonui_svg_col_picking_default_j);
        drawableIdMap.put("k", R.drawable.hwmconf_commonui_svg_col_picking_default_k);
        drawableIdMap.put("l", R.drawable.hwmconf_commonui_svg_col_picking_default_l);
        drawableIdMap.put("m", R.drawable.hwmconf_commonui_svg_col_picking_default_m);
        drawableIdMap.put("n", R.drawable.hwmconf_commonui_svg_col_picking_default_n);
        drawableIdMap.put("o", R.drawable.hwmconf_commonui_svg_col_picking_default_o);
        drawableIdMap.put("p", R.drawable.hwmconf_commonui_svg_col_picking_default_p);
        drawableIdMap.put("q", R.drawable.hwmconf_commonui_svg_col_picking_default_q);
        drawableIdMap.put("r", R.drawable.hwmconf_commonui_svg_col_picking_default_r);
        drawableIdMap.put("s", R.drawable.hwmconf_commonui_svg_col_picking_default_s);
        drawableIdMap.put("t", R.drawable.hwmconf_commonui_svg_col_picking_default_t);
        drawableIdMap.put("u", R.drawable.hwmconf_commonui_svg_col_picking_default_u);
        drawableIdMap.put("v", R.drawable.hwmconf_commonui_svg_col_picking_default_v);
        drawableIdMap.put("w", R.drawable.hwmconf_commonui_svg_col_picking_default_w);
        drawableIdMap.put("x", R.drawable.hwmconf_commonui_svg_col_picking_default_x);
        drawableIdMap.put("y", R.drawable.hwmconf_commonui_svg_col_picking_default_y);
        drawableIdMap.put("z", R.drawable.hwmconf_commonui_svg_col_picking_default_z);


        drawableIdMap.put("*", R.drawable.hwmconf_commonui_svg_col_picking_default_star_key);
        drawableIdMap.put("#", R.drawable.hwmconf_commonui_svg_col_picking_default_hashtag);


    }


    public final Drawable buildSvgSourceDrawable(Context context, char key) {
        int drawableID;

        // The char is turned into a one-character string to match the map's String keys.
        if (drawableIdMap.containsKey("" + key)) {
            drawableID = drawableIdMap.get("" + key);
        } else {
            // Any character not in the map, such as an uppercase letter or punctuation, uses this
            // shared fallback glyph.
            drawableID = R.drawable.hwmconf_commonui_svg_col_picking_default_ot;
        }

        VectorDrawableCompat vectorDrawableCompat = VectorDrawableCompat.create(context.getResources(), drawableID, null);

        return vectorDrawableCompat;

    }


    @Override
    public void draw(@NonNull Canvas canvas) {

        // Paints the whole canvas with an XOR transfer mode before the glyph is drawn.
        mSvgPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
        canvas.drawPaint(mSvgPaint);
        // Bounds come only from the width w and reach past the right and top edges, so the glyph
        // is cropped; with w = 84 they are (42, -12, 112, 72).
        srcDrawable.setBounds((int) (canvas.getWidth() / 2f), -(int) (canvas.getWidth() / 7f), (int) (canvas.getWidth() / 3f * 4), (int) (canvas.getWidth() / 7f * 6));
        srcDrawable.draw(canvas);

        // Runs diagonally from the lower right to the upper middle, from maincolor to lightColor.
        if (mCharLinearGradient == null) {
            mCharLinearGradient = new LinearGradient((int) (canvas.getWidth() / 3f * 4), (int) (canvas.getWidth() / 7f * 6), (int) (canvas.getWidth() / 2f), (int) (canvas.getWidth() / 7f), new int[]{headerColorTheme.maincolor, headerColorTheme.lightColor}, null, Shader.TileMode.CLAMP);
            mCharGradientPaint.setShader(mCharLinearGradient);
        }

        mCharGradientPaint.setAlpha(100);
        mCharGradientPaint.setStrokeWidth(canvas.getWidth());
        // SRC_ATOP limits the wide stroke to pixels already painted, so only the glyph is tinted,
        // at alpha 100 of 255.
        mCharGradientPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        canvas.drawLine((int) (canvas.getWidth() / 3f * 4), (int) (canvas.getWidth() / 7f * 6), (int) (canvas.getWidth() / 2f), -(int) (canvas.getWidth() / 7f), mCharGradientPaint);


        mBgPaint.setColor(headerColorTheme.bgColor);
        mBgPaint.setStrokeWidth(canvas.getHeight());
        // DST_OVER puts the background behind the glyph; a stroke as thick as the height, drawn
        // along the middle row, covers the whole canvas.
        mBgPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
        canvas.drawLine(0, (int) (canvas.getHeight() / 2f), canvas.getWidth(), (int) (canvas.getHeight() / 2f), mBgPaint);

        if (mLinearGradient == null) {
            // Colour stop 0 is fully transparent, so the fade goes from bgColor at half the width
            // to nothing at the right edge.
            mLinearGradient = new LinearGradient((int) (canvas.getWidth() / 2f), 0, canvas.getWidth(), 0, new int[]{headerColorTheme.bgColor, 0}, null, Shader.TileMode.CLAMP);
            mGradientPaint.setShader(mLinearGradient);
        }

        mGradientPaint.setAlpha(255);
        mGradientPaint.setStrokeWidth(canvas.getHeight());
        // Drawn over everything on the right half, this hides the glyph's left part under bgColor
        // and reveals it toward the right edge.
        mGradientPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        canvas.drawLine((int) (canvas.getWidth() / 2f), canvas.getHeight() / 2, canvas.getWidth(), canvas.getHeight() / 2, mGradientPaint);


    }


    /**
     * Alpha and colour filters are ignored; the draw only follows the paints set up above.
     */
    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // UNKNOWN, because the layers use transparency and transfer modes.
        return PixelFormat.UNKNOWN;
    }
}

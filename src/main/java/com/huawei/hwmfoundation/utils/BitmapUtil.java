/*
 * Static image helpers that decode images from files, byte arrays, base64 text and content URIs,
 * then scale, blur, crop to rounded or circular shapes, or flatten pixels into a
 * three-byte-per-pixel buffer. The sampled decoders first read only the bounds, pass them to
 * calculateInSampleSize, then decode again with that power-of-two factor. getBmpBytes,
 * getPixelsBytes and bmp2ARGB8888 share the static bmpPixels and bmpBuffer arrays and the
 * lastWidth/lastHeight pair, so they are synchronized on the class. clearData drops those arrays
 * so the next call reallocates them.
 */
package com.huawei.hwmfoundation.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapUtil {
    public static final String TAG = BitmapUtil.class.getSimpleName();

    /**
     * Pixel cache reused while the bitmap size matches lastWidth/lastHeight; getPixelsBytes
     * returns this array itself, so a later call overwrites what an earlier caller holds.
     */
    public static int[] bmpPixels;
    public static byte[] bmpBuffer;

    /**
     * Dimensions both caches are checked against; bmp2ARGB8888 updates them as well as the pixel
     * helpers.
     */
    public static int lastWidth = 0;
    public static int lastHeight = 0;

    /**
     * The sampling loop keeps doubling only while the halved dimension is at least 1.1 times the
     * target times the current factor.
     */
    public static final float MIN_RATIO = 1.1f;

    /**
     * Encodes as PNG, which is lossless, so the quality argument of 100 has no effect; recycling
     * happens only after compress has written every byte to the stream.
     */
    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (IOException e) {
            HCLog.e("", "bmpToByteArray IOException");
        }
        return result;
    }

    /**
     * Compares long side with long side and short with short, so orientation does not matter. For
     * a 4000x3000 image and a 1000x1000 request: halved to 2000/1500, 2000/1000=2.0 and
     * 1500/1000=1.5 give factor 2, then 2000/2000=1.0 stops, returning 2. Returns 1 when either
     * request value is not positive or the image already fits.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (reqHeight > 0 && reqWidth > 0) {
            int height = getHeight(options.outHeight, options.outWidth);
            int width = getWidth(options.outHeight, options.outWidth);
            int reHeight = getHeight(reqHeight, reqWidth);
            int reWidth = getWidth(reqHeight, reqWidth);
            // Halving first makes each test measure the size the next doubling would produce.
            if (height > reHeight || width > reWidth) {
                height = height / 2;
                width = width / 2;
                while (true) {
                    if ((float) height / (inSampleSize * reHeight) < MIN_RATIO) {
                        break;
                    }
                    if ((float) width / (inSampleSize * reWidth) < MIN_RATIO) {
                        break;
                    }
                    inSampleSize *= 2;
                }
            }
        }
        return inSampleSize;
    }

    /**
     * Returns the longer side whatever the argument order; getWidth below returns the shorter.
     */
    public static int getHeight(int height, int width) {
        return Math.max(width, height);
    }

    public static int getWidth(int height, int width) {
        return Math.min(height, width);
    }

    /**
     * The first decodeFile call returns no bitmap but fills outWidth/outHeight in options, which
     * the second call then decodes at the chosen sample size.
     */
    public static Bitmap decodeBitmapFromFile(String pathName, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decodeFile(pathName, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return decodeFile(pathName, options);
    }

    /**
     * Both streams are closed by try-with-resources; null comes back when the path cannot be
     * opened, reading fails or the decoder rejects its arguments.
     */
    public static Bitmap decodeFile(String pathName, BitmapFactory.Options opts) {
        try (FileInputStream fis = FileUtil.newFileInputStream(pathName);
             BufferedInputStream bis = new BufferedInputStream(fis);) {
            return BitmapFactory.decodeStream(bis, null, opts);
        } catch (FileNotFoundException e) {
            HCLog.e(TAG, "new file failed");
        } catch (IOException e) {
            HCLog.e(TAG, "IOException ");
        } catch (IllegalArgumentException e) {
            HCLog.e(TAG, "decodeFile failed:" + e);
        }
        return null;
    }

    /**
     * Target sizes are in pixels and become scale factors, e.g. 200x100 to 100x100 gives 0.5 and
     * 1.0; the true flag enables filtering.
     */
    public static Bitmap scaleBitmap(final Bitmap bitmap, final float newWidth, final float newHeight) {
        if (bitmap == null) {
            return null;
        }
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();

        final Matrix matrix = new Matrix();
        final float scaleWidth = (newWidth / width);
        final float scaleHeight = (newHeight / height);
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * A BitmapDrawable hands back its own bitmap; any other drawable is drawn at its intrinsic
     * size onto a new ARGB_8888 bitmap, and createBitmap rejects non-positive sizes.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable)drawable).getBitmap();
        }

        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * ScriptIntrinsicBlur accepts radii above 0 up to 25; other values throw a RuntimeException,
     * which is caught and yields null.
     */
    public static Bitmap doBlur(Context context, Bitmap bmp, int radius) {
        if (context == null || bmp == null) {
            return null;
        }
        RenderScript rsScript = null;
        try {
            rsScript = RenderScript.create(context);
            if (rsScript == null) {
                HCLog.e(TAG, "create rsScript failed , context is " + context);
                return null;
            }
            rsScript.setMessageHandler(new RenderScript.RSMessageHandler());
            Allocation input = Allocation.createFromBitmap(rsScript, bmp);
            ScriptIntrinsicBlur blurFilter = ScriptIntrinsicBlur.create(rsScript, input.getElement());
            blurFilter.setRadius(radius);
            blurFilter.setInput(input);

            Bitmap bmpBlur = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
            Allocation output = Allocation.createFromBitmap(rsScript, bmpBlur);
            blurFilter.forEach(output);
            // The result is copied into bmpBlur before the finally block destroys the RenderScript
            // context, so the returned bitmap stays valid.
            output.copyTo(bmpBlur);

            return bmpBlur;
        } catch (RuntimeException e) {
            HCLog.e("", "Exception: " + e.toString());
        } finally {
            if (rsScript != null) {
                rsScript.destroy();
            }
        }
        return null;
    }

    public static Bitmap getRoundCornerBitmap(Bitmap bitmap, Bitmap showBitmap) {
        return getRoundCornerBitmap(bitmap, showBitmap, false);
    }

    /**
     * The rounded rectangle is painted first and SRC_IN then keeps source pixels only where it has
     * coverage, so the paint colour affects only that shape, not the result's colours.
     */
    public static Bitmap getRoundedCornerBitmap(Context context, Bitmap bitmap, int roundPx) {
        if (context == null || bitmap == null) {
            return null;
        }
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        int paintColor = context.getResources().getColor(R.color.hwmconf_424242);
        final int color = paintColor;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPixels = roundPx;
        paint.setAntiAlias(true);
        // Clearing to transparent leaves the cut-off corners transparent in the output.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPixels, roundPixels, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Crops the bitmap to a circle.
     *
     * @param bitmap Bitmap
     * @param destSize not must
     * @param isUserDestSize is use destSize
     * @return bitmap
     */
    public static Bitmap getCircleBitmap(Bitmap bitmap, int destSize, boolean isUserDestSize) {
        // Takes the largest centered square: a 300x200 bitmap gives center (150,100), clipSize 100
        // and source rect (50,0)-(250,200), drawn into a 200x200 circle unless isUserDestSize
        // supplies another diameter.
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float centerX = width / 2.0f;
        float centerY = height / 2.0f;
        float clipSize = Math.min(width, height) / 2.0f;

        Rect src = new Rect((int) (centerX - clipSize), (int) (centerY - clipSize),
                (int) (centerX + clipSize), (int) (centerY + clipSize));

        float destRadius = clipSize;
        if (isUserDestSize) {
            destRadius = destSize / 2.0f;
        }

        // The cast truncates, so destSize 101 gives radius 50.5 and a 101-pixel bitmap whose
        // circle still fills it.
        int destBitmapSize = (int) (destRadius * 2.0f);
        Bitmap result = Bitmap.createBitmap(destBitmapSize, destBitmapSize, Bitmap.Config.ARGB_8888);

        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        final Canvas canvas = new Canvas(result);
        canvas.drawCircle(destRadius, destRadius, destRadius, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, new Rect(0, 0, destBitmapSize, destBitmapSize), paint);
        return result;
    }

    /**
     * Delegates to getCircleBitmap; the shorter side of showBitmap becomes the diameter only when
     * isUserDestSize is true, and the two-argument overload passes false so showBitmap is then
     * only null-checked.
     */
    public static Bitmap getRoundCornerBitmap(Bitmap bitmap, Bitmap showBitmap, boolean isUserDestSize) {
        if (bitmap == null || showBitmap == null) {
            return null;
        }
        int minSize = Math.min(showBitmap.getWidth(), showBitmap.getHeight());
        return getCircleBitmap(bitmap, minSize, isUserDestSize);
    }

    /**
     * Same bounds-then-decode sequence as decodeBitmapFromFile, with a square request of reqSize
     * on both sides.
     */
    public static Bitmap decodeByteArray(byte[] imageData, int reqSize) {
        if (imageData == null) {
            return null;
        }
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(imageData, 0, imageData.length, options);
        options.inSampleSize = calculateInSampleSize(options, reqSize, reqSize);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length, options);
        } catch (IllegalArgumentException e) {
            HCLog.e(TAG, "decode Byte array failed:" + e);
        }
        return bitmap;
    }

    /**
     * Reallocates bmpPixels only when the size differs from the cached one, then packs it through
     * bmp2ARGB8888 and returns the shared bmpBuffer.
     */
    public static synchronized byte[] getBmpBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (bmpPixels == null || width != lastWidth || height != lastHeight) {
            bmpPixels = new int[width * height];
            lastWidth = width;
            lastHeight = height;
        }
        bitmap.getPixels(bmpPixels, 0, width, 0, 0, width, height);
        return bmp2ARGB8888(bmpPixels, width, height);
    }

    public static synchronized int[] getPixelsBytes(Bitmap mBitmap) {
        if (mBitmap == null) {
            return null;
        }
        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();
        if (bmpPixels == null || width != lastWidth || height != lastHeight) {
            bmpPixels = new int[width * height];
            lastWidth = width;
            lastHeight = height;
        }
        mBitmap.getPixels(bmpPixels, 0, width, 0, 0, width, height);
        return bmpPixels;
    }

    /**
     * Writes three bytes per pixel in blue, green, red order and drops alpha: 0xFF112233 becomes
     * 0x33, 0x22, 0x11. Rows are walked w entries at a time, so a trailing partial row is skipped,
     * and the k+2 check stops writing once the buffer is full.
     */
    public static synchronized byte[] bmp2ARGB8888(int buffer[], int w, int h) {
        if (bmpBuffer == null || bmpBuffer.length != w * h * 3 || w != lastWidth || h != lastHeight) {
            bmpBuffer = new byte[w * h * 3];
            lastWidth = w;
            lastHeight = h;
        }
        int size = w;
        int k = 0;
        for (int i = 0; i + size <= buffer.length; i += size) {
            int temp = i + size;
            for (int j = i; j < temp; j++) {
                if (k + 2 < bmpBuffer.length) {
                    int color = buffer[j];
                    bmpBuffer[k] = (byte) (0xFF & (color >> 0));
                    bmpBuffer[k + 1] = (byte) (0xFF & (color >> 8));
                    bmpBuffer[k + 2] = (byte) (0xFF & (color >> 16));
                    k += 3;
                }
            }
        }
        return bmpBuffer;
    }

    /**
     * After this call the next getBmpBytes, getPixelsBytes or bmp2ARGB8888 call allocates fresh
     * arrays.
     */
    public static synchronized void clearData() {
        bmpPixels = null;
        bmpBuffer = null;
        lastWidth = 0;
        lastHeight = 0;
    }

    /**
     * Expects text of the form prefix,base64 and decodes only the part after the first comma;
     * anything after a second comma is ignored.
     */
    public static Bitmap stringToBitmap(String str) {
        if (!TextUtils.isEmpty(str)) {
            String[] base64Str = str.split(",");
            if (base64Str.length >= 2) {
                byte[] bitmapArray = Base64Utils.decodeStringSafe(base64Str[1], android.util.Base64.DEFAULT);
                Bitmap bitmap = null;
                try {
                    bitmap = android.graphics.BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
                } catch (IllegalArgumentException e) {
                    HCLog.e(TAG, "stringToBitmap failed:" + e);
                }
                return bitmap;
            }
        }
        // Reached only when the string is empty or has no comma; a failed decode returns earlier
        // after its own log line.
        HCLog.e(TAG, "stringToBitmap str empty");
        return null;
    }

    /**
     * Scales both axes by the same factor with filtering, so 0.5 halves the width and height.
     */
    public static Bitmap createBlockBitmap(final Bitmap bitmap, final float blockIndex) {
        final Matrix matrix = new Matrix();
        matrix.postScale(blockIndex, blockIndex);
        Bitmap blockBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
        return blockBitmap;
    }

    /**
     * Bounds-only decode: true only when both reported dimensions are non-zero, so missing or
     * non-image files give false.
     */
    public static boolean checkBitmapExist(String bitmapPath) {
        if (TextUtils.isEmpty(bitmapPath)) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decodeFileSafe(bitmapPath, options);
        if (options.outWidth == 0 || options.outHeight == 0) {
            return false;
        }
        return true;
    }

    /**
     * Only IllegalArgumentException is caught; a failed decode without an exception still returns
     * null from BitmapFactory.
     */
    public static Bitmap decodeFileSafe(String pathName) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(pathName);
        } catch (IllegalArgumentException e) {
            HCLog.e(TAG, "decode File failed:" + e);
        }
        return bitmap;
    }

    /**
     * Decodes at full resolution with default options; the resolver stream and its buffer are
     * closed on every path.
     */
    public static Bitmap decodeMediaBitmap(Context context, Uri uri) {
        if (context == null) {
            HCLog.e(TAG, "decodeMediaBitmap: context is null");
            return null;
        }
        if (uri == null) {
            HCLog.e(TAG, "decodeMediaBitmap: uri is null");
            return null;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        try (InputStream stream = context.getContentResolver().openInputStream(uri);
             BufferedInputStream bis = new BufferedInputStream(stream);) {
            return BitmapFactory.decodeStream(bis, null, opts);
        } catch (IOException e) {
            HCLog.e(TAG, "decode File failed");
        }
        return null;
    }

    public static Bitmap decodeFileSafe(String pathName, BitmapFactory.Options opts) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(pathName, opts);
        } catch (IllegalArgumentException e) {
            HCLog.e(TAG, "decode File failed:" + e);
        }
        return bitmap;
    }
}

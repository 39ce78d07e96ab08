/*
 * Finds the most frequent colour in a bitmap: getPixelsColor samples its pixels as opaque RGB
 * values and drops pure white and black, then pickThemeColor counts those values and reports the
 * winner through the callback.
 */
package com.huawei.hwmcommonui.utils.colorpick;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.huawei.hwmfoundation.callback.HwmCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class ColorPicker {
    /**
     * Caps each sampled dimension, so at most 500 × 500 = 250000 pixels are read, taken from the
     * top-left corner.
     */
    public static final int MAX_SIZE = 500;

    public static final int ERROR_ARG_NULL = 1;

    public static void pickThemeColor(Bitmap srcImg, HwmCallback<Integer> callback) {
        if (srcImg != null) {
            ArrayList<Integer> colorList = getPixelsColor(srcImg);
            HashMap<Integer, Integer> map = new HashMap<>();
            // Only a strictly larger count replaces the leader, so ties go to the colour that
            // reached the count first; for A, B, B, A the result is B.
            int maxCount = Integer.MIN_VALUE;
            int maxColor = 0;
            int currentCount;
            for (Integer currentColor : colorList) {
                currentCount = 0;
                if (map.containsKey(currentColor)) {
                    currentCount = map.get(currentColor);
                }
                currentCount++;
                map.put(currentColor, currentCount);
                if (maxCount < currentCount) {
                    maxCount = currentCount;
                    maxColor = currentColor;
                }
            }
            // An image with only white and black pixels leaves the list empty, and 0 is reported.
            callback.onSuccess(maxColor);
        } else {
            callback.onFailed(ERROR_ARG_NULL, "传入的参数错误:bitmap 为null");
        }
    }

    public static ArrayList<Integer> getPixelsColor(Bitmap imgBmp) {
        int width = Math.min(MAX_SIZE, imgBmp.getWidth());
        int height = Math.min(MAX_SIZE, imgBmp.getHeight());
        int[] pixels = new int[width * height];
        // The stride equals the cropped width, so the rows pack tightly into the array.
        imgBmp.getPixels(pixels, 0, width, 0, 0, width, height);
        ArrayList<Integer> colorList = new ArrayList<>();
        for (int i = 0, count = width * height; i < count; i++) {
            int pix = pixels[i];
            int r = (pix & 0xff0000) >> 16;
            int g = (pix & 0xff00) >> 8;
            int b = (pix & 0xff);
            // Rebuilding the value through Color.rgb forces alpha to 0xff, so the check below
            // drops pixels whose RGB is white or black whatever their alpha.
            int rgb = Color.rgb(r, g, b);
            //过滤白色和黑色
            if (!(rgb == Color.WHITE || rgb == Color.BLACK)) {
                colorList.add(rgb);
            }
        }
        return colorList;
    }
}

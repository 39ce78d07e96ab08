package com.huawei.hwmcommonui.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import com.huawei.hwmlogger.HCLog;

public class RecyclingRotateBitmapDrawable extends BitmapDrawable {
    public boolean supportRecycling = true;

    public int degree = 0;

    // Keeps track of the number of times this BitmapDrawable is being cached.
    public int mCacheRefCount = 0;

    // Keeps track of the number of times this BitmapDrawable is being displayed.
    public int mDisplayRefCount = 0;

    // Keeps track of whether this BitmapDrawable has been displayed at least once.
    public boolean mHasBeenDisplayed;

    /**
     * Create a new drawable from the given bitmap.
     *
     * @param res
     * @param bitmap
     */
    public RecyclingRotateBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    /**
     * Create a new drawable from the given file path, rotated by the given degree.
     *
     * @param res
     * @param filepath
     */
    public RecyclingRotateBitmapDrawable(Resources res, String filepath, int degree) {
        super(res, filepath);
        this.degree = degree;
    }

    public RecyclingRotateBitmapDrawable(Resources res, Bitmap bitmap, int degree) {
        super(res, bitmap);
        this.degree = degree;
    }

    public boolean canDivide180() {
        if (degree % 180 == 0) {
            return true;
        }
        return false;
    }

    @Override
    public void draw(Canvas canvas) {
        int counts = canvas.save();
        if (degree % 360 != 0) {
            float px = super.getIntrinsicWidth();
            float py = super.getIntrinsicHeight();
            canvas.rotate(degree, px / 2, py / 2);
        }
        super.draw(canvas);
        canvas.restoreToCount(counts);
    }

    public synchronized void setSupportRecycling(boolean supportRecycling) {
        this.supportRecycling = supportRecycling;
    }

    public void setIsDisplayed(boolean isDisplayed) {
        synchronized (this) {
            if (isDisplayed) {
                mDisplayRefCount++;
                mHasBeenDisplayed = true;
            } else {
                mDisplayRefCount--;
            }
        }
        // Check to see if recycle() can be called
        checkState();
    }

    public int getDegree() {
        return degree;
    }

    /**
     * Notify the drawable that the cached state has changed. Internally a count is kept so that the drawable knows
     * when it's ok to recycle it.
     *
     * @param isCached Whether or not the drawable is being cached.
     */
    public void setIsCached(boolean isCached) {
        synchronized (this) {
            if (isCached) {
                mCacheRefCount++;
            } else {
                mCacheRefCount--;
            }
        }
        // Check to see if recycle() can be called
        checkState();
    }

    public final synchronized void checkState() {
        if (!supportRecycling) {
            return;
        }
        // If the drawable cache and display ref counts = 0, and this drawable
        // has been displayed, then recycle
        if (mCacheRefCount <= 0 && mDisplayRefCount <= 0 && mHasBeenDisplayed && hasValidBitmap()) {
            HCLog.d("", "No longer being used or cached so recycling. " + toString());
            getBitmap().recycle();
        }
    }

    public final synchronized boolean hasValidBitmap() {
        Bitmap bitmap = getBitmap();
        return bitmap != null && !bitmap.isRecycled();
    }

}

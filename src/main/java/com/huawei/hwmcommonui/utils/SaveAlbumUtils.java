/*
 * Saves a bitmap as a PNG into the device's shared image collection, choosing the storage route by
 * API level. From Android R on, it inserts a pending MediaStore row described by
 * getImageContentValues, streams the image into it, then clears the pending flag. Before R, it
 * writes a file under the public Pictures directory and asks the media scanner to index it. Both
 * routes recycle the bitmap once writing ends, whether or not it succeeded, so callers must not
 * reuse the bitmap afterwards.
 */
package com.huawei.hwmcommonui.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.huawei.hwmlogger.HCLog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SaveAlbumUtils {
    public static final String TAG = "SaveAlbumUtils";

    /**
     * saveBitmapToAlbum
     *
     * @param context Context
     * @param bitmap Bitmap
     * @return if the picture create success return true other return false
     */
    public static boolean saveBitmapToAlbum(Context context, Bitmap bitmap) {
        if (bitmap == null || context == null) {
            HCLog.e(TAG, "saveBitmapToAlbum false, bitmap or context is null.");
            return false;
        }
        // API 30 and above use the MediaStore route; lower levels write the file directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return saveBitmapToAlbumBeforeR(context, bitmap);
        }
        return saveBitmapToAlbumAfterR(context, bitmap);
    }

    public static boolean saveBitmapToAlbumAfterR(Context context, Bitmap bitmap) {
        // 根据外部存储状态选择图片 URI
        String state = Environment.getExternalStorageState();
        // Falls back to the internal image collection when external storage is not mounted.
        Uri uri = state.equals(Environment.MEDIA_MOUNTED) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.INTERNAL_CONTENT_URI;
        ContentValues values = getImageContentValues(context);
        // A null URI means no row was created, so there is nothing to delete.
        Uri insertUri = context.getContentResolver().insert(uri, values);
        if (insertUri == null) {
            HCLog.e(TAG, "saveBitmapToAlbumAfterR failed, uri is null.");
            return false;
        }
        try (OutputStream outputStream = context.getContentResolver().openOutputStream(insertUri)) {
            // PNG is lossless, so a quality value of 1 does not reduce the image. A false return
            // becomes an IOException so that the catch block removes the row.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 1, outputStream)) {
                throw new IOException("bitmap compress failed");
            }
            // The values are cleared so the update below changes only IS_PENDING, which makes the
            // finished image visible.
            values.clear();
            outputStream.flush();
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            context.getContentResolver().update(insertUri, values, null, null);
        } catch (Exception e) {
            HCLog.e(TAG, "saveBitmapToAlbumAfterR failed, Exception:" + e);
            // Removes the pending row so a half-written entry does not stay in the collection.
            context.getContentResolver().delete(insertUri, null, null);
            return false;
        } finally {
            // This runs in every outcome, including the early return from the catch block.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        return true;
    }

    public static boolean saveBitmapToAlbumBeforeR(Context context, Bitmap bitmap) {
        boolean result = false;
        File picsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        String imageName = System.currentTimeMillis() + ".png";
        File destFile = new File(picsDir, context.getPackageName() + File.separator + imageName);
        if (destFile.getParentFile() == null) {
            HCLog.e(TAG, "saveBitmapToAlbumBeforeR getParentFile is null!");
            return false;
        }
        if (!destFile.getParentFile().exists()) {
            if (!destFile.getParentFile().mkdirs()) {
                HCLog.e(TAG, "saveBitmapToAlbumBeforeR mkdirs failed!");
                return false;
            }
        }
        try (FileOutputStream fileOutputStream = new FileOutputStream(destFile);
             BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream)) {
            // result holds the compress outcome, and the method returns it only if the file exists
            // afterwards.
            result = bitmap.compress(Bitmap.CompressFormat.PNG, 1, bufferedOutputStream);
            bufferedOutputStream.flush();
        } catch (Exception e) {
            HCLog.e(TAG, "saveBitmapToAlbumBeforeR failed, Exception:" + e);
        } finally {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        // The file can exist even when compress returned false; in that case it is still scanned,
        // but false is returned.
        if (!destFile.exists()) {
            HCLog.e(TAG, "saveBitmapToAlbumBeforeR failed, destFile is not exists!");
            return false;
        }
        // If the canonical path cannot be read, the empty array is still passed to the scanner, so
        // nothing is indexed.
        String[] paths = new String[0];
        try {
            paths = new String[] { destFile.getCanonicalPath() };
        } catch (IOException e) {
            HCLog.e(TAG, "getCanonicalPath IOException");
        }
        MediaScannerConnection.scanFile(context, paths, null, null);
        return result;
    }

    /**
     * Builds the row for the MediaStore route: a current-millis .png display name under
     * DCIM/package name, IS_PENDING set to 1 to keep the entry hidden until
     * saveBitmapToAlbumAfterR clears it, and the taken, modified and added dates all set from one
     * timestamp.
     */
    public static ContentValues getImageContentValues(Context context) {
        long current = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, current + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
        values.put(MediaStore.Images.Media.RELATIVE_PATH,
                Environment.DIRECTORY_DCIM + File.separator + context.getPackageName());
        values.put(MediaStore.Images.Media.IS_PENDING, 1);
        values.put(MediaStore.Images.Media.DATE_TAKEN, current);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, current);
        values.put(MediaStore.Images.Media.DATE_ADDED, current);
        return values;
    }
}

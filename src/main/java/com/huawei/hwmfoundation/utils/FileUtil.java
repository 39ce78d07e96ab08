package com.huawei.hwmfoundation.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;

import com.huawei.hwmlogger.HCLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

/**
 * File and directory helpers: the app's directories, copies out of the assets, recursive copy,
 * move and delete, zipping and hashing.
 */
public final class FileUtil {
    public static final String TAG = FileUtil.class.getSimpleName();

    public static final int BUFFER_SIZE = 8192;

    private FileUtil() {
    }

    // ---- the app's directories ----

    /**
     * The app's private files directory, without a trailing separator.
     */
    public static String getFileDirPath(Context context) {
        return canonical(context.getFilesDir());
    }

    /**
     * The app's files directory on external storage, without a trailing separator; "" when there
     * is none.
     */
    public static String getExternalFilesDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir == null ? "" : canonical(dir);
    }

    /**
     * Where upgrade packages are downloaded: "update" under the files directory.
     */
    public static String getUpgradePath(Context context) {
        String path = getFileDirPath(context) + File.separator + "update";
        createOrExistsDir(path);
        return path;
    }

    public static String canonical(File file) {
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            return file.getAbsolutePath();
        }
    }

    // ---- queries ----

    public static File getFileByPath(String path) {
        return StringUtil.isBlank(path) ? null : new File(path);
    }

    public static boolean isFileExist(String path) {
        return !StringUtil.isBlank(path) && new File(path).exists();
    }

    public static boolean isFile(String path) {
        return !StringUtil.isBlank(path) && new File(path).isFile();
    }

    /**
     * True when the directory is missing or holds nothing.
     */
    public static boolean isDirEmpty(String path) {
        if (StringUtil.isBlank(path)) {
            return true;
        }
        String[] names = new File(path).list();
        return names == null || names.length == 0;
    }

    /**
     * True when the directory, or a directory below it, holds at least one file.
     */
    public static boolean isDirHasFile(String path) {
        return !StringUtil.isBlank(path) && hasFile(new File(path));
    }

    public static boolean hasFile(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return false;
        }
        for (File child : children) {
            if (child.isFile() || hasFile(child)) {
                return true;
            }
        }
        return false;
    }

    public static long getFileSize(String path) {
        return StringUtil.isBlank(path) ? 0L : getFileSize(new File(path));
    }

    /**
     * The size in bytes of a file, or of all files below a directory; 0 when it is missing.
     */
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /**
     * Adds every file below path (recursively) to map, by path with its last-modified time, and
     * returns map.
     */
    public static Map<String, Long> getFilesPathAndModifyTime(String path, Map<String, Long> map) throws IOException {
        File[] children = StringUtil.isBlank(path) ? null : new File(path).listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    getFilesPathAndModifyTime(child.getPath(), map);
                } else {
                    map.put(child.getCanonicalPath(), child.lastModified());
                }
            }
        }
        return map;
    }

    // ---- creating ----

    /**
     * True when the directory exists afterwards.
     */
    public static boolean createOrExistsDir(String path) {
        if (StringUtil.isBlank(path)) {
            return false;
        }
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean creatDir(String path) {
        return createOrExistsDir(path);
    }

    /**
     * The directory name under parentDir.
     */
    public static boolean createOrExistsDirByName(Context context, String name, String parentDir) {
        return createOrExistsDir(parentDir + File.separator + name);
    }

    /**
     * path itself, after its parent directory has been made; null when that fails.
     */
    public static String getSavePath(String path) {
        if (StringUtil.isBlank(path)) {
            return null;
        }
        File parent = new File(path).getAbsoluteFile().getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            HCLog.e(TAG, "getSavePath: cannot create the parent directory");
            return null;
        }
        return path;
    }

    public static FileInputStream newFileInputStream(String path) throws FileNotFoundException {
        return new FileInputStream(path);
    }

    /**
     * Writes content (UTF-8) as fileName in dir, replacing the file; false on failure.
     */
    public static boolean writeStringToFile(String dir, String fileName, String content) {
        if (!createOrExistsDir(dir) || content == null) {
            return false;
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(dir, fileName)),
            StandardCharsets.UTF_8)) {
            writer.write(content);
            return true;
        } catch (IOException e) {
            HCLog.e(TAG, "writeStringToFile failed: " + e.getMessage());
            return false;
        }
    }

    // ---- deleting ----

    public static boolean deleteFile(String path) {
        return !StringUtil.isBlank(path) && deleteFile(new File(path));
    }

    /**
     * Deletes a file, or a directory with everything below it; true when nothing is left.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete() || !file.exists();
    }

    public static boolean deleteAllFiles(File dir) {
        return deleteFile(dir);
    }

    public static boolean deleteFiles(File file) {
        return deleteFile(file);
    }

    public static boolean deleteDir(File dir) {
        return deleteFile(dir);
    }

    public static boolean deleteDirOrFile(String path) {
        return deleteFile(path);
    }

    // ---- copying and moving ----

    public static boolean copyFile(String src, String dst) {
        if (!isFile(src) || StringUtil.isBlank(dst)) {
            return false;
        }
        try (InputStream in = new FileInputStream(src)) {
            return copy(in, new File(dst));
        } catch (IOException e) {
            HCLog.e(TAG, "copyFile failed: " + e.getMessage());
            return false;
        }
    }

    /**
     * Copies what a content URI (e.g. a picked picture) holds to dst.
     */
    public static boolean copyFile(Context context, Uri uri, String dst) {
        if (context == null || uri == null || StringUtil.isBlank(dst)) {
            return false;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in != null && copy(in, new File(dst));
        } catch (IOException | SecurityException e) {
            HCLog.e(TAG, "copyFile from uri failed: " + e.getMessage());
            return false;
        }
    }

    /**
     * Writes in to dst (making its directory); the stream is not closed.
     */
    public static boolean copy(InputStream in, File dst) throws IOException {
        File parent = dst.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[BUFFER_SIZE];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return true;
    }

    /**
     * Copies the directory src with everything below it into dst.
     */
    public static boolean copyDir(String src, String dst) {
        File from = new File(src);
        File[] children = from.listFiles();
        if (children == null || !createOrExistsDir(dst)) {
            return false;
        }
        boolean ok = true;
        for (File child : children) {
            String target = dst + File.separator + child.getName();
            ok &= child.isDirectory() ? copyDir(child.getPath(), target) : copyFile(child.getPath(), target);
        }
        return ok;
    }

    /**
     * Moves what the directory src holds into dst (merging with what is there) and deletes src;
     * nothing happens when src is missing.
     */
    public static void moveDir(String src, String dst) {
        File from = new File(src);
        if (!from.isDirectory()) {
            return;
        }
        if (copyDir(src, dst)) {
            deleteFile(from);
        } else {
            HCLog.e(TAG, "moveDir failed, source kept");
        }
    }

    /**
     * Renames (moves) file to newPath, copying when a rename is impossible (another volume).
     */
    public static boolean fileRename(File file, String newPath) {
        if (file == null || !file.exists() || StringUtil.isBlank(newPath)) {
            return false;
        }
        File target = new File(newPath);
        if (target.exists() && !deleteFile(target)) {
            return false;
        }
        if (file.renameTo(target)) {
            return true;
        }
        return file.isFile() && copyFile(file.getPath(), newPath) && deleteFile(file);
    }

    // ---- assets ----

    public static boolean checkAssetFolderExist(Context context, String folder) {
        try {
            String[] names = context.getAssets().list(folder);
            return names != null && names.length > 0;
        } catch (IOException e) {
            return false;
        }
    }

    public static void copyAssetsFile(Context context, String assetName, String dstDir) {
        copyAssetsFile(context, assetName, dstDir, false);
    }

    /**
     * Copies the asset to dstDir under its own name; a file already there is kept unless
     * forceCopy.
     */
    public static boolean copyAssetsFile(Context context, String assetName, String dstDir, boolean forceCopy) {
        File target = new File(dstDir, new File(assetName).getName());
        if (target.exists() && !forceCopy) {
            return true;
        }
        try (InputStream in = context.getAssets().open(assetName)) {
            return copy(in, target);
        } catch (IOException e) {
            HCLog.e(TAG, "copyAssetsFile " + assetName + " failed: " + e.getMessage());
            return false;
        }
    }

    /**
     * Copies the asset folder into the files directory under its own name.
     */
    public static void copyAssetFolder(Context context, String folder) {
        copyAssetFolder(context, folder, getFileDirPath(context), false);
    }

    /**
     * Copies the files directly in the asset folder to dstDir/folder.
     */
    public static void copyAssetFolder(Context context, String folder, String dstDir, boolean forceCopy) {
        copyAssetTree(context.getAssets(), folder, dstDir, forceCopy, false);
    }

    /**
     * Copies the asset folder with all its sub-folders to dstDir/folder.
     */
    public static void copyAssetFolderDepth(Context context, String folder, String dstDir, boolean forceCopy) {
        copyAssetTree(context.getAssets(), folder, dstDir, forceCopy, true);
    }

    public static void copyAssetTree(AssetManager assets, String folder, String dstDir, boolean forceCopy,
                                     boolean recursive) {
        String[] names;
        try {
            names = assets.list(folder);
        } catch (IOException e) {
            HCLog.e(TAG, "copyAssetFolder " + folder + " failed: " + e.getMessage());
            return;
        }
        if (names == null) {
            return;
        }
        String targetDir = dstDir + File.separator + folder;
        createOrExistsDir(targetDir);
        for (String name : names) {
            String assetPath = folder + "/" + name;
            File target = new File(targetDir, name);
            try (InputStream in = assets.open(assetPath)) {
                if (!target.exists() || forceCopy) {
                    try {
                        copy(in, target);
                    } catch (IOException writeError) {
                        HCLog.e(TAG, "copyAssetFolder " + assetPath + " failed: " + writeError.getMessage());
                        deleteFile(target);
                    }
                }
            } catch (IOException e) {
                // Not a file: a sub-folder.
                if (recursive) {
                    copyAssetTree(assets, assetPath, dstDir, forceCopy, true);
                }
            }
        }
    }

    /**
     * Copies the certificate files (.pem, .crt, .crl) at the top of the assets to dstDir.
     */
    public static void copyAssetsPemFile(Context context, String dstDir, boolean forceCopy) {
        String[] names;
        try {
            names = context.getAssets().list("");
        } catch (IOException e) {
            HCLog.e(TAG, "copyAssetsPemFile failed: " + e.getMessage());
            return;
        }
        if (names == null || !createOrExistsDir(dstDir)) {
            return;
        }
        for (String name : names) {
            if (name.endsWith(".pem") || name.endsWith(".crt") || name.endsWith(".crl")) {
                copyAssetsFile(context, name, dstDir, forceCopy);
            }
        }
    }

    // ---- zip ----

    /**
     * Zips the file or directory at srcPath into zipPath.
     */
    public static boolean compress(String srcPath, String zipPath) {
        try {
            new Compression(zipPath).compress(srcPath);
            return true;
        } catch (IllegalArgumentException e) {
            HCLog.e(TAG, "compress failed: " + e.getMessage());
            return false;
        }
    }

    /**
     * Zips the listed files and directories into outDir/fileName. When outPath is given, its first
     * element gets the zip's path, or "" on failure.
     */
    public static boolean compressFiles(List<String> paths, String outDir, String fileName, String[] outPath) {
        boolean ok;
        String zipPath = new File(outDir, fileName).getPath();
        try {
            new Compression(zipPath).compressList(paths);
            ok = true;
        } catch (IllegalArgumentException e) {
            HCLog.e(TAG, "compressFiles failed: " + e.getMessage());
            ok = false;
        }
        if (outPath != null && outPath.length > 0) {
            outPath[0] = ok ? zipPath : "";
        }
        return ok;
    }

    // ---- hashing and diagnostics ----

    /**
     * Lower-case hexadecimal SHA-256 of data; "" for null.
     */
    public static String encryptSHA256(byte[] data) {
        if (data == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(data);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            HCLog.e(TAG, "SHA-256 unavailable");
            return "";
        }
    }

    /**
     * Logs who is signed in (masked) on which device, for support.
     */
    public static void debugInfoPrint(Context context, String displayAccount, String uuid) {
        HCLog.i(TAG, "debugInfo account: " + StringUtil.formatString(displayAccount) + ", uuid: "
            + StringUtil.formatString(uuid) + ", device: " + Build.MANUFACTURER + " " + Build.MODEL
            + ", android: " + Build.VERSION.RELEASE + ", package: "
            + (context == null ? null : context.getPackageName()));
    }
}

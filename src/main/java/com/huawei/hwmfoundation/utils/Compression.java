/*
 * Builds one zip archive from a file, a directory tree or a list of paths, written to the location
 * FileUtil.getSavePath gives the constructor. compress and compressList open a file, CRC32
 * checksum and zip stream chain, then the recursive compress sends folders to compressDirectory
 * and files to compressFile. Entry names gain a slash-separated folder prefix at each level. Any
 * failure surfaces as an IllegalArgumentException.
 */
package com.huawei.hwmfoundation.utils;

import com.huawei.hwmlogger.HCLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Compression {
    public static final String TAG = Compression.class.getSimpleName();
    /**
     * Size of the 1 MiB read buffer that compressFile allocates for every file it adds.
     */
    public static final int BUFFER = 1048576;

    /**
     * Stays null when no save path is available; both top-level compress methods then throw.
     */
    public File zipFile;

    public Compression(String pathName) {
        String savePath = FileUtil.getSavePath(pathName);
        if (savePath != null) {
            zipFile = new File(savePath);
        }
    }

    public String getSavedPath() {
        if (zipFile != null) {
            return zipFile.getPath();
        }
        return "";
    }

    /**
     * The top-level item gets an empty prefix, so a directory's own name becomes the first part of
     * each entry; an existing archive at zipFile is truncated.
     */
    public void compress(String pathName) {
        File fileToZip = new File(pathName);
        if (!fileToZip.exists()) {
            throw new IllegalArgumentException(pathName + "not exists ！");
        }
        if (zipFile == null) {
            throw new IllegalArgumentException("zipFile is null ！");
        }
        // zipFile  文件输出流
        try (FileOutputStream fileOutputStream = new FileOutputStream(zipFile);
             // 校验
             CheckedOutputStream checksumOutputStream = new CheckedOutputStream(fileOutputStream, new CRC32());
             ZipOutputStream zipOutputStream = new ZipOutputStream(checksumOutputStream);
        ) {
            compress(fileToZip, zipOutputStream, "");
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Missing paths are logged and skipped, but an empty list throws; two items with the same
     * entry name make ZipOutputStream throw, which is wrapped here.
     */
    public void compressList(List<String> fileList) {
        if (fileList == null || fileList.size() <= 0) {
            throw new IllegalArgumentException("ZipCompressor compressList: list is null ！");
        }
        if (zipFile == null) {
            throw new IllegalArgumentException("zipFile is null ！");
        }
        // zipFile  文件输出流
        try (FileOutputStream fileOutputStream = new FileOutputStream(zipFile);
             // 校验
             CheckedOutputStream checksumOutputStream = new CheckedOutputStream(fileOutputStream, new CRC32());
             ZipOutputStream zipOutputStream = new ZipOutputStream(checksumOutputStream);
        ) {
            for (int i = 0; i < fileList.size(); i++) {
                String pathName = fileList.get(i);
                File file = new File(pathName);
                if (file.exists()) {
                    compress(file, zipOutputStream, "");
                } else {
                    HCLog.e(TAG, "ZipCompressor compressList: file " + pathName + " not exists ！");
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public final void compress(File fileToZip, ZipOutputStream zipOutputStream, String dir) {
        if (fileToZip.isDirectory()) {
            compressDirectory(fileToZip, zipOutputStream, dir);
        } else {
            compressFile(fileToZip, zipOutputStream, dir);
        }
    }

    /**
     * Entry name is the prefix plus the file name, e.g. "logs/" and "a.txt" give "logs/a.txt".
     */
    public final void compressFile(File file, ZipOutputStream zipOutputStream, String dir) {
        if (!file.exists()) {
            return;
        }
        try (BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file))) {
            // 文件名
            ZipEntry entry = new ZipEntry(dir + file.getName());
            zipOutputStream.putNextEntry(entry);
            int count;
            byte[] data = new byte[BUFFER];
            // 读 ----》 写
            while ((count = bis.read(data, 0, BUFFER)) != -1) {
                zipOutputStream.write(data, 0, count);
            }
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Compressing /x/logs with prefix "" gives its children the prefix "logs/" and a subfolder sub
     * the prefix "logs/sub/"; empty folders add no entry, and a null listFiles result is skipped.
     */
    public final void compressDirectory(File dir, ZipOutputStream zipOutputStream, String dirName) {
        if (!dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (int i = 0; i < files.length; i++) {
            compress(files[i], zipOutputStream, dirName + dir.getName() + "/");
        }
    }
}

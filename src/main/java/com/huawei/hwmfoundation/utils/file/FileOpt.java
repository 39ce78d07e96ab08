/*
 * Carries out path-based file and directory operations for the IFile interface: existence and
 * metadata queries, text writes, byte copies, directory creation, listing, deletion and renaming.
 * Most instance methods are synchronized on the FileOpt object, so calls through one shared
 * instance run one at a time. Failures are mostly logged through HCLog and reported as false, null
 * or nothing. The exceptions are the argument checks in writeFile and rename, which throw
 * IllegalArgumentException.
 */
package com.huawei.hwmfoundation.utils.file;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class FileOpt implements IFile {
    public static final String TAG = "FileOpt";

    @Override
    public synchronized boolean isExist(String path) {
        return new File(path).exists();
    }

    /**
     * Returns null when nothing exists at the path; otherwise the name and byte length are filled
     * in, and the suffix is set only when a dot splits the name into two or more parts.
     */
    @Override
    public synchronized FileInfo getFileinfo(String path) {
        File file = new File(path);
        FileInfo info;

        if (file.exists()) {
            info = new FileInfo();
            String name = file.getName();
            info.setName(name);
            info.setSize(file.length());
            // The suffix is the text after the last dot: "a.tar.gz" gives "gz", ".bashrc" splits
            // into "" and "bashrc" and so gives "bashrc", and "README" leaves it unset.
            String[] items = name.split("\\.");
            if (items.length >= 2) {
                HCLog.i(TAG, items[items.length - 1]);
                info.setSuffix(items[items.length - 1]);
            }
            return info;
        } else {
            return null;
        }
    }

    @Override
    public synchronized boolean writeFile(String path, String info, String encoding, boolean isAppend) {
        try {
            File file = new File(path);
            if (!file.getParentFile().exists()) {
                throw new IllegalArgumentException("failed, no such file or directory, open " + path);
            }
            if (info == null) {
                throw new IllegalArgumentException("failed, cannot write null data");
            }
            if (!file.exists() && file.createNewFile()) {
                HCLog.i(TAG, "succeed to create new file.");
            }
            // An empty encoding uses the platform default charset. An unknown charset name throws
            // UnsupportedEncodingException, which is an IOException, so false is returned.
            try (FileOutputStream fos = new FileOutputStream(path, isAppend);
                 Writer fileWriter = TextUtils.isEmpty(encoding)
                         ? new OutputStreamWriter(fos) : new OutputStreamWriter(fos, encoding)) {
                fileWriter.write(info);
            } catch (IOException e) {
                HCLog.e(TAG, "IOException ");
                return false;
            }
        } catch (IOException e) {
            HCLog.e(TAG, "[writeFile] ");
            return false;
        }
        return true;
    }

    @Override
    public synchronized void copyFile(String inputPath, String outputPath) {
        if (null == inputPath || null == outputPath) {
            return;
        }
        inputPath = inputPath.trim().replace("file://", "");
        outputPath = outputPath.trim().replace("file://", "");
        File sourceFile = new File(inputPath);
        if (!sourceFile.exists()) {
            return;
        }
        File targetFile = new File(outputPath);
        try {
            if (!targetFile.exists()) {
                File parentFile = targetFile.getParentFile();
                if (!parentFile.isDirectory() && !parentFile.mkdirs()) {
                    HCLog.e(TAG, "mkdirs failed: " + parentFile.getCanonicalPath());
                    if (!targetFile.createNewFile()) {
                        HCLog.e(TAG, "createNewFile failed: " + targetFile.getCanonicalPath());
                    }
                }
            }
            // An existing target is truncated, then the source is copied in 1024-byte chunks until
            // read returns -1.
            try (FileInputStream fis = new FileInputStream(sourceFile);
                 FileOutputStream fos = new FileOutputStream(targetFile)) {
                byte[] byt = new byte[1024];
                int len;
                while ((len = fis.read(byt)) != -1) {
                    fos.write(byt, 0, len);
                }
            } catch (IOException e) {
                HCLog.e(TAG, "IOException ");
            }
        } catch (IOException e) {
            HCLog.e(TAG, "[copyFile] ");
        }
    }

    @Override
    public synchronized boolean mkDir(String path, boolean isRecursive) {
        File dirFile = new File(path);
        return isRecursive ? dirFile.mkdirs() : dirFile.mkdir();
    }

    @Override
    public synchronized File[] listDir(String path) {
        return new File(path).listFiles();
    }

    @Override
    public synchronized void rmFile(String path) {
        // The file is deleted right away.
        new File(path).delete();
    }

    @Override
    public synchronized void rmDir(String path, boolean interfaceIsRecursive) {
        if (interfaceIsRecursive) {
            try {
                deletefile(path);
            } catch (RuntimeException e) {
                HCLog.e(TAG, "[rmDir]: " + e.toString());
            }
        } else {
            new File(path).delete();
        }
    }

    @Override
    public void rename(String oldPath, String newPath) {
        if (TextUtils.isEmpty(oldPath)) {
            throw new IllegalArgumentException("source file is not directory or file ");
        }
        if (TextUtils.isEmpty(newPath)) {
            throw new IllegalArgumentException("dest file is not directory or file ");
        }
        try {
            File sourceFile = new File(oldPath);
            File targetFile = new File(newPath);
            if (sourceFile.renameTo(targetFile)) {
                HCLog.i(TAG, "succeed to rename file.");
            }
        } catch (Exception e) {
            HCLog.e(TAG, "rename error");
        }
    }

    /**
     * Deletes depth-first, children before the entry itself, because File.delete fails on a
     * non-empty directory; it returns true whatever was deleted.
     */
    public static boolean deletefile(String path) {
        File file = new File(path);
        if (file.isDirectory()) {
            String[] child = file.list();
            for (String aChild : child) {
                deletefile(path + File.separator + aChild);
            }
        }
        if (file.delete()) {
            HCLog.i(TAG, "succeed to delete file.");
        }
        return true;
    }

    /**
     * Gives the app's internal files directory as a canonical path, or null when the context is
     * null or resolving the path fails.
     */
    public synchronized String getFilesDirPath(Context context) {
        if (context == null) {
            return null;
        }
        String filePath = null;
        try {
            File file = context.getFilesDir();
            filePath = file.getCanonicalPath();
        } catch (IOException e) {
            HCLog.e(TAG, "getFilesDirPath error");
        }
        return filePath;
    }
}

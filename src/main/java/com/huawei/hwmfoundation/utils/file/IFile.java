/*
 * Declares file operations addressed by path strings. Only the existence, write and make-directory
 * calls report a boolean result; copy, remove and rename return nothing.
 */
package com.huawei.hwmfoundation.utils.file;

import java.io.File;

/**
 * Basic file operations on paths.
 */
public interface IFile {
    boolean isExist(String path);

    FileInfo getFileinfo(String path);

    boolean writeFile(String path, String info, String encoding, boolean isAppend);

    void copyFile(String inputPath, String outputPath);

    boolean mkDir(String path, boolean isRecursive);

    File[] listDir(String path);

    void rmFile(String path);

    void rmDir(String path, boolean isRecursive);

    void rename(String oldPath, String newPath);
}

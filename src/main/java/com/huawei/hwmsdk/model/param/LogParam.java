package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.LogLevel;

/**
 * Logging configuration: level, storage path, per-file size and file count. Fields are public and
 * unchecked. The setters only assign and return this.
 */
public class LogParam {

    /**
     * 日志等级。
     */
    public LogLevel level;
    /**
     * 日志存储路径。
     */
    public String path;
    /**
     * 日志文件大小。
     */
    public int logSize;
    /**
     * 日志文件默认个数。
     */
    public int fileCount;

    /**
     * 设置日志等级。
     *
     * @param level 日志等级。
     * @return 日志等级。
     */
    public LogParam setLevel(LogLevel level) {
        this.level = level;
        return this;
    }

    /**
     * 获取日志等级。
     *
     * @return 日志等级。
     */
    public LogLevel getLevel() {
        return level;
    }

    /**
     * 设置存储路径。
     *
     * @param path 存储路径。
     * @return 存储路径。
     */
    public LogParam setPath(String path) {
        this.path = path;
        return this;
    }

    /**
     * 获取日志存储路径。
     *
     * @return 日志存储路径。
     */
    public String getPath() {
        return path;
    }

    /**
     * 设置日志文件大小。
     *
     * @param logSize 日志文件大小。
     * @return 日志文件大小。
     */
    public LogParam setLogSize(int logSize) {
        // logSize and fileCount are plain ints that start at 0 and accept any value, negatives
        // included. This class does not fix the unit of logSize.
        this.logSize = logSize;
        return this;
    }

    /**
     * 获取日志文件大小。
     *
     * @return 日志文件大小。
     */
    public int getLogSize() {
        return logSize;
    }

    /**
     * 设置日志文件默认个数。
     *
     * @param fileCount 日志文件默认个数。
     * @return 日志文件默认个数。
     */
    public LogParam setFileCount(int fileCount) {
        this.fileCount = fileCount;
        return this;
    }

    /**
     * 获取日志文件默认个数。
     *
     * @return 日志文件默认个数。
     */
    public int getFileCount() {
        return fileCount;
    }
}

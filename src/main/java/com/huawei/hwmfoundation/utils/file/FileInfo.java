package com.huawei.hwmfoundation.utils.file;

/**
 * Name, size in bytes and suffix (text after the last dot) of a file.
 */
public class FileInfo {
    public String name;

    public long size;

    public String suffix;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
}

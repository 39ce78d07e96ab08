package com.huawei.hwm.logger.base;

import com.huawei.hwm.logger.util.Arrays;
import com.huawei.hwm.logger.util.Base64;
import com.huawei.hwm.logger.util.Dumpable;
import com.huawei.hwm.logger.util.Dumper;

/**
 * Bytes.
 */
public class Bytes implements Dumpable {
    /**
     * data_.length is the capacity and size_ the count of valid bytes. Every method keeps size_ <=
     * data_.length.
     */
    public byte[] data_;
    public int size_;

    /**
     * constructor.
     */
    public Bytes() {
        this(0);
    }

    /**
     * constructor.
     *
     * @param base64
     */
    public Bytes(String base64) {
        data_ = Base64.decode(base64);
        size_ = data_.length;
    }

    /**
     * constructor.
     *
     * @param size 容量大小，单位：字节
     */
    public Bytes(int size) {
        // Allocates capacity only; the buffer starts with no valid bytes.
        data_ = new byte[size];
        size_ = 0;
    }

    /**
     * constructor.
     *
     * @param bytes 字节流.
     */
    public Bytes(byte[] bytes) {
        data_ = Arrays.copyOf(bytes, bytes == null ? 0 : bytes.length);
        size_ = data_.length;
    }

    /**
     * constructor.
     *
     * @param bytes 字节流.
     * @param size  大小，单位：字节
     */
    public Bytes(byte[] bytes, int size) {
        // The requested size is clamped to the source length, and a null source gives size 0.
        if (bytes == null) {
            size = 0;
        } else if (size > bytes.length) {
            size = bytes.length;
        }
        size_ = size;
        data_ = Arrays.copyOf(bytes, size_);
    }

    /**
     * constructor.
     *
     * @param bytes  字节流.
     * @param start  起始位置，单位:字节.
     * @param length 长度，单位:字节
     */
    public Bytes(byte[] bytes, int start, int length) {
        data_ = Arrays.copyOfRange(bytes, start,
                start + (bytes == null ? 0 : length));
        size_ = data_.length;
    }

    /**
     * constructor.
     *
     * @param istr 自字节.
     */
    public Bytes(Istr istr) {
        // With a null istr, data_ stays null and size_ stays 0.
        if (istr != null) {
            data_ = istr.getBytes();
            size_ = data_.length;
        }
    }

    /**
     * 清除所有数据.
     */
    public void clear() {
        data_ = new byte[0];
        size_ = 0;
    }

    /**
     * 重置.
     */
    public void reset() {
        // Keeps the array and its capacity; only the valid length goes to 0.
        size_ = 0;
    }

    /**
     * 设置数据.
     *
     * @param bytes bytes.
     */
    public void data(byte[] bytes) {
        data_ = bytes;
        size_ = data_.length;
    }

    /**
     * 设置有效数据长度.
     *
     * @param size 长度，单位：字节
     */
    public void size(int size) {
        // Grows capacity first so size_ never exceeds it. Shrinking keeps the existing array.
        resize(size);
        size_ = size;
    }

    /**
     * 最大缓冲大小.
     *
     * @return 最大缓冲大小.
     */
    public int max_size() {
        return data_.length;
    }

    /**
     * 数据大小.
     *
     * @return 数据大小，单位:字节.
     */
    public int size() {
        return size_;
    }

    /**
     * 获取数据.
     *
     * @return byte[]
     */
    public byte[] data() {
        return data_;
    }

    /**
     * 获取字节流.
     *
     * @return Istr
     */
    public Istr str() {
        return new Istr(data_, 0, size_);
    }

    /**
     * 获取字节流.
     *
     * @return 字节流.
     */
    public byte[] getBytes() {
        Istr istr = str();
        return istr.getBytes();
    }

    /**
     * 资源重新设置大小.
     * 只支持扩容.
     *
     * @param minSize 最小大小，单位:字节.
     */
    public void resize(int minSize) {
        // Grows to the larger of minSize and (size_ + 1) * 2, and never shrinks. For example, with
        // size_ 10, capacity 12 and minSize 13 the new size is 22; with minSize 30 it is 30.
        if (minSize > max_size()) {
            int idx = (size_ + 1) * 2;
            int newSize = minSize;
            // A negative idx means (size_ + 1) * 2 overflowed int, so Integer.MAX_VALUE is used
            // instead.
            if (idx < 0) {
                newSize = Integer.MAX_VALUE;
            } else if (minSize <= idx) {
                newSize = idx;
            }
            data_ = Arrays.copyOf(data_, newSize);
        }
    }

    /**
     * 获取下标元素.
     *
     * @param index 下标.
     * @return byte
     */
    public byte get(int index) {
        // Out-of-range indexes return 0 instead of throwing, which looks the same as a stored zero
        // byte.
        if (index >= size_ || index < 0) {
            return 0;
        }
        return data_[index];
    }

    /**
     * 获取一段字节流.
     *
     * @param start  起始位置，单位:字节.
     * @param length 长度，单位:字节
     * @return 字节流
     */
    public Istr get(int start, int length) {
        // Shares data_ without copying and without bounds checking.
        return new Istr(data_, start, length);
    }

    /**
     * 赋值.
     *
     * @param istr 字节流.
     */
    public void assign(Istr istr) {
        if (istr != null) {
            assign(istr.buf(), istr.pos(), istr.len());
        }
    }

    /**
     * 重置.
     *
     * @param bytes 数据.
     */
    public void assign(byte[] bytes) {
        // size(0) then append reuses the existing array when it is large enough.
        size(0);
        append(bytes);
    }

    /**
     * 重置.
     *
     * @param bytes 数据.
     * @param size  长度，单位:字节
     */
    public void assign(byte[] bytes, int size) {
        size(0);
        append(bytes, size);
    }

    /**
     * 重置.
     *
     * @param bytes  字节流.
     * @param start  起始位置，单位:字节.
     * @param length 长度，单位:字节
     */
    public void assign(byte[] bytes, int start, int length) {
        size(0);
        append(bytes, start, length);
    }

    /**
     * 写入一个字节.
     *
     * @param b byte
     */
    public void append(byte b) {
        resize(size_ + 1);
        data_[size_++] = b;
    }

    /**
     * append.
     *
     * @param istr 字节流.
     */
    public void append(Istr istr) {
        if (istr != null) {
            append(istr.buf(), istr.pos(), istr.len());
        }
    }

    /**
     * Append.
     *
     * @param bytes bytes
     */
    public void append(byte[] bytes) {
        if (bytes == null) {
            return;
        }
        append(bytes, bytes.length);
    }

    /**
     * 写入字节流.
     *
     * @param bytes 字节流.
     * @param size  长度，单位:字节
     */
    public void append(byte[] bytes, int size) {
        append(bytes, 0, size);
    }

    /**
     * 写入字节流.
     *
     * @param bytes  字节流.
     * @param start  起始位置，单位:字节.
     * @param length 长度，单位:字节
     */
    public void append(byte[] bytes, int start, int length) {
        // Capacity is ensured before the copy. System.arraycopy throws for a null source or a bad
        // range.
        resize(size_ + length);
        //copy
        System.arraycopy(bytes, start, data_, size_, length);
        size_ += length;
    }

    /**
     * 调试显示.
     *
     * @param dumper dumper
     */
    @Override
    public void dump(Dumper dumper) {
        if (dumper == null) {
            return;
        }
        dumper.p(data_, size_);
    }

    @Override
    public String toString() {
        // Only the size_ valid bytes are encoded, not the spare capacity.
        return Base64.encode(data_, size_);
    }
}

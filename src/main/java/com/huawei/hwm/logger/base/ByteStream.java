package com.huawei.hwm.logger.base;

import com.huawei.hwm.logger.nbr.CodecException;
import com.huawei.hwm.logger.util.Dumpable;
import com.huawei.hwm.logger.util.Dumper;
import com.huawei.hwm.logger.util.Util;

/**
 * 字节流类.
 * 提供读写功能.
 */
public class ByteStream implements Dumpable {
    /**
     * 读位置.
     */
    public int isize_;

    /**
     * 缓存.
     * 写操作，写入缓存.
     * 读取操作，从缓存读取.
     */
    public Bytes buffer_;

    /**
     * 构造函数.
     */
    public ByteStream() {
        // The read cursor is isize_. The write end is the buffer's valid size, so writes always
        // append after the last valid byte.
        isize(0);
        buffer_ = new Bytes(256);
        osize(0);
    }

    /**
     * 拷贝构造函数.
     *
     * @param bytes
     */
    public ByteStream(byte[] bytes) {
        set(bytes);
    }

    /**
     * 自字节拷贝构造函数.
     *
     * @param istr
     */
    public ByteStream(Istr istr) {
        set(istr);
    }

    /**
     * 重置为空数据的状态.
     */
    public void reset() {
        // Keeps the allocated array and only drops the valid bytes and rewinds the read cursor.
        buffer_.reset();
        isize(0);
    }

    /**
     * 重置为字节数组的状态.
     *
     * @param bytes 字节数组.
     */
    public void set(byte[] bytes) {
        // Replaces the whole buffer and starts reading from the beginning.
        buffer_ = new Bytes(bytes);
        isize(0);
    }

    /**
     * 重置为自字节的状态.
     *
     * @param istr 自字节.
     */
    public final void set(Istr istr) {
        buffer_ = new Bytes(istr);
        isize(0);
    }

    /**
     * 获取自字节.
     *
     * @return Istr
     */
    public Istr str() {
        return buffer_.str();
    }

    /**
     * 获取字节数组.
     *
     * @return byte[]
     */
    public byte[] data() {
        return buffer_.data();
    }

    /**
     * 写入缓冲区大小.
     *
     * @return 缓冲区大小.
     */
    public int size() {
        return osize();
    }

    /**
     * 写入缓冲区大小.
     *
     * @return 缓冲区大小.
     */
    public int osize() {
        return buffer_.size();
    }

    /**
     * 读取位置.
     *
     * @return isize
     */
    public int isize() {
        return isize_;
    }

    /**
     * 设置大小.
     *
     * @param size 大小.
     */
    public void size(int size) {
        osize(size);
    }

    /**
     * 设置写入缓冲区大小.
     *
     * @param size 大小.
     */
    public final void osize(int size) {
        buffer_.size(size);
    }

    /**
     * 设置读位置.
     *
     * @param isize isize.
     */
    public final void isize(int isize) {
        isize_ = isize;
    }

    /**
     * 重新设置写缓冲区大小.
     *
     * @param size 需要设置的大小.
     */
    public void resize(int size) {
        buffer_.resize(size);
    }

    /**
     * 读是否结束.
     *
     * @return 是否结束.
     */
    public boolean eof() {
        return empty();
    }

    /**
     * 是否没有未读字节.
     *
     * @return isEmpty
     */
    public boolean empty() {
        // Uses <= so a cursor pushed past the end by advance also counts as empty.
        return left() <= 0;
    }

    /**
     * 缓冲区剩余大小，未读字节数.
     *
     * @return 剩余大小.
     */
    public int left() {
        return osize() - isize();
    }

    /**
     * 读取偏移.
     *
     * @return 偏移.
     */
    public int current() {
        return isize();
    }

    /**
     * 读偏移.
     *
     * @param inc inc
     */
    public void advance(int inc) {
        // No bounds check: a negative inc rewinds, and a large one can move past osize().
        isize_ += inc;
    }

    /**
     * 匹配字节数组.
     * 当剩余字节不够时，将返回false
     *
     * @param head 匹配数组
     * @return 是否匹配上.
     */
    public boolean match(byte[] head) {
        byte[] buf = data();
        // Compares at the read cursor without advancing it.
        int k = current();
        return Util.equal(buf, k, head);
    }

    /**
     * 写一个字节.
     *
     * @param b byte
     */
    public void write(byte b) {
        // resize only ever grows capacity. The append below also grows it, so the size never
        // passes the capacity.
        resize(size() + 1);
        buffer_.append(b);
    }

    /**
     * 写字节流.
     *
     * @param istr Istr
     */
    public void write(Istr istr) {
        if (istr == null) {
            return;
        }
        resize(size() + istr.len());
        buffer_.append(istr);
    }

    /**
     * 写字节数组.
     *
     * @param bytes byte[]
     */
    public void write(byte[] bytes) {
        // A null array throws NullPointerException here.
        resize(size() + bytes.length);
        buffer_.append(bytes);
    }

    /**
     * 写字节数组.
     *
     * @param bytes 源数据.
     * @param size  数量.
     */
    public void write(byte[] bytes, int size) {
        resize(size() + size);
        buffer_.append(bytes, size);
    }

    /**
     * 写字节数据.
     *
     * @param data   源数据.
     * @param start  起始位置，单位:字节.
     * @param length 数量.
     */
    public void write(byte[] data, int start, int length) {
        resize(size() + length);
        buffer_.append(data, start, length);
    }

    /**
     * 读一个字节.
     *
     * @return b
     * @throws CodecException e
     */
    public byte readByte() throws CodecException {
        if (left() < 1) {
            throw new CodecException("No one byte");
        }
        // Reads at the cursor, then moves it by exactly one.
        int p = isize_++;
        return buffer_.get(p);
    }

    /**
     * 读多个字节.
     *
     * 当剩余字节不够时，抛出异常.
     * 使用left()方法可获取剩余字节数.
     *
     * @param size 读取数量.
     * @return 字节缓存.
     * @throws CodecException 解码异常.
     */
    public Istr readBytes(int size) throws CodecException {
        if (left() < size) {
            throw new CodecException("No enough bytes. left " + left() + ", required " + size);
        }
        // The returned Istr refers to this stream's own array, with no copy.
        Istr istr = buffer_.get(isize_, size);
        advance(size);
        return istr;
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
        dumper.enter(getClass().getName());
        dumper.write("isize", isize_);
        dumper.write("buffer", buffer_);
        dumper.leave();
    }
}

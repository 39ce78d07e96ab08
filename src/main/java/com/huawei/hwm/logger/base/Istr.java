package com.huawei.hwm.logger.base;

import com.huawei.hwm.logger.util.Arrays;

/**
 * 自字节流.
 *
 * 两个用处:
 * - 避免在三方库解码时出错引起的内存覆盖问题;
 * - 增加编码可复用性.
 * example:
 * <pre>
 * {@code
 * src = new byte[6];
 * src[position = 0] = 0;
 * src[position = 1] = 1;
 * src[position = 2] = 2;
 * src[position = 3] = 3;
 * src[position = 4] = 4;
 * src[position = 5] = 5;
 * length = 2;
 * ...
 * Istr "12" = new Istr(src, position, length);
 * }
 * </pre>
 */
public class Istr {
    /**
     * A view of len_ bytes starting at pos_ in a shared array. Nothing is copied, so later changes
     * to buf_ show through.
     */
    public byte[] buf_;
    public int pos_;
    public int len_;

    /**
     * 自字节流.
     */
    public Istr() {
        this(null, 0, 0);
    }

    /**
     * 自字节流.
     *
     * @param buf 数据缓存.
     */
    public Istr(byte[] buf) {
        this(buf, 0, buf == null ? 0 : buf.length);
    }

    /**
     * 自字节流.
     *
     * @param buf    数据缓存.
     * @param length 数据长度.
     */
    public Istr(byte[] buf, int length) {
        this(buf, 0, length);
    }

    /**
     * 自字节流.
     *
     * @param buf    数据缓存.
     * @param pos    数据开始位置, [pos, pos + length).
     * @param length 数据长度.
     */
    public Istr(byte[] buf, int pos, int length) {
        buf_ = buf;
        pos_ = pos;
        len_ = length;
    }

    /**
     * 获取数据缓存.
     *
     * @return 数据缓存.
     */
    public byte[] buf() {
        return buf_;
    }

    /**
     * 获取数据开始位置.
     *
     * @return 数据开始位置.
     */
    public int pos() {
        return pos_;
    }

    /**
     * 获取数据长度.
     *
     * @return 数据长度.
     */
    public int len() {
        return len_;
    }

    /**
     * 是否为空.
     *
     * @return 是否为空.
     */
    public boolean empty() {
        // Only the length counts; a null buf_ with non-zero length is not empty.
        return len_ == 0;
    }

    /**
     * 获取pos_ + index的byte.
     *
     * @param index index.
     * @return byte.
     */
    public byte get(int index) {
        // The index is relative to pos_ and is not checked against len_.
        return buf_[pos_ + index];
    }

    /**
     * 获取byte[].
     *
     * @return byte[]
     */
    public byte[] getBytes() {
        if (buf_ != null) {
            // Returns a copy of [pos_, pos_ + len_). A null buffer gives an empty array.
            return Arrays.copyOfRange(buf_, pos_, len_ + pos_);
        }
        return new byte[0];
    }
}

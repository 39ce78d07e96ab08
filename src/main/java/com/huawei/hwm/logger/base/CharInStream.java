package com.huawei.hwm.logger.base;

/**
 * CharInStream.
 */
public class CharInStream implements InStreamInterface {
    /**
     * 底层字符容器
     */
    public String buffer_;

    /** 已解析的字符长度. */
    public int isize_ = 0;

    /**
     * CharInStream.
     *
     * @param buffer buffer
     */
    public CharInStream(String buffer) {
        // The cursor isize_ is always kept within [0, size()] by checkSize after every move.
        buffer_ = buffer;
    }

    /**
     * 判断C是否为空格字符.
     *
     * @param c c
     * @return 是否为空格字符.
     */
    public static boolean isBlankChar(int c) {
        return Character.isWhitespace((char) c);
    }

    /**
     * 重置IStream.
     */
    public void reset() {
        isize(0);
    }

    /**
     * 设置底层数据.
     *
     * @param buffer buffer
     */
    public void set(String buffer) {
        buffer_ = buffer;
        isize(0);
    }

    /**
     * 获取当前数据.
     *
     * @return 获取当前数据.
     */
    public String data() {
        return buffer_;
    }

    /**
     * 获取当前数据的大小.
     *
     * @return 获取当前数据的大小.
     */
    public int size() {
        return buffer_.length();
    }

    /**
     * 已经成功解析的长度.
     *
     * @return 已经成功解析的长度.
     */
    public int isize() {
        return isize_;
    }

    /**
     * 设置解析长度.
     *
     * @param isize 解析长度.
     */
    public void isize(int isize) {
        isize_ = isize;
        checkSize();
    }

    /**
     * 是否已经到达码流末尾.
     *
     * @return 是否已经到达码流末尾.
     */
    @Override
    public boolean eof() {
        return left() <= 0;
    }

    /**
     * 剩余可解析长度.
     *
     * @return 剩余可解析长度.
     */
    public int left() {
        return size() - isize();
    }

    /**
     * 解析位置向后移动inc.
     *
     * @param inc 增长长度.
     */
    public void advance(int inc) {
        isize_ += inc;
        checkSize();
    }

    /**
     * 检查大小.
     */
    public final void checkSize() {
        // Clamps the cursor into range. For example, with size 5, advance(10) leaves 5, and
        // advance(-3) from 1 leaves 0.
        if (isize_ >= size()) {
            isize_ = size();
        }
        if (isize_ < 0) {
            isize_ = 0;
        }
    }

    /**
     * 截取[begin, end)Token, 排除结尾的空格.
     *
     * @param begin begin
     * @param end   end
     * @return token
     */
    public String token(int begin, int end) {
        // Only trailing whitespace is removed. end is exclusive, and leading blanks stay.
        while (end > begin && isBlankChar(charAt(end - 1))) {
            --end;
        }
        return substr(begin, end);
    }

    /**
     * 下一个截取下一个token.
     *
     * @param length length
     * @return token, 可能包含空格
     */
    public String next(int length) {
        // Returns the text at the cursor without moving it.
        return substr(isize(), isize() + length);
    }

    /**
     * 匹配.
     *
     * @param s 字符串
     * @return 是否匹配
     */
    public boolean match(String s) {
        // A null s is treated as the empty string, which always matches.
        String t = (s == null ? "" : s);
        if (t.length() > left()) {
            return false;
        }
        return next(t.length()).equals(t);
    }

    /**
     * 跳过s代表的码流，并返回是否成功.
     *
     * @param s 字符串.
     * @return true | false
     */
    public boolean skip(String s) {
        if (s == null) {
            return false;
        }
        if (match(s)) {
            advance(s.length());
            return true;
        }
        return false;
    }

    /**
     * 忽略长度.
     *
     * @param length 忽略长度.
     */
    public void skip(int length) {
        advance(length);
    }

    /**
     * 读取下标index的字符.
     *
     * @param index index.
     * @return 字符.
     */
    public int charAt(int index) {
        return data().charAt(index);
    }

    /**
     * 截取字符串.
     *
     * @param start 开始位置, 包含.
     * @param end   结束位置, 排除.
     * @return [start, end)
     */
    public String substr(int start, int end) {
        return data().substring(start, end);
    }

    /**
     * 读取一个字符，并推进游标.
     *
     * @return 读取一个字符.
     */
    public int read() {
        // Returns -1 at the end of the stream instead of throwing.
        if (eof()) {
            return -1;
        }
        int ret = charAt(isize());
        advance(1);
        return ret;
    }

    /**
     * 读取N个字符.
     *
     * @param n n.
     * @return 截取长度大于0的码流
     */
    public String read(int n) {
        if (eof()) {
            return null;
        }
        // Asking for more than is left returns only what remains. At eof the result is null.
        if (n > left()) {
            n = left();
        }
        String ret = next(n);
        advance(n);
        return ret;
    }

    @Override
    public int get() {
        return read();
    }

    @Override
    public int peek() {
        if (eof()) {
            return -1;
        }
        return charAt(isize());
    }

    /**
     * 读取isize() + pos的字符，游标不动.
     *
     * @param pos 向后的位置.
     * @return 字符.
     */
    public int peekAt(int pos) {
        if (pos >= left()) {
            return -1;
        }
        return charAt(isize() + pos);
    }

    @Override
    public void putback(int c) {
        //cannot support...
        advance(-1);
    }

    @Override
    public void unget() {
        //cannot support...
        advance(-1);
    }

    @Override
    public void ignore() {
        advance(1);
    }

    @Override
    public int skip_blank() {
        // The returned non-blank character has already been consumed. Returns -1 when only blanks
        // remain.
        while (!eof()) {
            int c = get();
            if (!isBlankChar(c)) {
                return c;
            }
        }
        return -1;
    }
}

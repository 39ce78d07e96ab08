package com.huawei.hwm.logger.base;

import com.huawei.hwm.logger.util.Util;

/**
 * 字符串输出流 String output stream.
 *
 */
public class StringOutStream {
    public StringBuilder sb_;

    /**
     * StringOutStream.
     */
    public StringOutStream() {
        sb_ = new StringBuilder(64);
    }

    /**
     * Begin.
     *
     * @return StringOutStream.
     */
    public static StringOutStream begin() {
        return new StringOutStream();
    }

    /**
     * StringBuilder::append<T>
     *
     * @param <T>  T
     * @param data T
     * @return StringOutStream.
     */
    public <T> StringOutStream p(T data) {
        // After end() the builder is null and further appends are silently dropped.
        if (sb_ != null) {
            sb_.append(data);
        }
        return this;
    }

    /**
     * append一个字符串.
     *
     * @param s 字符串
     * @return StringOutStream.
     */
    public StringOutStream pString(String s) {
        // null becomes nothing at all, not a pair of quotes.
        if (s == null) {
            return p("");
        }
        return p('"').p(s).p('"');
    }

    /**
     * format and print枚举类型.
     *
     * @param enumTypeName 类型名字, 如"ContentType".
     * @param value        枚举值.
     * @param hexWidth     value用16进制表示时的宽度, 不大于0代表用10进制表示.
     * @return StringOutStream.
     */
    public StringOutStream pEnum(String enumTypeName, int value, int hexWidth) {
        p(enumTypeName).p('.');
        // hexWidth <= 0 prints decimal. For example, pEnum("ContentType", 26, 0) gives
        // ContentType.26.
        if (hexWidth > 0) {
            p("0x").pHex(value, hexWidth);
        } else {
            p(value);
        }
        return this;
    }

    /**
     * 以16进制的形式append整数.
     *
     * @param n     n.
     * @param width 总位数，不足补0.
     * @return StringOutStream
     */
    public StringOutStream pHex(int n, int width) {
        return p(Util.int2hexstr(n, width));
    }

    /**
     * 形如：enumTypeName(0x0001).
     *
     * @param enumTypeName 类型名字, 如"ContentType".
     * @param value        枚举值.
     * @param hexWidth     value用16进制表示时的宽度.
     * @return StringOutStream
     */
    public StringOutStream pHex(String enumTypeName, int value, int hexWidth) {
        return p(enumTypeName).p('(')
                .p(Util.int2hexstr(value, hexWidth)).p(')');
    }

    /**
     * 形如: 类型名容器(元素)
     *
     * @param containerName 容器名
     * @param element       元素
     * @param <T>           T
     * @return StringOutStream
     */
    public <T> StringOutStream p(String containerName, T element) {
        return p(containerName).p('(').p(element).p(')');
    }

    /**
     * 换行.
     *
     * @return StringOutStream
     */
    public StringOutStream nl() {
        return p('\n');
    }

    /**
     * endl.
     *
     * @return String.
     */
    public String endl() {
        return nl().end();
    }

    /**
     * end.
     *
     * @return String.
     */
    public String end() {
        // Returns the text once and releases the builder. A second call returns "".
        if (sb_ == null) {
            return "";
        } else {
            String ret = sb_.toString();
            sb_ = null;
            return ret;
        }
    }

    /**
     * toString.
     *
     * @return String.
     */
    @Override
    public String toString() {
        // Unlike end(), this does not consume the builder.
        return sb_ == null ? "" : sb_.toString();
    }
}

package com.huawei.hwm.logger.base;

/**
 * A character source read one character at a time; -1 stands for the end.
 */
public interface InStreamInterface {
    boolean eof();

    int get();

    int peek();

    void putback(int c);

    void unget();

    void ignore();

    int skip_blank();
}

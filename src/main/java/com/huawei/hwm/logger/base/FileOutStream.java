package com.huawei.hwm.logger.base;

import com.huawei.hwm.logger.log.Logger;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * 文件输出流.
 */
public class FileOutStream {
    /**
     * Writes go through PrintWriter, then BufferedWriter (1024 chars), then FileWriter.
     */
    public FileWriter fileWriter_;
    public BufferedWriter bufferedWriter_;
    public PrintWriter buffer_;
    public String filename_;

    /**
     * 打开一个特定文件名的文件流.
     *
     * @param filename file name.
     * @param append   是否放在文件尾.
     */
    public FileOutStream(String filename, boolean append) {
        open(filename, append);
    }

    /**
     * 清空文件内容.
     *
     * @param filename 文件名.
     * @return 是否成功.
     */
    public static boolean clearFile(String filename) {
        // Opening with append false truncates the file, which is all that clearing needs.
        FileOutStream fout = new FileOutStream(filename, false);
        if (!fout.ok()) {
            return false;
        }
        fout.close();
        return true;
    }

    /**
     * 写文件.
     *
     * @param filename 文件名.
     * @param content  内容.
     * @return 是否成功.
     */
    public static boolean writeFile(String filename, String content) {
        FileOutStream fout = new FileOutStream(filename, false);
        if (!fout.ok()) {
            return false;
        } else {
            fout.println(content);
            boolean written = fout.ok();
            fout.close();
            return written;
        }
    }

    /**
     * 添加文本到文件尾部.
     *
     * @param filename filename.
     * @param content  content.
     * @return 是否成功.
     */
    public static boolean appendFile(String filename, String content) {
        FileOutStream fout = new FileOutStream(filename, true);
        if (!fout.ok()) {
            return false;
        }
        fout.println(content);
        boolean written = fout.ok();
        fout.close();
        return written;
    }


    /**
     * 打开文件流.
     *
     * @param filename 文件名.
     * @param append   是否放在文件尾.
     * @return 文件流.
     */
    public final FileOutStream open(String filename, boolean append) {
        // Any previously opened file is closed first, so one instance holds at most one file.
        close();
        filename_ = filename;
        try {
            fileWriter_ = new FileWriter(filename_, append);
            bufferedWriter_ = new BufferedWriter(fileWriter_, 1024);
            buffer_ = new PrintWriter(bufferedWriter_);
        } catch (Exception e) {
            // On failure the error is only logged and buffer_ stays null. ok() then returns false,
            // and the print methods would throw NullPointerException.
            Logger.beginError().p(e).end();
        }
        return this;
    }

    /**
     * 关闭文件流.
     */
    public void close() {
        // Closes the outermost writer first so buffered text is flushed before the file handle
        // closes.
        if (null != buffer_) {
            buffer_.close();
            buffer_ = null;
        }

        if (null != bufferedWriter_) {
            try {
                bufferedWriter_.close();
            } catch (IOException e) {
                Logger.beginError().p(e).end();
            }
            bufferedWriter_ = null;
        }

        if (null != fileWriter_) {
            try {
                fileWriter_.close();
            } catch (IOException e) {
                Logger.beginError().p(e).end();
            }
            fileWriter_ = null;
        }
    }

    /**
     * 文件是否正常打开.
     *
     * @return 是否正常打开.
     */
    public boolean ok() {
        // PrintWriter swallows IOExceptions. checkError is the only way to see them, and it also
        // flushes.
        return buffer_ != null && !buffer_.checkError();
    }

    /**
     * print一个字符.
     *
     * @param c char
     * @return FileOutStream
     */
    public FileOutStream print(char c) {
        buffer_.print(c);
        return this;
    }

    /**
     * print一个字符串.
     *
     * @param s 字符串
     * @return FileOutStream.
     */
    public FileOutStream print(String s) {
        buffer_.print(s);
        return this;
    }

    public FileOutStream println(String s1, String s2) {
        buffer_.print(s1);
        buffer_.println(s2);
        return this;
    }

    /**
     * println一个字符.
     *
     * @param c char
     * @return FileOutStream.
     */
    public FileOutStream println(char c) {
        buffer_.println(c);
        return this;
    }

    /**
     * println一个字符串.
     *
     * @param content content.
     * @return FileOutStream.
     */
    public FileOutStream println(String content) {
        buffer_.println(content);
        return this;
    }

    /**
     * println一个空串.
     *
     * @return FileOutStream.
     */
    public FileOutStream println() {
        return println("");
    }

    /**
     * 刷新缓存到文件句柄.
     *
     * @return FileOutStream.
     */
    public FileOutStream flush() {
        buffer_.flush();
        return this;
    }

    /**
     * beginln.
     *
     * @param s string.
     * @return FileOutStream.
     */
    public FileOutStream beginln(String s) {
        return begin().p(s);
    }

    /**
     * Begin.
     *
     * @return FileOutStream.
     */
    public FileOutStream begin() {
        // Starts a line buffer. p needs begin first, and endl writes the line and discards the
        // buffer.
        sb_ = new StringBuilder();
        return this;
    }

    public StringBuilder sb_;

    /**
     * StringBuilder::append<T>
     * @param t T
     * @param <T> T
     * @return FileOutStream.
     */
    public <T> FileOutStream p(T t) {
        sb_.append(t);
        return this;
    }

    /**
     * append一个字符串.
     *
     * @param s 字符串
     * @return FileOutStream.
     */
    public FileOutStream pString(String s) {
        // A null s is passed through as null, which StringBuilder appends as the text null.
        return p(s == null ? s : ("\"" + s + "\""));
    }

    /**
     * endl.
     */
    public void endl() {
        buffer_.println(sb_.toString());
        sb_ = null;
    }

    /**
     * endl.
     *
     * @param s s.
     */
    public void endl(String s) {
        p(s).endl();
    }
}

/*
 * Thread that copies an InputStream to a PrintStream one byte at a time until read returns -1.
 * Each byte is cast to a char, so it prints as the character with that code in 0–255 rather than
 * being decoded. An IOException ends the copy with a log line, and neither stream is closed here.
 */
package com.huawei.hwmfoundation.utils;

import com.huawei.hwmlogger.HCLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

/**
 * 将输入流的内容逐字符输出到打印流的线程
 */
public class StreamGobbler extends Thread {
    public static final String TAG = "StreamGobbler";

    public     InputStream     inputStream;
    public     PrintStream     printStream;

    public StreamGobbler(InputStream inputStreamTmp, PrintStream printStreamTmp) {
        this.inputStream = inputStreamTmp;
        this.printStream = printStreamTmp;
    }

    @Override
    public void run() {
        int readResult;
        try {
            while (true) {
                readResult = inputStream.read();
                if (readResult == -1) {
                    break;
                }
                printStream.print((char)readResult);
            }
        } catch (IOException e) {
            HCLog.e(TAG, "IOException");
        }
    }
}

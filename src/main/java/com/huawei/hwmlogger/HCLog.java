/*
 * Static logging front end whose level methods trim each message through processMsgBeforeLog and
 * then hand the tag and the trimmed text to the handler returned by
 * Foundation.getJavaLoggerHandler(). When no handler is set, the message is dropped without
 * output. Trimming cuts the text right after the name of a listed exception, so whatever follows
 * that name, such as stack frames, never reaches the handler.
 */
package com.huawei.hwmlogger;

import com.huawei.hwmfoundation.Foundation;

import java.util.ArrayList;
import java.util.List;

public class HCLog {
  /**
   * Names are matched as plain substrings, so "SQLException" also matches inside any longer text
   * that contains it; the list order decides which match wins in processMsgBeforeLog.
   */
  public static final List<String> DANGEROUS_EXCEPTION_LIST = new ArrayList<String>() {
    {
      add("FileNotFoundException");// 文件未找到
      add("JarException");// Jar异常
      add("MissingResourceException");// 找不到资源异常
      add("NotOwnerException");// 不属于当前持有者
      add("ConcurrentModificationException");// 并发修改异常
      add("InsufficientResourcesException");// 资源不足
      add("BindException");// 绑定错误的异常
      add("OutOfMemoryError");// 堆内存不足
      add("StackOverflowError");// 栈内存不足
      add("SQLException");// SQL操作异常
      add("JSONException");// JSON异常
    }
  };

  /**
   * Trimming runs before the handler check, so a null info throws NullPointerException from
   * contains even when no handler is installed; the other level methods follow the same order.
   */
  public static void v(String tag, String info) {
    info = processMsgBeforeLog(info);
    if (Foundation.getJavaLoggerHandler() == null) {
      return;
    }
    Foundation.getJavaLoggerHandler().v(tag, info);
  }

  public static void d(String tag, String info) {
    info = processMsgBeforeLog(info);
    if (Foundation.getJavaLoggerHandler() == null) {
      return;
    }
    Foundation.getJavaLoggerHandler().d(tag, info);
  }

  public static void i(String tag, String info) {
    info = processMsgBeforeLog(info);
    if (Foundation.getJavaLoggerHandler() == null) {
      return;
    }
    Foundation.getJavaLoggerHandler().i(tag, info);
  }

  public static void c(String tag, String info) {
    info = processMsgBeforeLog(info);
    if (Foundation.getJavaLoggerHandler() == null) {
      return;
    }
    Foundation.getJavaLoggerHandler().c(tag, info);
  }

  public static void w(String tag, String info) {
    info = processMsgBeforeLog(info);
    if (Foundation.getJavaLoggerHandler() == null) {
      return;
    }
    Foundation.getJavaLoggerHandler().w(tag, info);
  }

  public static void e(String tag, String info) {
    info = processMsgBeforeLog(info);
    if (Foundation.getJavaLoggerHandler() == null) {
      return;
    }
    Foundation.getJavaLoggerHandler().e(tag, info);
  }

  public static void j(String tag, String info) {
    info = processMsgBeforeLog(info);
    if (Foundation.getJavaLoggerHandler() == null) {
      return;
    }
    Foundation.getJavaLoggerHandler().j(tag, info);
  }

  /**
   * 日志打印处理函数。
   * 危险异常处理，去掉异常信息后的堆栈
   *
   * @param info 日志记录的内容
   */
  public static String processMsgBeforeLog(String info) {
    // With no listed name present, the input is returned unchanged.
    String outPutInfo = info;
    // Each match cuts the original info, not the previous result, so the last matching entry in
    // list order wins: for "JSONException x FileNotFoundException y", FileNotFoundException first
    // gives "JSONException x FileNotFoundException", then JSONException overwrites it with
    // "JSONException".
    for (String dangerousMessage : DANGEROUS_EXCEPTION_LIST) {
      if (info.contains(dangerousMessage)) {
        // The end index is the first occurrence of the name plus its length, so the name itself is
        // kept and only the text after it is removed.
        outPutInfo = info.substring(0, info.indexOf(dangerousMessage) + dangerousMessage.length());
      }
    }
    return outPutInfo;
  }
}

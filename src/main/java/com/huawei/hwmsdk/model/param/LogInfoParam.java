package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.LogLevel;
import com.huawei.hwmsdk.enums.LogType;

/**
 * One log record: its origin (module, file, function, line), its level and type, and its text.
 * Setters assign as given and return this for chaining.
 */
public class LogInfoParam {

    /**
     * 日志模块名称。
     */
    public String moduleName;
    /**
     * 文件名。
     */
    public String fileName;
    /**
     * 方法名。
     */
    public String funcName;
    /**
     * 代码行。
     */
    public int line;
    /**
     * 日志级别。
     */
    public LogLevel logLevel;
    /**
     * 日志类型。
     */
    public LogType logType;
    /**
     * 日志信息。
     */
    public String content;

    /**
     * 设置日志模块名称。
     *
     * @param moduleName 日志模块名称。
     * @return 日志模块名称。
     */
    public LogInfoParam setModuleName(String moduleName) {
        this.moduleName = moduleName;
        return this;
    }

    /**
     * 获取日志模块名称。
     *
     * @return 日志模块名称。
     */
    public String getModuleName() {
        return moduleName;
    }

    /**
     * 设置文件名。
     *
     * @param fileName 文件名。
     * @return 文件名。
     */
    public LogInfoParam setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    /**
     * 获取文件名。
     *
     * @return 文件名。
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * 设置方法名。
     *
     * @param funcName 方法名。
     * @return 方法名。
     */
    public LogInfoParam setFuncName(String funcName) {
        this.funcName = funcName;
        return this;
    }

    /**
     * 获取方法名。
     *
     * @return 方法名。
     */
    public String getFuncName() {
        return funcName;
    }

    /**
     * 设置代码行。
     *
     * @param line 代码行。
     * @return 代码行。
     */
    public LogInfoParam setLine(int line) {
        // line is an int that starts at 0 when not set. No range check is done, so negative values
        // pass through unchanged.
        this.line = line;
        return this;
    }

    /**
     * 获取代码行。
     *
     * @return 代码行。
     */
    public int getLine() {
        return line;
    }

    /**
     * 设置日志级别。
     *
     * @param logLevel 日志级别，用户可自定义输出日志，参见{@link LogLevel}。
     * @return 日志级别，用户可自定义输出日志，参见{@link LogLevel}。
     */
    public LogInfoParam setLogLevel(LogLevel logLevel) {
        // logLevel and logType are separate enums that both default to null. Setting one does not
        // derive the other.
        this.logLevel = logLevel;
        return this;
    }

    /**
     * 获取日志级别，用户可自定义输出日志。
     *
     * @return 用户可自定义输出日志，参见{@link LogLevel}。
     */
    public LogLevel getLogLevel() {
        return logLevel;
    }

    /**
     * 设置日志类型。
     *
     * @param logType 日志类型，参见{@link LogType}
     * @return 日志类型，参见{@link LogType}
     */
    public LogInfoParam setLogType(LogType logType) {
        this.logType = logType;
        return this;
    }

    /**
     * 获取日志类型。
     *
     * @return 日志类型，参见{@link LogType}
     */
    public LogType getLogType() {
        return logType;
    }

    /**
     * 设置日志信息。
     *
     * @param content 日志信息。
     * @return 日志信息。
     */
    public LogInfoParam setContent(String content) {
        // content is stored as given, with no length limit or formatting applied here.
        this.content = content;
        return this;
    }

    /**
     * 获取日志信息。
     *
     * @return 日志信息。
     */
    public String getContent() {
        return content;
    }
}

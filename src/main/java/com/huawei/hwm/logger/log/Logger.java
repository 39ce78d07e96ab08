package com.huawei.hwm.logger.log;

import com.huawei.hwm.logger.base.StringOutStream;
import com.huawei.hwm.logger.util.SimpleThread;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * logger
 * 
 */
public class Logger {
    
    public static final String DEFAULT_TAG = "ECS";
    
    public static String version = "3.4.42-00[20130712]";
    
    // map of LoggerImpl
    public static Map<String, LoggerBase> loggerBaseMap = new HashMap<String, LoggerBase>();
    
    /**
     * A single consumer for all records. end() queues a record and this thread writes it through
     * println(). It is started by open(), which setLogger calls.
     */
    public static LogThread thread = new LogThread();
    
    /**
     * While this is null, isLoggable() is true for every record, so records are buffered and
     * queued. LogThread does not take them from the queue until a logger or a named logger is set.
     */
    public static LoggerBase loggerImpl = null;
    
    // log tag and whether should log, pre-judge for feature;
    public String tag_ = null;
    
    // log level and whether should log, pre-judge for feature;
    public LogLevel level_ = null;
    
    /**
     * log module asynchronous log processing, time record to use.
     */
    public long time_ = 0;
    
    public long threadId_ = 0;
    
    public String threadName_ = null;
    
    // log content record.
    public StringBuilder buffer_ = null;
    
    /**
     * Per-record target. When null, println() uses the global implementation.
     */
    public LoggerBase loggerBase;
    
    /**
     * constructor
     */
    public Logger() {
        tag_ = DEFAULT_TAG;
    }
    
    /**
     * constructor
     * 
     * @param tag String
     * @param level LogLevel
     */
    public Logger(String tag, LogLevel level) {
        tag_ = tag;
        level_ = level;
    }
    
    /**
     * copyright
     * 
     * @param brief boolean
     * @return String
     */
    public synchronized static String copyright(boolean brief) {
        // The full banner is added only when not brief. Both forms add the file name and maximum
        // size once an implementation is set.
        StringOutStream stream = StringOutStream.begin();
        if (!brief) {
            stream.p("===============================================================================\n")
                    .p("====                                                                       ====\n")
                    .p("====                    Meeting Mobile SDK for Android                   ====\n")
                    .p("====                     version ")
                    .p(version)
                    .p("                       ====\n")
                    .p("====       MIP(Mobile Interface Protocol) with MTK(Mini Tool Kit)          ====\n")
                    .p("====                 ECS(Enterprise Communication Suite)                   ====\n")
                    .p("====        Copyright (c) 2018-2020 Example Software Corporation.          ====\n")
                    .p("====                         All rights reserved.                          ====\n")
                    .p("====                                                                       ====\n")
                    .p("===============================================================================");
        }
        
        if (loggerImpl != null) {
            stream.nl().p("logfile name = ").p(loggerImpl.getLogFile());
            stream.nl().p("logfile max size = ").p(loggerImpl.getMaxLogFileSize());
        }
        
        return stream.end();
    }
    
    /**
     * start the logger output thread.
     */
    public static void open() {
        // Guards against starting the thread again while it runs, which would throw
        // IllegalThreadStateException.
        if (!thread.isAlive()) {
            // A thread that has ended cannot be started again, so a new one takes over the queue.
            LogThread next = new LogThread();
            next.records_ = thread.records_;
            thread = next;
            thread.start();
        }
    }
    
    /**
     * stop the logger output thread.
     */
    public static void close() {
        // After closing, flush() writes any records still queued, on the calling thread.
        thread.close();
        Logger.flush();
    }
    
    public static void flush() {
        if (thread != null)
            thread.flush();
    }
    
    /**
     * create an empty logger, to make stop the logger thread.
     * 
     * @return Logger
     */
    public static Logger empty() {
        // Has a null buffer, so isEmpty() is true. onStop() queues it as the stop marker.
        return new Logger();
    }
    
    /**
     * check the logger whether is empty.
     * 
     * @param logger Logger
     * @return boolean
     */
    public static boolean isEmpty(Logger logger) {
        return (logger == null || logger.isEmpty());
    }
    
    /**
     * returns the configured logger implementation.
     * 
     * @return LoggerBase
     */
    public synchronized static LoggerBase getLogger() {
        return loggerImpl;
    }
    
    /**
     * configure a logger implementation.
     * 
     * @param impl LoggerBase
     */
    public synchronized static void setLogger(LoggerBase impl) {
        // The thread is started and the implementation stored before the banner record is begun,
        // so that record is judged and written by the new implementation.
        open();
        loggerImpl = impl;
        Logger.beginInfo().nl().p(copyright(false)).end();
    }
    
    public synchronized static LoggerBase getLogger(String loggerName) {
        return loggerBaseMap.get(loggerName);
    }
    
    /**
     * configure a logger implementation constructed.
     * 
     * @param loggerName String
     * @param impl LoggerBase
     */
    public synchronized static void setLogger(String loggerName, LoggerBase impl) {
        // This does not change the global implementation or its level.
        loggerBaseMap.put(loggerName, impl);
        open();
    }
    
    /**
     * set log file path name.
     * 
     * @param filename String
     */
    public synchronized static void setLogFile(String filename) {
        // Throws IllegalArgumentException when setLogger has not been called. Each change logs the
        // brief banner with the new settings.
        checkLogger(loggerImpl);
        if (loggerImpl != null) {
            loggerImpl.setLogFile(filename);
            Logger.beginInfo().nl().p(copyright(true)).end();
        }
    }
    
    public synchronized static void setMaxLogFileSize(long maxLogFileSize) {
        checkLogger(loggerImpl);
        if (loggerImpl != null) {
            loggerImpl.setMaxLogFileSize(maxLogFileSize);
            Logger.beginInfo().nl().p(copyright(true)).end();
        }
    }
    
    public synchronized static void setMaxLogBakFileNumber(int maxLogBackFileNumber) {
        checkLogger(loggerImpl);
        if (loggerImpl != null) {
            loggerImpl.setMaxLogBakFileNumber(maxLogBackFileNumber);
            Logger.beginInfo().nl().p(copyright(true)).end();
        }
    }
    
    /**
     * VERBOSE
     * 
     * @return boolean
     */
    public static boolean isVerboseLoggable() {
        return isLoggable(null, LogLevel.VERBOSE);
    }
    
    public static boolean isVerboseLoggable(String tag) {
        return isLoggable(tag, LogLevel.VERBOSE);
    }
    
    public static Logger beginVerbose() {
        return begin(null, LogLevel.VERBOSE);
    }
    
    public static Logger beginVerbose(String tag) {
        return begin(tag, LogLevel.VERBOSE);
    }
    
    /**
     * verbose
     * 
     * @param message String
     */
    public static void verbose(String message) {
        if (isVerboseLoggable()) {
            begin(null, LogLevel.VERBOSE).p(message).end();
        }
    }
    
    /**
     * verbose
     * 
     * @param tag String
     * @param message String
     */
    public static void verbose(String tag, String message) {
        if (isVerboseLoggable(tag)) {
            begin(tag, LogLevel.VERBOSE).p(message).end();
        }
    }
    
    /**
     * DEBUG
     * 
     * @return boolean
     */
    public static boolean isDebugLoggable() {
        return isLoggable(null, LogLevel.DEBUG);
    }
    
    public static boolean isDebugLoggable(String tag) {
        return isLoggable(tag, LogLevel.DEBUG);
    }
    
    public static Logger beginDebug() {
        return begin(null, LogLevel.DEBUG);
    }
    
    public static Logger beginDebug(String tag) {
        return begin(tag, LogLevel.DEBUG);
    }
    
    /**
     * debug
     * 
     * @param message String
     */
    public static void debug(String message) {
        if (isDebugLoggable()) {
            begin(null, LogLevel.DEBUG).p(message).end();
        }
    }
    
    /**
     * debug
     * 
     * @param tag String
     * @param message String
     */
    public static void debug(String tag, String message) {
        if (isDebugLoggable(tag)) {
            begin(tag, LogLevel.DEBUG).p(message).end();
        }
    }
    
    public static boolean isInfoLoggable() {
        return isLoggable(null, LogLevel.INFO);
    }
    
    public static boolean isInfoLoggable(String tag) {
        return isLoggable(tag, LogLevel.INFO);
    }
    
    public static Logger beginInfo() {
        return begin(null, LogLevel.INFO);
    }
    
    public static Logger beginInfo(String tag) {
        return begin(tag, LogLevel.INFO);
    }
    
    /**
     * info
     * 
     * @param message String
     */
    public static void info(String message) {
        if (isInfoLoggable()) {
            begin(null, LogLevel.INFO).p(message).end();
        }
    }
    
    /**
     * info
     * 
     * @param tag String
     * @param message String
     */
    public static void info(String tag, String message) {
        if (isInfoLoggable(tag)) {
            begin(tag, LogLevel.INFO).p(message).end();
        }
    }
    
    /**
     * warn
     * 
     * @return boolean
     */
    public static boolean isWarnLoggable() {
        return isLoggable(null, LogLevel.WARN);
    }
    
    public static boolean isWarnLoggable(String tag) {
        return isLoggable(tag, LogLevel.WARN);
    }
    
    public static Logger beginWarn() {
        return begin(null, LogLevel.WARN);
    }
    
    public static Logger beginWarn(String tag) {
        return begin(tag, LogLevel.WARN);
    }
    
    /**
     * warn
     * 
     * @param message String
     */
    public static void warn(String message) {
        if (isWarnLoggable()) {
            begin(null, LogLevel.WARN).p(message).end();
        }
    }
    
    /**
     * warn
     * 
     * @param tag String
     * @param message String
     */
    public static void warn(String tag, String message) {
        if (isWarnLoggable(tag)) {
            begin(tag, LogLevel.WARN).p(message).end();
        }
    }
    
    /**
     * error
     * 
     * @return boolean
     */
    public static boolean isErrorLoggable() {
        return isLoggable(null, LogLevel.ERROR);
    }
    
    public static boolean isErrorLoggable(String tag) {
        return isLoggable(tag, LogLevel.ERROR);
    }
    
    public static boolean isJsLoggable() {
        return isLoggable(null, LogLevel.JS);
    }
    
    public static boolean isJsLoggable(String tag) {
        return isLoggable(tag, LogLevel.JS);
    }
    
    public static Logger beginError() {
        return begin(null, LogLevel.ERROR);
    }
    
    public static Logger beginError(String tag) {
        return begin(tag, LogLevel.ERROR);
    }
    
    /**
     * error
     * 
     * @param message String
     */
    public static void error(String message) {
        if (isErrorLoggable()) {
            begin(null, LogLevel.ERROR).p(message).end();
        }
    }
    
    /**
     * error
     * 
     * @param tag String
     * @param message String
     */
    public static void error(String tag, String message) {
        if (isErrorLoggable(tag)) {
            begin(tag, LogLevel.ERROR).p(message).end();
        }
    }
    
    public static Logger beginJs() {
        return begin(null, LogLevel.JS);
    }
    
    public static Logger beginJs(String tag) {
        return begin(tag, LogLevel.JS);
    }
    
    /**
     * js
     * 
     * @param message String
     */
    public static void js(String message) {
        if (isJsLoggable()) {
            begin(null, LogLevel.JS).p(message).end();
        }
    }
    
    /**
     * js
     * 
     * @param tag String
     * @param message String
     */
    public static void js(String tag, String message) {
        if (isJsLoggable(tag)) {
            begin(tag, LogLevel.JS).p(message).end();
        }
    }
    
    public static boolean isOutLoggable() {
        return isLoggable(null, LogLevel.OUT);
    }
    
    public static boolean isOutLoggable(String tag) {
        return isLoggable(tag, LogLevel.OUT);
    }
    
    public static Logger beginOut() {
        return begin(null, LogLevel.OUT);
    }
    
    public static Logger beginOut(String tag) {
        return begin(tag, LogLevel.OUT);
    }
    
    /**
     * out
     * 
     * @param message String
     */
    public static void out(String message) {
        if (isOutLoggable()) {
            begin(null, LogLevel.OUT).p(message).end();
        }
    }
    
    /**
     * out
     * 
     * @param tag String
     * @param message String
     */
    public static void out(String tag, String message) {
        if (isOutLoggable(tag)) {
            begin(tag, LogLevel.OUT).p(message).end();
        }
    }
    
    public static <T> Logger begin(T message) {
        // Starts an OUT-level record under the default tag with the message already appended.
        return begin(null, LogLevel.OUT).p(message);
    }
    
    /**
     * begin
     * 
     * @return Logger
     */
    public static Logger begin() {
        return begin(null, LogLevel.OUT);
    }
    
    /**
     * begin
     * 
     * @param tag String
     * @param level LogLevel
     * @return Logger
     */
    public static Logger begin(String tag, LogLevel level) {
        // A null tag becomes "ECS", the same default isLoggable and setLogLevel use, so levels set
        // for a null tag apply to records begun with one.
        tag = (tag != null ? tag : DEFAULT_TAG);
        Logger logger = new Logger(tag, level);
        // The buffer is allocated only when the record is loggable. Otherwise it stays null, p()
        // appends nothing, and end() drops the record.
        if (logger.isLoggable()) {
            // Time and thread are captured when the record is begun, not when it is written, so
            // asynchronous writing does not shift timestamps.
            logger.time_ = System.currentTimeMillis();
            Thread current = Thread.currentThread();
            logger.threadId_ = current.getId();
            logger.threadName_ = current.getName();
            logger.buffer_ = new StringBuilder(32);
        }
        return logger;
    }
    
    public static String getPid() {
        // Always null, so body() never prints a pid bracket.
        return null;
    }
    
    /**
     * whether logger log.
     * 
     * @param tag String
     * @param level LogLevel
     * @return boolean
     */
    public static boolean isLoggable(String tag, LogLevel level) {
        LoggerBase impl = getLogger();
        if (impl == null) {
            // With no implementation set, everything counts as loggable, so records made before
            // setLogger are kept.
            return true;
        }
        tag = (tag != null ? tag : DEFAULT_TAG);
        return impl.isLoggable(tag, level);
    }
    
    /**
     * this method make to the given file name.
     * 
     * @param tag String
     * @param level LogLevel
     * @return LogLevel
     */
    public static LogLevel setLogLevel(String tag, LogLevel level) {
        // Throws when no logger is set. Otherwise returns what the implementation returns.
        LogLevel result = null;
        LoggerBase impl = getLogger();
        checkLogger(impl);
        if (impl != null) {
            tag = (tag != null ? tag : DEFAULT_TAG);
            result = impl.setLogLevel(tag, level);
        }
        return result;
    }
    
    /**
     * set logger level.
     * 
     * @param level LogLevel
     */
    public static void setLogLevel(LogLevel level) {
        LoggerBase impl = getLogger();
        checkLogger(impl);
        if (impl != null) {
            impl.setLogLevel(level);
        }
    }
    
    /**
     * Shared precondition for every setter that needs a global implementation.
     */
    public static void checkLogger(LoggerBase loggerImpl) {
        if (loggerImpl == null) {
            throw new IllegalArgumentException("loggerImpl_ is null, should call setLogger() first.");
        }
    }
    
    /**
     * @param configString String
     */
    public static void setup(String configString) {
        LoggerBase impl = getLogger();
        // Silently ignored until a logger is set.
        if (impl == null) {
            return;
        }
        impl.setup(configString);
    }
    
    /**
     * @param throwable Throwable
     * @return String
     */
    public static String getStackTraceString(Throwable throwable) {
        // A null throwable gives an empty string rather than a trace.
        if (throwable == null) {
            return "";
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        return sw.toString();
    }
    
    public boolean isEmpty() {
        return buffer_ == null;
    }
    
    // log content builder
    /**
     * new line
     * 
     * @return Logger
     */
    public Logger nl() {
        return p('\n');
        
    }
    
    /**
     * print message
     * 
     * @param message <T>
     * @return Logger
     */
    public <T> Logger p(T message) {
        // Loggability is checked again on every append, against the current global implementation.
        if (buffer_ != null && isLoggable()) {
            pr(message);
        }
        return this;
    }
    
    /**
     * print stack trace.
     * 
     * @param throwable Throwable
     * @return Logger
     */
    public Logger p(Throwable throwable) {
        if (buffer_ != null && isLoggable()) {
            // The stack trace starts on its own line.
            pr('\n').pr(Logger.getStackTraceString(throwable));
        }
        return this;
    }
    
    /**
     * cat message
     * 
     * @param message <T>
     * @return Logger
     */
    public final <T> Logger pr(T message) {
        // There is no null check. The buffer exists only when begin() found the record loggable.
        buffer_.append(message);
        return this;
    }
    
    /**
     * end logger content, instigated log system processing.
     * 
     * @param message <T>
     */
    public <T> void end(T message) {
        p(message);
        end();
    }
    
    /**
     * end
     */
    public void end() {
        // Records whose buffer was never allocated are dropped here.
        if (buffer_ != null) {
            thread.add(this);
        }
    }
    
    /**
     * println
     */
    public void println() {
        // The named target comes first, then the global one. If neither is set, the record is
        // discarded.
        LoggerBase impl = this.loggerBase;
        if (impl == null)
            impl = getLogger();
        if (impl != null)
            impl.write(this);
    }
    
    /**
     * whether logger log.
     * 
     * @return boolean
     */
    public final boolean isLoggable() {
        // Uses this record's own tag and level against the current global implementation.
        return Logger.isLoggable(tag_, level_);
    }
    
    /**
     * content predecessor information.
     * 
     * @param stream StringOutStream
     * @return StringOutStream
     */
    public StringOutStream head(StringOutStream stream) {
        if (stream == null) {
            return null;
        }
        // JS records have no head at all. Their body is the buffer text alone.
        if (this.level_ == LogLevel.JS) {
            stream.p("");
            return stream;
        }
        // A new formatter on each call avoids sharing SimpleDateFormat, which is not thread-safe.
        // time_ is epoch milliseconds, formatted in the default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("[yyyy-MM-dd HH:mm:ss.SSS]");
        String strDate = formatter.format(this.time_);
        stream.p(strDate);
        stream.p('[').p(this.tag_).p(']');
        stream.p('[').p(this.level_).p(']');
        return stream;
    }
    
    /**
     * content body information.
     * 
     * @param stream StringOutStream
     * @return StringOutStream
     */
    public StringOutStream body(StringOutStream stream) {
        if (stream == null)
            return null;
        if (this.level_ == LogLevel.JS) {
            stream.p("").p(this.buffer_.toString());
            return stream;
        }
        String pid = getPid();
        if (pid != null && pid.length() > 0) {
            stream.p('[').p(pid).p(']');
        }
        // For example, thread "main" with id 1 logging "hi" at INFO gives "main{1} hi". WARN,
        // ERROR and ASSERT also insert "<<< level >>>" before the space.
        stream.p(this.threadName_).p('{').p(this.threadId_).p('}');
        if (this.level_ == LogLevel.ASSERT || this.level_ == LogLevel.ERROR || this.level_ == LogLevel.WARN) {
            stream.p(" <<< ").p(this.level_).p(" >>>");
        }
        // (char) 32 is a space separating the prefix from the message.
        stream.p((char)32).p(this.buffer_.toString());
        return stream;
    }
    
    /**
     * content predecessor information.
     * 
     * @return String
     */
    public String head() {
        StringOutStream stream = StringOutStream.begin();
        head(stream);
        return stream.end();
    }
    
    /**
     * content body information.
     * 
     * @return String
     */
    public String body() {
        StringOutStream stream = StringOutStream.begin();
        body(stream);
        return stream.end();
    }
    
    /**
     * to string
     * 
     * @return String
     */
    @Override
    public String toString() {
        StringOutStream stream = StringOutStream.begin();
        head(stream);
        body(stream);
        return stream.end();
    }
    
    public Logger setLoggerName(String loggerName) {
        // An unknown name leaves loggerBase null, so println() falls back to the global
        // implementation.
        this.loggerBase = getLogger(loggerName);
        return this;
    }
    
    public static class LogThread extends SimpleThread {
        public BlockingQueue<Logger> records_ = new LinkedBlockingQueue<Logger>();
        
        /**
         * constructor
         */
        public LogThread() {
            super("logger");
        }
        
        /**
         * add
         * 
         * @param logger Logger
         */
        public void add(Logger logger) {
            // The queue is unbounded, so offer() never blocks and never rejects a record.
            records_.offer(logger);
        }
        
        /**
         * flush
         */
        public void flush() {
            // This runs on the caller's thread while the log thread may also be polling. poll()
            // can then return null, and isEmpty(null) skips it.
            while (!records_.isEmpty()) {
                Logger logger = records_.poll();
                if (!Logger.isEmpty(logger)) {
                    logger.println();
                }
            }
        }
        
        @Override
        public boolean onLoop() {
            try {
                LoggerBase impl = getLogger();
                if (impl != null || !loggerBaseMap.isEmpty()) {
                    // The 3-second timeout returns null, and the loop simply continues. Only a
                    // non-null record with a null buffer stops the loop. end() never queues one,
                    // so only the marker from onStop() does.
                    Logger logger = records_.poll(3, TimeUnit.SECONDS);
                    if (!Logger.isEmpty(logger)) {
                        logger.println();
                    } else if (logger != null) {
                        // an empty logger is the stop signal
                        return false; // break;
                    }
                } else {
                    // With no logger or named logger set, the thread takes nothing from the queue
                    // and checks again at most once a second.
                    synchronized (this) {
                        this.wait(1000);
                    }
                }
            } catch (InterruptedException e) {
                /* no handler */
            }
            
            return true; // continue to loop
        }
        
        @Override
        public void onStop() {
            // The stop marker joins the queue behind pending records, so those are written first.
            // onLoop only reads it once a logger or a named logger is set.
            records_.offer(Logger.empty());
        }
        
        @Override
        public boolean onBirth() {
            /* no handler */
            return true;
        }
        
        @Override
        public void onDeath() {
            /* no handler */
        }
    }
}

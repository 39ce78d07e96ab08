/*
 * Checks how LoggerBase reads log levels from PML text and decides what is written. The Recorder
 * subclass sends isLoggable to isFileLoggable and keeps the body of each record it is asked to
 * write. The first test parses a configuration, reads levels by tag, then parses the toString
 * output into a fresh logger to check the levels match. The second test shows that malformed setup
 * text leaves earlier levels in place. The third test clears the static Logger.loggerImpl,
 * registers a named logger, polls until the record arrives, and restores both statics in finally.
 */
package com.huawei.hwm.logger.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.hwm.logger.pml.PmlInStream;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Log levels configured in PML text: "all", then "default", then per tag, the most specific
 * winning; and the level rules that decide what is written.
 */
public class LoggerBaseTest {
    /**
     * written is a CopyOnWriteArrayList so that the polling test thread sees records that write
     * may add from another thread.
     */
    private static class Recorder extends LoggerBase {
        final List<String> written = new CopyOnWriteArrayList<>();

        @Override
        public boolean isLoggable(String tag, LogLevel level) {
            return isFileLoggable(tag, level);
        }

        @Override
        public void write(Logger log) {
            written.add(log.body());
        }
    }

    @Test
    public void levelsComeFromPmlConfiguration() throws Exception {
        Recorder logger = new Recorder();
        // A tag with no entry of its own, such as "other", gets the default INFO rather than all's
        // WARN. The quoted "debug" is accepted like a bare level, and the (* *) comment is
        // skipped.
        logger.setup(new PmlInStream("cfg(all(warn) default:string(info) net(\"debug\") (* a comment *) ui(error))"));
        assertEquals(LogLevel.INFO, logger.getLogLevel("other"));
        assertEquals(LogLevel.DEBUG, logger.getLogLevel("net"));
        assertEquals(LogLevel.ERROR, logger.getLogLevel("ui"));

        assertTrue(logger.isFileLoggable("net", LogLevel.DEBUG));
        // With ui at ERROR, WARN is rejected while JS passes the ERROR threshold, and a null level
        // is never loggable.
        assertFalse(logger.isFileLoggable("ui", LogLevel.WARN));
        assertTrue(logger.isFileLoggable("ui", LogLevel.JS));
        assertFalse(logger.isFileLoggable("ui", null));

        // The configuration written back reads the same levels.
        Recorder copy = new Recorder();
        // toString writes the configuration back as PML text, and a second parse must give the
        // same per-tag levels.
        copy.setup(new PmlInStream(logger.toString()));
        assertEquals(LogLevel.INFO, copy.getLogLevel("other"));
        assertEquals(LogLevel.DEBUG, copy.getLogLevel("net"));
        assertEquals(LogLevel.ERROR, copy.getLogLevel("ui"));
    }

    @Test
    public void malformedConfigurationChangesNothing() {
        Recorder logger = new Recorder();
        // Only this first text is well formed, so it sets the default to INFO.
        logger.setup("cfg(default(info))");
        // This call and the next are malformed: one has the wrong form for cfg and the other
        // leaves a parenthesis unclosed. The level for "x" stays INFO, so none of the partly
        // parsed all(debug) is applied.
        logger.setup("cfg:int");
        logger.setup("cfg(all(debug) x:str");
        assertEquals(LogLevel.INFO, logger.getLogLevel("x"));
        // LogLevel.get returns null for an unknown name, and ignores case and surrounding spaces.
        assertEquals(null, LogLevel.get("loud"));
        assertEquals(LogLevel.WARN, LogLevel.get(" Warn "));
    }

    @Test
    public void recordsForANamedLoggerAreWrittenWithoutAGlobalOne() throws Exception {
        // The global implementation is saved and cleared so the record can only reach the named
        // logger.
        LoggerBase global = Logger.loggerImpl;
        Logger.loggerImpl = null;
        Recorder named = new Recorder();
        try {
            Logger.setLogger("calls.txt", named);
            Logger.beginInfo("net").setLoggerName("calls.txt").p("hello").end();
            // The write arrives asynchronously, so the loop polls up to 50 times at 100 ms each,
            // about five seconds in all.
            for (int i = 0; i < 50 && named.written.isEmpty(); i++) {
                Thread.sleep(100);
            }
            assertEquals(1, named.written.size());
            // The body carries a prefix before the text, so only its ending is compared.
            assertTrue(named.written.get(0).endsWith(" hello"));
        } finally {
            // Logger.loggerBaseMap and Logger.loggerImpl are static and shared across tests, so
            // both are restored even when an assertion fails.
            Logger.loggerBaseMap.remove("calls.txt");
            Logger.loggerImpl = global;
        }
    }
}

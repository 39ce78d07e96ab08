/*
 * Keeps per-tag log levels with a fallback default, and appends text to a log file that is rotated
 * by size. The levels live in tags_ and default_level under lockLogLevel. They are loaded from a
 * PML configuration in the constructor (via ECS_LOG_CFG) or by setup, changed by the setLogLevel
 * methods, and queried through getLogLevel and isFileLoggable. writeLogFile(tag, level, text)
 * filters by level, then writeLogFile(text), under the static lock, renames a full file into
 * numbered backups before appending. Subclasses supply isLoggable and write.
 */
package com.huawei.hwm.logger.log;

import com.huawei.hwm.logger.base.FileOutStream;
import com.huawei.hwm.logger.base.StringOutStream;
import com.huawei.hwm.logger.pml.PmlInStream;
import com.huawei.hwm.logger.pml.PmlOutStream;
import com.huawei.hwm.logger.pml.ntv.Unit;
import com.huawei.hwm.logger.util.Util;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public abstract class LoggerBase {

    /**
     * Rotation threshold in bytes; zero or a negative value turns rotation off in writeLogFile.
     */
    public long maxSize_;
    public String logfile_;

    /**
     * Guards default_level and tags_ in every method here that reads or changes levels, including
     * toString.
     */
    public static final Object lockLogLevel = new Object();
    public static LogLevel default_level = LogLevel.INFO;
    public final Map<String, LogLevel> tags_ = new HashMap<String, LogLevel>();

    /**
     * Static, so file writes from all instances are serialized; count is the number of texts
     * written through writeLogFile by any instance and is only changed under this lock.
     */
    public static final Object lock = new Object();
    public static int count = 0;
    /*
     * 备份文件个数 默认两个，其中一个是正在写的log日志文件
     */
    public int maxBakFileNumber = 2;

    public LoggerBase(String file, long maxSize){
        logfile_ = file;
        maxSize_ = maxSize;
        // Only a non-empty ECS_LOG_CFG is handed to setup; otherwise no tag levels are set and the
        // current default is kept.
        String logcfg = System.getenv("ECS_LOG_CFG");
        if (logcfg != null && logcfg.length() > 0) {
          setup(logcfg);
        }
    }
    public LoggerBase(){ this(null); }
    public LoggerBase(String file){ this(file, 0); }

    public abstract boolean isLoggable(String tag, LogLevel level);
    public abstract void write(Logger log);

    /**
     * Returns null for a missing unit, a null unit or an empty value, so callers treat it as "no
     * level given" and keep the current setting.
     */
    public static LogLevel getLevel(Unit text){
        if(text==null || text.is_null()) return null;
        String ls = text.valueString(); if(Util.empty(ls)) return null;
        return LogLevel.get(ls);

    }

    /**
     * If logcfg fails to parse, an error is logged and all levels stay unchanged.
     */
    public final void setup(String logcfg) {
        PmlInStream pml = null;
        try{ pml = new PmlInStream(logcfg); }
        catch(Exception e){ Logger.beginError().p("invalid file.").end(); }
        if(pml != null) {
            Logger.beginInfo().p("logcfg = ").p(logcfg).end();
            setup(pml);
        }
    }

    /**
     * "all" is applied first, so a "default" entry still wins for the default level and named
     * children win for their own tags. For example, all=WARN, default=DEBUG, net=ERROR gives
     * default DEBUG, net ERROR and every previously known tag WARN. Entries whose level does not
     * parse are ignored.
     */
    public void setup(PmlInStream pml) {
        synchronized(lockLogLevel) {
            if(pml==null) return;
            LogLevel level = null;
            level = getLevel(pml.get("all"));
            if(level != null) {
                // Putting new values for keys already present is not a structural change, so
                // updating the map while iterating its keySet is allowed here.
                for(String key : tags_.keySet()) { tags_.put(key, level); }
                this.default_level = level;
            }
            level = getLevel(pml.get("default"));
            if(level != null) { this.default_level = level; }
            List<Unit> children = pml.children();
            if(children != null)
                for(Unit _child : children) {
                    if(_child.name().equals("all") ||
                            _child.name().equals("default")) continue;
                    level = getLevel(_child);
                    if(level != null) {
                        this.tags_.put(_child.name(), level);
                    }
                }
        }
    }

    /**
     * Overwrites the default and every known tag; setValue during entry iteration is allowed by
     * HashMap.
     */
    public void setLogLevel(LogLevel level) {
        Logger.beginInfo().p("all = ").p(level).end();
        synchronized(lockLogLevel) {
            this.default_level = level;
            for(Map.Entry<String, LogLevel> entry : tags_.entrySet())
                entry.setValue(level);
        }
    }

    /**
     * Returns the tag's previous explicit level, or null when the tag was only using the default.
     */
    public LogLevel setLogLevel(String tag, LogLevel level) {
        Logger.beginInfo().p(tag).p(" = ").p(level).end();
        synchronized(lockLogLevel) {
            LogLevel whole = tags_.get(tag);
            tags_.put(tag, level);
            return whole;
        }
    }

    /**
     * Tags with no explicit level fall back to default_level.
     */
    public LogLevel getLogLevel(String tag) {
        synchronized(lockLogLevel) {
            LogLevel whole = tags_.get(tag);
            if(whole==null) { whole = default_level; }
            return whole;
        }
    }

    synchronized
        public String getLogFile() { return logfile_; }

    synchronized
        public void setLogFile(String file) { logfile_ = file; }

    public long getMaxLogFileSize() { return maxSize_; }

    public void setMaxLogFileSize(long size) { this.maxSize_ = size; }

    /**
     * The count includes the live file, so 2 keeps one backup (_1), and any value below 2 disables
     * rotation in writeLogFile.
     */
    public void setMaxLogBakFileNumber(int maxCount){ this.maxBakFileNumber=maxCount; }

    public void writeLogFile(String text) {
        synchronized (lock) {
            // logfile_ is read once, so a concurrent setLogFile cannot split the check, the rename
            // and the open between two files.
            String logfile = logfile_;
            if(logfile != null) {
                boolean reNameSuccess = false;
                String newFileName = null;
                boolean isReNameFile = false;
                long maxsize = getMaxLogFileSize();
                // Rotation happens only when the current file length plus the text's character
                // count would exceed maxsize; File.length() is 0 for a file that does not exist
                // yet.
                if(maxsize > 0){
                    File file = new File(logfile);
                    //日志文件名 "sdcard/xxxx.log",匹配的字符串是"."的前一段 即 "sdcard/xxxx"
                    if((file.length()+text.length()) > maxsize && maxBakFileNumber>1){
                        isReNameFile = true;
                        // The extension is everything from the last "." in the file name, e.g.
                        // ".log", or empty when the file name has no ".".
                        int dot = logfile.lastIndexOf(".");
                        // The dot only counts if it follows the last separator, so "logs.d/app"
                        // gets no extension. Example: "logs/app.log" gives ext ".log", names[0]
                        // "logs/app" and newFileName "logs/app_1.log".
                        String ext = dot > logfile.lastIndexOf(File.separator) ? logfile.substring(dot) : "";
                        String[] names = ext.length() > 0 ? logfile.split(Pattern.quote(ext)) : new String[]{logfile};
                        if(names.length>0){
                            newFileName = names[0]+"_"+1+ext;
                            // reNameSuccess ends up holding the result of the last rename actually
                            // performed, normally the live file to _1.
                            reNameSuccess = isRenameSuccess(reNameSuccess, logfile, ext, names);
                        }
                    }
                }
                // After a rotation, the rename note is printed before the text, so the file opened
                // under the original name starts with the result of the rotation.
                FileOutStream fos = new FileOutStream(logfile, true);
                if(isReNameFile){
                    String result = reNameSuccess?"success":"failure";
                    StringOutStream sos = StringOutStream.begin();
                    sos.p("rename to ").p(newFileName).p(" ").p(result);
                    if(count>0) sos.nl().p(Logger.copyright(false));
                    Logger rename = Logger.beginInfo().p(sos);
                    fos.println(rename.toString());
                }
                fos.println(text); fos.close();
                LoggerBase.count++;
            }
        }
    }

    /**
     * 重命名文件，如：将file重命名为file_1,将原有的file_1重命名为file_2 ，........................
     * @param logfile 正在写的日志文件
     * @param ext 文件名后缀,如：test.log,则ext为.log
     * @param names 文件名的数组，如test.log,则names[0]为test,test_1.log为test_1,以此类推
     */
    public final boolean isRenameSuccess(boolean reNameSuccess, String logfile, String ext, String[] names) {
        // Works from the oldest slot down, so each rename target has just been vacated. Example
        // with maxBakFileNumber 3 and "logs/app.log": i=2 deletes an existing app_2.log and
        // renames app_1.log to app_2.log; i=1 renames app.log to app_1.log. A missing source file
        // is skipped, leaving reNameSuccess at its earlier value.
        for(int i=maxBakFileNumber-1;i>0;i--){
            String oldPath = i == 1?logfile:names[0]+"_"+(i-1)+ext;
            String newPath = names[0]+"_"+i+ext;
            File newFile = new File(newPath);
            File oldFile = new File(oldPath);
            if(newFile.exists() && i == maxBakFileNumber-1){
                //删除最老的日志文件
                boolean isDeleted = newFile.delete();
                if(!isDeleted)
                    Logger.beginError().p("newfile.delete error.").end();
            }
            if(oldFile.exists()){
                reNameSuccess = oldFile.renameTo(newFile);
            }
        }
        return reNameSuccess;
    }

    @Override
    public String toString(){
        // Writes "default" and then each tag, using the same key names that setup(PmlInStream)
        // reads.
        synchronized(lockLogLevel){
            PmlOutStream pml = new PmlOutStream();
            pml.write("default", this.default_level);
            for(Map.Entry<String, LogLevel> entry : tags_.entrySet())
                pml.write(entry.getKey(), entry.getValue());
            return pml.toPml();
        }
    }

    public void writeLogFile(String tag, LogLevel level, String text){
        if(isFileLoggable(tag, level)) { writeLogFile(text); }
    }

    /**
     * A null level is never logged. Otherwise the level passes when its value() is at least that
     * of the tag's explicit level, or of the default when the tag has none.
     */
    public boolean isFileLoggable(String tag, LogLevel level) {
        if(level == null) return false;
        return (level.value() >= getLogLevel(tag).value()) ? true : false;
    }
}
